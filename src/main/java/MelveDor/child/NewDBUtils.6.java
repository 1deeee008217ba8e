package MelveDor.child;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

// Methods of NewDBUtils that read account and payment tables from the database into string arrays,
// and methods that write updated rows back.
public class NewDBUtils {

	private static boolean alivef = true;
	/**
	 * Shared by every instance and must be set before any call. Both account readers return -1
	 * while it is null.
	 */
	public static String ConstDatabasename = null;
	public static Msgf1 mf1 = new Msgf1();
	PreparedSQL PSQL = new PreparedSQL();
	
	// 取得Account Table 資料放入 AccountDbvalue 所有欄位陣列物件中
	// 取得 pid,paytindex,paytname,paytengme,paytcname,payinitial,payitems 資料
	// 扣款帳號資料分類 Max 5 個
	// 輸入有值：取得指定類別資料 paybycode = 01~05
	// 輸入無值：取得所有扣款帳戶資料
	
	public int getAccountTableNew(String dbServer,String paybycode, 
			String[]  maccountdbvalueX,String[]  maccountdbvalueI,
			String[]  maccountdbvalueD,String[]  maccountdbvalueE,
			String[]  maccountdbvalueC,String[]  maccountdbvalueT,
			String[]  maccountdbvalueR)	{

		int iaccount = 0;
		// && binds tighter than ||, so this reads as (paybycode is empty) or (no database name). A
		// null paybycode passes this check and means read all five tables.
		if(paybycode != null && paybycode.equals("") ||
		    ConstDatabasename == null)
		{
		  return -1; // 沒有值
		}

		String sql = null;
		if( paybycode != null) {
			// paybycode needs at least two characters. Only its first two pick the table, "01"
			// through "05".
			switch (paybycode.substring(0,2)) {
			case "01":
				sql = "select * from `paytbl01` ORDER BY paytindex ASC ;";
				break;
			case "02":
				sql = "select * from `paytbl02` ORDER BY paytindex ASC ;";
				break;
			case "03":
				sql = "select * from `paytbl03` ORDER BY paytindex ASC ;";
				break;
			case "04":
				sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
				break;
			case "05":
				sql = "select * from `paytbl05` ORDER BY paytindex ASC ;";
				break;
			default : ;
			}
			System.out.println(mf1.print(alivef,String.format("%s%s","paybycode=", paybycode)));
			// The whole paybycode, not just its first two characters, goes on as mcount. readDb
			// parses it as an integer for each row it stores, so it must be all digits; "03"
			// parses to 3.
			iaccount = readDb(dbServer,paybycode,sql,maccountdbvalueX,maccountdbvalueI,
					maccountdbvalueD,maccountdbvalueE,maccountdbvalueC,maccountdbvalueT,maccountdbvalueR );
		} else {
			// paybycode is null
			for(int i=0;i<5;i++)	{
				if (i==0) {
					sql = "select * from `paytbl01` ORDER BY paytindex ASC ;";
				} else if (i==1) {
					sql = "select * from `paytbl02` ORDER BY paytindex ASC ;";
				} else if (i==2) {
					sql = "select * from `paytbl03` ORDER BY paytindex ASC ;";
				} else if (i==3) {
					sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
				} else if (i==4) {
					sql = "select * from `paytbl05` ORDER BY paytindex ASC ;";
				}
				String mcount = String.valueOf(i+1);
			iaccount = readDb(dbServer,mcount,sql,maccountdbvalueX,maccountdbvalueI,
					maccountdbvalueD,maccountdbvalueE,maccountdbvalueC,maccountdbvalueT,maccountdbvalueR );
			} 
		}
		return iaccount;
	}

