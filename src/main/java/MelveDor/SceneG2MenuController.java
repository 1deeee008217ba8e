/*
 * Drives the second menu board of the cash-book window: ten clickable text fields each start one
 * ledger operation, and each handler ends by hiding the menu window through menu2BoardEnd. Labels
 * come from three-entry arrays indexed by the shared PBank.genre value; setInitialValue sets them
 * once at load and genreLblClicked sets them again after a language switch. Most handlers first
 * require pbank.restTrial above zero, then act through helper objects and
 * PrimaryController.instance, whose guideMes area receives the result lines. The copy entry picks
 * the source and target servers, prepares the target table, and runs a background Task that copies
 * rows one by one. The static PBank.transflag stays raised from that click until endOfCopy runs,
 * which keeps a second copy from starting.
 */
package MelveDor;

import Jersey.It.ReadLicenseInfo;
import Jersey.It.ResetAuthkey;

import MelveDor.DB2Xml.MydailyDirectToXml;
import MelveDor.ScenePreChild.SceneG2Menu;
import MelveDor.ScenePreChild.SceneItemTotals;
import MelveDor.ScenePreChild.SceneSwitchFormReg;
import MelveDor.ScenePreChild.SceneYearItemTotals;
import MelveDor.TB2Xml.XmBreakdownObj;
import MelveDor.TB2Xml.XmlEveryAccountsObj;
import MelveDor.TB2Xml.XmlItemObj;
import MelveDor.TB2Xml.Xmlpaytbl01Obj;
import MelveDor.TB2Xml.Xmlpaytbl02Obj;
import MelveDor.TB2Xml.Xmlpaytbl03Obj;
import MelveDor.TB2Xml.Xmlpaytbl04Obj;
import MelveDor.TB2Xml.Xmlpaytbl05Obj;
import MelveDor.TB2Xml.Xmlpaytbl06Obj;
import MelveDor.TB2Xml.XmlpaytblsObj;
import MelveDor.TB2Xml.XmlsellerObj;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.DailyCalculate;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import MelveDor.child.RecoverMyDaily;
import MelveDor.child.RegistryPayments;
import MelveDor.child.RemarkSeacher;
import MelveDor.child.RenumberByDate;

import gl.MBank;
import gl.PBank;

import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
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

import jp.belladex.uenda.MdataTime;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyGetName;
import jp.belladex.uenda.NumcheckL;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

/**
 * SceneG2MenuController.java
 * @description	プライマリ画面 第2メニューボード
 *
 *  一覧
 *  主なメソッド 			説明
 *
 *  --- Lambda -------   -----------------------------------------------------------------------
 *	textm0						: Text-fields
 *	[initialize]							: 初期化
 *	[menu2BoardEnd]																: 第2メニューボード終了
 *	[genreLblClicked]												: 言語切替
 *	[setInitialValue]												: TextField 初期設定、ジャンル毎切り替え用

*/
/**********************************************************************************************
_*
_*	  	SceneG2MenuController  クラス
_*
_*********************************************************************************************/
public class SceneG2MenuController extends AnchorPane implements Initializable {
	
	/**
	 * Set in initialize to the controller just loaded, so other classes can reach the open menu
	 * through this static reference; it holds the most recently loaded instance.
	 */
	public static SceneG2MenuController instance = null;
	/**
	 * Passed to mf1.print when the copy task logs a read error.
	 */
	public static boolean	alivef = true;									// 生存確認用

//----- Array ---------------------------------------------------------------------------------
	final String menu2Board00[] = { "現金出納帳の切替", 							// Genre 0 時は変数のまま
		"Switching cash books", 							// Genre 1 時は変数のまま
		"調換現金帳簿" };							// Genre 2 時は変数のまま

	final String menu2Board01[] = { "日付順の並び替え", 							// Genre 0
		"Sorting Table by date", 							// Genre 1
		"按日期排序" };							// Genre 2

	final String menu2Board02[] = { "入支出額の残高計算", 							// Genre 0
		"Balance calculation of input and expenditure amount", 	// Genre 1
		"投入与支出金额的平衡计算" };					// Genre 2

	final String menu2Board03[] = { "月間・項目別の入出金合計", 					// Genre 0
		"Monthly and itemized totals of deposits and withdrawals", // Genre 1
		"每月及分項存款及提款總額" };					// Genre 2

	final String menu2Board04[] = { "年度別・収支計算書", 							// Genre 0
		"Annual income statement", 							// Genre 1
		"年度損益表" };							// Genre 2

	final String menu2Board05[] = { "定期支出項目設定", 							// Genre 0
		"Recurring Expense Item Settings", 					// Genre 1
		"经常性支出项目设置" };					// Genre 2

	/**
	 * Starts with three empty strings and is filled at run time: the copy handler stores the
	 * menu2Board06t or menu2Board06f text for the current genre here, and endOfCopy prints the
	 * stored text, so the closing line names the kind of copy that was started.
	 */
	final String menu2Board06[] = { "", 												// Genre 0 时は実行時
		"", 												// Genre 1 時は実行時
		"" };												// Genre 2 時は実行時

