/*
 * Shows one page of ledger rows (raw, cash or account kind) for a chosen month in a table, and
 * either prints the visible pane once or steps month by month through a range, exporting each page
 * to HTML. initialize reads the first and last months in the database through getfowardDateFront,
 * builds the spinners and handlers, and loads the current page with getSidebyside. When
 * delegationCBx is selected, the print button sends the sidebyside pane to a printer and hides the
 * window. When it is cleared, the button fixes the spinner range into the *Fix fields and sets
 * delegationPrint. After that, the FPSCounter timer calls getData roughly every 1.1 seconds to
 * load the next page and passes the table to HTMLExporter. Much of the state is static (range
 * values, delegationPrint, imageGo, file names, datasets), and kind, the current month, the page
 * label and the guide message area come from PrimaryController.instance.
 */
package MelveDor;

import MelveDor.ScenePreChild.ScenePrinter;
import MelveDor.child.GetDbPrintContents;
import MelveDor.child.GetDbPrintMyContents;
import MelveDor.child.NewDBUtils;
import MelveDor.html.HTMLExporter;

import gl.MBank;
import gl.PBank;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;
import javafx.print.Printer;
import javafx.print.PrinterJob;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.MdataTime;
import jp.belladex.uenda.Msgf;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.WinMacFile;

import model.Contents;

public class PrintController extends AnchorPane  implements Initializable {
    /**
     * Set by initialize to the newest controller; getSidebyside sets column widths through this
     * reference rather than through this.
     */
    public static PrintController instance;
    /**
     * Passed to Msgf1.print with every log line this class writes.
     */
    public static boolean alivef = true;
	public static Boolean is_strOSwin=false;
    public Integer irowCounts=0;
    /**
     * Pads an integer to four digits, e.g. 7 formats as "0007".
     */
    public DecimalFormat df4 = new DecimalFormat("0000");
    /**
     * The user's home path with any "C:" removed, so "C:\Users\me" becomes "\Users\me".
     */
    public static String userHome=System.getProperty("user.home").replace("C:","");

	@FXML
    public Pane sidebyside;
    @FXML
    public Pane pane2;
    @FXML
    public CheckBox separateCbx;

    @FXML
    public Label thisMonth;
    public String strthisMonth;
    
    @FXML
    public Label strkindLbl;
    
    @FXML
    public Button reportPrintBtn;
    @FXML
    public CheckBox delegationCBx;

    @FXML
    public Label fromLbl;
    @FXML
    public Label toLbl;
    
    /**
     * Handlers and reportPrintBtnClicked read these through their editor text with
     * Integer.parseInt, so text that is not a number throws NumberFormatException.
     */
    @FXML
	public Spinner<Integer> fromYearSp, fromMonthSp, toYearSp, toMonthSp;
	/**
	 * The first and last year and month that have rows in the database, from getfowardDateFront;
	 * they bound the year spinners and the month clamps.
	 */
	private static int StartYearValue=0,StartMonthValue=0,EndYearValue=0,EndMonthValue=0;
	/**
	 * Working values the spinner click handlers clamp and write back to the editors.
	 */
	private static int fromYearValue=0,fromMonthValue=0,toYearValue=0,toMonthValue=0;
	/**
	 * The range frozen when an HTML run starts; getData compares the month being exported against
	 * toYearValueFix and toMonthValueFix to know when to stop.
	 */
	private static int fromYearValueFix=0,fromMonthValueFix=0,toYearValueFix=0,toMonthValueFix=0;
	/**
	 * Year and month currently being exported; getData advances them and builds strthisMonth from
	 * them.
	 */
	private static int printYear=0,printMonth=0;
	/**
	 * True means the run may continue. The Esc handler sets it false, and the timer then ends the
	 * run and sets it back to true.
	 */
	private boolean EscBreak=true;
	/**
	 * Set by getData once the last month of the range is passed; while true the timer schedules no
	 * more exports.
	 */
	private boolean completeFlag=false;

	public static Stage thisStage=null;

	public static void setThisStage(Stage stage) {
		thisStage=stage;
	}

    @FXML
    public Label PaymasterTitle;
    @FXML
    public Label pageLbl;
    private int page;
    /**
     * Page count of the month being exported, refreshed by getData from hashMaxPage; a page number
     * above it moves the run to the next month.
     */
    public static int maxPage=1;
    @FXML
    public Label PrintpageLbl;

    
    @FXML
    public TableView<Contents> tableView;

    @FXML
    public TableColumn<Contents,Number> numberCol;
    
    @FXML
    public TableColumn<Contents,String> storedfCol;
    @FXML
    public TableColumn<Contents,String> seridfCol;
    @FXML
    public TableColumn<Contents,String> confirmfCol;
    @FXML
    public TableColumn<Contents,String> datefCol;
    @FXML
    public TableColumn<Contents,ImageView> imagefCol;
	public static ImageView imagef;
    @FXML
    public TableColumn<Contents,String> itemfCol;
    @FXML
    public TableColumn<Contents,String> breakdownfCol;
    @FXML
    public TableColumn<Contents,String> namefCol;
    @FXML
    public TableColumn<Contents,String> paymentfCol;
    @FXML
    public TableColumn<Contents,String> depositfCol;
    @FXML
    public TableColumn<Contents,String> byfCol;
    @FXML
    public TableColumn<Contents,String> accountfCol;
    @FXML
    public TableColumn<Contents,String> numberfCol;
    @FXML
    public TableColumn<Contents,String> sellerfCol;
    @FXML
    public TableColumn<Contents,String> remarkfCol;

    public String glovalString;

    
    public boolean editflag=false;
    
    @FXML
    public TableColumn<Contents,String> balancefCol;

    @FXML
    public TableColumn<Contents,String> accountbalancefCol;
    @FXML
    public TableColumn<Contents,String> creditbalancefCol;
    @FXML
    public TableColumn<Contents,String> orderingfCol;
    @FXML
    public TableColumn<Contents,String> childidfCol;

