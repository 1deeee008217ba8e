package MelveDor;

import MelveDor.ScenePreChild.SceneCashInput;

import gl.MBank;
import gl.PBank;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Input board whose labels, tooltips, guide list and combos follow the language index PBank.genre.
 */
public class SceneCashInputController extends AnchorPane implements Initializable
{
    @FXML public DatePicker datePicker;
    @FXML public Label concreteLbl;
    @FXML public RadioButton devidedRadio1;
    @FXML public Button saveBtn;
    @FXML public CheckBox bonasChk;
    @FXML public CheckBox chkBox11;
    @FXML public TextField erow;
    @FXML public Button reReadBtn;
    @FXML public Button removeBtn;
    @FXML public Button editCancelBtn;
    @FXML public Button editOkBtn;
    @FXML public Label mdateLbl;
    @FXML public TextField textf11;
    @FXML public Label searchLbl;
    @FXML public Label cameraGLbl;
    @FXML public Button catchIt;
    @FXML public Button StartCameraBT,StopCameraBT;
    @FXML public TextField nameField;
    @FXML public ListView<String> listGuide;
    ObservableList <String> guideEItems=FXCollections.observableArrayList(new String[]{
            "stored", "date", "image", "item", "breakdown", "file name", "payment", "by",
            "account", "number", "seller", "remark", "deposit", "balance", "accountbalance", "creditbalance",
            "ordering"});
    @FXML public ComboBox itemCombo;
    @FXML public Label creditRestBalanceLbl;
    @FXML public Label bonasMesLbl;
    @FXML public RadioButton devidedRadio2;
    @FXML public Label devidedLbl1;
    @FXML public Label devidedLbl2;
    @FXML public Label bonasLbl;
    @FXML public Label bonasDay1Lbl;
    @FXML public Label bonasDay2Lbl;
    @FXML public TextField taxfTxt;
    @FXML public ComboBox bonasCmb1;
    @FXML public ComboBox bonasCmb2;
    @FXML public ListView <String>concreteList;
    @FXML public Label genreLbl;
    private Image icon_genre;
    /**
     * Static and read once at class load, so it holds the last genre the guide list and combos
     * were built for; a changed PBank.genre is noticed only on the next genre click.
     */
    private static int genre1= PBank.genre;
    private static String[] str_titleLbl      = {"\u30c7\u30fc\u30bf\u5165\u529b\u677f", "Data input board",
            "\u6570\u636e\u8f93\u5165\u677f"};
    private static String[] str_removeBtn     = {"\u524a\u9664", "delete", "\u5220\u9664"};
    private static String[] str_editOkBtn     = {"\u78ba\u5b9a", "completion", "\u786e\u8ba4\u7684"};
    private static String[] str_editOkBtn_tool = {"\u5909\u66f4\u7b87\u6240\u306f\u4fdd\u5b58\u3055\u308c\u307e\u3059\u3002",
            "Your changes will be saved.", "\u60a8\u7684\u66f4\u6539\u5c06\u88ab\u4fdd\u5b58\u3002"};
    private static String[] str_mdateLbl_tool = {"\u65e5\u4ed8\u306e\u8a73\u7d30\u5024", "Date Detail Value",
            "\u65e5\u671f \u8a73\u7d30\u8cc7\u6599 \u503c"};
    private static String[] str_erow_tool     = {"\u756a\u53f7", "ID", "\u6578\u4f4d"};
    private static String[] str_editCancelBtn = {"\u53d6\u6d88", "cancel", "\u53d6\u6d88"};
    private static String[] str_calendorBtn   = {"\u66a6", "Calendar", "\u65e5\u5386"};
    private static String[] str_reReadBtn     = {"\u518d\u8aad\u8fbc", "Reload", "\u91cd\u65b0\u52a0\u8f7d"};
    private static String[] str_concreteLbl   = {"\u5177\u4f53\u7684\u306a\u540d\u79f0", "specific name",
            "\u5177\u4f53\u540d\u79f0"};
    private static String[] str_nameField     = {"\u3053\u306e\u4e0a\u65b9\u306b\u30c9\u30e9\u30c3\u30b0\u30a2\u30f3\u30c9\u30c9\u30ed\u30c3\u30d7\u3057\u3066",
            "Drag and drop above this", "\u62d6\u653e\u5230\u6b64\u4e0a\u65b9"};
    private static String[] str_saveBtn       = {"\u4fdd\u5b58", "Save", "\u4fdd\u6301"};
    private static String[] str_bonasuMesLbl  = {"\u652f\u6255\u3044\u65b9\u6cd5", "method of payment",
            "\u4ed8\u6b3e\u65b9\u5f0f"};
    private static String[] str_devidedRadio1 = {"\uff11\u56de\u6255\u3044", "One-time payment",
            "\u4e00\u6b21\u6027\u4ed8\u6b3e"};
    private static String[] str_devidedRadio2 = {"\uff12\u56de\u6255\u3044", "2 payments", "2\u6b21\u4ed8\u6b3e"};
    private static String[] str_bonasCmb1     = {"\u521d\u56de\u6708", "First month", "\u7b2c\u4e00\u4e2a\u6708"};
    private static String[] str_bonasCmb2     = {"\u6b21\u56de\u6708", "next month", "\u4e0b\u4e2a\u6708"};
    private void genreLblClicked(MouseEvent event)
    {
        MouseButton button = event.getButton();
        // Only a single primary click switches the genre; double clicks and other buttons are
        // ignored.
        if ((button.equals(MouseButton.PRIMARY)) && (event.getClickCount() == 1))
        {
            PrimaryController.instance.genreChange();
            // PBank.genre is read after genreChange(), so this sees the new value. The guide list,
            // combos and stage title are rebuilt only when the genre changed; labels and tooltips
            // below are reapplied on every click.
            if (PBank.genre!=genre1)
            {
                // Any genre other than 0, 1 or 2 skips this chain, yet the str_ arrays below are
                // still indexed by it, and each holds three entries, so such a value throws
                // ArrayIndexOutOfBoundsException.
                if (PBank.genre == 1) {
                    genre1 = 1;
                    listGuide.setItems(guideEItems);
                } else if (PBank.genre == 0) {
                    genre1 = 0;
                    listGuide.setItems(guideJItems);
                } else if(PBank.genre == 2) {
                    genre1 = 2;
                    listGuide.setItems(guideCItems);
                }
                callComboData(PBank.dbServer);
                callBonusCmb1();
                callBonusCmb2();
                // stage8 is read statically, so the SceneCashInput stage must already be set when
                // the genre changes.
                SceneCashInput.stage8.setTitle(str_titleLbl[PBank.genre]);
            }
            erow.setTooltip(new Tooltip(str_erow_tool[PBank.genre]));
            reReadBtn.setText(str_reReadBtn[PBank.genre]);
            reReadBtn.setTooltip(new Tooltip(str_reReadBtn[PBank.genre]));
            removeBtn.setText(str_removeBtn[PBank.genre]);
            removeBtn.setTooltip(new Tooltip(str_removeBtn[PBank.genre]));
            editCancelBtn.setTooltip(new Tooltip(str_editCancelBtn[PBank.genre]));
            editCancelBtn.setText(str_editCancelBtn[PBank.genre]);
            editOkBtn.setTooltip(new Tooltip(str_editOkBtn_tool[PBank.genre]));
            editOkBtn.setText(str_editOkBtn[PBank.genre]);
            // The genre icon is reloaded on every click at the PBank.Img_genre1x by
            // PBank.Img_genre1y size, with preserveRatio and smooth both false.
            icon_genre = new Image(getClass().getResourceAsStream(Img_genre[PBank.genre]),
                    PBank.Img_genre1x, PBank.Img_genre1y, false, false);
            genreLbl.setGraphic(new ImageView(icon_genre));
            genreLbl.setTooltip(new Tooltip(str_genre[PBank.genre]));
            datePicker.setTooltip(new Tooltip(str_calendorBtn[PBank.genre]));
            concreteLbl.setText(str_concreteLbl[PBank.genre]);
            concreteLbl.setTooltip(new Tooltip(str_concreteLbl_tool[PBank.genre]));
            nameField.setText(str_nameField[PBank.genre]);
            saveBtn.setText(str_saveBtn[PBank.genre]);
            saveBtn.setTooltip(new Tooltip(str_saveBtn_tool[PBank.genre]));
            bonasMesLbl.setText(str_bonasuMesLbl[PBank.genre]);
            devidedRadio1.setText(str_devidedRadio1[PBank.genre]);
            devidedRadio2.setText(str_devidedRadio2[PBank.genre]);
            devidedLbl1.setText(str_devidedLbl1[PBank.genre]);
            devidedLbl2.setText(str_devidedLbl2[PBank.genre]);
            bonasChk.setText(str_bonusChkOne[PBank.genre]);
            bonasLbl.setText(str_bonasuLbl[PBank.genre]);
            bonasDay1Lbl.setText(str_devidedLbl1[PBank.genre]);
            bonasDay2Lbl.setText(str_devidedLbl2[PBank.genre]);
            creditRestBalanceLbl.setText(str_creditRestBalanceLbl[PBank.genre]);
            taxfTxt.setPromptText(str_taxf[PBank.genre]);
            taxfTxt.setTooltip(new Tooltip(str_taxfTxt_tool[PBank.genre]));
            bonasCmb1.setPromptText(str_bonasCmb1[PBank.genre]);
            bonasCmb2.setPromptText(str_bonasCmb2[PBank.genre]);
            searchLbl.setTooltip(new Tooltip(str_searchLbl_tool[PBank.genre]));
            textf11.setTooltip(new Tooltip(str_textf11_tool[PBank.genre]));
            mdateLbl.setTooltip(new Tooltip(str_mdateLbl_tool[PBank.genre]));
            concreteList.setTooltip(new Tooltip(str_concreteList_tool[PBank.genre]));
            chkBox11.setTooltip(new Tooltip(str_remarkCheck_tool[PBank.genre]));
            catchIt.setTooltip(new Tooltip(str_catchIt_tool[PBank.genre]));
            cameraGLbl.setText(str_cameraGLbl[PBank.genre]);
            cameraGLbl.setTooltip(new Tooltip(str_cameraGLbl_tool[PBank.genre]));
            catchIt.setText(str_catchIt[PBank.genre]);
            StartCameraBT.setText(MBank.mesStartCamera[PBank.genre]);
            StartCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStart[PBank.genre]));
            StopCameraBT.setText(MBank.mesStopCamera[PBank.genre]);
            StopCameraBT.setTooltip(new Tooltip(MBank.mesCameraCallStop[PBank.genre]));
        }
    }
    private void textf03Clicked(MouseEvent event)
    {
        // The clicked combo moves to x=170, y=25, width 150. returnOldPlace tests these exact
        // values, so changing them here without changing them there leaves combos stuck out of
        // their home rows.
        itemCombo.setLayoutX(170);
        itemCombo.setLayoutY(25);
        itemCombo.setVisible(true);
        itemCombo.setPrefWidth(150);
        itemCombo.setDisable(false);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(true);
        // Runs after this combo is shown and enabled, so the other combos go back to their rows
        // while this one stays raised. Only one combo is enabled at a time.
        returnOldPlace(3);
    }
    private void textf04Clicked(MouseEvent event)
    {
        breakdownCombo.setLayoutX(170);
        breakdownCombo.setLayoutY(25);
        breakdownCombo.setVisible(true);
        breakdownCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(false);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(true);
        returnOldPlace(4);
    }
    private void textf07Clicked(MouseEvent event)
    {
        paybyCombo.setLayoutX(170);
        paybyCombo.setLayoutY(25);
        paybyCombo.setVisible(true);
        paybyCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(false);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(true);
        returnOldPlace(7);
    }
    private void textf08Clicked(MouseEvent event)
    {
        accountCombo.setLayoutX(170);
        accountCombo.setLayoutY(25);
        accountCombo.setVisible(true);
        accountCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(false);
        sellerCombo.setDisable(true);
        returnOldPlace(8);
    }
    private void textf10Clicked(MouseEvent event)
    {
        sellerCombo.setLayoutX(170);
        sellerCombo.setLayoutY(25);
        sellerCombo.setVisible(true);
        sellerCombo.setPrefWidth(150);
        itemCombo.setDisable(true);
        breakdownCombo.setDisable(true);
        paybyCombo.setDisable(true);
        accountCombo.setDisable(true);
        sellerCombo.setDisable(false);
        returnOldPlace(10);
    }
    // Moves every combo except the one for column pos back to its own row.
    private void returnOldPlace(int pos)
    {
        if (pos!=3) {
            // The item combo's home row is also y=25, so only its x (170 when raised, 320 at home)
            // tells whether it was raised; the other combos are tested by y because their home
            // rows differ.
            if (itemCombo.getLayoutX() == 170) {
                itemCombo.setLayoutX(320);
                itemCombo.setLayoutY(25);
                itemCombo.setPrefWidth(165);
            }
        }
        if (pos!=4) {
            if (breakdownCombo.getLayoutY() == 25) {
                breakdownCombo.setLayoutX(320);
                breakdownCombo.setLayoutY(50);
                breakdownCombo.setPrefWidth(165);
            }
        }
        if (pos!=7) {
            if (paybyCombo.getLayoutY() == 25) {
                paybyCombo.setLayoutX(320);
                paybyCombo.setLayoutY(75);
                paybyCombo.setPrefWidth(165);
            }
        }
        if (pos!=8) {
            if (accountCombo.getLayoutY() == 25) {
                accountCombo.setLayoutX(320);
                accountCombo.setLayoutY(100);
                accountCombo.setPrefWidth(165);
            }
        }
        if (pos!=10) {
            if (sellerCombo.getLayoutY() == 25) {
                sellerCombo.setLayoutX(320);
                sellerCombo.setLayoutY(125);
                sellerCombo.setPrefWidth(165);
            }
        }
    }
    private void imagefDspClicked(MouseEvent event)
    {
        MouseButton button = event.getButton();
        // Any secondary click opens the menu, whatever the click count.
        if ((button.equals(MouseButton.SECONDARY)))
        {
            // The menu is emptied first so each right click builds exactly two items instead of
            // adding to the ones from earlier clicks.
            DelContext.getItems().clear();
            DelContext.setStyle("-fx-padding: 5;"
                               +"-fx-border-style: solid inside;"
                               +"-fx-border-width: 2;"
                               +"-fx-border-insets: 5;"
                               +"-fx-border-radius: 5;"
                               +"-fx-border-color: lightblue;");
            // An array so the lambda below can reach both items; a local variable captured by a
            // lambda must be effectively final.
            MenuItem[] DelItem = new MenuItem[2];
            DelItem[0] = new MenuItem(CommandTitle[PBank.genre]);
            DelItem[0].setStyle("-fx-text-fill: #000000;");
            // The first item is disabled whenever alivef is true.
            DelItem[0].setDisable(alivef);
            DelItem[1] = new MenuItem(SelectC01[PBank.genre]);
            DelItem[1].setStyle("-fx-text-fill: #000000;");
            DelContext.getItems().add(0, DelItem[0]);
            DelContext.getItems().add(1, DelItem[1]);
            // Opens at the screen position of the click, anchored to imagefDsp.
            DelContext.show(imagefDsp, event.getScreenX(), event.getScreenY());
            DelItem[1].setOnAction((ActionEvent e) -> _lambda$imagefDspClicked$45(DelItem, e));
        }
    }
}
