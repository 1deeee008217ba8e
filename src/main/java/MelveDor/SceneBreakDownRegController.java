/*
 * Drives a JavaFX dialog that edits up to twenty breakdown texts for one item code in the current
 * display language. On initialize it takes the item code from SceneItemRegController and sets up
 * the labels, then getInputTable2 loads the item's rows through NewDBUtils into six parallel
 * 30-element arrays and places each row's text in the field its code names. Clicking a field shows
 * the item prefix plus that field's two-digit code and highlights the field. The completion button
 * hands the edited texts to setInputTable2, which matches them to rows by code before each row is
 * updated. The language label switches genre3 and reloads the rows. The shared arrays,
 * breakdownCount and genre3 tie loading and saving together, so a load must come before a save.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneBreakDownReg;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.ConcreteDBUtils;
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
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

/**
 * Field texts are indexed 0 to 19 by textf00 to textf19, and slot n holds breakdown code n+1
 * written as two digits. For example, textf04 belongs to code 05.
 */
public class SceneBreakDownRegController extends AnchorPane implements Initializable{
	
	/**
	 * initialize sets this to the newest controller, so it refers to the dialog initialized last.
	 */
	public static 	SceneBreakDownRegController instance;
	/**
	 * Passed to mf1.print together with the out-of-range message in getInputTable2.
	 */
	public static boolean alivef=true;
	
	private 			Stage  thisStage=null;				// 本クラスのステージ制御情報
	@FXML public 		TextField 		itemCode;
	
	  			/**
	  			 * Full text of SceneItemRegController's item code field. Every substring(0,2) on
	  			 * it needs at least two characters, and getInputTable2 matches rows only when it
	  			 * is exactly two characters long.
	  			 */
	  			public	String			itemcode=null;
				/**
				 * Two-digit code of the last clicked field; it stays "00" until a field is
				 * clicked.
				 */
				public  String			breakdowncode="00";
				public  String			targetBaseSav="0000";
				/**
				 * The first two characters of itemcode joined with breakdowncode, so item "05"
				 * with textf02 clicked gives "0503". targetBaseSav keeps the value computed in
				 * initialize.
				 */
				public  String			targetBase   ="0000";
	   
	@FXML 		public	Label 			titleLbl;
	
	@FXML 		public	Pane 			pane1;
				
	@FXML 		public	ListView 		listGuide1;
		
	@FXML 		public	TextField		textf00;
	@FXML 		public	TextField		textf01;
	@FXML 		public	TextField		textf02;
	@FXML 		public	TextField		textf03;
	
	@FXML 		public	TextField		textf04;
	@FXML 		public	TextField		textf05;
	@FXML 		public	TextField		textf06;
	@FXML 		public	TextField		textf07;
	
	@FXML 		public	TextField		textf08;
	@FXML 		public	TextField		textf09;
	@FXML 		public	TextField		textf10;
	@FXML 		public	TextField		textf11;
	
	@FXML 		public	TextField		textf12;
	@FXML 		public	TextField		textf13;
	@FXML 		public	TextField		textf14;
	@FXML 		public	TextField		textf15;
	
	@FXML 		public	TextField		textf16;
	@FXML 		public	TextField		textf17;
	@FXML 		public	TextField		textf18;
	@FXML 		public	TextField		textf19;
	
	
	public		String	concretecode=null;
	private  	String[]	mbreakdowndbvalueX		=new String[30];
	private  	String[]	mbreakdowndbvalueM		=new String[30];
	private  	String[]	mbreakdowndbvalueI		=new String[30];
	private  	String[]	mbreakdowndbvalueD		=new String[30];
	private  	String[]	mbreakdowndbvalueE		=new String[30]; 
	private  	String[]	mbreakdowndbvalueC		=new String[30];
		
	@FXML public Button okBtn;
	@FXML public Button cancelBtn;
	
	@FXML public Label	 genreLbl;
	/**
	 * Flag image of the current language, rebuilt with each language change.
	 */
	private Image	 icon_genre;

	/**
	 * Language this dialog last displayed (0, 1 or 2), used as the index into every str_ array and
	 * Img_genre. It is refreshed from MyApp.genre in initialize and after a language click.
	 */
	private static int	genre3=MyApp.genre;
	
