/*
 * Opens the localized credit-registration window. The constructor loads SceneCreditReg.fxml into a
 * wide, low 790 by 220 scene, sets the title and icon and shows the window on top. Each
 * construction stores the newest window and scene in instance, stage8 and scene8.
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

public class SceneCreditReg extends Stage {
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneCreditReg  		  instance	  = null;			// isntance変数.
	public static boolean    		      alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * This field belongs to SceneCreditReg, so it is separate from the field of the same name in
	 * SceneCashInput.
	 */
	public static Stage 		  		  stage8      = null;			// Stage.
	/**
	 * Like stage8, this scene8 is this class's own field and is not shared with SceneCashInput.
	 */
	public static Scene   		  		  scene8      = null;			// Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"クレジット登録"
	                                         ,"credit registration"
	                                         ,"信用登记"};

	public SceneCreditReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneCreditReg.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 790 by 220 pixels.
		Scene scene = new Scene(pane, 790, 220);
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		// Img_favicon must name a resource that exists, because the Image is built directly from
		// the returned stream.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		stage8 = this; 
	    setScene(scene);
	    // Holds the scene attached on the line above.
	    scene8 = getScene();
		setAlwaysOnTop(true);
		// Shown last, after every property has been set.
		show();
	}	
}
