/*
 * Edits up to ten rows of regular expenditure in a JavaFX dialog and writes them back through
 * NewDBUtils. initialize shows the labels in the current language, builds the bank, item and
 * breakdown combo lists, then loads the stored rows into per-row text fields. Clicking a field
 * swaps it for its combo. A choice is turned into a code and written back to that row, and an item
 * choice also rebuilds the row's breakdown list. OK copies the fields into the row arrays and
 * updates each stored row, while a language switch reloads the rows and rebuilds every list.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneRegistrationRegularExpenditureReg;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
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

public class SceneRegistrationRegularExpenditureRegController extends AnchorPane implements Initializable {

 public static boolean  alivef = true;
    // Parent Stage
   	private Stage thisStage = null;
	/**
	 * Keeps the stage it is given. The OK and cancel paths below close the window they reach from
	 * the clicked node, not this field.
	 */
	public void setThisStage(Stage stage) {
		  this.thisStage = stage;
  	}   

		/**
		 * Shows the two-digit row code of the field clicked last. setInitialValue writes "00" here
		 * before any row has been clicked.
		 */
		@FXML
	    public TextField  paybyCode;
		/**
		 * Set by the field click handlers from listGuide1. The combo handlers never read it: each
		 * one uses the row code it was built with in bankCombSetter or in an item handler, so this
		 * field only feeds paybyCode.
		 */
		public String indexCode ="00";
	    @FXML
	    public  Pane  pane1;
	    @FXML
	    public  Pane  pane2;
	    @FXML
	    public  Pane  pane3;

		@FXML
		public Label numberLbl;
		@FXML
		public Label nameLbl;
		@FXML
		public Label accounLbl;
		@FXML
		public Label WithdrawalLbl;
		@FXML
		public Label paymentLbl;
		@FXML
		public Label presetIdLbl;
		@FXML
		public Label itemLbl;
		@FXML
		public Label breakDownLbl;
		@FXML
		public Label remarksLbl;
		@FXML
		public Label titleLbl;
		/**
		 * Receives guideItems1 in setInitialValue. The click handlers read item 0 to 9 from it by
		 * position, so it must hold at least ten entries before any row field is clicked, or
		 * get(i) throws.
		 */
		@FXML
		public ListView listGuide1;

		/**
		 * Bank choosers, one per row, each placed with the textf field of the same suffix. They
		 * start hidden, a click on the textf field shows one, and setValue hides it again once a
		 * bank is picked.
		 */
		@FXML
		public  ComboBox  bankCombo00;
		@FXML
		public  ComboBox  bankCombo01;
		@FXML
		public  ComboBox  bankCombo02;
		@FXML
		public  ComboBox  bankCombo03;
		@FXML
		public  ComboBox  bankCombo04;
		@FXML
		public  ComboBox  bankCombo05;
		@FXML
		public  ComboBox  bankCombo06;
		@FXML
		public  ComboBox  bankCombo07;
		@FXML
		public  ComboBox  bankCombo08;
		@FXML
		public  ComboBox  bankCombo09;

		/**
		 * Item choosers per row. A pick writes the item code into the row's itemf field and
		 * rebuilds the breakdown combo of that row from the new code.
		 */
		@FXML
		public  ComboBox  itemCombo00;
		@FXML
		public  ComboBox  itemCombo01;
		@FXML
		public  ComboBox  itemCombo02;
		@FXML
		public  ComboBox  itemCombo03;
		@FXML
		public  ComboBox  itemCombo04;
		@FXML
		public  ComboBox  itemCombo05;
		@FXML
		public  ComboBox  itemCombo06;
		@FXML
		public  ComboBox  itemCombo07;
		@FXML
		public  ComboBox  itemCombo08;
		@FXML
		public  ComboBox  itemCombo09;

		/**
		 * Breakdown choosers per row. bankCombSetter passes item code "00", which skips filling
		 * them. So a breakdown combo has no entries and no action handler until an item has been
		 * picked in its row.
		 */
		@FXML
		public  ComboBox  breakdownCombo00;
		@FXML
		public  ComboBox  breakdownCombo01;
		@FXML
		public  ComboBox  breakdownCombo02;
		@FXML
		public  ComboBox  breakdownCombo03;
		@FXML
		public  ComboBox  breakdownCombo04;
		@FXML
		public  ComboBox  breakdownCombo05;
		@FXML
		public  ComboBox  breakdownCombo06;
		@FXML
		public  ComboBox  breakdownCombo07;
		@FXML
		public  ComboBox  breakdownCombo08;
		@FXML
		public  ComboBox  breakdownCombo09;

	    /**
	     * Filled by NDBU.getTablePays03 on every setBankComboVal call. Only the first numBank
	     * entries of the name arrays are read, so that count must stay at or below their eleven
	     * slots.
	     */
	    private String[] tablepays03X	= new String[11];
    	private String[] Bpaytindex		= new String[11];
    	private String[] Bpaytname		= new String[11];
    	private String[] Bpaytengme		= new String[11];
    	private String[] Bpaytcname		= new String[11];
    	private String[]	payinitial	= new String[11];
    	private String[] payitems	= new String[11];
    	
    	/**
    	 * Last choice made in any row. The combo handlers write these before copying them into the
    	 * row's field. Breakdown handlers use the item code their row's list was built from
    	 * when the breakdown is picked.
    	 */
    	public String glovalBankName;
    	public String glovalBankCode;
    	public String glovalItemName;
    	public String glovalItemCode;
    	public String glovalBreakdownName;
    	public String glovalBreakdownCode;
	    
	    /**
	     * Bank name per row, in the current language. It is filled from the loaded rows or from a
	     * bank pick. setInputTable6 does not read it back; the saved name is worked out again from
	     * the account code.
	     */
	    @FXML
	    public  TextField  textf00;
	    @FXML
	    public  TextField  textf01;
	    @FXML
	    public  TextField  textf02;
	    @FXML
	    public  TextField  textf03;
	    @FXML
	    public  TextField  textf04;
	    @FXML
	    public  TextField  textf05;
	    @FXML
	    public  TextField  textf06;
	    @FXML
	    public  TextField  textf07;
	    @FXML
	    public  TextField  textf08;
	    @FXML
	    public  TextField  textf09;
	    
	    /**
	     * Account code per row. getInputTable6 parses it with Integer.parseInt, so a loaded value
	     * must be plain digits. setInputTable6 stores the raw text as the row index and also
	     * converts it into a name for the current language.
	     */
	    @FXML
	    public  TextField  accounf00;
	    @FXML
	    public  TextField  accounf01;
	    @FXML
	    public  TextField  accounf02;
	    @FXML
	    public  TextField  accounf03;
	    @FXML
	    public  TextField  accounf04;
	    @FXML
	    public  TextField  accounf05;
	    @FXML
	    public  TextField  accounf06;
	    @FXML
	    public  TextField  accounf07;
	    @FXML
	    public  TextField  accounf08;
	    @FXML
	    public  TextField  accounf09;
	    
	    /**
	     * Pay day, payment, preset id and remarks are copied as plain text between the row arrays
	     * and these fields in both directions, with no check of their content in this class.
	     */
	    @FXML
	    public  TextField  paydayf00;
	    @FXML
	    public  TextField  paydayf01;
	    @FXML
	    public  TextField  paydayf02;
	    @FXML
	    public  TextField  paydayf03;
	    @FXML
	    public  TextField  paydayf04;
	    @FXML
	    public  TextField  paydayf05;
	    @FXML
	    public  TextField  paydayf06;
	    @FXML
	    public  TextField  paydayf07;
	    @FXML
	    public  TextField  paydayf08;
	    @FXML
	    public  TextField  paydayf09;
	    
	    @FXML
	    public  TextField  paymentf00;
	    @FXML
	    public  TextField  paymentf01;
	    @FXML
	    public  TextField  paymentf02;
	    @FXML
	    public  TextField  paymentf03;
	    @FXML
	    public  TextField  paymentf04;
	    @FXML
	    public  TextField  paymentf05;
	    @FXML
	    public  TextField  paymentf06;
	    @FXML
	    public  TextField  paymentf07;
	    @FXML
	    public  TextField  paymentf08;
	    @FXML
	    public  TextField  paymentf09;
	    
	    @FXML
	    public  TextField  presetIdTf00;
	    @FXML
	    public  TextField  presetIdTf01;
	    @FXML
	    public  TextField  presetIdTf02;
	    @FXML
	    public  TextField  presetIdTf03;
	    @FXML
	    public  TextField  presetIdTf04;
	    @FXML
	    public  TextField  presetIdTf05;
	    @FXML
	    public  TextField  presetIdTf06;
	    @FXML
	    public  TextField  presetIdTf07;
	    @FXML
	    public  TextField  presetIdTf08;
	    @FXML
	    public  TextField  presetIdTf09;

	    /**
	     * Item code per row, filled from the loaded row or by setItemValue. It is parsed as an
	     * integer on load, and a zero value leaves the item combo showing.
	     */
	    @FXML
	    public  TextField  itemf00;
	    @FXML
	    public  TextField  itemf01;
	    @FXML
	    public  TextField  itemf02;
	    @FXML
	    public  TextField  itemf03;
	    @FXML
	    public  TextField  itemf04;
	    @FXML
	    public  TextField  itemf05;
	    @FXML
	    public  TextField  itemf06;
	    @FXML
	    public  TextField  itemf07;
	    @FXML
	    public  TextField  itemf08;
	    @FXML
	    public  TextField  itemf09;
	    
	    /**
	     * Breakdown code per row, filled from the loaded row or by setBreakdownValue. It is parsed
	     * as an integer on load, like the item code.
	     */
	    @FXML
	    public  TextField  breakDownf00;
	    @FXML
	    public  TextField  breakDownf01;
	    @FXML
	    public  TextField  breakDownf02;
	    @FXML
	    public  TextField  breakDownf03;
	    @FXML
	    public  TextField  breakDownf04;
	    @FXML
	    public  TextField  breakDownf05;
	    @FXML
	    public  TextField  breakDownf06;
	    @FXML
	    public  TextField  breakDownf07;
	    @FXML
	    public  TextField  breakDownf08;
	    @FXML
	    public  TextField  breakDownf09;
	    
	    @FXML
	    public  TextField  remarksf00;
	    @FXML
	    public  TextField  remarksf01;
	    @FXML
	    public  TextField  remarksf02;
	    @FXML
	    public  TextField  remarksf03;
	    @FXML
	    public  TextField  remarksf04;
	    @FXML
	    public  TextField  remarksf05;
	    @FXML
	    public  TextField  remarksf06;
	    @FXML
	    public  TextField  remarksf07;
	    @FXML
	    public  TextField  remarksf08;
	    @FXML
	    public  TextField  remarksf09;

		@FXML
		public Button	   okBtn;
		@FXML
		public Button	   cancelBtn;
		/**
		 * A primary single click switches the screen language through genreLblClicked. The label
		 * carries only a flag image and a tooltip, because its text is set to "".
		 */
		@FXML
		public Label	   genreLbl;

		/**
		 * Rebuilt from Img_genre and the pbank sizes in setInitialValue and again on each language
		 * click.
		 */
		private  Image		icon_genre;

		/**
		 * Static, so it is shared by every instance of this controller and set at class load. It
		 * picks the entry of each three-element str_ array, so any value outside 0 to 2 would
		 * throw ArrayIndexOutOfBoundsException.
		 */
		private static 	int genre8	=	MyApp.genre;	//	画面表示言語　0：日本語　1：English　2：中文
		/**
		 * Position i holds the code of the row with suffix i; for example, position 4 is "05" and
		 * belongs to textf04. The codes match String.format("%02d", i+1) in bankCombSetter, and
		 * the row switches in setValue, setItemValue and setBreakdownValue depend on that format.
		 */
		ObservableList<String> guideItems1 =
		           FXCollections.observableArrayList(

		        		   "01","02","03","04","05",
		        		   "06","07","08","09","10"
		        		   );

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
		
		
		/**
		 * Each text array holds the Japanese, English and Chinese entries in that order, picked
		 * with genre8 or MyApp.genre.
		 */
		private	 String[]	str_paybyCode_tool 	={"手段コード","Payby Code","表示代码"};
		private 	String[]	str_titleLbl 		=	{"定期支出項目登録・修正","Registration/correction of regular expenditure items","经常开支项目的登记/更正"};
		private	 String[]	str_cancelBtn		= {"取消","Cancel","取消"};
		private	 String[]	str_okBtn			= {"完了","Completion","完成"};
		private	 String[]	str_okBtn_tool 		= {"データベースに保存します。","Save it to the database.","保存到数据库。"};

		private	String[] 	str_numberLbl 		= {"番号","number","数字"};
		private	String[] 	str_nameLbl 			= {"名称","name","姓名"};
		private	String[] 	str_accounLbl 		= {"支払口座","payment account","支付账户"};
		private	String[] 	str_WithdrawalLbl 	= {"支払日","Date of payment","付款日期"};
		private	String[] 	str_paymentLbl 		= {"支払額","Amount of payment","付款金额"};
		/**
		 * Becomes slot 0 of every bank, item and breakdown list, so the first entry of each combo
		 * is always this text in the list's language.
		 */
		private	String[] 	str_noselect 			= {"未選択","Not selected","未选择"};
		private	String[] 	str_presetIdLbl 		= {"識別","Id","鉴别"};
		private	String[] 	str_itemLbl 			= {"項目","item","物品"};
		private	String[] 	str_breakDownLbl		= {"内訳","breakdown","分解"};
		private	String[] 	str_remarksLbl 		= {"注釈","remarks","注解"};
		/**
		 * Static combo prompts and tooltips. getInputTable6 puts these back when a loaded code
		 * parses to zero, and genreLblClicked writes them over every combo prompt.
		 */
		private	static	String[] str_bankCombo_promp 	= {"銀行選択","bank selection","银行选择"};		//	PromptText
		private	static	String[] str_bankCombo_tool 		= {"銀行選択","bank selection","银行选择"};		//	ToolText
		private	static	String[] str_itemCombo_promp 	= {"項目選択","item selection","项目选择"};		//	PromptText
		private	static	String[] str_itemCombo_tool 		= {"項目選択","item selection","项目选择"};		//	ToolText
		private	static	String[] str_breakdownCombo_promp	= {"内訳選択","breakdown slection","细分选择"};	//	PromptText
		private	static	String[] str_breakdownCombo_tool	= {"内訳選択","breakdown selection","细分选择"};	//	ToolText
		
		private final int MYITEM	= 0;
		private final int MYBREAKDOWN 	= 1;
		private final int ACCOUNT	= 2;
		private final int MYPAYS 	= 3;
		private final int MYSELLERS 	= 4;
		
		/**
		 * Ten per-row arrays filled by NDBU.getTablePays06 and written back by setInputTable6. A
		 * non-null, non-empty tablepays06X entry marks a row that OK will update.
		 */
		private String[] tablepays06X	 	= new String[10];
		private String[] paytindex 	  	= new String[10];
		private String[] paytname	 	  	= new String[10];
		private String[] paytengme	  	= new String[10];
		private String[] paytcname	  	= new String[10];

		/**
		 * Row data kept in step with the screen. Loading fills the fields from these arrays, and
		 * OK copies the fields back into them before each update call.
		 */
		private String[] payday 		 	= new String[10];
		private String[] payment 	    	= new String[10];
		private String[] presetId		 	= new String[10];
		private String[] item			 	= new String[10];
		private String[] breakdown		 	= new String[10];
		private String[] remarks		 	= new String[10];
		/**
		 * Holds the number of rows with a non-null index found by the last getInputTable6 call.
		 */
		private  int		settingCount	= 0;
				
	    /**
	     * Public static, so every instance writes the same arrays. setItemComboVal refills them on
	     * each call and reads positions 0 to numItem-1, so getItemTable's count must not exceed
	     * 38.
	     */
	    public	static 	String[] mitemdbvalueI		= new String[38];		//	item iterator
	    public	static 	String[] mitemdbvalueD		= new String[38];		//	item value
	    public	static 	String[] mitemdbvalueE 		= new String[38];		//	itemE value
	    public	static 	String[] mitemdbvalueC 		= new String[38];		//	itemC value
	    /**
	     * Refilled by getBreakDownTable only when setBreakdownComboVal gets a real item code. With
	     * code "00" they keep their last contents, but the count is 0 so none of it is read.
	     */
	    public	static 	String[] mbreakdowndbvalueX = new String[1140];		//	breakdown iterator
	    public	static 	String[] mbreakdowndbvalueM = new String[1140];		//	item iterator
	    public	static 	String[] mbreakdowndbvalueI = new String[1140];		//	breakdown iterator
	    public	static 	String[] mbreakdowndbvalueD = new String[1140];		//	breakdown value
	    public	static 	String[] mbreakdowndbvalueE = new String[1140];		//	breakdownE value
	    public	static 	String[] mbreakdowndbvalueC = new String[1140];		//	breakdownC value
		
		/**
		 * Ten slots: slot 0 takes str_noselect, which leaves room for nine non-empty bank names. A
		 * tenth name would write past the end. Slots after the last copied name are not reset and
		 * keep "" or a value from an earlier call.
		 */
		private String[] banklistsJ = {"","","","","","","","","",""};		
		private String[] banklistsE = {"","","","","","","","","",""};		
		private String[] banklistsC = {"","","","","","","","","",""};		
		/**
		 * Forty slots: slot 0 plus up to 38 names from the item arrays, so every entry
		 * getItemTable can return fits. The tail is not reset between calls.
		 */
		private String[] itemlistsJ = {"","","","","","","","","",""
											 ,"","","","","","","","","",""
											 ,"","","","","","","","","",""
											 ,"","","","","","","","","",""};

		private String[] itemlistsE = {"","","","","","","","","",""
				 							 ,"","","","","","","","","",""
				 							 ,"","","","","","","","","",""
				 							 ,"","","","","","","","","",""};

		private String[] itemlistsC = {"","","","","","","","","",""
				 ,"","","","","","","","","",""
				 ,"","","","","","","","","",""
				 ,"","","","","","","","","",""};
		
		/**
		 * Thirty-one slots: slot 0 plus up to 30 breakdown names. setBreakdownComboVal blanks
		 * every slot after the last name, so a shorter list for a new item does not keep older
		 * names.
		 */
		private String[] breakdownlistsJ = {"","","","","","","","","",""
				 								   ,"","","","","","","","","",""
				 								   ,"","","","","","","","","",""
				 								   ,""};

		private String[] breakdownlistsE = {"","","","","","","","","",""
				   							   ,"","","","","","","","","",""
				   							   ,"","","","","","","","","",""
				   							   ,""};
	
		private String[] breakdownlistsC = {"","","","","","","","","",""
				   							   ,"","","","","","","","","",""
				   							   ,"","","","","","","","","",""
				   							   ,""};
	
		/**
		 * Used only to build the first argument of the getItemTable call in setItemComboVal.
		 */
		public static Msgf1 mf1 = new Msgf1();
		WinMacFile wmf = new WinMacFile();
		/**
		 * Every database read and write in this class goes through this object, given
		 * pbank.dbServer or the dbServer passed down from bankCombSetter.
		 */
		NewDBUtils NDBU = new NewDBUtils();
		/**
		 * Converters from a shown name to a stored code. XI takes an item name, XBD takes an item
		 * code with a breakdown name, and XA takes the fixed first argument "03" with a bank name.
		 * Each caller replaces a null result with its own fallback code.
		 */
		XchgItem		XI   = new XchgItem();
		XchgBreakdown	XBD	 = new XchgBreakdown();
		XchgSeller		XS   = new XchgSeller();
		XchgPayby		XP	 = new XchgPayby();
		XchgAccount		XA	 = new XchgAccount();
		MBank			mbank 	= new MBank();
		/**
		 * Supplies the database server passed to NDBU and the width and height used for the flag
		 * image.
		 */
		PBank			pbank 	= new PBank();
		/**
		 * Its xchangetoAccount turns an account code from an accounf field into the name stored
		 * for the current language in setInputTable6.
		 */
		GetTables       GT   = new GetTables();
	
	
	    private static 	String[] str_genre = {"日本語に切替","change to United Kingdom","切换到中文"};
