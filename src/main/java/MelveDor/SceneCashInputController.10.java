package MelveDor;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.math.BigDecimal;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Window;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.Numcheck;
import jp.belladex.uenda.PlayWav;

public class SceneCashInputController extends AnchorPane implements Initializable {

    @FXML
    public Label mascotLbl;
    private boolean saveBtnActive = false;
	@FXML
	public TextField textf01;
	@FXML
	public Label mdateLbl;
	@FXML
	public TextField textf06;
	@FXML
	public Label fc07;
	@FXML
	public TextField textf12;
	private static String realImageFileSource = null;
	private static String realImageFileTarget = null;
	@FXML
	public TextField creditRestBalanceTxt;
	@FXML
	public Pane pane4;
	@FXML
	public Pane pane5;
	@FXML
	public Pane pane6;
	@FXML
	public RadioButton devidedRadio1;
	@FXML
	public RadioButton devidedRadio2;
	@FXML
	public TextField devidedTxt1;
	@FXML
	public TextField devidedTxt2;
	@FXML
	public CheckBox bonasChk;
	@FXML
	public Label bonasDay1;
	@FXML
	public Label bonasDay2;
	@FXML
	public Label bonasDay1Lbl;
	@FXML
	public TextField bonasDayTxt1;
	@FXML
	public Label bonasDay2Lbl;
	@FXML
	public TextField bonasDayTxt2;
	@FXML
	public TextField taxfTxt;
	@FXML
	public ComboBox bonasCmb1;
	@FXML
	public ComboBox bonasCmb2;

    //メンバー宣言部
    Msgf1 mf1 = new Msgf1();
    Numcheck nc = new Numcheck();
    PlayWav snd = new PlayWav();
    MBank mbank = new MBank();
    /**
     * gtax and dtax are static, so every instance of this screen shares one tax rate.
     */
    public static String gtax = "";
    public static double dtax = 0d;
    private static String itemcode;
    private static String creditcode;
    private String[] gpaytbonus = new String[1];
    private static String bonusCount = "0";
    /**
     * Every message array is indexed by PBank.genre and has three entries in the order Japanese,
     * English, Chinese, so genre must be 0, 1 or 2.
     */
    private static String[] str_bonasCmb1={"初回月","First month","第一个月"};
    private static String[] str_singleBonasCmb1={"支払月","payment month","付款月份"};
    private static String[] str_singleDevidedLbl1 = {"　　　　支払金額","               amount","　　　　付款金额"};
    private static String[] str_devidedLbl1 = {"　　　　初回金額","       Initial amount","　　　　初始金额"};
    private static String[] str_bonusChkOne = {"ボーナス一括払","Bonus lump sum payment","奖金一次性支付"};
    private static String[] str_bonusChkTwo = {"ボーナス(併用)払い","Bonus(combined)payment","奖金（合并）支付"};
    private static String[] str_devidedRadio2_Err1 = {"入力項目を確認して下さい。","Please check the input items.","请检查输入项目。"};
    private static String[] str_creditRestBalanceTxt_Err1 = {"金額を確認して下さい。","Please confirm the amount.","请确认金额。"};
    private static String[] str_NoSelectable = {"選択出来ません","Cannot be selected","無法選擇"};
    public static int rs1pos = 0;
    public static String creditBalance = null;

    /**
     * SceneWordMoveController is told to exit before this window is hidden.
     */
    private static void onExitClicked(MouseEvent event) {
    	if(SceneWordMoveController.instance != null) {
    		SceneWordMoveController.instance.exitBtnClicked();
    	}
        Node  source = (Node)  event.getSource();
        Scene scene=source.getScene();
        Window stage=scene.getWindow();
        stage.hide();
    }