	// 讀取資料
	public int readDb(String dbServer,String mcount, String sql, 
			String[]  maccountdbvalueX,String[]  maccountdbvalueI,
			String[]  maccountdbvalueD,String[]  maccountdbvalueE,
			String[]  maccountdbvalueC,String[]  maccountdbvalueT,
			String[]  maccountdbvalueR){
		
		int iaccount = 0;
		String paytindex = null; 
		boolean flg = false;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			// Each array must hold at least as many entries as there are rows with a paytindex,
			// since no length check is made here.
			while (rs.next())	{
				paytindex = rs.getString("paytindex");
				// Rows with a null paytindex are skipped without taking a slot. So position i in
				// all seven arrays always describes the same row, and the count equals the filled
				// slots.
				if (paytindex == null) continue;

				// getInt returns 0 when pid is SQL NULL.
				maccountdbvalueX[iaccount] = String.valueOf(rs.getInt("pid"));
				maccountdbvalueI[iaccount] = paytindex;
				maccountdbvalueD[iaccount] = rs.getString("paytname");
				maccountdbvalueE[iaccount] = rs.getString("paytengme");
				maccountdbvalueC[iaccount] = rs.getString("paytcname");
				maccountdbvalueT[iaccount] = rs.getString("payinitial");
				maccountdbvalueR[iaccount] = rs.getString("payitems");
				if (Integer.parseInt(mcount) == 1 ) flg = true;
				if (Integer.parseInt(mcount) == 2) flg = false;
				if (Integer.parseInt(mcount) == 3 ) flg = true;
				if (Integer.parseInt(mcount) == 4 ) flg = true;
				if (Integer.parseInt(mcount) == 5) flg = false;

				iaccount++;
			} // while
			// Closing here and again in finally has no effect the second time, since JDBC close on
			// an already closed object is a no-op.
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Returns the number of rows stored. After an SQL error it is the number stored before the
		// failure, 0 if none.
		return  iaccount;
	}	
	// end New AccountTable - ReadDB值到陣列物件 

	// 取得Account Table 資料放入 AccountDbvalue 所有欄位陣列物件中
	// 取得 acid,acindex,acname,acengme,accname,acitems 資料
	// 輸入有值：取得 acindex 前兩碼等於 paybycode 的資料
	// 輸入無值：取得所有扣款帳戶資料
	
