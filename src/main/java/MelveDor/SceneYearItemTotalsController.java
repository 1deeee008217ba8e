/*
 * Shows one year's income and payment totals per item code in a JavaFX window, with item names
 * listed beside them in the language chosen by pbank.genre. initialize sets the texts, fills the
 * two guide lists through getInputTable, wires the handlers and runs aggregationforEeachItem for
 * the current year. That method reads every row of the user table and, for rows of the selected
 * year, adds payment minus deposit into amounts by item code. It then writes the per-item values
 * and the totals into the text fields. The back, forward and recalculate buttons change or reuse
 * strthisMonth and rerun the same aggregation, which clears amounts first so each run starts from
 * zero.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneYearItemTotals;
import MelveDor.TableUtils.CodeTables;
import MelveDor.TableUtils.GetTables;
import MelveDor.Xml2Mem.XmlBreakDown2Mem;
import MelveDor.Xml2Mem.XmlItem2Mem;
import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.awt.Toolkit;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

/**
 * Most fields are FXML-injected controls; the textfNN fields form the payment column and the
 * textgNN fields the income column of the statement.
 */
public class SceneYearItemTotalsController  extends AnchorPane implements Initializable{	
	/**
	 * Set to the newest controller each time initialize runs, so code reaching it sees the last
	 * opened window.
	 */
	static SceneYearItemTotalsController instance;

    /**
     * Passed as the first argument to every Msgf1.print call in this class.
     */
    public static boolean alivef = true;

	
	private static Stage thisStage = null;
	@FXML
	public TextField itemCode;
	/**
	 * Holds the two-character code last taken from a guide list click; the same value is shown in
	 * itemCode.
	 */
	public String	itemcode = null;
	@FXML
	public Label yearLbl;
	@FXML
	public Label thisyearLbl;
	@FXML
	public Button frontBtn;
	@FXML
	public Button backBtn;
	@FXML
	public Button	recalculateBtn;
	
	@FXML
	public Label	itemLbl1;
	@FXML
	public Label	itemLbl2;
	@FXML
	public Label	outLbl1;
	@FXML
	public Label	outLbl2;
	@FXML
	public Label	inLbl1;
	@FXML
	public Label	inLbl2;
	@FXML
	public TextField textf39;
	@FXML
	public TextField textg39;
	
	@FXML
	public Label	genreLbl;
	private	Image	icon_genre;
	
	/**
	 * Left guide list entries for item indices 0 to 17, each as "code : name"; slots the item
	 * table does not reach stay null.
	 */
	private	String[] Item1 = new String[18];
	/**
	 * Right guide list entries: slots 0 to 15 come from item indices 20 to 35, and slots 16 and 17
	 * are fixed to codes 37 and 38.
	 */
	private	String[] Item2 = new String[18];
	ObservableList<String> guideItems1 = null;
	ObservableList<String> guideItems2 = null;

	@FXML
	public Label	titleLbl;
	@FXML
	public ListView	listGuide1;
	@FXML
	public ListView	listGuide2;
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
	public TextField textg40;
	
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
	public TextField textg38;

	/**
	 * Running sums indexed by item code minus one, so code 1 lands in slot 0 and code 38 in slot
	 * 37; hyoujiAreaClear zeros all 38 slots before each aggregation.
	 */
	long[]	amounts = {0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
			           0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
			           0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
			           0, 0, 0, 0, 0,  0, 0, 0};
	
