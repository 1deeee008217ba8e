/*
 * Runs a word-move window: it lists words for a target breakdown and writes that list, plus the
 * words carried over from the cash-input screen, into a breakdown's word table. Opening the window
 * loads the words stored for the current `breakdowncode2` and reads the cash-input screen's
 * `glovalword` list. It then fills the item combo. Choosing an item refills the breakdown combo,
 * and choosing a breakdown reloads the list. The add button appends the carried-over words once,
 * and save rewrites both the chosen breakdown and the cash-input breakdown through
 * `concreteReCreate`, then hides the window. A primary click on a row appends it to the main
 * window's search field, and a secondary click offers removal.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneWordMove;
import MelveDor.ScenePreChild.SceneWordStock;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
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

/**
 * FXML controller whose static `instance` lets other screens reach the window. Every localized
 * string array is indexed by `MyApp.genre`, so genre must be 0, 1 or 2.
 */
public class SceneWordMoveController extends AnchorPane implements Initializable {

	/**
	 * Set in `initialize`, so it points at the most recently opened window.
	 */
	public static SceneWordMoveController instance;
	
	/**
	 * Passed to `mf1.print` on every debug line, and it also sets the disabled state of the first
	 * context-menu entry.
	 */
	public static boolean alivef=true;
	
	private Stage thisStage = null;
	
	public String 			cashcode="00";
	@FXML public ListView 		movewordsList;
	
	@FXML public Button					addBtn;
	@FXML public Button					saveBtn;

	@FXML public ComboBox				itemCombo2;
	@FXML public ComboBox				breakdownCombo2;
	
	/**
	 * The 40 empty slots are replaced wholesale by whatever `GT.getTable` returns in
	 * `callComboData2`.
	 */
	private String[] 	combItemName2 = new String[40];
	private String[] 	combBreakdownName2;

	/**
	 * Static, so the item and breakdown codes outlive one window: a reopened window loads words
	 * for the breakdown chosen in the previous one, and the first opening uses null.
	 */
	private static String itemcode ;
	private static String breakdowncode2 ;

	ObservableList<String> guideItems1 = null;
	/**
	 * Filled only by the breakdown-combo handler and by the first add click; `initialize` uses its
	 * own local list instead.
	 */
	private List<String> stocks=new ArrayList<>();
	private String[]  
			wordstockD=null;
	
	public ContextMenu wordstockContext = new ContextMenu();
	public MenuItem wordstockItem;
	/**
	 * Index of the row under the last secondary click; -1 when no row was selected.
	 */
	private Integer contexindex=0;
	/**
	 * The cash-input screen's `glovalword` list, appended to the list by the first add click and
	 * later removed from that screen's records on save.
	 */
	private List<String> additionalword=null;
	/**
	 * Per-language word columns handed to `concreteReCreate` for the two languages not being
	 * edited; 0 maps to D, 1 to E and 2 to C.
	 */
	public String[] mconcretedbvalueX=new String[50];
	public String[] mconcretedbvalueM=new String[50];
	public String[] mconcretedbvalueD=new String[50];
	public String[] mconcretedbvalueE=new String[50];
	public String[] mconcretedbvalueC=new String[50];
	/**
	 * Initialized from `MyApp.genre` when the class loads and refreshed on each `initialize`.
	 */
	private static int genre18=MyApp.genre;
	/**
	 * Guards the add button so the carried-over words are appended only once per window.
	 */
	private boolean initflg=false;
	private static String str_addBtn[]={"追加","addition","添加"};
	private static String str_addBtn_tool[]={
			"移動する単語を新しい場所に追加します。",
			"Add the word you want to move to a new location.",
			"添加您想要移动到新位置的单词。"};
	private static String str_saveBtn[]={"保存","Save","保持"};
	private static String str_saveBtn_tool[]={
			"具体的な名称テーブル(当該)が保存されます。",
			"The specific name table(corresponding) is saved.",
			"保存（感兴趣的）具体名称表。"};
	
