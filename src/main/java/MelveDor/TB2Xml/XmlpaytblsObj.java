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
 * Loads the mypays table from mypays_origin.xml and writes it back out. The row arrays are static,
 * so every instance shares them.
 */
public class XmlpaytblsObj {
	static private boolean alivef = true;
	private boolean writeok = false;

	/**
	 * toXML fills these arrays from index 0, one slot per row with a non-null payindex. Rows past
	 * the 20th such row are left out.
	 */
	public static String[] mpaybyvalueX = new String[20];
	public static String[] mpaybyvalueI = new String[20];
	public static String[] mpaybyvalueD = new String[20];
	public static String[] mpaybyvalueE = new String[20];
	public static String[] mpaybyvalueC = new String[20];
	public static String[] mpaybyvalueT = new String[20];
	Msgf1 mf1 = new Msgf1();

	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL = new PreparedSQL();
	GetWord GW = new GetWord();

	/**
	 * Methods: xml text Paymaster Book Original Pay files
	 * @pr: input
	 * @pr: dirxmlPath  --- INput xml data File path
	 * @pr: dbServer    --- INput = PBank.dbServer
	 */
	public boolean XmltoObj(String dbServer, String dirxmlPath) {
		boolean retf = false;

		/*-------File path ------*/
		Path xmlPath = Paths.get(dirxmlPath + File.separator + "mypays_origin.xml");

		// mypays is cleared only after the file is opened, so a missing or unreadable file leaves
		// the table as it was.
		try (BufferedReader reader = Files.newBufferedReader(xmlPath)) {
			/*----Initialize Table mypays ----*/
			NDBU.CleanTable(dbServer, NewDBUtils.ConstDatabasename ,   "mypays");
			PaysXmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, "mypays");
			retf = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return retf;
	}