/**
 * Classpath paths of the flag images, indexed by genre8. getResource returns null for a missing
 * path, and the toExternalForm call that follows would then throw NullPointerException.
 */
public static 	String[] Img_genre	=	{"/images/Japan.png","/images/United-Kingdom.png","/images/china.gif"};


		@Override
	    public void initialize(URL location, ResourceBundle resources) {
		 
			// Read again here because the static initializer ran at class load, and the app
			// language may have changed since. setInitialValue indexes the text arrays with
			// genre8, so this must come first.
			genre8	=	MyApp.genre;
	        setInitialValue();

	        // The handlers are attached to mouse clicks rather than to the buttons' action events,
	        // so only a mouse click runs them, not keyboard activation.
	        okBtn.setOnMouseClicked((event) -> {
	        	okBtnClicked(event);
	        });
	        cancelBtn.setOnMouseClicked((event) -> {
	        	cancelBtnClicked(event);
	        });
	        genreLbl.setOnMouseClicked((event) -> {
	            genreLblClicked(event);
	        });
	        
	        
	        //	　金融機関 textf 選択処理
	        textf00.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 00 gets code "01" from position 0 of listGuide1. The bank combo is shown
                    // and the name field hidden until a pick in the combo calls setValue, which
                    // swaps them back.
                    indexCode = (String) listGuide1.getItems().get(0);
               	    paybyCode.setText(indexCode);
	                bankCombo00.setVisible(true);
	                textf00.setVisible(false);
	            }
	        });
	        textf01.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 01, code "01" + 1 = "02". The other nine bank handlers follow the same
                    // pattern; only the position and suffix change.
                    indexCode = (String) listGuide1.getItems().get(1);
               	    paybyCode.setText(indexCode);
	                bankCombo01.setVisible(true);
	                textf01.setVisible(false);
	            }
	        });
	        textf02.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 02 takes position 2, code "03". Clicking a row's field never closes a
                    // combo already open in another row.
                    indexCode = (String) listGuide1.getItems().get(2);
               	    paybyCode.setText(indexCode);
	                bankCombo02.setVisible(true);
	                textf02.setVisible(false);
	            }
	        });
	        textf03.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(3);
               	    paybyCode.setText(indexCode);
	                bankCombo03.setVisible(true);
	                textf03.setVisible(false);
	            }
	        });
	        textf04.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 04 takes position 4, code "05". The combo stays open until a value is
                    // picked, because nothing else hides it.
                    indexCode = (String) listGuide1.getItems().get(4);
               	    paybyCode.setText(indexCode);
	                bankCombo04.setVisible(true);
	                textf04.setVisible(false);
	            }
	        });
	        textf05.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(5);
               	    paybyCode.setText(indexCode);
	                bankCombo05.setVisible(true);
	                textf05.setVisible(false);
	            }
	        });
	        textf06.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(6);
               	    paybyCode.setText(indexCode);
	                bankCombo06.setVisible(true);
	                textf06.setVisible(false);
	            }
	        });
	        textf07.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(7);
               	    paybyCode.setText(indexCode);
	                bankCombo07.setVisible(true);
	                textf07.setVisible(false);
	            }
	        });
	        textf08.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(8);
               	    paybyCode.setText(indexCode);
	                bankCombo08.setVisible(true);
	                textf08.setVisible(false);
	            }
	        });
	        textf09.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Last row: position 9, code "10", which setValue maps back to textf09 and
                    // accounf09.
                    indexCode = (String) listGuide1.getItems().get(9);
               	    paybyCode.setText(indexCode);
	                bankCombo09.setVisible(true);
	                textf09.setVisible(false);
	            }
	        });

			//	Item  Combo Box　選択処理
	        itemf00.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 00 of the item fields, code "01". The item combo stays showing until a
                    // pick runs setItemValue, which hides it and shows itemf00 again.
                    indexCode = (String) listGuide1.getItems().get(0);
               	    paybyCode.setText(indexCode);
	                itemCombo00.setVisible(true);
	                itemf00.setVisible(false);
	            }
	        });
	        itemf01.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 01 item field, code "02". It follows the same steps as row 00; only the
                    // position and suffix change.
                    indexCode = (String) listGuide1.getItems().get(1);
               	    paybyCode.setText(indexCode);
	                itemCombo01.setVisible(true);
	                itemf01.setVisible(false);
	            }
	        });
	        itemf02.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(2);
               	    paybyCode.setText(indexCode);
	                itemCombo02.setVisible(true);
	                itemf02.setVisible(false);
	            }
	        });
	        itemf03.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(3);
               	    paybyCode.setText(indexCode);
	                itemCombo03.setVisible(true);
	                itemf03.setVisible(false);
	            }
	        });
	        itemf04.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 04 item field, code "05". Picking an item here also rebuilds
                    // breakdownCombo04, since the handler passes its own code "05" to
                    // setBreakdownComboVal.
                    indexCode = (String) listGuide1.getItems().get(4);
               	    paybyCode.setText(indexCode);
	                itemCombo04.setVisible(true);
	                itemf04.setVisible(false);
	            }
	        });
	        itemf05.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(5);
               	    paybyCode.setText(indexCode);
	                itemCombo05.setVisible(true);
	                itemf05.setVisible(false);
	            }
	        });
	        itemf06.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(6);
               	    paybyCode.setText(indexCode);
	                itemCombo06.setVisible(true);
	                itemf06.setVisible(false);
	            }
	        });
	        itemf07.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(7);
               	    paybyCode.setText(indexCode);
	                itemCombo07.setVisible(true);
	                itemf07.setVisible(false);
	            }
	        });
	        itemf08.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(8);
               	    paybyCode.setText(indexCode);
	                itemCombo08.setVisible(true);
	                itemf08.setVisible(false);
	            }
	        });
	        itemf09.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Last item row: position 9, code "10", shown in paybyCode while itemCombo09
                    // is open.
                    indexCode = (String) listGuide1.getItems().get(9);
               	    paybyCode.setText(indexCode);
	                itemCombo09.setVisible(true);
	                itemf09.setVisible(false);
	            }
	        });

			//	BreakDown  Combo Box　選択処理
	        breakDownf00.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 00 breakdown field, code "01". Until an item has been picked in this
                    // row, the combo shown here has no entries, because the start-up call passes
                    // item code "00".
                    indexCode = (String) listGuide1.getItems().get(0);
               	    paybyCode.setText(indexCode);
	                breakdownCombo00.setVisible(true);
	                breakDownf00.setVisible(false);
	            }
	        });
	        breakDownf01.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 01 breakdown field, code "02", with the same swap as row 00.
                    indexCode = (String) listGuide1.getItems().get(1);
               	    paybyCode.setText(indexCode);
	                breakdownCombo01.setVisible(true);
	                breakDownf01.setVisible(false);
	            }
	        });
	        breakDownf02.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(2);
               	    paybyCode.setText(indexCode);
	                breakdownCombo02.setVisible(true);
	                breakDownf02.setVisible(false);
	            }
	        });
	        breakDownf03.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(3);
               	    paybyCode.setText(indexCode);
	                breakdownCombo03.setVisible(true);
	                breakDownf03.setVisible(false);
	            }
	        });
	        breakDownf04.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Row 04 breakdown field, code "05". Its combo holds the breakdowns of
                    // whichever item was picked last in this row during this session.
                    indexCode = (String) listGuide1.getItems().get(4);
               	    paybyCode.setText(indexCode);
	                breakdownCombo04.setVisible(true);
	                breakDownf04.setVisible(false);
	            }
	        });
	        breakDownf05.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(5);
               	    paybyCode.setText(indexCode);
	                breakdownCombo05.setVisible(true);
	                breakDownf05.setVisible(false);
	            }
	        });
	        breakDownf06.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(6);
               	    paybyCode.setText(indexCode);
	                breakdownCombo06.setVisible(true);
	                breakDownf06.setVisible(false);
	            }
	        });
	        breakDownf07.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(7);
               	    paybyCode.setText(indexCode);
	                breakdownCombo07.setVisible(true);
	                breakDownf07.setVisible(false);
	            }
	        });
	        breakDownf08.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    indexCode = (String) listGuide1.getItems().get(8);
               	    paybyCode.setText(indexCode);
	                breakdownCombo08.setVisible(true);
	                breakDownf08.setVisible(false);
	            }
	        });
	        breakDownf09.setOnMouseClicked(new EventHandler<MouseEvent>() {
	        	@Override
	            public void handle(MouseEvent event) {
                    // Last breakdown row: position 9, code "10".
                    indexCode = (String) listGuide1.getItems().get(9);
               	    paybyCode.setText(indexCode);
	                breakdownCombo09.setVisible(true);
	                breakDownf09.setVisible(false);
	            }
	        });
	        // Fills the bank and item combos and wires their handlers for every row before the
	        // rows are loaded, so a row's combo can be used as soon as it is shown.
	        bankCombSetter(pbank.dbServer);
	        // Runs after setInitialValue has cleared every field, so the loaded values replace the
	        // blanks. Rows whose stored index is null stay empty.
	        settingCount = getInputTable6(pbank.dbServer,tablepays06X,paytindex,paytname,paytengme,paytcname,
    						payday,payment,presetId,item,breakdown,remarks);
	    }
	   
	    /**
	     * Closes the dialog only when setInputTable6 reports success. Otherwise it beeps and
	     * leaves the window open with the fields as they are.
	     */
	    private void okBtnClicked(MouseEvent event) {
	    	boolean stat = false;

	    	// Passes the controller's own row arrays, so the copies made from the fields stay in
	    	// them after the call, whatever the outcome.
	    	stat = setInputTable6(tablepays06X,paytindex,paytname,paytengme,paytcname,
	    							payday,payment,presetId,item,breakdown,remarks);  

          	if(stat == true) {
	            // Finds the window through the clicked node's scene, which works whether or not
	            // setThisStage was called.
	            Scene scene = ((Node) event.getSource()).getScene();
		        Window window = scene.getWindow();
		        window.hide();
	    	}else {
	    		Toolkit.getDefaultToolkit().beep();
	    	}
	    }

	    /**
	     * Hides the window without writing anything. Field changes are not copied into the row
	     * arrays or the database.
	     */
	    private void cancelBtnClicked(MouseEvent event) {
	        Scene scene = ((Node) event.getSource()).getScene();
	        Window window = scene.getWindow();
	        window.hide();
	    }

	    /**
	     * Runs only for a primary-button single click, so a double click does nothing. After the
	     * switch the labels, combo lists and flag image follow the new language.
	     */
	    private void genreLblClicked(MouseEvent event)
	    {
	        if (event.getButton().equals(MouseButton.PRIMARY)) {
	            if (event.getClickCount() == 1) {
	            	// The comparison below reads the application's genre after this call, so any
	            	// change it makes is seen at once.
	            	PrimaryController.instance.genreChange();
	            	// Everything inside this block runs only when the language really changed. The
	            	// prompt, combo and icon updates after it run on every primary single click.
	            	if(MyApp.instance.genre != genre8)
	            	{
						// Copies the new value into genre8 only when it is 0, 1 or 2. Any other
						// value leaves genre8 as it was.
						if((MyApp.instance.genre == 1)) {
							genre8 = 1;
						}else 
						if(MyApp.instance.genre == 0) {
							genre8 = 0;
						}else
						if(MyApp.instance.genre == 2) {
								genre8 = 2;
						}


	            		// Reloads every row from the database with the new genre8, so bank names
	            		// come from the array of the new language. Unsaved edits in rows with a
	            		// stored index are replaced by the stored values.
	            		settingCount = getInputTable6(pbank.dbServer,tablepays06X,paytindex,paytname,paytengme,paytcname,
	            				payday,payment,presetId,item,breakdown,remarks);
	                    titleLbl.setText(str_titleLbl[genre8]);
	                    numberLbl.setText(str_numberLbl[genre8]);
	                    nameLbl.setText(str_nameLbl[genre8]);  	                    
	                    accounLbl.setText(str_accounLbl[genre8]);
	                    paymentLbl.setText(str_paymentLbl[genre8]);
	                    WithdrawalLbl.setText(str_WithdrawalLbl[genre8]);
	                    presetIdLbl.setText(str_presetIdLbl[genre8]);
	                    itemLbl.setText(str_itemLbl[genre8]);
	                    breakDownLbl.setText(str_breakDownLbl[genre8]);
	                    remarksLbl.setText(str_remarksLbl[genre8]);

	        			// The window title is set through the stage held statically by
	        			// SceneRegistrationRegularExpenditureReg, not through thisStage.
	        			SceneRegistrationRegularExpenditureReg.stage13.setTitle(str_titleLbl[genre8]);
	                    
	                    cancelBtn.setText(str_cancelBtn[genre8]);
	                    okBtn.setText(str_okBtn[genre8]);
	                    okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre8]));
	            	}

                    // These generic prompts overwrite the per-row prompts that getInputTable6 just
                    // set from the loaded names and codes. Only prompts and tooltips change here:
                    // bank combos get a prompt but no new tooltip.
                    bankCombo00.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo01.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo02.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo03.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo04.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo05.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo06.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo07.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo08.setPromptText(str_bankCombo_promp[MyApp.genre]);
                    bankCombo09.setPromptText(str_bankCombo_promp[MyApp.genre]);

                    itemCombo00.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo00.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo01.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo01.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo02.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo02.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo03.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo03.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo04.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo04.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo05.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo05.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo06.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo06.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo07.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo07.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo08.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo08.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
                    itemCombo09.setPromptText(str_itemCombo_promp[MyApp.genre]);
                    itemCombo09.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));

                    breakdownCombo00.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo00.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo01.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo01.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo02.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo02.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo03.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo03.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo04.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo04.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo05.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo05.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo06.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo06.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo07.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo07.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo08.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo08.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    breakdownCombo09.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
                    breakdownCombo09.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
                    
                    // Rebuilds every list in the new language and replaces each combo's action
                    // handler. Since setOnAction replaces rather than adds, repeated clicks never
                    // stack handlers.
                    bankCombSetter(pbank.dbServer);

	            	// Icon for the current genre8, taken from the classpath.
	            	// Scaled to the size given by pbank without keeping the aspect ratio and
	            	// without smoothing, as set by the last two Image arguments.
	            	icon_genre = new Image(getClass().getResource(Img_genre[genre8]).toExternalForm(),pbank.Img_genre1x,pbank.Img_genre1y,false,false);
	            	genreLbl.setGraphic(new ImageView(icon_genre));
	            	genreLbl.setTooltip(new Tooltip(str_genre[genre8]));
	            }
			}
	    }


	    /**
	     * Resets the screen to its empty state in the current language. All combos are hidden and
	     * all fields cleared, and initialize then fills the combos and the rows on top of this.
	     */
	    private void setInitialValue()
	    {
	        titleLbl.setText(str_titleLbl[genre8]);

	    	// "00" matches no row code, so it shows that no row has been picked yet.
	    	paybyCode.setText("00");
            paybyCode.setTooltip(new Tooltip(str_paybyCode_tool[genre8]));
        	paybyCode.setCursor(Cursor.DEFAULT);

            // Must run before any row field is clicked, because the click handlers read the row
            // code from this list by position.
            listGuide1.setItems(guideItems1);
            // Every combo starts hidden, behind its text field, with the same orange background.
            // getInputTable6 makes a combo visible again for any loaded row whose code parses to
            // zero.
            bankCombo00.setVisible(false);
            bankCombo00.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo00.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo00.setCursor(Cursor.HAND);
            bankCombo00.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo01.setVisible(false);
            bankCombo01.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo01.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo01.setCursor(Cursor.HAND);
            bankCombo01.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo02.setVisible(false);
            bankCombo02.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo02.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo02.setCursor(Cursor.HAND);
            bankCombo02.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo03.setVisible(false);
            bankCombo03.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo03.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo03.setCursor(Cursor.HAND);
            bankCombo03.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo04.setVisible(false);
            bankCombo04.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo04.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo04.setCursor(Cursor.HAND);
            bankCombo04.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo05.setVisible(false);
            bankCombo05.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo05.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo05.setCursor(Cursor.HAND);
            bankCombo05.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo06.setVisible(false);
            bankCombo06.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo06.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo06.setCursor(Cursor.HAND);
            bankCombo06.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo07.setVisible(false);
            bankCombo07.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo07.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo07.setCursor(Cursor.HAND);
            bankCombo07.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo08.setVisible(false);
            bankCombo08.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo08.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo08.setCursor(Cursor.HAND);
            bankCombo08.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));
            bankCombo09.setVisible(false);
            bankCombo09.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            bankCombo09.setPromptText(str_bankCombo_promp[MyApp.genre]);
            bankCombo09.setCursor(Cursor.HAND);
            bankCombo09.setTooltip(new Tooltip(str_bankCombo_tool[MyApp.genre]));


            itemCombo00.setVisible(false);
            itemCombo00.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo00.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo00.setCursor(Cursor.HAND);
            itemCombo00.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo01.setVisible(false);
            itemCombo01.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo01.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo01.setCursor(Cursor.HAND);
            itemCombo01.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo02.setVisible(false);
            itemCombo02.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo02.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo02.setCursor(Cursor.HAND);
            itemCombo02.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo03.setVisible(false);
            itemCombo03.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo03.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo03.setCursor(Cursor.HAND);
            itemCombo03.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo04.setVisible(false);
            itemCombo04.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo04.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo04.setCursor(Cursor.HAND);
            itemCombo04.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo05.setVisible(false);
            itemCombo05.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo05.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo05.setCursor(Cursor.HAND);
            itemCombo05.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo06.setVisible(false);
            itemCombo06.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo06.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo06.setCursor(Cursor.HAND);
            itemCombo06.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo07.setVisible(false);
            itemCombo07.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo07.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo07.setCursor(Cursor.HAND);
            itemCombo07.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo08.setVisible(false);
            itemCombo08.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo08.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo08.setCursor(Cursor.HAND);
            itemCombo08.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));
            itemCombo09.setVisible(false);
            itemCombo09.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            itemCombo09.setPromptText(str_itemCombo_promp[MyApp.genre]);
            itemCombo09.setCursor(Cursor.HAND);
            itemCombo09.setTooltip(new Tooltip(str_itemCombo_tool[MyApp.genre]));


            breakdownCombo00.setVisible(false);
            breakdownCombo00.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo00.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo00.setCursor(Cursor.HAND);
            breakdownCombo00.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo01.setVisible(false);
            breakdownCombo01.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo01.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo01.setCursor(Cursor.HAND);
            breakdownCombo01.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo02.setVisible(false);
            breakdownCombo02.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo02.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo02.setCursor(Cursor.HAND);
            breakdownCombo02.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo03.setVisible(false);
            breakdownCombo03.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo03.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo03.setCursor(Cursor.HAND);
            breakdownCombo03.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo04.setVisible(false);
            breakdownCombo04.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo04.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo04.setCursor(Cursor.HAND);
            breakdownCombo04.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo05.setVisible(false);
            breakdownCombo05.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo05.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo05.setCursor(Cursor.HAND);
            breakdownCombo05.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo06.setVisible(false);
            breakdownCombo06.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo06.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo06.setCursor(Cursor.HAND);
            breakdownCombo06.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo07.setVisible(false);
            breakdownCombo07.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo07.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo07.setCursor(Cursor.HAND);
            breakdownCombo07.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo08.setVisible(false);
            breakdownCombo08.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo08.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo08.setCursor(Cursor.HAND);
            breakdownCombo08.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));
            breakdownCombo09.setVisible(false);
            breakdownCombo09.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
            breakdownCombo09.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            breakdownCombo09.setCursor(Cursor.HAND);
            breakdownCombo09.setTooltip(new Tooltip(str_breakdownCombo_tool[MyApp.genre]));

	        // Clears all row fields. getInputTable6 then fills only the rows that have a stored
	        // index, so the other rows stay blank.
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

	        accounf00.setText("");
	        accounf01.setText("");
	        accounf02.setText("");
	        accounf03.setText("");
	        accounf04.setText("");
	        accounf05.setText("");
	        accounf06.setText("");
	        accounf07.setText("");
	        accounf08.setText("");
	        accounf09.setText("");

	        paydayf00.setText("");
	        paydayf01.setText("");
	        paydayf02.setText("");
	        paydayf03.setText("");
	        paydayf04.setText("");
	        paydayf05.setText("");
	        paydayf06.setText("");
	        paydayf07.setText("");
	        paydayf08.setText("");
	        paydayf09.setText("");

	        paymentf00.setText("");
	        paymentf01.setText("");
	        paymentf02.setText("");
	        paymentf03.setText("");
	        paymentf04.setText("");
	        paymentf05.setText("");
	        paymentf06.setText("");
	        paymentf07.setText("");
	        paymentf08.setText("");
	        paymentf09.setText("");
	        
	        itemf00.setText("");
	        itemf01.setText("");
	        itemf02.setText("");
	        itemf03.setText("");
	        itemf04.setText("");
	        itemf05.setText("");
	        itemf06.setText("");
	        itemf07.setText("");
	        itemf08.setText("");
	        itemf09.setText("");

	        breakDownf00.setText("");
	        breakDownf01.setText("");
	        breakDownf02.setText("");
	        breakDownf03.setText("");
	        breakDownf04.setText("");
	        breakDownf05.setText("");
	        breakDownf06.setText("");
	        breakDownf07.setText("");
	        breakDownf08.setText("");
	        breakDownf09.setText("");
	        
	        presetIdTf00.setText("");
	        presetIdTf01.setText("");
	        presetIdTf02.setText("");
	        presetIdTf03.setText("");
	        presetIdTf04.setText("");
	        presetIdTf05.setText("");
	        presetIdTf06.setText("");
	        presetIdTf07.setText("");
	        presetIdTf08.setText("");
	        presetIdTf09.setText("");

	        remarksf00.setText("");
	        remarksf01.setText("");
	        remarksf02.setText("");
	        remarksf03.setText("");
	        remarksf04.setText("");
	        remarksf05.setText("");
	        remarksf06.setText("");
	        remarksf07.setText("");
	        remarksf08.setText("");
	        remarksf09.setText("");

	        // Buttons and column labels take their text from the three-language arrays indexed by
	        // genre8.
	        cancelBtn.setText(str_cancelBtn[genre8]);
	        cancelBtn.setCursor(Cursor.HAND);  		//指カーソル
			okBtn.setText(str_okBtn[genre8]);
            okBtn.setCursor(Cursor.HAND);  		//指カーソル
            okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre8]));
            
    	    numberLbl.setText(str_numberLbl[genre8]);
    	    nameLbl.setText(str_nameLbl[genre8]);
    
    	    accounLbl.setText(str_accounLbl[genre8]);
    	    WithdrawalLbl.setText(str_WithdrawalLbl[genre8]);
    	    paymentLbl.setText(str_paymentLbl[genre8]);
    	    
    	    presetIdLbl.setText(str_presetIdLbl[genre8]);
    	    itemLbl.setText(str_itemLbl[genre8]);
    	    breakDownLbl.setText(str_breakDownLbl[genre8]);
    	    remarksLbl.setText(str_remarksLbl[genre8]);
    	    
            titleLbl.setText(str_titleLbl[genre8]);

    	    // The label shows the flag image only; its text is cleared so the graphic is the whole
    	    // label.
    	    genreLbl.setTooltip(new Tooltip(str_genre[genre8]));
    	    genreLbl.setText("");		
    	    genreLbl.setCursor(Cursor.HAND);  		//指カーソル
            // Same flag image as the language click builds, loaded at the pbank size without
            // keeping the aspect ratio and without smoothing.
            icon_genre 	= new Image(getClass().getResource(Img_genre[genre8]).toExternalForm(),pbank.Img_genre1x,pbank.Img_genre1y,false,false);
    	    genreLbl.setGraphic(new ImageView(icon_genre));

            
		}

	    /**
	     * Copies every row field into the given arrays, then calls tablePays06Update for each row
	     * with a non-empty tablepays06X entry. It returns true only if at least one row was
	     * updated and none returned -1.
	     */
	    public boolean setInputTable6(String[] tablepays06X,String[] paytindex,String[] paytname,String[] paytengme,String[] paytcname,
	    							String[] payday,String[] payment,String[] presetId,String[] item,String[] breakdown,String[] remarks)
	    {
	    	boolean retf = false;
	    	int index	 = 0;
	    	int result	 = 0;

	    	// Only the name array of the current language is refreshed, from the account code
	    	// through GT. For example, with genre8 = 1 and accounf03 holding "12", paytengme[3]
	    	// gets the converted name, while paytname[3] and paytcname[3] keep their loaded
	    	// values.
	    	if(genre8 == 0) {
	    		paytname[0] = GT.xchangetoAccount(accounf00.getText());
	    		paytname[1] = GT.xchangetoAccount(accounf01.getText());
	    		paytname[2] = GT.xchangetoAccount(accounf02.getText());
	    		paytname[3] = GT.xchangetoAccount(accounf03.getText());
	    		paytname[4] = GT.xchangetoAccount(accounf04.getText());
	    		paytname[5] = GT.xchangetoAccount(accounf05.getText());
	    		paytname[6] = GT.xchangetoAccount(accounf06.getText());
	    		paytname[7] = GT.xchangetoAccount(accounf07.getText());
	    		paytname[8] = GT.xchangetoAccount(accounf08.getText());
	    		paytname[9] = GT.xchangetoAccount(accounf09.getText());
	    	}else
	    	if(genre8 == 1) {
	    		paytengme[0] = GT.xchangetoAccount(accounf00.getText());
	    		paytengme[1] = GT.xchangetoAccount(accounf01.getText());
	    		paytengme[2] = GT.xchangetoAccount(accounf02.getText());
	    		paytengme[3] = GT.xchangetoAccount(accounf03.getText());
	    		paytengme[4] = GT.xchangetoAccount(accounf04.getText());
	    		paytengme[5] = GT.xchangetoAccount(accounf05.getText());
	    		paytengme[6] = GT.xchangetoAccount(accounf06.getText());
	    		paytengme[7] = GT.xchangetoAccount(accounf07.getText());
	    		paytengme[8] = GT.xchangetoAccount(accounf08.getText());
	    		paytengme[9] = GT.xchangetoAccount(accounf09.getText());
	    	}else
	    	if(genre8 == 2) {
	    		paytcname[0] = GT.xchangetoAccount(accounf00.getText());
	    		paytcname[1] = GT.xchangetoAccount(accounf01.getText());
	    		paytcname[2] = GT.xchangetoAccount(accounf02.getText());
	    		paytcname[3] = GT.xchangetoAccount(accounf03.getText());
	    		paytcname[4] = GT.xchangetoAccount(accounf04.getText());
	    		paytcname[5] = GT.xchangetoAccount(accounf05.getText());
	    		paytcname[6] = GT.xchangetoAccount(accounf06.getText());
	    		paytcname[7] = GT.xchangetoAccount(accounf07.getText());
	    		paytcname[8] = GT.xchangetoAccount(accounf08.getText());
	    		paytcname[9] = GT.xchangetoAccount(accounf09.getText());
	    	} 

    		// The raw account code text is stored as the row index, the same value getInputTable6
    		// reads back into accounf.
    		paytindex[0] = accounf00.getText();
    		paytindex[1] = accounf01.getText();
    		paytindex[2] = accounf02.getText();
    		paytindex[3] = accounf03.getText();
    		paytindex[4] = accounf04.getText();
    		paytindex[5] = accounf05.getText();
    		paytindex[6] = accounf06.getText();
    		paytindex[7] = accounf07.getText();
    		paytindex[8] = accounf08.getText();
    		paytindex[9] = accounf09.getText();

    		payday[0] = paydayf00.getText();
    		payday[1] = paydayf01.getText();
    		payday[2] = paydayf02.getText();
    		payday[3] = paydayf03.getText();
    		payday[4] = paydayf04.getText();
    		payday[5] = paydayf05.getText();
    		payday[6] = paydayf06.getText();
    		payday[7] = paydayf07.getText();
    		payday[8] = paydayf08.getText();
    		payday[9] = paydayf09.getText();

    		payment[0] = paymentf00.getText();
    		payment[1] = paymentf01.getText();
    		payment[2] = paymentf02.getText();
    		payment[3] = paymentf03.getText();
    		payment[4] = paymentf04.getText();
    		payment[5] = paymentf05.getText();
    		payment[6] = paymentf06.getText();
    		payment[7] = paymentf07.getText();
    		payment[8] = paymentf08.getText();
    		payment[9] = paymentf09.getText();

    		presetId[0] = presetIdTf00.getText();
    		presetId[1] = presetIdTf01.getText();
    		presetId[2] = presetIdTf02.getText();
    		presetId[3] = presetIdTf03.getText();
    		presetId[4] = presetIdTf04.getText();
    		presetId[5] = presetIdTf05.getText();
    		presetId[6] = presetIdTf06.getText();
    		presetId[7] = presetIdTf07.getText();
    		presetId[8] = presetIdTf08.getText();
    		presetId[9] = presetIdTf09.getText();

    		remarks[0] = remarksf00.getText();
    		remarks[1] = remarksf01.getText();
    		remarks[2] = remarksf02.getText();
    		remarks[3] = remarksf03.getText();
    		remarks[4] = remarksf04.getText();
    		remarks[5] = remarksf05.getText();
    		remarks[6] = remarksf06.getText();
    		remarks[7] = remarksf07.getText();
    		remarks[8] = remarksf08.getText();
    		remarks[9] = remarksf09.getText();

    		// Item and breakdown codes are taken from the fields as text, with no check that they
    		// parse.
    		item[0] = itemf00.getText();
    		item[1] = itemf01.getText();
    		item[2] = itemf02.getText();
    		item[3] = itemf03.getText();
    		item[4] = itemf04.getText();
    		item[5] = itemf05.getText();
    		item[6] = itemf06.getText();
    		item[7] = itemf07.getText();
    		item[8] = itemf08.getText();
    		item[9] = itemf09.getText();

    		breakdown[0] = breakDownf00.getText();
    		breakdown[1] = breakDownf01.getText();
    		breakdown[2] = breakDownf02.getText();
    		breakdown[3] = breakDownf03.getText();
    		breakdown[4] = breakDownf04.getText();
    		breakdown[5] = breakDownf05.getText();
    		breakdown[6] = breakDownf06.getText();
    		breakdown[7] = breakDownf07.getText();
    		breakdown[8] = breakDownf08.getText();
    		breakdown[9] = breakDownf09.getText();

			// Rows are saved in order 0 to 9. Example: tablepays06X of "a", "", "b" and then nulls
			// updates rows 0 and 2. If row 2 returns -1 the result is false, but row 0 was already
			// written, and this method makes no call to reverse it.
			for(int i =0 ; i < 10 ; i++) {
				index = i;
				// Rows without a stored key are skipped and never inserted. If every entry is null
				// or empty, no update runs and the method returns false, so OK only beeps.
				if((tablepays06X[index] != null) 
							&& !(tablepays06X[index].equals("")))
				{
					// The whole set of arrays is passed with the row index, so the update reads
					// one row's values from parallel arrays.
					result = NDBU.tablePays06Update(pbank.dbServer,index,tablepays06X,paytindex,paytname,paytengme,paytcname,
    								payday,payment,presetId,item,breakdown,remarks);
					if(result == -1) {
						//	データの登録・更新に失敗
						retf = false;
						// Stops at the first failure, so the rows after it are not attempted.
						break;
					}
					// Set on each successful update, so one success is enough for true unless a
					// later row fails.
					retf = true;
				}
			}
		
	    	return	retf;
	    }


	    
		/**
		 * Reads the stored rows into the given arrays, then shows each row with a non-null index
		 * in its fields and returns how many such rows were found. The dbServer parameter is
		 * passed over and pbank.dbServer is used instead.
		 */
		private int getInputTable6(String dbServer,String[] tablepays06X,String[] paytindex,String[] paytname,String[] paytengme,String[] paytcname,
									String[] payday,String[] payment,String[] presetId,String[] item,String[] breakdown,String[] remarks)
		{
	    	
	    	NDBU.getTablePays06(pbank.dbServer,tablepays06X,paytindex,paytname,paytengme,paytcname,
							payday,payment,presetId,item,breakdown,remarks);
	    	String strindex = null;
	    	int mcount = 0;
	    	
	    	String bankName = null;

			for(int i =0 ; i < 10 ; i++) {
				// A null index leaves that row's fields as they are: blank just after
				// setInitialValue, or the current screen text after a language switch.
				if(paytindex[i] != null) {
					strindex = paytindex[i].replace(" ", "");
   			    	// The bank name shown comes from the array of the current genre8. If genre8
   			    	// were outside 0 to 2, bankName would keep the previous row's value.
   			    	if(genre8 == 0) {
   			    		bankName = paytname[i];
   			    	}else
    		    	if(genre8 == 1) {
    		    		bankName = paytengme[i];
    		    	}else
    		    	if(genre8 == 2) {
    		    		bankName = paytcname[i];
    		    	}

	
					// Case i fills the fields with suffix 0i. Each case sets the bank name and
					// account, pay day, payment, preset id, item, breakdown and remarks in the
					// same order.
					switch(i) {
    		
			    	case 0:
			    		textf00.setText(bankName);
			    		accounf00.setText(paytindex[i]);
			    		// Integer.parseInt throws NumberFormatException for empty, spaced or
			    		// non-numeric text, so a stored account code must be plain digits. A
			    		// non-zero code such as "12" puts the bank name into the combo prompt and
			    		// tints the field. A zero code such as "00" shows the generic prompt.
			    		if(Integer.parseInt(accounf00.getText()) != 0) {
            				bankCombo00.setPromptText(textf00.getText());
            	            textf00.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo00.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf00.setStyle("-fx-text-fill: #000000;");
        	                // For a zero code the combo is made visible while the text field stays
        	                // visible too, so the row opens on the chooser.
        	                bankCombo00.setVisible(true);
			    		}
			    		paydayf00.setText(payday[i]);
			    		paymentf00.setText(payment[i]);
			    		presetIdTf00.setText(presetId[i]);
			    		itemf00.setText(item[i]);
			    		// The item code follows the same rule: non-zero puts the code itself into
			    		// the item combo prompt and tints the field, while zero shows the generic
			    		// prompt and the combo.
			    		if(Integer.parseInt(itemf00.getText()) != 0) {
            				itemCombo00.setPromptText(itemf00.getText());
            	            itemf00.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				itemCombo00.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf00.setStyle("-fx-text-fill: #000000;");
        	                itemCombo00.setVisible(true);
			    		}
			    		breakDownf00.setText(breakdown[i]);
			    		// A non-zero breakdown code becomes the breakdown combo prompt. The combo
			    		// still has no entries until an item is picked in this row.
			    		if(Integer.parseInt(breakDownf00.getText()) != 0) {
            				breakdownCombo00.setPromptText(breakDownf00.getText());
            	            breakDownf00.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo00.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf00.setStyle("-fx-text-fill: #000000;");
		                	breakdownCombo00.setVisible(true);
			    		}
			    		remarksf00.setText(remarks[i]);
			    		break;
			    	// Row 01, with the same steps as row 00; here and in every later case, a
			    	// non-numeric account, item or breakdown code stops the load with an
			    	// exception.
			    	case 1:
			    		textf01.setText(bankName);
			    		accounf01.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf01.getText()) != 0) {
            				bankCombo01.setPromptText(textf01.getText());
            	            textf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo01.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf01.setStyle("-fx-text-fill: #000000;");
                			bankCombo01.setVisible(true);
			    		}
			    		paydayf01.setText(payday[i]);
			    		paymentf01.setText(payment[i]);
			    		presetIdTf01.setText(presetId[i]);
			    		itemf01.setText(item[i]);
			    		if(Integer.parseInt(itemf01.getText()) != 0) {
            				itemCombo01.setPromptText(itemf01.getText());
            	            itemf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				itemCombo01.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf01.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo01.setVisible(true);
			    		}
			    		breakDownf01.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf01.getText()) != 0) {
            				breakdownCombo01.setPromptText(breakDownf01.getText());
            	            breakDownf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo01.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf01.setStyle("-fx-text-fill: #000000;");
					    	breakdownCombo01.setVisible(true);
			    		}
			    		remarksf01.setText(remarks[i]);
			    		break;
			    	// Row 02. The prompt of each combo is set from the field's own text after that
			    	// text has been set.
			    	case 2:
			    		textf02.setText(bankName);
			    		accounf02.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf02.getText()) != 0) {
            				bankCombo02.setPromptText(textf02.getText());
            	            textf02.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo02.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf02.setStyle("-fx-text-fill: #000000;");
	    	                bankCombo02.setVisible(true);
			    		}
			    		paydayf02.setText(payday[i]);
			    		paymentf02.setText(payment[i]);
			    		presetIdTf02.setText(presetId[i]);
			    		itemf02.setText(item[i]);
			    		if(Integer.parseInt(itemf02.getText()) != 0) {
            				itemCombo02.setPromptText(itemf02.getText());
            	            itemf02.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				itemCombo02.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf02.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo02.setVisible(true);
			    		}
			    		breakDownf02.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf02.getText()) != 0) {
            				breakdownCombo02.setPromptText(breakDownf02.getText());
            	            breakDownf02.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo02.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf02.setStyle("-fx-text-fill: #000000;");
            	            breakdownCombo02.setVisible(true);
			    		}
			    		remarksf02.setText(remarks[i]);
			    		break;
			    	// Row 03, filled from position 3 of each row array.
			    	case 3:
			    		textf03.setText(bankName);
			    		accounf03.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf03.getText()) != 0) {
            				bankCombo03.setPromptText(textf03.getText());
            	            textf03.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo03.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf03.setStyle("-fx-text-fill: #000000;");
	    	                bankCombo03.setVisible(true);
			    		}
			    		paydayf03.setText(payday[i]);
			    		paymentf03.setText(payment[i]);
			    		presetIdTf03.setText(presetId[i]);
			    		itemf03.setText(item[i]);
			    		if(Integer.parseInt(itemf03.getText()) != 0) {
            				itemCombo03.setPromptText(itemf03.getText());
            	            itemf03.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				itemCombo03.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf03.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo03.setVisible(true);
			    		}
			    		breakDownf03.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf03.getText()) != 0) {
            				breakdownCombo03.setPromptText(breakDownf03.getText());
            	            breakDownf03.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo03.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf03.setStyle("-fx-text-fill: #000000;");
	    	                breakdownCombo03.setVisible(true);
			    		}
			    		remarksf03.setText(remarks[i]);
			    		break;
			    	// Row 04. As in the other rows, a zero code leaves both the text field and the
			    	// combo visible.
			    	case 4:
			    		textf04.setText(bankName);
			    		accounf04.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf04.getText()) != 0) {
            				bankCombo04.setPromptText(textf04.getText());
            	            textf04.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo04.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf04.setStyle("-fx-text-fill: #000000;");
	    	                bankCombo04.setVisible(true);
			    		}
			    		paydayf04.setText(payday[i]);
			    		paymentf04.setText(payment[i]);
			    		presetIdTf04.setText(presetId[i]);
			    		itemf04.setText(item[i]);
			    		if(Integer.parseInt(itemf04.getText()) != 0) {
            				itemCombo04.setPromptText(itemf04.getText());
            	            itemf04.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				itemCombo04.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf04.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo04.setVisible(true);
			    		}
			    		breakDownf04.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf04.getText()) != 0) {
            				breakdownCombo04.setPromptText(breakDownf04.getText());
            	            breakDownf04.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo04.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
		                    breakDownf04.setStyle("-fx-text-fill: #000000;");
					    	breakdownCombo04.setVisible(true);
			    		}
			    		remarksf04.setText(remarks[i]);
			    		break;
			    	// Row 05, filled from position 5.
			    	case 5:
			    		textf05.setText(bankName);
			    		accounf05.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf05.getText()) != 0) {
            				bankCombo05.setPromptText(textf05.getText());
            	            textf05.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo05.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf05.setStyle("-fx-text-fill: #000000;");
	                		bankCombo05.setVisible(true);
			    		}
			    		paydayf05.setText(payday[i]);
			    		paymentf05.setText(payment[i]);
			    		presetIdTf05.setText(presetId[i]);
			    		itemf05.setText(item[i]);
			    		if(Integer.parseInt(itemf05.getText()) != 0) {
            				itemCombo05.setPromptText(itemf05.getText());
            	            itemf05.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				itemCombo05.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf05.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo05.setVisible(true);
			    		}
			    		breakDownf05.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf05.getText()) != 0) {
            				breakdownCombo05.setPromptText(breakDownf05.getText());
            	            breakDownf05.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo05.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf05.setStyle("-fx-text-fill: #000000;");
	    	                breakdownCombo05.setVisible(true);
			    		}
			    		remarksf05.setText(remarks[i]);
			    		break;
			    	// Row 06, filled from position 6.
			    	case 6:
			    		textf06.setText(bankName);
			    		accounf06.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf06.getText()) != 0) {
            				bankCombo06.setPromptText(textf06.getText());
            	            textf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo06.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf06.setStyle("-fx-text-fill: #000000;");
	    	                bankCombo06.setVisible(true);
			    		}
			    		paydayf06.setText(payday[i]);
			    		paymentf06.setText(payment[i]);
			    		presetIdTf06.setText(presetId[i]);
			    		itemf06.setText(item[i]);
			    		if(Integer.parseInt(itemf06.getText()) != 0) {
            				itemCombo06.setPromptText(itemf06.getText());
            	            itemf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
            			}else {
            				itemCombo06.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf06.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo06.setVisible(true);
			    		}
			    		breakDownf06.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf06.getText()) != 0) {
            				breakdownCombo06.setPromptText(breakDownf06.getText());
            	            breakDownf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo06.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf06.setStyle("-fx-text-fill: #000000;");
                			breakdownCombo06.setVisible(true);
			    		}
			    		remarksf06.setText(remarks[i]);
			    		break;
			    	// Row 07, filled from position 7.
			    	case 7:
			    		textf07.setText(bankName);
			    		accounf07.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf07.getText()) != 0) {
            				bankCombo07.setPromptText(textf07.getText());
            	            textf07.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo07.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf07.setStyle("-fx-text-fill: #000000;");
                			bankCombo07.setVisible(true);
			    		}
			    		paydayf07.setText(payday[i]);
			    		paymentf07.setText(payment[i]);
			    		presetIdTf07.setText(presetId[i]);
			    		itemf07.setText(item[i]);
			    		if(Integer.parseInt(itemf07.getText()) != 0) {
            				itemCombo07.setPromptText(itemf07.getText());
            	            itemf07.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
            			}else {
            				itemCombo07.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf07.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo07.setVisible(true);
			    		}
			    		breakDownf07.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf07.getText()) != 0) {
            				breakdownCombo07.setPromptText(breakDownf07.getText());
            	            breakDownf07.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo07.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf07.setStyle("-fx-text-fill: #000000;");
            				breakdownCombo07.setVisible(true);
			    		}
			    		remarksf07.setText(remarks[i]);
			    		break;
			    	// Row 08, filled from position 8.
			    	case 8:
			    		textf08.setText(bankName);
			    		accounf08.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf08.getText()) != 0) {
            				bankCombo08.setPromptText(textf08.getText());
            	            textf08.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo08.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf08.setStyle("-fx-text-fill: #000000;");
	                		bankCombo08.setVisible(true);
			    		}
			    		paydayf08.setText(payday[i]);
			    		paymentf08.setText(payment[i]);
			    		presetIdTf08.setText(presetId[i]);
			    		itemf08.setText(item[i]);
			    		if(Integer.parseInt(itemf08.getText()) != 0) {
            				itemCombo08.setPromptText(itemf08.getText());
            	            itemf08.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
            			}else {
            				itemCombo08.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf08.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo08.setVisible(true);
			    		}
			    		breakDownf08.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf08.getText()) != 0) {
            				breakdownCombo08.setPromptText(breakDownf08.getText());
            	            breakDownf08.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo08.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf08.setStyle("-fx-text-fill: #000000;");
	        				breakdownCombo08.setVisible(true);
			    		}
			    		remarksf08.setText(remarks[i]);
			    		break;
			    	// Row 09, the last row, filled from position 9.
			    	case 9:
			    		textf09.setText(bankName);
			    		accounf09.setText(paytindex[i]);
			    		if(Integer.parseInt(accounf09.getText()) != 0) {
            				bankCombo09.setPromptText(textf09.getText());
            	            textf09.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				bankCombo09.setPromptText(str_bankCombo_promp[MyApp.genre]);
            	            textf09.setStyle("-fx-text-fill: #000000;");
	        				bankCombo09.setVisible(true);
			    		}
			    		paydayf09.setText(payday[i]);
			    		paymentf09.setText(payment[i]);
			    		presetIdTf09.setText(presetId[i]);
			    		itemf09.setText(item[i]);
			    		if(Integer.parseInt(itemf09.getText()) != 0) {
            				itemCombo09.setPromptText(itemf09.getText());
            	            itemf09.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				itemCombo09.setPromptText(str_itemCombo_promp[MyApp.genre]);
            	            itemf09.setStyle("-fx-text-fill: #000000;");
	        	            itemCombo09.setVisible(true);
			    		}
			    		breakDownf09.setText(breakdown[i]);
			    		if(Integer.parseInt(breakDownf09.getText()) != 0) {
            				breakdownCombo09.setPromptText(breakDownf09.getText());
            	            breakDownf09.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
			    		}else {
            				breakdownCombo09.setPromptText(str_breakdownCombo_promp[MyApp.genre]);
            	            breakDownf09.setStyle("-fx-text-fill: #000000;");
	        				breakdownCombo09.setVisible(true);
			    		}
			    		remarksf09.setText(remarks[i]);
			    		break;
    
		    		}
			    	// Counts only rows with a non-null index, so a table with three such rows
			    	// returns 3 wherever they sit among the ten positions.
			    	mcount = mcount + 1;
				}
			}

			return	mcount;
	    }

		/**
		 * Writes a picked bank name and code into the row given by its code, then hides the combo
		 * and shows the name field again. A code outside "01" to "10" changes nothing.
		 */
		private void setValue(String indexCode,String bankCode,String bankName)
	    {
	    	switch(indexCode)
	    	{
			// Code "01" selects the fields with suffix 00; each case maps code n to suffix n-1.
			case "01":
	    		textf00.setText(bankName);
	    		accounf00.setText(bankCode);
	            bankCombo00.setVisible(false);
	            textf00.setVisible(true);
				break;
			case "02":
	    		textf01.setText(bankName);
	    		accounf01.setText(bankCode);
	            bankCombo01.setVisible(false);
	            textf01.setVisible(true);
				break;
			case "03":
	    		textf02.setText(bankName);
	    		accounf02.setText(bankCode);
	            bankCombo02.setVisible(false);
	    		textf02.setVisible(true);
				break;
			case "04":
	    		textf03.setText(bankName);
	    		accounf03.setText(bankCode);
	            bankCombo03.setVisible(false);
	    		textf03.setVisible(true);
				break;
			case "05":
	    		textf04.setText(bankName);
	    		accounf04.setText(bankCode);
	            bankCombo04.setVisible(false);
	    		textf04.setVisible(true);
				break;
			// Code "06" selects textf05 and accounf05.
			case "06":
	    		textf05.setText(bankName);
	    		accounf05.setText(bankCode);
	            bankCombo05.setVisible(false);
	    		textf05.setVisible(true);
				break;
			case "07":
	    		textf06.setText(bankName);
	    		accounf06.setText(bankCode);
	            bankCombo06.setVisible(false);
	    		textf06.setVisible(true);
				break;
			case "08":
	    		textf07.setText(bankName);
	    		accounf07.setText(bankCode);
	            bankCombo07.setVisible(false);
	    		textf07.setVisible(true);
				break;
			case "09":
	    		textf08.setText(bankName);
	    		accounf08.setText(bankCode);
	            bankCombo08.setVisible(false);
	    		textf08.setVisible(true);
				break;
			// Code "10" selects the last row, suffix 09.
			case "10":
	    		textf09.setText(bankName);
	    		accounf09.setText(bankCode);
	            bankCombo09.setVisible(false);
	    		textf09.setVisible(true);
				break;

	    	}
	    }

		/**
		 * Stores a picked item code in the row's item field and swaps the combo back for the
		 * field. The breakdown field is not touched here.
		 */
		private void setItemValue(String indexCode,String itemCode)
	    {
	    	switch(indexCode)
	    	{
			// Code "01" selects itemf00, and so on up to "10" for itemf09.
			case "01":
	    		itemf00.setText(itemCode);
	    		itemCombo00.setVisible(false);
	    		itemf00.setVisible(true);
				break;
			case "02":
	    		itemf01.setText(itemCode);
	    		itemCombo01.setVisible(false);
	    		itemf01.setVisible(true);
				break;
			case "03":
	    		itemf02.setText(itemCode);
	    		itemCombo02.setVisible(false);
	    		itemf02.setVisible(true);
				break;
			case "04":
	    		itemf03.setText(itemCode);
	    		itemCombo03.setVisible(false);
	    		itemf03.setVisible(true);
				break;
			case "05":
	    		itemf04.setText(itemCode);
	    		itemCombo04.setVisible(false);
	    		itemf04.setVisible(true);
				break;
			case "06":
	    		itemf05.setText(itemCode);
	    		itemCombo05.setVisible(false);
	    		itemf05.setVisible(true);
				break;
			case "07":
	    		itemf06.setText(itemCode);
	    		itemCombo06.setVisible(false);
	    		itemf06.setVisible(true);
				break;
			case "08":
	    		itemf07.setText(itemCode);
	    		itemCombo07.setVisible(false);
	    		itemf07.setVisible(true);
				break;
			case "09":
	    		itemf08.setText(itemCode);
	    		itemCombo08.setVisible(false);
	    		itemf08.setVisible(true);
				break;
			case "10":
	    		itemf09.setText(itemCode);
	    		itemCombo09.setVisible(false);
	    		itemf09.setVisible(true);
				break;
	    	}
	    }

		/**
		 * Stores a picked breakdown code in the row's breakdown field and hides that row's
		 * breakdown combo. Unknown codes change nothing.
		 */
		private void setBreakdownValue(String indexCode,String breakdownCode)
	    {
	    	switch(indexCode)
	    	{
			// Code "01" selects breakDownf00; each case keeps the n to n-1 mapping.
			case "01":
				breakDownf00.setText(breakdownCode);
				breakdownCombo00.setVisible(false);
				breakDownf00.setVisible(true);
				break;
			case "02":
				breakDownf01.setText(breakdownCode);
				breakdownCombo01.setVisible(false);
				breakDownf01.setVisible(true);
				break;
			case "03":
				breakDownf02.setText(breakdownCode);
				breakdownCombo02.setVisible(false);
				breakDownf02.setVisible(true);
				break;
			case "04":
				breakDownf03.setText(breakdownCode);
				breakdownCombo03.setVisible(false);
				breakDownf03.setVisible(true);
				break;
			case "05":
				breakDownf04.setText(breakdownCode);
				breakdownCombo04.setVisible(false);
				breakDownf04.setVisible(true);
				break;
			case "06":
				breakDownf05.setText(breakdownCode);
				breakdownCombo05.setVisible(false);
				breakDownf05.setVisible(true);
				break;
			case "07":
				breakDownf06.setText(breakdownCode);
				breakdownCombo06.setVisible(false);
				breakDownf06.setVisible(true);
				break;
			case "08":
				breakDownf07.setText(breakdownCode);
				breakdownCombo07.setVisible(false);
				breakDownf07.setVisible(true);
				break;
			case "09":
				breakDownf08.setText(breakdownCode);
				breakdownCombo08.setVisible(false);
				breakDownf08.setVisible(true);
				break;
			case "10":
				breakDownf09.setText(breakdownCode);
				breakdownCombo09.setVisible(false);
				breakDownf09.setVisible(true);
				break;
	    	}
	    	
	    }

		/**
		 * Rebuilds the bank and item lists and handlers for each row. Every pass queries the
		 * database again, so one call reads the bank table and item table eleven times each.
		 */
		public void bankCombSetter(String dbServer)
		{
			// i runs from 0 to 10, giving codes "01" to "11". "11" matches no case in the three
			// setters, so the last pass only repeats their database reads.
			for(int i = 0 ; i < 11 ; i++){
				setBankComboVal(dbServer,String.format("%02d", (i+1) ));
				setItemComboVal(dbServer,String.format("%02d", (i+1) ));
				// Item code "00" skips the breakdown query and both fill guards, so breakdown
				// combos are left unchanged at this point.
				setBreakdownComboVal(dbServer,String.format("%02d", (i+1) ),"00");
			}
		}
		
	    /**
	     * Reads the bank table, builds the list in all three languages with "not selected" first,
	     * then fills and wires the one bank combo picked by indexCode. The list language follows
	     * MyApp.genre, not genre8.
	     */
	    private void setBankComboVal(String dbServer,String indexCode)
		{
			int	numBank	= 0;

	    	// numBank is the count of bank rows loaded. The loop below reads name positions 0 to
	    	// numBank-1.
	    	numBank =NDBU.getTablePays03(dbServer,tablepays03X,
					Bpaytindex,
		    		Bpaytname,
		    		Bpaytengme,
		    		Bpaytcname,
		    		payinitial,
		    		payitems);

	    	// Slot 0 of each language list gets the "not selected" text in that language.
	    	banklistsJ[0] = str_noselect[0];
	    	banklistsE[0] = str_noselect[1];
	    	banklistsC[0] = str_noselect[2];

	    	// Non-empty names are packed from slot 1 up. Example: numBank 3 with Japanese names
	    	// "A", "", "C" gives "not selected", "A", "C", with k ending at 3. The E and C lists
	    	// take the same positions, whatever their own content.
	    	int k = 1;
    		for(int i = k ; i < (numBank+1) ; i++ )
			{
				if((Bpaytname[i-1] != null) && !(Bpaytname[i-1].equals("")))
				{
	    			banklistsJ[k] = Bpaytname[i-1];
					banklistsE[k] = Bpaytengme[i-1];
					banklistsC[k] = Bpaytcname[i-1];
					k++;
				}
			}
	    	// All ten slots go into each list, so blank slots appear as empty entries in the
	    	// combo.
	    	ObservableList<String> bankJItems = FXCollections.observableArrayList(banklistsJ);
	    	ObservableList<String> bankEItems = FXCollections.observableArrayList(banklistsE);
	    	ObservableList<String> bankCItems = FXCollections.observableArrayList(banklistsC);

			// Only the combo of the given row is changed. A code outside "01" to "10" leaves every
			// combo as it was.
			switch(indexCode) {
			
    		// Code "01" maps to bankCombo00. Its items are cleared and refilled so a second call
    		// does not duplicate entries.
    		case "01":
    			bankCombo00.getItems().clear();
    			// A genre outside 0 to 2 leaves the combo empty after the clear.
    			if(MyApp.genre == 0) {
        			bankCombo00.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo00.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo00.getItems().addAll(bankCItems);
    			}

    			// A local class so that the handler captures this call's indexCode. Each rebuild
    			// installs a new instance, and setOnAction replaces the old one.
    			class EventbankCombo00 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					// The picked value can be the "not selected" entry or a blank slot, and it
    					// is passed to the converter as it is.
    					glovalBankName = (String)bankCombo00.getValue();
    					glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					// A null from the converter becomes "0300", which getInputTable6 later
    					// parses as the non-zero number 300.
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					// Uses the captured code "01", not the indexCode field, so it always
    					// writes to row 00 whichever field was clicked last.
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo00.setOnAction(new EventbankCombo00());
    			break;

    		// Code "02" maps to bankCombo01 and its handler writes to row 01, with the same steps
    		// as code "01".
    		case "02":
    			bankCombo01.getItems().clear();
    			if(MyApp.genre == 0) {
    				bankCombo01.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo01.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo01.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo01 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo01.getValue();
    					glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo01.setOnAction(new EventbankCombo01());
    			break;
    			
    		// Code "03" maps to bankCombo02. The handler repeats the name-to-code conversion with
    		// the "0300" fallback.
    		case "03":
    			bankCombo02.getItems().clear();
    			if(MyApp.genre == 0) {
    				bankCombo02.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo02.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo02.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo02 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo02.getValue();
    					glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo02.setOnAction(new EventbankCombo02());
    			break;
    			
    		// Code "04" maps to bankCombo03.
    		case "04":
    			bankCombo03.getItems().clear();
    			if(MyApp.genre == 0) {
        			bankCombo03.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo03.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo03.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo03 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo03.getValue();
    					glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo03.setOnAction(new EventbankCombo03());
    			break;
    			
    		// Code "05" maps to bankCombo04.
    		case "05":
    			bankCombo04.getItems().clear();
    			if(MyApp.genre == 0) {
        			bankCombo04.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo04.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo04.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo04 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo04.getValue();
						glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo04.setOnAction(new EventbankCombo04());
    			break;
    			
    		// Code "06" maps to bankCombo05.
    		case "06":
    			bankCombo05.getItems().clear();
    			if(MyApp.genre == 0) {
        			bankCombo05.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo05.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo05.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo05 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo05.getValue();
						glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo05.setOnAction(new EventbankCombo05());
    			break;
    			
    		// Code "07" maps to bankCombo06.
    		case "07":
    			bankCombo06.getItems().clear();
    			if(MyApp.genre == 0) {
        			bankCombo06.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo06.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo06.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo06 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo06.getValue();
						glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo06.setOnAction(new EventbankCombo06());
    			break;
    			
    		// Code "08" maps to bankCombo07.
    		case "08":
    			bankCombo07.getItems().clear();
    			if(MyApp.genre == 0) {
    				bankCombo07.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo07.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo07.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo07 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo07.getValue();
						glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo07.setOnAction(new EventbankCombo07());
    			break;
    			
    		// Code "09" maps to bankCombo08.
    		case "09":
    			bankCombo08.getItems().clear();
    			if(MyApp.genre == 0) {
        			bankCombo08.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo08.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo08.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo08 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo08.getValue();
						glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo08.setOnAction(new EventbankCombo08());
    			break;
    			
    		// Code "10" maps to bankCombo09, the last row. The "11" pass from bankCombSetter
    		// matches no case.
    		case "10":
    			bankCombo09.getItems().clear();
    			if(MyApp.genre == 0) {
        			bankCombo09.getItems().addAll(bankJItems);
    			}else
    			if(MyApp.genre == 1) {
        			bankCombo09.getItems().addAll(bankEItems);
    			}else
    			if(MyApp.genre == 2) {
        			bankCombo09.getItems().addAll(bankCItems);
    			}

    			class EventbankCombo09 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalBankName = (String)bankCombo09.getValue();
						glovalBankCode = XA.xchgAccount("03",glovalBankName);
    					if(glovalBankCode == null) glovalBankCode = "0300";
    					setValue(indexCode,glovalBankCode,glovalBankName);
    				}
    			}
    			bankCombo09.setOnAction(new EventbankCombo09());
    			break;
    			
			}
		}

	    /**
	     * Reads the item table, builds the three language lists with "not selected" first, and
	     * fills and wires the item combo of one row. Its handler also rebuilds that row's
	     * breakdown combo.
	     */
	    private void setItemComboVal(String dbServer,String indexCode)
		{

			int	numItem	= 0;

	    	// The shared static item arrays are refilled here on every call, and the return value
	    	// gives how many rows to read.
	    	numItem =NDBU.getItemTable(mf1.selfLine("setItemComboVal "),dbServer
						,mitemdbvalueI
						,mitemdbvalueD
						,mitemdbvalueE
						,mitemdbvalueC);

	    	itemlistsJ[0] = str_noselect[0];
	    	itemlistsE[0] = str_noselect[1];
	    	itemlistsC[0] = str_noselect[2];

	    	int k = 1;
    		// Packs non-empty item names from slot 1 up, as the bank loop does. With at most 38
    		// names, k ends at 39 or less, inside the 40-slot lists.
    		for(int i = k ; i < (numItem+1) ; i++ )
			{
				if((mitemdbvalueD[i-1] != null) && !(mitemdbvalueD[i-1].equals("")))
				{
	    			itemlistsJ[k] = mitemdbvalueD[i-1];
					itemlistsE[k] = mitemdbvalueE[i-1];
					itemlistsC[k] = mitemdbvalueC[i-1];
					k++;
				}
			}
			
	    	// The whole 40-slot lists are used, so unfilled slots appear as blank entries in the
	    	// item combo.
	    	ObservableList<String> itemJItems = FXCollections.observableArrayList(itemlistsJ);
	    	ObservableList<String> itemEItems = FXCollections.observableArrayList(itemlistsE);
	    	ObservableList<String> itemCItems = FXCollections.observableArrayList(itemlistsC);

			switch(indexCode) {
			
    		// Code "01" maps to itemCombo00. Clearing before adding keeps repeated calls from
    		// duplicating entries.
    		case "01":
    			itemCombo00.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo00.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo00.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo00.getItems().addAll(itemCItems);
    			}

    			// The local class captures both indexCode and dbServer, which it passes on to
    			// setBreakdownComboVal when an item is picked.
    			class EventitemCombo00 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo00.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					// A null code becomes "0000". That is not "00", so setBreakdownComboVal
    					// still queries breakdowns with it.
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					// Writes the code into itemf00 and hides the combo. breakDownf00 keeps its
    					// old code until a breakdown is picked from the rebuilt list.
    					setItemValue(indexCode,glovalItemCode);
    					
    					// Runs after glovalItemCode is set. The breakdown list for this row is
    					// rebuilt from the new item code, and the breakdown handler uses
    					// that item code when a breakdown is picked.
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo00.setOnAction(new EventitemCombo00());
    			break;

    		// Code "02" maps to itemCombo01. Its handler rebuilds breakdownCombo01 with the code
    		// of the picked item.
    		case "02":
    			itemCombo01.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo01.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo01.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo01.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo01 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo01.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo01.setOnAction(new EventitemCombo01());
    			break;
    			
    		// Code "03" maps to itemCombo02.
    		case "03":
    			itemCombo02.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo02.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo02.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo02.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo02 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo02.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo02.setOnAction(new EventitemCombo02());
    			break;
    			
    		// Code "04" maps to itemCombo03.
    		case "04":
    			itemCombo03.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo03.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo03.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo03.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo03 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo03.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo03.setOnAction(new EventitemCombo03());
    			break;
    			
    		// Code "05" maps to itemCombo04.
    		case "05":
    			itemCombo04.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo04.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo04.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo04.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo04 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo04.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo04.setOnAction(new EventitemCombo04());
    			break;
    			
    		// Code "06" maps to itemCombo05.
    		case "06":
    			itemCombo05.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo05.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo05.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo05.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo05 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo05.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo05.setOnAction(new EventitemCombo05());
    			break;
    			
    		// Code "07" maps to itemCombo06.
    		case "07":
    			itemCombo06.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo06.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo06.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo06.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo06 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo06.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo06.setOnAction(new EventitemCombo06());
    			break;
    			
    		// Code "08" maps to itemCombo07.
    		case "08":
    			itemCombo07.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo07.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo07.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo07.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo07 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo07.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo07.setOnAction(new EventitemCombo07());
    			break;
    			
    		// Code "09" maps to itemCombo08.
    		case "09":
    			itemCombo08.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo08.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo08.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo08.getItems().addAll(itemCItems);
    			}
    			
    			class EventitemCombo08 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo08.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo08.setOnAction(new EventitemCombo08());
    			break;
    			
    		// Code "10" maps to itemCombo09, the last row.
    		case "10":
    			itemCombo09.getItems().clear();
    			if(MyApp.genre == 0) {
        			itemCombo09.getItems().addAll(itemJItems);
    			}else
    			if(MyApp.genre == 1) {
        			itemCombo09.getItems().addAll(itemEItems);
    			}else
    			if(MyApp.genre == 2) {
        			itemCombo09.getItems().addAll(itemCItems);
    			}

    			class EventitemCombo09 implements  EventHandler<ActionEvent>
    			{
    				@Override
    				public	void 	handle(ActionEvent event)
    				{
    					glovalItemName = (String)itemCombo09.getValue();
    					glovalItemCode = XI.xchgItem(glovalItemName);
    					if(glovalItemCode == null) glovalItemCode = "0000";
    					setItemValue(indexCode,glovalItemCode);
    					
    					setBreakdownComboVal(dbServer,indexCode,glovalItemCode);
    				}
    			}
    			itemCombo09.setOnAction(new EventitemCombo09());
    			break;
			}
		}
		
	    /**
	     * Builds the breakdown list for one item code and fills and wires the breakdown combo of
	     * one row. With code "00" nothing is queried and no combo changes. itemCode must not be
	     * null, because the checks after the query call equals on it.
	     */
	    private void setBreakdownComboVal(String dbServer,String indexCode,String itemCode)
		{
			int 	numBreakdown = 0;
			
	    	// Only a real item code is queried. For null, "" or "00" the count stays 0 and the
	    	// list holds just the "not selected" entry.
	    	if((itemCode != null) && !(itemCode.equals("")) && !(itemCode.equals("00")))
	    	{
	    		numBreakdown = NDBU.getBreakDownTable(dbServer,
						itemCode,
						mbreakdowndbvalueX,
						mbreakdowndbvalueM,
						mbreakdowndbvalueI,
						mbreakdowndbvalueD,
						mbreakdowndbvalueE,
						mbreakdowndbvalueC);
	    	}
    		// Slot 0 takes the "not selected" text in each language before the names are packed in
    		// after it.
    		breakdownlistsJ[0] = str_noselect[0];
    		breakdownlistsE[0] = str_noselect[1];
    		breakdownlistsC[0] = str_noselect[2];

	    	int k = 1;
    		// Packs non-empty breakdown names from slot 1 up. Only 30 fit after slot 0, so the
    		// count of non-empty names must stay at or below 30.
    		for(int i = k ; i < (numBreakdown+1) ; i++ )
			{
				if((mbreakdowndbvalueD[i-1] != null) && !(mbreakdowndbvalueD[i-1].equals("")))
				{
    				breakdownlistsJ[k] = mbreakdowndbvalueD[i-1];
    				breakdownlistsE[k] = mbreakdowndbvalueE[i-1];
    				breakdownlistsC[k] = mbreakdowndbvalueC[i-1];
					k++;
				}
			}
    		// Blanks every slot after the last name. Example: 5 names fill slots 1 to 5, and slots
    		// 6 to 30 become "".
    		for(int j = k ; j < breakdownlistsJ.length ; j++ )
			{
				breakdownlistsJ[j] = "";
				breakdownlistsE[j] = "";
				breakdownlistsC[j] = "";
			}
    		// Each list keeps all 31 slots, blanks included.
    		ObservableList<String> breakdownJItems = FXCollections.observableArrayList(breakdownlistsJ);
    		ObservableList<String> breakdownEItems = FXCollections.observableArrayList(breakdownlistsE);
    		ObservableList<String> breakdownCItems = FXCollections.observableArrayList(breakdownlistsC);

			// For row code "01" this fills breakdownCombo00 once. Case "01" below clears and
			// refills it again, so the final items come from that case.
			if(indexCode.equals("01") && !(itemCode.equals("00"))) {
			breakdownCombo00.getItems().clear();
			if(MyApp.genre == 0) {
				breakdownCombo00.getItems().addAll(breakdownJItems);
			}else
			if(MyApp.genre == 1) {
				breakdownCombo00.getItems().addAll(breakdownEItems);
			}else
			if(MyApp.genre == 2) {
				breakdownCombo00.getItems().addAll(breakdownCItems);
			}
			}

			// Only the combo of the given row is changed. A code outside "01" to "10" changes
			// nothing.
			switch(indexCode) {
    		case "01":
    			// Code "01" maps to breakdownCombo00. The "00" check keeps the start-up call from
    			// bankCombSetter from touching it.
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo00.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo00.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo00.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo00.getItems().addAll(breakdownCItems);
        			}

        			// The local class captures this call's itemCode, so a pick is converted with
        			// the item that built the list, even if glovalItemCode has changed since.
        			class EventbreakdownCombo00 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
        					glovalBreakdownName = (String)breakdownCombo00.getValue();
        					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
        					// A null from the converter becomes "0000", which getInputTable6 later
        					// parses as zero.
        					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
        					// Writes the code into breakDownf00 and hides the combo again.
        					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo00.setOnAction(new EventbreakdownCombo00());
    			}
    			break;
    		// Code "02" maps to breakdownCombo01, with the same guard and captured item code.
    		case "02":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo01.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo01.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo01.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo01.getItems().addAll(breakdownCItems);
        			}
        			
        			class EventbreakdownCombo01 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
 	 					glovalBreakdownName = (String)breakdownCombo01.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo01.setOnAction(new EventbreakdownCombo01());
    			}
    			break;
    		// Code "03" maps to breakdownCombo02.
    		case "03":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo02.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo02.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo02.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo02.getItems().addAll(breakdownCItems);
        			}

        			class EventbreakdownCombo02 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
  	 					glovalBreakdownName = (String)breakdownCombo02.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo02.setOnAction(new EventbreakdownCombo02());
    			}
    			break;
    		// Code "04" maps to breakdownCombo03.
    		case "04":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo03.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo03.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo03.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo03.getItems().addAll(breakdownCItems);
        			}
        			
        			class EventbreakdownCombo03 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
   	 					glovalBreakdownName = (String)breakdownCombo03.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo03.setOnAction(new EventbreakdownCombo03());
    			}
    			break;
    		// Code "05" maps to breakdownCombo04.
    		case "05":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo04.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo04.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo04.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo04.getItems().addAll(breakdownCItems);
        			}

        			class EventbreakdownCombo04 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
	 					glovalBreakdownName = (String)breakdownCombo04.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo04.setOnAction(new EventbreakdownCombo04());
    			}
    			break;
    		// Code "06" maps to breakdownCombo05.
    		case "06":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo05.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo05.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo05.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo05.getItems().addAll(breakdownCItems);
        			}

        			class EventbreakdownCombo05 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
	 					glovalBreakdownName = (String)breakdownCombo05.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo05.setOnAction(new EventbreakdownCombo05());
    			}
    			break;
    		// Code "07" maps to breakdownCombo06.
    		case "07":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo06.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo06.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo06.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo06.getItems().addAll(breakdownCItems);
        			}
        			
        			class EventbreakdownCombo06 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
	 					glovalBreakdownName = (String)breakdownCombo06.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo06.setOnAction(new EventbreakdownCombo06());
    			}
    			break;
    		// Code "08" maps to breakdownCombo07.
    		case "08":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo07.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo07.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo07.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo07.getItems().addAll(breakdownCItems);
        			}

        			class EventbreakdownCombo07 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
 	 					glovalBreakdownName = (String)breakdownCombo07.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo07.setOnAction(new EventbreakdownCombo07());
    			}
    			break;
    		// Code "09" maps to breakdownCombo08.
    		case "09":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo08.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo08.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo08.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo08.getItems().addAll(breakdownCItems);
        			}
        			
        			class EventbreakdownCombo08 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
 	 					glovalBreakdownName = (String)breakdownCombo08.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo08.setOnAction(new EventbreakdownCombo08());
    			}
    			break;
    		// Code "10" maps to breakdownCombo09, the last row. Its handler writes to breakDownf09
    		// through setBreakdownValue.
    		case "10":
    			if((mbreakdowndbvalueD != null) && !(itemCode.equals("00")))
    			{
        			breakdownCombo09.getItems().clear();
        			if(MyApp.genre == 0) {
            			breakdownCombo09.getItems().addAll(breakdownJItems);
        			}else
        			if(MyApp.genre == 1) {
            			breakdownCombo09.getItems().addAll(breakdownEItems);
        			}else
        			if(MyApp.genre == 2) {
            			breakdownCombo09.getItems().addAll(breakdownCItems);
        			}

        			class EventbreakdownCombo09 implements  EventHandler<ActionEvent>
        			{
        				@Override
        				public	void 	handle(ActionEvent event)
        				{
 	 					glovalBreakdownName = (String)breakdownCombo09.getValue();
    					glovalBreakdownCode = XBD.xchgBreakdown(itemCode,glovalBreakdownName);
    					if(glovalBreakdownCode == null) glovalBreakdownCode = "0000";
    					setBreakdownValue(indexCode,glovalBreakdownCode);
        				}
        			}
        			breakdownCombo09.setOnAction(new EventbreakdownCombo09());
    			}
    			break;
			}
		}
	    
}
