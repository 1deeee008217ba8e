package MelveDor.child;

import MelveDor.MyApp;
import gl.PBank;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class NewDBUtils {
	private static boolean alivef = true;
	public static String userDatabasename = null;
	public static String ConstDatabasename = null;
	public static String ConcreteDatabasename = null;
	
	public static String Tableconcrete = "concrete";
	/**
	 * Column definitions appended after the table name. itid auto-increments and gives the read
	 * order; the other columns are NOT NULL and default to ''.
	 */
	public static String dbParts = " (itid INT NOT NULL AUTO_INCREMENT, " +
			" itindex VARCHAR(10) Default '' NOT NULL, " +
			" itname VARCHAR(40) Default '' NOT NULL, " +
			" itengme VARCHAR(40) Default '' NOT NULL, " +
			" itcname VARCHAR(40) Default '' NOT NULL, " +
			" PRIMARY KEY `itid` (`itid`))";
	public static String concrete_table = "create table if not exists "+Tableconcrete+dbParts;


	
	
	public static String userTablename = userTablenameInit[0];
	public static Msgf1 mf1 = new Msgf1();
	
	PreparedSQL PSQL = new PreparedSQL();
///	=======================================================================================================
	public boolean createWordstock(
			String dbServer, String[] wordstock){
		boolean retf = false;
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		Statement statement = null;
		int dmCount= 0; 
		// Only the leading run of entries is counted. The first null or empty string ends it, so
		// {"x", "", "y"} gives dmCount 1 and "y" is never stored.
		for(int i=0; i<wordstock.length; i++){
			if(wordstock[i] == null) break;
			if(wordstock[i].equals("")) break;
			dmCount++;
		}
		
		String sqlInset = "insert into mywordstock ( wordstock) ";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), 
					dbServer, ConstDatabasename);
			
			pstatement = conn.prepareStatement(sqlInset + " values(?)");
			statement = conn.createStatement();
			
			// The table is truncated before inserting, so its old contents are replaced, not
			// merged. With dmCount 0 the table ends empty and the method returns false.
			String str = "truncate table mywordstock;";
			statement.executeUpdate(str);		
			for(int i=0; i<dmCount; i++){
				pstatement.setString(1, wordstock[i]);
				result = pstatement.executeUpdate();	// 実行します
				retf = true;
			}
			
			pstatement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("%s%s", "mywordstock", e)));
			retf = false;
		}
		finally {
	        try {
	            if (pstatement != null) {pstatement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;		
	}
	
	public boolean getWordMoveTable(String dbServer, List<String> stocks, String breakdown){
		boolean retf = true;
		int length = 0;
		if(breakdown == null) return false;
		
		length = getStorednumberTable(mf1.selfLine("NewDBUtils: "), dbServer, 
				ConcreteDatabasename, "concrete"+breakdown);
		// A count below 1 covers an empty table, a read error (-1) and an unreadable security file
		// (0). All three lead to the create step.
		if(length < 1) {
			Connection conn = null;
			Statement stmt = null;
			try {
				conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: "), dbServer);
				if(conn == null) {
					System.out.println(Msgf1.print(alivef,
							String.format("%s%s", "conn=", conn)));
					retf = false;
				}
				if(retf){
				concrete_table = "create table if not exists "+
						Tableconcrete+dbParts;
				stmt = conn.createStatement();
				stmt.executeUpdate("USE `"+ConcreteDatabasename+"`");
				stmt.executeUpdate(concrete_table);
				stmt.close();
				conn.close(); }
			} catch (SQLException e) {
				System.out.println(Msgf1.print(alivef,
						String.format("2: Error; %s%s  e=%s", "ConcreteDatabasename=",
								ConcreteDatabasename, e)));
				retf = false;
			}
			finally {
		        try {
		        	if(stmt != null) stmt.close();
		        	if(conn != null) conn.close();
		        } catch (SQLException e) { e.printStackTrace(); }
		    }
			if(retf == false) return retf;

		}
		
		String str = "select * from "+quoteIdentifier("concrete"+breakdown)+" ORDER BY itid ASC ;";
		Connection conn = null;
		ResultSet rs = null;
		String wst = null;
		String targetcode = null;
		if(ConcreteDatabasename == null) return retf;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			rs = conn.createStatement().executeQuery(str);
			while(rs.next()) {
				// genre picks the column: 0 reads itname, 1 reads itengme and 2 reads itcname. For
				// any other genre wst stays null and the loop stops on the first row.
				if(MyApp.genre == 0 )
				wst = rs.getString("itname");
				else
				if(MyApp.genre == 1 )	
				wst = rs.getString("itengme");
				else
				if(MyApp.genre == 2 )	
				wst = rs.getString("itcname");
				
				targetcode = rs.getString("itindex");
				
				// Rows come in itid order, and reading stops at the first null or empty word, so
				// every later row is skipped.
				if(wst == null) break;
				if(wst.equals("")) break;
				// Only rows whose itindex equals breakdown are kept, and a word already in stocks
				// is not added again. stocks is appended to, not cleared.
				if(targetcode.equals(breakdown)) {
					if(!(stocks.indexOf(wst) >= 0)) {
						stocks.add(wst);
					}	
				}
			}
			rs.close();
			
			Collator collator = null;

			if(MyApp.genre == 0 )	
				collator = Collator.getInstance(Locale.JAPANESE);
			else
			if(MyApp.genre == 1 )
				collator = Collator.getInstance(Locale.ENGLISH);
			else
			if(MyApp.genre == 2 )	
				collator = Collator.getInstance(Locale.CHINESE);		
	        // For a genre outside 0 to 2 the collator is null, and Collections.sort then uses
	        // natural String order.
	        Collections.sort(stocks, collator);
	        
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", ConcreteDatabasename, "concrete"+breakdown, e)));
		} 
		finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}
	
	public boolean getWordstockTable(String dbServer, List<String> stocks){
		String str = "select * from mywordstock ORDER BY id ASC ;";
		boolean retf = false;
		Connection conn = null;
		ResultSet rs = null;
		if(ConstDatabasename == null) return retf;
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
			rs = conn.createStatement().executeQuery(str);
			while(rs.next()) {
				String wst = rs.getString("wordstock");
				if(wst == null) break;
				if(wst.equals("")) break;
				stocks.add(wst);
			}
			rs.close();
			
    		Collator collator = null;

			// Always sorted with the Japanese collator, whatever the genre. Entries already in
			// stocks are sorted together with the new ones.
			collator = Collator.getInstance(Locale.JAPANESE);

	        Collections.sort(stocks, collator);
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", ConstDatabasename, "mywordstock", e)));
			retf = false;
		} finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}

