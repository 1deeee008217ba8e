package MelveDor;
import MelveDor.child.NewDBUtils;
import gl.PBank;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.text.TextAlignment;

import model.Contents;

/**
 * This is the controller for the main window. setInitialValue puts every control into its starting
 * state, with texts and tooltips taken from the arrays indexed by PBank.genre.
 */
public class PrimaryController extends AnchorPane implements Initializable {

	// JavaFX window controls.
    @FXML
    public Label localBase;
    @FXML
    public Label prelocalBase;
    @FXML
    public Label nickNmLbl;
    @FXML
    public Label guideNicknameLbl;
    @FXML
    public TextField nickNmfTf;
    @FXML
    public RadioButton JpRadio;
    @FXML
    public RadioButton EnRadio;
    @FXML
    public RadioButton CnRadio;
    @FXML
    public Label slNarita;
    @FXML
    public Label duplicateLbl;
    @FXML
    public ProgressBar progressBar;
    @FXML
    public Label devided;       // divider image label.
    @FXML
    public Button downBtn;
    @FXML
    public Button upBtn;
    /**
     * This is the x offset given to pane1 in setInitialValue.
     */
    private int numShiftLbl = 28;
    @FXML
    public ListView<String> balanceList;
    @FXML
    public DatePicker datePicker;
    @FXML
    public Label mascotLbl;
    @FXML
    public TextField daylessTft;
    @FXML
    public Label dbServerLbl;
    @FXML
    public Label userTableLabl;
    private Image icon_mascotLbl;
    private Image icon_homeLbl;
    private Image icon_exitBtn;
    private Image icon_front;
    private Image icon_back;
    private Image icon_calculator;
    private Image icon_genre;
    private Image icon_slNarita;
    public Image icon_devided;
    private Image icon_upBtn;
    private Image icon_downBtn;
    @FXML
    public Pane pane1;
    @FXML
    public CheckBox notCbx;
    /**
     * This selects the row of str_notCbx used for the checkbox text. setInitialValue pairs wn = 0
     * with notCbx unchecked. Because the field is static, every instance of this controller shares
     * the value.
     */
    private static Integer wn = 0;
    @FXML
    public CheckBox clearCbx;
    /**
     * This selects the row of str_clearCbx used for the checkbox text. setInitialValue pairs wi =
     * 1 with clearCbx checked. Because the field is static, every instance shares the value.
     */
    private static Integer wi = 0;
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
    @FXML
    public Button searchBtn;
    @FXML
    public TextField itemCode;
    @FXML
    public TextField breakdownCode;
    @FXML
    public TextField sellerCode;
    @FXML
    public Label PaymasterTitle;
    @FXML
    public Button atoBtn;
    @FXML
    public Button sakiBtn;
    @FXML
    public Label pageLbl;
    @FXML
    public Label homeLbl;
    @FXML
    public Label uendaLbl;
    @FXML
    public Label userCheckLbl;
    @FXML
    public Label creditMap;
    @FXML
    public Button exitBtn;
    @FXML
    public Button frontBtn;
    @FXML
    public Button backBtn;
    @FXML
    public Button calculatorBtn;
    @FXML
    public Button genreBtn;
    @FXML
    public CheckBox XmlCheckBox;
    @FXML
    public Button printBtn;
    @FXML
    public CheckBox creditFilterLbl;
    @FXML
    public TextArea guideMes;
    @FXML
    public Label rowCountsLbl;
    @FXML
    public Label rowCounts;
    @FXML
    public Label rowCounts2;
    @FXML
    public Label selStored;
    @FXML
    public Label selStored1;
    @FXML
    public Label thisMonth;
    @FXML
    public Label thisMonthCron;
    public String strthisMonth;
    @FXML
    public TextField guideIndex;
    @FXML
    public TableView<Contents> tableView;
    @FXML
    public Label subTotalLbl;
    @FXML
    public Label deletedRecordLbl;
    @FXML
    public Label returnLbl;
    private Image icon_searchLbl;

    // flag images per language, indexed by PBank.genre.
    public final String[] Img_genre = { "/images/Japan.png", "/images/United-Kingdom.png",
            "/images/china.gif" };
    /**
     * Each localized array holds Japanese, English and Chinese text in that order, matching
     * Img_genre. PBank.genre indexes every one of them, so it must stay within 0..2 or this method
     * throws ArrayIndexOutOfBoundsException. A new language needs an entry added to every array.
     */
    private final String[] str_calculatorBtn = { "右クリックでメニュー表", "Right click to display Menu", "右键单击显示菜单" };
    private final String[] str_exitBtn = { "退室", "Exit", "离开房间" };
    public final String[] str_UcheckBtnUnCert = { "使用制限", "restrictions", "使用限制" };
    private final String[] str_thisMonth_tool = { "表示家計簿の日付", "Display household account book date",
            "显示家庭账簿日期" };
    private final String[] str_selStored_tool = { "選択行の位置", "Selected row position", "选定的行位置" };

