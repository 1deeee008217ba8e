/*
 * Builds recurring payment records for the current month and the next two from payment settings.
 * registryPayments loads the settings into static parallel arrays through NDBU.getTablePays06. For
 * each month offset and each usable setting, it rewinds one scrollable result set of the user
 * table and looks for a row whose confirm key names that preset and month. A setting with no such
 * row gets a new record, which is passed to myRegistInsert; that method checks the table again for
 * the same confirm in the same year and month before it inserts. All row and setting buffers are
 * static, so every instance of the class shares them.
 */
package MelveDor.child;

import gl.MBank;
import gl.PBank;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;

public class RegistryPayments
{
	/**
	 * alivef is passed to Msgf1.print with every logged error.
	 */
	public static boolean alivef = true;
	private static String serid="0";
	private static String confirm="0";
	private static String mdate="0";
	private static String mdeposit="0";
	private static String mpayment="0";
	private static String maccount="0";
	private static String childid="0";
	private static String mpayby ="0";
	private static String mnumber ="0";
	private static String mimage ="0";
	private static String mitem ="0";
	private static String mbreakdown ="0";
	private static String mname ="";
	private static String mremarks ="";
	private static String mseller ="";
	private static String mbalance = "0";
	private static String maccountbalance = "0";
	/**
	 * strthisMonth holds the current month as yyyyMM, and iYear and iMonth are parsed from it.
	 * wiYear and wiMonth hold the year and month of the offset being processed.
	 */
	private static String strthisMonth;
	private static int iYear;
	private static int iMonth;
	private static int wiYear;
	private static int wiMonth;


	/**
	 * These are parallel setting arrays filled by NDBU.getTablePays06, where entry i of each array
	 * describes one setting. Only the first settingCount entries are read, and the array size of
	 * 10 is fixed here.
	 */
	private static String[] tablepays06X = new String[10];
	private static String[] paytindex = new String[10];
	private static String[] paytname = new String[10];
	private static String[] paytengme = new String[10];
	private static String[] paytcname = new String[10];

	private static String[] payday = new String[10];
	private static String[] payment = new String[10];
	private static String[] presetId = new String[10];
	private static String[] item = new String[10];
	private static String[] breakdown = new String[10];
	private static String[] remarks = new String[10];


	public static Msgf1 mf1 = new Msgf1();
	// インスタンス　パラメータ
	NewDBUtils   NDBU = new NewDBUtils();
	PreparedSQL  PSQL = new PreparedSQL();
	MBank   mbank = new  MBank();
	PBank   pbank = new  PBank();
	ThisMonth TM = new ThisMonth();


