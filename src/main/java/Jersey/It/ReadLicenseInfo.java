/*
 * Requests license information from the server and uses its latestVersion to decide which
 * installer or jar the update feature should offer. get builds a readLicense request with
 * XtunesGet, runs it, parses a JSON reply into a map and returns that map, which stays empty for
 * any other reply. Version choices are written to static fields of PrimaryController and PBank.
 * Each candidate file name is probed on the remote side through CheckRemoteFile before it is
 * accepted. A status of onetimepass also raises SendOnetimePass.
 */
package Jersey.It;

import Jersey.Jsons.JsonHashMap;

import MelveDor.MyApp;
import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

import java.util.HashMap;

import javafx.scene.image.Image;

import jp.belladex.uenda.CheckRemoteFile;
import jp.belladex.uenda.Msgf1;

public class ReadLicenseInfo {
	private String sstatus = null;
	private static String downloadFile = null;

	Msgf1 mf1 = new Msgf1();
	JsonHashMap JHM = new JsonHashMap();
	PBank pbank = new PBank();
	XtunesGet XG = new XtunesGet();
	CheckRemoteFile CRF = new CheckRemoteFile();
	MBank mbank = new MBank();
	
	public ReadLicenseInfo() {
	}
	
	public HashMap<String, String> get(String emailL, String authkey) {
		String[] sndstr = new String[2];
		String command = "readLicense";
		String param = "";
		String work = "";

		sndstr = XG.UrlStrings(mf1.selfLine("ReadLicense "), command, param, emailL, work, authkey);
		String resultsrt = XG.RunProcess(sndstr, command);
		HashMap<String, String> licenseMsg = new HashMap<String, String>();
		if (resultsrt != null && resultsrt.length() > 1) {
			if (resultsrt.substring(0, 1).equals("{")) {
	
				licenseMsg = JHM.get(mf1.selfLine("ReadLicenseInfo "), resultsrt);
				
				
				sstatus = licenseMsg.get("status");
				

				String workversion = licenseMsg.get("latestVersion");
				if (workversion != null && !workversion.equals("")) {
					String extTail = null;
					PrimaryController.launcher = "";
					// programKind 0 first tries an .msi with the ProUpdater.bat launcher and falls
					// back to a .jar with no launcher when the .msi check returns 1. Kind 1 uses a
					// .jar with a version-named .bat launcher, and any other kind uses a .jar
					// alone.
					if(PBank.programKind == 0) {
						extTail = ".msi";
						
						//最新バージョンのダウンロードファイル指定
							downloadFile = "PaymasterPro-" + workversion + extTail;
							PrimaryController.launcher = "ProUpdater.bat";
						
						int ret = CRF.checkFile(downloadFile); //リモートのファイルを確認する
						if(ret == 1) {
							extTail = ".jar";
							downloadFile = "PaymasterPro-" + workversion + extTail;
							PrimaryController.launcher = "";
						}
					} else if(PBank.programKind == 1) {
						extTail = ".jar";
						downloadFile = "PaymasterPro-" + workversion + extTail;
						PrimaryController.launcher = "PaymasterPro-" + workversion + ".bat";
					} else {
						extTail = ".jar";
						downloadFile = "PaymasterPro-" + workversion + extTail;
						PrimaryController.launcher = "";
					}
					
					//指定ファイルがないときは、一つ前のバージョンを探す
					int ret = CRF.checkFile(downloadFile); //リモートのファイルを確認する
					// A result of 1 is handled as the file being absent, and the previous version
					// is tried by subtracting one from the digits: "1.2.5" becomes 125, then 124,
					// then "1.2.4". The rebuild assumes one digit each for the first two parts.
					if(ret == 1) {
						PrimaryController.instance.guideMes.appendText(mf1.selfLine("") + "ファイルが無い!\n");
						long workVerF = Long.parseLong(workversion.replace(".", "")) - 1L;
						workversion = String.valueOf(workVerF);
						workversion = workversion.substring(0,1) + "." + workversion.substring(1,2) + "." +  workversion.substring(2);
						PrimaryController.NewdownloadFile0 = "PaymasterPro-" + workversion + extTail;
						ret = CRF.checkFile(PrimaryController.NewdownloadFile0); //リモートのファイルを確認する
						// If that version is also unavailable, workversion falls back to the
						// running PBank.PGversion.
						if(ret != 0) {
							//最新バージョンなし
							PrimaryController.latestVersion = "";
							workversion = PBank.PGversion;
							PrimaryController.NewdownloadFile0 = "";
						}
					}
					//最新バージョンを設定
					PrimaryController.latestVersion = workversion;
					PBank.latestVersion = workversion;
					
				//現行リビジョンとの差
					int wide = 0;
					// wide counts the versions between workversion and the running build, whose
					// digits are "11" followed by MyApp.revision. With workversion "1.1.7" and
					// revision 5 it is 117 - 115 = 2, and the loop then probes "1.1.7" and
					// "1.1.6", newest first.
					wide = (int)(Long.parseLong(workversion.replace(".", "")) - Long.parseLong("1.1".replace(".", "") + MyApp.revision));
					if(wide > 0) {
						PrimaryController.latestVersion = "";
						for (int i = 0; i < wide; i++) {
							workversion = String.valueOf(Long.parseLong("1.1".replace(".", "") + MyApp.revision) + wide - i);
							workversion = workversion.substring(0,1) + "." + workversion.substring(1,2) + "." +  workversion.substring(2);

							downloadFile = "PaymasterPro-" + workversion + extTail;
							
							int retf = CRF.checkFile(downloadFile); //リモートのファイルを確認する
							boolean sts = false;
							// A result of 1 skips to the next older version, and negative results
							// skip the update checks. Version notices also need database
							// credentials and CheckUpdate.
							if (retf > -1) {
								if (retf == 0) {
									sts = true;
								} else if (retf == 1) {
									sts = false;
									continue;
								}

								if (PBank.dbUser != null && !PBank.dbUser.equals("")
										&& PBank.dbPassword != null && !PBank.dbPassword.equals("")
										&& PBank.CheckUpdate) {
									if (!PBank.DownloadsNewVersion) {
										PrimaryController.instance.guideMes.appendText(mf1.selfLine(" ")
											+ mbank.str_latestVersion[PBank.genre]
											+ " : " + workversion + "\n");
									}
									// Without automatic download the first, newest version found is
									// kept; with it, each version overwrites this until the loop breaks.
									if (PrimaryController.latestVersion.equals("") || PBank.DownloadsNewVersion) {
										PrimaryController.latestVersion = workversion;
										PrimaryController.NewdownloadFile0 = "PaymasterPro-" + workversion + extTail;
									}
									if (sts && PBank.DownloadsNewVersion) {//ファイルあり、自動アップデートの時
										PrimaryController.is_newVersion = true;
										PrimaryController.is_newVersionDownloaded = false;
										PrimaryController.instance.icon_devided = new Image(getClass().getResourceAsStream
												(PBank.Img_newVersion), PBank.Img_newVersionx, PBank.Img_newVersiony, false, false);
										if(PBank.programKind == 0) {
											PrimaryController.is_newVersionDownloaded2 = false;	
										} else {
											PrimaryController.is_newVersionDownloaded2 = true;
										}
										break;
									}
								}
							}
						}
					}
				} else {
					PrimaryController.latestVersion = "";
				}
				if ((sstatus != null && sstatus.equals("true")) ||
						(sstatus != null && sstatus.equals("false"))) {
				} else if (sstatus != null && sstatus.equals("onetimepass")) {
					PBank.SendOnetimePass = true;
				}
			}
		}
		return licenseMsg;
	}
}
