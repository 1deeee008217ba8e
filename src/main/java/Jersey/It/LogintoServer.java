/*
 * Logs the client in to the authentication server and runs a pre-login query, turning each JSON
 * reply into shared application state. logintoServer builds the request with XtunesGet.UrlStrings
 * and sends it with HttpClient5Classic. It parses a reply that starts with "{" through
 * JsonHashMap, then updates the server label, PBank flags such as SendOnetimePass and is_login,
 * and the guide text on screen. The message and status fields belong to the instance and carry
 * over between calls, so getStatus reports the last status any call received. preLogin builds a
 * prelogin request the same way and reads a JSON reply into the nickname, nickname-lock and
 * one-time-pass flags.
 */
package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Appearance;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

public class LogintoServer {

	
	private boolean alivef = true;
	/**
	 * status is not reset at the start of a call, so a response that omits it leaves the value from
	 * an earlier call in place.
	 */
	private String message = null;
	private String status = null;

	public String getStatus() {
		return status;
	}

	/**
	 * Collaborators are created once per instance, so a caller that keeps one LogintoServer reuses
	 * the same helpers, including the Logoff used when a session is already open.
	 */
	PlayWav snd = new PlayWav();
	Msgf1 mf1 = new Msgf1();
	JsonHashMap JHM = new JsonHashMap();
	ResetAuthkey RA = new ResetAuthkey();
	Logoff LO = new Logoff();
	MBank mbank = new MBank();
	PBank pbank = new PBank();
	XtunesGet XG = new XtunesGet();
	Appearance ap = new Appearance();
	
	public LogintoServer() {
	}

