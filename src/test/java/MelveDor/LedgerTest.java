package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.time.YearMonth;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import MelveDor.ScenePreChild.SceneFowardDate;
import MelveDor.ScenePreChild.SceneInstallReg;
import gl.PBank;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.KeyCode;
import jp.belladex.uenda.GotoWebHome;
import model.Contents;

/** The ledger in the main window, behind the member/licence check (L1-L6, L9, L11-L14). */
class LedgerTest extends FxTest {
    static final YearMonth NOW = YearMonth.now(), PREV = NOW.minusMonths(1);

    /** mdate as the program writes it (MdataTime.datetimeP: yyyyMMddHHmmss.000); seq keeps rows of one hour apart. */
    static String mdate(YearMonth ym, int day, int hour, int seq) {
        return String.format("%04d%02d%02d%02d%04d.000", ym.getYear(), ym.getMonthValue(), day, hour, seq);
    }

    /** One ledger row in the shape MyDaily.myDailySaverBody inserts it; returns its mid. */
    static int row(String mserid, String mdate, String account, String payby, String confirm, long pay, long dep, String remark) throws Exception {
        return ledgerRow("mydaily", "mserid", mserid, "confirm", confirm, "mdate", mdate, "mpayment", String.valueOf(pay),
                "mpayby", payby, "maccount", account, "mremarks", remark, "mdeposit", String.valueOf(dep));
    }

    static int cash(String mdate, long pay, String remark) throws Exception {
        return row("0", mdate, "0101", "01", "", pay, 0, remark);
    }

    /** The month of the 30 cash rows (two pages), 2 bank rows, and 3 cash rows in the month before. */
    static void book() throws Exception {
        for (int i = 1; i <= 3; i++) cash(mdate(PREV, i, 10, 1), 100, "prev" + i);
        for (int i = 1; i <= 30; i++) cash(mdate(NOW, 1, 9, i), i, "cash" + i);
        row("0", mdate(NOW, 1, 12, 1), "0301", "03", "", 500, 0, "yucho");
        row("0", mdate(NOW, 1, 12, 2), "0302", "03", "", 700, 0, "local");
    }

    interface Rows { void insert() throws Exception; }

