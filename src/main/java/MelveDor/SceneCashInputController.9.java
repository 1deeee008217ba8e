package MelveDor;
import MelveDor.ScenePreChild.SceneWordMove;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

/**
 * Controller for the cash input screen.
 */
public class SceneCashInputController extends AnchorPane implements Initializable {

    @FXML
    public DatePicker datePicker;   
    @FXML
    public Spinner<Integer> hourSpinner;
    @FXML
    public Spinner<Integer> minuteSpinner;
    @FXML
    public Spinner<Integer> secondSpinner;
    @FXML
    public Label mascotLbl;
    @FXML
    public Label comboBoxBack;
    @FXML
    public Label concreteLbl;
    @FXML
    public Button saveBtn;
    @FXML
    public CheckBox chkBox11;
    @FXML
    public TextField erow;
    /**
     * Shared by all instances. It holds the value copied from PrimaryController.wStored when the
     * image context action runs.
     */
    public static String wStored=null;
    @FXML
    public Button reReadBtn;
    @FXML
    public Button removeBtn;
    @FXML
    public Button editCancelBtn;
    @FXML
    public Button editOkBtn;
    @FXML
    public TextField textf00;
    @FXML
    public TextField textf01;
    @FXML
    public Label mdateLbl;
    @FXML
    public TextField textf02;
    @FXML
    public TextField textf03;
    @FXML
    public Label fc03;
    @FXML
    public TextField textf04;
    @FXML
    public Label fc04;
    @FXML
    public TextField textf05;
    @FXML
    public TextField textf06;
    @FXML
    public TextField textf07;
    @FXML
    public Label fc07;
    @FXML
    public TextField textf08;
    @FXML
    public Label fc08;
    @FXML
    public TextField textf09;
    @FXML
    public TextField textf10;
    @FXML
    public Label fc10;
    @FXML
    public TextField textf11;
    @FXML
    public Label searchLbl;
    @FXML
    public TextField textf12;
    @FXML
    public TextField textf13;
    @FXML
    public TextField textf14;
    @FXML
    public TextField textf15;
    @FXML
    public TextField textf16;
    @FXML
    public ImageView imagef;
    @FXML
    public Label cameraGLbl;
    @FXML
    public Button catchIt;  // 捕まえる
    @FXML
    public ImageView cameraView;
    @FXML
    public Button StartCameraBT;
    @FXML
    public Button StopCameraBT;
    @FXML
    public Label restIndex;
    @FXML
    public TextField nameField;
    @FXML
    public ListView<String> listGuide;
    @FXML
    public ComboBox itemCombo;
    @FXML
    public ComboBox breakdownCombo;
    @FXML
    public ComboBox paybyCombo;
    @FXML
    public ComboBox accountCombo;
    @FXML
    public ComboBox sellerCombo;
    private Image icon_mascotLbl;
    @FXML
    public Label creditRestBalanceLbl;
    @FXML
    public TextField creditRestBalanceTxt;
    @FXML
    public Pane pane4;
    @FXML
    public Pane pane5;
    @FXML
    public Pane pane6;
    @FXML
    public Label bonasMesLbl;
    @FXML
    public RadioButton devidedRadio1;
    @FXML
    public RadioButton devidedRadio2;
    @FXML
    public Label devidedLbl1;
    @FXML
    public TextField devidedTxt1;
    @FXML
    public Label devidedLbl2;
    @FXML
    public TextField devidedTxt2;
    @FXML
    public CheckBox bonasChk;
    @FXML
    public Label bonasLbl;
    @FXML
    public Label bonasDay1;
    @FXML
    public Label bonasDay2;
    @FXML
    public Label bonasDay1Lbl;
    @FXML
    public TextField bonasDayTxt1;
    @FXML
    public Label bonasDay2Lbl;
    @FXML
    public TextField bonasDayTxt2;
    @FXML
    public TextField taxfTxt;
    @FXML
    public ComboBox bonasCmb1;
    @FXML
    public ComboBox bonasCmb2;
    @FXML
    public Label fpsLabel;
    @FXML
    public Label fps;
    @FXML
    public ListView<String> concreteList;

