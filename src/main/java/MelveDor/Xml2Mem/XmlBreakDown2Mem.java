/*
 * Loads breakdown rows from an XML file into parallel string lists, then copies the rows for one
 * item code into the caller's arrays and records their count in CodeTables.ibreakdown.
 * getBreakDownTable picks the file and hands the reader to BreakdownXmlObj, which fills the lists
 * line by line, and then filters the rows. The lists are instance fields that are only appended
 * to, so a second load on the same instance adds a second copy of every row.
 */
package MelveDor.Xml2Mem;

import MelveDor.TableUtils.CodeTables;

import gl.PBank;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

public class XmlBreakDown2Mem {
	public static boolean alivef=true;

	private final String xmlDataFile = "breakdown_origin.xml";
	
	/**
	 * Each list gets one entry per matching tag, so the lists stay aligned row by row only when
	 * every element carries all six tags.
	 */
	public List<String>    listid=new ArrayList<String>();
	public List<String>    listdm=new ArrayList<String>();				// ダミー
	public List<String>    listk=new ArrayList<String>();				//  分別コード
	public List<String>    listv=new ArrayList<String>();				//  分別名
	public List<String>    listj=new ArrayList<String>();				//  分別名	：Japanese
	public List<String>    liste=new ArrayList<String>();				//  分別名	：English
	public List<String>    listc=new ArrayList<String>();				// 	分別名	：Chinese

	Msgf1 mf1=new Msgf1();
	WinMacFile wmf = new WinMacFile();
	GetWord GW=new GetWord();

	/**
	 * The six arrays are written from index 0 and must hold every matching row. The call returns
	 * that row count.
	 */
	public int getBreakDownTable(
			final String line, 
			final String itemCode,
			final String[] mbreakdowndbvalueX, 
			final String[] mbreakdowndbvalueM, 
			final String[] mbreakdowndbvalueI, 
			final String[] mbreakdowndbvalueD,
			final String[] mbreakdowndbvalueE,
			final String[] mbreakdowndbvalueC) {
		
		int breakdownCount=0;
		
		String fullpath = null;
		String path = "";
		fullpath = path + xmlDataFile;

		final String userTmpHome=wmf.plusUserHome("");
		if (!".myXMLPro".equals("")) {
			// A copy in .myXMLPro under the directory wmf.plusUserHome returns is read first.
			// Otherwise the file bundled on the classpath is used.
			final String wfullpath = userTmpHome + ".myXMLPro" + File.separator + xmlDataFile;
			final File file = new File(wfullpath);
			if (file.exists()) {
				final Path xmlPath = Paths.get( wfullpath );
				try (BufferedReader reader = Files.newBufferedReader(xmlPath, StandardCharsets.UTF_8)) {
					breakdownCount=BreakdownXmlObj(reader);
				} catch ( final IOException e ) {
					e.printStackTrace();
				}
			} else {
				try (InputStream fi = ClassLoader.getSystemResourceAsStream( fullpath );
						InputStreamReader in = new InputStreamReader(fi,"UTF-8");
						BufferedReader reader = new BufferedReader(in);) {
					breakdownCount=BreakdownXmlObj(reader);
				} catch ( final IOException e ) {
					e.printStackTrace();
				}
			}
		} else {
			try (InputStream fi = ClassLoader.getSystemResourceAsStream( fullpath );
					InputStreamReader in = new InputStreamReader(fi,"UTF-8");
					BufferedReader reader = new BufferedReader(in);) {
				breakdownCount=BreakdownXmlObj(reader);
			} catch ( final IOException e ) {
				e.printStackTrace();
			}
		}
		
		int ibreakdownd = 0;
		
    	String strid0 = null;
    	String wst = null;
    	String wstm = null;
    	
		for (int i=0; i < listk.size(); i++) {
			wst=listk.get(i);
			if (wst!=null) {
				strid0 = listid.get(i);
				wstm=listdm.get(i);
    			// An empty code ends the copy, so any rows after it are dropped.
    			if (wst==null || wst.equals("")) {// 最後は空になっているはずなので終了する
    				break;
    			}
    			// A null item code or "00" keeps all rows. Otherwise only rows whose dummy column
    			// equals it are kept: item code "05" keeps a row with itdumy "05" and skips one
    			// with "06".
    			if (itemCode==null || itemCode.equals("00") || itemCode.equals(wstm)==true) {
	    			mbreakdowndbvalueX[ibreakdownd] = strid0;
	    			mbreakdowndbvalueM[ibreakdownd] = wstm;
	    			mbreakdowndbvalueI[ibreakdownd] = wst;
	    			mbreakdowndbvalueD[ibreakdownd] = listj.get(i);
	    			mbreakdowndbvalueE[ibreakdownd] = liste.get(i);
	    			mbreakdowndbvalueC[ibreakdownd] = listc.get(i);
	    			ibreakdownd++;
    			}
		    }
		}
		
		CodeTables.ibreakdown = ibreakdownd;
		return ibreakdownd;
	}
	
	// 分別名称情報をXMLオブジェクトとして取得します。
	private int BreakdownXmlObj(BufferedReader reader) throws NumberFormatException, IOException {
		int BreakdownCount=0;
		int itid = 0;
		String itindex=null; String itdumy=null; String itname=null; String itengme=null; String itcname=null;
		
		String str0="";
		String[] str={"<mapping>","<element>","<itid>","<itdumy>","<itindex>","<itname>","<itengme>","<itcname>"};
		// A line containing <mapping> is skipped, and a line containing <element> starts a record.
		// Up to eight following lines are then read until </element>, each tested against the tags
		// from <itid> on, with its value taken from GW.getword.
		while (( str0= reader.readLine()) != null) {
			if (str0.indexOf(str[0]) != -1){ continue;
			} else if (str0.indexOf(str[1]) != -1) {
				for (int j = 0; j < str.length; j++) {
					str0= reader.readLine();
					if ( str0.indexOf("</element>") != -1) { break; }
					for (int i = 2; i < str.length; i++) {
						final int  indexL = str0.indexOf(str[i]);
						if ( indexL != -1) {
							switch(i){
							case 2:
								// A non-numeric id throws NumberFormatException, which leaves
								// getBreakDownTable because only IOException is caught there.
								itid = Integer.parseInt(GW.getword(str0)); listid.add(String.valueOf(itid));	break; 
							case 3:
								itdumy  = GW.getword(str0); listdm.add(itdumy); break; 
							case 4:
								itindex  = GW.getword(str0); listk.add(itindex); break; 
							case 5:
								// The text "and up" is stored as a single space. listv also
								// receives the name in the language PBank.genre selects.
								itname = GW.getword(str0); if (itname.equals("and up")) { itname=" ";	} listj.add(itname); if (PBank.genre==0) {listv.add(itname);}	break; 
							case 6:
								itengme = GW.getword(str0); if (itengme.equals("and up")) { itengme=" "; } liste.add(itengme); if (PBank.genre==1) {listv.add(itengme);} break; 
							case 7:
								itcname = GW.getword(str0); if (itcname.equals("and up")) { itcname=" "; } listc.add(itcname); if (PBank.genre==2) {listv.add(itcname);} break; 
							}
						}
					}
				}
			}
		}
		BreakdownCount=listk.size();
		return BreakdownCount;
	}
}
