package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.javafx.scene.input.DragboardHelper;
import com.sun.javafx.tk.TKClipboard;
import com.sun.javafx.tk.Toolkit;
import gl.PBank;
import javafx.event.Event;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.TextField;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.TransferMode;
import model.Contents;

/** The data-entry board (SceneCashInput) and its windows, behind the check. */
class EntryTest extends FxTest {
    static PrimaryController pc;

    /** A first start makes the empty book; one cash row of this month, then the start behind the check. */
    @BeforeAll
    static void ledger() throws Exception {
        dropDatabases();
        writeSecurityFile();
        startBehindTheCheck();
        addRow("seed", 300);
        pc = startBehindTheCheck();
    }

    @AfterEach
    void closeBoard() throws Exception {
        SceneCashInputController b = SceneCashInputController.instance;
        if (b != null && fx(() -> b.editCancelBtn.getScene().getWindow().isShowing())) click(b.editCancelBtn);
        PBank.chkBox11Selected = false; // the remark-window box is a setting kept across boards
    }

    // ---- helpers: open the board the way a person does, fill it through its controls ----

    static void waitUntil(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (Boolean.TRUE.equals(fx(cond))) return;
            Thread.sleep(100);
        }
        fail("timed out");
    }

    /** insertBtn, or a right-click on the row with this remark; waits for the board's first read. */
    static SceneCashInputController board(String remarkOfRow) throws Exception {
        SceneCashInputController old = SceneCashInputController.instance;
        if (remarkOfRow == null) click(pc.insertBtn);
        else {
            fxRun(() -> pc.tableView.getSelectionModel().select(rowNow(remarkOfRow)));
            rightClick(pc.tableView);
        }
        waitUntil(() -> SceneCashInputController.instance != old && (Boolean) get(SceneCashInputController.instance, "dspInit"));
        return SceneCashInputController.instance;
    }

    static Contents row(String remark) throws Exception {
        return fx(() -> rowNow(remark));
    }

    static Contents rowNow(String remark) {
        return pc.tableView.getItems().stream().filter(c -> c.getRemarkf().startsWith(remark)).findFirst().orElse(null);
    }

    /** A click on the field raises its combo; choosing a value fires the combo's action. */
    @SuppressWarnings("unchecked")
    static void choose(TextField field, ComboBox<?> combo, String value) throws Exception {
        if (field != null) click(field);
        fxRun(() -> ((ComboBox<String>) combo).setValue(value));
    }

    static int cardBalance() throws Exception {
        return Integer.parseInt(column("const_localpro", "select payinitial from paytbl04 where paytindex='0401'").get(0));
    }

    /** A credit-card record: pay-by "クレジット", account "クレジットカード", the amount entered. */
    static SceneCashInputController cardBoard(String amount) throws Exception {
        SceneCashInputController b = board(null);
        choose(b.textf07, b.paybyCombo, "クレジット");
        choose(b.textf08, b.accountCombo, "クレジットカード");
        type(b.textf06, amount);
        return b;
    }

    static int seq;

    /** A cash row of this month put in the book by SQL, then the cash book redrawn (its radio); returns its mid. */
    static String addRow(String remark, int payment) throws Exception {
        String mdate = LocalDate.now().withDayOfMonth(2).toString().replace("-", "") + String.format("10%04d.000", ++seq);
        int mid = ledgerRow("mydaily", "confirm", "", "mdate", mdate, "mpayment", String.valueOf(payment), "mremarks", remark);
        if (pc != null) click(pc.cashRadio);
        return String.valueOf(mid);
    }

    static String value(String column, String mid) throws Exception {
        return column("has_localpro", "select " + column + " from mydaily where mid=?", mid).get(0);
    }

    static void addWord(SceneCashInputController b, String word) throws Exception {
        fxRun(() -> b.textf11.setText(word));
        key(b.textf11, KeyCode.ENTER, true);
    }

    /** Right-click on the selected words, then a command of the menu (1 delete, 2 move). */
    static void wordMenu(SceneCashInputController b, int item, String... words) throws Exception {
        fxRun(() -> {
            b.concreteList.getSelectionModel().clearSelection();
            for (String w : words) b.concreteList.getSelectionModel().select(w);
        });
        rightClick(b.concreteList);
        fxRun(() -> ((ContextMenu) get(b, "rmContext")).getItems().get(item).fire());
    }

    static List<String> words(String breakdown) throws Exception {
        return column("concrete_localpro", "select itname from concrete" + breakdown + " where itname<>'' order by itname");
    }

    /** A file dropped on the board's drop area: DRAG_OVER, then DRAG_DROPPED with a dragboard holding it. */
    static void drop(SceneCashInputController b, File file) throws Exception {
        fxRun(() -> {
            var local = Toolkit.getToolkit().createLocalClipboard();   // holds the content; a drag offers copy or move
            var peer = (TKClipboard) Proxy.newProxyInstance(EntryTest.class.getClassLoader(),
                    new Class<?>[] {TKClipboard.class}, (p, m, a) -> m.getName().equals("getTransferModes")
                            ? Set.of(TransferMode.COPY_OR_MOVE) : m.invoke(local, a));
            var board = DragboardHelper.createDragboard(peer);
            board.setContent(Map.of(DataFormat.FILES, List.of(file)));
            for (var type : List.of(DragEvent.DRAG_OVER, DragEvent.DRAG_DROPPED))
                Event.fireEvent(b.pane3, new DragEvent(type, board, 5, 5, 5, 5,
                        TransferMode.COPY, null, null, null));
        });
    }

    static File picture(String name) throws Exception {
        File f = new File("target", name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    static Path imageFolder() {
        LocalDate d = LocalDate.now();
        return HOME.resolve(String.format("%s/%04d/%02d", MyApp.ProgramName, d.getYear(), d.getMonthValue()));
    }

    static String[] dbRow(String remark) throws Exception {
        try (var c = db("has_localpro"); var ps = c.prepareStatement(
                "select mid,mserid,mdate,mitem,mbreakdown,mname,mpayment,mpayby,maccount,mseller,mremarks,mdeposit,childid from mydaily where mremarks like ? order by mid")) {
            ps.setString(1, remark + "%");
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) return null;
                String[] r = new String[13];
                for (int i = 0; i < 13; i++) r[i] = rs.getString(i + 1);
                return r;
            }
        }
    }

    // ---- one test per job ----

    @Test
    void e1NewRecordIsSavedAndShown() throws Exception {
        SceneCashInputController b = board(null);
        choose(b.textf03, b.itemCombo, "日用品");
        choose(b.textf04, b.breakdownCombo, "消耗品");
        choose(b.textf10, b.sellerCombo, "ドラッグストア");
        type(b.textf06, "1280");
        fxRun(() -> b.textf11.setText("e1 soap"));
        click(b.editOkBtn);
        String[] r = dbRow("e1 soap");
        assertNotNull(r);
        assertArrayEquals(new String[] {"02", "0201", "1280", "01", "0101", "0201"},
                new String[] {r[3], r[4], r[6], r[7], r[8], r[9]});
        assertNotNull(row("e1 soap"));
        assertEquals("", fx(() -> b.textf11.getText()));   // the board stays open, ready for the next record
    }

    @Test
    void e2CardInTwoPaymentsWithBonusMonthsMakesParentChildrenAndCardBalance() throws Exception {
        int balance = cardBalance();
        SceneCashInputController b = cardBoard("30000");
        assertTrue(fx(() -> b.pane4.isVisible() && b.bonasChk.isVisible()));   // card 0401 has two bonus months
        press(b.devidedRadio2);
        type(b.devidedTxt1, "10000");
        type(b.devidedTxt2, "10000");
        press(b.bonasChk);
        fxRun(() -> b.bonasCmb1.getSelectionModel().select(4));
        fxRun(() -> b.bonasCmb2.getSelectionModel().select(1));
        type(b.bonasDayTxt1, "5000");
        type(b.bonasDayTxt2, "5000");
        String bonus1 = fx(() -> b.bonasDay1.getText()).replace("年", "").replace("月", "");
        fxRun(() -> b.textf11.setText("e2 tv"));
        click(b.editOkBtn);

        String[] parent = dbRow("e2 tv");
        assertEquals("0", parent[1]);
        var children = column("has_localpro", "select mid from mydaily where childid=? order by mserid", parent[0]);
        assertEquals(String.join(",", children), parent[12]);
        assertEquals(List.of("10000", "10000", "5000", "5000"),
                column("has_localpro", "select mpayment from mydaily where childid=? order by mserid", parent[0]));
        assertTrue(column("has_localpro", "select mdate from mydaily where childid=? and mserid='3'", parent[0]).get(0).startsWith(bonus1));
        assertEquals(balance - 30000, cardBalance());
    }

    @Test
    void e3RightClickedRowIsRewritten() throws Exception {
        String mid = addRow("e3 rent", 800);
        SceneCashInputController b = board("e3 rent");
        assertEquals("800", fx(() -> b.textf06.getText()));
        type(b.textf06, "850");
        fxRun(() -> b.textf11.setText("e3 rent, corrected"));
        click(b.editOkBtn);
        assertEquals("850 e3 rent, corrected", value("concat(mpayment,' ',mremarks)", mid));
        assertFalse(fx(() -> b.editOkBtn.getScene().getWindow().isShowing()));
        assertNotNull(row("e3 rent, corrected"));
    }

    @Test
    void e4RemoveFlagsTheRowDeleted() throws Exception {
        String mid = addRow("e4 by mistake", 100);
        SceneCashInputController b = board("e4 by mistake");
        click(b.removeBtn);
        assertEquals("-1 01 0101", value("concat(mserid,' ',mitem,' ',mbreakdown)", mid));
        assertNull(row("e4 by mistake"));
    }

    @Test
    void e5DroppedImageIsCopiedShownAndRemoved() throws Exception {
        Files.deleteIfExists(imageFolder().resolve("e5receipt.png"));
        SceneCashInputController b = board(null);
        drop(b, picture("e5receipt.png"));
        assertEquals("e5receipt.png", fx(() -> b.textf05.getText()));
        type(b.textf06, "640");
        fxRun(() -> b.textf11.setText("e5 with receipt"));
        click(b.editOkBtn);
        String mid = dbRow("e5 with receipt")[0];
        assertEquals("e5receipt.png", value("mname", mid));
        Path copy = imageFolder().resolve("e5receipt.png");
        assertTrue(Files.exists(copy));

        fxRun(() -> pc.tableView.getSelectionModel().select(pc.tableView.getItems().indexOf(rowNow("e5 with receipt")), pc.tableView.getColumns().get(5)));
        doubleClick(pc.tableView);   // the main table's image column opens SceneImageReg
        assertTrue(fx(() -> SceneImageRegController.instance.imageView.getImage().getUrl().endsWith("e5receipt.png")));

        click(b.editCancelBtn);   // one board at a time
        SceneCashInputController e = board("e5 with receipt");
        assertNotNull(fx(() -> e.imagefDsp.getImage()));
        rightClick(e.imagefDsp);
        fxRun(() -> ((ContextMenu) get(e, "DelContext")).getItems().get(1).fire());
        click(e.editOkBtn);
        assertFalse(Files.exists(copy));
        assertTrue(Set.of("", "-1").contains(value("mname", mid)));
    }

    @Test
    void e6RemarkWindowShowsEditsAndSavesTheRemark() throws Exception {
        String mid = addRow("e6 note", 100);
        SceneCashInputController b = board("e6 note");
        press(b.chkBox11);   // the box keeps the remark window on; it opens with the board
        click(b.editCancelBtn);
        SceneCashInputController e = board("e6 note");
        SceneRemarkDispController r = SceneRemarkDispController.instance;
        assertTrue(fx(() -> r.remarkArea.getScene().getWindow().isShowing() && r.remarkArea.isEditable()));
        assertEquals("e6 note", fx(() -> r.remarkArea.getText()));
        fxRun(() -> r.remarkArea.setText("e6 note, with more words"));
        click(r.saveBtn);
        click(e.editOkBtn);
        assertEquals("e6 note, with more words", value("mremarks", mid));
    }

    @Test
    void e7WordsPerBreakdownAreAddedUsedDeletedAndSaved() throws Exception {
        SceneCashInputController b = board(null);   // breakdown 主食 (0101)
        addWord(b, "rice");
        addWord(b, "bread");
        click(b.saveBtn);
        assertTrue(words("0101").containsAll(List.of("bread", "rice")));
        fxRun(() -> b.textf11.setText("lunch "));
        fxRun(() -> b.concreteList.getSelectionModel().select("bread"));
        click(b.concreteList);
        assertEquals("lunch bread", fx(() -> b.textf11.getText()));
        wordMenu(b, 1, "rice");
        click(b.saveBtn);
        assertTrue(words("0101").contains("bread") && !words("0101").contains("rice"));
    }

    @Test
    void e8WordsMoveToAnotherBreakdown() throws Exception {
        SceneCashInputController b = board(null);
        choose(b.textf04, b.breakdownCombo, "外食");   // 0103 already has a word
        settle(100);
        addWord(b, "sushi");
        click(b.saveBtn);
        choose(b.textf04, b.breakdownCombo, "副食");   // 0102: the words to move from
        settle(100);
        addWord(b, "miso");
        addWord(b, "natto");
        click(b.saveBtn);
        wordMenu(b, 2, "natto");
        SceneWordMoveController m = SceneWordMoveController.instance;
        choose(null, m.itemCombo2, "食費");
        choose(null, m.breakdownCombo2, "外食");
        click(m.addBtn);
        click(m.saveBtn);
        assertEquals(List.of("natto", "sushi"), words("0103"));
        assertEquals(List.of("miso"), words("0102"));
        assertEquals(List.of("miso"), fx(() -> List.copyOf(b.concreteList.getItems())));
    }

    @Test
    void e9ReloadTaxDateAndTimeAndLanguage() throws Exception {
        SceneCashInputController b = board(null);
        type(b.taxfTxt, "10");
        assertEquals("10%", fx(() -> b.taxfTxt.getText()));
        type(b.textf06, "1000");
        assertEquals("1100", fx(() -> b.textf06.getText()));
        key(b.textf06, KeyCode.ENTER);   // a second Enter taxes nothing more
        assertEquals("1100", fx(() -> b.textf06.getText()));
        type(b.taxfTxt, "");   // back to no tax
        LocalDate day = LocalDate.now().withDayOfMonth(3);
        fxRun(() -> b.datePicker.setValue(day));
        assertTrue(fx(() -> b.hourSpinner.isVisible()));
        fxRun(() -> { b.hourSpinner.getValueFactory().setValue(7); b.minuteSpinner.getValueFactory().setValue(5); b.secondSpinner.getValueFactory().setValue(9); });
        fxRun(() -> b.textf11.setText("e9 taxed"));
        click(b.editOkBtn);
        assertEquals(day.toString().replace("-", "") + "070509.000 1100", value("concat(mdate,' ',mpayment)", dbRow("e9 taxed")[0]));

        click(b.editCancelBtn);
        SceneCashInputController e = board("e9 taxed");
        type(e.textf06, "5");
        click(e.reReadBtn);   // reload: the fields again hold the row
        assertEquals("1100", fx(() -> e.textf06.getText()));

        click(pc.EnRadio);    // English in the main window, then the board's flag
        click(e.genreLbl);
        assertEquals("completion", fx(() -> e.editOkBtn.getText()));
        assertEquals("Data input board", fx(() -> ((javafx.stage.Stage) e.editOkBtn.getScene().getWindow()).getTitle()));
        assertEquals("payment", fx(() -> e.listGuide.getItems().get(6)));
        click(pc.JpRadio);
        click(e.genreLbl);
        assertEquals("確定", fx(() -> e.editOkBtn.getText()));
    }

    // ---- the rules, branches and error paths the jobs rest on ----

    @Test
    void cardRecordsCheckTheSplitLinkTheirOwnRowsAndLeaveTheNextBoardCash() throws Exception {
        String gone = addRow("f1 gone", 1);
        try (var c = db("has_localpro"); var st = c.createStatement()) {
            st.executeUpdate("delete from mydaily where mid=" + gone);   // a row deleted for good: mids no longer match the row count
        }
        SceneCashInputController b = cardBoard("9000");
        press(b.devidedRadio2);
        type(b.devidedTxt1, "4000");
        type(b.devidedTxt2, "4000");   // 8000 of 9000: refused
        fxRun(() -> b.textf11.setText("f1 split"));
        click(b.editOkBtn);
        assertNull(dbRow("f1 split"));
        assertEquals("金額を確認して下さい。", fx(() -> pc.guideMes.getText()));
        type(b.devidedTxt2, "5000");
        click(b.editOkBtn);
        String[] parent = dbRow("f1 split");
        var children = column("has_localpro", "select mid from mydaily where childid=? order by mserid", parent[0]);
        assertEquals(2, children.size());
        assertEquals(String.join(",", children), parent[12]);

        click(b.editCancelBtn);
        SceneCashInputController c = board(null);   // a new board starts as cash again
        type(c.textf06, "300");
        fxRun(() -> c.textf11.setText("f1 cash after card"));
        click(c.editOkBtn);
        String[] cash = dbRow("f1 cash after card");
        assertEquals("0101 ", cash[8] + " " + cash[12]);
    }

    @Test
    void decemberCardPaymentsAreBilledInFebruaryAndMarch() throws Exception {
        SceneCashInputController b = cardBoard("6000");
        fxRun(() -> b.datePicker.setValue(LocalDate.of(2025, 12, 20)));   // after the card's closing day (15)
        press(b.devidedRadio2);
        type(b.devidedTxt1, "3000");
        type(b.devidedTxt2, "3000");
        fxRun(() -> b.textf11.setText("f2 december"));
        click(b.editOkBtn);
        var dates = column("has_localpro", "select substr(mdate,1,8) from mydaily where childid=? order by mserid", dbRow("f2 december")[0]);
        assertEquals(List.of("20260227", "20260327"), dates);
    }

    @Test
    void bonusMonthWorksInChinese() throws Exception {
        click(pc.CnRadio);
        try {
            SceneCashInputController b = board(null);
            choose(b.textf07, b.paybyCombo, "信用卡");
            choose(b.textf08, b.accountCombo, "信用卡");
            type(b.textf06, "7000");
            press(b.bonasChk);   // one payment, at a bonus month
            fxRun(() -> b.bonasCmb1.getSelectionModel().select(2));
            String month = fx(() -> b.bonasDay1.getText()).replace("年", "").replace("月", "");
            fxRun(() -> b.textf11.setText("f3 bonus"));
            click(b.editOkBtn);
            var child = column("has_localpro", "select concat(mdate,' ',mpayment) from mydaily where childid=?", dbRow("f3 bonus")[0]);
            assertEquals(1, child.size());
            assertTrue(child.get(0).startsWith(month + "27"), child.get(0));
            assertTrue(child.get(0).endsWith(" 7000"));
        } finally {
            click(pc.JpRadio);
        }
    }

    @Test
    void imageOfAnUnvisitedMonthWithPlusInItsNameIsCopied() throws Exception {
        Path folder = HOME.resolve(MyApp.ProgramName + "/2025/06");   // the program makes only the shown month's folder
        if (Files.exists(folder))
            try (var files = Files.walk(folder)) {
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        SceneCashInputController b = board(null);
        fxRun(() -> b.datePicker.setValue(LocalDate.of(2025, 6, 10)));
        drop(b, picture("f4+1.png"));
        assertEquals("f4-1.png", fx(() -> b.textf05.getText()));
        fxRun(() -> b.textf11.setText("f4 plus"));
        click(b.editOkBtn);
        assertEquals("f4-1.png", dbRow("f4 plus")[5]);
        assertTrue(Files.exists(folder.resolve("f4-1.png")));
    }

    @Test
    void remarkBoxOpensTheWindowWithThisRowsRemark() throws Exception {
        addRow("f5 other row", 1);
        String mid = addRow("f5 this row", 2);
        fxRun(() -> pc.tableView.getSelectionModel().select(pc.tableView.getItems().indexOf(rowNow("f5 other row")), pc.tableView.getColumns().get(15)));
        doubleClick(pc.tableView);   // the other row's remark shown from the main table
        SceneCashInputController b = board("f5 this row");
        press(b.chkBox11);
        assertEquals("f5 this row", fx(() -> SceneRemarkDispController.instance.remarkArea.getText()));
        click(b.editOkBtn);
        assertEquals("f5 this row", value("mremarks", mid));
    }

    @Test
    void amountsTakeFullWidthDigitsAndRefuseLettersAndRepeatedWords() throws Exception {
        SceneCashInputController b = board(null);
        type(b.textf06, "12a");
        assertEquals("", fx(() -> b.textf06.getText()));
        type(b.textf12, "５０００");   // a deposit, typed in full-width digits
        assertEquals("5000", fx(() -> b.textf12.getText()));
        addWord(b, "f6 word");
        addWord(b, "f6 word");
        assertEquals(1, fx(() -> b.concreteList.getItems().filtered("f6 word"::equals).size()));
        fxRun(() -> b.textf11.setText("f6 deposit"));
        click(b.editOkBtn);
        String[] r = dbRow("f6 deposit");
        assertEquals("0 5000", r[6] + " " + r[11]);
    }
}