	final String menu2Board06f[] = { "現金出納帳の複製", 							// Genre 0
		"Copy of cash book", 								// Genre 1
		"現金帳副本" };									// Genre 2

	final String menu2Board06t[] = { "ローカルネットに現金出納帳を複製", 			// Genre 0
		"Duplicate the cash book on the local network.", // Genre 1
		"在本地網路上複製現金帳簿。" };					// Genre 2

	final String menu2Board07[] = { "具体的な名称テーブルのXML ファイル出力", 		// Genre 0
		"Export specific name table to XML file", 			// Genre 1
		"特定名称表XML文件的输出" };			// Genre 2

	final String menu2Board08[] = { "項目、内訳、販売店等の基本設定値を XML ファイル出力", 		// Genre 0
		"Output basic settings such as items, details, and retailers to an XML file", // Genre 1
		"将项目、故障、商店等基本设置输出到XML文件" };		// Genre 2

	final String menu2Board09[] = { "現金出納帳のXML ファイル出力", 				// Genre 0
		"Cash book XML file output.", 						// Genre 1
		"現金帳 XML 檔案輸出" };					// Genre 2

//********************************************************************************************
//*
//*		conductItems
//*
//*********************************************************************************************

//**** FXML components ********************************************************************
	@FXML public AnchorPane parent10;
	/**
	 * Set only through setThisStage; the shown handlers close the menu through SceneG2Menu.scene18
	 * instead of this stage.
	 */
	private Stage	thisStage = null;
	@FXML public Label titleLbl;
	@FXML public Label guideLbl;
	@FXML public ListView listGuide1;
	/**
	 * The ten fields textm00 to textm09 act as menu entries: each gets a hand cursor and a label
	 * from its menu2Board array, and a mouse click runs its handler in initialize.
	 */
	@FXML public TextField	 textm00;
	@FXML public TextField	 textm01;
	@FXML public TextField	 textm02;
	@FXML public TextField	 textm03;
	@FXML public TextField	 textm04;
	@FXML public TextField	 textm05;
	@FXML public TextField	 textm06;
	@FXML public TextField	 textm07;
	@FXML public TextField	 textm08;
	@FXML public TextField	 textm09;
	@FXML public Label menuBoardLbl;
	@FXML public Label genreLbl;

	private Image icon_genre;									// Genre icon

//********* Class Fields *************************************************************

	private static String fileSeparator = null;

	/**
	 * Numbers shown in listGuide1 beside the ten entries, one number for each of textm00 through
	 * textm09.
	 */
	ObservableList<String> guideItems1 = FXCollections.observableArrayList (			// Guide List 1
  		"01", "02", "03", "04", "05",
  		"06", "07", "08", "09", "10");

	/**
	 * Also used as the stage title of the menu window when the language is switched.
	 */
	private String[] str_titleLbl = { "メニュー２", "Menu 2", "選單２" };
	private String[] str_guideLbl = { "項目をチェックして下さい", "Check the item", "檢查該物品" };

	/**
	 * Appended when the initial balances cannot be fetched again before the balance calculation
	 * starts.
	 */
	private final String[] CalculateC03Opt = {
		" 初期残高の設定がなされていません", 			// Genre 0
		" Initial balance has not been set", 		// Genre 1
		"初始余额尚未设置" }; 				// Genre 2

	/**
	 * Printed after the year and month of the registration, followed by the normal or abnormal end
	 * text.
	 */
	private final String str_expenditureItem[] = {									// year/monthの追加メッセージ
	" 定期支出項目設定・翌月分", 						// Genre 0
	" Regular expenditure item settings/next month", 	// Genre 1
	" 设定经常支出项目/下个月" };	 						// Genre 2

	final private String nCalculateC06[] = {
		"具体的な名称テーブルの XMLファイル出力", 		// Global 0
		"Export specific name table to XML file ", 			// Global 1
		"特定名称表的 XML 文件输出" } ; 			// Local 2

	private final String CalculateC08[] = {" 現金出納帳の XMLファイル出力", 	// Genre 0
			" Cash book XML file output.", // Genre 1
			" 現金帳 XML 檔案輸出" }; // Genre 2

	public final String str_mydailycreateOK[] = {								// メッセージ
			" : 空テーブルを作成しました。", 		// Genre 0
			": I created an empty table.", 			// Genre 1
			": 我建立了一個空表。" };						// Genre 2

	public final String str_mydailycreateNG[] = {								// メッセージ
			" : 空テーブルの作成に失敗しました。",	 		// Genre 0
			": Failed to create an empty table.", 			// Genre 1
			": 建立空表失敗。" };				// Genre 2

	public final String str_mydailycopyOK[] = {									// メッセージ
			" : テーブルをコピーしました。", 		// Genre 0
			": The table has been copied.", 		// Genre 1
			": 复制表格。" };									// Genre 2

