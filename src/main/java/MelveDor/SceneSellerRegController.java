/*
 * Shows and edits, for one item, the seller names stored in the seller table, with one text field
 * for each two-digit seller code from 01 to 10, in the current display language. initialize builds
 * the screen and takes the item code from the item registration controller when one exists. It
 * then loads rows through getInputTable3, which records the row count in rowCount and puts each
 * row's name in the field whose index matches the code's third and fourth characters. The OK
 * button runs setInputTable3, which copies field text back into the language column of the same
 * code-table arrays and writes each loaded row; the window closes only if no write returns -1.
 * Clicking the language label switches genre4 and reloads the fields and labels.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneSellerReg;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

/**
 * 場面（販売店の登録）のコントローラー
 *
 */
public class SceneSellerRegController extends AnchorPane implements Initializable {

    /**
     * コントロラーの実体
     */
    public static SceneSellerRegController instance;

    /**
     * Passed to mf1.print together with the range-error message in getInputTable3.
     */
    public static boolean alivef = true;

    /**
     * Set by setThisStage; the shown methods close the window through the event source or
     * SceneSellerReg.scene4 rather than through this field.
     */
    private Stage thisStage = null;
    public void setThisStage(Stage stage) {this.thisStage = stage;}

    @FXML                       // 商品コードを示すフィールド(ItemReg)
    public TextField itemCode;
    /**
     * Item code copied from the item registration screen in initialize; it stays null when that
     * controller has no instance. Clicking a seller field appends the chosen two-digit code to it
     * in itemCode.
     */
    public String itemcode = null;

    @FXML                       // 販売家ベースコードを示すフィールド(ItemReg)
    public TextField sellerCode;
    /**
     * Two-digit seller code shown after the item code; it is "00" until a seller field is clicked,
     * then the list entry for that field, for example "04" after clicking textf03.
     */
    public String sellercode = "00";

    /**
     * Number of loaded rows whose code matched a field, as returned by getInputTable3; it can be
     * lower than rowCount.
     */
    public int sellerCount = 0;

    // Row count returned by the database in the last load, matched or not.
    private int rowCount = 0;

    @FXML                       // タイトルを表示するラベル
    public Label titleLbl;

    /**
     * Holds the codes "01" to "10" in order, so list position j is also the index of field textfj;
     * fieldOfRow and getInputTable3 both rely on that match.
     */
    @FXML                       // 販売店コード候補の表示用リスト
    public ListView listGuide1;

    /**
     * Each of the ten fields textf00 to textf09 shows the name of one seller, in the current
     * language, for codes 01 to 10.
     */
    @FXML
    public TextField textf00;
    @FXML
    public TextField textf01;
    @FXML
    public TextField textf02;
    @FXML
    public TextField textf03;
    @FXML
    public TextField textf04;
    @FXML
    public TextField textf05;
    @FXML
    public TextField textf06;
    @FXML
    public TextField textf07;
    @FXML
    public TextField textf08;
    @FXML
    public TextField textf09;

    @FXML                       // 編集完了ボタン
    public Button okBtn;

    @FXML                       // 取消ボタン
    public Button cancelBtn;

    @FXML                       // タイマーラベル
    public Label fpsLabel;

    @FXML                       // タイマーラベル
    public Label fps;

    private static long dspinterval = 0;
    private static Boolean changeLimit = false;
    private boolean dspInit = false;

    @FXML
    public Label genreLbl;

    // 言語指定メニューのアイコン
    private  Image icon_genre;

    /**
     * Language index: 0 Japanese, 1 English, 2 Chinese. It picks from every string array here and
     * chooses the D, E or C column. It is static, so all instances share it, and initialize resets
     * it from MyApp.genre. A value outside 0 to 2 makes the label array lookups throw.
     */
    private static int genre4 = MyApp.genre;    // ジャンルを示す変数

    ObservableList<String> guideItems1 = FXCollections.observableArrayList(
        "01","02","03","04","05","06","07","08","09","10");

