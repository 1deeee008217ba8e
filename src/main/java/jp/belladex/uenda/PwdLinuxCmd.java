package jp.belladex.uenda;

/*
 * Windows 以外: pwd を実行し、現在のディレクトリを返す
 */
public class PwdLinuxCmd {

	public String getCurrentDirectory() {
		return new CommandExecutor().run(new String[] {"pwd"}, System.getProperty("user.dir"));
	}
}
