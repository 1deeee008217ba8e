/*
 * Copies the paytbl03 table between the database and the file paytbl03_origin.xml in a given
 * directory, in either direction. XmltoObj opens the file, empties the table and hands the reader
 * to paytbl03XmlObj, which scans line by line and inserts one row for each <element> group. toXML
 * reads every row, ordered by pid, into this object's parallel arrays and then passes them, with
 * the row count, to bankObjToXml. bankObjToXml writes the arrays back as a UTF-8 file with a byte
 * order mark, a mapping root and one element per row. The arrays are shared state: they are filled
 * only by toXML and can only grow.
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

public class Xmlpaytbl03Obj {
	 
	private static boolean alivef = true;
	
	/**
	 * Parallel arrays: index k of each array holds one column of the k-th row read by toXML. All
	 * of them always have the same length, because growArrays resizes them together.
	 */
	private String[] paytindex = new String[20];
	private String[] payttag = new String[20];

	private String[] paytname = new String[20];
	private String[] paytengme = new String[20];
	private String[] paytcname = new String[20];
	private String[] paytcounter = new String[20];
	private String[] paytold01 = new String[20];
	private String[] paytold02 = new String[20];
	private String[] paytold03 = new String[20];
	private String[] payinitial = new String[20];
	
	Msgf1 mf1 = new Msgf1();

	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL = new PreparedSQL();
	GetWord GW = new GetWord();
	
	public boolean  XmltoObj(String dbServer, String dirxmlPath) {
		boolean retf = false;

		Path xmlPath = Paths.get(dirxmlPath + File.separator + "paytbl03_origin.xml");

		try (BufferedReader reader = Files.newBufferedReader(xmlPath)) {
			// The table is emptied only after the file has been opened.
			NDBU.CleanTable(dbServer, NewDBUtils.ConstDatabasename, "paytbl03");
			// retf becomes true once this call returns, even when a failed insert ended the scan
			// early. Only an IOException leaves it false.
			paytbl03XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, "paytbl03");
			retf = true;
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		return retf;
	}

	/**
	 * The locals are not reset between <element> groups. A field whose line is absent from a group
	 * therefore keeps the value from the previous group and is inserted again.
	 */
	private void paytbl03XmlObj(BufferedReader reader, String dbServer, String targetDb, String targetTb) throws IOException {
		 Boolean inserted = false;

		int ptidx = 0;

		String paytindex = null;
		String payttag = null;

		String paytname = null;
		String paytengme = null;
		String paytcname = null;
		String paytcounter = null;
		String paytold01 = null;
		String paytold02 = null;
		String paytold03 = null;
		String payinitial = null;

		String line = "";
		// The position in this array is the switch case below. Indexes 0 and 1 match lines in the
		// inner scan too, but they fall to default and fill no field.
		String[] tags = new String[] {"<mapping>","<element>"
				,"<ptidx>"
				,"<paytindex>"
				,"<payttag>"

				,"<paytname>"
				,"<paytcname>"

				,"<paytengme>"
				,"<paytcounter>"

				,"<paytold01>"
				,"<paytold02>"
				,"<paytold03>"
				,"<payinitial>"
		};

		while ((line = reader.readLine()) != null) {
			if(line.indexOf(tags[0]) != -1) {
			} else if (line.indexOf(tags[1]) != -1) {
				// each <element> is followed by 11 field lines
				for(int j=0;j<11;j++) {
					line = reader.readLine();
					for(int i=0;i<13;i++) {
						// The first tag found in the line wins, and the break after the switch
						// stops the search. A line with no listed tag consumes one of the 11 reads
						// without setting anything.
						if(line.indexOf(tags[i]) != -1) {
							// "and up" is stored as a blank
							switch (i) {
							case 2:
								// Integer.parseInt throws NumberFormatException on a non-numeric
								// word, and that exception is not an IOException. ptidx is only
								// parsed here; the insert below does not take it.
								ptidx = Integer.parseInt(GW.getword(line));
								break;
							case 3:
								paytindex = GW.getword(line);
								// falls through: this line's word is also taken as payttag
							case 4:
								payttag = GW.getword(line);
								if(payttag.equals("and up")) {
									payttag = " ";
								}
								break;
							case 5: 
								paytname = GW.getword(line);
								if(paytname.equals("and up")) {
									paytname = " ";
								}
								break;
							case 6:
								paytcname = GW.getword(line);
								if(paytcname.equals("and up")) {
									paytcname = " ";
								}
								break;
							case 7:
								paytengme = GW.getword(line);
								if(paytengme.equals("and up")) {
									paytengme = " ";
								}
								break;
							case 8:
								paytcounter = GW.getword(line);
								if(paytcounter.equals("and up")) {
									paytcounter = " ";
								}
								break;
							case 9: 
							paytold01 = GW.getword(line);
							if(paytold01.equals("and up")) {
								paytold01 = " ";
							}
								break;
							case 10: 
							paytold02 = GW.getword(line);
							if(paytold02.equals("and up")) {
								paytold02 = " ";
							}
								break;
							case 11: 
							paytold03 = GW.getword(line);
							if(paytold03.equals("and up")) {
								paytold03= " ";
							}
								break;
							case 12: 
							payinitial = GW.getword(line);
							if(payinitial.equals("and up")) {
								payinitial = " ";
							}
								break;
							default:
								break;
							}
							break;
						}
					}
				}

				// Each group becomes one row. When the insert reports false, the scan stops and
				// later elements are not read.
				inserted = NDBU.paytbl03Insert(dbServer, targetDb, targetTb
						, paytindex, payttag, paytname, paytengme, paytcname, paytcounter
						, paytold01, paytold02, paytold03, payinitial);
				if(!inserted) {
						break;		
					}
			}

		}
		return;
	}

	public boolean  toXML(String dirxmlPath) {
		boolean retf = false;

		Path  xmlPath = Paths.get(dirxmlPath + File.separator + "paytbl03_origin.xml");

		String wpaytindex = null;

		int ipay03 = 0;
        // Rows come back in pid order, so the file lists them in that order.
        String sql = "select * from `paytbl03` ORDER BY pid ASC ;";
        	if (NewDBUtils.ConstDatabasename == null) {
        }
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
	
		try {
			conn= PSQL.dbOpen(mf1.selfLine("paytbl03ObjXml: "), PBank.dbServer, NewDBUtils.ConstDatabasename);

			statement = conn.createStatement();
			rs = statement.executeQuery(sql);
		
			while (rs.next()){
				wpaytindex = rs.getString("paytindex");
				// A row with a null paytindex is dropped. It takes no array slot, so the rows kept
				// stay contiguous from index 0.
				if(wpaytindex == null)	continue;
				
				// The arrays start with 20 rows and are doubled when full.
				if(ipay03 == paytindex.length)	growArrays();
				paytindex[ipay03] = wpaytindex;
				payttag[ipay03] = rs.getString("payttag");
				paytname[ipay03] = rs.getString("paytname");
				paytengme[ipay03] = rs.getString("paytengme");
				paytcname[ipay03] = rs.getString("paytcname");
				paytcounter[ipay03]= rs.getString("paytcounter");
				paytold01[ipay03] = rs.getString("paytold01");
				paytold02[ipay03] = rs.getString("paytold02");
				paytold03[ipay03] = rs.getString("paytold03");
				payinitial[ipay03] = rs.getString("payinitial");

				ipay03++;
			}
		  	rs.close();
			  statement.close();
		  } catch (SQLException e) {
			  System.out.println(Msgf1.print(alivef, String.format("e : "+e)));
			  // On a query error the method returns false and no file is written or touched.
			  return retf;
		} finally {
		  try {
			  if ( rs != null ) rs.close();
			  if ( statement != null ) statement.close();
		  } catch (SQLException e) {
			  e.printStackTrace();
		  }
		  }

		// With zero rows the file gets only the declaration and an empty mapping element.
		bankObjToXml(xmlPath, ipay03, paytindex, payttag, paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial);
		retf = true;
		return retf;
	}

	/**
	 * Doubles the length of every array. Arrays.copyOf keeps the existing entries and fills the
	 * new slots with null.
	 */
	private void growArrays() {
		int n = paytindex.length * 2;
		paytindex = Arrays.copyOf(paytindex, n);
		payttag = Arrays.copyOf(payttag, n);
		paytname = Arrays.copyOf(paytname, n);
		paytengme = Arrays.copyOf(paytengme, n);
		paytcname = Arrays.copyOf(paytcname, n);
		paytcounter = Arrays.copyOf(paytcounter, n);
		paytold01 = Arrays.copyOf(paytold01, n);
		paytold02 = Arrays.copyOf(paytold02, n);
		paytold03 = Arrays.copyOf(paytold03, n);
		payinitial = Arrays.copyOf(payinitial, n);
	}

	private void bankObjToXml(Path xmlPath, int length, String[] paytindex, String[] payttag, String[] paytname, String[] paytengme, String[] paytcname, String[] paytcounter, String[] paytold01, String[] paytold02, String[] paytold03, String[] payinitial) {
		// The position in this array is the switch case used when writing. Case 0 is ptidx, which
		// is not taken from any array.
		String[] names = new String[] {"ptidx"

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
				};
		
		 String indent0 = "";
		 String indent4 = "    ";
		 String indent8 = "        ";

		 // The closing '>' is part of these strings, so "<%s" prints <mapping> and "</%s" prints
		 // </mapping>.
		 String rootTag = "mapping>";
		 String childTag = "element>";

		FileOutputStream fos = null;
		
		// An existing file is deleted and recreated empty. An IOException here is only printed,
		// and writing still goes ahead.
		if( Files.exists(xmlPath) )	{
			try {
				Files.delete(xmlPath);
				Files.createFile(xmlPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		};
		try {
			fos = new FileOutputStream(xmlPath.toString(), false); //false overwrites, does not append
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// If the stream cannot be opened, the method returns without writing and without
			// reporting failure, and toXML still returns true.
			return;
		}
		// UTF-8 byte order mark
		try {
			// These three bytes go straight to the raw stream before the UTF-8 writer wraps it.
			// This puts them at the very start of the file, ahead of the XML declaration.
			fos.write(0xEF);
			fos.write(0xBB);
			fos.write(0xBF);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		BufferedWriter writer;
		try {
			writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			int irun = 0;

			writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
			writer.write(String.format("%s<%s\n", indent0, rootTag));
			// Only the first length entries are written. Slots beyond them are unused capacity
			// left by growArrays.
			for(int irno=0;irno<length;irno++) { 
				writer.write(String.format("%s<%s\n", indent4, childTag));
				for (int ix = 0; ix < names.length; ix++) {
						switch (ix) {
						case 0:
							// ptidx is renumbered from 1 in write order, because irun rises with
							// irno. For example, the third row written gets <ptidx>3</ptidx>,
							// whatever its pid was.
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],String.valueOf(irun+1),names[ix]));
							break;
						case 1:
							// String.format prints a null column as the text null. Values are
							// inserted as they are, without any escaping.
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytindex[irno],names[ix]));
							break;
						case 2:
								writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],payttag[irno],names[ix]));
							break;
						case 3:
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytname[irno],names[ix]));
							
							break;
						case 4:
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytengme[irno],names[ix]));
							break;
						case 5:
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytcname[irno],names[ix]));
							break;
						case 6:
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytcounter[irno],names[ix]));
							break;
						case 7:
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytold01[irno],names[ix]));
							break;
						case 8:
								writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytold02[irno],names[ix]));
							break;
						case 9:
								writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],paytold03[irno],names[ix]));
							break;
						case 10:
							writer.write(String.format("%s<%s>%s</%s>\n",indent8,names[ix],payinitial[irno],names[ix]));
							break;
						default:
							break;
						}
				}
				// irun rises only here, once per element, so it always equals irno at this point.
				irun++;
			    writer.write(String.format("%s</%s\n",indent4,childTag));
			}
		    writer.write(String.format("%s</%s\n",indent0,rootTag));
		    writer.flush();
		    fos.flush();
            writer.close(); 
            fos.close(); 
		} catch (Exception e) {
			// Any failure while writing is printed and not rethrown, and the caller still gets
			// true. The finally block then closes the underlying stream.
			System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", e))); 
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
