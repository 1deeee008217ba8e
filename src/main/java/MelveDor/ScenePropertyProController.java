/*
 * Shows the stored settings in a JavaFX dialog and writes edits back to the static fields of
 * PBank. initialize sets the labels, registers the handlers, then calls getInputTable4. That
 * method reads the security XML file through cpcf when it is readable, writes item names and hints
 * through setTitle, and loads values and staged strings through setValue. Completion runs
 * setInputTable4: restoreValue commits the staged strings and checkbox states to PBank and redraws
 * the main table through PrimaryController.instance, then the file is saved and the window hidden.
 * Both buttons hide the window held in ScenePropertyPro.scene25.
 */
package MelveDor;

import MelveDor.ScenePreChild.ScenePropertyPro;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

/**
 * Controller for the special property dialog. Each row has an item name in textf, an editable
 * value in textg or a checkbox, and a default hint in textd. Edited values are staged in the
 * wtextg strings and written to PBank by restoreValue when Completion is pressed; clearing the
 * producer checkbox writes that flag to PBank at once, since it closes the dialog.
 */
public class ScenePropertyProController extends AnchorPane implements Initializable {

    /**
     * Set to the newest controller each time initialize runs, so other classes can reach the open
     * dialog.
     */
    public static ScenePropertyProController instance = null;
    /**
     * Passed as the first argument of every mf1.print call in this class.
     */
    public static boolean alivef = true;
    /**
     * Set only through setThisStage; the button and checkbox handlers work on
     * ScenePropertyPro.scene25 and stage25 instead.
     */
    private Stage thisStage = null;

    @FXML
    public Label titleLbl;
    @FXML
    public Label keyLbl;
    @FXML
    public Label valueLbl;
    @FXML
    public Label defaultLbl;
    @FXML
    public ListView listGuide1;
    @FXML
    public TextField textf;
    @FXML
    public TextField textf00;
    @FXML
    public TextField textf01;
    @FXML
    public TextField textf02;
    @FXML
    public TextField textf03;
    @FXML
    public TextField textf04;
    @FXML
    public TextField textf05;
    @FXML
    public TextField textf06;
    @FXML
    public TextField textf07;
    @FXML
    public TextField textf08;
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
    @FXML
    public TextField textf17;
    @FXML
    public TextField textf18;
    @FXML
    public TextField textg00;
    @FXML
    public TextField textg01;
    @FXML
    public TextField textg02;
    @FXML
    public TextField textg03;
    @FXML
    public TextField textg04;
    @FXML
    public TextField textg05;
    @FXML
    public TextField textg06;
    @FXML
    public TextField textg07;
    @FXML
    public TextField textg08;
    @FXML
    public TextField textg09;
    @FXML
    public TextField textg10;
    @FXML
    public TextField textg11;
    @FXML
    public CheckBox checkBox00;     // producerflag
    @FXML
    public CheckBox checkBox12;     // pickupflag
    @FXML
    public CheckBox checkBox13;     //inhibitflag
    @FXML
    public CheckBox checkBox14;     //recordSortflag
    @FXML
    public CheckBox checkBox15;     //dailyCalculateflag
    @FXML
    public CheckBox checkBox16;     //registPaymentsflag
    @FXML
    public CheckBox checkBox17;     //DisplayableNo
    @FXML
    public CheckBox checkBox18;     //securityDisplay
    /**
     * Staged values that restoreValue writes to PBank. wtextg00 to wtextg08 pair with textg00 to
     * textg08, but textg09, textg10 and textg11 stage into wtextg14, wtextg15 and wtextg16, which
     * become the three Pdf names; keep this pairing when adding a row.
     */
    public String wtextg00 = "";
    public String wtextg01 = "";
    public String wtextg02 = "";
    public String wtextg03 = "";
    public String wtextg04 = "";
    public String wtextg05 = "";
    public String wtextg06 = "";
    public String wtextg07 = "";
    public String wtextg08 = "";
    public String wtextg09 = "";
    public String wtextg10 = "";
    public String wtextg11 = "";
    public String wtextg12 = "";
    public String wtextg13 = "";
    public String wtextg14 = "";
    public String wtextg15 = "";
    public String wtextg16 = "";
    public String wtextg17 = "";
    public String wtextg18 = "";
    @FXML
    public TextField textd;
    @FXML
    public TextField textd00;
    @FXML
    public TextField textd01;
    @FXML
    public TextField textd02;
    @FXML
    public TextField textd03;
    @FXML
    public TextField textd04;
    @FXML
    public TextField textd05;
    @FXML
    public TextField textd06;
    @FXML
    public TextField textd07;
    @FXML
    public TextField textd08;
    @FXML
    public TextField textd09;
    @FXML
    public TextField textd10;
    @FXML
    public TextField textd11;
    @FXML
    public TextField textd12;
    @FXML
    public TextField textd13;
    @FXML
    public TextField textd14;
    @FXML
    public TextField textd15;
    @FXML
    public TextField textd16;
    @FXML
    public TextField textd17;
    @FXML
    public TextField textd18;
    @FXML
    public Button okBtn;
    @FXML
    public Button cancelBtn;
    @FXML
    public Label genreLbl;
    private Image icon_genre;

