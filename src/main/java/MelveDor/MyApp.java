/*
 * Boots the JavaFX application: start detects the operating system, loads the saved language and
 * security settings, keeps the revision and version entries in pom.xml in step with the constants
 * here, fills many static fields of PBank and PrimaryController, and shows a PrimaryController
 * scene sized by PBank settings. A window close request is consumed and routed to shutdown, which
 * refuses while PBank.transflag is set and otherwise saves settings, closes the database and ends
 * the process.
 */
package MelveDor;

import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import jp.belladex.uenda.CheckJava;
import jp.belladex.uenda.CreateGenreConfig;
import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.NumcheckL;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PomRevUp;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.PwdCheck;
import jp.belladex.uenda.PwdLinuxCmd;
import jp.belladex.uenda.WinMacFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyApp extends Application
{
    private static final Logger logger = LoggerFactory.getLogger(MyApp.class);
    public static MyApp instance;

    public static boolean alivef = true;
    public static String owner = "mine";
    public static String fullyOwner = "mine";
    public static int genre = 0; //J, 1English， 2中文
    public static final String extBody = "Pro";
    public static final String ProgramName = "PaymasterPro";
    public static final String genreName = ProgramName + "Genre.xml";
    public static final String securityName = ProgramName + "Security.xml";
    public static final String InitXmlHolder = "myXMLPro";
    public static final String Base = "PaymasterPro";
    public static final String ImageHolder = ProgramName;
    public static final String InstallerInit = "ProUpdater.bat";
    /**
     * Launch time with milliseconds; fDateTime reshapes it to yyyy.MM.dd_HHmmss.
     */
    static String ldt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"));
    static int wid = ldt.toString().indexOf("T");
    static String fDateTime = ldt.substring(0, ldt.indexOf("T")).replace("-", ".")
            + "_" + ldt.toString().substring(wid + 1, ldt.toString().indexOf(".")).replace(":", "");
    public static final String mversion = "1.1";
    public static String subversion = null;
    public static String revision = "89";
    public static String myrevision = null;

    /**
     * Dropping the seconds gives yyyy.MM.dd_HHmm; characters 11 and 12 are the hour, so verRetail
     * reads yyyy.MM.dd_HHmmHH.
     */
    private static String verTailShort = fDateTime.substring(0, fDateTime.length() -  2);
    private static final String verRetailOpt = verTailShort.substring(11, 13);
    public static final String verRetail = verTailShort + verRetailOpt;
    public static String verAll = null;
    public static boolean secureflag = false;
    public static boolean getSecureflag()
        {return secureflag;}

    public Msgf1 mf1 = new Msgf1();
    MyTitle myTitle = new MyTitle("xTunes");
    NewDBUtils NDBU = new NewDBUtils();
    static WinMacFile wmf = new WinMacFile();
    PlayWav snd = new PlayWav();
    NumcheckL ncL = new NumcheckL();
    PreparedSQL PSQL = new PreparedSQL();
    MBank mbank = new MBank();
    PBank pbank= new PBank();
    CreatePayConfigF cpcf = new CreatePayConfigF(securityName);
    CreateGenreConfig cgc = new CreateGenreConfig(genreName);
    PomRevUp PomRU = new PomRevUp("pom.xml");
    CheckJava CJ = new CheckJava();
    PwdCheck pwdC = new PwdCheck();
    PwdLinuxCmd PLC = new PwdLinuxCmd();
    public static Stage mystage;
    public static Scene scene;

    public void start(final Stage primaryStage)
    {
        instance = this;
        mystage = primaryStage;

        // An os.name containing "windows" in any case marks Windows; the flag is copied into
        // PrimaryController too.
        String str = System.getProperty("os.name").toLowerCase();
        if (str.indexOf("windows") >= 0) {PBank.is_strOSwin = true;}
        else                             {PBank.is_strOSwin = false;}
        PrimaryController.is_strOSwin = PBank.is_strOSwin;

        // The saved language index goes into PBank.genre, which indexes the localized text arrays;
        // MyApp.genre is set separately from the locale further down.
        PBank.genre = cgc.load();

        String wrevision = null;
        String Revision = PomRU.checkRevision("revision");
        // PBank.revision and subversion start from the constant revision, .89 by default; a pom
        // revision of "00" leaves pom.xml untouched.
        PBank.revision = revision;
        //pom.xml: keep revision and version entries in step with this build
        if (Revision.equals("00")) {PBank.revision = revision; subversion = ("."+ revision);}
        else
        {
            PBank.revision = revision; subversion = ("."+revision);
            if (!(revision.equals(Revision)))        PomRU.update("revision", revision);
            String Mversion = PomRU.checkRevision("version0");
            // When version0 in pom.xml differs from mversion, both the pom and the running build
            // restart at revision "00", with a chord unless the constant revision is already "00".
            if (!(mversion.equals(Mversion)))
            {
                PomRU.update("version0", mversion);
                wrevision = "00";
                if (!(revision.equals("00")))         snd.playWav("/media/chord.wav");
                PBank.revision = wrevision; subversion = ("." + wrevision);
                PomRU.update("revision", wrevision);
            }
            String Version = PomRU.checkRevision("version");
            // The pom version's part before ".$" is compared with mversion and replaced while the
            // rest from ".$" on is kept, so the entry must contain ".$".
            if (!(mversion.equals(Version.substring(0, Version.indexOf(".$")))))
            {    PomRU.update("version", mversion +  Version.substring(Version.indexOf(".$")));        }
        }
        if(PBank.is_strOSwin) {
            PBank.cmd = "cd";
            // On Windows the current-directory output becomes a slash-separated path with the
            // drive prefix, newlines and spaces removed.
            PBank.pwd = pwdC.executeCommand().replace("C:","").replace("\n", "").replace("\\", "/").replace(" ", "");
        } else                {         PBank.pwd = PLC.getCurrentDirectory().replace("\n", "");
        }
        // programKind is 0 for a Windows directory under /AppData, 1 for any other Windows
        // directory, and 2 on other systems.
        PBank.programKind = 0;
        if(PBank.is_strOSwin)
        {
            if (PBank.pwd.indexOf("/AppData") > -1)   {        PBank.programKind = 0;            }
            else            {            PBank.programKind = 1;            }
        }
        else                    {        PBank.programKind = 2;            }
        // With the defaults this gives v1.1.89 and 1.1.89, or v1.1.00 after a version change.
        myrevision = "v" + mversion + subversion;
        PBank.PGversion = mversion + subversion;
        System.out.println(PBank.PGversion);

        primaryStage.setOnCloseRequest(evt ->
        {
            // Consuming the request keeps the window open so shutdown alone decides whether to
            // close.
            evt.consume();
            shutdown(primaryStage);
        });

        // The suffix is "pro", so the names become const_localpro, concrete_localpro, has_localpro
        // and banks_localpro.
        NewDBUtils.ConstDatabasename = "const_local" + extBody.toLowerCase();
        NewDBUtils.ConcreteDatabasename = "concrete_local" + extBody.toLowerCase();
        NewDBUtils.userDatabasename = "has_local" + extBody.toLowerCase();
        NewDBUtils.BankDatabasename = "banks_local" + extBody.toLowerCase();


        // Load the saved security settings when the file is readable.
        PBank.SecuritySaveFile = new File(wmf.plusUserHome(securityName));
        if(PBank.SecuritySaveFile.canRead())
        {
            PBank.is_SecurityFilecanRead = true;
            // A non-null server name from the security file replaces PBank.dbServer; null leaves
            // the earlier value.
            String workServer0 = cpcf.load(PBank.is_strOSwin);
            PBank.is_SecurityFilecanRead = true;
            if (workServer0 != null) { PBank.dbServer = workServer0; }
        }
        else
        {
            PBank.is_SecurityFilecanRead = false;
        }

        Locale current = Locale.getDefault();
        // Only these three exact strings change MyApp.genre; any other locale leaves it as it was.
        if (current.toString().equals("ja-JP")) genre = 0;
        else if (current.toString().equals("en-EN"))    genre = 1;
        else if (current.toString().equals("zh-Hans"))    genre = 2;

        PBank.versionKey = System.getProperty("java.version");
        PBank.myplace = wmf.getUserhome() + PBank.ImageHolder;
        // The local host name becomes PBank.authkey, or "UnknownHost" when it can't be resolved.
        String hostName = null; try{hostName = InetAddress.getLocalHost().getHostName();}
        catch(UnknownHostException e)  {System.out.println(mf1.print(alivef, String.format("%s%s", "UnknownHostException e : ", e)));
        hostName = "UnknownHost"; }
        PBank.authkey = hostName;
        PBank.InitXmlHolder = InitXmlHolder;
        PBank.ImageHolder = ImageHolder;
        PBank.myplace = wmf.getUserhome() + PBank.ImageHolder;
        PrimaryController.Installer = InstallerInit;
        PBank.mversion = mversion;
        PBank.myrevision = myrevision;
        PBank.verRetail = verRetail;
        PBank.SecuritySaveFile = new File(wmf.plusUserHome(securityName));

        double wPrefWidth = 1060, wPrefHeight = 520;
        // Height is 25 pixels per row plus six rows: 15 rows give 525 and 25 rows give 775; width
        // drops from 1060 to 790 when the security file was readable.
        if (PBank.DisplayableNo)  {PBank.displayableNo = 15; wPrefHeight = (PBank.displayableNo + 6) * 25; }
        else   {PBank.displayableNo = 25; wPrefHeight = (PBank.displayableNo + 6) * 25;       }
        if (PBank.is_SecurityFilecanRead)    wPrefWidth = 790;

        try
        {
            PrimaryController root = new PrimaryController();
            Scene scene = new Scene(root, wPrefWidth, wPrefHeight) ;
            scene.getStylesheets().add(getClass().getResource("/MelveDor/PaymasterM00.css").toExternalForm());

            primaryStage.setScene(scene);
            // Focus is requested on PrimaryController's one-time pass field before the stage is
            // shown.
            PrimaryController.instance.oneTimePassfTf.requestFocus();
            primaryStage.getIcons().add(new Image(getClass().getResourceAsStream(PBank.Img_favicon)));
            // owner is the last path segment of user.home; separators are normalized only to find
            // that index, and each replacement keeps one character, so the index fits the original
            // string.
            owner = System.getProperty("user.home").substring(System.getProperty("user.home").replace(File.separator, "/").lastIndexOf("/") + 1);
            primaryStage.show();
        }
        catch (Exception e)
        {
            // Any failure while building the scene is only printed, so the stage may stay hidden.
            e.printStackTrace();
        }
    }

    public static void main(String[] args)
    {
        launch(args);
    }

    private void shutdown(Stage mainWindow)
    {
        // While PBank.transflag is set, closing is refused: a localized notice is appended to the
        // guide area and a chord plays.
        if (!PBank.transflag)
        {
            finalOperation2();
            mainWindow.close();
        }
        else
        {
            PrimaryController.instance.guideMes.appendText(mbank.str_transeLbl[PBank.genre] + "\n");
            snd.playWav("/media/chord.wav");
        }
    }

    public void finalOperation2()
    {
        // Security settings are saved only when both the database user and password are known.
        if ((PBank.dbUser != null) && (PBank.dbPassword != null))
        {
            cpcf.save();
        }

        cgc.save(PBank.genre);    //解錠に関わらず。
        // endflag is fixed at 1, so after the database is closed the JavaFX runtime and then the
        // JVM are always ended.
        int endflag = 1;
        PSQL.dbClose();
        if (endflag != -1)
        {
            Platform.exit();
            System.exit(0);
        }
    }
}
