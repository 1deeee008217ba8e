/*
 * Drives the main ledger window. It loads its own FXML layout with itself as both root and
 * controller, then checks the local security file, the logon and the license days, and fills a
 * TableView of Contents rows for one month of the cash book (kind 1), the bank book (kind 2) or
 * the raw book (kind 0). Month and page state live in strthisMonth, gimonth/giyear and pageLbl;
 * nearly every navigation handler rebuilds strthisMonth and calls reDspTableView, which calls
 * realDisplay to refill the shared static datasets list. Long jobs (XML import, renumbering by
 * date, balance calculation, update download) run as daemon Tasks whose success handlers refresh
 * counts and redisplay on the FX thread. An AnimationTimer drives the fps display, the blinking,
 * the timed closing of menus, the guide messages queued in Gmessage and the update download, while
 * labels switch among three languages by indexing three-element string arrays with PBank.genre.
 */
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
import Jersey.It.CheckExistUser;
import Jersey.It.CheckNickname;
import Jersey.It.ChkEmail;
import Jersey.It.IsMember;
import Jersey.It.LogintoServer;
import Jersey.It.Logoff;
import Jersey.It.LogonTo;
import Jersey.It.ReadLicenseInfo;
import Jersey.It.ReadUuidBody;
import Jersey.It.RegisterEmailNickname;
import Jersey.It.ResetAuthkey;
import Jersey.It.SendEmailTo;
import Jersey.It.XtunesGet;
import MelveDor.DB2Xml.Bankobj2Xml;
import MelveDor.DB2Xml.MydailyDirectToXml;
import MelveDor.DB2Xml.MydailyToXml;
import MelveDor.TB2DB.FromMydailyRemoveByXml;
import MelveDor.TB2DB.MydailyTb2Bankobj;
import MelveDor.TableUtils.CodeTables;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.CheckTableExistAndCreate;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.DailyCalculate;
import MelveDor.child.GetDbContents;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import MelveDor.child.RecoverMyDaily;
import MelveDor.child.RegistryPayments;
import MelveDor.child.RemarkSeacher;
import MelveDor.child.RenumberByDate;
import gl.MBank;
import gl.PBank;
import java.time.LocalDateTime;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.PasswordField;
import jp.belladex.uenda.Appearance;
import jp.belladex.uenda.CVSFileChooser;
import jp.belladex.uenda.CheckRemoteFile;
import jp.belladex.uenda.CreateGenreConfig;
import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.DefaultServerUtil;
import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.GotoWebHome;
import jp.belladex.uenda.MdataTime;
import jp.belladex.uenda.Msgf;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDate;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.NumcheckL;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PomRevUp;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;
import jp.belladex.uenda.XmlFileChooser;
import MelveDor.ScenePreChild.SceneCancelReg;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXMLLoader;
import javafx.scene.Cursor;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import java.util.ResourceBundle;
import javafx.animation.AnimationTimer;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseEvent;
import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseButton;
import MelveDor.ScenePreChild.SceneWordStock;
import MelveDor.ScenePreChild.ScenePrinter;
import java.awt.Toolkit;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import MelveDor.ScenePreChild.SceneImageReg;
import MelveDor.ScenePreChild.SceneRemarkDisp;
import javafx.beans.binding.Bindings;
import MelveDor.ScenePreChild.SceneCashInput;
import javafx.scene.control.ToggleGroup;
import javafx.scene.text.TextAlignment;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.concurrent.WorkerStateEvent;
import javafx.scene.control.TableCell;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.DirectoryChooser;
import javafx.util.Callback;
import MelveDor.ScenePreChild.SceneFowardDate;
import MelveDor.ScenePreChild.SceneG1Menu;
import MelveDor.ScenePreChild.SceneG2Menu;
import MelveDor.ScenePreChild.SceneInstallReg;


public class PrimaryController extends AnchorPane implements Initializable {
    /**
     * Set by both the constructor and initialize. Code in this file reaches the live window
     * through it, as in instance.guideMes, including from static and nested code.
     */
    public static PrimaryController instance;

    /**
     * Passed as the first argument of every Msgf1.print call here, and also used as the disabled
     * flag of the title item in the deleted-record menu.
     */
    public static boolean alivef=true;
    public static Boolean is_strOSwin =false;
    /**
     * Total stored rows of the current table, shown in rowCounts and read again from NDBU after
     * imports, deletes, searches and renumbering. The XML import can also set it to the task's
     * result, which is -1 when a record fails to load.
     */
    public Integer irowCounts =0;
    /**
     * Number of rows now in tableView, shown in rowCounts2.
     */
    public Integer irowCounts2=0;

    /**
     * Pads one-time passwords to four digits, e.g. 42 becomes "0042", so the mailed code and the
     * compared code have the same form.
     */
    public DecimalFormat df4 = new DecimalFormat("0000");      // ４桁表示

    @FXML public AnchorPane parent0;

    @FXML public Label localBase;                         // ローカルDB　名表示
    @FXML public Label prelocalBase;
    /**
     * Old-data note taken from mbank.mesOld for the current language and appended to the window
     * title. directkeeper empties it before the data-entry scene opens.
     */
    public static String wmesOld;

    @FXML public Label nickNmLbl,
           guideNicknameLbl;
    @FXML public TextField nickNmfTf;

    @FXML public RadioButton  JpRadio;
    @FXML public RadioButton  EnRadio;
    @FXML public RadioButton  CnRadio;

    /**
     * Balance icon label. A click swaps it for balanceList, and a click on that list swaps them
     * back.
     */
    @FXML public Label slNarita;
    /**
     * Bound to the XML import task's message while the import runs, so it shows the running count
     * of loaded records; xmlImportFinished unbinds it.
     */
    @FXML public Label duplicateLbl;

    @FXML public ProgressBar progressBar;

    /**
     * Label whose icon shows logon and update state: the scowl icon after a failed logon, the
     * new-version icon once a download has finished. A click resets it to the plain icon and may
     * open the installer scene.
     */
    @FXML public Label devided;
    @FXML public Button downBtn;
    @FXML public Button upBtn;
    /**
     * X position used for pane1 and guideIndex each time they are laid out.
     */
    private int numShiftLbl=28;

    @FXML public ListView<String>  balanceList;

    @FXML public DatePicker datePicker;
    /**
     * Today as yyyyMMdd, cut from LocalDateTime.toString() up to the 'T' with the dashes removed.
     * It is the start point of the remaining-days count in the constructor.
     */
    public String wPrimedate=null;

    @FXML public Label mascotLbl;

    @FXML public TextField daylessTft;
    /**
     * Last text entered in daylessTft. A day from 01 to 31 narrows the shown month to that day,
     * and "00" means the whole month.
     */
    public String dayless=null;

    @FXML public Label dbServerLbl;
    /**
     * Replaced from PBank.dbTable in initialize and copied into NewDBUtils.userTablenameInit[0],
     * which is the table the search returns to when its panel closes.
     */
    public static String userTablename="mydaily";
    @FXML public Label userTableLabl;
    private final String TableCsv    ="dummycsv";
    private final String TableNear   ="dummyacc";
    /**
     * Source and target tables of the remark search. searchLblClicked swaps them after each pass,
     * so a follow-up search reads the result of the one before.
     */
    public  static String userTableIn =null;
    public  static String userTableOut=null;

    /**
     * Icons loaded in setInitialValue. icon_devided and icon_genre are replaced later as the
     * update state or the language changes.
     */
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

    /**
     * Strip at y=80 that holds either the registration fields or the search controls. Whether it
     * is visible decides where guideIndex and tableView sit below it.
     */
    @FXML public Pane pane1;

    @FXML public CheckBox notCbx;
    /**
     * Row index into str_notCbx: 1 when notCbx is ticked, 0 otherwise, so the box label reads
     * normal or Not.
     */
    private static Integer wn=0;
    @FXML public CheckBox clearCbx;
    /**
     * Row index into str_clearCbx, kept in the same way as wn. setInitialValue starts it at 1
     * because clearCbx starts ticked.
     */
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
    /**
     * True while the search panel is open. The three language flag handlers refuse to switch
     * language while it is set and only sound a warning.
     */
    private boolean searchflag=false;

    /**
     * Code fields that mirror itemcode, breakdowncode and sellercode. Enter copies their text into
     * those fields, and the combo handlers write the converted code back into them.
     */
    @FXML public TextField   itemCode;
    @FXML public TextField   breakdownCode;
    @FXML public TextField   sellerCode;
    /**
     * Remark text to search for, taken on Enter in searchfTf. It is emptied after each search and
     * set to "?" on Escape.
     */
    public String searchf =null;

    @FXML public Label PaymasterTitle;

    @FXML public Button atoBtn;
    @FXML public Button sakiBtn;

    /**
     * Current page of the month, with 25 rows to a page. backBtnClicked briefly sets it to "-1"
     * while loading a month afresh.
     */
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
    /**
     * Holds "frontBtn" or "backBtn" to record which month arrow was pressed last, by left click or
     * by the right click that opens the jump scene.
     */
    public String jumpTarget;

    @FXML public Label frontBtnLbl;
    @FXML public Label backBtnLbl;

    @FXML public Button calculatorBtn;
    @FXML public Button genreBtn;

    @FXML public CheckBox XmlCheckBox;

    @FXML public Button printBtn;

    @FXML public CheckBox creditFilterLbl;

    /**
     * Running log of notices and errors shown to the user; most handlers append a line here
     * instead of opening a dialog.
     */
    @FXML public TextArea guideMes;

    @FXML public Label rowCountsLbl;
    @FXML public Label rowCounts,rowCounts2;

    private static Integer toprowCounts;
    @FXML public Label selStored, selStored1;
    /**
     * Stored number of the first row on screen, or "0" when nothing is shown, mirrored in
     * selStored1.
     */
    public static String strtoprowCounts=null;

    @FXML public Label thisMonth, thisMonthCron;
    /**
     * Shown month as yyyyMM, with a two-digit day appended when daylessTft holds one, e.g. yyyyMM
     * followed by "05". All navigation reads only its first six characters back into gimonth and
     * giyear.
     */
    public String     strthisMonth,strthisMonthwork="";
    /**
     * Holds strthisMonth while another step overwrites it: across the data-entry scene in
     * directkeeper, and across a switch to the bank book and back in bankRadioBody.
     */
    public static String     strthisMonthSav=null;
    public static int      gimonthSav=0, giyearSav=0;
    /**
     * Month shown before the search panel opened, as yyyyMM; it is put back when the panel closes
     * and then emptied.
     */
    public static String     strthisMonthSearchSav=null;
    /**
     * Year and month last worked out by navigation. Most handlers parse them again from
     * strthisMonth before use, so strthisMonth is the value that counts.
     */
    public static int      gimonth=0, giyear=0;
    /**
     * Month that BackToMonth moved to. It is kept here because BackToMonth puts gimonth and giyear
     * back to their values on entry.
     */
    public static int      lgimonth=0, lgiyear=0;

    /**
     * Column-guide strip shown for Japanese and Chinese at y=80 or y=105, and hidden for English.
     */
    @FXML public TextField guideIndex;

    @FXML public TableView<Contents>               tableView;
    @FXML public TableColumn<Contents, Number>     numberCol;
    @FXML public TableColumn<Contents, String>     storedfCol;
    @FXML public TableColumn<Contents, String>     seridfCol;
    @FXML public TableColumn<Contents, String>     confirmfCol;
    @FXML public TableColumn<Contents, String>     datefCol;
    @FXML public TableColumn<Contents, ImageView>  imagefCol;
    /**
     * Image cell of the row handed to the data-entry scene, or null for a new row.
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
    /**
     * Serial id of the row picked for editing, or "-1" when no row is picked, set just before
     * directkeeper runs.
     */
    public static String wmserid;
    /**
     * Stored number of the selected row, or "-1" for a new entry. During an Alt-click it briefly
     * holds the remark text instead.
     */
    public static String wStored;
    /**
     * Remark text handed to the remark display scene on a double-click in the remark column.
     */
    public String  glovalString;
    /**
     * Set to false just before the remark display scene opens.
     */
    public boolean editflag=false;
    @FXML public TableColumn<Contents, String>     depositfCol;
    @FXML public TableColumn<Contents, String>     balancefCol;
    @FXML public TableColumn<Contents, String>     accountbalancefCol;
    @FXML public TableColumn<Contents, String>     creditbalancefCol;
    @FXML public TableColumn<Contents, String>     orderingfCol;
    @FXML public TableColumn<Contents, String>     childidfCol;


    /**
     * The rows behind tableView, static and shared. Several methods replace it with a new list
     * from MD.dspPagedata or FXCollections, so each such step calls tableView.setItems again so
     * the table shows the new list.
     */
    public static ObservableList<Contents> datasets=FXCollections.observableArrayList();

    /**
     * Row count reported by the last GDC.get for the month and kind; paging divides it by 25 rows
     * per page.
     */
    public static int NumberOfObtain = 0;

    @FXML public Label subTotalLbl;
    @FXML public Label deletedRecordLbl;
    @FXML public Label returnLbl;

    public static Image image = null;
    public static TablePosition pos = null;
    /**
     * Index of the selected row, or -1 when none is selected. The delete and restore handlers
     * remove that index from datasets.
     */
    public static int rs1pos;

    public static String Installer=null;
    public static String latestVersion=null;

    public  String exeCmd=null;
    /**
     * Downloads folder path under the user home, set when an update download succeeds.
     */
    public static String targetPlace = null;

    /**
     * File name of the new version to download. The download task writes it to the working
     * directory and onDownloadSucceeded moves it into Downloads.
     */
    public static String NewdownloadFile0 = null;

    /**
     * File name removed at start from the Upp folder under the user home on Windows.
     */
    public static String launcher = null;

    /**
     * Search filter codes. They are reset to "00" and "0000" before each search panel use and set
     * from the combo boxes or from the code fields.
     */
    public  static String itemcode = "00";
    private static String sellercode = "0000";
    public  static String breakdowncode = "0000";
    /**
     * combItemName starts with 40 slots, but callComboData replaces each of these arrays with
     * whatever GT.getTable returns.
     */
    @SuppressWarnings("unused")
    private String[] combItemName  =new String[40],
                     combBreakdownName ,
                     combSellerName    ;

    /**
     * Selected row index as text, set by directkeeper for the data-entry scene.
     */
    public static String geRow;

    /**
     * Twenty-slot field buffer indexed by the pbank field constants. directkeeper fills it from
     * the selected row or with blanks, and dateSetOneRecord fills it in place from the database
     * before an update.
     */
    public final String[] upitems={"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19"};
    public static ImageView upimagef02 = null;

    public String gToday;
    public long[] amountsin=  {0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0};
    public long[] amountsout= {0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0,0,0,
    		                   0,0,0,0,0,0,0,0,0,0,
                               0,0,0,0,0,0,0,0};


    /**
     * Each label array here holds three texts indexed by PBank.genre: 0 Japanese, 1 English, 2
     * Chinese, the order initialize uses when it selects the language radio.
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
     * Flag image for each language, indexed by PBank.genre like the label arrays, shown on
     * genreBtn.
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

    public final String[] str_UcheckBtnCert={"xTunesUser",
                                             "xTunesUser",
                                             "xTunesUser"};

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

    public final String[] str_remarkexpand = {"備考を拡張表示します。", "Displays the notes in an expanded format.", "扩展注释。"};
    public final String[] str_remarkexpandNG = {"備考を拡張表示できません。", "Remarks cannot be expanded.", "注释无法扩展。"};
    public final String[] str_remarkexpandNext = {"チェックをした状態でデータ入力板を終了して、再度開始してください。", "With the box checked, close the data entry board and start it again.", "请关闭数据输入板并选中复选框，然后重新开始。"};
    public final String[] str_devided_tool = {"新バージョンの確認及びインストール", "Check for and install the new version", "檢查並安裝新版本"};
   /**
    * Book selectors; setInitialValue puts all three in one ToggleGroup so only one is selected.
    */
   @FXML public RadioButton cashRadio;
   @FXML public RadioButton bankRadio;
   @FXML public RadioButton rawRadio;
   /**
    * Shown in place of bankRadio while the bank book is chosen; it lists the bank names loaded by
    * bankCombSetter.
    */
   @FXML public ComboBox bankComb;
   /**
    * Which book is shown: 1 cash, 2 bank, 0 raw. It is passed as the kind to GDC.get and
    * MD.dspPagedata.
    */
   public int kind = 1;
   /**
    * Kind to restore when the search panel closes; -1 means nothing is saved yet.
    */
   private int kindSearchSav = -1;
   /**
    * Parallel arrays filled by NDBU.getTablePays03, one slot per payment-table entry;
    * bankCombSetter reads the three name columns.
    */
   private String[] tablepays03X = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytindex = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytname  = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytengme = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytcname = new String[CodeTables.ipaytbl03.intValue()];
   private String[] payinitial = new String[CodeTables.ipaytbl03.intValue()];
   private String[] payitems = new String[CodeTables.ipaytbl03.intValue()];
   /**
    * Bank names per language for bankComb. Slot 0 is the all-banks entry and later slots take the
    * non-empty names in order.
    */
   public String[] banklistsJ = {"","","","","","","","" ,"","","","","","","","" ,"","","",""};
   public String[] banklistsE = {"","","","","","","","" ,"","","","","","","","" ,"","","",""};
   public String[] banklistsC = {"","","","","","","","" ,"","","","","","","","" ,"","","",""};
   /**
    * Bank picked in bankComb and its account code. The code falls back to "0300" when the lookup
    * gives null or "????".
    */
   public String glovalBankName;
   public String glovalBankCode;
   /**
    * Fields for the DB user and password, shown only while those credentials are missing.
    */
   @FXML public TextField userId;
   @FXML public PasswordField dbPass;
   /**
    * DB user and password typed into userId and dbPass. Once both are non-empty they are written
    * into the security file.
    */
   private String realuserId = null;
   private String realdbPass = null;
   @FXML public Label srvLbl;
   @FXML public Button insertBtn;
   /**
    * Queued guide text. The FPSCounter appends it to guideMes about once a second and then empties
    * it.
    */
   public static String Gmessage = "";                     /* Guide Message */
   public int fowardidx= 0;
   /**
    * fpsLabel brings the mascot back on a click; fps shows the frame rate from the FPSCounter.
    */
   @FXML public Label fpsLabel;
   @FXML public Label fps;
   /**
    * Counts 100 ms ticks in the FPSCounter; once it reaches 1,000,000 it sets changeLimit and
    * starts again from 0.
    */
   private static long dspinterval = 0;
   private static Boolean changeLimit = false;
   /**
    * False after a fresh registration. The FPSCounter then shows the restart notice once DB
    * credentials and email are known, and sets it back to true so the notice appears once.
    */
   private static boolean afterRestart = true;
   /**
    * Set when the home or calculator menu opens. The FPSCounter closes that menu at its next
    * 15-second mark and clears the flag.
    */
   public static boolean homeMenuextinction = false;
   public static boolean calculatorMenuextinction = false;
   public static boolean istransmitting = false;
   public static LocalDateTime InitMarker;
   /**
    * is_newVersion asks the FPSCounter to start the update download; is_newVersionDownloaded marks
    * it as started so it runs only once.
    */
   public static boolean is_newVersion = false;
   public static boolean is_newVersionDownloaded = false;
   /**
    * Set by DownloadTaskL when its download ends, whether it succeeded or failed.
    */
   public static boolean is_newVersionDownloaded2 = false;
   /**
    * Context menus reused on every right-click; their items are cleared and built again each time.
    */
   private ContextMenu SelectCalculateContext = new ContextMenu();
   private ContextMenu SelectGuideMesContext = new ContextMenu();
   /**
    * A backslash on Windows and "/" elsewhere, set in both the constructor and initialize.
    */
   public static String fileSeparator = null;
   /**
    * Kinds of code table. MYITEM, MYBREAKDOWN and MYSELLERS have the values 0, 1 and 4 that
    * callComboData passes to GT.getTable as literals.
    */
   private final int MYALL = -1;
   private final int MYITEM = 0;
   private final int MYBREAKDOWN = 1;
   private final int ACCOUNT = 2;
   private final int MYPAYS = 3;
   private final int MYSELLERS = 4;
   private static String message = ""; // メッセージ
   private static String status = ""; // 処理状態
   /**
    * When true, the XML import replaces each record's date with the time taken at the start of the
    * read; the import task sets it to false before it reads.
    */
   private static boolean initflg = false;
   /**
    * Fields of the record being read by the XML import. itemsClear resets them at each <Record>,
    * and their values at </Record> are passed to MD.loadMydaily.
    */
   private static String mserid = null;
   private static String confirm = null;
   private static String mdate = null;
   private static String mimage = null;
   private static String mitem = null;
   private static String mbreakdown = null;
   private static String mname = null;
   private static String mpayment = null;
   private static String mpayby = null;
   private static String maccount = null;
   private static String mnumber = null;
   private static String mseller = null;
   private static String mremarks = null;
   private static String mdeposit = null;
   private static String mbalance = null;
   private static String maccountbalance = null;
   private static String mcreditbalance = null;
   private static int ordering = 0;
   private static String childid = null;
   MyTitle myTitle = new MyTitle("xTunes");
   WinMacFile wmf = new WinMacFile();
   public static Msgf1 mf1 = new Msgf1();
   public Msgf mf = new Msgf();
   GetDbContents GDC = new GetDbContents();
   CVSFileChooser CFC = new CVSFileChooser();
   XmlFileChooser XFC = new XmlFileChooser();
   NewDBUtils NDBU = new NewDBUtils();
   RenumberByDate rbd = new RenumberByDate();
   LogintoServer LIS = new LogintoServer();
   Logoff LO = new Logoff();
   IsMember IM = new IsMember();
   CheckExistUser CEU = new CheckExistUser();
   ReadUuidBody RUB = new ReadUuidBody();
   SendEmailTo SEM = new SendEmailTo();
   LogonTo LT = new LogonTo();
   /**
    * Static, so one player and one NumcheckL are shared by all instances. The other helpers in this
    * block are created anew with each controller.
    */
   static PlayWav snd = new PlayWav();
   MydailyToXml MTX = new MydailyToXml();
   MydailyDirectToXml MDTX = new MydailyDirectToXml();
   CheckTableExistAndCreate cteac = new CheckTableExistAndCreate();
   FromMydailyRemoveByXml gxr = new FromMydailyRemoveByXml();
   RegistryPayments RP = new RegistryPayments();
   RemarkSeacher RS = new RemarkSeacher();
   static NumcheckL nc = new NumcheckL();
   MyDaily MD = new MyDaily();
   MdataTime MYDT = new MdataTime();
   ReadLicenseInfo RLI = new ReadLicenseInfo();
   ResetAuthkey RA = new ResetAuthkey();
   ConcreteDBUtils CDBU = new ConcreteDBUtils();
   DailyCalculate DC = new DailyCalculate();
   CodeTables CT = new CodeTables();
   XchgItem XI = new XchgItem();
   XchgBreakdown XBD = new XchgBreakdown();
   XchgSeller XS = new XchgSeller();
   XchgPayby XP = new XchgPayby();
   XchgAccount XA = new XchgAccount();
   RecoverMyDaily RMD = new RecoverMyDaily();
   GotoWebHome webhome = new GotoWebHome();
   MBank mbank = new MBank();
   PBank pbank = new PBank();
   CreatePayConfigF cpcf = new CreatePayConfigF("PaymasterProSecurity.xml");
   GetTables GT = new GetTables();
   DefaultServerUtil DSU = new DefaultServerUtil();
   ChkEmail CE = new ChkEmail();
   CheckNickname CN = new CheckNickname();
   RegisterEmailNickname REN = new RegisterEmailNickname();
   CreateGenreConfig cgc = new CreateGenreConfig("PaymasterProGenre.xml");
   ThisMonth TM = new ThisMonth();
   MyLocalDate MLocalDate = new MyLocalDate();
   MyLocalDateTime MLocalDateTime = new MyLocalDateTime();
   PreparedSQL PSQL = new PreparedSQL();
   MydailyTb2Bankobj ChaAcc = new MydailyTb2Bankobj();
   Appearance ap = new Appearance();
   Bankobj2Xml Bo2X = new Bankobj2Xml();
   PomRevUp PomRU = new PomRevUp("Pom.xml");
   CheckRemoteFile CRF = new CheckRemoteFile();
   XtunesGet XG = new XtunesGet();
   GetWord GW = new GetWord();
    /**
     * Same FXML path that fxmlLoader loads.
     */
    private final String defaultTemplate = "/MelveDor/PaymasterM00.fxml";
   /**
    * Sets the guide message.
    * @param msg String
    */
   public static void setGuideMessage(String msg) {
      // The FPSCounter prints and clears Gmessage within about a second, so a notice queued here
      // appears in guideMes shortly after.
      Gmessage = msg;  
   }
   /**
    * Items of the guide-message context menu: widen the text area, or return it to its first size.
    */
   private final String[] SelectGuide01 = {"表示領域拡張","Display area expansion","顯示區域擴展"}; 
   private final String[] SelectGuide02 = {"表示領域初期値","Display area initial value","顯示區域初始值"}; 
   /**
    * Values last confirmed with Enter in the registration fields; Escape empties them.
    */
   String userIDf = null;
   String userPassf = null;
   String nickNamef = null;
   String oneTimePassf = null;
   private final String[] SelectTitle = {"メニュー一覧","Menu list","菜单列表"};
   private final String[] SelectTitleC01 = {"削除フラグの解除","Remove deletion flag","清除删除标志"};
   private final String[] SelectTitleC02 = {"レコードの削除","Deleting a record","删除记录"};
   private final String[] SelectTitleC03 = {"編集","edit","編輯"};
   private  final String[] str_printBtn_tool = {"印刷プレビュー。A4横に25行印刷します。","Print preview. 25 lines printed on A4 paper.","打印预览。在 A4 纸上打印 25 行。"};
   private final String[] str_printGud = {"プレビュー/プリントアウトします。","Preview/print out.","预览/打印。"};
   private final String[] str_printWarn = {"'現金'又は'口座'を選択して下さい。","Please select 'Cash'or'Bank'.","请选择“现金”或“账户”。"};
   private final String[] str_atoBtn_tool = {"後方頁へ","Back page","背面"};
   private final String[] str_pageLbl_tool = {"日付頁データ内の番号。複数頁ある場合、色が変化します。","Number in date page data. If there are multiple pages, the colors will change.","日期页数据中的数字。如果有多个页面，颜色会发生变化。"};
   private final String[] str_sakiBtn_tool =	{"前方頁へ","Go to previous page","转到上一页"}; 
   private final String[] str_userCheckLbl_tool = {"ユーザー確認表示","User confirmation display","用户确认显示"};
   private final String[] str_rowCounts_tool =	{"全登録データ数","Total number of registered data","注册数据总数"};
   private final String[] str_rowCounts2_tool =	{"表示データ数","Number of displayed data","顯示數據數"};
   private final String[] str_creditFilterLbl =	{"クレジット抽出","credit extraction","信用提取"};
   private final String[] str_creditFilterLbl_tool = {"クレジット抽出。全データを対象とします。","Credit extraction. Applies to all data.","信用提取。适用于所有数据。"};
   private final String[] str_creditMap = {"借入金一覧","List of loans","贷款清单"}; 
   private final String[] str_bankComb_promp = {"銀行選択","bank selection","银行选择"};
   private final String[] str_bankComb_tool =	{"銀行選択","bank selection","银行选择"};
   private final String[] str_itemCombo_promp =	{"項目選択","item selection","项目选择"}; 
   private final String[] str_itemCombo_tool =	{"項目選択","item selection","项目选择"}; 
   private final String[] str_sellerCombo_promp = {"販売店選択","sellor selection","店铺选择"}; 
   private final String[] str_sellerCombo_tool = {"販売店選択","sellor selection","店铺选择"};
   private final String[] str_breakdownCombo_promp = {"内訳選択","breakdown selection","细分选择"}; 
   private final String[] str_breakdownCombo_tool =	{"内訳選択","breakdown selection","细分选择"}; 
   private final String[] str_itemCode_tool =	{"項目コード","item code","商品代码"};
   private final String[] str_breakdownCode_tool =	{"内訳コード","breakdown code","故障码"};
   private final String[] str_sellerCode_tool =	{"販売店コード","seller code","零售商代码"};
   private final String[] str_oneTimePassLbl =	{"一時パスワード：","one time pass :","临时密码："};
   private final String[] str_subTotalLbl_tool = {"複数行の支出合計を求めます。","Find the total disbursements for multiple lines.","计算多条线路的总支出。"};

