package MelveDor;
import MelveDor.ScenePreChild.SceneImageReg;
import MelveDor.ScenePreChild.SceneRemarkDisp;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import MelveDor.child.RenumberByDate;

import gl.MBank;
import gl.PBank;
import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import jp.belladex.uenda.GotoWebHome;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {
	public static boolean alivef=true;

	public Integer irowCounts=0;
	
	public @FXML Button downBtn;
	public @FXML Button upBtn;
	public @FXML Button atoBtn;
	public @FXML Button sakiBtn;
	public @FXML Label pageLbl;
	public @FXML Label creditMap;
	
	public @FXML CheckBox XmlCheckBox;
	public @FXML CheckBox creditFilterLbl;
	
	public @FXML TextArea guideMes;
	public @FXML Label rowCounts2;
	public @FXML Label selStored;
	public String strthisMonth;
	public static int gimonth=0;
	public static int giyear=0;
	public @FXML TextField guideIndex;

	public @FXML TableView<Contents> tableView;
	public String glovalString;
	public boolean editflag=false;
	public @FXML TableColumn<Contents, String> balancefCol;
	/**
	 * Static, so every controller instance shares the same rows. Its size decides the empty-result
	 * message and whether clicks are handled.
	 */
	public  static  ObservableList<Contents> datasets = FXCollections.observableArrayList();
	
	public @FXML Label subTotalLbl;
	public @FXML Label deletedRecordLbl;  //削除レコード表示
	public @FXML Label returnLbl;  //戻る

	public static int rs1pos;
	public static String wStored=null;
	public static String wmserid = null;
	/**
	 * Working buffer for one record, one slot per field. The array reference is final, but its
	 * slots are overwritten by each read and date set.
	 */
	final public String[] upitems= {"0","1","2","3","4","5","6","7","8","9",
								    "10","11","12","13","14","15","16","17","18","19"};
	
	private final String str_imView[]   = {"画像を拡大する","Enlarge image","放大图像"};
	private final String str_creditMap[]   = {"借入金一覧","List of loans","贷款清单"};
	
	public final String str_remarkexpand  [] = {"備考を拡張表示します。","Displays the notes in an expanded format.","扩展注释。"};
	public @FXML RadioButton cashRadio;
	public @FXML RadioButton bankRadio;
	public @FXML RadioButton rawRadio;  //生項目フラグ
	public int kind=1;

	private ContextMenu SelectCalculateContext = new ContextMenu( );
	public static Msgf1 mf1=new Msgf1();
	NewDBUtils NDBU=new NewDBUtils();
	RenumberByDate rbd=new RenumberByDate();
	static PlayWav snd=new PlayWav();
	MyDaily MD=new MyDaily();
	XchgPayby XP=new XchgPayby();
	XchgAccount XA=new XchgAccount();
	GotoWebHome webhome=new GotoWebHome();
	MBank mbank=new MBank();
	PBank pbank=new PBank();
	private final String SelectTitle    []  ={"メニュー一覧","Menu list","菜单列表"};
	private final String SelectTitleC01 []  ={"削除フラグの解除","Remove deletion flag","清除删除标志"};
	private final String SelectTitleC02 []  ={"レコードの削除","Deleting a record","删除记录"};
	private final String SelectTitleC03 []  ={"編集","edit","編輯"};

	
	public void creditFilterLblClicked(MouseEvent event) {
		String stryear;
		String strmonth;
		
		if (PrimaryController.this.creditFilterLbl.isSelected()) {
			XmlCheckBox.setSelected(false);

			if(PrimaryController.this.rawRadio.isSelected()) {
				// A width of 0 hides the balance column for this view.
				PrimaryController.this.balancefCol.setPrefWidth(0);  //生項目残高
				PrimaryController.this.atoBtn.setVisible(false);
				PrimaryController.this.sakiBtn.setVisible(false);
				pageLbl.setVisible(false);
			
				creditMap.setVisible(true);
				creditMap.setText(str_creditMap[PBank.genre]);
			}else{
				if (PrimaryController.this.cashRadio.isSelected()) {
					PrimaryController.this.balancefCol.setPrefWidth(75);  //現金残高
				}else if (PrimaryController.this.bankRadio.isSelected()) {
					// kind becomes 2 for the bank view and is never set back to 1 in this method.
					kind=2;
					PrimaryController.this.balancefCol.setPrefWidth(0);  //銀行残高
				}
				PrimaryController.this.atoBtn.setVisible(true);
				PrimaryController.this.sakiBtn.setVisible(true);
				pageLbl.setVisible(true);
				creditMap.setVisible(false);
			}
		}else {
			if (PrimaryController.this.cashRadio.isSelected()) {
				PrimaryController.this.balancefCol.setPrefWidth(75);  //現金残高
			}else if (PrimaryController.this.bankRadio.isSelected()) {
				kind=2;
				PrimaryController.this.balancefCol.setPrefWidth(0);  // 銀行残高
			 } else if (rawRadio.isSelected()) {
				PrimaryController.this.balancefCol.setPrefWidth(75);  // 生残高
			 }
			PrimaryController.this.atoBtn.setVisible(true);
			PrimaryController.this.sakiBtn.setVisible(true);
			pageLbl.setVisible(true);
			creditMap.setVisible(false);
		}//if (creditFilterLbl.isSelected())

		// strthisMonth must hold at least six digits, year then month: four digits for the year,
		// two for the month.
		stryear=PrimaryController.this.strthisMonth.substring(0, 4);
		strmonth=PrimaryController.this.strthisMonth.substring(4, 6);
		PrimaryController.this.selStored.setText("");
		gimonth=Integer.parseInt(strmonth);
		giyear=Integer.parseInt(stryear);
		PrimaryController.this.reDspTableView(PrimaryController.mf1.selfLine("PrimaryController: "),
				PrimaryController.giyear, PrimaryController.gimonth);

		// An empty result with the current filter is reported in the guide area and with a chord
		// sound.
		if (datasets.size() < 1) {
			guideMes.appendText(mbank.mesNoCreditDate[PBank.genre]+"\n");

			PrimaryController.snd.playWav("/media/chord.wav");
		    System.out.println(Msgf1.print(alivef,String.format(PrimaryController.mf1.selfLine("L") + ": chord.wav => %s",mbank.mesNoCreditDate[PBank.genre])));

			
		}//if (datasets.size() < 1)

	} //public void creditFilterLblClicked(MouseEvent event)

	private void returnLblClicked(MouseEvent event) {
		returnLblC();
	} //private void returnLblClicked(MouseEvent event)

	/**
	 * Leaves deleted-record mode: puts both labels back at Y 470, hides them, clears the mode flag
	 * and redisplays the current month.
	 */
	public void returnLblC() {
		deletedRecordLbl.setLayoutY(470);
		returnLbl.setLayoutY(470);
		deletedRecordLbl.setVisible(false);
		returnLbl.setVisible(false);
		PBank.is_deletedRecordOp=false;
		guideIndex.setVisible(true);

		String stryear=strthisMonth.substring(0, 4);
		String strmonth=strthisMonth.substring(4, 6);
		selStored.setText("");
		gimonth=Integer.parseInt(strmonth);
		giyear=Integer.parseInt(stryear);
		reDspTableView(PrimaryController.mf1.selfLine("PrimaryController: "), PrimaryController.giyear, PrimaryController.gimonth);
	} //public void returnLblC()

	/**
	 * Needs a selected row with a row above it, since it reads index rows-1. The up arrow is shown
	 * only when the row above exists and has the same date.
	 */
	private void upBtnClicked(MouseEvent event) {
				// Stored values decode %20 to a space, and dates drop their slashes before the
				// swap.
				String  Stored0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " "); //シリアル番号
				String  mdate0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getDatef().replace("/", "").replace("%20", " ");  //選択行の日付
				int rows=tableView.getSelectionModel().getSelectedIndex();
		
				String  StoredTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows-1)).getStoredf().replace("%20", " ");  //1つ上行のシリアル番号
				String  mdateTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows-1)).getDatef().replace("/", "").replace("%20", " "); //1つ上の日付
		
				dateXchangeUpdate(PBank.dbServer, Stored0, mdate0, StoredTo,mdateTo);
				 rows--;
				 tableView.getSelectionModel().select(rows);
				 setUpDownArrow();
		
	 	 } //private void upBtnClicked(MouseEvent event)
	
	
	/**
	 * Needs a selected row with a row below it, since it reads index rows+1. The down arrow is
	 * shown only in that case.
	 */
	private void downBtnClicked(MouseEvent event) {
		String  Stored0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " "); //シリアル番号
		String  mdate0=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getDatef().replace("/", "").replace("%20", " ");  //選択行の日付
		int rows=tableView.getSelectionModel().getSelectedIndex();
		
		String  StoredTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows+1)).getStoredf().replace("%20", " ");  //1つ下行のシリアル番号
		String  mdateTo=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows+1)).getDatef().replace("/", "").replace("%20", " "); //1つ下の日付
		
		dateXchangeUpdate(PBank.dbServer, Stored0, mdate0, StoredTo,mdateTo);
		 rows++;
		 tableView.getSelectionModel().select(rows);
		 setUpDownArrow();
	
	 	 } //private void downBtnClicked(MouseEvent event)

