package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import Jersey.It.ChkEmail;
import Jersey.It.CheckNickname;
import Jersey.It.IsMember;
import Jersey.It.LogintoServer;
import Jersey.It.ReadLicenseInfo;
import Jersey.It.RegisterEmailNickname;
import Jersey.It.ResetAuthkey;
import Jersey.It.SendEmailTo;
import Jersey.It.XtunesGet;
import Jersey.Jsons.JsonHashMap;
import MelveDor.ScenePreChild.SceneCancelReg;
import gl.MBank;
import gl.PBank;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import jp.belladex.uenda.CreatePayConfigF;

/** Sign-in, registration and nickname gate against the refusing member/licence server stand-in. */
class SignInTest extends FxTest {
    static final MBank MB = new MBank();

    /** The sign-in state of a fresh program start (another test in this JVM may have left others). */
    static void freshStart() {
        PBank.is_login = false;
        PBank.is_ourUser = false;
        PBank.is_trial = true;
        PBank.restTrial = -1;
        PBank.SendOnetimePass = false;
        PBank.securityDisplay = false;
        PBank.is_DefaultSelect = false;
        PBank.email = PBank.nickname = PBank.myPass = PBank.oneTimepass = null;
    }

    static void enter(TextField field, String text) throws Exception {
        fxRun(() -> field.setText(text));
        key(field, KeyCode.ENTER);
    }

    static String guide(PrimaryController pc) throws Exception {
        return fx(() -> pc.guideMes.getText());
    }

    @Test
    void memberCheckAtStartIsRefusedAndTheLedgerStaysClosed() throws Exception {
        freshStart();
        writeSecurityFile();
        PrimaryController pc = startApp();
        String guide = guide(pc);
        assertTrue(guide.contains("login refused"), guide);   // the stand-in's answer to "login"
        assertTrue(guide.contains(MB.mesLoginNG[PBank.genre]), guide);
        // "chkuser" refused: its message goes to the guide by the window's timer; the label says so at once
        assertEquals(pc.str_UcheckBtnUnCert[PBank.genre], fx(() -> pc.userCheckLbl.getText()));
        assertFalse(PBank.is_login || PBank.is_ourUser || PBank.is_trial);
        click(pc.cashRadio);
        assertEquals(0, (int) fx(() -> pc.tableView.getItems().size()));
    }

    @Test
    void registrationSendsItsRequestsAndShowsTheRefusal() throws Exception {
        freshStart();
        new File(HOME.toFile(), MyApp.securityName).delete();
        PBank.dbUser = PBank.dbPassword = null;
        PrimaryController pc = startApp();
        assertFalse(PBank.is_ourUser); // a first start without the member check grants nothing
        assertTrue(fx(() -> pc.pane1.isVisible() && pc.userIDfTf.isVisible()));

        enter(pc.userIDfTf, "someone@ex");
        assertTrue(guide(pc).contains(MB.mesInvalidEmail[PBank.genre]));
        enter(pc.userIDfTf, "someone@example.org");
        assertEquals("emailInfo refused", PrimaryController.getMessage());
        assertTrue(guide(pc).contains(MB.mesNewUserRegist[PBank.genre]));
        assertTrue(fx(() -> pc.nickNamefTf.isVisible() && pc.userPassfTf.isVisible()));
        enter(pc.userPassfTf, "secret");
        enter(pc.nickNamefTf, "momo");
        assertEquals("checknickname refused", PrimaryController.getMessage());
        assertTrue(guide(pc).contains(MB.mesNicknameReEnter[PBank.genre]));
        assertFalse(fx(() -> pc.oneTimePassfTf.isVisible())); // no one-time password was mailed
        enter(pc.oneTimePassfTf, "1234");
        assertTrue(guide(pc).contains(MB.mesOnetimePassError[PBank.genre]));
        assertFalse(PBank.is_ourUser || PBank.is_trial);
        assertFalse(new File(HOME.toFile(), MyApp.securityName).exists());

        click(pc.selStored);
        assertFalse(fx(() -> pc.pane1.isVisible()));
        click(pc.selStored);
        assertTrue(fx(() -> pc.pane1.isVisible()));
    }

