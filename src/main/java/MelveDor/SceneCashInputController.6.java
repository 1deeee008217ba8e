package MelveDor;
import MelveDor.TableUtils.GetTables;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import gl.PBank;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

/**
 * FXML Controller class
 *
 */
public class SceneCashInputController extends AnchorPane implements Initializable {

    public static boolean alivef = true;

    @FXML
    public Spinner<Integer> hourSpinner;
    @FXML
    public Spinner<Integer> minuteSpinner;
    @FXML
    public Spinner<Integer> secondSpinner;

    public static boolean  chkBox11Selected = false;
    public static String wStored = null;
    @FXML
    public TextField textf00;
    @FXML
    public TextField textf01;
    @FXML
    public Label mdateLbl;
    @FXML
    public TextField textf02;
    @FXML
    public TextField textf03;
    @FXML
    public TextField textf04;
    @FXML
    public Label fc04;
    @FXML
    public TextField textf05;
    @FXML
    public TextField textf06;
    @FXML
    public TextField textf07;
    @FXML
    public TextField textf08;
    @FXML
    public Label fc08;
    @FXML
    public TextField textf09;
    @FXML
    public TextField textf10;
    @FXML
    public TextField textf11;
    @FXML
    public TextField textf12;
    @FXML
    public TextField textf13;
    @FXML
    public TextField textf14;
    @FXML
    public TextField textf15;
    @FXML
    public TextField textf16;

    public static String fileSeparator = null;

    /**
     * Field positions within a 20-slot row array. Every row passed to myDailySaver uses the same
     * order, 0–19.
     */
    private final Integer STOREDF = 0;
    private final Integer SERIDF = 1;
    private final Integer CONFIRMF = 2;
    private final Integer DATEF = 3;
    private final Integer IMAGEF = 4;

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
    private final Integer CHILDIDF = 19;

    private String picture = null;
    private String orgpicture = null;

    private String ImagePath = null;
    private boolean isSource = false;
    private boolean isRemoveingFile = false;

    private static String itemcode = null;
    private static String creditcode = null;
    private static int creditPlus = 0;
    /**
     * One-element arrays passed to tablePays04Update. Only index 0 is read or written here.
     */
    private String[] gtablepays04X = new String[1];
    private String[] gpaytindex = new String[1];
    private String[] gpayttag = new String[1];
    private String[] gpaytname = new String[1];
    private String[] gpaytengme = new String[1];
    private String[] gpaytcname = new String[1];
    private String[] gpaytcounter = new String[1];
    private String[] gpaytold01 = new String[1];
    private String[] gpaytold02 = new String[1];
    private String[] gpaytold03 = new String[1];
    private String[] gpayinitial = new String[1];
    private String[] gpaytdue = new String[1];
    private String[] gpaytbonus = new String[1];
    private String[] gpayitems = new String[1];
    private static String creditPaymentSav = null;

