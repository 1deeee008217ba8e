/*
 * Opens an always-on-top utility window asking the user to choose the destination for moving a
 * word. It loads its FXML layout into a tall 253 by 566 scene titled from MyApp.genre. It
 * publishes itself through the static instance, stage18 and scene18 fields.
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

public class SceneWordMove extends Stage {

	public static SceneWordMove instance;
	public static boolean alivef = true;

	public static Stage stage18;
	public static Scene scene18;

	// Images
	public static String Img_favicon = "/images/ICON-00.jpg";

	// 文字列(数組の配列）
	private static String[] str_page1Name = { "単語移動　移動先を指定して下さい。", "Word Movement　Please specify the destination.",
			"词动　请指定目的地。" };

	// コンストラクタ
	public SceneWordMove(Stage parentStage) {
		instance = this;
		URL url = this.getClass().getResource("/MelveDor/SceneWordMove.fxml");
		FXMLLoader loader = new FXMLLoader(url);
		Pane pnl_BorderP = null;
		try {
			pnl_BorderP = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pnl_BorderP, 253, 566);
		setTitle(str_page1Name[MyApp.genre]); // タイトル
		getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
		stage18 = this;
		// Must come before show(), since JavaFX rejects a style change once a stage has been
		// shown.
		initStyle(StageStyle.UTILITY);
		setScene(scene);
		scene18 = this.getScene();
		setAlwaysOnTop(true);
		this.show();

	}; // コンストラクタ

}