///	=======================================================================================================
	public boolean	getfowardDateFront(String dbServer, List<String> stocks, String wthismonth){
		String str = "";
		str = "select * from "+userTablename+" ORDER BY mdate ASC ;";
		Connection conn = null;
		ResultSet rs = null;
		boolean retf = false;
		String mdate = null;
		// Only the first six characters are compared, as whole numbers. An input shorter than six
		// characters throws StringIndexOutOfBoundsException, which the SQLException handler does
		// not catch.
		if(wthismonth != null) wthismonth = wthismonth.substring(0, 6);
		else return retf;
		if(userDatabasename == null) return retf;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, userDatabasename);
			Statement statement = conn.createStatement();
			rs = statement.executeQuery(str);
			while(rs.next()) {
				// A short or non-numeric mdate throws an unchecked exception that escapes the
				// method.
				mdate = rs.getString("mdate").substring(0, 6);

				// Keeps each distinct prefix at or after wthismonth. Rows come sorted ascending,
				// so stocks grows in ascending order.
				if((Long.parseLong(mdate) >= Long.parseLong(wthismonth))) {
					if(!(stocks.indexOf(mdate) >= 0)) {
						stocks.add(mdate);
					}
				}
					
			}
			rs.close();
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", userDatabasename, userTablename, e)));
			retf = false;
		}
		finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}
