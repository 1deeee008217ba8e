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

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * Loads the mysellers table from sellers_origin.xml and writes it back out. This file can be
 * filtered by a two-character seller index prefix.
 */
public class XmlsellerObj {
	static private boolean alivef = true;

	/**
	 * These are per-instance buffers, unlike the static arrays for pays. Each toXML call stores at
	 * most 380 matching rows; later ones are left out.
	 */
	private String[] sellerdbvalueI = new String[380];
	private String[] sellerdbvalueD = new String[380];
	private String[] sellerdbvalueE = new String[380];
	private String[] sellerdbvalueC = new String[380];
	private String[] sellerdbvalueP = new String[380];

	Msgf1 mf1 = new Msgf1();

	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL = new PreparedSQL();
	GetWord GW = new GetWord();

	/**
	 * Methods: XmlsellerObj Loading seller xml files
	 * @pr: input
	 * @pr: dirxmlPath  --- INput xml data File path
	 * @pr: dbServer    --- INput = PBank.dbServer
	 */
	public boolean XmltoObj(String dbServer, String dirxmlPath) {
		boolean retf = false;

		/*-------File path ------*/
		Path xmlPath = Paths.get(dirxmlPath + File.separator + "sellers_origin.xml");

		// mysellers is cleared only after the file is opened, so a missing or unreadable file
		// leaves the table as it was.
		try (BufferedReader reader = Files.newBufferedReader(xmlPath)) {
			/*----Initialize Table mysellers ----*/
			NDBU.CleanTable(dbServer, NewDBUtils.ConstDatabasename ,   "mysellers");
			sellerXmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, "mysellers");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return retf;
	}