	private static String str_itemCombo2[]={"項目選択","Item selection","项目选择"};
	private static String str_breakdownCombo2[]={"内訳選択","Breakdown selection","细分选择"};
	private static String str_itemCombo2_tool[]={
			"移動先項目を選択して下さい。",
			"Select the destination item.",
			"请选择目的地项目。"};
	private static String str_breakdownCombo2_tool[]={
			"移動先内訳を選択して下さい。",
			"Please select the destination details.",
			"请选择目的地详细信息。"};
	private static String str_moved[]={"移動済です。","It has been moved.","它已被移动。"};
	/**
	 * Table selectors passed as the second argument of `GT.getTable`.
	 */
	private final int MYITEM=0;
	private final int MYBREAKDOWN=1;
	private final int ACCOUNT=2;
	private final int MYPAYS=3;
	private final int MYSELLERS=4;
	
	private int ipay01=0;
	//////////////////////////////////////////
	public static Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	PlayWav snd = new PlayWav();
	//////////////////////////////////////////
	NewDBUtils NDBU = new NewDBUtils();
	ConcreteDBUtils CCZ = new ConcreteDBUtils();
	XchgItem XI = new XchgItem() ;
	XchgBreakdown XBD = new XchgBreakdown() ;
	XchgSeller XS = new XchgSeller() ;
	XchgPayby XP = new XchgPayby() ;
	XchgAccount XA = new XchgAccount() ;
	MBank mbank = new MBank();
	PBank pbank = new PBank();
	GetTables GT = new GetTables();
	//////////////////////////////////////////
	public SceneWordMoveController() {
		super();
	}
	/**
	 * Keeps the owning stage, which the caller supplies after loading.
	 */
	public void setThisStage(Stage stage) {
		thisStage = stage;
	}
    @Override
	public void initialize(URL location, ResourceBundle resources) {
        instance = this;
		genre18 = MyApp.genre;
        setInitialValue();
		// Needs the cash-input controller to be open already; otherwise `instance` is null and
		// this line throws.
		additionalword=SceneCashInputController.instance.glovalword;
		// 単語移動テーブルから、現在の内訳に該当する語句を取得し、
		// 移動リストボックスに表示する。
		initflg=false;
		// This local list shadows the field, so the words loaded here never reach the field that
		// `addBtnClicked` appends to.
		List<String> stocks=new ArrayList<>();
		boolean retf=NDBU.getWordMoveTable(pbank.dbServer,
							stocks, breakdowncode2);
		if(retf) {
			wordstockD = stocks.toArray(new String[stocks.size()]);
		} else {
			// When the lookup fails, the list shows a single empty (null) row rather than nothing.
			wordstockD = new String[1];
		}
        guideItems1 = FXCollections.observableArrayList(wordstockD);
	movewordsList.setItems(guideItems1);
        // Mouse-click handlers are used, so a button fires on any mouse button but not from the
        // keyboard.
        addBtn.setOnMouseClicked(
        		(MouseEvent event) -> {
            addBtnClicked(event);
        });
        saveBtn.setOnMouseClicked(
        		(MouseEvent event) -> {
            saveBtnClicked(event);
        });
        /*  ListView behavior */

        movewordsList.setOnMouseClicked(
        		(MouseEvent event) -> {
        	movewordsListClicked(event);
        });

		// 項目コンボの取得と設定
        callComboData2();

		// リストビュー要素をテキストに設定する
		movewordsList.setCellFactory(TextFieldListCell.forListView());
		// Writes an edited cell back into the backing list, but only while some row is selected.
		movewordsList.setOnEditCommit(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(ListView.EditEvent<String> t) {
				if (movewordsList.
						getSelectionModel().
						getSelectedItem() != null) {
					movewordsList.
					getItems().
					set(t.getIndex(), t.getNewValue());
				}
			}
		});
		movewordsList.setOnEditCancel(new EventHandler<ListView.EditEvent<String>>() {
			@Override
			public void handle(ListView.EditEvent<String> t) {
			}
		});
		//
		
