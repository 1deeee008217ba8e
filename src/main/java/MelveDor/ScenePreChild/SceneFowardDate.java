package MelveDor.ScenePreChild;

import MelveDor.MyApp;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * Narrow 84 by 502 utility window for the forward month. Unlike its sibling windows, it sets no
 * icon.
 */
public class SceneFowardDate extends Stage {
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneFowardDate instance = null; // isntance変数.
	public static boolean alivef = true; // 公開されている実インスタンスが健在の場合は
											// true.
	public static Stage stage17 = null; // Stage.
	public static Scene scene17 = null; // Scene.
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public static String Img_favicon = "/images/ICON-00.jpg";
	// 0:jp 1:en 2:cn
	private static String[] str_page1Name = { "転送月", "fowardMonth",
			"转会月份" };

	/**
	 * MyApp.genre must be 0, 1 or 2 to select the title, or ArrayIndexOutOfBoundsException is
	 * thrown.
	 */
	public SceneFowardDate(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
		URL fxml = getClass().getResource("/MelveDor/SceneFowardDate.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pane,  84, 502);
		///////////////////////
		scene.setFill(Color.TRANSPARENT);
		// lisStyles.css must be on the classpath under /MelveDor, or this line throws
		// NullPointerException. The transparent fill shows only where the layout paints nothing.
		scene.getStylesheets().add(getClass().getResource("/MelveDor/lisStyles.css").toExternalForm());
		///////////////////////
		setTitle(str_page1Name[MyApp.genre]); // WindowsTitle変数(Initialize_interface_child)時.
		// initStyle below must run before show(). JavaFX rejects it once the window is visible.
		stage17 = this;
		//////////////////////
		initStyle(StageStyle.UTILITY);
		setScene(scene);
		scene17 = getScene();
		setAlwaysOnTop(true);
		show();
	}
}
