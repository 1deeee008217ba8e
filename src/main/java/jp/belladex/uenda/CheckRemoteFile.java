/*
 * Checks whether a file exists on a web server by sending an HTTP HEAD request. The constructor
 * settles the server host: it uses a config file on the desktop when that file is readable, and
 * otherwise the current PBank.defaultServer. It stores the host back into PBank and builds the
 * default download URL prefix. checkFile then assembles the URL and maps the response to 0
 * (present), 1 (absent) or -1 (error).
 */
package jp.belladex.uenda;

import MelveDor.PrimaryController;

import gl.PBank;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckRemoteFile{
	
    // Msgf1
	public boolean alivef	= true;
	private String preSet;
	/**
	 * Holds the last URL built by checkFile; because it is static, all instances share it and each
	 * call overwrites it.
	 */
	static String urlFile;
 	
	WinMacFile wmf	= new WinMacFile();		// ﾎﾟｰﾀﾌﾞﾙ対応関連クラス  
	DefaultServerUtil DSU = new DefaultServerUtil();	// Default	 

	public CheckRemoteFile (){
		
		String workServer	= null;
		
		workServer 	= PBank.defaultServer;
    	
        File mfile	= new File(wmf.plusUserDesktop(PBank.ServerConf));
        if(mfile.canRead()) {
        	
            // server.iniからドメイン情報の取得
        	workServer = DSU.read(PBank.is_strOSwin, wmf.plusUserDesktop(PBank.ServerConf));			// server.iniからの取得
        	// A null result from the reader keeps the current server; any other result replaces
        	// the program-wide PBank value.
        	if(workServer != null) PBank.defaultServer = workServer;
        }
		
    	// urlSetteing
		preSet = "https://" + PBank.defaultServer + "/my-goods/xTunes/downloads/";

	}
	
	//--------------------------------------------
	//
	//				ﾌｧｲﾙは存在するか?
	//	
	//  各パラメータの種類
	//		parts		String. any  任意数のパラメータ1 目のﾊﾟﾗﾒｰﾀは必須 2目以降はﾌｫﾙﾀﾞ	("any1","folder4","folder5",,,)
	//
	//  戻り値 0 = 存在する  1 = 存在しない  -1 = エラー
	//
	//--------------------------------------------
    public int checkFile(String... parts) { 
        
    	int retf = 0;
    	String file	  = parts[0];
    	
    	// URLﾉｰﾄﾞの設定
    	//	1. URLﾉｰﾄﾞの末尾に"/"があればそのまま結合する
    	//	2. URLﾉｰﾄﾞの末尾が"/"で終わっていないときは "/"を付加して結合結果とする
    	// URL https://files.example/folder/xxx + "/" + ppp.ddd
    	
    	String	follow	= "";
    	
    	if(parts.length > 1) {
            
            for (int i = 1; i < parts.length; i++) {
            	if(parts[i] == null || parts[i].equals("")) break;
	    		follow += parts[i] + "/";
            }
            
            if(follow == null || follow.equals("")){
            	 // 無し プリセットのURLを使用する
       	 		urlFile	= preSet + file; 
            }else if(follow.substring(follow.length() - 1).equals("/") ) {
            	// Given folder parts, the URL is those folders plus the file, without the preset
            	// prefix, so the first folder part must carry the scheme and host.
            	urlFile		= follow + file;
            }else {
            	urlFile		= follow + "/" + file;
            }
        }else {
        	// 無し プリセットの公開された"ちゅーんず"のﾌｫﾙﾀﾞ配下を使用する
   	 		urlFile	= preSet + file; 
        }

        // ﾒｲﾝｺｰﾄﾞ
   	    retf	= 1;	// 存在しない
        
        try {

            URL url = new URL(urlFile);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            
            // HEAD asks for headers only, so the file body is not downloaded.
            connection.setRequestMethod("HEAD"); // HEADリクエストを使用
            int responseCode = connection.getResponseCode();

            // Only status 200 counts as present; 404 and every other status give 1.
            if (responseCode == HttpURLConnection.HTTP_OK) {
            	retf = 0;
            } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            	retf = 1;
            }else {
            	retf = 1;
            }
            
            connection.disconnect();
            
        } catch (Exception e) {
            
        	e.printStackTrace();
        	// Returning -1 separates URL or network failures from a plain absence, and the
        	// exception text is also appended to the guide message area.
        	retf	= -1;	// エラー
        	
        	PrimaryController.instance.guideMes.appendText(String.format("%s",e) + "\n");

        }
        
        return retf;
    }
    
}
