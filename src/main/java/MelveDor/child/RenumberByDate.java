/*
 * Rebuilds a user's ledger table so that its rows are renumbered in mdate order, then cleans and
 * links the copied rows. renumbetByDate drives the steps in a fixed order and stops at the first
 * hard failure. First it drops the backup table. renumberExcution then renames the live table to
 * the backup name, creates an empty table and copies the rows back sorted by mdate. After that,
 * checkBothValue zeroes payments on rows that also hold a deposit, newReChildid links related
 * records through childid, makeRenumbering runs, and minuteSecondOrdering rewrites the time part
 * of each mdate. The steps share the static table names in NewDBUtils and report their outcome
 * through PBank.renumbetByDateStat rather than a return value.
 */
package MelveDor.child;

import MelveDor.MyApp;
import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.NumcheckL;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;

public class RenumberByDate {
	/**
	 * Passed to every Msgf1.print call in this class and never changed here, so all log lines go
	 * out with the same flag.
	 */
	private static boolean alivef = true;
	/**
	 * Slots are indexed by mserid, and only mserid values 0 to 6 are stored, so slots 7 to 9 are
	 * never written by this class.
	 */
	private static String[] confirmId = new String[10];
	private static Integer confirmCnt = 0;
	/**
	 * Holds the last CR: confirm value handled by newReChildid, so an immediately following row
	 * with the same key is skipped; it is reset to "" at the start of each scan.
	 */
	private static String confirmIdentify;
	NewDBUtils NDBU = new NewDBUtils();
	public Msgf1 mf1 = new Msgf1();
	NumcheckL nc = new NumcheckL();
	PlayWav snd = new PlayWav();
	MyDaily MD = new MyDaily();
	PreparedSQL PSQL = new PreparedSQL();
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	/**
	 * The overall result is left in PBank.renumbetByDateStat. It is set to false first, so it also
	 * stays false when the table holds no rows or any step returns early.
	 */
	public void renumbetByDate(String line, String dbServer) {
		int lengthw = 0;
		PBank.renumbetByDateStat = false;
		// checkBothValue fills at most these 50 rows with mid and maccount pairs; flagged records
		// beyond 50 are still counted and fixed, but not stored.
		String[][] ErRecords = new String[50][2];

		// Only a positive count goes on; zero or a negative value leaves the table untouched and
		// the status flag false.
		lengthw = NDBU.getStorednumberTable(mf1.selfLine("RenumberByDate: "), dbServer, NewDBUtils.userDatabasename,
				NewDBUtils.userTablename);
		if (lengthw > 0) {
			// バックアップテーブルをdeleteする
			NewDBUtils.userTablenameOld = NewDBUtils.userTablename + "old";
			PBank.renumbetByDateStat = NDBU.DeleteTables(dbServer, NewDBUtils.userDatabasename,
					NewDBUtils.userTablenameOld);
			if (!PBank.renumbetByDateStat) {
				System.out.println(
						(Msgf1.print(alivef, String.format("ERROR : %s 失敗", NewDBUtils.userTablenameOld))));
				return;
			}

			// テーブルの名称を付け替えて 新しいテーブルを作成する
			PBank.renumbetByDateStat = renumberExcution(mf1.selfLine("RenumberByDate: "), lengthw);
			if (!PBank.renumbetByDateStat) {
				System.out.println((Msgf1.print(alivef,
						String.format("mergeExcution : ERROR ; returnStatus=%s", PBank.renumbetByDateStat))));
				return;
			}

			// mpayment と mdeposit の両方に値が有るレコードをリストし クリアして回復（recoverBothValue）する。
			int mcount = checkBothValue(NewDBUtils.userTablename, ErRecords);
			if (mcount < 0) {
				System.out.println((Msgf1.print(alivef,
						String.format("strmpayment と strmdeposit に零以外の値を持つ レコード : ERROR ; ret=%s", mcount))));
				PBank.renumbetByDateStat = false;
				return;
			} else if (mcount != 0) {
				System.out.println(
						(Msgf1.print(alivef, String.format("strmpayment と strmdeposit に零以外の値を持つ レコード : 有り(%s)個", mcount))));
			}

			// 相互参照している Reciepts 同士のchildidを構築する
			boolean linked = newReChildid(NewDBUtils.userTablename);

			// レコードの番号を振り直す
			PBank.renumbetByDateStat = MD.makeRenumbering(NewDBUtils.userTablename) && linked;

			// 同一日のレコードに日付ごとの連番で時刻を割り当てる
			PBank.renumbetByDateStat = minuteSecondOrdering(NewDBUtils.userTablename) && PBank.renumbetByDateStat;

		}

	}

