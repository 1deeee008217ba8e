/*
 * Drives a JavaFX dialog that lists the tables of the user database on one of two servers, with
 * each table's row count, and lets the user pick one as the main window's working table.
 * initialize fills the shared datasets list from gxi.getDBTables and NDBU row counts, and the same
 * rebuild runs again after the server toggle and after the right-click Clear and Delete actions. A
 * left click on a row copies its table name into selectedLbl. The OK button then pushes that name
 * and the viewed server into PBank, NewDBUtils and PrimaryController.instance, and asks the main
 * view to redraw for the current month. PBank.genre picks the language by indexing every
 * three-entry text array.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneSwitchFormReg;
import MelveDor.TB2Xml.Xmlmydaily2obj;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

import model.TableDsp;

public class SceneSwitchFormRegController extends AnchorPane implements Initializable {

    /**
     * Shared by all instances; in this class it is only read, to disable the title row of the
     * right-click menu.
     */
    public static boolean alivef = true;
    private Stage thisStage = null;
    @FXML
    public TextField switchCode;	//	役割表示コード
    /**
     * Holds the last clicked row index as text. "00" parses to 0, and a click with nothing
     * selected stores "-1"; genreLblClicked compares the parsed value with 4.
     */
    public String switchcode = "00";
    @FXML
    public Label nameLbl;			//	帳票名ラベル
    @FXML
    public Label recordsLbl;			//	行数ラベル
    @FXML
    public Label guideLbl;			//	案内メッセージ
    @FXML
    public Label selectedLbl;		//	選択された帳票名

    @FXML
    public Label tViewLbl;
    @FXML
    public Label netViewLbl;
    /**
     * True means the list comes from PBank.RealdbServer, false means "localhost". setInitialValue
     * sets it from PBank.dbServer before initialize reads it.
     */
    private boolean netViewFlag = true;
    /**
     * Static, so the server last viewed is shared across instances; okBtnClicked copies it into
     * PBank.dbServer.
     */
    private static String viewServer = PBank.dbServer;

    @FXML
    public Label titleLbl;
    @FXML
    public TableView<TableDsp> tableView;
    @FXML
    public TableColumn<TableDsp, String> nofCol;
    @FXML
    public TableColumn<TableDsp, String> tablefCol;
    @FXML
    public TableColumn<TableDsp, String> linesfCol;

    @FXML
    public TableColumn<TableDsp, String> displayfCol;

    /**
     * Static and shared. Every refresh clears it and refills it in the order of selectedTables; a
     * column sort reorders it, so rows map back to selectedTables by their nof.
     */
    public static ObservableList<TableDsp> datasets = FXCollections.observableArrayList();
    /**
     * Count returned by getDBTables and used as the loop bound over selectedTables, so each loop
     * expects the list to hold at least that many names.
     */
    private int tblCnt = 0;
    /**
     * Row i of a rebuild has nof i+1 and its name at index i here. A new list is made before each
     * fetch, so every fetch starts from an empty list.
     */
    private List<String> selectedTables = null;

    @FXML
    public Button okBtn;
    @FXML
    public Button cancelBtn;

    @FXML
    public Label genreLbl;
    private Image icon_genre;

    /**
     * Language index last applied to the texts: 0 Japanese, 1 English, 2 Chinese, following the
     * order of every text array. Each array has three entries, so PBank.genre must be 0 to 2.
     */
    private static int currentGenre = PBank.genre;
    private String[] str_guideLbl = {"帳票名を選択して実行を押して下さい", "Select the form name and press execute", "选择表单名称并按执行"};
    /**
     * Used instead of str_guideLbl when switchcode parses to 4 or more.
     */
    private String[] str_guideLbl_none = {"帳票名を選択して実行を押して下さい(復帰:'old'を除いた帳票名になります)", "Select the form name and press execute(Reversion: form name without 'old')", "选择表单名称并按执行（返回：不带“old”的表单名称）"};

    private final String[] str_tableView_tool = {"右クリックでメニュー表", "Right click to display Menu", "右键单击显示菜单"};
    /**
     * Tooltip used when the label offers a switch to localnet; str_netViewLblT is used when it
     * offers localhost.
     */
    private final String[] str_netViewLblF = {"localnet を表示", "Display localnet", "顯示本地網絡"};
    private final String[] str_netViewLblT = {"localhost を表示", "Display localhost", "顯示本機"};

    private String[] str_titleLbl = {"帳票の切替", "Switching forms", "切换形式"};
    private String[] str_recordsLbl = {"行数", "lines", "行数"};
    private String[] str_tViewLbl = {"出力テーブル", "output table", "输出表"};
    private String[] str_cancelBtn = {"取消", "Cancel", "取消"};
    private String[] str_okBtn = {"実行", "execution", "执行"};
    private String[] str_nameLbl = {"帳票名", "ledger", "表格名称"};
    /**
     * One menu is reused; every right click clears it and refills it with fresh items.
     */
    private ContextMenu MapContext = new ContextMenu();
    private String[] CommandTitle = {"メニュー表", "Menu Table", "菜单表"};
    private String[] SelectC01 = {"テーブルを空にする", "Table Clear", "清空桌子"};
    private String[] SelectM01 = {"テーブルを空にしました。", "The table was cleared.", "我清空了桌子。"};
    private String[] SelectC02 = {"テーブルを削除する。", "Delete a table.", "删除表。"};
    private String[] SelectM02 = {"テーブルを削除しました。", "I dropped the table.", "我删除了该表。"};

    public static Msgf1 mf1 = new Msgf1();
    WinMacFile wmf = new WinMacFile();
    Xmlmydaily2obj gxi = new Xmlmydaily2obj();
    NewDBUtils NDBU = new NewDBUtils();
    MBank mbank = new MBank();
    PBank pbank = new PBank();
    ThisMonth TM = new ThisMonth();

    private static String[] str_genre = {"日本語に切替", "change to United Kingdom", "切换到中文"};
    private static String[] str_selectedLbl_tool = {"選択された帳票", "Selected report", "选定的表格"};

    /**
     * One flag image per language, at the same index as the text arrays.
     */
    public static String[] Img_genre = {"/images/Japan.png", "/images/United-Kingdom.png", "/images/china.gif"};

    public void setThisStage(Stage stage) {
        this.thisStage = stage;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Read again here because currentGenre is static and can still hold the value applied by
        // an earlier dialog.
        currentGenre = PBank.genre;
        // Must run before the server choice below, since it sets netViewFlag from PBank.dbServer.
        // Example: PBank.dbServer "localhost" gives false, so the else branch sets viewServer
        // "localhost" and the label "localnet", naming the server the next click switches to.
        setInitialValue();
        setCellValueFactories();

        selectedTables = new ArrayList<>();

        if (netViewFlag) {
            viewServer = PBank.RealdbServer;

            netViewLbl.setText("localhost");
            netViewFlag = true;
        } else {
            viewServer = "localhost";

            netViewLbl.setText("localnet");
            netViewFlag = false;
        }

        // Fills selectedTables with the database's table names and returns their count; a count of
        // 0 leaves the table empty.
        tblCnt = gxi.getDBTables(mf1.selfLine("SceneSwitchFormRegController: "), selectedTables, viewServer, NewDBUtils.userDatabasename);
        String wtable = null;
        int length = 0;
        // Cleared because datasets is static and can still hold rows from an earlier dialog or
        // refresh.
        datasets.clear();

        String hit = "";
        for (int i = 0; i < tblCnt; i++) {

            TableDsp ast = new TableDsp();
            String tableName = selectedTables.get(i);
            // Spaces are removed so the comparisons with PBank.dbTable and the mydaily names
            // match; the stripped name is also the one shown and counted.
            tableName = tableName.replace(" ", "");
            // 現在使用中のテーブルに印を付ける
            if (tableName.equals(PBank.dbTable)) {
                // Only this first load marks the current table; the later rebuilds set displayf
                // without the "*".
                hit = "*";
            } else {
                hit = "";
            }
            ast.setNof(String.valueOf(i + 1));
            ast.setTablef("(" + viewServer + ") " + tableName);
            length = NDBU.getStorednumberTable(mf1.selfLine("SceneSwitchFormRegController: "), viewServer, NewDBUtils.userDatabasename, tableName);
            ast.setLinesf(String.valueOf(length));
            // mydaily maps to "table", mydaily02 to "table1", others to blank. If mydaily is the
            // current table, the column reads "*table".
            if (tableName.equals("mydaily")) {
                wtable = "table";
            } else {
                if (tableName.equals("mydaily02")) {
                    wtable = "table1";
                } else {
                    wtable = "";
                }
            }
            ast.setDisplayf(hit + wtable);

            datasets.add(ast);
        }
        // The same list object is set each time; since datasets is cleared and refilled in place,
        // the view also sees the changes through the list's change events.
        tableView.setItems(datasets);

        //event handling
        tableView.setOnMouseClicked(event -> tableViewClicked(event));
        // Handlers are attached only after the first load, so no click can reach a half-filled
        // list.
        netViewLbl.setOnMouseClicked(event -> netViewLblClicked(event));
        okBtn.setOnMouseClicked(event -> okBtnClicked(event));
        cancelBtn.setOnMouseClicked(event -> cancelBtnClicked(event));
        genreLbl.setOnMouseClicked(event -> genreLblClicked(event));
    }

    /**
     * Flips netViewFlag and rebuilds the list from the newly chosen server. The label and tooltip
     * always name the other server: going from true to false lists "localhost" and the label reads
     * "localnet".
     */
    private void netViewLblClicked(final MouseEvent event) {
        int length = 0;
        selectedTables = new ArrayList<>();
        netViewFlag = !netViewFlag;
        if (netViewFlag) {
            viewServer = PBank.RealdbServer;
            netViewLbl.setText("localhost");
            netViewLbl.setTooltip(new Tooltip(str_netViewLblT[currentGenre]));
        } else {
            viewServer = "localhost";
            netViewLbl.setText("localnet");
            netViewLbl.setTooltip(new Tooltip(str_netViewLblF[currentGenre]));
        }

        // The same fetch as in initialize, but against the newly selected server.
        tblCnt = gxi.getDBTables(mf1.selfLine("SceneSwitchFormRegController: "), selectedTables, viewServer, NewDBUtils.userDatabasename);
        String wtable = null;
        datasets.clear();

        for (int i = 0; i < tblCnt; i++) {

            TableDsp ast = new TableDsp();
            String tableName = selectedTables.get(i);
            tableName = tableName.replace(" ", "");
            ast.setNof(String.valueOf(i + 1));
            length = NDBU.getStorednumberTable(mf1.selfLine("SceneSwitchFormRegController: "), viewServer, NewDBUtils.userDatabasename, tableName);
            ast.setLinesf(String.valueOf(length));
            ast.setTablef("(" + viewServer + ") " + tableName);
            if (tableName.equals("mydaily")) {
                wtable = "table";
            } else {
                if (tableName.equals("mydaily02")) {
                    wtable = "table1";
                } else {
                    wtable = "";
                }
            }
            // Unlike initialize, no "*" marker is added here.
            ast.setDisplayf(wtable);

            datasets.add(ast);
        }
        tableView.setItems(datasets);
    }

    private void tableViewClicked(final MouseEvent event) {
        // -1 when nothing is selected. It is stored before the button test, so a right click also
        // updates switchcode.
        int rs1pos = tableView.getSelectionModel().getSelectedIndex();
        switchcode = String.valueOf(rs1pos);

        // Left clicks act only when rows exist; a right click reaches the else-if even on an empty
        // list.
        if (datasets != null && datasets.size() > 0 && event.getButton().equals(MouseButton.PRIMARY)) {
            if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
                TableDsp selectedItem = tableView.getSelectionModel().getSelectedItems().get(0);
                String wStored = selectedItem.getTablef();
                wStored = wStored.replace("%20", " ");
                // Example: "(localhost) mydaily02" is cut after the first ")" to " mydaily02", and
                // the space removal leaves "mydaily02". The cut is at the first ")", wherever it
                // appears.
                wStored = wStored.substring(wStored.indexOf(")") + 1);
                wStored = wStored.replace(" ", "");

                selectedLbl.setText(wStored);
            }
        } else if (event.getButton().equals(MouseButton.SECONDARY)) {
            MapContext.getItems().clear();
            MapContext.setStyle("-fx-padding: 5;"
                    + "-fx-border-style: solid inside;"
                    + "-fx-border-width: 2;"
                    + "-fx-border-insets: 5;"
                    + "-fx-border-radius: 5;"
                    + "-fx-border-color: lightblue;");
            // Three items: a title, Clear and Delete. They are rebuilt on each right click, so
            // their text follows the current PBank.genre.
            MenuItem[] maplItem = new MenuItem[3];
            maplItem[0] = new MenuItem(CommandTitle[PBank.genre]);
            maplItem[0].setStyle("-fx-text-fill: #000000;");
            // The title row stays disabled while alivef is true.
            maplItem[0].setDisable(alivef);

            maplItem[1] = new MenuItem(SelectC01[PBank.genre]);
            maplItem[1].setStyle("-fx-text-fill: #000000;");
            maplItem[2] = new MenuItem(SelectC02[PBank.genre]);
            maplItem[2].setStyle("-fx-text-fill: #000000;");
            MapContext.getItems().add(0, maplItem[0]);
            MapContext.getItems().add(1, maplItem[1]);
            MapContext.getItems().add(2, maplItem[2]);
            // Shown at the mouse's screen position, anchored to the table.
            MapContext.show(tableView, event.getScreenX(), event.getScreenY());
            maplItem[1].setOnAction(e1 -> {
                maplItem[1] = new MenuItem(SelectC01[PBank.genre]);
                if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
                    // The row number shown in the nof column is the position in selectedTables
                    // plus one, whatever order the view is sorted in.
                    String selTbl = selectedTables.get(Integer.parseInt(tableView.getSelectionModel().getSelectedItem().getNof()) - 1);
                    // selTbl is the raw name from selectedTables, without the space removal the
                    // displayed name went through.
                    selectedLbl.setText(selTbl);
                    // Empties the table on the currently viewed server, then reports it in the
                    // main window's guide message.
                    NDBU.CleanTable(viewServer, NewDBUtils.userDatabasename, selTbl);
                    PrimaryController.instance.guideMes.setText(selTbl + " : " + SelectM01[PBank.genre] + "\n");

                    // Refetches from the same server without toggling the flag, so the lines
                    // column shows the cleared count. The branch only re-applies the label text,
                    // not the tooltip.
                    selectedTables = new ArrayList<>();
                    if (netViewFlag) {
                        viewServer = PBank.RealdbServer;
                        netViewLbl.setText("localhost");
                    } else {
                        viewServer = "localhost";

                        netViewLbl.setText("localnet");
                    }
                    int length = 0;
                    tblCnt = gxi.getDBTables(mf1.selfLine("SceneSwitchFormRegController: "), selectedTables, viewServer, NewDBUtils.userDatabasename);
                    String wtable = null;
                    datasets.clear();

                    for (int i = 0; i < tblCnt; i++) {

                        TableDsp ast = new TableDsp();
                        String tableName = selectedTables.get(i);
                        tableName = tableName.replace(" ", "");
                        ast.setNof(String.valueOf(i + 1));
                        ast.setTablef("(" + viewServer + ") " + tableName);
                        length = NDBU.getStorednumberTable(mf1.selfLine("SceneSwitchFormRegController: "), viewServer, NewDBUtils.userDatabasename, tableName);
                        ast.setLinesf(String.valueOf(length));
                        if (tableName.equals("mydaily")) {
                            wtable = "table";
                        } else {
                            if (tableName.equals("mydaily02")) {
                                wtable = "table1";
                            } else {
                                wtable = "";
                            }
                        }
                        ast.setDisplayf(wtable);

                        datasets.add(ast);
                    }
                    tableView.setItems(datasets);
                }
            });
            maplItem[2].setOnAction(e1 -> {
                maplItem[2] = new MenuItem(SelectC02[PBank.genre]);
                if (!tableView.getSelectionModel().getSelectedItems().isEmpty()) {
                    // Same nof-based lookup as Clear, so a sorted view still deletes the right
                    // table.
                    String selTbl = selectedTables.get(Integer.parseInt(tableView.getSelectionModel().getSelectedItem().getNof()) - 1);
                    selectedLbl.setText(selTbl);
                    NDBU.DropTable(viewServer, NewDBUtils.userDatabasename, selTbl);
                    PrimaryController.instance.guideMes.setText(selTbl + " : " + SelectM02[PBank.genre] + "\n");

                    // After the drop, the refetched list no longer holds the table, and nof
                    // numbers are reassigned from 1.
                    selectedTables = new ArrayList<>();
                    if (netViewFlag) {
                        viewServer = PBank.RealdbServer;
                        netViewLbl.setText("localhost");
                    } else {
                        viewServer = "localhost";

                        netViewLbl.setText("localnet");
                    }
                    int length = 0;
                    tblCnt = gxi.getDBTables(mf1.selfLine("SceneSwitchFormRegController: "), selectedTables, viewServer, NewDBUtils.userDatabasename);
                    String wtable = null;
                    datasets.clear();

                    for (int i = 0; i < tblCnt; i++) {

                        TableDsp ast = new TableDsp();
                        String tableName = selectedTables.get(i);
                        tableName = tableName.replace(" ", "");
                        ast.setNof(String.valueOf(i + 1));
                        ast.setTablef("(" + viewServer + ") " + tableName);
                        length = NDBU.getStorednumberTable(mf1.selfLine("SceneSwitchFormRegController: "), viewServer, NewDBUtils.userDatabasename, tableName);
                        ast.setLinesf(String.valueOf(length));
                        if (tableName.equals("mydaily")) {
                            wtable = "table";
                        } else {
                            if (tableName.equals("mydaily02")) {
                                wtable = "table1";
                            } else {
                                wtable = "";
                            }
                        }
                        ast.setDisplayf(wtable);

                        datasets.add(ast);
                    }
                    tableView.setItems(datasets);
                }
            });

        }
    }

    private void okBtnClicked(final MouseEvent event) {
        // If no row was picked, selectedLbl still holds the empty string set in setInitialValue,
        // and that empty name is what gets stored.
        NewDBUtils.userTablename = selectedLbl.getText();
        PrimaryController.instance.userTableLabl.setText(NewDBUtils.userTablename);
        PrimaryController.userTablename = NewDBUtils.userTablename;
        PBank.dbTable = NewDBUtils.userTablename;
        // Must come before the count below, which reads PBank.dbServer.
        PBank.dbServer = viewServer;
        PrimaryController.instance.localBase.setText(PBank.dbServer);

        PrimaryController.instance.irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
        PrimaryController.instance.rowCounts.setText(String.valueOf(PrimaryController.instance.irowCounts));
        PrimaryController.instance.userTableLabl.setText(NewDBUtils.userTablename);

        // getMonth must return at least six characters, starting with a four-digit year and a
        // two-digit month. "YYYYMM…" becomes the label "YYYY/MM", and a month part such as "07"
        // parses to 7 for gimonth.
        String strthisMonth = TM.getMonth();
        PrimaryController.instance.strthisMonth = strthisMonth.substring(0, 6); 	// YYYYMM
        PrimaryController.instance.thisMonth.setText(strthisMonth.substring(0, 4) + "/" + strthisMonth.substring(4, 6));

        String stryear = PrimaryController.instance.strthisMonth.substring(0, 4);
        String strmonth = PrimaryController.instance.strthisMonth.substring(4, 6);
        PrimaryController.gimonth = Integer.parseInt(strmonth);
        PrimaryController.giyear = Integer.parseInt(stryear);

        // Called last, after every global it may read has been set.
        PrimaryController.instance.reDspTableView(mf1.selfLine("PrimaryController: "), PrimaryController.giyear, PrimaryController.gimonth);
        Scene scene = ((Node) event.getSource()).getScene();
        Window window = scene.getWindow();
        // Hides the window that holds the clicked button; thisStage is not used for this.
        window.hide();
    }

    /**
     * Hides the window without writing anything back to PBank or the main window.
     */
    private void cancelBtnClicked(final MouseEvent event) {
        Scene scene = ((Node) event.getSource()).getScene();
        Window window = scene.getWindow();
        window.hide();
    }

    /**
     * Does not change PBank.genre itself. It reapplies the texts only if PBank.genre differs from
     * currentGenre. Tooltips and the flag image are refreshed on every single primary click,
     * including the first click of a double click.
     */
    private void genreLblClicked(final MouseEvent event) {
        if (event.getButton().equals(MouseButton.PRIMARY)) {
            if (event.getClickCount() == 1) {

                if (PBank.genre != currentGenre) {
                    currentGenre = PBank.genre;
                    titleLbl.setText(str_titleLbl[currentGenre]);
                    nameLbl.setText(str_nameLbl[currentGenre]);

                    recordsLbl.setText(str_recordsLbl[currentGenre]);
                    // A switchcode of "-1" or "00" also counts as below 4 and gets the plain guide
                    // text.
                    if (Integer.parseInt(switchcode) < 4) {
                        guideLbl.setText(str_guideLbl[currentGenre]);
                    } else {
                        guideLbl.setText(str_guideLbl_none[currentGenre]);
                    }
                    // Sets the window title through SceneSwitchFormReg.stage14, so that stage must
                    // already exist.
                    SceneSwitchFormReg.stage14.setTitle(str_titleLbl[currentGenre]);

                    tViewLbl.setText(str_tViewLbl[currentGenre]);

                    cancelBtn.setText(str_cancelBtn[currentGenre]);
                    okBtn.setText(str_okBtn[currentGenre]);
                }

                selectedLbl.setTooltip(new Tooltip(str_selectedLbl_tool[currentGenre]));
                tableView.setTooltip(new Tooltip(str_tableView_tool[currentGenre]));
                // Img_genre holds one image path per language, in the same index order as the text
                // arrays.
                // preserveRatio and smooth are both false, so the image is stretched to exactly
                // Img_genre1x by Img_genre1y.
                icon_genre = new Image(getClass().getResource(Img_genre[currentGenre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
                genreLbl.setGraphic(new ImageView(icon_genre));
                genreLbl.setTooltip(new Tooltip(str_genre[currentGenre]));
            }
        }
    }

    /**
     * Applies all texts for currentGenre, empties selectedLbl and derives netViewFlag from
     * PBank.dbServer.
     */
    private void setInitialValue() {
        titleLbl.setText(str_titleLbl[currentGenre]);

        switchCode.setText("00");
        switchCode.setCursor(Cursor.DEFAULT);
        selectedLbl.setText("");
        selectedLbl.setTooltip(new Tooltip(str_selectedLbl_tool[currentGenre]));

        // The label text set here is replaced by initialize right after this method returns.
        if (PBank.dbServer.equals("localhost")) {
            netViewFlag = false;
            netViewLbl.setText("localhost");
            netViewLbl.setTooltip(new Tooltip(str_netViewLblF[currentGenre]));
        } else {
            netViewFlag = true;
            netViewLbl.setText("localnet");
            netViewLbl.setTooltip(new Tooltip(str_netViewLblT[currentGenre]));
        }
        netViewLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #98fc98;");

        tViewLbl.setText(str_tViewLbl[currentGenre]);

        tableView.setTooltip(new Tooltip(str_tableView_tool[currentGenre]));

        cancelBtn.setText(str_cancelBtn[currentGenre]);
        cancelBtn.setCursor(Cursor.HAND);

        okBtn.setText(str_okBtn[currentGenre]);
        okBtn.setCursor(Cursor.HAND);

        nameLbl.setText(str_nameLbl[currentGenre]);
        titleLbl.setText(str_titleLbl[currentGenre]);
        guideLbl.setText(str_guideLbl[currentGenre]);
        recordsLbl.setText(str_recordsLbl[currentGenre]);
        genreLbl.setTooltip(new Tooltip(str_genre[currentGenre]));

        genreLbl.setText("");
        genreLbl.setCursor(Cursor.HAND);

        // getResource looks up a path starting with "/" from the classpath root.
        icon_genre = new Image(getClass().getResource(Img_genre[currentGenre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
        genreLbl.setGraphic(new ImageView(icon_genre));
    }

    /**
     * PropertyValueFactory looks each name up on TableDsp: "nof" uses nofProperty() if present,
     * otherwise getNof() wrapped as a read-only value.
     */
    private void setCellValueFactories() {
        nofCol.setCellValueFactory(new PropertyValueFactory<>("nof"));
        tablefCol.setCellValueFactory(new PropertyValueFactory<>("tablef"));
        linesfCol.setCellValueFactory(new PropertyValueFactory<>("linesf"));

        displayfCol.setCellValueFactory(new PropertyValueFactory<>("displayf"));
    }

}
