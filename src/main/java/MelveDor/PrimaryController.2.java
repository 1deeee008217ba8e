package MelveDor;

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
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;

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
import jp.belladex.uenda.Numcheck;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PomRevUp;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;
import jp.belladex.uenda.XmlFileChooser;

public class PrimaryController extends AnchorPane implements Initializable {

    /**
     * Every message table in this class has three entries in a fixed order: index 0 Japanese, 1
     * English, 2 Chinese. A language index outside 0..2 throws ArrayIndexOutOfBoundsException.
     * Adding a language means adding an entry to every table.
     */
    public final String[] str_remarkexpand = {"備考を拡張表示します。", "Displays the notes in an expanded format.", "扩展注释。"};
    public final String[] str_remarkexpandNG = {"備考を拡張表示できません。", "Remarks cannot be expanded.", "注释无法扩展。"};
    public final String[] str_remarkexpandNext = {"チェックをした状態でデータ入力板を終了して、再度開始してください。", "With the box checked, close the data entry board and start it again.", "请关闭数据输入板并选中复选框，然后重新开始。"};
    public final String[] str_devided_tool = {"新バージョンの確認及びインストール", "Check for and install the new version", "檢查並安裝新版本"};
   @FXML public RadioButton cashRadio;
   @FXML public RadioButton bankRadio;
   @FXML public RadioButton rawRadio;
   @FXML public ComboBox bankComb;
   public int kind = 1;
   /**
    * Starts at -1 while kind starts at 1, so the two cannot match before a value is stored here.
    */
   private int kindSearchSav = -1;
   /**
    * All seven pay arrays take their length from CodeTables.ipaytbl03 when the controller is
    * constructed, so one index addresses the matching entry in each. A later change to that value
    * does not resize them. Slots start as null.
    */
   private String[] tablepays03X = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytindex = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytname  = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytengme = new String[CodeTables.ipaytbl03.intValue()];
   private String[] paytcname = new String[CodeTables.ipaytbl03.intValue()];
   private String[] payinitial = new String[CodeTables.ipaytbl03.intValue()];
   private String[] payitems = new String[CodeTables.ipaytbl03.intValue()];
   /**
    * Each bank list has exactly 20 slots, filled with empty strings rather than null. The
    * Japanese, English and Chinese lists run in parallel, so an index valid in one must stay valid
    * in all three.
    */
   public String[] banklistsJ = {"","","","","","","","" ,"","","","","","","","" ,"","","",""};
   public String[] banklistsE = {"","","","","","","","" ,"","","","","","","","" ,"","","",""};
   public String[] banklistsC = {"","","","","","","","" ,"","","","","","","","" ,"","","",""};
   public String glovalBankName;
   public String glovalBankCode;
   @FXML public TextField userId;
   @FXML public PasswordField dbPass;
   /**
    * Both start as null, so readers must handle the case where no value has been stored yet.
    */
   private String realuserId = null;
   private String realdbPass = null;
   @FXML public Label srvLbl;
   @FXML public Button insertBtn;
   /**
    * Static, so every controller instance shares one guide message. setGuideMessage overwrites it
    * with no check, and the last caller wins.
    */
   public static String Gmessage = "";                     /* Guide Message */
   public int fowardidx= 0;
   @FXML public Label fpsLabel;
   @FXML public Label fps;
   private static long dspinterval = 0;
   private static Boolean changeLimit = false;
   private static boolean afterRestart = true;
   public static boolean homeMenuextinction = false;
   public static boolean calculatorMenuextinction = false;
   public static boolean istransmitting = false;
   public static LocalDateTime InitMarker;
   public static boolean is_newVersion = false;
   public static boolean is_newVersionDownloaded = false;
   public static boolean is_newVersionDownloaded2 = false;
   private ContextMenu SelectCalculateContext = new ContextMenu();
   private ContextMenu SelectGuideMesContext = new ContextMenu();
   public static String fileSeparator = null;
   /**
    * Selector codes for the code tables: MYALL is -1, and 0 to 4 pick a single table. Keeping
    * MYALL outside 0..4 stops it from colliding with a table code.
    */
   private final int MYALL = -1;
   private final int MYITEM = 0;
   private final int MYBREAKDOWN = 1;
   private final int ACCOUNT = 2;
   private final int MYPAYS = 3;
   private final int MYSELLERS = 4;
   /**
    * message and status are static and shared across instances. The accessors at the end of the
    * class read and write these class-wide fields, and that includes the instance method
    * getStatus.
    */
   private static String message = ""; // メッセージ
   private static String status = ""; // 処理状態
   private static boolean initflg = false;
   /**
    * Fields of the current record are static, so they outlive any single controller instance. All
    * of them start as null until assigned.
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
    * Static, so one player and one Numcheck are shared by all instances. The other helpers in this
    * block are created anew with each controller.
    */
   static PlayWav snd = new PlayWav();
   MydailyToXml MTX = new MydailyToXml();
   MydailyDirectToXml MDTX = new MydailyDirectToXml();
   CheckTableExistAndCreate cteac = new CheckTableExistAndCreate();
   FromMydailyRemoveByXml gxr = new FromMydailyRemoveByXml();
   RegistryPayments RP = new RegistryPayments();
   RemarkSeacher RS = new RemarkSeacher();
   static Numcheck nc = new Numcheck();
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
   /**
    * The helper is bound to the file name given here, so renaming it points the helper at a
    * different file.
    */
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
    private final String defaultTemplate = "/MelveDor/PaymasterM00.fxml";
   /**
    * Sets the guide message.
    * @param msg String
    */
   public static void setGuideMessage(String msg) {
      Gmessage = msg;  
   }
   private final String[] SelectGuide01 = {"表示領域拡張","Display area expansion","顯示區域擴展"}; 
   private final String[] SelectGuide02 = {"表示領域初期値","Display area initial value","顯示區域初始值"}; 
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
   /**
    * The outer index is the checkbox state, 0 for keep and 1 for clean, as the tooltip above
    * states. The inner index is the language, in the same order as the one-dimensional tables.
    */
   private final String[][] str_clearCbx =	{{"保持","keep","保留"},{"清掃","clean","打扫"}};
   /**
    * Same layout as str_clearCbx: row 0 is the normal search and row 1 the negated Not search,
    * each with three language variants.
    */
   private final String[][] str_notCbx = {{"通常","normal","通常"},{"否定","Not","拒绝"}};
   private final String[] str_notCbx_tool =	{"Not検索を[1:否定/0:通常]後検索","Not search [1: negative/0: normal] then search","搜索后 不搜索 [1:否定/0:正常]"}; 
   private final String[] str_switchLbl_tool =	{"tableViewを切替ます","Switch tableView","切换表视图"};
   /**
    * The day field accepts two-digit values from 01 to 30 in all three tool texts. The three texts
    * must change together if that range changes.
    */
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
}
