/*
 * Runs the entry window for one cash-book record. It loads the record selected in
 * PrimaryController when rs1pos is above -1, or language defaults for a new record when rs1pos is
 * -1, and the user picks item, breakdown, pay-by, account and seller through linked combo boxes.
 * Values travel through PrimaryController.instance.upitems, indexed by the STOREDF to CHILDIDF
 * constants, while the chosen codes sit in static fields shared by every handler. initialize wires
 * the handlers and starts an FPSCounter timer, whose early ticks call realReRead and readConcrete
 * to fill the form and the word list. For accounts whose code starts with "04", getCreditInfo
 * loads the card settings and creditSet splits a new entry into a parent record and up to four
 * child records. onEditOkClicked checks the amounts, saves through editOkBtnClicked, stores the
 * word list and refreshes the main table.
 */
package MelveDor;
import gl.PBank;
import java.awt.image.BufferedImage;
import java.time.format.DateTimeFormatter;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import gl.MBank;
import java.time.LocalDate;
import jp.belladex.uenda.MdataTime;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDate;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.NumcheckL;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.RandomString;
import jp.belladex.uenda.RightAlignment;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;
import MelveDor.ScenePreChild.SceneCashInput;
import MelveDor.ScenePreChild.SceneRemarkDisp;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.cell.TextFieldListCell;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.stage.WindowEvent;
import java.text.Collator;
import java.util.Collections;
import java.util.Locale;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseButton;
import javafx.scene.control.Tooltip;
import java.io.IOException;
import java.time.LocalDateTime;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Window;
import MelveDor.ScenePreChild.SceneWordMove;
import java.awt.Toolkit;
import java.util.ArrayList;
import javafx.scene.Cursor;
import javafx.scene.control.ToggleGroup;
import java.math.BigDecimal;

/*
 * Controller of the cash-entry screen.
 * Holds the shared state of the screen: the FXML-bound controls, the
 * static session values, the selection lists and the localized string tables.
 */
public class SceneCashInputController extends AnchorPane implements Initializable { // 消費税入力値

    
    /**
     * Set to the newest controller in initialize, so the other windows reach the current form
     * through it; the timer's showing listener also compares against it and runs only for the
     * latest instance.
     */
    public static SceneCashInputController instance;

    /**
     * Starts true and is never changed in this class; it is passed to Msgf1.print and also
     * disables the title entry of each context menu.
     */
    public static boolean alivef=true;
    private Stage thisStage = null;

    @FXML public AnchorPane inpAnchor;
    @FXML public Pane pane2, pane3;
    @FXML public DatePicker datePicker;
    @FXML public Spinner<Integer> hourSpinner, minuteSpinner, secondSpinner;
    @FXML public Label thisMonth,mascotLbl, comboBoxBack, concreteLbl;
    @FXML public Button saveBtn;
    /**
     * Set whenever the word list gains or loses an entry; onEditOkClicked then calls saveBody once
     * and clears it again.
     */
    private boolean saveBtnActive = false;
    @FXML public CheckBox chkBox11;
    /**
     * Mirrors PBank.chkBox11Selected, so the state of the remark-expand checkbox carries over to
     * the next opening of this window.
     */
    public static boolean chkBox11Selected = false;
    public static String userTablenameSav = null;
    @FXML public TextField erow;
    /**
     * wStored holds the record id as text, which initialize compares with each row's mid column;
     * LwStored is shadowed by a local of the same name in concreteListClicked.
     */
    public static String wStored = null, LwStored = null;
    @FXML public Button reReadBtn, removeBtn, editCancelBtn, editOkBtn;
    @FXML public TextField textf00, textf01; 
    @FXML public Label mdateLbl; 
    private String  initTime;
    @FXML public TextField textf02;                       // image file
    @FXML public ImageView imagef02; 
    /**
     * Image file name read from the record's mname column; it becomes "" when the column is empty,
     * null or "-1".
     */
    public String strImgFilef02 = null;
    @FXML public TextField textf03;                       // item
    @FXML public Label fc03; 
    @FXML public TextField textf04;                       // breakdown
    @FXML public Label fc04; 
    @FXML public TextField textf05;                       // ファイル名称
    public String strImgFilef05 = null;
    @FXML public TextField textf06;
    @FXML public TextField textf07; 
    @FXML public Label fc07; 
    @FXML public TextField textf08;                       // account
    @FXML public Label fc08; 
    @FXML public TextField textf09; 
    @FXML public TextField textf10; 
    @FXML public Label fc10; 

    @FXML public TextField textf11; 
    @FXML public Label searchLbl;      // 検索ワード
    @FXML public TextField textf12; 
    @FXML public TextField textf13; 
    @FXML public TextField textf14; 
    @FXML public TextField textf15;
    @FXML public TextField textf16;

    @FXML public ImageView imagef; 

    public static String fileSeparator=null;
    @FXML public Label cameraGLbl;
    @FXML public Button catchIt; 
    /**
     * When both values are non-null, onEditOkClicked runs an "mv source target" command through
     * PrimaryController.SysCmd and then sets both back to null.
     */
    private static String realImageFileSource = null;
    private static String realImageFileTarget = null;
    @FXML public ImageView cameraView;
    @FXML public Button StartCameraBT;
    @FXML public Button StopCameraBT;
    public BufferedImage grabbedImage;
    /**
     * stopCamera and the two camera buttons are switched together by startCamera and stopCamera.
     */
    public boolean stopCamera=true, disposedCamera=false;
    @FXML public Label restIndex;
    /**
     * Holds text for the restIndex label, which setInitialValue clears to "".
     */
    public static String restIndexstr = null, restIndexSave = "";
    @FXML public ImageView imagefDsp;
    /**
     * When non-null, FPSCounter reloads this path as a classpath resource into imagefDsp every
     * third one-second tick; the drop handler uses a local of the same name and does not set it.
     */
    public static String imageFilef = null;

    @FXML public TextField nameField;

    @FXML public ListView<String> listGuide;
    /**
     * All three guide lists hold the same 17 labels in the same order, Japanese, English and
     * Chinese, so a change of PBank.genre swaps the list without moving any row.
     */
    ObservableList<String> guideJItems = FXCollections.observableArrayList("　　保管","　　日付","　　画像","　　項目",
                                                                "　　内訳","　ファイル名称","　　支払額",
                                                                "　　方法","　　金種","　　回数","　　販売店",
                                                                "　　備考","　　入金額","　　残金", "　　行残金", 
                                                                "　　借入残金", "　　順番");
    ObservableList<String> guideEItems = FXCollections.observableArrayList("stored","date","image","item",
                                                                "breakdown","file name","payment","by",
                                                                "account","number","seller",
                                                                "remark","deposit","balance", "accountbalance",
                                                                 "creditbalance", "ordering");
    ObservableList<String> guideCItems = FXCollections.observableArrayList("　　貯存","　　日期","　　影像","　　物品",
                                                                "　　分解","　檔案名稱","　付款金額",
                                                                "　　方法","　　金種","　　次數","　 零售商",
                                                                "　　評論","　存款金額","　剩餘金額", "　銀行餘額",
                                                                 "　貸款餘額", "　　命令");
    ObservableList<String> itemsd = FXCollections.observableArrayList("0", "1", "2", "3", "4", "5", "6", 
                                                                 "7", "8", "9", "10", "11", "12", "13", "14", "15");
    String[] concrete = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    ObservableList<String> concreteJItems = FXCollections.observableArrayList(concrete);

    /**
     * Raw ComboBox types, which is why the handlers cast getValue() to String and several methods
     * suppress unchecked warnings.
     */
    @FXML public ComboBox itemCombo, breakdownCombo, paybyCombo, accountCombo, sellerCombo;
    /**
     * Replaced by the array that GT.getTable returns in callComboData; when that call gives null,
     * the combo keeps its previous items.
     */
    private String[] combItemName = new String[40];
    private String[] combBreakdownName,
                    combAccountName, 
                    combPaybyName, 
                    combSellerName;
    private Image icon_mascotLbl;
    /**
     * The credit balance label and field are shown only while the chosen account code starts with
     * "04".
     */
    @FXML public Label creditRestBalanceLbl; //クレジット残高
    @FXML public TextField creditRestBalanceTxt; // 残高の表示
    @FXML public Pane pane4;
    @FXML public Pane pane5;
    @FXML public Pane pane6; 
    @FXML public Label bonasMesLbl; // クレジット支払い方法のメッセージ
    @FXML public RadioButton devidedRadio1; // １回払い 
    @FXML public RadioButton devidedRadio2; // ２回払い
    @FXML public Label devidedLbl1; // 金額１
    @FXML public TextField devidedTxt1; // 金額１
    @FXML public Label devidedLbl2; // 金額２
    @FXML public TextField devidedTxt2; // 金額２
    @FXML public CheckBox bonasChk; // ボーナス払い check
    @FXML public Label bonasLbl; // ボーナス払いメッセージ
    @FXML public Label bonasDay1;
    @FXML public Label bonasDay2;
    @FXML public Label bonasDay1Lbl; // ボーナス払い　月１ 
    @FXML public TextField bonasDayTxt1; // 金額
    @FXML public Label bonasDay2Lbl; // ボーナス払い　月２ 
    @FXML public TextField bonasDayTxt2; // 金額
    @FXML public TextField taxfTxt;     // 消費税
    @FXML public ComboBox bonasCmb1; // 月１選択
    @FXML public ComboBox bonasCmb2; // 月２選択
    /**
     * Each bonus-month array keeps "" at index 0 as the "no month" choice; setBonusCombo
     * overwrites indexes 1 to 12 with real months, and the "2" arrays start seven months after the
     * current one instead of one.
     */
    ObservableList<String> listMonth = null;
    String[] bonusMonthJ = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthE = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthC = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthJ2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthE2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthC2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    @FXML public Label fpsLabel,fps; // スピード表示
    /**
     * dspinterval grows by one for each one-second tick of FPSCounter, and changeLimit becomes
     * true only once it reaches 1,000,000; breakdowncodeSav is the last breakdown code whose word
     * list the timer loaded.
     */
    private static long dspinterval = 0;
    private static Boolean changeLimit = false;
    private static String breakdowncodeSav = null;
    @FXML public ListView<String> concreteList;
    /**
     * Backing list of concreteList. Alt+Enter in the remark field, the remove menu and
     * readConcrete all change it, and saveBody sorts it and writes it to the concrete table.
     */
    public ObservableList<String> listRecords = FXCollections.observableArrayList();
    /**
     * Stays false until the timer's first delayed realReRead and readConcrete; once true, that
     * load is not repeated.
     */
    private boolean dspInit = false;
    @FXML public Label genreLbl;
    private Image icon_searchLbl, icon_genre;
    /**
     * The genre last applied to this window; genreLblClicked compares it with PBank.genre to
     * decide whether the lists and combos must be rebuilt.
     */
    private static int genre1 = PBank.genre;

    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /**
     * gtax is the rate as typed, for example "8"; dtax is the fraction applied to payments, here
     * 0.08. Both are static, so the rate carries over when the window is opened again.
     */
    public static String gtax = "";
    public static double dtax = 0.0;

    // レコード内の各フィールドの位置
    private final Integer STOREDF = 0;
    private final Integer SERIDF = 1;
    private final Integer CONFIRMF = 2;
    private final Integer DATEF = 3;
    private final Integer IMAGEF = 4;
    private final Integer ITEMF = 5;
    private final Integer BREAKDOWNF = 6;
    private final Integer NAMEF = 7;
    private final Integer PAYMENTF = 8;
    private final Integer BYF = 9;
    private final Integer ACCOUNTF = 10;
    private final Integer NUMBERF = 11;
    private final Integer SELLERF = 12;
    private final Integer REMARKF = 13;
    private final Integer DEPOSITF = 14;
    private final Integer BALANCEF = 15;
    private final Integer ACCOUNTBALANCEF = 16;
    private final Integer CREDITBALANCEF = 17;
    private final Integer ORDERINGF = 18;
    /**
     * On a parent record this slot ends up holding the child ids joined by commas; on each child
     * it holds the parent's id.
     */
    private final Integer CHILDIDF = 19; // 子番号用

