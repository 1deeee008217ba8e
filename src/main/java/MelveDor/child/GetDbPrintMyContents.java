/*
 * Builds one page of up to 25 records from a month's (or a day's) entries for printing.
 * dspPagedata reads the user table in mdate order twice over one connection. The first pass counts
 * the rows that pass the date, kind, account and closed-entry filters, stores where each page
 * starts in the static index array, and publishes the page count to PBank and PrintController. The
 * second pass jumps to the start of the chosen page and hands up to 25 matching rows to
 * ReadRowdata, which adds them to the caller's list.
 */
package MelveDor.child;

import MelveDor.PrintController;
import MelveDor.TableUtils.GetTables;

import gl.MBank;
import gl.PBank;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import javafx.collections.ObservableList;
import javafx.scene.image.ImageView;

import jp.belladex.uenda.CenterAlignment;
import jp.belladex.uenda.CheckKind;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.RightAlignment;
import jp.belladex.uenda.ThisMonth;

import model.Contents;

public class GetDbPrintMyContents {
	public static boolean alivef=true;
	//Contents単レコード
	private String strmid0 ;
	private String strmserid0;
	private String strconfirm0;
	private String strmdate0;
	private ImageView mimage0;
	private String ImagePath;
	private String strImgFilef02;

	private String strmitem0;
	private String strmbreakdown0;
	private String strmname0;
	private String strmpayment0 = "0";
	private String strmnumber0;
	private String strmseller0;
	private String strmremarks0;
	private String strmdeposit0 = "0";
	private String strmbalance0 = "0";
	private String strmaccountbalance0 = "0";
	private String strmcreditbalance0 = "0";
	private String strordering0;
	private String strchildid0;	//児童ID
	//加除訂用原本データ保存
	private String orgmitem0;
	private String orgmbreakdown0;
	private String orgmpayment0 = "0";;
	private String orgmpayby0;
	private String orgmaccount0;
	private String orgmdeposit0 = "0";;
	private String wtpdate;
	/**
	 * Static, so every instance shares it; dspPagedata replaces it at the start of each call, and
	 * overlapping calls would overwrite each other's page starts.
	 */
	private static int index[] = null;

	NewDBUtils NDBU = new NewDBUtils();
	public static Msgf1 mf1 = new Msgf1();
	GetDbContents GDC=new GetDbContents();
	PreparedSQL PSQL=new PreparedSQL();


