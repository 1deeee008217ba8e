package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import gl.PBank;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.stage.WindowEvent;
import jp.belladex.uenda.CreateGenreConfig;

/** S1 main window layout, S2 first-run database account, S6 language switch, S7 exit. */
class MainWindowTest extends FxTest {
    static final Path SECURITY = HOME.resolve(MyApp.securityName);
    static final Path GENRE = HOME.resolve(MyApp.genreName);

    @BeforeEach
    @AfterEach
    void firstRunState() throws Exception {
        Files.deleteIfExists(SECURITY);
        Files.deleteIfExists(GENRE);
        PBank.dbUser = null;
        PBank.dbPassword = null;
        PBank.transflag = false;
    }

    // ---- S1 ----

    @Test
    void narrowWindowShowsEveryControlAPersonUsesWithoutOverlap() throws Exception {
        writeSecurityFile();
        PrimaryController pc = startApp();
        assertEquals(790, fx(() -> MyApp.mystage.getScene().getWidth()));
        List<Node> used = List.of(pc.homeLbl, pc.JpRadio, pc.EnRadio, pc.CnRadio, pc.genreBtn, pc.slNarita, pc.devided,
                pc.exitBtn, pc.userTableLabl, pc.calculatorBtn, pc.backBtn, pc.thisMonth, pc.frontBtn, pc.atoBtn, pc.pageLbl,
                pc.sakiBtn, pc.datePicker, pc.daylessTft, pc.thisMonthCron, pc.userCheckLbl, pc.insertBtn, pc.printBtn,
                pc.searchBtn, pc.rowCountsLbl, pc.rowCounts, pc.rowCounts2, pc.cashRadio, pc.bankRadio, pc.rawRadio,
                pc.selStored, pc.selStored1, pc.tableView);
        fxRun(() -> {
            double w = MyApp.mystage.getScene().getWidth(), h = MyApp.mystage.getScene().getHeight();
            for (int i = 0; i < used.size(); i++) {
                Node n = used.get(i);
                Bounds b = n.localToScene(n.getBoundsInLocal());
                assertTrue(n.isVisible() && b.getWidth() > 0 && b.getMinX() >= 0 && b.getMinY() >= 0
                        && b.getMaxX() <= w && b.getMaxY() <= h, n.getId() + " " + b);
                for (Node m : used.subList(i + 1, used.size())) {
                    Bounds c = m.localToScene(m.getBoundsInLocal());
                    assertFalse(b.intersects(c.getMinX() + 1, c.getMinY() + 1, c.getWidth() - 2, c.getHeight() - 2),
                            n.getId() + " overlaps " + m.getId());
                }
            }
        });
    }

    // ---- S2 ----

    @Test
    void firstRunAccountIsWrittenAndReadAtTheNextStart() throws Exception {
        PrimaryController pc = startApp();
        assertEquals(1060, fx(() -> MyApp.mystage.getScene().getWidth()));
        assertTrue(pc.userId.isVisible() && pc.dbPass.isVisible());
        enter(pc, DB_USER, DB_PASSWORD);
        String file = Files.readString(SECURITY);
        assertTrue(file.contains("<DBuser>" + DB_USER + "</DBuser>") && file.contains("<DBpassword>" + DB_PASSWORD + "</DBpassword>"), file);

        PBank.dbUser = null;
        PBank.dbPassword = null;
        pc = startApp();
        assertTrue(PBank.is_SecurityFilecanRead);
        assertEquals(DB_USER, PBank.dbUser);
        assertEquals(DB_PASSWORD, PBank.dbPassword);
        assertFalse(pc.userId.isVisible() || pc.dbPass.isVisible());
        assertEquals(790, fx(() -> MyApp.mystage.getScene().getWidth()));
    }

    @Test
    void accountNeedsBothFieldsConfirmedAndEscapeWithdrawsOne() throws Exception {
        PrimaryController pc = startApp();
        fxRun(() -> pc.userId.setText(DB_USER));
        key(pc.userId, KeyCode.ENTER);
        fxRun(() -> pc.dbPass.setText(DB_PASSWORD));
        key(pc.dbPass, KeyCode.ESCAPE);
        assertFalse(Files.exists(SECURITY));
        key(pc.dbPass, KeyCode.ENTER);
        assertTrue(Files.exists(SECURITY));
    }

    // ---- S6 ----

