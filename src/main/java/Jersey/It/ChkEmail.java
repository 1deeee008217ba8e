package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import gl.PBank;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class ChkEmail {
    private boolean                 alivef = true;
    private String                  decodedResult = null;
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();

    PBank pbank = new PBank();
    XtunesGet XG = new XtunesGet();
    
    public ChkEmail()
    {


    }

    /**
     * Sends emailInfo and returns the server's nickname when status is "true", otherwise null. A
     * JSON reply also sets the shared message and status and copies email and nickname into PBank.
     */
    public String check(String emailL,String authkey)
    {

        boolean stf = false;
        String nickname = null;
        
        String[] sndstr = new String[2];


        String command = "emailInfo";  // 名前が変わる　ARGS0
        String param = "";              // ARGS1
        sndstr = XG.UrlStrings(mf1.selfLine("EmainInfo "),command,param,emailL,"",authkey);
        String resultsrt = XG.RunProcess(sndstr,command);
        
        HashMap<String, String> mapMsg = new HashMap<String,String>();

        if(resultsrt != null && resultsrt.length() > 1 && resultsrt.substring(0,1).equals("{")){
            mapMsg = JHM.get(mf1.selfLine(""),resultsrt);
            if(mapMsg.get("message") != null){
                PrimaryController.setMessage(mapMsg.get("message"));
            }
            else{
                PrimaryController.setMessage(null);
            }
            // PBank fields keep their old values when the reply lacks email or nickname.
            if(mapMsg.get("email") != null){
                	PBank.email = mapMsg.get("email");
            }
            if(mapMsg.get("nickname") != null){
                PBank.nickname = mapMsg.get("nickname");
            }
            PBank.myPass = "Hello";
            
            // With no status field the return stays null even if a nickname came back, though
            // PBank.nickname was already updated above.
            if(mapMsg.get("status") != null){
            	PrimaryController.setStatus(mapMsg.get("status"));
                if(mapMsg.get("status").equals("true")){
                        stf = true;
                }
                if(stf && (mapMsg.get("nickname") != null)){
                    nickname = mapMsg.get("nickname");
                }
                else{
                    nickname = null;
                }
            
            }
        }
        else{
            try {
                if(resultsrt == null ){
                    return(null);
                }

                // A null reply returns null at once; other non-JSON text is decoded for the log
                // only and the method still returns null.
                decodedResult = URLDecoder.decode(resultsrt, "UTF-8");

                System.out.println(mf1.print(alivef, String.format(" ------- %s -------",decodedResult)));
                
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                System.out.println(mf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        } 

        return(nickname);
    }


 }
