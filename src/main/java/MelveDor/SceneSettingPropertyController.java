/*
 * Backs a settings dialog in which each row pairs a localized item name (the textf fields), an
 * editable value (a textg text field or a checkBox) and a default hint (the textd fields), all
 * injected from FXML. initialize clears the form and wires the handlers. getInputTable4 then reads
 * the security file and fills the rows from the static settings in PBank through setTitle and
 * setValue. Text edits live in the wtextg working strings until Enter commits them. The OK button
 * copies those strings and the check box states back into PBank through restoreValue, writes the
 * file and reloads the main window's table. The dialog reads and writes PrimaryController.instance
 * directly, so that controller must already exist when this one is loaded.
 */
package MelveDor;

import MelveDor.ScenePreChild.ScenePropertyPro;
import MelveDor.ScenePreChild.SceneSettingProperty;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.io.File;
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
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.CommandExecutor;
import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

import model.Contents;

public class SceneSettingPropertyController extends AnchorPane implements Initializable {

	/**
	 * Set to the newest controller in initialize, giving other classes a handle on the open
	 * dialog.
	 */
	public static SceneSettingPropertyController instance;

	/**
	 * Passed as the first argument to Msgf1.print when the security file cannot be read.
	 */
	public static boolean alivef = true;

	/**
	 * Page label text of the main window, captured when the dialog opens and written back to it
	 * after a successful save.
	 */
	private static String pageSav = null;

	private Stage thisStage = null;	

/*****************************************************************************
 * 
 *  CREATE : METHOD PROPERTY 
 *
 *****************************************************************************/
	@FXML
	public Label titleLbl;

	@FXML
	public Label keyLbl;

	@FXML
	public Label valueLbl;
	
	@FXML
	public Label defaultLbl;
	
	@FXML
	public ListView listGuide1;

	/**
	 * Name column: textf holds the first row's item name and textf00 to textf20 hold the rest,
	 * filled by setTitle in the current language.
	 */
	@FXML
	public TextField textf;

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
	
	/********************************************************/

	@FXML
	public TextField textg00;

	/**
	 * Value column for the text settings. There is no textg01 because row 01 takes its value from
	 * checkBox01.
	 */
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
	
	/**
	 * checkBox00 mirrors PBank.producerflag. Each other box mirrors the PBank flag of the row with
	 * the same number; setValue reads these flags and restoreValue writes them back.
	 */
	@FXML
	public CheckBox checkBox00;

	@FXML
	public CheckBox checkBox01;

	@FXML
	public CheckBox checkBox12;

	@FXML
	public CheckBox checkBox13;

	@FXML
	public CheckBox checkBox14;
	
	@FXML
	public CheckBox checkBox15;

	@FXML
	public CheckBox checkBox16;
	
	@FXML
	public CheckBox checkBox17;

	@FXML
	public CheckBox checkBox18;
	
	@FXML
	public CheckBox checkBox19;
	
	@FXML
	public CheckBox checkBox20;
	
	/**
	 * Working copies of the textg fields. Enter copies a field's text here and Escape resets the
	 * copy to the current PBank value. restoreValue reads these strings, not the fields, so text
	 * typed without pressing Enter is not saved.
	 */
	public String wtextg00 = "";
	public String wtextg02 = "";
	public String wtextg03 = "";
	public String wtextg04 = "";
	public String wtextg05 = "";
	public String wtextg06 = "";
	public String wtextg07 = "";
	public String wtextg08 = "";
	public String wtextg09 = "";
	public String wtextg10 = "";
	public String wtextg11 = "";

	/********************************************************/
	
	@FXML
	public TextField textd;

	/**
	 * Default column: textd00 to textd20 show the hints from the matching mesXXValue array.
	 */
	@FXML
	public TextField textd00;
	
	@FXML
	public TextField textd01;

	@FXML
	public TextField textd02;

	@FXML
	public TextField textd03;

	@FXML
	public TextField textd04;

	@FXML
	public TextField textd05;

	@FXML
	public TextField textd06;

	@FXML
	public TextField textd07;
	
	@FXML
	public TextField textd08;

	@FXML
	public TextField textd09;

	@FXML
	public TextField textd10;

	@FXML
	public TextField textd11;
	
	@FXML
	public TextField textd12;

	@FXML
	public TextField textd13;
	
	@FXML
	public TextField textd14;
	
	@FXML
	public TextField textd15;
	
	@FXML
	public TextField textd16;
	
	@FXML
	public TextField textd17;

	@FXML
	public TextField textd18;
	
	@FXML
	public TextField textd19;

	@FXML
	public TextField textd20;
	
	/********************************************************/

	@FXML
	public Button okBtn;
	
	@FXML
	public Button cancelBtn;

 	// language flag	
	@FXML
    public Label genreLbl;
    /**
     * Flag image rebuilt from Img_genre on each language refresh, sized by PBank.Img_genre1x and
     * PBank.Img_genre1y.
     */
    private Image icon_genre;
    
	/**
	 * Row numbers 01 to 21 shown beside the property rows in listGuide1.
	 */
	ObservableList<String> guideItems1 = FXCollections.observableArrayList(
			"01", "02", "03", "04", "05", 
			"06", "07", "08", "09", "10",
			"11", "12", "13", "14", "15", 
			"16", "17", "18", "19", "20",
			"21");
	
/*****************************************************************************
 * 
 *  CREATE : OTHERS PROPERTY 
 *
 *****************************************************************************/
	private String str_titleLbl[] = {"各種プロパティ項目の確認／変更", "Check/change various property items", "檢查/更改各種屬性項"};
	/**
	 * Every localized array here holds three entries indexed by PBank.genre or a genre argument: 0
	 * Japanese, 1 English, 2 Chinese. A genre outside 0..2 throws ArrayIndexOutOfBoundsException.
	 */
	private String str_cancelBtn[] = {"取消", "Cancel", "取消"};
	private String str_okBtn[] = {"完了", "Completion", "完成"};
	private String str_keyLbl[] = {"項目", "item", "物品"};
	private String str_valueLbl[] = {"値", "value", "價值"};
	private String str_defaultLbl[] = {"規定値", "Default value", "預設值"};
	/**
	 * Appended to the main window's guide message when the entered table name is not found.
	 */
	private String str_nameError[] = {"テーブル名が間違っています。", "The table name is incorrect.", "表名不正確。"};

