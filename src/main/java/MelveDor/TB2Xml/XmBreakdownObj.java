/*
 * Moves the mybreakdown table of the constant database to and from breakdown_origin.xml in a given
 * directory. XmltoObj empties the table and feeds the file to BreakdownXmlObj, which inserts one
 * row per element through NDBU.BreakdownInsert. toXML loads rows, optionally only those with one
 * itdumy, into five parallel instance arrays, and breakdownObjToXml rewrites the file from them.
 * The reader expects one tag per line and seven lines after each element opening, the layout the
 * writer emits.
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
 * XmBreakdownObj
 */
public class XmBreakdownObj {

	/**
	 * Passed as the first argument to every mf1.print call here.
	 */
	private static boolean alivef = true;

	// To DBTable
	private String[] mbreakdowndbvalueM = new String[1140];
	/**
	 * The five arrays share one index, the row position toXML assigns; they hold at most 1140
	 * rows.
	 */
	private String[] mbreakdowndbvalueI = new String[1140];
	private String[] mbreakdowndbvalueD = new String[1140];
	private String[] mbreakdowndbvalueE = new String[1140];
	private String[] mbreakdowndbvalueC = new String[1140];

	Msgf1 mf1 = new Msgf1();
	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL = new PreparedSQL();
	GetWord GW = new GetWord();

