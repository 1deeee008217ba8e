/*
 * Performs an automatic logon when the user is not yet logged in. It loads the saved security
 * configuration into PBank, calls LogintoServer, and reports the outcome in the guide area with a
 * sound. A reply that the session is already open leads to a ClearLogonFlag call and a false
 * result. The message shown is read back from PrimaryController, where LogintoServer stores it.
 */
package Jersey.It;

import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

import java.io.File;

import jp.belladex.uenda.CreatePayConfigF;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyTitle;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.WinMacFile;

public class LogonTo {

	public static boolean alivef = true;
	private String message;//テキスト
	private File xTuneConfSaveFile;
	
	public Msgf1 mf1 = new Msgf1();
	static PlayWav snd = new PlayWav();
	MBank mbank = new MBank();
	PBank pbank = new PBank();
	static WinMacFile wmf = new WinMacFile();
	MyTitle myTitle = new MyTitle("PaymasterPro" + PBank.mversion);
	private CreatePayConfigF ccf = new CreatePayConfigF("PaymasterProSecurity.xml");

	LogintoServer LIS = new LogintoServer();
	Logoff LO = new Logoff();
	ClearLogonFlag CLF = new ClearLogonFlag();
	
	public LogonTo() {
	}

	// 未ログインで自動ログインが有効なら、サーバーへログインする
	public boolean logonTo(String line) {
		boolean sts = true;
		// Returns true without contacting the server when already logged in; when auto-login is
		// off it only plays the alert sound and returns false.
		if (PBank.is_login) {
			return true;
		}
		if (!PBank.is_AutoLogin) {
			snd.playWav("/media/chord.wav");
			return false;
		}
		PBank.is_ServerChangable = false;
		message = "";
		String emailL = null;
		String nicknameL = "";

		// ファイルが無いなら許さない
		if (PBank.SecuritySaveFile.canRead()) {
			
			//ユーザ情報取り込み処理
			ccf.load(PBank.is_strOSwin);
			emailL = PBank.email;
			nicknameL = PBank.nickname;
			PBank.has_configfile = true;
			
			if(nicknameL == null) {
				snd.playWav("/media/chord.wav");
				System.out.println(Msgf1.print(alivef, (String.format("chord.wav ==> nickname is null"))));
				return false;
			}
			// The call passes PBank fields, which ccf.load has just filled; the local copies serve
			// only the null-nickname check above and the later ClearLogonFlag call.
			sts = LIS.logintoServer(mf1.selfLine("logonTo "), PBank.email, PBank.nickname, PBank.myPass, PBank.authkey);
			message = PrimaryController.getMessage();
			if (sts) {
				String Stylogin1 = "-fx-background-color: #33ff00;-fx-text-fill: #0000ff;";

				PBank.is_login = true;
				if (message != null && !message.equals("")) {
					PrimaryController.instance.guideMes.appendText(String.format("%s : %s\n",
							mf1.selfLine("Logon"), message));
					snd.playWav("/media/WindowsRecicle.wav");
				}
				return sts;
			} else {
				if (message != null) {
					if (message.length() > 2) {
						// A message starting with "*", as LogintoServer builds for a 500 error, is
						// shown without its marker and plays the alert sound. Messages of two
						// characters or fewer are skipped.
						if (message.substring(0, 1).equals("*")) {
							PrimaryController.instance.guideMes.appendText(String.format("%s(%s) : %s\n",
									mf1.selfLine("L"), sts, message.substring(1)));
							System.out.println(Msgf1.print(alivef,
									String.format("chord.wav ==> %s(%s)%s", mf1.selfLine("L"), sts, message.substring(1))));
							snd.playWav("/media/chord.wav");
						}
					}
					
					if (pbank.logged != null && !pbank.logged.equals("") && pbank.logged.equals("Alreadyloggedin")) {
						
						//ログオン状態を消す
						System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "pbank.logontime=", pbank.logontime))));
						CLF.clearLogonflag(PBank.email, nicknameL, PBank.myPass, PBank.authkey);
						return false;
					}
					message = PrimaryController.getMessage();
				}
			}
		} else {
			sts = false;
		}
		if (!sts) {
			PrimaryController.instance.guideMes.appendText(String.format(mbank.mesLoginNG[PBank.genre] + "\n"));
		}
		return sts;
	}
}
