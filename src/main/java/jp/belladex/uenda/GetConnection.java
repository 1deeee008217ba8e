/*
 * Opens MariaDB connections on port 3306 with the user and password held in PBank, either to a
 * named database or to the server alone. Both methods return null without trying when
 * PBank.SecuritySaveFile cannot be read or the server name is null or empty. They set
 * PBank.is_DBconnect only after a connection succeeds.
 */
package jp.belladex.uenda;

import gl.MBank;
import gl.PBank;

import java.sql.Connection;
import java.sql.DriverManager;

public class GetConnection {
	public static boolean alivef = true;
	MBank           mbank  = new MBank();
	PBank           pbank = new PBank();

	public static Connection getConnection(String farFrom, String dbServer, String dbname) {
		/**
		 * 指定データベースへの接続
		 * 
		 * @return DB接続手段（接続できなければ null）
		 */

		String strurl;
		Connection conn = null;

		if (PBank.SecuritySaveFile.canRead() && dbServer != null && !dbServer.equals("")) {
			try {
				Class.forName("org.mariadb.jdbc.Driver");
				strurl = "jdbc:mariadb://" + dbServer + ":3306/" + dbname;
				conn = DriverManager
						.getConnection(strurl, PBank.dbUser, PBank.dbPassword);
				PBank.is_DBconnect = true;
			} catch (Exception e) {
				System.out.println(
					Msgf1.print(
						alivef,
						String.format(
							"%s",
							e)));
			}
		}
		return conn;
	}

	public static Connection getConnection0(String farFrom, String dbServer) {
		/**
		 * データベースを指定しないサーバー接続
		 * 
		 * @return DB接続手段（接続できなければ null）
		 */

		String strurl;
		Connection conn = null;

		if (PBank.SecuritySaveFile.canRead() && dbServer != null && !dbServer.equals("")) {
			try {
				Class.forName("org.mariadb.jdbc.Driver");
				strurl = "jdbc:mariadb://" + dbServer + ":3306/";
				conn = DriverManager
						.getConnection(strurl, PBank.dbUser, PBank.dbPassword);
				PBank.is_DBconnect = true;
			} catch (Exception e) {
				// Here the printed message also carries farFrom, the caller's label.
				System.out.println(
					Msgf1.print(
						alivef,
						String.format(
							"%s ; %s",
							farFrom, e)));
			}
		}
		return conn;
	}
}
