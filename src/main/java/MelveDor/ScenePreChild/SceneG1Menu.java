/*
 * Opens the localized Global 1 Menu window. Unlike most sibling windows, it takes its title index
 * from PBank.genre. The constructor stores this window in stage16 first and registers an empty
 * close-request handler through that field. It then loads SceneG1Menu.fxml into a 425 by 330 scene
 * and stores that scene in scene16 before attaching it. Last, it shows the window on top.
 */
package MelveDor.ScenePreChild;

import gl.PBank;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class SceneG1Menu extends Stage { 
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneG1Menu	  	instance = null;			// isntance変数.
	public static boolean        	alivef   = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Set at the very start of the constructor, before the layout is loaded.
	 */
	public static Stage 		  	stage16   = null;			// Stage.
	public static Scene			  	scene16   = null; // Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"グローバル１メニュー"
	                                         ,"Global 1 Menu"
	                                         ,"全球１ 菜單"};

	public SceneG1Menu(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		stage16 = this;
		// stage16 was just set to this window, so the handler is registered on this window.
		stage16.setOnCloseRequest(new EventHandler<WindowEvent>() {
			// The handler does nothing and does not consume the event, so a close request closes
			// the window as usual.
			@Override
			public void handle(WindowEvent t) {
			}
		});
		URL fxml = getClass().getResource("/MelveDor/SceneG1Menu.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 425 by 330 pixels.
		Scene scene = new Scene(pane, 425, 330);
		// Stored before setScene, so scene16 is already available while the window is still being
		// set up.
		scene16 = scene;
		///////////////////////
		setTitle(str_page1Name[PBank.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		///////////////////////
	    setScene(scene);
		setAlwaysOnTop(true);
		// Opens without blocking, keeping the window above others.
		show();
	}	
	
}
