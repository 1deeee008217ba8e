package MelveDor;
import Jersey.It.CheckNickname;
import Jersey.It.ChkEmail;
import Jersey.It.IsMember;
import Jersey.It.RegisterEmailNickname;
import Jersey.It.ResetAuthkey;
import Jersey.It.SendEmailTo;
import MelveDor.ScenePreChild.SceneWordStock;
import MelveDor.child.GetDbContents;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;
import MelveDor.child.RemarkSeacher;

import gl.MBank;
import gl.PBank;
import java.text.DecimalFormat;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {
	public static boolean alivef=true; // System.out.printlnのON/OFF機能.
	
	public Integer irowCounts=0,irowCounts2=0;
	public DecimalFormat df4 = new DecimalFormat("0000");

	@FXML public Label slNarita;
	@FXML public ListView<String> balanceList;
	@FXML public TextField daylessTft;
	public String dayless=null;
	
	@FXML public Label userTableLabl;
	public static String userTableIn=null, userTableOut=null;

	@FXML public Pane pane1;

	@FXML public CheckBox notCbx;
	@FXML public CheckBox clearCbx;
	
	@FXML public Label userPassLbl;
	@FXML public Label nickNameLbl;
	@FXML public Label oneTimePassLbl;
	@FXML public Label searchLbl;

	@FXML public TextField userIDfTf;
	@FXML public TextField userPassfTf;
	@FXML public TextField nickNamefTf;
	@FXML public TextField oneTimePassfTf;
	@FXML public TextField searchfTf;
	public String searchf=null;

	@FXML public Label pageLbl;
	@FXML public Label userCheckLbl;
	@FXML public TextArea guideMes;

	@FXML public Label rowCounts;
	@FXML public Label rowCounts2;
	@FXML public Label selStored1;
    public String strthisMonth;
	@FXML public TextField guideIndex;

	@FXML public TableView<Contents> tableView; 
	public static ObservableList<Contents> datasets = FXCollections.observableArrayList();

    public static int  NumberOfObtain = 0;
	public static String itemcode = "00"; // "00"=未指定.
	private static String sellercode="0000"; // "0000"=未指定.
	public static String breakdowncode="0000"; // "0000"=未指定

	public final String[] str_UcheckBtnCert={"xTunesUser", "xTunesUser", "xTunesUser"};
	public final String[] str_UcheckBtnUnCert={"使用制限","restrictions","使用限制"};	
	public final String[] str_searchLbl2={"追検索","Follow-up search","附加搜索"};
	final private String[] str_searchLbl2_tool={"検索結果から更に検索します","Search further from the search results","从搜索结果中进一步搜索"};
	
	public int kind=1;

    @FXML public TextField userId;
    @FXML public PasswordField dbPass;
    @FXML public Button insertBtn;
    
    private static boolean afterRestart=true;
	private static String message="";
	
	public static Msgf1 mf1= new Msgf1();
	GetDbContents GDC = new GetDbContents();
	NewDBUtils NDBU = new NewDBUtils();
	IsMember IM= new IsMember();
	SendEmailTo SEM= new SendEmailTo();
	static PlayWav snd=new PlayWav();
	RemarkSeacher RS = new RemarkSeacher();
	MyDaily MD= new MyDaily();
	ResetAuthkey RA= new ResetAuthkey();
	MBank mbank = new MBank();
	CreatePayConfigF cpcf = new CreatePayConfigF("PaymasterProSecurity.xml");
	ChkEmail CE=new ChkEmail();
	CheckNickname CN=new CheckNickname();
    RegisterEmailNickname REN = new RegisterEmailNickname();

    String userIDf=null, userPassf=null, nickNamef=null, oneTimePassf =null;

		
	public boolean UserCheck(){
		boolean stf=true;

		if(PBank.email != null && ! PBank.email.equals("")){
			stf=IM.isMember(mf1.selfLine("PrimaryController-UserCheck: "),PBank.email,PBank.nickname,PBank.myPass,PBank.authkey); //会員であることを確認.
			if(stf){ // xTunes の場合
				if(PBank.restTrial > 30){
					userCheckLbl.setText(str_UcheckBtnCert[PBank.genre]);
				}else if(PBank.restTrial > 0){
					userCheckLbl.setText( String.valueOf(PBank.restTrial) + "days");
				}else{
					PBank.is_ourUser=false;
					// ワン・タイム処理.
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav =>(stf=%s) pbank.restTrial=%s",stf,PBank.restTrial)));	
					stf= opOneTime();
					if(!stf) return stf;
				}
			}else{ //xTunes でない場合.
				if(PBank.is_trial){// xTunesを試用中(体験)の場合
					userCheckLbl.setText( String.valueOf(PBank.restTrial) + "days");
				}else{
					userCheckLbl.setText(str_UcheckBtnUnCert[PBank.genre]);
					PBank.is_ourUser=false;
					PBank.is_trial=false;
					guideMes.appendText( mbank.mesCannotHelp[PBank.genre] + "\n");
				}
				
			}
		}
		return stf;
	}

	private void userIDfTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			userIDf=userIDfTf.getText();
			if (!(userIDf.indexOf("@")>0 && userIDf.indexOf(".")>0 && userIDf.length()>userIDf.indexOf("@")+9)){
				guideMes.appendText(String.format(" %s\n",mbank.mesInvalidEmail[PBank.genre]));
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s\n",mbank.mesInvalidEmail[PBank.genre])));
				return;
			}

			userIDfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
			// email 正当性CHK
			String nickname=CE.check(userIDf, PBank.authkey); //Emailのnicknameをチェック
			if(nickname==null){	// == 新規登録.
				// query : 新しいnicknameの登録
				guideMes.appendText(String.format("%s\n",mbank.mesNewUserRegist[PBank.genre]));
				guideMes.appendText(String.format("%s\n",mbank.mesNicknameandPassEnter[PBank.genre]));
				userIDfTf.setEditable(false);
				nickNameLbl.setVisible(true);
				nickNamefTf.setVisible(true);
				userPassLbl.setVisible(true);
				userPassfTf.setVisible(true);
				userPassfTf.setText("Hello");
			}else{//== 再登録.
				PBank.AlreadyRegist=true;
				PBank.email=userIDf; //nickname確定はlocalFileに後で登録の際の条件付け上.email確定は必要。passも同様。
				PBank.myPass="Hello"; //同上
				nickNameLbl.setVisible(true);
				nickNamefTf.setText(nickname);
				nickNamefTf.setVisible(true);
				oneTimePassLbl.setVisible(true);
				oneTimePassfTf.setVisible(true);
				String wcommand = "reconfirm";
				PBank.oneTimepass="1234";
				PBank.oneTimepass = df4.format(dial4rand());	//one time passwordをオンライン送信.
				if(SEM.sendEmailTo(mf1.selfLine("PrimaryColtroller "), wcommand, PBank.email, PBank.nickname, PBank.myPass, PBank.oneTimepass)) {
					guideMes.appendText( String.format("%s%s\n", mbank.mesSelfCheck[PBank.genre],mbank.mesSendEmailDone[PBank.genre]));
					message = mbank.mesSendEmailDone[PBank.genre];
					oneTimePassfTf.setFocusTraversable(false);
					snd.playWav("/media/chord.wav");
				}else{
					guideMes.appendText( String.format(" %s\n",mbank.mesSendEmailFailed[PBank.genre]));
					message = mbank.mesSendEmailFailed[PBank.genre];
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s\n",message)));
				}
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			userIDf="";
		}
	}
	
	private void userPassfTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			userPassf=userPassfTf.getText();
			userPassfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
		}else if (event.getCode() == KeyCode.ESCAPE){
			userPassf="";
		}
	}
	
	private void nickNamefTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			nickNamef=nickNamefTf.getText();
			nickNamefTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");

			// nickname のユニークCHK
			boolean stf6 = CN.check(userIDfTf.getText(), nickNamefTf.getText(), PBank.authkey);
			if(stf6){
				nickNamefTf.setEditable(false);
				oneTimePassLbl.setVisible(true);
				oneTimePassfTf.setVisible(true);
				String wcommand = "reconfirm";
				PBank.oneTimepass="1234";
				PBank.oneTimepass = df4.format(dial4rand());	//one time passwordをオンライン送信.
				if(SEM.sendEmailTo(mf1.selfLine("PrimaryColtroller "), wcommand, userIDfTf.getText(), nickNamefTf.getText(), userPassfTf.getText(), PBank.oneTimepass)) {
					guideMes.appendText( String.format("%s%s\n", mbank.mesSelfCheck[PBank.genre],mbank.mesSendEmailDone[PBank.genre]));
					message = mbank.mesSendEmailDone[PBank.genre];
					oneTimePassfTf.setFocusTraversable(false);
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => 本人確認")));
				}else{
					guideMes.appendText( String.format(" %s\n",mbank.mesSendEmailFailed[PBank.genre]));
					message = mbank.mesSendEmailFailed[PBank.genre];
					snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s\n",message)));
				}
			}
			else{
				System.out.println(Msgf1.print(alivef, String.format(" %s ","nickname 重複在り")));
				nickNamefTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffff99;");
				guideMes.appendText(String.format("%s",mbank.mesNicknameReEnter[PBank.genre]));
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s%s","Nickname", " is duplicate!")));
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			nickNamef="";
		}			
	}
	
	private void oneTimePassfTfKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			oneTimePassf=oneTimePassfTf.getText();
			oneTimePassfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");
			if(oneTimePassf!=null && ! oneTimePassf.equals("") && oneTimePassf.equals(PBank.oneTimepass)){
				guideMes.appendText(mbank.str_mesfit[PBank.genre] + "\n");
				oneTimePassf="";
				PBank.is_ourUser=true;
				PBank.is_trial=true;
				PBank.shift+=2;
				PBank.restTrial+=2; // one_time_pass回答承認時に2日間の試用期間を与える.
				//==mypass,nicknameをローカルファイルに格納する。===========
				if(! PBank.is_SecurityFilecanRead){
					if(PBank.AlreadyRegist){//nicknameとmypassのローカルファイルへの書き込み
						String wdefaultServer="localhost";
						if(PBank.dbServer != null &&  ! PBank.dbServer.equals("")) 
                                 wdefaultServer=PBank.dbServer;
						PBank.nickname=nickNamefTf.getText();
						cpcf.createPassFile("", "", wdefaultServer, PBank.email, PBank.myPass, PBank.nickname);
						PBank.is_SecurityFilecanRead=true;							

						if(PBank.dbPassword == null || PBank.dbPassword.equals("") ||
							PBank.dbUser == null || PBank.dbUser.equals("")){

							userId.setVisible(true);
							dbPass.setVisible(true);
							slNarita.setVisible(false);
							balanceList.setVisible(false);	
							insertBtn.setVisible(false);
						}

					}else{//email,nicknameを登録し、nicknameとmypassをローカルファイルへ書き込む.
						{
							boolean stf7=REN.register(userIDfTf.getText(), nickNamefTf.getText(), PBank.authkey);
							if(stf7){
								guideMes.appendText(String.format(" %s\n",mbank.mesUserRegistrationCompleted[PBank.genre]));
								// ＤＢへのデータベース設定へ導く>>
								guideMes.appendText(String.format(" %s\n",mbank.str_DbUserEntry[PBank.genre]));
								guideMes.appendText(String.format(" %s\n",mbank.str_DbPassEntry[PBank.genre]));
								userPassfTf.setText("Hello");
								String wdefaultServer="localhost";
								if(PBank.dbServer != null &&  ! PBank.dbServer.equals("")) 
									wdefaultServer=PBank.dbServer;
								PBank.email=userIDfTf.getText();
								PBank.myPass=userPassfTf.getText();
								PBank.nickname=nickNamefTf.getText();
								cpcf.createPassFile("", "", wdefaultServer, PBank.email, PBank.myPass, PBank.nickname);
								PBank.is_SecurityFilecanRead=true;							

								if(PBank.dbPassword == null || PBank.dbPassword.equals("") ||
									PBank.dbUser == null || PBank.dbUser.equals("")){
									userId.setVisible(true);
									dbPass.setVisible(true);
									slNarita.setVisible(false);
									balanceList.setVisible(false);	
									insertBtn.setVisible(false);
								}

								if(PBank.dbUser !=null && PBank.dbPassword != null && !PBank.dbUser.equals("") && !PBank.dbPassword.equals("") && PBank.email != null && PBank.email != null && !PBank.email.equals("") && !PBank.email.equals("") ){
									if(pane1.isVisible()  || userId.isVisible() || dbPass.isVisible()){
										guideMes.appendText(mbank.str_Restart[PBank.genre]+"\n");	
										snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> 一旦終了して、再度起動して下さい。")));
									}
								}
							}else{
								guideMes.appendText(mbank.AbnormalEnd[PBank.genre]+"\n");
							}
						}
					}
					afterRestart=false;
				}else{//=>is_SecurityFilecanRead
					if(RA.resetauthkey(PBank.email, PBank.nickname, PBank.authkey)){
						pane1.setVisible(false);
						PBank.SendOnetimePass=false; //本人チェック、実行完了の意.
						if(PBank.genre==0 || PBank.genre==2){
							guideIndex.setVisible(true);
							AppearGuideArea();
						}else if(PBank.genre==1){
							DisappearGuideArea();
						}
					}
					else{
						System.out.println(Msgf1.print(alivef, String.format("resetauthkey Error!")));
					}
				}

				insertBtn.setDisable(false);

				// 起動時の読み込みテーブルﾃﾞｰﾀを表示
				pane1.setVisible(false);
				{
					if( Integer.parseInt(rowCounts.getText()) > 0){
						NumberOfObtain=	GDC.get(mf1.selfLine("PrimaryController: "), datasets, strthisMonth, kind);
						if(datasets != null && datasets.size() > 0){
							tableView.setItems(datasets);
							selStored1.setText(datasets.get(0).getStoredf());
							irowCounts2 = tableView.getItems().size();
							rowCounts2.setText(String.valueOf(irowCounts2));
						}
					}
				}
			}else{
				guideMes.appendText(mbank.mesOnetimePassError[PBank.genre] + oneTimePassf + "\n");
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s (%s)","ワンタイムパスワードが不正です。",oneTimePassf)));
				oneTimePassf=null;
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			oneTimePassf="";
		}
	}

	private void searchfTfkeyPressed(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){

			searchf=searchfTf.getText();
			searchfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #e5ffcc;");
			
			if(searchf != null && ! searchf.equals("") && SceneWordStockController.instance != null){	

				SceneWordStockController.instance.stockwordsList.getItems().add(searchf);

				boolean retf = NDBU.myWordstockInsert(PBank.dbServer, searchf);
				if(! retf){ snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav => ")));}

				if(SceneWordStockController.instance != null){
					SceneWordStockController.instance.exitBtnClicked();
				}
				
				new SceneWordStock (MyApp.mystage);
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			searchf="?";
		}
	}

	private void daylessTftKeyReleased(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER){
			dayless=daylessTft.getText().replace(" ", "");
			daylessTft.setStyle("-fx-text-fill: #000000;-fx-background-color: #e5ccff;");
			if( Integer.parseInt(dayless) < 0 ||	Integer.parseInt(dayless) > 31){
				guideMes.appendText("\""+dayless+"\" : " + mbank.mesRangeoverErr[PBank.genre]+"\n");
				snd.playWav("/media/chord.wav"); System.out.println(Msgf1.print(alivef, String.format("chord.wav ==> %s Out of range!", dayless)));
				daylessTft.setText("00");
				return;
			}else{
				if(dayless!=null && dayless.length() > 1 && dayless.equals("00")){
					strthisMonth=strthisMonth.substring(0, 6);
				}else{
					strthisMonth=strthisMonth.substring(0,6)+String.format("%02d",Integer.parseInt(dayless));
				}

				daylessTft.setText(String.format("%02d", Integer.parseInt(dayless)));

				if(daylessTft.getText().equals("00"))
					 strthisMonth=strthisMonth.substring(0,6);
              
				pageLbl.setText("1");
				realDisplay(mf1.selfLine("PrimaryController: "), strthisMonth);
			}
		}else if (event.getCode() == KeyCode.ESCAPE){
			dayless="";
		}
		
	}

	private void searchLblClicked(MouseEvent event) {
		boolean stat=false;
		if(clearCbx.isSelected()){
			stat=NDBU.DeleteTables(PBank.dbServer,NewDBUtils.userDatabasename, userTableOut);
			if(! stat) System.out.println(Msgf1.print(alivef, String.format("ERROR : %s.%s , ret=%s", NewDBUtils.userDatabasename, userTableOut, stat)));
		}
		
//=====search***
		stat=RS.myDailySeacher(userTableIn, userTableOut, PBank.email,notCbx.isSelected(), searchf, itemcode, breakdowncode, sellercode);

//=====検索結果のテーブルを表示対象にする===========
        NewDBUtils.userTablename=userTableOut;
		userTableLabl.setText(NewDBUtils.userTablename);
		irowCounts = NDBU.getStorednumberTable(mf1.selfLine("PrimaryController: "), PBank.dbServer, NewDBUtils.userDatabasename,
			NewDBUtils.userTablename);

//=======================display                    
		searchDisplay(strthisMonth);

//=====searchDataの初期化
		itemcode = "00";
		sellercode = "0000";
		breakdowncode = "0000";
		searchf="";
		searchfTf.setText(searchf);

//==========userTableInOutの入れ替え=============
		userTableIn=userTableOut;
		if(userTableOut.equals(NewDBUtils.userTablenameInit[2]))
			userTableOut=NewDBUtils.userTablenameInit[1];
		else
			userTableOut=NewDBUtils.userTablenameInit[2];
			
		stat=NDBU.checkExistTable(PBank.dbServer, NewDBUtils.userDatabasename, userTableOut);
		if(! stat){
			stat=MD.createMydailyTable(userTableOut);
			if(! stat) System.out.println(Msgf1.print(alivef, String.format("stat=%s",stat)));
		}
		
		searchLbl.setText(str_searchLbl2[PBank.genre]);
		searchLbl.setTooltip(new Tooltip(str_searchLbl2_tool[PBank.genre]));
		searchLbl.setStyle("-fx-text-fill: #ffffff;-fx-background-color: #0000FF;");
	}

}
