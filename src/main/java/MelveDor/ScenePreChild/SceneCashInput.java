/*
 * Opens the data input board, but refuses a second board while the first is still showing. When
 * SceneCashInputController.instance is set and scene8's window is visible, the constructor plays a
 * chord and writes a localized already-started notice into the primary window's guide text. It
 * then restores stage8 from stage8Save and returns without building anything. Otherwise it records
 * the window in stage8 and stage8Save and hooks a close-request handler. It then loads
 * SceneCashInput.fxml into a 780 by 480 scene and shows it on top.
 */
package MelveDor.ScenePreChild;

import MelveDor.MyApp;
import MelveDor.PrimaryController;
import MelveDor.SceneCashInputController;
import MelveDor.SceneRemarkDispController;

import gl.PBank;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

public class SceneCashInput extends Stage {
	
	/* --- instance変数(Initialize_interface_child)時 --- */
	public static SceneCashInput	 	            	instance = null;	// isntance変数.
	public static boolean        	            	alivef   = true;	// 公開されている実インスタンスが健在の場合は true.
	/**
	 * A single controller object, created when the class loads and shared through this final
	 * static field.
	 */
	public static final SceneCashInputController	SceneCashInputController_2 = new SceneCashInputController();
	public static Stage 		  	                stage8 	              		    = null;// Stage.
	/**
	 * Saved copy of stage8, so a refused second launch can point stage8 back at the board that is
	 * already open.
	 */
	private static Stage 		  	            	stage8Save 	                        = null;// Stage.
	/**
	 * The constructor treats a non-null scene8 whose window is showing as a board that is already
	 * open.
	 */
	public static Scene   		  					scene8 	 = null;// Scene. scene8.getWindow().isShowing()
	/* --- WindowsTitle変数(Initialize_interface_child)時 --- */
	public  static String Img_favicon = "/images/ICON-00.jpg";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_page1Name = {"データ入力板"
	                                         , "Data input board"
	                                         , "数据输入板"};
	/**
	 * Run of spaces added after the localized title text.
	 */
	private String spaceSeparator = "                                        ";
	//							         	 0:jp  1:en 2:cn
	private static String[] str_AlreayWakeup =  {"既に起動しています。"
	                        			         ,"It's already started."
	                    				         ,"已經開始了。"};
	/**
	 * One sound player shared by every instance and used only for the already-started alert.
	 */
	static PlayWav snd = new PlayWav();

	public SceneCashInput(Stage stage) { // コンストラクター
		super();
		//////////////////////////////////////////////////////////////////////
		instance = this;
	    if (SceneCashInputController.instance != null) { // 既に起動されている画面だった場合は,
			// scene8 stays null until a board has been built, so the null test has to come before
			// getWindow() is called on it.
			if (scene8 != null && scene8.getWindow().isShowing()) {
				snd.playWav("/media/chord.wav");
			    // The notice index comes from PBank.genre, while the title uses MyApp.genre.
			    PrimaryController.instance.guideMes.appendText(str_AlreayWakeup[PBank.genre] + "\n");
			    stage8 = stage8Save; // 既に起動されている画面をもどす。
			    // On this path no FXML is loaded and show() is never called, so this Stage stays
			    // hidden even though instance now refers to it.
			    return;
		    }
			stage8 = this; // the earlier board is closed: this window takes its place
			stage8Save = stage8;
		} else { // 初めての起動の場合..
			// If scene8 is already set while the controller instance is still null, stage8 keeps
			// its earlier value and stage8Save copies it.
			if (scene8 == null) // 通常起動の場合
			    stage8 = this; 
		    stage8Save = stage8;
		}
		//////////////////////////////////////////////////////////////////////
		stage8.setOnCloseRequest(new EventHandler<WindowEvent>() {
			// The handler is attached to stage8, which is this window here.
			@Override
			public void handle(WindowEvent t) {
				System.out.println(Msgf1.print(alivef, String.format("handle %s",t.getEventType()))); // WINDOW_CLOSE_REQUEST
				// Closing the board also calls exitBtnClicked on the remark display, but only when
				// one has been created.
				if (SceneRemarkDispController.instance != null) 
					SceneRemarkDispController.instance.exitBtnClicked();
			}
		});
		URL fxml = getClass().getResource("/MelveDor/SceneCashInput.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 780 by 480 pixels, and the scene is stored in scene8 only after this point.
		Scene scene = new Scene(pane, 780, 480);
		///////////////////////
		setTitle(str_page1Name[MyApp.genre] + spaceSeparator); // WindowsTitle変数(Initialize_interface_child)時.
		///////////////////////
		scene8 = scene;
		getIcons().add(new Image(getClass().getResourceAsStream(Img_favicon))); // faviconにICO形式は使えない
		setScene(scene);		
		setAlwaysOnTop(true);
		// Runs only on the path where no board was already showing.
		show();
	}	
}
