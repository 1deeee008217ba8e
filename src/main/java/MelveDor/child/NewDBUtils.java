package MelveDor.child;

import gl.MBank;
import gl.PBank;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.Numcheck;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;

/**
 * Database utilities: static configuration values, table names and SQL
 * table-creation strings, along with a few shared helper objects.
 */
public class NewDBUtils {
    private static boolean alivef=true;
    /**
     * Class name of the MariaDB JDBC driver; it must match the driver present on the classpath.
     */
    public static final String driverName = "org.mariadb.jdbc.Driver";
    public static final String AccessLogTbname="alogger";
    public static final String UserTbName= "users";
    public static final String AcUserdbname="account_user";
    /**
     * Held as text, ready for joining into a connection string.
     */
    public static final String myport = "3306";
    public static String UserDatabaseBase = "has_";
    /**
     * Starts null, and Java string concatenation turns null into the text "null". It must be set
     * before any database name is built from it.
     */
    public static String userDatabasename = null;
    public static String RealUserName=null;
    public static String lemail="whoAreYou";
    static Integer lengthw=0;
    static final String strwaiting="waiting.gif";

	/**
	 * Each name appears twice, once at index i and again at index i+3. userTablename takes index
	 * 0.
	 */
	public static String[] userTablenameInit = {"mydaily","mydaily01","mydaily02","mydaily","mydaily01","mydaily02"};
    public static String ConstDatabaseBase = "const_";
    /**
     * Starts null, so the same rule as userDatabasename applies.
     */
    public static String ConstDatabasename = null;
	public static String ConcreteDatabaseBase = "concrete_";
	/**
	 * Starts null, so the same rule as userDatabasename applies.
	 */
	public static String ConcreteDatabasename = null;
	public static final String TableconcreteBase = "concrete";
    public static String BankDatabaseBase = "banks_";
    /**
     * Starts null, so the same rule as userDatabasename applies.
     */
    public static String BankDatabasename = null;

    private static final Integer sem=10; 
    private static final Integer costSize=38;
    /**
     * 38 * 10 = 380.
     */
    private static final Integer sellerSize=costSize*sem;
    /**
     * Starts at 380, but unlike sellerSize it is not final.
     */
    private static Integer sellerMsize=sellerSize;

    /**
     * Unlike the static fields, every NewDBUtils instance creates its own PBank, Numcheck,
     * PlayWav, PreparedSQL and MBank.
     */
    PBank pbank=new PBank();

