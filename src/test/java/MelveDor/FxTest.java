package MelveDor;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;

import gl.PBank;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;
import jp.belladex.uenda.CreatePayConfigF;

/**
 * Shared ground for the tests: user.home under target/ (set by surefire), the member/licence server
 * stand-in of stubs/ on 127.0.0.1:8080 named by ~/Desktop/defaultServer.conf, the FX toolkit (Xvfb),
 * the MariaDB account of .ci/run, and helpers that fire the events the program's handlers listen to.
 */
public abstract class FxTest {
    public static final String DB_USER = System.getProperty("db.user", "paymaster");
    public static final String DB_PASSWORD = System.getProperty("db.password", "paymaster");
    public static final String[] DATABASES = {"has_localpro", "const_localpro", "concrete_localpro", "banks_localpro"};
    public static final Path HOME = Path.of(System.getProperty("user.home"));
    private static boolean booted;
    private static Process stub;

    @BeforeAll
    static synchronized void boot() throws Exception {
        if (booted) return;
        Files.createDirectories(HOME.resolve("Desktop"));
        Files.writeString(HOME.resolve("Desktop/defaultServer.conf"), "127.0.0.1\n");
        if (!portOpen(8080)) {
            String java = ProcessHandle.current().info().command().orElse("java");
            stub = new ProcessBuilder(java, "stubs/LicenceServerStub.java").inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            for (int i = 0; i < 200 && !portOpen(8080); i++) Thread.sleep(100);
        }
        CountDownLatch started = new CountDownLatch(1);
        Platform.startup(started::countDown);
        started.await();
        Platform.setImplicitExit(false);
        booted = true;
    }

