package Jersey.It;

import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

import jp.belladex.uenda.Msgf1;

import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;

public class HttpClient5Classic {
    /**
     * One entry per language, picked by PBank.genre, so genre must stay within 0 to 2 for this
     * array.
     */
    final static String[] mesRefused = {"接続拒否","Connection refused","连接被拒绝"};

    public Msgf1 mf1 = new Msgf1();

    MBank mbank = new MBank();


    /**
     * Posts postData as JSON to urlStr and returns the response body. Any exception turns into a
     * language-specific error text chosen by PBank.genre, which is also set as the shared message.
     */
    public static  String httpClient5Classic(String line, String urlStr, String postData)
    {
        String resultstr = "";

          // Both try blocks close the client and the response even when the call throws.
          try (final CloseableHttpClient httpclient = HttpClients.createDefault()) {
              final HttpPost httpPost = new HttpPost(urlStr);
              httpPost.setHeader("Content-type", "application/json; charset=UTF-8");
  
              httpPost.setEntity(new StringEntity(postData, ContentType.APPLICATION_JSON));
  
              try (final CloseableHttpResponse response = httpclient.execute(httpPost)) {
                  int code = response.getCode();
                  HttpEntity entity = response.getEntity();
                  resultstr = EntityUtils.toString(entity);
  
                  // An empty 200 body is reported as "true"; bodies of other codes come back
                  // unchanged.
                  if(code == 200 && resultstr.equals("")){
                      resultstr = "true";
                  }
              }
          }
        catch(Exception e){

            // Matched on the exception text, so only an unknown-host error worded this way maps to
            // message "404". Others fall through to the later branches.
            if(e.toString().indexOf("そのようなホストは不明です") > -1){
                PrimaryController.setMessage("404");
                resultstr = MBank.mesSrvNotFound[PBank.genre];
                System.out.println(Msgf1.print(true,String.format("e : %s",resultstr)));
            }
            else if(e.toString().indexOf("Connection refused") > -1){
                resultstr = mesRefused[PBank.genre];
                PrimaryController.setMessage(mesRefused[PBank.genre]);
                System.out.println(Msgf1.print(true,String.format("e : %s",resultstr)));
            }             
            else{
                PrimaryController.setMessage(MBank.mesConnectionRefused[PBank.genre]);
                resultstr = MBank.mesConnectionRefused[PBank.genre];
            }

        }


        return(resultstr);
  }
}
