/*
 * Loads rows of the user's table into an observable list of Contents for a month or a single day,
 * picking rows by kind: deleted rows (below zero), print rows (1), similar-entry rows (2) or
 * editing rows (0). The get method first checks the login and database settings held in PBank,
 * then opens a connection and reads every row in mdate order. It filters rows per kind, sometimes
 * rewriting amounts, and hands each chosen row to ReadRowdata, which appends to the list. Paging
 * uses the number in PrimaryController's page label and maxLine rows per page, and it recolours
 * that label. moveToMid lets the loop jump to a row by mid and back on the same scrollable cursor.
 */
package MelveDor.child;

import MelveDor.PrimaryController;
import MelveDor.TableUtils.GetTables;

import gl.MBank;
import gl.PBank;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.collections.ObservableList;
import javafx.scene.image.ImageView;

import jp.belladex.uenda.CenterAlignment;
import jp.belladex.uenda.CheckKind;
import jp.belladex.uenda.InsertimagePath;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.RightAlignment;
import jp.belladex.uenda.ThisMonth;

import model.Contents;

public class GetDbContents {

	/**
	 * Passed to Msgf1.print with each log line that get writes.
	 */
	public static boolean alivef = true;

	String Tablename = "mydaily";
	
	/**
	 * Deleted rows collected by the last call with a negative kind; reset at the start of such a
	 * call and returned in place of the normal count.
	 */
	private int removedCount = 0;
	/**
	 * Current page number, read from the page label on each call; matches that belong to earlier
	 * pages are skipped.
	 */
	private int pageLine = 0;			// 編集 ヘッダの表示    1/?ページ	- 25
	/**
	 * At most this many rows are read per call through the paged path, and the page label turns
	 * orange once the count reaches it.
	 */
	public static final int maxLine = 25;		// 編集表示データ  /ページの表示
	/**
	 * Set after each paged read to the read count divided by maxLine, so it stays 0 until the 25th
	 * row and becomes 1 at that row.
	 */
	private int realPageLine = 0;		// 印刷 ヘッダの表示    1/?ページ	- 9999
	
	private String vipStrmid0 = null;
	private String strmid0;
	private String strmserid0;
	private String strconfirm0;
	private String strmdate0;
	private ImageView mimage0;
	private String ImagePath;
	private String strImgFilef02;
	private String strmitem0;
	private String strmbreakdown0;
	private String strmname0;
	private String strmpayment0 = "0";
	private String strmnumber0;
	private String strmseller0;
	private String strmremarks0;
	private String strmdeposit0 = "0";
	private String strmbalance0 = "0";
	private String strmaccountbalance0 = "0";
	private String strmcreditbalance0 = "0";
	private String strordering0;
	private String strchildid0;

	private String orgmitem0;
	private String orgmbreakdown0;
	/**
	 * Payment text of the current row; it is cleaned of commas, spaces and asterisks, and for
	 * print rows it may be swapped with the deposit or marked with a leading asterisk.
	 */
	private String orgmpayment0 = "0";
	private String orgmpayby0;
	private String orgmaccount0;
	private String orgmdeposit0 = "0";

	/**
	 * Row date with spaces removed, or today's date when the column is null or blank.
	 */
	private String tmpdate;
	/**
	 * Date prefix compared with thisMonth: six characters, or eight when thisMonth is longer than
	 * six.
	 */
	private String wtpdate;
 
	public Msgf1 mf1 = new Msgf1();
	NewDBUtils NDBU = new NewDBUtils();
	RightAlignment RA = new RightAlignment();
	CenterAlignment CA = new CenterAlignment();
	PreparedSQL PSQL = new PreparedSQL();
	MBank mbank = new MBank();
	PBank pbank = new PBank();
	GetTables GT = new GetTables();
	PlayWav snd = new PlayWav();
	ThisMonth TM = new ThisMonth();
	CheckKind ck = new CheckKind();
	InsertimagePath IiP = new InsertimagePath();
	ReadRowdata RR = new ReadRowdata();

	public GetDbContents() {
	}