    @FXML
    public Label genreLbl;
    private Image icon_searchLbl;
    private Image icon_genre;
    
    // Panel parameters
        // Initializing to hour, minute, second.
        SpinnerValueFactory<Integer> hourValueFactory =
        new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0);
        SpinnerValueFactory<Integer> minuteValueFactory =
        new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
        SpinnerValueFactory<Integer> secondValueFactory =
        new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);

    // 初期ラベル 削除ボタン
    private static String[] str_removeBtn 
            = {"削除","delete","删除"};
    // 初期ラベル 確定ボタン
    /**
     * 確定ボタン
     */
    private static String[] str_editOkBtn 
            = {"確定","completion","确认的"};
    // 初期ツールチップ 確定ボタン
    private static String[] str_editOkBtn_tool 
            = {"変更箇所は保存されます。",
        "Your changes will be saved.",
        "您的更改将被保存。"};
    // 初期ツールチップ 番号
    private static String[] str_erow_tool = {"番号","ID","數位",};
    
    
    //初期化 setInitialValue()
    private void setInitialValue() {
        // ExpenseGuide
        listGuide.setDisable(false);
        listGuide.setVisible(true);
        listGuide.setItems(guideJItems);	// 項目リスト設置
        
        //
        creditRestBalanceLbl.setVisible(false);
        // PBank.genre indexes every label array here. The arrays shown have three entries
        // (Japanese, English, Chinese), so genre must be 0 to 2.
        creditRestBalanceLbl.setText(str_creditRestBalanceLbl[PBank.genre]);
        creditRestBalanceLbl.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #EAF39B;");
        creditRestBalanceTxt.setVisible(false); 
        creditRestBalanceTxt.setText("");
        //
        pane4.setVisible(false);
        pane4.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #EAF39B;"); 
        //
        bonasChk.setVisible(false); // ボーナスチェック
        bonasChk.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #EAF39B;"); 
        //
        pane5.setVisible(false); // ボーナスパネル
        pane5.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #EAF39B;");
        //
        pane6.setVisible(false); // 分割ボーナスパネル
        pane6.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #EAF39B;"); 
        //
        bonasMesLbl.setText(str_bonasuMesLbl[PBank.genre]);
        //
        ToggleGroup group =new ToggleGroup(); // ToggleGroup に追加する
        // Putting both radios in one ToggleGroup makes them exclusive. The first radio starts
        // selected, so one choice is always set.
        devidedRadio1.setText(str_devidedRadio1[PBank.genre]);
        devidedRadio1.setToggleGroup(group);
        devidedRadio1.setSelected(true);                   // 最初に選択
        devidedRadio2.setText(str_devidedRadio2[PBank.genre]);
        devidedRadio2.setToggleGroup(group);
        //
        devidedLbl1.setText(str_devidedLbl1[PBank.genre]);
        devidedTxt1.setText("");
        devidedLbl2.setText(str_devidedLbl2[PBank.genre]);
        devidedTxt2.setText("");
        //
        bonasChk.setText(str_bonusChkOne[PBank.genre]);
        bonasLbl.setText(str_bonasuLbl[PBank.genre]);
        bonasDay1Lbl.setText(str_devidedLbl1[PBank.genre]);
        bonasDayTxt1.setText("");
        bonasDay2Lbl.setText(str_devidedLbl2[PBank.genre]);
        bonasDayTxt2.setText("");
        //
        concreteList.setEditable(true);
        concreteList.setTooltip(new Tooltip(str_concreteList_tool[PBank.genre]));                // Field Parts ToolTip。
        //
        saveBtn.setCursor(Cursor.HAND);                           // saveBtn Acceptバトン 
        saveBtn.setText(str_saveBtn[PBank.genre]);
        saveBtn.setTooltip(new Tooltip(str_saveBtn_tool[PBank.genre]));        //  saveBtntyToolTip。
        concreteLbl.setText(str_concreteLbl[PBank.genre]);
        concreteLbl.setTooltip(new Tooltip(str_concreteLbl_tool[PBank.genre]));                // concreteLbl ToolTip。
        concreteLbl.setStyle("-fx-text-fill: #000000;");                // 外観
        // Asking for the exact width and height with preserveRatio false stretches the image to
        // that size, without smoothing.
        icon_mascotLbl = new Image(this.getClass().getResourceAsStream(PBank.Img_universe), PBank.Img_mascotLbl2x, PBank.Img_mascotLbl2y, false, false);
        mascotLbl.setGraphic(new ImageView(icon_mascotLbl));
        mascotLbl.setVisible(true);
        mascotLbl.setText("");
        comboBoxBack.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #F0E684;");
        // 
        textf00.setText(""); // textf00 systemTime
        //
        textf01.setText("");
        // Copies the text of textf01 at this moment, which is empty here. The label is not bound
        // to the field, so later edits to textf01 do not reach it.
        mdateLbl.setText(textf01.getText());            //textf01を参照する
        mdateLbl.setTooltip(new Tooltip(str_mdateLbl_tool[PBank.genre]));// mdateLbl ToolTip。
        // 
        imagef.setImage(new Image(this.getClass().getResourceAsStream(PBank.Img_rfid), PBank.Img_mascotLbl2x, PBank.Img_mascotLbl2y, true, true));
        //
        nameField.setText(str_nameField[PBank.genre]); 
        //
        textf02.setText(""); // textf02 号
        //
        textf03.setText(""); // textf03 種
        // This field cannot be typed into, and its hand cursor marks it as something to click. The
        // same pattern is used for textf04, 07, 08 and 10.
        textf03.setEditable(false);                                     //編集不可
        textf03.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        textf03.setCursor(Cursor.HAND);
        fc03.setText(""); // fc03 釦
        fc03.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #EAF39B;");
        // 
        textf04.setText(""); // textf04 商品
        textf04.setEditable(false);                                     //編集不可
        textf04.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        textf04.setCursor(Cursor.HAND); 
        fc04.setText(""); // fc04 釦
        fc04.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #EAF39B;");
        // 
        textf05.setText(""); // textf05 簡単
        textf05.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #f5f3f3;");
        // 
        textf06.setText(""); // textf06 値
        textf06.setPromptText("Enterで決定");
        textf06.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #ccffe5;");
        //
        textf07.setText(""); // textf07 払方
        textf07.setEditable(false);                                     //編集不可
        textf07.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        textf07.setCursor(Cursor.HAND); 
        fc07.setText(""); // fc07 釦
        fc07.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #EAF39B;");
        //
        textf08.setText(""); // textf08 　　 品口座
        textf08.setEditable(false);                                     //編集不可
        textf08.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        textf08.setCursor(Cursor.HAND); 
        fc08.setText(""); // fc08 釦
        fc08.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #EAF39B;");
        //
        textf09.setText(""); // textf09 　　 先
        textf09.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #f5f3f3;");
        //
        textf10.setText(""); // textf10 　　　 相手
        textf10.setEditable(false);                                     //編集不可
        textf10.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        textf10.setCursor(Cursor.HAND); 
        fc10.setText(""); // fc10 釦
        fc10.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #EAF39B;");
        //
        textf11.setText(""); // textf11 　　　　　 備考
        textf11.setPromptText("備考");
        textf11.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #ccffe5;");
        textf11.setTooltip(new Tooltip(str_textf11_tool[PBank.genre]));                // 備考(textf11) ToolTip。
        //
        chkBox11.setTooltip(new Tooltip(str_remarkCheck_tool[PBank.genre]));
        chkBox11.setCursor(Cursor.HAND);
        //
        searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre]));
        icon_searchLbl = new Image(this.getClass().getResourceAsStream(PBank.Img_search), PBank.Img_searchx, PBank.Img_searchy, false, false);
        searchLbl.setGraphic(new ImageView(icon_searchLbl));
        //
        textf12.setText(""); // textf12 字　検索
        textf12.setPromptText("Enterで決定");
        textf12.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #ccffe5;");
        //
        textf13.setText(""); // textf13 金額
        //
        textf14.setText(""); // textf14 金貨
        //
        textf15.setText(""); // textf15 銀貨
        //
        textf16.setText(""); // textf16 銅貨
        //
        taxfTxt.setText(""); // taxfTxt　外税
        taxfTxt.setPromptText(str_taxf[PBank.genre]);
        taxfTxt.setTooltip(new Tooltip(str_taxfTxt_tool[PBank.genre]));
        //
        erow.setCursor(Cursor.TEXT);                                    // 番号テキストフィールド
        erow.setTooltip(new Tooltip(str_erow_tool[PBank.genre]));
        //
        reReadBtn.setText(str_reReadBtn[PBank.genre]);
        reReadBtn.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #98fc98;"); // ライトグリーン
         reReadBtn.setCursor(Cursor.HAND); 
        reReadBtn.setTooltip(new Tooltip(str_reReadBtn[PBank.genre]));        
       
        //
        removeBtn.setTooltip(new Tooltip(str_removeBtn[PBank.genre]));
        removeBtn.setText(str_removeBtn[PBank.genre]);
        removeBtn.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #F1C2F5;"); // ピンク
        removeBtn.setCursor(Cursor.HAND); 
        //
        editCancelBtn.setTooltip(new Tooltip(str_editCancelBtn[PBank.genre]));
        editCancelBtn.setText(str_editCancelBtn[PBank.genre]);
        editCancelBtn.setStyle("-fx-text-fill: #000000;"); 
        editCancelBtn.setCursor(Cursor.HAND); 
        //
        editOkBtn.setTooltip(new Tooltip(str_editOkBtn_tool[PBank.genre]));
        editOkBtn.setText(str_editOkBtn[PBank.genre]);
        editOkBtn.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #98fc98;"); // ライトグリーン
        editOkBtn.setCursor(Cursor.HAND); 
        // ExpenseGuide
        listGuide.setDisable(false);
        listGuide.setVisible(true);
        listGuide.setItems(guideJItems);	// 項目リスト設置
        //
        bonasCmb1.setPromptText(str_bonasCmb1[PBank.genre]);
        bonasCmb2.setPromptText(str_bonasCmb2[PBank.genre]);
        bonasCmb1.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        bonasCmb2.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        bonasDay1.setText("");
        bonasDay2.setText("");
        
        // 項目
        // 項目選択
        itemCombo.setVisible(true);
        itemCombo.setPromptText("");
        itemCombo.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");  
            
         // 内訳選択
        breakdownCombo.setVisible(true);
        breakdownCombo.setPromptText("");
        breakdownCombo.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");  

        // 払方選択
        paybyCombo.setVisible(true);
        paybyCombo.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");  

        // 口　座
        accountCombo.setVisible(true);
        accountCombo.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");
        //
        // 　　　　 先
        sellerCombo.setVisible(true);
        sellerCombo.setStyle("-fx-text-fill: #000000;"
            + "-fx-background-color: #DDF29A;");  
            
        // カレンダー
        datePicker.setTooltip(new Tooltip(str_calendorBtn[PBank.genre]));
        datePicker.setCursor(Cursor.HAND);   
        //
        fpsLabel.setVisible(true);
                // Half opacity makes the fps readout translucent over the view.
                fpsLabel.setOpacity(0.5);  // opacity
        fpsLabel.setText("fps:");
