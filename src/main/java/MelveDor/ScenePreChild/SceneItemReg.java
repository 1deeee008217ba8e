/*
 * Opens the localized item-registration window. Before loading anything, the constructor stores
 * this window in stage2 and registers a close-request handler on it. That handler calls
 * exitBtnClicked on the breakdown-registration and seller-registration controllers, so closing
 * this window also triggers their exit actions. The layout from SceneItemReg.fxml is then placed
 * in a 540 by 560 scene, titled, given its icon and shown on top.
 */
package MelveDor.ScenePreChild;

import MelveDor.MyApp;
import MelveDor.SceneBreakDownRegController;
import MelveDor.SceneSellerRegController;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class SceneItemReg extends Stage {
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneItemReg	  instance	  = null;			// isntance変数.
	public static boolean         alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Set before the close handler is registered, so the handler lands on this window.
	 */
	public static Stage 		  stage2      = null;			// Stage.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"項目登録"
	                                         ,"Item registration"
	                                         ,"物品登记"};

	public SceneItemReg(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		/////////////////////////////////
	    stage2 = this;
		stage2.setOnCloseRequest(new EventHandler<WindowEvent>() {
			// Runs on a user close request and does not consume the event, so the window still
			// closes afterwards.
			@Override
			public void handle(WindowEvent t) {
				// Each controller is checked for null on its own, so the handler works whether
				// one, both or neither controller exists.
				if (SceneBreakDownRegController.instance != null)
				    SceneBreakDownRegController.instance.exitBtnClicked();
				// The seller controller is handled after the breakdown controller, in that order.
				if (SceneSellerRegController.instance != null)
				    SceneSellerRegController.instance.exitBtnClicked();
			}
		});
		/////////////////////////////////
		URL fxml = getClass().getResource("/MelveDor/SceneItemReg.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 540 by 560 pixels.
		Scene scene = new Scene(pane, 540, 560);
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
	    setScene(scene);
		setAlwaysOnTop(true);
		// Shown last, after the close handler and scene are in place.
		show();
	}	
	
}
