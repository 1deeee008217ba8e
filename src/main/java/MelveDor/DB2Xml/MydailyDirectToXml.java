/*
 * Exports every row of the user's ledger table straight from the database into an XML file, one
 * Record element per row. The single method deletes and recreates the target file, writes a UTF-8
 * byte order mark through the raw stream, then wraps that stream in a UTF-8 writer for the
 * declaration, a genre-dependent title comment and the root element. Each row is copied into the
 * shared upitems array at the positions given by the PBank index constants, and the same constants
 * pick the tag names out of strnm, so values and tags stay paired. Several columns pass through
 * GetTables conversions before being written, and closeQuietly releases the writer, stream, result
 * set and statement at the end.
 */
package MelveDor.DB2Xml;

import MelveDor.TableUtils.GetTables;
import MelveDor.child.NewDBUtils;

import gl.MBank;
import gl.PBank;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jp.belladex.uenda.InsertimagePath;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class MydailyDirectToXml {
	/**
	 * Passed with the message to every mf1.print call made for a caught exception.
	 */
	public static boolean alivef = true; // ← ここをtrueに設定すると画面出力
	/**
	 * Holds one row at a time and is overwritten on each loop pass; its twenty slots match the
	 * twenty tag names in strnm, so every PBank index constant used below must lie in 0–19.
	 */
	public String[] upitems = new String[20];
	Msgf1 mf1 = new Msgf1();
	MBank mbank = new MBank();
	PBank pbank = new PBank(); 
	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL  = new PreparedSQL();
	GetTables GT = new GetTables(); // 	作ったItem 辞書を変換するclass
	InsertimagePath IiP = new InsertimagePath();   // データベース登録時およびxmlデータ作成時にimgPathを挿入する。
	
	
//============================================================
// mydaily Tableを基にしてXMLかを作る。  Tableを読み込みながらXMLFORMatに合わせる。
//============================================================

	    public void mydailyDToXml(Path xmlPath, int kind, String page,String Databasename,String Tablename) 
	                {
	            // Tag names in column order, indexed by the same PBank constants as upitems;
	            // reordering this array without changing those constants would write values under
	            // the wrong tags.
	            String[] strnm = { "mid", "mserid", "confirm", "mdate",
	                    "mimage", "mitem", "mbreakdown", "mname", "mpayment", "mpayby",
	                    "maccount", "mnumber", "mseller", "mremarks", "mdeposit",
	                    "mbalance", "maccountbalance", "mcreditbalance", "ordering", "childid"};
	            String sp0 = "";
	            String sp4 = "    ";
	            String sp8 = "        ";
	            // The closing angle bracket is part of the tag text, so "<%s" yields <Mydaily> and
	            // "</%s" yields </Mydaily>; tchild works the same way.
	            String troot = "Mydaily>";
	            String tchild = "Record>";
	            String title = "";		
	            // Genre 0, 1 and 2 choose a Japanese, English or Chinese title; any other genre
	            // leaves it empty and the file gets an empty <!----> comment.
	            if (pbank.genre == 0) {
	                title = "出納帳簿―生データ";
	            } else if (pbank.genre == 1) {
	                title = "Accounting ledger – raw data";
	            } else if (pbank.genre == 2) {
	            	title = "會計分類帳－原始數據";
	            }

	            Connection conn = null;
	            Statement statement = null;
	            ResultSet rs = null;

	            // xmlPath のファイルを削除して新規作成
	            try {
	                // Deleting first makes the export start from an empty file; a failure here is
	                // only logged and the method still goes on to open the stream.
	                if (Files.exists(xmlPath)) {
	                    Files.delete(xmlPath);
	                }
	                Files.createFile(xmlPath);
	            } catch (Exception e) {
	                System.out.println(mf1.print(alivef, String.format(" %s=%s\n", "e", e)));
	            }

	            // xmlPath へ書き込むための FileOutputStream オブジェクトを作成
	            FileOutputStream fos = null;
	            try {
	                // Opened in overwrite mode; the three bytes written before any writer exists
	                // are the UTF-8 byte order mark, so they must precede the XML declaration. If
	                // opening fails, fos stays null and building the writer below throws into the
	                // outer catch.
	                fos = new FileOutputStream(xmlPath.toString(), false);
	                // UTF-8
	                //EF, BB, BF
	                fos.write(0xEF);
	                fos.write(0xBB);
	                fos.write(0xBF);
	            } catch (Exception e) {
	                System.out.println(mf1.print(alivef, String.format(" %s=%s\n", "e", e)));
	            }

	            BufferedWriter writer = null;
	            if (Files.exists(xmlPath)) { // ファイルが作成されていれば
	                try {
	                    writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
	                    writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));

	                                     writer.write(String.format("%s<!--%s-->\n", sp0, title));
	                    writer.write(String.format("%s<%s\n", sp0, troot)); //  メインノード…<Mydaily>

				    // The connection target comes from PBank.dbServer and
				    // NewDBUtils.userDatabasename; the query has no ORDER BY, so Record order is
				    // whatever the database returns.
				    conn = PSQL.dbOpen(mf1.selfLine("MyDailyDirectToXml: "), PBank.dbServer, NewDBUtils.userDatabasename); // conn 初期化と jdbc接続  Local_userNEDatabase
					statement = conn.createStatement(); 
					String strmydaily ="select  * from "+NewDBUtils.userTablename+" ;";
						rs = statement.executeQuery(strmydaily);  
				
					    while (rs.next()) {
					    	
					    	// Integer columns go through getInt and Integer.toString, so a SQL
					    	// NULL in mid or ordering is written as 0 rather than null.
					    	upitems[pbank.STOREDF] =  Integer.toString(rs.getInt("mid"));
					    	upitems[pbank.SERIDF] = rs.getString("mserid");
					    	upitems[pbank.CONFIRMF] = rs.getString("confirm");
					    	upitems[pbank.DATEF] = rs.getString("mdate");

                            upitems[pbank.IMAGEF] = rs.getString("mimage");
                            upitems[pbank.ITEMF] = rs.getString("mitem");
                            upitems[pbank.BREAKDOWNF] = rs.getString("mbreakdown");
                            upitems[pbank.NAMEF] = rs.getString("mname");
                            String strImgFilef02 = upitems[pbank.NAMEF];
                            // Image lookup runs only when mimage is empty and mname looks like a
                            // file name: non-empty, not the waiting.gif placeholder, and with a
                            // dot after the first character, as in "receipt.jpg". A null mimage
                            // makes equals throw, which leaves the loop and ends the export in the
                            // outer catch.
                            if (upitems[pbank.IMAGEF].equals("") && strImgFilef02 != null) {
                                if (!strImgFilef02.equals("") && strImgFilef02.indexOf("waiting.gif") < 0 && strImgFilef02.indexOf(".") > 0) {
                                    try {
                                        // The folder is PBank.myplace plus year and month cut from
                                        // the first six date characters: mdate "20230315" gives
                                        // myplace/2023/03. A null date or one shorter than six
                                        // characters throws, and the inner catch logs it so only
                                        // this row's image step is skipped.
                                        String mdate0 = upitems[pbank.DATEF];
                                        // 「MyImage\出納帳令和五年\03」までを作ることにする。
                                        String filePath = PBank.myplace + File.separator
                                                + mdate0.substring(0, 4) + File.separator + mdate0.substring(4, 6);
                                        Path folderPath = Paths.get(filePath);
                                        // When the month folder exists the file name and folder
                                        // are handed to insertimagePath; otherwise the image slot
                                        // is cleared.
                                        if (Files.exists(folderPath)) {  // パスが存在してる場合
                                            // 画像パスを登録する
                                            IiP.insertimagePath(strImgFilef02, filePath);
                                         } else {
                                            upitems[pbank.IMAGEF] = "";
                                        }
                                    } catch (Exception e) {
                                        System.out.println(mf1.print(alivef, String.format(" %s=%s\n", "e", e)));
                                    }
                                }
                            }
                            upitems[pbank.IMAGEF] ="";  //TEST
                            upitems[pbank.PAYMENTF] = rs.getString("mpayment");
                            // Strips asterisks, commas and spaces so the amount is a bare number:
                            // "*1,200 " becomes "1200". A null mpayment makes replace throw and
                            // ends the export.
                            upitems[pbank.PAYMENTF] = upitems[pbank.PAYMENTF].replace("*", "").replace(",", "").replace(" ", "");
                            upitems[pbank.BYF] = rs.getString("mpayby");
                            upitems[pbank.ACCOUNTF] = rs.getString("maccount");
                            upitems[pbank.NUMBERF] = rs.getString("mnumber");
                            upitems[pbank.SELLERF] = rs.getString("mseller");
                            upitems[pbank.REMARKF] = rs.getString("mremarks");
                            upitems[pbank.DEPOSITF] = rs.getString("mdeposit");
                            upitems[pbank.BALANCEF] = rs.getString("mbalance");
                            upitems[pbank.ACCOUNTBALANCEF] = rs.getString("maccountbalance");
                            upitems[pbank.CREDITBALANCEF] = rs.getString("mcreditbalance");
                            upitems[pbank.ORDERINGF] = Integer.toString(rs.getInt("ordering"));
                            upitems[pbank.CHILDIDF] = rs.getString("childid");

							// Each row becomes one Record element whose children follow the strnm
							// order.
							writer.write(String.format("%s<%s\n", sp4, tchild)); //  Recordノード
	                    
	                    	writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.STOREDF], upitems[pbank.STOREDF], strnm[pbank.STOREDF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.SERIDF], upitems[pbank.SERIDF], strnm[pbank.SERIDF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.CONFIRMF], upitems[pbank.CONFIRMF], strnm[pbank.CONFIRMF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.DATEF], upitems[pbank.DATEF], strnm[pbank.DATEF]));
	    	                
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.IMAGEF], upitems[pbank.IMAGEF], strnm[pbank.IMAGEF]));
	    	                // Item, breakdown, pay-by, account and seller values go through
	    	                // GetTables conversions before writing; the seller conversion also
	    	                // receives the raw item value.
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.ITEMF], GT.xchangetoItem(upitems[pbank.ITEMF]), strnm[pbank.ITEMF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.BREAKDOWNF], GT.xchangetoBreakdown(upitems[pbank.BREAKDOWNF]), strnm[pbank.BREAKDOWNF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.NAMEF], upitems[pbank.NAMEF], strnm[pbank.NAMEF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.PAYMENTF], upitems[pbank.PAYMENTF], strnm[pbank.PAYMENTF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.BYF], GT.xchangetoPayby(upitems[pbank.BYF]), strnm[pbank.BYF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.ACCOUNTF], GT.xchangetoAccount(upitems[pbank.ACCOUNTF]), strnm[pbank.ACCOUNTF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.NUMBERF], upitems[pbank.NUMBERF], strnm[pbank.NUMBERF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.SELLERF], GT.xchangetoSeller(upitems[pbank.ITEMF], upitems[pbank.SELLERF]), strnm[pbank.SELLERF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.REMARKF], upitems[pbank.REMARKF], strnm[pbank.REMARKF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.DEPOSITF], upitems[pbank.DEPOSITF], strnm[pbank.DEPOSITF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.BALANCEF], upitems[pbank.BALANCEF], strnm[pbank.BALANCEF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.ACCOUNTBALANCEF], upitems[pbank.ACCOUNTBALANCEF], strnm[pbank.ACCOUNTBALANCEF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.CREDITBALANCEF], upitems[pbank.CREDITBALANCEF], strnm[pbank.CREDITBALANCEF]));
	
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.ORDERINGF], upitems[pbank.ORDERINGF], strnm[pbank.ORDERINGF]));
	    	                writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[pbank.CHILDIDF], upitems[pbank.CHILDIDF], strnm[pbank.CHILDIDF]));
	                        writer.write(String.format("%s</%s\n", sp4, tchild));
	    	            }

            writer.write(String.format("%s</%s\n", sp0, troot));
            // The root closing tag is written only after all rows, and buffered text is flushed to
            // the stream before anything is closed; closing the writer also closes fos beneath it.
            writer.flush();
            fos.flush();

            // ここで BufferedWriter と FileOutputStream を閉じる
            writer.close();
            fos.close();
			rs.close(); 
			statement.close();
	
	        } catch (Exception e) {
	            System.out.println(mf1.print(alivef, String.format(" %s=%s\n", "e", e)));
	        } finally {
	            // Runs on success and failure alike; closeQuietly skips null handles, so resources
	            // never opened are ignored, and closing the writer and stream a second time after
	            // the normal path is harmless.
	            closeQuietly(writer);
	            closeQuietly(fos);
	            closeQuietly(rs);
	            closeQuietly(statement);
	        }
	} // ここまで if (Files.exists(xmlPath)) の処理
} // mydailyDToXml

	/**
	 * Closes one resource if present and logs a failed close instead of throwing, so one failing
	 * close does not stop the remaining closes in the finally block.
	 */
	private void closeQuietly(AutoCloseable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				System.out.println(mf1.print(alivef, String.format(" %s=%s\n", "e", e)));
			}
		}
	}


}