	public final String str_mydailycopyNG[] = {									// メッセージ
			" : テーブルのコピーに失敗しました。", 		// Genre 0
			": Failed to copy table.", 			// Genre 1
			": 复制表失败。" };								// Genre 2

	/**
	 * Shown, with a chord sound, when the copy entry is clicked while an earlier copy task still
	 * holds PBank.transflag.
	 */
	public final String str_mydailybusy[] = {									// メッセージ
			"dbTable 使用中です。", 							// Genre 0
			"dbTable is in use.", 						// Genre 1
			"dbTable 正在使用中。" };									// Genre 2

//********* Const ************************************************************
	
	private final int MYITEM = 0;
	private final int MYBREAKDOWN = 1;
	private final int ACCOUNT = 2;
	private final int MYPAYS = 3;
	private final int MYSELLERS = 4;
//********* Class Ojbects ****************************************************
	
	Msgf1 mf1 = new Msgf1();
	PBank pbank = new PBank();
	MBank mbank = new MBank();
	PlayWav snd = new PlayWav();
	RenumberByDate rbd = new RenumberByDate();
	ThisMonth TM = new ThisMonth();
	NewDBUtils NDBU = new NewDBUtils();
	WinMacFile wmf = new WinMacFile();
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
	XmlpaytblsObj PTOX = new XmlpaytblsObj();							// 固定予約表
	RegistryPayments RP = new RegistryPayments();						// 作成・登録
	RemarkSeacher	RS = new RemarkSeacher();		// 「作成・登録」共用
	static NumcheckL nc = new NumcheckL();
	MyDaily MD = new MyDaily();
	MdataTime MYDT = new MdataTime();
	ReadLicenseInfo	RLI = new ReadLicenseInfo();
	ResetAuthkey RA = new ResetAuthkey();
	DailyCalculate DC = new DailyCalculate();
	/**
	 * Prepares the target table before a copy and, inside the copy task, decides for each row
	 * whether to insert it and then performs the insert.
	 */
	RecoverMyDaily RMD = new RecoverMyDaily();						// テーブルのコピー
	ConcreteDBUtils	CDBU = new ConcreteDBUtils();
	MydailyDirectToXml	MDTX = new MydailyDirectToXml();
	PreparedSQL	PSQL = new PreparedSQL();										// SQL関連クラス
	
	//******* ジャンル切り替え画面 ***********************************************************************************************
	private static String[] str_genre = { "日本語に切替", "change to United Kingdom", "切换到中文" };

	public static String[] Img_genre = { "/images/Japan.png", "/images/United-Kingdom.png", "/images/china.gif" };
	
//********************************************************************************************
//*
//*		SceneG2MenuController						constructor
//*
//*********************************************************************************************
	public SceneG2MenuController() {
		// fileSeparator is static, so each new controller overwrites it for every instance; it
		// joins the directory and file names in the textm07 and textm09 handlers.
		if(pbank.is_strOSwin)
			fileSeparator = "\\";
		else
			fileSeparator = "/";
	}
	//
	//********************************************************************************************
	//*
	//*		setThisStage
	//*
	//*********************************************************************************************
	public void setThisStage(Stage stage) {
		this.thisStage = stage; 
	}

	/** Reports the end of the table copy and gives the progress widgets back. */
	private void endOfCopy(String tail) {
		// menu2Board06 holds the copy label that the click handler chose, so the line reads as
		// that label followed by " End." on success or by the abnormal-end text on failure.
		PrimaryController.instance.guideMes.appendText(menu2Board06[PBank.genre] + tail);
	 	// The text and progress bindings made when the task started are dropped so the label and
	 	// bar stop following the finished task; then the bar and label are hidden and the
	 	// neighbouring layout node goes back from a preferred height of 20 to 32.
	 	PrimaryController.instance.duplicateLbl.textProperty().unbind();
	 	PrimaryController.instance.progressBar.progressProperty().unbind();
		PrimaryController.instance.progressBar.setVisible(false);
		PrimaryController.instance.slNarita.setPrefHeight(32);
		PrimaryController.instance.duplicateLbl.setVisible(false);
	 	// Both the success and the failure path pass through here, so the copy entry can start a
	 	// new copy after either outcome.
	 	pbank.transflag = false;
	}

