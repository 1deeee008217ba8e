/*
 * Reads a household-ledger XML export line by line, rebuilds each <Record> into normalized field
 * values, and deletes the matching row from the user's table. getXmlRemove opens the file and
 * passes the reader to mydailyXmlFileObj. That method fills static per-record fields, which
 * itemsClear resets, and calls removeFromMydaily once per complete record, returning -1 at the
 * first database failure. removeFromMydaily either scans the table for a row with the same date
 * prefix and key fields or deletes directly, depending on Xmlmydaily2obj.glength. getDBTables
 * separately collects table names containing PBank.DBtableBase.
 */
package MelveDor.TB2DB;

import MelveDor.PrimaryController;
import MelveDor.TB2Xml.Xmlmydaily2obj;
import MelveDor.TableUtils.XchgAccount;
import MelveDor.TableUtils.XchgBreakdown;
import MelveDor.TableUtils.XchgItem;
import MelveDor.TableUtils.XchgPayby;
import MelveDor.TableUtils.XchgSeller;
import MelveDor.child.MyDaily;
import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.ThisMonth;
import jp.belladex.uenda.WinMacFile;

@SuppressWarnings("unused")
public class FromMydailyRemoveByXml {

    /**
     * Passed as the first argument to every Msgf1.print call in this class.
     */
    public static boolean alivef= true;
    /**
     * Cleared at the start of each getXmlRemove; while true, every parsed mdate is replaced by the
     * time TM.getFullTime() returned when mydailyXmlFileObj started.
     */
    private static boolean initflg = false;

    /**
     * CREATE TABLE IF NOT EXISTS statements for three tables whose column definitions all come
     * from NewDBUtils.restOfaccount.
     */
    public static String daily_table = "create table if not exists mydaily" + NewDBUtils.restOfaccount;
    public static String daily_table1 = "create table if not exists mydaily01" + NewDBUtils.restOfaccount;
    public static String daily_table2 = "create table if not exists mydaily02" + NewDBUtils.restOfaccount;
    /**
     * gTable and srcTable are index-aligned: gTable[i] creates the table named srcTable[i].
     */
    public static String[] gTable = {daily_table, daily_table1, daily_table2};
    public static String[] srcTable = {"mydaily", "mydaily01", "mydaily02"};

    /**
     * Per-record parse buffer. These fields are static, so all instances share one set; itemsClear
     * resets them before each record, and mydailyXmlFileObj hands them to removeFromMydaily.
     */
    private static String mserid = null;
    private static String confirm = null;
    private static String mdate = null;
    private static String mimage = null;
    private static String mitem = null;
    private static String mbreakdown = null;
    private static String mname = null;
    private static String mpayment = null;
    private static String mpayby = null;
    private static String maccount = null;
    private static String mnumber = null;
    private static String mseller = null;
    private static String mremarks = null;
    private static String mdeposit = null;
    private static String mbalance = null;
    private static String maccountbalance = null;
    private static String mcreditbalance = null;
    private static int ordering = 0;
    private static String childid = null;

    /**
     * When positive, well-formed mdate values are rewritten with a sequence number; this is a
     * different field from Xmlmydaily2obj.glength, which removeFromMydaily checks.
     */
    public static int glength = 0;
    /**
     * Renumbering state, kept per instance and across calls. dateSav starts as ten zeros so that
     * substring(0, 10) is always valid on the first record.
     */
    private int mcount = 0;
    private String dateSav = "0000000000";

    Msgf1 mf1 = new Msgf1();
    WinMacFile wmf = new WinMacFile();
    XchgItem XI = new XchgItem();
    XchgBreakdown XBD = new XchgBreakdown();
    XchgSeller XS = new XchgSeller();
    XchgPayby XP = new XchgPayby();
    XchgAccount XA = new XchgAccount();
    PBank pbank = new PBank();
    PlayWav snd = new PlayWav();
    NewDBUtils NDBU = new NewDBUtils();
    PreparedSQL PSQL = new PreparedSQL();
    MyDaily MD = new MyDaily();
    ThisMonth TM = new ThisMonth();
    GetWord GW = new GetWord();