    /** An empty ledger (tables made by the program's first start), the given rows, then a start behind the check. */
    static PrimaryController ledger(Rows rows) throws Exception {
        writeSecurityFile();
        if (count("information_schema", "select 1 from tables where table_schema='has_localpro' and table_name='mydaily'") == 0)
            startBehindTheCheck();
        try (Connection c = db("has_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("truncate table mydaily");
        }
        rows.insert();
        PrimaryController pc = startBehindTheCheck();
        settle(500);
        return pc;
    }

    static List<String> remarks(PrimaryController pc) throws Exception {
        return fx(() -> pc.tableView.getItems().stream().map(Contents::getRemarkf).toList());
    }

    static String label(YearMonth ym) {
        return String.format("%04d/%02d/", ym.getYear(), ym.getMonthValue());
    }

    // ---- one test per job ----

    @Test
    void firstStartCreatesTheDatabasesAndSeedsTheCodeTables() throws Exception {
        dropDatabases();
        writeSecurityFile();
        PrimaryController pc = startBehindTheCheck();
        for (String db : new String[] {"has_localpro", "const_localpro", "concrete_localpro"})
            assertEquals(1, count("information_schema", "select 1 from schemata where schema_name=?", db), db);
        String[][] seeded = {{"myitem", "items"}, {"mybreakdown", "breakdown"}, {"mysellers", "sellers"}, {"mypays", "mypays"},
                {"paytbl01", "paytbl01"}, {"paytbl03", "paytbl03"}, {"paytbl06", "paytbl06"}};
        for (String[] t : seeded) {
            String xml = Files.readString(Path.of("src/main/resources/" + t[1] + "_origin.xml"));
            int elements = xml.split("<element>", -1).length - 1;
            assertTrue(elements > 0);
            assertEquals(elements, count("const_localpro", "select * from " + t[0]), t[0]);
        }
        assertEquals(1, count("const_localpro", "select * from paytbl03 where paytindex='0301' and paytengme='Japan Post Bank'"));
        assertEquals(0, count("has_localpro", "select * from mydaily"));
        assertEquals("0", fx(() -> pc.rowCounts.getText()));

        int items = count("const_localpro", "select * from myitem");
        startBehindTheCheck(); // a later start seeds only empty tables
        assertEquals(items, count("const_localpro", "select * from myitem"));
    }

    @Test
    void cashBookShowsThisMonthsCashRowsInPagesOf25() throws Exception {
        PrimaryController pc = ledger(LedgerTest::book);
        assertEquals(1, get(pc, "kind"));
        assertEquals(label(NOW), fx(() -> pc.thisMonth.getText()));
        List<String> rows = remarks(pc);
        assertEquals(25, rows.size());
        assertEquals("cash1", rows.get(0));
        assertEquals("cash25", rows.get(24));
        assertEquals("1", fx(() -> pc.pageLbl.getText()));
        assertEquals("35", fx(() -> pc.rowCounts.getText()));
        assertEquals("25", fx(() -> pc.rowCounts2.getText()));
    }

    @Test
    void cashBookOfAnEmptyLedgerShowsThisMonth() throws Exception {
        PrimaryController pc = ledger(() -> { });
        assertEquals(label(NOW), fx(() -> pc.thisMonth.getText()));
        click(pc.cashRadio);
        assertEquals(label(NOW), fx(() -> pc.thisMonth.getText()));
    }

    @Test
    void depositBookShowsTheBankRowsOfTheChosenAccount() throws Exception {
        PrimaryController pc = ledger(LedgerTest::book);
        click(pc.bankRadio);
        assertEquals(2, get(pc, "kind"));
        assertTrue(fx(() -> pc.bankComb.isVisible() && !pc.bankRadio.isVisible()));
        assertEquals(List.of("yucho", "local"), remarks(pc));
        assertEquals(3L, fx(() -> pc.bankComb.getItems().stream().filter(b -> !"".equals(b)).count())); // all banks + the two seeded
        fxRun(() -> pc.bankComb.getSelectionModel().select(1));
        assertEquals("0301", pc.glovalBankCode);
        assertEquals(List.of("yucho"), remarks(pc));
        assertEquals("1", fx(() -> pc.rowCounts2.getText()));
    }

    @Test
    void rawBookAllDataAndCreditFilter() throws Exception {
        PrimaryController pc = ledger(() -> {
            book();
            // a card purchase in two payments as the entry board writes it: the "04" row and its "03" members
            // share the confirm "CR:..." and the members are numbered by mserid; the start-up renumbering links childid
            String cr = "CR:2026-01-01T10:00:00.000";
            row("0", mdate(NOW, 1, 13, 1), "0401", "04", cr, 900, 0, "card");
            row("1", mdate(NOW.plusMonths(1), 1, 10, 1), "0301", "03", cr, 450, 0, "card-1");
            row("2", mdate(NOW.plusMonths(2), 1, 10, 1), "0301", "03", cr, 450, 0, "card-2");
        });
        click(pc.rawRadio);
        assertEquals(0, get(pc, "kind"));
        assertEquals(25, remarks(pc).size());
        assertTrue(fx(() -> pc.XmlCheckBox.isVisible() && pc.creditFilterLbl.isVisible()));

        fxRun(() -> pc.XmlCheckBox.setSelected(true));
        click(pc.XmlCheckBox);
        assertEquals(38, remarks(pc).size()); // every month, no pages
        assertFalse(fx(() -> pc.sakiBtn.isVisible()));

        fxRun(() -> pc.creditFilterLbl.setSelected(true));
        click(pc.creditFilterLbl);
        assertFalse(fx(() -> pc.XmlCheckBox.isSelected()));
        assertEquals(List.of("card", "card-1", "card-2"), remarks(pc));
    }

    @Test
    void monthBackAndForwardAndTheMonthList() throws Exception {
        PrimaryController pc = ledger(LedgerTest::book);
        click(pc.backBtn);
        assertEquals(List.of("prev1", "prev2", "prev3"), remarks(pc));
        assertEquals(label(PREV), fx(() -> pc.thisMonth.getText()));
        assertEquals("1", fx(() -> pc.pageLbl.getText()));
        click(pc.frontBtn);
        assertEquals(25, remarks(pc).size());
        assertEquals(label(NOW), fx(() -> pc.thisMonth.getText()));

        rightClick(pc.backBtn);
        SceneFowardDateController list = SceneFowardDateController.instance;
        assertTrue(fx(() -> SceneFowardDate.instance.isShowing()));
        assertEquals(List.of("  今月", NOW.toString().replace("-", ""), PREV.toString().replace("-", "")),
                fx(() -> List.copyOf(list.fowardDateList.getItems())));
        fxRun(() -> list.fowardDateList.getSelectionModel().select(2));
        click(list.fowardDateList);
        assertFalse(fx(() -> SceneFowardDate.instance.isShowing()));
        assertEquals(label(PREV), fx(() -> pc.thisMonth.getText()));
        assertEquals(List.of("prev1", "prev2", "prev3"), remarks(pc));
    }

    @Test
    void pagesForwardAndBackWithinTheMonth() throws Exception {
        PrimaryController pc = ledger(LedgerTest::book);
        click(pc.sakiBtn);
        assertEquals("2", fx(() -> pc.pageLbl.getText()));
        assertEquals(List.of("cash26", "cash27", "cash28", "cash29", "cash30"), remarks(pc));
        click(pc.atoBtn);
        assertEquals("1", fx(() -> pc.pageLbl.getText()));
        assertEquals("cash1", remarks(pc).get(0));
        click(pc.atoBtn); // back from page 1 is the month before
        assertEquals(label(PREV), fx(() -> pc.thisMonth.getText()));
        click(pc.sakiBtn); // forward past its last page is the next month, page 1
        assertEquals(label(NOW), fx(() -> pc.thisMonth.getText()));
        assertEquals("cash1", remarks(pc).get(0));
    }

    @Test
    void datePickerAndDayFieldShowThatMonthAndDay() throws Exception {
        PrimaryController pc = ledger(LedgerTest::book);
        fxRun(() -> pc.datePicker.setValue(PREV.atDay(2)));
        assertEquals(List.of("prev1", "prev2", "prev3"), remarks(pc));
        fxRun(() -> pc.daylessTft.setText("2"));
        key(pc.daylessTft, KeyCode.ENTER);
        assertEquals(List.of("prev2"), remarks(pc));
        assertEquals("02", fx(() -> pc.daylessTft.getText()));
        fxRun(() -> pc.daylessTft.setText("00"));
        key(pc.daylessTft, KeyCode.ENTER);
        assertEquals(3, remarks(pc).size());
    }

    @Test
    void upAndDownSwapTwoRowsOfOneDay() throws Exception {
        PrimaryController pc = ledger(() -> {
            cash(mdate(NOW, 1, 10, 1), 10, "A");
            cash(mdate(NOW, 1, 11, 1), 20, "B");
            cash(mdate(NOW, 1, 12, 1), 30, "C");
        });
        fxRun(() -> pc.tableView.getSelectionModel().clearAndSelect(1, pc.datefCol));
        click(pc.tableView); // a click on the date cell offers the arrows
        assertTrue(fx(() -> pc.upBtn.isVisible() && pc.downBtn.isVisible()));
        click(pc.upBtn);
        assertEquals(List.of("B", "A", "C"), remarks(pc));
        assertEquals(1, count("has_localpro", "select * from mydaily where mremarks='B' and mdate like ?", mdate(NOW, 1, 10, 0).substring(0, 10) + "%"));
        assertEquals(0, fx(() -> pc.tableView.getSelectionModel().getSelectedIndex()));
        fxRun(() -> pc.tableView.getSelectionModel().clearAndSelect(1));
        click(pc.downBtn);
        assertEquals(List.of("B", "C", "A"), remarks(pc));
        assertEquals(3, count("has_localpro", "select * from mydaily"));
    }

    @Test
    void balanceListOpensAndCloses() throws Exception {
        PrimaryController pc = ledger(() -> {
            row("0", mdate(PREV, 1, 8, 1), "0101", "01", "", 0, 5000, "salary");
            book();
        });
        for (int i = 0; i < 100 && fx(() -> pc.balanceList.getItems()) == null; i++) settle(100);
        assertTrue(fx(() -> String.join("|", pc.balanceList.getItems())).contains("4,235")); // 5000 - 3 * 100 - (1 + ... + 30)
        click(pc.slNarita);
        assertTrue(fx(() -> pc.balanceList.isVisible() && !pc.slNarita.isVisible()));
        click(pc.balanceList);
        assertTrue(fx(() -> !pc.balanceList.isVisible() && pc.slNarita.isVisible()));
    }

    @Test
    void guideAreaMenuExpandsAndRestores() throws Exception {
        PrimaryController pc = ledger(LedgerTest::book);
        rightClick(pc.guideMes);
        ContextMenu menu = (ContextMenu) get(pc, "SelectGuideMesContext");
        assertTrue(fx(() -> menu.isShowing() && menu.getItems().size() == 3));
        fxRun(() -> menu.getItems().get(1).fire());
        assertEquals(600.0, fx(() -> pc.guideMes.getPrefWidth()));
        assertEquals(514.0, fx(() -> pc.guideMes.getPrefHeight()));
        assertSame(pc.guideMes, fx(() -> pc.getChildren().get(pc.getChildren().size() - 1))); // drawn above the table
        fxRun(() -> menu.getItems().get(2).fire());
        assertEquals(430.0, fx(() -> pc.guideMes.getPrefWidth()));
        assertEquals(80.0, fx(() -> pc.guideMes.getPrefHeight()));
        fxRun(menu::hide);
    }

    @Test
    void homeLabelOpensTheServersHomePageAndDevidedTheInstallWindow() throws Exception {
        PrimaryController pc = ledger(LedgerTest::book);
        AtomicReference<String> opened = new AtomicReference<>();
        pc.webhome = new GotoWebHome() { // no browser here: keep the URL the handler hands over
            @Override
            public void transLogin(String url) {
                opened.set(url);
            }
        };
        click(pc.homeLbl);
        assertNull(opened.get());
        doubleClick(pc.homeLbl);
        assertEquals("https://127.0.0.1", opened.get());

        click(pc.devided);
        assertTrue(fx(() -> SceneInstallReg.instance.isShowing()));
        click(SceneInstallController.instance.installNo);
        assertFalse(fx(() -> SceneInstallReg.instance.isShowing()));
    }

    // ---- rules and branches the jobs rest on ----

    @Test
    void monthAndPageRules() throws Exception {
        YearMonth jan = YearMonth.of(NOW.getYear(), 1), dec = jan.minusMonths(1);
        PrimaryController pc = ledger(() -> {
            cash(mdate(dec, 31, 10, 1), 100, "dec");
            if (!jan.equals(NOW)) cash(mdate(jan, 1, 7, 1), 100, "jan");
            book();
        });
        click(pc.frontBtn); // the cash book never passes the current month
        assertEquals(label(NOW), fx(() -> pc.thisMonth.getText()));
        assertEquals("cash1", remarks(pc).get(0));

        click(pc.sakiBtn); // page 2 of the cash book, then the bank book: back to page 1 and the page count
        PBank.lastpage = 2; // the count of the cash month left from before
        click(pc.bankRadio);
        assertEquals("1", fx(() -> pc.pageLbl.getText()));
        assertEquals(List.of("yucho", "local"), remarks(pc));
        assertEquals(1, PBank.lastpage);

        click(pc.cashRadio);
        fxRun(() -> pc.datePicker.setValue(jan.atDay(15)));
        assertEquals(label(jan), fx(() -> pc.thisMonth.getText()));
        click(pc.backBtn); // January back is December of the year before
        assertEquals(label(dec), fx(() -> pc.thisMonth.getText()));
        assertTrue(remarks(pc).contains("dec"));
        click(pc.sakiBtn); // past December's last page is January
        assertEquals(label(jan), fx(() -> pc.thisMonth.getText()));
    }

    @Test
    void deletedRowsAndOutOfRangeDaysAreNotShown() throws Exception {
        PrimaryController pc = ledger(() -> {
            book();
            row("-1", mdate(NOW, 1, 20, 1), "0101", "01", "", 5, 0, "deleted");
        });
        assertFalse(remarks(pc).contains("deleted"));
        click(pc.sakiBtn);
        assertEquals(5, remarks(pc).size());
        fxRun(() -> pc.daylessTft.setText("32"));
        key(pc.daylessTft, KeyCode.ENTER);
        assertEquals("00", fx(() -> pc.daylessTft.getText()));
        assertEquals(5, remarks(pc).size());
        assertTrue(fx(() -> pc.guideMes.getText()).contains("\"32\""));
    }

    @Test
    void arrowsOnlyTowardsRowsOfTheSameDay() throws Exception {
        PrimaryController pc = ledger(() -> {
            for (int d = 1; d <= 3; d++) cash(mdate(PREV, d, 10, 1), d, "d" + d);
            cash(mdate(PREV, 3, 11, 1), 9, "d3b");
        });
        fxRun(() -> pc.tableView.getSelectionModel().clearAndSelect(1, pc.datefCol));
        click(pc.tableView);
        assertFalse(fx(() -> pc.upBtn.isVisible() || pc.downBtn.isVisible()));
        fxRun(() -> pc.tableView.getSelectionModel().clearAndSelect(2, pc.datefCol));
        click(pc.tableView);
        assertTrue(fx(() -> !pc.upBtn.isVisible() && pc.downBtn.isVisible()));
    }
}