    static boolean portOpen(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs on the FX thread and waits; an exception there fails the test. */
    public static <T> T fx(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                result.set(work.call());
            } catch (Throwable t) {
                error.set(t);
            } finally {
                done.countDown();
            }
        });
        if (!done.await(120, TimeUnit.SECONDS)) throw new AssertionError("FX thread did not answer");
        if (error.get() instanceof Exception e) throw e;
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    public static void fxRun(Runnable work) throws Exception {
        fx(() -> { work.run(); return null; });
    }

    /** Lets queued FX work (runLater, task handlers) run. */
    public static void settle(long millis) throws Exception {
        Thread.sleep(millis);
        fxRun(() -> { });
    }

    // ---- program state ----

    public static void dropDatabases() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/", DB_USER, DB_PASSWORD);
             Statement st = c.createStatement()) {
            for (String db : DATABASES) st.executeUpdate("DROP DATABASE IF EXISTS " + db);
        }
    }

    public static Connection db(String database) throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + database, DB_USER, DB_PASSWORD);
    }

    /** Number of rows a query (with parameters) gives. */
    public static int count(String database, String sql, Object... params) throws Exception {
        try (Connection c = db(database); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            try (ResultSet rs = ps.executeQuery()) {
                int n = 0;
                while (rs.next()) n++;
                return n;
            }
        }
    }

    /** The first column of each row of a query (with parameters). */
    public static List<String> column(String database, String sql, Object... params) throws Exception {
        try (Connection c = db(database); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            try (ResultSet rs = ps.executeQuery()) {
                List<String> out = new ArrayList<>();
                while (rs.next()) out.add(rs.getString(1));
                return out;
            }
        }
    }

    /** The ledger row MyDaily.myDailySaverBody writes: cash (pay-by 01, account 0101), item 01/0101, seller 0101. */
    private static final Object[][] LEDGER_ROW = {{"mserid", "0"}, {"confirm", "0"}, {"mdate", null}, {"mimage", ""},
            {"mitem", "01"}, {"mbreakdown", "0101"}, {"mname", ""}, {"mpayment", "0"}, {"mpayby", "01"}, {"maccount", "0101"},
            {"mnumber", "0"}, {"mseller", "0101"}, {"mremarks", ""}, {"mdeposit", "0"}, {"mbalance", "0"},
            {"maccountbalance", "0"}, {"mcreditbalance", "0"}, {"ordering", 0}, {"childid", ""}};

    /** One row put into a ledger table of has_localpro, the given column/value pairs in place of LEDGER_ROW's; returns its mid. */
    public static int ledgerRow(String table, Object... columnValues) throws Exception {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Object[] cv : LEDGER_ROW) row.put((String) cv[0], cv[1]);
        for (int i = 0; i < columnValues.length; i += 2) {
            if (!row.containsKey(columnValues[i])) throw new IllegalArgumentException("no ledger column " + columnValues[i]);
            row.put((String) columnValues[i], columnValues[i + 1]);
        }
        String sql = "insert into `" + table + "` (" + String.join(", ", row.keySet()) + ") values ("
                + String.join(",", Collections.nCopies(row.size(), "?")) + ")";
        try (Connection c = db("has_localpro"); PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            int i = 0;
            for (Object v : row.values()) ps.setObject(++i, v);
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                return keys.getInt(1);
            }
        }
    }

    /** The security file the first-run account entry writes, through the program's own writer. */
    public static void writeSecurityFile() {
        PBank.is_strOSwin = System.getProperty("os.name").toLowerCase().contains("windows"); // as MyApp.start sets it
        new File(HOME.toFile(), MyApp.securityName).delete();
        PBank.dbUser = DB_USER;
        PBank.dbPassword = DB_PASSWORD;
        new CreatePayConfigF(MyApp.securityName).createPassFile(DB_USER, DB_PASSWORD, "localhost", PBank.email, PBank.myPass, PBank.nickname);
    }

    /** Starts the program as its main does (MyApp.start on a fresh stage): the member check runs against the stand-in. */
    public static PrimaryController startApp() throws Exception {
        closeWindows();
        // the sign-in state a fresh JVM starts with (PBank's initial values), so starts in one JVM don't inherit it
        PBank.is_login = false;
        PBank.is_ourUser = false;
        PBank.is_trial = true;
        PBank.restTrial = -1;
        PBank.SendOnetimePass = false;
        PBank.transflag = false;
        PBank.is_deletedRecordOp = false;
        return fx(() -> {
            new MyApp().start(new Stage());
            return PrimaryController.instance;
        });
    }

    /**
     * Starts the program, then sets the state a granted member/licence check leaves and runs the rest of the
     * start-up as the program does: getDataBaseOne and the first display of the cash book.
     */
    public static PrimaryController startBehindTheCheck() throws Exception {
        PrimaryController pc = startApp();
        PBank.is_ourUser = true;
        PBank.is_login = true;
        PBank.restTrial = 365;
        fxRun(() -> call(pc, "getDataBaseOne", PBank.dbServer));
        click(pc.cashRadio);
        settle(300);
        return pc;
    }

    public static void closeWindows() throws Exception {
        fxRun(() -> {
            for (Window w : Window.getWindows().toArray(new Window[0])) {
                if (w instanceof Stage s) s.close();
            }
        });
    }

    // ---- events the handlers listen to ----

    public static void click(Node node) throws Exception {
        mouse(node, MouseButton.PRIMARY, 1, false, false);
    }

    public static void doubleClick(Node node) throws Exception {
        mouse(node, MouseButton.PRIMARY, 2, false, false);
    }

    public static void rightClick(Node node) throws Exception {
        mouse(node, MouseButton.SECONDARY, 1, false, false);
    }

    public static void mouse(Node node, MouseButton button, int clicks, boolean shift, boolean alt) throws Exception {
        fxRun(() -> Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5, button, clicks,
                shift, false, alt, false, button == MouseButton.PRIMARY, false, button == MouseButton.SECONDARY,
                false, false, true, null)));
    }

    /** Key released (what most fields listen to); pressed too, for the fields that listen to that. */
    public static void key(Node node, KeyCode code) throws Exception {
        key(node, code, false);
    }

    public static void key(Node node, KeyCode code, boolean alt) throws Exception {
        fxRun(() -> {
            Event.fireEvent(node, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, alt, false));
            Event.fireEvent(node, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", code, false, false, alt, false));
        });
    }

    /** Types into a field and presses Enter, as a person stages a value. */
    public static void type(TextField field, String text) throws Exception {
        fxRun(() -> field.setText(text));
        key(field, KeyCode.ENTER);
    }

    /** A person's click on a button or check box: it fires (toggles), then the click handler runs. */
    public static void press(ButtonBase button) throws Exception {
        fxRun(button::fire);
        click(button);
    }

    // ---- reflection on the program's private members ----

    public static Object call(Object target, String name, Object... args) {
        try {
            Class<?> type = target instanceof Class<?> c ? c : target.getClass();
            for (Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target instanceof Class<?> ? null : target, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object get(Object target, String name) {
        try {
            Class<?> type = target instanceof Class<?> c ? c : target.getClass();
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target instanceof Class<?> ? null : target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
