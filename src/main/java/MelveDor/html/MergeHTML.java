/*
 * Appends one exported HTML page to an owner page. Both files are copied line by line, owner
 * first, into a temporary output.html, and that file is then moved over the owner file. A missing
 * owner file is first created empty so its read succeeds. Reading and writing both use UTF-8.
 */
package MelveDor.html;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import jp.belladex.uenda.Msgf1;

public class MergeHTML {
    
	public static boolean alivef   =true;
    public static Msgf1                 mf1 = new Msgf1();

    /**
     * Both names arrive without ".html". Returns the owner file's path, which then holds the old
     * owner lines followed by the slave lines.
     */
    public File mergeHTML( String ownerHTML,String slaveHTML) {
    	
    	// output.html is a relative path, so it lands in the process's working directory, and each
    	// merge reuses it.
    	File outputFile = new File("output.html");    	
    	File htmlFile=new File( ownerHTML+".html");

        // マージするHTMLファイルのリスト
        List<File> files = new ArrayList<>();
        files.add(new File(ownerHTML+".html"     ));
        files.add(new File(slaveHTML+".html"));

        // 空のHTMLファイルを作成
        File dir1 = new File(ownerHTML+".html");
      
        // ファイルが存在しない場合にファイルを作成
        if (!dir1.exists()) {
            try {
                // The empty owner file adds no lines, so on a first merge the output holds only
                // the slave page.
                dir1.createNewFile();
                System.out.println(mf1.print(alivef,  String.format("存在しないので作成 ; dir1=%s", dir1   )));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // UTF-8エンコードでBufferedWriterを作成
        try (BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(   outputFile.toString() ), "UTF-8")
        		)) {

            // 各ファイルを順に読み込み、出力ファイルに書き込む
            for (File file : files) {
                // A failure reading one file is printed and the loop goes on to the next, so the
                // output can hold only part of the content.
                try (	
                		FileInputStream fis = new FileInputStream(file); 
                		InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);  // UTF-8を明示的に指定
                		BufferedReader br = new BufferedReader(isr)) {
                    	// count is reset for each file, so at most one blank line follows a file.
                    	int count=0;                
                    	String line=null;
                    	String temp=null;
                
                    	while ((line = br.readLine()) != null) {
                             temp=line;
                             writer.write(line);
                             writer.newLine(); // 次の行に改行を挿入
                            }  
                    	
                    	// temp ends as the file's last line. An exported page ends with "</html>",
                    	// which has no "<br>", so one blank line separates owner and slave
                    	// content; an empty file adds nothing.
                    	if ( (temp != null && temp.indexOf("<br>")<0) && count == 0) 
                    	{
                              
                    		writer.newLine(); // 空行を挿入
                    		count++;
                    	}
                    	
                    } catch (Exception e) {						
                        e.printStackTrace();
	                }
                }
           } catch (Exception e) {
                     e.printStackTrace();
           }        
           Path source = null;
           Path target = null;
           try {
                source = outputFile.toPath();
                // outputFile's path has no parent, so resolveSibling returns the owner path
                // itself, and the move overwrites the owner file.
                target = source.resolveSibling(   htmlFile.toPath());
                Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
            }catch(Exception e) {
                    e.printStackTrace();
            }
         
        // target is set before the move, so a failed move still returns the owner path, but that
        // file keeps its earlier content.
        return target.toFile();
    }
    
  }
