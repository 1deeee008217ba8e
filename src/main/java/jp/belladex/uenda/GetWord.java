/*
 * Extracts the text between the first '>' and the last '<' of a line after cutting out one <!--
 * ... --> comment; for example "<a>1.0</a>" yields "1.0".
 */
package jp.belladex.uenda;

public class GetWord {
    public static boolean   alivef = true;
    public Msgf1            mf1    = new Msgf1();

    public GetWord() {
        super();
    }

    /*
     * <!-- --> のコメント部分を除き、最初の > と最後の < に挟まれた文字列を返す
     */

    public String getword(String line) {

        int indexL = 0;
        int index2 = 0;
        String resultstr = "";
        String working = line;
        // Only the first comment is removed; if no --> follows, just the <!-- marker is dropped
        // and the text after it is kept.
        if (working.indexOf("<!--") > -1) {
            line = working.substring(0, working.indexOf("<!--"));
            working = working.substring(working.indexOf("<!--") + "<!--".length());
            if (working.indexOf("-->") > -1) {
                working = working.substring(working.indexOf("-->") + "-->".length());
            }
            if (working.length() > 0) {
                line = line + working;
            }
        }
        indexL = line.indexOf(">");
        index2 = line.lastIndexOf("<");
        // The line must hold a '>' before a '<'; with no '<' index2 is -1 and substring throws.
        resultstr = line.substring(indexL + 1, index2);

        return resultstr;
    }
}
