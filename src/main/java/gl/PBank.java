/*
 * Holds the program's shared settings, mostly as public static fields: server and database names,
 * language tables, trial and login state, option flags, PDF file names, image resource paths and
 * sizes. Many mutable settings start as a copy of a matching Init constant, so assigning that
 * constant back restores the default. Static fields are set top to bottom, so a field built from
 * another depends on its place in the class. Examples are subdir, built from wmf, and
 * realdefaultServer, built from defaultServer. The few instance fields are read through a PBank
 * object, usually the last one created, held in instance.
 */
package gl;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import jp.belladex.uenda.WinMacFile;

public class PBank {
	
	/**
	 * Set by the constructor, so it holds whichever PBank was built last; it is null until one is
	 * built.
	 */
	public static   PBank instance;
	
	/**
	 * Final and null, so it stays null.
	 */
	public static final String    fackDate=null;                      			
    /**
     * wmf must stay above subdir, which calls it during static initialization; declared below it,
     * wmf would still be null there.
     */
    static WinMacFile                    wmf=new WinMacFile();
    public static final String  MsServer         = "fileserver.example";
    public static final String  testServer       = "www.paymaster.example";
	public static    String  defaultServer = testServer;
	/**
	 * Copies defaultServer's value when the class loads; later assignments to defaultServer leave
	 * it unchanged, so it keeps the starting server.
	 */
	public static    String  realdefaultServer = defaultServer;
	public static 	 String  ServerConf          = "defaultServer.conf";
	public final        String  MyAddressIp = "203.0.113.10";//サーバのアドレス

	//言語切り替え
	public static final String basestr="qServer";
	public static final String JAPANESE="ja-JP";
	public static final String ENGLISH="en-EN";
	public static final String CHINA="zh-Hans";
	/**
	 * TAIWAN holds the same tag as CHINA, so lang[CN] and lang[TW] are equal.
	 */
	public static final String TAIWAN="zh-Hans";
	public static final String InitChina="china.gif";
	public static final String InitTaiwan="Flag_of_the_Republic_of_China.svg.png";
	/**
	 * Starts as InitTaiwan's file name, not InitChina's.
	 */
	public static String China=InitTaiwan;
	public static String cmd="";
	public static boolean pingStat=true;
	 
	public static String pwd="";

	public static int programKind=0;
	/**
	 * JP, EN, CN and TW are 0 to 3 and index lang and DspLang. genre starts at EN, so lang[genre]
	 * starts as ENGLISH.
	 */
	public static final int JP=0;
	public static final int EN=1;
	public static final int CN=2; //CHINA
	public static final int TW=3; //TAIWAN(TAIPEI)
	public static int genre=EN;
	public static final String[] lang={JAPANESE, ENGLISH,CHINA,TAIWAN};
	public static final String[] DspLang={" JP"," UK"," CN"," TW"};	
    public static final String creditTop="CR:";
	
	public static long   restTrial           =-1;
	public static String expiredate    =null;
	public static String uuid                  =null;
	public static long  shift                     =1;    
    
	/**
	 * BaseTitle, ourcustomer and unknown hold three entries, indexes 0 to 2, while lang and
	 * DspLang hold four, so TW indexes only the four-entry arrays.
	 */
	public static final String[] BaseTitle={"自分用家計簿","household accounting for myself","我自己的家庭財務狀況"};		
    public static String versionKey          =null;
    
    public boolean                     InitialLoad=false;
    
	public static String RealUserName =null;
	/**
	 * Takes RealUserName's value when the class loads, which is null; later assignments to
	 * RealUserName do not reach email.
	 */
	public static String email                  =RealUserName;
    public static String nickname         =null;
	
	public static String myPass              =null;
	public static String authkey              =null;
	public static boolean SendOnetimePass =false;
	public static String oneTimepass        =null;

    public static int       effective =0;      
    public static boolean AlreadyRegist=false;
        
	public static final String Base_org="Base3";
	public static final String     subBasestr="/tAjax";
	public static String ImageHolder=  "MelveDor";
	public static String          myplace="/Documents/MelveDor"; 		
	public static String          InitXmlHolder="myXMLPro";
	
