/*
 * Opens a small utility-style window for continuing or cancelling security. Its layout comes from
 * SceneCancellation.fxml, and that file name differs from the class name. The constructor builds a
 * 240 by 100 scene, sets the title and icon and records this window in the static fields. It
 * switches the stage to the UTILITY style before attaching the scene and showing it, and it keeps
 * the window above other windows.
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

public class SceneCancelReg extends Stage { 
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneCancelReg	 instance		 = null;			// isntance変数.
	public static boolean        	 alivef      	 = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Holds the most recently constructed cancel window.
	 */
	public static Stage              stage24      	 = null;			// Stage.
	public static Scene   		     scene24      	 = null;			// Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"セキュリティの継続・解除"
	                                         , "Continuation/cancellation of security"
	                                         , "擔保的延續/取消"};

	public SceneCancelReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneCancellation.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 240 by 100 pixels, the smallest scene among these windows.
		Scene scene = new Scene(pane, 240, 100);
		// Stores the scene early. The getScene() call after setScene gives back the same object,
		// so scene24 is unchanged by that second assignment.
		scene24 = scene;
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		// The icon path is read from the public static Img_favicon field, so any change to that
		// field shows up in windows built afterwards.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		stage24 = this;
		//////////////////////
		initStyle(StageStyle.UTILITY);
        // The initStyle call on the line above must run before show(). JavaFX refuses a style
        // change once a stage has been shown.
        setScene(scene);
	    scene24 = getScene();
		setAlwaysOnTop(true);
		// Opens the window without blocking, with the UTILITY style and the on-top flag already
		// applied.
		show();		
	}	
	
}
