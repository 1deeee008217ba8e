/*
 * Searches a payment table by item, breakdown and seller codes and by remarks. Each method reads
 * every row of the input table in mdate order into the instance's row fields, so after a call
 * those fields hold the last row read. myDailySeacherId returns the mid of the first row that
 * matches the date, the codes and the exact remarks. myDailySeacher copies each row whose remarks
 * contain the search word, or with notCbx do not contain it, into an output table through
 * mydailyInsert on the same connection.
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
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;

/**
 * 　目的：　　項目の検索
 */

public class RemarkSeacher {

	/* DBからセレクトされたレコードを一時格納*/
	private int	mid=0  ;
	/**
	 * These row buffers are overwritten for every row read by either search method.
	 */
	private String mserid="0";
	private String confirm="0";
	private String mdate="0";
	private String mimage="0";
	private String mitem="0";
	private String mbreakdown="0";
	private String mname="";
	private String mpayment="0";
	private String mpayby ="0";
	private String maccount="0";
	private String mnumber;
	private String mseller="";
	private String mremarks="";
	private String mdeposit ="0";;
	private String mbalance = "0";
	private String maccountbalance = "0";
	private String mcreditbalance = "0";
	private Integer ordering = 0;
	private String childid="0";

	/**
	 * alivef is passed to Msgf1.print with every logged error.
	 */
	public static boolean alivef = true;
	public Msgf1 mf1 = new Msgf1();
	NewDBUtils	NDBU = new NewDBUtils();
	PlayWav     	snd = new PlayWav();
	PreparedSQL  	PSQL = new PreparedSQL();
	MBank   mbank = new  MBank();
	PBank   pbank = new  PBank();



