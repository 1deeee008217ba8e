package MelveDor;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import gl.PBank;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Window;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.ThisMonth;

public class SceneCashInputController extends AnchorPane implements Initializable {

	public static  SceneCashInputController instance;

	@FXML
	public TextField textf00; //stored
	@FXML
	public TextField textf01; //date
	@FXML
	public Label mdateLbl;
	
	@FXML
	public TextField textf03; //item's
	@FXML
	public Label fc03;
	@FXML
	public TextField textf04; //breakdown
	@FXML
	public Label fc04;
	@FXML
	public TextField textf05; //name
	@FXML
	public TextField textf06; //payment
	@FXML
	public TextField textf07; //payby
	@FXML
	public Label fc07;
	@FXML
	public TextField textf08; //account
	@FXML
	public Label fc08;
	@FXML
	public TextField textf09; //number
	@FXML
	public TextField textf10; //Sellers
	@FXML
	public Label fc10;
	@FXML
	public TextField textf11; //remark
	@FXML
	public TextField textf12; //deposit
	@FXML
	public TextField textf13; //balance
	@FXML
	public TextField textf14; //accountbalance
	@FXML
	public TextField textf15; //creditbalance
	@FXML
	public TextField textf16; //ordering

	
	@FXML
	public ImageView cameraView;
	@FXML
	public Button StartCameraBT;
	@FXML
	public Button StopCameraBT;
	public boolean stopCamera = true;

	
	@FXML
	public ComboBox itemCombo; //items
	@FXML
	public ComboBox breakdownCombo; //breakdown
	@FXML
	public ComboBox paybyCombo; //payby
	@FXML
	public ComboBox accountCombo; //account
	@FXML
	public ComboBox sellerCombo; //sellers

	/**
	 * callComboData replaces this array with the getTable result, so the size 40 is never relied
	 * on.
	 */
	private String[] combItemName = new String[40];
	private String[] combBreakdownName;
	private String[] combAccountName;
	private String[] combPaybyName;
	private String[] combSellerName;
	

	@FXML
	public Label creditRestBalanceLbl;
	@FXML
	public TextField creditRestBalanceTxt;


	//doubletime
	@FXML
	public Pane pane4;

	@FXML
	public CheckBox bonasChk;

	/**
	 * Slot 0 stays blank. setBonusCombo overwrites slots 1 to 12.
	 */
	String [] bonusMonthJ = {"","1","2","3","4","5","6","7","8","9","10","11","12"}; 
	String [] bonusMonthE = {"","1","2","3","4","5","6","7","8","9","10","11","12"}; 
	String [] bonusMonthJ2 = {"","1","2","3","4","5","6","7","8","9","10","11","12"};
	String [] bonusMonthE2 = {"","1","2","3","4","5","6","7","8","9","10","11","12"};

	@FXML
	public ListView<String>concreteList;

	public ObservableList<String> listRecords = FXCollections.observableArrayList();

	//list MyDailyArray No
	private final Integer STOREDF = 0;
	/**
	 * These are indexes into PrimaryController.instance.upitems. Indexes 2 and 4 are not read
	 * here.
	 */
	private final Integer SERIDF =  1; //inserted ID
	private final Integer DATEF =  3;
	private final Integer ITEMF =  5; //item
	private final Integer BREAKDOWNF =  6; //item breakdown
	private final Integer NAMEF =  7; //name
	private final Integer PAYMENTF =  8; //payMent
	private final Integer BYF =  9; //payment payBY
	private final Integer ACCOUNTF =  10; //payment account
	private final Integer NUMBERF =  11; //payment number
	private final Integer SELLERF =  12; //payment sellers
	private final Integer REMARKF =  13; 
	private final Integer DEPOSITF =  14;
	private final Integer BALANCEF =  15; 
	private final Integer ACCOUNTBALANCEF =  16; //account sum
	private final Integer CREDITBALANCEF =  17; //credit rest or remaining
	private final Integer ORDERINGF =  18; 

	private static String itemcode; //item code
	public static String breakdowncode;
	private static String paybycode; //payby code
	private static String accountcode; //account code
	private static String sellercode;
	private static String creditcode;
	public static String strthisMonth;
	public static int rs1pos;

