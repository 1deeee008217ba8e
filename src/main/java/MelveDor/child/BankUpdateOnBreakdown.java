/*
 * Rebuilds the bank and credit rows of the `mybreakdown` table from the `paytbl03` bank table and
 * the `paytbl04` credit table. breakDownUpdate opens one connection and one prepared UPDATE, then
 * writes each bank row to index "28" plus digits three and four of its account number. It then
 * numbers the credit entries one after another, starting after the last bank index, and blanks
 * unused slots. The current row's values pass through the instance fields. The method returns the
 * count from the last UPDATE, or -1 on an SQLException.
 */
package MelveDor.child;

import gl.PBank;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class BankUpdateOnBreakdown {	// 銀行・クレジットテーブルから内訳テーブルを生成する
	public static boolean alivef = true;
	
	/**
	 * Hold the values of the row being copied; each loop overwrites them before they are used.
	 */
	private String paytindex; // 銀行・クレジットの口座番号
	private String paytname;
	private String paytengme;
	private String paytcname;

	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL = new PreparedSQL();
	Msgf1 mf1 = new Msgf1();

	public BankUpdateOnBreakdown() {
	}

	public int breakDownUpdate() {	// 銀行・クレジットテーブルから内訳テーブルを生成する
		Connection conn = null;
		Statement statement = null;
		PreparedStatement pstatement = null;
		ResultSet rsBank = null;
		ResultSet rsCredit = null;

		int result = 0;
		int itindexLast = 0;
		int mcount =0;
		// Only existing rows are changed; an itindex with no row makes executeUpdate return 0, and
		// nothing is inserted.
		String sqlUpdate = "update `mybreakdown` set `itdumy` = ?, `itname` = ?, `itengme` = ?, `itcname` = ? where `itindex` = ? ";
		String itdumy = "28";	// 銀行取引項目
		String itindex = null;	// 内訳番号
		String sqlBank = "select * from `paytbl03` ;";
		String sqlCredit = "select * from `paytbl04` ;";

		try {
			conn = PSQL.dbOpen(mf1.selfLine("BankUpdateOnBreakdown: "), PBank.dbServer, NewDBUtils.ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			statement = conn.createStatement();

			rsBank = statement.executeQuery(sqlBank);	// 銀行テーブルを読み込む
			while (rsBank.next()) {
				paytname = rsBank.getString("paytname");
				// The first bank row with an empty name or account number ends the bank loop, so
				// later rows are not read.
				if (paytname == null || paytname.equals(""))
					break;
				paytindex = rsBank.getString("paytindex");
				paytengme = rsBank.getString("paytengme");
				paytcname = rsBank.getString("paytcname");
				if (paytindex == null || paytindex.equals(""))
					break;
				// Characters three and four of the account pick the slot, e.g. paytindex "0305"
				// updates itindex "2805".
				itindex = itdumy + paytindex.substring(2, 4);
				pstatement.setString(1, itdumy);
				pstatement.setString(2, paytname);
				pstatement.setString(3, paytengme);
				pstatement.setString(4, paytcname);
				pstatement.setString(5, itindex);
				result = pstatement.executeUpdate();
			}
			rsBank.close();
	
			rsCredit = statement.executeQuery(sqlCredit);	// クレジットテーブルを読み込む
			while (rsCredit.next()) {
				paytname = rsCredit.getString("paytname");
				if (paytname == null || paytname.equals("")) {	// クレジットリストに記入なし
					// Blanks are written only when mcount is past the last credit index and at
					// most 2820; e.g. after credit 2806 the first empty row writes nothing and the
					// second clears 2807.
					if (mcount > itindexLast) {					// 内訳周期表を追い越す状態にある
						if (mcount <= 2820) {					// 内訳周期内(20*141)にある
							pstatement.setString(1, itdumy);
							pstatement.setString(2, "");
							pstatement.setString(3, "");
							pstatement.setString(4, "");
							pstatement.setString(5, String.valueOf(mcount));
							result = pstatement.executeUpdate();
						}
					}
					mcount++;
					continue;
				} else {										// クレジットリストに記入あり
					paytindex = rsCredit.getString("paytindex");
					paytengme = rsCredit.getString("paytengme");
					paytcname = rsCredit.getString("paytcname");
					if (paytindex == null || paytindex.equals("")) {	// 内訳番号を持たない
						if (mcount > itindexLast) {						// 内訳周期表を追い越す状態にある
							if (mcount <= 2820) {				// 内訳周期内(20*141)にある
								pstatement.setString(1, itdumy);
								pstatement.setString(2, "@");
								pstatement.setString(3, "");
								pstatement.setString(4, "");
								pstatement.setString(5, String.valueOf(mcount));
								result = pstatement.executeUpdate();
							}
						}
						mcount++;
						continue;
					} else {	// 内訳番号を持っている
						// Credit numbers continue from the last index the bank loop wrote, or from
						// 2800 if it wrote none, e.g. after "2805" come 2806 and 2807. Empty or
						// unnumbered rows don't change itindex.
						if (itindex == null)
							itindex = itdumy + "00";
						itindexLast = Integer.parseInt(itindex);
						itindexLast++;
						mcount = itindexLast;
						itindex = String.valueOf(mcount);	
						pstatement.setString(1, itdumy);
						pstatement.setString(2, paytname);
						pstatement.setString(3, paytengme);
						pstatement.setString(4, paytcname);
						pstatement.setString(5, itindex);
						result = pstatement.executeUpdate();
					}
				}
			}
			rsCredit.close();
			pstatement.close();
			statement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("%s",e)));
			result = -1;
		} finally{	
			try{
				if(rsBank != null) rsBank.close();
				if(statement != null) statement.close();
				if(pstatement != null) pstatement.close();
			} catch(SQLException e2){
				e2.printStackTrace();
			}
		}
		return result;
	}
}
