package MelveDor;
import MelveDor.TableUtils.GetTables;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;
import java.time.LocalDateTime;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.PlayWav;

public class SceneCashInputController extends AnchorPane implements Initializable {

	public static boolean alivef = true;
	
	// 手入力でCreditの案分入力に使う物
    @FXML public TextField				creditRestBalanceTxt;		// クレジット未払い残高を記載
    @FXML public RadioButton			devidedRadio1;				// クレジット案分無チェック
    @FXML public RadioButton			devidedRadio2;				// クレジット案分有チェック
    @FXML public TextField				devidedTxt1;				// クレジットの案分金額１回目分
    @FXML public TextField				devidedTxt2;				// クレジットの案分金額２回目分
    @FXML public CheckBox				bonasChk;                   // クレジットボーナス払い有無チェックボックス
    @FXML public Label					bonasDay1;                  // ボーナス１回目日付
    @FXML public Label					bonasDay2;                  // ボーナス２回目日付
    @FXML public TextField				bonasDayTxt1;               // ボーナス１回目支払額
    @FXML public TextField				bonasDayTxt2;               // ボーナス２回目支払額
    
    private final Integer SERIDF = 1;							// 通し番号
    private final Integer CONFIRMF = 2;							// データの整合
    private final Integer DATEF = 3;							// 日付
    private final Integer PAYMENTF = 8;							// 支払額
    private final Integer BYF = 9;								// 支払種類
    private final Integer ACCOUNTF = 10;						// 口座
    private final Integer NUMBERF = 11;
    private final Integer REMARKF = 13;							// 備考
    private final Integer CHILDIDF = 19;
    
	/**
	 * Static, so it is shared by every instance of this controller, as are creditPlus, bonusCount
	 * and creditPaymentSav.
	 */
	private static String creditcode;							// クリエディット未払外見明細用選択コード用
	private static int creditPlus = 0;							// クリエディットボーナス・１回払い・２回払セット
	/**
	 * Each array has length one, and only [0] is used.
	 */
	private String gtablepays04X[] = new String[1];				// 通し番号０のpays04Xを取得するための変数
	private String gpaytindex[] = new String[1];				// 取り出した[0] index データ
	private String gpayttag[] = new String[1];					// 取り出した[1] TAG
	private String gpaytname[] = new String[1];					// 取り出した[2] 名前
	private String gpaytengme[] = new String[1];				// 取り出した[3] 英名名
	private String gpaytcname[] = new String[1];				// 取り出した[4] 会社名
	private String gpaytcounter[] = new String[1];				// 取り出した[5] 登録回数
	private String gpaytold01[] = new String[1];				// 取り出した クレジットカード差引き口座
	private String gpaytold02[] = new String[1];				// 取り出した クレジットカード引き落とし日付
	private String gpaytold03[] = new String[1];
	private String gpayinitial[] = new String[1];				// 取り出した 初期データインデックス
	private String gpaytdue[] = new String[1];					// 取り出した クレジットカード締日
	private String gpaytbonus[] = new String[1];				// 取り出した クレジットカード内ボーナス払い
	private String gpayitems[] = new String[1];					// 取り出した クレジットカード内項目
	private static String bonusCount = "0";
	private static String creditPaymentSav;						// クリエディット支払額記録用
    
    /**
     * The twenty slots match the upitems indices up to CHILDIDF = 19. The initial contents are
     * overwritten by the copy from upitems.
     */
    private String[] gupitems0 = {															// 第１回仕訳用アップロード項目
	        "0","1","2","3","4","5","6","7","8","9","10",
       		"11","12","13","14","15","16","17","18","19"};
    private String[] gupitems1 = {															// 第２回仕訳用アップロード項目
	        "0","1","2","3","4","5","6","7","8","9","10",
       		"11","12","13","14","15","16","17","18","19"};
    private String[] gupitems2 = {															// 第３回仕訳用アップロード項目
	        "0","1","2","3","4","5","6","7","8","9","10",
       		"11","12","13","14","15","16","17","18","19"};
    private String[] gupitems3 = {															// 第４回仕訳用アップロード項目
	        "0","1","2","3","4","5","6","7","8","9","10",
       		"11","12","13","14","15","16","17","18","19"};
    
    
	/**
	 * Set to the full payment when rows are built, and set to zero after a single full payment.
	 */
	public static String creditBalance = null;
	
