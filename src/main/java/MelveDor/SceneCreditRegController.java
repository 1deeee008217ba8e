/*
 * Runs a JavaFX form for registering up to five credit payment methods. Each row has a name, a
 * paying-bank code, a pay day, a pay month, a deadline and a bonus setting. initialize localizes
 * the labels, wires the click handlers and fills the five bank combo boxes from the bank table via
 * NDBU.getTablePays03. It then loads the stored rows via getInputTable4 into the row-indexed
 * arrays and the text fields. The OK button sends the fields back through the same arrays to
 * setInputTable4, which writes each row with NDBU.tablePays04Update. genre8 (0 Japanese, 1
 * English, 2 Chinese) picks the entry of every three-language string array.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneCreditReg;
import MelveDor.TableUtils.CodeTables;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.BankUpdateOnBreakdown;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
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

/*
 * 機　能：支払方法登録画面
 */

public class SceneCreditRegController extends AnchorPane implements Initializable
{
	/**
	 * Set to the live controller in initialize so other screens can reach this form.
	 */
	public static SceneCreditRegController instance;
	/**
	 * Passed to Msgf1.print when getInputTable4 reports an out-of-range row code.
	 */
	public static boolean alivef=true;
	
	// プライマリークラスから変数を受け取る
	private Stage thisStage = null;
	public void setThisStage(Stage stage) { thisStage = stage; };
	@FXML public TextField paybyCode;
	/**
	 * Prefix written into each stored row index, so row 3 is saved as "0403".
	 */
	public static String paybycode="04";
	/**
	 * Two-digit row code of the last clicked row, taken from listGuide1; it starts as "00" before
	 * any row is clicked.
	 */
	public String Creditcode="00";
	@FXML public Pane pane1;
	@FXML public Pane pane2;
	@FXML public Pane pane3;
	@FXML public Pane pane4;
	@FXML public ComboBox bankCombo00;
	@FXML public ComboBox bankCombo01;
	@FXML public ComboBox bankCombo02;
	@FXML public ComboBox bankCombo03;
	@FXML public ComboBox bankCombo04;
	@FXML public TextField textg00;
	@FXML public TextField textg01;
	@FXML public TextField textg02;
	@FXML public TextField textg03;
	@FXML public TextField textg04;
	@FXML public Label numberLbl;
	@FXML public Label nameLbl;
	@FXML public Label accounLbl;
	@FXML public Label bankCLbl;
	@FXML public Label paydayLbl;
	@FXML public Label paymonthLbl;
	@FXML public Label payendLbl;
	@FXML public Label bonasuLbl;
	@FXML public Label titleLbl;
	@FXML public ListView listGuide1;
	@FXML public TextField textf00;
	@FXML public TextField textf01;
	@FXML public TextField textf02;
	@FXML public TextField textf03;
	@FXML public TextField textf04;
	@FXML public TextField accounf00;
	@FXML public TextField accounf01;
	@FXML public TextField accounf02;
	@FXML public TextField accounf03;
	@FXML public TextField accounf04;
	@FXML public TextField paydayf00;
	@FXML public TextField paydayf01;
	@FXML public TextField paydayf02;
	@FXML public TextField paydayf03;
	@FXML public TextField paydayf04;
	@FXML public TextField paymonthf00;
	@FXML public TextField paymonthf01;
	@FXML public TextField paymonthf02;
	@FXML public TextField paymonthf03;
	@FXML public TextField paymonthf04;	
	@FXML public TextField payendf00;
	@FXML public TextField payendf01;
	@FXML public TextField payendf02;
	@FXML public TextField payendf03;
	@FXML public TextField payendf04;
	@FXML public TextField bonasuf00;
	@FXML public TextField bonasuf01;
	@FXML public TextField bonasuf02;
	@FXML public TextField bonasuf03;
	@FXML public TextField bonasuf04;
	@FXML public Button okBtn;
	@FXML public Button cancelBtn;
	@FXML public Label genreLbl;	
	private Image icon_genre;
	/**
	 * Language index 0, 1 or 2 used against the string arrays below; copied from MyApp.genre in
	 * initialize and on each language switch.
	 */
	private static int genre8=MyApp.genre;

	
	/**
	 * Row codes "01" to "05": the row click handlers read them by position, and getInputTable4
	 * matches stored index prefixes against them.
	 */
	ObservableList<String> guideItems1 =
			FXCollections.observableArrayList("01","02","03","04","05");

	private final int TEXTF00=0;
	private final int TEXTF01=1;
	private final int TEXTF02=2;
	private final int TEXTF03=3;
	private final int TEXTF04=4;