    /**
     * Case labels of the switch in getInputTable3; each equals the zero-based field index, which
     * is the seller code minus one.
     */
    private final int TEXTF00 = 0;
    private final int TEXTF01 = 1;
    private final int TEXTF02 = 2;
    private final int TEXTF03 = 3;
    private final int TEXTF04 = 4;
    private final int TEXTF05 = 5;
    private final int TEXTF06 = 6;
    private final int TEXTF07 = 7;
    private final int TEXTF08 = 8;
    private final int TEXTF09 = 9;

    private String[] str_titleLbl = {////////////////////// “販売店登録”の表示文字列(ジャンル毎)
        "販売店登録",                                   // 日本語
        "Dealer registration",                          // 英語
        "经销商注册"                                    // 中国語
    };
    private String[] str_cancelBtn = {////////////////////// "Cancel"ボタンの表示文字列(ジャンル毎)
        "取消",                                         // 日本語
        "Cancel",                                       // 英語
        "取消"                                          // 中国語
    };
    private String[] str_okBtn = {////////////////////// "完了"ボタンの表示文字列(ジャンル毎)
        "完了",                                         // 日本語
        "Completion",                                   // 英語
        "完成"                                          // 中国語
    };
    private String[] str_okBtn_tool = {////////////////////// "完了"ボタンのツール表示文字列(ジャンル毎)
        "データベースに保存します。",                               // 日本語
        "Save it to the database.",                     // 英語
        "保存到数据库。"                                  // 中国語
    };


    // テーブル型のJTextField群をDB変換するためのインデックス(0スタート)
    private final int MYITEM = 0;               // 商品
    private final int MYBREAKDOWN = 1;          // 成果物
    private final int ACCOUNT = 2;              // 口座構成要素
    private final int MYPAYS = 3;               // 支払
    private final int MYSELLERS = 4;            // 販売店

    // 汎用処理部品をインスタンス化する
    public static Msgf1 mf1 = new Msgf1();          // スイッチ表示処理
    WinMacFile wmf = new WinMacFile();          // ファイル入出力クラス

    CodeTables CT = new CodeTables();           // コード変換クラス
    /**
     * Database helper used both for loading the rows and for the per-row update on save.
     */
    NewDBUtils NDBU = new NewDBUtils();         // DB制御クラス

    MBank mbank = new MBank();                  // 内部情報格納クラス
    PBank pbank = new PBank();                  // 内部情報格納クラス

    private static String[] str_genre = {                     // 言語切替の案内文字列(ジャンル毎)
        "日本語に切替",                                  // 日本語
        "change to United Kingdom",                     // 英語
        "切换到中文"                                    // 中国語
    };
    /**
     * Resource paths of the language icons, indexed by genre4 like the string arrays.
     */
    public static String[] Img_genre ={                              // 言語指定用アイコン
        "/images/Japan.png",                            // 日本語
        "/images/United-Kingdom.png",                            // 英語
        "/images/china.gif",                            // 中国語
    };

