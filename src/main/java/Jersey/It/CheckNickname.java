package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class CheckNickname {
    private boolean                 alivef = true;
    private String                  decodedResult = null;
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();
    XtunesGet XG = new XtunesGet();
    
    public CheckNickname()
    {


    }

    /**
     * Sends checknickname and returns true only when the reply is JSON with status "true". A
     * missing or other status, a null reply, or a non-JSON reply all give false.
     */
    public boolean check(String emailL,String nicknameL,String authkey)
    {

        boolean stf = false;
        String[] sndstr = new String[2];


        String command = "checknickname";  // 名前が変わる　ARGS0
        String param = "";              // ARGS1
        sndstr = XG.UrlStrings(mf1.selfLine("check "),command,param,emailL,nicknameL,authkey);
        String resultsrt = XG.RunProcess(sndstr,command);
        HashMap<String, String> mapMsg = new HashMap<String,String>();

        // A reply counts as JSON only if it is longer than one character and starts with "{".
        if(resultsrt != null && resultsrt.length() > 1 && resultsrt.substring(0,1).equals("{")){
            mapMsg = JHM.get(mf1.selfLine(""),resultsrt);
            if(mapMsg.get("message") != null){
                PrimaryController.setMessage(mapMsg.get("message"));
            }
            else{
                // Clearing the shared message keeps an earlier call's text from showing for this
                // reply.
                PrimaryController.setMessage(null);
            }

            if(mapMsg.get("status") != null && mapMsg.get("status").equals("false")){
                stf = false;
            }
            else if(mapMsg.get("status") != null && mapMsg.get("status").equals("true")){
                    stf = true;
            }
        }
        else{
            try {
                if(resultsrt == null ){
                    return(false);
                }

                // A non-JSON reply is only decoded and logged; it never changes the result.
                decodedResult = URLDecoder.decode(resultsrt, "UTF-8");

                System.out.println(mf1.print(alivef, String.format(" ------- %s -------",decodedResult)));
                
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                System.out.println(mf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        } 

        return(stf);
    }
}
