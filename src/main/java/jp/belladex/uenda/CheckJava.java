/*
 * Finds the installed Java version by running the version command through cmd.exe and reading its
 * merged output line by line. Each line is sliced for the two characters after the marker held in
 * chkStr, and the first numeric slice at or above the requested version becomes the result. The
 * method returns those two digits; "none", with a warning sound, when no line qualifies; or the
 * text read so far when anything throws.
 */
package jp.belladex.uenda;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class CheckJava {
	
	private String cmdline	= "java --version";
	private String chkStr	= "openjdk ";
	private String version	= "none";

	// true = 指定ﾊﾞｰｼﾞｮﾝ以上のJavaがｲﾝｽﾄｰﾙされている false = されていない
	private boolean stat	= false;			
	
	PlayWav snd	= new PlayWav();
	static NumcheckL nc = new NumcheckL();
	
	public String checkInstalled(int ver) {
		
        ProcessBuilder processBuilder = new ProcessBuilder("cmd.exe", "/c", cmdline);
        processBuilder.redirectErrorStream(true); // 標準エラーを標準出力に統合

        // 出力を取得するためのStringBuilder
        StringBuilder output = new StringBuilder();

        try {
            // プロセス開始
            Process process = processBuilder.start();

            // コマンドの出力を取得
            try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), Charset.forName("MS932")))) {  // Shift_JISでデコード
                
                String line;
                
                while ((line = reader.readLine()) != null) {
                    output.append(line).append(System.lineSeparator());
                    
                    // Example: for a line "openjdk 21.0.2", the marker is at 0, so characters 8–9
                    // give "21". Only two characters are ever taken.
                    String wver = line.substring(line.indexOf(chkStr) + chkStr.length(),line.indexOf(chkStr) + chkStr.length() + 2);
                 
                    // 指定ﾊﾞｰｼﾞｮﾝ以上で稼働する
                    if(nc.isNumber(wver)) {
                   		if(Integer.parseInt(wver) >= ver) {
                   			this.version = wver;	    // javaのversion
                      		stat = true;	    // 復帰値
                      		break;
                   		}
                    }
                }
            }

	        if(!stat) snd.playWav("/media/chord.wav");     
	        
            
        } catch (Exception e) {
            e.printStackTrace();

            // 失敗時はそれまでのコマンド出力を返す
            return output.toString();
        }
		
		return version;
	}
}
