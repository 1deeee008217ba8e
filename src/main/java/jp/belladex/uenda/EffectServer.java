package jp.belladex.uenda;

import gl.PBank;

public class EffectServer {
    public Msgf1  mf1   = new Msgf1();
    NumcheckL      nc    = new NumcheckL();
    PBank    pbank = new PBank();

	public EffectServer() {
		super();
	}

	/*
	 * 先頭が数字のアドレスや "olivia" を含むアドレスには http://、それ以外には https:// を付ける。
	 */
	public String effectServer(String Server) {
		String retServer;
		String crownstr1 = null;
		// Server must be at least three characters long, or subSequence throws. Only those first
		// three characters go to nc.isNumber.
		if (nc.isNumber(Server.subSequence(0, 3).toString())
				|| (Server.indexOf("olivia") > -1))
			crownstr1 = "http://";
		else
			crownstr1 = "https://";
		retServer = crownstr1 + Server;
		return retServer;
	}
}
