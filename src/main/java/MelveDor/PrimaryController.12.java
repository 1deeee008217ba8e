package MelveDor;
import gl.PBank;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import jp.belladex.uenda.Msgf1;

import model.Contents;

/**
 * Controller for the household account book screen. Every language-dependent text is indexed by
 * PBank.genre (0, 1 or 2), and genreChange re-applies all of them to the controls.
 */
public class PrimaryController extends AnchorPane implements Initializable {
	public static String wmesOld;

    @FXML
    public RadioButton JpRadio;
    @FXML
    public RadioButton EnRadio;
    @FXML
    public RadioButton CnRadio;
    @FXML
    public Label slNarita;
    @FXML
    public Button downBtn;
    @FXML
    public Button upBtn;

	/**
	 * X offset applied to guideIndex whenever it is repositioned.
	 */
	private int numShiftLbl = 28;
    @FXML
    public DatePicker datePicker;
    @FXML
    public TextField daylessTft;
	private Image icon_genre;
    @FXML
    public Pane pane1;
	
    @FXML
    public CheckBox notCbx;
    @FXML
    public CheckBox clearCbx;
    @FXML
    public Label oneTimePassLbl;
    @FXML
    public Label searchLbl;

	@FXML
	public ComboBox itemCombo;
	@FXML
	public ComboBox breakdownCombo;
	@FXML
	public ComboBox sellerCombo;
	
	@FXML
	public Button searchBtn;

	@FXML
	public Label PaymasterTitle;
	@FXML
	public Button atoBtn;
    @FXML
    public Button sakiBtn;
	@FXML
	public Label pageLbl;
    @FXML
    public Label homeLbl;
    @FXML
    public Label userCheckLbl;
    @FXML
    public Label creditMap;
    @FXML
    public Button exitBtn;
    @FXML
    public Button frontBtn;
    @FXML
    public Button backBtn;
	@FXML
	public Button calculatorBtn;
    @FXML
    public Button genreBtn;
    @FXML
    public CheckBox XmlCheckBox;
    @FXML
    public Button printBtn;
    @FXML
    public CheckBox creditFilterLbl;
    
    @FXML
    public Label rowCountsLbl;
    @FXML
    public Label rowCounts;
    @FXML
    public Label rowCounts2;
    @FXML
    public Label selStored;
    @FXML
    public Label selStored1;

    @FXML
    public Label thisMonth;
    @FXML
    public Label thisMonthCron;
    public String strthisMonth;

    /**
     * These are static and shared by every instance. genreChange sets them from strthisMonth
     * before redrawing.
     */
    public static int gimonth = 0;
    public static int giyear = 0;

    @FXML
    public TextField guideIndex;
    @FXML
    public TableView<Contents> tableView;
    @FXML
    public Label subTotalLbl;
    @FXML
    public Label deletedRecordLbl;
    @FXML
    public Label returnLbl;
    
//------------------------------------------------
//  Language Pack
//------------------------------------------------
    public final String [] Img_genre = {"/images/Japan.png", "/images/United-Kingdom.png", "/images/china.gif"};

	/**
	 * Each language array holds exactly three entries in the same order as Img_genre, because
	 * PBank.genre indexes them directly. A new language needs an entry in every array, or the
	 * lookup throws ArrayIndexOutOfBoundsException.
	 */
	private final String[] str_calculatorBtn = {"右クリックでメニュー表","Right click to display Menu","右键单击显示菜单"};
	private final String[] str_exitBtn   = {"退室","Exit","离开房间"};
	private final String[] str_thisMonth_tool = {"表示家計簿の日付","Display household account book date","显示家庭账簿日期"};
	private final String[] str_selStored_tool = {"選択行の位置","Selected row position","选定的行位置"};
	private final String[] str_selStored1_tool = {"表示家計簿の先頭位置","Starting position of displayed household account book","显示的户口簿起始位置"};
	private final String[] str_XmlCheckBox = {"全レコード","all records","所有记录"};
	private final String[] str_XmlCheckBox_tool = {"Xmlで全レコードを出力します。","Output all records in Xml.","输出Xml中的所有记录。"};
	private final String[] str_searchBtn_tool = {"備考欄検索/検索終了","Remarks column search/search end","注释栏搜索/搜索结束"};
	private final String[] str_slNarita_tool   = {"現在の残高を表示する(クリック)","View current balance (click)","查看當前餘額（點擊）"};
	private final String[] str_searchLbl      = {"検索","search","搜索"};

