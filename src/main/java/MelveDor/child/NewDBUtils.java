/*
 * Holds connection-target names and CREATE TABLE strings for several MariaDB schemas, plus
 * instance methods that read rows into caller-supplied parallel String arrays, write rows back by
 * primary key, insert rows, and truncate or drop tables. Most methods open a connection through
 * PSQL.dbOpen with a server and database name, run one query or statement, and return a count, a
 * status code or a Boolean. Public static fields hold the shared state: ConstDatabasename,
 * ConcreteDatabasename, userDatabasename and userTablename choose the target of most calls. The
 * three database names stay null until assigned elsewhere, so some readers return -1 or false
 * before setup. Readers fill the arrays through a running index and return how many slots they
 * filled. Update methods take the same arrays plus an index and use the id text stored at that
 * index as the row key.
 */
package MelveDor.child;

import gl.MBank;
import gl.PBank;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.NumcheckL;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import jp.belladex.uenda.GetConnection;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import MelveDor.TableUtils.CodeTables;
import java.sql.DatabaseMetaData;
import MelveDor.MyApp;
import java.text.Collator;
import java.util.Collections;
import java.util.Locale;

/**
 * Database utilities: static configuration values, table names and SQL
 * table-creation strings, along with a few shared helper objects.
 */
public class NewDBUtils {
    /**
     * Passed as the first argument of the Msgf1.print log calls throughout the class;
     * getStorednumber2 passes the literal true instead.
     */
    private static boolean alivef=true;
    public static final String driverName = "org.mariadb.jdbc.Driver";
    public static final String AccessLogTbname="alogger";
    public static final String UserTbName= "users";
    public static final String AcUserdbname="account_user";
    /**
     * The standard MariaDB/MySQL listening port, kept as text.
     */
    public static final String myport = "3306";
    /**
     * Prefix for a per-user database name. The name actually opened is userDatabasename, which
     * stays null until assigned outside this class and is used by getStorednumber and the two
     * getfowardDate methods.
     */
    public static String UserDatabaseBase = "has_";
    public static String userDatabasename = null;
    public static String RealUserName=null;
    public static String lemail="whoAreYou";
    /**
     * Running count of rows added by myConInsert. It rises by one only after an insert executes
     * without SQLException, and nothing in this class resets it, so it totals across every
     * instance.
     */
    static Integer lengthw=0;
    static final String strwaiting="waiting.gif";

	/**
	 * Six entries naming three tables twice each; element 0 seeds userTablename when the class
	 * loads.
	 */
	public static String[] userTablenameInit = {"mydaily","mydaily01","mydaily02","mydaily","mydaily01","mydaily02"};
    /**
     * These names are null until assigned elsewhere. ConstDatabasename is the target of the item,
     * breakdown, seller, pay-table, word-stock and kindofbank methods, and several readers return
     * -1 or false while it is null.
     */
    public static String ConstDatabaseBase = "const_";
    public static String ConstDatabasename = null;
	/**
	 * ConcreteDatabasename is where getWordMoveTable reads, and creates on demand, the tables
	 * named "concrete" plus a breakdown code, and where searchTableOnDb confirms each candidate
	 * name it finds.
	 */
	public static String ConcreteDatabaseBase = "concrete_";
	public static String ConcreteDatabasename = null;
	public static final String TableconcreteBase = "concrete";
    public static String BankDatabaseBase = "banks_";
    public static String BankDatabasename = null;

    /**
     * sellerSize is costSize times sem, 38 × 10 = 380, and sellerMsize starts at that value.
     * getsellerTable then overwrites sellerMsize with the number of seller rows it stored, or with
     * -1 after a read error.
     */
    private static final Integer sem=10; 
    private static final Integer costSize=38;
    private static final Integer sellerSize=costSize*sem;
    private static Integer sellerMsize=sellerSize;

    /**
     * Unlike the static fields, every NewDBUtils instance creates its own PBank, NumcheckL,
     * PlayWav, PreparedSQL and MBank.
     */
    PBank pbank=new PBank();

    /**
     * kindofbank holds one row per account copied from paytbl01..05: gatheringAccounts fills it
     * through accountsInsert, regetInitialamounts rewrites acamounts and acitems by acindex, and
     * the getAccountTable methods read it back. Amounts and counts are VARCHAR, so code that needs
     * a number strips commas and spaces and calls Long.parseLong.
     */
    public static final String Tablebank="kindofbank";
    public static final String banks_table="create table if not exists "+Tablebank+" (acid INT NOT NULL AUTO_INCREMENT, "
     + " acfchanged TINYINT Default 0 NOT NULL, acdate VARCHAR(10) Default 0 NOT NULL, "
     + " acindex VARCHAR(10) Default 0000 NOT NULL, acname VARCHAR(40) Default 0 NOT NULL, "
     + " acengme VARCHAR(40) Default 0 NOT NULL, "
     + " accname VARCHAR(40) Default 0 NOT NULL, "
     + " acnumber VARCHAR(40) Default 0 NOT NULL, acphone VARCHAR(24) Default 0 NOT NULL,"
     + " acaddress VARCHAR(40) Default 0 NOT NULL, "
     + " acamounts VARCHAR(15) Default 0 NOT NULL, acitems VARCHAR(15) Default 0000 NOT NULL, "
     + " PRIMARY KEY `acid` (`acid`))";
    /**
     * myitem rows are read in itindex order by getItemTable and rewritten by itemUpdate, which
     * addresses a row as itid = slot + 1. That mapping only lines up while the itid values run 1,
     * 2, 3 in the same order as itindex.
     */
    public static final String TableItem="myitem";
    public static final String item_table="create table if not exists "+TableItem+" (itid INT NOT NULL AUTO_INCREMENT, "
     + " itindex VARCHAR(10) Default 00 NOT NULL, itname VARCHAR(40) Default 0 NOT NULL, "
     + " itengme VARCHAR(40) Default 0 NOT NULL, "
     + " itcname VARCHAR(40) Default 0 NOT NULL, "
     + " PRIMARY KEY `itid` (`itid`))";
    /**
     * mybreakdown stores in itdumy the code that getBreakDownTable compares with its itemCode
     * filter. breakDownUpdate addresses a row by the itid that getBreakDownTable stored as text in
     * its X array.
     */
    public static final String Tablebreakdown="mybreakdown";
    public static final String breakdown_table="create table if not exists "+Tablebreakdown+" (itid INT NOT NULL AUTO_INCREMENT, "
     + " itdumy VARCHAR(10) Default 00 NOT NULL, itindex VARCHAR(10) Default 0000 NOT NULL,  itname VARCHAR(40) Default 0 NOT NULL, "
     + " itengme VARCHAR(40) Default 0 NOT NULL, "
     + " itcname VARCHAR(40) Default 0 NOT NULL, "
     + " PRIMARY KEY `itid` (`itid`))";
	/**
	 * dbParts is the column list shared by the concrete tables. getWordMoveTable appends it to the
	 * quoted name "concrete" plus a breakdown code to create a table on demand. Unlike most
	 * schemas here, its text columns default to the empty string.
	 */
	public static String Tableconcrete=TableconcreteBase;
	public static String dbParts=" (itid INT NOT NULL AUTO_INCREMENT, "
     + " itindex VARCHAR(10) Default '' NOT NULL, "
	 + " itname VARCHAR(40) Default '' NOT NULL, "
     + " itengme VARCHAR(40) Default '' NOT NULL, "
     + " itcname VARCHAR(40) Default '' NOT NULL, "
     + " PRIMARY KEY `itid` (`itid`))";
	/**
	 * Concatenated once when the class loads, from the value Tableconcrete has then. A later
	 * change to Tableconcrete does not alter this string, and getWordMoveTable overwrites it with
	 * its own statement.
	 */
	public static String concrete_table="create table if not exists "+Tableconcrete+dbParts;
    /**
     * mypays maps each payindex to three display names and, in paytblname, a table name.
     * PaysInsert adds rows, getpaybyTable reads them in payindex order, and paybyUpdate rewrites
     * one row by pid.
     */
    public static final String Tablepays="mypays";
    public static final String pays_table="create table if not exists "+Tablepays+" (pid INT NOT NULL AUTO_INCREMENT, "
    + " payindex VARCHAR(5) Default 0 NOT NULL, payname VARCHAR(40) Default 0 NOT NULL, "
    + " payengme VARCHAR(40) Default 0 NOT NULL, "
    + " paycname VARCHAR(40) Default 0 NOT NULL, "
    + " paytblname VARCHAR(24) Default 0 NOT NULL, PRIMARY KEY `pid` (`pid`))";
    /**
     * In mysellers, the first two characters of seindex form the group that getsellerTable filters
     * on. Both sellersInsert overloads refuse to add a second row with an existing seindex.
     * Evaluation fields are stored as text.
     */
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
    /**
     * paytbl01, 02, 03 and 05 share this column layout, with paytbl01 alone sizing paytold03 at 10
     * characters; paytbl04 adds paytdue and paytbonus. payinitial holds an amount as text, which
     * gatheringAccounts, regetInitialamounts and the balance readers parse after removing commas
     * and spaces.
     */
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
      * Same layout plus paytdue and paytbonus. Only getTablePays04, getItemsPays04,
      * tablePays04Update, paytbl04Insert and the two credit-balance methods handle those extra
      * columns.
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
     * paytbl06 has a different shape, with payday, payment, presetId, item, breakdown and remarks
     * in place of payinitial and payitems. It is not among the tables that gatheringAccounts or
     * regetInitialamounts read.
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

    /**
     * mywordstock keeps one phrase per row. createWordstock truncates and refills it,
     * myWordstockInsert appends a phrase only when it is absent, and getWordstockTable reads it in
     * id order.
     */
    public static final String TableWord="mywordstock";
    public static final String word_table="create table if not exists "+TableWord+" (id INT NOT NULL AUTO_INCREMENT, "
     + " wordstock VARCHAR(64) Default 0 NOT NULL, "
     + " PRIMARY KEY `id` (`id`))";

    public static String TableAccounts="chargeac";
    /**
     * aid has no AUTO_INCREMENT, so every insert into a table built from this must supply it. Per
     * the table comment, acoincidence joins mdate(24), a comma, mitem(4), mbreakdown(4),
     * maccount(4), a comma, mpayment(15), a comma and mdeposit(15): 24+1+4+4+4+1+15+1+15 = 69
     * characters, within VARCHAR(70).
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
     * Concatenated once at class load, so reassigning TableAccounts afterward leaves this
     * statement still naming chargeac.
     */
    public static String charge_accounts="create table if not exists "+TableAccounts+ext_charge;

    public static String userTablename =userTablenameInit[0];
	/**
	 * These are the cash-book columns. mdate is UNIQUE, so no two rows can share a date string,
	 * and mremarks takes its width from PBank.remarksize at class load. myConInsert writes sixteen
	 * of these columns and leaves mcreditbalance, ordering and childid at their defaults.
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
	 * Built once at class load from userTablename as it is then (mydaily). Reassigning
	 * userTablename later does not rebuild this statement.
	 */
	public static String account_table="create table if not exists "+userTablename+ restOfaccount;

	/**
	 * Fixed at class load to userTablename plus "old", giving mydailyold.
	 */
	public static String userTablenameOld=userTablename+"old";
	/**
	 * Same columns as restOfaccount but without column comments. mremarks here has no NOT NULL
	 * clause, so it may hold NULL.
	 */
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
     * ifilename is UNIQUE, so the server rejects a second row for the same file name.
     */
    public static final String imagelist_table="create table if not exists "+TableImagelist+" (id INT NOT NULL AUTO_INCREMENT, "
     + " ifilename VARCHAR(128) Default '' NOT NULL UNIQUE, "
     + " ifilepath VARCHAR(512) Default '' NOT NULL,"
     + " PRIMARY KEY `id` (`id`))";

	 public static String region=null;
     /**
      * Static, so one instance serves every NewDBUtils object. Each connection opened in this
      * class passes mf1.selfLine(...) as its first argument.
      */
     public static Msgf1 mf1=new Msgf1();

	NumcheckL nc=new NumcheckL();
    static Msgf1 mf=new Msgf1(); 
    PlayWav snd = new PlayWav();
    /**
     * All database access goes through PSQL.dbOpen(label, server, database), which opens the named
     * database. The exceptions are myConInsert, which uses a caller-supplied connection, and the
     * server-level GetConnection.getConnection0 calls in checkExistDatabase, searchTableOnDb and
     * getWordMoveTable.
     */
    PreparedSQL PSQL=new PreparedSQL();

    MBank mbank=new MBank();
	
	//  指定したデータベースが存在するか確認する。
	public Boolean checkExistDatabase(String farFrom, String dbServer,
			String RealUserName, String dbPass, String dataBaseName) {
		// stat turns true only on an exact, case-sensitive match between dataBaseName and a
		// catalog name. A null dataBaseName never matches, so it yields false.
		boolean stat = false;
		Connection conn = null;
		ResultSet rs = null;
		try {
			 // Connects with the server name alone and no database selected, so the catalog list
			 // covers every database the login can see. A null connection returns false at once.
			 conn = GetConnection.getConnection0(mf1.selfLine("NewDBUtils: "), dbServer);
				if (conn == null)
				  {
				  return false;
				  }

			// getCatalogs returns one row per database in TABLE_CAT, and the loop reads every row
			// even after a match. Example: catalogs const_a and has_a with dataBaseName "const_a"
			// give true.
			rs = conn.getMetaData().getCatalogs();
			while (rs.next()) {
				String catalogs = rs.getString("TABLE_CAT");
				if (catalogs != null && dataBaseName != null) {
					if (dataBaseName.equals(catalogs)) {
						stat = true; // このデータベースが存在する場合。
					}
				}
			}
			// Closing here and again in finally is harmless, because JDBC close on an already
			// closed ResultSet or Connection does nothing.
			rs.close();conn.close();
		} catch (SQLException ex) {
			// A SQL failure is only logged; the method still returns whatever stat had reached.
			System.out.println(Msgf1.print(alivef, String.format("Error; %s%s, e=%s","dataBaseName=", dataBaseName, ex)));

		}finally {
		try {
		if ( rs != null ) rs.close();
		if ( conn != null ) conn.close();
		}catch( SQLException e){
			e.printStackTrace();
		}
	}
		return stat;
	}

