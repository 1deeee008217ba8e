/*
 * Opens the localized window of deposit and withdrawal totals per item. The constructor loads
 * SceneItemTotals.fxml into a 780 by 600 scene, sets the title and icon, records the window in
 * stage1 and shows it on top. Each new window replaces instance and stage1.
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

import jp.belladex.uenda.Msgf1;

public class SceneItemTotals extends Stage {
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneItemTotals	  instance	  = null;			// isntance変数.
	public static boolean         alivef      = true;			// 公開されている実インスタンスが健在の場合は true.
	/**
	 * Holds the most recently constructed totals window.
	 */
	public static Stage 		  stage1      = null;			// Stage.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"項目別入出金合計"
	                                         ,"Total deposits and withdrawals by item"
	                                         ,"按项目划分的存款和取款总额"};

	/**
	 * A single Msgf1 created when the class loads and shared through this public static field.
	 */
	public static Msgf1 mf1 = new Msgf1();

	public SceneItemTotals(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneItemTotals.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 780 by 600 pixels, the largest scene among these windows.
		Scene scene = new Scene(pane, 780, 600);
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		// The icon path comes from Img_favicon, and that resource must exist on the classpath.
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		stage1 = this;
	    setScene(scene);
		setAlwaysOnTop(true);
		// Returns immediately, leaving the window open and above other windows.
		show();
	}	
	
}