    // 税率(%)の入力確定
    private void onTaxKeyPressed(KeyEvent a) {
    	taxfTxt.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
    	if(a.getCode() == KeyCode.ENTER) {
			gtax = taxfTxt.getText();
			// The full-width long mark and the full-width periods are mapped first, and "%" and
			// spaces are removed after toHalfWidth, so the text that reaches parseDouble is plain.
			gtax = gtax.replace("ー","-").replace("。", ".").replace("．", ".");
			taxfTxt.setText(toHalfWidth(gtax));
			gtax = taxfTxt.getText();
			gtax = gtax.replace("%", "").replace(" ", "");
			if(gtax != null && gtax.equals("")==false) {
				// The rate is kept as a fraction, so "8%" becomes 8 and then 0.08. Text that is
				// not a number makes parseDouble throw.
				dtax = Double.parseDouble(gtax)*0.01;
			} else {
				dtax = 0d;
			}
			// An empty rate is shown as "0%" and leaves dtax at 0.
			if(gtax.equals("")) {
				gtax = "0";
			}
			taxfTxt.setText(gtax + "%");
			taxfTxt.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
    	}
    }

    // 入力チェック後に保存し、画面を閉じて一覧を再表示する
    private void onEditOkClicked(MouseEvent a) {
		if(itemcode != null && itemcode.equals("")==false){
			// Both checks need itemcode and creditcode to be at least two characters long. Items
			// whose code starts with "28" skip the credit checks here.
			if(itemcode.substring(0, 2).equals("28") == false){
				if(creditcode != null && creditcode.equals("")==false){
					if(creditcode.substring(0, 2).equals("04") == true){
						if(devidedRadio1.isSelected() == false){
							if(devidedRadio2.isSelected() == false || devidedTxt1.getText() == null || devidedTxt1.getText().equals("") || devidedTxt2.getText() == null || devidedTxt2.getText().equals("")){
								PrimaryController.instance.guideMes.setText(str_devidedRadio2_Err1[PBank.genre]);
								Toolkit.getDefaultToolkit().beep();
								return;
							}
						}
						if(bonasChk.isSelected() == true){
							if(bonasDay1.getText().equals("") == false){
								if(bonasDayTxt1.getText() == null || bonasDayTxt1.getText().equals("")){
									PrimaryController.instance.guideMes.setText(str_devidedRadio2_Err1[PBank.genre]);
									Toolkit.getDefaultToolkit().beep();
									return;
								}
							}
							if(devidedRadio2.isSelected() == true){
								if(bonasDay2.getText().equals("") == false){
									if(bonasDayTxt2.getText() == null || bonasDayTxt2.getText().equals("")){
										PrimaryController.instance.guideMes.setText(str_devidedRadio2_Err1[PBank.genre]);
										Toolkit.getDefaultToolkit().beep();
										return;
									}
								}
							}
						}
						// A lump-sum payment without a bonus has no parts to add up, so only the
						// other cases are checked against the total.
						if(devidedRadio1.isSelected()==true && bonasChk.isSelected()==false){
						} else {
							// Empty amount fields become "0" first so the sum below can parse
							// them. The zeros stay in the fields after the check.
							if(devidedTxt1.getText().equals("")) {devidedTxt1.setText("0");}
							if(devidedTxt2.getText().equals("")) {devidedTxt2.setText("0");}
							if(bonasDayTxt1.getText().equals("")) {bonasDayTxt1.setText("0");}
							if(bonasDayTxt2.getText().equals("")) {bonasDayTxt2.setText("0");}
							// The total in textf06 must equal the first and second split amounts
							// plus both bonus amounts. For example 100000 passes as 40000 + 40000
							// + 20000 + 0. Any field that is not a plain integer makes
							// Integer.parseInt throw here.
							if((Integer.parseInt(textf06.getText()) != (Integer.parseInt(devidedTxt1.getText())+ Integer.parseInt(devidedTxt2.getText())+ Integer.parseInt(bonasDayTxt1.getText())+ Integer.parseInt(bonasDayTxt2.getText())))){
								PrimaryController.instance.guideMes.setText(str_creditRestBalanceTxt_Err1[PBank.genre]);
								Toolkit.getDefaultToolkit().beep();
								return;
							}
						}
					}
				}
			}
		}
		if(itemcode != null && itemcode.equals("")==false){
			// Items whose code starts with "28" can only be saved when fc07 starts with "03", and
			// fc07 must then be at least two characters long.
			if(itemcode.substring(0, 2).equals("28") == true){
				if(!fc07.getText().substring(0,2).equals("03")) {
					PrimaryController.instance.guideMes.setText(str_NoSelectable[PBank.genre]);
					snd.playWav("/media/chord.wav");
					return;
				}
			}
		}
		editOkBtnClicked(a);
		// The flag is cleared before saveBody, so one activation saves only once.
		if(saveBtnActive == true) {
			saveBtnActive = false;
			saveBody();
		}
		// The file move runs only when both paths are set. Both are cleared afterwards so the next
		// save does not repeat it.
		if(SceneCashInputController.realImageFileSource != null && SceneCashInputController.realImageFileTarget != null) {
			String CmdSrc = "mv "+SceneCashInputController.realImageFileSource+" "+SceneCashInputController.realImageFileTarget;
			PrimaryController.instance.SysCmd(CmdSrc);
			SceneCashInputController.realImageFileSource = null;
			SceneCashInputController.realImageFileTarget = null;
			String stryear = PrimaryController.instance.strthisMonth.substring(0,4);
			String strmonth = PrimaryController.instance.strthisMonth.substring(4,6);
			int imonth = Integer.parseInt(strmonth);
			int iyear = Integer.parseInt(stryear);
			PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput "),iyear,imonth);
		// メインテーブルの再表示
		}
		// A negative rs1pos keeps the window open. Any other value hides it before the table is
		// redisplayed.
		if(SceneCashInputController.rs1pos > -1) {
			Node  source = (Node)  a.getSource();
	        Scene scene = source.getScene();
	        Window stage = scene.getWindow();
	        stage.hide();
		}
		// Scene画面close後の画面再表示処理
		//　元のフレームから呼び出された時の再表示年月を記憶する
		if(PrimaryController.strthisMonthSav != null && PrimaryController.strthisMonthSav.equals("")==false) {
			PrimaryController.instance.strthisMonth = PrimaryController.strthisMonthSav;
		}
		if(PrimaryController.instance.strthisMonth != null) {
			PrimaryController.instance.thisMonth.setText(PrimaryController.instance.strthisMonth.substring(0, 4)+"/"+PrimaryController.instance.strthisMonth.substring(4, 6)+"/");
		}
		String stryear = PrimaryController.instance.strthisMonth.substring(0,4);
		String strmonth = PrimaryController.instance.strthisMonth.substring(4,6);
		int imonth = Integer.parseInt(strmonth);
		int iyear = Integer.parseInt(stryear);
		PrimaryController.instance.reDspTableView(mf1.selfLine("SceneCashInput "),iyear,imonth);
		// Focus is requested after the current event finishes, so the hidden window's handling
		// does not take it back.
		Platform.runLater(() -> textf06.requestFocus());
    }

