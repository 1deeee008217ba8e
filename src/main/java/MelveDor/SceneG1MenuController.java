/*
 * Shows a ten-entry popup menu and runs whichever action is clicked. On initialize it fills every
 * text in the language picked by pbank.genre and attaches a click handler to each field. Each
 * handler checks pbank flags (restTrial, securityDisplay, transflag4), then opens a registration
 * scene or runs a database/XML job, writing progress into PrimaryController.instance.guideMes.
 * Every handler ends by hiding the menu window. State is shared through static fields of
 * PrimaryController, its published instance and the pbank settings object, so PrimaryController
 * must be initialized before any entry is clicked.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneG1Menu;
import MelveDor.ScenePreChild.SceneItemReg;
import MelveDor.ScenePreChild.ScenePaybyReg;
import MelveDor.ScenePreChild.SceneRegistrationRegularExpenditureReg;
import MelveDor.ScenePreChild.SceneSettingProperty;
import MelveDor.TB2DB.FromMydailyRemoveByXml;
import MelveDor.TB2Xml.XmBreakdownObj;
import MelveDor.TB2Xml.XmlEveryAccountsObj;
import MelveDor.TB2Xml.XmlItemObj;
import MelveDor.TB2Xml.Xmlmydaily2obj;
import MelveDor.TB2Xml.Xmlpaytbl01Obj;
import MelveDor.TB2Xml.Xmlpaytbl02Obj;
import MelveDor.TB2Xml.Xmlpaytbl03Obj;
import MelveDor.TB2Xml.Xmlpaytbl04Obj;
import MelveDor.TB2Xml.Xmlpaytbl05Obj;
import MelveDor.TB2Xml.Xmlpaytbl06Obj;
import MelveDor.TB2Xml.XmlpaytblsObj;
import MelveDor.TB2Xml.XmlsellerObj;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.GetDbContents;
import MelveDor.child.NewDBUtils;
import MelveDor.child.RenumberByDate;

import gl.MBank;
import gl.PBank;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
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
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;
import jp.belladex.uenda.XmlFileChooser;

import model.Contents;

/**
 * The FXML controller for the menu; the static instance field lets other classes reach the
 * controller that was initialized most recently.
 */
public class SceneG1MenuController extends AnchorPane implements Initializable {
	/**
	 * Assigned at the start of initialize, so it holds the last controller loaded.
	 */
	public static SceneG1MenuController instance;
	/**
	 * Passed to Msgf1.print when console diagnostic lines are written.
	 */
	public static boolean alivef = true;
	/**
	 * Each menu1BoardNN array holds the text for field textmNN, indexed by pbank.genre: entry 0
	 * Japanese, 1 English, 2 Chinese, the same order as the other text arrays and Img_genre.
	 */
	final String[] menu1Board00 = { "各種プロパティ項目の確認／変更", "Check/change various property items", "檢查/更改各種屬性項" };

	final String[] menu1Board01 = { "項目・内訳・販売店・登録/修正", "Item/breakdown/store registration/correction",
			"项目/细分/卖家/注册/修改" };

	final String[] menu1Board02 = { "手段・金種・登録/修正", "Instrument/denomination registration/correction", "手段、面额、登记/更正" };

	final String[] menu1Board03 = { "定期支出項目・登録/修正", "Registration/correction of regular expenditure items",
			"经常性支出项目/登记/更正" };

	final String[] menu1Board04 = { "具体的な名称-DBのUpdate", "specific_name-DB Update ", "具体名称 - DB Update" };

	final String[] menu1Board05 = { "項目、内訳、販売店等の基本設定値のUpdate", "Update basic settings such as items, details, and retailers ",
			"更新物品、故障、商店等基本设置" };

	final String[] menu1Board06 = { "現金出納帳(空)にXMLファイルを取込", "Import XML file into cash book (empty)",
			"將 XML 檔案匯入現金帳簿（空）" };

	final String[] menu1Board07 = { "現金出納帳に新XMLファイルを追加", "Add new XML file to cash book", "將新的 XML 檔案新增至現金帳簿" };

	final String[] menu1Board08 = { "現金出納帳からXMLファイルのレコードを除く(diff)差分", "Exclude records from the cash book in the XML file (diff)",
			"從 XML 檔案（差異）的現金帳簿中排除記錄" };

