/*
 * Builds and sends the client's JSON requests. getBaseURI picks the server base URL from a desktop
 * config file or PBank.defaultServer, and UrlStrings wraps a command and the account fields into
 * that URL plus a JSON body. RunProcess then posts the body, or returns a canned success reply
 * when the command is not yet allowed. Server, region and last-error state live in static fields,
 * so every instance shares and overwrites them. separeteMessage maps error text to a localized
 * message by region.
 */
package Jersey.It;

import gl.MBank;
import gl.PBank;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.belladex.uenda.Appearance;
import jp.belladex.uenda.DefaultServerUtil;
import jp.belladex.uenda.Msgf;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.NumcheckL;
import jp.belladex.uenda.WinMacFile;

public class XtunesGet {

    private static boolean alivef = true;
    /**
     * Copied from PBank.defaultServer when the class loads, and refreshed only when getBaseURI can
     * read the config file.
     */
    private static String OwnerServer = PBank.defaultServer;
    public static String homeServer = PBank.defaultServer;
    private static String ServerL = null;
    public static final String JAPANESE = "ja-JP";
    public static final String ENGLISH = "en-EN";
    public static final String CHINA = "zh-Hans";
    /**
     * Rewritten by each UrlStrings call from PBank.genre. It keeps its previous value if genre is
     * not 0, 1 or 2.
     */
    public static String region = JAPANESE;
    public static final Integer JP = 0;
    public static final Integer ENG = 1;
    public static final Integer CN = 2;
    public static Integer intregion0 = PBank.genre;
    public String LocalHost = null;
    public static String status = null;
    public static String myworldstr = "0";
    public static String message = null;
    /**
     * Last error text from RunProcess: a page title, a not-alive message or a refused message.
     */
    public static String msgField = null;
    WinMacFile wmf = new WinMacFile();
    public static Msgf mf = new Msgf();
    public static Msgf1 mf1 = new Msgf1();
    static NumcheckL nc = new NumcheckL();
    static MyTitle myTitle = new MyTitle("xTunes");
    static MBank mbank = new MBank();
    PBank pbank = new PBank();
    DefaultServerUtil DSU = new DefaultServerUtil();
    Appearance ap = new Appearance();

    public XtunesGet(){
    }

    public String getBaseURI() {
        String allBasestr = null;
        String workServer = PBank.defaultServer;
        // When the config file on the user's desktop is readable, its server value, if not null,
        // replaces PBank.defaultServer for this call and later ones.
        File mfile = new File(wmf.plusUserDesktop(PBank.ServerConf));
        if (mfile.canRead()) {
            workServer = DSU.read(PBank.is_strOSwin, wmf.plusUserDesktop(PBank.ServerConf));
            if (workServer != null) {
                PBank.defaultServer = workServer;
            }
            OwnerServer = PBank.defaultServer;
        }
        homeServer = OwnerServer; //OwnerServerは DefaultServerです.
        ServerL = homeServer;
        String domainPart = OwnerServer;
        if (ServerL.indexOf(".") > -1)
            domainPart = ServerL.substring(0, ServerL.indexOf("."));
        if (domainPart != null && (nc.isNumber(domainPart))) {  //数値のみが試される.
            if ((ServerL.equals("203.0.113.10")) ) {
                ServerL = "www.qserver.example";
                PBank.defaultServer = ServerL;
                allBasestr = "https://" + ServerL + "/qServer";
            } else {
                allBasestr = "http://" + ServerL + ":8080/qServer";
            }
        } else if (ServerL.equals("localhost")) {  //ドメイン名以外が試される.
            allBasestr = "http://"  + ServerL + "/qServer";
        } else { //ホスト名で https
            allBasestr = "https://" + ServerL + "/qServer";
        }

        return allBasestr;
    }


    public String[] UrlStrings(String line, String command, String paramW, String emailL, String nicknameL, String authkey
    ) {
        if (PBank.genre == JP) {
            region = JAPANESE;
        } else if (PBank.genre == ENG) {
            region = ENGLISH;
        } else if (PBank.genre == CN) {
            region = CHINA;
        }
        message = null;
        if (paramW == null)
            paramW = "";
        // The authkey argument is always overwritten here, so callers' values never reach the
        // body.
        authkey = PBank.authkey.replace(" ", "%20");
        String param = "\"gname\":\"PaymasterPro\",";
        String vers;
        // paramW must be complete "key":"value" pairs without a trailing comma, because a comma is
        // added after it.
        if (paramW.length() > 0) {
            param = param + paramW + ",\"cver\":\"" + PBank.verRetail + "\",\"email\":\"" + emailL + "\",\"password\":\"" + PBank.myPass
                    + "\",\"nickname\":\"" + nicknameL + "\",\"region\":\"" + region + "\",\"myworld\":\"" + myworldstr + "\"";
        } else {
            param = param + "\"cver\":\"" + PBank.verRetail + "\",\"email\":\"" + emailL + "\",\"password\":\"" + PBank.myPass
                    + "\",\"nickname\":\"" + nicknameL + "\",\"region\":\"" + region + "\",\"myworld\":\"" + myworldstr + "\"";
        }
        vers = "\"base\":\"Base3\",\"version\":\"" + PBank.PGversion + "\"";
        String authkeyL = "\"authkey\":\"" + authkey + "\"";
        String[] urlStr = new String[2];
        urlStr[0] = this.getBaseURI().toString() + "/tAjax";
        // For command "uuid" with an empty paramW, the body reads
        // {"command":"uuid","gname":...,"cver":...,"email":...,"password":...,"nickname":...,"region":"ja-JP","myworld":"0","base":"Base3","version":...,"authkey":...}.
        urlStr[1] = "{\"command\":\"" + command + "\"," + param + "," + vers + "," + authkeyL + "}";

        return urlStr;

    }

