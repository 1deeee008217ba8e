/*
 * A JavaFX controller for a form that registers up to ten bank accounts, one per row. Each row
 * holds a name in the current display language, an initial balance, a code and an address. On
 * start it fills the form from the PAYS03 table through NewDBUtils, and Enter, click and language
 * events update a set of parallel per-row arrays. The OK button copies the form back into those
 * arrays, writes each row, updates initial amounts and breakdowns, refreshes the code and stored
 * tables, then hides the window. genre7 (0, 1 or 2) selects the label language and which of the
 * three name arrays a row's text field reads or writes.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneBankReg;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.BankUpdateOnBreakdown;
import MelveDor.child.InitialAmount;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

public class SceneBankRegController extends AnchorPane implements Initializable {
	// 銀行口座登録シーン
	public static SceneBankRegController instance = null;
	/**
	 * Passed unchanged to mf1.print when the out-of-range row message is logged.
	 */
	public static boolean alivef = true;

	private Stage thisStage = null;

	@FXML
	public TextField paybyCode;
	/**
	 * Two-digit prefix shared by every account code on this screen; a row code is this prefix plus
	 * the row number, so row 3 becomes "0303".
	 */
	public static String paybycode = "03";
	/**
	 * Row number of the last name field clicked, taken from listGuide1; it starts at "00" until a
	 * row is clicked.
	 */
	public String bankcode = "00";
	@FXML
	public Pane pane1;
	@FXML
	public Pane pane2;
	@FXML
	public Pane pane3, pane4, pane5;
	@FXML
	public Label numberLbl, nameLbl, codeLbl, restLbl, addressLbl, titleLbl;
	@FXML
	public ListView listGuide1;
	@FXML
	public TextField textf00, textf01, textf02, textf03, textf04;
	@FXML
	public TextField textf05, textf06, textf07, textf08, textf09;
	@FXML
	public TextField codef00, codef01, codef02, codef03, codef04;
	@FXML
	public TextField codef05, codef06, codef07, codef08, codef09;
	@FXML
	public TextField restf00, restf01, restf02, restf03, restf04;
	@FXML
	public TextField restf05, restf06, restf07, restf08, restf09;

	@FXML
	public TextField addrf00, addrf01, addrf02, addrf03, addrf04;
	@FXML
	public TextField addrf05, addrf06, addrf07, addrf08, addrf09;

	@FXML
	public CheckBox detailBox;
	/**
	 * 0 when detailBox is selected and 1 when it is not; it is the first index into str_detailBox
	 * and decides which panes detailBoxClicked shows.
	 */
	private int opt = 0;
	@FXML
	public Button okBtn, cancelBtn;
	@FXML
	public Label genreLbl;
	private Image icon_genre;
	/**
	 * Language index, 0, 1 or 2, that picks the first, second or third entry of each
	 * three-language string array and which name array (paytname, paytengme, paytcname) is read or
	 * written.
	 */
	private int genre7 = 0;
	/**
	 * Two-digit row numbers "01" to "10"; position n is row n's suffix when a code is shown, and
	 * getInputTable3 compares the first two characters of a stored code against these items.
	 */
	ObservableList<String> guideItems1 = FXCollections.observableArrayList("01", "02", "03", "04", "05", "06",
			"07", "08", "09", "10");

	/**
	 * Row positions 0 to 9; they index the per-row arrays and listGuide1 and are the case labels
	 * in getInputTable3.
	 */
	private final int TEXTF00 = 0;
	private final int TEXTF01 = 1;
	private final int TEXTF02 = 2;
	private final int TEXTF03 = 3;
	private final int TEXTF04 = 4;
	private final int TEXTF05 = 5;
	private final int TEXTF06 = 6;
	private final int TEXTF07 = 7;
	private final int TEXTF08 = 8;
	private final int TEXTF09 = 9;
	// 画面表示文字列
	private String[] str_paybyCode_tool = { "手段コード", "Payby Code", "表示代码" };
	private String[] str_titleLbl = { "口座登録", "account registration", "账户注册" };
	private String[] str_cancelBtn = { "取消", "Cancel", "取消" };
	private String[] str_okBtn = { "完了", "Completion", "完成" };
	private String[] str_okBtn_tool = { "データベースに保存します。", "Save it to the database.", "保存到数据库。" };
	private String[][] str_detailBox = { { "簡易", "simple", "简单的" }, { "詳細", "detail", "细节" } };
	private String[] str_numberLbl = { "番号", "number", "数字" };
	private String[] str_nameLbl = { "名称", "name", "姓名" };
	private String[] str_codeLbl = { "銀行コード", "bankcode", "银行代码" };
	private String[] str_restLbl = { "初期残高", "initial balance", "初始余额" };
	private String[] str_addressLbl = { "住所", "address", "地址" };

	private final int MYITEM = 0;
	private final int MYBREAKDOWN = 1;
	private final int ACCOUNT = 2;
	private final int MYPAYS = 3;
	private final int MYSELLERS = 4;

	/**
	 * storedMax sizes every per-row array and storedlen bounds the save loop, so both must stay at
	 * least the number of rows, which is ten.
	 */
	private final int storedMax = 10;
	private final int storedlen = 10;
	// PAYS03 テーブル項目
	private String[] tablepays03X = new String[storedMax];
	/**
	 * These arrays run in parallel by row index 0 to 9: NewDBUtils fills and reads them, and the
	 * form copies into them before a save.
	 */
	private String[] paytindex = new String[storedMax];
	private String[] paytname = new String[storedMax];
	private String[] paytengme = new String[storedMax];
	private String[] paytcname = new String[storedMax];
	private String[] paytaddress = new String[storedMax];
	private String[] payinitial = new String[storedMax];
	private String[] payitems = new String[storedMax];
	/**
	 * Number of rows whose stored code was recognised on the last load from PAYS03.
	 */
	private int ipay03 = 0;
	public static Msgf1 mf1 = new Msgf1();

	WinMacFile wmf = new WinMacFile();
	CodeTables CT = new CodeTables();
	NewDBUtils NDBU = new NewDBUtils();
	MBank mbank = new MBank();
	PBank pbank = new PBank();
	// 初期残高・内訳更新
	InitialAmount IA = new InitialAmount();
	BankUpdateOnBreakdown BUOB = new BankUpdateOnBreakdown();
	/**
	 * Tooltip text for the language label, indexed by genre7.
	 */
	private static String[] str_genre = { "日本語に切替", "change to United Kingdom", "切换到中文" };

	/**
	 * Classpath flag images for the language label, indexed by genre7 and loaded through
	 * getClass().getResource.
	 */
	public static String[] Img_genre = { "/images/Japan.png", "/images/United-Kingdom.png",
			"/images/china.gif" };
	// end of Global

	public void setThisStage(Stage stage) {
		thisStage = stage;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Publishing the instance lets other code reach this controller; genre7 and opt must be
		// set before setInitialValue because it indexes the string arrays with both.
		instance = this;
		this.genre7 = MyApp.genre;
		if (detailBox.isSelected()) {
			opt = 0;
		} else {
			opt = 1;
		}

		// Clears and labels every field first; the database load at the end of this method then
		// fills rows over these defaults, so swapping the order would wipe the loaded data.
		setInitialValue();
		// OKボタン
		okBtn.setOnMouseClicked(event -> okBtnClicked(event));
		// 取消ボタン
		cancelBtn.setOnMouseClicked(event -> cancelBtnClicked(event));
		// チェックボックス
		detailBox.setOnMouseClicked(event -> detailBoxClicked(event));
		// 言語選択
		genreLbl.setOnMouseClicked(event -> genreLblClicked(event));
		// Each name field's click handler shows the prefix plus that row's list item, so clicking
		// textf02 shows "03" + "03" = "0303".
		textf00.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF00);
			paybyCode.setText(paybycode + bankcode);
		});

		textf01.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF01);
			paybyCode.setText(paybycode + bankcode);
		});

		textf02.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF02);
			paybyCode.setText(paybycode + bankcode);
		});

		textf03.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF03);
			paybyCode.setText(paybycode + bankcode);
		});

		textf04.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF04);
			paybyCode.setText(paybycode + bankcode);
		});

		textf05.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF05);
			paybyCode.setText(paybycode + bankcode);
		});

		textf06.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF06);
			paybyCode.setText(paybycode + bankcode);
		});

		textf07.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF07);
			paybyCode.setText(paybycode + bankcode);
		});

		textf08.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF08);
			paybyCode.setText(paybycode + bankcode);
		});

		textf09.setOnMouseClicked(event -> {
			// コード表示
			bankcode = (String) listGuide1.getItems().get(TEXTF09);
			paybyCode.setText(paybycode + bankcode);
		});
		// キー入力事象
		textf00.setOnKeyReleased(event -> {
			// Enter stores the typed text into the name array of the current language; Escape only
			// clears the field and leaves the arrays unchanged.
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF00] = textf00.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF00] = textf00.getText();
				} else if (genre7 == 2) {
					paytcname[TEXTF00] = textf00.getText();
				}
				// A code is set only when the field is not empty; an empty Enter keeps whatever
				// code the row had before.
				if (!textf00.getText().equals("")) {
					paytindex[TEXTF00] = "0301";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf00.setText("");
			}
		});
		textf01.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF01] = textf01.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF01] = textf01.getText();
				} else if (genre7 == 2) {
					paytcname[TEXTF01] = textf01.getText();
				}
				if (!textf01.getText().equals("")) {
					paytindex[TEXTF01] = "0302";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf01.setText("");
			}
		});
		textf02.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF02] = textf02.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF02] = textf02.getText();
				} else if (genre7 == 2) {
					paytcname[TEXTF02] = textf02.getText();
				}
				if (!textf02.getText().equals("")) {
					paytindex[TEXTF02] = "0303";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf02.setText("");
			}
		});
		textf03.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF03] = textf03.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF03] = textf03.getText();
				} else if (genre7 == 2) {
					paytcname[TEXTF03] = textf03.getText();
				}
				if (!textf03.getText().equals("")) {
					paytindex[TEXTF03] = "0304";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf03.setText("");
			}
		});
		textf04.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF04] = textf04.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF04] = textf04.getText();
				} else if (genre7 == 2) {
					paytcname[TEXTF04] = textf04.getText();
				}
				if (!textf04.getText().equals("")) {
					paytindex[TEXTF04] = "0305";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf04.setText("");
			}
		});
		textf05.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF05] = textf05.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF05] = textf05.getText();
				}
				if (!textf05.getText().equals("")) {
					paytindex[TEXTF05] = "0306";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf05.setText("");
			}
		});
		textf06.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF06] = textf06.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF06] = textf06.getText();
				}
				if (!textf06.getText().equals("")) {
					paytindex[TEXTF06] = "0307";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf06.setText("");
			}
		});
		textf07.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF07] = textf07.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF07] = textf07.getText();
				}
				if (!textf07.getText().equals("")) {
					paytindex[TEXTF07] = "0308";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf07.setText("");
			}
		});
		textf08.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF08] = textf08.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF08] = textf08.getText();
				}
				if (!textf08.getText().equals("")) {
					paytindex[TEXTF08] = "0309";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf08.setText("");
			}
		});
		textf09.setOnKeyReleased(event -> {
			if (event.getCode() == KeyCode.ENTER) {
				if (genre7 == 0) {
					paytname[TEXTF09] = textf09.getText();
				} else if (genre7 == 1) {
					paytengme[TEXTF09] = textf09.getText();
				}
				if (!textf09.getText().equals("")) {
					paytindex[TEXTF09] = "0310";
				}
			} else if (event.getCode() == KeyCode.ESCAPE) {
				textf09.setText("");
			}
		});

		// When the pay-by registration controller exists, the code field shows the prefix with the
		// current bankcode, "0300" before any row is clicked, in place of the "00" from
		// setInitialValue.
		if (ScenePaybyRegController.instance != null) {
			// Pay By REGISTORATION
			paybyCode.setText(paybycode + bankcode);
		}
		// PAYS03の読込み&セット
		ipay03 = getInputTable3(pbank.dbServer, tablepays03X, paytindex, paytname, paytengme, paytcname,
				paytaddress, payinitial, payitems);

	} // END of initialize()

	/**
	 * Hides the window through the static scene held by SceneBankReg rather than through an event
	 * source, so it can be called with no event.
	 */
	public void exitBtnClicked() {
		// INFO 画面（シーン）をHideするだけなら、これだけでOK
		Scene scene = SceneBankReg.scene7;
		Window window = scene.getWindow();
		window.hide();
	}

	/**
	 * The window closes only after a successful save; otherwise it stays open with the typed
	 * values and the system beeps.
	 */
	private void okBtnClicked(MouseEvent event) {
		// The code table and stored table are refreshed only after setInputTable3 returns true, so
		// they always follow a completed write.
		if (setInputTable3(pbank.dbServer, tablepays03X, paytindex, paytname, paytengme, paytcname,
				payinitial, payitems)) {
			// CODE Table更新
			CT.initial(pbank.dbServer, 2);
			// Stored Table Renew
			NDBU.setStoredTB(pbank.email, pbank.dbServer);
			// 画面（シーン）をHideするだけなら、これだけでOK
			Scene scene = ((Node) event.getSource()).getScene();
			Window window = scene.getWindow();
			window.hide();
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Closes the window without writing anything; edits already made by Enter stay in the arrays
	 * of this instance.
	 */
	private void cancelBtnClicked(MouseEvent event) {
		// 画面（シーン）をHideするだけなら、これだけでOK
		Scene scene = ((Node) event.getSource()).getScene();
		Window window = scene.getWindow();
		window.hide();
	}

	/**
	 * 詳細ボタンクリック
	 * 
	 * @param event
	 */
	private void detailBoxClicked(MouseEvent event) {
		// The checkbox state is read after the click has toggled it; selected gives opt 0 and the
		// first label in str_detailBox.
		if (detailBox.isSelected()) {
			opt = 0;
		} else {
			opt = 1;
		}
		detailBox.setText(str_detailBox[opt][genre7]);
		if (opt == 1) {
			pane3.setDisable(false);
			pane3.setVisible(true);
			pane5.setVisible(true);
			codeLbl.setVisible(true);
			restLbl.setVisible(true);
		} else {
			pane3.setDisable(true);
			pane3.setVisible(false);
			restLbl.setVisible(false);
			addressLbl.setVisible(false);
			pane4.setDisable(true);
			pane4.setVisible(false);
		}
	}

	/**
	 * Genre change
	 * 
	 * @param event
	 */
	private void genreLblClicked(MouseEvent event) {
		// Acts only on a single primary click; double or secondary clicks change nothing.
		if (event.getButton().equals(MouseButton.PRIMARY)) {
			int clickCount = event.getClickCount();
			if (clickCount == 1) {
				// 言語切替
				PrimaryController.instance.genreChange();
				// PrimaryController.genreChange updates the application language, and this screen
				// reacts only when it now differs from genre7; only 0, 1 and 2 are copied.
				if (MyApp.instance.genre != this.genre7) {
					if (MyApp.instance.genre == 1) {
						genre7 = 1;
					} else if (MyApp.instance.genre == 0) {
						genre7 = 0;
					} else if (MyApp.instance.genre == 2) {
						genre7 = 2;
					}
					// 訳語を入れ替える
					ipay03 = getInputTable3(pbank.dbServer, tablepays03X, paytindex, paytname, paytengme,
							paytcname, paytaddress, payinitial, payitems);

					titleLbl.setText(str_titleLbl[genre7]);
					numberLbl.setText(str_numberLbl[genre7]);
					nameLbl.setText(str_nameLbl[genre7]);
					codeLbl.setText(str_codeLbl[genre7]);
					addressLbl.setText(str_addressLbl[genre7]);
					restLbl.setText(str_restLbl[genre7]);
					SceneBankReg.stage7.setTitle(str_titleLbl[genre7]);
					cancelBtn.setText(str_cancelBtn[genre7]);
					okBtn.setText(str_okBtn[genre7]);
					detailBox.setText(str_detailBox[opt][genre7]);
				} // IF

				// The flag is reloaded on every single click, even if the language did not change,
				// at the pbank size without keeping its ratio and without smoothing.
				icon_genre = new Image(getClass().getResource(Img_genre[genre7]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[genre7]));

			} // IF
		}
	}

	/**
	 * 初期値Set
	 */
	private void setInitialValue() {
		// Sets every row to empty names and addresses and "0" codes and balances, then shows the
		// simple layout: pane2 and pane5 on, pane3 and pane4 off and disabled, code and address
		// labels hidden.
		titleLbl.setText(str_titleLbl[genre7]);

		paybyCode.setText("00");
		paybyCode.setTooltip(new Tooltip(str_paybyCode_tool[genre7]));
		paybyCode.setCursor(Cursor.DEFAULT);
		listGuide1.setItems(guideItems1);
		textf00.setText("");
		textf01.setText("");
		textf02.setText("");
		textf03.setText("");
		textf04.setText("");
		textf05.setText("");
		textf06.setText("");
		textf07.setText("");
		textf08.setText("");
		textf09.setText("");

		// Code and balance fields start as "0" so a row never loaded from the table still saves a
		// balance of "0".
		codef00.setText("0");
		codef01.setText("0");
		codef02.setText("0");
		codef03.setText("0");
		codef04.setText("0");
		codef05.setText("0");
		codef06.setText("0");
		codef07.setText("0");
		codef08.setText("0");
		codef09.setText("0");
		restf00.setText("0");
		restf01.setText("0");
		restf02.setText("0");
		restf03.setText("0");
		restf04.setText("0");
		restf05.setText("0");
		restf06.setText("0");
		restf07.setText("0");
		restf08.setText("0");
		restf09.setText("0");
		addrf00.setText("");
		addrf01.setText("");
		addrf02.setText("");
		addrf03.setText("");
		addrf04.setText("");
		addrf05.setText("");
		addrf06.setText("");
		addrf07.setText("");
		addrf08.setText("");
		addrf09.setText("");

		cancelBtn.setText(str_cancelBtn[genre7]);
		cancelBtn.setCursor(Cursor.HAND);
		okBtn.setText(str_okBtn[genre7]);
		okBtn.setCursor(Cursor.HAND);
		okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre7]));
		detailBox.setText(str_detailBox[opt][genre7]);
		detailBox.setCursor(Cursor.HAND);
		// These pane settings match opt 1 of detailBoxClicked only partly, so the first checkbox
		// click may show a different layout from this start state.
		pane2.setDisable(false);
		pane2.setVisible(true);
		pane3.setDisable(true);
		pane3.setVisible(false);
		pane4.setDisable(true);
		pane4.setVisible(false);
		pane5.setDisable(false);
		pane5.setVisible(true);
		numberLbl.setText(str_numberLbl[genre7]);
		nameLbl.setText(str_nameLbl[genre7]);
		restLbl.setText(str_restLbl[genre7]);
		codeLbl.setText(str_codeLbl[genre7]);
		addressLbl.setText(str_addressLbl[genre7]);
		codeLbl.setVisible(false);
		addressLbl.setVisible(false);
		// Kind of Bank Deposit
		titleLbl.setText(str_titleLbl[genre7]);
		genreLbl.setTooltip(new Tooltip(str_genre[genre7]));
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);
		icon_genre = new Image(getClass().getResource(Img_genre[genre7]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);

		genreLbl.setGraphic(new ImageView(icon_genre));

	} // END of setInitialValue()

	/**
	 * PAY03DBテーブルUpdate
	 * 
	 * @param tablepays03X
	 * @param paytindex
	 * @param paytname
	 * @param paytengme
	 * @param paytcname
	 * @param payitems
	 * @return
	 */
	@SuppressWarnings("unused")
	private boolean setInputTable3(String dbServer, String[] tablepays03X, String[] paytindex, String[] paytname,
			String[] paytengme, String[] paytcname, String[] payinitial, String[] payitems) {
		// Returns true only if at least one row was written and none failed; if every row is
		// skipped, retf stays false and the OK button beeps.
		boolean retf = false;
		int index = 0;
		int retc = 0;
		// Balances are copied from all ten rows regardless of language, so they are stored as the
		// text typed, with no number check here.
		payinitial[0] = restf00.getText();
		payinitial[1] = restf01.getText();
		payinitial[2] = restf02.getText();
		payinitial[3] = restf03.getText();
		payinitial[4] = restf04.getText();
		payinitial[5] = restf05.getText();
		payinitial[6] = restf06.getText();
		payinitial[7] = restf07.getText();
		payinitial[8] = restf08.getText();
		payinitial[9] = restf09.getText();

		// Only the name array of the current language is refreshed from the form; the other two
		// keep their loaded or earlier values.
		if (genre7 == 0) {
			paytname[0] = textf00.getText();
			paytname[1] = textf01.getText();
			paytname[2] = textf02.getText();
			paytname[3] = textf03.getText();
			paytname[4] = textf04.getText();
			paytname[5] = textf05.getText();
			paytname[6] = textf06.getText();
			paytname[7] = textf07.getText();
			paytname[8] = textf08.getText();
			paytname[9] = textf09.getText();
		}
		else if (genre7 == 1) {
			paytengme[0] = textf00.getText();
			paytengme[1] = textf01.getText();
			paytengme[2] = textf02.getText();
			paytengme[3] = textf03.getText();
			paytengme[4] = textf04.getText();
			paytengme[5] = textf05.getText();
			paytengme[6] = textf06.getText();
			paytengme[7] = textf07.getText();
			paytengme[8] = textf08.getText();
			paytengme[9] = textf09.getText();
		}
		else if (genre7 == 2) {
			paytcname[0] = textf00.getText();
			paytcname[1] = textf01.getText();
			paytcname[2] = textf02.getText();
			paytcname[3] = textf03.getText();
			paytcname[4] = textf04.getText();
			paytcname[5] = textf05.getText();
			paytcname[6] = textf06.getText();
			paytcname[7] = textf07.getText();
			paytcname[8] = textf08.getText();
			paytcname[9] = textf09.getText();
		}

		// ***************************************************************************
		for (index = 0; index < storedlen; index++) {
			// 中国語名称の無い行は飛ばす
			if (paytcname[index] == null) {
				// Rows with no Chinese name are skipped and are not written at all.
				continue;
			}
			// テーブル名の無い行は飛ばす
			if (tablepays03X[index] == null || tablepays03X[index].equals("")) {
				// Rows without a stored table name are skipped, so only rows present in the loaded
				// table are written.
				continue;
			}
			// 3種の口座名称のいずれかが空欄だったら設定した口座Noを消す。
			if (!paytname[index].equals("") && !paytengme[index].equals("")
					&& !paytcname[index].equals("")) {
				// All three names must be non-empty for the row to get its code, for example "03"
				// + "%02d" of 2 + 1 gives "0303"; otherwise the code is cleared to "" and the row
				// is still written.
				paytindex[index] = paybycode + String.format("%02d", index + 1);
			}
			else {
				paytindex[index] = "";
			}
			// A return of -1 stops the loop at once, so later rows are not written and
			// breakDownUpdate is not called.
			retc = NDBU.tablePays03Update(dbServer, index, tablepays03X, paytindex,
					paytname, paytengme, paytcname, payinitial, payitems);
			// On a failure, rows already written stay written in the database; only the return
			// value reports the failure.
			if (retc == -1) {
				retf = false;
				return retf;
			} else {
				retf = true;
				// accountsInitial更新(index and paytindex[] 全体)
				IA.accountsInitialUpdate(NewDBUtils.ConstDatabasename, "kindofbank", paytindex[index], payinitial[index]);
			}

		} // FOR 10

		// Breakdown update runs once after every row is written, not once per row.
		BUOB.breakDownUpdate();

		return retf;
	} // END of setInputTable3()

	/**
	 * PAYS03読込み・画面設定
	 * 
	 * @param tablepays03X
	 * @param paytindex
	 * @param paytname
	 * @param paytengme
	 * @param paytcname
	 * @param payitems
	 * @return
	 */
	private int getInputTable3(String dbServer, String[] tablepays03X, String[] paytindex, String[] paytname,
			String[] paytengme, String[] paytcname, String[] paytaddress, String[] payinitial, String[] payitems) {
		// Fills the parallel arrays from PAYS03, then maps each row's stored code to a form row
		// using the code's last two digits. It returns how many codes had a recognised prefix.
		int i = 0;
		int j = 0;
		int icase = 0;
		int mcount = 0;
		String strindex = null;
		String listIndex = null;
		String strcase = null;
		String bankname = null;

		// This call refills the arrays that were passed in, which are the same arrays the key
		// handlers and setInputTable3 use.
		NDBU.getTablePays03(dbServer, tablepays03X, paytindex, paytname, paytengme, paytcname, payinitial,
				payitems);
		for (i = 0; i < 10; i++) {
			// PAY番号セット
			strcase = null;
			// The address array is reset to "" for each row, so the address fields are always set
			// to empty text.
			paytaddress[i] = "";
			if (paytindex[i] == null) {
				continue;
			}
			// Spaces are removed first so padded database values still match; a code must have at
			// least four characters and its first two must equal one of "01" to "10".
			strindex = paytindex[i].replace(" ", "");
			for (j = 0; j < 10; j++) {
				listIndex = listGuide1.getItems().get(j).toString();
				if (strindex != null && strindex.length() > 3
						&& strindex.substring(0, 2).equals(listIndex)) {
					// Characters 2 and 3 give the target row, so "0303" puts row 2's data into
					// textf02, and a code stored in one row can fill a different row of the form.
					strcase = strindex.substring(2, 4);
					break;
				}
			}
			if (strcase != null) {
				// All ten code fields are rewritten from the whole array each time a recognised
				// row is found, so after the loop they show every loaded code.
				codef00.setText(paytindex[0]);
				codef01.setText(paytindex[1]);
				codef02.setText(paytindex[2]);
				codef03.setText(paytindex[3]);
				codef04.setText(paytindex[4]);
				codef05.setText(paytindex[5]);
				codef06.setText(paytindex[6]);
				codef07.setText(paytindex[7]);
				codef08.setText(paytindex[8]);
				codef09.setText(paytindex[9]);

				// A suffix of "01" to "10" gives rows 0 to 9; "00" gives -1 and goes to the
				// message and beep branch.
				icase = Integer.parseInt(strcase) - 1;
				if (icase > -1 && icase < 10) {
					if (genre7 == 0) {
						bankname = paytname[i];
					}
					else if (genre7 == 1) {
						bankname = paytengme[i];
					}

					// When genre7 is 0 the Japanese name is taken; 1 takes the English name from
					// the first check and 2 the Chinese name here.
					if (genre7 == 0) {
						bankname = paytname[i];
					}
					else if (genre7 == 2) {
						bankname = paytcname[i];
					}

					// The code's suffix, not the table position i, chooses the form row, while the
					// name and balance still come from index i.
					switch (icase) {
					case TEXTF00:
						textf00.setText(bankname);
						restf00.setText(payinitial[i]);
						addrf00.setText(paytaddress[icase]);
						break;
					case TEXTF01:
						textf01.setText(bankname);
						restf01.setText(payinitial[i]);
						addrf01.setText(paytaddress[icase]);
						break;
					case TEXTF02:
						textf02.setText(bankname);
						restf02.setText(payinitial[i]);
						addrf02.setText(paytaddress[icase]);
						break;
					case TEXTF03:
						textf03.setText(bankname);
						restf03.setText(payinitial[i]);
						addrf03.setText(paytaddress[icase]);
						break;
					case TEXTF04:
						textf04.setText(bankname);
						restf04.setText(payinitial[i]);
						addrf04.setText(paytaddress[icase]);
						break;
					case TEXTF05:
						textf05.setText(bankname);
						restf05.setText(payinitial[i]);
						break;
					case TEXTF06:
						textf06.setText(bankname);
						restf06.setText(payinitial[i]);
						break;
					case TEXTF07:
						textf07.setText(bankname);
						restf07.setText(payinitial[i]);
						break;
					case TEXTF08:
						textf08.setText(bankname);
						restf08.setText(payinitial[i]);
						break;
					case TEXTF09:
						textf09.setText(bankname);
						restf09.setText(payinitial[i]);
						break;
					default:
						break;
					}
				}
				else {
					// The row is still counted after this message, since mcount rises for every
					// recognised prefix.
					System.out.println(mf1.print(alivef, String.format("領域逸脱")));
					Toolkit.getDefaultToolkit().beep();
				}
				mcount++;
			} // IF
		} // FOR
		// The count is kept in ipay03 by both callers.
		return mcount;
	} // END of getInputTable3()
} // END of class
