/*
 * Opens an always-on-top utility window for search words, loading its FXML layout into a 253 by
 * 506 scene styled with the wordStock stylesheet and titled from MyApp.genre. It publishes itself
 * through the static instance, stage16 and scene16 fields.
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

public class SceneWordStock extends Stage {

    public static SceneWordStock instance;
    public static boolean alivef = true;

    public static Stage stage16;
    public static Scene scene16;

    // Images
    public static String Img_favicon = "/images/ICON-00.jpg";

    // 文字列(数組の配列）
    private static String[] str_page1Name = { "検索単語", "SearchWord", "搜尋詞" };

    // コンストラクタ
    public SceneWordStock(Stage parentStage) {
        instance = this;
        URL url = this.getClass().getResource("/MelveDor/SceneWordStock.fxml");
        FXMLLoader loader = new FXMLLoader(url);
        Pane pnl_BorderP = null;
        try {
            pnl_BorderP = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Scene scene = new Scene(pnl_BorderP, 253, 506);
        // add css style
        scene.getStylesheets().add(getClass().getResource("/MelveDor/wordStock" + ".css").toExternalForm());
        setTitle(str_page1Name[MyApp.genre]); // タイトル
        getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
        stage16 = this;
        // Set before show(), the only point at which JavaFX accepts a stage style.
        initStyle(StageStyle.UTILITY);
        setScene(scene);
        scene16 = this.getScene();
        setAlwaysOnTop(true);
        this.show();

    }; // コンストラクタ

}