	/**
	 * Turns the row-count label text into the progress total; null or non-numeric text such as ""
	 * gives 0, and with 0 the copy task skips progress updates instead of dividing by zero.
	 */
	private static int parseRowCount(String text) {
		if(text == null) return 0;
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
//********************************************************************************************
//*
//*		initialize
//*
//*********************************************************************************************
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Stored before the labels and handlers are set up, so code called from the handlers can
		// already find this controller.
		instance = this;													// Source-controller store
		
		// Labels follow PBank.genre at load time, and the copy entry's text also depends on
		// whether pbank.TargetdbServer is "localhost".
		setInitialValue();													// TextField set up, all genre
//********************************************************************************************
//* ---------- GENRE Machine ----------------------------------------------------------------
//********************************************************************************************
		genreLbl.setOnMouseClicked((MouseEvent event) -> { genreLblClicked(event); }
		);
//**** 現金出納帳の切替 ********************************************************************
		textm00.setOnMouseClicked((MouseEvent event) -> {
			// Most handlers guard their work with this check; when no license days remain, nothing
			// runs, but the menu still closes.
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				// 現金出納帳の切替画面
				new SceneSwitchFormReg(MyApp.mystage);					// 引数にはこのスレッドのステージを使う
			}
			// Called outside the guard so the menu closes whether or not the action ran.
			menu2BoardEnd();
		});
//**** 日付順の並び替え ********************************************************************
		textm01.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				// While PBank.transflag3 is set, the click only closes the menu and no reordering
				// starts.
				if(!PBank.transflag3) {
					PrimaryController.instance.oprenumbetByDateTask();							// 1月１日～31日＃
				}
			}
			menu2BoardEnd();
		});
//**** 入支出額の残高計算 ************************************************************
		textm02.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				// While PBank.transflag2 is set, the balance calculation is not started again.
				if(!PBank.transflag2) {
					boolean reststat;
					String[] wamounts = {"", ""};
					// The result of getCashandYucho is overwritten at once, so only
					// regetInitialamounts decides whether the missing-balance message appears; the
					// calculation task is started in both cases.
					reststat = NDBU.getCashandYucho(PBank.dbServer, wamounts);
					reststat = NDBU.regetInitialamounts(PBank.email, PBank.dbServer);	// 初期残高再取得
					if(!reststat) {
						PrimaryController.instance.guideMes.appendText(CalculateC03Opt[PBank.genre] + "\n");
					}
					PrimaryController.instance.opmyDailyCalculateTask();
				}
			}
			menu2BoardEnd();
		});
//**** 項目別集計表 ************************************************************************
		textm03.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				new SceneItemTotals(MyApp.mystage);						// 項目集計表を操作
			}
			menu2BoardEnd();
		});
//**** 年度別・収支計算書 **********************************************************
		textm04.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				new SceneYearItemTotals(MyApp.mystage);
			}
			menu2BoardEnd();
		});
//**** 定期予約項目設定・Monthly登録 ********************************************************
		textm05.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				// strthisMonth is refreshed first because the result line begins with it, in the
				// form "yyyyMM ; " followed by the settings text and the normal or abnormal end
				// text.
				PrimaryController.instance.strthisMonth = TM.getMonth();	// yyyyMM...
				boolean stat1 = RP.registryPayments(PBank.dbServer, PBank.email);				// 定時立替、振込、口座引落、ｸﾚｼﾞｯﾄｶｰﾄﾞ の決済
				if(stat1) {
					PrimaryController.instance.guideMes.appendText(PrimaryController.instance.strthisMonth + " ; " + str_expenditureItem[PBank.genre] + mbank.NormalEnd[PBank.genre] + "\n");	// "経常支出項目設定・翌月分へ登録完了"
				} else {
					PrimaryController.instance.guideMes.appendText(PrimaryController.instance.strthisMonth + " ; " + str_expenditureItem[PBank.genre] + mbank.AbnormalEnd[PBank.genre] + "\n");
				}
			}
			
			menu2BoardEnd();
		});