	final String[] menu1Board09 = { "削除済レコードの確認及び完全削除", "Checking and deleting deleted records",
			"确认删除记录并彻底删除" };

	@FXML
	public AnchorPane parent20;// fxmlファイルのAnchorPaneのfx:idを指定する

	private Stage thisStage = null; // stage設定 ***

	@FXML
	public Label titleLbl;

	@FXML
	public Label guideLbl;

	/**
	 * Shows the numbers "01" to "10" from guideItems1 beside the ten menu fields.
	 */
	@FXML
	public ListView listGuide1;

	@FXML
	public TextField textm00;
	@FXML
	public TextField textm01;
	@FXML
	public TextField textm02;
	@FXML
	public TextField textm03;
	@FXML
	public TextField textm04;
	@FXML
	public TextField textm05;
	@FXML
	public TextField textm06;
	@FXML
	public TextField textm07;
	@FXML
	public TextField textm08;
	@FXML
	public TextField textm09;

	@FXML
	public Label genreLbl;
	private Image icon_genre; // Jpg, UnitedKingdom

	/**
	 * Static, so the controller constructed last decides the separator appended to directory paths
	 * in the textm04 handler.
	 */
	private static String fileSeparator = null;

	ObservableList<String> guideItems1 = FXCollections.observableArrayList("01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10");

	private String[] str_titleLbl = { "メニュー１", "Menu 1", "選單１" };

	private String[] str_guideLblG1 = { "項目をチェックして下さい", "Check the item", "檢查該物品" };

	/**
	 * SelectM71 and SelectM91 are written to the guide log before a chooser opens; SelectM92 is
	 * written once a file has been picked.
	 */
	private final String[] SelectM71 = { " XML-FileDir を選択", " Select XML-FileDir", " 选择 XML 文件目录" };

	private final String[] SelectM91 = { " XML-FileDir を選択", " Select XML-FileDir", " 选择 XML 文件目录" };

	private final String[] SelectM92 = { " XML-File を取込み", " Import XML-Files(UTF8)", " 导入 XML 文件" };

	private final String[] SelectM101 = { " 削除済レコードはありません。", " There are no deleted records.", " 没有删除的记录。" };

	/**
	 * Prefix of the result line for the textm08 action; mbank.NormalEnd or mbank.AbnormalEnd text
	 * is appended to it.
	 */
	private final String[] SelectC13 = {
			" 10: 現金出納帳からXMLファイルのレコードを除く(diff)差分",
			" 10: Exclude records from the cash book in the XML file (diff)",
			" 10: 從 XML 檔案（差異）的現金帳簿中排除記錄" };

	private final int MYITEM = 0;
	private final int MYBREAKDOWN = 1;
	private final int ACCOUNT = 2;
	private final int MYPAYS = 3;
	private final int MYSELLERS = 4;

	/* FileChooser */
	private List<File> selectedFiles;

	// Jpg, United-Kingdom
	private static String[] str_genre = { "日本語に切替", "change to United Kingdom", "切换到中文" };
	/**
	 * Flag image resources indexed by pbank.genre; each is loaded scaled to pbank.Img_genre1x by
	 * pbank.Img_genre1y.
	 */
	public static String[] Img_genre = { "/images/Japan.png",
	 "/images/United-Kingdom.png",
			 "/images/china.gif",
	};