    /**
     * Hour runs 0–23, and minute and second run 0–59, each starting at 0.
     */
    SpinnerValueFactory<Integer> hourValueFactory
        = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0);
    SpinnerValueFactory<Integer> minuteValueFactory
        = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);
    SpinnerValueFactory<Integer> secondValueFactory
        = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0);

    private String microSecond = ".000000";
    /**
     * One slot per field index 0–19. These rows are filled before they are saved.
     */
    public String[] subUpitems = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
    "13", "14", "15", "16", "17", "18", "19"};
    private String[] gupitems0 = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
    "13", "14", "15", "16", "17", "18", "19"};
    private String[] gupitems1 = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
    "13", "14", "15", "16", "17", "18", "19"};
    private String[] gupitems2 = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
    "13", "14", "15", "16", "17", "18", "19"};
    private String[] gupitems3 = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
    "13", "14", "15", "16", "17", "18", "19"};
    private String mserid0 = null;
    private String mserid1 = null;
    private String mserid2 = null;
    private String mserid3 = null;

    /**
     * -1 selects the new-row branches in editOkBtnClicked and is passed unchanged to every
     * myDailySaver call.
     */
    public static int rs1pos = 0;

    Msgf1 mf1 = new Msgf1();
    WinMacFile wmf = new WinMacFile();
    NewDBUtils NDBU = new NewDBUtils();
    MyDaily MD = new MyDaily();
    GetTables GT = new GetTables();
    ThisMonth TM = new ThisMonth();

    /**
     * Indexed by PBank.genre, so only 0, 1 and 2 are valid.
     */
    private static String[] SelectC01 = new String[]{"削除", "Delete", "删除"};

    /**
     * Saves the form as a row of upitems, together with any credit child rows or an added "28"
     * row. It handles the image copy or removal, refreshes the table, and then prepares the form
     * for the next entry.
     */
    private void editOkBtnClicked(MouseEvent event) {

        int result = -1;

        PrimaryController.instance.upitems[STOREDF] = textf00.getText().replace(" ", "");
        // Keeps the first 8 characters as the date and rebuilds the time from the spinners. For
        // example, date part yyyyMMdd with spinners 9, 5 and 7 becomes yyyyMMdd + "090507.000000".
        textf01.setText(textf01.getText().substring(0, 8) + String.format("%02d", hourSpinner.getValue()) + String.format("%02d", minuteSpinner.getValue()) + String.format("%02d", secondSpinner.getValue()) + microSecond);
        mdateLbl.setText(textf01.getText());
        PrimaryController.instance.upitems[DATEF] = textf01.getText().replace("/", "").replace(" ", "");

        // rs1pos above -1 takes the existing-row path. -1 takes the path that copies the form's
        // image and, below, gets SERIDF "0".
        if (rs1pos > -1 && picture != null && !picture.equals("")) {
            if (isSource) {
                File folderPath = new File(ImagePath);
                if (folderPath.exists()) {
                    folderPath.delete();
                    if (folderPath.exists()) {
                        System.out.println(Msgf1.print(alivef, String.format("削除されてません : %s", folderPath)));
                    }
                }

                PrimaryController.instance.upitems[NAMEF] = "";

                String tdy = textf01.getText();
                String targetfile = PBank.myplace + fileSeparator + tdy.substring(0, 4) + fileSeparator + tdy.substring(4, 6) + fileSeparator + wmf.getnakedFile(picture);
                try {
                    Path srcPath = Paths.get(picture);
                    Path destPath = Paths.get(targetfile);
                    if (!Files.exists(destPath)) {
                        Files.copy(srcPath, destPath);
                    }
                } catch (IOException e) {
                    System.out.println(Msgf1.print(alivef, String.format("%s", e)));
                }

                if (picture != null && !picture.equals("")) {
                    PrimaryController.instance.upitems[NAMEF] = wmf.getnakedFile(picture);
                    MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);

                    PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

                }
            } else {
                // 元の画像を年月別の保存先へコピーする
                String tdy = textf01.getText();
                String targetfile = PBank.myplace + fileSeparator + tdy.substring(0, 4) + fileSeparator + tdy.substring(4, 6) + fileSeparator + wmf.getnakedFile(picture);
                try {
                    // The source is orgpicture, but the target name comes from picture.
                    Path srcPath = Paths.get(orgpicture);
                    Path destPath = Paths.get(targetfile);
                    if (!Files.exists(destPath)) {
                        Files.copy(srcPath, destPath);
                    }
                } catch (IOException e) {
                    System.out.println(Msgf1.print(alivef, String.format("%s", e)));
                }

                if (picture != null && !picture.equals("")) {
                    PrimaryController.instance.upitems[NAMEF] = wmf.getnakedFile(picture);
                    MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);

                    PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

                }
            }

        } else if (rs1pos == -1 && picture != null && !picture.equals("")) {

            // 入力フォームの画像を保存先へコピーする
            String tdy = textf01.getText();
            String targetfile = PBank.myplace + fileSeparator + tdy.substring(0, 4) + fileSeparator + tdy.substring(4, 6) + fileSeparator + wmf.getnakedFile(picture);
            try {
                Path srcPath = Paths.get(picture);
                Path destPath = Paths.get(targetfile);
                if (!Files.exists(destPath)) {
                    Files.copy(srcPath, destPath);
                }
            } catch (IOException e) {
                System.out.println(Msgf1.print(alivef, String.format("%s", e)));
            }

            // "-1" is also rejected as an image name on this path before NAMEF is set.
            if (picture != null && !picture.equals("") && !picture.equals("-1")) {
                PrimaryController.instance.upitems[NAMEF] = wmf.getnakedFile(picture);
                MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);

                PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

            }
        }

        // Removing the image also clears textf05. Because of that, NAMEF read from textf05 further
        // down is empty too.
        if (isSource && isRemoveingFile) {
            File folderPath = new File(ImagePath);
            if (folderPath.exists()) {
                folderPath.delete();
                if (folderPath.exists()) {
                    System.out.println(Msgf1.print(alivef, String.format("削除されてません : %s", folderPath)));
                }
            }

            isRemoveingFile = false;

            PrimaryController.instance.upitems[NAMEF] = "";
            textf05.setText("");
            MD.myDailyImageUpdate(SceneCashInputController.wStored, PrimaryController.instance.upitems[NAMEF]);
            PrimaryController.instance.guideMes.setText(SelectC01[PBank.genre] + ": 終了");

        }

        // 備考　入力ウィンドウが残っていたら終了
        if (SceneRemarkDispController.instance != null) {
            if (SceneCashInputController.chkBox11Selected == true) {
                SceneRemarkDispController.instance.exitBtnClicked();
            }
        }

        // When chkBox11Selected is set, the remark comes from glovalString instead of what was
        // typed in textf11.
        if (SceneCashInputController.chkBox11Selected == true) {
            textf11.setText(PrimaryController.instance.glovalString);
        }

        PrimaryController.instance.upitems[STOREDF] = textf00.getText().replace(" ", "");
        if (textf03.getText() != null) {
            PrimaryController.instance.upitems[ITEMF] = textf03.getText().replace(" ", "");
        }
        if (textf04.getText() != null) {
            PrimaryController.instance.upitems[BREAKDOWNF] = textf04.getText().replace(" ", "");
        }
        PrimaryController.instance.upitems[NAMEF] = textf05.getText().replace(" ", "");
        // An empty amount is stored as "0". Commas and spaces are stripped, so "1,200" is saved as
        // "1200".
        if (textf06.getText().equals("")) textf06.setText("0");
        if (textf06.getText() != null) {
            PrimaryController.instance.upitems[PAYMENTF] = textf06.getText().replace(",", "").replace(" ", "");
        }
        if (textf07.getText() != null) {
            PrimaryController.instance.upitems[BYF] = textf07.getText().replace(" ", "");
        }
        if (textf08.getText() != null) {
            PrimaryController.instance.upitems[ACCOUNTF] = textf08.getText().replace(",", "").replace(" ", "");
        }
        PrimaryController.instance.upitems[NUMBERF] = textf09.getText().replace(" ", "");
        if (textf10.getText() != null) {
            PrimaryController.instance.upitems[SELLERF] = textf10.getText().replace(" ", "");
        }
        // Any "&" in the remark is stored as ",".
        PrimaryController.instance.upitems[REMARKF] = textf11.getText().replace("&", ",");
        if (textf12.getText().equals("")) textf12.setText("0");
        if (textf12.getText() != null) {
            PrimaryController.instance.upitems[DEPOSITF] = textf12.getText().replace(",", "").replace(" ", "");
        }
        PrimaryController.instance.upitems[BALANCEF] = textf13.getText().replace(",", "").replace(" ", "");
        PrimaryController.instance.upitems[ACCOUNTBALANCEF] = textf14.getText().replace(",", "").replace(" ", "");
        PrimaryController.instance.upitems[CREDITBALANCEF] = textf15.getText().replace(",", "").replace(" ", "");
        PrimaryController.instance.upitems[ORDERINGF] = textf16.getText().replace(" ", "");
        PrimaryController.instance.upitems[CHILDIDF] = "";

        // Reset before every save so that only a count set during this click decides how many
        // child rows are written. creditSet is called only on the rs1pos == -1 path.
        creditPlus = 0;

        if (rs1pos == -1) {
            if ((creditcode != null && !creditcode.equals("")) && (creditcode.substring(0, 2)).equals("04")) {

                creditSet();

            }
        }


        // The parent row is saved first because each child row stores mserid0 in CHILDIDF. The
        // child ids are then joined into the parent's CHILDIDF; for example, children saved as a,
        // b and c give "a,b,c". myDailyIndexUpdate writes that list back to the parent.
        mserid0 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, PrimaryController.instance.upitems);

        if ((creditcode != null && !creditcode.equals("")) && (creditcode.substring(0, 2)).equals("04")) {

            mserid1 = null;
            if (creditPlus > 0) {
                int numberOfChild = 0;
                PrimaryController.instance.upitems[CHILDIDF] = "";
                gupitems0[CHILDIDF] = mserid0;
                gupitems0[SERIDF] = String.valueOf(++numberOfChild);
                mserid1 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems0);
                PrimaryController.instance.upitems[CHILDIDF] = mserid1;
                if (creditPlus > 1) {
                    gupitems1[CHILDIDF] = mserid0;
                    if (creditPlus > 1) {
                        gupitems1[SERIDF] = String.valueOf(++numberOfChild);
                    }
                    mserid2 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems1);
                    PrimaryController.instance.upitems[CHILDIDF] = PrimaryController.instance.upitems[CHILDIDF] + "," + mserid2;
                    if (creditPlus >= 3) {
                        // The third and fourth children are saved only when the save before them
                        // returned a non-null id.
                        if (mserid2 != null) {
                            gupitems2[CHILDIDF] = mserid0;
                            if (creditPlus > 1) {
                                gupitems1[SERIDF] = String.valueOf(++numberOfChild);
                            }
                            mserid3 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems2);
                            PrimaryController.instance.upitems[CHILDIDF] = PrimaryController.instance.upitems[CHILDIDF] + "," + mserid3;
                        }
                    }
                    if (creditPlus >= 4) {
                        if (mserid3 != null) {
                            gupitems3[CHILDIDF] = mserid0;
                            if (creditPlus > 1) {
                                gupitems1[SERIDF] = String.valueOf(++numberOfChild);
                            }
                            String mserid4 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, gupitems3);
                            PrimaryController.instance.upitems[CHILDIDF] = PrimaryController.instance.upitems[CHILDIDF] + "," + mserid4;
                        }
                    }
                }
            }
            // For the rs1pos == -1 path, the parent's SERIDF is written as "0" in the index
            // update.
            if(SceneCashInputController.rs1pos == -1) {
                PrimaryController.instance.upitems[SERIDF] = "0";
            }
            MD.myDailyIndexUpdate(mserid0, PrimaryController.instance.upitems[SERIDF], PrimaryController.instance.upitems[CHILDIDF]);

            int index = 0;
            if (gpayinitial[index] == null || gpayinitial[index].equals("")) {
                gpayinitial[index] = "0";
            }
            // Only slot 0 is used. An empty or null initial value counts as 0, so for example
            // 50000 minus a creditPaymentSav of 12000 stores "38000". parseInt throws if
            // creditPaymentSav is null or not a plain integer.
            gpayinitial[index] = String.valueOf(Integer.parseInt(gpayinitial[index]) - Integer.parseInt(creditPaymentSav));
            NDBU.tablePays04Update(PBank.dbServer, index, gtablepays04X, gpaytindex, gpayttag, gpaytname, gpaytengme, gpaytcname, gpaytcounter, gpaytold01, gpaytold02, gpaytold03, gpayinitial, gpaytdue, gpaytbonus, gpayitems);

        } else if ((itemcode != null && !itemcode.equals("")) && (itemcode.substring(0, 2)).equals("28") && (SceneCashInputController.rs1pos == -1) && PrimaryController.instance.upitems[SERIDF].equals("1") == false) {
            // This second row swaps the amounts. PAYMENTF takes textf12 and DEPOSITF takes
            // textf06, so it mirrors the main entry.
            subUpitems[SERIDF] = String.valueOf(0);
            subUpitems[STOREDF] = textf00.getText().replace(" ", "");
            subUpitems[CONFIRMF] = "";
            // The ".001" suffix gives the added row a DATEF that differs from the main row's
            // ".000000". textf01 keeps this suffix until the next-entry reset below.
            microSecond = ".001";
            textf01.setText(textf01.getText().substring(0, 8) + String.format("%02d", hourSpinner.getValue()) + String.format("%02d", minuteSpinner.getValue()) + String.format("%02d", secondSpinner.getValue()) + microSecond);
            subUpitems[DATEF] = textf01.getText().replace("/", "").replace(" ", "");
            subUpitems[IMAGEF] = "";
            subUpitems[ITEMF] = textf03.getText().replace(" ", "");
            // This needs fc08 to be at least 4 characters long; characters 2–3 are appended to
            // "28". Line 392 needs the same of fc04, with the prefix "03".
            subUpitems[BREAKDOWNF] = GT.xchangetoBreakdown("28" + fc08.getText().substring(2, 4));
            subUpitems[NAMEF] = textf05.getText().replace(" ", "");
            subUpitems[PAYMENTF] = textf12.getText();
            subUpitems[BYF] = textf07.getText().replace(" ", "");
            subUpitems[ACCOUNTF] = GT.xchangetoAccount("03" + fc04.getText().substring(2, 4));
            subUpitems[NUMBERF] = textf09.getText().replace(" ", "");
            subUpitems[SELLERF] = textf10.getText();
            subUpitems[REMARKF] = "addition by System";
            subUpitems[DEPOSITF] = textf06.getText();
            subUpitems[BALANCEF] = "0";
            subUpitems[ACCOUNTBALANCEF] = "0";
            subUpitems[CREDITBALANCEF] = "0";
            subUpitems[ORDERINGF] = "0";
            subUpitems[CHILDIDF] = "";

            mserid0 = MD.myDailySaver(SceneCashInputController.rs1pos, PBank.dbServer, subUpitems);

        }
        // strthisMonth is read as yyyyMM. Characters 0–3 give the year and characters 4–5 the
        // month, so "05" becomes 5.
        String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
        String strmonth = PrimaryController.instance.strthisMonth.substring(4, 6);
        int imonth = Integer.parseInt(strmonth);
        int iyear = Integer.parseInt(stryear);
        PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput "), iyear, imonth);

        // ここに次回のデータを作成して表示する
        String wdate = TM.getDate().replace("/", "") + TM.getinitTime();

        String datavalue = wdate;
        // The next entry keeps the date just entered and takes its time of day from TM. Hour,
        // minute and second are then read from characters 8–9, 10–11 and 12–13.
        datavalue = textf01.getText().substring(0, 8) + wdate.substring(8);
        String hourValue = datavalue.substring(8, 10);
        String minuteValue = datavalue.substring(10, 12);
        String secondValue = datavalue.substring(12, 14);
        microSecond = datavalue.substring(datavalue.indexOf("."));
        microSecond = ".000";
        // Fresh factories are installed so that the spinners start at the new time values.
        hourValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, Integer.parseInt(hourValue));
        hourSpinner.setValueFactory(hourValueFactory);
        minuteValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 99, Integer.parseInt(minuteValue));
        minuteSpinner.setValueFactory(minuteValueFactory);
        secondValueFactory = new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 99, Integer.parseInt(secondValue));
        secondSpinner.setValueFactory(secondValueFactory);
        textf01.setText(datavalue);
        mdateLbl.setText(textf01.getText());

        textf02.setText("");
        textf05.setText("");
        textf06.setText("");
        textf06.setPromptText("Enterで決定");
        textf09.setText("");

        textf11.setText("");
        textf11.setPromptText("備考");
        textf12.setPromptText("Enterで決定");

        textf12.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");

        textf06.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        textf11.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #ccffe5;");
        textf05.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #f5f3f3;");
        textf09.setStyle("-fx-text-fill: #000000;" + "-fx-background-color: #f5f3f3;");

        // The spinners stay hidden until they are shown again for the next entry.
        hourSpinner.setVisible(false);
        minuteSpinner.setVisible(false);
        secondSpinner.setVisible(false);

        if (SceneWordMoveController.instance != null) {
            SceneWordMoveController.instance.exitBtnClicked();

        }

        // The row count is reloaded from the database after the save so that the label matches the
        // stored rows.
        PrimaryController.instance.irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
        PrimaryController.instance.rowCounts.setText(String.valueOf(PrimaryController.instance.irowCounts));

    }

}