	public String[] mconcretedbvalueX=null; //memo X concrete name
	public String[] mconcretedbvalueM=null; //memo M breakdown code
	public String[] mconcretedbvalueD=null; //memo D japanese name
	public String[] mconcretedbvalueE=null; //memo E english name
	public String[] mconcretedbvalueC=null; //memo C chinese name 

	Msgf1 mf1 = new Msgf1 ();
	ConcreteDBUtils CDBU = new ConcreteDBUtils();
	MyDaily MD = new MyDaily();
	XchgItem XI = new XchgItem();
	XchgBreakdown XBD = new XchgBreakdown();
	XchgSeller XS = new XchgSeller();
	XchgPayby XP = new XchgPayby();
	XchgAccount XA = new XchgAccount();
	GetTables GT = new GetTables();
	ThisMonth TM = new ThisMonth();

	/*
	 *	normalize a yyyyMMdd date: day 0 becomes 1, month 13 becomes January of next year
	 * 
	 */
	private String dateConsistency(String inconsistencyDate) {

		String ConsistentDate = "";
		String wd = inconsistencyDate;

		int year = Integer.parseInt(wd.substring(0,4));
		int month = Integer.parseInt(wd.substring(4,6));
		int monthday = Integer.parseInt(wd.substring(6,8));

		// Only day 0 is repaired. A day past the month's length, such as 0231, passes through as
		// it is.
		if (monthday == 0) monthday = 1;

		// Any month above 12 becomes January of the next year, so month 14 also becomes January.
		// For example, "20241300" becomes "20250101".
		if (month > 12) {
			month = 1;
			year++;
		}

		ConsistentDate = String.format("%04d",year) + String.format("%02d",month) + String.format("%02d",monthday) +wd.substring(8);
		return ConsistentDate;
	}



	/*
	 *	make Japanese/English bonus month lists
	 * 
	 */
	private void setBonusCombo() {

		strthisMonth = TM.getMonth();
		String cYear = strthisMonth.substring(0,4);
		String cMonth = strthisMonth.substring(4, 6);
		int intcMonth = Integer.parseInt(cMonth);

		//Bonas make combo
		for (int i = 1; i < 13 ; i++) {
			if (++intcMonth > 12) {
				intcMonth = 1;
				cYear = String.valueOf(Integer.parseInt(cYear) + 1);
			}

			// Index 0 keeps its blank entry. Entries 1 to 12 hold the twelve months after the
			// current one. For 202411 this gives December 2024 through November 2025.
			bonusMonthJ[i] =  cYear+"\u5e74"+ String.format("%02d",intcMonth) +"\u6708";
			// strSmonth is indexed 0 to 11, so intcMonth must already be wrapped into 1 to 12
			// here.
			bonusMonthE[i] =  PBank.strSmonth[intcMonth-1]+","+cYear;

		}

		// Restart from the current month, because the first loop left cYear and intcMonth twelve
		// months ahead.
		cYear = strthisMonth.substring(0,4);
		intcMonth = Integer.parseInt(cMonth);

		// advance six months
		for (int i = 0; i < 6 ; i++) {
			if (++intcMonth > 12) {
				intcMonth = 1;
				cYear = String.valueOf(Integer.parseInt(cYear) + 1);
			}
		}

		//Double make combo
		for (int i = 1; i < 13 ; i++) {
			if (++intcMonth > 12) {
				intcMonth = 1;
				cYear = String.valueOf(Integer.parseInt(cYear) + 1);
			}

			bonusMonthJ2[i] =  cYear+"\u5e74"+ String.format("%02d",intcMonth) +"\u6708";
			bonusMonthE2[i] =  PBank.strSmonth[intcMonth-1]+","+cYear;

		}

		return;

	}



