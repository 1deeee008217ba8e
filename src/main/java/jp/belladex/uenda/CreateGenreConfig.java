/*
 * Reads and writes a small XML settings file, named by genreName, under the user's home directory;
 * it holds the program version, revision and boot language. localLoad parses the file into static
 * fields shared by all instances. load calls localLoad, copies the values into PBank with defaults
 * for missing ones, and returns the language as a genre number from 0 to 2. createPassFile and
 * save write PBank's current values back in the same layout, while existcheck and deletePassFile
 * test for the file and remove it.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class CreateGenreConfig {
	
	private String genreName;

	// 設定ﾌｧｲﾙから読み込んだ値
	private static String localmversion		= null;
	private static String localrevision		= null;
	private static String localbootLanguage = null;
 	
	public CreateGenreConfig(String genreName){
    	this.genreName	= genreName;
	}
	
    // Msgf1
	public static boolean alivef = true;
    
	public static Msgf1 mf1 = new Msgf1();
	
	WinMacFile wmf	= new WinMacFile();		// ﾎﾟｰﾀﾌﾞﾙ対応関連クラス  
	PBank pbank	= new PBank();
	
	public Boolean createPassFile (String genreL){
		Boolean stat = true;
		String userTmpHome = null;
		
		// サブ
		String pathstr = this.genreName;

		 // getenv
		userTmpHome	= wmf.plusUserHome("");

		// Before any load, the language defaults to Japanese: genre 0 and the spelling "Japane",
		// which load maps back to genre 0.
		if(localbootLanguage == null) {
    		localbootLanguage = "Japan";	// 'Japan', 'England', 'China'
   			PBank.bootLanguage = "Japane";
    		PBank.genre = 0; 
    	}
		
		// sub
		Path sourcePath 	=  Paths.get(userTmpHome + pathstr);
		
		String path0		=  userTmpHome;
	    Path folderPath 	= Paths.get(path0);
		
        if (!Files.exists(folderPath)) {
            
        	// 無ければ、ﾌｫﾙﾀﾞの構築
        	File newdir = new File(path0);
        	// mkdir creates a single folder level only; if the write below then fails, that
        	// failure is reported through stat.
        	newdir.mkdir();	
      	
        }

        // saveConfig //
		String	tags[] = {"mversion", "revision", "language"};

		Path	xmlPath = sourcePath;
		
		String outerIndent = "";
		String innerIndent = "  ";
		

		// TRUNCATE_EXISTING ensures that an older, longer file leaves no trailing content behind.
		try(BufferedWriter writer = Files.newBufferedWriter(xmlPath, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)){

			writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + "\n"));
			// Printing "<" followed by "Property>" produces the <Property> line that localLoad
			// searches for.
			writer.write(String.format("%s<%s" + "\n", outerIndent, "Property>"));
			writer.write(String.format("%s<%s>%s</%s>" + "\n",innerIndent, tags[0], PBank.mversion, tags[0]));
			writer.write(String.format("%s<%s>%s</%s>" + "\n",innerIndent, tags[1], PBank.revision, tags[1]));
			// The language line carries a trailing XML comment; getword handles this by looking
			// for the '<' that follows the value.
			writer.write(String.format("%s<%s>%s</%s>   <!-- 'Japan', 'England', 'China' -->" + "\n",innerIndent, tags[2], PBank.bootLanguage, tags[2]));
			writer.write(String.format("%s</%s" + "\n", outerIndent, "Property>"));
			writer.flush();
			writer.close();
		}catch(Exception e){
			stat = false;
			System.out.println(Msgf1.print(alivef ,String.format("IOException e : " + e)));
		}
		
		return stat;
	}
	
	public Boolean deletePassFile (){
		Boolean stat = true;
		String userTmpHome = null;
		
		// 1st ﾕｰｻﾞﾎｰﾑの取得
		userTmpHome	= wmf.plusUserHome("");
		
		// サブ
		String pathstr = this.genreName;
		
		File sourcePath = new File(userTmpHome + pathstr);

		// Success is judged by whether the file still exists afterwards, so a file that was
		// already missing also yields true.
		sourcePath.delete();
		
		if(sourcePath.exists()) {
			stat = false;
		}
		
		return stat;
	}
	
	public boolean existcheck (){
		
		boolean stf = false;
		String userTmpHome = null;
		
		// 1st getname
		userTmpHome	= wmf.plusUserHome("");

		// 2ND
		String pathstr = this.genreName;
		File sourcePath = new File(userTmpHome + pathstr);

		if(sourcePath.exists()) {
			stf = true;
		}
		
		return stf;
	}
		
	
   	public int load () {
   		
   		localLoad();	// 事前にPCローカルのファイルから復帰した変数定数
    	
		// A missing or empty value falls back to "1.10" for the version and "000" for the
		// revision.
		if(localmversion != null) {
			if(localmversion.equals("")) {
				PBank.mversion = "1.10"; 
			}else {
				PBank.mversion = localmversion; 
			}
		}else {
			PBank.mversion = "1.10"; 
		}

		if(localrevision != null) {
			if(localrevision.equals("")) {
				PBank.revision = "000"; 
			}else {
				PBank.revision = localrevision; 
			}
		}else {
			PBank.revision = "000"; 
		}

		int genre = 0;
		
		if(localbootLanguage != null) {
			if(localbootLanguage.equals("")) {
				PBank.bootLanguage = "Japane"; 
			}else {
				PBank.bootLanguage = localbootLanguage; 
			}
		}else {
			PBank.bootLanguage = "Japane"; 
		}

		// Any language string not listed here leaves genre at 0.
		if(PBank.bootLanguage.equals("Japane"))		genre = 0;
		if(PBank.bootLanguage.equals("England"))	genre = 1;
		if(PBank.bootLanguage.equals("China"))		genre = 2;		
		
		return genre;
	}
    		
   	public void save (int genre) {
   		
   		String userTmpHome = null;
		
		// 1st ﾕｰｻﾞﾎｰﾑの取得
		userTmpHome	= wmf.plusUserHome("");
		
   		
		// Any other genre value leaves PBank.bootLanguage unchanged.
		if(genre == 0) PBank.bootLanguage = "Japane"; else
		if(genre == 1) PBank.bootLanguage = "England"; else
		if(genre == 2) PBank.bootLanguage = "China";

  		// saveConfig //
		String	tags[] = {"mversion", "revision", "language"};
		
		String pathstr = this.genreName;
		File sourcePath = new File(userTmpHome + pathstr);
		    
		Path	xmlPath = Paths.get(userTmpHome + pathstr);
		
		String outerIndent = "";
		String innerIndent = "  ";
		
		// The file is deleted first because the writer below opens without TRUNCATE_EXISTING;
		// writing over a longer file would otherwise leave its old tail behind.
		if(sourcePath.exists()) {
			sourcePath.delete();
		}
		
		try(BufferedWriter writer = Files.newBufferedWriter(xmlPath, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.WRITE)){

			writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + "\n"));
			writer.write(String.format("%s<%s" + "\n", outerIndent, "Property>"));
			writer.write(String.format("%s<%s>%s</%s>" + "\n",innerIndent, tags[0], PBank.mversion, tags[0]));
			writer.write(String.format("%s<%s>%s</%s>" + "\n",innerIndent, tags[1], PBank.revision, tags[1]));
			writer.write(String.format("%s<%s>%s</%s>   <!-- 'Japan', 'England', 'China' -->" + "\n",innerIndent, tags[2], PBank.bootLanguage, tags[2]));
			writer.write(String.format("%s</%s" + "\n", outerIndent, "Property>"));
			writer.flush();
			writer.close();
		}catch(Exception e){
			// Write errors are only printed; save reports nothing to its caller.
			System.out.println(Msgf1.print(alivef ,String.format("IOException e : " + e)));
		}
		
	   
   	}

 	
	/**
	 * Scans for the <Property> line, then reads exactly the next three lines and checks each one
	 * against all three tags. The tags may therefore appear in any order, but they must sit within
	 * those three lines. When the file is missing, only localbootLanguage is reset to null; the
	 * version and revision keep their earlier values.
	 */
	public void localLoad () {
		
		String userTmpHome = null;
		
		// 1st ﾕｰｻﾞﾎｰﾑの取得
		userTmpHome	= wmf.plusUserHome("");
		
		// サブ
		String pathstr = this.genreName;
		File sourcePath = new File(userTmpHome + pathstr);
		Path xmlPath = Paths.get(userTmpHome + pathstr);
				
		// load Config //
		
		// プロパティの存在を確認する
		if(existcheck()) {
			// ブート言語の取得
			String	tags[] = {"<mversion>", "<revision>", "<language>"};
			
			try(BufferedReader reader = Files.newBufferedReader(xmlPath, StandardCharsets.UTF_8)){
				
				String  str0  = "";
	        	int		indexL	= -1;
	        			
				// start
				while((str0 = reader.readLine()) != null) {
					
	        		if(str0.indexOf("<Property>") >= 0){
	        			
	        			for(int k = 0; k < tags.length; k++) {
		        			
		        			str0 = reader.readLine();
		        						        			
		        			for(int i = 0; i < tags.length; i++) {
		        				
		        				// If the file ends before three lines are read, it is closed and
		        				// deleted, so the next load falls back to the defaults.
		        				if(str0 == null) {
		        					reader.close(); // エラー終端しつつ
		        					
		        					sourcePath.delete();	// ここで削除
		        					k = tags.length;
		        					break;
		        				}
		        				
		        				indexL = str0.indexOf(tags[i]);
		        				
		        				if(indexL != -1) {
		        				
			        				switch(i) {
				        				
									case 0:localmversion	= getword(str0);break;
			    		     		case 1:localrevision	= getword(str0);break;
			    		      		case 2:localbootLanguage	= getword(str0);break;
			    		      		default:break;
		        					}
		        				}
			        		}
						}
					}
				}
			
			} catch (IOException e) {
				System.err.println(Msgf1.print(alivef ,String.format("IOException e : " + e)));
			}
				
		}else {
			localbootLanguage = null;
		}
	       
	}
	
	
   	/**
   	 * Returns the text between the first '>' and the next '<'. Without a comment, the last '<' is
   	 * used: "  <revision>000</revision>" gives positions 11 and 15, so "000". With a trailing
   	 * "<!--", the search starts after the first '>': "  <language>Japane</language>   <!-- ...
   	 * -->" gives 11 and 18, so "Japane".
   	 */
   	public String getword (String line) {
		
		int     indexL	= line.indexOf(">");
		int     index2	= 0;
	
		if(line.indexOf("<!--") < 0) {
			index2	= line.lastIndexOf("<");
		}else {
			String line2	= line.substring(indexL + 1);
			index2	= line2.indexOf("<") +  indexL + 1;	// コメントがある場合は、先頭のマーカより検索すること
		}
		String resultstr = line.substring(indexL + 1, index2);

		return resultstr;
	}
}
