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

/*
 * Controller of the cash-entry screen.
 * Holds the shared state of the screen: the FXML-bound controls, the
 * static session values, the selection lists and the localized string tables.
 */
public class SceneCashInputController extends AnchorPane implements Initializable {
    /**
     * This is static, so one reference is shared across the class. It stays null until something
     * assigns it.
     */
    public static SceneCashInputController instance;

    public static boolean alivef=true;
    private Stage thisStage = null;

    @FXML public AnchorPane inpAnchor;
    @FXML public Pane pane2, pane3;
    @FXML public DatePicker datePicker;
    @FXML public Spinner<Integer> hourSpinner, minuteSpinner, secondSpinner;
    @FXML public Label thisMonth,mascotLbl, comboBoxBack, concreteLbl;
    @FXML public Button saveBtn;
    private boolean saveBtnActive = false;
    @FXML public CheckBox chkBox11;
    /**
     * The static fields are shared by every instance of this controller. They keep their values
     * after the screen's stage closes, for as long as the class stays loaded.
     */
    public static boolean chkBox11Selected = false;
    public static String userTablenameSav = null;
    @FXML public TextField erow;
    public static String wStored = null, LwStored = null;
    @FXML public Button reReadBtn, removeBtn, editCancelBtn, editOkBtn;
    @FXML public TextField textf00, textf01; 
    @FXML public Label mdateLbl; 
    private String  initTime;
    @FXML public TextField textf02;                       // image file
    @FXML public ImageView imagef02; 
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
    private static String realImageFileSource = null;
    private static String realImageFileTarget = null;
    @FXML public ImageView cameraView;
    @FXML public Button StartCameraBT;
    @FXML public Button StopCameraBT;
    public BufferedImage grabbedImage;
    public boolean stopCamera=true, disposedCamera=false;
    @FXML public Label restIndex;
    public static String restIndexstr = null, restIndexSave = "";
    @FXML public ImageView imagefDsp;
    public static String imageFilef = null;

    @FXML public TextField nameField;

    @FXML public ListView<String> listGuide;
    /**
     * The three guide lists run in parallel with 17 entries each: Japanese, English and Chinese.
     * An entry added or moved in one list must change in the other two at the same index. The
     * leading spaces are part of each entry's text.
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
    /**
     * Sixteen entries, "0" to "15", each at the index of its own number.
     */
    ObservableList<String> itemsd = FXCollections.observableArrayList("0", "1", "2", "3", "4", "5", "6", 
                                                                 "7", "8", "9", "10", "11", "12", "13", "14", "15");
    /**
     * concreteJItems is built from this array's contents when the field is initialized, so later
     * writes to the array do not change the list.
     */
    String[] concrete = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    ObservableList<String> concreteJItems = FXCollections.observableArrayList(concrete);

    @FXML public ComboBox itemCombo, breakdownCombo, paybyCombo, accountCombo, sellerCombo;
    /**
     * combItemName has a fixed 40 slots. The other four name arrays start null and must be
     * assigned before any element is read.
     */
    private String[] combItemName = new String[40];
    private String[] combBreakdownName,
                    combAccountName, 
                    combPaybyName, 
                    combSellerName;
    private Image icon_mascotLbl;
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
    ObservableList<String> listMonth = null;
    /**
     * Index 0 is an empty string, so month n sits at index n. Each array has 13 entries, with "12"
     * at index 12.
     */
    String[] bonusMonthJ = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthE = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthC = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthJ2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthE2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] bonusMonthC2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    @FXML public Label fpsLabel,fps; // スピード表示
    private static long dspinterval = 0;
    private static Boolean changeLimit = false;
    private static String breakdowncodeSav = null;
    @FXML public ListView<String> concreteList;
    public ObservableList<String> listRecords = FXCollections.observableArrayList();
    private boolean dspInit = false;
    @FXML public Label genreLbl;
    private Image icon_searchLbl, icon_genre;
    /**
     * This is read once, when the class is initialized. Later changes to PBank.genre do not reach
     * this field.
     */
    private static int genre1 = PBank.genre;

    /**
     * Four-digit year, then two-digit month and day, separated by slashes. Uppercase MM is the
     * month; lowercase mm would be minute of the hour.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    public static String gtax = "";
    public static double dtax = 0.0;

    // レコード内の各フィールドの位置
    private final Integer STOREDF = 0;
    /**
     * SERIDF and CONFIRMF have no entry in the guide lists, so from guide index 1 on, guide index
     * i names record field i + 2. For example, "date" at guide index 1 matches DATEF at 3, and
     * "ordering" at index 16 matches ORDERINGF at 18.
     */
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
     * CHILDIDF is the last position, so a record holds 20 fields, numbered 0 to 19. It has no
     * guide entry.
     */
    private final Integer CHILDIDF = 19; // 子番号用

    private ContextMenu DelContext = new ContextMenu();
     private ContextMenu rmContext = new ContextMenu();
    /**
     * These selector codes run item 0, breakdown 1, account 2, payment method 3, seller 4. Account
     * comes before payment method here, unlike the order in which the combo boxes are declared.
     */
    private final int MYITEM = 0;
    private final int MYBREAKDOWN = 1;
    private final int ACCOUNT = 2;
    private final int MYPAYS = 3;
    private final int MYSELLERS = 4;
    private String picture = null;
    private String orgpicture = null;
    private String ImagePath = null;
    private boolean isSource = false;
    private boolean isRemoveingFile = false;
    public List<String> glovalword = null;
    public String glovalString = null;
    private static String itemcode;
    public static String breakdowncode;
    private static String paybycode;
    private static String accountcode;
    private static String sellercode;
    private static String creditcode;
    private static int creditPlus = 0;
    /**
     * Each of these arrays holds exactly one slot, so index 0 is the only valid one.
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
    private static String bonusCount = "0";         // 支払い回数
    private static String creditPaymentSav;
    /**
     * Hours stay within 0 to 23, and minutes and seconds within 0 to 59, each starting at 0.
     * Without wrap-around set, stepping stops at these bounds instead of rolling over.
     */
    SpinnerValueFactory<Integer> hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0);
    SpinnerValueFactory<Integer> minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
    SpinnerValueFactory<Integer> secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
    /**
     * Six zero digits follow the point. The spinners give whole seconds only, so this fraction
     * never changes with the chosen time.
     */
    private String microSecond = ".000000";

    /**
     * Index i holds the decimal string of i, from "0" to "19", for 20 entries. The four gupitems
     * arrays below follow the same layout.
     */
    public String[] subUpitems = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;

    private String[] gupitems0 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    private String[] gupitems1 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    private String[] gupitems2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    private String[] gupitems3 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"} ;
    private String mserid0;
    private String mserid1;
    private String mserid2;
    private String mserid3;
    /**
     * Every string table below holds three entries in the same order: index 0 Japanese, 1 English,
     * 2 Chinese. A new table needs all three, or a lookup by language index 2 runs past its end.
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
    /**
     * The leading spaces are part of the text: full-width in the Japanese and Chinese entries,
     * plain in the English ones. Trimming them changes what the label shows.
     */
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
    private static String str_taxfTxt_tool[] = {"消費税(%)を入力して下さい。","Please enter the consumption tax (%).","请输入消费税（%）。" }; // 消費税入力値

    }