    /**
     * The two context menus are reused; each right-click clears their items and builds them again
     * in the current language.
     */
    private ContextMenu DelContext = new ContextMenu();
     private ContextMenu rmContext = new ContextMenu();
    /**
     * These numbers match the table selector passed to GT.getTable in callComboData: 0 item, 1
     * breakdown, 2 account, 3 pay-by, 4 seller.
     */
    private final int MYITEM = 0;
    private final int MYBREAKDOWN = 1;
    private final int ACCOUNT = 2;
    private final int MYPAYS = 3;
    private final int MYSELLERS = 4;
    /**
     * picture is the dropped file's path, with any '+' changed to '-', and supplies the stored
     * name; orgpicture keeps the path exactly as dropped and is the copy source, so the file still
     * copies after the rename.
     */
    private String picture = null;
    private String orgpicture = null;
    /**
     * Full path of the record's current image under PBank.myplace/yyyy/MM; isSource is true only
     * when that file exists on disk.
     */
    private String ImagePath = null;
    private boolean isSource = false;
    /**
     * Set by the image context menu's delete entry; the file is deleted only on the next OK, and
     * file drops are refused until then.
     */
    private boolean isRemoveingFile = false;
    /**
     * Words chosen in the list and handed to the SceneWordMove window, which opens right after
     * they are stored here.
     */
    public List<String> glovalword = null;
    public String glovalString = null;
    /**
     * The codes of the current selections are static and shared by the combo handlers, realReRead,
     * creditSet and the timer. breakdowncode is public because other windows read it.
     */
    private static String itemcode;
    public static String breakdowncode;
    private static String paybycode;
    private static String accountcode;
    private static String sellercode;
    /**
     * Account code of a credit account, or null. Only a value starting with "04" starts the credit
     * split in creditSet and in editOkBtnClicked.
     */
    private static String creditcode;
    /**
     * Counts the child records that creditSet prepared: 1 for one payment, 2 for two payments, 3
     * or 4 when bonus records were added. editOkBtnClicked saves that many of gupitems0 to
     * gupitems3.
     */
    private static int creditPlus = 0;
    /**
     * Each gpay* array has a single slot used as an out-parameter. NDBU.getItemsPays04 fills index
     * 0 with the card's settings, and tablePays04Update writes index 0 back after gpayinitial is
     * reduced.
     */
    private String[] gtablepays04X = new String[1];
    private String[] gpaytindex = new String[1];
    private String[] gpayttag = new String[1];
    private String[] gpaytname = new String[1];
    private String[] gpaytengme = new String[1];
    private String[] gpaytcname = new String[1];
    private String[] gpaytcounter = new String[1];
    private String[] gpaytold01 = new String[1];
    private String[] gpaytold02 = new String[1];
    private String[] gpaytold03 = new String[1];
    private String[] gpayinitial = new String[1];
    private String[] gpaytdue = new String[1];
    private String[] gpaytbonus = new String[1];
    private String[] gpayitems = new String[1];
    /**
     * Text form of gpaytbonus[0]. A value of 0 hides the bonus checkbox, and the radio handlers
     * parse it to decide whether the checkbox is shown.
     */
    private static String bonusCount = "0";         // 支払い回数
    /**
     * Full payment of a new credit entry without commas or spaces, set by creditSet. When non-null
     * after saving, it is subtracted from the card's gpayinitial[0].
     */
    private static String creditPaymentSav;
    /**
     * True once Enter has added the tax to the payment field. Any text change in textf06 sets it
     * back to false, so new input is taxed once and unchanged input is not taxed again.
     */
    private boolean paymentTaxed = false;
    SpinnerValueFactory<Integer> hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0);
    SpinnerValueFactory<Integer> minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
    SpinnerValueFactory<Integer> secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
    /**
     * The part of the date text after the seconds digits. It is kept so a saved date keeps its
     * fraction, and is set to ".001" for the system record of a "28" item.
     */
    private String microSecond = ".000000";

    public String[] subUpitems = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;

    /**
     * Buffers for the up to four child records of a credit split; each has 20 slots, one for each
     * field index up to CHILDIDF.
     */
    private String[] gupitems0 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    private String[] gupitems1 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    private String[] gupitems2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    private String[] gupitems3 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    /**
     * Ids returned by MD.myDailySaver for the parent and the first children; realReRead clears
     * them so an earlier save's ids are not reused.
     */
    private String mserid0;
    private String mserid1;
    private String mserid2;
    private String mserid3;
    /**
     * Every str_* table is indexed by PBank.genre: 0 Japanese, 1 English, 2 Chinese.
     */
    private static String str_titleLbl[] = {"データ入力板","Data input board","数据输入板" };
    private static String str_removeBtn[] = {"削除","delete","删除" };
    private static String str_editOkBtn[] = {"確定","completion","确认的" };
    private static String str_editOkBtn_tool[] = {"変更箇所は保存されます。","Your changes will be saved.","您的更改将被保存。" };
    private static String str_mdateLbl_tool[] = {"日付の詳細値","Date Detail Value","日期 詳細資料 值" };
    private static String str_erow_tool[] = {"番号","ID","數位" };
    private static String str_editCancelBtn[] = {"取消","cancel","取消" };
    private static String str_calendorBtn[] = {"暦","Calendar","日历" };
    private static String str_reReadBtn[] = {"再読込","Reload","重新加载" };
    private static String str_concreteLbl[] = {"具体的な名称","specific name","具体名称" };
    private static String str_concreteLbl_tool[] = {"内訳のコードに依って選択文字列は変化します。そして備考欄に追加されます。",
            "The selection string changes depending on the breakdown code. It will then be added to the notes section.","选择字符串根据故障代码而变化。然后它将被添加到注释部分。" };  // 内訳で事前に登録された名前を表示
    private static String str_nameField[] = {"この上方にドラッグアンドドロップして",
            "Drag and drop above this",
            "拖放到此上方" };
    private static String str_saveBtn[] = {"保存","Save","保持" }; // テーブルの更新
    private static String str_saveBtn_tool[] = {"具体的な名称テーブル(当該)が保存されます。",
            "The specific name table(corresponding) is saved.",
            "保存（感兴趣的）具体名称表。" }; // テーブルの更新
    private static String str_bonasuMesLbl[] = {"支払い方法","method of payment","付款方式" }; // クレジット払い方法のメッセージ 
    private static String str_devidedRadio1[] = {"１回払い","One-time payment","一次性付款" }; // 1回払いラジオボタン
    private static String str_devidedRadio2[] = {"２回払い","2 payments","2次付款" }; // 2回払い
    private static String str_bonasCmb1[] = {"初回月","First month","第一个月" }; // 初回月選択
    private static String str_bonasCmb2[] = {"次回月","next month","下个月" };
    private static String str_singleBonasCmb1[] = {"支払月","payment month","付款月份" }; // 支払月選択
    private static String str_singleDevidedLbl1[] = {"　　　　支払金額","               amount","　　　　付款金额" };
    private static String str_devidedLbl1[] = {"　　　　初回金額","       Initial amount","　　　　初始金额" };
    private static String str_devidedLbl2[] = {"　　　　次回金額","Next time amount","　　　　下次金额" };
    private static String str_bonasuLbl[] = {"ボーナス支払月選択","Bonus payment month selection","奖金支付月份选择" };
    private static String str_bonusChkOne[] = {"ボーナス一括払","Bonus lump sum payment","奖金一次性支付" }; // ボーナス１回払い
    private static String str_bonusChkTwo[] = {"ボーナス(併用)払い","Bonus(combined)payment","奖金（合并）支付" }; // ボーナス２回払い
    private static String str_removeReserved[] = {"既に、削除予約されています。","It has already been scheduled for deletion.","它已被保留以待删除。" };
    private static String str_devidedRadio2_Err1[] = {"入力項目を確認して下さい。","Please check the input items.","请检查输入项目。" };
    private static String str_monthMes[] = {"支払月を選択して下さい","Please select payment month","请选择付款月份" }; // 月選択メッセージ
    private static String str_creditRestBalanceLbl[] = {"クレジット残高:","credit balance:","贷方余额：" };
    private static String str_creditRestBalanceTxt_Err1[] = {"金額を確認して下さい。","Please confirm the amount.","请确认金额。" };
    private static String str_taxf[] = {"消費税(%)","consumption tax(%)","消费税（%）" }; // 消費税表示
    private static String str_taxfTxt_tool[] = {"消費税(%)を入力して下さい。","Please enter the consumption tax (%).","请输入消费税（%）。" };
		private static String[] str_searchLbl_tool = {
		            "備考欄検索/検索終了",
		            "Remarks column search/search end"
		            ,"注释栏搜索/搜索结束"
		};
		private static String[] str_concreteList_tool = {
		            "単語取込はALT-Key+MouseClick, 削除・移動は複数選択が可能です。",
		            "To import a word, use ALT-Key+MouseClick, and multiple selections can be used to delete or move."
		            ,"ALT-键+鼠标单击导入单词，可以删除/移动多个选择。"
		};
		private static String[] str_textf11_tool = {
            "単語はAlt-Key+Enterで具体的な名称に追加されます。",
            "Words are added to the specific name with Alt-Key+Enter."
            ,"使用 Alt-Key+Enter 将单词添加到具体名称中。"
        };
		private static String[] str_RemoveingFile = {
		            "削除予定の画像ファイルがあるので、受付出来ません。",
		            "We cannot accept your submission as there are image files scheduled for deletion."
		            ,"我们无法接受您的请求，因为有计划删除的图像文件。"
		};
		private static String[] str_2ndBonus = {
		            "２回目ボーナス支払日が選択されていない",
		            "The second bonus payment date has not been selected."
		            ,"尚未选择第二次奖金支付日期"
		};
		private static String[] str_NoSelectable = {
		            "選択出来ません",
		            "Cannot be selected"
		            ,"無法選擇"
		};

	    private final String[] str_remarkCheck_tool = {
	            "チェックすると拡張表示します。",
	            "Check this box to display expanded images."
	            ,"如果选中，显示将扩大。"
	    };

	    private final String[] str_catchIt_tool = {
                "商品を撮影します",
                "Photograph the product"
                ,"拍攝產品照片"
        };
	           private final String[] str_catchIt = {
	                        "撮影",
	                        "Shoot"
	                        ,"照片"
	           };
	           private final String[] str_cameraGLbl = {
                        "接続済カメラ用撮影ボタン",
                        "Capture button for connected camera"
                        ,"連接攝影機的拍攝按鈕"
                };
             private final String[] str_cameraGLbl_tool = {
                        "システムにUSBカメラを接続すると商品を撮影できます。",
                        "You can take photos of your products by connecting a USB camera to the system."
                        ,"您可以將 USB 攝影機連接到系統來拍攝產品照片。"
                };

	    public static String strthisMonth;

            /**
             * -1 means a new record is being entered; any larger value means the record selected
             * in PrimaryController is being edited.
             */
            public static int rs1pos; // 現在のポジションを保持
	    /**
	     * Amount still owed on the card for this entry, without commas or spaces; several handlers
	     * copy it into creditRestBalanceTxt.
	     */
	    public static String creditBalance = null; // クレジット決済後の累計時点での残高が格納される
                 /**
                  * Parallel columns of the concrete table filled by readConcrete: M holds the
                  * breakdown code, and D, E and C hold the Japanese, English and Chinese word of
                  * each row.
                  */
                 public String[] mconcretedbvalueX = null; // 口座 concre_acboutListView
	              public String[] mconcretedbvalueM = null; // 名目 concre_itemListView
                   public String[] mconcretedbvalueD = null; // 内訳 concre_descriptionListView

                   public String[] mconcretedbvalueE = null; // 売主 concre_sellerListView
                   public String[] mconcretedbvalueC = null; // 支払い concre_paybyListView

	    Msgf1 mf1 = new Msgf1();
	    WinMacFile wmf = new WinMacFile();
	              MyTitle myTitle = new MyTitle("xTuneMovie");
	              RandomString RaS = new RandomString();
	              RightAlignment RA = new RightAlignment();
	              NewDBUtils NDBU = new NewDBUtils();
                NumcheckL nc = new NumcheckL();

	              PlayWav snd = new PlayWav();

	              MdataTime MYDT = new MdataTime();
	              ConcreteDBUtils CDBU = new ConcreteDBUtils();
	              MyDaily MD = new MyDaily();
	              PreparedSQL PSQL = new PreparedSQL();

		      XchgItem XI  = new XchgItem();
		      XchgBreakdown XBD  = new XchgBreakdown();
		      XchgSeller XS = new XchgSeller();
		      XchgPayby XP = new XchgPayby();
		      XchgAccount XA = new XchgAccount();

		      MBank mbank = new MBank();
		      PBank pbank = new PBank();

		      GetTables GT = new GetTables();

	    ThisMonth TM = new ThisMonth();

	    MyLocalDate MLocalDate = new MyLocalDate();
	    MyLocalDateTime MLocalDateTime = new MyLocalDateTime();

	    private  static String[] str_genre = {
	            "日本語に切替",
	            "change to United Kingdom"
	                    ,"切换到中文"
	    };
	    public static String[] Img_genre = {
	            "/images/Japan.png",
	            "/images/United-Kingdom.png"
	                    ,"/images/china.gif"
	    };

	    private static String[] CommandTitle = {
                    "メニュー表",
                    "Menu Table"
                    ,"菜单表"
            };
            private static String[] SelectC01 = {
                    "削除",
                    "Delete"
                    ,"删除"
            };
            private static String[] SelectC02 = {
                    "移動",
                    "Move"
                    ,"移动"
            };

            // 日付選択結果の処理
            @FXML
            public void onDatePicker() {
                // The picker is reset to today from MyLocalDate before it is read, so the null
                // branch below is reached only if MyLocalDate.now() returns null.
                datePicker.setValue(MLocalDate.now()); // MyLocalDateから値をセットしておく
                if(datePicker.getValue() != null){
                    PrimaryController.instance.thisMonth.setText(datePicker.getValue().toString());
                    // The ISO date "2024-03-20" becomes "2024/03/20", and initTime is appended to
                    // it.
                    textf01.setText(datePicker.getValue().toString().replace("-","/")+initTime);
                    mdateLbl.setText(textf01.getText());
                    System.out.println(Msgf1.print(true,String.format("New date selected: " + datePicker.getValue())));
                } else {
                    System.out.println(Msgf1.print(true,String.format("date is NULL! (%s)",datePicker.getDayCellFactory() )));
                }
            }

           /**
	    * このControllerに対応するStageを渡す
	    *
	    * @param stage このFXMLと対応するStage
	    */
	    public void setThisStage(final Stage stage){
	        this.thisStage = stage;
	    }



        /**
         * The only way this window closes from its close box, because onWindowClose consumes the
         * default close request first.
         */
        private void shutdown8(Stage mainWindow) {
            // ステージを閉じる
            mainWindow.close();
        }

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Set before anything else, so the handlers and the timer created below already find this
		// instance.
		SceneCashInputController.instance = this;
		final SceneCashInput instance = SceneCashInput.instance;
		// The close request goes to onWindowClose, which consumes the event and closes stage8
		// itself.
		SceneCashInput.stage8.setOnCloseRequest(e -> this.onWindowClose(e));
		// The separator is used to build the image paths PBank.myplace/yyyy/MM/name on Windows and
		// on other systems.
		if (PBank.is_strOSwin)
			SceneCashInputController.fileSeparator = "\\";
		else
			SceneCashInputController.fileSeparator = "/";
		genre1 = PBank.genre;
		// Must run before the record is loaded, because it clears every field and sets the prompts
		// and styles; the lines that follow then fill in the date, the spinners and the codes.
		setInitialValue();
		// The time spinners stay hidden until a date is picked in the date picker.
		hourSpinner.setVisible(false);
		minuteSpinner.setVisible(false);
		secondSpinner.setVisible(false);
		SceneCashInputController.chkBox11Selected = PBank.chkBox11Selected;
		// With expanded remarks on, the remark field is read-only and purple, because the remark
		// is edited in the separate remark window.
		if (SceneCashInputController.chkBox11Selected) {
			textf11.setEditable(false);
			textf11.setStyle("-fx-text-fill: #ffffff;-fx-background-color: #4c0099;");
		} else {
			textf11.setEditable(true);
			textf11.setStyle("-fx-text-fill: #000000;-fx-background-color: #ccffe5;");
		}
		String tmpdate = null;
		if (SceneCashInputController.chkBox11Selected)
			chkBox11.setSelected(true);
		else
			chkBox11.setSelected(false);
		// Removing "/" and spaces must leave yyyyMMddHHmmss followed by any fraction. For example
		// "20240320090507.000000" gives hour 09, minute 05, second 07 and a suffix of ".000000";
		// text shorter than 14 characters makes substring throw.
		final String datavalue = PrimaryController.instance.upitems[DATEF].replace("/", "").replace(" ", "");
		textf01.setText(datavalue);
		mdateLbl.setText(textf01.getText());
		final String hourValue = datavalue.substring(8, 10);
		final String minuteValue = datavalue.substring(10, 12);
		final String secondValue = datavalue.substring(12, 14);
		microSecond = datavalue.substring(14);
		// The spinners get new factories that start at the stored time; minute and second use the
		// same 0 to 59 range.
		hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, Integer.parseInt(hourValue));
		hourSpinner.setValueFactory(hourValueFactory);
		// Minute and second spinners accept 0..59, while hour is limited to 0..23.
		minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, Integer.parseInt(minuteValue));
		minuteSpinner.setValueFactory(minuteValueFactory);
		secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, Integer.parseInt(secondValue));
		secondSpinner.setValueFactory(secondValueFactory);
		picture = "";
		// Position and record id are copied from the main controller; wStored is then matched
		// against the mid column below.
		SceneCashInputController.rs1pos = PrimaryController.rs1pos;
		SceneCashInputController.wStored = PrimaryController.wStored;
		// Cleared so that a credit account chosen in an earlier opening does not start creditSet
		// for this entry.
		creditcode = null;
		erow.setText(SceneCashInputController.wStored);
		taxfTxt.setText(SceneCashInputController.gtax);
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		strImgFilef02 = "";
		try {
			// Every row of the user table is read in mdate order, and the loop stops at the first
			// row whose mid equals wStored.
			conn = PSQL.dbOpen(mf1.selfLine("SceneCashInputController: "), PBank.dbServer,
					NewDBUtils.userDatabasename);
			final String strmydaily = "select * from " + NewDBUtils.userTablename + " order by mdate ASC ;";
			st = conn.createStatement();
			rs = st.executeQuery(strmydaily);
			while (rs.next()) {
				final int midValue = rs.getInt("mid");
				if (SceneCashInputController.wStored.equals(String.valueOf(midValue))) {
					strImgFilef02 = rs.getString("mname");
					// Empty, null and "-1" all mean the record has no image.
					if (strImgFilef02 == null || strImgFilef02.equals("") || strImgFilef02.equals("-1")) {
						strImgFilef02 = "";
						isSource = false;
					} else if (!strImgFilef02.equals("") && strImgFilef02.indexOf(".") > 0) {
						final String mdateValue = rs.getString("mdate");
						ImagePath = PBank.myplace + SceneCashInputController.fileSeparator
								+ mdateValue.substring(0, 4) + SceneCashInputController.fileSeparator
								+ mdateValue.substring(4, 6) + SceneCashInputController.fileSeparator + strImgFilef02;
						final Path folderPath = Paths.get(ImagePath);
						if (Files.exists(folderPath))
							isSource = true;
						else
							isSource = false;
					}
					// The stored codes are shown in the fc labels. realReRead fills fc03 and fc04
					// from name lookups only when they are empty, so these database codes take
					// precedence.
					itemcode = rs.getString("mitem");
					fc03.setText(SceneCashInputController.itemcode);
					breakdowncode = rs.getString("mbreakdown");
					fc04.setText(SceneCashInputController.breakdowncode);
					paybycode = rs.getString("mpayby");
					fc07.setText(SceneCashInputController.paybycode);
					accountcode = rs.getString("maccount");
					fc08.setText(SceneCashInputController.accountcode);
					sellercode = rs.getString("mseller");
					fc10.setText(SceneCashInputController.sellercode);
					break;
				}
				// Runs for each row before the match. If no row matches, the loop ends with
				// ImagePath "" and isSource false.
				ImagePath = "";
				isSource = false;
			}
			// Errors are only printed, and the form then opens without the database codes or
			// image.
			rs.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(SceneCashInputController.alivef, String.format("%s", e)));
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (st != null)
					st.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// The stored image is shown in the preview only when the file still exists.
		if (isSource) {
			final Path folderPath = Paths.get(ImagePath);
			if (Files.exists(folderPath)) {
				final Image img = new Image(new File(ImagePath).toURI().toString());
				imagefDsp.setImage(img);
			}
		}
		chkBox11.setOnMouseClicked(e -> this.onChkBox11Mouse(e));
		imagefDsp.setOnMouseClicked(e -> this.onImagefDspMouse(e));
		searchLbl.setOnMouseClicked(e -> this.onPane1Toggle(e));
		concreteList.setOnMouseClicked(e -> this.onConcreteListMouse(e));
		saveBtn.setOnMouseClicked(e -> this.onSaveBtnMouse(e));
		devidedTxt1.setOnKeyReleased(e -> this.onDevidedTxt1Enter(e));
		devidedTxt2.setOnKeyReleased(e -> this.onDevidedTxt2Enter(e));
		bonasDayTxt1.setOnKeyReleased(e -> this.onBonasDayTxt1Enter(e));
		bonasDayTxt2.setOnKeyReleased(e -> this.onBonasDayTxt2Enter(e));
		// The list cells can be edited in place; a committed edit replaces the entry at that index
		// in the list's items.
		concreteList.setCellFactory(TextFieldListCell.forListView());
		// Multiple selection lets the remove and move menu entries act on several words at once.
		concreteList.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		concreteList.setOnEditCommit(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(final ListView.EditEvent<String> t) {
				concreteList.getItems().set(t.getIndex(), (String) t.getNewValue());
			}
		});
		concreteList.setOnEditCancel(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(final ListView.EditEvent<String> t) {
			}
		});
		reReadBtn.setOnMouseClicked(e -> this.onReReadClicked(e));
		devidedRadio1.setOnMouseClicked(e -> this.onDevidedRadio1Clicked(e));
		devidedRadio2.setOnMouseClicked(e -> this.onDevidedRadio2Clicked(e));
		bonasChk.setOnMouseClicked(e -> this.onBonasChkClicked(e));
		mascotLbl.setOnMouseClicked(e -> this.onMascotHidden(e));
		fpsLabel.setOnMouseClicked(e -> this.onMascotShown(e));
		textf00.setOnMouseClicked(e -> this.onReturnPos0Clicked(e));
		textf01.setOnMouseClicked(e -> this.onReturnPos1Clicked(e));
		textf01.setOnKeyReleased(e -> this.onTextf01KeyPressed(e));
		textf02.setOnMouseClicked(e -> this.onReturnPos2Clicked(e));
		textf03.setOnMouseClicked(e -> this.onTextf03Clicked(e));
		textf04.setOnMouseClicked(e -> this.onTextf04Clicked(e));
		textf05.setOnMouseClicked(e -> this.onReturnPos5Clicked(e));
		textf06.setOnMouseClicked(e -> this.onTextf06Exited(e));
		textf06.setOnKeyReleased(e -> this.onTextf06KeyPressed(e));
		// Any edit to the payment text clears paymentTaxed, so the next Enter applies the tax
		// again to the new amount.
		textf06.textProperty().addListener((o, was, now) -> paymentTaxed = false);
		textf07.setOnMouseClicked(e -> this.onTextf07Clicked(e));
		textf08.setOnMouseClicked(e -> this.onTextf08Clicked(e));
		textf09.setOnMouseClicked(e -> this.onReturnPos9Clicked(e));
		textf10.setOnMouseClicked(e -> this.onTextf10Clicked(e));
		// Alt+Enter in the remark field adds its text to the list
		final KeyCombination keyCombinationShiftC = new KeyCodeCombination(KeyCode.ENTER,
				new KeyCombination.Modifier[] { KeyCombination.ALT_DOWN });
		textf11.setOnKeyPressed(new EventHandler<KeyEvent>() {
			@Override
			public void handle(final KeyEvent event) {
				// Alt+Enter adds the whole remark text to the word list, marks the remark and save
				// button in colour and sets saveBtnActive; a word already in the list only plays
				// the chord sound.
				if (keyCombinationShiftC.match(event)) {
					final String strw = textf11.getText();
					if (listRecords.indexOf(strw) < 0) {
						listRecords.add(strw);
						concreteList.setItems(listRecords);
						textf11.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
						saveBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #F683FA;");
						saveBtnActive = true;
					} else {
						snd.playWav("/media/chord.wav");
					}
				}
			}
		});
		textf12.setOnMouseClicked(e -> this.onReturnPos12Clicked(e));
		textf12.setOnKeyReleased(e -> this.onTextf12KeyPressed(e));
		textf13.setOnMouseClicked(e -> this.onReturnPos13Clicked(e));
		textf14.setOnMouseClicked(e -> this.onReturnPos14AltClicked(e));
		textf15.setOnMouseClicked(e -> this.onReturnPos14Clicked(e));
		textf16.setOnMouseClicked(e -> this.onReturnPos15Clicked(e));
		editOkBtn.setOnMouseClicked(e -> this.onEditOkClicked(e));
		taxfTxt.setOnKeyReleased(e -> this.onTaxKeyPressed(e));
		editCancelBtn.setOnMouseClicked(e -> onExitClicked(e));
		removeBtn.setOnMouseClicked(e -> this.onRemoveBtnMouse(e));
		genreLbl.setOnMouseClicked(e -> this.onGenreLblMouse(e));
		// setInitialValue always installs the Japanese guide list, so the list for the current
		// genre is chosen here.
		if (PBank.genre == 0)
			listGuide.setItems(guideJItems);
		else if (PBank.genre == 1)
			listGuide.setItems(guideEItems);
		else if (PBank.genre == 2)
			listGuide.setItems(guideCItems);
		// Order matters: callComboData loads the combos for the current codes, setBonusCombo fills
		// the month arrays, and callBonusCmb1 and callBonusCmb2 then copy those arrays into their
		// combos.
		callComboData(PBank.dbServer);
		setBonusCombo();
		callBonusCmb1();
		callBonusCmb2();
		// The value is set before the action handler is attached, so this first value does not run
		// onDatePickerAction or reveal the spinners.
		datePicker.setValue(MLocalDate.now());
		datePicker.setOnAction(e -> this.onDatePickerAction(e));
		// Deferred with runLater so the payment field gets focus after the scene is laid out.
		Platform.runLater(() -> this.textf06.requestFocus());
		dspInit = false;
		StartCameraBT.setVisible(false);
		StopCameraBT.setVisible(false);
		final AnimationTimer timer = new FPSCounter();
		timer.start();
		// The timer runs only while stage8 is showing and this controller is the current instance,
		// and stops otherwise.
		SceneCashInput.stage8.showingProperty().addListener((obs, wasShowing, showing) -> {
			if (showing && SceneCashInputController.instance == this)
				timer.start();
			else
				timer.stop();
		});
	}

	@FXML
	public void handleDragOver(final DragEvent event) {
		final Dragboard db = event.getDragboard();
		// Only drags that carry files are offered copy or move; any other drag is consumed without
		// being accepted.
		if (db.hasFiles())
			event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
		event.consume();
	}

	@FXML
	public void handleDragDropped(final DragEvent event) {
		boolean success = false;
		final Dragboard db = event.getDragboard();
		// A drop is refused with a message and a chord while an image deletion is pending, and the
		// drop is then reported as not completed.
		if (db.hasFiles())
			if (!isRemoveingFile) {
				final List<File> list = db.getFiles();
				// Only the first dropped file is used; the rest are ignored.
				String imageFilef = list.get(0).toString();
				picture = imageFilef;
				orgpicture = picture;
				imageFilef = wmf.getnakedFile(imageFilef);
				// A '+' in the name becomes '-' both in the shown name and in picture, which
				// supplies the stored file name; orgpicture keeps the original path so the copy
				// source still exists.
				if (imageFilef.indexOf("+") > -1) {
					snd.playWav("/media/chord.wav");
					System.out.println(
							Msgf1.print(SceneCashInputController.alivef, String.format("chord.wav => '+' is Changed to '-' !")));
					imageFilef = imageFilef.replace("+", "-");
					picture = picture.replace("+", "-");
				}
				nameField.setText(imageFilef);
				textf05.setText(imageFilef);
				success = true;
			} else {
				PrimaryController.instance.guideMes.appendText(str_RemoveingFile[PBank.genre] + "\n");
				snd.playWav("/media/chord.wav");
				System.out.println(Msgf1.print(SceneCashInputController.alivef,
						String.format("chord.wav => %s", str_RemoveingFile[PBank.genre])));
			}
		event.setDropCompleted(success);
		event.consume();
	}

	private void chkBox11Clicked(final MouseEvent event) {
		// The checkbox state goes to both the static field and PBank so it lasts across openings,
		// and the remark text is passed to the main controller for the remark window.
		if (chkBox11.isSelected())
			SceneCashInputController.chkBox11Selected = true;
		else
			SceneCashInputController.chkBox11Selected = false;
		PBank.chkBox11Selected = SceneCashInputController.chkBox11Selected;
		PrimaryController.instance.glovalString = textf11.getText();
		// A remark window is opened only when SceneRemarkDispController.instance is non-null;
		// otherwise two guide messages and a chord are shown.
		if (SceneCashInputController.chkBox11Selected)
			if (SceneRemarkDispController.instance != null) {
				PrimaryController.instance.guideMes
						.appendText(PrimaryController.instance.str_remarkexpand[PBank.genre] + "\n");
				PrimaryController.instance.editflag = true;
				new SceneRemarkDisp(MyApp.mystage);
			} else {
				PrimaryController.instance.guideMes
						.appendText(PrimaryController.instance.str_remarkexpandNG[PBank.genre] + "\n");
				PrimaryController.instance.guideMes
						.appendText(PrimaryController.instance.str_remarkexpandNext[PBank.genre] + "\n");
				snd.playWav("/media/chord.wav");
			}
	}

	// Converts full-width digits to ASCII digits
	public static String toHalfWidth(final String s) {
		// Each character from U+FF10 to U+FF19 is shifted down by 65248. For example '５' (U+FF15)
		// becomes '5' (U+0035); all other characters are copied unchanged.
		final StringBuilder sb = new StringBuilder(s);
		for (int i = 0; i < s.length(); ++i) {
			final char c = s.charAt(i);
			if ('\uff10' <= c && c <= '\uff19')
				sb.setCharAt(i, (char) (c - 65248));
		}
		return sb.toString();
	}


	//ボーナス月日を判別する。
	@SuppressWarnings("unchecked")
	private void callBonusCmb1() {
		// Fills the first bonus combo for the current genre. The items are copied from the array,
		// so setBonusCombo must have run first for real months to appear.
		if(this.bonasCmb1!=null) {
			String[] wwk=null;
			if(PBank.genre==0) {
				wwk=bonusMonthJ;
			} else if(PBank.genre==1) {
				wwk=bonusMonthE;
			} else if(PBank.genre==2) {
				wwk=bonusMonthC;
			}
			ObservableList<String> listMonth = FXCollections.observableArrayList(wwk); //初期化
			bonasCmb1.getItems().clear();
			bonasCmb1.getItems().addAll(listMonth);

			// Choosing a month copies its text to bonasDay1, which onEditOkClicked and creditSet
			// read, and not the combo value itself.
			class EventBonasCmb1 implements EventHandler<ActionEvent> {
				@Override public void handle(ActionEvent event){
					String bonusName1 = (String) bonasCmb1.getValue();
					bonasDay1.setText(bonusName1);
				}
			}
			bonasCmb1.setOnAction(new EventBonasCmb1());
		}
	}

	@SuppressWarnings("unchecked")
	private void callBonusCmb2() {
		// Same as callBonusCmb1 but from the "2" arrays, which start seven months ahead; the
		// choice is copied into bonasDay2.
		if(this.bonasCmb2!=null) {
			String[] wwk=null;
			if(PBank.genre==0) {
				wwk=bonusMonthJ2;
			} else if(PBank.genre==1) {
				wwk=bonusMonthE2;
			} else if(PBank.genre==2) {
				wwk=bonusMonthC2;
			}
			ObservableList<String> listMonth = FXCollections.observableArrayList(wwk); //初期化
			bonasCmb2.getItems().clear();
			bonasCmb2.getItems().addAll(listMonth);

			class EventBonasCmb2 implements EventHandler<ActionEvent> {
				@Override public void handle(ActionEvent event){
					String bonusName2 = (String) bonasCmb2.getValue();
					bonasDay2.setText(bonusName2);
				}
			}
			bonasCmb2.setOnAction(new EventBonasCmb2());
		}
	}

	///**** こんこれて **** 日付逆順タイトル
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void concreteListClicked(MouseEvent event) {
		if(event.getButton().equals(MouseButton.PRIMARY)){			
			if(!concreteList.getSelectionModel().getSelectedItems().isEmpty()) {
				// The selection's list text is used directly. For example, the selection ["rice",
				// "bread"] prints as "[rice, bread]" and is appended as "rice, bread".
				String LwStored=concreteList.getSelectionModel().getSelectedItems().toString();
				if(LwStored!=null && !LwStored.equals("[]")) {
					LwStored=LwStored.replace("[", "").replace("]", "");
					// With the remark checkbox on and the remark window open, the text goes to the
					// remark window. Otherwise it is appended to the remark field.
					if(chkBox11Selected==true && SceneRemarkDispController.instance != null) { //WiwDE
						SceneRemarkDispController.instance.remarkArea.appendText(LwStored);
					} else { //InwDE
						textf11.setText(textf11.getText()+LwStored);
					}
				}
			}
		} else if(event.getButton().equals(MouseButton.SECONDARY)){
		    // A right-click builds a three-entry menu: a language title, Delete and Move. The
		    // title is disabled while alivef is true, so it acts as a heading.
		    rmContext.getItems().clear();
		    rmContext.setStyle("-fx-padding: 5;"
		                +"-fx-border-style: solid inside;"
		                +"-fx-border-width: 2;"
		                +"-fx-border-insets: 5;"
		                +"-fx-border-radius: 5;"
		                +"-fx-border-color: lightblue;");
		    MenuItem[] rmItem = new MenuItem[3];

		    rmItem[0] = new MenuItem(CommandTitle[PBank.genre]); 
		    rmItem[0].setStyle("-fx-text-fill: #000000;");
		    rmItem[0].setDisable(alivef); //初期非表示
		    
		    rmItem[1] = new MenuItem(SelectC01[PBank.genre]);
		    rmItem[1].setStyle("-fx-text-fill: #000000;");	
		    
		    rmItem[2] = new MenuItem(SelectC02[PBank.genre]);
		    rmItem[2].setStyle("-fx-text-fill: #000000;");	
		    
			//atコンポーネント
		    rmContext.getItems().add(0,rmItem[0]);
		    rmContext.getItems().add(1,rmItem[1]);
		    rmContext.getItems().add(2,rmItem[2]);
		    
		    // The menu opens at the mouse's screen position; imagefDsp serves only as the owner
		    // node.
		    rmContext.show(imagefDsp, event.getScreenX(), event.getScreenY());

		    // The handlers are attached after show, which still takes effect because the items are
		    // chosen later by the user.
		    rmItem[1].setOnAction((e)-> onConcreteListRemove(rmItem, e));
		    rmItem[2].setOnAction((e)-> onConcreteListSendWords(rmItem, e));
		}
	}
	
	//保存
	private void saveBtnClicked(MouseEvent event) {
		saveBody();
	}
	private void saveBody() {
		//整序
		Collator collator = Collator.getInstance(Locale.JAPANESE); //日本語
		// Sorted by Japanese collation before storing, so the saved word order does not depend on
		// the order of input.
		Collections.sort(listRecords, collator);

		// The words are copied into a new array, which replaces the concrete column of the current
		// genre only; the other two language columns keep what readConcrete loaded.
		String[] array = new String[listRecords.size()];
		for(int i = 0; i < concreteList.getItems().size(); i++) {
			array[i] = listRecords.get(i);
		}
		if(PBank.genre==0) {
			mconcretedbvalueD=array;
		} else if(PBank.genre==1) {
			mconcretedbvalueE=array;
		} else if(PBank.genre==2) {
			mconcretedbvalueC=array;
		}

		//ファイルセーブ
		boolean stat = CDBU.concreteReCreate(mf1.selfLine("CashInputController: "), breakdowncode, mconcretedbvalueD, mconcretedbvalueE, mconcretedbvalueC);
		if(stat==false) {
			PrimaryController.instance.guideMes.appendText(mbank.mesMemoryOver[PBank.genre] +"\n");
			snd.playWav("/media/chord.wav");
		    System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> 格納領域オーバー!")));
		}
		// Resets the save button colour that the Alt+Enter handler set.
		saveBtn.setStyle("-fx-text-fill: #000000;");
	}


	private void reReadBtnClicked(MouseEvent event) {
		if(event.getButton().equals(MouseButton.PRIMARY)){
			realReRead();
		}
	}
	
	public void realReRead() {

		//Read使い回しを防ぐ
		this.mserid0=null;
		this.mserid1=null;
		this.mserid2=null;
		this.mserid3=null;
		// An existing record is copied from upitems with spaces removed; for a new record the else
		// branch fills language defaults instead.
		if(rs1pos>-1) {
			//all表示
			textf00.setText(PrimaryController.instance.upitems[STOREDF].replace(" ",""));

			String datavalue=PrimaryController.instance.upitems[DATEF].replace("/","").replace(" ","");
			textf01.setText(datavalue);
			mdateLbl.setText(textf01.getText());
			// The time part is parsed exactly as in initialize, so the stored date must again have
			// at least 14 characters after "/" and spaces are removed.
			String hourValue=datavalue.substring(8, 10);
			String minuteValue=datavalue.substring(10, 12);
			String secondValue=datavalue.substring(12, 14);
			microSecond=datavalue.substring(14);

			hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, Integer.parseInt(hourValue)); //セーブ値を代入
			hourSpinner.setValueFactory(hourValueFactory); 
			minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, Integer.parseInt(minuteValue)); //セーブ値を代入
			minuteSpinner.setValueFactory(minuteValueFactory); 
			secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, Integer.parseInt(secondValue)); //セーブ値を代入
			secondSpinner.setValueFactory(secondValueFactory); 

			textf03.setText(PrimaryController.instance.upitems[ITEMF].replace(" ",""));
			// The item code is looked up from the item name, and the breakdown code from the item
			// code plus the breakdown name. fc03 and fc04 are written only when initialize left
			// them empty.
			itemcode = XI.xchgItem(textf03.getText());
			if(fc03.getText().equals("") && !itemcode.equals("")) {
				fc03.setText(itemcode);
			}
			textf04.setText(PrimaryController.instance.upitems[BREAKDOWNF].replace(" ",""));
			breakdowncode  = XBD.xchgBreakdown(itemcode, textf04.getText());
			if(fc04.getText().equals("") && !breakdowncode.equals("")) {
				fc04.setText(breakdowncode);
			}
			// With an existing image on disk, the stored file name is shown and also written back
			// into upitems.
			if(isSource) { //リファレンス未使用			
				textf05.setText(strImgFilef02);
				PrimaryController.instance.upitems[NAMEF] = strImgFilef02;
			}
			
			// Amounts are shown without the thousands separators used in the table.
			textf06.setText(PrimaryController.instance.upitems[PAYMENTF].replace(",","").replace(" ",""));
			textf08.setText(PrimaryController.instance.upitems[ACCOUNTF].replace(" ",""));
			textf07.setText(PrimaryController.instance.upitems[BYF].replace(" ",""));
			// A pay-by of "?" is rebuilt from the account. For example, account code "0405" gives
			// pay-by code "04", which GT.xchangetoPayby turns into its name.
			if(textf08.getText().equals("") == false && textf07.getText().equals("?") == true) { //転換アリ
				//ＤＢフィールドの転換
				fc07.setText(fc08.getText().substring(0, 2));
				textf07.setText(GT.xchangetoPayby(fc07.getText()));
			}
			textf09.setText(PrimaryController.instance.upitems[NUMBERF].replace(" ",""));
			textf10.setText(PrimaryController.instance.upitems[SELLERF].replace(" ",""));
			// A blank seller is rebuilt from the item code and the seller code read from the
			// database.
			if(textf10.getText().equals("") && !fc10.getText().equals("")) { //転換アリ
				//ＤＢフィールドの転換
				textf10.setText(GT.xchangetoSeller(itemcode, fc10.getText()));
			}
			textf11.setText(PrimaryController.instance.upitems[REMARKF]);
			textf12.setText(PrimaryController.instance.upitems[DEPOSITF].replace(",","").replace(" ",""));
			textf13.setText(PrimaryController.instance.upitems[BALANCEF].replace(",","").replace(" ",""));
			textf14.setText(PrimaryController.instance.upitems[ACCOUNTBALANCEF].replace(",","").replace(" ",""));
			textf15.setText(PrimaryController.instance.upitems[CREDITBALANCEF].replace(",","").replace(" ",""));
			// A missing ordering value is stored back into upitems as "0" before it is shown.
			if(PrimaryController.instance.upitems[ORDERINGF]==null) {
				PrimaryController.instance.upitems[ORDERINGF]="0";
			}
			textf16.setText(PrimaryController.instance.upitems[ORDERINGF].replace(" ",""));

			//再再初期化  ２
			combBreakdownName=GT.getTable(mf1.selfLine("SceneCashInputController-BREAKDOWN: "),1, textf03.getText());
			if(combBreakdownName!=null) {
				ObservableList<String> listBreakdown = FXCollections.observableArrayList(combBreakdownName);
				breakdownCombo.getItems().clear();
				breakdownCombo.getItems().addAll(listBreakdown);
			}
			combSellerName=GT.getTable(mf1.selfLine("SceneCashInputController-SELLERS: "),4, textf03.getText());
			if(combSellerName!=null) {
				ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
				sellerCombo.getItems().clear();
				sellerCombo.getItems().addAll(listSeller);
			}

			//備考拡大表示
			if(chkBox11Selected==true) {
				PrimaryController.instance.guideMes.appendText(PrimaryController.instance.str_remarkexpand[PBank.genre] +"\n");
				PrimaryController.instance.editflag=true;
				PrimaryController.instance.glovalString=textf11.getText();
				new SceneRemarkDisp(MyApp.mystage);
			}

		} else { //rs1pos==-1 new

			// "-1" in the stored field marks an unsaved record, and the date comes from
			// MYDT.datetimeP().
			textf00.setText("-1");
			textf01.setText(MYDT.datetimeP());
			mdateLbl.setText(textf01.getText());
			textf02.setText("");
			// The default codes "01", "0101", "01", "0101" and "0102" belong to the default names
			// set with them; the three language branches set the same codes.
			if(MyApp.genre==0) { //日本語
				textf03.setText("食　 費");
				itemcode="01";
				fc03.setText(itemcode); //一時的用途　itemコード
				textf04.setText("主食"); //前件依存形
				breakdowncode="0101";
				fc04.setText(breakdowncode); //一時的用途　breakdownコード
				textf05.setText("");
				textf06.setText("");
				textf06.setPromptText("Enterで決定");
				textf07.setText("現金"); //textf[7]text
				paybycode="01";
				fc07.setText(paybycode); //一時的用途　textf[7]textのコード
				textf08.setText("現金"); //textf[8]text
				accountcode="0101";
				fc08.setText(accountcode); //一時的用途　textf[8]textのコード
				textf09.setText("");
				textf10.setText("コスモス"); //textf[10]text
				sellercode="0102";
				fc10.setText(sellercode); //一時的用途　textf[10]textのコード
				textf11.setText(""); //備考
				textf11.setPromptText("備考");
				textf12.setText("");
				textf12.setPromptText("Enterで決定");
			} else if(PBank.genre==1) {
				textf03.setText("Food expenses");
				itemcode="01";
				fc03.setText(itemcode); //一時的用途　itemコード
				textf04.setText("staple food"); //前件依存形
				breakdowncode="0101";
				fc04.setText(breakdowncode); //一時的用途　breakdownコード
				textf05.setText("");
				textf06.setText("");
				textf06.setPromptText("Enterで決定");
				textf07.setText("cash"); //textf[7]text
				paybycode="01";
				fc07.setText(paybycode); //一時的用途　textf[7]textのコード
				textf08.setText("cash"); //textf[8]text
				accountcode="0101";
				fc08.setText(accountcode); //一時的用途　textf[8]textのコード
				textf09.setText("");
				textf10.setText("kosumosu"); //textf[10]text
				sellercode="0102";
				fc10.setText(sellercode); //一時的用途　textf[10]textのコード
				textf11.setText(""); //備考
				textf11.setPromptText("remarks");
				textf12.setText("");
				textf12.setPromptText("Confirm with Enter");
			} else if(PBank.genre==2) {
				textf03.setText("伙食费");
				itemcode="01";
				fc03.setText(itemcode); //一時的用途　itemコード
				textf04.setText("主食"); //前件依存形
				breakdowncode="0101";
				fc04.setText(breakdowncode); //一時的用途　breakdownコード
				textf05.setText("");
				textf06.setText("");
				textf06.setPromptText("按 Enter 确认");
				textf07.setText("现金"); //textf[7]text
				paybycode="01";
				fc07.setText(paybycode); //一時的用途　textf[7]textのコード
				textf08.setText("现金"); //textf[8]text
				accountcode="0101";
				fc08.setText(accountcode); //一時的用途　textf[8]textのコード
				textf09.setText("");
				textf10.setText("コスモス"); //textf[10]text
				sellercode="0102";
				fc10.setText(sellercode); //一時的用途　textf[10]textのコード
				textf11.setText(""); //备注
				textf11.setPromptText("评论");
				textf12.setText("");
				textf12.setPromptText("按 Enter 确认");
			}
			// The name, number and deposit fields are given their normal colours for the blank
			// form; the amount fields start at "0".
			textf05.setStyle("-fx-text-fill: #000000;-fx-background-color: #f5f3f3;");
			textf09.setStyle("-fx-text-fill: #000000;-fx-background-color: #f5f3f3;");
			textf12.setStyle("-fx-text-fill: #000000;-fx-background-color: #ccffe5;");
			textf13.setText("0");
			textf14.setText("0");
			textf15.setText("0");
			textf16.setText("0"); //Ordering
		}
	}
    private void genreLblClicked(MouseEvent event)
    {
        MouseButton button = event.getButton();
        if ((button.equals(MouseButton.PRIMARY)) && (event.getClickCount() == 1))
        {
            // The main controller switches the language first, and this window then follows
            // PBank.genre.
            PrimaryController.instance.genreChange();
            // Lists, combos and the window title are rebuilt only when the genre actually changed;
            // the labels and tooltips below are reapplied on every click.
            if (PBank.genre!=genre1)
            {
                if (PBank.genre == 1) {
                    genre1 = 1;
                    listGuide.setItems(guideEItems);
                } else if (PBank.genre == 0) {
                    genre1 = 0;
                    listGuide.setItems(guideJItems);
                } else if(PBank.genre == 2) {
                    genre1 = 2;
                    listGuide.setItems(guideCItems);
                }
                // The combos are reloaded because their entries are names in the current language.
                callComboData(PBank.dbServer);
                callBonusCmb1();
                callBonusCmb2();
                SceneCashInput.stage8.setTitle(str_titleLbl[PBank.genre]);
            }
            erow.setTooltip(new Tooltip(str_erow_tool[PBank.genre]));
            reReadBtn.setText(str_reReadBtn[PBank.genre]);
            reReadBtn.setTooltip(new Tooltip(str_reReadBtn[PBank.genre]));
            removeBtn.setText(str_removeBtn[PBank.genre]);
            removeBtn.setTooltip(new Tooltip(str_removeBtn[PBank.genre]));
            editCancelBtn.setTooltip(new Tooltip(str_editCancelBtn[PBank.genre]));
            editCancelBtn.setText(str_editCancelBtn[PBank.genre]);
            editOkBtn.setTooltip(new Tooltip(str_editOkBtn_tool[PBank.genre]));
            editOkBtn.setText(str_editOkBtn[PBank.genre]);
            icon_genre = new Image(getClass().getResource(Img_genre[PBank.genre]).toExternalForm(),
                    PBank.Img_genre1x, PBank.Img_genre1y, false, false);
            genreLbl.setGraphic(new ImageView(icon_genre));
            genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));
            datePicker.setTooltip(new Tooltip(str_calendorBtn[PBank.genre]));
            concreteLbl.setText(str_concreteLbl[PBank.genre]);
            concreteLbl.setTooltip(new Tooltip(str_concreteLbl_tool[PBank.genre]));
            nameField.setText(str_nameField[PBank.genre]);
            saveBtn.setText(str_saveBtn[PBank.genre]);
            saveBtn.setTooltip(new Tooltip(str_saveBtn_tool[PBank.genre]));
            bonasMesLbl.setText(str_bonasuMesLbl[PBank.genre]);
            devidedRadio1.setText(str_devidedRadio1[PBank.genre]);
            devidedRadio2.setText(str_devidedRadio2[PBank.genre]);
            devidedLbl1.setText(str_devidedLbl1[PBank.genre]);
            devidedLbl2.setText(str_devidedLbl2[PBank.genre]);
            bonasChk.setText(str_bonusChkOne[PBank.genre]);
            bonasLbl.setText(str_bonasuLbl[PBank.genre]);
            bonasDay1Lbl.setText(str_devidedLbl1[PBank.genre]);
            bonasDay2Lbl.setText(str_devidedLbl2[PBank.genre]);
            creditRestBalanceLbl.setText(str_creditRestBalanceLbl[PBank.genre]);
            taxfTxt.setPromptText(str_taxf[PBank.genre]);
            taxfTxt.setTooltip(new Tooltip(str_taxfTxt_tool[PBank.genre]));
            bonasCmb1.setPromptText(str_bonasCmb1[PBank.genre]);
            bonasCmb2.setPromptText(str_bonasCmb2[PBank.genre]);
            searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre]));
            textf11.setTooltip(new Tooltip(str_textf11_tool[PBank.genre]));
            mdateLbl.setTooltip(new Tooltip(str_mdateLbl_tool[PBank.genre]));
            concreteList.setTooltip(new Tooltip(str_concreteList_tool[PBank.genre]));
            chkBox11.setTooltip(new Tooltip(str_remarkCheck_tool[PBank.genre]));
            catchIt.setTooltip(new Tooltip(str_catchIt_tool[PBank.genre]));
            cameraGLbl.setText(str_cameraGLbl[PBank.genre]);
            cameraGLbl.setTooltip(new Tooltip(str_cameraGLbl_tool[PBank.genre]));
            catchIt.setText(str_catchIt[PBank.genre]);
            StartCameraBT.setText(MBank.mesStartCamera[PBank.genre]);
            StartCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStart[PBank.genre]));
            StopCameraBT.setText(MBank.mesStopCamera[PBank.genre]);
            StopCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStop[PBank.genre]));
        }
    }
    private void textf03Clicked(MouseEvent event)
    {
        // The chosen combo moves to the shared spot at (170, 25) and is the only one enabled;
        // returnOldPlace sends the others back to their own rows.
        itemCombo.setLayoutX(170);
        itemCombo.setLayoutY(25);
        itemCombo.setVisible(true);
        itemCombo.setPrefWidth(150);
        itemCombo.setDisable(false);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(true);
        returnOldPlace(3);
    }
    private void textf04Clicked(MouseEvent event)
    {
        breakdownCombo.setLayoutX(170);
        breakdownCombo.setLayoutY(25);
        breakdownCombo.setVisible(true);
        breakdownCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(false);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(true);
        returnOldPlace(4);
    }
    private void textf07Clicked(MouseEvent event)
    {
        paybyCombo.setLayoutX(170);
        paybyCombo.setLayoutY(25);
        paybyCombo.setVisible(true);
        paybyCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(false);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(true);
        returnOldPlace(7);
    }
    private void textf08Clicked(MouseEvent event)
    {
        accountCombo.setLayoutX(170);
        accountCombo.setLayoutY(25);
        accountCombo.setVisible(true);
        accountCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(false);
        sellerCombo.setDisable(true);
        returnOldPlace(8);
    }
    private void textf10Clicked(MouseEvent event)
    {
        sellerCombo.setLayoutX(170);
        sellerCombo.setLayoutY(25);
        sellerCombo.setVisible(true);
        sellerCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(false);
        returnOldPlace(10);
    }
    // Moves every combo except the one for column pos back to its own row.
    private void returnOldPlace(int pos)
    {
        if (pos!=3) {
            // The item combo's own row is also at Y 25, so it is recognised by X 170; the other
            // combos are recognised by Y 25.
            if (itemCombo.getLayoutX() == 170) {
                itemCombo.setLayoutX(320);
                itemCombo.setLayoutY(25);
                itemCombo.setPrefWidth(165);
            }
        }
        if (pos!=4) {
            if (breakdownCombo.getLayoutY() == 25) {
                // The home rows are X 320 at Y 25, 50, 75, 100 and 125 for item, breakdown,
                // pay-by, account and seller, all 165 wide. Positions 0 to 15 that belong to no
                // combo send every combo home.
                breakdownCombo.setLayoutX(320);
                breakdownCombo.setLayoutY(50);
                breakdownCombo.setPrefWidth(165);
            }
        }
        if (pos!=7) {
            if (paybyCombo.getLayoutY() == 25) {
                paybyCombo.setLayoutX(320);
                paybyCombo.setLayoutY(75);
                paybyCombo.setPrefWidth(165);
            }
        }
        if (pos!=8) {
            if (accountCombo.getLayoutY() == 25) {
                accountCombo.setLayoutX(320);
                accountCombo.setLayoutY(100);
                accountCombo.setPrefWidth(165);
            }
        }
        if (pos!=10) {
            if (sellerCombo.getLayoutY() == 25) {
                sellerCombo.setLayoutX(320);
                sellerCombo.setLayoutY(125);
                sellerCombo.setPrefWidth(165);
            }
        }
    }
    private void imagefDspClicked(MouseEvent event)
    {
        MouseButton button = event.getButton();
        // A right-click on the preview offers only a disabled title and Delete; the deletion
        // itself waits for the next OK.
        if ((button.equals(MouseButton.SECONDARY)))
        {
            DelContext.getItems().clear();
            DelContext.setStyle("-fx-padding: 5;"
                               +"-fx-border-style: solid inside;"
                               +"-fx-border-width: 2;"
                               +"-fx-border-insets: 5;"
                               +"-fx-border-radius: 5;"
                               +"-fx-border-color: lightblue;");
            MenuItem[] DelItem = new MenuItem[2];
            DelItem[0] = new MenuItem(CommandTitle[PBank.genre]);
            DelItem[0].setStyle("-fx-text-fill: #000000;");
            DelItem[0].setDisable(alivef);
            DelItem[1] = new MenuItem(SelectC01[PBank.genre]);
            DelItem[1].setStyle("-fx-text-fill: #000000;");
            DelContext.getItems().add(0, DelItem[0]);
            DelContext.getItems().add(1, DelItem[1]);
            DelContext.show(imagefDsp, event.getScreenX(), event.getScreenY());
            DelItem[1].setOnAction((ActionEvent e) -> onImagefDspAction(DelItem, e));
        }
    }

    private void editOkBtnClicked(MouseEvent event) {

        int result = -1;

        PrimaryController.instance.upitems[STOREDF] = textf00.getText().replace(" ", "");
        // The date is rebuilt from its first eight characters plus the spinners and the stored
        // fraction. For example "20240320", 9, 5, 7 and ".000000" give "20240320090507.000000".
        textf01.setText(textf01.getText().substring(0, 8) + String.format("%02d", hourSpinner.getValue()) + String.format("%02d", minuteSpinner.getValue()) + String.format("%02d", secondSpinner.getValue()) + microSecond);
        mdateLbl.setText(textf01.getText());
        PrimaryController.instance.upitems[DATEF] = textf01.getText().replace("/", "").replace(" ", "");

        // A newly dropped picture on an existing record replaces the old file when one exists;
        // with no old file, the picture is copied the same way.
        if (rs1pos > -1 && picture != null && !picture.equals("")) {
            if (isSource) {
                File folderPath = new File(ImagePath);
                if (folderPath.exists()) {
                    // The old image is deleted first; if it is still there afterwards, this is
                    // only printed and saving continues.
                    folderPath.delete();
                    if (folderPath.exists()) {
                        System.out.println(Msgf1.print(alivef, String.format("削除されてません : %s", folderPath)));
                    }
                }

                PrimaryController.instance.upitems[NAMEF] = "";

                String tdy = textf01.getText();
                // The target folder is myplace/yyyy/MM taken from the new date. For example
                // "20240320…" and "a.jpg" give myplace/2024/03/a.jpg.
                String targetfile = PBank.myplace + fileSeparator + tdy.substring(0, 4) + fileSeparator + tdy.substring(4, 6) + fileSeparator + wmf.getnakedFile(picture);
                try {
                    Path srcPath = Paths.get(orgpicture);
                    Path destPath = Paths.get(targetfile);
                    Files.createDirectories(destPath.getParent());
                    // An existing file with the same name is not overwritten, and missing folders
                    // are created first.
                    if (!Files.exists(destPath)) {
                        Files.copy(srcPath, destPath);
                    }
                } catch (IOException e) {
                    // When the copy fails, picture and the name field are cleared, so the record
                    // is saved without an image name.
                    System.out.println(Msgf1.print(alivef, String.format("%s", e)));
                    picture = null;
                    textf05.setText("");
                }

                if (picture != null && !picture.equals("")) {
                    PrimaryController.instance.upitems[NAMEF] = wmf.getnakedFile(picture);
                    // The new file name is written to the record with the id in wStored, and the
                    // guide shows that the operation finished.
                    MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);

                    PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

                }
            } else {
                // 元の画像を年月別の保存先へコピーする
                String tdy = textf01.getText();
                String targetfile = PBank.myplace + fileSeparator + tdy.substring(0, 4) + fileSeparator + tdy.substring(4, 6) + fileSeparator + wmf.getnakedFile(picture);
                try {
                    Path srcPath = Paths.get(orgpicture);
                    Path destPath = Paths.get(targetfile);
                    Files.createDirectories(destPath.getParent());
                    if (!Files.exists(destPath)) {
                        Files.copy(srcPath, destPath);
                    }
                } catch (IOException e) {
                    System.out.println(Msgf1.print(alivef, String.format("%s", e)));
                    picture = null;
                    textf05.setText("");
                }

                if (picture != null && !picture.equals("")) {
                    PrimaryController.instance.upitems[NAMEF] = wmf.getnakedFile(picture);
                    MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);

                    PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

                }
            }

        } else if (rs1pos == -1 && picture != null && !picture.equals("")) {

            // 入力フォームの画像を保存先へコピーする
            String tdy = textf01.getText();
            // A new record copies its dropped picture the same way; a picture of "-1" is not
            // recorded.
            String targetfile = PBank.myplace + fileSeparator + tdy.substring(0, 4) + fileSeparator + tdy.substring(4, 6) + fileSeparator + wmf.getnakedFile(picture);
            try {
                Path srcPath = Paths.get(orgpicture);
                Path destPath = Paths.get(targetfile);
                Files.createDirectories(destPath.getParent());
                if (!Files.exists(destPath)) {
                    Files.copy(srcPath, destPath);
                }
            } catch (IOException e) {
                System.out.println(Msgf1.print(alivef, String.format("%s", e)));
                picture = null;
                textf05.setText("");
            }

            if (picture != null && !picture.equals("") && !picture.equals("-1")) {
                PrimaryController.instance.upitems[NAMEF] = wmf.getnakedFile(picture);
                MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);

                PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

            }
        }

        // Carries out a deletion requested from the preview menu: the file is removed, the flag is
        // cleared and the record's image name is set to "".
        if (isSource && isRemoveingFile) {
            File folderPath = new File(ImagePath);
            if (folderPath.exists()) {
                folderPath.delete();
                if (folderPath.exists()) {
                    System.out.println(Msgf1.print(alivef, String.format("削除されてません : %s", folderPath)));
                }
            }

            isRemoveingFile = false;

            PrimaryController.instance.upitems[NAMEF] = "";
            textf05.setText("");
            MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);
            PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

        }

        // 備考　入力ウィンドウが残っていたら終了
        if (SceneRemarkDispController.instance != null) {
            // Closes the remark window if it is open; the remark is then taken from
            // PrimaryController.instance.glovalString instead of the field.
            if (SceneCashInputController.chkBox11Selected == true) {
                SceneRemarkDispController.instance.exitBtnClicked();
            }
        }

        if (SceneCashInputController.chkBox11Selected == true) {
            textf11.setText(PrimaryController.instance.glovalString);
        }

        // Every field is copied into upitems without spaces. The name field's value here is the
        // one finally saved, whatever the image steps wrote before.
        PrimaryController.instance.upitems[STOREDF] = textf00.getText().replace(" ", "");
        if (textf03.getText() != null) {
            PrimaryController.instance.upitems[ITEMF] = textf03.getText().replace(" ", "");
        }
        if (textf04.getText() != null) {
            PrimaryController.instance.upitems[BREAKDOWNF] = textf04.getText().replace(" ", "");
        }
        PrimaryController.instance.upitems[NAMEF] = textf05.getText().replace(" ", "");
        // Blank payment and deposit are saved as "0", and the fields show it.
        if (textf06.getText().equals("")) textf06.setText("0");
        if (textf06.getText() != null) {
            PrimaryController.instance.upitems[PAYMENTF] = textf06.getText().replace(",", "").replace(" ", "");
        }
        if (textf07.getText() != null) {
            PrimaryController.instance.upitems[BYF] = textf07.getText().replace(" ", "");
        }
        if (textf08.getText() != null) {
            PrimaryController.instance.upitems[ACCOUNTF] = textf08.getText().replace(",", "").replace(" ", "");
        }
        PrimaryController.instance.upitems[NUMBERF] = textf09.getText().replace(" ", "");
        if (textf10.getText() != null) {
            PrimaryController.instance.upitems[SELLERF] = textf10.getText().replace(" ", "");
        }
        // Any "&" in the remark is saved as ",".
        PrimaryController.instance.upitems[REMARKF] = textf11.getText().replace("&", ",");
        if (textf12.getText().equals("")) textf12.setText("0");
        if (textf12.getText() != null) {
            PrimaryController.instance.upitems[DEPOSITF] = textf12.getText().replace(",", "").replace(" ", "");
        }
        PrimaryController.instance.upitems[BALANCEF] = textf13.getText().replace(",", "").replace(" ", "");
        PrimaryController.instance.upitems[ACCOUNTBALANCEF] = textf14.getText().replace(",", "").replace(" ", "");
        PrimaryController.instance.upitems[CREDITBALANCEF] = textf15.getText().replace(",", "").replace(" ", "");
        PrimaryController.instance.upitems[ORDERINGF] = textf16.getText().replace(" ", "");
        PrimaryController.instance.upitems[CHILDIDF] = "";

        // The credit state is reset before each save, so only the creditSet call below can start a
        // split.
        creditPlus = 0;
        creditPaymentSav = null;

        // Credit splits are created only for new records; an edited record keeps its existing
        // children.
        if (rs1pos == -1) {
            if ((creditcode != null && !creditcode.equals("")) && (creditcode.substring(0, 2)).equals("04")) {

                creditSet();

            }
        }


        // The parent is saved first because the children need its returned id; after creditSet,
        // its CHILDIDF still holds the placeholder "1".
        mserid0 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, PrimaryController.instance.upitems);

        if ((creditcode != null && !creditcode.equals("")) && (creditcode.substring(0, 2)).equals("04")) {

            mserid1 = null;
            // The first child takes the parent's id and serial 1 and is saved, and its id starts
            // the parent's CHILDIDF. Each further child is saved only if the previous one returned
            // an id and adds ",id", giving for example "a,b" for two payments.
            if (creditPlus > 0) {
                int numberOfChild = 0;
                PrimaryController.instance.upitems[CHILDIDF] = "";
                gupitems0[CHILDIDF] = mserid0;
                gupitems0[SERIDF] = String.valueOf(++numberOfChild);
                mserid1 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems0);
                PrimaryController.instance.upitems[CHILDIDF] = mserid1;
                if (creditPlus > 1) {
                    gupitems1[CHILDIDF] = mserid0;
                    if (creditPlus > 1) {
                        gupitems1[SERIDF] = String.valueOf(++numberOfChild);
                    }
                    mserid2 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems1);
                    PrimaryController.instance.upitems[CHILDIDF] = PrimaryController.instance.upitems[CHILDIDF] + "," + mserid2;
                    if (creditPlus >= 3) {
                        if (mserid2 != null) {
                            gupitems2[CHILDIDF] = mserid0;
                            if (creditPlus > 1) {
                                gupitems1[SERIDF] = String.valueOf(++numberOfChild);
                            }
                            mserid3 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems2);
                            PrimaryController.instance.upitems[CHILDIDF] = PrimaryController.instance.upitems[CHILDIDF] + "," + mserid3;
                        }
                    }
                    if (creditPlus >= 4) {
                        if (mserid3 != null) {
                            gupitems3[CHILDIDF] = mserid0;
                            if (creditPlus > 1) {
                                gupitems1[SERIDF] = String.valueOf(++numberOfChild);
                            }
                            String mserid4 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems3);
                            PrimaryController.instance.upitems[CHILDIDF] = PrimaryController.instance.upitems[CHILDIDF] + "," + mserid4;
                        }
                    }
                }
            }
            // A new parent gets serial "0", and the real child list is then written to it with
            // myDailyIndexUpdate.
            if(SceneCashInputController.rs1pos == -1) {
                PrimaryController.instance.upitems[SERIDF] = "0";
            }
            MD.myDailyIndexUpdate(mserid0, PrimaryController.instance.upitems[SERIDF], PrimaryController.instance.upitems[CHILDIDF]);

            if (creditPaymentSav != null) {
            int index = 0;
            if (gpayinitial[index] == null || gpayinitial[index].equals("")) {
                gpayinitial[index] = "0";
            }
            // Only slot 0 is used. An empty or null initial value counts as 0, so for example
            // 50000 minus a creditPaymentSav of 12000 stores "38000". parseInt throws if
            // creditPaymentSav is not a plain integer.
            gpayinitial[index] = String.valueOf(Integer.parseInt(gpayinitial[index]) - Integer.parseInt(creditPaymentSav));
            NDBU.tablePays04Update(PBank.dbServer, index, gtablepays04X, gpaytindex, gpayttag, gpaytname, gpaytengme, gpaytcname, gpaytcounter, gpaytold01, gpaytold02, gpaytold03, gpayinitial, gpaytdue, gpaytbonus, gpayitems);
            }

        } else if ((itemcode != null && !itemcode.equals("")) && (itemcode.substring(0, 2)).equals("28") && (SceneCashInputController.rs1pos == -1) && PrimaryController.instance.upitems[SERIDF].equals("1") == false) {
            // A new "28" item that is not serial "1" also gets a system record with payment and
            // deposit swapped, dated with the fraction ".001" so it sorts just after the entered
            // record.
            subUpitems[SERIDF] = String.valueOf(0);
            subUpitems[STOREDF] = textf00.getText().replace(" ", "");
            subUpitems[CONFIRMF] = "";
            microSecond = ".001";
            textf01.setText(textf01.getText().substring(0, 8) + String.format("%02d", hourSpinner.getValue()) + String.format("%02d", minuteSpinner.getValue()) + String.format("%02d", secondSpinner.getValue()) + microSecond);
            subUpitems[DATEF] = textf01.getText().replace("/", "").replace(" ", "");
            subUpitems[IMAGEF] = "";
            subUpitems[ITEMF] = textf03.getText().replace(" ", "");
            // The codes are crossed over: the breakdown uses "28" plus the middle two digits of
            // the account code, for example "0102" gives "2802", and the account uses "03" plus
            // those digits of the breakdown code.
            subUpitems[BREAKDOWNF] = GT.xchangetoBreakdown("28" + fc08.getText().substring(2, 4));
            subUpitems[NAMEF] = textf05.getText().replace(" ", "");
            subUpitems[PAYMENTF] = textf12.getText();
            subUpitems[BYF] = textf07.getText().replace(" ", "");
            subUpitems[ACCOUNTF] = GT.xchangetoAccount("03" + fc04.getText().substring(2, 4));
            subUpitems[NUMBERF] = textf09.getText().replace(" ", "");
            subUpitems[SELLERF] = textf10.getText();
            subUpitems[REMARKF] = "addition by System";
            subUpitems[DEPOSITF] = textf06.getText();
            subUpitems[BALANCEF] = "0";
            subUpitems[ACCOUNTBALANCEF] = "0";
            subUpitems[CREDITBALANCEF] = "0";
            subUpitems[ORDERINGF] = "0";
            subUpitems[CHILDIDF] = "";

            // mserid0 now holds the id of the system record instead of the entered one.
            mserid0 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, subUpitems);

        }
        // The main table is shown again for the month in strthisMonth, given as yyyyMM.
        String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
        String strmonth = PrimaryController.instance.strthisMonth.substring(4, 6);
        int imonth = Integer.parseInt(strmonth);
        int iyear = Integer.parseInt(stryear);
        PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput "), iyear, imonth);

        // ここに次回のデータを作成して表示する
        String wdate = MYDT.datetimeP();

        String datavalue = wdate;
        // The next entry keeps the date just entered and takes its time of day from MYDT. Hour,
        // minute and second are then read from characters 8–9, 10–11 and 12–13.
        datavalue = textf01.getText().substring(0, 8) + wdate.substring(8);
        // The next entry keeps the date; microSecond is then set to ".000" whatever fraction the
        // clock text had.
        String hourValue = datavalue.substring(8, 10);
        String minuteValue = datavalue.substring(10, 12);
        String secondValue = datavalue.substring(12, 14);
        microSecond = datavalue.substring(datavalue.indexOf("."));
        microSecond = ".000";
        hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, Integer.parseInt(hourValue));
        hourSpinner.setValueFactory(hourValueFactory);
        minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, Integer.parseInt(minuteValue));
        minuteSpinner.setValueFactory(minuteValueFactory);
        secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, Integer.parseInt(secondValue));
        secondSpinner.setValueFactory(secondValueFactory);
        textf01.setText(datavalue);
        mdateLbl.setText(textf01.getText());

        // Image, name, payment, number and remark are cleared for the next entry, while item,
        // breakdown, pay-by, account and seller stay selected so the next record reuses them.
        textf02.setText("");
        textf05.setText("");
        textf06.setText("");
        textf06.setPromptText("Enterで決定");
        textf09.setText("");

        textf11.setText("");
        textf11.setPromptText("備考");
        textf12.setPromptText("Enterで決定");

        textf12.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");

        textf06.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        textf11.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        textf05.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #f5f3f3;");
        textf09.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #f5f3f3;");

        // The spinners are hidden again until the user picks another date.
        hourSpinner.setVisible(false);
        minuteSpinner.setVisible(false);
        secondSpinner.setVisible(false);

        // An open word-move window belongs to the saved entry and is closed.
        if (SceneWordMoveController.instance != null) {
            SceneWordMoveController.instance.exitBtnClicked();

        }

        // The row count in the main window is refreshed after the save.
        PrimaryController.instance.irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
        PrimaryController.instance.rowCounts.setText(String.valueOf(PrimaryController.instance.irowCounts));

    }		// 現在日付時間の設定
	
	/*
	 * クレジットデータの計算・セット
	 */
	private void creditSet() {
		/* クリエディット＆RadioButton選択時の分岐 */
		if(creditcode == null || creditcode.equals("")) {
			;
		} else {
			// Only account codes starting with "04" are split; any other code leaves upitems as it
			// is.
			if(creditcode.substring(0, 2).equals("04")) {
				/* 第１回目の仕訳データ作成 */
				String dateField = PrimaryController.instance.upitems[DATEF];
				dateField = dateField.replace("/", "").replace(" ", "");		// 日付からスラッシュと空白の排除
				// The same timestamp marks the parent and every child in CONFIRMF as "CR:" plus
				// the date-time.
				LocalDateTime ldt = MLocalDateTime.now();							// 入力日付のセット
				// 日付の8文字目以降から「.」までの項目を保存しておく
				String tail = dateField.substring(8);
				// restDate is the time of day between the date and the '.'. For example
				// "20240320090507.000000" gives "090507"; the date must contain a '.' after its
				// eighth character.
				String restDate = tail.substring(0, tail.indexOf("."));
				if(devidedRadio1.isSelected()) {
					// The split happens only when the loaded card row matches the chosen account
					// code, so getCreditInfo must have run for this account.
					if(gpaytindex[0].equals(creditcode)) {
						// 取り出した引き落とし日付を作成
						int monthShift = 1;		// プラスするのが１か２の変数
						int billDay = Integer.parseInt(gpaytold02[0].replace(" ", ""));		// 取り出したクレジット引き落し日のInt化
						int dueDay = Integer.parseInt(gpaytdue[0].replace(" ", ""));		// 取り出したデータの明細日締めのInt化
						// A purchase dated before the closing day is billed next month, and one on
						// or after it the month after. For example day 20 with closing day 15 and
						// billing day 10 gives "202405" plus "10" from "202403…".
						if(Integer.parseInt(dateField.substring(6, 8)) < dueDay) {	// 項目の日付は締日以前かどうか
							monthShift = 1;		// そのまま通す
						} else {
							monthShift = 2;		// 一つ加える
						}
						String newDate = dateField.substring(0, 4)
										+ String.format("%02d", Integer.parseInt(dateField.substring(4, 6)) + monthShift)
										+ String.format("%02d", billDay);
						/** **********************************************************************************************
						 * 第１回目のカリエディット未払読み込みデータのアップロード作成
						 ********************************************************************************************** */
						PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
						// The child starts as a copy of the entry, and both records are then
						// changed separately.
						for(int i = 0; i < PrimaryController.instance.upitems.length; i++) {
							gupitems0[i] = PrimaryController.instance.upitems[i];
						}
						creditPaymentSav = (PrimaryController.instance.upitems[PAYMENTF].replace(",", "")).replace(" ", "");
						if(creditPaymentSav == null || creditPaymentSav.equals("")) {
							creditPaymentSav = "0";
						}
						creditBalance = creditPaymentSav;
						String mycomment = PrimaryController.instance.upitems[REMARKF];
						// The parent's remark gets the localized total-amount text and the payment
						// appended, and the parent is marked with serial "0".
						mycomment = mycomment + " " + mbank.str_TotalAmmount[PBank.genre];
						PrimaryController.instance.upitems[SERIDF] = "0";
						PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						PrimaryController.instance.upitems[REMARKF] = mycomment + PrimaryController.instance.upitems[PAYMENTF];
						PrimaryController.instance.upitems[CHILDIDF] = "1";			// 子ＩＤ　０は親ＩＤ
						
						// 引数　dateField -> 項目の日付項目で　pays04の引き落とし日へ
						gupitems0[SERIDF] = "1";						// シリアル番号
						gupitems0[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						// A month of 13 or 14 after the shift is moved into the next year by
						// dateConsistency; for example December plus 2 gives February of the
						// following year.
						gupitems0[DATEF] = newDate + restDate;
						gupitems0[DATEF] = dateConsistency(gupitems0[DATEF]);
						String mesBonas1 = mbank.str_mesBonas1[PBank.genre];
						gupitems0[REMARKF] = gupitems0[REMARKF] + " " + mesBonas1;
						// The card's withdrawal account code supplies the child's pay-by, from its
						// first two characters, and its account name.
						gupitems0[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
						gupitems0[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);	// 支払口座　クレジットからの引き落とし口座

						gupitems0[CHILDIDF] = "1";				// 子供ID
						creditPlus = 1;		// 第１回目作成完了の印
						
						// ボーナスが有効な場合はボーナス分を作成
						if(bonasChk.isSelected()) {
							// 第1回目のボーナス仕訳データを作成
							PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
							// With a bonus lump sum, the single child becomes the bonus payment,
							// but only when a month was chosen; otherwise it keeps the regular
							// billing date and the full amount.
							PrimaryController.instance.upitems[SERIDF] = "0";
							PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
							PrimaryController.instance.upitems[CHILDIDF] = "1";
							
							gupitems0[SERIDF] = "1";						// シリアル番号
							gupitems0[NUMBERF] = "1";
							gupitems0[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
							/*
							 * ボーナス支給日１回目を計算し、仕訳１回目に入れる
							 */
							// その他にプルダウンで設定されているボーナス支払い日があれば反映する
							String bonusDate1 = bonasDay1.getText();
							if(bonusDate1 == null || bonusDate1.equals("")) {
								;
							} else {
								if(gpaytold02[0] == null || gpaytold02[0].equals("")) {
									gpaytold02[0] = "01";					// gpaytold02[0]の初期値「01」
								} else {
									gpaytold02[0] = gpaytold02[0].replace(" ", "");
								}
								// Japanese and Chinese months read "2024年07月", which loses 年 and 月
								// and gains the billing day, for example "20240710".
								if(PBank.genre == 0) {
									bonusDate1 =
										(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
										+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
								} else if(PBank.genre == 1){
									// English months read "name,year". The name is looked up in
									// PBank.strSmonth and its index plus one is the month, and the
									// text is rebuilt as year, month and billing day.
									String monthName1 = bonusDate1.substring(0, bonusDate1.indexOf(","));
									String yearText1 = bonusDate1.substring(bonusDate1.indexOf(",") + 1);
									int monthnum = 0;
									for(int i = 0; i < 12; i++) {
										if(PBank.strSmonth[i].equals(monthName1)) {
											monthnum = i + 1;
										}
									}
									bonusDate1 = yearText1 + String.format("%02d", monthnum) + String.format("%02d", Integer.parseInt(gpaytold02[0]));
								} else if(PBank.genre == 2) {
									bonusDate1 =
											(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
											+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
								}
								gupitems0[DATEF] = bonusDate1;
								gupitems0[DATEF] = dateConsistency(gupitems0[DATEF]);
								mesBonas1 = mbank.str_mesBonasAll1[PBank.genre];
								gupitems0[REMARKF] = gupitems0[REMARKF] + " " + mesBonas1;
								
								// ボーナス支払額１を入れる
								String bonusPay1 = bonasDayTxt1.getText();		// ボーナス支給額１をセットする
								// A blank bonus amount is stored as "0".
								if(bonusPay1 == null || bonusPay1.equals("")) {
									bonusPay1 = "0";
								} else {
									;
								}
								gupitems0[PAYMENTF] = bonusPay1;
								gupitems0[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
								gupitems0[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
								gupitems0[CHILDIDF] = "1";				// 子供ID

								creditPlus = 1;		// 第１回目作成完了の印
							}
						} else {
							// Without a bonus the child pays the full amount, so the remaining
							// balance shown is the payment minus itself, for example 5000 minus
							// 5000 gives 0.
							gupitems0[PAYMENTF] = creditPaymentSav;
							creditBalance = String.valueOf(Integer.parseInt(creditPaymentSav) - Integer.parseInt(gupitems0[PAYMENTF]));
							creditRestBalanceTxt.setText(creditBalance);
						}
					}
				} else if(devidedRadio2.isSelected()) {

					// Two payments use the same billing month rule for the first child and the
					// following month for the second.
					if(gpaytindex[0].equals(creditcode)) {
						
						// 取り出した引き落とし日付を作成
						int monthShift = 1;		// プラスするのが１か２の変数
						int billDay = Integer.parseInt(gpaytold02[0].replace(" ", ""));		// 取り出したクレジット引き落し日のInt化
						int dueDay = Integer.parseInt(gpaytdue[0].replace(" ", ""));		// 取り出したデータの明細日締めのInt化
						if(Integer.parseInt(dateField.substring(6, 8)) < dueDay) {	// 項目の日付は締日以前かどうか
							monthShift = 1;		// そのまま通す
						} else {
							monthShift = 2;		// 一つ加える
						}
						String newDate = dateField.substring(0, 4)
										+ String.format("%02d", Integer.parseInt(dateField.substring(4, 6)) + monthShift)
										+ String.format("%02d", billDay);
						/** **********************************************************************************************
						 * 第１回目分カリエディット未払読み込みデータのアップロード作成
						 ********************************************************************************************** */
						for(int i = 0; i < PrimaryController.instance.upitems.length; i++) {
							// Both children start as copies of the entry taken before the parent's
							// remark and serial are changed.
							gupitems0[i] = PrimaryController.instance.upitems[i];
							gupitems1[i] = PrimaryController.instance.upitems[i];
						}
						creditPaymentSav = (PrimaryController.instance.upitems[PAYMENTF].replace(",", "")).replace(" ", "");
						if(creditPaymentSav == null || creditPaymentSav.equals("")) {
							creditPaymentSav = "0";
						}
						creditBalance = creditPaymentSav;
						PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
						String mycomment = PrimaryController.instance.upitems[REMARKF];
						mycomment = mycomment + " " + mbank.str_TotalAmmount[PBank.genre];
						PrimaryController.instance.upitems[SERIDF] = "0";
						PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						PrimaryController.instance.upitems[REMARKF] = mycomment + PrimaryController.instance.upitems[PAYMENTF];
						PrimaryController.instance.upitems[CHILDIDF] = "1";			// 子ＩＤ　０は親ＩＤ
						
						// 引数　dateField -> 項目の日付項目で　pays04の引き落とし日へ
						gupitems0[SERIDF] = "1";						// シリアル番号
						gupitems0[NUMBERF] = "1";
						gupitems0[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						gupitems0[DATEF] = newDate + restDate;
						gupitems0[DATEF] = dateConsistency(gupitems0[DATEF]);
						
						String mesBonas2 = mbank.str_mesBonas2[PBank.genre];
						gupitems0[REMARKF] = gupitems0[REMARKF] + " " + mesBonas2;
						
						// 案分払い１回目の金額をセットする
						String amount1 = devidedTxt1.getText();		// 第一回目支払額をセットする
						amount1 = amount1.replace(",", "").replace(" ", "");
						gupitems0[PAYMENTF] = amount1;
						
						System.out.println(Msgf1.print(alivef, String.format("%s%s", "gpaytold01[0] :", gpaytold01[0])));

						gupitems0[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
						gupitems0[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
						gupitems0[CHILDIDF] = "1";				// 子供ID

						/** **********************************************************************************************
						 * 第２回目分カリエディット未払読み込みデータのアップロード作成
						 ********************************************************************************************** */
						gupitems1[SERIDF] = "2";						// シリアル番号
						gupitems1[NUMBERF] = "2";
						gupitems1[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						// 引数　dateField -> 項目の日付項目で　pays04の引き落とし日へ（１回目の翌月）
						gupitems1[DATEF] = dateField.substring(0, 4)
										+ String.format("%02d", Integer.parseInt(dateField.substring(4, 6)) + monthShift + 1)
										+ String.format("%02d", billDay);
						// The second child's month is one beyond the first. For example, March
						// with shift 2 gives June, and 11 plus 2 plus 1 gives 14, which
						// dateConsistency turns into February of the next year.
						gupitems1[DATEF] = gupitems1[DATEF] + restDate;
						gupitems1[DATEF] = dateConsistency(gupitems1[DATEF]);
						
						mesBonas2 = mbank.str_mesBonas2[PBank.genre];
						gupitems1[REMARKF] = gupitems1[REMARKF] + " " + mesBonas2;
						
						// 案分払い２回目の金額をセットする
						String amount2 = devidedTxt2.getText();
						amount2 = amount2.replace(",", "").replace(" ", "");
						gupitems1[PAYMENTF] = amount2;
						gupitems1[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));
						gupitems1[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
						gupitems1[CHILDIDF] = "1";				// 子供ID
						creditPlus = 2;		// 第１回目・第２回目作成完了の印
					}

					// ボーナスが有効な場合は第３回目・第４回目の分を作成
					if(bonasChk.isSelected()) {
						// 第3回目のボーナス仕訳データを作成
						for(int i = 0; i < PrimaryController.instance.upitems.length; i++) {
							// The bonus children copy the entry after the parent was changed and
							// start with empty remarks; the parent's payment is then set to "0".
							gupitems2[i] = PrimaryController.instance.upitems[i];
							gupitems3[i] = PrimaryController.instance.upitems[i];
						}
						
						gupitems2[REMARKF] = "";
						gupitems3[REMARKF] = "";

						PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
						PrimaryController.instance.upitems[SERIDF] = "0";
						PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						PrimaryController.instance.upitems[PAYMENTF] = "0";
						PrimaryController.instance.upitems[CHILDIDF] = "1";
						
						gupitems2[SERIDF] = "3";						// シリアル番号
						gupitems2[NUMBERF] = "3";
						gupitems2[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						/*
						 * ボーナス支給日１回目を計算し、仕訳３回目に入れる
						 */
						// その他にプルダウンで設定されているボーナス支払い日があれば反映する
						String bonusDate1 = bonasDay1.getText();
						// With no first bonus month chosen, the third child is not prepared and
						// creditPlus stays 2.
						if(bonusDate1 == null || bonusDate1.equals("")) {
							System.out.println(Msgf1.print(alivef, String.format("１回目ボーナス支払日が選択されていない")));
							;
						} else {
							if(gpaytold02[0] == null || gpaytold02[0].equals("")) {
								gpaytold02[0] = "01";					// gpaytold02[0]の初期値「01」
							} else {
								gpaytold02[0] = gpaytold02[0].replace(" ", "");
							}
							if(PBank.genre == 0) {
								bonusDate1 =
									(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
									+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 1){
								String monthName1 = bonusDate1.substring(0, bonusDate1.indexOf(","));
								String yearText1 = bonusDate1.substring(bonusDate1.indexOf(",") + 1);
								int monthnum = 0;
								for(int i = 0; i < 12; i++) {
									if(PBank.strSmonth[i].equals(monthName1)) {
										monthnum = i + 1;
									}
								}
								bonusDate1 = yearText1 + String.format("%02d", monthnum) + String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 2) {
								bonusDate1 =
										(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
										+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							}
							// Unlike the single-payment bonus, these bonus dates get restDate
							// appended before they are normalised.
							gupitems2[DATEF] = bonusDate1 + restDate;
							gupitems2[DATEF] = dateConsistency(gupitems2[DATEF]);
							
							String mesBonas3 = mbank.str_mesBonas3[PBank.genre];
							gupitems2[REMARKF] = gupitems2[REMARKF] + " " + mesBonas3;
						
							// ボーナス支払額１を入れる
							String bonusPay1 = bonasDayTxt1.getText();		// ボーナス支給額１をセットする
							if(bonusPay1 == null || bonusPay1.equals("")) {
								bonusPay1 = "0";
							} else {
								;
							}
							gupitems2[PAYMENTF] = bonusPay1;
							gupitems2[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
							gupitems2[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
							gupitems2[CHILDIDF] = "1";				// 子供ID
							// The fourth child is prepared only when a second bonus month was
							// chosen; otherwise the guide warns and a chord plays.
							creditPlus = 3;		// 第３回目作成完了の印
						}

						/*
						 * ２回目のボーナス分（第４回目）作成
						 */
						gupitems3[SERIDF] = "4";						// シリアル番号
						gupitems3[NUMBERF] = "4";
						gupitems3[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						/*
						 * ボーナス支給日２回目を計算し、仕訳４回目に入れる
						 */
						// その他にプルダウンで設定されているボーナス支払い日があれば反映する
						String bonusDate2 = bonasDay2.getText();
						if(bonusDate2 == null || bonusDate2.equals("")) {
							// ２回目の支給日が未選択であることを知らせる
							System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s", str_2ndBonus[PBank.genre])));
							PrimaryController.instance.guideMes.appendText(str_2ndBonus[PBank.genre] + "\n");
							snd.playWav("/media/chord.wav");
							;
						} else {
							if(gpaytold02[0] == null || gpaytold02[0].equals("")) {
								gpaytold02[0] = "01";					// gpaytold02[0]の初期値「01」
							} else {
								gpaytold02[0] = gpaytold02[0].replace(" ", "");
							}
							if(PBank.genre == 0) {
								bonusDate2 =
									(bonusDate2.replace("年", "").replace("月", "")).replace(" ", "")
									+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 1){
								String monthName2 = bonusDate2.substring(0, bonusDate2.indexOf(","));
								String yearText2 = bonusDate2.substring(bonusDate2.indexOf(",") + 1);
								int monthnum = 0;
								for(int i = 0; i < 12; i++) {
									if(PBank.strSmonth[i].equals(monthName2)) {
										monthnum = i + 1;
									}
								}
								bonusDate2 = yearText2 + String.format("%02d", monthnum) + String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 2) {
								bonusDate2 =
										(bonusDate2.replace("年", "").replace("月", "")).replace(" ", "")
										+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							}
							gupitems3[DATEF] = bonusDate2 + restDate;
							gupitems3[DATEF] =dateConsistency(gupitems3[DATEF]);
							String mesBonas3 = mbank.str_mesBonas3[PBank.genre];
							gupitems3[REMARKF] = gupitems3[REMARKF] + " " + mesBonas3;
						
							// ボーナス支払額２のセット
							String bonusPay2 = bonasDayTxt2.getText();		// ボーナス支給額２をセットする
							if(bonusPay2 == null || bonusPay2.equals("")) {
								bonusPay2 = "0";
							} else {
								;
							}
						
							gupitems3[PAYMENTF] = bonusPay2;
							gupitems3[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
							gupitems3[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
							gupitems3[CHILDIDF] = "1";				// 子供ID
							// 4 tells editOkBtnClicked to save all four children, provided the
							// third one was saved.
							creditPlus = 4;		// ３回目・４回目＋１＋２作成完了の印
						}
					}
				}
			}
		}
	}

	/*
	 * クレジット内データ及び回数の取得
	 */
	private void getCreditInfo(String dbServer, String creditcode) {
		boolean retf;
		// The card row for creditcode is read into slot 0 of each gpay* array; on failure only an
		// error line is printed and the arrays keep their old contents.
		retf = NDBU.getItemsPays04(dbServer, creditcode, gtablepays04X, gpaytindex, gpayttag, gpaytname, gpaytengme, gpaytcname, gpaytcounter,
									gpaytold01, gpaytold02, gpaytold03, gpayinitial, gpaytdue, gpaytbonus, gpayitems);
		if(!retf) {
			System.out.println(Msgf1.print(alivef, String.format("ERROR : %s%s", "retf=", retf)));
		} else {
			// ボーナス支給のアイテムを捕まえる
			bonusCount = gpaytbonus[0];
			// A blank bonus count counts as 0, which hides the bonus checkbox that the account
			// handler has just shown.
			if(bonusCount == null || bonusCount.equals("")) {
				bonusCount = "0";
			} else {
				;
			}
			// parseInt throws when gpaytbonus[0] is not a plain integer.
			int intBonusCount = Integer.parseInt(bonusCount);
			if(intBonusCount == 0) {
				/*
				 * ボーナス関係アイテムを不可視にする
				 */
				bonasChk.setVisible(false);
			} else {
				/*
				 * ボーナス関係を可視にする
				 */
				bonasChk.setVisible(true);				
			}
		}
		
		/*
		 * クレジットボーナスのコンボを作成する
		 */
		setBonusCombo();
	}

	/*
	 *	normalize a yyyyMMdd date: day 0 becomes 1, month 13 becomes January of next year
	 * 
	 */
	private String dateConsistency(String inconsistencyDate) {

		String ConsistentDate = "";
		String wd = inconsistencyDate;

		// The text must start with eight digits of yyyyMMdd; anything after them is kept as it is.
		int year = Integer.parseInt(wd.substring(0,4));
		int month = Integer.parseInt(wd.substring(4,6));
		int monthday = Integer.parseInt(wd.substring(6,8));

		// Day 0 becomes 1. Only a month from 13 to 24 is corrected, and only once, for example
		// "20241405.000" becomes "20250205.000".
		if (monthday == 0) monthday = 1;

		// A month above 12 moves into the next year, so month 14 becomes February.
		// For example, "20241300" becomes "20250101".
		if (month > 12) {
			month -= 12;
			year++;
		}

		ConsistentDate = String.format("%04d",year) + String.format("%02d",month) + String.format("%02d",monthday) +wd.substring(8);
		return ConsistentDate;
	}



	/*
	 *	make Japanese/English/Chinese bonus month lists (Chinese reads the Japanese 年/月 form)
	 * 
	 */
	private void setBonusCombo() {

		// TM.getMonth() must start with yyyyMM; its month is the starting point of both month
		// lists.
		strthisMonth = TM.getMonth();
		String cYear = strthisMonth.substring(0,4);
		String cMonth = strthisMonth.substring(4, 6);
		int intcMonth = Integer.parseInt(cMonth);

		//Bonas make combo
		for (int i = 1; i < 13 ; i++) {
			// The month is advanced before it is used, so the first entry is next month. For
			// example, from 202411 the list runs from 2024年12月 to 2025年11月.
			if (++intcMonth > 12) {
				intcMonth = 1;
				cYear = String.valueOf(Integer.parseInt(cYear) + 1);
			}

			// Japanese and Chinese share the 年/月 form; English uses the PBank.strSmonth name, a
			// comma and the year, which creditSet splits again.
			bonusMonthJ[i] =  cYear+"\u5e74"+ String.format("%02d",intcMonth) +"\u6708";
			bonusMonthC[i] =  bonusMonthJ[i];
			bonusMonthE[i] =  PBank.strSmonth[intcMonth-1]+","+cYear;

		}

		// The year and month are reset, because the first loop moved them twelve months ahead.
		cYear = strthisMonth.substring(0,4);
		intcMonth = Integer.parseInt(cMonth);

		// advance six months
		for (int i = 0; i < 6 ; i++) {
			// After six steps the second list begins one month later again. For example, from
			// 202411 it runs from 2025年06月 to 2026年05月.
			if (++intcMonth > 12) {
				intcMonth = 1;
				cYear = String.valueOf(Integer.parseInt(cYear) + 1);
			}
		}

		//Double make combo
		for (int i = 1; i < 13 ; i++) {
			if (++intcMonth > 12) {
				intcMonth = 1;
				cYear = String.valueOf(Integer.parseInt(cYear) + 1);
			}

			bonusMonthJ2[i] =  cYear+"\u5e74"+ String.format("%02d",intcMonth) +"\u6708";
			bonusMonthC2[i] =  bonusMonthJ2[i];
			bonusMonthE2[i] =  PBank.strSmonth[intcMonth-1]+","+cYear;

		}

		return;

	}



	/*
	 * Goto MyDailyList 
	 * 
	 */
	private void removeBtnClicked(MouseEvent event) {
		// Works only for an existing record: the fields are reset to the stored values, then the
		// record is marked and written back.
		String wmserid = null;

		if (rs1pos > -1) {

			textf00.setText(PrimaryController.instance.upitems[STOREDF].replace(" ", ""));
			textf01.setText(PrimaryController.instance.upitems[DATEF].replace("/", "").replace(" ", ""));
			mdateLbl.setText(textf01.getText());

			textf03.setText(PrimaryController.instance.upitems[ITEMF]);
			textf04.setText(PrimaryController.instance.upitems[BREAKDOWNF]);
			textf05.setText(PrimaryController.instance.upitems[NAMEF]);
			textf06.setText(PrimaryController.instance.upitems[PAYMENTF]);
			textf07.setText(PrimaryController.instance.upitems[BYF]);
			textf08.setText(PrimaryController.instance.upitems[ACCOUNTF]);
			textf09.setText(PrimaryController.instance.upitems[NUMBERF]);
			textf10.setText(PrimaryController.instance.upitems[SELLERF]);
			textf11.setText(PrimaryController.instance.upitems[REMARKF]);
			textf12.setText(PrimaryController.instance.upitems[DEPOSITF]);
			textf13.setText(PrimaryController.instance.upitems[BALANCEF]);
			textf14.setText(PrimaryController.instance.upitems[ACCOUNTBALANCEF]);
			textf15.setText(PrimaryController.instance.upitems[CREDITBALANCEF]);
			textf16.setText(PrimaryController.instance.upitems[ORDERINGF]);

			// SERIDF becomes "-1" whenever it had a value and "0" only when it was null, and the
			// record is written back through mydailyUpdate.
			wmserid =  PrimaryController.instance.upitems[SERIDF];
			if (wmserid == null) {
				wmserid = "0";
			} else {
				wmserid = "-1";  //update MyDaily Table
			}

			PrimaryController.instance.upitems[SERIDF] = wmserid;

			// StringtoNumber prepares the upitems text before mydailyUpdate writes it.
			MD.StringtoNumber(PrimaryController.instance.upitems);
			//data update
			MD.mydailyUpdate(PBank.dbServer,NewDBUtils.userTablename,PrimaryController.instance.upitems);

			//redisp table-header/record
			String stryear =  PrimaryController.instance.strthisMonth.substring(0, 4);
			String strmonth =  PrimaryController.instance.strthisMonth.substring(4, 6);

			int imonth = Integer.parseInt(strmonth);
			int iyear = Integer.parseInt(stryear);
			// The main table is redrawn before the popup closes, so it shows the change at once.
			PrimaryController.instance.reDspTableView(mf1.selfLine(""), iyear, imonth);

			// close popup scene 
			Scene scene = ((Node) event.getSource()).getScene();
			Window window = scene.getWindow();
			window.hide();
		}
	}


	/*
	 * read Concrete data
	 * 
	 */
	private int readConcrete(String line, String dbServer,String breakdownCode) {

		// Returns -1 without touching the list when there is no breakdown code.
		if (breakdownCode == null) return -1;

		int length = 0;

		// exchange breakdown gross or break	
		if ( breakdownCode.equals("0101") ) {
			// Breakdown "0101" gets the full PBank.concreteDataMax rows and every other code gets
			// half; the arrays are new on each call.
			this.mconcretedbvalueX = new String [PBank.concreteDataMax];
			this.mconcretedbvalueM = new String [PBank.concreteDataMax];
			this.mconcretedbvalueD = new String [PBank.concreteDataMax];
			this.mconcretedbvalueE = new String [PBank.concreteDataMax];
			this.mconcretedbvalueC = new String [PBank.concreteDataMax];
		} else {
			this.mconcretedbvalueX = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueM = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueD = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueE = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueC = new String [PBank.concreteDataMax/2];		
		}

		// The returned length counts the rows read, not the words shown, and the caller treats 0
		// as "no table yet".
		length = CDBU.getConcreteSmallTable(line, dbServer, breakdownCode, mconcretedbvalueX, mconcretedbvalueM, mconcretedbvalueD, mconcretedbvalueE, mconcretedbvalueC);

		String targetcode =  breakdownCode;
		String twork = null;
		//clear concrete
		concreteList.getItems().clear();
		listRecords.clear(); //observable
		//equals code data
		for (int i = 0; i < length ; i++){
			// Only rows whose code column equals the breakdown are used, and the word in the
			// current language is added once even if several rows repeat it.
			if (targetcode.equals(mconcretedbvalueM[i])) { //search target code
				if (PBank.genre == 0) {
					twork = mconcretedbvalueD[i];
				} else if (PBank.genre == 1) {
					twork = mconcretedbvalueE[i];
				} else if (PBank.genre == 2) {
					twork = mconcretedbvalueC[i];
				}

				//check already registered
				if (listRecords.indexOf(twork) < 0) listRecords.add(twork);
			}
		}
		// The list view is pointed at listRecords again, so later changes to it appear directly.
		concreteList.setItems(listRecords);

		return length;
	}



	/*
	 * initialize the combo boxes
	 * 
	 */
	private void callComboData(String dbServer) {

		// init item combo
		combItemName = this.GT.getTable(mf1.selfLine("SceneCashInputController-ITEM: "),0,this.itemcode);

		// Each combo is loaded from GT.getTable; when the result is null, that combo's items and
		// handler are left as they were.
		ObservableList<String> listItem = null;
		if (combItemName != null) {
			listItem = FXCollections.observableArrayList(combItemName);
			itemCombo.getItems().clear();
			itemCombo.getItems().addAll(listItem);
			//ComboBox Event handler
			class EventItemComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function	
				@Override
				public void handle(ActionEvent event) {
					String itemname  =   (String) itemCombo.getValue();

					PrimaryController.instance.upitems[ITEMF] = itemname;
					textf03.setText(itemname);

					// A choice sets the item name in upitems and the field, then its code, and
					// reloads the breakdown and seller combos for the new item.
					itemcode = XI.xchgItem(itemname);
					if ( itemcode != null) {
						fc03.setText(itemcode);
					} else fc03.setText("");

					// page 2 init combo
					combBreakdownName = GT.getTable(mf1.selfLine("SceneCashInputController-BREAKDOWN: "),1,itemname);
					if (combBreakdownName != null) {
						ObservableList<String> listBreakdown = FXCollections.observableArrayList(combBreakdownName);
						breakdownCombo.getItems().clear();
						breakdownCombo.getItems().addAll(listBreakdown);	
					}

					// page 3 init combo
					combSellerName = GT.getTable(mf1.selfLine("SceneCashInputController-SELLERS: "),4,itemname);
					if (combSellerName != null) {
						ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
						sellerCombo.getItems().clear();
						sellerCombo.getItems().addAll(listSeller);	
					}

				}	
			}		
			itemCombo.setOnAction(new EventItemComboBox() );
		}


		// init combo get combBreakdownName[] from mxcx 
		combBreakdownName = GT.getTable(mf1.selfLine("SceneCashInputController-BREAKDOWN: "),1,itemcode);
		ObservableList<String> listBreakdown = null;
		if (combBreakdownName != null) {
			listBreakdown = FXCollections.observableArrayList(combBreakdownName);
			breakdownCombo.getItems().clear();
			breakdownCombo.getItems().addAll(listBreakdown);	

			//ComboBox Event handler
			class EventBreakdownComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String breakdownname  =   (String) breakdownCombo.getValue();

					PrimaryController.instance.upitems[BREAKDOWNF] = breakdownname;
					textf04.setText(breakdownname);

					breakdowncode = XBD.xchgBreakdown(itemcode,breakdownname);
					// A breakdown code is accepted only when it is longer than three characters,
					// and the word list loads only when its first two characters equal the item
					// code, for example "0103" under item "01".
					if ( breakdowncode != null && breakdowncode.length() > 3) {
						fc04.setText(breakdowncode);
						if (breakdowncode.substring(0, 2).equals(itemcode))  {
							//call concrete
							String line = mf1.selfLine("CashInput ");
							int cnt = readConcrete(line, dbServer, breakdowncode);
							// When no rows exist for the breakdown, an empty concrete area is
							// created for it.
							if (cnt < 1) {
								//createConcreteZone
								CDBU.createConcreteZone(dbServer, "", breakdowncode);
							}
						}
					} else fc04.setText("");

				}	
			}		
			breakdownCombo.setOnAction(new EventBreakdownComboBox() );
		}



		// init combo  get combPaybyName[] from mxcx
		combPaybyName = GT.getTable(mf1.selfLine("SceneCashInputController-PAYBY: "),3,paybycode);
		if (combPaybyName != null) {	
			ObservableList<String> listPayby = FXCollections.observableArrayList(combPaybyName);
			paybyCombo.getItems().clear();
			paybyCombo.getItems().addAll(listPayby);	

			//init combo get combAccountName[] from mxcx
			class EventPaybyComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String paybyname  =   (String) paybyCombo.getValue();

					PrimaryController.instance.upitems[BYF] = paybyname;
					textf07.setText(paybyname);

					// A pay-by choice records its code and reloads the account combo for that
					// pay-by name.
					paybycode = XP.xchgPayby(paybyname);
					if ( paybycode != null) {
						fc07.setText(paybycode);
					} else fc07.setText("");


					combAccountName = GT.getTable(mf1.selfLine("SceneCashInputController-ACCOUNT: "),2,paybyname);
					if (combAccountName != null) {	
						ObservableList<String> listAccount = FXCollections.observableArrayList(combAccountName);
						accountCombo.getItems().clear();
						accountCombo.getItems().addAll(listAccount);	
					}
				}	
			}		
			paybyCombo.setOnAction(new EventPaybyComboBox() );
		}

		//set creditcode procedure
		combAccountName = GT.getTable(mf1.selfLine("SceneCashInputController-ACCOUNT: "),2,paybycode);
		if (combAccountName != null) {	
			ObservableList<String> listAccount = FXCollections.observableArrayList(combAccountName);
			accountCombo.getItems().clear();
			accountCombo.getItems().addAll(listAccount);	

			class EventAccountComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String accountname  =   (String) accountCombo.getValue();

					PrimaryController.instance.upitems[ACCOUNTF] = accountname;
					textf08.setText(accountname);

					// The account code is looked up from the pay-by code and the account name.
					accountcode = XA.xchgAccount(paybycode,accountname);
					if ( accountcode != null) {
						fc08.setText(accountcode);
					} else fc08.setText("");

					//DoubleTime-Bonas & Credit addition
					if ( fc08.getText().equals("")) { 
						// A blank or short account code clears creditcode, so no credit split
						// happens.
						creditcode = null;
					} else if ( fc08.getText().length()> 3) {
						creditcode = fc08.getText();

						// A code starting with "04" shows the credit balance, the payment-method
						// pane and the bonus checkbox, then loads the card's settings; any other
						// code hides them.
						if (fc08.getText().subSequence(0, 2).equals("04") ) { //credit card case
							creditRestBalanceLbl.setVisible(true);
							creditRestBalanceTxt.setVisible(true);
							creditRestBalanceTxt.setText("");
							pane4.setVisible(true);
							bonasChk.setVisible(true);
							getCreditInfo(dbServer, fc08.getText());
						} else {
							creditRestBalanceLbl.setVisible(false);
							creditRestBalanceTxt.setVisible(false);
							pane4.setVisible(false);
							bonasChk.setVisible(false);
						}	
					} else {
						creditcode = null;
					}
				}	
			} //Eventhandle function	
			accountCombo.setOnAction(new EventAccountComboBox() );
		}


		// init combo  get combSellerName[] from MxCx 
		combSellerName = GT.getTable(mf1.selfLine("SceneCashInputController-SELLERS: "),4,itemcode);
		if (combSellerName != null) {
			ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
			sellerCombo.getItems().clear();
			sellerCombo.getItems().addAll(listSeller);	

			//ComboBox Event handler
			class EventSellerComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String sellername  =   (String) sellerCombo.getValue();

					PrimaryController.instance.upitems[SELLERF] = sellername;
					textf10.setText(sellername);

					// The seller code is looked up from the item code and the seller name.
					sellercode = XS.xchgSeller(itemcode,sellername);
					if ( sellercode != null) {
						fc10.setText(sellercode);
					} else fc10.setText("");
				}	
			}		
			sellerCombo.setOnAction(new EventSellerComboBox() );
		}	

	}



	protected void setImageViewSize() {		
		// The camera view is limited to 150 by 150 and keeps the image ratio.
		double height = 150;
		double width =  150;
		cameraView.setFitHeight(height);
		cameraView.setFitWidth(width);
		cameraView.prefHeight(height);
		cameraView.prefWidth(width);
		cameraView.setPreserveRatio(true);
	}



	/*
	 *  stopCamera event
	 * 
	 */
	@FXML
	public void stopCamera(ActionEvent event) {

		// Stop and start enable opposite buttons and show or hide the camera view; they also set
		// the stopCamera flag.
		stopCamera = true;
		StartCameraBT.setDisable(false);
		StopCameraBT.setDisable(true);
		cameraView.setVisible(false);

	}



	/*
	 *  startCamera event
	 * 
	 */
	@FXML
	public void startCamera(ActionEvent event) {

		stopCamera = false;
		StartCameraBT.setDisable(true);
		StopCameraBT.setDisable(false);
		cameraView.setVisible(true);

	}
    
    
    //初期化 setInitialValue()
    private void setInitialValue() {
        // ExpenseGuide
        listGuide.setDisable(false);
        listGuide.setVisible(true);
        // Set to the Japanese list here; initialize then picks the list for the current genre.
        listGuide.setItems(guideJItems);	// 項目リスト設置
        
        //
        creditRestBalanceLbl.setVisible(false);
        // The credit controls start hidden and only the account handler shows them.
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
        // The toggle group makes the two payment radios exclusive, and single payment is selected
        // first.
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
        // Images are read through getResourceAsStream, so a missing resource path fails here while
        // the window opens.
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
        // The item, breakdown, pay-by, account and seller fields are read-only and are filled only
        // through their combos.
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
        // The prompt shows in Japanese whatever the language, both here and when the form is reset
        // after a save.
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
        // The tax field starts blank, and initialize then shows the stored gtax.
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
                fpsLabel.setOpacity(0.5);  // opacity
        fpsLabel.setText("fps:");
fps.setVisible(true);
fps.setOpacity(0.5);  // opacity
        fps.setText("00");

        // ジャンルラベル
            genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));
            genreLbl.setText("");
            genreLbl.setCursor(Cursor.HAND);         
            // The flag image shows the language of PBank.genre and is rebuilt by genreLblClicked
            // when the language changes.
            icon_genre = new Image(this.getClass().getResource(Img_genre[PBank.genre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
            genreLbl.setGraphic(new ImageView(icon_genre));
        // hourSpinnerパーツ
            // ValueFactory.
            SpinnerValueFactory<Integer> hourValueFactory =
                    new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0);
            // These local factories only give the spinners a range before initialize replaces them
            // with the stored time.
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
            // The camera buttons are first shown and then hidden again below; initialize hides
            // them once more.
            StartCameraBT.setVisible(true);  
            StopCameraBT.setVisible(true);
cameraView.setVisible(false);
        StartCameraBT.setText(MBank.mesStartCamera[PBank.genre]);
            StartCameraBT.setVisible(false); 
            StartCameraBT.setCursor(Cursor.HAND);
        StartCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStart[PBank.genre]));
            
      StartCameraBT.setStyle("-fx-background-color: #FFCCFF;"
                    + "-fx-text-fill: #000000;");
          // The second setStyle replaces the whole style string, so only this style applies.
          StartCameraBT.setStyle("-fx-text-fill: #1E2990;"
            + "-fx-background-color: #99FFFF;"
            + "-fx-border-style: solid inside;"
            + "-fx-border-width: 2;"
            + "-fx-border-radius: 4;"
            + "-fx-border-color: #009999;");
            
        StopCameraBT.setText(MBank.mesStopCamera[PBank.genre]);
            StopCameraBT.setVisible(false); 
            StopCameraBT.setCursor(Cursor.HAND);
        StopCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStop[PBank.genre]));
     StopCameraBT.setStyle("-fx-background-color: #FFCCFF;"
                    + "-fx-text-fill: #000000;");
        StopCameraBT.setStyle("-fx-text-fill: #1E2990;"
            + "-fx-background-color: #99FFFF;"
            + "-fx-border-style: solid inside;"
            + "-fx-border-width: 2;"
            + "-fx-border-radius: 4;"
            + "-fx-border-color: #009999;");
    }

    // Context menu action on imagef: starts file removal unless it is locked
    private void onImagefDspAction(MenuItem[] delItem, ActionEvent e) {
        // Only marks the deletion: the flag is set when an image exists and no deletion is
        // pending, otherwise a message and a beep follow; editOkBtnClicked deletes the file.
        PrimaryController.instance.guideMes.clear();
        delItem[1] = new MenuItem(SelectC01[PBank.genre]);
            // wStored is refreshed from the main controller so the later image update targets the
            // selected record.
            wStored = PrimaryController.wStored;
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
        rmItem[1] = new MenuItem(SelectC02[PBank.genre]);
        if (!concreteList.getSelectionModel().getSelectedItems().isEmpty()) {
            ObservableList<String> selectedItems = concreteList.getSelectionModel().getSelectedItems();
            // The selection is copied, because the live selected-items list can change while the
            // word-move window is open.
            List<String> work = new ArrayList<>();
	    for (String s:selectedItems){
                work.add(s);
            }
            glovalword=work;
           new SceneWordMove(MyApp.mystage);
        }
    }
    
    // Side bar items remove
    private void onConcreteListRemove(MenuItem[] rmItem, ActionEvent e) {
        PrimaryController.instance.guideMes.clear();
        rmItem[1] = new MenuItem(SelectC01[PBank.genre]);
        // The selection is copied first, since removing entries from listRecords changes the live
        // selection being iterated.
        if (!concreteList.getSelectionModel().getSelectedItems().isEmpty()) {
            ObservableList<String> selectedItems = concreteList.getSelectionModel().getSelectedItems();
            List<String> work = new ArrayList<>();
            for (String s : selectedItems) {
            work.add(s);
            }
            for (int i = 0; i < work.size(); i++) {
                listRecords.remove(work.get(i));
            }
            concreteList.setItems(listRecords);
            // Marks the list as changed so the next OK saves it.
            saveBtnActive = true;
        }
    }
        
    //DatePicker
        // 設定日を決定する
    private void onDatePickerAction(ActionEvent action) {
        hourSpinner.setVisible(true);
        minuteSpinner.setVisible(true);
        secondSpinner.setVisible(true);
        // The picker's ISO date, for example "2024-03-20", becomes "20240320". The time is added
        // from the spinners, which are shown here, when OK is pressed.
        String selectedDate = datePicker.getValue().toString().replace("-","");
        selectedDate = selectedDate.substring(0, 8);
        textf01.setText(selectedDate);
        
    }

    private void onGenreLblMouse(MouseEvent event) {
        genreLblClicked(event);
    }

    private void onRemoveBtnMouse(MouseEvent event) {
        removeBtnClicked(event);
    }

    private static void onExitClicked(MouseEvent event) {
    	// An open word-move window is closed with this window.
    	if(SceneWordMoveController.instance != null) {
    		SceneWordMoveController.instance.exitBtnClicked();
    	}
        // Hides the window hosting the cancel button; nothing is saved.
        Node  source = (Node)  event.getSource();
        Scene scene=source.getScene();
        Window stage=scene.getWindow();
        stage.hide();
    }

    // 税率(%)の入力確定
    private void onTaxKeyPressed(KeyEvent a) {
    	taxfTxt.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
    	// The field turns light yellow on any key and green once Enter has confirmed it.
    	if(a.getCode() == KeyCode.ENTER) {
			gtax = taxfTxt.getText();
			// The long-vowel mark, ideographic full stop and full-width period become '-' and '.',
			// then digits are made half width. For example "８" becomes 8, and then dtax is 0.08.
			gtax = gtax.replace("ー","-").replace("。", ".").replace("．", ".");
			taxfTxt.setText(toHalfWidth(gtax));
			gtax = taxfTxt.getText();
			gtax = gtax.replace("%", "").replace(" ", "");
			if(gtax != null && gtax.equals("")==false) {
				// parseDouble throws on text that is not a number.
				dtax = Double.parseDouble(gtax)*0.01;
			} else {
				dtax = 0d;
			}
			// An empty rate is shown as "0%" and then taxes nothing.
			if(gtax.equals("")) {
				gtax = "0";
			}
			taxfTxt.setText(gtax + "%");
			taxfTxt.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
    	}
    }

    // 入力チェック後に保存し、画面を閉じて一覧を再表示する
    private void onEditOkClicked(MouseEvent a) {
		// For non-"28" items on a credit account, the split amounts are checked before anything is
		// saved; a failure shows a message, beeps and returns.
		if(itemcode != null && itemcode.equals("")==false){
			if(itemcode.substring(0, 2).equals("28") == false){
				if(creditcode != null && creditcode.equals("")==false){
					if(creditcode.substring(0, 2).equals("04") == true){
						if(devidedRadio1.isSelected() == false){
							// Without single payment, two payments must be chosen and both
							// instalment amounts given.
							if(devidedRadio2.isSelected() == false || devidedTxt1.getText() == null || devidedTxt1.getText().equals("") || devidedTxt2.getText() == null || devidedTxt2.getText().equals("")){
								PrimaryController.instance.guideMes.setText(str_devidedRadio2_Err1[PBank.genre]);
								Toolkit.getDefaultToolkit().beep();
								return;
							}
						}
						// A chosen bonus month needs an amount; the second month is checked only
						// for two payments.
						if(bonasChk.isSelected() == true){
							if(bonasDay1.getText().equals("") == false){
								if(bonasDayTxt1.getText() == null || bonasDayTxt1.getText().equals("")){
									PrimaryController.instance.guideMes.setText(str_devidedRadio2_Err1[PBank.genre]);
									Toolkit.getDefaultToolkit().beep();
									return;
								}
							}
							if(devidedRadio2.isSelected() == true){
								if(bonasDay2.getText().equals("") == false){
									if(bonasDayTxt2.getText() == null || bonasDayTxt2.getText().equals("")){
										PrimaryController.instance.guideMes.setText(str_devidedRadio2_Err1[PBank.genre]);
										Toolkit.getDefaultToolkit().beep();
										return;
									}
								}
							}
						}
						// Except for a plain single payment, the parts must add up to the payment,
						// with blanks counted as 0. For example 30000 equals 10000 + 10000 + 10000
						// + 0; parseInt throws on commas or decimals.
						if(devidedRadio1.isSelected()==true && bonasChk.isSelected()==false){
						} else {
							if(devidedTxt1.getText().equals("")) {devidedTxt1.setText("0");}
							if(devidedTxt2.getText().equals("")) {devidedTxt2.setText("0");}
							if(bonasDayTxt1.getText().equals("")) {bonasDayTxt1.setText("0");}
							if(bonasDayTxt2.getText().equals("")) {bonasDayTxt2.setText("0");}
							if((Integer.parseInt(textf06.getText()) != (Integer.parseInt(devidedTxt1.getText())+ Integer.parseInt(devidedTxt2.getText())+ Integer.parseInt(bonasDayTxt1.getText())+ Integer.parseInt(bonasDayTxt2.getText())))){
								PrimaryController.instance.guideMes.setText(str_creditRestBalanceTxt_Err1[PBank.genre]);
								Toolkit.getDefaultToolkit().beep();
								return;
							}
						}
					}
				}
			}
		}
		if(itemcode != null && itemcode.equals("")==false){
			// A "28" item is accepted only with a pay-by code starting with "03".
			if(itemcode.substring(0, 2).equals("28") == true){
				if(!fc07.getText().substring(0,2).equals("03")) {
					PrimaryController.instance.guideMes.setText(str_NoSelectable[PBank.genre]);
					snd.playWav("/media/chord.wav");
					return;
				}
			}
		}
		// The record is saved first; a changed word list is then stored once, and saveBtnActive is
		// cleared.
		editOkBtnClicked(a);
		if(saveBtnActive == true) {
			saveBtnActive = false;
			saveBody();
		}
		if(SceneCashInputController.realImageFileSource != null && SceneCashInputController.realImageFileTarget != null) {
			String CmdSrc = "mv "+SceneCashInputController.realImageFileSource+" "+SceneCashInputController.realImageFileTarget;
			PrimaryController.instance.SysCmd(CmdSrc);
			SceneCashInputController.realImageFileSource = null;
			SceneCashInputController.realImageFileTarget = null;
			String stryear = PrimaryController.instance.strthisMonth.substring(0,4);
			String strmonth = PrimaryController.instance.strthisMonth.substring(4,6);
			int imonth = Integer.parseInt(strmonth);
			int iyear = Integer.parseInt(stryear);
			PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput "),iyear,imonth);
		// メインテーブルの再表示
		}
		// An edited record closes its window, while a new entry keeps the window open for the next
		// record.
		if(SceneCashInputController.rs1pos > -1) {
			Node  source = (Node)  a.getSource();
	        Scene scene = source.getScene();
	        Window stage = scene.getWindow();
	        stage.hide();
		}
		// Scene画面close後の画面再表示処理
		//　元のフレームから呼び出された時の再表示年月を記憶する
		if(PrimaryController.strthisMonthSav != null && PrimaryController.strthisMonthSav.equals("")==false) {
			// A month saved by the main controller takes precedence, so the table returns to the
			// month it was showing.
			PrimaryController.instance.strthisMonth = PrimaryController.strthisMonthSav;
		}
		if(PrimaryController.instance.strthisMonth != null) {
			PrimaryController.instance.thisMonth.setText(PrimaryController.instance.strthisMonth.substring(0, 4)+"/"+PrimaryController.instance.strthisMonth.substring(4, 6)+"/");
		}
		// strthisMonth must start with yyyyMM, or substring and parseInt throw.
		String stryear = PrimaryController.instance.strthisMonth.substring(0,4);
		String strmonth = PrimaryController.instance.strthisMonth.substring(4,6);
		int imonth = Integer.parseInt(strmonth);
		int iyear = Integer.parseInt(stryear);
		PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput "),iyear,imonth);
		// Focus goes back to the payment field for the next entry after the redraw.
		Platform.runLater(() -> textf06.requestFocus());
    }

    private void onReturnPos15Clicked(MouseEvent a) {
    	// Clicks on the plain fields only send the combos back to their own rows.
    	returnOldPlace(15);
    }
    private void onReturnPos14Clicked(MouseEvent a) {
    	returnOldPlace(14);
    }
    private void onReturnPos14AltClicked(MouseEvent a) {
    	returnOldPlace(14);
    }
    private void onReturnPos13Clicked(MouseEvent a) {
    	returnOldPlace(13);
    }

    private void onTextf12KeyPressed(KeyEvent a) {
		// コードフィールドの赤地クリア
		textf12.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
		// キーに関係なく最初に呼ばれ、多重に呼ばれるので注意
		if(a.getCode() == KeyCode.ENTER) {
			// Deposit input is normalised like the payment but is not taxed; input that NumcheckL
			// rejects clears the field and plays a chord.
			String strw = textf12.getText();
			strw = strw.replace("ー","-").replace("。", ".").replace("．", ".");
			textf12.setText(toHalfWidth(strw));
			strw = textf12.getText();
			if(nc.isNumber(strw) != true) {
				PrimaryController.instance.guideMes.setText(mbank.mesKeyErr[PBank.genre]);
				snd.playWav("/media/chord.wav");
				textf12.setText("");
				return;
			} else {
			textf12.setText(textf12.getText());
			}
			// 入力フィールドの背景色変更
			textf12.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
		}
    }
    private void onReturnPos12Clicked(MouseEvent a) {
    	returnOldPlace(12);
    }
    private void onTextf10Clicked(MouseEvent a) {
    	textf10Clicked(a);
    }
    private void onReturnPos9Clicked(MouseEvent a) {
    	returnOldPlace(9);
    }
    private void onTextf08Clicked(MouseEvent a) {
    	textf08Clicked(a);
    }
    private void onTextf07Clicked(MouseEvent a) {
    	textf07Clicked(a);
    }

    private void onTextf06KeyPressed(KeyEvent a) {
		// コードフィールドの赤地クリア
		textf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
		// キーに関係なく最初に呼ばれ、多重に呼ばれるので注意
		if(a.getCode() == KeyCode.ENTER) {
			// The character changes and the half-width conversion come first, so full-width input
			// passes the number check.
			String strw = textf06.getText();
			strw = strw.replace("ー","-").replace("。", ".").replace("．", ".");
			textf06.setText(toHalfWidth(strw));
			strw = textf06.getText();
			if(nc.isNumber(strw) != true) {
				PrimaryController.instance.guideMes.setText(mbank.mesKeyErr[PBank.genre]);
				snd.playWav("/media/chord.wav");
				textf06.setText("");
				return;
			} else {
			textf06.setText(textf06.getText());
			// 税率を加算して整数に丸める
			double dpayment=Double.parseDouble(textf06.getText())*(paymentTaxed ? 1 : 1+dtax);
			// Built from the string form so that BigDecimal sees the printed value rather than the
			// binary double.
			BigDecimal bd=new BigDecimal(String .valueOf(dpayment));
			// Rounding mode 4 is HALF_UP, so for example 1332.72 becomes 1333.
			textf06.setText(String.valueOf(bd.setScale(0,4)));
			// Set after the setText calls, because each of them fires the listener that clears the
			// flag.
			paymentTaxed = true;
			// The taxed amount becomes the default bonus amount and the remaining credit balance.
			bonasDayTxt1.setText(textf06.getText());
			creditBalance = textf06.getText();
			creditBalance = creditBalance.replace(",", "").replace(" ", "");
			creditRestBalanceTxt.setText(creditBalance);
			}
			// 入力フィールドの背景色変更
			textf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
		}
    }
       private void onTextf06Exited(MouseEvent a) {
       // Runs on a mouse click and fills the credit balance only when it shows "0"; the payment
       // must then parse as a plain integer.
       if(textf06.getText() !=null && textf06.getText().equals("")==false) {
       		creditBalance = textf06.getText();
       		creditBalance = creditBalance.replace(",", "").replace(" ", "");
		    if(creditRestBalanceTxt.getText().equals("0")) {
		    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
		    }
       	}
    	returnOldPlace(6);
       }
    private void onReturnPos5Clicked(MouseEvent a) {
    	returnOldPlace(5);
    }
    private void onTextf04Clicked(MouseEvent a) {
    	textf04Clicked(a);
    }
    private void onTextf03Clicked(MouseEvent a) {
    	textf03Clicked(a);
    }
    private void onReturnPos2Clicked(MouseEvent a) {
    	returnOldPlace(2);
    }

	private void onTextf01KeyPressed(KeyEvent a) {
		// コードフィールドの赤地クリア
		textf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
		// キーに関係なく最初に呼ばれ、多重に呼ばれるので注意
		if(a.getCode() == KeyCode.ENTER) {
            // "・", "／" and "/" are removed, so for example "２０２４/０３/２０" becomes "20240320" before
            // the number check.
            String strw = textf01.getText();
            strw = strw.replace("・", "").replace("／", "").replace("/", "");
            textf01.setText(toHalfWidth(strw));
			strw = textf01.getText();
			if(nc.isNumber(strw) != true) {
				PrimaryController.instance.guideMes.setText(mbank.mesKeyErr[PBank.genre]);
				snd.playWav("/media/chord.wav");
				textf01.setText("");
				return;
			} else {
			textf01.setText(textf01.getText());
			mdateLbl.setText(textf01.getText());
			}
			// 入力フィールドの背景色変更
			textf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
		}
	}

    private void onReturnPos1Clicked(MouseEvent a) {
    	returnOldPlace(1);
    }
    private void onReturnPos0Clicked(MouseEvent a) {
    	returnOldPlace(0);
    }

    private void onMascotShown(MouseEvent a) {
    	// The mascot is hidden by clicking it and shown again by clicking the fps label.
    	if(mascotLbl.isVisible() == false) {
        	mascotLbl.setVisible(true);
    	}

    }
    private void onMascotHidden(MouseEvent a) {
    	if(mascotLbl.isVisible() == true) {
        	mascotLbl.setVisible(false);
    	}

    }

    // ボーナス払いチェックに応じて入力欄の表示を切り替える
    private void onBonasChkClicked(MouseEvent a) {
        // The prompts are reset to their two-payment text before the checked branch may switch
        // them to the single-payment text.
        bonasCmb1.setPromptText(str_bonasCmb1[PBank.genre]);
    	bonasDay1Lbl.setText(str_devidedLbl1[PBank.genre]);
        if(bonasChk.isSelected()==true){
    		// With bonus on, an empty or "0" balance is filled from the payment, which must then
    		// parse as an integer.
    		creditBalance = textf06.getText();
    		creditBalance = creditBalance.replace(",", "").replace(" ", "");
    		if(creditRestBalanceTxt.getText().equals("0") || creditRestBalanceTxt.getText().equals("")) {
    	    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
    	    }
        	// Single payment shows one bonus month and amount at Y 255.
        	if(devidedRadio1.isSelected() == true){
        		pane6.setVisible(true);
        		pane6.setLayoutY(255d);
        		pane6.setPrefHeight(70d);
            	bonasDay1.setVisible(true);
            	bonasCmb1.setVisible(true);
            	bonasCmb1.setPromptText(str_singleBonasCmb1[PBank.genre]);
            	bonasDay1Lbl.setVisible(true);
            	bonasDay1Lbl.setText(str_singleDevidedLbl1[PBank.genre]);
            	bonasDayTxt1.setVisible(true);
            	bonasDay2.setVisible(false);
            	bonasCmb2.setVisible(false);
            	bonasDay2Lbl.setVisible(false);
            	bonasDayTxt2.setVisible(false);
        	} else {
        		// Two payments clear the first bonus amount and show one or two month rows,
        		// depending on the card's bonus count.
        		bonasDayTxt1.setText("");
        		pane6.setVisible(true);
        		pane6.setLayoutY(305d);
        		// gpaytbonus[0] is parsed directly here, so a blank value makes parseInt throw.
        		bonusCount = gpaytbonus[0];
        		int intBonusCount = Integer.parseInt(bonusCount);
        		// Count 0 hides every bonus row, count 1 shows the first row, and count 2 shows
        		// both rows only when two payments are chosen.
        		switch (intBonusCount) {
        		case 0 :
                	bonasDay1.setVisible(false);
                	bonasCmb1.setVisible(false);
                	bonasDay1Lbl.setVisible(false);
                	bonasDayTxt1.setVisible(false);
                	bonasDay2.setVisible(false);
                	bonasCmb2.setVisible(false);
                	bonasDay2Lbl.setVisible(false);
                	bonasDayTxt2.setVisible(false);
        			break;
        		case 1 :
            		pane6.setPrefHeight(70d);
                	bonasDay1.setVisible(true);
                	bonasCmb1.setVisible(true);
                	bonasDay1Lbl.setVisible(true);
                	bonasDayTxt1.setVisible(true);
                	bonasDay2.setVisible(false);
                	bonasCmb2.setVisible(false);
                	bonasDay2Lbl.setVisible(false);
                	bonasDayTxt2.setVisible(false);
        			break;
        		case 2 :
            		if(devidedRadio2.isSelected() == true){
            			pane6.setPrefHeight(120d);
                    	bonasDay1.setVisible(true);
                    	bonasCmb1.setVisible(true);
                    	bonasDay1Lbl.setVisible(true);
                    	bonasDayTxt1.setVisible(true);
                    	bonasDay2.setVisible(true);
                    	bonasCmb2.setVisible(true);
                    	bonasDay2Lbl.setVisible(true);
                    	bonasDayTxt2.setVisible(true);
                	}
        			break;
        		}
        	}
        } else {
        		pane6.setVisible(false);
        }
    }

    // 分割払い選択時の表示切り替え
    private void onDevidedRadio2Clicked(MouseEvent a) {
        // Choosing two payments clears the first bonus amount, which onTextf06KeyPressed may have
        // set to the full payment.
        bonasCmb1.setPromptText(str_bonasCmb1[PBank.genre]);
    	bonasDay1Lbl.setText(str_devidedLbl1[PBank.genre]);
    	bonasDayTxt1.setText("");
        if(devidedRadio2.isSelected()==true){
    	   	creditBalance = textf06.getText();
    		creditBalance = creditBalance.replace(",", "").replace(" ", "");
    		if(creditRestBalanceTxt.getText().equals("0") || creditRestBalanceTxt.getText().equals("")) {
    	    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
    	    }
        	// pane5 holds the instalment amounts and is shown only for two payments.
        	pane4.setVisible(true);
        	pane5.setVisible(true);
        	pane5.setLayoutY(235d);
        	bonasChk.setText(str_bonusChkTwo[PBank.genre]);
            // bonusCount comes from getCreditInfo; when it is 0, the bonus checkbox stays hidden.
            int intBonusCount = Integer.parseInt(bonusCount);
        	if(intBonusCount > 0) {
        		bonasChk.setVisible(true);
        		bonasChk.setLayoutY(285d);
        	} else {
        		bonasChk.setVisible(false);
        	}
        	// With bonus already checked, both bonus rows appear at Y 305 in a 120-high pane.
        	if(bonasChk.isSelected()==true){
        		pane6.setVisible(true);
        		pane6.setLayoutY(305d);
        		pane6.setPrefHeight(120d);
            	bonasDay1.setVisible(true);
            	bonasCmb1.setVisible(true);
            	bonasDay1Lbl.setVisible(true);
            	bonasDayTxt1.setVisible(true);
            	bonasDay2.setVisible(true);
            	bonasCmb2.setVisible(true);
            	bonasDay2Lbl.setVisible(true);
            	bonasDayTxt2.setVisible(true);
        	} else {
            		pane6.setVisible(false);
        	}
        }
    }

    // 一括払い選択時の表示切り替え
    private void onDevidedRadio1Clicked(MouseEvent a) {
        // Single payment hides the instalment pane and shows at most one bonus row at Y 255.
        if(devidedRadio1.isSelected()==true){
    	   	creditBalance = textf06.getText();
    		creditBalance = creditBalance.replace(",", "").replace(" ", "");
    		if(creditRestBalanceTxt.getText().equals("0") || creditRestBalanceTxt.getText().equals("")) {
    	    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
    	    }
        	pane4.setVisible(true);
        		// The checkbox text switches to the lump-sum wording for single payment.
        		bonasChk.setText(str_bonusChkOne[PBank.genre]);
            	int intBonusCount = Integer.parseInt(bonusCount);
            	if(intBonusCount > 0) {
            		bonasChk.setVisible(true);
                	bonasChk.setLayoutY(235d);
            	} else {
            		bonasChk.setVisible(false);
            	}
        	pane5.setVisible(false);
        	if(bonasChk.isSelected()==true){
        		pane6.setVisible(true);
        		pane6.setLayoutY(255d);
            	pane6.setPrefHeight(70d);
            	bonasDay1.setVisible(true);
            	bonasCmb1.setVisible(true);
            	bonasCmb1.setPromptText(str_singleBonasCmb1[PBank.genre]);
            	bonasDay1Lbl.setVisible(true);
            	bonasDay1Lbl.setText(str_singleDevidedLbl1[PBank.genre]);
            	bonasDayTxt1.setVisible(true);
            	bonasDay2.setVisible(false);
            	bonasCmb2.setVisible(false);
            	bonasDay2Lbl.setVisible(false);
            	bonasDayTxt2.setVisible(false);
        	} else {
            		pane6.setVisible(false);
        	}
        }
    }

    private void onReReadClicked(MouseEvent a) {
    	reReadBtnClicked(a);
    }


    private void onBonasDayTxt2Enter(KeyEvent event) {
        // Enter turns the amount green only when a bonus month is shown next to it; otherwise the
        // guide asks for a month and beeps.
        bonasDayTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            if (bonasDay2.getText() != null && !bonasDay2.getText().equals("")) {
                bonasDayTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
                PrimaryController.instance.guideMes.clear();
            } else {
                PrimaryController.instance.guideMes.setText(str_monthMes[PBank.genre]);
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }


    private void onBonasDayTxt1Enter(KeyEvent event) {
        bonasDayTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            if (bonasDay1.getText() != null && !bonasDay1.getText().equals("")) {
                bonasDayTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
                PrimaryController.instance.guideMes.clear();
            } else {
                PrimaryController.instance.guideMes.setText(str_monthMes[PBank.genre]);
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    private void onDevidedTxt2Enter(KeyEvent event) {
        // The colour only marks the amount as confirmed; the value is checked in onEditOkClicked.
        devidedTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            devidedTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");

            PrimaryController.instance.guideMes.clear();
        }
    }

    private void onDevidedTxt1Enter(KeyEvent event) {
        devidedTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            devidedTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");

            PrimaryController.instance.guideMes.clear();
        }
    }

    private void onSaveBtnMouse(MouseEvent event) {
        saveBtnClicked( event );
    }

    private void onConcreteListMouse(MouseEvent event) {
        concreteListClicked(event);
    }

    private void onPane1Toggle(MouseEvent event) {
        // Switches the main window between the search pane and the login and table view.
        if(!PrimaryController.instance.pane1.isVisible() ) {
            PrimaryController.instance.oneTimePassLbl.setVisible(false);
            PrimaryController.instance.oneTimePassfTf.setVisible(false);
            PrimaryController.instance.userIDLbl.setVisible(false);
            PrimaryController.instance.userIDfTf.setVisible(false);
            PrimaryController.instance.userPassLbl.setVisible(false);
            PrimaryController.instance.userPassfTf.setVisible(false);
            PrimaryController.instance.nickNameLbl.setVisible(false);
            PrimaryController.instance.nickNamefTf.setVisible(false);
            PrimaryController.instance.pane1.setVisible(true);
            PrimaryController.instance.itemCombo.setVisible(true);
            PrimaryController.instance.breakdownCombo.setVisible(true);
            PrimaryController.instance.sellerCombo.setVisible(true);
            PrimaryController.instance.itemCode.setVisible(true);
            PrimaryController.instance.breakdownCode.setVisible(true);
            PrimaryController.instance.sellerCode.setVisible(true);
            // The search fields start with this form's item, breakdown and seller codes.
            PrimaryController.instance.itemCode.setText(itemcode);
            PrimaryController.instance.breakdownCode.setText(breakdowncode);
            PrimaryController.instance.sellerCode.setText(sellercode);
            // genre: 0 Japanese, 1 English, 2 Chinese
            if(PBank.genre == 0  || PBank.genre == 2) {
                PrimaryController.instance.pane1.setLayoutY(80.0);
                PrimaryController.instance.guideIndex.setLayoutY(105.0);
                PrimaryController.instance.tableView.setLayoutY(130.0);
            } else if(PBank.genre == 1 ) {
                PrimaryController.instance.pane1.setLayoutY(80.0);
                PrimaryController.instance.tableView.setLayoutY(105.0);
            }
        } else {
            // Hiding the search pane brings back the login fields and switches the main view to
            // cash records.
            PrimaryController.instance.pane1.setVisible(false);
            PrimaryController.instance.sellerCombo.setVisible(false);
            PrimaryController.instance.itemCombo.setVisible(false);
            PrimaryController.instance.breakdownCombo.setVisible(false);
            PrimaryController.instance.itemCode.setVisible(false);
            PrimaryController.instance.breakdownCode.setVisible(false);
            PrimaryController.instance.sellerCode.setVisible(false);
            PrimaryController.instance.oneTimePassLbl.setVisible(true);
            PrimaryController.instance.oneTimePassfTf.setVisible(true);
            PrimaryController.instance.userIDLbl.setVisible(true);
            PrimaryController.instance.userIDfTf.setVisible(true);
            PrimaryController.instance.userPassLbl.setVisible(true);
            PrimaryController.instance.userPassfTf.setVisible(true);
            PrimaryController.instance.nickNameLbl.setVisible(true);
            PrimaryController.instance.nickNamefTf.setVisible(true);
            if(PBank.genre == 0  || PBank.genre == 2) {
                PrimaryController.instance.guideIndex.setLayoutY(80.0);
                if(PrimaryController.instance.guideIndex.isDisable()) PrimaryController.instance.guideIndex.setDisable(false);
                if(!PrimaryController.instance.guideIndex.isVisible()) PrimaryController.instance.guideIndex.setVisible(true);
                PrimaryController.instance.tableView.setLayoutY(105.0);
            } else if(PBank.genre == 1 ) {
                PrimaryController.instance.tableView.setLayoutY(80.0);
            }
            // kind 1 with the cash radio selected and XML off makes cashRadioSelecte show the cash
            // table.
            PrimaryController.instance.kind=1;
            PrimaryController.instance.rawRadio.setSelected(false);
            PrimaryController.instance.cashRadio.setSelected(true);
            PrimaryController.instance.XmlCheckBox.setSelected(false);
            PrimaryController.instance.cashRadioSelecte(event);
            PrimaryController.instance.userTableLabl.setText(NewDBUtils.userTablename);
            // The table name and row count are read again from the database.
            int irowCounts = NDBU.getStorednumberTable(mf1.selfLine("SceneCashInputController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            PrimaryController.instance.rowCounts.setText(String.valueOf(irowCounts));

            PrimaryController.instance.tableView.setDisable(false);
            PrimaryController.instance.tableView.setVisible(true);
            // The month for the redraw comes from strthisMonth and is also saved in
            // PrimaryController's static year and month.
            String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
            String strmonth = PrimaryController.instance.strthisMonth.substring(4,6);
            PrimaryController.instance.selStored.setText("");
            PrimaryController.gimonth = Integer.parseInt(strmonth);
            PrimaryController.giyear = Integer.parseInt(stryear);
            PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput: "), PrimaryController.giyear, PrimaryController.gimonth);
        }
    }

    // Frame timer: shows the frame rate and triggers the delayed reads and image refresh.
    private class FPSCounter extends AnimationTimer {
        /**
         * All counters are in nanoseconds apart from the tick counters mytime and mytime2, which
         * grow once for each second that passes.
         */
        long oldNowTime = 0L;
        long currentFramerate = 0L;
        long tmpTime = 0L;
        long mytime=0L;
        long mytime2=0L;
        @Override
        public void handle(long now) {
            // On the first frame oldNowTime and tmpTime are 0, so a tick counts at once.
            long elapsedTime = now - oldNowTime;
            long tmpElapsedTime = now - tmpTime;
            // For example frames 16,666,667 ns apart give 60, which is shown once per second.
            currentFramerate = 1000000000L / elapsedTime;
            if(tmpElapsedTime >= 1000000000L) {
                Platform.runLater(() -> fps.setText(String.valueOf(currentFramerate)));
                tmpTime = now;
                dspinterval++;
                mytime++;
                mytime2++;
            } else if(dspinterval >= 1000000L){
                changeLimit = true;
                dspinterval = 0L;
            }
            // The form and word list are filled on the second tick, about a second after start,
            // once the window is showing; dspInit stops this from repeating.
            if (mytime > 1 && !dspInit) {
                realReRead();//最初に読み取りし、コンクリートリストが設定される。
                readConcrete(mf1.selfLine("CashInput "),PBank.dbServer,breakdowncode);
                breakdowncodeSav = breakdowncode;
                dspInit = true;
                mytime = 0L;
            }
            // Every third tick the image named by imageFilef is reloaded as a resource into the
            // preview.
            if (mytime2>2 && imageFilef != null) {
                Image image = new Image(this.getClass().getResourceAsStream(imageFilef),
                        PBank.Img_mascotLbl2x, PBank.Img_mascotLbl2y,
                        false, false);
                imagefDsp.setImage(image);
                mytime2=0L;
            }
            // When the breakdown code changes and still starts with the item code, the word list
            // is read again for it.
            if(breakdowncode != null && breakdowncode.length()>3) {
                if (breakdowncodeSav == null) breakdowncodeSav = breakdowncode;
                if (!breakdowncodeSav.equals(breakdowncode)) {
                    breakdowncodeSav = breakdowncode;
                    if(breakdowncode.substring(0,2).equals(itemcode) ) {
                        readConcrete(mf1.selfLine("CashInput "), PBank.dbServer, breakdowncode);
                    }
                }
            }
            // Saving now makes the next frame's rate come from the gap between two frames.
            oldNowTime = now;
        }
    }

    private void onImagefDspMouse(MouseEvent event) {
        imagefDspClicked( event );
    }

    private void onChkBox11Mouse(MouseEvent event) {
        chkBox11Clicked(event);
    }
    private void onWindowClose(WindowEvent evt) {
        // The default close is cancelled and stage8 is closed through shutdown8 instead.
        evt.consume();
        shutdown8(SceneCashInput.stage8);
    }
}