	/**
	 * Each array holds the Japanese, English and Chinese text at indexes 0, 1 and 2, chosen by
	 * genre8.
	 */
	private String[] str_paybyCode_tool	 = { "手段コード","Payby Code","表示代码" };
	private String[] str_titleLbl		 = { "クレジット登録","credit registration","信用登记" };
	private String[] str_cancelBtn		 = { "取消","Cancel","取消" };
	private String[] str_okBtn			 = { "完了","Completion","完成" };
	private String[] str_okBtn_tool		 = { "データベースに保存します。","Save it to the database.","保存到数据库。" };
	private String[] str_numberLbl		 = { "番号","number","数字" };
	private String[] str_nameLbl		 = { "名称","name","姓名" };
	private String[] str_accounLbl		 = { "支払銀行","Paying Bank","支付银行" };
	private String[] str_bankCLbl		 = { "支払口座","Account","支付账户" };
	private String[] str_paydayLbl		 = { "支払日","Date of payment","付款日期" };
	private String[] str_paymonthLbl	 = { "支払月","payment month","付款月份" };
	private String[] str_payendLbl		 = { "締切","deadline","最后期限" };
	private String[] str_bonasuLbl		 = { "ボーナス払","bonus payment","奖金支付" };
	private String[] str_noselect		 = { "未選択","Not selected","未选择" };
	private static String[] str_bankCombo_promp =
											 { "銀行選択","bank selection","银行选择" };
	private String[] str_bankCLbl_tool	 = { "支払銀行管理コード","Payment Bank Control Code","支付银行控制码" };
	private String[] str_paydayLbl_tool	 = { "支払日,00:未選択,1～31,99:月末","Payment date, 00: Not selected, 1-31, 99: End of month","付款日期，00：未选择，1-31，99：月底" };
	private String[] str_paymonthLbl_tool= { "支払月,0:未選択,1:当月,2:翌月,3:翌々月","Payment month, 0: Not selected, 1: Current month, 2: Next month, 3: Month after next","付款月份，0：未选择，1：当月，2：下个月，3：下下个月" };
	private String[] str_payendLbl_tool	 = { "締切,00:未選択,1～31,99:月末","Deadline, 00: Not selected, 1-31, 99: End of month","截止日期，00：未选择，1-31，99：月底" };
	private String[] str_bonasuLbl_tool	 = { "ボーナス払,0: 未指定、1: 2回払可, 2: ボーナス可, 3: 両方可能","Bonus payment, 0: Not specified, 1: Two installments possible, 2: Bonus possible, 3: Both possible","奖金支付，0：未指定，1：可以支付 2 笔，2：可以支付奖金，3：两者都可以" };
	
	private final int MYITEM=0;
	private final int MYBREAKDOWN=1;
	private final int ACCOUNT=2;
	private final int MYPAYS=3;
	private final int MYSELLERS=4;
	/**
	 * storedlen is the number of rows the loops read and write; storedMax is the length of each
	 * parallel array, so slots 5 to 9 are never touched by these loops.
	 */
	private final int storedlen=5;
	private final int storedMax=10;
	/**
	 * Parallel arrays indexed by row position: getInputTable4 fills them from the pays04 table,
	 * and setInputTable4 overwrites the edited columns before writing them back.
	 */
	private String[] tablepays04X=new String[storedMax];
	private String[] paytindex=new String[storedMax];
	private String[] payttag=new String[storedMax];
	private String[] paytname=new String[storedMax];
	private String[] paytengme=new String[storedMax];
	private String[] paytcname=new String[storedMax];
	private String[] paytcounter=new String[storedMax];
	private String[] paytold01=new String[storedMax];
	private String[] paytold02=new String[storedMax];
	private String[] paytold03=new String[storedMax];
	private String[] payinitial=new String[storedMax];
	private String[] paytdue=new String[storedMax];
	private String[] paytbonus=new String[storedMax];
	private String[] payitems=new String[storedMax];
	/**
	 * Count of rows with a non-empty stored index, as returned by getInputTable4.
	 */
	private int creditCount=0;
	/**
	 * Row name in the current language, reused for each row while getInputTable4 fills the name
	 * fields.
	 */
	String creditName0=null;
	/**
	 * Copies of all three language names per row, filled in getInputTable4.
	 */
	private String[] creditname=new String[storedMax];
	private String[] creditengme=new String[storedMax];
	private String[] creditcname=new String[storedMax];

	/**
	 * Bank-table columns filled by NDBU.getTablePays03 in setBankComboVal; only the names are used
	 * to build the combo lists.
	 */
	private String[] tablepays03X=new String[11];
	private String[] Bpaytindex=new String[11];
	private String[] Bpaytname=new String[11];
	private String[] Bpaytengme=new String[11];
	private String[] Bpaytcname=new String[11];
	private String[] Bpayinitial=new String[11];
	private String[] Bpayitems=new String[11];

	/**
	 * Last bank name and code picked in any row's combo box, shared by all five combo handlers.
	 */
	public String glovalBankName;
	public String glovalBankCode;
	public String glovalItemName;
	public String glovalItemCode;
	public String glovalBreakdownName;
	public String glovalBreakdownCode;
	
	public static Msgf1 mf1=new Msgf1();
	WinMacFile wmf=new WinMacFile();

	CodeTables CT=new CodeTables();
	NewDBUtils NDBU=new NewDBUtils();
	XchgItem XI=new XchgItem();
	XchgBreakdown XBD=new XchgBreakdown();
	XchgSeller XS=new XchgSeller();
	XchgPayby XP=new XchgPayby();
	XchgAccount XA=new XchgAccount();
	MBank mbank=new MBank();
	PBank pbank=new PBank();
	GetTables GT=new GetTables();
	BankUpdateOnBreakdown BUOB=new BankUpdateOnBreakdown();

	private static String str_genre[]  = { "日本語に切替","change to United Kingdom","切换到中文" };
	public static String[] Img_genre   = { "/images/Japan.png","/images/United-Kingdom.png","/images/china.gif" };