	/**
	 * One shared list for all print windows, cleared and refilled by each getSidebyside call and
	 * then set as the table's items.
	 */
	public static ObservableList<Contents> datasets = FXCollections.observableArrayList();
    public static String geRow;
    public final String[] upitems = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                                      "10", "11","12", "13", "14", "15", "16", "17","18", "19",};
    public static ImageView upimagef02;
    @FXML
    public WebView webView;

    public String[] guideCIndex=null;

    /**
     * Report titles indexed [genre][kind]: four genre rows by three kinds (raw, cash, account).
     */
    String[][] str0JEC={{"生データ帳","現金出納帳","口座出納帳"},
                    {"Raw Date","Cash register","account book"},
                    {"原始數據手冊","現金簿","帳簿"},
                    {"原始數據手冊","現金簿","帳簿"}
     };

    /**
     * Kind labels indexed [kind][genre], the reverse of str0JEC's order.
     */
    public String[][] str_kind={{"生データ","Raw Data","原始數據"},
                              {"現金","cash","現金"},
                              {"口座","account","帳戶"}
                              };
    private String[] str_strkindLbl_tool={"帳票切替","Report switching","報表切換"};

    
    /**
     * One title slot per genre, filled by setPrintHeader.
     */
    public String[] wPrintTitle={"","","",""};
    public String wPrintpage=null;
    /**
     * Written as "yyyy/MM/dd HH:mm" by initialize but as "yyyy.MM.dd" by pdfFilename, so headers
     * built after a run starts show the dotted form.
     */
    public String wPrimedate=null;

    public Printer printer = null;
    /**
     * Static, so the job chosen in one window remains visible to later ones until setInitialValue
     * clears it.
     */
    public static PrinterJob printerJob=null;
    /**
     * Outputs of pdfFilename: ownerF is the export path, and slaveF is the same path or
     * PBank.PdfFileName when a file for a later page already exists.
     */
    private static String slaveF=null,ownerF=null;

    @FXML
    public Label fpsLabel;
    @FXML
    public Label fps;


    private static long dspinterval=0L;
	private static Boolean changeLimit=false;
	private static Boolean delegationPrint=false;

	/**
	 * True while an HTML export is scheduled or after a table image has loaded; the timer loads
	 * the next page only while it is false.
	 */
	private	static Boolean imageGo=false;
	

	private String tempwork=null;

    @FXML
    public Label mascotLbl;
    private Image icon_mascotLbl;

	/**
	 * {year, month} outputs of getfowardDateFront. When the table has no rows they keep their
	 * previous values, which start as {0,0}.
	 */
	private static int[] mdateSmall={0,0};
	private static int[] mdateLarge={0,0};

    private String[] str_reportPrint={"印刷実行","Print execution","列印執行"};
    private String[] str_delegationPrint={"保存帳票作成(html)","Create saved report (html)","建立已儲存的報告（html）"};
    private String[] str_separeteCBx={"頁分割する","Split page","分頁"};
    private String[] str_separeteCBxNone={"頁分割しない","Do not split pages","請勿拆分頁面"};
    private String[] str_delegationCBx={"通常印刷","Normal printing","正常列印"};
    private String[] str_delegationCBxNone={"委任実行","Delegated Execution","委託執行"};
    private String[] str_delegationCBx_tool={"通常印刷/月毎の集計格納(PDF)","Regular printing/Monthly summary storage (PDF)","定期列印/月度匯總儲存(PDF)"};

    private String[] str_PrintDate={"印刷日","Print date","列印日期"};
    private String[] str_ESCInt={"ユーザーキャンセル割込み","User Cancel Interrupt","用戶取消中斷"};
	
    /**
     * Page counts as strings keyed by "yyyyMM"; getData reads the current month's entry into
     * maxPage.
     */
    public static LinkedHashMap<String,String> hashMaxPage=new LinkedHashMap<>();

	private final int  MYALL=-1;
	private final int  MYITEM=0;
	private final int  MYBREAKDOWN=1;
	private final int  ACCOUNT=2;
	private final int  MYPAYS=3;
	private final int  MYSELLERS=4;

    MyTitle myTitle = new MyTitle("xTunes");
	WinMacFile wmf = new  WinMacFile();
    public static Msgf1 mf1 = new Msgf1();
    public Msgf mf = new Msgf();
    MBank mbank= new MBank();    
    PBank pbank= new PBank();

    PlayWav snd=new PlayWav();
    NewDBUtils  NDBU= new NewDBUtils();
    PreparedSQL PSQL= new PreparedSQL();
    MdataTime   MYDT= new MdataTime();
    GetDbPrintMyContents GDPMC = new GetDbPrintMyContents();
    GetDbPrintContents GDPC = new GetDbPrintContents();
	HTMLExporter HE= new HTMLExporter();
    MyLocalDateTime     MLocalDateTime= new MyLocalDateTime();



	/**
	 * Writes the page number, the title from str0JEC[genre][PrimaryController.instance.kind] and a
	 * line such as "(3)  Print date " followed by wPrimedate. PrintpageLbl is moved to x 660 each
	 * time.
	 */
	public void setPrintHeader(int wpage,int kind) {
		// タイトルセット
        pageLbl.setText(String.valueOf(wpage));
        PrintpageLbl.setLayoutX(660);

		wPrintTitle[PBank.genre]=str0JEC[PBank.genre][PrimaryController.instance.kind];

        PaymasterTitle.setText(wPrintTitle[PBank.genre]);
        
        wPrintpage="("+pageLbl.getText()+")  "+str_PrintDate[PBank.genre]+" "+wPrimedate;
        PrintpageLbl.setText(wPrintpage);

	}



    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must come first: the handlers and getSidebyside reach this controller through instance.
        instance = this;

		/* Spinnerを作って入れる */
			getfowardDateFront(mdateSmall,mdateLarge);

			// Copies the database's first and last months into the spinner bounds; the from values
			// start at the first month.
			StartYearValue=mdateSmall[0];
			StartMonthValue=mdateSmall[1];
			EndYearValue=mdateLarge[0];
			EndMonthValue=mdateLarge[1];

			fromYearValue=mdateSmall[0];
			fromMonthValue=mdateSmall[1];
			
			fromYearSp.getEditor().setText(String.valueOf(StartYearValue));
			fromMonthSp.getEditor().setText(String.valueOf(StartMonthValue));
			toYearSp.getEditor().setText(String.valueOf(EndYearValue));
			toMonthSp.getEditor().setText(String.valueOf(EndMonthValue));

        imageGo=false;


		/* 初期値 */
        setInitialValue();
        strkindLbl.setText(str_kind[PrimaryController.instance.kind][PBank.genre]);
        
		/* 時刻 */
        LocalDateTime ldt = MLocalDateTime.now();
        // LocalDateTime.toString gives "yyyy-MM-ddTHH:mm:ss…"; the part before "T" gets slashes
        // and the five characters after it give "HH:mm", making "yyyy/MM/dd HH:mm".
        int wid=ldt.toString().indexOf("T");
        wPrimedate=ldt.toString().substring(0,wid).replace("-","/")+" "+ldt.toString().substring(wid+1,wid+6);

        // strthisMonth is "yyyyMM" and is shown as "yyyy/MM/".
        thisMonth.setText(PrimaryController.instance.strthisMonth.substring(0,4)+"/"+PrimaryController.instance.strthisMonth.substring(4,6)+"/");
        strthisMonth=PrimaryController.instance.strthisMonth;

		// ページ数セット
        pageLbl.setText(PrimaryController.instance.pageLbl.getText());
        // Takes the page from PrimaryController's label; setInitialValue blanked this label just
        // before, so the copy must come first.
        page=Integer.parseInt(pageLbl.getText());

        strthisMonth=PrimaryController.instance.strthisMonth;
        setCellValueFactories();

		setPrintHeader(page,PrimaryController.instance.kind);

        PrimaryController.instance.guideMes.appendText(str_delegationCBx[PBank.genre]+"\n");



		/* 集計結果を取り出してtableViewにセット */
        
        getSidebyside(mf1.selfLine("PrintController: "),strthisMonth,page,PrimaryController.instance.kind);

        setPrintHeader(page,PrimaryController.instance.kind);


        if (wPrintTitle[PBank.genre]!=null) {
            PaymasterTitle.setText(str0JEC[PBank.genre][PrimaryController.instance.kind]);
        }



        /* 頁分割 */
        separateCbx.setOnMouseClicked(event -> {
            // Only changes the caption; the selection itself decides in getSidebyside whether the
            // paged loader is used.
            if (separateCbx.isSelected()) {
                separateCbx.setText(str_separeteCBx[PBank.genre]);
            } else {
                separateCbx.setText(str_separeteCBxNone[PBank.genre]);
            }
        });
		

        /* 委任 */
        delegationCBx.setOnMouseClicked(event -> {
            
            
                // Whatever is clicked, the header is redrawn from the current page label before
                // the mode switches.
                page = Integer.parseInt(pageLbl.getText());
                setPrintHeader(page,PrimaryController.instance.kind);
                
    
            // Selected means normal printing: the table shows PrimaryController's rows, and the
            // range pane and split box are hidden. Cleared means HTML run mode: the table is
            // emptied, and the range pane and split box are shown.
            if (delegationCBx.isSelected()) {
                tableView.setItems(PrimaryController.datasets);
                reportPrintBtn.setText(str_reportPrint[PBank.genre]);
                PrimaryController.instance.guideMes.appendText(str_delegationCBx[PBank.genre]+"\n");
                reportPrintBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #a3c4e5;");
                pane2.setVisible(false);
                separateCbx.setVisible(false);
                delegationCBx.setText(str_delegationCBx[PBank.genre]);

            } else {
                tableView.setItems(FXCollections.observableArrayList());
                reportPrintBtn.setText(str_delegationPrint[PBank.genre]);
                PrimaryController.instance.guideMes.appendText(str_delegationPrint[PBank.genre]+"\n");
                reportPrintBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
                pane2.setVisible(true);
                separateCbx.setVisible(true);
                delegationCBx.setText(str_delegationCBxNone[PBank.genre]);
            }
        });


        
        strkindLbl.setOnMouseClicked(event -> {
            // Cycles the kind 0 → 1 → 2 → 0 on PrimaryController and selects the matching radio
            // button; any other kind leaves everything unchanged.
            if (PrimaryController.instance.kind==0) {
                PrimaryController.instance.kind=1;
                PrimaryController.instance.cashRadio.setSelected(true);
 
            } else  if (PrimaryController.instance.kind==1) {
                PrimaryController.instance.kind=2;
                PrimaryController.instance.bankRadio.setSelected(true);
                PrimaryController.instance.bankRadioBody();
            } else if (PrimaryController.instance.kind==2) {
                PrimaryController.instance.kind=0;
                PrimaryController.instance.rawRadio.setSelected(true);
                PrimaryController.instance.rawRadioBody();
            } else {
                return;
            }
            strkindLbl.setText(str_kind[PrimaryController.instance.kind][PBank.genre]);

            page=1;

            thisMonth.setText(PrimaryController.instance.strthisMonth.substring(0,4)+"/"+PrimaryController.instance.strthisMonth.substring(4,6)+"/");

            pageLbl.setText(PrimaryController.instance.pageLbl.getText());
            // Takes the page from PrimaryController's label, replacing the page=1 set just above.
            page=Integer.parseInt(PrimaryController.instance.pageLbl.getText());
            setPrintHeader(page,PrimaryController.instance.kind);
            
            // Reloads using this controller's strthisMonth, which may be a spinner month rather
            // than PrimaryController's month.
            getSidebyside(mf1.selfLine("PrintController: "),strthisMonth,page,PrimaryController.instance.kind);
            
        });

    
        

        /* 印刷実行 */
        reportPrintBtn.setOnMouseClicked(event -> {
            reportPrintBtnClicked(event);

        });

    
  
		/* スピナー部 */
        /* from */

        fromYearSp.setOnMouseClicked(event -> {
            // Clamps the year to the database range, e.g. with data from years Y1 to Y2, typing
            // Y2+1 becomes Y2. It then reloads page 1 of the from month.
            fromYearValue = Integer.parseInt(fromYearSp.getEditor().getText());
            if (fromYearValue < StartYearValue) {
                fromYearValue = StartYearValue;
            } else if (fromYearValue > EndYearValue) {
                fromYearValue = EndYearValue;
            }
            fromYearSp.getEditor().setText(String.valueOf(fromYearValue));
            fromMonthValue = Integer.parseInt(fromMonthSp.getEditor().getText());

            page=1;
			strthisMonth=String.valueOf(fromYearValue)+String.format("%02d", fromMonthValue);
			
			getSidebyside(mf1.selfLine("PrintController: "),strthisMonth,page,PrimaryController.instance.kind);

        });


        fromMonthSp.setOnMouseClicked(event -> {
            fromMonthValue = Integer.parseInt(fromMonthSp.getEditor().getText());
            fromYearValue = Integer.parseInt(fromYearSp.getEditor().getText());
            // The start-month floor applies only in the start year. If data begins in month 4 of
            // that year, 2 becomes 4; the value is then kept within 1 to 12.
            if (fromYearValue == StartYearValue) {
                if (fromMonthValue < StartMonthValue) {
                    fromMonthValue = StartMonthValue;
                }
            }
            
            if (fromMonthValue < 1) {
                fromMonthValue = 1;
            } else if (fromMonthValue > 12) {
                fromMonthValue = 12;
            }
            fromMonthSp.getEditor().setText(String.valueOf(fromMonthValue));

            page=1;
			// Builds "yyyyMM", e.g. month 3 gives "yyyy03", and shows page 1 of it.
			strthisMonth=String.valueOf(fromYearValue)+String.format("%02d", fromMonthValue);
			getSidebyside(mf1.selfLine("PrintController: "),strthisMonth,page,PrimaryController.instance.kind);


        });
		
		
        /* to */
        toYearSp.setOnMouseClicked(event -> {
            // The to spinners only clamp their text; they load no data, and their values take
            // effect when reportPrintBtnClicked reads them.
            toYearValue = Integer.parseInt(toYearSp.getEditor().getText());
            if (toYearValue < StartYearValue) {
                toYearValue = StartYearValue;
            } else if (toYearValue > EndYearValue) {
                toYearValue = EndYearValue;
            }
            toYearSp.getEditor().setText(String.valueOf(toYearValue));
        });

        toMonthSp.setOnMouseClicked(event -> {
            toMonthValue = Integer.parseInt(toMonthSp.getEditor().getText());
            toYearValue = Integer.parseInt(toYearSp.getEditor().getText());
            // The end-month ceiling applies only in the end year. If data ends in month 9 there,
            // 11 becomes 9; the value is then kept within 1 to 12.
            if (toYearValue == EndYearValue) {
                if (toMonthValue > EndMonthValue) {
                    toMonthValue = EndMonthValue;
                }
            }
            
            if (toMonthValue < 1) {
                toMonthValue = 1;
            } else if (toMonthValue > 12) {
                toMonthValue = 12;
            }
            toMonthSp.getEditor().setText(String.valueOf(toMonthValue));
        });


        // ESCキーで委任処理を中断する
        ScenePrinter.stage22.addEventHandler(KeyEvent.KEY_RELEASED, e -> {
            if (e.getCode() == KeyCode.ESCAPE) {
                EscBreak=false;
                snd.playWav("/media/chord.wav");
            }
        });

        // 画像表示されたか
        tableView.skinProperty().addListener((skinObservable, oldSkin, newSkin) -> {
            if (newSkin != null) {
                tableView.lookupAll(".image-view").forEach(node -> {
                    ImageView imageView = (ImageView) node;
                    imageView.imageProperty().addListener((observable, oldImage, newImage) -> {                        
                        if (newImage != null) {
                            snd.playWav("/media/chord.wav");
                            imageGo=true;                          
                        }
                    });
                });
            }
        });



        // Starting the timer here makes it live for the window. It does nothing for delegation
        // until delegationPrint is set, and stops after the window is closed.
        AnimationTimer timer = new FPSCounter();
        timer.start();

    }
    
    /**
     * Counts 0.1-second ticks in mytime and shows the frame rate in the fps label. Every eleventh
     * tick it performs one step of the HTML run while delegationPrint is set.
     */
    private class FPSCounter extends AnimationTimer {
        long oldNowTime = 0;
        long currentFramerate = 0;
        long tmpTime = 0 ;
        long mytime =0;
                
        
        @Override
        public void handle(long now){
            // Once its window is closed and no delegated run is active, the timer stops, so the
            // timers of closed print windows never step a later run.
            if (!delegationPrint && tableView.getScene() != null && tableView.getScene().getWindow() != null
                    && !tableView.getScene().getWindow().isShowing()) { stop(); return; }
            // On the first frame oldNowTime is 0, so the first rate is computed over the whole
            // time since now's origin.
            long elapsedTime = now - oldNowTime ;
            long tmpElapsedTime = now - tmpTime;
            
            currentFramerate = 1000000000 / elapsedTime;
            // A tick is at least 100,000,000 ns (0.1 s) since the last one, so mytime reaches 11
            // and triggers a step about every 1.1 seconds.
            if ( tmpElapsedTime >= 100000000) {
                Platform.runLater(() -> {
                    fps.setText(String.valueOf(currentFramerate));
                });
                tmpTime = now;
                mytime=mytime+1;
            } else if (dspinterval >= 1000000) {
                changeLimit=true;
                dspinterval=0;
            }
                        
		    if ( mytime > 10 ) {
					if (delegationPrint) {
                        // pdfFilename returns through one-element arrays, so the names are copied
                        // back after the call. They are computed from strthisMonth and page as
                        // they stand before getData moves them.
                        String[] wownerF={ownerF};
                        String[] wslaveF={slaveF};
						pdfFilename(wownerF,wslaveF,strthisMonth,page);
                        ownerF=wownerF[0];
                        slaveF=wslaveF[0];
						if (!imageGo) {
							// getData may move to the next month, or end the run by clearing
							// delegationPrint and setting completeFlag; the completeFlag test
							// below then skips the export.
							page=getData(page);
							if (!EscBreak) {
                                Platform.runLater(() -> {
                                    PrimaryController.instance.guideMes.appendText(mbank.mesUserCancel[PBank.genre]+"\n");
                                });
								delegationPrint=false;
								EscBreak=true;
							}
                        
      						// handle is already on the FX thread. runLater only defers the export
      						// until after this frame. Setting imageGo first keeps the next step
      						// from overlapping it. A completed run exports nothing more.
      						if (!completeFlag) Platform.runLater(() -> {
								imageGo=true;
                                // 仮作業ファイル名を求める
                                tempwork=slaveF.substring(0,slaveF.lastIndexOf(File.separator)+1)+"temp";
                                
                                HE.exportToHTML(tableView,ownerF,tempwork,page,PrimaryController.instance.kind);
                                // When XmlCheckBox is ticked (getSidebyside ticks it when it loads
                                // a whole month), the page jumps to maxPage. After the increment,
                                // the next getData then moves on to the next month, so each month
                                // is exported once.
                                if (PrimaryController.instance.XmlCheckBox.isSelected()) {
                                    page=maxPage;
                                }
                                page++;
      							imageGo=false;
                                if (tempwork != null) {
                                    // The temporary HTML file beside the slave file is deleted
                                    // after each export.
                                    File file = new File(tempwork+".html");
                                    file.delete();
                                    tempwork=null;
                                }

                                if (!EscBreak) {
      						        Platform.runLater(() -> {
                                        PrimaryController.instance.guideMes.appendText(mbank.mesUserCancel[PBank.genre]+"\n");
                                    });
                                    delegationPrint=false;
                                    EscBreak=true;
                                }

      						});
					    }
				    }
                    // Reset only after a step, so the next step waits another 11 ticks.
                    mytime = 0;
                  
            }
            
            oldNowTime = now ;
        }
    
    }



    /**
     * Steps the run on by one page and returns the page number to use. Example: with maxPage 3,
     * page 4, month 12 and the end year still ahead, the month becomes 1 of the next year and the
     * page becomes 1. Once the last month of the range is passed, the run is marked complete and
     * the last month's page 1 is reloaded.
     */
    private int getData(int page) {
		// A month missing from hashMaxPage keeps the previous maxPage.
		if (hashMaxPage!=null && hashMaxPage.get(strthisMonth)!=null) {
			maxPage=Integer.parseInt(hashMaxPage.get(strthisMonth));
		}
		
        if (page>maxPage) {
            // Before the end year, months wrap from 12 to 1 and the year moves up.
            if (printYear<toYearValueFix) {
                if (printMonth<12) {
                    printMonth=printMonth+1;
                } else {
                    printMonth=1;
                    if (printYear<toYearValueFix) {
                        printYear=printYear+1;
                    }
                }
			} else if (printYear==toYearValueFix) {
                // In the end year, the run goes on until toMonthValueFix; past it the run stops.
                if (printMonth<toMonthValueFix) {
                    printMonth=printMonth+1;
                } else {
	                    
                    delegationPrint=false;
                    completeFlag=true;
                    if (tempwork != null) {
                        File file = new File(tempwork+".html");
                        file.delete();
                        tempwork=null;
                    }


                }
            }
            page=1;
		}
		strthisMonth=String.valueOf(printYear)+String.format("%02d", printMonth);
        
        // Redraws the header and loads the rows for the chosen month and page into the table, then
        // clears imageGo so the export can run.
        setPrintHeader(page,PrimaryController.instance.kind);
        getSidebyside(mf1.selfLine("PrintController: "),strthisMonth,page,PrimaryController.instance.kind);

		imageGo=false;

		return page;
    }
    
    /**
     * Handles the print button. With delegationCBx cleared it arms an HTML run over the spinner
     * range. With it selected it prints the sidebyside pane once and hides the window.
     */
    private void reportPrintBtnClicked(MouseEvent event) {

        strthisMonth=PrimaryController.instance.strthisMonth;

        // Restarts from PrimaryController's month and the current page label before either mode
        // runs.
        thisMonth.setText(PrimaryController.instance.thisMonth.getText());
        page = Integer.parseInt(pageLbl.getText());
        setPrintHeader(page,PrimaryController.instance.kind);    

        if (! delegationCBx.isSelected()) {
        
            /* 印刷処理 開始*/
        
            /* スピナー部reset */


            getfowardDateFront(mdateSmall,mdateLarge);
            StartYearValue=mdateSmall[0];
            StartMonthValue=mdateSmall[1];
            EndYearValue=mdateLarge[0];
            EndMonthValue=mdateLarge[1];
            
            fromYearValue=mdateSmall[0];
            fromMonthValue=mdateSmall[1];

            // Clears the flags left by an earlier run, so a finished or cancelled run can be
            // started again.
            completeFlag=false;
            EscBreak=true;
            imageGo=false;
            
            // The range is taken from the editor text as typed, not from the clamped working
            // values.
            fromYearValueFix=Integer.parseInt(fromYearSp.getEditor().getText());
			printYear=fromYearValueFix;

        
            fromMonthValueFix=Integer.parseInt(fromMonthSp.getEditor().getText());
            printMonth=fromMonthValueFix;

            toYearValueFix=Integer.parseInt(toYearSp.getEditor().getText());
            toMonthValueFix=Integer.parseInt(toMonthSp.getEditor().getText());


		    page=1;
		    strthisMonth=String.valueOf(printYear)+String.format("%02d", printMonth);

                /* pdf名設定 */
            String[] wownerF={ownerF};
            String[] wslaveF={slaveF};
            // Works out the names for the first page of the first month. With page 1, an existing
            // file for that month is deleted so the run starts fresh.
            pdfFilename(wownerF,wslaveF,strthisMonth,page);
            ownerF=wownerF[0];
            slaveF=wslaveF[0];

			// From here on, the timer performs the run one step at a time; this method does not
			// wait for it.
			delegationPrint=true;
			
			if (!EscBreak) {
            	Scene scene = ((Node) event.getSource()).getScene();
            	Window window = scene.getWindow();
            	window.hide();
			}

			if (completeFlag) {
				pane2.setVisible(true);
			}
        
        } else {
            if (delegationCBx.isSelected()) {
                // Normal print path: on every way out (printed, cancelled or no printer) the
                // window is hidden afterwards.
                PrimaryController.instance.guideMes.appendText(str_reportPrint[PBank.genre]+"\n");
                
                // Only the first print from this window picks the default printer and shows the
                // dialog. setInitialValue resets printer to null for each new window. The job and
                // printer chosen in the dialog are the ones used; a cancelled dialog prints nothing.
                boolean cancelled = false;
                if (printer==null) {
                    PrimaryController.instance.guideMes.appendText("※WindowsOSで使用したいプリンターを デフォルト に指定してください。"+"\n");
                    printer = Printer.getDefaultPrinter();

                    printerJob = (printer == null) ? null : PrinterJob.createPrinterJob(printer);
                    
                    cancelled = printerJob != null && !printerJob.showPrintDialog(MyApp.mystage);
                    if (printerJob != null) printer = printerJob.getPrinter();
                }

                if (cancelled) {
                    printerJob.cancelJob();
                    PrimaryController.instance.guideMes.appendText(mbank.mesUserCancel[PBank.genre]+"\n");
                } else if (printer != null) {

                    // The job's layout is A4 landscape with margins left 10, right 10, top 0,
                    // bottom 2.
                    if (printerJob == null) printerJob = PrinterJob.createPrinterJob(printer);

                    if (printerJob != null) {
                        PageLayout pageLayout =printer.getDefaultPageLayout();
                        //上、右、下、左の余白マージン指定可能
                        double leftMargin = 10;
                        double rightMargin = 10;
                        double topMargin =0;
                        double bottomMargin = 2;
                        pageLayout = printer.createPageLayout(
                                                            Paper.A4, //用紙A4
                                                            PageOrientation.LANDSCAPE, //縦横,LANDSCAPE =>横
                                                            leftMargin, rightMargin,
                                                            topMargin,bottomMargin); 
                        //印刷オプション設定
                        printerJob.getJobSettings().setPageLayout(pageLayout);
                    }

                    // Prints only the sidebyside pane, not the whole window; the job is ended only
                    // when printPage reports success.
                    boolean success = printerJob.printPage(sidebyside);
                    if (success) {
                        printerJob.endJob();
                    }
                    PrimaryController.instance.guideMes.appendText("Print"+mbank.NormalEnd[PBank.genre]+"\n");
                    
                    
                } else {
                    PrimaryController.instance.guideMes.appendText("Printer: " +mbank.mesNotFound[PBank.genre]+ "\n");
                    snd.playWav("/media/chord.wav");
                    System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L")+": chord.wav => %s", "Printer: " +mbank.mesNotFound[PBank.genre]+ "\n")) );
                }
                
                Scene scene = ((Node) event.getSource()).getScene();
                Window window = scene.getWindow();
                window.hide();

            }
        }
    }




    /**
     * Works out the export path for the current kind and month and returns it through the
     * one-element arrays. The path has the form <user
     * home>/Documents/<PdfHolderName>/<Base>-<yyyy.MM.dd>/<Base><yyMM>.
     */
    private void pdfFilename(String[] ownerPDF,String[] slavePDF,String strthisMonth,int page) {
        String otherDir=null;
        String extF=null;
        boolean zain=true;

	    // An empty base name for the kind is replaced by "Raw", "Cash" or "Bank", and that default
	    // is stored back into PBank so later calls reuse it.
	    if (PrimaryController.instance.kind==0) {
            if (! PBank.PdfRawFileName.equals("")) {
		        ownerPDF[0]=PBank.PdfRawFileName;
        	} else {
		        PBank.PdfRawFileName = "Raw";
		        ownerPDF[0]=("Raw");
	        }
	    }
	    if (PrimaryController.instance.kind==1) {
            if (! PBank.PdfCashFileName.equals("")) {
		        ownerPDF[0]=PBank.PdfCashFileName;
        	} else {
		        PBank.PdfCashFileName = "Cash";
		        ownerPDF[0]=("Cash");
	        }
	    }
	    if (PrimaryController.instance.kind==2) {
            if (! PBank.PdfBankFileName.equals("")) {
		        ownerPDF[0]=PBank.PdfBankFileName;
        	} else {
		        PBank.PdfBankFileName = "Bank";
		        ownerPDF[0]=("Bank");
	        }
	    }

        // Appends strthisMonth characters 2 to 5 ("yyyyMM" becomes "yyMM"), so the cash book's
        // name becomes "CashyyMM".
        ownerPDF[0]=ownerPDF[0]+strthisMonth.substring(2,6);

	    // 日付
        LocalDateTime ldt = MLocalDateTime.now();
	    int wid=ldt.toString().indexOf("T");
	    // Today's date as "yyyy.MM.dd" names the dated folder and also replaces the header date.
	    wPrimedate=ldt.toString().substring(0,wid).replace("-",".");

        // The first non-empty base name contained in the file name picks the folder. The checks
        // run in the order Bank, Cash, Raw.
        if (!PBank.PdfBankFileName.equals("") && ownerPDF[0].indexOf(PBank.PdfBankFileName) > -1) {
            otherDir=PBank.PdfBankFileName+"-"+wPrimedate+File.separator;
            ownerPDF[0]=otherDir+ownerPDF[0];
        } else if (!PBank.PdfCashFileName.equals("") && ownerPDF[0].indexOf(PBank.PdfCashFileName) > -1) {
            otherDir=PBank.PdfCashFileName+"-"+wPrimedate+File.separator ;
            ownerPDF[0]=otherDir+ownerPDF[0];
        } else if (ownerPDF[0].indexOf(PBank.PdfRawFileName) > -1) {
            otherDir=PBank.PdfRawFileName+"-"+wPrimedate+File.separator;
            ownerPDF[0]=otherDir+ownerPDF[0];
        }


        ownerPDF[0]=wmf.plusUserHome("Documents"+File.separator+PBank.PdfHolderName+File.separator+ownerPDF[0]);


        // File.mkdir creates only the last folder, so the Documents folder must already exist; it
        // then creates the dated subfolder in the same way.
        String tmpdir=wmf.plusUserHome("Documents"+File.separator+PBank.PdfHolderName);

        File dir = new File(tmpdir);

        if (!dir.exists()) {
            dir.mkdir();
        }

		if (ownerPDF[0].indexOf(File.separator) > -1 ) {
          	File dir2 = new File(tmpdir+File.separator+otherDir);

          	if (!dir2.exists()) {
           		dir2.mkdir();
        	}
        }



        // If no file exists at this path, or it exists and page is 1 (in which case it is
        // deleted), zain is false and the slave name equals the owner path. For a later page with
        // an existing file, the slave name is PBank.PdfFileName.
        File file = new File(ownerPDF[0]+extF);
        if (!file.exists()) {
            zain=false;
        } else {
            zain=true;
            if (page == 1) {
                zain=false;
                file.delete();
            }
        }
        if (ownerPDF[0] != null && !zain) {
            slavePDF[0]=ownerPDF[0];
        } else {
            slavePDF[0]=PBank.PdfFileName;
        }

    }



    /**
     * Resets the window's controls to their opening state. Printing starts in normal mode, with
     * delegationCBx selected, the range pane hidden and split-page on.
     */
    private void setInitialValue() {

        printer = null;
        printerJob=null;

        pageLbl.setText("1");
        page=1;

        // Loads the mascot image from a class resource, scaled to PBank's width and height without
        // keeping the aspect ratio or smoothing.
        icon_mascotLbl = new Image(getClass().getResourceAsStream(PBank.Img_universe), PBank.Img_mascotLbl2x, PBank.Img_mascotLbl2y, false, false);
        mascotLbl.setGraphic(new ImageView(icon_mascotLbl));
        mascotLbl.setVisible(true);
        mascotLbl.setText("");
        
        strkindLbl.setText(str_kind[PrimaryController.instance.kind][PBank.genre]);
        strkindLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
        strkindLbl.setTooltip(new Tooltip(str_strkindLbl_tool[PBank.genre]));
        strkindLbl.setCursor(Cursor.HAND);

        delegationCBx.setText(str_delegationCBx[PBank.genre]);
        delegationCBx.setCursor(Cursor.HAND);
        delegationCBx.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffff99;");
        delegationCBx.setTooltip(new Tooltip(str_delegationCBx_tool[PBank.genre]));
        delegationCBx.setSelected(true);
        
        

        // delegationCBx was selected just above, so the print label and blue style are the ones
        // applied here.
        if (delegationCBx.isSelected()) {
            reportPrintBtn.setText(str_reportPrint[PBank.genre]);
            reportPrintBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #a3c4e5;");
        } else {
            reportPrintBtn.setText(str_delegationPrint[PBank.genre]);
            reportPrintBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
        }
        reportPrintBtn.setCursor(Cursor.HAND);

        separateCbx.setVisible(false);
        separateCbx.setText(str_separeteCBx[PBank.genre]);
        separateCbx.setSelected(true);
        separateCbx.setStyle("-fx-text-fill: #000000;-fx-background-color: #a3c4e5;");
        
        pane2.setVisible(false);


		/* スピナー部reset */
		SpinnerValueFactory<Integer> StartYearValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(StartYearValue, EndYearValue ,StartYearValue);
		fromYearSp.setValueFactory(StartYearValueFactory);

		SpinnerValueFactory<Integer> StartMonthValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(1, 12, StartMonthValue);
		fromMonthSp.setValueFactory(StartMonthValueFactory);
	
		SpinnerValueFactory<Integer> EndYearValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(StartYearValue, EndYearValue, EndYearValue);
		toYearSp.setValueFactory(EndYearValueFactory);
	
		SpinnerValueFactory<Integer> EndMonthValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(1, 12, EndMonthValue);
		toMonthSp.setValueFactory(EndMonthValueFactory);



        PaymasterTitle.setText("");
        // Left blank here; initialize fills it from PrimaryController's label straight after this
        // call.
        pageLbl.setText("");
        
		tableView.setDisable(false);
		tableView.setVisible(true);


    }



