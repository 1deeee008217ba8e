/*
 * Lists the tables of a database whose names contain PBank.DBtableBase, using JDBC metadata, and
 * holds the create statements and names for the three mydaily tables. getDBTables opens a
 * connection through PSQL, appends each matching name to the caller's list and returns how many it
 * added.
 */
package MelveDor.TB2Xml;

import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

/**
 * このプログラムは、ユーザデータベースの各テーブルをインポート／エクスポートする前に、
 * 対象となるテーブル名の一覧を取得する。
 */
public class Xmlmydaily2obj {

	public  static boolean alivef = true ;

	/** 日報テーブルの作成文とテーブル名 */
	public 	static String	daily_table = "create table if not exists mydaily"+NewDBUtils.restOfaccount ;
	public 	static String	daily_table1 = "create table if not exists mydaily01"+NewDBUtils.restOfaccount ;
	public 	static String	daily_table2 = "create table if not exists mydaily02"+NewDBUtils.restOfaccount ;
	/**
	 * gTable and srcTable pair by index: gTable[1] creates the table named srcTable[1], mydaily01.
	 */
	public	static String[]	gTable = {
			 Xmlmydaily2obj.daily_table
			,Xmlmydaily2obj.daily_table1
			,Xmlmydaily2obj.daily_table2
			} ;
	public	static String[]	srcTable = {
			 "mydaily"
			,"mydaily01"
			,"mydaily02" } ;
	public	static int glength = 0 ;

	/** Instance */
	Msgf1 mf1 = new Msgf1();
	WinMacFile	wmf = new WinMacFile();
	XchgItem XI = new XchgItem();
	XchgBreakdown XBD = new XchgBreakdown();
	XchgSeller XS = new XchgSeller();
	XchgPayby XP = new XchgPayby() ;
	XchgAccount XA = new XchgAccount();
	PBank		pbank = new PBank();
	PlayWav		snd = new PlayWav();
	NewDBUtils			NDBU = new NewDBUtils();
	PreparedSQL			PSQL = new PreparedSQL();
	MyDaily				MD = new MyDaily();
	ThisMonth			TM = new ThisMonth() ;
	GetWord 	        GW = new GetWord() ;

/**
 * 名前に PBank.DBtableBase を含むテーブル名の一覧を取得する。
 * @param line				未使用
 * @param selectedTables	見つかったテーブル名を追加するリスト
 * @param dbServer			データベースID
 * @param Databasename 		ＤＢ名
 * @return tblCnt			テーブル数（テーブルが無ければ"0"）
 */
	public int getDBTables(
			String	line,
			List<String>	selectedTables,		/** テーブル名リストポインター */
			String  dbServer,
			String  Databasename
			) {
		String tbl= null  ;
		int tblCnt = 0 ;
		Connection		conn = null;
		ResultSet  	rs =  null ;

		try {
			// 接続
			conn = PSQL.dbOpen(mf1.selfLine("GetXmlImport: "),dbServer,Databasename);
			// メタデータの取得
			DatabaseMetaData	objMet = conn.getMetaData();
			// テーブル情報の取得
			rs = objMet.getTables(Databasename, "%", "%", null);
			while ( rs.next() ) {
				tbl = rs.getString("TABLE_NAME") ;
				// The match is a case-sensitive substring test, so a name with text before or
				// after PBank.DBtableBase is taken too.
				if (tbl.indexOf(PBank.DBtableBase) > -1 && tbl.length() >= PBank.DBtableBase.length() )	{
					// The list is appended to and never cleared here, so passing the same list
					// twice collects each name twice.
					selectedTables.add(tbl);
					tblCnt++ ;
				}
			}
			rs.close();
		}	catch(SQLException e) {
		System.out.println(mf1.print(alivef,String.format("%s%s : %s","userTablename=",Databasename,e)));
		// On failure the count so far is returned, and names already added stay in the list.
		return tblCnt ;
		} finally {
			try {
			if (rs != null) { rs.close(); }
		} 	catch (SQLException e) {	e.printStackTrace(); }
		}
		return tblCnt ;
	}
}