	/*
	 * Goto MyDailyList 
	 * 
	 */
	private void removeBtnClicked(MouseEvent event) {
		String wmserid = null;

		// When rs1pos is negative, nothing is loaded, saved or closed.
		if (rs1pos > -1) {

			textf00.setText(PrimaryController.instance.upitems[STOREDF].replace(" ", ""));
			// The date is stored with slashes and spaces removed.
			textf01.setText(PrimaryController.instance.upitems[DATEF].replace("/", "").replace(" ", ""));
			mdateLbl.setText(textf01.getText());

			textf03.setText(PrimaryController.instance.upitems[ITEMF]);
			textf04.setText(PrimaryController.instance.upitems[BREAKDOWNF]);
			textf05.setText(PrimaryController.instance.upitems[NAMEF]);
			textf06.setText(PrimaryController.instance.upitems[PAYMENTF]);
			textf07.setText(PrimaryController.instance.upitems[BYF]);
			textf08.setText(PrimaryController.instance.upitems[ACCOUNTF]);
			textf09.setText(PrimaryController.instance.upitems[NUMBERF]);
			textf10.setText(PrimaryController.instance.upitems[SELLERF]);
			textf11.setText(PrimaryController.instance.upitems[REMARKF]);
			textf12.setText(PrimaryController.instance.upitems[DEPOSITF]);
			textf13.setText(PrimaryController.instance.upitems[BALANCEF]);
			textf14.setText(PrimaryController.instance.upitems[ACCOUNTBALANCEF]);
			textf15.setText(PrimaryController.instance.upitems[CREDITBALANCEF]);
			textf16.setText(PrimaryController.instance.upitems[ORDERINGF]);

			// A null ID becomes "0". Any non-null ID, whatever its value, becomes "-1".
			wmserid =  PrimaryController.instance.upitems[SERIDF];
			if (wmserid == null) {
				wmserid = "0";
			} else {
				wmserid = "-1";  //update MyDaily Table
			}

			PrimaryController.instance.upitems[SERIDF] = wmserid;

			// Fields are converted by StringtoNumber before mydailyUpdate writes the same array.
			MD.StringtoNumber(PrimaryController.instance.upitems);
			//data update
			MD.mydailyUpdate(PBank.dbServer,NewDBUtils.userTablename,PrimaryController.instance.upitems);

			//redisp table-header/record
			String stryear =  PrimaryController.instance.strthisMonth.substring(0, 4);
			String strmonth =  PrimaryController.instance.strthisMonth.substring(4, 6);

			int imonth = Integer.parseInt(strmonth);
			int iyear = Integer.parseInt(stryear);
			PrimaryController.instance.reDspTableView(mf1.selfLine(""), iyear, imonth);

			// close popup scene 
			Scene scene = ((Node) event.getSource()).getScene();
			Window window = scene.getWindow();
			window.hide();
		}
	}


	/*
	 * read Concrete data
	 * 
	 */
	private int readConcrete(String line, String dbServer,String breakdownCode) {

		// A null code returns -1 and leaves the list showing its previous contents.
		if (breakdownCode == null) return -1;

		int length = 0;

		// exchange breakdown gross or break	
		if ( breakdownCode.equals("0101") ) {
			this.mconcretedbvalueX = new String [PBank.concreteDataMax];
			this.mconcretedbvalueM = new String [PBank.concreteDataMax];
			this.mconcretedbvalueD = new String [PBank.concreteDataMax];
			this.mconcretedbvalueE = new String [PBank.concreteDataMax];
			this.mconcretedbvalueC = new String [PBank.concreteDataMax];
		} else {
			this.mconcretedbvalueX = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueM = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueD = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueE = new String [PBank.concreteDataMax/2];
			this.mconcretedbvalueC = new String [PBank.concreteDataMax/2];		
		}

		length = CDBU.getConcreteSmallTable(line, dbServer, breakdownCode, mconcretedbvalueX, mconcretedbvalueM, mconcretedbvalueD, mconcretedbvalueE, mconcretedbvalueC);

		String targetcode =  breakdownCode;
		String twork = null;
		//clear concrete
		concreteList.getItems().clear();
		listRecords.clear(); //observable
		//equals code data
		for (int i = 0; i < length ; i++){
			// Only rows whose M column equals the requested code are listed. The returned length
			// still counts every row read.
			if (targetcode.equals(mconcretedbvalueM[i])) { //search target code
				// PBank.genre selects the column shown: 0 for D, 1 for E, 2 for C.
				if (PBank.genre == 0) {
					twork = mconcretedbvalueD[i];
				} else if (PBank.genre == 1) {
					twork = mconcretedbvalueE[i];
				} else if (PBank.genre == 2) {
					twork = mconcretedbvalueC[i];
				}

				//check already registered
				if (listRecords.indexOf(twork) < 0) listRecords.add(twork);
			}
		}
		concreteList.setItems(listRecords);

		return length;
	}



