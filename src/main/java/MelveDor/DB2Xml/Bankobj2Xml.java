/*
 * Exports each bank account table whose name starts with "chargeac" to a UTF-8 XML file in a
 * hidden folder under the user home. bankToXml first calls searchTableOnDb to collect matching
 * table names, then for each table that getStorednumber2 reports as non-empty it recreates the
 * file, writes a byte order mark, and streams every row, ordered by aid, as a Record element.
 * Errors are printed and the loop moves on to the next table.
 */
package MelveDor.DB2Xml;

import MelveDor.TableUtils.GetTables;
import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.MyGetName;
import jp.belladex.uenda.MyLocalDateTime;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.WinMacFile;

public class Bankobj2Xml {

	/**
	 * Passed as the first argument to every Msgf1.print call in this class.
	 */
	public static	boolean	alivef=true;
	Msgf1 mf1=new Msgf1();
	WinMacFile wmf=new WinMacFile();
	MyLocalDateTime MLocalDateTime=new MyLocalDateTime();
	NewDBUtils NDBU=new NewDBUtils();
	PreparedSQL PSQL=new PreparedSQL();
	GetTables GT=new GetTables();

	/**
	 * The extention argument goes between the table name and ".xml", so table "chargeac_01" with
	 * extention "_bk" gives "chargeac_01_bk.xml" inside the export folder.
	 */
	public	void	bankToXml(String dbServer, String extention) {

		String fileSeparator=null;
		if(PBank.is_strOSwin) {	fileSeparator="\\"; }
		else	{	fileSeparator="/"; }

		Path xmlPath = null;
		String strPath=".myXMLPro";
		// The folder name is joined to getUserhome's result with no separator in between.
		strPath=wmf.getUserhome()+strPath;
		 xmlPath = Paths.get(strPath);

		 ArrayList<String> tables=new ArrayList<String>();

		 String tableBase="chargeac";
		 // A null result means the database check failed, so nothing is exported; an empty list
		 // simply skips the loop.
		 tables=searchTableOnDb(dbServer,NewDBUtils.BankDatabasename,"chargeac");
		 if(tables==null) { return; }
		String targetTable=null;
			for(int i=0;i<tables.size();i++) {
				targetTable=tables.get(i);

				int count=0;

				count=NDBU.getStorednumber2(dbServer,NewDBUtils.BankDatabasename, targetTable);

				if(count<1) { continue; }

				// The account part is whatever follows "chargeac", e.g. table "chargeac_01" gives
				// "_01", which is reused for the root tag and the title.
				String account=targetTable.substring(tableBase.length());

				xmlPath = Paths.get(strPath+fileSeparator+targetTable+extention+".xml");
				MyGetName	mgn=new MyGetName();
				// The path actually written is the string that MyGetName.GetName returns for the
				// built path.
				xmlPath = Paths.get(mgn.GetName(xmlPath.toString()));

				String[] columnNames={
						"aid","aserid","adate","aitem",
						 "abreakdown","apayment","adeposit",
						"abalance","acoincidence","aordering","achildid"};

				String indent0="";
				String indent4="    ";
				String indent8="        ";

				// Both tag strings already end in ">", so the "<%s" and "</%s" formats below
				// produce complete tags such as "<chargeac_01>" and "</chargeac_01>".
				String rootTag="chargeac"+account+">";
				String childTag="Record>";

					//既存ファイルを削除して作り直す
					try {
						if(Files.exists(xmlPath)) Files.delete(xmlPath);
						Files.createFile(xmlPath);
					} catch (Exception e) {
						System.out.println(Msgf1.print(alivef, String.format("%s\n", e)));
					}

				FileOutputStream fos=null;
				try {
					// The three BOM bytes go straight to the raw stream before it is wrapped in
					// the writer, so the UTF-8 text written later follows them in the same file.
					fos = new FileOutputStream(xmlPath.toString(), false);
					// UTF-8 BOM
					fos.write(0xEF);
					fos.write(0xBB);
					fos.write(0xBF);
				} catch (Exception e) {
					System.out.println(Msgf1.print(alivef, String.format(" %s\n", e)));
				}


				String	title=GT.xchangetoAccount(account)+"出納帳";
				// This sets a shared static field, so after the loop it holds the name of the last
				// exported table.
				NewDBUtils.TableAccounts="chargeac"+account;

				String sql="select * from "+NewDBUtils.TableAccounts+" ORDER BY aid ASC ;";

				Connection 	conn=null;
				ResultSet rs=null;
				Statement st=null;
				conn=PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), PBank.dbServer, NewDBUtils.BankDatabasename);

				// The export only runs if the file exists, so if recreating it failed above, this
				// table is silently skipped.
				if(Files.exists(xmlPath))	{

						try	{
							st=conn.createStatement();
							rs=st.executeQuery(sql);

							BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos,"UTF-8"));
								writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
								writer.write(String.format("%s<!--%s-->\n",indent0,title));
								writer.write(String.format("%s<%s\n",indent0,rootTag));// rootTag