fps.setVisible(true);
fps.setOpacity(0.5);  // opacity
        // The fps value starts as "00" until it is updated.
        fps.setText("00");

        // ジャンルラベル
            genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));
            genreLbl.setText("");
            genreLbl.setCursor(Cursor.HAND);         
            // The genre icon path is chosen by PBank.genre from Img_genre, so that array needs an
            // entry for every genre value.
            icon_genre = new Image(this.getClass().getResourceAsStream(Img_genre[PBank.genre]), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
            genreLbl.setGraphic(new ImageView(icon_genre));
        // hourSpinnerパーツ
            // ValueFactory.
            SpinnerValueFactory<Integer> hourValueFactory =
                    new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0);
            // The hour runs from 0 to 23 and the minute and second from 0 to 59, each starting at
            // 0. Each spinner gets its own factory.
            hourSpinner.setValueFactory(hourValueFactory);
        // minuteSpinnerパーツ
            // ValueFactory.
            SpinnerValueFactory<Integer> minuteValueFactory =
                    new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
            minuteSpinner.setValueFactory(minuteValueFactory);
        // secondSpinnerパーツ
            // ValueFactory.
            SpinnerValueFactory<Integer> secondValueFactory =
                    new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
            secondSpinner.setValueFactory(secondValueFactory);
                comboBoxBack.setCursor(Cursor.HAND);
            restIndex.setText("");
            // cameraGLbl   動画認識progress
            cameraGLbl.setText(str_cameraGLbl[PBank.genre]);
            cameraGLbl.setTooltip(new Tooltip(str_cameraGLbl_tool[PBank.genre]));
