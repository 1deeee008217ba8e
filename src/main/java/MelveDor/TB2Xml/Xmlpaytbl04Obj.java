/*
 * Copies the paytbl04 table between the database and the file paytbl04_origin.xml, in both
 * directions. For import, XmltoObj opens the file in the given directory and calls NDBU.CleanTable
 * on paytbl04. It then hands the reader to paytbl04XmlObj, which collects the child values of each
 * <element> block and passes them to NDBU.paytbl04Insert one row at a time. For export, toXML runs
 * select * on paytbl04 and copies each row into the instance column arrays, normalising several
 * columns. creditObjToXml then writes those arrays as a UTF-8 file with a byte order mark, one
 * <element> per row. The reader depends on the writer's layout of one tag per line and exactly
 * fourteen child lines per element.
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
import java.util.Arrays;

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

public class Xmlpaytbl04Obj {

    /**
     * Passed as the first argument to both Msgf1.print calls in this class; nothing here reassigns
     * it.
     */
    private static boolean alivef = true; // true: alive 

	/**
	 * Initial capacity of every row array. toXML enlarges the arrays when more rows are read.
	 */
	private static final Integer payTblSize = 20;

	// XML 用 table にあわせる string 配列の作成
	private String[] ptidx = new String[payTblSize];
    /**
     * Each array holds one column, and the same index across all fourteen arrays is one row; toXML
     * fills them from index 0 and creditObjToXml reads only indices below rcount.
     */
    private String[] paytindex = new String[payTblSize];
    private String[] payttag = new String[payTblSize];
    private String[] paytname = new String[payTblSize];
    private String[] paytengme = new String[payTblSize];
    private String[] paytcname = new String[payTblSize];
    private String[] paytcounter = new String[payTblSize];
    private String[] paytold01 = new String[payTblSize];
    private String[] paytold02 = new String[payTblSize];
    private String[] paytold03 = new String[payTblSize];
    private String[] payinitial = new String[payTblSize];
    private String[] paytdue = new String[payTblSize];
    private String[] paytbonus = new String[payTblSize];
    private String[] payitems = new String[payTblSize];

    Msgf1 mf1 = new Msgf1();

    NewDBUtils NDBU = new NewDBUtils();
    PreparedSQL PSQL = new PreparedSQL();
    GetWord GW = new GetWord();

    /**
     * Doubles every column array together so the indices stay aligned; from 20, storing the 21st
     * row (rcount 20) grows them to 40 and the 41st to 80, and Arrays.copyOf keeps existing
     * entries and pads the new slots with null.
     */
    private void growArrays() {
        int n = ptidx.length * 2;
        ptidx = Arrays.copyOf(ptidx, n);
        paytindex = Arrays.copyOf(paytindex, n);
        payttag = Arrays.copyOf(payttag, n);
        paytname = Arrays.copyOf(paytname, n);
        paytengme = Arrays.copyOf(paytengme, n);
        paytcname = Arrays.copyOf(paytcname, n);
        paytcounter = Arrays.copyOf(paytcounter, n);
        paytold01 = Arrays.copyOf(paytold01, n);
        paytold02 = Arrays.copyOf(paytold02, n);
        paytold03 = Arrays.copyOf(paytold03, n);
        payinitial = Arrays.copyOf(payinitial, n);
        paytdue = Arrays.copyOf(paytdue, n);
        paytbonus = Arrays.copyOf(paytbonus, n);
        payitems = Arrays.copyOf(payitems, n);
    }


    /**
     * XMLからオブジェクトに取り込む
     * @param dbServer
     * @param dirxmlPath
     * @return
     */
	public boolean XmltoObj(String dbServer, String dirxmlPath) {

        // Becomes true once paytbl04XmlObj returns normally, including when it stopped early after
        // an insert returned false; it stays false when the file cannot be opened or reading
        // throws IOException.
        var retf = false;

        // xml ファイルの読み出し
        Path xmlPath = Paths.get(dirxmlPath+File.separator+"paytbl04_origin.xml");

        // The try-with-resources block closes the reader both on a normal return and when an
        // IOException is thrown.
        try (
            BufferedReader reader = Files.newBufferedReader(xmlPath)   // create filereader
            ) {
                // table 内容の削除
                NDBU.CleanTable(dbServer, NewDBUtils.ConstDatabasename, "paytbl04");

                // Both import and export use NewDBUtils.ConstDatabasename, so the two directions
                // work on the same paytbl04 table.
                paytbl04XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, "paytbl04");
                retf = true;
            } catch (IOException e) {
                e.printStackTrace();
        }

		return retf;
	}

    /**
     * XMLの文字列を分解して、paytbl04に書き込む
     * @param reader
     * @param dbServer
     * @param targetDb
     * @param targetTb
     * @throws IOException
     */
    private void paytbl04XmlObj(BufferedReader reader, String dbServer, String targetDb, String targetTb) throws IOException {

        // 外部タグの<mapping>は無視する
        // readLine は１レコードは１行という前提

        Boolean ret = false;

		// These are declared outside the element loop, so a tag missing from one element leaves
		// the previous element's value in place for its insert; for the first element, ptid starts
		// at 0 and the rest at null.
		int ptid = 0;        
		String paytindex = null;        
		String payttag = null;        
		String paytname = null;
		String paytengme = null;
		String paytcname = null;
		String paytcounter = null;
		String paytold01 = null;
		String paytold02 = null;
		String paytold03 = null;
		String paytdue = null;
		String paytbonus = null;
		String payitems = null;		

        // The position of each tag in tags below is its case number in the switch; "<ptid" has no
        // closing bracket, so it also matches the "<ptidx>" lines creditObjToXml writes, and no
        // entry matches "<payinitial>", so that line is read and its value dropped.
        String line = ""; // 一行を格納

        // 読み出し用のXMLタグ配列
        String[] tags = {"<mapping>", "<element>", 
                    "<ptid",
                    "<paytindex>",
                    "<payttag>",
                    "<paytname>",
                    "<paytengme>",
                    "<paytcname>",
                    "<paytcounter>",
                    "<paytold01>",
                    "<paytold02>",
                    "<paytold03>",
                    "<paytdue>",
                    "<paytbonus>",
                    "<payitems>"
        };

        // ファイル終了まで
        while ((line = reader.readLine()) != null) {

            // 外部タグの読み飛ばし
            if (line.indexOf("<mapping>")!=-1){
                // The closing "</mapping>" and "</element>" lines contain neither "<mapping>" nor
                // "<element>" because of the slash, so they fall through both checks and are
                // ignored.
                continue;
            }

            // After an "<element>" line exactly fourteen more lines are consumed (j from 0 to 13),
            // matching the fourteen child lines written per element; the next "</element>" line is
            // then read by the outer loop.
            if (line.indexOf("<element>")!= -1) {

                /* XML 処理 */
                for (int j=0; j<=13; j++){

                    // 次の行を読み出す。
                    line = reader.readLine();

                    // tags 中のタグを検索させ、該当するタグを見つけたら、内容を読み出す。
                    for (int i = 0; i < 15; i++) {

                       // Tags are tried in order and the first match wins; indices 0 and 1 fall to
                       // default, so a "<mapping>" or "<element>" line inside a block uses up one
                       // of the fourteen reads without setting anything.
                       int indexL = line.indexOf(tags[i]);
                        if (indexL == -1) {
                            continue;
                        }

                        switch (i){

                            // The ptidx text becomes the ptid passed to the insert; a non-numeric
                            // value throws NumberFormatException, which XmltoObj does not catch
                            // because it handles only IOException.
                            case  2: ptid = Integer.parseInt(GW.getword(line)); break;

                            // paytindex is kept exactly as returned, while every column from
                            // payttag to payitems turns the value "and up" into a single space.
                            case  3: paytindex = GW.getword(line); break;

                            case  4: 
                                payttag = GW.getword(line);
                                // The test is an exact equals, so "and up" becomes " " while "And
                                // up" is kept unchanged.
                                if (payttag.equals("and up")){
                                    payttag = " ";
                                }
                                break;

                            case  5: 
                                paytname = GW.getword(line);
                                if (paytname.equals("and up")){
                                    paytname = " ";
                                }
                                break;

                            case  6: 
                                paytengme = GW.getword(line);
                                if (paytengme.equals("and up")){
                                    paytengme = " ";
                                }
                                break;

                            case  7: 
                                paytcname = GW.getword(line);
                                if (paytcname.equals("and up")){
                                    paytcname = " ";
                                }
                                break;

                            case  8: 
                                paytcounter = GW.getword(line);
                                if (paytcounter.equals("and up")){
                                    paytcounter = " ";
                                }
                                break;

                            case  9: 
                                paytold01 = GW.getword(line);
                                if (paytold01.equals("and up")){
                                    paytold01 = " ";
                                }
                                break;

                            case 10: 
                                paytold02 = GW.getword(line);
                                if (paytold02.equals("and up")){
                                    paytold02 = " ";
                                }
                                break;

                            case 11: 
                                paytold03 = GW.getword(line);
                                if (paytold03.equals("and up")){
                                    paytold03 = " ";
                                }
                                break;

                            case 12: 
                                paytdue = GW.getword(line);
                                if (paytdue.equals("and up")){
                                    paytdue = " ";
                                }
                                break;

                            case 13: 
                                paytbonus = GW.getword(line);
                                if (paytbonus.equals("and up")){
                                    paytbonus = " ";
                                }
                                break;

                            case 14: 
                                payitems = GW.getword(line);
                                if (payitems.equals("and up")){
                                    payitems = " ";
                                }
                                break;

                            default:
                                break;
                        }
                        // Ends the tag search after the first match, so one line sets at most one
                        // column.
                        break;
                    }                
                }                

                /* paytbl04 添付処理 */
                ret = NDBU.paytbl04Insert(dbServer, 
                                            targetDb, 
                                            targetTb, 
                                            ptid, 
                                            paytindex, 
                                            payttag, 
                                            paytname, 
                                            paytengme, 
                                            paytcname,
                                            paytcounter,
                                            paytold01,
                                            paytold02,
                                            paytold03,
                                            paytdue,
                                            paytbonus,
                                            payitems
                                            );
                // The first insert that returns false ends the whole read, so the elements after
                // it in the file are never inserted.
                if (!ret){
                    break;
                }
            }
        }
    }