    private void onReturnPos15Clicked(MouseEvent a) {
    	returnOldPlace(15);
    }
    private void onReturnPos14Clicked(MouseEvent a) {
    	returnOldPlace(14);
    }
    private void onReturnPos14AltClicked(MouseEvent a) {
    	returnOldPlace(14);
    }
    private void onReturnPos13Clicked(MouseEvent a) {
    	returnOldPlace(13);
    }

    private void onTextf12KeyPressed(KeyEvent a) {
		// コードフィールドの赤地クリア
		textf12.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
		// キーに関係なく最初に呼ばれ、多重に呼ばれるので注意
		if(a.getCode() == KeyCode.ENTER) {
			String strw = textf12.getText();
			strw = strw.replace("ー","-").replace("。", ".").replace("．", ".");
			textf12.setText(toHalfWidth(strw));
			strw = textf12.getText();
			// Input that is not a number clears the field and returns early, so the field keeps
			// the yellow input colour instead of the confirmed green.
			if(nc.isNumber(strw) != true) {
				PrimaryController.instance.guideMes.setText(mbank.mesKeyErr[PBank.genre]);
				snd.playWav("/media/chord.wav");
				textf12.setText("");
				return;
			} else {
			textf12.setText(textf12.getText());
			}
			// 入力フィールドの背景色変更
			textf12.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
		}
    }
    private void onReturnPos12Clicked(MouseEvent a) {
    	returnOldPlace(12);
    }
    private void onTextf10Clicked(MouseEvent a) {
    	textf10Clicked(a);
    }
    private void onReturnPos9Clicked(MouseEvent a) {
    	returnOldPlace(9);
    }
    private void onTextf08Clicked(MouseEvent a) {
    	textf08Clicked(a);
    }
    private void onTextf07Clicked(MouseEvent a) {
    	textf07Clicked(a);
    }

