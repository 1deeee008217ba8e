package MelveDor.child;
import gl.PBank;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class NewDBUtils {
	
	private static boolean alivef = true;
	public static String ConstDatabasename = null;
	public static String ConcreteDatabasename = null;
	public static Msgf1 mf1 = new Msgf1();
	
	PreparedSQL PSQL = new PreparedSQL();

	
	public boolean getCreditInitialBalance (String dbServer, String[] tablepays04X, long[] Creditbalance ) {
		boolean retf = true;
		String paytindex = null;
		String acamounts = null;
		String acindex = null;

		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
		    conn = PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
		    statement = conn.createStatement(); 
		    for ( int i =0; i < Creditbalance.length; i++ ) { 
		        // Codes run "0401", "0402" and so on, one per slot of Creditbalance.
		        acindex = "04"+String.format("%02d", (i+1));
		        String sql04 = "select * from `paytbl04` where `paytindex` = "+acindex;
		        rs = statement.executeQuery(sql04);
		        if ( rs.next() ) {
		        	String paypid = rs.getString("pid");
		        	paytindex = rs.getString("paytindex");
		        	acamounts = rs.getString("payitems");
		        	// The slot comes from the row's own paytindex, not from i: "0403" gives slot
		        	// 2. The amount has commas and spaces removed, so "1,200 000" parses as
		        	// 1200000.
		        	Creditbalance[Integer.parseInt(paytindex.substring(2, 4))-1] = Long.parseLong(acamounts.replace(",", "").replace(" ", ""));
		        	tablepays04X[Integer.parseInt(paytindex.substring(2, 4))-1] = paypid;
		        }else{
		        	// The first missing code stops the scan, so later slots in both arrays keep
		        	// their incoming values and the result stays true.
		        	break;
		        }
		    }
		    rs.close();
	        statement.close();

		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("BankCode=" + paytindex + " ; " + e)));
	        retf = false;
		} finally {  
			try {
	        	if(rs!=null)    rs.close();
	        	if(statement!=null) statement.close();
			} catch (SQLException e) {
		        e.printStackTrace();
		        retf = false;
			}
			// returning here also swallows any other exception from the block above
			return retf;
		}
	}
	

    public static void compressDirectory(File destination, File dir) throws IOException {
        final int BUFFER_SIZE = 1024;
        final byte[] buf = new byte[BUFFER_SIZE];
        ZipOutputStream zos = null;
        InputStream is = null;
        final List<File> files = new ArrayList<File>();
        // Files are gathered before the archive is opened. Empty subdirectories produce no
        // entries.
        getFiles(dir, files);
        try {
            zos = new ZipOutputStream(
                    new BufferedOutputStream(
                            new FileOutputStream(destination)),
                    Charset.forName("UTF-8"));
            for (final File file : files) {
                // Entry names are relative to dir. With dir /a/b, the file /a/b/c/d.txt becomes
                // "c/d.txt".
                final ZipEntry entry = new ZipEntry(
                        file.getAbsolutePath().replace(
                                // to avoid Zip from containing unwanted folder structure
                                dir.getAbsolutePath()
                                        + File.separator, ""));
                zos.putNextEntry(entry);
                is = new BufferedInputStream(new FileInputStream(file));
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                // Each input stream is closed before the next file, so the finally block only
                // handles the stream that was open when a failure happened.
                is.close();
            }
         } finally {
             if (zos != null) {
                 zos.close();
             }
             if (is != null) {
                 is.close();
             }
        }
    }

    private static void getFiles(File parentDir, List<File> files) {
        // listFiles returns null when parentDir is not a readable directory, so dir must be one.
        for (final File f : parentDir.listFiles()) {
            if (f.isFile()) {
                files.add(f);
            } else if (f.isDirectory()) {
                getFiles(f, files);
            }
        }
    }

    

    public int paybyUpdate(String dbServer, int index, 
				    	String[] mpaybyvalueX,
				    	String[] mpaybyvalueI,
				    	String[] mpaybyvalueD,
				    	String[] mpaybyvalueE,
				    	String[] mpaybyvalueC,
				    	String[] mpaybyvalueT
    ) {
	    int result = 0;
	    // Returns -1 here or on an SQLException, and otherwise the update count. A non-numeric pid
	    // throws NumberFormatException.
	    if (mpaybyvalueX[index] == null ) return -1 ;

	    int pid = Integer.parseInt(mpaybyvalueX[index]);
	    String sqlUpdate = "update `mypays` set `payindex` = ?, `payname` = ?, `payengme` = ?, `paycname` = ?, `paytblname` = ? where `pid` = ? ";
	    
	    Connection conn = null;
	    PreparedStatement pstatement = null;
	    try {
	    	conn = PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
	    	pstatement = conn.prepareStatement(sqlUpdate);
	    	// Parameter order follows the SET list: I, D, E, C and T, then pid.
	    	pstatement.setString( 1, mpaybyvalueI[index]);
	    	pstatement.setString( 2, mpaybyvalueD[index]);
	    	pstatement.setString( 3, mpaybyvalueE[index]);
	    	pstatement.setString( 4, mpaybyvalueC[index]);
	    	pstatement.setString( 5, mpaybyvalueT[index]);
	    	pstatement.setInt( 6, pid);
	    	result = pstatement.executeUpdate(); 
	    	pstatement.close(); 
	    } catch (SQLException e) {
	    	System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
	    	System.out.println(Msgf1.print(alivef, String.format("%s", "update Error !<br>")));
	    	System.out.println(Msgf1.print(alivef, String.format("%s%s<br>", "error=", e)));
	    	result = -1;
	    } finally {  
			try {
	        	if(pstatement!=null) pstatement.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
				}
				
			}
			return result;
    }
    
    
    public int getpaybyTable(String dbServer, 
    						String[] paybyvalueX, 
    						String[] paybyvalueI, 
    						String[] paybyvalueD,  
    						String[] paybyvalueE, 
    						String[] paybyvalueC, 
    						String[] paybyvalueT 
    		) {
        // Returns -1 without touching the arrays when no database name is set.
        if ( ConstDatabasename == null) return -1;
    	String str = "select * from mypays ORDER BY payindex ASC ;" ;
    	int ipayby = 0;
    	
    	Connection conn = null;
    	Statement statement = null;
        ResultSet rs = null;
        try {
        	conn = PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
        	statement = conn.createStatement();
        	rs = statement.executeQuery(str);
        	while (rs.next() ) {
           		// Filling stops once paybyvalueX is full. Every other array must be at least that
           		// long.
           		if ( ipayby >= paybyvalueX.length ) {
        			break ;
        		}else{
        			String wst = rs.getString("payindex");
        			// Rows with a null payindex are skipped without using a slot.
        			if ( wst != null ) {
        				paybyvalueX[ipayby] = String.valueOf(rs.getString("pid"));
        				paybyvalueI[ipayby] = wst;
        				paybyvalueD[ipayby] = rs.getString("payname");
        				paybyvalueE[ipayby] = rs.getString("payengme");
        				paybyvalueC[ipayby] = rs.getString("paycname");
        				paybyvalueT[ipayby] = rs.getString("paytblname");
        				ipayby++ ;
        			}
        		}
        	}
        	rs.close();
        } catch (SQLException e) {
        	System.out.println(Msgf1.print(alivef, String.format("Error %s.%s  , %s%s", ConstDatabasename, "mypays", "e :", e)));
        } finally {  
			try {
	        	if(rs!=null) rs.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
				}
				
			}
			// After an SQLException this is the number of rows filled before the failure, not -1.
			return ipayby;
    	
    }
   
    
    public ArrayList<String> searchTableOnDb(String dbServer, String dataBase, String tableBase) {
    	
    	ArrayList<String> arrayList = new ArrayList<String>();
    	Boolean stat = checkExistDatabase(mf1.selfLine("NewDBUtils: "), dbServer, PBank.dbUser, PBank.dbPassword, dataBase );
    	// A missing database gives null, while a query failure gives an empty list.
    	if (!stat) return null;
    	
    	Connection conn = null;
    	PreparedStatement statement = null;
    	ResultSetMetaData resultSetmetadata = null;
    	ResultSet resultset = null;
    	try {
    		conn = GetConnection.getConnection0( mf1.selfLine("NewDBUtils: "), dbServer );
	    	String str = "SELECT * FROM information_schema.tables WHERE table_name LIKE ?;";
	    	statement = conn.prepareStatement(str);
	    	// In LIKE, "_" matches any single character, so "pay" matches "pay_x" and also
	    	// "payx1", but never "pay" alone.
	    	statement.setString(1, tableBase+"_%");
	    	resultset = statement.executeQuery();
	    	resultSetmetadata = resultset.getMetaData();
	    	int numCols = resultSetmetadata.getColumnCount();
	    	while (resultset.next()) {
	    		for (int i = 1; i <= numCols; i++) {
	    			// Column 3 of information_schema.tables is TABLE_NAME.
	    			if ( i == 3 ) {
	    				boolean retf = checkExistTable(dbServer, ConcreteDatabasename, resultset.getString(i));
	    				if ( retf ) {
	    					// The schema query spans every database, so the same name can come
	    					// back more than once. It is filtered by ConcreteDatabasename and
	    					// added only once.
	    					if ( arrayList.indexOf(resultset.getString(i)) < 0 ) arrayList.add(resultset.getString(i));
	    				}
	    			}
	    		}
	    	}
	    	statement.close(); conn.close();
    	} catch (SQLException e) {
    		System.out.println(Msgf1.print(alivef, String.format("Error; %s%s, e=%s", "dataBasename=", dataBase, e)));
    		
    	} finally {  
			try {
	        	if(statement!=null) statement.close();
	        	if(conn!=null) conn.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
				}
				
			}
			return arrayList;
    }
 
    
    public Boolean DummyaccountsInsert(String dbServer, String targetDb, String targetTb, 
    		String acfchanged, String acdate, String acindex,
    		String acname, String acengme, String accname, String acnumber,
    		String acphone, String acaddress, String acamounts, String acitems
    		) {
    	Boolean ret = false;
    	// A null amount is stored as "0".
    	if ( acamounts == null ) acamounts = "0";
	    int result = -1;
	    Connection conn = null;
	    PreparedStatement pstatement = null;
	    // A table name cannot be a bind parameter, so targetTb is joined into the text; the values
	    // are bound.
	    String sqlInset = "insert into " + targetTb + 
	    		" (acfchanged, acdate, acindex, acname, acengme, accname, acnumber, "
	    		+ "acphone, acaddress, acamounts, acitems) ";	    
		try {
        	conn =  PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, targetDb);
        	pstatement = conn.prepareStatement( sqlInset +" values(?,?,?,?,?,?,?,?,?,?,?)");
        	pstatement.setString( 1, acfchanged);
        	pstatement.setString( 2, acdate);
        	pstatement.setString( 3, acindex);
        	pstatement.setString( 4, acname);
        	pstatement.setString( 5, acengme);
        	pstatement.setString( 6, accname);
        	pstatement.setString( 7, acnumber);
        	pstatement.setString( 8, acphone);
        	pstatement.setString( 9, acaddress);
        	pstatement.setString(10, acamounts);
        	pstatement.setString(11, acitems);
        	result = pstatement.executeUpdate(); 
        	pstatement.close();
        	// True only when the insert ran without an SQLException.
        	ret = true;
	    } catch (SQLException e) {
	    	System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
	    } finally {  
			try {
	        	if(pstatement!=null) pstatement.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
			}
				
		}
		return ret;
    }
    

    public Boolean gatheringAccounts(String email, String dbServer) {
    	Boolean ret = false;
    	
		int result = -1;
		int acfchanged = 0 ;
		String acdate = "0" ;
		String acindex = null ;
		String acname = null ;
		String acengme = null ;
		String accname = null ;
		String acnumber = null ;
		String acphone = "0" ;
		String acaddress = "" ;
		String acamounts = null ;
		String acitems = null ;
		String targetDb = ConstDatabasename;
		String targetTb = null;
		String sql = null;
		String[] kindofCodeInitial = {"01","02","03","04","05"};
    	String[] targetTbInitial = {"paytbl01","paytbl02","paytbl03","paytbl04","paytbl05"};
		String kindofCode = null;
		
    	Connection conn = null;
    	Statement statement = null;
    	PreparedStatement pstatement = null;
        ResultSet rs = null;
        
        try {
        	// Tables paytbl01 to paytbl05 are read in order, and each pass opens its own
        	// connection.
        	for ( int i = 0; i < kindofCodeInitial.length; i++ ) {
        		targetTb = targetTbInitial[i];
        		conn =  PSQL.dbOpen (mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
        		statement = conn.createStatement();
        		sql = "select * from `"+targetTb+"` ;";
            	rs = statement.executeQuery(sql);
        		while (rs.next() ) {
        			kindofCode=kindofCodeInitial[i].substring(0, 2) ;
        			acindex = rs.getString("paytindex");
        			acname = rs.getString("paytname");
        			acengme = rs.getString("paytengme");
        			accname = rs.getString("paytcname");
        			acitems = rs.getString("payitems");
        			acnumber = rs.getString("paytold01");
        			acamounts = rs.getString("paytold02");
        			acitems = rs.getString("paytold03");
        			// Later reads replace earlier ones, so the amount is always payinitial and the
        			// items are always payitems.
        			acamounts = rs.getString("payinitial");
        			acitems = rs.getString("payitems");
        			// An empty initial amount skips the row. A non-numeric one, after commas and
        			// spaces are stripped, throws NumberFormatException out of this method.
        			if ( acamounts.equals("") ) continue;
        			if ( Long.parseLong(acamounts.replace(",","").replace(" ","")) > 0 ) ret = true;
        			// Rows with an empty or null name, or an empty index, are read but not copied
        			// into kindofbank.
        			if ( acname != null && (!acname.equals("")) && (!acindex.equals("")) ) {
        				ret = accountsInsert(dbServer, targetDb, "kindofbank", 
        						acfchanged, acdate, acindex,
        						acname, acengme, accname, acnumber,
    					acphone, acaddress, acamounts, acitems);
        			}
        		}
            	rs.close();
        	}
        	statement.close();
        	// This overwrites every value set by the loop, so after a full pass the result is
        	// true; only an SQLException leaves it false.
        	ret = true;
	    } catch (SQLException e) {
	    	System.out.println(Msgf1.print(alivef, String.format("kindofCode=" + kindofCode + " ; " + e)));
	    } finally {  
			try {
	        	if(rs!=null)    rs.close();
	        	if(pstatement!=null) pstatement.close();
	        	if(statement!=null) statement.close();
	        } catch (SQLException e) {
		        e.printStackTrace();
			}
				
		} 
 		return ret;
    }
}
