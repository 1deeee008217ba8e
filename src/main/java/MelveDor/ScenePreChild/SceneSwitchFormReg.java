/*
 * Opens the always-on-top form-switching window, loading its FXML layout into a 530 by 350 scene
 * titled from PBank.genre. It publishes itself through the static instance and stage14 fields.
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

public class SceneSwitchFormReg extends Stage {

    public static SceneSwitchFormReg instance;
    public static boolean alivef = true;

    public static Stage stage14;

    // Images
    public static String Img_favicon = "/images/ICON-00.jpg";

    // 文字列(数組の配列）
    private static String[] str_page1Name = { "帳票の切替", "Switching forms", "切换形式" };

    // PBankクラスを使用すること
    PBank pbank = new PBank();

    // コンストラクタ
    public SceneSwitchFormReg(Stage parentStage) {
        // Set before the FXML load, whereas stage14 is assigned only after the scene is built.
        instance = this;
        URL url = this.getClass().getResource("/MelveDor/SceneSwitchFormReg.fxml");
        FXMLLoader loader = new FXMLLoader(url);
        Pane pnl_BorderP = null;
        try {
            pnl_BorderP = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Scene scene = new Scene(pnl_BorderP, 530, 350);
        // PBank.genre picks the language entry: 0 Japanese, 1 English, 2 Chinese. A value outside
        // 0 to 2 throws ArrayIndexOutOfBoundsException.
        setTitle(str_page1Name[PBank.genre]); // タイトル
        getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
        stage14 = this;
        setScene(scene);
        setAlwaysOnTop(true);
        this.show();

    }; // コンストラクタ

}