	NewDBUtils NDBU = new NewDBUtils();
	PlayWav snd = new PlayWav();
	MBank mbank = new MBank();
	GetTables GT = new GetTables();
	MyLocalDateTime MLocalDateTime = new MyLocalDateTime();		// 現在日付時間の設定
	
	/*
	 * クレジットデータの計算・セット
	 */
	private void creditSet() {
		/* クリエディット＆RadioButton選択時の分岐 */
		if(creditcode == null || creditcode.equals("")) {
			;
		} else {
			// Codes starting with "04" take the credit path. A one-character code makes substring
			// throw.
			if(creditcode.substring(0, 2).equals("04")) {
				/* 第１回目の仕訳データ作成 */
				String dateField = PrimaryController.instance.upitems[DATEF];
				dateField = dateField.replace("/", "").replace(" ", "");		// 日付からスラッシュと空白の排除
				LocalDateTime ldt = MLocalDateTime.now();							// 入力日付のセット
				// 日付の8文字目以降から「.」までの項目を保存しておく
				String tail = dateField.substring(8);
				String restDate = tail.substring(0, tail.indexOf("."));
				if(devidedRadio1.isSelected()) {
					if(gpaytindex[0].equals(creditcode)) {
						// 取り出した引き落とし日付を作成
						int monthShift = 1;		// プラスするのが１か２の変数
						int billDay = Integer.parseInt(gpaytold02[0].replace(" ", ""));		// 取り出したクレジット引き落し日のInt化
						int dueDay = Integer.parseInt(gpaytdue[0].replace(" ", ""));		// 取り出したデータの明細日締めのInt化
						// An entry before the closing day is billed next month; on or after it,
						// the month after. For example, month 05 with closing day 15 and entry day
						// 20 gives month 07 and the bill day from gpaytold02.
						if(Integer.parseInt(dateField.substring(6, 8)) < dueDay) {	// 項目の日付は締日以前かどうか
							monthShift = 1;		// そのまま通す
						} else {
							monthShift = 2;		// 一つ加える
						}
						// The month is not wrapped here, so 12 + 2 gives "14". Every built date
						// goes through dateConsistency before it is stored.
						String newDate = dateField.substring(0, 4)
										+ String.format("%02d", Integer.parseInt(dateField.substring(4, 6)) + monthShift)
										+ String.format("%02d", billDay);
						/** **********************************************************************************************
						 * 第１回目のカリエディット未払読み込みデータのアップロード作成
						 ********************************************************************************************** */
						PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
						// The copy must happen before upitems is rewritten as the parent row, so
						// gupitems0 keeps the original remark and payment. upitems may hold at
						// most 20 items, the length of gupitems0.
						for(int i = 0; i < PrimaryController.instance.upitems.length; i++) {
							gupitems0[i] = PrimaryController.instance.upitems[i];
						}
						// Commas and spaces are stripped so the amount can be parsed as an int. An
						// empty amount becomes "0".
						creditPaymentSav = (PrimaryController.instance.upitems[PAYMENTF].replace(",", "")).replace(" ", "");
						if(creditPaymentSav == null || creditPaymentSav.equals("")) {
							creditPaymentSav = "0";
						}
						creditBalance = creditPaymentSav;
						String mycomment = PrimaryController.instance.upitems[REMARKF];
						mycomment = mycomment + " " + mbank.str_TotalAmmount[PBank.genre];
						// The parent row gets serial "0", and the installment rows get serials 1
						// to 4.
						PrimaryController.instance.upitems[SERIDF] = "0";
						PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						// The parent remark ends with the total-amount label and the payment as
						// typed, commas included.
						PrimaryController.instance.upitems[REMARKF] = mycomment + PrimaryController.instance.upitems[PAYMENTF];
						PrimaryController.instance.upitems[CHILDIDF] = "1";			// 子ＩＤ　０は親ＩＤ
						
						// 引数　dateField -> 項目の日付項目で　pays04の引き落とし日へ
						gupitems0[SERIDF] = "1";						// シリアル番号
						gupitems0[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						gupitems0[DATEF] = newDate + restDate;
						gupitems0[DATEF] = dateConsistency(gupitems0[DATEF]);
						String mesBonas1 = mbank.str_mesBonas1[PBank.genre];
						gupitems0[REMARKF] = gupitems0[REMARKF] + " " + mesBonas1;
						gupitems0[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
						gupitems0[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);	// 支払口座　クレジットからの引き落とし口座

						gupitems0[CHILDIDF] = "1";				// 子供ID
						// creditPlus records the highest installment row built: 1 for single, 2
						// for split, and 3 or 4 for the bonus rows.
						creditPlus = 1;		// 第１回目作成完了の印
						
						// ボーナスが有効な場合はボーナス分を作成
						if(bonasChk.isSelected()) {
							// 第1回目のボーナス仕訳データを作成
							PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
							PrimaryController.instance.upitems[SERIDF] = "0";
							PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
							PrimaryController.instance.upitems[CHILDIDF] = "1";
							
							gupitems0[SERIDF] = "1";						// シリアル番号
							gupitems0[NUMBERF] = "1";
							gupitems0[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
							/*
							 * ボーナス支給日１回目を計算し、仕訳１回目に入れる
							 */
							// その他にプルダウンで設定されているボーナス支払い日があれば反映する
							String bonusDate1 = bonasDay1.getText();
							// An empty bonus label leaves gupitems0 with the normal billing date
							// and the payment copied from upitems.
							if(bonusDate1 == null || bonusDate1.equals("")) {
								;
							} else {
								// An empty bill day defaults to "01" for the bonus date.
								if(gpaytold02[0] == null || gpaytold02[0].equals("")) {
									gpaytold02[0] = "01";					// gpaytold02[0]の初期値「01」
								} else {
									gpaytold02[0] = gpaytold02[0].replace(" ", "");
								}
								// For genres 0 and 2 the label is reduced to digits by dropping 年,
								// 月 and spaces, then the two-digit bill day is appended.
								if(PBank.genre == 0) {
									bonusDate1 =
										(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
										+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
								} else if(PBank.genre == 1){
									String monthName1 = bonusDate1.substring(0, bonusDate1.indexOf(","));
									String yearText1 = bonusDate1.substring(bonusDate1.indexOf(",") + 1);
									int monthnum = 0;
									for(int i = 0; i < 12; i++) {
										// The text before the comma is matched against
										// PBank.strSmonth. Index i gives month i + 1, and no match
										// leaves month "00".
										if(PBank.strSmonth[i].equals(monthName1)) {
											monthnum = i + 1;
										}
									}
									bonusDate1 = yearText1 + String.format("%02d", monthnum) + String.format("%02d", Integer.parseInt(gpaytold02[0]));
								} else if(PBank.genre == 2) {
									bonusDate1 =
											(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
											+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
								}
								// No restDate tail is appended here, unlike the bonus rows in the
								// split path.
								gupitems0[DATEF] = bonusDate1;
								gupitems0[DATEF] = dateConsistency(gupitems0[DATEF]);
								mesBonas1 = mbank.str_mesBonasAll1[PBank.genre];
								gupitems0[REMARKF] = gupitems0[REMARKF] + " " + mesBonas1;
								
								// ボーナス支払額１を入れる
								String bonusPay1 = bonasDayTxt1.getText();		// ボーナス支給額１をセットする
								// An empty bonus amount becomes "0". Commas are not stripped here,
								// unlike the split amounts.
								if(bonusPay1 == null || bonusPay1.equals("")) {
									bonusPay1 = "0";
								} else {
									;
								}
								gupitems0[PAYMENTF] = bonusPay1;
								gupitems0[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
								gupitems0[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
								gupitems0[CHILDIDF] = "1";				// 子供ID

								creditPlus = 1;		// 第１回目作成完了の印
							}
						} else {
							gupitems0[PAYMENTF] = creditPaymentSav;
							// With no bonus, the single installment takes the whole amount, so the
							// rest balance is always "0". For example, 12000 - 12000 = 0.
							creditBalance = String.valueOf(Integer.parseInt(creditPaymentSav) - Integer.parseInt(gupitems0[PAYMENTF]));
							creditRestBalanceTxt.setText(creditBalance);
						}
					}
				} else if(devidedRadio2.isSelected()) {

					if(gpaytindex[0].equals(creditcode)) {
						
						// 取り出した引き落とし日付を作成
						int monthShift = 1;		// プラスするのが１か２の変数
						int billDay = Integer.parseInt(gpaytold02[0].replace(" ", ""));		// 取り出したクレジット引き落し日のInt化
						int dueDay = Integer.parseInt(gpaytdue[0].replace(" ", ""));		// 取り出したデータの明細日締めのInt化
						if(Integer.parseInt(dateField.substring(6, 8)) < dueDay) {	// 項目の日付は締日以前かどうか
							monthShift = 1;		// そのまま通す
						} else {
							monthShift = 2;		// 一つ加える
						}
						String newDate = dateField.substring(0, 4)
										+ String.format("%02d", Integer.parseInt(dateField.substring(4, 6)) + monthShift)
										+ String.format("%02d", billDay);
						/** **********************************************************************************************
						 * 第１回目分カリエディット未払読み込みデータのアップロード作成
						 ********************************************************************************************** */
						for(int i = 0; i < PrimaryController.instance.upitems.length; i++) {
							gupitems0[i] = PrimaryController.instance.upitems[i];
							gupitems1[i] = PrimaryController.instance.upitems[i];
						}
						creditPaymentSav = (PrimaryController.instance.upitems[PAYMENTF].replace(",", "")).replace(" ", "");
						if(creditPaymentSav == null || creditPaymentSav.equals("")) {
							creditPaymentSav = "0";
						}
						creditBalance = creditPaymentSav;
						PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
						String mycomment = PrimaryController.instance.upitems[REMARKF];
						mycomment = mycomment + " " + mbank.str_TotalAmmount[PBank.genre];
						PrimaryController.instance.upitems[SERIDF] = "0";
						PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						PrimaryController.instance.upitems[REMARKF] = mycomment + PrimaryController.instance.upitems[PAYMENTF];
						PrimaryController.instance.upitems[CHILDIDF] = "1";			// 子ＩＤ　０は親ＩＤ
						
						// 引数　dateField -> 項目の日付項目で　pays04の引き落とし日へ
						gupitems0[SERIDF] = "1";						// シリアル番号
						gupitems0[NUMBERF] = "1";
						gupitems0[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						gupitems0[DATEF] = newDate + restDate;
						gupitems0[DATEF] = dateConsistency(gupitems0[DATEF]);
						
						String mesBonas2 = mbank.str_mesBonas2[PBank.genre];
						gupitems0[REMARKF] = gupitems0[REMARKF] + " " + mesBonas2;
						
						// 案分払い１回目の金額をセットする
						String amount1 = devidedTxt1.getText();		// 第一回目支払額をセットする
						// Commas and spaces are removed, but an empty field stays "" and gets no
						// "0" default.
						amount1 = amount1.replace(",", "").replace(" ", "");
						gupitems0[PAYMENTF] = amount1;
						
						System.out.println(Msgf1.print(alivef, String.format("%s%s", "gpaytold01[0] :", gpaytold01[0])));

						gupitems0[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
						gupitems0[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
						gupitems0[CHILDIDF] = "1";				// 子供ID

						/** **********************************************************************************************
						 * 第２回目分カリエディット未払読み込みデータのアップロード作成
						 ********************************************************************************************** */
						gupitems1[SERIDF] = "2";						// シリアル番号
						gupitems1[NUMBERF] = "2";
						gupitems1[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						// 引数　dateField -> 項目の日付項目で　pays04の引き落とし日へ（１回目の翌月）
						gupitems1[DATEF] = dateField.substring(0, 4)
										+ String.format("%02d", Integer.parseInt(dateField.substring(4, 6)) + monthShift + 1)
										+ String.format("%02d", billDay);
						gupitems1[DATEF] = gupitems1[DATEF] + restDate;
						gupitems1[DATEF] = dateConsistency(gupitems1[DATEF]);
						
						mesBonas2 = mbank.str_mesBonas2[PBank.genre];
						gupitems1[REMARKF] = gupitems1[REMARKF] + " " + mesBonas2;
						
						// 案分払い２回目の金額をセットする
						String amount2 = devidedTxt2.getText();
						amount2 = amount2.replace(",", "").replace(" ", "");
						gupitems1[PAYMENTF] = amount2;
						gupitems1[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));
						gupitems1[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
						gupitems1[CHILDIDF] = "1";				// 子供ID
						creditPlus = 2;		// 第１回目・第２回目作成完了の印
					}

					// ボーナスが有効な場合は第３回目・第４回目の分を作成
					if(bonasChk.isSelected()) {
						// 第3回目のボーナス仕訳データを作成
						for(int i = 0; i < PrimaryController.instance.upitems.length; i++) {
							gupitems2[i] = PrimaryController.instance.upitems[i];
							gupitems3[i] = PrimaryController.instance.upitems[i];
						}
						
						gupitems2[REMARKF] = "";
						gupitems3[REMARKF] = "";

						PrimaryController.instance.upitems[NUMBERF] = "";			// ナンバーは削除
						PrimaryController.instance.upitems[SERIDF] = "0";
						PrimaryController.instance.upitems[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						// With bonus rows present, the parent row carries a payment of "0".
						PrimaryController.instance.upitems[PAYMENTF] = "0";
						PrimaryController.instance.upitems[CHILDIDF] = "1";
						
						gupitems2[SERIDF] = "3";						// シリアル番号
						gupitems2[NUMBERF] = "3";
						gupitems2[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						/*
						 * ボーナス支給日１回目を計算し、仕訳３回目に入れる
						 */
						// その他にプルダウンで設定されているボーナス支払い日があれば反映する
						String bonusDate1 = bonasDay1.getText();
						if(bonusDate1 == null || bonusDate1.equals("")) {
							System.out.println(Msgf1.print(alivef, String.format("１回目ボーナス支払日が選択されていない")));
							;
						} else {
							if(gpaytold02[0] == null || gpaytold02[0].equals("")) {
								gpaytold02[0] = "01";					// gpaytold02[0]の初期値「01」
							} else {
								gpaytold02[0] = gpaytold02[0].replace(" ", "");
							}
							if(PBank.genre == 0) {
								bonusDate1 =
									(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
									+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 1){
								String monthName1 = bonusDate1.substring(0, bonusDate1.indexOf(","));
								String yearText1 = bonusDate1.substring(bonusDate1.indexOf(",") + 1);
								int monthnum = 0;
								for(int i = 0; i < 12; i++) {
									if(PBank.strSmonth[i].equals(monthName1)) {
										monthnum = i + 1;
									}
								}
								bonusDate1 = yearText1 + String.format("%02d", monthnum) + String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 2) {
								bonusDate1 =
										(bonusDate1.replace("年", "").replace("月", "")).replace(" ", "")
										+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							}
							gupitems2[DATEF] = bonusDate1 + restDate;
							gupitems2[DATEF] = dateConsistency(gupitems2[DATEF]);
							
							String mesBonas3 = mbank.str_mesBonas3[PBank.genre];
							gupitems2[REMARKF] = gupitems2[REMARKF] + " " + mesBonas3;
						
							// ボーナス支払額１を入れる
							String bonusPay1 = bonasDayTxt1.getText();		// ボーナス支給額１をセットする
							if(bonusPay1 == null || bonusPay1.equals("")) {
								bonusPay1 = "0";
							} else {
								;
							}
							gupitems2[PAYMENTF] = bonusPay1;
							gupitems2[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
							gupitems2[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
							gupitems2[CHILDIDF] = "1";				// 子供ID
							// Set only when the first bonus date is chosen. A missing first date
							// with a present second date still ends at 4.
							creditPlus = 3;		// 第３回目作成完了の印
						}

						/*
						 * ２回目のボーナス分（第４回目）作成
						 */
						gupitems3[SERIDF] = "4";						// シリアル番号
						gupitems3[NUMBERF] = "4";
						gupitems3[CONFIRMF] = "CR:" + ldt.toString();	// 入力日付のセット
						/*
						 * ボーナス支給日２回目を計算し、仕訳４回目に入れる
						 */
						// その他にプルダウンで設定されているボーナス支払い日があれば反映する
						String bonusDate2 = bonasDay2.getText();
						// A missing second bonus date is reported in guideMes with a sound.
						// gupitems3 keeps its copied date and payment.
						if(bonusDate2 == null || bonusDate2.equals("")) {
							// ２回目の支給日が未選択であることを知らせる
							System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s", str_2ndBonus[PBank.genre])));
							PrimaryController.instance.guideMes.appendText(str_2ndBonus[PBank.genre] + "\n");
							snd.playWav("/media/chord.wav");
							;
						} else {
							if(gpaytold02[0] == null || gpaytold02[0].equals("")) {
								gpaytold02[0] = "01";					// gpaytold02[0]の初期値「01」
							} else {
								gpaytold02[0] = gpaytold02[0].replace(" ", "");
							}
							if(PBank.genre == 0) {
								bonusDate2 =
									(bonusDate2.replace("年", "").replace("月", "")).replace(" ", "")
									+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 1){
								String monthName2 = bonusDate2.substring(0, bonusDate2.indexOf(","));
								String yearText2 = bonusDate2.substring(bonusDate2.indexOf(",") + 1);
								int monthnum = 0;
								for(int i = 0; i < 12; i++) {
									if(PBank.strSmonth[i].equals(monthName2)) {
										monthnum = i + 1;
									}
								}
								bonusDate2 = yearText2 + String.format("%02d", monthnum) + String.format("%02d", Integer.parseInt(gpaytold02[0]));
							} else if(PBank.genre == 2) {
								bonusDate2 =
										(bonusDate2.replace("年", "").replace("月", "")).replace(" ", "")
										+ String.format("%02d", Integer.parseInt(gpaytold02[0]));
							}
							gupitems3[DATEF] = bonusDate2 + restDate;
							gupitems3[DATEF] =dateConsistency(gupitems3[DATEF]);
							String mesBonas3 = mbank.str_mesBonas3[PBank.genre];
							gupitems3[REMARKF] = gupitems3[REMARKF] + " " + mesBonas3;
						
							// ボーナス支払額２のセット
							String bonusPay2 = bonasDayTxt2.getText();		// ボーナス支給額２をセットする
							if(bonusPay2 == null || bonusPay2.equals("")) {
								bonusPay2 = "0";
							} else {
								;
							}
						
							gupitems3[PAYMENTF] = bonusPay2;
							gupitems3[BYF] = GT.xchangetoPayby(gpaytold01[0].substring(0, 2));			// 支払区分 カード払い
							gupitems3[ACCOUNTF] = GT.xchangetoAccount(gpaytold01[0]);			// 支払口座　クレジットからの引き落とし口座
							gupitems3[CHILDIDF] = "1";				// 子供ID
							creditPlus = 4;		// ３回目・４回目＋１＋２作成完了の印
						}
					}
				}
			}
		}
	}

	/*
	 * クレジット内データ及び回数の取得
	 */
	private void getCreditInfo(String dbServer, String creditcode) {
		boolean retf;
		// The one-element arrays act as out parameters, read back through index [0]. A false
		// result leaves them as they were.
		retf = NDBU.getItemsPays04(dbServer, creditcode, gtablepays04X, gpaytindex, gpayttag, gpaytname, gpaytengme, gpaytcname, gpaytcounter,
									gpaytold01, gpaytold02, gpaytold03, gpayinitial, gpaytdue, gpaytbonus, gpayitems);
		if(!retf) {
			System.out.println(Msgf1.print(alivef, String.format("ERROR : %s%s", "retf=", retf)));
		} else {
			// ボーナス支給のアイテムを捕まえる
			bonusCount = gpaytbonus[0];
			// An empty bonus count is taken as "0". A non-numeric value makes parseInt throw.
			if(bonusCount == null || bonusCount.equals("")) {
				bonusCount = "0";
			} else {
				;
			}
			int intBonusCount = Integer.parseInt(bonusCount);
			// The bonus check box is shown only when the card has a non-zero bonus count. If the
			// lookup fails, its visibility is not changed.
			if(intBonusCount == 0) {
				/*
				 * ボーナス関係アイテムを不可視にする
				 */
				bonasChk.setVisible(false);
			} else {
				/*
				 * ボーナス関係を可視にする
				 */
				bonasChk.setVisible(true);				
			}
		}
		
		/*
		 * クレジットボーナスのコンボを作成する
		 */
		setBonusCombo();
	}

}