//**** 現金出納帳の複製 ************************************************************
		textm06.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				if(!PBank.transflag) {
					// The progress bar and label are shown and the neighbouring node is shrunk to
					// a height of 20 before the copy starts; endOfCopy undoes all three steps.
					PrimaryController.instance.progressBar.setVisible(true);
					PrimaryController.instance.slNarita.setPrefHeight(20);
					PrimaryController.instance.duplicateLbl.setVisible(true);
					PrimaryController.instance.strthisMonth = TM.getMonth();
					// The time string becomes part of the new table name when both ends of the
					// copy are localhost.
					String wtime = TM.getTime();
					boolean retf = false;
					// Server choice, traced: with the localnet backup on and a remote real server,
					// the source is the real server and the target is localhost; with the backup
					// off and a remote real server, the source is localhost and the target is the
					// real server; when the real server is "localhost", both ends are localhost.
					// In each case PBank.dbServer ends up equal to the server the copy reads from,
					// and later handlers use that value.
					if(pbank.localnetBackupflag) {
						if(PBank.RealdbServer.equals("localhost")) {			// バックアップ指定あり
							pbank.dbServer = "localhost";
							pbank.TargetdbServer = pbank.RealdbServer;
						} else {
							pbank.dbServer = PBank.RealdbServer;
							pbank.TargetdbServer = "localhost";
						}
					} else {
						pbank.dbServer = "localhost";
						pbank.TargetdbServer = pbank.RealdbServer;
					}
			
					String gmes = null;
					// Remote target: the table with the ledger's name is dropped there and created
					// anew, and rows are then read from localhost into it.
					if(!pbank.TargetdbServer.equals("localhost")) {
						PrimaryController.instance.guideMes.appendText(menu2Board06t[PBank.genre] + "\n");
						pbank.SourcedbServer = "localhost";
						NDBU.DropTable(PBank.TargetdbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);	// 移行先のテーブルを削除
						pbank.tableName = NewDBUtils.userTablename;
						retf = RMD.createMydaily(PBank.TargetdbServer, PBank.tableName);
						// Stored for endOfCopy, which prints this label when the task finishes.
						menu2Board06[PBank.genre] = menu2Board06t[PBank.genre];
						gmes =  "ローカルネットに現金出納帳を複製 ";	// テーブルのコピー
					} else {
						PrimaryController.instance.guideMes.appendText(menu2Board06f[PBank.genre] + "\n");
						pbank.SourcedbServer = PBank.RealdbServer;
						
						// A remote real server here means the target is localhost, so the local
						// table with the ledger's name is dropped and rebuilt. When both ends are
						// localhost, a new table named "mydaily" plus the primary date and the
						// time string is created, and the ledger table itself is not dropped.
						if(!pbank.RealdbServer.equals("localhost")) {
							NDBU.DropTable(PBank.TargetdbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);	// 移行先のテーブルを削除
							pbank.tableName = NewDBUtils.userTablename;
						} else
							pbank.tableName = "mydaily" + PrimaryController.instance.wPrimedate + wtime;
						retf = RMD.createMydaily(PBank.TargetdbServer, PBank.tableName);					// 移行先 mydaily テーブ ル作成
						menu2Board06[PBank.genre] = menu2Board06f[PBank.genre];
						gmes =  "出納帳簿の複製 ";					// テーブルのコピー
					}
				
						// This flag is raised before the worker starts and cleared only in
						// setOnSucceeded or setOnFailed. While it is set, another click on this entry shows the
						// busy message and does not start a second copy.
						pbank.transflag = true;
						// Read once on the UI thread before the task starts, so the worker thread
						// never reads the label.
						final int rowTotal = parseRowCount(PrimaryController.instance.rowCounts.getText());
						// Copies rows on a background thread; call returns null when the loop
						// finishes and rethrows a SQLException, which puts the task in the failed
						// state.
						Task<Void> duplicatetask = new Task<Void>() {
							protected Void call() throws Exception {

								boolean retf = false;
								// These values are copied into locals when call() starts on the
								// worker thread, so a later change to the shared fields does not
								// redirect a running copy.
								String SourcedbServer = pbank.SourcedbServer;
								String userDatabasename = NewDBUtils.userDatabasename;
								// The source is the ledger table in use; the target is pbank.tableName.
								// The fields read here must be set by the click handler before this
								// task is created.
								String sourceTable = NewDBUtils.userTablename; 			// mydaily
								int mid = 0, ordering = 0;
								
								String destServer = pbank.TargetdbServer;
								String databasename = NewDBUtils.userDatabasename;
								String targetTable = pbank.tableName; 			// mydailyxxxx
								
								Connection conn = null;
								Statement statement = null;
				                ResultSet rs = null;
								// One query reads all columns of every row from the source table
								// on the source server.
								String sql = "select * from " + sourceTable + " ;";
								int length = 0;
								
								try {
									conn = PSQL.dbOpen(mf1.selfLine( "RecoverMyDaily: "), SourcedbServer, userDatabasename);			// 元テーブル
					                statement = conn.createStatement();
					                rs = statement.executeQuery(sql);
					                while (rs.next()) {
					                    mid = rs.getInt("mid");
					                    String mserid = rs.getString("mserid");
					                    String confirm = rs.getString("confirm");
					                    String mdate = rs.getString("mdate");
					                    String mimage = rs.getString("mimage");
					                    String mitem = rs.getString("mitem");
					                    String mbreakdown = rs.getString("mbreakdown");
					                    String mname = rs.getString("mname");
					                    String mpayment = rs.getString("mpayment");
					                    String mpayby = rs.getString("mpayby");
					                    String maccount = rs.getString("maccount");
					                    String mnumber = rs.getString("mnumber");
					                    String mseller = rs.getString("mseller");
					                    String mremarks = rs.getString("mremarks");
					                    String mdeposit = rs.getString("mdeposit");
					                    // Asterisks are stripped from the balance text before it
					                    // is written, so "*1200" is stored as "1200".
					                    String mbalance = rs.getString("mbalance").replace("*", "");
					                    String maccountbalance = rs.getString("maccountbalance");
					                    String mcreditbalance = rs.getString("mcreditbalance");
					                    ordering = rs.getInt("ordering");
					            		String childid = rs.getString("childid");

					            		// Rows for which checkDuplicate returns false are skipped
					            		// and are not counted in the progress.
					            		if(RMD.checkDuplicate(destServer, databasename, targetTable,  mdate)) {
					            			retf = RMD.mydailyInsert(destServer, databasename, targetTable,  mid, mserid, confirm, 
											   mdate, mimage, mitem, mbreakdown, 
											   mname, mpayment, mpayby, maccount, 
											   mnumber, mseller, mremarks, mdeposit, mbalance, 
											   maccountbalance, mcreditbalance,  ordering, childid);
					            			// A failed insert ends the loop with an exception,
					            			// which fails the task and sends control to
					            			// setOnFailed.
					            			if(!retf) throw new SQLException("Insert Error ! mid=" + mid);

					            			length++;
					            			// The message carries the count of copied rows for the
					            			// bound label; progress is scaled to 0–100, so 50
					            			// copied rows out of a total of 250 gives 50 * 100 /
					            			// 250 = 20.
					            			updateMessage(length + "");
					            			if(rowTotal > 0) updateProgress(length * 100 / rowTotal, 100);
					            		}
					                }
					                rs.close();
									retf = true;
					                
								} catch (SQLException e) {
									// A SQLException is logged and rethrown, so the task
									// fails, and setOnFailed clears transflag and restores
									// the progress widgets.
									System.out.println(mf1.print(alivef, String.format("Read Error ! %s", e)));
									throw e;
								}  finally {
									// The result set and statement are closed here; errors while
									// closing are only printed, so they do not change the task's
									// outcome.
									try {
										if (rs != null) {
											rs.close();
					                    }
					                     if (statement != null) {
					                        statement.close();
					                     }
					                } catch (SQLException e) {
					                     e.printStackTrace();
					                }
								} return null;
							
							}
						};
						// 関連付け
						duplicatetask.setOnSucceeded(event2 -> endOfCopy(" End.\n"));
						// Both outcomes go through endOfCopy; only the trailing text differs.
						duplicatetask.setOnFailed(event3 -> endOfCopy(mbank.AbnormalEnd[PBank.genre] + "\n"));
						// Bound before the thread starts so the first updates from call() reach
						// the bar and label.
						PrimaryController.instance.progressBar.progressProperty().bind(duplicatetask.progressProperty());
						PrimaryController.instance.duplicateLbl.textProperty().bind(duplicatetask.messageProperty());
						Thread thread = new Thread(duplicatetask);
					// A daemon thread, so a running copy does not keep the JVM alive when the
					// application exits.
					thread.setDaemon(true);
					thread.start();
				} else {
					// Shown when a copy is already running; no new task is created.
					PrimaryController.instance.guideMes.appendText(str_mydailybusy[PBank.genre] + "\n");
					snd.playWav("/media/chord.wav");
				}
			}
			menu2BoardEnd();
		});