	/**-----------------------------------------------------------------------------registryPayments
	 * 　目的：　定期支払い設定から当月以降3か月分の支払いレコードを登録する。
	 * 　　　　　confirm列のニーモニック(例：1@11)作成
	 * 　戻値：　処理完了時true
	 *          String         dbServer       設定読込先DBサーバ
	 * */
	public Boolean registryPayments(String dbServer, String email)
	{
		Boolean ret = false;
		// TM.getMonth must give at least six digits in yyyyMM form, or the substring or parse
		// throws before any database work.
		strthisMonth = TM.getMonth();
		iYear = Integer.parseInt(strthisMonth.substring(0,4));
		iMonth = Integer.parseInt(strthisMonth.substring(4,6));
		wiYear = iYear;
		wiMonth = iMonth;

		int settingCount = 0;
		settingCount = NDBU.getTablePays06(dbServer, tablepays06X, paytindex
				, paytname, paytengme, paytcname, payday, payment, presetId, item, breakdown, remarks);

		// done[j][i] marks setting i as present for month offset j, either found in the table or
		// just inserted. abid keeps the mid and mdate of the row that was found.
		boolean[][] done = new boolean[3][settingCount];
		String[][][] abid= new String[3][settingCount][2];


		for (int j = 0 ; j < 3; j++)	{
			for(int i=0;i< settingCount;i++)done[j][i]=false;
		}


		// These fields go into each new record unchanged, so they are reset here rather than
		// keeping values from a previous call.
		serid="0";
		mdeposit="0";
		childid="0";
		mpayby="0";
		mnumber="0";
		mimage ="0";
		mname="";
		mseller="";
		mbalance="0";
		maccountbalance="0";


		String targetMonth = null;


		int	mid=0;
		Connection  conn = null;
		Statement statement = null;
		ResultSet rs = null;
		// memberId numbers settings that share a payday within one month offset, and daySav[j]
		// holds the last payday used for that offset.
		int memberId = 1;
		int[] daySav= {0, 0, 0};;


		try {
			/*	DBからselectする*/
			conn = PSQL.dbOpen(mf1.selfLine("registPayments: "), PBank.dbServer, NewDBUtils.userDatabasename);
			// The result set is scroll insensitive so the same result can be rewound with
			// beforeFirst for each setting instead of running the query again.
			statement = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);


			String sql = "select * from " + NewDBUtils.userTablename + " order by mdate ASC ;";

			rs = statement.executeQuery( sql );
			for (int j = 0 ; j < 3; j++)
			{
				for(int i=0;i< settingCount;i++)
				{
					// A setting is skipped when its payday is null, empty or a single space. It is
					// also skipped when its paytindex is null, shorter than four characters, or
					// has "00" at characters 2 and 3.
					if(payday[i]==null||payday[i].equals("")||payday[i].equals(" "));
					else
						{if(paytindex[i]==null||paytindex[i].length()<=3||paytindex[i].subSequence(2,4).equals("00"));
						else
							{if(done[j][i])continue;
								{
			/*	登録済みレコードを走査する*/
									int midSav=0;
									rs.beforeFirst();
									while(rs.next( ) )
									{
										mid = rs.getInt("mid");
										midSav = mid;
										serid = rs.getString("mserid");
										confirm = rs.getString("confirm");

										if(confirm != null)confirm = confirm.replace(" ","");

										// Rows whose mserid is "-1" take no part in the match.
										if(serid.equals("-1"))continue;

										mdate = rs.getString("mdate");
										mdate = mdate.replace("/","").replace(" ","");;

										// mdate, with slashes and spaces removed, is compared as a
										// number from strthisMonth up to two months after it. Rows
										// outside that range are ignored.
										if( Long.parseLong(mdate.substring(0,6)) < Long.parseLong(strthisMonth)
												|| Long.parseLong(mdate.substring(0,6)) > Long.parseLong(String.format("%04d%02d", (iMonth + 2 > 12) ? iYear + 1 : iYear, (iMonth + 1) % 12 + 1)))continue;


										// This targetMonth is the yyyyMM of month offset j, and only its
										// characters 4 and 5 are compared with the month in
										// confirm.
										targetMonth = String.format("%04d%02d", (iMonth + j > 12) ? iYear + 1 : iYear, (iMonth + j - 1) % 12 + 1);
										// For iMonth 11 and j 2, iMonth + j is 13, so wiMonth
										// becomes 1 and wiYear becomes iYear + 1. targetMonth
										// above reaches the same month through (11 + 2 - 1) % 12 +
										// 1 = 1.
										if(iMonth + j > 12)
										{
											wiMonth = iMonth + j -12;
											wiYear = iYear + 1;
										}
										else wiMonth = iMonth + j;


										childid = rs.getString("childid");
										maccount = rs.getString("maccount");
										// A null account becomes "0000", so the prefix test below
										// never sees null, and an account that is empty after
										// space removal fails its length check.
										if(maccount==null)maccount="0000" ;
										maccount  =maccount.replace(" ", "");

										mremarks =  rs.getString("mremarks");

										if(maccount!=null&&maccount.length()>0&&maccount.substring(0,2).equals("03"))
										{
											if( confirm != null && confirm.indexOf("@")>-1 )
											{
												// confirm is split at its first @. The part before
												// it must parse as a presetId from 1 to
												// settingCount, because it indexes done directly;
												// otherwise the exception is not caught in this
												// method. A match marks the setting at position
												// presetId - 1, not setting i.
												int border = confirm.indexOf("@");
												String wpresetId = confirm.substring(0,border);
												String w = confirm.substring(border + 1); //MMが来るはず

												if(targetMonth.substring(4,6).equals(w))
												{
													done[j][Integer.parseInt(wpresetId) - 1] = true; //同月の同じpresetId発見
													abid[j][Integer.parseInt(wpresetId) - 1][0] = String.valueOf(mid);
													abid[j][Integer.parseInt(wpresetId) - 1][1] = mdate;
												}
											}
										}
									} //end while
								}

								if(done[j][i])continue;

								{

									if (payday[i]== null || payday[i].equals(""));
									else
									{
										if(iMonth + j > 12)
										{
											wiMonth = iMonth + j - 12;
											wiYear = iYear + 1;
										}
										else wiMonth = iMonth + j;

										targetMonth = String.format("%04d%02d", wiYear, wiMonth);
										// The presetId@MM key, with the year and month of mdate0,
										// lets myRegistInsert refuse a second record for the same
										// preset and month.
										confirm = presetId[i].replace(" ","") + "@" + targetMonth.substring(4,6);

										// Consecutive settings with the same payday get memberId
										// 1, 2 and so on, so their mdate values differ, and a
										// different payday restarts the count at 1. For example,
										// two settings in a row with payday 25 give the suffixes
										// 9001 and 9002.
										if(daySav[j] == Integer.parseInt(payday[i].replace(" ","")))memberId++;
										else memberId = 1;
										daySav[j] = Integer.parseInt(payday[i].replace(" ",""));


										// mdate0 is targetMonth, then the two-digit payday, then
										// "0000", then 9 with the three-digit memberId, then
										// ".000". Payday 5 with memberId 2 gives targetMonth +
										// "0500009002.000".
										String mdate0 = targetMonth + String.format("%02d",Integer.parseInt(payday[i].replace(" ","")))
												+ "0000" + String.format( "9%03d",memberId) + ".000";

										// Setting values have their spaces removed, except
										// remarks, which is copied as it is.
										mpayment = payment[i].replace(" ","");
										mitem = item[i].replace(" ","");
										mbreakdown = breakdown[i].replace(" ","");
										mremarks=  remarks[i];
										maccount = paytindex[i].replace(" ","");
										mpayby = "03";

										if( ! done[j][i])
										{
											ret = myRegistInsert(conn, mid,serid,confirm,mdate0,mimage,mitem,mbreakdown,mname,mpayment,mpayby,maccount,mnumber,mseller,mremarks,mdeposit,mbalance,maccountbalance);

											// done is set only when the insert runs. A duplicate
											// found by myRegistInsert returns false and leaves it
											// unset.
											if(ret) done[j][i] = true;
										}
									}
								}
							}
						rs.first();
						}
				} //for i
			} //for j

			rs.close();
			statement.close();
			// ret becomes true whenever the loops finish without an SQLException, whatever the
			// individual inserts returned.
			ret = true;
		}
		catch (SQLException e)
		{
			// On an SQLException, ret keeps the value from the last myRegistInsert call, or false
			// if none ran.
			System.out.println( Msgf1.print(alivef,String.format("e : " + e)) );
		}
		finally{
			try{
				if( rs!=null ) rs.close();
				if( statement!=null ) statement.close();
			} catch(SQLException e) { e.printStackTrace();}
		}

