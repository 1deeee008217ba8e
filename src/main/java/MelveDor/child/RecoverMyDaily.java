/*
 * Restores household-account records into a database table: get makes sure the user database and
 * table exist, and if the table has no rows it loads the bundled mydaily_origin.xml resource
 * through mydailyXmlObj2, stamping every record with a date the caller gives. getFromXML runs the
 * same load through mydailyXmlObj, which keeps each record's own date, and tableCopy copies rows
 * from one server's table to another's. All three paths fill the instance fields as a one-record
 * buffer and pass them to mydailyInsert once checkDuplicate finds no row with that date.
 * getItemsNumber counts rows and so decides whether a load runs.
 */
package MelveDor.child;

import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;

import gl.PBank;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;

/* 家計簿データベース・データ復帰 */
public class RecoverMyDaily {
	/**
	 * Passed to every mf1.print call as the flag that governs the log and message output.
	 */
	private boolean alivef=true;				// デバグ＆メッセージボードフラグ

	/**
	 * These fields hold the record being converted or copied; the parse loops, tableCopy and
	 * itemsClear all write them, so a value left over from one record stays unless it is
	 * overwritten.
	 */
	private String mserid = null ; 				// 属性者ID
	private String confirm = null ;				// 確認
	private String mdate = null ;				// 日付
	private String mimage = null ;				// レシート画像
	private String mitem = null ;				// 品目・種別NO
	private String mbreakdown = null ;			// 内訳NO
	private String mname = null ;				// 品目 参照 items ＝品目名 , 参照 account.maccount＝口座名
	private String mpayment  = null ;			// 料金
	private String mpayby = null ;				// 支払方法
	private String maccount = null ;			// 口座情報NO
	private String mnumber = null ;				// 数量   注釈
	private String mseller = null ;				// 販売店NO
	private String mremarks = null ;			// 備考
	private String mdeposit = null ;			// 預り金
	private String mbalance = null ;			// 差引額
	private String maccountbalance = null ;		// 口座残高
	private String mcreditbalance = null ;		// 口座借高
	private int ordering = 0 ;					// 金銭授受順
	private String childid = null ; 		// 分割登録番号
	/**
	 * The resource name is joined to path to form fullpath; with path empty the XML file is looked
	 * up at the classpath root.
	 */
	String	xmlDataFileName = null;
	String  fullpath = null;
	String  databasename = null;
	String  tableName = null;
	String  path = "";

	Msgf1 mf1 = new Msgf1();
	PlayWav snd = new PlayWav();
	/**
	 * Besides this instance, the class reads static members of NewDBUtils: the database and table
	 * names, the column part of the create statement and the shared insert counter.
	 */
	NewDBUtils	NDBU = new NewDBUtils();
	PreparedSQL PSQL = new PreparedSQL();			// dbOpen
	
	/**
	 * Lookups that turn the names read from the XML into the codes stored in the table; some take
	 * an already converted code as context.
	 */
	XchgItem XI = new XchgItem();
	XchgBreakdown XBD = new XchgBreakdown();
	XchgSeller XS = new XchgSeller();
	XchgPayby XP = new XchgPayby();
	XchgAccount XA = new XchgAccount();
	GetWord GW = new GetWord();

