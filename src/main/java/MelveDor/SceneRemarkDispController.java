/*
 * Controller for a window that shows and edits an extended remark text held by PrimaryController's
 * current instance. initialize copies that text and the stored row value into the controls, and
 * allows keyboard editing and shows the save button only when PrimaryController's editflag is set.
 * Both close paths (the save button and exitBtnClicked) write the text back, stop the timer and
 * hide the window. An inner AnimationTimer shows a frame-rate label once a second and, on every
 * fourth counted second, the text's UTF-8 byte count with its character count.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneRemarkDisp;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

public class SceneRemarkDispController extends AnchorPane implements Initializable {

	/**
	 * Assigned in initialize, so it points at the most recently loaded controller.
	 */
	public static SceneRemarkDispController instance;
	public static boolean alivef=true;

	private Stage thisStage = null;

	public String cashcode = "00";

	@FXML
	public TextField erow;
	@FXML
	public TextArea remarkArea;
	@FXML
	public Button saveBtn;

	private String localString = null;
	private boolean localeditflag = false;
	private AnimationTimer timer = null;

	private static int genre19 = MyApp.genre;
	/**
	 * The label arrays are indexed by MyApp.genre, which must be 0, 1 or 2, or lookups throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private final String[] str_saveBtn = { "保存", "Save" ,"保持"};
	private final String[] str_saveBtn_tool = { "拡張された備考欄が保存されます。",
			"The expanded notes field will be saved.", "扩展的注释字段将被保存。" };
	private final String[] str_charLbl = { "文字", "char(s)" ,"特點"};

	private final int MYITEM = 0;
	private final int MYBREAKDOWN = 1;
	private final int ACCOUNT = 2;
	private final int MYPAYS = 3;
	private final int MYSELLERS = 4;

	public void setThisStage(Stage stage) {
		thisStage = stage;
	}

	@FXML
	public Label fpsLabel;
	@FXML
	public Label fps;

	private static long dspinterval = 0;
	private static Boolean changeLimit = false;

	@FXML
	public Label coverLbl;
	@FXML
	public Label charLbl;

	private int ipay01 = 0;

	public static Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	PlayWav snd = new PlayWav();

	NewDBUtils NDBU = new NewDBUtils();

	MBank mbank = new MBank();
	PBank pbank = new PBank();

	@Override
	public void initialize(URL url, ResourceBundle rb) {

		instance = this;

		genre19 = MyApp.genre;

		setInitialValue();

		charLbl.setText(str_charLbl[MyApp.genre]);

		saveBtn.setText(str_saveBtn[MyApp.genre]);

		erow.setText(PrimaryController.wStored);

		// 編集可能か
		localeditflag = PrimaryController.instance.editflag;

		if (localeditflag) {
			remarkArea.setEditable(true);
			saveBtn.setVisible(true);
		} else {
			// キーボードからの編集不可とするが、マウスのクリックは可
			remarkArea.setEditable(false);
			saveBtn.setVisible(false);
		}

		localString = PrimaryController.instance.glovalString;

		remarkArea.setText(localString);

		// ハンドラーの設定
		saveBtn.setOnMouseClicked(event -> saveBtnClicked(event));

		// Shows the plain character count after each key release; the timer later replaces it with
		// the "bytes (chars)" form.
		remarkArea.setOnKeyReleased(event -> {
			int cnt = remarkArea.getLength();
			coverLbl.setText(String.valueOf(cnt));
		});

		remarkArea.setOnMouseClicked(event -> remarkAreaClicked(event));

		// Both close paths stop this timer before hiding the window.
		timer = new FPSCounter();
		timer.start();
	}

	// exit button clicked
	public void exitBtnClicked() {
		// Saves even when editing is off; the text is then unchanged from what was loaded.
		saveData();
		timer.stop();
		// Finds the window through the static scene held by SceneRemarkDisp rather than an event
		// source, so this method needs no event.
		Scene scene = SceneRemarkDisp.scene19;
		Window window = scene.getWindow();
		window.hide();
	}

	private void remarkAreaClicked(MouseEvent event) {
	}

	private void saveBtnClicked(MouseEvent event) {

		saveBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #80F0E1;");

		saveData();

		timer.stop();
		// The window is reached from the clicked button itself.
		Node node = (Node) event.getSource();
		Scene scene = node.getScene();
		Window window = scene.getWindow();
		window.hide();
	}

	private void saveData() {
		PrimaryController.instance.glovalString = remarkArea.getText();
		// The same text also goes into the upitems slot at index REMARKF, so both copies stay
		// equal.
		PrimaryController.instance.upitems[pbank.REMARKF.intValue()] = remarkArea.getText();
		return;
	}

	private void setInitialValue() {

		remarkArea.setWrapText(true);

		coverLbl.setVisible(true);
		coverLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #80F0E1;");

		charLbl.setVisible(true);
		charLbl.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #80F0E1;");

		saveBtn.setCursor(Cursor.HAND);
		saveBtn.setTooltip(new Tooltip(this.str_saveBtn_tool[MyApp.genre]));
		saveBtn.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #F683FA;");

		return;
	}

	// FPSの測定
	private class FPSCounter extends AnimationTimer {

		long oldNowTime = 0;
		long currentFramerate = 0l;
		long tmpTime = 0L;

		long mytime = 0;

		@Override
		public void handle(long now) {
			// On the first frame oldNowTime is 0, so the elapsed time is the whole timestamp.
			// Frames 16,666,666 ns apart give 1_000_000_000 / 16,666,666 = 60.
			final long elapsedTime = now - oldNowTime;
			final long tmpElapsedTime = now - tmpTime;
			currentFramerate = 1_000_000_000 / elapsedTime;
			// Once at least a second has passed since tmpTime, the last computed rate is posted to
			// the label and both second counters advance.
			if (tmpElapsedTime >= 1_000_000_000) {
				Platform.runLater(() -> fps.setText(String.valueOf(currentFramerate)));
				tmpTime = now;
				dspinterval++;
				mytime++;
			} else {
				// dspinterval is static and counts seconds across instances; after a million,
				// changeLimit is set and the count restarts.
				if (dspinterval >= 1_000_000) {
					changeLimit = true;
					dspinterval = 0;
				}
			}

			// mytime passes 3 on the fourth counted second, so the count label refreshes then and
			// the counter resets.
			if (mytime > 3) {
				if (remarkArea != null) {

					int cnt0 = remarkArea.getLength();
					String str = remarkArea.getText();
					byte[] utf8 = null;
					// The byte count uses UTF-8. For example, "あa" gives 3 + 1 = 4 bytes and 2
					// characters, shown as "4 (2)".
					utf8 = str.getBytes(StandardCharsets.UTF_8);
					int cnt1 = utf8.length;
					coverLbl.setText(String.valueOf(cnt1) + " (" + String.valueOf(cnt0) + ")");

				}

				mytime = 0;
			}

			// Keeps this frame's time for the next frame's rate calculation.
			oldNowTime = now;
		}
	}
}