/**
 * paytbl04 を XML に変換する
 * @param dirxmlPath
 * @return
 */
public boolean toXML(String dirxmlPath) {

    // Set to true only after the query loop completes; the catch returns false before the file is
    // touched.
    var retf = false;
 
    // xml ファイルの保存
    Path xmlPath = Paths.get(dirxmlPath + File.separator + "paytbl04_origin.xml");

    String indexValue = null;

    String stritem;

     // Counts stored rows, not rows read: a row with a null paytindex is not counted, and this
     // count is the length passed to creditObjToXml.
     int rcount = 0; // table のレコード数

    // レコード文字列
    stritem = "select * from paytbl04;";

    Connection conn = null;
    Statement statement = null;
    ResultSet rs = null ;
    try {
        // The server comes from PBank.dbServer, whereas XmltoObj takes dbServer from its caller.
        conn = PSQL.dbOpen(mf1.selfLine("paytbl04ObjXml: "), PBank.dbServer, NewDBUtils.ConstDatabasename);

        statement = conn.createStatement();
        rs = statement.executeQuery(stritem); 

        while ( rs.next() ){ 

            // Checked before every store, so index rcount always fits; equality means every
            // current slot is already filled.
            if (rcount == ptidx.length) growArrays();

            // The pid column is stored in ptidx, but ptidx is not passed on; the exported ptidx
            // numbers come from the row counter in creditObjToXml.
            ptidx[rcount] = String.valueOf(rs.getInt("pid")); 
            indexValue = paytindex[rcount] = rs.getString("paytindex");     
            // A null paytindex skips the rest of the row without advancing rcount, so the next row
            // overwrites ptidx and paytindex at the same index; row A with a null index followed
            // by row B leaves only B at index 0.
            if (indexValue != null){
                payttag[rcount] = rs.getString("payttag");
                paytname[rcount] = rs.getString("paytname");
                paytengme[rcount] = rs.getString("paytengme");
                paytcname[rcount] = rs.getString("paytcname");
                paytcounter[rcount] = rs.getString("paytcounter");
                paytold01[rcount] = rs.getString("paytold01");

                // 短いのはこちらで修正する
                paytold02[rcount] = rs.getString("paytold02");
                // Lengths 0 to 2 are kept, and only a single character gets a leading zero: "5"
                // becomes "05", "12" and "" stay, and any value of three or more characters, such
                // as "123", becomes "00".
                if (paytold02[rcount].length() <=2 ) {
                    if (paytold02[rcount].length() == 1 ) {
                        paytold02[rcount] = "0" + (paytold02[rcount]);
                    }
                } else {
                    paytold02[rcount] = "00";
                }

                // 0-3 以外は、すべて修正する
                paytold03[rcount] = rs.getString("paytold03");
                // Values of two or more characters become "0", so "7" and "12" both become "0",
                // while an empty value stays empty. A lone "-" throws NumberFormatException.
                if (paytold03[rcount].length() == 1 ) {
                    // For one character, the digits 0 to 3 are kept and 4 to 9 become "0", so "3"
                    // stays and "8" becomes "0"; a letter also throws NumberFormatException, which
                    // the SQLException catch does not handle.
                    if ((Integer.parseInt(paytold03[rcount]) <= -1)
                        || (Integer.parseInt(paytold03[rcount]) >= 4)) {
                        paytold03[rcount] = "0"; // 仮の値を設定
                    }
                } else if (paytold03[rcount].length() > 1) {
                    paytold03[rcount] = "0"; // 仮の値を設定
                }

                payinitial[rcount] = rs.getString("payinitial");

                // 短いのはこちらで修正する
                paytdue[rcount] = rs.getString("paytdue");
                // Only one-character values are padded: "7" becomes "07", while "" and "15" are
                // written as read.
                if ((paytdue[rcount].length() == 1 )) {
                    paytdue[rcount] = "0" + paytdue[rcount];
                }                        

                paytbonus[rcount] = rs.getString("paytbonus");
                payitems[rcount] = rs.getString("payitems");

                rcount ++; 
            }
        }

        retf = true;
        rs.close(); 

    } catch (SQLException e) {

        // After a read error the existing XML is kept as it is.
        System.out.println(Msgf1.print(alivef, String.format("Read Error ! e : "+e)));
        // The finally block still runs after this return, so the result set and the statement are
        // closed before false is returned.
        return retf;

    } finally {

        // クローズ前の例外補足が必要
        try {if (rs != null) rs.close();} catch (SQLException e2) {e2.printStackTrace();}
        // Each close has its own try, so a failure closing rs still lets the statement close; on
        // success rs is already closed, and JDBC makes a second close of a ResultSet have no
        // effect.
        try {if (statement != null) statement.close();} catch (SQLException e2) {e2.printStackTrace();}

    }

    // DB読み込み後
    creditObjToXml(xmlPath, 
                    rcount, 
                    paytindex, 
                    payttag, 
                    paytname, 
                    paytengme, 
                    paytcname, 
                    paytcounter, 
                    paytold01,
                    paytold02,
                    paytold03,
                    payinitial,
                    paytdue,
                    paytbonus,
                    payitems);
 
     // Failures inside creditObjToXml are printed there and do not change this result, so true
     // means the table was read, not that the file was written.
     return retf;
}


    /**
     * XMLファイルへの出力
     * @param xmlPath
     * @param length
     * @param paytindex
     * @param payttag
     * @param paytname
     * @param paytengme
     * @param paytcname
     * @param paytcounter
     * @param paytold01
     * @param paytold02
     * @param paytold03
     * @param payinitial
     * @param paytdue
     * @param paytbonus
     * @param payitems
     */
    @SuppressWarnings("unused")
    private void creditObjToXml(Path xmlPath, 
                                int length, 
                                String[] paytindex, 
                                String[] payttag,
                                String[] paytname,
                                String[] paytengme,
                                String[] paytcname,
                                String[] paytcounter,
                                String[] paytold01,
                                String[] paytold02,
                                String[] paytold03,
                                String[] payinitial,
                                String[] paytdue,
                                String[] paytbonus,
                                String[] payitems
                                ) {

        // The position j of each name is the switch case that writes it, and this order fixes the
        // fourteen-line element layout that paytbl04XmlObj reads back by count.
        String[] strnm = {"ptidx",
                          "paytindex",
                          "payttag",
                          "paytname",
                          "paytengme",
                          "paytcname",
                          "paytcounter",
                          "paytold01",
                          "paytold02",
                          "paytold03",
                          "payinitial",
                          "paytdue", 
                          "paytbonus", 
                          "payitems"};

          String sp0 = "";
          String sp4 = "    ";
          String sp8 = "        ";

          // Both names already end in '>', so "%s<%s" produces "<mapping>" and "%s</%s" produces
          // "</mapping>" without an extra bracket.
          String troot = "mapping>";
          String tchild = "element>";

        FileOutputStream fos = null;

        // file exists -> delete -> newly creating

        if (Files.exists(xmlPath)) {
            try {
                Files.delete(xmlPath); 
                Files.createFile(xmlPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            fos = new FileOutputStream(xmlPath.toString(), false);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            // When the file cannot be opened nothing is written, and the method returns without
            // changing toXML's result.
            return;
        }

        try {
            // These three bytes go straight to the stream before the writer wraps it, so they come
            // ahead of the XML declaration; if they fail to write, the error is printed and the
            // rest is still attempted.
            fos.write(0xEF); // UTF-8 BOM
            fos.write(0xBB);
            fos.write(0xBF);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        try {

            var writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8")); // BOM付き UTF-8

            writer.write(String.format("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"));
            writer.write(String.format("%s<%s\n", sp0, troot));

            int mcount = 0; 
            // i only bounds the loop; mcount advances alongside it and is the index actually read,
            // so both equal the row number.
            for (int i = 0; i < length; i++) {
                
                // 書き込み準備  
                writer.write(String.format("%s<%s\n", sp4, tchild));

                for (int j = 0; j < strnm.length; j++) {

                    switch (j){
                        case  0: 
                            // 数値の文字列化
                            writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], String.valueOf(mcount+1), strnm[j])); break;

                        // Column text is placed between the tags as it is, and String.format
                        // writes a null entry as "null".
                        case  1: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytindex[mcount], strnm[j])); break;

                        case  2: 
                            // A null or empty payttag is written as "0", and this default is
                            // stored back into the array, which is the object's own field because
                            // toXML passes its fields.
                            if ((payttag[mcount] == null) || (payttag[mcount].equals(""))){
                                payttag[mcount] = "0";
                            }
                            writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], payttag[mcount], strnm[j])); 
                            break;
                        case  3: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytname[mcount], strnm[j])); break;
                        case  4: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytengme[mcount], strnm[j])); break;
                        case  5: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytcname[mcount], strnm[j])); break;

                        case  6: 
                            if ((paytcounter[mcount] == null) || (paytcounter[mcount].equals(""))){
                                paytcounter[mcount] = "0";
                            }
                            writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytcounter[mcount], strnm[j])); 
                            break;

                        case  7: 
                            writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytold01[mcount], strnm[j])); 
                            break;

                        case  8: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytold02[mcount], strnm[j])); break;
                        case  9: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytold03[mcount], strnm[j])); break;

                        case 10: 
                            // payinitial defaults to "2" rather than "0"; it is exported, but the
                            // import tag list has no entry for it.
                            if ((payinitial[mcount] == null) || (payinitial[mcount].equals(""))){
                                payinitial[mcount] = "2";
                            }
                            writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], payinitial[mcount], strnm[j])); 
                            break;

                        case 11: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytdue[mcount], strnm[j])); break;
                        case 12: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], paytbonus[mcount], strnm[j])); break;
                        case 13: writer.write(String.format("%s<%s>%s</%s>\n", sp8, strnm[j], payitems[mcount], strnm[j])); break;
                        default:
                            break;
                    }
                }

                mcount ++;
                writer.write(String.format("%s</%s\n", sp4, tchild));
            }

            writer.write(String.format("%s</%s\n", sp0, troot));

            writer.flush();
            fos.flush();

            writer.close();
            fos.close();
 

        } catch (Exception e) {

            // Any exception, including writer I/O errors, is caught and printed, so the file may
            // hold only some of the rows.
            System.out.println(Msgf1.print(alivef, String.format(" %s=%s\n", "e", e)));
        } finally {
            // On success fos was already closed through the writer, and closing it again here has
            // no effect; after a failure, this is the close that runs.
            try { fos.close(); } catch (IOException e3) { e3.printStackTrace(); }
        }

    }    
}
