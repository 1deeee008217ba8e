/*
 * Recomputes running cash, bank (03xx) and credit (04xx) balances for every row of the user's
 * transaction table, writes them back, and then publishes a summary to the main window's list.
 * myDailyCalculate loads opening balances from the CodeTables arrays that ReadAccounts2Mem fills.
 * It walks the rows in date order, updates the per-slot balance arrays and writes each row through
 * one prepared UPDATE. gatherbalance turns the final figures into display lines. Row values and
 * balance arrays are static fields shared by every instance, and PBank.myDailyCalculateStat
 * reports success.
 */
package MelveDor.child;

import MelveDor.PrimaryController;
import MelveDor.TableUtils.CodeTables;
import MelveDor.TableUtils.GetTables;

import gl.MBank;
import gl.PBank;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;

//	MelveDor.child.DailyCalculate
//	入力データを自動処理
//	業務データベースの各行から、現金・銀行・クレジットの残高を作成し、一覧表にアサインする。

// 読み込むデータ項目
//	mdate        	mpayment    	mpayby
//	mitem        	mdeposit    	childid
//	mremarks     	maccount    	mnumber
//	mserid       	maccountbalance	confirm

// 書き込むデータ項目
//	mbalance		現金の残高
//	maccountbalance	銀行(03xx)の残高
//	mcreditbalance	クレジット(04xx)の残高

public class DailyCalculate {
	private static boolean alivef = true;
	/**
	 * Static, so these are shared by every instance and reassigned for each row read.
	 */
	private static String serid = "0";			// mserid
	private static String confirm = "0";		// confirm
	private static String mdate0 = "0";		//mdate 	
	private static String mdate = "0";		//mdate 	
	private static String mdeposit = "0";	//mdeposit 収入
	private static String mpayment = "0";	//mpayment 支払い
	private static String maccount = "0";	//口座番号
	private static String mremarks = "";
	private static String childid = "0";
	private static String mpayby = "0";
	private static String mnumber;			
	private static String strCashCode = "現金";
	/**
	 * Size of every per-account array allocated in myDailyCalculate; account slot numbers must fit
	 * below it.
	 */
	private static Integer maxAcounts = CodeTables.iaccount;	//念のため繰り返しincの回数設定
	private static Integer numBank;
	private static String[] strBankCode = new String[CodeTables.ipaytbl03];
	/**
	 * Running bank balances by slot (account 03xx uses slot xx-1), including rows dated after
	 * today; strBankbalance keeps the balance only through today.
	 */
	private static long[] mBankbalance = null;
	private static String[] strBankbalance = null;
	/**
	 * Lowest non-negative future bank balance per slot and the date it falls on, restarting from
	 * 1000000 each run.
	 */
	private static long[] mBankMinimumu = null;
	private static String[] BankMinimumuDate = null;
	private static Integer numCredit;
	private static String[] strCreditCode = new String[CodeTables.ipaytbl04];
	private static long[] mCreditbalance = null;
	private static String[] strCreditbalance = null;
	private String thisRealMonth;
	private String gToday;

	/**
	 * Card id (acid) per credit slot; with ten entries, only codes 0401 to 0410 fit.
	 */
	private static String[] tablepays04X = new String[10];
	public static Msgf1 mf1 = new Msgf1();	// report print
	CodeTables CT = new CodeTables();
	PreparedSQL PSQL = new PreparedSQL();
	GetTables GT = new GetTables();
	MBank mbank = new MBank();
	PBank pbank = new PBank();	// constants
	ThisMonth TM = new ThisMonth();

