/*
 * Opens the always-on-top window for registering and correcting regular expenditure items, loading
 * its FXML layout into a 920 by 350 scene titled from MyApp.genre. The window is published through
 * the static instance and stage13 fields. instance is set first, and stage13 only after the layout
 * has loaded.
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

public class SceneRegistrationRegularExpenditureReg extends Stage {

    public static SceneRegistrationRegularExpenditureReg instance;
    public static boolean alivef = true;

    public static Stage stage13;

    // Images
    public static String Img_favicon = "/images/ICON-00.jpg";

    // 文字列(数組の配列）
    private static String[] str_page1Name = { "定期支出項目登録・修正", "Registration/correction of regular expenditure items", "经常开支项目的登记/更正" };

    // コンストラクタ
    public SceneRegistrationRegularExpenditureReg(Stage parentStage) {
        instance = this;
        URL url = this.getClass().getResource("/MelveDor/SceneRegistrationRegularExpenditureReg.fxml");
        FXMLLoader loader = new FXMLLoader(url);
        Pane pnl_BorderP = null;
        try {
            pnl_BorderP = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Scene scene = new Scene(pnl_BorderP, 920, 350);
        setTitle(str_page1Name[MyApp.genre]); // タイトル
        getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
        stage13 = this;
        // No static scene field is kept here; the scene is reached through stage13 or instance.
        setScene(scene);
        setAlwaysOnTop(true);
        this.show();

    }; // コンストラクタ

}
