package MelveDor.child;
import MelveDor.TableUtils.CodeTables;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * Database helpers for the account tables; the static fields are shared by every instance, and
 * ConstDatabasename must be set before the methods that open it are called.
 */
public class NewDBUtils {
    private static boolean alivef = true;
    static Integer lengthw = 0;
    public static String ConstDatabasename = null;
    public static Msgf1 mf1 = new Msgf1();

    PreparedSQL PSQL = new PreparedSQL();

    /**
     * Copies the opening amounts and item counts from the paytbl01 to paytbl05 tables into
     * kindofbank and reports whether any account has a positive amount; SQL errors leave the
     * result as it stood.
     */
    public Boolean regetInitialamounts(String email, String dbServer) {
        Boolean ret = false;
        int result = -1, mcount = 0;
        String acindex = null, acamounts = null, acitems = null, paytindex = null;
        String kindofCode;
        String sql = "select * from `kindofbank` ;";
        Connection conn = null;
        Statement statement = null;
        PreparedStatement pstatement = null;
        ResultSet rs = null;

        try {
            //'''' テーブル「kindofbank」(銀行リスト)から金融機関を読み込む
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);



            //'''' テーブル「kindofbank」(銀行リスト)を更新する 全て
            String sqlUpdate = "update `kindofbank` set `acamounts` = ?, `acitems` = ? where `acindex` = ? "; // 全項目　アップデート用
            pstatement = conn.prepareStatement(sqlUpdate);
            //'''' テーブル「paytbl」(口座残高テーブル)から金額と件数を読み出し
            String sql01 = "select * from `paytbl01` where `paytindex` = " + acindex ;
            ResultSet  rs01 = statement.executeQuery(sql01);
            String sql02 = "select * from `paytbl02` where `paytindex` = " + acindex ;
            ResultSet  rs02 = statement.executeQuery(sql02);
            String sql03 = "select * from `paytbl03` where `paytindex` = " + acindex ;
            ResultSet  rs03 = statement.executeQuery(sql03);
            String sql04 = "select * from `paytbl04` where `paytindex` = " + acindex ;
            ResultSet  rs04 = statement.executeQuery(sql04);
            String sql05 = "select * from `paytbl05` where `paytindex` = " + acindex ;
            ResultSet  rs05 = statement.executeQuery(sql05);
            // Each kindofbank row advances the matching paytbl0N result set by one row, so rows
            // are paired by position; payinitial and payitems are copied only when that row's
            // paytindex equals acindex.
            while(rs.next()) {
                mcount++;
                acindex = rs.getString("acindex");
                acamounts = rs.getString("acamounts");
                kindofCode = acindex.substring(0, 2);
                // The two-character prefix of acindex picks which paytbl0N result set is read; a
                // prefix below 1 is skipped, and a non-numeric prefix throws
                // NumberFormatException, which this method does not catch.
                if(Integer.parseInt(kindofCode) >= 1 && kindofCode != null) {
                    switch (kindofCode) {
                        case "01":
                            // mcount counts every kindofbank row read so far, not only rows of
                            // this prefix; once it passes the table's limit in CodeTables,
                            // continue skips the rest of the loop body, including the update
                            // below.
                            if(rs01 == null || mcount > CodeTables.ipaytbl01) {
                                continue;
                            }
                            // Only this branch resets acitems before reading, so an unmatched "01"
                            // row writes an item count of "0".
                            acitems = "0";
                            if(rs01.next()) {
                                paytindex = rs01.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs01.getString("payinitial");
                                    acitems = rs01.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs01.close();
                            }
                            if(acamounts.equals("")) {
                                acamounts = "0";
                            }
                            // Commas and spaces are stripped before parsing, e.g. "1,200" becomes
                            // 1200; any amount above zero makes the method return true.
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "02":
                            if(rs02 == null || mcount > CodeTables.ipaytbl02) {
                                continue;
                            }
                            if(rs02.next()) {
                                paytindex = rs02.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs02.getString("payinitial");
                                    acitems = rs02.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs02.close();
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "03":
                            if(rs03 == null || mcount > CodeTables.ipaytbl03) {
                                continue;
                            }
                            if(rs03.next()) {
                                paytindex = rs03.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs03.getString("payinitial");
                                    acitems = rs03.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs03.close();
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "04":
                            if(rs04 == null || mcount > CodeTables.ipaytbl04) {
                                continue;
                            }
                            if(rs04.next()) {
                                paytindex = rs04.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs04.getString("payinitial");
                                    acitems = rs04.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs04.close();
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                        case "05":
                            if(rs05 == null || mcount > CodeTables.ipaytbl05) {
                                continue;
                            }
                            if(rs05.next()) {
                                paytindex = rs05.getString("paytindex");
                                if(paytindex.equals(acindex)) {
                                    acamounts = rs05.getString("payinitial");
                                    acitems = rs05.getString("payitems");
                                }
                                if(acamounts.equals("")) {
                                    acamounts = "0";
                                }
                                if (acitems == null || acitems.equals("")) {
                                    acitems = "0";
                                }
                            }else {
                                rs05.close();
                            }
                            if(Long.parseLong(acamounts.replace(",", "").replace(" ", "")) > 0) {
                                ret = true;
                            }
                            break;
                    }
                    // The row is written back with whatever acamounts and acitems hold after the
                    // switch, keyed by its own acindex.
                    if(pstatement != null) {
                        pstatement.setString(1, acamounts);
                        pstatement.setString(2, acitems);
                        pstatement.setString(3, acindex);
                        result = pstatement.executeUpdate();
                        pstatement.close();
                    }
                }



            }

            if(rs != null) rs.close();
        } catch (SQLException e) {
        } finally {
            try {
                if(rs != null) rs.close();
                if(pstatement != null) pstatement.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Fills mBankbalance with the opening balances of the paytbl03 accounts, one slot per account
     * code; returns false only when an SQLException is caught.
     */
    public boolean getBankInitialBalance(String dbServer, long[] mBankbalance) {

        boolean retf = true;
        String paytindex=null, acamounts=null, acindex=null;
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            for (int i=0; i<mBankbalance.length; i++) {
                // Codes are built as "03" plus a two-digit slot number, so slot 0 reads "0301" and
                // slot 11 reads "0312".
                acindex = "03" + String.format("%02d", (i+1));
                String sql03 = "select * from `paytbl03` where `paytindex` = " + acindex ;
                rs = statement.executeQuery(sql03);
                if (!rs.next()) {
                    rs.close();
                    // Reading stops at the first missing code, and later slots keep the values the
                    // caller put in.
                    break;
                }
                paytindex = rs.getString("paytindex");
                acamounts = rs.getString("payinitial");
                // The slot comes from characters 2 to 4 of the code, e.g. "0303" goes to index 2;
                // the amount is parsed with commas and spaces removed.
                mBankbalance[Integer.parseInt(paytindex.substring(2,4))-1] = Long.parseLong(acamounts.replace(",","").replace(" ",""));
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("BankCode=" + paytindex + " ; " + e)));
            retf = false;
        } catch (Throwable e) {
            // any other failure is swallowed; the flag is returned as it stands
        } finally {
            try {
                if(rs != null) rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
                retf = false;
            }
        }
        return retf;
    }

    /**
     * Inserts one row into targetTBL on the caller's connection, which is left open; returns true
     * only when executeUpdate completes without an SQLException.
     */
    public Boolean myConInsert(Connection conn, String targetTBL, int mid, String mserid, String confirm, String mdate, String mimage, String mitem,
                               String mbreakdown, String mname, String mpayment, String mpayby, String maccount, String mnumber,
                               String mseller, String mremarks, String mdeposit, String mbalance, String maccountbalance) {
        Boolean ret = false;
        int result = -1;


        // mserid is always written as "0", whatever the caller passed.
        mserid = "0";
        // targetTBL is joined into the statement text as it stands, so it must be a plain table
        // name; every other value is bound as a parameter.
        String sqlInset = "insert into " + targetTBL + " ( mserid, confirm, mdate, mimage, mitem, mbreakdown, mname, mpayment, mpayby, maccount, "
                + "mnumber, mseller, mremarks, mdeposit, mbalance, maccountbalance) ";

        PreparedStatement pstatement = null;
        try {
            pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            pstatement.setString(1, mserid);
            pstatement.setString(2, confirm);
            pstatement.setString(3, mdate);
            pstatement.setString(4, mimage);
            pstatement.setString(5, mitem);
            pstatement.setString(6, mbreakdown);
            pstatement.setString(7, mname);
            pstatement.setString(8, mpayment);
            pstatement.setString(9, mpayby);
            pstatement.setString(10, maccount);
            pstatement.setString(11, mnumber);
            pstatement.setString(12, mseller);
            pstatement.setString(13, mremarks);
            pstatement.setString(14, mdeposit);
            pstatement.setString(15, mbalance);
            pstatement.setString(16, maccountbalance);

            result = pstatement.executeUpdate();
            ret = true;
            // lengthw is static, so it counts successful inserts across all instances.
            lengthw = lengthw + 1;

            pstatement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("%s%s e : ", targetTBL, e)));
        } finally {
            try {
                if(pstatement != null) pstatement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public Boolean checkExistTable(String dbServer, String DbName, String TableName) {
        Boolean ret = true;
        Connection conn = null;
        conn = PSQL.dbOpen(mf1.selfLine("RenumberByDate: "), dbServer, DbName);

        DatabaseMetaData metaData = null;
        ResultSet rs=null;
        try {
            metaData = conn.getMetaData();
            // The table is looked up under the catalog DbName with the exact name given.
            rs = metaData.getTables(DbName, null, TableName, null);
            if(rs.next()) {
                rs.close();
                return true;
            } else {
                rs.close();
                return false;
            }

        }catch(SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int sellersInsert(String dbServer, int index, String seindex, String seevaluate, String seevatotal, String seevapeople, String sename, String seengme, String secname, String sephone, String seaddress) {
        int result = -1;
        // Missing text fields become empty strings, missing evaluation values become zero, and a
        // missing address becomes "0"; sephone and seindex are passed on unchanged.
        if (sename == null) {
            sename = "";
        }
        if (seengme == null) {
            seengme = "";
        }
        if (secname == null) {
            secname = "";
        }
        if (seevaluate == null) {
            seevaluate = "0.0";
        }
        if (seevatotal == null) {
            seevatotal = "0";
        }
        if (seevapeople == null) {
            seevapeople = "0";
        }
        if (seaddress == null) {
            seaddress = "0";
        }


        String sqlInset = "insert into mysellers ( seindex, seevaluate, seevatotal, seevapeople, sename, seengme, secname, sephone, seaddress) ";
        Connection conn = null;
        PreparedStatement pstatement = null;
        ResultSet rs = null;

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            String sql = "select * from mysellers ;";
            rs =  conn.createStatement().executeQuery(sql);
            // Every seller row is scanned for an equal seindex before inserting, so a code is
            // never added twice by this method.
            while(rs.next()) {
                String wseindex = rs.getString("seindex");
                if(wseindex.equals(seindex)) {
                    //これは同じ摘要コードがある場合の処理
                    result = -2;
                    break;
                }
            }
            rs.close();
            if(result == -2) {
                // A duplicate code also returns 0, the same as a successful insert, so callers
                // cannot tell them apart from the result; only -1 marks a failure.
                return 0;
            }
            pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?)");
            pstatement.setString(1, seindex);
            pstatement.setString(2, seevaluate);
            pstatement.setString(3, seevatotal);
            pstatement.setString(4, seevapeople);
            pstatement.setString(5, sename);
            pstatement.setString(6, seengme);
            pstatement.setString(7, secname);
            pstatement.setString(8, sephone);
            pstatement.setString(9, seaddress);
            result = pstatement.executeUpdate();
            pstatement.close();
            result = 0;

        } catch (SQLException e) {
            result = -1;
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null) rs.close();
                if(pstatement != null) pstatement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * wamounts must hold at least two slots: slot 0 gets the payinitial of code "0101" from
     * paytbl01 and slot 1 that of "0301" from paytbl03.
     */
    public boolean getCashandYucho(String dbServer, String[] wamounts) {

        // retf becomes true if either code is found; a code not found leaves its slot null.
        boolean retf = false;
        String paytindex=null, cashamounts=null, yuchoamounts=null;
        String sql1 = "select * from `paytbl01` ;";
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();

            rs = statement.executeQuery(sql1);
            while(rs.next()) {
                paytindex = rs.getString("paytindex");
                if(paytindex.equals("0101")) {
                    cashamounts = rs.getString("payinitial");
                    retf = true;
                    break;
                }
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null) rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // The second table is read on a fresh connection, so a failure in the first read does not
        // stop this one.
        String sql2 = "select * from `paytbl03` ;";
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();

            rs = statement.executeQuery(sql2);
            while(rs.next()) {
                paytindex = rs.getString("paytindex");
                if(paytindex.equals("0301")) {
                    yuchoamounts = rs.getString("payinitial");
                    retf = true;
                    break;
                }
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null) rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        wamounts[0] = cashamounts;
        wamounts[1] = yuchoamounts;

        return retf;
    }

    /**
     * Fills the parallel arrays, one account per index, and returns how many were filled, which is
     * 0 when no row matches.
     */
    public int getAccountTable(String dbServer, String paybycode, String[] maccountdbvalueX, String[] maccountdbvalueI, String[] maccountdbvalueD, String[] maccountdbvalueE, String[] maccountdbvalueC, String[] maccountdbvalueN, String[] maccountdbvalueT, String[] maccountdbvalueR) {

        String acindex = null;
        int iaccount = 0;
        // Without a database name nothing is read and -1 is returned.
        if (ConstDatabasename == null) return -1;

        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            String sql = "select * from `kindofbank` ORDER BY acindex ASC ;";
            rs = statement.executeQuery(sql);
            // Rows come in ascending acindex order, and filling stops once maccountdbvalueX is
            // full; the other arrays must be at least as long.
            while (rs.next() && iaccount < maccountdbvalueX.length) {

                acindex = (rs.getString("acindex"));
                if (acindex != null) {
                    if (paybycode != null) {
                        // When paybycode is given, only rows whose first two characters equal it
                        // are kept, e.g. "03" keeps "0301" but not "0101".
                        if (!acindex.substring(0, 2).equals(paybycode)) {
                            continue;
                        }
                    }
                    maccountdbvalueX[iaccount] = String.valueOf(rs.getInt("acid"));
                    maccountdbvalueI[iaccount] = acindex;
                    maccountdbvalueN[iaccount] = acindex;
                    maccountdbvalueD[iaccount] = rs.getString("acname");
                    maccountdbvalueE[iaccount] = rs.getString("acengme");
                    maccountdbvalueC[iaccount] = rs.getString("accname");
                    maccountdbvalueT[iaccount] = rs.getString("acamounts");
                    maccountdbvalueR[iaccount] = rs.getString("acitems");
                    iaccount++;
                }
            }

            if(rs != null) {
                rs.close();
            }
            if(statement != null) {
                statement.close();
            }

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            try {
                if(rs != null)rs.close();
                if(statement != null) statement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return iaccount;
    }
}
