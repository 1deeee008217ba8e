package MelveDor;

import Jersey.It.CheckExistUser;
import Jersey.It.LogonTo;
import Jersey.It.ReadLicenseInfo;
import MelveDor.ScenePreChild.SceneCancelReg;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import jp.belladex.uenda.Appearance;
import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDate;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.Numcheck;
import jp.belladex.uenda.WinMacFile;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {

    public static PrimaryController instance;
    
    public static Boolean is_strOSwin = false;


    public Integer irowCounts = 0;
    public Integer irowCounts2  = 0;

    @FXML
    public Label localBase;
    @FXML
    public Label nickNmLbl;
    @FXML
    public Label guideNicknameLbl;
    @FXML
    public TextField nickNmfTf;
    @FXML
    public Label slNarita;
    @FXML
    public Label devided;
    public String wPrimedate = null;
    public static String userTablename = "mydaily";
    public Image icon_devided;
    @FXML
    public Pane pane1;
    @FXML
    public Label pageLbl;
    @FXML
    public Label userCheckLbl;
    @FXML
    public TextArea guideMes;
    
    @FXML
    public Label rowCounts;  
    @FXML
    public Label rowCounts2;  
    @FXML
    public Label selStored1;
    public static String strtoprowCounts = null;
    
    @FXML
    public Label thisMonth;
    @FXML
    public Label thisMonthCron;
    public String strthisMonth;
    public static int gimonth = 0, giyear = 0;
    
    @FXML
    public TextField guideIndex;  
    @FXML
    public TableView<Contents> tableView;
    @FXML
    public TableColumn<Contents, String> numberfCol;
    @FXML
    public TableColumn<Contents, String> depositfCol;
    public static ObservableList<Contents> datasets = FXCollections.observableArrayList();


    public static String latestVersion = null;
    public static String launcher = null;
    
    public final String[] str_UcheckBtnCert ={"xTunesUser",       "xTunesUser",     "xTunesUser"};
    public final String[] str_UcheckBtnUnCert ={"使用制限",       "restrictions",   "使用限制"};

    @FXML
    public RadioButton cashRadio;
    public int kind = 1;


    @FXML
    public TextField userId;
    @FXML
    public PasswordField dbPass;
    @FXML
    public Button insertBtn;
    public static boolean is_newVersion = false;

    public static String fileSeparator = null;
    
    WinMacFile wmf = new WinMacFile();
    public static Msgf1 mf1 = new Msgf1();
    NewDBUtils NDBU = new NewDBUtils();
    CheckExistUser CEU = new CheckExistUser();
    LogonTo LT = new LogonTo();
    static Numcheck nc = new Numcheck();
    MyDaily MD = new MyDaily();
    ReadLicenseInfo RLI = new ReadLicenseInfo();
    MBank mbank = new MBank();
    PBank pbank = new PBank();
    CreatePayConfigF cpcf = new CreatePayConfigF("PaymasterProSecurity.xml");
    MyLocalDate MLocalDate = new MyLocalDate();
    MyLocalDateTime MLocalDateTime = new MyLocalDateTime();
    Appearance ap = new Appearance();

    String nickNamef  = null;


    private Task<Void> createDownloadTask(String hurl, String downloadFile) {
        return new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                HttpClient client = HttpClient.newHttpClient();
                HttpRequest request = HttpRequest.newBuilder().uri(URI.create(hurl +  downloadFile)).build();
                HttpResponse<InputStream> response = client.send(request, HttpResponse.BodyHandlers.ofInputStream());

                Path outputPath = Paths.get(downloadFile);
                try {
                   InputStream inputStream = response.body();
                   Files.copy(inputStream, outputPath, StandardCopyOption.REPLACE_EXISTING);
                   inputStream.close();
                   Platform.runLater(() -> {
                       devided.setLayoutX(PBank.devidedPosx);
                       icon_devided = new Image(this.getClass().getResourceAsStream(PBank.Img_newVersion), PBank.Img_newVersionx, PBank.Img_newVersiony, false, false);
                       devided.setGraphic(new ImageView(icon_devided));
                       devided.setCursor(Cursor.HAND);
                       devided.setTooltip(new Tooltip(str_devided_tool[PBank.genre]));
                   });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        };
    }
   
    public class DownloadTaskSt extends javafx.concurrent.Task<Void> {

      private final String fileUrl;
      private final String savePath;

      public DownloadTaskSt(String hurl, String savePath) {
         this.fileUrl = hurl;
         this.savePath = savePath;
      }

      @Override
      protected Void call() throws Exception {
         URL url = new URL(fileUrl);

         try (InputStream is = url.openStream();
              FileOutputStream fos = new FileOutputStream(savePath)) {

            byte[] buffer = new byte[4096];
            long totalSize = 1000000L;
            int downloaded = 0;
            int length;
            while ((length = is.read(buffer)) != -1) {
               fos.write(buffer, 0, length);
               downloaded += length;
               updateProgress(downloaded, totalSize);
               if (isCancelled()) {
                   break;
               }
            }
         }
         return null;
      }

      @Override
      protected void succeeded() {
         super.succeeded();
      }

      @Override
      protected void failed() {
         super.failed();
         getException().printStackTrace();
      }
   }
    

    private void nickNmfTfKeyReleased(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
           nickNamef = nickNmfTf.getText();
           nickNmfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
           if (nickNamef != null && !nickNamef.equals("") && PBank.nickname.equals(nickNamef)) {
               pane1.setVisible(false);
               nickNmLbl.setVisible(false);
               nickNmfTf.setVisible(false);
               guideNicknameLbl.setVisible(false);
           
               guideIndex.setVisible(true);
               tableView.setVisible(true);
               new SceneCancelReg(MyApp.mystage);

          } else {
              if (event.getCode() == KeyCode.ESCAPE) {
                  nickNamef = "";
              }
          }
        }
    }


    @FXML
    public void onDatePicker() {
        DatePicker datePicker = new DatePicker();
        datePicker.setValue(MLocalDate.now());
        if (datePicker.getValue() != null) {
            System.out.println(Msgf1.print(true, String.format("New date selected: " + datePicker.getValue().toString())));
        }
    }

    public void fxmlLoader () {
        URL resource = MyApp.class.getResource("/MelveDor/PaymasterM00.fxml");
        FXMLLoader fxmlLoader = new FXMLLoader(resource);
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
       } catch (IOException exception) {
            throw new RuntimeException(exception);
       }

    }

    public PrimaryController() {
        instance = this;
       
        fxmlLoader();

        if (PBank.is_strOSwin) {
            fileSeparator = "\\";
        } else {
            fileSeparator = "/";
        }
        if (PBank.securityDisplay) {
           guideNicknameLbl.setText(mbank.mesNicknamwIn[PBank.genre]);
           tableView.setVisible(false);
           pane1.setVisible(true);
           pane1.setLayoutY(80);
           guideIndex.setVisible(false);
           nickNmLbl.setVisible(true);
           nickNmfTf.setVisible(true);
           guideNicknameLbl.setVisible(true);
        }



        boolean sts = false, stat = false;

        PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
        if (PBank.SecuritySaveFile.canRead()) {  
            cpcf.load(PBank.is_strOSwin);
            localBase.setText(PBank.dbServer);
            PBank.is_SecurityFilecanRead = true;
            if (tableView != null) {
                if (PBank.DisplayableNo) {
                    PBank.displayableNo = 15;
                    tableView.setMaxHeight((PBank.displayableNo + 1) * 25 + 10);
                } else {
                    PBank.displayableNo = 25;
                    tableView.setMaxHeight((PBank.displayableNo + 1) * 25 + 10);
                }
            }

            if (PBank.is_strOSwin) {
                String strPath = launcher;
                strPath = wmf.getUserhome() + "Upp" + fileSeparator + strPath;
                Path appPath = Paths.get(strPath);
                if (Files.exists(appPath)) {
                    try {
                        ProcessBuilder pb = new ProcessBuilder("cmd.exe", "/c", "del", appPath.toString());
                        pb.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!ap.check("localhost") && !PBank.is_login) {

                sts = LT.logonTo(mf1.selfLine("PrimaryController: "));
                if (!sts) {
                    devided.setLayoutX(PBank.devidedPosx + 8);
                    icon_devided = new Image(this.getClass().getResourceAsStream(PBank.Img_scowl), PBank.Img_devidedx, PBank.Img_devidedy, false, false);
                    devided.setGraphic(new ImageView(icon_devided));

                    if (pbank.logged != null && pbank.logged.equals("Alreadyloggedin")) {
                        pbank.logged = "";
                        sts = LT.logonTo(mf1.selfLine("PrimaryController: "));
                        if (!sts) {
                            return;
                        }
                    }
                } else {
                    icon_devided = new Image(this.getClass().getResourceAsStream(PBank.Img_devided), PBank.Img_devidedx, PBank.Img_devidedy, false, false);
                    devided.setGraphic(new ImageView(icon_devided));
                }
            }

            PBank.is_Network_checkable = true;
        } else {  
            pane1.setVisible(true);
        }

        //計算基準日（本日）を作成する
        if (!ap.check("localhost") && PBank.is_login) {
            LocalDateTime ldt = MLocalDateTime.now();
            int wid = ldt.toString().indexOf("T");
            wPrimedate = ldt.toString().substring(0, wid).replace("-","");


            HashMap<String, String> licenseMsg = new HashMap<String, String>();
            licenseMsg = RLI.get(PBank.email, PBank.authkey);
            String wname = licenseMsg.get("name");
            latestVersion = PBank.latestVersion;
            if (wname != null && wname.equals("PaymasterPro")) {
                PBank.expiredate = licenseMsg.get("expiredate");
                String uuidL = PBank.expiredate;
                if (uuidL != null && uuidL.length() > 7) {  
                    PBank.uuid = uuidL.substring(0,8);
                    if (nc.isNumber(PBank.uuid)) {
                        String dspuuid = PBank.uuid.substring(0,4) + "/" + PBank.uuid.substring(4,6) + "/" + PBank.uuid.substring(6,8);
                        guideMes.appendText(mbank.str_uuidLimit[PBank.genre] + " : " + dspuuid + "\n");
                       //restTrial Calc
                        LocalDateTime startS = LocalDateTime.of(Integer.parseInt(wPrimedate.substring(0,4)), Integer.parseInt(wPrimedate.substring(4,6)), Integer.parseInt(wPrimedate.substring(6,8)), 0, 0);
                        LocalDateTime endS = LocalDateTime.of(Integer.parseInt(PBank.uuid.substring(0,4)), Integer.parseInt(PBank.uuid.substring(4,6)), Integer.parseInt(PBank.uuid.substring(6,8)), 0, 0);
                        PBank.restTrial = Duration.between(startS, endS).toDays() + PBank.shift;
                    }
                } else {
                    PBank.uuid = "";
                    Platform.runLater(() -> {
                        MyApp.mystage.getIcons().clear();
                        Image newIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_scowl));
                        MyApp.mystage.getIcons().add(newIcon);
                    });
                }
            } else {
               
                Platform.runLater(() -> {
                    MyApp.mystage.getIcons().clear();
                    Image newIcon = new Image(this.getClass().getResourceAsStream(PBank.Img_scowl));
                    MyApp.mystage.getIcons().add(newIcon);
                });
                guideMes.appendText(String.format(mf1.selfLine("L ") + " License Error\n"));
            }

            if (PBank.dbUser != null && !PBank.dbUser.equals("") && PBank.dbPassword != null && !PBank.dbPassword.equals("") && PBank.CheckUpdate) {  
                if (!PBank.DownloadsNewVersion) {
                    guideMes.appendText(mbank.str_latestVersion[PBank.genre] + " : " + latestVersion + "\n");
                } else {
                    if (!is_newVersion) {
                        guideMes.appendText(mbank.str_Uselatest[PBank.genre] + "\n");
                    } else {
                        if (PBank.programKind == 0) {
                            String targetNameSt =PBank.userHome + fileSeparator + "Downloads" + fileSeparator +  "PaymasterPro.bat";
                            String hurlst = "https://" + PBank.defaultServer;
                            hurlst = hurlst + "/my-goods/xTunes/downloads/PaymasterPro.bat";
                            DownloadTaskSt taskSt = new DownloadTaskSt(hurlst, targetNameSt);
                            Thread threadSt = new Thread(taskSt);
                            threadSt.setDaemon(true);
                            threadSt.start();
                        } else {
                            if (PBank.programKind == 1) {
                                String targetNameSt =PBank.userHome + fileSeparator + "Downloads" + fileSeparator +  "PaymasterPro.bat";
                                String hurlst = "https://" + PBank.defaultServer;
                                hurlst = hurlst + "/my-goods/xTunes/downloads/PaymasterPro.bat";
                                DownloadTaskSt taskSt = new DownloadTaskSt(hurlst, targetNameSt);
                                Thread threadSt = new Thread(taskSt);
                                threadSt.setDaemon(true);
                                threadSt.start();
                            }
                        }
                    }
                }
            }
            //Onetime password to password
            if (PBank.SendOnetimePass) {  
                PBank.is_ourUser = false;
                PBank.is_trial = false;
                PBank.shift = 0L;
                PBank.restTrial = 0;
                sts = opOneTime();
                if (!sts) {
                    return;
                }
            }
        } else {
            userCheckLbl.setText(PBank.ourcustomer[PBank.genre]);
            PBank.is_ourUser = true;
            PBank.is_trial = false;
            PBank.restTrial = 365;
        }

        PBank.uuid = "2024/09/07";
        if (PBank.uuid != null && !PBank.uuid.equals("")) {
            if ((!PBank.is_ourUser && !PBank.is_trial) || (PBank.dbPassword == null || PBank.dbPassword.equals("")) || (PBank.dbUser == null || PBank.dbUser.equals(""))) {
                pane1.setVisible(true);
                insertBtn.setDisable(true);
                opReadyUserRegistration();
                insertBtn.setVisible(false);
                slNarita.setVisible(false);
                userId.setVisible(true);
                dbPass.setVisible(true);
            } else {
                stat = CEU.checkExistUser(mf1.selfLine("PrimaryColtroller: "), PBank.email);
                if (!stat) {
                    if (!PBank.is_trial) {
                        userCheckLbl.setText(str_UcheckBtnUnCert[PBank.genre]);
                        PBank.is_ourUser = false;
                        PBank.is_trial = false;
                        return;
                    }
                } else {
                    if (PBank.restTrial <= 30 && !userCheckLbl.getText().equals(str_UcheckBtnCert[PBank.genre])) {
                        if (PBank.restTrial <= 0) {
                            PBank.is_ourUser = false;
                            return;
                        } else {
                            userCheckLbl.setText(String.valueOf(PBank.restTrial) + "days");
                        }
                    } else {
                        userCheckLbl.setText(str_UcheckBtnCert[PBank.genre]);
                    }
                }
               
                PBank.SecuritySaveFile = new File(wmf.plusUserHome("PaymasterProSecurity.xml"));
                if (PBank.is_SecurityFilecanRead && PBank.dbPassword != null && !PBank.dbPassword.equals("") && PBank.dbUser != null && !PBank.dbUser.equals("")) {
                    getDataBaseOne(PBank.dbServer);
                }

                irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
                if (irowCounts > -1) {
                    rowCounts.setText(String.valueOf(irowCounts));
                }
                //Display the Data
                kind = 1;
                insertBtn.setVisible(true);

                datasets = MD.dspPagedata(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind, PBank.lastpage);
                if (datasets != null && datasets.size() > 0) {
                    tableView.setItems(datasets);
                    irowCounts2 = tableView.getItems().size();
                    rowCounts2.setText(String.valueOf(irowCounts2));

                    if (tableView.getItems().size() > 0) { 
                        String mdateTo = tableView.getSelectionModel().getTableView().getItems().get(0).getDatef().replace("/", "").replace("%20", " ");
                        thisMonth.setText(mdateTo.substring(0,4) + "/" + mdateTo.substring(4,6) + "/");
                        thisMonthCron.setText(thisMonth.getText() + mdateTo.substring(6,8));
                        strthisMonth = thisMonth.getText().replace("/", "");
                    }
                } else {
                    gimonth = Integer.parseInt(strthisMonth.substring(4,6));
                    giyear = Integer.parseInt(strthisMonth.substring(0,4));
                    reDspTableView(mf1.selfLine("PrimaryController: "), giyear, gimonth);  
                    if (datasets.size() > 0) {
                        strtoprowCounts = datasets.get(0).getStoredf();
                    } else {
                        strtoprowCounts = "0";
                    }
                    selStored1.setText(strtoprowCounts); 

                    dbPass.setVisible(false);
                    userId.setVisible(false);
                    slNarita.setVisible(true);
                }
                if (Integer.parseInt(pageLbl.getText()) > 1) {
                    pageLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #F3BA82;");
                }
                irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            }
        } else {
            userCheckLbl.setText(PBank.ourcustomer[PBank.genre]);  
        }

        kind = 1;
        irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
        rowCounts.setText(String.valueOf(irowCounts));

        if (cashRadio.isSelected()) {
            depositfCol.setPrefWidth(0);
            numberfCol.setPrefWidth(0);
        } else {
            depositfCol.setPrefWidth(75);
            numberfCol.setPrefWidth(60);
        }

    }
}
