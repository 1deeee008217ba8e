package MelveDor.child;

import gl.PBank;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * These are JDBC helpers for the payment tables and mysellers. Each call opens its own connection
 * through PSQL.dbOpen. Failures are printed and reported through the return value, not thrown.
 */
public class NewDBUtils {
	private static boolean alivef = true;
	
	public static String ConstDatabasename = null;
	/**
	 * This holds the count from the most recent getsellerTable call.
	 */
	private static Integer sellerMsize = sellerSize;
	public static Msgf1 mf1 = new Msgf1();
	
	PreparedSQL PSQL = new PreparedSQL();
	
// paytbl table
	public Boolean paytbl01Insert(String dbServer, String targetDb, String targetTb, String paytindex, String payttag, 
			String paytname, String paytengme, 
			String paytcname, String paytcounter,
			String paytold01, String paytold02, String paytold03, String payinitial) {
		
		Boolean ret = false;
		// A null initial balance is stored as "0", and a null English name or short name as an
		// empty string.
		if (payinitial == null) payinitial = "0";
		if (paytengme == null) paytengme = "";
		if (paytcname == null) paytcname = "";
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		// The table name is joined into the SQL text, so targetTb must be a plain table
		// identifier. The column list and the placeholders below must keep the same count and
		// order.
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
			// True means the insert ran without SQLException. The affected row count is not
			// checked.
			ret = true;
		} catch (SQLException e) {
			// An SQLException is printed and the method returns false.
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
		
		Boolean ret = false;
		// A null short name or English name is stored as an empty string. No default is set for
		// paytdue, paytbonus or payitems.
		if (paytcname == null) paytcname = "";
		if (paytengme == null) paytengme = "";
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		// Twelve columns are listed here, and the placeholder count below must match them.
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
		
		Boolean ret = false;
		if (paytcname == null) paytcname = "";
		if (paytengme == null) paytengme = "";
		
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		// This column order differs from paytbl01, because payttag and the counter fields are
		// absent.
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
		Boolean ret = false;
		
		ret = checkExistDatabase(mf1.selfLine("NewDBUtils: "), dbServer, PBank.dbUser, 
				PBank.dbPassword, Database);
		if (!ret) {
			System.out.println(Msgf1.print(alivef, String.format("%s \u306f\u5b58\u5728\u3057\u307e\u305b\u3093", Database)));
			return ret;
		}
		ret = checkExistTable(dbServer, Database, DbTable);
		// A missing table counts as success because there are no rows to remove. A missing
		// database returns false.
		if (!ret) return true;
		
		Connection conn = null;
		Statement statement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Database);

			statement = conn.createStatement();
			// TRUNCATE removes every row at once. Any SQLException makes the method return false
			// without printing.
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
		
		// ConstDatabasename must be set before any seller or paytbl04 method runs. Only this
		// method checks it and returns -1.
		if (ConstDatabasename == null) return -1;
		if (itemcode != null) {
			// A non-null itemcode must have at least two characters, since substring throws
			// otherwise. Only its first two characters are used to filter sellers. For example,
			// "AB123" becomes "AB".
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
				if (strsellerindex == null) continue;
				// A row is kept only when the first two characters of seindex equal the shortened
				// itemcode. A null itemcode keeps every row.
				if (itemcode != null && !strsellerindex.substring(0, 2).equals(itemcode)) continue;
				// The caller's ten arrays must each have room for every matching row. An overflow
				// throws ArrayIndexOutOfBoundsException, which the SQLException handler does not
				// catch.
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
			// On a read error the method returns -1, but any entries already copied into the
			// arrays stay there.
			iseller = -1;
			System.out.println(Msgf1.print(alivef, String.format("Read Error ! e : " + e)));
		} finally {
			try {
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		// This also records -1 after a failed read, so sellerMsize is not always a row count.
		sellerMsize = iseller;
		return iseller;
	}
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
		// The seller id at index must parse as an int even when the insert branch below is taken.
		// Otherwise NumberFormatException is thrown before anything is written.
		int seid = Integer.parseInt(sellerdbvalueX[index]);
		Connection conn = null;
		
		String sqlUpdate = "update `mysellers` set `seindex` = ?, `seevaluate` = ?, `seevatotal` = ?, `seevapeople` = ?, "
				+ "`sename` = ?, `seengme` = ?, `secname` = ?, `sephone` = ?, `seaddress` = ? where `seid` = ? ";
		
		// A null evaluation marks the entry as a new seller. Only index, name, English name, short
		// name and phone are passed on, and 0 is returned whatever the insert does.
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
		
		// This returns the number of rows updated, 0 when seid matches no row, and -1 on
		// SQLException.
		return result;
	}
	
	public int sellersInsert(String dbServer, int index, 
			String seindex,         // インデックス
			String sename,             // 名称
			String seengme,         // 英語名称
			String secname,         // 略称
			String sephone) {         // 電話番号
		
		// A new seller starts with no ratings and an empty address. Only the update path sets
		// these fields afterwards.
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
			rs = conn.createStatement().executeQuery(sql);
			while (rs.next()) {
				String wseindex  = rs.getString("seindex");

				// The duplicate check compares seindex exactly, case included. A stored row with a
				// null seindex throws NullPointerException here.
				if (wseindex.equals(seindex)) {
					result = -2;
					break;
				}
	        }
			rs.close();
			
			// An existing seindex leaves the table unchanged and returns 0, the same value as a
			// successful insert.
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
			
			// The affected row count is replaced by 0, so callers see 0 for both insert and
			// duplicate, and -1 only on SQLException.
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
		int result = 0;
		// A null id at index returns -1 without opening a connection. Index must be valid for both
		// arrays.
		if (tablepays04X[index] == null) return -1;
		int pid = Integer.parseInt(tablepays04X[index]);
		
		// This always updates paytbl04 in ConstDatabasename, not a caller-chosen table.
		String sqlUpdate = "update `paytbl04` set `payitems` = ? where `pid` = ? ";
		
		Connection conn = null;
		PreparedStatement pstatement = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			// The long is stored as its decimal text, for example 150000 becomes "150000".
			pstatement.setString(1, String.valueOf(payitems[index]));
			pstatement.setInt(2, pid);
			
			// This returns the number of rows changed, so 0 means no row has that pid.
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
	
}
