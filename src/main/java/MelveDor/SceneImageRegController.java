/*
 * Shows the picture attached to the record chosen in the primary window. initialize copies the
 * record id from PrimaryController and labels the window through setInitialValue. It then reads
 * the whole user table in ascending mdate order and, for the row whose mid matches, builds a path
 * under PBank.myplace from the first four and next two characters of mdate plus the mname file
 * name. The image fills the pane at its own aspect ratio, and a bundled picture is shown instead
 * when the file is missing. Clicking the language label switches the shared language through
 * PrimaryController and relabels this window.
 */
package MelveDor;

import MelveDor.ScenePreChild.SceneImageReg;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.WinMacFile;

public class SceneImageRegController extends AnchorPane implements Initializable {
	static SceneImageRegController instance	= null;

	public static boolean alivef = true;

	@FXML public AnchorPane parentPane;
	@FXML public ImageView imageView;

	private Stage thisStage = null;
	public void setThisStage(Stage stage) {thisStage = stage;}

	@FXML public Label titleLbl, imageLbl, genreLbl;
	@FXML public Button cancelBtn, okBtn, expandBtn;
	@FXML public TextField erow;
	private Image icon_genre;
	/**
	 * Language index (0, 1 or 2) this window last applied; reset from MyApp.genre in initialize
	 * and compared with it after each language switch to decide whether to relabel.
	 */
	private static int selectedGenre = MyApp.genre;
	public static int rs1pos;
	public static String wStored = null;

	private String
		strimagef02	= null,
		ImagePath	= null;

	/**
	 * Label texts indexed by the language index, so each array needs entries for 0, 1 and 2 in the
	 * same order as str_genre and Img_genre.
	 */
	private	String[] str_titleLbl	= {"画像表示板",			"image display board",	"图像显示板"};
	private	String[] str_cancelBtn	= {"取消", 			"Cancel",				"取消"};
	private	String[] str_okBtn		= {"完了", 			"Completion",			"完成"};
	private	String[] str_expandBtn	= {"拡大", 			"expansion",			"扩张"};

	public static Msgf1		mf1	= new Msgf1();
	WinMacFile	wmf	= new WinMacFile();
	PreparedSQL	PSQL = new PreparedSQL();
	MBank		mbank = new MBank();
	PBank		pbank = new PBank();

	private static String[] str_genre		= {"日本語に切替", 		"change to United Kingdom",	"切换到中文"};
	public static String[] Img_genre		= {"/images/Japan.png",	 "/images/United-Kingdom.png","/images/china.gif"};

