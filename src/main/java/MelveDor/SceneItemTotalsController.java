/*
 * Totals the amounts in the user's ledger table by item code for one year-month and shows them in
 * a JavaFX window, with labels in Japanese, English or Chinese. initialize sets up the controls,
 * loads the item-name guide lists, wires the handlers and then runs aggregationforEeachItem for
 * the current month. strthisMonth, a six-character year-month string, is the state the month
 * buttons share: back, front and reset each change it and then aggregate again. genre7 holds the
 * language index (0, 1 or 2) that selects an entry from every per-language array.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneItemTotals;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDate;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

/**
 * The FXML loader drives this class as the controller. initialize stores the newest controller in
 * the static instance.
 */
public class SceneItemTotalsController extends AnchorPane implements Initializable {

	static SceneItemTotalsController instance;

	/**
	 * Passed to mf1.print along with each message written to standard output.
	 */
	public static boolean alivef = true;

	private static Stage thisStage = null;

	@FXML
	public TextField itemCode;
	/**
	 * Holds the two-character code prefix of the guide entry last clicked, and is mirrored into
	 * the itemCode field.
	 */
	public String itemcode = null;

	@FXML
	public RadioButton yearRBtn;
	@FXML
	public RadioButton monthRBtn;

	@FXML
	public Button resetBtn;

	@FXML
	public Button frontBtn;

	@FXML
	public Button backBtn;

	@FXML
	public Button recalculateBtn;

	@FXML
	public Label itemLbl1;
	@FXML
	public Label itemLbl2;

	@FXML
	public Label outLbl1;
	@FXML
	public Label outLbl2;

	@FXML
	public Label inLbl1;
	@FXML
	public Label inLbl2;

	@FXML
	public TextField textf39;
	@FXML
	public TextField textg39;

	@FXML
	public Label genreLbl;

	private Image icon_genre;

	/**
	 * Language index: 0 Japanese, 1 English, 2 Chinese. It is static, so it is copied again in
	 * initialize and in genreLblClicked rather than trusted from class load.
	 */
	private static int genre7 = MyApp.genre;
	/*					// 国コード genre(g_rootpane)
	0			日本語 _D	デフォルト
	1			英　語 _E
	2			中国語 _C
	*/
	String[] Item1 = new String[20];
	/**
	 * Guide rows for item indexes 20 to 37, stored at index minus 20, which is why it has 18
	 * slots.
	 */
	String[] Item2 = new String[18];
	/**
	 * Both lists stay null until getInputTable builds them, so setInitialValue first assigns empty
	 * item lists.
	 */
	ObservableList<String> guideItems1 = null;
	ObservableList<String> guideItems2 = null;
	@FXML
	public Label titleLbl;

	@FXML
	public ListView listGuide1;
	@FXML
	public ListView listGuide2;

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
	public TextField textf05;
	@FXML
	public TextField textf06;
	@FXML
	public TextField textf07;
	@FXML
	public TextField textf08;
	@FXML
	public TextField textf09;
	@FXML
	public TextField textf10;
	@FXML
	public TextField textf11;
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
	@FXML
	public TextField textf17;
	@FXML
	public TextField textf18;
	@FXML
	public TextField textf19;
	@FXML
	public TextField textf20;
	@FXML
	public TextField textf21;
	@FXML
	public TextField textf22;
	@FXML
	public TextField textf23;
	@FXML
	public TextField textf24;
	@FXML
	public TextField textf25;
	@FXML
	public TextField textf26;
	@FXML
	public TextField textf27;
	@FXML
	public TextField textf28;
	@FXML
	public TextField textf29;
	@FXML
	public TextField textf30;
	@FXML
	public TextField textf31;
	@FXML
	public TextField textf32;
	@FXML
	public TextField textf33;
	@FXML
	public TextField textf34;
	@FXML
	public TextField textf35;
	@FXML
	public TextField textf36;
	@FXML
	public TextField textf37;
	@FXML
	public TextField textf40;