	// === H2DB utils ===
	public static Msgf1 mf1 = new Msgf1();
	/**
	 * Helper objects created per controller; pbank carries the shared settings (genre, dbServer,
	 * subdir, restTrial, flags), and mbank carries localized message arrays indexed by genre.
	 */
	PBank pbank = new PBank();
	MBank mbank = new MBank();
	PlayWav snd = new PlayWav();
	WinMacFile wmf = new WinMacFile();
	ConcreteDBUtils CDBU = new ConcreteDBUtils();
	/**
	 * The XML loaders below are called in sequence by the textm05 handler, each reading from the
	 * chosen directory.
	 */
	XmlItemObj XIO = new XmlItemObj();
	XmBreakdownObj XBO = new XmBreakdownObj();
	XmlsellerObj XSO = new XmlsellerObj();
	Xmlpaytbl01Obj XP1O = new Xmlpaytbl01Obj();
	Xmlpaytbl02Obj XP2O = new Xmlpaytbl02Obj();
	Xmlpaytbl03Obj XP3O = new Xmlpaytbl03Obj();
	Xmlpaytbl04Obj XP4O = new Xmlpaytbl04Obj();
	Xmlpaytbl05Obj XP5O = new Xmlpaytbl05Obj();
	Xmlpaytbl06Obj XP6O = new Xmlpaytbl06Obj();
	XmlEveryAccountsObj XAO = new XmlEveryAccountsObj();
	XmlpaytblsObj PTOX = new XmlpaytblsObj();
	ThisMonth TM = new ThisMonth();
	NewDBUtils NDBU = new NewDBUtils();
	XmlFileChooser XFC = new XmlFileChooser();
	Xmlmydaily2obj gxi = new Xmlmydaily2obj();
	RenumberByDate rbd = new RenumberByDate();
	/**
	 * Performs the record removal for the textm08 handler and reports success as a boolean.
	 */
	FromMydailyRemoveByXml gxr = new FromMydailyRemoveByXml();
	GetDbContents GDC = new GetDbContents();

	/**
	 * Picks a backslash when pbank.is_strOSwin is set and a slash otherwise.
	 */
	public SceneG1MenuController() {
		if (pbank.is_strOSwin)
			fileSeparator = "\\";
		else
			fileSeparator = "/";
	}

	public void setThisStage(Stage stage) {
		thisStage = stage;
	}// end of setThisStage