cameraGLbl.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #FFFF66;");
        cameraGLbl.setCursor(Cursor.DEFAULT);
            // catchIt    写真に捕まえる
            catchIt.setCursor(Cursor.HAND);
            catchIt.setText(str_catchIt[PBank.genre]);
            catchIt.setStyle("-fx-text-fill: #000000;"
                + "-fx-background-color: #99FF99;");  
            catchIt.setTooltip(new Tooltip(str_catchIt_tool[PBank.genre]));
            //StartCameraBT
            cameraView.setVisible(false);
            StartCameraBT.setVisible(true);  
            StopCameraBT.setVisible(true);
cameraView.setVisible(false);
        StartCameraBT.setText(MBank.mesStartCamera[PBank.genre]);
            // Both camera buttons are shown just above but end up hidden once this method has run.
            StartCameraBT.setVisible(false); 
            StartCameraBT.setCursor(Cursor.HAND);
        StartCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStart[PBank.genre]));
            
      StartCameraBT.setStyle("-fx-background-color: #FFCCFF;"
                    + "-fx-text-fill: #000000;");
          // setStyle replaces the whole inline style, so this call decides the button's look.
          StartCameraBT.setStyle("-fx-text-fill: #1E2990;"
            + "-fx-background-color: #99FFFF;"
            + "-fx-border-style: solid inside;"
            + "-fx-border-width: 2;"
            + "-fx-border-radius: 4;"
            + "-fx-border-color: #009999;");
            
        StopCameraBT.setText(MBank.mesStopCamera[PBank.genre]);
            // After this call the stop button stays hidden until other code shows it again.
            StopCameraBT.setVisible(false); 
            StopCameraBT.setCursor(Cursor.HAND);
        StopCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStop[PBank.genre]));
     StopCameraBT.setStyle("-fx-background-color: #FFCCFF;"
                    + "-fx-text-fill: #000000;");
        // setStyle replaces the whole inline style, so this call decides the button's look.
        StopCameraBT.setStyle("-fx-text-fill: #1E2990;"
            + "-fx-background-color: #99FFFF;"
            + "-fx-border-style: solid inside;"
            + "-fx-border-width: 2;"
            + "-fx-border-radius: 4;"
            + "-fx-border-color: #009999;");
    }

    // Context menu action on imagef: starts file removal unless it is locked
    private void onImagefDspAction(MenuItem[] delItem, ActionEvent e) {
        // Old guide messages are cleared first, so only the message from this action is shown.
        PrimaryController.instance.guideMes.clear();
        // Writes slot 1 of the caller's array, so the array must hold at least two elements.
        delItem[1] = new MenuItem(SelectC01[PBank.genre]);
            // Takes the current shared value from PrimaryController before the removal check.
            wStored = PrimaryController.wStored;
        // The removal flag is set only while isSource is true and no removal is pending. Any other
        // case leaves the flag unchanged and only beeps and shows the reserved message.
        if(isSource&&!isRemoveingFile){
            isRemoveingFile =true;
        } else {
            PrimaryController.setGuideMessage(str_removeReserved[PBank.genre]);
            Toolkit.getDefaultToolkit().beep();
        }

    }
    
    
    // 配列"concreteList"の選択項目をSceneWordMoveへ転送する
    private void onConcreteListSendWords(MenuItem[] rmItem, ActionEvent e) {
        PrimaryController.instance.guideMes.clear();
        // Writes slot 1 of the caller's array, so the array must hold at least two elements.
        rmItem[1] = new MenuItem(SelectC02[PBank.genre]);
        if (!concreteList.getSelectionModel().getSelectedItems().isEmpty()) {
            ObservableList<String> selectedItems = concreteList.getSelectionModel().getSelectedItems();
            List<String> work = new ArrayList<>();
	    // The selection is copied into a plain list so that glovalword keeps these words even if
	    // the list selection changes after this point.
	    for (String s:selectedItems){
                work.add(s);
            }
            // The copied words are handed over through glovalword before the word-move scene is
            // opened.
            glovalword=work;
           // SceneWordMove is created on the main stage and reads the words from glovalword.
           new SceneWordMove(MyApp.mystage);
        }
    }
    
    // Side bar items remove
    private void onConcreteListRemove(MenuItem[] rmItem, ActionEvent e) {
        PrimaryController.instance.guideMes.clear();
        // Writes slot 1 of the caller's array, so the array must hold at least two elements.
        rmItem[1] = new MenuItem(SelectC01[PBank.genre]);
        if (!concreteList.getSelectionModel().getSelectedItems().isEmpty()) {
            ObservableList<String> selectedItems = concreteList.getSelectionModel().getSelectedItems();
            List<String> work = new ArrayList<>();
            // The selection is copied first because removing entries from listRecords also changes
            // the live list returned by getSelectedItems(); looping over that list while removing
            // would skip or miss entries.
            for (String s : selectedItems) {
            work.add(s);
            }
            for (int i = 0; i < work.size(); i++) {
                // List.remove(Object) drops only the first equal entry, so a text that appears
                // twice in listRecords loses one copy per selected row.
                listRecords.remove(work.get(i));
            }
            // The list view is given listRecords again after the removals.
            concreteList.setItems(listRecords);
            // Marks the list as changed, so that the save action knows there is something to
            // store.
            saveBtnActive = true;
        }
    }
        
    //DatePicker
        // 設定日を決定する
    private void onDatePickerAction(ActionEvent action) {
        // Choosing a date makes the time spinners visible so that a time can be added to it.
        hourSpinner.setVisible(true);
        minuteSpinner.setVisible(true);
        secondSpinner.setVisible(true);
        // LocalDate.toString() gives the ISO form yyyy-MM-dd, so dropping the hyphens leaves
        // yyyyMMdd, and the substring keeps those 8 characters. A date must be chosen first,
        // because getValue() returns null when the picker is empty.
        String selectedDate = datePicker.getValue().toString().replace("-","");
        selectedDate = selectedDate.substring(0, 8);
        // textf01 receives the 8-digit date.
        textf01.setText(selectedDate);
        
    }

    /**
     * Forwards a mouse event on the genre label to genreLblClicked.
     */
    private void onGenreLblMouse(MouseEvent event) {
        genreLblClicked(event);
    }

    /**
     * Forwards a mouse event on the remove button to removeBtnClicked.
     */
    private void onRemoveBtnMouse(MouseEvent event) {
        removeBtnClicked(event);
    }
    
    
}