    public static final String Tablebank="kindofbank";
    /**
     * "create table if not exists" leaves an existing table untouched, so edits to any column list
     * here reach only newly created tables. Unquoted defaults such as 0000 are numeric literals
     * and end up stored as '0'. The quoted '0000' used in restOfaccount keeps all four characters.
     */
    public static final String banks_table="create table if not exists "+Tablebank+" (acid INT NOT NULL AUTO_INCREMENT, "
     + " acfchanged TINYINT Default 0 NOT NULL, acdate VARCHAR(10) Default 0 NOT NULL, "
     + " acindex VARCHAR(10) Default 0000 NOT NULL, acname VARCHAR(40) Default 0 NOT NULL, "
     + " acengme VARCHAR(40) Default 0 NOT NULL, "
     + " accname VARCHAR(40) Default 0 NOT NULL, "
     + " acnumber VARCHAR(40) Default 0 NOT NULL, acphone VARCHAR(24) Default 0 NOT NULL,"
     + " acaddress VARCHAR(40) Default 0 NOT NULL, "
     + " acamounts VARCHAR(15) Default 0 NOT NULL, acitems VARCHAR(15) Default 0000 NOT NULL, "
     + " PRIMARY KEY `acid` (`acid`))";
    public static final String TableItem="myitem";
    public static final String item_table="create table if not exists "+TableItem+" (itid INT NOT NULL AUTO_INCREMENT, "
     + " itindex VARCHAR(10) Default 00 NOT NULL, itname VARCHAR(40) Default 0 NOT NULL, "
     + " itengme VARCHAR(40) Default 0 NOT NULL, "
     + " itcname VARCHAR(40) Default 0 NOT NULL, "
     + " PRIMARY KEY `itid` (`itid`))";
    public static final String Tablebreakdown="mybreakdown";
    public static final String breakdown_table="create table if not exists "+Tablebreakdown+" (itid INT NOT NULL AUTO_INCREMENT, "
     + " itdumy VARCHAR(10) Default 00 NOT NULL, itindex VARCHAR(10) Default 0000 NOT NULL,  itname VARCHAR(40) Default 0 NOT NULL, "
     + " itengme VARCHAR(40) Default 0 NOT NULL, "
     + " itcname VARCHAR(40) Default 0 NOT NULL, "
     + " PRIMARY KEY `itid` (`itid`))";
	public static String Tableconcrete=TableconcreteBase;
	/**
	 * Concrete tables default their text columns to '' rather than the 0 used by the other item
	 * tables.
	 */
	public static String dbParts=" (itid INT NOT NULL AUTO_INCREMENT, "
     + " itindex VARCHAR(10) Default '' NOT NULL, "
	 + " itname VARCHAR(40) Default '' NOT NULL, "
     + " itengme VARCHAR(40) Default '' NOT NULL, "
     + " itcname VARCHAR(40) Default '' NOT NULL, "
     + " PRIMARY KEY `itid` (`itid`))";
	/**
	 * Captures Tableconcrete at class load, so reassigning Tableconcrete afterwards leaves this
	 * string naming "concrete".
	 */
	public static String concrete_table="create table if not exists "+Tableconcrete+dbParts;
    public static final String Tablepays="mypays";
    public static final String pays_table="create table if not exists "+Tablepays+" (pid INT NOT NULL AUTO_INCREMENT, "
    + " payindex VARCHAR(5) Default 0 NOT NULL, payname VARCHAR(40) Default 0 NOT NULL, "
    + " payengme VARCHAR(40) Default 0 NOT NULL, "
    + " paycname VARCHAR(40) Default 0 NOT NULL, "
    + " paytblname VARCHAR(24) Default 0 NOT NULL, PRIMARY KEY `pid` (`pid`))";
    public static final String Tablesellers="mysellers";
    public static final String seller_table="create table if not exists "+Tablesellers+" (seid INT NOT NULL AUTO_INCREMENT,"
     + " seindex VARCHAR(10) Default 0000 NOT NULL, "
     + " seevaluate VARCHAR(10) Default 0 NOT NULL,"
     + " seevatotal VARCHAR(20) Default 0 NOT NULL, "
     + " seevapeople VARCHAR(10) Default 0 NOT NULL, "
     + " sename VARCHAR(40) Default 0 NOT NULL, "
     + " seengme VARCHAR(40) Default 0 NOT NULL, "
     + " secname VARCHAR(40) Default 0 NOT NULL, "
     + " sephone VARCHAR(20) Default 0 NOT NULL, "
     + " seaddress VARCHAR(50) Default 00 NOT NULL,"
     + " PRIMARY KEY `seid` (`seid`))";
    public static final String TablesellersIdx="mysellindex";
    public static final String selleridx_table="create table if not exists "+TablesellersIdx+" (scid INT NOT NULL AUTO_INCREMENT,"
     + " scdumy VARCHAR(10) Default 00 NOT NULL, "
     + " scindex VARCHAR(10) Default 0000 NOT NULL,"
     + " sctarget VARCHAR(10) Default 00 NOT NULL, "
     + " PRIMARY KEY `scid` (`scid`))";
    public static final String Tablepays01="paytbl01";
    public static final String pays01_table="create table if not exists "+Tablepays01+" (pid INT NOT NULL AUTO_INCREMENT, "
     + " paytindex VARCHAR(10) Default 0000 NOT NULL,"
     + " payttag VARCHAR(10) Default 0 NOT NULL, "
     + " paytname VARCHAR(40) Default '' NOT NULL, "
     + " paytengme VARCHAR(40) Default 0 NOT NULL, "
     + " paytcname VARCHAR(40) Default 0 NOT NULL, "
     + " paytcounter VARCHAR(20) Default 0 NOT NULL, "
     + " paytold01 VARCHAR(20) Default 0 NOT NULL,"
     + " paytold02 VARCHAR(20) Default 0 NOT NULL, "
     + " paytold03 VARCHAR(10) Default 0 NOT NULL,"
     + " payinitial VARCHAR(15) Default 0 NOT NULL,"
     + " payitems VARCHAR(15) Default 0000 NOT NULL, "
     + " PRIMARY KEY `pid` (`pid`))";
    public static final String Tablepays02="paytbl02";
    public static final String pays02_table="create table if not exists "+Tablepays02+" (pid INT NOT NULL AUTO_INCREMENT, "
     + " paytindex VARCHAR(10) Default 0000 NOT NULL,"
     + " payttag VARCHAR(10) Default 0 NOT NULL, "
     + " paytname VARCHAR(40) Default '' NOT NULL, "
     + " paytengme VARCHAR(40) Default 0 NOT NULL, "
     + " paytcname VARCHAR(40) Default 0 NOT NULL, "
     + " paytcounter VARCHAR(20) Default 0 NOT NULL, "
     + " paytold01 VARCHAR(20) Default 0 NOT NULL,"
     + " paytold02 VARCHAR(20) Default 0 NOT NULL, "
     + " paytold03 VARCHAR(20) Default 0 NOT NULL,"
     + " payinitial VARCHAR(15) Default 0 NOT NULL,"
     + " payitems VARCHAR(15) Default 0000 NOT NULL, "
     + " PRIMARY KEY `pid` (`pid`))";
     public static final String Tablepays03="paytbl03";
     public static final String pays03_table="create table if not exists "+Tablepays03+" (pid INT NOT NULL AUTO_INCREMENT, "
     + " paytindex VARCHAR(10) Default 0000 NOT NULL,"
     + " payttag VARCHAR(10) Default 0 NOT NULL, "
     + " paytname VARCHAR(40) Default '' NOT NULL, "
     + " paytengme VARCHAR(40) Default 0 NOT NULL, "
     + " paytcname VARCHAR(40) Default 0 NOT NULL, "
     + " paytcounter VARCHAR(20) Default 0 NOT NULL, "
     + " paytold01 VARCHAR(20) Default 0 NOT NULL,"
     + " paytold02 VARCHAR(20) Default 0 NOT NULL, "
     + " paytold03 VARCHAR(20) Default 0 NOT NULL,"
     + " payinitial VARCHAR(15) Default 0 NOT NULL,"
     + " payitems VARCHAR(15) Default 0000 NOT NULL, "
     + " PRIMARY KEY `pid` (`pid`))";
     /**
      * Has the same columns as paytbl01, 02, 03 and 05, plus paytdue and paytbonus.
      */
     public static final String Tablepays04="paytbl04";
    public static final String pays04_table="create table if not exists "+Tablepays04+" (pid INT NOT NULL AUTO_INCREMENT, "
    + " paytindex VARCHAR(10) Default 0000 NOT NULL,"
    + " payttag VARCHAR(10) Default 0 NOT NULL, "
    + " paytname VARCHAR(40) Default '' NOT NULL, "
    + " paytengme VARCHAR(40) Default 0 NOT NULL, "
    + " paytcname VARCHAR(40) Default 0 NOT NULL, "
    + " paytcounter VARCHAR(20) Default 0 NOT NULL, "
    + " paytold01 VARCHAR(20) Default 0 NOT NULL, "
    + " paytold02 VARCHAR(20) Default 0 NOT NULL,"
    + " paytold03 VARCHAR(20) Default 0 NOT NULL, "
    + " payinitial VARCHAR(15) Default 0 NOT NULL,"
    + " paytdue VARCHAR(20) Default 0 NOT NULL, "
    + " paytbonus VARCHAR(20) Default 0 NOT NULL,"
    + " payitems VARCHAR(15) Default 0000 NOT NULL,"
    + " PRIMARY KEY `pid` (`pid`))";
    public static final String Tablepays05="paytbl05";
    public static final String pays05_table="create table if not exists "+Tablepays05+" (pid INT NOT NULL AUTO_INCREMENT, "
    + " paytindex VARCHAR(10) Default 0000 NOT NULL,"
    + " payttag VARCHAR(10) Default 0 NOT NULL, "
    + " paytname VARCHAR(40) Default '' NOT NULL, "
    + " paytengme VARCHAR(40) Default 0 NOT NULL, "
    + " paytcname VARCHAR(40) Default 0 NOT NULL, "
    + " paytcounter VARCHAR(20) Default 0 NOT NULL, "
    + " paytold01 VARCHAR(20) Default 0 NOT NULL,"
    + " paytold02 VARCHAR(20) Default 0 NOT NULL, "
    + " paytold03 VARCHAR(20) Default 0 NOT NULL,"
    + " payinitial VARCHAR(15) Default 0 NOT NULL,"
    + " payitems VARCHAR(15) Default 0000 NOT NULL, "
    + " PRIMARY KEY `pid` (`pid`))";
    /**
     * Unlike the other paytbl tables, it has no tag, counter or old columns. Instead it records a
     * payday, payment, preset, item, breakdown and remarks per row.
     */
    public static final String Tablepays06="paytbl06";
    public static final String pays06_table="create table if not exists "+Tablepays06+" (pid INT NOT NULL AUTO_INCREMENT, "
    + " paytindex VARCHAR(10) Default 0000 NOT NULL,"
    + " paytname VARCHAR(40) Default '' NOT NULL, "
    + " paytengme VARCHAR(40) Default 0 NOT NULL, "
    + " paytcname VARCHAR(40) Default 0 NOT NULL, "
    + " payday VARCHAR(20) Default 0 NOT NULL, "
    + " payment VARCHAR(15) Default 0 NOT NULL,"
    + " presetId VARCHAR(10) Default 0 NOT NULL, "
    + " item VARCHAR(4) Default 0 NOT NULL,"
    + " breakdown VARCHAR(4) Default 0 NOT NULL, "
    + " remarks VARCHAR(64) Default '' NOT NULL, "
    + " PRIMARY KEY `pid` (`pid`))";

