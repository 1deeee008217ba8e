/*
 * Builds a log line prefixed with a client label, the caller's class and method, the time of day
 * and the caller's line number; when alivef is false it returns the message alone.
 */
package jp.belladex.uenda;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/*
 * 出力にクライアント名、呼び出し元、日付時刻と行番号を付加する
 */

public class Msgf {
    public String print(boolean alivef, String client, String message) {
        DateTimeFormatter formatterNowTime = DateTimeFormatter.ofPattern("dd.HH:mm:ss.SSS");// 出力時刻
        String tNow = formatterNowTime.format(LocalDateTime.now());
        String ClientAddress = null;
        String retstr = null;

        // Frame 0 of a fresh Throwable is this method, so frame 1 is whoever called print; its
        // line number is negative when line information is not available.
        StackTraceElement[] st = new Throwable().getStackTrace();
        String methodName = st[1].getMethodName();
        String className = st[1].getClassName();
        int line = st[1].getLineNumber();

        // A null client becomes an empty label, giving "[]" at the head of the line.
        if (client != null)
            ClientAddress = client;
        else
            ClientAddress = "";
        // The package is stripped, so "jp.belladex.uenda.GetWord" becomes "GetWord".
        String className0 = className.substring(className.lastIndexOf(".") + 1);
        if (alivef)
            retstr = "[" + ClientAddress + "]" + "[" + className0 + "." + methodName + "][" + tNow + "]" + line + ": " + message;
        else
            retstr = message;
        return retstr;
    }
}