	private String str_key[] = {"捏造回避対策をする",  "Take measures to avoid fabrication", "採取措施避免捏造事實"};
	private String str_key00[] = {"起動時設定ガイド言語",  "Startup setup guide language", "啟動配置引導語言"};
	private String str_key01[] = {"localnet バックアップを有効にする",  "Enable localnet backup", "啟用本地網路備份"};
	private String str_key02[] = {"データベース:ユーザー名",  "Database:Username", "資料庫：使用者名稱"};
	private String str_key03[] = {"データベース:パスワード",  "Database:Password", "資料庫：密碼"};
	private String str_key04[] = {"データベース:サーバー名",  "Database:Server Name", "資料庫：伺服器名稱"};
	private String str_key05[] = {"データベース:テーブル名",  "Database:Table Name", "資料庫：表名"};
	private String str_key06[] = {"xTunes:ユーザー名",  "xTunes:Username", "xTunes:用戶名"};
	private String str_key07[] = {"xTunes:パスワード",  "xTunes:Password", "xTunes:密碼"};
	private String str_key08[] = {"xTunes:ニックネーム",  "xTunes:Nickname", "xTunes:暱稱"};
	private String str_key09[] = {"現金出納帳出力ファイル名(userHome/Documents/)",  "Cash book output file name(userHome/Documents/)", "現金簿輸出檔名(userHome/Documents/)"};
	private String str_key10[] = {"口座出納帳出力ファイル名(userHome/Documents/)",  "Account book output file name(userHome/Documents/)", "帳簿輸出檔名(userHome/Documents/)"};
	private String str_key11[] = {"出納帳の出力先ホルダー名(userHome/Documents/)",  "Folder name for output of ledger(userHome/Documents/)", "分類帳輸出的資料夾名稱(userHome/Documents/)"};
	private String str_key12[] = {"特定の支払の文色字を変える",  "Change the text color of a specific payment", "變更特定付款的文字顏色"};
	private String str_key13[] = {"無効行を非表示にする",  "To hide invalid rows:", "隱藏無效行："};
	private String str_key14[] = {"起動時の日付による並び替え処理をする",  "Sorting by date at startup", "啟動時按日期排序"};
	private String str_key15[] = {"起動時の計算処理をする(10レコード以上)",  "Startup calculation flag(10 records or more)", "啟動計算（10 筆記錄或更多）"};
	private String str_key16[] = {"起動時の定期支出項目処理をする",  "Processing Recurring Expense Items at Startup", "啟動階段的經常性支出項目處理"};
	private String str_key17[] = {"プログラムのアップデートを確認する",  "Check for program updates", "檢查程式更新"};
	/**
	 * The row 18 label depends on the platform. setTitle picks the W variant when
	 * PBank.is_strOSwin is true and the L variant otherwise, and stores the choice in str_key18.
	 */
	private String str_key18W[] = {"新バージョンをダウンロードする",  "Download the new version", "下載新版本"};
	private String str_key18L[] = {"新バージョンをインストールする",  "Install the new version.", "安裝新版本。"};
	private String str_key18 = null;
	private String str_key19[] = {"出納帳表示行数を15にする",  "Number of lines displayed in the accounting book", "會計帳簿中顯示的行數"};
	private String str_key20[] = {"起動時のセキュリティ制限をする(10レコード以上)",  "Startup security restrictions (10 records or more)", "啟動安全限制（10 筆記錄或更多）"};
	
	
	/**
	 * Hints for the default column. The value in parentheses is the starting value of the form. It
	 * matches the check box selections in setInitialValue, the localhost fallback after a failed
	 * ping and the mydaily fallback for an unknown table.
	 */
	private final String mes00Value[] = {"(Japan/England/China)", "(Japan/England/China)", "(Japan/England/China)"};
	private final String mes01Value[] = {"ローカルネットにDBがある場合有効", "Possible if the database is on the local network", "如果資料庫位於本機網路上，則此方法有效。"};
	private final String mes02Value[] = {"", "", ""};
	private final String mes03Value[] = {"", "", ""};
	private final String mes04Value[] = {"(localhost)/(localnet);再起動後有効", "(localhost)/(localnet);Effective after restart.", "(localhost)/(localnet);重啟後生效"};
	private final String mes05Value[] = {"(mydaily)", "(mydaily)", "(mydaily)"};
	private final String mes06Value[] = {"", "", ""};
	private final String mes07Value[] = {"", "", ""};
	private final String mes08Value[] = {"", "", ""};
	private final String mes09Value[] = {"(Cash)/ファイル名の入力", "(Cash)/Enter a file name", "(Cash)/輸入檔名"};
	private final String mes10Value[] = {"(Bank)/ファイル名の入力", "(Bank)/Enter a file name", "(Bank)/輸入檔名"};
	private final String mes11Value[] = {"(household.book)/ホルダー名の入力", "(household.book)/Enter the holder name", "(household.book)/輸入持有人姓名"};
	private final String mes12Value[] = {"(true)/false", "(true)/false", "(true)/false"};
	private final String mes13Value[] = {"(false)/true", "(false)/true", "(false)/true"};
	private final String mes14Value[] = {"(true)/false", "(true)/false", "(true)/false"};
	private final String mes15Value[] = {"(true)/false", "(true)/false", "(true)/false"};
	private final String mes16Value[] = {"(false)/true", "(false)/true", "(false)/true"};
	private final String mes17Value[] = {"(true)/false", "(true)/false", "(true)/false"};
	private final String mes18Value[] = {"(true)/false", "(true)/false", "(true)/false"};
	private final String mes19Value[] = {"(15:true/25:false)", "(15:true/25:false)", "(15:true/25:false)"};
	private final String mes20Value[] = {"(false)/true", "(false)/true", "(false)/true"};