	/**
	 * Order matters: setInitialValue installs the listGuide1 codes, and both the click handlers
	 * and getInputTable4 read those codes by index.
	 */
	public void initialize(URL location, ResourceBundle resources)
	{
		instance = this;
		// Re-read because the static field keeps the language of an earlier form instance.
		genre8=MyApp.genre;
		
		setInitialValue();
	// Buttonイベント
		okBtn.setOnMouseClicked(event -> {
			okBtnClicked(event);
		});
		cancelBtn.setOnMouseClicked(event -> {
			cancelBtnClicked(event);
		});
	// ラベルイベント
		genreLbl.setOnMouseClicked(event->{
       		genreLblClicked(event);
		});
		
		// Clicking a name field selects that row and shows its full code, for example "04" + "03"
		// = "0403" for the third row.
		textf00.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(0);
			paybyCode.setText(paybycode+Creditcode);
		});
		textf01.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(1);
			paybyCode.setText(paybycode+Creditcode);
		});
		textf02.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(2);
			paybyCode.setText(paybycode+Creditcode);
		});
		textf03.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(3);
			paybyCode.setText(paybycode+Creditcode);
		});
		textf04.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(4);
			paybyCode.setText(paybycode+Creditcode);
		});

		// Clicking the bank text of a row swaps it back to that row's combo box so the bank can be
		// re-picked; the code box then shows only the row code, such as "03".
		textg00.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(0);
			paybyCode.setText(Creditcode);
			bankCombo00.setVisible(true);
			textg00.setVisible(false);
		});
		textg01.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(1);
			paybyCode.setText(Creditcode);
			bankCombo01.setVisible(true);
			textg01.setVisible(false);
		});
		textg02.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(2);
			paybyCode.setText(Creditcode);
			bankCombo02.setVisible(true);
			textg02.setVisible(false);
		});
		textg03.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(3);
			paybyCode.setText(Creditcode);
			bankCombo03.setVisible(true);
			textg03.setVisible(false);
		});
		textg04.setOnMouseClicked(event->{
			Creditcode=(String)listGuide1.getItems().get(4);
			paybyCode.setText(Creditcode);
			bankCombo04.setVisible(true);
			textg04.setVisible(false);
		});		
		
		// Setter
		bankCombSetter();				

		// While the payment-method screen is open, the code box shows the prefix plus the current
		// row code, which is "0400" before any row is clicked.
		if(ScenePaybyRegController.instance!=null)
			paybyCode.setText(paybycode+Creditcode);
		
		// Loads the stored rows into the arrays and fields; the combo prompt texts set there
		// override the generic prompts from setInitialValue.
		creditCount=getInputTable4(
				PBank.dbServer,
				tablepays04X,
				paytindex,
				payttag,
				paytname,
				paytengme,
				paytcname,
				paytcounter,
				paytold01,
				paytold02,
				paytold03,
				payinitial,
				paytdue,
				paytbonus,
				payitems
				);
	}	

	/**
	 * Hides the window of the scene kept in SceneCreditReg.scene8, whatever control triggered it.
	 */
	public void exitBtnClicked()
	{
		Scene scene=SceneCreditReg.scene8;
		Window window=scene.getWindow();
		window.hide();
	}
	
	// クリック処理
	private void okBtnClicked(MouseEvent event) {
		
		// Writes the five rows; a false result means no row was written or one update returned -1.
		boolean stat=setInputTable4(
			PBank.dbServer,
			tablepays04X,
			paytindex,
			payttag,
			paytname,
			paytengme,
			paytcname,
			paytcounter,
			paytold01,
			paytold02,
			paytold03,
			payinitial,
			paytdue,
			paytbonus
			);
		if(stat) {
			// After a successful save, runs these refresh calls with the current server and mail
			// settings, then closes the form.
			CT.initial(PBank.dbServer,2);
			NDBU.setStoredTB(PBank.email,PBank.dbServer);
			Scene scene=((Node) event.getSource()).getScene();
			Window window=scene.getWindow();
			window.hide();
		}else{
			// Keeps the form open and only beeps, so the user can correct the fields.
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Closes without writing; edits stay only in the fields and arrays of this instance.
	 */
	private void cancelBtnClicked(MouseEvent event) {
	Scene scene=((Node) event.getSource()).getScene();
	Window window=scene.getWindow();
	window.hide();
	}

	/**
	 * Only a single primary-button click switches language; double clicks and other buttons are
	 * ignored.
	 */
	private void genreLblClicked(MouseEvent event){
		if(event.getButton().equals(MouseButton.PRIMARY)){
			if(event.getClickCount()==1){
		    	// The primary screen changes MyApp.genre; this form follows only when the new
		    	// value differs from genre8.
		    	PrimaryController.instance.genreChange();
		    	// Only the values 0, 1 and 2 are copied, so any other value leaves genre8 and the
		    	// labels unchanged.
		    	if(MyApp.genre!=genre8){
		        	if(MyApp.genre==1) genre8=1;
		        	else if(MyApp.genre==0) genre8=0;
		        	else if(MyApp.genre==2) genre8=2;

		    		// Reloading refills the name fields from the column of the new language,
		    		// because getInputTable4 picks the name by genre8.
		    		creditCount=getInputTable4(
		    				PBank.dbServer,
		    				tablepays04X,
		    				paytindex,
		    				payttag,
		    				paytname,
		    				paytengme,
		    				paytcname,
		    				paytcounter,
		    				paytold01,
		    				paytold02,
		    				paytold03,
		    				payinitial,
		    				paytdue,
		    				paytbonus,
		    				payitems
		    				);

		    		titleLbl.setText(str_titleLbl[genre8]);
					numberLbl.setText(str_numberLbl[genre8]);
					nameLbl.setText(str_nameLbl[genre8]);
					accounLbl.setText(str_accounLbl[genre8]);
					bankCLbl.setText(str_bankCLbl[genre8]);
					paydayLbl.setText(str_paydayLbl[genre8]);
					paymonthLbl.setText(str_paymonthLbl[genre8]);
					payendLbl.setText(str_payendLbl[genre8]);
					bonasuLbl.setText(str_bonasuLbl[genre8]);
					
		    		bankCLbl.setTooltip(new Tooltip(str_bankCLbl_tool[genre8]));
		    		paydayLbl.setTooltip(new Tooltip(str_paydayLbl_tool[genre8]));
		    		paymonthLbl.setTooltip(new Tooltip(str_paymonthLbl_tool[genre8]));
		    		payendLbl.setTooltip(new Tooltip(str_payendLbl_tool[genre8]));
		    		bonasuLbl.setTooltip(new Tooltip(str_bonasuLbl_tool[genre8]));

			        SceneCreditReg.stage8.setTitle(str_titleLbl[genre8]);
		    		cancelBtn.setText(str_cancelBtn[genre8]);
		    		okBtn.setText(str_okBtn[genre8]);
		        	okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre8]));

		    	}
				// Runs on every single click, even without a language change; only bankCombo00
				// gets the new prompt, and the combo item lists keep the language used in
				// bankCombSetter.
				bankCombo00.setPromptText(str_bankCombo_promp[genre8]);

				// Loads the flag for the new language at the size given by PBank, and uses its
				// text as the hover hint.
				icon_genre=new Image(getClass().getResource(Img_genre[genre8]).toExternalForm(),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[genre8]));

			}
		}
	}
	// 初期パネルの設定を行う
	private void setInitialValue() {
		
		// Puts the form in its blank state in the current language; getInputTable4 fills the
		// fields afterwards.
		titleLbl.setText(str_titleLbl[genre8]);
		// Placeholder code shown until a row is clicked.
		paybyCode.setText("00");
    	paybyCode.setTooltip(new Tooltip(str_paybyCode_tool[genre8]));		
		paybyCode.setCursor(Cursor.DEFAULT);		
		// Must happen before any row click or table load, since both read listGuide1 items by
		// position 0 to 4.
		listGuide1.setItems(guideItems1);
		bankCombo00.setPromptText(str_bankCombo_promp[genre8]);
		bankCombo01.setPromptText(str_bankCombo_promp[genre8]);
		bankCombo02.setPromptText(str_bankCombo_promp[genre8]);
		bankCombo03.setPromptText(str_bankCombo_promp[genre8]);
		bankCombo04.setPromptText(str_bankCombo_promp[genre8]);
		textf00.setText("");
		textf01.setText("");
		textf02.setText("");
		textf03.setText("");
		textf04.setText("");
		textg00.setText("");
		textg01.setText("");
		textg02.setText("");
		textg03.setText("");
		textg04.setText("");
		accounf00.setText("");
		accounf01.setText("");
		accounf02.setText("");
		accounf03.setText("");
		accounf04.setText("");
		paydayf00.setText("");
		paydayf01.setText("");
		paydayf02.setText("");
		paydayf03.setText("");
		paydayf04.setText("");
		paymonthf00.setText("");
		paymonthf01.setText("");
		paymonthf02.setText("");
		paymonthf03.setText("");
		paymonthf04.setText("");
		payendf00.setText("");
		payendf01.setText("");
		payendf02.setText("");
		payendf03.setText("");
		payendf04.setText("");
		bonasuf00.setText("");
		bonasuf01.setText("");
		bonasuf02.setText("");
		bonasuf03.setText("");
		bonasuf04.setText("");

		cancelBtn.setText(str_cancelBtn[genre8]);
		cancelBtn.setCursor(Cursor.HAND);
    	
		okBtn.setText(str_okBtn[genre8]);
    	okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre8]));		
		okBtn.setCursor(Cursor.HAND);

		numberLbl.setText(str_numberLbl[genre8]);
		nameLbl.setText(str_nameLbl[genre8]);
		accounLbl.setText(str_accounLbl[genre8]);

		bankCLbl.setText(str_bankCLbl[genre8]);
		bankCLbl.setTooltip(new Tooltip(str_bankCLbl_tool[genre8]));		

		paydayLbl.setText(str_paydayLbl[genre8]);
    	paydayLbl.setTooltip(new Tooltip(str_paydayLbl_tool[genre8]));		

		paymonthLbl.setText(str_paymonthLbl[genre8]);
    	paymonthLbl.setTooltip(new Tooltip(str_paymonthLbl_tool[genre8]));		

		payendLbl.setText(str_payendLbl[genre8]);
    	payendLbl.setTooltip(new Tooltip(str_payendLbl_tool[genre8]));		

		bonasuLbl.setText(str_bonasuLbl[genre8]);
    	bonasuLbl.setTooltip(new Tooltip(str_bonasuLbl_tool[genre8]));		
		
	// 日本語,英語強制選択ラベル
		titleLbl.setText(str_titleLbl[genre8]);
		genreLbl.setTooltip(new Tooltip(str_genre[genre8]));
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);
		// Flag image for the current language, shown in place of text on the switch label.
		icon_genre=new Image(this.getClass().getResource(Img_genre[genre8]).toExternalForm(),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
		genreLbl.setGraphic(new ImageView(icon_genre));
	}

	// -------------------------------------
	// 支払テーブルに登録する
	public boolean setInputTable4(
			String dbServer,
			String tablepays04X[],
			String paytindex[],
			String payttag[],
			String paytname[],
			String paytengme[],
			String paytcname[],
			String paytcounter[],
			String paytold01[],
			String paytold02[],
			String paytold03[],
			String payinitial[],
			String paytdue[],
			String paytbonus[]
			)
	{
		// Result is true when at least one row was written and none failed; rows without data are
		// skipped without changing it.
		boolean retf=false;
		int index=0;
		// The name fields hold only the current language, so only that language's column is
		// replaced; the other two keep what getInputTable4 loaded.
		if(genre8==0) {
			paytname[0]=textf00.getText();
			paytname[1]=textf01.getText();
			paytname[2]=textf02.getText();
			paytname[3]=textf03.getText();
			paytname[4]=textf04.getText();
		}else if(genre8==1){
			paytengme[0]=textf00.getText();
			paytengme[1]=textf01.getText();
			paytengme[2]=textf02.getText();
			paytengme[3]=textf03.getText();
			paytengme[4]=textf04.getText();
		}else if(genre8==2){
			paytcname[0]=textf00.getText();
			paytcname[1]=textf01.getText();
			paytcname[2]=textf02.getText();
			paytcname[3]=textf03.getText();
			paytcname[4]=textf04.getText();
		}
		// These columns are taken from the fields for all five rows, whatever the language.
		paytold01[0]=accounf00.getText();
		paytold01[1]=accounf01.getText();
		paytold01[2]=accounf02.getText();
		paytold01[3]=accounf03.getText();
		paytold01[4]=accounf04.getText();
		paytold02[0]=paydayf00.getText();
		paytold02[1]=paydayf01.getText();
		paytold02[2]=paydayf02.getText();
		paytold02[3]=paydayf03.getText();
		paytold02[4]=paydayf04.getText();
		paytold03[0]=paymonthf00.getText();
		paytold03[1]=paymonthf01.getText();
		paytold03[2]=paymonthf02.getText();
		paytold03[3]=paymonthf03.getText();
		paytold03[4]=paymonthf04.getText();
		paytdue[0]=payendf00.getText();
		paytdue[1]=payendf01.getText();
		paytdue[2]=payendf02.getText();
		paytdue[3]=payendf03.getText();
		paytdue[4]=payendf04.getText();
		paytbonus[0]=bonasuf00.getText();
		paytbonus[1]=bonasuf01.getText();
		paytbonus[2]=bonasuf02.getText();
		paytbonus[3]=bonasuf03.getText();
		paytbonus[4]=bonasuf04.getText();
		
		// A row is written only when its Chinese-name entry is non-null, since the tablepays04X
		// test that follows just set a value; so in Japanese or English mode, a row the table load
		// left without a Chinese name is not saved.
		for(int i=0;i<storedlen;i++) {
			index=i;
			// Row key is its 1-based position, for example "3" for index 2.
			tablepays04X[index]=String.valueOf(index+1);
			// 空チェック
			if(paytcname[index]==null||tablepays04X[index]==null||tablepays04X[index].equals("")) {
			}else{
				// A row keeps an index only when all three language names are filled; otherwise
				// its index is cleared to "".
				if(paytname[index].equals("")||paytengme[index].equals("")||paytcname[index].equals("")){		// 名称のいずれかが空
					paytindex[index]="";
				}else{
					// Builds the stored index, for example "04" + "05" = "0405" for index 4, which
					// getInputTable4 later splits back into prefix and row.
					paytindex[index]=paybycode+String.format("%02d",index+1);
				}
		
		    	tablepays04X[index]=String.valueOf(index+1);
				// The tag repeats the 1-based position written into tablepays04X.
				payttag[index]=String.valueOf(index+1);
				// Null names are stored as empty strings.
				if(paytname[index]==null) paytname[index]="";
				if(paytengme[index]==null) paytengme[index]="";
				if(paytcname[index]==null) paytcname[index]="";

				// Writes one row at a time; the full arrays are passed along with the row
				// position.
				int result=NDBU.tablePays04Update(
						dbServer,
						index,
						tablepays04X,
						paytindex,
						payttag,
						paytname,
						paytengme,
						paytcname,
						paytcounter,
						paytold01,
						paytold02,
						paytold03,
						payinitial,
						paytdue,
						paytbonus,
						payitems);
				// On the first failed update the method returns at once, so later rows are not
				// written and breakDownUpdate is not called.
				if(result==-1) {
					return false;
				}else{
					retf=true;
				}
			}
		}
		// Runs once after all rows, including when no row was written.
		BUOB.breakDownUpdate();
		return retf;
	}
	
	// 支払テーブルを取得する
	private int getInputTable4(
			String dbServer,
			String tablepays04X[],
			String paytindex[],
			String payttag[],
			String paytname[],
			String paytengme[],
			String paytcname[],
			String paytcounter[],
			String paytold01[],
			String paytold02[],
			String paytold03[],
			String payinitial[],
			String paytdue[],
			String paytbonus[],
			String[] payitems
			)
	{
		// Fills the arrays from the pays04 table, then puts each stored row into the UI row chosen
		// by its index code rather than by its array position.
		NDBU.getTablePays04(
				dbServer,
				tablepays04X,
				paytindex,
				payttag,
				paytname,
				paytengme,
				paytcname,
				paytcounter,
				paytold01,
				paytold02,
				paytold03,
				payinitial,
				paytdue,
				paytbonus,
				payitems
				);
		String strindex=null;
		String listIndex=null;
		String strcase=null;
		int mcount=0;
		int j;
		int i;
		// Each non-empty index must start with one of the listGuide1 codes and be at least four
		// characters long once spaces are removed, so that the row code can be cut from it.
		for(i=0;i<storedlen;i++) {
			strcase=null;
			if(paytindex[i]!=null && !paytindex[i].equals("")) {		// nullや空でなければ
				strindex=paytindex[i].replace(" ","");		// 空白除去
				// An account code of "????" is shown as "0", which takes the unassigned-bank
				// branch below.
				if(paytold01[i].equals("????")) paytold01[i]="0";
				for(j=0;j<storedlen;j++) {
					// Compares the first two characters with each guide code; for "0403" the
					// prefix "04" matches the fourth item, and characters 2 to 3 give "03".
					listIndex=listGuide1.getItems().get(j).toString();
					if(strindex!=null
						&&strindex.length()>1
							&&strindex.substring(0,2).equals(listIndex)) {
						strcase=strindex.substring(2,4);
						break;
					}
				}
				// Turns the row code into a 0-based UI row, so "03" gives 2.
				int icase=Integer.parseInt(strcase);
				icase--;
				// Codes outside 01 to 05, such as "00" or "07", are not shown; a message is
				// printed and the program beeps instead.
				if(icase>-1&&icase<storedlen) {
					
					// Picks the name in the current language for the name field; the
					// three-language copies are kept in the credit arrays.
					if(genre8==0) creditName0=paytname[i];
					else if(genre8==1) creditName0=paytengme[i];
					else if(genre8==2) creditName0=paytcname[i];						
					creditname[i]=paytname[i];
					creditengme[i]=paytengme[i];
					creditcname[i]=paytcname[i];
					// A row with an empty account code leaves all its fields untouched.
					if(paytold01[i].equals("")) {
					}
					else{
				    	// Each case fills one UI row; a non-zero account turns the combo teal and
				    	// uses the looked-up account text as the prompt of both the combo and the
				    	// bank text field, and a zero account turns it orange and shows it.
				    	switch (icase) {
				    	case 0: textf00.setText(creditName0);
							accounf00.setText(paytold01[i]);
							if(Integer.parseInt(accounf00.getText())!=0){
								bankCombo00.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
								bankCombo00.setPromptText(GT.xchangetoAccount(paytold01[i]));
								textg00.setPromptText(GT.xchangetoAccount(paytold01[i]));
								// Rows 0 and 1 show the combo only when the row has a name and
								// hide it otherwise; row 2 only shows it, row 3 leaves its
								// visibility unchanged and row 4 always shows it.
								if(!"".equals(textf00.getText())) {
									bankCombo00.setVisible(true);
								}else{
									bankCombo00.setVisible(false);
								}
							}else{
								bankCombo00.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
								bankCombo00.setVisible(true);
							}
							paydayf00.setText(paytold02[i]);
							paymonthf00.setText(paytold03[i]);
							payendf00.setText(paytdue[i]);
							bonasuf00.setText(paytbonus[i]);										
							break;
				    	case 1: textf01.setText(creditName0);
							accounf01.setText(paytold01[i]);
							if(Integer.parseInt(accounf01.getText())!=0){
								bankCombo01.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
								bankCombo01.setPromptText(GT.xchangetoAccount(paytold01[i]));
								textg01.setPromptText(GT.xchangetoAccount(paytold01[i]));
								if(!"".equals(textf01.getText())) {
									bankCombo01.setVisible(true);
								}else{
									bankCombo01.setVisible(false);
								}
							}else{
								bankCombo01.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
								bankCombo01.setVisible(true);
							}
							paydayf01.setText(paytold02[i]);
							paymonthf01.setText(paytold03[i]);
							payendf01.setText(paytdue[i]);
							bonasuf01.setText(paytbonus[i]);										
							break;
				    	case 2: textf02.setText(creditName0);
							accounf02.setText(paytold01[i]);
							if(Integer.parseInt(accounf02.getText())!=0){
								bankCombo02.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
								bankCombo02.setPromptText(GT.xchangetoAccount(paytold01[i]));
								textg02.setPromptText(GT.xchangetoAccount(paytold01[i]));
								if(!"".equals(textf02.getText()))
									bankCombo02.setVisible(true);										
							}else{
								bankCombo02.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
								bankCombo02.setVisible(true);
							}
							paydayf02.setText(paytold02[i]);
							paymonthf02.setText(paytold03[i]);
							payendf02.setText(paytdue[i]);
							bonasuf02.setText(paytbonus[i]);										
							break;
				    	case 3: textf03.setText(creditName0);
							accounf03.setText(paytold01[i]);
							if(Integer.parseInt(accounf03.getText())!=0){
								bankCombo03.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
								bankCombo03.setPromptText(GT.xchangetoAccount(paytold01[i]));
								textg03.setPromptText(GT.xchangetoAccount(paytold01[i]));
							}else{
								bankCombo03.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
								bankCombo03.setVisible(true);
							}
							paydayf03.setText(paytold02[i]);
							paymonthf03.setText(paytold03[i]);
							payendf03.setText(paytdue[i]);
							bonasuf03.setText(paytbonus[i]);										
							break;
				    	case 4: textf04.setText(creditName0);
							accounf04.setText(paytold01[i]);
							if(Integer.parseInt(accounf04.getText())!=0){
								bankCombo04.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
								bankCombo04.setPromptText(GT.xchangetoAccount(paytold01[i]));
								textg04.setPromptText(GT.xchangetoAccount(paytold01[i]));
								bankCombo04.setVisible(true);
							}else{
								bankCombo04.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
								bankCombo04.setVisible(true);
							}
							paydayf04.setText(paytold02[i]);
							paymonthf04.setText(paytold03[i]);
							payendf04.setText(paytdue[i]);
							bonasuf04.setText(paytbonus[i]);										
							break;
				    	default: break;
				    	}
					}
				}else{
					System.out.println(Msgf1.print(alivef,String.format("領域逸脱")));
					Toolkit.getDefaultToolkit().beep();
				}
				
				// Counts every non-empty index, including ones rejected by the range check.
				mcount++;		// '空以外'のデータ個数を保存
			}

		}
	return mcount;
	}

