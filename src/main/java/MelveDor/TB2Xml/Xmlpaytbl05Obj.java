/*
 * Moves rows between the paytbl05 table and the file paytbl05_origin.xml in a given directory, in
 * both directions. XmltoObj empties the table and hands the open file to paytbl05XmlObj, which
 * scans it line by line and inserts one row per element block through NDBU. toXML queries the
 * table into the instance's parallel field arrays, enlarging them with growArrays as needed. It
 * then passes the arrays with the row count to cashObjToXml, which rewrites the file. The writer
 * puts one field on each line in a fixed order, and the reader's line counting relies on that
 * layout.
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

/**
 * Copies the paytbl05 table to and from paytbl05_origin.xml. The field arrays are filled by toXML
 * and grow as more rows are read.
 */
public class Xmlpaytbl05Obj {
	/**
	 * Passed to Msgf1.print with each error message printed here; nothing here changes it.
	 */
	private static boolean alivef = true;
	/**
	 * Parallel arrays: slot k of each holds one column of the k-th kept row read by toXML. They
	 * start with 20 slots, and growArrays doubles all ten together, so they always share one
	 * length.
	 */
	private String[] paytindex = new String[20] ;
	private String[] payttag = new String[20] ;
	private String[] paytname = new String[20] ;
	private String[] paytengme = new String[20] ;
	private String[] paytcname = new String[20] ;
	private String[] paytcounter = new String[20] ;
	private String[] paytold01 = new String[20] ;
	private String[] paytold02 = new String[20] ;
	private String[] paytold03 =  new String[20] ;
	private String[] payinitial = new String[20] ;
	Msgf1 mf1 = new Msgf1();
	NewDBUtils NDBU = new NewDBUtils() ;
	PreparedSQL PSQL = new PreparedSQL() ;
	GetWord GW = new GetWord() ;

