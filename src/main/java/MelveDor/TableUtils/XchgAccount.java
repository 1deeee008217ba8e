package MelveDor.TableUtils;

import MelveDor.MyApp;

import gl.MBank;
import gl.PBank;

import jp.belladex.uenda.Msgf1;

public class XchgAccount {
	private static boolean alivef = true;
	private static String maccountdbvalue = null;
	private static String targetcode;
	
	public Msgf1 mf1 = new Msgf1();
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	/**
	 * Returns "!" for a null argument and "????" when nothing matches. Otherwise it returns the
	 * first match: with paybycode "03", a row whose name matches and whose code is "0312" returns
	 * "0312", while a code of "0412" is passed over.
	 */
	public String  xchgAccount(String paybycode,String srcname) {
		if (paybycode == null || srcname == null) {return "!";}
		srcname=srcname.replace("　","").replace(" ","");
		for ( int i=0; i<CodeTables.iaccount; i++ ){
			if (MyApp.genre == 0) {
				if (CodeTables.maccountdbvalueD[i]==null || CodeTables.maccountdbvalueD[i].equals("")) {continue;}
				maccountdbvalue = CodeTables.maccountdbvalueD[i].replace("　","").replace(" ","");
			} else if (MyApp.genre == 1) {
				if (CodeTables.maccountdbvalueE[i]==null || CodeTables.maccountdbvalueE[i].equals("")) {continue;}
				maccountdbvalue = CodeTables.maccountdbvalueE[i].replace(" ","");
			} else if (MyApp.genre == 2){
				if (CodeTables.maccountdbvalueC[i]==null || CodeTables.maccountdbvalueC[i].equals("")) {continue;}
				maccountdbvalue = CodeTables.maccountdbvalueC[i].replace(" ","");
			}
			if (maccountdbvalue.equals(srcname)==true) {
				targetcode = CodeTables.maccountdbvalueI[i];
				if (paybycode.equals(targetcode.substring(0,2))==true) {
					return targetcode;
				}
			}
		}
		return "????";
	}
}