	public void initialize(URL location, ResourceBundle resources) {
		instance = this;

		setInitialValue();
		/**
		 * === 言語選択 for JpUk ===
		 */
		genreLbl.setOnMouseClicked((MouseEvent event) -> {

			// A click on the flag label switches the language of this menu.
			genreLblClicked(event); // Jpg, UnitedKingdom

		});

		textm00.setOnMouseClicked((MouseEvent event) -> { // ="各種プロパティ項目の確認／変更";
			// When securityDisplay is set, the settings scene is not opened; a chord sound plays
			// and mesCannotDisplay is logged instead.
			if (!pbank.securityDisplay) {
				SceneSettingProperty sap = new SceneSettingProperty(MyApp.mystage);
			} else {
				snd.playWav("/media/chord.wav");
				PrimaryController.instance.guideMes.appendText(mbank.mesCannotDisplay[pbank.genre] + "\n");
			}
			menu1BoardEnd();
		});
		textm01.setOnMouseClicked((MouseEvent event) -> { // ="項目・内訳・販売店・登録/修正";
			// restTrial must be above zero for the scene to open; at zero the click only closes
			// the menu and writes no message.
			if (pbank.restTrial > 0)
				new SceneItemReg(MyApp.mystage);
			menu1BoardEnd();
		});
		textm02.setOnMouseClicked((MouseEvent event) -> { // ="手段・金種・登録/修正";
			if (!pbank.securityDisplay) {
				if (pbank.restTrial > 0)
					new ScenePaybyReg(MyApp.mystage);
			} else {
				snd.playWav("/media/chord.wav");
				PrimaryController.instance.guideMes.appendText(mbank.mesCannotDisplay[pbank.genre] + "\n");
			}
			menu1BoardEnd();
		});
		textm03.setOnMouseClicked((MouseEvent event) -> { // ="定期支出項目・登録/修正";
			if (pbank.restTrial > 0)
				new SceneRegistrationRegularExpenditureReg(MyApp.mystage);
			menu1BoardEnd();
		});
		textm04.setOnMouseClicked((MouseEvent event) -> { // ="具体的な名称-DBのUpdate";
			// Exports one item per table whose name contains "concrete" into a directory the user
			// picks.
			if (pbank.restTrial > 0) {
				PrimaryController.instance.guideMes.appendText(SelectM71[pbank.genre] + "\n");
				String wdir = "";
				// The chooser starts in pbank.subdir when that is non-empty; otherwise an empty
				// string is passed to directoryChooser.
				if (pbank.subdir != null && !pbank.subdir.equals("")) {
					wdir = pbank.subdir;
				}
				/* ディレクトリの選択 */
				Path selectedDir = PrimaryController.instance.directoryChooser(wdir);
				// A null path means the dialog was cancelled, and mesUserCancel is logged.
				if (selectedDir != null) {
					/* === concrete ==== */
					String tableBase = "concrete";
					// The table-name list is copied into an array. The loop strips "concrete" from
					// each name to get the suffix, e.g. a table "concrete3" gives extention "3".
					ArrayList<String> arrayw = CDBU.searchConcreteTable(pbank.dbServer, tableBase);
					String[] array = arrayw.toArray(new String[arrayw.size()]);
					String extention = null;
					boolean retf;
					// The chosen directory plus fileSeparator, e.g. C:\data becomes C:\data\ on
					// Windows.
					String path = selectedDir.toFile().toString() + fileSeparator;
					for (int i = 0; i < array.length; i++) {
						extention = array[i].replace("concrete", "");
						retf = CDBU.createConcreteZone(pbank.dbServer, path, extention);
						// A failure goes only to the console. A success adds a 1-based counter to
						// the guide log, e.g. the second table gives "(2) concrete3 ; " followed
						// by the localized message.
						if (!retf) {
							System.out.println(
									Msgf1.print(alivef, String.format("concrete%s ; %s", extention, retf)));
						} else {
							PrimaryController.instance.guideMes
									.appendText("(" + (i + 1) + ") concrete" + extention + " ; "
											+ mbank.mesSpecificNameTableOut[pbank.genre] + "\n");
						}
					} // end of loop
				} else { // if (selectedDir != null)
					PrimaryController.instance.guideMes
							.appendText(mbank.mesUserCancel[pbank.genre] + "\n");
				}
			}
			menu1BoardEnd();
		});
		textm05.setOnMouseClicked((MouseEvent event) -> { // ="項目、内訳、販売店等の基本設定値のUpdate";
			// Loads the master tables from XML files in the chosen directory, in this order:
			// items, breakdown, sellers, payment tables 01 to 06, accounts, pays. A localized line
			// is appended after each call.
			if (pbank.restTrial > 0) {
				PrimaryController.instance.guideMes.appendText(SelectM71[pbank.genre] + "\n");
				String wdir = "";
				if (pbank.subdir != null && !pbank.subdir.equals("")) {
					wdir = pbank.subdir;
				}
				/* ディレクトリの選択 */
				Path selectedDir = PrimaryController.instance.directoryChooser(wdir);
				if (selectedDir != null) {
					/* === セットアップディレクトリ ==== */
					XIO.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesTableofItemsOut[pbank.genre] + "\n");
					/* === 内訳（小項目、カテゴリー情報） ==== */
					XBO.XmltoObj(/* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesBreakdownTableOut[pbank.genre] + "\n");
					// 3) セラーマスター、パラメータファイルをデータベースに設定 =========
					XSO.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesSellerTableOut[pbank.genre] + "\n");
					// 4) 金種マスターをデータベースに設定 =============================
					XP1O.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesCashTableOut[pbank.genre] + "\n");
					XP2O.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesPrepaidTableOut[pbank.genre] + "\n");
					XP3O.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesBankTableOut[pbank.genre] + "\n");
					XP4O.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesCreditTableOut[pbank.genre] + "\n");
					XP5O.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesOtherPaymentTableOut[pbank.genre] + "\n");
					XP6O.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesRecurringExpensesTableOut[pbank.genre] + "\n");
					// 5) 貸借対照表タイトルをデータベースに設定 =======================
					XAO.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesAccountsTableOut[pbank.genre] + "\n");
					// 6) mypays(支払先)テーブル =======================
					PTOX.XmltoObj(pbank.dbServer, /* path/filename */ selectedDir.toString());
					PrimaryController.instance.guideMes.appendText(mbank.mesMyPaysTableOut[pbank.genre] + "\n");

				} else { // if (selectedDir != null)
					PrimaryController.instance.guideMes
							.appendText(mbank.mesUserCancel[pbank.genre] + "\n");
				}
			}
			menu1BoardEnd();
		});
		textm06.setOnMouseClicked((MouseEvent event) -> { // ="現金出納帳(空)にXMLファイルを取込";
			// Import into an emptied cash book. It needs trial uses left and transflag4 clear.
			if (pbank.restTrial > 0 && !pbank.transflag4) {
				PrimaryController.instance.duplicateLbl.setVisible(true);
				PrimaryController.instance.guideMes.appendText(SelectM91[pbank.genre] + "\n");
				// A fixed folder name is appended directly to the home path returned by
				// getUserhome; no separator is added here.
				String wdir = wmf.getUserhome() + "PaymasterPro";
				selectedFiles = XFC.selectFile(wdir);
				if (selectedFiles != null) {
					PrimaryController.instance.guideMes.appendText(SelectM92[pbank.genre] + "\n");
					/**
					 * 現金出納帳のクリーンアップ
					 */
					NDBU.CleanTable(pbank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
					List<File> xmlFile=selectedFiles;
					// Only the first selected file is imported, even if several were picked.
					String sfile = xmlFile.get(0).toString();
					/* ********************************* */
					/* number of rows in H2DB */
					/* ********************************* */
					Xmlmydaily2obj.glength = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), pbank.dbServer,
							NewDBUtils.userDatabasename, NewDBUtils.userTablename);
					/**
					 * importXMLtoDatabase(flag指定0:全体,1:新規,2:style未処理),
					 * sfile=inputfile：ファイルIDをDatabaseのキーとして使う。
					 */
					pbank.getXmlImportOpt = 0;
					// opgetXmlImportTask takes no arguments, so the option (0 here) and the file
					// name must be placed in pbank before it is called.
					pbank.getXmlImportSfile = sfile;
					PrimaryController.instance.opgetXmlImportTask();
				} else {// if (selectedFiles != null)
					PrimaryController.instance.guideMes
							.appendText(mbank.mesUserCancel[pbank.genre] + "\n");
				}
			}
			menu1BoardEnd();
		});
		textm07.setOnMouseClicked((MouseEvent event) -> { // ="現金出納帳に新XMLファイルを追加";
			// Same flow as textm06, but the table is kept, the chooser starts in pbank.subdir, and
			// import option 1 is used.
			if (pbank.restTrial > 0 && !pbank.transflag4) {
				PrimaryController.instance.duplicateLbl.setVisible(true);
				PrimaryController.instance.guideMes.appendText(SelectM91[pbank.genre] + "\n");
				String wdir = "";
				if (pbank.subdir != null && !pbank.subdir.equals("")) {
					wdir = pbank.subdir;
				}
				selectedFiles = XFC.selectFile(wdir);
				if (selectedFiles != null) {
					PrimaryController.instance.guideMes.appendText(SelectM92[pbank.genre] + "\n");
					List<File> xmlFile=selectedFiles;
					String sfile = xmlFile.get(0).toString();
					/* ********************************* */
					/* number of rows in H2DB */
					/* ********************************* */
					Xmlmydaily2obj.glength = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), pbank.dbServer,
							NewDBUtils.userDatabasename, NewDBUtils.userTablename);
					if (Xmlmydaily2obj.glength == 0) { // サーバーが空の場合
					}
					/**
					 * importXMLtoDatabase(flag指定0:全体,1:新規,2:style未処理),
					 * sfile=inputfile：ファイルIDをDatabaseのキーとして使う。
					 */
					pbank.getXmlImportOpt = 1;
					pbank.getXmlImportSfile = sfile;
					PrimaryController.instance.opgetXmlImportTask();
				} else {// if (selectedFiles != null)
					PrimaryController.instance.guideMes
							.appendText(mbank.mesUserCancel[pbank.genre] + "\n");
				}
			}
			menu1BoardEnd();
		});
		textm08.setOnMouseClicked((MouseEvent event) -> { // = "現金出納帳からXMLファイルのレコードを除く(diff)差分";
			// Removes from the cash book the records found in a chosen XML file. Only restTrial
			// gates this entry; transflag4 is not checked.
			if (pbank.restTrial > 0) {
				PrimaryController.instance.guideMes.appendText(SelectM91[pbank.genre] + "\n");
				String wdir = "";
				if (pbank.subdir != null && !pbank.subdir.equals("")) {
					wdir = pbank.subdir;
				}
				selectedFiles = XFC.selectFile(wdir);
				if (selectedFiles != null) {
					PrimaryController.instance.guideMes.appendText(SelectM92[pbank.genre] + "\n");
					List<File> xmlFile=selectedFiles;
					String sfile = xmlFile.get(0).toString();
					/* ********************************* */
					/* number of rows in H2DB */
					/* ********************************* */
					Xmlmydaily2obj.glength = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), pbank.dbServer,
							NewDBUtils.userDatabasename, NewDBUtils.userTablename);
					if (Xmlmydaily2obj.glength == 0) { // サーバーが空の場合
					}
					boolean stat = false;
					// The result of getXmlRemove decides between the success path and the failure
					// path below.
					stat = gxr.getXmlRemove(sfile);
					if (stat) {
						// After a removal, the stored row count is reread. When it is above zero,
						// the count is shown, success is logged and the renumber task runs.
						// irowCounts is then overwritten with getStorednumber2, and that value
						// fills rowCounts2.
						PrimaryController.instance.irowCounts = NDBU.getStorednumberTable(
								mf1.selfLine("PrimaryController: "), pbank.dbServer, NewDBUtils.userDatabasename,
								NewDBUtils.userTablename);
						// If no rows remain, no label is updated and no result line is written.
						if (PrimaryController.instance.irowCounts > 0) {
							PrimaryController.instance.rowCounts.setText(String.valueOf(PrimaryController.instance.irowCounts));
							PrimaryController.instance.guideMes
							.appendText(SelectC13[pbank.genre] + mbank.NormalEnd[pbank.genre] + "\n");
							/* renumberByDate(Service) */
							PrimaryController.instance.oprenumbetByDateTask();
							PrimaryController.instance.irowCounts = NDBU.getStorednumber2(pbank.dbServer,
									NewDBUtils.userDatabasename, NewDBUtils.userTablename);
							PrimaryController.instance.rowCounts2.setText(String.valueOf(PrimaryController.instance.irowCounts));
						}
					} else {
						// Failure logs the AbnormalEnd text, plays the chord sound and prints a
						// console line.
						PrimaryController.instance.guideMes
						.appendText(SelectC13[pbank.genre] + mbank.AbnormalEnd[pbank.genre] + "\n");
						snd.playWav("/media/chord.wav");
						System.out.println(Msgf1.print(alivef,
								String.format(mf1.selfLine("L") + ": chord.wav => getXmlImport")));
					}
					// == 条件： *:初期は、(トップ：月度のみ）
					// 1.日付フレッシュ(当月度）
					PrimaryController.instance.strthisMonth = TM.getMonth();
					// A day typed in daylessTft, e.g. "15", replaces everything after the sixth
					// character, giving yyyyMM15. A null value, "00" or an empty value keeps the
					// value from TM.
					if (PrimaryController.instance.daylessTft.getText() != null
							&& !PrimaryController.instance.daylessTft.getText().equals("00")
							&& !PrimaryController.instance.daylessTft.getText().equals("")) {
						PrimaryController.instance.strthisMonth = PrimaryController.instance.strthisMonth.substring(0, 6)
								+ PrimaryController.instance.daylessTft.getText();// 日付では無く文字列なので、文字列でセット。当月度テキストフィールドに日付も表示させる。
					}
					// monthlyLbl
					PrimaryController.instance.thisMonth.setText(PrimaryController.instance.strthisMonth.substring(0, 4) + "/"
							+ PrimaryController.instance.strthisMonth.substring(4, 6) + "/");
					// When the table has rows, the label is taken from the first row's date
					// instead. getDatef loses its "/" separators and has "%20" turned into a
					// space, so "yyyy/MM/dd" becomes "yyyyMMdd". thisMonthCron then receives
					// "yyyy/MM/dd".
					if (PrimaryController.instance.tableView.getItems().size() > 0) {
						String mdateTo0 = ((Contents) PrimaryController.instance.tableView.getSelectionModel().getTableView()
								.getItems().get(0)).getDatef().replace("/", "").replace("%20", " ");
						PrimaryController.instance.thisMonth.setText(mdateTo0.substring(0, 4) + "/"
								+ mdateTo0.substring(4, 6) + "/");
						// *2/4では戻る時に月度、日付を記憶させる
						PrimaryController.instance.thisMonthCron
								.setText(PrimaryController.instance.thisMonth.getText() + mdateTo0.substring(6, 8));
					}
					// Year and month for the redisplay come from strthisMonth, not from the table
					// row. Non-digit characters there would make parseInt throw
					// NumberFormatException.
					String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
					String strmonth = PrimaryController.instance.strthisMonth.substring(4, 6);
					int gimonth = Integer.parseInt(strmonth);
					int giyear = Integer.parseInt(stryear);
					PrimaryController.instance.reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
				} else { // if (selectedFiles != null)
					PrimaryController.instance.guideMes
							.appendText(mbank.mesUserCancel[pbank.genre] + "\n");
				}
			}
			menu1BoardEnd();
		});
		textm09.setOnMouseClicked((MouseEvent event) -> { // ="removed Recordの確認及び完全削除(物理的な削除)";
			// Lists logically deleted records for review. It is blocked when securityDisplay is
			// set and needs trial uses left.
			if (!pbank.securityDisplay) {
				if (pbank.restTrial > 0) {
					// The current view kind is saved, because kind is set to -9 only for the
					// GDC.get query and is restored afterwards.
					int kindSave = PrimaryController.instance.kind;
					PrimaryController.instance.rawRadioBodyAll();
					/**
					 * removed Recordの確認及び完全削除(物理的な削除)
					 */
					PrimaryController.instance.kind = -9;
					PrimaryController.instance.pageLbl.setText("1");
					// datasets is cleared and refilled by GDC.get for the current month; the count
					// it returns goes into NumberOfObtain.
					PrimaryController.datasets.clear();
					PrimaryController.NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),
							PrimaryController.datasets, PrimaryController.instance.strthisMonth, PrimaryController.instance.kind);
					PrimaryController.instance.tableView.setItems(PrimaryController.datasets);
					// The deleted-record and return labels are moved into place and shown, and the
					// guide index is hidden.
					PrimaryController.instance.deletedRecordLbl.setLayoutY(80.0);
					PrimaryController.instance.returnLbl.setLayoutY(80.0);
					PrimaryController.instance.deletedRecordLbl.setVisible(true);
					PrimaryController.instance.returnLbl.setVisible(true);
					PrimaryController.instance.guideIndex.setVisible(false);
					if (PrimaryController.datasets != null) {
						PrimaryController.instance.tableView.setVisible(true);
						if (PrimaryController.datasets.size() > 0) {
							// The top stored number comes from the first row's getStoredf, or is
							// "0" when the list is empty.
							PrimaryController.strtoprowCounts = ((Contents) PrimaryController.datasets.get(0)).getStoredf();
						} else {
							PrimaryController.strtoprowCounts = "0";
						}
						PrimaryController.instance.selStored1.setText(PrimaryController.strtoprowCounts);
						PrimaryController.instance.irowCounts2 = PrimaryController.instance.tableView.getItems()
								.size();
						PrimaryController.instance.rowCounts2.setText(String.valueOf(PrimaryController.instance.irowCounts2));
						// With rows present, PBank.is_deletedRecordOp is turned on. Without rows,
						// a message is logged, kind is restored and returnLblC leaves the
						// deleted-record view.
						if (PrimaryController.instance.irowCounts2 > 0) {
							PBank.is_deletedRecordOp = true;// 行があれば、
						} else {
							// 行が無ければ、メニューに戻す
							PBank.is_deletedRecordOp = false;
							PrimaryController.instance.guideMes.appendText(SelectM101[pbank.genre] + "\n");
							PrimaryController.instance.kind = kindSave;
							PrimaryController.instance.returnLblC();
						}
					}
					// For a saved kind other than 0, the XML checkbox and credit filter are hidden
					// and the print button is shown.
					if (kindSave != 0) {
						PrimaryController.instance.XmlCheckBox.setVisible(false);
						PrimaryController.instance.creditFilterLbl.setVisible(false);
						PrimaryController.instance.printBtn.setVisible(true);
					}
					PrimaryController.instance.kind = kindSave;
				} // 残り回数=0
			} else {
				snd.playWav("/media/chord.wav");
				PrimaryController.instance.guideMes.appendText(mbank.mesCannotDisplay[pbank.genre] + "\n");
			}
			menu1BoardEnd();
		}); 
	} // end of initialize(URL location, ResourceBundle resources)

	/**
	 * Closes the menu by hiding the window of the static SceneG1Menu.scene16. That scene must be
	 * attached to a window, or getWindow returns null.
	 */
	void menu1BoardEnd() {
		Window window = SceneG1Menu.scene16.getWindow();
		window.hide();
	}// menu1BoardEnd

	// レスポンシブ化(UK-日本JPN) UKは共通
	// pbank.genre管理 日本-></- UKにトグル
	private void genreLblClicked(MouseEvent event) {
		// --- UnitedKingdom/JPN ---
		if (event.getButton().equals(MouseButton.PRIMARY)) {
			// Only a single primary click toggles the language. In a double click, the second
			// event has click count 2 and is ignored, so the language changes once.
			if (event.getClickCount() == 1) {
				// The texts below are reread after genreChange, so they follow whatever genre
				// value it leaves in pbank.
				PrimaryController.instance.genreChange();
				titleLbl.setText(str_titleLbl[pbank.genre]);
				guideLbl.setText(str_guideLblG1[pbank.genre]);
				SceneG1Menu.stage16.setTitle(str_titleLbl[pbank.genre]);
				textm00.setText(menu1Board00[pbank.genre]);
				textm01.setText(menu1Board01[pbank.genre]);
				textm02.setText(menu1Board02[pbank.genre]);
				textm03.setText(menu1Board03[pbank.genre]);
				textm04.setText(menu1Board04[pbank.genre]);
				textm05.setText(menu1Board05[pbank.genre]);
				textm06.setText(menu1Board06[pbank.genre]);
				textm07.setText(menu1Board07[pbank.genre]);
				textm08.setText(menu1Board08[pbank.genre]);
				textm09.setText(menu1Board09[pbank.genre]);
				// The flag is reloaded without preserving its aspect ratio and without smoothing,
				// matching the image built in setInitialValue.
				icon_genre = new Image(getClass().getResource(Img_genre[pbank.genre]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[pbank.genre]));
			}
		} // if (event.getButton().equals(MouseButton.PRIMARY))
	} // end of private void genreLblClicked(MouseEvent event)

	// * 初期表示 (言語切替Jpg UnitedKingdom を含む)
	private void setInitialValue() {
		// Gives every field a hand cursor and its text in the current genre, and sets up the flag
		// label.
		titleLbl.setText(str_titleLbl[pbank.genre]);
		listGuide1.setItems(guideItems1);
		textm00.setCursor(Cursor.HAND);
		textm01.setCursor(Cursor.HAND);
		textm02.setCursor(Cursor.HAND);
		textm03.setCursor(Cursor.HAND);
		textm04.setCursor(Cursor.HAND);
		textm05.setCursor(Cursor.HAND);
		textm06.setCursor(Cursor.HAND);
		textm07.setCursor(Cursor.HAND);
		textm08.setCursor(Cursor.HAND);
		textm09.setCursor(Cursor.HAND);
		textm00.setText(menu1Board00[pbank.genre]);
		textm01.setText(menu1Board01[pbank.genre]);
		textm02.setText(menu1Board02[pbank.genre]);
		textm03.setText(menu1Board03[pbank.genre]);
		textm04.setText(menu1Board04[pbank.genre]);
		textm05.setText(menu1Board05[pbank.genre]);
		textm06.setText(menu1Board06[pbank.genre]);
		textm07.setText(menu1Board07[pbank.genre]);
		textm08.setText(menu1Board08[pbank.genre]);
		textm09.setText(menu1Board09[pbank.genre]);
		titleLbl.setText(str_titleLbl[pbank.genre]);
		// The guide text is set only when guideLbl was injected.
		if (guideLbl != null)
			guideLbl.setText(str_guideLblG1[pbank.genre]);
		genreLbl.setTooltip(new Tooltip(str_genre[pbank.genre]));
		// The label text is cleared so that only the flag graphic shows.
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);
		icon_genre = new Image(getClass().getResource(Img_genre[pbank.genre]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false,
				false);
		genreLbl.setGraphic(new ImageView(icon_genre));
	} // setInitialValue

} // end of SceneG1MenuController