   private final String[] str_clearCbx_tool = {"格納テーブルを[1:削除/0:維持]後検索","Search after [1:delete/0:keep] storage table","搜索[1:delete/0:keep]存储表"};
   private final String[][] str_clearCbx =	{{"保持","keep","保留"},{"清掃","clean","打扫"}};
   private final String[][] str_notCbx = {{"通常","normal","通常"},{"否定","Not","拒绝"}};
   private final String[] str_notCbx_tool =	{"Not検索を[1:否定/0:通常]後検索","Not search [1: negative/0: normal] then search","搜索后 不搜索 [1:否定/0:正常]"}; 
   private final String[] str_switchLbl_tool =	{"tableViewを切替ます","Switch tableView","切换表视图"};
   private final String[] str_daylessTft_tool = {"表示範囲を制限する為、日付を指定(01～30)","Specify date to limit display range(01～30)","指定日期（01-30）来限制显示范围"};
   private final String[] str_JpRadio_tool =	{"日本語","japanese","日本人"}; 
   private final String[] str_EnRadio_tool =	{"英語","English","英語"}; 
   private final String[] str_CnRadio_tool =	{"中国語","Chinese","中國人"};
   private final String[] str_deletedRecordLbl = {"削除レコード一覧","Deleted Record List","已删除记录列表"}; 
   private final String[] str_deletedRecordLbl_tool = {"削除フラグの解除、レコードの永久削除","Remove deletion flag and permanently delete records","清除删除标志，永久删除记录"}; 

   private final String[] str_returnLbl = {"戻る","return","返回"}; 

    public static String getMessage() {
        return message;
    }

    public static void setMessage(String message0) {
        message = message0;
    }

    public String getStatus() {
        return status;
    }

    public static void setStatus(String status0) {
        status = status0;
    }


    /**
     * Builds a task that downloads hurl + downloadFile with HttpClient and writes the body to a
     * file of the same name in the working directory, replacing an earlier copy. After the copy it
     * switches the devided label to the new-version icon and tooltip, so a click on it can start
     * the install.
     */
    private Task<Void> createDownloadTask(String hurl, String downloadFile) {
        return new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                HttpClient client = HttpClient.newHttpClient();
                HttpRequest request = HttpRequest.newBuilder().uri(URI.create(hurl +  downloadFile)).build();
                HttpResponse<InputStream> response = client.send(request, HttpResponse.BodyHandlers.ofInputStream());

                // A relative path, so the file lands in the process working directory;
                // onDownloadSucceeded moves it afterwards.
                Path outputPath = Paths.get(downloadFile);
                try {
                   InputStream inputStream = response.body();
                   Files.copy(inputStream, outputPath, StandardCopyOption.REPLACE_EXISTING);
                   inputStream.close();
                   // The label changes are posted with runLater because call() runs on the
                   // background thread.
                   Platform.runLater(() -> {
                       devided.setLayoutX(PBank.devidedPosx);
                       icon_devided = new Image(this.getClass().getResourceAsStream(PBank.Img_newVersion), PBank.Img_newVersionx, PBank.Img_newVersiony, false, false);
                       devided.setGraphic(new ImageView(icon_devided));
                       devided.setCursor(Cursor.HAND);
                       devided.setTooltip(new Tooltip(str_devided_tool[PBank.genre]));
                   });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        };
    }
   
    /**
     * Downloads fileUrl to savePath through URL.openStream in 4 KB reads, reporting progress and
     * stopping early once cancelled.
     */
    public class DownloadTaskSt extends javafx.concurrent.Task<Void> {

      private final String fileUrl;
      private final String savePath;

      public DownloadTaskSt(String hurl, String savePath) {
         this.fileUrl = hurl;
         this.savePath = savePath;
      }

      @Override
      protected Void call() throws Exception {
         URL url = new URL(fileUrl);

         try (InputStream is = url.openStream();
              FileOutputStream fos = new FileOutputStream(savePath)) {

            byte[] buffer = new byte[4096];
            // Progress is measured against a fixed 1,000,000 bytes, not the real size: after
            // 250,000 bytes the task reports 0.25.
            long totalSize = 1000000L;
            int downloaded = 0;
            int length;
            while ((length = is.read(buffer)) != -1) {
               fos.write(buffer, 0, length);
               downloaded += length;
               updateProgress(downloaded, totalSize);
               // Cancellation is checked after each write, so the chunk in hand is written before
               // the loop stops.
               if (isCancelled()) {
                   break;
               }
            }
         }
         return null;
      }

      @Override
      protected void succeeded() {
         super.succeeded();
      }

      @Override
      protected void failed() {
         // The exception is printed; nothing else is told of the failure.
         super.failed();
         getException().printStackTrace();
      }
   }
    

