package MelveDor;
import Jersey.It.SendEmailTo;
import MelveDor.ScenePreChild.ScenePrinter;
import MelveDor.TableUtils.CodeTables;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.GetDbContents;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

import model.Contents;

/**
 * This is the main screen controller. instance and the other static fields are shared with code
 * that reaches the screen without a reference.
 */
public class PrimaryController  extends AnchorPane implements Initializable {
    public static PrimaryController instance;
	public static boolean alivef = true;

	public Integer irowCounts2=0;
    public DecimalFormat df4 = new DecimalFormat("0000");

	/**
	 * This is the x offset used whenever guideIndex is repositioned.
	 */
	private int numShiftLbl = 28;


	@FXML public TextField daylessTft;
	
	@FXML public Pane pane1;
	@FXML public Label userIDLbl, oneTimePassLbl;
	@FXML public TextField userIDfTf, userPassfTf, nickNamefTf, oneTimePassfTf;
	@FXML public ComboBox itemCombo, breakdownCombo, sellerCombo;
	@FXML public TextField itemCode, breakdownCode, sellerCode;
	
	@FXML public Button atoBtn, sakiBtn;
	@FXML public Label pageLbl,creditMap;

    @FXML public CheckBox XmlCheckBox, creditFilterLbl;
	@FXML public TextArea guideMes;
	@FXML public Label rowCounts2,selStored,thisMonth,thisMonthCron;
    
	XchgBreakdown XBD = new XchgBreakdown();
	XchgSeller XS = new XchgSeller();
	XchgAccount XA = new XchgAccount();
	
	
	public String strthisMonth;
    /**
     * These hold the year and month last parsed from strthisMonth, and they are shared by every
     * instance.
     */
    public static int gimonth=0,giyear=0; 
    @FXML public TextField guideIndex;
    @FXML public TableView<Contents> tableView;
    /**
     * A single static list backs the table. It is cleared and refilled on each fetch, and the
     * table shows this same list.
     */
    public static ObservableList<Contents>  datasets = FXCollections.observableArrayList();
   	public static  int NumberOfObtain = 0;
   	/**
   	 * The item code is two digits. Breakdown and seller codes are four.
   	 */
   	public static String itemcode="00";
   	private static String sellercode ="0000";
   	public static String breakdowncode = "0000";
   	private String[] combItemName = new String [40];
   	private String[] combBreakdownName;
   	private String[] combSellerName;
   	
    
    /**
     * These message arrays are indexed by PBank.genre: 0 Japanese, 1 English, 2 Chinese.
     */
    private final String [] str_XmlAllCheckBox ={"全データ出力","All data output","所有数据输出"};
    private final String [] str_printGud ={"プレビュー/プリントアウトします。","Preview/print out.","预览/打印。"};
    private final String [] str_creditMap ={"借入金一覧","List of loans","贷款清单"};
    
    @FXML public RadioButton cashRadio,bankRadio,rawRadio;
	@FXML public ComboBox bankComb;
	
	public int kind = 1;
	private String[] 	tablepays03X = new String[CodeTables.ipaytbl03];
    private String[]	paytindex	  = new String[CodeTables.ipaytbl03];
	private String[]	paytname 	= new String[CodeTables.ipaytbl03];
	private String[]	paytengme	= new String[CodeTables.ipaytbl03];
	private String[]	paytcname	= new String[CodeTables.ipaytbl03];
    private String[]	payinitial	= new String[CodeTables.ipaytbl03];
	private String[]	payitems	= new String[CodeTables.ipaytbl03];
    

	/**
	 * There are 20 fixed slots: the "all" entry plus at most 19 banks. Unused slots stay empty
	 * strings and still show in the combo.
	 */
	public String[] banklistsJ = {"","","","","","","","","","","","","","","","","","","",""};
	public String[] banklistsE = {"","","","","","","","","","","","","","","","","","","",""};
	public String[] banklistsC = {"","","","","","","","","","","","","","","","","","","",""};
	public String glovalBankName, glovalBankCode;

    private static  String message = "";
    public static Msgf1 mf1 = new Msgf1();
	GetDbContents GDC = new GetDbContents();
	NewDBUtils  NDBU = new NewDBUtils();
    SendEmailTo SEM = new SendEmailTo();
	static PlayWav snd = new PlayWav();
	XchgItem XI = new XchgItem();
	MBank mbank = new MBank();
	GetTables GT = new GetTables();
    
