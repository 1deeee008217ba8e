package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import gl.PBank;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import jp.belladex.uenda.XmlFileChooser;
import model.Contents;

/**
 * Menu 1 (right-click on homeLbl), entries 05-10: specific-name tables, code tables and the ledger from XML,
 * and the deleted-records mode. The native choosers can't be clicked from a test: for the file entries the
 * menu's XmlFileChooser hands back the chosen file and the entry runs on as written; the folder entries
 * (05, 06) block in DirectoryChooser, so those tests run the entry's own calls from the point after the choice.
 */
class Menu1ImportTest extends FxTest {
    static final String YM = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
    PrimaryController pc;
    int choices;

    @BeforeEach
    void start() throws Exception {
        dropDatabases();
        writeSecurityFile();
        PBank.transflag4 = PBank.securityDisplay = false; // as a fresh start finds them
        pc = startBehindTheCheck();
    }

    SceneG1MenuController menu1() throws Exception {
        rightClick(pc.homeLbl);
        return SceneG1MenuController.instance;
    }

    /** Clicks a file entry of Menu 1; the chooser hands back f (null = the person cancelled). */
    void pick(String entry, File f) throws Exception {
        boolean busy = PBank.transflag4;
        SceneG1MenuController m = menu1();
        m.XFC = new XmlFileChooser() {
            @Override
            public List<File> selectFile(String dir) {
                choices++;
                return f == null ? null : List.of(f);
            }
        };
        click((Node) get(m, entry));
        for (int i = 0; i < 100 && !busy && PBank.transflag4; i++) settle(100);
        settle(200);
    }

    /** One record as MydailyDirectToXml writes it (names of item, breakdown, means, account, seller). */
    static String rec(String mserid, String mdate, String payment, String mname) {
        return "    <Record>\n        <mid>1</mid>\n        <mserid>" + mserid + "</mserid>\n        <confirm></confirm>\n"
                + "        <mdate>" + mdate + "</mdate>\n        <mimage></mimage>\n        <mitem>食費</mitem>\n"
                + "        <mbreakdown>主食</mbreakdown>\n        <mname>" + mname + "</mname>\n        <mpayment>" + payment
                + "</mpayment>\n        <mpayby>現金</mpayby>\n        <maccount>現金</maccount>\n        <mnumber>1</mnumber>\n"
                + "        <mseller>スーパー</mseller>\n        <mremarks>r</mremarks>\n        <mdeposit>0</mdeposit>\n"
                + "        <mbalance>0</mbalance>\n        <maccountbalance>0</maccountbalance>\n"
                + "        <mcreditbalance>0</mcreditbalance>\n        <ordering>0</ordering>\n        <childid></childid>\n    </Record>\n";
    }

    static File ledger(String name, String... records) throws Exception {
        Path f = HOME.resolve(name);
        Files.writeString(f, "\uFEFF<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<!--x-->\n<Mydaily>\n"
                + String.join("", records) + "</Mydaily>\n");
        return f.toFile();
    }

    static final String[] A = {rec("0", YM + "01100000.000", "100", "a"), rec("0", YM + "01100500.000", "200", "b"),
            rec("0", YM + "02090000.000", "300", "c")};

    /** The book: "mserid mdate mitem mbreakdown mpayment mpayby maccount mseller mname" per row, by mid. */
    static List<String> book() throws Exception {
        return rows("has_localpro", "select mserid,mdate,mitem,mbreakdown,mpayment,mpayby,maccount,mseller,mname from mydaily order by mid");
    }

