/*
 * Lets the user pick one or more files in a JavaFX open dialog that starts in the Documents folder
 * under the user's home. The constructor sets the shared static separator from the OS flag in
 * PBank, and selectFile uses it to build that path. selectFile returns the chosen files, or null
 * after printing a cancel message.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

public class CVSFileChooser {

	// Msgf1
	public static boolean alivef = true;
	public static String fileSeparator = null;
	
    public CVSFileChooser() {
        
		// ﾌｧｲﾙｾﾊﾟﾚｰﾀの取得
        if(PBank.is_strOSwin) {
        	fileSeparator = "\\";
		}else {
			fileSeparator = "/";
		}
	}

	WinMacFile wmf	= new WinMacFile();		// ﾎﾟｰﾀﾌﾞﾙ対応関連クラス  
    public  Msgf1 mf1	= new Msgf1();
    PlayWav snd	= new PlayWav();
    
   	
    
//--------------------------------------------
//
//			    CVSﾌｧｲﾙの選択
//
//
//--------------------------------------------
	public List<File> selectFile(){
		
		//FileChooser生成
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle("Select CSV Files");

		// The separator goes on both sides of "Documents", so the path ends in a separator.
		String baseDir = wmf.plusUserHome(CVSFileChooser.fileSeparator + "Documents" + CVSFileChooser.fileSeparator);
		
		fileChooser.setInitialDirectory(new File(baseDir)); // 初期のフォルダ

		fileChooser.getExtensionFilters().add(
		        // 任意のファイルを追加可能
		        new FileChooser.ExtensionFilter("CSV ", "*.*")
		        );
		
		//複数ファイルの選択
		List<File> selectedFiles = fileChooser.showOpenMultipleDialog(null);
		
		// 選択されたファイルを返す
		if(selectedFiles != null) {
			return selectedFiles;
		}else {
			
			// Selectﾎﾞﾀﾝにより、ﾌｧｲﾙ選択を終了したがﾌｧｲﾙが選択されなかった場合
			System.out.println(mf1.print(alivef ,String.format("Canceled!")));
		}
		
		return null;		
	}	
}