	/**-----------------------------------------------------------------------------myDailySeacherId

	 * 　目的：　　日付により、レコードIDを返却する。
	 * 　戻値：　　最後に読み込んだレコードのmid
	 *          String         userTableIn 検索対象テーブル名
	 * */
	public int myDailySeacherId(String userTableIn,String email, String datef,String searchWord, String itemcode, String breakdowncode, String sellercode)
	{
		boolean ret = false;
		// A null search word becomes empty, but datef, itemcode, breakdowncode and sellercode must
		// not be null.
		if(searchWord == null) searchWord = "";
		// Slashes and spaces are removed from datef only. It is then searched for as a substring
		// of mdate exactly as read from the table.
		datef  = datef.replace("/","").replace(" ","");
		searchWord  = searchWord.trim();

		Connection  conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try
		{
			conn = PSQL.dbOpen(mf1.selfLine("RemarkSearcher: "), PBank.dbServer, NewDBUtils.userDatabasename);
			statement = conn.createStatement();

			String sql = "select * from " + userTableIn + " order by mdate ASC ;";

			rs = statement.executeQuery( sql );

			while(rs.next() )
			{
				// mid is updated for every row read. Without a match the method returns the mid of
				// the last row, or, if the table is empty, the value from an earlier call or 0 on
				// a new instance.
				mid = rs.getInt("mid");
				ordering = rs.getInt("ordering");
				mserid = rs.getString("mserid");
				confirm = rs.getString("confirm");
				mdate = rs.getString("mdate");
				mitem = rs.getString("mitem");
				mbreakdown = rs.getString("mbreakdown");
				mimage = rs.getString("mimage");
				mpayment = rs.getString("mpayment");
				mname = rs.getString("mname");
				mpayby = rs.getString("mpayby");
				maccount = rs.getString("maccount");
				mnumber = rs.getString("mnumber");
				mseller = rs.getString("mseller");
				mremarks = rs.getString("mremarks");
				if(mremarks == null)mremarks = "";

				mdeposit = rs.getString("mdeposit");
				mbalance = rs.getString("mbalance"); //ここで表示用支払い計
				maccountbalance = rs.getString("maccountbalance"); // ここに勘定計
				mcreditbalance = rs.getString("mcreditbalance");
				childid = rs.getString("childid");

				// "00" for itemcode and "0000" for breakdowncode and sellercode match any value,
				// and an empty mdate passes the date test.
				if((mdate.equals("") || mdate.indexOf(datef)>=0)
						&& (itemcode.equals("00") || mitem.equals(itemcode))
						&& (breakdowncode.equals("0000") || mbreakdown.equals(breakdowncode))
						&& (sellercode.equals("0000") || mseller.equals(sellercode))
				)
				{
					// Remarks must equal the trimmed search word exactly. The first such row stops
					// the scan, and its mid is returned.
					if(searchWord.equals(mremarks)){
						ret = true;
						break;
					}
				}
			}
			rs.close();
			statement.close();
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

		if(!ret)
		{
			// A missing match is only logged, and the caller still gets a mid.
			System.out.println( Msgf1.print(alivef,String.format("ERR mid=%s", mid)) );
		}
		return mid;
	}



	/**-----------------------------------------------------------------------------myDailySeacher

	 * 　目的：　　条件に該当する項目を出力テーブルへコピーする
	 * 　戻値：　　処理完了時true
	 *          String         userTableIn  検索対象テーブル名
	 *          String         userTableOut 出力テーブル名
	 * */
	public Boolean myDailySeacher(String userTableIn,String userTableOut,String email, boolean notCbx, String searchWord, String itemcode, String breakdowncode, String sellercode)
	{
		Boolean ret = false;
		// A null search word becomes empty, and an empty word copies nothing because the filter
		// below requires it to be non-empty.
		if(searchWord == null) searchWord = "";
		searchWord  = searchWord.trim();

		int result = -1;
		Connection  conn = null;
		Statement statement = null;
		ResultSet rs = null;


		try
		{
			conn = PSQL.dbOpen(mf1.selfLine("RemarkSearcher: "), PBank.dbServer, NewDBUtils.userDatabasename);
			statement = conn.createStatement();

			String sql = "select * from " + userTableIn + " order by mdate ASC ;";

			rs = statement.executeQuery( sql );

			while(rs.next() )
			{
				mid = rs.getInt("mid");
				ordering = rs.getInt("ordering");
				mserid = rs.getString("mserid");
				confirm = rs.getString("confirm");
				mdate = rs.getString("mdate");
				mitem = rs.getString("mitem");
				mbreakdown = rs.getString("mbreakdown");
				mimage = rs.getString("mimage");
				mpayment = rs.getString("mpayment");
				mname = rs.getString("mname");
				mpayby = rs.getString("mpayby");
				maccount = rs.getString("maccount");
				mnumber = rs.getString("mnumber");
				mseller = rs.getString("mseller");
				mremarks = rs.getString("mremarks");
				if(mremarks == null)mremarks = "";

				mdeposit = rs.getString("mdeposit");
				mbalance = rs.getString("mbalance"); //ここで表示用支払い計
				maccountbalance = rs.getString("maccountbalance"); // ここに勘定計
				mcreditbalance = rs.getString("mcreditbalance");
				childid = rs.getString("childid");

				// notCbx が true の時は検索語を含まない備考を対象にする
				if( (itemcode.equals("00") || mitem.equals(itemcode))
						&& (breakdowncode.equals("0000") || mbreakdown.equals(breakdowncode))
						&& (sellercode.equals("0000") || mseller.equals(sellercode))
						&& ! searchWord.equals("")
						&&(  (! mremarks.equals("") && !notCbx && mremarks.indexOf(searchWord)>-1 )
						||(! mremarks.equals("") && notCbx && mremarks.indexOf(searchWord)<0 )
				))

				{
					// Rows with empty remarks are never copied. Each match is inserted at once,
					// and the ret from each insert is overwritten below.
					ret = mydailyInsert(conn, userTableOut,mid,mserid,confirm,mdate,mimage,mitem,mbreakdown,mname,mpayment,mpayby ,maccount,mnumber,mseller,mremarks,mdeposit,mbalance,maccountbalance,mcreditbalance,ordering,childid);
				}
			}
			rs.close();
			statement.close();
			// The result is true whenever the scan ends without an SQLException. mydailyInsert
			// catches its own errors, so a failed copy neither stops the scan nor changes this
			// value.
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

		return ret;
	}

	/**-----------------------------------------------------------------------------mydailyInsert
	 * 　目的：　　項目のコピー
	 * 　戻値：　　挿入成功時true
	 *          String         userTableOut 出力テーブル名
	 * */

	public Boolean mydailyInsert(Connection conn,String userTableOut,int mid,String mserid,String confirm,String mdate,String mimage
			,String mitem,String mbreakdown,String mname,String mpayment,String  mpayby,String maccount,String mnumber,String mseller,String mremarks, String mdeposit
			,String mbalance, String maccountbalance, String mcreditbalance, int ordering, String childid)
	{
		boolean ret = false;
		int result = -1;
		PreparedStatement pstatement = null;

		// All twenty columns are copied, including mid and ordering, so the output row keeps the
		// input row's mid.
		String sqlInset = "insert into " + userTableOut
				+ " ( mid, mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid) ";

		try
		{
			pstatement = conn.prepareStatement( sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );

			pstatement.setInt(1,mid);
			pstatement.setString(2,mserid);
			pstatement.setString(3,confirm);
			pstatement.setString(4,mdate);
			pstatement.setString(5,mimage);
			pstatement.setString(6,mitem);
			pstatement.setString(7,mbreakdown );
			pstatement.setString(8,mname);
			pstatement.setString(9,mpayment);
			pstatement.setString(10,mpayby );
			pstatement.setString(11,maccount );
			pstatement.setString(12,mnumber );
			pstatement.setString(13,mseller );
			pstatement.setString(14,mremarks );
			pstatement.setString(15,mdeposit );
			pstatement.setString(16,mbalance );
			pstatement.setString(17,maccountbalance );
			pstatement.setString(18,mcreditbalance );
			pstatement.setInt(19,ordering);
			pstatement.setString(20,childid);

			result = pstatement.executeUpdate();
			// The result is true only when executeUpdate returns without an SQLException; failures
			// are logged and give false.
			ret = true;
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format(" e : %s", e)));
		} finally {
			try {
				if(pstatement!=null) pstatement.close();
			} catch (SQLException e) {
				System.out.println(Msgf1.print(alivef, String.format(" e : %s", e)));
			}
		}

		return ret;
	} //end mydailyInsert(

}//end of this class
