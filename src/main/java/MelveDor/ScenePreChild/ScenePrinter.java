/*
 * Opens the print-preview window, which loads the PaymasterP00 layout into an 835 by 620 scene
 * titled from PBank.genre. Closing it from the window decorations also closes the breakdown and
 * seller registration windows if their controllers' static instances are set. Unlike most of these
 * windows, it is not made always-on-top. The window and scene are published through the static
 * instance, stage22 and scene22 fields.
 */
package MelveDor.ScenePreChild;

import MelveDor.SceneBreakDownRegController;
import MelveDor.SceneSellerRegController;

import gl.PBank;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import jp.belladex.uenda.Msgf1;

public class ScenePrinter extends Stage {

	public static ScenePrinter instance;
	public static boolean alivef = true;

	public static Stage stage22;
	public static Scene scene22;

	// Images
	public static String Img_favicon = "/images/ICON-00.jpg";

	// 文字列(数組の配列）
	private static String[] str_page1Name = { "印刷プレビュー", "Print Preview", "列印預覽" };

	// PBankクラスを使用すること
	PBank pbank = new PBank();

	/**
	 * Shared by every ScenePrinter because it is static, while pbank above is created anew for
	 * each window.
	 */
	public static Msgf1 mf1 = new Msgf1();

	// コンストラクタ
	public ScenePrinter(Stage parentStage) {
		instance = this;
		stage22 = this;

		// 閉じる時に開いている登録画面も閉じる
		stage22.setOnCloseRequest(new EventHandler<WindowEvent>() {
			@Override
			public void handle(WindowEvent t) {
				if (SceneBreakDownRegController.instance != null) {
					SceneBreakDownRegController.instance.exitBtnClicked();
				}
				if (SceneSellerRegController.instance != null) {
					SceneSellerRegController.instance.exitBtnClicked();
				}
			}
		});

		URL url = this.getClass().getResource("/MelveDor/PaymasterP00.fxml");
		FXMLLoader loader = new FXMLLoader(url);
		AnchorPane anchorPane = null;
		try {
			anchorPane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(anchorPane, 835, 620);
		scene22 = scene;
		setTitle(str_page1Name[PBank.genre]); // タイトル
		getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));

		setScene(scene);
		this.show();

	}; // コンストラクタ

}