    /**
     * Row numbers 01 to 19 for listGuide1, one for each row textf00 to textf18.
     */
    ObservableList<String> guideItems1 = FXCollections.observableArrayList(
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19"
    );

    /**
     * Each text array holds Japanese, English and Chinese at indexes 0, 1 and 2 and is indexed by
     * PBank.genre or genreSav. Any other index throws ArrayIndexOutOfBoundsException.
     */
    private String[] str_titleLbl = {"特別プロパティ項目の確認／変更",
        "Check/change special property items",
        "檢查/更改特殊屬性項目"};
    private String[] str_cancelBtn = {"取消",
        "Cancel",
        "取消"};
    private String[] str_okBtn = {"完了",
        "Completion",
        "完成"};
    private String[] str_keyLbl = {"項目",
        "item",
        "物品"};
    private String[] str_valueLbl = {"値",
        "value",
        "價值"};
    private String[] str_defaultLbl = {"規定値",
        "Default value",
        "預設值"};
    private String[] str_nameError = {"テーブル名が間違っています。",
        "The table name is incorrect.",
        "表名不正確。"};
    /**
     * Caption of the header row textf, which setTitle fills; that row has no value field and an
     * empty hint.
     */
    private String[] str_key = {"捏造回避対策をする",
        "Take measures to avoid fabrication",
        "採取措施避免捏造事實"};
    private String[] str_key00 = {"起動時設定ガイド言語",
        "Startup setup guide language",
        "啟動配置引導語言"};
    private String[] str_key01 = {"変更した初期設定XMLファイル格納場所",
        "Location of the modified default XML file",
        "更改了初始設定 XML 檔案儲存位置"};
    private String[] str_key02 = {"データベース:ユーザー名",
        "Database:Username",
        "資料庫：使用者名稱"};
    private String[] str_key03 = {"データベース:パスワード",
        "Database:Password",
        "資料庫：密碼"};
    private String[] str_key04 = {"データベース:サーバー名",
        "Database:Server Name",
        "資料庫：伺服器名稱"};
    private String[] str_key05 = {"データベース:テーブル名",
        "Database:Table Name",
        "資料庫：表名"};
    private String[] str_key06 = {"xTunes:ユーザー名",
        "xTunes:Username",
        "xTunes:用戶名"};
    private String[] str_key07 = {"xTunes:パスワード",
        "xTunes:Password",
        "xTunes:密碼"};
    private String[] str_key08 = {"xTunes:ニックネーム",
        "xTunes:Nickname",
        "xTunes:暱稱"};
    private String[] str_key09 = {"現金出納帳出力ファイル名(userHome/Documents/)",
        "Cash book output file name(userHome/Documents/)",
        "現金簿輸出檔名(userHome/Documents/)"};
    private String[] str_key10 = {"口座出納帳出力ファイル名(userHome/Documents/)",
        "Account book output file name(userHome/Documents/)",
        "帳簿輸出檔名(userHome/Documents/)"};
    private String[] str_key11 = {"出納帳の出力先ホルダー名(userHome/Documents/)",
        "Folder name for output of ledger(userHome/Documents/)",
        "分類帳輸出的資料夾名稱(userHome/Documents/)"};
    private String[] str_key12 = {"特定の支払の文色字を変える",
        "Change the text color of a specific payment",
        "變更特定付款的文字顏色"};
    private String[] str_key13 = {"無効行を非表示にする",
        "To hide invalid rows:",
        "隱藏無效行："};
    private String[] str_key14 = {"起動時の日付による並び替え処理をする",
        "Sorting by date at startup",
        "啟動時按日期排序"};
    private String[] str_key15 = {"起動時の計算処理をする(10レコード以上)",
        "Startup calculation flag(10 records or more)",
        "啟動計算（10 筆記錄或更多）"};
    private String[] str_key16 = {"起動時の定期支出項目処理をする",
        "Processing Recurring Expense Items at Startup",
        "啟動階段的經常性支出項目處理"};
    private String[] str_key17 = {"出納帳表示行数を15にする",
        "Number of lines displayed in the accounting book",
        "會計帳簿中顯示的行數"};
    private String[] str_key18 = {"起動時のセキュリティ制限をする(10レコード以上)",
        "Startup security restrictions (10 records or more)",
        "啟動安全限制（10 筆記錄或更多）"};
    /**
     * Hints for the textd column, in the same row order as str_key00 to str_key18. For the
     * checkbox rows, the value in parentheses is the state setInitialValue preselects: for example
     * mes13Value shows (false) and checkBox13 starts unchecked, and mes17Value shows 15:true and
     * checkBox17 starts checked.
     */
    private final String mes00Value[] = {"(Japan/England/China)",
        "(Japan/England/China)",
        "(Japan/England/China)"};
    private final String mes01Value[] = {"myXMLPro",
        "myXMLPro",
        "myXMLPro"};
    private final String mes02Value[] = {"",
        "",
        ""};
    private final String mes03Value[] = {"",
        "",
        ""};
    private final String mes04Value[] = {"(localhost)/DB-Server on Localnet",
        "(localhost)/DB-Server on Localnet",
        "(localhost)/DB-Server on Localnet"};
    private final String mes05Value[] = {"(mydaily)",
        "(mydaily)",
        "(mydaily)"};
    private final String mes06Value[] = {"",
        "",
        ""};
    private final String mes07Value[] = {"",
        "",
        ""};
    private final String mes08Value[] = {"",
        "",
        ""};
    private final String mes09Value[] = {"(Cash)/ファイル名の入力",
        "(Cash)/Enter a file name",
        "(Cash)/輸入檔名"};
    private final String mes10Value[] = {"(Bank)/ファイル名の入力",
        "(Bank)/Enter a file name",
        "(Bank)/輸入檔名"};
    private final String mes11Value[] = {"(household.book)/ホルダー名の入力",
        "(household.book)/Enter the holder name",
        "(household.book)/輸入持有人姓名"};
    private final String mes12Value[] = {"(true)/false",
        "(true)/false",
        "(true)/false"};
    private final String mes13Value[] = {"(false)/true",
        "(false)/true",
        "(false)/true"};
    private final String mes14Value[] = {"(true)/false",
        "(true)/false",
        "(true)/false"};
    private final String mes15Value[] = {"(true)/false",
        "(true)/false",
        "(true)/false"};
    private final String mes16Value[] = {"(false)/true",
        "(false)/true",
        "(false)/true"};
    private final String mes17Value[] = {"(15:true/25:false)",
        "(15:true/25:false)",
        "(15:true/25:false)"};
    private final String mes18Value[] = {"(false)/true",
        "(false)/true",
        "(false)/true"};

