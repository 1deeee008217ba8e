package MelveDor;
import MelveDor.ScenePreChild.SceneRemarkDisp;
import MelveDor.child.ConcreteDBUtils;

import gl.MBank;
import gl.PBank;
import java.text.Collator;
import java.util.Collections;
import java.util.Locale;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

public class SceneCashInputController extends AnchorPane implements Initializable {

    public static boolean alivef = true;
	@FXML
	public Spinner<Integer> hourSpinner;
	@FXML
	public Spinner<Integer> minuteSpinner;
	@FXML
	public Spinner<Integer> secondSpinner;

	@SuppressWarnings("rawtypes")
	@FXML
	public Button saveBtn;
    public static boolean chkBox11Selected=false;
	public static String LwStored=null;

	@FXML //TextField fx:id="textf00"
	public TextField textf00;
	@FXML //TextField fx:id="textf01"
	public TextField textf01;
	@FXML //Label fx:id="mdateLbl"
	public Label mdateLbl;
	@FXML //TextField fx:id="textf02"
	public TextField textf02;
	public String strImgFilef02=null;
	@FXML //TextField fx:id="textf03"
	public TextField textf03;
	@FXML //Label fx:id="fc03"
	public Label fc03;
	@FXML //TextField fx:id="textf04"
	public TextField textf04;
	@FXML //Label fx:id="fc04"
	public Label fc04;
	@FXML //TextField fx:id="textf05"
	public TextField textf05;
	@FXML //TextField fx:id="textf06"
	public TextField textf06;
	@FXML //TextField fx:id="textf07"
	public TextField textf07;
	@FXML
	public Label fc07;
	@FXML //TextField fx:id="textf08"
	public TextField textf08;
	@FXML
	public Label fc08;
	@FXML //TextField fx:id="textf09"
	public TextField textf09;
	@FXML //TextField fx:id="textf10"
	public TextField textf10;
	@FXML
	public Label fc10;
	@FXML //TextField fx:id="textf11"
	public TextField textf11;
	@FXML //TextField fx:id="textf12"
	public TextField textf12;
	@FXML //TextField fx:id="textf13"
	public TextField textf13;
	@FXML //TextField fx:id="textf14"
	public TextField textf14;
	@FXML //TextField fx:id="textf15"
	public TextField textf15;
	@FXML //TextField fx:id="textf16"
	public TextField textf16;
	
	//左画像
	@FXML //ImageView fx:id="imagefDsp"
	public ImageView imagefDsp;  
	@SuppressWarnings("rawtypes")
	@FXML
	public ComboBox breakdownCombo;
	@SuppressWarnings("rawtypes")
	@FXML
	public ComboBox sellerCombo;

	private String[] combBreakdownName;
	private String[] combSellerName;

//ボーナス月日の指定UI
	@FXML
	public Label bonasDay1;
	@FXML
	public Label bonasDay2;
	@SuppressWarnings("rawtypes")
	@FXML
	public ComboBox bonasCmb1;
	@SuppressWarnings("rawtypes")
	@FXML
	public ComboBox bonasCmb2;

	ObservableList<String> listMonth = null;

	String[] bonusMonthJ = {
			"","1","2","3","4","5","6","7","8","9","10","11","12"
	};	
	String[] bonusMonthE = {
			"","1","2","3","4","5","6","7","8","9","10","11","12"
	};	
	String[] bonusMonthC = {
			"","1","2","3","4","5","6","7","8","9","10","11","12"
	};
	String[] bonusMonthJ2 = {
			"","1","2","3","4","5","6","7","8","9","10","11","12"
	};	
	String[] bonusMonthE2 = {
			"","1","2","3","4","5","6","7","8","9","10","11","12"
	};	
	String[] bonusMonthC2 = {
			"","1","2","3","4","5","6","7","8","9","10","11","12"
	};

	@SuppressWarnings("rawtypes")
	@FXML //未定 ListView fx:id="concreteList"
	public ListView<String> concreteList;

    // テーブルに追加する
	public ObservableList<String> listRecords = FXCollections.observableArrayList();

	/**
	 * These are positions in PrimaryController.instance.upitems. Positions 1, 2 and 4 are not read
	 * here.
	 */
	private final Integer STOREDF = 0;
	private final Integer DATEF = 3;
	private final Integer ITEMF = 5;
	private final Integer BREAKDOWNF = 6;
	private final Integer NAMEF = 7;
	private final Integer PAYMENTF = 8;
	private final Integer BYF = 9;
	private final Integer ACCOUNTF = 10;
	private final Integer NUMBERF = 11;
	private final Integer SELLERF = 12;
	private final Integer REMARKF = 13;
	private final Integer DEPOSITF = 14;
	private final Integer BALANCEF = 15;
	private final Integer ACCOUNTBALANCEF = 16;
	private final Integer CREDITBALANCEF = 17;
	private final Integer ORDERINGF = 18;
	
	

