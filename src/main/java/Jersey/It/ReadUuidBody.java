/*
 * Asks the server for the account's uuid: XtunesGet builds and runs a "uuid" request, and the
 * reply is either handed back URL-decoded or read as JSON, whose message goes to PrimaryController
 * before the uuid is picked out.
 */
package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class ReadUuidBody {
    private boolean alivef = true;
    private String decodedResult = null;
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();
    XtunesGet XG = new XtunesGet();

    public ReadUuidBody() {
    }

    public String readUuidBody(String emailL, String nicknameL, String authkey) {
        decodedResult = null;
        String[] sndstr = new String[2];
        String command = "uuid";
        String param = "";
        // UrlStrings does not send the authkey argument; it sends PBank.authkey with spaces turned
        // into %20.
        sndstr = XG.UrlStrings(mf1.selfLine("ReadUuidBody "), command, param, emailL, nicknameL, authkey);
        String resultsrt = XG.RunProcess(sndstr, command);
        HashMap<String, String> mapMsg = new HashMap<String, String>();
        // Text not starting with "{" is returned URL-decoded in place of a uuid, such as the
        // "*"-prefixed refused message from RunProcess.
        if (resultsrt == null || resultsrt.length() <= 1 || !resultsrt.substring(0, 1).equals("{")) {
            try {
                if (resultsrt == null) {
                    return null;
                } else {
                    decodedResult = URLDecoder.decode(resultsrt, "UTF-8");
                    return decodedResult;
                }
            } catch (UnsupportedEncodingException e) {
                System.out.println(Msgf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
                return null;
            }
        }
        mapMsg = JHM.get(mf1.selfLine(""), resultsrt);
        if (mapMsg.get("message") != null)
            PrimaryController.setMessage(mapMsg.get("message"));
        else PrimaryController.setMessage("");
        // Status "false" or uuid "none" gives null. So does a reply with no uuid key, like the
        // canned {"status":"true",...} reply RunProcess gives when it skips the request.
        if (mapMsg.get("status") != null && (mapMsg.get("status").equals("false")))
            return null;
        if (mapMsg.get("uuid") != null && (mapMsg.get("uuid").equals("none")))
            return null;
        return mapMsg.get("uuid");

    }

}