    static List<String> rows(String database, String sql) throws Exception {
        List<String> out = new ArrayList<>();
        try (Connection c = db(database); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i <= n; i++) sb.append(i > 1 ? " " : "").append(rs.getString(i));
                out.add(sb.toString());
            }
        }
        return out;
    }

    static String row(String mserid, String mdate, String payment, String mname) {
        return mserid + " " + mdate + " 01 0101 " + payment + " 01 0101 0101 " + mname;
    }

    static final List<String> BOOK_A = List.of(row("0", YM + "01100000.000", "100", "a"),
            row("0", YM + "01100500.000", "200", "b"), row("0", YM + "02090000.000", "300", "c"));

    @Test
    void g1_5_specificNameTablesFromAFolder() throws Exception {
        SceneG1MenuController m = menu1();
        fxRun(() -> m.CDBU.createConcreteZone(PBank.dbServer, "", "0101"));
        try (Connection c = db("concrete_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("insert into concrete0101 (itindex,itname,itengme,itcname) values ('0101','古米','old rice',''),('0101','餅','mochi','')");
        }
        Path dir = Files.createDirectories(HOME.resolve("g15"));
        Files.writeString(dir.resolve("concrete_origin0101.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<mapping>\n"
                + "    <element>\n        <itid>0</itid>\n        <itindex>0101</itindex>\n        <itname>米</itname>\n        <itengme>rice</itengme>\n    </element>\n"
                + "    <element>\n        <itid>1</itid>\n        <itindex>0101</itindex>\n        <itname>パン</itname>\n        <itengme>bread</itengme>\n    </element>\n</mapping>\n");
        // entry 05 after the folder choice: every concrete table is reloaded from <dir>/concrete_origin<code>.xml
        fxRun(() -> {
            for (String t : m.CDBU.searchConcreteTable(PBank.dbServer, "concrete"))
                assertTrue(m.CDBU.createConcreteZone(PBank.dbServer, dir + File.separator, t.replace("concrete", "")));
        });
        assertEquals(List.of("0101 米 rice", "0101 パン bread"), rows("concrete_localpro", "select itindex,itname,itengme from concrete0101 order by itid"));
    }

    static final String[] CODE_TABLES = {"myitem", "mybreakdown", "mysellers", "paytbl01", "paytbl02", "paytbl03", "paytbl04",
            "paytbl05", "paytbl06", "kindofbank", "mypays"};

    static Map<String, List<String>> codeTables() throws Exception {
        Map<String, List<String>> m = new LinkedHashMap<>();
        for (String t : CODE_TABLES) m.put(t, rows("const_localpro", "select * from " + t));
        return m;
    }

    /** Entry 06 after the folder choice: every code table is read from its file in dir. */
    static void importCodeTables(SceneG1MenuController m, String dir) throws Exception {
        fxRun(() -> {
            m.XIO.XmltoObj(PBank.dbServer, dir);
            m.XBO.XmltoObj(dir);
            m.XSO.XmltoObj(PBank.dbServer, dir);
            m.XP1O.XmltoObj(PBank.dbServer, dir);
            m.XP2O.XmltoObj(PBank.dbServer, dir);
            m.XP3O.XmltoObj(PBank.dbServer, dir);
            m.XP4O.XmltoObj(PBank.dbServer, dir);
            m.XP5O.XmltoObj(PBank.dbServer, dir);
            m.XP6O.XmltoObj(PBank.dbServer, dir);
            m.XAO.XmltoObj(PBank.dbServer, dir);
            m.PTOX.XmltoObj(PBank.dbServer, dir);
        });
    }

    @Test
    void g1_6_codeTablesReadBackWhatMenu2Wrote() throws Exception {
        Map<String, List<String>> before = codeTables();
        rightClick(pc.calculatorBtn);
        click(SceneG2MenuController.instance.textm08); // exports the code tables to ~/.myXMLPro
        try (Connection c = db("const_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("update myitem set itname='XX'");
            st.executeUpdate("update paytbl03 set paytengme='XX', paytcname='YY'");
            st.executeUpdate("delete from mysellers");
        }
        SceneG1MenuController m = menu1();
        String dir = HOME.resolve(".myXMLPro").toString();
        importCodeTables(m, dir);
        assertEquals(before, codeTables());
    }

    @Test
    void g1_6_aFolderWithoutTheFilesLeavesTheCodeTablesAlone() throws Exception {
        Map<String, List<String>> before = codeTables();
        SceneG1MenuController m = menu1();
        String dir = Files.createDirectories(HOME.resolve("g16empty")).toString();
        importCodeTables(m, dir);
        assertEquals(before, codeTables());
    }

    @Test
    void g1_7_ledgerIntoAnEmptyBookReadsBackMenu2sExport() throws Exception {
        pick("textm06", ledger("a.xml", A));
        assertEquals(BOOK_A, book());
        assertEquals(3, fx(() -> pc.tableView.getItems().size()));
        assertEquals("3", fx(() -> pc.rowCounts.getText()));
        assertFalse(PBank.transflag4);

        Path out = HOME.resolve(MyApp.ProgramName);
        if (Files.isDirectory(out)) try (var s = Files.list(out)) { for (Path p : s.toList()) if (Files.isRegularFile(p)) Files.delete(p); }
        rightClick(pc.calculatorBtn);
        click(SceneG2MenuController.instance.textm09); // ledger export
        File export;
        try (var s = Files.list(out)) { export = s.filter(p -> p.toString().endsWith(".xml")).findFirst().get().toFile(); }

        pick("textm06", ledger("b.xml", rec("0", YM + "07120000.000", "5", "other")));
        assertEquals(List.of(row("0", YM + "07120000.000", "5", "other")), book());
        pick("textm06", export);
        assertEquals(BOOK_A, book());
    }

    @Test
    void g1_8_ledgerAppendedRenumbersItsTimesAndSkipsRecordsAlreadyThere() throws Exception {
        pick("textm06", ledger("a.xml", A));
        pick("textm07", ledger("c.xml", rec("0", YM + "01100000.000", "999", "z"), A[2], rec("0", YM + "03100000.000", "50", "y")));
        List<String> expected = new ArrayList<>(BOOK_A);
        expected.add(row("0", YM + "01109001.000", "999", "z"));
        expected.add(row("0", YM + "03109001.000", "50", "y"));
        assertEquals(expected, book());
        assertEquals("5", fx(() -> pc.rowCounts.getText()));
    }

    @Test
    void g1_9_removesTheRecordsOfAnXmlFile() throws Exception {
        pick("textm06", ledger("a.xml", A));
        File d = ledger("d.xml", rec("0", YM + "01100000.000", "999", "z"), rec("0", YM + "03100000.000", "50", "y"));
        pick("textm07", d);
        assertEquals(5, book().size());
        pick("textm08", d);
        for (int i = 0; i < 50 && PBank.transflag3; i++) settle(100); // the renumbering it starts
        assertEquals(List.of("a 100", "b 200", "c 300"), rows("has_localpro", "select mname,mpayment from mydaily order by mdate"));
        assertEquals("3", fx(() -> pc.rowCounts.getText()));
        assertEquals(3, fx(() -> pc.tableView.getItems().size()));
    }

    @Test
    void g1_10_deletedRecordsUndeleteDeleteEditAndReturn() throws Exception {
        pick("textm06", ledger("del.xml", A[0], rec("-1", YM + "04100000.000", "11", "d1"),
                rec("-1", YM + "05100000.000", "22", "d2"), rec("-1", YM + "06100000.000", "33", "d3")));
        click(menu1().textm09);
        assertTrue(PBank.is_deletedRecordOp);
        assertTrue(fx(() -> pc.returnLbl.isVisible()));
        assertEquals(List.of("d1", "d2", "d3"), fx(() -> pc.tableView.getItems().stream().map(Contents::getNamef).toList()));
        ContextMenu menu = (ContextMenu) get(pc, "SelectCalculateContext");

        fxRun(() -> pc.tableView.getSelectionModel().select(0));
        rightClick(pc.tableView);
        fxRun(() -> menu.getItems().get(1).fire()); // undelete d1
        assertEquals(List.of(row("0", YM + "04100000.000", "11", "d1")), rows("has_localpro",
                "select mserid,mdate,mitem,mbreakdown,mpayment,mpayby,maccount,mseller,mname from mydaily where mname='d1'"));

        fxRun(() -> pc.tableView.getSelectionModel().select(0));
        rightClick(pc.tableView);
        fxRun(() -> menu.getItems().get(2).fire()); // delete d2 for good
        assertEquals(0, count("has_localpro", "select * from mydaily where mname='d2'"));
        assertEquals(List.of("d3"), fx(() -> pc.tableView.getItems().stream().map(Contents::getNamef).toList()));

        fxRun(() -> pc.tableView.getSelectionModel().select(0));
        rightClick(pc.tableView);
        fxRun(() -> menu.getItems().get(3).fire()); // edit d3 on the data-entry board, which loads it after ~2 s
        assertTrue(fx(() -> MelveDor.ScenePreChild.SceneCashInput.stage8.isShowing()));
        String id = rows("has_localpro", "select mid from mydaily where mname='d3'").get(0);
        for (int i = 0; i < 50 && !id.equals(fx(() -> SceneCashInputController.instance.textf00.getText())); i++) settle(100);
        assertEquals(id, fx(() -> SceneCashInputController.instance.textf00.getText()));

        click(pc.returnLbl);
        assertFalse(PBank.is_deletedRecordOp);
        assertFalse(fx(() -> pc.returnLbl.isVisible()));
    }

    @Test
    void cancelledRefusedOrBusyImportsLeaveTheBookAlone() throws Exception {
        pick("textm06", ledger("a.xml", A));
        pick("textm06", null); // chooser cancelled: the book is not cleaned
        assertEquals(BOOK_A, book());
        assertTrue(fx(() -> pc.guideMes.getText()).contains(new gl.MBank().mesUserCancel[PBank.genre]));

        choices = 0;
        PBank.transflag4 = true; // an import still running
        pick("textm06", ledger("b.xml", rec("0", YM + "07120000.000", "5", "other")));
        PBank.transflag4 = false;
        PBank.restTrial = 0;
        pick("textm07", ledger("b.xml", rec("0", YM + "07120000.000", "5", "other")));
        PBank.restTrial = 365;
        assertEquals(0, choices);
        assertEquals(BOOK_A, book());

        PBank.securityDisplay = true;
        click(menu1().textm09);
        PBank.securityDisplay = false;
        assertFalse(PBank.is_deletedRecordOp);
    }

    @Test
    void ledgerImportDropsARecordWithoutDateAndMendsAShortTime() throws Exception {
        pick("textm06", ledger("e.xml", rec("0", "", "1", "nodate"), rec("0", YM + "011000.000", "2", "short"), A[2]));
        assertEquals(List.of(row("0", YM + "01100000.000", "2", "short"), row("0", YM + "02090000.000", "300", "c")), book());
    }

    @Test
    void deletedRecordsModeWithNothingDeletedGoesBack() throws Exception {
        pick("textm06", ledger("a.xml", A));
        click(menu1().textm09);
        assertFalse(PBank.is_deletedRecordOp);
        assertFalse(fx(() -> pc.returnLbl.isVisible()));
        assertEquals(3, fx(() -> pc.tableView.getItems().size()));
    }
}
