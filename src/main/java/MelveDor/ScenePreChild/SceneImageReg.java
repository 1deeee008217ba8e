/*
 * Opens the localized image-drawing window with the UTILITY stage style. The constructor loads
 * SceneImageReg.fxml into a 590 by 540 scene, sets the title, style and icon, records the window
 * in stage9 and shows it on top. The class keeps no static scene field, so code elsewhere reaches
 * the scene through stage9.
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

public class SceneImageReg extends Stage { 
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneImageReg	  instance	  = null;			// isntance変数.
	public static boolean         alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
    /**
     * The newest image window, replaced on each construction.
     */
    public static Stage 		  stage9      = null;			// Stage.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"画像描画"
	                                         ,"image drawing"
	                                         ,"图像绘制"};

	public SceneImageReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneImageReg.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 590 by 540 pixels.
		Scene scene = new Scene(pane, 590, 540);
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		// The style change must happen before show(), because JavaFX rejects it on a stage that
		// has already been shown.
		initStyle(StageStyle.UTILITY);
		// The icon resource must be on the classpath.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		stage9 = this;
	    setScene(scene);
		setAlwaysOnTop(true);
		// Shown non-modally after the style and scene are in place.
		show();
	}	
	
}
