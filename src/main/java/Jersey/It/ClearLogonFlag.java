package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

// サーバーでログインフラグのクリアを行う。

public class ClearLogonFlag {
    private String                  decodedResult = null;
    JsonHashMap JHM = new JsonHashMap();
    Msgf1 mf1 = new Msgf1();
    XtunesGet XG = new XtunesGet();
    
    public ClearLogonFlag()
    {


    }

    /**
     * Sends clearlogonflag and returns true only for a JSON reply with status "true". A null,
     * one-character, non-JSON or status-less reply gives false, and no shared message is set.
     */
    public boolean clearLogonflag(String emailL,String nicknameL,String passwordL,String authkey)
    {

        boolean str = false;
        decodedResult = null;
        
        String[] sndstr = new String[2];
        
        String command = "clearlogonflag";  // 名前が変わる　ARGS0
        String param = "";              // ARGS1
        sndstr = XG.UrlStrings(mf1.selfLine("clearLogonflag "),command,param,emailL,nicknameL,authkey); 

        String resultsrt = XG.RunProcess(sndstr,command);
        
        // A null reply returns false before any parsing.
        if(resultsrt == null){
            return(str);
        }
        String status = "";
        HashMap<String, String> mapMsg = new HashMap<String,String>();
        
        if(resultsrt != null && resultsrt.length() > 1){
            
            if(resultsrt.substring(0,1).equals("{")){
                mapMsg = JHM.get(mf1.selfLine(""),resultsrt);
    
                if(mapMsg.get("status") != null){
                    status = mapMsg.get("status");
                }
                else{
                    status = "false";
                }
                if(status.equals("true")){
                    str = true;
                }
            }
        }
        
        return(str);
    }
}
