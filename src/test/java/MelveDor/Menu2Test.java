package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import MelveDor.ScenePreChild.SceneSwitchFormReg;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.NewDBUtils;
import gl.PBank;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Window;
import model.TableDsp;

/** Menu 2 (right-click on the calculator): G2.1 to G2.10, behind the check. */
class Menu2Test extends FxTest {
    static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");
    static final YearMonth NOW = YearMonth.now();
    static final String M0 = NOW.format(YM), M1 = NOW.minusMonths(1).format(YM);
    static boolean dropped;
    static int second;
    PrimaryController pc;

    @BeforeEach
    void ground() throws Exception {
        if (!dropped) {
            dropDatabases();
            writeSecurityFile();
            dropped = true;
        }
        PBank.dbTable = NewDBUtils.userTablename = PrimaryController.userTablename = "mydaily";
        pc = startBehindTheCheck();
        try (Connection c = db("has_localpro"); Statement st = c.createStatement()) {
            List<String> extra = new ArrayList<>();
            try (ResultSet rs = st.executeQuery("show tables like 'mydaily_%'")) {
                while (rs.next()) extra.add(rs.getString(1));
            }
            for (String t : extra) st.executeUpdate("drop table `" + t + "`");
            st.executeUpdate("truncate table mydaily");
        }
    }

    @AfterAll
    static void ledgerTableBack() {
        PBank.dbTable = NewDBUtils.userTablename = PrimaryController.userTablename = "mydaily";   // G2.1 may have switched it
    }

    // ---- helpers ----

    /** A ledger row in the shape the entry board saves (mdate yyyyMMddHHmmss.000000). */
    static void row(String table, String day8, String item, String payment, String deposit, String account, String mserid) throws Exception {
        ledgerRow(table, "mserid", mserid, "mdate", day8 + String.format("09%04d.000000", second++), "mitem", item, "mbreakdown", item + "01",
                "mpayment", payment, "mpayby", account.substring(0, 2), "maccount", account, "mseller", "0000", "mremarks", "t",
                "mdeposit", deposit, "childid", "0");
    }

    static void row(String day8, String item, String payment, String deposit) throws Exception {
        row("mydaily", day8, item, payment, deposit, "0101", "0");
    }

    static List<String> column(String sql) throws Exception {
        return column("has_localpro", sql);
    }

