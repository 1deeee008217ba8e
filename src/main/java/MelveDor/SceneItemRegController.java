/*
 * Provides a JavaFX form for editing the names of 38 item codes, "01" to "38", in whichever of
 * three languages is active. On initialization the form is reset, click handlers are attached,
 * getInputTable loads rows through NDBU into CT's shared arrays and copies the names into the
 * fields, and a frame timer starts. Clicking a name field selects that field's code and highlights
 * the field; the timer watches itemCode and shows the two navigation buttons once a code other
 * than "00" is selected. OK copies every field into the active language's array and updates each
 * coded slot through NDBU before it hides the window, while Cancel only hides it. The flag label
 * asks PrimaryController to change the language, then reloads the names and relabels the form in
 * that language.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneBreakDownReg;
import MelveDor.ScenePreChild.SceneItemReg;
import MelveDor.ScenePreChild.SceneSellerReg;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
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
 * SceneItemRegController.java
 * 強化プログラム 商品項目コード１と２の登録のビュー・コントロールプログラム
 */
public class SceneItemRegController extends AnchorPane implements Initializable {
    /**
     * Points at the most recently initialized controller; initialize assigns it, so with two of
     * these forms open it refers to the newer one.
     */
    static SceneItemRegController instance;
    /**
     * Passed as the first argument to mf1.print when getInputTable reports a database code that
     * matches no field.
     */
    public static boolean alivef=true;
    //
    private Stage thisStage=null;

    /**
     * itemCode shows the selected two-character code. "00" means no selection, and while it holds
     * "00" the timer keeps the navigation buttons hidden.
     */
    @FXML
    public  TextField itemCode;
    /**
     * Holds the last code taken either from a guide list by a field click or from itemCode by the
     * timer. Both writers run on the JavaFX Application Thread, so they never overlap.
     */
    public  String  itemcode = null;
    @FXML
    public  Label   titleLbl;
    @FXML
    public  Label   guideLbl;
    /**
     * After setInitialValue, listGuide1 holds "01" to "20" and listGuide2 holds "21" to "38".
     * Click handlers and getInputTable read codes from these lists by position, so reordering
     * either list changes which code each field stands for.
     */
    @FXML
    public  ListView    listGuide1;
    @FXML
    public  ListView    listGuide2;
    @FXML
    public  TextField   textf00;
    @FXML
    public  TextField   textf01;
    @FXML
    public  TextField   textf02;
    @FXML
    public  TextField   textf03;
    @FXML
    public  TextField   textf04;
    @FXML
    public  TextField   textf05;
    @FXML
    public  TextField   textf06;
    @FXML
    public  TextField   textf07;
    @FXML
    public  TextField   textf08;
    @FXML
    public  TextField   textf09;
    @FXML
    public  TextField   textf10;
    @FXML
    public  TextField   textf11;
    @FXML
    public  TextField   textf12;
    @FXML
    public  TextField   textf13;
    @FXML
    public  TextField   textf14;
    @FXML
    public  TextField   textf15;
    @FXML
    public  TextField   textf16;
    @FXML
    public  TextField   textf17;
    @FXML
    public  TextField   textf18;
    @FXML
    public  TextField   textf19;
    @FXML
    public  TextField   textf20;
    @FXML
    public  TextField   textf21;
    @FXML
    public  TextField   textf22;
    @FXML
    public  TextField   textf23;
    @FXML
    public  TextField   textf24;
    @FXML
    public  TextField   textf25;
    @FXML
    public  TextField   textf26;
    @FXML
    public  TextField   textf27;
    @FXML
    public  TextField   textf28;
    @FXML
    public  TextField   textf29;
    @FXML
    public  TextField   textf30;
    @FXML
    public  TextField   textf31;
    @FXML
    public  TextField   textf32;
    @FXML
    public  TextField   textf33;
    @FXML
    public  TextField   textf34;
    @FXML
    public  TextField   textf35;
    @FXML
    public  TextField   textf36;
    @FXML
    public  TextField   textf37;
    /**
     * OK saves and closes, Cancel closes without saving, and both stop timer2 so that the frame
     * handler ends with the window.
     */
    @FXML
    public Button       okBtn;
    @FXML
    public Button       cancelBtn;
    /**
     * These buttons open the breakdown and seller forms by constructing them with MyApp.mystage;
     * this window and its timer stay open behind them.
     */
    @FXML
    public Button       breakDownBoardBtn;
    @FXML
    public Button       sellerBoardBtn;
    /**
     * The frame rate readout is refreshed once a second by FPS2Counter even though setInitialValue
     * hides it.
     */
    @FXML
    public Label        fpsLabel;
    @FXML
    public Label        fps;
    /**
     * Counts one-second ticks from FPS2Counter. It is static, so every controller's timer adds to
     * the same count; at one tick per second it reaches 1,000,000 only after about 11.6 days, when
     * changeLimit is set and the count restarts at 0.
     */
    private static long dspinterval = 0;
    /**
     * Static and shared across instances; the timer sets it true at each rollover of dspinterval
     * and nothing here sets it back to false.
     */
    private static Boolean changeLimit = false;   // 再描画タイムに制限を入れる

    /**
     * Tested by the frame handler next to mytime; while it is false, the button-visibility check
     * keeps running.
     */
    private boolean         dspInit = false;   // 1回目の表示かどうかのフラグ
    /**
     * Kept as a field so OK and Cancel can stop the same timer that initialize started.
     */
    private AnimationTimer  timer2 = null;     // 描画タイマー

    @FXML
    public  Label   genreLbl;

