/*
 * Sends a request under a command the caller names, adding the friend's address as an extra JSON
 * field, and reports success as a boolean. Failures become PrimaryController messages. A JSON
 * reply also publishes its message, status and any "ouruser" value.
 */
package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import gl.PBank;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class SendEmailTo {
    private boolean alivef = true;
    private String decodedResult = null;
    /**
     * Static, so the last "ouruser" value is shared by all instances and kept when a later reply
     * lacks the key.
     */
    public static String ouruserstr = "";
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();
    PBank pbank = new PBank();
    XtunesGet XG = new XtunesGet();

    public SendEmailTo() {
    }

    public boolean sendEmailTo(String line, String command, String emailL, String nickname, String password, String friendemail) {
        // Starts true, so a JSON reply whose status is missing or is neither "true" nor "false"
        // still reports success.
        boolean stf = true;
        String message = "";
        String[] sndstr = new String[2];
        String param = "\"friendemail\":\"" + friendemail + "\"";
        sndstr = XG.UrlStrings(mf1.selfLine("SendEmailTo "), command, param, emailL, nickname, PBank.authkey);
        String resultsrt = XG.RunProcess(sndstr, command);

        HashMap<String, String> mapMsg = new HashMap<String, String>();
        if (resultsrt == null || resultsrt.length() <= 1 || !resultsrt.substring(0, 1).equals("{")) {
            System.out.println(Msgf1.print(alivef, String.format("%s%s\n", "resultsrt=", resultsrt)));
            // Any text containing 504 triggers this, not only a gateway status. Both checks can
            // match, and the later one then replaces the message.
            if (resultsrt.toString().indexOf("504") > -1) {
                message = "504 ; Gateway Time-out";
                PrimaryController.setMessage(message);
                System.out.println(Msgf1.print(alivef, String.format("%s%s", "message=", message)));
            }
            if (resultsrt.toString().indexOf("ターゲットリソースの現在の表現を見つけられなかったか、またはそれが存在することを開示するつもりはありません。") > -1) {
                message = "404 ; ターゲットリソースの現在の表現を見つけられなかったか、またはそれが存在することを開示するつもりはありません。";
                PrimaryController.setMessage(message);
                System.out.println(Msgf1.print(alivef, String.format("%s%s", "message=", message)));
            }
            stf = false;
        } else {
            mapMsg = JHM.get(mf1.selfLine(""), resultsrt);
            if (mapMsg.get("ouruser") != null)
                ouruserstr = mapMsg.get("ouruser");

            message = mapMsg.get("message");
            PrimaryController.setMessage(message);
            PrimaryController.setStatus(mapMsg.get("status"));
            if ("true".equals(mapMsg.get("status")))
                stf = true;
            else if ("false".equals(mapMsg.get("status")))
                stf = false;
        }

        // decodedResult is only stored. A malformed %-sequence prints a stack trace and leaves the
        // field unchanged.
        try {
            decodedResult = URLDecoder.decode(resultsrt, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        return stf;
    }

}
