/*
 * The static print works like Msgf.print without the client label. selfLine returns a
 * caller-supplied tag followed by the caller's line number, which is how InsertimagePath labels
 * its dbOpen calls.
 */
package jp.belladex.uenda;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Msgf1 {   
    /*
     * 出力に呼び出し元、日付時刻と行番号を付加する
     */

        public static String print(boolean alivef, String message) {
                DateTimeFormatter formatterNowTime = DateTimeFormatter.ofPattern("dd.HH:mm:ss.SSS");// 出力時刻
                String tNow = formatterNowTime.format(LocalDateTime.now());
                String retstr = null;

                // st[0] is print itself, so st[1] names the code that called print, and that is
                // what the prefix reports.
                StackTraceElement[] st = new Throwable().getStackTrace();
                String methodName = st[1].getMethodName();
                String className = st[1].getClassName();
                int line = st[1].getLineNumber();

                String className0 = className.substring(className.lastIndexOf(".") + 1);
                if (alivef)
                    retstr = "[" + className0 + "." + methodName + "][" + tNow + "]" + line + ": " + message;
                else
                    retstr = message;
                return retstr;
        }

        // 呼び出し元の行番号を付けた文字列を返す
        public String selfLine(String Localf) {
            StackTraceElement[] st = new Throwable().getStackTrace();
            // The number is appended as plain digits with no separator, so the tag should end with
            // its own separator, such as ": ".
            return (Localf + String.valueOf(st[1].getLineNumber()));
        }
}