	/**
	 * Entry n is the code for field n, so TEXTF03 picks "04". guideItems1 becomes the list's
	 * items, and the click handlers read through the list, so reordering it changes which code
	 * each field gets.
	 */
	ObservableList<String>   guideItems1 = FXCollections.observableArrayList( "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19","20");
	ObservableList<String>   guideItems2 = FXCollections.observableArrayList( "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19","20");
	
	/**
	 * Positions of textf00 to textf19, used as indexes into listGuide1's items.
	 */
	private final	int		TEXTF00		= 0;
	private final	int		TEXTF01		= 1;
	private final	int		TEXTF02		= 2;
	private final	int		TEXTF03		= 3;
	private final	int		TEXTF04		= 4;
	private final	int		TEXTF05		= 5;
	private final	int		TEXTF06		= 6;
	private final	int		TEXTF07		= 7;
	private final	int		TEXTF08		= 8;
	private final	int		TEXTF09		= 9;
	private final	int		TEXTF10		= 10;
	private final	int		TEXTF11		= 11;
	private final	int		TEXTF12		= 12;
	private final	int		TEXTF13		= 13;
	private final	int		TEXTF14		= 14;
	private final	int		TEXTF15		= 15;
	private final	int		TEXTF16		= 16;
	private final	int		TEXTF17		= 17;
	private final	int		TEXTF18		= 18;
	private final	int		TEXTF19		= 19;
	
	/**
	 * Each label array is indexed by language: 0 Japanese, 1 English, 2 Chinese, in step with
	 * genre3.
	 */
	private String[] 	str_itemCode_tool 	={"項目コード"			, "Item Code"		,"商品代码"};
	private String[] 	str_titleLbl 			={"内訳登録"			, "Breakdown registration"		,"故障登记"};
	private String[] 	str_cancelBtn 			={"取消"				, "Cancel"		,"取消"};
	private String[] 	str_okBtn 				={"完了"				, "Completion"		,"完成"};
	private String[] 	str_okBtn_tool 		={"データベースに保存します。"	, "Save it to the database."		,"保存到数据库。"};
	
	private final int 	MYITEM	=0;
	private final int 	MYBREAKDOWN	=1;
	private final int 	ACCOUNT	=2;
	private final int 	MYPAYS		=3;
	private final int 	MYSELLERS	=4;

	/**
	 * Rows returned by the latest getInputTable2. It bounds the write-back loop and the code
	 * mapping in setInputTable2, and with zero rows setInputTable2 returns false.
	 */
	private int 	breakdownCount=0;	// 内訳の登録数
	
	public static 	Msgf1				mf1=new Msgf1();
	WinMacFile 		wmf				=new WinMacFile();
	/**
	 * NDBU loads the breakdown rows through getBreakDownTable and writes each one back through
	 * breakDownUpdate.
	 */
	NewDBUtils 		NDBU			=new NewDBUtils();
	CodeTables 		CT				=new CodeTables();
	ConcreteDBUtils	CCZ				=new ConcreteDBUtils();
	MBank 				mbank			=new MBank();
	/**
	 * pbank supplies the pixel size Img_genre1x by Img_genre1y used for the flag icon.
	 */
	PBank 			pbank			=new PBank();
	
	public  void setThisStage(Stage stage){
		this.thisStage=stage;	//　本クラスのステージ保存
	}
	
	/**
	 * str_genre gives the language label's tooltip and Img_genre its flag image, both indexed by
	 * genre3. The paths are classpath resources loaded with getResource.
	 */
	private static String[] str_genre   ={"日本語に切替"			, "change to United Kingdom"	 	,"切换到中文"};
	public static String[] Img_genre ={"/images/Japan.png"			,"/images/United-Kingdom.png"	,"/images/china.gif"};
	
