/*
 * Asks whether to install a downloaded update and, on yes, moves the file from the user's
 * Downloads folder into an Upp folder in the home directory. initialize localizes the labels,
 * picks the path separator from PBank.is_strOSwin and wires the three buttons. It must run before
 * installYesClicked, which builds every path with that separator. What the yes handler does
 * depends on PBank.programKind; it takes the file name from PrimaryController.NewdownloadFile0 and
 * appends progress and errors to PrimaryController's guideMes. The other handlers only hide the
 * window.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneInstallReg;

import gl.MBank;
import gl.PBank;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PowerShellExecutor;
import jp.belladex.uenda.WinMacFile;

public class SceneInstallController extends AnchorPane implements Initializable {
	public static SceneInstallController	instance	= null;

	public static boolean alivef = true;

	
	/**
	 * Static, so the most recently initialized window sets it for every user of this class.
	 */
	public static String fileSeparator = null;

	private Stage thisStage = null;
	public void setThisStage(Stage stage) {thisStage = stage;}
	
	@FXML public Label target, installMsg, messageLbl, warningLbl;
	@FXML public Button downloadYes, installYes, installNo;
	
	/**
	 * Copied again from PBank.genre in initialize, though the label code reads PBank.genre
	 * directly.
	 */
	private	static int genre = PBank.genre;
	private	static String[] str_target_unix		= {"最新バージョン",		"The latest version",	"最新版本"};
	private	static String[] str_install_unix	= {"新バージョンをインストールしますか？",	"Do you want to install the new version?",	"您想安裝新版本嗎？"};

	private	static String[] str_Yes		= {"了解",		"Yes",		"是"};
	private	static String[] str_No		= {"いいえ",		"No",		"不"};
	private	static String[] str_guide	= {"プログラムは自動的に終了します。",	 "The program will terminate automatically.",	"程式將自動終止。"};

	public static Msgf1	 mf1		= new Msgf1();
	WinMacFile	wmf	= new WinMacFile();
	PlayWav		snd		= new PlayWav();
	PBank		pbank = new PBank();
	MBank		mbank = new MBank();
	PowerShellExecutor PSE = new PowerShellExecutor();
	

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		instance = this;
		
		genre = PBank.genre;
		
		setInitialValue();
		if (PBank.is_strOSwin)
			fileSeparator = "\\";
		else
			fileSeparator = "/";

		downloadYes.setOnMouseClicked(event -> {downloadYesClicked(event);});
		installYes.setOnMouseClicked(event -> {installYesClicked(event);});
		installNo.setOnMouseClicked(event -> {installNoClicked(event);});
	}

	/**
	 * Hides the window of the scene held in SceneInstallReg.scene26, so it works without a mouse
	 * event, unlike the other handlers.
	 */
	public void exitBtnClicked() {
    	Scene scene = SceneInstallReg.scene26;
		Window window = scene.getWindow();
     	window.hide();

	}

	/**
	 * This button is hidden in setInitialValue; clicking it would only hide the window.
	 */
	public void downloadYesClicked(MouseEvent event) {
    	Scene scene = ((Node) event.getSource()).getScene();
		Window window = scene.getWindow();
     	window.hide();

	}

	//program Up=================================================================================
	public void installYesClicked(MouseEvent event) {
    	 // Example: a home H on Windows gives H\Upp. mkdir creates only the last folder and its
    	 // result is not checked, so a failure shows up later when the move fails.
    	 String targetPlace =  PBank.userHome + fileSeparator + "Upp";				//      targetPlace   ~/Upp
     	 File newdir = new File(targetPlace);
        	if (!newdir.exists()) { 
        		newdir.mkdir();
        	}
		//==============================================================================ProgramUpdate
    	String SourcePath = PBank.userHome +fileSeparator +  "Downloads"  + fileSeparator;

    	// Kind 0: an installer package stays in Downloads and only batch files there are removed;
    	// any other download is renamed to the fixed jar name in Upp, with its batch file moved
    	// beside it.
    	if(PBank.programKind == 0) {

    		if(Files.exists(Paths.get(SourcePath + PrimaryController.NewdownloadFile0))) { 		//ダウンロード成功のとき
    			String NewdownloadFileChange = null;
    			 String wopt = "-with-dependencies" ;
           		NewdownloadFileChange  = PrimaryController.NewdownloadFile0;

           		
           	// The test looks for .msi anywhere in the combined Downloads path and file name.
           	if((SourcePath + PrimaryController.NewdownloadFile0).indexOf(".msi") > -1) {
           			
            		PrimaryController.instance.guideMes.appendText(String.format(mbank.messagelastformsi[PBank.genre] + "\n"));
            		PrimaryController.instance.guideMes.appendText(String.format("*****\n" + mbank.messageforJar[PBank.genre] + "\n"));
           		
           			NewdownloadFileChange  = PrimaryController.NewdownloadFile0;									//パッケージ.msiのまま保存者
           			
           			// Delete failures are only printed; the install continues.
           			if(Files.exists(Paths.get(SourcePath + PrimaryController.launcher))) {
               			try {
               			Files.deleteIfExists(Paths.get(SourcePath + PrimaryController.launcher));				//	Downloadフォルダからバッチを削除
           				} catch (IOException e1) {
           					e1.printStackTrace();
           				}
           			
           			}
           			
           			if(Files.exists(Paths.get(SourcePath + "PaymasterPro" + ".bat"))) {   //	//Downloadフォルダからバッチを削除
               			try {
               			Files.deleteIfExists(Paths.get(SourcePath + "PaymasterPro" + ".bat"));
               			Files.deleteIfExists(Paths.get(SourcePath + PrimaryController.launcher));				//	Downloadフォルダからバッチを削除
           				} catch (IOException e) {
           					e.printStackTrace();
           				}
               			
           			}
           			
           		} else {
           		NewdownloadFileChange  = "PaymasterPro" + wopt + ".jar";
          			try {
           				// REPLACE_EXISTING overwrites an earlier copy in Upp; if the move fails,
           				// the error is shown and the method returns with the window still open.
           				Files.move(Paths.get(SourcePath + PrimaryController.NewdownloadFile0), Paths.get(targetPlace + fileSeparator + NewdownloadFileChange), StandardCopyOption.REPLACE_EXISTING);  //ターゲットの置き換え
					} catch (IOException e) {
						e.printStackTrace();
						PrimaryController.instance.guideMes.appendText(e.toString() + "\n");
						return;
					}
           			
           			if(Files.exists(Paths.get(SourcePath + "PaymasterPro" + ".bat"))) {
               			// Only the bare file name is used, so the batch file keeps its name inside
               			// Upp.
               			Path targetBat = Paths.get("PaymasterPro" + ".bat");
              			try {
               				Files.move(Paths.get(SourcePath + "PaymasterPro" + ".bat"), Paths.get(targetPlace + fileSeparator + targetBat), StandardCopyOption.REPLACE_EXISTING);
						} catch (IOException e) {
               				e.printStackTrace();
						}
               			
           			}
           			// Appends a message that places the batch file name between two localized
           			// parts.
           			PrimaryController.instance.guideMes.appendText(mbank.mes_gstart1[PBank.genre] + "PaymasterPro" + ".bat" +  mbank.mes_gstart2[PBank.genre] +"\n" );
           		} 
        		
    		}

    	} else if(PBank.programKind == 1) {
      		
    		// Kind 1: after the optional move, the process always ends, whether or not the
    		// download was found, so the finish message and hide at the end are never reached for
    		// this kind.
    		if(Files.exists(Paths.get(SourcePath + PrimaryController.NewdownloadFile0))) { 		//ダウンロード成功のとき
        			
        		String NewdownloadFileChange = null;
        		String wopt = "-with-dependencies" ;
           		
           		NewdownloadFileChange  = PrimaryController.NewdownloadFile0;
        		// A pwd containing /AppData selects the fixed jar name; otherwise the downloaded
        		// name is kept, and an old ProUpdater.bat in Upp is deleted first.
        		if(PBank.pwd.indexOf("/AppData") > -1) {   //あった
            		NewdownloadFileChange  = "PaymasterPro" + wopt + ".jar";
        		} else {
            		NewdownloadFileChange  = PrimaryController.NewdownloadFile0;
        			if(Files.exists(Paths.get(targetPlace + fileSeparator + "ProUpdater" + ".bat"))) {
            			try {
            				Files.deleteIfExists(Paths.get(targetPlace + fileSeparator + "ProUpdater" + ".bat"));	//ProUpdater.bat
            			} catch (IOException e) {
            				e.printStackTrace();
            			}
        			}

        		}
        			// A failed move returns before the exit, leaving the application running with
        			// the error shown.
        			try {
           				Files.move(Paths.get(SourcePath + PrimaryController.NewdownloadFile0), Paths.get(targetPlace + fileSeparator + NewdownloadFileChange), StandardCopyOption.REPLACE_EXISTING);  //ターゲットの置き換え
					} catch (IOException e) {
						e.printStackTrace();
						PrimaryController.instance.guideMes.appendText(e.toString() + "\n");
						return;
					}
        		}   		
        		
        		
           		// Runs even when no download was found.
           		if(Files.exists(Paths.get(SourcePath + "PaymasterPro" + ".bat"))) {
           			Path targetBat = Paths.get("PaymasterPro" + ".bat");
          			try {
           				Files.move(Paths.get(SourcePath + "PaymasterPro" + ".bat"), Paths.get(targetPlace + fileSeparator + targetBat), StandardCopyOption.REPLACE_EXISTING);
       				} catch (IOException e) {
           				e.printStackTrace();
       				}
           			
           		}

    		// Platform.exit stops the JavaFX runtime, and System.exit(0) then ends the JVM.
    		Platform.exit();
    		System.exit(0);	
    	} else {

    		// Any other kind renames the download to the fixed jar name in Upp, with no batch
    		// handling.
    		if(Files.exists(Paths.get(SourcePath + PrimaryController.NewdownloadFile0))) { 		//ダウンロード成功のとき
    			String NewdownloadFileChange = null;
    			 String wopt = "-with-dependencies" ;
    			 NewdownloadFileChange  = "PaymasterPro" + wopt + ".jar";
           		try {
       				Files.move(Paths.get(SourcePath + PrimaryController.NewdownloadFile0), Paths.get(targetPlace + fileSeparator + NewdownloadFileChange), StandardCopyOption.REPLACE_EXISTING);  //ターゲットの置き換え
					} catch (IOException e) {
						e.printStackTrace();
						PrimaryController.instance.guideMes.appendText(e.toString() + "\n");
						return;
					}
           		
    		}
    	}
    	
    	 // Reached for kinds other than 1 when no move failed, including when no downloaded file
    	 // was found.
    	 PrimaryController.instance.guideMes.appendText(mbank.mes_finishMessage[PBank.genre] + "\n");
    	
    	// Closes the window holding the clicked button.
    	Scene scene = ((Node) event.getSource()).getScene();		//終了
		Window window = scene.getWindow();
     	window.hide();
    	
	}

	//クローズウインドウ===============================================
	private void installNoClicked(MouseEvent event) {
    	Scene scene = ((Node) event.getSource()).getScene();
		Window window = scene.getWindow();
     	window.hide();
	}

	//初期設定========================================================================
	private void setInitialValue() {
		// Only the yes and no buttons are offered; the download button stays hidden.
		downloadYes.setVisible(false);
		installYes.setVisible(true);
		installNo.setVisible(true);

		installYes.setText(str_Yes[PBank.genre]);
		installYes.setCursor(Cursor.HAND);
		installNo.setCursor(Cursor.HAND);
		
		installNo.setText(str_No[PBank.genre]);
    	target.setText(str_target_unix[PBank.genre]);
    	installMsg.setText(str_install_unix[PBank.genre]);

		// The automatic-termination notice is shown only on Windows; elsewhere both message labels
		// are cleared.
		if (PBank.is_strOSwin) {
			messageLbl.setText(str_guide[PBank.genre]);
		} else {
			messageLbl.setText("");
			warningLbl.setText("");
		}
		
	}

}
