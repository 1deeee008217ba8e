/*
 * Opens the always-on-top payment-method registration window, sized 300 by 215 and titled from
 * MyApp.genre. When the user closes it, it also closes every per-method registration window still
 * open. The close handler is installed before the FXML layout is loaded. It checks the static
 * instance of each of the five registration controllers and calls exitBtnClicked on those that are
 * set.
 */
package MelveDor.ScenePreChild;

import MelveDor.MyApp;
import MelveDor.SceneBankRegController;
import MelveDor.SceneCashRegController;
import MelveDor.SceneCreditRegController;
import MelveDor.SceneOtherPaymentRegController;
import MelveDor.ScenePrepaidRegController;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class ScenePaybyReg extends Stage {

    public static ScenePaybyReg instance;
    public static boolean alivef = true;

    public static Stage stage5;
    public static Scene scene5;

    // Images
    public static String Img_favicon = "/images/ICON-00.jpg";

    // 文字列(数組の配列）
    private static String[] str_page1Name = { "手段登録", "Means registration", "字符串" };

    // コンストラクタ
    public ScenePaybyReg(Stage parentStage) {

        instance = this;

        stage5 = this;
        // 閉じる時に開いている各登録画面も閉じる
        stage5.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent t) {
                // A null instance means that registration window is not open, so it is skipped.
                // Each check is independent, so any mix of open windows is handled.
                if (SceneCashRegController.instance != null) {
                    SceneCashRegController.instance.exitBtnClicked();
                }
                if (ScenePrepaidRegController.instance != null) {
                    ScenePrepaidRegController.instance.exitBtnClicked();
                }
                if (SceneBankRegController.instance != null) {
                    SceneBankRegController.instance.exitBtnClicked();
                }
                if (SceneCreditRegController.instance != null) {
                    SceneCreditRegController.instance.exitBtnClicked();
                }
                if (SceneOtherPaymentRegController.instance != null) {
                    SceneOtherPaymentRegController.instance.exitBtnClicked();
                }
            }
        });

        URL url = this.getClass().getResource("/MelveDor/ScenePaybyReg.fxml");
        FXMLLoader loader = new FXMLLoader(url);
        Pane pnl_BorderP = null;
        try {
            pnl_BorderP = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Scene scene = new Scene(pnl_BorderP, 300, 215);
        setTitle(str_page1Name[MyApp.genre]); // タイトル
        getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));

        setScene(scene);
        setAlwaysOnTop(true);
        this.show();

    }; // コンストラクタ

}