	private ContextMenu rmContext = new ContextMenu();

	private boolean isSource = false;

	private static String itemcode;
	public static String breakdowncode;
	private static String paybycode;
	private static String accountcode;
	private static String sellercode;

	SpinnerValueFactory<Integer> hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0); //デフォルト
	SpinnerValueFactory<Integer> minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0); //デフォルト
	SpinnerValueFactory<Integer> secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0); //デフォルト
	/**
	 * This fraction is kept as text and replaced with whatever follows the seconds when a stored
	 * record is read.
	 */
	private String microSecond = ".000000"; //デフォルト

	
	private String mserid0, mserid1, mserid2;
	
	//共通外出し
	public String[] mconcretedbvalueD=null;
	public String[] mconcretedbvalueE=null;
	public String[] mconcretedbvalueC=null;

	//外部クラスNEW
	Msgf1 mf1 = new Msgf1();
	PlayWav snd = new PlayWav();
	ConcreteDBUtils CDBU = new ConcreteDBUtils();

	MBank mbank = new MBank();
	
	
	private static String[] CommandTitle = {
			"メニュー表","Menu Table","菜单表",
	};
	private static String[] SelectC01 = {
			"削除","Delete","删除",
	};
	private static String[] SelectC02 = {
			"移動","Move","移动",
	};


	//ボーナス月日を判別する。
	@SuppressWarnings("unchecked")
	private void callBonusCmb1() {
		// A missing combo is skipped, so this is safe to call when the layout does not define it.
		if(this.bonasCmb1!=null) {
			String[] wwk=null;
			if(PBank.genre==0) {
				wwk=bonusMonthJ;
			} else if(PBank.genre==1) {
				wwk=bonusMonthE;
			} else if(PBank.genre==2) {
				wwk=bonusMonthC;
			}
			// The empty first entry lets the user choose no bonus month.
			ObservableList<String> listMonth = FXCollections.observableArrayList(wwk); //初期化
			bonasCmb1.getItems().clear();
			bonasCmb1.getItems().addAll(listMonth);

			class EventBonasCmb1 implements EventHandler<ActionEvent> {
				@Override public void handle(ActionEvent event){
					String bonusName1 = (String) bonasCmb1.getValue();
					bonasDay1.setText(bonusName1);
				}
			}
			// setOnAction replaces the earlier handler, so calling this again does not stack
			// handlers.
			bonasCmb1.setOnAction(new EventBonasCmb1());
		}
	}

	@SuppressWarnings("unchecked")
	private void callBonusCmb2() {
		// A missing combo is skipped, as with the first bonus combo.
		if(this.bonasCmb2!=null) {
			String[] wwk=null;
			if(PBank.genre==0) {
				wwk=bonusMonthJ2;
			} else if(PBank.genre==1) {
				wwk=bonusMonthE2;
			} else if(PBank.genre==2) {
				wwk=bonusMonthC2;
			}
			ObservableList<String> listMonth = FXCollections.observableArrayList(wwk); //初期化
			bonasCmb2.getItems().clear();
			bonasCmb2.getItems().addAll(listMonth);

			class EventBonasCmb2 implements EventHandler<ActionEvent> {
				@Override public void handle(ActionEvent event){
					String bonusName2 = (String) bonasCmb2.getValue();
					bonasDay2.setText(bonusName2);
				}
			}
			bonasCmb2.setOnAction(new EventBonasCmb2());
		}
	}

	///**** こんこれて **** 日付逆順タイトル
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void concreteListClicked(MouseEvent event) {
		if(event.getButton().equals(MouseButton.PRIMARY)){			
			if(!concreteList.getSelectionModel().getSelectedItems().isEmpty()) {
				// The list's toString gives "[a, b]", so removing the brackets leaves the selected
				// entries joined by ", ". This local hides the static LwStored, so the field is
				// never updated here.
				String LwStored=concreteList.getSelectionModel().getSelectedItems().toString();
				if(LwStored!=null && !LwStored.equals("[]")) {
					LwStored=LwStored.replace("[", "").replace("]", "");
					// With the remark checkbox on, the text goes to the remark window. Otherwise
					// it is appended to the remark field.
					if(chkBox11Selected==true) { //WiwDE
						SceneRemarkDispController.instance.remarkArea.appendText(LwStored);
					} else { //InwDE
						textf11.setText(textf11.getText()+LwStored);
					}
				}
			}
		} else if(event.getButton().equals(MouseButton.SECONDARY)){
		    rmContext.getItems().clear();
		    rmContext.setStyle("-fx-padding: 5;"
		                +"-fx-border-style: solid inside;"
		                +"-fx-border-width: 2;"
		                +"-fx-border-insets: 5;"
		                +"-fx-border-radius: 5;"
		                +"-fx-border-color: lightblue;");
		    // The menu is rebuilt on every right click, so entries never pile up. Its titles are
		    // picked by PBank.genre, which must be 0, 1 or 2.
		    MenuItem[] rmItem = new MenuItem[3];

		    rmItem[0] = new MenuItem(CommandTitle[PBank.genre]); 
		    rmItem[0].setStyle("-fx-text-fill: #000000;");
		    // The title entry is disabled while alivef is true.
		    rmItem[0].setDisable(alivef); //初期非表示
		    
		    rmItem[1] = new MenuItem(SelectC01[PBank.genre]);
		    rmItem[1].setStyle("-fx-text-fill: #000000;");	
		    
		    rmItem[2] = new MenuItem(SelectC02[PBank.genre]);
		    rmItem[2].setStyle("-fx-text-fill: #000000;");	
		    
			//atコンポーネント
		    rmContext.getItems().add(0,rmItem[0]);
		    rmContext.getItems().add(1,rmItem[1]);
		    rmContext.getItems().add(2,rmItem[2]);
		    
		    // The menu is shown at the mouse's screen position, with imagefDsp as its owner.
		    rmContext.show(imagefDsp, event.getScreenX(), event.getScreenY());

		    rmItem[1].setOnAction((e)-> _lambda$concreteListClicked$43(rmItem, e));
		    rmItem[2].setOnAction((e)-> _lambda$concreteListClicked$44(rmItem, e));
		}
	}
	
	//保存
	private void saveBtnClicked(MouseEvent event) {
		saveBody();
	}
	private void saveBody() {
		//整序
		Collator collator = Collator.getInstance(Locale.JAPANESE); //日本語
		// This sorts listRecords in place by Japanese collation, so the saved order and the list's
		// own order both follow that collation rather than raw character codes.
		Collections.sort(listRecords, collator);

		// The array is sized from listRecords but filled up to concreteList's item count, so both
		// lists must hold the same number of entries.
		String[] array = new String[listRecords.size()];
		for(int i = 0; i < concreteList.getItems().size(); i++) {
			array[i] = listRecords.get(i);
		}
		// Only the array for the current language is replaced. The other two keep whatever they
		// held before and are still passed to the save below.
		if(PBank.genre==0) {
			mconcretedbvalueD=array;
		} else if(PBank.genre==1) {
			mconcretedbvalueE=array;
		} else if(PBank.genre==2) {
			mconcretedbvalueC=array;
		}

		//ファイルセーブ
		boolean stat = CDBU.concreteReCreate(mf1.selfLine("CashInputController: "), breakdowncode, mconcretedbvalueD, mconcretedbvalueE, mconcretedbvalueC);
		// A false result is reported to the user as a storage overflow, with a message and a
		// sound.
		if(stat==false) {
			PrimaryController.instance.guideMes.appendText(mbank.mesMemoryOver[PBank.genre] +"\n");
			snd.playWav("/media/chord.wav");
		    System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> 格納領域オーバー!")));
		}
		// The button style is reset even when the save failed.
		saveBtn.setStyle("-fx-text-fill: #000000;");
	}


	private void reReadBtnClicked(MouseEvent event) {
		if(event.getButton().equals(MouseButton.PRIMARY)){
			realReRead();
		}
	}
	
	public void realReRead() {

		//Read使い回しを防ぐ
		this.mserid0=null;
		this.mserid1=null;
		this.mserid2=null;
		this.mserid3=null;
		// A position of -1 means a new entry, which gets the language defaults below. Any other
		// position reloads the stored record into the fields.
		if(rs1pos>-1) {
			//all表示
			textf00.setText(PrimaryController.instance.upitems[STOREDF].replace(" ",""));

			String datavalue=PrimaryController.instance.upitems[DATEF].replace("/","").replace(" ","");
			textf01.setText(datavalue);
			mdateLbl.setText(textf01.getText());
			// After the slashes and spaces are removed the date text must hold yyyyMMdd and then
			// two digits each for hour, minute and second, with anything after that kept as the
			// fraction. For example "yyyyMMdd083015.000000" gives hour 8, minute 30, second 15 and
			// ".000000". Text shorter than 14 characters throws here, and non-digit text throws at
			// parseInt below.
			String hourValue=datavalue.substring(8, 10);
			String minuteValue=datavalue.substring(10, 12);
			String secondValue=datavalue.substring(12, 14);
			microSecond=datavalue.substring(14);

			hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, Integer.parseInt(hourValue)); //セーブ値を代入
			hourSpinner.setValueFactory(hourValueFactory); 
			minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 99, Integer.parseInt(minuteValue)); //セーブ値を代入
			minuteSpinner.setValueFactory(minuteValueFactory); 
			secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 99, Integer.parseInt(secondValue)); //セーブ値を代入
			secondSpinner.setValueFactory(secondValueFactory); 

			textf03.setText(PrimaryController.instance.upitems[ITEMF].replace(" ",""));
			itemcode = XI.xchgItem(textf03.getText());
			// A code label that already holds text is left as it is. Only an empty label takes the
			// newly looked-up code.
			if(fc03.getText().equals("") && !itemcode.equals("")) {
				fc03.setText(itemcode);
			}
			textf04.setText(PrimaryController.instance.upitems[BREAKDOWNF].replace(" ",""));
			// The breakdown code depends on itemcode, so the item must be resolved first.
			breakdowncode  = XBD.xchgBreakdown(itemcode, textf04.getText());
			if(fc04.getText().equals("") && !breakdowncode.equals("")) {
				fc04.setText(breakdowncode);
			}
			if(isSource) { //リファレンス未使用			
				textf05.setText(strImgFilef02);
				PrimaryController.instance.upitems[NAMEF] = strImgFilef02;
			}
			
			// Commas and spaces are removed from amounts, so "1,200" is shown as "1200".
			textf06.setText(PrimaryController.instance.upitems[PAYMENTF].replace(",","").replace(" ",""));
			textf08.setText(PrimaryController.instance.upitems[ACCOUNTF].replace(" ",""));
			textf07.setText(PrimaryController.instance.upitems[BYF].replace(" ",""));
			// When an account is set and the pay-by text is "?", the pay-by code is the first two
			// characters of the account code, for example "0101" gives "01". fc08 must then hold
			// at least two characters.
			if(textf08.getText().equals("") == false && textf07.getText().equals("?") == true) { //転換アリ
				//ＤＢフィールドの転換
				fc07.setText(fc08.getText().substring(0, 2));
				textf07.setText(GT.xchangetoPayby(fc07.getText()));
			}
			textf09.setText(PrimaryController.instance.upitems[NUMBERF].replace(" ",""));
			textf10.setText(PrimaryController.instance.upitems[SELLERF].replace(" ",""));
			// An empty seller name is rebuilt from the seller code, looked up under the current
			// item code.
			if(textf10.getText().equals("") && !fc10.getText().equals("")) { //転換アリ
				//ＤＢフィールドの転換
				textf10.setText(GT.xchangetoSeller(itemcode, fc10.getText()));
			}
			textf11.setText(PrimaryController.instance.upitems[REMARKF]);
			textf12.setText(PrimaryController.instance.upitems[DEPOSITF].replace(",","").replace(" ",""));
			textf13.setText(PrimaryController.instance.upitems[BALANCEF].replace(",","").replace(" ",""));
			textf14.setText(PrimaryController.instance.upitems[ACCOUNTBALANCEF].replace(",","").replace(" ",""));
			textf15.setText(PrimaryController.instance.upitems[CREDITBALANCEF].replace(",","").replace(" ",""));
			// A missing ordering value becomes "0" and is written back into the shared record.
			if(PrimaryController.instance.upitems[ORDERINGF]==null) {
				PrimaryController.instance.upitems[ORDERINGF]="0";
			}
			textf16.setText(PrimaryController.instance.upitems[ORDERINGF].replace(" ",""));

			//再再初期化  ２
			combBreakdownName=GT.getTable(mf1.selfLine("SceneCashInputController-BREAKDOWN: "),1, textf03.getText());
			// When the table lookup returns null, the combo keeps its previous items.
			if(combBreakdownName!=null) {
				ObservableList<String> listBreakdown = FXCollections.observableArrayList(combBreakdownName);
				breakdownCombo.getItems().clear();
				breakdownCombo.getItems().addAll(listBreakdown);
			}
			combSellerName=GT.getTable(mf1.selfLine("SceneCashInputController-SELLERS: "),4, textf03.getText());
			if(combSellerName!=null) {
				ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
				sellerCombo.getItems().clear();
				sellerCombo.getItems().addAll(listSeller);
			}

			//備考拡大表示
			if(chkBox11Selected==true) {
				PrimaryController.instance.guideMes.appendText(PrimaryController.instance.str_remarkexpand[PBank.genre] +"\n");
				PrimaryController.instance.editflag=true;
				PrimaryController.instance.glovalString=textf11.getText();
				new SceneRemarkDisp(MyApp.mystage);
			}

		} else { //rs1pos==-1 new

			textf00.setText("-1");
			textf01.setText(MYDT.datetimeP());
			mdateLbl.setText(textf01.getText());
			textf02.setText("");
			// A new entry starts with fixed item, breakdown, payment, account and seller codes,
			// and code labels that match the default texts.
			if(MyApp.genre==0) { //日本語
				textf03.setText("食　 費");
				itemcode="01";
				fc03.setText(itemcode); //一時的用途　itemコード
				textf04.setText("主食"); //前件依存形
				breakdowncode="0101";
				fc04.setText(breakdowncode); //一時的用途　breakdownコード
				textf05.setText("");
				textf06.setText("");
				textf06.setPromptText("Enterで決定");
				textf07.setText("現金"); //textf[7]text
				paybycode="01";
				fc07.setText(paybycode); //一時的用途　textf[7]textのコード
				textf08.setText("現金"); //textf[8]text
				accountcode="0101";
				fc08.setText(accountcode); //一時的用途　textf[8]textのコード
				textf09.setText("");
				textf10.setText("コスモス"); //textf[10]text
				sellercode="0102";
				fc10.setText(sellercode); //一時的用途　textf[10]textのコード
				textf11.setText(""); //備考
				textf11.setPromptText("備考");
				textf12.setText("");
				textf12.setPromptText("Enterで決定");
			} else if(PBank.genre==1) {
				textf03.setText("Food expenses");
				itemcode="01";
				fc03.setText(itemcode); //一時的用途　itemコード
				textf04.setText("staple food"); //前件依存形
				breakdowncode="0101";
				fc04.setText(breakdowncode); //一時的用途　breakdownコード
				textf05.setText("");
				textf06.setText("");
				textf06.setPromptText("Enterで決定");
				textf07.setText("cash"); //textf[7]text
				paybycode="01";
				fc07.setText(paybycode); //一時的用途　textf[7]textのコード
				textf08.setText("cash"); //textf[8]text
				accountcode="0101";
				fc08.setText(accountcode); //一時的用途　textf[8]textのコード
				textf09.setText("");
				textf10.setText("kosumosu"); //textf[10]text
				sellercode="0102";
				fc10.setText(sellercode); //一時的用途　textf[10]textのコード
				textf11.setText(""); //備考
				textf11.setPromptText("remarks");
				textf12.setText("");
				textf12.setPromptText("Confirm with Enter");
			} else if(PBank.genre==2) {
				textf03.setText("伙食费");
				itemcode="01";
				fc03.setText(itemcode); //一時的用途　itemコード
				textf04.setText("主食"); //前件依存形
				breakdowncode="0101";
				fc04.setText(breakdowncode); //一時的用途　breakdownコード
				textf05.setText("");
				textf06.setText("");
				textf06.setPromptText("按 Enter 确认");
				textf07.setText("现金"); //textf[7]text
				paybycode="01";
				fc07.setText(paybycode); //一時的用途　textf[7]textのコード
				textf08.setText("现金"); //textf[8]text
				accountcode="0101";
				fc08.setText(accountcode); //一時的用途　textf[8]textのコード
				textf09.setText("");
				textf10.setText("コスモス"); //textf[10]text
				sellercode="0102";
				fc10.setText(sellercode); //一時的用途　textf[10]textのコード
				textf11.setText(""); //备注
				textf11.setPromptText("评论");
				textf12.setText("");
				textf12.setPromptText("按 Enter 确认");
			}
			textf05.setStyle("-fx-text-fill: #000000;-fx-background-color: #f5f3f3;");
			textf09.setStyle("-fx-text-fill: #000000;-fx-background-color: #f5f3f3;");
			textf12.setStyle("-fx-text-fill: #000000;-fx-background-color: #ccffe5;");
			textf13.setText("0");
			textf14.setText("0");
			textf15.setText("0");
			textf16.setText("0"); //Ordering
		}
	}



}