///	=======================================================================================================
	public boolean	getfowardDateBack(String dbServer, List<String> stocks, String wthismonth){
		String str = "";

		str = "select * from "+userTablename+" ORDER BY mdate Desc ;";
		Connection conn = null;
		ResultSet rs = null;
		boolean retf = false;
		String mdate = "";
		if(wthismonth != null) wthismonth = wthismonth.substring(0, 6);
		else return retf;
		if(userDatabasename == null) return retf;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, userDatabasename);
			rs = conn.createStatement().executeQuery(str);
			while(rs.next()) {
				mdate = rs.getString("mdate").substring(0, 6);
				// Keeps each distinct prefix at or before wthismonth. Rows are read descending, so
				// the newest qualifying prefix is added first.
				if(Long.parseLong(mdate) <= Long.parseLong(wthismonth)) {
					if(!(stocks.indexOf(mdate) >= 0)) {
						stocks.add(mdate);
					}
				}
			}
			rs.close();
			retf = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("Read Error %s.%s e : %s", userDatabasename, userTablename, e)));
			retf = false;
		}
		finally {
	        try {
	            if (rs != null) {rs.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return retf;
	}
//	================================================================================================
	public void DropTable(String dbServer, String Databasename, String Tablename) {
		// A null database name returns silently. SQL errors are printed, not thrown, so a caller
		// cannot tell a failed drop from a successful one.
		if(Databasename == null) return;
		Connection conn = null;
		Statement statement = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Databasename);
			statement = conn.createStatement();
			String str = "drop table " + quoteIdentifier(Tablename) +";";
			statement.executeUpdate(str);	
			statement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("%s%s", Tablename, e)));
		}
		finally {
	        try {
	            if (statement != null) {statement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }	
	}
	
	/**
	 * Same contract as DropTable: a null database name does nothing, and errors are only printed.
	 */
	public void CleanTable(String dbServer, String Databasename, String Tablename) {
		if(Databasename == null) return;
		Connection conn = null;
		Statement statement = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Databasename);
			statement = conn.createStatement();
			String str = "TRUNCATE TABLE " + quoteIdentifier(Tablename);
			statement.executeUpdate(str);	
			statement.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("%s%s", Tablename, e)));
		}
		finally {
	        try {
	            if (statement != null) {statement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }	
	}
		
///	============================================================================
	public Boolean accountsInsert(String dbServer, String targetDb, String targetTb,
			int iacfchanged,
			String acdate, String acindex, String acname, String acengme, String accname, String acnumber, 
			String acphone, String acaddress, String acamounts, String acitems){
		if(acitems == null)System.out.println(Msgf1.print(alivef,
				String.format("---%s--- acamounts=%s , acitems=%s", targetTb, acamounts, acitems)));
		Boolean ret = false;
		// A null amount is stored as "0". A null acitems is only logged and is then inserted as
		// null.
		if(acamounts == null) acamounts = "0";
		int result = -1;
		// The flag is bound as a string like every other column, so 1 becomes "1".
		String acfchanged = String.valueOf(iacfchanged); 
		Connection conn = null;
		PreparedStatement pstatement = null;

		String sqlInset = "insert into "+ quoteIdentifier(targetTb) +" (acfchanged, acdate, acindex, acname, acengme, accname, acnumber, acphone, acaddress, acamounts, acitems) ";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?)");
			pstatement.setString(1, acfchanged);
			pstatement.setString(2, acdate);
			pstatement.setString(3, acindex);
			pstatement.setString(4, acname);
			pstatement.setString(5, acengme);
			pstatement.setString(6, accname);
			pstatement.setString(7, acnumber);
			pstatement.setString(8, acphone);
			pstatement.setString(9, acaddress);
			pstatement.setString(10, acamounts);
			pstatement.setString(11, acitems);
			result = pstatement.executeUpdate();	// 実行します

			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("e : " + e)));
			ret = false;
		}
		finally {
	        try {
	            if (pstatement != null) {pstatement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return ret;		
	}
	
///	============================================================================
	public Boolean PaysInsert(String dbServer, String targetDb, String UserTbname,
			int pid,
			String payindex, String payname, String payengme, String paycname, String paytblname){
		Boolean ret = false;
		// These four name fields must be non-null. paytblname may be null and is passed on
		// unchanged.
		if(payindex == null) return false;
		if(payname == null) return false;
		if(payengme == null) return false;
		if(paycname == null) return false;
	
		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		String sqlInset = "insert into "+ quoteIdentifier(UserTbname) +" (payindex, payname, payengme, paycname, paytblname) ";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?)");
			pstatement.setString(1, payindex);
			pstatement.setString(2, payname);
			pstatement.setString(3, payengme);
			pstatement.setString(4, paycname);
			pstatement.setString(5, paytblname);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret = true;
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef,
					String.format("e : " + e)));
			ret = false;
		}
		finally {
	        try {
	            if (pstatement != null) {pstatement.close();}
	        } catch (SQLException e) { e.printStackTrace(); }
	    }
		return ret;		
	}
///	================================================================================================
	public void setStoredTB(String email, String dbServer) {
		// The clear must stay before gatheringAccounts, so that call runs against an empty
		// kindofbank table.
		CleanTable(dbServer, ConstDatabasename, "kindofbank");

		gatheringAccounts(email, dbServer);
    }
	
// Returns the row count of DBTable, -1 on error, 0 when the security file is not readable.
	public int getStorednumber2(String dbServer, String Databasename, String DBTable) {
		boolean stat = false;
	     int wlength = 0;
		 if(PBank.SecuritySaveFile.canRead()) {
	     Connection conn = null;
	     Statement statement = null;
		 ResultSet rs = null;
		 String str = null;
		 wlength = -1;
	    		try {
	    			conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, Databasename);
	    			// A scrollable result set is needed because rs.last() is not allowed on a
	    			// forward-only one. After last(), getRow() gives the row count, and 0 for an
	    			// empty table.
	    			statement = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
	    			str = "select auto_increment from information_schema.TABLES where table_name = " + DBTable;
	    			str = "select * from " + quoteIdentifier(DBTable) + ";";
	    			rs = statement.executeQuery(str);
	    			rs.last();
	    			int number_of_row = rs.getRow();
	    			wlength = number_of_row;
	    			statement.close();
	    		} catch (SQLException e) {
	    			System.out.println(Msgf1.print(true,
	    					String.format("%s", e)));
	    			wlength = -1;
	    		}
	    		finally {
	    	        try {
	    	            if (rs != null) {rs.close();}
	    	            if (statement != null) {statement.close();}
	    	        } catch (SQLException e) { e.printStackTrace(); }
	    	    }	
	    	}
		 return wlength;
	}

	/**
	 * Wraps a name in backticks and doubles any backtick inside it, so "a`b" becomes "`a``b`" and
	 * the name cannot close the quote early. A null name throws NullPointerException.
	 */
	private static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}



}
