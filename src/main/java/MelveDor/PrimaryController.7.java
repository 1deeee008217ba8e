package MelveDor;
import MelveDor.child.GetDbContents;
import MelveDor.child.MyDaily;

import gl.MBank;
import gl.PBank;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.ThisMonth;

import model.Contents;

/**
 * JavaFX controller for the ledger screen. It switches between the cash and raw views and steps
 * the displayed month backwards. Month and row state live in static fields shared across
 * instances.
 */
public class PrimaryController extends AnchorPane implements Initializable {

    public Integer irowCounts2 = 0;
    /**
     * X position of guideIndex in genres 0 and 2.
     */
    private int numShiftLbl = 28;
    @FXML
    public TextField daylessTft;
    @FXML
    public Pane pane1;
    @FXML
    public CheckBox notCbx;
    @FXML
    public CheckBox clearCbx;
    @FXML
    public Label userIDLbl, userPassLbl, nickNameLbl, oneTimePassLbl, searchLbl;
    @FXML
    public TextField userIDfTf, userPassfTf, nickNamefTf, oneTimePassfTf,
            searchfTf;
    @FXML
    public ComboBox itemCombo, breakdownCombo, sellerCombo;
    @FXML
    public TextField itemCode;
    @FXML
    public TextField breakdownCode;
    @FXML
    public TextField sellerCode;
    @FXML
    public Button atoBtn, sakiBtn;
    @FXML
    public Label pageLbl, creditMap;
    @FXML
    public CheckBox XmlCheckBox;
    @FXML
    public Button printBtn;
    @FXML
    public CheckBox creditFilterLbl;
    @FXML
    public TextArea guideMes;
    @FXML
    public Label rowCounts2;
    @FXML
    public Label selStored1;
    /**
     * Stored value of the first row of the loaded month, or "0" when nothing is loaded.
     */
    public static String strtoprowCounts = null;
    @FXML
    public Label thisMonth, thisMonthCron;
    public String strthisMonth;
    /**
     * Year and month as integers. lgiyear/lgimonth hold the month that BackToMonth last displayed.
     */
    public static int gimonth = 0, giyear = 0, lgimonth = 0, lgiyear = 0;
    @FXML
    public TextField guideIndex;
    @FXML
    public TableView<Contents> tableView;
    @FXML
    public TableColumn<Contents, String> numberfCol, depositfCol, balancefCol;
    public static ObservableList<Contents> datasets = FXCollections.observableArrayList();
    public static int NumberOfObtain = 0;
    @FXML
    public Label subTotalLbl;
    /**
     * Default filter codes copied into the code fields whenever pane1 is shown.
     */
    public static String itemcode = "00", breakdowncode = "0000";
    private static String sellercode = "0000";

    private final String[] str_XmlAllCheckBox
            = {"全データ出力", "All data output", "所有数据输出"};
    private final String[] str_cashRadio = {"現金", "cash", "现金"};
    private final String[] str_rawRadio = {"生", "raw", "生的"};
    private final String[] str_creditMap = {"借入金一覧", "List of loans", "贷款清单"};
    @FXML
    public RadioButton cashRadio, bankRadio, rawRadio;
    @FXML
    public ComboBox bankComb;

    public int kind = 1;
    public static Msgf1 mf1 = new Msgf1();
    GetDbContents GDC = new GetDbContents();
    MyDaily MD = new MyDaily();
    MBank mbank = new MBank();
    PBank pbank = new PBank();
    ThisMonth TM = new ThisMonth();

