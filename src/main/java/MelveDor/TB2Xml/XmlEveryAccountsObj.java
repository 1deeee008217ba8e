/*
 * Moves the kindofbank table to and from accounts_origin.xml in the given directory. XmltoObj
 * opens the file, empties the table and hands the reader to accountsXmlObj, which scans for
 * <element> lines and inserts one row per element through NDBU.accountsInsert. toXML reads every
 * row in acid order into the instance's parallel arrays, growing them together, and passes them to
 * accountsObjToXml. That method writes a UTF-8 file with a byte order mark, one <element> of
 * twelve tagged lines per row inside <mapping>. The reader depends on that layout, since it reads
 * exactly twelve lines after each <element> line.
 */
package MelveDor.TB2Xml;

import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class XmlEveryAccountsObj {
	private static boolean alivef = true ;
	/* 最初は20件 */
	private String	 acid[] = new String[20] ;
	/**
	 * toXML fills each slot by the row's position in acid order, not by its acid; the arrays grow
	 * when the table yields more than 20 rows with a non-null acindex.
	 */
	private String	 acfchanged[] = new String[20] ;
	private String	 acdate[] = new String[20] ;
	private String	 acindex[] = new String[20] ;
	private String	 acname[] = new String[20] ;
	private String	 acengme[] = new String[20] ;
	private String	 accname[] = new String[20] ;
	private String	 acnumber[] = new String[20] ;
	private String   acphone[] = new String[20] ;
	private String   acaddress[] = new String[20] ;
	private String   acamounts[] = new String[20] ;
	private String   acitems[] = new String[20] ;

	/** Instance */
	Msgf1 mf1 = new Msgf1() ;
	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL	PSQL = new PreparedSQL();
	GetWord	GW = new GetWord() ;

	public boolean XmltoObj(
		String dbServer,
		String dirxmlPath
 		) {

		// retf is never assigned, so the method returns false whether or not the import worked;
		// failures show only as printed stack traces.
		boolean retf =  false ;
		Path 	xmlPath = Paths.get(dirxmlPath+File.separator+"accounts_origin.xml") ;

		// The table is emptied only after the file has been opened, so a missing or unreadable
		// file leaves kindofbank as it was.

		try( BufferedReader reader = Files.newBufferedReader(xmlPath) ){
			NDBU.CleanTable( dbServer,NewDBUtils.ConstDatabasename,"kindofbank") ;
			// accountsXmlObj can stop partway, on a null line or a failed insert, and nothing here
			// restores the rows CleanTable removed.
			accountsXmlObj( reader, dbServer, NewDBUtils.ConstDatabasename ,"kindofbank" ) ;
			} catch( IOException e ) {
				e.printStackTrace();
			}

		return retf ;

	}
/** 個別会計データをXMLファイルよりオブジェクトに ----------------------------------------------------*/
	private void accountsXmlObj(
		BufferedReader reader,
		String Server,
		String DBname,
		String	Tbname
		) throws IOException  {

		Boolean 	ret = false ;
		// These locals live outside the element loop, so a tag missing from one element keeps the
		// previous element's value, or these initial values for the first element.
		int	 acid = 0 ;
		int	acfchanged = 0 ;
		String acdate = null ;
		String	acindex = null ;
		String	acname = null ;
		String	acengme = null ;
		String	accname = null ;
		String	acnumber = null ;
		String   acphone = null ;
		String	acaddress = null ;
		String   acamounts = null ;
		String   acitems = "" ;

		String 	line = "" ;
		/* 項目毎に識別できるように */
		String	tags[] = {
					"<mapping>","<element>",
					"<acid>","<acfchanged>",
					"<acdate>","<acindex>","<acname>","<acengme>",
					"<accname>","<acnumber>","<acphone>",
					"<acaddress>","<acamounts>",
					"<acitems>"
					} ;
		while ((line = reader.readLine()) != null) {
			// The XML declaration and the closing </mapping> and </element> lines match neither
			// test and are passed over.
			if (line.indexOf("<mapping>") != -1) continue;
			if (line.indexOf("<element>") != -1) {
				// Exactly twelve lines follow each <element> in the layout accountsObjToXml
				// writes, one per field from <acid> to <acitems>; the </element> line after them
				// is left for the outer loop.
				for(int j=0 ; j<12 ;j++) {
					line = reader.readLine() ;
					// End of file inside an element returns at once, so the partly read element is
					// not inserted.
					if (line == null) return ;
					// The first tag found on the line picks the switch case, and the break after
					// the switch ends the search; indexes 0 and 1 have no case and store nothing.
					for(int i=0;i<14;i++) {
						int indexL = line.indexOf(tags[i]);
						if (indexL == -1) continue;
						else {
							switch(i) {
							case 2:	/* acid */
								// A non-numeric value makes Integer.parseInt throw
								// NumberFormatException, which the IOException handler in XmltoObj
								// does not catch.
								acid = Integer.parseInt(GW.getword(line)) ;
								break ;
							case 3:	/* acfchanged（acdate の処理へ続く） */
								acfchanged =Integer.parseInt(GW.getword(line)) ;
							case 4: /* acdate */
								acdate = GW.getword(line) ;
								if (acdate.equals("and up") ) acdate = " " ;
								break ;
							case 5: /* index */
								acindex = GW.getword(line) ;
								if (acindex.equals("and up") ) acindex = " " ;
								break ;
							case 6:	/* name */
								acname = GW.getword(line) ;
								if (acname.equals("and up") ) acname = " " ;
								break ;
							case 7:	/* engme */
								acengme = GW.getword(line) ;
								if (acengme.equals("and up") ) acengme = " " ;
								break ;
							case 8:	/* accname */
								accname = GW.getword(line) ;
								if (accname.equals("and up")) accname = " " ;
								break ;
							case 9:	/* number */
								acnumber = GW.getword(line) ;
								if (acnumber.equals("and up")) acnumber = " " ;
								break ;
							case 10: /* phone */
								acphone = GW.getword(line) ;
								if (acphone.equals("and up")) acphone = " " ;
								break ;
							case 11: /* address */
								acaddress = GW.getword(line) ;
								if (acaddress.equals("and up")) acaddress = " " ;
								break ;
							case 12: /* amounts */
								acamounts = GW.getword(line) ;
								if (acamounts.equals("and up")) acamounts = " " ;
								break ;
							case 13: /* items */
								acitems = GW.getword(line) ;
								// Only acitems is tested for a null from getword, turning it into
								// 0 before the and up test.
								if (acitems == null) acitems = "0" ;
								if (acitems.equals("and up")) acitems = " " ;
								break ;
							}
							break ;
						}
					}
				}
				ret = NDBU.accountsInsert(Server,DBname,Tbname,acfchanged,acdate,acindex,acname,acengme,accname,acnumber,acphone,acaddress,acamounts,acitems) ;
				// A failed insert ends the import, and later elements in the file are not read.
				if (ret == false) return ;
			}
		}
	}
/** 個別会計データをXMLファイルへエクスポートする --------------------------------------------------*/
	public boolean toXML(
		String dirxmlPath
		) {

		// Always returns false. Rows are read in acid order and rows with a null acindex are
		// skipped. The file is not written if the query fails.
		boolean retf =  false ;
		Path 	xmlPath = Paths.get(dirxmlPath+File.separator+"accounts_origin.xml") ;

		String indexValue = null ;
		// ipay01 counts kept rows; it is both the next free slot and the length handed to
		// accountsObjToXml.
		int ipay01 =0 ;

		String sql ="" ;
		sql = "select * from `kindofbank`" ;
		sql += " ORDER BY acid ASC" + " ;" ;
		if (NewDBUtils.ConstDatabasename == null) {}

		Connection	conn = null;
		Statement	statement = null ;
		ResultSet	rs = null ;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("AccountsObjXml: "),PBank.dbServer,NewDBUtils.ConstDatabasename);
			statement = conn.createStatement() ;
			rs = statement.executeQuery(sql) ;
			while(rs.next()) {
				indexValue = rs.getString("acindex") ;
				if (indexValue == null) continue ;
				// The arrays start with room for 20 rows and grow as needed, as the paytbl exports do.
				if (ipay01 == acid.length) {
					// Example: the 21st kept row arrives with ipay01 = 20 = acid.length, so all
					// twelve arrays are copied to 40 slots, then to 80 at the 41st. Only acid's
					// length is checked, which works while all twelve are resized together.
					acid = Arrays.copyOf(acid, ipay01 * 2) ;
					acfchanged = Arrays.copyOf(acfchanged, ipay01 * 2) ;
					acdate = Arrays.copyOf(acdate, ipay01 * 2) ;
					acindex = Arrays.copyOf(acindex, ipay01 * 2) ;
					acname = Arrays.copyOf(acname, ipay01 * 2) ;
					acengme = Arrays.copyOf(acengme, ipay01 * 2) ;
					accname = Arrays.copyOf(accname, ipay01 * 2) ;
					acnumber = Arrays.copyOf(acnumber, ipay01 * 2) ;
					acphone = Arrays.copyOf(acphone, ipay01 * 2) ;
					acaddress = Arrays.copyOf(acaddress, ipay01 * 2) ;
					acamounts = Arrays.copyOf(acamounts, ipay01 * 2) ;
					acitems = Arrays.copyOf(acitems, ipay01 * 2) ;
				}
				acid[ipay01] = String.valueOf(rs.getInt("acid")) ;
				acfchanged[ipay01] = rs.getString("acfchanged") ;
				acdate[ipay01] = rs.getString("acdate") ;
				acindex[ipay01]	= indexValue ;
				acname[ipay01] = rs.getString("acname") ;
				acengme[ipay01] = rs.getString("acengme") ;
				accname[ipay01] = rs.getString("accname") ;
				acnumber[ipay01] = rs.getString("acnumber") ;
				acphone[ipay01] = rs.getString("acphone") ;
				acaddress[ipay01] = rs.getString("acaddress") ;
				acamounts[ipay01] = rs.getString("acamounts") ;
				acitems[ipay01] = rs.getString("acitems") ;
				ipay01++ ;
			}
			rs.close();
			statement.close();
		} catch (SQLException e) {
			// The finally block below still closes rs and statement before this return takes
			// effect.
			System.out.println(mf1.print(alivef,String.format("e : " + e)));
			return retf ;

		}	finally {
			try {
				if (rs != null) { rs.close(); }
				if (statement != null) { statement.close(); }
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
		}
		// Only the first ipay01 slots count; the arrays are fields, so slots past that may hold
		// null or rows from an earlier call on this instance.
		accountsObjToXml(xmlPath
			,ipay01
			,acid
			,acfchanged
			,acdate
			,acindex
			,acname
			,acengme
			,accname
			,acnumber
			,acphone
			,acaddress
			,acamounts
			,acitems
			) ;
		return retf ;
	}