    /**
     * Returns true only when the file exists and reading ends without IOException. A database
     * failure still returns true but leaves -1 as the row count.
     */
    public boolean getXmlRemove(String XmlFile) {

        boolean retf = false;
        int cntRet = -1;

        // XMLファイルのパス
        File file = new File(XmlFile);
        // ファイルの存在チェック
        if (file.exists()) {
            // Clearing initflg here keeps mdate substitution off for this run unless something
            // sets it again during parsing.
            initflg = false;
            // ファイルのPathを作成
            final Path xmlPath = Paths.get(XmlFile);
            // ファイルをUTF-8で読み込み
            try (BufferedReader reader = Files.newBufferedReader(xmlPath, StandardCharsets.UTF_8)) {
                // Returns the number of records sent for deletion, or -1 if a delete call reported
                // failure.
                cntRet = mydailyXmlFileObj(reader, NewDBUtils.userTablename);
                retf = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The count is overwritten only on success, but the label is refreshed either way, so
        // after a missing file or IOException it shows the previous count.
        if (retf) PrimaryController.instance.irowCounts = cntRet;
        PrimaryController.instance.rowCounts.setText(String.valueOf(PrimaryController.instance.irowCounts));
        return retf;
    }

    /**
     * Scans one line at a time. A line containing <Record> starts a record, and up to 21 following
     * lines are matched against the tags in str. A record that is not aborted is passed to
     * removeFromMydaily, and the return value counts those calls.
     */
    private int mydailyXmlFileObj(final BufferedReader reader, final String DbTable) throws IOException {
        int length = 0;
        Boolean ret = false;
        int mid = 0;
        String targetTable = null;
        String wdate = TM.getFullTime();
        String str0 = "";
        String[] str = {"<mid>", "<mserid>", "<confirm>", "<mdate>", "<mimage>", "<mitem>", "<mbreakdown>",
                "<mname>", "<mpayment>", "<mpayby>", "<maccount>", "<mnumber>", "<mseller>", "<mremarks>",
                "<mdeposit>", "<mbalance>", "<maccountbalance>", "<mcreditbalance>", "<ordering>", "<childid>"};
        boolean abortflag = false;

        targetTable = null;

        // Once a record aborts, every line up to the next <Record> is skipped, so the rest of a
        // bad record cannot leak into the next one.
        while ((str0 = reader.readLine()) != null) {
            if (str0.indexOf("<Mydaily>") != -1) continue;
            if (abortflag) {
                if (str0.indexOf("<Record>") == -1)
                    continue;
            }
            abortflag = false;

            if (str0.indexOf("<Record>") != -1) {
                // mid is a local, not one of the fields itemsClear resets, so a record without
                // <mid> reuses the previous record's value.
                itemsClear();
                // Reads one line per tag plus the closing tag. A longer record ends after 21
                // lines, and its remaining lines go back to the outer loop, which ignores them
                // until the next <Record>.
                for (int j = 0; j < str.length + 1; j++) {
                    str0 = reader.readLine();
                    if (str0 == null) {
                        abortflag = true;
                        break;
                    }
                    if (str0.indexOf("</Record>") != -1) {
                        break;
                    }
                    if (str0.indexOf("<mid>") != -1) {
                        try {
                            // Integer.parseInt throws NumberFormatException for null as well as
                            // non-numeric text, so either case aborts the record.
                            mid = Integer.parseInt(GW.getword(str0));
                        } catch (NumberFormatException e) {
                            abortflag = true;
                        }
                    } else if (str0.indexOf("<mserid>") != -1) {
                        mserid = GW.getword(str0);
                        if (mserid == null) mserid = "";
                    } else if (str0.indexOf("<confirm>") != -1) {
                        confirm = GW.getword(str0);
                        if (confirm == null) confirm = "";
                    } else if (str0.indexOf("<mdate>") != -1) {
                        mdate = GW.getword(str0);
                        if (mdate == null) mdate = "";
                        // Slashes and spaces are removed first, so a value with separators reaches
                        // the length checks in digits-only form.
                        mdate = mdate.replace("/", "").replace(" ", "");
                        int idx = mdate.indexOf(".");
                        if (idx > -1) {
                            String firstStr = mdate.substring(0, idx);
                            String secondStr = mdate.substring(idx);
                            // The accepted shape is 14 digits, then a dot and three digits, e.g.
                            // "01234567894512.345" splits into "01234567894512" and ".345".
                            if (firstStr.length() == 14 && secondStr.length() == 4) {
                                if (glength > 0) {
                                    // Renumber records that share the same first 10 date digits
                                    if (!dateSav.substring(0, 10).equals(mdate.substring(0, 10))) {
                                        dateSav = mdate;
                                        mcount = 1;
                                    } else {
                                        mcount++;
                                    }
                                    // Example: with glength positive, the first record with prefix
                                    // "0123456789" becomes "01234567899001.000", and the next with
                                    // the same prefix becomes "01234567899002.000".
                                    mdate = mdate.substring(0, 10) + String.format("9%03d", mcount) + ".000";
                                }
                            } else {
                                snd.playWav("/media/chord.wav");
                                System.out.println(
                                        Msgf1.print(alivef, String.format(
                                                mf1.selfLine("L") + ": chord.wav => 家計簿の日付データ異常! %s", mdate)));
                                // With fewer than 8 characters before the dot, no 8-character head
                                // can be cut, so the record is dropped.
                                if (firstStr.length() < 8) {
                                    abortflag = true;
                                    break;
                                }
                                String wfirstStr = firstStr.substring(0, 8);
                                String wsecondStr = firstStr.substring(8);
                                System.out.println(Msgf1.print(alivef, String.format("%s , %s", wfirstStr, wsecondStr)));
                                if (firstStr.length() > 14) {
                                    if (wsecondStr.length() > 6)
                                        wsecondStr = wsecondStr.substring(0, 6);
                                    System.out.println(Msgf1.print(alivef, String.format("wsecondStr=%s", wsecondStr)));
                                } else {
                                    // Pads the part after the first 8 characters to 6 with zeros,
                                    // e.g. "012345671234.5" gives "01234567" + "123400" + ".5".
                                    // The text after the dot is kept as it was.
                                    int imax = 6 - wsecondStr.length();
                                    for (int i = 0; i < imax; i++) {
                                        wsecondStr = wsecondStr + "0";
                                    }
                                    System.out.println(Msgf1.print(alivef, String.format("wsecondStr=%s", wsecondStr)));
                                }
                                mdate = wfirstStr + wsecondStr + secondStr;
                            }
                        } else {
                            // A value without a dot is kept unchanged unless it is empty, in which
                            // case the whole record is dropped.
                            if (mdate != null && mdate.equals("")) {
                                abortflag = true;
                                System.out.println(Msgf1.print(alivef, String.format("Abort 1 Record mdate=%s", mdate)));
                                break;
                            }
                        }
                        if (initflg) {
                            mdate = wdate;
                        }
                    } else if (str0.indexOf("<mimage>") != -1) {
                        mimage = GW.getword(str0);
                        // The extracted image value is discarded, so mimage is always sent as an
                        // empty string.
                        mimage = "";
                    } else if (str0.indexOf("<mitem>") != -1) {
                        mitem = GW.getword(str0);
                        if (mitem == null) mitem = "";
                        // mitem must be parsed before <mbreakdown> and <mseller>, because both
                        // mappings take it as input; if those tags come first they see the empty
                        // mitem from itemsClear.
                        mitem = XI.xchgItem(mitem);
                        if (mitem == null) mitem = "";
                        mitem = mitem.replace(" ", "");

                    } else if (str0.indexOf("<mbreakdown>") != -1) {
                        mbreakdown = GW.getword(str0);
                        if (mbreakdown == null) mbreakdown = "";
                        mbreakdown = XBD.xchgBreakdown(mitem, mbreakdown);
                        if (mbreakdown == null) mbreakdown = "";
                        mbreakdown = mbreakdown.replace(" ", "");

                    } else if (str0.indexOf("<mname>") != -1) {
                        mname = GW.getword(str0);
                        if (mname == null) mname = "";
                        // "and up" is treated as a placeholder and becomes SQL-null-style null
                        // rather than text.
                        if (mname.equals("and up")) mname = null;
                    } else if (str0.indexOf("<mpayment>") != -1) {
                        mpayment = GW.getword(str0);
                        if (mpayment == null) mpayment = "";
                        // Strips asterisks, thousands commas and spaces, e.g. "*1,200" becomes
                        // "1200".
                        mpayment = mpayment.replace("*", "").replace(",", "").replace(" ", "");
                    } else if (str0.indexOf("<mpayby>") != -1) {
                        mpayby = GW.getword(str0);
                        if (mpayby == null) mpayby = "";
                        mpayby = XP.xchgPayby(mpayby);
                        mpayby = mpayby.replace(" ", "");

                    } else if (str0.indexOf("<maccount>") != -1) {
                        maccount = GW.getword(str0);
                        if (maccount == null) maccount = "";
                        // The account mapping depends on mpayby, so <mpayby> has to precede
                        // <maccount> in the record.
                        maccount = XA.xchgAccount(mpayby, maccount);
                        if (maccount == null) maccount = "";
                        maccount = maccount.replace(" ", "");

                    } else if (str0.indexOf("<mnumber>") != -1) {
                        mnumber = GW.getword(str0);
                        if (mnumber == null) mnumber = "";
                        // For mnumber the placeholder becomes "0" instead of null.
                        if (mnumber.equals("and up")) mnumber = "0";

                    } else if (str0.indexOf("<mseller>") != -1) {
                        mseller = GW.getword(str0);
                        if (mseller == null) mseller = "";
                        mseller = XS.xchgSeller(mitem, mseller);
                        if (mseller == null) mseller = "";
                        mseller = mseller.replace(" ", "");

                    } else if (str0.indexOf("<mremarks>") != -1) {
                        mremarks = GW.getword(str0);
                        if (mremarks == null) mremarks = "";
                        if (mremarks.equals("and up")) mremarks = null;
                    } else if (str0.indexOf("<mdeposit>") != -1) {
                        mdeposit = GW.getword(str0);
                        if (mdeposit == null) mdeposit = "";
                        mdeposit = mdeposit.replace(",", "").replace(" ", "");
                        if (mdeposit.equals("and up")) mdeposit = null;
                    } else if (str0.indexOf("<mbalance>") != -1) {
                        mbalance = GW.getword(str0);
                        if (mbalance == null) mbalance = "";
                        mbalance = mbalance.replace(",", "").replace(" ", "");
                    } else if (str0.indexOf("<maccountbalance>") != -1) {
                        maccountbalance = GW.getword(str0);
                        if (maccountbalance == null) maccountbalance = "";
                        maccountbalance = maccountbalance.replace(",", "").replace(" ", "");
                    } else if (str0.indexOf("<mcreditbalance>") != -1) {
                        mcreditbalance = GW.getword(str0);
                        if (mcreditbalance == null) mcreditbalance = "";
                        mcreditbalance = mcreditbalance.replace(",", "").replace(" ", "");
                    } else if (str0.indexOf("<ordering>") != -1) {
                        try {
                            ordering = Integer.parseInt(GW.getword(str0));
                        } catch (NumberFormatException e) {
                            abortflag = true;
                        }
                    } else if (str0.indexOf("<childid>") != -1) {
                        childid = GW.getword(str0);
                        if (childid == null) childid = "";
                        if (childid.equals("and up")) childid = null;
                    }

                    // Any abort set in this pass (bad number, bad date) ends the record
                    // immediately, and it is not sent for deletion.
                    if (abortflag) {
                        break;
                    }
                }
                // length grows before the result is checked. On failure the method returns -1 at
                // once and the rest of the file is left unread.
                if (!abortflag) {
                    ret = removeFromMydaily(DbTable, mid, mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance, mcreditbalance, ordering, childid);
                    length++;
                    if (!ret) return -1;
                }
            }
        }
        return length;
    }

    /**
     * Opens a connection and, when Xmlmydaily2obj.glength is positive, looks for the first row
     * whose mdate shares the first 10 characters with the record and whose mitem, mbreakdown,
     * mpayment, maccount, mseller and mdeposit are equal as strings. That row's mid is then
     * deleted. Returns false only on SQLException.
     */
    public boolean removeFromMydaily(final String userTablename, Integer id, final String mserid, final String confirm, final String mdate,
                                 final String mimage, final String mitem, final String mbreakdown, final String mname,
                                 final String mpayment, final String mpayby, final String maccount, final String mnumber,
                                 final String mseller, final String mremarks, final String mdeposit, final String mbalance,
                                 final String maccountbalance, final String mcreditbalance, final int ordering, final String childid) {


        boolean retf = true;
        Connection conn = null;
        int result = -1;

        boolean oprationGo = false;
        int wmid = 0;
        // Every row of the table is read, so the matching cost grows with table size.
        String str = "select * from " + userTablename + " ;";
        Statement statement = null;
        ResultSet rs = null;

        conn = PSQL.dbOpen(mf1.selfLine("GetXmlRemover: "), PBank.dbServer, NewDBUtils.userDatabasename);

        try {
            if (Xmlmydaily2obj.glength > 0) {
                statement = conn.createStatement();
                rs = statement.executeQuery(str);
                oprationGo = false;
                while (rs.next()) {
                    String wmdate = rs.getString("mdate");
                    // mid is parsed for every row, even rows whose date does not match. A
                    // non-numeric mid throws NumberFormatException, which the SQLException handler
                    // below does not catch.
                    wmid = Integer.parseInt(rs.getString("mid"));
                    // Rows with a null mdate, or either date shorter than 10 characters, are
                    // skipped without comparing other fields.
                    if (wmdate != null && mdate.length() >= 10 && wmdate.length() >= 10
                            && mdate.substring(0, 10).equals(wmdate.substring(0, 10))) {
                        String wmitem = rs.getString("mitem");
                        String wmbreakdown = rs.getString("mbreakdown");
                        String wmpayment = rs.getString("mpayment");
                        String wmaccount = rs.getString("maccount");
                        String wmseller = rs.getString("mseller");
                        String wmdeposit = rs.getString("mdeposit");
                        // Comparisons are exact String.equals, so "1200" and "1200.00" or any
                        // other formatting difference count as a mismatch, and the scan moves on.
                        if (!mitem.equals(wmitem)) {
                            oprationGo = false;
                        } else if (!mbreakdown.equals(wmbreakdown)) {
                            oprationGo = false;
                        } else if (!mpayment.equals(wmpayment)) {
                            oprationGo = false;
                        } else if (!maccount.equals(wmaccount)) {
                            oprationGo = false;
                        } else if (!mseller.equals(wmseller)) {
                            oprationGo = false;
                        } else if (!mdeposit.equals(wmdeposit)) {
                            oprationGo = false;
                        } else {
                            oprationGo = true;
                        }
                        // Stopping at the first match leaves wmid holding that row's mid; without
                        // a match wmid ends as the last row's mid, but no delete runs.
                        if (oprationGo) break;
                    } else {
                        continue;
                    }
                }
                rs.close();
                statement.close();
            }

            // With Xmlmydaily2obj.glength at 0 no scan runs and wmid stays 0, so the delete
            // targets mid=0. A negative glength deletes nothing and still returns true.
            if (Xmlmydaily2obj.glength == 0 || (Xmlmydaily2obj.glength > 0 && oprationGo)) {
                String sqldelete = "delete from " + userTablename + " where mid=? ";
                PreparedStatement pstatement = conn.prepareStatement(sqldelete);
                pstatement.setInt(1, wmid);
                result = pstatement.executeUpdate();
                pstatement.close();
                // id is a local boxed parameter, so the increment is not visible to the caller.
                id++;
            }

            // Success means no SQLException; a delete that affected zero rows also counts as
            // success.
            retf = true;
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("%s", e)));
            retf = false;
        }
        return retf;
    }
    /**
     * Appends to the caller's list without clearing it and returns how many names were added by
     * this call. On SQLException it logs and returns the count gathered so far.
     */
    public int getDBTables(List<String> selectedTables, String Databasename) {
        String tbl = null;
        int tblCnt= 0;
        Connection conn = null;
        ResultSet rs = null;

        try {
            conn = PSQL.dbOpen(mf1.selfLine("GetXmlRemover: "),PBank.dbServer,Databasename);
            DatabaseMetaData objMet = conn.getMetaData();
            // Databasename is passed as the catalog, with "%" for schema and table patterns and
            // null for types, so every table type is listed.
            rs = objMet.getTables(Databasename, "%", "%", null);
            while (rs.next()) {
                tbl = rs.getString("TABLE_NAME");
                // A name qualifies if it contains PBank.DBtableBase anywhere, not only as a
                // prefix.
                if (tbl.indexOf(PBank.DBtableBase) > -1 && tbl.length() >= PBank.DBtableBase.length()) {
                    selectedTables.add(tbl);
                    tblCnt++;
                }
            }
            rs.close();
        } catch (SQLException e0) {
            System.out.println(
                    Msgf1.print(alivef, String.format("%s%s : %s","userTablename=",Databasename,e0)));
        } finally {
            try {
                // rs may already be closed by the try block; this close also covers the path where
                // an exception skipped it.
                if (rs!=null) rs.close();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }
        return tblCnt;
    }
    /**
     * Text fields become empty strings and numeric fields "0" or 0, so a record missing a tag
     * still sends non-null values for it, except mname, mremarks, mdeposit and childid, which
     * parsing can set to null.
     */
    public static void itemsClear() {
        mserid = "0";
        confirm = "";
        mdate = "";
        mimage = "";
        mitem = "";
        mbreakdown = "";
        mname = "";
        mpayment = "0";
        mpayby = "";
        maccount = "";
        mnumber = "";
        mseller = "";
        mremarks = "";
        mdeposit = "0";
        mbalance = "0";
        maccountbalance = "0";
        mcreditbalance = "0";
        ordering = 0;
        childid = "";
    }
}