    /**
     * Rebuilt at the pbank flag size whenever the form is initialized or the flag label is
     * clicked.
     */
    private Image   icon_genre;
    /**
     * The language the form is showing: 0 Japanese, 1 English, 2 Chinese, the same order as every
     * str_ array and Img_genre. It is static and copied from MyApp.genre at class load and again
     * in initialize, and genreLblClicked compares it with MyApp.genre to tell whether a reload is
     * needed.
     */
    private static int genre2 = MyApp.genre;

    /**
     * The codes for listGuide1. Position j belongs to field j and to code j+1; for example,
     * position 4 is "05" for textf04.
     */
    ObservableList<String> guideItems1 = FXCollections.observableArrayList(
            "01","02","03","04","05","06","07","08","09","10",
            "11","12","13","14","15","16","17","18","19","20");
    /**
     * The codes for listGuide2. Position j belongs to field 20+j; for example, position 2 is "23"
     * for textf22.
     */
    ObservableList<String> guideItems2 = FXCollections.observableArrayList(
            "21","22","23","24","25","26","27","28","29","30",
            "31","32","33","34","35","36","37","38");
    /**
     * Field indices 0 to 19 for textf00 to textf19. They serve as case labels in getInputTable and
     * selectionSign, where the list position and the overall field index are equal.
     */
    private final int TEXTF00  =  0;   // テキストボックスの配列番号
    private final int TEXTF01  =  1;
    private final int TEXTF02  =  2;
    private final int TEXTF03  =  3;
    private final int TEXTF04  =  4;
    private final int TEXTF05  =  5;
    private final int TEXTF06  =  6;
    private final int TEXTF07  =  7;
    private final int TEXTF08  =  8;
    private final int TEXTF09  =  9;
    private final int TEXTF10  = 10;
    private final int TEXTF11  = 11;
    private final int TEXTF12  = 12;
    private final int TEXTF13  = 13;
    private final int TEXTF14  = 14;
    private final int TEXTF15  = 15;
    private final int TEXTF16  = 16;
    private final int TEXTF17  = 17;
    private final int TEXTF18  = 18;
    private final int TEXTF19  = 19;
    /**
     * Unlike TEXTF00 to TEXTF19, these restart at 0 because they give a field's position inside
     * listGuide2. The switches use the literals 20 to 37 for these fields instead, since their
     * overall indices differ from these values.
     */
    private final int TEXTF20  =  0;
    private final int TEXTF21  =  1;
    private final int TEXTF22  =  2;
    private final int TEXTF23  =  3;
    private final int TEXTF24  =  4;
    private final int TEXTF25  =  5;
    private final int TEXTF26  =  6;
    private final int TEXTF27  =  7;
    private final int TEXTF28  =  8;
    private final int TEXTF29  =  9;
    private final int TEXTF30  = 10;
    private final int TEXTF31  = 11;
    private final int TEXTF32  = 12;
    private final int TEXTF33  = 13;
    private final int TEXTF34  = 14;
    private final int TEXTF35  = 15;
    private final int TEXTF36  = 16;
    private final int TEXTF37  = 17;
    /**
     * Every label array is indexed by genre2: Japanese first, then English, then Chinese.
     */
    private  String[]  str_itemCode_tool= {
            "項目コード",
            "Item Code",
            "商品代码"
    };
    private  String[]  str_titleLbl= {
            "項目登録",
            "Item registration",
            "物品登记"
    };
    private  String[]  str_guideLbl= {
            "項目を選択して行先を押して下さい",
            "Select an item and press the destination",
            "请选择一个项目并按目的地"
    };
    private  String[]  str_breakDownBoardBtn= {
            "内訳登録へ",
            "to Breakdown registration",
            "进入故障登记"
    };
    private  String[]  str_sellerBoardBtn= {
            "販売店登録へ",
            "to Dealer registration",
            "前往经销商注册"
    };
    private  String[]  str_cancelBtn= {
            "取消",
            "Cancel",
            "取消"
    };
    private  String[]  str_okBtn= {
            "完了",
            "Completion",
            "完成"
    };
    private  String[]  str_okBtn_tool= {
            "データベースに保存します。",
            "Save it to the database.",
            "保存到数据库。"
    };
    private final int MYALL=-1;
    private final int MYITEM=0;         //取引品目
    private final int MYBREAKDOWN=1;    //故障内訳
    private final int ACCOUNT=2;        //勘定科目
    private final int MYPAYS=3;         //取引支払い
    private final int MYSELLERS=4;      //販売店

    /**
     * The row count returned by the last getInputTable call, taken during initialize and on each
     * language change.
     */
    private int     itemCount=0;        //商品項目数
    //　クラス定義
    public static Msgf1         mf1  = new Msgf1();
    WinMacFile                  wmf  = new WinMacFile();
    /**
     * Per-controller helpers. NDBU reads and updates item rows, and CT owns the code and name
     * arrays. Load and save receive those arrays by reference, so the writes in setInputTable and
     * NDBU.getItemTable land in CT's own arrays.
     */
    NewDBUtils                  NDBU = new NewDBUtils();
    CodeTables                  CT   = new CodeTables();
    MBank                       mbank= new MBank();
    PBank                       pbank= new PBank();
//
    private static String[]     str_genre= {
            "日本語に切替",
            "change to United Kingdom",
            "切换到中文"
    };
    /**
     * Flag image resources, one per language index, resolved on the classpath each time the flag
     * is drawn.
     */
    public static String[] Img_genre = {
            "/images/Japan.png",
            "/images/United-Kingdom.png",
            "/images/china.gif"
    };


