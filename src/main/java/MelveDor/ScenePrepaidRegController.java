/*
 * Drives a JavaFX dialog for registering up to five prepaid card entries, each with a name in the
 * current display language and an initial balance. initialize localizes the controls, wires the
 * mouse and key handlers, and then calls getInputTable2. That method has NewDBUtils fill the
 * shared pays arrays, then puts each row into the field pair picked by its code. The OK button
 * runs setInputTable5, which copies the field text back into those same arrays, builds each slot's
 * code and writes it through NewDBUtils and InitialAmount. Only when that succeeds are CodeTables
 * and the stored tables refreshed and the window hidden. genre11 picks the column of every label
 * array and which of the three name arrays the fields read and write.
 */
package MelveDor;

import MelveDor.ScenePreChild.ScenePrepaidReg;
import MelveDor.TableUtils.CodeTables;
import MelveDor.child.InitialAmount;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

public class ScenePrepaidRegController extends AnchorPane   implements Initializable {

    /**
     * Set to the newest instance in initialize, so other controllers can reach the open dialog
     * through this static.
     */
    public static ScenePrepaidRegController instance;
    /**
     * Passed as the first argument of Msgf1.print when getInputTable2 reports a slot number
     * outside 1 to 5.
     */
    public static  boolean alivef=true;

    /**
     * Kept by setThisStage, but the close paths here hide the window reached from the clicked node
     * or from ScenePrepaidReg.scene11 instead.
     */
    private Stage thisStage = null;
    public void setThisStage(Stage stage) {this.thisStage = stage; }

    @FXML
    public TextField paybyCode;
    /**
     * Prefix of every code built here: a field click gives paybycode plus a guide code, for
     * example "02" + "03" = "0203", and setInputTable5 gives paybycode plus the two-digit slot
     * number.
     */
    public static String paybycode="02";
    /**
     * Guide code of the last clicked name field, taken from listGuide1; "00" until a field is
     * clicked.
     */
    public String  prepaidcode="00";

    @FXML
    public Pane pane1;
    @FXML
    public Pane pane2;
    @FXML
    public Pane pane3;
    @FXML
    public Label numberLbl;
    @FXML
    public Label nameLbl;
    @FXML
    public Label restLbl;
    @FXML
    public Label titleLbl;
    @FXML
    public ListView listGuide1;
    @FXML
    public TextField textf00;
    @FXML
    public TextField textf01;
    @FXML
    public TextField textf02;
    @FXML
    public TextField textf03;
    @FXML
    public TextField textf04;
    @FXML
    public TextField restf00;
    @FXML
    public TextField restf01;
    @FXML
    public TextField restf02;
    @FXML
    public TextField restf03;
    @FXML
    public TextField restf04;
    @FXML
    public CheckBox detailBox;
    /**
     * Row index into str_detailBox and switch for pane2: 0 while detailBox is selected, 1 while it
     * is cleared.
     */
    private int opt=0;
    @FXML
    public Button okBtn;
    @FXML
    public Button cancelBtn;

    @FXML
    public Label  genreLbl;
    private Image icon_genre;
    /**
     * Static, so it holds the language of the last dialog opened; initialize reloads it from
     * MyApp.genre and genreLblClicked keeps it in step after a switch.
     */
    private static int genre11 = MyApp.genre;

    /**
     * Five guide codes, one per name field: the click handlers pick items 0 to 4 by position, and
     * getInputTable2 matches a stored code's first two characters against them.
     */
    ObservableList<String> guideItems1=
            FXCollections.<String>observableArrayList ( "01", "02","03","04","05" );

    private final int TEXTF00=0,TEXTF01=1,TEXTF02=2,TEXTF03=3,TEXTF04=4;

    /**
     * Each label array is indexed by genre11 in the order Japanese, English, Chinese, so genre11
     * must stay within 0 to 2.
     */
    private String[] str_paybyCode_tool={"手段コード","Payby Code","表示代码"};
    private String[] str_titleLbl={"プリペイドカード登録","prepaid card registration","预付卡登记"};
    private String[] str_cancelBtn={"取消","Cancel","取消"};
    private String[] str_okBtn={"完了","Completion","完成"};
    private String[] str_okBtn_tool={"データベースに保存します。","Save it to the database.","保存到数据库。"};
    private String[][] str_detailBox={{"簡易","simple","简单的"},{"詳細","detail","细节"}};
    private String[] str_numberLbl={"番号","number","数字"};
    private String[] str_nameLbl={"名称","name","姓名"};
    private String[] str_restLbl={"初期残高","initial balance","初始余额"};