	/**
	 * Rewinds the cursor and scans forward until a row with the given mid is found, leaving the
	 * cursor on it and returning true; if none matches it returns false with the cursor past the
	 * last row. The rewind needs a scrollable result set, which is why get opens its statement as
	 * scroll-insensitive. Each call scans from the start, so its cost grows with the table.
	 */
	private boolean moveToMid(ResultSet rs, int mid) throws SQLException {
		rs.beforeFirst();
		while (rs.next()) {
			if (rs.getInt("mid") == mid) {
				return true;
			}
		}
		return false;
	}

	/**
	 * かならず、ログインしてから、利用すること。
	 *
	 * @return 取得した件数（kind < 0 の場合は削除データーの件数）
	 */
	public int get(String callFrom, ObservableList<Contents> datasets, String thisMonth, int kind) {

		// A null month is rejected before any field or list is touched.
		if (thisMonth == null) {
			return -1;
		}
		Connection conn = null;
		String strmydaily;
		ResultSet rs = null;
		int mid0 = 0;
		String strmserid0 = null;

		int NumberOfObtain = 0;
		if (kind < 0) {
			// 削除の数をカウント・クリアー
			removedCount = 0;
		}

		// Reading needs a logged-in, known or trial user and a remaining trial count above zero;
		// otherwise 0 is returned and the list keeps its old contents.
		if (PBank.is_login || PBank.is_ourUser || PBank.is_trial) {

		    if (PBank.restTrial > 0 ) {
		    	;
		    } else {
		    	return NumberOfObtain;
		    }

		} else {
			return NumberOfObtain;
		}

		// Without a readable security file, a user, a password and a database name, the call
		// returns -1 and leaves the list unchanged.
		if (PBank.SecuritySaveFile.canRead() && PBank.dbUser != null && PBank.dbPassword != null && NewDBUtils.userDatabasename != null ) {
			;
		} else {
			return -1;
		}
		// The list is cleared only after both checks pass, so an early return keeps the previous
		// rows visible.
		datasets.clear();

		// get number of pages
		pageLine = Integer.parseInt(PrimaryController.instance.pageLbl.getText());

		// Today's date with slashes removed, used for rows whose mdate is empty.
		String wdate = TM.getDate().replace("/", "");

		int mcount = 0;
		int realcount = 0;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("GetDbContents: "), PBank.dbServer, NewDBUtils.userDatabasename);
					if(PBank.dbUser == null || PBank.dbPassword == null) {
						System.out.println(Msgf1.print( this.alivef,
								String.format(" User=%s , Password=%s",PBank.dbUser, PBank.dbPassword == null ? null : "****")
								));
					}
						
			strmydaily = "select  * from " + NewDBUtils.userTablename + " order by mdate ASC ;";
			// The cursor must be scrollable because moveToMid calls beforeFirst on it; a
			// forward-only cursor would throw there.
			rs = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery(strmydaily);

			String dwork = null;

