/*
 * Turns the current row of a result set into a Contents record of display strings and appends it
 * to an observable list, unless the list already holds a record with the same mid. A row with no
 * date is not shown: the method plays a sound, logs the mid and deletes that record from the user
 * table instead. Payments are comma-grouped with a leading space that can take a "*" marker.
 * Whether the marker is added, or the deposit is shown in place of the payment, depends on the
 * account prefix, the item code and kind. Deposits and balances are grouped and right-aligned, and
 * thumbnails are looked up on disk before falling back to a bundled placeholder. Each call
 * overwrites the instance fields, so after a call they hold the last row's values.
 */
package MelveDor.child;

import MelveDor.TableUtils.GetTables;

import gl.PBank;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javafx.collections.ObservableList;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import jp.belladex.uenda.CenterAlignment;
import jp.belladex.uenda.CheckKind;
import jp.belladex.uenda.InsertimagePath;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.RightAlignment;

import model.Contents;

public class ReadRowdata {

	/**
	 * Passed as the first argument to every Msgf1.print call in this class, so it governs all the
	 * log lines written here.
	 */
	public static boolean alivef = true;// (true:print ... ,false:non print...)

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
	/**
	 * The fields set to "0" are overwritten for each row, so these initial values only matter
	 * before the first call.
	 */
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

	// original stored values
	private String orgmitem0;
	private String orgmbreakdown0;
	private String orgmpayment0 = "0";
	private String orgmpayby0;
	private String orgmaccount0;
	private String orgmdeposit0 = "0";

	/**
	 * Set to the first six characters of mdate, the year and month part of a yyyyMMdd value.
	 */
	private String wtpdate;

	Msgf1 mf1 = new Msgf1();

	GetTables GT = new GetTables();
	PlayWav snd = new PlayWav();
	PBank pbank = new PBank();
	PreparedSQL PSQL = new PreparedSQL();
	CheckKind ck = new CheckKind();
	CenterAlignment CA = new CenterAlignment();
	RightAlignment RA = new RightAlignment();
	InsertimagePath IiP = new InsertimagePath();