	/**
	 * Methods: seller Loading
	 * @parm: dbServer --- db server IP
	 * @parm: targetDb --- acsess db
	 * @prove: reader --- import buffer text File
	 */
	private void sellerXmlObj(BufferedReader reader, String dbServer, String targetDb, String UserTbname)
			throws IOException {
		int seid = 0;
		String sedumy = null;
		String seindex = null;
		String sename = null;
		String seengme = null;
		String sephone = null;
		String secname = null;

		String str0 = "";

		String[] str = new String[] { "<mapping>", "<element>", "<seid>", "<sedumy>", "<seindex>", "<sename>",
				"<seengme>", "<secname>", "<sephone>" };

		while ((str0 = reader.readLine()) != null) {
			// host Tag
			if (str0.indexOf("<mapping>") != -1) {
				continue;
			} else if (str0.indexOf("<element>") == -1) {
				continue;
			}
			// Seven lines follow each <element>, one per tag from seid to sephone, in any order.
			for (int j = 0; j < 7; j++) {
				str0 = reader.readLine();
				if (str0.indexOf("seindex") > -1) {
				}
				// Tag Loop
				for (int i = 0; i < str.length; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						seid = Integer.parseInt(GW.getword(str0));
						break;
					case 3:
						sedumy = GW.getword(str0);
						break;
					case 4:
						seindex = GW.getword(str0);
						break;
					case 5:
						sename = GW.getword(str0);
						// The marker "and up" turns sename into a single space, but turns the
						// other text fields into an empty string.
						if (sename.equals("and up")) {
							sename = " ";
						}
						break;
					case 6:
						seengme = GW.getword(str0);
						if (seengme.equals("and up")) {
							seengme = "";
						}
						break;
					case 7:
						secname = GW.getword(str0);
						if (secname.equals("and up")) {
							secname = "";
						}
						break;
					case 8:
						sephone = GW.getword(str0);
						if (sephone.equals("and up")) {
							sephone = "";
						}
						break;
					}
					break;
				}
			}
			// A negative insert result stops the whole load, so later elements are never inserted.
			int ret0 = NDBU.sellersInsert(dbServer, seid, seindex, sename, seengme, secname, sephone);
			if(ret0 < 0) return;
		}

	}

	/**
	 * Methods: DBtext Paymaster Book Tables mysellers files
	 * @pr: input
	 * @pr: dirxmlPath  --- INput = PBank.dirxmlPath
	 */ 
	public boolean toXML(String dirxmlPath, String itemcode) {
		boolean retf = false;

		/*-------File path ------*/
		Path xmlPath = Paths.get(dirxmlPath + File.separator + "sellers_origin.xml");

		if (NewDBUtils.ConstDatabasename == null) {
			return retf;
		}

		// Only the first two characters of itemcode are kept, so a non-null itemcode needs at
		// least two. For example, "1234" keeps only seindex values starting with "12", such as
		// "12007".
		if (itemcode != null) {itemcode = itemcode.substring(0, 2);	}

		String strceller = "select * from mysellers ORDER BY seindex ASC ;";

		int iseller = 0;
		String strsellerindex = null;
		Connection conn = null;
		ResultSet    rs = null;
		try {
			conn = PSQL.dbOpen(mf1.selfLine("sellerObjXml: "), PBank.dbServer,NewDBUtils.ConstDatabasename);
			rs = conn.createStatement().executeQuery(strceller);
			// Filling stops once the arrays are full, as in the other table readers.
			while (rs.next() && iseller < sellerdbvalueI.length) {
				strsellerindex = rs.getString("seindex");
				if (strsellerindex != null) {
					if (itemcode != null) {
						// When filtering, each seindex also needs at least two characters.
						if (!strsellerindex.substring(0, 2).equals(itemcode)) { continue; }
					}
					sellerdbvalueI[iseller] = strsellerindex;
					sellerdbvalueD[iseller] = rs.getString("sename");
					sellerdbvalueE[iseller] = rs.getString("seengme");
					sellerdbvalueC[iseller] = rs.getString("secname");
					sellerdbvalueP[iseller] = rs.getString("sephone");
					iseller++;
				}
			}
			rs.close();
		} catch (SQLException e) {
			// A failed query returns before the file is written, so the file stays as it was.
			System.out.println(Msgf1.print(alivef, String.format("Read Error ! e : " + e)));
			return retf;
		}
		finally{
		    try{
		        if( rs != null ){rs.close(); }
		    } 
		    catch(SQLException e){
		        e.printStackTrace();
		    }
		}
		sellerObjToXml(xmlPath, iseller, sellerdbvalueI, sellerdbvalueD, sellerdbvalueE, sellerdbvalueC, sellerdbvalueP);

		return retf;
	}

	/**
	 * Methods: DBtext Paymaster Book Tables mysellers files
	 * @pr: input
	 * @pr: xmlPath  --- output data file object
	 * @ret: none
	 */ 
	private void sellerObjToXml(Path xmlPath, int length, String[] sellerdbvalueI, String[] sellerdbvalueD,
			String[] sellerdbvalueE, String[] sellerdbvalueC, String[] sellerdbvalueP) {

		String[] strnm = new String[] { "seid", "seindex", "sename", "seengme", "secname", "sephone" };

		String sp0 = "";
		String sp4 = "    ";
		String sp8 = "        ";

		String troot = "mapping>";
		String tchild = "element>";

		FileOutputStream fos = null;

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

		// These bytes are the UTF-8 byte order mark. They are written before the UTF-8 writer
		// wraps the stream.
		try { // ADD BOM FiLE Header bytes
			fos.write(0xef);
			fos.write(0xbb);
			fos.write(0xbf);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

			writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
			writer.write(String.format("%s<%s\n", sp0, troot));

			int mcount = 0;
			for (int i = 0; i < length; i++) {
				// descript <element> 00
				writer.write(String.format("%s<%s\n", sp4, tchild));
				for (int j = 0; j < strnm.length; j++) {
					switch (j) {
					case 0:
						// The seid is renumbered 1..n in seindex order, so stored seid values are
						// not kept.
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], String.valueOf(mcount + 1), strnm[j]));
						break;
					case 1:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], sellerdbvalueI[mcount], strnm[j]));
						break;
					case 2:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], sellerdbvalueD[mcount], strnm[j]));
						break;
					case 3:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], sellerdbvalueE[mcount], strnm[j]));
						break;
					case 4:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], sellerdbvalueC[mcount], strnm[j]));
						break;
					case 5:
						writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], sellerdbvalueP[mcount], strnm[j]));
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
		} catch (Exception e) {
			System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", e)));
		}
	}

}