    private final int MYITEM = 0;
    private final int MYBREAKDOWN = 1;
    private final int ACCOUNT = 2;
    private final int MYPAYS = 3;
    private final int MYSELLERS = 4;
    /**
     * Language index copied from PBank.genre in initialize and genreLblClicked, then passed to
     * setInitialValue, setTitle, setValue and the table methods.
     */
    private int genreSav = MYITEM;
    /**
     * Ends up as 9, because getInputTable4 returns the count from setValue (3 + 1 + 5) and drops
     * the 11 from setTitle.
     */
    private int propertyCount = 0;       // 更新行

    /**
     * Static, so every controller instance shares the same message helper.
     */
    public static Msgf1 mf1 = new Msgf1();
    WinMacFile wmf = new WinMacFile();
    CodeTables CT = new CodeTables();
    NewDBUtils NDBU = new NewDBUtils();
    /**
     * Bound to the security XML file name; getInputTable4 loads it and setInputTable4 saves it.
     */
    CreatePayConfigF cpcf = new CreatePayConfigF("PaymasterProSecurity.xml");
    PlayWav snd = new PlayWav();
    MBank mbank = new MBank();
    PBank pbank = new PBank();

    /**
     * Tooltip text and flag image path for genreLbl, indexed by language like the other text
     * arrays.
     */
    private static String[] str_genre = {"日本語に切替",
        "change to United Kingdom",
        "切换到中文"};
    public static String Img_genre[] = {"/images/Japan.png",
        "/images/United-Kingdom.png",
        "/images/china.gif"};

    /**
     * Stores the stage; none of the handlers shown read it.
     */
    public void setThisStage(Stage stage) {
        thisStage = stage;
    }

