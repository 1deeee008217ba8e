/*
 * Opens a small localized install window with the UTILITY style. The constructor loads
 * SceneInstall.fxml into a 310 by 125 scene and stores it in scene26. It sets the title and icon,
 * records the window in stage26, switches the style and only then attaches the scene and shows the
 * window on top. Each construction overwrites these statics.
 */
package MelveDor.ScenePreChild;

import MelveDor.MyApp;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class SceneInstallReg extends Stage { 
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneInstallReg	  	instance	  = null;			// isntance変数.
	public static boolean        	 	alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Assigned before the style change and before the scene is attached.
	 */
	public static Stage 		  	 	stage26      = null;			// Stage.
	public static Scene			  	 	scene26      = null;			// Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"インストール"
	                                         ,"install"
	                                         ,"安裝"};

	public SceneInstallReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneInstall.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 310 by 125 pixels.
		Scene scene = new Scene(pane, 310, 125);
		// Set early. The later assignment from getScene() gives back the same scene object.
		scene26 = scene;
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		// The icon is read from the path held in Img_favicon.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		stage26 = this;
		//////////////////////
		initStyle(StageStyle.UTILITY);
	    // The initStyle call just before this line must stay ahead of show(), because the style
	    // cannot change once the stage is showing.
	    setScene(scene);
	    scene26 = getScene();
		setAlwaysOnTop(true);
		// Opens the window and returns at once.
		show();
	}	
	
}
