/*
 * Drives a JavaFX screen for registering payment methods, shown as five fixed slots with the codes
 * "01" to "05". On initialization it stores itself in the static instance field, prepares the
 * labels and slots, and makes a click on each slot set the static paybycode and open that slot's
 * registration scene. It then loads the method table from the database into the slots through
 * getInputTable4. A click on the language label calls PrimaryController.instance.genreChange(); if
 * PBank.genre has changed, genre5 follows it, the table is reloaded and the titles are translated
 * again. setInputTable4 writes the slot texts back into the current language's array and updates
 * each row through NDBU.paybyUpdate.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneBankReg;
import MelveDor.ScenePreChild.SceneCashReg;
import MelveDor.ScenePreChild.SceneCreditReg;
import MelveDor.ScenePreChild.SceneOtherPaymentReg;
import MelveDor.ScenePreChild.ScenePaybyReg;
import MelveDor.ScenePreChild.ScenePrepaidReg;
import MelveDor.TableUtils.CodeTables;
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
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

public class ScenePaybyRegController extends AnchorPane implements Initializable{

	/**
	 * Holds the controller that was initialized last.
	 */
	public static ScenePaybyRegController instance = null;
	/**
	 * Passed to Msgf1.print when a table row matches no slot.
	 */
	public static boolean alivef = true;
	private Stage thisStage = null;
	/**
	 * Set to the clicked slot's code just before that slot's registration scene is constructed.
	 */
	public static String paybycode = null;

	@FXML
	public Label titleLbl;
	@FXML
	public Label guideLbl;
	@FXML
	public ListView listGuide1;
	@FXML
	public TextField textf00;
	@FXML
	public TextField textf01;
	@FXML
	public TextField textf02;
	@FXML
	public TextField textf03;
	@FXML
	public TextField textf04;

	@FXML
	public Button accountBoardBtn;

	@FXML
	public Label genreLbl;
	private Image icon_genre;
	/**
	 * Language index used both for the str_ arrays and to pick the D (Japanese), E (English) or C
	 * (Chinese) column; a value outside 0 to 2 would throw when the labels are indexed.
	 */
	private static int genre5 	= PBank.genre;

	/**
	 * The position of a code in this list is the slot it fills, so code "03" at index 2 goes to
	 * textf02.
	 */
	ObservableList<String> guideItems1
	= FXCollections.observableArrayList("01","02","03","04","05");
	private String[] str_titleLbl
	= {"手段登録","Means registration","手段登记"};
	private String[] str_guideLbl
	= {"手段を選択して下さい","Please select a method","请选择一种方法"};

	private final int	MYITEM			= 0;
	private final int	MYBREAKDOWN		= 1;
	private final int	ACCOUNT			= 2;
	private final int	MYPAYS			= 3;
	private final int	MYSELLERS		= 4;

	/**
	 * Row count returned by the last table load.
	 */
	private int 		paybyCount		= 0;

	public 	static Msgf1 mf1		= new Msgf1();
	WinMacFile wmf 					= new WinMacFile();

	CodeTables CT 					= new CodeTables();

	NewDBUtils NDBU 				= new NewDBUtils();

	MBank mbank 					= new MBank();
	PBank pbank 					= new PBank();

	private static String[] str_genre
	= {"日本語に切替","change to United Kingdom","切换到中文"};
	public static String[] Img_genre
	= new String[] {"/images/Japan.png",
			"/images/United-Kingdom.png",
	"/images/china.gif"};

	//////////////////////////////////////////////////////
	public
	void setThisStage(Stage stage) {
		thisStage = stage;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		instance = this;
		// Re-read because the static value can still hold the language of an earlier screen.
		genre5 = PBank.genre;
		setInitialValue();
		//============================================================================================================
		//言語変更
		genreLbl.setOnMouseClicked(event ->	{
			genreLblClicked(event);
		});
		//============================================================================================================
		//現金登録
		textf00.setOnMouseClicked(event -> {
			paybycode = "01";
			SceneCashReg	sc1 = new SceneCashReg(MyApp.mystage);
		});
		//============================================================================================================
		//プリペイド登録
		textf01.setOnMouseClicked(event -> {
			paybycode = "02";
			ScenePrepaidReg sc2 = new ScenePrepaidReg(MyApp.mystage);
		});
		//============================================================================================================
		//銀行登録
		textf02.setOnMouseClicked(event -> {
			paybycode = "03";
			SceneBankReg	sc3	= new SceneBankReg(MyApp.mystage);
		});
		//============================================================================================================
		//クレジット登録
		textf03.setOnMouseClicked(event -> {
			paybycode = "04";
			SceneCreditReg	sc4 = new SceneCreditReg(MyApp.mystage);
		});
		//============================================================================================================
		//その他支払登録
		textf04.setOnMouseClicked(event -> {
			paybycode = "05";
			SceneOtherPaymentReg	sc5 = new SceneOtherPaymentReg(MyApp.mystage);
		});

		// Runs after setInitialValue because the loader matches rows against listGuide1's items,
		// which would otherwise still be empty.
		paybyCount =
				getInputTable4(PBank.dbServer,
						CT.mpaybyvalueX,
						CT.mpaybyvalueI,
						CT.mpaybyvalueD,
						CT.mpaybyvalueE,
						CT.mpaybyvalueC,
						CT.mpaybyvalueT);

	}

	/**
	 * Reacts only to a single primary-button click.
	 */
	private void genreLblClicked(MouseEvent event) {
		if(	event.getButton().equals(MouseButton.PRIMARY)
				&& event.getClickCount() == 1 ) {

			PrimaryController.instance.genreChange();

			// When the language is unchanged, only the icon and tooltip below are refreshed.
			if(PBank.genre != genre5) {
				//英語選択時
				if(PBank.genre == 1) {
					genre5 = 1;
				//日本語選択時
				} else if(PBank.genre == 0) {
					genre5 = 0;
				//中国語選択時
				} else if(PBank.genre == 2) {
					genre5 = 2;
				}

				//手段テーブル読込み
				paybyCount =  getInputTable4(PBank.dbServer,
						CT.mpaybyvalueX,
						CT.mpaybyvalueI,
						CT.mpaybyvalueD,
						CT.mpaybyvalueE,
						CT.mpaybyvalueC,
						CT.mpaybyvalueT);

				titleLbl.setText(str_titleLbl[genre5]);
				guideLbl.setText(str_guideLbl[genre5]);
				// Also retitles the window held by ScenePaybyReg.stage5.
				ScenePaybyReg.stage5.setTitle(str_titleLbl[genre5]);
			}

			// The flag image is chosen by genre5 and scaled to pbank's sizes without keeping the
			// aspect ratio.
			icon_genre = new Image(getClass().getResource(Img_genre[genre5]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
			genreLbl.setGraphic(new ImageView(icon_genre));
			genreLbl.setTooltip(new Tooltip(str_genre[genre5]));

		}
	}

	//=================================================================================================

	private void setInitialValue() {

		titleLbl.setText(str_titleLbl[PBank.genre]);

		listGuide1.setItems(guideItems1);

		textf00.setText("");
		textf01.setText("");
		textf02.setText("");
		textf03.setText("");
		textf04.setText("");

		textf00.setCursor(Cursor.HAND);
		textf01.setCursor(Cursor.HAND);
		textf02.setCursor(Cursor.HAND);
		textf03.setCursor(Cursor.HAND);
		textf04.setCursor(Cursor.HAND);

		titleLbl.setText(str_titleLbl[PBank.genre]);
		guideLbl.setText(str_guideLbl[PBank.genre]);

		// Uses genre5 while the texts above use PBank.genre; initialize has made the two equal
		// just before this call.
		genreLbl.setTooltip(new Tooltip(str_genre[genre5]));
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);

		icon_genre = new Image(getClass().getResource(Img_genre[genre5]).toExternalForm(),
				pbank.Img_genre1x,
				pbank.Img_genre1y,
				false, false);
		genreLbl.setGraphic(new ImageView(icon_genre));
	}

	//手段テーブル更新
	public
	boolean setInputTable4(String dbServer,
			String[] mpaybyvalueX,
			String[] mpaybyvalueI,
			String[] mpaybyvalueD,
			String[] mpaybyvalueE,
			String[] mpaybyvalueC,
			String[] mpaybyvalueT) {

		// Stays false when CT.ipayby is zero, so an empty table reports failure.
		boolean retf 	= false;

		int index 		= 0;

		// ウインドウからテーブル更新
		if(genre5 == 0) {			//日本語選択時
			// Only the current language's column is overwritten from the slots; the other columns
			// keep the values loaded earlier. Each array needs at least five entries.
			mpaybyvalueD[0] = textf00.getText();
			mpaybyvalueD[1] = textf01.getText();
			mpaybyvalueD[2] = textf02.getText();
			mpaybyvalueD[3] = textf03.getText();
			mpaybyvalueD[4] = textf04.getText();

		} else if(genre5 == 1) {	//英語選択時
			mpaybyvalueE[0] = textf00.getText();
			mpaybyvalueE[1] = textf01.getText();
			mpaybyvalueE[2] = textf02.getText();
			mpaybyvalueE[3] = textf03.getText();
			mpaybyvalueE[4] = textf04.getText();

		} else if(genre5 == 2) {	//中国語選択時
			mpaybyvalueC[0] = textf00.getText();
			mpaybyvalueC[1] = textf01.getText();
			mpaybyvalueC[2] = textf02.getText();
			mpaybyvalueC[3] = textf03.getText();
			mpaybyvalueC[4] = textf04.getText();
		}

		// Stops at the first row that returns -1, and rows before it stay updated: with ipayby 5
		// and a failure on row 2, rows 0 and 1 are written and false is returned.
		for(int i = 0; i < CT.ipayby; i++) {
			index = i;

			int result
			=  NDBU.paybyUpdate(
					dbServer,
					index,
					mpaybyvalueX,
					mpaybyvalueI,
					mpaybyvalueD,
					mpaybyvalueE,
					mpaybyvalueC,
					mpaybyvalueT);

			if(result == -1) {
				retf = false;
				break;
			}

			retf = true;

		}
		return retf;
	}

	public	int		getInputTable4(String dbServer,
			String[] mpaybyvalueX,
			String[] mpaybyvalueI,
			String[] mpaybyvalueD,
			String[] mpaybyvalueE,
			String[] mpaybyvalueC,
			String[] mpaybyvalueT) {

		// Local count that shadows the field; the callers assign the return value to the field.
		int paybyCount 	= 0;

		//手段テーブル取込み
		paybyCount
		= NDBU.getpaybyTable(dbServer,
				mpaybyvalueX,
				mpaybyvalueI,
				mpaybyvalueD,
				mpaybyvalueE,
				mpaybyvalueC,
				mpaybyvalueT);

		String strindex 	= null;
		String listIndex 	= null;
		int icase 			= -1;

		int mcount 			= 0;
		String mpaybyvalue 	= null;

		for(int i = 0; i < paybyCount; i++) {
			icase = -1;
			//手段マスタ番号読み込み
			strindex = mpaybyvalueI[i].replace(" ", "");

			// Compares the space-stripped code with each list item, so a stored " 03" becomes "03"
			// and matches j = 2.
			for(int j = 0; j < 20 && j < listGuide1.getItems().size(); j++) {
				listIndex = listGuide1.getItems().get(j).toString();

				if(strindex.equals(listIndex)) {
					icase = j;
					break;
				}
			}

			// A row whose code matches no list item goes to the else branch, which prints a
			// message and beeps.
			if(icase > -1 && icase < 40) {
				if(genre5 == 0) {//日本語選択時
					// If genre5 is outside 0 to 2, mpaybyvalue keeps the previous row's text, or
					// null on the first row.
					mpaybyvalue = mpaybyvalueD[i];
				} else if(genre5 == 1) {
					mpaybyvalue = mpaybyvalueE[i];
				} else if(genre5 == 2) {
					mpaybyvalue = mpaybyvalueC[i];
				}

				// icase can only be 0 to 4 here, because the list holds five items.
				switch(icase) {
				case 0	: 	textf00.setText(mpaybyvalue);
				break;
				case 1	: 	textf01.setText(mpaybyvalue);
				break;
				case 2	: 	textf02.setText(mpaybyvalue);
				break;
				case 3	: 	textf03.setText(mpaybyvalue);
				break;
				case 4	: 	textf04.setText(mpaybyvalue);
				break;
				}
			} else {
				System.out.println(Msgf1.print(alivef,String.format("領域逸脱")));
				Toolkit.getDefaultToolkit().beep();
			}

			// Counts every row, matched or not, so the result equals the count returned by
			// getpaybyTable.
			mcount = mcount + 1;
		}
		return mcount;
	}
}