	public int getAccountTableOld(String dbServer,String paybycode, 
			String[]  maccountdbvalueX,String[]  maccountdbvalueI,
			String[]  maccountdbvalueD,String[]  maccountdbvalueE,
			String[]  maccountdbvalueC,String[]  maccountdbvalueT)	{

		String acindex = null;
		int iaccount = 0;
		// Unlike getAccountTableNew, an empty paybycode is not rejected here; it only filters
		// every row out.
		if(ConstDatabasename == null)
		{
		  return -1; // 沒有值
		}

		String sql = null;
		sql = "select * from `kindofbank` ORDER BY acindex ASC ;";
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				acindex = rs.getString("acindex");
				if (acindex == null) continue;
				// Only the first two characters of acindex are compared with the whole paybycode.
				// "02" keeps "0213", but "021" or "" matches nothing and yields 0 rather than -1.
				// acindex must have at least two characters.
				if(paybycode != null && !acindex.substring(0,2).equals(paybycode )) continue;
				System.out.println(mf1.print(alivef,
						String.format("%s%s%s%s","paybycode=",paybycode,
								" , acindex=",acindex)));
				maccountdbvalueX[iaccount] = String.valueOf(rs.getInt("acid"));
				maccountdbvalueI[iaccount] = acindex;
				maccountdbvalueD[iaccount] = rs.getString("acname");
				maccountdbvalueE[iaccount] = rs.getString("acengme");
				maccountdbvalueC[iaccount] = rs.getString("accname");
				maccountdbvalueT[iaccount] = rs.getString("acitems");

				iaccount++;
			} // while
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return  iaccount;
	}	
	// end getAccountTable ReadDB值到陣列物件  

	// 取得 paytbl01 存帳金額等資料From MySQL

	public int getTablePays01(String dbServer,String[] tablepays01X,String[] paytindex,String[] paytname,
			String[] paytengme,String[]  paytcname,String[] payinitial,String[] payitems	){

		String wpaytindex = null;
		int ipay01 = 0;
		// paytbl01 is read in paytindex order, while paytbl02 and paytbl03 are read in pid order.
		String sql = "select * from `paytbl01` ORDER BY paytindex ASC ;";
	 
		if(ConstDatabasename == null)	{}
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				wpaytindex = rs.getString("paytindex");
				if (wpaytindex == null) continue;

				// As in readDb, the seven arrays must be long enough for every row with a
				// paytindex.
				tablepays01X[ipay01] = String.valueOf(rs.getInt("pid"));
				paytindex[ipay01] = wpaytindex;
				paytname[ipay01] = rs.getString("paytname");
				paytengme[ipay01] = rs.getString("paytengme");
				paytcname[ipay01] = rs.getString("paytcname");
				payinitial[ipay01] = rs.getString("payinitial");
				payitems[ipay01] = rs.getString("payitems");

                ipay01++;
			}
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ipay01;
	  }
	// 更新 paytbl01 資料 到 MySQL DB
	public int tablePays01Update(String dbServer,int index, String[] maccountdbvalueX, 
		  String[] maccountdbvalueI,String[] maccountdbvalueD,
		  String[] maccountdbvalueE,String[] maccountdbvalueC,
		  String[] maccountdbvalueT,String[] maccountdbvalueR ) {

		int result = 0;
		// Here -1 means the slot was never filled. It is the same value returned on an SQL error
		// below, so callers cannot tell the two apart.
		if (maccountdbvalueX[index]== null) return -1;
		
		// This must be a decimal integer such as the String.valueOf(pid) written by the read
		// methods. Anything else throws NumberFormatException, which is not caught here. index
		// must lie within every array.
		int pid = Integer.parseInt(maccountdbvalueX[index]); // pid Not Null
		// The paytbl01 update leaves payitems unchanged.
		String sqlUpdate = "update `paytbl01` set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ? where `pid` = ? ";
		
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			
			pstatement.setString(1,maccountdbvalueI[index]);
			pstatement.setString(2,maccountdbvalueD[index]);
			pstatement.setString(3,maccountdbvalueE[index]);
			pstatement.setString(4,maccountdbvalueC[index]);
			pstatement.setString(5,maccountdbvalueT[index]);
			pstatement.setInt(6,pid);
 
			// Returns the row count the driver reports for this pid, 0 when no row has it.
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("e : " + e)));
			System.out.println(mf1.print(alivef,String.format("%s","update Error !<br>")));
			System.out.println(mf1.print(alivef,String.format("%s%s<br>","error=",e)));
			result = -1; // Error return
		}finally {
			try {
				if(pstatement != null)pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
// 從 paytbl02 存帳金額等資料From MySQL
	public int getTablePays02(String dbServer,String[] tablepays03X,String[] paytindex,String[] paytname,
			String[] paytengme,String[]  paytcname,String[] payinitial,String[] payitems	){

		String wpaytindex = null;
		int ipay02 = 0;
		String sql = "select * from `paytbl02` ORDER BY pid ASC ;";
	 
		if(ConstDatabasename == null)	{}
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				wpaytindex = rs.getString("paytindex");
				if (wpaytindex == null) continue;
				
				tablepays03X[ipay02] = String.valueOf(rs.getInt("pid"));
				paytindex[ipay02] = wpaytindex;
				paytname[ipay02] = rs.getString("paytname");
				paytengme[ipay02] = rs.getString("paytengme");
				paytcname[ipay02] = rs.getString("paytcname");
				payinitial[ipay02] = rs.getString("payinitial");
				payitems[ipay02] = rs.getString("payitems");

        ipay02++;
			}
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ipay02;
	  }
	// end getTablePays02 ReadDB值到陣列物件  

	// 更新 tablePays02 資料 到 MySQL DB
	public int tablePays02Update(String dbServer,int index, String[] maccountdbvalueX, 
		  String[] maccountdbvalueI,String[] maccountdbvalueD,
		  String[] maccountdbvalueE,String[] maccountdbvalueC,
		  String[] maccountdbvalueT ) {

		int result = 0;
		if (maccountdbvalueX[index]== null) return -1;
		
		int pid = Integer.parseInt(maccountdbvalueX[index]); // pid Not Null
		// The paytbl02 update also leaves payitems unchanged.
		String sqlUpdate = "update `paytbl02` set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ? "
				+ "where `pid` = ? ";

		
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			
			pstatement.setString(1,maccountdbvalueI[index]);
			pstatement.setString(2,maccountdbvalueD[index]);
			pstatement.setString(3,maccountdbvalueE[index]);
			pstatement.setString(4,maccountdbvalueC[index]);
			pstatement.setString(5,maccountdbvalueT[index]);
			pstatement.setInt(6,pid);
 
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("e : " + e)));
			System.out.println(mf1.print(alivef,String.format("%s","update Error !<br>")));
			System.out.println(mf1.print(alivef,String.format("%s%s<br>","error=",e)));
			result = -1; // Error return
		}finally {
			try {
				if(pstatement != null)pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
// 從 paytbl03 存帳金額等資料From MySQL
	public int getTablePays03(String dbServer,String[] tablepays03X,String[] paytindex,String[] paytname,
			String[] paytengme,String[]  paytcname,String[] payinitial,String[] payitems	){

		String wpaytindex = null;
		int ipay03 = 0;
		String sql = "select * from `paytbl03` ORDER BY pid ASC ;";
	 
		if(ConstDatabasename == null)	{}
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next())	{
				wpaytindex = rs.getString("paytindex");
				if (wpaytindex == null) continue;
				// 陣列已滿則停止讀取
				if (ipay03 >= tablepays03X.length) break;
				
				tablepays03X[ipay03] = String.valueOf(rs.getInt("pid"));
				paytindex[ipay03] = wpaytindex;
				paytname[ipay03] = rs.getString("paytname");
				paytengme[ipay03] = rs.getString("paytengme");
				paytcname[ipay03] = rs.getString("paytcname");
				payinitial[ipay03] = rs.getString("payinitial");
				payitems[ipay03] = rs.getString("payitems");
				
        ipay03++;
			}
			rs.close();
			statement.close();
		} catch(SQLException e2){
		System.out.println(mf1.print(alivef,String.format("e : " + e2)));
		} finally {
			try {
				if(rs != null)rs.close();
				if(statement != null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ipay03;
	  }
	// 更新 tablePays03 資料 到 MySQL DB
	public int tablePays03Update(String dbServer,int index, String[] maccountdbvalueX, 
		  String[] maccountdbvalueI,String[] maccountdbvalueD,
		  String[] maccountdbvalueE,String[] maccountdbvalueC,
		  String[] maccountdbvalueT,String[] maccountdbvalueR ) {

		int result = 0;
		if (maccountdbvalueX[index]== null) return -1;
		
		int pid = Integer.parseInt(maccountdbvalueX[index]); // pid Not Null
		// Only the paytbl03 update also writes payitems, taken from maccountdbvalueR. That gives
		// seven placeholders with pid last.
		String sqlUpdate = "update `paytbl03` set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ?, `payitems` = ? "
				+ "where `pid` = ? ";
		
		Connection conn = null;
		PreparedStatement pstatement = null;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "),dbServer,ConstDatabasename);
			pstatement = conn.prepareStatement(sqlUpdate);
			
			pstatement.setString(1,maccountdbvalueI[index]);
			pstatement.setString(2,maccountdbvalueD[index]);
			pstatement.setString(3,maccountdbvalueE[index]);
			pstatement.setString(4,maccountdbvalueC[index]);
			pstatement.setString(5,maccountdbvalueT[index]);
			pstatement.setString(6,maccountdbvalueR[index]);
			pstatement.setInt(7,pid);
 
			result = pstatement.executeUpdate();
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("e : " + e)));
			System.out.println(mf1.print(alivef,String.format("%s","update Error !<br>")));
			System.out.println(mf1.print(alivef,String.format("%s%s<br>","error=",e)));
			result = -1; // Error return
		}finally {
			try {
				if(pstatement != null)pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