	@FXML
	public TextField textg00;
	@FXML
	public TextField textg01;
	@FXML
	public TextField textg02;
	@FXML
	public TextField textg03;
	@FXML
	public TextField textg04;
	@FXML
	public TextField textg05;
	@FXML
	public TextField textg06;
	@FXML
	public TextField textg07;
	@FXML
	public TextField textg08;
	@FXML
	public TextField textg09;
	@FXML
	public TextField textg10;
	@FXML
	public TextField textg11;
	@FXML
	public TextField textg12;
	@FXML
	public TextField textg13;
	@FXML
	public TextField textg14;
	@FXML
	public TextField textg15;
	@FXML
	public TextField textg16;
	@FXML
	public TextField textg17;
	@FXML
	public TextField textg18;
	@FXML
	public TextField textg19;
	@FXML
	public TextField textg20;
	@FXML
	public TextField textg21;
	@FXML
	public TextField textg22;
	@FXML
	public TextField textg23;
	@FXML
	public TextField textg24;
	@FXML
	public TextField textg25;
	@FXML
	public TextField textg26;
	@FXML
	public TextField textg27;
	@FXML
	public TextField textg28;
	@FXML
	public TextField textg29;
	@FXML
	public TextField textg30;
	@FXML
	public TextField textg31;
	@FXML
	public TextField textg32;
	@FXML
	public TextField textg33;
	@FXML
	public TextField textg34;
	@FXML
	public TextField textg35;
	@FXML
	public TextField textg36;
	@FXML
	public TextField textg37;
	@FXML
	public TextField textg40;

	@FXML
	public Button okBtn;

	@FXML
	public Button cancelBtn;