	/*
	 * initialize the combo boxes
	 * 
	 */
	private void callComboData(String dbServer) {

		// init item combo
		combItemName = this.GT.getTable(mf1.selfLine("SceneCashInputController-ITEM: "),0,this.itemcode);

		ObservableList<String> listItem = null;
		// A handler is registered only when its table loads. If getTable returns null, choosing
		// from that combo does nothing.
		if (combItemName != null) {
			listItem = FXCollections.observableArrayList(combItemName);
			itemCombo.getItems().clear();
			itemCombo.getItems().addAll(listItem);
			//ComboBox Event handler
			class EventItemComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function	
				@Override
				public void handle(ActionEvent event) {
					String itemname  =   (String) itemCombo.getValue();

					// Each handler writes the chosen name into the shared upitems array at the
					// matching index, as well as into its text field.
					PrimaryController.instance.upitems[ITEMF] = itemname;
					textf03.setText(itemname);

					// itemcode is static. The breakdown and seller handlers look up codes with it,
					// so they depend on an item having been chosen first.
					itemcode = XI.xchgItem(itemname);
					if ( itemcode != null) {
						fc03.setText(itemcode);
					} else fc03.setText("");

					// page 2 init combo
					combBreakdownName = GT.getTable(mf1.selfLine("SceneCashInputController-BREAKDOWN: "),1,itemname);
					if (combBreakdownName != null) {
						ObservableList<String> listBreakdown = FXCollections.observableArrayList(combBreakdownName);
						breakdownCombo.getItems().clear();
						breakdownCombo.getItems().addAll(listBreakdown);	
					}

					// page 3 init combo
					combSellerName = GT.getTable(mf1.selfLine("SceneCashInputController-SELLERS: "),4,itemname);
					if (combSellerName != null) {
						ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
						sellerCombo.getItems().clear();
						sellerCombo.getItems().addAll(listSeller);	
					}

				}	
			}		
			itemCombo.setOnAction(new EventItemComboBox() );
		}


