/*
 * Exports the myitem table to items_origin.xml in the given directory and imports it back.
 * XmltoObj empties myitem once the file is open and lets ItemXmlObj insert one row per <element>
 * through NDBU.ItemInsert. toXML reads rows with a non-null itindex, in itindex order, into four
 * fixed 38-slot arrays. itemObjToXml then writes them as a UTF-8 file with a byte order mark, five
 * tagged lines per <element> inside <mapping>.
 */
package MelveDor.TB2Xml;

import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * <p>「品目」の独立テーブルのエクスポート（項目をXMLファイルへ）とインポート（XMLファイルのデータをテーブルへインサート）である。
 * <p>本プログラムは「個別会計」の独立テーブル「品目」のエクスポートとインポートを実行するJavaプログラムである。
 *  テーブルのエクスポートは「個別会計」ユニークのテーブルに対して実行する。
 */
public class XmlItemObj {
	private static boolean alivef = true ;
	private String xmlDataFile= "items_origin.xml" ;

	/**
	 * These parallel arrays are indexed by export row; they have 38 slots and toXML does not
	 * resize them, so the query must yield at most 38 rows with a non-null itindex.
	 */
	private String	 mitemdbvalueI[] = new String[38]  ; /* 集計用品目 */
	private String	 mitemdbvalueD[] = new String[38] ; /* 日本語表記 */
	private String   mitemdbvalueE[] = new String[38] ; /* 英語表記 */
	private String   mitemdbvalueC[] = new String[38] ; /* 中国語表記 */

