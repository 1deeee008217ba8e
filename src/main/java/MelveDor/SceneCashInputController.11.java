package MelveDor;

import MelveDor.ScenePreChild.SceneCashInput;
import MelveDor.child.NewDBUtils;
import gl.PBank;

import java.awt.Toolkit;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.WindowEvent;
import jp.belladex.uenda.Msgf1;

/**
 * Controller for the cash input screen.
 */
public class SceneCashInputController extends AnchorPane implements Initializable {
    @FXML
    public ImageView imagefDsp;
    public static String imageFilef = null;
    @FXML
    public TextField devidedTxt1;
    @FXML
    public TextField devidedTxt2;

    @FXML
    public Label bonasDay1;
    @FXML
    public Label bonasDay2;
    @FXML
    public TextField bonasDayTxt1;
    @FXML
    public TextField bonasDayTxt2;
    @FXML
    public Label fps;

    private static long dspinterval = 0L;
    private static Boolean changeLimit = false;
    private static String breakdowncodeSav = null;
    private boolean dspInit = false;
    private static int genre1= PBank.genre;

    private static String itemcode;
    public static String breakdowncode;
    private static String sellercode;

    /**
     * Indexed by PBank.genre, so the order must stay Japanese, English, Chinese, and genre must
     * stay within 0 to 2.
     */
    private static String [] str_monthMes = { "支払月を選択して下さい", "Please select payment month","请选择付款月份" };

    Msgf1 mf1 = new Msgf1();
    NewDBUtils NDBU = new NewDBUtils();
    PBank pbank = new PBank();


