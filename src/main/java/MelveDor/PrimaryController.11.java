package MelveDor;
import MelveDor.ScenePreChild.SceneCashInput;
import MelveDor.child.GetDbContents;
import MelveDor.child.MyDaily;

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
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import jp.belladex.uenda.MdataTime;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.PlayWav;

import model.Contents;

/**
 * Controller for the monthly list. It steps through months, loads each month's rows into tableView
 * and opens the input scene for a chosen row.
 */
public class PrimaryController  extends AnchorPane implements Initializable {

    public static boolean alivef = true; // メッセージ表示Flag true:表示 false:非表示
    public Integer irowCounts2 = 0;

    @FXML
    public TextField daylessTft;
    @FXML
    public Label pageLbl;
    @FXML
    public TextArea guideMes;
    @FXML
    public Label rowCounts2;	//件数(表示用)
    @FXML
    public Label selStored;
    @FXML
    public Label selStored1;
    public static String strtoprowCounts = null;
    @FXML
    public Label thisMonth;
    @FXML
    public Label thisMonthCron;
    public String strthisMonth;
    /**
     * Null except while directkeeper has the input scene open.
     */
    public static String strthisMonthSav = null;
    public static int gimonth = 0;
    public static int giyear = 0;
    @FXML
    public TableView<Contents> tableView;

    // 画像格納エリア
    public static ImageView imagef;              // 画像格納

    /**
     * Shared by all code through the static field. The list may be replaced rather than refilled,
     * so a held reference can go stale.
     */
    public static ObservableList<Contents> datasets = FXCollections.observableArrayList();
    public static int NumberOfObtain = 0;
    public static String geRow;
    /**
     * 20 slots, indexed by PBank field constants. The final array can still be written, and
     * directkeeper overwrites the slots for each entry.
     */
    public final String[] upitems = {"0", "1", "2", "3", "4", "5", "6", "7", "8",
                                     "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19"};

    public int kind = 1;
    MyTitle myTitle = new MyTitle("xTunes");
    public static Msgf1 mf1 = new Msgf1();
    GetDbContents GDC = new GetDbContents();
    static PlayWav snd = new PlayWav();
    MyDaily MD = new MyDaily();
    MdataTime MYDT = new MdataTime();
    MBank           mbank = new MBank();
    PBank           pbank = new PBank();
    public static String wmesOld;