    @Test
    void nicknameGateOpensTheCancellationWindowWhoseAnswerSetsTheFlag() throws Exception {
        freshStart();
        writeSecurityFile();
        PBank.securityDisplay = true;
        PBank.nickname = "momo";
        CreatePayConfigF settings = new CreatePayConfigF(MyApp.securityName);
        settings.save();
        freshStart();
        PrimaryController pc = startApp();
        assertTrue(PBank.securityDisplay);
        assertFalse(fx(() -> pc.tableView.isVisible()));
        assertTrue(fx(() -> pc.nickNmfTf.isVisible()));

        enter(pc.nickNmfTf, "other");
        assertFalse(fx(() -> pc.tableView.isVisible()));
        enter(pc.nickNmfTf, "momo");
        assertTrue(fx(() -> pc.tableView.isVisible() && !pc.nickNmfTf.isVisible()));
        assertTrue(fx(() -> SceneCancelReg.instance.isShowing()));
        click(SceneCancelController.instance.cancelNo);
        assertTrue(PBank.securityDisplay);
        assertFalse(fx(() -> SceneCancelReg.instance.isShowing()));

        enter(pc.nickNmfTf, "momo");
        click(SceneCancelController.instance.cancelYes);
        assertFalse(PBank.securityDisplay);
        assertFalse(PBank.is_ourUser || PBank.is_login); // the gate is no member check
        settings.save(); // as the exit does
        assertTrue(Files.readString(HOME.resolve(MyApp.securityName)).contains("<SecurityDisplay>false</SecurityDisplay>"));
    }

    @Test
    void refusalShapeAndOtherRepliesParse() {
        JsonHashMap jhm = new JsonHashMap();
        HashMap<String, String> m = jhm.get("", "{\"status\":\"false\",\"message\":\"login refused\"}");
        assertEquals("false", m.get("status"));
        assertEquals("login refused", m.get("message"));
        m = jhm.get("", "{\"nickname\":null,\"message\":\"a%20b:c\",\"status\":\"true\"}");
        assertEquals("a b:c", m.get("message"));
        assertEquals("true", m.get("status"));
        assertFalse(m.containsKey("nickname"));
        assertNull(jhm.get("", "{}"));
    }

    @Test
    void everyClientReadsTheStandInsAnswerAsRefused() throws Exception {
        freshStart();
        startApp();
        assertEquals("http://127.0.0.1:8080/qServer", new XtunesGet().getBaseURI());
        String[] request = new XtunesGet().UrlStrings("", "login", "", "a@example.org", "momo", PBank.authkey);
        assertTrue(request[1].startsWith("{\"command\":\"login\",\"gname\":\"" + MyApp.ProgramName + "\","), request[1]);
        String mail = "a@example.org";
        assertFalse(fx(() -> new LogintoServer().logintoServer("", mail, "momo", "pw", PBank.authkey)));
        assertEquals("login refused", PrimaryController.getMessage());
        assertFalse(fx(() -> new IsMember().isMember("", mail, "momo", "pw", PBank.authkey)));
        assertFalse(PBank.is_ourUser || PBank.is_login);
        HashMap<String, String> licence = fx(() -> new ReadLicenseInfo().get(mail, PBank.authkey));
        assertEquals("false", licence.get("status"));
        assertNull(licence.get("name"));
        assertNull(fx(() -> new ChkEmail().check(mail, PBank.authkey)));
        assertFalse(fx(() -> new CheckNickname().check(mail, "momo", PBank.authkey)));
        assertFalse(fx(() -> new RegisterEmailNickname().register(mail, "momo", PBank.authkey)));
        assertFalse(fx(() -> new SendEmailTo().sendEmailTo("", "reconfirm", mail, "momo", "pw", "0042")));
        assertFalse(fx(() -> new ResetAuthkey().resetauthkey(mail, "momo", PBank.authkey)));
    }

    @Test
    void unreachableServerIsNoMember() throws Exception {
        freshStart();
        startApp();
        // 127.0.0.2 is this machine too, but the stand-in listens on 127.0.0.1 only: the connection is refused
        Files.writeString(HOME.resolve("Desktop/defaultServer.conf"), "127.0.0.2\n");
        try {
            assertFalse(fx(() -> new IsMember().isMember("", "a@example.org", "momo", "pw", PBank.authkey)));
            assertFalse(PBank.is_ourUser || PBank.is_login);
        } finally {
            Files.writeString(HOME.resolve("Desktop/defaultServer.conf"), "127.0.0.1\n");
        }
    }
}