    private void selStoredClicked(MouseEvent event) {
        // This toggles the login pane. While it is shown, guideIndex and the table sit 25 pixels
        // lower. genre 1 never shows guideIndex, so the table moves up into its place.
        if (PBank.is_DefaultSelect) {
        	pane1.setVisible(true);
        	pane1.setLayoutY(80);
        	if (PBank.genre==0||PBank.genre==2) {
        	guideIndex.setVisible(true);
        	guideIndex.setLayoutY(105);
        	guideIndex.setLayoutX(numShiftLbl);
        	tableView.setLayoutY(130);
        	}
        	if (PBank.genre==1) {
            	guideIndex.setVisible(false);
        		tableView.setLayoutY(105);
            }
        	
			userIDfTf.setText(PBank.email);
			userPassfTf.setText(PBank.myPass);
			nickNamefTf.setText(PBank.nickname);
        	oneTimePassfTf.setText("");
            // This flips to false, so the next click takes the hiding branch.
            PBank.is_DefaultSelect = !PBank.is_DefaultSelect;
        }
        else {
            PBank.is_DefaultSelect = true;
            pane1.setVisible(false);
        	if (PBank.genre==0||PBank.genre==2) {
            	guideIndex.setVisible(true);
            	guideIndex.setLayoutY(80);
            	guideIndex.setLayoutX(numShiftLbl);
            	tableView.setLayoutY(105);
        	}
            if (PBank.genre==1) {
            	guideIndex.setVisible(false);
            	tableView.setLayoutY(80);
            }
           }
    }
    
    public void atoBtnClicked(MouseEvent event) {
    // Page 1 goes back to the front view, a page above 1 steps down one, and -1 resets to 1. Zero
    // or other negatives leave the counter unchanged but still redraw.
    int wk0 = 0;
	if (Integer.parseInt(pageLbl.getText())==1) {
		backBtnClicked(event);
		return; 
	} else
	if (Integer.parseInt(pageLbl.getText())>1) {
	    wk0 = Integer.parseInt(pageLbl.getText())-1;
	    pageLbl.setText(String.valueOf(wk0));
	}
	else if (Integer.parseInt(pageLbl.getText())==-1) {
	 	pageLbl.setText(String.valueOf(1));
	}
	// strthisMonth must start with yyyyMM. A shorter value throws here and in every handler that
	// redraws.
	String stryear = strthisMonth.substring(0,4);
	String strmonth = strthisMonth.substring(4,6);
	selStored.setText("");
	gimonth = Integer.parseInt(strmonth);
	giyear  = Integer.parseInt(stryear);
	reDspTableView(mf1.selfLine("atoBtnClicked PrimaryController: "),giyear,gimonth);
}
    






    private void opReadyUserRegistration() {
	     if (PBank.genre==0||PBank.genre==2) {
	     	guideIndex.setVisible(true);
	     	AppearGuideArea();
	     }
	     else if (PBank.genre==1) {
		 	DisappearGuideArea();
	     }
	     pane1.setVisible(true);
	     pane1.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
		 userIDLbl.setVisible(true);
		 userIDfTf.setVisible(true);
		 userIDfTf.setEditable(true);
		 nickNamefTf.setEditable(true);
		 if (PBank.dbPassword==null||PBank.dbUser==null) guideMes.appendText(str_PasswordEntry[PBank.genre]+"\n");
		 guideMes.appendText(mbank.mesInputEmail[PBank.genre]+"\n");
    }
	private boolean opOneTime() {
     boolean stat = false;
     String wcommand = "reconfirm";
		 PBank.oneTimepass = "1234";
		 // df4 zero-pads to four digits, e.g. 42 becomes "0042". This value is what gets emailed
		 // as the one-time pass.
		 PBank.oneTimepass  = df4.format(dial4rand());

      // The one-time-pass field is only revealed when the email send reports success. On failure
      // only the message and sound are given.
      if (SEM.sendEmailTo(mf1.selfLine("PrimaryColtroller "),wcommand,PBank.email,PBank.nickname,PBank.myPass,PBank.oneTimepass)==true) {
     	guideMes.appendText(String.format(" %s\n", mbank.mesSendEmailDone[PBank.genre]));
     	message = mbank.mesSendEmailDone[PBank.genre];
		 oneTimePassfTf.setFocusTraversable(false);
		 if (PBank.genre==0||PBank.genre==2) {
		     guideIndex.setVisible(true);
		    AppearGuideArea();
		     }
		 else if (PBank.genre==1) {
		 	DisappearGuideArea();
		 }
        pane1.setVisible(true);
         pane1.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
         snd.playWav("/media/chord.wav");
         oneTimePassLbl.setVisible(true);
         oneTimePassfTf.setVisible(true);
         } else {
      	guideMes.appendText(String.format(" %s\n", mbank.mesSendEmailFailed[PBank.genre]));
      	message = mbank.mesSendEmailFailed[PBank.genre];
      	System.out.println(Msgf1.print(alivef,String.format("chord.wav => %s\n",message)));
      	snd.playWav("/media/chord.wav");
       }
     return stat;
    }
    