    private final int MYITEM=0,MYBREAKDOWN=1,ACCOUNT=2,MYPAYS=3,MYSELLERS=4,storedlen=5;
    private final int storedMax=10;
    /**
     * The pays arrays are filled by NewDBUtils.getTablePays02 and written back by
     * tablePays02Update; they are sized 10, and this class reads and writes slots 0 to 4, slot i
     * belonging to textf0i and restf0i.
     */
    private String tablepays03X[]=new String[10];
    private String[] paytindex=new String[10];
    private String[] paytname=new String[10];
    private String[] paytengme=new String[10];
    private String[] paytcname=new String[10];
    private String[] payinitial=new String[10];
    private String[] payitems=new String[10];
    /**
     * Count of rows that getInputTable2 matched to a guide code, refreshed on open and on each
     * language switch.
     */
    private int ipay02=0;
    public static Msgf1 mf1 = new Msgf1();
    WinMacFile wmf=new WinMacFile();
    CodeTables CT=new CodeTables();
    NewDBUtils NDBU=new NewDBUtils();
    MBank mbank=new MBank();
    PBank pbank=new PBank();
    InitialAmount IA=new InitialAmount();


    private static String[] str_genre
            = {"日本語に切替","change to United Kingdom","切换到中文"};
    /**
     * Classpath image paths indexed by genre11, loaded with the pbank size for the language
     * label's graphic.
     */
    public  static String[] Img_genre={"/images/Japan.png","/images/United-Kingdom.png","/images/china.gif"};