/** 個別会計データをオブジェクトよりXMLファイルへ --------------------------------------------------*/
	private void accountsObjToXml(
		Path xmlPath
	   ,int length
	   ,String	acid[]
	   ,String	acfchanged[]
	   ,String acdate[]
	   ,String	acindex[]
	   ,String	acname[]
	   ,String	acengme[]
	   ,String	accname[]
	   ,String	acnumber[]
	   ,String   acphone[]
	   ,String	acaddress[]
	   ,String   acamounts[]
	   ,String   acitems[]
	   ) {
		// Index j selects both the tag name here and the array in the switch below, and this order
		// is the one accountsXmlObj expects when it reads twelve lines per element.
		String	strnm[] = {"acid","acfchanged","acdate"
						,"acindex","acname","acengme"
						,"accname","acnumber","acphone"
						,"acaddress","acamounts","acitems"
						} ;
		String sp0 = "" ;
		String sp4 = "    " ;   /* ４個 */
		String sp8 = "        " ; /* ８個 */
		// The tag strings lack the opening bracket so one string serves both tags: "%s<%s" gives
		// <mapping> and "%s</%s" gives </mapping>.
		String troot = "mapping>" ;
		String tchild = "element>" ;
		FileOutputStream fos = null ;

        // An existing file is deleted and recreated empty; a failure there is only printed, and
        // the non-appending stream below starts the file from zero anyway.
        if ( Files.exists(xmlPath) )
        {
            try {
				Files.delete(xmlPath);
	            Files.createFile(xmlPath);
		        } 
            catch (IOException e) {
					e.printStackTrace();
				}
            }
        try {
			fos = new FileOutputStream(xmlPath.toString(),false);
		   } catch (FileNotFoundException e) {
			e.printStackTrace();
			return ;
		   }
		try {
			// These three bytes are the UTF-8 byte order mark, written raw before the writer wraps
			// fos; a failure is printed and writing goes on.
			fos.write(0xef);
			fos.write(0xbb);
			fos.write(0xbf);
	    	} catch (IOException e) {
			e.printStackTrace();
	    	}
		try {
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos,"UTF-8"));

			writer.write( String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
			writer.write( String.format("%s<%s\n",sp0,troot)) ;

			int mcount = 0 ;

			for(int i=0; i<length; i++) {
				writer.write( String.format("%s<%s\n",sp4,tchild)) ;
				for(int j=0;j<strnm.length;j++) {
					switch(j) {
					case 0: /* acid */
						// The acid tag gets mcount+1, not the stored acid: rows read with acids 4,
						// 9 and 12 are written as 1, 2 and 3.
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],String.valueOf(mcount+1),strnm[j])) ;
						break ;
					case 1:	/* acfchanged */
						// Values go in as %s renders them, with no XML escaping, and a null column
						// appears as the text null.
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acfchanged[mcount],strnm[j])) ;
						break ;
					case 2: /* acdate */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acdate[mcount],strnm[j])) ;
						break ;
					case 3: /* index */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acindex[mcount],strnm[j])) ;
						break ;
					case 4: /* name */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acname[mcount],strnm[j])) ;
						break ;
					case 5:	/* engme */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acengme[mcount],strnm[j])) ;
						break ;
					case 6: /* accname */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],accname[mcount],strnm[j])) ;
						break ;
					case 7:	/* account number */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acnumber[mcount],strnm[j])) ;
						break ;
					case 8:	/* bank phone */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acphone[mcount],strnm[j])) ;
						break ;
					case 9:	/* bank address */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acaddress[mcount],strnm[j])) ;
						break ;
					case 10: /* amounts */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acamounts[mcount],strnm[j])) ;
						break ;
					case 11: /* items */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],acitems[mcount],strnm[j])) ;
						break ;
					}
				}
				/** ---> もう使っているのでカウントアップする */
				mcount++ ;
				writer.write( String.format("%s</%s\n",sp4,tchild)) ;
			}
			writer.write( String.format("%s</%s\n",sp0,troot)) ;
			writer.flush();
			fos.flush() ;
			// Closing the writer also closes fos, so the later fos.close calls have no further
			// effect.
			writer.close();
			fos.close();
		}catch(Exception e) {
			System.out.println(mf1.print(alivef,String.format(" %s=%s\n", "e",e)));
		} finally {
			try {
				fos.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
	}
}