    public void BackToMonth(String line) {

        String mdateTo, stryear, strmonth;

        // "0000" marks "no month chosen yet". It is replaced by the current month from ThisMonth,
        // using only its first six characters (yyyyMM), plus the day field unless that field is
        // "00" or empty.
        if (strthisMonth != null && strthisMonth.equals("0000")) {
            strthisMonth = TM.getMonth();
            strthisMonth = strthisMonth.substring(0, 6);
            if (daylessTft.getText() != null
                    && (!daylessTft.getText().equals("00")
                    && !daylessTft.getText().equals(""))) {
                strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
            }

            thisMonth.setText(strthisMonth.substring(0, 4) + "/"
                    + strthisMonth.substring(4, 6) + "/");
            if (tableView.getItems().size() > 0) {
                // Row dates are cleaned by dropping "/" and turning "%20" into a space, then cut
                // as yyyyMMdd. For example "2024/03/15" becomes "20240315", which shows as
                // "2024/03/" with "2024/03/15" in the cron label. Dates shorter than eight
                // characters throw here.
                mdateTo = tableView.getSelectionModel().getTableView()
                        .getItems().get(0).getDatef().replace("/", "")
                        .replace("%20", " ");
                thisMonth.setText(mdateTo.substring(0, 4) + "/"
                        + mdateTo.substring(4, 6) + "/");
                thisMonthCron.setText(thisMonth.getText()
                        + mdateTo.substring(6, 8));
            }
            PBank.yearnow = strthisMonth.substring(0, 4);
            PBank.monthnow = strthisMonth.substring(4, 6);
            strthisMonth = thisMonth.getText().substring(0, 4)
                    + thisMonth.getText().substring(5, 7);
            stryear = strthisMonth.substring(0, 4);
            strmonth = strthisMonth.substring(4, 6);
            giyear = Integer.parseInt(stryear);
            gimonth = Integer.parseInt(strmonth);
        }
        int limonth = gimonth;
        int liyear = giyear;
        // Nothing is loaded unless strthisMonth holds at least yyyyMM. Shorter values skip
        // straight to restoring giyear/gimonth.
        if (datasets != null && strthisMonth != null
                && strthisMonth.length() > 5) {
            strtoprowCounts = "0";
            if (strthisMonth != null && !strthisMonth.equals("")
                    && strthisMonth.length() > 5) {
                stryear = strthisMonth.substring(0, 4);
                strmonth = strthisMonth.substring(4, 6);
                gimonth = Integer.parseInt(strmonth);
                giyear = Integer.parseInt(stryear);
                // Step back one month, wrapping across the year boundary, e.g. 202401 becomes
                // 202312.
                if (gimonth > 1) {
                    gimonth--;
                } else {
                    gimonth = 12;
                    giyear--;
                }
                strthisMonth = String.format("%04d", giyear)
                        + String.format("%02d", gimonth);
                thisMonth.setText(String.format("%04d", giyear) + "/"
                        + String.format("%02d", gimonth) + "/");
                // The table still holds the previous month's rows here, so the header takes its
                // year and month from that old first row, not from the month just computed.
                if (tableView.getItems().size() > 0) {
                    mdateTo = tableView.getSelectionModel().getTableView()
                            .getItems().get(0).getDatef().replace("/", "")
                            .replace("%20", " ");
                    thisMonth.setText(mdateTo.substring(0, 4) + "/"
                            + mdateTo.substring(4, 6) + "/");
                    thisMonthCron.setText(thisMonth.getText()
                            + mdateTo.substring(6, 8));
                }
            }
            // The page is reset to -1 before dspPagedata reads it.
            PBank.lastpage = -1;
            datasets.clear();
            datasets = MD.dspPagedata(mf1.selfLine("BackToMonth: "), datasets, strthisMonth, kind, PBank.lastpage);

            // If dspPagedata returns null, a new list is loaded directly through GetDbContents, so
            // the size checks below never see null.
            if (datasets == null) {
                datasets = FXCollections.observableArrayList();
                NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
            }

            if (datasets != null && datasets.size() > 0) {
                tableView.setItems(datasets);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                gimonth = Integer.parseInt(strthisMonth.substring(4, 6));
                giyear = Integer.parseInt(strthisMonth.substring(0, 4));
                reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);

                if ((datasets != null && datasets.size() > 0)) {
                    strtoprowCounts
                            = datasets.get(0).getStoredf();
                    selStored1.setText(strtoprowCounts);
                    irowCounts2 = tableView.getItems().size();
                    rowCounts2.setText(String.valueOf(irowCounts2));
                    // The page label is parsed after removing spaces, so any non-numeric text
                    // throws NumberFormatException. Pages after the first get a different
                    // background colour.
                    if (Integer.parseInt(pageLbl.getText().replace(" ", "")) > 1) {
                        pageLbl.setStyle("-fx-background-color: #F3BA82;");
                    } else {
                        pageLbl.setStyle("-fx-background-color: #98fc98;");
                    }
                }
            } else {
                strtoprowCounts = "0";

                strthisMonth = TM.getMonth();
                strthisMonth = strthisMonth.substring(0, 6);
                if (daylessTft.getText() != null
                        && (!daylessTft.getText().equals("00")
                        && !daylessTft.getText().equals(""))) {
                    strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
                }
                thisMonth.setText(strthisMonth.substring(0, 4) + "/"
                        + strthisMonth.substring(4, 6) + "/");
                if (tableView.getItems().size() > 0) {
                    mdateTo = tableView.getSelectionModel().getTableView()
                            .getItems().get(0).getDatef().replace("/", "")
                            .replace("%20", " ");
                    thisMonth.setText(mdateTo.substring(0, 4) + "/"
                            + mdateTo.substring(4, 6) + "/");
                    thisMonthCron.setText(thisMonth.getText()
                            + mdateTo.substring(6, 8));
                }
                datasets = FXCollections.observableArrayList();
                datasets.clear();
                NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
                PBank.yearnow = strthisMonth.substring(0, 4);
                PBank.monthnow = strthisMonth.substring(4, 6);
                giyear = Integer.parseInt(PBank.yearnow);
                gimonth = Integer.parseInt(PBank.monthnow);
                reDspTableView(mf1.selfLine("BackToMonth: "), giyear, gimonth);
            }
        }
        // The month actually shown is kept in lgiyear/lgimonth, and giyear/gimonth are put back to
        // their values on entry, so callers still see the month they had before this call.
        lgimonth = gimonth;
        lgiyear = giyear;
        gimonth = limonth;
        giyear = liyear;
    }

    public void cashRadioSelecte(MouseEvent event) {
        cashRadioSelecteBody();
    }

    public void cashRadioSelecteBody() {

        XmlCheckBox.setVisible(false);
        printBtn.setVisible(true);
        creditFilterLbl.setVisible(false);
        creditMap.setVisible(false);
        atoBtn.setVisible(true);
        sakiBtn.setVisible(true);
        pageLbl.setVisible(true);

        guideMes.setLayoutX(546);
        guideMes.setPrefWidth(432);
        // A visible pane1 means filter mode: the login fields are hidden and the search and code
        // controls are shown, filled from the static code values. Otherwise the reverse applies,
        // and PBank.is_pane1isVisible records which mode is active.
        if (pane1.isVisible()) {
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

            // Genres 0 and 2 show the guideIndex row at y=105, which pushes the table down to 130.
            // Genre 1 hides guideIndex and puts the table 25 px higher.
            if (PBank.genre == 0 || PBank.genre == 2) {
                pane1.setVisible(true);
                pane1.setLayoutY(80);
                guideIndex.setLayoutY(105);
                guideIndex.setLayoutX(numShiftLbl);
                tableView.setLayoutY(130);
            } else {
                guideIndex.setVisible(false);
                pane1.setVisible(true);
                pane1.setLayoutY(80);
                tableView.setLayoutY(105);
            }
        } else {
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
            if (PBank.genre == 0 || PBank.genre == 2) {
                guideIndex.setLayoutY(80);
                guideIndex.setLayoutX(numShiftLbl);
                if (guideIndex.isDisable()) {
                    guideIndex.setDisable(false);
                }
                if (!guideIndex.isVisible()) {
                    guideIndex.setVisible(true);
                }
                tableView.setLayoutY(105);
            } else {
                tableView.setLayoutY(80);
            }
        }
        // In cash view only the balance column is shown. The deposit and number columns are
        // collapsed to zero width.
        balancefCol.setPrefWidth(75);
        depositfCol.setPrefWidth(0);
        numberfCol.setPrefWidth(0);

        bankComb.setVisible(false);
        String stryear, strmonth;
        // strthisMonth must already hold at least yyyyMM, or substring throws.
        stryear = strthisMonth.substring(0, 4);
        strmonth = strthisMonth.substring(4, 6);
        gimonth = Integer.parseInt(strmonth);

        giyear = Integer.parseInt(stryear);

        // Layout and column widths are already applied before this check, so an unreadable
        // security file or a user who is neither registered nor on trial still gets the cash
        // layout, just with no data loaded.
        if (!PBank.SecuritySaveFile.canRead() || !(PBank.is_ourUser || PBank.is_trial)) {
            return;
        }

        strthisMonth = String.format("%04d", giyear)
                + String.format("%02d", gimonth);
        if (daylessTft.getText() != null
                && (!daylessTft.getText().equals("00")
                && !daylessTft.getText().equals(""))) {
            strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
        }
        thisMonth.setText(String.format("%04d", giyear) + "/"
                + String.format("%02d", gimonth) + "/");
        String mdateTo;
        if (tableView.getItems().size() > 0) {
            mdateTo = tableView.getSelectionModel().getTableView()
                    .getItems().get(0).getDatef()
                    .replace("/", "").replace("%20", " ");
            thisMonth.setText(mdateTo.substring(0, 4) + "/"
                    + mdateTo.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText()
                    + mdateTo.substring(6, 8));
        }
        int climit = 0;
        // The data search runs only while trial days remain (restTrial > 0). datasets is cleared
        // once here and then refilled by each GDC.get call in the loop.
        if (PBank.restTrial > 0 
                && datasets != null) {
            datasets.clear();
            // look back up to twelve months for a month that has data
            for (climit = 0; climit < 12; climit++) {
                NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
                if (datasets.size() > 0) {
                    tableView.setItems(datasets);
                    break;
                }
                if (gimonth > 1) {
                    gimonth--;
                } else {
                    gimonth = 12;
                    giyear--;
                }
                strthisMonth = String.format("%04d", giyear)
                        + String.format("%02d", gimonth);
                thisMonth.setText(strthisMonth.substring(0, 4) + "/"
                        + strthisMonth.substring(4, 6) + "/");
                if (tableView.getItems().size() > 0) {
                    mdateTo = tableView.getSelectionModel().getTableView()
                            .getItems().get(0).getDatef()
                            .replace("/", "").replace("%20", " ");
                    thisMonth.setText(mdateTo.substring(0, 4) + "/"
                            + mdateTo.substring(4, 6) + "/");
                    thisMonthCron.setText(thisMonth.getText()
                            + mdateTo.substring(6, 8));
                }
            }
            if ((datasets != null && datasets.size() > 0)) {
                if (datasets.size() > 0) {
                    strtoprowCounts
                            = datasets.get(0).getStoredf();
                } else {
                    strtoprowCounts = "0";
                }
                selStored1.setText(strtoprowCounts);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                return;
            } else {
                frontBtnClickedStartBody();
                return;
            }
        }
    }

    public void rawRadioBodyAll() {
        // Raw view uses kind 0. kind starts at 1 and is passed to every data loader.
        kind = 0;
        // Turns the header text "yyyy/MM/" into "yyyyMM", e.g. "2024/03/" becomes "202403".
        strthisMonth = thisMonth.getText().replace("/", "");

        subTotalLbl.setVisible(false);
        guideIndex.setVisible(true);
        if (!bankRadio.isVisible()) {
            bankRadio.setVisible(true);
            bankComb.setVisible(false);
        }
        // PBank.genre indexes the three-entry label arrays, so it must be 0, 1 or 2.
        cashRadio.setText(str_cashRadio[PBank.genre]);
        cashRadio.setLayoutX(277);
        cashRadio.setLayoutY(57);
        cashRadio.setPrefWidth(58);
        cashRadio.setPrefHeight(23);

        rawRadio.setText(str_rawRadio[PBank.genre]);
        rawRadio.setLayoutX(402);
        rawRadio.setLayoutY(57);
        rawRadio.setPrefWidth(59);
        rawRadio.setPrefHeight(23);
        rawRadioBody();
        String mdateTo;
        if (tableView.getItems().size() > 0) {
            mdateTo = tableView.getSelectionModel().getTableView()
                    .getItems().get(0).getDatef()
                    .replace("/", "").replace("%20", " ");
            thisMonth.setText(mdateTo.substring(0, 4) + "/"
                    + mdateTo.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText()
                    + mdateTo.substring(6, 8));
            // The month is taken again from the first row once rawRadioBody has refilled the
            // table.
            strthisMonth = thisMonth.getText().replace("/", "");
        }
    }

    public void rawRadioBody() {
        XmlCheckBox.setVisible(true);
        printBtn.setVisible(false);
        creditFilterLbl.setVisible(true);

        // The XML-output box takes precedence over the credit filter, and whichever one is active
        // unchecks the other. Both modes hide paging and show creditMap with a title in the
        // current language.
        if (XmlCheckBox.isSelected()) {
            creditFilterLbl.setSelected(false);
            atoBtn.setVisible(false);
            sakiBtn.setVisible(false);
            pageLbl.setVisible(false);
            creditMap.setVisible(true);
            creditMap.setText(str_XmlAllCheckBox[PBank.genre]);
        } else if (creditFilterLbl.isSelected()) {
            XmlCheckBox.setSelected(false);
            // The credit list has no balance, so that column is collapsed to zero width.
            balancefCol.setPrefWidth(0);
            atoBtn.setVisible(false);
            sakiBtn.setVisible(false);
            pageLbl.setVisible(false);
            creditMap.setVisible(true);
            creditMap.setText(str_creditMap[PBank.genre]);
        } else {
            balancefCol.setPrefWidth(75);
            atoBtn.setVisible(true);
            sakiBtn.setVisible(true);
            pageLbl.setVisible(true);
            creditMap.setVisible(false);
        }
        if (pane1.isVisible()) {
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

            if (PBank.genre == 0 || PBank.genre == 2) {
                pane1.setVisible(true);
                pane1.setLayoutY(80);
                guideIndex.setLayoutY(105);
                guideIndex.setLayoutX(numShiftLbl);
                tableView.setLayoutY(130);
            } else {
                guideIndex.setVisible(false);
                pane1.setVisible(true);
                pane1.setLayoutY(80);
                tableView.setLayoutY(105);
            }
        } else {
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

            if (PBank.genre == 0 || PBank.genre == 2) {
                guideIndex.setLayoutY(80);
                guideIndex.setLayoutX(numShiftLbl);
                if (guideIndex.isDisable()) {
                    guideIndex.setDisable(false);
                }
                if (!guideIndex.isVisible()) {
                    guideIndex.setVisible(true);
                }
                tableView.setLayoutY(105);
            } else {
                tableView.setLayoutY(80);
            }
        }

        depositfCol.setPrefWidth(75);
        numberfCol.setPrefWidth(25);

        bankComb.setVisible(false);
        String stryear, strmonth;
        stryear = strthisMonth.substring(0, 4);
        strmonth = strthisMonth.substring(4, 6);
        gimonth = Integer.parseInt(strmonth);

        giyear = Integer.parseInt(stryear);

        // In raw view the table is reloaded from page 1 only when the network check flag is set.
        // Otherwise only the layout changes.
        if (PBank.is_Network_checkable) {
            pageLbl.setText("1");
            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
        }
    }

    private void userIdClicked(MouseEvent event) {
        if (PBank.dbPassword == null
                || (PBank.dbPassword.equals("")
                || PBank.dbUser == null
                || PBank.dbUser.equals(""))) {

        } else {
        }
    }

    private void dbPassClicked(MouseEvent event) {
        if (PBank.dbPassword == null
                || (PBank.dbPassword.equals("")
                || PBank.dbUser == null
                || PBank.dbUser.equals(""))) {
        } else {
            guideMes.appendText(mbank.str_InitialStart[PBank.genre] + "\n");
        }
    }

}