//** 具体的な名称テーブルのXML出力 ********************************************************
		textm07.setOnMouseClicked((MouseEvent event) -> {
			// The XML directory path is the user home string with ".myXMLPro" appended.
			Path xmlPath = null;
			String strPath = ".myXMLPro";
			strPath = wmf.getUserhome() + strPath;
			xmlPath = Paths.get(strPath);
			ArrayList<String> concreteTables = new ArrayList<String>();
			// Lists the concrete-name tables of the concrete database; each table name then gives
			// its code when "concrete" is removed, so "concrete0012" gives "0012".
			concreteTables = NDBU.searchTableOnDb(PBank.dbServer, NewDBUtils.ConcreteDatabasename, "concrete");	// 特定名称テーブル検索
			String[] existCode = concreteTables.toArray(new String[concreteTables.size()]);
			String extention = PrimaryController.breakdowncode;
			PrimaryController.instance.guideMes.appendText(nCalculateC06[PBank.genre] + "\n");
			int count = 0;
			// Every table uses the same file name, concrete_origin.xml; concreteToXml decides how
			// that file is written for each code.
			String xmlDataFileName = xmlPath + fileSeparator + "concrete_origin.xml";		// File name：テーブル名
			for(int i=0;i < existCode.length; i++) {
				count = i + 1;
				extention = existCode[i];

				if(extention != null) {
					extention = extention.replace("concrete", "");
					// Empty, single-space and "0000" codes are reported as abnormal along with the
					// current PrimaryController.breakdowncode; other codes are exported only when
					// their table holds rows.
					if(extention != null && !extention.equals("") && !extention.equals(" ") && !extention.equals("0000")) {
						
						// A stored row count of zero prints "has no member" and no export is made
						// for that code.
						int number = NDBU.getStorednumberTable(mf1.selfLine( "PrimaryController: "), PBank.dbServer, NewDBUtils.ConcreteDatabasename, existCode[i]); 
						if(number == 0) {
							PrimaryController.instance.guideMes.appendText(";  has no member.\n");
						} else {
							boolean stat = CDBU.concreteToXml(PBank.dbServer, xmlDataFileName,extention);		// 特定名称テーブル XMLの作成
							if(stat) PrimaryController.instance.guideMes.appendText(mbank.NormalEnd[PBank.genre] + "\n");
							else PrimaryController.instance.guideMes.appendText(mbank.AbnormalEnd[PBank.genre] + "\n");
						}
					} else {
						PrimaryController.instance.guideMes.appendText(" breakdownCode=" + PrimaryController.breakdowncode + mbank.AbnormalEnd[PBank.genre] + "\n");
					}
				}
			}
			menu2BoardEnd();
		});
