/*
 * Sends a "resetPauthkey" request through XtunesGet and reports whether the server answered with a
 * JSON object whose status is "true".
 */
package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class ResetAuthkey {

    private String decodedResult = null;
    JsonHashMap JHM = new JsonHashMap();
    Msgf1 mf1 = new Msgf1();
    XtunesGet XG = new XtunesGet();

    public ResetAuthkey() {
    }

    public boolean resetauthkey(String emailL, String nicknameL, String authkey) {
        boolean result = false;
        decodedResult = null;
        String[] sndstr = new String[2];
        String command = "resetPauthkey";
        String param = "";
        String status = "";
        // UrlStrings sends PBank.authkey, not the authkey argument.
        sndstr = XG.UrlStrings(mf1.selfLine("ResetAuthkey "), command, param, emailL, nicknameL, authkey);
        String resultsrt = XG.RunProcess(sndstr, command);
        // A null reply, non-JSON text such as RunProcess's refused message, a missing status or
        // any other status value all leave result false. No message is passed to PrimaryController
        // here.
        if (resultsrt != null) {
            HashMap<String, String> mapMsg = new HashMap<String, String>();
            if (resultsrt != null && resultsrt.length() > 1 && resultsrt.substring(0, 1).equals("{")) {
                mapMsg = JHM.get(mf1.selfLine(""), resultsrt);
                if (mapMsg.get("status") != null) {
                    status = mapMsg.get("status");
                    if (status.equals("true"))
                        result = true;
                }
            }
        }
        return result;
    }

}