    /**
     * The lock is this instance, so it orders only calls made through the same XtunesGet.
     */
    public synchronized String RunProcess(String[] urlStr, String command) {
        if (command.equals("readLicense")) {
        }
        String resultsrt = null;
        // A real request goes out only when ap.check("localhost") is false and the user is either
        // logged in or sending one of the listed commands. Otherwise the fixed status-true reply
        // below is returned without a network call.
        if (!ap.check("localhost") && (PBank.is_login || (command.equals("login")
                || command.equals("clearlogonflag")
                || command.equals("retouchhome")
                || command.equals("reconfirm")
                || command.equals("chkemail")
                || command.equals("checknickname")
                || command.equals("emailInfo")
                || command.equals("prelogin")
                || command.equals("registeremailnickname")
                || command.equals("checkconfirm")
                || command.equals("resetPauthkey")
                || command.equals("readLicense")
                || command.equals("chkuser")
                || command.equals("uuid")
                || command.equals("isemail")))
        ) {
            String decResult = null;
            resultsrt = HttpClient5Classic.httpClient5Classic(mf1.selfLine("L"), urlStr[0], urlStr[1]);
            if (resultsrt != null) {
                try {
                    // The decoded copy is used only to look for an HTML title, and the method
                    // returns the undecoded reply. A malformed %-sequence makes the raw text stand
                    // in.
                    decResult = URLDecoder.decode(resultsrt, "UTF-8");
                    if (command.equals("readLicense")) {
                    }
                } catch (UnsupportedEncodingException e) {
                    System.out.println(Msgf1.print(true, String.format("UnsupportedEncodingException %s : %s", "e", e)));
                } catch (IllegalArgumentException e) {
                    decResult = resultsrt;
                }
                int im1id = -1;
                int im2id = -1;
                im1id = decResult.indexOf("<title>");
                im2id = decResult.indexOf("</title>");
                // The 7 skips the length of "<title>". For <title>404 Not Found</title>, msgField
                // ends with ': '404 Not Found''.
                if (im1id >= 0 && im2id >= 0) {
                    msgField = mf1.selfLine("L") + ": '" + decResult.substring(im1id + 7, im2id) + "'";
                } else msgField = null;
                if (msgField != null && msgField.indexOf("502 Bad Gateway") > -1)
                    msgField = mf1.selfLine("L") + ": " + mbank.mesAppNotAlive[PBank.genre];
            } else {
                // The refused message also becomes the return value. It starts with "*", so the
                // callers' "{" test treats it as a non-JSON failure.
                msgField = "*" + mf1.selfLine("L") + " " + mbank.mesRefused[PBank.genre];
                resultsrt = msgField;
                System.out.println(Msgf1.print(true, String.format("%s%s", "msgField=", msgField)));
            }
        } else {
            resultsrt = "{\"status\":\"true\",\"base\":\"qServer\",\"message\":\"\"}";
        }
        return resultsrt;
    }

    public String separeteMessage(final String message, String region) {
        String result = null;
        int intregion0 = 0;
        if (region.equals("ja-JP")) {
            intregion0 = JP;
        } else if (region.equals("en-EN")) {
            intregion0 = ENG;
        } else if (region.equals("zh-Hans")) {
            intregion0 = CN;
        }
        // Unknown regions use index 0. The checks run in order and the first match wins, so "1500"
        // also hits the 500 case, and text with no match returns null.
        if (message.indexOf("Forbidden") >= 0)
            result = mbank.mesRefused[intregion0] + ".(Forbidden)";
        else if (message.indexOf("404") >= 0)
            result = mbank.mesNotFound[intregion0] + ".(404)";
        else if (message.indexOf("500") >= 0)
            result = mbank.mesSrvErr[intregion0] + ".(500)";
        return result;
    }

}