    private void directkeeper(MouseEvent event, int rs1pos, String Storedf) {
        geRow = String.valueOf(rs1pos);
        
        wmesOld = "";
        String fakeServer = PBank.defaultServer;
        // With the server display on, the title shows the default server. wmesOld is cleared first
        // so no earlier message stays in the title.
        if (PBank.is_ServerDSP) {
            MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "  ;  " + fakeServer + " / " + wmesOld));
        }
        else {
            MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, "") + wmesOld);
        }

        if (rs1pos > -1) { // row選択時
            // Needs a selected row, since getSelectedItem() returns null when nothing is selected.
            // Each field goes to the upitems slot given by its PBank index constant.
            upitems[pbank.STOREDF]   = tableView.getSelectionModel().getSelectedItem().getStoredf();
            upitems[pbank.SERIDF]   = tableView.getSelectionModel().getSelectedItem().getSeridf();
            upitems[pbank.CONFIRMF]     = tableView.getSelectionModel().getSelectedItem().getConfirmf();
            upitems[pbank.DATEF]        = tableView.getSelectionModel().getSelectedItem().getDatef();
            // The image is not kept in upitems; it is held in the static imagef.
            upitems[pbank.IMAGEF]       = ""; //未設定が基本
            imagef                     = tableView.getSelectionModel().getSelectedItem().getImagef();

            upitems[pbank.ITEMF]        = tableView.getSelectionModel().getSelectedItem().getItemf();
            upitems[pbank.BREAKDOWNF]   = tableView.getSelectionModel().getSelectedItem().getBreakdownf();
            upitems[pbank.NAMEF]        = tableView.getSelectionModel().getSelectedItem().getNamef();

            upitems[pbank.PAYMENTF]     = tableView.getSelectionModel().getSelectedItem().getPaymentf();
            upitems[pbank.BYF]          = tableView.getSelectionModel().getSelectedItem().getByf();

            upitems[pbank.ACCOUNTF]     = tableView.getSelectionModel().getSelectedItem().getAccountf();
            upitems[pbank.NUMBERF]      = tableView.getSelectionModel().getSelectedItem().getNumberf();
            upitems[pbank.SELLERF]      = tableView.getSelectionModel().getSelectedItem().getSellerf();
            upitems[pbank.REMARKF]      = tableView.getSelectionModel().getSelectedItem().getRemarkf();
            upitems[pbank.DEPOSITF]     = tableView.getSelectionModel().getSelectedItem().getDepositf();
            upitems[pbank.BALANCEF]     = tableView.getSelectionModel().getSelectedItem().getBalancef();
            upitems[pbank.ACCOUNTBALANCEF] = tableView.getSelectionModel().getSelectedItem().getAccountbalancef();
            upitems[pbank.ORDERINGF]    = tableView.getSelectionModel().getSelectedItem().getOrderingf();
            upitems[pbank.CREDITBALANCEF] = tableView.getSelectionModel().getSelectedItem().getCreditbalancef();
            upitems[pbank.CHILDIDF]     = tableView.getSelectionModel().getSelectedItem().getChildidf();
        }
        else { // 未選択時
            // A new entry starts with STOREDF "0" and empty fields. The current datetime is its
            // date. CHILDIDF keeps whatever the last selected row left in it.
            upitems[pbank.STOREDF]     = "0";
            upitems[pbank.SERIDF]        = "";
            upitems[pbank.CONFIRMF]      = "";
            upitems[pbank.DATEF]         = MYDT.datetimeP(); // 新規datetimeは自動付与
            upitems[pbank.IMAGEF]        = "";
            imagef                     = null;

            upitems[pbank.ITEMF]         = "";
            upitems[pbank.BREAKDOWNF]    = "";
            upitems[pbank.NAMEF]         = "";

            upitems[pbank.PAYMENTF]      = "";
            upitems[pbank.BYF]           = "";

            upitems[pbank.ACCOUNTF]      = "";
            upitems[pbank.NUMBERF]       = "";
            upitems[pbank.SELLERF]       = "";
            upitems[pbank.REMARKF]       = "";
            upitems[pbank.DEPOSITF]      = "";
            upitems[pbank.BALANCEF]      = "";
            upitems[pbank.ACCOUNTBALANCEF]= "";
            upitems[pbank.ORDERINGF]    = "";
            upitems[pbank.CREDITBALANCEF] = "";
            // The checkbox flag is reset only for a new entry.
            PBank.chkBox11Selected          = false;
        }

        // strthisMonth is held in the static strthisMonthSav while SceneCashInput is built, then
        // put back. The viewed month is the same after the input scene as before it, and the saved
        // copy is null again afterwards.
        strthisMonthSav = strthisMonth;
        new SceneCashInput(MyApp.mystage);
        strthisMonth = strthisMonthSav;
        strthisMonthSav = null;
        // strthisMonth must be at least six characters, yyyyMM. Example: "202403" shows
        // "2024/03/".
        thisMonth.setText(strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6) + "/");
    }//EVENT

    //[back...button-back...「＜」Button]
    private void backBtnClicked(MouseEvent event) {
        //＜＜＜contents改ページ＞＞＞
        if (Integer.parseInt(pageLbl.getText()) > 1) {
            // Orange marks a page after the first, green marks page 1 or the -1 marker.
            pageLbl.setStyle("-fx-background-color: #F3BA82;");
        }
        else {
            pageLbl.setStyle("-fx-background-color: #98fc98;");
        }
        String stryear,strmonth;
        //カレンダー表示を-1ヶ月
        stryear =strthisMonth.substring(0,4);//年
        strmonth=strthisMonth.substring(4,6);//月
        selStored.setText("");
        gimonth=Integer.parseInt(strmonth);
        giyear=Integer.parseInt(stryear);
        // One month back, wrapping January to December of the previous year. Example: 2024/01
        // gives 2023/12, stored as "202312".
        if (gimonth > 1) {
            gimonth--;
        }
        else{
            gimonth=12;
            giyear--;
        }
        strthisMonth  = String.format("%04d" , giyear) + String.format("%02d" , gimonth);

        if (kind == 1) {
            // Page -1 marks the load of the previous month. The check after loading turns it back
            // into page 1.
            PBank.lastpage=-1;
            pageLbl.setText("-1");
            //前月データがあるか?
            if (datasets != null) {
                datasets.clear();
                //Dbに前月Dataあるなら使う。なければ.db読み込む。
                datasets = MD.dspPagedata(mf1.selfLine("backBtnClicked: "), datasets, strthisMonth, kind, PBank.lastpage);
                // A null result means the previous month was not in the Db. The static list is
                // then replaced with a fresh one and filled by GDC.get from the .db file.
                if (datasets == null) {
                    snd.playWav("/media/chord.wav");
                    System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> ")));
                    // データ読み込み
                    datasets = FXCollections.observableArrayList();
                    NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets,strthisMonth, kind); //<<<<当該月Data読み込み
                    if (datasets != null && datasets.size()>0) {
                        // <<<当該月Dataはあった>>>
                        tableView.setItems(datasets);
                        irowCounts2 = tableView.getItems().size();
                        rowCounts2.setText(String.valueOf(irowCounts2));
                        gimonth = Integer.parseInt(strthisMonth.substring(4,6));
                        giyear  = Integer.parseInt(strthisMonth.substring(0,4));
                        reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
                    }
                    else {// <<<当該月Dataナシ>>>Cronを「」にする
                        if (datasets.size() == 0) {
                            thisMonthCron.setText("");
                        }
                        guideMes.appendText(String.format(" %4d", giyear) + "/" + String.format("%02d ", gimonth) + mbank.mesDataNotExist[PBank.genre] + "\n");// ＜＜手引き＞＞
                        System.out.println(Msgf1.print(alivef, String.format(mf1.selfLine("L") +": chord.wav => %s",mbank.mesDataNotExist[PBank.genre] + "\n")));
                        // 元の月に戻す
                        int restoreYear = (gimonth < 12) ? giyear : giyear + 1;
                        int restoreMonth = (gimonth < 12) ? gimonth + 1 : 1;
                        strthisMonth  = String.format("%04d",restoreYear) + String.format("%02d", restoreMonth);
                        thisMonth.setText(String.format("%4d", restoreYear) + "/" + String.format("%02d", restoreMonth) + "/");
                        // While the table still has rows, the month label and Cron follow its top
                        // row instead of the restored month.
                        if (tableView.getItems().size() > 0) {
                            // The datef of the top row must start with yyyy/MM/dd. Once "/" is
                            // removed, characters 0-4 are the year, 4-6 the month and 6-8 the day.
                            // Example: "2024/03/15..." gives "2024/03/" and the Cron label
                            // "2024/03/15".
                            String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ") ; // getTopRow()
                            thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
                            thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));	// Cronは[dd]だけで済む
                        } 
                        // データ読み込み
                        datasets = FXCollections.observableArrayList();
                        NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets,strthisMonth, kind); //<<<<現在月Data読み込み
                        if (datasets != null && datasets.size()>0) {
                            tableView.setItems(datasets); //現在月Data読み込み
                            irowCounts2 = tableView.getItems().size();
                            rowCounts2.setText(String.valueOf(irowCounts2));
                        }
                        else {
                            if (datasets.size()== 0) {
                                thisMonthCron.setText("");
                            }
                            snd.playWav("/media/chord.wav");
                            System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> no data!")));
                        }
                    }
                }
                else {
                    if (datasets.size() > 0) {
                        tableView.setItems(datasets); //直近のDbに前月Dataあった
                        String mdateTo = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ") ; // getTopRow()
                        thisMonth.setText(mdateTo.substring(0, 4) + "/" + mdateTo.substring(4, 6) + "/");
                        thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6, 8));	// Cronは[dd]だけで済む
                        irowCounts2 = tableView.getItems().size();
                        rowCounts2.setText(String.valueOf(irowCounts2));
                    } 
                    else {
                        thisMonthCron.setText("");
                    }
                } 
            } 
            if (Integer.parseInt(pageLbl.getText()) == -1){
                pageLbl.setText(String.valueOf(1));   //-1ページ→１ページ
            }
        } 
        else {
            // For other kinds no data is read here; the view is only redrawn for the new month.
            reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
            if (datasets.size()== 0) {
                thisMonthCron.setText("");
            }
        }

        if (Integer.parseInt(pageLbl.getText()) > 1) {
            pageLbl.setStyle("-fx-background-color: #F3BA82;");
        }
        else{
            pageLbl.setStyle("-fx-background-color: #98fc98;");
        }
        // -フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
        BolbStoreAre();
    }//EVENT

    //[front...button-front...「＞」Button]
    private void frontBtnClickedStart(MouseEvent event) {
        frontBtnClickedStartBody();
    }//EVENT

    /**
     * Moves one month forward, wrapping December to January of the next year (2024/12 gives
     * 2025/01). strthisMonth is not changed here; only giyear/gimonth carry the new month into
     * reDspTableView.
     */
    private void frontBtnClickedStartBody() {
        //カレンダー表示を＋１ヶ月
        String stryear,strmonth;
        stryear =strthisMonth.substring(0,4);
        strmonth=strthisMonth.substring(4,6);
        selStored.setText("");
        gimonth=Integer.parseInt(strmonth);
        giyear=Integer.parseInt(stryear);
        if (gimonth < 12) {
            gimonth++;
        } 
        else{
            gimonth=1;
            giyear++;
        }
        thisMonth.setText(String.format("%04d",giyear) + "/" + String.format("%02d",gimonth) + "/");

        // The top row of the table overrides the label just set from the computed month.
        if (tableView.getItems().size()> 0) { //表示してるDbの一番上を使う
            String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ") ; // getTopRow()
            thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));	// Cronは[dd]だけで済む
        } 
        else {
            thisMonthCron.setText("");
        }
        pageLbl.setText("1");
        reDspTableView(mf1.selfLine("frontBtnClickedStart: "), giyear, gimonth);
        // -フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
        BolbStoreAre();
    }

    // -- 該当月のdata[...button-front...「＞」Button]
    // 表示してるDbの一番上のdateを参照する
    private void frontBtnClicked(MouseEvent event) {

        // 「＞」は１ヶ月先送り
        String stryear,strmonth;
        //カレンダー表示を＋１ヶ月
        stryear =strthisMonth.substring(0,4);
        strmonth=strthisMonth.substring(4,6);
        selStored.setText("");
        giyear=Integer.parseInt(stryear);
        gimonth=Integer.parseInt(strmonth);
        if (gimonth < 12) {
            gimonth++;
        } 
        else{
            gimonth=1;
            giyear++;
        }
        // This shows the month before the step; the advanced month is only written back further
        // down.
        thisMonth.setText(strthisMonth.substring(0,4) + "/" + strthisMonth.substring(4,6) + "/");

        if (tableView.getItems().size()> 0) {
            String mdateTo0 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
            thisMonth.setText(mdateTo0.substring(0, 4) + "/" + mdateTo0.substring(4, 6) + "/");
            thisMonthCron.setText(thisMonth.getText() + mdateTo0.substring(6, 8));	// Cronは[dd]だけで済む
        }
        if (kind == 1) {
            strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
            // 現在月とくらべて現在月より先はNGにする
            if (Long.parseLong(PBank.yearnow + PBank.monthnow) < Long.parseLong(strthisMonth)) {	// 現在月より先には進まない
                strthisMonth  = PBank.yearnow + PBank.monthnow; // 現在月に戻す
                thisMonth.setText(PBank.yearnow + "/" + PBank.monthnow + "/");
                if (tableView.getItems().size() > 0) {
                    String mdateTo1 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
                    thisMonth.setText(mdateTo1.substring(0, 4) + "/" + mdateTo1.substring(4, 6) + "/");
                    thisMonthCron.setText(thisMonth.getText() + mdateTo1.substring(6, 8));	// Cronは[dd]だけで済む
                } else {
                    thisMonthCron.setText("");
                    snd.playWav("/media/chord.wav");
                    System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> ")));
                    //データなし
                }
                // Returning here also skips the page colouring and the folder creation at the end.
                return;
            }
            //当該月にdataがあるか
            PBank.lastpage=-1;
            pageLbl.setText("1");
            if (datasets != null) {
                datasets.clear();
            }
            // GDC.get fills the list it is given, so datasets is cleared and reused. The row count
            // comes from the list itself, and the return value only goes to NumberOfObtain.
            NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind); //<<<<当該月Data読み込み
            if (datasets != null && datasets.size() > 0) {
                // <<<当該月Dataはあった>>>
                // Page数表示
                if (Integer.parseInt(pageLbl.getText()) > 1) {
                    pageLbl.setStyle("-fx-background-color: #F3BA82;");
                }
                else{
                    pageLbl.setStyle("-fx-background-color: #98fc98;");
                }
                strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
                thisMonth.setText(String.format("%04d",giyear) + "/" + String.format("%02d",gimonth));
                tableView.setItems(datasets);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                gimonth  = Integer.parseInt(strthisMonth.substring(4,6));
                giyear   = Integer.parseInt(strthisMonth.substring(0,4));
                reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);
            }
            else {// <<<当該月Dataナシ>>> Cron=""Clear
                thisMonthCron.setText("");
                snd.playWav("/media/chord.wav");
                System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> no data!")));
            }
        } 
        else {
            // Only these users get the look-back search. Others see only the labels updated above.
            if (PBank.is_ourUser || PBank.is_trial) {
                // 「＞」は１ヶ月先送り
                strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
                // A day typed in daylessTft is appended unless it is empty or "00". Example:
                // "202404" + "15" gives "20240415". Later substring(0,6) calls still read the
                // month.
                if (daylessTft.getText() != null && !daylessTft.getText().equals("00") && !daylessTft.getText().equals("")) {
                    strthisMonth = strthisMonth.substring(0, 6) + daylessTft.getText();
                }
                thisMonth.setText(String.format("%04d", giyear) + "/" + String.format("%02d", gimonth) + "/");
                if (tableView.getItems().size() > 0) {
                    String mdateTo1 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
                    thisMonth.setText(mdateTo1.substring(0, 4) + "/" + mdateTo1.substring(4, 6) + "/");
                    thisMonthCron.setText(thisMonth.getText() + mdateTo1.substring(6, 8));	// Cronは[dd]だけで済む
                }
                PBank.is_login = false;
                // The search runs only while trial uses remain.
                if (PBank.restTrial > 0) {
                    if (datasets != null) {
                        datasets.clear();
                        // データが見つかるまで最大12ヶ月さかのぼる
                        int climit = 0;
                        // Steps back one month per miss, at most 12 tries. Example: starting at
                        // 2024/02, a miss tries 2024/01, then 2023/12. The day suffix from
                        // daylessTft is dropped once the month is rebuilt.
                        while (climit < 12) {
                            NumberOfObtain = GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
                            if (datasets.size() > 0) {
                                tableView.setItems(datasets);
                                irowCounts2 = tableView.getItems().size();
                                rowCounts2.setText(String.valueOf(irowCounts2));
                                break;
                            }
                            snd.playWav("/media/chord.wav");
                            System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> no data!")));
                            thisMonthCron.setText("");
                            // 12回以内で終わるのでabort無し
                            // 当該月-１する
                            if (gimonth > 1) {
                                gimonth--;
                            }
                            else {
                                gimonth=12;
                                giyear--;
                            }
                            // 再構築
                            strthisMonth  = String.format("%04d",giyear) + String.format("%02d",gimonth);
                            thisMonth.setText(String.format("%04d",giyear) + "/" + String.format("%02d",gimonth) + "/");
                            climit++;
                        }
                        if (datasets != null && datasets.size() > 0) {
                            if (datasets.size() > 0) {
                                // The top row's storedf is shown in selStored1.
                                strtoprowCounts = datasets.get(0).getStoredf();
                            } 
                            else {
                                strtoprowCounts = "0";
                            }
                            selStored1.setText(strtoprowCounts);
                            irowCounts2 = tableView.getItems().size();
                            rowCounts2.setText(String.valueOf(irowCounts2));
                            if (tableView.getItems().size() > 0) {
                                String mdateTo2 = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " "); // getTopRow()
                                thisMonth.setText(mdateTo2.substring(0, 4) + "/" + mdateTo2.substring(4, 6) + "/");
                                thisMonthCron.setText(thisMonth.getText() + mdateTo2.substring(6, 8));	// Cronは[dd]だけで済む
                            }
                        }
                        else {	// データなし
                            // Nothing was found in 12 months. frontBtnClickedStart reads
                            // strthisMonth, which is now the last month tried, and moves one month
                            // forward from it.
                            frontBtnClickedStart(event);
                        }
                    }
                }
            }
        } 
        if (Integer.parseInt(pageLbl.getText()) > 1) {
            pageLbl.setStyle("-fx-background-color: #F3BA82;");
        }
        else{
            pageLbl.setStyle("-fx-background-color: #98fc98;");
        }
        // -フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
        BolbStoreAre();
    }//EVENT

    //　フォルダー が出来ていなければとりあえずフォルダーを作るベースを作る
    private void BolbStoreAre() {
        // フォルダー
        String strPath = PBank.myplace;
        // Folders are made one level at a time, because mkdir creates only the last level and its
        // parent must already exist. Example: strthisMonth "202403" gives myplace, then
        // myplace/2024, then myplace/2024/03. The mkdir result is not checked.
        Path folderPath = Paths.get(strPath);
        if (!Files.exists(folderPath)) {
            File newdir = new File(strPath);
            newdir.mkdir(); //パラメーターにはディレクトリのパスを指定
        }
        // 年/月単位のフォルダー
        strPath = PBank.myplace + "/" + strthisMonth.substring(0, 4);
        folderPath = Paths.get(strPath);
        if (!Files.exists(folderPath)) {
            File newdir = new File(strPath);
            newdir.mkdir(); //パラメーターにはディレクトリのパスを指定
        }
        strPath = PBank.myplace + "/" + strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6);
        folderPath = Paths.get(strPath);
        if (!Files.exists(folderPath)) {
            File newdir = new File(strPath);
            newdir.mkdir(); //パラメーターにはディレクトリのパスを指定
        }
    } // EVENT
}// class-end