	/**
	 * Methods: xml text pay files
	 * @pr: input
	 * @pr: reader  --- Laod ---pay xml data
	 * @pr: dbServer    --- INput = PBank.dbServer
	 */ 
	private void PaysXmlObj(BufferedReader reader, String dbServer, String targetDb, String UserTbname)
			throws IOException {
		Boolean ret = false;
		int pid = 0;
		String payindex = null;
		String payname = null;
		String payengme = null;
		String paycname = null;
		String paytblname = null;

		String str0 = "";

		String[] str = new String[] { "<mapping>", "<element>", "<pid>", "<payindex>", "<payname>", "<payengme>",
				"<paycname>", "<paytblname>" };

		// The parser is line based, so each tag must sit on its own line. Every line before an
		// <element> line is skipped, including <mapping> and closing tags.
		while ((str0 = reader.readLine()) != null) {
			// host Tag
			if (str0.indexOf("<mapping>") != -1) {
				continue;
			} else if (str0.indexOf("<element>") == -1) {
				continue;
			}
			// The six lines after <element> are read as the six fields, in any order. The closing
			// </element> line is then skipped by the outer loop.
			for (int j = 0; j < 6; j++) {
				str0 = reader.readLine();
				if (str0 == null) {
					return;
				}
				// Tag Loop
				for (int i = 0; i < 8; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						pid = Integer.parseInt(GW.getword(str0));
						break;
					case 3:
						payindex = GW.getword(str0);
						break;
					case 4:
						payname = GW.getword(str0);
						// The marker "and up" turns payname into a single space, but turns the
						// other text fields into null.
						if (payname.equals("and up")) {
							payname = " ";
						}
						break;
					case 5:
						payengme = GW.getword(str0);
						if (payengme.equals("and up")) {
							payengme = null;
						}
						break;
					case 6:
						paycname = GW.getword(str0);
						if (paycname.equals("and up")) {
							paycname = null;
						}
						break;
					case 7:
						paytblname = GW.getword(str0);
						if (paytblname.equals("and up")) {
							paytblname = null;
						}
						break;
					}
					break;
				}

			}
			// The field variables live outside the loop, so a field missing from an element keeps
			// the value from the previous element.
			ret = NDBU.PaysInsert(dbServer, targetDb, UserTbname, pid, payindex, payname, payengme, paycname, paytblname);
		}
	}

	/**
	 * Methods: DBtext Paymaster Book Tables mypays files
	 * @pr: input
	 * @pr: dirxmlPath  --- INput = PBank.dirxmlPath
	 * @ret: true   --- Success
	 */ 
	public boolean toXML(String dirxmlPath) {
		boolean retf = false;

		/*-------File path ------*/
		Path xmlPath = Paths.get(dirxmlPath + File.separator + "mypays_origin.xml");

		// Rows are written in payindex order. The pid is renumbered 1..n on output, so stored pid
		// values are not kept.
		String strcost = "select * from mypays ORDER BY payindex ASC ;";

		// With no database name, nothing is read and no file is written.
		if (NewDBUtils.ConstDatabasename == null) {
			return retf;
		}

		int mcount = 0;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("paytblsObjXml: "), PBank.dbServer,NewDBUtils.ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(strcost);
			// Filling stops once the arrays are full, as in the other table readers.
			while (rs.next() && mcount < mpaybyvalueI.length) {
				String wst = rs.getString("payindex");
				if (wst != null) {
					mpaybyvalueI[mcount] = wst;
					mpaybyvalueD[mcount] = rs.getString("payname");
					mpaybyvalueE[mcount] = rs.getString("payengme");
					mpaybyvalueC[mcount] = rs.getString("paycname");
					mpaybyvalueT[mcount] = rs.getString("paytblname");
					mcount++;
				}
			}
			// The query finished. After an SQL error no file is written and the result is false.
			retf = true;
			rs.close();

		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("Read Error : %s.%s ! %s", NewDBUtils.ConstDatabasename, "mypays", e)));
			return retf;
		}
		finally{
		    try{
		        if( rs != null ){rs.close(); }
		        if( statement != null ){statement.close(); }
		    } 
		    catch(SQLException e){
		        e.printStackTrace();
		    }
		}
		// Only the first mcount entries are written. Slots left over from an earlier call stay in
		// the static arrays but are not output.
		paysObjToXml(xmlPath, mcount, mpaybyvalueI, mpaybyvalueD, mpaybyvalueE, mpaybyvalueC, mpaybyvalueT);
		retf = retf && writeok;

		return retf;
	}

	/**
	 * Methods: DBtext Paymaster Book Tables mypays files
	 * @pr: input
	 * @pr: xmlPath  --- output data file object
	 * @ret: none
	 */ 
	private void paysObjToXml(Path xmlPath, int length, String[] mpaybyvalueI, String[] mpaybyvalueD,
			String[] mpaybyvalueE, String[] mpaybyvalueC, String[] mpaybyvalueT) {

		writeok = false;
		String[] strnm = new String[] { "pid", "payindex", "payname", "payengme", "paycname", "paytblname" };

		String sp0 = "";
		String sp4 = "    ";
		String sp8 = "        ";

		// The tag names carry only the closing bracket, because the format strings add "<" or
		// "</".
		String troot = "mapping>";
		String tchild = "element>";

		FileOutputStream fos = null;

		// An existing file is deleted and recreated so the new output never mixes with old
		// content. The stream below also opens in truncate mode.
		if (Files.exists(xmlPath)) {
			try {
				/*----- Delete target File ----*/
				Files.delete(xmlPath);
				Files.createFile(xmlPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			/* ---------Writer null-file --------*/
			fos = new FileOutputStream(xmlPath.toString(), false);// Over Write mode
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}

		try {
			// These bytes are the UTF-8 byte order mark. They go straight to the stream, before
			// the writer wraps it, so they are not encoded a second time.
			fos.write(0xef);
			fos.write(0xbb);
			fos.write(0xbf);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			// descript <?xml version=1.0 encoding=UTF8 standalone=yes'?>
			writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
			// descript <mapping>
			writer.write(String.format("%s<%s\n", sp0, troot));

			int mcount = 0;
			for (int i = 0; i < length; i++) {
				// descript <element>
				writer.write(String.format("%s<%s\n", sp4, tchild));
				for (int j = 0; j < strnm.length; j++) {
					switch (j) {
					case 0:
						// A null column is formatted as the text null and read back later as that
						// string.
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], String.valueOf(mcount + 1), strnm[j]));
						break;
					case 1:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], mpaybyvalueI[mcount], strnm[j]));
						break;
					case 2:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], mpaybyvalueD[mcount], strnm[j]));
						break;
					case 3:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], mpaybyvalueE[mcount], strnm[j]));
						break;
					case 4:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], mpaybyvalueC[mcount], strnm[j]));
						break;
					case 5:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], mpaybyvalueT[mcount], strnm[j]));
						break;
					}
				}
				mcount++;
				writer.write(String.format("%s</%s\n", sp4, tchild));
			}

			writer.write(String.format("%s</%s\n", sp0, troot));

			writer.flush();
			fos.flush();
			writer.close();
			fos.close();
			writeok = true;
		} catch (Exception e) {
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
