/*
 * Removes every space from source and pads it on the left with spaces to size characters; size 5
 * and "1 2" give "   12", and text already size long or longer comes back neither padded nor cut.
 */
package jp.belladex.uenda;

public class RightAlignment {
public static boolean alivef = true;

public String rightAlignment(int size, String source) {
	/**
	 * 空白を除いた文字列を、前に空白を詰めて size 桁に右寄せする
	 */
	String target = "" ;
	String work = source.replace(" ", ""); // 空白文字は取る
	int idx = work.length();
	int count = size - idx;
	target = "";
	for(int i=0; i<count; i++){
		target += " ";
		}
		target += work;
	return target;
}
}