	private final int MYITEM = 0;
    private final int MYBREAKDOWN = 1;
    private final int ACCOUNT = 2;
    private final int MYPAYS = 3;
    private final int MYSELLERS = 4;
	
	/**
	 * Language index used when the form was last labelled. initialize and genreLblClicked copy it
	 * from PBank.genre.
	 */
	private int genreSav = 0;

	/**
	 * Result of getInputTable4 at startup, which is the count returned by setValue.
	 */
	private int propertyCount = 0;

    //****************************************************
    //ここから、いろいろな変数の宣言
    //****************************************************
    public static Msgf1 mf1 = new Msgf1();
    
    /**
     * Used to build the security file path with plusUserHome before each read or write.
     */
    WinMacFile wmf = new WinMacFile();
    
    CodeTables CT = new CodeTables();
    
	/**
	 * Looks up whether an entered table name exists, for the table-name row.
	 */
	NewDBUtils NDBU = new NewDBUtils();
	
	/**
	 * Loads and saves the settings file whose path getInputTable4 and setInputTable4 build from
	 * the same name.
	 */
	CreatePayConfigF cpcf = new CreatePayConfigF("PaymasterProSecurity.xml");
	
	/**
	 * Plays the warning sound when a table name is rejected.
	 */
	PlayWav snd = new PlayWav();
	
	MBank mbank = new MBank();
	
	PBank pbank = new PBank();
	
	CommandExecutor CE = new CommandExecutor();
	    	    
	/**
	 * Tooltip text for the flag label, indexed like the other language arrays.
	 */
	private static String str_genre[] = {"日本語に切替", "change to United Kingdom", "切换到中文"};

	/**
	 * Classpath resource paths of the flag images. Each must exist, because getResource returns
	 * null for a missing resource and toExternalForm would then throw a NullPointerException.
	 */
	public static String Img_genre[] = {"/images/Japan.png", "/images/United-Kingdom.png", "/images/china.gif"};
  
    //****************************************************
    //ここから、いろいろなメソッドの宣言
    //****************************************************
  
  //*************************
  //create: setThisStage
  //*************************
  public void setThisStage(Stage stage) {
  	thisStage = stage;
  }
  