    @FXML
    public RadioButton cashRadio;


    public void genreChange() {
		
		String wMyTitle;
		
		String w2tt  = PBank.defaultServer;
		
		// Only the localhost branch clears the icon list, and it runs later on the FX thread
		// through Platform.runLater. The other branch adds its icon immediately without clearing.
		if (w2tt.equals("localhost")) {
			Platform.runLater(() -> {
				MyApp.mystage.getIcons().clear();
			    Image newIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_smile)); // 新しいアイコン画像を設定
			    MyApp.mystage.getIcons().add(newIcon);
				});
		} else {
			Image  wIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_favicon));
			MyApp.mystage.getIcons().add(wIcon);	
		}
		
		// The message chosen for the current genre is appended to the window title.
		wmesOld = mbank.mesOld[PBank.genre];
		 
		wMyTitle = myTitle.getMyTime(MyApp.verAll, "  ;  " + w2tt + wmesOld);

		MyApp.mystage.setTitle(wMyTitle);

		MyApp.genre = PBank.genre;
        
    	searchBtnClicked();

        // The first index is the checkbox state (0 unchecked, 1 checked) and the second is the
        // language, so the label follows both.
        int wi = 0;
        if(clearCbx.isSelected()) wi = 1;
        clearCbx.setText(str_clearCbx[wi][PBank.genre]); 
        int wn = 0;
        if(notCbx.isSelected())   wn = 1;
        notCbx.setText(str_notCbx[wn][PBank.genre]);
       
        notCbx.setTooltip(new Tooltip(str_notCbx_tool[PBank.genre]));  
       
        clearCbx.setTooltip(new Tooltip(str_clearCbx_tool[PBank.genre]));      

          
		PaymasterTitle.setText(PBank.BaseTitle[PBank.genre]);
		
		rowCountsLbl.setText(mbank.str_rowCounts[PBank.genre]);
		
		rowCounts.setTooltip(new Tooltip(str_rowCounts_tool[PBank.genre]));
		rowCounts2.setTooltip(new Tooltip(str_rowCounts2_tool[PBank.genre]));
		
        // The flag image is forced to Img_genre1x by Img_genre1y, without keeping its ratio or
        // smoothing.
        icon_genre = new Image(this.getClass().getResourceAsStream(Img_genre[PBank.genre]), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
        genreBtn.setGraphic(new ImageView(icon_genre));
		
        homeLbl.setTooltip(new Tooltip(str_homeLbl[PBank.genre]));
        exitBtn.setTooltip(new Tooltip(str_exitBtn [PBank.genre]));
        frontBtn.setTooltip(new Tooltip(str_frontBtn[PBank.genre]));
        backBtn.setTooltip(new Tooltip(str_backBtn[PBank.genre]));
        calculatorBtn.setTooltip(new Tooltip(str_calculatorBtn[PBank.genre]));
		
        cashRadio.setText(str_cashRadio[PBank.genre]);
        bankRadio.setText(str_bankChkBox[PBank.genre]);
        rawRadio.setText(str_rawRadio[PBank.genre]);
		
        cashRadio.setTooltip(new Tooltip(str_cashRadio_tool[PBank.genre]));
        bankRadio.setTooltip(new Tooltip(str_bankChkBox_tool[PBank.genre]));
        rawRadio.setTooltip(new Tooltip(str_rawRadio_tool[PBank.genre]));
		
        userId.setPromptText(str_userId[PBank.genre]);
        dbPass.setPromptText(str_dbPass[PBank.genre]);
        userId.setTooltip(new Tooltip(str_userId_tool[PBank.genre]));
        dbPass.setTooltip(new Tooltip(str_dbPass_tool[PBank.genre])); 
        insertBtn.setText(str_insertBtn[PBank.genre]);
		
        insertBtn.setTooltip(new Tooltip(str_insertBtn_tool[PBank.genre]));

    	selStored1.setTooltip(new Tooltip(str_selStored1_tool[PBank.genre]));

    	selStored.setTooltip (new Tooltip(str_selStored_tool [PBank.genre]));

    	thisMonth.setTooltip(new Tooltip(str_thisMonth_tool[PBank.genre]));
    	datePicker.setTooltip(new Tooltip(str_calendorBtn[PBank.genre]));//DatePicker
        printBtn.setTooltip(new Tooltip(str_printBtn_tool[PBank.genre]));
		
		printBtn.setText(str_printBtn[PBank.genre]);
		
        XmlCheckBox.setText(str_XmlCheckBox[PBank.genre]);//Xml CheckBox

		 
        XmlCheckBox.setTooltip(new Tooltip(str_XmlCheckBox_tool[PBank.genre]));


		atoBtn.setTooltip(new Tooltip(str_atoBtn_tool[PBank.genre]));
		 
		pageLbl.setTooltip(new Tooltip(str_pageLbl_tool[PBank.genre]));
		 
		sakiBtn.setTooltip(new Tooltip(str_sakiBtn_tool[PBank.genre]));
		
		userCheckLbl.setTooltip(new Tooltip(str_userCheckLbl_tool[PBank.genre]));
		 
        creditFilterLbl.setText(str_creditFilterLbl[PBank.genre]);
     
        creditFilterLbl.setTooltip(new Tooltip(str_creditFilterLbl_tool[PBank.genre]));
       
        creditMap.setText(str_creditMap[PBank.genre]);
		 
			bankComb.setPromptText(str_bankComb_promp[PBank.genre]);
			bankComb.setTooltip(new Tooltip(str_bankComb_tool[PBank.genre]));
		
		subTotalLbl.setTooltip(new Tooltip(str_subTotalLbl_tool[PBank.genre]));
		

    	itemCombo.setTooltip(new Tooltip(str_itemCombo_tool[PBank.genre]));
    	sellerCombo.setTooltip(new Tooltip(str_sellerCombo_tool[PBank.genre]));
    	breakdownCombo.setTooltip(new Tooltip(str_breakdownCombo_tool[PBank.genre]));
		
		searchBtn.setTooltip(new Tooltip(str_searchBtn_tool[PBank.genre]));
		
		oneTimePassLbl.setText(str_oneTimePassLbl[PBank.genre]);
		

    	thisMonthCron.setTooltip(new Tooltip(str_thisMonthCron_tool[PBank.genre]));

		 
		// guideIndex is shown for genres 0 and 2 and hidden for genre 1. Any other genre value
		// leaves its visibility unchanged.
		if (PBank.genre == 0 || PBank.genre == 2) {
			guideIndex.setVisible(true);
		} else if (PBank.genre == 1) {
			guideIndex.setVisible(false);
		}
		 
		 // Layout rows sit 25 px apart at 80, 105 and 130. Each visible band above the table
		 // pushes it down one row. For example, with pane1 visible in genre 0, pane1 is at 80,
		 // guideIndex at 105 and the table at 130.
		 if (PBank.is_pane1isVisible) {
		 	 if (PBank.genre != 0 && PBank.genre != 2) {
				 pane1.setVisible(true);
				 pane1.setLayoutY(80.0);
				 tableView.setLayoutY(105.0);
                 if (PBank.is_deletedRecordOp) {
				    tableView.setLayoutY(130.0);
                 }
		 	 } else {
				 pane1.setVisible(true);
				 pane1.setLayoutY(80.0);
				 guideIndex.setLayoutY(105.0);
                 guideIndex.setLayoutX(numShiftLbl);
				 tableView.setLayoutY(130.0);
			}
		} else {	
		 	 if (PBank.genre != 0 && PBank.genre != 2) {
				 tableView.setLayoutY(80.0);
                 if (PBank.is_deletedRecordOp) {
	    			 tableView.setLayoutY(105.0);
                 }
		 	 } else {
				 guideIndex.setLayoutY(80.0);
                 guideIndex.setLayoutX(numShiftLbl);
				 if (guideIndex.isDisable()) {
					 guideIndex.setDisable(false);
				 }
				 if (!guideIndex.isVisible()) {
					 guideIndex.setVisible(true);
				 }
				tableView.setLayoutY(105.0);
			 }
		 }
		 
         // Deleted-record mode always hides guideIndex, even though the layout above may already
         // have reserved its row.
         if (PBank.is_deletedRecordOp) {
			 guideIndex.setVisible(false);
		 }

        deletedRecordLbl.setText(str_deletedRecordLbl[PBank.genre]);

	    returnLbl.setText(str_returnLbl[PBank.genre]);
	  
		searchLbl.setText(str_searchLbl[PBank.genre]);

        daylessTft.setTooltip(new Tooltip(str_daylessTft_tool[PBank.genre]));
        JpRadio.setTooltip(new Tooltip(str_JpRadio_tool[PBank.genre]));
        EnRadio.setTooltip(new Tooltip(str_EnRadio_tool[PBank.genre]));
        CnRadio.setTooltip(new Tooltip(str_CnRadio_tool[PBank.genre]));
        
		returnLbl.setText(str_returnLbl[PBank.genre]);
		 
        deletedRecordLbl.setText(str_deletedRecordLbl[PBank.genre]); 
        deletedRecordLbl.setTooltip(new Tooltip(str_deletedRecordLbl_tool[PBank.genre])); 
        
        slNarita.setTooltip(new Tooltip(str_slNarita_tool[PBank.genre]));
        upBtn.setTooltip(new Tooltip(str_upBtn_tool[PBank.genre]));
        
        downBtn.setTooltip(new Tooltip(str_downBtn_tool[PBank.genre]));
		

		userCheckLbl.setText(PBank.ourcustomer[PBank.genre]);

		 // strthisMonth must already hold at least "yyyyMM" from an earlier reDspTableView. Null
		 // or a shorter string throws here, before the table is redrawn.
		 if (PBank.is_ourUser) {
			 String stryear  = strthisMonth.substring(0,4);
			 String strmonth = strthisMonth.substring(4,6);
			 
			 gimonth = Integer.parseInt(strmonth);		// 月
			 giyear  = Integer.parseInt(stryear);		// 年
	 
		     reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
	     }
        
    }


    /**
     * Hides the guide row and moves the table up by one row. When the one-time-pass pane is shown,
     * the table stays below it at 105.
     */
    public void DisappearGuideArea() {
		tableView.setVisible(true);
		if (PBank.SendOnetimePass) {
			tableView.setLayoutY(105);
			pane1.setVisible(true);
			pane1.setLayoutY(80);
		} else {
			tableView.setLayoutY(80);
			pane1.setVisible(false);
		}

         guideIndex.setVisible(false);
    }

    /**
     * Shows the guide row under the optional one-time-pass pane and moves the table one row
     * further down.
     */
    public void AppearGuideArea() {
		tableView.setVisible(true);
		if (PBank.SendOnetimePass) {
			tableView.setLayoutY(130);
			pane1.setVisible(true);
			pane1.setLayoutY(80);
			guideIndex.setLayoutY(105.0);
            guideIndex.setLayoutX(numShiftLbl);
		} else {
			tableView.setLayoutY(105);
			pane1.setVisible(false);
			guideIndex.setLayoutY(80);
            guideIndex.setLayoutX(numShiftLbl);
		}

        guideIndex.setVisible(true);
    }

    /**
     * Runs only for our users or trial users. Other users keep whatever the table already shows.
     */
    public void reDspTableView(String callFrom, int iyear, int imonth) {
        if (PBank.is_ourUser || PBank.is_trial) {

            // Builds the fetch key with zero padding. For example, iyear 1 and imonth 3 give
            // "000103", and a day text of "15" makes it "00010315". The day text is appended as
            // typed, without checking its length.
            strthisMonth = String.format("%04d", iyear) + String.format("%02d", imonth);
            // a non-empty day other than "00" narrows the month to that day
            if ((daylessTft.getText() != null) && (!daylessTft.getText().equals("00")) && (!daylessTft.getText().equals(""))) {
				 strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
			}
            
            // The trailing slash leaves room for a day. thisMonthCron appends the two-digit day to
            // this text in realDisplay.
            thisMonth.setText(String.format("%04d", iyear) + "/" + String.format("%02d", imonth) + "/");

        	realDisplay(callFrom, strthisMonth);
        }
        
    }



    /**
     * Nothing is fetched once restTrial is zero or below. The same datasets list is cleared and
     * refilled, so the table bound to it sees the new rows.
     */
    public void realDisplay(String callFrom, String strthisMonth) {
        if (PBank.restTrial > 0) {
            if (datasets == null) {
            	datasets = FXCollections.observableArrayList();;
            }

            if (datasets != null) {
                datasets.clear();
                NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets, strthisMonth, kind);
		
		
	    		if (datasets != null) {	
                    if (datasets.size() > 0) {
                    	tableView.setItems(datasets);
                    	// The first row's stored value is shown in selStored1 as the starting
                    	// position of the displayed book.
                    	strtoprowCounts = ((Contents) datasets.get(0)).getStoredf();
						irowCounts2 = tableView.getItems().size();
                        rowCounts2.setText(String.valueOf(irowCounts2));
		
                        if (tableView.getItems().size() > 0) {
							// The first row's date has its slashes removed and "%20" turned into a
							// space. The first eight characters are then read as yyyyMMdd, so a
							// shorter date throws StringIndexOutOfBoundsException.
							String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems().get(0)).getDatef().replace("/","").replace("%20", " ");
                        	 thisMonth.setText(mdateTo.substring(0,4) + "/" + mdateTo.substring(4,6) + "/");

                            thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6,8));
                         }
                    } else {
                        // An empty result still updates the counters, showing "0" rather than the
                        // previous month's values.
                        strtoprowCounts = "0";
		    		    irowCounts2 = 0;
                        rowCounts2.setText(String.valueOf(irowCounts2));
                    }

                    selStored1.setText(strtoprowCounts);
                 } else {
                	 // The chime is played when datasets turns out null after GDC.get, and a new
                	 // empty list is kept for the next call.
                	 snd.playWav("/media/chord.wav");

					 System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> no data!(1)")));
					 datasets = FXCollections.observableArrayList();
                 }
             } else {
            	 snd.playWav("/media/chord.wav");
				 System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> no data!(0)")));
				 datasets = FXCollections.observableArrayList();
             }
        }
    }

    /**
     * Search always fetches with kind 0, with the raw radio and all-records checkbox selected. The
     * guide row is placed where genre 0 or 2 expects pane1 above it and genre 1 does not.
     */
    public void searchDisplay(String strthisMonth) {
        if (PBank.is_ourUser || PBank.is_trial) {
			kind = 0;
            rawRadio.setSelected(true);
            XmlCheckBox.setSelected(true);
            rawRadioBodyAll();
         
			 if (PBank.genre == 0 || PBank.genre == 2) {
				 guideIndex.setLayoutY(105.0);
                 guideIndex.setLayoutX(numShiftLbl);
 				 tableView.setLayoutY(130.0);
		 	 } else if (PBank.genre == 1) {
				 guideIndex.setLayoutY(80.0);
                 guideIndex.setLayoutX(numShiftLbl);
				 tableView.setLayoutY(105.0);
			 }

			// datasets may still be null here and is passed to GDC.get and the table as it is.
			if (datasets != null) {
            	datasets.clear();
            }

         	NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "),datasets, strthisMonth, kind);

         	tableView.setItems(datasets);

            if (datasets != null) {
                if (datasets.size() > 0) {
					strtoprowCounts = ((Contents) datasets.get(0)).getStoredf();
                } else {
                    strtoprowCounts = "0";
                }

	            selStored1.setText(strtoprowCounts);
				irowCounts = tableView.getItems().size();
            }
        }
    }

}