//** 各種設定値XML編集 ****************************************************************************************
		textm08.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				Path xmlPath = null;
				String strPath = ".myXMLPro";
				strPath = wmf.getUserhome() + strPath;
				xmlPath = Paths.get(strPath);
				// The exports run in a fixed order: items, breakdowns, sellers, six payment
				// tables, accounts, then recurring items. After each export a fixed message is
				// appended, and no return value is checked.
				XIO.toXML(xmlPath.toString());									// 項目 XML作成
				PrimaryController.instance.guideMes.appendText(mbank.mesItemOut[PBank.genre] + "\n");	// Item XML作成

				// PrimaryController.itemcode is static shared state, reset to null before the
				// breakdown and seller exports that take it as an argument; this also clears it
				// for other screens.
				PrimaryController.itemcode = null;
				XBO.toXML(xmlPath.toString(), PrimaryController.itemcode);							// 内訳 XML作成
				PrimaryController.instance.guideMes.appendText(mbank.mesBreakdownOut[PBank.genre] + "\n");	// 内訳 XML作成

				PrimaryController.itemcode = null;
				XSO.toXML(xmlPath.toString(), PrimaryController.itemcode);							// 売主 XML作成
				PrimaryController.instance.guideMes.appendText(mbank.mesSellerOut[PBank.genre] + "\n");	// 売主 XML作成

				XP1O.toXML(xmlPath.toString());									// 支払y XML作成
				PrimaryController.instance.guideMes.appendText(mbank.mesCashOut[PBank.genre] + "\n");	// Cash XML作成

				XP2O.toXML(xmlPath.toString());
				PrimaryController.instance.guideMes.appendText(mbank.mesPrepaid[PBank.genre] + "\n");		// Prepaid XML作成

				XP3O.toXML(xmlPath.toString());
				PrimaryController.instance.guideMes.appendText(mbank.mesBankOut[PBank.genre] + "\n");	// Bank XML作成

				XP4O.toXML(xmlPath.toString());
				PrimaryController.instance.guideMes.appendText(mbank.mesCreditOut[PBank.genre] + "\n");		// Credit XML作成

				XP5O.toXML(xmlPath.toString());
				PrimaryController.instance.guideMes.appendText(mbank.mesOtherPaymentsOut[PBank.genre] + "\n");		// Other Payments XML作成

				XP6O.toXML(xmlPath.toString());
				PrimaryController.instance.guideMes.appendText(mbank.mesRecurringExpenseItemsOut[PBank.genre] + "\n");		// Recurring Expense Items XML作成

				XAO.toXML(xmlPath.toString());
				PrimaryController.instance.guideMes.appendText(mbank.mesAccountsOut[PBank.genre] + "\n");

				PTOX.toXML(xmlPath.toString());									// 固定予約項目 XML作成
				PrimaryController.instance.guideMes.appendText(mbank.mesMyPaysOut[PBank.genre] + "\n");
			}
			menu2BoardEnd();
		});
//** 現金出納帳をXML出力 ****************************************************************************************
		textm09.setOnMouseClicked((MouseEvent event) -> {
			if(pbank.restTrial > 0) {									// licenseの使用期限 0 -> //！
				// When PBank.securityDisplay is set, the export is refused with a chord sound and
				// a no-permission message.
				if(!PBank.securityDisplay) {
					Path xmlPath = null;
					String strPath = "PaymasterPro";
					strPath = wmf.getUserhome() + strPath;	// ユーザー
					xmlPath = Paths.get(strPath);
					// The file name carries the row-count label, so "120" gives
					// "mydaily_origin-Record(1-120).xml" inside the PaymasterPro folder under
					// home; this replaces the path built on the line above.
					xmlPath = Paths.get(strPath + fileSeparator + "mydaily_origin-Record(1-" + PrimaryController.instance.rowCounts.getText() + ").xml");
					MyGetName mgn = new MyGetName();
					// The path string is passed through MyGetName.GetName, and its return value is
					// used as the final file path.
					xmlPath = Paths.get(mgn.GetName(xmlPath.toString()));
					// The export takes the current kind and the page label of the primary window,
					// together with the ledger's database and table names.
					MDTX.mydailyDToXml(xmlPath, PrimaryController.instance.kind, PrimaryController.instance.pageLbl.getText(), NewDBUtils.userDatabasename, NewDBUtils.userTablename);
					// The normal-end text is appended after the call, and no result from the
					// export is checked.
					PrimaryController.instance.guideMes.appendText(CalculateC08[PBank.genre] + " " + mbank.NormalEnd[PBank.genre] + "\n");

				} else {
					snd.playWav("/media/chord.wav");
					PrimaryController.instance.guideMes.appendText(mbank.mesCannotHelp[PBank.genre] + "\n");	// 権限がありません
				}
			}
			menu2BoardEnd();
		});
	}	// initialize