    /**
     * The order matters. setInitialValue clears the fields and preselects defaults, the handlers
     * are registered, and getInputTable4 runs last so that PBank values overwrite the defaults.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        instance = this;
        genreSav = PBank.genre;
        setInitialValue(genreSav);
        // Runs after setInitialValue, which blanks defaultLbl, so the column header gets its text
        // back.
        defaultLbl.setText(str_defaultLbl[PBank.genre]);

        okBtn.setOnMouseClicked((MouseEvent event) -> {
            okBtnClicked(event);
        });

        cancelBtn.setOnMouseClicked((MouseEvent event) -> {
            cancelBtnClicked(event);
        });

        genreLbl.setOnMouseClicked((MouseEvent event) -> {
            genreLblClicked(event);
        });

        // Selecting the box opens a new ScenePropertyPro window on MyApp.mystage, but
        // PBank.producerflag changes only when restoreValue runs. Clearing the box writes the flag
        // at once and closes the window when one exists; the null check covers a window that was
        // never built.
        checkBox00.setOnMouseClicked((MouseEvent event) -> {
            if (checkBox00.isSelected()) {
                checkBox00.setText("true");
                // プロデューサー専用パネルの表示
                new ScenePropertyPro(MyApp.mystage);
            } else {
                checkBox00.setText("false");
                PBank.producerflag = false;
                // プロデューサー専用パネルの非表示
                if (ScenePropertyPro.scene25 != null) {
                    Window window = ScenePropertyPro.scene25.getWindow();
                    window.hide();
                    ScenePropertyPro.stage25.close();
                }
            }
        });

        // Enter stages the typed text in wtextg00 and turns the field green. Text typed without
        // Enter is not staged and is lost on Completion. Escape stages the value last loaded
        // from PBank again, so Completion keeps it. The other textg handlers follow the same rule.
        textg00.setOnKeyReleased((KeyEvent event) -> {       // bootLanguage
            if (event.getCode() == KeyCode.ENTER) {
                wtextg00 = textg00.getText();
                textg00.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg00 = PBank.bootLanguage;
            }
        });

        textg01.setOnKeyReleased((KeyEvent event) -> {       // XMLファイル名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg01 = textg01.getText();
                textg01.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg01 = PBank.InitXmlHolder;
            }
        });

        textg02.setOnKeyReleased((KeyEvent event) -> {       // データベース ユーザ名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg02 = textg02.getText();
                textg02.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg02 = PBank.dbUser;
            }
        });

        textg03.setOnKeyReleased((KeyEvent event) -> {       // データベース パスワード
            if (event.getCode() == KeyCode.ENTER) {
                wtextg03 = textg03.getText();
                textg03.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
                if (textf03.getText().equals(str_key03[PBank.genre])) {
                }
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg03 = PBank.dbPassword;
            }
        });

        textg04.setOnKeyReleased((KeyEvent event) -> {       // データベース ネットワーク or ローカルサーバ名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg04 = textg04.getText();
                textg04.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg04 = PBank.dbServer;
            }
        });

        // The table check runs only when row 05 shows the current-language caption, that is, after
        // setTitle has run for this language. Existence is tested on the committed PBank.dbServer,
        // not on a server name staged in this session. A missing table resets the field and the
        // staged value to mydaily, plays a sound and writes the error to the main window's guide
        // text, while the field keeps the green style set just above.
        textg05.setOnKeyReleased((KeyEvent event) -> {       // データベース テーブル名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg05 = textg05.getText();
                textg05.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
                boolean stat = false;
                if (textf05.getText().equals(str_key05[PBank.genre])) {
                    stat = NDBU.checkExistTable(PBank.dbServer, NewDBUtils.userDatabasename, wtextg05);
                    if (stat == false) {
                        System.out.println(mf1.print(alivef, String.format("Err %s%s", "wtextg05=", wtextg05)));
                        wtextg05 = "mydaily";
                        textg05.setText("mydaily");
                        // エラー：テーブルがない
                        snd.playWav("/media/chord.wav");
                        System.out.println(mf1.print(alivef, String.format("chord.wav => %s ", "テーブル名が間違っています。")));
                        PrimaryController.instance.guideMes.appendText(str_nameError[PBank.genre] + "\n");
                    }
                }
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg05 = PBank.dbTable;
            }
        });

        textg06.setOnKeyReleased((KeyEvent event) -> {       // xTunes ユーザー名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg06 = textg06.getText();
                textg06.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg06 = PBank.email;
            }
        });

        textg07.setOnKeyReleased((KeyEvent event) -> {       // xTunes パスワード
            if (event.getCode() == KeyCode.ENTER) {
                wtextg07 = textg07.getText();
                textg07.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg07 = PBank.myPass;
            }
        });

        textg08.setOnKeyReleased((KeyEvent event) -> {       // xTunes ニックネーム
            if (event.getCode() == KeyCode.ENTER) {
                wtextg08 = textg08.getText();
                textg08.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg08 = PBank.nickname;
            }
        });

        // This row stages into wtextg14, not wtextg09; restoreValue copies wtextg14 to
        // PBank.PdfCashFileName.
        textg09.setOnKeyReleased((KeyEvent event) -> {       // PDF現金簿名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg14 = textg09.getText();
                textg09.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg14 = PBank.PdfCashFileName;
            }
        });

        // Staged into wtextg15, which restoreValue copies to PBank.PdfBankFileName.
        textg10.setOnKeyReleased((KeyEvent event) -> {       // PDF口座名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg15 = textg10.getText();
                textg10.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg15 = PBank.PdfBankFileName;
            }
        });
        // Staged into wtextg16, which restoreValue copies to PBank.PdfHolderName.
        textg11.setOnKeyReleased((KeyEvent event) -> {       // PDF出力先ホルダー名
            if (event.getCode() == KeyCode.ENTER) {
                wtextg16 = textg11.getText();
                textg11.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
            } else if (event.getCode() == KeyCode.ESCAPE) {
                wtextg16 = PBank.PdfHolderName;
            }
        });

        // The text must follow the selection, because restoreValue reads the text, not the
        // selection, of checkBox12 to checkBox16. These handlers run only on mouse clicks, so a
        // change made some other way leaves the text stale.
        checkBox12.setOnMouseClicked((MouseEvent event) -> {        // 特定の支払の文色字を変える
            if (checkBox12.isSelected()) {
                checkBox12.setText("true");
            } else {
                checkBox12.setText("false");
            }
        });

        checkBox13.setOnMouseClicked((MouseEvent event) -> {    // 無効行を非表示にする
            if (checkBox13.isSelected()) {
                checkBox13.setText("true");
            } else {
                checkBox13.setText("false");
            }
        });

        checkBox14.setOnMouseClicked((MouseEvent event) -> {    // 起動時の日付による並び替え処理をする
            if (checkBox14.isSelected()) {
                checkBox14.setText("true");
            } else {
                checkBox14.setText("false");
            }
        });

        checkBox15.setOnMouseClicked((MouseEvent event) -> {    // 起動時の計算処理をする
            if (checkBox15.isSelected()) {
                checkBox15.setText("true");
            } else {
                checkBox15.setText("false");
            }
        });

        checkBox16.setOnMouseClicked((MouseEvent event) -> {    // 起動時の定期支出項目処理をする
            if (checkBox16.isSelected()) {
                checkBox16.setText("true");
            } else {
                checkBox16.setText("false");
            }
        });

        // This row shows the number of lines, 15 or 25, as its text. restoreValue reads isSelected
        // for this box, so the text only labels it.
        checkBox17.setOnMouseClicked((MouseEvent event) -> {    // 出納帳表示行数を15にする
            if (checkBox17.isSelected()) {
                checkBox17.setText("15");
            } else {
                checkBox17.setText("25");
            }
        });

        // restoreValue reads this box through isSelected; the text only labels it.
        checkBox18.setOnMouseClicked((MouseEvent event) -> {    // 起動時のセキュリティ制限をする
            if (checkBox18.isSelected()) {
                checkBox18.setText("true");
            } else {
                checkBox18.setText("false");
            }
        });

        // Loads the file and PBank values last, once the handlers are registered.
        propertyCount = getInputTable4(genreSav);

    }

    /**
     * restoreValue inside setInputTable4 writes every staged value to PBank before the file check.
     * A false result therefore leaves the new values in memory, unsaved, with the window still
     * open and a beep.
     */
    private void okBtnClicked(MouseEvent event) {
        boolean stat = setInputTable4(genreSav);
        if (stat) {
            Window window = ScenePropertyPro.scene25.getWindow();
            window.hide();
        } else {
            // ビープ音を鳴らす
            Toolkit kit = Toolkit.getDefaultToolkit();
            kit.beep();
        }
    }

