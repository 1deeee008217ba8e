package MelveDor;
import MelveDor.ScenePreChild.SceneFowardDate;
import MelveDor.ScenePreChild.SceneG1Menu;
import MelveDor.ScenePreChild.SceneG2Menu;
import MelveDor.ScenePreChild.SceneInstallReg;

import gl.MBank;
import gl.PBank;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import jp.belladex.uenda.GotoWebHome;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

public class PrimaryController extends AnchorPane implements Initializable {
	
	public static PrimaryController instance;
	public static boolean alivef = true;
	@FXML
	public RadioButton JpRadio, EnRadio, CnRadio;
	@FXML
    public Label slNarita;
	@FXML
	public Label devided;
	@FXML
	public Button downBtn,upBtn;
	@FXML
	public ListView<String> balanceList;
	@FXML
    public Label mascotLbl;
	@FXML
    public TextField daylessTft;
	private Image icon_genre;
	public Image icon_devided;
	@FXML
	public Pane pane1;
	@FXML
	public CheckBox notCbx;
	private static Integer wn = 0;
	@FXML
	public CheckBox clearCbx;
	private static Integer wi = 0;
	private boolean searchflag = false;
	@FXML
    public Label uendaLbl;
	@FXML
	public Button frontBtn,backBtn;
	public String jumpTarget;
	@FXML
	public Button genreBtn;
	@FXML
	public TextArea guideMes;
	@FXML
	public TextField guideIndex;
	@FXML
	public Label subTotalLbl;
	public static String latestVersion = null;
	public static String targetPlace = null;
	public static String NewdownloadFile0 = null;

	public final String[] Img_genre = {"/images/Japan.png",
							"/images/United-Kingdom.png",
							"/images/china.gif"};
	private final String[] str_searching= {"検索中","Searching","搜尋"};
	private final String[][] str_clearCbx = {{"保持","keep","保留"},{"清掃","clean","打扫"}};
	private final String[][] str_notCbx = {{"通常","normal","通常"},{"否定","Not","拒绝"}};
	@FXML
	public RadioButton cashRadio,bankRadio,rawRadio;
	public int kind = 1;
	@FXML
	public TextField userId;
	@FXML
	public PasswordField dbPass;
	@FXML
	public Button insertBtn;
	public static String Gmessage = "";
	@FXML
	public Label fps;
	private static long dspinterval = 0;
	private static Boolean changeLimit = false;
	private static boolean afterRestart = true;
	public static boolean homeMenuextinction = false;
	public static boolean calculatorMenuextinction = false;
	public static boolean is_newVersion = false;
	public static boolean is_newVersionDownloaded = false;
	public static boolean is_newVersionDownloaded2 = false;
	public static String fileSeparator = null;
	
