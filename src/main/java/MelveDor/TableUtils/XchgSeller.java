/*
 * Resolves a name to its code from the CodeTables seller rows. It compares against the name column
 * picked by MyApp.genre and keeps a row only when its I-column code begins with the given
 * two-character item code.
 */
package MelveDor.TableUtils;

import MelveDor.MyApp;

import gl.MBank;
import gl.PBank;

import jp.belladex.uenda.Msgf1;

public class XchgSeller {
	private static boolean alivef=true;
	private static String sellerdbvalue=null;
	private static String targetcode;
	
	public Msgf1 mf1 = new Msgf1();
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	/**
	 * Returns "!" for a null argument and "????" when no row passes both tests. Rows with an empty
	 * Japanese name are skipped in every genre.
	 */
	public String  xchgSeller(String itemcode,String srcname) {
		if (itemcode == null || srcname == null) {return "!";}
		srcname=srcname.replace("　","").replace(" ","");
		for ( int i=0; i<CodeTables.isellers; i++ ){
			if (CodeTables.sellerdbvalueD[i]==null || CodeTables.sellerdbvalueD[i].equals("")) {continue;}
			if (MyApp.genre == 0) {
				sellerdbvalue = CodeTables.sellerdbvalueD[i].replace("　","").replace(" ","");
			} else if (MyApp.genre == 1) {
				if (CodeTables.sellerdbvalueE[i]==null || CodeTables.sellerdbvalueE[i].equals("")) {continue;}
				if (MyApp.genre == 1) { sellerdbvalue = CodeTables.sellerdbvalueE[i].replace(" ","");	}
			} else if (MyApp.genre == 2){
				if (CodeTables.sellerdbvalueC[i]==null || CodeTables.sellerdbvalueC[i].equals("")) {continue;}
				if (MyApp.genre == 2) { sellerdbvalue = CodeTables.sellerdbvalueC[i].replace(" ","");	}
			}
			if (sellerdbvalue.equals(srcname)==true) {
				targetcode = CodeTables.sellerdbvalueI[i];
				if (itemcode.equals(targetcode.substring(0,2))==true) {
					return targetcode;
				}
			}
		}
		return "????";
	}
}