	/**
	 * Each of these label arrays has one entry per language and is indexed by genre7.
	 */
	private String[] str_itemCode_tool = {"項目コード", "Item Code", "商品代码"};
	private String[] str_titleLbl = {"項目別入出金合計", "Total deposits and withdrawals by item", "按项目划分的存款和取款总额"};
	private String[] str_cancelBtn = {"取消", "Cancel", "取消"};
	private String[] str_okBtn = {"完了", "Completion", "完成"};
	private String[] str_resetBtn = {"当月へ", "To the current month", "到当前月份"};
	private String[] str_itemLbl1 = {"項目名", "Item name", "项目名"};
	private String[] str_itemLbl2 = {"項目名", "Item name", "项目名"};
	private String[] str_outLbl1 = {"支出", "payment", "支出"};
	private String[] str_outLbl2 = {"支出", "payment", "支出"};
	private String[] str_inLbl1 = {"収入", "income", "收入"};
	private String[] str_inLbl2 = {"収入", "income", "收入"};
	private String[] str_textf39 = {"支出合計", "Total payment", "总开支"};
	private String[] str_textg39 = {"収入合計", "Total income", "总收入"};
	private String[] str_recalculateBtn = {"再計算", "recalculate", "重新计算"};
	/**
	 * The month-name arrays are indexed by month number minus one, taken from characters 4 and 5
	 * of strthisMonth.
	 */
	private String[] monthNameE = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
	private String[] monthNameJ = {"１月", "２月", "３月","４月", "５月", "６月", "７月", "８月", "９月", "１０月", "１１月", "１２月"};
	private String[] monthNameC = {"一月", "二月", "三月","四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
	private Image icon_front;
	private Image icon_back;
	
	/**
	 * Year and month as "yyyyMM". It is compared with the first six characters of each row's
	 * mdate, so it must stay exactly six digits; every writer formats it with %04d%02d or cuts it
	 * from an ISO date.
	 */
	private String strthisMonth;
	
	/**
	 * Writes log messages and builds the caller label passed to the database helpers.
	 */
	public static Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	NewDBUtils NDBU = new NewDBUtils();
    CodeTables CT = new CodeTables();
    PreparedSQL PSQL = new PreparedSQL();

	MBank mbank = new MBank();
	PBank pbank = new PBank();
	ThisMonth TM = new ThisMonth();
	MyLocalDate MLocalDate = new MyLocalDate();
	MyLocalDateTime MLocalDateTime = new MyLocalDateTime();
	

    /*			// 国コード genre(SceneItemTotalsController)
	0			日本語 _D	デフォルト
	1			英　語 _E
	2			中国語 _C
	*/

	private static String str_genre[] = {
										"日本語に切替",
										"change to United Kingdom",
										"切换到中文"
										};

	private static String str_frontBtn[] = {
										"次月",
										"Next month",
										"下个月"
											};

	private static String str_backBtn[] = {
										"先月",
										"Last month",
										"上个月"
											};

	/**
	 * Flag icon paths, indexed by genre7 in the same order as str_genre.
	 */
	public static String Img_genre[] = {
										"/images/Japan.png",
										"/images/United-Kingdom.png",
										"/images/china.gif"
										};

	public static void setThisStage(Stage stage) {
		thisStage = stage;
	}

	/**
	 * setInitialValue must run first because it sets strthisMonth, which the closing aggregation
	 * call reads. getInputTable runs after it so the real item names replace the empty lists that
	 * setInitialValue assigned.
	 */
	@Override
	public void initialize(URL fxmlFileLocation, ResourceBundle resources) {

		instance = this;

		// Brings the static copy in line with the application's current language before any text
		// is chosen.
		genre7 = MyApp.genre;

		setInitialValue();
		
		//	商品コードの読み込み
		getInputTable(pbank.dbServer, CodeTables.mitemdbvalueI, CodeTables.mitemdbvalueD, CodeTables.mitemdbvalueE, CodeTables.mitemdbvalueC);

		// 完了
		okBtn.setOnMouseClicked((MouseEvent event) -> {
			okBtnClicked(event);
		});
		
		// 取消
		cancelBtn.setOnMouseClicked((MouseEvent event) -> {
			cancelBtnClicked(event);
		});

		//	国
		genreLbl.setOnMouseClicked((MouseEvent event) -> {
			genreLblClicked(event);
		});

		// listGuide1をクリックしたときの動作
		listGuide1.setOnMouseClicked((MouseEvent event) -> {
			// Only a single primary click copies a code; double clicks and other buttons are
			// ignored.
			if (event.getButton().equals(MouseButton.PRIMARY)) {
				if (event.getClickCount() == 1) {
					Object selected = listGuide1.getSelectionModel().getSelectedItem();
					// Unfilled Item1 slots show as null rows; choosing one, or clicking with
					// nothing selected, leaves the code unchanged.
					if (selected == null) {
						return;
					}
					itemcode = selected.toString();
					// Rows are built as "code : name" from codes with spaces removed, so the first
					// two characters are the code, e.g. "05 : name" gives "05". A row shorter than
					// two characters would make substring throw.
					itemcode = itemcode.substring(0, 2);
					itemCode.setText(itemcode);
				}
			}
		});

		// listGuide2をクリックしたときの動作
		listGuide2.setOnMouseClicked((MouseEvent event) -> {
			// Same handling as listGuide1, for the rows holding item indexes 20 to 37.
			if (event.getButton().equals(MouseButton.PRIMARY)) {
				if (event.getClickCount() == 1) {
					Object selected = listGuide2.getSelectionModel().getSelectedItem();
					if (selected == null) {
						return;
					}
					itemcode = selected.toString();
					itemcode = itemcode.substring(0, 2);
					itemCode.setText(itemcode);
				}
			}
		});

		// 先月
		backBtn.setOnMouseClicked((MouseEvent event) -> {
			backBtnClicked(event);
		});

		// 次月
		frontBtn.setOnMouseClicked((MouseEvent event) -> {
			frontBtnClicked(event);
		});

		// 当月へ
		resetBtn.setOnMouseClicked((MouseEvent event) -> {
			resetBtnClicked(event);
		});

		// 再計算
		recalculateBtn.setOnMouseClicked((MouseEvent event) -> {
			recalculateBtnClicked(event);
		});

		//	アイテム別入出金合計の表示
		aggregationforEeachItem(strthisMonth);

	}

	//	完了
	private void okBtnClicked(MouseEvent event) {
		// OK and Cancel behave the same: both clear the main window's guide message and hide this
		// window, whatever the figures show.
		PrimaryController.instance.guideMes.clear();
		// The window is found through the clicked node, so no stored stage is needed to close it.
		Scene scene = ((Node) event.getSource()).getScene();
		Window window = scene.getWindow();
		window.hide();
	}

	//	取消
	private void cancelBtnClicked(MouseEvent event) {
		PrimaryController.instance.guideMes.clear();
		Scene scene = ((Node) event.getSource()).getScene();
		Window window = scene.getWindow();
		window.hide();

	}

	/////////////////////////////////////////////////
	/*
	 * テーブルの項目別の合計を集計し、表示する
	 */
	private void aggregationforEeachItem(String strthisMonth) {
		// Reads every row of the user table, keeps the rows for the given month, sums payment
		// minus deposit per item code into amounts, then writes each total and the two grand
		// totals into the text fields.
		int mid = 0;
		String strmpayment0 = null;
		String strmdeposit0 = null;

		// Thirty-eight slots: item code n accumulates in amounts[n-1].
		long amounts[] = {0,0,0,0,0,0,0,0,0,0
						 ,0,0,0,0,0,0,0,0,0,0
						 ,0,0,0,0,0,0,0,0,0,0
						 ,0,0,0,0,0,0,0,0};
		
		int opt = 0;// amounts[opt-1]
		
		//////////////////////////////////////////////////,
		//	支出と入金の合計
		long wamountout = 0;
		//////////////////////////////////////////////////,
		long wamountin  = 0;
		
		Connection conn = null;
		try {
			// The connection is opened on pbank.dbServer against the user's database; the table
			// name is quoted in backticks in the query below.
			conn = PSQL.dbOpen(mf1.selfLine("SceneItemTotalsController: "), pbank.dbServer,
					 NDBU.userDatabasename);

			// The whole table is fetched and the month filter is applied in Java for each row.
			String sql = "select * from `" + NDBU.userTablename + "`";

			Statement statement = conn.createStatement();
			ResultSet rs = statement.executeQuery(sql);
			
			while (rs.next()) {
				mid = rs.getInt("mid");
				String strmserid0 = rs.getString("mserid");
				String strmdate0 = rs.getString("mdate");
				// A row counts only if mserid is empty or parses to exactly 0 (the two comparisons
				// together mean equal to zero), and mdate has at least six characters that equal
				// strthisMonth. A non-numeric mserid makes parseInt throw NumberFormatException,
				// which the SQLException handler does not catch.
				if (strmserid0 != null 
					&& (strmserid0.equals("") || (Integer.parseInt(strmserid0) <= 0 
				    && Integer.parseInt(strmserid0) >= 0))
				    && strmdate0 != null 
				    && !strmdate0.equals("")
				    && strmdate0.length() > 5
				    && strmdate0.subSequence(0, 6).equals(strthisMonth)
					) {
					String strmitem0 = rs.getString("mitem");
					strmpayment0 = rs.getString("mpayment");
					// Payment text loses asterisks, commas and spaces before parsing, e.g. "1,200"
					// becomes 1200; deposit text loses commas and spaces only.
					strmpayment0 = strmpayment0.replace("*", "").replace(",", "").replace(" ", "");
					strmdeposit0 = rs.getString("mdeposit").replace(",", "").replace(" ", "");
					// A row with item code 0 or lower is skipped; only codes 1 to 38 have a slot
					// in amounts.
					opt = Integer.parseInt(strmitem0);
					if(opt < 1) continue;
					// Net is payment minus deposit, so a deposit-only row gives a negative value.
					// For example, a deposit of "300,000" under item 31 adds -300000 to
					// amounts[30].
					amounts[opt-1] = amounts[opt-1] + Long.parseLong(strmpayment0) - Long.parseLong(strmdeposit0);
				}
			}
			// Item n is written to the field numbered n-1. Items 26 to 28 are shown in
			// parentheses, and items 26, 31 to 33 and 36 are shown with their sign flipped. Items 31
			// to 33 and 36 go to the income (textg) column rather than the payment column.
			for(int i = 0; i < 38; i++) {
				opt = i + 1;
				switch(opt) {
				case 1:
					// " %,d" puts a leading space and the default locale's grouping separator in
					// front of the number, e.g. 1234567 becomes " 1,234,567".
					textf00.setText(String.format(" %,d", amounts[0]));
					break;
				case 2:
					textf01.setText(String.format(" %,d", amounts[1]));
					break;
				case 3:
					textf02.setText(String.format(" %,d", amounts[2]));
					break;
				case 4:
					textf03.setText(String.format(" %,d", amounts[3]));
					break;
				case 5:
					textf04.setText(String.format(" %,d", amounts[4]));
					break;
				case 6:
					textf05.setText(String.format(" %,d", amounts[5]));
					break;
				case 7:
					textf06.setText(String.format(" %,d", amounts[6]));
					break;
				case 8:
					textf07.setText(String.format(" %,d", amounts[7]));
					break;
				case 9:
					textf08.setText(String.format(" %,d", amounts[8]));
					break;
				case 10:
					textf09.setText(String.format(" %,d", amounts[9]));
					break;
				case 11:
					textf10.setText(String.format(" %,d", amounts[10]));
					break;
				case 12:
					textf11.setText(String.format(" %,d", amounts[11]));
					break;
				case 13:
					textf12.setText(String.format(" %,d", amounts[12]));
					break;
				case 14:
					textf13.setText(String.format(" %,d", amounts[13]));
					break;
				case 15:
					textf14.setText(String.format(" %,d", amounts[14]));
					break;
				case 16:
					textf15.setText(String.format(" %,d", amounts[15]));
					break;
				case 17:
					textf16.setText(String.format(" %,d", amounts[16]));
					break;
				case 18:
					textf17.setText(String.format(" %,d", amounts[17]));
					break;
				case 19:
					textf18.setText(String.format(" %,d", amounts[18]));
					break;
				case 20:
					textf19.setText(String.format(" %,d", amounts[19]));
					break;
				case 21:
					textf20.setText(String.format(" %,d", amounts[20]));
					break;
				case 22:
					textf21.setText(String.format(" %,d", amounts[21]));
					break;
				case 23:
					textf22.setText(String.format(" %,d", amounts[22]));
					break;
				case 24:
					textf23.setText(String.format(" %,d", amounts[23]));
					break;
				case 25:
					textf24.setText(String.format(" %,d", amounts[24]));
					break;
				case 26:
					// The negation turns a net deposit into a positive figure, e.g. amounts[25] of
					// -500 is shown as "( 500)".
					textf25.setText(String.format("( %,d)", -1*amounts[25]));
					break;
				case 27:
					textf26.setText(String.format("( %,d)", amounts[26]));
					break;
				case 28:
					textf27.setText(String.format("( %,d)", amounts[27]));
					break;
				case 29:
					textf28.setText(String.format(" %,d", amounts[28]));
					break;
				case 30:
					textf29.setText(String.format(" %,d", amounts[29]));
					break;
				case 31:
					// Income slots hold payment minus deposit, so the sign is flipped to show
					// deposits as positive; -300000 is shown as " 300,000".
					textg30.setText(String.format(" %,d", -1*amounts[30]));
					break;
				case 32:
					textg31.setText(String.format(" %,d", -1*amounts[31]));
					break;
				case 33:
					textg32.setText(String.format(" %,d", -1*amounts[32]));
					break;
				case 34:
					textf33.setText(String.format(" %,d", amounts[33]));
					break;
				case 35:
					textf34.setText(String.format(" %,d", amounts[34]));
					break;
				case 36:
					textg35.setText(String.format(" %,d", -1*amounts[35]));
					break;
				case 37:
					textf36.setText(String.format(" %,d", amounts[36]));
					break;
				case 38:
					textf37.setText(String.format(" %,d", amounts[37]));
					break;
				}
			}

			//	支出の合計（括弧書きと収入の項目を除く）
			for(int i = 0; i < 38; i++) {
				// For example, with amounts[0] = 1000, amounts[1] = 2500 and amounts[30] =
				// -300000, the payment total is 3500, because index 30 is skipped here.
				if(i == 25 || i == 26 || i == 27 || i == 30 || i == 31 || i == 32 || i == 35) continue;
				wamountout = wamountout + amounts[i];
			}

			//	収入
			wamountin = wamountin - amounts[30] - amounts[31] - amounts[32] - amounts[35];
			String.format(" %,d", wamountin);
			textf40.setText(String.format(" %,d", wamountout));
			textg40.setText(String.format(" %,d", wamountin));
			
			// The result set and statement are closed only when the query and display steps finish
			// without an exception.
			rs.close();
			statement.close();
		} catch (SQLException e) {
			// Only SQLException is caught; on such a failure the amount fields are cleared.
			System.out.println(mf1.print(alivef, String.format("e : " + e)));
			// Only the fields this method writes are blanked, so a failed query leaves no totals
			// from an earlier month showing.
			for (TextField tf : new TextField[] {textf00, textf01, textf02, textf03, textf04, textf05, textf06,
					textf07, textf08, textf09, textf10, textf11, textf12, textf13, textf14, textf15, textf16,
					textf17, textf18, textf19, textf20, textf21, textf22, textf23, textf24, textf25, textf26,
					textf27, textf28, textf29, textf33, textf34, textf36, textf37, textf40,
					textg30, textg31, textg32, textg35, textg40}) {
				tf.setText("");
			}
		}

	}

	/*
	 * 国(言語の切り替え)
	 */
	private void genreLblClicked(MouseEvent event) {
		if (event.getButton().equals(MouseButton.PRIMARY)) {
			if (event.getClickCount() == 1) {
				PrimaryController.instance.genreChange();	// PrimaryController
				// Only the values 0, 1 and 2 are copied; any other value leaves genre7 as it was,
				// so the arrays below are still indexed within range.
				if (MyApp.genre != genre7) {
					if(MyApp.genre == 1) {
						genre7 = 1;
					} else if(MyApp.genre == 0) {
						genre7 = 0;
					} else if(MyApp.genre == 2) {
						genre7 = 2;
					}
					//	データベースにある商品名にも適用する
					getInputTable(pbank.dbServer, CodeTables.mitemdbvalueI, CodeTables.mitemdbvalueD, CodeTables.mitemdbvalueE, CodeTables.mitemdbvalueC);
					///////////////////////////////////////////////////////////////////////////////
					// 月表記 日本、英国 中国
					if (genre7 == 0) {
						// Only the month label changes; the year label shows digits and needs no
						// translation.
						monthRBtn.setText(monthNameJ[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
					} else if (genre7 == 1) {
						monthRBtn.setText(monthNameE[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
					} else if (genre7 == 2) {
						monthRBtn.setText(monthNameC[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
					}
					//	タイトル
					titleLbl.setText(str_titleLbl[genre7]);
					// The title is set both on the label and on the stage held by SceneItemTotals,
					// so both the window caption and the heading change.
					SceneItemTotals.stage1.setTitle(str_titleLbl[genre7]);
					//	▲
					frontBtn.setTooltip(new Tooltip(str_frontBtn[genre7]));
					//	▼
					backBtn.setTooltip(new Tooltip(str_backBtn[genre7]));
					//	再計算
					recalculateBtn.setText(str_recalculateBtn[genre7]);
					//	取消(cacelBtn)
					cancelBtn.setText(str_cancelBtn[genre7]);
					//	完了(okBtn)
					okBtn.setText(str_okBtn[genre7]);
					//	当月へ(ﾘｾｯﾄ）
					resetBtn.setText(str_resetBtn[genre7]);
					//	項目名Lbl1
					itemLbl1.setText(str_itemLbl1[genre7]);
					//	項目名Lbl2
					itemLbl2.setText(str_itemLbl2[genre7]);
					//	支出Lbl1
					outLbl1.setText(str_outLbl1[genre7]);
					//	支出Lbl2
					outLbl2.setText(str_outLbl2[genre7]);
					//	収入Lbl1
					inLbl1.setText(str_inLbl1[genre7]);
					//	収入Lbl2
					inLbl2.setText(str_inLbl2[genre7]);
					//	支出合計
					textf39.setText(str_textf39[genre7]);
					//	収入合計
					textg39.setText(str_textg39[genre7]);
				}

				//	国表示アイコン
				icon_genre = new Image(this.getClass().getResource(Img_genre[genre7]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[genre7]));
			}
		}
	}

	//	商品コードの読み込み
	public void getInputTable(String dbServer, String[] mitemdbvalueI, String[] mitemdbvalueD, String[] mitemdbvalueE,
			String[] mitemdbvalueC) {

		String mitemdbvalue = null;
		// The count bounds the loop; if it is 0 the lists are not replaced and keep their previous
		// contents.
		int itemCount = NDBU.getItemTable(mf1.selfLine("getInputTable "), dbServer, mitemdbvalueI,mitemdbvalueD,mitemdbvalueE,mitemdbvalueC);
		String strindex = null;

		for (int i = 0; i < itemCount; i++) {
			// Indexes 0 to 19 go to Item1 and 20 to 37 to Item2; any index outside 0 to 37 is
			// logged and beeps, and that row is dropped.
			if(i > -1 && i < 38) {
				strindex = mitemdbvalueI[i].replace(" ","");
				if(i < 20) {
					if (genre7 == 0) {	// 0			日本語 _D	デフォルト
						mitemdbvalue = mitemdbvalueD[i];
					} else if (genre7 == 1) {	// 1			英　語 _E
						mitemdbvalue = mitemdbvalueE[i];
					} else if (genre7 == 2) {	// 2			中国語 _C
						mitemdbvalue = mitemdbvalueC[i];
					}
					Item1[i] = strindex + " : " + mitemdbvalue;
				} else if(i > 19 && i < 38){
					if (genre7 == 0) {	// 0			日本語 _D	デフォルト
						mitemdbvalue = mitemdbvalueD[i];
					} else if (genre7 == 1) {	// 1			英　語 _E
						mitemdbvalue = mitemdbvalueE[i];
					} else if (genre7 == 2) {	// 2			中国語 _C
						mitemdbvalue = mitemdbvalueC[i];
					}
					Item2[i-20] = strindex + " : " + mitemdbvalue;
				}
			} else {
				System.out.println(mf1.print(alivef,
			 			String.format("領域逸脱")));
				Toolkit.getDefaultToolkit().beep();
			}

			// The lists are rebuilt on every pass of the loop, so after the last pass they hold
			// all rows filled so far.
			guideItems1 = FXCollections.observableArrayList(Item1);
			guideItems2 = FXCollections.observableArrayList(Item2);

			listGuide1.setItems(guideItems1);
			listGuide2.setItems(guideItems2);
		}
	}
	
	//	当月へ(ﾘｾｯﾄ）
	private void resetBtnClicked(MouseEvent event) {

		// The labels, strthisMonth and the figures all move to the current month here.
		strthisMonth = TM.getMonth();// 当日年月
		
		String stryear = strthisMonth.substring(0, 4);
		String strmonth = strthisMonth.substring(4, 6);
		int imonth = Integer.parseInt(strmonth);
		int iyear = Integer.parseInt(stryear);
		strthisMonth = String.format("%04d%02d", iyear, imonth);
		
		// 月表記 日本、英国 中国
		if (genre7 == 0) {
			monthRBtn.setText(monthNameJ[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		} else if (genre7 == 1) {
			monthRBtn.setText(monthNameE[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		} else if (genre7 == 2) {
			monthRBtn.setText(monthNameC[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		}

		yearRBtn.setText(strthisMonth.substring(0, 4));

		aggregationforEeachItem(strthisMonth);
	}

	///////////////////////////////////////////////////////
	// 先月
	private void backBtnClicked(MouseEvent event) {

		String stryear = strthisMonth.substring(0, 4);
		String strmonth = strthisMonth.substring(4, 6);
		int imonth = Integer.parseInt(strmonth);
		int iyear = Integer.parseInt(stryear);
		
		// The two radios share a toggle group, so at most one is selected; if neither is, the
		// month stays the same and the same month is aggregated again.
		if(monthRBtn.isSelected()) {
			if(imonth > 1) {
				imonth = imonth - 1;
			} else {
				imonth = 12;
				iyear = iyear - 1;
			}
		} else if(yearRBtn.isSelected()) {
			iyear = iyear - 1;
		}
		// Re-padding keeps strthisMonth at six characters, so the prefix match against mdate and
		// the substring calls still work.
		strthisMonth = String.format("%04d%02d", iyear, imonth);

		// 月表記 日本、英国 中国
		if (genre7 == 0) {
			monthRBtn.setText(monthNameJ[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		} else if (genre7 == 1) {
			monthRBtn.setText(monthNameE[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		} else if (genre7 == 2) {
			monthRBtn.setText(monthNameC[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		}

		yearRBtn.setText(strthisMonth.substring(0, 4));
		
		aggregationforEeachItem(strthisMonth);

	}

	//	次月
	private void frontBtnClicked(MouseEvent event) {
		
		String stryear = strthisMonth.substring(0, 4);
		String strmonth = strthisMonth.substring(4, 6);
		int imonth = Integer.parseInt(strmonth);
		int iyear = Integer.parseInt(stryear);
		
		if(monthRBtn.isSelected()) {
			if(imonth < 12) {
				imonth = imonth + 1;
			} else {
				imonth = 1;
				iyear = iyear + 1;
			}
		} else if(yearRBtn.isSelected()) {
			iyear = iyear + 1;
		}
		strthisMonth = String.format("%04d%02d", iyear, imonth);

		// 月表記 日本、英国 中国
		if (genre7 == 0) {
			monthRBtn.setText(monthNameJ[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		} else if (genre7 == 1) {
			monthRBtn.setText(monthNameE[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		} else if (genre7 == 2) {
			monthRBtn.setText(monthNameC[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		}

		yearRBtn.setText(strthisMonth.substring(0, 4));

		aggregationforEeachItem(strthisMonth);
		
	}

	//	再計算
	private void recalculateBtnClicked(MouseEvent event) {
		aggregationforEeachItem(strthisMonth);
	}
	
	/*
	 * 初期値
	 */
	private void setInitialValue() {

		//	タイトル
		titleLbl.setText(str_titleLbl[genre7]);

		itemCode.setText("00");
		itemCode.setTooltip(new Tooltip(str_itemCode_tool[genre7]));
		itemCode.setCursor(Cursor.DEFAULT);
		
		//	項目名
		listGuide1.setItems(guideItems1);
		listGuide2.setItems(guideItems2);
		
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
		textf10.setText("");
		textf11.setText("");
		textf12.setText("");
		textf13.setText("");
		textf14.setText("");
		textf15.setText("");
		textf16.setText("");
		textf17.setText("");
		textf18.setText("");
		textf19.setText("");
		textf20.setText("");
		textf21.setText("");
		textf22.setText("");
		textf23.setText("");
		textf24.setText("");
		textf25.setText("");
		textf26.setText("");
		textf27.setText("");
		textf28.setText("");
		textf29.setText("");
		textf30.setText("");
		textf31.setText("");
		textf32.setText("");
		textf33.setText("");
		textf34.setText("");
		textf35.setText("");
		textf36.setText("");
		textf37.setText("");
		textf40.setText("");

		textg00.setText("");
		textg01.setText("");
		textg02.setText("");
		textg03.setText("");
		textg04.setText("");
		textg05.setText("");
		textg06.setText("");
		textg07.setText("");
		textg08.setText("");
		textg09.setText("");
		textg10.setText("");
		textg11.setText("");
		textg12.setText("");
		textg13.setText("");
		textg14.setText("");
		textg15.setText("");
		textg16.setText("");
		textg17.setText("");
		textg18.setText("");
		textg19.setText("");
		textg20.setText("");
		textg21.setText("");
		textg22.setText("");
		textg23.setText("");
		textg24.setText("");
		textg25.setText("");
		textg26.setText("");
		textg27.setText("");
		textg28.setText("");
		textg29.setText("");
		textg30.setText("");
		textg31.setText("");
		textg32.setText("");
		textg33.setText("");
		textg34.setText("");
		textg35.setText("");
		textg36.setText("");
		textg37.setText("");
		textg40.setText("");
		
		//	合計欄
		textf39.setStyle("-fx-text-fill: #000000;-fx-background-color: #C9B677;");
		textg39.setStyle("-fx-text-fill: #000000;-fx-background-color: #C9B677;");

		//	取消(cacelBtn)
		cancelBtn.setText(str_cancelBtn[genre7]);
		cancelBtn.setCursor(Cursor.HAND);

		//	完了(okBtn)
		okBtn.setText(str_okBtn[genre7]);
		okBtn.setCursor(Cursor.HAND);

		//	当月へ(ﾘｾｯﾄ）
		resetBtn.setText(str_resetBtn[genre7]);
		resetBtn.setCursor(Cursor.HAND);

		//	再計算
		recalculateBtn.setText(str_recalculateBtn[genre7]);
		recalculateBtn.setCursor(Cursor.HAND);
		recalculateBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #C9B677;");

		//	▲
		frontBtn.setTooltip(new Tooltip(str_frontBtn[MyApp.genre]));
		frontBtn.setText("");
		frontBtn.setCursor(Cursor.HAND);
		// The arrow image is loaded as a stream, at the pbank size, without keeping the ratio and
		// without smoothing.
		icon_front = new Image(this.getClass().getResourceAsStream(pbank.Img_front), pbank.Img_frontx, pbank.Img_fronty, false,
				false);
		frontBtn.setGraphic(new ImageView(icon_front));
		
		//	▼
		backBtn.setTooltip(new Tooltip(str_backBtn[MyApp.genre]));
		backBtn.setText("");
		backBtn.setCursor(Cursor.HAND);
		icon_back = new Image(this.getClass().getResourceAsStream(pbank.Img_back), pbank.Img_backx, pbank.Img_backy, false,
				false);
		backBtn.setGraphic(new ImageView(icon_back));
		
		//	項目名Lbl1
		itemLbl1.setText(str_itemLbl1[genre7]);
		//	項目名Lbl2
		itemLbl2.setText(str_itemLbl2[genre7]);
		//	支出Lbl1
		outLbl1.setText(str_outLbl1[genre7]);
		//	支出Lbl2
		outLbl2.setText(str_outLbl2[genre7]);
		//	収入Lbl1
		inLbl1.setText(str_inLbl1[genre7]);
		//	収入Lbl2
		inLbl2.setText(str_inLbl2[genre7]);
		//	支出合計
		textf39.setText(str_textf39[genre7]);
		//	収入合計
		textg39.setText(str_textg39[genre7]);

		LocalDateTime ldt = MLocalDateTime.now();
		// LocalDateTime.toString gives "yyyy-MM-ddTHH:mm...", so the text before "T" with the
		// dashes removed is "yyyyMMdd" and its first six characters are "yyyyMM".
		int wid = ldt.toString().indexOf("T");
		String wdate = ldt.toString().substring(0, wid).replace("-", "");
		strthisMonth = wdate.substring(0, 6);// 年月
		
		// Putting both radios in one group makes month and year stepping mutually exclusive; month
		// is selected first, so the arrows step by month by default.
		ToggleGroup grp2 = new ToggleGroup();
		// Picks English for 1, Chinese for 2, and Japanese for any other value.
		monthRBtn.setText((genre7 == 1 ? monthNameE : genre7 == 2 ? monthNameC : monthNameJ)[Integer.parseInt(strthisMonth.substring(4, 6)) - 1]);
		monthRBtn.setSelected(true);
		monthRBtn.setToggleGroup(grp2);
		yearRBtn.setText(strthisMonth.substring(0, 4));
		yearRBtn.setToggleGroup(grp2);

		genreLbl.setTooltip(new Tooltip(str_genre[genre7]));
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);
		// getResource returns the URL of the flag image, and toExternalForm turns it into the
		// string the Image constructor expects.
		icon_genre = new Image(this.getClass().getResource(Img_genre[genre7]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y,
				false, false);
		genreLbl.setGraphic(new ImageView(icon_genre));

	}
}