	private void handleCalcMenuClicked(MouseEvent event) {
		if(event.getButton().equals(MouseButton.SECONDARY)) {
			if(!PBank.securityDisplay == true) {
				calculatorMenuextinction = true;
				new SceneG2Menu(MyApp.mystage);
			}
			else {//クレカ口座を表示しているときはメニュー表示禁止
				snd.playWav("/media/chord.wav");
				instance.guideMes.appendText(mbank.mesCannotDisplay[PBank.genre] + "\n");
			}
		}
	}
	private void handleHomeLabelClicked(MouseEvent event) {
		slNarita.setVisible(true);
		if(event.getButton().equals(MouseButton.PRIMARY) && event.getClickCount() == 2) {
			String website = "https://" + PBank.defaultServer;
			webhome.transLogin(website);
		}
		else if(event.getButton().equals(MouseButton.SECONDARY)) {
			homeMenuextinction = true;
			new SceneG1Menu(MyApp.mystage);
		}
	}
	private void handleFrontBtnMouse(MouseEvent event) {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		subTotalLbl.setVisible(false);
		guideIndex.setVisible(true);
		jumpTarget = "frontBtn";
		if(event.getButton().equals(MouseButton.PRIMARY)) {
			frontBtn.setStyle("-fx-text-fill: #000000;");
			frontBtnClicked(event);
		}
		else if(event.getButton().equals(MouseButton.SECONDARY)) {
			new SceneFowardDate(MyApp.mystage);
			frontBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: blue;");
		}
	}
	private void handleBackBtnMouse(MouseEvent event) {
		upBtn.setVisible(false);
		downBtn.setVisible(false);
		subTotalLbl.setVisible(false);
		guideIndex.setVisible(true);
		jumpTarget = "backBtn";
		if(event.getButton().equals(MouseButton.PRIMARY)) {
			backBtn.setStyle("-fx-text-fill: #000000;");
			backBtnClicked(event);
		}
		else if(event.getButton().equals(MouseButton.SECONDARY)) {
			new SceneFowardDate(MyApp.mystage);
			backBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: blue;");
		}
	}
	private void handleSakiBtnMouse(MouseEvent event) {
		sakiBtnBody(event);
	}
	private void handleAtoBtnMouse(MouseEvent event) {
		atoBtnBody(event);
	}
	private void handleSelStoredMouse(MouseEvent event) {
		selStoredClicked(event);
	}
    private void handleSearchLblMouse(MouseEvent event) {
		searchLblClicked(event);
	}
	private void handleDaylessKey(KeyEvent event) {
		daylessTftKeyReleased(event);
	}
	private void handleSearchKey(KeyEvent event) {
		searchfTfkeyPressed(event);
	}
	private void handleClearCbxMouse(MouseEvent event) {
		if (clearCbx.isSelected()) {
			wi = 1;
		}
		else {
			wi = 0;
		}
		clearCbx.setText(str_clearCbx[wi][PBank.genre]);
	}
	private void handleNotCbxMouse(MouseEvent event) {
		if(notCbx.isSelected() == true) {
			wn = 1;
		}
		else {
			wn = 0;
		}
		notCbx.setText(str_notCbx[wn][PBank.genre]);
	}
	private void handleOneTimePassKey(KeyEvent event) {
		oneTimePassfTfKeyReleased(event);
	}
	private void handleNickNameKey(KeyEvent event) {
		nickNamefTfKeyReleased(event);
	}
	private void handleNickNmKey(KeyEvent event) {
		nickNmfTfKeyReleased(event);
	}
	private void handleUserPassKey(KeyEvent event) {
		userPassfTfKeyReleased(event);
	}
	private void handleUserIdKey(KeyEvent event) {
		userIDfTfKeyReleased(event);
	}
	private void handleGuideMesMouse(MouseEvent event) {
		guideMesClicked(event);
	}
	private void handleBalanceMouse(MouseEvent event) {
		if(PBank.securityDisplay == false) {
			if(slNarita.isVisible()) {
				slNarita.setVisible(false);
				balanceList.setVisible(true);
			}
		}
		else {//クレカ口座を表示しているときはメニュー表示禁止
			snd.playWav("/media/chord.wav");
			instance.guideMes.appendText(mbank.mesCannotDisplay[PBank.genre] + "\n");
		}
	}
    private void handleMascotShow(MouseEvent event) {
		if(!mascotLbl.isVisible()) {
			mascotLbl.setVisible(true);
		}
    }
    private void handleMascotHide(MouseEvent event) {
		if(mascotLbl.isVisible()) {
			mascotLbl.setVisible(false);
		}
    }
    private void handleReturnMouse(MouseEvent event) {
		returnLblClicked(event);
	}
	private void handleDownMouse(MouseEvent event) {
		downBtnClicked(event);
	}
	private void handleUpMouse(MouseEvent event) {
		upBtnClicked(event);
	}
	private void handleBalanceClose(MouseEvent event) {
		balanceList.setVisible(false);
		slNarita.setVisible(true);
	}
	private void handleDevidedMouse(MouseEvent event) {
		guideMes.appendText(mbank.str_latestVersion[PBank.genre] + "\n");
		devided.setLayoutX(PBank.devidedPosx + 8.0);
		icon_devided = new Image(getClass().getResourceAsStream(PBank.Img_devided),PBank.Img_devidedx,PBank.Img_devidedy,false,false);
		devided.setGraphic(new ImageView(icon_devided));
		devided.setCursor(Cursor.DEFAULT);
		devided.setTooltip(new Tooltip(""));
		if(PBank.DownloadsNewVersion) {
			new SceneInstallReg(MyApp.mystage);
		}
	}
	private void handleCnFlagMouse(MouseEvent event) {
		if(searchflag) {//　検索中は切り替えない
			snd.playWav("/media/chord.wav");
			System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> " + str_searching[PBank.genre])));
			return;
		}
		else {
			if(kind == 1) {
				instance.guideIndex.setText(mbank.guideCIndexC[0]);
			}
			else if(kind ==2) {
				instance.guideIndex.setText(mbank.guideCIndexC[1]);
			}
			else if(kind ==0) {
				instance.guideIndex.setText(mbank.guideCIndexC[2]);
			}
			CnRadio.setSelected(true);
			PBank.genre = 2;
			PBank.bootLanguage = "China";
			AppearGuideArea();
			icon_genre = new Image(getClass().getResourceAsStream(Img_genre[PBank.genre]),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
			genreBtn.setGraphic(new ImageView(icon_genre));
			if(!PBank.SecuritySaveFile.canRead()) {
				guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
			}
			if(cashRadio.isSelected() == true && bankRadio.isSelected() == false) {//現金 return form ATM許可
				kind = 1;
				guideIndex.setText(mbank.guideCIndexC[0]);
			}
			else if(cashRadio.isSelected() == true && bankRadio.isSelected() == true) {//現金 INPORT FORM ATM許可
				kind = 2;
				guideIndex.setText(mbank.guideCIndexC[1]);
			}
			else if(rawRadio.isSelected() == true && bankRadio.isSelected() == false) {//rawRadio：原材料->bankRadio：ATM許可
				kind = 0;
				guideIndex.setText(mbank.guideCIndexC[2]);
			}
			genreChange();
		}
	}
	private void handleEnFlagMouse(MouseEvent event) {
		if(searchflag) {//　検索中は切り替えない
			snd.playWav("/media/chord.wav");
			System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> " + str_searching[PBank.genre])));
			return;
		}
		else {
			EnRadio.setSelected(true);
			PBank.genre = 1;
			PBank.bootLanguage = "England";
			DisappearGuideArea();
			icon_genre = new Image(getClass().getResourceAsStream(Img_genre[PBank.genre]),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
			genreBtn.setGraphic(new ImageView(icon_genre));
			if(!PBank.SecuritySaveFile.canRead()) {
				guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
			}
			genreChange();
		}
	}
	private void handleJpFlagMouse(MouseEvent event) {
		if(searchflag) {//　検索中は切り替えない
			snd.playWav("/media/chord.wav");
			System.out.println(Msgf1.print(alivef,String.format("chord.wav ==> " + str_searching[PBank.genre])));
			return;
		}
		else {	
			if(kind == 1) {
				instance.guideIndex.setText(mbank.guideCIndexJ[0]);
			}
			else if(kind ==2) {
				instance.guideIndex.setText(mbank.guideCIndexJ[1]);
			}
			else if(kind ==0) {
				instance.guideIndex.setText(mbank.guideCIndexJ[2]);
			}
			JpRadio.setSelected(true);
			PBank.genre = 0;
			PBank.bootLanguage = "Japan";
			AppearGuideArea();
			icon_genre = new Image(getClass().getResourceAsStream(Img_genre[PBank.genre]),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
			genreBtn.setGraphic(new ImageView(icon_genre));
			if(cashRadio.isSelected() == true && bankRadio.isSelected() == false) {//現金 return form ATM許可
				kind = 1;
				guideIndex.setText(mbank.guideCIndexJ[0]);
			}
			else if(cashRadio.isSelected() == true && bankRadio.isSelected() == true) {//現金 INPORT FORM ATM許可
				kind = 2;
				guideIndex.setText(mbank.guideCIndexJ[1]);
			}
			else if(rawRadio.isSelected() == true && bankRadio.isSelected() == false) {//rawRadio：原材料->bankRadio：ATM許可
				kind = 0;
				guideIndex.setText(mbank.guideCIndexJ[2]);
			}
			if(!PBank.SecuritySaveFile.canRead()) {
				guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
			}
			genreChange();
		}
	}
	static PlayWav snd = new PlayWav();
	GotoWebHome webhome = new GotoWebHome();
	MBank mbank = new MBank();
	
	public class DownloadTaskL extends Task<Void> {
		 private final String fileUrl;
		 private final String savePath;
		
		 public DownloadTaskL(String hurl, String savePath) {
		     this.fileUrl = hurl;
		     this.savePath = savePath;
		 }
		 @Override
		 protected Void call() throws Exception {
		     URL url = new URL(fileUrl);
		     try (InputStream is = url.openStream();FileOutputStream fos = new FileOutputStream(savePath);) {
		         byte[] buffer = new byte[4096];
		         int length;
		         int downloaded = 0;
		         long totalSize = 1000000;
		
		         // ダウンロードの進捗をシュミレート
		         while ((length = is.read(buffer)) != -1) {
		             fos.write(buffer, 0, length);
		             downloaded += length;
		             // Taskの進捗を更新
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
	            PrimaryController.is_newVersionDownloaded2 = true;
	     }
		 @Override
		 protected void failed() {
	         super.failed();
	         getException().printStackTrace();
	         PrimaryController.is_newVersionDownloaded2 = true;
	     }
	}
	public class DownloadTaskSt extends Task<Void> {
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
	            int length;
	            int downloaded = 0;
	            long totalSize = 1000000;

	            // ダウンロードの進捗をシュミレート
	            while ((length = is.read(buffer)) != -1) {
	                fos.write(buffer, 0, length);
	                downloaded += length;
	                // Taskの進捗を更新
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
	private class FPSCounter extends AnimationTimer {
		long oldNowTime = 0;
		long currentFramerate = 0;
		long tmpTime = 0;
		long mytime = 0;
		long mytime2 = 0;
		long mytime3 = 0;
		long mytime9 = 0;
		boolean blinkflag = false;
		boolean blinkflag3 = false;
		long homeMenuextinctionCnt = 0;
		long calculatorMenuextinctionCnt = 0;

		public void handle(long now) {
			long elapsedTime = now - oldNowTime;
			long tmpElapsedTime = now - tmpTime;
			currentFramerate = 1_000_000_000L / elapsedTime;
			if(tmpElapsedTime >= 100_000_000L) {
				Platform.runLater(() -> fps.setText(String.valueOf(currentFramerate)));
				tmpTime = now;
				dspinterval++;
				mytime++;
				mytime2++;
				mytime3++;
				mytime9++;
				homeMenuextinctionCnt++;
				calculatorMenuextinctionCnt++;
			}
			else if(dspinterval >= 1_000_000) {
				changeLimit = true;
				dspinterval = 0;
			}
			if(calculatorMenuextinctionCnt > 150) {//特設メニュー消滅用
				if(calculatorMenuextinction) {
					SceneG2MenuController.instance.menu2BoardEnd();
					calculatorMenuextinction = false;
				}
				calculatorMenuextinctionCnt = 0;
			}
			if(homeMenuextinctionCnt > 150) {//特設メニュー消滅用
				if(homeMenuextinction) {
					SceneG1MenuController.instance.menu1BoardEnd();
					homeMenuextinction = false;
				}
				homeMenuextinctionCnt = 0;
			}
			if(mytime2 > 30) {//インサート・ボタン点滅用
				if(!PBank.insertBtnReset) {
					if(blinkflag) {
						insertBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
					}
					else {
						insertBtn.setStyle("-fx-text-fill: #000000;");
					}
					blinkflag = !blinkflag;
				}
				else {
					insertBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #80F0E1;");
				}
				mytime2 = 0;
			}
			if(mytime > 10) {//インフォメーション用
				if(!afterRestart && (PBank.dbUser != null && PBank.dbPassword != null) &&
						(!PBank.dbUser.equals("") && !PBank.dbPassword.equals(""))) {
					if( (PBank.email != null && PBank.email != null) && (!PBank.email.equals("") && !PBank.email.equals(""))) {
						if(pane1.isVisible() || userId.isVisible() || dbPass.isVisible()) {
							guideMes.appendText(mbank.str_Restart[PBank.genre] + "\n");
							snd.playWav("/media/chord.wav");
							afterRestart = true;
						}
					}
				}
				if(Gmessage != null && !Gmessage.equals("")) {
					guideMes.appendText(Gmessage + "\n");
					Gmessage = "";
				}
				mytime = 0;
			}
			if(mytime9 > 50) {//クレジット表示点滅用
				if(blinkflag3) {
					uendaLbl.setStyle("-fx-text-fill: #000000;");
					uendaLbl.setText("produced by 山本");
				}
				else {
					uendaLbl.setStyle("-fx-text-fill: #009999;");
					uendaLbl.setText("produced by yamamoto");
				}
				blinkflag3 = !blinkflag3;
				mytime9 = 0;
			}
			if(mytime3 > 40) {//更新用
				if(is_newVersion == true && is_newVersionDownloaded == false) {
					if(MyApp.mystage !=null && MyApp.mystage.isShowing()) {
						String hurl = "https://" + PBank.defaultServer;
						hurl += "/my-goods/xTunes/downloads/";
						Task<Void> downloadTask = createDownloadTask(hurl, NewdownloadFile0);
						// Task完了時の処理を設定
				        downloadTask.setOnSucceeded(finished -> onDownloadSucceeded(finished));
				        // Task失敗時の処理を設定
				        downloadTask.setOnFailed(finished -> onDownloadFailed(finished));
				        // 別スレッドでTaskを実行
				        Thread thread = new Thread(downloadTask);
				        thread.setDaemon(true);
				        thread.start();
					}
					is_newVersionDownloaded = true;
				}
				mytime3 = 0;
			}
			//　英語表示ではガイド欄を隠す
			if(PBank.genre == 1 && guideIndex.isVisible()) {
				DisappearGuideArea();
			}
			if(daylessTft.getText().equals("00")) {
				daylessTft.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffff99;");
			}
			oldNowTime = now;
		}
		private void onDownloadFailed(WorkerStateEvent event) {
			guideMes.appendText(String.format(latestVersion + " : failed.\n"));	
		}
		private void onDownloadSucceeded(WorkerStateEvent event) {
			targetPlace = PBank.userHome + fileSeparator + "Downloads" + fileSeparator;
			String targetName = targetPlace + NewdownloadFile0;
			if(Files.exists(Paths.get(NewdownloadFile0))) {
				try {
					Files.move(Paths.get(NewdownloadFile0), Paths.get(targetName),StandardCopyOption.REPLACE_EXISTING);
				}
				catch(IOException e) {
					e.printStackTrace();
				}
			}
			guideMes.appendText(String.format(latestVersion + " : Completed.\n"));
			snd.playWav("/media/Ring06.wav");
			if(PBank.programKind == 1) {
				
			}
		}
	}
}
