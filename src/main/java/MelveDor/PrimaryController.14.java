package MelveDor;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.DirectoryChooser;
import javafx.util.Callback;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

import model.Contents;

public class PrimaryController extends AnchorPane implements Initializable {

    public static PrimaryController instance;
    public static boolean alivef = true;
    public static Boolean is_strOSwin = false;
    public Integer irowCounts = 0;
    public Integer irowCounts2 = 0;

    @FXML
    public TextArea guideMes;
    @FXML
    public Label rowCounts;
    @FXML
    public Label rowCounts2;
    @FXML
    public TableView<Contents> tableView;
    @FXML
    public TableColumn<Contents, Number> numberCol;//Show Numbers
    @FXML
    public TableColumn<Contents, String> storedfCol;// Original Stored Number
    @FXML
    public TableColumn<Contents, String> seridfCol;
    @FXML
    public TableColumn<Contents, String> confirmfCol;
    @FXML
    public TableColumn<Contents, String> datefCol;
    @FXML
    public TableColumn<Contents, ImageView> imagefCol;// "ImageView" type is specified.
    public static ImageView imagef;
    @FXML
    public TableColumn<Contents, String> itemfCol;
    @FXML
    public TableColumn<Contents, String> breakdownfCol;
    @FXML
    public TableColumn<Contents, String> namefCol;
    @FXML
    public TableColumn<Contents, String> paymentfCol;
    @FXML
    public TableColumn<Contents, String> byfCol;
    @FXML
    public TableColumn<Contents, String> accountfCol;
    @FXML
    public TableColumn<Contents, String> numberfCol;
    @FXML
    public TableColumn<Contents, String> sellerfCol;
    @FXML
    public TableColumn<Contents, String> remarkfCol;
    @FXML
    public TableColumn<Contents, String> depositfCol;
    @FXML
    public TableColumn<Contents, String> balancefCol;
    @FXML
    public TableColumn<Contents, String> accountbalancefCol;
    @FXML
    public TableColumn<Contents, String> creditbalancefCol;
    @FXML
    public TableColumn<Contents, String> orderingfCol;
    @FXML
    public TableColumn<Contents, String> childidfCol;
    /**
     * One static list shared by every controller instance; removals in the menu actions change it
     * in place.
     */
    public static ObservableList<Contents> datasets = FXCollections.observableArrayList();
    public static int rs1pos;
    public static String wStored = null;
    public static String wmserid = null;
    /**
     * Twenty slots indexed by the pbank field constants, which must stay below 20. The array is
     * final but its contents are overwritten on each flag removal.
     */
    public final String[] upitems = new String[] {"0",  "1",  "2",  "3",  "4",  "5",  "6",
                                                    "7",  "8",  "9", "10", "11", "12", "13", "14",
                                                    "15", "16", "17", "18", "19"};
    //Calculator java consts and variables
    private final String[] CalculateC02 = new String[]
            {"日付順の並び替え", "Sorting Table by date", "按日期排序"};
    private final String[] CalculateC03 = new String[]
            {"入支出額の残高計算", "Balance calculation of input and expenditure amount",
                        "投入与支出金额的平衡计算"};
    private static String message = "";
    private static String mitem = null;
    private static String mbreakdown = null;
    private static int ordering = 0;
    //instantiations
    WinMacFile wmf = new WinMacFile();
    public static Msgf1 mf1 = new Msgf1();
    NewDBUtils NDBU = new NewDBUtils();
    static PlayWav snd = new PlayWav();
    MyDaily MD = new MyDaily();
    XchgItem XI = new XchgItem();
    XchgBreakdown XBD = new XchgBreakdown();
    MBank mbank = new MBank();
    PBank pbank = new PBank();
    //Menu java const and variables
    //for ContextMenu
    private final String[] SelectGuide01 =
            {"表示領域拡張", "Display area expansion", "顯示區域擴展"};
    private final String[] SelectGuide02 =
            {"表示領域初期値", "Display area initial value", "顯示區域初始值"};
    private final String[] SelectTitleC01 = 
            {"削除フラグの解除", "Remove deletion flag", "清除删除标志"};
    private final String[] SelectTitleC02 =
            {"レコードの削除", "Deleting a record", "删除记录"};

