/*
 * Stores and looks up file paths in the imagelist table, keyed by ifilename, through a connection
 * from PreparedSQL.dbOpen on PBank.dbServer and NewDBUtils.userDatabasename. Both methods read
 * every row of the table and compare ifilename in Java. getPath returns the first matching
 * ifilepath. insertimagePath updates the first matching row by its id, or inserts a new row when
 * none matches. The connection comes from PreparedSQL's shared cache and is not closed here; only
 * result sets and statements are.
 */
package jp.belladex.uenda;

import MelveDor.child.NewDBUtils;

import gl.PBank;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * imagelist テーブルに ifilename をキーとして ifilepath を登録・取得する
 */
public class InsertimagePath {
    private static boolean alivef = true;

    public static Msgf1 mf1 = new Msgf1();

    PreparedSQL PSQL = new PreparedSQL();
    PBank pbank = new PBank();

    /**
     * ifilename に対応する ifilepath を返す。見つからなければ null
     */
    public String getPath(String ifilename) {
        ResultSet rs = null;
        String ifilePath = null;
        Connection conn = null;
        try {
            // DBへ接続
            conn = PSQL.dbOpen(
                mf1.selfLine("InsertimagePath: "),
                PBank.dbServer, NewDBUtils.userDatabasename);
            String sql = "select * from imagelist ;";
            rs = conn.createStatement().executeQuery(sql);
            while (rs.next()) {
                String wifilename = rs.getString("ifilename");
                // A null argument never matches, so null is returned; if names repeat, the first
                // row read wins.
                if (wifilename.equals(ifilename)) {
                    ifilePath = rs.getString("ifilepath");
                    break;
                }
            }
        } catch (SQLException e) {
            System.out.println(
                mf1.print(
                    alivef, String.format(
                        "e : " + e)));
            // Any SQL error is printed and reported as null, the same as not found.
            ifilePath = null;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ifilePath;
    }

    /**
     * ifilename が登録済みなら ifilepath を更新し、未登録なら新規に登録する
     */
    public void insertimagePath(String ifilename, String ifilepath) {
        ResultSet rs = null;
        int result = -1;
        PreparedStatement pstatement = null;
        boolean newOne = true;
        // The values clause is appended when the insert is prepared below.
        String sqlInset = "insert into imagelist ( ifilename, ifilepath) ";
        String sqlUpdate = "update `imagelist` set `ifilepath` = ? where `id` = ? ";

        Connection conn = null;
        try {
            // DBへ接続
            conn = PSQL.dbOpen(
                mf1.selfLine("InsertimagePath: "),
                PBank.dbServer, NewDBUtils.userDatabasename);
            String sql = "select * from imagelist ;";
            rs = conn.createStatement().executeQuery(sql);
            while (rs.next()) {
                String wifilename = rs.getString("ifilename");
                // Matching is exact and case-sensitive through String.equals, and only the first
                // matching row is updated even if the name appears several times.
                if (wifilename.equals(ifilename)) {
                    /*
                     * ifilenameがあるときupdate
                     */
                    int id = rs.getInt("id");
                    // The path and id are bound as parameters, so the path text is sent as data,
                    // not spliced into the SQL.
                    pstatement = conn.prepareStatement(sqlUpdate);
                    // ? の部分を値に置き換えます。
                    pstatement.setString(1, ifilepath);
                    pstatement.setInt(2, id);
                    // 更新件数をint型で取得できます。
                    result = pstatement.executeUpdate();
                    // PreparedStatementを閉じます。
                    pstatement.close();
                    // newOne false skips the insert below, so a name already present is not added
                    // again by this method.
                    newOne = false;
                    break;
                }
            }
            if (newOne) {
                /*
                 * ifilenameが存在しないとき insert
                 */
                pstatement = conn.prepareStatement(sqlInset + " values(?,?)");
                pstatement.setString(1, ifilename);
                pstatement.setString(2, ifilepath);
                result = pstatement.executeUpdate();
                pstatement.close();
            }
            rs.close();
            if (result == -2) {
                return;
            }
            result = 0;
            return;
        } catch (SQLException e) {
            System.out.println(
                mf1.print(
                    alivef, String.format(
                        "e : " + e)));
            // The method is void, so a failure is only printed and the caller gets no sign of it.
            result = -1;
        } finally {
            // rs may already be closed here; under JDBC, closing a closed ResultSet has no effect.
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
    }
}
