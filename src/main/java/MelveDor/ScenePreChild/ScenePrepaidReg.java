/*
 * Opens the always-on-top prepaid-card registration window. It loads the layout from its FXML
 * resource into a 370 by 230 scene and titles it from MyApp.genre. It publishes itself through the
 * static instance, stage11 and scene11 fields before showing it.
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

public class ScenePrepaidReg extends Stage {

	public static ScenePrepaidReg instance;
	public static boolean alivef = true;

	public static Stage stage11;
	public static Scene scene11;

	// Images
	public static String Img_favicon = "/images/ICON-00.jpg";

	// 文字列(数組の配列）
	private static String[] str_page1Name = { "プリペイドカード登録", "prepaid card registration", "预付卡登记" };

	// コンストラクタ
	public ScenePrepaidReg(Stage parentStage) {
		instance = this;
		URL url = this.getClass().getResource("/MelveDor/ScenePrepaidReg.fxml");
		FXMLLoader loader = new FXMLLoader(url);
		Pane pnl_BorderP = null;
		try {
			pnl_BorderP = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pnl_BorderP, 370, 230);
		// MyApp.genre picks the entry: 0 Japanese, 1 English, 2 Chinese. Any other value throws
		// ArrayIndexOutOfBoundsException.
		setTitle(str_page1Name[MyApp.genre]); // タイトル
		getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
		stage11 = this;
		setScene(scene);
		scene11 = this.getScene();
		setAlwaysOnTop(true);
		this.show();

	}; // コンストラクタ

}
