/*
 * Turns the rows of a JavaFX table of Contents into one HTML table page, writes it to the slave
 * path plus ".html", and then either opens it in the desktop browser or files it under the owner
 * name. exportToHTML first writes the header row, leaving out bookkeeping columns and choosing
 * balance columns by kind. It then writes one row per item, numbered on from 25 rows per earlier
 * page. When delegation is off, page 1 is moved to the owner name, which gets date digits from its
 * first row. A later page is appended to the owner file through MergeHTML when the two names
 * differ.
 */
package MelveDor.html;

import MelveDor.PrintController;

import gl.PBank;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import jp.belladex.uenda.EffectServer;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.WinMacFile;

import model.Contents;

public class HTMLExporter {

	public static boolean alivef    =true;
	
	Msgf1                 mf1 = new Msgf1();
	EffectServer        effSrv= new EffectServer();
	/**
	 * Building a PBank runs its constructor, which points the static PBank.instance at the new
	 * object, so each HTMLExporter created replaces that shared instance.
	 */
	PBank               pbank=new	PBank();
	WinMacFile          wmf= new        WinMacFile();
    MergeHTML       merger= new MergeHTML();
	
	/**
	 * kind picks the balance columns: 1 keeps only balance, 2 keeps bank and credit balance, and
	 * any other value keeps all three. printPage counts from 1 and sets the first row number.
	 * Returns the file last produced: the written page, the page moved to the owner name, or the
	 * merged owner file.
	 */
	public File exportToHTML(  TableView<Contents> tableView,String ownerHTML, String slaveHTML,int printPage,int kind) {
		   
    	File htmlFile=null;
    	String htmlContent=null;
    	
        String filePath=slaveHTML;
        
        try {
        	// slaveHTML arrives without an extension; both writes below and the page-1 move work
        	// on this ".html" file.
        	filePath=filePath+".html";
        	htmlFile=new File(filePath);
            // 表示用CSS装飾を加える＆ボーダーの指定
            StringBuilder html = new StringBuilder();
            // Each page begins with a "<br>" line ahead of the doctype, and MergeHTML copies whole
            // files line by line, so this line is carried into the owner file ahead of each
            // appended page.
            html.append("<br>\n<!DOCTYPE html>\n<html>\n<head>\n<style>\n");
            html.append("table { border-collapse: collapse; width: 100%; }\n");
            html.append("th, td { border: 1px solid black; padding: 8px; text-align: left; line-height:1.0; }\n");
            html.append("th { background-color: #f2f2f2; }\n");
            html.append("</style>\n</head>\n<body>\n");
            
            // ヘッダーの表示
            html.append("<table>\n<tr>");
            for (TableColumn<Contents, ?> column : tableView.getColumns()) {
                // A column whose text matches one of these names gets no header cell; balance is
                // dropped only for kind 2, and bankbalance and creditbalance only for kind 1.
                if (!(
                    column.getText().equals("stored") ||
                    column.getText().equals("serid") ||
                    column.getText().equals("confirm") ||
                    column.getText().equals("name") ||
                    column.getText().equals("by") ||
                    column.getText().equals("numberOfPayment")||
                    (kind==2&& column.getText().equals("balance")   ) ||
                    (kind==1&& column.getText().equals("bankbalance")   ) ||
                    (kind==1&& column.getText().equals("creditbalance")   ) ||
                    column.getText().equals("ordering") ||
                    column.getText().equals("childid")
                )) {
                    // Surviving credit and bank headers are shortened: substring(0, 9) turns
                    // "creditbalance" into "creditbal", and substring(0, 7) turns "bankbalance"
                    // into "bankbal".
                    if( kind!=1&&column.getText().equals("creditbalance")) {
                    	html.append("<th style=\"text-align: center;\">").append(column.getText().substring(0, 9)).append("</th>");
	                }else
                    	if( kind!=1&&column.getText().equals("bankbalance")) {
                        	html.append("<th style=\"text-align: center;\">").append(column.getText().substring(0, 7)).append("</th>");
                        }else {
                            html.append("<th style=\"text-align: center;\">").append(column.getText()).append("</th>");
                        }	
                }
            }           
            html.append("</tr>\n");

            // データの表示
            int index=25*(printPage-1);          
            
        	// Row numbers run on across pages of 25: index starts at 25*(printPage-1) and is
        	// raised before use, so on page 3 the first row shows 51.
        	for (Contents contents : tableView.getItems()) {                	
        	 ++index;
             // Only the first row of page 1 reaches index 1. There ownerHTML loses its last four
             // characters and gains characters 2 to 5 of that row's date with slashes removed, so
             // a date beginning yyyy/mm/dd adds its yymm digits. With no rows, ownerHTML stays as
             // passed.
             if(index==1){
            	 ownerHTML=ownerHTML.substring(0,ownerHTML.length() -4)+contents.getDatef().replace("/", "").substring(2, 6);
             }
        	 html.append("<tr>");
                // 行番号を表示
                html.append("<td>").append(  String.format("%02d", index)  ).append("</td>");
                html.append("<td>").append(contents.getStoredf()).append("</td>");
                // getDatef must hold at least 10 characters here and 7 below; a shorter value
                // throws out of the method, because only IOException is caught.
                html.append("<td>").append(contents.getDatef().substring(0, 10)).append("</td>");
                
                
                String thumbnailName = contents.getNamef(); // サムネイルのファイル名
                
                if (thumbnailName != null&&!thumbnailName.equals("")) {
                    
                	// The image folder is named by the first 7 date characters. The same path is
                	// both the link target and the source of a 35 by 30 preview.
                	String subHolder=contents.getDatef().substring(0, 7);                	
                    String thumbnailL = wmf.plusUserHome("PaymasterPro"+File.separator
                    		+subHolder+"/"+thumbnailName);
                    
                  //画像名クリックで画像の原寸表示させる
                // 固定サイズで縮小
                    html.append("<td><a href='").append(thumbnailL) // 元画像へのリンク
                        .append("' style='text-decoration: none;'><img src='").append(thumbnailL)
                        .append("' width='35' height='30'></a></td>");
                    
                } else {
                    // Rows without an image still get a cell, holding one space, so the later
                    // cells stay in their columns.
                    html.append("<td>").append(" ").append("</td>"); // 画像がない場合は空欄
                }
                
                
                html.append("<td>").append(contents.getItemf()).append("</td>");
                html.append("<td>").append(contents.getBreakdownf()).append("</td>");
                html.append("<td>").append(contents.getPaymentf()).append("</td>");
                html.append("<td>").append(contents.getDepositf()).append("</td>");
                html.append("<td>").append(contents.getAccountf()).append("</td>");
                html.append("<td>").append(contents.getSellerf()).append("</td>");                
                
                String remark = contents.getRemarkf();
                
                 // A remark holding a quote followed by http loses everything from that quote
                 // through the remark's last quote, so "ab'httpX'cd" becomes "abcd".
                 if (remark.indexOf("\'http")>-1) {//URLの場合は、リンクを止める                              
           	      remark = remark.substring(0, remark.indexOf("\'http")) + 
           			   remark.substring(remark.lastIndexOf("\'") + 1);
           	      html.append("<td>").append(remark).append("</td>"); // リンクを削除し、文字だけ表示する
                } else {
           	       html.append("<td>").append(contents.getRemarkf()).append("</td>");// そのまま表示する
                }
                
                // These cells follow the header's kind rule: kind 2 leaves out balance, and kind 1
                // leaves out account and credit balance.
                if (kind!=2)html.append("<td>").append(contents.getBalancef()).append("</td>");	               
                if (kind!=1)html.append("<td>").append(contents.getAccountbalancef()).append("</td>");	              
                if (kind!=1)html.append("<td>").append(contents.getCreditbalancef()).append("</td>");	               

                html.append("</tr>\n");
            }

            html.append("</table>\n</body>\n</html>");

            // htmlContent keeps the page for the UTF-8 write below; it stays null if building
            // failed before this point.
            htmlContent = html.toString();
            // UTF-8で書き出す場合は、FileOutputStreamを使う
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(filePath))) {
                // FileWriter encodes with the platform's default charset; the UTF-8 write below
                // then replaces this content.
                writer.write(html.toString());
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Runs even when the first block failed. A null htmlContent then raises a
        // NullPointerException, which this catch prints.
        try (FileOutputStream fos = new FileOutputStream(htmlFile)) {
			  fos.write(htmlContent.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {						
			      e.printStackTrace();
		}
        
        
         // When the box is checked, the page opens in the default browser and is neither moved nor
         // merged, so it keeps the slave name.
         if(PrintController.instance.delegationCBx.isSelected()) {
					try {
						Desktop.getDesktop().browse(htmlFile.toURI());
					} catch (IOException e) {
						e.printStackTrace();
					}
         }else {
                // A later page is merged into the owner file, and the merged file becomes the
                // return value. A later page with matching owner and slave names falls to the else
                // branch and is left as written.
                if(printPage!=1&&(!ownerHTML.equals(slaveHTML)))    
                   {
        	            htmlFile=merger.mergeHTML(ownerHTML,slaveHTML );//オーナーに子供をマージ
                   }else {//1ページ目の場合
                	       // On page 1 the first row has normally changed ownerHTML, so the moved
                	       // file takes the name with the date digits and replaces any file
                	       // already there.
                	       if(printPage==1) {       
                	           Path source = null;
                               Path target = null;
                               try {
                            	   source = htmlFile.toPath();
		                           // A relative ownerHTML is placed in the slave file's directory;
		                           // an absolute one is used as it stands.
		                           target = source.resolveSibling(  ownerHTML+".html");
		                           Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
		                           // If the move fails, htmlFile still names the slave file, and
		                           // that is what is returned.
		                           htmlFile=target.toFile();
                               }catch(Exception e) {
                            	         e.printStackTrace();
                               }
                	       }  
                   }                             
          }
		return htmlFile;
     }
}
