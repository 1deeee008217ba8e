package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

//
// uuid,email,nickname と Authorisationをキーにしてサーバから
// mupdateを取得する

public class GetUdateDate {
    
    private boolean                 alivef = true;
    private String                  decodedResult = null;
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();

    XtunesGet XG = new XtunesGet();
    
    public GetUdateDate()
    {

    }

    /**
     * Returns the server's mupdate value for the uuid, or null on a null reply, status "false" or
     * mupdate "none". A non-JSON reply is URL-decoded and returned as it is, so callers can
     * receive text that is not an mupdate value.
     */
    public String getUdateDate(String uuidL,String emailL,String nicknameL,String authkey)
    {

        decodedResult = null;
        String[] sndstr = new String[2];

        String command = "mupdate";  // 名前が変わる　ARGS0
        String param = "\"uuid\":" + uuidL +"\"";              // ARGS1


        sndstr = XG.UrlStrings(mf1.selfLine("GetUdateDate "),command,param,emailL,nicknameL,authkey); 

        String resultsrt = XG.RunProcess(sndstr,command);

        HashMap<String, String> mapMsg = new HashMap<String,String>();

        if(resultsrt != null && resultsrt.length() > 1 && resultsrt.substring(0,1).equals("{")){
            mapMsg = JHM.get(mf1.selfLine(""),resultsrt);
            if(mapMsg.get("message") != null){
                PrimaryController.setMessage(mapMsg.get("message"));
            }
            else{
                // Unlike the other calls here, a missing message becomes an empty string, not
                // null.
                PrimaryController.setMessage("");
            }
            if(mapMsg.get("status") != null && mapMsg.get("status").equals("false")){
                return(null);
            }
            
            // Expects mupdate in every JSON reply whose status is not "false"; without it equals
            // throws NullPointerException.
            if(mapMsg.get("mupdate").equals("none")){
                return(null);
            }

            return(mapMsg.get("mupdate"));
        }
        else{
            try {
                if(resultsrt == null ){
                    return(null);
                }

                decodedResult = URLDecoder.decode(resultsrt, "UTF-8");
                
                return(decodedResult);
                
            } catch (UnsupportedEncodingException e) {
                System.out.println(mf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        } 

        return(null);
    }
}
