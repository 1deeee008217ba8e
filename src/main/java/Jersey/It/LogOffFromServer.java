package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;

// サーバーからのログオフ
public class LogOffFromServer {
    private boolean                 alivef = true;
    private String                  message = null;
    private String                  msgField = null;
    private String                  status = null;
    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();
    
    XtunesGet XG = new XtunesGet();
    MBank mbank = new MBank();
    PBank pbank = new PBank();

    
    public LogOffFromServer()
    {


    }

    /**
     * Sends logout. Fails only for status "false", an HTML title page, or a reply of one character
     * or less. A decoded message goes to the shared message, not the guide line.
     */
    public boolean logoffFromServer(String emailL,String nicknameL,String passwordL,String authkey)
    {

        boolean str = true;
        String[] sndstr = new String[2];


        String command = "logout";  // 名前が変わる　ARGS0
        
        String param = "";
        sndstr = XG.UrlStrings(mf1.selfLine("LogOffFromServer "),command,param,emailL,nicknameL,authkey);
       
        String msgtitle = "<title>";

        String resultsrt = XG.RunProcess(sndstr,command);
        
        // A null reply counts as success and returns before any message is set, so the shared
        // message keeps its earlier text.
        if(resultsrt == null){
            return(str);
        }
        
        HashMap<String, String> mapMsg = new HashMap<String,String>();
        if(resultsrt != null && resultsrt.length() > 1){
            
            if(resultsrt.substring(0,1).equals("{")){
                mapMsg = JHM.get(mf1.selfLine(""),resultsrt);
                if(mapMsg.get("message") != null){
                    message = mapMsg.get("message");
                }
                else{
                    message = "";
                }
                if(mapMsg.get("status") != null){
                    status = mapMsg.get("status");
                }
                str = true;
                // Only an explicit "false" fails; any other status, or none, counts as logged off.
                // status is a field, so a reply without it reuses the earlier value.
                if(status != null && status.equals("false")){
                    str = false;
                }

                if(str == false){
                    if (!message.equals("")){
                        if(message.substring(0,1).equals("/") ||message.substring(0,1).equals("*")){
                            str = false;
                        }
                    }
                }               
            }
            else if(resultsrt.indexOf(msgtitle) >= 0){
                
                // Same <title> extraction as IsMember; 7 is the length of "<title>".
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
            // The no-reply text is "*???" unless msgField holds a value.
            message = "*" + message; 
            str = false;
        }
        
        if(message != null){
            try {
                PrimaryController.setMessage(URLDecoder.decode(message, "UTF-8"));  
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                System.out.println(mf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        }

        return(str);
    }

    /**
     * Sends prelogout and ignores the reply; it always returns true, so callers cannot tell
     * whether the server got it.
     */
    public boolean prelogoff(String emailL,String nicknameL,String passwordL,String authkey){

        boolean str = true;
        String[] sndstr = new String[2];


        String command = "prelogout";  // 名前が変わる　ARGS0
        
        String param = "";
        sndstr = XG.UrlStrings(mf1.selfLine("prelogoff "),command,param,emailL,nicknameL,authkey);

        XG.RunProcess(sndstr,command);

        return(true);
    }  
}