	/**
	 * Returns true when the server reports any status other than "false", and also on the
	 * localhost shortcut. A reply saying a session is already open returns the result of logging
	 * that session off instead. pbank.logged is cleared first, so an Alreadyloggedin marker from
	 * an earlier call does not carry into this one.
	 */
	public boolean logintoServer(String line,String emailL, String nicknameL,String passwordL, String authkey) {
		boolean str = false;
		pbank.logged = null;
		String[] sndstr = new String[2];
		String command = "login";
		// The param is a bare JSON member naming PBank.defaultServer, which is handed to
		// UrlStrings along with the command.
		String param = "\"defaultServer\":\"" + PBank.defaultServer + "\"";
		String setServer = null;
		String deresultsrt = "";
		// When Appearance reports localhost, no request is sent and the method falls through to
		// the end with str true, which also sets PBank.is_login.
		if (ap.check("localhost")) {
			str = true;
		} else {
			//サーバーへのLogintoServer実行
			sndstr = XG.UrlStrings(mf1.selfLine("logintoServer "), command, param, emailL, nicknameL, authkey);
			String resultsrt = HttpClient5Classic.httpClient5Classic(mf1.selfLine("logintoServer "), sndstr[0], sndstr[1]);
			// Only a non-empty reply whose first character is "{" is parsed as JSON here; anything
			// else, such as an HTML error page, goes to the else branch.
			if (resultsrt.length() > 0 && resultsrt.substring(0, 1).equals("{")) {
				HashMap<String, String> mapMsg = new HashMap<String, String>();
				mapMsg = JHM.get(mf1.selfLine(""), resultsrt);
	
				
				// srvno must contain ":" and a "/" with at least two characters on each side, or
				// substring throws. For "srv1:ab/cd" the slash is at index 7, so w1 is "cd", w2 is
				// "ab", and the label shows "srv1.cd.ab".
				if(mapMsg.get("srvno") != null) {
					setServer = mapMsg.get("srvno");
					int id1 = setServer.indexOf("/");
					String w1 = setServer.substring(id1 + 1, id1 + 3);
					String w2 = setServer.substring(id1 - 2, id1);
					PrimaryController.instance.srvLbl.setText(
							setServer.substring(0, setServer.indexOf(":")) + "." + w1 + "." + w2);
				}
				// Unlike status, message is cleared when the reply omits it, so a message from an
				// earlier call is never shown again.
				if (mapMsg.get("message") != null) {
					message = mapMsg.get("message");
				} else {
					message = null;
				}
				// A onetimepass key makes this branch skip message handling entirely. "need"
				// raises SendOnetimePass, and the false set here is then overwritten by the status
				// check below.
				if(mapMsg.get("onetimepass") != null) {
					if (mapMsg.get("onetimepass").equals("need")) {
						PBank.SendOnetimePass = true;
					}
					str = false;
				} else {
					if(message != null && !message.equals("")) {
						// The server reports an open session, so it is marked as logged in and
						// then closed through Logoff. The Logoff result is returned directly,
						// skipping the status check and the final is_login update.
						if (message.indexOf("Alreadyloggedin") > -1) {
							pbank.logged = "Alreadyloggedin";
							pbank.logontime = mapMsg.get("logontime");
							PBank.is_login = true;
							str = LO.logoff(PBank.email);
							System.out.println(Msgf1.print(alivef,
									String.format("%s %s(str=%s)", pbank.logged, pbank.logontime, str)));
							return str;
						} else if(message.indexOf("unmatch of authkey") > -1) {
							PBank.SendOnetimePass = true;
							str = false;
						}
						// Every non-empty message that is not Alreadyloggedin, including the
						// authkey mismatch, is pushed to the controller and appended to the guide
						// area.
						PrimaryController.setMessage(message);
						PrimaryController.instance.guideMes.appendText(
								String.format("%s : %s\n",
										mf1.selfLine("Login"), message));
					}
				}
				
				if (mapMsg.get("status") != null) {
					status = mapMsg.get("status");
				}

				// status alone decides the result: only "false" fails, and any other value
				// succeeds; a missing status, when no call has ever received one, fails.
				if (status == null || status.equals("false")) {
					str = false;
				} else if (status.equals("true")) {
					str = true;
				} else {
					str = true;
				}
				return str;
			} else {
				String errMsg = "オリジンサーバーは、ターゲットリソースの現在の表現を見つけられなかった";
				if (deresultsrt.indexOf(errMsg) >= 0) {
					System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "sndstr0= ", sndstr[0]))));
					str = false;
					message = mbank.mesOriginServerMissing[PBank.genre];
					System.out.println(Msgf1.print(alivef, (String.format(("\"%s\""), message))));
				} else {
					if (resultsrt != null) {
						HashMap<String, String> mapMsg = new HashMap<String, String>();
						if (resultsrt != null && resultsrt.length() > 1) {
							if (resultsrt.indexOf("%") > -1) {
							}
							if (resultsrt.substring(0, 1).equals("{")) {
								mapMsg = JHM.get(mf1.selfLine(""), resultsrt);
	
								if (mapMsg.get("logged") != null) {
									pbank.logged = mapMsg.get("logged");
								}
								if (pbank.logged != null && !pbank.logged.equals("") && pbank.logged.equals("Alreadyloggedin")) {
									pbank.logontime = mapMsg.get("logontime");
									str = true;
									return str;
								}
								if (mapMsg.get("nickname") != null) {
									PBank.nickname = mapMsg.get("nickname");
								}
								if (mapMsg.get("nicklock") != null) {
									if (mapMsg.get("nicklock").substring(0, 1).equals("0")) {// 0
										PBank.is_nicknameFixed = false;
									} else {// 0以外
										PBank.is_nicknameFixed = true;
									}
								} else {
									PBank.is_nicknameFixed = false;
								}
								if (mapMsg.get("onetimepass") != null && mapMsg.get("onetimepass").equals("need")) {// need
									PBank.SendOnetimePass = true;
	
									String wsrvno = mapMsg.get("srvno");
									if (wsrvno != null && !PBank.is_strOSwin && wsrvno.indexOf("(") > -1 && wsrvno.indexOf(")") > -1) {
										wsrvno = wsrvno.substring(0, wsrvno.indexOf("(") - 1) 
												+ wsrvno.substring(wsrvno.indexOf(")") + 1);
									}
	
									str = RA.resetauthkey(PBank.email, PBank.nickname, PBank.authkey);
								
									return str;
								} else {// absent or other value
									PBank.SendOnetimePass = false;
									String wsrvno = mapMsg.get("srvno");
									if (wsrvno != null && !PBank.is_strOSwin && wsrvno.indexOf("(") > -1 && wsrvno.indexOf(")") > -1) {
										wsrvno = wsrvno.substring(0, wsrvno.indexOf("(") - 1) 
												+ wsrvno.substring(wsrvno.indexOf(")") + 1);
									}
								}
								if (mapMsg.get("message") != null) {
									message = mapMsg.get("message");
								} else {
									message = "";
								}
								if (mapMsg.get("status") != null) {
									status = mapMsg.get("status");
								}
								str = true;
								if (status != null && status.equals("false")) {
									str = false;
								} else if (status != null && status.equals("onetimepass")) {
									System.out.println(Msgf1.print(alivef,(String.format(("email 確認が必要である : %s%s"),
											"status=", status))));
									PBank.SendOnetimePass = true;
									str = false;
									System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "str=", str))));
									return str;
								} else if (status != null && status.equals("notMember")) {
									System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "status=", status))));
									if (message.equals("")) {
										message = status;
										PrimaryController.setMessage(message);
									}
									if (status != null && status.equals("true")) {
										str = true;
									} else {
										str = false;
									}
									System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "str=", str))));
									return str;
								} else if(status.equals("false")) {
									str = false;
									System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "status=", status))));
									return str;
								}
								
								if (message == null) {
									message = "";
								}
								if (!str && !message.equals("")) {
									if (message.substring(0, 1).equals("*")) {
										str = false;
										System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "str=", str))));
									}
								}
	
							} else {
								// Non-JSON text is treated as an error page and str is false.
								// Recognized HTTP errors are replaced by localized text picked by
								// PBank.genre, and other text without a title is shown as is.
								message = resultsrt;
								System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "message=", message))));
								str = false;
								if (resultsrt.indexOf("404 Not Found") >= 0) {
									message = String.format("404 ; %s", MBank.mesSrvNotFound[PBank.genre]);
								} else if (resultsrt.indexOf("502 Bad Gateway") >= 0) {
									message = String.format("502 Bad Gateway ; %s", mbank.mesBadGateway[PBank.genre]);
								} else if (resultsrt.indexOf("503 Service Unavailable") >= 0) {
									message = String.format("503 ; %s", mbank.mesServiceUnavailable[PBank.genre]);
								} else if (resultsrt.indexOf("Internal Server Error") >= 0) {
									// The leading "*" on the 500 message is the marker LogonTo
									// checks before it strips the first character and plays its
									// alert sound.
									message = String.format("*500 ; %s", mbank.mesInternalServerError[PBank.genre]);
	
								} else if (resultsrt.indexOf("<title>") > -1) {
									// For a page containing "<title>Bad things</title>", the start
									// index skips the seven characters of "<title>", giving "Bad
									// things"; a page lacking "</title>" makes substring throw.
									message = resultsrt.substring(resultsrt.indexOf("<title>") + 7,
											resultsrt.indexOf("</title>"));
									message = XG.separeteMessage(message, XtunesGet.region);
								}
								PrimaryController.instance.guideMes.appendText(
										String.format("%s : %s\n",
												mf1.selfLine("L"),
												message));
							}
							// URLDecoder turns "%xx" sequences and "+" into characters, so a
							// literal "+" in message shows as a space. A malformed "%" sequence
							// throws IllegalArgumentException, and the message is then shown as is.
							if (message != null && !message.equals("")) {
								try {
									PrimaryController.setMessage(URLDecoder.decode("認証サーバー : " + message, "UTF-8"));
								} catch (UnsupportedEncodingException e) {
									System.out.println(Msgf1.print(alivef,
											String.format(("UnsupportedEncodingException e : " + e))));
								} catch (IllegalArgumentException e) {
									PrimaryController.setMessage("認証サーバー : " + message);
								}
							}
						}
					}
				}
			}
		}
		// The returns above skip this step, so JSON replies handled earlier do not set is_login
		// here.
		if (str) {
			PBank.is_login = true;
		}
		return str;
	}

	// サーバーへのpreLogin実行
	public boolean preLogin(String line, String emailL,  String nicknameL,String passwordL,String authkey) {
		// Returns true only when the reply's status is "onetimepass"; every other path, including
		// a missing or unrecognized status, leaves str false. A defaultServer of "unknown", which
		// a successful Logoff sets, ends the call before any request is built.
		boolean str = false;
		String[] sndstr = new String[2];
		String command = "prelogin";
		String param = "";

		if (PBank.defaultServer.equals("unknown")) {
			str = false;
			return str;
		}
		sndstr = XG.UrlStrings(mf1.selfLine("preLogin "), command, param, emailL, nicknameL, authkey);
		String resultsrt = "";
		if (resultsrt.indexOf("404") >= 0) {
			str = false;
			message = String.format("404 ; %s", MBank.mesSrvNotFound[PBank.genre]);
		} else if (resultsrt.indexOf("403") >= 0) {
			str = false;
			message = String.format("403 ; %s", mbank.mesRefused[PBank.genre]);
		} else if (resultsrt.indexOf("502 Bad Gateway") >= 0) {
			str = false;
			message = String.format(" %s", mbank.mesBadGateway[PBank.genre]);
			System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "message=", message))));
		} else if (resultsrt.indexOf("503 Service Unavailable") >= 0) {
			str = false;
			message = String.format("503 ; %s", mbank.mesServiceUnavailable[PBank.genre]);
		} else {
			if (resultsrt != null) {
				HashMap<String, String> mapMsg = new HashMap<String, String>();
				if (resultsrt != null && resultsrt.length() > 1) {
					if (resultsrt.substring(0, 1).equals("{")) {
						mapMsg = JHM.get(mf1.selfLine(""), resultsrt);

						if(mapMsg.get("nickname") != null) {
							PBank.nickname = mapMsg.get("nickname");
						}
						if (mapMsg.get("nicklock") != null) {
							if (mapMsg.get("nicklock").substring(0, 1).equals("0")) {// 0
								PBank.is_nicknameFixed = false;
							} else {// 0以外
								PBank.is_nicknameFixed = true;
							}
						} else {
							PBank.is_nicknameFixed = false;
						}
						if(mapMsg.get("authkey") != null) {
						}
						// SendOnetimePass follows the onetimepass key: "need" sets it and any
						// other value clears it. This first check also clears it when the key is
						// absent.
						if (mapMsg.get("onetimepass") != null && mapMsg.get("onetimepass").equals("need")) {
							PBank.SendOnetimePass = true;
						} else {
							PBank.SendOnetimePass = false;	
						}
						if (mapMsg.get("nickname") != null) {
							PBank.nickname = mapMsg.get("nickname");
						}
						// nicklock is read a second time with a different rule, and this rule wins
						// whenever the key is present. For "2" the first test fixes the nickname
						// and this test unfixes it, so only a value starting with "1" ends as
						// fixed. An empty nicklock makes substring throw.
						if (mapMsg.get("nicklock") != null) {
							if (mapMsg.get("nicklock").substring(0, 1).equals("1")) {// 1
								PBank.is_nicknameFixed = true;
							} else {// 1以外
								PBank.is_nicknameFixed = false;
							}
						}
						if (mapMsg.get("onetimepass") != null) {
							if (mapMsg.get("onetimepass").equals("need")) {
								PBank.SendOnetimePass = true;
							} else {
								PBank.SendOnetimePass = false;	
							}
						}
						System.out.println(Msgf1.print(alivef, (String.format(("%s%s"), "onetimepass=", mapMsg.get("onetimepass")))));
						
						if (mapMsg.get("status") != null) {
							// A status of onetimepass turns SendOnetimePass on even when the
							// onetimepass key said otherwise.
							if (mapMsg.get("status").equals("onetimepass")) {
								PBank.SendOnetimePass = true;
								str = true;
								return str;
							} else if (mapMsg.get("status").equals("notMember")) {
								str = false;
								return str;
							}
						}
					}
				}
			}
		}
		return str;	
	}
}