/**
 * Shows the up or down arrow only when the neighbouring row has the same date in its first 10
 * characters, so a swap never moves a row to another day. Every date here must be at least 10
 * characters long. With no same-day neighbour, the guide message and a chord sound are given
 * instead.
 */
private void setUpDownArrow() {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		int rows=tableView.getSelectionModel().getSelectedIndex();
		
		String  mdate1=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getDatef();  //選択行の日付
		String  mdate0=null;
		// The first row has no row above and the last has no row below; those neighbours stay null
		// and count as a different date.
		if(rows-1 >=0)
		mdate0=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows-1)).getDatef();  //1つ上の日付
		String  mdate2=null;
		if(rows+1 <=tableView.getItems().size()-1)
		mdate2=((Contents)tableView.getSelectionModel().getTableView().getItems().get(rows+1)).getDatef();  //1つ下の日付

		if (mdate1 != null && mdate2 != null && mdate1.substring(0, 10).equals(mdate2.substring(0, 10))) {//選択行と1つ下の行の日付確認
			if (mdate0 != null && mdate1 != null && mdate0.substring(0, 10).equals(mdate1.substring(0, 10))) {
				if (rows == 0) {
					downBtn.setVisible(true);
				} else if (rows >= tableView.getItems().size()-1) {
					upBtn.setVisible(true);
				} else {
					upBtn.setVisible(true);
					downBtn.setVisible(true);
				} //if (rows == 0){
			} else {
				downBtn.setVisible(true);
				guideMes.appendText(mbank.mesDateChanged[PBank.genre]+"\n");
			}//if (mdate0 !=  then
		} else {
			guideMes.appendText(mbank.mesDateChanged[PBank.genre]+"\n");
			if(mdate0  != null &&  mdate1 != null  
					&& mdate0.substring(0, 10).equals(mdate1.substring(0, 10)) ) {
				upBtn.setVisible(true);
			}else {
				PrimaryController.snd.playWav("/media/chord.wav");
			    System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> "+mbank.mesDateChanged[PBank.genre])));
			}
		}//if (mdate1 != null && mdate2 !=  then
		tableView.getSelectionModel().select(rows);
		tableView.getSelectionModel().getTableView().setStyle("-fx-background-color:yellow;");
		return;

	} //private void setUpDownArrow() {

	/**
	 * Swaps the dates of two same-day rows through three single-record writes, then renumbers by
	 * date and recounts, so the serial order and row count follow the new dates. Renumbering comes
	 * only after all writes, so both rows are in place before the order is rebuilt.
	 */
	private void dateXchangeUpdate(String dbServer,String Stored0, String mdate, String StoredTo, String mdateTo) {
		// All writes share the one upitems buffer. Each dateSetOneRecord refills it from the
		// stored record before its update, so a set and its update must stay paired and in this
		// order.
		dateSetOneRecord(dbServer,upitems,Stored0,mdate.replace(".", "-"));
		MD.mydailyUpdateOneRecord(PBank.dbServer,NewDBUtils.userTablename,Stored0,upitems);
		dateSetOneRecord(dbServer, upitems,StoredTo,mdate);
		MD.mydailyUpdateOneRecord(PBank.dbServer,NewDBUtils.userTablename,StoredTo,upitems);
		dateSetOneRecord(dbServer, upitems,Stored0,mdateTo);
		MD.mydailyUpdateOneRecord(PBank.dbServer,NewDBUtils.userTablename,Stored0,upitems);
		rbd.renumbetByDate(PrimaryController.mf1.selfLine("PrimaryController: "),PBank.dbServer);

		irowCounts=NDBU.getStorednumber2(PBank.dbServer,NewDBUtils.userDatabasename,NewDBUtils.userTablename);
	    rowCounts2.setText(String.valueOf(irowCounts));
		opmyDailyCalculateTask();

		
		String stryear=strthisMonth.substring(0, 4);
		String strmonth=strthisMonth.substring(4, 6);
		gimonth=Integer.parseInt(strmonth);
		giyear=Integer.parseInt(stryear);
		reDspTableView(PrimaryController.mf1.selfLine("PrimaryController: "), PrimaryController.giyear, PrimaryController.gimonth);
	}//private void dateXchangeUpdate(String dbServer,String Stored0, String mdate, String StoredTo, String mdateTo) {

	/**
	 * Loads the record for mserid into upitems, then overwrites only the date slot. Every other
	 * field is written back unchanged by the update that follows.
	 */
	private void dateSetOneRecord(String dbServer, String[] upitems,final String mserid, final String mdate) {
           MD.mydailyRead(dbServer,NewDBUtils.userTablename,
				  mserid,upitems);  //後続で参照渡しにしている
           upitems[pbank.DATEF]=mdate;  //引数の日付をセット;
	} //private void dateSetOneRecord(String dbServer, String[] upitems, String mserid, String mdate) {

	 private void tableViewClicked(MouseEvent event) {
			 rs1pos=tableView.getSelectionModel().getSelectedIndex();
			 subTotalLbl.setVisible(false);
			 guideIndex.setVisible(true);

				// Fixes the row height at 23 and ties the table height to the row count plus 30.
				// For example, 10 rows give 10 * 23 + 30 = 260.
				if(PBank.inhibitflag) { //閉塞器
					tableView.setFixedCellSize(23);
					tableView.prefHeightProperty().bind(Bindings.size(tableView.getItems()).multiply(tableView.getFixedCellSize()).add(30));
				}
		  
		  
			if(datasets != null && datasets.size() > 0 && event.getButton().equals(MouseButton.PRIMARY)) { //データ件数あり・左マウスイベント
				if(!tableView.getSelectionModel().getSelectedItems().isEmpty()){
				 wStored=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");
				 selStored.setText(wStored);

				 if(event.getClickCount()==1 ) { //シングルクリック
					 if(event.isShiftDown()) {  //### shift ###
					     if(rs1pos >-1) {

							ObservableList<Contents> selected=PrimaryController.this.tableView.getSelectionModel().getSelectedItems();
							long partPayment=0,workPayment=0;
							String workpay = null;
							String accountcode=null;
							int linecnt=0;

							
							// Shift-click subtotal over all selected rows. The account code starts
							// with 03 for bank and 01 for cash, and only rows matching the chosen
							// radio are summed. linecnt counts every selected row, including rows
							// with no account code.
							for (Contents item:selected ) {
							 // Half-width spaces are removed from the payment method, and both
							 // full-width and half-width spaces from the account, before the code
							 // lookup.
							 accountcode=(XA.xchgAccount(XP.xchgPayby(item.getByf().replace(" ", "")),item.getAccountf().replace("　", "").replace(" ", "")));
							linecnt=linecnt+1;

							if(accountcode==null) { continue; }
							if (bankRadio.isSelected()&& accountcode!=null && (accountcode.substring(0, 2)).equals("03")
							  || (cashRadio.isSelected() && accountcode!=null && (accountcode.substring(0, 2)).equals("01"))
									 ) {
								workpay=item.getPaymentf();
								workpay=workpay.replace(",", "").replace(" ", "");
								// An amount marked with * is parsed but left out of the subtotal.
								// Any other text that is not a number after removing commas and
								// spaces throws from parseLong.
								if(workpay.indexOf("*")>-1) {
									workPayment=Long.parseLong(workpay.replace("*", ""))  ;
								}else {
									workPayment=Long.parseLong(workpay);
									partPayment=partPayment+workPayment;
								}
							} else if (rawRadio.isSelected()){
								guideMes.appendText(mbank.mesOutofRangeErr[PBank.genre]+"\n");
							}
					     	} //for (Contents item:selected ) {
							AppearGuideArea();
							
					     	// Prints the sum with grouping and the row count, e.g. 12,500 (3).
					     	subTotalLbl.setText(String.format("%,d (%d) " , partPayment,linecnt));
					     	subTotalLbl.setVisible(true);
					     	guideIndex.setVisible(false);
					     }
					     
					 }else if(event.isAltDown()) {  //### Alt ###
					     if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
								wStored=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getRemarkf();
								//備考中の'https:で始まるURLを取り出して開く
								String website=null;
								// Alt-click opens the https: link written in single quotes in the
								// remark. A closing quote must follow, or the substring call
								// throws.
								int idx0=(wStored.indexOf("'https:"));  
								int idx1=0;
									if(idx0>-1){
									website=(wStored.substring((idx0+1)));
									idx1 = website.indexOf("'");
									website=website.substring(0, idx1-1);
									webhome.transLogin(website);
									}

					     }
					}else {//シングルクリック
						 if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {

						upBtn.setVisible(false);
						downBtn.setVisible(false);
						PrimaryController.wStored=
				    	 ((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");
						int Colpos=((TablePosition)tableView.getSelectionModel().getSelectedCells().get(0)).getColumn();
						// Column 4 is the only one where a click offers the same-day up and down
						// arrows.
						if (Colpos==4) {
							setUpDownArrow();
						}else{
							upBtn.setVisible(false);
							downBtn.setVisible(false);
						} //if (Colpos==4) {
						
						 } //if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
					 } //if(event.isShiftDown()) {

				 } else if(event.getClickCount()==2) { //ダブルクリック
					 if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
					  wStored=((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");

				 int Colpos=((TablePosition)tableView.getSelectionModel().getSelectedCells().get(0)).getColumn();

				 String filename=((Contents)PrimaryController.this.tableView.getSelectionModel().getSelectedItems().get(0)).getNamef().replace("%20", " ");;  //ファイル名
				 // Double-click on column 5 opens the image view only when the row has a file
				 // name. Column 15 opens the expanded remark.
				 if(Colpos==5 && !filename.equals(""))//画像
                 {
				   	 guideMes.appendText(str_imView[PBank.genre]+"\n");
				   
                     new SceneImageReg(MyApp.mystage);

				 }else if(Colpos==15)  //備考フィールド拡張
				 {
					 guideMes.appendText(str_remarkexpand[PBank.genre]+"\n"); //備考の表示
					 // The remark text and a cleared edit flag are set before the remark scene is
					 // created.
					 glovalString = ((Contents)tableView.getSelectionModel().getSelectedItems().get(0)).getRemarkf();
					 editflag=false;//入力変更確認フラグ
					 new SceneRemarkDisp(MyApp.mystage);
			
					 }//if(Colpos==5 && !filename.equals(""))	 //画像
				 } //if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
				
				 } //if(event.getClickCount()==1 ) {

				 } //if(!tableView.getSelectionModel().getSelectedItems().isEmpty())	

				 
					} else if (event.getButton().equals(MouseButton.SECONDARY)) {//右マウスイベント
						if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
							rs1pos=tableView.getSelectionModel().getSelectedIndex();
	
							if (PBank.is_deletedRecordOp) { //削除レコードの解除、レコード削除 モード判定
			 					// The menu is cleared and rebuilt on every right-click, so items
			 					// never pile up.
			 					SelectCalculateContext.getItems().clear(); //削除・復元のメニュー
			 					SelectCalculateContext.setStyle(
			 						    "-fx-padding: 5;"
			 						        + "-fx-border-style: solid inside;"
			 						        + "-fx-border-width: 2;"
			 						        + "-fx-border-insets: 5;"
			 						        + "-fx-border-radius: 5;"
			 						        + "-fx-border-color: lightblue;");
			
			 						MenuItem[] selectDeletedItem=new MenuItem[4];
			 						selectDeletedItem[0]=new MenuItem(SelectTitle[PBank.genre]);
			 						selectDeletedItem[0].setStyle("-fx-text-fill: #000000;");
			 						// Entry 0 is only a title and is disabled while alivef is
			 						// true. Entries 1 to 3 carry the actions.
			 						selectDeletedItem[0].setDisable(alivef); // 点灯できない
			
			 						selectDeletedItem[1]=new MenuItem(SelectTitleC01[PBank.genre]);
			 						selectDeletedItem[1].setStyle("-fx-text-fill: #000000;");
			
			 						selectDeletedItem[2]=new MenuItem(SelectTitleC02[PBank.genre]);
			 						selectDeletedItem[2].setStyle("-fx-text-fill: #000000;");
			 						
			 						selectDeletedItem[3]=new MenuItem(SelectTitleC03[PBank.genre]);
			 						selectDeletedItem[3].setStyle("-fx-text-fill: #000000;");
			 						
			 					SelectCalculateContext.getItems().add(0,selectDeletedItem[0]);
			 					SelectCalculateContext.getItems().add(1,selectDeletedItem[1]);
			 					SelectCalculateContext.getItems().add(2,selectDeletedItem[2]);
			 					SelectCalculateContext.getItems().add(3,selectDeletedItem[3]);

			 					SelectCalculateContext.show(PrimaryController.this.tableView, event.getScreenX(), event.getScreenY());
			 					
							 guideIndex.setVisible(false);
							
							 selectDeletedItem[1].setOnAction((e)->_lambda$tableViewClicked$55(selectDeletedItem, e));  // 削除フラグの解除
					
							 selectDeletedItem[2].setOnAction((e)->_lambda$tableViewClicked$56(selectDeletedItem, e));  // 削除確定
			         
							 selectDeletedItem[3].setOnAction((e)->_lambda$tableViewClicked$57(event, e));  // 編集
									    							
					}else {
								 
						rs1pos=tableView.getSelectionModel().getSelectedIndex();
						 if(rs1pos>-1)  //選択行
						 {
 
						 // -1 in wmserid and wStored marks "no row selected" for directkeeper.
						 PrimaryController.wmserid
						 =((Contents)PrimaryController.this.tableView.getSelectionModel().getSelectedItems().get(0)).getSeridf().replace("%20", " ");

						 }else{
						 PrimaryController.wmserid="-1";
						
						 }

						 if(rs1pos>-1)  //選択行
						 {
 
						 PrimaryController.wStored
						 =((Contents)PrimaryController.this.tableView.getSelectionModel().getSelectedItems().get(0)).getStoredf().replace("%20", " ");

						 }else{
						 PrimaryController.wStored="-1";
						 }
						 directkeeper(event,rs1pos,PrimaryController.wStored);
					}//右マウス　if (PBank.is_deletedRecordOp) {
				    } //if (!tableView.getSelectionModel().getSelectedItems().isEmpty())
			}//if(datasets != null && datasets.size() > 0 && event.getButton().equals(MouseButton.PRIMARY)) {
			return;
	 }//private void tableViewClicked(MouseEvent event) {
	
	private void insertBtnClicked(MouseEvent event) {
			
			if(event.getButton().equals(MouseButton.PRIMARY)) { //左マウスイベント
				 // 画面でカレント行の挿入
				 PrimaryController.wmserid="-1";
				 PrimaryController.rs1pos=-1;
				 PrimaryController.wStored="-1";
				 directkeeper(event,rs1pos,PrimaryController.wStored);
			 
			}// if(event.getButton().equals(MouseButton.PRIMARY)) {
	}
}
