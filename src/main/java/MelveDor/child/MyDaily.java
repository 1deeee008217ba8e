/*
 * Reads and writes ledger-like rows (payment, deposit, balance and account columns) over JDBC, in
 * the table and database named by NewDBUtils.userTablename and userDatabasename, while some
 * methods name the mydaily table directly. dspPagedata pages through the rows matching a month or
 * day and a kind, 25 per page; it records page starts in the static index array and in
 * PBank.lastpage and currentpage, and hands each row of the requested page to ReadRowdata. The
 * saver and update methods take a String array indexed by PBank field constants, turn display
 * names into codes through GetTables, and then update a row by mid or insert one. Two readers
 * parse tagged text records line by line, skip records that mydailySearch finds and insert the
 * rest through mydailyInsert, which counts up NDBU.lengthw. Most methods open their connection
 * through PSQL.dbOpen; makeRenumbering and createMydailyTable use GetConnection.getConnection0 and
 * select the database with USE.
 */
package MelveDor.child;

import MelveDor.PrimaryController;
import MelveDor.TB2Xml.Xmlmydaily2obj;
import MelveDor.TableUtils.GetTables;

import gl.MBank;
import gl.PBank;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import javafx.collections.ObservableList;

import jp.belladex.uenda.CheckKind;
import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;

import model.Contents;

/**
 * Each instance creates its own helper objects. index, alivef and mf1 are static, so all instances
 * share them, and page state lives in the static PBank fields.
 */
public class MyDaily {
	
	/**
	 * Passed as the first argument of each Msgf1.print call in this class, together with the
	 * message to log.
	 */
	public static boolean alivef = true;
	
	/**
	 * Holds the start row positions of the pages of the current dspPagedata query, one slot per
	 * page. A slot holds a 1-based cursor row, 0 when no start was recorded, or -1 once that page
	 * has been read to 25 rows.
	 */
	private static int[] index = null;
		
	NewDBUtils NDBU = new NewDBUtils();
	/**
	 * Static, so all instances share it. Its selfLine result is the first argument of every
	 * dbOpen, getConnection0, check and get call here.
	 */
	public static Msgf1 mf1 = new Msgf1();
	GetDbContents GDC = new GetDbContents();
	PreparedSQL PSQL = new PreparedSQL();
	
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	GetTables GT = new GetTables();
	PlayWav   snd = new PlayWav();
	ThisMonth TM = new ThisMonth();
	CheckKind ck = new CheckKind();
	GetWord   GW = new GetWord();

	/**
	 * readRowdata receives the cursor on each row of the requested page, together with kind and
	 * datasets, during the second pass of dspPagedata.
	 */
	ReadRowdata RR = new ReadRowdata();