/**
 * Binds each column to a Contents property by name. PropertyValueFactory looks for a matching
 * xxxProperty() or getXxx() method, for example storedfProperty() or getStoredf().
 */
private void setCellValueFactories() {

            // The number column shows the row's 1-based position found with indexOf on the current
            // items, a linear search for each cell; the row equal to the first item shows 1.
            numberCol.setCellValueFactory(cellData -> 
            new ReadOnlyObjectWrapper<Number>(tableView.getItems().indexOf(cellData.getValue()) + 1));

            storedfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("storedf"));
            seridfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("seridf"));
            confirmfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("confirmf"));

            datefCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("datef"));

		imagefCol.setCellValueFactory(new PropertyValueFactory<Contents,ImageView>("imagef"));

            itemfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("itemf"));
            breakdownfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("breakdownf"));
            namefCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("namef"));
            paymentfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("paymentf"));


            byfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("byf"));
            accountfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("accountf"));
            numberfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("numberf"));

            sellerfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("sellerf"));
            remarkfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("remarkf"));

            depositfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("depositf"));
            balancefCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("balancef"));
            accountbalancefCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("accountbalancef"));
            creditbalancefCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("creditbalancef"));

            orderingfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("orderingf"));
            childidfCol.setCellValueFactory(new PropertyValueFactory<Contents,String>("childidf"));
            
        }



    /**
     * Clears the shared datasets, fills it for the given month and kind, sets the column widths
     * for that kind and binds the list to the table. The line argument is not used; each loader
     * gets its own label from mf1.
     */
    public void getSidebyside(String line,
                            String strthisMonth,int wpage,int kind) {
                                
    
        datasets.clear();
        // strthisMonth must have at least six characters ("yyyyMM"); a null month leaves the month
        // label unchanged.
        if (strthisMonth !=null) {
            thisMonth.setText(strthisMonth.substring(0,4)+"/"+strthisMonth.substring(4,6)+"/");
        }
        // If either box is selected, only the given page is loaded. Otherwise the whole month is
        // loaded and XmlCheckBox is ticked, which makes the timer's export jump to maxPage so one
        // export covers the month.
        if (delegationCBx.isSelected() || separateCbx.isSelected()) {
            GDPMC.dspPagedata(mf1.selfLine("PrintController: "),datasets,strthisMonth,kind,wpage);
        } else {
            PrimaryController.instance.XmlCheckBox.setSelected(true);
            GDPC.get(mf1.selfLine("PrintController: "),datasets,strthisMonth,kind);
        }
 
         // A width of 0 hides a column. Kind 0 shows item, breakdown, payment, deposit, seller,
         // remark and all three balances: 35+80+36+70+70+65+65+50+65+150+65+65+65 = 881, the table
         // width. Any other kind keeps the previous widths.
         switch(kind) {
             case 0:
                    /* 項目ﾘｽﾄ */
                   instance.numberfCol.setPrefWidth(0);
                   instance.storedfCol.setPrefWidth(35);
                   instance.seridfCol.setPrefWidth(0);
                   instance.confirmfCol.setPrefWidth(0);
                   instance.datefCol.setPrefWidth(80);
                   instance.imagefCol.setPrefWidth(36);
                   instance.itemfCol.setPrefWidth(70);
                   instance.breakdownfCol.setPrefWidth(70);
                   instance.namefCol.setPrefWidth(0);
        
                   /* 口座ﾘｽﾄ */
                   instance.paymentfCol.setPrefWidth(65);
                   instance.depositfCol.setPrefWidth(65);
                   instance.byfCol.setPrefWidth(0);
                   instance.accountfCol.setPrefWidth(50);
                   instance.numberfCol.setPrefWidth(0);
                   instance.sellerfCol.setPrefWidth(65);
                   instance.remarkfCol.setPrefWidth(150);       
        
        
                   /* 順番、単一科目記帳,口座情報 */    
                   instance.orderingfCol.setPrefWidth(0);
                   instance.childidfCol.setPrefWidth(0);


                   instance.balancefCol.setPrefWidth(65);
                   instance.accountbalancefCol.setPrefWidth(65);
                   instance.creditbalancefCol.setPrefWidth(65);


                 
                instance.tableView.setPrefWidth(881);  
                instance.tableView.setPrefHeight(575);
                 
                 break;
             // The cash book has no deposit or account balances: 35+80+36+75+75+75+50+75+238+80 =
             // 819, the table width.
             case 1:
                        /* 項目ﾘｽﾄ */
                       instance.numberfCol.setPrefWidth(0);
                       instance.storedfCol.setPrefWidth(35);
                       instance.seridfCol.setPrefWidth(0);
                       instance.confirmfCol.setPrefWidth(0);
                       instance.datefCol.setPrefWidth(80);
                       instance.imagefCol.setPrefWidth(36);
                       instance.itemfCol.setPrefWidth(75);
                       instance.breakdownfCol.setPrefWidth(75);
                       instance.namefCol.setPrefWidth(0);
            
                       /* 口座ﾘｽﾄ */
                       instance.paymentfCol.setPrefWidth(75);
                       instance.depositfCol.setPrefWidth(0);
                       instance.byfCol.setPrefWidth(0);
                       instance.accountfCol.setPrefWidth(50);
                       instance.numberfCol.setPrefWidth(0);
                       instance.sellerfCol.setPrefWidth(75);
                       instance.remarkfCol.setPrefWidth(238);       
            
            
                       /* 順番、単一科目記帳,口座情報 */    
                       instance.orderingfCol.setPrefWidth(0);
                       instance.childidfCol.setPrefWidth(0);

                       instance.balancefCol.setPrefWidth(80);
                       instance.accountbalancefCol.setPrefWidth(0);
                       instance.creditbalancefCol.setPrefWidth(0);

                     
                    instance.tableView.setPrefWidth(819);  
                    instance.tableView.setPrefHeight(575);
                     
                   break;
             // The account book shows the account and credit balances but not the plain balance:
             // 35+80+36+70+70+65+65+50+65+150+70+70 = 826.
             case 2:
                /* 項目ﾘｽﾄ */
               instance.numberfCol.setPrefWidth(0);
               instance.storedfCol.setPrefWidth(35);
               instance.seridfCol.setPrefWidth(0);
               instance.confirmfCol.setPrefWidth(0);
               instance.datefCol.setPrefWidth(80);
               instance.imagefCol.setPrefWidth(36);
               instance.itemfCol.setPrefWidth(70);
               instance.breakdownfCol.setPrefWidth(70);
               instance.namefCol.setPrefWidth(0);
    
               /* 口座ﾘｽﾄ */
               instance.paymentfCol.setPrefWidth(65);
               instance.depositfCol.setPrefWidth(65);
               instance.byfCol.setPrefWidth(0);
               instance.accountfCol.setPrefWidth(50);
               instance.numberfCol.setPrefWidth(0);
               instance.sellerfCol.setPrefWidth(65);
               instance.remarkfCol.setPrefWidth(150);       
    
    
               /* 順番、単一科目記帳,口座情報 */    
               instance.orderingfCol.setPrefWidth(0);
               instance.childidfCol.setPrefWidth(0);

               instance.balancefCol.setPrefWidth(0);
               instance.accountbalancefCol.setPrefWidth(70);
               instance.creditbalancefCol.setPrefWidth(70);

            instance.tableView.setPrefWidth(826);  
            instance.tableView.setPrefHeight(575);
            break;
             default:
                 break;
       	}
    
        tableView.setItems(datasets);
            
    }



    /**
     * Finds the first and last months that have rows in the user table and writes them as {year,
     * month} into small and large. It returns true only when both are filled, and false when no
     * database is named, the table is empty or SQL fails.
     */
    public boolean getfowardDateFront(int[] small,int[] large) {
    
        List<String> stocks = new ArrayList<>();
        
        // Reads every row in ascending mdate order, so the first distinct month collected is the
        // earliest and the last one is the latest.
        String str="select * from "+ NewDBUtils.userTablename + 
        " ORDER BY mdate ASC ;";
    
        boolean retf=false;
        Connection conn = null;
        ResultSet rs = null;
         
        if (NewDBUtils.userDatabasename == null) {  // DB 指定なし
            return retf;
        }
    
        String mdate;
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), PBank.dbServer, NewDBUtils.userDatabasename);
            Statement stmt = conn.createStatement();
            rs = stmt.executeQuery(str);
            
            while(rs.next()) {
                    // 年月(yyyyMM)を重複なく集める
                    mdate = rs.getString("mdate").substring(0,6);

                    if(stocks.indexOf(mdate)<0) {
                        stocks.add(mdate);
                    }
            }
			
            // With no rows the arrays stay unchanged and the result is false.
            if (stocks.isEmpty()) return retf;
            // With months collected such as "yyyy01" … "yyyy09", small becomes {yyyy, 1} and large
            // becomes {yyyy, 9}; parseInt drops the leading zero.
            small[0]=Integer.parseInt(stocks.get(0).substring(0,4));
            small[1]=Integer.parseInt(stocks.get(0).substring(4,6));
            large[0]=Integer.parseInt(stocks.get(stocks.size()-1).substring(0,4));
            large[1]=Integer.parseInt(stocks.get(stocks.size()-1).substring(4,6));

            rs.close();
             
            retf=true;
            
        } catch (SQLException e) {
            // A failed query is only logged; the arrays keep their previous values and false is
            // returned.
            System.out.println(Msgf1.print(alivef, String.format("%s",e)) );
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                    e.printStackTrace();
            }
        }
    
    return retf;
    }



}