	// １、指定レコードの mpayment を 0 にクリアして回復する。
	public boolean recoverBothValue(Connection conn, String userTablename, int id) {

		// Returns true whenever executeUpdate does not throw, even if no row had the given mid;
		// the caller's connection is left open for its ongoing scan.
		Boolean ret = false;
		String strmpayment = "0";
		PreparedStatement pstatement = null;
		int result = -1;

		// PreparedStatementの場合は値を書くことが難しいため、
		// SQL文作成（?=バインド変数のみ記述）して、最後に値を代入します。
		// ? には、それぞれの型にあう変数を設定します。
		String sqlUpdate = "update `" + userTablename + "` set `mpayment` = ? where `mid` = ? ";
		try {
			// SQL文の実行準備
			pstatement = conn.prepareStatement(sqlUpdate);
			// SQL文の設定、実行
			pstatement.setString(1, strmpayment);
			pstatement.setInt(2, id);
			result = pstatement.executeUpdate();

			// PreparedStatementの接続を切断
			pstatement.close();
			pstatement.close();

			ret = true;
		} catch (SQLException e) {
			System.out.println((Msgf1.print(alivef, String.format("e : " + e))));
		} finally {
			try {
				if (pstatement != null) {
					pstatement.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	// ２、０円以外の pay と dep 両方の値を持つレコードがないか 確認する。
	public int checkBothValue(String userTablename, String[][] ErRecords) {
		// The "0" defaults stand in for empty column strings. Values must be plain integers,
		// because Long.parseLong throws on anything else.
		String strmpayment = "0";
		String strmdeposit = "0";
		String maccount = "";
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		// Selectクエリの生成（全データ取得）
		String sql = "select * from `" + userTablename + "`";

		int mcount = 0;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("RenumberByDate: "), PBank.dbServer, NewDBUtils.userDatabasename);
			String mid = null;
			// Statementオブジェクト生成
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);
			// Fixes rows while the select is still open on the same connection, calling
			// recoverBothValue for each flagged row.
			while (rs.next()) {
				mid = String.valueOf(rs.getInt("mid"));
				strmpayment = rs.getString("mpayment");
				strmdeposit = rs.getString("mdeposit");
				if (strmpayment != null && strmpayment.equals("")) {
					strmpayment = "0";
				}
				if (strmdeposit != null && strmdeposit.equals("")) {
					strmdeposit = "0";
				}
				// A row is flagged only when both values are above zero. For example, pay 500 and
				// dep 300 is flagged, while pay 0 and dep 300 is not.
				if (Long.parseLong(strmdeposit) > 0 && Long.parseLong(strmpayment) > 0) {
					maccount = rs.getString("maccount");
					// ErRecords keeps only as many flagged records as it has rows.
					if (mcount < ErRecords.length) {
						ErRecords[mcount][0] = mid;
						ErRecords[mcount][1] = maccount;
					}
					System.out.println((Msgf1.print(alivef, String.format("ERR %d. [%s] (%s) pay: %s , dep: %s",
							(mcount + 1), mid, maccount, strmpayment, strmdeposit))));
					// Each flagged row is also shown in the main window and a sound is played, so
					// the user sees every correction as it happens.
					PrimaryController.instance.guideMes
							.appendText(String.format("ERR %d. [%s] (%s) pay: %s , dep: %s", (mcount + 1), mid, maccount, strmpayment, strmdeposit));
					snd.playWav("/media/chord.wav");

					boolean retf = recoverBothValue(conn, userTablename, Integer.parseInt(mid));
					if (retf) {
						// The recovery message is chosen from the MBank text arrays by
						// MyApp.genre.
						PrimaryController.instance.guideMes.appendText(String.format("  ;  %s\n", mbank.mesRecover[MyApp.genre]));
					} else {
						PrimaryController.instance.guideMes.appendText(String.format("  ;  %s\n", mbank.mesNoRecover[MyApp.genre]));
					}

					// The count includes rows past the ErRecords capacity and rows whose recovery
					// failed.
					mcount++;
				}
			}
			statement.close();
		} catch (SQLException e) {
			System.out.println((Msgf1.print(alivef, String.format("e : " + e))));
			// -1 lets renumbetByDate tell a failed scan apart from zero flagged rows.
			return -1;
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mcount;
	}

	// ３、テーブルの名称を付け替えて 新しいテーブルを作成する
	public Boolean renumberExcution(String line, int leng) {
		Boolean ret = true;
		Connection conn = null;
		PreparedStatement pstatement = null;
		Statement statement = null;
		int result = -1;

		// If the rename or create fails, no rows are copied and false is returned, leaving the
		// tables as renameAndcreateTable left them.
		ret = renameAndcreateTable();
		if (!ret) {
			System.out.println((Msgf1.print(alivef, String.format("%s%s", "ret=", ret))));
		} else {
			// mid is left out of the column list, so the new table assigns it. Because the select
			// is ordered by mdate, the earliest date receives the lowest mid.
			String sqlInset = "insert into " + NewDBUtils.userTablename
					+ " ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid) ";
			String sqlInset2 = " (select mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid from "
					+ NewDBUtils.userTablenameOld + " ) order by mdate  ";
			try {
				conn = PSQL.dbOpen(mf1.selfLine("RenumberByDate: "), PBank.dbServer, NewDBUtils.userDatabasename);
				// PreparedStatementの場合は値を書くことが難しいため、
				// SQL文作成（?=バインド変数のみ記述）して、最後に値を代入します。
				// ? には、それぞれの型にあう変数を設定します。
				// SQL文の実行準備
				pstatement = conn.prepareStatement(sqlInset + sqlInset2);

				// SQL文の設定、実行
				result = pstatement.executeUpdate();
				statement = conn.createStatement();
				statement.executeUpdate("ALTER TABLE `" + NewDBUtils.userTablename + "` AUTO_INCREMENT = 1;");
				statement.close();
				// PreparedStatementの接続を切断
				pstatement.close();
				ret = true;
			} catch (SQLException e) {
				System.out.println((Msgf1.print(alivef, String.format("e : " + e))));

				ret = false;
			} finally {
				try {
					if (pstatement != null) {
						pstatement.close();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}

			}
		}
		return ret;
	}

	/**
	 * These static fields are scratch state for the newReChildid scan and are shared by every
	 * instance of the class.
	 */
	private static Integer mid = 0;
	private static String mserid = "0";
	private static String mconfirm = "0";
	private static String mpayby0 = "0";
	private static String maccount0 = "0";
	private static String childid = "0";

	public boolean newReChildid(String userTbname) {
		Boolean retb = false;
		Connection conn = null;
		Statement statement0 = null;
		ResultSet rs = null, rs0 = null;
		String sql0 = null;
		PreparedStatement pstatement0 = null, pstatement2 = null;
		String sqlUpdate = null, sqlUpdate0 = null;

		confirmIdentify = "";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("RenumberByDate: "), PBank.dbServer, NewDBUtils.userDatabasename);
			int mPid1 = -1;
			// Selectクエリの生成（全データ取得）
			sql0 = "select * from `" + NewDBUtils.userTablename + "`";
			// A scrollable result set is needed so that rs0.absolute can reposition the outer
			// cursor after the nested scans and updates.
			statement0 = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs0 = statement0.executeQuery(sql0);
			while (rs0.next()) {
				mid = rs0.getInt("mid");
				mPid1 = mid;
				mserid = rs0.getString("mserid");
				mpayby0 = rs0.getString("mpayby");
				maccount0 = rs0.getString("maccount");
				// A null or empty mpayby is treated as "00", the value that allows it to be
				// derived from maccount.
				if (mpayby0 == null) {
					mpayby0 = "00";
				}
				if (mpayby0.equals("")) {
					mpayby0 = "00";
				}
				// When mpayby is "00" and maccount has more than three non-space characters not
				// starting with "00", its first two characters become mpayby and are written back.
				// For example, maccount "04 1234" gives mpayby "04".
				if (mpayby0.equals("00") && (maccount0 != null)) {
					if (!(maccount0.equals(""))) {
						if (maccount0.replace(" ", "").length() > 3) {
							if (!(maccount0.substring(0, 2).equals("00"))) {
								mpayby0 = maccount0.substring(0, 2);
								sqlUpdate0 = "update `" + NewDBUtils.userTablename
										+ "` set `mpayby` = ? where `mid` = ? ";
								pstatement0 = conn.prepareStatement(sqlUpdate0);
								pstatement0.setString(1, mpayby0);
								pstatement0.setInt(2, mid);

								pstatement0.executeUpdate();
								pstatement0.close();
							}
						}
					}
				}
				// mserid が 0～4 のレコードだけを処理する。
				if (!(mserid == null)) {
					// Only records with mserid 0 to 4 can act as parents in the CR: linking below.
					if (mserid.equals("0") || mserid.equals("1") || mserid.equals("2") || mserid.equals("3")
							|| mserid.equals("4")) {
						childid = rs0.getString("childid");
						mconfirm = rs0.getString("confirm");
						// confirm に CR: を含むレコードだけを対象とする
						if ((!(mconfirm == null)) && (!(mconfirm.equals(""))) && (mconfirm.indexOf("CR:") > -1)) {
							// Only the most recently handled key is compared, so the skip works
							// for runs of equal confirm values; the key is recorded before the
							// mpayby check, so a non-"04" row also claims it.
							if (confirmIdentify.equals(mconfirm)) {
								continue;
							} else {
								confirmIdentify = mconfirm;
							}
							// mpayby is read again from the current row, not taken from the value
							// derived above.
							mpayby0 = rs0.getString("mpayby");
							// A record with mpayby "04" is the parent. The inner scan collects its
							// children: rows with mpayby "03", the same confirm value and mserid 0
							// to 6.
							if (mpayby0.equals("04")) {
								// CR キーのレコードをスキャンしてidリストを作成
								confirmCnt = 0;
								// The slots are cleared per parent so children of an earlier key
								// do not leak in; a later child with the same mserid overwrites
								// the earlier one.
								Arrays.fill(confirmId, null);
								String childidZ = null;
								Statement statement1 = conn.createStatement();
								rs = statement1.executeQuery(sql0); // Resultsetをリセット
								while (rs.next()) {
									int midl = rs.getInt("mid");
									String mseridl = rs.getString("mserid");
									String mconfirml = rs.getString("confirm");
									String mpaybyl = rs.getString("mpayby");
									if ("03".equals(mpaybyl)) {
										if (mconfirml.equals(confirmIdentify)) {
											if (!(mseridl == null) && (mseridl.equals("0") || mseridl.equals("1")
													|| mseridl.equals("2") || mseridl.equals("3") || mseridl.equals("4")
													|| mseridl.equals("5") || mseridl.equals("6"))) {
												// 配列 confirmId[] に mid を登録する。
												confirmId[Integer.parseInt(mseridl)] = String.valueOf(midl);
												confirmCnt++;
											}
										}
									}
								}
								rs.close();
								statement1.close();
								childidZ = "";
								// confirmId[] を childid に登録 する。
								for (int i = 0; i < confirmId.length; i++) {
									if (!(confirmId[i] == null)) {
										if (!(confirmId[i].equals(""))) {
											if (!childidZ.equals("")) {
												childidZ = childidZ + "," + confirmId[i];
											} else {
												childidZ = confirmId[i];
											}
											// 各レコードの配列メンバのレコードの childid を 当該レコード の mid を登録する。
											sqlUpdate = "update `" + NewDBUtils.userTablename
													+ "` set `childid` = ? where `mid` = ? ";
											pstatement2 = conn.prepareStatement(sqlUpdate);
											pstatement2.setString(1, String.valueOf(mPid1));
											pstatement2.setInt(2, Integer.parseInt(confirmId[i]));
											pstatement2.executeUpdate();

											pstatement2.close();
										}
									}
								}
								// The parent receives the comma list, or an empty string if no
								// child was found.
								sqlUpdate = "update `" + NewDBUtils.userTablename
										+ "` set `childid` = ? where `mid` = ? ";
								pstatement2 = conn.prepareStatement(sqlUpdate);
								pstatement2.setString(1, childidZ);
								pstatement2.setInt(2, mPid1);
								pstatement2.executeUpdate();
								pstatement2.close();
							} else {
								continue;
							}
						}
					}
				}
				// Moves the cursor to the row whose position equals the current mid; after
				// renumberExcution the mids start at 1 in table order, so position and mid
				// coincide.
				rs0.absolute(mPid1);
			}
			rs0.close();
			// True means the scan finished without an SQLException; rows that matched nothing are
			// not reported.
			retb = true;
		} catch (SQLException e) {
			System.out.println((Msgf1.print(alivef, String.format("e : " + e))));
		} finally {
			try {
				if (rs0 != null) {
					rs0.close();
				}
				if (pstatement2 != null) {
					pstatement2.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return retb;
	}

	public Boolean checkExistTable(String dbServer, String DbName, String TableName) {
		Boolean ret = true;
		Statement stmt = null;
		Connection conn = null;

		// テーブルが存在しているかチェック
		try {
			// Connects to the server without choosing a database; DbName is passed as the catalog
			// filter to getTables.
			conn = GetConnection.getConnection0(mf1.selfLine("RenumberByDate: "), dbServer);
			DatabaseMetaData metaData = conn.getMetaData();
			ResultSet resultSet = metaData.getTables(DbName, null, TableName, null);
			// Any matching metadata row counts as present. A lookup error also returns false, so
			// the caller cannot tell an error from a missing table.
			if (resultSet.next()) {
				ret = true;
			} else {
				ret = false;
			}
		} catch (SQLException e) {
			System.out.println((Msgf1.print(alivef, String.format("%s", e))));
			return false;
		} finally {
			// 使用したオブジェクトを閉じる
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public Boolean renameAndcreateTable() {
		Boolean ret = true;
		Connection conn = null;
		Statement stmt = null;
		String renameSql = null;
		String account_table = null;

		Boolean mydailyOldFlag = true;
		// An existing backup table is dropped first so the rename below has a free target name; a
		// failed drop is only logged.
		mydailyOldFlag = checkExistTable(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablenameOld);
		if (!mydailyOldFlag) {
			System.out.println(
					(Msgf1.print(alivef, String.format("%s.%s ; 存在しません", NewDBUtils.userDatabasename, NewDBUtils.userTablenameOld))));
		} else {
			// 既存のテーブルをデリート
			try {
				conn = GetConnection.getConnection0(mf1.selfLine("RenumberByDate: "), PBank.dbServer);
				stmt = conn.createStatement();
				stmt.executeUpdate("USE " + NewDBUtils.userDatabasename);
				stmt.executeUpdate("Drop TABLE " + NewDBUtils.userTablenameOld + " ;");
			} catch (SQLException e) {
				System.out.println((Msgf1.print(alivef, String.format("%s", e))));
			}
		}

		// restOfaccount is appended to the new table name, so the created table has whatever
		// definition that field holds.
		account_table = "create table if not exists " + NewDBUtils.userTablename + NewDBUtils.restOfaccount;

		// 現在のテーブルを旧テーブル名にリネームし、新しいテーブルを作成する。
		try {
			// The connection from the drop branch is reused when it exists; otherwise a new one is
			// opened and switched to the user database.
			if (conn == null) {
				conn = GetConnection.getConnection0(mf1.selfLine("RenumberByDate: "), PBank.dbServer);
				stmt = conn.createStatement();
				stmt.executeUpdate("USE " + NewDBUtils.userDatabasename);
			}
			// Because the rename runs before the create, a failed rename skips the create and
			// returns false, leaving the live table in place.
			renameSql = "RENAME TABLE " + NewDBUtils.userTablename + " TO " + NewDBUtils.userTablenameOld + " ;";
			stmt.executeUpdate(renameSql);
			stmt.executeUpdate(account_table);

			stmt.close();
			conn.close();

		} catch (SQLException e) {
			System.out.println((Msgf1.print(alivef, String.format("%s", e))));
			ret = false;
		} finally {
			// 使用したオブジェクトを閉じる
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				ret = false;
			}
		}
		return ret;
	}

	// ５、同一日のレコードに日付ごとの連番で時刻を割り当てる
	public Boolean minuteSecondOrdering(String userTablename) {

		Boolean ret = true;
		int result = 0;
		Connection conn = null;
		int mcount = 0;
		String wmdate = "";
		String targetdate = "";
		// Ten zeros never match a real date prefix, so the first row always starts a new group
		// with count 1.
		String dateSav = "0000000000";
		Statement statement = null;
		PreparedStatement pstatement = null;
		ResultSet rs = null;
		// Selectクエリの生成（全データ取得）
		String sql = "select * from " + userTablename + " ;";
		Statement selectStatement = null;

		String sqlUpdate = "update `" + userTablename + "` set `mdate` = ?  where `mid` = ? ";
		try {
			conn = GetConnection.getConnection0(mf1.selfLine("minuteSecondOrdering: "), PBank.dbServer);
			// Statementオブジェクト生成
			statement = conn.createStatement();
			statement.executeUpdate("USE " + NewDBUtils.userDatabasename);

			selectStatement = conn.createStatement();
			rs = selectStatement.executeQuery(sql);
			pstatement = conn.prepareStatement(sqlUpdate);
			while (rs.next()) {
				int wmid = rs.getInt("mid");
				wmdate = rs.getString("mdate");
				// Grouping compares the first ten characters of consecutive rows in select order,
				// with no ORDER BY. A count restarts whenever that prefix changes between adjacent
				// rows.
				if (!(dateSav.substring(0, 10).equals(wmdate.substring(0, 10)))) {
					dateSav = wmdate;
					mcount = 1;
				} else {
					mcount++;
				}
				// For example, rows whose first ten characters read A, A, B become A0001.000,
				// A0002.000 and B0001.000; %04d widens past four digits after 9999 rows.
				targetdate = wmdate.substring(0, 10) + String.format("%04d", mcount) + ".000";
				// mdate Update
				pstatement.setString(1, targetdate);
				pstatement.setInt(2, wmid);
				result = pstatement.executeUpdate();
			}
			rs.close();

			if ("org.mariadb.jdbc.Driver".equals("org.mariadb.jdbc.Driver")) {
				statement.executeUpdate("FLUSH PRIVILEGES;");
			} else if ("org.mariadb.jdbc.Driver".equals("com.mysql.cj.jdbc.Driver")) {
				pstatement.executeUpdate("FLUSH PRIVILEGES;");
			}
			statement.close();
			pstatement.close();

			ret = true;
		} catch (SQLException e) {
			System.out.println((Msgf1.print(alivef, String.format("%s", e))));
			// Any SQLException returns false at once; the finally block still closes the result
			// set, statements and connection.
			return false;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					statement.close();
				}
				if (pstatement != null) {
					pstatement.close();
				}
				if (selectStatement != null) {
					selectStatement.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