	@FXML
	public TextField sabunLTf;
	@FXML
	public TextField sabunTf;

	
	@FXML
	public Button okBtn;
	@FXML
	public Button	cancelBtn;
	/**
	 * Each str_ array holds Japanese, English and Chinese text at indexes 0, 1 and 2 and is read
	 * with pbank.genre as the index.
	 */
	private	String[] str_itemCode_tool = {"項目コード", "Item Code", "商品代码"};
	private	String[] str_titleLbl = {"年度別・収支計算書", "Annual income statement", "年度损益表"};
	private	String[] str_cancelBtn = {"取消", "Cancel", "取消"};
	private	String[] str_okBtn = {"完了", "Completion", "完成"};
	private	String[] str_itemLbl1 = {"項目名", "Item name", "项目名"};
	private	String[] str_itemLbl2 = {"項目名", "Item name", "项目名"};
	private	String[] str_outLbl1 = {"支出", "payment", "支出"};
	private	String[] str_outLbl2 = {"支出", "payment", "支出"};
	private	String[] str_inLbl1 = {"収入", "income", "收入"};
	private	String[] str_inLbl2 = {"収入", "income", "收入"};
	private	String[] str_textf39 = {"支出合計", "Total payment", "总开支"};
	private	String[] str_textg39 = {"収入合計", "Total income", "总收入"};
    private String[] str_sabun = {"収支差", "Balance", "平衡"};
	private	String[] str_recalculateBtn = {"再計算", "recalculate", "重新计算"};
	
	private	Image	icon_front;
	private	Image	icon_back;
	
	/**
	 * Year-and-month string; the aggregation compares only its first four characters, the year.
	 */
	private	String strthisMonth;
	/**
	 * Start value only; setInitialValue replaces it with the year taken from TM.getMonth().
	 */
	private	int	thisyear = 2025;
	private	String	kigou = "令和　";
	/**
	 * Month appended as two digits whenever strthisMonth is rebuilt; it is 1 in every path of this
	 * class.
	 */
	private	static int initmonth = 1;
	
	public	static Integer	ibreakdown = 760;
	/**
	 * Static arrays of 760 slots, shared by all instances and handed to getInputTable on each
	 * call.
	 */
	public	static String[]	mbreakdowndbvalueX = new String[760];	//選択されたみの準備(brekdowncode)
	public	static String[]	mbreakdowndbvalueM = new String[760];	//選択されたみの準備(brekdownamount)
	public	static String[]	mbreakdowndbvalueI = new String[760];	//選択されたみの準備(breakdownitem)
	public	static String[]	mbreakdowndbvalueD = new String[760];	//選択されたみの準備(breakdownjapan)
	public	static String[]	mbreakdowndbvalueE = new String[760];	//選択されたみの準備(breakdownEengland)
	public	static String[]	mbreakdowndbvalueC = new String[760];	//選択されたみの準備(breakdownChina)
	
	public	static	Msgf1		mf1 = new Msgf1();
	WinMacFile	wmf = new WinMacFile();
	
	CodeTables	CT = new CodeTables();
	PBank		pbank = new PBank();

	XmlItem2Mem	XI2M	= new XmlItem2Mem();
	XmlBreakDown2Mem	BXO	= new XmlBreakDown2Mem();
	GetTables	GT = new GetTables();
	
	PreparedSQL	PSQL = new PreparedSQL();
	ThisMonth	TM = new ThisMonth();
	private	static String[] str_genre = {"日本語に切替", "change to United Kingdom", "切换到中文"};
	private static String[] str_frontBtn = {"次月", "Next month", "下个月"};
	private static String[] str_backBtn = {"先月", "Last month", "上个月"};
	
	/**
	 * Resource paths for the language icon, picked with pbank.genre as the index.
	 */
	public	static String[] Img_genre = {"/images/Japan.png",
									"/images/United-Kingdom.png",
									"/images/china.gif",
									"/images/Flag_of_the_Republic_of_China.svg.png"};
	
	public static void setThisStage( Stage stage){
		thisStage = stage;
	}
	