    public void sakiBtnClicked(MouseEvent event) {
        int wk0 =
        Integer.parseInt(pageLbl.getText())+1;
        pageLbl.setText(String.valueOf(wk0));
        String stryear = strthisMonth.substring(0,4);
        String strmonth = strthisMonth.substring(4,6);
        gimonth = Integer.parseInt(strmonth);
        giyear  = Integer.parseInt(stryear);
        // Paging beyond the page counter only happens for registered or trial users. Fetching also
        // needs restTrial above zero.
        if (PBank.is_ourUser||PBank.is_trial) {
        strthisMonth = String.format("%04d", giyear) + String.format("%02d", gimonth);
        // "00" and an empty field mean no day filter. Any other text is appended to yyyyMM as the
        // day.
        if (daylessTft.getText()!=null&&!daylessTft.getText().equals("00")) {
			if (!daylessTft.getText().equals("")) {
				strthisMonth =strthisMonth.substring(0,6)+daylessTft.getText();
			}
        } 

        thisMonth.setText(String.format("%04d", giyear)+"/"+String.format("%02d", gimonth)+"/");
		if (tableView.getItems().size()>0) {
			// The first row's date is assumed to be "yyyy/MM/dd". With the slashes removed,
			// characters 0-4, 4-6 and 6-8 give year, month and day.
			String mdateTo = tableView.getSelectionModel()
			.getTableView().getItems()
			.get(0).getDatef().replace("/","").replace("%20", " ");
			thisMonth.setText(mdateTo.substring(0,4)+"/"+mdateTo.substring(4,6)+"/");
			thisMonthCron.setText(thisMonth.getText()+mdateTo.substring(6,8));
		}
		if (PBank.restTrial>0&&datasets!=null) {
			 datasets.clear();
			NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets,strthisMonth,kind);
			// An empty fetch counts as past the end when the total is below page times 25 rows.
			// With 60 rows, ww is 2 and the last page becomes 3, because 60/25 leaves 0.4.
			if ((datasets.size()==0)&&(NumberOfObtain<Integer.parseInt(pageLbl.getText())*25)) {
				int ww = NumberOfObtain/25;
				// Under 25 rows there is one page, so asking for page 2 or later rolls forward to
				// the next month and restarts at page 1.
				if (NumberOfObtain<25) {
					PBank.lastpage = 1;
					if (Integer.parseInt(pageLbl.getText())>1) {
		        		String stryear0 = strthisMonth.substring(0,4);
		        		String strmonth0 = strthisMonth.substring(4,6);
		        		gimonth = Integer.parseInt(strmonth0);
		        		giyear  = Integer.parseInt(stryear0);
		                // December rolls over to January of the next year. The rebuilt key has no
		                // day part, even if a day was appended above.
		                if (gimonth<12) {
		                 gimonth++;
		        	    }
		                else {
			                gimonth=1;
			                giyear++;
			        	    }
		        	    strthisMonth =String.format("%04d%02d",giyear,gimonth);
						pageLbl.setText(String.valueOf(1));
					}
				}
				else
				if (Integer.parseInt(pageLbl.getText())>ww) {
	        		String stryear0 = strthisMonth.substring(0,4);
	        		String strmonth0 = strthisMonth.substring(4,6);
	        		gimonth = Integer.parseInt(strmonth0);
	        		giyear  = Integer.parseInt(stryear0);
	                if (gimonth<12) {
	                 gimonth++;
	        	    }
	                else {
		                gimonth=1;
		                giyear++;
		        	    }
	        	    strthisMonth =String.format("%04d%02d",giyear,gimonth);
					pageLbl.setText(String.valueOf(1));
				}else {
					if (NumberOfObtain/25.00f-ww!=0.000) PBank.lastpage = ww+1;
					pageLbl.setText(String.valueOf(1));
				}
				// This fetches again after the month or page change. If the result is still empty,
				// the front-page handler below takes over.
				NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets,strthisMonth,kind);
			}    
			if (datasets==null) {
				 snd.playWav("/media/chord.wav");
			}
			else if ((datasets.size()>0)) {
			tableView.setItems(datasets);
			irowCounts2 = tableView.getItems().size();
			rowCounts2.setText(String.valueOf(irowCounts2));
			}   else {
			frontBtnClickedStart(event);
			} 
		}
		}
 }

    private void callComboData () {
             
    	// Table 0 fills the item list and is keyed by the current itemcode. Tables 1 and 4 give
    	// the breakdown and seller lists.
    	combItemName = GT.getTable(mf1.selfLine("PrimaryController-ITEM: "), 0, itemcode);
        ObservableList<String> listItem = null;
    	if (combItemName!=null) { 
       		listItem = FXCollections.observableArrayList(combItemName);
       		itemCombo.getItems().clear();
       		itemCombo.getItems().addAll(listItem);
       	 // Picking an item reloads the breakdown and seller lists keyed by the item name, not its
       	 // code. A null table leaves that combo's old entries in place.
       	 class EventItemComboBox implements EventHandler<ActionEvent> {

            @Override
            public void handle(ActionEvent event) {
                String itemname = (String)itemCombo.getValue();
       			itemcode = XI.xchgItem(itemname);
       			itemCode.setText(itemcode);
       			combBreakdownName = GT.getTable(mf1.selfLine("PrimaryController-BREAKDOWN: "), 1,itemname);
       			if (combBreakdownName!=null) { 
       	        	ObservableList<String> listBreakdown = FXCollections.observableArrayList(combBreakdownName);
       	        	breakdownCombo.getItems().clear();
       	        	breakdownCombo.getItems().addAll(listBreakdown);
       			}
       			combSellerName = GT.getTable(mf1.selfLine("PrimaryController-SELLERS: "), 4,itemname);
       			if (combSellerName!=null) { 
       	        	ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
       	        	sellerCombo.getItems().clear();
       	        	sellerCombo.getItems().addAll(listSeller);
       			}
       		}
       	}
       	// setOnAction replaces any handler from an earlier call, so each combo keeps only one.
       	itemCombo.setOnAction(new EventItemComboBox());  
      }
       	
    	combBreakdownName = GT.getTable(mf1.selfLine("PrimaryController-BREAKDOWN: "), 1,itemcode);
        ObservableList<String> listBreakdown = null;
    	if (combBreakdownName!=null) { 
        	listBreakdown = FXCollections.observableArrayList(combBreakdownName);
        	breakdownCombo.getItems().clear();
        	breakdownCombo.getItems().addAll(listBreakdown);
       	 class EventBreakdownComboBox implements EventHandler<ActionEvent> {
           @Override
            public void handle(ActionEvent event) {
                String breakdownname = (String)breakdownCombo.getValue();
       			// Breakdown and seller codes are looked up under the itemcode current at selection
       			// time. Change the item first for the pair to match.
       			breakdowncode = XBD.xchgBreakdown(itemcode,breakdownname);
       			breakdownCode.setText(breakdowncode);
       		}
        }
       	breakdownCombo.setOnAction(new EventBreakdownComboBox());
    }
        	
    	combSellerName = GT.getTable(mf1.selfLine("PrimaryController-SELLERS: "), 4,itemcode);
        if (combSellerName!=null) { 
        	ObservableList<String> listSeller = FXCollections.observableArrayList(combSellerName);
        	sellerCombo.getItems().clear();
        	sellerCombo.getItems().addAll(listSeller);
       	 class EventSellerComboBox implements EventHandler<ActionEvent> {
            @Override
            public void handle(ActionEvent event) {
                String sellername = (String)sellerCombo.getValue();
       			sellercode = XS.xchgSeller(itemcode,sellername);
       			sellerCode.setText(sellercode);
       		}
       	}
       	sellerCombo.setOnAction(new EventSellerComboBox());
        }
    }

 public  void  bankCombSetter () {
       int numBank = 0;
       numBank = NDBU.getTablePays03(PBank.dbServer,tablepays03X,
               			 				paytindex,paytname,paytengme,paytcname,
               									  payinitial,payitems);
       
		banklistsJ[0]="全銀行対象";	
		banklistsE[0]="All banks";	
		banklistsC[0]="对于所有银行";	
		
		int k = 1;
        // Index 0 is reserved for the "all banks" entry. Rows with a null or empty Japanese name
        // are skipped, so k compacts the rest from 1 upward.
        for (int i=1;i<numBank+1;i++)   
        {
        	if ( (paytname[i-1]!=null )&&(!paytname[i-1].equals("")) ) {
        		banklistsJ[k] = paytname[i-1];
        		banklistsE[k] = paytengme[i-1];
        		banklistsC[k] = paytcname[i-1];
        		k++;
        	}
        }            	
       ObservableList<String> bankJItems = FXCollections.observableArrayList(banklistsJ);
       ObservableList<String> bankEItems = FXCollections.observableArrayList(banklistsE);
       ObservableList<String> bankCItems = FXCollections.observableArrayList(banklistsC);
       bankComb.getItems().clear();
       // genre picks the language: 0 Japanese, 1 English, 2 Chinese. Any other value leaves the
       // combo empty.
       if (PBank.genre==0) bankComb.getItems().addAll(bankJItems); 
  	   else if (PBank.genre==1) bankComb.getItems().addAll(bankEItems); 
  	   else if (PBank.genre==2) bankComb.getItems().addAll(bankCItems); 
  	   
  	   class EventbankComb implements EventHandler<ActionEvent> {
           @Override
           public void handle(ActionEvent event) {
               glovalBankName = (String)bankComb.getValue();
       			glovalBankCode = XA.xchgAccount("03",glovalBankName);
       			// A bank name that maps to nothing, or to "????", falls back to code "0300".
       			if (glovalBankCode==null) glovalBankCode = "0300";
       			if (glovalBankCode.equals("????")) glovalBankCode = "0300";
       			String stryear = strthisMonth.substring(0,4);
       			String strmonth = strthisMonth.substring(4,6);
       			gimonth = Integer.parseInt(strmonth);
       			giyear  = Integer.parseInt(stryear);
       			reDspTableView(mf1.selfLine("PrimaryController: "),giyear,gimonth);
           	}
      	}
  	   
  	   bankComb.setOnAction(new EventbankComb());
    }

    public void printBtnClicked(MouseEvent event) {
       // Printing needs the cash or bank radio selected. Otherwise there is only a warning and a
       // beep.
       if (!cashRadio.isSelected()&&!bankRadio.isSelected()) {
	   		   guideMes.appendText(str_printWarn[PBank.genre]+"\n");
	           Toolkit.getDefaultToolkit().beep();
	   }
	   else {
   	       guideMes.appendText(str_printGud[PBank.genre]+"\n"); 
   	       guideMes.appendText(mbank.mesDefaultPrint[PBank.genre]+"\n");
	       // With securityDisplay on, the preview window is never opened.
	       if (!PBank.securityDisplay) { 
	    	   new ScenePrinter(MyApp.mystage);
	       }
	       else {
	   	       snd.playWav("/media/chord.wav");
	   	       instance.guideMes.appendText(mbank.mesCannotDisplay[PBank.genre]+"\n"); 
	       }
	   }
    }
    
    public void XmlCheckBoxClicked(MouseEvent event) {
    	XmlCheckBoxClickedBody();
    }
    public void XmlCheckBoxClickedBody() {
       if (XmlCheckBox.isSelected()) {
    	 // The XML and credit-filter boxes are kept mutually exclusive.
    	 creditFilterLbl.setSelected(false);
    	 // Raw mode with XML output covers all data at once, so the paging controls are hidden.
    	 if (rawRadio.isSelected()) { 
    		 atoBtn.setVisible(false);
    		 sakiBtn.setVisible(false);	
    		 pageLbl.setVisible(false);		
    		 creditMap.setVisible(true);
    		 creditMap.setText(this.str_XmlAllCheckBox[PBank.genre]);
    	 }
    	 else {
    		 atoBtn.setVisible(true);
    		 sakiBtn.setVisible(true);	
    		 pageLbl.setVisible(true);		
    		 creditMap.setVisible(false);
    		 creditMap.setText(this.str_creditMap[PBank.genre]); 
    	 }
       } else {
   		 atoBtn.setVisible(true);
		 sakiBtn.setVisible(true);	
		 pageLbl.setVisible(true);		
		 creditMap.setVisible(false);
       }
		String stryear = strthisMonth.substring(0,4);
		String strmonth = strthisMonth.substring(4,6);
		gimonth = Integer.parseInt(strmonth);
		giyear  = Integer.parseInt(stryear);
		reDspTableView(mf1.selfLine("PrimaryController: "),giyear,gimonth);
    }
    

}