    /**
     * On Enter, unlocks the main view when the typed nickname equals PBank.nickname: the nickname
     * prompt and pane1 are hidden, guideIndex and the table are shown, and the cancel-registration
     * scene opens. A wrong nickname leaves the prompt in place.
     */
    private void nickNmfTfKeyReleased(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
           nickNamef = nickNmfTf.getText();
           nickNmfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
           if (nickNamef != null && !nickNamef.equals("") && PBank.nickname.equals(nickNamef)) {
               pane1.setVisible(false);
               nickNmLbl.setVisible(false);
               nickNmfTf.setVisible(false);
               guideNicknameLbl.setVisible(false);
           
               guideIndex.setVisible(true);
               tableView.setVisible(true);
               new SceneCancelReg(MyApp.mystage);

          } else {
              if (event.getCode() == KeyCode.ESCAPE) {
                  nickNamef = "";
              }
          }
        }
    }


    /**
     * Creates a separate DatePicker set to today and prints its value; the picker on screen is not
     * touched.
     */
    @FXML
    public void onDatePicker() {
        DatePicker datePicker = new DatePicker();
        datePicker.setValue(MLocalDate.now());
        if (datePicker.getValue() != null) {
            System.out.println(Msgf1.print(true, String.format("New date selected: " + datePicker.getValue().toString())));
        }
    }

    public void fxmlLoader () {
        URL resource = MyApp.class.getResource("/MelveDor/PaymasterM00.fxml");
        FXMLLoader fxmlLoader = new FXMLLoader(resource);
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
       } catch (IOException exception) {
            throw new RuntimeException(exception);
       }

    }

    /**
     * Builds the window: fxmlLoader runs initialize first, then this handles the security file,
     * logon, license days and update check, and finally shows the current month. Several steps
     * return early and leave the rest of setup undone: a second failed logon, a one-time-password
     * step that returns false, an unknown user who is not on trial, or license days used up.
     */
    public PrimaryController() {
        instance = this;
       
        fxmlLoader();

        if (PBank.is_strOSwin) {
            fileSeparator = "\\";
        } else {
            fileSeparator = "/";
        }
        // In security-display mode the table is hidden behind the nickname prompt until
        // nickNmfTfKeyReleased gets the right nickname.
        if (PBank.securityDisplay) {
           guideNicknameLbl.setText(mbank.mesNicknamwIn[PBank.genre]);
           tableView.setVisible(false);
           pane1.setVisible(true);
           pane1.setLayoutY(80);
           guideIndex.setVisible(false);
           nickNmLbl.setVisible(true);
           nickNmfTf.setVisible(true);
           guideNicknameLbl.setVisible(true);
        }



        boolean sts = false, stat = false;

        // The security file under the user home holds server, DB credentials and identity; when it
        // is readable, cpcf.load fills PBank from it.
        PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
        if (PBank.SecuritySaveFile.canRead()) {  
            cpcf.load(PBank.is_strOSwin);
            localBase.setText(PBank.dbServer);
            PBank.is_SecurityFilecanRead = true;
            // Table height fits the header plus displayableNo rows of 25 px and 10 px spare: 15
            // rows give 16*25+10 = 410, 25 rows give 26*25+10 = 660.
            if (tableView != null) {
                if (PBank.DisplayableNo) {
                    PBank.displayableNo = 15;
                    tableView.setMaxHeight((PBank.displayableNo + 1) * 25 + 10);
                } else {
                    PBank.displayableNo = 25;
                    tableView.setMaxHeight((PBank.displayableNo + 1) * 25 + 10);
                }
            }

            // On Windows a leftover file named by launcher in the Upp folder is removed with cmd's
            // del; the process is started but not waited for.
            if (PBank.is_strOSwin) {
                String strPath = launcher;
                strPath = wmf.getUserhome() + "Upp" + fileSeparator + strPath;
                Path appPath = Paths.get(strPath);
                if (Files.exists(appPath)) {
                    try {
                        ProcessBuilder pb = new ProcessBuilder("cmd.exe", "/c", "del", appPath.toString());
                        pb.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only for a remote server not yet logged in. A failed logon shows the scowl icon, and
            // an "Alreadyloggedin" reply gets one retry; a second failure ends the constructor
            // here.
            if (!ap.check("localhost") && !PBank.is_login) {

                sts = LT.logonTo(mf1.selfLine("PrimaryController: "));
                if (!sts) {
                    devided.setLayoutX(PBank.devidedPosx + 8);
                    icon_devided = new Image(this.getClass().getResourceAsStream(PBank.Img_scowl), PBank.Img_devidedx, PBank.Img_devidedy, false, false);
                    devided.setGraphic(new ImageView(icon_devided));

                    if (pbank.logged != null && pbank.logged.equals("Alreadyloggedin")) {
                        pbank.logged = "";
                        sts = LT.logonTo(mf1.selfLine("PrimaryController: "));
                        if (!sts) {
                            return;
                        }
                    }
                } else {
                    icon_devided = new Image(this.getClass().getResourceAsStream(PBank.Img_devided), PBank.Img_devidedx, PBank.Img_devidedy, false, false);
                    devided.setGraphic(new ImageView(icon_devided));
                }
            }

            // Lets rawRadioBody and datePickerChanged reload the table from now on.
            PBank.is_Network_checkable = true;
        } else {  
            // Without a readable security file the registration panel is shown.
            pane1.setVisible(true);
        }

        //計算基準日（本日）を作成する
        if (!ap.check("localhost") && PBank.is_login) {
            // The date part of toString(), "yyyy-MM-dd" before the 'T', with its dashes removed
            // gives yyyyMMdd.
            LocalDateTime ldt = MLocalDateTime.now();
            int wid = ldt.toString().indexOf("T");
            wPrimedate = ldt.toString().substring(0, wid).replace("-","");


            HashMap<String, String> licenseMsg = new HashMap<String, String>();
            // The license reply is a map; only a name matching the expected program name counts as
            // licensed. Otherwise the window icon turns to the scowl and a license error line is
            // written.
            licenseMsg = RLI.get(PBank.email, PBank.authkey);
            String wname = licenseMsg.get("name");
            latestVersion = PBank.latestVersion;
            if (wname != null && wname.equals("PaymasterPro")) {
                PBank.expiredate = licenseMsg.get("expiredate");
                String uuidL = PBank.expiredate;
                // The first eight characters of the expiry value must be digits yyyyMMdd.
                // Remaining days = days from today to that date + PBank.shift, e.g. 10 days to go
                // with shift 2 gives restTrial 12.
                if (uuidL != null && uuidL.length() > 7) {  
                    PBank.uuid = uuidL.substring(0,8);
                    if (nc.isNumber(PBank.uuid)) {
                        String dspuuid = PBank.uuid.substring(0,4) + "/" + PBank.uuid.substring(4,6) + "/" + PBank.uuid.substring(6,8);
                        guideMes.appendText(mbank.str_uuidLimit[PBank.genre] + " : " + dspuuid + "\n");
                       //restTrial Calc
                        LocalDateTime startS = LocalDateTime.of(Integer.parseInt(wPrimedate.substring(0,4)), Integer.parseInt(wPrimedate.substring(4,6)), Integer.parseInt(wPrimedate.substring(6,8)), 0, 0);
                        LocalDateTime endS = LocalDateTime.of(Integer.parseInt(PBank.uuid.substring(0,4)), Integer.parseInt(PBank.uuid.substring(4,6)), Integer.parseInt(PBank.uuid.substring(6,8)), 0, 0);
                        PBank.restTrial = Duration.between(startS, endS).toDays() + PBank.shift;
                    }
                } else {
                    // A missing or short expiry value empties uuid and swaps the window icon for
                    // the scowl.
                    PBank.uuid = "";
                    Platform.runLater(() -> {
                        MyApp.mystage.getIcons().clear();
                        Image newIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_scowl));
                        MyApp.mystage.getIcons().add(newIcon);
                    });
                }
            } else {
               
                Platform.runLater(() -> {
                    MyApp.mystage.getIcons().clear();
                    Image newIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_scowl));
                    MyApp.mystage.getIcons().add(newIcon);
                });
                guideMes.appendText(String.format(mf1.selfLine("L ") + " License Error\n"));
            }

            // Update handling needs both DB credentials and the CheckUpdate option; with
            // DownloadsNewVersion off it only prints the latest version.
            if (PBank.dbUser != null && !PBank.dbUser.equals("") && PBank.dbPassword != null && !PBank.dbPassword.equals("") && PBank.CheckUpdate) {  
                if (!PBank.DownloadsNewVersion) {
                    guideMes.appendText(mbank.str_latestVersion[PBank.genre] + " : " + latestVersion + "\n");
                } else {
                    if (!is_newVersion) {
                        guideMes.appendText(mbank.str_Uselatest[PBank.genre] + "\n");
                    } else {
                        // Program kinds 0 and 1 both fetch the same batch file into the user's
                        // Downloads folder on a daemon thread.
                        if (PBank.programKind == 0) {
                            String targetNameSt =PBank.userHome + fileSeparator + "Downloads" + fileSeparator +  "PaymasterPro.bat";
                            String hurlst = "https://" + PBank.defaultServer;
                            hurlst = hurlst + "/my-goods/xTunes/downloads/PaymasterPro.bat";
                            DownloadTaskSt taskSt = new DownloadTaskSt(hurlst, targetNameSt);
                            Thread threadSt = new Thread(taskSt);
                            threadSt.setDaemon(true);
                            threadSt.start();
                        } else {
                            if (PBank.programKind == 1) {
                                String targetNameSt =PBank.userHome + fileSeparator + "Downloads" + fileSeparator +  "PaymasterPro.bat";
                                String hurlst = "https://" + PBank.defaultServer;
                                hurlst = hurlst + "/my-goods/xTunes/downloads/PaymasterPro.bat";
                                DownloadTaskSt taskSt = new DownloadTaskSt(hurlst, targetNameSt);
                                Thread threadSt = new Thread(taskSt);
                                threadSt.setDaemon(true);
                                threadSt.start();
                            }
                        }
                    }
                }
            }
            //Onetime password to password
            if (PBank.SendOnetimePass) {  
                PBank.is_ourUser = false;
                PBank.is_trial = false;
                PBank.shift = 0L;
                PBank.restTrial = 0;
                sts = opOneTime();
                if (!sts) {
                    return;
                }
            }
        } else {
            // On a local server, or before logon, the user is treated as a customer with 365 days.
            userCheckLbl.setText(PBank.ourcustomer[PBank.genre]);
            PBank.is_ourUser = true;
            PBank.is_trial = false;
            PBank.restTrial = 365;
        }

        PBank.uuid = "2024/09/07";
        if (PBank.uuid != null && !PBank.uuid.equals("")) {
            // Users who are neither customers nor on trial, and anyone missing a DB credential,
            // get the registration panel and DB fields instead of the table, with the insert
            // button disabled and hidden.
            if ((!PBank.is_ourUser && !PBank.is_trial) || (PBank.dbPassword == null || PBank.dbPassword.equals("")) || (PBank.dbUser == null || PBank.dbUser.equals(""))) {
                PBank.is_ourUser = false;
                pane1.setVisible(true);
                insertBtn.setDisable(true);
                opReadyUserRegistration();
                insertBtn.setVisible(false);
                slNarita.setVisible(false);
                userId.setVisible(true);
                dbPass.setVisible(true);
            } else {
                // A user without a record on the server keeps the restriction label and stops here
                // unless on trial. Otherwise 30 or fewer days show a countdown, 0 or fewer end
                // setup, and more days show the certified label.
                stat = CEU.checkExistUser(mf1.selfLine("PrimaryColtroller: "), PBank.email);
                if (!stat) {
                    if (!PBank.is_trial) {
                        userCheckLbl.setText(str_UcheckBtnUnCert[PBank.genre]);
                        PBank.is_ourUser = false;
                        PBank.is_trial = false;
                        return;
                    }
                } else {
                    if (PBank.restTrial <= 30 && !userCheckLbl.getText().equals(str_UcheckBtnCert[PBank.genre])) {
                        if (PBank.restTrial <= 0) {
                            PBank.is_ourUser = false;
                            return;
                        } else {
                            userCheckLbl.setText(String.valueOf(PBank.restTrial) + "days");
                        }
                    } else {
                        userCheckLbl.setText(str_UcheckBtnCert[PBank.genre]);
                    }
                }
               
                PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
                // The database is checked and prepared only when the security file was read and
                // both DB credentials exist.
                if (PBank.is_SecurityFilecanRead && PBank.dbPassword != null && !PBank.dbPassword.equals("") && PBank.dbUser != null && !PBank.dbUser.equals("")) {
                    getDataBaseOne(PBank.dbServer);
                }

                // A count of -1 is not shown.
                irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
                if (irowCounts > -1) {
                    rowCounts.setText(String.valueOf(irowCounts));
                }
                //Display the Data
                kind = 1;
                insertBtn.setVisible(true);

                // Tries the page data from MD first; when it gives nothing, reDspTableView reads
                // the month in strthisMonth directly.
                datasets = MD.dspPagedata(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind, PBank.lastpage);
                if (datasets != null && datasets.size() > 0) {
                    tableView.setItems(datasets);
                    irowCounts2 = tableView.getItems().size();
                    rowCounts2.setText(String.valueOf(irowCounts2));

                    if (tableView.getItems().size() > 0) { 
                        // The top row's date, with slashes and "%20" removed, sets the shown
                        // month: its first eight characters yyyyMMdd are split into "yyyy/MM/" and
                        // the day.
                        String mdateTo = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ");
                        thisMonth.setText(mdateTo.substring(0,4) + "/" + mdateTo.substring(4,6) + "/");
                        thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6,8));
                        strthisMonth = thisMonth.getText().replace("/", "");
                    }
                } else {
                    // Reached when MD gave no rows; strthisMonth must hold yyyyMM, set earlier by
                    // initialize.
                    gimonth = Integer.parseInt(strthisMonth.substring(4,6));
                    giyear = Integer.parseInt(strthisMonth.substring(0,4));
                    reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);  
                    if (datasets.size() > 0) {
                        strtoprowCounts = datasets.get(0).getStoredf();
                    } else {
                        strtoprowCounts = "0";
                    }
                    selStored1.setText(strtoprowCounts); 

                    dbPass.setVisible(false);
                    userId.setVisible(false);
                    slNarita.setVisible(true);
                }
                // A page number above 1 is marked in orange.
                if (Integer.parseInt(pageLbl.getText()) > 1) {
                    pageLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
                }
                irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            }
        } else {
            userCheckLbl.setText(PBank.ourcustomer[PBank.genre]);  
        }

        // The count is read again after all branches so rowCounts shows it even when setup ended
        // in registration.
        kind = 1;
        irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
        rowCounts.setText(String.valueOf(irowCounts));

        // Cash shows no deposit or number column; a preferred width of 0 hides a column without
        // removing it.
        if (cashRadio.isSelected()) {
            depositfCol.setPrefWidth(0);
            numberfCol.setPrefWidth(0);
        } else {
            depositfCol.setPrefWidth(75);
            numberfCol.setPrefWidth(60);
        }

    }
	  
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		instance = this;
		String workServer = PBank.defaultServer;
		
		if(PBank.is_strOSwin) {
			fileSeparator = "\\";
		}else {
			fileSeparator = "/";
		}
		
		// A readable server config on the desktop replaces PBank.defaultServer when it yields a
		// name.
		File mfile = new File(wmf.plusUserDesktop(PBank.ServerConf));
		if(mfile.canRead()) {
			workServer = DSU.read(PBank.is_strOSwin, wmf.plusUserDesktop(PBank.ServerConf));
	    	if(workServer != null) {
	    		PBank.defaultServer = workServer;
		    }
	    	if(PBank.defaultServer.equals("localhost")){
	    		guideMes.appendText(mbank.str_Version[PBank.genre] +"\n");
	    	}
		}

		PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
		
		
		// setInitialValue runs before the language radios are set, since it selects Japanese and
		// resets every label.
		setInitialValue();
		instance.guideMes.appendText("[" + mbank.mes_StartUp[PBank.genre] +": "+ PBank.programKind+ "]\n" );		
		
		// Selects the radio for the saved language and records its name in PBank.bootLanguage.
		if (PBank.genre==0){
			JpRadio.setSelected(true); EnRadio.setSelected(false); CnRadio.setSelected(false);
			JpRadio.setTooltip(new Tooltip(str_JpRadio_tool[PBank.genre]));
			PBank.bootLanguage = "Japan";
		} else if(PBank.genre==1) {
			EnRadio.setSelected(true); JpRadio.setSelected(false); CnRadio.setSelected(false);
			EnRadio.setTooltip(new Tooltip(str_EnRadio_tool[PBank.genre]));
			PBank.bootLanguage = "England";
		} else if(PBank.genre==2) {
			CnRadio.setSelected(true); JpRadio.setSelected(false); EnRadio.setSelected(false);
			CnRadio.setTooltip(new Tooltip(str_CnRadio_tool[PBank.genre]));
			PBank.bootLanguage = "China";
		} 

		// genreChange redoes every label for the language, and through searchBtnClicked() also
		// resets the search codes and refills the combos.
		genreChange();
		
		MyApp.fullyOwner = PBank.email;
		MyApp.verAll = "PaymasterPro " + PBank.myrevision;
				
		String fakeServer = PBank.defaultServer;
		// a local server gets its own window icon
		if( fakeServer.equals("localhost") ){
			Platform.runLater(() -> {
			   MyApp.mystage.getIcons().clear();
			   Image newIcon = new Image(getClass().getResourceAsStream(PBank.Img_favicon));
			   MyApp.mystage.getIcons().add(newIcon);
			});
		}
		
		wmesOld = mbank.mesOld[ PBank.genre ];
		
		// is_ServerDSP adds the server name to the window title.
		if( PBank.is_ServerDSP ){
			MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "  ;  " + fakeServer + " / " + wmesOld));
		}else {
			MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "")+ wmesOld);
		}

	    wi = 0;
	    // Multiple cell selection lets a shift-click subtotal span rows and lets the column index
	    // of a click choose the action.
	    tableView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		tableView.getSelectionModel().setCellSelectionEnabled(true);
		tableView.setEditable(true);
		// The working table comes from PBank.dbTable and is recorded as the table the search
		// returns to.
		userTablename = PBank.dbTable;
		NewDBUtils.userTablenameInit[0] = userTablename;
		NewDBUtils.userTablename = userTablename;
	    userTableLabl.setText(NewDBUtils.userTablename);
		setCellValueFactories();
		
		String wserver = PBank.dbServer;
		// Only the part before the first dot is shown, e.g. "host.domain" gives "host".
		if(PBank.dbServer.indexOf(".") > -1){
			wserver =PBank.dbServer.substring(0, PBank.dbServer.indexOf("."));
		}
	    dbServerLbl.setText(wserver);

		// Handlers are bound here in code, not in the FXML, so each control's behaviour is in the
		// handle method it names.
		JpRadio.setOnMouseClicked((MouseEvent me) -> handleJpFlagMouse(me));
		EnRadio.setOnMouseClicked((MouseEvent me) -> handleEnFlagMouse(me));
		CnRadio.setOnMouseClicked((MouseEvent me) -> handleCnFlagMouse(me));

		devided.setOnMouseClicked((MouseEvent me) -> handleDevidedMouse(me));
		balanceList.setOnMouseClicked((MouseEvent me) -> handleBalanceClose(me));
		upBtn.setOnMouseClicked((MouseEvent me) -> handleUpMouse(me));
		downBtn.setOnMouseClicked((MouseEvent me) -> handleDownMouse(me));
		returnLbl.setOnMouseClicked((MouseEvent me) -> handleReturnMouse(me));
		mascotLbl.setOnMouseClicked((MouseEvent me) -> handleMascotHide(me));
		fpsLabel.setOnMouseClicked((MouseEvent me) -> handleMascotShow(me));
		slNarita.setOnMouseClicked((MouseEvent me) -> handleBalanceMouse(me));
		
		// Consumes the built-in TextArea context menu so the right-click in guideMesClicked can
		// show its own menu.
		guideMes.addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, ContextMenuEvent::consume);
		
		guideMes.setOnMouseClicked((MouseEvent me) -> handleGuideMesMouse(me));

		userIDfTf.setOnKeyReleased((KeyEvent ke) -> handleUserIdKey(ke));
		userPassfTf.setOnKeyReleased((KeyEvent ke) -> handleUserPassKey(ke));
		nickNmfTf.setOnKeyReleased((KeyEvent ke) -> handleNickNmKey(ke));
		nickNamefTf.setOnKeyReleased((KeyEvent ke) -> handleNickNameKey(ke));
		oneTimePassfTf.setOnKeyReleased((KeyEvent ke) -> handleOneTimePassKey(ke));

		notCbx.setOnMouseClicked((MouseEvent me) -> handleNotCbxMouse(me));
		clearCbx.setOnMouseClicked((MouseEvent me) -> handleClearCbxMouse(me));

		searchfTf.setOnKeyPressed((KeyEvent ke) -> handleSearchKey(ke));

		daylessTft.setOnKeyReleased((KeyEvent ke) -> handleDaylessKey(ke));
		
		searchLbl.setOnMouseClicked((MouseEvent me) -> handleSearchLblMouse(me));
		selStored.setOnMouseClicked((MouseEvent me) -> handleSelStoredMouse(me));
		
		atoBtn.setOnMouseClicked((MouseEvent me) -> handleAtoBtnMouse(me));
		sakiBtn.setOnMouseClicked((MouseEvent me) -> handleSakiBtnMouse(me));

		backBtn.setOnMouseClicked((MouseEvent me) -> handleBackBtnMouse(me));
		frontBtn.setOnMouseClicked((MouseEvent me) -> handleFrontBtnMouse(me));

		homeLbl.setOnMouseClicked((MouseEvent me) -> handleHomeLabelClicked(me));
			
		calculatorBtn.setOnMouseClicked((MouseEvent me) -> handleCalcMenuClicked(me));
		
		printBtn.setOnMouseClicked((MouseEvent me) -> printButtonMouseClicked(me));
		
		XmlCheckBox.setOnMouseClicked((MouseEvent me) -> xmlCheckBoxMouseClicked(me));
		
		creditFilterLbl.setOnMouseClicked((MouseEvent me) -> creditFilterLblMouseClicked(me));
		
		tableView.setOnMouseClicked((MouseEvent me) -> tableViewMouseClicked(me));
	
		insertBtn.setOnMouseClicked((MouseEvent me) -> insertButtonMouseClicked(me));
		
		cashRadio.setOnMouseClicked((MouseEvent me) -> cashRadioClicked(me));
		bankRadio.setOnMouseClicked((MouseEvent me) -> bankRadioClicked(me));
		rawRadio.setOnMouseClicked((MouseEvent me) -> rawRadioClicked(me));
		
		userId.setOnMouseClicked((MouseEvent me) -> userIdFieldClicked(me));
		userId.setOnKeyReleased((KeyEvent ke) -> userIdKeyReleased(ke));
		
		dbPass.setOnMouseClicked((MouseEvent me) -> dbPassFieldClicked(me));
		dbPass.setOnKeyReleased((KeyEvent ke) -> dbPassKeyReleased(ke));
		 
		 // With saved credentials the DB fields stay hidden and the balance label shows.
		 if(PBank.is_SecurityFilecanRead) {
			 dbPass.setVisible(false);
			 userId.setVisible(false);
			 slNarita.setVisible(true);
		 }
				  
		searchBtn.setOnMouseClicked((MouseEvent me) -> searchBtnClicked(me));
		
		itemCode.setOnKeyReleased((KeyEvent ke) -> itemCodeKeyReleased(ke));
		breakdownCode.setOnKeyReleased((KeyEvent ke) -> breakdownCodeKeyReleased(ke));
		sellerCode.setOnKeyReleased((KeyEvent ke) -> sellerCodeKeyReleased(ke));

		exitBtn.setOnMouseClicked((MouseEvent me) -> finalOperationClicked(me));
		
		// Current month yyyyMM from TM, with the day from daylessTft appended when one is set.
		strthisMonth = TM.getMonth();
		if( daylessTft.getText() != null && !daylessTft.getText().equals("00") 
				&& !daylessTft.getText().equals("")){
			strthisMonth=strthisMonth.substring(0, 6) + daylessTft.getText();
		}
		thisMonth.setText(strthisMonth.substring(0, 4) + "/"+ strthisMonth.substring(4, 6) + "/");
		PBank.yearnow = strthisMonth.substring(0, 4);
		PBank.monthnow = strthisMonth.substring(4, 6);

		// Creates the image folders for the shown year and month.
		BolbStoreAre();
		
		// The picker starts on today; its change handler reloads the picked month.
		datePicker.setValue(MLocalDate.now());
		datePicker.setOnAction(
				 event -> datePickerChanged(event));
		
		// The timer runs on the FX thread every frame for the life of the window.
		AnimationTimer timer1 = new FPSCounter();
		timer1.start();
	}

	/**
	 * Imports the XML file named in PBank.getXmlImportSfile into the current table on a daemon
	 * thread. duplicateLbl is bound to the task message, which counts loaded records, and
	 * xmlImportFinished unbinds it and refreshes the view. transflag4 stays true until a
	 * successful finish.
	 */
	public void opgetXmlImportTask()
	{
		PBank.transflag4 = true;
		Task<Void> getXmlImporttask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				int cntRet = -1;
				File file = new File(PBank.getXmlImportSfile);
				// A missing file leaves cntRet at -1 and loads nothing.
				if(file.exists() == true)
				{
					initflg = false;
			        Path path = Paths.get(PBank.getXmlImportSfile);

			        try(BufferedReader reader =
			        		Files.newBufferedReader(path, StandardCharsets.UTF_8))
			        {
			        	cntRet = mydailyXmlFileObj(reader, NewDBUtils.userTablename );
			        	// Set once the whole file was read without an IOException, even when a
			        	// record failed to load.
			        	PBank.getXmlImportStat = true;
			        }
			        catch (IOException e)
			        {
			        	e.printStackTrace();
			        }
				}
				if(PBank.getXmlImportStat == true)
				{
					// Takes the number of loaded records, or -1 when MD.loadMydaily failed.
					instance.irowCounts = cntRet;
				}
				return null;
			}

			// Reads records line by line: each <Record> starts a new set of fields, read until
			// </Record> or at most tags.length + 1 lines, and each complete record is passed to
			// MD.loadMydaily. Returns the number loaded, or -1 at the first failed load.
			public int mydailyXmlFileObj(BufferedReader reader, String DbTable) throws IOException
	        {
	            //ファイルから１行ずつ読み込んで、<Record>ごとにテーブルへ登録していく
	            int glength = MelveDor.TB2Xml.Xmlmydaily2obj.glength;
	            int mcount = 0;
	            // Prefix of the last renumbered date; all zeros so the first record always starts
	            // a new group.
	            String dateSav = "0000000000";
	            int length = 0;
	            Boolean ret = false;
	            int mid = 0;
	            String targetTable = null;
	    		String wdate = TM.getFullTime();
	            String line = "";
	            
	        	// Twenty tags, one for each stored field.
	        	String [] tags = { 
	            "<mid>","<mserid>","<confirm>","<mdate>","<mimage>","<mitem>","<mbreakdown>",
	            "<mname>","<mpayment>","<mpayby>","<maccount>","<mnumber>","<mseller>",
	            "<mremarks>","<mdeposit>","<mbalance>","<maccountbalance>","<mcreditbalance>",
	            "<ordering>","<childid>"
	             };
	            // Marks a record to drop: set by a bad number, a bad date or an early end of file,
	            // it makes the outer loop skip lines until the next <Record>.
	            boolean abortflag = false;
	            
	            targetTable = null;
	            while ((line = reader.readLine()) != null)
	            {
			    	// 中断したレコードの残りは次の<Record>まで読み飛ばす
			    	if(line.indexOf("<Mydaily>") != -1 ||(abortflag == true && line.indexOf("<Record>") == -1) ) {
			    		continue;
			    	}
			    	abortflag = false;
			    	
			    	if(line.indexOf("<Record>") != -1)
			        {
	    				// Resets every field, so a record missing a tag never takes that value
	    				// from the record before it.
	    				itemsClear();

	            		// tags.length + 1 = 21 leaves room for the twenty field lines plus
	            		// </Record>.
	            		for (int j = 0; j < tags.length + 1; j++)
	            		{
	            			line = reader.readLine();
	            			if(line == null) {
	            				abortflag = true;
	            				break;
	            			}
				    		if(line.indexOf("</Record>") != -1) {
				    			break;
				    		}
	            			if(line.indexOf("<mid>") != -1)
	            			{
	            				// An empty or non-numeric value aborts the record.
	            				try {
	            					mid = Integer.parseInt(GW.getword(line));
	            				} catch (NumberFormatException e) {
	            					abortflag = true;
	            				}
	            			}
	            			else if(line.indexOf("<mserid>") != -1)
	            			{
	            				mserid = GW.getword(line);
	            				if( mserid == null)
	            				{
	            					mserid = "";
	            				}
	            			}
	            			else if(line.indexOf("<confirm>") != -1)
	            			{
	            				confirm = GW.getword(line);
	            				if( confirm == null)
	            				{
	            					confirm = "";
	            				}
	            			}
	            			else if(line.indexOf("<mdate>") != -1)
	            			{
	            				mdate = GW.getword(line);
	            				if( mdate == null)
	            				{
	            					mdate = "";
	            				}
	            				// Slashes and spaces are dropped first, so a shown date with
	            				// separators reduces to digits and its fraction.
	            				mdate = mdate.replace("/","").replace(" ", "");
	    						int idx = mdate.indexOf(".");
	    						if(idx > -1)
	    						{
	        						String firstStr = mdate.substring(0, idx);
	        						String secondStr = mdate.substring(idx);
	        						// A well-formed date is 14 digits plus ".000". With glength
	        						// set, records sharing the first ten characters are numbered
	        						// in order: the first becomes that prefix + "9001" + ".000",
	        						// the second "9002", and a new prefix starts again at 1.
	        						if(firstStr.length() == 14 && secondStr.length() == 4)
	        						{
	        							if(glength > 0)
	        	    					{
	    		    						if(dateSav.substring(0,10).equals(mdate.substring(0, 10)) == false)
	    		    						{
	    		    							dateSav = mdate;
	    		    							mcount = 1;
	    		    						}
	    		    						else
	    		    						{
	    		    							mcount++;
	    		    						}
		    		    					mdate = mdate.substring(0, 10) + String.format("9%03d", mcount) + ".000";
	        	    					}
	        						}
	        						else
	        						{
	        							// A malformed date is repaired: under 8 characters aborts
	        							// the record; otherwise the first 8 are kept and the rest
	        							// is cut to 6 characters or padded with zeros to 6, e.g. a
	        							// 12-character part yields its 4 extra digits plus "00".
	        							snd.playWav("/media/chord.wav");
	        							System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L") + ": chord.wav => 家計簿の日付データ異常! %s",mdate)));	        					
	        							if(firstStr.length() < 8) {
	        								abortflag = true;
	        								break;
	        							}
	        							String wfirstStr = firstStr.substring(0,8);
	        							String wsecondStr = firstStr.substring(8);
		        						System.out.println(Msgf1.print(alivef, String.format("%s , %s",wfirstStr,wsecondStr)));

	        							if(firstStr.length() > 14)
	        							{
		        							if(wsecondStr.length() > 6)
		        							{
		        								wsecondStr = wsecondStr.substring(0, 6);
		        							}
			        						System.out.println(Msgf1.print(alivef, String.format("wsecondStr=%s",wsecondStr)));
		        							
	        							}
	        							else
	        							{
	        								int imax = 6 - wsecondStr.length();
	        	        					for(int i = 0;i < imax;i++)
	        	        					{
	        	        						wsecondStr += "0";
	        	        					}
		        							System.out.println(Msgf1.print(alivef, String.format("wsecondStr=%s",wsecondStr)));
	        							}
	        							mdate = wfirstStr + wsecondStr + secondStr;
	        						}
	    						}
	    						else
	    						{
	    							// A date without '.' passes unchanged unless it is empty,
	    							// which aborts the record.
	    							if(mdate != null &&  mdate.equals(""))
	    							{
	    								abortflag = true;
	    								System.out.println(Msgf1.print(alivef, String.format("Abort 1 Record mdate=%s",mdate)));
	    								break;
	    							}

	    						}
	        					if(initflg == true)
	        					{
	        						mdate = wdate;
	        					}
	            			}
	            			else if(line.indexOf("<mimage>") != -1)
	            			{
	            				mimage = GW.getword(line);
	            			}
	            			else if(line.indexOf("<mitem>") != -1)
	            			{
	            				mitem = GW.getword(line);
	            				if( mitem == null)
	            				{
	            					mitem = "";
	            				}
	        					// The item text is converted to its code before breakdown and
	        					// seller read it, so <mitem> must come before <mbreakdown> and
	        					// <mseller> in a record; otherwise they convert against an empty
	        					// item.
	        					mitem = XI.xchgItem(mitem);
	            				if( mitem == null)
	            				{
	            					mitem = "";
	            				}
	        					mitem = mitem.replace(" ","");
	            			}
	            			else if(line.indexOf("<mbreakdown>") != -1)
	            			{
	            				mbreakdown = GW.getword(line);
	            				if( mbreakdown == null)
	            				{
	            					mbreakdown = "";
	            				}
	        					mbreakdown =  XBD.xchgBreakdown(mitem, mbreakdown);
	            				if( mbreakdown == null)
	            				{
	            					mbreakdown = "";
	            				}
	        					mbreakdown = mbreakdown.replace(" ","");
	            			}
	            			else if(line.indexOf("<mname>") != -1)
	            			{
	            				mname = GW.getword(line);
	            				if( mname == null)
	            				{
	            					mname = "";
	            				}
	            				// "and up" in name, remarks, deposit and child id becomes null; in
	            				// <mnumber> it becomes "0".
	            				if(mname.equals("and up"))
	            				{
	            					mname = null;
	            				}
	            			}
	            			else if(line.indexOf("<mpayment>") != -1)
	            			{
	            				mpayment = GW.getword(line);
	            				if( mpayment == null)
	            				{
	            					mpayment = "";
	            				}
	        					// Amounts lose '*', ',' and spaces, e.g. "*1,200" becomes "1200".
	        					mpayment =  mpayment.replace("*","").replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<mpayby>") != -1)
	            			{
	            				mpayby = GW.getword(line);
	            				if( mpayby == null)
	            				{
	            					mpayby = "";
	            				}
	            				// The pay method becomes a code first and <maccount> converts
	            				// against that code, so <mpayby> must come before <maccount>.
	            				mpayby = XP.xchgPayby(mpayby);
	        					mpayby = mpayby.replace(" ","");
	            			}
	            			else if(line.indexOf("<maccount>") != -1)
	            			{
	            				maccount = GW.getword(line);
	            				if( maccount == null)
	            				{
	            					maccount = "";
	            				}
	        					maccount =  XA.xchgAccount(mpayby,maccount);
	            				if( maccount == null)
	            				{
	            					maccount = "";
	            				}
	        					maccount = maccount.replace(" ","");
	            			}
	            			else if(line.indexOf("<mnumber>") != -1)
	            			{
	            				mnumber = GW.getword(line);
	            				if( mnumber == null)
	            				{
	            					mnumber = "";
	            				}
	            				if(mnumber.equals("and up"))
	            				{
	            					mnumber = "0";
	            				}
	            			}
	            			else if(line.indexOf("<mseller>") != -1)
	            			{
	            				mseller = GW.getword(line);
	            				if( mseller == null)
	            				{
	            					mseller = "";
	            				}
	        					// The seller converts against mitem, like the breakdown.
	        					mseller =  XS.xchgSeller(mitem,mseller);
	            				if( mseller == null)
	            				{
	            					mseller = "";
	            				}
	        					mseller = mseller.replace(" ","");
	            			}
	            			else if(line.indexOf("<mremarks>") != -1)
	            			{
	            				mremarks = GW.getword(line);
	            				if( mremarks == null)
	            				{
	            					mremarks = "";
	            				}
	            				if(mremarks.equals("and up"))
	            				{
	            					mremarks = null;
	            				}
	            			}
	            			else if(line.indexOf("<mdeposit>") != -1)
	            			{
	            				mdeposit = GW.getword(line);
	            				if( mdeposit == null)
	            				{
	            					mdeposit = "";
	            				}
	        					mdeposit = mdeposit.replace(",","").replace(" ","");
	            				if(mdeposit.equals("and up"))
	            				{
	            					mdeposit = null;
	            				}
	            			}
	            			else if(line.indexOf("<mbalance>") != -1)
	            			{
	            				mbalance = GW.getword(line);
	            				if( mbalance == null)
	            				{
	            					mbalance = "";
	            				}
	        					mbalance = mbalance.replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<maccountbalance>") != -1)
	            			{
	            				maccountbalance = GW.getword(line);
	            				if( maccountbalance == null)
	            				{
	            					maccountbalance = "";
	            				}
	        					maccountbalance = maccountbalance.replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<mcreditbalance>") != -1)
	            			{
	            				mcreditbalance = GW.getword(line);
	            				if( mcreditbalance == null)
	            				{
	            					mcreditbalance = "";
	            				}
	        					mcreditbalance = mcreditbalance.replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<ordering>") != -1)
	            			{
	            				// Same as mid: a non-numeric ordering aborts the record.
	            				try {
	            					ordering = Integer.parseInt(GW.getword(line));
	            				} catch (NumberFormatException e) {
	            					abortflag = true;
	            				}
	            			}
	            			else if(line.indexOf("<childid>") != -1)
	            			{
	            				childid = GW.getword(line);
	            				if( childid == null)
	            				{
	            					childid = "";
	            				}
	            				if(childid.equals("and up"))
	            				{
	            					childid = null;
	            				}
	            			}
	            			// An abort leaves the rest of this record unread; the outer loop then
	            			// skips lines until the next <Record>.
	            			if(abortflag == true)
	            			{
	            				break;
	            			}
	            		}
	            		if(abortflag == false)
	            		{
		            		// Only complete records reach the table; each success raises the count
		            		// shown through duplicateLbl.
		            		ret = MD.loadMydaily(DbTable, mid, mserid,confirm,mdate,mimage, mitem,mbreakdown, mname,mpayment,mpayby,maccount,mnumber,mseller,mremarks,mdeposit,mbalance,maccountbalance,mcreditbalance,ordering,childid);
		            				length++;
		            				updateMessage("" + length);
		            			
		            				if(ret == false)
					                {
		            					// The first failed load ends the import with -1; records
		            					// loaded before it stay in the table.
		            					return(-1);
					                }
		            		}
			        }
	            }
				return(length);
	        }	 
		 	
		    // Defaults for each record: numeric fields "0" or 0, text fields empty.
		    public static void itemsClear() {
		        mserid = "0";
		        confirm = "";
		        mdate = "";
		        mimage = "";
		        mitem = "";
		        mbreakdown = "";
		        mname = "";
		        mpayment = "0";
		        mpayby = "";
		        maccount = "";
		        mnumber = "";
		        mseller = "";
		        mremarks = "";
		        mdeposit = "0";
		        mbalance = "0";
		        maccountbalance = "0";
		        mcreditbalance = "0";
		        ordering = 0;
		        childid = "";
		    }
			
			
		};
		// Runs on the FX thread when call() returns normally.
		getXmlImporttask.setOnSucceeded(evt -> xmlImportFinished(evt));
		
        // Bound before the thread starts, so every updateMessage reaches the label.
        duplicateLbl.textProperty().bind(getXmlImporttask.messageProperty());
		//デーモンスレッド
		Thread thread = new Thread(getXmlImporttask);
		// A daemon thread does not keep the JVM alive if the window closes mid-import.
		thread.setDaemon(true);
        thread.start();
	}

	/**
	 * Renumbers the table by date on a daemon thread; onRenumberByDateDone reports and redisplays,
	 * and transflag3 marks the job as running until then.
	 */
	public void oprenumbetByDateTask()
	{
		PBank.transflag3 = true;
		Task<Void> renumbetByDatetask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				rbd.renumbetByDate(mf1.selfLine("PrimaryController: "), PBank.dbServer);
				return null;
			}
		};
		renumbetByDatetask.setOnSucceeded(evt -> onRenumberByDateDone(evt));
		//デーモンスレッド
		Thread thread = new Thread(renumbetByDatetask);
		thread.setDaemon(true);
        thread.start();

	}

	/**
	 * Recalculates balances for the user on a daemon thread; transflag2 is cleared in
	 * onDailyCalculateDone.
	 */
	public void opmyDailyCalculateTask()
	{
		PBank.transflag2 = true;
		Task<Void> myDailyCalculatetask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				DC.myDailyCalculate(PBank.email);
				return null;
			}
		};
		myDailyCalculatetask.setOnSucceeded(evt -> onDailyCalculateDone(evt));
		//デーモンスレッド
		Thread thread = new Thread(myDailyCalculatetask);
		thread.setDaemon(true);
        thread.start();
	}

	/**
	 * On right-click shows a menu with a disabled title and two size choices; the size handlers
	 * act only while restTrial is above 0.
	 */
	private void guideMesClicked(MouseEvent event) 
	{
		if((event.getButton()).equals(MouseButton.SECONDARY)) {
			SelectGuideMesContext.getItems().clear();
		    SelectGuideMesContext.setStyle("-fx-padding: 5;-fx-border-style: solid inside;-fx-border-width: 2;-fx-border-insets: 5;-fx-border-radius: 5;-fx-border-color: lightblue;");
			MenuItem[] selectGuideMesItem = new MenuItem[3];
			selectGuideMesItem[0] = new MenuItem(SelectTitle[PBank.genre]);
			selectGuideMesItem[0].setStyle("-fx-text-fill: #000000;");
			selectGuideMesItem[0].setDisable(true);
			selectGuideMesItem[1] = new MenuItem(SelectGuide01[PBank.genre]);
			selectGuideMesItem[1].setStyle("-fx-text-fill: #000000;");
			selectGuideMesItem[2] = new MenuItem(SelectGuide02[PBank.genre]);
			selectGuideMesItem[2].setStyle("-fx-text-fill: #000000;");
			
			SelectGuideMesContext.getItems().add(0, selectGuideMesItem[0]);
			SelectGuideMesContext.getItems().add(1, selectGuideMesItem[1]);
			SelectGuideMesContext.getItems().add(2, selectGuideMesItem[2]);
			
			SelectGuideMesContext.show(guideMes, event.getScreenX(), event.getScreenY());
	
			selectGuideMesItem[1].setOnAction((evt) -> onGuideMesExpandSelected(selectGuideMesItem, evt));
	
			selectGuideMesItem[2].setOnAction((evt) -> onGuideMesInitialSizeSelected(selectGuideMesItem, evt));
		}
	}


    
	/**
	 * Page back: the move arrows are hidden, atoBtnClicked changes the page or the month, the
	 * shown month follows the top row, and a print preview in delegation mode gets the new page
	 * and month.
	 */
	private void atoBtnBody(MouseEvent event) {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		
		this.atoBtnClicked(event);
	
		if(tableView.getItems().size() > 0)
		{
			String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems().get(0)).getDatef().replace("/", "").replace("%20", " ");
			thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6) + "/");
			thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6, 8));
			strthisMonth = thisMonth.getText().replace("/","");
		}
		if(PrintController.instance != null && PrintController.instance.delegationCBx.isSelected() == true)
		{
			PrintController.instance.setPrintHeader(Integer.parseInt(pageLbl.getText()),kind);
			PrintController.instance.thisMonth.setText(thisMonth.getText());
		}
	}

	/**
	 * Page forward, the mirror of atoBtnBody through sakiBtnClicked.
	 */
	private void sakiBtnBody(MouseEvent event) {

        upBtn.setVisible(false);
        downBtn.setVisible(false);

        sakiBtnClicked(event);

        if(tableView.getItems().size() > 0){
			String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems()
					.get(0)).getDatef().replace("/", "").replace("%20"," ");
			thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6)+"/");
			thisMonthCron.setText(thisMonth.getText()+mdateTo.substring(6, 8));
			strthisMonth = thisMonth.getText().replace("/", "");
		}

		if (PrintController.instance != null && PrintController.instance.delegationCBx.isSelected()) {
			PrintController.instance.setPrintHeader(Integer.parseInt(pageLbl.getText()), kind);
			PrintController.instance.thisMonth.setText(thisMonth.getText());
		}
    }

    /**
     * データベースの確認と初期処理、隠しフォルダ .myXMLPro の作成
     *
     * @param dbServer
     */
	private void getDataBaseOne(String dbServer) {

		// Checks the database and creates missing tables; on failure Gmessage queues a notice that
		// the FPSCounter will print.
		boolean status = cteac.checkAndCreate(dbServer);
		if(status == false)Gmessage = mbank.mesGmessage[PBank.genre];

		// 記録の保存件数
		irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "),dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
		rowCounts.setText(String.valueOf(irowCounts));
		// Fewer than 10 rows turn off sorting and balance calculation for this start and restore
		// the security-display setting.
		if(irowCounts < 10 ){
			if(PBank.recordSortflag == true || PBank.dailyCalculateflag == true) {
				PBank.recordSortflag = false;
				PBank.dailyCalculateflag = false;
				PBank.securityDisplay = PBank.securityDisplayInit;
				guideMes.appendText(mbank.mesNodataInhibit[PBank.genre]+"\n");
			}
		}

		// コードテーブルの読み込み
		CT.initial(PBank.dbServer,-1);

		// 記録の保存件数
		irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "),dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
		rowCounts.setText(String.valueOf(irowCounts));
		// Renumbering and the entry of recurring payments need more than 10 rows; balance
		// calculation runs on any count above 1, on its own thread.
		if (irowCounts > 1) {
			if(PBank.recordSortflag == true && irowCounts > 10 ) { // recordSortflag = true
				rbd.renumbetByDate(mf1.selfLine("PrimaryController: "),PBank.dbServer);
				irowCounts = NDBU.getStorednumber2(dbServer,NewDBUtils.userDatabasename, NewDBUtils.userTablename);
				rowCounts.setText(String.valueOf(irowCounts));
			}

			if(PBank.registPaymentsflag == true && irowCounts > 10 ){ // registPaymentsflag == true
				boolean stat1 = RP.registryPayments(PBank.dbServer,PBank.email);
				if(stat1 ==true ){
					guideMes.appendText(strthisMonth + " ; " + str_expenditureItem[PBank.genre] + mbank.NormalEnd[PBank.genre]+ "\n");
				} else {
					snd.playWav("/media/chord.wav");
					System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L") + ": chord.wav => 定期支出項目設定 ; 異常終了")));
				}
				irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "),dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
				rowCounts.setText(String.valueOf(irowCounts));
			}

									if(PBank.dailyCalculateflag == true) { // dailyCalculateflag == true
				opmyDailyCalculateTask();
			}
		} else {
			rowCounts.setText(String.valueOf(irowCounts));
			guideMes.appendText(mbank.mesDataNotFound[PBank.genre]+"\n");
		}

		// The bank list is built at every start, even when the bank book is not shown.
		bankCombSetter();

		String strPath = ".myXMLPro";
		strPath = wmf.getUserhome() + strPath;
		Path folderPath = Paths.get(strPath);

		// The .myXMLPro folder is created once under the user home and then hidden, with attrib +h
		// on Windows and an mv command elsewhere.
		if (!Files.exists(folderPath)) {
			// "ファイルは存在しません。"
			File newdir = new File( strPath );
			newdir.mkdir();
			if(PBank.is_strOSwin){
				exeCmd = "attrib +h " + newdir;
			} else {
				exeCmd = "mv " + newdir + " ." + newdir;
			}
			SysCmd( exeCmd );
		}
	}

    /**
     * Toolのラジオボタンが押されたした場合
     */
    public void bankRadioBody() {
        // Switches the view to the bank book (kind 2), or back to cash (kind 1) when bankRadio is
        // not selected, and reloads the month. The pane1 layout is applied again either way.
        strthisMonth = thisMonth.getText().replace("/", "");

        subTotalLbl.setVisible(false);
        guideIndex.setVisible(true);
        // Default bank code until a bank is picked in bankComb.
        glovalBankCode = "0300";

        if (bankRadio.isSelected()) {
        	// 銀行貯金
            kind = 2;
            XmlCheckBox.setVisible(false);
            bankCombSetter();
            printBtn.setVisible(true);
            creditFilterLbl.setVisible(false);
            creditMap.setVisible(false);
            atoBtn.setVisible(true);
            sakiBtn.setVisible(true);
            pageLbl.setVisible(true);

            guideMes.setLayoutX( 546 ) ;
            guideMes.setPrefWidth(432);

    		     // With pane1 open the search controls replace the registration fields; with it
    		     // closed the registration fields come back.
    		     if (pane1.isVisible() == true) {
	            // pane1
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

			// English hides guideIndex, so the table sits one strip higher, at 105 instead of 130.
			if (PBank.genre != 0 && PBank.genre != 2) {
	        	guideIndex.setVisible(false);
	        	pane1.setVisible(true);
	        	pane1.setLayoutY(80);
	        	tableView.setLayoutY(105);
				} else {
		        pane1.setVisible(true);
		        pane1.setLayoutY(80);
		        guideIndex.setLayoutY(105);
		        guideIndex.setLayoutX(numShiftLbl);
		        tableView.setLayoutY(130);
			}
	    }
	    else {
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
			if (PBank.genre != 0 && PBank.genre != 2) {
	        		      		tableView.setLayoutY(80);
	    	      } else {
            guideIndex.setLayoutY(80);
        	guideIndex.setLayoutX(numShiftLbl);
			        if(guideIndex.isDisable()) guideIndex.setDisable(false);
			        if(guideIndex.isVisible() == false )guideIndex.setVisible(true);
			        tableView.setLayoutY(105);
			    }
	    }

       	    // The bank view hides the running balance and shows the deposit and number columns.
       	    balancefCol.setPrefWidth(0);
		    depositfCol.setPrefWidth(75);
		    numberfCol.setPrefWidth(25);

		    bankComb.setVisible(true);

    // Saved so a later switch back to cash can restore this month.
    strthisMonthSav = strthisMonth;
    }

    else {  // cash selected
	    // Returns to the month saved when the bank book was chosen, then empties the save.
	    strthisMonth = strthisMonthSav;
        strthisMonthSav = null;
        cashRadio.setSelected(true);
        // 現金貯金
        kind = 1;

        printBtn.setVisible(true);
        creditFilterLbl.setVisible(false);
        creditMap.setVisible(false);
        atoBtn.setVisible(true);
        sakiBtn.setVisible(true);
        pageLbl.setVisible(true);

        guideMes.setLayoutX( 546 ) ;
        guideMes.setPrefWidth(432);

    		     if (pane1.isVisible() == true) {
	            // pane1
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

			if (PBank.genre != 0 && PBank.genre != 2) {
	        	guideIndex.setVisible(false);
	        	pane1.setVisible(true);
	        	pane1.setLayoutY(80);
	        	tableView.setLayoutY(105);
				} else {
		        pane1.setVisible(true);
		        pane1.setLayoutY(80);
		        guideIndex.setLayoutY(105);
		        guideIndex.setLayoutX(numShiftLbl);
		        tableView.setLayoutY(130);
			}
	    }
    		else {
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
			if (PBank.genre != 0 && PBank.genre != 2) {
					tableView.setLayoutY(80);
		   	 } else {
            guideIndex.setLayoutY(80);
        	guideIndex.setLayoutX(numShiftLbl);
			        if(guideIndex.isDisable()) guideIndex.setDisable(false);
			        if(guideIndex.isVisible() == false )guideIndex.setVisible(true);
			        tableView.setLayoutY(105);
			    }
	    }
        balancefCol.setPrefWidth(75);
        depositfCol.setPrefWidth(0);
        numberfCol.setPrefWidth(0);

        bankComb.setVisible(false);
    }

    String stryear = null;
	String strmonth = null;
    // The month is parsed only when known; it is null when the cash branch had no saved month to
    // restore.
    if(strthisMonth != null) {
	    stryear = strthisMonth.substring(0, 4);
	    strmonth = strthisMonth.substring(4, 6);
		gimonth = Integer.parseInt(strmonth);
		giyear = Integer.parseInt(stryear);
    }

	// If the page asked for lies past the rows the month has, the last page is worked out, the
	// view goes back to page 1 and the month is read again. E.g. 60 rows: 60/25 gives 2 full pages
	// and a remainder, so lastpage = 3.
	NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
    if(datasets.size() == 0 && NumberOfObtain < Integer.parseInt(pageLbl.getText())*25 ){
	    int ww = NumberOfObtain / 25 ;
	    if((NumberOfObtain / 25.00f - ww) != 0.0) PBank.lastpage = ww + 1;
	    else PBank.lastpage = ww;
	    pageLbl.setText(String.valueOf(1));
			NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
	}

	if (datasets != null && datasets.size() > 0) {
			tableView.setItems(datasets);
			irowCounts2 = tableView.getItems().size();
			rowCounts2.setText(String.valueOf(irowCounts2));

	        if(tableView.getItems().size() > 0){
				String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems()
						.get(0)).getDatef().replace("/", "").replace("%20"," ");
				thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6)+"/");
				thisMonthCron.setText(thisMonth.getText()+mdateTo.substring(6, 8));
				strthisMonth = thisMonth.getText().replace("/", "");
			}
	}
    }

    /**
     * Resets the search codes to their defaults, refills the combo lists and gives searchLbl back
     * its first-search look; genreChange calls it.
     */
    private void searchBtnClicked(){
 	   	itemcode = "00";
	   	breakdowncode ="0000";
	   	sellercode = "0000";

   	    itemCombo.setPromptText(str_itemCombo_promp[PBank.genre]);
   	    breakdownCombo.setPromptText(str_breakdownCombo_promp[PBank.genre]);
   	    sellerCombo.setPromptText(str_sellerCombo_promp[PBank.genre]);

   	    callComboData();

	    searchLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
	    searchLbl.setText(str_searchLbl[PBank.genre]);
	    searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre]));
    }

    /**
     * Moves the view one month back from strthisMonth and loads it through MD.dspPagedata, then
     * GDC.get, or shows the current month when nothing is found. The month reached goes into
     * lgiyear/lgimonth, while gimonth/giyear get back their values on entry.
     */
    public void BackToMonth(String line) {

        String mdateTo, stryear, strmonth;

        // "0000" marks that no month is set yet, so the current month is taken first.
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
        // Saved so the callers' month can be put back at the end.
        int limonth = gimonth;
        int liyear = giyear;
        if (datasets != null && strthisMonth != null
                && strthisMonth.length() > 5) {
            strtoprowCounts = "0";
            if (strthisMonth != null && !strthisMonth.equals("")
                    && strthisMonth.length() > 5) {
                stryear = strthisMonth.substring(0, 4);
                strmonth = strthisMonth.substring(4, 6);
                gimonth = Integer.parseInt(strmonth);
                giyear = Integer.parseInt(stryear);
                // January steps back to December of the year before.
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
            // Reset to -1 before the earlier month is loaded.
            PBank.lastpage = -1;
            datasets.clear();
            datasets = MD.dspPagedata(mf1.selfLine("BackToMonth: "), datasets, strthisMonth, kind, PBank.lastpage);

            // A null from MD means no page data, so the month is read directly.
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
                    if (Integer.parseInt(pageLbl.getText().replace(" ", "")) > 1) {
                        pageLbl.setStyle("-fx-background-color: #F3BA82;");
                    } else {
                        pageLbl.setStyle("-fx-background-color: #98fc98;");
                    }
                }
            } else {
                // Nothing for the earlier month: the current month is shown instead.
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
        // Keeps the month reached and restores the callers' month.
        lgimonth = gimonth;
        lgiyear = giyear;
        gimonth = limonth;
        giyear = liyear;
    }

    public void cashRadioSelecte(MouseEvent event) {
        cashRadioSelecteBody();
    }

    /**
     * Lays out the cash book and then, for a licensed or trial user, looks back from the shown
     * month for up to 12 months until one has rows. When none of the 12 has rows it goes back to
     * the month it started from through frontBtnClickedStartBody.
     */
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
        // Cash shows the running balance and hides deposit and number.
        balancefCol.setPrefWidth(75);
        depositfCol.setPrefWidth(0);
        numberfCol.setPrefWidth(0);

        bankComb.setVisible(false);
        String stryear, strmonth;
        stryear = strthisMonth.substring(0, 4);
        strmonth = strthisMonth.substring(4, 6);
        gimonth = Integer.parseInt(strmonth);

        giyear = Integer.parseInt(stryear);

        // Without a readable security file or a valid user only the layout changes.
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
        // the month before the one the look-back starts from: frontBtnClickedStartBody steps one
        // month forward from it when no month has rows
        String strStartPrevMonth = null;
        // Loads only while license days remain.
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
                if (climit == 0) {
                    strStartPrevMonth = strthisMonth;
                }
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
                strthisMonth = strStartPrevMonth;
                frontBtnClickedStartBody();
                return;
            }
        }
    }

    /**
     * Shows the raw book (kind 0): brings bankRadio back if bankComb had replaced it, restores the
     * full radio labels and sizes, and lets rawRadioBody load page 1.
     */
    public void rawRadioBodyAll() {
        kind = 0;
        strthisMonth = thisMonth.getText().replace("/", "");

        subTotalLbl.setVisible(false);
        guideIndex.setVisible(true);
        if (!bankRadio.isVisible()) {
            bankRadio.setVisible(true);
            bankComb.setVisible(false);
        }
        // Full labels and widths return, undoing the one-letter layout set by bankRadioClicked.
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
            strthisMonth = thisMonth.getText().replace("/", "");
        }
    }

    /**
     * Raw-book layout: XmlCheckBox (all records) and creditFilterLbl (credit only) exclude each
     * other, and either one hides paging and shows its banner. Page 1 of the month is reloaded
     * once the network check has run.
     */
    public void rawRadioBody() {
        XmlCheckBox.setVisible(true);
        printBtn.setVisible(false);
        creditFilterLbl.setVisible(true);

        if (XmlCheckBox.isSelected()) {
            creditFilterLbl.setSelected(false);
            atoBtn.setVisible(false);
            sakiBtn.setVisible(false);
            pageLbl.setVisible(false);
            creditMap.setVisible(true);
            creditMap.setText(str_XmlAllCheckBox[PBank.genre]);
        } else if (creditFilterLbl.isSelected()) {
            XmlCheckBox.setSelected(false);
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

        // The raw book shows the deposit and number columns.
        depositfCol.setPrefWidth(75);
        numberfCol.setPrefWidth(25);

        bankComb.setVisible(false);
        String stryear, strmonth;
        stryear = strthisMonth.substring(0, 4);
        strmonth = strthisMonth.substring(4, 6);
        gimonth = Integer.parseInt(strmonth);

        giyear = Integer.parseInt(stryear);

        // is_Network_checkable is set after the security file loads in the constructor.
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

    /**
     * Prints the initial-start hint only when both DB credentials already exist.
     */
    private void dbPassClicked(MouseEvent event) {
        if (PBank.dbPassword == null
                || (PBank.dbPassword.equals("")
                || PBank.dbUser == null
                || PBank.dbUser.equals(""))) {
        } else {
            guideMes.appendText(mbank.str_InitialStart[PBank.genre] + "\n");
        }
    }

		
	/**
	 * Asks the server whether the email belongs to a member. Members with more than 30 days see
	 * the certified label, 1 to 30 days a countdown, and 0 or fewer lose user status and are sent
	 * a new one-time password; non-members keep a countdown only while on trial. Returns the
	 * member result, or opOneTime's result in the expired case.
	 */
	public boolean UserCheck(){
		boolean stf=true;

		// With no email there is no check and the result stays true.
		if(PBank.email != null && ! PBank.email.equals("")){
			stf=IM.isMember(mf1.selfLine("PrimaryController-UserCheck: "),PBank.email,PBank.nickname,PBank.myPass,PBank.authkey); //会員であることを確認.
			if(stf){ // xTunes の場合
				if(PBank.restTrial > 30){
					userCheckLbl.setText(str_UcheckBtnCert[PBank.genre]);
				}else if(PBank.restTrial > 0){
					userCheckLbl.setText( String.valueOf(PBank.restTrial) + "days");
				}else{
					PBank.is_ourUser=false;
					// ワン・タイム処理.
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav =>(stf=%s) pbank.restTrial=%s",stf,PBank.restTrial)));	
					stf= opOneTime();
					if(!stf) return stf;
				}
			}else{ //xTunes でない場合.
				if(PBank.is_trial){// xTunesを試用中(体験)の場合
					userCheckLbl.setText( String.valueOf(PBank.restTrial) + "days");
				}else{
					userCheckLbl.setText(str_UcheckBtnUnCert[PBank.genre]);
					PBank.is_ourUser=false;
					PBank.is_trial=false;
					guideMes.appendText( mbank.mesCannotHelp[PBank.genre] + "\n");
				}
				
			}
		}
		return stf;
	}

	/**
	 * On Enter checks the email and starts registration. A known email fills in its nickname and
	 * mails a one-time password; an unknown one opens the nickname and password fields.
	 */
	private void userIDfTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			userIDf=userIDfTf.getText();
			// A rough form test: an '@' and a '.' not at the start, and more than 9 characters
			// after the '@'; an address with 5 characters after the '@' is refused.
			if (!(userIDf.indexOf("@")>0 && userIDf.indexOf(".")>0 && userIDf.length()>userIDf.indexOf("@")+9)){
				guideMes.appendText(String.format(" %s\n",mbank.mesInvalidEmail[PBank.genre]));
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s\n",mbank.mesInvalidEmail[PBank.genre])));
				return;
			}

			userIDfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
			// email 正当性CHK
			String nickname=CE.check(userIDf, PBank.authkey); //Emailのnicknameをチェック
			// A null nickname means the email is not registered yet.
			if(nickname==null){	// == 新規登録.
				// query : 新しいnicknameの登録
				guideMes.appendText(String.format("%s\n",mbank.mesNewUserRegist[PBank.genre]));
				guideMes.appendText(String.format("%s\n",mbank.mesNicknameandPassEnter[PBank.genre]));
				userIDfTf.setEditable(false);
				nickNameLbl.setVisible(true);
				nickNamefTf.setVisible(true);
				userPassLbl.setVisible(true);
				userPassfTf.setVisible(true);
				// The password field is prefilled with a fixed text.
				userPassfTf.setText("Hello");
			}else{//== 再登録.
				PBank.AlreadyRegist=true;
				PBank.email=userIDf; //nickname確定はlocalFileに後で登録の際の条件付け上.email確定は必要。passも同様。
				PBank.myPass="Hello"; //同上
				nickNameLbl.setVisible(true);
				nickNamefTf.setText(nickname);
				nickNamefTf.setVisible(true);
				oneTimePassLbl.setVisible(true);
				oneTimePassfTf.setVisible(true);
				String wcommand = "reconfirm";
				// The code is a number from dial4rand padded to four digits by df4; the fixed
				// value before it is replaced at once.
				PBank.oneTimepass="1234";
				PBank.oneTimepass = df4.format(dial4rand());	//one time passwordをオンライン送信.
				if(SEM.sendEmailTo(mf1.selfLine("PrimaryColtroller "), wcommand, PBank.email, PBank.nickname, PBank.myPass, PBank.oneTimepass)) {
					guideMes.appendText( String.format("%s%s\n", mbank.mesSelfCheck[PBank.genre],mbank.mesSendEmailDone[PBank.genre]));
					message = mbank.mesSendEmailDone[PBank.genre];
					oneTimePassfTf.setFocusTraversable(false);
					snd.playWav("/media/chord.wav");
				}else{
					guideMes.appendText( String.format(" %s\n",mbank.mesSendEmailFailed[PBank.genre]));
					message = mbank.mesSendEmailFailed[PBank.genre];
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s\n",message)));
				}
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			userIDf="";
		}
	}
	
	private void userPassfTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			userPassf=userPassfTf.getText();
			userPassfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
		}else if (event.getCode() == KeyCode.ESCAPE){
			userPassf="";
		}
	}
	
	/**
	 * On Enter asks the server whether the nickname is free for this email. If so the field is
	 * locked and a one-time password is mailed; otherwise the field turns yellow and the user is
	 * asked again.
	 */
	private void nickNamefTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			nickNamef=nickNamefTf.getText();
			nickNamefTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");

			// nickname のユニークCHK
			boolean stf6 = CN.check(userIDfTf.getText(), nickNamefTf.getText(), PBank.authkey);
			// True means the nickname is not taken.
			if(stf6){
				nickNamefTf.setEditable(false);
				oneTimePassLbl.setVisible(true);
				oneTimePassfTf.setVisible(true);
				String wcommand = "reconfirm";
				PBank.oneTimepass="1234";
				PBank.oneTimepass = df4.format(dial4rand());	//one time passwordをオンライン送信.
				if(SEM.sendEmailTo(mf1.selfLine("PrimaryColtroller "), wcommand, userIDfTf.getText(), nickNamefTf.getText(), userPassfTf.getText(), PBank.oneTimepass)) {
					guideMes.appendText( String.format("%s%s\n", mbank.mesSelfCheck[PBank.genre],mbank.mesSendEmailDone[PBank.genre]));
					message = mbank.mesSendEmailDone[PBank.genre];
					oneTimePassfTf.setFocusTraversable(false);
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => 本人確認")));
				}else{
					guideMes.appendText( String.format(" %s\n",mbank.mesSendEmailFailed[PBank.genre]));
					message = mbank.mesSendEmailFailed[PBank.genre];
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s\n",message)));
				}
			}
			else{
				System.out.println(Msgf1.print(alivef, String.format(" %s ","nickname 重複在り")));
				nickNamefTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffff99;");
				guideMes.appendText(String.format("%s",mbank.mesNicknameReEnter[PBank.genre]));
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s%s","Nickname", " is duplicate!")));
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			nickNamef="";
		}			
	}
	
	/**
	 * On Enter compares the typed code with PBank.oneTimepass. A match makes the user a trial user
	 * with 2 more days, e.g. restTrial 0 becomes 2, then writes the security file on a first run
	 * or resets the auth key when the file exists, and shows the month's rows. A mismatch prints
	 * an error and drops the entry.
	 */
	private void oneTimePassfTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			oneTimePassf=oneTimePassfTf.getText();
			oneTimePassfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
			if(oneTimePassf!=null && ! oneTimePassf.equals("") && oneTimePassf.equals(PBank.oneTimepass)){
				guideMes.appendText(mbank.str_mesfit[PBank.genre] + "\n");
				oneTimePassf="";
				PBank.is_ourUser=true;
				PBank.is_trial=true;
				PBank.shift+=2;
				PBank.restTrial+=2; // one_time_pass回答承認時に2日間の試用期間を与える.
				//==mypass,nicknameをローカルファイルに格納する。===========
				if(! PBank.is_SecurityFilecanRead){
					// AlreadyRegist was set when the email was known, so only the nickname and
					// password go into the file.
					if(PBank.AlreadyRegist){//nicknameとmypassのローカルファイルへの書き込み
						String wdefaultServer="localhost";
						if(PBank.dbServer != null &&  ! PBank.dbServer.equals("")) 
                                 wdefaultServer=PBank.dbServer;
						PBank.nickname=nickNamefTf.getText();
						cpcf.createPassFile("", "", wdefaultServer, PBank.email, PBank.myPass, PBank.nickname);
						PBank.is_SecurityFilecanRead=true;							

						// Missing DB credentials show their fields and hide the insert button and
						// balance until they are entered.
						if(PBank.dbPassword == null || PBank.dbPassword.equals("") ||
							PBank.dbUser == null || PBank.dbUser.equals("")){

							userId.setVisible(true);
							dbPass.setVisible(true);
							slNarita.setVisible(false);
							balanceList.setVisible(false);	
							insertBtn.setVisible(false);
						}

					}else{//email,nicknameを登録し、nicknameとmypassをローカルファイルへ書き込む.
						{
							// New users are registered on the server first; the file is written
							// only on success.
							boolean stf7=REN.register(userIDfTf.getText(), nickNamefTf.getText(), PBank.authkey);
							if(stf7){
								guideMes.appendText(String.format(" %s\n",mbank.mesUserRegistrationCompleted[PBank.genre]));
								// ＤＢへのデータベース設定へ導く>>
								guideMes.appendText(String.format(" %s\n",mbank.str_DbUserEntry[PBank.genre]));
								guideMes.appendText(String.format(" %s\n",mbank.str_DbPassEntry[PBank.genre]));
								userPassfTf.setText("Hello");
								String wdefaultServer="localhost";
								if(PBank.dbServer != null &&  ! PBank.dbServer.equals("")) 
									wdefaultServer=PBank.dbServer;
								PBank.email=userIDfTf.getText();
								PBank.myPass=userPassfTf.getText();
								PBank.nickname=nickNamefTf.getText();
								cpcf.createPassFile("", "", wdefaultServer, PBank.email, PBank.myPass, PBank.nickname);
								PBank.is_SecurityFilecanRead=true;							

								if(PBank.dbPassword == null || PBank.dbPassword.equals("") ||
									PBank.dbUser == null || PBank.dbUser.equals("")){
									userId.setVisible(true);
									dbPass.setVisible(true);
									slNarita.setVisible(false);
									balanceList.setVisible(false);	
									insertBtn.setVisible(false);
								}

								// With every credential present but a setup field still visible,
								// the user is asked to restart.
								if(PBank.dbUser !=null && PBank.dbPassword != null && !PBank.dbUser.equals("") && !PBank.dbPassword.equals("") && PBank.email != null && PBank.email != null && !PBank.email.equals("") && !PBank.email.equals("") ){
									if(pane1.isVisible()  || userId.isVisible() || dbPass.isVisible()){
										guideMes.appendText(mbank.str_Restart[PBank.genre]+"\n");	
										snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> 一旦終了して、再度起動して下さい。")));
									}
								}
							}else{
								guideMes.appendText(mbank.AbnormalEnd[PBank.genre]+"\n");
							}
						}
					}
					// Lets the FPSCounter show the restart notice once the DB credentials are
					// entered.
					afterRestart=false;
				}else{//=>is_SecurityFilecanRead
					// With a security file present only the auth key is reset; on success the
					// one-time-password step is marked done.
					if(RA.resetauthkey(PBank.email, PBank.nickname, PBank.authkey)){
						pane1.setVisible(false);
						PBank.SendOnetimePass=false; //本人チェック、実行完了の意.
						if(PBank.genre==0 || PBank.genre==2){
							guideIndex.setVisible(true);
							AppearGuideArea();
						}else if(PBank.genre==1){
							DisappearGuideArea();
						}
					}
					else{
						System.out.println(Msgf1.print(alivef, String.format("resetauthkey Error!")));
					}
				}

				// The insert button was disabled while registration was pending.
				insertBtn.setDisable(false);

				// 起動時の読み込みテーブルﾃﾞｰﾀを表示
				pane1.setVisible(false);
				{
					// Rows are loaded only when the stored count is above 0.
					if( Integer.parseInt(rowCounts.getText()) > 0){
						NumberOfObtain=	GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
						if(datasets != null && datasets.size() > 0){
							tableView.setItems(datasets);
							selStored1.setText(datasets.get(0).getStoredf());
							irowCounts2 = tableView.getItems().size();
							rowCounts2.setText(String.valueOf(irowCounts2));
						}
					}
				}
			}else{
				guideMes.appendText(mbank.mesOnetimePassError[PBank.genre] + oneTimePassf + "\n");
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s (%s)","ワンタイムパスワードが不正です。",oneTimePassf)));
				oneTimePassf=null;
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			oneTimePassf="";
		}
	}

	/**
	 * On Enter stores the search word in the word-stock list and in the database, then closes and
	 * reopens the word-stock scene so it shows the new entry.
	 */
	private void searchfTfkeyPressed(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){

			searchf=searchfTf.getText();
			searchfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #e5ffcc;");
			
			// Needs a non-empty word and an open word-stock scene; otherwise Enter does nothing
			// more.
			if(searchf != null && ! searchf.equals("") && SceneWordStockController.instance != null){	

				SceneWordStockController.instance.stockwordsList.getItems().add(searchf);

				// A failed database insert only sounds a warning; the word stays in the on-screen
				// list.
				boolean retf = NDBU.myWordstockInsert(PBank.dbServer, searchf);
				if(! retf){ snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => ")));}

				if(SceneWordStockController.instance != null){
					SceneWordStockController.instance.exitBtnClicked();
				}
				
				new SceneWordStock (MyApp.mystage);
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			searchf="?";
		}
	}

	/**
	 * On Enter applies a day filter: values outside 0 to 31 are refused and reset to "00";
	 * otherwise the day is padded to two digits and appended to the month, e.g. "5" gives
	 * yyyyMM05. Page 1 is then reloaded.
	 */
	private void daylessTftKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			dayless=daylessTft.getText().replace(" ", "");
			daylessTft.setStyle("-fx-text-fill: #000000;-fx-background-color: #e5ccff;");
			if( Integer.parseInt(dayless) < 0 ||	Integer.parseInt(dayless) > 31){
				guideMes.appendText("\""+dayless+"\" : " + mbank.mesRangeoverErr[PBank.genre]+"\n");
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> %s Out of range!", dayless)));
				daylessTft.setText("00");
				return;
			}else{
				if(dayless!=null && dayless.length() > 1 && dayless.equals("00")){
					strthisMonth=strthisMonth.substring(0, 6);
				}else{
					strthisMonth=strthisMonth.substring(0,6)+String.format("%02d",Integer.parseInt(dayless));
				}

				daylessTft.setText(String.format("%02d", Integer.parseInt(dayless)));

				// "0" pads to "00" and is stripped here, so the whole month shows.
				if(daylessTft.getText().equals("00"))
					 strthisMonth=strthisMonth.substring(0,6);
              
				pageLbl.setText("1");
				realDisplay(mf1.selfLine("PrimaryController: "), strthisMonth);
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			dayless="";
		}
		
	}

	/**
	 * Runs one remark search from userTableIn into userTableOut with the Not flag and the code
	 * filters, then shows userTableOut. With clearCbx ticked the output table is emptied first.
	 */
	private void searchLblClicked(MouseEvent event) {
		boolean stat=false;
		if(clearCbx.isSelected()){
			stat=NDBU.DeleteTables(PBank.dbServer,NewDBUtils.userDatabasename, userTableOut);
			if(! stat) System.out.println(Msgf1.print(alivef, String.format("ERROR : %s.%s , ret=%s", NewDBUtils.userDatabasename, userTableOut, stat)));
		}
		
//=====search***
		stat=RS.myDailySeacher(userTableIn, userTableOut, PBank.email,notCbx.isSelected(), searchf, itemcode, breakdowncode, sellercode);

//=====検索結果のテーブルを表示対象にする===========
        NewDBUtils.userTablename=userTableOut;
		// The result table becomes the shown table until the search panel closes.
		userTableLabl.setText(NewDBUtils.userTablename);
		irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename,
			NewDBUtils.userTablename);

