/*
 * Resolves a name to its code among the breakdown rows of CodeTables. It compares against the name
 * column picked by MyApp.genre and returns the I-column code only when its first two characters
 * equal the given item code.
 */
package MelveDor.TableUtils;

import MelveDor.MyApp;

import gl.MBank;
import gl.PBank;

import jp.belladex.uenda.Msgf1;

public class XchgBreakdown {
	private static boolean alivef = true;
	private static String mbreakdowndbvalue;
	private static String targetcode;
	
	public Msgf1 mf1 = new Msgf1();
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	/**
	 * Returns "!" for a null argument and "????" when no row passes both the name test and the
	 * prefix test.
	 */
	public String  xchgBreakdown(String itemcode,String srcname) {
		if (itemcode == null || srcname == null) {return "!";}
		srcname=srcname.replace("　","").replace(" ","");
		for ( int i=0; i<CodeTables.ibreakdown ; i++ ){
			// The Japanese column is checked for every genre, so a row with an empty Japanese name
			// is skipped even when its English or Chinese name is set.
			if (CodeTables.mbreakdowndbvalueD[i]==null || CodeTables.mbreakdowndbvalueD[i].equals("")) {continue;}
			if (MyApp.genre == 0) { 
				mbreakdowndbvalue = CodeTables.mbreakdowndbvalueD[i].replace("　","").replace(" ","");
			} else if (MyApp.genre == 1) {
				if (CodeTables.mbreakdowndbvalueE[i]==null || CodeTables.mbreakdowndbvalueE[i].equals("")) {continue;}
				if (MyApp.genre == 1) { mbreakdowndbvalue = CodeTables.mbreakdowndbvalueE[i].replace(" ","");	}
			} else if (MyApp.genre == 2){
				if (CodeTables.mbreakdowndbvalueC[i]==null || CodeTables.mbreakdowndbvalueC[i].equals("")) {continue;}
				if (MyApp.genre == 2) { mbreakdowndbvalue = CodeTables.mbreakdowndbvalueC[i].replace(" ","");	}
			}
			if (mbreakdowndbvalue.equals(srcname)==true) {
				targetcode = CodeTables.mbreakdowndbvalueI[i];
				if (itemcode.equals(targetcode.substring(0,2))==true) {
					return targetcode;
				}
			}
		}
		return "????";
	}
}