	public static String dspverRetail=null;
	public static final String verTail="";
	public static  String PGversion=null;
	public static  String latestVersion=null;
	public static final String [] ourcustomer={"特別ユーザー様","Special User","特殊用戶"};
	public static final String [] unknown      = {"見知らぬ人","stranger","陌生人"};
	public static String userHome = System.getProperty("user.home").replace("C:", "");
	public static final String playListsavedName="PaymasterList";
	public static String                  mversion=null;
	public static String                  revision=null;
	public static String                  myrevision="v";
	public static String                  verRetail=null;
	public static boolean secureflag                        = false;
	public static String srvno=null;//サーバへの接続時に記録する
	public String logged="";//ログインした時のセッションＩＤを控える。
	public String logontime=null;//ログインした時刻を控える。
	public static boolean lastPageflag=true;
	public static int lastpage=-1;
	public static boolean producerflag=false;
	public static int remarksizeInit =2048;
	/**
	 * Starts at remarksizeInit, 2048, and returns to it when reset from that constant.
	 */
	public static int remarksize         =remarksizeInit;
	public static boolean chkBox11Init=false;	
	public static boolean  chkBox11Selected=chkBox11Init;
	public static  int          currentpage  =-1;
	public static boolean insertBtnReset     =false;
	public static boolean transeLblReset         =false;
	public static boolean transeLblReset3         =false;	
	public static boolean localnetBackupflag =false;	
	public static boolean pickupflagInit         =true;
	public static boolean inhibitflagInit           =false;
	public static boolean recordSortflagInit   =true;
	public static boolean dailyCalculateflagInit=true;
	public static boolean registPaymentsflagInit=false;
	public static boolean CheckUpdateInit=true;
	public static boolean DownloadsNewVersionInit=true;
	public static boolean DisplayableNoInit=true;
	/**
	 * This int count is separate from the boolean DisplayableNo below; Java keeps the two apart
	 * because the names differ in case.
	 */
	public static int     displayableNo         =15;
	public static boolean securityDisplayInit=false;
  //共通設定
    public static boolean pickupflag=pickupflagInit;
    public static boolean inhibitflag=inhibitflagInit;    
    public static boolean recordSortflag=recordSortflagInit;
    public static boolean dailyCalculateflag=dailyCalculateflagInit;
    public static boolean registPaymentsflag=registPaymentsflagInit;
    public static boolean CheckUpdate=CheckUpdateInit;
    public static boolean DownloadsNewVersion=DownloadsNewVersionInit;
    public static boolean DisplayableNo=DisplayableNoInit;
    public static boolean securityDisplay=securityDisplayInit;

    public static boolean is_Network_checkable=false;
    public static boolean is_trial                                 =true;   
    public static boolean is_SecurityFilecanRead      =false;
    public static boolean is_SecuritySpecialCanRead=false;
    public static boolean is_login                = false; //サーバと連携するかどうかを問う  
    public static boolean is_AutoLogin            = true;  //自動ログインするかの可否をフラッグ指定する。
    public static boolean is_ServerChangable      = false; 
	public static boolean is_ServerDSP            = true;
	public static boolean is_DBconnect            =false;
	public static boolean is_nicknameFixed        =false;
	public static boolean is_ourUser         =false;
	public static boolean is_DefaultSelect                                            =false;
	//選択されたどうかを問う
	public static boolean is_pane1isVisible  =false;
	public static boolean is_deletedRecordOp =false;
	public static boolean enable_login   =false; 
	public static boolean has_configfile=false;
	public static boolean cloudActive=false;
	public static String defaultCloudDbTable= "mydailycloud";
	/**
	 * Starts as a copy of defaultCloudDbTable, so it can be switched and later reset to that name.
	 */
	public static String cloudDbTable=defaultCloudDbTable;
	/**
	 * Final instance strings written as JavaFX inline style declarations.
	 */
	public final String gwgr    = "-fx-background-color: #98fc98;";//薄緑
	public final String gwbr    = "-fx-background-color: #F3BA82;";//薄い夕日色