    private void onTextf06KeyPressed(KeyEvent a) {
		// コードフィールドの赤地クリア
		textf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
		// キーに関係なく最初に呼ばれ、多重に呼ばれるので注意
		if(a.getCode() == KeyCode.ENTER) {
			String strw = textf06.getText();
			strw = strw.replace("ー","-").replace("。", ".").replace("．", ".");
			textf06.setText(toHalfWidth(strw));
			strw = textf06.getText();
			if(nc.isNumber(strw) != true) {
				PrimaryController.instance.guideMes.setText(mbank.mesKeyErr[PBank.genre]);
				snd.playWav("/media/chord.wav");
				textf06.setText("");
				return;
			} else {
			textf06.setText(textf06.getText());
			// 税率を加算して整数に丸める
			double dpayment=Double.parseDouble(textf06.getText())*(1+dtax);
			BigDecimal bd=new BigDecimal(String .valueOf(dpayment));
			// Building the BigDecimal from the String form of the double avoids its long binary
			// expansion. setScale(0,4) rounds half up to a whole amount, so 999 at 0.10 gives
			// 1098.9 and then 1099.
			textf06.setText(String.valueOf(bd.setScale(0,4)));
			// The whole amount is placed in the first bonus amount, so a lump-sum bonus payment
			// meets the sum check with the other fields at 0.
			bonasDayTxt1.setText(textf06.getText());
			creditBalance = textf06.getText();
			// Commas and spaces are removed so that Integer.parseInt can read this value later.
			creditBalance = creditBalance.replace(",", "").replace(" ", "");
			creditRestBalanceTxt.setText(creditBalance);
			}
			// 入力フィールドの背景色変更
			textf06.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
		}
    }
       private void onTextf06Exited(MouseEvent a) {
       if(textf06.getText() !=null && textf06.getText().equals("")==false) {
       		creditBalance = textf06.getText();
       		creditBalance = creditBalance.replace(",", "").replace(" ", "");
		    // The remaining balance is filled only while it still shows "0". Here an empty balance
		    // is not treated as unset.
		    if(creditRestBalanceTxt.getText().equals("0")) {
		    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
		    }
       	}
    	returnOldPlace(6);
       }
    private void onReturnPos5Clicked(MouseEvent a) {
    	returnOldPlace(5);
    }
    private void onTextf04Clicked(MouseEvent a) {
    	textf04Clicked(a);
    }
    private void onTextf03Clicked(MouseEvent a) {
    	textf03Clicked(a);
    }
    private void onReturnPos2Clicked(MouseEvent a) {
    	returnOldPlace(2);
    }

	private void onTextf01KeyPressed(KeyEvent a) {
		// コードフィールドの赤地クリア
		textf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #ffffcc;");
		// キーに関係なく最初に呼ばれ、多重に呼ばれるので注意
		if(a.getCode() == KeyCode.ENTER) {
            String strw = textf01.getText();
            // Date separators are removed so that only digits reach isNumber.
            strw = strw.replace("・", "").replace("／", "").replace("/", "");
            textf01.setText(toHalfWidth(strw));
			strw = textf01.getText();
			if(nc.isNumber(strw) != true) {
				PrimaryController.instance.guideMes.setText(mbank.mesKeyErr[PBank.genre]);
				snd.playWav("/media/chord.wav");
				textf01.setText("");
				return;
			} else {
			textf01.setText(textf01.getText());
			mdateLbl.setText(textf01.getText());
			}
			// 入力フィールドの背景色変更
			textf01.setStyle("-fx-text-fill: #000000;-fx-background-color: #DDF29A;");
		}
	}

