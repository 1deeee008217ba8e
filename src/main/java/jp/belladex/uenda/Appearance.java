/*
 * Tells whether the given host name appears anywhere in the configured default server name.
 */
package jp.belladex.uenda;

import gl.PBank;

public class Appearance {

    // Msgf1
	public static boolean alivef = true;
    public Msgf1 mf1	= new Msgf1();
    
	//--------------------------------------------
	//
	//					check
	//
	//	HOSTNAME  -  	String. HOSTNAME
	//
	//--------------------------------------------  
    public boolean check(String host){
    	boolean retf = false;
    	
    	// 既定のサーバ名に指定のホスト名が含まれているか
    	if(PBank.defaultServer.indexOf(host) > -1) {
    		retf = true;
    	}else {
    		retf = false;
    	}
    	
        return retf;
    }
}