	/**
	 * Order matters: setInitialValue must run first because it sets strthisMonth and thisyear,
	 * which the month string built below and the first aggregation depend on.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		instance = this;
		setInitialValue();
		
		initmonth = 1;
		// Fills the guide lists after setInitialValue has pointed the list views at the still-null
		// lists.
		getInputTable(CodeTables.mitemdbvalueI,CodeTables.mitemdbvalueD,CodeTables.mitemdbvalueE,
						CodeTables.mitemdbvalueC,
						mbreakdowndbvalueX,mbreakdowndbvalueM,mbreakdowndbvalueI,
						mbreakdowndbvalueD,mbreakdowndbvalueE,mbreakdowndbvalueC);
		
		okBtn.setOnMouseClicked(event -> okBtnClicked(event));
		initmonth = 1;
		cancelBtn.setOnMouseClicked(event -> cancelBtnClicked(event));
		genreLbl.setOnMouseClicked(event -> genreLblClicked(event));
		// A single primary click copies the first two characters of the chosen entry into
		// itemCode; for an entry "05 : name" the code becomes "05".
		listGuide1.setOnMouseClicked(event ->{
			if( event.getButton().equals(MouseButton.PRIMARY)) {
				if(event.getClickCount() == 1){
					//シングルクリックの処理を記述します
					itemcode = (String) listGuide1.getSelectionModel().getSelectedItem().toString();
					itemcode = itemcode.substring(0,2);
					itemCode.setText(itemcode);
				}
			}
		});
		listGuide2.setOnMouseClicked(event ->{
			if( event.getButton().equals(MouseButton.PRIMARY)) {
				if(event.getClickCount() == 1){
					//シングルクリックの処理を記述します
					itemcode = (String) listGuide2.getSelectionModel().getSelectedItem().toString();
					itemcode = itemcode.substring(0,2);
					itemCode.setText(itemcode);
				}
			}
		});
		
		backBtn.setOnMouseClicked(event -> backBtnClicked(event));
		frontBtn.setOnMouseClicked(event -> frontBtnClicked(event));
		recalculateBtn.setOnMouseClicked(event -> recalculateBtnClicked(event));
		
		int	imonth = initmonth;
		// strthisMonth here is the value from TM.getMonth() with "01" appended; the aggregation
		// uses only its first four characters, so the extra digits do not change which year is
		// summed.
		strthisMonth = String.format("%s%02d", strthisMonth, imonth);
		
		aggregationforEeachItem(PBank.dbServer, NewDBUtils.userDatabasename,
				NewDBUtils.userTablename, strthisMonth);
	}
	/**
	 * Clears the main window's guide message and hides the window holding the clicked button;
	 * cancelBtnClicked below does exactly the same.
	 */
	private void okBtnClicked(MouseEvent event) {
		PrimaryController.instance.guideMes.clear();
		Scene scene = ((Node)event.getSource() ).getScene();
		// Windowを取得して閉じる
		Window window = scene.getWindow();

		window.hide();
	}
	private void cancelBtnClicked(MouseEvent event) {
		PrimaryController.instance.guideMes.clear();
		Scene scene = ((Node)event.getSource() ).getScene();
		// Windowを取得して閉じる
		Window window = scene.getWindow();
		window.hide();
	}
	
