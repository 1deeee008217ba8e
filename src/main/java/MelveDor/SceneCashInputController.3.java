package MelveDor;

import MelveDor.ScenePreChild.SceneCashInput;
import MelveDor.ScenePreChild.SceneRemarkDisp;
import MelveDor.child.NewDBUtils;
import gl.PBank;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.TextFieldListCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.AnchorPane;
import javafx.stage.WindowEvent;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDate;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.WinMacFile;

/**
 * Controller for the cash input scene. It loads the record whose "mid" equals
 * PrimaryController.wStored and shows that record's codes and image.
 */
public class SceneCashInputController extends AnchorPane implements Initializable {
	/**
	 * Set in initialize so other scenes can reach the open controller through the class.
	 */
	public static SceneCashInputController instance;
	public static boolean alivef = true;

	@FXML
	public DatePicker datePicker;
	@FXML
	public Spinner<Integer> hourSpinner;
	@FXML
	public Spinner<Integer> minuteSpinner;
	@FXML
	public Spinner<Integer> secondSpinner;
	@FXML
	public Label mascotLbl;
	@FXML
	public Button saveBtn;
	private boolean saveBtnActive = false;
	@FXML
	public CheckBox chkBox11;
	public static boolean chkBox11Selected = false;
	@FXML
	public TextField erow;
	public static String wStored = null;
	@FXML
	public Button reReadBtn;
	@FXML
	public Button removeBtn;
	@FXML
	public Button editCancelBtn;
	@FXML
	public Button editOkBtn;
	@FXML
	public TextField textf00;
	@FXML
	public TextField textf01;
	@FXML
	public Label mdateLbl;
	@FXML
	public TextField textf02;
	public String strImgFilef02 = null;
	@FXML
	public TextField textf03;
	@FXML
	public Label fc03;
	@FXML
	public TextField textf04;
	@FXML
	public Label fc04;
	@FXML
	public TextField textf05;
	@FXML
	public TextField textf06;
	@FXML
	public TextField textf07;
	@FXML
	public Label fc07;
	@FXML
	public TextField textf08;
	@FXML
	public Label fc08;
	@FXML
	public TextField textf09;
	@FXML
	public TextField textf10;
	@FXML
	public Label fc10;
	@FXML
	public TextField textf11;
	@FXML
	public Label searchLbl;
	@FXML
	public TextField textf12;
	@FXML
	public TextField textf13;
	@FXML
	public TextField textf14;
	@FXML
	public TextField textf15;
	@FXML
	public TextField textf16;
	public static String fileSeparator = null;
	@FXML
	public Button StartCameraBT;
	@FXML
	public Button StopCameraBT;
	@FXML
	public ImageView imagefDsp;
	public static String imageFilef = null;
	@FXML
	public TextField nameField;
	@FXML
	public ListView<String> listGuide;
	ObservableList<String> guideEItems = FXCollections.observableArrayList("stored", "date", "image", "item",
			"breakdown", "file name", "payment", "by", "account", "number", "seller", "remark", "deposit", "balance",
			"accountbalance", "creditbalance", "ordering");
	@FXML
	public RadioButton devidedRadio1;
	@FXML
	public RadioButton devidedRadio2;
	@FXML
	public TextField devidedTxt1;
	@FXML
	public TextField devidedTxt2;
	@FXML
	public CheckBox bonasChk;
	@FXML
	public TextField bonasDayTxt1;
	@FXML
	public TextField bonasDayTxt2;
	@FXML
	public TextField taxfTxt;
	@FXML
	public Label fpsLabel;
	@FXML
	public ListView<String> concreteList;
	public ObservableList<String> listRecords = FXCollections.observableArrayList();
	private boolean dspInit = false;
	@FXML
	public Label genreLbl;
	/**
	 * The static initializer reads PBank.genre when the class loads, so initialize reads it again
	 * for each new scene.
	 */
	private static int genre1 = PBank.genre;
	public static String gtax = "";
	private final Integer DATEF = 3;
	private String picture = null;
	private String orgpicture = null;
	private String ImagePath = null;
	private boolean isSource = false;
	private boolean isRemoveingFile = false;
	private static String itemcode;
	public static String breakdowncode;
	private static String paybycode;
	private static String accountcode;
	private static String sellercode;
	SpinnerValueFactory<Integer> hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0);
	SpinnerValueFactory<Integer> minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
	SpinnerValueFactory<Integer> secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
	private String microSecond = ".000000";
	public static int rs1pos;
	Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	PlayWav snd = new PlayWav();
	PreparedSQL PSQL = new PreparedSQL();
	PBank pbank = new PBank();
	MyLocalDate MLocalDate = new MyLocalDate();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		SceneCashInputController.instance = this;
		final SceneCashInput instance = SceneCashInput.instance;
		SceneCashInput.stage8.setOnCloseRequest(e -> this._lambda$initialize$0(e));
		// The separator comes from PBank's OS flag, not from File.separator, and is used to build
		// image paths under PBank.myplace.
		if (PBank.is_strOSwin)
			SceneCashInputController.fileSeparator = "\\";
		else
			SceneCashInputController.fileSeparator = "/";
		genre1 = PBank.genre;
		setInitialValue();
		hourSpinner.setVisible(false);
		minuteSpinner.setVisible(false);
		secondSpinner.setVisible(false);
		// The read-only state of the remark field is restored from PBank, so it carries over
		// between openings of the scene.
		SceneCashInputController.chkBox11Selected = PBank.chkBox11Selected;
		if (SceneCashInputController.chkBox11Selected) {
			textf11.setEditable(false);
			textf11.setStyle("-fx-text-fill: #ffffff;-fx-background-color: #4c0099;");
		} else {
			textf11.setEditable(true);
			textf11.setStyle("-fx-text-fill: #000000;-fx-background-color: #ccffe5;");
		}
		String tmpdate = null;
		if (SceneCashInputController.chkBox11Selected)
			chkBox11.setSelected(true);
		else
			chkBox11.setSelected(false);
		// Only slashes and spaces are removed. After that, indexes 8-9 must hold the hour, 10-11
		// the minute and 12-13 the second, or substring or parseInt throws.
		final String datavalue = PrimaryController.instance.upitems[DATEF].replace("/", "").replace(" ", "");
		textf01.setText(datavalue);
		mdateLbl.setText(textf01.getText());
		final String hourValue = datavalue.substring(8, 10);
		final String minuteValue = datavalue.substring(10, 12);
		final String secondValue = datavalue.substring(12, 14);
		// Everything from index 14 on, including its leading dot, is kept as the fraction part
		// (default ".000000").
		microSecond = datavalue.substring(14);
		hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, Integer.parseInt(hourValue));
		hourSpinner.setValueFactory(hourValueFactory);
		// Minute and second spinners accept 0..99, while hour is limited to 0..23.
		minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 99, Integer.parseInt(minuteValue));
		minuteSpinner.setValueFactory(minuteValueFactory);
		secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 99, Integer.parseInt(secondValue));
		secondSpinner.setValueFactory(secondValueFactory);
		picture = "";
		SceneCashInputController.rs1pos = PrimaryController.rs1pos;
		SceneCashInputController.wStored = PrimaryController.wStored;
		erow.setText(SceneCashInputController.wStored);
		taxfTxt.setText(SceneCashInputController.gtax);
		Connection conn = null;
		ResultSet rs = null;
		strImgFilef02 = "";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("SceneCashInputController: "), PBank.dbServer,
					NewDBUtils.userDatabasename);
			// Scans the whole table in mdate order and stops at the first row whose mid matches.
			// wStored must not be null, or equals throws.
			final String strmydaily = "select * from " + NewDBUtils.userTablename + " order by mdate ASC ;";
			rs = conn.createStatement().executeQuery(strmydaily);
			while (rs.next()) {
				final int midValue = rs.getInt("mid");
				if (SceneCashInputController.wStored.equals(String.valueOf(midValue))) {
					strImgFilef02 = rs.getString("mname");
					// A null, empty or "-1" name means the record has no image.
					if (strImgFilef02 == null || strImgFilef02.equals("") || strImgFilef02.equals("-1")) {
						strImgFilef02 = "";
						isSource = false;
					} else if (!strImgFilef02.equals("") && strImgFilef02.indexOf(".") > 0) {
						final String mdateValue = rs.getString("mdate");
						// The path is myplace/first four chars of mdate/next two chars/name. An
						// mdate starting "YYYYMM" gives myplace/YYYY/MM/name.
						ImagePath = PBank.myplace + SceneCashInputController.fileSeparator
								+ mdateValue.substring(0, 4) + SceneCashInputController.fileSeparator
								+ mdateValue.substring(4, 6) + SceneCashInputController.fileSeparator + strImgFilef02;
						final Path folderPath = Paths.get(ImagePath);
						if (Files.exists(folderPath))
							isSource = true;
						else
							isSource = false;
					}
					itemcode = rs.getString("mitem");
					fc03.setText(SceneCashInputController.itemcode);
					breakdowncode = rs.getString("mbreakdown");
					fc04.setText(SceneCashInputController.breakdowncode);
					paybycode = rs.getString("mpayby");
					fc07.setText(SceneCashInputController.paybycode);
					accountcode = rs.getString("maccount");
					fc08.setText(SceneCashInputController.accountcode);
					sellercode = rs.getString("mseller");
					fc10.setText(SceneCashInputController.sellercode);
					break;
				}
				// Non-matching rows reset the path and flag. The matching row breaks out first, so
				// its values survive the loop.
				ImagePath = "";
				isSource = false;
			}
			rs.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(SceneCashInputController.alivef, String.format("%s", e)));
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// The image is loaded only when the file was found during the scan, and is checked again
		// just before loading.
		if (isSource) {
			final Path folderPath = Paths.get(ImagePath);
			if (Files.exists(folderPath)) {
				final Image img = new Image(new File(ImagePath).toURI().toString());
				imagefDsp.setImage(img);
			}
		}
		chkBox11.setOnMouseClicked(e -> this._lambda$initialize$1(e));
		imagefDsp.setOnMouseClicked(e -> this._lambda$initialize$2(e));
		searchLbl.setOnMouseClicked(e -> this._lambda$initialize$3(e));
		concreteList.setOnMouseClicked(e -> this._lambda$initialize$4(e));
		saveBtn.setOnMouseClicked(e -> this._lambda$initialize$5(e));
		devidedTxt1.setOnKeyReleased(e -> this._lambda$initialize$6(e));
		devidedTxt2.setOnKeyReleased(e -> this._lambda$initialize$7(e));
		bonasDayTxt1.setOnKeyReleased(e -> this._lambda$initialize$8(e));
		bonasDayTxt2.setOnKeyReleased(e -> this._lambda$initialize$9(e));
		concreteList.setCellFactory(TextFieldListCell.forListView());
		concreteList.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// Setting a custom commit handler replaces the default one, so the edited text must be
		// written back to the items here or the edit is lost.
		concreteList.setOnEditCommit(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(final ListView.EditEvent<String> t) {
				concreteList.getItems().set(t.getIndex(), (String) t.getNewValue());
			}
		});
		// On cancel the item keeps its previous text.
		concreteList.setOnEditCancel(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(final ListView.EditEvent<String> t) {
			}
		});
		reReadBtn.setOnMouseClicked(e -> this._lambda$initialize$10(e));
		devidedRadio1.setOnMouseClicked(e -> this._lambda$initialize$11(e));
		devidedRadio2.setOnMouseClicked(e -> this._lambda$initialize$12(e));
		bonasChk.setOnMouseClicked(e -> this._lambda$initialize$13(e));
		mascotLbl.setOnMouseClicked(e -> this._lambda$initialize$14(e));
		fpsLabel.setOnMouseClicked(e -> this._lambda$initialize$15(e));
		textf00.setOnMouseClicked(e -> this._lambda$initialize$16(e));
		textf01.setOnMouseClicked(e -> this._lambda$initialize$17(e));
		textf01.setOnKeyReleased(e -> this._lambda$initialize$18(e));
		textf02.setOnMouseClicked(e -> this._lambda$initialize$19(e));
		textf03.setOnMouseClicked(e -> this._lambda$initialize$20(e));
		textf04.setOnMouseClicked(e -> this._lambda$initialize$21(e));
		textf05.setOnMouseClicked(e -> this._lambda$initialize$22(e));
		textf06.setOnMouseClicked(e -> this._lambda$initialize$23(e));
		textf06.setOnKeyReleased(e -> this._lambda$initialize$24(e));
		textf07.setOnMouseClicked(e -> this._lambda$initialize$25(e));
		textf08.setOnMouseClicked(e -> this._lambda$initialize$26(e));
		textf09.setOnMouseClicked(e -> this._lambda$initialize$27(e));
		textf10.setOnMouseClicked(e -> this._lambda$initialize$28(e));
		// Alt+Enter in the remark field adds its text to the list
		final KeyCombination keyCombinationShiftC = new KeyCodeCombination(KeyCode.ENTER,
				new KeyCombination.Modifier[] { KeyCombination.ALT_DOWN });
		textf11.setOnKeyPressed(new EventHandler<KeyEvent>() {
			@Override
			public void handle(final KeyEvent event) {
				if (keyCombinationShiftC.match(event)) {
					final String strw = textf11.getText();
					// Exact duplicates are not added and only play the warning sound. An empty
					// remark can still be added once.
					if (listRecords.indexOf(strw) < 0) {
						listRecords.add(strw);
						concreteList.setItems(listRecords);
						textf11.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
						saveBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #F683FA;");
						// Marks the list as changed so the save button shows unsaved entries.
						saveBtnActive = true;
					} else {
						snd.playWav("/media/chord.wav");
					}
				}
			}
		});
		textf12.setOnMouseClicked(e -> this._lambda$initialize$29(e));
		textf12.setOnKeyReleased(e -> this._lambda$initialize$30(e));
		textf13.setOnMouseClicked(e -> this._lambda$initialize$31(e));
		textf14.setOnMouseClicked(e -> this._lambda$initialize$32(e));
		textf15.setOnMouseClicked(e -> this._lambda$initialize$33(e));
		textf16.setOnMouseClicked(e -> this._lambda$initialize$34(e));
		editOkBtn.setOnMouseClicked(e -> this._lambda$initialize$36(e));
		taxfTxt.setOnKeyReleased(e -> this._lambda$initialize$37(e));
		editCancelBtn.setOnMouseClicked(e -> _lambda$initialize$38(e));
		removeBtn.setOnMouseClicked(e -> this._lambda$initialize$39(e));
		genreLbl.setOnMouseClicked(e -> this._lambda$initialize$40(e));
		// Genre 0, 1 and 2 select the guide language. Any other value leaves the guide list empty.
		if (PBank.genre == 0)
			listGuide.setItems(guideJItems);
		else if (PBank.genre == 1)
			listGuide.setItems(guideEItems);
		else if (PBank.genre == 2)
			listGuide.setItems(guideCItems);
		callComboData(PBank.dbServer);
		setBonusCombo();
		callBonusCmb1();
		callBonusCmb2();
		datePicker.setValue(MLocalDate.now());
		datePicker.setOnAction(e -> this._lambda$initialize$41(e));
		// Deferred so the focus request runs after the scene is shown. A request made during
		// initialize may not take effect.
		Platform.runLater(() -> this.textf06.requestFocus());
		dspInit = false;
		StartCameraBT.setVisible(false);
		StopCameraBT.setVisible(false);
		final AnimationTimer timer = new FPSCounter();
		timer.start();
	}

	@FXML
	public void handleDragOver(final DragEvent event) {
		final Dragboard db = event.getDragboard();
		if (db.hasFiles())
			event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
		event.consume();
	}

	@FXML
	public void handleDragDropped(final DragEvent event) {
		boolean success = false;
		final Dragboard db = event.getDragboard();
		if (db.hasFiles())
			if (!isRemoveingFile) {
				final List<File> list = db.getFiles();
				String imageFilef = list.get(0).toString();
				picture = imageFilef;
				// orgpicture is taken before the replacement below, so it keeps the path as
				// dropped, with any '+'.
				orgpicture = picture;
				imageFilef = wmf.getnakedFile(imageFilef);
				if (imageFilef.indexOf("+") > -1) {
					snd.playWav("/media/chord.wav");
					System.out.println(
							Msgf1.print(SceneCashInputController.alivef, String.format("chord.wav => '+' is Changed to '-' !")));
					// '+' becomes '-' in both the bare name and the full path, so the shown name
					// and picture stay consistent.
					imageFilef = imageFilef.replace("+", "-");
					picture = picture.replace("+", "-");
				}
				nameField.setText(imageFilef);
				textf05.setText(imageFilef);
				success = true;
			} else {
				PrimaryController.instance.guideMes.appendText(str_RemoveingFile[PBank.genre] + "\n");
				snd.playWav("/media/chord.wav");
				System.out.println(Msgf1.print(SceneCashInputController.alivef,
						String.format("chord.wav => %s", str_RemoveingFile[PBank.genre])));
			}
		event.setDropCompleted(success);
		event.consume();
	}

	/**
	 * The checkbox state is copied into PBank so the next scene restores it. Expanding the remark
	 * works only when the remark display controller already exists. Otherwise the guide explains
	 * what to do next and a warning sound plays.
	 */
	private void chkBox11Clicked(final MouseEvent event) {
		if (chkBox11.isSelected())
			SceneCashInputController.chkBox11Selected = true;
		else
			SceneCashInputController.chkBox11Selected = false;
		PBank.chkBox11Selected = SceneCashInputController.chkBox11Selected;
		if (SceneCashInputController.chkBox11Selected)
			if (SceneRemarkDispController.instance != null) {
				PrimaryController.instance.guideMes
						.appendText(PrimaryController.instance.str_remarkexpand[PBank.genre] + "\n");
				PrimaryController.instance.editflag = true;
				SceneRemarkDispController.instance.remarkArea.setText(textf11.getText());
				new SceneRemarkDisp(MyApp.mystage);
			} else {
				PrimaryController.instance.guideMes
						.appendText(PrimaryController.instance.str_remarkexpandNG[PBank.genre] + "\n");
				PrimaryController.instance.guideMes
						.appendText(PrimaryController.instance.str_remarkexpandNext[PBank.genre] + "\n");
				snd.playWav("/media/chord.wav");
			}
	}

	// Converts full-width digits to ASCII digits
	public static String toHalfWidth(final String s) {
		// 65248 is 0xFEE0, the distance from U+FF10 to ASCII '0'. For example, U+FF15 minus 0xFEE0
		// gives U+0035, which is '5'. Other characters, full-width or not, are left as they are. A
		// null argument throws.
		final StringBuilder sb = new StringBuilder(s);
		for (int i = 0; i < s.length(); ++i) {
			final char c = s.charAt(i);
			if ('\uff10' <= c && c <= '\uff19')
				sb.setCharAt(i, (char) (c - 65248));
		}
		return sb.toString();
	}
}