			while (rs.next()) {
				mid0 = rs.getInt("mid");

				tmpdate = rs.getString("mdate");

				if (tmpdate != null) {
					tmpdate = tmpdate.replace(" ", "");
				}

				if (tmpdate == null || tmpdate.equals("")) {
					// 処理日（mdate)が空で登録された場合、今日の日付と仮定する。

					tmpdate = wdate;

				}

				wtpdate = tmpdate;

				// Only the leading part of the date is compared. A six-character thisMonth is
				// matched against the first six characters of the date, and a longer one against
				// the first eight.
				wtpdate = tmpdate.substring(0, 6);

				if (thisMonth != null) {
					if (thisMonth.length() > 6) {
						// 日付まで指定された場合
						wtpdate = tmpdate.substring(0, 8);
					}
				}

				// An mserid of -1 marks a deleted row. Negative kinds read and count only those
				// rows, while other kinds skip them before any other column is read.
				strmserid0 = rs.getString("mserid").replace(" ", "");

				if (kind < 0) {
					// 削除データーのみの場合

					if (strmserid0.equals("-1")) {
						RR.readRowdata(rs, kind, datasets);
						removedCount++;
						continue;
					} else {
						continue;
					}

				} else if (strmserid0.equals("-1")) {
					// mserid=-1 なので、削除指定
					continue;
				}

				strordering0 = Integer.toString(rs.getInt("ordering"));
				strmserid0 = rs.getString("mserid").replace(" ", "");

				orgmaccount0 = rs.getString("maccount");
				orgmitem0 = rs.getString("mitem");
				orgmpayment0 = rs.getString("mpayment");
				// Commas, spaces and asterisks are stripped so the value can be parsed or
				// re-marked below.
				orgmpayment0 = orgmpayment0.replace(",", "").replace(" ", "").replace("*", "");
				orgmdeposit0 = rs.getString("mdeposit");

				// The item category is the first two characters of mitem.
				strmitem0 = orgmitem0.substring(0, 2);
				orgmbreakdown0 = rs.getString("mbreakdown");
				orgmpayby0 = rs.getString("mpayby");

				// A row passes when either checkbox is selected or its date prefix matches
				// thisMonth. Kinds 1 and 2 repeat the month test inside their branches, so the
				// checkboxes only widen what kind 0 reads.
				if (PrimaryController.instance.creditFilterLbl.isSelected() || PrimaryController.instance.XmlCheckBox.isSelected() || wtpdate == null
						|| wtpdate.substring(0, thisMonth.length()).equals(thisMonth)) {

					ck.check(mf1.selfLine("GetDbContents: "), kind, false, strmitem0, orgmbreakdown0, orgmaccount0);

					// 1, => 印刷物
					if (kind == 1) {

						if (wtpdate == null || wtpdate.substring(0, thisMonth.length()).equals(thisMonth)) {
							// データーが、登録されている。
							;
						} else {
							continue;
						}

						// Print rows are adjusted by account prefix. A null or 00 account keeps
						// its values, and prefix 01 swaps payment and deposit for breakdowns 3302
						// and 3304 and marks the payment with an asterisk. Prefix 03 keeps only
						// items 26 and 27, and any other account passes unchanged.
						if (orgmaccount0 == null || orgmaccount0.equals("00")) {
							// 保留データーはそのまま

						} else if (orgmaccount0.length() > 2 && orgmaccount0.substring(0, 2).equals("01")) {
							// 残高の記録
							if (strmitem0.equals("33") && orgmbreakdown0 != null
									&& (orgmbreakdown0.substring(0, 4).equals("3302")
											|| orgmbreakdown0.substring(0, 4).equals("3304"))) {
								// 出金と入金を入れ替える。
								dwork = orgmpayment0; // 出金
								orgmpayment0 = orgmdeposit0;
								orgmdeposit0 = dwork;
								// 入金であることを示すため、*印を付ける。
								orgmpayment0 = "*" + orgmpayment0;
							}

						} else if (orgmaccount0.length() > 2 && orgmaccount0.substring(0, 2).equals("03")) {
							// クレジットカードの場合
							if (strmitem0.equals("26")) {

								// 26、クレジットカードの入金の場合,mdepositに記録済み
								orgmdeposit0 = (orgmdeposit0 == null) ? "" : orgmdeposit0.replace(",", "").replace(" ", "");
								// For item 26, a positive deposit replaces the payment; an empty
								// or zero deposit leaves the payment as it was.
								if (!orgmdeposit0.equals("") && Long.parseLong(orgmdeposit0) > 0L) {
									orgmpayment0 = orgmdeposit0;
								}

							} else if (strmitem0.equals("27")) {

								// 27、クレジットカードの支払い場合,mpayment
								orgmpayment0 = orgmpayment0.replace("*", "").replace(",", "").replace(" ", "");
								// For item 27, a positive payment gets a leading asterisk, so 1500
								// becomes *1500, while 0 stays unmarked.
								if (Long.parseLong(orgmpayment0) > 0L) {
									orgmpayment0 = "*" + orgmpayment0;
								}
							} else {
								// クレジット用以外は、除外
								continue;
							}

						}

						// 2, => 類似入力の場合
					} else if (kind == 2) {
						if (wtpdate.substring(0, thisMonth.length()).equals(thisMonth)) {
							// データーが登録されている。
							;
						} else {
							continue;
						}

						// Similar-entry rows keep a credit account (prefix 03) only when the
						// selected bank code is null, 0300 or equal to this account. Cash accounts
						// (prefix 04) are kept, and every other account is skipped.
						if (orgmaccount0 != null && orgmaccount0.length() > 2 && orgmaccount0.substring(0, 2).equals("03")) {
							if (PrimaryController.instance.glovalBankCode != null && !PrimaryController.instance.glovalBankCode.equals("0300")
									&& !PrimaryController.instance.glovalBankCode.equals(orgmaccount0)) {

								continue;
							}

							if (strmitem0.equals("26")) {
								;
							} else if (strmitem0.equals("27")) {
								;
							}

						} else if (orgmaccount0 != null && orgmaccount0.substring(0, 2).equals("04")) {
							// 現金の場合
						} else {
							// 銀行口座の場合

							continue;
						}

						// 0,編集の入力に使う場合
					} else if (kind == 0) {

						// With the credit filter on, the only rows read are cash rows (payby 04)
						// whose confirm text contains CR:, each followed by its child rows. These
						// rows raise mcount but not the returned total, bypass the paging checks,
						// and all other rows are skipped.
						if (PrimaryController.instance.creditFilterLbl.isSelected()) {
							if (orgmpayby0.equals("03")) {
								;
							} else if (orgmpayby0.equals("04")) {
								;
							}

							// confirm値、CR
							strconfirm0 = rs.getString("confirm");

							if (orgmpayby0.equals("04") && strconfirm0.indexOf("CR:") > -1) {

								// 現金のCR項目.
								// マスター自身が現金の場合の処理

								vipStrmid0 = rs.getString("mid");
								strchildid0 = rs.getString("childid");
								orgmpayment0 = rs.getString("mpayment");
								RR.readRowdata(rs, kind, datasets);
								mcount++;

								// childid is a comma list. Empty entries are skipped, and each
								// value is looked up as a mid.
								String childid[] = strchildid0.split(",");
								int idx = childid.length;

								for (int i = 0; i < idx; i++) {
									if (childid[i] != null) {
										if (!childid[i].equals("")) {
											// Each lookup moves the shared cursor to the child
											// row; a child mid with no matching row is passed
											// over.
											if (moveToMid(rs, Integer.parseInt(childid[i]))) {
												orgmpayment0 = rs.getString("mpayment");
												RR.readRowdata(rs, kind, datasets);
												mcount++;
											}

										}
									}
								}

								// Putting the cursor back on the master row lets the outer next()
								// continue with the row after it, not after the last child
								// visited.
								moveToMid(rs, Integer.parseInt(vipStrmid0));

							}

							continue;

						} else if (PrimaryController.instance.XmlCheckBox.isSelected()) {
							// With the XML checkbox on, every non-deleted row that passed the gate
							// is read regardless of month, without paging or counting.
							RR.readRowdata(rs, kind, datasets);

							continue;
						} else {

							// データーが登録されている。
							if (wtpdate.substring(0, thisMonth.length()).equals(thisMonth)) {
								;
							} else {
								continue;
							}

						}

						// Colours the page label orange when this page is full and green
						// otherwise.
						if (mcount >= maxLine) {
							PrimaryController.instance.pageLbl.setStyle("-fx-background-color: #F3BA82;");
						} else {
							PrimaryController.instance.pageLbl.setStyle("-fx-background-color: #98fc98;");
						}

					}  else if (kind >= 0) {
						// それ以外のkindは対象外

						continue;
					} 

					// The count covers matches on all pages, so the value returned is the total
					// number of matches, not just the rows shown on this page.
					realcount++;
					NumberOfObtain++;
					
					if (realcount >= maxLine) {
						PrimaryController.instance.pageLbl.setStyle("-fx-background-color: #F3BA82;");
					} else {
						PrimaryController.instance.pageLbl.setStyle("-fx-background-color: #98fc98;");
					}

					// Paging example: on page 2 with 25 rows per page, matches 1 to 25 are skipped
					// and matches 26 to 50 are read, after which mcount blocks further reads.
					if (realcount <= (pageLine - 1) * maxLine) {
						// 前のページまでのデーターは読み飛ばす
						continue;
					}

					if (mcount >= maxLine) {
						// 1ページ分を超えたデーターは読み込まない
						continue;
					}

					RR.readRowdata(rs, kind, datasets);
					mcount++;

					realPageLine = mcount / maxLine; // 表示・整数値

				}

			}

			rs.close();

		} catch (SQLException e) {
			// An SQL error is only logged, and the count gathered before it is returned.
			System.out.println(Msgf1.print( this.alivef,
					String.format("%s", e)
					));
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		// On the deleted-row path NumberOfObtain stays 0, so the collected count replaces it.
		if (kind < 0) {
			// 削除データーの場合、数値で返す。
			NumberOfObtain = removedCount;
		}

		return NumberOfObtain;
	}
}
