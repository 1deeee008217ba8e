/*
 * Moves rows between the paytbl06 table and the file paytbl06_origin.xml in a given directory, in
 * both directions. XmltoObj opens the file, empties the table and lets paytbl06XmlObj insert one
 * row per element block, including the pid read from the file. toXML reads at most ten rows into
 * fixed ten-slot parallel arrays. Only if the query succeeded does it pass them, with the row
 * count, to regularExpenditureItemObjToXml, which rewrites the file in the layout the reader
 * counts lines by. The 1-based position written as pid on export is the value the reader later
 * passes to the insert as pid.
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

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * Copies the paytbl06 table to and from paytbl06_origin.xml. The field arrays are filled by toXML
 * and hold at most 10 rows; later rows are left out.
 */
public class Xmlpaytbl06Obj {
	/**
	 * Passed to Msgf1.print with each error message printed here; nothing here changes it.
	 */
	private static boolean alivef = true;
	/**
	 * Each array has ten slots, indexed by kept-row position; toXML stops filling at ten, so a
	 * larger table exports only its first ten kept rows.
	 */
	private String[] tablepays06X = new String[10] ;
	private String[] paytindex = new String[10] ;
	private String[] paytname = new String[10] ;
	private String[] paytengme = new String[10] ;
	private String[] paytcname = new String[10] ;
	private String[] payday = new String[10] ;
	private String[] payment = new String[10] ;
	private String[] presetId = new String[10] ;
	private String[] item = new String[10] ;
	private String[] breakdown = new String[10] ;
	private String[] remarks = new String[10] ;
	Msgf1 mf1 = new Msgf1();
	NewDBUtils NDBU = new NewDBUtils() ;
	PreparedSQL PSQL = new PreparedSQL() ;
	GetWord GW = new GetWord() ;