    /**
     * Hides the window without calling restoreValue, so PBank keeps its values. The one exception
     * is producerflag, which the checkBox00 handler may already have cleared. Staged strings stay
     * in this controller.
     */
    private void cancelBtnClicked(MouseEvent event) {
        Window window = ScenePropertyPro.scene25.getWindow();
        window.hide();
    }

    /**
     * Does not change PBank.genre; it relabels the dialog with whatever language PBank.genre holds
     * now. Only a single primary click counts. Staged values and field contents are kept.
     * ScenePropertyPro.stage25 must be non-null here.
     */
    private void genreLblClicked(MouseEvent event) {
        if (event.getButton().equals(MouseButton.PRIMARY) && event.getClickCount() == 1) {
            genreSav = PBank.genre;
            // Rewrites item names and hints in the new language; values and staged strings are
            // left alone.
            setTitle(genreSav);
            // 国旗を変更する
            titleLbl.setText(str_titleLbl[PBank.genre]);
            keyLbl.setText(str_keyLbl[PBank.genre]);
            valueLbl.setText(str_valueLbl[PBank.genre]);
            defaultLbl.setText(str_defaultLbl[PBank.genre]);
            ScenePropertyPro.stage25.setTitle(str_titleLbl[PBank.genre]);
            cancelBtn.setText(str_cancelBtn[PBank.genre]);
            okBtn.setText(str_okBtn[PBank.genre]);
            // The Image arguments are the resource URL, the width and height from pbank, no
            // aspect-ratio preservation and no smoothing. getResource returns null for a missing
            // path, and the chained toExternalForm then throws NullPointerException.
            icon_genre = new Image(this.getClass().getResource(Img_genre[PBank.genre]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
            genreLbl.setGraphic(new ImageView(icon_genre));
            genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));
        }
    }

    /**
     * Blanks the item, value and hint columns and preselects each checkbox to the default its hint
     * shows. Only checkBox00 is forced on here; setValue later replaces every selection with PBank
     * values.
     */
    private void setInitialValue(int genre) {
        titleLbl.setText(str_titleLbl[genre]);
        listGuide1.setItems(guideItems1);
        // 編集メニュー部

        defaultLbl.setText("");
        textf00.setText("");
        textf01.setText("");
        textf02.setText("");
        textf03.setText("");
        textf04.setText("");
        textf05.setText("");
        textf06.setText("");
        textf07.setText("");
        textf08.setText("");
        textf09.setText("");
        textf10.setText("");
        textf11.setText("");
        textf12.setText("");
        textf13.setText("");
        textf14.setText("");
        textf15.setText("");
        textf16.setText("");
        textf17.setText("");

        textg00.setText("");
        textg01.setText("");
        textg02.setText("");
        textg03.setText("");
        textg04.setText("");
        textg05.setText("");
        textg06.setText("");
        textg07.setText("");
        textg08.setText("");
        textg09.setText("");
        textg10.setText("");
        textg11.setText("");

        textf.setText("");
        textd.setText("");

        // Checkbox texts start empty. setValue sets them to true/false or 15/25; restoreValue
        // ignores a text that is not exactly true or false.
        checkBox00.setText("");
        checkBox00.setSelected(true);     //"生産者"

        checkBox12.setText("");
        checkBox13.setText("");
        checkBox14.setText("");
        checkBox15.setText("");
        checkBox16.setText("");
        checkBox17.setText("");
        checkBox18.setText("");
        checkBox12.setSelected(true);     //"特定の支払の文色字を変える",
        checkBox13.setSelected(false);     //"無効行を非表示",
        checkBox14.setSelected(true);     //"起動時の日付による並び替え処理をする",
        checkBox15.setSelected(true);     //"起動時の計算処理をする(10レコード以上)",
        checkBox16.setSelected(false);     //"起動時の定期支出項目処理をする",
        checkBox17.setSelected(true);     //"出納帳表示行数を15にする",
        checkBox18.setSelected(false);     //"起動時のセキュリティ制限をする(10レコード以上)",

        textd00.setText("");
        textd01.setText("");
        textd02.setText("");
        textd03.setText("");
        textd04.setText("");
        textd05.setText("");
        textd06.setText("");
        textd07.setText("");
        textd08.setText("");
        textd09.setText("");
        textd10.setText("");
        textd11.setText("");
        textd12.setText("");
        textd13.setText("");
        textd14.setText("");
        textd15.setText("");
        textd16.setText("");
        textd17.setText("");
        textd18.setText("");

        // 完了/取消  部
        cancelBtn.setText(str_cancelBtn[genre]);
        cancelBtn.setCursor(Cursor.HAND);
        okBtn.setText(str_okBtn[genre]);
        okBtn.setCursor(Cursor.HAND);
        titleLbl.setText(str_titleLbl[genre]);
        keyLbl.setText(str_keyLbl[genre]);
        valueLbl.setText(str_valueLbl[genre]);
        genreLbl.setTooltip(new Tooltip(str_genre[genre]));
        genreLbl.setText("");
        genreLbl.setCursor(Cursor.HAND);
        icon_genre = new Image(this.getClass().getResource(Img_genre[genre]).toExternalForm(), pbank.Img_genre1x, pbank.Img_genre1y, false, false);
        genreLbl.setGraphic(new ImageView(icon_genre));
    }