    /**
     * Records the stage that hosts this form.
     */
    public void setThisStage(Stage stage) {
        this.thisStage = stage;
    }

    @Override     /* 初期化 */
    public void initialize(URL location, ResourceBundle resources) {
        // Assigned first, so any code that reaches SceneItemRegController.instance during the
        // steps below sees this controller.
        instance = this;
        // Refreshed because genre2 is static: an earlier form or a language change may have left
        // it stale, and the labels set next are indexed by it.
        genre2   = MyApp.genre;

        // 画面各部の初期化
        setInitialValue();

        // ボタンのアクションを定義
        okBtn.setOnMouseClicked((MouseEvent event) -> { okBtnClicked(event); });
        // OK and Cancel act on a click with any mouse button. genreLblClicked filters for a single
        // primary click itself.
        cancelBtn.setOnMouseClicked((MouseEvent event) -> { cancelBtnClicked(event); });
        genreLbl.setOnMouseClicked((MouseEvent event) -> { genreLblClicked(event); });
        breakDownBoardBtn.setOnMouseClicked((MouseEvent event) -> { breakDownBoardBtnClicked(event); });
        sellerBoardBtn.setOnMouseClicked((MouseEvent event) -> { sellerBoardBtnClicked(event); });

        // A field click selects a code by the field's list position, not by its text. textf00
        // takes item 0 of listGuide1, "01", puts it in itemCode and passes its first two
        // characters to selectionSign, which highlights textf00. An empty field can still be
        // selected.
        textf00.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(0).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf01.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(1).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf02.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(2).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf03.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(3).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf04.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(4).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf05.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(5).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf06.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(6).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf07.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(7).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf08.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(8).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf09.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(9).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf10.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(10).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf11.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(11).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf12.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(12).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf13.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(13).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf14.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(14).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf15.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(15).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf16.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(16).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf17.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(17).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf18.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(18).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf19.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide1.getItems().get(19).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        // From here on the fields take listGuide2 items. textf20 takes item 0, "21", so
        // selectionSign receives "21" and highlights field index 20.
        textf20.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(0).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf21.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(1).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf22.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(2).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf23.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(3).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf24.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(4).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf25.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(5).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf26.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(6).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf27.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(7).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf28.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(8).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf29.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(9).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf30.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(10).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf31.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(11).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf32.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(12).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf33.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(13).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf34.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(14).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf35.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(15).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf36.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(16).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });
        textf37.setOnMouseClicked((MouseEvent event) -> {
            itemcode = listGuide2.getItems().get(17).toString();
            itemCode.setText(itemcode);
            selectionSign(itemcode.substring(0,2));
        });

        // 取引品目・取引支払いエデータの取込と保存
        itemCount=getInputTable(PBank.dbServer,CT.mitemdbvalueI,CT.mitemdbvalueD,CT.mitemdbvalueE,CT.mitemdbvalueC);

        // 描画タイマー処理
        timer2 = new FPS2Counter();
        // From this point AnimationTimer calls handle once per frame on the JavaFX Application
        // Thread until OK or Cancel stops it.
        timer2.start();
   }

    /**
     * okボタンのクリック処理
     *
     * @param event
     */
    private void okBtnClicked(MouseEvent event) {
        // データベースに登録して
        boolean stat=setInputTable(PBank.dbServer,CT.mitemdbvalueI,CT.mitemdbvalueD,CT.mitemdbvalueE,CT.mitemdbvalueC);
        // setInputTable returns false as soon as one NDBU.itemUpdate returns -1. In that case the
        // window stays open with the user's edits, and the only feedback is a beep; slots before
        // the failing one have already been sent to itemUpdate.
        if (stat){
            // Runs only after every coded slot was updated without a -1. CT.initial receives the
            // server path and 0 before the form is closed.
            CT.initial(PBank.dbServer,0);      //商品項目コード１の取込と保存
            // window を閉じる
            Scene scene = ((Node) event.getSource()).getScene();
            // The window is found from the clicked node, so it is the window that holds this form.
            // Hiding the window does not stop an AnimationTimer, which is why timer2 is stopped
            // explicitly.
            Window window = scene.getWindow();
            window.hide();
            timer2.stop();
        }else {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * cancelボタンのクリック処理
     *
     * @param event
     */
    private void cancelBtnClicked(MouseEvent event) {
        // window を閉じる
        Scene scene = ((Node) event.getSource()).getScene();
        // Cancel writes nothing. If an earlier OK failed, CT's array for the active language still
        // holds the texts that setInputTable copied from the fields.
        Window window = scene.getWindow();
        window.hide();
        timer2.stop();
    }

    /**
     * breakDownBoardBtnボタンのクリック処理
     * @param event
     */
    private void breakDownBoardBtnClicked(MouseEvent event) {
        // 故障内訳登録画面に遷移する
        new SceneBreakDownReg(MyApp.mystage);
    }
    /**
     * sellerBoardBtnボタンのクリック処理
     * @param event
     */
    private void sellerBoardBtnClicked(MouseEvent event) {
        // 販売店登録画面に遷移する
        new SceneSellerReg(MyApp.mystage);
    }

    /**
     * 画面の国旗をクリックした場合の処理
     * 　　日本語　→　EngLish　→　中文　→　日本語
     * @param event
     */
    private void genreLblClicked(MouseEvent event) {
        // Only primary clicks with a count of 1 switch the language. A double click delivers count
        // 1 and then count 2, so it switches only once.
        if (event.getButton().equals(MouseButton.PRIMARY)) {
            if(event.getClickCount() == 1){
                //言語を切り替える
                PrimaryController.instance.genreChange();
                // After PrimaryController.instance.genreChange(), MyApp.genre is compared with
                // genre2, and only a difference triggers the reload and relabelling. The branches
                // copy MyApp.genre into genre2 for 0, 1 or 2; any other value leaves genre2
                // unchanged, although the reload and relabelling still run.
                if (MyApp.genre != genre2) {
                    //前回発令の言語と異なる場合再表示する
                    if (MyApp.genre == 1) {
                        //翻訳⇒English
                        genre2 = 1;
                    }else if (MyApp.genre == 0) {
                        //翻訳⇒日本語
                        genre2 = 0;
                    }else if (MyApp.genre == 2) {
                        //翻訳⇒中文
                        genre2 = 2;
                    }
                    // コードテーブルを読み込む
                    itemCount= getInputTable(PBank.dbServer,CT.mitemdbvalueI,CT.mitemdbvalueD,CT.mitemdbvalueE,CT.mitemdbvalueC);

                    //　各部を日本語、英語、中文に変換する
                    titleLbl.setText(str_titleLbl[genre2]);
                    // The reload above sets text only in fields whose code was found among the
                    // database rows. Other fields keep their current text, and unsaved edits in
                    // matched fields are replaced by the stored names in the new language.
                    guideLbl.setText(str_guideLbl[genre2]);
                    // The title goes to SceneItemReg.stage2, a static stage, rather than to
                    // thisStage.
                    SceneItemReg.stage2.setTitle(str_titleLbl[genre2]);
                    breakDownBoardBtn.setText(str_breakDownBoardBtn[genre2]);
                    sellerBoardBtn.setText(str_sellerBoardBtn[genre2]);
                    cancelBtn.setText(str_cancelBtn[genre2]);
                    okBtn.setText(str_okBtn[genre2]);
                    okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre2]));
                }
                // 国旗をセットする
                // The flag is scaled to Img_genre1x by Img_genre1y without keeping its aspect
                // ratio and without smoothing.
                icon_genre=new Image(getClass().getResource(Img_genre[genre2]).toExternalForm(),pbank.Img_genre1x,pbank.Img_genre1y,
                        false,false);
                // The flag and its tooltip are redrawn on every accepted click, even when the
                // language did not change, so they always follow genre2.
                genreLbl.setGraphic(new ImageView(icon_genre));
                genreLbl.setTooltip(new Tooltip(str_genre[genre2]));
            }
        }
    }


    /**
     * 各部の初期化
     */
    private void setInitialValue() {
        // Resets every control to an empty state with labels in the genre2 language. It does not
        // touch the database, so getInputTable must run afterwards to show saved names.
        titleLbl.setText(str_titleLbl[genre2]);
        // "00" is the no-selection code. The grey, non-text cursor style presents itemCode as a
        // readout that only field clicks change.
        itemCode.setText("00");
        itemCode.setTooltip(new Tooltip(str_itemCode_tool[genre2]));
        itemCode.setCursor(Cursor.DEFAULT);
        itemCode.setStyle("-fx-text-fill: #000000;" +
                "-fx-background-color: #C0C0C0;");
        // From here the lists supply the codes that the click handlers and getInputTable read by
        // position.
        listGuide1.setItems(guideItems1);
        listGuide2.setItems(guideItems2);
        // All 38 name fields are cleared, so a code with no database row stays blank after the
        // load.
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
        textf10.setText("");
        textf11.setText("");
        textf12.setText("");
        textf13.setText("");
        textf14.setText("");
        textf15.setText("");
        textf16.setText("");
        textf17.setText("");
        textf18.setText("");
        textf19.setText("");
        textf20.setText("");
        textf21.setText("");
        textf22.setText("");
        textf23.setText("");
        textf24.setText("");
        textf25.setText("");
        textf26.setText("");
        textf27.setText("");
        textf28.setText("");
        textf29.setText("");
        textf30.setText("");
        textf31.setText("");
        textf32.setText("");
        textf33.setText("");
        textf34.setText("");
        textf35.setText("");
        textf36.setText("");
        textf37.setText("");
        cancelBtn.setText(str_cancelBtn[genre2]);
        cancelBtn.setCursor(Cursor.HAND);
        okBtn.setText(str_okBtn[genre2]);
        okBtn.setCursor(Cursor.HAND);
        okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre2]));
        // Both navigation buttons start hidden until the timer sees a code other than "00" in
        // itemCode.
        breakDownBoardBtn.setVisible(false);
        breakDownBoardBtn.setText(str_breakDownBoardBtn[genre2]);
        breakDownBoardBtn.setCursor(Cursor.HAND);
        sellerBoardBtn.setVisible(false);
        sellerBoardBtn.setText(str_sellerBoardBtn[genre2]);
        sellerBoardBtn.setCursor(Cursor.HAND);
        titleLbl.setText(str_titleLbl[genre2]);
        guideLbl.setText(str_guideLbl[genre2]);
        // The frame rate readout is hidden and half transparent, although the timer still updates
        // its text every second.
        fpsLabel.setVisible(false);
        fpsLabel.setOpacity(0.5);
        fpsLabel.setText("fps:");
        fps.setVisible(false);
        fps.setOpacity(0.5);
        fps.setText("00");
        genreLbl.setTooltip(new Tooltip(str_genre[genre2]));
        genreLbl.setText("");
        genreLbl.setCursor(Cursor.HAND);
        // Draws the starting flag for genre2; genreLblClicked redraws it with the same size and
        // settings.
        icon_genre = new Image(getClass().getResource(Img_genre[genre2]).toExternalForm(),
                pbank.Img_genre1x,pbank.Img_genre1y,false,false);
        genreLbl.setGraphic(new ImageView(icon_genre));
    }

        /**
         * テーブルの内容を設定する。
         *
         * @param  dbServer：データベースのパス
         *　　　　mitemdbvalueI: 取引品目・支払いコード
         *　　　　mitemdbvalueD: 取引品目名(日本語)
         *　　　　mitemdbvalueE: 取引品目名(英語)
         *　　　　mitemdbvalueC: 取引品目名(中文)
         * @return retf：true=更新完了　　false=更新エラ−
         */
    public boolean setInputTable(String dbServer,String[] mitemdbvalueI,String[] mitemdbvalueD,
                                 String[] mitemdbvalueE,String[] mitemdbvalueC) {
        // Copies the 38 fields into the array for the active language only, then sends each slot
        // that has a code to NDBU.itemUpdate with all four arrays. Field n goes to slot n, so with
        // genre2 at 0 textf05 fills mitemdbvalueD[5], and the other two language arrays keep their
        // loaded values. Every array must have at least 38 slots. The method returns false on the
        // first -1 and true otherwise, including when no slot has a code.
        boolean retf=true;
        int index = 0;
        // With genre2 outside 0 to 2 no array is filled, and the loop below sends the loaded
        // values unchanged.
        if (genre2 == 0) {
            //全部の取引品目(日本語)をクローンしてデータベースに登録する
            mitemdbvalueD[0] = textf00.getText();
            mitemdbvalueD[1] = textf01.getText();
            mitemdbvalueD[2] = textf02.getText();
            mitemdbvalueD[3] = textf03.getText();
            mitemdbvalueD[4] = textf04.getText();
            mitemdbvalueD[5] = textf05.getText();
            mitemdbvalueD[6] = textf06.getText();
            mitemdbvalueD[7] = textf07.getText();
            mitemdbvalueD[8] = textf08.getText();
            mitemdbvalueD[9] = textf09.getText();
            mitemdbvalueD[10] = textf10.getText();
            mitemdbvalueD[11] = textf11.getText();
            mitemdbvalueD[12] = textf12.getText();
            mitemdbvalueD[13] = textf13.getText();
            mitemdbvalueD[14] = textf14.getText();
            mitemdbvalueD[15] = textf15.getText();
            mitemdbvalueD[16] = textf16.getText();
            mitemdbvalueD[17] = textf17.getText();
            mitemdbvalueD[18] = textf18.getText();
            mitemdbvalueD[19] = textf19.getText();
            mitemdbvalueD[20] = textf20.getText();
            mitemdbvalueD[21] = textf21.getText();
            mitemdbvalueD[22] = textf22.getText();
            mitemdbvalueD[23] = textf23.getText();
            mitemdbvalueD[24] = textf24.getText();
            mitemdbvalueD[25] = textf25.getText();
            mitemdbvalueD[26] = textf26.getText();
            mitemdbvalueD[27] = textf27.getText();
            mitemdbvalueD[28] = textf28.getText();
            mitemdbvalueD[29] = textf29.getText();
            mitemdbvalueD[30] = textf30.getText();
            mitemdbvalueD[31] = textf31.getText();
            mitemdbvalueD[32] = textf32.getText();
            mitemdbvalueD[33] = textf33.getText();
            mitemdbvalueD[34] = textf34.getText();
            mitemdbvalueD[35] = textf35.getText();
            mitemdbvalueD[36] = textf36.getText();
            mitemdbvalueD[37] = textf37.getText();
        } else if (genre2 == 1) {
            //全部の取引品目(英語)をクローンしてデータベースに登録する
            mitemdbvalueE[0] = textf00.getText();
            mitemdbvalueE[1] = textf01.getText();
            mitemdbvalueE[2] = textf02.getText();
            mitemdbvalueE[3] = textf03.getText();
            mitemdbvalueE[4] = textf04.getText();
            mitemdbvalueE[5] = textf05.getText();
            mitemdbvalueE[6] = textf06.getText();
            mitemdbvalueE[7] = textf07.getText();
            mitemdbvalueE[8] = textf08.getText();
            mitemdbvalueE[9] = textf09.getText();
            mitemdbvalueE[10] = textf10.getText();
            mitemdbvalueE[11] = textf11.getText();
            mitemdbvalueE[12] = textf12.getText();
            mitemdbvalueE[13] = textf13.getText();
            mitemdbvalueE[14] = textf14.getText();
            mitemdbvalueE[15] = textf15.getText();
            mitemdbvalueE[16] = textf16.getText();
            mitemdbvalueE[17] = textf17.getText();
            mitemdbvalueE[18] = textf18.getText();
            mitemdbvalueE[19] = textf19.getText();
            mitemdbvalueE[20] = textf20.getText();
            mitemdbvalueE[21] = textf21.getText();
            mitemdbvalueE[22] = textf22.getText();
            mitemdbvalueE[23] = textf23.getText();
            mitemdbvalueE[24] = textf24.getText();
            mitemdbvalueE[25] = textf25.getText();
            mitemdbvalueE[26] = textf26.getText();
            mitemdbvalueE[27] = textf27.getText();
            mitemdbvalueE[28] = textf28.getText();
            mitemdbvalueE[29] = textf29.getText();
            mitemdbvalueE[30] = textf30.getText();
            mitemdbvalueE[31] = textf31.getText();
            mitemdbvalueE[32] = textf32.getText();
            mitemdbvalueE[33] = textf33.getText();
            mitemdbvalueE[34] = textf34.getText();
            mitemdbvalueE[35] = textf35.getText();
            mitemdbvalueE[36] = textf36.getText();
            mitemdbvalueE[37] = textf37.getText();
        } else if (genre2 == 2) {
            //全部の取引品目(中文)をクローンしてデータベースに登録する
            mitemdbvalueC[0] = textf00.getText();
            mitemdbvalueC[1] = textf01.getText();
            mitemdbvalueC[2] = textf02.getText();
            mitemdbvalueC[3] = textf03.getText();
            mitemdbvalueC[4] = textf04.getText();
            mitemdbvalueC[5] = textf05.getText();
            mitemdbvalueC[6] = textf06.getText();
            mitemdbvalueC[7] = textf07.getText();
            mitemdbvalueC[8] = textf08.getText();
            mitemdbvalueC[9] = textf09.getText();
            mitemdbvalueC[10] = textf10.getText();
            mitemdbvalueC[11] = textf11.getText();
            mitemdbvalueC[12] = textf12.getText();
            mitemdbvalueC[13] = textf13.getText();
            mitemdbvalueC[14] = textf14.getText();
            mitemdbvalueC[15] = textf15.getText();
            mitemdbvalueC[16] = textf16.getText();
            mitemdbvalueC[17] = textf17.getText();
            mitemdbvalueC[18] = textf18.getText();
            mitemdbvalueC[19] = textf19.getText();
            mitemdbvalueC[20] = textf20.getText();
            mitemdbvalueC[21] = textf21.getText();
            mitemdbvalueC[22] = textf22.getText();
            mitemdbvalueC[23] = textf23.getText();
            mitemdbvalueC[24] = textf24.getText();
            mitemdbvalueC[25] = textf25.getText();
            mitemdbvalueC[26] = textf26.getText();
            mitemdbvalueC[27] = textf27.getText();
            mitemdbvalueC[28] = textf28.getText();
            mitemdbvalueC[29] = textf29.getText();
            mitemdbvalueC[30] = textf30.getText();
            mitemdbvalueC[31] = textf31.getText();
            mitemdbvalueC[32] = textf32.getText();
            mitemdbvalueC[33] = textf33.getText();
            mitemdbvalueC[34] = textf34.getText();
            mitemdbvalueC[35] = textf35.getText();
            mitemdbvalueC[36] = textf36.getText();
            mitemdbvalueC[37] = textf37.getText();
        }
        //取引品目データーベースに反映する
        for(int i=0;i<38; i++) {
            index=i;
            // A slot whose code is null is skipped, so a name typed into a field whose slot has no
            // code is not saved.
            if (mitemdbvalueI[i]!=null){
                int result = NDBU.itemUpdate(dbServer,index,mitemdbvalueI,mitemdbvalueD,mitemdbvalueE,mitemdbvalueC);
                // Only -1 counts as failure, and any other result is treated as success. The loop
                // stops at once, so later slots are not sent.
                if (result==-1){
                    retf=false;
                    return retf;
                }
            }
        }
        // Reached only when no itemUpdate call returned -1.
        return retf;
    }
    /**
     * テーブルの内容を設定する。
     * 　　　　取引品目(日本語)が前にして２０個、後ろ側に１８個
     *
     * @param  dbServer：データベースのパス
     *　　　　mitemdbvalueI: 取引品目・支払いコード
     *　　　　mitemdbvalueD: 取引品目名(日本語)
     *　　　　mitemdbvalueE: 取引品目名(英語)
     *　　　　mitemdbvalueC: 取引品目名(中文)
     * @return 処理した取引品目の件数
    */
    public int getInputTable(String dbServer,String[] mitemdbvalueI,String[] mitemdbvalueD,
                             String[] mitemdbvalueE,String[] mitemdbvalueC) {
        //全部の取引品目を表示言語に合わせてテキストボックスにセットする
        int itemCount=NDBU.getItemTable(mf1.selfLine("getInputTable "),dbServer,mitemdbvalueI,mitemdbvalueD,mitemdbvalueE,mitemdbvalueC);
        // NDBU.getItemTable fills the four arrays, receives mf1.selfLine("getInputTable ") as its
        // first argument, and returns the count that bounds the loop. Each row's code is looked up
        // in the guide lists to find its field, so the order of database rows does not have to
        // match the field order.
        String strindex = null;
        String listIndex = null;
        int icase =-1;
        int mcount=0;
        String mitemdbvalue = null;
        // A count of zero or less skips the loop, and the method returns 0.
        for(int i=0; i< itemCount; i++){
            icase=-1;
            // Spaces are removed before the comparison, and the match must be exact: "0 5" becomes
            // "05" and matches, but "5" does not match "05".
            strindex=mitemdbvalueI[i].replace(" ","");
            // Only positions 0 to 19 are searched here, the twenty entries that setInitialValue
            // places in listGuide1.
            for(int j=0;j<20;j++){
                listIndex = listGuide1.getItems().get(j).toString();
                if (strindex.equals(listIndex)){
                    icase=j;
                    break;
                }
            }
            // A miss in listGuide1 falls through to listGuide2, whose positions are offset by 20.
            // "23" sits at position 2 there, which gives icase 22 and field textf22.
            if (icase==-1) {
                for (int j=0; j<listGuide2.getItems().size();j++) {
                    listIndex = listGuide2.getItems().get(j).toString();
                    if (strindex.equals(listIndex)) {
                        icase = j + 20;
                        break;
                    }
                }
            }
            // An unmatched code leaves icase at -1, so the row is reported and beeped rather than
            // shown.
            if (icase > -1 && icase < 38){
                // The name is taken from row i of the active language's array, while the field is
                // chosen by the row's code.
                if (genre2 == 0) {
                    mitemdbvalue = mitemdbvalueD[i];
                }else if (genre2 == 1) {
                    mitemdbvalue = mitemdbvalueE[i];
                }else if (genre2 == 2) {
                    mitemdbvalue = mitemdbvalueC[i];
                }
                // Cases 0 to 19 use TEXTF00 to TEXTF19, whose values equal icase, and cases 20 to
                // 37 are literals, so case n sets textfn.
                switch (icase) {
                    case TEXTF00:
                        textf00.setText(mitemdbvalue);
                        break;
                    case TEXTF01:
                        textf01.setText(mitemdbvalue);
                        break;
                    case TEXTF02:
                        textf02.setText(mitemdbvalue);
                        break;
                    case TEXTF03:
                        textf03.setText(mitemdbvalue);
                        break;
                    case TEXTF04:
                        textf04.setText(mitemdbvalue);
                        break;
                    case TEXTF05:
                        textf05.setText(mitemdbvalue);
                        break;
                    case TEXTF06:
                        textf06.setText(mitemdbvalue);
                        break;
                    case TEXTF07:
                        textf07.setText(mitemdbvalue);
                        break;
                    case TEXTF08:
                        textf08.setText(mitemdbvalue);
                        break;
                    case TEXTF09:
                        textf09.setText(mitemdbvalue);
                        break;
                    case TEXTF10:
                        textf10.setText(mitemdbvalue);
                        break;
                    case TEXTF11:
                        textf11.setText(mitemdbvalue);
                        break;
                    case TEXTF12:
                        textf12.setText(mitemdbvalue);
                        break;
                    case TEXTF13:
                        textf13.setText(mitemdbvalue);
                        break;
                    case TEXTF14:
                        textf14.setText(mitemdbvalue);
                        break;
                    case TEXTF15:
                        textf15.setText(mitemdbvalue);
                        break;
                    case TEXTF16:
                        textf16.setText(mitemdbvalue);
                        break;
                    case TEXTF17:
                        textf17.setText(mitemdbvalue);
                        break;
                    case TEXTF18:
                        textf18.setText(mitemdbvalue);
                        break;
                    case TEXTF19:
                        textf19.setText(mitemdbvalue);
                        break;
                    case 20:
                        textf20.setText(mitemdbvalue);
                        break;
                    case 21:
                        textf21.setText(mitemdbvalue);
                        break;
                    case 22:
                        textf22.setText(mitemdbvalue);
                        break;
                    case 23:
                        textf23.setText(mitemdbvalue);
                        break;
                    case 24:
                        textf24.setText(mitemdbvalue);
                        break;
                    case 25:
                        textf25.setText(mitemdbvalue);
                        break;
                    case 26:
                        textf26.setText(mitemdbvalue);
                        break;
                    case 27:
                        textf27.setText(mitemdbvalue);
                        break;
                    case 28:
                        textf28.setText(mitemdbvalue);
                        break;
                    case 29:
                        textf29.setText(mitemdbvalue);
                        break;
                    case 30:
                        textf30.setText(mitemdbvalue);
                        break;
                    case 31:
                        textf31.setText(mitemdbvalue);
                        break;
                    case 32:
                        textf32.setText(mitemdbvalue);
                        break;
                    case 33:
                        textf33.setText(mitemdbvalue);
                        break;
                    case 34:
                        textf34.setText(mitemdbvalue);
                        break;
                    case 35:
                        textf35.setText(mitemdbvalue);
                        break;
                    case 36:
                        textf36.setText(mitemdbvalue);
                        break;
                    case 37:
                        textf37.setText(mitemdbvalue);
                        break;
                }
            } else {
                // The message goes through mf1.print with alivef, and the row is still counted
                // below.
                System.out.println(mf1.print(alivef,String.format("領域逸脱")));
                Toolkit.getDefaultToolkit().beep();
            }
            // mcount grows for matched and unmatched rows alike, so the result equals the database
            // count whenever that count is positive.
            mcount++;
        }
        return mcount;
    }

    /**
     * テキストボックスの文字色を黒にする
     *
     */
    public void colorreset(){
        // setStyle replaces the whole inline style, so this sets the text to black and also
        // removes any background colour left by selectionSign. That is how the previous highlight
        // is cleared before a new one is drawn.
        textf00. setStyle("-fx-text-fill: #000000;");
        textf01. setStyle("-fx-text-fill: #000000;");
        textf02. setStyle("-fx-text-fill: #000000;");
        textf03. setStyle("-fx-text-fill: #000000;");
        textf04. setStyle("-fx-text-fill: #000000;");
        textf05. setStyle("-fx-text-fill: #000000;");
        textf06. setStyle("-fx-text-fill: #000000;");
        textf07. setStyle("-fx-text-fill: #000000;");
        textf08. setStyle("-fx-text-fill: #000000;");
        textf09. setStyle("-fx-text-fill: #000000;");
        textf10. setStyle("-fx-text-fill: #000000;");
        textf11. setStyle("-fx-text-fill: #000000;");
        textf12. setStyle("-fx-text-fill: #000000;");
        textf13. setStyle("-fx-text-fill: #000000;");
        textf14. setStyle("-fx-text-fill: #000000;");
        textf15. setStyle("-fx-text-fill: #000000;");
        textf16. setStyle("-fx-text-fill: #000000;");
        textf17. setStyle("-fx-text-fill: #000000;");
        textf18. setStyle("-fx-text-fill: #000000;");
        textf19. setStyle("-fx-text-fill: #000000;");
        textf20. setStyle("-fx-text-fill: #000000;");
        textf21. setStyle("-fx-text-fill: #000000;");
        textf22. setStyle("-fx-text-fill: #000000;");
        textf23. setStyle("-fx-text-fill: #000000;");
        textf24. setStyle("-fx-text-fill: #000000;");
        textf25. setStyle("-fx-text-fill: #000000;");
        textf26. setStyle("-fx-text-fill: #000000;");
        textf27. setStyle("-fx-text-fill: #000000;");
        textf28. setStyle("-fx-text-fill: #000000;");
        textf29. setStyle("-fx-text-fill: #000000;");
        textf30. setStyle("-fx-text-fill: #000000;");
        textf31. setStyle("-fx-text-fill: #000000;");
        textf32. setStyle("-fx-text-fill: #000000;");
        textf33. setStyle("-fx-text-fill: #000000;");
        textf34. setStyle("-fx-text-fill: #000000;");
        textf35. setStyle("-fx-text-fill: #000000;");
        textf36. setStyle("-fx-text-fill: #000000;");
        textf37. setStyle("-fx-text-fill: #000000;");
    }

    /**
     * 選択項目のテキストボックスに背景色を付ける
     * @param code
     */
    public void selectionSign(String code){
        // code must be decimal digits, or Integer.parseInt throws NumberFormatException. "05"
        // gives point 4 and highlights textf04; "00" gives -1, so after colorreset no field is
        // highlighted.
        int point=0;
        //選択されたキーを得る → イベント発動点
        point = Integer.parseInt(code)-1;
        //なぞったテキストの背景色を黄色にする
        colorreset();
        // The cases mirror getInputTable, with constant labels for 0 to 19 and literals for 20 to
        // 37; a value outside 0 to 37 matches nothing.
        switch(point){
            case TEXTF00:
                textf00.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF01:
                textf01.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF02:
                textf02.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF03:
                textf03.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF04:
                textf04.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF05:
                textf05.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF06:
                textf06.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF07:
                textf07.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF08:
                textf08.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF09:
                textf09.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF10:
                textf10.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF11:
                textf11.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF12:
                textf12.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF13:
                textf13.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF14:
                textf14.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF15:
                textf15.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF16:
                textf16.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF17:
                textf17.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF18:
                textf18.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case TEXTF19:
                textf19.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;

            // Point 20 stands for code "21", the first field that gets its code from listGuide2.
            case 20:
                textf20.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 21:
                textf21.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 22:
                textf22.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 23:
                textf23.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 24:
                textf24.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 25:
                textf25.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 26:
                textf26.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 27:
                textf27.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 28:
                textf28.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 29:
                textf29.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 30:
                textf30.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 31:
                textf31.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 32:
                textf32.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 33:
                textf33.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 34:
                textf34.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 35:
                textf35.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 36:
                textf36.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
            case 37:
                textf37.setStyle("-fx-text-fill: #000000;" +
                        "-fx-background-color: #ffffcc;");
                break;
        }
    }

    /**
     * 描画タイマー処理
     */
    private class FPS2Counter extends AnimationTimer {
        /**
         * Nanosecond timestamps from the AnimationTimer clock. oldNowTime is the previous frame
         * and tmpTime starts the current one-second window, while mytime counts frames since the
         * last button check.
         */
        long oldNowTime = 0;
        long currentFramerate = 0;
        long tmpTime = 0;
        long mytime = 0;

        @Override
        public void handle(long now) {
            // On the first frame oldNowTime is 0, so elapsedTime is the whole clock value and the
            // first computed rate is close to 0.
            long elapsedTime = now - oldNowTime;        // 次回実行時間とこの回の実行時間の差
            long tmpElapsedTime = now - tmpTime;        // 1秒ごとにリセットするためFPS

            // Integer division of one second by the gap to the previous frame: a 20,000,000 ns gap
            // gives 50, and any fraction is truncated.
            currentFramerate = 1_000_000_000L / elapsedTime;

            // 一定秒数毎に情報を更新する
            if (tmpElapsedTime >= 1_000_000_000L) {
                // Once a second the rate of the latest frame, not an average, is queued with
                // runLater for the fps label.
                Platform.runLater(() -> {
                    fps.setText(String.valueOf(currentFramerate));
                });
                // tmpTime starts at 0, so the very first frame already passes the one-second test
                // and opens the first window.
                tmpTime = now;           // stop watch リセット
                dspinterval++;
            } else if (dspinterval >= 1_000_000) {
                changeLimit = true;
                dspinterval = 0;
            }
            mytime++;
            // mytime runs from 1 to 11 and then resets, so while dspInit is false itemCode is
            // reread every 11th frame, about 5.5 times a second at 60 frames per second.
            if (mytime > 10 && !dspInit) {
                itemcode = itemCode.getText();
                // The buttons appear for any selected code other than "00" and hide again whenever
                // itemCode returns to "00".
                if (itemcode != null && !itemcode.equals("00")) {
                    breakDownBoardBtn.setVisible(true);
                    sellerBoardBtn.setVisible(true);
                } else {
                    breakDownBoardBtn.setVisible(false);
                    sellerBoardBtn.setVisible(false);
                }
                mytime=0;
            }
            // Saved last, so that the next frame measures its gap from this one.
            oldNowTime = now;        // 今回時間保存
        }
    }
}