	/* データ復帰 */
	public boolean get(String dbServer, String targetdate) {
		boolean ret = true;
		Connection conn = null;
		Statement statement = null;
		
		// A false result here means the user database was not found, and the branch below creates
		// it on a server-level connection.
		ret = NDBU.checkExistDatabase(mf1.selfLine("RecoverMyDaily: "), dbServer, PBank.dbUser, PBank.dbPassword, NewDBUtils.userDatabasename );
		
		// 家計簿データベースの新設
		if( !ret ) {
			Statement stmt = null;
			try {
				conn = GetConnection.getConnection0(mf1.selfLine("RecoverMyDaily: "), dbServer);
				if (conn==null) {
					System.out.println(mf1.print(alivef, String.format("%s%s","conn=",conn) ));
					return false;
				}
				stmt = conn.createStatement();
				// The database name is concatenated into the SQL; it comes from the NewDBUtils
				// constant, not from the caller.
				stmt.executeUpdate("CREATE DATABASE " + NewDBUtils.userDatabasename);
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				System.out.println(mf1.print(alivef, String.format("2: Error; %s%s  e=%s","userDatabasename=",NewDBUtils.userDatabasename, e )));
				return false;
			} finally {
				try {
					if( stmt != null) stmt.close();
					if( conn != null) conn.close();
				} catch(SQLException e) {
					e.printStackTrace();
				}
			}
			// Reset so that a freshly created database does not make get report failure.
			ret = true;
		}
		
		// 家計簿データベースを選択
		databasename = NewDBUtils.userDatabasename;
		tableName = NewDBUtils.userTablename;
		try {
			conn = GetConnection.getConnection0(mf1.selfLine("RecoveryMyDaily: "),dbServer);
			
			// Everything after the table name, the column definitions included, comes from
			// NewDBUtils.restOfaccount; "if not exists" leaves an existing table and its rows
			// untouched.
			String daily_table = "create table if not exists " + tableName + NewDBUtils.restOfaccount ;
			tableName=NewDBUtils.userTablename;

			statement = conn.createStatement();
			// The backticks quote the database name, and USE must run before the create so the
			// table lands in that database.
			statement.executeUpdate("USE `" + databasename + "`");
			statement.executeUpdate(daily_table);
			statement.close();
			conn.close();
		} catch (SQLException e) {
			System.out.println( mf1.print( alivef, String.format("2: Error; %s%s  e=%s", "databasename=",databasename, e)));
			ret = false;							// 家計簿データベースが作成できなかった
			return ret;
		} finally {
			try {
				if( statement != null) statement.close();
				if( conn != null) conn.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}

		int lng = getItemsNumber( mf1.selfLine("RecoverMyDaily: "),dbServer, databasename, tableName);
		// A count below 1 covers both an empty table (0) and a failed count (-1), so either case
		// triggers the XML load.
		if(lng < 1){		// データベース初期化
			xmlDataFileName = "mydaily_origin.xml"  ;						//	「家計簿」テーブル用
			fullpath= path + xmlDataFileName ;
			// The resource is read as UTF-8 through the system class loader, and
			// try-with-resources closes the reader chain after the load.
			try (InputStream fi = ClassLoader.getSystemResourceAsStream(fullpath);
				 InputStreamReader in = new InputStreamReader(fi, "UTF-8");
				 BufferedReader reader = new BufferedReader(in )) {
				 // The returned record count is not used, so get's result reflects only the
				 // database and table setup.
				 mydailyXmlObj2(mf1.selfLine("RecoverMyDaily: "),reader, dbServer, databasename, tableName,targetdate) ;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		lng = getItemsNumber( mf1.selfLine("RecoverMyDaily: "),dbServer, databasename, tableName);

		return ret;
	}

	// mydaily.xml コンバート
	public int mydailyXmlObj2(String line,BufferedReader reader, String dbServer, String targetDb, String UserTbname, String wtargetdate) throws IOException {
		int length = 0;
		Boolean ret = false;
		int mid = 0;
		String wdate = wtargetdate;
		// A six-character target is widened to a full timestamp on the first of that period, for
		// example "123456" becomes "12345601000000.000".
		if( wtargetdate.length() == 6 ) {
			wdate = wtargetdate.substring(0,6) + "01000000.000";
			wtargetdate = wdate;
		}
		String str0 = "";

		String str[] = {
				"<mid>","<mserid>","<confirm>","<mdate>","<mimage>","<mitem>","<mbreakdown>",
				"<mname>","<mpayment>","<mpayby>","<maccount>","<mnumber>","<mseller>",
				"<mremarks>","<mdeposit>","<mbalance>","<maccountbalance>","<mcreditbalance>","<ordering>","<childid>"
		};

		// Lines are skipped until one holds "<Record>"; the outer "<Mydaily>" line is skipped even
		// if it also holds "<Record>".
		while ((str0=reader.readLine())!=null){
			if( str0.indexOf("<Mydaily>")!= -1 || str0.indexOf("<Record>")== -1 ){
				continue ;
			}
			itemsClear();
			// Each record must be followed by exactly twenty field lines, one per tag; each line
			// is matched to the first tag it contains, and the closing '>' keeps "<maccount>" from
			// matching "<maccountbalance>".
			for(int j=0; j < 20; j++ ){
				str0 = reader.readLine();
				if( str0.indexOf(str[0])!= -1 ){ mid = Integer.parseInt(GW.getword(str0)) ;
				} else if( str0.indexOf(str[1])!= -1 ){ mserid = GW.getword(str0) ;
					if(mserid == null){ mserid = ""; }
				} else if( str0.indexOf(str[2])!= -1 ){ confirm = GW.getword(str0) ;
					if(confirm == null){ confirm = ""; }
				} else if( str0.indexOf(str[3])!= -1 ){ mdate = GW.getword(str0) ;
						// The file's date is discarded: every record takes wdate, then slashes and
						// spaces are removed.
						mdate = wdate ;
					if(mdate == null){ mdate = ""; }
					mdate = mdate.replace("/", "").replace(" ", "");
				} else if( str0.indexOf(str[4])!= -1 ){ mimage = GW.getword(str0) ;
					// The image value read from the file is dropped and stored as empty.
					mimage="" ;
				} else if( str0.indexOf(str[5])!= -1 ){ mitem = GW.getword(str0) ;
					if(mitem == null){ mitem = ""; }
					// One literal item name maps straight to "01"; any other name goes through
					// XchgItem.
					if( mitem.equals("食費")) {
						mitem="01";
					}else{
						mitem = XI.xchgItem(mitem) ;
					}
					if(mitem == null){ mitem = ""; }
				}else if( str0.indexOf(str[6])!= -1 ){ mbreakdown = GW.getword(str0) ;
					if(mbreakdown == null){ mbreakdown = ""; }
					// The breakdown lookup takes the converted mitem, so the "<mitem>" line must
					// come before "<mbreakdown>" in a record, and likewise before "<mseller>".
					if( mbreakdown.equals("朝市")) {
						mbreakdown = "0113";
					}else{
						mbreakdown = XBD.xchgBreakdown(mitem,  mbreakdown) ;
					}
					if(mbreakdown == null){ mbreakdown = ""; }
				}else if( str0.indexOf(str[7])!= -1 ){ mname = GW.getword(str0) ;
					if(mname == null){ mname = ""; }
					// The literal "and up" is stored as null here and for childid, but as "0" for
					// mnumber.
					if( mname.equals("and up")){ mname = null; }
				}else if( str0.indexOf(str[8])!= -1 ){ mpayment  = GW.getword(str0) ;
					if(mpayment == null){ mpayment = ""; }
					// Markers, thousands separators and spaces are stripped, for example "*1,200 "
					// becomes "1200".
					mpayment = mpayment.replace("*", "").replace(",", "").replace(" ", "");
				}else if( str0.indexOf(str[9])!= -1 ){ mpayby = GW.getword(str0) ;
					if(mpayby == null){ mpayby = ""; }
					// A literal payment-method name maps to "01"; others go through XchgPayby,
					// whose result maccount's lookup then needs, so "<mpayby>" must come before
					// "<maccount>".
					if( mpayby.equals("現金")) {
						mpayby="01";
					}else{
						mpayby = XP.xchgPayby(mpayby) ;
					}
					mpayby = mpayby.replace(" ", "");
				}else if( str0.indexOf(str[10])!= -1 ){ maccount = GW.getword(str0) ;
					if(maccount == null){ maccount = ""; }
					if( maccount.equals("現金")) {
						maccount="0101";
					}else{
						maccount = XA.xchgAccount(mpayby,maccount) ;
					}
					if(maccount == null){ maccount = ""; }
				}else if( str0.indexOf(str[11])!= -1 ){ mnumber = GW.getword(str0) ;
					if(mnumber == null){ mnumber = ""; }
					if( mnumber.equals("and up")){ mnumber = "0"; }
				}else if( str0.indexOf(str[12])!= -1 ){ mseller = GW.getword(str0) ;
					if(mseller == null){ mseller = ""; }
					// A literal seller name maps to "0101" without a lookup; other sellers are
					// resolved against the converted item code.
					if( mseller.equals("フレスタ")) {
						mseller="0101";
					}else{
						mseller = XS.xchgSeller( mitem, mseller );
					}
					if(mseller == null){ mseller = ""; }
				}else if( str0.indexOf(str[13])!= -1 ){ mremarks = GW.getword(str0) ;
					if(mremarks == null){ mremarks = ""; }
				}else if( str0.indexOf(str[14])!= -1 ){ mdeposit = GW.getword(str0) ;
					if(mdeposit == null){ mdeposit = ""; }
					mdeposit = mdeposit.replace(",","").replace(" ", "");
				}else if( str0.indexOf(str[15])!= -1 ){ mbalance = GW.getword(str0) ;
					if(mbalance == null){ mbalance = ""; }
					mbalance = mbalance.replace(",","").replace(" ", "").replace("*", "");
				}else if( str0.indexOf(str[16])!= -1 ){ maccountbalance = GW.getword(str0) ;
					if(maccountbalance == null){ maccountbalance = ""; }
					maccountbalance = maccountbalance.replace(",","").replace(" ", "");
				}else if( str0.indexOf(str[17])!= -1 ){ mcreditbalance = GW.getword(str0) ;
					if(mcreditbalance == null){ mcreditbalance = ""; }
					mcreditbalance = mcreditbalance.replace(",","").replace(" ", "");
				}else if( str0.indexOf(str[18])!= -1 ){ ordering = Integer.parseInt(GW.getword(str0)) ;
				}else if( str0.indexOf(str[19])!= -1 ){ childid = GW.getword(str0) ;
					if(childid == null){ childid = ""; }
					if( childid.equals("and up")){ childid = null; }
				}
			}
			String targetdate = wtargetdate ;
			// The duplicate test uses the caller's target date rather than the record's, and the
			// row is stored under that same date.
			if( checkDuplicate( dbServer,NewDBUtils.userDatabasename, UserTbname, targetdate) ){			// 家計簿テーブル
				ret = mydailyInsert(dbServer,targetDb, UserTbname, mid, mserid, confirm, targetdate, mimage, mitem, mbreakdown, mname, mpayment,
						mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
				// -1 reports a failed insert; rows already stored by earlier records remain in the
				// table.
				if( !ret ){ return -1; }	// エラー
				length++;
			}
			if( !ret ){ return -1; }	// エラー
		}
		return length;
	}

	/********************************************************************************/
	/* Create 家計簿テーブル */
	public boolean createMydaily(String dbServer, String tableName){

		// The same statement as in get, so calling this on an existing table changes nothing.
		String mydaily_table = "create table if not exists " + tableName + NewDBUtils.restOfaccount ;
		Boolean retf = false;
		Connection conn = null;
		Statement statement = null;

		try {
			conn = GetConnection.getConnection0(mf1.selfLine("RecoverMyDaily: "), dbServer);
			if (conn==null) {
				System.out.println(mf1.print(alivef, String.format("%s%s","conn=",conn) ));
				return false;
			}
			statement = conn.createStatement();
			statement.executeUpdate("USE `"+ NewDBUtils.userDatabasename + "`");
			statement.executeUpdate(mydaily_table);									// 家計簿テーブルを作成
			statement.close();
			// Set only after both statements succeed; a null connection or SQLException leaves
			// false.
			retf = true;
			conn.close();
		} catch (SQLException e) {
			System.out.println(mf1.print( alivef, String.format("%s", e)));
		} finally {
			try {
				if( statement != null) statement.close();
				if( conn != null) conn.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		return retf;
	}



	/* テーブル・コピー */
	public boolean tableCopy( String srcServer, String destServer, String databasename, String sourceTable, String targetTable){
		boolean retf = true ;
		int mid=0;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		String sql = "select * from " + sourceTable + " ;";
		int length = 0;
		try{
			// The source is read on srcServer and rows are written to destServer, both under the
			// same database name.
			conn = PSQL.dbOpen(mf1.selfLine("RecoverMyDaily: "), srcServer, databasename);	// DatabaseName へ接続
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);
			while ( rs.next() ){
				mid = rs.getInt("mid");
				mserid = rs.getString("mserid");
				confirm = rs.getString("confirm");
				mdate = rs.getString("mdate");
				mimage = rs.getString("mimage");
				mitem = rs.getString("mitem");
				mbreakdown = rs.getString("mbreakdown");
				mname = rs.getString("mname");
				mpayment = rs.getString("mpayment");
				mpayby = rs.getString("mpayby");
				maccount = rs.getString("maccount");
				mnumber = rs.getString("mnumber");
				mseller = rs.getString("mseller");
				mremarks = rs.getString("mremarks");
				mdeposit = rs.getString("mdeposit");
				// The "*" marker is removed from the balance as it is read; a null balance column
				// would throw here.
				mbalance = rs.getString("mbalance").replace("*", "");
				maccountbalance = rs.getString("maccountbalance");
				mcreditbalance = rs.getString("mcreditbalance");
				ordering = rs.getInt("ordering");
				childid = rs.getString("childid");

						// A row is copied only if the destination has no row with the same mdate,
						// and each such check opens a connection and scans the whole destination
						// table.
						if( checkDuplicate( destServer, databasename, targetTable, mdate) ){
							retf = mydailyInsert( destServer, databasename, targetTable, mid, mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment,
									mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
							length++ ;
						}
				// The first failed insert ends the copy and returns false; rows copied so far
				// stay.
				if( !retf ){
					return retf;
				}
			}		// while
			rs.close();
			retf = true ;
		}catch (SQLException e2) {
			System.out.println(mf1.print( alivef, String.format("Read Error ! %s",e2)));
			retf = false ;
		} finally{
			try {
				if( rs != null) rs.close();
				if( statement != null) statement.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		return retf ;
	}



	/* ｍydaily.element value set */
	// XMLファイルを読み込んで、DBに書き込む
	public boolean getFromXML(String dbServer, String databasename, String Tablename){
		// Stays false when the table already has rows, so true means a load ran and finished
		// without an insert error.
		boolean	retf = false;

		int lng = getItemsNumber(mf1.selfLine("RecoverMyDaily: "), dbServer, databasename, Tablename);
		if(lng < 1){		// データベース初期化
			xmlDataFileName = "mydaily_origin.xml"  ;						//	「家計簿」テーブル用
			fullpath= path + xmlDataFileName ;
			try (InputStream fi = ClassLoader.getSystemResourceAsStream(fullpath);
				 InputStreamReader in = new InputStreamReader(fi, "UTF-8");
				 BufferedReader reader = new BufferedReader(in )) {
				// Unlike get, this path keeps each record's own date and checks duplicates against
				// it.
				int result = mydailyXmlObj( reader, dbServer, databasename, Tablename) ;
				retf = ( result >= 0 );
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println(mf1.print( alivef, String.format("retf=%s (%s)",retf,lng) ));
		}
		lng = getItemsNumber(mf1.selfLine("RecoverMyDaily: "), dbServer, databasename, Tablename);
		return retf;
	}

	// mydaily.xml コンバート
	private int mydailyXmlObj(BufferedReader reader, String dbServer, String targetDb, String UserTbname) throws IOException {
		int length = 0;
		Boolean ret = false;
		int mid = 0;
		String str0 = "";

		String str[] = {
				"<mid>","<mserid>","<confirm>","<mdate>","<mimage>","<mitem>","<mbreakdown>",
				"<mname>","<mpayment>","<mpayby>","<maccount>","<mnumber>","<mseller>",
				"<mremarks>","<mdeposit>","<mbalance>","<maccountbalance>","<mcreditbalance>","<ordering>","<childid>"
		};

		while ((str0=reader.readLine())!=null){
			if( str0.indexOf("<Mydaily>")!= -1 || str0.indexOf("<Record>")== -1 ){
				continue ;
			}
			itemsClear();
			for(int j=0; j < 20; j++ ){
				str0 = reader.readLine();
				if( str0.indexOf(str[0])!= -1 ){ mid = Integer.parseInt(GW.getword(str0)) ;
				} else if( str0.indexOf(str[1])!= -1 ){ mserid = GW.getword(str0) ;
					if(mserid == null){ mserid = ""; }
				} else if( str0.indexOf(str[2])!= -1 ){ confirm = GW.getword(str0) ;
					if(confirm == null){ confirm = ""; }
				} else if( str0.indexOf(str[3])!= -1 ){ mdate = GW.getword(str0) ;
					// Slashes and spaces are removed from the record's date, for example "12/34 5"
					// becomes "12345", and the result is both the duplicate key and the stored
					// date.
					if(mdate == null){ mdate = ""; }
					mdate = mdate.replace("/", "").replace(" ", "");
					System.out.println(mf1.print( alivef, String.format("%s%s","mdate=",mdate ) ));
				} else if( str0.indexOf(str[4])!= -1 ){ mimage = GW.getword(str0) ;
					mimage="" ;
				} else if( str0.indexOf(str[5])!= -1 ){ mitem = GW.getword(str0) ;
					if(mitem == null){ mitem = ""; }
					// Every code here goes through its lookup with no literal shortcuts, and
					// spaces are then stripped from the converted value.
					mitem = XI.xchgItem(mitem) ;
					if(mitem == null){ mitem = ""; }
						mitem = mitem.replace(" ", "");
				}else if( str0.indexOf(str[6])!= -1 ){ mbreakdown = GW.getword(str0) ;
					if(mbreakdown == null){ mbreakdown = ""; }
					mbreakdown = XBD.xchgBreakdown(mitem,  mbreakdown) ;
					if(mbreakdown == null){ mbreakdown = ""; }
					mbreakdown = mbreakdown.replace(" ", "");
				}else if( str0.indexOf(str[7])!= -1 ){ mname = GW.getword(str0) ;
					if(mname == null){ mname = ""; }
					if( mname.equals("and up")){ mname = null; }
				}else if( str0.indexOf(str[8])!= -1 ){ mpayment  = GW.getword(str0) ;
					if(mpayment == null){ mpayment = ""; }
					mpayment = mpayment.replace("*", "").replace(",", "").replace(" ", "");
				}else if( str0.indexOf(str[9])!= -1 ){ mpayby = GW.getword(str0) ;
					if(mpayby == null){ mpayby = ""; }
					mpayby = XP.xchgPayby(mpayby) ;
					mpayby = mpayby.replace(" ", "");
				}else if( str0.indexOf(str[10])!= -1 ){ maccount = GW.getword(str0) ;
					if(maccount == null){ maccount = ""; }
					maccount = XA.xchgAccount(mpayby,maccount) ;
					if(maccount == null){ maccount = ""; }
					maccount = maccount.replace(" ", "");
				}else if( str0.indexOf(str[11])!= -1 ){ mnumber = GW.getword(str0) ;
					if(mnumber == null){ mnumber = ""; }
					if( mnumber.equals("and up")){ mnumber = "0"; }
				}else if( str0.indexOf(str[12])!= -1 ){ mseller = GW.getword(str0) ;
					if(mseller == null){ mseller = ""; }
					mseller = XS.xchgSeller( mitem, mseller );
					if(mseller == null){ mseller = ""; }
					mseller = mseller.replace(" ", "");
				}else if( str0.indexOf(str[13])!= -1 ){ mremarks = GW.getword(str0) ;
					if(mremarks == null){ mremarks = ""; }
					System.out.println(mf1.print( alivef, String.format("%s%s","mremarks=",mremarks )));
				}else if( str0.indexOf(str[14])!= -1 ){ mdeposit = GW.getword(str0) ;
					if(mdeposit == null){ mdeposit = ""; }
					mdeposit = mdeposit.replace(",","").replace(" ", "");
				}else if( str0.indexOf(str[15])!= -1 ){ mbalance = GW.getword(str0) ;
					if(mbalance == null){ mbalance = ""; }
					mbalance = mbalance.replace(",","").replace(" ", "").replace("*", "");
				}else if( str0.indexOf(str[16])!= -1 ){ maccountbalance = GW.getword(str0) ;
					if(maccountbalance == null){ maccountbalance = ""; }
					maccountbalance = maccountbalance.replace(",","").replace(" ", "");
				}else if( str0.indexOf(str[17])!= -1 ){ mcreditbalance = GW.getword(str0) ;
					if(mcreditbalance == null){ mcreditbalance = ""; }
					mcreditbalance = mcreditbalance.replace(",","").replace(" ", "");
				}else if( str0.indexOf(str[18])!= -1 ){ ordering = Integer.parseInt(GW.getword(str0)) ;
				}else if( str0.indexOf(str[19])!= -1 ){ childid = GW.getword(str0) ;
					if(childid == null){ childid = ""; }
					if( childid.equals("and up")){ childid = null; }
				}
			}
			// The duplicate key is this record's own date, so two records with the same date in
			// one file yield only the first row.
			if( checkDuplicate( dbServer,targetDb, UserTbname, mdate) ){			// 家計簿テーブル
				ret = mydailyInsert(dbServer,targetDb, UserTbname, mid, mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment,
						mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
				if( !ret ){ return -1; }	// エラー
				length++;
				System.out.println(mf1.print( alivef, String.format("Create Data %s%s","mdate=",mdate ) ) );
			}
			if( !ret ){ return -1; }	// エラー
		}
		return length;
	}

	/* 家計簿テーブル・INSERT */
	public Boolean mydailyInsert(
			String dbServer,
			String targetDb,
			String tableName,
			int mid,
			String mserid,
			String confirm,
			String mdate,
			String mimage,
			String mitem,
			String mbreakdown,
			String mname,
			String mpayment,
			String mpayby,
			String maccount,
			String mnumber,
			String mseller,
			String mremarks,
			String mdeposit,
			String mbalance,
			String maccountbalance,
			String mcreditbalance,
			int ordering,
			String childid)
	{
		Boolean ret = false;
		Connection conn = null;
		PreparedStatement pstatement = null ;
		int result = -1 ;

		// A null confirm is stored as an empty string.
		if( confirm == null ){ confirm = "";}
		// The mid argument is replaced by the shared counter, and the column list below leaves out
		// mid, so the value given for mid is never written.
		mid = NewDBUtils.lengthw;
		String sqlInset = "insert into " + tableName + " ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid) " ;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("RecoverMyDaily: "), dbServer, targetDb);
			// The nineteen placeholders follow the column list order; values are bound rather than
			// concatenated, and only the table name is part of the SQL text.
			pstatement = conn.prepareStatement( sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			pstatement.setString(1,mserid);
			pstatement.setString(2,confirm);
			pstatement.setString(3,mdate);
			pstatement.setString(4,mimage);
			pstatement.setString(5,mitem);
			pstatement.setString(6,mbreakdown);
			pstatement.setString(7,mname);
			pstatement.setString(8,mpayment);
			pstatement.setString(9,mpayby);
			pstatement.setString(10,maccount);
			pstatement.setString(11,mnumber);
			pstatement.setString(12,mseller);
			pstatement.setString(13,mremarks);
			pstatement.setString(14,mdeposit);
			// The "*" marker is stripped again so callers that did not strip it still store a
			// plain number.
			pstatement.setString(15,mbalance.replace("*", ""));
			pstatement.setString(16,maccountbalance);
			pstatement.setString(17,mcreditbalance);
			pstatement.setInt(  18,ordering);
			pstatement.setString(19,childid);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true ;
			// The static counter rises only after a successful insert, so it counts rows written
			// by all instances since class load.
			NewDBUtils.lengthw += 1 ;
		} catch(SQLException e) {
			// An SQLException is logged and the method returns false instead of throwing.
			System.out.println( mf1.print( alivef, String.format( "e : " + e )));
		} finally {
			try {
				if( pstatement != null) pstatement.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/*  重複チェック */
	public boolean checkDuplicate( String dbServer, String databasename, String sourceTable, String targetdate ){
		// Returns true when no row has this date, so the caller may insert; false means a match or
		// a read error, and either way no insert follows.
		boolean retf = true ;
		int mid=0;
		// These locals shadow the fields of the same names, so the scan leaves the shared record
		// buffer untouched.
		String mserid=null; 			// 属性者ID
		String confirm=null;				// 確認
		String mdate=null;				// 日付
		String mimage=null;				// レシート画像
		String mitem=null;				// 品目・種別NO
		String mbreakdown=null;			// 内訳NO
		String mname=null;				// 品目 参照 items ＝品目名 , 参照 account.maccount＝口座名
		String mpayment=null;			// 料金
		String mpayby=null;				// 支払方法
		String maccount=null;			// 口座情報NO
		String mnumber=null;				// 数量
		String mseller=null;				// 販売店NO
		String mremarks=null;			// 備考
		String mdeposit=null;			// 預り金
		String mbalance=null;			// 差引額
		String maccountbalance=null;		// 口座残高
		String mcreditbalance=null;		// 口座借高
		int ordering = 0 ;				// 金銭授受順
		String childid=null;	 		// 分割登録番号

		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		String sql = "select * from " + sourceTable + " ;";
		int length = 0;
		try{
			conn = PSQL.dbOpen(mf1.selfLine("RecoverMyDaily: "), dbServer, databasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);
			while ( rs.next() ){

				mid = rs.getInt("mid");
				mserid = rs.getString("mserid");
				confirm = rs.getString("confirm");
				mdate = rs.getString("mdate");
				mimage = rs.getString("mimage");
				mitem = rs.getString("mitem");
				mbreakdown = rs.getString("mbreakdown");
				mname = rs.getString("mname");
				mpayment = rs.getString("mpayment");
				mpayby = rs.getString("mpayby");
				maccount = rs.getString("maccount");
				mnumber = rs.getString("mnumber");
				mseller = rs.getString("mseller");
				mremarks = rs.getString("mremarks");
				mdeposit = rs.getString("mdeposit");
				mbalance = rs.getString("mbalance").replace("*", "");
				maccountbalance = rs.getString("maccountbalance");
				mcreditbalance = rs.getString("mcreditbalance");
				ordering = rs.getInt("ordering");
				childid = rs.getString("childid");

				// An exact string match with no trimming, so the stored date and targetdate must
				// be in the same format.
				if( targetdate.equals(mdate) ){
					retf = false ;
					return retf;
				}
				length++;
			}
			rs.close();
			retf = true ;
		} catch (SQLException e2) {
			System.out.println(mf1.print( alivef, String.format("Read Error ! %s",e2)));
			retf = false ;
		} finally{
			try {
				if( rs != null) rs.close();
				if( statement != null) statement.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		return retf ;
	}

	/* データ項目数取得 */
	public int getItemsNumber( String line, String dbServer, String targetDb, String UserTbname ){
		boolean	stat = false ;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		// Stays -1 when the query fails, which callers read as "no rows" because they test for a
		// count below 1.
		int wlength = -1;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("RecoverMyDaily: "), dbServer, targetDb);				// DatabaseName へ接続
			statement = conn.createStatement();
			String str = "select auto_increment from information_schema.TABLES where table_name = " + UserTbname ;
			str = "select * from " + UserTbname + ";";
			rs=statement.executeQuery(str);
			// The row count is taken from the position of the last row; with an empty result last
			// finds no row and getRow gives 0.
			rs.last();
			int number_of_row = rs.getRow();
			wlength = number_of_row ;
			statement.close();
		} catch (SQLException e2) {
			System.out.println( mf1.print(alivef, String.format("%s%s %s", "Tablename=", UserTbname,e2 )) );
			wlength = -1 ;
			return wlength ;
		} finally {
			try {
				if( rs != null) rs.close();
				if( statement != null) statement.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		return wlength ;
	}		// getItemsNumber


	/* 家計簿 : 項目値をクリアー */
	public void itemsClear(){
		// Run before each XML record so fields missing from a record do not carry over from the
		// one before; the numeric amounts and mserid start at "0", the other text fields at empty.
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
		childid ="";
	}
}