    @Override
    public void initialize(URL location, ResourceBundle resources) {


        // Published before anything else so that instance is already set while the rest of
        // initialize runs.
        instance = this;
        genre11 = MyApp.genre;
        // Reads the FXML checkbox state so that the first detailBox text, set in setInitialValue,
        // uses the matching row.
        if (detailBox.isSelected()) {opt = 0;}
        else                        {opt = 1;}
        // Must run before getInputTable2, which fills the name and balance fields; run afterwards,
        // its clearing would erase the loaded rows.
        setInitialValue();
        okBtn.setOnMouseClicked(event -> okBtnClicked(event));
        cancelBtn.setOnMouseClicked(event -> cancelBtnClicked(event));
        detailBox.setOnMouseClicked(event -> detailBoxClicked(event));
        genreLbl.setOnMouseClicked(event -> genreLblClicked(event));
        // Clicking a name field takes the guide code at the same position, for example textf02
        // takes "03", and shows "02" + "03" = "0203" in paybyCode.
        textf00.setOnMouseClicked(event->{
            this.prepaidcode = (String) listGuide1.getItems().get(0);
            paybyCode.setText(paybycode + prepaidcode);
        });
        textf01.setOnMouseClicked(event->{
            this.prepaidcode = (String) listGuide1.getItems().get(1);
            paybyCode.setText(paybycode + prepaidcode);
        });
        textf02.setOnMouseClicked(event->{
            this.prepaidcode = (String) listGuide1.getItems().get(2);
            paybyCode.setText(paybycode + prepaidcode);
        });
        textf03.setOnMouseClicked(event->{
            this.prepaidcode = (String) listGuide1.getItems().get(3);
            paybyCode.setText(paybycode + prepaidcode);
        });
        textf04.setOnMouseClicked(event->{
            this.prepaidcode = (String) listGuide1.getItems().get(4);
            paybyCode.setText(paybycode + prepaidcode);
        });

        // Enter stores the text only in the name array of the current language; Escape clears the
        // field but leaves the arrays unchanged.
        textf00.setOnKeyReleased(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                if (genre11 == 0) {
                    paytname[0] = textf00.getText();
                } else if (genre11 == 1) {
                    paytengme[0] = textf00.getText();
                } else if (genre11 == 2) {
                    paytcname[0] = textf00.getText();
                }
                // An empty entry leaves the slot's existing code in place; a non-empty one fixes
                // it as "020" plus the slot's position, here 1.
                if (!textf00.getText().equals("")) paytindex[0] = "0201";
            } else if (event.getCode() == KeyCode.ESCAPE) {
                textf00.setText("");
            }
        });
        textf01.setOnKeyReleased(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                if (genre11 == 0) {
                    paytname[1] = textf01.getText();
                } else if (genre11 == 1) {
                    paytengme[1] = textf01.getText();
                } else if (genre11 == 2) {
                    paytcname[1] = textf01.getText();
                }
                if (!textf01.getText().equals("")) paytindex[1] = "0202";
            } else if (event.getCode() == KeyCode.ESCAPE) {
                textf01.setText("");
            }
        });
        textf02.setOnKeyReleased(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                if (genre11 == 0) {
                    paytname[2] = textf02.getText();
                } else if (genre11 == 1) {
                    paytengme[2] = textf02.getText();
                } else if (genre11 == 2) {
                    paytcname[2] = textf02.getText();
                }
                if (!textf02.getText().equals("")) paytindex[2] = "0203";
            } else if (event.getCode() == KeyCode.ESCAPE) {
                textf02.setText("");
            }
        });
        textf03.setOnKeyReleased(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                if (genre11 == 0) {
                    paytname[3] = textf03.getText();
                } else if (genre11 == 1) {
                    paytengme[3] = textf03.getText();
                } else if (genre11 == 2) {
                    paytcname[3] = textf03.getText();
                }
                if (!textf03.getText().equals("")) paytindex[3] = "0204";
            } else if (event.getCode() == KeyCode.ESCAPE) {
                textf03.setText("");
            }
        });
        textf04.setOnKeyReleased(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                if (genre11 == 0) {
                    paytname[4] = textf04.getText();
                } else if (genre11 == 1) {
                    paytengme[4] = textf04.getText();
                } else if (genre11 == 2) {
                    paytcname[4] = textf04.getText();
                }
                if (!textf04.getText().equals("")) paytindex[4] = "0205";
            } else if (event.getCode() == KeyCode.ESCAPE) {
                textf04.setText("");
            }
        });

        // With the payby registration controller present, paybyCode becomes "02" + "00" = "0200"
        // until a name field is clicked, replacing the "00" set in setInitialValue.
        if(ScenePaybyRegController.instance!=null) {
            paybyCode.setText(paybycode + prepaidcode);
        }

        // The load goes last because it writes into the text fields that setInitialValue has just
        // cleared.
        ipay02=getInputTable2(this.pbank.dbServer,tablepays03X,paytindex,paytname,paytengme,paytcname
                ,payinitial,payitems);
    }
    /**
     * Closes the dialog through the static scene held by ScenePrepaidReg rather than through an
     * event source, so it can be called without a mouse event.
     */
    public  void exitBtnClicked() {
        Scene scene = ScenePrepaidReg.scene11;
        Window window =scene.getWindow();
        window.hide();
    }
    /**
     * Saves the five slots and, only if setInputTable5 returns true, rebuilds the code tables for
     * dbServer and the stored tables for the pbank email before hiding the window.
     */
    private void okBtnClicked(MouseEvent event ) {

        boolean  stat=setInputTable5(this.pbank.dbServer,tablepays03X,paytindex,paytname
                ,paytengme,paytcname,payinitial);

        if (stat){
            this.CT.initial(this.pbank.dbServer, 2);
            this.NDBU.setStoredTB(this.pbank.email, this.pbank.dbServer);
            Scene scene = ((Node) event.getSource()).getScene();
            Window window =scene.getWindow();
            window.hide();
        }else{
            // On failure the window stays open with its input, and a system beep is the only
            // signal.
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    private void cancelBtnClicked(MouseEvent event ) {

        Scene scene = ((Node) event.getSource()).getScene();
        Window window =scene.getWindow();
        window.hide();
    }
    /**
     * Toggles the balance pane: a cleared box (opt 1) shows and enables pane2 and restLbl, while a
     * selected box (opt 0) hides and disables them; the box text comes from row opt.
     */
    private void detailBoxClicked(MouseEvent event ) {

        if(detailBox.isSelected()) { opt=0;}
        else {opt=1;}
        detailBox.setText(str_detailBox[opt][genre11]);
        if(opt==1) {
            pane2.setDisable(false);
            pane2.setVisible(true);
            restLbl.setVisible(true);
        }else {
            pane2.setDisable(true);
            pane2.setVisible(false);
            restLbl.setVisible(false);
        }
    }
    /**
     * Only a single primary click acts; genreChange on PrimaryController is expected to advance
     * MyApp's language, which this dialog then copies.
     */
    private void genreLblClicked(MouseEvent event) {

        if (event.getButton().equals(MouseButton.PRIMARY)) {
            if (event.getClickCount() == 1) {
                PrimaryController.instance.genreChange();
                // Reloading is needed only when the language changed, because the name fields show
                // the array of the current genre11.
                if (MyApp.instance.genre != genre11) {
                    int genre = MyApp.instance.genre;
                    if (genre == 1) {
                        genre11 = 1;
                    } else if (genre == 0) {
                        genre11 = 0;
                    } else if (genre == 2) {
                        genre11 = 2;
                    }
                    // The reload refills every field pair from the database, so names typed since
                    // the last save are replaced by the stored ones.
                    ipay02=getInputTable2(this.pbank.dbServer,tablepays03X,paytindex,paytname,paytengme,paytcname
                            ,payinitial,payitems);
                    titleLbl.setText(str_titleLbl[genre11]);
                    numberLbl.setText(str_numberLbl[genre11]);
                    nameLbl.setText(str_nameLbl[genre11]);
                    restLbl.setText(str_restLbl[genre11]);
                    ScenePrepaidReg.stage11.setTitle(str_titleLbl[genre11]);
                    cancelBtn.setText(str_cancelBtn[genre11]);
                    okBtn.setText(str_okBtn[genre11]);
                    okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre11]));
                    detailBox.setText(str_detailBox[opt][genre11]);
                }
                // The icon and tooltip are refreshed even when the language did not change.
                icon_genre = new Image(getClass().getResource(Img_genre[genre11]).toExternalForm(),pbank.Img_genre1x, pbank.Img_genre1y ,false, false);
                genreLbl.setGraphic(new ImageView(icon_genre));
                genreLbl.setTooltip(new Tooltip(str_genre[genre11]));

            }
        }
    }
    /**
     * Sets every label in the genre11 language, clears the five name fields, zeroes the five
     * balances and starts with the balance pane hidden whatever opt is.
     */
    private void setInitialValue() {

        titleLbl.setText(str_titleLbl[genre11]);
        // A neutral value until initialize or a field click composes a full code.
        paybyCode.setText("00");
        paybyCode.setTooltip(new Tooltip(str_paybyCode_tool[genre11]));
        paybyCode.setCursor(Cursor.DEFAULT);
        listGuide1.setItems(this.guideItems1);

        this.textf00.setText("");
        this.textf01.setText("");
        this.textf02.setText("");
        this.textf03.setText("");
        this.textf04.setText("");
        this.restf00.setText("0");
        this.restf01.setText("0");
        this.restf02.setText("0");
        this.restf03.setText("0");
        this.restf04.setText("0");
        cancelBtn.setText(str_cancelBtn[genre11]);
        cancelBtn.setCursor(Cursor.HAND);
        okBtn.setText(str_okBtn[genre11]);
        okBtn.setCursor(Cursor.HAND);
        okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre11]));


        detailBox.setText(str_detailBox[opt][genre11]);
        detailBox.setCursor(Cursor.HAND);
        numberLbl.setText(str_numberLbl[genre11]);
        nameLbl.setText(str_nameLbl[genre11]);

        // Hidden at start, so balances are shown only after detailBox is cleared.
        pane2.setDisable(true); pane2.setVisible(false);

        restLbl.setText(str_restLbl[genre11]);
        restLbl.setVisible(false);
        titleLbl.setText(str_titleLbl[genre11]);
        genreLbl.setTooltip(new Tooltip(str_genre[genre11]));
        genreLbl.setText("");
        genreLbl.setCursor(Cursor.HAND);

        this.icon_genre=new Image(getClass().getResource(Img_genre[genre11]).toExternalForm(),pbank.Img_genre1x,  pbank.Img_genre1y , false, false);
        genreLbl.setGraphic(new ImageView(icon_genre ));

    }

    /**
     * Writes up to five slots and returns true only if at least one slot was written and no update
     * returned -1.
     */
    public boolean  setInputTable5(String dbServer,String tablepays03X[]
            ,String[] paytindex,String[] paytname,String paytengme[],String[] paytcname
            ,String[] payinitial){

        boolean retf=false;
        int result=0,index=0;

        // Balances are taken as raw text with no number check, so whatever the field holds is what
        // gets stored.
        payinitial[0]=restf00.getText();
        payinitial[1]=restf01.getText();
        payinitial[2]=restf02.getText();
        payinitial[3]=restf03.getText();
        payinitial[4]=restf04.getText();
        // Only the current language's name array is refreshed from the fields; the other two keep
        // the values loaded by getInputTable2.
        if(genre11==0) {
            paytname[0]=textf00.getText();
            paytname[1]=textf01.getText();
            paytname[2]=textf02.getText();
            paytname[3]=textf03.getText();
            paytname[4]=textf04.getText();
        }
        else if(genre11==1) {
            paytengme[0]=textf00.getText();
            paytengme[1]=textf01.getText();
            paytengme[2]=textf02.getText();
            paytengme[3]=textf03.getText();
            paytengme[4]=textf04.getText();
        }
        else if(genre11==2) {
            paytcname[0]=textf00.getText();
            paytcname[1]=textf01.getText();
            paytcname[2]=textf02.getText();
            paytcname[3]=textf03.getText();
            paytcname[4]=textf04.getText();
        }
        // Slots are written in order 0 to 4, and the first -1 result stops the loop, so the slots
        // after it are not written.
        for(int i=0;i<5;i++){
            index=i;
            // A slot is skipped when it has no Chinese name or no table entry, so a slot with
            // neither value loaded from the database is never inserted here.
            if(paytcname[index]==null) continue;
            if(tablepays03X[index]==null || tablepays03X[index].equals("")) continue;
            // Slot index 2 gives pindex 3 and the code "02" + "03" = "0203", the same code the
            // textf02 Enter handler sets.
            int pindex=index+1;
            // A slot missing a name in any of the three languages is saved with an empty code.
            if( paytname[index].equals("")  || paytengme[index].equals("") || paytcname[index].equals(""))
                paytindex[index]="";
            else
                paytindex[index]=this.paybycode + String.format("%02d",pindex);

            // The whole arrays are passed with the slot index, so NewDBUtils reads the row for
            // that slot itself.
            result=this.NDBU.tablePays02Update(dbServer,index,tablepays03X,paytindex,paytname,paytengme,paytcname,payinitial);
            // retf holds only the last slot's outcome, and a failure ends the loop at once with
            // false.
            if(result==-1) {
                retf=false;
                break;
            }else {
                retf=true;
                // The balance is written after each successful row, keyed by the slot code, which
                // can be empty when a name was missing.
                IA.accountsInitialUpdate(NewDBUtils.ConstDatabasename,"kindofbank", paytindex[index], payinitial[index]);
            }

        }
        // When every slot was skipped, retf stays false, so okBtnClicked beeps and the window
        // stays open.
        return retf;

    }
    /**
     * Loads the stored rows into the shared arrays, then places each one by its code, not by its
     * array position, and returns how many rows had a known prefix.
     */
    public int getInputTable2(String dbServer,String tablepays03X[]
            ,String[] paytindex,String[] paytname,String paytengme[],String[] paytcname
            ,String[] payinitial,String[] payitems){

        // Fills the caller's arrays in place; this method then reads only slots 0 to 4.
        this.NDBU.getTablePays02(dbServer,tablepays03X,paytindex,paytname,paytengme,paytcname
                ,payinitial,payitems);

        int mcount=0,icase=-1;
        String strindex=null,listIndex=null,strcase=null,bankname =null;

        for(int i=0;i<5;i++){
            strcase=null;
            // A null code marks an empty slot and is skipped without being counted.
            if(paytindex[i]==null) continue;
            // Spaces are removed before matching, so a padded code such as "02 03" still reads as
            // "0203".
            strindex=paytindex[i].replace(" ", "");
            // the first two characters must match a guide code; the next two give the slot number
            for(int j=0;j<5;j++) {
                listIndex=listGuide1.getItems().get(j).toString();
                if(strindex!=null && strindex.length()>1 && strindex.substring(0,2).equals(listIndex)) {
                    strcase=strindex.substring(2,4);break;
                }
            }
            // Rows whose prefix matches no guide code keep strcase null and are neither shown nor
            // counted.
            if(strcase!=null) {
                // The slot number is one-based: "0203" gives strcase "03" and icase 2, which fills
                // textf02 and restf02.
                icase=Integer.parseInt(strcase)-1;
                // Only numbers 01 to 05 map to a field pair; a value such as "06" gives icase 5
                // and takes the else branch.
                if(icase>-1 && icase<5) {
                    if (genre11==0)        bankname =paytname[i];
                    else if (genre11==1)   bankname =paytengme[i];
                    else if (genre11==2)   bankname =paytcname[i];
                    switch(icase) {
                        case 0: textf00.setText(bankname);restf00.setText(payinitial[i]);break;
                        case 1: textf01.setText(bankname);restf01.setText(payinitial[i]);break;
                        case 2: textf02.setText(bankname);restf02.setText(payinitial[i]);break;
                        case 3: textf03.setText(bankname);restf03.setText(payinitial[i]);break;
                        case 4: textf04.setText(bankname);restf04.setText(payinitial[i]);break;
                    }
                }else{
                    // An out-of-range slot is reported on standard output and by a beep, and the
                    // row is still counted.
                    System.out.println(Msgf1.print(alivef,String.format("領域逸脱"))); java.awt.Toolkit.getDefaultToolkit().beep();
                }

                // Counts every row with a matched prefix, in range or not; the result goes into
                // ipay02.
                mcount++;
            }
        }
        return  mcount;
    }
}