    /**
     * イニシャライザー
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Stored first, so the static instance refers to the most recently initialized controller.
        instance = this;
        // Reread each time the screen opens, because the static value may still hold the language
        // of an earlier window.
        genre4 = MyApp.genre;
        // setInitialValue clears all ten fields and reads genre4, so it must run after genre4 is
        // set and before the rows are loaded; run later, it would wipe the loaded names.
        setInitialValue();							                // 各部に初期値を設定

        okBtn.setOnMouseClicked(event -> okBtnClicked(event));      // "編集完了"ボタンが押された場合の処理
        cancelBtn.setOnMouseClicked(event -> cancelBtnClicked(event));          // "取消"ボタンが押された場合の処理
        genreLbl.setOnMouseClicked(event -> genreLblClicked(event));  // ジャンル表示ラベル

        // Clicking field j selects list entry j as sellercode and shows the item code followed by
        // it, for example the item code plus "01" for textf00.
        textf00.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(0);
            itemCode.setText(itemcode + sellercode);
        });
        textf01.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(1);
            itemCode.setText(itemcode + sellercode);
        });
        textf02.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(2);
            itemCode.setText(itemcode + sellercode);
        });
        textf03.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(3);
            itemCode.setText(itemcode + sellercode);
        });
        textf04.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(4);
            itemCode.setText(itemcode + sellercode);
        });
        textf05.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(5);
            itemCode.setText(itemcode + sellercode);
        });
        textf06.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(6);
            itemCode.setText(itemcode + sellercode);
        });
        textf07.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(7);
            itemCode.setText(itemcode + sellercode);
        });
        textf08.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(8);
            itemCode.setText(itemcode + sellercode);
        });
        textf09.setOnMouseClicked(event -> {
            sellercode = (String)listGuide1.getItems().get(9);
            itemCode.setText(itemcode + sellercode);
        });
        // Without an item registration controller, itemcode stays null, itemCode keeps its FXML
        // text, and the load below runs with a null item code.
        if(SceneItemRegController.instance != null) {
            itemcode = SceneItemRegController.instance.itemCode.getText();
            itemCode.setText(itemcode + sellercode);
        }

        // 商品コードを指定して販売店データベースからデータを取得し画面に表示する
        sellerCount = getInputTable3(
            itemcode,
            CodeTables.sellerdbvalueX,CodeTables.sellerdbvalueI,
            CodeTables.sellerdbvalueS,CodeTables.sellerdbvalueT,
            CodeTables.sellerdbvalueH,CodeTables.sellerdbvalueD,
            CodeTables.sellerdbvalueE,CodeTables.sellerdbvalueC,
            CodeTables.sellerdbvalueP,CodeTables.sellerdbvalueA);
    }

    /**
     * "SaveExitMenu"が選択された場合の処理
     */
	public void exitBtnClicked() {
        // ダイアログ表示著に使用
        Scene scene = SceneSellerReg.scene4;
        // Takes the window from the static scene held by SceneSellerReg, since no event source is
        // available here; nothing is saved before hiding.
        Window window = scene.getWindow();
        window.hide();
    }

    /**
     * "完了"ボタンが押されたとき
     * 
     * @param event マウスクリックのイベント
     */
    private void okBtnClicked(MouseEvent event) { 
        // Writes the field text into the current language column and saves each loaded row; false
        // means a database update returned -1.
        boolean stat = setInputTable3(
            CodeTables.sellerdbvalueX,CodeTables.sellerdbvalueI,
            CodeTables.sellerdbvalueS,CodeTables.sellerdbvalueT,
            CodeTables.sellerdbvalueH,CodeTables.sellerdbvalueD,
            CodeTables.sellerdbvalueE,CodeTables.sellerdbvalueC,
            CodeTables.sellerdbvalueP, CodeTables.sellerdbvalueA);
        if(stat == true) {
            // Runs only when setInputTable3 reported success, with the server and the number 4 as
            // arguments, and before the window is hidden.
            CT.initial(PBank.dbServer, 4);
            // 編集終了
            Scene scene = ((Node)event.getSource()).getScene();
            Window window = scene.getWindow();
            window.hide();
        } else {
            // On failure the window stays open with the edits in place; rows before the failing
            // one are already written.
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * "取消"ボタンが押されたとき
     * 
     * @param event マウスクリックのイベント
     */
    private void cancelBtnClicked(MouseEvent event) {
        // ダイアログ表示著に使用
        Scene scene = ((Node)event.getSource()).getScene();
        // Hides the window without saving; the code-table arrays keep the values loaded when the
        // screen opened.
        Window window = scene.getWindow();
        window.hide();
    }

    /**
     * ジャンル表示ラベルが押されたとき
     * 
     * @param event マウスクリックのイベント
     */
    private void genreLblClicked(MouseEvent event) {
        // Only a single primary-button click switches the language; double clicks and other
        // buttons are ignored.
        if (event.getButton().equals(MouseButton.PRIMARY)) {
            if (event.getClickCount() == 1) {
                // After genreChange, MyApp.instance.genre is compared with genre4, and the screen
                // is rebuilt only if the two differ.
                PrimaryController.instance.genreChange();
                // A new genre other than 0, 1 or 2 leaves genre4 unchanged but still runs the
                // reload and relabelling in the old language.
                if(MyApp.instance.genre != genre4){
                    if(MyApp.instance.genre == 1){
                        genre4 = 1;
                    } else if(MyApp.instance.genre == 0){
                        genre4 = 0;
                    } else if(MyApp.instance.genre == 2){
                        genre4 = 2;
                    }
                    // 商品コードを指定して販売店データベースからデータを取得し画面に表示する
                    sellerCount = getInputTable3(
                        itemcode,
                        CodeTables.sellerdbvalueX,CodeTables.sellerdbvalueI,
                        CodeTables.sellerdbvalueS,CodeTables.sellerdbvalueT,
                        CodeTables.sellerdbvalueH,CodeTables.sellerdbvalueD,
                        CodeTables.sellerdbvalueE,CodeTables.sellerdbvalueC,
                        CodeTables.sellerdbvalueP,CodeTables.sellerdbvalueA);
                    // Runs after the reload. The reload fills only fields with a matching row, so
                    // other fields keep their text from the previous language, and unsaved edits
                    // in matched fields are replaced. The icon is scaled to pbank's size without
                    // keeping its aspect ratio and without smoothing.
                    icon_genre = new Image(getClass().getResource(Img_genre[genre4]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);// 言語アイコンの再表示
                    titleLbl.setText(str_titleLbl[genre4]);
                    SceneSellerReg.stage4.setTitle(str_titleLbl[genre4]);
                    cancelBtn.setText(str_cancelBtn[genre4]);
                    okBtn.setText(str_okBtn[genre4]);
                    okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre4]));
                }
                // Set outside the language check, so a click without a language change only
                // reapplies the current icon and tooltip.
                genreLbl.setGraphic(new ImageView(icon_genre));
                genreLbl.setTooltip(new Tooltip(str_genre[genre4]));
            }
        }
    }