		itemCombo2.
		setDisable(false);
		// `setInitialValue` hid both combos; they are enabled and shown again here with the cyan
		// background.
		itemCombo2.
		setVisible(true);
		itemCombo2.
		setStyle(
				"-fx-text-fill: #000000;" +
				"-fx-background-color: #99ffff;");
		itemCombo2.
		setPromptText(
				str_itemCombo2[MyApp.genre]);
		//
		breakdownCombo2.setDisable(false);
		breakdownCombo2.setVisible(true);
		breakdownCombo2.setStyle(
				"-fx-text-fill: #000000;" +
						"-fx-background-color: #99ffff;");
		breakdownCombo2.setPromptText(
				str_breakdownCombo2[MyApp.genre]);
		//
	}
	/**
	 * Hides the window held in `SceneWordMove.scene18` rather than one reached from an event, so
	 * it also works from the context-menu path.
	 */
	public void exitBtnClicked() {
		Scene scene18 =SceneWordMove.scene18;
		Window window18 = scene18.getWindow();
		window18.hide();
	};
	//
	public void addBtnClicked(MouseEvent event) {
		// First click: the carried-over words are appended to `stocks` and the whole list is
		// rebuilt from that field. Any later click only posts the "already moved" message and
		// beeps.
		if(initflg==false){
			initflg=true;
			stocks.addAll(additionalword);
			wordstockD = stocks.toArray(new String[stocks.size()]);
			guideItems1 = FXCollections.observableArrayList(wordstockD);
			movewordsList.setItems(guideItems1);
		}else{
			PrimaryController.instance.guideMes.appendText(
					str_moved[MyApp.genre]+"\n");//【移動済です】
			snd.playWav("/media/chord.wav");
		}
	}
	//
	private void saveBtnClicked(MouseEvent event) {
		// Saving needs a destination breakdown; without one it only beeps.
		if(breakdownCombo2.getValue()==null){
			snd.playWav("/media/chord.wav");//【ビープ】
			return;
		}
		// 現在のリストアイテム配列を取得
		System.out.println(mf1.print(alivef,
				String.format("movewordsList.getItems().size()=%s ",
						movewordsList.getItems().size())));
		// The array has one slot per list row. Null rows stay null; concreteReCreate keeps the
		// first of repeated words.
		String[] array = new String[movewordsList.getItems().size()];
		for (int i=0; i< movewordsList.getItems().size(); i++){
			if(movewordsList.getItems().get(i)!=null){
				array[i] = (String) movewordsList.getItems().get(i);
				System.out.println(mf1.print(alivef,
						String.format("[%s]=%s ",
								i,
								array[i])));
			}
		}
		//
		String[] dummyD=null;
		String[] dummyE=null;
		String[] dummyC=null;
		// Only the current language's column takes the edited list. For genre 1, for example, E
		// gets the list while D and C keep the stored arrays.
		if(MyApp.genre==0){
			dummyD=array;
			dummyE=mconcretedbvalueE;
			dummyC=mconcretedbvalueC;
		}else if(MyApp.genre==1){
			dummyE=array;
			dummyD=mconcretedbvalueD;
			dummyC=mconcretedbvalueC;
		}else if(MyApp.genre==2){
			dummyC=array;
			dummyE=mconcretedbvalueE;
			dummyD=mconcretedbvalueD;
		}
		// First write: the destination breakdown `breakdowncode2` is recreated with the list as
		// shown.
		CCZ.concreteReCreate(
				mf1.selfLine("CashInputController: "),
				breakdowncode2,
				dummyD,
				dummyE,
				dummyC
				);
		saveBtn.
		setStyle("-fx-text-fill: #000000;" +
				"-fx-background-color: #80F0E1;");
		//
		// 現在のCashInputcontrollerの単語リストから移動済みの単語を削除
		additionalword=SceneCashInputController.instance.glovalword;
		// Each carried-over word is removed from the cash-input records by value; `remove` on a
		// list drops only the first equal entry per call.
		for (int i=0;i<additionalword.size();i++){
			SceneCashInputController.instance.listRecords.remove(
					additionalword.get(i));
		};
		// Copies what remains of the cash-input records for the second rewrite.
		String[] array2 = new String[SceneCashInputController.instance.listRecords.size()];
		for (int i=0; i<SceneCashInputController.instance.listRecords.size(); i++){
			array2[i] = (String) SceneCashInputController.instance.listRecords.get(i);
		}
		dummyD=null;
		dummyE=null;
		dummyC=null;
		if(MyApp.genre==0){
			dummyD=array2;
			dummyE=mconcretedbvalueE;
			dummyC=mconcretedbvalueC;
		}else if(MyApp.genre==1){
			dummyE=array2;
			dummyD=mconcretedbvalueD;
			dummyC=mconcretedbvalueC;
		}else if(MyApp.genre==2){
			dummyC=array2;
			dummyE=mconcretedbvalueE;
			dummyD=mconcretedbvalueD;
		}
		// Second write: the source breakdown held by the cash-input screen is recreated without
		// the moved words, using the same column mapping.
		CCZ.concreteReCreate(
				mf1.selfLine("CashInputController: "),
				SceneCashInputController.breakdowncode,
				dummyD,
				dummyE,
				dummyC
				);
		// 当ウインドウを閉じる
		Scene scene = ((Node) event.getSource()).getScene();
		// The window is reached from the clicked button, then hidden.
		Window  window = scene.getWindow();
		window.hide();
	}
	/**
	 * A primary click appends the selection to the main search field. A secondary click opens a
	 * two-entry menu whose remove entry deletes the row under the pointer.
	 */
	private void movewordsListClicked(MouseEvent event) {//	クリックで選択単語確定
		if(event.getButton().
				equals(MouseButton.PRIMARY)){
			if (movewordsList.
					getSelectionModel().
					getSelectedItems() != null) {
				if (event.getClickCount() == 1) {
					// `toString` of the selection gives bracketed text. A selection of apple gives
					// "[apple]", which becomes "apple"; an empty selection gives "[]", and the
					// method returns.
					String LwStored=movewordsList.
							getSelectionModel().
							getSelectedItems().toString();
					if(LwStored!=null&&!LwStored.equals("[]")){
						LwStored = LwStored.replace("[", "").replace("]", "");
						PrimaryController.
						instance.
						searchfTf.
						setText(
								PrimaryController.
								instance.
								searchfTf.
								getText()+
								LwStored);//【検索語句】検索語句
						// Keeps the main controller's `searchf` value in step with the field text
						// just set.
						PrimaryController.
						instance.
						searchf=PrimaryController.
						instance.
						searchfTf.
						getText();
						PrimaryController.
						instance.
						searchfTf.
						setStyle("-fx-text-fill: #000000;" +
								"-fx-background-color: #98fc98;");
					}else{
						return;
					}
				} else if (event.getClickCount() == 2) {
				}
			}
		}
		if(event.getButton().
				equals(MouseButton.SECONDARY)) {
			// Captured at click time so the remove action acts on this row even if the selection
			// changes before the menu is used.
			contexindex = movewordsList.
					getSelectionModel().
					getSelectedIndex();
			wordstockContext.
			getItems().
			clear();
			wordstockContext.setStyle(
					"-fx-padding: 5;" +
	                "-fx-border-style: solid inside;" +
	                "-fx-border-width: 2;" +
	                "-fx-border-insets: 5;" +
	                "-fx-border-radius: 5;" +
	                "-fx-border-color: lightblue;");
			// Three slots are allocated, but only two entries are added to the menu.
			MenuItem[] stockwordsItem = new MenuItem[3];
			stockwordsItem[0]= new MenuItem(" " + mbank.mesSelectCommand[MyApp.genre]);//【選択コマンド】
			stockwordsItem[0].setStyle("-fx-text-fill: #000000;");
			// While `alivef` is true the command heading is shown greyed out.
			stockwordsItem[0].setDisable(alivef);
			stockwordsItem[1]= new MenuItem("*" + mbank.mesRemove[MyApp.genre]);//【削除】削除
			stockwordsItem[1].setStyle("-fx-text-fill: #ff0000;");
			wordstockContext.getItems().add(0, stockwordsItem[0]);
			wordstockContext.getItems().add(1, stockwordsItem[1]);
			wordstockContext.show(movewordsList,
                    event.getScreenX(), event.getScreenY());
			// Before removing anything, the handler builds a fresh remove entry in the array slot;
			// this does not affect the entry already in the menu.
			stockwordsItem[1].setOnAction(e -> {
				stockwordsItem[1] = new MenuItem("*" + mbank.mesRemove[MyApp.genre]);//【削除】削除
				// With no row selected the index is -1, so the handler beeps instead of removing.
				if(contexindex.intValue()<0){
					snd.playWav("/media/chord.wav");//【ビープ】
					return;
				}
				// Removal is by value, so if the list holds duplicate words, the first equal entry
				// goes, which may not be the clicked row.
				movewordsList.getItems().remove(movewordsList.getItems().get(contexindex.intValue()));
				saveData(event);
			});
		}
	}
	/**
	 * When a row is still selected after a removal, the window is closed and a fresh word-stock
	 * scene is opened on the main stage; otherwise it only beeps.
	 */
	private void saveData(MouseEvent event) {
		// 選択もＮｏｇｏジャンプ
		if(movewordsList.
				getSelectionModel().
				getSelectedItem() != null) {
			movewordsList.
					getSelectionModel().
					getSelectedIndex();
			// Copies the list into a descending-sorted local list.
			Object[] work = ((String[]) movewordsList.
					getItems().
					toArray(new String[movewordsList.
					getItems().size()]));
			List<String> stocks=new ArrayList<>();
			for(int i=0;i<work.length;i++){
				stocks.add((String)work[i]);
			}
			Collections.sort(stocks, Collections.reverseOrder());
			// Create new scene
			exitBtnClicked();
			// Opens the word-stock scene on the application's main stage after this window is
			// hidden.
			new SceneWordStock(MyApp.mystage);
		} else {
			snd.playWav("/media/chord.wav");//【ビープ】
		}
	}

	/**
	 * Loads item names for the current static `itemcode` and breakdown names for that code, and
	 * attaches the handlers that link the combos.
	 */
	private void callComboData2(){
		combItemName2 = GT.
		getTable(//中分類名
				mf1.selfLine("SceneCashInputController-ITEM: "),
				MYITEM,
				itemcode);
		ObservableList<String>
		listItem2=null;
		if(combItemName2!=null) {
			listItem2 = FXCollections.observableArrayList(combItemName2);
			itemCombo2.getItems().clear();
			itemCombo2.getItems().addAll(listItem2);
			// Local handler class. Choosing an item updates the static `itemcode` and reloads the
			// breakdown choices.
			class EventItemComboBox2 implements EventHandler<ActionEvent> {
				@Override
				public void handle(ActionEvent event) {
					String itemname2 = (String) itemCombo2.getValue();
					// The code is stored, but the breakdown lookup below is keyed by the item's
					// name rather than this code.
					itemcode = XI.xchgItem(itemname2);
					breakdownCombo2.setStyle("-fx-text-fill: #000000;" +
							"-fx-background-color: #99ffff;");

							// A null result leaves the previous breakdown choices in place.
							combBreakdownName2 = GT.
									getTable(//小分類名
											mf1.selfLine("SceneCashInputController-BREAKDOWN: "),
											MYBREAKDOWN,
											itemname2);
							if(combBreakdownName2!=null) {
								ObservableList<String> listBreakdown2
										= FXCollections.observableArrayList(combBreakdownName2);

								breakdownCombo2.getItems().clear();
								breakdownCombo2
										.getItems()
										.addAll(listBreakdown2);
					}
				}
			}
			itemCombo2.setOnAction(new EventItemComboBox2());
		}
		// Initial breakdown choices for whatever item code is current when the window opens.
		combBreakdownName2 = GT.
				getTable(//小分類名
				mf1.selfLine("SceneCashInputController-BREAKDOWN: "),
				MYBREAKDOWN,
				itemcode);
		ObservableList<String>
		       listBreakdown2=null;
		if(combBreakdownName2!=null) {
			listBreakdown2 = FXCollections.observableArrayList(combBreakdownName2);
			breakdownCombo2.getItems().clear();
			breakdownCombo2.getItems().addAll(listBreakdown2);
			class EventBreakdownComboBox2 implements EventHandler<ActionEvent> {
				@Override
				public void handle(ActionEvent event) {
					String breakdownname2 = (String) breakdownCombo2.getValue();
					// The chosen breakdown becomes the static destination that save writes to.
					breakdowncode2 = XBD.xchgBreakdown(SceneWordMoveController.itemcode, breakdownname2);
					// Loads into the field `stocks`, so these words are what the first add click
					// builds on.
					boolean retf = NDBU.getWordMoveTable(pbank.dbServer,
							stocks, breakdowncode2);
					if (retf) {
						wordstockD = stocks.toArray(new String[stocks.size()]);
					} else {
						wordstockD = new String[1];
					}
					guideItems1 = FXCollections.observableArrayList(wordstockD);
					movewordsList.setItems(guideItems1);
				}
			}
			breakdownCombo2.setOnAction(new EventBreakdownComboBox2());
		}
	}
	/**
	 * Applies the language-dependent labels, tooltips and colours before any data is loaded.
	 */
	private void setInitialValue(){
		movewordsList.
		setStyle("-fx-text-fill: #000000;" +
				"-fx-background-color: #98fc98;");
		//
		itemCombo2.setPromptText(     str_itemCombo2[MyApp.genre]);
		breakdownCombo2.setPromptText(str_breakdownCombo2[MyApp.genre]);
		// The combos start hidden; `initialize` shows them again afterwards.
		itemCombo2.setVisible(false);
		itemCombo2.
			setPromptText(
					str_itemCombo2[MyApp.genre]);
		itemCombo2.
			setTooltip(
					new Tooltip(
							str_itemCombo2_tool[MyApp.genre
							]));
		breakdownCombo2.setVisible(false);
		breakdownCombo2.
		setPromptText(
				str_breakdownCombo2[MyApp.genre]);
		breakdownCombo2.
		setTooltip(
				new Tooltip(
						str_breakdownCombo2_tool[MyApp.genre
						]));
		//
		addBtn.
		setTooltip(
				new Tooltip(
						str_addBtn_tool[MyApp.genre
						]));
		addBtn.setText(str_addBtn[MyApp.genre]);
		addBtn.setStyle("-fx-text-fill: #000000;" +
				"-fx-background-color: #98fc98;");
		// One hand cursor is shared by both buttons.
		Cursor myCursorSR=Cursor.HAND;
		addBtn.setCursor(myCursorSR);
		saveBtn.setCursor(myCursorSR);
		saveBtn.setText(str_saveBtn[MyApp.genre]);
		saveBtn.
		setTooltip(
				new Tooltip(
						str_saveBtn_tool[MyApp.genre
						]));
		saveBtn.setStyle("-fx-text-fill: #000000;" +
				"-fx-background-color: #F683FA;");
	}
}