	@Override
	public	void	initialize(URL location, ResourceBundle resources) {
		instance = this;
		selectedGenre = MyApp.genre;
		rs1pos	= PrimaryController.rs1pos;
		wStored = PrimaryController.wStored;
		erow.setText(wStored);

		setInitialValue();

		Connection conn	= null;
		Statement stmt	= null;
		ResultSet rs	= null;

		String strmydaily = null;
		
		int mid0;
		String mdate0 = null;
		
		// Non-null start value: if no row matches or the query fails, the check after the query
		// still works, and with ImagePath left null no image is set.
		strimagef02 = "-1";

		try {
			conn	= PSQL.dbOpen(mf1.selfLine("SceneCashInputController: "), PBank.dbServer, NewDBUtils.userDatabasename);

			strmydaily = "select * from " + NewDBUtils.userTablename +" order by mdate ASC ;";					//アセンディング、日付の一番古いものが最初に来る＊＊＊＊＊＊
			stmt	= conn.createStatement();
			rs	= stmt.executeQuery(strmydaily);
			// Every row is read, and a later matching row overwrites strimagef02, so with the
			// ascending order the newest-dated match wins.
			while(rs.next()){
				mid0	= rs.getInt("mid");		// num
				// mid is compared as text against wStored, so wStored must be non-null and hold
				// the decimal form of the id, e.g. "12" matches mid 12.
				if(wStored.equals(String.valueOf(mid0))) {
					strimagef02		= rs.getString("mname");
					// A null mname becomes empty, which skips the path build and leaves the view
					// blank.
					if(strimagef02 == null) strimagef02 = "";
					
					mdate0 = rs.getString("mdate");

					// Example: mdate "abcdefgh" and mname "p.png" give myplace/abcd/ef/p.png;
					// mdate needs at least six characters for the substrings.
					if(!strimagef02.equals(""))
						ImagePath = PBank.myplace
								+ File.separator + mdate0.substring(0,4)
								+ File.separator + mdate0.substring(4,6)
								+ File.separator + strimagef02;

				}

			}
			rs.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("DB:%s.%s , %s%s", NewDBUtils.userDatabasename, NewDBUtils.userTablename, "e:", e)));
		} finally {
			try {
				if (rs != null) { rs.close(); }
				if (stmt != null) { stmt.close(); }
			} catch (SQLException e) { e.printStackTrace(); }
		}

		Path folderPath = null;
		Image img = null;

		if(!strimagef02.equals("") && ImagePath != null) {
			imageLbl.setText(strimagef02);
			folderPath = Paths.get(ImagePath);
			// A missing file shows the bundled /pic/Siberian.png rather than an empty view.
			if (Files.exists(folderPath)) {
				//あるときは
				img = new Image(new File(ImagePath).toURI().toString());
				imageView.setImage(img);
			} else {
				img = new Image(this.getClass().getResourceAsStream("/pic/Siberian.png"));
				imageView.setImage(img);
			}

		}

		genreLbl.setOnMouseClicked(event -> {genreLblClicked(event);});

	}

	//ジャンル切替==========================================================================
	private void genreLblClicked(MouseEvent event) {
		// Only a single primary-button click switches language; double clicks and other buttons
		// are ignored.
		if(event.getButton().equals(MouseButton.PRIMARY)) {
			if(event.getClickCount() == 1) {
				// genreChange updates MyApp.genre first; this window then compares the new value
				// with its cached index.
				PrimaryController.instance.genreChange();

				if (MyApp.genre != selectedGenre) {

					// Only indexes 0 to 2 are copied; any other value keeps the previous index, so
					// the array lookups below stay in range.
					if (MyApp.genre == 1) {
						selectedGenre = 1;
					} else if (MyApp.genre == 0) {
						selectedGenre = 0;
					} else if (MyApp.genre == 2) {
						selectedGenre = 2;
					}

					titleLbl.setText(str_titleLbl[selectedGenre]);
					SceneImageReg.stage9.setTitle(str_titleLbl[selectedGenre]);
					cancelBtn.setText(str_cancelBtn[selectedGenre]);
					okBtn.setText(str_okBtn[selectedGenre]);
				}

				// Icon and tooltip are rebuilt on every click, even when the language did not
				// change.
				icon_genre = new Image(this.getClass().getResource(Img_genre[selectedGenre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
				genreLbl.setGraphic(new ImageView(icon_genre));
				genreLbl.setTooltip(new Tooltip(str_genre[selectedGenre]));
			}
		}
	}

	//初期設定=================================================================================
	private void setInitialValue() {
		titleLbl.setText(str_titleLbl[MyApp.genre]);

		cancelBtn.setText(str_cancelBtn[MyApp.genre]);
		cancelBtn.setCursor(Cursor.HAND);
		// All three buttons start hidden and disabled, so the window only displays the image.
		cancelBtn.setVisible(false);
		cancelBtn.setDisable(true);

		okBtn.setText(str_okBtn[MyApp.genre]);
		okBtn.setCursor(Cursor.HAND);
		okBtn.setVisible(false);
		okBtn.setDisable(true);

		expandBtn.setText(str_expandBtn[MyApp.genre]);
		expandBtn.setCursor(Cursor.HAND);
		expandBtn.setVisible(false);
		expandBtn.setDisable(true);

		titleLbl.setText(str_titleLbl[MyApp.genre]);
		titleLbl.setStyle("-fx-text-fill: #000000;-fx-background-color: #B5EEB5;");
		genreLbl.setTooltip(new Tooltip(str_genre[selectedGenre]));

		genreLbl.setText("");

		genreLbl.setCursor(Cursor.HAND);
		icon_genre = new Image(this.getClass().getResource(Img_genre[selectedGenre]).toExternalForm(), PBank.Img_genre1x, PBank.Img_genre1y, false, false);
		genreLbl.setGraphic(new ImageView(icon_genre));

		imageView.setVisible(true);
		// Binding both fit sizes to the pane with the ratio preserved scales the image to fit
		// inside the pane as it resizes.
		imageView.fitWidthProperty().bind(parentPane.widthProperty());		//ImageViewの幅をパネルに合わせる
		imageView.fitHeightProperty().bind(parentPane.heightProperty());	//ImageViewの高さをパネルに合わせる
		imageView.setPreserveRatio(true);									//アスペクト比を維持
	}
}
