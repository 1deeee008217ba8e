package MelveDor.child;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * Reads rows of paytbl04, paytbl05 and paytbl06 into caller-supplied parallel String arrays, one
 * slot per row, and writes a slot back by pid. Each slot index ties together the same row across
 * all the arrays passed to one call.
 */
public class NewDBUtils {
    /**
     * This flag is passed to Msgf1.print with every logged error.
     */
    private static boolean alivef = true;
    /**
     * This field is shared by every instance and passed unchanged to dbOpen on each call, so it
     * must be set before any method runs.
     */
    public static String ConstDatabasename = null;
    public static Msgf1 mf1 = new Msgf1();
    PreparedSQL PSQL = new PreparedSQL();

    /*,------------------------------------------------------------------------
     * paytbl04 Select
     *
     *---------------------------------------------------------------------*/
    // getTablePays04
    public int getTablePays04(String dbServer,
            String tablepays04X[],
            String paytindex[],
            String payttag[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String paytcounter[],
            String paytold01[],
            String paytold02[],
            String paytold03[],
            String payinitial[],
            String paytdue[],
            String paytbonus[],
            String payitems[]
    ) {
        String sql;
        String wpaytindex = null;

        int ipay04 = 0;
        sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                // Rows with a NULL paytindex are skipped without using a slot, so slot numbers are
                // not row numbers. The caller's arrays must hold at least as many entries as
                // non-null rows, or the loop throws ArrayIndexOutOfBoundsException.
                if (wpaytindex == null) {
                    continue;
                }
                // The pid is stored as a decimal string so the update methods can parse it back
                // with Integer.parseInt. A NULL pid comes back from getInt as 0 and is stored as
                // "0".
                tablepays04X[ipay04] = String.valueOf(rs.getInt("pid"));
                paytindex[ipay04] = wpaytindex;
                payttag[ipay04] = rs.getString("payttag");
                paytname[ipay04] = rs.getString("paytname");
                paytengme[ipay04] = rs.getString("paytengme");
                paytcname[ipay04] = rs.getString("paytcname");
                paytcounter[ipay04] = rs.getString("paytcounter");
                paytold01[ipay04] = rs.getString("paytold01");
                paytold02[ipay04] = rs.getString("paytold02");
                paytold03[ipay04] = rs.getString("paytold03");
                payinitial[ipay04] = rs.getString("payinitial");
                paytdue[ipay04] = rs.getString("paytdue");
                paytbonus[ipay04] = rs.getString("paytbonus");
                payitems[ipay04] = rs.getString("payitems");
                ipay04++;
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        // Returns the number of slots filled. After an SQLException it returns the count reached
        // so far, so a partial read looks like a shorter table rather than an error.
        return ipay04;
    }


    // ,------------------------------------------------------------------------
    //  ///                  getItemsPays04
    //  ///
    //  ///  @param dbServer
    //  ///  @param creditcode  検索キー
    // └------------------------------------------------------------------------ 
    public boolean getItemsPays04(String dbServer,
            String creditcode,
            String tablepays04X[],
            String paytindex[],
            String payttag[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String paytcounter[],
            String paytold01[],
            String paytold02[],
            String paytold03[],
            String payinitial[],
            String paytdue[],
            String paytbonus[],
            String payitems[]
    ) {
        // Returns false without querying for null, empty, or too-short keys. The output arrays are
        // left untouched in those cases and also when no row matches.
        if (creditcode == null) {
            return false;
        }
        if (creditcode.equals("")) {
            return false;
        }
        // Only ASCII spaces are removed before counting. For example, "12 3" gives "123", length
        // 3, and is rejected, while "1234" passes.
        if (creditcode.replace(" ", "").length() < 4) {
            return false;
        }

        boolean retf = false;
        String sql;
        String wpaytindex = null;

        // the matching row is always stored at the first slot
        int ipay04 = 0;
        // The whole table is read in paytindex order, so the first row whose paytindex equals
        // creditcode is the one returned.
        sql = "select * from `paytbl04` ORDER BY paytindex ASC ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                if (wpaytindex == null) {
                    continue;
                }
                // The match is exact and case-sensitive against the raw creditcode, spaces
                // included. Spaces only count for the length check above. Every row is read and
                // the filter runs here, so the first match in paytindex order wins.
                if (creditcode.equals(wpaytindex)) {
                    tablepays04X[ipay04] = String.valueOf(rs.getInt("pid"));
                    paytindex[ipay04] = wpaytindex;
                    payttag[ipay04] = rs.getString("payttag");
                    paytname[ipay04] = rs.getString("paytname");
                    paytengme[ipay04] = rs.getString("paytengme");
                    paytcname[ipay04] = rs.getString("paytcname");
                    paytcounter[ipay04] = rs.getString("paytcounter");
                    paytold01[ipay04] = rs.getString("paytold01");
                    paytold02[ipay04] = rs.getString("paytold02");
                    paytold03[ipay04] = rs.getString("paytold03");
                    payinitial[ipay04] = rs.getString("payinitial");
                    paytdue[ipay04] = rs.getString("paytdue");
                    paytbonus[ipay04] = rs.getString("paytbonus");
                    payitems[ipay04] = rs.getString("payitems");
                    retf = true;
                    break;
                }
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            // An SQL error reports false, the same as "not found". Slot 0 may already hold partial
            // data if the error came after a match.
            retf = false;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return retf;
    }



    // *---------------------------------------------------------------------
    // * ｕｐｄａｔｅ : tablePays04Update
    // *---------------------------------------------------------------------
    public int tablePays04Update(String dbServer,
            int index,
            String tablepays04X[],
            String paytindex[],
            String payttag[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String paytcounter[],
            String paytold01[],
            String paytold02[],
            String paytold03[],
            String payinitial[],
            String paytdue[],
            String paytbonus[],
            String payitems[]
    ) {
        // A slot that was never filled by getTablePays04 has a null pid and returns -1 without
        // touching the database. The index must lie within every array. Any non-numeric pid text
        // throws NumberFormatException, which the catch below does not handle.
        if (tablepays04X[index] == null) {
            return -1;
        }

        int result = 0;
        int pid = Integer.parseInt(tablepays04X[index]);

        String sqlUpdate = "update `paytbl04` "
                + "set `paytindex` = ?, `payttag` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `paytcounter` = ?, "
                + "`paytold01` = ?, `paytold02` = ?, `paytold03` = ?, "
                + "`payinitial` = ?, `paytdue` = ?, `paytbonus` = ?, `payitems` = ? "
                + "where `pid` = ? ";
        Connection conn = null;
        PreparedStatement pstatement = null;

        // ,------------------------------------------------------------------------
        // | ／＼ｔｒｙ-catch 
        // └------------------------------------------------------------------------ 

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            pstatement = conn.prepareStatement(sqlUpdate);
            // Placeholder numbers must follow the column order in sqlUpdate. pid is always the
            // last one.
            pstatement.setString(1, paytindex[index]);
            pstatement.setString(2, payttag[index]);
            pstatement.setString(3, paytname[index]);
            pstatement.setString(4, paytengme[index]);
            pstatement.setString(5, paytcname[index]);
            pstatement.setString(6, paytcounter[index]);
            pstatement.setString(7, paytold01[index]);
            pstatement.setString(8, paytold02[index]);
            pstatement.setString(9, paytold03[index]);
            pstatement.setString(10, payinitial[index]);
            pstatement.setString(11, paytdue[index]);
            pstatement.setString(12, paytbonus[index]);
            pstatement.setString(13, payitems[index]);
            pstatement.setInt(14, pid);
            // Returns the number of rows changed: 0 when no row has this pid, 1 for a normal hit.
            // An SQL error gives -1.
            result = pstatement.executeUpdate();
            pstatement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            result = -1;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally pstatement=close
            // └------------------------------------------------------------------------ 
            try {
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }



    // *---------------------------------------------------------------------
    // * ｓｅｌｅｃｔ : getTablePays05
    // *---------------------------------------------------------------------
    public int getTablePays05(String dbServer,
            String tablepays05X[],
            String paytindex[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String payinitial[],
            String payitems[]
    ) {
        String sql;
        String wpaytindex = null;

        int ipay05 = 0;
        // This table is ordered by pid, unlike paytbl04 which is ordered by paytindex.
        sql = "select * from `paytbl05` ORDER BY pid ASC ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                if (wpaytindex == null) {
                    continue;
                }
                // Only the columns this table carries are copied. Rows with a NULL paytindex are
                // skipped and do not use a slot.
                tablepays05X[ipay05] = String.valueOf(rs.getInt("pid"));
                paytindex[ipay05] = wpaytindex;
                paytname[ipay05] = rs.getString("paytname");
                paytengme[ipay05] = rs.getString("paytengme");
                paytcname[ipay05] = rs.getString("paytcname");
                payinitial[ipay05] = rs.getString("payinitial");
                payitems[ipay05] = rs.getString("payitems");
                ipay05++;
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return ipay05;
    }


    // *---------------------------------------------------------------------
    // * ｕｐｄａｔｅ : tablePays05Update
    // *---------------------------------------------------------------------
    public int tablePays05Update(String dbServer,
            int index,
            String maccountdbvalueX[],
            String maccountdbvalueI[],
            String maccountdbvalueD[],
            String maccountdbvalueE[],
            String maccountdbvalueC[],
            String maccountdbvalueT[],
            String maccountdbvalueR[]
    ) {
        // A null pid slot returns -1 before any database access. The index must be valid for all
        // seven arrays.
        if (maccountdbvalueX[index] == null) {
            return -1;
        }

        int result = 0;
        int pid = Integer.parseInt(maccountdbvalueX[index]);

        String sqlUpdate = "update `paytbl05` "
                + "set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, `payinitial` = ?, `payitems` = ? "
                + "where `pid` = ? ";

        Connection conn = null;
        PreparedStatement pstatement = null;

        // ,------------------------------------------------------------------------
        // | ／＼ｔｒｙ-catch 
        // └------------------------------------------------------------------------ 

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            pstatement = conn.prepareStatement(sqlUpdate);
            // The seven arrays map by position. X holds pid, and I, D, E, C, T, R feed paytindex,
            // paytname, paytengme, paytcname, payinitial and payitems in that order. Swapping two
            // arguments at the call site silently writes one column into another.
            pstatement.setString(1, maccountdbvalueI[index]);
            pstatement.setString(2, maccountdbvalueD[index]);
            pstatement.setString(3, maccountdbvalueE[index]);
            pstatement.setString(4, maccountdbvalueC[index]);
            pstatement.setString(5, maccountdbvalueT[index]);
            pstatement.setString(6, maccountdbvalueR[index]);
            pstatement.setInt(7, pid);
            // The result is the number of rows changed: 0 when the pid no longer exists, -1 on SQL
            // error.
            result = pstatement.executeUpdate();
            pstatement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            // These extra lines carry <br> tags, so the same messages can be shown in HTML output.
            System.out.println(Msgf1.print(alivef, String.format("%s", "update Error !<br>")));
            System.out.println(Msgf1.print(alivef, String.format("%s%s<br>", "error=", e)));
            result = -1;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally pstatement=close
            // └------------------------------------------------------------------------ 

            try {
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }



    // *---------------------------------------------------------------------
    // * ｓｅｌｅｃｔ : getTablePays06
    // *---------------------------------------------------------------------
    public int getTablePays06(String dbServer,
            String tablepays06X[],
            String paytindex[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String payday[],
            String payment[],
            String presetId[],
            String item[],
            String breakdown[],
            String remarks[]
    ) {
        String sql;
        String wpaytindex = null;

        int ipay06 = 0;
        // This query has no ORDER BY, so slot order is whatever the database returns. Callers must
        // identify rows by the pid in tablepays06X, not by slot position.
        sql = "select * from `paytbl06` ;";
        if (ConstDatabasename == null) {
        }
        Connection conn = null;
        Statement statement = null;
        ResultSet rs = null;

        // ,---------------------------------------------------------------
        // | ／＼ｗｈｉｌｅ___Exception ／＼
        // └---------------------------------------------------------------
        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            statement = conn.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next()) {
                wpaytindex = rs.getString("paytindex");
                if (wpaytindex == null) {
                    continue;
                }
                // As in the other readers, the slot only advances for rows with a non-null
                // paytindex.
                tablepays06X[ipay06] = String.valueOf(rs.getInt("pid"));
                paytindex[ipay06] = wpaytindex;
                paytname[ipay06] = rs.getString("paytname");
                paytengme[ipay06] = rs.getString("paytengme");
                paytcname[ipay06] = rs.getString("paytcname");
                payday[ipay06] = rs.getString("payday");
                payment[ipay06] = rs.getString("payment");
                presetId[ipay06] = rs.getString("presetId");
                item[ipay06] = rs.getString("item");
                breakdown[ipay06] = rs.getString("breakdown");
                remarks[ipay06] = rs.getString("remarks");
                ipay06++;
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,statement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return ipay06;
    }


    // *---------------------------------------------------------------------
    // * ｕｐｄｅｔｅ : paytbl06Update 
    // *---------------------------------------------------------------------
    public int tablePays06Update(String dbServer,
            int index,
            String tablepays06X[],
            String paytindex[],
            String paytname[],
            String paytengme[],
            String paytcname[],
            String payday[],
            String payment[],
            String presetId[],
            String item[],
            String breakdown[],
            String remarks[]
    ) {
        // Returns -1 for an unfilled slot. The pid text must parse as an int.
        if (tablepays06X[index] == null) {
            return -1;
        }

        int result = 0;
        int pid = Integer.parseInt(tablepays06X[index]);
        // The literal placeholders are replaced before binding: "...." in paytname becomes "",
        // "????" in paytindex becomes "0000", "??" in item becomes "0", and "????" in breakdown
        // becomes "0". The replacement is written back into the caller's arrays, so the caller
        // sees the stored values afterwards. These four slots must be non-null, because equals is
        // called on them directly.
        if (paytname[index].equals("....")) {
            paytname[index] = "";
        }
        if (paytindex[index].equals("????")) {
            paytindex[index] = "0000";
        }
        if (item[index].equals("??")) {
            item[index] = "0";
        }
        if (breakdown[index].equals("????")) {
            breakdown[index] = "0";
        }

        String sqlUpdate = "update `paytbl06` "
                + "set `paytindex` = ?, `paytname` = ?, `paytengme` = ?, `paytcname` = ?, "
                + "`payday` = ?, `payment` = ?, `presetId` = ?, "
                + "`item` = ?, `breakdown` = ?, `remarks` = ? "
                + "where `pid` = ? ";
        Connection conn = null;
        PreparedStatement pstatement = null;

        // ,------------------------------------------------------------------------
        // | ／＼ｔｒｙ-catch 
        // └------------------------------------------------------------------------ 

        try {
            conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);
            pstatement = conn.prepareStatement(sqlUpdate);
            pstatement.setString(1, paytindex[index]);
            pstatement.setString(2, paytname[index]);
            pstatement.setString(3, paytengme[index]);
            pstatement.setString(4, paytcname[index]);

            pstatement.setString(5, payday[index]);
            pstatement.setString(6, payment[index]);
            pstatement.setString(7, presetId[index]);

            pstatement.setString(8, item[index]);
            pstatement.setString(9, breakdown[index]);
            pstatement.setString(10, remarks[index]);
            pstatement.setInt(11, pid);
            // The result is the number of rows updated, 0 if the pid is gone, or -1 on SQL error.
            result = pstatement.executeUpdate();
            pstatement.close();

        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("e : " + e)));
            result = -1;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally pstatement=close
            // └------------------------------------------------------------------------ 
            try {
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    // ,------------------------------------------------------------------------
    //  ///                   myWordstockInsert
    //  ///   @param dbServer
    //  ///   @param wordstock       
    // └------------------------------------------------------------------------ 
    public Boolean myWordstockInsert(String dbServer, String wordstock) {
        Boolean ret = false;
        int result = -1;
        String str = "select * from mywordstock";
        String wst;
        Connection conn = null;
        ResultSet rs = null;

        // This call sits outside the try blocks, so anything it throws propagates to the caller.
        conn = PSQL.dbOpen(mf1.selfLine("NewDBUtils: "), dbServer, ConstDatabasename);

        // an existing entry counts as success without inserting
        try {
            // The duplicate check scans the whole table and compares in Java with exact,
            // case-sensitive equality.
            rs = conn.createStatement().executeQuery(str);
            while (rs.next()) {
                wst = rs.getString("wordstock");
                if (wst.equals(wordstock)) {
                    // The result set is closed before the early return, because the finally block
                    // below does not cover this path.
                    rs.close();
                    try {
                        if (rs != null) {
                            rs.close();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    ret = true;
                    return ret;
                }
            }
            rs.close();
        } catch (SQLException e) {
            // A failed lookup is only logged, and execution still goes on to the insert below, so
            // the duplicate check is skipped in that case.
            System.out.println(Msgf1.print(alivef, String.format("%s%s e : ", "mywordstock", e)));
        }
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        PreparedStatement pstatement = null;

        // ,-------------------- 
        // | ／＼ｔｒｙ-catch 
        // └-------------------- 

        String sqlInset = "insert into mywordstock ( wordstock) ";

        try {
            // The insert reuses the connection opened for the lookup.
            pstatement = conn.prepareStatement(sqlInset + " values(?)");
            pstatement.setString(1, wordstock);

            result = pstatement.executeUpdate();
            // Success means executeUpdate returned without an exception. The row count in result
            // is not checked.
            ret = true;
            pstatement.close();
        } catch (SQLException e) {
            System.out.println(Msgf1.print(alivef, String.format("%s%s", "mywordstock", e)));
            ret = false;
        } finally {
            // ,------------------------------------------------------------------------
            // | ／＼finally rs,pstatement=close
            // └------------------------------------------------------------------------ 
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstatement != null) {
                    pstatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