	public static  String DBtableBase = "mydaily";
	public static String bootLanguage="Japan";
	
	public static String RealdbServer="localhost";
	public static String SourcedbServer="localhost";
	/**
	 * Copies SourcedbServer's value when the class loads; changing SourcedbServer later does not
	 * move the target.
	 */
	public static String TargetdbServer=SourcedbServer;
	public static String tableName="mydaily";
	
  	/**
  	 * A single static connection and result set shared by every caller, so closing or replacing
  	 * them affects every user of this class.
  	 */
  	public static Connection conn    =null;
  	public static ResultSet  rs         =null;

	public static boolean transflag   =false;
	public static boolean transflag2 =false;		
	public static boolean myDailyCalculateStat =false;
	public static boolean transflag3 =false;
	public static boolean renumbetByDateStat =false;		
		
	public static boolean transflag4 =false;
	public static boolean          getXmlImportStat    =false;
	public static int                   getXmlImportOpt      =-1;
	public static String            getXmlImportSfile   ="";	

    public  static String dbServer="localhost";  
	/**
	 * Starts as DBtableBase; dbUser and dbPassword stay null until assigned.
	 */
	public  static String dbTable=DBtableBase;
	public  static String dbUser     =null;
	public  static String dbPassword   =null;
		
	/**
	 * No separator is added here, so ".myXMLPro" is joined directly to whatever getUserhome
	 * returns.
	 */
	public static String subdir       =wmf.getUserhome()+".myXMLPro";
	public static int LOCAL=0;    	
	public static int CLOUD=1;
	/**
	 * LOCAL and CLOUD are not final; zone takes LOCAL's value, 0, when the class loads and does
	 * not follow later changes to LOCAL.
	 */
	public static int zone=LOCAL;  	
	public static int concreteDataMax=500;
	
	public static final String  PdfRawFileNameInit     ="Raw";
    public static final String  PdfCashFileNameInit  ="Cash";
    public static final String  PdfBankFileNameInit =  "Bank";
    public static final String  PdfHolderNameInit  ="household.book"; 
      
	/**
	 * Each PDF name starts as a copy of its Init constant, so a changed name can be restored from
	 * it.
	 */
	public static String  PdfRawFileName                  =PdfRawFileNameInit;
	public static String  PdfCashFileName                 =PdfCashFileNameInit; 
	public static String  PdfBankFileName                 =PdfBankFileNameInit; 
	public static String  PdfHolderName                   =PdfHolderNameInit; 
	public static String  PdfFileName                     ="tmp"; 


	/**
	 * Null until assigned elsewhere.
	 */
	public static File SecuritySaveFile; 	
	
    public static boolean is_strOSwin=true;

	public static String yearnow = null;
	public static String monthnow = null;
	/**
	 * Both arrays hold twelve names, January first, so the index is the month number minus one.
	 */
	public static String [] strmonth = { "January","February","March","April","May","June","July","August","September","October","November","December" };
	public static String [] strSmonth= { "Jan.","Feb.","Mar.","Apr.","May.","Jun.","Jul.","Aug.","Sep.","Oct.","Nov.","Dec." };
	//画像アイテム
	public static String Img_universe     = "/pic/Siberian.png";
	public static String Img_favicon      = "/images/ICON-00.jpg";
	public static String Img_loop         = "/images/loop.gif";
	public static String Img_left         = "/images/left.gif";
	public static String Img_right        = "/images/right.gif";
	public static String Img_exit         = "/images/exit.png";
	public static String Img_front        = "/images/nextD.png";
	public static String Img_back         = "/images/backD.png";
	public static String Img_home         = "/images/homeBase.jpg";
	public static String Img_calculator             = "/images/calculator.jpg";
	public static String Img_calendar             = "/images/calendar.png";
	public static String Img_Camera             ="/images/camera.png" ;		
	public static String Img_Download            ="/images/Download.png" ;
	public static String Img_rfid         = "/images/rfid48.png";
	public static String Img_waiting      = "/images/waiting.gif";
	public static String Img_smile        = "/images/smile.gif";
	public static String Img_scowl        = "/images/Close-icon.png";
	/**
	 * Starts with Img_universe's path.
	 */
	public static String imageStatic      = Img_universe;
	/**
	 * Img_play holds the same path as Img_left, and Img_pause the same path as Img_loop.
	 */
	public static String Img_play         = "/images/right.gif";
	public static String Img_pause        = "/images/loop.gif";
	public static String Img_search       = "/images/find.gif";
	public static String Img_slNarita         = "/images/slNarita.jpg";
	public static String Img_devided           = "/images/j_053.gif";
	public static String Img_newVersion    = "/images/new.gif";	
	public static String Img_upBtn          ="/images/up.gif";
	public static String Img_downBtn         ="/images/down.gif";
	 

