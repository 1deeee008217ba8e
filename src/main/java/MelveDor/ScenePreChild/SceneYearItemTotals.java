/*
 * Opens the always-on-top annual income statement window, loading its FXML layout into a 780 by
 * 600 scene titled from PBank.genre. It publishes itself through the static instance and stage21
 * fields.
 */
package MelveDor.ScenePreChild;

import gl.PBank;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import jp.belladex.uenda.Msgf1;

public class SceneYearItemTotals extends Stage {

	public static SceneYearItemTotals instance;
	public static boolean alivef = true;

	public static Stage stage21;

	// Images
	public static String Img_favicon = "/images/ICON-00.jpg";

	// 文字列(数組の配列）
	private static String[] str_page1Name = { "年度別・収支計算書", "Annual income statement", "年度損益表" };

	// Msgf1クラスを使用すること
	public static Msgf1 mf1 = new Msgf1();
	/**
	 * Created per window, while mf1 above is static and shared by all instances of this class.
	 */
	PBank pbank = new PBank();

	// コンストラクタ
	public SceneYearItemTotals(Stage parentStage) {
		instance = this;
		URL url = this.getClass().getResource("/MelveDor/SceneYearItemTotals.fxml");
		FXMLLoader loader = new FXMLLoader(url);
		Pane pnl_BorderP = null;
		try {
			pnl_BorderP = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pnl_BorderP, 780, 600);
		// PBank.genre must be 0, 1 or 2 to index the title array.
		setTitle(str_page1Name[PBank.genre]); // タイトル
		getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
		stage21 = this;

		setScene(scene);
		setAlwaysOnTop(true);
		this.show();

	}; // コンストラクタ

}