    /**
	 * XmltoObj
	 * @param dirxmlPath
	 * @return
	 */
	public boolean XmltoObj(String dirxmlPath) {
	
		// Set to true only when the table is emptied and the file is read.
		boolean retf = false;
		Path xmlPath = Paths.get(dirxmlPath + File.separator + "breakdown_origin.xml");
	
		// Truncate Table in myConstantDB
		Connection conn = null;
		Statement statement = null;
	
		// An unreadable file leaves the table untouched and returns false.
		if (!Files.isReadable(xmlPath)) {
			return retf;
		}
		try {
			conn = PSQL.dbOpen(mf1.selfLine("BreakdownObjXml: "), PBank.dbServer, NewDBUtils.ConstDatabasename);
			statement = conn.createStatement();
			// The table is emptied only after the file is found readable.
			String truncateSql = "truncate table mybreakdown;";
			statement.executeUpdate(truncateSql);
			statement.executeUpdate("FLUSH PRIVILEGES;");
			statement.close();
			// Set once the truncate succeeds; the file is read afterwards even when truncation
			// failed, and the result then stays false.
			retf = true;
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("%s%s","mybreakdown", e)));
			retf = false;
		} finally {
			try {
				if ( statement != null ) {statement.close();}
			} catch ( SQLException e ) {
				e.printStackTrace();
			}
		}
		try (BufferedReader reader = Files.newBufferedReader(xmlPath)) {
			// Arguments follow the parameter order: the database name as targetDb and
			// "mybreakdown" as UserTbname.
			BreakdownXmlObj(reader, NewDBUtils.ConstDatabasename, "mybreakdown");
		} catch (IOException e) {
			e.printStackTrace();
			retf = false;
		}
	
		return retf;
	}	// End XmltoObj 
	
	
	
	/**
	 * BreakdownXmlObj BreakdownMapping 
	 * @param reader
	 * @param UserTbname Child table name
	 * @param targetDb new DB name
	 * @throws IOException
	 */
	public void BreakdownXmlObj(BufferedReader reader, String targetDb, String UserTbname) throws IOException {
	
		// Database
		Boolean ret = false;
	
		//Table
		int itid = 0;
		// These locals are not reset between elements, so a field missing from one element keeps
		// the previous element's value.
		String itdumy = null;
		String itindex = null;
		String itname = null;
		String itengme = null;
		String itcname = null;
	
		String line = "";
		// A tag's position in this array selects the switch case below; positions 0 and 1 have no
		// case and store nothing.
		String[] tags = {	// Read tag
			"<mapping>", 
			"<element>", 
			"<itid>",
			"<itdumy>",
			"<itindex>",
			"<itname>",
			"<itengme>",
			"<itcname>"
		};
		//タグとテキスト挿入
		while ( ( line = reader.readLine() ) != null ) {
			// Only lines containing an opening mapping or element tag are acted on; closing tags
			// and other lines fall through unread.
			if ( line.indexOf("<mapping>") != -1 ) {
				continue;	// Omit
			} else if ( line.indexOf("<element>") != -1 ) {
				// Exactly seven lines are consumed after each element opening (six fields plus its
				// closing tag); if the file ends sooner, readLine returns null and indexOf throws.
				for (int j = 0; j < 7; j++){	// Table item
					line = reader.readLine();
					// Only the first tag found on a line is used, because of the break after the
					// switch.
					for (int i = 0; i < tags.length; i++){
						int indexL = line.indexOf(tags[i]);
						if (indexL == -1) {
							continue;
						} else {
							//1.must　書式 タグ後の要素の読み込み
							switch (i) {
								case 2:	// itid,
									//タグ後の要素の読み込み埋込み
									itid = Integer.parseInt(GW.getword(line));
									break;
								case 3:	// itdumy,
									itdumy = GW.getword(line);
									break;
								case 4:	// itindex,
									itindex = GW.getword(line);
									break;
								case 5:	// itname,
									itname = GW.getword(line);
									// The text "and up" becomes a single space for itname but null
									// for itengme and itcname.
									if (itname.equals("and up")) {
										itname = " ";
									}
									break;
								case 6:	// itengme,
									itengme = GW.getword(line);
									if (itengme.equals("and up")) {
										itengme = null;
									}
									break;
								case 7:	// itcname,
									itcname = GW.getword(line);
									if (itcname.equals("and up")) {
										itcname = null;
									}
									break;
							}
							break;
						}
					}
				}

				// DBTable Insert
				ret = NDBU.BreakdownInsert(targetDb, UserTbname, itid, itdumy, itindex, itname, itengme, itcname);
			}
		}
	}	// BreakdownXmlObj
	
	
	
	/**
	 * toXML
	 * @param dirxmlPath
	 * @param itemcode
	 * @return retf
	 */
	public boolean toXML(String dirxmlPath, String itemcode) {
	
		// Set to true once the rows have been read and handed to the writer.
		boolean retf = false;
		Path xmlPath = Paths.get(dirxmlPath + File.separator + "breakdown_origin.xml");
	
		// DB read
		String selectSql = "select * from mybreakdown ORDER BY itindex ASC ;";
	
		// Read Table
		int mid0 = 0;
		String wst = null;
		int ibreakdownd = 0;
	
		// result
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
	
		// Without a constant database name nothing is read and the file is left as it is.
		if (NewDBUtils.ConstDatabasename == null) {
			return retf;
		}
		
		try {
			conn = PSQL.dbOpen(mf1.selfLine("BreakdownObjXml: "), PBank.dbServer, NewDBUtils.ConstDatabasename);
			statement = conn.createStatement();
			rs = statement.executeQuery(selectSql);
	
			while(rs.next()) {
				mid0 = rs.getInt("itid");	// KEY, myDB userdataの
				wst = rs.getString("itdumy");
				if (wst == null || wst.equals("")) {
					break; // stop at the first row without itdumy
				}
				// パラメータ書き出しチェック
				if (itemcode == null || itemcode.equals(wst)) {
					mbreakdowndbvalueM[ibreakdownd]= wst;		// key項目　注:Rsid＜＞itemdumyの順1対1のDB
					mbreakdowndbvalueI[ibreakdownd] = rs.getString("itindex");		// 並び順
					mbreakdowndbvalueD[ibreakdownd] = rs.getString("itname");
					mbreakdowndbvalueE[ibreakdownd] = rs.getString("itengme");
					mbreakdowndbvalueC[ibreakdownd] = rs.getString("itcname");
					ibreakdownd += 1;
				}
			}
			rs.close();		// while(rs.next())
	
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef,String.format("Read Error %s.%s ; %s",  NewDBUtils.ConstDatabasename, "mybreakdown", e)));
			// A read error returns false before the file is touched.
			return retf;
		} finally {
			try {
				if ( rs != null ) {rs.close();}
				if ( statement != null ) {statement.close();}
			} catch ( SQLException e ) {
				e.printStackTrace();
			}
		}
	
		// write Xml OBJ to FILE
		breakdownObjToXml(xmlPath, ibreakdownd, mbreakdowndbvalueM, mbreakdowndbvalueI, mbreakdowndbvalueD, mbreakdowndbvalueE, mbreakdowndbvalueC);
		retf = true;
	
		return retf;
	}	// toXML End
	
	
    /**
     * breakdownObjToXml
     * @param xmlPath
     * @param length
     * @param mbreakdowndbvalueM
     * @param mbreakdowndbvalueI
     * @param mbreakdowndbvalueD
     * @param mbreakdowndbvalueE
     * @param mbreakdowndbvalueC
     */
	private void breakdownObjToXml(Path xmlPath, int length, String[] mbreakdowndbvalueM, String[] mbreakdowndbvalueI, String[] mbreakdowndbvalueD, String[] mbreakdowndbvalueE, String[] mbreakdowndbvalueC) {
	
		String tagNames[] = {
			"itid",
			"itdumy",
			"itindex",
			"itname",
			"itengme",
			"itcname"
		};
	
		String indent0 = "";
		String indent4 = "    ";
		String indent8 = "        ";
		// The tag strings omit the opening bracket, so each format string adds "<" or "</" itself.
		String rootTag = "mapping>";
		String childTag = "element>";
	
		int mcount;
	
		FileOutputStream fos = null;
	
//		パスとファイルを削除する
		if (Files.exists(xmlPath)) {
			try {
				Files.delete(xmlPath);			// Del Filedir
				Files.createFile(xmlPath);		// create file
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
//		ファイルを作成する
		try {
			fos = new FileOutputStream(xmlPath.toString(), false);		// true:追加書き込み OFファイル名
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
	
//		ファイルの書式、文字コードを指定する
		try {
			fos.write(0xEF);	// UTF-8 BOM
			fos.write(0xBB);
			fos.write(0xBF);
		} catch (IOException e) {
			e.printStackTrace();
		}
	
//		ファイル書き込み準備 BufferedWriter
		try {
			BufferedWriter writer = new BufferedWriter( new OutputStreamWriter(fos, "UTF-8"));
	
			writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
			writer.write(String.format("%s<%s\n", indent0, rootTag));
			mcount = 0;
			for (int i = 0; i < length; i++) {
				writer.write(String.format("%s<%s\n", indent4, childTag));
	
				for (int j = 0; j < tagNames.length; j++) {
					switch (j) {
					case 0:	// itid
						// itid is written as position plus one, not the stored value, e.g. kept
						// rows with itid 4 and 9 become 1 and 2.
						writer.write(String.format("%s<%s>%s</%s>\n", indent8, tagNames[j], String.valueOf(mcount+1), tagNames[j]));
						break;
					case 1:	// itdumy 
						// Values are written without XML escaping, and a null column appears as
						// the text null.
						writer.write(String.format("%s<%s>%s</%s>\n", indent8, tagNames[j], mbreakdowndbvalueM[mcount], tagNames[j]));
						break;
					case 2:	// itindex 
						writer.write(String.format("%s<%s>%s</%s>\n", indent8, tagNames[j], mbreakdowndbvalueI[mcount], tagNames[j]));
						break;
					case 3:	// itname
						writer.write(String.format("%s<%s>%s</%s>\n", indent8, tagNames[j], mbreakdowndbvalueD[mcount], tagNames[j]));
							break;
					case 4:	// itengme
						writer.write(String.format("%s<%s>%s</%s>\n", indent8, tagNames[j], mbreakdowndbvalueE[mcount], tagNames[j]));
						break;
					case 5:	// itcname
						writer.write(String.format("%s<%s>%s</%s>\n", indent8, tagNames[j], mbreakdowndbvalueC[mcount], tagNames[j]));
						break;
					}
				}
				// mcount advances in step with i, so both index the same row.
				mcount = mcount + 1;
				writer.write(String.format("%s</%s\n", indent4, childTag));
			}
//	ルート要素終了Tag
			writer.write(String.format("%s</%s\n", indent0, rootTag));
	
			writer.flush();	// Streamにバッファリングのフラッシュを行う
			fos.flush();
			writer.close(); // Streamを解放。
			fos.close();
		}
		catch (Exception e) {
			// Any exception raised while writing, encoding included, is only printed, and the file
			// may be left partly written.
			System.out.println(mf1.print(alivef,String.format(" %s=%s\n", "e",e)));
		}
	}	// breakdownObjToXml End
}	// XmBreakdownObj
