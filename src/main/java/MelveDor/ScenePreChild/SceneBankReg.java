/*
 * Opens the localized account-registration window. The constructor loads the layout from
 * SceneBankReg.fxml, puts it in a 430 by 353 scene, sets the title and icon, and shows the window
 * above other windows. Each construction overwrites the static instance, stage7 and scene7, so
 * they always point at the window built most recently.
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

public class SceneBankReg extends Stage {
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneBankReg	  instance	  = null;			// isntance変数.
	public static boolean         alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Set to this window just before its scene is attached, so code elsewhere can reach the open
	 * window through the class.
	 */
	public static Stage 		  stage7      = null;			// Stage.
	/**
	 * Read back with getScene() after setScene, so it holds the same scene built in the
	 * constructor.
	 */
	public static Scene   		  scene7      = null;			// Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"口座登録"
	                                         ,"account registration"
	                                         ,"账户注册"};

	public SceneBankReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneBankReg.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pane, 430, 353);
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		stage7 = this; 
	    setScene(scene);
		scene7 = getScene();
		setAlwaysOnTop(true);
		// show() returns at once, so the caller keeps running while this window stays open.
		show();
	}	
	
}
