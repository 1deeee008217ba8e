/*
 * Opens the always-on-top dealer registration window, loading its FXML layout into a 320 by 320
 * scene titled from MyApp.genre. It publishes itself through the static instance, stage4 and
 * scene4 fields before showing it.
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

public class SceneSellerReg extends Stage {

    public static SceneSellerReg instance;
    public static boolean alivef = true;

    public static Stage stage4;
    public static Scene scene4;

    // Images
    public static String Img_favicon = "/images/ICON-00.jpg";

    // 文字列(数組の配列）
    private static String[] str_page1Name = { "販売店登録", "Dealer registration", "经销商注册" };

    // コンストラクタ
    public SceneSellerReg(Stage parentStage) {
        // Set before the FXML load, so it is already available while the loader runs.
        instance = this;
        URL url = this.getClass().getResource("/MelveDor/SceneSellerReg.fxml");
        FXMLLoader loader = new FXMLLoader(url);
        Pane pnl_BorderP = null;
        try {
            pnl_BorderP = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Scene scene = new Scene(pnl_BorderP, 320, 320);
        setTitle(str_page1Name[MyApp.genre]); // タイトル
        getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
        stage4 = this;
        setScene(scene);
        // Read back after setScene, so scene4 holds the same scene object that was just attached.
        scene4 = this.getScene();
        setAlwaysOnTop(true);
        this.show();

    }; // コンストラクタ

}
