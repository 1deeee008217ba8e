package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import gl.PBank;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class EmainInfo {
    private boolean                 alivef = true;
    private String                  decodedResult = null;
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();

    PBank pbank = new PBank();
    XtunesGet XG = new XtunesGet();
    
    public EmainInfo()
    {


    }

    /**
     * Same emailInfo request as ChkEmail.check, but reports only whether status was "true". The
     * PBank email and nickname updates happen whatever the status.
     */
    public boolean get(String emailL,String authkey)
    {

        boolean stf = false;

        String[] sndstr = new String[2];


        String command = "emailInfo";  // 名前が変わる　ARGS0
        String param = "";              // ARGS1
        sndstr = XG.UrlStrings(mf1.selfLine("EmainInfo "),command,param,emailL,"",authkey);
        String resultsrt = XG.RunProcess(sndstr,command);
        
        HashMap<String, String> mapMsg = new HashMap<String,String>();

        // JSON means longer than one character with a leading "{"; anything else skips every PBank
        // and PrimaryController update.
        if(resultsrt != null && resultsrt.length() > 1 && resultsrt.substring(0,1).equals("{")){
            mapMsg = JHM.get(mf1.selfLine(""),resultsrt);
            if(mapMsg.get("message") != null){
                PrimaryController.setMessage(mapMsg.get("message"));
            }
            else{
                PrimaryController.setMessage(null);
            }

            if(mapMsg.get("email") != null){
                PBank.email = mapMsg.get("email");
            }
            if(mapMsg.get("nickname") != null){
                PBank.nickname = mapMsg.get("nickname");
            }
 
            PBank.myPass = "Hello";
            
            if(mapMsg.get("status") != null){
                // Status is forwarded before the comparison, so a "false" status is still passed
                // on.
                PrimaryController.setStatus(mapMsg.get("status"));

                if(mapMsg.get("status").equals("true")){
                    stf = true;
                }
             }
        }
        else{
            try {
                if(resultsrt == null ){
                    return(false);
                }

                // A null reply returns false at once; other non-JSON text is decoded for the log
                // only.
                decodedResult = URLDecoder.decode(resultsrt, "UTF-8");

                System.out.println(mf1.print(alivef, String.format(" ------- %s -------",decodedResult)));
                
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                System.out.println(mf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        } 

        return(stf);
    }

  
 }