    /**
     * 各部に初期値を設定する
     * 
     */
    private void setInitialValue() {
        // genre4 equals MyApp.genre when this is called from initialize, so mixing the two here
        // gives the same language; the title is set again from genre4 further down.
        titleLbl.setText(str_titleLbl[MyApp.genre]);
        listGuide1.setItems(guideItems1);
    
        // Cleared before loading, because getInputTable3 writes only the fields that have a
        // matching row.
        textf00.setText("");
        textf01.setText("");
        textf02.setText("");
        textf03.setText("");
        textf04.setText("");
        textf05.setText("");
        textf06.setText("");
        textf07.setText("");
        textf08.setText("");
        textf09.setText("");

        cancelBtn.setText(str_cancelBtn[MyApp.genre]);
        cancelBtn.setCursor(Cursor.HAND);
        okBtn.setText(str_okBtn[MyApp.genre]);
        okBtn.setCursor(Cursor.HAND);
        okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre4]));

        titleLbl.setText(str_titleLbl[genre4]);
        fpsLabel.setVisible(false);
        fpsLabel.setOpacity(0.5);
        fpsLabel.setText("fps:");
        fps.setVisible(false);
        fps.setOpacity(0.5);
        fps.setText("00");

        genreLbl.setTooltip(new Tooltip(str_genre[genre4]));
        genreLbl.setText("");
        genreLbl.setCursor(Cursor.HAND);                                                   // カーソル・HAND設定
        // getResource returns null for a missing path, which makes toExternalForm throw before any
        // icon is shown.
        icon_genre = new Image(getClass().getResource(Img_genre[genre4]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
        genreLbl.setGraphic(new ImageView(icon_genre));
    }

    /**
     * 入力欄の内容を現在の言語の配列に格納し、販売店データベースを更新する。
     * 
     * @param sellerdbvalueX   販売店テーブルの値
     * @param sellerdbvalueI   販売店コード
     * @param sellerdbvalueS   販売店テーブルの値
     * @param sellerdbvalueT   販売店テーブルの値
     * @param sellerdbvalueH   販売店テーブルの値
     * @param sellerdbvalueD   日本語表記の値
     * @param sellerdbvalueE   英語表記の値
     * @param sellerdbvalueC   中国語表記の値
     * @param sellerdbvalueP   販売店テーブルの値
     * @param sellerdbvalueA   販売店テーブルの値
     * @return 更新に失敗した場合はfalse
     */
    public boolean setInputTable3 (
        String[] sellerdbvalueX, String[] sellerdbvalueI,String[] sellerdbvalueS,String[] sellerdbvalueT,String[] sellerdbvalueH,
        String[] sellerdbvalueD, String[] sellerdbvalueE,String[] sellerdbvalueC,String[] sellerdbvalueP,String[] sellerdbvalueA)
    {
        // Stays true when rowCount is 0 or no row has a code, so an empty save reports success.
        boolean retf = true;

        int index = 0;
        int result = 0;

        // Only the array for the current language is overwritten from the fields. The other two
        // languages keep the values last loaded, so each save changes one language. A genre
        // outside 0–2 copies nothing.
        // Each loaded slot takes the text of the field picked by its seller code, as on load.
        for(int i=0;i<rowCount;i++) {
            // Rows whose code is null or does not resolve to a field are skipped and keep their
            // loaded text in every language.
            TextField tf = (sellerdbvalueI[i] != null) ? fieldOfRow(sellerdbvalueI[i]) : null;
            if(tf == null) {
                continue;
            }
            if(genre4 == 0) {
                sellerdbvalueD[i]=tf.getText();
            } else if(genre4 == 1) {
                sellerdbvalueE[i]=tf.getText();
            } else if(genre4 == 2) {
                sellerdbvalueC[i]=tf.getText();
            }
        }
        // Only the slots getInputTable3 filled with this item's sellers are written; the slots after
        // them still hold the sellers of other items from the code tables.
        for(int i=0;i<rowCount;i++) {
            index = i;
            // Rows are written one at a time by row index; a -1 stops the loop, leaving earlier
            // rows written and later ones untouched.
            if(sellerdbvalueI[i] != null) {
                result = NDBU.sellersUpdate(PBank.dbServer, index,
                    sellerdbvalueX, sellerdbvalueI, sellerdbvalueS,sellerdbvalueT,sellerdbvalueH,
                    sellerdbvalueD, sellerdbvalueE, sellerdbvalueC,sellerdbvalueP,sellerdbvalueA);
				if(result == -1) {
                    retf = false;
                    break;
                }
            }
        }

        return retf;
    }

    // Returns the input field that shows the seller with this code, or null if none matches.
    private TextField fieldOfRow(String code) {
        // Takes the same two characters as getInputTable3, positions 2 and 3 of the code with
        // spaces removed, and looks them up in the list; "XY05" resolves to index 4 and textf04. A
        // code shorter than four characters after removing spaces makes substring throw.
        int icase = listGuide1.getItems().indexOf(code.replace(" ","").substring(2,4));
        TextField[] fields = {textf00,textf01,textf02,textf03,textf04,textf05,textf06,textf07,textf08,textf09};
        // indexOf returns -1 when the code is not in the list; the upper bound keeps the index
        // inside the ten-element field array.
        return (icase < 0 || icase > 9) ? null : fields[icase];
    }

    /**
     * 商品コードを指定して登録済みの販売店一覧を取得し、入力欄に表示する
     * 
     * @param itemcode         商品コード
     * @param sellerdbvalueX   販売店テーブルの値
     * @param sellerdbvalueI   販売店コード
     * @param sellerdbvalueS   販売店テーブルの値
     * @param sellerdbvalueT   販売店テーブルの値
     * @param sellerdbvalueH   販売店テーブルの値
     * @param sellerdbvalueD   日本語表記の値
     * @param sellerdbvalueE   英語表記の値
     * @param sellerdbvalueC   中国語表記の値
     * @param sellerdbvalueP   販売店テーブルの値
     * @param sellerdbvalueA   販売店テーブルの値
     * @return 入力欄に対応した販売店の件数
     */
    public int getInputTable3(
        String itemcode,
        String[] sellerdbvalueX, String[] sellerdbvalueI,String[] sellerdbvalueS,String[] sellerdbvalueT,String[] sellerdbvalueH,
        String[] sellerdbvalueD, String[] sellerdbvalueE,String[] sellerdbvalueC,String[] sellerdbvalueP,String[] sellerdbvalueA)
    {
        // Fills the passed arrays for this item and returns the row count; that count becomes
        // rowCount, which bounds both loops in setInputTable3.
        int sellerCount = NDBU.getsellerTable(PBank.dbServer,itemcode,
            sellerdbvalueX,sellerdbvalueI,sellerdbvalueS,sellerdbvalueT,sellerdbvalueH,
            sellerdbvalueD,sellerdbvalueE,sellerdbvalueC,sellerdbvalueP,sellerdbvalueA);
        rowCount = sellerCount;

        String strindex = null;
        String listIndex = null;
        String strcase = null;
        int mcount = 0;

        String sellerdbvalue = null;
        // Every code must be non-null and at least four characters long after spaces are removed,
        // or this loop throws.
        for(int i=0;i<sellerCount;i++) {
            strcase = null;
            strindex = sellerdbvalueI[i].replace(" ","");
            for(int j=0;j<10;j++) {
                listIndex = listGuide1.getItems().get(j).toString();
                // Linear search over the ten list entries; a code part such as "00" or "11" finds
                // no match, so the row is neither shown nor counted.
                if(strindex.substring(2,4).equals(listIndex)) {
                    // Parsing drops the leading zero, so "07" becomes "7", and subtracting one
                    // below gives field index 6, textf06.
                    strcase = String.valueOf(Integer.parseInt(strindex.substring(2,4)));
                    break;
                }
            }
            if(strcase != null) {
                int icase = (Integer.parseInt(strcase)-1);
                // With the list holding "01" to "10", a match yields 0 to 9; the else branch
                // prints the range message and beeps for any other value.
                if(icase >-1 && icase<10) {
                    if(genre4 == 0) {
                        sellerdbvalue = sellerdbvalueD[i];
                    } else if(genre4 == 1) {
                        sellerdbvalue = sellerdbvalueE[i];
                    } else if(genre4 == 2) {
                        sellerdbvalue = sellerdbvalueC[i];
                    }
                    // A missing name in the chosen language shows as an empty field instead of the
                    // text null.
                    if(sellerdbvalue == null) {
                        sellerdbvalue="";
                    }
                    // Two rows with the same code write the same field, the later row wins, and
                    // both rows are counted.
                    switch(icase) {                
                    case TEXTF00:
                        textf00.setText(sellerdbvalue);
                        break;
                    case TEXTF01:
                        textf01.setText(sellerdbvalue);
                        break;
                    case TEXTF02:
                        textf02.setText(sellerdbvalue);
                        break;
                    case TEXTF03:
                        textf03.setText(sellerdbvalue);
                        break;
                    case TEXTF04:
                        textf04.setText(sellerdbvalue);
                        break;
                    case TEXTF05:
                        textf05.setText(sellerdbvalue);
                        break;
                    case TEXTF06:
                        textf06.setText(sellerdbvalue);
                        break;
                    case TEXTF07:
                        textf07.setText(sellerdbvalue);
                        break;
                    case TEXTF08:
                        textf08.setText(sellerdbvalue);
                        break;
                    case TEXTF09:
                        textf09.setText(sellerdbvalue);
                        break;
                    default:
                        break;
                    }
                } else {
                    System.out.println(mf1.print(alivef,String.format("領域逸脱")));
                    java.awt.Toolkit.getDefaultToolkit().beep();
                }
                // Counted only for rows whose code matched a list entry, whatever the outcome of
                // the range check.
                mcount++;
            }
        }
        // Matched rows only, which can be fewer than rowCount.
        return mcount;

    }

}
