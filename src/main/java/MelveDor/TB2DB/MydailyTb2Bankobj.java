/*
 * Copies ledger rows into per-account tables, keyed by a composite text key. gatherBankAccounts
 * reads every row of NewDBUtils.userTablename by ascending mdate. For each row whose maccount
 * starts with "03" it scans table "chargeac" plus maccount in the bank database for a row with the
 * same acoincidence key. On a match it calls gatherUpdate; otherwise it calls gatherInsert with
 * the ledger values. The static NewDBUtils.TableAccounts carries the target table name between
 * these steps, and each write commits on its own.
 */
package MelveDor.TB2DB;

import MelveDor.TableUtils.GetTables;
import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * MydailyTb2Bankobj
 */
public class MydailyTb2Bankobj {

    /**
     * Passed as the first argument to every mf1.print call in this class.
     */
    public static boolean alivef = true;

	// To DBTable
	private String serid = null;
    private String mdate = null;
    private String mitem = null;
    private String mbreakdown = null;
    private String maccount = null;
    private String mpayment = null;
    private String mdeposit = null;
    private String maccountbalance = null;
    private String ordering = null;
    private String childid = null;

    /**
     * Composite match key, e.g. mdate D, mitem A, mbreakdown B, maccount 0301, mpayment 500,
     * mdeposit 0 give "D,AB0301,500,0"; mitem, mbreakdown and maccount are joined without
     * separators.
     */
    private String acoincidence = null;
	private boolean acoincidenceFit = false;

	Msgf1 mf1 = new Msgf1();
    NewDBUtils NDBU = new NewDBUtils();
    PreparedSQL PSQL = new PreparedSQL();
    GetTables GT = new GetTables();

    /**
     * gatherBankAccounts
     */
	public void gatherBankAccounts () {
        int aid = 0;

		Connection conn0 = null;
        Statement statement0 = null;
        ResultSet rs0 = null;
		Connection conn = null;
		ResultSet rs = null;

		try {
			// gatherBankAccounts Read mydaily
			conn0 = PSQL.dbOpen(mf1.selfLine("gatherBankAccounts: "), PBank.dbServer, NewDBUtils.userDatabasename);
			statement0 = conn0.createStatement();
			String sql0 = "select * from " + NewDBUtils.userTablename + " order by mdate ASC ;";
			rs0 = statement0.executeQuery(sql0);
			while(rs0.next()) {
				maccount = rs0.getString("maccount");
				// Set for every ledger row, including ones the "03" test skips; gatherUpdate takes
				// its table name only from this static field.
				NewDBUtils.TableAccounts = "chargeac" + maccount;

				// Slashes and spaces are removed before the key is built, so the key built here
				// matches the one gatherInsert stores for the same row.
				mdate = rs0.getString("mdate").replace("/","").replace(" ","");
				mitem = rs0.getString("mitem");
				mbreakdown = rs0.getString("mbreakdown");
				mpayment = rs0.getString("mpayment");
				mdeposit = rs0.getString("mdeposit");

				// Only account codes starting with "03"
				if (maccount.substring(0,2).equals("03")) {

					// Reset per row so a match found for the previous row cannot suppress this
					// row's insert.
					acoincidenceFit = false;	// Key項目の一致／不一致  初期

					//Table Key項目 acoincidence
					acoincidence = mdate + "," + mitem + mbreakdown + maccount + "," + mpayment + "," + mdeposit;
					// aid is the key of the account table: an inserted row takes one more than the
					// highest aid the scan below reads there.
					aid = 0;

					String aserid = null;
					String adate = null;
					String aitem = null;
					String abreakdown = null;
					String apayment = null;
					String adeposit = null;
					String abalance = null;
					String wordering = null;
					String achildid = null;

					//// gatherBankAccounts Insert/Update to BankAccounts
                    conn = PSQL.dbOpen(mf1.selfLine("gatherBankAccounts: "), PBank.dbServer, NewDBUtils.BankDatabasename);

					String sql = "SELECT * FROM " + NewDBUtils.TableAccounts + " ;";
					Statement st = conn.createStatement();
					rs = st.executeQuery(sql);

					// Each row read raises aid to the largest key seen so far. The loop stops
					// early only on a match, and no insert follows a match, so the shortened
					// maximum is never used.
					while(rs.next()) {
						String wacoincidence = rs.getString("acoincidence");
						aid = Math.max(aid, rs.getInt("aid"));

						//Key項目の一致／不一致
						if(wacoincidence.equals(acoincidence)) {
							// Key項目一致 カウントして抜けUpdate
							acoincidenceFit = true;	// Table Key項目 acoincidence

							// The matched row's own aid, used as the WHERE key of the update.
							int waid = rs.getInt("aid");
							aserid = rs.getString("aserid");
							adate = rs.getString("adate").replace("/","").replace(" ","");
							aitem = rs.getString("aitem");
							abreakdown = rs.getString("abreakdown");
							apayment = rs.getString("apayment");
							adeposit = rs.getString("adeposit");
							abalance = rs.getString("abalance");
							// Overwrites the field with the stored key, which equals the one just
							// compared.
							acoincidence = rs.getString("acoincidence");
							wordering = String.valueOf(rs.getInt("aordering"));
							achildid = rs.getString("achildid");

							// The matched row is written back with the values it already holds,
							// except that adate has its slashes and spaces removed.
							gatherUpdate(conn, waid, aserid, adate, aitem, abreakdown, apayment, adeposit, abalance, acoincidence, wordering, achildid);
							rs.close();
							break; // while(rs.next()) Key項目一致
						}	// if equal
					}	// while rs
					rs.close();	// while(rs.next()) Key項目一致検索
					st.close();

					if (!acoincidenceFit) {
						// Key項目一致なし
						// メインテーブルよりInsert
						serid = rs0.getString("mserid");
						maccountbalance = rs0.getString("maccountbalance");
						ordering = rs0.getString("ordering");
						childid = rs0.getString("childid");

						// Example: a table holding aids 1, 2 and 5 gets 6; an empty table gets 1.
						gatherInsert(conn, aid + 1, serid, mdate, mitem, mbreakdown, maccount, mpayment, mdeposit, maccountbalance, ordering, childid);
					}	// if !acoincidenceFit

				}	// if 03
			}	// while rs0
            rs0.close();
            statement0.close();

			} catch (SQLException e) {
				// An SQLException on any row ends the whole pass, so later ledger rows are not
				// processed.
				System.out.println(mf1.print(alivef,String.format("e : " + e )));
				} finally {
					try {
						if ( rs != null ) {rs.close();}
						if ( rs0 != null ) {rs0.close();}
						if ( statement0 != null ) {statement0.close();}
						if ( conn0 != null ) {conn0.close();}
					} catch ( SQLException e ) {
						e.printStackTrace();
					}
				}

    }	// End gatherBankAccounts