		// init combo get combBreakdownName[] from mxcx 
		combBreakdownName = GT.getTable(mf1.selfLine("SceneCashInputController-BREAKDOWN: "),1,itemcode);
		ObservableList<String> listBreakdown = null;
		if (combBreakdownName != null) {
			listBreakdown = FXCollections.observableArrayList(combBreakdownName);
			breakdownCombo.getItems().clear();
			breakdownCombo.getItems().addAll(listBreakdown);	

			//ComboBox Event handler
			class EventBreakdownComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String breakdownname  =   (String) breakdownCombo.getValue();

					PrimaryController.instance.upitems[BREAKDOWNF] = breakdownname;
					textf04.setText(breakdownname);

					breakdowncode = XBD.xchgBreakdown(itemcode,breakdownname);
					// A code of three characters or fewer clears fc04 and skips the concrete step.
					if ( breakdowncode != null && breakdowncode.length() > 3) {
						fc04.setText(breakdowncode);
						// Concrete data is read only when the breakdown code starts with the
						// current two-character item code.
						if (breakdowncode.substring(0, 2).equals(itemcode))  {
							//call concrete
							String line = mf1.selfLine("CashInput ");
							int cnt = readConcrete(line, dbServer, breakdowncode);
							// A count below 1 means no rows were read for this code, so a concrete
							// zone is created for it.
							if (cnt < 1) {
								//createConcreteZone
								CDBU.createConcreteZone(dbServer, "", breakdowncode);
							}
						}
					} else fc04.setText("");

				}	
			}		
			breakdownCombo.setOnAction(new EventBreakdownComboBox() );
		}



		// init combo  get combPaybyName[] from mxcx
		combPaybyName = GT.getTable(mf1.selfLine("SceneCashInputController-PAYBY: "),3,paybycode);
		if (combPaybyName != null) {	
			ObservableList<String> listPayby = FXCollections.observableArrayList(combPaybyName);
			paybyCombo.getItems().clear();
			paybyCombo.getItems().addAll(listPayby);	

			//init combo get combAccountName[] from mxcx
			class EventPaybyComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String paybyname  =   (String) paybyCombo.getValue();

					PrimaryController.instance.upitems[BYF] = paybyname;
					textf07.setText(paybyname);

					// paybycode is static and is used by the account handler's lookup. A payby
					// choice must come before the account choice.
					paybycode = XP.xchgPayby(paybyname);
					if ( paybycode != null) {
						fc07.setText(paybycode);
					} else fc07.setText("");


					// The account list is reloaded by payby name, while the initial load uses
					// paybycode.
					combAccountName = GT.getTable(mf1.selfLine("SceneCashInputController-ACCOUNT: "),2,paybyname);
					if (combAccountName != null) {	
						ObservableList<String> listAccount = FXCollections.observableArrayList(combAccountName);
						accountCombo.getItems().clear();
						accountCombo.getItems().addAll(listAccount);	
					}
				}	
			}		
			paybyCombo.setOnAction(new EventPaybyComboBox() );
		}

		//set creditcode procedure
		combAccountName = GT.getTable(mf1.selfLine("SceneCashInputController-ACCOUNT: "),2,paybycode);
		if (combAccountName != null) {	
			ObservableList<String> listAccount = FXCollections.observableArrayList(combAccountName);
			accountCombo.getItems().clear();
			accountCombo.getItems().addAll(listAccount);	

			class EventAccountComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String accountname  =   (String) accountCombo.getValue();

					PrimaryController.instance.upitems[ACCOUNTF] = accountname;
					textf08.setText(accountname);

					accountcode = XA.xchgAccount(paybycode,accountname);
					if ( accountcode != null) {
						fc08.setText(accountcode);
					} else fc08.setText("");

					//DoubleTime-Bonas & Credit addition
					if ( fc08.getText().equals("")) { 
						creditcode = null;
					} else if ( fc08.getText().length()> 3) {
						creditcode = fc08.getText();

						// Account codes beginning with "04" show the credit balance, pane4 and
						// bonus checkbox, and load the credit information. Other codes hide them.
						if (fc08.getText().subSequence(0, 2).equals("04") ) { //credit card case
							creditRestBalanceLbl.setVisible(true);
							creditRestBalanceTxt.setVisible(true);
							// The balance text is blanked before getCreditInfo runs, so no earlier
							// account's value stays on screen.
							creditRestBalanceTxt.setText("");
							pane4.setVisible(true);
							bonasChk.setVisible(true);
							getCreditInfo(dbServer, fc08.getText());
						} else {
							creditRestBalanceLbl.setVisible(false);
							creditRestBalanceTxt.setVisible(false);
							pane4.setVisible(false);
							bonasChk.setVisible(false);
						}	
					} else {
						creditcode = null;
					}
				}	
			} //Eventhandle function	
			accountCombo.setOnAction(new EventAccountComboBox() );
		}


		// init combo  get combSellerName[] from MxCx 
		combSellerName = GT.getTable(mf1.selfLine("SceneCashInputController-SELLERS: "),4,itemcode);
		if (combSellerName != null) {
			ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
			sellerCombo.getItems().clear();
			sellerCombo.getItems().addAll(listSeller);	

			//ComboBox Event handler
			class EventSellerComboBox implements EventHandler<ActionEvent> {
				//Override the handle method/ function		
				@Override
				public void handle(ActionEvent event) {
					String sellername  =   (String) sellerCombo.getValue();

					PrimaryController.instance.upitems[SELLERF] = sellername;
					textf10.setText(sellername);

					// The seller code depends on both the static itemcode and the seller name.
					sellercode = XS.xchgSeller(itemcode,sellername);
					if ( sellercode != null) {
						fc10.setText(sellercode);
					} else fc10.setText("");
				}	
			}		
			sellerCombo.setOnAction(new EventSellerComboBox() );
		}	

	}



	/**
	 * Fits the camera image within 150 by 150 while keeping its aspect ratio.
	 */
	protected void setImageViewSize() {		
		double height = 150;
		double width =  150;
		cameraView.setFitHeight(height);
		cameraView.setFitWidth(width);
		cameraView.prefHeight(height);
		cameraView.prefWidth(width);
		cameraView.setPreserveRatio(true);
	}



	/*
	 *  stopCamera event
	 * 
	 */
	@FXML
	public void stopCamera(ActionEvent event) {

		// stopCamera and startCamera toggle the buttons so that only one of them is enabled at a
		// time.
		stopCamera = true;
		StartCameraBT.setDisable(false);
		StopCameraBT.setDisable(true);
		cameraView.setVisible(false);

	}



	/*
	 *  startCamera event
	 * 
	 */
	@FXML
	public void startCamera(ActionEvent event) {

		stopCamera = false;
		StartCameraBT.setDisable(true);
		StopCameraBT.setDisable(false);
		cameraView.setVisible(true);

	}




}