	/**
	 * Two passes over the same mdate-ordered query. The first finds the first row position of each 25-row
	 * page of matching rows; the second adds the requested page's rows to datasets. A page of -1
	 * means the last page. Returns null on SQLException. Outside login, our-user or trial, or with
	 * no trial left, datasets is returned unchanged.
	 */
	public ObservableList<Contents> dspPagedata(String line, ObservableList<Contents> datasets, String strthisMonth, int kind, int page) {

		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		// ipage first counts the pages found and later holds the index slot to read. mcount counts
		// rows within the current page, from 0 to 24.
		Integer ipage = 0;
		Integer mcount = 0;
		// wpage keeps the page count left by the previous call. The page label and
		// PBank.currentpage are set from it after the second pass.
		int wpage = PBank.lastpage;
		String dwork = null;
		int NumberOfObtain = 0;
		String strmydaily = null;
		
	    // Starts with twenty empty slots. A 0 slot makes the second pass read from the current
	    // cursor instead of jumping, and the first pass doubles the array when there are more than
	    // twenty pages.
	    index = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	    
		if((PBank.is_login || PBank.is_ourUser || PBank.is_trial) && PBank.restTrial > 0) {
			
			mcount = 0;
			ipage = 0;
			wpage = PBank.lastpage;
			boolean sameMonthInit = true;
			dwork = null;
			
			// Today's date with its slashes removed. Its first six digits bound the label check
			// below, and it stands in for a blank mdate.
			String wdate = TM.getDate().replace("/", "");

			// Only a request whose first six digits are not below today's updates the month label
			// and PrimaryController.strthisMonth. The label shows digits 1 to 4, a slash, digits 5
			// to 6 and a trailing slash. Earlier requests leave both unchanged but are still read.
			if(strthisMonth != null && !strthisMonth.equals("") && strthisMonth.length() > 5 && Long.parseLong(strthisMonth.substring(0, 6)) >= Long.parseLong(wdate.substring(0, 6))) {
				PrimaryController.instance.thisMonth.setText(strthisMonth.substring(0, 4)+"/"+strthisMonth.substring(4, 6)+"/");
				PrimaryController.instance.strthisMonth = strthisMonth;
			}

			// There is no WHERE clause: both passes walk every row in mdate order and filter in
			// Java, so rs.getRow positions are positions in this full ordering.
			strmydaily = "select  * from "+NewDBUtils.userTablename+" order by mdate ASC ;";

				try {
					conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,NewDBUtils.userDatabasename);
					// A scrollable cursor is needed because the second pass jumps with
					// rs.absolute; JDBC rejects that call on a forward-only cursor.
					statement = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
					
					ipage = 0;
					mcount = 0;
					rs = statement.executeQuery(strmydaily);
					
					// first pass: record the starting row position of each page
					while (rs.next()) {
						int mid0 = rs.getInt("mid");
						String tmpdate = rs.getString("mdate");
						// Blanks are removed before the emptiness test, so an mdate of only spaces
						// also falls back to today's date.
						tmpdate = tmpdate.replace(" ", "");
						if (tmpdate == null || tmpdate.equals("")) tmpdate = wdate;

						// A strthisMonth longer than six characters is compared with the first
						// eight characters of mdate, otherwise with the first six. The same code
						// therefore pages by day or by month.
						String wtpdate = tmpdate.substring(0, 6);

						String strmaccount0 = rs.getString("maccount");
						if(strthisMonth.length() > 6) {
							wtpdate = tmpdate.substring(0, 8);
						}
						
						if(strthisMonth.equals(wtpdate) == false) continue;

						String strmitem0 = rs.getString("mitem");
						String strmbreakdown0 = rs.getString("mbreakdown");
						String strmpayment0 = rs.getString("mpayment");
						strmpayment0 = strmpayment0.replace(",", "").replace(" ", "");
						String strmdeposit0 = rs.getString("mdeposit");

						// Only the first two characters of mitem take part in the checks, so mitem
						// must have at least two.
						strmitem0 = strmitem0.substring(0,2);
						
						// Rows that the CheckKind test rejects for this kind are not counted, so
						// they never start or fill a page.
						if(ck.check(mf1.selfLine("MyDaily: "),kind,false,strmitem0,strmbreakdown0,strmaccount0) == false) continue;

						// For kind 1, the account's first two characters choose further rules. A
						// null account or "00" skips them.
						if(kind == 1) {
							if(wtpdate.equals(strthisMonth) == false) continue;
							if(strmaccount0 != null && !strmaccount0.equals("00")) {

								// Accounts that start with "01" and are longer than two characters
								// are all kept. For item 33 with breakdown 3302 or 3304, payment
								// and deposit swap and the payment gets a leading star.
								if (strmaccount0.length() > 2 && strmaccount0.substring(0, 2).equals("01")) {
									if (strmitem0.equals("33") && (strmbreakdown0 != null && (strmbreakdown0.substring(0, 4).equals("3302") || strmbreakdown0.substring(0, 4).equals("3304")))) {
										dwork = strmpayment0;
										strmpayment0 = strmdeposit0;
										strmdeposit0 = dwork;
										strmpayment0 = "*" + strmpayment0;
									}
								} else if (strmaccount0.length() > 2 && strmaccount0.substring(0, 2).equals("03")) {
									// Accounts starting with "03" keep only item 33 rows. Before
									// that test, item 26 takes a positive deposit as its payment,
									// and item 27 stars a positive payment, so "1,500" becomes
									// "*1500".
									strmdeposit0 = (strmdeposit0 == null) ? "" : strmdeposit0.replace(",", "").replace(" ", "");
									if (strmitem0.equals("26")) {
										if(!strmdeposit0.equals("") && Long.parseLong(strmdeposit0) > 0)
											strmpayment0 = strmdeposit0;
									} else if (strmitem0.equals("27")) {
										strmpayment0 = strmpayment0.replace("*", "").replace(",", "").replace(" ", "");
										if(Long.parseLong(strmpayment0) > 0) strmpayment0 = "*" + strmpayment0;
									}
									if(strmitem0.equals("33") == false) continue;
									if(!strmdeposit0.equals("") && Long.parseLong(strmdeposit0) > 0) strmpayment0 = "*"+strmdeposit0;
									 // Logs mid, date, account, payment and deposit for each
									 // item-33 row kept under an 03 account.
									 System.out.println(Msgf1.print(alivef, String.format("[%s] (%s)%s [%s]%s",mid0, wtpdate, strmaccount0, strmpayment0,strmdeposit0)));
								} else {
									// Any other account, including an exactly two-character one
									// such as "01", keeps only items 01, 02 and 03.
									if(strmitem0.equals("01") || strmitem0.equals("02") || strmitem0.equals("03")) {
									} else {
										continue;
									}
								}
							}
						} else if(kind == 2) {
							// Kinds 0 and 2 drop no rows beyond the date match already applied.
							if(wtpdate.equals(strthisMonth) == false) continue;
						} else if(kind == 0) {
							if(PrimaryController.instance.creditFilterLbl.isSelected()) {
								
							} else {
								
							}
						}
						
						// A row without an account, or with mserid "-1", is left out of the page
						// counts. mserid must not be null.
						if(strmaccount0 == null || strmaccount0.equals("")) continue;
						strmaccount0 = strmaccount0.replace(" ", "");
						String strmserid0 = rs.getString("mserid").replace(" ", "");
						if(strmserid0.equals("-1")) continue;

						// The first counted row starts page 0, and each later row reached while
						// mcount has wrapped to 0 starts the next page. With 60 counted rows,
						// pages start at the 1st, 26th and 51st counted rows, ipage ends at 3 and
						// mcount at 10.
						if(sameMonthInit) {
							ipage = 0;
							index[ipage] = rs.getRow();
							sameMonthInit = false;
							ipage++;
						} else {
							if(mcount == 0) {
								// Doubles the array before it overflows; for example, the 21st
								// page start grows it from 20 to 40 slots.
								if(ipage >= index.length) index = Arrays.copyOf(index, index.length * 2);
								index[ipage] = rs.getRow();
								ipage++;
							} else {
							}
						}
						mcount++;
						// mcount wraps after 25 rows, so the next counted row opens a new page.
						if(mcount >= 25) mcount = 0;
					}
					// With no counted row, datasets is returned as passed, and PBank.lastpage and
					// the labels below stay unchanged.
					if(ipage == 0 && mcount == 0) {
						if(mcount > 0) {
							NumberOfObtain = GDC.get(mf1.selfLine("MyDaily: "), datasets, strthisMonth, kind);
						}
						return datasets;
					}
					
					// lastpage becomes the page count (3 for 60 rows), and a requested page of -1
					// becomes that last page.
					PBank.lastpage = ipage;
					if(page == -1) page = PBank.lastpage;
	
					rs.close();
					// Opens a fresh cursor on the same query for the second pass, because the
					// first one was read to its end.
					rs = statement.executeQuery(strmydaily);

					// second pass: read the rows of the requested page
					mcount = 0;
					// A stored page count below 1 falls back to the count just computed.
					if(wpage < 1) wpage = PBank.lastpage;
					// At this point ipage equals the page count, so any page other than count plus
					// one sets ipage to page - 1. For example, page 2 reads from index[1], the
					// position of the 26th counted row.
					if (page != -1 && page != ipage + 1) {
						ipage = page - 1;
						PrimaryController.instance.pageLbl.setText(String.valueOf(page));
						PBank.currentpage = page;
					} else {
						PBank.currentpage = ipage + 1;
					}

					while (rs.next()) {
						// A page of 0 or below makes ipage negative, and the method returns null.
						if(ipage < 0) return null;
						
						// rs.absolute takes a 1-based row position, so the position stored for the
						// page is that of the page's first row in the mdate-ordered result.
						if(mcount == 0 && index[ipage] > 0) {
							// After the jump, rs.next continues from the page's first row. Once
							// that row is kept mcount is above 0, so the jump happens once.
							rs.absolute(index[ipage]);
							int mid0 = rs.getInt("mid");
						} else {
							int mid0 = rs.getInt("mid");
						}
						String strmitem0 = rs.getString("mitem");
						String strmbreakdown0 = rs.getString("mbreakdown");

						String tmpdate = rs.getString("mdate");
						tmpdate = tmpdate.replace(" ", "");
						if (tmpdate == null || tmpdate.equals("")) tmpdate = wdate;
						String wtpdate = tmpdate.substring(0, 6);
						if(strthisMonth.length() > 6) wtpdate = tmpdate.substring(0, 8);
						
						// Applies the same date, serid, account and CheckKind filters as the first
						// pass.
						if(strthisMonth.equals(wtpdate) == false) continue;

						String strmserid0 = rs.getString("mserid").replace(" ", "");
						if(strmserid0.equals("-1")) continue;

						String strmaccount0 = rs.getString("maccount");
						
						if(strmaccount0 == null || strmaccount0.equals("")) continue;
						
						strmaccount0 = strmaccount0.replace(" ", "");
						
						if(ck.check(mf1.selfLine("MyDaily: "),kind,false,strmitem0,strmbreakdown0,strmaccount0) == false) continue;

						RR.readRowdata(rs, kind, datasets); 

						// After the 25th added row the slot is set to -1 and reading stops. A
						// shorter last page ends when the cursor runs out.
						mcount++;  if(mcount < 25) continue;
						index[ipage] = -1;
						ipage++;
						mcount = 0;
						break;
					}

					PrimaryController.instance.pageLbl.setText(String.valueOf(wpage));
					PBank.currentpage = wpage;
					rs.close();

				} catch (SQLException e) {
					// Any SQLException ends the call with null instead of the list, after the
					// finally block closes the cursor and statement.
					System.out.println(Msgf1.print(alivef, String.format("Read Error ! %s",e)));
					return null;
				} finally {
					try {
						if (rs != null) {
							rs.close();
						}
						if (statement != null) {
							statement.close();
						}
						
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
		}

		// The stored value of the first entry is kept in PrimaryController.strtoprowCounts and
		// shown in selStored1. This also runs when the login gate above skipped the query.
		if(datasets.size() > 0) {
			PrimaryController.strtoprowCounts = datasets.get(0).getStoredf();
			PrimaryController.instance.selStored1.setText(PrimaryController.strtoprowCounts);
		}

		return datasets;
	}

	/**
	 * Sets mserid and childid on the row whose mid equals index in the active user table. A
	 * failure is only logged.
	 */
	public void myDailyIndexUpdate(String index, String mseridf, String childidf) {

		Boolean ret = false;
		int result = -1;
		
		// Only the table name is concatenated into the SQL; all three values are bound as
		// parameters.
		String sqlUpdate = "update `"+NewDBUtils.userTablename+"` set `mserid` = ?, `childid` = ?  where `mid` = ? ";

	    Connection conn = null;
	    PreparedStatement pstatement = null;

	    try {
	        conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,NewDBUtils.userDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			pstatement.setString(1, mseridf);
			pstatement.setString(2, childidf);
			pstatement.setString(3, index);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
	    }catch (SQLException e ) {
			System.out.println(Msgf1.print(alivef,String.format("%s",e)));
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

	/**
	 * Writes targetImageIndex into the mname column of the row with mid = index, storing a null or
	 * empty value as "-1". Failures are only logged.
	 */
	public void myDailyImageUpdate(String index, String targetImageIndex) {

		Boolean ret = false;
		int result = -1;
		
		String sqlUpdate = "update `"+NewDBUtils.userTablename+"` set `mname` = ?  where `mid` = ? ";

	    Connection conn = null;
	    PreparedStatement pstatement = null;

	    try {
	        conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,NewDBUtils.userDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			if(targetImageIndex != null && !targetImageIndex.equals(""))
				pstatement.setString(1, targetImageIndex);
			else
				pstatement.setString(1, "-1");
			pstatement.setString(2, index);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
	    }catch (SQLException e ) {
			System.out.println(Msgf1.print(alivef,String.format("%s",e)));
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

	/**
	 * When the active table is mydaily, myDailySaverBody saves the row and its result is returned.
	 * Otherwise the row with mid = STOREDF is updated twice, in the active table and in mydaily,
	 * each time with a converted copy from saveXchgItems. The result is then
	 * getStorednumberTable's value for the active table, as text. rs1pos matters only in the
	 * mydaily case.
	 */
	public	String myDailySaver(int rs1pos, String dbServer, String[] upitems) {
		
		String returnstr = null;
		boolean retf = false;
		
		if(NewDBUtils.userTablename.equals("mydaily") == true) {
			returnstr = myDailySaverBody(rs1pos,dbServer,upitems);
		} else {

			// saveXchgItems leaves upitems unchanged, so the second update converts the same
			// display names again.
			retf = mydailyUpdateOneRecord(dbServer,NewDBUtils.userTablename,upitems[pbank.STOREDF.intValue()],saveXchgItems(upitems));
			   System.out.println(Msgf1.print(alivef,String.format("%s: retf=%s",NewDBUtils.userTablename,retf)));
	
			retf = mydailyUpdateOneRecord(dbServer,"mydaily",upitems[pbank.STOREDF.intValue()],saveXchgItems(upitems));
			   System.out.println(Msgf1.print(alivef,String.format("mydaily: retf=%s",retf)));

			return String.valueOf(NDBU.getStorednumberTable(mf1.selfLine("MyDaily: "),dbServer,NewDBUtils.userDatabasename,NewDBUtils.userTablename));
		}

		return returnstr;
	}
	
	/**
	 * Converts the display names in upitems to codes in place, then updates by mid when rs1pos is
	 * -1 or more, or inserts otherwise. For an update it returns the SERIDF value; for an insert,
	 * the new row's mid (null when the insert fails). "and up" selects each field's default code.
	 */
	public	String myDailySaverBody(int rs1pos, String dbServer, String[] upitems) {

		Boolean ret = false;

		String returnstr = null;
		int	result = -1;

		String	wmserid = null;
		String	wmpayment = null;
		String wmdeposit = null;

		String wmitem = null;
		String wmbreakdown = null;
		String wmpayby = "00";
		String wmaccount = null;
		String wmseller = null;

		// "and up" selects item code 00, and so does a name the lookup cannot map. A code longer
		// than four characters is cut to four.
		if(upitems[pbank.ITEMF.intValue()].equals("and up") == true) wmitem = "00"; else {
			wmitem = GT.xchangefromItem(upitems[pbank.ITEMF.intValue()]);
			if(wmitem != null) {
				if(wmitem.length() > 4) wmitem = wmitem.substring(0, 4);
			} else { 
				wmitem = "00"; 
			}
		}
		// Overwrites the display name with the code, so the seller lookup below receives the item
		// code rather than the name.
		upitems[pbank.ITEMF.intValue()] = wmitem;

		if(upitems[pbank.BREAKDOWNF.intValue()].equals("and up") == true) wmbreakdown = "0000"; else {
			wmbreakdown = GT.xchangefromBreakdown(wmitem,upitems[pbank.BREAKDOWNF.intValue()]);
			if(wmbreakdown != null) {
				if(wmbreakdown.length() > 4) wmbreakdown = wmbreakdown.substring(0, 4);
			} else {
				wmbreakdown = "0000";
			}
		}
		// A breakdown starting with 00 under a real item takes the item's first two digits. Item
		// 33 with breakdown 0012 becomes 3312, and item 33 with "and up" becomes 3300.
		if(wmbreakdown.substring(0,2).equals("00") == true && wmitem.substring(0,2).equals("00") == false) {
			wmbreakdown = wmitem.substring(0,2)+wmbreakdown.substring(2, 4);
		}
		upitems[pbank.BREAKDOWNF.intValue()] = wmbreakdown;

		// payby
		wmpayby = GT.xchangefromPayby(upitems[pbank.BYF.intValue()]);
		upitems[pbank.BYF.intValue()] = wmpayby;
		
		// The account falls back to 0101 for "and up" or for a name the lookup cannot map.
		if(upitems[pbank.ACCOUNTF.intValue()].equals("and up") == true) wmaccount = "0101"; else {
			wmaccount = GT.xchangefromAccount(upitems[pbank.ACCOUNTF.intValue()]);
			if(wmaccount != null) {
				if(wmaccount.length() > 4) wmaccount = wmaccount.substring(0, 4);
			} else {
				wmaccount = "0101";
			}
		}
		upitems[pbank.ACCOUNTF.intValue()] = wmaccount;

		wmseller = GT.xchangefromSeller(upitems[pbank.ITEMF.intValue()],upitems[pbank.SELLERF.intValue()]);
		upitems[pbank.SELLERF.intValue()] = wmseller;

		// An empty ordering becomes "0", so the Integer.parseInt for the update's ordering
		// parameter succeeds.
		if(upitems[pbank.ORDERINGF.intValue()].equals("")) upitems[pbank.ORDERINGF.intValue()] = "0";
		// An rs1pos of 0 or more selects an update by mid; a negative rs1pos inserts a new row.
		if(rs1pos > -1) {
			// update
			String sqlUpdate = "update `"+NewDBUtils.userTablename+"` set `mserid` = ?, `confirm` = ?, `mdate` = ?, `mimage` = ?, `mitem` = ?, `mbreakdown` = ?, `mname` = ?, `mpayment` = ?, `mpayby` = ?, `maccount` = ?, `mnumber` = ?, `mseller` = ?, `mremarks` = ?, `mdeposit` = ?, `mbalance` = ?, `maccountbalance` = ?, `mcreditbalance` = ?, `ordering` = ?, `childid` = ?  where `mid` = ? ";
		  	Connection conn = null;
			PreparedStatement pstatement = null;

		    try {
		        conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,NewDBUtils.userDatabasename);

				pstatement = conn.prepareStatement(sqlUpdate);
	
				// The SERIDF value to return is set before executeUpdate, so it is returned even
				// when the update throws.
				pstatement.setString(1, upitems[pbank.SERIDF.intValue()]);returnstr = upitems[pbank.SERIDF.intValue()];
				pstatement.setString(2, upitems[pbank.CONFIRMF.intValue()]);
				pstatement.setString(3, upitems[pbank.DATEF.intValue()]);
				// A null image is stored as an empty string and is also written back into upitems.
				if(upitems[pbank.IMAGEF.intValue()] == null) upitems[pbank.IMAGEF.intValue()] = "";
				pstatement.setString(4, upitems[pbank.IMAGEF.intValue()]);

				pstatement.setString(5, upitems[pbank.ITEMF.intValue()]);
				pstatement.setString(6, upitems[pbank.BREAKDOWNF.intValue()]);
				pstatement.setString(7, upitems[pbank.NAMEF.intValue()]);

				wmpayment = upitems[pbank.PAYMENTF.intValue()].replace(",", "").replace(" ", "");
				wmdeposit = upitems[pbank.DEPOSITF.intValue()].replace(",", "").replace(" ", "");
				
				// A star on the payment marks an amount to store as a deposit: payment "*1,200"
				// with deposit "0" is saved as payment 0 and deposit 1200. With a deposit of 1 or
				// more, only the star is removed. The deposit must parse as a long here.
				if(wmpayment.indexOf("*") > -1)	{
					wmserid = upitems[pbank.SERIDF.intValue()];
					wmpayment = wmpayment.replace("*", ""); 
					if(Long.parseLong(wmdeposit) < 1) {
						wmdeposit = wmpayment;
						wmpayment = "0";
					}
				}

				pstatement.setString(8, wmpayment);
				pstatement.setString(9, upitems[pbank.BYF.intValue()]);
				pstatement.setString(10, upitems[pbank.ACCOUNTF.intValue()]);
				pstatement.setString(11, upitems[pbank.NUMBERF.intValue()]);
				pstatement.setString(12, upitems[pbank.SELLERF.intValue()]);
				pstatement.setString(13, upitems[pbank.REMARKF.intValue()]);
				pstatement.setString(14, wmdeposit);
				// Stars are removed from the balance; the other amounts are saved as given.
				pstatement.setString(15, upitems[pbank.BALANCEF.intValue()].replace("*", ""));
				pstatement.setString(16, upitems[pbank.ACCOUNTBALANCEF.intValue()]);
				pstatement.setString(17, upitems[pbank.CREDITBALANCEF.intValue()]);
				pstatement.setInt(18, Integer.parseInt(upitems[pbank.ORDERINGF.intValue()]));
				pstatement.setString(19, upitems[pbank.CHILDIDF.intValue()]);
				// STOREDF holds the mid of the row to update.
				pstatement.setString(20, upitems[pbank.STOREDF.intValue()]);

				result = pstatement.executeUpdate();
				pstatement.close();
				ret = true;
		    }catch (SQLException e ) {
				System.out.println(Msgf1.print(alivef,String.format("%s ; %s", NewDBUtils.userTablename, e)));
		    } finally {
			    try {
			      if (pstatement != null) {
			    	  pstatement.close();
			      }
			    } catch (SQLException e) {
			      e.printStackTrace();
			    }
		    }
		}else {
			// insert

			String sqlInset = "insert into "+NewDBUtils.userTablename+" ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid) ";

			Connection conn = null;
			PreparedStatement pstatement = null;

			try {
				conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,NewDBUtils.userDatabasename);
				
				// Asks for generated keys so the key the database assigns to the new row can be
				// returned.
				pstatement = conn.prepareStatement(sqlInset+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

				// A null or empty serid is saved as "0".
				if(upitems[pbank.SERIDF.intValue()] != null && !upitems[pbank.SERIDF.intValue()].equals("")) {
					pstatement.setString(1, upitems[pbank.SERIDF.intValue()]);
				} else {
					pstatement.setString(1, "0");
				}
				pstatement.setString(2, upitems[pbank.CONFIRMF.intValue()]);
				pstatement.setString(3, upitems[pbank.DATEF.intValue()]);
				if(upitems[pbank.IMAGEF.intValue()] != null && !upitems[pbank.IMAGEF.intValue()].equals("")) {
					pstatement.setString(4, upitems[pbank.IMAGEF.intValue()]);
				} else {
					pstatement.setString(4, "");
				}

				pstatement.setString(5, upitems[pbank.ITEMF.intValue()]);
				pstatement.setString(6, upitems[pbank.BREAKDOWNF.intValue()]);
				pstatement.setString(7, upitems[pbank.NAMEF.intValue()]);

				wmpayment = upitems[pbank.PAYMENTF.intValue()].replace(",", "").replace(" ", "");
				wmdeposit = upitems[pbank.DEPOSITF.intValue()].replace(",", "").replace(" ", "");

				// Applies the same star rule as the update path, logging the values before
				// conversion.
				if(wmpayment.indexOf("*") > -1)	{
					wmserid = upitems[pbank.SERIDF.intValue()];
					   System.out.println(Msgf1.print(alivef, String.format("[%s] : wmpayment=%s , wmdeposit=%s",wmserid,wmpayment,wmdeposit)));
					wmpayment = wmpayment.replace("*", ""); 
					if(Long.parseLong(wmdeposit) < 1) {
						wmdeposit = wmpayment;
						wmpayment = "0";
					}
				}
				
				pstatement.setString(8, wmpayment);
				pstatement.setString(9, upitems[pbank.BYF.intValue()]);
				pstatement.setString(10, upitems[pbank.ACCOUNTF.intValue()]);
				
				pstatement.setString(11, upitems[pbank.NUMBERF.intValue()]);
				pstatement.setString(12, upitems[pbank.SELLERF.intValue()]);
				pstatement.setString(13, upitems[pbank.REMARKF.intValue()]);

				pstatement.setString(14, wmdeposit);
				pstatement.setString(15, upitems[pbank.BALANCEF.intValue()].replace("*", ""));
				pstatement.setString(16, upitems[pbank.ACCOUNTBALANCEF.intValue()]);
				pstatement.setString(17, upitems[pbank.CREDITBALANCEF.intValue()]);
				
				// New rows always get ordering 0 and ORDERINGF is not read here; makeRenumbering
				// later rewrites ordering for every row.
				pstatement.setInt(18, 0);
				
				if(upitems[pbank.CHILDIDF.intValue()] != null && !upitems[pbank.CHILDIDF.intValue()].equals("")) {
					pstatement.setString(19, upitems[pbank.CHILDIDF.intValue()]);
				} else {
					pstatement.setString(19, "");
				}

				result = pstatement.executeUpdate();
				// The first generated key becomes the return value. Without one, the method
				// returns null.
				ResultSet keys = pstatement.getGeneratedKeys();
				if(keys.next()) returnstr = keys.getString(1);
				pstatement.close();
				ret = true;
			}catch (SQLException e ) {
				System.out.println(Msgf1.print(alivef,String.format("%s ; %s", NewDBUtils.userTablename, e)));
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

		return returnstr;
	}

	/**
	 * Builds a converted copy in a new 21-slot array and leaves upitems as it is, so every PBank
	 * field constant used must be below 21. Conversion matches myDailySaverBody, except that a
	 * payby of "and up", null or ".." becomes "01" and a seller of "and up" becomes empty.
	 * CHILDIDF is always empty, and CONFIRMF is not copied, so it stays null.
	 */
	public	String[]  saveXchgItems(String[] upitems) {

		String[] upitemsSav = new String[21];
		
		String wmitem = null;
		String wmbreakdown = null;
		String wmpayby = "00";
		String wmaccount = null;
		String wmseller = null;

		if(upitems[pbank.ITEMF.intValue()].equals("and up") == true) wmitem = "00"; else {
			wmitem = GT.xchangefromItem(upitems[pbank.ITEMF.intValue()]);
			if(wmitem != null) {
				if(wmitem.length() > 4) wmitem = wmitem.substring(0, 4);
			} else { 
				wmitem = "00"; 
			}
		}
		upitemsSav[pbank.ITEMF.intValue()] = wmitem;

		if(upitems[pbank.BREAKDOWNF.intValue()].equals("and up") == true) wmbreakdown = "0000"; else {
			wmbreakdown = GT.xchangefromBreakdown(wmitem,upitems[pbank.BREAKDOWNF.intValue()]);
			if(wmbreakdown != null) {
				if(wmbreakdown.length() > 4) wmbreakdown = wmbreakdown.substring(0, 4);
			} else {
				wmbreakdown = "0000";
			}
		}
		if(wmbreakdown.substring(0,2).equals("00") == true && wmitem.substring(0,2).equals("00") == false) {
			wmbreakdown = wmitem.substring(0,2)+wmbreakdown.substring(2, 4);
		}
		upitemsSav[pbank.BREAKDOWNF.intValue()] = wmbreakdown;

		if(upitems[pbank.BYF.intValue()].equals("and up") == true) wmpayby = "01"; else {
			wmpayby = GT.xchangefromPayby(upitems[pbank.BYF.intValue()]);
		}
		if(wmpayby == null || wmpayby.equals("..")) wmpayby = "01";
		upitemsSav[pbank.BYF.intValue()] = wmpayby;
		
		if(upitems[pbank.ACCOUNTF.intValue()].equals("and up") == true) wmaccount = "0101"; else {
			wmaccount = GT.xchangefromAccount(upitems[pbank.ACCOUNTF.intValue()]);
			if(wmaccount != null) {
				if(wmaccount.length() > 4) wmaccount = wmaccount.substring(0, 4);
			} else { 
				wmaccount = "0101"; 
			}
		}
		upitemsSav[pbank.ACCOUNTF.intValue()] = wmaccount;

		if(upitems[pbank.SELLERF.intValue()].equals("and up") == true) wmseller = ""; else {
			wmseller = GT.xchangefromSeller(wmitem,upitems[pbank.SELLERF.intValue()]);
		}
		upitemsSav[pbank.SELLERF.intValue()] = wmseller;

		upitemsSav[pbank.SERIDF.intValue()] = upitems[pbank.SERIDF.intValue()];
		upitemsSav[pbank.STOREDF.intValue()] = upitems[pbank.STOREDF.intValue()];
		upitemsSav[pbank.NAMEF.intValue()] = upitems[pbank.NAMEF.intValue()];
		upitemsSav[pbank.DATEF.intValue()] = upitems[pbank.DATEF.intValue()];
		upitemsSav[pbank.IMAGEF.intValue()] = upitems[pbank.IMAGEF.intValue()];
		upitemsSav[pbank.PAYMENTF.intValue()] = upitems[pbank.PAYMENTF.intValue()];
		upitemsSav[pbank.NUMBERF.intValue()] = upitems[pbank.NUMBERF.intValue()];
		upitemsSav[pbank.DEPOSITF.intValue()] = upitems[pbank.DEPOSITF.intValue()];
		upitemsSav[pbank.REMARKF.intValue()] = upitems[pbank.REMARKF.intValue()];
		upitemsSav[pbank.BALANCEF.intValue()] = upitems[pbank.BALANCEF.intValue()];
		upitemsSav[pbank.ACCOUNTBALANCEF.intValue()] = upitems[pbank.ACCOUNTBALANCEF.intValue()];
		upitemsSav[pbank.CREDITBALANCEF.intValue()] = upitems[pbank.CREDITBALANCEF.intValue()];

		if(upitems[pbank.ORDERINGF.intValue()].equals("")) upitemsSav[pbank.ORDERINGF.intValue()] = "0"; 
		else
			upitemsSav[pbank.ORDERINGF.intValue()] = upitems[pbank.ORDERINGF.intValue()];
		upitemsSav[pbank.CHILDIDF.intValue()] = "";
		
		return upitemsSav;
	}

	/**
	 * Scans every row of the mydaily table in the user database. Returns true at the first row
	 * whose mdate, mitem, mbreakdown, mpayment, mname, mpayby and maccount equal mdate, mcost,
	 * mitems, mpayment, mname, mpayby and maccount. Comparison is exact text, so "1,200" and
	 * "1200" differ.
	 */
	public Boolean mydailySearch(String tableName, int mid, String mserid, String mdate, String mimage, String mcost, String mitems, String mname, String mpayment, String mpayby, String maccount, String mnumber, String mseller, String mremarks , String mdeposit, String mbalance, String maccountbalance, String mcreditbalance, int ordering, String childid) throws FileNotFoundException {
		
		Boolean ret = false;

		String Tablename = "mydaily";
		Integer mcount = 0;
		String str = "select * from " + Tablename + ";";

		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,NewDBUtils.userDatabasename);
			statement = conn.createStatement();

			mcount = 0;
			rs = statement.executeQuery(str);
			while (rs.next()) {
				mcount++;
				String strmid0 = Integer.toString(rs.getInt("mid"));
				String strmserid0 = rs.getString("mserid");
				String strmconfirm0 = rs.getString("confirm");
				String strmdate0 = rs.getString("mdate");
				String strmimage0 = rs.getString("mimage");
				String strmitem0 = rs.getString("mitem");
				String strmbreakdown0 = rs.getString("mbreakdown");
				String strmname0 = rs.getString("mname");
				String strmpayment0 = rs.getString("mpayment");
				String strmpayby0 = rs.getString("mpayby");
				String strmaccount0 = rs.getString("maccount");
				
				String strmnumber0 = rs.getString("mnumber");
				String strmseller0 = rs.getString("mseller");
				String strmremarks0 = rs.getString("mremarks");
				String strmdeposit0 = rs.getString("mdeposit");
				String strmbalance0 = rs.getString("mbalance");
				String strmaccountbalance0 = rs.getString("maccountbalance");
				String strmcreditbalance0 = rs.getString("mcreditbalance");
				
				// Compares with String.equals on each column value, so a null in any of these
				// seven columns ends the scan with a NullPointerException.
				if(strmdate0.equals(mdate) && strmitem0.equals(mcost) && strmbreakdown0.equals(mitems) && strmpayment0.equals(mpayment) && strmname0.equals(mname) && strmpayby0.equals(mpayby) && strmaccount0.equals(maccount)) {
					ret = true;
					break;
				}
			}
			rs.close();
			return ret;
			
	   	} catch (SQLException e) {
	   		// A read error returns false, the same as no match, so the import methods go on to
	   		// insert.
	   		System.out.println(Msgf1.print(alivef, String.format("Read Error ! e : "+e)));
	   		return false;
	   	} finally {
	        try {
	          if (rs != null) {
	              rs.close();
	          }
	          if (statement != null) {
	              statement.close();
	          }
	        } catch (SQLException e) {
	          e.printStackTrace();
	        }
        }
	}

	/**
	 * Inserts one row into tableName in targetDb, binding every value as given, except that a null
	 * confirm becomes empty and stars are removed from mbalance. mid is not written; the database
	 * assigns it. Returns true on success, and NDBU.lengthw is counted up after each successful
	 * insert.
	 */
	public Boolean mydailyInsert(String targetDb, String tableName, int mid, String mserid, String confirm, String mdate, String mimage, String mitem, String mbreakdown, String mname, String mpayment, String mpayby, String maccount, String mnumber, String mseller, String mremarks, String mdeposit, String mbalance, String maccountbalance, String mcreditbalance, int ordering, String childid) {

		Boolean ret = false;
		
		int result = -1;
		
		if(confirm == null) confirm = "";

		mid = NDBU.lengthw;		
		String sqlInset = "insert into "+tableName+" ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid) ";

		
		Connection conn = null;
		PreparedStatement pstatement = null;

		try
		{
		    conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,targetDb);
			pstatement = conn.prepareStatement(sqlInset+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			pstatement.setString(1, mserid);
			pstatement.setString(2, confirm);
			pstatement.setString(3, mdate);
			pstatement.setString(4, mimage);
			pstatement.setString(5, mitem);
			pstatement.setString(6, mbreakdown);
			pstatement.setString(7, mname);
			pstatement.setString(8, mpayment);
			pstatement.setString(9,mpayby);
			pstatement.setString(10, maccount);
			pstatement.setString(11, mnumber);
			pstatement.setString(12, mseller);
			pstatement.setString(13, mremarks);
			pstatement.setString(14, mdeposit);
			pstatement.setString(15, mbalance.replace("*", ""));
			pstatement.setString(16, maccountbalance);
			pstatement.setString(17, mcreditbalance);
			
			pstatement.setInt(18, ordering);
			pstatement.setString(19, childid);

			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
			NDBU.lengthw++;
		}catch (SQLException e ) {
			System.out.println(Msgf1.print(alivef,String.format("e : "+e)));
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

	/**
	 * Updates the row whose mid is STOREDF in tableName with the upitems values, cleaned of blanks
	 * and commas and, for payment and balance, of stars; mdate loses its slashes. STOREDF and
	 * ORDERINGF must be integers, or parseInt throws before any database work. The connection uses
	 * pbank.dbServer; the dbServer argument is only logged and used to load NDBU.lengthw.
	 */
	public Boolean mydailyUpdate(String dbServer, String tableName, String[] upitems) {

		System.out.println(Msgf1.print(alivef, String.format("dbServer=%s",dbServer)));

		String strmid = upitems[pbank.STOREDF.intValue()].replace(" ", "");

		String mserid = upitems[pbank.SERIDF.intValue()].replace(" ", "");
		String confirm = upitems[pbank.CONFIRMF.intValue()];
		String mdate = upitems[pbank.DATEF.intValue()].replace("/", "");
		String mimage = upitems[pbank.IMAGEF.intValue()];
		String mitem = upitems[pbank.ITEMF.intValue()];
		String mbreakdown = upitems[pbank.BREAKDOWNF.intValue()];
		String mname = upitems[pbank.NAMEF.intValue()];
		// Stars are dropped rather than moved to the deposit, so "*1,200" is saved as payment
		// 1200.
		String mpayment = upitems[pbank.PAYMENTF.intValue()].replace("*", "").replace(",", "").replace(" ", "");

		String mpayby = upitems[pbank.BYF.intValue()];
		
		String maccount = upitems[pbank.ACCOUNTF.intValue()];
		String mnumber = upitems[pbank.NUMBERF.intValue()];
		String mseller = upitems[pbank.SELLERF.intValue()];
		String mremarks = upitems[pbank.REMARKF.intValue()];
		String mdeposit = upitems[pbank.DEPOSITF.intValue()].replace(",", "").replace(" ", "");
		String mbalance = upitems[pbank.BALANCEF.intValue()].replace(",", "").replace(" ", "").replace("*", "");
		String maccountbalance = upitems[pbank.ACCOUNTBALANCEF.intValue()].replace(",", "").replace(" ", "");
		String mcreditbalance = upitems[pbank.CREDITBALANCEF.intValue()].replace(",", "").replace(" ", "");
		String strordering = upitems[pbank.ORDERINGF.intValue()].replace(" ", "");

		String childid = upitems[pbank.CHILDIDF.intValue()].replace(" ", "");
		
		int mid = Integer.parseInt(strmid);
		int ordering = Integer.parseInt(strordering);

		String userDatabasename = NewDBUtils.userDatabasename;

		String IMAGE_FILE = "/images/";
		
		Boolean ret = false;
		Statement statement = null;
			
		int result = -1;

		// lengthw is loaded from getStorednumber only while it is below 1.
		if(NDBU.lengthw < 1) NDBU.lengthw = NDBU.getStorednumber(mf1.selfLine("MyDaily: "),PBank.email,dbServer);

		if(confirm == null) confirm = "";
		// A blank image becomes waiting.gif under /images/. File.toString gives that path with the
		// platform separator; on Windows that is the \images\waiting.gif form, which mydailyRead
		// and mydailyUpdateOneRecord turn back into an empty string.
		if(mimage == null || mimage.equals("") || mimage.equals(" ")) mimage = "waiting.gif";
		File fimage = new File(IMAGE_FILE + mimage);
		mimage = fimage.toString();

		String sqlUpdate = "update `"+tableName+"` set `mserid` = ?, `confirm` = ?, `mdate` = ?, `mimage` = ?, `mitem` = ?, `mbreakdown` = ?, `mname` = ?, `mpayment` = ?, `mpayby` = ?, `maccount` = ?, `mnumber` = ?, `mseller` = ?, `mremarks` = ?, `mdeposit` = ?, `mbalance` = ?, `maccountbalance` = ?, `mcreditbalance` = ?, `ordering` = ?, `childid` = ? where `mid` = ? ";

		Connection conn = null;
		PreparedStatement pstatement = null;

	    try {
			conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer, NewDBUtils.userDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
		    pstatement.setString(1, mserid);
		    pstatement.setString(2, confirm);
		    pstatement.setString(3, mdate);
		    pstatement.setString(4, mimage);
		    pstatement.setString(5, mitem);
		    pstatement.setString(6, mbreakdown);
		    pstatement.setString(7, mname);
		    pstatement.setString(8, mpayment);
		    pstatement.setString(9,mpayby);
		    pstatement.setString(10, maccount);
		    pstatement.setString(11, mnumber);
		    pstatement.setString(12, mseller);
		    pstatement.setString(13, mremarks);
		    pstatement.setString(14, mdeposit);
		    pstatement.setString(15, mbalance.replace("*", ""));
		    pstatement.setString(16, maccountbalance);
		    pstatement.setString(17, mcreditbalance);
		    pstatement.setInt(18, ordering);
		    pstatement.setString(19, childid);
		    pstatement.setInt(20, mid);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
	    }catch (SQLException e ){
	   		System.out.println(Msgf1.print(alivef, String.format(userDatabasename+"."+tableName+" ; "+e)));
	    } finally {
	        try {
	          if (pstatement != null) {
	        	  pstatement.close();
	          }
	          if (statement != null) {
	        	  statement.close();
	          }
	        } catch (SQLException e) {
	          e.printStackTrace();
	        }
	    }
	    return ret;
	}

	/**
	 * Converts item, breakdown, payby, account and seller names in upitems to codes in place, with
	 * the same defaults as myDailySaverBody and no database access. The seller lookup receives the
	 * converted item code because ITEMF is overwritten first.
	 */
	public void StringtoNumber(String[] upitems) {
		
		String wmitem = null;
		String wmbreakdown = null;
		String wmpayby = "00";
		String wmaccount = null;
		String wmseller = null;
		
		if(upitems[pbank.ITEMF.intValue()].equals("and up") == true) wmitem = "00"; else {
			wmitem = GT.xchangefromItem(upitems[pbank.ITEMF.intValue()]);
			if(wmitem != null) {
				if(wmitem.length() > 4) wmitem = wmitem.substring(0, 4);
			} else { 
				wmitem = "00"; 
			}
		}
		upitems[pbank.ITEMF.intValue()] = wmitem;

		if(upitems[pbank.BREAKDOWNF.intValue()].equals("and up") == true) wmbreakdown = "0000"; else {
			wmbreakdown = GT.xchangefromBreakdown(wmitem,upitems[pbank.BREAKDOWNF.intValue()]);
			if(wmbreakdown != null) {
				if(wmbreakdown.length() > 4) wmbreakdown = wmbreakdown.substring(0, 4);
			} else {
				wmbreakdown = "0000";
			}
		}
		if(wmbreakdown.substring(0,2).equals("00") == true && wmitem.substring(0,2).equals("00") == false) {
			wmbreakdown = wmitem.substring(0,2)+wmbreakdown.substring(2, 4);
		}
		upitems[pbank.BREAKDOWNF.intValue()] = wmbreakdown;

		wmpayby = GT.xchangefromPayby(upitems[pbank.BYF.intValue()]);
		upitems[pbank.BYF.intValue()] = wmpayby;
		
		if(upitems[pbank.ACCOUNTF.intValue()].equals("and up") == true) wmaccount = "0101"; else {
			wmaccount = GT.xchangefromAccount(upitems[pbank.ACCOUNTF.intValue()]);
			if(wmaccount != null) {
				if(wmaccount.length() > 4) wmaccount = wmaccount.substring(0, 4);
			} else { 
				wmaccount = "0101"; 
			}
		}
		upitems[pbank.ACCOUNTF.intValue()] = wmaccount;

		wmseller = GT.xchangefromSeller(upitems[pbank.ITEMF.intValue()],upitems[pbank.SELLERF.intValue()]);
		upitems[pbank.SELLERF.intValue()] = wmseller;
	}

	/**
	 * Numbers the ordering column 1, 2, 3 and so on over all rows of userTablename using MySQL
	 * session variables. The two SET statements and the UPDATE must run on the same connection in
	 * this order, because user variables belong to the session. The UPDATE has no ORDER BY, so
	 * rows are numbered in the order the server updates them. Returns false on SQLException.
	 */
	public Boolean makeRenumbering(String userTablename) {
		
	    Boolean ret = true;
	    
	    String update_queryonline =
	        String.format("UPDATE %s SET ordering = (@new_ordering := @new_ordering + @ordering_inc)", userTablename);
	    
		
		Statement stmt = null;
		Connection conn = null;

		try {
			conn = GetConnection.getConnection0(mf1.selfLine("MyDaily: "),pbank.dbServer);
			stmt = conn.createStatement();
			// getConnection0 takes only the server, so the user database is selected first.
			stmt.executeUpdate("USE "+NewDBUtils.userDatabasename);
			stmt.executeUpdate("SET @ordering_inc = 1;");
			stmt.executeUpdate("SET @new_ordering = 0;");
			stmt.executeUpdate(update_queryonline);
	
			stmt.close();
			conn.close();

		} catch (SQLException e) {
	   		System.out.println(Msgf1.print(alivef, String.format("%s",e)));
			ret = false;
	    } finally {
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

	/**
	 * Imports records from line-based tagged text. A line containing <element> but not <mapping>
	 * opens a record, and the next lines are scanned for tag values. Each record is checked with
	 * mydailySearch and inserted into tableName in targetDb when absent. The first failed insert
	 * logs the record number k and ends the import, leaving earlier records stored.
	 */
	public void mydailyXmlObj(BufferedReader reader, String targetDb, String tableName) throws IOException {
		Boolean ret = false;
		int mid=0;
		String mserid = null;
		String confirm = "";
		String mdate = null;
		String mimage = null;
		String mcost = null;
		String mitems = null;
		String mdeposit = null;
		String mpayment = null;
		String mname = null;
		String mseller = null;
		String mnumber = null;
		String mbalance = null;
		String mremarks = null;
		String mpayby = null;
		String maccount = null;
		String maccountbalance = null;
		String mcreditbalance = null;
		String wmcreditbalance = null;
		int ordering = 0;
		String childid = "";
		
		String str0 = "";
		String[] str = {"<mapping>","<element>","<mid>","<mserid>","<mdate>","<mimage>","<mcost>","<mitems>","<mname>","<mpayment>","<mpayby>","<maccount>","<mnumber>","<mseller>","<mremarks>","<mdeposit>","<mbalance>","<maccountbalance>","<mcreditbalance>"};
		 
		int k = 0;
		while ((str0 = reader.readLine()) != null) {
			if (!(str0.indexOf("<mapping>") == -1 && str0.indexOf("<element>") != -1)) continue;

			// The value variables are declared outside the loop, so a tag missing from one record
			// keeps the previous record's value.
			String wmcost = null;
			String wmitems = null;
			String wmpayby = null;
			String wmaccount = null;
			String wmseller = null;

			k++;
			// read the lines of one element and pick up each tagged value
			for (int j = 0; j < 20;) { 
				// Exactly 20 lines follow each start line, whatever tags they hold. Each line is
				// matched against the tags in array order, and only the first tag found is used.
				str0 = reader.readLine(); j++;
				for (int i = 0; i < str.length; i++) {
					int indexL = str0.indexOf(str[i]);
					if(indexL == -1) continue;

					switch(i) {
						case  0: 	break;
						case  1: 	break;
						// The mid must be an integer, or parseInt throws.
						case  2: 	mid = Integer.parseInt(GW.getword(str0)); break;
						case  3:	mserid = GW.getword(str0); break;
						case  4:	mdate = GW.getword(str0); break;
						case  5:	mimage = GW.getword(str0); if(mimage.equals("and up")) mimage = " "; break;
						// "and up" is the empty marker: text fields become a blank and amounts
						// become "0". The item name is turned into a code of at most four
						// characters, which the breakdown and seller lookups use, so <mcost> must
						// come before <mitems> and <mseller> within a record.
						case  6: 	wmcost = GW.getword(str0); 
									if(wmcost.equals("and up")) mcost = " ";
									else {
									mcost = GT.xchangefromItem(wmcost);
										if(mcost != null) {
											if(mcost.length() > 4) mcost = mcost.substring(0, 4);
										} else {
											mcost = " "; 
										}
									}
									break;
						case  7:	wmitems = GW.getword(str0); 
									if(wmitems.equals("and up")) mitems = " ";
									else {
										mitems = GT.xchangefromBreakdown(mcost,wmitems); 
										if(mitems != null) {
											if(mitems.length() > 4) mitems = mitems.substring(0, 4);
										} else {
											mitems = " "; 
										}
									}
									break;
						case  8:	mname = GW.getword(str0); if(mname.equals("and up")) mname = " "; break;
						case  9:	mpayment = GW.getword(str0); if(mpayment.equals("and up")) mpayment = "0"; break;
						case 10:	wmpayby = GW.getword(str0); if(wmpayby.equals("and up")) wmpayby = " "; mpayby = GT.xchangefromPayby(wmpayby); break;
						case 11:	wmaccount = GW.getword(str0); if(wmaccount.equals("and up")) wmaccount = " "; maccount = GT.xchangefromAccount(wmaccount); break;
						case 12: 	mnumber = GW.getword(str0); if(mnumber.equals("and up")) mnumber = " "; break;
						case 13:	wmseller = GW.getword(str0); if(wmseller.equals("and up")) wmseller = " "; mseller = GT.xchangefromSeller(mcost, wmseller); break;
						case 14: 	mremarks = GW.getword(str0); if(mremarks.equals("and up")) mremarks = " "; break;
						case 15: 	mdeposit = GW.getword(str0); if(mdeposit.equals("and up")) mdeposit = "0"; break;
						case 16: 	mbalance = GW.getword(str0); if(mbalance.equals("and up")) mbalance = "0"; break;
						case 17:	maccountbalance = GW.getword(str0); if(maccountbalance.equals("and up")) maccountbalance = " "; break;
						// The credit balance is always set to null, whatever the tag holds.
						case 18:	wmcreditbalance = GW.getword(str0); if(wmcreditbalance.equals("and up")) mcreditbalance = null; else mcreditbalance = null; break;
						case 19:	break;
					}
					break;
				}
			}

   			// The match ignores mid, so a record with the same date, codes, payment, name, payby
   			// and account as a stored row is not inserted.
   			ret = mydailySearch(tableName, mid,mserid,mdate,mimage,mcost,mitems,mname,mpayment,mpayby,maccount,mnumber,mseller,mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
			if(ret == false) {
				ret = mydailyInsert(targetDb, tableName, mid, mserid, confirm,mdate,mimage,mcost,mitems,mname,mpayment,mpayby,maccount,mnumber,mseller,mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
				if(ret == false) {
					System.out.println(Msgf1.print(alivef, String.format("-------------------Error Abort["+k+"]="+ret)));
					return;
				}
 			}
		}
	}
	
	/**
	 * Reads and imports records exactly as mydailyXmlObj does and writes no XML. The one
	 * difference is that an "and up" item leaves mcost unchanged, so it keeps the previous
	 * record's code, or null for the first record.
	 */
	public void mydailyObjtoXml(BufferedReader reader, String targetDb, String tableName) throws IOException {
		Boolean ret = false;
		int mid=0;
		String mserid = null;
		String confirm = "";
		String mdate = null;
		String mimage = null;
		String mcost = null;
		String mitems = null;
		String mdeposit = null;
		String mpayment = null;
		String mname = null;
		String mseller = null;
		String mnumber = null;
		String mbalance = null;
		String mremarks = null;
		String mpayby = null;
		String maccount = null;
		String maccountbalance = null;
		String mcreditbalance = null;
		String wmcreditbalance = null;
		int ordering = 0;
		String childid = "";
		
		String str0 = "";
		String[] str = {"<mapping>","<element>","<mid>","<mserid>","<mdate>","<mimage>","<mcost>","<mitems>","<mname>","<mpayment>","<mpayby>","<maccount>","<mnumber>","<mseller>","<mremarks>","<mdeposit>","<mbalance>","<maccountbalance>","<mcreditbalance>"};
		 
		int k = 0;
		while ((str0 = reader.readLine()) != null) {
			if (!(str0.indexOf("<mapping>") == -1 && str0.indexOf("<element>") != -1)) continue;

			String wmcost = null;
			String wmitems = null;
			String wmpayby = null;
			String wmaccount = null;
			String wmseller = null;

			k++;
			// read the lines of one element and pick up each tagged value
			for (int j = 0; j < 20;) { 
				str0 = reader.readLine(); j++;
				for (int i = 0; i < str.length; i++) {
					int indexL = str0.indexOf(str[i]);
					if(indexL == -1) continue;

					switch(i) {
						case  0: 	break;
						case  1: 	break;
						case  2: 	mid = Integer.parseInt(GW.getword(str0)); break;
						case  3:	mserid = GW.getword(str0); break;
						case  4:	mdate = GW.getword(str0); break;
						case  5:	mimage = GW.getword(str0); if(mimage.equals("and up")) mimage = " "; break;
						case  6: 	wmcost = GW.getword(str0); 
									if(wmcost.equals("and up")) wmcost = " ";
									else {
									mcost = GT.xchangefromItem(wmcost);
										if(mcost != null) {
											if(mcost.length() > 4) mcost = mcost.substring(0, 4);
										} else {
											mcost = " "; 
										}
									}
									break;
						case  7:	wmitems = GW.getword(str0); 
									if(wmitems.equals("and up")) mitems = " ";
									else {
										mitems = GT.xchangefromBreakdown(mcost,wmitems); 
										if(mitems != null) {
											if(mitems.length() > 4) mitems = mitems.substring(0, 4);
										} else {
											mitems = " "; 
										}
									}
									break;
						case  8:	mname = GW.getword(str0); if(mname.equals("and up")) mname = " "; break;
						case  9:	mpayment = GW.getword(str0); if(mpayment.equals("and up")) mpayment = "0"; break;
						case 10:	wmpayby = GW.getword(str0); if(wmpayby.equals("and up")) wmpayby = " "; mpayby = GT.xchangefromPayby(wmpayby); break;
						case 11:	wmaccount = GW.getword(str0); if(wmaccount.equals("and up")) wmaccount = " "; maccount = GT.xchangefromAccount(wmaccount); break;
						case 12: 	mnumber = GW.getword(str0); if(mnumber.equals("and up")) mnumber = " "; break;
						case 13:	wmseller = GW.getword(str0); if(wmseller.equals("and up")) wmseller = " "; mseller = GT.xchangefromSeller(mcost, wmseller); break;
						case 14: 	mremarks = GW.getword(str0); if(mremarks.equals("and up")) mremarks = " "; break;
						case 15: 	mdeposit = GW.getword(str0); if(mdeposit.equals("and up")) mdeposit = "0"; break;
						case 16: 	mbalance = GW.getword(str0); if(mbalance.equals("and up")) mbalance = "0"; break;
						case 17:	maccountbalance = GW.getword(str0); if(maccountbalance.equals("and up")) maccountbalance = " "; break;
						case 18:	wmcreditbalance = GW.getword(str0); if(wmcreditbalance.equals("and up")) mcreditbalance = null; else mcreditbalance = null; break;
						case 19:	break;
					}
					break;
				}
			}

   			ret = mydailySearch(tableName, mid,mserid,mdate,mimage,mcost,mitems,mname,mpayment,mpayby,maccount,mnumber,mseller,mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
			if(ret == false) {
				ret = mydailyInsert(targetDb, tableName, mid, mserid, confirm,mdate,mimage,mcost,mitems,mname,mpayment,mpayby,maccount,mnumber,mseller,mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
				if(ret == false) {
					System.out.println(Msgf1.print(alivef, String.format("-------------------Error Abort["+k+"]="+ret)));
					return;
				}
 			}
		}
	}

	/**
	 * Deletes the rows with the given mid from DbTable in Database; mid is an int, so only digits
	 * enter the statement text. Returns true whenever the statement runs, even if no row matched,
	 * and false on SQLException.
	 */
	public Boolean DeleteByRecords(String Database, String DbTable, int mid) {
		
		Boolean ret = false;
		Connection conn = null;
		Statement statement = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,Database);
			statement = conn.createStatement();

			statement.executeUpdate("Delete from " + DbTable + " where mid = "+ mid + " ;");
			statement.close();
			ret = true;
	    } catch (SQLException e) {
	        System.out.println(Msgf1.print(alivef, String.format("e : %s",e)));
	        return false;
	    } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
		return ret;
	}
	
	/**
	 * Creates DBtable in the user database when it does not exist, using the column definition in
	 * NewDBUtils.restOfaccount. An existing table is left as it is and still counts as success.
	 * Returns false when no connection is obtained or a statement fails.
	 */
	public boolean createMydailyTable(String DBtable) {
		boolean retf = false;
		
		Connection conn = null;
		Statement stmt = null;

		try {
			conn = GetConnection.getConnection0(mf1.selfLine("MyDaily: "), pbank.dbServer);
			if(conn == null) {
				System.out.println(Msgf1.print(alivef,String.format("%s%s","conn=",conn)));
				return retf;
			}

			// The full statement is kept in the static NewDBUtils.account_table, replacing its
			// previous value.
			NewDBUtils.account_table = "create table if not exists "+DBtable+NewDBUtils.restOfaccount;
			
			stmt = conn.createStatement();

			stmt.executeUpdate("USE `" + NewDBUtils.userDatabasename + "`");
			stmt.executeUpdate(NewDBUtils.account_table);

			stmt.close();
			conn.close();
			
			retf = true;

	    } catch (SQLException e) {
	    	System.out.println(Msgf1.print(alivef, String.format("2: Error; %s%s  e=%s","userDatabasename=",NewDBUtils.userDatabasename,e)));
	    	return retf;
	    } finally {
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
		return retf;
	}

	/**
	 * Inserts one row into userTablename unless Xmlmydaily2obj.glength is above 0 and the table
	 * already holds a same-day row with equal item, breakdown, payment, account, seller and
	 * deposit. When the scan runs, mdate and those six values must not be null. Returns true
	 * whenever no SQLException occurs, whether or not a row was inserted.
	 */
	public boolean loadMydaily(String userTablename, Integer id, String mserid, String confirm, String mdate, String mimage, String mitem, String mbreakdown, String mname, String mpayment, String mpayby, String maccount, String mnumber, String mseller, String mremarks, String mdeposit, String mbalance, String maccountbalance, String mcreditbalance, int ordering, String childid) {
		boolean retf = true;

		Connection conn = null;
		
		int result = -1;

		boolean oprationGo = true;
		
		String str = "select * from "+userTablename+" ;";
		
		Statement statement = null;
		ResultSet rs = null;

		// The connection is opened before the try block, and each statement here runs on it.
		conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer, NewDBUtils.userDatabasename);
	    try {	    
		   	if(Xmlmydaily2obj.glength > 0) {
		   		
		   		statement = conn.createStatement();
			   	rs = statement.executeQuery(str);
				oprationGo = true;
			   	while (rs.next()){
			   		String wmdate = rs.getString("mdate");
					// Only rows with the same first 10 characters of mdate are compared; a shorter
					// or missing date matches no row.
					if(wmdate == null || mdate.length() < 10 || wmdate.length() < 10
							|| mdate.substring(0,10).equals(wmdate.substring(0, 10)) == false) continue;
					
					String wmitem = rs.getString("mitem");
					String wmbreakdown = rs.getString("mbreakdown");
					String wmpayment = rs.getString("mpayment");
					String wmaccount = rs.getString("maccount");
					String wmseller = rs.getString("mseller");
					String wmdeposit = rs.getString("mdeposit");
	
					// The scan stops at the first same-day row identical in item, breakdown,
					// payment, account, seller and deposit; it sets oprationGo false, so no insert
					// follows. A differing row sets oprationGo true and the scan goes on. With no
					// same-day rows, oprationGo stays true.
					if(mitem.equals(wmitem) == false) oprationGo = true; else 
					if(mbreakdown.equals(wmbreakdown) == false) oprationGo = true; else 
					if(mpayment.equals(wmpayment) == false) oprationGo = true; else 
					if(maccount.equals(wmaccount) == false) oprationGo = true; else 
					if(mseller.equals(wmseller) == false) oprationGo = true; else 
					if(mdeposit.equals(wmdeposit) == false) oprationGo = true; else 
						oprationGo = false;
					
					if(oprationGo == false) break;
			   	}
			   	rs.close();
			   	statement.close();
		   	}

		   	if(Xmlmydaily2obj.glength == 0 ||
		   	   (Xmlmydaily2obj.glength > 0 && oprationGo == true)
		   	   ) {
			   	String sqlInset = "insert into "+userTablename+" ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid) ";
		
				PreparedStatement pstatement = conn.prepareStatement(sqlInset+" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				pstatement.setString(1, mserid);
				pstatement.setString(2, confirm);
				pstatement.setString(3, mdate);
				pstatement.setString(4, mimage);
				pstatement.setString(5, mitem);
				pstatement.setString(6, mbreakdown);
				pstatement.setString(7, mname);
				pstatement.setString(8, mpayment);
				pstatement.setString(9,mpayby);
				pstatement.setString(10, maccount);
				pstatement.setString(11, mnumber);
				pstatement.setString(12, mseller);
				pstatement.setString(13, mremarks);
				pstatement.setString(14, mdeposit);
				pstatement.setString(15, mbalance.replace("*", ""));
				pstatement.setString(16, maccountbalance);
				pstatement.setString(17, mcreditbalance);
				
				pstatement.setInt(18, ordering);
				pstatement.setString(19, childid);
				result = pstatement.executeUpdate();
				pstatement.close();
				id++;
		   	}
		   	retf = true;
	    }catch (SQLException e ) {
			System.out.println(Msgf1.print(alivef,String.format("%s : %s",mserid, e)));
			retf = false;
	    } finally {
	        try {
	          if (rs != null) {
	              rs.close();
	          }
	          if (statement != null) {
	              statement.close();
	          }
	        } catch (SQLException e) {
	          e.printStackTrace();
	        }
	    }
		return retf;
	}

	/**
	 * Loads the row with mid = mstored from the mydaily table into upitems as stored codes, not
	 * display names. Returns true only when exactly one row was read. mstored must parse as an
	 * int, or NumberFormatException is thrown before any query.
	 */
	public Boolean mydailyRead(String dbServer, String tableName, String mstored, String[] upitems) {

		Boolean ret = false;

		String Tablename = "mydaily";
		Integer mcount = 0;
		String str = "select * from " + Tablename + " where mid = "+ Integer.parseInt(mstored);
		
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer,NewDBUtils.userDatabasename);
			statement = conn.createStatement();

			mcount = 0;
			rs = statement.executeQuery(str);
			while (rs.next()) {
				mcount++;
				upitems[pbank.STOREDF.intValue()] = Integer.toString(rs.getInt("mid"));
				upitems[pbank.SERIDF.intValue()] = rs.getString("mserid");
				upitems[pbank.CONFIRMF.intValue()] = rs.getString("confirm");
				upitems[pbank.DATEF.intValue()] = rs.getString("mdate");
				upitems[pbank.IMAGEF.intValue()] = rs.getString("mimage");
				// The stored waiting-image path, with blanks removed, is shown as an empty image
				// field. The column must not be null.
				if(upitems[pbank.IMAGEF.intValue()].replace(" ", "").equals("\\images\\waiting.gif") == true) {
					upitems[pbank.IMAGEF.intValue()] = "";
				}
				upitems[pbank.ITEMF.intValue()] = rs.getString("mitem");
				upitems[pbank.BREAKDOWNF.intValue()] = rs.getString("mbreakdown");
				upitems[pbank.NAMEF.intValue()] = rs.getString("mname");
				upitems[pbank.PAYMENTF.intValue()] = rs.getString("mpayment");
				upitems[pbank.BYF.intValue()] = rs.getString("mpayby");
				upitems[pbank.ACCOUNTF.intValue()] = rs.getString("maccount");
				upitems[pbank.NUMBERF.intValue()] = rs.getString("mnumber");
				upitems[pbank.SELLERF.intValue()] = rs.getString("mseller");
				upitems[pbank.REMARKF.intValue()] = rs.getString("mremarks");
				upitems[pbank.DEPOSITF.intValue()] = rs.getString("mdeposit");
				// Stars are removed from the balance; the other amounts are copied as stored.
				upitems[pbank.BALANCEF.intValue()] = rs.getString("mbalance").replace("*", "");
				upitems[pbank.ACCOUNTBALANCEF.intValue()] = rs.getString("maccountbalance");
				upitems[pbank.ORDERINGF.intValue()] = Integer.toString(rs.getInt("ordering"));
				upitems[pbank.CREDITBALANCEF.intValue()] = rs.getString("mcreditbalance");
				upitems[pbank.CHILDIDF.intValue()] = rs.getString("childid");
			}
			rs.close();

			// With no row, upitems is left unchanged and the result is false.
			if(mcount == 1) ret = true;
	    } catch (SQLException e) {
	       System.out.println(Msgf1.print(alivef, String.format("Read Error ! %s",e)));
	        return false;
	    } finally {
            try {
	            if (rs != null) {
                    rs.close();
	            }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
		}
		return ret;
	}	

	/**
	 * Performs the same update as mydailyUpdate, but the mid comes from strmid and the image is
	 * handled the other way round: the waiting-image path becomes an empty string, and a blank
	 * image is stored as given. myDailySaver calls it for the active table and for mydaily with
	 * the same strmid.
	 */
	public Boolean mydailyUpdateOneRecord(String dbServer, String tableName, String strmid, String[] upitems) {

		String mserid = upitems[pbank.SERIDF.intValue()].replace(" ", "");
		String confirm = upitems[pbank.CONFIRMF.intValue()];
		String mdate = upitems[pbank.DATEF.intValue()].replace("/", "");
		String mimage = upitems[pbank.IMAGEF.intValue()];
		if(mimage.replace(" ", "").equals("\\images\\waiting.gif")) {
			mimage = "";
		}
		String mitem = upitems[pbank.ITEMF.intValue()];
		String mbreakdown = upitems[pbank.BREAKDOWNF.intValue()];
		String mname = upitems[pbank.NAMEF.intValue()];
		String mpayment = upitems[pbank.PAYMENTF.intValue()].replace("*", "").replace(",", "").replace(" ", "");

		String mpayby = upitems[pbank.BYF.intValue()];
		
		String maccount = upitems[pbank.ACCOUNTF.intValue()];
		String mnumber = upitems[pbank.NUMBERF.intValue()];
		String mseller = upitems[pbank.SELLERF.intValue()];
		String mremarks = upitems[pbank.REMARKF.intValue()];
		String mdeposit = upitems[pbank.DEPOSITF.intValue()].replace(",", "").replace(" ", "");
		String mbalance = upitems[pbank.BALANCEF.intValue()].replace(",", "").replace(" ", "").replace("*", "");
		String maccountbalance = upitems[pbank.ACCOUNTBALANCEF.intValue()].replace(",", "").replace(" ", "");
		String mcreditbalance = upitems[pbank.CREDITBALANCEF.intValue()].replace(",", "").replace(" ", "");
		String strordering = upitems[pbank.ORDERINGF.intValue()].replace(" ", "");
		String childid = upitems[pbank.CHILDIDF.intValue()].replace(" ", "");
		
		// strmid and ORDERINGF must be integers; otherwise parseInt throws before the database is
		// touched.
		int mid = Integer.parseInt(strmid);
		int ordering = Integer.parseInt(strordering);

		String userDatabasename = NewDBUtils.userDatabasename;

		Boolean ret = false;
		Statement statement = null;
			
		int result = -1;

		if(NDBU.lengthw < 1) NDBU.lengthw = NDBU.getStorednumber(mf1.selfLine("MyDaily: "),PBank.email,dbServer);

		if(confirm == null) confirm = "";

		String sqlUpdate = "update `"+tableName+"` set `mserid` = ?, `confirm` = ?, `mdate` = ?, `mimage` = ?, `mitem` = ?, `mbreakdown` = ?, `mname` = ?, `mpayment` = ?, `mpayby` = ?, `maccount` = ?, `mnumber` = ?, `mseller` = ?, `mremarks` = ?, `mdeposit` = ?, `mbalance` = ?, `maccountbalance` = ?, `mcreditbalance` = ?, `ordering` = ?, `childid` = ? where `mid` = ? ";

		Connection conn = null;
		PreparedStatement pstatement = null;

	    try {
	        conn = PSQL.dbOpen(mf1.selfLine("MyDaily: "),pbank.dbServer, NewDBUtils.userDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
		    pstatement.setString(1, mserid);
		    pstatement.setString(2, confirm);
		    pstatement.setString(3, mdate);
		    pstatement.setString(4, mimage);
		    pstatement.setString(5, mitem);
		    pstatement.setString(6, mbreakdown);
		    pstatement.setString(7, mname);
		    pstatement.setString(8, mpayment);
		    pstatement.setString(9,mpayby);
		    pstatement.setString(10, maccount);
		    pstatement.setString(11, mnumber);
		    pstatement.setString(12, mseller);
		    pstatement.setString(13, mremarks);
		    pstatement.setString(14, mdeposit);
		    pstatement.setString(15, mbalance.replace("*", ""));
		    pstatement.setString(16, maccountbalance);
		    pstatement.setString(17, mcreditbalance);
		    pstatement.setInt(18, ordering);
		    pstatement.setString(19, childid);
		    pstatement.setInt(20, mid);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
	    }catch (SQLException e ){
	   		System.out.println(Msgf1.print(alivef, String.format(PBank.dbServer+":"+userDatabasename+"."+tableName+" ; "+e)));
	    } finally {
	        try {
	          if (pstatement != null) {
	        	  pstatement.close();
	          }
	          if (statement != null) {
	        	  statement.close();
	          }
	        } catch (SQLException e) {
	          e.printStackTrace();
	        }
	    }
	    return ret;
	}
}
