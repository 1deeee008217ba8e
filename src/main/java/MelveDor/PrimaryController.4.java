package MelveDor;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;
import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import jp.belladex.uenda.DefaultServerUtil;
import jp.belladex.uenda.MyLocalDate;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {

	public static PrimaryController instance;
	public static String wmesOld;
	
	
	@FXML public TextField nickNmfTf;
	@FXML public RadioButton JpRadio;
	@FXML public RadioButton EnRadio;
	@FXML public RadioButton CnRadio;
	@FXML public Label slNarita;			
	@FXML public Label devided;				
	@FXML public Button downBtn;		
	@FXML public Button upBtn;
	@FXML public ListView<String> balanceList;	
	
	@FXML public DatePicker datePicker;
	@FXML public Label mascotLbl;
	
	@FXML public TextField daylessTft;
	
	@FXML public Label dbServerLbl;
	public static String userTablename = "mydaily";
	@FXML public Label userTableLabl;
	
	@FXML public CheckBox notCbx;
	@FXML public CheckBox clearCbx;
	private static Integer wi=0;	

	@FXML public Label searchLbl;
	@FXML public TextField userIDfTf, userPassfTf, nickNamefTf, oneTimePassfTf, searchfTf;
	@FXML public Button searchBtn;
	@FXML public TextField itemCode;
	@FXML public TextField breakdownCode;
	@FXML public TextField sellerCode;
	
	@FXML public Button atoBtn;
	@FXML public Button sakiBtn;
	
	@FXML public Label homeLbl;
	
	@FXML public Button exitBtn;
	@FXML public Button frontBtn;
	@FXML public Button backBtn;
	@FXML public Button calculatorBtn;
	
	@FXML public CheckBox XmlCheckBox;
	@FXML public Button printBtn ;
	@FXML public CheckBox creditFilterLbl;

	@FXML public TextArea guideMes;
	
	@FXML public Label selStored;
	@FXML public Label thisMonth;
	public String strthisMonth;
	
	@FXML public TableView<Contents> tableView;
	@FXML public Label returnLbl;
	
	private final String [] str_JpRadio_tool = {"日本語", "japanese", "日本人"};
	private final String [] str_EnRadio_tool = {"英語", "English", "英語"};
	private final String [] str_CnRadio_tool = {"中国語", "Chinese", "中國人"};
	
	@FXML public RadioButton cashRadio, bankRadio, rawRadio;
	
	@FXML public TextField userId;
	@FXML public PasswordField dbPass;
	@FXML public Button  insertBtn;
	@FXML public Label  fpsLabel;
	
	public static String fileSeparator = null;
	MyTitle myTitle = new MyTitle("xTunes");
	WinMacFile wmf = new WinMacFile();
    MBank mbank = new MBank();
    DefaultServerUtil DSU = new DefaultServerUtil();
    ThisMonth TM = new ThisMonth();
    MyLocalDate MLocalDate = new MyLocalDate();
	  
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Set first so that static access through instance already works at line 144 and in every
		// handler registered below.
		instance = this;
		String workServer = PBank.defaultServer;
		
		if(PBank.is_strOSwin) {
			fileSeparator = "\\";
		}else {
			fileSeparator = "/";
		}
		
		File mfile = new File(wmf.plusUserDesktop(PBank.ServerConf));
		if(mfile.canRead()) {
			workServer = DSU.read(PBank.is_strOSwin, wmf.plusUserDesktop(PBank.ServerConf));
	    	// A null result from DSU keeps the previous PBank.defaultServer. Line 135 still needs
	    	// that value to be non-null.
	    	if(workServer != null) {
	    		PBank.defaultServer = workServer;
		    }
	    	if(PBank.defaultServer.equals("localhost")){
	    		guideMes.appendText(mbank.str_Version[PBank.genre] +"\n");
	    	}
		}

		PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
		
		
		setInitialValue();
		instance.guideMes.appendText("[" + mbank.mes_StartUp[PBank.genre] +": "+ PBank.programKind+ "]\n" );		
		
		// genre selects both the radio button and the tooltip text, which is taken from the same
		// array index. Only 0, 1 and 2 are handled. Any other value selects no radio button and
		// leaves bootLanguage unchanged.
		if (PBank.genre==0){
			JpRadio.setSelected(true); EnRadio.setSelected(false); CnRadio.setSelected(false);
			JpRadio.setTooltip(new Tooltip(str_JpRadio_tool[PBank.genre]));
			PBank.bootLanguage = "Japan";
		} else if(PBank.genre==1) {
			EnRadio.setSelected(true); JpRadio.setSelected(false); CnRadio.setSelected(false);
			EnRadio.setTooltip(new Tooltip(str_EnRadio_tool[PBank.genre]));
			PBank.bootLanguage = "England";
		} else if(PBank.genre==2) {
			CnRadio.setSelected(true); JpRadio.setSelected(false); EnRadio.setSelected(false);
			CnRadio.setTooltip(new Tooltip(str_CnRadio_tool[PBank.genre]));
			PBank.bootLanguage = "China";
		} 

		// Runs after the radio state and bootLanguage are set, so it sees the language chosen
		// above.
		genreChange();
		
		MyApp.fullyOwner = PBank.email;
		MyApp.verAll = "PaymasterPro " + PBank.myrevision;
				
		String fakeServer = PBank.defaultServer;
		// a local server gets its own window icon
		if( fakeServer.equals("localhost") ){
			// The icon swap is deferred to a later pulse of the FX thread. The existing icons are
			// cleared first, so the stage ends up with only the favicon.
			Platform.runLater(() -> {
			   MyApp.mystage.getIcons().clear();
			   Image newIcon = new Image(getClass().getResourceAsStream(PBank.Img_favicon));
			   MyApp.mystage.getIcons().add(newIcon);
			});
		}
		
		wmesOld = mbank.mesOld[ PBank.genre ];
		
		if( PBank.is_ServerDSP ){
			MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "  ;  " + fakeServer + " / " + wmesOld));
		}else {
			MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "")+ wmesOld);
		}

	    // wi is static, so it is reset to 0 every time a controller is initialized.
	    wi = 0;
	    tableView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		tableView.getSelectionModel().setCellSelectionEnabled(true);
		tableView.setEditable(true);
		// The table name from PBank is copied into both NewDBUtils fields before the label and the
		// cell value factories read it.
		userTablename = PBank.dbTable;
		NewDBUtils.userTablenameInit[0] = userTablename;
		NewDBUtils.userTablename = userTablename;
	    userTableLabl.setText(NewDBUtils.userTablename);
		setCellValueFactories();
		
		String wserver = PBank.dbServer;
		// Only the part before the first dot is displayed, so "a.b.c" shows "a". A name with no
		// dot is shown whole.
		if(PBank.dbServer.indexOf(".") > -1){
			wserver =PBank.dbServer.substring(0, PBank.dbServer.indexOf("."));
		}
	    dbServerLbl.setText(wserver);

		JpRadio.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$3(me));
		EnRadio.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$4(me));
		CnRadio.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$5(me));

		devided.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$6(me));
		balanceList.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$7(me));
		upBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$8(me));
		downBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$9(me));
		returnLbl.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$10(me));
		mascotLbl.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$11(me));
		fpsLabel.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$12(me));
		slNarita.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$13(me));
		
		// Consuming the request suppresses the default context menu of the text area.
		guideMes.addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, ContextMenuEvent::consume);
		
		guideMes.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$14(me));

		userIDfTf.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$15(ke));
		userPassfTf.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$16(ke));
		nickNmfTf.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$17(ke));
		nickNamefTf.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$18(ke));
		oneTimePassfTf.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$19(ke));

		notCbx.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$20(me));
		clearCbx.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$21(me));

		searchfTf.setOnKeyPressed((KeyEvent ke) -> _lambda$initialize$22(ke));

		daylessTft.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$23(ke));
		
		searchLbl.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$24(me));
		selStored.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$25(me));
		
		atoBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$26(me));
		sakiBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$27(me));

		backBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$28(me));
		frontBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$29(me));

		homeLbl.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$30(me));
			
		calculatorBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$31(me));
		
		printBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$32(me));
		
		XmlCheckBox.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$33(me));
		
		creditFilterLbl.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$34(me));
		
		tableView.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$35(me));
	
		insertBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$36(me));
		
		cashRadio.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$37(me));
		bankRadio.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$38(me));
		rawRadio.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$39(me));
		
		userId.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$40(me));
		userId.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$41(ke));
		
		dbPass.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$42(me));
		dbPass.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$43(ke));
		 
		 // When the security file is readable, the user id and password inputs are hidden and
		 // slNarita is shown in their place.
		 if(PBank.is_SecurityFilecanRead) {
			 dbPass.setVisible(false);
			 userId.setVisible(false);
			 slNarita.setVisible(true);
		 }
				  
		searchBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$44(me));
		
		itemCode.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$45(ke));
		breakdownCode.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$46(ke));
		sellerCode.setOnKeyReleased((KeyEvent ke) -> _lambda$initialize$47(ke));

		exitBtn.setOnMouseClicked((MouseEvent me) -> _lambda$initialize$48(me));
		
		strthisMonth = TM.getMonth();
		if( daylessTft.getText() != null && !daylessTft.getText().equals("00") 
				&& !daylessTft.getText().equals("")){
			// Keeps the first six characters (year and month, yyyyMM) and appends the field text.
			// For example, "202403" with "15" gives "20240315". The text is used only when it is
			// non-null, non-empty and not "00", so the fallback is always the value from TM. The
			// null check must come first so that equals is never called on null.
			strthisMonth=strthisMonth.substring(0, 6) + daylessTft.getText();
		}
		// The label shows year and month only, with a trailing slash, for example "2024/03/". This
		// line and the two below need strthisMonth to be at least six characters long.
		thisMonth.setText(strthisMonth.substring(0, 4) + "/"+ strthisMonth.substring(4, 6) + "/");
		PBank.yearnow = strthisMonth.substring(0, 4);
		PBank.monthnow = strthisMonth.substring(4, 6);

		BolbStoreAre();
		
		datePicker.setValue(MLocalDate.now());
		// The handler is attached after the initial setValue, so setting today's date does not
		// fire it at startup.
		datePicker.setOnAction(
				 event -> _lambda$initialize$49(event));
		
		// Started last, after every control and handler above is in place.
		AnimationTimer timer1 = new FPSCounter();
		timer1.start();
	} 

}