    public static final String TableWord="mywordstock";
    public static final String word_table="create table if not exists "+TableWord+" (id INT NOT NULL AUTO_INCREMENT, "
     + " wordstock VARCHAR(64) Default 0 NOT NULL, "
     + " PRIMARY KEY `id` (`id`))";

    public static String TableAccounts="chargeac";
    /**
     * Unlike every other key here, aid has no AUTO_INCREMENT, so each insert must supply it. The
     * table comment gives the acoincidence layout as 24+1+4+4+4+1+15+1+15 = 69 characters, which
     * fits VARCHAR(70). Widening any of those source columns means widening acoincidence too.
     */
    public static final String ext_charge=" (aid INT NOT NULL COMMENT 'このテーブルの管理番号(銀行口座出納帳の)',"
    + " aserid VARCHAR(20) Default 0 NOT NULL COMMENT '削除識別等のプロパティーを設定',"
    + " adate VARCHAR(24) Default '00000000' NOT NULL COMMENT '事象の発生日(現金出納帳のデータ)',"
    + " aitem VARCHAR(4) Default '00' NOT NULL COMMENT '項目',"
    + " abreakdown VARCHAR(4) Default '0000' NOT NULL COMMENT '内訳',"
    + " apayment VARCHAR(15) Default '0' NOT NULL COMMENT '支出金額',"
    + " adeposit VARCHAR(15) Default '0' NOT NULL COMMENT '収入金額',"
    + " abalance VARCHAR(15) Default '0' NOT NULL COMMENT '個別合計(該当口座の金額)',"
    + " acoincidence VARCHAR(70) Default '0' NOT NULL COMMENT '現金出納帳との整合性の確認用',"
    + " aordering INT(20) Default 0 NOT NULL COMMENT '順番識別',"
    + " achildid VARCHAR(32) Default 0 NOT NULL COMMENT '子レコードの所在を格納',"
    + " PRIMARY KEY `aid` (`aid`)) "
    + "COMMENT='整合確認;現金出納帳のmdate(24)+\",\"+mitem(4)+mbreakdown(4)+maccount(4)+\",\"+mpayment(15)+\",\"+mdeposit(15)'";
    /**
     * Captures TableAccounts at class load, so a later change to TableAccounts does not reach this
     * string.
     */
    public static String charge_accounts="create table if not exists "+TableAccounts+ext_charge;