	/**
	 * Counts the rows of DBTable in dataBaseName. It returns 0 when PBank.SecuritySaveFile cannot
	 * be read, -1 when the database does not exist, -9 after a SQL error, and otherwise the row
	 * count. getWordMoveTable treats any result below 1 as the signal to create the table.
	 */
	public int getStorednumberTable(String line, String dbServer,
			String dataBaseName, String DBTable) {
		String str;
		int number_of_row = 0;
		int wlength = 0;
		// Every database step is skipped unless this file is readable, so an unreadable file
		// yields 0, the same value an empty table gives.
		if (PBank.SecuritySaveFile.canRead()) {
		boolean stat = true;
		// checkExistDatabase opens its own server-level connection to confirm the database before
		// this method opens it.
		stat = checkExistDatabase(mf1.selfLine("NewDBUtils: "),dbServer, PBank.dbUser, PBank.dbPassword, dataBaseName);
		if (stat == false) {
			return -1;
		}

		str = null;
		wlength = -1;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, dataBaseName);
			// A scrollable result set is needed for rs.last(). getRow then reports the last row
			// number, which equals the row count: 12 rows give 12, and an empty table has no last
			// row, so getRow returns 0.
			statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			str = "select auto_increment from information_schema.TABLES where table_name = " + DBTable;
			          // This full select is the statement that runs; the count comes from walking
			          // its cursor to the end, not from COUNT(*).
			          str = "select * from " + DBTable + ";";
			          rs = statement.executeQuery( str );
			          rs.last() ;
			          number_of_row = rs.getRow();
			          wlength = number_of_row;
			rs.close();
			statement.close();
		} catch (SQLException e) {
			// -9 keeps a SQL failure apart from -1, which means the database is missing.
			wlength = -9;
			System.out.println(Msgf1.print(alivef, String.format("%s", e)));

		}finally {
	try {
	if ( rs != null ) rs.close();
	if (statement != null) statement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
	} else {
		// With the security file unreadable, the result is 0 without any connection being made.
		wlength = 0;
	}
		return wlength;
	}
	
	/**
	 * Same last-row counting as getStorednumberTable, but on the static userDatabasename and
	 * userTablename. It returns the row count, or -1 on SQL error, and no file or
	 * database-existence check comes first.
	 */
	public int getStorednumber(String line, String email, String dbServer) {
		String str;
		int number_of_row;
		int wlength = -1;
		str = null;
		number_of_row = -1;
		wlength = -1;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
			// Both the database and the table come from static fields shared by all instances, so
			// they must already be set before this call.
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, userDatabasename);
			statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			str = "select auto_increment from information_schema.TABLES where table_name = " + userTablename;
			          str = "select * from " + userTablename + ";";
			          rs = statement.executeQuery( str );
			          // Moves to the final row; getRow then equals the number of rows, 0 when the
			          // table is empty.
			          rs.last() ;
			          number_of_row = rs.getRow();
			          wlength = number_of_row;
			rs.close();
			statement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("ERROR : %s%s.%s %s%s","DBname=", userDatabasename, userTablename, "e=", e)));
			wlength = -1;
		}finally {
	try {
	if ( rs != null ) rs.close();
	if (statement != null) statement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
		return wlength;
	}
	
	/**
	 * Writes slot index of the four parallel arrays back to myitem in ConstDatabasename. It
	 * returns the server's affected-row count, which is 0 when no itid matches, or -1 on SQL
	 * error.
	 */
	public int itemUpdate(String dbServer, int index, String[] mitemdbvalueI, String[] mitemdbvalueD,
			String[] mitemdbvalueE, String[] mitemdbvalueC) {
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlUpdate;
		int result = 0;

		// The key comes from the slot number, not from a stored id: slot 0 updates itid 1 and slot
		// 4 updates itid 5. After a TRUNCATE such as DeleteTables performs, MariaDB restarts
		// AUTO_INCREMENT at 1, so freshly inserted rows number in insertion order.
		int seid = index + 1;
		sqlUpdate = "update `myitem` set `itindex` = ?, `itname` = ?, `itengme` = ?, `itcname` = ? where `itid` = ? ";

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			pstatement.setString(1, mitemdbvalueI[index]);
			pstatement.setString(2, mitemdbvalueD[index]);
			pstatement.setString(3, mitemdbvalueE[index]);
			pstatement.setString(4, mitemdbvalueC[index]);
			pstatement.setInt(5, seid);

			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
			System.out.println(Msgf1.print(alivef, String.format("%s", "update Error !<br>")));
			System.out.println(Msgf1.print(alivef, String.format("%s%s<br>","error=", e)));

			result = -1;  // エラー
		}finally {
	try {
	if (pstatement != null) pstatement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
		return (result);
	}

	/**
	 * Fills the four arrays from myitem in ascending itindex order and returns how many slots were
	 * filled, or -1 when ConstDatabasename is null. Rows with a null itindex are skipped, and a
	 * SQL error returns the count reached so far.
	 */
	public int getItemTable(String line, String dbServer, String[] mitemdbvalueI, String[] mitemdbvalueD,
			String[] mitemdbvalueE, String[] mitemdbvalueC) {
		int iitem = 0;
		String strcost = "select * from myitem ORDER BY itindex ASC ;";
		ResultSet rs = null;
		Connection conn = null;

		// The guard runs before any connection, so an unset constant database gives -1 rather than
		// an empty read.
		if (ConstDatabasename == null) { return -1; }
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, ConstDatabasename);
			rs = conn.createStatement().executeQuery(strcost);
			while (rs.next()) {
				String wst = rs.getString("itindex");
				if (wst != null) {
					// Once the arrays are full, later rows are read but not stored, so the count
					// never exceeds mitemdbvalueI.length: five rows into three-slot arrays return
					// 3. The D, E and C arrays must be at least as long as I.
					if (iitem < mitemdbvalueI.length) {
								mitemdbvalueI[iitem] = wst;
		mitemdbvalueD[iitem] = rs.getString("itname");
		mitemdbvalueE[iitem] = rs.getString("itengme");
		mitemdbvalueC[iitem] = rs.getString("itcname");
		iitem++;
					}
				}
			}
			rs.close();
		} catch (SQLException e) {
	System.out.println(Msgf1.print(alivef, String.format("Read Error : %s.%s ! e : %s" , ConstDatabasename, "myitem", e)));
		}finally {
			try {
			if ( rs != null ) rs.close();
			}catch( SQLException e){
				e.printStackTrace();
			}
				}

		return iitem;
	}

	/**
	 * Inserts itindex, itname and itengme into UserTbname in targetDb, leaving itcname to its
	 * column default. It returns true once the insert runs without SQLException, and false for a
	 * null itindex, which is checked before connecting. The table name goes into the statement
	 * text, while the values are bound as parameters.
	 */
	public Boolean ItemInsertCNV(String dbServer,
			String targetDb, String UserTbname, int itid, String itindex,
			String itname, String itengme ) {
		Connection conn = null;
		PreparedStatement pstatement = null;

		String sqlInset = "";
		Boolean ret = false;
		if (itindex == null) {
			return false;
		}
		sqlInset = "insert into "
				+ UserTbname + " (itindex, itname, itengme) ";
		int result = -1;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset
					+ " values(?,?,?)");
			pstatement.setString(1, itindex);
			pstatement.setString(2, itname);
			pstatement.setString(3, itengme);

			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
		}finally {
	try {
	if (pstatement != null) pstatement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
		return ret;
	}

	/**
	 * Four-column form of ItemInsertCNV: a null among any of the four strings returns false before
	 * a connection is opened.
	 */
	public Boolean ItemInsert(String dbServer, String targetDb, String UserTbname, int itid, String itindex,
			String itname, String itengme, String itcname) {
		Connection conn = null;
		PreparedStatement pstatement = null;

		String sqlInset = "";
		Boolean ret = false;
		if (itindex == null || itname == null || itengme == null || itcname == null) {
			return false;
		}
		sqlInset = "insert into "
				+ UserTbname + " (itindex, itname, itengme, itcname) ";
		int result = -1;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset
					+ " values(?,?,?,?)");
			pstatement.setString(1, itindex);
			pstatement.setString(2, itname);
			pstatement.setString(3, itengme);
			pstatement.setString(4, itcname);

			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
		}finally {
	try {
	if (pstatement != null) pstatement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
		return ret;
	}

	/**
	 * Rewrites one mybreakdown row from slot index of the six arrays. The X array supplies the
	 * itid as text, in the form getBreakDownTable stores it, and the method returns the
	 * affected-row count or -1 on SQL error.
	 */
	public int breakDownUpdate(String dbServer, int index, String[] mitemdbvalueX, String[] mitemdbvalueM,
			String[] mitemdbvalueI, String[] mitemdbvalueD, String[] mitemdbvalueE, String[] mitemdbvalueC) {
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlUpdate;
		int result = 0;

		// Parsed before any database work; a null or non-numeric X entry throws
		// NumberFormatException, which this method does not catch.
		int itid = Integer.parseInt( mitemdbvalueX[index] );
		sqlUpdate = "update `mybreakdown` set `itdumy` = ?, `itindex` = ?, `itname` = ?, `itengme` = ?, `itcname` = ? where `itid` = ? ";

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			pstatement.setString(1, mitemdbvalueM[index]);
			pstatement.setString(2, mitemdbvalueI[index]);
			pstatement.setString(3, mitemdbvalueD[index]);
			pstatement.setString(4, mitemdbvalueE[index]);
			pstatement.setString(5, mitemdbvalueC[index]);
			pstatement.setInt(6, itid);
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
			System.out.println(Msgf1.print(alivef, String.format("%s", "update Error !<br>")));
			System.out.println(Msgf1.print(alivef, String.format("%s%s<br>", "error=", e)));

			result = -1;
		}finally {
	try {
	if (pstatement != null) pstatement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
		return (result);
	}

	/**
	 * Fills six arrays from mybreakdown in itindex order and returns the number filled, or -1 when
	 * ConstDatabasename is null. X receives itid as text, the key breakDownUpdate later parses.
	 */
	public int getBreakDownTable(String dbServer, String itemCode, String[] mbreakdowndbvalueX,
			String[] mbreakdowndbvalueM,
			String[] mbreakdowndbvalueI, String[] mbreakdowndbvalueD, String[] mbreakdowndbvalueE,
			String[] mbreakdowndbvalueC) {
		int mid0 = 0;
		int ibreakdownd = 0;
		Connection conn = null;
		ResultSet rs = null;
		String stritem = "select * from mybreakdown ORDER BY itindex ASC ;";

		if (ConstDatabasename == null) { return -1; }
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, ConstDatabasename);
			rs = conn.createStatement().executeQuery(stritem);
			while (rs.next()) {
				mid0 = rs.getInt("itid");
				String wst = rs.getString("itdumy");
				// Rows with a null or empty itdumy are skipped. With itemCode null every remaining
				// row is taken; otherwise only rows whose itdumy equals itemCode exactly.
				if (wst != null && !wst.equals("")) {
                  if (itemCode == null || itemCode.equals(wst)) {
					// Reading stops once the X array is full, and the other five arrays must be at
					// least as long. Example: X of length 2 with three matching rows returns 2.
					if (ibreakdownd > mbreakdowndbvalueX.length - 1) {
break;}
		mbreakdowndbvalueX[ibreakdownd] = String.valueOf(mid0);
		mbreakdowndbvalueM[ibreakdownd] = wst;
		mbreakdowndbvalueI[ibreakdownd] = rs.getString("itindex");
		mbreakdowndbvalueD[ibreakdownd] = rs.getString("itname");
		mbreakdowndbvalueE[ibreakdownd] = rs.getString("itengme");
		mbreakdowndbvalueC[ibreakdownd] = rs.getString("itcname");
		ibreakdownd++;
                 }
				}
			}
			rs.close();
		} catch (SQLException e) {
	System.out.println(Msgf1.print(alivef, String.format("Read Error %s.%s e : %s", ConstDatabasename, "mybreakdown", e)));
		}finally {
			try {
			if ( rs != null ) rs.close();
			}catch( SQLException e){
				e.printStackTrace();
			}
				}

		return ibreakdownd;
	}

	/**
	 * Inserts four columns into UserTbname, leaving itcname to its column default. No argument is
	 * checked before the insert, and the result is true only when executeUpdate completes without
	 * SQLException.
	 */
	public Boolean BreakdownInsertCNV(String dbServer,
			String targetDb, String UserTbname, int itid,
String itdumy, String itindex, String itname, String itengme) {
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlInset;

		sqlInset = "insert into "
				+ UserTbname
				+ " ( itdumy, itindex, itname, itengme) ";

		Boolean ret = false;
		int result = -1;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset
					+ " values(?,?,?,?)");
			pstatement.setString(1, itdumy);
	        pstatement.setString(2, itindex);
			pstatement.setString(3, itname);
			pstatement.setString(4, itengme);

			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));

		}finally {
	try {
	if (pstatement != null) pstatement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
		return ret;
	}

	/**
	 * Five-column insert that opens the static PBank.dbServer rather than a server passed in. A
	 * null itcname becomes an empty string before the statement is built.
	 */
	public Boolean BreakdownInsert(String targetDb, String UserTbname, int itid,
String itdumy, String itindex, String itname, String itengme,
String itcname) {
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlInset;

		if (itcname == null) {
			itcname = "";
		}

		sqlInset = "insert into "
				+ UserTbname
				+ " ( itdumy, itindex, itname, itengme, itcname) ";

		Boolean ret = false;
		int result = -1;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),PBank.dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset
					+ " values(?,?,?,?,?)");
			pstatement.setString(1, itdumy);
	        pstatement.setString(2, itindex);
			pstatement.setString(3, itname);
			pstatement.setString(4, itengme);
			pstatement.setString(5, itcname);

			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));

		}finally {
	try {
	if (pstatement != null) pstatement.close();
	}catch( SQLException e){
		e.printStackTrace();
	}
		}
		return ret;
	}
	