    private void onReturnPos1Clicked(MouseEvent a) {
    	returnOldPlace(1);
    }
    private void onReturnPos0Clicked(MouseEvent a) {
    	returnOldPlace(0);
    }

    private void onMascotShown(MouseEvent a) {
    	if(mascotLbl.isVisible() == false) {
        	mascotLbl.setVisible(true);
    	}

    }
    private void onMascotHidden(MouseEvent a) {
    	if(mascotLbl.isVisible() == true) {
        	mascotLbl.setVisible(false);
    	}

    }

    // ボーナス払いチェックに応じて入力欄の表示を切り替える
    private void onBonasChkClicked(MouseEvent a) {
        bonasCmb1.setPromptText(str_bonasCmb1[PBank.genre]);
    	bonasDay1Lbl.setText(str_devidedLbl1[PBank.genre]);
        if(bonasChk.isSelected()==true){
    		creditBalance = textf06.getText();
    		creditBalance = creditBalance.replace(",", "").replace(" ", "");
    		// A remaining balance that is empty or "0" counts as not yet set. It is then filled
    		// from the amount, and a value the user entered is kept.
    		if(creditRestBalanceTxt.getText().equals("0") || creditRestBalanceTxt.getText().equals("")) {
    	    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
    	    }
        	if(devidedRadio1.isSelected() == true){
        		pane6.setVisible(true);
        		pane6.setLayoutY(255d);
        		pane6.setPrefHeight(70d);
            	bonasDay1.setVisible(true);
            	bonasCmb1.setVisible(true);
            	bonasCmb1.setPromptText(str_singleBonasCmb1[PBank.genre]);
            	bonasDay1Lbl.setVisible(true);
            	bonasDay1Lbl.setText(str_singleDevidedLbl1[PBank.genre]);
            	bonasDayTxt1.setVisible(true);
            	bonasDay2.setVisible(false);
            	bonasCmb2.setVisible(false);
            	bonasDay2Lbl.setVisible(false);
            	bonasDayTxt2.setVisible(false);
        	} else {
        		// This field was filled with the full amount when the amount was entered, and a
        		// split payment must not keep it.
        		bonasDayTxt1.setText("");
        		pane6.setVisible(true);
        		pane6.setLayoutY(305d);
        		// gpaytbonus[0] must hold a count written as digits before this runs, or parseInt
        		// throws. Only 0, 1 and 2 change the layout, and 2 only does so for split
        		// payments.
        		bonusCount = gpaytbonus[0];
        		int intBonusCount = Integer.parseInt(bonusCount);
        		switch (intBonusCount) {
        		case 0 :
                	bonasDay1.setVisible(false);
                	bonasCmb1.setVisible(false);
                	bonasDay1Lbl.setVisible(false);
                	bonasDayTxt1.setVisible(false);
                	bonasDay2.setVisible(false);
                	bonasCmb2.setVisible(false);
                	bonasDay2Lbl.setVisible(false);
                	bonasDayTxt2.setVisible(false);
        			break;
        		case 1 :
            		pane6.setPrefHeight(70d);
                	bonasDay1.setVisible(true);
                	bonasCmb1.setVisible(true);
                	bonasDay1Lbl.setVisible(true);
                	bonasDayTxt1.setVisible(true);
                	bonasDay2.setVisible(false);
                	bonasCmb2.setVisible(false);
                	bonasDay2Lbl.setVisible(false);
                	bonasDayTxt2.setVisible(false);
        			break;
        		case 2 :
            		if(devidedRadio2.isSelected() == true){
            			pane6.setPrefHeight(120d);
                    	bonasDay1.setVisible(true);
                    	bonasCmb1.setVisible(true);
                    	bonasDay1Lbl.setVisible(true);
                    	bonasDayTxt1.setVisible(true);
                    	bonasDay2.setVisible(true);
                    	bonasCmb2.setVisible(true);
                    	bonasDay2Lbl.setVisible(true);
                    	bonasDayTxt2.setVisible(true);
                	}
        			break;
        		}
        	}
        } else {
        		pane6.setVisible(false);
        }
    }

