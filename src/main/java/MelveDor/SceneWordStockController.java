/*
 * Controller for a window listing stored words. initialize loads the words through NewDBUtils into
 * an editable ListView. A left click appends the selected word to PrimaryController's search
 * field. A right click opens a menu whose remove item deletes the word, writes the whole list back
 * to the database and reopens the window.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneWordStock;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.TextFieldListCell;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

public class SceneWordStockController  extends AnchorPane implements Initializable {

	/**
	 * Set in initialize so other classes can reach the live controller.
	 */
	static SceneWordStockController	instance;
	public static boolean	alivef=true;

	private		Stage 			thisStage = null ;
	public  	String 			cashcode="00";

	@FXML		public 	ListView stockwordsList;

	ObservableList<String> guideItems1 = null;
	/**
	 * Holds the loaded words as an array, the form that both FXCollections and createWordstock
	 * take here.
	 */
	private String[] wordstockD = null;
	public ContextMenu wordstockContext = new ContextMenu();
	public MenuItem wordstockItem;
	/**
	 * Index captured at right click and used later by the remove action; it is -1 when nothing is
	 * selected.
	 */
	private Integer contexindex=0;

	/**
	 * Tooltip text per language, chosen by MyApp.genre, the same index used for the mbank
	 * messages.
	 */
	private String[]stockwordsListTool= {"検索窓に追加されます","It will be added to the search box","将被添加到搜索窗口"};
	private final int 		MYITEM=0;
	private final int 		MYBREAKDOWN=1;
	private final int 		ACCOUNT=2;
	private final int 		MYPAYS=3;
	private final	int	MYSELLERS=4;
	private int 	ipay01=0;

	public static		Msgf1 mf1=new Msgf1();
	WinMacFile wmf=new WinMacFile();
	PlayWav snd=new PlayWav();
	NewDBUtils 		NDBU=new NewDBUtils();
	MBank mbank=new MBank();
	PBank pbank=new PBank();

	public void setThisStage(Stage st) {
	thisStage = st;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		instance=this;

		setInitialValue();

		//取り敢えず保存単語を表示
		 List<String> stocks=new ArrayList<String>();
		// On success the loaded words are also written straight back through createWordstock.
		boolean retf=NDBU.getWordstockTable(PBank.dbServer,stocks);
		 if(retf) {
			 wordstockD=stocks.toArray(new String[stocks.size()]); //配列にセット
			 NDBU.createWordstock(PBank.dbServer,wordstockD);
		 } else {
			 // The placeholder array holds one null element, so the list shows a single empty row.
			 wordstockD=new String[1]; //ダミー
		 }
			guideItems1=FXCollections.observableArrayList(wordstockD);
			stockwordsList.setItems(guideItems1);

		 //クリックイベント
			stockwordsList.setOnMouseClicked(event->stockwordsListClicked(event));

		//単語登録リストを編集可能に
		stockwordsList.setCellFactory(TextFieldListCell.forListView());
		// An edit changes only the in-memory list; it reaches the database only when a later
		// removal calls saveData.
		stockwordsList.setOnEditCommit(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(ListView.EditEvent<String> t) {
				if(stockwordsList.getSelectionModel().getSelectedItem()!=null) {
					stockwordsList.getItems().set(t.getIndex(), t.getNewValue());
				}
			}
		});

		// ListView でEnterを押したり、マウスでどこか他をクリックしてキャンセルした時
		stockwordsList.setOnEditCancel(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(ListView.EditEvent<String> t) {
			}
		});

		}

	/**
	 * Hides the window that holds SceneWordStock's static scene.
	 */
	public void exitBtnClicked(){

			Scene scene=SceneWordStock.scene16;
			Window window = scene.getWindow();
			window.hide();
	}

	 private void  stockwordsListClicked(MouseEvent event) {

		if ( event.getButton().equals(MouseButton.PRIMARY) ) {
			if(stockwordsList.getSelectionModel().getSelectedItems()!=null) {
				if ( event.getClickCount()==1 ) {

						// toString of the selection gives text such as "[apple]"; "[]" means
						// nothing is selected, and otherwise the brackets are stripped, giving
						// "apple".
						String	LwStored = stockwordsList.getSelectionModel().getSelectedItems().toString();
						if(LwStored==null || LwStored.equals("[]")) return;
								LwStored=LwStored.replace("[", "").replace("]", "");
						// Appends rather than replaces, and copies the result into searchf so the
						// field and that variable match.
						PrimaryController.instance.searchfTf.setText(PrimaryController.instance.searchfTf.getText()+LwStored);
						PrimaryController.instance.searchf=PrimaryController.instance.searchfTf.getText();
						PrimaryController.instance.searchfTf.setStyle("-fx-text-fill: #000000;-fx-background-color: #e5ffcc;");

			} else if ( event.getClickCount()==2 ) {
					}
				}
			}

		if ( event.getButton().equals(MouseButton.SECONDARY) ) {
			contexindex=stockwordsList.getSelectionModel().getSelectedIndex();

			wordstockContext.getItems().clear();
				wordstockContext.setStyle("-fx-padding: 5;"+
						"-fx-border-style: solid inside;" +
						"-fx-border-width: 2;" +
						"-fx-border-insets: 5;" +
						"-fx-border-radius: 5;" +
						"-fx-border-color: lightblue;");

		MenuItem[] stockwordsItem = new MenuItem[3];
			//選択する
		stockwordsItem[0]= new MenuItem(" "+mbank.mesSelectCommand[MyApp.genre]);
					stockwordsItem[0].setStyle("-fx-text-fill: #000000;");
					// The select item is disabled whenever alivef is true.
					stockwordsItem[0].setDisable(alivef);
			//削除する
		stockwordsItem[1]= new MenuItem("*"+mbank.mesRemove[MyApp.genre]);
					stockwordsItem[1].setStyle("-fx-text-fill: #ff0000;");

				wordstockContext.getItems().add(0, stockwordsItem[0]);
				wordstockContext.getItems().add(1, stockwordsItem[1]);

		wordstockContext.show(stockwordsList, event.getScreenX(), event.getScreenY());

			// The handler uses contexindex from the click that opened the menu, then saves the
			// shortened list.
			stockwordsItem[1].setOnAction((e)->{
					stockwordsItem[1]= new MenuItem("*"+mbank.mesRemove[MyApp.genre]);
						if(contexindex<0) return;
						stockwordsList.getItems().remove(stockwordsList.getItems().get(contexindex));
						saveData(event);
				});
			}

		}

	/**
	 * Saves only when an item is still selected, then closes and rebuilds the window so the list
	 * is reloaded from the database; with no selection it plays a warning sound instead.
	 */
	private void saveData(MouseEvent event) {
		if(stockwordsList.getSelectionModel().getSelectedItem()!=null) {
			stockwordsList.getSelectionModel().getSelectedIndex();
			String[] work=(String[]) stockwordsList.getItems().toArray(new String[stockwordsList.getItems().size()]);
	 		 NDBU.createWordstock(PBank.dbServer,work);

				exitBtnClicked();
				new SceneWordStock(MyApp.mystage);

		} else {
			//選択なしの場合は警告音
			snd.playWav("/media/chord.wav");
		}
	}

	private void setInitialValue() {
			stockwordsList.setTooltip(new Tooltip(stockwordsListTool[MyApp.genre]));
	}


}
