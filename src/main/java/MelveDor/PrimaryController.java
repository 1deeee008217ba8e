package MelveDor;
import java.text.DecimalFormat;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {
    /**
     * One shared reference for the class; it is null until assigned, and a later assignment
     * replaces the earlier one.
     */
    public static PrimaryController instance;

    /**
     * alivef and is_strOSwin are static and shared by all instances. is_strOSwin is a boxed
     * Boolean that starts as false, not null.
     */
    public static boolean alivef=true;
    public static Boolean is_strOSwin =false;
    /**
     * These boxed counters start at 0 rather than null. Compare them with equals, not ==, because
     * == on Integer checks identity and only matches reliably for small cached values.
     */
    public Integer irowCounts =0;
    public Integer irowCounts2=0;

    /**
     * Pads to at least four digits, e.g. 7 becomes "0007" and 42 becomes "0042", while 12345 keeps
     * all five digits.
     */
    public DecimalFormat df4 = new DecimalFormat("0000");      // ４桁表示

    @FXML public AnchorPane parent0;

    @FXML public Label localBase;                         // ローカルDB　名表示
    @FXML public Label prelocalBase;
    public static String wmesOld;

    @FXML public Label nickNmLbl,
           guideNicknameLbl;
    @FXML public TextField nickNmfTf;

    @FXML public RadioButton  JpRadio;
    @FXML public RadioButton  EnRadio;
    @FXML public RadioButton  CnRadio;

    @FXML public Label slNarita;
    @FXML public Label duplicateLbl;

    @FXML public ProgressBar progressBar;

    @FXML public Label devided;
    @FXML public Button downBtn;
    @FXML public Button upBtn;
    private int numShiftLbl=28;

    @FXML public ListView<String>  balanceList;

    @FXML public DatePicker datePicker;
    /**
     * wPrimedate starts as null and has no value until it is assigned.
     */
    public String wPrimedate=null;

    @FXML public Label mascotLbl;

    @FXML public TextField daylessTft;
    /**
     * dayless also starts as null, separate from the daylessTft field it sits beside.
     */
    public String dayless=null;

    @FXML public Label dbServerLbl;
    /**
     * Static, so changing the table name changes it for every instance; it starts as "mydaily",
     * while userTableIn and userTableOut start as null.
     */
    public static String userTablename="mydaily";
    @FXML public Label userTableLabl;
    private final String TableCsv    ="dummycsv";
    private final String TableNear   ="dummyacc";
    public  static String userTableIn =null;
    public  static String userTableOut=null;

    private Image icon_mascotLbl,
                  icon_homeLbl,
                  icon_exitBtn,
                  icon_front,
                  icon_back,
                  icon_calculator,
                  icon_calendar,
                  icon_genre,
                  icon_slNarita;
    public Image  icon_devided;

    private Image icon_upBtn,
                  icon_downBtn,
    			  icon_searchLbl;

    @FXML public Pane pane1;

    @FXML public CheckBox notCbx;
    /**
     * wn and wi are static, so every instance shares them; both start at 0.
     */
    private static Integer wn=0;
    @FXML public CheckBox clearCbx;
    private static Integer wi=0;

    @FXML public Label   userIDLbl;
    @FXML public Label   userPassLbl;
    @FXML public Label   nickNameLbl;
    @FXML public Label   oneTimePassLbl;
    @FXML public Label   searchLbl;

    @FXML public TextField userIDfTf;
    @FXML public TextField userPassfTf;
    @FXML public TextField nickNamefTf;
    @FXML public TextField oneTimePassfTf;
    @FXML public TextField searchfTf;

    @FXML public ComboBox itemCombo;
    @FXML public ComboBox breakdownCombo;
    @FXML public ComboBox sellerCombo;
    @FXML public Button   searchBtn;
    private boolean searchflag=false;

    @FXML public TextField   itemCode;
    @FXML public TextField   breakdownCode;
    @FXML public TextField   sellerCode;
    public String searchf =null;

    @FXML public Label PaymasterTitle;

    @FXML public Button atoBtn;
    @FXML public Button sakiBtn;

    @FXML public Label pageLbl;
    @FXML public Label homeLbl;
    @FXML public Label uendaLbl;
    @FXML public Label userCheckLbl;
    @FXML public Label creditMap;

    @FXML public Button exitBtn;

    @FXML public Button frontBtn;
    public boolean frontBtnisPicked=false;
    @FXML public Button backBtn;
    public boolean backBtnisPicked=false;
    public String jumpTarget;

    @FXML public Label frontBtnLbl;
    @FXML public Label backBtnLbl;

    @FXML public Button calculatorBtn;
    @FXML public Button genreBtn;

    @FXML public CheckBox XmlCheckBox;

    @FXML public Button printBtn;

    @FXML public CheckBox creditFilterLbl;

    @FXML public TextArea guideMes;

    @FXML public Label rowCountsLbl;
    @FXML public Label rowCounts,rowCounts2;

    /**
     * toprowCounts has no initializer, so unlike the counters above it starts as null and must be
     * assigned before it is unboxed.
     */
    private static Integer toprowCounts;
    @FXML public Label selStored, selStored1;
    public static String strtoprowCounts=null;

    @FXML public Label thisMonth, thisMonthCron;
    /**
     * Only strthisMonthwork gets the "" initializer; strthisMonth starts as null, so reading it
     * before it is assigned must allow for null.
     */
    public String     strthisMonth,strthisMonthwork="";
    public static String     strthisMonthSav=null;
    public static int      gimonthSav=0, giyearSav=0;
    public static String     strthisMonthSearchSav=null;
    public static int      gimonth=0, giyear=0;
    public static int      lgimonth=0, lgiyear=0;

    @FXML public TextField guideIndex;

    @FXML public TableView<Contents>               tableView;
    @FXML public TableColumn<Contents, Number>     numberCol;
    @FXML public TableColumn<Contents, String>     storedfCol;
    @FXML public TableColumn<Contents, String>     seridfCol;
    @FXML public TableColumn<Contents, String>     confirmfCol;
    @FXML public TableColumn<Contents, String>     datefCol;
    @FXML public TableColumn<Contents, ImageView>  imagefCol;
    /**
     * An ImageView node can sit in only one place in the scene graph at a time, so showing this
     * single static view in a second spot takes it out of the first.
     */
    public  static ImageView    imagef;
    @FXML public TableColumn<Contents, String>     itemfCol;
    @FXML public TableColumn<Contents, String>     breakdownfCol;
    @FXML public TableColumn<Contents, String>     namefCol;
    @FXML public TableColumn<Contents, String>     paymentfCol;
    @FXML public TableColumn<Contents, String>     byfCol;
    @FXML public TableColumn<Contents, String>     accountfCol;
    @FXML public TableColumn<Contents, String>     numberfCol;
    @FXML public TableColumn<Contents, String>     sellerfCol;
    @FXML public TableColumn<Contents, String>     remarkfCol;
    public static String wmserid;
    public static String wStored;
    public String  glovalString;
    public boolean editflag=false;
    @FXML public TableColumn<Contents, String>     depositfCol;
    @FXML public TableColumn<Contents, String>     balancefCol;
    @FXML public TableColumn<Contents, String>     accountbalancefCol;
    @FXML public TableColumn<Contents, String>     creditbalancefCol;
    @FXML public TableColumn<Contents, String>     orderingfCol;
    @FXML public TableColumn<Contents, String>     childidfCol;


    /**
     * Static, so every PrimaryController instance shares this one list; clearing or replacing it
     * affects all of them.
     */
    public static ObservableList<Contents> datasets=FXCollections.observableArrayList();

    /**
     * Static and starting at 0, so it is one count for the whole class rather than one per
     * controller.
     */
    public static int NumberOfObtain = 0;

    @FXML public Label subTotalLbl;
    @FXML public Label deletedRecordLbl;
    @FXML public Label returnLbl;

    public static Image image = null;
    /**
     * pos and image are static and start as null, so code that reads them must check for null
     * first.
     */
    public static TablePosition pos = null;
    public static int rs1pos;

    public static String Installer=null;
    public static String latestVersion=null;

    public  String exeCmd=null;
    public static String targetPlace = null;

    public static String NewdownloadFile0 = null;

    public static String launcher = null;

    /**
     * The defaults are "00" for items and "0000" for breakdowns and sellers. sellercode is
     * private, while the other two are public static and can be changed from outside.
     */
    public  static String itemcode = "00";
    private static String sellercode = "0000";
    public  static String breakdowncode = "0000";
    /**
     * The annotation covers all three names. Only combItemName gets an array, with 40 slots;
     * combBreakdownName and combSellerName stay null until assigned.
     */
    @SuppressWarnings("unused")
    private String[] combItemName  =new String[40],
                     combBreakdownName ,
                     combSellerName    ;

    public static String geRow;

    /**
     * Twenty choices, "0" through "19", in ascending order; their position in the array equals
     * their numeric value.
     */
    public final String[] upitems={"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19"};
    public static ImageView upimagef02 = null;

    public String gToday;
    /**
     * Both amountsin and amountsout have 38 slots (three rows of ten plus eight), all starting at
     * zero; long keeps large running totals from overflowing the int range.
     */
    public long[] amountsin=  {0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0};
    public long[] amountsout= {0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0,0,0,
    		                   0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0};


    /**
     * Every message array below holds three entries in the order Japanese, English, Chinese, the
     * same order as JpRadio, EnRadio and CnRadio, so one language index serves all of them; a new
     * array must keep that order and length.
     */
    private final String[] CalculateC02={"日付順の並び替え",
    		                             "Sorting Table by date",
    		                             "按日期排序"};
    private final String[] CalculateC03={"入支出額の残高計算",
	                                     "Balance calculation of input and expenditure amount",
	                                     "投入与支出金额的平衡计算"};
    private final String[] SelectC9={"現金出納帳(空)にXMLファイルを取込",
                                     "Import XML file into cash book (empty)",
                                     "將 XML 檔案匯入現金帳簿（空）"};
    private final String[] SelectC12={"現金出納帳に新XMLファイルを追加",
                                      "Add new XML file to cash book",
                                      "將新的 XML 檔案新增至現金帳簿"};
    public final String[] str_expenditureItem={"定期支出項目設定・翌月分",
	                                           "Regular expenditure item settings/next month",
	                                           "设定经常支出项目/下个月"};
    private final String[] str_guideMesAre_tool = {"表示領域を拡張できます(右クリック)",
    		                                       "You can expand the display area (right-click).",
    		                                       "您可以擴展顯示區域（右鍵單擊）。"};

    /**
     * Flag images follow the same Japanese, English, Chinese order as the message arrays, so the
     * same language index picks the matching picture.
     */
    public final String[] Img_genre = {"/images/Japan.png",
    								   "/images/United-Kingdom.png",
    								   "/images/china.gif"};

    private final String[] str_homeLbl = {"右クリックでメニュー表/ダブルクリックでホームページ",
                                          "Right click to menu table / Double click to homepage",
                                          "右鍵點選開啟功能表列 / 雙擊進入首頁"};
    private final String[] str_calculatorBtn = {"右クリックでメニュー表",
                                             "Right click to display Menu",
                                             "右键单击显示菜单"};
    private final String[] str_exitBtn = {"退室","Exit","离开房间"};
    private final String[] str_frontBtn= {"日付前進／右クリック{登録済月にジャンプ)",
                                          "Advance date/Right click(Jump to registered month)",
                                          "提前日期/右键点击{跳转至注册月份)"};
    private final String[] str_backBtn = {"日付後退／右クリック(登録済月にジャンプ)",
                                          "Date back/Right click(Jump to registered month )",
                                          "向后日期/右键单击（跳转至注册月份）"};
    private final String[] str_UcheckBtn_none={"現在使用出来ません。",
                                          "This currently can not be used.",
                                          "目前不可用。"};
    private final String[] str_UcheckBtnConn={"接続",
                                              "connection",
                                              "联系"};

    /**
     * The same text is in all three slots, so the chosen language never changes this label.
     */
    public final String[] str_UcheckBtnCert={"xTunesUser",
                                             "xTunesUser",
                                             "xTunesUser"};

    /**
     * As with the entry above, all three slots are the same, so the language choice does not
     * change this value.
     */
    public final String[] str_UcheckBtnCert_trial={"trialUser",
                                                   "trialUser",
                                                   "trialUser"};

    public final String[] str_Saved_Mes={"保存ファイル: ",
                                          "Save files:",
                                          "保存文件："};

    public final String[] str_UcheckBtnUnCert={"使用制限",
                                              "restrictions",
                                              "使用限制"};

    private final String[] str_thisMonth_tool = {"表示家計簿の日付",
                                                 "Display household account book date",
                                                 "显示家庭账簿日期"};
    private final String[] str_selStored_tool = {"選択行の位置",
                                                 "Selected row position",
                                                 "选定的行位置"};
    private final String[] str_selStored1_tool = {"表示家計簿の先頭位置",
                                                 "Starting position of displayed household account book",
                                                 "显示的户口簿起始位置"};

    private final String[] str_XmlCheckBox = {"全レコード",
            "all records",
            "所有记录"};
    private final String[] str_XmlCheckBox_tool = {"Xmlで全レコードを出力します。",
            "Output all records in Xml.",
            "输出Xml中的所有记录。"};

    private final String[] str_XmlAllCheckBox = {"全データ出力",
            "All data output",
            "所有数据输出"};


    private final String[] str_searchBtn_tool = {"備考欄検索/検索終了",
                                                 "Remarks column search/search end",
                                                 "注释栏搜索/搜索结束"};
    private final String[] str_slNarita_tool = {"現在の残高を表示する(クリック)",
                                                "View current balance (click)",
                                                "查看當前餘額（點擊）"};
    private final String[] str_thisMonthCron_tool = {"表示家計簿の先頭位置の日付",
                                                     "The date at the top of the displayed household ledger",
                                                     "顯示的家庭帳簿頂部的日期"};
    private final String[] str_upBtn_tool = {"行を上に移動",
                                             "Move row up",
                                             "向上移動行"};

    private final String[] str_downBtn_tool = {"行を下に移動",
                                               "Move row down",
                                               "向下移動行"};
    private final String[] str_searching = {"検索中",
                                            "Searching",
                                            "搜尋"};
    private final String[] str_searchLbl = {"検索",
                                            "search",
                                            "搜索"};
    private final String[] str_searchLbl_tool = {"出納帳の備考欄に対して検索します",
                                                 "Search against the notes column of the cash book",
                                                 "搜索付款簿备注栏"};

    public final String[] str_searchLbl2 = {"追検索",
                                            "Follow-up search",
                                            "附加搜索"};
    private final String[] str_searchLbl2_tool = {"検索結果から更に検索します",
                                                  "Search further from the search results",
                                                  "从搜索结果中进一步搜索"};
    private final String[] str_calendorBtn = {"暦","Calendar","日历"};
    private final String[] str_cashRadio = {"現金","cash","现金"};
    private final String[] str_cashRadio_tool = {"現金出納帳","cash register","现金簿"};
    private final String[] str_bankChkBox = {"預金","deposit","訂金"};
    private final String[] str_bankChkBox_tool = {"預金出納帳","Deposit book","存摺"};
    private final String[] str_rawRadio = {"生","raw","生的"};
    private final String[] str_rawRadio_tool = {"生帳簿","raw account book","生帐簿"};
    private final String[] str_userId = {"DB ユーザー","DB UserID","数据库用户"};
    private final String[] str_dbPass = {"DB パスワード","DB password","数据库路径"};
    private final String[] str_userId_tool = {"ユーザーIDの入力","Enter user ID","输入用户 ID"};
    private final String[] str_dbPass_tool = {"MariaDB パスワードの入力","Enter MariaDB password","输入 MariaDB 密码"};

    private final String[] str_PasswordEntry = {"データベースの ユーザー と パスワード を其々入力し、其々EnterKey で終了して下さい。",
                                                "Enter the database user name and password, then press Enter after each one.",
                                                "輸入資料庫使用者和密碼並按 Enter 鍵完成。"};

    private final String[] str_insertBtn_tool = {"データ入力板/修正処理は該当レコードでマウス右クリック", "Data Entry Board/To make corrections, right-click on the record in question","数据输入板/校正处理是通过在相应记录上单击鼠标右键来完成的。"};
    private final String[] str_insertBtn = {"新規","New","新的"};
    private final String[] str_imView = {"画像を拡大する","Enlarge image","放大图像"};
    private final String[] str_printBtn = {"印刷","Printing","印刷"};
}
