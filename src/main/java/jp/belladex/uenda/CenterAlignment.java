/*
 * Pads a string with leading spaces so that it ends at the given width, which right-aligns it.
 */
package jp.belladex.uenda;

public class CenterAlignment {

    // Msgf1
	public static boolean alivef = true;
   
    //--------------------------------------------
    //
	//	          S i z e の幅に右揃えする 
    //
    //--------------------------------------------
    public String centerAlignment(int size, String source ) {
    	
    	String target = "";
    	String work = source;
    	
    	if(work == null) {
    		return null;
    	}
    	
    	int idx = work.length();
    	
    	// When size is not above the length, count is zero or negative and the text comes back
    	// unpadded; for example, size 5 with "ab" gives "   ab".
    	int count = size - idx;
    	
   		target = "";
    	for(int i = 0; i < count; i++) {
    		target += " ";
    	}
    	target += work; 
    	
    	return target;
    	
    }
        
}