								while(rs.next()) {								//行の処理
									String aidValue=String.valueOf(rs.getInt("aid"));
									String aserid=rs.getString("aserid");
									String adate=rs.getString("adate");
									String aitem=rs.getString("aitem");
									String abreakdown=rs.getString("abreakdown");
									String apayment=rs.getString("apayment");
									String adeposit=rs.getString("adeposit");
									String abalance=rs.getString("abalance");
									String acoincidence=rs.getString("acoincidence");
									String aordering=String.valueOf(rs.getInt("aordering"));
									String achildid=rs.getString("achildid");

									writer.write(String.format("%s<%s\n",indent4,childTag));// childTag

									// Each index writes the value read above for the column with
									// the same position in columnNames, so the two must stay in
									// the same order.
									for(int i0=0;i0<columnNames.length;i0++) {
										switch (i0) {
											case 0:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],aidValue,columnNames[i0]));
												break;
											case 1:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],aserid,columnNames[i0]));
												break;
											case 2:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],adate,columnNames[i0]));
												break;
											case 3:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],aitem,columnNames[i0]));
												break;

											case 4:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],abreakdown,columnNames[i0]));
												break;
											case 5:
												// Commas and spaces are stripped from the amount
												// columns, e.g. "1,200 " becomes "1200".
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],
														apayment.replace(",", "").replace(" ", ""),columnNames[i0]));
												break;
											case 6:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],
														adeposit.replace(",", "").replace(" ", ""),columnNames[i0]));
												break;
											case 7:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],
														abalance.replace(",", "").replace(" ", ""),columnNames[i0]));
												break;
											case 8:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],acoincidence,columnNames[i0]));
												break;
											case 9:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],aordering,columnNames[i0]));
												break;
											case 10:
												writer.write(String.format("%s<%s>%s</%s>\n",indent8,columnNames[i0],achildid,columnNames[i0]));
												break;
											default:	break;
										}
									}
									writer.write(String.format("%s</%s\n",indent4,childTag));// childTag
								} //while end
								rs.close();
								writer.write(String.format("%s</%s\n",indent0,rootTag));// rootTag
							writer.flush();
							fos.flush();
							writer.close();
							fos.close();

						} catch (Exception e) {
							System.out.println(Msgf1.print(alivef, String.format(" %s\n", e)));
						}
					}
				// These closes run even when the export threw, releasing the stream and statement;
				// closing the already closed stream again is harmless.
				try { if(fos!=null) fos.close(); } catch (Exception e) { System.out.println(Msgf1.print(alivef, String.format(" %s\n", e))); }
				try { if(st!=null) st.close(); } catch (SQLException e) { System.out.println(Msgf1.print(alivef, String.format(" %s\n", e))); }

			}
	}

	/**
	 * Returns the names of tables matching tableBase that checkExistTable confirms in dataBase,
	 * without duplicates, or null if the database check fails.
	 */
	public	ArrayList<String> searchTableOnDb(String dbServer,String dataBase,String tableBase){
			ArrayList<String> tables=new ArrayList<String>();

			Boolean stat=true;
			stat=NDBU.checkExistDatabase(mf1.selfLine("Bankobj2Xml: "), dbServer,PBank.dbUser, PBank.dbPassword, dataBase);

			if(!stat) {

				System.out.println(Msgf1.print(alivef, String.format("Table is Not Exist On dataBasename:%s.",dataBase)));
				return null;
			}

			Connection	conn = null;
			PreparedStatement	statement = null;
			ResultSetMetaData	resultSetmetadata=null;
			ResultSet		resultset = null;
			try{

				conn=GetConnection.getConnection0(mf1.selfLine("Bankobj2Xml: "), PBank.dbServer);

				// In LIKE, "_" matches any single character, so "chargeac_%" matches "chargeac"
				// followed by at least one more character.
				String sql="SELECT * FROM information_schema.tables WHERE table_name LIKE ?;";
				statement = conn.prepareStatement(sql);
				statement.setString(1, tableBase+"_%");
				resultset = statement.executeQuery();
						resultSetmetadata = resultset.getMetaData();
						int numCols= resultSetmetadata.getColumnCount();
					while (resultset.next()) {
						for (int i=1; i<=numCols;i++){
							// Column 3 of information_schema.tables is TABLE_NAME.
							if(i==3) {
								boolean retf=NDBU.checkExistTable(dbServer,dataBase,resultset.getString(i));
								//List<String> テーブル有無で対処
								if(retf && tables.indexOf(resultset.getString(i)) <0){
									tables.add(resultset.getString(i));
								}
							}
						}
					}
				statement.close();
				conn.close();

			}catch(SQLException e){
				System.out.println(Msgf1.print(alivef, String.format("%s", e)));
		    }finally {
		      try {
		        if (statement != null)	statement.close();
		      	if(conn != null)conn.close();
			    } catch (SQLException e) {
			      e.printStackTrace();
			    }
		    }

			return tables;
	}



}