    /**
     * Binds each table column to its Contents property and sets the
     * rendering of the date and payment cells.
     */
    private void setCellValueFactories() {
        storedfCol.setCellValueFactory(new PropertyValueFactory<>("storedf"));
        // The number is the row's current position in the items list plus one, not a stored value,
        // so it follows sorting and removal; e.g. the third row shows 3.
        numberCol.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(tableView.getItems().indexOf(cellData.getValue()) + 1));// Auto-increment and number the line
        seridfCol.setCellValueFactory(new PropertyValueFactory<>("seridf"));
        confirmfCol.setCellValueFactory(new PropertyValueFactory<>("confirmf"));
        datefCol.setCellValueFactory(cellData -> cellData.getValue().datef);
        // Set cell factory for datefCol
        datefCol.setCellFactory(new Callback<TableColumn<Contents, String>, TableCell<Contents, String>>() {
            @Override
            public TableCell<Contents, String> call(TableColumn<Contents, String> param) {
                return new TableCell<Contents, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (!empty && item != null) {
                            if (PBank.is_strOSwin) {
                                // Reached through the static instance, so that field must point to
                                // this controller before the table renders.
                                instance.datefCol.setPrefWidth(75.0); // width adjusting
                                // Keeps only the first ten characters, so a non-empty value
                                // shorter than ten throws StringIndexOutOfBoundsException.
                                setText(item.substring(0, 10)); // Trim item
                            } else {
                                setText(item.substring(0, 10)); // Set the trimmed item
                            }
                        } else {
                            setText(null);
                        }
                    }
                };
            }
        });
        imagefCol.setCellValueFactory(new PropertyValueFactory<>("imagef"));
        itemfCol.setCellValueFactory(new PropertyValueFactory<>("itemf"));
        breakdownfCol.setCellValueFactory(new PropertyValueFactory<>("breakdownf"));
        namefCol.setCellValueFactory(new PropertyValueFactory<>("namef"));
        paymentfCol.setCellValueFactory(cellData -> cellData.getValue().paymentf);
        paymentfCol.setCellFactory(new Callback<>() {
            @Override
            public TableCell<Contents, String> call(TableColumn<Contents, String> param) {
                return new TableCell<>() {
                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (!empty && item != null) {
                            // Cells are reused while scrolling, so the style is reset on every
                            // update; without this a green or red colour from an earlier row would
                            // stay on this one.
                            setStyle("-text-decoration: none;");
                            if (PBank.pickupflag) {
                                // These locals shadow the static mitem and mbreakdown fields,
                                // which are left untouched; the row is read through getIndex
                                // because the cell only receives the payment text.
                                String mitem = XI.xchgItem(getTableView().getItems().get(getIndex()).getItemf());
                                String mbreakdown = XBD.xchgBreakdown(mitem, getTableView().getItems().get(getIndex()).getBreakdownf());
                                // Green bold marks item code "28" rows whose payment is not zero
                                // once spaces, commas and minus signs are stripped; e.g. "-1,200"
                                // becomes "1200" and turns green, while "0" or "- 0" stays plain.
                                if (mitem.equals("28") && !item.replace(" ", "").replace(",", "").replace("-", "").equals("0")) {
                                    setStyle("-fx-text-fill: green;-fx-font-weight: bold;");
                                }
                                // Breakdown "1507" turns the text red and wins over the green,
                                // because setStyle replaces the whole style string rather than
                                // adding to it.
                                if (mbreakdown.equals("1507")) {
                                    setStyle("-fx-text-fill: red;");
                                }
                            }
                            setText(item);
                        } else {
                            setText(null);
                        }
                    }
                };
            }
        });

        byfCol.setCellValueFactory(new PropertyValueFactory<>("byf"));
        accountfCol.setCellValueFactory(new PropertyValueFactory<>("accountf"));
        numberfCol.setCellValueFactory(new PropertyValueFactory<>("numberf"));
        sellerfCol.setCellValueFactory(new PropertyValueFactory<>("sellerf"));
        remarkfCol.setCellValueFactory(new PropertyValueFactory<>("remarkf"));
        depositfCol.setCellValueFactory(new PropertyValueFactory<>("depositf"));
        balancefCol.setCellValueFactory(new PropertyValueFactory<>("balancef"));
        //For credit card info.
        accountbalancefCol.setCellValueFactory(new PropertyValueFactory<>("accountbalancef"));//銀行引落額
        creditbalancefCol.setCellValueFactory(new PropertyValueFactory<>("creditbalancef")); //カード残高
        orderingfCol.setCellValueFactory(new PropertyValueFactory<>("orderingf"));
        childidfCol.setCellValueFactory(new PropertyValueFactory<>("childidf"));
    }

    /**
     * Returns a random number from 1 to 9999.
     */
    public int dial4rand() {
        int range = 9999;
        int randnum = 1;
        Double wdouble = 0.0;
        wdouble = new Double(Math.random() * range);
        randnum = wdouble.intValue();
        // Math.random() * 9999 truncates to 0..9998; a 0 is drawn again, so every result is at
        // least 1 and at most 9998.
        while (! (randnum >= 1) || !(randnum <= 9999)) {
            wdouble = new Double(Math.random() * range);
            randnum = wdouble.intValue();
        }
        return randnum;
    }

    /**
     * Messages starting with "*" are errors: they are shown, the static message is cleared and
     * false is returned. Messages starting with "/" sound an alarm and return true unless they
     * mention "e-mail". Null or one-character messages return true and change nothing.
     */
    public boolean CheckMessage(String cmd, String msg) {
        boolean retf = true;
        // The length check above one also makes substring(0, 2) below valid.
        if (msg != null && msg.length() > 1 && msg.substring(0, 1).equals("*")) {
            if (cmd.equals("login")) {
                if (msg.indexOf("404 Not Found") >= 0) {
                    guideMes.setText(String.format("%s %s : %s", guideMes.getText(), mf1.selfLine("L"), MBank.mesSrvNotFound[PBank.genre]));
                } else {
                    guideMes.setText(String.format("%s %s : %s", guideMes.getText(), mf1.selfLine("L"), mbank.mesLoginNG[PBank.genre]));
                }
            } else if (cmd.equals("changenickname")) {
                // A "*S" or "*L" prefix shows the text as sent; any other text gets the caller
                // line from selfLine prepended.
                if (msg.substring(0, 2).equals("*S") || msg.substring(0, 2).equals("*L")) {
                    guideMes.setText(String.format("%s", msg.substring(1)));
                } else {
                    guideMes.setText(String.format("%s : %s", mf1.selfLine("L"), msg.substring(1)));
                }
                snd.playWav("/media/chord.wav");
                System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s", msg)));
            } else {
                PBank.has_configfile = false;
                if (msg != null && msg.equals("")) {
                    int idx1 = msg.indexOf("[");
                    int idx2 = msg.indexOf("]");
                    String mHead = msg.substring(idx1 + 1, idx2);
                    String mBody = msg.substring(1, idx1);
                    String mmb = mHead + ": " + mBody;
                    guideMes.setText(mmb + " [" + mf1.selfLine("") + "]");
                    System.out.println(Msgf1.print(alivef, String.format("chord.wav => %s", "メールアドレス、又はパスワードが間違っています。")));
                    snd.playWav("/media/chord.wav");
                }
            }
            message = "";
            retf = false;
        } else if (msg != null && msg.length() > 1 && msg.substring(0, 1).equals("/")) {
            if (msg.substring(0, 2).equals("/S") || msg.substring(0, 2).equals("/L")) {
                guideMes.setText(String.format("%s", msg.substring(1)));
            } else {
                guideMes.setText(String.format("%s : %s", mf1.selfLine("L"), msg.substring(1)));
            }
            System.out.println(Msgf1.print(alivef, String.format("Alarm02.wav")));
            snd.playWav("/media/Alarm02.wav");
            if (msg.indexOf("e-mail") >= 0) {
                retf = false;
            } else {

                retf = true;
            }
        }
        return retf;
    }

    /**
     * Application close
     *
     * @param event
     */
    public void finalOperation(MouseEvent event) {
        // The app closes only when no transfer is running; otherwise the user is told and a chord
        // sounds.
        if (! PBank.transflag) {
            MyApp.instance.finalOperation2();
        } else {
            instance.guideMes.appendText(mbank.str_transeLbl[PBank.genre] + "\n");
            snd.playWav("/media/chord.wav");
        }
    }
    /**
     * Directory Choose(Folder Choose)
     * Starts in subdir, or in the user's Documents folder when subdir is empty.
     * @param subdir
     * @return response File.toPath, or null when nothing was chosen
     */
    public Path directoryChooser(String subdir) {
        DirectoryChooser dc = new DirectoryChooser();
        // Subdir must not be null; an empty string selects the Documents start folder.
        if (! subdir.equals("")) {
            dc.setInitialDirectory(new File(subdir));
        } else {
            dc.setInitialDirectory(new File(wmf.plusUserHome("") + "Documents"));
        }
        File selectedFile = dc.showDialog(null);
        if (selectedFile != null) {
            return selectedFile.toPath();
        } else {
            guideMes.appendText(mbank.mesFileNotValid[PBank.genre] + "\n");
            return null;
        }
    }

    /**
     * Runs the given command and waits for it to finish.
     *
     * @param exeCmd
     * @return false when the command could not be run or waiting was interrupted
     */
    public boolean SysCmd(String exeCmd) {
        boolean retf = true;
        Runtime rt = Runtime.getRuntime();
        Process p = null;
        try {
            // Runtime.exec(String) splits the command on whitespace, so an argument containing
            // spaces is split into several.
            p = rt.exec(exeCmd);
        } catch (IOException e) {
            retf = false;
            System.out.println(Msgf1.print(alivef, String.format("%s%s", "IOException e : ", e)));
            return retf;
        }
        try {
            p.waitFor();
        } catch (InterruptedException e) {
            retf = false;
            System.out.println(Msgf1.print(alivef, String.format("%s%s", "InterruptedException e : ", e)));
        }
        // Reached after the wait, even when it was interrupted; a failed exec has already returned
        // with no process to destroy.
        p.destroy();
        return retf;
    }

    private void onTableRowSelected(MouseEvent event, ActionEvent e) {
        rs1pos = tableView.getSelectionModel().getSelectedIndex();
        // No selection gives index -1, and both keys become the string "-1" instead of null.
        if (rs1pos > -1) {
            // Stored keys may hold "%20"; it is turned back into a space before use.
            wmserid = tableView.getSelectionModel().getSelectedItems().get(0).getSeridf().replace("%20", " ");
        } else {
            wmserid = "-1";
        }
        if (rs1pos > -1) {
            wStored = tableView.getSelectionModel().getSelectedItems().get(0).getStoredf().replace("%20", " ");
        } else {
            wStored = "-1";
        }
        directkeeper(event, rs1pos, wStored);
    }

    private void onDeleteRecordSelected(MenuItem[] selectDeletedItem, ActionEvent e) {
        // Every context menu action does nothing unless restTrial is above zero.
        if (PBank.restTrial > 0) {
            selectDeletedItem[2] = new MenuItem(SelectTitleC02[PBank.genre]);
            guideMes.appendText(SelectTitleC02[PBank.genre] + "\n");
            // Storedf must parse as an int, or NumberFormatException stops the delete before the
            // database or list is touched. This local shadows the static ordering field.
            int ordering = Integer.parseInt(tableView.getSelectionModel().getSelectedItem().getStoredf());
            MD.DeleteByRecords(NewDBUtils.userDatabasename, NewDBUtils.userTablename, ordering);
            if (datasets != null) {
                // Removes by rs1pos, the index saved at the last row click, so it must still match
                // the selected row.
                datasets.remove(rs1pos);
                tableView.setItems(datasets);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                // When the list becomes empty, returnLblC is called.
                if (irowCounts2 < 1) {
                    returnLblC();
                }
            }
            // The stored count is re-read from the database, not derived from the list size.
            irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            rowCounts.setText(String.valueOf(irowCounts));
        }
    }

    private void onRemoveDeleteFlagSelected(MenuItem[] selectDeletedItem, ActionEvent e) {
        if (PBank.restTrial > 0) {
            selectDeletedItem[1] = new MenuItem(SelectTitleC01[PBank.genre]);
            guideMes.appendText(SelectTitleC01[PBank.genre] + "\n");
            upitems[pbank.STOREDF] = tableView.getSelectionModel().getSelectedItem().getStoredf();
            upitems[pbank.SERIDF] = tableView.getSelectionModel().getSelectedItem().getSeridf();
            upitems[pbank.CONFIRMF] = tableView.getSelectionModel().getSelectedItem().getConfirmf();
            upitems[pbank.DATEF] = tableView.getSelectionModel().getSelectedItem().getDatef();
            // The image is not stored with the text fields; it is kept in the static imagef
            // instead.
            upitems[pbank.IMAGEF] = "";
            imagef = tableView.getSelectionModel().getSelectedItem().getImagef();
            upitems[pbank.ITEMF] = tableView.getSelectionModel().getSelectedItem().getItemf();
            upitems[pbank.BREAKDOWNF] = tableView.getSelectionModel().getSelectedItem().getBreakdownf();
            upitems[pbank.NAMEF] = tableView.getSelectionModel().getSelectedItem().getNamef();
            upitems[pbank.PAYMENTF] = tableView.getSelectionModel().getSelectedItem().getPaymentf();
            upitems[pbank.BYF] = tableView.getSelectionModel().getSelectedItem().getByf();
            upitems[pbank.ACCOUNTF] = tableView.getSelectionModel().getSelectedItem().getAccountf();
            upitems[pbank.NUMBERF] = tableView.getSelectionModel().getSelectedItem().getNumberf();
            upitems[pbank.SELLERF] = tableView.getSelectionModel().getSelectedItem().getSellerf();
            upitems[pbank.REMARKF] = tableView.getSelectionModel().getSelectedItem().getRemarkf();
            upitems[pbank.DEPOSITF] = tableView.getSelectionModel().getSelectedItem().getDepositf();
            upitems[pbank.BALANCEF] = tableView.getSelectionModel().getSelectedItem().getBalancef();
            upitems[pbank.ACCOUNTBALANCEF] = tableView.getSelectionModel().getSelectedItem().getAccountbalancef();
            upitems[pbank.ORDERINGF] = tableView.getSelectionModel().getSelectedItem().getOrderingf();
            upitems[pbank.CREDITBALANCEF] = tableView.getSelectionModel().getSelectedItem().getCreditbalancef();
            upitems[pbank.CHILDIDF] = tableView.getSelectionModel().getSelectedItem().getChildidf();
            // Must come after the copy above, which filled this slot with the row's own value; the
            // "0" is what is written back.
            upitems[pbank.SERIDF] = "0";//clear deleted
            MD.StringtoNumber(upitems);
            MD.mydailyUpdate(PBank.dbServer, NewDBUtils.userTablename, upitems);
            if (datasets != null) {
                datasets.remove(rs1pos);
                tableView.setItems(datasets);
                irowCounts2 = tableView.getItems().size();
                rowCounts2.setText(String.valueOf(irowCounts2));
                if (irowCounts2 < 1) {
                    returnLblC();
                }
            }
        }
    }

    private void onGuideMesInitialSizeSelected(MenuItem[] selectGuideMesItem, ActionEvent e) {
        if (PBank.restTrial > 0) {
            selectGuideMesItem[2] = new MenuItem(SelectGuide02[PBank.genre]);//initialize
            guideMes.appendText(SelectGuide02[PBank.genre] + "\n");
            // These values restore the default size that the expand action below changes.
            guideMes.setPrefWidth(430.0);
            guideMes.setPrefHeight(80.0);
        }
    }

    private void onGuideMesExpandSelected(MenuItem[] selectGuideMesItem, ActionEvent e) {
        if (PBank.restTrial > 0) {
            selectGuideMesItem[1] = new MenuItem(SelectGuide01[PBank.genre]);
            guideMes.appendText(SelectGuide01[PBank.genre] + "\n");
            guideMes.setPrefWidth(600.0);
            guideMes.setPrefHeight(514.0);
        }
    }

    private void onDailyCalculateDone(WorkerStateEvent e) {
        // The busy flag is cleared first, whatever the outcome.
        PBank.transflag2 = false;
        if (PBank.myDailyCalculateStat) {
            guideMes.appendText(CalculateC03[PBank.genre] + mbank.NormalEnd[PBank.genre] + "\n");
        } else {
            guideMes.appendText(CalculateC03[PBank.genre] + mbank.AbnormalEnd[PBank.genre] + "\n");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    private void onRenumberByDateDone(WorkerStateEvent e) {
        // The busy flag is cleared first, whatever the outcome.
        PBank.transflag3 = false;
        if (PBank.renumbetByDateStat) {
            guideMes.appendText(CalculateC02[PBank.genre] + mbank.NormalEnd[PBank.genre] + "\n");
            irowCounts = NDBU.getStorednumber2(PBank.dbServer, NewDBUtils.userDatabasename, NewDBUtils.userTablename);
            // The fresh database count is shown in the rowCounts2 label and is read through the
            // static instance.
            rowCounts2.setText(String.valueOf(instance.irowCounts));
        } else {
            guideMes.appendText(CalculateC02[PBank.genre] + mbank.AbnormalEnd[PBank.genre] + "\n");
            snd.playWav("/media/chord.wav");
        }
    }
}