    public static String userTablename =userTablenameInit[0];
	/**
	 * Amounts are VARCHAR, so they order and compare as text, with "9" sorting after "10", unless
	 * they are converted first. mdate is UNIQUE, so a second row with the same mdate is rejected.
	 * The mremarks width comes from PBank.remarksize.
	 */
	public static String restOfaccount=" (mid INT(20) NOT NULL AUTO_INCREMENT COMMENT 'このテーブルの管理番号',"
    + " mserid VARCHAR(20) Default 0 NOT NULL COMMENT '削除識別等のプロパティーを設定',"
	+ " confirm VARCHAR(32) Default 0 NOT NULL COMMENT '常連項目確定領域',"
    + " mdate VARCHAR(24) Default '00000000' NOT NULL UNIQUE COMMENT '事象の発生日(現金出納帳のデータ)',"
    + " mimage VARCHAR(20) Default 0 NOT NULL COMMENT 'イメージ関連',"
    + " mitem VARCHAR(4) Default '00' NOT NULL COMMENT '項目',"
    + " mbreakdown VARCHAR(4) Default '0000' NOT NULL COMMENT '内訳',"
    + " mname VARCHAR(64) Default '' NOT NULL COMMENT 'イメージのファイル名',"
    + " mpayment VARCHAR(15) Default '0' NOT NULL COMMENT '支出金額',"
    + " mpayby VARCHAR(4) Default '00' NOT NULL COMMENT '口座種別',"
    + " maccount VARCHAR(4) Default '0000' NOT NULL COMMENT '口座番号',"
    + " mnumber VARCHAR(5) Default '0' NOT NULL COMMENT '順序識別',"
    + " mseller VARCHAR(24) Default '0000' NOT NULL COMMENT '販売人',"
    + " mremarks VARCHAR("+PBank.remarksize+") Default '' NOT NULL COMMENT '備考',"
    + " mdeposit VARCHAR(9) Default '0' NOT NULL COMMENT '収入金額',"
    + " mbalance VARCHAR(15) Default '0' NOT NULL COMMENT '現金合計',"
    + " maccountbalance VARCHAR(15) Default '0' NOT NULL COMMENT '該当口座の合計金額',"
    + " mcreditbalance VARCHAR(15) Default '0' NOT NULL COMMENT '借入金合計',"
    + " ordering INT(20) Default 0 NOT NULL COMMENT '順番識別',"
    + " childid VARCHAR(32) Default 0 NOT NULL COMMENT '子レコードの所在を格納',"
    + " PRIMARY KEY `mid` (`mid`)) COMMENT '現金出納帳'";
	/**
	 * Built once when the class loads, so it keeps "mydaily" even if userTablename is reassigned
	 * later. It must stay below restOfaccount, since a static initializer cannot read a field
	 * declared further down by its simple name.
	 */
	public static String account_table="create table if not exists "+userTablename+ restOfaccount;

