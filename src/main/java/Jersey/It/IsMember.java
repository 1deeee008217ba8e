package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.MyApp;
import MelveDor.PrimaryController;

import gl.PBank;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import javafx.application.Platform;
import javafx.scene.image.Image;

import jp.belladex.uenda.Appearance;
import jp.belladex.uenda.Msgf1;

public class IsMember {
    
    private boolean                 alivef = true;
    private String                  message = null;
    private String                  msgField = null;
    private String                  status = null;

    Msgf1 mf1 = new Msgf1();
    JsonHashMap JHM = new JsonHashMap();
    
    PBank pbank = new PBank();
    XtunesGet XG = new XtunesGet();

    Appearance ap = new Appearance();

    
    public IsMember()
    {
    }

    /**
     * Sends chkuser, records the outcome in PBank.is_ourUser and PBank.is_login, and swaps the
     * window icon. When ap.check("localhost") is true the request is skipped and the result stays
     * true.
     */
    public boolean isMember(String line,String emailL,String nicknameL,String passwordL,String authkey)
    {
        boolean str = true;
        
        if(!ap.check("localhost")){
            // Null or empty credentials only clear is_trial; the request is still sent.
            if(emailL == null || nicknameL == null || passwordL == null){
                PBank.is_trial = false;
            }
            else if((emailL != null && emailL.equals(""))||
            (nicknameL != null && nicknameL.equals(""))||
            (passwordL != null && passwordL.equals("")) ){
                PBank.is_trial = false;
            }
        
        String[] sndstr = new String[2];

        String command = "chkuser";  // 名前が変わる　ARGS0
       
        String friendnickname = nicknameL;
        String param = "\"friendnickname\":" + "\"" +friendnickname + "\"";              // ARGS1

        sndstr = XG.UrlStrings(mf1.selfLine("IsMember "),command,param,emailL,nicknameL,authkey);
        
        String msgtitle = "<title>";
 
        HashMap<String, String> mapMsg = new HashMap<String,String>();
        
        String resultsrt = XG.RunProcess(sndstr,command);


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
                // status is a field kept between calls, so a JSON reply with no status reuses the
                // previous one.
                if(status != null && !status.equals("true")){
                    str = false;
                }
                PrimaryController.setGuideMessage(status); // 宿題とする
            }
            else if(resultsrt.indexOf(msgtitle) >= 0){
                
                // Text between <title> and </title>; 7 is the length of "<title>".
                message = resultsrt.substring(resultsrt.indexOf("<title>")+7, resultsrt.indexOf("</title>"));
                message = XG.separeteMessage(message,XtunesGet.region);
                message = "*" + message;
                str = false;
            }
            else{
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
            // Unlike the title branch, this message gets no "*" prefix.
            str = false;
        }
        
        if(message != null){
            try {
                PrimaryController.setGuideMessage(URLDecoder.decode(message, "UTF-8"));  
            } catch (UnsupportedEncodingException e) {
                System.out.println(mf1.print(alivef, String.format("UnsupportedEncodingException e : " + e)));
            }
        }
        if(str){
            PBank.is_ourUser = true;
        }
        else{
            PBank.is_ourUser = false;
        }
    }

        // Set on every path, including the one that skips the request.
        PBank.is_login = str;

        if(str){
            // Window icons are changed through Platform.runLater so the stage is touched on the
            // JavaFX thread; success shows the favicon, failure the scowl image.
            Platform.runLater(()->{
                MyApp.mystage.getIcons().clear();
                Image newIcon = new Image(getClass().getResourceAsStream(PBank.Img_favicon));    
                MyApp.mystage.getIcons().add(newIcon);
            });
        }
        else{
            Platform.runLater(()->{
                MyApp.mystage.getIcons().clear();
                Image newIcon = new Image(getClass().getResourceAsStream(PBank.Img_scowl));    
                MyApp.mystage.getIcons().add(newIcon);
            });
        }

        return(str);
    }
}
