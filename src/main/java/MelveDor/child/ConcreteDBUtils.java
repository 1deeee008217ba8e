/*
 * Creates, seeds, reads, rewrites and exports to XML a family of SQL tables named "concrete" plus
 * a code suffix, all kept in the schema named by NewDBUtils.ConcreteDatabasename. Nearly every
 * method first rebuilds the table name into the static NewDBUtils.Tableconcrete, so that value is
 * shared state that each call overwrites. Reads fill caller-supplied parallel arrays, where one
 * index holds one row's itid, itindex, itname, itengme and itcname, and return a row count.
 * PBank.genre picks which name column counts when filtering rows and which column concreteUpdate
 * changes. createConcreteZone chains the pieces: existence check, create or clean, then seed from
 * an XML file through concreteXmlObj or with one default row.
 */
package MelveDor.child;

import MelveDor.SceneCashInputController;

import gl.MBank;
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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.WinMacFile;

/**
 * Instances hold helper objects plus five private arrays that only concreteToXml uses; the other
 * methods take parameters with the same names, which shadow these fields.
 */
public class ConcreteDBUtils {

	/**
	 * Passed with every message to Msgf1.print; being static, one value is shared by all
	 * instances.
	 */
	public static boolean alivef=true;

	/**
	 * Filled by getConcreteTable inside concreteToXml and kept between calls, so stale entries
	 * from an earlier export can remain in later slots.
	 */
	private String[] mconcretedbvalueX = new String[PBank.concreteDataMax];
	private String[] mconcretedbvalueM = new String[PBank.concreteDataMax];
	private String[] mconcretedbvalueD = new String[PBank.concreteDataMax];
	private String[] mconcretedbvalueE = new String[PBank.concreteDataMax];
	private String[] mconcretedbvalueC = new String[PBank.concreteDataMax];

	CheckTableExistAndCreate CTEAC = new CheckTableExistAndCreate();
	public Msgf1 mf1=new Msgf1();
	WinMacFile wmf = new WinMacFile();
	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL = new PreparedSQL();
	MBank mbank = new MBank();
	PBank pbank = new PBank();
	GetWord GW = new GetWord();

