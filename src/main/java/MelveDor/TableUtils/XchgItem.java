/*
 * Finds the code for a name among the item rows of CodeTables, comparing against the name column
 * picked by MyApp.genre after spaces are removed. There is no code-prefix test, so the first equal
 * name wins.
 */
package MelveDor.TableUtils;

import MelveDor.MyApp;

import gl.MBank;
import gl.PBank;

import jp.belladex.uenda.Msgf1;

public class XchgItem {
	private static boolean alivef = true;
	private static String mitemdbvalue = null;
	private static String targetcode;
	
	public static XchgItem instance;

	public Msgf1 mf1 = new Msgf1();
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	/**
	 * Returns "!" for null and "??" when nothing matches. A row with an empty Japanese name is
	 * skipped in every genre, because that column is checked first.
	 */
	public String  xchgItem(String srcname) {
		if (srcname == null) {return "!";}
		srcname=srcname.replace("　","").replace(" ","");
		for ( int i=0; i<CodeTables.iitem; i++ ){
			if (CodeTables.mitemdbvalueD[i]==null || CodeTables.mitemdbvalueD[i].equals("")) {continue;}
			if (MyApp.genre == 0) {
				mitemdbvalue = CodeTables.mitemdbvalueD[i].replace("　","").replace(" ","");
			} else if (MyApp.genre == 1) {
				if (CodeTables.mitemdbvalueE[i]==null || CodeTables.mitemdbvalueE[i].equals("")) {continue;}
				if (MyApp.genre == 1) { mitemdbvalue = CodeTables.mitemdbvalueE[i].replace(" ","");	}
			} else if (MyApp.genre == 2){
				if (CodeTables.mitemdbvalueC[i]==null || CodeTables.mitemdbvalueC[i].equals("")) {continue;}
				if (MyApp.genre == 2) { mitemdbvalue = CodeTables.mitemdbvalueC[i].replace(" ","");	}
			}
			if (mitemdbvalue.equals(srcname)==true) {
				targetcode = CodeTables.mitemdbvalueI[i];
				return targetcode;
			}
		}
		return "??";
	}
}