	/**
	 * Empties paytbl06 once the file is open, so if it cannot be opened the table stays as it was
	 * and the IOException is only printed.
	 */
	public boolean XmltoObj( String dbServer, String dirxmlPath ) {
		//
		// dirxmlPath: c:\prog\xml
		//	paytbl06 table xmlFile is [paytbl06_origin.xml].
		//
		boolean retf = false ;
		// The file name is fixed and only the directory varies; toXML builds the same path, so an
		// export can be read back by this method.
		Path xmlPath = Paths.get( dirxmlPath + File.separator + "paytbl06_origin.xml" );
		try (BufferedReader reader = Files.newBufferedReader( xmlPath ) ) {
			// A failure while reading after this point leaves the table holding only the rows
			// inserted so far.
			NDBU.CleanTable( dbServer, NewDBUtils.ConstDatabasename, "paytbl06" ) ;
			paytbl06XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, "paytbl06" );
			// This is also set when the reader stopped early on a failed insert.
			retf = true ;

		}
		catch ( IOException e){
			e.printStackTrace(); 
		}
		return retf ;
	}
	/**
	 * Reads element blocks to the end of the file and inserts each into targetTb; the first insert
	 * that returns false stops the import without reading the rest.
	 */
	private void paytbl06XmlObj( BufferedReader reader, String dbServer, String targetDb, String targetTb ) throws IOException {
		Boolean ret = false ;
		// These variables are declared outside the loop, so a tag missing from a block keeps the
		// previous block's value; pid starts at 0 and the others start at null.
		int pid = 0 ;
		String paytindex = null ;
		String paytname = null ;
		String paytengme = null ;
		String paytcname = null ;
		String payday = null ;
		String payment = null ;
		String presetId = null ;
		String item = null ;
		String breakdown = null ;
		String remarks = null ;
		String str0="" ;
		String[] str = {
				"<mapping>"
				,"<element>"
				,"<pid>"
				,"<paytindex>"
				,"<paytname>"
				,"<paytengme>"
				,"<paytcname>"
				,"<payday>"
				,"<payment>"
				,"<presetId>"
				,"<item>"
				,"<breakdown>"
				,"<remarks>"
		};			
		while( (str0 = reader.readLine()) !=null ){
			int indexF = str0.indexOf(str[0]) ;
			// Only a line with <element> and without <mapping> starts a block; root tags and
			// closing </element> lines are skipped.
			if ( (indexF != -1) || str0.indexOf(str[1]) ==-1 ) { continue ; }
			// Reads str.length - 2 = 11 lines, one per field tag after mapping and element,
			// matching the 11 field lines the writer emits. The block's closing </element> line is
			// left for the outer loop to skip.
			for ( int j=0; j< ((str.length)-2) ; j++ ) {
				str0 = reader.readLine() ;
				int i = 0 ;
				// Handles only the first tag in str order that the line contains, then leaves
				// through the break after the switch; a line that matches no tag sets nothing.
				while( i < str.length ) {
					int indexL = str0.indexOf(str[i]) ;
					if ( indexL == -1 ) { i++ ; continue ; }
					else {
						// There are no cases for 0 and 1, so a <mapping> or <element> line inside
						// a block falls to default and sets nothing.
						switch ( i ) {
						case 2:
							// pid must parse as an int; otherwise NumberFormatException escapes,
							// because XmltoObj catches only IOException.
							pid = Integer.parseInt( GW.getword( str0 ) );
							break;
						case 3:
							// paytindex is the only text field kept exactly as read; each later
							// field turns the text and up into a single space.
							paytindex = GW.getword( str0 );
							break;
						case 4:
							paytname = GW.getword(str0);
							if ( paytname.equals("and up") ) { paytname = " "; }
							break ;
						case 5:
							paytengme = GW.getword(str0);
							if ( paytengme.equals("and up") ) { paytengme = " " ; }							
							break ;
						case 6:
							paytcname = GW.getword(str0);
							if ( paytcname.equals("and up") ) { paytcname = " " ; }							
							break ;
						case 7:
							payday = GW.getword(str0);
							if ( payday.equals("and up") ) { payday = " " ; }							
							break ;
						case 8:
							payment = GW.getword(str0);
							if ( payment.equals("and up") ) { payment = " " ; }							
							break ;
						case 9:
							presetId = GW.getword(str0);
							if ( presetId.equals("and up") ) { presetId = " " ; }						
							break ;
						case 10:
							item = GW.getword(str0);
							if ( item.equals("and up") ) { item = " " ; }							
							break ;
						case 11:
							breakdown = GW.getword(str0);
							if ( breakdown.equals("and up") ) { breakdown = " " ; }							
							break ;	
						case 12:
							remarks = GW.getword(str0);
							if ( remarks.equals("and up") ) { remarks = " " ; }						
							break ;								
						default:
							break ;
						}
						break ;
					}
				}
			}
			// Called once per block, after all 11 field lines, with pid as the int parsed from the
			// file.
			ret = NDBU.paytbl06Insert(
					dbServer
					, targetDb
					, targetTb
					, pid
					, paytindex
					, paytname
					, paytengme
					, paytcname 
					, payday
					, payment
					, presetId
					, item
					, breakdown
					, remarks
					) ;
			if ( ! ret ) { return ; }
		}
	}
	public boolean toXML( String dirxmlPath ) {
		boolean retf = false ;
		Path xmlPath = Paths.get( dirxmlPath + File.separator + "paytbl06_origin.xml" );
		String wpaytindex = null ;
		int ipay06 = 0 ;
		// There is no ORDER BY, so the row order is whatever the database returns. That order
		// decides which rows fall within the ten kept and the position each is written at.
		String sql ="select * from `paytbl06` ;" ;
		if ( NewDBUtils.ConstDatabasename == null ) { 
			}
		Connection conn = null ;
		Statement statement = null ;
		ResultSet rs = null ;
		try { 
			// Connects to PBank.dbServer rather than to a server passed in.
			conn = PSQL.dbOpen( mf1.selfLine("paytbl06ObjXml: "), PBank.dbServer, NewDBUtils.ConstDatabasename );
			statement = conn.createStatement() ;
			rs = statement.executeQuery( sql ) ;
			// Filling stops once the arrays are full, as in the other table readers.
			while ( rs.next() && ipay06 < paytindex.length ) {
				// Rows with a null paytindex are skipped and do not count toward the ten slots.
				wpaytindex = rs.getString( "paytindex" ) ;
				if ( wpaytindex == null ) { continue ; }
				// Stores the row's own pid as text; the pid written to the file comes from the
				// row's position instead.
				tablepays06X[ipay06] = String.valueOf( rs.getInt( "pid" ) );
				paytindex[ipay06] = wpaytindex ;
				paytname[ipay06] = rs.getString( "paytname" ) ;
				paytengme[ipay06] = rs.getString( "paytengme" ) ;
				paytcname[ipay06] = rs.getString( "paytcname" ) ;
				payday[ipay06] = rs.getString( "payday" ) ;
				payment[ipay06] = rs.getString( "payment" ) ;
				presetId[ipay06] = rs.getString( "presetId" ) ;
				item[ipay06] = rs.getString( "item" ) ;
				breakdown[ipay06] = rs.getString( "breakdown" ) ;
				remarks[ipay06] = rs.getString( "remarks" ) ;
				ipay06++ ;
			}
			// Set only when the loop ends without an SQLException; the check after finally uses it
			// to decide whether to write the file.
			retf = true ;
			rs.close() ;
			statement.close() ;
		} catch ( SQLException e2 ) {
			System.out.println( Msgf1.print(alivef, String.format( "e : " + e2)) ) ;
		} finally {
			try {
				if ( rs != null ) { rs.close() ; }
				if ( statement !=null ) { statement.close() ; }
			} catch ( SQLException e ) { e.printStackTrace(); }
		}
		// Runs only after the whole result set was read, so a failed query leaves the file as it was.
		if ( ! retf ) { return retf ; }
		regularExpenditureItemObjToXml(
				xmlPath
				, ipay06 
				, paytindex
				, paytname
				, paytengme
				, paytcname
				, payday
				, payment
				, presetId
				, item
				, breakdown
				, remarks
				) ;
		return retf ;
	}
	/**
	 * Writes length element blocks from the first length entries of the arrays, one line per
	 * field.
	 */
	private void regularExpenditureItemObjToXml(
			Path xmlPath
			, int length 
			, String[] paytindex
			, String[] paytname
			, String[] paytengme
			, String[] paytcname
			, String[] payday
			, String[] payment
			, String[] presetId
			, String[] item
			, String[] breakdown
			, String[] remarks
			) {
		String ret = "";
		// Field tags in write order; the reader's str array lists the same names after its mapping
		// and element entries, which is why it reads str.length - 2 lines per block.
		String[] strnm = {
				"pid"
				,"paytindex" 
				,"paytname" 
				,"paytengme"
				,"paytcname" 
				,"payday"
				,"payment"
				,"presetId"
				,"item"
				,"breakdown"
				,"remarks"
				} ;
		String sp0 = "" ;
		String sp4 = "    " ;
		String sp8 = "        " ;
		// These hold tag names without the leading angle bracket, so "%s<%s" produces <mapping>
		// and "%s</%s" produces </mapping>.
		String troot = "mapping>" ;
		String tchild = "element>" ;
		FileOutputStream fos = null ;
		// An existing file is deleted and recreated empty; the stream opened next also truncates,
		// because append is false.
		if ( Files.exists( xmlPath ) ) {
			try {
				Files.delete( xmlPath );
				Files.createFile( xmlPath );
			} catch ( IOException e ) { e.printStackTrace(); } 
		}
		try {
			// If the file cannot be opened, the method returns and writes nothing.
			fos = new FileOutputStream( xmlPath.toString(), false);
			} catch ( FileNotFoundException e ) { e.printStackTrace(); return ; }
		try {
			// Three fixed bytes go to the raw stream before the UTF-8 writer wraps it, so they
			// come ahead of the XML declaration.
			fos.write(0xef); fos.write(0xbb); fos.write(0xbf);
		} catch ( IOException e ) { e.printStackTrace();	}
		try {
			BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( fos, "UTF-8") ) ;
			ret = String.format( "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" ) ;
			writer.write( ret ) ;
			ret = String.format( "%s<%s\n", sp0, troot ) ;			
			writer.write( ret ) ;
			int mcount = 0;
			for ( int i = 0 ; i < length ; i++ ) {		// データにみあう項目数で、ループ
				// write exchange data
				ret = String.format( "%s<%s\n", sp4, tchild ) ;
				writer.write( ret );
				for ( int j = 0 ; j < strnm.length ; j++ ) {	// 書き出す項目名の数で繰り返す。
					switch ( j ) {
					case 0:
						// pid is written as the position mcount + 1, for example 1, 2 and 3 for
						// the first three kept rows, not the stored pid.
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], String.valueOf( mcount +1 )
								, strnm[j]) ;
						writer.write( ret );
						break ;
					case 1:
						// Values go between the tags exactly as stored; a null column is written
						// as the text null, because %s formats null that way.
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
								, strnm[j], paytname[mcount]
								, strnm[j]) ; 
						writer.write( ret ); 
						break;
					case 3:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytengme[mcount] 
								, strnm[j]) ;
						writer.write( ret ); 
						break;
					case 4:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], paytcname[mcount] 
								, strnm[j]) ;
						writer.write( ret ); 
						break;
					case 5:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], payday[mcount] 
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 6:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], payment[mcount] 
								, strnm[j]) ;
						writer.write( ret ) ;
						break; 
					case 7:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], presetId[mcount] 
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 8:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], item[mcount]
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 9:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], breakdown[mcount]
								, strnm[j]) ;
						writer.write( ret ) ;
						break;
					case 10:
						ret = String.format( "%s<%s>"
								+ "%s"
								+ "</%s>\n", sp8
								, strnm[j], remarks[mcount]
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
			// The writer is flushed and closed before fos, so its buffered text reaches the stream
			// first.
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