//******** 第2メニューボード終了 *************************************************************************
 
	//********************************************************************************************
	//*
	//*		menu2Board End
	//*		
	//*		
	//*
	//*********************************************************************************************
		 void menu2BoardEnd() {											// Call from Events
			// Hides the window of scene18; each handler calls this as its last step, so any
			// selection dismisses the menu.
			Window window = SceneG2Menu.scene18.getWindow();

		    // 新しいステージを閉じる
		    window.hide();											
		}
	//********************************************************************************************
	//*
	//*		変更ラベルをクリック・ジャンル変更処理 
	//*
	//*********************************************************************************************
	private void  genreLblClicked(MouseEvent event) {
						
						// Only single primary-button clicks switch the language; double clicks and
						// other buttons do nothing.
						if(    event.getButton().equals(MouseButton.PRIMARY)	// on image いんたひゃらず用
														&& event.getClickCount() == 1){
							// genreChange runs first, so the texts below read PBank.genre after
							// the change.
							PrimaryController.instance.genreChange();	// ジャンル更新Copy from PrimaryCntrl
			
			          		titleLbl.setText(str_titleLbl[PBank.genre]);		// forward home genre
			          		guideLbl.setText(str_guideLbl[PBank.genre]);       	
			          		SceneG2Menu.stage18.setTitle(str_titleLbl[PBank.genre]); 

			    			textm00.setText(menu2Board00[PBank.genre]); 		// テーブル毎の表示
			    			textm01.setText(menu2Board01[PBank.genre]);
			    			textm02.setText(menu2Board02[PBank.genre]);
			    			textm03.setText(menu2Board03[PBank.genre]);
			    			textm04.setText(menu2Board04[PBank.genre]);
			    			textm05.setText(menu2Board05[PBank.genre]);
			    			// The copy entry's text depends on the target server: a target other
			    			// than localhost gets the network-copy text.
			    			if(!pbank.TargetdbServer.equals("localhost")) {
			    				textm06.setText(menu2Board06t[pbank.genre]);
			    			} else {
			    				textm06.setText(menu2Board06f[pbank.genre]);
			    			}
			    			textm07.setText(menu2Board07[PBank.genre]);
			    			textm08.setText(menu2Board08[PBank.genre]);
			    			textm09.setText(menu2Board09[PBank.genre]);

				    		// The flag icon is reloaded for the new genre at the size pbank gives,
				    		// and the tooltip shows the switch text for that genre.
				    		icon_genre = new Image(getClass().getResource(Img_genre[PBank.genre]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
				    		genreLbl.setGraphic(new ImageView(icon_genre));
				    		genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));

				}
			}
	//********************************************************************************************
	//*
	//*		setInitialValue
		//*		
		//*		ジャンル毎の操作コンポーネントの変換
		//*		
		//*
		//*********************************************************************************************
			private void setInitialValue() {								// 表示マニュアルの組み立て

				// The title is set here and again further down, both times from the same genre
				// entry.
				titleLbl.setText(str_titleLbl[PBank.genre]);		// forward home genre

				// The ten guide numbers are placed next to the entries.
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

				textm00.setText(menu2Board00[PBank.genre]);             	// テーブル毎の表示
				textm01.setText(menu2Board01[PBank.genre]);
				textm02.setText(menu2Board02[PBank.genre]);
				textm03.setText(menu2Board03[PBank.genre]);
				textm04.setText(menu2Board04[PBank.genre]);
				textm05.setText(menu2Board05[PBank.genre]);
				if(!pbank.TargetdbServer.equals("localhost")) {
					textm06.setText(menu2Board06t[pbank.genre]);
				} else {
					textm06.setText(menu2Board06f[pbank.genre]);
				}
				textm07.setText(menu2Board07[PBank.genre]);
				textm08.setText(menu2Board08[PBank.genre]);
				textm09.setText(menu2Board09[PBank.genre]);

				// The board label is shown empty with a hand cursor and black text.
				menuBoardLbl.setVisible(true);
				menuBoardLbl.setText("");
				menuBoardLbl.setCursor(Cursor.HAND);
				menuBoardLbl.setStyle("-fx-text-fill: #000000;");

				titleLbl.setText(str_titleLbl[PBank.genre]);						// forward home genre
				guideLbl.setText(str_guideLbl[PBank.genre]); 
				genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));			// 言語ジャンル
				// genreLbl shows only the flag icon; its text is cleared so just the image remains
				// clickable.
				genreLbl.setText("");												// ラベル非表示
				genreLbl.setCursor(Cursor.HAND);

				icon_genre = new Image(getClass().getResource(Img_genre[PBank.genre]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
				genreLbl.setGraphic(new ImageView(icon_genre));						// １個目のアイコンロード							// 言語ジャンル

			}
}
