package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

public class IsEmail {
    
    private boolean                 alivef = true;
    private String                  message = null;
    private String                  msgField = null;
    private String                  status = null;

    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();
    
    XtunesGet XG = new XtunesGet();

    
    public IsEmail()
    {

    }

    /**
     * Sends isemail with nicknameL as the friend nickname. Returns false for a status other than
     * "true", an HTML page with a title, or a reply of one character or less. JSON without status,
     * or other text, keeps true.
     */
    public boolean isEmail(String emailL,String nicknameL,String authkey)
    {

        boolean str = true;

        String[] sndstr = new String[2];

        String command = "isemail";  // 名前が変わる　ARGS0
        
        String friendnickname = nicknameL;
        // ARGS1 text; for nickname bob it is "friendnickname":"bob".
        String param = "\"friendnickname\":" + "\"" +friendnickname + "\"";              // ARGS1
        sndstr = XG.UrlStrings(mf1.selfLine("IsEmail "),command,param,emailL,nicknameL,authkey);
        String msgtitle = "<title>";
        System.out.println(mf1.print(alivef,String.format("%s%s , %s%s","sndstr0=",sndstr[0],"sndstr1=",sndstr[1])));
        String resultsrt = XG.RunProcess(sndstr,command);
        
        HashMap<String, String> mapMsg = new HashMap<String,String>();

        if(resultsrt != null && resultsrt.length() > 1){
            System.out.println(mf1.print(alivef,String.format("%s%s","resultsrt=",resultsrt)));

            if(resultsrt.substring(0,1).equals("{")){
                mapMsg = JHM.get(mf1.selfLine(""),resultsrt);
                if(mapMsg.get("message") != null){
                    message = mapMsg.get("message");   
                }
                else{
                    message = "";
                } 
                // message and status are fields kept between calls; a JSON reply with no status
                // clears the status from an earlier call on this object.
                if(mapMsg.get("status") != null){
                    status = mapMsg.get("status");
                }
                else{
                    status = null;
                }
                str = true;
                if(status != null && !status.equals("true")){
                    str = false;
                }
                PrimaryController.setGuideMessage(status); // 宿題とする
            }
            else if(resultsrt.indexOf(msgtitle) >= 0){
                
                // Takes the text between <title> and </title>; 7 is the length of "<title>".
                // Expects the closing tag to follow.
                message = resultsrt.substring(resultsrt.indexOf("<title>")+7, resultsrt.indexOf("</title>"));
                message = XG.separeteMessage(message,XtunesGet.region);
                message = "*" + message;
                str = false;
            }
        }
        else{
            if(msgField != null){
                message = msgField;  
            }
            else{
                message = "???";
            } 
            // Every error text built in this method starts with "*".
            message = "*" +message;
            str = false;
        }
        
        if(message != null){
            try {
                // Runs after the JSON branch too, so the decoded message replaces the status set
                // on the guide just above.
                PrimaryController.setGuideMessage(URLDecoder.decode(message, "UTF-8"));  
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                System.out.println(mf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        }
        
        System.out.println(mf1.print(alivef,String.format("%s%s , %s%s","str=",str,"resultsrt=",resultsrt)));
        
        return(str);
    }

 }