    /**
     * Writes the caption and hint of every row in the given language and returns 11 (3 + 1 + 7).
     * The counter is not a row count, and getInputTable4 discards it.
     */
    public int setTitle(int genre) {          // 表題行の設定
        int mcount = 0;
        textf.setText(str_key[genre]);  //説明
        textd.setText("");
        textf00.setText(str_key00[genre]);      //bootlanguhage
        textd00.setText(mes00Value[genre]); 

        textf01.setText(str_key01[genre]);      //InitXmlHolder
        textd01.setText(mes01Value[genre]); // initial value only:
        textf02.setText(str_key02[genre]);      //String dbUser
        textd02.setText(mes02Value[genre]); 
        textf03.setText(str_key03[genre]);      //String dbPassword
        textd03.setText(mes03Value[genre]); 
        textf04.setText(str_key04[genre]);      //String dbServer
        textd04.setText(mes04Value[genre]); 
        mcount += 3;

        textf05.setText(str_key05[genre]);      //dbTable
        textd05.setText(mes05Value[genre]); 
        mcount++;

        textf06.setText(str_key06[genre]);      //email
        textd06.setText(mes06Value[genre]); 

        textf07.setText(str_key07[genre]);      //myPass
        textd07.setText(mes07Value[genre]); 

        textf08.setText(str_key08[genre]);      //nickname
        textd08.setText(mes08Value[genre]); 

        textf09.setText(str_key09[genre]);      //PdfCashFileName
        textd09.setText(mes09Value[genre]); 

        textf10.setText(str_key10[genre]);      //PdfBankFileName
        textd10.setText(mes10Value[genre]); 

        textf11.setText(str_key11[genre]);      //PdfHolderName
        textd11.setText(mes11Value[genre]); 

        textf12.setText(str_key12[genre]);      //特定の支払の文色字を変える="特定の支払は文色字を変える(黄色)",
        // Only the hint for the colour-change row gets a yellow background; the other hint fields
        // keep their default style.
        textd12.setStyle("-fx-text-fill: #000000;-fx-background-color: yellow;");
        textd12.setText(mes12Value[genre]); 
        textf13.setText(str_key13[genre]);      //無効行を非表示にする
        textd13.setText(mes13Value[genre]); 
        textf14.setText(str_key14[genre]);      //起動時の日付による並び替え処理をする
        textd14.setText(mes14Value[genre]); 
        textf15.setText(str_key15[genre]);      //起動時の計算処理をする(10レコード以上)
        textd15.setText(mes15Value[genre]); 
        textf16.setText(str_key16[genre]);      //起動時の定期支出項目処理をする
        textd16.setText(mes16Value[genre]); 
        textf17.setText(str_key17[genre]);      //出納帳表示行数を15にする
        textd17.setText(mes17Value[genre]); 
        textf18.setText(str_key18[genre]);      //起動時のセキュリティ制限をする
        textd18.setText(mes18Value[genre]); 
        mcount += 7;
        return mcount;
    }

