/*
 * Opens the localized breakdown-registration window from SceneBreakDownReg.fxml in a tall, narrow
 * 310 by 535 scene. The constructor sets the title and icon and keeps the window above others.
 * Each new window replaces the static instance, stage3 and scene3, and these three stay pointed at
 * it until another one is constructed.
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

public class SceneBreakDownReg extends Stage {
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneBreakDownReg	  instance	  = null;			// isntance変数.
	public static boolean         alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Assigned this window in the constructor; a later construction replaces it.
	 */
	public static Stage 		  stage3      = null;			// Stage.
	public static Scene   		  scene3      = null;			// Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"内訳登録"
	                                         ,"Breakdown registration"
	                                         ,"故障登记"};

	public SceneBreakDownReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneBreakDownReg.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Width 310 and height 535, in pixels, so the window is taller than it is wide.
		Scene scene = new Scene(pane, 310, 535);
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		// The icon file must be on the classpath, because the Image is built straight from the
		// stream that getResourceAsStream returns.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		stage3 = this;
	    setScene(scene);
		scene3 = getScene();
		setAlwaysOnTop(true);
		// Runs last, after the scene, title, icon and on-top flag are all in place.
		show();
	}	
}
