package MelveDor.child;
import gl.PBank;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class NewDBUtils {
	private static boolean alivef = true;
	public static String userDatabasename = null;
	public static String ConstDatabasename = null;
	public static String userTablename = userTablenameInit[0];
	public static Msgf1 mf1 = new Msgf1();

	PreparedSQL PSQL = new PreparedSQL();
	
	//  指定したデータベースが存在するか確認する。
	public Boolean checkExistDatabase(String farFrom, String dbServer,
			String RealUserName, String dbPass, String dataBaseName) {
		boolean stat = false;
		Connection conn = null;
		ResultSet rs = null;
		try {
			 conn = GetConnection.getConnection0(mf1.selfLine("NewDBUtils: "), dbServer);
				if (conn == null)
				  {
				  return false;
				  }

			rs = conn.getMetaData().getCatalogs();
			while (rs.next()) {
				String catalogs = rs.getString("TABLE_CAT");
				if (catalogs != null && dataBaseName != null) {
					if (dataBaseName.equals(catalogs)) {
						stat = true; // このデータベースが存在する場合。
					}
				}
			}
			rs.close();conn.close();
		} catch (SQLException ex) {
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
	 * Returns the row count of DBTable, -1 when the database is absent, -9 on an SQL error, and 0
	 * when the save file cannot be read, which is the same value as an empty table.
	 */
	public int getStorednumberTable(String line, String dbServer,
			String dataBaseName, String DBTable) {
		String str;
		int number_of_row = 0;
		int wlength = 0;
		// When the save file is unreadable, no database is touched at all.
		if (PBank.SecuritySaveFile.canRead()) {
		boolean stat = true;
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
			// A scrollable result set is needed for the last()/getRow() counting below.
			statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			str = "select auto_increment from information_schema.TABLES where table_name = " + DBTable;
			          str = "select * from " + DBTable + ";";
			          rs = statement.executeQuery( str );
			          // The statement above is scrollable, so last() can jump to the final row and
			          // getRow() gives the row count; for 5 rows it returns 5, and for an empty
			          // table it returns 0.
			          rs.last() ;
			          number_of_row = rs.getRow();
			          wlength = number_of_row;
			rs.close();
			statement.close();
		} catch (SQLException e) {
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
		wlength = 0;
	}
		return wlength;
	}
	
	/**
	 * Counts rows in the static userDatabasename/userTablename pair, not in any argument; returns
	 * -1 on an SQL error.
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
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, userDatabasename);
			statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			str = "select auto_increment from information_schema.TABLES where table_name = " + userTablename;
			          str = "select * from " + userTablename + ";";
			          rs = statement.executeQuery( str );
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
	 * Returns the number of rows changed, which is 0 when no row has that itid, or -1 on an SQL
	 * error. All four arrays must hold the given index.
	 */
	public int itemUpdate(String dbServer, int index, String[] mitemdbvalueI, String[] mitemdbvalueD,
			String[] mitemdbvalueE, String[] mitemdbvalueC) {
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlUpdate;
		int result = 0;

		// Array slot n maps to row itid n+1, so slot 0 updates itid 1.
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
	 * Returns -1 when ConstDatabasename is unset; otherwise returns how many slots were filled,
	 * even after an SQL error partway through.
	 */
	public int getItemTable(String line, String dbServer, String[] mitemdbvalueI, String[] mitemdbvalueD,
			String[] mitemdbvalueE, String[] mitemdbvalueC) {
		int iitem = 0;
		String strcost = "select * from myitem ORDER BY itindex ASC ;";
		ResultSet rs = null;
		Connection conn = null;

		if (ConstDatabasename == null) { return -1; }
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer, ConstDatabasename);
			rs = conn.createStatement().executeQuery(strcost);
			while (rs.next()) {
				String wst = rs.getString("itindex");
				// Rows with a null itindex are skipped and do not use up a slot.
				if (wst != null) {
					// Rows past the array length are read but dropped; the other three arrays must
					// be at least as long as mitemdbvalueI.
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

	public Boolean ItemInsertCNV(String dbServer,
			String targetDb, String UserTbname, int itid, String itindex,
			String itname, String itengme ) {
		Connection conn = null;
		PreparedStatement pstatement = null;

		String sqlInset = "";
		Boolean ret = false;
		// Only itindex is checked; a null name is passed on to the insert.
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
			// true is only reached when executeUpdate did not throw.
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

	public Boolean ItemInsert(String dbServer, String targetDb, String UserTbname, int itid, String itindex,
			String itname, String itengme, String itcname) {
		Connection conn = null;
		PreparedStatement pstatement = null;

		String sqlInset = "";
		Boolean ret = false;
		// Any null field returns false without opening a connection.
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
	 * Return values are the same as in itemUpdate: rows changed, or -1 on an SQL error.
	 */
	public int breakDownUpdate(String dbServer, int index, String[] mitemdbvalueX, String[] mitemdbvalueM,
			String[] mitemdbvalueI, String[] mitemdbvalueD, String[] mitemdbvalueE, String[] mitemdbvalueC) {
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlUpdate;
		int result = 0;

		// itid comes from the X array as text, as filled by getBreakDownTable; a non-numeric value
		// throws NumberFormatException before any database work.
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
	 * A null itemCode takes every row, otherwise only rows whose itdumy equals it; returns -1 when
	 * ConstDatabasename is unset, else the count filled.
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
				// Rows with a null or empty itdumy are never taken, even when itemCode is null.
				if (wst != null && !wst.equals("")) {
                  if (itemCode == null || itemCode.equals(wst)) {
					// Reading stops once the X array is full; the other arrays must be at least as
					// long as X.
					if (ibreakdownd > mbreakdowndbvalueX.length - 1) {
break;}
		// The itid is kept as text so breakDownUpdate can parse it back.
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

	public Boolean BreakdownInsert(String targetDb, String UserTbname, int itid,
String itdumy, String itindex, String itname, String itengme,
String itcname) {
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlInset;

		// A null itcname is stored as an empty string.
		if (itcname == null) {
			itcname = "";
		}

		sqlInset = "insert into "
				+ UserTbname
				+ " ( itdumy, itindex, itname, itengme, itcname) ";

		Boolean ret = false;
		int result = -1;

		try {
			// The server always comes from PBank.dbServer, as this method takes no server
			// argument.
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
}
