package MelveDor;
import MelveDor.ScenePreChild.SceneWordStock;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.ThisMonth;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {

    public static PrimaryController instance;
    public static boolean alivef = true; // 生存チェック
    public Integer irowCounts = 0;

    @FXML
    public RadioButton JpRadio;
    @FXML
    public RadioButton EnRadio;
    @FXML
    public RadioButton CnRadio;

    @FXML
    public Label duplicateLbl;

    /**
     * The same X is used in both the search and the normal layout.
     */
    private int numShiftLbl = 28; // guideIndex の X 位置

    @FXML
    public DatePicker datePicker;
    
    @FXML
    public TextField daylessTft;

    @FXML
    public Label userTableLabl;
    public static String userTableIn = null;
    public static String userTableOut = null;

    @FXML
    public Pane pane1;

    @FXML
    public CheckBox notCbx;
    @FXML
    public CheckBox clearCbx;

    @FXML
    public Label userIDLbl;
    @FXML
    public Label userPassLbl;
    @FXML
    public Label nickNameLbl;
    @FXML
    public Label oneTimePassLbl;

    @FXML
    public Label searchLbl;

    @FXML
    public TextField userIDfTf;
    @FXML
    public TextField userPassfTf;
    @FXML
    public TextField nickNamefTf;
    @FXML
    public TextField oneTimePassfTf;

    @FXML
    public TextField searchfTf;

    @FXML
    public ComboBox itemCombo;
    
    @FXML
    public ComboBox breakdownCombo;

    @FXML
    public ComboBox sellerCombo;
    private boolean searchflag = false;

    @FXML
    public TextField itemCode;

    @FXML
    public TextField breakdownCode;

    @FXML
    public TextField sellerCode;

    public String searchf = null;

    @FXML
    public Label pageLbl;

    @FXML
    public CheckBox XmlCheckBox;
    @FXML
    public TextArea guideMes;

    @FXML
    public Label rowCounts;

    @FXML
    public Label rowCounts2;

    @FXML
    public Label selStored;

    @FXML
    public Label thisMonth;

    @FXML
    public Label thisMonthCron;

    public String strthisMonth;
    public static String strthisMonthSearchSav = null;
    public static int gimonth = 0;
    public static int giyear = 0;

    @FXML
    public TextField guideIndex;

    @FXML
    public TableView<Contents> tableView;

    @FXML
    public Label subTotalLbl;

    public static String itemcode = "00";
    private static String sellercode = "0000";
    public static String breakdowncode = "0000";

    /* Switching language */
    private final String[] str_searchLbl = {"検索", "search", "搜索"};

    /**
     * Indexed by PBank.genre: 0 Japanese, 1 English, 2 Chinese.
     */
    private final String[] str_cashRadio = {"現金", "cash", "现金"};
    private final String[] str_rawRadio = {"生", "raw", "生的"};

    private final String[] str_itemCombo_promp = {"項目選択", "item selection", "项目选择"};
    private final String[] str_sellerCombo_promp = {"販売店選択", "sellor selection", "店铺选择"};
    private final String[] str_breakdownCombo_promp = {"内訳選択", "breakdown selection", "细分选择"};

    @FXML
    public RadioButton cashRadio;

    @FXML
    public RadioButton bankRadio;
    @FXML
    public RadioButton rawRadio;
    @FXML
    public ComboBox bankComb;
    public int kind = 1;
    /**
     * -1 means no kind is saved for the search panel.
     */
    private int kindSearchSav = -1;

    @FXML
    public TextField userId;
    @FXML
    public PasswordField dbPass;
    private String realuserId = null;
    private String realdbPass = null;

    @FXML
    public Button insertBtn;

    public static String fileSeparator = null;
    public static Msgf1 mf1 = new Msgf1();

    NewDBUtils NDBU = new NewDBUtils();
    static PlayWav snd = new PlayWav();
    MyDaily MD = new MyDaily();

    MBank mbank = new MBank();

    CreatePayConfigF cpcf = new CreatePayConfigF("PaymasterProSecurity.xml");

    ThisMonth TM = new ThisMonth();

    private void xmlImportFinished(WorkerStateEvent event) {

        // Releases the binding so the label keeps its last text and can be set directly again.
        duplicateLbl.textProperty().unbind();

        if (PBank.getXmlImportStat) {

            irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            // The stored count is shown only when positive. rowCounts2 is always updated.
            if (irowCounts > 0) {

                rowCounts.setText(String.valueOf(irowCounts));
            }
            irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            rowCounts2.setText(String.valueOf(irowCounts));

            strthisMonth = TM.getMonth();
            if (daylessTft.getText() != null && !daylessTft.getText().equals("00") && !daylessTft.getText().equals("")) {

                // A day of "00" or an empty field keeps the month from TM. Otherwise the text is
                // appended after "yyyyMM", so strthisMonth must have at least 6 characters.
                strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
            }
            // This label uses fileSeparator between the parts, while the first-row override below
            // uses "/".
            thisMonth.setText(strthisMonth.substring(0, 4) + fileSeparator + strthisMonth.substring(4, 6) + fileSeparator);

            // 先頭行の日付で表示月を合わせる
            if (tableView.getItems().size() > 0) {
                // Dates are expected as "yyyy/MM/dd..." and become "yyyyMMdd..." once slashes are
                // removed and "%20" is turned back into a space. At least 8 characters are needed
                // for substring(6, 8).
                String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ");
                thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
                thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));
            }

            // Year and month come from strthisMonth, not from the first-row date that may have
            // just replaced the label.
            String stryear = strthisMonth.substring(0, 4);
            String strmonth = strthisMonth.substring(4, 6);
            int gimonth = Integer.parseInt(strmonth);
            int giyear = Integer.parseInt(stryear);
            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);

            // Only options 0 and 1 write a result line; any other value logs nothing.
            if (PBank.getXmlImportOpt == 0) {
                guideMes.appendText(SelectC9[PBank.genre] + mbank.NormalEnd[PBank.genre] + "\n");

            } else if (PBank.getXmlImportOpt == 1) {
                guideMes.appendText(SelectC12[PBank.genre] + mbank.NormalEnd[PBank.genre] + "\n");
            }
            instance.duplicateLbl.setVisible(false);
            PBank.transflag4 = false;

        } else {
            if (PBank.getXmlImportOpt == 0) {
                guideMes.appendText(SelectC9[PBank.genre] + mbank.AbnormalEnd[PBank.genre] + "\n");
            } else if (PBank.getXmlImportOpt == 1) {
                guideMes.appendText(SelectC12[PBank.genre] + mbank.AbnormalEnd[PBank.genre] + "\n");
            }
            snd.playWav("/media/chord.wav");
            System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L") + ": chord.wav => getXmlImport")));
        }

    }

    private void datePickerChanged(ActionEvent event) {

        // LocalDate.toString gives "yyyy-MM-dd", so substring(0, 8) leaves "yyyy/MM/". A date must
        // already be picked, since getValue() is dereferenced.
        String selectedDate = datePicker.getValue().toString().replace("-", "/");

        thisMonth.setText(selectedDate.substring(0, 8));

        // 先頭行の日付で表示月を合わせる
        if (tableView.getItems().size() > 0) {
            String mdateTo3 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ");
            thisMonth.setText(mdateTo3.substring(0, 4) + "/" + mdateTo3.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText() + mdateTo3.substring(6, 8));
        }

        // The month here comes from the picker even when the label was just replaced by the first
        // row.
        strthisMonth = datePicker.getValue().toString().replace("-", "").substring(0, 6);
        if (daylessTft.getText() != null && !daylessTft.getText().equals("00") && !daylessTft.getText().equals("")) {

            strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
        }
        // 1ページ目に戻す
        pageLbl.setText("1");
        // Without a network check the labels change but the table is not reloaded.
        if (PBank.is_Network_checkable) {
            realDisplay(mf1.selfLine("datePicker: "), strthisMonth);
        }
    }

    private void finalOperationClicked(MouseEvent event) {

        finalOperation(event);
    }

    private void sellerCodeKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER) {

            // ENTER commits the field and marks it green. ESCAPE sets the code to "", not to the
            // defaults restored by the search toggle.
            sellercode = sellerCode.getText();
            sellerCode.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {
            sellercode = "";
        }
    }

    private void breakdownCodeKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER) {

            breakdowncode = breakdownCode.getText();
            breakdownCode.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {
            breakdowncode = "";
        }
    }

    private void itemCodeKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER) {

            itemcode = itemCode.getText();
            itemCode.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {
            itemcode = "";
        }
    }

    // 検索パネルの表示切り替え
    private void searchLblClicked(MouseEvent event) {

        // The codes go back to their defaults on every toggle, whether opening or closing.
        itemcode = "00";
        breakdowncode = "0000";
        sellercode = "0000";

        searchflag = true;

        if (PBank.genre == 0) {

            itemCombo.setPromptText(str_itemCombo_promp[1]);
            sellerCombo.setPromptText(str_sellerCombo_promp[1]);
            breakdownCombo.setPromptText(str_breakdownCombo_promp[1]);
            callComboData();
        } else if (PBank.genre == 1) {

            itemCombo.setPromptText(str_itemCombo_promp[2]);
            sellerCombo.setPromptText(str_sellerCombo_promp[2]);
            breakdownCombo.setPromptText(str_breakdownCombo_promp[2]);
            callComboData();
        } else if (PBank.genre == 2) {

            itemCombo.setPromptText(str_itemCombo_promp[0]);
            sellerCombo.setPromptText(str_sellerCombo_promp[0]);
            breakdownCombo.setPromptText(str_breakdownCombo_promp[0]);
            callComboData();
        }

        // These genre-indexed prompts are the ones that remain. PBank.genre must be 0..2 to index
        // these arrays.
        itemCombo.setPromptText(str_itemCombo_promp[PBank.genre]);
        sellerCombo.setPromptText(str_sellerCombo_promp[PBank.genre]);
        breakdownCombo.setPromptText(str_breakdownCombo_promp[PBank.genre]);

        callComboData();

        // The panel's visibility decides the direction: open the search panel or restore the
        // normal view.
        if (!pane1.isVisible()) {

            // -1 means nothing is saved yet. Saving only then keeps the pre-search kind, because
            // kind is set to 0 below while the panel is open.
            if (kindSearchSav == -1) {
                kindSearchSav = kind;
            }
            // Stores the month as digits only, e.g. "yyyy/MM/" becomes "yyyyMM". The closing
            // branch reads it back with substring(0, 6) and then nulls it, so closing requires an
            // earlier open; otherwise it throws.
            strthisMonthSearchSav = thisMonth.getText().replace("/", ""); // 検索前の月を保存

            JpRadio.setDisable(true);
            EnRadio.setDisable(true);
            CnRadio.setDisable(true);

            oneTimePassLbl.setVisible(false);
            oneTimePassfTf.setVisible(false);

            userIDLbl.setVisible(false);
            userIDfTf.setVisible(false);

            userPassLbl.setVisible(false);
            userPassfTf.setVisible(false);

            nickNameLbl.setVisible(false);
            nickNamefTf.setVisible(false);

            pane1.setVisible(true);

            notCbx.setVisible(true);
            clearCbx.setVisible(true);

            searchfTf.setVisible(true);
            searchLbl.setVisible(true);
            itemCombo.setVisible(true);
            breakdownCombo.setVisible(true);
            sellerCombo.setVisible(true);

            itemCode.setVisible(true);
            breakdownCode.setVisible(true);
            sellerCode.setVisible(true);
            itemCode.setText(itemcode);
            breakdownCode.setText(breakdowncode);
            sellerCode.setText(sellercode);

            PBank.is_pane1isVisible = true;

            // In genres 0 and 2 the guideIndex row sits between the panel and the table, so the
            // table moves 25 lower (130 instead of 105).
            if (PBank.genre == 0 || PBank.genre == 2) {

                pane1.setVisible(true);
                pane1.setLayoutY(80.0);
                guideIndex.setLayoutY(105.0);
                guideIndex.setLayoutX(numShiftLbl);
                tableView.setLayoutY(130.0);
            } else {
                pane1.setVisible(true);
                pane1.setLayoutY(80.0);
                tableView.setLayoutY(105.0);
            }

            userTableIn = NewDBUtils.userTablename;
            userTableOut = NewDBUtils.userTablenameInit[2];

            // A missing search table is created. A failed create is only logged, and opening
            // continues.
            boolean stat = NDBU.checkExistTable(PBank.dbServer, NewDBUtils.userDatabasename, userTableOut);
            if (!stat) {
                stat = MD.createMydailyTable(userTableOut);
                if (!stat) {
                    System.out.println(Msgf1.print(alivef, String.format("stat=%s", stat)));
                }
            }

            kind = 0;
            searchf = "";
            searchfTf.setText(searchf);

            new SceneWordStock(MyApp.mystage);

        } else {
            JpRadio.setDisable(false);
            EnRadio.setDisable(false);
            CnRadio.setDisable(false);

            searchflag = false;

            pane1.setVisible(false);

            sellerCombo.setVisible(false);
            itemCombo.setVisible(false);
            breakdownCombo.setVisible(false);
            itemCode.setVisible(false);
            breakdownCode.setVisible(false);
            sellerCode.setVisible(false);

            oneTimePassLbl.setVisible(true);
            oneTimePassfTf.setVisible(true);

            userIDLbl.setVisible(true);
            userIDfTf.setVisible(true);

            userPassLbl.setVisible(true);
            userPassfTf.setVisible(true);

            nickNameLbl.setVisible(true);
            nickNamefTf.setVisible(true);

            PBank.is_pane1isVisible = false;

            // Mirrors the open layout, each element 25 higher. guideIndex is re-enabled and shown,
            // since other handlers may hide it.
            if (PBank.genre != 0 && PBank.genre != 2) {
                tableView.setLayoutY(80.0);
            } else {
                guideIndex.setLayoutY(80.0);
                guideIndex.setLayoutX(numShiftLbl);
                if (guideIndex.isDisable()) {
                    guideIndex.setDisable(false);
                }
                if (!guideIndex.isVisible()) {
                    guideIndex.setVisible(true);
                }

                tableView.setLayoutY(105.0);
            }

            // Restores the kind saved on open and resets the -1 sentinel. Only 0, 1 and 2 re-run a
            // list body; kind 0 also unticks XmlCheckBox.
            kind = kindSearchSav;
            kindSearchSav = -1;

            if (kind == 1) {
                cashRadioSelecteBody();
            } else if (kind == 2) {
                bankRadioBody();
            } else if (kind == 0) {
                rawRadioBodyAll();
                XmlCheckBox.setSelected(false);
            }

            // userTableの元に戻す
            NewDBUtils.userTablename = NewDBUtils.userTablenameInit[0];
            userTableLabl.setText(NewDBUtils.userTablename);

            irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            rowCounts.setText(String.valueOf(irowCounts));

            // 保存しておいた月に戻す
            strthisMonth = strthisMonthSearchSav;
            // The saved month must be "yyyyMM" or longer.
            thisMonth.setText(strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6) + "/");
            strthisMonthSearchSav = null;

            String stryear = strthisMonth.substring(0, 4);
            String strmonth = strthisMonth.substring(4, 6);
            selStored.setText("");

            // Unlike the local variables in xmlImportFinished, this assigns the static giyear and
            // gimonth.
            giyear = Integer.parseInt(stryear);
            gimonth = Integer.parseInt(strmonth);

            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);

            // Closes the word stock window opened when the panel was shown, if it is still open.
            if (SceneWordStockController.instance != null) {
                SceneWordStockController.instance.exitBtnClicked();
            }

        }

        searchLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
        // 検索ラベルを言語に合わせる
        searchLbl.setText(str_searchLbl[PBank.genre]);
        searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre])); // ツールチップ
    }

    private void dbPassKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER)
        {
            realdbPass = dbPass.getText();
            PBank.dbPassword = realdbPass;
            dbPass.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); // 緑
        } else if (event.getCode() == KeyCode.ESCAPE) {

            realdbPass = "";
        }

        // This check sits outside the ENTER branch, so once both values are set, every key release
        // in this field rewrites the config file, not just ENTER. ESCAPE clears only the local
        // copy; PBank.dbPassword keeps its last committed value. The server falls back to
        // "localhost" when PBank.dbServer is null or empty. Email, password and nickname are
        // passed as null.
        if ((realdbPass != null && !realdbPass.equals("")) && (realuserId != null && !realuserId.equals(""))) {

            PBank.dbUser = realuserId;
            PBank.dbPassword = realdbPass;

            String wdefaultServer = "localhost";
            if (PBank.dbServer != null && !PBank.dbServer.equals("")) {
                wdefaultServer = PBank.dbServer;

            }
            String password = null;
            String email = null;
            String nickname = null;
            cpcf.createPassFile(PBank.dbUser, PBank.dbPassword, wdefaultServer, email, password, nickname);

        }
    }

    private void dbPassFieldClicked(MouseEvent event) {

        dbPassClicked(event);
    }

    private void userIdKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER)
        {
            realuserId = userId.getText();

            PBank.dbUser = realuserId;
            userId.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {

            realuserId = "";
        }

        // As in dbPassKeyReleased, any key release rewrites the config file once both the user id
        // and the password are non-empty. This path also reveals insertBtn, so the button appears
        // only after both have been entered.
        if ((realdbPass != null && !realdbPass.equals("")) && (realuserId != null && !realuserId.equals(""))) {

            PBank.dbUser = realuserId;
            PBank.dbPassword = realdbPass;

            String wdefaultServer = "localhost";
            if (PBank.dbServer != null && !PBank.dbServer.equals("")) {
                wdefaultServer = PBank.dbServer;

            }
            String password = null;
            String email = null;
            String nickname = null;
            cpcf.createPassFile(PBank.dbUser, PBank.dbPassword, wdefaultServer, email, password, nickname);

            insertBtn.setVisible(true);

        }
    }

    private void userIdFieldClicked(MouseEvent event) {

        userIdClicked(event);
    }

    private void rawRadioClicked(MouseEvent event) {

        // Only the primary button switches the list.
        if (event.getButton().equals(MouseButton.PRIMARY)) {
            rawRadio.setSelected(true);

            rawRadioBodyAll();
        }
    }

    private void bankRadioClicked(MouseEvent event) {

        if (event.getButton().equals(MouseButton.PRIMARY)) {
            bankRadio.setSelected(true);

            // bankRadio の代わりに bankComb を表示する
            bankRadio.setVisible(false);

            // The bank radio is swapped for the combo in the same row. Cash shrinks to "C" at 277
            // + 36 = 313, the combo spans 315 + 109 = 424, and raw "R" starts at 426, ending at
            // 462.
            bankComb.setLayoutX(315);
            bankComb.setLayoutY(57);
            bankComb.setPrefWidth(109);
            bankComb.setPrefHeight(23);
            bankComb.setVisible(true);

            cashRadio.setLayoutX(277);
            cashRadio.setLayoutY(57);     // cashRadio
            cashRadio.setPrefWidth(36);
            cashRadio.setPrefHeight(23);
            cashRadio.setText("C");

            rawRadio.setLayoutX(426);
            rawRadio.setLayoutY(57);     // rawRadio
            rawRadio.setPrefWidth(36);
            rawRadio.setPrefHeight(23);
            rawRadio.setText("R");

            bankRadioBody();
        }
    }

    private void cashRadioClicked(MouseEvent event) {

        if (event.getButton().equals(MouseButton.PRIMARY)) {

            cashRadio.setSelected(true);

            strthisMonth = thisMonth.getText().replace("/", "");

            subTotalLbl.setVisible(false);
            guideIndex.setVisible(true);

            kind = 1;
            // Always true here because of setSelected(true) above.
            if (cashRadio.isSelected()) {

                if (!bankRadio.isVisible()) {
                    bankRadio.setVisible(true);
                    bankComb.setVisible(false);
                }

                cashRadio.setText(str_cashRadio[PBank.genre]);
                // Undoes the bank layout. Cash ends at 277 + 58 = 335 and raw at 403 + 59 = 462,
                // the same right edge as in the bank layout.
                cashRadio.setLayoutX(277);
                cashRadio.setLayoutY(57);     // cashRadio
                cashRadio.setPrefWidth(58);
                cashRadio.setPrefHeight(23);

                rawRadio.setText(str_rawRadio[PBank.genre]);
                rawRadio.setLayoutX(403);
                rawRadio.setLayoutY(57);     // rawRadio
                rawRadio.setPrefWidth(59);
                rawRadio.setPrefHeight(23);

                cashRadioSelecte(event);
            }

            // 先頭行の日付で表示月を合わせる
            if (tableView.getItems().size() > 0) {
                // After a reload the first row's date replaces the month, and strthisMonth is
                // resynced to its "yyyyMM" digits.
                String mdateTo = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ");
                thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6) + "/");
                thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6, 8));
                strthisMonth = thisMonth.getText().replace("/", "");
            }
        }
    }

    private void insertButtonMouseClicked(MouseEvent event) {
        insertBtnClicked(event);
    }

    private void tableViewMouseClicked(MouseEvent event) {

        tableViewClicked(event);
    }

    private void creditFilterLblMouseClicked(MouseEvent event) {
        creditFilterLblClicked(event);
    }

    private void xmlCheckBoxMouseClicked(MouseEvent event) {
        XmlCheckBoxClicked(event);
    }

    private void printButtonMouseClicked(MouseEvent event) {
        printBtnClicked(event);
    }

}
