/*
 * Writes the rows held in an in-memory list of Contents objects to an XML file with the same
 * Mydaily/Record layout and tag names as the direct database export. The title comment is chosen
 * from the ledger kind and MyApp.genre and carries the month text shown in PrimaryController plus
 * the page label. After the file is recreated and a UTF-8 byte order mark written, each list entry
 * becomes twenty child elements through a switch on the tag position, which also cleans each
 * value: separators and spaces are removed from dates and amounts, and the image tag always gets
 * "0".
 */
package MelveDor.DB2Xml;

import MelveDor.MyApp;
import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import javafx.collections.ObservableList;

import jp.belladex.uenda.Msgf1;

import model.Contents;

public class MydailyToXml {
	public static boolean alivef = true; // ← ここをtrueに設定すると画面出力が Console に示される。
	/**
	 * Scratch slot for the date of the entry being written; overwritten for each entry.
	 */
	private String mdate;

	MBank mbank = new MBank();
	PBank pbank = new PBank();

//============================================================
// ターゲットに従う mydaily Tableを基にしてXMLを作成する。
//============================================================

    public void mydailyToXml(Path xmlPath, int kind, String page, ObservableList<Contents> staff) {

        // Tag order matches the switch cases below: position j selects both the tag name and the
        // getter whose value is written.
        String[] strnm = { "mid", "mserid", "confirm", "mdate",
                "mimage", "mitem", "mbreakdown", "mname", "mpayment", "mpayby",
                "maccount", "mnumber", "mseller", "mremarks", "mdeposit",
                "mbalance", "maccountbalance", "mcreditbalance", "ordering", "childid"};

        String sp0 = "";
        String sp4 = "    ";
        String sp8 = "        ";
        String troot = "Mydaily>";
        String tchild = "Record>";

        // XMLのコメントとして出力するタイトル
        String title = null;
        // kind 1, 2 and 0 mean cash, bank and raw data, and genre 0 or 1 picks Japanese or
        // English; kind 2, genre 1, month text "03" and page "2" give "Accounting ledger -
        // bank-03-2". Any other combination leaves title null, and String.format then writes the
        // comment as <!--null-->.
        if (kind == 1) {
            if (MyApp.genre == 0) {
                title = "出納帳簿―現金-" + PrimaryController.instance.thisMonth.getText() + "-" + page;
            } else if (MyApp.genre == 1) {
                title = "Accounting ledger - cash-" + PrimaryController.instance.thisMonth.getText() + "-" + page;
            }
        } else if (kind == 2) {
            if (MyApp.genre == 0) {
                title = "出納帳簿―銀行-" + PrimaryController.instance.thisMonth.getText() + "-" + page;
            } else if (MyApp.genre == 1) {
                title = "Accounting ledger - bank-" + PrimaryController.instance.thisMonth.getText() + "-" + page;
            }
        } else if (kind == 0) {
            if (MyApp.genre == 0) {
                title = "出納帳簿―生データ-" + PrimaryController.instance.thisMonth.getText() + "-" + page;
            } else if (MyApp.genre == 1) {
                title = "Accounting ledger – raw data-" + PrimaryController.instance.thisMonth.getText() + "-" + page;
            }
        }
        // Read once; the loop visits indexes 0 to length-1, and an empty list yields a root
        // element with no Record children.
        int length = staff.size(); // recordのTotalSize をlengthとする。

        // xmlPath のファイルを削除して新規作成
        try {
            if (Files.exists(xmlPath)) {
                Files.delete(xmlPath);
            }
            Files.createFile(xmlPath);
        } catch (Exception e) {
            System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", e)));
        }

        // xmlPath へ書き込むための FileOutputStream オブジェクトを作成
        FileOutputStream fos = null;
        try {
            // Overwrite mode; the three raw bytes are the UTF-8 byte order mark and must precede
            // the declaration. If opening fails, fos stays null and the writer construction below
            // throws into the catch.
            fos = new FileOutputStream(xmlPath.toString(), false);
            // UTF-8
            fos.write(0xEF);
            fos.write(0xBB);
            fos.write(0xBF);
        } catch (Exception e) {
            System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", e)));
        }

        if (Files.exists(xmlPath)) { // ファイルが作成されていれば
            try {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
                writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));

                writer.write(String.format("%s<!--%s-->\n", sp0, title));
                writer.write(String.format("%s<%s\n", sp0, troot));

                 	// One Record per list entry, each with the twenty children in strnm order.
                 	for (int i = 0; i < length; i++) {
              	
                   writer.write(String.format("%s<%s\n", sp4, tchild)); //  Recordノード
                   for (int j = 0; j < strnm.length; j++) {
              		  switch(j) {
	  	               	// Stored id, serial id, confirm flag, ordering and child id are written
	  	               	// unchanged; a null value appears as the text null.
	  	               	case 0: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], staff.get(i).getStoredf(), strnm[j])); break;
	  	              	case 1: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], staff.get(i).getSeridf(), strnm[j])); break;
	    	            case 2: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], staff.get(i).getConfirmf(), strnm[j])); break;
	    	            // Removing slashes and spaces turns "2023/03/15" into "20230315"; a null
	    	            // date makes replace throw and the catch ends the export.
	    	            case 3: { mdate = staff.get(i).getDatef(); // “/”区切り を Table でも一本化して“/”とsp を削除する形
	    	            	mdate = mdate.replace("/", "").replace(" ", "");
	    	            writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], mdate, strnm[j]));} break;
	    	            case 4: /*imageFは使わない*/  writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], "0", strnm[j])); break;
	    	            // Item, breakdown and seller lose both full-width (U+3000) and ASCII
	    	            // spaces, while the other text fields lose only ASCII spaces. A getter
	    	            // returning null makes replace throw, which skips the rest of the file via
	    	            // the catch.
	    	            case 5: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getItemf().replace("　", "").replace(" ", ""), strnm[j])); break;
	    	            case 6: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getBreakdownf().replace("　", "").replace(" ", ""), strnm[j])); break;
	    	            case 7: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getNamef().replace(" ", ""),strnm[j])); break;
	    	            // Amount fields drop thousands separators and spaces, so "1,200" is
	    	            // written as 1200; payment, deposit and the three balances are treated
	    	            // alike.
	    	            case 8: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getPaymentf().replace(",", "").replace(" ", ""),strnm[j])); break;
	    	            case 9: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getByf().replace(" ", ""),strnm[j])); break;
	    	            case 10: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getAccountf().replace(" ", ""),strnm[j])); break;
	    	            case 11: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getNumberf().replace(" ", ""),strnm[j])); break;
	    	            case 12: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getSellerf().replace("　", "").replace(" ", ""),strnm[j])); break;
	    	            case 13: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getRemarkf().replace(" ", ""),strnm[j])); break;
	    	            case 14: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getDepositf().replace(",", "").replace(" ", ""),strnm[j]));  break;
	    	            case 15: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getBalancef().replace(",", "").replace(" ", ""),strnm[j]));  break;
	    	            case 16: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getAccountbalancef().replace(",", "").replace(" ", ""),strnm[j]));  break;
	    	            case 17: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j],
	    	            				staff.get(i).getCreditbalancef().replace(",", "").replace(" ", ""),strnm[j]));  break;
	    	            case 18: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], staff.get(i).getOrderingf(), strnm[j])); break;
	    	            case 19: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], staff.get(i).getChildidf(), strnm[j])); break;
	    	            default: break;
	    	            }
                  }
                  writer.write(String.format("%s</%s\n", sp4, tchild));  // //  Recordノードが終わる
                 } // forループでRecordノード...を繰り返す。その後...
             // The root is closed only after every Record, then the writer is flushed before
             // closing; closing it also closes fos.
             writer.write(String.format("%s</%s\n", sp0, troot)); //  メインノード...が終わる
             writer.flush();
             fos.flush();

            // ここで BufferedWriter と FileOutputStream を閉じる
            writer.close();
            fos.close();

            } catch (Exception e) {
                // 例外が発生した場合の処理を行う
                System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", e)));
            } finally {
                // Closing fos again after the normal path is harmless; on the failure path it
                // releases the file handle opened above.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ex) {
                        System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", ex)));
                    }
                }
            }
        } // ここまで if (Files.exists(xmlPath)) の処理
    } // mydailyToXml

} // Class
