/*
 * Sends a "registeremailnickname" request through XtunesGet and turns the reply into a success
 * flag, logging the URL, the raw reply and the result along the way. A JSON reply also sets or
 * clears the PrimaryController message.
 */
package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class RegisterEmailNickname {

    private boolean alivef = true;
    private String decodedResult = null;
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();
    XtunesGet XG = new XtunesGet();

    public boolean register(String emailL, String nicknameL, String authkey) {
        // Starts false, so every path except a JSON reply with status "true" returns false,
        // including non-JSON text and unknown or missing statuses.
        boolean stf = false;
        String[] sndstr = new String[2];
        String command = "registeremailnickname";
        String param = "";
        // UrlStrings replaces the authkey argument with PBank.authkey, so the value passed in here
        // never reaches the body.
        sndstr = XG.UrlStrings(mf1.selfLine("RegisterEmailNickname "), command, param, emailL, nicknameL, authkey);
        // The request body carries the password and authkey, so only the URL is logged.
        System.out.println(Msgf1.print(alivef, String.format("%s%s",
                "sndstr0=", sndstr[0])));
        String resultsrt = XG.RunProcess(sndstr, command);
        System.out.println(Msgf1.print(alivef, String.format("%s%s", "resultsrt=", resultsrt)));
        HashMap<String, String> mapMsg = new HashMap<String, String>();
        // A non-JSON reply is only decoded and logged. An IllegalArgumentException from a
        // malformed %-sequence is caught too, so a bad reply cannot throw out of the method.
        if (resultsrt == null || resultsrt.length() <= 1 || !resultsrt.substring(0, 1).equals("{")) {
            try {
                if (resultsrt == null) {
                    return false;
                } else {
                    decodedResult = URLDecoder.decode(resultsrt, "UTF-8");
                    System.out.println(Msgf1.print(alivef, String.format(" ------- %s -------", decodedResult)));
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                System.out.println(Msgf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        } else {
            mapMsg = JHM.get(mf1.selfLine(""), resultsrt);
            // Unlike ReadUuidBody, which sets "", this clears the message to null when the reply
            // has none.
            if (mapMsg.get("message") != null)
                PrimaryController.setMessage(mapMsg.get("message"));
            else PrimaryController.setMessage((String) null);
            if (mapMsg.get("status") != null && (mapMsg.get("status").equals("false")))
                stf = false;
            else if (mapMsg.get("status") != null && (mapMsg.get("status").equals("true")))
                stf = true;
        }

        System.out.println(Msgf1.print(alivef, String.format("stf=%s", stf)));
        return stf;
    }

}