    // 分割払い選択時の表示切り替え
    private void onDevidedRadio2Clicked(MouseEvent a) {
        bonasCmb1.setPromptText(str_bonasCmb1[PBank.genre]);
    	bonasDay1Lbl.setText(str_devidedLbl1[PBank.genre]);
    	// The first amount is cleared whenever the split option is clicked, including when it is
    	// turned off.
    	bonasDayTxt1.setText("");
        if(devidedRadio2.isSelected()==true){
    	   	creditBalance = textf06.getText();
    		creditBalance = creditBalance.replace(",", "").replace(" ", "");
    		if(creditRestBalanceTxt.getText().equals("0") || creditRestBalanceTxt.getText().equals("")) {
    	    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
    	    }
        	pane4.setVisible(true);
        	pane5.setVisible(true);
        	pane5.setLayoutY(235d);
        	bonasChk.setText(str_bonusChkTwo[PBank.genre]);
            // bonusCount is shared by all instances and starts at "0". The bonus checkbox is shown
            // only after a count above zero has been read.
            int intBonusCount = Integer.parseInt(bonusCount);
        	if(intBonusCount > 0) {
        		bonasChk.setVisible(true);
        		bonasChk.setLayoutY(285d);
        	} else {
        		bonasChk.setVisible(false);
        	}
        	if(bonasChk.isSelected()==true){
        		pane6.setVisible(true);
        		pane6.setLayoutY(305d);
        		pane6.setPrefHeight(120d);
            	bonasDay1.setVisible(true);
            	bonasCmb1.setVisible(true);
            	bonasDay1Lbl.setVisible(true);
            	bonasDayTxt1.setVisible(true);
            	bonasDay2.setVisible(true);
            	bonasCmb2.setVisible(true);
            	bonasDay2Lbl.setVisible(true);
            	bonasDayTxt2.setVisible(true);
        	} else {
            		pane6.setVisible(false);
        	}
        }
    }

    // 一括払い選択時の表示切り替え
    private void onDevidedRadio1Clicked(MouseEvent a) {
        if(devidedRadio1.isSelected()==true){
    	   	creditBalance = textf06.getText();
    		creditBalance = creditBalance.replace(",", "").replace(" ", "");
    		if(creditRestBalanceTxt.getText().equals("0") || creditRestBalanceTxt.getText().equals("")) {
    	    	creditRestBalanceTxt.setText(String.valueOf(Integer.parseInt(creditBalance)));
    	    }
        	pane4.setVisible(true);
        		bonasChk.setText(str_bonusChkOne[PBank.genre]);
            	int intBonusCount = Integer.parseInt(bonusCount);
            	if(intBonusCount > 0) {
            		bonasChk.setVisible(true);
                	bonasChk.setLayoutY(235d);
            	} else {
            		bonasChk.setVisible(false);
            	}
        	pane5.setVisible(false);
        	if(bonasChk.isSelected()==true){
        		pane6.setVisible(true);
        		pane6.setLayoutY(255d);
            	pane6.setPrefHeight(70d);
            	bonasDay1.setVisible(true);
            	bonasCmb1.setVisible(true);
            	bonasCmb1.setPromptText(str_singleBonasCmb1[PBank.genre]);
            	bonasDay1Lbl.setVisible(true);
            	bonasDay1Lbl.setText(str_singleDevidedLbl1[PBank.genre]);
            	bonasDayTxt1.setVisible(true);
            	bonasDay2.setVisible(false);
            	bonasCmb2.setVisible(false);
            	bonasDay2Lbl.setVisible(false);
            	bonasDayTxt2.setVisible(false);
        	} else {
            		pane6.setVisible(false);
        	}
        }
    }

    private void onReReadClicked(MouseEvent a) {
    	reReadBtnClicked(a);
    }

}
