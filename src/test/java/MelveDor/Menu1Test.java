package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import MelveDor.ScenePreChild.SceneG1Menu;
import MelveDor.ScenePreChild.ScenePropertyPro;
import MelveDor.ScenePreChild.SceneRegistrationRegularExpenditureReg;
import MelveDor.ScenePreChild.SceneSettingProperty;
import gl.PBank;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

/** Menu 1 (right-click on the home label) and the registration screens it opens: G1.1-G1.4, G1.11. */
class Menu1Test extends FxTest {
    static final String CONST = "const_localpro";

    @BeforeEach
    void behindTheCheck() throws Exception {
        dropDatabases();
        writeSecurityFile();
        startBehindTheCheck();
    }

    /** Right-click on the home label, then a click on the menu entry textmNN. */
    static void menu(String entry) throws Exception {
        rightClick(PrimaryController.instance.homeLbl);
        click((Node) get(SceneG1MenuController.instance, entry));
        settle(100);
    }

    /** The regular-expenditure controller keeps no instance: its controls are found by fx:id. */
    @SuppressWarnings("unchecked")
    static <T extends Node> T regular(String id) throws Exception {
        return (T) fx(() -> SceneRegistrationRegularExpenditureReg.stage13.getScene().lookup("#" + id));
    }

    static String securityFile() throws Exception {
        return Files.readString(HOME.resolve(MyApp.securityName));
    }

    // ---- one test per job ----

    @Test
    void settingsAreSavedToTheSecurityFile() throws Exception {            // G1.1
        menu("textm00");
        SceneSettingPropertyController s = SceneSettingPropertyController.instance;
        type(s.textg09, "CashBook2");
        press(s.checkBox14);
        click(s.okBtn);
        assertTrue(securityFile().contains("<PdfCashFileName>CashBook2</PdfCashFileName>"));
        assertTrue(securityFile().contains("<RecordSort>false</RecordSort>"));
        menu("textm00");
        assertEquals("CashBook2", SceneSettingPropertyController.instance.textg09.getText());
        assertFalse(SceneSettingPropertyController.instance.checkBox14.isSelected());
    }

    /** In the open item window: item 01's second breakdown and second seller, typed and saved. */
    static void savesABreakdownAndASellerOfItem01() throws Exception {
        click(SceneItemRegController.instance.textf00);
        click(SceneItemRegController.instance.breakDownBoardBtn);
        fxRun(() -> SceneBreakDownRegController.instance.textf01.setText("Snacks"));
        click(SceneBreakDownRegController.instance.okBtn);
        assertEquals(1, count(CONST, "select * from mybreakdown where itindex='0102' and itname='Snacks'"));
        click(SceneItemRegController.instance.sellerBoardBtn);
        fxRun(() -> SceneSellerRegController.instance.textf01.setText("Cosmos2"));
        click(SceneSellerRegController.instance.okBtn);
        assertEquals(1, count(CONST, "select * from mysellers where seindex='0102' and sename='Cosmos2'"));
    }

    @Test
    void itemsBreakdownsAndSellersAreSaved() throws Exception {            // G1.2
        menu("textm01");
        SceneItemRegController items = SceneItemRegController.instance;
        fxRun(() -> items.textf04.setText("Hobby"));
        click(items.okBtn);
        assertEquals(1, count(CONST, "select * from myitem where itindex='05' and itname='Hobby'"));
        menu("textm01");
        assertEquals("Hobby", SceneItemRegController.instance.textf04.getText());

        savesABreakdownAndASellerOfItem01();
        // the sellers of other items stay as they were
        assertEquals(1, count(CONST, "select * from mysellers where seindex='0201' and sename='ドラッグストア'"));
        click(SceneItemRegController.instance.sellerBoardBtn);
        assertEquals("Cosmos2", SceneSellerRegController.instance.textf01.getText());
    }

    @Test
    void breakdownsAndSellersAfterAGapInTheirCodesKeepTheirRows() throws Exception {   // G1.2
        try (Connection c = db(CONST); Statement st = c.createStatement()) {
            st.executeUpdate("delete from mybreakdown where itindex='0101'");
            st.executeUpdate("delete from mysellers where seindex='0101'");
        }
        menu("textm01");
        savesABreakdownAndASellerOfItem01();
    }