    /**
     * Copies PBank into the value fields and checkboxes, then copies the field texts into the
     * staged strings, so a row the user never confirms with Enter still commits its loaded value.
     * Returns 9 (3 + 1 + 5).
     */
    public int setValue(int genre) { // 値
        int mcount = 0;
        textg00.setText(PBank.bootLanguage);
        textg01.setText(PBank.InitXmlHolder);

        textg02.setText(PBank.dbUser);
        textg03.setText(PBank.dbPassword);
        textg04.setText(PBank.dbServer);
        mcount += 3;
        String localpickupflag = "";
        String localinhibitflag = "";
        if (PBank.pickupflag) {
            localpickupflag = "true";
        } else {
            localpickupflag = "false";
        }
        checkBox12.setSelected(PBank.pickupflag);
        if (PBank.inhibitflag) {
            localinhibitflag = "true";
        } else {
            localinhibitflag = "false";
        }
        checkBox13.setSelected(PBank.inhibitflag);
        String RecordSort = "";
        String DailyCalucurate = "";
        String RegistPayments = "";
        // プロデューサのチェック処理は外す
        checkBox00.setDisable(false);
        checkBox00.setSelected(PBank.producerflag);
        if (PBank.recordSortflag) {
            RecordSort = "true";
        } else {
            RecordSort = "false";
        }
        checkBox14.setSelected(PBank.recordSortflag);
        if (PBank.dailyCalculateflag) {
            DailyCalucurate = "true";
        } else {
            DailyCalucurate = "false";
        }
        checkBox15.setSelected(PBank.dailyCalculateflag);
        if (PBank.registPaymentsflag) {
            RegistPayments = "true";
        } else {
            RegistPayments = "false";
        }
        checkBox16.setSelected(PBank.registPaymentsflag);

        textg05.setText(PBank.dbTable);
        mcount++;

        textg06.setText(PBank.email);
        textg07.setText(PBank.myPass);
        textg08.setText(PBank.nickname);

        textg09.setText(PBank.PdfCashFileName);
        textg10.setText(PBank.PdfBankFileName);
        textg11.setText(PBank.PdfHolderName);

        // Checked means 15 lines, matching the 15:true hint for this row.
        if (PBank.DisplayableNo) {
            checkBox17.setSelected(true);
        } else {
            checkBox17.setSelected(false);
        }

        if (PBank.securityDisplay) {
            checkBox18.setSelected(true);
        } else {
            checkBox18.setSelected(false);
        }

        mcount += 5;
        // restoreValue() 用
        wtextg00 = textg00.getText();
        wtextg01 = textg01.getText();
        wtextg02 = textg02.getText();
        wtextg03 = textg03.getText();
        wtextg04 = textg04.getText();
        wtextg05 = textg05.getText();
        wtextg06 = textg06.getText();
        wtextg07 = textg07.getText();
        wtextg08 = textg08.getText();
        wtextg14 = textg09.getText();
        wtextg15 = textg10.getText();
        wtextg16 = textg11.getText();

        // setSelected does not fire the mouse handlers, so the texts are set again here to match
        // the loaded selections; restoreValue depends on these texts for checkBox12 to checkBox16.
        if (checkBox00.isSelected()) {
            checkBox00.setText("true");
        } else {
            checkBox00.setText("false");
        }

        if (checkBox12.isSelected()) {
            checkBox12.setText("true");
        } else {
            checkBox12.setText("false");
        }

        if (checkBox13.isSelected()) {
            checkBox13.setText("true");
        } else {
            checkBox13.setText("false");
        }

        if (checkBox14.isSelected()) {
            checkBox14.setText("true");
        } else {
            checkBox14.setText("false");
        }

        if (checkBox15.isSelected()) {
            checkBox15.setText("true");
        } else {
            checkBox15.setText("false");
        }

        if (checkBox16.isSelected()) {
            checkBox16.setText("true");
        } else {
            checkBox16.setText("false");
        }

        if (checkBox17.isSelected()) {
            checkBox17.setText("15");
        } else {
            checkBox17.setText("25");
        }

        if (checkBox18.isSelected()) {
            checkBox18.setText("true");
        } else {
            checkBox18.setText("false");
        }
        return mcount;
    }

