/*
 * Opens an always-on-top registration window whose title depends on the payment-method code held
 * in ScenePaybyRegController and on the language index MyApp.genre. The constructor loads the
 * layout from the FXML resource and builds a 375 by 285 scene. It publishes itself through the
 * static instance, stage6 and scene6 fields before showing the window.
 */
package MelveDor.ScenePreChild;

import MelveDor.MyApp;
import MelveDor.ScenePaybyRegController;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class SceneOtherPaymentReg extends Stage {

	public static SceneOtherPaymentReg instance;
	public static boolean alivef = true;

	public static Stage stage6;
	public static Scene scene6;

	// Images
	public static String Img_favicon = "/images/ICON-00.jpg";

	// 文字列(数組の配列）
	private static String[] str_page1Name = { "その他金種登録", "Register other denominations", "其他面额登记" };
	private static String[] str_page1Name03 = { "口座登録", "account registration", "账户注册" };
	private static String[] str_page1Name04 = { "クレジット登録", "credit registration", "信用登记" };
	private String str_page1Name0 = null;

	// コンストラクタ
	public SceneOtherPaymentReg(Stage parentStage) {
		// Assigned before the FXML load, so instance is already set while the loader runs.
		instance = this;
		// タイトルは支払手段コードで切り替える
		if (ScenePaybyRegController.paybycode.equals("03")) {
			str_page1Name0 = str_page1Name03[MyApp.genre];
		} else if (ScenePaybyRegController.paybycode.equals("04")) {
			str_page1Name0 = str_page1Name04[MyApp.genre];
		} else {
			str_page1Name0 = str_page1Name[MyApp.genre];
		}
		URL url = this.getClass().getResource("/MelveDor/SceneOtherPaymentReg.fxml");
		FXMLLoader loader = new FXMLLoader(url);
		Pane pnl_BorderP = null;
		try {
			pnl_BorderP = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pnl_BorderP, 375, 285);
		setTitle(str_page1Name0); // タイトル
		getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
		stage6 = this;
		setScene(scene);
		scene6 = this.getScene();
		setAlwaysOnTop(true);
		this.show();

	}; // コンストラクタ

}
