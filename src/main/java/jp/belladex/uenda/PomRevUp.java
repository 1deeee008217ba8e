/*
 * Reads and rewrites the value of a tag in a pom file, looking only at lines before the first line
 * containing <dependencies>. checkRevision returns the text of the first matching tag line through
 * GetWord. replace rewrites every matching line as <place>value</place> and writes the whole file
 * back, and update calls replace only when the file exists. The static revision holds the last
 * result and is shared by all instances. "00" is returned when the file is missing, no tag line is
 * found, or reading or writing fails.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/*
 * pom.xml の <dependencies> より前にあるタグの値を読み出し、書き換える。
 */
public class PomRevUp {
	private String pomFileName;
	public static boolean  alivef         = true;
	static String          dirxmlPath     = "";
	public static String   fileSeparator  = null;
    static String revision = "0";

	public PomRevUp(String pomFileName) {
		this.pomFileName = pomFileName;
	}

	Msgf1          mf1     = new Msgf1();
	WinMacFile     wmf     = new WinMacFile();
	GetWord GW = new GetWord();

	public String update(String position, String newWord) {
		if (PBank.is_strOSwin)
			fileSeparator  = "\\";
		else
			fileSeparator  = "/";

		String sourceFile = pomFileName;
		if (new File(sourceFile).exists())
			revision = replace(position, newWord);
			else
			revision = "00";
		return revision;
	}

	public String checkRevision(String place) {
		revision = "00";
		if (new File(pomFileName).exists()) {
			File filePath = new File(pomFileName);
			String currentLine = null;

			try {
				String contents = Files.readString(filePath.toPath());
				String[] lines = contents.split("\\r?\\n");
				for (int i = 0; i < lines.length; i++) {
					currentLine = lines[i];
				    // The <dependencies> test comes first, so a tag on that same line is not read,
				    // and the version tags of dependencies are never matched.
				    if(currentLine.indexOf("<dependencies>") != -1) break;
					if(currentLine.indexOf("<"+place+">") != -1){
						revision = GW.getword(currentLine);
						break;
						};
					}
				} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return revision;
		}
	

	/*
	 * <dependencies> より前で <place> を含む行を <place>newWord</place> に置き換えて保存する。
	 */
	
	public String replace(String place, String newWord) {
		boolean abortflag   = false;
		String modifiedContent ="";
		String currentLine = null;
		File filePath = new File(pomFileName);

		try {
			String contents = Files.readString(filePath.toPath());
			String[] lines = contents.split("\\r?\\n");
			for (int i = 0; i < lines.length; i++) {
				currentLine = lines[i];
				// Once <dependencies> is seen, abortflag stays true and the remaining lines are
				// copied unchanged.
				if(currentLine.indexOf("<dependencies>") != -1){ abortflag = true; } 
				if(!abortflag && currentLine.indexOf("<"+place+">") != -1) {
					// The whole line is replaced with a two-tab indent, so any other text on it,
					// such as a trailing comment, is lost.
					lines[i] = "\t\t<" + place + ">" + newWord + "</" + place + ">";
					}
				// Lines are rejoined with "\n", so CRLF endings become LF and the written file
				// ends with a newline.
				modifiedContent += lines[i] + "\n";
			}
			Files.write(filePath.toPath(), modifiedContent.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
			return "00";
		}
		// newWord is returned only when reading and writing succeeded.
		return newWord;
	}
}
