/*
 * Loads up to five "other payment" rows into a modal dialog so the user can edit their names and
 * initial balances, then saves them. Rows live in parallel arrays where slot i means the same row
 * in every array. getInputTable5 hands those arrays to NDBU.getTablePays05 and then reads them to
 * fill text fields textf00..textf04 and restf00..restf04. The Enter handlers and setInputTable5
 * copy field text back into the arrays, and okBtnClicked saves them row by row. The language index
 * genre6 picks which of three name arrays is shown and edited, and which column of each label
 * string array is displayed.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneOtherPaymentReg;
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

public class SceneOtherPaymentRegController extends AnchorPane implements Initializable  {

    /**
     * Static handle set to the controller whose initialize ran last, so other code can reach the
     * open dialog.
     */
    public static SceneOtherPaymentRegController instance;
    /**
     * Passed to Msgf1.print when an out-of-range row code is reported.
     */
    public static boolean alivef = true;
	private Stage thisStage = null;
	@FXML
	public TextField paybyCode;
	/**
	 * Two-character prefix of every payment code this dialog builds, so row 3 becomes "05" + "03"
	 * = "0503".
	 */
	public static String paybycode = "05";
	/**
	 * Second half of the code shown in paybyCode; a text field click sets it from the listGuide1
	 * item at that field's position.
	 */
	public String otherPaymentcode = "00";
	@FXML
	public Pane pane1,pane2,pane3;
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
	public TextField textf00,textf01,textf02,textf03, textf04;
	@FXML
	public TextField restf00,restf01,restf02,restf03, restf04;
	@FXML
	public CheckBox detailBox;
	/**
	 * Set to 0 while detailBox is ticked and 1 otherwise; it is the first index into
	 * str_detailBox, and 1 shows the balance pane.
	 */
	private int opt = 0;
	@FXML
	public Button okBtn, cancelBtn;

	@FXML
	public Label genreLbl;
	private Image icon_genre;

	/**
	 * Language column 0, 1 or 2 used to index every string array here; static, so it is shared by
	 * all instances and is re-read from PBank.genre in initialize.
	 */
	private static int genre6 = PBank.genre;

	/**
	 * Five two-digit codes; getInputTable5 compares them with the first two characters of stored
	 * codes, and the click handlers pick one by field position.
	 */
	ObservableList<String> guideItems1 = FXCollections.observableArrayList("01","02","03","04","05");


	/**
	 * Positions into listGuide1 items that tie each name field to its code.
	 */
	private final int TEXTF00 = 0;
	private final int TEXTF01 = 1;
	private final int TEXTF02 = 2;
	private final int TEXTF03 = 3;
	private final int TEXTF04 = 4;

	/**
	 * Each label array holds one string per language, indexed by genre6.
	 */
	private String[] str_paybyCode_tool = {"手段コード","Payby Code","表示代码"};
	private String[] str_titleLbl={"その他金種登録","Register other denominations","其他面额登记"};
	private String[] str_cancelBtn = {"取消","Cancel","取消"};
	private String[] str_okBtn = {"完了","Completion","完成"};
	private String[] str_okBtn_tool = {"データベースに保存します。","Save it to the database.","保存到数据库。"};
	private String[][] str_detailBox={{"簡易","simple","简单的"},{"詳細","detail","细节"}};
	private String[] str_numberLbl={"番号","number","数字"};
	private String[] str_nameLbl={"名称","name","姓名"};
	private String[] str_restLbl={"初期残高","initial balance","初始余额"};

	private final int MYITEM = 0;
	private final int MYBREAKDOWN = 1;
	private final int ACCOUNT = 2;
	private final int MYPAYS = 3;
	private final int MYSELLERS = 4;
	/**
	 * The arrays have storedMax slots, but every loop here touches only the first storedlen.
	 */
	private final int storedlen = 5;
	private final int storedMax = 10;


	/**
	 * Parallel row arrays, filled by getInputTable5 and written back by setInputTable5.
	 */
	private String[] tablepays05X = new String[storedMax];
	private String[] paytindex = new String[storedMax];	//	支払先コード
	private String[] paytname = new String[storedMax];
	private String[] paytengme = new String[storedMax];
	private String[] paytcname = new String[storedMax];
	private String[] payinitial = new String[storedMax];
	private String[] payitems = new String[storedMax];
	/**
	 * Count returned by the most recent getInputTable5 call.
	 */
	private int ipay05 = 0;


	public static Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	CodeTables CT = new CodeTables();
	NewDBUtils NDBU = new NewDBUtils();
	MBank mbank = new MBank();
	PBank pbank =new PBank();
	
	InitialAmount IA = new InitialAmount();

	
	
	public void setThisStage(Stage stage) {
		this.thisStage = stage;
		
	}

	
    private static String[] str_genre = {"日本語に切替","change to United Kingdom","切换到中文"};

    public static String[] Img_genre = {"/images/Japan.png","/images/United-Kingdom.png","/images/china.gif"};


	 /**
	  * Runs in this order because setInitialValue reads genre6 and opt, and the table load at the
	  * end must come after the fields are blanked, so stored names and balances overwrite the
	  * blanks.
	  */
	 public void initialize(URL location, ResourceBundle resources) {
		instance = this;

		genre6 = PBank.genre;
		if(detailBox.isSelected()) { opt = 0;} else {opt = 1;}
		setInitialValue();
		

		okBtn.setOnMouseClicked(e -> okBtnClicked(e));
	    cancelBtn.setOnMouseClicked(e-> cancelBtnClicked(e) );
	    detailBox.setOnMouseClicked(e-> detailBoxClicked(e) );
	    genreLbl.setOnMouseClicked(e-> genreLblClicked(e));
	    				    
	    // Clicking a name field shows that row's code, for example textf02 picks item "03" and
	    // paybyCode reads "0503".
	    textf00.setOnMouseClicked(e -> {
	    	otherPaymentcode = (String) listGuide1.getItems().get(TEXTF00);
	    	paybyCode.setText(paybycode + otherPaymentcode);

	    });
	    textf01.setOnMouseClicked(e -> {
	    	otherPaymentcode = (String) listGuide1.getItems().get(TEXTF01);
	    	paybyCode.setText(paybycode + otherPaymentcode);

	    });
	    textf02.setOnMouseClicked(e -> {
	    	otherPaymentcode = (String) listGuide1.getItems().get(TEXTF02);
	    	paybyCode.setText(paybycode + otherPaymentcode);

	    });
	    textf03.setOnMouseClicked(e -> {
	    	otherPaymentcode = (String) listGuide1.getItems().get(TEXTF03);
	    	paybyCode.setText(paybycode + otherPaymentcode);

	    });
	    textf04.setOnMouseClicked(e -> {
	    	otherPaymentcode = (String) listGuide1.getItems().get(TEXTF04);
	    	paybyCode.setText(paybycode + otherPaymentcode);
	    });

        
	    // Enter stores the text in slot 0 of the name array for the current language, and
	    // non-empty text also sets the slot's code; Escape only clears the field and leaves the
	    // arrays unchanged.
	    textf00.setOnKeyReleased(e -> {
	          if(e.getCode() == KeyCode.ENTER) {
		          if(genre6 == 0) {
			    	paytname[0] = textf00.getText();
		          } else if(genre6 == 1) {
			    	paytengme[0] = textf00.getText();
		          } else if(genre6 == 2) {
				    	paytcname[0] = textf00.getText();
			      }
		    		if(!textf00.getText().equals("")) {
		    			paytindex[0] = "0501";
		    		}
		          } else if(e.getCode() == KeyCode.ESCAPE) {
		        	  textf00.setText("");
		          }
	    });


	    textf01.setOnKeyReleased(e -> {
	          if(e.getCode() == KeyCode.ENTER) {
		          if(genre6 == 0) {
			    	paytname[1] = textf01.getText();
		          } else if(genre6 == 1) {
			    	paytengme[1] = textf01.getText();
		          } else if(genre6 == 2) {
				    	paytcname[1] = textf01.getText();
			      }
		    		if(!textf01.getText().equals("")) {
		    			paytindex[1] = "0502";
		    		}
		          } else if(e.getCode() == KeyCode.ESCAPE) {
		        	  textf01.setText("");
		          }
	    });

	    
	    textf02.setOnKeyReleased(e -> {
	        if(e.getCode() == KeyCode.ENTER) {
		          if(genre6 == 0) {
			    	paytname[2] = textf02.getText();
		          } else if(genre6 == 1) {
			    	paytengme[2] = textf02.getText();
			      } else if(genre6 == 2) {
				    	paytcname[2] = textf02.getText();
			    }
				    	
	    		if(!textf02.getText().equals("")) {
	    			paytindex[2] = "0503";
	    		}
	        } else if(e.getCode() == KeyCode.ESCAPE) {
	        	textf02.setText("");
	        }
	    });

	    textf03.setOnKeyReleased(e -> {
	        if(e.getCode() == KeyCode.ENTER) {
		          if(genre6 == 0) {
			    	paytname[3] = textf03.getText();
		          } else if(genre6 == 1) {
			    	paytengme[3] = textf03.getText();
			      } else if(genre6 == 2) {
					    	paytcname[3] = textf03.getText();
				  }
	    		if(!textf03.getText().equals("")) {paytindex[3] = "0504";}
	        } else if(e.getCode() == KeyCode.ESCAPE) {
	        	textf03.setText("");
	        }
	    });
	    
	    textf04.setOnKeyReleased(e -> {
	        if(e.getCode() == KeyCode.ENTER) {
		          if(genre6 == 0) {
			    	paytname[4] = textf04.getText();
		          } else if(genre6 == 1) {
			    	paytengme[4] = textf04.getText();
			      } else if(genre6 == 2) {
					    	paytcname[4] = textf04.getText();
				  }
	    		if(!textf04.getText().equals("")) {paytindex[4] = "0505";}
	        } else if(e.getCode() == KeyCode.ESCAPE) {
	        	textf04.setText("");
	        }
	    });


	    // Only when the payment-method screen exists does the code display change, initially to
	    // "05" + "00" = "0500"; otherwise it keeps the "00" set by setInitialValue.
	    if(ScenePaybyRegController.instance != null) {
	    	paybyCode.setText(paybycode + otherPaymentcode);

	    }	
    	ipay05 = getInputTable5(PBank.dbServer,tablepays05X,paytindex,paytname,paytengme,paytcname,payinitial,payitems);


	}
	




	
	/**
	 * Hides the window through the static scene6 rather than through an event source, so it works
	 * without a click event.
	 */
	public void exitBtnClicked() {
		Scene scene = SceneOtherPaymentReg.scene6;														// scene, stage	
		Window window = scene.getWindow();
		window.hide();
	}
	

	/**
	 * The window closes only after every row has been saved; otherwise it beeps and stays open
	 * with the entries intact.
	 */
	private void okBtnClicked(MouseEvent e) {
		boolean  stat = setInputTable5(PBank.dbServer,tablepays05X,paytindex,paytname,paytengme,paytcname,payinitial);
		if(stat) {
		CT.initial(PBank.dbServer,2);
		NDBU.setStoredTB(PBank.email,PBank.dbServer);
        Scene scene = ((Node) e.getSource()).getScene();
        Window window = scene.getWindow();
        window.hide();
		} else {
			java.awt.Toolkit.getDefaultToolkit().beep();
		}
	}
	
	/**
	 * Hides the window without calling setInputTable5, so nothing is saved.
	 */
	private void cancelBtnClicked(MouseEvent e) {							// 取消がクリックされたときの処理
	  Scene scene = ((Node) e.getSource()).getScene();
	  Window window = scene.getWindow();
	  window.hide();
	}

	/**
	 * The checkbox state is read after the click has toggled it: ticked gives opt 0 and hides the
	 * pane, unticked gives opt 1 and shows it.
	 */
	private void detailBoxClicked(MouseEvent e) {								// Show or hide the initial balance pane

	  if(detailBox.isSelected()) { opt = 0;} else {opt = 1;}
	  detailBox.setText(str_detailBox[opt][genre6]);

	  if(opt == 1) {
		  pane2.setDisable(false);
		  pane2.setVisible(true);
		  restLbl.setVisible(true);
	  } else {
		  pane2.setDisable(true);
		  pane2.setVisible(false);
		  restLbl.setVisible(false);
	  }
  	}

	
	/**
	 * A single primary click asks PrimaryController to switch language. Only if PBank.genre then
	 * differs is the table reloaded and every label retranslated, so names appear in the new
	 * language. A field whose row has no matching code keeps its current text.
	 */
	private void genreLblClicked(MouseEvent event) {		//	言語切替がクリックされたときの処理

		if (event.getButton().equals(MouseButton.PRIMARY)) {
			if (event.getClickCount() == 1) { 

				PrimaryController.instance.genreChange();

				if(PBank.genre != genre6) {
					if(PBank.genre == 1) { genre6 = 1;} 
					else if (PBank.genre ==0) { genre6 = 0;}
					else if (PBank.genre == 2) { genre6 = 2;}

			    	ipay05 = getInputTable5(PBank.dbServer,tablepays05X,paytindex,paytname,paytengme,paytcname,payinitial,payitems);

					titleLbl.setText(str_titleLbl[genre6]);
					
					numberLbl.setText(str_numberLbl[genre6]);
					nameLbl.setText(str_nameLbl[genre6]);
					restLbl.setText(str_restLbl[genre6]);

					
					SceneOtherPaymentReg.stage6.setTitle(str_titleLbl[genre6]);
					cancelBtn.setText(str_cancelBtn[genre6]);
					okBtn.setText(str_okBtn[genre6]);
					okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre6]));
				    detailBox.setText(str_detailBox[opt][genre6]);

				}
		    	// The flag icon and tooltip are refreshed even when the language did not change.
		    	icon_genre = new Image(getClass().getResource(Img_genre[genre6]).toExternalForm(),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
		    	genreLbl.setGraphic(new ImageView(icon_genre));
			    genreLbl.setTooltip(new Tooltip(str_genre[genre6]));
			}
		}
	}

	/**
	 * Blanks all names, sets balances to "0" and hides the balance pane whatever opt is;
	 * initialize relies on the later table load to put stored values back.
	 */
	private void setInitialValue() {															// モーダル画面の初期設定
																								// titleLblは画面の各言語対応
	  titleLbl.setText(str_titleLbl[genre6]);

	  paybyCode.setText("00");
	  paybyCode.setTooltip(new Tooltip(str_paybyCode_tool[genre6]));
	  paybyCode.setCursor(Cursor.DEFAULT);
	 
	  listGuide1.setItems(guideItems1);

	  textf00.setText("");
	  textf01.setText("");
	  textf02.setText("");
	  textf03.setText("");
	  textf04.setText("");
	  restf00.setText("0");
	  restf01.setText("0");
	  restf02.setText("0");
	  restf03.setText("0");
	  restf04.setText("0");


	  
	  cancelBtn.setText(str_cancelBtn[genre6]);
	  cancelBtn.setCursor(Cursor.HAND);
	  
	  okBtn.setText(str_okBtn[genre6]);	
	  okBtn.setCursor(Cursor.HAND);		  
	  okBtn.setTooltip(new Tooltip(str_okBtn_tool[genre6]));
	  
	  detailBox.setText(str_detailBox[opt][genre6]);
	  detailBox.setCursor(Cursor.HAND);
	  
	  pane2.setDisable(true);
	  pane2.setVisible(false);
	  numberLbl.setText(str_numberLbl[genre6]);
	  nameLbl.setText(str_nameLbl[genre6]);
	  restLbl.setText(str_restLbl[genre6]);
	  restLbl.setVisible(false);

					  
	  titleLbl.setText(str_titleLbl[genre6]);
      genreLbl.setTooltip(new Tooltip(str_genre[genre6]));
  	  genreLbl.setText("");
	  genreLbl.setCursor(Cursor.HAND);
			  
      icon_genre = new Image(this.getClass().getResource(Img_genre[genre6]).toExternalForm(),PBank.Img_genre1x,PBank.Img_genre1y,false,false);
      genreLbl.setGraphic(new ImageView(icon_genre));
      
      
   }
	
	
	/**
	 * Returns true only if at least one row reached the database and none failed, so a run where
	 * every slot is skipped also returns false and okBtnClicked beeps.
	 */
	public boolean setInputTable5(String dbServer
							 ,String[] tablepays05X
							 ,String[] paytindex	//	支払先コード
							 ,String[] paytname
							 ,String[] paytengme
							 ,String[] paytcname
							 ,String[] payinitial
							) {

		boolean retf = false;
		int index = 0;

		payinitial[0] = restf00.getText();
		payinitial[1] = restf01.getText();
		payinitial[2] = restf02.getText();
		payinitial[3] = restf03.getText();
		payinitial[4] = restf04.getText();


		// Only the array for the current language is refreshed from the fields; the other two keep
		// whatever was loaded or entered earlier.
		if(genre6 == 0) {
			paytname[0] = textf00.getText();
			paytname[1] = textf01.getText();
			paytname[2] = textf02.getText();
			paytname[3] = textf03.getText();
			paytname[4] = textf04.getText();
		} else if(genre6 == 1) {
			paytengme[0] = textf00.getText();
			paytengme[1] = textf01.getText();
			paytengme[2] = textf02.getText();
			paytengme[3] = textf03.getText();
			paytengme[4] = textf04.getText();
		} else if(genre6 == 2) {
			paytcname[0] = textf00.getText();
			paytcname[1] = textf01.getText();
			paytcname[2] = textf02.getText();
			paytcname[3] = textf03.getText();
			paytcname[4] = textf04.getText();
		}


		for(int i=0; i<storedlen; i++) {
					
			index = i;

			// Slots that have no Chinese name or no table key are skipped and are not written.
			if(paytcname[index] == null) {continue;}
			if(tablepays05X[index] == null || tablepays05X[index].equals("")) {continue;}
				
			// A code is kept only when all three language names are filled, for example slot 1
			// gets "05" + "02" = "0502"; otherwise it is cleared to "".
			if(!paytname[index].equals("") && !paytengme[index].equals("") && !paytcname[index].equals("")) {
					paytindex[index] = paybycode + String.format("%02d", index+1);
			} else {
				paytindex[index] = "";
			}


				
			// Also passes the payitems field, which is not one of this method's parameters.
			int result = NDBU.tablePays05Update(dbServer
									,index
									, tablepays05X
									, paytindex
									, paytname
									, paytengme
									, paytcname
									, payinitial
									, payitems);

			// A -1 result stops at once, so rows already written stay written while later rows are
			// not attempted.
			if(result == -1) {
				retf = false; return retf;
			}

			retf = true;

			// Sends the row's code and initial balance string on to the kindofbank entry after
			// each successful row update.
			IA.accountsInitialUpdate(NewDBUtils.ConstDatabasename,"kindofbank",paytindex[index],payinitial[index]);

		}

		return retf;
	}
	
	/**
	 * Returns how many rows have a code whose first two characters match a listGuide1 item,
	 * counting rows whose position is out of range.
	 */
	public int getInputTable5(String dbServer
			 ,String[] tablepays05X
			 ,String[] paytindex	//	支払先コード
			 ,String[] paytname
			 ,String[] paytengme
			 ,String[] paytcname
			 ,String[] payinitial
			 ,String[] payitems
			) {
			NDBU.getTablePays05(dbServer
                    ,tablepays05X
                    ,paytindex
                    ,paytname
                    ,paytengme
                    ,paytcname
                    ,payinitial
                    ,payitems);

			
			String strindex  = null;
			String listIndex = null;
			String strcase = null;
			int mcount = 0;
			String bankname = null;
			
			for(int i=0; i<storedlen; i++) {

				strcase = null;

				if(paytindex[i] != null) {
		  			// Spaces are stripped before matching. An empty code fails the length check,
		  			// so its row is not shown and not counted.
		  			strindex = paytindex[i].replace(" ","");

					for(int j=0; j<storedlen; j++) {
						listIndex = listGuide1.getItems().get(j).toString();
						if(strindex != null
							&&	strindex.length() > 1
							&&	strindex.substring(0,2).equals(listIndex)) {								
							// Characters 2 to 4 give the field position, so "0503" gives "03",
							// which becomes icase 2 and fills textf02 and restf02.
							strcase = strindex.substring(2,4);
							break;
						}
					}
					
					if(strcase != null) {
						int icase = Integer.parseInt(strcase) - 1;
						if(icase > -1 && icase <5) {
							

							if(genre6 == 0) { bankname = paytname[i];
							} else if(genre6 == 1) { bankname = paytengme[i];
							} else if(genre6 == 2) { bankname = paytcname[i];
							}

						    switch(icase) { // 名称と初期残高を該当欄に表示
			                	case 0: textf00.setText(bankname);restf00.setText(payinitial[i]); break;
			                	case 1: textf01.setText(bankname);restf01.setText(payinitial[i]); break;
			                	case 2: textf02.setText(bankname);restf02.setText(payinitial[i]); break;
			                	case 3: textf03.setText(bankname);restf03.setText(payinitial[i]); break;
			                	case 4: textf04.setText(bankname);restf04.setText(payinitial[i]); break;		                	
		                	}

						} else {
							// A position such as "00" gives icase -1, which is reported with a
							// beep instead of filling a field.
							System.out.println(Msgf1.print(alivef,String.format("領域逸脱")));
							java.awt.Toolkit.getDefaultToolkit().beep();
						}						

						mcount += 1;
					}
				}
			}
			
			
			
			return mcount;
		}

}