	/**
	 * Sums the selected year's rows of userTablename into amounts and shows the per-item values,
	 * the two totals and their difference.
	 */
	private void aggregationforEeachItem(String dbServer, String userDatabasename, String userTablename,
	String strthisMonth ) {
		int	i, mid = 0; 
		String	strmbreakdown0="";
		
		// Both arrays on the primary controller are replaced with fresh 38-slot zero arrays every
		// time this runs.
		PrimaryController.instance.amountsin = new long[]{0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
                									  0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
                									  0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
                									  0, 0, 0, 0, 0,  0, 0, 0};
		PrimaryController.instance.amountsout = new long[]{0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
														   0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
														   0, 0, 0, 0, 0,  0, 0, 0, 0, 0,
                                                           0, 0, 0, 0, 0,  0, 0, 0};
		int	opt = 0;
		long wamountout = 0;
		long wamountin = 0;
		String sql;
		Statement st = null;
		ResultSet	rs = null;
		
        Connection conn = null;
        // Clears every field and zeros amounts, so totals never carry over from a previous year or
        // run.
        hyoujiAreaClear();
        wamountout = 0;
        wamountin = 0;
        try {
        	// A SQLException from opening or querying is caught below and only printed, which
        	// leaves the fields cleared and the totals empty.
        	conn =  PSQL.dbOpen( mf1.selfLine("SceneYearItemTotalsController: ") , dbServer, userDatabasename);
        	
			// Every row is fetched; the year filter is applied in Java rather than in the query.
			sql = "select * from" + " " + userTablename;
			st = conn.createStatement();
			rs = st.executeQuery(sql);
        	while(rs.next())
			{
				// mserid must be empty or numeric; other text makes parseInt throw, and that
				// exception is not a SQLException, so it leaves this method.
				mid         = rs.getInt		("mid");
				String strmserid0   = rs.getString	("mserid");
				String strmdate0 = rs.getString("mdate");
				// Only rows whose mserid is empty or parses to exactly 0 are counted. A negative value fails
				// the second test and a positive value fails the first.
				if( strmserid0 != null && (strmserid0.equals("") || (Integer.parseInt(strmserid0) <= 0
						                && Integer.parseInt(strmserid0) >= 0))	){
					// mdate must be longer than five characters and start with the same four
					// characters as strthisMonth; with strthisMonth "202501", a row whose mdate
					// begins with 2025 is kept and one beginning with 2024 is skipped.
					if( strmdate0 != null && !strmdate0.equals("") && strmdate0.length() > 5 
						    && strmdate0.substring(0,4).equals(strthisMonth.substring(0,4))	){
						String strmpayment0 = "0";
						String strmdeposit0 = "0";
						String strmitem0    = rs.getString	("mitem");
						strmbreakdown0 = rs.getString	("mbreakdown");
						strmpayment0   = rs.getString	("mpayment");
						// Asterisks, commas and spaces are stripped from the payment, only commas
						// and spaces from the deposit. A value that is still not a plain integer,
						// or a null column, makes this step or the parse below throw an exception
						// the SQLException handler does not catch.
						strmpayment0 = strmpayment0.replace("*", "").replace(",", "").replace(" ", "");
						strmdeposit0 = rs.getString	("mdeposit").replace(",", "").replace(" ", "");
				
						// Item code 0 or below is skipped; codes must not exceed 38 because the
						// code minus one indexes amounts.
						opt = Integer.parseInt(strmitem0);
						
						if( opt < 1 )	continue;

						// Each row adds payment minus deposit: payment "1,200" with deposit "0"
						// adds 1200, while payment "0" with deposit "5,000" adds -5000, so income
						// items accumulate as negative numbers.
						amounts[opt-1]= amounts[opt-1] + Long.parseLong(strmpayment0) - Long.parseLong(strmdeposit0);
					}
				}
			}
        	
			// Maps item codes 1 to 38 onto fields; the loop stops at code 38, so cases 39 and 40
			// are never reached.
			for( i = 0; i < 18+20; i++ )
			{
				opt = i+1;
				
				switch( opt ) {
				// Codes 1 to 25 show the raw sum in the payment column, textf00 to textf24.
				case 1:textf00.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 2:textf01.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 3:textf02.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 4:textf03.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 5:textf04.setText( String.format(" %,d", amounts[opt-1]));
					break;
					
				case 6:textf05.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 7:textf06.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 8:textf07.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 9:textf08.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 10:textf09.setText( String.format(" %,d", amounts[opt-1]));
					break;
					
				case 11:textf10.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 12:textf11.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 13:textf12.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 14:textf13.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 15:textf14.setText( String.format(" %,d", amounts[opt-1]));
					break;
					
				case 16:textf15.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 17:textf16.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 18:textf17.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 19:textf18.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 20:textf19.setText( String.format(" %,d", amounts[opt-1]));
					break;
					
				case 21:textf20.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 22:textf21.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 23:textf22.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 24:textf23.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 25:textf24.setText( String.format(" %,d", amounts[opt-1]));
					break;
					
				// Code 26 goes to the income column negated and in parentheses: a sum of -5000
				// displays as "( 5,000)".
				case 26:textg25.setText( String.format("( %,d)", (-1) * amounts[opt-1]));
					break;
				// Codes 27 and 28 stay in the payment column, in parentheses and without negation.
				case 27:textf26.setText( String.format("( %,d)", amounts[opt-1]));
					break;
				case 28:textf27.setText( String.format("( %,d)", amounts[opt-1]));
					break;
				case 29:textf28.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 30:textf29.setText( String.format(" %,d", amounts[opt-1]));
					break;
					
				// Codes 31 to 33 and 36 are income items: the stored negative sum is flipped, so
				// -10000 displays as " 10,000".
				case 31:textg30.setText( String.format(" %,d", (-1) * amounts[opt-1]));
					break;
				case 32:textg31.setText( String.format(" %,d", (-1) * amounts[opt-1]));
					break;
				case 33:textg32.setText( String.format(" %,d", (-1) * amounts[opt-1]));
					break;
				case 34:textf33.setText( String.format(" %,d", amounts[opt-1]));
					break;
				case 35:textf34.setText( String.format(" %,d", amounts[opt-1]));
					break;
					
				case 36:textg35.setText( String.format(" %,d", (-1) * amounts[opt-1]));
					break;
				// Codes 37 and 38 get no field of their own but still count in the payment total
				// below.
				case 37:
					break;
				case 38:
					break;
					
				case 39:
					break;
				case 40:
					break;
					
				default:
					break;
				}
            }
			
			// The payment total sums every slot except those of codes 26, 27, 28, 31, 32, 33 and
			// 36, so codes 26 to 28 appear on screen but enter neither total.
			for( i = 0; i < 36+2; i++ ) {
				if ( i == 25 || i == 26 || i == 27 || i == 30 || i == 31 || i == 32 || i == 35 ) continue;
				wamountout = wamountout + amounts[i];
			}
			
			// The income total is the negated sum of codes 31, 32, 33 and 36; slots of -10000 and
			// -2000 give 12000.
			wamountin = wamountin - amounts[30] - amounts[31] - amounts[32] - amounts[35];
			
			String.format(" %,d",wamountin);
			
			textf40.setText(String.format(" %,d",wamountout));
			textg40.setText(String.format(" %,d",wamountin));
			// Balance is income minus payment; with income 12000 and payment 3000 it shows "
			// 9,000", and a larger payment shows a negative number.
			sabunTf.setText(String.format(" %,d", wamountin-wamountout));
			
			// rsに関連するデータベースリソースを解放する
			rs.close();
		} catch (SQLException e) {
			System.out.println(mf1.print(alivef, String.format("e : " + e)) );	
		} finally {
			// Closes the result set and statement whether or not the query succeeded; closing an
			// already closed ResultSet has no effect under JDBC.
			try {
				if( rs != null ) rs.close();
				if( st != null ) st.close();
			} catch (SQLException e) {
				System.out.println(mf1.print(alivef, String.format("e : " + e)) );
			}
		}
	}

	
	/**
	 * Reapplies every language-dependent text, the guide lists and the icon for the value
	 * pbank.genre holds at the click; nothing in this class assigns pbank.genre.
	 */
	private void genreLblClicked(MouseEvent event) {
		if( event.getButton().equals(MouseButton.PRIMARY)) {
			if(event.getClickCount() == 1){
				
				getInputTable( CodeTables.mitemdbvalueI, CodeTables.mitemdbvalueD, CodeTables.mitemdbvalueE,
						       CodeTables.mitemdbvalueC,
							mbreakdowndbvalueX, mbreakdowndbvalueM, mbreakdowndbvalueI,
							mbreakdowndbvalueD, mbreakdowndbvalueE, mbreakdowndbvalueC);
				
				titleLbl.setText(str_titleLbl[pbank.genre]);
				// Also retitles the window held in SceneYearItemTotals.stage21.
				SceneYearItemTotals.stage21.setTitle(str_titleLbl[pbank.genre]);
				thisyearLbl.setText( String.valueOf(thisyear) );
				yearLbl.setText( heisei(thisyear) );
				
				sabunLTf.setText(str_sabun[pbank.genre]);
				frontBtn.setTooltip( new Tooltip(str_frontBtn[pbank.genre]));
				backBtn.setTooltip( new Tooltip(str_backBtn[pbank.genre]));
				
				recalculateBtn.setText(str_recalculateBtn[pbank.genre]);	
				cancelBtn.setText(str_cancelBtn[pbank.genre]);
				okBtn.setText(str_okBtn[pbank.genre]);
				
				//項目名
				itemLbl1.setText(str_itemLbl1[pbank.genre]);
				itemLbl2.setText(str_itemLbl2[pbank.genre]);
				outLbl1.setText(str_outLbl1[pbank.genre]);
				outLbl2.setText(str_outLbl2[pbank.genre]);
				inLbl1.setText(str_inLbl1[pbank.genre]);
				inLbl2.setText(str_inLbl2[pbank.genre]);
				
				textf39.setText(str_textf39[pbank.genre]);
				textg39.setText(str_textg39[pbank.genre]);
				
				// Loads the flag image named by Img_genre at the size held in pbank, without
				// keeping the ratio or smoothing.
				icon_genre = new Image(this.getClass().getResource(Img_genre[pbank.genre]).toExternalForm(), pbank.Img_genre1x,pbank.Img_genre1y,false,false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[pbank.genre]));
			}
		}
	}
	
	/**
	 * Builds the two guide lists from the item table, taking the D, E or C name column for genre
	 * 0, 1 or 2; for any other genre the name from the previous index is reused, or null if none
	 * came before.
	 */
	public void getInputTable( String[] mitemdbvalueI, String[] mitemdbvalueD, String[] mitemdbvalueE,
							   String[] mitemdbvalueC,
							   String[] mbreakdowndbvalueX, String[] mbreakdowndbvalueM,  
							   String[] mbreakdowndbvalueI,
									  String[] mbreakdowndbvalueD, String[] mbreakdowndbvalueE, 
									  String[] mbreakdowndbvalueC){
		int i;
		String strindex = null;
		String mitemdbvalue = null;
		String mbreakdowndbvalue = null;
		
		inLbl1.setText(str_inLbl1[pbank.genre]);
		outLbl2.setText(str_outLbl2[pbank.genre]);
		
		// getItemTable fills the four item arrays and returns a count; the loop reads indices 0 to
		// count minus 3, so the last two entries are never listed.
		int itemCount = XI2M.getItemTable( mf1.selfLine("getInputTable ") , mitemdbvalueI, mitemdbvalueD,
			    mitemdbvalueE, mitemdbvalueC);
		// Indices 18 and 19 land in neither list; an index of 36 or more prints a message and
		// beeps instead of being listed.
		for(i = 0; i < itemCount-2; i++){
			if( i > -1 && i < 36 ) {
				strindex = mitemdbvalueI[i];
				// Spaces are removed from the code before it becomes the prefix of the list text.
				strindex = strindex.replace(" ", "");  //単純な空文字の削除
				
				if( i < 18 ){	//先頭18項目は左側の一覧
					if( pbank.genre == 0 ) {
						mitemdbvalue = mitemdbvalueD[i];
					}
					else
						if( pbank.genre == 1 ) {
							mitemdbvalue = mitemdbvalueE[i];
						}
						else
							if( pbank.genre == 2 ) {
								mitemdbvalue = mitemdbvalueC[i];
							}
					Item1[i] = strindex + " : " + mitemdbvalue;
				}
				
				if ( i > 19 && i < 36 ) {	//21番目から36番目の項目は右側の一覧
					if( pbank.genre == 0 ) {
						mitemdbvalue = mitemdbvalueD[i];
					}
					else
						if( pbank.genre == 1 ) {
							mitemdbvalue = mitemdbvalueE[i];
						}
						else
							if( pbank.genre == 2 ) {
								mitemdbvalue = mitemdbvalueC[i];
							}
					// Index 20 goes to slot 0 of Item2 and index 35 to slot 15.
					Item2[i-20] = strindex + " : " + mitemdbvalue;
				}
			}
			else {
				System.out.println(Msgf1.print(alivef, String.format("領域逸脱")));
				Toolkit.getDefaultToolkit().beep();
			}
		}
		// The last two right-hand slots always show codes 37 and 38 with no name, whatever the
		// item table holds.
		Item2[16] = "37 : ";
		Item2[17] = "38 : ";
		
		// The lists are rebuilt from the arrays on each call, so a language change shows up once
		// this method runs.
		guideItems1 = FXCollections.observableArrayList(Item1);
        guideItems2 = FXCollections.observableArrayList(Item2);
        listGuide1.setItems(guideItems1);
        listGuide2.setItems(guideItems2);
	}
			
	/**
	 * Steps one year back, relabels the year and reruns the aggregation; with thisyear 2025 the
	 * new strthisMonth is "202401".
	 */
	private void backBtnClicked(MouseEvent event) {
		thisyear = thisyear -1;	            //前年度に移動
		
		thisyearLbl.setText( String.valueOf(thisyear) );
		yearLbl.setText( heisei(thisyear) );
		int	imonth = initmonth;
		strthisMonth = String.format("%04d%02d", thisyear, imonth);
		
		aggregationforEeachItem( PBank.dbServer, NewDBUtils.userDatabasename,
				NewDBUtils.userTablename, strthisMonth );
	}
	/**
	 * Same as backBtnClicked but one year forward, so 2025 becomes 2026 and strthisMonth becomes
	 * "202601".
	 */
	private void frontBtnClicked(MouseEvent event) {
		thisyear++ ;	                           //翌年度に移動
		
		thisyearLbl.setText( String.valueOf(thisyear) );
		yearLbl.setText( heisei(thisyear) );
		int	imonth = initmonth;
		strthisMonth = String.format("%04d%02d", thisyear, imonth);
		
		aggregationforEeachItem( PBank.dbServer, NewDBUtils.userDatabasename,
				NewDBUtils.userTablename, strthisMonth );
	}

	/**
	 * Reruns the aggregation for the year already shown, keeping the first four characters of
	 * strthisMonth and appending the month as two digits.
	 */
	private void recalculateBtnClicked(MouseEvent event) {
		int	imonth = initmonth;
		strthisMonth = String.format("%s%02d", strthisMonth.substring(0, 4), imonth);
		
		aggregationforEeachItem( PBank.dbServer, NewDBUtils.userDatabasename,
				NewDBUtils.userTablename, strthisMonth );		
	}
	/**
	 * Sets the starting texts, cursors and icons for the current pbank.genre and reads the current
	 * year from TM.getMonth(); the guide lists are still null here and are filled by getInputTable
	 * afterwards.
	 */
	private void setInitialValue() {
		titleLbl.setText(str_titleLbl[pbank.genre]);
		
		itemCode.setText("00");
		itemCode.setTooltip( new Tooltip(str_itemCode_tool[pbank.genre]));
		itemCode.setCursor( Cursor.DEFAULT);
		
		listGuide1.setItems(guideItems1);
		listGuide2.setItems(guideItems2);
		
		hyoujiAreaClear();
		
		cancelBtn.setText(str_cancelBtn[pbank.genre]);
		cancelBtn.setCursor(Cursor.HAND);
		
		okBtn.setText(str_okBtn[pbank.genre]);
		okBtn.setCursor(Cursor.HAND);
		
		frontBtn.setTooltip( new Tooltip(str_frontBtn[pbank.genre]));
		frontBtn.setText("");
		frontBtn.setCursor(Cursor.HAND);
		icon_front = new Image(this.getClass().getResourceAsStream(pbank.Img_front),pbank.Img_frontx,pbank.Img_fronty,false,false); 
		frontBtn.setGraphic(new ImageView(icon_front));
		
		backBtn.setTooltip( new Tooltip(str_backBtn[pbank.genre]));
		backBtn.setText("");
		backBtn.setCursor(Cursor.HAND);
		icon_back = new Image(this.getClass().getResourceAsStream(pbank.Img_back),pbank.Img_backx,pbank.Img_backy,false,false); 
		backBtn.setGraphic(new ImageView(icon_back));
		//項目名
		itemLbl1.setText(str_itemLbl1[pbank.genre]);
		itemLbl2.setText(str_itemLbl2[pbank.genre]);
		outLbl1.setText(str_outLbl1[pbank.genre]);
		outLbl2.setText(str_outLbl2[pbank.genre]);
		inLbl1.setText(str_inLbl1[pbank.genre]);
		inLbl2.setText(str_inLbl2[pbank.genre]);
		
		textf39.setText(str_textf39[pbank.genre]);
		textg39.setText(str_textg39[pbank.genre]);
		
		kigou = "令和 ";
		
		strthisMonth = TM.getMonth();
		// The year comes from the first four characters of the value getMonth returns, which must
		// be digits or parseInt throws.
		thisyear     = Integer.parseInt( strthisMonth.substring(0,4) );
		
		thisyearLbl.setText( String.valueOf(thisyear) );
		thisyearLbl.setOpacity(0.5);
		// This first era label is built directly as 令和 with the year minus 2018, for every genre,
		// while later year changes go through heisei.
		yearLbl.setText("令和 " + String.valueOf(thisyear-2018) + "年度");
		
		sabunLTf.setText(str_sabun[pbank.genre]);
		sabunTf.setText("");
		
		genreLbl.setTooltip( new Tooltip(str_genre[pbank.genre]));
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);
		icon_genre = new Image(this.getClass().getResource(Img_genre[pbank.genre]).toExternalForm(),pbank.Img_genre1x,pbank.Img_genre1y,false,false);
		genreLbl.setGraphic(new ImageView(icon_genre));
	
	}
	/**
	 * Empties every value field and the balance, restores the two total captions and their style,
	 * and zeros all 38 slots of amounts.
	 */
	private void hyoujiAreaClear(){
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
		
		textf39.setStyle("-fx-text-fill: #000000;"
				+ "-fx-background-color: #C9B677;");
		textg39.setStyle("-fx-text-fill: #000000;"
				+ "-fx-background-color: #C9B677;");

		textf39.setText(str_textf39[pbank.genre]);
		textg39.setText(str_textg39[pbank.genre]);
		
		sabunTf.setText("");
		for(int i = 0; i < 36+2; i++) {
			amounts[i] = 0;
		}
		
	}
	
	/**
	 * For genre 0 builds a Japanese era label: 2019 and later use 令和 with the year minus 2018, so
	 * 2025 gives "令和 7年度"; 1989 to 2018 use 平成 with the year minus 1988, so 2000 gives "平成 12年度".
	 * Years before 1989 fall back to 令和 with a negative number. Other genres get the plain year.
	 * kigou is updated as a side effect.
	 */
	private  String heisei(int thisyear) {
		String str = "";
		
		if( pbank.genre == 0 ) {
            kigou = "令和 ";
            str = kigou + String.valueOf(thisyear - 2018) + "年度";

            if((thisyear < 2019) && (thisyear >= 1989)) {
               kigou = "平成 ";
               str = kigou + String.valueOf(thisyear - 1988) + "年度";
            }
		}
		else {
			str = String.valueOf(thisyear);
		}
		return str;
	}
}