// ---------------------------
// 銀行コンボボックスを設定する
// ---------------------------

	public void bankCombSetter(){
	// Runs setBankComboVal for codes "01" to "06"; "06" matches no combo and hits the default
	// case, so five combos are set and the bank table is read six times.
	int i=0;
	int j=0;
		for(i=0;i<6;i++){
		j=i+1;
			setBankComboVal(PBank.dbServer,String.format("%02d",j));	
		}
	}
		
	/**
	 * Rebuilds the shared bank name lists on PrimaryController, then loads the list for the
	 * current language into the combo picked by indexCode and attaches its selection handler.
	 */
	private void setBankComboVal(String dbServer,String indexCode) {
	int i=0;
	int k;
	int numBank=0;
	// numBank is the number of bank rows read; only the first numBank slots of the bank arrays are
	// scanned.
	numBank=NDBU.getTablePays03(
			dbServer,
			tablepays03X,
			Bpaytindex,
			Bpaytname,
			Bpaytengme,
			Bpaytcname,
			Bpayinitial,
			Bpayitems
			);
		// Primaryscene       banklistsJ,E,C配列に登録する
		PrimaryController.instance.banklistsJ[0]=str_noselect[0];
		// Slot 0 of each language list is the "not selected" entry.
		PrimaryController.instance.banklistsE[0]=str_noselect[1];
		PrimaryController.instance.banklistsC[0]=str_noselect[2];
		// Compacts banks with a Japanese name into slots 1 upward and skips empty ones; for names
		// ["A","","C"], k ends at 3 with A in slot 1 and C in slot 2. Slots from k on keep
		// whatever they held before.
		for(k=1,i=k;i<numBank+1;i++){
			if(Bpaytname[i-1]==null||Bpaytname[i-1].equals(""))
			;
			else{
				PrimaryController.instance.banklistsJ[k]=Bpaytname[i-1];
				PrimaryController.instance.banklistsE[k]=Bpaytengme[i-1];
				PrimaryController.instance.banklistsC[k]=Bpaytcname[i-1];
				k++;
			}
		}
		// Each list copies the whole shared array, so every slot past the compacted banks also
		// becomes a combo item.
		ObservableList<String> bankJItems =
				FXCollections.observableArrayList(PrimaryController.instance.banklistsJ);
		ObservableList<String> bankEItems =
				FXCollections.observableArrayList(PrimaryController.instance.banklistsE);
		ObservableList<String> bankCItems =
				FXCollections.observableArrayList(PrimaryController.instance.banklistsC);

		// Clearing the items first keeps repeated calls from stacking duplicate entries.
		switch(indexCode) {
		case "01":	bankCombo00.getItems().clear();
					if(MyApp.genre==0)
						bankCombo00.getItems().addAll(bankJItems);
					else if(MyApp.genre==1)
						bankCombo00.getItems().addAll(bankEItems);
					else if(MyApp.genre==2)
						bankCombo00.getItems().addAll(bankCItems);
					// Each handler captures indexCode, so a pick in this combo updates only its
					// own row.
					class EventbankCombo00 implements EventHandler<ActionEvent>{
			    		@Override
			            public void handle(ActionEvent event){
			    			glovalBankName=(String)bankCombo00.getValue();
			    			// Looks up the account code for the chosen name in table "03"; when
			    			// none is found, "0300" is used.
			    			glovalBankCode=XA.xchgAccount("03",glovalBankName);		// 支払コードを取得
			    			if(glovalBankCode==null) {
			    				glovalBankCode="0300";
			    			}
			    			// Reuses the shared bank fields, so they always hold the most recent
			    			// pick from any row.
			    			setValue(indexCode,glovalBankCode,glovalBankName);
			    		}
					}
					bankCombo00.setOnAction(new EventbankCombo00());
					break;
		case "02":	bankCombo01.getItems().clear();
					if(MyApp.genre==0)
						bankCombo01.getItems().addAll(bankJItems);
					else if(MyApp.genre==1)
						bankCombo01.getItems().addAll(bankEItems);
					else if(MyApp.genre==2)
						bankCombo01.getItems().addAll(bankCItems);
					class EventbankCombo01 implements EventHandler<ActionEvent>{
			    		@Override
			            public void handle(ActionEvent event){
			    			glovalBankName=(String)bankCombo01.getValue();
			    			glovalBankCode=XA.xchgAccount("03",glovalBankName);		// 支払コードを取得
			    			if(glovalBankCode==null) {
			    				glovalBankCode="0300";
			    			}
			    			setValue(indexCode,glovalBankCode,glovalBankName);
			    		}
					}
					bankCombo01.setOnAction(new EventbankCombo01());
					break;
		case "03":	bankCombo02.getItems().clear();
					if(MyApp.genre==0)
						bankCombo02.getItems().addAll(bankJItems);
					else if(MyApp.genre==1)
						bankCombo02.getItems().addAll(bankEItems);
					else if(MyApp.genre==2)
						bankCombo02.getItems().addAll(bankCItems);
					class EventbankCombo02 implements EventHandler<ActionEvent>{
			    		@Override
			            public void handle(ActionEvent event){
			    			glovalBankName=(String)bankCombo02.getValue();
			    			glovalBankCode=XA.xchgAccount("03",glovalBankName);		// 支払コードを取得
			    			if(glovalBankCode==null) {
			    				glovalBankCode="0300";
			    			}
			    			setValue(indexCode,glovalBankCode,glovalBankName);
			    		}
					}
					bankCombo02.setOnAction(new EventbankCombo02());
					break;
		case "04":	bankCombo03.getItems().clear();
					if(MyApp.genre==0)
						bankCombo03.getItems().addAll(bankJItems);
					else if(MyApp.genre==1)
						bankCombo03.getItems().addAll(bankEItems);
					else if(MyApp.genre==2)
						bankCombo03.getItems().addAll(bankCItems);
					class EventbankCombo03 implements EventHandler<ActionEvent>{
			    		@Override
			            public void handle(ActionEvent event){
			    			glovalBankName=(String)bankCombo03.getValue();
			    			glovalBankCode=XA.xchgAccount("03",glovalBankName);		// 支払コードを取得
			    			if(glovalBankCode==null) {
			    				glovalBankCode="0300";
			    			}
			    			setValue(indexCode,glovalBankCode,glovalBankName);
			    		}
					}
					bankCombo03.setOnAction(new EventbankCombo03());
					break;
		case "05":	bankCombo04.getItems().clear();
					if(MyApp.genre==0)
						bankCombo04.getItems().addAll(bankJItems);
					else if(MyApp.genre==1)
						bankCombo04.getItems().addAll(bankEItems);
					else if(MyApp.genre==2)
						bankCombo04.getItems().addAll(bankCItems);
					class EventbankCombo04 implements EventHandler<ActionEvent>{
			    		@Override
			            public void handle(ActionEvent event){
			    			glovalBankName=(String)bankCombo04.getValue();
			    			glovalBankCode=XA.xchgAccount("03",glovalBankName);		// 支払コードを取得
			    			if(glovalBankCode==null) {
			    				glovalBankCode="0300";
			    			}
			    			setValue(indexCode,glovalBankCode,glovalBankName);
			    		}
					}
					bankCombo04.setOnAction(new EventbankCombo04());
					break;
		default:break;
		}
	
	}
	
	/**
	 * Shows the picked bank in the row's text field, stores its code in the account field and
	 * hides the combo; indexCode "01" to "05" maps to rows 0 to 4.
	 */
	private void setValue(String indexCode,String bankCode,String bankName) {
		
		switch(indexCode) {
		case "01":
					textg00.setText(bankName);
					accounf00.setText(bankCode);
					bankCombo00.setVisible(false);
					textg00.setVisible(true);
					// A code of "????" brings the combo back alongside the text so the row can be
					// picked again.
					if(bankCode.equals("????")) bankCombo00.setVisible(true);
					break;
		case "02":
					textg01.setText(bankName);
					accounf01.setText(bankCode);
					bankCombo01.setVisible(false);
					textg01.setVisible(true);
					if(bankCode.equals("????")) bankCombo01.setVisible(true);
					break;
		case "03":
					textg02.setText(bankName);
					accounf02.setText(bankCode);
					bankCombo02.setVisible(false);
					textg02.setVisible(true);
					if(bankCode.equals("????")) bankCombo02.setVisible(true);
					break;
		case "04":
					textg03.setText(bankName);
					accounf03.setText(bankCode);
					bankCombo03.setVisible(false);
					textg03.setVisible(true);
					if(bankCode.equals("????")) bankCombo03.setVisible(true);
					break;
		case "05":
					textg04.setText(bankName);
					accounf04.setText(bankCode);
					bankCombo04.setVisible(false);
					textg04.setVisible(true);
					if(bankCode.equals("????")) bankCombo04.setVisible(true);
					break;
		default:
					break;
		}
	}
}