//=======================display                    
		searchDisplay(strthisMonth);

//=====searchDataの初期化
		itemcode = "00";
		sellercode = "0000";
		breakdowncode = "0000";
		searchf="";
		searchfTf.setText(searchf);

//==========userTableInOutの入れ替え=============
		userTableIn=userTableOut;
		// The tables swap between slots 1 and 2 of userTablenameInit, e.g. main→2, then 2→1, then
		// 1→2, so each follow-up search narrows the result before it.
		if(userTableOut.equals(NewDBUtils.userTablenameInit[2]))
			userTableOut=NewDBUtils.userTablenameInit[1];
		else
			userTableOut=NewDBUtils.userTablenameInit[2];
			
		// The next output table is created when missing.
		stat=NDBU.checkExistTable(PBank.dbServer, NewDBUtils.userDatabasename, userTableOut);
		if(! stat){
			stat=MD.createMydailyTable(userTableOut);
			if(! stat) System.out.println(Msgf1.print(alivef, String.format("stat=%s",stat)));
		}
		
		// The label now offers a follow-up search and is marked blue.
		searchLbl.setText(str_searchLbl2[PBank.genre]);
		searchLbl.setTooltip(new Tooltip(str_searchLbl2_tool[PBank.genre]));
		searchLbl.setStyle("-fx-text-fill: #ffffff;-fx-background-color: #0000FF;");
	}
    
    /**
     * Toggles pane1 with the stored identity filled in; PBank.is_DefaultSelect flips on each
     * click.
     */
    private void selStoredClicked(MouseEvent event) {
        if (PBank.is_DefaultSelect) {
        	pane1.setVisible(true);
        	pane1.setLayoutY(80);
        	if (PBank.genre==0||PBank.genre==2) {
        	guideIndex.setVisible(true);
        	guideIndex.setLayoutY(105);
        	guideIndex.setLayoutX(numShiftLbl);
        	tableView.setLayoutY(130);
        	}
        	if (PBank.genre==1) {
            	guideIndex.setVisible(false);
        		tableView.setLayoutY(105);
            }
        	
			userIDfTf.setText(PBank.email);
			userPassfTf.setText(PBank.myPass);
			nickNamefTf.setText(PBank.nickname);
        	oneTimePassfTf.setText("");
            PBank.is_DefaultSelect = !PBank.is_DefaultSelect;
        }
        else {
            PBank.is_DefaultSelect = true;
            pane1.setVisible(false);
        	if (PBank.genre==0||PBank.genre==2) {
            	guideIndex.setVisible(true);
            	guideIndex.setLayoutY(80);
            	guideIndex.setLayoutX(numShiftLbl);
            	tableView.setLayoutY(105);
        	}
            if (PBank.genre==1) {
            	guideIndex.setVisible(false);
            	tableView.setLayoutY(80);
            }
           }
    }
    
    /**
     * Page back: page 1 goes to the previous month through backBtnClicked, higher pages count down
     * by one, and -1 becomes 1; the month is then reloaded.
     */
    public void atoBtnClicked(MouseEvent event) {
    int wk0 = 0;
	if (Integer.parseInt(pageLbl.getText())==1) {
		backBtnClicked(event);
		return; 
	} else
	if (Integer.parseInt(pageLbl.getText())>1) {
	    wk0 = Integer.parseInt(pageLbl.getText())-1;
	    pageLbl.setText(String.valueOf(wk0));
	}
	else if (Integer.parseInt(pageLbl.getText())==-1) {
	 	pageLbl.setText(String.valueOf(1));
	}
	String stryear = strthisMonth.substring(0,4);
	String strmonth = strthisMonth.substring(4,6);
	selStored.setText("");
	gimonth = Integer.parseInt(strmonth);
	giyear  = Integer.parseInt(stryear);
	reDspTableView(mf1.selfLine("atoBtnClicked PrimaryController: "),giyear,gimonth);
}
    






    /**
     * Shows the registration panel with the email field editable and asks for the email, and also
     * for DB credentials when either of them is null.
     */
    private void opReadyUserRegistration() {
	     if (PBank.genre==0||PBank.genre==2) {
	     	guideIndex.setVisible(true);
	     	AppearGuideArea();
	     }
	     else if (PBank.genre==1) {
		 	DisappearGuideArea();
	     }
	     pane1.setVisible(true);
	     pane1.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
		 userIDLbl.setVisible(true);
		 userIDfTf.setVisible(true);
		 userIDfTf.setEditable(true);
		 nickNamefTf.setEditable(true);
		 if (PBank.dbPassword==null||PBank.dbUser==null) guideMes.appendText(str_PasswordEntry[PBank.genre]+"\n");
		 guideMes.appendText(mbank.mesInputEmail[PBank.genre]+"\n");
    }
	/**
	 * Mails a fresh four-digit one-time password to the stored email and, on success, shows the
	 * entry field in pane1.
	 */
	private boolean opOneTime() {
     boolean stat = false;
     String wcommand = "reconfirm";
		 PBank.oneTimepass = "1234";
		 PBank.oneTimepass  = df4.format(dial4rand());

      if (SEM.sendEmailTo(mf1.selfLine("PrimaryColtroller "),wcommand,PBank.email,PBank.nickname,PBank.myPass,PBank.oneTimepass)==true) {
     	guideMes.appendText(String.format(" %s\n", mbank.mesSendEmailDone[PBank.genre]));
     	message = mbank.mesSendEmailDone[PBank.genre];
		 oneTimePassfTf.setFocusTraversable(false);
		 if (PBank.genre==0||PBank.genre==2) {
		     guideIndex.setVisible(true);
		    AppearGuideArea();
		     }
		 else if (PBank.genre==1) {
		 	DisappearGuideArea();
		 }
        pane1.setVisible(true);
         pane1.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
         snd.playWav("/media/chord.wav");
         oneTimePassLbl.setVisible(true);
         oneTimePassfTf.setVisible(true);
         } else {
      	guideMes.appendText(String.format(" %s\n", mbank.mesSendEmailFailed[PBank.genre]));
      	message = mbank.mesSendEmailFailed[PBank.genre];
      	System.out.println(Msgf1.print(alivef,String.format("chord.wav => %s\n",message)));
      	snd.playWav("/media/chord.wav");
       }
     return stat;
    }
    
    /**
     * Page forward within the month. If the page holds no rows and the month has fewer than
     * page*25 rows, the view rolls over: fewer than 25 rows, or a page past the full pages, moves
     * to page 1 of the next month; else lastpage is worked out and page 1 shown. E.g. 60 rows,
     * page 4: ww = 2 and 4 > 2, so the next month's page 1 loads.
     */
    public void sakiBtnClicked(MouseEvent event) {
        int wk0 =
        Integer.parseInt(pageLbl.getText())+1;
        pageLbl.setText(String.valueOf(wk0));
        String stryear = strthisMonth.substring(0,4);
        String strmonth = strthisMonth.substring(4,6);
        gimonth = Integer.parseInt(strmonth);
        giyear  = Integer.parseInt(stryear);
        // Only licensed or trial users load anything; for others just the page number changes.
        if (PBank.is_ourUser||PBank.is_trial) {
        strthisMonth = String.format("%04d", giyear) + String.format("%02d", gimonth);
        if (daylessTft.getText()!=null&&!daylessTft.getText().equals("00")) {
			if (!daylessTft.getText().equals("")) {
				strthisMonth =strthisMonth.substring(0,6)+daylessTft.getText();
			}
        } 

        thisMonth.setText(String.format("%04d", giyear)+"/"+String.format("%02d", gimonth)+"/");
		if (tableView.getItems().size()>0) {
			String mdateTo = tableView.getSelectionModel()
			.getTableView().getItems()
			.get(0).getDatef().replace("/","").replace("%20", " ");
			thisMonth.setText(mdateTo.substring(0,4)+"/"+mdateTo.substring(4,6)+"/");
			thisMonthCron.setText(thisMonth.getText()+mdateTo.substring(6,8));
		}
		if (PBank.restTrial>0&&datasets!=null) {
			 datasets.clear();
			NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets,strthisMonth,kind);
			if ((datasets.size()==0)&&(NumberOfObtain<Integer.parseInt(pageLbl.getText())*25)) {
				int ww = NumberOfObtain/25;
				if (NumberOfObtain<25) {
					PBank.lastpage = 1;
					if (Integer.parseInt(pageLbl.getText())>1) {
		        		String stryear0 = strthisMonth.substring(0,4);
		        		String strmonth0 = strthisMonth.substring(4,6);
		        		gimonth = Integer.parseInt(strmonth0);
		        		giyear  = Integer.parseInt(stryear0);
		                if (gimonth<12) {
		                 gimonth++;
		        	    }
		                else {
			                gimonth=1;
			                giyear++;
			        	    }
		        	    strthisMonth =String.format("%04d%02d",giyear,gimonth);
						pageLbl.setText(String.valueOf(1));
					}
				}
				else
				if (Integer.parseInt(pageLbl.getText())>ww) {
	        		String stryear0 = strthisMonth.substring(0,4);
	        		String strmonth0 = strthisMonth.substring(4,6);
	        		gimonth = Integer.parseInt(strmonth0);
	        		giyear  = Integer.parseInt(stryear0);
	                if (gimonth<12) {
	                 gimonth++;
	        	    }
	                else {
		                gimonth=1;
		                giyear++;
		        	    }
	        	    strthisMonth =String.format("%04d%02d",giyear,gimonth);
					pageLbl.setText(String.valueOf(1));
				}else {
					// lastpage is the page count rounded up, e.g. 60 rows give 2.4, so 3.
					if (NumberOfObtain/25.00f-ww!=0.000) PBank.lastpage = ww+1;
					else PBank.lastpage = ww;
					pageLbl.setText(String.valueOf(1));
				}
				NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets,strthisMonth,kind);
			}    
			// When the final read is still empty, frontBtnClickedStart moves on a month.
			if (datasets==null) {
				 snd.playWav("/media/chord.wav");
			}
			else if ((datasets.size()>0)) {
			tableView.setItems(datasets);
			irowCounts2 = tableView.getItems().size();
			rowCounts2.setText(String.valueOf(irowCounts2));
			}   else {
			frontBtnClickedStart(event);
			} 
		}
		}
 }

    /**
     * Fills the item, breakdown and seller combos from GT.getTable with kinds 0, 1 and 4. Picking
     * an item sets itemcode and refills breakdowns and sellers for that item; picking a breakdown
     * or seller converts its name to a code against the current itemcode.
     */
    private void callComboData () {
             
    	combItemName = GT.getTable(mf1.selfLine("PrimaryController-ITEM: "), 0, itemcode);
        ObservableList<String> listItem = null;
    	if (combItemName!=null) { 
       		listItem = FXCollections.observableArrayList(combItemName);
       		itemCombo.getItems().clear();
       		itemCombo.getItems().addAll(listItem);
       	 class EventItemComboBox implements EventHandler<ActionEvent> {

            @Override
            public void handle(ActionEvent event) {
                // Item names map to codes through XI; the breakdown and seller lists are refilled
                // for the picked item name.
                String itemname = (String)itemCombo.getValue();
       			itemcode = XI.xchgItem(itemname);
       			itemCode.setText(itemcode);
       			combBreakdownName = GT.getTable(mf1.selfLine("PrimaryController-BREAKDOWN: "), 1,itemname);
       			if (combBreakdownName!=null) { 
       	        	ObservableList<String> listBreakdown = FXCollections.observableArrayList(combBreakdownName);
       	        	breakdownCombo.getItems().clear();
       	        	breakdownCombo.getItems().addAll(listBreakdown);
       			}
       			combSellerName = GT.getTable(mf1.selfLine("PrimaryController-SELLERS: "), 4,itemname);
       			if (combSellerName!=null) { 
       	        	ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
       	        	sellerCombo.getItems().clear();
       	        	sellerCombo.getItems().addAll(listSeller);
       			}
       		}
       	}
       	itemCombo.setOnAction(new EventItemComboBox());  
      }
       	
    	// The first lists use the current itemcode, "00" after a reset.
    	combBreakdownName = GT.getTable(mf1.selfLine("PrimaryController-BREAKDOWN: "), 1,itemcode);
        ObservableList<String> listBreakdown = null;
    	if (combBreakdownName!=null) { 
        	listBreakdown = FXCollections.observableArrayList(combBreakdownName);
        	breakdownCombo.getItems().clear();
        	breakdownCombo.getItems().addAll(listBreakdown);
       	 class EventBreakdownComboBox implements EventHandler<ActionEvent> {
           @Override
            public void handle(ActionEvent event) {
                String breakdownname = (String)breakdownCombo.getValue();
       			breakdowncode = XBD.xchgBreakdown(itemcode,breakdownname);
       			breakdownCode.setText(breakdowncode);
       		}
        }
       	breakdownCombo.setOnAction(new EventBreakdownComboBox());
    }
        	
    	combSellerName = GT.getTable(mf1.selfLine("PrimaryController-SELLERS: "), 4,itemcode);
        if (combSellerName!=null) { 
        	ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
        	sellerCombo.getItems().clear();
        	sellerCombo.getItems().addAll(listSeller);
       	 class EventSellerComboBox implements EventHandler<ActionEvent> {
            @Override
            public void handle(ActionEvent event) {
                String sellername = (String)sellerCombo.getValue();
       			sellercode = XS.xchgSeller(itemcode,sellername);
       			sellerCode.setText(sellercode);
       		}
       	}
       	sellerCombo.setOnAction(new EventSellerComboBox());
        }
    }

 /**
  * Loads the payment-table entries and lists the non-empty names after an all-banks entry in the
  * current language. Picking a bank converts its name to an account code under "03", falls back to
  * "0300", and reloads the month.
  */
 public  void  bankCombSetter () {
       int numBank = 0;
       numBank = NDBU.getTablePays03(PBank.dbServer,tablepays03X,
               			 				paytindex,paytname,paytengme,paytcname,
               									  payinitial,payitems);
       
		banklistsJ[0]="全銀行対象";	
		banklistsE[0]="All banks";	
		banklistsC[0]="对于所有银行";	
		
		int k = 1;
        // Empty names are skipped without leaving gaps, e.g. names A, "", B fill slots 1 and 2.
        for (int i=1;i<numBank+1;i++)   
        {
        	if ( (paytname[i-1]!=null )&&(!paytname[i-1].equals("")) ) {
        		banklistsJ[k] = paytname[i-1];
        		banklistsE[k] = paytengme[i-1];
        		banklistsC[k] = paytcname[i-1];
        		k++;
        	}
        }            	
       ObservableList<String> bankJItems = FXCollections.observableArrayList(banklistsJ);
       ObservableList<String> bankEItems = FXCollections.observableArrayList(banklistsE);
       ObservableList<String> bankCItems = FXCollections.observableArrayList(banklistsC);
       bankComb.getItems().clear();
       if (PBank.genre==0) bankComb.getItems().addAll(bankJItems); 
  	   else if (PBank.genre==1) bankComb.getItems().addAll(bankEItems); 
  	   else if (PBank.genre==2) bankComb.getItems().addAll(bankCItems); 
  	   
  	   class EventbankComb implements EventHandler<ActionEvent> {
           @Override
           public void handle(ActionEvent event) {
               glovalBankName = (String)bankComb.getValue();
       			glovalBankCode = XA.xchgAccount("03",glovalBankName);
       			if (glovalBankCode==null) glovalBankCode = "0300";
       			if (glovalBankCode.equals("????")) glovalBankCode = "0300";
       			String stryear = strthisMonth.substring(0,4);
       			String strmonth = strthisMonth.substring(4,6);
       			gimonth = Integer.parseInt(strmonth);
       			giyear  = Integer.parseInt(stryear);
       			reDspTableView(mf1.selfLine("PrimaryController: "),giyear,gimonth);
           	}
      	}
  	   
  	   // setOnAction replaces the earlier handler, so repeated calls do not stack handlers.
  	   bankComb.setOnAction(new EventbankComb());
    }

    /**
     * Printing needs the cash or bank book; in security-display mode the print scene is refused
     * with a warning.
     */
    public void printBtnClicked(MouseEvent event) {
       if (!cashRadio.isSelected()&&!bankRadio.isSelected()) {
	   		   guideMes.appendText(str_printWarn[PBank.genre]+"\n");
	           Toolkit.getDefaultToolkit().beep();
	   }
	   else {
   	       guideMes.appendText(str_printGud[PBank.genre]+"\n"); 
   	       guideMes.appendText(mbank.mesDefaultPrint[PBank.genre]+"\n");
	       if (!PBank.securityDisplay) { 
	    	   new ScenePrinter(MyApp.mystage);
	       }
	       else {
	   	       snd.playWav("/media/chord.wav");
	   	       instance.guideMes.appendText(mbank.mesCannotDisplay[PBank.genre]+"\n"); 
	       }
	   }
    }
    
    public void XmlCheckBoxClicked(MouseEvent event) {
    	XmlCheckBoxClickedBody();
    }
    /**
     * Ticking the all-records box unticks the credit filter; in the raw book it hides paging and
     * shows the all-data banner. The month is then reloaded.
     */
    public void XmlCheckBoxClickedBody() {
       if (XmlCheckBox.isSelected()) {
    	 creditFilterLbl.setSelected(false);
    	 if (rawRadio.isSelected()) { 
    		 atoBtn.setVisible(false);
    		 sakiBtn.setVisible(false);	
    		 pageLbl.setVisible(false);		
    		 creditMap.setVisible(true);
    		 creditMap.setText(this.str_XmlAllCheckBox[PBank.genre]);
    	 }
    	 else {
    		 atoBtn.setVisible(true);
    		 sakiBtn.setVisible(true);	
    		 pageLbl.setVisible(true);		
    		 creditMap.setVisible(false);
    		 creditMap.setText(this.str_creditMap[PBank.genre]); 
    	 }
       } else {
   		 atoBtn.setVisible(true);
		 sakiBtn.setVisible(true);	
		 pageLbl.setVisible(true);		
		 creditMap.setVisible(false);
       }
		String stryear = strthisMonth.substring(0,4);
		String strmonth = strthisMonth.substring(4,6);
		gimonth = Integer.parseInt(strmonth);
		giyear  = Integer.parseInt(stryear);
		reDspTableView(mf1.selfLine("PrimaryController: "),giyear,gimonth);
    }

	
	/**
	 * Toggles the credit-only filter: unticks XmlCheckBox, hides paging in the raw book and sets
	 * the balance column for each book. After the reload, an empty result prints the no-credit
	 * notice.
	 */
	public void creditFilterLblClicked(MouseEvent event) {
		String stryear;
		String strmonth;
		
		if (PrimaryController.this.creditFilterLbl.isSelected()) {
			XmlCheckBox.setSelected(false);

			if(PrimaryController.this.rawRadio.isSelected()) {
				PrimaryController.this.balancefCol.setPrefWidth(0);  //生項目残高
				PrimaryController.this.atoBtn.setVisible(false);
				PrimaryController.this.sakiBtn.setVisible(false);
				pageLbl.setVisible(false);
			
				creditMap.setVisible(true);
				creditMap.setText(str_creditMap[PBank.genre]);
			}else{
				if (PrimaryController.this.cashRadio.isSelected()) {
					PrimaryController.this.balancefCol.setPrefWidth(75);  //現金残高
				}else if (PrimaryController.this.bankRadio.isSelected()) {
					// Using the filter in the bank book also forces kind 2.
					kind=2;
					PrimaryController.this.balancefCol.setPrefWidth(0);  //銀行残高
				}
				PrimaryController.this.atoBtn.setVisible(true);
				PrimaryController.this.sakiBtn.setVisible(true);
				pageLbl.setVisible(true);
				creditMap.setVisible(false);
			}
		}else {
			if (PrimaryController.this.cashRadio.isSelected()) {
				PrimaryController.this.balancefCol.setPrefWidth(75);  //現金残高
			}else if (PrimaryController.this.bankRadio.isSelected()) {
				kind=2;
				PrimaryController.this.balancefCol.setPrefWidth(0);  // 銀行残高
			 } else if (rawRadio.isSelected()) {
				PrimaryController.this.balancefCol.setPrefWidth(75);  // 生残高
			 }
			PrimaryController.this.atoBtn.setVisible(true);
			PrimaryController.this.sakiBtn.setVisible(true);
			pageLbl.setVisible(true);
			creditMap.setVisible(false);
		}//if (creditFilterLbl.isSelected())

		stryear=PrimaryController.this.strthisMonth.substring(0, 4);
		strmonth=PrimaryController.this.strthisMonth.substring(4, 6);
		PrimaryController.this.selStored.setText("");
		gimonth=Integer.parseInt(strmonth);
		giyear=Integer.parseInt(stryear);
		PrimaryController.this.reDspTableView(PrimaryController.mf1.selfLine("PrimaryController: "),
				PrimaryController.giyear, PrimaryController.gimonth);

		if (datasets.size() < 1) {
			guideMes.appendText(mbank.mesNoCreditDate[PBank.genre]+"\n");

			PrimaryController.snd.playWav("/media/chord.wav");
		    System.out.println(Msgf1.print(alivef,String.format(PrimaryController.mf1.selfLine("L") + ": chord.wav => %s",mbank.mesNoCreditDate[PBank.genre])));

			
		}//if (datasets.size() < 1)

	} //public void creditFilterLblClicked(MouseEvent event)

	private void returnLblClicked(MouseEvent event) {
		returnLblC();
	} //private void returnLblClicked(MouseEvent event)

	/**
	 * Leaves deleted-record mode: the two labels move back to y=470 and hide, guideIndex returns,
	 * and the month is reloaded.
	 */
	public void returnLblC() {
		deletedRecordLbl.setLayoutY(470);
		returnLbl.setLayoutY(470);
		deletedRecordLbl.setVisible(false);
		returnLbl.setVisible(false);
		PBank.is_deletedRecordOp=false;
		guideIndex.setVisible(true);

		String stryear=strthisMonth.substring(0, 4);
		String strmonth=strthisMonth.substring(4, 6);
		selStored.setText("");
		gimonth=Integer.parseInt(strmonth);
		giyear=Integer.parseInt(stryear);
		reDspTableView(PrimaryController.mf1.selfLine("PrimaryController: "), PrimaryController.giyear, PrimaryController.gimonth);
	} //public void returnLblC()

	/**
	 * Swaps the selected row with the one above through dateXchangeUpdate and keeps the selection
	 * on the moved row.
	 */
	private void upBtnClicked(MouseEvent event) {
				String  Stored0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " "); //シリアル番号
				String  mdate0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getDatef().replace("/", "").replace("%20", " ");  //選択行の日付
				// The row above is read at index rows-1; setUpDownArrow shows this button only
				// when that row exists and has the same day.
				int rows=tableView.getSelectionModel().getSelectedIndex();
		
				String  StoredTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows-1)).getStoredf().replace("%20", " ");  //1つ上行のシリアル番号
				String  mdateTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows-1)).getDatef().replace("/", "").replace("%20", " "); //1つ上の日付
		
				dateXchangeUpdate(PBank.dbServer, Stored0, mdate0, StoredTo,mdateTo);
				 rows--;
				 tableView.getSelectionModel().select(rows);
				 setUpDownArrow();
		
	 	 } //private void upBtnClicked(MouseEvent event)
	
	
	/**
	 * Mirror of upBtnClicked for the row below.
	 */
	private void downBtnClicked(MouseEvent event) {
		String  Stored0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " "); //シリアル番号
		String  mdate0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getDatef().replace("/", "").replace("%20", " ");  //選択行の日付
		int rows=tableView.getSelectionModel().getSelectedIndex();
		
		String  StoredTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows+1)).getStoredf().replace("%20", " ");  //1つ下行のシリアル番号
		String  mdateTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows+1)).getDatef().replace("/", "").replace("%20", " "); //1つ下の日付
		
		dateXchangeUpdate(PBank.dbServer, Stored0, mdate0, StoredTo,mdateTo);
		 rows++;
		 tableView.getSelectionModel().select(rows);
		 setUpDownArrow();
	
	 	 } //private void downBtnClicked(MouseEvent event)

