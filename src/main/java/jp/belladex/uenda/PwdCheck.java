package jp.belladex.uenda;

import gl.PBank;

/*
 * Windows: PBank.cmd（"cd"）を cmd.exe で実行し、その出力（現在のディレクトリ）を返す
 */
public class PwdCheck {

	public String executeCommand() {
		return new CommandExecutor().run(new String[] {"cmd.exe", "/c", PBank.cmd}, System.getProperty("user.dir"));
	}
}