    /** Right-click on the calculator, then a click on menu entry textm0n. */
    static void menu(int n) throws Exception {
        rightClick(PrimaryController.instance.calculatorBtn);
        click((Node) get(SceneG2MenuController.instance, "textm0" + n));
        settle(200);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) settle(100);
        assertTrue(done.call(), "timed out");
    }

    static String text(Object controller, String field) throws Exception {
        return fx(() -> ((TextField) get(controller, field)).getText().trim());
    }

    void showMonth() throws Exception {
        fxRun(() -> pc.reDspTableView("test", NOW.getYear(), NOW.getMonthValue()));
    }

    /** A second ledger table mydaily01 with one row, and the table-switch window (menu entry 0) listing it. */
    static TableView<TableDsp> switchFormWithATableBeside() throws Exception {
        try (Connection c = db("has_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("create table mydaily01 like mydaily");
        }
        row("mydaily01", M0 + "03", "02", "700", "0", "0101", "0");
        menu(0);
        Node root = fx(() -> SceneSwitchFormReg.stage14.getScene().getRoot());
        @SuppressWarnings("unchecked")
        TableView<TableDsp> tv = (TableView<TableDsp>) root.lookup("#tableView");
        return tv;
    }

    static ContextMenu shownContextMenu() throws Exception {
        return fx(() -> (ContextMenu) Window.getWindows().stream().filter(w -> w instanceof ContextMenu && w.isShowing()).findFirst().get());
    }

    // ---- one test per job ----

    @Test
    void g21SwitchesTheLedgerTable() throws Exception {
        row(M0 + "02", "01", "300", "0");
        try (Connection c = db("has_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("create table mydaily02 like mydaily");
        }
        row("mydaily02", M0 + "03", "02", "700", "0", "0101", "0");
        row("mydaily02", M0 + "04", "02", "800", "0", "0101", "0");
        menu(0);
        Node root = fx(() -> SceneSwitchFormReg.stage14.getScene().getRoot());
        @SuppressWarnings("unchecked")
        TableView<TableDsp> tv = (TableView<TableDsp>) root.lookup("#tableView");
        int i = fx(() -> {
            for (TableDsp t : tv.getItems()) if (t.getTablef().endsWith("mydaily02")) return tv.getItems().indexOf(t);
            return -1;
        });
        assertEquals("2", fx(() -> tv.getItems().get(i).getLinesf()));
        fxRun(() -> tv.getSelectionModel().select(i));
        click(tv);
        click(root.lookup("#okBtn"));
        assertEquals("mydaily02", NewDBUtils.userTablename);
        assertEquals("mydaily02", PBank.dbTable);
        assertEquals(2, (int) fx(() -> pc.tableView.getItems().size()));
        assertEquals("mydaily02", fx(() -> pc.userTableLabl.getText()));
    }

    @Test
    void g21EmptiesOrDropsATableFromTheContextMenu() throws Exception {
        TableView<TableDsp> tv = switchFormWithATableBeside();
        for (int item = 1; item <= 2; item++) {
            fxRun(() -> {
                for (TableDsp t : tv.getItems()) if (t.getTablef().endsWith("mydaily01")) tv.getSelectionModel().select(t);
            });
            rightClick(tv);
            ContextMenu menu = shownContextMenu();
            int n = item;
            fxRun(() -> menu.getItems().get(n).fire());
            if (item == 1) {
                assertEquals(0, count("has_localpro", "select * from mydaily01"));
                assertEquals("0", fx(() -> tv.getItems().stream().filter(t -> t.getTablef().endsWith("mydaily01")).findFirst().get().getLinesf()));
            }
        }
        assertEquals(0, count("has_localpro", "show tables like 'mydaily01'"));
        assertFalse(fx(() -> tv.getItems().stream().anyMatch(t -> t.getTablef().endsWith("mydaily01"))));
    }

    @Test
    void g21EmptiesTheTableChosenInASortedList() throws Exception {
        row(M0 + "02", "01", "300", "0");
        TableView<TableDsp> tv = switchFormWithATableBeside();
        fxRun(() -> {
            var names = tv.getColumns().stream().filter(c -> tv.getItems().get(0).getTablef().equals(c.getCellData(0))).findFirst().get();
            names.setSortType(TableColumn.SortType.DESCENDING);
            tv.getSortOrder().setAll(names);
            for (TableDsp t : tv.getItems()) if (t.getTablef().endsWith("mydaily01")) tv.getSelectionModel().select(t);
        });
        assertTrue(fx(() -> tv.getItems().get(0).getTablef().endsWith("mydaily01")));
        rightClick(tv);
        ContextMenu menu = shownContextMenu();
        fxRun(() -> menu.getItems().get(1).fire());
        assertEquals(0, count("has_localpro", "select * from mydaily01"));
        assertEquals(1, count("has_localpro", "select * from mydaily"));
    }

    @Test
    void g22SortsTheLedgerByDate() throws Exception {
        row(M0 + "05", "01", "500", "0");
        row(M0 + "01", "01", "100", "0");
        row(M0 + "03", "01", "300", "0");
        row(M0 + "02", "01", "50", "70");       // both amounts: the sort keeps only the deposit
        showMonth();
        menu(1);
        waitFor(() -> !PBank.transflag3);
        assertTrue(PBank.renumbetByDateStat);
        assertEquals(List.of("100", "0", "300", "500"), column("select mpayment from mydaily order by mid"));
        assertEquals("70", column("select mdeposit from mydaily where mid=2").get(0));
        assertEquals(List.of("1", "2", "3", "4"), column("select mid from mydaily order by mdate"));
        assertEquals(List.of("1", "2", "3", "4"), fx(() -> pc.tableView.getItems().stream().map(r -> r.getStoredf().trim()).toList()));
    }

    @Test
    void g23CalculatesTheBalances() throws Exception {
        row(M0 + "01", "33", "0", "50000");
        row(M0 + "02", "01", "1200", "0");
        row(M0 + "03", "02", "800", "0");
        row("mydaily", M0 + "04", "02", "9999", "0", "0101", "-1");     // deleted: left out
        row("mydaily", M0 + "05", "04", "8000", "0", "0301", "0");      // bank account
        // the initial balances, stored as the cash and bank registrations store them
        new MelveDor.child.InitialAmount().accountsInitialUpdate(NewDBUtils.ConstDatabasename, "kindofbank", "0101", "1000");
        new MelveDor.child.InitialAmount().accountsInitialUpdate(NewDBUtils.ConstDatabasename, "kindofbank", "0301", "20000");
        try (Connection c = db(NewDBUtils.ConstDatabasename); Statement st = c.createStatement()) {
            st.executeUpdate("update paytbl01 set payinitial='1000' where paytindex='0101'");
            st.executeUpdate("update paytbl03 set payinitial='20000' where paytindex='0301'");
        }
        showMonth();
        List<Boolean> setOnFxThread = new CopyOnWriteArrayList<>();
        fxRun(() -> pc.balanceList.itemsProperty().addListener((o, a, b) -> setOnFxThread.add(Platform.isFxApplicationThread())));
        menu(2);
        waitFor(() -> !PBank.transflag2);
        assertTrue(PBank.myDailyCalculateStat);
        assertEquals(List.of("51000", "49800", "49000", "0", "0"), column("select mbalance from mydaily order by mdate"));
        assertEquals("12000", column("select maccountbalance from mydaily where maccount='0301'").get(0));
        waitFor(() -> fx(() -> String.join("|", pc.balanceList.getItems())).contains("49,000"));
        assertTrue(!setOnFxThread.isEmpty() && !setOnFxThread.contains(false), setOnFxThread.toString());
        assertEquals(List.of("51,000", "49,800", "49,000"), fx(() -> pc.tableView.getItems().stream().map(r -> r.getBalancef().trim()).toList()));
    }

    @Test
    void g24ShowsMonthlyTotalsPerItem() throws Exception {
        row(M1 + "10", "01", "999", "0");
        row(M0 + "01", "33", "0", "50000");
        row(M0 + "02", "01", "1200", "0");
        row(M0 + "03", "01", "300", "0");
        row(M0 + "04", "02", "800", "0");
        row("mydaily", M0 + "05", "02", "5000", "0", "0101", "-1");      // deleted: not counted
        row(M0 + "06", "26", "3000", "0");                                // bracketed: not in the total
        menu(3);
        SceneItemTotalsController t = SceneItemTotalsController.instance;
        assertEquals("1,500", text(t, "textf00"));
        assertEquals("800", text(t, "textf01"));
        assertEquals("( -3,000)", text(t, "textf25"));
        assertEquals("50,000", text(t, "textg32"));
        assertEquals("2,300", text(t, "textf40"));
        assertEquals("50,000", text(t, "textg40"));
        click(t.backBtn);
        assertEquals("999", text(t, "textf00"));
        assertEquals("0", text(t, "textg40"));
        click(t.frontBtn);
        row(M0 + "06", "01", "100", "0");
        click(t.recalculateBtn);
        assertEquals("1,600", text(t, "textf00"));
    }

    @Test
    void g25ShowsTheAnnualStatement() throws Exception {
        String y = String.valueOf(NOW.getYear()), last = String.valueOf(NOW.getYear() - 1);
        row(y + "0110", "01", "1000", "0");
        row(y + "0210", "01", "2000", "0");
        row(y + "0215", "33", "0", "10000");
        row(last + "1210", "01", "7000", "0");
        menu(4);
        SceneYearItemTotalsController t = SceneYearItemTotalsController.instance;
        assertEquals("3,000", text(t, "textf00"));
        assertEquals("3,000", text(t, "textf40"));
        assertEquals("10,000", text(t, "textg40"));
        assertEquals("7,000", text(t, "sabunTf"));
        click(t.backBtn);
        assertEquals("7,000", text(t, "textf00"));
        assertEquals("-7,000", text(t, "sabunTf"));
    }

    @Test
    void g26PostsTheRegularExpendituresOnce() throws Exception {
        // the seeded paytbl06 holds one setting: day 27, 8000, bank 0301, preset 1, item 04
        menu(5);
        List<String> months = new ArrayList<>();
        for (int j = 0; j < 3; j++) months.add(NOW.plusMonths(j).format(YM) + "27");
        assertEquals(months, column("select left(mdate,8) from mydaily where maccount='0301' and mpayment='8000' order by mdate"));
        assertEquals(List.of("1@" + months.get(0).substring(4, 6)), column("select confirm from mydaily order by mdate limit 1"));
        menu(5);
        assertEquals(3, count("has_localpro", "select * from mydaily"));
        assertTrue(fx(() -> pc.guideMes.getText()).contains(M0));
    }

    @Test
    void g26PostsThisYearsMonthBesideLastYearsPosting() throws Exception {
        ledgerRow("mydaily", "confirm", "1@" + M0.substring(4), "mdate", NOW.minusYears(1).format(YM) + "2700009001.000", "mitem", "04",
                "mpayment", "8000", "mpayby", "03", "maccount", "0301", "childid", "0");
        menu(5);
        assertEquals(M0 + "27", column("select left(mdate,8) from mydaily where confirm='1@" + M0.substring(4) + "' order by mdate desc").get(0));
    }

    @Test
    void g23AWithdrawalKeepsItsBankBalanceOnTheNextRun() throws Exception {
        row("mydaily", M0 + "01", "27", "0", "5000", "0301", "0");       // a withdrawal entered as a deposit
        List<String> runs = new ArrayList<>();
        for (int run = 0; run < 2; run++) {
            menu(2);
            waitFor(() -> !PBank.transflag2);
            runs.addAll(column("select concat_ws('|',mpayment,mdeposit,maccountbalance) from mydaily"));
        }
        assertTrue(runs.get(0).startsWith("5000|0|"), runs.toString());
        assertEquals(runs.get(0), runs.get(1));
    }

    @Test
    void g27CopiesTheLedgerTable() throws Exception {
        row(M0 + "01", "01", "100", "0");
        row(M0 + "02", "02", "200", "0");
        pc = startBehindTheCheck();          // shows the stored row count, as after entering the rows
        menu(6);
        waitFor(() -> !PBank.transflag);
        List<String> copies = column("show tables like 'mydaily_%'");     // mydaily<date><time>
        assertEquals(1, copies.size());
        assertEquals(List.of("100", "200"), column("select mpayment from `" + copies.get(0) + "` order by mdate"));
    }

    @Test
    void g28ExportsTheSpecificNameTables() throws Exception {
        new ConcreteDBUtils().createConcreteZone(PBank.dbServer, HOME + "/none/", "0101");
        try (Connection c = db("concrete_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("insert into concrete0101 (itindex, itname, itengme, itcname) values ('0101','Bread','Bread',''),('0101','Rice','Rice','')");
        }
        menu(7);
        Path file = HOME.resolve(".myXMLPro/concrete_origin0101.xml");
        assertTrue(Files.readString(file).contains("<itname>Rice</itname>"));
        // Menu 1's import reads it back into the emptied table
        try (Connection c = db("concrete_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("delete from concrete0101");
        }
        new ConcreteDBUtils().createConcreteZone(PBank.dbServer, HOME.resolve(".myXMLPro") + "/", "0101");
        assertEquals(2, count("concrete_localpro", "select * from concrete0101 where itname in ('Bread','Rice')"));
    }

    static final String[] CODE_TABLES = {"myitem", "mybreakdown", "mysellers", "paytbl01", "paytbl02", "paytbl03", "paytbl04",
            "paytbl05", "paytbl06", "kindofbank", "mypays"};

    static String dump() throws Exception {
        StringBuilder b = new StringBuilder();
        try (Connection c = db("const_localpro"); Statement st = c.createStatement()) {
            for (String t : CODE_TABLES) {
                try (ResultSet rs = st.executeQuery("select * from " + t + " order by 1")) {
                    int n = rs.getMetaData().getColumnCount();
                    while (rs.next()) {
                        b.append(t);
                        for (int i = 2; i <= n; i++) b.append('|').append(rs.getString(i));
                        b.append('\n');
                    }
                }
            }
        }
        return b.toString();
    }

    @Test
    void g29ExportsTheCodeTablesSoMenu1ReadsThemBack() throws Exception {
        String before = dump();
        menu(8);
        String dir = HOME.resolve(".myXMLPro").toString();
        assertTrue(Files.readString(Path.of(dir, "items_origin.xml")).contains("<itname>食費</itname>"));
        try (Connection c = db("const_localpro"); Statement st = c.createStatement()) {
            for (String t : CODE_TABLES) st.executeUpdate("delete from " + t);
        }
        // Menu 1 item 06 reads the folder back with these calls
        String srv = PBank.dbServer;
        new MelveDor.TB2Xml.XmlItemObj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.XmBreakdownObj().XmltoObj(dir);
        new MelveDor.TB2Xml.XmlsellerObj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.Xmlpaytbl01Obj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.Xmlpaytbl02Obj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.Xmlpaytbl03Obj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.Xmlpaytbl04Obj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.Xmlpaytbl05Obj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.Xmlpaytbl06Obj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.XmlEveryAccountsObj().XmltoObj(srv, dir);
        new MelveDor.TB2Xml.XmlpaytblsObj().XmltoObj(srv, dir);
        assertEquals(before, dump());
    }

    @Test
    void g29ExportsTablesLongerThanTheExportsFirstRoom() throws Exception {
        String[][] grow = {{"kindofbank", "acid", "acfchanged,acdate,acindex,acname,acengme,accname,acnumber,acphone,acaddress,acamounts,acitems", "2"},
                {"mysellers", "seid", "seindex,seevaluate,seevatotal,seevapeople,sename,seengme,secname,sephone,seaddress", "7"},
                {"paytbl06", "pid", "paytindex,paytname,paytengme,paytcname,payday,payment,presetId,item,breakdown,remarks", "4"},
                {"mypays", "pid", "payindex,payname,payengme,paycname,paytblname", "3"}};
        Path dir = HOME.resolve(".myXMLPro");
        for (String f : List.of("accounts_origin.xml", "sellers_origin.xml", "paytbl06_origin.xml", "mypays_origin.xml")) Files.deleteIfExists(dir.resolve(f));
        try (Connection c = db("const_localpro"); Statement st = c.createStatement()) {
            for (String[] g : grow) {
                int max = Integer.parseInt(column("const_localpro", "select max(" + g[1] + ") from " + g[0]).get(0));
                for (int i = 0; i < Integer.parseInt(g[3]); i++) st.executeUpdate("insert into " + g[0] + " (" + g[2] + ") select " + g[2] + " from " + g[0]);
                g[3] = String.valueOf(max);
            }
            try {
                menu(8);
                assertEquals(24, Files.readString(dir.resolve("accounts_origin.xml")).split("<acindex>", -1).length - 1);   // all of them
                assertEquals(380, Files.readString(dir.resolve("sellers_origin.xml")).split("<seindex>", -1).length - 1);   // as many as the program holds
                assertEquals(10, Files.readString(dir.resolve("paytbl06_origin.xml")).split("<paytindex>", -1).length - 1);
                assertEquals(20, Files.readString(dir.resolve("mypays_origin.xml")).split("<payindex>", -1).length - 1);
            } finally {
                for (String[] g : grow) st.executeUpdate("delete from " + g[0] + " where " + g[1] + " > " + g[3]);
            }
        }
    }

    @Test
    void g210ExportsTheLedgerToXml() throws Exception {
        row(M0 + "01", "01", "100", "0");
        row(M0 + "02", "02", "200", "0");
        pc = startBehindTheCheck();
        try (var s = Files.list(HOME.resolve(MyApp.ProgramName))) { // earlier exports of other tests
            for (Path p : s.filter(p -> p.getFileName().toString().startsWith("mydaily_origin-Record-")).toList()) Files.delete(p);
        }
        menu(9);
        Path file;
        try (var s = Files.list(HOME.resolve(MyApp.ProgramName))) {
            file = s.filter(p -> p.getFileName().toString().startsWith("mydaily_origin-Record-")).findFirst().orElseThrow();
        }
        String xml = Files.readString(file);
        assertEquals(2, xml.split("<Record>", -1).length - 1);
        assertTrue(xml.contains("<mpayment>200</mpayment>"));
        // Menu 1 item 07 reads it back into the emptied book
        String before = String.join(",", column("select concat_ws('|',left(mdate,8),mitem,mbreakdown,mpayment,mdeposit,maccount) from mydaily order by mdate"));
        try (Connection c = db("has_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("truncate table mydaily");
        }
        PBank.getXmlImportSfile = file.toString();
        fxRun(() -> pc.opgetXmlImportTask());
        waitFor(() -> !PBank.transflag4);
        assertEquals(before, String.join(",", column("select concat_ws('|',left(mdate,8),mitem,mbreakdown,mpayment,mdeposit,maccount) from mydaily order by mdate")));
    }

    @Test
    void entriesDoNothingOnceTheLicenceHasRunOut() throws Exception {
        PBank.restTrial = 0;
        menu(5);
        menu(3);
        menu(9);
        assertEquals(0, count("has_localpro", "select * from mydaily"));
        assertFalse(fx(() -> Window.getWindows().stream().anyMatch(w -> w instanceof MelveDor.ScenePreChild.SceneItemTotals && w.isShowing())));
        assertFalse(fx(() -> SceneG2MenuController.instance.textm00.getScene().getWindow().isShowing()));
    }
}