	MBank mbank = new MBank();
	PBank pbank = new PBank();
	GetTables GT = new GetTables();
	PlayWav snd = new PlayWav();
	ThisMonth TM = new ThisMonth();
	CheckKind ck=new CheckKind();
	CenterAlignment CA=new CenterAlignment();
	RightAlignment RA=new RightAlignment();
	ReadRowdata RR=new ReadRowdata();
	public ObservableList<Contents> dspPagedata(String line,ObservableList<Contents> datasets, String strthisMonth, int kind, int page) {
		// Reset on every call. Slot n holds the row position of the first record on page n+1,
		// and a slot becomes -1 once its page has been read.
		index = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; //各ページ先頭レコードの行位置

 		int NumberOfObtain=0;

		// Without this permission the database is never read, and datasets comes back exactly as
		// passed in.
		if( (PBank.is_ourUser || PBank.is_trial) && PBank.restTrial > 0L ) {
			int mcount=0;
			int ipage=0;    // Max page index
			boolean sameMonthInit=true;
			String dwork=null;

       		String wdate = TM.getDate().replace("/","");
			// The label and PrintController.strthisMonth change only when the requested yyyyMM is
			// the current month or later, e.g. 202406 against a current 202405; an earlier month
			// leaves them as they were.
			if( strthisMonth != null && !strthisMonth.equals("") && strthisMonth.length() > 5 &&
					Long.parseLong(strthisMonth.substring(0, 6)) >= Long.parseLong(wdate.substring(0, 6))) {
				PrintController.instance.thisMonth.setText( strthisMonth.substring(0, 4) +"/" + strthisMonth.substring(4, 6)+"/" );
				PrintController.instance.strthisMonth=strthisMonth;
			}
	     	// Filtering happens in Java, not in SQL, so both passes see the same row numbering
	     	// that getRow and absolute depend on.
	     	String strmydaily = "select  * from " + NewDBUtils.userTablename+ " order by mdate ASC ;";
			Connection conn = null;
			Statement statement = null;
			ResultSet rs = null;
			try {							//DB接続
				conn = PSQL.dbOpen(mf1.selfLine("GetDbPrintContents: "), PBank.dbServer, NewDBUtils.userDatabasename);
				statement = conn.createStatement();

				ipage=0;
				mcount=0;

//Note: Below we only set the page count (ipage) and record the first mid of every 25 records.
		 		rs = statement.executeQuery(strmydaily);
				while (rs.next() ) {
					int mid0 = rs.getInt("mid");
					String tmpdate=rs.getString("mdate");
					// A missing or blank mdate counts as today, so such rows fall into the current
					// month.
					if( tmpdate!=null )
						tmpdate=tmpdate.replace(" ", "");
					if( tmpdate==null || tmpdate.equals("") )
						tmpdate=wdate;
					wtpdate = tmpdate.substring(0, 6);
					String strmaccount0=rs.getString("maccount");
					// When strthisMonth is a full yyyyMMdd value such as 20240512, only that day's
					// rows match; a yyyyMM value matches the whole month.
					if(strthisMonth.length()>6)
						wtpdate = tmpdate.substring(0, 8);
					if( !strthisMonth.equals(wtpdate) )
						continue;
					String strmitem0=rs.getString("mitem");
					String strmbreakdown0=rs.getString("mbreakdown");
					String  strmpayment0= rs.getString("mpayment");
					strmpayment0=strmpayment0.replace(",", "").replace(" ", "");
					String strmdeposit0=rs.getString("mdeposit");
					strmitem0=strmitem0.substring(0,2);
					if( !ck.check(mf1.selfLine("GetDbPrintContents: "), kind, true, strmitem0, strmbreakdown0, strmaccount0) )
						continue;

					// In this pass the kind-1 adjustments only decide whether a row is counted:
					// credit accounts (prefix 03) are kept only for items 26 and 27, and the
					// swapped amounts stay in local variables.
					if( kind == 1 ){
						if(!wtpdate.equals(strthisMonth)){
							continue;
						}
						if(strmaccount0==null || strmaccount0.equals("00")){
							// 調整なし
						}
						else if (strmaccount0.length()>2 && strmaccount0.substring(0, 2).equals("01")){  //現金・預金 （収入・支出 ）
							if( strmitem0.equals("33")){
								// For cash or deposit accounts, breakdowns 3302 and 3304 of item
								// 33 swap payment and deposit and mark the payment with a leading
								// asterisk.
								if( strmbreakdown0!=null && (strmbreakdown0.substring(0, 4).equals("3302") || strmbreakdown0.substring(0, 4).equals("3304")) ) {
									dwork=strmpayment0;
									strmpayment0=strmdeposit0;
									strmdeposit0=dwork;
									strmpayment0 = "*" + strmpayment0;
								}
							}
						}
						else if (strmaccount0.length()>2 && strmaccount0.substring(0, 2).equals("03") ){				//クレジット（支出のみ）
							if(strmitem0.equals("26")){	//収入とみなす(ｸﾚｼﾞｯﾄｶｰﾄﾞ返金）
								strmdeposit0=(strmdeposit0==null) ? "" : strmdeposit0.replace(",", "").replace(" ", "");
								if( !strmdeposit0.equals("") && Long.parseLong(strmdeposit0) >0)
									strmpayment0 = strmdeposit0;
							}else if (strmitem0.equals("27")){
								strmpayment0=strmpayment0.replace("*","").replace(",", "").replace(" ", "");
								if( Long.parseLong(strmpayment0) >0)
									strmpayment0 = "*" + strmpayment0;
							}
							else
								continue;
						}
					}
					else if (kind == 2 ){
						if(!wtpdate.equals(strthisMonth)){
							continue;
						}
					}
		        	if( strmaccount0==null || strmaccount0.equals("") )
		        		continue;

					strmaccount0=strmaccount0.replace(" ", "");
					String strmserid0 = rs.getString("mserid").replace(" ", "");
					if( strmserid0.equals("-1")) //閉鎖
						continue;

			        // The first matching record opens page 1, then every 25th opens a new page.
			        // With 60 records, slots 0 to 2 get the row positions of records 1, 26 and
			        // 51, and ipage is 3.
			        if(sameMonthInit ){					//同一月初回
			        	ipage=0;
			        	index[ipage] = rs.getRow();
			        	sameMonthInit=false;
			        	ipage++;

			        }
			        else if(mcount == 0 ){
			        	// Past 20 pages (500 records) the array doubles, e.g. to 40 slots, so any
			        	// page count fits.
			        	if( ipage >= index.length )
			        		index = Arrays.copyOf(index, index.length * 2);
			        	index[ipage] = rs.getRow();
				        ++ipage;
			        }
					++mcount;
					if(mcount >= 25)
						mcount=0;
				}

				// With no matching record, the list is returned unchanged and the page counters
				// are left as they were.
				if(ipage == 0 && mcount==0 ){
					if(mcount>0)
						NumberOfObtain = GDC.get(mf1.selfLine("GetDbPrintContents: "), datasets, strthisMonth, kind);
					return datasets;
				}

				// The page count is stored under the month key, e.g. "3" under 202405, as well as
				// in PBank.lastpage and PrintController.maxPage.
				PBank.lastpage = ipage ;
				PrintController.hashMaxPage.put(strthisMonth,String.valueOf(ipage) );
				PrintController.maxPage = PBank.lastpage;

				rs.close();
		 		// A fresh result set puts the cursor back before the first row for the reading
		 		// pass.
		 		rs = statement.executeQuery(strmydaily);
				mcount=0;


				// page is 1-based and -1 means the last page. With 3 pages, page 2 gives ipage 1
				// and currentpage 2, while page -1 and page 4 both give ipage 2 and currentpage 3.
				if( page != -1 && page != ipage+1) {
					ipage = page -1 ;
					PrintController.instance.pageLbl.setText( String.valueOf(page));
					PBank.currentpage = page;
				}
				else {
					ipage = ipage - 1 ;
					PBank.currentpage = ipage+1 ;	//最大ページに再セットする。
				}

				while (rs.next()) {

					// A negative page index, e.g. from page 0, ends the call with null.
					if( ipage < 0 ) return null;
		        	// Only before the page's first record is read does the cursor jump to the
		        	// stored row position; after that, rows are read in sequence.
		        	if( mcount == 0 && index[ipage] > 0 ){
			        	rs.absolute( index[ipage]);
			    		rs.getInt("mid");
		        	}
		        	else
		        		rs.getInt("mid");
					String tmpdate=rs.getString("mdate");
					tmpdate=tmpdate.replace(" ", "");
					// As in the first pass, a strthisMonth longer than 6 characters compares the full yyyyMMdd.
					wtpdate = tmpdate.substring(0, 6);
					if(strthisMonth.length()>6)
						wtpdate = tmpdate.substring(0, 8);
					if( !strthisMonth.equals(wtpdate))
						continue;

					String strmserid0 = rs.getString("mserid").replace(" ", "");
					if( strmserid0.equals("-1")) //閉鎖
						continue;
					String strmitem0=rs.getString("mitem");
					String strmbreakdown0=rs.getString("mbreakdown");
		        	String strmaccount0=rs.getString("maccount");
		        	if( strmaccount0==null || strmaccount0.equals("") )
		        		continue;
					strmaccount0=strmaccount0.replace(" ", "");
					if( !ck.check(mf1.selfLine("GetDbPrintContents: "), kind, true, strmitem0, strmbreakdown0, strmaccount0) )
						continue;

					// ReadRowdata appends the row to datasets, so the caller's list is filled in
					// place and then returned.
					RR.readRowdata(rs,kind, datasets);

					++mcount;
		 		       if(mcount >= 25 ) {
		 		    	   // The page is marked as read and the loop stops at 25 records; the last
		 		    	   // page holds fewer when the rows run out first.
		 		    	   index[ipage] = -1;
							++ipage;
							mcount=0;
							break;
		 		       }
				}
				PrintController.instance.pageLbl.setText( String.valueOf(PBank.currentpage));
				rs.close();
			} catch (SQLException e) {
				// On a database error the method returns null instead of the list, so callers must
				// handle null.
				System.out.println(Msgf1.print(alivef,String.format("Read Error ! %s", e)));
				return null;
			} finally {
				try {
					if (rs != null)
						rs.close();
					if (statement != null)
						statement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		if(datasets.size()>0){
		}
		return datasets;
	}
}
