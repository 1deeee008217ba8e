package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import MelveDor.ScenePreChild.SceneImageReg;
import MelveDor.ScenePreChild.SceneRemarkDisp;
import MelveDor.child.NewDBUtils;
import gl.PBank;
import javafx.scene.control.ComboBox;
import javafx.scene.input.MouseButton;
import javafx.stage.Window;
import jp.belladex.uenda.GotoWebHome;
import model.Contents;

/** L7 remark search, L8 code filters, L10 row clicks: behind the check, on ledger rows of this month. */
class SearchTest extends FxTest {
    static final String MONTH = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
    static int rice, rent, veg;
    PrimaryController pc;

    /** One ledger row in the shape myDailySaverBody writes it: codes, mdate yyyyMMddHHmmss.000, cash account 0101. */
    static int row(String day, String item, String breakdown, String seller, String payment, String remark, String image) throws Exception {
        return ledgerRow("mydaily", "mdate", MONTH + day + "103000.000", "mitem", item, "mbreakdown", breakdown, "mname", image,
                "mpayment", payment, "mseller", seller, "mremarks", remark);
    }

    @BeforeAll
    static void ledger() throws Exception {
        dropDatabases();
        writeSecurityFile();
        startBehindTheCheck(); // first run: creates and seeds the databases
        rice = row("02", "01", "0101", "0101", "1500", "rice at the market", "");
        rent = row("03", "03", "0301", "0000", "80000", "rent, see 'https://example.com/rent.html' for the contract", "");
        veg = row("04", "01", "0102", "0102", "700", "market vegetables", "veg.png");
    }

    @BeforeEach
    void start() throws Exception {
        pc = startBehindTheCheck(); // the cash book of this month, with the three rows
    }

    /** The statics a search leaves, back to what a new start of the program has. */
    @AfterEach
    void freshStatics() {
        PBank.is_pane1isVisible = false; // set while the panel is open
        // createMydailyTable leaves it naming the result table; getDataBaseOne creates the ledger table from it
        NewDBUtils.account_table = "create table if not exists " + NewDBUtils.userTablenameInit[0] + NewDBUtils.restOfaccount;
    }

    List<String> shown() throws Exception {
        return fx(() -> {
            List<String> mids = new ArrayList<>();
            for (Contents c : pc.tableView.getItems()) mids.add(c.getStoredf());
            return mids;
        });
    }

    static List<String> mids(int... m) {
        List<String> l = new ArrayList<>();
        for (int i : m) l.add(String.valueOf(i));
        return l;
    }

    void search(String word) throws Exception {
        type(pc.searchfTf, word);
        click(pc.searchLbl);
    }

    /** Selects the cells of the rows in one column, as clicks on them do. */
    void select(int column, int... rows) throws Exception {
        fxRun(() -> {
            pc.tableView.getSelectionModel().clearSelection();
            for (int r : rows) pc.tableView.getSelectionModel().select(r, pc.tableView.getColumns().get(column));
        });
    }

    int index(int mid) throws Exception {
        return shown().indexOf(String.valueOf(mid));
    }

    // ---- L7 ----

    @Test
    void remarkSearchOpensFindsFollowsUpAndCloses() throws Exception {
        assertEquals(mids(rice, rent, veg), shown());
        click(pc.searchBtn);
        assertTrue(fx(() -> pc.pane1.isVisible() && pc.searchLbl.isVisible()));
        assertTrue(fx(() -> SceneWordStockController.instance.stockwordsList.getScene().getWindow().isShowing()));

        search("market");
        assertEquals(mids(rice, veg), shown());
        assertEquals("mydaily02", NewDBUtils.userTablename);
        assertEquals(2, count("has_localpro", "select * from mydaily02"));
        assertEquals(1, count("const_localpro", "select * from mywordstock where wordstock = ?", "market"));
        assertTrue(fx(() -> SceneWordStockController.instance.stockwordsList.getItems().contains("market")));

        search("vegetables"); // follow-up search within the results
        assertEquals(mids(veg), shown());
        assertEquals("mydaily01", NewDBUtils.userTablename);

        click(pc.searchBtn);
        assertEquals("mydaily", NewDBUtils.userTablename);
        assertEquals(mids(rice, rent, veg), shown());
        assertFalse(fx(() -> pc.pane1.isVisible()));
        assertFalse(fx(() -> SceneWordStockController.instance.stockwordsList.getScene().getWindow().isShowing()));
    }

    @Test
    void storedWordClickFillsTheSearchBoxOnTheNextOpen() throws Exception {
        click(pc.searchBtn);
        search("rent");
        click(pc.searchBtn);
        click(pc.searchBtn);
        assertEquals("", fx(() -> pc.searchfTf.getText()));
        fxRun(() -> SceneWordStockController.instance.stockwordsList.getSelectionModel().select("rent"));
        click(SceneWordStockController.instance.stockwordsList);
        assertEquals("rent", fx(() -> pc.searchfTf.getText()));
        click(pc.searchLbl);
        assertEquals(mids(rent), shown());

        type(pc.searchfTf, "zebra");
        var words = SceneWordStockController.instance;
        fxRun(() -> words.stockwordsList.getSelectionModel().select("rent"));
        rightClick(words.stockwordsList);
        fxRun(() -> words.wordstockContext.getItems().get(1).fire()); // remove
        assertEquals(0, count("const_localpro", "select * from mywordstock where wordstock = ?", "rent"));
        assertFalse(fx(() -> SceneWordStockController.instance.stockwordsList.getItems().contains("rent")));
        assertTrue(fx(() -> SceneWordStockController.instance.stockwordsList.getItems().contains("zebra")));
    }