	/**
	 * Reads only the row rs is already on and never advances it. kind picks the marker rules: with
	 * kind 1 the payment and balance columns get "*" markers, and other kinds get none. A null
	 * datasets returns at once. An SQLException is logged, and the partly filled record still goes
	 * on to the duplicate check and may be added.
	 */
	public void readRowdata(ResultSet rs, int kind, ObservableList<Contents> datasets) {

		if (datasets == null) {
			return;
		}

		Contents cts = null;
		boolean result = false;

		// reset. for flag.
		String gacname = null;
		String gitemname = null;
		String gbdname = null;
		String gpayname = null;
		String gsellname = null;

		cts = new Contents();
		try {
			// The mid, as text, is the key used below to skip rows already in datasets.
			strmid0 = String.valueOf(Integer.toString(rs.getInt("mid")));
			cts.setStoredf(strmid0);

			strmserid0 = rs.getString("mserid");
			cts.setSeridf(strmserid0);

			strconfirm0 = rs.getString("confirm");
			cts.setConfirmf(strconfirm0);

// *****************************************************************
			orgmaccount0 = rs.getString("maccount");
			orgmitem0 = rs.getString("mitem");
			orgmdeposit0 = rs.getString("mdeposit");

			// The item code is the first two characters of mitem, so mitem must be at least two
			// characters long or substring throws.
			strmitem0 = orgmitem0.substring(0,2);
			orgmbreakdown0 = rs.getString("mbreakdown");
			orgmpayby0 = rs.getString("mpayby");
			orgmpayment0 = rs.getString("mpayment");
			// Commas and spaces are removed here, so "*1,200 " becomes "*1200"; a leading star is
			// kept for the check-marker tests below.
			orgmpayment0 = orgmpayment0.replace(",", "").replace(" ", "");

			strmdate0 = rs.getString("mdate");

			// a record without a date is reported and deleted
			if (strmdate0 == null || strmdate0.equals("")) {

				// The method returns after the delete, so a dateless row never reaches datasets;
				// the boolean the delete returns is not used.
				snd.playWav("/media/chord.wav");

				System.out.println(Msgf1.print(alivef, String.format("chord.wav => mid: %s",
								 strmid0)));

				DeleteByRecords(NewDBUtils.userDatabasename, NewDBUtils.userTablename, Integer.parseInt(strmid0));

				return;

			}

			wtpdate = strmdate0.substring(0,4) + strmdate0.substring(4,6);

			// Turns yyyyMMdd plus any suffix into yyyy/MM/dd plus the same suffix, which needs at
			// least eight characters.
			strmdate0 = strmdate0.substring(0,4) +'/'+ strmdate0.substring(4,6) +'/'+ strmdate0.substring(6,8) + strmdate0.substring(8);

			// The value ck.check returns is not kept; the call receives the item, breakdown and
			// account codes along with kind.
			ck.check(mf1.selfLine("GetDbContents: "), kind, false,   strmitem0,  orgmbreakdown0, orgmaccount0);

			strmdate0 = CA.centerAlignment(12, strmdate0);
			cts.setDatef(strmdate0);

			strImgFilef02 = rs.getString("mname");
			if (strImgFilef02 == null || strImgFilef02.equals("")) {
				strImgFilef02 = "";
			}
			// Only an mname with a dot after its first character is treated as an image file name;
			// an empty name or a leading dot goes straight to the placeholder.
			if ( !strImgFilef02.equals("") && (strImgFilef02.indexOf(".")) > 0 ) {

				String mdate0 = rs.getString("mdate");
				strchildid0 = rs.getString("childid");

				// look in the year/month folder first, then in the registered image path
				Path folderPath = null;
				// The first place tried is PBank.myplace/yyyy/MM/<mname>, built from the row's own
				// year and month.
				ImagePath = PBank.myplace + File.separator + mdate0.substring(0,4) + File.separator +
								mdate0.substring(4,6) + File.separator + strImgFilef02;
				folderPath = Paths.get(ImagePath);
				if (Files.exists(folderPath)) {
					// Found files are scaled to the Img_mascotLbl2 size with ratio kept and
					// smoothing on, while the placeholder uses the Img_mascotLblZ size.
					Image image = new Image(new File(ImagePath).toURI().toString(), PBank.Img_mascotLbl2x, PBank.Img_mascotLbl2y, true, true);
					mimage0 = new ImageView(image);
				} else {
					String filePath = IiP.getPath(strImgFilef02);
					ImagePath = filePath + File.separator + strImgFilef02;
					folderPath = Paths.get(ImagePath);
					if (Files.exists(folderPath)) {
						Image image = new Image(new File(ImagePath).toURI().toString(), PBank.Img_mascotLbl2x, PBank.Img_mascotLbl2y, true, true);
						mimage0 = new ImageView(image);
					} else {
						Image image = new Image(this.getClass().getResourceAsStream("/images/waiting.gif"), PBank.Img_mascotLblZx, PBank.Img_mascotLblZy, true, true);
						mimage0 = new ImageView(image);
					}
				}
			} else {
				Image image = new Image(this.getClass().getResourceAsStream("/images/waiting.gif"), PBank.Img_mascotLblZx, PBank.Img_mascotLblZy, true, true);
				mimage0 = new ImageView(image);
			}
			cts.setImagef(mimage0);


			// Each GT lookup that returns null is shown as "#" rather than left empty.
			gitemname = GT.xchangetoItem(strmitem0);
			if ( gitemname  != null) {
				gitemname = CA.centerAlignment(6, gitemname);
				cts.setItemf(gitemname);
			} else {
				cts.setItemf("#");
			}

			strmbreakdown0 = rs.getString("mbreakdown");
			gbdname = GT.xchangetoBreakdown(strmbreakdown0);
			if ( gbdname  != null) {
				gbdname = CA.centerAlignment(6, gbdname);
				cts.setBreakdownf(gbdname);
			} else {
				cts.setBreakdownf("#");
			}

			strmname0 = rs.getString("mname");
			cts.setNamef(strmname0);

			// The account prefix and item code choose the branch. Within it, a "*" in the stored
			// payment marks a possible check, or the deposit replaces the payment.
			if (orgmpayment0 != null && !orgmpayment0.equals("")) {

				orgmpayment0 = orgmpayment0.replace(" ", "");

				// Account codes of two characters or fewer skip every rule and are formatted
				// plainly.
				if (orgmaccount0.length() > 2) {
				// The "0502" test reads four characters, so whenever the first test fails it needs
				// an account code at least four characters long.
				if ( (orgmaccount0.substring(0,2).equals("03") && strmitem0.equals("26")) || (orgmaccount0.substring(0,4).equals("0502") && strmitem0.equals("33"))) {

					if (orgmpayment0.indexOf("*") > -1) { // "*" for possibly check.
						orgmpayment0 = orgmpayment0.substring(1).replace(" ", "");	// delete " "
						// Example: "*1200" becomes "1200", then " 1,200"; with kind 1 it is shown
						// as "* 1,200".
						strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0));			// 先頭を空けにするのは「*」印を付加するためです...。
						if (kind == 1) {
							strmpayment0 = "*" + strmpayment0;
						}
					} else {
						if (kind == 1) {
							// With kind 1 and no star, the payment column shows the deposit amount
							// instead.
							orgmpayment0 = orgmdeposit0.replace(",", "");
						} else if (kind == 2 && strmitem0.equals("26")) {
						}

						orgmpayment0 = orgmpayment0.replace(" ", "");
						strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0));			// 先頭を空けにするのは「*」印を付加するためです...。

						// Within this branch only the "0502" case can reach this test, so "05"
						// here means those accounts.
						if (kind == 1 && strmitem0.equals("33") && orgmaccount0.substring(0,2).equals("05")) {
							strmpayment0 = "*" + strmpayment0;		// "*"印を付ける。
						}
					}
				} else if (orgmaccount0.substring(0,2).equals("03") && strmitem0.equals("27")) {
					if (orgmpayment0.indexOf("*") > -1) { // "*" for possibly check.
						orgmpayment0 = orgmpayment0.substring(1).replace(" ", "");	// delete " "
						strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0));			// 先頭を空けにするのは「*」印を付加するためです...。
						if (kind == 1) {
							strmpayment0 = "*" + strmpayment0;
						}
					} else {
						orgmpayment0 = orgmpayment0.replace(" ", "");
						strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0));			// 先頭を空けにするのは「*」印を付加するためです...。
						// For account 03 with item 27, kind 1 always gets the marker, whether or
						// not the stored payment had a star.
						if (kind == 1) {
							strmpayment0 = "*" + strmpayment0;		// "*"印を付ける。
						}
					}
				} else if (orgmaccount0.substring(0,2).equals("01") && strmitem0.equals("33")) {
					// The breakdown must be at least four characters long here. Breakdowns 3302
					// and 3304 keep their own starred payment, and every other case falls to the
					// deposit.
					if (orgmbreakdown0 != null && (orgmbreakdown0.substring(0,4).equals("3302") || orgmbreakdown0.substring(0,4).equals("3304")) && orgmpayment0.indexOf("*") > -1) {
						orgmpayment0 = orgmpayment0.substring(1).replace(" ", "");	// delete " "
						strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0));			// 先頭を空けにするのは「*」印を付加するためです...。
						if (kind == 1) {
							strmpayment0 = "*" + strmpayment0;		// "*"印を付ける。
						}
					} else {
						orgmpayment0 = orgmdeposit0.replace(",", "");
						orgmpayment0 = orgmpayment0.replace(" ", "");
						strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0));			// 先頭を空けにするのは「*」印を付加するためです...。
						if (kind == 1) {
							strmpayment0 = "*" + strmpayment0;		// "*"印を付ける。
						}
					}
				} else if (orgmaccount0.substring(0,2).equals("01") && strmitem0.equals("26")) {

					// Every star is stripped and none is put back, so "*1200" shows as " 1,200"
					// whatever kind is.
					strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0.replace("*", "")));		// add " " for possibly check.

				} else {
					strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0.replace("*", "")));		// add " " for possibly check.
				}
				} else {
					strmpayment0 = String.format(" %,d", Long.parseLong(orgmpayment0.replace("*", "")));		// add " " for possibly check.
				}
			} else {
				// An empty payment shows as "0" without the leading space that the other branches
				// add.
				strmpayment0 = "0";
			}

			// Every payment branch ends here, padded to width 10.
			strmpayment0 = RA.rightAlignment(10, strmpayment0);
			cts.setPaymentf(strmpayment0);

			gpayname = GT.xchangetoPayby(orgmpayby0);
			if ( gpayname  != null) {
				cts.setByf(gpayname);
			} else {
				cts.setByf("#");
			}

			gacname = GT.xchangetoAccount(orgmaccount0);
			if ( gacname  != null) {
				gacname = CA.centerAlignment(3, gacname);
				cts.setAccountf(gacname);
			} else {
				cts.setAccountf("#");
			}

			strmnumber0 = rs.getString("mnumber");
			if ( strmnumber0 != null) {
				cts.setNumberf(strmnumber0);
			} else {
				cts.setNumberf("#");
			}

			strmseller0 = rs.getString("mseller");
			gsellname = GT.xchangetoSeller(strmitem0, strmseller0);
			if ( gsellname  != null) {
				gsellname = CA.centerAlignment(4, gsellname);
				cts.setSellerf(gsellname);
			} else {
				cts.setSellerf("#");
			}

			strmremarks0 = rs.getString("mremarks");

			if ( strmremarks0 != null) {
				strmremarks0= strmremarks0.replace("&", ",");
				cts.setRemarkf(strmremarks0);
			} else {
				cts.setRemarkf("#");
			}

			// Spaces and commas are removed before parsing, so "12,000 " becomes "12000" and then
			// "12,000".
			orgmdeposit0 = orgmdeposit0.replace(" ", "").replace(",", "");		// 入力ミスに備えて空白を外しておく
			if (orgmdeposit0.equals("")) {
				orgmdeposit0 = "0";
			}
			strmdeposit0 = String.format("%,d", Long.parseLong(orgmdeposit0));
			if ( strmdeposit0 != null) {
				strmdeposit0 = RA.rightAlignment(10, strmdeposit0);
				cts.setDepositf(strmdeposit0);
			} else {
				cts.setDepositf("#");
			}

			strmbalance0 = rs.getString("mbalance");
			// An empty balance counts as zero; any other value must parse as a long.
			if (strmbalance0.equals("")) {
				strmbalance0 = "0";
			}
			strmbalance0 = String.format("%,d", Long.parseLong(strmbalance0));
			if ( strmbalance0 != null) {
				strmbalance0 = RA.rightAlignment(10, strmbalance0);
				cts.setBalancef(strmbalance0);
			} else {
				cts.setBalancef("#");
			}

			strmaccountbalance0 = rs.getString("maccountbalance");
			if (strmaccountbalance0.equals("")) {
				strmaccountbalance0 = "0";
			}
			strmaccountbalance0 = String.format("%,d", Long.parseLong(strmaccountbalance0));
			if ( strmaccountbalance0 != null) {
				strmaccountbalance0 = RA.rightAlignment(10, strmaccountbalance0);
				cts.setAccountbalancef(strmaccountbalance0);

				// a non-zero account balance is marked with "*" in the balance column
				if (kind == 1 && Long.parseLong(strmaccountbalance0.replace(",", "").replace(" ", "")) != 0L) {
					strmaccountbalance0 = RA.rightAlignment(10, "*" + strmaccountbalance0);
					cts.setBalancef(strmaccountbalance0);
				}
			} else {
				cts.setAccountbalancef("#");
			}

			strmcreditbalance0 = rs.getString("mcreditbalance");
			if (strmcreditbalance0.equals("")) {
				strmcreditbalance0 = "0";
			}
			strmcreditbalance0 = String.format("%,d", Long.parseLong(strmcreditbalance0));
			if ( strmcreditbalance0 != null) {
				strmcreditbalance0 = RA.rightAlignment(10, strmcreditbalance0);
				cts.setCreditbalancef(strmcreditbalance0);
			} else {
				cts.setCreditbalancef("#");
			}

			// getInt gives 0 for an SQL NULL, so ordering never becomes "#".
			strordering0 = Integer.toString(rs.getInt("ordering"));
			if ( strordering0 != null) {
				cts.setOrderingf(strordering0);
			} else {
				cts.setOrderingf("#");
			}

			strchildid0 = rs.getString("childid");
			if ( strchildid0 != null) {
				cts.setChildidf(strchildid0);
			} else {
				cts.setChildidf("#");
			}

		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("%s%s DB:%s.%s , %s%s",
								"email=", PBank.email, NewDBUtils.userDatabasename, NewDBUtils.userTablename, "e:", e)));
		}

		if ( datasets != null) {
			if (datasets.size() > 0) {

				// A linear scan compares each stored mid with this row's mid and stops at the
				// first match.
				for (int i = 0; i < datasets.size(); i++) {
					result = datasets.get(i).getStoredf().equals(strmid0);
					if (result == true) {
						break;			// strmid is already stored...
					}
				}
				if (result == false) {
					datasets.add(cts);	// only rows not stored yet are added to datasets
				}

			} else {

				// An empty list needs no scan, so the record is added directly.
				datasets.add(cts);
			}
		}
	}


	/**
	 * Opens a connection with PSQL.dbOpen and deletes every row of DbTable whose mid matches. It
	 * returns true once executeUpdate finishes, and false after logging an SQLException. The table
	 * name is put into the SQL text as given; mid is an int, so only digits and a sign can appear
	 * there.
	 */
	public Boolean DeleteByRecords(String Database, String DbTable, int mid) {

		Boolean ret = false;

		Connection conn = null;
		Statement statement = null;

		try {

			conn = PSQL.dbOpen(mf1.selfLine("GetDbPrintContents: "), PBank.dbServer, Database);
			statement = conn.createStatement();

			String query = "Delete from " + DbTable + " where mid = " + mid + " ;";
			statement.executeUpdate(query);

			// The statement is closed here and again in finally, and closing a closed JDBC
			// statement has no effect.
			statement.close();
			ret = true;

		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("e : %s", e)));
			// The finally block still runs before this return, so the statement is closed on
			// failure too.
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
}
