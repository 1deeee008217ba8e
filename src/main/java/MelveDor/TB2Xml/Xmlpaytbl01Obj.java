/*
 * Copies the paytbl01 table to and from a paytbl01_origin.xml file in a given directory. XmltoObj
 * empties the table and then hands the open reader to paytbl01XmlObj, which scans the file line by
 * line, collects one row's fields from each element block and inserts it through NewDBUtils. toXML
 * goes the other way: it selects the table's rows in pid order into the instance arrays and passes
 * them, with the row count, to cashObjToXml, which rewrites the file. The reader depends on the
 * writer's layout of one tag per line, with eleven field lines inside each element block.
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

public class Xmlpaytbl01Obj {

	/**
	 * Passed to Msgf1.print with each error message; nothing here changes it.
	 */
	private static boolean alivef = true;

	/**
	 * Column buffers that toXML fills at the same index for each row, starting again at 0 on every
	 * call; they hold 20 rows, and only the first count entries are written out, so entries left
	 * from an earlier call are ignored.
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
	
	
	/**
	 * retf is never assigned, so the result is false on every path, whether or not the import
	 * succeeded.
	 */
	public boolean XmltoObj(String dbServer, String dirxmlPath) {
		boolean retf = false;

		Path xmlPath = Paths.get(dirxmlPath + File.separator + "paytbl01_origin.xml");

		// The table is emptied only once the file is open, so a missing or unreadable file leaves
		// paytbl01 as it was and only a stack trace is printed.

		try (BufferedReader reader = Files.newBufferedReader(xmlPath)) {
			NDBU.CleanTable(dbServer, NewDBUtils.ConstDatabasename, "paytbl01");
			paytbl01XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, "paytbl01");

		} catch (IOException e) {
			e.printStackTrace();
		}

		return retf;
	}

	/**
	 * Stops at end of file or at the first insert that returns false, leaving rows already
	 * inserted in place.
	 */
	private void paytbl01XmlObj(BufferedReader reader, String dbServer, String targetDb, String targetTb)
			throws IOException {
		Boolean ret = false;

		int ptidx = 0;
		// These locals shadow the instance arrays of the same names and are declared once, so a
		// field missing from one element block keeps the previous block's value, or stays null if
		// no block has set it yet.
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

		// A tag's position in this array is its case number in the switch below, so adding or
		// moving a tag means renumbering the cases.
		String tags[] = { 
				"<mapping>", 
				"<element>", 
				"<ptidx>", 
				"<paytindex>", 
				"<payttag>",
				"<paytname>", 
				"<paytengme>", 
				"<paytcname>", 
				"<paytcounter>", 
				"<paytold01>",
				"<paytold02>", 
				"<paytold03>", 
				"<payinitial>",
		};

		while ((line = reader.readLine()) != null) {
			// The opening root line carries no data; the closing </mapping> line contains neither
			// searched text and is passed over as well.
			if (line.indexOf("<mapping>") != -1)
				continue;

			if (line.indexOf("<element>") != -1) {
				// The 12 lines after an element line are taken as its content; the writer emits 11
				// field lines, so the twelfth is the closing element line, which matches no tag.
				for (int j = 0; j < 12; j++) {
					line = reader.readLine();
					int i = 0;

					// Tags are tried in array order and the first one found on the line picks the
					// case; the break after the switch ends the search, so each line sets at most
					// one field.
					while (i < tags.length) {
						int indexL = line.indexOf(tags[i]);
						if (indexL == -1) {
							i++;
							continue;
						}

						switch (i) {
						case 0:
						case 1:
							break;
						case 2:
							// A value that Integer.parseInt rejects throws NumberFormatException,
							// which neither this method nor XmltoObj catches.
							ptidx = Integer.parseInt(GW.getword(line));
							break;
						case 3:
							paytindex = GW.getword(line);
							// falls through: payttag also takes this value
						case 4:
							payttag = GW.getword(line);
							// The literal "and up" is stored as a single space; each text field
							// below gets the same substitution.
							if ( payttag.equals("and up") ) {
								payttag = " ";
							}
							break;
						case 5:
							paytname = GW.getword(line);
							if ( paytname.equals("and up") ) {
								paytname = " ";
							}
							break;
						case 6:
							paytengme = GW.getword(line);
							if ( paytengme.equals("and up") ) {
								paytengme = " ";
							}
							break;
						case 7:
							paytcname = GW.getword(line);
							if ( paytcname.equals("and up") ) {
								paytcname = " ";
							}
							break;
						case 8:
							paytcounter = GW.getword(line);
							if ( paytcounter.equals("and up") ) {
								paytcounter = " ";
							}
							break;
						case 9:
							paytold01 = GW.getword(line);
							if ( paytold01.equals("and up") ) {
								paytold01 = " ";
							}
							break;
						case 10:
							paytold02 = GW.getword(line);
							if ( paytold02.equals("and up") ) {
								paytold02 = " ";
							}
							break;
						case 11:
							paytold03 = GW.getword(line);
							if ( paytold03.equals("and up") ) {
								paytold03 = " ";
							}
							break;
						case 12:
							payinitial = GW.getword(line);
							if ( payinitial.equals("and up") ) {
								payinitial = " ";
							}
							break;

						default:
							;
							break;
						}

						break;

					}

				}

				// One insert per element block, carrying the ten values gathered above.
				ret = NDBU.paytbl03Insert(dbServer, targetDb, targetTb, paytindex, payttag, paytname, paytengme, paytcname,
						paytcounter, paytold01, paytold02, paytold03, payinitial);

				if (ret == false)
					break;

			}

		}
	}

	/**
	 * Returns false on every path; on an SQLException it returns before the file is touched, so
	 * the old file stays as it was.
	 */
	public boolean toXML(String dirxmlPath) {
		boolean retf = false;

		Path xmlPath = Paths.get(dirxmlPath + File.separator + "paytbl01_origin.xml");

		String wpaytindex = null;

		int ipay01 = 0;

		// Ascending pid fixes the order of the elements in the file.
		String sql = "select * from `paytbl01` ORDER BY pid ASC ;";
		if (NewDBUtils.ConstDatabasename == null) {

		}

		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;

		try {
			// The server comes from PBank.dbServer, not from a parameter as in XmltoObj.
			conn = PSQL.dbOpen(mf1.selfLine("paytbl01ObjXml: "), PBank.dbServer, NewDBUtils.ConstDatabasename);

			statement = conn.createStatement();
			rs = statement.executeQuery(sql);

			while (rs.next()) {
				wpaytindex = rs.getString("paytindex");
				// Rows with a null paytindex are dropped, so ipay01 counts only kept rows and the
				// ptidx numbering in the file has no gaps for them.
				if( wpaytindex == null )
					continue;
				paytindex[ipay01] = wpaytindex;
				payttag[ipay01] = rs.getString("payttag");
				paytname[ipay01] = rs.getString("paytname");
				paytengme[ipay01] = rs.getString("paytengme");
				paytcname[ipay01] = rs.getString("paytcname");
				paytcounter[ipay01] = rs.getString("paytcounter");
				paytold01[ipay01] = rs.getString("paytold01");
				paytold02[ipay01] = rs.getString("paytold02");
				paytold03[ipay01] = rs.getString("paytold03");
				payinitial[ipay01] = rs.getString("payinitial");

				ipay01++;

			}

			rs.close();
			statement.close();

		} catch (SQLException e2) {
			System.out.println(Msgf1.print(alivef, String.format("e : " + e2)));
			return retf;
		} finally {
			// On the normal path rs and statement are already closed, and closing a closed JDBC
			// ResultSet or Statement has no effect, so this matters only after an exception.
			try {
				if (rs != null)
					rs.close();
				if (statement != null)
					statement.close();
			} catch (SQLException e4) {
				e4.printStackTrace();
			}
		}


		cashObjToXml(xmlPath, ipay01, paytindex, payttag, paytname, paytengme, 
				paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial);
		
		return retf;

	}

	/**
	 * Writes length rows from the parallel arrays as a UTF-8 XML file that starts with a
	 * byte-order mark; failures are printed and never reported to the caller.
	 */
	private void cashObjToXml( Path xmlPath, int length, 
			String[] paytindex, 
			String[] payttag, 
			String[] paytname, 
			String[] paytengme, 
			String[] paytcname, 
			String[] paytcounter, 
			String[] paytold01, 
			String[] paytold02, 
			String[] paytold03, 
			String[] payinitial) {
			;


			String[] strnm = { "ptidx", "paytindex", "payttag", "paytname", "paytengme", 
					"paytcname", "paytcounter", "paytold01", "paytold02", "paytold03", "payinitial", };
			
			String sp0 = "";
			String sp4 = "    ";
			String sp8 = "        ";
			String troot = "mapping>";
			String tchild = "element>";

			FileOutputStream fos = null;

			// An existing file is replaced by an empty one; if delete or create fails the error is
			// only printed, and the stream below still opens the path in truncate mode.
			if (Files.exists(xmlPath)) {
				try {
					Files.delete(xmlPath);
					Files.createFile(xmlPath); // an empty file is created.
				} catch (IOException e3) {
					e3.printStackTrace();
				}
			}

			try {
				fos = new FileOutputStream(xmlPath.toString(), false);
			} catch (FileNotFoundException e3) {
				e3.printStackTrace();
			}
			if (fos == null)
				return;

			// UTF-8 BOM
			try {
				// These bytes go straight to the stream before the writer wraps it, so they come
				// ahead of the XML declaration.
				fos.write(0xef);
				fos.write(0xbb);
				fos.write(0xbf);
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8") );
				
				writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));

				// troot and tchild hold the tag text without its leading bracket, so "%s<%s"
				// builds "<mapping>" and "%s</%s" builds "</mapping>".
				writer.write(String.format("%s<%s\n", sp0, troot));

				int mcount = 0;
				for (int i = 0; i < length ; i++) {
					writer.write(String.format("%s<%s\n", sp4, tchild));

					for (int j = 0; j < strnm.length; j++) {

						switch (j) {

						case 0:
							// ptidx is renumbered as mcount + 1 instead of being read from the
							// table: the third kept row gets 3.
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									String.valueOf(mcount + 1), strnm[j]));
							break;
						case 1:
							// String.format writes a null column as the text "null", which
							// XmltoObj later reads back as that four-letter string.
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytindex[mcount], strnm[j]));
							break;
						case 2:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									payttag[mcount], strnm[j]));
							break;
						case 3:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytname[mcount], strnm[j]));
							break;
						case 4:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytengme[mcount], strnm[j]));
							break;
						case 5:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytcname[mcount], strnm[j]));
							break;
						case 6:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytcounter[mcount], strnm[j]));
							break;
						case 7:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytold01[mcount], strnm[j]));
							break;
						case 8:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytold02[mcount], strnm[j]));
							break;
						case 9:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									paytold03[mcount], strnm[j]));
							break;
						case 10:
							writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
									payinitial[mcount], strnm[j]));
							break;

						default:
							;

						}

					}

					mcount++;

					writer.write(String.format("%s</%s\n", sp4, tchild));
				}

				writer.write(String.format("%s</%s\n", sp0, troot));

				// flush()とクローズ
				writer.flush();
				fos.flush();
				writer.close();
				fos.close();

			} catch (Exception e) {
				// Any write failure lands here after part of the file may already be written.
				System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", e)));
			}

		
	}
	
}