	public void myDailyCalculate(String email) {	// 毎日の合計をする
		// Loads the account tables into the CodeTables arrays; the outcome stays in
		// myDailyCalculateStat until the database pass overwrites it.
		PBank.myDailyCalculateStat = CT.ReadAccounts2Mem();
		// Today's date with slashes removed; its first six digits give the current month that each
		// row is compared against.
		gToday = TM.getDate().replace("/", "");
		thisRealMonth = gToday.substring(0, 6);

		long Cashbalance = 0;
		String strmbalance = null;
		// Reallocated each run so that balances start again from the stored opening amounts.
		mBankbalance = new long[maxAcounts];
		mBankMinimumu = new long[maxAcounts];
		BankMinimumuDate = new String[maxAcounts];
		strBankbalance = new String[maxAcounts];
		mCreditbalance = new long[maxAcounts];
		strCreditbalance = new String[maxAcounts];
		strBankCode = new String[maxAcounts];
		numBank = 0;
		numCredit = 0;
		for (int i=0;i<CodeTables.iaccount;i++) {
			if (CodeTables.acindex[i] == null || CodeTables.acindex[i].equals("")) {
				;
			} else {
				if (CodeTables.acamounts[i].equals("")) {
					CodeTables.acamounts[i] = "0";
				}
				// Opening amounts lose commas and spaces, e.g. "1,200" becomes 1200. Account 0101
				// is cash, 03xx fills bank slot xx-1 (0302 goes to slot 1), and 04xx credit slots
				// start at 0.
				if (CodeTables.acindex[i].substring(0, 4).equals("0101")) {	// 現金(仮想口座)
					Cashbalance = Long.parseLong(CodeTables.acamounts[i].replace(",", "").replace(" ", ""));
				} else {
					if (CodeTables.acindex[i].substring(0, 2).equals("03")) {	// 銀行
						mBankbalance[Integer.parseInt(CodeTables.acindex[i].substring(2, 4)) - 1] = Long.parseLong(CodeTables.acamounts[i].replace(",", "").replace(" ", ""));
						strBankCode[Integer.parseInt(CodeTables.acindex[i].substring(2, 4)) - 1] = CodeTables.acindex[i];
						// numBank counts accounts, while later loops read slots 0 to numBank-1, so
						// those loops reach every bank only when codes run consecutively from
						// 0301.
						numBank++;
					} else {
						if (CodeTables.acindex[i].substring(0, 2).equals("04")) {	// クレジット
							CodeTables.acitems[i] = CodeTables.acitems[i].replace(",", "").replace(" ", "");
							if (CodeTables.acitems[i] != null && (CodeTables.acitems[i].equals("") || CodeTables.acitems[i].equals(" "))) {
								CodeTables.acitems[i] = "0";
							}
						mCreditbalance[Integer.parseInt(CodeTables.acindex[i].substring(2, 4)) - 1] = 0;
						tablepays04X[Integer.parseInt(CodeTables.acindex[i].substring(2, 4)) - 1] = CodeTables.acid[i];
						strCreditCode[Integer.parseInt(CodeTables.acindex[i].substring(2, 4)) - 1] = CodeTables.acindex[i];
						numCredit++;
						}
					}
				}
			}
		}
 		String mitem = null;
 		int mid = 0;
 		int index = -1;
 
 		Connection conn = null;
		Statement statement = null;
		PreparedStatement pstatement = null;
		ResultSet rs = null;
		for (int i = 0; i < numBank && i < strBankbalance.length; i++) {
			strBankbalance[i] = String.valueOf(mBankbalance[i]);
			// A future balance is recorded as the minimum only if it is below the current one, so
			// 1000000 is the ceiling.
			mBankMinimumu[i] = 1000000; 	// 最低残高の初期値
     		if (mBankbalance[i] > 0)
     			;
		}
		for (int i = 0; i < numCredit && i < strCreditbalance.length; i++) {
			strCreditbalance[i] = String.valueOf(mCreditbalance[i]);
		}
		try {

			conn = PSQL.dbOpen(mf1.selfLine("DailyCalucurate: "), PBank.dbServer, NewDBUtils.userDatabasename);
			// A scrollable result is needed because the parent lookup rewinds with beforeFirst and
			// comes back with absolute.
			statement = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			String sqlUpdate2 = "update " + NewDBUtils.userTablename + " set mbalance = ?, " + " maccountbalance = ?, " + " mcreditbalance = ?, "
					+ " maccount = ?, " + " confirm = ?, " + " mpayment = ?, " + " mdeposit = ? " + " where mid = ? ";

			pstatement = conn.prepareStatement(sqlUpdate2);
			int rowSav = 0;
			// Ascending mdate order makes each written balance the running total up to that row.
			String sql = "select * from " + NewDBUtils.userTablename + " order by mdate ASC ;";
			rs = statement.executeQuery(sql);			
			while (rs.next()) {
				mid = rs.getInt("mid");
				String Smid = String.valueOf(mid);
				// Saved so the cursor can return to this row after searching for a parent row.
				rowSav = rs.getRow();
				serid = rs.getString("mserid");
				confirm = rs.getString("confirm");
				mremarks = rs.getString("mremarks");
				// Rows with serial -1 are neither added to any balance nor written back.
				if (serid.equals("-1")) {		// serial data error
					continue;					// nothing refrect toward balanceList
				}
				mdate = mdate0 = rs.getString("mdate");
				mdate = mdate.replace("/", "").replace(" ", "");
				if (mdate != null && !mdate.equals("")) {

					// For rows from earlier months, a confirm containing "@" is cleared, and the
					// cleared value is written back in column 5.
					if (Long.parseLong(mdate.substring(0, 6)) < Long.parseLong(thisRealMonth)) {
						int idx = confirm.indexOf("@");	// 固定されたデータランク(前月）@#*$
						if (idx > -1) {				// 固定されたデータ
							confirm = "";
						}
					}
					mitem = rs.getString("mitem");
					childid = rs.getString("childid");
					mnumber = rs.getString("mnumber");	//integer
					maccount = rs.getString("maccount");
					// Codes starting "00" and longer than three characters are stored as cash
					// account 0101.
					if (maccount != null && maccount.length() > 3 && maccount.substring(0, 2).equals("00")) {
						maccount = "0101";
					}
					mpayment = rs.getString("mpayment");
					if (mpayment == null || mpayment.equals("")) {
						mpayment = "0";
					}
					mdeposit = rs.getString("mdeposit");
					if (mdeposit == null || mdeposit.equals("")) {
						mdeposit = "0";
					}
					String maccountbalance = rs.getString("maccountbalance");
					if (maccountbalance == null || maccountbalance.equals("")) {
						maccountbalance = "0";
					}
					maccountbalance = maccountbalance.replace(",", "").replace(" ", "");
					mdeposit = mdeposit.replace(",", "").replace(" ", "");
					// Amounts are cleaned before parsing, and the payment also loses "*" marks;
					// these cleaned strings are what get written back.
					mpayment = mpayment.replace("*","").replace(",", "").replace(" ", "");
					if (maccount.length() > 2 && (maccount.substring(0, 2).equals("04"))) {	// クレジット
						index = Integer.parseInt(maccount.substring(2, 4).replace(" ", "")) - 1;
						strCreditCode[index] = maccount;
						// Charges push credit balances negative, e.g. 0 with a payment of 3000
						// becomes -3000.
						mCreditbalance[index] = mCreditbalance[index] - Long.parseLong(mpayment) + Long.parseLong(mdeposit);
						strCreditbalance[index] = String.valueOf(mCreditbalance[index]);
					} else {
						if (maccount.length() > 2 && maccount.substring(0, 2).equals("03")) {	// 銀行
							index = Integer.parseInt(maccount.substring(2, 4).replace(" ", "")) - 1;
							strBankCode[index] = maccount;

							// For item 27 a zero payment is swapped with the deposit, e.g. payment
							// 0, deposit 5000 adds 5000 to cash and takes it from the bank. The
							// swapped pair is what gets written to mpayment and mdeposit, so a
							// second run sees the same values.
							if (mitem.equals("27") && Long.parseLong(mpayment)==0) {	//引き出しメモ(０無し）
								String dwork = mpayment;
								mpayment=mdeposit;
								mdeposit=dwork;
							}
							if (mpayment == null || mdeposit == null) {
								mBankbalance[index] = 0;
							} else {
								mBankbalance[index] = mBankbalance[index] - Long.parseLong(mpayment) + Long.parseLong(mdeposit);
								if (mitem.equals("28")) {
									;
								}

							}

							// Items 27, 26 and 28 on a bank row mirror the bank change into cash:
							// a payment of 10000 lowers the bank by 10000 and raises cash by
							// 10000. strmbalance, the displayed cash, follows only rows dated
							// today or earlier.
							if (mitem.equals("27")) {	//引き出しメモ(０無し）
								Cashbalance = Cashbalance + Long.parseLong(mpayment) - Long.parseLong(mdeposit);	// 現金として払う
								if (Long.parseLong(gToday) >= Long.parseLong(mdate.substring(0, 8))) {
									strmbalance = String.valueOf(Cashbalance);
								}
							} else if (mitem.equals("26")) {			//手元のお金を増やす
								Cashbalance = Cashbalance + Long.parseLong(mpayment) - Long.parseLong(mdeposit);
								if (Long.parseLong(gToday) >= Long.parseLong(mdate.substring(0, 8))) {
									strmbalance = String.valueOf(Cashbalance);
								}
							} else if (mitem.equals("28")) {			// 銀行勘定
								Cashbalance = Cashbalance + Long.parseLong(mpayment) - Long.parseLong(mdeposit);
								if (Long.parseLong(gToday) >= Long.parseLong(mdate.substring(0, 8))) {
									strmbalance = String.valueOf(Cashbalance);
								}
							}
							
							// Runs only for rows dated through today whose childid is not empty,
							// blank or "0"; if the parent found has an mpayby starting "04", that
							// card's slot is reduced by this row's payment.
							if (childid!=null && !childid.equals("") && !childid.equals(" ") && !childid.equals("0")) {	// クレジット払いある
								if (Long.parseLong(gToday.substring(0, 8)) >= Long.parseLong(mdate.substring(0, 8))) {			//	支払い完了
									// childid holds the parent's mid, which is looked up in the
									// result. Returning uses this row's saved position in rowSav.
									rs.beforeFirst(); // 親データの行に飛ぶ
									boolean found = false;
									while (!found && rs.next()) found = rs.getInt("mid") == Integer.parseInt(childid);
									// When no row has the parent's mid, mpayby becomes null and no
									// credit balance changes.
									mpayby = found ? rs.getString("mpayby") : null;
									if (mpayby != null && !mpayby.equals("") && mpayby.length()>1 && mpayby.substring(0, 2).equals("04")) {
										String parentCreditCode = rs.getString("maccount");
										if (parentCreditCode != null && !parentCreditCode.equals("") && parentCreditCode.length()>3) {
											// The parent's own account code, not its mpayby, picks
											// the credit slot.
											int widx = Integer.parseInt(parentCreditCode.substring(2, 4).replace(" ", "")) - 1;
											mCreditbalance[widx] = mCreditbalance[widx]-Long.parseLong(mpayment); 
 												strCreditbalance[widx] = String.valueOf(mCreditbalance[widx]);
											if (Long.parseLong(gToday) >= Long.parseLong(mdate.substring(0, 8))) {
											};
										}
									};
									// Puts the cursor back so the outer rs.next() continues after
									// this row rather than after the parent.
									rs.absolute(rowSav); // 元の行に戻る
 								}
							}
						} else {
							// Accounts 01, 00 and 05 all change the single cash balance.
							if (maccount.length() > 2 && (maccount.substring(0, 2).equals("01") || maccount.substring(0, 2).equals("00") || 
									maccount.substring(0, 2).equals("05"))) {		 	// 現金COD /　00/05を見て仮想口座の01を常に見る
								Cashbalance = Cashbalance - Long.parseLong(mpayment) + Long.parseLong(mdeposit);
								if (Long.parseLong(gToday) >= Long.parseLong(mdate.substring(0, 8))) {
									strmbalance = String.valueOf(Cashbalance);
								}
							}
						}
					}

					// Column 1 holds the running cash only for cash rows and, further down, for
					// bank item 27; other rows store 0.
					if (maccount.length() > 2 && (maccount.substring(0, 2).equals("01")  || maccount.substring(0, 2).equals("00") 
							|| maccount.substring(0, 2).equals("05"))) {		 // 現金(01→00)と現金COD
						pstatement.setString(1, String.valueOf(Cashbalance));	// mbalance
						if (Long.parseLong(mdate.substring(0, 8)) <= Long.parseLong(gToday.substring(0, 8))) {
						}
					} else {
						pstatement.setString(1, "0");							// mbalance
					}
					if (maccount.length() > 2 && maccount.substring(0, 2).equals("03")) {	// 銀行
						pstatement.setString(2, String.valueOf(mBankbalance[index]));			// maccountbalance
						// Rows up to today update the displayed bank balance; later rows only feed
						// the future minimum, e.g. future balances 50000 then 20000 leave a
						// minimum of 20000 with the second row's date.
						if (Long.parseLong(gToday) >= Long.parseLong(mdate.substring(0, 8))) {
							if (strBankbalance[index] == null || mpayment == null	|| mdeposit == null) {
								strBankbalance[index] = "0";
							} else {
								strBankbalance[index] = String.valueOf(Long.parseLong(strBankbalance[index]) - Long.parseLong(mpayment) + Long.parseLong(mdeposit));
							}
						} else {
							if (mBankbalance[index]>=0 && mBankbalance[index] < mBankMinimumu[index]) {	// 将来の最低残高とその日付
								mBankMinimumu[index] = mBankbalance[index];
                				BankMinimumuDate[index] = mdate.substring(0,8);
							}
						}
						if (mitem.equals("27")) {
							pstatement.setString(1, String.valueOf(Cashbalance));			// mbalance
						}
					} else {
						pstatement.setString(2, "0");
					}
					if (maccount.length() > 2 && maccount.substring(0, 2).equals("04")) {	// クレジットカード(?*=#*$)
						pstatement.setString(3, String.valueOf(mCreditbalance[index]));	// mcreditbalance
					} else {
						// A bank row with an mnumber stores the credit balance from the slot with
						// the same number as the bank account.
						if (maccount.length() > 2 && maccount.substring(0, 2).equals("03") && mnumber != null && !mnumber.equals("")	&& !mnumber.equals("0")) {	//銀行引落し
							pstatement.setString(3, strCreditbalance[index]);	// mcreditbalance
						} else {
							pstatement.setString(3, "0");
						}
					}
					pstatement.setString(4, maccount); // maccount
					pstatement.setString(5, confirm); // confirm
					// Writes back the cleaned amounts, which for item 27 may be the swapped pair.
					pstatement.setString(6, mpayment); 	// mpayment
					pstatement.setString(7, mdeposit); 	// mdeposit
					pstatement.setInt(8, mid);
					pstatement.executeUpdate();
					if (maccount.length() > 2 && maccount.substring(0, 2).equals("03")) { 
					}
					
				}
			}
			rs.close();		// ResultSet と Statement を閉じる。
			statement.close();
			pstatement.close();
			PBank.myDailyCalculateStat = true;
			// The summary is built only if some cash-affecting row dated through today set
			// strmbalance, and only bank slot 0's future minimum is shown.
			if (strmbalance!=null) {
				ObservableList<String> balances = gatherbalance(strCashCode, strmbalance, BankMinimumuDate[0], mBankMinimumu[0],
						numBank, strBankCode, strBankbalance, numCredit, strCreditCode, strCreditbalance);
				// the list belongs to the FX thread; this runs on the worker
				Platform.runLater(() -> PrimaryController.instance.balanceList.setItems(balances));
			}
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,String.format("e : " + e)));
			// An SQL error marks the calculation as failed and leaves the list as it was.
			PBank.myDailyCalculateStat = false;
		} finally {
			try {
					if(rs != null) rs.close();
					if (pstatement != null) pstatement.close();
					if (statement != null) statement.close();
			} catch(SQLException e2) { e2.printStackTrace(); }
		}
	}


	/**
	 * Builds the display lines in this order: cash total, the future minimum or a not-found text,
	 * each nonzero bank balance numbered from 2, a separator, then each nonzero credit balance.
	 */
	public ObservableList<String> gatherbalance(String cashcode, String mbalance, String shortdate, long shortBalance, 
			int numBank, String[] bankcode, String[] strBankbalance, int numCredit, String[] creditcode, String[] strCreditbalance) {
		
		if (mbalance==null) {	 // mbalanceが無ければ正しく表示できない
			System.out.println(Msgf1.print(alivef, String.format("mbalance=%s", mbalance)));
    		return null;
		};
		List<String> itemsList = new ArrayList<>();

		// For example, cash "1234567" shows as "1.現金: 1,234,567".
		itemsList.add("1." + cashcode + ": " + String.format("%,d", Long.parseLong(mbalance)));
 		if (shortdate == null) {
			// The placeholder is replaced at once by the current genre's not-found text.
			shortdate = "0000/00/00";
			if (shortdate.equals("0000/00/00"))
				shortdate = mbank.str_NoExist[PBank.genre];
			itemsList.add("2." + shortdate);
		} else {
			// shortdate holds eight digits; slashes are added and the minimum balance follows the
			// arrow.
			String wstr0 = shortdate.substring(0, 4) + "/" + shortdate.substring(4, 6) + "/" + shortdate.substring(6, 8);
			wstr0 = wstr0 + " ; ↓ " + String.format("%,d", shortBalance);
			itemsList.add(wstr0);
		}
		String Bankname = null;
		for (int i = 0; i < numBank && i < strBankbalance.length; i++) {	
			// Zero balances are left out, as are accounts that GT.xchangetoAccount maps to "?".
			if (Long.parseLong(strBankbalance[i]) != 0) {
				Bankname = GT.xchangetoAccount(bankcode[i]);
				if (!Bankname.equals("?"))
					itemsList.add(String.format("%d.", (i + 2)) + Bankname + ": " + String.format("%,d", Long.parseLong(strBankbalance[i])));
			}
		}
		itemsList.add("---- Credit ----");
		String Creditname = null;
		for (int i = 0; i < numCredit && i < strCreditbalance.length; i++) {	
			if (Long.parseLong(strCreditbalance[i]) != 0) {
				Creditname = GT.xchangetoAccount(creditcode[i]);
				if (!Creditname.equals("?"))
					itemsList.add(Creditname + ": " + String.format("%,d", Long.parseLong(strCreditbalance[i])));
			}
		}
		String[] balanceitems = itemsList.toArray(new String[itemsList.size()]);
		ObservableList<String> observableList = FXCollections.observableArrayList(balanceitems);
		return observableList;
	}

}