	/**
	 * Fixed at class load as "mydaily" + "old" = "mydailyold". The final oldaccount_table below is
	 * built from this value, so neither one follows later changes to userTablename.
	 */
	public static String userTablenameOld=userTablename+"old";
	public static final String oldaccount_table="create table if not exists "+userTablenameOld
    + " (mid INT(20) NOT NULL AUTO_INCREMENT , "
    + " mserid VARCHAR(20) Default 0 NOT NULL, "
	+ " confirm VARCHAR(32) Default 0 NOT NULL,"
    + " mdate VARCHAR(24) Default 0 NOT NULL UNIQUE,"
    + " mimage VARCHAR(20) Default 0 NOT NULL, "
    + " mitem VARCHAR(4) Default 00 NOT NULL,"
    + " mbreakdown VARCHAR(4) Default 0000 NOT NULL,"
    + " mname VARCHAR(64) Default '' NOT NULL,"
    + " mpayment VARCHAR(15) Default 0 NOT NULL, "
    + " mpayby VARCHAR(4) Default 00 NOT NULL,"
    + " maccount VARCHAR(4) Default 0000 NOT NULL, "
    + " mnumber VARCHAR(5) Default '0' NOT NULL,"
    + " mseller VARCHAR(24) Default 0 NOT NULL,"
    + " mremarks VARCHAR("+PBank.remarksize+"),"
    + " mdeposit VARCHAR(9) Default 0 NOT NULL,"
    + " mbalance VARCHAR(15) Default 0 NOT NULL,"
    + " maccountbalance VARCHAR(15) Default '0' NOT NULL,"
    + " mcreditbalance VARCHAR(15) Default '0' NOT NULL,"
    + " ordering INT(20) Default 0 NOT NULL ,"
    + " childid VARCHAR(32) Default 0 NOT NULL ,"
    + " PRIMARY KEY `mid` (`mid`))";

    public static final String TableImagelist="imagelist";
    /**
     * ifilename is UNIQUE, so two paths holding the same file name cannot both be listed.
     */
    public static final String imagelist_table="create table if not exists "+TableImagelist+" (id INT NOT NULL AUTO_INCREMENT, "
     + " ifilename VARCHAR(128) Default '' NOT NULL UNIQUE, "
     + " ifilepath VARCHAR(512) Default '' NOT NULL,"
     + " PRIMARY KEY `id` (`id`))";

	 public static String region=null;
     /**
      * mf1 and mf are two separate Msgf1 objects, and each is shared by everything that uses this
      * class.
      */
     public static Msgf1 mf1=new Msgf1();

	Numcheck nc=new Numcheck();
    static Msgf1 mf=new Msgf1(); 
    PlayWav snd = new PlayWav();
    PreparedSQL PSQL=new PreparedSQL();

    MBank mbank=new MBank();

}