  //*************************
  //create: initialize
  //*************************
  @Override
  public void initialize(URL location, ResourceBundle resources) {
	  
	  // Published before anything else, so the handlers and other classes reach this dialog
	  // through instance.
	  instance = this;

	  genreSav = PBank.genre;
	  // Captured before any reload so okBtnClicked can restore the main window's page label. This
	  // throws if PrimaryController has not been initialized.
	  pageSav = PrimaryController.instance.pageLbl.getText();
	  
      // Clears every field and sets the default selections first. getInputTable4 at the end
      // overwrites them with the stored settings, so this order must stay.
      setInitialValue(genreSav);
      
	  // setInitialValue blanks this label, so the localized heading is set again afterwards.
	  defaultLbl.setText(str_defaultLbl[PBank.genre]);
	  
      okBtn.setOnMouseClicked(event -> {
    	  okBtnClicked(event);
      });

      cancelBtn.setOnMouseClicked(event -> {
    	  cancelBtnClicked(event);
      }); 

      genreLbl.setOnMouseClicked(event -> {
    	  genreLblClicked(event);
      });
      
      // Selecting the box opens the ScenePropertyPro window on the application's main stage;
      // clearing it opens nothing. The new state reaches PBank.producerflag only on save.
      checkBox00.setOnMouseClicked(event -> {
    	  if ( checkBox00.isSelected() ) {
    		  new ScenePropertyPro(MyApp.mystage);
    	  }
      });
      
      // Every textg field follows the same pattern. Enter commits the text to its working copy and
      // turns the field light green. Escape restores the working copy from PBank but leaves the
      // typed text and its colour on screen.
      textg00.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg00 = textg00.getText();
    		  textg00.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg00 = PBank.bootLanguage;
    	  }
      });

      // The label text follows the selection so the box shows its value. restoreValue reads
      // isSelected, so the text is for display only.
      checkBox01.setOnMouseClicked(event -> {
    	  if ( checkBox01.isSelected() ) {
    		  checkBox01.setText("true");
    	  } else {
    		  checkBox01.setText("false");
    	  }
      });
      
      textg02.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg02 = textg02.getText();
    		  textg02.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg02 = PBank.dbUser;
    	  }
      });
      
      textg03.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg03 = textg03.getText();
    		  textg03.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    		  if ( textf03.getText().equals(str_key03[PBank.genre]) ) {
    		  
    		  } 
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg03 = PBank.dbPassword;
    	  }
      });

      // a server other than localhost is accepted only when it answers a ping
      textg04.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg04 = textg04.getText();
    		  // In Windows ping syntax, -n 1 sends one echo request and -w 10 waits up to 10
    		  // milliseconds for the reply. The command is placed in PBank.cmd before
    		  // executeCommand is called, and the outcome is read from PBank.pingStat after it.
    		  PBank.cmd = "ping -n 1 -w 10 "+wtextg04;
    		  // localhost is taken as typed, with no ping and no colour change.
    		  if ( ! wtextg04.equals("localhost") ) {
    			  CE.executeCommand();
    			  if ( ! PBank.pingStat ) {
    				  System.out.print(".");
    				  // On failure the working copy falls back to localhost while the field still
    				  // shows the typed name, now on red, so saving stores localhost.
    				  wtextg04 = "localhost";
    				  textg04.setStyle("-fx-text-fill: #000000;-fx-background-color: #ff0000;");  //Red
    			  } else {
    				  textg04.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");  //LightGreen
    			  }
    		  }
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg04 = PBank.RealdbServer;
    	  }
      });
      
      textg05.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg05 = textg05.getText();
    		  textg05.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen

    		  boolean stat = false;
    		  if ( textf05.getText().equals(str_key05[PBank.genre]) ) {
    			  // The check runs only while the row's label is the table-name label of the
    			  // current language. The table is looked up on PBank.dbServer, the server already
    			  // in use, not on a server just typed into textg04.
    			  stat = NDBU.checkExistTable(PBank.dbServer, NewDBUtils.userDatabasename, wtextg05);
    			  if ( ! stat ) {
    				  // An unknown name is replaced by mydaily in both the working copy and the
    				  // field. A sound plays and a message goes to the main window's guide area;
    				  // the field stays light green.
    				  wtextg05 = "mydaily";
    				  textg05.setText("mydaily");
    				  snd.playWav("/media/chord.wav");
    				  PrimaryController.instance.guideMes.appendText(str_nameError[PBank.genre]+"\n");
    			  }
    		  } 
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg05 = PBank.dbTable;
    	  }
      });
      
      textg06.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg06 = textg06.getText();
    		  textg06.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg06 = PBank.email;
    	  }
      });

      textg07.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg07 = textg07.getText();
    		  textg07.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg07 = PBank.myPass;
    	  }
      });

      textg08.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg08 = textg08.getText();
    		  textg08.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg08 = PBank.nickname;
    	  }
      });

      textg09.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg09 = textg09.getText();
    		  textg09.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg09 = PBank.PdfCashFileName;
    	  }
      });
      
      textg10.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg10 = textg10.getText();
    		  textg10.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg10 = PBank.PdfBankFileName;
    	  }
      });

      textg11.setOnKeyReleased(event -> {
    	  if (event.getCode() == KeyCode.ENTER) {
    		  wtextg11 = textg11.getText();
    		  textg11.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;"); //LightGreen
    	  } else if (event.getCode() == KeyCode.ESCAPE) { 
    		  wtextg11 = PBank.PdfHolderName;
    	  }
      });
      
      checkBox12.setOnMouseClicked(event -> {
    	  if ( checkBox12.isSelected() ) {
    		  checkBox12.setText("true");
    	  } else {
    		  checkBox12.setText("false");
    	  }
      });
      
      checkBox13.setOnMouseClicked(event -> {
    	  if ( checkBox13.isSelected() ) {
    		  checkBox13.setText("true");
    	  } else {
    		  checkBox13.setText("false");
    	  }
      });
    	  
      checkBox14.setOnMouseClicked(event -> {
    	  if ( checkBox14.isSelected() ) {
    		  checkBox14.setText("true");
    	  } else {
    		  checkBox14.setText("false");
    	  }
      });
    	  
      checkBox15.setOnMouseClicked(event -> {
    	  if ( checkBox15.isSelected() ) {
    		  checkBox15.setText("true");
    	  } else {
    		  checkBox15.setText("false");
    	  }
      });
    	  
      checkBox16.setOnMouseClicked(event -> {
    	  if ( checkBox16.isSelected() ) {
    		  checkBox16.setText("true");
    	  } else {
    		  checkBox16.setText("false");
    	  }
      });
    	  
      checkBox17.setOnMouseClicked(event -> {
    	  if ( checkBox17.isSelected() ) {
    		  checkBox17.setText("true");
    	  } else {
    		  checkBox17.setText("false");
    	  }
      });

      checkBox18.setOnMouseClicked(event -> {
    	  if ( checkBox18.isSelected() ) {
    		  checkBox18.setText("true");
    	  } else {
    		  checkBox18.setText("false");
    	  }
      });
      
      // displayed rows of the accounting book: 15 when checked, 25 otherwise
      checkBox19.setOnMouseClicked(event -> {
    	  if ( checkBox19.isSelected() ) {
    		  checkBox19.setText("15");
    	  } else {
    		  checkBox19.setText("25");
    	  }
      });
      
      checkBox20.setOnMouseClicked(event -> {
    	  if ( checkBox20.isSelected() ) {
    		  checkBox20.setText("true");
    	  } else {
    		  checkBox20.setText("false");
    	  }
      });
      
      //********************
      // Table Title
      //********************
      propertyCount = getInputTable4(genreSav);
      
  }

  //*************************
  //create: okBtnClicked for saving the settings
  //*************************
  private void okBtnClicked(MouseEvent event) {
	  // setInputTable4 has already copied the form into PBank and may have written the file. A
	  // false result means the security file was unreadable.
	  boolean stat = setInputTable4(genreSav);
	  
	  if ( stat ) {
		  // Writes the security file again, so it is written after every successful save, even
		  // when setInputTable4 skipped its write because dbUser or dbPassword was null.
		  cpcf.save();
		  
		  // Keeps the main window's server label in step with the server that restoreValue chose.
		  if ( ! PrimaryController.instance.localBase.getText().equals(PBank.dbServer) )
			  PrimaryController.instance.localBase.setText(PBank.dbServer);
		  
		  PrimaryController.instance.tableView.getItems().clear();
    	  
    	  PrimaryController.instance.pageLbl.setText(String.valueOf(1));
    	  PrimaryController.instance.pageLbl.setText(pageSav);
    	  // Reloads the month shown in the main window into PrimaryController.datasets. The
    	  // returned record count drives the page count below.
    	  PrimaryController.NumberOfObtain = PrimaryController.instance.GDC.get(mf1.selfLine("PrimaryController: "), PrimaryController.datasets, PrimaryController.instance.strthisMonth, PrimaryController.instance.kind);
    	  // Page count at 25 rows per page, rounded up. 51 records give ww = 2 with a remainder of
    	  // 0.04, so lastpage is 3; 50 records give exactly 2, so lastpage is 2; 0 records give 0.
    	  int ww = PrimaryController.NumberOfObtain/25;
    	  if ( (double)PrimaryController.NumberOfObtain/25-ww != 0 )
    		  PBank.lastpage = ww + 1;
    	  else
    		  PBank.lastpage = ww;
    	  PrimaryController.instance.irowCounts2 = PrimaryController.datasets.size();
    	  // When there is data, the table gets the new list and the month labels are taken from
    	  // the date of its first row.
    	  if ( (PrimaryController.datasets != null) && (PrimaryController.datasets.size() > 0) ) {
    		  PrimaryController.instance.tableView.setItems(PrimaryController.datasets);
    		  PrimaryController.instance.irowCounts2 = PrimaryController.instance.tableView.getItems().size();
    		  PrimaryController.instance.rowCounts2.setText(String.valueOf(PrimaryController.instance.irowCounts2));
    		  if ( PrimaryController.instance.tableView.getItems().size() > 0 ) {
	    		  // Slashes are removed from the first row's date and any %20 becomes a space, so
	    		  // a yyyy/MM/dd value becomes yyyyMMdd. Characters 0-4 give the year, 4-6 the
	    		  // month and 6-8 the day. A result shorter than eight characters throws
	    		  // StringIndexOutOfBoundsException.
	    		  String mdateTo = 
	    				  ((Contents) PrimaryController.instance.tableView.getSelectionModel().getTableView().getItems().get(0)).getDatef().replace("/","").replace("%20", " ");
	    		  PrimaryController.instance.thisMonth.setText(mdateTo.substring(0, 4)+"/"+mdateTo.substring(4, 6)+"/");
	    		  PrimaryController.instance.thisMonthCron.setText(PrimaryController.instance.thisMonth.getText()+mdateTo.substring(6, 8));
	    		  // strthisMonth keeps the yyyyMM form that restoreValue later splits into year
	    		  // and month.
	    		  PrimaryController.instance.strthisMonth = PrimaryController.instance.thisMonth.getText().replace("/", "");
	    	  }
    	  }
		  
		  // Hides the window that holds the clicked button; the form's state stays in this
		  // controller.
		  Scene scene = ((Node)event.getSource()).getScene();
		    Window window = scene.getWindow();
		    window.hide(); 
	  } else {
		  // On failure the dialog stays open and only beeps, although PBank already holds the
		  // edited values.
		  Toolkit.getDefaultToolkit().beep();
	  }
  }

  //*************************
  //create: cancelBtnClicked for nothing operating
  //*************************
  private void cancelBtnClicked(MouseEvent event) {

	  // Closes without writing PBank or the file, so working copies committed with Enter are not
	  // applied.
	  Scene scene = ((Node)event.getSource()).getScene();
	    Window window = scene.getWindow();
	    window.hide(); 
  }

  //*************************
  //create: genreLblClicked for language change
  //*************************
  private void genreLblClicked(MouseEvent event) {

  	// Only a single primary-button click relabels the dialog. It reads PBank.genre as it stands
  	// and does not change it.
  	if ( event.getButton().equals(MouseButton.PRIMARY) ) {
  		if ( event.getClickCount() == 1 ) {
  			genreSav = PBank.genre;
  			// Relabels the name and default columns; the values in the textg fields and the check
  			// boxes are left as they are.
  			setTitle(genreSav);
  			titleLbl.setText(str_titleLbl[PBank.genre]);
  			
  			keyLbl.setText(str_keyLbl[PBank.genre]);
  			valueLbl.setText(str_valueLbl[PBank.genre]);
  			defaultLbl.setText(str_defaultLbl[PBank.genre]);
  			
  			// Also retitles the window's stage, held statically in SceneSettingProperty.stage20.
  			SceneSettingProperty.stage20.setTitle(str_titleLbl[PBank.genre]);
  			
		    cancelBtn.setText(str_cancelBtn[PBank.genre]);
		    okBtn.setText(str_okBtn[PBank.genre]);

  		    icon_genre = new Image(this.getClass().getResource(Img_genre[PBank.genre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
  		    genreLbl.setGraphic(new ImageView(icon_genre));
  		    genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));
  		}
  	}
  
  }
  
  //***************************************************
  //setInitialValue: データ入力画面の初期化
  //***************************************************
  private void setInitialValue(int genre) {
	  
	// Resets the form to blank text and the default selections. Of PBank, only the flag image size
	// is read here.
	titleLbl.setText(str_titleLbl[genre]);
	listGuide1.setItems(guideItems1);
	defaultLbl.setText("");
	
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
	
	textg00.setText("");
	// textg04 and checkBox01 start light red. textg04 turns light green or red only after Enter.
	textg04.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffcccc;"); //default LightRed
	checkBox01.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffcccc;"); //default LightRed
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
	
	textf.setText("");
	textd.setText("");

	checkBox00.setText("");
	// These selections are the defaults shown in parentheses by the mesXXValue hints. setValue
	// replaces them with the stored flags.
	checkBox00.setSelected(true);
	
	checkBox01.setText("");
	checkBox01.setSelected(false);

	checkBox12.setText("");
	checkBox13.setText("");
	checkBox14.setText("");
	checkBox15.setText("");
	checkBox16.setText("");
	checkBox17.setText("");
	checkBox18.setText("");
	checkBox19.setText("");
	checkBox20.setText("");
	
	checkBox12.setSelected(true);
	checkBox13.setSelected(false);
	checkBox14.setSelected(true);
	checkBox15.setSelected(true);
	checkBox16.setSelected(false);
	checkBox17.setSelected(true);
	checkBox18.setSelected(true);
	checkBox19.setSelected(true);
	checkBox20.setSelected(false);

	textd00.setText("");
	textd01.setText("");
	textd02.setText("");
	textd03.setText("");
	textd04.setText("");
	textd05.setText("");
	textd06.setText("");
	textd07.setText("");
	textd08.setText("");
	textd09.setText("");
	textd10.setText("");
	textd11.setText("");
	textd12.setText("");
	textd13.setText("");
	textd14.setText("");
	textd15.setText("");
	textd16.setText("");
	textd17.setText("");
	textd18.setText("");
	textd19.setText("");
	textd20.setText("");
	
	cancelBtn.setText(str_cancelBtn[genre]);
	cancelBtn.setCursor(Cursor.HAND);
	okBtn.setText(str_okBtn[genre]);
	okBtn.setCursor(Cursor.HAND);
	titleLbl.setText(str_titleLbl[genre]);
	keyLbl.setText(str_keyLbl[genre]);
	valueLbl.setText(str_valueLbl[genre]);
	
    genreLbl.setTooltip(new Tooltip(str_genre[genre]));
    genreLbl.setText("");
    genreLbl.setCursor(Cursor.HAND);
    
    icon_genre = new Image(this.getClass().getResource(Img_genre[genre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
    genreLbl.setGraphic(new ImageView(icon_genre));
    
  }

  //*************************
  //create: setTitle for showing item names and default values
  //*************************
  public int setTitle(int genre) {
	  
	  // Counts in fixed steps, 3 + 1 + 7 = 11, independent of how many rows are labelled.
	  int mcount = 0;
	  
	  textf.setText(str_key[genre]);
	  textd.setText("");

	  textf00.setText(str_key00[genre]);
	  textd00.setText(mes00Value[genre]);
	  
	  textf01.setText(str_key01[genre]);
	  textd01.setText(mes01Value[genre]);
	  
	  textf02.setText(str_key02[genre]);
	  textd02.setText(mes02Value[genre]);
	  
	  textf03.setText(str_key03[genre]);
	  textd03.setText(mes03Value[genre]);
	  
	  textf04.setText(str_key04[genre]);
	  textd04.setText(mes04Value[genre]);
	  
	  mcount += 3;
	  
	  textf05.setText(str_key05[genre]);
	  textd05.setText(mes05Value[genre]);
	  
	  mcount += 1;
	  
	  textf06.setText(str_key06[genre]);
	  textd06.setText(mes06Value[genre]);
	  
	  textf07.setText(str_key07[genre]);
	  textd07.setText(mes07Value[genre]);
	  
	  textf08.setText(str_key08[genre]);
	  textd08.setText(mes08Value[genre]);
	  
	  textf09.setText(str_key09[genre]);
	  textd09.setText(mes09Value[genre]);
	  
	  textf10.setText(str_key10[genre]);
	  textd10.setText(mes10Value[genre]);
	  
	  textf11.setText(str_key11[genre]);
	  textd11.setText(mes11Value[genre]);
	  
	  textf12.setText(str_key12[genre]);
	  // Only the row 12 hint gets a yellow background.
	  textd12.setStyle("-fx-text-fill: #000000;-fx-background-color: yellow;");
	  textd12.setText(mes12Value[genre]);
	  
	  textf13.setText(str_key13[genre]);
	  textd13.setText(mes13Value[genre]);
	  
	  textf14.setText(str_key14[genre]);
	  textd14.setText(mes14Value[genre]);
	  
	  textf15.setText(str_key15[genre]);
	  textd15.setText(mes15Value[genre]);
	  
	  textf16.setText(str_key16[genre]);
	  textd16.setText(mes16Value[genre]);
	  
	  textf17.setText(str_key17[genre]);
	  textd17.setText(mes17Value[genre]);
	  
	  if ( PBank.is_strOSwin )
		  str_key18 = str_key18W[genre];
	  else
		  str_key18 = str_key18L[genre];
		  
	  textf18.setText(str_key18);
	  textd18.setText(mes18Value[genre]);
	  
	  textf19.setText(str_key19[genre]);
	  textd19.setText(mes19Value[genre]);
	  
	  textf20.setText(str_key20[genre]);
	  textd20.setText(mes20Value[genre]);
	  
	  mcount += 7;
	  
	  return mcount;
  
  }
  
  //*************************
  //create: setValue for showing the current settings
  //*************************
  public int setValue(int genre) {
	 
	  // Copies the stored PBank settings into the value column and returns 1 + 3 + 5 = 9.
	  int mcount = 0;
	  
	  textg00.setText(PBank.bootLanguage);
	  
	  textg02.setText(PBank.dbUser);
	  textg03.setText(PBank.dbPassword);
	  textg04.setText(PBank.RealdbServer);
	  textg05.setText(PBank.dbTable);
	  mcount += 1;
	  
	  textg06.setText(PBank.email);
	  textg07.setText(PBank.myPass);
	  textg08.setText(PBank.nickname);
	  textg09.setText(PBank.PdfCashFileName);
	  textg10.setText(PBank.PdfBankFileName);
	  textg11.setText(PBank.PdfHolderName);
	  mcount += 3;
	  
	  // setSelected does not fire the mouse handler, so loading a true producerflag never opens
	  // ScenePropertyPro.
	  checkBox00.setDisable(false);
	  checkBox00.setSelected(PBank.producerflag);
	  String localnetBackupflag = "";
	  if ( PBank.localnetBackupflag ) {
		  localnetBackupflag = "true";
	  } else {
		  localnetBackupflag = "false";
	  }
	  checkBox01.setSelected(PBank.localnetBackupflag);
	  
	  String localpickupflag = "";
	  if ( PBank.pickupflag ) {
		  localpickupflag = "true";
	  } else {
		  localpickupflag = "false";
	  }
	  checkBox12.setSelected(PBank.pickupflag);

	  String localinhibitflag = "";
	  if ( PBank.inhibitflag ) {
		  localinhibitflag = "true";
	  } else {
		  localinhibitflag = "false";
	  }
	  checkBox13.setSelected(PBank.inhibitflag);

	  String RecordSort = "";
	  if ( PBank.recordSortflag ) {
		  RecordSort = "true";
	  } else {
		  RecordSort = "false";
	  }
	  checkBox14.setSelected(PBank.recordSortflag);

	  String DailyCalucurate = "";
	  if ( PBank.dailyCalculateflag ) {
		  DailyCalucurate = "true";
	  } else {
		  DailyCalucurate = "false";
	  }
	  checkBox15.setSelected(PBank.dailyCalculateflag);
	  
	  String RegistPayments = "";
	  if ( PBank.registPaymentsflag ) {
		  RegistPayments = "true";
	  } else {
		  RegistPayments = "false";
	  }
	  checkBox16.setSelected(PBank.registPaymentsflag);
	  
	  if ( PBank.CheckUpdate )
		 checkBox17.setSelected(true);
	  else
		 checkBox17.setSelected(false);
	  
	  if ( PBank.DownloadsNewVersion )
		  checkBox18.setSelected(true);
	  else
		  checkBox18.setSelected(false);
	  
	  if ( PBank.DisplayableNo )
		  checkBox19.setSelected(true);
	  else
		  checkBox19.setSelected(false);
	  
	  if ( PBank.securityDisplay )
		  checkBox20.setSelected(true);
	  else
		  checkBox20.setSelected(false);
	  
	  
	  mcount += 5;
	  
	  // Snapshot of the loaded text as working copies, so rows never committed with Enter are
	  // saved back unchanged.
	  wtextg00 = textg00.getText();
	  wtextg02 = textg02.getText();
	  wtextg03 = textg03.getText();
	  wtextg04 = textg04.getText();
	  wtextg05 = textg05.getText();
	  wtextg06 = textg06.getText();
	  wtextg07 = textg07.getText();
	  wtextg08 = textg08.getText();
	  wtextg09 = textg09.getText();
	  wtextg10 = textg10.getText();
	  wtextg11 = textg11.getText();

	  // The labels mirror the loaded selections here, because setSelected does not trigger the
	  // mouse handlers that normally set them.
	  if (checkBox00.isSelected()) {
			checkBox00.setText("true");
	  } else {
			checkBox00.setText("false");
	  }
	  
	  if (checkBox01.isSelected()) {
			checkBox01.setText("true");
	  } else {
			checkBox01.setText("false");
	  }
	  
	  if (checkBox12.isSelected()) {
			checkBox12.setText("true");
	  } else {
			checkBox12.setText("false");
	  }
	  if (checkBox13.isSelected()) {
			checkBox13.setText("true");
	  } else {
			checkBox13.setText("false");
	  }
	  if (checkBox14.isSelected()) {
			checkBox14.setText("true");
	  } else {
			checkBox14.setText("false");
	  }
	  if (checkBox15.isSelected()) {
			checkBox15.setText("true");
	  } else {
			checkBox15.setText("false");
	  }
	  if (checkBox16.isSelected()) {
			checkBox16.setText("true");
	  } else {
			checkBox16.setText("false");
	  }
	  if (checkBox17.isSelected()) {
			checkBox17.setText("true");
	  } else {
			checkBox17.setText("false");
	  }
	  if (checkBox18.isSelected()) {
			checkBox18.setText("true");
	  } else {
			checkBox18.setText("false");
	  }
	  if (checkBox19.isSelected()) {
			checkBox19.setText("15");
	  } else {
			checkBox19.setText("25");
	  }
	  if (checkBox20.isSelected()) {
			checkBox20.setText("true");
	  } else {
			checkBox20.setText("false");
	  }
	  
	  return mcount;
  
  }

  //*********************************
  //create: restoreValue for inputing infornation
  //*********************************
  public int restoreValue() {
	  
	  int mcount = 0;
	  
	  // Writes the working copies and check box states into the static PBank settings, then
	  // derives the servers to use. The main window's table is also redisplayed from here.
	  PBank.bootLanguage = wtextg00;
	  
	  PBank.RealdbServer = wtextg04;
	  PBank.dbUser = wtextg02;
	  PBank.dbPassword = wtextg03;
	  
	  mcount += 3;

	  // The table name goes to NewDBUtils, the main window label, PrimaryController and
	  // PBank.dbTable, so all of them agree.
	  NewDBUtils.userTablename = wtextg05;
	  PrimaryController.instance.userTableLabl.setText(NewDBUtils.userTablename);
	  PrimaryController.userTablename = NewDBUtils.userTablename;

	  PBank.dbTable = NewDBUtils.userTablename;
	  PBank.dbTable = wtextg05;
	  mcount += 1;

	  // strthisMonth must start with yyyyMM digits. A shorter string throws
	  // StringIndexOutOfBoundsException and non-digits make parseInt throw NumberFormatException,
	  // either of which stops the save before the remaining settings are stored.
	  String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
	  String strmonth = PrimaryController.instance.strthisMonth.substring(4, 6);
	  
	  PrimaryController.gimonth = Integer.parseInt(strmonth);
	  PrimaryController.giyear = Integer.parseInt(stryear);
	  // Runs after the table name is set but before PBank.dbServer is recomputed at the end of
	  // this method.
	  PrimaryController.instance.reDspTableView(mf1.selfLine("PrimaryController: "), PrimaryController.giyear, PrimaryController.gimonth);

	  PBank.email = wtextg06;
	  PBank.myPass = wtextg07;
	  PBank.nickname = wtextg08;
	  PBank.PdfCashFileName = wtextg09;
	  PBank.PdfBankFileName = wtextg10;
	  PBank.PdfHolderName = wtextg11;			
	  PBank.producerflag = checkBox00.isSelected();
	  
	  mcount += 5;

	  // Each flag is copied from its box's selection, not from its label text.
	  if (checkBox00.isSelected()) {
		  PBank.producerflag = true;
	  } else {
		  PBank.producerflag = false;
	  }
	  if (checkBox01.isSelected()) {
		  PBank.localnetBackupflag = true;
	  } else {
		  PBank.localnetBackupflag = false;
	  }
	  if (checkBox12.isSelected()) {
		  PBank.pickupflag = true;
	  } else {
		  PBank.pickupflag = false;
	  }
	  if (checkBox13.isSelected()) {
		  PBank.inhibitflag = true;
	  } else {
		  PBank.inhibitflag = false;
	  }
	  if (checkBox14.isSelected()) {
		  PBank.recordSortflag = true;
	  } else {
		  PBank.recordSortflag = false;
	  }
	  if (checkBox15.isSelected()) {
		  PBank.dailyCalculateflag = true;
	  } else {
		  PBank.dailyCalculateflag = false;
	  }
	  if (checkBox16.isSelected()) {
		  PBank.registPaymentsflag = true;
	  } else {
		  PBank.registPaymentsflag = false;
	  }
	  if (checkBox17.isSelected()) {
		  PBank.CheckUpdate = true;
	  } else {
		  PBank.CheckUpdate = false;
	  }
	  if (checkBox18.isSelected()) {
		  PBank.DownloadsNewVersion = true;
	  } else {
		  PBank.DownloadsNewVersion = false;
	  }
	  if ( checkBox19.isSelected() ) {
		  PBank.DisplayableNo = true;
	  } else {
		  PBank.DisplayableNo = false;
	  }
	  if ( checkBox20.isSelected() ) {
		  PBank.securityDisplay = true;
	  } else {
		  PBank.securityDisplay = false;
	  }
	  
	  // with localnet backup on a remote server, work on that server and back up to localhost
	  if ( PBank.localnetBackupflag ) {
		  // If the entered server is localhost, both the working and target servers are localhost.
		  if ( PBank.RealdbServer.equals("localhost") ) {
			  PBank.dbServer = "localhost";
		      PBank.TargetdbServer = PBank.RealdbServer;
		  } else {
			  PBank.dbServer = PBank.RealdbServer;
		      PBank.TargetdbServer = "localhost";
		  }
	  } else {
		  // With backup off, work always happens on localhost and the entered server becomes the
		  // target.
		  PBank.dbServer = "localhost";
	      PBank.TargetdbServer = PBank.RealdbServer;
	  }

	  return mcount;
	  
  }

  //********************************
  //setInputTable4 => saveProperty
  //********************************
  private boolean setInputTable4(int genre) {

	  boolean retf = true;
	  
	  // PBank is updated before the file check, so the new values take effect in memory even when
	  // this method returns false.
	  restoreValue();
	  
	  //********************************
	  // セキュリティファイルに保存する
	  //********************************
	  PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
	  if (PBank.SecuritySaveFile.canRead()) {
		  // The file is written only when both credentials are non-null. A table name containing
		  // cloud also switches PBank.zone to CLOUD before writing.
		  if ( PBank.dbUser != null && PBank.dbPassword != null ) {
			  if ( NewDBUtils.userTablename.indexOf("cloud") > -1 )
				  PBank.zone = PBank.CLOUD;			  
			  
			  cpcf.save();
		  }
		  
		  PBank.is_SecurityFilecanRead = true;
	  } else {
		  retf = false;
		  System.out.println(Msgf1.print(alivef, String.format("#### Cannot read securityName")));
	  }
	  
	  return retf;
	  
  }
  
  //*************************
  //create: getInputTable4 for extracting infornation
  //*************************
  private int getInputTable4(int genre) {
	  
	  int mcount = 0;
	  
	  //********************************
      // 起動時セキュリティファイルを読み込む
      //********************************
      PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
      if (PBank.SecuritySaveFile.canRead()) {
    	  // cpcf.load receives the platform flag and returns a server name; a null result leaves
    	  // PBank.dbServer unchanged. An unreadable file skips loading, and the form shows
    	  // whatever PBank already holds.
    	  String workServer0 = cpcf.load(PBank.is_strOSwin);
    	  PBank.is_SecurityFilecanRead = true;
    	  if ( workServer0 != null )
    	      PBank.dbServer = workServer0;
      }
	  
	  // setTitle labels the rows in the requested language and setValue fills their values. Only
	  // the second count is kept, so the result is 9.
	  mcount = setTitle(genre);
	  mcount = setValue(genreSav);
	  
	  return mcount;
	  
  }

}
