package jp.belladex.uenda;

import java.awt.Desktop;
import java.net.URI;

/*
 * 指定の URL を既定のブラウザで開く
 */
public class GotoWebHome {

	public void transLogin(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else {
				new ProcessBuilder("xdg-open", url).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
