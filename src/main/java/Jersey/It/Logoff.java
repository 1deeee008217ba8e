/*
 * Logs the current user off the server using the credentials stored in PBank. On success it clears
 * is_login and resets defaultServer to "unknown", which makes a later LogintoServer.preLogin
 * return false without a request. On failure any stored message is written to the guide area, and
 * an "[LogoutErr]" message also plays an alert sound.
 */
package Jersey.It;

import MelveDor.PrimaryController;

import gl.PBank;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

public class Logoff {

	private boolean alivef = true;
	private String message = null;
	PlayWav snd = new PlayWav();
	LogOffFromServer LOFS = new LogOffFromServer();

	public static Msgf1 mf1 = new Msgf1();
	PBank pbank = new PBank();

	public Logoff() {
	}

	public boolean logoff(String emailL) {
		boolean stf = false;
		stf = LOFS.logoffFromServer(PBank.email, PBank.nickname, PBank.myPass, PBank.authkey);
		if (stf) {
			PBank.is_login = false;
			PBank.defaultServer = "unknown";
		} else {
			if (message != null) {
				if (message.substring(1, 2).equals("S")) {
					PrimaryController.instance.guideMes.setText(String.format("%s", message.substring(17) + "\n"));
				} else {
					PrimaryController.instance.guideMes.setText(
							String.format("%s : %s",
									mf1.selfLine("L"),
									message.substring(1) + "\n"));		
				}
				if (message.indexOf("[LogoutErr]") > -1) {
					System.out.println(Msgf1.print(alivef, (String.format(("chord.wav ==> %s"), message))));
					snd.playWav("/media/chord.wav");
				}
			}
		}
		if (stf) {
			PBank.is_login = false;
		}
		return stf;
	}
}