    /**
     * Writes the staged strings and checkbox states into PBank, updates the table name in
     * NewDBUtils and PrimaryController, and redraws the main table view. The return value counts
     * groups of settings, 9 in all, not rows.
     */
    public int restoreValue() {
        int mcount = 0;

        PBank.bootLanguage = wtextg00;
        PBank.InitXmlHolder = wtextg01;

        PBank.dbUser = wtextg02;
        PBank.dbPassword = wtextg03;
        PBank.dbServer = wtextg04;
        mcount += 3;

        String producerflag = "";
        String localpickupflag = "";
        String localinhibitflag = "";
        String RecordSort = "";
        String DailyCalucurate = "";
        String RegistPayments = "";

        // These three take the staged table name from wtextg05, so NewDBUtils.userTablename,
        // the main table label and PrimaryController.userTablename follow PBank.dbTable.
        NewDBUtils.userTablename = wtextg05;
        PrimaryController.instance.userTableLabl.setText(NewDBUtils.userTablename);
        PrimaryController.userTablename = NewDBUtils.userTablename;

        PBank.dbTable = NewDBUtils.userTablename;

        PBank.dbTable = wtextg05;
        mcount += 1;

        // strthisMonth is read as year in its first four characters and month in the next two. It
        // needs at least six characters, and those parts must be digits, or substring or parseInt
        // throws and the values below are not committed.
        String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
        String strmonth = PrimaryController.instance.strthisMonth.substring(4, 6);
        PrimaryController.gimonth = Integer.parseInt(strmonth);
        PrimaryController.giyear = Integer.parseInt(stryear);
        // Redraws the main table for that year and month, after the new table name has been set
        // above.
        PrimaryController.instance.reDspTableView(mf1.selfLine("PrimaryController: "), PrimaryController.giyear, PrimaryController.gimonth);
        // Login
        PBank.email = wtextg06;
        PBank.myPass = wtextg07;
        PBank.nickname = wtextg08;
        // The texts of checkBox12 to checkBox16, "true" or "false" as their handlers and setValue
        // set them. A flag below changes only on exactly "true" or "false".
        localpickupflag = checkBox12.getText();
        localinhibitflag = checkBox13.getText();
        RecordSort = checkBox14.getText();
        DailyCalucurate = checkBox15.getText();
        RegistPayments = checkBox16.getText();
        // The PDF names come from wtextg14 to wtextg16, the strings that textg09 to textg11 stage
        // into.
        PBank.PdfCashFileName = wtextg14;
        PBank.PdfBankFileName = wtextg15;   
        PBank.PdfHolderName = wtextg16;     // 個人のホルダー名
        // The producer flag is taken from the box's selection, unlike checkBox12 to checkBox16,
        // which go through their text.
        PBank.producerflag = checkBox00.isSelected();   // 特別セキュリティ

        // Checked, which shows the text 15, sets DisplayableNo to true; unchecked, which shows 25,
        // sets it to false.
        if (checkBox17.isSelected()) {       //checkBox17:DisplayableNo
            PBank.DisplayableNo = true;
        } else {
            PBank.DisplayableNo = false;
        }
        if (checkBox18.isSelected()) {      //checkBox18:securityDisplay
            PBank.securityDisplay = true;
        } else {
            PBank.securityDisplay = false;
        }
        mcount += 5;

        if (producerflag.equals("true")) {         // producerflag
            PBank.producerflag = true;
        } else if (producerflag.equals("false")) {
            PBank.pickupflag = false;
        }

        // The texts here come from checkBox12 and checkBox13; for example, a text of true sets
        // PBank.pickupflag to true.
        if (localpickupflag.equals("true")) {         // pickupflag
            PBank.pickupflag = true;
        } else if (localpickupflag.equals("false")) {
            PBank.pickupflag = false;
        }

        if (localinhibitflag.equals("true")) {       // inhibitflag
            PBank.inhibitflag = true;
        } else if (localinhibitflag.equals("false")) {
            PBank.inhibitflag = false;
        }
        // 起動時の日付による並び替え処理をする

        if (RecordSort.equals("true")) {               // recordSortflag
            PBank.recordSortflag = true;
        } else if (RecordSort.equals("false")) {       
            PBank.recordSortflag = false;
        }
        // 起動時の計算処理をする(10レコード以上)
        if (DailyCalucurate.equals("true")) {      // dailyCalculateflag
            PBank.dailyCalculateflag = true;
        } else if (DailyCalucurate.equals("false")) {
            PBank.dailyCalculateflag = false;
        }

        // 起動時の定期支出項目処理をする

        if (RegistPayments.equals("true")) {             // registPaymentsflag
            PBank.registPaymentsflag = true;
        } else if (RegistPayments.equals("false")) {
            PBank.registPaymentsflag = false;
        }

        return mcount;
    }

    /**
     * Commits PBank through restoreValue, then returns false only when the security file cannot be
     * read. When it is readable, the file is saved only if dbUser and dbPassword are both
     * non-null, and is_SecuritySpecialCanRead is set in either case. The genre argument is not
     * read.
     */
    private boolean setInputTable4(int genre) {
        boolean retf = true;
        restoreValue();

        // The file is located through wmf.plusUserHome and checked again on each Completion, so a
        // file removed since the dialog opened makes Completion fail.
        PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
        if (PBank.SecuritySaveFile.canRead()) {
            if (PBank.dbUser != null && PBank.dbPassword != null) {
                // userTablename here is the value set in restoreValue, which is the table name
                // just committed. The zone is only ever set to CLOUD here, never set back.
                if (NewDBUtils.userTablename.indexOf("cloud") > -1) {
                    PBank.zone = PBank.CLOUD;
                }
                // Writes the configuration that restoreValue has just updated.
                cpcf.save();  // PaymasterProSecurity.xml の書き込み
            }
            PBank.is_SecuritySpecialCanRead = true;
        } else {
            retf = false;
            System.out.println(mf1.print(alivef, String.format("#### Cannot read specialSecurity")));
        }
        return retf;
    }

    /**
     * Loads the security file only when it is readable. If it is not, the rows show whatever PBank
     * already holds. setTitle must run before setValue, because the table-name check in textg05's
     * handler compares against the caption setTitle writes.
     */
    private int getInputTable4(int genre) {
        int mcount = 0;
        PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
        if (PBank.SecuritySaveFile.canRead()) {
            cpcf.load(PBank.is_strOSwin);       // PaymasterProSecurity.xml の読み込み
            PBank.is_SecuritySpecialCanRead = true;
        }
        mcount = setTitle(genre);
        // This replaces setTitle's count of 11 with setValue's 9, the value initialize stores in
        // propertyCount.
        mcount = setValue(genreSav);
        return mcount;
    }
}
