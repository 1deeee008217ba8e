/*
 * Controls a small FXML dialog asking whether to lift security restrictions, with texts in
 * Japanese, English or Chinese chosen by PBank.genre. Yes stores false and No stores true in
 * PBank.securityDisplay, and either answer hides the dialog's window.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneWordMove;

import gl.PBank;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

public class SceneCancelController extends AnchorPane implements Initializable
{
    public static SceneCancelController instance;
    public static boolean alivef = true;
    private Stage thisStage = null;

    @FXML
    public Label cancelMsg;
    @FXML
    public Button cancelYes, cancelNo;

    /**
     * Copied from PBank.genre when the class loads and again in initialize; the labels themselves
     * read PBank.genre directly.
     */
    private static int genre24 = PBank.genre;
    /**
     * Each array holds Japanese, English and Chinese at indexes 0, 1 and 2, so PBank.genre must
     * stay in that range.
     */
    private static String[] str_cancel = {"セキュリティ制限を解除しますか", "Remove security restrictions?", "取消安全限制？"};
    private static String[] str_Yes = {"はい", "Yes", "是"};
    private static String[] str_No = {"いいえ", "No", "不"};
    public static Msgf1 mf1 = new Msgf1();

    WinMacFile wmf = new WinMacFile();
    PlayWav   snd = new PlayWav();
    PBank pbank= new PBank();

    public void setThisStage(Stage stage)
    {
        this.thisStage = stage;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        // initialize runs after the FXML fields are injected, so the labels and buttons can be
        // filled and wired here.
        instance  = this;
        genre24 = PBank.genre;
        setInitialValue();
        cancelYes.setOnMouseClicked((MouseEvent event) -> { cancelYesClicked(event); });
        cancelNo.setOnMouseClicked((MouseEvent event) -> { cancelNoClicked(event); });
    }

    public void exitBtnClicked()
    {
        // Hides the window of SceneWordMove.scene18 rather than the clicked node's window, so that
        // scene must already be set and shown.
        Scene scene = SceneWordMove.scene18;
        Window window = scene.getWindow();
        window.hide();
    }
    public void cancelYesClicked(MouseEvent event)
    {
        // Yes clears securityDisplay; the window to hide is found from the clicked button.
        PBank.securityDisplay = false;
        Scene scene = ((Node) event.getSource()).getScene();
        Window window = scene.getWindow();
        window.hide();
    }
    private void cancelNoClicked(MouseEvent event)
    {
        PBank.securityDisplay = true;
        Scene scene = ((Node) event.getSource()).getScene();
        Window window = scene.getWindow();
        window.hide();
    }


    private void setInitialValue()
    {
        cancelMsg.setText(str_cancel[PBank.genre]);
        cancelYes.setText(str_Yes[PBank.genre]);
        cancelYes.setCursor(Cursor.HAND);    //マウスカーソルの形を変えます。
        cancelNo.setCursor(Cursor.HAND);    //マウスカーソルの形を変えます。
        cancelNo.setText(str_No[PBank.genre]);
    }
}
