/*
 * Opens an always-on-top utility window showing extended remarks, loading its FXML layout into a
 * 500 by 250 scene titled from MyApp.genre. It publishes itself through the static instance,
 * stage19 and scene19 fields.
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

public class SceneRemarkDisp extends Stage {

    public static SceneRemarkDisp instance;
    public static boolean alivef = true;

    public static Stage stage19;
    public static Scene scene19;

    // Images
    public static String Img_favicon = "/images/ICON-00.jpg";

    // 文字列(数組の配列）
    private static String[] str_page1Name = { "備考拡張", "Remarks Extension", "备注 扩展" };
    
    // コンストラクタ
    public SceneRemarkDisp(Stage parentStage) {
        instance = this;
        URL url = this.getClass().getResource("/MelveDor/SceneRemarkDisp.fxml");
        FXMLLoader loader = new FXMLLoader(url);
        Pane pnl_BorderP = null;
        try {
            pnl_BorderP = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Scene scene = new Scene(pnl_BorderP, 500, 250);
        setTitle(str_page1Name[MyApp.genre]); // タイトル
        getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
        stage19 = this;
        // The stage style can only be set before the window is first shown, so this call must stay
        // ahead of show(). UTILITY gives a window with minimal platform decorations.
        initStyle(StageStyle.UTILITY);
        setScene(scene);
        scene19 = this.getScene();
        setAlwaysOnTop(true);
        this.show();

    }; // コンストラクタ

}
