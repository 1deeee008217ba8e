package MelveDor;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.CheckTableExistAndCreate;
import MelveDor.child.GetDbContents;
import MelveDor.child.NewDBUtils;
import MelveDor.child.RegistryPayments;
import MelveDor.child.RenumberByDate;

import gl.MBank;
import gl.PBank;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable{

	public static boolean alivef = true;
	public Integer irowCounts = 0;
	public Integer irowCounts2 = 0;

    @FXML
    public Button downBtn;
    @FXML
    public Button upBtn;

    private int numShiftLbl = 28;

    @FXML
    public Pane pane1;

    @FXML
    public CheckBox notCbx;
    @FXML
    public CheckBox clearCbx;

    @FXML
    public Label userIDLbl;
    @FXML
    public Label userPassLbl;
    @FXML
    public Label nickNameLbl;
    @FXML
    public Label oneTimePassLbl;
    @FXML
    public Label searchLbl;

    @FXML
    public TextField userIDfTf;
    @FXML
    public TextField userPassfTf;
    @FXML
    public TextField nickNamefTf;
    @FXML
    public TextField oneTimePassfTf;
    @FXML
    public TextField searchfTf;

    @FXML
    public ComboBox itemCombo;
    @FXML
    public ComboBox breakdownCombo;
    @FXML
    public ComboBox sellerCombo;
    @FXML
    public TextField itemCode;
    @FXML
    public TextField breakdownCode;
    @FXML
    public TextField sellerCode;

    @FXML
    public Button atoBtn;
    @FXML
    public Button sakiBtn;
    @FXML
    public Label pageLbl;
    @FXML
    public Label creditMap;
    @FXML
    public CheckBox XmlCheckBox;

    @FXML
    public Button printBtn;

    @FXML
    public CheckBox creditFilterLbl;
    @FXML
    public TextArea guideMes;

    @FXML
    public Label rowCounts;
    @FXML
    public Label rowCounts2;

    @FXML
    public Label thisMonth;
    @FXML
    public Label thisMonthCron;

    public String strthisMonth;
    public static String strthisMonthSav = null;
    public static int gimonth = 0;
    public static int giyear = 0;

    @FXML
    public TextField guideIndex;

    @FXML
    public TableView<Contents> tableView;
    @FXML
    public TableColumn<Contents, String> numberfCol;
    @FXML
    public TableColumn<Contents, String> depositfCol;
    @FXML
    public TableColumn<Contents, String> balancefCol;

	/**
	 * Passed to GDC.get on each fetch and then set as the table's items, so the table shows what
	 * the last fetch left in it.
	 */
	public static ObservableList<Contents> datasets = FXCollections.observableArrayList();
	public static int NumberOfObtain = 0;

    @FXML
    public Label subTotalLbl;

    public String exeCmd = null;

    public static String itemcode = "00";
    private static String sellercode = "0000";
    public static String breakdowncode = "0000";

    /**
     * These arrays are indexed by PBank.genre in the order Japanese, English, Chinese, so genre
     * must stay within 0-2.
     */
    private final String[] str_searchLbl = {"検索","search","搜索"};
    private final String[] str_itemCombo_promp = {"項目選択","item selection","项目选择"};
    private final String[] str_sellerCombo_promp = {"販売店選択","sellor selection","店铺选择"};
    private final String[] str_breakdownCombo_promp = {"内訳選択","breakdown selection","细分选择"};

    @FXML
    public RadioButton cashRadio;
    @FXML
    public RadioButton bankRadio;
    @FXML
    public ComboBox bankComb; // 銀行選択


	public int kind = 1;
	public String glovalBankCode;

    public static String Gmessage = "";

    WinMacFile wmf = new WinMacFile();
    public static Msgf1 mf1 = new Msgf1();

    GetDbContents GDC = new GetDbContents();
    NewDBUtils NDBU = new NewDBUtils();
    RenumberByDate rbd = new RenumberByDate();
    static PlayWav snd = new PlayWav();
    CheckTableExistAndCreate cteac = new CheckTableExistAndCreate();
    RegistryPayments RP = new RegistryPayments();
    CodeTables CT = new CodeTables();
    MBank mbank = new MBank();

	/**
	 * Runs sakiBtnClicked, then takes the month labels from the first row of the table, if any.
	 * When the print window delegates, its header and month follow this page.
	 */
	private void sakiBtnBody(MouseEvent event) {

        // The up and down buttons are hidden before the page changes.
        upBtn.setVisible(false);
        downBtn.setVisible(false);

        sakiBtnClicked(event);

        if(tableView.getItems().size() > 0){
			// Same date parsing as in bankRadioBody: first row "yyyy/MM/dd" gives thisMonth
			// "yyyy/MM/", thisMonthCron "yyyy/MM/dd" and strthisMonth "yyyyMM".
			String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems()
					.get(0)).getDatef().replace("/", "").replace("%20"," ");
			thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6)+"/");
			thisMonthCron.setText(thisMonth.getText()+mdateTo.substring(6, 8));
			strthisMonth = thisMonth.getText().replace("/", "");
		}

		// pageLbl must hold an integer here.
		if (PrintController.instance != null && PrintController.instance.delegationCBx.isSelected()) {
			PrintController.instance.setPrintHeader(Integer.parseInt(pageLbl.getText()), kind);
			PrintController.instance.thisMonth.setText(thisMonth.getText());
		}
    }

    /**
     * データベースの確認と初期処理、隠しフォルダ .myXMLPro の作成
     *
     * @param dbServer
     */
	private void getDataBaseOne(String dbServer) {

		boolean status = cteac.checkAndCreate(dbServer);
		// A failed table check only stores a message in Gmessage; startup continues.
		if(status == false)Gmessage = mbank.mesGmessage[PBank.genre];

		// 記録の保存件数
		irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "),dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
		rowCounts.setText(String.valueOf(irowCounts));
		// With fewer than 10 stored rows, sorting and daily calculation are switched off and
		// securityDisplay is reset. Because the flags are cleared, the message appears only once.
		if(irowCounts < 10 ){
			if(PBank.recordSortflag == true || PBank.dailyCalculateflag == true) {
				PBank.recordSortflag = false;
				PBank.dailyCalculateflag = false;
				PBank.securityDisplay = PBank.securityDisplayInit;
				guideMes.appendText(mbank.mesNodataInhibit[PBank.genre]+"\n");
			}
		}

		// コードテーブルの読み込み
		CT.initial(PBank.dbServer,-1);

		// 記録の保存件数
		irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "),dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
		rowCounts.setText(String.valueOf(irowCounts));
		if (irowCounts > 1) {
			// Renumbering by date runs only with more than 10 rows, and the count is refreshed
			// afterwards.
			if(PBank.recordSortflag == true && irowCounts > 10 ) { // recordSortflag = true
				rbd.renumbetByDate(mf1.selfLine("PrimaryController: "),PBank.dbServer);
				irowCounts = NDBU.getStorednumber2(dbServer,NewDBUtils.userDatabasename, NewDBUtils.userTablename);
				rowCounts.setText(String.valueOf(irowCounts));
			}

			// Payment registration also requires more than 10 rows. The count is read again
			// afterwards whether it succeeded or not.
			if(PBank.registPaymentsflag == true && irowCounts > 10 ){ // registPaymentsflag == true
				boolean stat1 = RP.registryPayments(PBank.dbServer,PBank.email);
				if(stat1 ==true ){
					guideMes.appendText(strthisMonth + " ; " + str_expenditureItem[PBank.genre] + mbank.NormalEnd[PBank.genre]+ "\n");
				} else {
					snd.playWav("/media/chord.wav");
					System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L") + ": chord.wav => 定期支出項目設定 ; 異常終了")));
				}
				irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "),dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
				rowCounts.setText(String.valueOf(irowCounts));
			}

									if(PBank.dailyCalculateflag == true) { // dailyCalculateflag == true
				opmyDailyCalculateTask();
			}
		} else {
			rowCounts.setText(String.valueOf(irowCounts));
			guideMes.appendText(mbank.mesDataNotFound[PBank.genre]+"\n");
		}

		bankCombSetter();

		String strPath = ".myXMLPro";
		strPath = wmf.getUserhome() + strPath;
		Path folderPath = Paths.get(strPath);

		// The folder is created and hidden only when it does not exist yet, so the hide command
		// runs at most once. Windows hides it with attrib +h; other systems rename it with a
		// leading dot.
		if (!Files.exists(folderPath)) {
			// "ファイルは存在しません。"
			File newdir = new File( strPath );
			newdir.mkdir();
			if(PBank.is_strOSwin){
				exeCmd = "attrib +h " + newdir;
			} else {
				exeCmd = "mv " + newdir + " ." + newdir;
			}
			SysCmd( exeCmd );
		}
	}

    /**
     * Toolのラジオボタンが押されたした場合
     */
    public void bankRadioBody() {
        strthisMonth = thisMonth.getText().replace("/", "");

        subTotalLbl.setVisible(false);
        guideIndex.setVisible(true);
        glovalBankCode = "0300";

        if (bankRadio.isSelected()) {
        	// 銀行貯金
            kind = 2;
            XmlCheckBox.setVisible(false);
            bankCombSetter();
            printBtn.setVisible(true);
            creditFilterLbl.setVisible(false);
            creditMap.setVisible(false);
            atoBtn.setVisible(true);
            sakiBtn.setVisible(true);
            pageLbl.setVisible(true);

            guideMes.setLayoutX( 546 ) ;
            guideMes.setPrefWidth(432);

    		     // A visible pane1 means the search and filter controls are shown in place of the
    		     // user ID, password, nickname and one-time password fields.
    		     // PBank.is_pane1isVisible records which set is active.
    		     if (pane1.isVisible() == true) {
	            // pane1
		        oneTimePassLbl.setVisible(false);
	        oneTimePassfTf.setVisible(false);
	        userIDLbl.setVisible(false);
	        userIDfTf.setVisible(false);
	        userPassLbl.setVisible(false);
	        userPassfTf.setVisible(false);
	        nickNameLbl.setVisible(false);
	        nickNamefTf.setVisible(false);
	        pane1.setVisible(true);
	        notCbx.setVisible(true);
	        clearCbx.setVisible(true);
	        searchfTf.setVisible(true);
	        searchLbl.setVisible(true);
	        itemCombo.setVisible(true);
	        breakdownCombo.setVisible(true);
            sellerCombo.setVisible(true);

            itemCode.setVisible(true);
	        breakdownCode.setVisible(true);
            sellerCode.setVisible(true);

            itemCode.setText(itemcode);
    	   	breakdownCode.setText(breakdowncode);
    	   	sellerCode.setText(sellercode);
	        PBank.is_pane1isVisible = true;

			// Genres 0 and 2 keep the guideIndex row visible, so the table starts 25 px lower (130
			// instead of 105).
			if (PBank.genre != 0 && PBank.genre != 2) {
	        	guideIndex.setVisible(false);
	        	pane1.setVisible(true);
	        	pane1.setLayoutY(80);
	        	tableView.setLayoutY(105);
				} else {
		        pane1.setVisible(true);
		        pane1.setLayoutY(80);
		        guideIndex.setLayoutY(105);
		        guideIndex.setLayoutX(numShiftLbl);
		        tableView.setLayoutY(130);
			}
	    }
	    else {
    		     sellerCombo.setVisible(false);
                itemCombo.setVisible(false);
    	        breakdownCombo.setVisible(false);

    	        itemCode.setVisible(false);
    	       	breakdownCode.setVisible(false);
    		    sellerCode.setVisible(false);

                  oneTimePassLbl.setVisible(true);
                oneTimePassfTf.setVisible(true);
                userIDLbl.setVisible(true);
                userIDfTf.setVisible(true);
                userPassLbl.setVisible(true);
                userPassfTf.setVisible(true);
                nickNameLbl.setVisible(true);
        nickNamefTf.setVisible(true);
	        PBank.is_pane1isVisible = false;
			if (PBank.genre != 0 && PBank.genre != 2) {
	        		      		tableView.setLayoutY(80);
	    	      } else {
            guideIndex.setLayoutY(80);
        	guideIndex.setLayoutX(numShiftLbl);
			        if(guideIndex.isDisable()) guideIndex.setDisable(false);
			        if(guideIndex.isVisible() == false )guideIndex.setVisible(true);
			        tableView.setLayoutY(105);
			    }
	    }

       	    // Bank view shows the number and deposit columns and hides balance with a zero width.
       	    // The cash branch does the reverse.
       	    balancefCol.setPrefWidth(0);
		    depositfCol.setPrefWidth(75);
		    numberfCol.setPrefWidth(25);

		    bankComb.setVisible(true);

    // Kept so that switching back to cash can restore this month.
    strthisMonthSav = strthisMonth;
    }

    else {  // cash selected
	    // Cash restores the month that was saved when bank was chosen, then clears the saved
	    // value. Selecting cash twice in a row therefore leaves strthisMonth null, and the
	    // year/month parsing below is skipped.
	    strthisMonth = strthisMonthSav;
        strthisMonthSav = null;
        cashRadio.setSelected(true);
        // 現金貯金
        kind = 1;

        printBtn.setVisible(true);
        creditFilterLbl.setVisible(false);
        creditMap.setVisible(false);
        atoBtn.setVisible(true);
        sakiBtn.setVisible(true);
        pageLbl.setVisible(true);

        guideMes.setLayoutX( 546 ) ;
        guideMes.setPrefWidth(432);

    		     if (pane1.isVisible() == true) {
	            // pane1
		        oneTimePassLbl.setVisible(false);
	        oneTimePassfTf.setVisible(false);
	        userIDLbl.setVisible(false);
	        userIDfTf.setVisible(false);
	        userPassLbl.setVisible(false);
	        userPassfTf.setVisible(false);
	        nickNameLbl.setVisible(false);
	        nickNamefTf.setVisible(false);

	        pane1.setVisible(true);
	        notCbx.setVisible(true);
	        clearCbx.setVisible(true);
	        searchfTf.setVisible(true);
	        searchLbl.setVisible(true);
	        itemCombo.setVisible(true);
	        breakdownCombo.setVisible(true);
            sellerCombo.setVisible(true);

            itemCode.setVisible(true);
	        breakdownCode.setVisible(true);
            sellerCode.setVisible(true);

            itemCode.setText(itemcode);
    	   	breakdownCode.setText(breakdowncode);
    	   	sellerCode.setText(sellercode);
	        PBank.is_pane1isVisible = true;

			if (PBank.genre != 0 && PBank.genre != 2) {
	        	guideIndex.setVisible(false);
	        	pane1.setVisible(true);
	        	pane1.setLayoutY(80);
	        	tableView.setLayoutY(105);
				} else {
		        pane1.setVisible(true);
		        pane1.setLayoutY(80);
		        guideIndex.setLayoutY(105);
		        guideIndex.setLayoutX(numShiftLbl);
		        tableView.setLayoutY(130);
			}
	    }
    		else {
    		     sellerCombo.setVisible(false);
 	        itemCombo.setVisible(false);
	        breakdownCombo.setVisible(false);

	        itemCode.setVisible(false);
	        breakdownCode.setVisible(false);
		    sellerCode.setVisible(false);

         	 oneTimePassLbl.setVisible(true);
                oneTimePassfTf.setVisible(true);
                userIDLbl.setVisible(true);
                userIDfTf.setVisible(true);
                userPassLbl.setVisible(true);
                userPassfTf.setVisible(true);
                nickNameLbl.setVisible(true);
        nickNamefTf.setVisible(true);
	        PBank.is_pane1isVisible = false;
			if (PBank.genre != 0 && PBank.genre != 2) {
					tableView.setLayoutY(80);
		   	 } else {
            guideIndex.setLayoutY(80);
        	guideIndex.setLayoutX(numShiftLbl);
			        if(guideIndex.isDisable()) guideIndex.setDisable(false);
			        if(guideIndex.isVisible() == false )guideIndex.setVisible(true);
			        tableView.setLayoutY(105);
			    }
	    }
        balancefCol.setPrefWidth(75);
        depositfCol.setPrefWidth(0);
        numberfCol.setPrefWidth(0);

        bankComb.setVisible(false);
    }

    String stryear = null;
	String strmonth = null;
    // strthisMonth must be at least 6 characters ("yyyyMM") here. Year and month are parsed only
    // when it is set.
    if(strthisMonth != null) {
	    stryear = strthisMonth.substring(0, 4);
	    strmonth = strthisMonth.substring(4, 6);
		gimonth = Integer.parseInt(strmonth);
		giyear = Integer.parseInt(stryear);
    }

	NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
    // Pages hold 25 rows, and pageLbl must hold an integer. When the current page came back empty
    // and fewer rows exist than page*25, the view falls back to page 1 and fetches again. For
    // example, 30 rows on page 3 gives 30 < 75, so page 1 is shown.
    if(datasets.size() == 0 && NumberOfObtain < Integer.parseInt(pageLbl.getText())*25 ){
	    // Number of full 25-row pages; 60 rows gives 2.
	    int ww = NumberOfObtain / 25 ;
	    if((NumberOfObtain / 25 - ww) != 0.0) PBank.lastpage = ww + 1;
	    pageLbl.setText(String.valueOf(1));
			NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
	}

	// Table items and the shown-row count are replaced only when the fetch returned rows;
	// otherwise the previous labels stay.
	if (datasets != null && datasets.size() > 0) {
			tableView.setItems(datasets);
			irowCounts2 = tableView.getItems().size();
			rowCounts2.setText(String.valueOf(irowCounts2));

	        if(tableView.getItems().size() > 0){
				// The first row's date is expected as yyyy/MM/dd, possibly with "%20" for a space.
				// After the slashes are removed, characters 0-3 are the year, 4-5 the month and
				// 6-7 the day. thisMonth becomes "yyyy/MM/", thisMonthCron "yyyy/MM/dd" and
				// strthisMonth "yyyyMM". A date shorter than 8 characters after removal throws.
				String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems()
						.get(0)).getDatef().replace("/", "").replace("%20"," ");
				thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6)+"/");
				thisMonthCron.setText(thisMonth.getText()+mdateTo.substring(6, 8));
				strthisMonth = thisMonth.getText().replace("/", "");
			}
	}
    }

    private void searchBtnClicked(){
 	   	// The codes go back to their declared initial values before the prompts are set and the
 	   	// combo data is reloaded.
 	   	itemcode = "00";
	   	breakdowncode ="0000";
	   	sellercode = "0000";

   	    itemCombo.setPromptText(str_itemCombo_promp[PBank.genre]);
   	    breakdownCombo.setPromptText(str_breakdownCombo_promp[PBank.genre]);
   	    sellerCombo.setPromptText(str_sellerCombo_promp[PBank.genre]);

   	    callComboData();

	    // Search label text and tooltip follow PBank.genre, so genre must be 0-2.
	    searchLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
	    searchLbl.setText(str_searchLbl[PBank.genre]);
	    searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre]));
    }

}
