/*
 * Lets the user edit the names and initial balances of the payment entries whose codes start with
 * "01" or "02", in the current display language. initialize labels the controls. getInputTable1
 * then reads the stored payment rows through NewDBUtils into ten-slot parallel arrays and copies
 * each row's name and balance into the matching text fields. The completion button runs
 * setInputTable1, which writes the fields back into those arrays and updates each non-empty row
 * and its account's initial amount. Only when that succeeds are the code tables reset, the stored
 * table refreshed and the window hidden. The flag label switches language and reloads the rows.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneCashReg;
import MelveDor.TableUtils.CodeTables;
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
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

public class SceneCashRegController extends AnchorPane implements Initializable {

	/**
	 * Holds the controller from the latest initialize, so other screens can reach it; it stays
	 * null until initialize has run.
	 */
	public static SceneCashRegController instance;
	public static boolean alivef = true;
	private Stage thisStage = null;
	
	@FXML
    public TextField paybyCode;
	/**
	 * Static prefix placed before cashcode in paybyCode, so "01" plus the default "00" shows
	 * "0100".
	 */
	public static String paybycode = "01";
    public String cashcode = "00";
	
	@FXML
	public Pane pane1, pane2, pane3;
	@FXML
    public Label numberLbl, nameLbl, restLbl, titleLbl;
	@FXML
    public ListView listGuide1;
	@FXML
    public TextField textf00, textf01, textf02, restf00, restf01, restf02;
									 
	@FXML
    public CheckBox detailBox;
	/**
	 * Index into the first dimension of str_detailBox: 0 when the detail box is checked, 1 when
	 * not; in detailBoxClicked, 1 also shows pane2.
	 */
	private int opt = 0;
	
	@FXML
    public Button okBtn, cancelBtn;
	
	@FXML
	public Label genreLbl;
	private Image			icon_genre;
	/**
	 * Language index for every string array here: 0 Japanese, 1 English, 2 Chinese. It is static,
	 * so it outlives one dialog, and initialize resyncs it from MyApp.genre.
	 */
	private static int 		genre10 = MyApp.genre;

	/**
	 * Payment-type prefixes. getInputTable1 matches the first two characters of each stored index
	 * against items 0 and 1, and the name-field clicks read them by the positions TEXTF00 and
	 * TEXTF01.
	 */
	ObservableList<String> guideItems1 =
			FXCollections.observableArrayList(
				"01","02"
		);

	private final int TEXTF00 = 0;
    private final int TEXTF01 = 1;

    private String[]		str_paybyCode_tool =
	{"手段コード","means code","表示代码"};
	private String[]		str_titleLbl =	//タイトル
			{"現金登録","cash registration","收银机"};
	private String[]		str_cancelBtn =	//キャンセルボタン
			{"取消","Cancel","取消"};
	private String[]		str_okBtn =		//完了ボタン
			{"完了","Completion","完成"};
	private String[]		str_okBtn_tool =
			{"データベースに保存します。",
			 "Save it to the database.",
			 "保存到数据库。"};

	private String[][]		str_detailBox =
			{{"簡易","simple","简单的"},
			 {"詳細","detail","细节"}};

	private String[]		str_numberLbl =	//番号
			{"番号","number","数字"};
	private String[]		str_nameLbl =	//名称
			{"名称","name","姓名"};
	private String[]		str_restLbl =	//初期残高
			{"初期残高","initial balance","初始余额"};

	//テーブル参照
	private final int MYITEM = 0;
	private final int MYBREAKDOWN = 1;
	private final int ACCOUNT = 2;
	private final int MYPAYS = 3;
	private final int MYSELLERS = 4;

	/**
	 * Parallel arrays filled by NDBU.getTablePays01, where slot i of each array belongs to one
	 * stored row; setInputTable1 skips slots whose tablepays01X entry is null or empty.
	 */
	private String[] tablepays01X = new String[10];
	private String[] paytindex = new String[10];
	private String[] paytname = new String[10];
	private String[] paytengme = new String[10];
	private String[] paytcname = new String[10];
	private String[] payinitial = new String[10];
	private String[] payitems = new String[10];

	/**
	 * Count of rows with a non-null index, as returned by getInputTable1.
	 */
	private int ipay01 = 0;

	public static Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	CodeTables CT = new CodeTables();
	NewDBUtils NDBU = new NewDBUtils();
	MBank mbank = new MBank();
	PBank pbank = new PBank();
	InitialAmount IA = new InitialAmount();

	private static String str_genre[] =
		{"日本語に切替","change to United Kingdom","切换到中文"};
	public static String Img_genre[] =
		{"/images/Japan.png","/images/United-Kingdom.png","/images/china.gif"};

	public void setThisStage(Stage stage) {
        this.thisStage = stage;
    }
	
	/* 画面の初期化(Initialize) */
    public void initialize(URL location, ResourceBundle resources) {

		instance = SceneCashRegController.this;
		genre10 = MyApp.genre;

		// Derives opt before setInitialValue, which reads it for the detail box text.
		if(detailBox.isSelected()) {
			opt = 0;
		} else {
			opt = 1;
		}
		// 画面の初期値設定
		setInitialValue();

		// 画面イベントの設定
		okBtn.setOnMouseClicked(event -> okBtnClicked(event));

		cancelBtn.setOnMouseClicked(event -> cancelBtnClicked(event));

		detailBox.setOnMouseClicked(event -> {
			detailBoxClicked(event);
		});

		genreLbl.setOnMouseClicked(event -> {
			genreLblClicked(event);
		});

		// Clicking a name field picks that field's list code; with paybycode "01", clicking
		// textf01 shows "0102".
		textf00.setOnMouseClicked(event -> {
			cashcode = (String) listGuide1.getItems().get(TEXTF00);
			paybyCode.setText(paybycode + cashcode);
		});

		textf01.setOnMouseClicked(event -> {
			cashcode = (String) listGuide1.getItems().get(TEXTF01);
			paybyCode.setText(paybycode + cashcode);
		});
		
		// paybyCode keeps the "00" set by setInitialValue unless ScenePaybyRegController already
		// has an instance, in which case it shows "0100".
		if(ScenePaybyRegController.instance != null) paybyCode.setText(paybycode + cashcode);

		//テーブル　決済種別を読み込み
		ipay01 = getInputTable1(PBank.dbServer, tablepays01X, paytindex, paytname, paytengme, paytcname, payinitial, payitems);

	}

	public void exitBtnClicked() {

		// Closes through the static scene held by SceneCashReg, so unlike the OK and Cancel
		// handlers it needs no mouse event.
		Scene scene = SceneCashReg.scene10;
		Window stage =scene.getWindow();
		stage.hide();
	}

	private void okBtnClicked(MouseEvent event) {

		boolean stat = false; 

		stat = setInputTable1(PBank.dbServer,tablepays01X,
			paytindex,paytname,paytengme,paytcname,payinitial);
		// On failure the window stays open and only beeps, so the user can correct the fields and
		// try again.
		if(stat) {
			//キャッシュクリア
			CT.initial(PBank.dbServer,2);

			//tablePays01UpdをdbDataに
			NDBU.setStoredTB(PBank.email,PBank.dbServer);

			Scene scene = ((Node)event.getSource()).getScene();
			Window stage =scene.getWindow();
			stage.hide();

		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void cancelBtnClicked(MouseEvent event) {

		Scene scene = ((Node)event.getSource()).getScene();
		Window stage =scene.getWindow();
		stage.hide();
	}

	private void detailBoxClicked(MouseEvent event) {

		// Checked means the simple view (opt 0): pane2 with its balance fields and restLbl are
		// disabled and hidden; unchecked shows them.
		if(detailBox.isSelected()) {
			opt = 0;
		} else {
			opt = 1;
		}
		detailBox.setText(str_detailBox[opt][genre10]);

		if(opt == 1) {
			pane2.setDisable(false);
			pane2.setVisible(true);
            restLbl.setVisible(true);
		} else {
			pane2.setDisable(true);
			pane2.setVisible(false);
            restLbl.setVisible(false);
		}
	}

	private void genreLblClicked(MouseEvent event) {

		if(event.getButton().equals(MouseButton.PRIMARY)){
			if(event.getClickCount() == 1){
				// The main controller handles the language change first; MyApp.genre is then
				// compared with this dialog's own index.
				PrimaryController.instance.genreChange();
				// genre10 only follows the values 0 and 1. If MyApp.genre is 2, genre10 keeps its
				// old value, yet the rows are still reloaded and the labels reset in that old
				// language.
				if(MyApp.genre != genre10) {
					// 英語・日本語のときのみ切り替える
					if(MyApp.genre == 1) {
						genre10 = 1;
					} else if(MyApp.genre == 0) {
						genre10 = 0;
					}
					//テーブル　決済種別を読み込み
					ipay01 = getInputTable1(PBank.dbServer, tablepays01X, paytindex, paytname, paytengme, paytcname, payinitial, payitems);

					titleLbl.setText(str_titleLbl[genre10]);
					numberLbl.setText(str_numberLbl[genre10]);
					nameLbl.setText(str_nameLbl[genre10]);
					restLbl.setText(str_restLbl[genre10]);
				
					SceneCashReg.stage10.setTitle(str_titleLbl[genre10]);
					cancelBtn.setText(str_cancelBtn[genre10]);

					okBtn.setText(str_okBtn[genre10]);
					okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre10]));
					detailBox.setText(str_detailBox[opt][genre10]);
				}
				// The flag icon is refreshed on every single primary click, even when the language
				// is unchanged. Width and height come from PBank, with no aspect-ratio
				// preservation and no smoothing.
				icon_genre  = new Image(getClass().getResource(Img_genre[genre10]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[genre10]));
			}
		}
	}

	private void setInitialValue() {

		titleLbl.setText(str_titleLbl[genre10]);
		paybyCode.setText("00");
		paybyCode.setTooltip(new Tooltip(str_paybyCode_tool[genre10]));
		paybyCode.setCursor(Cursor.DEFAULT);

		listGuide1.setItems(guideItems1);
		textf00.setText(""); textf01.setText("");
		// Balances start at "0" until getInputTable1 fills them from stored rows.
		restf00.setText("0"); restf01.setText("0");

		cancelBtn.setText(str_cancelBtn[genre10]);
		cancelBtn.setCursor(Cursor.HAND);

		okBtn.setText(str_okBtn[genre10]);
		okBtn.setCursor(Cursor.HAND);
		okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre10]));

		detailBox.setText(str_detailBox[opt][genre10]);
		detailBox.setCursor(Cursor.HAND);

		numberLbl.setText(str_numberLbl[genre10]);
		nameLbl.setText(str_nameLbl[genre10]);

		pane2.setDisable(true);
		pane2.setVisible(false);
		restLbl.setText(str_restLbl[genre10]);
		restLbl.setVisible(false);

		titleLbl.setText(str_titleLbl[genre10]);
		genreLbl.setTooltip(new Tooltip(str_genre[genre10]));
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);
		icon_genre  = new Image(getClass().getResource(Img_genre[genre10]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
		genreLbl.setGraphic(new ImageView(icon_genre));
	}

	//*******************************************************************************************
	//　setInputTable1	// 入力された新規・変更データを払い銀行決済種別へセットする。
	//　getInputTable1	// 払い銀行決済種別を表示する。
	//*******************************************************************************************
	private boolean setInputTable1(String dbServer,String[] tablepays01X,
		String[] paytindex,String[] paytname,String[] paytengme,String[] paytcname,String[] payinitial){

		// Stays false when every slot is empty, so a save with no stored rows counts as a failure.
		boolean retf = false;
		int index = 0;

		// Only slots 0 and 1 receive edited values. The names go into the array of the current
		// language, and the other two languages' names stay as loaded.
		payinitial[0] = restf00.getText();
		payinitial[1] = restf01.getText();
		if(genre10 == 0) {
			paytname[0] = textf00.getText();
			paytname[1] = textf01.getText();
		} else if(genre10 == 1) {
			paytengme[0] = textf00.getText();
			paytengme[1] = textf01.getText();
		} else if(genre10 == 2) {
			paytcname[0] = textf00.getText();
			paytcname[1] = textf01.getText();
		}

		for(int i=0;i<paytindex.length;i++) {
			index = i;

			if(tablepays01X[index] == null || tablepays01X[index].equals("")) {
			} else {
				int result = NDBU.tablePays01Update(dbServer,index,tablepays01X,paytindex,paytname,paytengme,paytcname,payinitial,payitems);
				// A result of -1 stops the loop at once; rows updated before it stay updated.
				if(result == -1) {
					retf = false;
					return retf;
				} else {
					retf = true;
					// After each successful row update, the initial amount for that row's index is
					// also updated in the constant database under "kindofbank".
					IA.accountsInitialUpdate(NewDBUtils.ConstDatabasename, "kindofbank", paytindex[index], payinitial[index]);
				}
			}
		}
		return retf;
	}

	private int getInputTable1(String dbServer,String[] tablepays01X,
		String[] paytindex,String[] paytname,String[] paytengme,String[] paytcname,String[] payinitial,String[] payitems){

		int ipay01 = 0;
		ipay01 =
			NDBU.getTablePays01(dbServer,tablepays01X,paytindex,paytname,paytengme,paytcname,payinitial,payitems);

		//paytindex[]と名称を使って表示データを生成する。
		String strindex = null;
		String listIndex = null;
		String strcase = null;
		int mcount = 0;
		String bankname = null;

		// Walks only the first ipay01 slots reported by the read.
		for(int i=0;i<ipay01;i++) {
			strcase = null;
			if(paytindex[i] == null) {
			} else {			
 				// Trace: the index "01 02" becomes "0102". Its prefix "01" matches list item 0,
 				// strcase is "02", and icase 1 puts the name and balance into textf01 and restf01.
 				// The index therefore needs at least four characters.
 				strindex = paytindex[i].replace(" " , "");
				for(int j=0;j<2;j++) {
					listIndex = listGuide1.getItems().get(j).toString();
					if (strindex.substring(0, 2).equals(listIndex)) {
						strcase = strindex.substring(2, 4);
						break;
					}
				}

				int icase = Integer.parseInt(strcase) - 1;
				// Within range, cases 0 to 2 each fill one name and balance field pair; other
				// in-range values fill nothing but are still counted.
				if(icase > -1 && icase < paytindex.length) {

					if(genre10 == 0) {
						bankname = paytname[i];
					} else if(genre10 == 1) {
						bankname = paytengme[i];
					} else if(genre10 == 2) {
						bankname = paytcname[i];
					}

					switch (icase) {
					case 0:
						textf00.setText(bankname);
						restf00.setText(payinitial[i]);
						break;
					case 1:
						textf01.setText(bankname);
						restf01.setText(payinitial[i]);
						break;
					case 2:
				 		textf02.setText(bankname);
						restf02.setText(payinitial[i]);
						break;
					default:
					}
				} else {
					//取得した値が範囲外
					//エラー表示
					System.out.println(Msgf1.print(alivef, String.format("領域逸脱")));
					Toolkit.getDefaultToolkit().beep();
				}
				// Counts every non-null index, including out-of-range ones; the total becomes
				// ipay01.
				mcount++;
			}
		}
		return mcount;
	}

}
