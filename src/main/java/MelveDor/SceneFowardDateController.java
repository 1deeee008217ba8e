/*
 * Shows a list of months that hold ledger data and moves the main screen to the chosen month.
 * initialize asks NewDBUtils for months ahead of or behind PrimaryController's current month,
 * depending on which button opened the picker, and lists them under a "this month" entry. A single
 * primary click writes the chosen month, the view kind and the radio button back into
 * PrimaryController. It then redraws the main table and hides this window.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneFowardDate;
import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

public class SceneFowardDateController extends AnchorPane implements Initializable {

	static SceneFowardDateController instance;
	public static boolean alivef = true;
	private Stage thisStage = null;
	public String cashcode = "00";
	/**
	 * Marker placed first in the list; selecting it means today's month rather than a stored one.
	 */
	private final String wdateInit = "  " + "今月";
	private String wdate;
	
	@FXML
    public ListView fowardDateList;
	ObservableList<String> guideItems1 = null;

	private String[] fowardDateD = null;

	private String[] str_fowardDateList_tool =
    { "出納帳のデータが登録されている月を表示する。",
	  "Displays the month for which the ledger data is registered.",
	  "显示登记账簿数据的月份。" };

	public static Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	PlayWav snd = new PlayWav();
	NewDBUtils NDBU = new NewDBUtils();
	ThisMonth TM = new ThisMonth();

	public void setThisStage(Stage stage) {
        this.thisStage = stage;
    }

	/* 画面の初期化(Initialize) */
    public void initialize(URL location, ResourceBundle resources) {

		instance = SceneFowardDateController.this;

		// 画面の初期値設定
		setInitialValue();

		//今日の日付をスラッシュなしで取得
		wdate = (TM.getDate().replace("/",""));

		// データが登録されている月を取得し、先頭に「今月」を置く
		List<String> stocks = new ArrayList<String>();
		// jumpTarget picks the query; for any other value the list is given no items.
		if(PrimaryController.instance.jumpTarget.equals("frontBtn")) {
			boolean retf = NDBU.getfowardDateFront(PBank.dbServer, stocks, PrimaryController.instance.strthisMonth);
			if(retf) {
				// Trace with months A and B: toArray into a three-slot array gives [A, B, null].
				// The loop shifts from the end to give [A, A, B], then slot 0 becomes the marker:
				// [marker, A, B].
				fowardDateD = (String[]) stocks.toArray(new String[stocks.size() + 1]);
				for (int i = 0; i < stocks.size(); i++) {
					fowardDateD[stocks.size() - i] = fowardDateD[stocks.size() - i - 1];
				}
				fowardDateD[0] = wdateInit;
			} else {
				// With no months found, the list shows a single null row, which the click handler
				// ignores.
				fowardDateD = new String[1];
			}
			guideItems1 = FXCollections.observableArrayList(fowardDateD);
			fowardDateList.setItems(guideItems1);

		} else if(PrimaryController.instance.jumpTarget.equals("backBtn")) {
			boolean retf = NDBU.getfowardDateBack(PBank.dbServer, stocks, PrimaryController.instance.strthisMonth);
			if(retf) {
				fowardDateD = (String[]) stocks.toArray(new String[stocks.size() + 1]);
				for (int i = 0; i < stocks.size(); i++) {
					fowardDateD[stocks.size() - i] = fowardDateD[stocks.size() - i - 1];
				}
				fowardDateD[0] = wdateInit;
			} else {
				fowardDateD = new String[1];
			}
			guideItems1 = FXCollections.observableArrayList(fowardDateD);
			fowardDateList.setItems(guideItems1);

		}

		// 画面イベントの設定
		fowardDateList.setOnMouseClicked(event -> {
			fowardDateListClicked(event);
		});
	}

	public void exitBtnClicked() {

		Scene scene = SceneFowardDate.scene17;
		Window stage =scene.getWindow();
		stage.hide();
	}

	private void fowardDateListClicked(MouseEvent event) {

		if(event.getButton().equals(MouseButton.PRIMARY)){
			if(fowardDateList.getSelectionModel().getSelectedItems() != null) {
			if(event.getClickCount() == 1){
				// 一つだけ選択の場合
				// 項目を選択するとテーブルを再描画する。
				String LwStored = fowardDateList.getSelectionModel().getSelectedItems().toString();
				int giyear = 0;
				int gimonth = 0;
				// The selection prints as "[item]"; an empty or null selection returns before any
				// parsing.
				if(LwStored == null || LwStored.equals("[]") || LwStored.equals("[null]")) return;
				String strthisMonth = LwStored.replace("[", "").replace("]" ,"");

				// The marker maps to the first six characters of today's date with its slashes
				// removed, and selects kind 1 with the cash radio. Any stored month selects kind 0
				// with the raw radio.
				if(strthisMonth.equals(wdateInit)) {
					strthisMonth = wdate.substring(0,6);
					PrimaryController.instance.kind = 1;
				    PrimaryController.instance.cashRadio.setSelected(true);
				} else {
					PrimaryController.instance.kind = 0;
					PrimaryController.instance.rawRadio.setSelected(true);
				} 

				// The month text must start with six digits: "202403" gives year 2024, month 3 and
				// the label "2024/03/".
				giyear = Integer.parseInt(strthisMonth.substring(0,4));
				gimonth = Integer.parseInt(strthisMonth.substring(4,6));

				// Stores the stripped month.
				PrimaryController.instance.strthisMonth = strthisMonth;
				PrimaryController.instance.thisMonth.setText(String.format("%04d",giyear) +
							"/" + String.format("%02d",gimonth) + "/");

				// Resets to black the text colour of the button that opened this picker.
				if(PrimaryController.instance.jumpTarget.equals("frontBtn")) {
					PrimaryController.instance.frontBtn.setStyle("-fx-text-fill: #000000;");
				} else
				if(PrimaryController.instance.jumpTarget.equals("backBtn")) {
					PrimaryController.instance.backBtn.setStyle("-fx-text-fill: #000000;");
				}
				
				PrimaryController.instance.reDspTableView(mf1.selfLine("frontBtnClickedStart: "), giyear, gimonth);

				exitBtnClicked();

			} else if(event.getClickCount() == 2){
			}
			}
		}
	}

	private void setInitialValue() {

		// MyApp.genre picks the tooltip language, so it must be 0, 1 or 2.
		fowardDateList.setTooltip(new Tooltip(str_fowardDateList_tool[MyApp.genre]));
		fowardDateList.setStyle("-fx-font-size: 14px;"
										+ "-fx-text-fill: #ffffff;"
										+ "-fx-control-inner-background: blue;"); 

		fowardDateList.setCursor(Cursor.HAND);
	}
}
