package MelveDor;
import MelveDor.TableUtils.GetTables;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.ConcreteDBUtils;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;
import java.time.LocalDate;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import jp.belladex.uenda.MdataTime;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyLocalDate;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.Numcheck;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.RandomString;
import jp.belladex.uenda.RightAlignment;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

/**
 * Controller for the cash input scene. It also extends AnchorPane, so it can be used as a node
 * itself.
 */
public class SceneCashInputController extends AnchorPane implements Initializable {

	private Stage thisStage = null;  // 対応するStage

	              @FXML
	              public DatePicker datePicker;
	              @FXML public TextField textf01;
	              @FXML public Label mdateLbl;
                private String initTime;
		/**
		 * Every message array here holds the same three languages by index: 0 Japanese, 1 English,
		 * 2 Chinese. New entries must keep that order and length, because one index picks from all
		 * of them.
		 */
		private static String[] str_searchLbl_tool = {
		            "備考欄検索/検索終了",
		            "Remarks column search/search end"
		            ,"注释栏搜索/搜索结束"
		};
		private static String[] str_concreteList_tool = {
		            "単語取込はALT-Key+MouseClick, 削除・移動は複数選択が可能です。",
		            "To import a word, use ALT-Key+MouseClick, and multiple selections can be used to delete or move."
		            ,"ALT-键+鼠标单击导入单词，可以删除/移动多个选择。"
		};
		private static String[] str_textf11_tool = {
            "単語はAlt-Key+Enterで具体的な名称に追加されます。",
            "Words are added to the specific name with Alt-Key+Enter."
            ,"使用 Alt-Key+Enter 将单词添加到具体名称中。"
        };
		private static String[] str_RemoveingFile = {
		            "削除予定の画像ファイルがあるので、受付出来ません。",
		            "We cannot accept your submission as there are image files scheduled for deletion."
		            ,"我们无法接受您的请求，因为有计划删除的图像文件。"
		};
		private static String[] str_2ndBonus = {
		            "２回目ボーナス支払日が選択されていない",
		            "The second bonus payment date has not been selected."
		            ,"尚未选择第二次奖金支付日期"
		};
		private static String[] str_NoSelectable = {
		            "選択出来ません",
		            "Cannot be selected"
		            ,"無法選擇"
		};

	    private final String[] str_remarkCheck_tool = {
	            "チェックすると拡張表示します。",
	            "Check this box to display expanded images."
	            ,"如果选中，显示将扩大。"
	    };

	    private final String[] str_catchIt_tool = {
                "商品を撮影します",
                "Photograph the product"
                ,"拍攝產品照片"
        };
	           private final String[] str_catchIt = {
	                        "撮影",
	                        "Shoot"
	                        ,"照片"
	           };
	           private final String[] str_cameraGLbl = {
                        "接続済カメラ用撮影ボタン",
                        "Capture button for connected camera"
                        ,"連接攝影機的拍攝按鈕"
                };
             private final String[] str_cameraGLbl_tool = {
                        "システムにUSBカメラを接続すると商品を撮影できます。",
                        "You can take photos of your products by connecting a USB camera to the system."
                        ,"您可以將 USB 攝影機連接到系統來拍攝產品照片。"
                };

	    public static String strthisMonth;

            /**
             * These fields are static, so one value is shared by every instance of this
             * controller.
             */
            public static int rs1pos; // 現在のポジションを保持
	    public static String creditBalance = null; // クレジット決済後の累計時点での残高が格納される
                 /**
                  * Each array goes with the list view named in its comment: X accounts, M items, D
                  * breakdown, E sellers, C payment methods.
                  */
                 public String[] mconcretedbvalueX = null; // 口座 concre_acboutListView
	              public String[] mconcretedbvalueM = null; // 名目 concre_itemListView
                   public String[] mconcretedbvalueD = null; // 内訳 concre_descriptionListView

                   public String[] mconcretedbvalueE = null; // 売主 concre_sellerListView
                   public String[] mconcretedbvalueC = null; // 支払い concre_paybyListView

	    Msgf1 mf1 = new Msgf1();
	    WinMacFile wmf = new WinMacFile();
	              MyTitle myTitle = new MyTitle("xTuneMovie");
	              RandomString RaS = new RandomString();
	              RightAlignment RA = new RightAlignment();
	              NewDBUtils NDBU = new NewDBUtils();
                Numcheck nc = new Numcheck();

	              PlayWav snd = new PlayWav();

	              MdataTime MYDT = new MdataTime();
	              ConcreteDBUtils CDBU = new ConcreteDBUtils();
	              MyDaily MD = new MyDaily();
	              PreparedSQL PSQL = new PreparedSQL();

		      XchgItem XI  = new XchgItem();
		      XchgBreakdown XBD  = new XchgBreakdown();
		      XchgSeller XS = new XchgSeller();
		      XchgPayby XP = new XchgPayby();
		      XchgAccount XA = new XchgAccount();

		      MBank mbank = new MBank();
		      PBank pbank = new PBank();

		      GetTables GT = new GetTables();

	    ThisMonth TM = new ThisMonth();

	    MyLocalDate MLocalDate = new MyLocalDate();
	    MyLocalDateTime MLocalDateTime = new MyLocalDateTime();

	    private  static String[] str_genre = {
	            "日本語に切替",
	            "change to United Kingdom"
	                    ,"切换到中文"
	    };
	    /**
	     * Each flag image must sit at the same index as its label in str_genre.
	     */
	    public static String[] Img_genre = {
	            "/images/Japan.png",
	            "/images/United-Kingdom.png"
	                    ,"/images/china.gif"
	    };

	    private static String[] CommandTitle = {
                    "メニュー表",
                    "Menu Table"
                    ,"菜单表"
            };
            private static String[] SelectC01 = {
                    "削除",
                    "Delete"
                    ,"删除"
            };
            private static String[] SelectC02 = {
                    "移動",
                    "Move"
                    ,"移动"
            };

            // 日付選択結果の処理
            @FXML
            public void onDatePicker() {
                // The picker is reset to MLocalDate.now() before anything is read, so every step
                // below uses that date, not the cell the user clicked.
                datePicker.setValue(MLocalDate.now()); // MyLocalDateから値をセットしておく
                if(datePicker.getValue() != null){
                    // The main window gets the dash form, unlike textf01.
                    // PrimaryController.instance must already be set, or this line throws before
                    // the fields are updated.
                    PrimaryController.instance.thisMonth.setText(datePicker.getValue().toString());
                    // LocalDate.toString() gives the ISO form yyyy-MM-dd; the dashes become
                    // slashes and initTime is appended directly, so the field reads as yyyy/MM/dd
                    // followed by initTime.
                    textf01.setText(datePicker.getValue().toString().replace("-","/")+initTime);
                    // The label copies the field text, so it has to run after the field has been
                    // set.
                    mdateLbl.setText(textf01.getText());
                    System.out.println(Msgf1.print(true,String.format("New date selected: " + datePicker.getValue())));
                } else {
                    System.out.println(Msgf1.print(true,String.format("date is NULL! (%s)",datePicker.getDayCellFactory() )));
                }
            }

           /**
	    * このControllerに対応するStageを渡す
	    *
	    * @param stage このFXMLと対応するStage
	    */
	    public void setThisStage(final Stage stage){
	        this.thisStage = stage;
	    }



        /**
         * Closes only the stage it is given, which need not be thisStage.
         */
        private void shutdown8(Stage mainWindow) {
            // ステージを閉じる
            mainWindow.close();
        }

}
