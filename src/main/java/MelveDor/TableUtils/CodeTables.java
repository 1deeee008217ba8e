/*
 * Keeps code tables in memory as static parallel arrays, one array per column, where index i of
 * every array in a group is the same row. initial fills them through NewDBUtils: a negative opt
 * loads every table in a fixed order, and opt 0 to 5 reloads just one step. ReadAccounts2Mem reads
 * kindofbank straight into the ac* arrays, and putBankBalance looks an account up in acindex to
 * write its acitems column back. Because the arrays are static and sized once at class load, all
 * instances share them and the capacities are fixed.
 */
package MelveDor.TableUtils;

import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class CodeTables {

	/**
	 * Set by the constructor, so it refers to the most recently constructed object.
	 */
	public static CodeTables instance = null;
	private static boolean alivef = true;
	/**
	 * Passed as the item filter to the breakdown and seller loads in initial.
	 */
	private static String itemcode;  	//選択した項目のコード（Itemslistの左欄のcodeと同じ）
	private static String paybycode;  	//選択した銀行コード（Kindofbankの左欄のcodeと同じ）
	/**
	 * Sizes the ac* arrays and gaccount when the class loads. After a successful ReadAccounts2Mem
	 * it holds the number of rows stored instead, while the arrays keep their original 27 slots.
	 */
	public static Integer iaccount = 27;	//number of accounts

	public static String[] acid = new String[iaccount];			//Kindofbankの要素　acid
	public static String[] acindex = new String[iaccount];			//Kindofbankの要素　acindex
	public static String[] acname = new String[iaccount];			//Kindofbankの要素　acname
	public static String[] acengme = new String[iaccount];			//Kindofbankの要素　acengme
	public static String[] accname = new String[iaccount];			//Kindofbankの要素　accname
	public static String[] acamounts = new String[iaccount];			//Kindofbankの要素　acamounts
	public static String[] acitems = new String[iaccount];			//Kindofbankの要素　acitems

	//Itemsを格納　（テーブル選択時の参照用）
	public static Integer iitem = 38; //項目数
	public static String[] mitemdbvalueI = new String[iitem];		//Itemstableの要素２　Iitems
	public static String[] mitemdbvalueD = new String[iitem];		//Itemstableの要素３　Idivide
	public static String[] mitemdbvalueE = new String[iitem];		//Itemstableの要素４　Iindex
	public static String[] mitemdbvalueC = new String[iitem];		//Itemstableの要素５　Iremark
	//breakdowntableを格納　（テーブル選択時の参照用）
	public static Integer ibreakdown = 760; 	//１項目あたりの支払い項目最大数
	public static String[] mbreakdowndbvalueX = new String[ibreakdown];	//breakdowntableの要素１　Bitems
	public static String[] mbreakdowndbvalueM = new String[ibreakdown];	//breakdowntableの要素２　Bindex
	public static String[] mbreakdowndbvalueI = new String[ibreakdown];	//breakdowntableの要素３　Bheadindex
	public static String[] mbreakdowndbvalueD = new String[ibreakdown];	//breakdowntableの要素４　Bheadval
	public static String[] mbreakdowndbvalueE = new String[ibreakdown];	//breakdowntableの要素５　Bindex1
	public static String[] mbreakdowndbvalueC = new String[ibreakdown];	//breakdowntableの要素６　Bindex2

	//Kindofbankを格納　（テーブル選択時の参照用）
	public static Integer gaccount = iaccount; 	//gaccountの値　口座数
	public static String[] maccountdbvalueX = new String[gaccount];
	public static String[] maccountdbvalueI = new String[gaccount];
	public static String[] maccountdbvalueD = new String[gaccount];
	public static String[] maccountdbvalueE = new String[gaccount];
	public static String[] maccountdbvalueC = new String[gaccount];
	public static String[] maccountdbvalueN = new String[gaccount];
	public static String[] maccountdbvalueT = new String[gaccount];
	public static String[] maccountdbvalueR = new String[gaccount];
	//paybyテーブルを格納
	public static Integer ipayby = 5; 	//paybyの件数
	public static String[] mpaybyvalueX = new String[ipayby];
	public static String[] mpaybyvalueI = new String[ipayby];
	public static String[] mpaybyvalueD = new String[ipayby];
	public static String[] mpaybyvalueE = new String[ipayby];
	public static String[] mpaybyvalueC = new String[ipayby];
	public static String[] mpaybyvalueT = new String[ipayby];

	//支払先テーブル用（Sellertable）
	public static Integer isellers = 380; 	//支払先の件数
	public static String[] sellerdbvalueX = new String[isellers];		//sellertableの要素１　記号
	public static String[] sellerdbvalueI = new String[isellers];		//sellertableの要素１　コード
	public static String[] sellerdbvalueS = new String[isellers];		//sellertableの要素２　支払先名称
	public static String[] sellerdbvalueT = new String[isellers];		//sellertableの要素３　支払先住所
	public static String[] sellerdbvalueH = new String[isellers];		//sellertableの要素４　支払先建物
	public static String[] sellerdbvalueD = new String[isellers];		//sellertableの要素５　借方項目
	public static String[] sellerdbvalueE = new String[isellers];		//sellertableの要素６　貸方項目
	public static String[] sellerdbvalueC = new String[isellers];		//sellertableの要素７　備考
	public static String[] sellerdbvalueP = new String[isellers];		//sellertableの要素８　カナ名
	public static String[] sellerdbvalueA = new String[isellers];		//sellertableの要素９　ログイン不要

	public static Integer ipaytbl01 = 2; 	//項目数
	public static Integer ipaytbl02 = 5; 	//項目数
	public static Integer ipaytbl03 = 10; 	//項目数
	public static Integer ipaytbl04 = 5; 	//項目数
	public static Integer ipaytbl05 = 5; 	//項目数
	public static Integer ipaytbl06 = 10; 	//項目数

	/**
	 * Records itself in the static instance field.
	 */
	public CodeTables( ) {
		instance = this;
	}

	/**
	 * These helpers are created per object, but the arrays they fill are static and shared.
	 */
	Msgf1 mf1 = new Msgf1();
	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL = new  PreparedSQL();

	/**
	 * With opt below 0, runs every step in order: items, breakdown, account table, payby, sellers,
	 * then ReadAccounts2Mem. opt 0 to 5 selects one of those steps by position, and opt 6 or more
	 * does nothing. For example, opt 2 clears paybycode and reloads only the account table.
	 */
	public void initial(String dbServer, int opt) {
		if(opt <0 ) {
		//項目名の収集
			NDBU.getItemTable(mf1.selfLine("CodeTables "), dbServer, mitemdbvalueI, mitemdbvalueD, mitemdbvalueE, mitemdbvalueC);

		//明細リストの収集
			NDBU.getBreakDownTable(dbServer, itemcode, mbreakdowndbvalueX, mbreakdowndbvalueM, mbreakdowndbvalueI, mbreakdowndbvalueD, mbreakdowndbvalueE, mbreakdowndbvalueC);

		//ユニークな情報の収集
			paybycode = null;
			NDBU.getAccountTable(dbServer, paybycode, maccountdbvalueX, maccountdbvalueI, maccountdbvalueD, maccountdbvalueE, maccountdbvalueC, maccountdbvalueN, maccountdbvalueT, maccountdbvalueR);
			NDBU.getpaybyTable(dbServer, mpaybyvalueX, mpaybyvalueI, mpaybyvalueD, mpaybyvalueE, mpaybyvalueC, mpaybyvalueT);
		//選択した項目の支払先リストの収集
			NDBU.getsellerTable(dbServer, itemcode, sellerdbvalueX, sellerdbvalueI, sellerdbvalueS, sellerdbvalueT, sellerdbvalueH, sellerdbvalueD, sellerdbvalueE, sellerdbvalueC, sellerdbvalueP, sellerdbvalueA);
			ReadAccounts2Mem();
		} else if(opt > -1 && opt < 6) {
			switch (opt) {
			case 0:
				NDBU.getItemTable(mf1.selfLine("CodeTables "), dbServer, mitemdbvalueI, mitemdbvalueD, mitemdbvalueE, mitemdbvalueC);
				break;
			case 1:
				NDBU.getBreakDownTable(dbServer, itemcode, mbreakdowndbvalueX, mbreakdowndbvalueM, mbreakdowndbvalueI, mbreakdowndbvalueD, mbreakdowndbvalueE, mbreakdowndbvalueC);
				break;
			case 2:
				paybycode = null;
				NDBU.getAccountTable(dbServer, paybycode, maccountdbvalueX, maccountdbvalueI, maccountdbvalueD, maccountdbvalueE, maccountdbvalueC, maccountdbvalueN, maccountdbvalueT, maccountdbvalueR);
				break;
			case 3:
				NDBU.getpaybyTable(dbServer, mpaybyvalueX, mpaybyvalueI, mpaybyvalueD, mpaybyvalueE, mpaybyvalueC, mpaybyvalueT);
				break;
			case 4:
				NDBU.getsellerTable(dbServer, itemcode, sellerdbvalueX, sellerdbvalueI, sellerdbvalueS, sellerdbvalueT, sellerdbvalueH, sellerdbvalueD, sellerdbvalueE, sellerdbvalueC, sellerdbvalueP, sellerdbvalueA);
				break;
			case 5:
				ReadAccounts2Mem();
				break;
			}
		}
	}

	/**
	 * Always returns true, even when the query fails and nothing is read. It connects with
	 * PBank.dbServer rather than the dbServer argument that initial received.
	 */
	public boolean ReadAccounts2Mem() {
		boolean retf = false;
		int result = -1;
		String sql = "select * from kindofbank;";
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		String wacindex = null;
		long mcount = 0;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("CodeTables: "), PBank.dbServer, NewDBUtils.ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);
			// mcount is both the next free slot and the count of rows kept.
			while (rs.next()) {
				wacindex = rs.getString("acindex");
				// Rows with a null or empty acindex are skipped before anything is written, so
				// they use no slot.
				if(wacindex == null) { continue;}
				if(wacindex.equals("")) { continue;}
				// Checked before writing so the arrays never overflow; rows beyond 27 kept entries
				// are ignored.
				if(mcount >= acid.length ) break;
				acid[(int) mcount] = rs.getString("acid");
				acindex[(int) mcount] = wacindex;
				acname[(int) mcount] = rs.getString("acname");
				acengme[(int) mcount] = rs.getString("acengme");
				accname[(int) mcount] = rs.getString("accname");
				acamounts[(int) mcount] = rs.getString("acamounts");
				acitems[(int) mcount] = rs.getString("acitems");
				// rows without an account name are overwritten by the next row
				if (acname[(int) mcount] == null) continue;
				if (acname[(int) mcount].equals("")) continue;
				++mcount;
			}
			// Example: 10 rows, 2 with a blank acindex and 1 with a blank acname, give iaccount =
			// 7. This line is not reached when an SQLException is thrown, so iaccount keeps its
			// previous value.
			iaccount = (int) mcount;
			rs.close();
			statement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("%s",e)));
		} finally {
			try {
				if (statement != null) statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		retf = true;
		return retf;
	}

	/**
	 * Returns -1 for a null account, for an account not found in acindex, or on an SQLException.
	 * Otherwise it returns executeUpdate's row count, which is 0 when no kindofbank row has that
	 * acid. If the matching acid text is not an integer, Integer.parseInt throws a
	 * NumberFormatException that this method does not catch.
	 */
	public int putBankBalance(String account, String payitems) {
		boolean stat = false;
		int acid = 0;
		int result = 0;
		if (account == null) return -1;

		// Scans all slots of acindex, including those past iaccount; null slots never match
		// because equals is called on account.
		for (int i=0; i< acindex.length; ++i) {
			if (account.equals(acindex[i])) {
				// CodeTables.acid is named explicitly because the local int acid hides the static
				// array here.
				acid = Integer.parseInt(CodeTables.acid[i]);
				stat = true;
				break;
			}
		}
		if(!stat) return -1;

		String sqlUpdate = "update `kindofbank` set `acitems` = ? where `acid` = ? ";
		if(account.substring(0,2).equals("04")) {

		}

		Connection conn = null;
		PreparedStatement pstatement = null;
	try {
			conn = PSQL.dbOpen(mf1.selfLine("CodeTables: "), PBank.dbServer, NewDBUtils.ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			// Parameter 1 is the new acitems value and parameter 2 is the numeric acid found
			// above.
			pstatement.setString(1, payitems);
			pstatement.setInt(2, acid);
			result = pstatement.executeUpdate();
			// Closed here and again in finally, so the statement is also released when
			// executeUpdate throws.
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,String.format("e : " + e ) ));
			result = -1;
		} finally {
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
}