    // cash Radio button.
    @FXML
    public RadioButton cashRadio;

    /**
     * The state of the fxml window will be set to the initial value.
     */
    private void setInitialValue() {

        // The cursor is set again to HAND further down, and the later call decides the final
        // cursor.
        guideMes.setCursor(Cursor.DEFAULT);
        guideMes.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ffff00;");
        // initial state.
        nickNmLbl.setCursor(Cursor.NONE);
        nickNmLbl.setText("NicName:");
        nickNmLbl.setVisible(false);
        nickNmfTf.setCursor(Cursor.TEXT);
        nickNmfTf.setText("");
        nickNmfTf.setVisible(false);
        guideNicknameLbl.setText("");
        // Language Radio button.
        ToggleGroup nation = new ToggleGroup();
        // Japanese always starts selected, whatever PBank.genre is. PBank.genre only decides the
        // language of the tooltip text.
        JpRadio.setSelected(true);
        JpRadio.setTooltip(new Tooltip(str_JpRadio_tool[PBank.genre]));
        EnRadio.setSelected(false);
        EnRadio.setTooltip(new Tooltip(str_EnRadio_tool[PBank.genre]));
        CnRadio.setSelected(false);
        CnRadio.setTooltip(new Tooltip(str_CnRadio_tool[PBank.genre]));
        // The radios join the group after their selection is set. JavaFX makes an already selected
        // toggle the group's selected toggle, so Japanese ends up chosen.
        JpRadio.setToggleGroup(nation);
        EnRadio.setToggleGroup(nation);
        CnRadio.setToggleGroup(nation);
        JpRadio.setCursor(Cursor.HAND);
        EnRadio.setCursor(Cursor.HAND);
        CnRadio.setCursor(Cursor.HAND);

        tableView.setDisable(false);
        tableView.setVisible(true);
        // The table starts 105 pixels down. pane1 spans x 28 to 28 + 1015 = 1043, and guideMes
        // spans x 544 to 544 + 436 = 980, so the guide sits inside the pane's width.
        tableView.setLayoutY(105);
        pane1.setVisible(false); // make it invisible.
        pane1.setLayoutX(numShiftLbl);
        pane1.setPrefWidth(1015);
        guideMes.setLayoutX(544);
        guideMes.setPrefWidth(436);
        // guide message.
        guideMes.setTooltip(new Tooltip(str_guideMesAre_tool[PBank.genre]));
        guideMes.setCursor(Cursor.HAND);
        // Delete function.
        deletedRecordLbl.setTooltip(new Tooltip(str_deletedRecordLbl_tool[PBank.genre]));
        deletedRecordLbl.setText(str_deletedRecordLbl[PBank.genre]);
        // The deleted record label and the return label share y = 670 and start hidden together.
        deletedRecordLbl.setLayoutY(670);
        // invisible until you select a row.
        deletedRecordLbl.setVisible(false);
        deletedRecordLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #F3BA82;");
        // Switch display/invisible.
        returnLbl.setText(str_returnLbl[PBank.genre]);
        returnLbl.setLayoutY(670);
        returnLbl.setCursor(Cursor.HAND);
        // invisible until you select a row.
        returnLbl.setVisible(false);
        returnLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #98fc98;");

        userIDLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #eeeeff;");
        userPassLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #eeeeff;");
        nickNameLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #eeeeff;");
        oneTimePassLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ffff99;");
        searchfTf.setPromptText("検索窓(search window) ;備考欄(Remarks column)");
        searchfTf.setText("");
        searchfTf.setStyle("-fx-text-fill: #000000;");
        notCbx.setCursor(Cursor.HAND);
        notCbx.setSelected(false);
        // The index has to be assigned before the setText call below, because it picks the text
        // row.
        wn = 0;
        notCbx.setText(str_notCbx[wn][PBank.genre]);
        notCbx.setTooltip(new Tooltip(str_notCbx_tool[PBank.genre]));
        notCbx.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        clearCbx.setSelected(true);
        wi = 1;
        clearCbx.setText(str_clearCbx[wi][PBank.genre]);
        clearCbx.setCursor(Cursor.HAND);
        clearCbx.setTooltip(new Tooltip(str_clearCbx_tool[PBank.genre]));
        clearCbx.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        itemCombo.setVisible(false);
        itemCombo.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ffff99;");
        itemCombo.setCursor(Cursor.HAND);
        itemCombo.setPromptText(str_itemCombo_promp[PBank.genre]);
        itemCombo.setTooltip(new Tooltip(str_itemCombo_tool[PBank.genre]));
        breakdownCombo.setVisible(false);
        breakdownCombo.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ffff99;");
        breakdownCombo.setCursor(Cursor.HAND);
        breakdownCombo.setPromptText(str_breakdownCombo_promp[PBank.genre]);
        breakdownCombo.setTooltip(new Tooltip(str_breakdownCombo_tool[PBank.genre]));
        sellerCombo.setVisible(false);
        sellerCombo.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ffff99;");
        sellerCombo.setCursor(Cursor.HAND);
        sellerCombo.setPromptText(str_sellerCombo_promp[PBank.genre]);
        sellerCombo.setTooltip(new Tooltip(str_sellerCombo_tool[PBank.genre]));
        itemCode.setVisible(false);
        itemCode.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        itemCode.setCursor(Cursor.TEXT);
        itemCode.setTooltip(new Tooltip(str_itemCode_tool[PBank.genre]));
        // The code fields start as zero-filled strings: two digits for the item code and four for
        // the breakdown and seller codes.
        itemCode.setText("00");
        breakdownCode.setVisible(false);
        breakdownCode.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        breakdownCode.setCursor(Cursor.TEXT);
        breakdownCode.setTooltip(new Tooltip(str_breakdownCode_tool[PBank.genre]));
        breakdownCode.setText("0000");
        sellerCode.setVisible(false);
        sellerCode.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        sellerCode.setCursor(Cursor.TEXT);
        sellerCode.setTooltip(new Tooltip(str_sellerCode_tool[PBank.genre]));
        sellerCode.setText("0000");
        searchBtn.setTooltip(new Tooltip(str_searchBtn_tool[PBank.genre]));
        // Every image is loaded from the classpath at a fixed width and height. preserveRatio is
        // false, so the picture is stretched to exactly that size, and smoothing is off. If the
        // resource cannot be found, getResourceAsStream returns null and the Image cannot be
        // built.
        icon_searchLbl = new Image(getClass().getResourceAsStream(PBank.Img_search), PBank.Img_search0x,
                PBank.Img_search0y, false, false);
        searchBtn.setGraphic(new ImageView(icon_searchLbl));
        searchBtn.setCursor(Cursor.HAND);
        searchBtn.setText("");
        searchLbl.setText(str_searchLbl[PBank.genre]);
        searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre]));
        searchLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #F3BA82;");
        searchLbl.setCursor(Cursor.HAND);
        userIDfTf.setText("");
        userPassfTf.setText("");
        nickNamefTf.setText("");
        oneTimePassLbl.setText(str_oneTimePassLbl[PBank.genre]);
        oneTimePassfTf.setPromptText("one time pass");
        oneTimePassfTf.setText("");
        oneTimePassfTf.setCursor(Cursor.TEXT);
        oneTimePassfTf.setStyle("-fx-text-fill: #000000;");
        PaymasterTitle.setText(PBank.BaseTitle[PBank.genre]);
        PaymasterTitle.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #eeeeff;");
        // version info.
        srvLbl.setText(PBank.versionKey);
        srvLbl.setOpacity(0.7);
        srvLbl.setStyle("-fx-text-fill: #006600;");
        uendaLbl.setText("produced by kestrel");
        uendaLbl.setStyle("-fx-text-fill: #009999;");
        uendaLbl.setOpacity(0.5);
        userCheckLbl.setText(str_UcheckBtnUnCert[PBank.genre]);
        userCheckLbl.setStyle("-fx-text-fill: #006600;");
        userCheckLbl.setOpacity(0.7);
        userCheckLbl.setTooltip(new Tooltip(str_userCheckLbl_tool[PBank.genre]));
        homeLbl.setDisable(false);
        homeLbl.setTooltip(new Tooltip(str_homeLbl[PBank.genre]));
        homeLbl.setText("");
        homeLbl.setCursor(Cursor.HAND);
        icon_homeLbl = new Image(getClass().getResourceAsStream(PBank.Img_home), PBank.Img_homex,
                PBank.Img_homey, false, false);
        homeLbl.setGraphic(new ImageView(icon_homeLbl));
        // This reads NewDBUtils.userTablename at the moment of the call. A later change to it is
        // not shown until this method runs again.
        userTableLabl.setText(NewDBUtils.userTablename);
        // exit button.
        exitBtn.setTooltip(new Tooltip(str_exitBtn[PBank.genre]));
        exitBtn.setText("");
        exitBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ff3333;");
        exitBtn.setCursor(Cursor.HAND);
        icon_exitBtn = new Image(getClass().getResourceAsStream(PBank.Img_exit), PBank.Img_exitx, PBank.Img_exity,
                false, false);
        exitBtn.setGraphic(new ImageView(icon_exitBtn));
        // front button.
        frontBtn.setTooltip(new Tooltip(str_frontBtn[PBank.genre]));
        frontBtn.setText("");
        frontBtn.setCursor(Cursor.HAND);
        icon_front = new Image(getClass().getResourceAsStream(PBank.Img_front), PBank.Img_frontx, PBank.Img_fronty,
                false, false);
        frontBtn.setGraphic(new ImageView(icon_front));
        // back button.
        backBtn.setTooltip(new Tooltip(str_backBtn[PBank.genre]));
        backBtn.setText("");
        backBtn.setCursor(Cursor.HAND);
        icon_back = new Image(getClass().getResourceAsStream(PBank.Img_back), PBank.Img_backx, PBank.Img_backy, false,
                false);
        backBtn.setGraphic(new ImageView(icon_back));
        // Calculator.
        calculatorBtn.setTooltip(new Tooltip(str_calculatorBtn[PBank.genre]));
        calculatorBtn.setText("");
        calculatorBtn.setCursor(Cursor.HAND);
        icon_calculator = new Image(getClass().getResourceAsStream(PBank.Img_calculator), PBank.Img_calcx,
                PBank.Img_calcy, false, false);
        calculatorBtn.setGraphic(new ImageView(icon_calculator));
        // language flag button.
        genreBtn.setText("");
        genreBtn.setCursor(Cursor.HAND);
        // The flag image follows PBank.genre through Img_genre, so it matches the language of the
        // texts.
        icon_genre = new Image(getClass().getResourceAsStream(Img_genre[PBank.genre]), PBank.Img_genre1x,
                PBank.Img_genre1y, false, false);
        genreBtn.setGraphic(new ImageView(icon_genre));
        creditFilterLbl.setVisible(false);
        creditFilterLbl.setText(str_creditFilterLbl[PBank.genre]);
        creditFilterLbl.setStyle("-fx-text-fill: #ff0000;" + "-fx-background-color: #ccccff;");
        creditFilterLbl.setTooltip(new Tooltip(str_creditFilterLbl_tool[PBank.genre]));
        // Print button.
        printBtn.setText(str_printBtn[PBank.genre]);
        printBtn.setCursor(Cursor.HAND);
        printBtn.setTooltip(new Tooltip(str_printBtn_tool[PBank.genre]));
        printBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #a3c4e5;");
        // Xml.
        XmlCheckBox.setVisible(false);
        XmlCheckBox.setCursor(Cursor.HAND);
        XmlCheckBox.setSelected(false);
        XmlCheckBox.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccccff;");
        XmlCheckBox.setText(str_XmlCheckBox[PBank.genre]);
        XmlCheckBox.setTooltip(new Tooltip(str_XmlCheckBox_tool[PBank.genre]));
        creditMap.setVisible(false);
        creditMap.setText(str_creditMap[PBank.genre]);
        creditMap.setStyle("-fx-font-weight:bold;" + "-fx-font-size: 11pt;" + "-fx-text-fill: #ffffff;"
                + "-fx-background-color: #0000ff;");
        // paging.
        atoBtn.setCursor(Cursor.HAND);
        atoBtn.setText("<");
        atoBtn.setTooltip(new Tooltip(str_atoBtn_tool[PBank.genre]));
        // Paging restarts at page 1 each time the window is reset.
        pageLbl.setText("1");
        pageLbl.setTooltip(new Tooltip(str_pageLbl_tool[PBank.genre]));
        pageLbl.setStyle(
                "-fx-text-fill: #000000;" + "-fx-background-color: #98fc98;");
        sakiBtn.setCursor(Cursor.HAND);
        sakiBtn.setText(">");
        sakiBtn.setTooltip(new Tooltip(str_sakiBtn_tool[PBank.genre]));
        prelocalBase.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #a3c4e5;");
        prelocalBase.setText("DB:");
        localBase.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #a3c4e5;");
        localBase.setVisible(true);
        // DB server name such as localhost or others.
        if (PBank.dbServer != null)
            localBase.setText(PBank.dbServer);
        // row counts.
        rowCountsLbl.setText("");
        rowCounts.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #d8d8eb;");
        // Both counters start at "0" until rows are loaded.
        rowCounts.setText("0");
        rowCounts.setTooltip(new Tooltip(str_rowCounts_tool[PBank.genre]));
        rowCounts.setVisible(true);
        rowCounts2.setText("0");
        rowCounts2.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #d8d8eb;");
        rowCounts2.setTooltip(new Tooltip(str_rowCounts2_tool[PBank.genre]));
        rowCounts2.setVisible(true);
        selStored.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #c4c4c4;");
        selStored.setText(""); // storing selected row.
        selStored.setTooltip(new Tooltip(str_selStored_tool[PBank.genre]));
        selStored.setVisible(true);
        selStored1.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #d8d8eb;");
        // The "?" stays until a row position is known.
        selStored1.setText("?");
        selStored1.setVisible(true);
        selStored1.setTooltip(new Tooltip(str_selStored1_tool[PBank.genre]));
        selStored1.setTextAlignment(TextAlignment.CENTER);
        // calendar.
        datePicker.setTooltip(new Tooltip(str_calendorBtn[PBank.genre]));
        datePicker.setOpacity(0.7);
        datePicker.setCursor(Cursor.HAND);
        // current month shown as yyyy/MM/.
        strthisMonth = TM.getMonth();
        thisMonth.setText(strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6) + "/");
        thisMonth.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #98fc98;");
        thisMonth.setTooltip(new Tooltip(str_thisMonth_tool[PBank.genre]));
        // label for the automatic month setup.
        thisMonthCron.setText(thisMonth.getText());
        thisMonthCron.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #98fc98;");
        thisMonthCron.setTooltip(new Tooltip(str_thisMonthCron_tool[PBank.genre]));
        // sub-total.
        subTotalLbl.setText("");
        subTotalLbl.setVisible(false);
        subTotalLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #99CCFF;");
        subTotalLbl.setTooltip(new Tooltip(str_subTotalLbl_tool[PBank.genre]));
        guideIndex.setDisable(false);
        guideIndex.setVisible(true); // make it visible.
        guideIndex.setOpacity(0.7);

        // Radio button.
        ToggleGroup grp = new ToggleGroup();
        // kind must stay in step with the toggle selected in grp. Here cash is value 1 and
        // cashRadio is selected.
        kind = 1; // cash kind.
        cashRadio.setSelected(true);
        cashRadio.setText(str_cashRadio[PBank.genre]);
        cashRadio.setCursor(Cursor.HAND);
        cashRadio.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #C9B677;");
        cashRadio.setTooltip(new Tooltip(str_cashRadio_tool[PBank.genre]));
        cashRadio.setToggleGroup(grp);
        bankRadio.setText(str_bankChkBox[PBank.genre]);
        bankRadio.setCursor(Cursor.HAND);
        bankRadio.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #C9B677;");
        bankRadio.setTooltip(new Tooltip(str_bankChkBox_tool[PBank.genre]));
        bankRadio.setToggleGroup(grp);
        rawRadio.setText(str_rawRadio[PBank.genre]);
        rawRadio.setCursor(Cursor.HAND);
        rawRadio.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #C9B677;");
        rawRadio.setTooltip(new Tooltip(str_rawRadio_tool[PBank.genre]));
        rawRadio.setToggleGroup(grp);
        bankComb.setVisible(false);
        bankComb.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #F3BA82;");
        bankComb.setPromptText(str_bankComb_promp[PBank.genre]);
        bankComb.setCursor(Cursor.HAND);
        bankComb.setTooltip(new Tooltip(str_bankComb_tool[PBank.genre]));
        userId.setVisible(false);
        userId.setText("");
        userId.setPromptText(str_userId[PBank.genre]);
        userId.setTooltip(new Tooltip(str_userId_tool[PBank.genre]));
        userId.setCursor(Cursor.TEXT);
        userId.setOpacity(1.0);
        dbPass.setVisible(false);
        dbPass.setText("");
        dbPass.setPromptText(str_dbPass[PBank.genre]);
        dbPass.setTooltip(new Tooltip(str_dbPass_tool[PBank.genre]));
        dbPass.setCursor(Cursor.TEXT);
        dbPass.setOpacity(1.0);
        insertBtn.setVisible(true);
        insertBtn.setCursor(Cursor.HAND);
        insertBtn.setText(str_insertBtn[PBank.genre]);
        insertBtn.setTooltip(new Tooltip(str_insertBtn_tool[PBank.genre]));
        insertBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #80F0E1;");
        icon_slNarita = new Image(getClass().getResourceAsStream(PBank.Img_slNarita), PBank.Img_slNaritax,
                PBank.Img_slNaritay, false, false);
        slNarita.setGraphic(new ImageView(icon_slNarita));
        slNarita.setTooltip(new Tooltip(str_slNarita_tool[PBank.genre]));
        slNarita.setVisible(true);
        slNarita.setText("");
        slNarita.setCursor(Cursor.HAND);
        // progress bar.
        progressBar.setStyle("-fx-background-color: #F7C10F;");
        progressBar.setVisible(false);
        duplicateLbl.setText("");
        duplicateLbl.setVisible(false);
        // divider image.
        icon_devided = new Image(getClass().getResourceAsStream(PBank.Img_devided), PBank.Img_devidedx,
                PBank.Img_devidedy, false, false);
        devided.setGraphic(new ImageView(icon_devided));
        // divider position with offset.
        devided.setLayoutX(PBank.devidedPosx + 8.0);
        devided.setCursor(Cursor.DEFAULT);
        devided.setStyle("-fx-background-color: #E0E0E0;");
        devided.setTooltip(new Tooltip(""));
        devided.setText("");
        // display universe mascotLbl.
        icon_mascotLbl = new Image(getClass().getResourceAsStream(PBank.Img_universe), PBank.Img_mascotLblx,
                PBank.Img_mascotLbly, false, false);
        mascotLbl.setGraphic(new ImageView(icon_mascotLbl));
        mascotLbl.setVisible(true);
        mascotLbl.setText("");
        // dbServer host.
        dbServerLbl.setVisible(true);
        // This label always shows "localhost". PBank.dbServer only reaches localBase above.
        dbServerLbl.setText("localhost");
        // default days value.
        daylessTft.setText("00");
        daylessTft.setCursor(Cursor.HAND);
        daylessTft.setTooltip(new Tooltip(str_daylessTft_tool[PBank.genre]));
        daylessTft.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ffff99;");
        // fps display.
        fpsLabel.setVisible(true);
        fpsLabel.setOpacity(0.5);
        fpsLabel.setText("fps:");
        fps.setVisible(true);
        fps.setOpacity(0.5);
        fps.setText("00");
        // upBtn/downBtn.
        upBtn.setVisible(false); // at first it is invisible.
        downBtn.setVisible(false);
        icon_upBtn = new Image(getClass().getResourceAsStream(PBank.Img_upBtn), PBank.Img_upBtnx,
                PBank.Img_upBtny, false, false);
        upBtn.setCursor(Cursor.HAND);
        upBtn.setGraphic(new ImageView(icon_upBtn));
        // The tooltip set on the next lines replaces this one, so the upBtn tooltip text is what
        // the button shows.
        upBtn.setTooltip(new Tooltip(str_switchLbl_tool[PBank.genre]));
        upBtn.setText("");
        upBtn.setTooltip(new Tooltip(str_upBtn_tool[PBank.genre]));
        upBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: lightcoral;");
        // downBtn.
        downBtn.setCursor(Cursor.HAND);
        icon_downBtn = new Image(getClass().getResourceAsStream(PBank.Img_downBtn), PBank.Img_downBtnx,
                PBank.Img_downBtny, false, false);
        downBtn.setGraphic(new ImageView(icon_downBtn));
        // The downBtn tooltip set two lines below replaces this one.
        downBtn.setTooltip(new Tooltip(str_switchLbl_tool[PBank.genre]));
        downBtn.setText("");
        downBtn.setTooltip(new Tooltip(str_downBtn_tool[PBank.genre]));
        downBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: lightcoral;");
        // hidden at start.
        balanceList.setVisible(false);
        oneTimePassLbl.setVisible(false);
        oneTimePassfTf.setVisible(false);
        notCbx.setVisible(false);
        clearCbx.setVisible(false);
        searchfTf.setVisible(false);
        searchLbl.setVisible(false);
        userIDLbl.setVisible(false);
        userIDfTf.setVisible(false);
        userPassLbl.setVisible(false);
        userPassfTf.setVisible(false);
        nickNameLbl.setVisible(false);
        nickNamefTf.setVisible(false);
    }
}