	/**
	 * Order matters here. setInitialValue empties the fields before getInputTable2 fills them, and
	 * the handlers are attached before the load so later clicks see the loaded item.
	 */
	@Override
    public void initialize(final URL location, final ResourceBundle resources) {
		instance=this;
		genre3=MyApp.genre;
		setInitialValue();			// InitialValueの設定
		
		// itemcode is filled only when the item-registration controller exists. Otherwise it stays
		// null and the substring below throws.
		if(SceneItemRegController.instance!=null) {
			itemcode   = SceneItemRegController.instance.itemCode.getText();
		}
		// breakdowncode is still "00" here, so targetBase is the item prefix plus "00", for
		// example "0500".
		targetBase=itemcode.substring(0,2)+breakdowncode.substring(0,2);
		targetBaseSav=targetBase;
		
        okBtn.setOnMouseClicked(e -> {
           	okBtnClicked(e);
        });
		
        cancelBtn.setOnMouseClicked(e -> {
            cancelBtnClicked(e);
         });
        
        this.genreLbl.setOnMouseClicked(e -> {
        	genreLblClicked(e);
        });

		// Each field handler reads its code from listGuide1 at the field's own position, shows
		// prefix plus code in itemCode, and highlights the field. For item "05", clicking textf00
		// gets code "01" and shows "0501".
		textf00.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF00);
			targetBase=itemcode.substring(0,2)+breakdowncode.substring(0,2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0,2));
		});
		textf01.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF01);
			targetBase=itemcode.substring(0,2)+breakdowncode.substring(0,2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0,2));
		});
		textf02.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF02);
			targetBase=itemcode.substring(0,2)+breakdowncode.substring(0,2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0,2));
		});
		textf03.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF03);
			targetBase  =itemcode.substring(0,2)+breakdowncode.substring(0,2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf04.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF04);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf05.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF05);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf06.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF06);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf07.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF07);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf08.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF08);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf09.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF09);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf10.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF10);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf11.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF11);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf12.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF12);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf13.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF13);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf14.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF14);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf15.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF15);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf16.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF16);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf17.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF17);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf18.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF18);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		textf19.setOnMouseClicked((event) -> {
			breakdowncode=(String) listGuide1.getItems().get(TEXTF19);
			targetBase  =itemcode.substring(0, 2)+breakdowncode.substring(0, 2);
			itemCode.setText(targetBase);
			selectionSign(breakdowncode.substring(0, 2));
		});
		// Repeats the item lookup once the handlers are attached and puts prefix plus "00" in
		// itemCode, replacing the bare "00" that setInitialValue wrote.
		if(SceneItemRegController.instance!=null) {
			itemcode   = SceneItemRegController.instance.itemCode.getText();
			targetBase=itemcode.substring(0,2)+breakdowncode.substring(0,2);
			itemCode.setText(targetBase);
		}
		// Loads the rows and fills the fields; the count it returns is kept for setInputTable2.
		breakdownCount=getInputTable2(PBank.dbServer,itemcode,mbreakdowndbvalueX,mbreakdowndbvalueM,mbreakdowndbvalueI,mbreakdowndbvalueD,mbreakdowndbvalueE,mbreakdowndbvalueC);
	}
	
	/**
	 * Hides the window holding SceneBreakDownReg.scene3 without saving. Unlike the button
	 * handlers, it needs no event source.
	 */
	public void exitBtnClicked() {
    	Scene  sc =SceneBreakDownReg.scene3;
   	 	Window w  = sc.getWindow();
        w.hide();
	}
	
	/**
	 * Only a true return closes the dialog. On false the window stays open with the fields as
	 * typed and a system beep sounds. CT.initial is called with the server and 1 only after a
	 * successful write, before the window is hidden.
	 */
	private void okBtnClicked(javafx.scene.input.MouseEvent e) {  //テーブルに書き込みだけを行う。
 		boolean stat=setInputTable2(PBank.dbServer,itemcode,mbreakdowndbvalueX,mbreakdowndbvalueM,mbreakdowndbvalueI,mbreakdowndbvalueD,mbreakdowndbvalueE,mbreakdowndbvalueC);
    	if(stat) {
    		CT.initial(PBank.dbServer,1);
    		Scene  sc =((Node) e.getSource()).getScene();
    		Window w  = sc.getWindow();
    		w.hide();
    	}else {
    		Toolkit.getDefaultToolkit().beep();
    	}
	}

	/**
	 * Closes without writing anything; the arrays keep whatever was last loaded or saved.
	 */
	private void cancelBtnClicked(javafx.scene.input.MouseEvent e) {
		Scene  sc =((Node) e.getSource()).getScene();
			 Window w  = sc.getWindow();
		        w.hide();
	}

	/**
	 * Acts only on a single primary-button click. PrimaryController.instance.genreChange runs
	 * first, and MyApp.genre is then compared with genre3. Rows are reloaded and texts relabelled
	 * only when the two differ, but the flag icon and tooltip are rebuilt on every such click.
	 */
	private void genreLblClicked(javafx.scene.input.MouseEvent e) {
	    if (e.getButton().equals(MouseButton.PRIMARY) && e.getClickCount() == 1) {
	        	PrimaryController.instance.genreChange();
				// A MyApp.genre other than 0, 1 or 2 leaves genre3 unchanged, so the reload and
				// labels stay in the old language.
				if(MyApp.genre!=genre3) {
					if(MyApp.genre==1) {
						genre3=1;
					}else if(MyApp.genre==0) {
						genre3=0;
					}else if(MyApp.genre==2) {
						genre3=2;
					}
		    	
					// Reloading overwrites only the fields whose slot a row names, now from the
					// array of the new language. Fields that no row names keep their previous
					// text.
					breakdownCount=getInputTable2(PBank.dbServer,itemcode,mbreakdowndbvalueX,mbreakdowndbvalueM,mbreakdowndbvalueI,mbreakdowndbvalueD,mbreakdowndbvalueE,mbreakdowndbvalueC);
					titleLbl.setText(str_titleLbl[genre3]);
					SceneBreakDownReg.stage3.setTitle(str_titleLbl[genre3]);
					cancelBtn.setText(str_cancelBtn[genre3]);
					okBtn.setText(str_okBtn[genre3]);
					okBtn.setTooltip(new Tooltip(str_okBtn_tool	[genre3]));
				}
				// The two false flags mean the image is stretched to exactly Img_genre1x by
				// Img_genre1y, keeping neither its ratio nor smoothing.
				icon_genre=new Image(getClass().getResource(Img_genre[genre3]).toExternalForm(),pbank.Img_genre1x,pbank.Img_genre1y,false,false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[genre3]));
	    }
	}
	
	/**
	 * Labels take MyApp.genre, while the ok tooltip and language icon take genre3. initialize sets
	 * the two equal just before, so they agree here.
	 */
	private void setInitialValue(){
		titleLbl.setText(str_titleLbl[MyApp.genre]);
		// itemCode shows "00" until initialize replaces it with prefix plus "00".
		itemCode.setText("00");
		itemCode.setTooltip(new Tooltip(str_itemCode_tool	[MyApp.genre]));
		itemCode.setCursor(Cursor.DEFAULT);
		listGuide1.setItems(guideItems1);
		pane1.setDisable(false);	//　何も入れずにﾃﾞﾌｫﾙﾄのon状態にする。

		// All twenty fields are cleared so that any field no loaded row names stays empty.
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

		cancelBtn.setText(str_cancelBtn[MyApp.genre]);
		cancelBtn.setCursor(Cursor.HAND);
		okBtn.setText(str_okBtn[MyApp.genre]);
		okBtn.setCursor(Cursor.HAND);
		okBtn.setTooltip(new Tooltip(str_okBtn_tool	[genre3]));
		genreLbl.setTooltip(new Tooltip(str_genre[genre3]));
		genreLbl.setText("");
		genreLbl.setCursor(Cursor.HAND);
		icon_genre=new Image(getClass().getResource(Img_genre[genre3]).toExternalForm(),pbank.Img_genre1x,pbank.Img_genre1y,false,false);
		genreLbl.setGraphic(new ImageView(icon_genre));
		
	}
	
	/**
	 * setStyle replaces a field's whole inline style. Writing only the black text fill therefore
	 * also removes any highlight background set by an earlier selectionSign.
	 */
	public void colorreset() {
		textf00.setStyle("-fx-text-fill: #000000;");
		textf01.setStyle("-fx-text-fill: #000000;");
		textf02.setStyle("-fx-text-fill: #000000;");
		textf03.setStyle("-fx-text-fill: #000000;");
		textf04.setStyle("-fx-text-fill: #000000;");
		textf05.setStyle("-fx-text-fill: #000000;");
		textf06.setStyle("-fx-text-fill: #000000;");
		textf07.setStyle("-fx-text-fill: #000000;");
		textf08.setStyle("-fx-text-fill: #000000;");
		textf09.setStyle("-fx-text-fill: #000000;");
		textf10.setStyle("-fx-text-fill: #000000;");
		textf11.setStyle("-fx-text-fill: #000000;");
		textf12.setStyle("-fx-text-fill: #000000;");
		textf13.setStyle("-fx-text-fill: #000000;");
		textf14.setStyle("-fx-text-fill: #000000;");
		textf15.setStyle("-fx-text-fill: #000000;");
		textf16.setStyle("-fx-text-fill: #000000;");
		textf17.setStyle("-fx-text-fill: #000000;");
		textf18.setStyle("-fx-text-fill: #000000;");
		textf19.setStyle("-fx-text-fill: #000000;");
	}
	
	/**
	 * Turns a two-digit code into a field position by subtracting one, clears every highlight,
	 * then gives that field a pale yellow background, so "04" highlights textf03. A code outside
	 * 01 to 20 leaves no field highlighted. A non-numeric code throws NumberFormatException from
	 * parseInt before the reset.
	 */
	public void selectionSign(final String code) {
		int point=0;
		
		point=Integer.parseInt(code)-1;
		colorreset();
		switch(point) {
			case 0:
				textf00.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 1:
				textf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 2:
				textf02.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 3:
				textf03.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 4:
				textf04.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 5:
				textf05.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 6:
				textf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 7:
				textf07.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 8:
				textf08.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 9:
				textf09.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 10:
				textf10.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 11:
				textf11.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 12:
				textf12.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 13:
				textf13.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 14:
				textf14.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 15:
				textf15.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 16:
				textf16.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 17:
				textf17.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 18:
				textf18.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			case 19:
				textf19.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
				break;
			default:
				break;
		}
	}

	/**
	 * Copies the twenty fields into the array for the current language by position, then moves
	 * each text to the loaded row whose code names its field. Then it hands each loaded row index
	 * to breakDownUpdate. Returns true only
	 * if at least one row was updated and none returned -1.
	 */
	public  boolean  setInputTable2(final String dbServer,final String itemcode,String[] mbreakdowndbvalueX,String[] mbreakdowndbvalueM
			,String[] mbreakdowndbvalueI,String[] mbreakdowndbvalueD,String[] mbreakdowndbvalueE,String[] mbreakdowndbvalueC) {
		boolean retf=false;
		int index=0;
		int result=0;
		// active is the text array for the current language, chosen before the fields overwrite
		// it. loaded snapshots its database values so that rows without a field get them back. A
		// genre3 outside 0 to 2 leaves both null, which skips the copy and the mapping, yet the
		// loop below still updates the rows.
		String[] active=(genre3==0) ? mbreakdowndbvalueD : (genre3==1) ? mbreakdowndbvalueE : (genre3==2) ? mbreakdowndbvalueC : null;
		String[] loaded=(active==null) ? null : active.clone();
			
		// The copy puts field n at index n, which is a slot position, not a row position;
		// mapSlotsToRows reorders the texts afterwards.
		if(genre3==0) {
			mbreakdowndbvalueD[0]=textf00.getText();
			mbreakdowndbvalueD[1]=textf01.getText();
			mbreakdowndbvalueD[2]=textf02.getText();
			mbreakdowndbvalueD[3]=textf03.getText();
			mbreakdowndbvalueD[4]=textf04.getText();
			mbreakdowndbvalueD[5]=textf05.getText();
			mbreakdowndbvalueD[6]=textf06.getText();
			mbreakdowndbvalueD[7]=textf07.getText();
			mbreakdowndbvalueD[8]=textf08.getText();
			mbreakdowndbvalueD[9]=textf09.getText();
			mbreakdowndbvalueD[10]=textf10.getText();
			mbreakdowndbvalueD[11]=textf11.getText();
			mbreakdowndbvalueD[12]=textf12.getText();
			mbreakdowndbvalueD[13]=textf13.getText();
			mbreakdowndbvalueD[14]=textf14.getText();
			mbreakdowndbvalueD[15]=textf15.getText();
			mbreakdowndbvalueD[16]=textf16.getText();
			mbreakdowndbvalueD[17]=textf17.getText();
			mbreakdowndbvalueD[18]=textf18.getText();
			mbreakdowndbvalueD[19]=textf19.getText();
			
		}else if(genre3==1) {
			mbreakdowndbvalueE[0]=textf00.getText();
			mbreakdowndbvalueE[1]=textf01.getText();
			mbreakdowndbvalueE[2]=textf02.getText();
			mbreakdowndbvalueE[3]=textf03.getText();
			mbreakdowndbvalueE[4]=textf04.getText();
			mbreakdowndbvalueE[5]=textf05.getText();
			mbreakdowndbvalueE[6]=textf06.getText();
			mbreakdowndbvalueE[7]=textf07.getText();
			mbreakdowndbvalueE[8]=textf08.getText();
			mbreakdowndbvalueE[9]=textf09.getText();
			mbreakdowndbvalueE[10]=textf10.getText();
			mbreakdowndbvalueE[11]=textf11.getText();
			mbreakdowndbvalueE[12]=textf12.getText();
			mbreakdowndbvalueE[13]=textf13.getText();
			mbreakdowndbvalueE[14]=textf14.getText();
			mbreakdowndbvalueE[15]=textf15.getText();
			mbreakdowndbvalueE[16]=textf16.getText();
			mbreakdowndbvalueE[17]=textf17.getText();
			mbreakdowndbvalueE[18]=textf18.getText();
			mbreakdowndbvalueE[19]=textf19.getText();
			
		}else if(genre3==2) {
			mbreakdowndbvalueC[0]=textf00.getText();
			mbreakdowndbvalueC[1]=textf01.getText();
			mbreakdowndbvalueC[2]=textf02.getText();
			mbreakdowndbvalueC[3]=textf03.getText();
			mbreakdowndbvalueC[4]=textf04.getText();
			mbreakdowndbvalueC[5]=textf05.getText();
			mbreakdowndbvalueC[6]=textf06.getText();
			mbreakdowndbvalueC[7]=textf07.getText();
			mbreakdowndbvalueC[8]=textf08.getText();
			mbreakdowndbvalueC[9]=textf09.getText();
			mbreakdowndbvalueC[10]=textf10.getText();
			mbreakdowndbvalueC[11]=textf11.getText();
			mbreakdowndbvalueC[12]=textf12.getText();
			mbreakdowndbvalueC[13]=textf13.getText();
			mbreakdowndbvalueC[14]=textf14.getText();
			mbreakdowndbvalueC[15]=textf15.getText();
			mbreakdowndbvalueC[16]=textf16.getText();
			mbreakdowndbvalueC[17]=textf17.getText();
			mbreakdowndbvalueC[18]=textf18.getText();
			mbreakdowndbvalueC[19]=textf19.getText();
		}
		if(active!=null) {
			mapSlotsToRows(active,loaded,mbreakdowndbvalueI);
		}
		// Rows are written in order. The first -1 stops the loop and returns false, after the rows
		// before it have already been passed to breakDownUpdate. With breakdownCount zero the loop
		// never runs and false is returned.
		for(int i=0;i<breakdownCount;i++) {
			index=i;
			result=NDBU.breakDownUpdate(dbServer,index,mbreakdowndbvalueX,mbreakdowndbvalueM,mbreakdowndbvalueI,mbreakdowndbvalueD,mbreakdowndbvalueE,mbreakdowndbvalueC);
			if(result==-1) {
				retf=false;
				return retf;
			}else {
				retf=true;
			}	
		}	
		return retf;
	}
	
	/**
	 * Moves the field texts, stored by slot in values, to the rows whose code names that slot.
	 * Rows whose code has no field keep their text from loaded.
	 */
	private void mapSlotsToRows(String[] values,String[] loaded,String[] codes) {
		// bySlot must be a copy because values is overwritten row by row. Reading from values
		// directly would pick up texts already moved by earlier rows.
		String[] bySlot=values.clone();
		for(int i=0;i<breakdownCount;i++) {
			// A code such as "05 03" becomes "0503", giving slot 2, so row i takes textf02's text.
			// A code shorter than four characters after removing spaces throws here. Two rows
			// naming the same slot both get that field's text, and codes 00 or 21 and up fall back
			// to loaded.
			int slot=Integer.parseInt(codes[i].replace(" ", "").substring(2,4))-1;
			values[i]=(slot>-1 && slot<20) ? bySlot[slot] : loaded[i];
		}
	}
	
	/**
	 * Fills the arrays through NDBU.getBreakDownTable, then copies each row's text in the current
	 * language into the field its code names. The local breakdownCount shadows the field, which
	 * changes only when a caller stores the return value. mcount grows on every row, including
	 * rows that fill no field, so the result equals the count getBreakDownTable reported.
	 */
	public  int  getInputTable2(final String dbServer,final String itemcode,String[] mbreakdowndbvalueX,String[] mbreakdowndbvalueM
			,String[] mbreakdowndbvalueI,String[] mbreakdowndbvalueD,String[] mbreakdowndbvalueE,String[] mbreakdowndbvalueC) {

		final int breakdownCount=NDBU.getBreakDownTable(dbServer,itemcode,mbreakdowndbvalueX,mbreakdowndbvalueM,mbreakdowndbvalueI,mbreakdowndbvalueD,mbreakdowndbvalueE,mbreakdowndbvalueC);
		String strindex=null;
		String strcase=null;
		int icase=0;
		int mcount=0;
		
		for(int i=0;i<breakdownCount;i++) {
			int index=i;
			strcase=null;
			strindex=mbreakdowndbvalueI[index];
			strindex=strindex.replace(" ", "");
			// The first two characters are compared with the whole itemcode, so a row matches only
			// when itemcode is exactly those two characters. With no match, strcase stays null and
			// parseInt below throws NumberFormatException.
			if(strindex.substring(0,2).equals(itemcode)) {
				strcase=strindex.substring(2,4);
			}
			// Example: "0503" yields strcase "03" and icase 2, which fills textf02.
			icase=Integer.parseInt(strcase)-1;
			
			// Slots 0 to 39 pass this check, but only 0 to 19 have a field, so codes 21 to 40 are
			// skipped silently. Any other slot logs the out-of-range message and beeps, and the
			// row is still counted.
			if(( icase > -1) && (icase < 40)) {
			switch(icase) {
				case 0:
					// Within a slot, genre3 picks the D, E or C text; any other genre3 leaves the
					// field unchanged.
					if(genre3==0) {
						textf00.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf00.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf00.setText(mbreakdowndbvalueC[i]);
					}
					
					break;
				case 1:
					if(genre3==0) {
						textf01.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf01.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf01.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 2:
					if(genre3==0) {
						textf02.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf02.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf02.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 3:
					if(genre3==0) {
						textf03.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf03.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf03.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 4:
					if(genre3==0) {
						textf04.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf04.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf04.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 5:
					if(genre3==0) {
						textf05.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf05.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf05.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 6:
					if(genre3==0) {
						textf06.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf06.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf06.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 7:
					if(genre3==0) {
						textf07.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf07.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf07.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 8:
					if(genre3==0) {
						textf08.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf08.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf08.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 9:
					if(genre3==0) {
						textf09.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf09.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf09.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 10:
					if(genre3==0) {
						textf10.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf10.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf10.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 11:
					if(genre3==0) {
						textf11.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf11.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf11.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 12:
					if(genre3==0) {
						textf12.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf12.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf12.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 13:
					if(genre3==0) {
						textf13.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf13.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf13.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 14:
					if(genre3==0) {
						textf14.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf14.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf14.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 15:
					if(genre3==0) {
						textf15.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf15.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf15.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 16:
					if(genre3==0) {
						textf16.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf16.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf16.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 17:
					if(genre3==0) {
						textf17.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf17.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf17.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 18:
					if(genre3==0) {
						textf18.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf18.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf18.setText(mbreakdowndbvalueC[i]);
					}
					break;
				case 19:
					if(genre3==0) {
						textf19.setText(mbreakdowndbvalueD[i]);
					}else if(genre3==1) {
						textf19.setText(mbreakdowndbvalueE[i]);
					}else if(genre3==2) {
						textf19.setText(mbreakdowndbvalueC[i]);
					}
					break;
				default:
					break;
				}
			}else {
				System.out.println(mf1.print(alivef,String.format("領域逸脱")));
				Toolkit.getDefaultToolkit().beep();
			}
			mcount++;
		}
		return mcount;
	}

}