    @Test
    void meansOfPaymentAreSaved() throws Exception {                       // G1.3
        menu("textm02");
        ScenePaybyRegController payby = ScenePaybyRegController.instance;

        click(payby.textf00);                                              // cash
        SceneCashRegController cash = SceneCashRegController.instance;
        press(cash.detailBox);
        fxRun(() -> cash.restf00.setText("1200"));
        click(cash.okBtn);
        assertEquals(1, count(CONST, "select * from paytbl01 where paytindex='0101' and payinitial='1200'"));

        click(payby.textf01);                                              // prepaid
        type(ScenePrepaidRegController.instance.textf00, "Suica");
        click(ScenePrepaidRegController.instance.okBtn);
        assertEquals(1, count(CONST, "select * from paytbl02 where paytindex='0201' and paytname='Suica'"));

        click(payby.textf02);                                              // bank accounts
        type(SceneBankRegController.instance.textf01, "Town bank");
        click(SceneBankRegController.instance.okBtn);
        assertEquals(1, count(CONST, "select * from paytbl03 where paytindex='0302' and paytname='Town bank'"));
        assertEquals(1, count(CONST, "select * from mybreakdown where itindex='2802' and itname='Town bank'"));

        click(payby.textf03);                                              // credit cards
        type(SceneCreditRegController.instance.paydayf00, "26");
        click(SceneCreditRegController.instance.okBtn);
        assertEquals(1, count(CONST, "select * from paytbl04 where paytindex='0401' and paytold02='26'"));

        click(payby.textf04);                                              // other
        type(SceneOtherPaymentRegController.instance.textf00, "Coupon");
        click(SceneOtherPaymentRegController.instance.okBtn);
        assertEquals(1, count(CONST, "select * from paytbl05 where paytindex='0501' and paytname='Coupon'"));

        click(payby.textf02);
        assertEquals("Town bank", SceneBankRegController.instance.textf01.getText());
        click(payby.textf03);
        assertEquals("26", SceneCreditRegController.instance.paydayf00.getText());
    }

    @Test
    void regularExpendituresAreSaved() throws Exception {                  // G1.4
        menu("textm03");
        type(regular("paymentf00"), "9000");
        type(regular("remarksf00"), "Power");
        click(regular("okBtn"));
        assertEquals(1, count(CONST, "select * from paytbl06 where paytindex='0301' and payment='9000' and remarks='Power'"));
        menu("textm03");
        assertEquals("9000", Menu1Test.<TextField>regular("paymentf00").getText());
    }

    @Test
    void producerSettingsOpenFromTheSettingsScreen() throws Exception {   // G1.11
        menu("textm00");
        String settingsTitle = fx(() -> SceneSettingProperty.stage20.getTitle());
        press(SceneSettingPropertyController.instance.checkBox00);
        assertTrue(fx(() -> ScenePropertyPro.stage25.isShowing()));
        ScenePropertyProController p = ScenePropertyProController.instance;
        click(p.genreLbl);                                             // relabels its own window only
        assertEquals(settingsTitle, fx(() -> SceneSettingProperty.stage20.getTitle()));
        type(p.textg10, "BankBook2");
        press(p.checkBox13);                                            // flags 12-16 are taken on OK too
        click(p.okBtn);
        assertTrue(securityFile().contains("<PdfBankFileName>BankBook2</PdfBankFileName>"));
        assertTrue(securityFile().contains("<inhibit>true</inhibit>"));
    }

    // ---- faults the jobs rest on ----

    @Test
    void notSelectedInACodeComboKeepsTheScreenOpenable() throws Exception {
        menu("textm03");
        ComboBox<?> item = regular("itemCombo00");
        fxRun(() -> item.getSelectionModel().select(0));              // 未選択
        click(regular("okBtn"));
        menu("textm03");                                                // the stored code must load again
        assertEquals(0, Integer.parseInt(Menu1Test.<TextField>regular("itemf00").getText()));

        menu("textm02");
        click(ScenePaybyRegController.instance.textf03);
        fxRun(() -> SceneCreditRegController.instance.bankCombo00.getSelectionModel().select(0));
        click(SceneCreditRegController.instance.okBtn);
        click(ScenePaybyRegController.instance.textf03);
        assertEquals(0, Integer.parseInt(SceneCreditRegController.instance.accounf00.getText()));
    }

    @Test
    void settingsRefuseAnUnknownTableAndSaveOnlyOverAnExistingFile() throws Exception {
        menu("textm00");
        SceneSettingPropertyController s = SceneSettingPropertyController.instance;
        type(s.textg05, "nosuchtable");
        assertEquals("mydaily", s.textg05.getText());
        assertTrue(PrimaryController.instance.guideMes.getText().contains("テーブル名が間違っています。"));
        Files.delete(HOME.resolve(MyApp.securityName));
        click(s.okBtn);                                                // beeps and stays open
        assertFalse(Files.exists(HOME.resolve(MyApp.securityName)));
        assertTrue(fx(() -> SceneSettingProperty.stage20.isShowing()));
    }

    @Test
    void menuEntriesAreRefusedUnderSecurityOrWithoutTrial() throws Exception {
        PBank.securityDisplay = true;
        try {
            menu("textm00");
            menu("textm02");
            assertFalse(fx(() -> SceneSettingProperty.stage20 != null && SceneSettingProperty.stage20.isShowing()));
            assertEquals(2, PrimaryController.instance.guideMes.getText().split(new gl.MBank().mesCannotDisplay[PBank.genre], -1).length - 1);
        } finally {
            PBank.securityDisplay = false;
        }
        PBank.restTrial = 0;
        SceneItemRegController before = SceneItemRegController.instance;
        menu("textm01");
        assertSame(before, SceneItemRegController.instance);
        assertFalse(fx(() -> SceneG1Menu.stage16.isShowing()));        // every entry closes the menu
    }
}
