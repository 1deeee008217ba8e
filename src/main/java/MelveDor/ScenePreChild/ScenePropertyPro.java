/*
 * Opens the always-on-top window for setting special property items, loading its FXML layout into
 * a 790 by 575 scene titled from PBank.genre. It publishes itself through the static instance,
 * stage25 and scene25 fields. It creates its own PBank and MBank objects for each window.
 */
package MelveDor.ScenePreChild;

import gl.MBank;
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

public class ScenePropertyPro extends Stage {

	public static ScenePropertyPro instance;
	public static boolean alivef = true;

	public static Stage stage25;
	public static Scene scene25;

	// Images
	public static String Img_favicon = "/images/ICON-00.jpg";

	// 文字列(数組の配列）
	private static String[] str_page1Name = { "特別プロパティ項目の設定", "Setting special property items", "設定特殊屬性項" };

	// PBankクラスを使用すること
	PBank pbank = new PBank();
	MBank mbank = new MBank();

	// コンストラクタ
	public ScenePropertyPro(Stage parentStage) {

		instance = this;
		stage25 = this;

		// The handler does nothing and does not consume the event, so the window still closes
		// normally.
		stage25.setOnCloseRequest(new EventHandler<WindowEvent>() {
			@Override
			public void handle(WindowEvent t) {
			}
		});

		URL url = this.getClass().getResource("/MelveDor/ScenePropertyPro.fxml");
		FXMLLoader loader = new FXMLLoader(url);
		Pane pnl_BorderP = null;
		try {
			pnl_BorderP = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pnl_BorderP, 790, 575);
		scene25 = scene;
		// The title follows PBank.genre rather than MyApp.genre.
		setTitle(str_page1Name[PBank.genre]); // タイトル
		getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));

		setScene(scene);
		setAlwaysOnTop(true);
		this.show();

	}; // コンストラクタ

}
