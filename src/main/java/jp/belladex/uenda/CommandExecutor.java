package jp.belladex.uenda;

import gl.PBank;

/*
 * PBank.cmd をシェルで実行し、成否を PBank.pingStat に記録する
 */
public class CommandExecutor {

	public void executeCommand() {
		String[] shell = PBank.is_strOSwin ? new String[] {"cmd.exe", "/c", PBank.cmd} : new String[] {"sh", "-c", PBank.cmd};
		PBank.pingStat = run(shell, null) != null;
	}

	// 出力を返す。失敗（起動できない・終了コードが 0 以外）なら fallback
	String run(String[] command, String fallback) {
		try {
			Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes());
			return p.waitFor() == 0 ? out : fallback;
		} catch (Exception e) {
			return fallback;
		}
	}
}
