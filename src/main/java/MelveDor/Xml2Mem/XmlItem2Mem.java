/*
 * Loads item rows from an XML file into parallel lists and copies the first 38 into the caller's
 * arrays of codes and Japanese, English and Chinese names. getItemTable chooses the file and
 * passes the reader to ItemXmlObj, which fills the lists. The lists are appended to on every load,
 * so repeated loads on one instance add after the earlier rows, while the copy still reads only
 * the first 38.
 */
package MelveDor.Xml2Mem;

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

import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

public class XmlItem2Mem {
	public static boolean alivef=true;

	private String xmlDataFile = "items_origin.xml";
	
	/**
	 * Number of rows getItemTable copies. The file must yield at least this many codes and names,
	 * since the list gets throw IndexOutOfBoundsException otherwise, and rows past the 38th are
	 * left out.
	 */
	static final Integer	listLen=38;
	
	private List<String> 	listk 		= new ArrayList<String>();
	private List<String>	listv 		= new ArrayList<String>();
	private List<String>	listj 		= new ArrayList<String>();		//		:Japanese
	private List<String>	liste 		= new ArrayList<String>();		//		:English
	private List<String>	listc 		= new ArrayList<String>();		//		:Chinese


	Msgf1 mf1=new Msgf1();
	WinMacFile wmf = new WinMacFile();
	CreatePayConfigF cpcf=new CreatePayConfigF("PaymasterProSecurity.xml");
	GetWord GW=new GetWord();

	/**
	 * The four arrays need room for 38 entries. The return value counts the rows copied, not the
	 * rows read.
	 */
	public int getItemTable(final String line,
			final String[] mitemdbvalueI, 
			final String[] mitemdbvalueD, 
			final String[] mitemdbvalueE,
			final String[] mitemdbvalueC) {

		int itemCount=0;
		
		String fullpath=null;
		String path = "";
		fullpath = path + xmlDataFile;

		final String userTmpHome=wmf.plusUserHome("");
		if (!".myXMLPro".equals("")) {
			// A copy in .myXMLPro under the directory wmf.plusUserHome returns takes precedence
			// over the classpath resource.
			final String wfullpath = userTmpHome + ".myXMLPro" + File.separator + xmlDataFile;
			final File file = new File(wfullpath);
			if (file.exists()) {
				final Path xmlPath = Paths.get( wfullpath );
				try (BufferedReader reader = Files.newBufferedReader(xmlPath, StandardCharsets.UTF_8)) {
					itemCount=ItemXmlObj(reader);
				} catch ( final IOException e ) {
					e.printStackTrace();
				}
			} else {
				try (InputStream fi = ClassLoader.getSystemResourceAsStream( fullpath );
						InputStreamReader in = new InputStreamReader(fi,"UTF-8");
						BufferedReader reader = new BufferedReader(in);) {
					itemCount=ItemXmlObj(reader);
				} catch ( final IOException e ) {
					e.printStackTrace();
				}
			}
		} else {
			try (InputStream fi = ClassLoader.getSystemResourceAsStream( fullpath );
					InputStreamReader in = new InputStreamReader(fi,"UTF-8");
					BufferedReader reader = new BufferedReader(in);) {
				itemCount=ItemXmlObj(reader);
			} catch ( final IOException e ) {
				e.printStackTrace();
			}
		}
		
		String wst=null;
		
		int iitem = 0;
		for ( int i=0; i < listLen; i++ ) {
			wst=listk.get(i);
			if (wst!=null){
				mitemdbvalueI[iitem]=wst;
				mitemdbvalueD[iitem]=listj.get(i);
				mitemdbvalueE[iitem]=liste.get(i);
				mitemdbvalueC[iitem]=listc.get(i);
				iitem++;
			}
		}
		return iitem;
	}
		
	private int ItemXmlObj(BufferedReader reader) throws NumberFormatException, IOException {
		int itemCount=0;
		int itid=0;
		String itindex=null; String itname=null; String itengme=null; String itcname=null;
		String str0="";
		String[] str={"<mapping>","<element>","<itid>","<itindex>","<itname>","<itengme>","<itcname>"};
		while (( str0= reader.readLine()) != null) {
			if (str0.indexOf(str[0]) != -1){ continue;
			} else if (str0.indexOf(str[1]) != -1) {
				// Up to seven lines per element are read until </element>. Every tag is tested,
				// but only <itid> and later tags have a case.
				for (int j = 0; j < str.length; j++) {
					str0= reader.readLine();
					if ( str0.indexOf("</element>") != -1) { break; }
					for (int i = 0; i < str.length; i++) {
						final int  indexL = str0.indexOf(str[i]);
						if ( indexL != -1) {
							switch(i){
							case 2:
								// The id is parsed only as a check and is not kept. A non-numeric
								// value throws NumberFormatException past getItemTable's
								// IOException handlers.
								itid = Integer.parseInt(GW.getword(str0));	break; 
							case 3:
								itindex  = GW.getword(str0); listk.add(itindex); break; 
							case 4:
								// "and up" becomes a single space, and listv receives the name in
								// the language PBank.genre selects.
								itname = GW.getword(str0); if (itname.equals("and up")) { itname=" "; } listj.add(itname); if (PBank.genre==0) {listv.add(itname);}	break; 
							case 5:
								itengme = GW.getword(str0); if (itengme.equals("and up")) { itengme=" "; } liste.add(itengme); if (PBank.genre==1) {listv.add(itengme);}	break; 
							case 6:
								itcname = GW.getword(str0); if (itcname.equals("and up")) { itcname=" "; } listc.add(itcname); if (PBank.genre==2) {listv.add(itcname);}	break; 
							}
						}
					}
				}
			}
		}
		itemCount=listk.size();
		return itemCount;
	}

}
