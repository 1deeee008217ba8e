/*
 * Opens the always-on-top window for setting various property items, loading its FXML layout into
 * a 790 by 560 scene titled from PBank.genre. It publishes itself through the static instance and
 * stage20 fields, which are set before anything else. It creates its own PBank and MBank objects
 * per window.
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

public class SceneSettingProperty extends Stage {

    public static SceneSettingProperty instance;
    public static boolean alivef = true;

    public static Stage stage20;

    // Images
    public static String Img_favicon = "/images/ICON-00.jpg";

    // 文字列(数組の配列）
    private static String[] str_page1Name = { "各種プロパティ項目の設定", "Setting various property items", "設定各種屬性項" };

    // PBankクラスを使用すること
    PBank pbank = new PBank();
    MBank mbank = new MBank();

    // コンストラクタ
    public SceneSettingProperty(Stage parentStage) {

        instance = this;
        stage20 = this;

        // The handler does nothing and does not consume the event, so closing behaves as if no
        // handler were installed.
        stage20.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent t) {
            }
        });

        URL url = this.getClass().getResource("/MelveDor/SceneSettingProperty.fxml");
        FXMLLoader loader = new FXMLLoader(url);
        Pane pnl_BorderP = null;
        try {
            pnl_BorderP = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No static scene field is kept for this window.
        Scene scene = new Scene(pnl_BorderP, 790, 560);
        setTitle(str_page1Name[PBank.genre]); // タイトル
        getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));

        setScene(scene);
        setAlwaysOnTop(true);
        this.show();

    }; // コンストラクタ

}