	/*** ここからConcreteテーブルに関する処理 ****/
	//Concreteテーブルの作成
	public boolean createConcrete(String extention){

		//テーブル生成
		Boolean retf=true;
		Connection conn=null;
		Statement stmt =null;

		//変数宣言
		NewDBUtils.Tableconcrete = "concrete" + extention;
		// The DDL is the table name followed by NewDBUtils.dbParts; "if not exists" makes a repeat
		// call leave an existing table alone, and both statics stay set after return.
		NewDBUtils.concrete_table = "create table if not exists " + NewDBUtils.Tableconcrete + NewDBUtils.dbParts;

		try{
			// The connection names no schema, so the CREATE below depends on the USE running
			// first.
			conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: ") ,pbank.dbServer);
			stmt = conn.createStatement();
			stmt.executeUpdate("USE "+ quoteIdentifier(NewDBUtils.ConcreteDatabasename));
			stmt.executeUpdate(NewDBUtils.concrete_table);
			stmt.close();
		}catch(SQLException e){
			// Failure is only logged and reported as false; the finally block closes both handles
			// either way.
			System.out.println(Msgf1.print(alivef , String.format("%s%s  e=%s", "2: Error; " + "userDatabasename=","" + NewDBUtils.Tableconcrete, e)));
			retf=false;
		}finally{
			try{
				if(stmt != null){stmt.close();}
				if(conn != null){conn.close();}
			}
			catch (SQLException e) {
					e.printStackTrace();
			}
		}
		return retf;
	}
	//Concreteテーブルの数量チェックと初期データの作成
	public boolean createConcreteZone(String dbServer,String path,String extention){
		//Concreteの存在チェック

		Boolean retf=true;
		// Table name is "concrete" + extention, e.g. "X1" gives concreteX1; the result is true
		// when the table exists or was created and seeding, if it ran, succeeded.
		NewDBUtils.Tableconcrete = "concrete"+ extention;
		String tableName=NewDBUtils.Tableconcrete;
		retf=checkConcreteTable(dbServer,tableName);
		if(retf==false){
			retf = createConcrete(extention);
			if(retf==false){
				System.out.println(Msgf1.print( alivef,"concrete"+extention+" ; " + retf ));
				return retf;
			}
		}else{
			// An existing table goes through CleanTable before the row count below, so the count
			// reflects the table after cleaning.
			NDBU.CleanTable(dbServer,NewDBUtils.ConcreteDatabasename,tableName);
		}
		//マイナーコードのデフォルトデータの作成
		String fullpath=null;
		int length=CTEAC.getItemsNumber(dbServer,NewDBUtils.ConcreteDatabasename,tableName);
		// Seeding only runs when the count is below 2, which includes a table holding a single
		// row.
		if(length<2){
			//テーブルが空ならファイルを読み込んで初期化するXmlファイルがない場合はテーブルにそのままInsertする
			String xmlDataFileName="concrete_origin" + extention + ".xml";
			// path is joined without a separator, so it must end with one: "/data/" and "X1" give
			// "/data/concrete_originX1.xml".
			fullpath = path + xmlDataFileName;
			File wfile=new File(fullpath);
			retf=wfile.exists();
			// retf reports that the file exists and could be read; insert failures do not
			// change it.
			if(retf){
				try (BufferedReader reader = Files.newBufferedReader(Paths.get(fullpath))) {
					concreteXmlObj(reader, NewDBUtils.ConcreteDatabasename , tableName,extention);
      			} catch (IOException e) {
          			// An IOException from opening or reading the file, including one thrown inside
          			// concreteXmlObj, makes the result false.
          			e.printStackTrace();
          			retf=false;
      			}
			}else{
				// Without a seed file, a single row is inserted whose itindex is the extension and
				// whose itname and itengme are empty strings.
				String itindex=extention;
				String itname="";
				String itengme="";
				String Tbname="concrete"+ extention;
				retf=concreteInsert(NewDBUtils.ConcreteDatabasename ,Tbname,itindex,itname,itengme);
			}
		}
		return retf;
	}
	//Concreteテーブルの存在チェック
	public boolean checkConcreteTable(String dbServer,String table){
		// Stays false when the schema is missing, when no exact name matches, and when a SQL error
		// occurs.
		boolean retf=false;
		ArrayList<String> arrayList = new ArrayList<>();
		Boolean stat=NDBU.checkExistDatabase( mf1.selfLine("NewDBUtils: "), dbServer ,pbank.dbUser, pbank.dbPassword, NewDBUtils.ConcreteDatabasename);
		if(!stat){return retf;}
		Connection conn=null;
		PreparedStatement statement =null;
		ResultSetMetaData resultSetmetadata=null;
		ResultSet resultset = null;
		try {
			conn = GetConnection.getConnection0(mf1.selfLine("NewDBUtils: ") ,pbank.dbServer);
			// Column 3 of information_schema.tables is TABLE_NAME. Only rows of the
			// ConcreteDatabasename schema (column 2) are kept, and only an exact match with table
			// gives true.
			String str="SELECT * FROM information_schema.tables WHERE table_name LIKE ?;";
			statement = conn.prepareStatement(str);
			// LIKE with a trailing % is a prefix match, so concreteX1 also returns concreteX10;
			// the exact equals check further down removes such rows.
			statement.setString(1, table + "%");
			resultset = statement.executeQuery();
			resultSetmetadata = resultset.getMetaData();
			int numCols = resultSetmetadata.getColumnCount();
			int mcount = 0;
			while ( resultset.next() ){
				for (int i=1; i<= numCols; i++ ){
					if(i==3 && NewDBUtils.ConcreteDatabasename.equals(resultset.getString(2))){
						arrayList.add(resultset.getString(i)) ;
					}
				}
				// mcount counts rows from every schema, while arrayList only collects names from
				// ConcreteDatabasename.
				mcount++;
			}
            if (mcount > 0) {
				for (int j=0; j<arrayList.size(); j++){
					if(table.equals(arrayList.get(j))){
						retf=true;
						break;
					}
				}
            }
			statement.close();
		} catch (SQLException e) {
			System.out.println( Msgf1.print( alivef,String.format("Error; %s%s, e=%s", "ConcreteDatabasename=",NewDBUtils.ConcreteDatabasename,e)) );
		} finally {
			try {
				if (resultset != null) {
					resultset.close();
				}
				if (statement != null) {
					statement.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return retf;
	}
	//ベーステーブルと接尾子から採用されているコンテーブルをサーチする。
	public ArrayList<String> searchConcreteTable(String dbServer,String tableBase){
		// Returns null when the schema is missing, otherwise a list that is empty when nothing
		// matches or a SQL error occurs.
		ArrayList<String> arrayList = new ArrayList<>();
		Boolean stat=NDBU.checkExistDatabase( mf1.selfLine("NewDBUtils: "), dbServer ,pbank.dbUser, pbank.dbPassword, NewDBUtils.ConcreteDatabasename);
		if(!stat){return null;}
		Connection conn=null;
		PreparedStatement statement =null;
		ResultSetMetaData resultSetmetadata=null;
		ResultSet resultset = null;
		try {
			conn = GetConnection.getConnection0(mf1.selfLine("NewDBUtils: ") ,pbank.dbServer);
			String str="SELECT * FROM information_schema.tables WHERE table_name LIKE ?;";
			statement = conn.prepareStatement(str);
			// In LIKE, "_" matches any one character, so the pattern matches tableBase followed by
			// at least one more character, not only by an underscore.
			statement.setString(1, tableBase + "_%");
			resultset = statement.executeQuery();
			resultSetmetadata = resultset.getMetaData();
			int numCols = resultSetmetadata.getColumnCount();
			while ( resultset.next() ){
				for (int i=1; i<= numCols; i++ ){
					// Unlike checkConcreteTable there is no schema filter on the row; each
					// TABLE_NAME is instead checked with checkExistTable against
					// ConcreteDatabasename, one extra call per row.
					if(i==3){
						boolean retf = NDBU.checkExistTable(dbServer, NewDBUtils.ConcreteDatabasename, resultset.getString(i)) ;
						if(retf==true){
							// The same name can come back once per schema that holds it, so
							// indexOf keeps each name only once.
							if(arrayList.indexOf(resultset.getString(i)) < 0){
								arrayList.add(resultset.getString(i)) ;
							}
						}
					}
				}
			}
            statement.close();
		} catch (SQLException e) {
			System.out.println( Msgf1.print( alivef,String.format("Error; %s%s, e=%s", "ConcreteDatabasename=",NewDBUtils.ConcreteDatabasename,e)) );
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
			return arrayList;
	}
	//Concretテーブル の中身を XML形式に変換する
	public boolean concreteToXml(String dbServer,String fileName,String extension){
		boolean stat=true;
		// Index 0 is the root tag, 1 wraps each row, and 2 to 5 are the four field tags written
		// per row.
		String[] stp = {"mapping","element","itid","itindex","itname","itengme"};
		String sp0="";
		String sp4="    ";
		String  sp8="        ";

		// Returns -1 for an empty extension and 0 for a missing table, and the write loop then
		// emits no elements; the C array is filled but never written to the file.
		int length=getConcreteTable(dbServer,extension,mconcretedbvalueX,mconcretedbvalueM,mconcretedbvalueD,mconcretedbvalueE,mconcretedbvalueC);
		File targ=new File(fileName);
		// The file recreated below uses the extension taken from fileName, while the writer always
		// targets body + extension + ".xml".
		String body =wmf.getleadingdirName(targ.toString());
		String extn =wmf.getExtName(targ.toString());
		String wfullpath;
		 Path xmlPath=null;
		try{
			//ファイルがあれば一度削除する
			if( new File( body + extension + "." + extn).exists() ){
				new File( body + extension + "." + extn ).delete() ;
			}
			Files.createFile(new File( body + extension + "." + extn).toPath());
		}catch(Exception e){
			System.out.println( Msgf1.print( alivef,String.format(" %s=%s\n" , "e",e)) );
		}
		wfullpath=wmf.getleadingdirName(targ.toString());
		wfullpath=wfullpath + extension + ".xml";
		xmlPath=Paths.get(wfullpath);
		try (BufferedWriter writer = Files.newBufferedWriter(xmlPath,
      	      StandardCharsets.UTF_8, StandardOpenOption.CREATE,
      	      StandardOpenOption.WRITE) ) {
			writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
			writer.write(String.format("%s<%s>\n",sp0,stp[0]));
			for (int i=0;i<length;i++){
				// Rows whose itname (D) is null or empty produce no element at all.
				if( mconcretedbvalueD[i] == null || mconcretedbvalueD[i].equals("") ) {
					//Dがnoならとくに作成は不要
				}else{
					writer.write(String.format("%s<%s>\n",sp4,stp[1]));
					// getConcreteTable never fills X, so the itid written is normally the row
					// position: the third row gets 2.
					if(mconcretedbvalueX[i]==null){
						mconcretedbvalueX[i]=String.valueOf(i);
					}
					writer.write(String.format("%s<%s>%s</%s>\n",sp8, stp[2], mconcretedbvalueX[i],stp[2])) ;
					writer.write(String.format("%s<%s>%s</%s>\n",sp8, stp[3], mconcretedbvalueM[i],stp[3])) ;
					writer.write(String.format("%s<%s>%s</%s>\n",sp8, stp[4], mconcretedbvalueD[i],stp[4])) ;
					writer.write(String.format("%s<%s>%s</%s>\n",sp8, stp[5], mconcretedbvalueE[i],stp[5])) ;
					writer.write(String.format("%s</%s>\n",sp4,stp[1])) ;
				}

			}
			writer.write(String.format("%s</%s>\n",sp0,stp[0])) ;
			writer.close();
		} catch (Exception e) {
    		// Any exception while writing gives false; success with zero rows still writes an XML
    		// declaration and an empty mapping root.
    		stat = false;
    		System.out.println( Msgf1.print( alivef, String.format("Exception e : "+e)) );
		}
		return stat;
		}
	//Platform XML フィアルの要素を分解してConcreteテーブルに読み込む
	public void concreteXmlObj(BufferedReader reader,String targetDb,String UserTbname,String breakdowncode ) throws IOException {
		Boolean ret=false;

		int itid =0;
		String itindex =null;;
		String itname =null;;
		String itengme =null;;

		String str0="";

		String[] str = {
			"<mapping>",
			"<element>",
			"<itid>",
			"<itindex>",
			"<itname>",
			"<itengme>"
		};

		// The parser is line-based and expects each tag on its own line, as concreteToXml writes
		// them; lines outside an element block are ignored.
		while ((str0 = reader.readLine()) != null) {
			if(str0.indexOf("<mapping>")!=-1){
				//まだ作業せず
			}else{
				if(str0.indexOf("<element>")!=-1){
					// After an element opens, at most five lines are read, stopping at </element>;
					// concreteToXml's layout gives four field lines and then the closing tag.
					for(int j=0;j<5;j++){
						str0 = reader.readLine();
						if(str0.indexOf("</element>")!=-1){
							break;
						}else{
							// Only the first tag found on a line is handled, because the break
							// after the switch leaves this loop.
							for(int i=0;i<6;i++){
								int indexL=str0.indexOf(str[i]);
								if(indexL==-1){
									continue;
								}
								switch (i) {
									case 2:
										// itid is parsed but never passed to concreteInsert; a
										// non-numeric value throws NumberFormatException out of
										// this method.
										itid =Integer.parseInt(GW.getword(str0));
										break;
									case 3:
										itindex =GW.getword(str0);
										// The text "and up" maps to null for itindex and itengme
										// and to a single space for itname.
										if(itindex.equals("and up")){itindex =null;}
										break;
									case 4:
										itname =GW.getword(str0);
										if(itname.equals("and up")){itname=" ";}
										break;
									case 5:
										itengme =GW.getword(str0);
										if(itengme.equals("and up")){itengme=null;}
									break;
								}
								break;
							}
						}
					}	
					// The file's itindex is replaced by breakdowncode, so every row gets the
					// caller's code; itname and itengme are not reset per element and carry over
					// when an element lacks that tag.
					itindex = breakdowncode;
					ret=concreteInsert(targetDb ,UserTbname,itindex,itname,itengme );
					// The first failed insert stops reading silently, and the rest of the file is
					// never loaded.
					if(ret==false){return;}
				}			
			}
		}
	}
	//Concreteテーブルに1項目だけ追加する
	private Boolean concreteInsert(String targetDb,String UserTbname,String itindex ,String itname,String itengme ){
		// Returns true once executeUpdate runs without a SQLException; the affected row count is
		// not checked.
		Boolean ret=false;
		int result=-1;

		Connection conn=null;
		PreparedStatement pstatement =null;
		//DB open
		//データ追加
		String sqlInset =
			"insert into " + UserTbname + " ( itindex, itname, itengme) ";
		try {
			conn = PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,targetDb);
			// Values are bound as parameters, but UserTbname is joined into the SQL text, so it
			// must be a valid table name.
			pstatement  = conn.prepareStatement(sqlInset + " values(?,?,?)");
			pstatement .setString(1, itindex);
			pstatement .setString(2, itname);
			pstatement .setString(3, itengme);
			result = pstatement.executeUpdate();
			pstatement .close();
			ret=true;
		} catch (SQLException e) {
    		System.out.println( Msgf1.print( alivef, String.format("e : "+e)) );
		} finally {
			try {
				if (pstatement  != null) {
					pstatement .close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	//Concreteテーブルの再構築
	public boolean concreteReCreate(String line,String targetcode,String[] wconcreteDataJ,String[] wconcreteDataE,String[] wconcreteDataC){

		boolean retf=false;

		// A null, empty or single-space targetcode returns false before any database work.
		if(targetcode == null||targetcode.equals("") || targetcode.equals(" ")){
			return retf;
		}else{
			//パラメータのチェック
			ArrayList<String> concreteDataJ = new ArrayList<>();
			ArrayList<String> concreteDataE = new ArrayList<>();
			ArrayList<String> concreteDataC = new ArrayList<>();

			//データ件数が上限を超えていれば処理しない
			if(SceneCashInputController.breakdowncode.equals("0101") && wconcreteDataJ.length > PBank.concreteDataMax){
				return retf;
			}else if(!SceneCashInputController.breakdowncode.equals("0101") && wconcreteDataJ.length > PBank.concreteDataMax/2){
				return retf;
			}
			//DB open
			int result=-1;
			Connection conn=null;
			PreparedStatement pstatement =null;
			Statement statement = null;

			int dmCount=0;
			// Copying stops at the first null or empty J; a null C is filled from J, which writes
			// back into the caller's array.
			for (int i=0; i<wconcreteDataJ.length;i++){
				if( wconcreteDataJ[i]==null || wconcreteDataJ[i].equals("") ){
					break;
				}
				if(wconcreteDataC[i] == null){
					wconcreteDataC[i] = wconcreteDataJ[i];
				}
				if(i==0){
					concreteDataJ.add(wconcreteDataJ[i] );
					concreteDataE.add(wconcreteDataE[i] );
					concreteDataC.add(wconcreteDataC[i] );
					++dmCount;
				}else if( concreteDataJ.indexOf( wconcreteDataJ[i] ) < 0 ){
					concreteDataJ.add(wconcreteDataJ[i] );
					concreteDataE.add(wconcreteDataE[i] );
					concreteDataC.add(wconcreteDataC[i] );
					++dmCount;
				}
			}
			NewDBUtils.Tableconcrete = "concrete"+ targetcode;
			String str;
			//データ追加
			String sqlInset =
				"insert into " + NewDBUtils.Tableconcrete + " ( itindex, itname, itengme, itcname) ";
			try {
				conn = PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,NewDBUtils.ConcreteDatabasename);
				pstatement  = conn.prepareStatement(sqlInset + " values(?,?,?,?)");
				statement = conn.createStatement();
				// The table is emptied before inserting, so it ends up holding only the new rows;
				// if an insert fails, the rows already inserted stay and false is returned.
				str = "truncate table " + NewDBUtils.Tableconcrete + ";";
				statement.executeUpdate(str);
				for (int i=0; i<dmCount; i++){
					// Null E and C values are stored as empty strings, and every row's itindex is
					// set to targetcode.
					if(concreteDataE.get(i)==null){concreteDataE.set(i,""); }
					if(concreteDataC.get(i)==null){concreteDataC.set(i,""); }
					pstatement.setString(1, targetcode);
					pstatement.setString(2, concreteDataJ.get(i));
					pstatement.setString(3, concreteDataE.get(i));
					pstatement.setString(4, concreteDataC.get(i));
					result = pstatement.executeUpdate();
				}
				retf=true;
				pstatement .close();
			} catch (SQLException e) {
				System.out.println( Msgf1.print( alivef, String.format("%s%s" ,NewDBUtils.Tableconcrete ,e )) );
				retf=false;
			} finally {
				try {
					if (pstatement  != null) { pstatement .close(); }
					if (statement != null) { statement.close(); }
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
		return retf;
	}
	//Smallドメインテーブルの内訳テーブルから内訳コードに従ってマイナードメインの配列を取り出し配列の件数を返す
	public int getConcreteSmallTable(String line, String dbServer,String targetcode,String[]mconcretedbvalueX,String[]mconcretedbvalueM,String[]mconcretedbvalueD,String[]mconcretedbvalueE,String[]mconcretedbvalueC){
		// Returns -1 for a null, blank or "????" code or for any code shorter than 4 characters.
		if(targetcode == null||targetcode.equals("") || targetcode.equals(" ") || targetcode.equals("????") || targetcode.length() < 4){
			return -1;
		}else{
			NewDBUtils.Tableconcrete = "concrete"+ targetcode;
			Connection conn=null;
			Statement stmt = null;
			// When the count is below 1, CREATE TABLE IF NOT EXISTS runs, which leaves an existing
			// empty table as it is; a null connection or a SQL error returns -1.
			if(CTEAC.getItemsNumber(dbServer,NewDBUtils.ConcreteDatabasename,NewDBUtils.Tableconcrete) < 1 ){
			//テーブルが空なら作成する
				try {
					conn = GetConnection.getConnection0( mf1.selfLine("CheckTableExistAndCreate: ") , pbank.dbServer);
					if(conn==null){
						System.out.println(Msgf1.print(alivef , String.format("%s%s","conn=",conn)));
						return -1;
					}
					NewDBUtils.concrete_table = "create table if not exists " + NewDBUtils.Tableconcrete + NewDBUtils.dbParts;
					stmt = conn.createStatement();
					stmt.executeUpdate("USE "+ quoteIdentifier(NewDBUtils.ConcreteDatabasename));
					stmt.executeUpdate(NewDBUtils.concrete_table);
					stmt.close();
					conn.close();
				} catch (SQLException e) {
					System.out.println(Msgf1.print(alivef,String.format("%s" ,e)));
					return -1;
				} finally {
        			try {
            			if(stmt != null) {stmt.close();}
            			if(conn != null) {conn.close();}
        			} catch (SQLException e) {
            			e.printStackTrace();
        			}
    			}
			}
			String stritem = "select * from " + NewDBUtils.Tableconcrete + " ORDER BY itid ASC ;";
			int mid=0;
			int iconcrete=0;
			conn=null;
			ResultSet rs=null;
			String wst ="";
			if(NewDBUtils.ConcreteDatabasename == null){return -1;}
			try {
				conn = PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,NewDBUtils.ConcreteDatabasename);
				stmt = conn.createStatement();
				rs=stmt.executeQuery(stritem);
				while(rs.next()){
  					mid=rs.getInt("itid");
          			wst = rs.getString("itindex");
          			// Spaces are removed before comparing, so a stored "A 1" matches targetcode
          			// "A1", while M below receives the raw value with its spaces.
          			if(wst != null){wst= wst.replace(" ","");}
					if(wst == null || wst.equals("") ){continue;}
					else{
						if( targetcode == null||targetcode.equals("") || targetcode.equals(" ") || targetcode.equals("　")|| !targetcode.equals(wst) ){continue;}
						else{
							String itname=rs.getString("itname");
							String itengme=rs.getString("itengme");
							String itcname=rs.getString("itcname");
            				// The genre's column must be non-null and not empty, a space or an
            				// ideographic space; a genre other than 0, 1 or 2 keeps no rows.
            				if(
								(PBank.genre==0 && itname != null && !(itname.equals("") || itname.equals(" ") || itname.equals("　")) ) ||
								(PBank.genre==1 && itengme != null && !(itengme.equals("") || itengme.equals(" ") || itengme.equals("　")) ) ||
								(PBank.genre==2 && itcname != null && !(itcname.equals("") || itcname.equals(" ") || itcname.equals("　")) )
							){
               					mconcretedbvalueX[iconcrete] = String.valueOf(mid);
              					mconcretedbvalueM[iconcrete] = rs.getString("itindex");
              					mconcretedbvalueD[iconcrete] = itname;
               					mconcretedbvalueE[iconcrete] = itengme;
               					mconcretedbvalueC[iconcrete] = itcname;

							   	++iconcrete;
            					// Filling stops when X is full, so the other four arrays must be
            					// at least as long as X.
            					if( iconcrete >= mconcretedbvalueX.length ){
									break;
								}
    						}
						}
					}
				}
  				rs.close();
			} catch (SQLException e) {
					// A read error is logged and the count reached so far is returned.
					System.out.println(Msgf1.print( alivef  , String.format("Read Error %s.%s e : %s", NewDBUtils.ConcreteDatabasename ,NewDBUtils.Tableconcrete ,e)) );
			} finally {
				try {
					if (rs != null) {
						rs.close();
					}
					if (stmt != null) {
						stmt.close();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			return iconcrete;
		}
	}
	//Concreteテーブルの内訳項目の中身変更
	public void concreteUpdate(String targetcode,String itindex, String concreteData ){
		// Nothing happens when itindex is null or empty or when concreteData is empty or a single
		// space.
		if( itindex != null && !itindex.equals("")&&	!concreteData.equals("")  && !concreteData.equals(" ") ){
			NewDBUtils.Tableconcrete = "concrete"+ targetcode;
			int result=0;

			String itname=null;
			String itengme=null;
			String itcname=null;
			String sqlUpdate=null;

			Connection conn=null; 
			PreparedStatement pstatement =null;
			//DB open データ更新
			try {
				// Genre 0 also rewrites itindex to targetcode; each branch updates every row whose
				// itindex matches, and a genre other than 0, 1 or 2 runs no update.
				if(PBank.genre==0){
  					itname =concreteData;
					sqlUpdate ="update `" + NewDBUtils.Tableconcrete + "` set `itindex` = ? , `itname` = ?" + "where `itindex` = ? ";
					conn = PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,NewDBUtils.ConcreteDatabasename);
					pstatement  = conn.prepareStatement(sqlUpdate);
					pstatement.setString(1, targetcode);
					pstatement.setString(2, itname);
					pstatement.setString(3, itindex);
					result = pstatement.executeUpdate();
					pstatement .close();
				}else if(PBank.genre==1){
					itengme =concreteData;
					sqlUpdate ="update `" + NewDBUtils.Tableconcrete + "` set `itengme` = ? " + "where `itindex` = ? ";
					conn = PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,NewDBUtils.ConcreteDatabasename);
					pstatement  = conn.prepareStatement(sqlUpdate);
					pstatement.setString(1, itengme);
					pstatement.setString(2, itindex);
					result = pstatement.executeUpdate();
					pstatement .close();
				}else if(PBank.genre==2){
					itcname =concreteData;
					sqlUpdate ="update `" + NewDBUtils.Tableconcrete + "` set `itcname` = ? " + "where `itindex` = ? ";
					conn = PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,NewDBUtils.ConcreteDatabasename);
					pstatement  = conn.prepareStatement(sqlUpdate);
					pstatement.setString(1, itcname);
					pstatement.setString(2, itindex);
					result = pstatement.executeUpdate();
					pstatement .close();
				}
			} catch (SQLException e) {
					System.out.println( Msgf1.print( alivef , String.format("e : "+e)) );
					// Errors are only logged, because the method returns nothing to its caller.
					result=-1;
			} finally {
				try {
					if (pstatement  != null) {
						pstatement .close();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			return;
		}
	}
	//Concreteテーブルの中身変更
	public boolean putConcreteTable(String targetcode,String[] mconcretedbvalueX,String[] mconcretedbvalueM,String[] mconcretedbvalueD,String[] mconcretedbvalueE,String[] mconcretedbvalueC){
		boolean retf=true;
		//mconcretedbvalueに従ってConcreteテーブルのデータを更新する。
		int result=0;

		int itid=0;
		String itindex=null;
		String itname=null;
		String itengme=null;
		String itcname=null;
		// Exactly 20 slots are read whatever the array length, so each of the five arrays needs at
		// least 20 entries.
		int max=20;
		int mcount=0;
		if(NewDBUtils.ConcreteDatabasename == null){return false;}
		NewDBUtils.Tableconcrete = "concrete"+ targetcode;
		Connection conn=null; 
		PreparedStatement pstatement =null;

		//データ更新
		String sqlUpdate =
			"update `" + NewDBUtils.Tableconcrete + "` set `itindex` = ?, `itname` = ?, `itengme` = ?, `itcname` = ? " +
			"where `itid` = ? ";
		try {
			conn =  PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,NewDBUtils.ConcreteDatabasename);
			pstatement  = conn.prepareStatement(sqlUpdate);
			for (int i=0; i<max; i++){
				// Slots with a blank X or a null D are skipped; spaces are removed from X before
				// parsing, so " 12" updates itid 12.
				if( mconcretedbvalueX[i]==null|| mconcretedbvalueX[i].equals("") || mconcretedbvalueD[i]==null ){
				}else{
					itid=Integer.parseInt(mconcretedbvalueX[i].replace(" ",""));
					itindex=mconcretedbvalueM[i];
					itname=mconcretedbvalueD[i];
					itengme=mconcretedbvalueE[i];
					itcname=mconcretedbvalueC[i];
					if(	mconcretedbvalueD[i].equals("") || mconcretedbvalueD[i].equals(" ") ){
						//Dがnoならとくに作成は不要
					}
					pstatement.setString(1, itindex);
					pstatement.setString(2, itname);
					pstatement.setString(3, itengme);
					pstatement.setString(4, itcname);
					pstatement.setInt(  5, itid);
					// All four columns are overwritten on the row with that itid; an itid with no
					// matching row changes nothing.
					result = pstatement.executeUpdate();
					++mcount;
				}				
			}
			pstatement .close();
		} catch (SQLException e) {
			System.out.println( Msgf1.print( alivef , String.format("e : "+e)) );
			// Updates made before the error remain in place, and false is returned.
			retf=false;
		} finally {
			try {
				if (pstatement  != null) {
					pstatement .close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return retf;
	}
	//Concreteテーブルからconcreteドメインの配列を取り出し配列の件数を返す
	public int getConcreteTable(String dbServer,String targetcode,String[]mconcretedbvalueX,String[]mconcretedbvalueM,String[]mconcretedbvalueD,String[]mconcretedbvalueE,String[]mconcretedbvalueC){
		if(targetcode == null||targetcode.equals("") ){
			return -1;
		}else{
			boolean retf=false;
			NewDBUtils.Tableconcrete = "concrete"+ targetcode;
			//パラメータのチェック
			String stritem = "select * from " + NewDBUtils.Tableconcrete + " ORDER BY itindex ASC ;";
			int iconcrete=0;
			Connection conn=null;
			Statement stmt=null;
			ResultSet rs=null;
			String wst ="";

			if(NewDBUtils.ConcreteDatabasename == null){return -1;}
			// A missing table gives 0, unlike an empty targetcode, which gives -1.
			retf=NDBU.checkExistTable( dbServer,NewDBUtils.ConcreteDatabasename,NewDBUtils.Tableconcrete);
			if(retf){
				try {
					conn = PSQL.dbOpen( mf1.selfLine("CreateConcreteZone: "),pbank.dbServer ,NewDBUtils.ConcreteDatabasename);
					stmt = conn.createStatement();
					rs=stmt.executeQuery(stritem);
					while(rs.next()){
						wst = rs.getString("itindex");
						// No spaces are removed here, unlike getConcreteSmallTable, so itindex
						// must equal targetcode exactly.
						if(wst == null || wst.equals("") ){continue;}
						else{
							if( targetcode == null||targetcode.equals("") ){continue;}
							else{
								if (!targetcode.equals(wst) ){continue;}
								else{
									String itname=rs.getString("itname");
									String itengme=rs.getString("itengme");
									// A row counts when the genre's column is non-null, and an
									// empty string counts; genre 2 is not handled here and
									// collects nothing.
									if( (PBank.genre==0 && itname != null ) || (PBank.genre==1 && itengme != null) ){
	               						// X is left untouched, so the caller's X keeps whatever it
	               						// held before.
	               						mconcretedbvalueM[iconcrete] = rs.getString("itindex");
	               						mconcretedbvalueD[iconcrete] = rs.getString("itname");
	               						mconcretedbvalueE[iconcrete] = rs.getString("itengme");
	               						mconcretedbvalueC[iconcrete] = rs.getString("itcname");
	              						if("".equals(mconcretedbvalueD[iconcrete])){
										}
	               						++iconcrete;
	               						if( iconcrete >= mconcretedbvalueX.length ){
											break;
										}
	            					}
	    						}
							}
						}
					}
					rs.close();
				} catch (SQLException e) {
					System.out.println( Msgf1.print( alivef  , String.format("Read Error %s.%s e : %s", NewDBUtils.ConcreteDatabasename ,NewDBUtils.Tableconcrete ,e)) );
					retf=false;
				} finally {
					try {
						if (rs != null) {
							rs.close();
						}
						if (stmt != null) {
							stmt.close();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			return iconcrete;
		}
	}
	//ユーザー登録時のコンテーブル作成
	public Boolean createRegistrationConcreteDB(String dbServer,String ConcreteDatabasename){
		Boolean ret=true;
		Statement stmt =null;
		// The argument is overwritten, so the schema name always comes from ConcreteDatabaseBase +
		// RealUserName.
		ConcreteDatabasename = NewDBUtils.ConcreteDatabaseBase + NewDBUtils.RealUserName;
		Boolean stat=NDBU.checkExistDatabase(  mf1.selfLine("NewDBUtils: "),dbServer ,pbank.dbUser, pbank.dbPassword, ConcreteDatabasename);
		// An existing schema returns true at once without creating or granting anything.
		if(stat){
			return stat;
		}
		Connection conn=null; 
		PreparedStatement pstatement =null;
		try {
			conn = GetConnection.getConnection0( mf1.selfLine("NewDBUtils: ") , pbank.dbServer);
			stmt = conn.createStatement();
			stmt.executeUpdate("CREATE DATABASE " + quoteIdentifier(ConcreteDatabasename));
			stmt.executeUpdate("USE " + quoteIdentifier(ConcreteDatabasename));
			// Runs whatever DDL NewDBUtils.concrete_table holds at this moment, which
			// createConcrete and getConcreteSmallTable overwrite with their own table name.
			stmt.executeUpdate(NewDBUtils.concrete_table);
			// Rights are granted to dbUser twice: once for localhost and once for any host.
			String str="GRANT SELECT,INSERT,UPDATE,DELETE ON " + quoteIdentifier(ConcreteDatabasename) + ".* TO " + pbank.dbUser + "@localhost IDENTIFIED BY '" + pbank.dbPassword + "';";
			stmt.executeUpdate(str);
			String str2="GRANT SELECT,INSERT,UPDATE,DELETE ON " + quoteIdentifier(ConcreteDatabasename) + ".* TO " + pbank.dbUser + "@'%' IDENTIFIED BY '" + pbank.dbPassword + "';";
			stmt.executeUpdate(str2);
			stmt.close();
		} catch (SQLException e) {
			ret=false;
			System.out.println( Msgf1.print( alivef, String.format("Error; %s%s, e=%s", "ConcreteDatabasename=",ConcreteDatabasename,e)) );
		} finally {
			try {
				if (pstatement  != null) {
					pstatement .close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
			e.printStackTrace();
			}
		}
		return ret;
	}
	//識別子をバッククォートで囲む
	private static String quoteIdentifier(String name){
		// Wraps the name in backticks and doubles any inner backtick, so a`b becomes `a``b`; a
		// null name becomes `null` through String.valueOf.
		return "`" + String.valueOf(name).replace("`", "``") + "`";
	}
}
