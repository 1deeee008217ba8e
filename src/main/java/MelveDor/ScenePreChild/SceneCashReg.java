/*
 * Opens the localized cash-registration window. The constructor loads SceneCashReg.fxml into a 365
 * by 200 scene, sets the title from MyApp.genre and sets the icon. It then records this window and
 * its scene in stage10 and scene10 and shows it above other windows. A new construction replaces
 * instance, stage10 and scene10.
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

public class SceneCashReg extends Stage {
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneCashReg	  instance	  = null;			// isntance変数.
	public static boolean         alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Points at the latest cash-registration window.
	 */
	public static Stage 		  stage10      = null;			// Stage.
	public static Scene   		  scene10      = null;			// Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"現金登録"
	                                         , "cash registration"
	                                         , "收银机"};

	public SceneCashReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		//////////////////////////////////
		URL fxml = getClass().getResource("/MelveDor/SceneCashReg.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 365 pixels wide by 200 high.
		Scene scene = new Scene(pane, 365, 200);
		// Index 0, 1 or 2 selects the Japanese, English or Chinese title.
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		// Assigned before setScene, so stage10 already refers to this window while the scene is
		// being attached.
		stage10 = this;	
		setScene(scene);
		// Filled from getScene() once setScene has run, which gives the scene created above.
		scene10 = getScene();
		setAlwaysOnTop(true);
		// Non-blocking, so the constructor returns while the window is open.
		show();
	}	
	
}