    @Test
    void closingTheSearchReturnsToTheBookItCameFrom() throws Exception {
        click(pc.searchBtn);
        search("market");
        click(pc.searchBtn);
        assertTrue(fx(() -> pc.cashRadio.isSelected())); // the shift-click subtotal reads it
        assertEquals(1, pc.kind);

        click(pc.bankRadio);
        click(pc.searchBtn);
        search("market");
        click(pc.searchBtn);
        assertTrue(fx(() -> pc.bankRadio.isSelected()));
        assertEquals(2, pc.kind);
    }

    @Test
    void notBoxFindsTheOtherRowsAndUntickedClearKeepsEarlierResults() throws Exception {
        click(pc.searchBtn);
        press(pc.notCbx);
        search("market");
        assertEquals(mids(rent), shown());
        press(pc.notCbx);
        click(pc.searchBtn);

        click(pc.searchBtn); // reopened: the results go to mydaily02 again
        search("rice");
        assertEquals(mids(rice), shown());
        click(pc.searchBtn);
        click(pc.searchBtn);
        press(pc.clearCbx);
        search("vegetables");
        assertEquals(mids(rice, veg), shown());
    }

    // ---- L8 ----

    @Test
    void codeFieldsFilterTheSearch() throws Exception {
        click(pc.searchBtn);
        type(pc.itemCode, "01");
        type(pc.breakdownCode, "0101");
        type(pc.sellerCode, "0101");
        search("market");
        assertEquals(mids(rice), shown());
    }

    @Test
    void combosSetTheCodesAndNarrowEachOther() throws Exception {
        click(pc.JpRadio); // first-run seeding stores no Chinese seller names, so a Chinese list would be empty
        click(pc.searchBtn);
        pick(pc.itemCombo, 0); // the first item, code 01
        assertEquals("01", fx(() -> pc.itemCode.getText()));
        assertEquals(3, fx(() -> pc.breakdownCombo.getItems().stream().filter(s -> s != null && !s.equals("")).count()));
        pick(pc.breakdownCombo, 1);
        assertEquals("0102", fx(() -> pc.breakdownCode.getText()));
        pick(pc.sellerCombo, 1);
        assertEquals("0102", fx(() -> pc.sellerCode.getText()));
        search("market");
        assertEquals(mids(veg), shown());
    }

    void pick(ComboBox<?> combo, int i) throws Exception {
        fxRun(() -> combo.getSelectionModel().select(i));
    }

    // ---- L10 ----

    @Test
    void clickSelectsAndShiftClickSumsTheCashRows() throws Exception {
        select(9, index(rice));
        click(pc.tableView);
        assertEquals(String.valueOf(rice), fx(() -> pc.selStored.getText()));

        select(9, index(rice), index(rent), index(veg));
        mouse(pc.tableView, MouseButton.PRIMARY, 1, true, false);
        assertEquals("82,200 (3) ", fx(() -> pc.subTotalLbl.getText()));
        assertTrue(fx(() -> pc.subTotalLbl.isVisible()));
    }

    @Test
    void altClickHandsTheLinkInTheRemarkToTheBrowser() throws Exception {
        List<String> opened = new ArrayList<>();
        pc.webhome = new GotoWebHome() {
            @Override
            public void transLogin(String url) {
                opened.add(url);
            }
        };
        select(15, index(rice));
        mouse(pc.tableView, MouseButton.PRIMARY, 1, false, true);
        select(15, index(rent));
        mouse(pc.tableView, MouseButton.PRIMARY, 1, false, true);
        assertEquals(List.of("https://example.com/rent.html"), opened);
    }

    @Test
    void doubleClickShowsTheImageAndTheRemark() throws Exception {
        File image = new File(PBank.myplace + "/" + MONTH.substring(0, 4) + "/" + MONTH.substring(4) + "/veg.png");
        image.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);

        select(5, index(veg));
        doubleClick(pc.tableView);
        assertTrue(fx(() -> SceneImageReg.stage9.isShowing()));
        assertEquals("veg.png", fx(() -> SceneImageRegController.instance.imageLbl.getText()));
        assertEquals(image.toURI().toString(), fx(() -> SceneImageRegController.instance.imageView.getImage().getUrl()));

        select(15, index(rent));
        doubleClick(pc.tableView);
        assertTrue(fx(() -> SceneRemarkDisp.stage19.isShowing()));
        assertEquals("rent, see 'https://example.com/rent.html' for the contract",
                fx(() -> SceneRemarkDispController.instance.remarkArea.getText()));
        assertFalse(fx(() -> SceneRemarkDispController.instance.remarkArea.isEditable()));
    }

    @Test
    void imageWindowNeedsAFileNameAndShowsThePlaceholderForAMissingFile() throws Exception {
        new File(PBank.myplace + "/" + MONTH.substring(0, 4) + "/" + MONTH.substring(4) + "/veg.png").delete();
        int windows = fx(() -> Window.getWindows().size());
        select(5, index(rice)); // no image name
        doubleClick(pc.tableView);
        assertEquals(windows, fx(() -> Window.getWindows().size()));

        select(5, index(veg));
        doubleClick(pc.tableView);
        assertTrue(fx(() -> SceneImageReg.stage9.isShowing()));
        assertEquals("veg.png", fx(() -> SceneImageRegController.instance.imageLbl.getText()));
        assertNotNull(fx(() -> SceneImageRegController.instance.imageView.getImage()));
        assertNull(fx(() -> SceneImageRegController.instance.imageView.getImage().getUrl())); // /pic/Siberian.png
    }
}
