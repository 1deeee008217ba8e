/*
 * Opens MariaDB connections and keeps them in a static map keyed "server.database", so repeated
 * dbOpen calls for the same pair reuse one connection. Opening a pair that is not cached clears
 * the map before adding the new entry, so at most one entry is held at a time. dbClose closes
 * every cached connection that is still open and empties the map.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class PreparedSQL {
	/*
	 * SQL操作時に必要な接続情報と、サーバー・データベースごとの接続キャッシュを持つ。
	 */

	private String port = "3306";
	private String user = null;
	private String password = null;

	/**
	 * Static, so the cache and its connections are shared by all PreparedSQL objects in the
	 * process.
	 */
	private static HashMap<String, Connection> dbase = new HashMap<String, Connection>();

	public PreparedSQL() {
		super();
	}

	public Connection getConnection(String database) {
		String dbName = database;
		if(database.equals(""))dbName = "none" ; 

		if (dbase.get(database) != null)
			return dbase.get(dbName);
		else
			return null;
	}

	public static boolean alivef = true;
	public static Msgf1 mf1 = new Msgf1();

	/*
	 * 接続に使うポート、ユーザー、パスワードを設定する
	 */
	public void dbInitial() {

		port = "3306";
		user = PBank.dbUser;
		password = PBank.dbPassword;
	}

	public Connection dbOpen(String line, String dbServer, String databasename) {
		// A null or empty database name gives null without opening anything.
		if (databasename == null || databasename.equals(""))
			{return null;
			}
		if (user == null)
			{
			dbInitial();
			}
		if (dbase != null) {
		try {
			Class.forName("org.mariadb.jdbc.Driver");
			} catch (ClassNotFoundException e) {
			e.printStackTrace();
			}
		// For example server "db1" and database "app" give the key "db1.app".
		String dbName = dbServer+ "." +databasename;
		if(databasename.equals("") == true)
			dbName = dbServer +".none";

		Connection conn = null;
		if (user == null || password == null)
			{dbInitial();
			}
		// On a miss the map is emptied first, so alternating between two server and database pairs
		// reconnects each time; a failed connect returns null and leaves the map empty.
		if (dbase.get(dbName) == null) { // 未接続なら接続してキャッシュする
			dbase.clear();
			String url = "jdbc:mariadb://" + dbServer + ":" + port + "/" + databasename;

			try {
				conn = DriverManager.getConnection(url, PBank.dbUser, PBank.dbPassword);
				if (conn != null) {
					dbase.put(dbName, conn);
				return conn;
				}
			} catch (SQLException e) {
				System.out.println(mf1.print(alivef, String.format("%s", e)));
			}
			return null;
		} else {
			if (dbase.get(dbName) == null) {
				try {
					Class.forName("org.mariadb.jdbc.Driver");
					} catch (ClassNotFoundException e) {
					e.printStackTrace();
					}
				String url = "jdbc:mariadb://" + dbServer + ":" + port + "/" + databasename;
				try {
					conn = DriverManager.getConnection(url, user, password);
					dbase.put(dbName, conn);
				} catch (SQLException e) {
					conn = null;
				}
			} else {
				// A cache hit returns the stored connection as it is.
				conn = dbase.get(dbName);
			}
			return conn;
		}
		}
		return null;
	}

	public void dbClose() {
		Connection conn = null;
		// Null or already closed connections are skipped; a failure closing one is printed and the
		// loop continues with the next.
		for (Map.Entry<String, Connection> partb : dbase.entrySet()) {
			conn = partb.getValue();
		try {
				if (conn != null  && !conn.isClosed()) {
					conn.close();
				}
				} catch (SQLException e) {
				System.out.println(mf1.print(alivef, String.format("e : " + e)));
			}
		}
	// Clearing after the loop, not inside it, avoids changing the map while its entry set is being
	// iterated.
	dbase.clear();
	}
}