    //オーナー ペイマスタ     
     public static int Img_upBtnx         =16;	
     public static int Img_upBtny         =20;
     public static int Img_downBtnx        =16;	
     public static int Img_downBtny        =20;     
	 public static int Img_search0x         =32;
	 public static int Img_search0y         =22;
	 public static int Img_searchx         =23;
	 public static int Img_searchy         =23;
	 public static int Img_homex         =44;
	 public static int Img_homey         =28;
	 public static int Img_exitx         =29;
	 public static int Img_exity         =19;
	 public static int Img_frontx         =23;
	 public static int Img_fronty         =20;
	 public static int Img_backx         =23;
	 public static int Img_backy         =20;
	 public static int Img_calcx         =30;
	 public static int Img_calcy         =40;
	 public static int Img_calenx         =20;
	 public static int Img_caleny         =20;		

 	 public static int Img_mascotLblx                =49;
	 public static int Img_mascotLbly                =44;
	 public static int Img_mascotLbl2x                =30;
	 public static int Img_mascotLbl2y                =24;
 	 public static int Img_mascotLblZx                =15;
	 public static int Img_mascotLblZy                =12;
 	 public static int Img_genrex                =30;
	 public static int Img_genrey                =30;		
 	 public static int Img_genre1x                =18;
	 public static int Img_genre1y                =16;		
 	 public static int Img_genreZx                =20;
	 public static int Img_genreZy                =20;		
 	 public static int Img_slNaritax             =110;
	 public static int Img_slNaritay             =28;	
 	 /**
 	  * devidedPosx and devidedPosy are the only pair in this block named as a position rather than
 	  * after an image.
 	  */
 	 public static int devidedPosx             =382;
	 public static int devidedPosy               =2;	
	 public static int              Img_devidedx        =15;
	 public static int              Img_devidedy        =15;
	 /**
	  * Written as 15*2, so it holds 30, twice Img_newVersiony.
	  */
	 public static int              Img_newVersionx        =15*2;
	 public static int              Img_newVersiony        =15;	
		
	 /**
	  * Both doubles are 15.
	  */
	 public static final double CameraX=15, CameraY=15;
		
	/**
	 * STOREDF through CHILDIDF are consecutive Integer constants, 0 to 19, one per field name. As
	 * final instance fields, each PBank holds its own copies, read through an object such as
	 * instance.
	 */
	public final Integer STOREDF = 0;
	public final Integer SERIDF  = 1;
	public final Integer CONFIRMF=2;
	public final Integer DATEF   = 3;
	public final Integer IMAGEF  = 4;
	public final Integer ITEMF   = 5;
	public final Integer BREAKDOWNF = 6;
	public final Integer NAMEF   = 7;
	public final Integer PAYMENTF= 8;
	public final Integer BYF     = 9;
	public final Integer ACCOUNTF=10;
	public final Integer NUMBERF = 11;
	public final Integer SELLERF = 12;
	public final Integer REMARKF = 13;
	public final Integer DEPOSITF= 14;
	public final Integer BALANCEF= 15;
	public final Integer ACCOUNTBALANCEF= 16;
	public final Integer CREDITBALANCEF= 17;
	public final Integer ORDERINGF= 18;
	public final Integer CHILDIDF= 19;
	
 /**
  * Each new PBank replaces instance, including one built as a field of another class, such as
  * HTMLExporter's pbank.
  */
 public PBank(){//コンストラクタ
	  instance=this;	 
 }
}