    /**
     * gatherInsert  Insert to BankAccounts
     * @param conn
     * @param aid
     * @param aserid
     * @param adate
     * @param aitem
     * @param abreakdown
     * @param maccount
     * @param apayment
     * @param adeposit
     * @param abalance
     * @param ordering
     * @param achildid
     * @return 0 on success, -1 on error
     */
	public int gatherInsert(Connection conn, int aid, String aserid, String adate, String aitem, String abreakdown, String maccount, String apayment, String adeposit, String abalance, String ordering, String achildid) {
		// ordering must be a decimal integer string; otherwise parseInt throws before any SQL
		// runs, and that exception is not caught here.
		int aordering = Integer.parseInt(ordering);

		// Rebuilt the same way as in gatherBankAccounts, so a later run compares against exactly
		// this stored text.
		String acoincidence = adate + "," + aitem + abreakdown + maccount + "," + apayment + "," + adeposit;
		
		// Table Key項目 勘定科目コード
		if(maccount != null) {
			// Also redirects the shared table name, which later gatherUpdate calls will use.
			NewDBUtils.TableAccounts = "chargeac" + maccount;
		}

		int result = -1;

		String sqlInset = "INSERT INTO " + NewDBUtils.TableAccounts + " "
			+ "( aid, aserid, adate, aitem, abreakdown, apayment, adeposit, abalance, acoincidence, aordering, achildid ) ";
		PreparedStatement pstatement = null;

		try {
			pstatement = conn.prepareStatement(sqlInset+" VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			pstatement.setInt(1, aid);
			pstatement.setString(2, aserid);
			pstatement.setString(3, adate);
			pstatement.setString(4, aitem);
			pstatement.setString(5, abreakdown);
			pstatement.setString(6, apayment);
			pstatement.setString(7, adeposit);
			pstatement.setString(8, abalance);
			pstatement.setString(9, acoincidence);
			pstatement.setInt(10, aordering);
			pstatement.setString(11, achildid);

			result = pstatement.executeUpdate();
			pstatement.close();
			// Returns 0 whenever executeUpdate does not throw, whatever row count it reported.
			result = 0;
			
			conn.commit();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("e : " + e )));
			result = -1;
		} finally {
			try {
				if ( pstatement != null ) {pstatement.close();}
			} catch ( SQLException e ) {
				e.printStackTrace();
			}
		}
		return result;
	}	// end gatherInsert


    /**
     * gatherUpdate Update to BankAccounts
     * @param conn
     * @param aid
     * @param aserid
     * @param adate
     * @param aitem
     * @param abreakdown
     * @param apayment
     * @param adeposit
     * @param abalance
     * @param acoincidence
     * @param ordering
     * @param achildid
     * @return 0 on success, -1 on error
     */
	public int gatherUpdate(Connection conn, int aid, String aserid, String adate, String aitem, String abreakdown, String apayment, String adeposit, String abalance, String acoincidence, String ordering, String achildid) {
		int result = -1;
		// Same integer precondition as in gatherInsert; a NumberFormatException escapes before the
		// update.
		int aordering = Integer.parseInt(ordering);

		// The table comes from the static NewDBUtils.TableAccounts, so a caller must set it first.
		String sqlUpdate = "UPDATE " + NewDBUtils.TableAccounts + " SET "
			+ "aserid = ?, adate = ?, aitem = ?, abreakdown = ?, apayment = ?, adeposit = ?, abalance = ?, acoincidence = ?, aordering = ?, achildid = ? "
			+ "WHERE aid = ? ";
		PreparedStatement pstatement = null;

		try {
			pstatement = conn.prepareStatement(sqlUpdate);

			pstatement.setString(1, aserid);
			pstatement.setString(2, adate);
			pstatement.setString(3, aitem);
			pstatement.setString(4, abreakdown);
			pstatement.setString(5, apayment);
			pstatement.setString(6, adeposit);
			pstatement.setString(7, abalance);
			pstatement.setString(8, acoincidence);
			pstatement.setInt(9, aordering);
			pstatement.setString(10, achildid);

			// aid binds the last placeholder, the one in the WHERE clause.
			pstatement.setInt(11, aid);

			result = pstatement.executeUpdate();
			pstatement.close();
			result = 0;

			conn.commit();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("%s", e )));
			result = -1;
		} finally {
			try {
				if ( pstatement != null ) {pstatement.close();}
			} catch ( SQLException e ) {
				e.printStackTrace();
			}
		}
		return result;
	}	// end gatherUpdate
}	// class end
