package MelveDor;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.DailyCalculate;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import MelveDor.child.RenumberByDate;
import gl.PBank;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.ThisMonth;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {

	public static PrimaryController instance;
    public static boolean  alivef = true;  // println true=表示 false=非表示
    
    public Integer irowCounts = 0;
     
    @FXML // fx:id="duplicateLbl"
    public Label duplicateLbl; // Value injected by FXMLLoader
    
    @FXML // fx:id="downBtn"
    public Button downBtn; // Value injected by FXMLLoader

    @FXML // fx:id="upBtn"
    public Button upBtn; // Value injected by FXMLLoader

    public static String userTablename = "mydaily";

    @FXML // fx:id="pageLbl"
    public Label pageLbl; // Value injected by FXMLLoader
    
	@FXML // fx:id="guideMes"
	public TextArea guideMes; // Value injected by FXMLLoader

	@FXML // fx:id="thisMonth"
	public Label thisMonth; // Value injected by FXMLLoader
	
	@FXML // fx:id="thisMonthCron"
	public Label thisMonthCron; // Value injected by FXMLLoader
	
	public String strthisMonth;

	@FXML
	public TableView<Contents> tableView;
	    
    public int kind = 1;

    private ContextMenu SelectGuideMesContext = new ContextMenu();
    private static boolean initflg = false; 
    /**
     * Per-record buffer filled tag by tag by the import task and cleared by itemsClear. It is
     * static, so it is shared by every controller instance.
     */
    private static String mserid = null;
    private static String confirm = null;
    private static String mdate = null;
    private static String mimage = null;
    private static String mitem = null;
    private static String mbreakdown = null;
    private static String mname = null;
    private static String mpayment = null;
    private static String mpayby = null;
    private static String maccount = null;
    private static String mnumber = null;
    private static String mseller = null;
    private static String mremarks = null;
    private static String mdeposit = null;
    private static String mbalance = null;
    private static String maccountbalance = null;
    private static String mcreditbalance = null;
    private static int ordering = 0;
    private static String childid = null;
    
    public static Msgf1 mf1 = new Msgf1();

	RenumberByDate rbd = new RenumberByDate();
	
    static PlayWav snd = new PlayWav();
    
    MyDaily MD = new MyDaily();
    DailyCalculate DC = new DailyCalculate();
    
    XchgItem XI = new XchgItem();
    XchgBreakdown XBD = new XchgBreakdown();
    XchgSeller XS = new XchgSeller();
    XchgPayby XP = new XchgPayby();
    XchgAccount XA = new XchgAccount();
    
    ThisMonth TM = new ThisMonth();
    
    GetWord GW = new GetWord();
    
	/**
	 * Menu labels indexed by PBank.genre in the order Japanese, English, Chinese, so genre must be
	 * 0 to 2.
	 */
	private final String[] SelectGuide01 = {"表示領域拡張","Display area expansion","顯示區域擴展"};
	private final String[] SelectGuide02 = {"表示領域初期値","Display area initial value","顯示區域初始值"};

	private final String[] SelectTitle = {"メニュー一覧","Menu list","菜單列表"};

	public void opgetXmlImportTask()
	{
		PBank.transflag4 = true;
		Task<Void> getXmlImporttask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				int cntRet = -1;
				File file = new File(PBank.getXmlImportSfile);
				if(file.exists() == true)
				{
					// With initflg false, imported dates are kept instead of being replaced by the
					// import time.
					initflg = false;
			        Path path = Paths.get(PBank.getXmlImportSfile);

			        try(BufferedReader reader =
			        		Files.newBufferedReader(path, StandardCharsets.UTF_8))
			        {
			        	// The target is NewDBUtils.userTablename, not this class's userTablename.
			        	cntRet = mydailyXmlFileObj(reader, NewDBUtils.userTablename );
			        	// Set whenever parsing returns without an IOException, including when the
			        	// result is -1.
			        	PBank.getXmlImportStat = true;
			        }
			        catch (IOException e)
			        {
			        	e.printStackTrace();
			        }
				}
				if(PBank.getXmlImportStat == true)
				{
					// Runs on the background thread; irowCounts gets -1 when a row failed to load.
					instance.irowCounts = cntRet;
				}
				return null;
			}

			// Turns each <Record> block into one table row. Returns the number of rows loaded, or
			// -1 as soon as one load fails, leaving the rest of the file unread.
			public int mydailyXmlFileObj(BufferedReader reader, String DbTable) throws IOException
	        {
	            //ファイルから１行ずつ読み込んで、<Record>ごとにテーブルへ登録していく
	            int glength = 0;
	            int mcount = 0;
	            String dateSav = "0000000000";
	            int length = 0;
	            Boolean ret = false;
	            int mid = 0;
	            String targetTable = null;
	    		String wdate = TM.getFullTime();
	            String line = "";
	            
	        	String [] tags = { 
	            "<mid>","<mserid>","<confirm>","<mdate>","<mimage>","<mitem>","<mbreakdown>",
	            "<mname>","<mpayment>","<mpayby>","<maccount>","<mnumber>","<mseller>",
	            "<mremarks>","<mdeposit>","<mbalance>","<maccountbalance>","<mcreditbalance>",
	            "<ordering>","<childid>"
	             };
	            boolean abortflag = false;
	            
	            targetTable = null;
	            while ((line = reader.readLine()) != null)
	            {
			    	// 中断したレコードの残りは次の<Record>まで読み飛ばす
			    	if(line.indexOf("<Mydaily>") != -1 ||(abortflag == true && line.indexOf("<Record>") == -1) ) {
			    		continue;
			    	}
			    	abortflag = false;
			    	
			    	if(line.indexOf("<Record>") != -1)
			        {
	    				itemsClear();

	            		// Reads at most 21 lines, the 20 tag lines plus the closing </Record>, so
	            		// each tag is expected once per record; any extra lines fall back to the
	            		// outer loop.
	            		for (int j = 0; j < tags.length + 1; j++)
	            		{
	            			line = reader.readLine();
				    		if(line.indexOf("</Record>") != -1) {
				    			break;
				    		}
	            			if(line.indexOf("<mid>") != -1)
	            			{
	            				// parseInt throws NumberFormatException on an empty or non-numeric
	            				// value. This ends the whole task as failed, not just the record.
	            				mid = Integer.parseInt(GW.getword(line));
	            			}
	            			else if(line.indexOf("<mserid>") != -1)
	            			{
	            				mserid = GW.getword(line);
	            				if( mserid == null)
	            				{
	            					mserid = "";
	            				}
	            			}
	            			else if(line.indexOf("<confirm>") != -1)
	            			{
	            				confirm = GW.getword(line);
	            				if( confirm == null)
	            				{
	            					confirm = "";
	            				}
	            			}
	            			else if(line.indexOf("<mdate>") != -1)
	            			{
	            				mdate = GW.getword(line);
	            				if( mdate == null)
	            				{
	            					mdate = "";
	            				}
	            				mdate = mdate.replace("/","").replace(" ", "");
	    						int idx = mdate.indexOf(".");
	    						if(idx > -1)
	    						{
	        						String firstStr = mdate.substring(0, idx);
	        						String secondStr = mdate.substring(idx);
	        						// After removing "/" and spaces, the expected date has 14
	        						// characters before the dot and 4 from the dot on, as in
	        						// YYYYMMDDhhmmss.fff.
	        						if(firstStr.length() == 14 && secondStr.length() == 4)
	        						{
	        							if(glength > 0)
	        	    					{
	    		    						if(dateSav.substring(0,10).equals(mdate.substring(0, 10)) == false)
	    		    						{
	    		    							dateSav = mdate;
	    		    							mcount = 1;
	    		    						}
	    		    						else
	    		    						{
	    		    							mcount++;
	    		    						}
		    		    					mdate = mdate.substring(0, 10) + String.format("9%03d", mcount) + ".000";
	        	    					}
	        						}
	        						else
	        						{
	        							// Date parts of the wrong length are repaired instead of
	        							// rejected. The first 8 characters are kept, and the rest
	        							// is cut or zero-padded to 6, e.g. a 12-character part
	        							// keeps 8 + 4 and gains "00".
	        							snd.playWav("/media/chord.wav");
	        							System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L") + ": chord.wav => 家計簿の日付データ異常! %s",mdate)));	        					
	        							String wfirstStr = firstStr.substring(0,8);
	        							String wsecondStr = firstStr.substring(8);
		        						System.out.println(Msgf1.print(alivef, String.format("%s , %s",wfirstStr,wsecondStr)));

	        							if(firstStr.length() > 14)
	        							{
		        							if(wsecondStr.length() > 6)
		        							{
		        								wsecondStr = wsecondStr.substring(0, 6);
		        							}
			        						System.out.println(Msgf1.print(alivef, String.format("wsecondStr=%s",wsecondStr)));
		        							
	        							}
	        							else
	        							{
	        								int imax = 6 - wsecondStr.length();
	        	        					for(int i = 0;i < imax;i++)
	        	        					{
	        	        						wsecondStr += "0";
	        	        					}
		        							System.out.println(Msgf1.print(alivef, String.format("wsecondStr=%s",wsecondStr)));
	        							}
	        							mdate = wfirstStr + wsecondStr + secondStr;
	        						}
	    						}
	    						else
	    						{
	    							// A date with no dot that is empty aborts the record; the
	    							// outer loop then skips lines until the next <Record>. A
	    							// non-empty date without a dot is kept as it is.
	    							if(mdate != null &&  mdate.equals(""))
	    							{
	    								abortflag = true;
	    								System.out.println(Msgf1.print(alivef, String.format("Abort 1 Record mdate=%s",mdate)));
	    								break;
	    							}

	    						}
	        					if(initflg == true)
	        					{
	        						mdate = wdate;
	        					}
	            			}
	            			else if(line.indexOf("<mimage>") != -1)
	            			{
	            				mimage = GW.getword(line);
	            			}
	            			else if(line.indexOf("<mitem>") != -1)
	            			{
	            				mitem = GW.getword(line);
	            				if( mitem == null)
	            				{
	            					mitem = "";
	            				}
	        					// mitem is converted before <mbreakdown> and <mseller> are read
	        					// because both conversions take the converted mitem; if those tags
	        					// came first they would see the cleared empty mitem.
	        					mitem = XI.xchgItem(mitem);
	            				if( mitem == null)
	            				{
	            					mitem = "";
	            				}
	        					mitem = mitem.replace(" ","");
	            			}
	            			else if(line.indexOf("<mbreakdown>") != -1)
	            			{
	            				mbreakdown = GW.getword(line);
	            				if( mbreakdown == null)
	            				{
	            					mbreakdown = "";
	            				}
	        					mbreakdown =  XBD.xchgBreakdown(mitem, mbreakdown);
	            				if( mbreakdown == null)
	            				{
	            					mbreakdown = "";
	            				}
	        					mbreakdown = mbreakdown.replace(" ","");
	            			}
	            			else if(line.indexOf("<mname>") != -1)
	            			{
	            				mname = GW.getword(line);
	            				if( mname == null)
	            				{
	            					mname = "";
	            				}
	            				// "and up" is a placeholder value. It becomes null for mname,
	            				// mremarks, mdeposit and childid, and "0" for mnumber.
	            				if(mname.equals("and up"))
	            				{
	            					mname = null;
	            				}
	            			}
	            			else if(line.indexOf("<mpayment>") != -1)
	            			{
	            				mpayment = GW.getword(line);
	            				if( mpayment == null)
	            				{
	            					mpayment = "";
	            				}
	        					// Amounts are stored as plain digits, so "*", thousands commas and
	        					// spaces are stripped.
	        					mpayment =  mpayment.replace("*","").replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<mpayby>") != -1)
	            			{
	            				mpayby = GW.getword(line);
	            				if( mpayby == null)
	            				{
	            					mpayby = "";
	            				}
	            				mpayby = XP.xchgPayby(mpayby);
	        					mpayby = mpayby.replace(" ","");
	            			}
	            			else if(line.indexOf("<maccount>") != -1)
	            			{
	            				maccount = GW.getword(line);
	            				if( maccount == null)
	            				{
	            					maccount = "";
	            				}
	        					// Converts the account using the already converted mpayby, so
	        					// <mpayby> must come before <maccount> in a record.
	        					maccount =  XA.xchgAccount(mpayby,maccount);
	            				if( maccount == null)
	            				{
	            					maccount = "";
	            				}
	        					maccount = maccount.replace(" ","");
	            			}
	            			else if(line.indexOf("<mnumber>") != -1)
	            			{
	            				mnumber = GW.getword(line);
	            				if( mnumber == null)
	            				{
	            					mnumber = "";
	            				}
	            				if(mnumber.equals("and up"))
	            				{
	            					mnumber = "0";
	            				}
	            			}
	            			else if(line.indexOf("<mseller>") != -1)
	            			{
	            				mseller = GW.getword(line);
	            				if( mseller == null)
	            				{
	            					mseller = "";
	            				}
	        					mseller =  XS.xchgSeller(mitem,mseller);
	            				if( mseller == null)
	            				{
	            					mseller = "";
	            				}
	        					mseller = mseller.replace(" ","");
	            			}
	            			else if(line.indexOf("<mremarks>") != -1)
	            			{
	            				mremarks = GW.getword(line);
	            				if( mremarks == null)
	            				{
	            					mremarks = "";
	            				}
	            				if(mremarks.equals("and up"))
	            				{
	            					mremarks = null;
	            				}
	            			}
	            			else if(line.indexOf("<mdeposit>") != -1)
	            			{
	            				mdeposit = GW.getword(line);
	            				if( mdeposit == null)
	            				{
	            					mdeposit = "";
	            				}
	        					mdeposit = mdeposit.replace(",","").replace(" ","");
	            				if(mdeposit.equals("and up"))
	            				{
	            					mdeposit = null;
	            				}
	            			}
	            			else if(line.indexOf("<mbalance>") != -1)
	            			{
	            				mbalance = GW.getword(line);
	            				if( mbalance == null)
	            				{
	            					mbalance = "";
	            				}
	        					mbalance = mbalance.replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<maccountbalance>") != -1)
	            			{
	            				maccountbalance = GW.getword(line);
	            				if( maccountbalance == null)
	            				{
	            					maccountbalance = "";
	            				}
	        					maccountbalance = maccountbalance.replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<mcreditbalance>") != -1)
	            			{
	            				mcreditbalance = GW.getword(line);
	            				if( mcreditbalance == null)
	            				{
	            					mcreditbalance = "";
	            				}
	        					mcreditbalance = mcreditbalance.replace(",","").replace(" ","");
	            			}
	            			else if(line.indexOf("<ordering>") != -1)
	            			{
	            				// Same as mid: a non-numeric ordering fails the whole import task.
	            				ordering = Integer.parseInt(GW.getword(line));
	            			}
	            			else if(line.indexOf("<childid>") != -1)
	            			{
	            				childid = GW.getword(line);
	            				if( childid == null)
	            				{
	            					childid = "";
	            				}
	            				if(childid.equals("and up"))
	            				{
	            					childid = null;
	            				}
	            			}
	            			if(abortflag == true)
	            			{
	            				break;
	            			}
	            		}
	            		// Aborted records are never loaded or counted. The count is pushed to the
	            		// bound label after every row.
	            		if(abortflag == false)
	            		{
		            		ret = MD.loadMydaily(DbTable, mid, mserid,confirm,mdate,mimage, mitem,mbreakdown, mname,mpayment,mpayby,maccount,mnumber,mseller,mremarks,mdeposit,mbalance,maccountbalance,mcreditbalance,ordering,childid);
		            				length++;
		            				updateMessage("" + length);
		            			
		            				if(ret == false)
					                {
		            					return(-1);
					                }
		            		}
			        }
	            }
				return(length);
	        }	 
		 	
		    // Resets the shared field buffer before each record so a tag missing from one record
		    // does not keep the previous record's value; amounts default to "0". mid is not reset
		    // here, so a record without <mid> reuses the last parsed mid.
		    public static void itemsClear() {
		        mserid = "0";
		        confirm = "";
		        mdate = "";
		        mimage = "";
		        mitem = "";
		        mbreakdown = "";
		        mname = "";
		        mpayment = "0";
		        mpayby = "";
		        maccount = "";
		        mnumber = "";
		        mseller = "";
		        mremarks = "";
		        mdeposit = "0";
		        mbalance = "0";
		        maccountbalance = "0";
		        mcreditbalance = "0";
		        ordering = 0;
		        childid = "";
		    }
			
			
		};
		// The success handler runs on the FX thread after call() returns normally; an exception
		// from call() skips it.
		getXmlImporttask.setOnSucceeded(evt -> _lambda$opgetXmlImportTask$50(evt));
		
        // updateMessage calls inside the task reach this label on the FX thread, showing the
        // running row count.
        duplicateLbl.textProperty().bind(getXmlImporttask.messageProperty());
		//デーモンスレッド
		Thread thread = new Thread(getXmlImporttask);
		// A daemon thread does not keep the JVM running, so closing the app does not wait for the
		// import.
		thread.setDaemon(true);
        thread.start();
	}

	public void oprenumbetByDateTask()
	{
		PBank.transflag3 = true;
		Task<Void> renumbetByDatetask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				rbd.renumbetByDate(mf1.selfLine("PrimaryController: "), PBank.dbServer);
				return null;
			}
		};
		renumbetByDatetask.setOnSucceeded(evt -> _lambda$oprenumbetByDateTask$51(evt));
		//デーモンスレッド
		Thread thread = new Thread(renumbetByDatetask);
		// Same reason as for the import thread: renumbering must not block application exit.
		thread.setDaemon(true);
        thread.start();

	}

	public void opmyDailyCalculateTask()
	{
		PBank.transflag2 = true;
		Task<Void> myDailyCalculatetask = new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				DC.myDailyCalculate(PBank.email);
				return null;
			}
		};
		myDailyCalculatetask.setOnSucceeded(evt -> _lambda$opmyDailyCalculateTask$52(evt));
		//デーモンスレッド
		Thread thread = new Thread(myDailyCalculatetask);
		// Same reason: a running calculation does not keep the JVM alive.
		thread.setDaemon(true);
        thread.start();
	}

	private void guideMesClicked(MouseEvent event) 
	{
		if((event.getButton()).equals(MouseButton.SECONDARY)) {
			// The menu is rebuilt on every right-click; clearing first keeps items from piling up.
			SelectGuideMesContext.getItems().clear();
		    SelectGuideMesContext.setStyle("-fx-padding: 5;-fx-border-style: solid inside;-fx-border-width: 2;-fx-border-insets: 5;-fx-border-radius: 5;-fx-border-color: lightblue;");
			MenuItem[] selectGuideMesItem = new MenuItem[3];
			selectGuideMesItem[0] = new MenuItem(SelectTitle[PBank.genre]);
			selectGuideMesItem[0].setStyle("-fx-text-fill: #000000;");
			// Item 0 is a disabled title, and only items 1 and 2 get actions.
			selectGuideMesItem[0].setDisable(true);
			selectGuideMesItem[1] = new MenuItem(SelectGuide01[PBank.genre]);
			selectGuideMesItem[1].setStyle("-fx-text-fill: #000000;");
			selectGuideMesItem[2] = new MenuItem(SelectGuide02[PBank.genre]);
			selectGuideMesItem[2].setStyle("-fx-text-fill: #000000;");
			
			SelectGuideMesContext.getItems().add(0, selectGuideMesItem[0]);
			SelectGuideMesContext.getItems().add(1, selectGuideMesItem[1]);
			SelectGuideMesContext.getItems().add(2, selectGuideMesItem[2]);
			
			SelectGuideMesContext.show(guideMes, event.getScreenX(), event.getScreenY());
	
			selectGuideMesItem[1].setOnAction((evt) -> _lambda$guideMesClicked$53(selectGuideMesItem, evt));
	
			selectGuideMesItem[2].setOnAction((evt) -> _lambda$guideMesClicked$54(selectGuideMesItem, evt));
		}
	}


    
	private void atoBtnBody(MouseEvent event) {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		
		this.atoBtnClicked(event);
	
		if(tableView.getItems().size() > 0)
		{
			// Uses the first row of the table, not the selected row. Datef needs at least 8
			// characters once "/" is removed.
			String mdateTo = ((Contents) tableView.getSelectionModel().getTableView().getItems().get(0)).getDatef().replace("/", "").replace("%20", " ");
			// For a row starting YYYYMMDD, thisMonth shows "YYYY/MM/", thisMonthCron adds the day,
			// and strthisMonth becomes "YYYYMM".
			thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6) + "/");
			thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6, 8));
			strthisMonth = thisMonth.getText().replace("/","");
		}
		// The print header follows this view only while the print window exists and its delegation
		// box is checked. pageLbl must hold an integer.
		if(PrintController.instance != null && PrintController.instance.delegationCBx.isSelected() == true)
		{
			PrintController.instance.setPrintHeader(Integer.parseInt(pageLbl.getText()),kind);
			PrintController.instance.thisMonth.setText(thisMonth.getText());
		}
	}
}