/**
 * Shows only arrows that keep the selected row within its day, comparing the first ten characters
 * of its date with the rows above and below. Both neighbours on the same day show both arrows, one
 * shows one arrow, none sounds a warning; edge rows show only the inward arrow.
 */
private void setUpDownArrow() {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		int rows=tableView.getSelectionModel().getSelectedIndex();
		
		String  mdate1=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getDatef();  //選択行の日付
		String  mdate0=null;
		if(rows-1 >=0)
		mdate0=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows-1)).getDatef();  //1つ上の日付
		String  mdate2=null;
		if(rows+1 <=tableView.getItems().size()-1)
		mdate2=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows+1)).getDatef();  //1つ下の日付

		if (mdate1 != null && mdate2 != null && mdate1.substring(0, 10).equals(mdate2.substring(0, 10))) {//選択行と1つ下の行の日付確認
			if (mdate0 != null && mdate1 != null && mdate0.substring(0, 10).equals(mdate1.substring(0, 10))) {
				if (rows == 0) {
					downBtn.setVisible(true);
				} else if (rows >= tableView.getItems().size()-1) {
					upBtn.setVisible(true);
				} else {
					upBtn.setVisible(true);
					downBtn.setVisible(true);
				} //if (rows == 0){
			} else {
				downBtn.setVisible(true);
				guideMes.appendText(mbank.mesDateChanged[PBank.genre]+"\n");
			}//if (mdate0 !=  then
		} else {
			guideMes.appendText(mbank.mesDateChanged[PBank.genre]+"\n");
			if(mdate0  != null &&  mdate1 != null  
					&& mdate0.substring(0, 10).equals(mdate1.substring(0, 10)) ) {
				upBtn.setVisible(true);
			}else {
				PrimaryController.snd.playWav("/media/chord.wav");
			    System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> "+mbank.mesDateChanged[PBank.genre])));
			}
		}//if (mdate1 != null && mdate2 !=  then
		// The selection is restored and the table tinted yellow as a cue that rows can move.
		tableView.getSelectionModel().select(rows);
		tableView.getSelectionModel().getTableView().setStyle("-fx-background-color:yellow;");
		return;

	} //private void setUpDownArrow() {

	/**
	 * Exchanges the dates of two rows in three writes: Stored0 first gets its own date with '.'
	 * turned into '-', then StoredTo gets Stored0's old date, then Stored0 gets StoredTo's date.
	 * The table is then renumbered by date, balances are recalculated on a thread and the month is
	 * shown again.
	 */
	private void dateXchangeUpdate(String dbServer,String Stored0, String mdate, String StoredTo, String mdateTo) {
		dateSetOneRecord(dbServer,upitems,Stored0,mdate.replace(".", "-"));
		MD.mydailyUpdateOneRecord(PBank.dbServer,NewDBUtils.userTablename,Stored0,upitems);
		dateSetOneRecord(dbServer, upitems,StoredTo,mdate);
		MD.mydailyUpdateOneRecord(PBank.dbServer,NewDBUtils.userTablename,StoredTo,upitems);
		dateSetOneRecord(dbServer, upitems,Stored0,mdateTo);
		MD.mydailyUpdateOneRecord(PBank.dbServer,NewDBUtils.userTablename,Stored0,upitems);
		rbd.renumbetByDate(PrimaryController.mf1.selfLine("PrimaryController: "),PBank.dbServer);

		// This count goes to rowCounts2.
		irowCounts=NDBU.getStorednumber2(PBank.dbServer,NewDBUtils.userDatabasename,NewDBUtils.userTablename);
	    rowCounts2.setText(String.valueOf(irowCounts));
		// Balances are recalculated on a thread; onDailyCalculateDone redraws the month again when
		// it ends.
		opmyDailyCalculateTask();

		
		String stryear=strthisMonth.substring(0, 4);
		String strmonth=strthisMonth.substring(4, 6);
		gimonth=Integer.parseInt(strmonth);
		giyear=Integer.parseInt(stryear);
		reDspTableView(PrimaryController.mf1.selfLine("PrimaryController: "), PrimaryController.giyear, PrimaryController.gimonth);
	}//private void dateXchangeUpdate(String dbServer,String Stored0, String mdate, String StoredTo, String mdateTo) {

	/**
	 * Reads one record into the shared upitems array and overwrites only its date, ready for
	 * mydailyUpdateOneRecord.
	 */
	private void dateSetOneRecord(String dbServer, String[] upitems,final String mserid, final String mdate) {
           MD.mydailyRead(dbServer,NewDBUtils.userTablename,
				  mserid,upitems);  //後続で参照渡しにしている
           upitems[pbank.DATEF]=mdate;  //引数の日付をセット;
	} //private void dateSetOneRecord(String dbServer, String[] upitems, String mserid, String mdate) {

	 /**
	  * Left click: a plain click picks the row and shows the move arrows on the date column, Shift
	  * sums the payments of the selected rows, Alt opens a link in the remarks, and a double-click
	  * opens the image or the remark view. Right click opens the restore/delete/edit menu in
	  * deleted-record mode, otherwise the data-entry scene for the row.
	  */
	 private void tableViewClicked(MouseEvent event) {
			 rs1pos=tableView.getSelectionModel().getSelectedIndex();
			 subTotalLbl.setVisible(false);
			 guideIndex.setVisible(true);

				// With inhibitflag the table height follows its row count: rows * 23 px + 30.
				if(PBank.inhibitflag) { //閉塞器
					tableView.setFixedCellSize(23);
					tableView.prefHeightProperty().bind(Bindings.size(tableView.getItems()).multiply(tableView.getFixedCellSize()).add(30));
				}
		  
		  
			// Left-click actions need rows loaded.
			if(datasets != null && datasets.size() > 0 && event.getButton().equals(MouseButton.PRIMARY)) { //データ件数あり・左マウスイベント
				if(!tableView.getSelectionModel().getSelectedItems().isEmpty()){
				 wStored=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");
				 selStored.setText(wStored);

				 if(event.getClickCount()==1 ) { //シングルクリック
					 if(event.isShiftDown()) {  //### shift ###
					     if(rs1pos >-1) {

							ObservableList<Contents> selected=PrimaryController.this.tableView.getSelectionModel().getSelectedItems();
							long partPayment=0,workPayment=0;
							String workpay = null;
							String accountcode=null;
							int linecnt=0;

							
							// Only rows whose account code starts with "03" in the bank book or
							// "01" in the cash book are summed, and amounts marked '*' are parsed
							// but not added. E.g. cash rows "1,200", "*300", "500" give 1,700 with
							// 3 lines; rows without an account code still count in linecnt.
							for (Contents item:selected ) {
							 accountcode=(XA.xchgAccount(XP.xchgPayby(item.getByf().replace(" ", "")),item.getAccountf().replace("　", "").replace(" ", "")));
							linecnt=linecnt+1;

							if(accountcode==null) { continue; }
							if (bankRadio.isSelected()&& accountcode!=null && (accountcode.substring(0, 2)).equals("03")
							  || (cashRadio.isSelected() && accountcode!=null && (accountcode.substring(0, 2)).equals("01"))
									 ) {
								workpay=item.getPaymentf();
								workpay=workpay.replace(",", "").replace(" ", "");
								if(workpay.indexOf("*")>-1) {
									workPayment=Long.parseLong(workpay.replace("*", ""))  ;
								}else {
									workPayment=Long.parseLong(workpay);
									partPayment=partPayment+workPayment;
								}
							} else if (rawRadio.isSelected()){
								guideMes.appendText(mbank.mesOutofRangeErr[PBank.genre]+"\n");
							}
					     	} //for (Contents item:selected ) {
							AppearGuideArea();
							
					     	// Shown as the grouped total with the line count, e.g. "1,700 (3) ".
					     	subTotalLbl.setText(String.format("%,d (%d) " , partPayment,linecnt));
					     	subTotalLbl.setVisible(true);
					     	guideIndex.setVisible(false);
					     }
					     
					 }else if(event.isAltDown()) {  //### Alt ###
					     if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
								wStored=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getRemarkf();
								//備考中の'https:で始まるURLを取り出して開く
								String website=null;
								// The link runs from just after the opening quote of 'https: up to
								// the next quote in the remark.
								int idx0=(wStored.indexOf("'https:"));  
								int idx1=0;
									if(idx0>-1){
									website=(wStored.substring((idx0+1)));
									idx1 = website.indexOf("'");
									website=website.substring(0, idx1);
									webhome.transLogin(website);
									}

					     }
					}else {//シングルクリック
						 if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {

						upBtn.setVisible(false);
						downBtn.setVisible(false);
						PrimaryController.wStored=
				    	 ((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");
						// Column 4 of the first selected cell gets the move arrows.
						int Colpos=((TablePosition)tableView.getSelectionModel().getSelectedCells().get(0)).getColumn();
						if (Colpos==4) {
							setUpDownArrow();
						}else{
							upBtn.setVisible(false);
							downBtn.setVisible(false);
						} //if (Colpos==4) {
						
						 } //if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
					 } //if(event.isShiftDown()) {

				 } else if(event.getClickCount()==2) { //ダブルクリック
					 if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
					  wStored=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");

				 int Colpos=((TablePosition)tableView.getSelectionModel().getSelectedCells().get(0)).getColumn();

				 String filename=((Contents)PrimaryController.this.tableView.getSelectionModel().getSelectedItems().get(0)).getNamef().replace("%20", " ");;  //ファイル名
				 // Column 5 with a file name opens the image view; column 15 opens the remark
				 // view.
				 if(Colpos==5 && !filename.equals(""))//画像
                 {
				   	 guideMes.appendText(str_imView[PBank.genre]+"\n");
				   
                     new SceneImageReg(MyApp.mystage);

				 }else if(Colpos==15)  //備考フィールド拡張
				 {
					 guideMes.appendText(str_remarkexpand[PBank.genre]+"\n"); //備考の表示
					 glovalString = ((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getRemarkf();
					 editflag=false;//入力変更確認フラグ
					 new SceneRemarkDisp(MyApp.mystage);
			
					 }//if(Colpos==5 && !filename.equals(""))	 //画像
				 } //if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
				
				 } //if(event.getClickCount()==1 ) {

				 } //if(!tableView.getSelectionModel().getSelectedItems().isEmpty())	

				 
					} else if (event.getButton().equals(MouseButton.SECONDARY)) {//右マウスイベント
						if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
							rs1pos=tableView.getSelectionModel().getSelectedIndex();
	
							// Deleted-record mode offers restore, delete and edit; otherwise the
							// right-click goes straight to editing the row.
							if (PBank.is_deletedRecordOp) { //削除レコードの解除、レコード削除 モード判定
			 					SelectCalculateContext.getItems().clear(); //削除・復元のメニュー
			 					SelectCalculateContext.setStyle(
			 						    "-fx-padding: 5;"
			 						        + "-fx-border-style: solid inside;"
			 						        + "-fx-border-width: 2;"
			 						        + "-fx-border-insets: 5;"
			 						        + "-fx-border-radius: 5;"
			 						        + "-fx-border-color: lightblue;");
			
			 						MenuItem[] selectDeletedItem=new MenuItem[4];
			 						selectDeletedItem[0]=new MenuItem(SelectTitle[PBank.genre]);
			 						selectDeletedItem[0].setStyle("-fx-text-fill: #000000;");
			 						// alivef is true, so the title item is disabled.
			 						selectDeletedItem[0].setDisable(alivef); // 点灯できない
			
			 						selectDeletedItem[1]=new MenuItem(SelectTitleC01[PBank.genre]);
			 						selectDeletedItem[1].setStyle("-fx-text-fill: #000000;");
			
			 						selectDeletedItem[2]=new MenuItem(SelectTitleC02[PBank.genre]);
			 						selectDeletedItem[2].setStyle("-fx-text-fill: #000000;");
			 						
			 						selectDeletedItem[3]=new MenuItem(SelectTitleC03[PBank.genre]);
			 						selectDeletedItem[3].setStyle("-fx-text-fill: #000000;");
			 						
			 					SelectCalculateContext.getItems().add(0,selectDeletedItem[0]);
			 					SelectCalculateContext.getItems().add(1,selectDeletedItem[1]);
			 					SelectCalculateContext.getItems().add(2,selectDeletedItem[2]);
			 					SelectCalculateContext.getItems().add(3,selectDeletedItem[3]);

			 					SelectCalculateContext.show(PrimaryController.this.tableView, event.getScreenX(), event.getScreenY());
			 					
							 guideIndex.setVisible(false);
							
							 // Handlers are attached after show(); each reads the current
							 // selection when chosen.
							 selectDeletedItem[1].setOnAction((e)->onRemoveDeleteFlagSelected(selectDeletedItem, e));  // 削除フラグの解除
					
							 selectDeletedItem[2].setOnAction((e)->onDeleteRecordSelected(selectDeletedItem, e));  // 削除確定
			         
							 selectDeletedItem[3].setOnAction((e)->onTableRowSelected(event, e));  // 編集
									    							
					}else {
								 
						rs1pos=tableView.getSelectionModel().getSelectedIndex();
						 if(rs1pos>-1)  //選択行
						 {
 
						 PrimaryController.wmserid
						 =((Contents)PrimaryController.this.tableView.getSelectionModel().getSelectedItems().get(0)).getSeridf().replace("%20", " ");

						 }else{
						 PrimaryController.wmserid="-1";
						
						 }

						 if(rs1pos>-1)  //選択行
						 {
 
						 PrimaryController.wStored
						 =((Contents)PrimaryController.this.tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");

						 }else{
						 PrimaryController.wStored="-1";
						 }
						 directkeeper(event,rs1pos,PrimaryController.wStored);
					}//右マウス　if (PBank.is_deletedRecordOp) {
				    } //if (!tableView.getSelectionModel().getSelectedItems().isEmpty())
			}//if(datasets != null && datasets.size() > 0 && event.getButton().equals(MouseButton.PRIMARY)) {
			return;
	 }//private void tableViewClicked(MouseEvent event) {
	
	/**
	 * Left click opens the data-entry scene for a new row; the -1 values tell directkeeper to fill
	 * blanks.
	 */
	private void insertBtnClicked(MouseEvent event) {
			
			if(event.getButton().equals(MouseButton.PRIMARY)) { //左マウスイベント
				 // 画面でカレント行の挿入
				 PrimaryController.wmserid="-1";
				 PrimaryController.rs1pos=-1;
				 PrimaryController.wStored="-1";
				 directkeeper(event,rs1pos,PrimaryController.wStored);
			 
			}// if(event.getButton().equals(MouseButton.PRIMARY)) {
	} // EVENT


    /**
     * Prepares upitems for the data-entry scene from the selected row, or with blanks and the
     * current time when rs1pos is -1, and removes the old-data note from the title. strthisMonth
     * is saved before the scene is built and put back after its constructor returns.
     */
    private void directkeeper(MouseEvent event, int rs1pos, String Storedf) {
        geRow = String.valueOf(rs1pos);
        
        wmesOld = "";
        String fakeServer = PBank.defaultServer;
        if (PBank.is_ServerDSP) {
            MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "  ;  " + fakeServer + " / " + wmesOld));
        }
        else {
            MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "") + wmesOld);
        }

        if (rs1pos > -1) { // row選択時
            upitems[pbank.STOREDF]   = tableView.getSelectionModel().getSelectedItem().getStoredf();
            upitems[pbank.SERIDF]   = tableView.getSelectionModel().getSelectedItem().getSeridf();
            upitems[pbank.CONFIRMF]     = tableView.getSelectionModel().getSelectedItem().getConfirmf();
            upitems[pbank.DATEF]        = tableView.getSelectionModel().getSelectedItem().getDatef();
            upitems[pbank.IMAGEF]       = ""; //未設定が基本
            imagef                     = tableView.getSelectionModel().getSelectedItem().getImagef();

            upitems[pbank.ITEMF]        = tableView.getSelectionModel().getSelectedItem().getItemf();
            upitems[pbank.BREAKDOWNF]   = tableView.getSelectionModel().getSelectedItem().getBreakdownf();
            upitems[pbank.NAMEF]        = tableView.getSelectionModel().getSelectedItem().getNamef();

            upitems[pbank.PAYMENTF]     = tableView.getSelectionModel().getSelectedItem().getPaymentf();
            upitems[pbank.BYF]          = tableView.getSelectionModel().getSelectedItem().getByf();

            upitems[pbank.ACCOUNTF]     = tableView.getSelectionModel().getSelectedItem().getAccountf();
            upitems[pbank.NUMBERF]      = tableView.getSelectionModel().getSelectedItem().getNumberf();
            upitems[pbank.SELLERF]      = tableView.getSelectionModel().getSelectedItem().getSellerf();
            upitems[pbank.REMARKF]      = tableView.getSelectionModel().getSelectedItem().getRemarkf();
            upitems[pbank.DEPOSITF]     = tableView.getSelectionModel().getSelectedItem().getDepositf();
            upitems[pbank.BALANCEF]     = tableView.getSelectionModel().getSelectedItem().getBalancef();
            upitems[pbank.ACCOUNTBALANCEF] = tableView.getSelectionModel().getSelectedItem().getAccountbalancef();
            upitems[pbank.ORDERINGF]    = tableView.getSelectionModel().getSelectedItem().getOrderingf();
            upitems[pbank.CREDITBALANCEF] = tableView.getSelectionModel().getSelectedItem().getCreditbalancef();
            upitems[pbank.CHILDIDF]     = tableView.getSelectionModel().getSelectedItem().getChildidf();
        }
        else { // 未選択時
            upitems[pbank.STOREDF]     = "0";
            upitems[pbank.SERIDF]        = "";
            upitems[pbank.CONFIRMF]      = "";
            // A new row gets its date and time from MYDT.
            upitems[pbank.DATEF]         = MYDT.datetimeP(); // 新規datetimeは自動付与
            upitems[pbank.IMAGEF]        = "";
            imagef                     = null;

            upitems[pbank.ITEMF]         = "";
            upitems[pbank.BREAKDOWNF]    = "";
            upitems[pbank.NAMEF]         = "";

            upitems[pbank.PAYMENTF]      = "";
            upitems[pbank.BYF]           = "";

            upitems[pbank.ACCOUNTF]      = "";
            upitems[pbank.NUMBERF]       = "";
            upitems[pbank.SELLERF]       = "";
            upitems[pbank.REMARKF]       = "";
            upitems[pbank.DEPOSITF]      = "";
            upitems[pbank.BALANCEF]      = "";
            upitems[pbank.ACCOUNTBALANCEF]= "";
            upitems[pbank.ORDERINGF]    = "";
            upitems[pbank.CREDITBALANCEF] = "";
            PBank.chkBox11Selected          = false;
        }

        // Any month change made while the scene constructor runs is undone on return.
        strthisMonthSav = strthisMonth;
        new SceneCashInput(MyApp.mystage);
        strthisMonth = strthisMonthSav;
        strthisMonthSav = null;
        thisMonth.setText(strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6) + "/");
    }//EVENT

    //[back...button-back...「＜」Button]
    private void backBtnClicked(MouseEvent event) {
        //＜＜＜contents改ページ＞＞＞
        if (Integer.parseInt(pageLbl.getText()) > 1) {
            pageLbl.setStyle("-fx-background-color: #F3BA82;");
        }
        else {
            pageLbl.setStyle("-fx-background-color: #98fc98;");
        }
        // Goes one month back, with January wrapping to December of the year before. For cash
        // (kind 1) it tries MD page data, then the month itself, and when that is empty returns to
        // the month it came from; other kinds go straight to reDspTableView.
        String stryear,strmonth;
        //カレンダー表示を-1ヶ月
        stryear =strthisMonth.substring(0,4);//年
        strmonth=strthisMonth.substring(4,6);//月
        selStored.setText("");
        gimonth=Integer.parseInt(strmonth);
        giyear=Integer.parseInt(stryear);
        if (gimonth > 1) {
            gimonth--;
        }
        else{
            gimonth=12;
            giyear--;
        }
        strthisMonth  = String.format("%04d" , giyear) + String.format("%02d" , gimonth);

        if (kind == 1) {
            PBank.lastpage=-1;
            pageLbl.setText("-1");
            //前月データがあるか?
            if (datasets != null) {
                datasets.clear();
                //Dbに前月Dataあるなら使う。なければ.db読み込む。
                datasets = MD.dspPagedata(mf1.selfLine("backBtnClicked: "), datasets, strthisMonth, kind, PBank.lastpage);
                // A null from MD means no page data, so the month is read directly.
                if (datasets == null) {
                    snd.playWav("/media/chord.wav");
                    System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> ")));
                    // データ読み込み
                    datasets = FXCollections.observableArrayList();
                    NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets,strthisMonth, kind); //<<<<当該月Data読み込み
                    if (datasets != null && datasets.size()>0) {
                        // <<<当該月Dataはあった>>>
                        tableView.setItems(datasets);
                        irowCounts2 = tableView.getItems().size();
                        rowCounts2.setText(String.valueOf(irowCounts2));
                        gimonth = Integer.parseInt(strthisMonth.substring(4,6));
                        giyear  = Integer.parseInt(strthisMonth.substring(0,4));
                        reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
                    }
                    else {// <<<当該月Dataナシ>>>Cronを「」にする
                        if (datasets.size() == 0) {
                            thisMonthCron.setText("");
                        }
                        guideMes.appendText(String.format(" %4d", giyear) + "/" + String.format("%02d ", gimonth) + mbank.mesDataNotExist[PBank.genre] + "\n");// ＜＜手引き＞＞
                        System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L") +": chord.wav => %s",mbank.mesDataNotExist[PBank.genre] + "\n")));
                        // 元の月に戻す
                        int restoreYear = (gimonth < 12) ? giyear : giyear + 1;
                        int restoreMonth = (gimonth < 12) ? gimonth + 1 : 1;
                        strthisMonth  = String.format("%04d",restoreYear) + String.format("%02d", restoreMonth);
                        thisMonth.setText(String.format("%4d", restoreYear) + "/" + String.format("%02d", restoreMonth) + "/");
                        if (tableView.getItems().size() > 0) {
                            String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ") ; // getTopRow()
                            thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
                            thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));	// Cronは[dd]だけで済む
                        } 
                        // データ読み込み
                        datasets = FXCollections.observableArrayList();
                        NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets,strthisMonth, kind); //<<<<現在月Data読み込み
                        if (datasets != null && datasets.size()>0) {
                            tableView.setItems(datasets); //現在月Data読み込み
                            irowCounts2 = tableView.getItems().size();
                            rowCounts2.setText(String.valueOf(irowCounts2));
                        }
                        else {
                            if (datasets.size()== 0) {
                                thisMonthCron.setText("");
                            }
                            snd.playWav("/media/chord.wav");
                            System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> no data!")));
                        }
                    }
                }
                else {
                    // MD had page data for the earlier month.
                    if (datasets.size() > 0) {
                        tableView.setItems(datasets); //直近のDbに前月Dataあった
                        String mdateTo = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ") ; // getTopRow()
                        thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6) + "/");
                        thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6, 8));	// Cronは[dd]だけで済む
                        irowCounts2 = tableView.getItems().size();
                        rowCounts2.setText(String.valueOf(irowCounts2));
                    } 
                    else {
                        thisMonthCron.setText("");
                    }
                } 
            } 
            // "-1" was set before loading a fresh month; the label then shows page 1.
            if (Integer.parseInt(pageLbl.getText()) == -1){
                pageLbl.setText(String.valueOf(1));   //-1ページ→１ページ
            }
        } 
        else {
            // The bank and raw books step back without the cash fallbacks.
            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
            if (datasets.size()== 0) {
                thisMonthCron.setText("");
            }
        }

        if (Integer.parseInt(pageLbl.getText()) > 1) {
            pageLbl.setStyle("-fx-background-color: #F3BA82;");
        }
        else{
            pageLbl.setStyle("-fx-background-color: #98fc98;");
        }
        // -フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
        BolbStoreAre();
    }//EVENT

    //[front...button-front...「＞」Button]
    private void frontBtnClickedStart(MouseEvent event) {
        frontBtnClickedStartBody();
    }//EVENT

    /**
     * Moves one month forward, December wrapping to January, resets to page 1 and reloads through
     * reDspTableView.
     */
    private void frontBtnClickedStartBody() {
        //カレンダー表示を＋１ヶ月
        String stryear,strmonth;
        stryear =strthisMonth.substring(0,4);
        strmonth=strthisMonth.substring(4,6);
        selStored.setText("");
        gimonth=Integer.parseInt(strmonth);
        giyear=Integer.parseInt(stryear);
        if (gimonth < 12) {
            gimonth++;
        } 
        else{
            gimonth=1;
            giyear++;
        }
        thisMonth.setText(String.format("%04d",giyear) + "/" + String.format("%02d",gimonth) + "/");

        // The top row's date, when present, sets the month label; an empty table clears the day
        // label.
        if (tableView.getItems().size()> 0) { //表示してるDbの一番上を使う
            String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ") ; // getTopRow()
            thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));	// Cronは[dd]だけで済む
        } 
        else {
            thisMonthCron.setText("");
        }
        pageLbl.setText("1");
        reDspTableView(mf1.selfLine("frontBtnClickedStart: "), giyear, gimonth);
        // -フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
        BolbStoreAre();
    }

    // -- 該当月のdata[...button-front...「＞」Button]
    // 表示してるDbの一番上のdateを参照する
    private void frontBtnClicked(MouseEvent event) {

        // 「＞」は１ヶ月先送り
        String stryear,strmonth;
        //カレンダー表示を＋１ヶ月
        stryear =strthisMonth.substring(0,4);
        // Forward one month. In the cash book the month may not pass PBank.yearnow + monthnow: a
        // later month snaps back to the current one and returns. Other books, for licensed or
        // trial users, look back up to 12 months from the new month for one with rows and fall
        // back to frontBtnClickedStart when none has any.
        strmonth=strthisMonth.substring(4,6);
        selStored.setText("");
        giyear=Integer.parseInt(stryear);
        gimonth=Integer.parseInt(strmonth);
        if (gimonth < 12) {
            gimonth++;
        } 
        else{
            gimonth=1;
            giyear++;
        }
        // The label first shows the month before the step, then the top row's date if any.
        thisMonth.setText(strthisMonth.substring(0,4) + "/" + strthisMonth.substring(4,6) + "/");

        if (tableView.getItems().size()> 0) {
            String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
            thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));	// Cronは[dd]だけで済む
        }
        if (kind == 1) {
            strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
            // 現在月とくらべて現在月より先はNGにする
            if (Long.parseLong(PBank.yearnow + PBank.monthnow) < Long.parseLong(strthisMonth)) {	// 現在月より先には進まない
                strthisMonth  = PBank.yearnow + PBank.monthnow; // 現在月に戻す
                thisMonth.setText(PBank.yearnow + "/" + PBank.monthnow + "/");
                if (tableView.getItems().size() > 0) {
                    String mdateTo1 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
                    thisMonth.setText(mdateTo1.substring(0, 4) + "/" + mdateTo1.substring(4, 6) + "/");
                    thisMonthCron.setText(thisMonth.getText() + mdateTo1.substring(6, 8));	// Cronは[dd]だけで済む
                } else {
                    thisMonthCron.setText("");
                    snd.playWav("/media/chord.wav");
                    System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> ")));
                    //データなし
                }
                return;
            }
            //当該月にdataがあるか
            PBank.lastpage=-1;
            pageLbl.setText("1");
            if (datasets != null) {
                datasets.clear();
            }
            NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind); //<<<<当該月Data読み込み
            if (datasets != null && datasets.size() > 0) {
                // <<<当該月Dataはあった>>>
                // Page数表示
                if (Integer.parseInt(pageLbl.getText()) > 1) {
                    pageLbl.setStyle("-fx-background-color: #F3BA82;");
                }
                else{
                    pageLbl.setStyle("-fx-background-color: #98fc98;");
                }
                strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
                thisMonth.setText(String.format("%04d",giyear) + "/" + String.format("%02d",gimonth));
                tableView.setItems(datasets);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                gimonth  = Integer.parseInt(strthisMonth.substring(4,6));
                giyear   = Integer.parseInt(strthisMonth.substring(0,4));
                reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
            }
            else {// <<<当該月Dataナシ>>> Cron=""Clear
                thisMonthCron.setText("");
                snd.playWav("/media/chord.wav");
                System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> no data!")));
            }
        } 
        else {
            if (PBank.is_ourUser || PBank.is_trial) {
                // 「＞」は１ヶ月先送り
                strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
                if (daylessTft.getText() != null && !daylessTft.getText().equals("00") && !daylessTft.getText().equals("")) {
                    strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
                }
                thisMonth.setText(String.format("%04d", giyear) + "/" + String.format("%02d", gimonth) + "/");
                if (tableView.getItems().size() > 0) {
                    String mdateTo1 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
                    thisMonth.setText(mdateTo1.substring(0, 4) + "/" + mdateTo1.substring(4, 6) + "/");
                    thisMonthCron.setText(thisMonth.getText() + mdateTo1.substring(6, 8));	// Cronは[dd]だけで済む
                }
                // The login flag is cleared at each forward step in these books.
                PBank.is_login = false;
                if (PBank.restTrial > 0) {
                    if (datasets != null) {
                        datasets.clear();
                        // データが見つかるまで最大12ヶ月さかのぼる
                        int climit = 0;
                        // Looks back from the new month and stops at the first month with rows;
                        // each empty month sounds a warning.
                        while (climit < 12) {
                            NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
                            if (datasets.size() > 0) {
                                tableView.setItems(datasets);
                                irowCounts2 = tableView.getItems().size();
                                rowCounts2.setText(String.valueOf(irowCounts2));
                                break;
                            }
                            snd.playWav("/media/chord.wav");
                            System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> no data!")));
                            thisMonthCron.setText("");
                            // 12回以内で終わるのでabort無し
                            // 当該月-１する
                            if (gimonth > 1) {
                                gimonth--;
                            }
                            else {
                                gimonth=12;
                                giyear--;
                            }
                            // 再構築
                            strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
                            thisMonth.setText(String.format("%04d",giyear) + "/" + String.format("%02d",gimonth) + "/");
                            climit++;
                        }
                        if (datasets != null && datasets.size() > 0) {
                            if (datasets.size() > 0) {
                                strtoprowCounts = datasets.get(0).getStoredf();
                            } 
                            else {
                                strtoprowCounts = "0";
                            }
                            selStored1.setText(strtoprowCounts);
                            irowCounts2 = tableView.getItems().size();
                            rowCounts2.setText(String.valueOf(irowCounts2));
                            if (tableView.getItems().size() > 0) {
                                String mdateTo2 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
                                thisMonth.setText(mdateTo2.substring(0, 4) + "/" + mdateTo2.substring(4, 6) + "/");
                                thisMonthCron.setText(thisMonth.getText() + mdateTo2.substring(6, 8));	// Cronは[dd]だけで済む
                            }
                        }
                        else {	// データなし
                            // With nothing in 12 months, strthisMonth now lies 12 months back and
                            // frontBtnClickedStart moves one month forward from there.
                            frontBtnClickedStart(event);
                        }
                    }
                }
            }
        } 
        if (Integer.parseInt(pageLbl.getText()) > 1) {
            pageLbl.setStyle("-fx-background-color: #F3BA82;");
        }
        else{
            pageLbl.setStyle("-fx-background-color: #98fc98;");
        }
        // -フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
        BolbStoreAre();
    }//EVENT

    //　フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
    private void BolbStoreAre() {
        // フォルダー
        String strPath = PBank.myplace;
        // Creates PBank.myplace, then the year folder and the year/month folder for the shown
        // month, one level at a time since mkdir makes only the last level.
        Path folderPath = Paths.get(strPath);
        if (!Files.exists(folderPath)) {
            File newdir = new File(strPath);
            newdir.mkdir(); //パラメーターにはディレクトリのパスを指定
        }
        // 年/月単位のフォルダー
        strPath = PBank.myplace + "/" + strthisMonth.substring(0, 4);
        folderPath = Paths.get(strPath);
        if (!Files.exists(folderPath)) {
            File newdir = new File(strPath);
            newdir.mkdir(); //パラメーターにはディレクトリのパスを指定
        }
        strPath = PBank.myplace + "/" + strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6);
        folderPath = Paths.get(strPath);
        if (!Files.exists(folderPath)) {
            File newdir = new File(strPath);
            newdir.mkdir(); //パラメーターにはディレクトリのパスを指定
        }
    }


    /**
     * Applies PBank.genre to the title, window icon, every label, tooltip and prompt, and the
     * pane1/guideIndex layout, then reloads the month for a full user. It also resets the search
     * codes through searchBtnClicked().
     */
    public void genreChange() {
		
		String wMyTitle;
		
		String w2tt  = PBank.defaultServer;
		
		// A local server gets the smile icon, replacing the icons; otherwise the favicon is added
		// to those already set.
		if (w2tt.equals("localhost")) {
			Platform.runLater(() -> {
				MyApp.mystage.getIcons().clear();
			    Image newIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_smile)); // 新しいアイコン画像を設定
			    MyApp.mystage.getIcons().add(newIcon);
				});
		} else {
			Image  wIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_favicon));
			MyApp.mystage.getIcons().add(wIcon);	
		}
		
		wmesOld = mbank.mesOld[PBank.genre];
		 
		wMyTitle = myTitle.getMyTime(MyApp.verAll, "  ;  " + w2tt + wmesOld);

		MyApp.mystage.setTitle(wMyTitle);

		MyApp.genre = PBank.genre;
        
    	searchBtnClicked();

        // Local copies that shadow the static wi and wn.
        int wi = 0;
        if(clearCbx.isSelected()) wi = 1;
        clearCbx.setText(str_clearCbx[wi][PBank.genre]); 
        int wn = 0;
        if(notCbx.isSelected())   wn = 1;
        notCbx.setText(str_notCbx[wn][PBank.genre]);
       
        notCbx.setTooltip(new Tooltip(str_notCbx_tool[PBank.genre]));  
       
        clearCbx.setTooltip(new Tooltip(str_clearCbx_tool[PBank.genre]));      

          
		PaymasterTitle.setText(PBank.BaseTitle[PBank.genre]);
		
		rowCountsLbl.setText(mbank.str_rowCounts[PBank.genre]);
		
		rowCounts.setTooltip(new Tooltip(str_rowCounts_tool[PBank.genre]));
		rowCounts2.setTooltip(new Tooltip(str_rowCounts2_tool[PBank.genre]));
		
        icon_genre = new Image(this.getClass().getResource(Img_genre[PBank.genre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
        genreBtn.setGraphic(new ImageView(icon_genre));
		
        homeLbl.setTooltip(new Tooltip(str_homeLbl[PBank.genre]));
        exitBtn.setTooltip(new Tooltip(str_exitBtn [PBank.genre]));
        frontBtn.setTooltip(new Tooltip(str_frontBtn[PBank.genre]));
        backBtn.setTooltip(new Tooltip(str_backBtn[PBank.genre]));
        calculatorBtn.setTooltip(new Tooltip(str_calculatorBtn[PBank.genre]));
		
        cashRadio.setText(str_cashRadio[PBank.genre]);
        bankRadio.setText(str_bankChkBox[PBank.genre]);
        rawRadio.setText(str_rawRadio[PBank.genre]);
		
        cashRadio.setTooltip(new Tooltip(str_cashRadio_tool[PBank.genre]));
        bankRadio.setTooltip(new Tooltip(str_bankChkBox_tool[PBank.genre]));
        rawRadio.setTooltip(new Tooltip(str_rawRadio_tool[PBank.genre]));
		
        userId.setPromptText(str_userId[PBank.genre]);
        dbPass.setPromptText(str_dbPass[PBank.genre]);
        userId.setTooltip(new Tooltip(str_userId_tool[PBank.genre]));
        dbPass.setTooltip(new Tooltip(str_dbPass_tool[PBank.genre])); 
        insertBtn.setText(str_insertBtn[PBank.genre]);
		
        insertBtn.setTooltip(new Tooltip(str_insertBtn_tool[PBank.genre]));

    	selStored1.setTooltip(new Tooltip(str_selStored1_tool[PBank.genre]));

    	selStored.setTooltip (new Tooltip(str_selStored_tool [PBank.genre]));

    	thisMonth.setTooltip(new Tooltip(str_thisMonth_tool[PBank.genre]));
    	datePicker.setTooltip(new Tooltip(str_calendorBtn[PBank.genre]));//DatePicker
        printBtn.setTooltip(new Tooltip(str_printBtn_tool[PBank.genre]));
		
		printBtn.setText(str_printBtn[PBank.genre]);
		
        XmlCheckBox.setText(str_XmlCheckBox[PBank.genre]);//Xml CheckBox

		 
        XmlCheckBox.setTooltip(new Tooltip(str_XmlCheckBox_tool[PBank.genre]));


		atoBtn.setTooltip(new Tooltip(str_atoBtn_tool[PBank.genre]));
		 
		pageLbl.setTooltip(new Tooltip(str_pageLbl_tool[PBank.genre]));
		 
		sakiBtn.setTooltip(new Tooltip(str_sakiBtn_tool[PBank.genre]));
		
		userCheckLbl.setTooltip(new Tooltip(str_userCheckLbl_tool[PBank.genre]));
		 
        creditFilterLbl.setText(str_creditFilterLbl[PBank.genre]);
     
        creditFilterLbl.setTooltip(new Tooltip(str_creditFilterLbl_tool[PBank.genre]));
       
        creditMap.setText(str_creditMap[PBank.genre]);
		 
			bankComb.setPromptText(str_bankComb_promp[PBank.genre]);
			bankComb.setTooltip(new Tooltip(str_bankComb_tool[PBank.genre]));
		
		subTotalLbl.setTooltip(new Tooltip(str_subTotalLbl_tool[PBank.genre]));
		

    	itemCombo.setTooltip(new Tooltip(str_itemCombo_tool[PBank.genre]));
    	sellerCombo.setTooltip(new Tooltip(str_sellerCombo_tool[PBank.genre]));
    	breakdownCombo.setTooltip(new Tooltip(str_breakdownCombo_tool[PBank.genre]));
		
		searchBtn.setTooltip(new Tooltip(str_searchBtn_tool[PBank.genre]));
		
		oneTimePassLbl.setText(str_oneTimePassLbl[PBank.genre]);
		

    	thisMonthCron.setTooltip(new Tooltip(str_thisMonthCron_tool[PBank.genre]));

		 
		if (PBank.genre == 0 || PBank.genre == 2) {
			guideIndex.setVisible(true);
		} else if (PBank.genre == 1) {
			guideIndex.setVisible(false);
		}
		 
		 // The same layout rule as elsewhere: English hides guideIndex, and deleted-record mode
		 // moves the table 25 px lower.
		 if (PBank.is_pane1isVisible) {
		 	 if (PBank.genre != 0 && PBank.genre != 2) {
				 pane1.setVisible(true);
				 pane1.setLayoutY(80.0);
				 tableView.setLayoutY(105.0);
                 if (PBank.is_deletedRecordOp) {
				    tableView.setLayoutY(130.0);
                 }
		 	 } else {
				 pane1.setVisible(true);
				 pane1.setLayoutY(80.0);
				 guideIndex.setLayoutY(105.0);
                 guideIndex.setLayoutX(numShiftLbl);
				 tableView.setLayoutY(130.0);
			}
		} else {	
		 	 if (PBank.genre != 0 && PBank.genre != 2) {
				 tableView.setLayoutY(80.0);
                 if (PBank.is_deletedRecordOp) {
	    			 tableView.setLayoutY(105.0);
                 }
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
		 }
		 
         // Deleted-record mode always hides guideIndex.
         if (PBank.is_deletedRecordOp) {
			 guideIndex.setVisible(false);
		 }

        deletedRecordLbl.setText(str_deletedRecordLbl[PBank.genre]);

	    returnLbl.setText(str_returnLbl[PBank.genre]);
	  
		searchLbl.setText(str_searchLbl[PBank.genre]);

        daylessTft.setTooltip(new Tooltip(str_daylessTft_tool[PBank.genre]));
        JpRadio.setTooltip(new Tooltip(str_JpRadio_tool[PBank.genre]));
        EnRadio.setTooltip(new Tooltip(str_EnRadio_tool[PBank.genre]));
        CnRadio.setTooltip(new Tooltip(str_CnRadio_tool[PBank.genre]));
        
		returnLbl.setText(str_returnLbl[PBank.genre]);
		 
        deletedRecordLbl.setText(str_deletedRecordLbl[PBank.genre]); 
        deletedRecordLbl.setTooltip(new Tooltip(str_deletedRecordLbl_tool[PBank.genre])); 
        
        slNarita.setTooltip(new Tooltip(str_slNarita_tool[PBank.genre]));
        upBtn.setTooltip(new Tooltip(str_upBtn_tool[PBank.genre]));
        
        downBtn.setTooltip(new Tooltip(str_downBtn_tool[PBank.genre]));
		

		userCheckLbl.setText(PBank.ourcustomer[PBank.genre]);

		 // Only full users get the reload here.
		 if (PBank.is_ourUser) {
			 String stryear  = strthisMonth.substring(0,4);
			 String strmonth = strthisMonth.substring(4,6);
			 
			 gimonth = Integer.parseInt(strmonth);		// 月
			 giyear  = Integer.parseInt(stryear);		// 年
	 
		     reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
	     }
        
    }


    /**
     * Layout without guideIndex: the table sits at 80, or at 105 under pane1 while a one-time
     * password is pending.
     */
    public void DisappearGuideArea() {
		tableView.setVisible(true);
		if (PBank.SendOnetimePass) {
			tableView.setLayoutY(105);
			pane1.setVisible(true);
			pane1.setLayoutY(80);
		} else {
			tableView.setLayoutY(80);
			pane1.setVisible(false);
		}

         guideIndex.setVisible(false);
    }

    /**
     * Layout with guideIndex: each visible strip pushes the table 25 px lower, to 105 without
     * pane1 and 130 with it.
     */
    public void AppearGuideArea() {
		tableView.setVisible(true);
		if (PBank.SendOnetimePass) {
			tableView.setLayoutY(130);
			pane1.setVisible(true);
			pane1.setLayoutY(80);
			guideIndex.setLayoutY(105.0);
            guideIndex.setLayoutX(numShiftLbl);
		} else {
			tableView.setLayoutY(105);
			pane1.setVisible(false);
			guideIndex.setLayoutY(80);
            guideIndex.setLayoutX(numShiftLbl);
		}

        guideIndex.setVisible(true);
    }

    /**
     * Rebuilds strthisMonth from the given year and month plus any day filter, and reloads through
     * realDisplay; only licensed or trial users get a reload.
     */
    public void reDspTableView(String callFrom, int iyear, int imonth) {
        if (PBank.is_ourUser || PBank.is_trial) {

            strthisMonth = String.format("%04d", iyear) + String.format("%02d", imonth);
            // a non-empty day other than "00" narrows the month to that day
            if ((daylessTft.getText() != null) && (!daylessTft.getText().equals("00")) && (!daylessTft.getText().equals(""))) {
				 strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
			}
            
            // The label keeps the "yyyy/MM/" form even when a day filter is set.
            thisMonth.setText(String.format("%04d", iyear) + "/" + String.format("%02d", imonth) + "/");

        	realDisplay(callFrom, strthisMonth);
        }
        
    }



    /**
     * Refills datasets for the month and kind from GDC.get while restTrial is above 0. With rows
     * it updates the table, the top stored number and the shown month; with none the counts show
     * 0.
     */
    public void realDisplay(String callFrom, String strthisMonth) {
        if (PBank.restTrial > 0) {
            if (datasets == null) {
            	datasets = FXCollections.observableArrayList();;
            }

            if (datasets != null) {
                datasets.clear();
                NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets, strthisMonth, kind);
		
		
	    		if (datasets != null) {	
                    if (datasets.size() > 0) {
                    	tableView.setItems(datasets);
                    	strtoprowCounts = ((Contents) datasets.get(0)).getStoredf();
						irowCounts2 = tableView.getItems().size();
                        rowCounts2.setText(String.valueOf(irowCounts2));
		
                        if (tableView.getItems().size() > 0) {
							String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems().get(0)).getDatef().replace("/","").replace("%20", " ");
                        	 thisMonth.setText(mdateTo.substring(0,4) + "/" + mdateTo.substring(4,6) + "/");

                            thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6,8));
                         }
                    } else {
                        strtoprowCounts = "0";
		    		    irowCounts2 = 0;
                        rowCounts2.setText(String.valueOf(irowCounts2));
                    }

                    selStored1.setText(strtoprowCounts);
                 } else {
                	 snd.playWav("/media/chord.wav");

					 System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> no data!(1)")));
					 datasets = FXCollections.observableArrayList();
                 }
             } else {
            	 snd.playWav("/media/chord.wav");
				 System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> no data!(0)")));
				 datasets = FXCollections.observableArrayList();
             }
        }
    }

    /**
     * Shows a search result as the raw book with all records ticked; GDC.get reads whatever table
     * NewDBUtils.userTablename names at that point.
     */
    public void searchDisplay(String strthisMonth) {
        if (PBank.is_ourUser || PBank.is_trial) {
			kind = 0;
            rawRadio.setSelected(true);
            XmlCheckBox.setSelected(true);
            rawRadioBodyAll();
         
			 if (PBank.genre == 0 || PBank.genre == 2) {
				 guideIndex.setLayoutY(105.0);
                 guideIndex.setLayoutX(numShiftLbl);
 				 tableView.setLayoutY(130.0);
		 	 } else if (PBank.genre == 1) {
				 guideIndex.setLayoutY(80.0);
                 guideIndex.setLayoutX(numShiftLbl);
				 tableView.setLayoutY(105.0);
			 }

			if (datasets != null) {
            	datasets.clear();
            }

         	// The search has pointed NewDBUtils.userTablename at its output table, so this reads
         	// the result.
         	NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets, strthisMonth, kind);

         	tableView.setItems(datasets);

            if (datasets != null) {
                if (datasets.size() > 0) {
					strtoprowCounts = ((Contents) datasets.get(0)).getStoredf();
                } else {
                    strtoprowCounts = "0";
                }

	            selStored1.setText(strtoprowCounts);
				irowCounts = tableView.getItems().size();
            }
        }
    }

    /**
     * The state of the fxml window will be set to the initial value.
     */
    private void setInitialValue() {

        // Puts every control in its start state: Japanese selected, cash book (kind 1), pane1 and
        // the search and registration controls hidden, counts at 0, page 1 and the current month
        // shown.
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
        JpRadio.setSelected(true);
        JpRadio.setTooltip(new Tooltip(str_JpRadio_tool[PBank.genre]));
        EnRadio.setSelected(false);
        EnRadio.setTooltip(new Tooltip(str_EnRadio_tool[PBank.genre]));
        CnRadio.setSelected(false);
        CnRadio.setTooltip(new Tooltip(str_CnRadio_tool[PBank.genre]));
        // One ToggleGroup keeps the three language radios exclusive.
        JpRadio.setToggleGroup(nation);
        EnRadio.setToggleGroup(nation);
        CnRadio.setToggleGroup(nation);
        JpRadio.setCursor(Cursor.HAND);
        EnRadio.setCursor(Cursor.HAND);
        CnRadio.setCursor(Cursor.HAND);

        tableView.setDisable(false);
        tableView.setVisible(true);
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
        wn = 0;
        notCbx.setText(str_notCbx[wn][PBank.genre]);
        notCbx.setTooltip(new Tooltip(str_notCbx_tool[PBank.genre]));
        notCbx.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        // clearCbx starts ticked, so a first search empties its output table before writing.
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
        icon_genre = new Image(getClass().getResource(Img_genre[PBank.genre]).toExternalForm(), PBank.Img_genre1x,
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
        // The current month is shown as "yyyy/MM/"; thisMonthCron starts with the same text.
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
        // One ToggleGroup keeps cash, bank and raw exclusive.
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
        // initialize replaces this with the part of PBank.dbServer before its first dot.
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
        upBtn.setTooltip(new Tooltip(str_switchLbl_tool[PBank.genre]));
        upBtn.setText("");
        upBtn.setTooltip(new Tooltip(str_upBtn_tool[PBank.genre]));
        upBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: lightcoral;");
        // downBtn.
        downBtn.setCursor(Cursor.HAND);
        icon_downBtn = new Image(getClass().getResourceAsStream(PBank.Img_downBtn), PBank.Img_downBtnx,
                PBank.Img_downBtny, false, false);
        downBtn.setGraphic(new ImageView(icon_downBtn));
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

    /**
     * Binds each table column to its Contents property and sets the
     * rendering of the date and payment cells.
     */
    private void setCellValueFactories() {
        // Columns bound by name read the matching Contents property; date and payment take their
        // properties directly so their own cells can format them.
        storedfCol.setCellValueFactory(new PropertyValueFactory<>("storedf"));
        // The line number is the row's position in the current items plus 1, worked out on each
        // cell update.
        numberCol.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(tableView.getItems().indexOf(cellData.getValue()) + 1));// Auto-increment and number the line
        seridfCol.setCellValueFactory(new PropertyValueFactory<>("seridf"));
        confirmfCol.setCellValueFactory(new PropertyValueFactory<>("confirmf"));
        datefCol.setCellValueFactory(cellData -> cellData.getValue().datef);
        // Set cell factory for datefCol
        datefCol.setCellFactory(new Callback<TableColumn<Contents, String>, TableCell<Contents, String>>() {
            @Override
            public TableCell<Contents, String> call(TableColumn<Contents, String> param) {
                return new TableCell<Contents, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // Dates show only their first ten characters; on Windows the column width
                        // is also set to 75 on each update.
                        if (!empty && item != null) {
                            if (PBank.is_strOSwin) {
                                instance.datefCol.setPrefWidth(75.0); // width adjusting
                                setText(item.substring(0, 10)); // Trim item
                            } else {
                                setText(item.substring(0, 10)); // Set the trimmed item
                            }
                        } else {
                            setText(null);
                        }
                    }
                };
            }
        });
        imagefCol.setCellValueFactory(new PropertyValueFactory<>("imagef"));
        itemfCol.setCellValueFactory(new PropertyValueFactory<>("itemf"));
        breakdownfCol.setCellValueFactory(new PropertyValueFactory<>("breakdownf"));
        namefCol.setCellValueFactory(new PropertyValueFactory<>("namef"));
        paymentfCol.setCellValueFactory(cellData -> cellData.getValue().paymentf);
        paymentfCol.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Contents, String> call(TableColumn<Contents, String> param) {
                return new TableCell<>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (!empty && item != null) {
                            setStyle("-text-decoration: none;");
                            // With pickupflag, item code "28" with a non-zero amount turns green
                            // and bold, and breakdown "1507" turns red; when both match, red is
                            // set last and wins.
                            if (PBank.pickupflag) {
                                String mitem = XI.xchgItem(getTableView().getItems().get(getIndex()).getItemf());
                                String mbreakdown = XBD.xchgBreakdown(mitem, getTableView().getItems().get(getIndex()).getBreakdownf());
                                if (mitem.equals("28") && !item.replace(" ", "").replace(",", "").replace("-", "").equals("0")) {
                                    setStyle("-fx-text-fill: green;-fx-font-weight: bold;");
                                }
                                if (mbreakdown.equals("1507")) {
                                    setStyle("-fx-text-fill: red;");
                                }
                            }
                            setText(item);
                        } else {
                            setText(null);
                        }
                    }
                };
            }
        });

        byfCol.setCellValueFactory(new PropertyValueFactory<>("byf"));
        accountfCol.setCellValueFactory(new PropertyValueFactory<>("accountf"));
        numberfCol.setCellValueFactory(new PropertyValueFactory<>("numberf"));
        sellerfCol.setCellValueFactory(new PropertyValueFactory<>("sellerf"));
        remarkfCol.setCellValueFactory(new PropertyValueFactory<>("remarkf"));
        depositfCol.setCellValueFactory(new PropertyValueFactory<>("depositf"));
        balancefCol.setCellValueFactory(new PropertyValueFactory<>("balancef"));
        //For credit card info.
        accountbalancefCol.setCellValueFactory(new PropertyValueFactory<>("accountbalancef"));//銀行引落額
        creditbalancefCol.setCellValueFactory(new PropertyValueFactory<>("creditbalancef")); //カード残高
        orderingfCol.setCellValueFactory(new PropertyValueFactory<>("orderingf"));
        childidfCol.setCellValueFactory(new PropertyValueFactory<>("childidf"));
    }

    /**
     * Returns a random number from 1 to 9999.
     */
    public int dial4rand() {
        int range = 9999;
        int randnum = 1;
        Double wdouble = 0.0;
        wdouble = new Double(Math.random() * range);
        randnum = wdouble.intValue();
        // Math.random() * 9999 truncates to 0..9998, and 0 is drawn again, so the result is at
        // least 1.
        while (! (randnum >= 1) || !(randnum <= 9999)) {
            wdouble = new Double(Math.random() * range);
            randnum = wdouble.intValue();
        }
        return randnum;
    }

    /**
     * Reads a server reply: a leading '*' marks an error written to guideMes by command and
     * returns false; a leading '/' sounds an alarm and returns false only when the text mentions
     * e-mail; any other reply returns true.
     */
    public boolean CheckMessage(String cmd, String msg) {
        boolean retf = true;
        if (msg != null && msg.length() > 1 && msg.substring(0, 1).equals("*")) {
            if (cmd.equals("login")) {
                if (msg.indexOf("404 Not Found") >= 0) {
                    guideMes.setText(String.format("%s %s : %s", guideMes.getText(), mf1.selfLine("L"), MBank.mesSrvNotFound[PBank.genre]));
                } else {
                    guideMes.setText(String.format("%s %s : %s", guideMes.getText(), mf1.selfLine("L"), mbank.mesLoginNG[PBank.genre]));
                }
            } else if (cmd.equals("changenickname")) {
                // "*S" and "*L" replies are shown without the line tag.
                if (msg.substring(0, 2).equals("*S") || msg.substring(0, 2).equals("*L")) {
                    guideMes.setText(String.format("%s", msg.substring(1)));
                } else {
                    guideMes.setText(String.format("%s : %s", mf1.selfLine("L"), msg.substring(1)));
                }
                snd.playWav("/media/chord.wav");
                System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s", msg)));
            } else {
                PBank.has_configfile = false;
                if (msg != null && msg.equals("")) {
                    int idx1 = msg.indexOf("[");
                    int idx2 = msg.indexOf("]");
                    String mHead = msg.substring(idx1 + 1, idx2);
                    String mBody = msg.substring(1, idx1);
                    String mmb = mHead + ": " + mBody;
                    guideMes.setText(mmb + " [" + mf1.selfLine("") + "]");
                    System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s", "メールアドレス、又はパスワードが間違っています。")));
                    snd.playWav("/media/chord.wav");
                }
            }
            message = "";
            retf = false;
        } else if (msg != null && msg.length() > 1 && msg.substring(0, 1).equals("/")) {
            if (msg.substring(0, 2).equals("/S") || msg.substring(0, 2).equals("/L")) {
                guideMes.setText(String.format("%s", msg.substring(1)));
            } else {
                guideMes.setText(String.format("%s : %s", mf1.selfLine("L"), msg.substring(1)));
            }
            System.out.println(Msgf1.print(alivef, String.format("Alarm02.wav")));
            snd.playWav("/media/Alarm02.wav");
            if (msg.indexOf("e-mail") >= 0) {
                retf = false;
            } else {

                retf = true;
            }
        }
        return retf;
    }

    /**
     * Application close
     *
     * @param event
     */
    public void finalOperation(MouseEvent event) {
        // Closing is refused while PBank.transflag is set.
        if (! PBank.transflag) {
            MyApp.instance.finalOperation2();
        } else {
            instance.guideMes.appendText(mbank.str_transeLbl[PBank.genre] + "\n");
            snd.playWav("/media/chord.wav");
        }
    }
    /**
     * Directory Choose(Folder Choose)
     * Starts in subdir, or in the user's Documents folder when subdir is empty.
     * @param subdir
     * @return response File.toPath, or null when nothing was chosen
     */
    public Path directoryChooser(String subdir) {
        DirectoryChooser dc = new DirectoryChooser();
        if (! subdir.equals("")) {
            dc.setInitialDirectory(new File(subdir));
        } else {
            dc.setInitialDirectory(new File(wmf.plusUserHome("") + "Documents"));
        }
        File selectedFile = dc.showDialog(null);
        if (selectedFile != null) {
            return selectedFile.toPath();
        } else {
            guideMes.appendText(mbank.mesFileNotValid[PBank.genre] + "\n");
            return null;
        }
    }

    /**
     * Runs the given command and waits for it to finish.
     *
     * @param exeCmd
     * @return false when the command could not be run or waiting was interrupted
     */
    public boolean SysCmd(String exeCmd) {
        boolean retf = true;
        // Runtime.exec(String) splits the command at whitespace, so a path with spaces becomes
        // separate arguments.
        Runtime rt = Runtime.getRuntime();
        Process p = null;
        try {
            p = rt.exec(exeCmd);
        } catch (IOException e) {
            retf = false;
            System.out.println(Msgf1.print(alivef, String.format("%s%s", "IOException e : ", e)));
            return retf;
        }
        try {
            p.waitFor();
        } catch (InterruptedException e) {
            retf = false;
            System.out.println(Msgf1.print(alivef, String.format("%s%s", "InterruptedException e : ", e)));
        }
        // The process is destroyed after it ends or after an interrupted wait.
        p.destroy();
        return retf;
    }

    /**
     * The Edit item of the deleted-record menu: reads the serial and stored number of the
     * selection, or -1, and opens the data-entry scene.
     */
    private void onTableRowSelected(MouseEvent event, ActionEvent e) {
        rs1pos = tableView.getSelectionModel().getSelectedIndex();
        if (rs1pos > -1) {
            wmserid = tableView.getSelectionModel().getSelectedItems().get(0).getSeridf().replace("%20", " ");
        } else {
            wmserid = "-1";
        }
        if (rs1pos > -1) {
            wStored = tableView.getSelectionModel().getSelectedItems().get(0).getStoredf().replace("%20", " ");
        } else {
            wStored = "-1";
        }
        directkeeper(event, rs1pos, wStored);
    }

    /**
     * Deletes the selected row from the database by its stored number and removes it from the list
     * at rs1pos; an empty list leaves deleted-record mode.
     */
    private void onDeleteRecordSelected(MenuItem[] selectDeletedItem, ActionEvent e) {
        if (PBank.restTrial > 0) {
            selectDeletedItem[2] = new MenuItem(SelectTitleC02[PBank.genre]);
            guideMes.appendText(SelectTitleC02[PBank.genre] + "\n");
            // The stored number must be a whole number here.
            int ordering = Integer.parseInt(tableView.getSelectionModel().getSelectedItem().getStoredf());
            MD.DeleteByRecords(NewDBUtils.userDatabasename, NewDBUtils.userTablename, ordering);
            if (datasets != null) {
                datasets.remove(rs1pos);
                tableView.setItems(datasets);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                if (irowCounts2 < 1) {
                    returnLblC();
                }
            }
            irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            rowCounts.setText(String.valueOf(irowCounts));
        }
    }

    /**
     * Copies the selected row, sets its serial id to "0" and writes it back, which restores it; it
     * is then dropped from the deleted-record list.
     */
    private void onRemoveDeleteFlagSelected(MenuItem[] selectDeletedItem, ActionEvent e) {
        if (PBank.restTrial > 0) {
            selectDeletedItem[1] = new MenuItem(SelectTitleC01[PBank.genre]);
            guideMes.appendText(SelectTitleC01[PBank.genre] + "\n");
            upitems[pbank.STOREDF] = tableView.getSelectionModel().getSelectedItem().getStoredf();
            upitems[pbank.SERIDF] = tableView.getSelectionModel().getSelectedItem().getSeridf();
            upitems[pbank.CONFIRMF] = tableView.getSelectionModel().getSelectedItem().getConfirmf();
            upitems[pbank.DATEF] = tableView.getSelectionModel().getSelectedItem().getDatef();
            upitems[pbank.IMAGEF] = "";
            imagef = tableView.getSelectionModel().getSelectedItem().getImagef();
            upitems[pbank.ITEMF] = tableView.getSelectionModel().getSelectedItem().getItemf();
            upitems[pbank.BREAKDOWNF] = tableView.getSelectionModel().getSelectedItem().getBreakdownf();
            upitems[pbank.NAMEF] = tableView.getSelectionModel().getSelectedItem().getNamef();
            upitems[pbank.PAYMENTF] = tableView.getSelectionModel().getSelectedItem().getPaymentf();
            upitems[pbank.BYF] = tableView.getSelectionModel().getSelectedItem().getByf();
            upitems[pbank.ACCOUNTF] = tableView.getSelectionModel().getSelectedItem().getAccountf();
            upitems[pbank.NUMBERF] = tableView.getSelectionModel().getSelectedItem().getNumberf();
            upitems[pbank.SELLERF] = tableView.getSelectionModel().getSelectedItem().getSellerf();
            upitems[pbank.REMARKF] = tableView.getSelectionModel().getSelectedItem().getRemarkf();
            upitems[pbank.DEPOSITF] = tableView.getSelectionModel().getSelectedItem().getDepositf();
            upitems[pbank.BALANCEF] = tableView.getSelectionModel().getSelectedItem().getBalancef();
            upitems[pbank.ACCOUNTBALANCEF] = tableView.getSelectionModel().getSelectedItem().getAccountbalancef();
            upitems[pbank.ORDERINGF] = tableView.getSelectionModel().getSelectedItem().getOrderingf();
            upitems[pbank.CREDITBALANCEF] = tableView.getSelectionModel().getSelectedItem().getCreditbalancef();
            upitems[pbank.CHILDIDF] = tableView.getSelectionModel().getSelectedItem().getChildidf();
            upitems[pbank.SERIDF] = "0";//clear deleted
            // Numeric fields are converted before the update.
            MD.StringtoNumber(upitems);
            MD.mydailyUpdate(PBank.dbServer, NewDBUtils.userTablename, upitems);
            if (datasets != null) {
                datasets.remove(rs1pos);
                tableView.setItems(datasets);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                if (irowCounts2 < 1) {
                    returnLblC();
                }
            }
        }
    }

    /**
     * Returns the guide area to 430 by 80 while license days remain.
     */
    private void onGuideMesInitialSizeSelected(MenuItem[] selectGuideMesItem, ActionEvent e) {
        if (PBank.restTrial > 0) {
            selectGuideMesItem[2] = new MenuItem(SelectGuide02[PBank.genre]);//initialize
            guideMes.appendText(SelectGuide02[PBank.genre] + "\n");
            guideMes.setPrefWidth(430.0);
            guideMes.setPrefHeight(80.0);
        }
    }

    private void onGuideMesExpandSelected(MenuItem[] selectGuideMesItem, ActionEvent e) {
        if (PBank.restTrial > 0) {
            selectGuideMesItem[1] = new MenuItem(SelectGuide01[PBank.genre]);
            guideMes.appendText(SelectGuide01[PBank.genre] + "\n");
            guideMes.setPrefWidth(600.0);
            guideMes.setPrefHeight(514.0);
        }
    }

    /**
     * Runs on the FX thread after the balance task: clears transflag2 and reports the outcome.
     */
    private void onDailyCalculateDone(WorkerStateEvent e) {
        PBank.transflag2 = false;
        if (PBank.myDailyCalculateStat) {
            guideMes.appendText(CalculateC03[PBank.genre] + mbank.NormalEnd[PBank.genre] + "\n");
            // the table is redrawn with the new balances, keeping the selected row
            int rows = tableView.getSelectionModel().getSelectedIndex();
            String stryear = strthisMonth.substring(0, 4);
            String strmonth = strthisMonth.substring(4, 6);
            reDspTableView(mf1.selfLine("PrimaryController: "), Integer.parseInt(stryear), Integer.parseInt(strmonth));
            tableView.getSelectionModel().select(rows);
        } else {
            guideMes.appendText(CalculateC03[PBank.genre] + mbank.AbnormalEnd[PBank.genre] + "\n");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Runs after renumbering: clears transflag3, refreshes the count and reports.
     */
    private void onRenumberByDateDone(WorkerStateEvent e) {
        PBank.transflag3 = false;
        if (PBank.renumbetByDateStat) {
            guideMes.appendText(CalculateC02[PBank.genre] + mbank.NormalEnd[PBank.genre] + "\n");
            irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            rowCounts2.setText(String.valueOf(instance.irowCounts));
            // the shown month is read again, with the new Ids
            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
        } else {
            guideMes.appendText(CalculateC02[PBank.genre] + mbank.AbnormalEnd[PBank.genre] + "\n");
            snd.playWav("/media/chord.wav");
        }
    }

    /**
     * Unbinds duplicateLbl and, on success, refreshes both counts, resets to the current month,
     * redisplays and reports which import option ran; transflag4 is cleared only on success.
     */
    private void xmlImportFinished(WorkerStateEvent event) {

        duplicateLbl.textProperty().unbind();

        if (PBank.getXmlImportStat) {

            irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            if (irowCounts > 0) {

                rowCounts.setText(String.valueOf(irowCounts));
            }
            irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            rowCounts2.setText(String.valueOf(irowCounts));

            strthisMonth = TM.getMonth();
            if (daylessTft.getText() != null && !daylessTft.getText().equals("00") && !daylessTft.getText().equals("")) {

                strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
            }
            thisMonth.setText(strthisMonth.substring(0, 4) + fileSeparator + strthisMonth.substring(4, 6) + fileSeparator);

            // 先頭行の日付で表示月を合わせる
            if (tableView.getItems().size() > 0) {
                String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ");
                thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
                thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));
            }

            String stryear = strthisMonth.substring(0, 4);
            String strmonth = strthisMonth.substring(4, 6);
            // Locals that shadow the static gimonth and giyear, which stay unchanged.
            int gimonth = Integer.parseInt(strmonth);
            int giyear = Integer.parseInt(stryear);
            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);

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

    /**
     * Shows the picked month, sets strthisMonth to its yyyyMM plus any day filter, and reloads
     * page 1 once the network check has run.
     */
    private void datePickerChanged(ActionEvent event) {

        String selectedDate = datePicker.getValue().toString().replace("-", "/");

        // LocalDate text yyyy-MM-dd with slashes for dashes; its first eight characters give
        // "yyyy/MM/".
        thisMonth.setText(selectedDate.substring(0, 8));

        // 先頭行の日付で表示月を合わせる
        if (tableView.getItems().size() > 0) {
            String mdateTo3 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ");
            thisMonth.setText(mdateTo3.substring(0, 4) + "/" + mdateTo3.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText() + mdateTo3.substring(6, 8));
        }

        // The picked day is dropped; only the day filter adds a day.
        strthisMonth = datePicker.getValue().toString().replace("-", "").substring(0, 6);
        if (daylessTft.getText() != null && !daylessTft.getText().equals("00") && !daylessTft.getText().equals("")) {

            strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
        }
        // 1ページ目に戻す
        pageLbl.setText("1");
        if (PBank.is_Network_checkable) {
            realDisplay(mf1.selfLine("datePicker: "), strthisMonth);
        }
    }

    private void finalOperationClicked(MouseEvent event) {

        finalOperation(event);
    }

    /**
     * Enter takes the typed seller code for the next search; Escape empties it.
     */
    private void sellerCodeKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER) {

            sellercode = sellerCode.getText();
            sellerCode.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {
            sellercode = "";
        }
    }

    /**
     * Enter takes the typed breakdown code for the next search; Escape empties it.
     */
    private void breakdownCodeKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER) {

            breakdowncode = breakdownCode.getText();
            breakdownCode.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {
            breakdowncode = "";
        }
    }

    /**
     * Enter takes the typed item code for the next search; Escape empties it.
     */
    private void itemCodeKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER) {

            itemcode = itemCode.getText();
            itemCode.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {
            itemcode = "";
        }
    }

    // 検索パネルの表示切り替え
    private void searchBtnClicked(MouseEvent event) {

        // Opens or closes the search panel. Opening saves kind and month, locks the language
        // radios, points userTableOut at slot 2 and opens the word stock; closing unlocks them,
        // restores kind, table, counts and month, and closes the word stock.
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

        // These prompts replace those set in the branch above.
        itemCombo.setPromptText(str_itemCombo_promp[PBank.genre]);
        sellerCombo.setPromptText(str_sellerCombo_promp[PBank.genre]);
        breakdownCombo.setPromptText(str_breakdownCombo_promp[PBank.genre]);

        callComboData();

        if (!pane1.isVisible()) {

            // Only the first opening saves the kind; kindSearchSav is -1 until then.
            if (kindSearchSav == -1) {
                kindSearchSav = kind;
            }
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

            // The search reads from the current table and writes to slot 2, created when missing.
            userTableIn = NewDBUtils.userTablename;
            userTableOut = NewDBUtils.userTablenameInit[2];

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

            // Opening the panel also opens the word-stock scene.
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

            // Restores the kind saved on open, with its radio (the search selected raw), and
            // resets the -1 sentinel. Only 0, 1 and 2 re-run a list body; kind 0 also unticks
            // XmlCheckBox.
            kind = kindSearchSav;
            kindSearchSav = -1;

            if (kind == 1) {
                cashRadio.setSelected(true);
                cashRadioSelecteBody();
            } else if (kind == 2) {
                bankRadio.setSelected(true);
                bankRadioBody();
            } else if (kind == 0) {
                rawRadioBodyAll();
                XmlCheckBox.setSelected(false);
            }

            // userTableの元に戻す
            NewDBUtils.userTablename = NewDBUtils.userTablenameInit[0];
            userTableLabl.setText(NewDBUtils.userTablename);

            // The count of the main table is shown again.
            irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            rowCounts.setText(String.valueOf(irowCounts));

            // 保存しておいた月に戻す
            strthisMonth = strthisMonthSearchSav;
            thisMonth.setText(strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6) + "/");
            strthisMonthSearchSav = null;

            String stryear = strthisMonth.substring(0, 4);
            String strmonth = strthisMonth.substring(4, 6);
            selStored.setText("");

            giyear = Integer.parseInt(stryear);
            gimonth = Integer.parseInt(strmonth);

            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);

            if (SceneWordStockController.instance != null) {
                SceneWordStockController.instance.exitBtnClicked();
            }

        }

        searchLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
        // 検索ラベルを言語に合わせる
        searchLbl.setText(str_searchLbl[PBank.genre]);
        searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre])); // ツールチップ
    }

    /**
     * Enter stores the DB password. Once user and password are both non-empty, the security file
     * is written with them and with null identity fields.
     */
    private void dbPassKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER)
        {
            realdbPass = dbPass.getText();
            PBank.dbPassword = realdbPass;
            dbPass.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); // 緑
        } else if (event.getCode() == KeyCode.ESCAPE) {

            realdbPass = "";
        }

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

    /**
     * Enter stores the DB user; with both credentials set the security file is written the same
     * way as in dbPassKeyReleased.
     */
    private void userIdKeyReleased(KeyEvent event) {

        if (event.getCode() == KeyCode.ENTER)
        {
            realuserId = userId.getText();

            PBank.dbUser = realuserId;
            userId.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        } else if (event.getCode() == KeyCode.ESCAPE) {

            realuserId = "";
        }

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

            // Only this path shows the insert button again.
            insertBtn.setVisible(true);

        }
    }

    private void userIdFieldClicked(MouseEvent event) {

        userIdClicked(event);
    }

    /**
     * Left click selects raw and shows the raw book.
     */
    private void rawRadioClicked(MouseEvent event) {

        if (event.getButton().equals(MouseButton.PRIMARY)) {
            rawRadio.setSelected(true);

            rawRadioBodyAll();
        }
    }

    /**
     * Replaces bankRadio with bankComb in the same row and shrinks cash and raw to one-letter
     * buttons to make room.
     */
    private void bankRadioClicked(MouseEvent event) {

        if (event.getButton().equals(MouseButton.PRIMARY)) {
            bankRadio.setSelected(true);

            // bankRadio の代わりに bankComb を表示する
            bankRadio.setVisible(false);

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

    /**
     * Restores the three full-width radios and shows the cash book through cashRadioSelecte.
     */
    private void cashRadioClicked(MouseEvent event) {

        if (event.getButton().equals(MouseButton.PRIMARY)) {

            cashRadio.setSelected(true);

            strthisMonth = thisMonth.getText().replace("/", "");

            subTotalLbl.setVisible(false);
            guideIndex.setVisible(true);

            // kind is set to cash before cashRadioSelecte lays out and loads.
            kind = 1;
            if (cashRadio.isSelected()) {

                if (!bankRadio.isVisible()) {
                    bankRadio.setVisible(true);
                    bankComb.setVisible(false);
                }

                cashRadio.setText(str_cashRadio[PBank.genre]);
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
	
	/**
	 * Right-click opens the calculator menu and flags it so the FPSCounter closes it later;
	 * refused in security-display mode.
	 */
	private void handleCalcMenuClicked(MouseEvent event) {
		if(event.getButton().equals(MouseButton.SECONDARY)) {
			if(!PBank.securityDisplay == true) {
				calculatorMenuextinction = true;
				new SceneG2Menu(MyApp.mystage);
			}
			else {//クレカ口座を表示しているときはメニュー表示禁止
				snd.playWav("/media/chord.wav");
				instance.guideMes.appendText(mbank.mesCannotDisplay[PBank.genre] + "\n");
			}
		}
	}
	/**
	 * A double left-click opens the server home page in the browser; a right-click opens the home
	 * menu, which the FPSCounter closes later.
	 */
	private void handleHomeLabelClicked(MouseEvent event) {
		slNarita.setVisible(true);
		if(event.getButton().equals(MouseButton.PRIMARY) && event.getClickCount() == 2) {
			String website = "https://" + PBank.defaultServer;
			webhome.transLogin(website);
		}
		else if(event.getButton().equals(MouseButton.SECONDARY)) {
			homeMenuextinction = true;
			new SceneG1Menu(MyApp.mystage);
		}
	}
	/**
	 * Left click steps a month forward; right click opens the jump-to-date scene and marks
	 * frontBtn blue.
	 */
	private void handleFrontBtnMouse(MouseEvent event) {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		subTotalLbl.setVisible(false);
		guideIndex.setVisible(true);
		jumpTarget = "frontBtn";
		if(event.getButton().equals(MouseButton.PRIMARY)) {
			frontBtn.setStyle("-fx-text-fill: #000000;");
			frontBtnClicked(event);
		}
		else if(event.getButton().equals(MouseButton.SECONDARY)) {
			new SceneFowardDate(MyApp.mystage);
			frontBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: blue;");
		}
	}
	/**
	 * Left click steps a month back; right click opens the jump-to-date scene and marks backBtn
	 * blue.
	 */
	private void handleBackBtnMouse(MouseEvent event) {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		subTotalLbl.setVisible(false);
		guideIndex.setVisible(true);
		jumpTarget = "backBtn";
		if(event.getButton().equals(MouseButton.PRIMARY)) {
			backBtn.setStyle("-fx-text-fill: #000000;");
			backBtnClicked(event);
		}
		else if(event.getButton().equals(MouseButton.SECONDARY)) {
			new SceneFowardDate(MyApp.mystage);
			backBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: blue;");
		}
	}
	private void handleSakiBtnMouse(MouseEvent event) {
		sakiBtnBody(event);
	}
	private void handleAtoBtnMouse(MouseEvent event) {
		atoBtnBody(event);
	}
	private void handleSelStoredMouse(MouseEvent event) {
		selStoredClicked(event);
	}
    private void handleSearchLblMouse(MouseEvent event) {
		searchLblClicked(event);
	}
	private void handleDaylessKey(KeyEvent event) {
		daylessTftKeyReleased(event);
	}
	private void handleSearchKey(KeyEvent event) {
		searchfTfkeyPressed(event);
	}
	/**
	 * The label follows the tick: row 1 for clean, row 0 for keep.
	 */
	private void handleClearCbxMouse(MouseEvent event) {
		if (clearCbx.isSelected()) {
			wi = 1;
		}
		else {
			wi = 0;
		}
		clearCbx.setText(str_clearCbx[wi][PBank.genre]);
	}
	/**
	 * The label follows the tick: row 1 for Not, row 0 for normal.
	 */
	private void handleNotCbxMouse(MouseEvent event) {
		if(notCbx.isSelected() == true) {
			wn = 1;
		}
		else {
			wn = 0;
		}
		notCbx.setText(str_notCbx[wn][PBank.genre]);
	}
	private void handleOneTimePassKey(KeyEvent event) {
		oneTimePassfTfKeyReleased(event);
	}
	private void handleNickNameKey(KeyEvent event) {
		nickNamefTfKeyReleased(event);
	}
	private void handleNickNmKey(KeyEvent event) {
		nickNmfTfKeyReleased(event);
	}
	private void handleUserPassKey(KeyEvent event) {
		userPassfTfKeyReleased(event);
	}
	private void handleUserIdKey(KeyEvent event) {
		userIDfTfKeyReleased(event);
	}
	private void handleGuideMesMouse(MouseEvent event) {
		guideMesClicked(event);
	}
	/**
	 * Swaps the balance icon for the balance list; refused in security-display mode.
	 */
	private void handleBalanceMouse(MouseEvent event) {
		if(PBank.securityDisplay == false) {
			if(slNarita.isVisible()) {
				slNarita.setVisible(false);
				balanceList.setVisible(true);
			}
		}
		else {//クレカ口座を表示しているときはメニュー表示禁止
			snd.playWav("/media/chord.wav");
			instance.guideMes.appendText(mbank.mesCannotDisplay[PBank.genre] + "\n");
		}
	}
    private void handleMascotShow(MouseEvent event) {
		if(!mascotLbl.isVisible()) {
			mascotLbl.setVisible(true);
		}
    }
    private void handleMascotHide(MouseEvent event) {
		if(mascotLbl.isVisible()) {
			mascotLbl.setVisible(false);
		}
    }
    private void handleReturnMouse(MouseEvent event) {
		returnLblClicked(event);
	}
	private void handleDownMouse(MouseEvent event) {
		downBtnClicked(event);
	}
	private void handleUpMouse(MouseEvent event) {
		upBtnClicked(event);
	}
	private void handleBalanceClose(MouseEvent event) {
		balanceList.setVisible(false);
		slNarita.setVisible(true);
	}
	/**
	 * Resets the update label to its plain icon and opens the install scene when new-version
	 * downloads are enabled.
	 */
	private void handleDevidedMouse(MouseEvent event) {
		guideMes.appendText(mbank.str_latestVersion[PBank.genre] + "\n");
		devided.setLayoutX(PBank.devidedPosx + 8.0);
		icon_devided = new Image(getClass().getResourceAsStream(PBank.Img_devided),PBank.Img_devidedx,PBank.Img_devidedy,false,false);
		devided.setGraphic(new ImageView(icon_devided));
		devided.setCursor(Cursor.DEFAULT);
		devided.setTooltip(new Tooltip(""));
		if(PBank.DownloadsNewVersion) {
			new SceneInstallReg(MyApp.mystage);
		}
	}
	/**
	 * Switches to Chinese unless a search is open: sets the guideIndex text for the kind, takes
	 * the kind again from the radios and redoes every label in genreChange.
	 */
	private void handleCnFlagMouse(MouseEvent event) {
		if(searchflag) {//　検索中は切り替えない
			snd.playWav("/media/chord.wav");
			System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> " + str_searching[PBank.genre])));
			return;
		}
		else {
			if(kind == 1) {
				instance.guideIndex.setText(mbank.guideCIndexC[0]);
			}
			else if(kind ==2) {
				instance.guideIndex.setText(mbank.guideCIndexC[1]);
			}
			else if(kind ==0) {
				instance.guideIndex.setText(mbank.guideCIndexC[2]);
			}
			CnRadio.setSelected(true);
			PBank.genre = 2;
			PBank.bootLanguage = "China";
			AppearGuideArea();
			icon_genre = new Image(getClass().getResource(Img_genre[PBank.genre]).toExternalForm(),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
			genreBtn.setGraphic(new ImageView(icon_genre));
			if(!PBank.SecuritySaveFile.canRead()) {
				guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
			}
			if(cashRadio.isSelected() == true && bankRadio.isSelected() == false) {//現金 return form ATM許可
				kind = 1;
				guideIndex.setText(mbank.guideCIndexC[0]);
			}
			else if(cashRadio.isSelected() == true && bankRadio.isSelected() == true) {//現金 INPORT FORM ATM許可
				kind = 2;
				guideIndex.setText(mbank.guideCIndexC[1]);
			}
			else if(rawRadio.isSelected() == true && bankRadio.isSelected() == false) {//rawRadio：原材料->bankRadio：ATM許可
				kind = 0;
				guideIndex.setText(mbank.guideCIndexC[2]);
			}
			genreChange();
		}
	}
	/**
	 * Switches to English unless a search is open; English hides guideIndex instead of setting its
	 * text.
	 */
	private void handleEnFlagMouse(MouseEvent event) {
		if(searchflag) {//　検索中は切り替えない
			snd.playWav("/media/chord.wav");
			System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> " + str_searching[PBank.genre])));
			return;
		}
		else {
			EnRadio.setSelected(true);
			PBank.genre = 1;
			PBank.bootLanguage = "England";
			DisappearGuideArea();
			icon_genre = new Image(getClass().getResource(Img_genre[PBank.genre]).toExternalForm(),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
			genreBtn.setGraphic(new ImageView(icon_genre));
			if(!PBank.SecuritySaveFile.canRead()) {
				guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
			}
			genreChange();
		}
	}
	/**
	 * Switches to Japanese unless a search is open, in the same way as the Chinese handler.
	 */
	private void handleJpFlagMouse(MouseEvent event) {
		if(searchflag) {//　検索中は切り替えない
			snd.playWav("/media/chord.wav");
			System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> " + str_searching[PBank.genre])));
			return;
		}
		else {	
			if(kind == 1) {
				instance.guideIndex.setText(mbank.guideCIndexJ[0]);
			}
			else if(kind ==2) {
				instance.guideIndex.setText(mbank.guideCIndexJ[1]);
			}
			else if(kind ==0) {
				instance.guideIndex.setText(mbank.guideCIndexJ[2]);
			}
			JpRadio.setSelected(true);
			PBank.genre = 0;
			PBank.bootLanguage = "Japan";
			AppearGuideArea();
			icon_genre = new Image(getClass().getResource(Img_genre[PBank.genre]).toExternalForm(),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
			genreBtn.setGraphic(new ImageView(icon_genre));
			if(cashRadio.isSelected() == true && bankRadio.isSelected() == false) {//現金 return form ATM許可
				kind = 1;
				guideIndex.setText(mbank.guideCIndexJ[0]);
			}
			else if(cashRadio.isSelected() == true && bankRadio.isSelected() == true) {//現金 INPORT FORM ATM許可
				kind = 2;
				guideIndex.setText(mbank.guideCIndexJ[1]);
			}
			else if(rawRadio.isSelected() == true && bankRadio.isSelected() == false) {//rawRadio：原材料->bankRadio：ATM許可
				kind = 0;
				guideIndex.setText(mbank.guideCIndexJ[2]);
			}
			if(!PBank.SecuritySaveFile.canRead()) {
				guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
			}
			genreChange();
		}
	}
	
	/**
	 * Same download loop as DownloadTaskSt; both outcomes set is_newVersionDownloaded2, so the
	 * flag means the attempt ended, not that it succeeded.
	 */
	public class DownloadTaskL extends Task<Void> {
		 private final String fileUrl;
		 private final String savePath;
		
		 public DownloadTaskL(String hurl, String savePath) {
		     this.fileUrl = hurl;
		     this.savePath = savePath;
		 }
		 @Override
		 protected Void call() throws Exception {
		     URL url = new URL(fileUrl);
		     try (InputStream is = url.openStream();FileOutputStream fos = new FileOutputStream(savePath);) {
		         byte[] buffer = new byte[4096];
		         int length;
		         int downloaded = 0;
		         long totalSize = 1000000;
		
		         // ダウンロードの進捗をシュミレート
		         while ((length = is.read(buffer)) != -1) {
		             fos.write(buffer, 0, length);
		             downloaded += length;
		             // Taskの進捗を更新
		             updateProgress(downloaded, totalSize);
		             if (isCancelled()) {
	                    break;
	                 }
		         }
		     }
		     return null;
		 }
		 @Override
		 protected void succeeded() {
	            super.succeeded();
	            PrimaryController.is_newVersionDownloaded2 = true;
	     }
		 @Override
		 protected void failed() {
	         super.failed();
	         getException().printStackTrace();
	         PrimaryController.is_newVersionDownloaded2 = true;
	     }
	}
	/**
	 * Per-frame timer: each tick of at least 100 ms raises the counters, and each job runs once
	 * its counter passes its limit: guide messages after about 1 s, insert blink 3 s, update check
	 * 4 s, credit blink 5 s, menu closing 15 s.
	 */
	private class FPSCounter extends AnimationTimer {
		long oldNowTime = 0;
		long currentFramerate = 0;
		long tmpTime = 0;
		long mytime = 0;
		long mytime2 = 0;
		long mytime3 = 0;
		long mytime9 = 0;
		boolean blinkflag = false;
		boolean blinkflag3 = false;
		long homeMenuextinctionCnt = 0;
		long calculatorMenuextinctionCnt = 0;

		public void handle(long now) {
			long elapsedTime = now - oldNowTime;
			long tmpElapsedTime = now - tmpTime;
			// Frames per second from the gap since the last frame, e.g. a 16,666,667 ns gap gives
			// 60.
			currentFramerate = 1_000_000_000L / elapsedTime;
			if(tmpElapsedTime >= 100_000_000L) {
				Platform.runLater(() -> fps.setText(String.valueOf(currentFramerate)));
				tmpTime = now;
				dspinterval++;
				mytime++;
				mytime2++;
				mytime3++;
				mytime9++;
				homeMenuextinctionCnt++;
				calculatorMenuextinctionCnt++;
			}
			else if(dspinterval >= 1_000_000) {
				changeLimit = true;
				dspinterval = 0;
			}
			// The counter resets whether or not a menu is open, so a menu closes between 0 and
			// about 15 s after opening.
			if(calculatorMenuextinctionCnt > 150) {//特設メニュー消滅用
				if(calculatorMenuextinction) {
					SceneG2MenuController.instance.menu2BoardEnd();
					calculatorMenuextinction = false;
				}
				calculatorMenuextinctionCnt = 0;
			}
			if(homeMenuextinctionCnt > 150) {//特設メニュー消滅用
				if(homeMenuextinction) {
					SceneG1MenuController.instance.menu1BoardEnd();
					homeMenuextinction = false;
				}
				homeMenuextinctionCnt = 0;
			}
			// Blinks the insert button until PBank.insertBtnReset holds it steady.
			if(mytime2 > 30) {//インサート・ボタン点滅用
				if(!PBank.insertBtnReset) {
					if(blinkflag) {
						insertBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
					}
					else {
						insertBtn.setStyle("-fx-text-fill: #000000;");
					}
					blinkflag = !blinkflag;
				}
				else {
					insertBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
				}
				mytime2 = 0;
			}
			// After a registration, shows the restart notice once when DB credentials and email
			// exist and a setup field is still visible; then drains Gmessage into guideMes.
			if(mytime > 10) {//インフォメーション用
				if(!afterRestart && (PBank.dbUser != null && PBank.dbPassword != null) &&
						(!PBank.dbUser.equals("") && !PBank.dbPassword.equals(""))) {
					if( (PBank.email != null && PBank.email != null) && (!PBank.email.equals("") && !PBank.email.equals(""))) {
						if(pane1.isVisible() || userId.isVisible() || dbPass.isVisible()) {
							guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
							snd.playWav("/media/chord.wav");
							afterRestart = true;
						}
					}
				}
				if(Gmessage != null && !Gmessage.equals("")) {
					guideMes.appendText(Gmessage + "\n");
					Gmessage = "";
				}
				mytime = 0;
			}
			// Alternates the credit label's text and colour every 5 s.
			if(mytime9 > 50) {//クレジット表示点滅用
				if(blinkflag3) {
					uendaLbl.setStyle("-fx-text-fill: #000000;");
					uendaLbl.setText("produced by 山本");
				}
				else {
					uendaLbl.setStyle("-fx-text-fill: #009999;");
					uendaLbl.setText("produced by yamamoto");
				}
				blinkflag3 = !blinkflag3;
				mytime9 = 0;
			}
			// Starts the new-version download once; is_newVersionDownloaded is set even when the
			// stage is not showing, so no later attempt is made.
			if(mytime3 > 40) {//更新用
				if(is_newVersion == true && is_newVersionDownloaded == false) {
					if(MyApp.mystage !=null && MyApp.mystage.isShowing()) {
						String hurl = "https://" + PBank.defaultServer;
						hurl += "/my-goods/xTunes/downloads/";
						Task<Void> downloadTask = createDownloadTask(hurl, NewdownloadFile0);
						// Task完了時の処理を設定
				        downloadTask.setOnSucceeded(finished -> onDownloadSucceeded(finished));
				        // Task失敗時の処理を設定
				        downloadTask.setOnFailed(finished -> onDownloadFailed(finished));
				        // 別スレッドでTaskを実行
				        Thread thread = new Thread(downloadTask);
				        thread.setDaemon(true);
				        thread.start();
					}
					is_newVersionDownloaded = true;
				}
				mytime3 = 0;
			}
			//　英語表示ではガイド欄を隠す
			if(PBank.genre == 1 && guideIndex.isVisible()) {
				DisappearGuideArea();
			}
			// A "00" day filter keeps its default yellow.
			if(daylessTft.getText().equals("00")) {
				daylessTft.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffff99;");
			}
			oldNowTime = now;
		}
		private void onDownloadFailed(WorkerStateEvent event) {
			guideMes.appendText(String.format(latestVersion + " : failed.\n"));	
		}
		/**
		 * The file downloaded into the working directory is moved into Downloads under the user
		 * home, replacing an older copy.
		 */
		private void onDownloadSucceeded(WorkerStateEvent event) {
			targetPlace = PBank.userHome + fileSeparator + "Downloads" + fileSeparator;
			String targetName = targetPlace + NewdownloadFile0;
			if(Files.exists(Paths.get(NewdownloadFile0))) {
				try {
					Files.move(Paths.get(NewdownloadFile0), Paths.get(targetName),StandardCopyOption.REPLACE_EXISTING);
				}
				catch(IOException e) {
					e.printStackTrace();
				}
			}
			guideMes.appendText(String.format(latestVersion + " : Completed.\n"));
			snd.playWav("/media/Ring06.wav");
			if(PBank.programKind == 1) {
				
			}
		}
	}
}