    @Test
    void flagsSwitchTheTexts() throws Exception {
        PrimaryController pc = startApp();
        assertTrue(pc.JpRadio.isSelected());
        assertEquals("現金", pc.cashRadio.getText());
        click(pc.EnRadio);
        assertEquals(1, PBank.genre);
        assertEquals(List.of("cash", "New", "Printing", PBank.BaseTitle[1]),
                List.of(pc.cashRadio.getText(), pc.insertBtn.getText(), pc.printBtn.getText(), pc.PaymasterTitle.getText()));
        assertTrue(fx(() -> MyApp.mystage.getTitle()).contains("Only part of the outline"));
        assertFalse(pc.guideIndex.isVisible());
        click(pc.CnRadio);
        assertEquals(List.of("现金", "新的", PBank.BaseTitle[2]), List.of(pc.cashRadio.getText(), pc.insertBtn.getText(), pc.PaymasterTitle.getText()));
        assertTrue(pc.guideIndex.isVisible() && pc.CnRadio.isSelected() && !pc.EnRadio.isSelected());
    }

    @Test
    void flagsAreRefusedWhileSearchingAndGenreFileSpellingsMap() throws Exception {
        PrimaryController pc = startApp();
        set(pc, "searchflag", true);
        click(pc.EnRadio);
        assertEquals(0, PBank.genre);
        assertEquals("現金", pc.cashRadio.getText());
        set(pc, "searchflag", false);

        CreateGenreConfig cgc = new CreateGenreConfig(MyApp.genreName);
        assertEquals(0, cgc.load()); // no file
        cgc.save(2);
        assertEquals(2, cgc.load());
        Files.writeString(GENRE, Files.readString(GENRE).replace("China", "Japan"));
        assertEquals(0, cgc.load());
    }

    // ---- S7 ----

    @Test
    void exitButtonSavesTheSettingsAndEndsTheProgram() throws Exception {
        writeSecurityFile();
        assertEquals(0, runAndEnd("exit"));
        assertTrue(Files.readString(GENRE).contains("<language>England</language>"));
        assertTrue(Files.readString(SECURITY).contains("<language>England</language>"));
        // S6: the next start reads the language back
        PrimaryController pc = startApp();
        assertEquals(1, PBank.genre);
        assertTrue(pc.EnRadio.isSelected() && !pc.JpRadio.isSelected());
        assertEquals("cash", pc.cashRadio.getText());
    }

    @Test
    void closeBoxSavesTheLanguageAndEndsTheProgram() throws Exception {
        assertEquals(0, runAndEnd("close"));
        assertTrue(Files.readString(GENRE).contains("<language>England</language>"));
        assertFalse(Files.exists(SECURITY)); // no account yet: nothing to save there
    }

    @Test
    void exitAndCloseAreRefusedWhileATransferRuns() throws Exception {
        PrimaryController pc = startApp();
        PBank.transflag = true;
        click(pc.exitBtn);
        fxRun(() -> MyApp.mystage.fireEvent(new WindowEvent(MyApp.mystage, WindowEvent.WINDOW_CLOSE_REQUEST)));
        assertTrue(fx(() -> MyApp.mystage.isShowing()));
        assertTrue(pc.guideMes.getText().endsWith("転送中\n転送中\n"), pc.guideMes.getText());
        assertFalse(Files.exists(GENRE));
    }

    // ---- helpers ----

    static void enter(PrimaryController pc, String user, String password) throws Exception {
        fxRun(() -> pc.userId.setText(user));
        key(pc.userId, KeyCode.ENTER);
        fxRun(() -> pc.dbPass.setText(password));
        key(pc.dbPass, KeyCode.ENTER);
    }

    static void set(Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Starts the program in a JVM of its own (the exit ends that JVM), picks English and ends it; returns the exit status. */
    static int runAndEnd(String how) throws Exception {
        String java = ProcessHandle.current().info().command().orElse("java");
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "-Duser.home=" + HOME,
                "-Dprism.order=sw", MainWindowTest.class.getName(), how)
                .redirectErrorStream(true).redirectOutput(Path.of("target", "exit-" + how + ".log").toFile()).start();
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), "the program did not end");
        return p.exitValue();
    }

    public static void main(String[] args) throws Exception {
        boot();
        PrimaryController pc = startApp();
        click(pc.EnRadio);
        if (args[0].equals("close")) {
            fxRun(() -> MyApp.mystage.fireEvent(new WindowEvent(MyApp.mystage, WindowEvent.WINDOW_CLOSE_REQUEST)));
        } else {
            click(pc.exitBtn);
        }
        System.exit(3); // only reached when the program did not end
    }
}
