/*
 * Finds the code for a name among the pay-by rows of CodeTables. It reads the name column picked
 * by MyApp.genre and returns the first I-column code whose name equals the input.
 */
package MelveDor.TableUtils;

import MelveDor.MyApp;

import gl.MBank;
import gl.PBank;

import jp.belladex.uenda.Msgf1;

public class XchgPayby {
	private static boolean alivef = true;
	private static String mpaybyvalue = null;
	private static String targetcode;
	
	public Msgf1 mf1 = new Msgf1();
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	/**
	 * srcname loses both ASCII and full-width spaces, but English and Chinese table values lose
	 * only ASCII ones. Returns "!" for null and "??" on no match.
	 */
	public String  xchgPayby(String srcname) {
		if (srcname == null) {return "!";}
		srcname=srcname.replace("　","").replace(" ","");
		for ( int i=0; i<CodeTables.ipayby; i++ ){
			if (CodeTables.mpaybyvalueD[i]==null || CodeTables.mpaybyvalueD[i].equals("")) {continue;}
			if (MyApp.genre == 0) {
				mpaybyvalue = CodeTables.mpaybyvalueD[i].replace("　","").replace(" ","");
			} else if (MyApp.genre == 1) {
				if (CodeTables.mpaybyvalueE[i]==null || CodeTables.mpaybyvalueE[i].equals("")) {continue;}
				if (MyApp.genre == 1) { mpaybyvalue = CodeTables.mpaybyvalueE[i].replace(" ","");}
			} else if (MyApp.genre == 2){
				if (CodeTables.mpaybyvalueC[i]==null || CodeTables.mpaybyvalueC[i].equals("")) {continue;}
				if (MyApp.genre == 2) { mpaybyvalue = CodeTables.mpaybyvalueC[i].replace(" ","");}
			}
			if (mpaybyvalue.equals(srcname)==true) {
				targetcode = CodeTables.mpaybyvalueI[i];
				return targetcode;
			}
		}
		return "??";
	}
}