	/**
	 * Returns false and leaves paytbl05 as it is if the file cannot be read; otherwise empties
	 * paytbl05 before reading and returns true once the file has been read.
	 */
	public boolean XmltoObj( String dbServer, String dirxmlPath ) {
		//
		// dirxmlPath: c:\prog\xml
		// paytbl05 table xmlFile is [paytbl05_origin.xml].
		//
		boolean retf = false ;
		// The file name is fixed and only the directory varies, joined with the platform
		// separator; for example, c:\prog\xml gives c:\prog\xml\paytbl05_origin.xml on Windows.
		Path xmlPath = Paths.get( dirxmlPath + File.separator + "paytbl05_origin.xml" );
		if ( ! Files.isReadable( xmlPath ) ) { return retf ; }
		// The table is emptied after the readability check but before any row is read, so a
		// failure during reading leaves the table holding only the rows inserted so far.
		NDBU.CleanTable( dbServer, NewDBUtils.ConstDatabasename, "paytbl05" ) ;
		try (BufferedReader reader = Files.newBufferedReader( xmlPath ) ) {
			paytbl05XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, "paytbl05" );
			// This is set even when the reader stopped early on a failed insert; only an
			// IOException keeps it false.
			retf = true ;
		}
		catch ( IOException e){
			e.printStackTrace(); 
		}
		return retf ;
	}
	/**
	 * Reads records to the end of the file and inserts each into targetTb on dbServer/targetDb. It
	 * returns without reading further the first time an insert reports false.
	 */
	private void paytbl05XmlObj( BufferedReader reader, String dbServer, String targetDb, String targetTb ) throws IOException {
		Boolean ret = false ;
		// These variables are declared outside the read loop, so a block that lacks a tag reuses
		// the previous block's value; before the first block they are 0 or null.
		int ptidx = 0 ;
		String paytindex = null ;
		String payttag = null ;
		String paytname = null ;
		String paytengme = null ;
		String paytcname = null ;
		String paytcounter = null ;
		String paytold01 = null ;
		String paytold02 = null ;
		String paytold03 = null ;
		String payinitial = null ;
		String str0="" ;
		String[] str = {
				"<mapping>"
				,"<element>"
				,"<ptidx>"
				,"<paytindex>"
				,"<payttag>"
				,"<paytname>"
				,"<paytengme>"
				,"<paytcname>"
				,"<paytcounter>"
				,"<paytold01>"
				,"<paytold02>"
				,"<paytold03>"
				,"<payinitial>"
		};			
		// 最初は"<mapping>" をさがす、その後に"<element>" をさがし、その12行分について、その行単位で、それぞれの前にある"< .. >"に従いセットする。
		while( (str0 = reader.readLine()) !=null ){
			// A block starts only on a line that contains <element> and not <mapping>; every other
			// line, including the root tags and each closing </element>, is skipped here.
			int indexF = str0.indexOf(str[0]) ;
			if ( (indexF != -1) || str0.indexOf(str[1]) ==-1 ) { continue ; }
			// Reads the next 12 lines as one block: the 11 field lines that cashObjToXml writes
			// per element, plus the closing tag line, which matches no entry of str.
			for ( int j=0; j< 12 ; j++ ) {
				str0 = reader.readLine() ;
				int i = 0 ;
				// Tries the tags in str order and handles only the first one the line contains,
				// leaving through the break after the switch; a line with no tag ends the scan
				// with i equal to str.length and sets nothing.
				while( i < str.length ) {
					int indexL = str0.indexOf(str[i]) ;
					if ( indexL == -1 ) { i++ ; continue ; }
					else {
						switch ( i ) {
						case 0:
							break ;
						case 1:
							break ;
						case 2:
							// ptidx must parse as an int; a non-numeric value throws
							// NumberFormatException, which XmltoObj's IOException handler does not
							// catch.
							ptidx = Integer.parseInt( GW.getword( str0 ) );
							break;
						case 3:
							paytindex = GW.getword( str0 );
							// falls through to case 4
						case 4:
							// When reached through case 3, payttag briefly holds the paytindex
							// line's value; the <payttag> line, which follows it in the written
							// order, overwrites it.
							payttag = GW.getword(str0);
							// A value that reads as the text and up is stored as a single space
							// instead; every later field gets the same substitution.
							if ( payttag.equals("and up") ) { payttag = " "; }
							break;
						case 5:
							paytname = GW.getword(str0);
							if ( paytname.equals("and up") ) { paytname = " "; }
							break ;
						case 6:
							paytengme = GW.getword(str0);
							if ( paytengme.equals("and up") ) { paytengme = " "; }
							break ;
						case 7:
							paytcname = GW.getword(str0);
							if ( paytcname.equals("and up") ) { paytcname = " "; }
							break ;
						case 8:
							paytcounter = GW.getword(str0);
							if ( paytcounter.equals("and up") ) { paytcounter = " "; }
							break ;
						case 9:
							paytold01 = GW.getword(str0);
							if ( paytold01.equals("and up") ) { paytold01 = " "; }
							break ;
						case 10:
							paytold02 = GW.getword(str0);
							if ( paytold02.equals("and up") ) { paytold02 = " "; }
							break ;
						case 11:
							paytold03 = GW.getword(str0);
							if ( paytold03.equals("and up") ) { paytold03 = " "; }
							break ;
						case 12:
							payinitial = GW.getword(str0);
							if ( payinitial.equals("and up") ) { payinitial = " "; }
							break ;										
						default:
							break ;
						}
						break ;
					}
				}
			}
			// One insert per element block, made only after all 12 lines of the block have been
			// read.
			ret = NDBU.paytbl03Insert(
					dbServer
					, targetDb
					, targetTb
					, paytindex
					,payttag
					,paytname
					,paytengme
					,paytcname
					,paytcounter
					,paytold01
					,paytold02
					,paytold03
					,payinitial
					) ;
			// A failed insert ends the whole import; rows already inserted stay, and XmltoObj
			// still returns true.
			if ( ! ret ) { return ; }
		}
	}
	/**
	 * Doubles all ten arrays to the same new length, keeping the existing entries and padding with
	 * null; for example, 20 slots become 40, then 80.
	 */
	private void growArrays() {
		int n = paytindex.length * 2 ;
		paytindex = Arrays.copyOf( paytindex, n ) ;
		payttag = Arrays.copyOf( payttag, n ) ;
		paytname = Arrays.copyOf( paytname, n ) ;
		paytengme = Arrays.copyOf( paytengme, n ) ;
		paytcname = Arrays.copyOf( paytcname, n ) ;
		paytcounter = Arrays.copyOf( paytcounter, n ) ;
		paytold01 = Arrays.copyOf( paytold01, n ) ;
		paytold02 = Arrays.copyOf( paytold02, n ) ;
		paytold03 = Arrays.copyOf( paytold03, n ) ;
		payinitial = Arrays.copyOf( payinitial, n ) ;
	}
	public boolean toXML( String dirxmlPath ) {
		boolean retf = false ;
		Path xmlPath = Paths.get( dirxmlPath + File.separator + "paytbl05_origin.xml" );
		String wpaytindex = null ;
		int ipay05 = 0 ;
		// Rows come in ascending pid order, which fixes their order in the file and so the 1-based
		// ptidx number each one is written with.
		String sql ="select * from `paytbl05` ORDER BY pid ASC ;" ;
		if ( NewDBUtils.ConstDatabasename == null ) { 
			}
		Connection conn = null ;
		Statement statement = null ;
		ResultSet rs = null ;
		try { 
			// Connects to PBank.dbServer rather than to a server passed in, so toXML and XmltoObj
			// can address different servers.
			conn = PSQL.dbOpen( mf1.selfLine("paytbl05ObjXml: "), PBank.dbServer, NewDBUtils.ConstDatabasename ); 
			statement = conn.createStatement() ;
			rs = statement.executeQuery( sql ) ;
			while ( rs.next() ) {
				wpaytindex = rs.getString( "paytindex" ) ;
				// Rows with a null paytindex are skipped and take no slot, so ipay05 counts only
				// the kept rows.
				if ( wpaytindex == null ) { continue ; }
				// Grows the arrays before storing: for example, the 21st kept row finds ipay05 ==
				// 20 and is stored in a 40-slot array.
				if ( ipay05 == paytindex.length ) { growArrays() ; }
				paytindex[ipay05] = wpaytindex ;
				payttag[ipay05] = rs.getString( "payttag" ) ;
				paytname[ipay05] = rs.getString( "paytname" ) ;
				paytengme[ipay05] = rs.getString( "paytengme" ) ;
				paytcname[ipay05] = rs.getString( "paytcname" ) ;
				paytcounter[ipay05] = rs.getString( "paytcounter" ) ;
				paytold01[ipay05] = rs.getString( "paytold01" ) ;
				paytold02[ipay05] = rs.getString( "paytold02" ) ;
				paytold03[ipay05] = rs.getString( "paytold03" ) ;
				payinitial[ipay05] = rs.getString( "payinitial" ) ;
				ipay05++ ;
			}
			rs.close() ;
			statement.close() ;
			
		} catch ( SQLException e2 ) {
			System.out.println( Msgf1.print(alivef, String.format( "e : " + e2)) ) ;
			// If the query fails, nothing is written and the existing file is kept as it was.
			return retf ;
		} finally {
			try {
				if ( rs != null ) { rs.close() ; }
				if ( statement !=null ) { statement.close() ; }
			} catch ( SQLException e ) { e.printStackTrace(); }
		}
		// Runs only after the query has completed without an SQLException.
		cashObjToXml(
				xmlPath
				, ipay05 
				, paytindex
				, payttag
				, paytname
				, paytengme
				, paytcname
				, paytcounter
				, paytold01
				, paytold02
				, paytold03
				, payinitial
				) ;
		return retf ;
	}
	/**
	 * Writes length element blocks from the first length entries of the arrays; any slots beyond
	 * length are ignored.
	 */
	private void cashObjToXml(
			Path xmlPath
			, int length 
			, String[] paytindex
			, String[] payttag
			, String[] paytname
			, String[] paytengme
			, String[] paytcname
			, String[] paytcounter
			, String[] paytold01
			, String[] paytold02
			, String[] paytold03
			, String[] payinitial
			) {
		String ret = "";
		// Tag names in write order; paytbl05XmlObj's str array lists the same names two places
		// later, after its mapping and element entries.
		String[] strnm = {
				"ptidx"
				,"paytindex"
				,"payttag"
				,"paytname"
				,"paytengme"
				,"paytcname"
				,"paytcounter"
				,"paytold01"
				,"paytold02"
				,"paytold03"
				,"payinitial"
				} ;
		String sp0 = "" ;
		String sp4 = "    " ;
		String sp8 = "        " ;
		// These hold tag names without the leading angle bracket, so "%s<%s" produces <mapping>
		// and "%s</%s" produces </mapping>.
		String troot = "mapping>" ;
		String tchild = "element>" ;
		FileOutputStream fos = null ;
		// An existing file is deleted and recreated empty before the stream opens; the stream
		// itself also truncates, because append is false.
		if ( Files.exists( xmlPath ) ) {
			try {
				Files.delete( xmlPath );
				Files.createFile( xmlPath );
				} catch (IOException e) { e.printStackTrace();	}
		}
		// If the file cannot be opened for writing, nothing is written and the method returns.
		try { fos = new FileOutputStream( xmlPath.toString(), false) ;
		} catch (FileNotFoundException e) { e.printStackTrace(); return ; }
		// Three fixed bytes go to the raw stream before the UTF-8 writer wraps it, so they come
		// ahead of the XML declaration.
		try { fos.write(0xef); fos.write(0xbb); fos.write(0xbf);
		} catch (IOException e) { e.printStackTrace(); }
		try {
			BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( fos, "UTF-8") ) ;
			ret = String.format( "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" ) ;
			writer.write( ret ) ;
			ret = String.format( "%s<%s\n", sp0, troot ) ;			
			writer.write( ret ) ;
			int mcount = 0 ;
			// Block i writes i+1 as its ptidx rather than any stored id; mcount moves in step with
			// i, so the first three blocks get 1, 2 and 3.
			for ( int i = 0 ; i < length ; i++ ) {		// データにみあう項目数で、ループ
				ret = String.format( "%s<%s\n", sp4, tchild ) ;
				writer.write( ret );
				for ( int j = 0 ; j < strnm.length ; j++ ) {	// 書き出す項目名の数で繰り返す。
					switch ( j ) {
					case 0:
						// Values go between the tags exactly as stored; a null column is written
						// as the text null, because %s formats null that way.
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], String.valueOf( mcount + 1 )
								, strnm[j]) ; 
						writer.write( ret );
						break ;
					case 1:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytindex[mcount]
								, strnm[j]) ; 
						writer.write( ret ); 
						break;
					case 2:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], payttag[mcount]
								, strnm[j]) ; 
						writer.write( ret ); 
						break;
					case 3:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytname[mcount] 
								, strnm[j]) ;
						writer.write( ret ); 
						break;
					case 4:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytengme[mcount] 
								, strnm[j]) ;
						writer.write( ret ); 
						break;
					case 5:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytcname[mcount] 
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 6:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytcounter[mcount] 
								, strnm[j]) ;
						writer.write( ret ) ;
						break; 
					case 7:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytold01[mcount] 
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 8:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytold02[mcount]
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 9:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytold03[mcount]
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 10:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], payinitial[mcount]
								, strnm[j]) ;
						writer.write( ret ) ;
						break ;
					default:
						break ;
					}
				}
				mcount++ ;
				ret = String.format("%s</%s\n", sp4, tchild) ;
				writer.write( ret ) ;
			}
			ret = String.format( "%s</%s\n", sp0, troot ) ;
			writer.write( ret );
			// The writer is flushed and closed before the stream under it, so all buffered text
			// reaches fos first.
			writer.flush();
			fos.flush() ;
			writer.close();
			fos.close() ;
		} catch ( Exception e ) {
			// Any failure while writing is only printed, and the file may be left partly written.
			System.out.println( Msgf1.print(alivef, String.format( " %s=%s\n", "e" , e) ) ) ;
		} finally {
			// Closes fos whether or not writing finished; closing a FileOutputStream that is
			// already closed has no effect.
			try { fos.close() ; } catch ( IOException e ) { e.printStackTrace(); }
		}
	}
}