	/** Instance */
	Msgf1 mf1 = new Msgf1() ;
	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL	PSQL = new PreparedSQL();
	GetWord GW = new GetWord() ;
/**
 * <p>「品目」XMLファイルのデータをテーブルへインポートするメソッドである。
 * <p>XMLファイルのデータを個別会計固有の項目テーブルへインポートする。
 * @param dbServer　対象データベースのインスタンス
 * @param dirxmlPath XMLファイル達がある筐体内ディレクトリの名
 * @return false
 */
	public boolean XmltoObj(String dbServer,String dirxmlPath) {

		/** 返り値はとりあえず無視する。*/
		boolean retf =  false ;
		// myitem is cleared only after the file is opened, so a missing or unreadable file leaves
		// the table as it was.
		Path 	xmlPath = Paths.get(dirxmlPath+File.separator+xmlDataFile) ;

		try( BufferedReader reader = Files.newBufferedReader(xmlPath) ){
			NDBU.CleanTable(dbServer,NewDBUtils.ConstDatabasename,"myitem") ;

			ItemXmlObj( reader , dbServer, NewDBUtils.ConstDatabasename , "myitem" ) ;

			} catch( IOException e ) {
				e.printStackTrace();
			}

		return retf ;
	}
/**
 * <p>XMLファイルのデータを読み込み、テーブルへインサートする。
 * @param reader       XMLファイルへのリーダー
 * @param dbServer     対象データベースのインスタンス
 * @param DBname       対象データベース名
 * @param UserTbname   インサート先のテーブル名
 * @throws IOException IO例外
 */
	private void ItemXmlObj(
			BufferedReader reader,
			String dbServer
		,String	DBname
		,String	UserTbname
		) throws IOException {

		Boolean ret = false ;
		// Values are kept across elements: an element lacking a tag inserts the previous element's
		// value for it, or these initial values for the first element.
		int	 itid = 0 ;
		String	itindex = null ;
		String   itname = null ;
		String   itengme = null ;
		String   itcname = null ;

		String line = "" ;
		/* 項目毎に識別できるように */
		String	tags[] = {
				"<mapping>","<element>",
				"<itid>","<itindex>",
				"<itname>","<itengme>","<itcname>"
				} ;

		/* <?xml fileを読み飛ばす */
		while ((line = reader.readLine()) != null) {
			if (line.indexOf("<mapping>") != -1) continue;
			if (line.indexOf("<element>") != -1) {
				// Six lines are read per element: the five field lines itemObjToXml writes plus
				// the closing </element>, which matches no tag and is passed over.
				for(int j=0 ; j<6 ;j++) {
					line = reader.readLine() ;
					// The first tag found on the line picks the case; indexes 0 and 1 have no
					// case, and the break after the switch ends the search.
					for(int i=0;i<7;i++) {
						int indexL = line.indexOf(tags[i]);
						if (indexL == -1) continue;
						else {
							switch(i) {
							case 2:	/* itid */
					     		// A non-numeric itid makes Integer.parseInt throw
					     		// NumberFormatException, which the IOException handler in XmltoObj
					     		// does not catch.
					     		itid = Integer.parseInt(GW.getword(line)) ;
								break ;
							case 3:	/* itindex */
								itindex = GW.getword(line) ;
								break ;
							case 4: /* itname */
								itname = GW.getword(line) ;
								// and up becomes a blank for itname but null for itengme and
								// itcname, while itindex is stored as read.
								if (itname.equals("and up") ) itname = " " ;
								break ;
							case 5:	/* itengme */
								itengme = GW.getword(line) ;
								if (itengme.equals("and up") ) itengme = null ;
								break ;
							case 6:	/* itcname */
								itcname = GW.getword(line) ;
								if (itcname.equals("and up")) itcname = null ;
								break ;
								}
							break ;
							}
						}
					}
				// ret is not checked, so a failed insert does not stop the remaining elements.
				ret = NDBU.ItemInsert(dbServer,DBname,UserTbname,itid,itindex,itname,itengme,itcname) ;
				}
			}
		return  ;
		}
/**
 * <p>データベースの対象テーブルをエクスポートするメソッドである。
 *  XMLファイルには、対象テーブルはただの１個である。
 * @param dirxmlPath		XMLファイルの場所
 * @return					true or false
 */
	/** 品目データをオブジェクトからXMLファイルへエクスポート -------------------------------------------*/
	public boolean toXML(
		String dirxmlPath
		) {

		boolean retf =  false ;
		Path 	xmlPath = Paths.get(dirxmlPath+File.separator+xmlDataFile) ;

		int mcount = 0 ;

		// Ordering by itindex fixes the file order, and with it the itid numbers itemObjToXml
		// assigns.
		String	strcost = "select * from myitem ORDER BY itindex ASC ;" ;

		// Without a database name the method returns false before opening any connection, and no
		// file is written.
		if (NewDBUtils.ConstDatabasename == null) return retf ;

		Connection	conn = null;
		Statement	statement = null ;
		ResultSet rs = null ;

		try {
			conn = PSQL.dbOpen(mf1.selfLine("ItemObjXml: "),PBank.dbServer,NewDBUtils.ConstDatabasename);
			statement = conn.createStatement() ;
			rs = statement.executeQuery(strcost) ;
			while(rs.next()) {
				String indexValue = rs.getString("itindex") ;

				if (indexValue == null) continue ;
				// Rows with a null itindex take no slot, so mcount counts only kept rows and is
				// the length passed on.
				mitemdbvalueI[mcount] = indexValue	;
				mitemdbvalueD[mcount] = rs.getString("itname") ;
				mitemdbvalueE[mcount] = rs.getString("itengme") ;
				mitemdbvalueC[mcount] = rs.getString("itcname") ;

				mcount++ ;
			}
			// true only when every row was read. After a failure no file is written.
			retf = true ;
			rs.close();
			} catch (SQLException e) {

				System.out.println(mf1.print(alivef,String.format("Read Error : %s.%s ! %s",NewDBUtils.ConstDatabasename,"myitem",e)));
				return retf ;

			}	finally {
				try {
					if (rs != null) { rs.close(); }
					if (statement != null) { statement.close(); }
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
			// retf is already true here and stays true even if itemObjToXml fails, since that
			// method only prints its errors.
			itemObjToXml(xmlPath,mcount,mitemdbvalueI,mitemdbvalueD,mitemdbvalueE,mitemdbvalueC) ;
			return retf ;
	}
/**
 * <p>品目データをオブジェクト（メモリー）からXMLで指定された場所へままの形のエクスポートする。
 *  エクスポートデータを共用しやすい形式であるXMLとする。
 * @param xmlPath			XMLファイル名
 * @param length			更新データの個数
 * @param mitemdbvalueI		データの集計用品目項目の内容
 * @param mitemdbvalueD		データの日本表示用品目項目の内容
 * @param mitemdbvalueE		データの英語表示用品目項目の内容
 * @param mitemdbvalueC		データの中国語表示用品目項目の内容
 */
	private void itemObjToXml(
		Path xmlPath
	   ,int length
	   ,String	mitemdbvalueI[]
	   ,String	mitemdbvalueD[]
	   ,String   mitemdbvalueE[]
	   ,String   mitemdbvalueC[]
	   ) {
		// Index j selects both the tag name here and the array in the switch below, so reordering
		// one means reordering the other.
		String	strnm[] = {"itid","itindex"
						,"itname","itengme"
						,"itcname"
						} ;
		String sp0 = "" ;
		String sp4 = "    " ;   /* ４個 */
		String sp8 = "        " ; /* ８個 */
		String troot = "mapping>" ;
		String tchild = "element>" ;
		FileOutputStream fos = null ;

        // An existing file is deleted and recreated empty; errors are only printed, and the
        // non-appending stream below truncates the file in any case.
        if ( Files.exists(xmlPath) )
        {
            try {
				Files.delete(xmlPath);
	            Files.createFile(xmlPath);
		        } 
            catch (IOException e) {
					e.printStackTrace();
				}
            }
        try {
			fos = new FileOutputStream(xmlPath.toString(),false);
		   } catch (FileNotFoundException e) {
			e.printStackTrace();
			return ;
		   }
		try {
			// These three bytes are the UTF-8 byte order mark, written before the writer wraps
			// fos.
			fos.write(0xef);
			fos.write(0xbb);
			fos.write(0xbf);
		}catch (IOException e) {
			e.printStackTrace();
		}
		try {
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos,"UTF-8"));

			writer.write( String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
			writer.write( String.format("%s<%s\n",sp0,troot)) ;

			int mcount = 0 ;

			for(int i=0; i<length; i++) {
				writer.write( String.format("%s<%s\n",sp4,tchild)) ;
				for(int j=0;j<strnm.length;j++) {
					/* ＩＤはコンピューターが引き受ける */
					switch(j) {
					case 0: /* itid */
						// itid is a running number from 1, not read from the table: with itindex
						// values A, B and C in that order, the rows get itid 1, 2 and 3.
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],String.valueOf(mcount+1),strnm[j])) ;
						break ;
					case 1: /* index */
						// A null column is written as the text null, and no value is XML-escaped.
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],mitemdbvalueI[mcount],strnm[j])) ;
						break ;
					case 2: /* name */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],mitemdbvalueD[mcount],strnm[j])) ;
						break ;
					case 3:	/* engme */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],mitemdbvalueE[mcount],strnm[j])) ;
						break ;
					case 4: /* cname */
						writer.write( String.format("%s<%s>%s</%s>\n",sp8,strnm[j],mitemdbvalueC[mcount],strnm[j])) ;
						break ;
					}
				}
				/** ---> もう使っているのでカウントアップする */
				mcount++ ;
				writer.write( String.format("%s</%s\n",sp4,tchild)) ;
			}
			writer.write( String.format("%s</%s\n",sp0,troot)) ;
			writer.flush();
			fos.flush() ;
			writer.close();
			fos.close();
		}catch(Exception e) {
			// Write errors are only printed, and the file may be left partly written.
			System.out.println(mf1.print(alivef,String.format(" %s=%s\n", "e",e)));
		}
	}
}