// paytbl table
	public Boolean paytbl01Insert(String dbServer, String targetDb, String targetTb, String paytindex, String payttag, 
			String paytname, String paytengme, 
			String paytcname, String paytcounter,
			String paytold01, String paytold02, String paytold03, String payinitial) {
		
		// Inserts ten pay-table columns into targetTb; payitems is not listed, so it takes its
		// default. A null payinitial becomes "0" and null English or short names become empty
		// strings, while the other values pass through as given. It returns true when the insert
		// runs without SQLException.
		Boolean ret = false;
		if (payinitial == null) payinitial = "0";
		if (paytengme == null) paytengme = "";
		if (paytcname == null) paytcname = "";
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		String sqlInset = "insert into " + targetTb + " ( paytindex, payttag, paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial) ";
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?)");
			
			pstatement.setString(1, paytindex);
			pstatement.setString(2, payttag);
			pstatement.setString(3, paytname);
			pstatement.setString(4, paytengme);
			pstatement.setString(5, paytcname);
			pstatement.setString(6, paytcounter);
			pstatement.setString(7, paytold01);
			pstatement.setString(8, paytold02);
			pstatement.setString(9, paytold03);
			pstatement.setString(10, payinitial);
			
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
		} finally {
			try {
				if(pstatement != null) pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	// paytbl03
	public Boolean paytbl03Insert(String dbServer, String targetDb, String targetTb, String paytindex, String payttag, 
			String paytname, String paytengme, 
			String paytcname, String paytcounter,
			String paytold01, String paytold02, String paytold03, String payinitial) {
		
		// Same statement and defaults as paytbl01Insert. Because the table comes from targetTb,
		// either method can write any table that has these ten columns.
		Boolean ret = false;
		if (payinitial == null) payinitial = "0";
		if (paytengme == null) paytengme = "";
		if (paytcname == null) paytcname = "";
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		String sqlInset = "insert into " + targetTb + " ( paytindex, payttag, paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial) ";
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?)");
			
			pstatement.setString(1, paytindex);
			pstatement.setString(2, payttag);
			pstatement.setString(3, paytname);
			pstatement.setString(4, paytengme);
			pstatement.setString(5, paytcname);
			pstatement.setString(6, paytcounter);
			pstatement.setString(7, paytold01);
			pstatement.setString(8, paytold02);
			pstatement.setString(9, paytold03);
			pstatement.setString(10, payinitial);
			
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
		} finally {
			try {
				if(pstatement != null) pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	// paytbl04
	/******************************************************************************************
	 * paytbl04
	 * @param targetDb
	 * @param targetTb
	 * @param paytindex
	 * @param payttag
	 * @param paytcname
	 * @param paytold01
	 * @param paytold02
	 * @param paytdue
	 * @param paytbonus
	 *******************************************************************************************/
	public Boolean paytbl04Insert(String dbServer, String targetDb, String targetTb, int ptid, String paytindex, String payttag, 
			String paytname, String paytengme, 
			String paytcname, String paytcounter,
			String paytold01, String paytold02, String paytold03, String paytdue, String paytbonus, String payitems) {
		
		// Inserts twelve columns, including paytdue, paytbonus and payitems; payinitial is not
		// listed and takes its default. Only the English and short names are replaced by empty
		// strings when null.
		Boolean ret = false;
		if (paytcname == null) paytcname = "";
		if (paytengme == null) paytengme = "";
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		String sqlInset = "insert into " + targetTb + " ( paytindex, payttag, paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, paytdue, paytbonus, payitems) ";
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?,?)");
			
			pstatement.setString(1, paytindex);
			pstatement.setString(2, payttag);
			pstatement.setString(3, paytname);
			pstatement.setString(4, paytengme);
			pstatement.setString(5, paytcname);
			pstatement.setString(6, paytcounter);
			pstatement.setString(7, paytold01);
			pstatement.setString(8, paytold02);
			pstatement.setString(9, paytold03);
			pstatement.setString(10, paytdue);
			pstatement.setString(11, paytbonus);
			pstatement.setString(12, payitems);
			
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
		} finally {
			try {
				if(pstatement != null) pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	// paytbl06
	public Boolean paytbl06Insert(String dbServer, String targetDb, String targetTb, int pid, String paytindex, 
			String paytname, String paytengme, 
			String paytcname, String payday, String payment, String presetId, String item, String breakdown, String remarks) {
		
		// Inserts the ten paytbl06 columns while the table's AUTO_INCREMENT supplies pid. Only
		// paytengme and paytcname are replaced by empty strings when null.
		Boolean ret = false;
		if (paytcname == null) paytcname = "";
		if (paytengme == null) paytengme = "";
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		String sqlInset = "insert into " + targetTb + " ( paytindex, paytname, paytengme, paytcname, payday, payment, presetId, item, breakdown, remarks) ";
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?)");
			
			pstatement.setString(1, paytindex);
			pstatement.setString(2, paytname);
			pstatement.setString(3, paytengme);
			pstatement.setString(4, paytcname);
			pstatement.setString(5, payday);
			pstatement.setString(6, payment);
			pstatement.setString(7, presetId);
			pstatement.setString(8, item);
			pstatement.setString(9, breakdown);
			pstatement.setString(10, remarks);
			
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
		} finally {
			try {
				if(pstatement != null) pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	/*****************************************************************
	 * テーブルの全行を削除する。
	 * @param dbServer
	 * @param Database
	 * @param DbTable
	 * @return
	 *****************************************************************/
	public Boolean DeleteTables(String dbServer, String Database, String DbTable) {
		// Returns false when the database is missing and true when the table is missing, since
		// there is then nothing to empty. After that it returns true for a TRUNCATE that succeeds
		// and false for one that throws.
		Boolean ret = false;
		
		ret = checkExistDatabase(mf1.selfLine("NewDBUtils: "), dbServer, PBank.dbUser, 
				PBank.dbPassword, Database);
		if (!ret) {
			System.out.println(Msgf1.print(alivef, String.format("%s \u306f\u5b58\u5728\u3057\u307e\u305b\u3093", Database)));
			return ret;
		}
		// checkExistTable opens another connection and treats DbTable as a JDBC name pattern.
		ret = checkExistTable(dbServer, Database, DbTable);
		if (!ret) return true;
		
		Connection conn = null;
		Statement statement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Database);

			statement = conn.createStatement();
			// TRUNCATE removes every row and, in MariaDB, resets the AUTO_INCREMENT counter, so
			// later inserts number from 1 again.
			statement.executeUpdate("TRUNCATE TABLE " + DbTable + " ;");
			statement.close();
			ret = true;
		} catch (SQLException e) {
			ret = false;
		} finally {
			try {
				if(statement != null) statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/*****************************************************************************************/
	/*                                    mysellers テーブル                                                                            */
	/****************************************************************************************/
	
	public int getsellerTable(String dbServer, String itemcode,
			String[] sellerdbvalueX,     // セラーID
			String[] sellerdbvalueI,     // インデックス
			String[] sellerdbvalueS,     // 評価
			String[] sellerdbvalueT,     // 累計評価
			String[] sellerdbvalueH,     // 実人員
			String[] sellerdbvalueD,     // 名称
			String[] sellerdbvalueE,     // 英語名称
			String[] sellerdbvalueC,     // 略称
			String[] sellerdbvalueP,     // 電話
			String[] sellerdbvalueA) {     // 住所
		
		// Returns -1 when ConstDatabasename is null. Otherwise it fills the ten arrays from
		// mysellers in seindex order and returns the count, or -1 after a SQL error, storing that
		// result in sellerMsize too.
		if (ConstDatabasename == null) return -1;
		// Only the first two characters of itemcode are kept, so "0312" filters for seindex values
		// that start with "03". An itemcode shorter than two characters throws
		// StringIndexOutOfBoundsException.
		if (itemcode != null) {
			itemcode = itemcode.substring(0, 2);
		}
		
		String strceller = "select * from mysellers ORDER BY seindex ASC ;";
		
		int iseller = 0;
		String wst;
		String strsellerindex = null;
		Connection conn = null;
		ResultSet rs = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			
			rs = conn.createStatement().executeQuery(strceller);
			while (rs.next()) {
				wst = String.valueOf(rs.getInt("seid"));
				strsellerindex  = rs.getString("seindex");
				// Rows with a null seindex are skipped. While a filter is active, a seindex
				// shorter than two characters throws when its prefix is taken.
				if (strsellerindex == null) continue;
				if (itemcode != null && !strsellerindex.substring(0, 2).equals(itemcode)) continue;
				// There is no bound check, so every array needs a slot for each matching row. X
				// receives seid as text, the key sellersUpdate parses.
				sellerdbvalueX[iseller] = wst;
				sellerdbvalueI[iseller] = strsellerindex;
				sellerdbvalueS[iseller] = rs.getString("seevaluate");
				sellerdbvalueT[iseller] = rs.getString("seevatotal");
				sellerdbvalueH[iseller] = rs.getString("seevapeople");
				sellerdbvalueD[iseller] = rs.getString("sename");
				sellerdbvalueE[iseller] = rs.getString("seengme");
				sellerdbvalueC[iseller] = rs.getString("secname");
				sellerdbvalueP[iseller] = rs.getString("sephone");
				sellerdbvalueA[iseller] = rs.getString("seaddress");
				iseller ++;
	        }
			rs.close();
		} catch (SQLException e) {
			iseller = -1;
			System.out.println(Msgf1.print(alivef, String.format("Read Error ! e : " + e)));
		} finally {
			try {
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		// sellerMsize is static, so the latest call from any instance decides its value.
		sellerMsize = iseller;
		return iseller;
	}
	/**
	 * Writes slot index back to mysellers by seid, or inserts it when the evaluation slot is null.
	 * It returns the affected-row count, 0 after the insert path, or -1 on SQL error.
	 */
	public int sellersUpdate(String dbServer, int index,
			String[] sellerdbvalueX,    // セラーID
			String[] sellerdbvalueI,     // インデックス
			String[] sellerdbvalueS,     // 評価
			String[] sellerdbvalueT,     // 累計評価
			String[] sellerdbvalueH,     // 実人員
			String[] sellerdbvalueD,     // 名称
			String[] sellerdbvalueE,     // 英語名称
			String[] sellerdbvalueC,     // 略称
			String[] sellerdbvalueP,     // 電話
			String[] sellerdbvalueA) {     // 住所
		
		int result = 0;
		// Parsed before the branch, so X[index] must hold a numeric id even for a row that will be
		// inserted; otherwise NumberFormatException escapes.
		int seid = Integer.parseInt(sellerdbvalueX[index]);
		Connection conn = null;
		
		String sqlUpdate = "update `mysellers` set `seindex` = ?, `seevaluate` = ?, `seevatotal` = ?, `seevapeople` = ?, "
				+ "`sename` = ?, `seengme` = ?, `secname` = ?, `sephone` = ?, `seaddress` = ? where `seid` = ? ";
		
		// A null evaluation marks a row to be added. The six-argument sellersInsert supplies the
		// evaluation defaults, and its own result is dropped in favour of 0.
		if (sellerdbvalueS[index] == null) {	// 評価
			sellersInsert(dbServer, index, sellerdbvalueI[index], sellerdbvalueD[index], sellerdbvalueE[index], 
					sellerdbvalueC[index], sellerdbvalueP[index]);
			return 0;
		}
		
		PreparedStatement pstatement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);

			pstatement = conn.prepareStatement(sqlUpdate);
			pstatement.setString(1, sellerdbvalueI[index]);
			pstatement.setString(2, sellerdbvalueS[index]);
			pstatement.setString(3, sellerdbvalueT[index]);
			pstatement.setString(4, sellerdbvalueH[index]);
			pstatement.setString(5, sellerdbvalueD[index]);
			pstatement.setString(6, sellerdbvalueE[index]);
			pstatement.setString(7, sellerdbvalueC[index]);
			pstatement.setString(8, sellerdbvalueP[index]);
			pstatement.setString(9, sellerdbvalueA[index]);
			pstatement.setInt(10, seid);
			
			result = pstatement.executeUpdate();
			pstatement.close();
			
		} catch (SQLException e) {
			
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
			System.out.println(Msgf1.print(alivef, String.format("%s", "update Error !<br>")));
			System.out.println(Msgf1.print(alivef, String.format("%s%s<br>", "error=", e)));
			
			result = -1;
		} finally {
			try {
				if(pstatement != null) pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Adds a seller with default evaluation fields unless seindex already exists. It returns 0
	 * both when the row is inserted and when it was already present, and -1 on SQL error.
	 */
	public int sellersInsert(String dbServer, int index, 
			String seindex,         // インデックス
			String sename,             // 名称
			String seengme,         // 英語名称
			String secname,         // 略称
			String sephone) {         // 電話番号
		
		// Defaults for a new seller are average "0.0", total "0", people "0" and an empty address.
		// The eleven-argument overload uses "0" for a missing address instead.
		String seevaluate = "0.0";     // 平均評価
		String seevatotal = "0";     // 累計評価（評価件数）
		String seevapeople = "0";     // 実人員
		String seaddress = "";     // 住所
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		ResultSet rs = null;
		
		if (sename == null) sename = "";
		if (seengme == null) seengme = "";
		if (secname == null) secname = "";
		if (sephone == null) sephone = "";
		
		String sqlInset = "insert into mysellers ( seindex, seevaluate, seevatotal, seevapeople, sename, "
				+ "seengme, secname, sephone, seaddress) ";

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);

			// 既存チェック
			String sql = "select * from mysellers ;";
			// Scans every mysellers row. seindex is NOT NULL in the schema, so getString yields
			// text here, and the first exact match stops the scan.
			rs = conn.createStatement().executeQuery(sql);
			while (rs.next()) {
				String wseindex  = rs.getString("seindex");

				if (wseindex.equals(seindex)) {
					result = -2;
					break;
				}
	        }
			rs.close();
			
			// Returning inside try still runs finally, which closes rs; pstatement is still null
			// at this point.
			if (result == -2) {	// 既存のため、残す
				return 0;
			}
			
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?)");
			pstatement.setString(1, seindex);
			pstatement.setString(2, seevaluate);
			pstatement.setString(3, seevatotal);
			pstatement.setString(4, seevapeople);
			pstatement.setString(5, sename);
			pstatement.setString(6, seengme);
			pstatement.setString(7, secname);
			pstatement.setString(8, sephone);
			pstatement.setString(9, seaddress);
			
			result = pstatement.executeUpdate();
			pstatement.close();
			
			// The affected-row count is discarded, so callers see 0 for a new row and for an
			// existing one alike.
			result = 0;
		} catch (SQLException e) {
			result = -1;
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
		} finally {
			try {
				if (rs != null) rs.close();
				if (pstatement != null) pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	// paytbl04 テーブル初期残高更新
	public int putCreditInitialBalance(String dbServer, int index, String[] tablepays04X, long[] payitems) {
		// Writes payitems[index] into paytbl04 for the pid held in tablepays04X[index]. It returns
		// -1 when that id is null or on SQL error, and otherwise the affected-row count.
		int result = 0;
		if (tablepays04X[index] == null) return -1;
		int pid = Integer.parseInt(tablepays04X[index]);
		
		String sqlUpdate = "update `paytbl04` set `payitems` = ? where `pid` = ? ";
		
		Connection conn = null;
		PreparedStatement pstatement = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			// The long is stored as plain decimal text without separators: 150000 becomes
			// "150000".
			pstatement.setString(1, String.valueOf(payitems[index]));
			pstatement.setInt(2, pid);
			
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
			result = -1;
		} finally {
			try {
				if(pstatement != null) pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}

	
	/**
	 * Reads the paytbl04 rows keyed 0401, 0402, ... in turn until a key is missing or
	 * Creditbalance runs out. Each payitems amount and pid is stored at the slot the key names,
	 * and the method returns false after a SQL error.
	 */
	public boolean getCreditInitialBalance (String dbServer, String[] tablepays04X, long[] Creditbalance ) {
		boolean retf = true;
		String paytindex = null;
		String acamounts = null;
		String acindex = null;

		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
		    conn = PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
		    statement = conn.createStatement(); 
		    for ( int i =0; i < Creditbalance.length; i++ ) { 
		        // i = 0 gives "0401" and i = 9 gives "0410"; %02d pads the counter to two digits.
		        acindex = "04"+String.format("%02d", (i+1));
		        // The key is unquoted, so MariaDB compares the VARCHAR column numerically with
		        // 401, and a stored "0401" converts to 401 and matches.
		        String sql04 = "select * from `paytbl04` where `paytindex` = "+acindex;
		        // Each executeQuery on the same Statement closes the previous ResultSet, so only
		        // the latest one stays open.
		        rs = statement.executeQuery(sql04);
		        if ( rs.next() ) {
		        	String paypid = rs.getString("pid");
		        	paytindex = rs.getString("paytindex");
		        	acamounts = rs.getString("payitems");
		        	// The slot comes from characters 2–3 of paytindex minus one, so "0403" writes
		        	// slot 2. Commas and spaces are removed first, turning "1,200,000" into
		        	// 1200000; any other non-digit throws NumberFormatException, which is not
		        	// caught.
		        	Creditbalance[Integer.parseInt(paytindex.substring(2, 4))-1] = Long.parseLong(acamounts.replace(",", "").replace(" ", ""));
		        	tablepays04X[Integer.parseInt(paytindex.substring(2, 4))-1] = paypid;
		        }else{
		        	// The first missing key ends the scan. With 0401, 0402 and 0404 present, slots
		        	// 0 and 1 are filled and 0404 is never read.
		        	break;
		        }
		    }
		    rs.close();
	        statement.close();

		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("BankCode=" + paytindex + " ; " + e)));
	        retf = false;
		} finally {  
			try {
	        	if(rs!=null)    rs.close();
	        	if(statement!=null) statement.close();
			} catch (SQLException e) {
		        e.printStackTrace();
		        retf = false;
			}
		}
		return retf;
	}
	

    /**
     * Zips every regular file under dir into destination, with UTF-8 entry names relative to dir.
     * Files are collected first and then copied one at a time. Empty directories yield no entry
     * because only files are listed, and IOExceptions propagate to the caller.
     */
    public static void compressDirectory(File destination, File dir) throws IOException {
        final int BUFFER_SIZE = 1024;
        final byte[] buf = new byte[BUFFER_SIZE];
        ZipOutputStream zos = null;
        InputStream is = null;
        final List<File> files = new ArrayList<File>();
        // The full list is built before the output file opens, so a destination that does not yet
        // exist is not in it even when it lies inside dir.
        getFiles(dir, files);
        try {
            zos = new ZipOutputStream(
                    new BufferedOutputStream(
                            new FileOutputStream(destination)),
                    Charset.forName("UTF-8"));
            for (final File file : files) {
                // The entry name is the absolute path with dir's absolute path and one separator
                // removed, so /data/out/a/b.txt under /data/out becomes a/b.txt. String.replace
                // removes every occurrence of that prefix text, not only the leading one.
                final ZipEntry entry = new ZipEntry(
                        file.getAbsolutePath().replace(
                                // to avoid Zip from containing unwanted folder structure
                                dir.getAbsolutePath()
                                        + File.separator, ""));
                zos.putNextEntry(entry);
                is = new BufferedInputStream(new FileInputStream(file));
                int len = 0;
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((len = is.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                // Each input is closed before the next entry opens; putNextEntry closes the
                // previous entry by itself.
                is.close();
            }
         } finally {
             // Closing zos finishes the archive by writing its central directory. is is closed
             // again only matters when an exception left it open, since a second close on a closed
             // stream does nothing.
             if (zos != null) {
                 zos.close();
             }
             if (is != null) {
                 is.close();
             }
        }
    }

    /**
     * Depth-first walk that adds regular files to files. listFiles returns null when parentDir is
     * not a readable directory, and iterating that null throws NullPointerException.
     */
    private static void getFiles(File parentDir, List<File> files) {
        for (final File f : parentDir.listFiles()) {
            if (f.isFile()) {
                files.add(f);
            } else if (f.isDirectory()) {
                getFiles(f, files);
            }
        }
    }

    

    /**
     * Rewrites one mypays row from slot index, keyed by the pid held as text in mpaybyvalueX. It
     * returns -1 when that id is null or on SQL error, and otherwise the affected-row count.
     */
    public int paybyUpdate(String dbServer, int index, 
				    	String[] mpaybyvalueX,
				    	String[] mpaybyvalueI,
				    	String[] mpaybyvalueD,
				    	String[] mpaybyvalueE,
				    	String[] mpaybyvalueC,
				    	String[] mpaybyvalueT
    ) {
	    int result = 0;
	    if (mpaybyvalueX[index] == null ) return -1 ;

	    int pid = Integer.parseInt(mpaybyvalueX[index]);
	    String sqlUpdate = "update `mypays` set `payindex` = ?, `payname` = ?, `payengme` = ?, `paycname` = ?, `paytblname` = ? where `pid` = ? ";
	    
	    Connection conn = null;
	    PreparedStatement pstatement = null;
	    try {
	    	conn = PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
	    	pstatement = conn.prepareStatement(sqlUpdate);
	    	pstatement.setString( 1, mpaybyvalueI[index]);
	    	pstatement.setString( 2, mpaybyvalueD[index]);
	    	pstatement.setString( 3, mpaybyvalueE[index]);
	    	pstatement.setString( 4, mpaybyvalueC[index]);
	    	pstatement.setString( 5, mpaybyvalueT[index]);
	    	pstatement.setInt( 6, pid);
	    	result = pstatement.executeUpdate(); 
	    	pstatement.close(); 
	    } catch (SQLException e) {
	    	System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
	    	System.out.println(Msgf1.print(alivef, String.format("%s", "update Error !<br>")));
	    	System.out.println(Msgf1.print(alivef, String.format("%s%s<br>", "error=", e)));
	    	result = -1;
	    } finally {  
			try {
	        	if(pstatement!=null) pstatement.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
				}
				
			}
			return result;
    }
    
    
    /**
     * Fills six arrays from mypays in payindex order, with X taking pid as text, and returns the
     * number filled, or -1 when ConstDatabasename is null. The fullness check runs before a row is
     * read, so the count never exceeds paybyvalueX.length; rows with a null payindex are skipped.
     */
    public int getpaybyTable(String dbServer, 
    						String[] paybyvalueX, 
    						String[] paybyvalueI, 
    						String[] paybyvalueD,  
    						String[] paybyvalueE, 
    						String[] paybyvalueC, 
    						String[] paybyvalueT 
    		) {
        if ( ConstDatabasename == null) return -1;
    	String str = "select * from mypays ORDER BY payindex ASC ;" ;
    	int ipayby = 0;
    	
    	Connection conn = null;
    	Statement statement = null;
        ResultSet rs = null;
        try {
        	conn = PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
        	statement = conn.createStatement();
        	rs = statement.executeQuery(str);
        	while (rs.next() ) {
           		if ( ipayby >= paybyvalueX.length ) {
        			break ;
        		}else{
        			String wst = rs.getString("payindex");
        			if ( wst != null ) {
        				paybyvalueX[ipayby] = String.valueOf(rs.getString("pid"));
        				paybyvalueI[ipayby] = wst;
        				paybyvalueD[ipayby] = rs.getString("payname");
        				paybyvalueE[ipayby] = rs.getString("payengme");
        				paybyvalueC[ipayby] = rs.getString("paycname");
        				paybyvalueT[ipayby] = rs.getString("paytblname");
        				ipayby++ ;
        			}
        		}
        	}
        	rs.close();
        } catch (SQLException e) {
        	System.out.println(Msgf1.print(alivef, String.format("Error %s.%s  , %s%s", ConstDatabasename, "mypays", "e :", e)));
        } finally {  
			try {
	        	if(rs!=null) rs.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
				}
				
			}
			return ipayby;
    	
    }
   
    
    /**
     * Returns null when dataBase does not exist. Otherwise it returns a list, possibly empty, of
     * table names that begin with tableBase plus at least one more character and also exist in
     * ConcreteDatabasename.
     */
    public ArrayList<String> searchTableOnDb(String dbServer, String dataBase, String tableBase) {
    	
    	ArrayList<String> arrayList = new ArrayList<String>();
    	Boolean stat = checkExistDatabase(mf1.selfLine("NewDBUtils: "), dbServer, PBank.dbUser, PBank.dbPassword, dataBase );
    	if (!stat) return null;
    	
    	Connection conn = null;
    	PreparedStatement statement = null;
    	ResultSetMetaData resultSetmetadata = null;
    	ResultSet resultset = null;
    	try {
    		// A server-level connection lets information_schema.tables list matching tables from
    		// every database, so the same name can come back once per schema.
    		conn = GetConnection.getConnection0( mf1.selfLine("NewDBUtils: "), dbServer );
	    	String str = "SELECT * FROM information_schema.tables WHERE table_name LIKE ?;";
	    	statement = conn.prepareStatement(str);
	    	// In LIKE, _ matches exactly one character and % matches any run. "concrete" therefore
	    	// gives concrete_%, which matches concrete01 or concrete_1 but not a table named just
	    	// concrete.
	    	statement.setString(1, tableBase+"_%");
	    	resultset = statement.executeQuery();
	    	resultSetmetadata = resultset.getMetaData();
	    	int numCols = resultSetmetadata.getColumnCount();
	    	while (resultset.next()) {
	    		for (int i = 1; i <= numCols; i++) {
	    			// Column 3 of information_schema.tables is TABLE_NAME, after TABLE_CATALOG and
	    			// TABLE_SCHEMA in the standard column order.
	    			if ( i == 3 ) {
	    				boolean retf = checkExistTable(dbServer, ConcreteDatabasename, resultset.getString(i));
	    				if ( retf ) {
	    					// indexOf keeps duplicates from different schemas out of the list, and
	    					// each candidate costs one checkExistTable connection.
	    					if ( arrayList.indexOf(resultset.getString(i)) < 0 ) arrayList.add(resultset.getString(i));
	    				}
	    			}
	    		}
	    	}
	    	statement.close(); conn.close();
    	} catch (SQLException e) {
    		System.out.println(Msgf1.print(alivef, String.format("Error; %s%s, e=%s", "dataBasename=", dataBase, e)));
    		
    	} finally {  
			try {
	        	if(statement!=null) statement.close();
	        	if(conn!=null) conn.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
				}
				
			}
			return arrayList;
    }
 
    
    /**
     * Inserts the eleven kindofbank-style columns into targetTb, passing acfchanged as text. A
     * null acamounts becomes "0", and the result is true when the insert runs without
     * SQLException.
     */
    public Boolean DummyaccountsInsert(String dbServer, String targetDb, String targetTb, 
    		String acfchanged, String acdate, String acindex,
    		String acname, String acengme, String accname, String acnumber,
    		String acphone, String acaddress, String acamounts, String acitems
    		) {
    	Boolean ret = false;
    	if ( acamounts == null ) acamounts = "0";
	    int result = -1;
	    Connection conn = null;
	    PreparedStatement pstatement = null;
	    String sqlInset = "insert into " + targetTb + 
	    		" (acfchanged, acdate, acindex, acname, acengme, accname, acnumber, "
	    		+ "acphone, acaddress, acamounts, acitems) ";	    
		try {
        	conn =  PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
        	pstatement = conn.prepareStatement( sqlInset +" values(?,?,?,?,?,?,?,?,?,?,?)");
        	pstatement.setString( 1, acfchanged);
        	pstatement.setString( 2, acdate);
        	pstatement.setString( 3, acindex);
        	pstatement.setString( 4, acname);
        	pstatement.setString( 5, acengme);
        	pstatement.setString( 6, accname);
        	pstatement.setString( 7, acnumber);
        	pstatement.setString( 8, acphone);
        	pstatement.setString( 9, acaddress);
        	pstatement.setString(10, acamounts);
        	pstatement.setString(11, acitems);
        	result = pstatement.executeUpdate(); 
        	pstatement.close();
        	ret = true;
	    } catch (SQLException e) {
	    	System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
	    } finally {  
			try {
	        	if(pstatement!=null) pstatement.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
			}
				
		}
		return ret;
    }
    

    /**
     * Copies every named row of paytbl01 through paytbl05 into kindofbank through accountsInsert.
     * setStoredTB truncates kindofbank first; called on its own, this method appends, and
     * kindofbank has no unique key on acindex to stop repeats.
     */
    public Boolean gatheringAccounts(String email, String dbServer) {
    	Boolean ret = false;
    	
		int result = -1;
		int acfchanged = 0 ;
		String acdate = "0" ;
		String acindex = null ;
		String acname = null ;
		String acengme = null ;
		String accname = null ;
		String acnumber = null ;
		String acphone = "0" ;
		String acaddress = "" ;
		String acamounts = null ;
		String acitems = null ;
		String targetDb = ConstDatabasename;
		String targetTb = null;
		String sql = null;
		// The two arrays run in step, pairing index i's code 01 with paytbl01 through 05 with
		// paytbl05; paytbl06 is not read.
		String[] kindofCodeInitial = {"01","02","03","04","05"};
    	String[] targetTbInitial = {"paytbl01","paytbl02","paytbl03","paytbl04","paytbl05"};
		String kindofCode = null;
		
    	Connection conn = null;
    	Statement statement = null;
    	PreparedStatement pstatement = null;
        ResultSet rs = null;
        
        try {
        	for ( int i = 0; i < kindofCodeInitial.length; i++ ) {
        		targetTb = targetTbInitial[i];
        		// A connection is opened for each of the five tables on ConstDatabasename, which
        		// targetDb also names.
        		conn =  PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
        		statement = conn.createStatement();
        		sql = "select * from `"+targetTb+"` ;";
            	rs = statement.executeQuery(sql);
        		while (rs.next() ) {
        			kindofCode=kindofCodeInitial[i].substring(0, 2) ;
        			// Only the last assignment to each variable counts: acnumber ends as
        			// paytold01, acamounts as payinitial and acitems as payitems.
        			acindex = rs.getString("paytindex");
        			acname = rs.getString("paytname");
        			acengme = rs.getString("paytengme");
        			accname = rs.getString("paytcname");
        			acitems = rs.getString("payitems");
        			acnumber = rs.getString("paytold01");
        			acamounts = rs.getString("paytold02");
        			acitems = rs.getString("paytold03");
        			acamounts = rs.getString("payinitial");
        			acitems = rs.getString("payitems");
        			// Rows with an empty payinitial are skipped. A value such as "1,500" parses to
        			// 1500 after commas and spaces are removed, while any other non-digit throws
        			// NumberFormatException, which escapes this method.
        			if ( acamounts.equals("") ) continue;
        			if ( Long.parseLong(acamounts.replace(",","").replace(" ","")) > 0 ) ret = true;
        			// Only rows with a non-empty name and index are copied. acfchanged 0, acdate
        			// "0", acphone "0" and an empty address are fixed for every copy.
        			if ( acname != null && (!acname.equals("")) && (!acindex.equals("")) ) {
        				ret = accountsInsert(dbServer, targetDb, "kindofbank", 
        						acfchanged, acdate, acindex,
        						acname, acengme, accname, acnumber,
    					acphone, acaddress, acamounts, acitems);
        			}
        		}
            	rs.close();
            	statement.close();
        	}
        	statement.close();
        	// Reached only when all five tables were read without SQLException, so that case
        	// returns true whatever the inserts returned. After an exception, ret keeps the last
        	// value it was given.
        	ret = true;
	    } catch (SQLException e) {
	    	System.out.println(Msgf1.print(alivef, String.format("kindofCode=" + kindofCode + " ; " + e)));
	    } finally {  
			try {
	        	if(rs!=null)    rs.close();
	        	if(pstatement!=null) pstatement.close();
	        	if(statement!=null) statement.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
			}
				
		} 
 		return ret;
    }

    /**
     * Refreshes acamounts and acitems of every kindofbank row from the paytbl table named by the
     * first two characters of its acindex. Rows pair by position: each kindofbank row with code 0N
     * takes the next row of paytbl0N's cursor, whose values are used only when its paytindex
     * equals that acindex. It returns true once any resolved amount is positive.
     */
    public Boolean regetInitialamounts(String email, String dbServer) {
        Boolean ret = false;
        int result = -1, mcount = 0;
        String acindex = null, acamounts = null, acitems = null, paytindex = null;
        String kindofCode;
        String sql = "select * from `kindofbank` ;";
        Connection conn = null;
        Statement statement = null;
        PreparedStatement pstatement = null;
        ResultSet rs = null;

        try {
            //'''' テーブル「kindofbank」(銀行リスト)から金融機関を読み込む
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);



            //'''' テーブル「kindofbank」(銀行リスト)を更新する 全て
            String sqlUpdate = "update `kindofbank` set `acamounts` = ?, `acitems` = ? where `acindex` = ? "; // 全項目　アップデート用
            // Prepared once and executed again for each kindofbank row that reaches the update.
            pstatement = conn.prepareStatement(sqlUpdate);
            //'''' テーブル「paytbl」(口座残高テーブル)から金額と件数を読み出し
            String sql01 = "select * from `paytbl01` ;";
            // Five cursors are opened up front, each on its own Statement, because a Statement
            // keeps only one open ResultSet. They return rows in the server's order, with no ORDER
            // BY.
            ResultSet  rs01 = conn.createStatement().executeQuery(sql01);
            String sql02 = "select * from `paytbl02` ;";
            ResultSet  rs02 = conn.createStatement().executeQuery(sql02);
            String sql03 = "select * from `paytbl03` ;";
            ResultSet  rs03 = conn.createStatement().executeQuery(sql03);
            String sql04 = "select * from `paytbl04` ;";
            ResultSet  rs04 = conn.createStatement().executeQuery(sql04);
            String sql05 = "select * from `paytbl05` ;";
            ResultSet  rs05 = conn.createStatement().executeQuery(sql05);
            while(rs.next()) {
                // mcount counts every kindofbank row read so far, across all codes, and each case
                // compares it with that table's CodeTables.ipaytbl0N bound.
                mcount++;
                acindex = rs.getString("acindex");
                acamounts = rs.getString("acamounts");
                kindofCode = acindex.substring(0, 2);
                // A code that does not parse as an integer throws NumberFormatException, which
                // nothing here catches; "00" fails the >= 1 test and skips the row without an
                // update.
                if(Integer.parseInt(kindofCode) >= 1 && kindofCode != null) {
                    switch (kindofCode) {
                        case "01":
                            if(rs01 == null || mcount > CodeTables.ipaytbl01) {
                                // continue inside the switch resumes the while loop, so this
                                // kindofbank row is left without an update.
                                continue;
                            }
                            // Only case 01 resets acitems to "0" before reading. The other cases
                            // keep the acitems value from earlier rows when paytindex does not
                            // match.
                            acitems = "0";
                            if(rs01.next()) {
                                paytindex = rs01.getString("paytindex");
                                // Example: acindex "0102" against a next paytbl01 row "0102" with
                                // payinitial "1,500" stores "1,500" unchanged, while the test
                                // below parses 1500 and sets ret true. A non-matching row leaves
                                // acamounts as kindofbank held it.
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs01.getString("payinitial");
                                    acitems = rs01.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                // The exhausted cursor is closed here.
                                rs01.close();
                            }
                            if(acamounts.equals("")) {
                                acamounts = "0";
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "02":
                            if(rs02 == null || mcount > CodeTables.ipaytbl02) {
                                continue;
                            }
                            if(rs02.next()) {
                                paytindex = rs02.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs02.getString("payinitial");
                                    acitems = rs02.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs02.close();
                            }
                            // Cases 02 to 05 repeat case 01 against their own cursor and
                            // CodeTables bound, without the leading acitems reset or the second
                            // empty-amount default.
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "03":
                            if(rs03 == null || mcount > CodeTables.ipaytbl03) {
                                continue;
                            }
                            if(rs03.next()) {
                                paytindex = rs03.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs03.getString("payinitial");
                                    acitems = rs03.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs03.close();
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "04":
                            if(rs04 == null || mcount > CodeTables.ipaytbl04) {
                                continue;
                            }
                            if(rs04.next()) {
                                paytindex = rs04.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs04.getString("payinitial");
                                    acitems = rs04.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs04.close();
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "05":
                            if(rs05 == null || mcount > CodeTables.ipaytbl05) {
                                continue;
                            }
                            if(rs05.next()) {
                                paytindex = rs05.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs05.getString("payinitial");
                                    acitems = rs05.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs05.close();
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                    }
                    // The update writes acamounts and acitems for this acindex. Codes with no
                    // case, such as 06, still reach it with acamounts as read from kindofbank.
                    if(pstatement != null) {
                        pstatement.setString(1, acamounts);
                        pstatement.setString(2, acitems);
                        pstatement.setString(3, acindex);
                        result = pstatement.executeUpdate();
                    }
                }



            }

            if(rs != null) rs.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null) rs.close();
                if(pstatement != null) pstatement.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Same keyed walk as getCreditInitialBalance, run over paytbl03 with keys 0301, 0302, .... It
     * stores only the parsed payinitial amounts and returns no pids, and a SQL error sets the
     * result to false.
     */
    public boolean getBankInitialBalance(String dbServer, long[] mBankbalance) {

        boolean retf = true;
        String paytindex=null, acamounts=null, acindex=null;
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            for (int i=0; i<mBankbalance.length; i++) {
                acindex = "03" + String.format("%02d", (i+1));
                String sql03 = "select * from `paytbl03` where `paytindex` = " + acindex ;
                rs = statement.executeQuery(sql03);
                // A missing key ends the loop, so with keys 0301 and 0303 only slot 0 is filled.
                if (!rs.next()) {
                    rs.close();
                    break;
                }
                paytindex = rs.getString("paytindex");
                acamounts = rs.getString("payinitial");
                // "0303" with payinitial "2,000" stores 2000 in slot 2; the slot is paytindex
                // characters 2–3 minus one.
                mBankbalance[Integer.parseInt(paytindex.substring(2,4))-1] = Long.parseLong(acamounts.replace(",","").replace(" ",""));
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("BankCode=" + paytindex + " ; " + e)));
            retf = false;
        } catch (Throwable e) {
            // any other failure is swallowed; the flag is returned as it stands
        } finally {
            try {
                if(rs != null) rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
                retf = false;
            }
        }
        return retf;
    }

    /**
     * Inserts sixteen cash-book columns into targetTBL over the caller's open connection, which
     * this method neither opens nor closes. mid comes from AUTO_INCREMENT, and mcreditbalance,
     * ordering and childid take their defaults. It returns true when the insert runs without
     * SQLException.
     */
    public Boolean myConInsert(Connection conn, String targetTBL, int mid, String mserid, String confirm, String mdate, String mimage, String mitem,
                               String mbreakdown, String mname, String mpayment, String mpayby, String maccount, String mnumber,
                               String mseller, String mremarks, String mdeposit, String mbalance, String maccountbalance) {
        Boolean ret = false;
        int result = -1;


        // mserid is written as "0" whatever the caller passes.
        mserid = "0";
        String sqlInset = "insert into " + targetTBL + " ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, "
                + "mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance) ";

        PreparedStatement pstatement = null;
        try {
            pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            pstatement.setString(1, mserid);
            pstatement.setString(2, confirm);
            pstatement.setString(3, mdate);
            pstatement.setString(4, mimage);
            pstatement.setString(5, mitem);
            pstatement.setString(6, mbreakdown);
            pstatement.setString(7, mname);
            pstatement.setString(8, mpayment);
            pstatement.setString(9, mpayby);
            pstatement.setString(10, maccount);
            pstatement.setString(11, mnumber);
            pstatement.setString(12, mseller);
            pstatement.setString(13, mremarks);
            pstatement.setString(14, mdeposit);
            pstatement.setString(15, mbalance);
            pstatement.setString(16, maccountbalance);

            result = pstatement.executeUpdate();
            ret = true;
            // Incremented only after a successful insert. On tables built from restOfaccount or
            // oldaccount_table, mdate is UNIQUE, so repeating a date string fails the insert and
            // leaves lengthw unchanged.
            lengthw = lengthw + 1;

            pstatement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("%s%s e : ", targetTBL, e)));
        } finally {
            try {
                if(pstatement != null) pstatement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Looks up TableName in DbName through DatabaseMetaData.getTables and returns true when at
     * least one row comes back. TableName is a JDBC name pattern, so _ and % inside it act as
     * wildcards. A SQLException is printed and the starting value true is returned.
     */
    public Boolean checkExistTable(String dbServer, String DbName, String TableName) {
        Boolean ret = true;
        Connection conn = null;
        // Opened through PSQL.dbOpen with its own label text, on the database being searched.
        conn = PSQL.dbOpen(mf1.selfLine("RenumberByDate: "), dbServer, DbName);

        DatabaseMetaData metaData = null;
        ResultSet rs=null;
        try {
            metaData = conn.getMetaData();
            // The catalog argument limits the search to DbName; the schema and type arguments are
            // null, so any schema and table type match.
            rs = metaData.getTables(DbName, null, TableName, null);
            if(rs.next()) {
                rs.close();
                return true;
            } else {
                rs.close();
                return false;
            }

        }catch(SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Overload taking every seller column. Null names become empty, null evaluation fields become
     * "0.0", "0" and "0", and a null address becomes "0". The duplicate rule and return values
     * match the six-argument version: 0 when inserted or already present, -1 on SQL error.
     */
    public int sellersInsert(String dbServer, int index, String seindex, String seevaluate, String seevatotal, String seevapeople, String sename, String seengme, String secname, String sephone, String seaddress) {
        int result = -1;
        if (sename == null) {
            sename = "";
        }
        if (seengme == null) {
            seengme = "";
        }
        if (secname == null) {
            secname = "";
        }
        if (seevaluate == null) {
            seevaluate = "0.0";
        }
        if (seevatotal == null) {
            seevatotal = "0";
        }
        if (seevapeople == null) {
            seevapeople = "0";
        }
        if (seaddress == null) {
            seaddress = "0";
        }


        String sqlInset = "insert into mysellers ( seindex, seevaluate, seevatotal, seevapeople, sename, seengme, secname, sephone, seaddress) ";
        Connection conn = null;
        PreparedStatement pstatement = null;
        ResultSet rs = null;

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            String sql = "select * from mysellers ;";
            rs =  conn.createStatement().executeQuery(sql);
            while(rs.next()) {
                String wseindex = rs.getString("seindex");
                if(wseindex.equals(seindex)) {
                    //これは同じ摘要コードがある場合の処理
                    result = -2;
                    break;
                }
            }
            rs.close();
            if(result == -2) {
                return 0;
            }
            pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?)");
            pstatement.setString(1, seindex);
            pstatement.setString(2, seevaluate);
            pstatement.setString(3, seevatotal);
            pstatement.setString(4, seevapeople);
            pstatement.setString(5, sename);
            pstatement.setString(6, seengme);
            pstatement.setString(7, secname);
            pstatement.setString(8, sephone);
            pstatement.setString(9, seaddress);
            result = pstatement.executeUpdate();
            pstatement.close();
            result = 0;

        } catch (SQLException e) {
            result = -1;
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null) rs.close();
                if(pstatement != null) pstatement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads two single values: payinitial of paytindex "0101" from paytbl01 into wamounts[0], and
     * of "0301" from paytbl03 into wamounts[1], each left null when not found. It returns true
     * when either row is found, and wamounts needs at least two slots.
     */
    public boolean getCashandYucho(String dbServer, String[] wamounts) {

        boolean retf = false;
        String paytindex=null, cashamounts=null, yuchoamounts=null;
        String sql1 = "select * from `paytbl01` ;";
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();

            rs = statement.executeQuery(sql1);
            while(rs.next()) {
                paytindex = rs.getString("paytindex");
                // paytindex is NOT NULL in the schema, so equals is called on real text, and the
                // first match ends the scan.
                if(paytindex.equals("0101")) {
                    cashamounts = rs.getString("payinitial");
                    retf = true;
                    break;
                }
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null) rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // The second read stands on its own: a failure in the first is only logged and does not
        // stop it.
        String sql2 = "select * from `paytbl03` ;";
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();

            rs = statement.executeQuery(sql2);
            while(rs.next()) {
                paytindex = rs.getString("paytindex");
                if(paytindex.equals("0301")) {
                    yuchoamounts = rs.getString("payinitial");
                    retf = true;
                    break;
                }
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null) rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        wamounts[0] = cashamounts;
        wamounts[1] = yuchoamounts;

        return retf;
    }

    public int getAccountTable(String dbServer, String paybycode, String[] maccountdbvalueX, String[] maccountdbvalueI, String[] maccountdbvalueD, String[] maccountdbvalueE, String[] maccountdbvalueC, String[] maccountdbvalueN, String[] maccountdbvalueT, String[] maccountdbvalueR) {

        String acindex = null;
        int iaccount = 0;
        if (ConstDatabasename == null) return -1;

        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            String sql = "select * from `kindofbank` ORDER BY acindex ASC ;";
            rs = statement.executeQuery(sql);
            // rs.next() runs before the length check, so once the arrays are full one further row
            // is fetched and dropped; the count never exceeds maccountdbvalueX.length.
            while (rs.next() && iaccount < maccountdbvalueX.length) {

                acindex = (rs.getString("acindex"));
                if (acindex != null) {
                    if (paybycode != null) {
                        // Compares the first two characters exactly, so paybycode "03" keeps
                        // acindex 0301 and 0399 but not 0401.
                        if (!acindex.substring(0, 2).equals(paybycode)) {
                            continue;
                        }
                    }
                    maccountdbvalueX[iaccount] = String.valueOf(rs.getInt("acid"));
                    maccountdbvalueI[iaccount] = acindex;
                    maccountdbvalueN[iaccount] = acindex;
                    maccountdbvalueD[iaccount] = rs.getString("acname");
                    maccountdbvalueE[iaccount] = rs.getString("acengme");
                    maccountdbvalueC[iaccount] = rs.getString("accname");
                    maccountdbvalueT[iaccount] = rs.getString("acamounts");
                    maccountdbvalueR[iaccount] = rs.getString("acitems");
                    iaccount++;
                }
            }

            if(rs != null) {
                rs.close();
            }
            if(statement != null) {
                statement.close();
            }

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null)rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return iaccount;
    }
	
	// 取得Account Table 資料放入 AccountDbvalue 所有欄位陣列物件中
	// 取得 pid,paytindex,paytname,paytengme,paytcname,payinitial,payitems 資料
	// 扣款帳號資料分類 Max 5 個
	// 輸入有值：取得指定類別資料 paybycode = 01~05
	// 輸入無值：取得所有扣款帳戶資料
	
	public int getAccountTableNew(String dbServer,String paybycode, 
			String[]  maccountdbvalueX,String[]  maccountdbvalueI,
			String[]  maccountdbvalueD,String[]  maccountdbvalueE,
			String[]  maccountdbvalueC,String[]  maccountdbvalueT,
			String[]  maccountdbvalueR)	{

		// Returns -1 for an empty paybycode or a null ConstDatabasename, and otherwise the number
		// of accounts read from paytbl01..05.
		int iaccount = 0;
		// && binds tighter than ||, so this reads (paybycode non-null and empty) or
		// ConstDatabasename null. A null paybycode passes the guard and selects all five tables.
		if(paybycode != null && paybycode.equals("") ||
		    ConstDatabasename == null)
		{
		  return -1; // 沒有值
		}

		String sql = null;
		if( paybycode != null) {
			// Only the first two characters choose the table. A paybycode shorter than two
			// characters throws StringIndexOutOfBoundsException, and codes other than 01–05 leave
			// sql null.
			switch (paybycode.substring(0,2)) {
			case "01":
				sql = "select * from `paytbl01` ORDER BY paytindex ASC ;";
				break;
			case "02":
				sql = "select * from `paytbl02` ORDER BY paytindex ASC ;";
				break;
			case "03":
				sql = "select * from `paytbl03` ORDER BY paytindex ASC ;";
				break;
			case "04":
				sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
				break;
			case "05":
				sql = "select * from `paytbl05` ORDER BY paytindex ASC ;";
				break;
			default : ;
			}
			System.out.println(mf1.print(alivef,String.format("%s%s","paybycode=", paybycode)));
			// paybycode serves as readDb's mcount, so it must parse as an integer once any row is
			// read.
			iaccount = readDb(dbServer,paybycode,sql,maccountdbvalueX,maccountdbvalueI,
					maccountdbvalueD,maccountdbvalueE,maccountdbvalueC,maccountdbvalueT,maccountdbvalueR );
		} else {
			// paybycode is null
			for(int i=0;i<5;i++)	{
				if (i==0) {
					sql = "select * from `paytbl01` ORDER BY paytindex ASC ;";
				} else if (i==1) {
					sql = "select * from `paytbl02` ORDER BY paytindex ASC ;";
				} else if (i==2) {
					sql = "select * from `paytbl03` ORDER BY paytindex ASC ;";
				} else if (i==3) {
					sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
				} else if (i==4) {
					sql = "select * from `paytbl05` ORDER BY paytindex ASC ;";
				}
				// mcount becomes "1" through "5", which readDb parses.
				String mcount = String.valueOf(i+1);
				int len = maccountdbvalueX.length;
				// Each table reads into fresh arrays of the full length, so no single table may
				// hold more rows than len.
				String[] tX = new String[len], tI = new String[len], tD = new String[len], tE = new String[len],
						tC = new String[len], tT = new String[len], tR = new String[len];
				// Copies at most the space left. With len 10, four rows from paytbl01 and eight
				// from paytbl02, six of the eight are kept and iaccount reaches 10, and the later
				// tables copy nothing.
				int n = Math.min(readDb(dbServer,mcount,sql,tX,tI,tD,tE,tC,tT,tR), len - iaccount);
				System.arraycopy(tX, 0, maccountdbvalueX, iaccount, n);
				System.arraycopy(tI, 0, maccountdbvalueI, iaccount, n);
				System.arraycopy(tD, 0, maccountdbvalueD, iaccount, n);
				System.arraycopy(tE, 0, maccountdbvalueE, iaccount, n);
				System.arraycopy(tC, 0, maccountdbvalueC, iaccount, n);
				System.arraycopy(tT, 0, maccountdbvalueT, iaccount, n);
				System.arraycopy(tR, 0, maccountdbvalueR, iaccount, n);
				iaccount += n;
			} 
		}
		return iaccount;
	}

	// 讀取資料
	public int readDb(String dbServer,String mcount, String sql, 
			String[]  maccountdbvalueX,String[]  maccountdbvalueI,
			String[]  maccountdbvalueD,String[]  maccountdbvalueE,
			String[]  maccountdbvalueC,String[]  maccountdbvalueT,
			String[]  maccountdbvalueR){
		
		// Runs sql on ConstDatabasename and stores pid, paytindex, the three names, payinitial and
		// payitems for each row with a non-null paytindex, returning the count. A SQL error
		// returns the count reached. With no bound check the arrays need a slot per row, and
		// mcount is parsed as an integer on every stored row.
		int iaccount = 0;
		String paytindex = null; 
		boolean flg = false;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				paytindex = rs.getString("paytindex");
				if (paytindex == null) continue;

				maccountdbvalueX[iaccount] = String.valueOf(rs.getInt("pid"));
				maccountdbvalueI[iaccount] = paytindex;
				maccountdbvalueD[iaccount] = rs.getString("paytname");
				maccountdbvalueE[iaccount] = rs.getString("paytengme");
				maccountdbvalueC[iaccount] = rs.getString("paytcname");
				maccountdbvalueT[iaccount] = rs.getString("payinitial");
				maccountdbvalueR[iaccount] = rs.getString("payitems");
				if (Integer.parseInt(mcount) == 1 ) flg = true;
				if (Integer.parseInt(mcount) == 2) flg = false;
				if (Integer.parseInt(mcount) == 3 ) flg = true;
				if (Integer.parseInt(mcount) == 4 ) flg = true;
				if (Integer.parseInt(mcount) == 5) flg = false;

				iaccount++;
			} // while
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return  iaccount;
	}	
	// end New AccountTable - ReadDB值到陣列物件 

	// 取得Account Table 資料放入 AccountDbvalue 所有欄位陣列物件中
	// 取得 acid,acindex,acname,acengme,accname,acitems 資料
	// 輸入有值：取得 acindex 前兩碼等於 paybycode 的資料
	// 輸入無值：取得所有扣款帳戶資料
	
	public int getAccountTableOld(String dbServer,String paybycode, 
			String[]  maccountdbvalueX,String[]  maccountdbvalueI,
			String[]  maccountdbvalueD,String[]  maccountdbvalueE,
			String[]  maccountdbvalueC,String[]  maccountdbvalueT)	{

		// Reads kindofbank like getAccountTable but into six arrays with no length check, and T
		// receives acitems rather than acamounts. Each matched row is logged with the filter code
		// and its acindex.
		String acindex = null;
		int iaccount = 0;
		if(ConstDatabasename == null)
		{
		  return -1; // 沒有值
		}

		String sql = null;
		sql = "select * from `kindofbank` ORDER BY acindex ASC ;";
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				acindex = rs.getString("acindex");
				if (acindex == null) continue;
				if(paybycode != null && !acindex.substring(0,2).equals(paybycode )) continue;
				System.out.println(mf1.print(alivef,
						String.format("%s%s%s%s","paybycode=",paybycode,
								" , acindex=",acindex)));
				maccountdbvalueX[iaccount] = String.valueOf(rs.getInt("acid"));
				maccountdbvalueI[iaccount] = acindex;
				maccountdbvalueD[iaccount] = rs.getString("acname");
				maccountdbvalueE[iaccount] = rs.getString("acengme");
				maccountdbvalueC[iaccount] = rs.getString("accname");
				maccountdbvalueT[iaccount] = rs.getString("acitems");

				iaccount++;
			} // while
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return  iaccount;
	}	
	// end getAccountTable ReadDB值到陣列物件  

	// 取得 paytbl01 存帳金額等資料From MySQL

	public int getTablePays01(String dbServer,String[] tablepays01X,String[] paytindex,String[] paytname,
			String[] paytengme,String[]  paytcname,String[] payinitial,String[] payitems	){

		// Fills seven arrays from paytbl01 in paytindex order and returns how many. Rows with a
		// null paytindex are skipped, there is no bound check so the arrays need a slot per row,
		// and a SQL error returns the count reached.
		String wpaytindex = null;
		int ipay01 = 0;
		String sql = "select * from `paytbl01` ORDER BY paytindex ASC ;";
	 
		if(ConstDatabasename == null)	{}
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				wpaytindex = rs.getString("paytindex");
				if (wpaytindex == null) continue;

				tablepays01X[ipay01] = String.valueOf(rs.getInt("pid"));
				paytindex[ipay01] = wpaytindex;
				paytname[ipay01] = rs.getString("paytname");
				paytengme[ipay01] = rs.getString("paytengme");
				paytcname[ipay01] = rs.getString("paytcname");
				payinitial[ipay01] = rs.getString("payinitial");
				payitems[ipay01] = rs.getString("payitems");

                ipay01++;
			}
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ipay01;
	  }
	// 更新 paytbl01 資料 到 MySQL DB
	public int tablePays01Update(String dbServer,int index, String[] maccountdbvalueX, 
		  String[] maccountdbvalueI,String[] maccountdbvalueD,
		  String[] maccountdbvalueE,String[] maccountdbvalueC,
		  String[] maccountdbvalueT,String[] maccountdbvalueR ) {

		// Writes the index, names and payinitial of slot index into paytbl01 by pid. payitems is
		// not in the SET list, so it keeps its stored value. The method returns -1 for a null id
		// or a SQL error, and otherwise the affected-row count.
		int result = 0;
		if (maccountdbvalueX[index]== null) return -1;
		
		int pid = Integer.parseInt(maccountdbvalueX[index]); // pid Not Null
		String sqlUpdate = "update `paytbl01` set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ? where `pid` = ? ";
		
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			
			pstatement.setString(1,maccountdbvalueI[index]);
			pstatement.setString(2,maccountdbvalueD[index]);
			pstatement.setString(3,maccountdbvalueE[index]);
			pstatement.setString(4,maccountdbvalueC[index]);
			pstatement.setString(5,maccountdbvalueT[index]);
			pstatement.setInt(6,pid);
 
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("e : " + e)));
			System.out.println(mf1.print(alivef,String.format("%s","update Error !<br>")));
			System.out.println(mf1.print(alivef,String.format("%s%s<br>","error=",e)));
			result = -1; // Error return
		}finally {
			try {
				if(pstatement != null)pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
// 從 paytbl02 存帳金額等資料From MySQL
	public int getTablePays02(String dbServer,String[] tablepays03X,String[] paytindex,String[] paytname,
			String[] paytengme,String[]  paytcname,String[] payinitial,String[] payitems	){

		// Same as getTablePays01 but for paytbl02, ordered by pid rather than paytindex.
		String wpaytindex = null;
		int ipay02 = 0;
		String sql = "select * from `paytbl02` ORDER BY pid ASC ;";
	 
		if(ConstDatabasename == null)	{}
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				wpaytindex = rs.getString("paytindex");
				if (wpaytindex == null) continue;
				
				tablepays03X[ipay02] = String.valueOf(rs.getInt("pid"));
				paytindex[ipay02] = wpaytindex;
				paytname[ipay02] = rs.getString("paytname");
				paytengme[ipay02] = rs.getString("paytengme");
				paytcname[ipay02] = rs.getString("paytcname");
				payinitial[ipay02] = rs.getString("payinitial");
				payitems[ipay02] = rs.getString("payitems");

        ipay02++;
			}
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ipay02;
	  }
	// end getTablePays02 ReadDB值到陣列物件  

	// 更新 tablePays02 資料 到 MySQL DB
	public int tablePays02Update(String dbServer,int index, String[] maccountdbvalueX, 
		  String[] maccountdbvalueI,String[] maccountdbvalueD,
		  String[] maccountdbvalueE,String[] maccountdbvalueC,
		  String[] maccountdbvalueT ) {

		// Five-column update of paytbl02 keyed by pid; payitems is not written.
		int result = 0;
		if (maccountdbvalueX[index]== null) return -1;
		
		int pid = Integer.parseInt(maccountdbvalueX[index]); // pid Not Null
		String sqlUpdate = "update `paytbl02` set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ? "
				+ "where `pid` = ? ";

		
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			
			pstatement.setString(1,maccountdbvalueI[index]);
			pstatement.setString(2,maccountdbvalueD[index]);
			pstatement.setString(3,maccountdbvalueE[index]);
			pstatement.setString(4,maccountdbvalueC[index]);
			pstatement.setString(5,maccountdbvalueT[index]);
			pstatement.setInt(6,pid);
 
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("e : " + e)));
			System.out.println(mf1.print(alivef,String.format("%s","update Error !<br>")));
			System.out.println(mf1.print(alivef,String.format("%s%s<br>","error=",e)));
			result = -1; // Error return
		}finally {
			try {
				if(pstatement != null)pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
// 從 paytbl03 存帳金額等資料From MySQL
	public int getTablePays03(String dbServer,String[] tablepays03X,String[] paytindex,String[] paytname,
			String[] paytengme,String[]  paytcname,String[] payinitial,String[] payitems	){

		// Reads paytbl03 in pid order; it is the only paytbl reader here that stops when the
		// arrays fill.
		String wpaytindex = null;
		int ipay03 = 0;
		String sql = "select * from `paytbl03` ORDER BY pid ASC ;";
	 
		if(ConstDatabasename == null)	{}
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				wpaytindex = rs.getString("paytindex");
				if (wpaytindex == null) continue;
				// 陣列已滿則停止讀取
				if (ipay03 >= tablepays03X.length) break;
				
				tablepays03X[ipay03] = String.valueOf(rs.getInt("pid"));
				paytindex[ipay03] = wpaytindex;
				paytname[ipay03] = rs.getString("paytname");
				paytengme[ipay03] = rs.getString("paytengme");
				paytcname[ipay03] = rs.getString("paytcname");
				payinitial[ipay03] = rs.getString("payinitial");
				payitems[ipay03] = rs.getString("payitems");
				
        ipay03++;
			}
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ipay03;
	  }
	// 更新 tablePays03 資料 到 MySQL DB
	public int tablePays03Update(String dbServer,int index, String[] maccountdbvalueX, 
		  String[] maccountdbvalueI,String[] maccountdbvalueD,
		  String[] maccountdbvalueE,String[] maccountdbvalueC,
		  String[] maccountdbvalueT,String[] maccountdbvalueR ) {

		// Updates six columns of paytbl03, payitems included, keyed by the pid in
		// maccountdbvalueX[index].
		int result = 0;
		if (maccountdbvalueX[index]== null) return -1;
		
		int pid = Integer.parseInt(maccountdbvalueX[index]); // pid Not Null
		String sqlUpdate = "update `paytbl03` set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ?, `payitems` = ? "
				+ "where `pid` = ? ";
		
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			
			pstatement.setString(1,maccountdbvalueI[index]);
			pstatement.setString(2,maccountdbvalueD[index]);
			pstatement.setString(3,maccountdbvalueE[index]);
			pstatement.setString(4,maccountdbvalueC[index]);
			pstatement.setString(5,maccountdbvalueT[index]);
			pstatement.setString(6,maccountdbvalueR[index]);
			pstatement.setInt(7,pid);
 
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("e : " + e)));
			System.out.println(mf1.print(alivef,String.format("%s","update Error !<br>")));
			System.out.println(mf1.print(alivef,String.format("%s%s<br>","error=",e)));
			result = -1; // Error return
		}finally {
			try {
				if(pstatement != null)pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

    /*,------------------------------------------------------------------------
     * paytbl04 Select
     *
     *---------------------------------------------------------------------*/
    // getTablePays04
    public int getTablePays04(String dbServer,
            String tablepays04X[],
            String paytindex[],
            String payttag[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String paytcounter[],
            String paytold01[],
            String paytold02[],
            String paytold03[],
            String payinitial[],
            String paytdue[],
            String paytbonus[],
            String payitems[]
    ) {
        // Fills fourteen parallel arrays with every paytbl04 column in paytindex order and returns
        // the count. There is no bound check, and rows with a null paytindex are skipped.
        String sql;
        String wpaytindex = null;

        int ipay04 = 0;
        sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                if (wpaytindex == null) {
                    continue;
                }
                tablepays04X[ipay04] = String.valueOf(rs.getInt("pid"));
                paytindex[ipay04] = wpaytindex;
                payttag[ipay04] = rs.getString("payttag");
                paytname[ipay04] = rs.getString("paytname");
                paytengme[ipay04] = rs.getString("paytengme");
                paytcname[ipay04] = rs.getString("paytcname");
                paytcounter[ipay04] = rs.getString("paytcounter");
                paytold01[ipay04] = rs.getString("paytold01");
                paytold02[ipay04] = rs.getString("paytold02");
                paytold03[ipay04] = rs.getString("paytold03");
                payinitial[ipay04] = rs.getString("payinitial");
                paytdue[ipay04] = rs.getString("paytdue");
                paytbonus[ipay04] = rs.getString("paytbonus");
                payitems[ipay04] = rs.getString("payitems");
                ipay04++;
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return ipay04;
    }


    // ,------------------------------------------------------------------------
    //  ///                  getItemsPays04
    //  ///
    //  ///  @param dbServer
    //  ///  @param creditcode  検索キー
    // └------------------------------------------------------------------------ 
    public boolean getItemsPays04(String dbServer,
            String creditcode,
            String tablepays04X[],
            String paytindex[],
            String payttag[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String paytcounter[],
            String paytold01[],
            String paytold02[],
            String paytold03[],
            String payinitial[],
            String paytdue[],
            String paytbonus[],
            String payitems[]
    ) {
        // Rejects a null or empty code, or one with fewer than four characters once spaces are
        // removed, before touching the database.
        if (creditcode == null) {
            return false;
        }
        if (creditcode.equals("")) {
            return false;
        }
        if (creditcode.replace(" ", "").length() < 4) {
            return false;
        }

        boolean retf = false;
        String sql;
        String wpaytindex = null;

        // the matching row is always stored at the first slot
        int ipay04 = 0;
        sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                if (wpaytindex == null) {
                    continue;
                }
                // Exact match on the raw code, so " 0401" passes the length check but matches no
                // row. The method returns true only when a row is found.
                if (creditcode.equals(wpaytindex)) {
                    tablepays04X[ipay04] = String.valueOf(rs.getInt("pid"));
                    paytindex[ipay04] = wpaytindex;
                    payttag[ipay04] = rs.getString("payttag");
                    paytname[ipay04] = rs.getString("paytname");
                    paytengme[ipay04] = rs.getString("paytengme");
                    paytcname[ipay04] = rs.getString("paytcname");
                    paytcounter[ipay04] = rs.getString("paytcounter");
                    paytold01[ipay04] = rs.getString("paytold01");
                    paytold02[ipay04] = rs.getString("paytold02");
                    paytold03[ipay04] = rs.getString("paytold03");
                    payinitial[ipay04] = rs.getString("payinitial");
                    paytdue[ipay04] = rs.getString("paytdue");
                    paytbonus[ipay04] = rs.getString("paytbonus");
                    payitems[ipay04] = rs.getString("payitems");
                    retf = true;
                    break;
                }
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            retf = false;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return retf;
    }



    // *---------------------------------------------------------------------
    // * ｕｐｄａｔｅ : tablePays04Update
    // *---------------------------------------------------------------------
    public int tablePays04Update(String dbServer,
            int index,
            String tablepays04X[],
            String paytindex[],
            String payttag[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String paytcounter[],
            String paytold01[],
            String paytold02[],
            String paytold03[],
            String payinitial[],
            String paytdue[],
            String paytbonus[],
            String payitems[]
    ) {
        // Rewrites all thirteen data columns of one paytbl04 row by pid, returning -1 for a null
        // id or a SQL error.
        if (tablepays04X[index] == null) {
            return -1;
        }

        int result = 0;
        // A non-numeric id throws NumberFormatException before any connection is opened.
        int pid = Integer.parseInt(tablepays04X[index]);

        String sqlUpdate = "update `paytbl04` "
                + "set `paytindex` = ?, `payttag` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `paytcounter` = ?, "
                + "`paytold01` = ?, `paytold02` = ?, `paytold03` = ?, "
                + "`payinitial` = ?, `paytdue` = ?, `paytbonus` = ?, `payitems` = ? "
                + "where `pid` = ? ";
        Connection conn = null;
        PreparedStatement pstatement = null;

        // ,------------------------------------------------------------------------
        // | ／＼ｔｒｙ-catch 
        // └------------------------------------------------------------------------ 

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            pstatement = conn.prepareStatement(sqlUpdate);
            pstatement.setString(1, paytindex[index]);
            pstatement.setString(2, payttag[index]);
            pstatement.setString(3, paytname[index]);
            pstatement.setString(4, paytengme[index]);
            pstatement.setString(5, paytcname[index]);
            pstatement.setString(6, paytcounter[index]);
            pstatement.setString(7, paytold01[index]);
            pstatement.setString(8, paytold02[index]);
            pstatement.setString(9, paytold03[index]);
            pstatement.setString(10, payinitial[index]);
            pstatement.setString(11, paytdue[index]);
            pstatement.setString(12, paytbonus[index]);
            pstatement.setString(13, payitems[index]);
            pstatement.setInt(14, pid);
            result = pstatement.executeUpdate();
            pstatement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            result = -1;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally pstatement=close
            // └------------------------------------------------------------------------ 
            try {
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }



    // *---------------------------------------------------------------------
    // * ｓｅｌｅｃｔ : getTablePays05
    // *---------------------------------------------------------------------
    public int getTablePays05(String dbServer,
            String tablepays05X[],
            String paytindex[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String payinitial[],
            String payitems[]
    ) {
        // Reads paytbl05 in pid order into seven arrays, with no bound check and null-paytindex
        // rows skipped.
        String sql;
        String wpaytindex = null;

        int ipay05 = 0;
        sql = "select * from `paytbl05` ORDER BY pid ASC ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                if (wpaytindex == null) {
                    continue;
                }
                tablepays05X[ipay05] = String.valueOf(rs.getInt("pid"));
                paytindex[ipay05] = wpaytindex;
                paytname[ipay05] = rs.getString("paytname");
                paytengme[ipay05] = rs.getString("paytengme");
                paytcname[ipay05] = rs.getString("paytcname");
                payinitial[ipay05] = rs.getString("payinitial");
                payitems[ipay05] = rs.getString("payitems");
                ipay05++;
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return ipay05;
    }


    // *---------------------------------------------------------------------
    // * ｕｐｄａｔｅ : tablePays05Update
    // *---------------------------------------------------------------------
    public int tablePays05Update(String dbServer,
            int index,
            String maccountdbvalueX[],
            String maccountdbvalueI[],
            String maccountdbvalueD[],
            String maccountdbvalueE[],
            String maccountdbvalueC[],
            String maccountdbvalueT[],
            String maccountdbvalueR[]
    ) {
        // Updates six columns of paytbl05, payitems included, keyed by the pid in
        // maccountdbvalueX[index].
        if (maccountdbvalueX[index] == null) {
            return -1;
        }

        int result = 0;
        int pid = Integer.parseInt(maccountdbvalueX[index]);

        String sqlUpdate = "update `paytbl05` "
                + "set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ?, `payitems` = ? "
                + "where `pid` = ? ";

        Connection conn = null;
        PreparedStatement pstatement = null;

        // ,------------------------------------------------------------------------
        // | ／＼ｔｒｙ-catch 
        // └------------------------------------------------------------------------ 

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            pstatement = conn.prepareStatement(sqlUpdate);
            pstatement.setString(1, maccountdbvalueI[index]);
            pstatement.setString(2, maccountdbvalueD[index]);
            pstatement.setString(3, maccountdbvalueE[index]);
            pstatement.setString(4, maccountdbvalueC[index]);
            pstatement.setString(5, maccountdbvalueT[index]);
            pstatement.setString(6, maccountdbvalueR[index]);
            pstatement.setInt(7, pid);
            result = pstatement.executeUpdate();
            pstatement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            System.out.println(Msgf1.print(alivef, String.format("%s", "update Error !<br>")));
            System.out.println(Msgf1.print(alivef, String.format("%s%s<br>", "error=", e)));
            result = -1;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally pstatement=close
            // └------------------------------------------------------------------------ 

            try {
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }



    // *---------------------------------------------------------------------
    // * ｓｅｌｅｃｔ : getTablePays06
    // *---------------------------------------------------------------------
    public int getTablePays06(String dbServer,
            String tablepays06X[],
            String paytindex[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String payday[],
            String payment[],
            String presetId[],
            String item[],
            String breakdown[],
            String remarks[]
    ) {
        // No ORDER BY here, so rows arrive in whatever order the server returns. It fills eleven
        // arrays with no bound check.
        String sql;
        String wpaytindex = null;

        int ipay06 = 0;
        sql = "select * from `paytbl06` ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                if (wpaytindex == null) {
                    continue;
                }
                tablepays06X[ipay06] = String.valueOf(rs.getInt("pid"));
                paytindex[ipay06] = wpaytindex;
                paytname[ipay06] = rs.getString("paytname");
                paytengme[ipay06] = rs.getString("paytengme");
                paytcname[ipay06] = rs.getString("paytcname");
                payday[ipay06] = rs.getString("payday");
                payment[ipay06] = rs.getString("payment");
                presetId[ipay06] = rs.getString("presetId");
                item[ipay06] = rs.getString("item");
                breakdown[ipay06] = rs.getString("breakdown");
                remarks[ipay06] = rs.getString("remarks");
                ipay06++;
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return ipay06;
    }


    // *---------------------------------------------------------------------
    // * ｕｐｄｅｔｅ : paytbl06Update 
    // *---------------------------------------------------------------------
    public int tablePays06Update(String dbServer,
            int index,
            String tablepays06X[],
            String paytindex[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String payday[],
            String payment[],
            String presetId[],
            String item[],
            String breakdown[],
            String remarks[]
    ) {
        // Writes one paytbl06 row by pid after replacing placeholder text in the slot, which
        // changes the caller's arrays as well.
        if (tablepays06X[index] == null) {
            return -1;
        }

        int result = 0;
        int pid = Integer.parseInt(tablepays06X[index]);
        // A "...." name becomes empty, a "????" index becomes "0000", a "??" item becomes "0" and
        // a "????" breakdown becomes "0". These four slots must be non-null, since equals is
        // called on them.
        if (paytname[index].equals("....")) {
            paytname[index] = "";
        }
        if (paytindex[index].equals("????")) {
            paytindex[index] = "0000";
        }
        if (item[index].equals("??")) {
            item[index] = "0";
        }
        if (breakdown[index].equals("????")) {
            breakdown[index] = "0";
        }

        String sqlUpdate = "update `paytbl06` "
                + "set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, "
                + "`payday` = ?, `payment` = ?, `presetId` = ?, "
                + "`item` = ?, `breakdown` = ?, `remarks` = ? "
                + "where `pid` = ? ";
        Connection conn = null;
        PreparedStatement pstatement = null;

        // ,------------------------------------------------------------------------
        // | ／＼ｔｒｙ-catch 
        // └------------------------------------------------------------------------ 

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            pstatement = conn.prepareStatement(sqlUpdate);
            pstatement.setString(1, paytindex[index]);
            pstatement.setString(2, paytname[index]);
            pstatement.setString(3, paytengme[index]);
            pstatement.setString(4, paytcname[index]);

            pstatement.setString(5, payday[index]);
            pstatement.setString(6, payment[index]);
            pstatement.setString(7, presetId[index]);

            pstatement.setString(8, item[index]);
            pstatement.setString(9, breakdown[index]);
            pstatement.setString(10, remarks[index]);
            pstatement.setInt(11, pid);
            result = pstatement.executeUpdate();
            pstatement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            result = -1;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally pstatement=close
            // └------------------------------------------------------------------------ 
            try {
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    // ,------------------------------------------------------------------------
    //  ///                   myWordstockInsert
    //  ///   @param dbServer
    //  ///   @param wordstock       
    // └------------------------------------------------------------------------ 
    public Boolean myWordstockInsert(String dbServer, String wordstock) {
        // Appends wordstock to mywordstock unless an equal row already exists. It returns true
        // when the phrase is present or inserted, and false when the insert fails.
        Boolean ret = false;
        int result = -1;
        String str = "select * from mywordstock";
        String wst;
        Connection conn = null;
        ResultSet rs = null;

        conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);

        // an existing entry counts as success without inserting
        try {
            // Linear scan over every row. A failed scan is only logged, and the insert below is
            // still attempted.
            rs = conn.createStatement().executeQuery(str);
            while (rs.next()) {
                wst = rs.getString("wordstock");
                // A null wordstock never equals a stored value, so it continues on to the insert.
                if (wst.equals(wordstock)) {
                    rs.close();
                    try {
                        if (rs != null) {
                            rs.close();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    ret = true;
                    return ret;
                }
            }
            rs.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("%s%s e : ", "mywordstock", e)));
        }
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        PreparedStatement pstatement = null;

        // ,-------------------- 
        // | ／＼ｔｒｙ-catch 
        // └-------------------- 

        String sqlInset = "insert into mywordstock ( wordstock) ";

        try {
            pstatement = conn.prepareStatement(sqlInset + " values(?)");
            pstatement.setString(1, wordstock);

            result = pstatement.executeUpdate();
            ret = true;
            pstatement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("%s%s", "mywordstock", e)));
            ret = false;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,pstatement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
///	=======================================================================================================
	public boolean createWordstock(
			String dbServer, String[] wordstock){
		// Replaces the whole mywordstock table with the leading entries of wordstock, returning
		// true once at least one row is inserted.
		boolean retf = false;
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		Statement statement = null;
		int dmCount= 0; 
		// Counts only up to the first null or empty entry: {"a", "b", "", "c"} gives 2, so "c" is
		// never stored.
		for(int i=0; i<wordstock.length; i++){
			if(wordstock[i] == null) break;
			if(wordstock[i].equals("")) break;
			dmCount++;
		}
		
		String sqlInset = "insert into mywordstock ( wordstock) ";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), 
					dbServer, ConstDatabasename);
			
			pstatement = conn.prepareStatement(sqlInset + " values(?)");
			statement = conn.createStatement();
			
			// TRUNCATE runs before any insert, so with dmCount 0 the table ends empty and false is
			// returned.
			String str = "truncate table mywordstock;";
			statement.executeUpdate(str);		
			for(int i=0; i<dmCount; i++){
				pstatement.setString(1, wordstock[i]);
				result = pstatement.executeUpdate();	// 実行します
				retf = true;
			}
			
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("%s%s", "mywordstock", e)));
			// A failure part way through resets the result to false, even though the earlier rows
			// remain stored.
			retf = false;
		}
		finally {
	        try {
	            if (pstatement != null) {pstatement.close();}
	            if (statement != null) {statement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;		
	}
	
	/**
	 * Adds to stocks the distinct names from table concrete+breakdown whose itindex equals
	 * breakdown, then sorts the whole list with a locale collator. It first creates that table in
	 * ConcreteDatabasename when getStorednumberTable reports fewer than one row. It returns false
	 * for a null breakdown or a failed create; a read error is only logged and true is returned.
	 */
	public boolean getWordMoveTable(String dbServer, List<String> stocks, String breakdown){
		boolean retf = true;
		int length = 0;
		if(breakdown == null) return false;
		
		length = getStorednumberTable(mf1.selfLine("NewDBUtils: "), dbServer, 
				ConcreteDatabasename, "concrete"+breakdown);
		// Any result below 1 counts as missing: 0 for an empty table or an unreadable security
		// file, -1 for a missing database, -9 for an error. CREATE TABLE IF NOT EXISTS leaves an
		// existing empty table as it is.
		if(length < 1) {
			Connection conn = null;
			Statement stmt = null;
			try {
				conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: "), dbServer);
				if(conn == null) {
					System.out.println(Msgf1.print(alivef,
							String.format("%s%s", "conn=", conn)));
					retf = false;
				}
				if(retf){
				// Overwrites the shared static concrete_table, a change every other user of this
				// class will see.
				concrete_table = "create table if not exists "+
						quoteIdentifier("concrete"+breakdown)+dbParts;
				stmt = conn.createStatement();
				// USE selects the concrete database on the server-level connection so that the
				// create lands there.
				stmt.executeUpdate("USE `"+ConcreteDatabasename+"`");
				stmt.executeUpdate(concrete_table);
				stmt.close();
				conn.close(); }
			} catch (SQLException e) {
				System.out.println(Msgf1.print(alivef,
						String.format("2: Error; %s%s  e=%s", "ConcreteDatabasename=",
								ConcreteDatabasename, e)));
				retf = false;
			}
			finally {
		        try {
		        	if(stmt != null) stmt.close();
		        	if(conn != null) conn.close();
		        } catch (SQLException e) { e.printStackTrace(); }
		    }
			if(retf == false) return retf;

		}
		
		String str = "select * from "+quoteIdentifier("concrete"+breakdown)+" ORDER BY itid ASC ;";
		Connection conn = null;
		ResultSet rs = null;
		String wst = null;
		String targetcode = null;
		// Checked only after the creation step, which has already used ConcreteDatabasename.
		if(ConcreteDatabasename == null) return retf;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConcreteDatabasename);
			rs = conn.createStatement().executeQuery(str);
			while(rs.next()) {
				// MyApp.genre picks the column: 0 itname, 1 itengme, 2 itcname. Any other value
				// leaves wst null, so the loop stops on the first row.
				if(MyApp.genre == 0 )
				wst = rs.getString("itname");
				else
				if(MyApp.genre == 1 )	
				wst = rs.getString("itengme");
				else
				if(MyApp.genre == 2 )	
				wst = rs.getString("itcname");
				
				targetcode = rs.getString("itindex");
				
				// A null or empty name ends the scan, and later rows are not read.
				if(wst == null) break;
				if(wst.equals("")) break;
				if(targetcode.equals(breakdown)) {
					// indexOf keeps stocks free of duplicates, including entries the caller placed
					// there beforehand.
					if(!(stocks.indexOf(wst) >= 0)) {
						stocks.add(wst);
					}	
				}
			}
			rs.close();
			
			Collator collator = null;

			// The same genre value chooses Japanese, English or Chinese collation. Any other genre
			// leaves the collator null, and Collections.sort then falls back to natural String
			// order.
			if(MyApp.genre == 0 )	
				collator = Collator.getInstance(Locale.JAPANESE);
			else
			if(MyApp.genre == 1 )
				collator = Collator.getInstance(Locale.ENGLISH);
			else
			if(MyApp.genre == 2 )	
				collator = Collator.getInstance(Locale.CHINESE);		
	        Collections.sort(stocks, collator);
	        
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", ConcreteDatabasename, "concrete"+breakdown, e)));
		} 
		finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}
	
	/**
	 * Appends mywordstock entries in id order until the first null or empty one, then sorts the
	 * whole caller list, earlier entries included, with a Japanese collator. It returns false when
	 * ConstDatabasename is null or on a read error.
	 */
	public boolean getWordstockTable(String dbServer, List<String> stocks){
		String str = "select * from mywordstock ORDER BY id ASC ;";
		boolean retf = false;
		Connection conn = null;
		ResultSet rs = null;
		if(ConstDatabasename == null) return retf;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			rs = conn.createStatement().executeQuery(str);
			while(rs.next()) {
				String wst = rs.getString("wordstock");
				if(wst == null) break;
				if(wst.equals("")) break;
				stocks.add(wst);
			}
			rs.close();
			
    		Collator collator = null;

			collator = Collator.getInstance(Locale.JAPANESE);

	        Collections.sort(stocks, collator);
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", ConstDatabasename, "mywordstock", e)));
			retf = false;
		} finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}

///	=======================================================================================================
	public boolean	getfowardDateFront(String dbServer, List<String> stocks, String wthismonth){
		// Collects into stocks each distinct six-character mdate prefix that is numerically at
		// least the first six characters of wthismonth, in ascending order. It returns false for a
		// null wthismonth, a null userDatabasename or a SQL error.
		String str = "";
		str = "select * from "+userTablename+" ORDER BY mdate ASC ;";
		Connection conn = null;
		ResultSet rs = null;
		boolean retf = false;
		String mdate = null;
		// wthismonth needs six or more characters; "1234567" becomes "123456".
		if(wthismonth != null) wthismonth = wthismonth.substring(0, 6);
		else return retf;
		if(userDatabasename == null) return retf;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, userDatabasename);
			Statement statement = conn.createStatement();
			rs = statement.executeQuery(str);
			while(rs.next()) {
				// Each mdate needs six leading digits. A shorter string throws
				// StringIndexOutOfBoundsException and a non-digit prefix throws
				// NumberFormatException, and neither is caught.
				mdate = rs.getString("mdate").substring(0, 6);

				// Example: with limit 123456, the prefixes 123455, 123456 and 123457 keep only the
				// last two.
				if((Long.parseLong(mdate) >= Long.parseLong(wthismonth))) {
					if(!(stocks.indexOf(mdate) >= 0)) {
						stocks.add(mdate);
					}
				}
					
			}
			rs.close();
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", userDatabasename, userTablename, e)));
			retf = false;
		}
		finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}
///	=======================================================================================================
	public boolean	getfowardDateBack(String dbServer, List<String> stocks, String wthismonth){
		// Mirror of getfowardDateFront: rows come in descending mdate order and prefixes are kept
		// when numerically at most the limit, so stocks fills from the highest prefix down.
		String str = "";

		str = "select * from "+userTablename+" ORDER BY mdate Desc ;";
		Connection conn = null;
		ResultSet rs = null;
		boolean retf = false;
		String mdate = "";
		if(wthismonth != null) wthismonth = wthismonth.substring(0, 6);
		else return retf;
		if(userDatabasename == null) return retf;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, userDatabasename);
			rs = conn.createStatement().executeQuery(str);
			while(rs.next()) {
				mdate = rs.getString("mdate").substring(0, 6);
				if(Long.parseLong(mdate) <= Long.parseLong(wthismonth)) {
					if(!(stocks.indexOf(mdate) >= 0)) {
						stocks.add(mdate);
					}
				}
			}
			rs.close();
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", userDatabasename, userTablename, e)));
			retf = false;
		}
		finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}
//	================================================================================================
	public void DropTable(String dbServer, String Databasename, String Tablename) {
		// Drops Tablename from Databasename, returning at once for a null database. Failures,
		// including a table that does not exist, are only logged, since nothing is returned.
		if(Databasename == null) return;
		Connection conn = null;
		Statement statement = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Databasename);
			statement = conn.createStatement();
			String str = "drop table " + quoteIdentifier(Tablename) +";";
			statement.executeUpdate(str);	
			statement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("%s%s", Tablename, e)));
		}
		finally {
	        try {
	            if (statement != null) {statement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }	
	}
	
	/**
	 * Empties Tablename with TRUNCATE, which also resets its AUTO_INCREMENT counter; null and
	 * error handling match DropTable.
	 */
	public void CleanTable(String dbServer, String Databasename, String Tablename) {
		if(Databasename == null) return;
		Connection conn = null;
		Statement statement = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Databasename);
			statement = conn.createStatement();
			String str = "TRUNCATE TABLE " + quoteIdentifier(Tablename);
			statement.executeUpdate(str);	
			statement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("%s%s", Tablename, e)));
		}
		finally {
	        try {
	            if (statement != null) {statement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }	
	}
		
///	============================================================================
	public Boolean accountsInsert(String dbServer, String targetDb, String targetTb,
			int iacfchanged,
			String acdate, String acindex, String acname, String acengme, String accname, String acnumber, 
			String acphone, String acaddress, String acamounts, String acitems){
		// A null acitems is logged with the table name and amount, then passed on unchanged.
		if(acitems == null)System.out.println(Msgf1.print(alivef,
				String.format("---%s--- acamounts=%s , acitems=%s", targetTb, acamounts, acitems)));
		Boolean ret = false;
		// Only acamounts gets a default ("0"), and iacfchanged becomes its decimal text, so 0
		// becomes "0". The method returns true when the insert runs without SQLException.
		if(acamounts == null) acamounts = "0";
		int result = -1;
		String acfchanged = String.valueOf(iacfchanged); 
		Connection conn = null;
		PreparedStatement pstatement = null;

		// The table name is backquoted by quoteIdentifier, while the values are bound as
		// parameters.
		String sqlInset = "insert into "+ quoteIdentifier(targetTb) +" (acfchanged, acdate, acindex, acname, acengme, accname, acnumber, acphone, acaddress, acamounts, acitems) ";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?)");
			pstatement.setString(1, acfchanged);
			pstatement.setString(2, acdate);
			pstatement.setString(3, acindex);
			pstatement.setString(4, acname);
			pstatement.setString(5, acengme);
			pstatement.setString(6, accname);
			pstatement.setString(7, acnumber);
			pstatement.setString(8, acphone);
			pstatement.setString(9, acaddress);
			pstatement.setString(10, acamounts);
			pstatement.setString(11, acitems);
			result = pstatement.executeUpdate();	// 実行します

			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("e : " + e)));
			ret = false;
		}
		finally {
	        try {
	            if (pstatement != null) {pstatement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return ret;		
	}
	
///	============================================================================
	public Boolean PaysInsert(String dbServer, String targetDb, String UserTbname,
			int pid,
			String payindex, String payname, String payengme, String paycname, String paytblname){
		// A null among payindex and the three names returns false before connecting; paytblname
		// may be null.
		Boolean ret = false;
		if(payindex == null) return false;
		if(payname == null) return false;
		if(payengme == null) return false;
		if(paycname == null) return false;
	
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlInset = "insert into "+ quoteIdentifier(UserTbname) +" (payindex, payname, payengme, paycname, paytblname) ";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?)");
			pstatement.setString(1, payindex);
			pstatement.setString(2, payname);
			pstatement.setString(3, payengme);
			pstatement.setString(4, paycname);
			pstatement.setString(5, paytblname);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("e : " + e)));
			ret = false;
		}
		finally {
	        try {
	            if (pstatement != null) {pstatement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return ret;		
	}
///	================================================================================================
	public void setStoredTB(String email, String dbServer) {
		// Truncating kindofbank first makes gatheringAccounts rebuild it from the pay tables
		// rather than append a second copy. CleanTable only logs a failure, so the rebuild runs
		// either way, and its result is not returned.
		CleanTable(dbServer, ConstDatabasename, "kindofbank");

		gatheringAccounts(email, dbServer);
    }
	
// Returns the row count of DBTable, -1 on error, 0 when the security file is not readable.
	public int getStorednumber2(String dbServer, String Databasename, String DBTable) {
		// Unlike getStorednumberTable there is no database-existence check, so a missing database
		// also ends in the -1 path. The table name is backquoted by quoteIdentifier.
		boolean stat = false;
	     int wlength = 0;
		 if(PBank.SecuritySaveFile.canRead()) {
	     Connection conn = null;
	     Statement statement = null;
		 ResultSet rs = null;
		 String str = null;
		 wlength = -1;
	    		try {
	    			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Databasename);
	    			statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
	    			str = "select auto_increment from information_schema.TABLES where table_name = " + DBTable;
	    			str = "select * from " + quoteIdentifier(DBTable) + ";";
	    			rs = statement.executeQuery(str);
	    			// Same last-row count as the other counters: 7 rows give 7 and an empty table
	    			// gives 0.
	    			rs.last();
	    			int number_of_row = rs.getRow();
	    			wlength = number_of_row;
	    			statement.close();
	    		} catch (SQLException e) {
	    			System.out.println(Msgf1.print(true,
	    					String.format("%s", e)));
	    			wlength = -1;
	    		}
	    		finally {
	    	        try {
	    	            if (rs != null) {rs.close();}
	    	            if (statement != null) {statement.close();}
	    	        } catch (SQLException e) { e.printStackTrace(); }
	    	    }	
	    	}
		 return wlength;
	}

	/**
	 * Wraps name in backquotes and doubles any backquote inside it, MariaDB's escape for
	 * identifiers, so a`b becomes `a``b`. A null name throws NullPointerException.
	 */
	private static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}
}