		return ret;
	}


	/**-----------------------------------------------------------------------------myRegistInsert
	 * 　目的：　　同じconfirmのレコードが無ければ支払いレコードを挿入する
	 * 　戻値：　　挿入処理を行った時true、同じconfirmのレコードがある時false
	 * */
	public static Boolean myRegistInsert(Connection conn, int mid, String mserid,String confirm,String mdate,String mimage
			,String mitem,String mbreakdown,String mname,String mpayment,String  mpayby,String maccount,String mnumber,String mseller,String mremarks, String mdeposit
			,String mbalance, String maccountbalance)
	{
		// Inserts only when no row of the same year and month already has the same confirm
		// (spaces removed). Returns false for a duplicate and true once the insert runs without
		// an SQLException.
		Boolean ret = false;
		Boolean stat = true;

		int lengthw = 0;
		int result = -1;

		// The mserid passed in is always replaced, so every record inserted here has mserid "0".
		mserid = "0";

		/* DBからselectする*/
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = conn.createStatement();
			String sql = "select * from " + NewDBUtils.userTablename + " order by mdate ASC ;";

			rs = statement.executeQuery( sql );

			while(rs.next( ) )
			{
				mid = rs.getInt("mid");
				// This writes the static serid field, which registryPayments also reads and passes
				// in.
				serid = rs.getString("mserid");
				String qconfirm = rs.getString("confirm");
				if(qconfirm != null)qconfirm = qconfirm.replace(" ","");
				// The first six characters of the passed mdate give its year and month. With
				// mdate0, only rows of the target month that carry the same key count as
				// duplicates, whereas the MM in confirm alone would also match that month in
				// another year.
				if(qconfirm != null && qconfirm.equals(confirm)
						&& rs.getString("mdate").replace("/","").replace(" ","").startsWith(mdate.substring(0,6))){
					stat = false;
					break;
				}
			}

			rs.close();
			statement.close();
			ret = true;
		}
		catch (SQLException e)
		{
			System.out.println( Msgf1.print(alivef,String.format("e : " + e)) );
		}
		finally{
			try{
				if( rs!=null ) rs.close();
				if( statement!=null ) statement.close();
			} catch(SQLException e) { e.printStackTrace();}
		}

		// If the select failed, stat is still true and the insert is attempted anyway.
		if(!stat)
		{
			return stat;
		}


		String sqlInset = "insert into " + NewDBUtils.userTablename
				+ " ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance) ";

		PreparedStatement pstatement = null;

		try
		{
			pstatement = conn.prepareStatement( sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );
			pstatement.setString(1,mserid);
			pstatement.setString(2,confirm);
			pstatement.setString(3,mdate);
			pstatement.setString(4,mimage);
			pstatement.setString(5,mitem);
			pstatement.setString(6,mbreakdown );
			pstatement.setString(7,mname);
			pstatement.setString(8,mpayment);
			pstatement.setString(9,mpayby );
			pstatement.setString(10,maccount );
			pstatement.setString(11,mnumber );
			pstatement.setString(12,mseller );
			pstatement.setString(13,mremarks );
			pstatement.setString(14,mdeposit );
			// Any asterisks in mbalance are removed before it is stored.
			pstatement.setString(15,mbalance.replace("*","") );
			pstatement.setString(16,maccountbalance );

			result = pstatement.executeUpdate();
			ret = true;
			lengthw++;
			pstatement.close();
		} catch (SQLException e) {
			// A failed insert returns false, which registryPayments treats like a duplicate, so
			// the setting stays undone for that month.
			ret = false;
			System.out.println(Msgf1.print(alivef,String.format(" e : %s",e)));
		} finally {
			try {
				if(pstatement!=null) pstatement.close();
			} catch (SQLException e) {
				System.out.println(Msgf1.print(alivef,String.format(" e : %s",e)));
			}
		}

		return ret;
	} //end myRegistInsert(

}//end of this class