    private void onBonasDayTxt2Enter(KeyEvent event) {
        // Any key marks the field as being edited (yellow). Enter turns it green only once a month
        // is shown in bonasDay2. Otherwise it shows the prompt and beeps.
        bonasDayTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            if (bonasDay2.getText() != null && !bonasDay2.getText().equals("")) {
                bonasDayTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
                PrimaryController.instance.guideMes.clear();
            } else {
                PrimaryController.instance.guideMes.setText(str_monthMes[PBank.genre]);
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }


    private void onBonasDayTxt1Enter(KeyEvent event) {
        bonasDayTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            if (bonasDay1.getText() != null && !bonasDay1.getText().equals("")) {
                bonasDayTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
                PrimaryController.instance.guideMes.clear();
            } else {
                PrimaryController.instance.guideMes.setText(str_monthMes[PBank.genre]);
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    /**
     * Enter accepts the field with no check on its content.
     */
    private void onDevidedTxt2Enter(KeyEvent event) {
        devidedTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            devidedTxt2.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");

            PrimaryController.instance.guideMes.clear();
        }
    }

    private void onDevidedTxt1Enter(KeyEvent event) {
        devidedTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
        if(event.getCode() == KeyCode.ENTER) {
            devidedTxt1.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");

            PrimaryController.instance.guideMes.clear();
        }
    }

    private void onSaveBtnMouse(MouseEvent event) {
        saveBtnClicked( event );
    }

    private void onConcreteListMouse(MouseEvent event) {
        concreteListClicked(event);
    }

    /**
     * Toggles between the code-selection panel and the login fields. The two groups are never
     * shown together.
     */
    private void onPane1Toggle(MouseEvent event) {
        if(!PrimaryController.instance.pane1.isVisible() ) {
            PrimaryController.instance.oneTimePassLbl.setVisible(false);
            PrimaryController.instance.oneTimePassfTf.setVisible(false);
            PrimaryController.instance.userIDLbl.setVisible(false);
            PrimaryController.instance.userIDfTf.setVisible(false);
            PrimaryController.instance.userPassLbl.setVisible(false);
            PrimaryController.instance.userPassfTf.setVisible(false);
            PrimaryController.instance.nickNameLbl.setVisible(false);
            PrimaryController.instance.nickNamefTf.setVisible(false);
            PrimaryController.instance.pane1.setVisible(true);
            PrimaryController.instance.itemCombo.setVisible(true);
            PrimaryController.instance.breakdownCombo.setVisible(true);
            PrimaryController.instance.sellerCombo.setVisible(true);
            PrimaryController.instance.itemCode.setVisible(true);
            PrimaryController.instance.breakdownCode.setVisible(true);
            PrimaryController.instance.sellerCode.setVisible(true);
            PrimaryController.instance.itemCode.setText(itemcode);
            PrimaryController.instance.breakdownCode.setText(breakdowncode);
            PrimaryController.instance.sellerCode.setText(sellercode);
            // genre: 0 Japanese, 1 English, 2 Chinese
            if(PBank.genre == 0  || PBank.genre == 2) {
                PrimaryController.instance.pane1.setLayoutY(80.0);
                PrimaryController.instance.guideIndex.setLayoutY(105.0);
                PrimaryController.instance.tableView.setLayoutY(130.0);
            } else if(PBank.genre == 1 ) {
                PrimaryController.instance.pane1.setLayoutY(80.0);
                PrimaryController.instance.tableView.setLayoutY(105.0);
            }
        } else {
            PrimaryController.instance.pane1.setVisible(false);
            PrimaryController.instance.sellerCombo.setVisible(false);
            PrimaryController.instance.itemCombo.setVisible(false);
            PrimaryController.instance.breakdownCombo.setVisible(false);
            PrimaryController.instance.itemCode.setVisible(false);
            PrimaryController.instance.breakdownCode.setVisible(false);
            PrimaryController.instance.sellerCode.setVisible(false);
            PrimaryController.instance.oneTimePassLbl.setVisible(true);
            PrimaryController.instance.oneTimePassfTf.setVisible(true);
            PrimaryController.instance.userIDLbl.setVisible(true);
            PrimaryController.instance.userIDfTf.setVisible(true);
            PrimaryController.instance.userPassLbl.setVisible(true);
            PrimaryController.instance.userPassfTf.setVisible(true);
            PrimaryController.instance.nickNameLbl.setVisible(true);
            PrimaryController.instance.nickNamefTf.setVisible(true);
            if(PBank.genre == 0  || PBank.genre == 2) {
                PrimaryController.instance.guideIndex.setLayoutY(80.0);
                if(PrimaryController.instance.guideIndex.isDisable()) PrimaryController.instance.guideIndex.setDisable(false);
                if(!PrimaryController.instance.guideIndex.isVisible()) PrimaryController.instance.guideIndex.setVisible(true);
                PrimaryController.instance.tableView.setLayoutY(105.0);
            } else if(PBank.genre == 1 ) {
                PrimaryController.instance.tableView.setLayoutY(80.0);
            }
            // Resetting to the cash mode here keeps the radios, the XML box and kind in step
            // before the table is redrawn.
            PrimaryController.instance.kind=1;
            PrimaryController.instance.rawRadio.setSelected(false);
            PrimaryController.instance.cashRadio.setSelected(true);
            PrimaryController.instance.XmlCheckBox.setSelected(false);
            PrimaryController.instance.cashRadioSelecte(event);
            PrimaryController.instance.userTableLabl.setText(NewDBUtils.userTablename);
            int irowCounts = NDBU.getStorednumberTable(mf1.selfLine("SceneCashInputController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            PrimaryController.instance.rowCounts.setText(String.valueOf(irowCounts));

            PrimaryController.instance.tableView.setDisable(false);
            PrimaryController.instance.tableView.setVisible(true);
            // strthisMonth must hold at least six digits in yyyyMM form. A shorter value throws
            // StringIndexOutOfBoundsException, and non-digits make parseInt throw.
            String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
            String strmonth = PrimaryController.instance.strthisMonth.substring(4,6);
            PrimaryController.instance.selStored.setText("");
            PrimaryController.gimonth = Integer.parseInt(strmonth);
            PrimaryController.giyear = Integer.parseInt(stryear);
            PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput: "), PrimaryController.giyear, PrimaryController.gimonth);
        }
    }

    // Frame timer: shows the frame rate and triggers the delayed reads and image refresh.
    private class FPSCounter extends AnimationTimer {
        long oldNowTime = 0L;
        long currentFramerate = 0L;
        long tmpTime = 0L;
        long mytime=0L;
        long mytime2=0L;
        @Override
        public void handle(long now) {
            long elapsedTime = now - oldNowTime;
            long tmpElapsedTime = now - tmpTime;
            // Frames per second from the nanosecond gap since the last frame, e.g. a 16,666,667 ns
            // gap gives 60. On the first frame oldNowTime is 0, so the gap is the whole timer
            // value and the rate shows near 0.
            currentFramerate = 1000000000L / elapsedTime;
            // This branch runs about once per second, so fps, dspinterval, mytime and mytime2 all
            // count seconds, not frames.
            if(tmpElapsedTime >= 1000000000L) {
                Platform.runLater(() -> fps.setText(String.valueOf(currentFramerate)));
                tmpTime = now;
                dspinterval++;
                mytime++;
                mytime2++;
            } else if(dspinterval >= 1000000L){
                changeLimit = true;
                dspinterval = 0L;
            }
            // The first read waits until mytime reaches 2, i.e. at least two one-second ticks
            // after start. It runs only once per controller, guarded by dspInit.
            if (mytime > 1 && !dspInit) {
                // realReRead must run before readConcrete, because it fills the values the
                // concrete read uses.
                realReRead();//最初に読み取りし、コンクリートリストが設定される。
                readConcrete(mf1.selfLine("CashInput "),PBank.dbServer,breakdowncode);
                // Seeding the saved code here stops the change check below from reading the same
                // breakdown code a second time.
                breakdowncodeSav = breakdowncode;
                dspInit = true;
                mytime = 0L;
            }
            // The image is reloaded every third second tick while imageFilef is set. It is scaled
            // to the PBank mascot size without keeping the ratio or smoothing.
            if (mytime2>2 && imageFilef != null) {
                Image image = new Image(this.getClass().getResourceAsStream(imageFilef),
                        PBank.Img_mascotLbl2x, PBank.Img_mascotLbl2y,
                        false, false);
                imagefDsp.setImage(image);
                mytime2=0L;
            }
            // A code change triggers a read only when the code is longer than three characters.
            // Its first two characters must also equal the current item code.
            if(breakdowncode != null && breakdowncode.length()>3) {
                // The first code seen is only stored, and no read happens for it.
                if (breakdowncodeSav == null) breakdowncodeSav = breakdowncode;
                if (!breakdowncodeSav.equals(breakdowncode)) {
                    breakdowncodeSav = breakdowncode;
                    if(breakdowncode.substring(0,2).equals(itemcode) ) {
                        readConcrete(mf1.selfLine("CashInput "), PBank.dbServer, breakdowncode);
                    }
                }
            }
            oldNowTime = now;
        }
    }

    private void onImagefDspMouse(MouseEvent event) {
        imagefDspClicked( event );
    }

    private void onChkBox11Mouse(MouseEvent event) {
        chkBox11Clicked(event);
    }
    private void onWindowClose(WindowEvent evt) {
        // Consuming the event keeps the window open, so closing is left entirely to shutdown8.
        evt.consume();
        shutdown8(SceneCashInput.stage8);
    }
}
