/*
 * Makes sure the databases and tables the application needs exist on the SQL server, then fills
 * the empty constant tables with starting rows read from XML resources on the class path.
 * checkAndCreate runs everything in a fixed order. First it checks and creates the three
 * databases. Then it builds the constant tables, seeds them through copyCostDbToUser, and finally
 * builds the user tables, because each step works on what the step before it made.
 * copyCostDbToUser asks getItemsNumber for a row count and loads a table only when that count is
 * below one, so a second run leaves filled tables alone. The XML loaders share one line-by-line
 * tag scanning pattern and pass each record either to NewDBUtils insert methods or to the two
 * private insert helpers at the end. Database names come from static NewDBUtils fields and login
 * settings from static PBank fields, so both must be set before any call.
 */
package MelveDor.child;

import MelveDor.TableUtils.CodeTables;

import gl.PBank;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.belladex.uenda.GetConnection;
import jp.belladex.uenda.GetWord;
import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PreparedSQL;

/**
 * Each instance gets its own NDBU, PSQL and GW helpers, while mf1, alivef and here are static and
 * shared by every instance. No other state is kept between calls, so one instance can run
 * checkAndCreate again after a failure.
 */
public class CheckTableExistAndCreate {

	/**
	 * Passed as the first argument of every Msgf1.print call in this class, so it governs all of
	 * this class's console messages at once.
	 */
	private static boolean alivef = true; // debug master prn on/off
	/**
	 * Prefix placed in front of every XML resource name in copyCostDbToUser; changing it moves
	 * where all seed files are looked up.
	 */
	private static String here = ""; //$NON-NLS-1$
	//
	public static Msgf1 mf1 = new Msgf1();
	//
	NewDBUtils NDBU = new NewDBUtils();
	/**
	 * Opens the database-bound connections used by getItemsNumber, paybyInsert and paytblInsert.
	 */
	PreparedSQL PSQL = new PreparedSQL();
	GetWord GW = new GetWord();

	/**
	 * <div>データベースとテーブルの存在確認、無ければ作成
	 * </div>
	 *
	 * @param dbServer 接続先
	 * @return true = 成功 false = 失敗
	 */
	public boolean checkAndCreate(String dbServer) {
		// One variable is reused for every connection this method opens; each block assigns it
		// before use, and each finally block closes whatever it holds at that moment.
		Connection conn = null;
		// ret is overwritten by each existence check and set back to true after each successful
		// create, so the return statements, not ret, decide the method's result.
		Boolean ret = true;

		// All three names are needed later, in CREATE DATABASE, in USE and in the seeding calls. A
		// null name therefore fails the whole setup before anything touches the server.
		if ((NewDBUtils.userDatabasename == null)
			|| (NewDBUtils.ConstDatabasename == null)
			|| (NewDBUtils.ConcreteDatabasename == null))
				return false;
		// userDatabase
		ret = NDBU.checkExistDatabase(mf1.selfLine("CheckTableExistAndCreate: "), dbServer, //$NON-NLS-1$
				PBank.dbUser, PBank.dbPassword, NewDBUtils.userDatabasename);
		// The existence check above goes to the dbServer argument, while the connection opened
		// below goes to PBank.dbServer. Both must name the same server, or the database is created
		// somewhere other than where it was looked for.
		if (ret != true) {
			Statement stmt = null;
			try {
				// getConnection0 is given no database name, and CREATE DATABASE needs none because
				// the statement names its own target.
				conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer); //$NON-NLS-1$
				// A missing connection is printed through Msgf1.print and ends setup with false,
				// so none of the later databases or tables is attempted.
				if (conn == null) {
					System.out.println(Msgf1.print(alivef, String.format("%s%s", //$NON-NLS-1$
							"conn=", conn))); //$NON-NLS-1$
					return false;
				}
				stmt = conn.createStatement();
				// The name is joined into the SQL text without quoting, so it has to be a plain
				// identifier. A server error goes to the catch below and returns false.
				String sql = "CREATE DATABASE " + NewDBUtils.userDatabasename; //$NON-NLS-1$
				stmt.executeUpdate(sql);
				// Closing here on success means the finally block closes both objects a second
				// time; JDBC defines close on an already closed Statement or Connection as having
				// no effect.
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				// An SQL error while creating the user database stops the whole setup, so the
				// constant and third databases are not checked in that run.
				System.out.println(Msgf1.print(alivef, String.format("2: Error; %s%s  e=%s", //$NON-NLS-1$
						"userDatabasename=", NewDBUtils.userDatabasename, e)));
				return false;
			} finally {
				try {
					if (stmt != null)
						stmt.close();
					if (conn != null)
						conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Reaching this point means the user database now exists, so the flag is reset before
			// the next check.
			ret = true;
		}
		// ConstDatabase
		ret = NDBU.checkExistDatabase(mf1.selfLine("CheckTableExistAndCreate: "), dbServer, //$NON-NLS-1$
				PBank.dbUser, PBank.dbPassword, NewDBUtils.ConstDatabasename);
		// Same check-then-create sequence for the constant database, which receives every table
		// built in the large block further down.
		if (ret != true) {
			Statement stmt = null;
			try {
				conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer); //$NON-NLS-1$
				if (conn == null) {
					System.out.println(Msgf1.print(alivef, String.format("%s%s", //$NON-NLS-1$
							"conn=", conn))); //$NON-NLS-1$
					return false;
				}
				stmt = conn.createStatement();

				// The name is created unquoted here, while the USE statements below wrap it in
				// backticks; both forms only match for a plain identifier.
				String sql = "CREATE DATABASE " + NewDBUtils.ConstDatabasename; //$NON-NLS-1$
				stmt.executeUpdate(sql);
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				System.out.println(Msgf1.print(alivef, String.format("2: Error; %s%s  e=%s", //$NON-NLS-1$
						"ConstDatabasename=", NewDBUtils.ConstDatabasename, e)));
				return false;
			} finally {
				try {
					if (stmt != null)
						stmt.close();
					if (conn != null)
						conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			ret = true;
		}
		// ConcreteDatabase   master
		ret = NDBU.checkExistDatabase(mf1.selfLine("CheckTableExistAndCreate: "), dbServer, //$NON-NLS-1$
				PBank.dbUser, PBank.dbPassword, NewDBUtils.ConcreteDatabasename);
		// The third database is only checked and created in this method; none of the tables below
		// is placed in it.
		if (ret != true) {
			Statement stmt = null;
			try {
				conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer); //$NON-NLS-1$
				if (conn == null) {
					System.out.println(Msgf1.print(alivef, String.format("%s%s", //$NON-NLS-1$
							"conn=", conn))); //$NON-NLS-1$
					return false;
				}
				stmt = conn.createStatement();
				String sql = "CREATE DATABASE " + NewDBUtils.ConcreteDatabasename; //$NON-NLS-1$
				stmt.executeUpdate(sql);
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				System.out.println(Msgf1.print(alivef, String.format("2: Error; %s%s  e=%s", //$NON-NLS-1$
						"ConcreteDatabasename=", NewDBUtils.ConcreteDatabasename, e)));
				return false;
			} finally {
				try {
					if (stmt != null)
						stmt.close();
					if (conn != null)
						conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			ret = true;
		}
		//create table //
		Statement stmt = null;
		// All constant tables share one connection and one try block, so the first failing CREATE
		// TABLE skips the rest and returns false, printing the constant database's name.
		try {
			ret = true;
			conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer); //$NON-NLS-1$
			if (conn == null) {
				System.out.println(Msgf1.print(alivef, String.format("%s%s", //$NON-NLS-1$
						"conn=", conn))); //$NON-NLS-1$
				return false;
			}
			String tableName = null;

			// kindofbank -------------------------------------------------------------------
			tableName = "kindofbank"; //$NON-NLS-1$
			stmt = conn.createStatement();
			// USE is issued again before every table even though the connection stays the same.
			// Each CREATE TABLE uses an unqualified name, so the selected schema decides where the
			// table lands.
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query = new StringBuilder();
			// Because of "if not exists", an existing table keeps its columns and rows on every
			// run, and a changed column list here is never applied to a table that is already
			// there.
			query.append("create table if not exists "); //$NON-NLS-1$
			query.append("kindofbank"); //$NON-NLS-1$
			query.append(" ("); //$NON-NLS-1$
			// Every table in this method has an AUTO_INCREMENT INT primary key. The two insert
			// helpers at the end of this class leave that column out, so the server numbers their
			// rows.
			query.append("acid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query.append(" acfchanged TINYINT Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" acdate VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" acindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query.append(" acname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" acengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" accname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" acnumber VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("acphone VARCHAR(24) Default 0 NOT NULL, ");
			query.append("acaddress VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("acamounts VARCHAR(15) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("acitems VARCHAR(15) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query.append(" PRIMARY KEY `acid` (`acid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query.toString());
			stmt.close();

			// myitem -------------------------------------------------------------------
			tableName = "myitem"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			query = new StringBuilder();
			query.append("create table if not exists "); //$NON-NLS-1$
			query.append("myitem"); //$NON-NLS-1$
			query.append(" ("); //$NON-NLS-1$
			// The column names match the tags ItemXmlObj reads from the items resource, apart from
			// the key, which the XML id does not fill.
			query.append("itid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query.append("itindex VARCHAR(10) Default 00 NOT NULL, "); //$NON-NLS-1$
			query.append("itname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("itengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("itcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" PRIMARY KEY `itid` (`itid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query.toString());
			stmt.close();

			// mybreakdown -------------------------------------------------------------------
			tableName = "mybreakdown";
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			query = new StringBuilder();
			query.append("create table if not exists "); //$NON-NLS-1$
			query.append("mybreakdown"); //$NON-NLS-1$
			query.append(" ("); //$NON-NLS-1$
			// Same layout as myitem plus itdumy, matching the extra tag that BreakdownXmlObj
			// reads.
			query.append("itid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query.append("itdumy VARCHAR(10) Default 00 NOT NULL, ");
			query.append("itindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query.append("itname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("itengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("itcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" PRIMARY KEY `itid` (`itid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query.toString());
			stmt.close();

			// mypays -------------------------------------------------------------------
			tableName = "mypays"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			query = new StringBuilder();
			query.append("create table if not exists "); //$NON-NLS-1$
			query.append("mypays"); //$NON-NLS-1$
			query.append(" ("); //$NON-NLS-1$
			// mypays is filled by paybysXmlObj through paybyInsert, which writes the five columns
			// after pid.
			query.append("pid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query.append("payindex VARCHAR(5) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("payname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("payengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("paycname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("paytblname VARCHAR(24) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append(" PRIMARY KEY `pid` (`pid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query.toString());
			stmt.close();

			// mysellers ----------------------------------------------------------- mysellers table
			tableName = "mysellers"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			query = new StringBuilder();
			query.append("create table if not exists "); //$NON-NLS-1$
			query.append("mysellers"); //$NON-NLS-1$
			query.append(" ("); //$NON-NLS-1$
			// The columns seevaluate, seevatotal and seevapeople have no tag in sellerXmlObj, so
			// seeded rows get the column defaults for them.
			query.append("seid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query.append("seindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query.append("seevaluate VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("seevatotal VARCHAR(20) Default 0 NOT NULL, ");
			query.append("seevapeople VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("sename VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("seengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("secname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("sephone VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query.append("seaddress VARCHAR(50) Default 00 NOT NULL, "); //$NON-NLS-1$
			query.append(" PRIMARY KEY `seid` (`seid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query.toString());
			stmt.close();
			// 	paytbl01 ------------------------------------------------------------
			tableName = "paytbl01"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			// paytbl01 to paytbl05 share the same column names, with paytbl04 adding paytdue and
			// paytbonus. The loaders and paytblInsert bind columns by these names, so renaming one
			// here means changing them too.
			StringBuilder query2 = new StringBuilder();
			query2.append("create table if not exists "); //$NON-NLS-1$
			query2.append("paytbl01"); //$NON-NLS-1$
			query2.append(" ("); //$NON-NLS-1$
			query2.append("pid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query2.append("paytindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query2.append("payttag VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			// paytname defaults to an empty string, while the other text columns in these tables
			// default to 0.
			query2.append("paytname VARCHAR(40) Default '' NOT NULL, "); //$NON-NLS-1$
			query2.append("paytengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query2.append("paytcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query2.append("paytcounter VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query2.append("paytold01 VARCHAR(20) Default 0 NOT NULL, ");
			query2.append("paytold02 VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query2.append("paytold03 VARCHAR(10) Default 0 NOT NULL, ");
			query2.append("payinitial VARCHAR(15) Default 0 NOT NULL, "); //$NON-NLS-1$
			query2.append("payitems VARCHAR(15) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query2.append(" PRIMARY KEY `pid` (`pid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query2.toString());
			stmt.close();
			//
			// 	paytbl02 ------------------------------------------------------------
			tableName = "paytbl02"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query3 = new StringBuilder();
			query3.append("create table if not exists "); //$NON-NLS-1$
			query3.append("paytbl02"); //$NON-NLS-1$
			query3.append(" ("); //$NON-NLS-1$
			query3.append("pid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query3.append("paytindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query3.append("payttag VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query3.append("paytname VARCHAR(40) Default '' NOT NULL, "); //$NON-NLS-1$
			query3.append("paytengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query3.append("paytcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query3.append("paytcounter VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query3.append("paytold01 VARCHAR(20) Default 0 NOT NULL, ");
			query3.append("paytold02 VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query3.append("paytold03 VARCHAR(20) Default 0 NOT NULL, ");
			query3.append("payinitial VARCHAR(15) Default 0 NOT NULL, "); //$NON-NLS-1$
			query3.append("payitems VARCHAR(15) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query3.append(" PRIMARY KEY `pid` (`pid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query3.toString());
			stmt.close();
			// 	paytbl03 ------------------------------------------------------------
			tableName = "paytbl03"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query4 = new StringBuilder();
			query4.append("create table if not exists "); //$NON-NLS-1$
			query4.append("paytbl03"); //$NON-NLS-1$
			query4.append(" ("); //$NON-NLS-1$
			query4.append("pid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query4.append("paytindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query4.append("payttag VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query4.append("paytname VARCHAR(40) Default '' NOT NULL, "); //$NON-NLS-1$
			query4.append("paytengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query4.append("paytcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query4.append("paytcounter VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query4.append("paytold01 VARCHAR(20) Default 0 NOT NULL, ");
			query4.append("paytold02 VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query4.append("paytold03 VARCHAR(20) Default 0 NOT NULL, ");
			query4.append("payinitial VARCHAR(15) Default 0 NOT NULL, "); //$NON-NLS-1$
			query4.append("payitems VARCHAR(15) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query4.append(" PRIMARY KEY `pid` (`pid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query4.toString());
			stmt.close();
			// 	paytbl04 ------------------------------------------------------------
			tableName = "paytbl04"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query5 = new StringBuilder();
			query5.append("create table if not exists "); //$NON-NLS-1$
			query5.append("paytbl04"); //$NON-NLS-1$
			query5.append(" ("); //$NON-NLS-1$
			query5.append("pid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query5.append("paytindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query5.append("payttag VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query5.append("paytname VARCHAR(40) Default '' NOT NULL, "); //$NON-NLS-1$
			query5.append("paytengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query5.append("paytcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query5.append("paytcounter VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query5.append("paytold01 VARCHAR(20) Default 0 NOT NULL, ");
			query5.append("paytold02 VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query5.append("paytold03 VARCHAR(20) Default 0 NOT NULL, ");
			query5.append("payinitial VARCHAR(15) Default 0 NOT NULL, "); //$NON-NLS-1$
			// paytdue and paytbonus exist only in paytbl04, matching the two extra tags
			// paytbl04XmlObj reads.
			query5.append("paytdue VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query5.append("paytbonus VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query5.append("payitems VARCHAR(15) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query5.append(" PRIMARY KEY `pid` (`pid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query5.toString());
			stmt.close();
			//
			// 	paytbl05 ------------------------------------------------------------
			tableName = "paytbl05"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query6 = new StringBuilder();
			query6.append("create table if not exists "); //$NON-NLS-1$
			query6.append("paytbl05"); //$NON-NLS-1$
			query6.append(" ("); //$NON-NLS-1$
			query6.append("pid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query6.append("paytindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query6.append("payttag VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query6.append("paytname VARCHAR(40) Default '' NOT NULL, "); //$NON-NLS-1$
			query6.append("paytengme VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query6.append("paytcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query6.append("paytcounter VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query6.append("paytold01 VARCHAR(20) Default 0 NOT NULL, ");
			query6.append("paytold02 VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query6.append("paytold03 VARCHAR(20) Default 0 NOT NULL, ");
			query6.append("payinitial VARCHAR(15) Default 0 NOT NULL, "); //$NON-NLS-1$
			query6.append("payitems VARCHAR(15) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query6.append(" PRIMARY KEY `pid` (`pid`))"); //$NON-NLS-1$
			stmt.executeUpdate(query6.toString());
			stmt.close();
			// 	paytbl05

			// 	paytbl06 ------------------------------------------------------------
			tableName = "paytbl06"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query7 = new StringBuilder();
			query7.append("create table if not exists "); //$NON-NLS-1$
			query7.append("paytbl06"); //$NON-NLS-1$
			query7.append(" ("); //$NON-NLS-1$
			// paytbl06 has its own layout with no tag or counter columns; paytbl06XmlObj reads
			// exactly these field names.
			query7.append("pid INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query7.append("paytindex VARCHAR(10) Default 0000 NOT NULL, "); //$NON-NLS-1$
			query7.append("paytname VARCHAR(40) Default '' NOT NULL, "); //$NON-NLS-1$
			query7.append("paytengme VARCHAR(40) Default 0 NOT NULL, ");
			query7.append("paytcname VARCHAR(40) Default 0 NOT NULL, "); //$NON-NLS-1$
			query7.append("payday VARCHAR(20) Default 0 NOT NULL, "); //$NON-NLS-1$
			query7.append("payment VARCHAR(15) Default 0 NOT NULL, ");
			query7.append("presetId VARCHAR(10) Default 0 NOT NULL, "); //$NON-NLS-1$
			query7.append("item VARCHAR(4) Default 0 NOT NULL, "); //$NON-NLS-1$
			query7.append("breakdown VARCHAR(4) Default 0 NOT NULL, "); //$NON-NLS-1$
			query7.append("remarks VARCHAR(64) Default '' NOT NULL, "); //$NON-NLS-1$
			query7.append(" PRIMARY KEY `pid` (`pid`))");

			stmt.executeUpdate(query7.toString());
			stmt.close();
			// 	paytbl06
			// 	mywordstock ------------------------------------------------------------
			tableName = "mywordstock"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.ConstDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query8 = new StringBuilder();
			query8.append("create table if not exists "); //$NON-NLS-1$
			query8.append("mywordstock"); //$NON-NLS-1$
			query8.append(" ("); //$NON-NLS-1$
			// mywordstock is created here but has no seeding step in copyCostDbToUser, so it
			// starts empty.
			query8.append("id INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			query8.append("wordstock VARCHAR(64) Default 0 NOT NULL, "); //$NON-NLS-1$
			query8.append(" PRIMARY KEY `id` (`id`))"); //$NON-NLS-1$
			stmt.executeUpdate(query8.toString());
			stmt.close();

			conn.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("2: Error; %s%s  e=%s", //$NON-NLS-1$
					"ConstDatabasename=", NewDBUtils.ConstDatabasename, e)));
			return false;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Reached only when every constant table was created or already existed.
		ret = true;
		//---------------
		//      original table copy
		//---------------
		String strpath = new String();
		strpath = "/"; //$NON-NLS-1$
		// Seeding has to run after the tables above exist, because it counts rows in them and
		// inserts into them. Its flag is stored in ret, but the user-table block below decides
		// what this method returns.
		ret = copyCostDbToUser(PBank.dbServer, strpath, PBank.dbUser, PBank.dbPassword,
				NewDBUtils.ConstDatabasename);
		// The user database gets its tables only after seeding has finished, on a new connection.
		try {
			// 	userDB ------------------------------------------------------------
			conn = GetConnection.getConnection0(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer); //$NON-NLS-1$
			if (conn == null) {
				System.out.println(Msgf1.print(alivef, String.format("%s%s", //$NON-NLS-1$
						"conn=", conn))); //$NON-NLS-1$
				return false;
			}
			String tableName = null;
			tableName = NewDBUtils.userTablename;
			stmt = conn.createStatement();
			// 	create user table
			stmt.executeUpdate("USE `" + NewDBUtils.userDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			// NewDBUtils.account_table supplies a complete SQL statement that is run as is in the
			// user database.
			stmt.executeUpdate(NewDBUtils.account_table);
			stmt.close();
			// imageList ------------------------------------------------------------
			tableName = "imagelist"; //$NON-NLS-1$
			stmt = conn.createStatement();
			stmt.executeUpdate("USE `" + NewDBUtils.userDatabasename + "`"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuilder query10 = new StringBuilder();
			query10.append("create table if not exists "); //$NON-NLS-1$
			query10.append("imagelist"); //$NON-NLS-1$
			query10.append(" ("); //$NON-NLS-1$
			query10.append("id INT NOT NULL AUTO_INCREMENT, "); //$NON-NLS-1$
			// UNIQUE on ifilename makes the server reject a second row with the same file name.
			query10.append("ifilename VARCHAR(128) Default '' NOT NULL UNIQUE, "); //$NON-NLS-1$
			query10.append("ifilepath VARCHAR(512) Default '' NOT NULL, "); //$NON-NLS-1$
			query10.append(" PRIMARY KEY `id` (`id`))"); //$NON-NLS-1$
			stmt.executeUpdate(query10.toString());
			stmt.close();
			//
			conn.close();
		} catch (SQLException e) {
			System.out.println(Msgf1.print(alivef, String.format("2: Error; %s%s  e=%s", //$NON-NLS-1$
					"userDatabasename=", NewDBUtils.userDatabasename, e)));
			return false;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		// true means all three databases and every table were found or created; the seeding flag
		// in ret does not change it.
		return true;
	}

	/**
	 * <div>原本データを空のテーブルへコピー
	 * </div>
	 *
	 * @param dbServer 接続先
	 * @param strpath パス
	 * @param MasterUser ログイン
	 * @param MasterPassword パスワード
	 * @param ConstDatabaseBase myitemがあるDB
	 * @return ret kindofbank 処理の結果 (未処理なら true)
	 */
	public Boolean copyCostDbToUser(String dbServer, String strpath,
			String MasterUser, String MasterPassword, String ConstDatabaseBase) {
		String xmlDataFileName = null;
		// Only NDBU.gatheringAccounts can change ret, so failures in the XML loads never show in
		// the returned value.
		Boolean ret = true;
		String fullpath = null;
		String tableName = "myitem"; //$NON-NLS-1$
		// Every resource name below is path followed by a fixed file name, looked up with
		// ClassLoader.getSystemResourceAsStream on the class path.
		String path = here;
		// myitem table
		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "items_origin.xml"; //$NON-NLS-1$
			fullpath = path + xmlDataFileName;
			// try-with-resources closes reader, in and fi in reverse order even when the loader
			// throws. The stream is always decoded as UTF-8, whatever the platform default is.
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(fullpath);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				ItemXmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				// An IOException from reading is printed, and the following tables are still
				// checked and loaded.
				e.printStackTrace();
			}
		}
		// mybreakdown table
		tableName = "mybreakdown"; //$NON-NLS-1$
		// mybreakdown is loaded by BreakdownXmlObj, which takes no server argument, unlike the
		// item loader.
		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "breakdown_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				BreakdownXmlObj(reader, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// mysellers table
		tableName = "mysellers"; //$NON-NLS-1$
		// sellerXmlObj stops at the first seller insert that returns a negative result, leaving
		// the rows before it in place.
		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "sellers_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				sellerXmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// mypays table
		tableName = "mypays"; //$NON-NLS-1$
		// mypays goes through the private paybyInsert instead of a NewDBUtils method.
		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "mypays_origin.xml"; //$NON-NLS-1$

			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				paybysXmlObj(reader, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// paytbl01
		tableName = "paytbl01"; //$NON-NLS-1$
		// Each paytbl table has its own loader because the tag list and the insert call differ
		// from table to table.
		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "paytbl01_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				paytbl01XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// paytbl02 table
		tableName = "paytbl02"; //$NON-NLS-1$

		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "paytbl02_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				paytbl02XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// paytbl03 table
		tableName = "paytbl03"; //$NON-NLS-1$

		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "paytbl03_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				paytbl03XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// paytbl04 table
		tableName = "paytbl04"; //$NON-NLS-1$

		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "paytbl04_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				paytbl04XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// paytbl05 table
		tableName = "paytbl05"; //$NON-NLS-1$

		// paytbl05 is written through the private paytblInsert, so its loader takes no server
		// argument.
		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "paytbl05_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				paytbl05XmlObj(reader, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// paytbl06 table
		tableName = "paytbl06"; //$NON-NLS-1$

		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			xmlDataFileName = "paytbl06_origin.xml"; //$NON-NLS-1$
			try (
					InputStream fi = ClassLoader.getSystemResourceAsStream(path + xmlDataFileName);
					InputStreamReader in = new InputStreamReader(fi, "UTF-8"); //$NON-NLS-1$
					BufferedReader reader = new BufferedReader(in);) {
				paytbl06XmlObj(reader, dbServer, NewDBUtils.ConstDatabasename, tableName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// kindofbank table
		tableName = "kindofbank"; //$NON-NLS-1$
		// kindofbank is not loaded from XML. When it is empty it is filled by
		// NDBU.gatheringAccounts using PBank.email, and that call's result becomes the return
		// value.
		if (getItemsNumber(dbServer, NewDBUtils.ConstDatabasename, tableName) < 1) {
			ret = NDBU.gatheringAccounts(PBank.email, dbServer);
		}
		return ret;
	}

	/**
	 * <div>テーブルの件数
	 * </div>
	 *
	 * @param dbServer 接続先
	 * @param ConstDatabasename の DB
	 * @param UserTbname の table
	 * @return 0以上 = 存在する件数 -1 = エラー
	 */
	public int getItemsNumber(String dbServer, String ConstDatabasename, String UserTbname) {
		boolean stat = false;
		Connection conn = null;
		Statement statement = null;
		ResultSet rs = null;
		stat = NDBU.checkExistDatabase(mf1.selfLine("CheckTableExistAndCreate: "), dbServer, PBank.dbUser, //$NON-NLS-1$
				PBank.dbPassword, ConstDatabasename);
		int wlength = -1;
		// If the database or table is missing, the query below throws, and the method returns -1.
		try {
			// The connection is bound to ConstDatabasename, so UserTbname needs no schema prefix.
			conn = PSQL.dbOpen(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer, ConstDatabasename);
			// A scrollable result set is required for rs.last(); on a forward-only result set JDBC
			// drivers throw an SQLException for that call.
			statement = conn.createStatement(
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			String str = "select auto_increment from information_schema.TABLES where table_name = " + UserTbname; //$NON-NLS-1$
			// The table name is joined into the SQL text, and the callers in this class pass fixed
			// literal names. Every row is selected only so it can be counted.
			str = "select * from " + UserTbname + ";";  //$NON-NLS-1$ //$NON-NLS-2$
			// the row number of the last row is the row count
			rs = statement.executeQuery(str);
			// Example: with 12 rows, last() moves to row 12 and getRow returns 12. With no rows,
			// last() returns false and getRow returns 0, which copyCostDbToUser treats as empty.
			rs.last();
			int number_of_row = rs.getRow();
			wlength = number_of_row;
			statement.close();
		} catch (SQLException e) {
			// -1 sets an error apart from a real count of zero, although callers comparing with "<
			// 1" treat both the same way.
			wlength = -1;
			return wlength;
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
		return wlength;
	}

	/**
	 * <div>　items 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param UserTbname 接続先table
	 */
	private void ItemXmlObj(BufferedReader reader, String dbServer, String targetDb, String UserTbname)
			throws IOException {
		// ret receives each ItemInsert result but never stops the loop, unlike the paytbl and pay
		// loaders, which return on a failed insert.
		Boolean ret = false;
		// itid holds the last id parsed. It starts at 0 so the limit check passes before the first
		// record.
		int itid = 0;
		String itindex = null;
		String itname = null;
		String itengme = null;
		String itcname = null;
		String str0 = "";  //$NON-NLS-1$
		// The switch cases below are indexes into this array. A line is tested against the tags in
		// array order and only the first one it contains is used, so reordering entries changes
		// which field a line fills.
		String[] str = { "<mapping>", "<element>", "<itid>", "<itindex>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"<itname>", "<itengme>", "<itcname>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Scans line by line. Only a line containing <element> starts a record, and then the
		// following lines are read as that record's fields.
		while ((str0 = reader.readLine()) != null) {
			// The limit is tested with the id of the record just inserted, so the record whose id
			// first exceeds CodeTables.iitem is still inserted before the loop stops. Example:
			// with a limit of 5 and ids 1 to 7 in the file, ids 1 to 6 are inserted.
			if ((itid > CodeTables.iitem)) {
				break;
			}
			// The <mapping> line is dropped first. Then every line without <element>, such as
			// closing tags or blank lines between records, is dropped too.
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// A fixed count of six lines is read, not a scan up to a closing tag, so the file must
			// put the record's fields within the six lines after <element>. A line with none of
			// the tags changes nothing.
			for (int j = 0; j < 6; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < str.length; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						// A non-numeric id makes Integer.parseInt throw NumberFormatException,
						// which is not an IOException and so passes out through copyCostDbToUser
						// as well.
						itid = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						itindex = GW.getword(str0);
						break;

					case 4:
						itname = GW.getword(str0);
						// "and up" is treated as a marker in the file. The name becomes a single
						// space, while the two name fields below become null.
						if (itname.equals("and up"))  //$NON-NLS-1$
							itname = " ";  //$NON-NLS-1$
						break;

					case 5:
						itengme = GW.getword(str0);
						if (itengme.equals("and up")) { //$NON-NLS-1$
							itengme = null;
						}
						break;

					case 6:
						itcname = GW.getword(str0);
						if (itcname.equals("and up")) { //$NON-NLS-1$
							itcname = null;
						}
						break;
					default:
						break;
					}
					// This break ends the tag search after the first match, so a line holding two
					// tags fills only the one that comes earlier in str.
					break;
				}
			}
			// Fields are not reset between records, so a tag missing from one record reuses the
			// value from the record before it.
			ret = NDBU.ItemInsert(dbServer, targetDb, UserTbname, itid, itindex,
					itname, itengme, itcname);
		}
	}

	/**
	 * <div>　BreakdownXmlObjCNV 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param UserTbname 接続先table
	 */
	public void BreakdownXmlObjCNV(BufferedReader reader, String dbServer, String targetDb,
			String UserTbname) throws IOException {
		// Same scanning scheme as ItemXmlObj with seven lines per record, but it has no id limit:
		// it reads to the end of the input and passes every record, dbServer included, to
		// NDBU.BreakdownInsertCNV.
		Boolean ret = false;
		int itid = 0;
		String itdumy = null;
		String itindex = null;
		String itname = null;
		String itengme = null;
		String str0 = "";  //$NON-NLS-1$
		// This list has no <itcname> entry, so the CNV insert receives five fields after the id.
		String[] str = { "<mapping>", "<element>", "<itid>", "<itdumy>", "<itindex>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"<itname>", "<itengme>"};  //$NON-NLS-1$ //$NON-NLS-2$
		while ((str0 = reader.readLine()) != null) {
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// Seven lines are read for the five field tags, so lines without a known tag inside
			// the record are skipped over.
			for (int j = 0; j < 7; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < str.length; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						itid = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						itdumy = GW.getword(str0);
						break;

					case 4:
						itindex = GW.getword(str0);
						break;

					case 5:
						itname = GW.getword(str0);
						if (itname.equals("and up"))  //$NON-NLS-1$
							itname = " ";  //$NON-NLS-1$
						break;

					case 6:
						itengme = GW.getword(str0);
						if (itengme.equals("and up")) { //$NON-NLS-1$
							itengme = null;
						}
						break;

					default:
						break;
					}
					break;
				}
			}

			ret = NDBU.BreakdownInsertCNV(dbServer, targetDb, UserTbname, itid, itdumy, itindex,
					itname, itengme);
		}
	}
	/**
	 * <div>　BreakdownXmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param targetDb 接続DB
	 * @param UserTbname 接続先table
	 */

	public void BreakdownXmlObj(BufferedReader reader, String targetDb,
			String UserTbname) throws IOException {
		// Loads the breakdown resource with the same scheme as ItemXmlObj, stopping after the
		// first id above CodeTables.ibreakdown.
		Boolean ret = false;
		int itid = 0;
		String itdumy = null;
		String itindex = null;
		String itname = null;
		String itengme = null;
		String itcname = null;
		String str0 = "";  //$NON-NLS-1$
		String[] str = { "<mapping>", "<element>", "<itid>", "<itdumy>", "<itindex>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"<itname>", "<itengme>", "<itcname>" };  //$NON-NLS-1$ //$NON-NLS-2$
		while ((str0 = reader.readLine()) != null) {
			// Tested before each line with the last inserted id, so one record past the limit is
			// still written, as in ItemXmlObj.
			if ((itid > CodeTables.ibreakdown)) {
				break;
			}
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// Seven lines per record against six field tags; every line inside a record is tested
			// against all eight entries of str.
			for (int j = 0; j < 7; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < str.length; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						itid = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						itdumy = GW.getword(str0);
						break;

					case 4:
						itindex = GW.getword(str0);
						break;

					case 5:
						itname = GW.getword(str0);
						if (itname.equals("and up"))  //$NON-NLS-1$
							itname = " ";  //$NON-NLS-1$
						break;

					case 6:
						itengme = GW.getword(str0);
						if (itengme.equals("and up")) { //$NON-NLS-1$
							itengme = null;
						}
						break;

					case 7:
						itcname = GW.getword(str0);
						if (itcname.equals("and up")) { //$NON-NLS-1$
							itcname = null;
						}
						break;
					default:
						break;
					}
					break;
				}
			}

			// BreakdownInsert gets the database and table but no server, and its result does not
			// stop the loop.
			ret = NDBU.BreakdownInsert(targetDb, UserTbname, itid, itdumy, itindex,
					itname, itengme, itcname);
		}
	}

	/**
	 * <div>　sellers 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param UserTbname 接続先table
	 */

	private void sellerXmlObj(BufferedReader reader, String dbServer, String targetDb,
			String UserTbname) throws IOException {
		int seid = 0;
		String sedumy = null;
		String seindex = null;
		String sename = null;
		String seengme = null;
		String sephone = null;
		String str0 = "";  //$NON-NLS-1$
		String[] str = { "<mapping>", "<element>", "<seid>", "<sedumy>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"<seindex>", "<sename>", "<seengme>", "<sephone>" };  //$NON-NLS-1$ //$NON-NLS-2$
		while ((str0 = reader.readLine()) != null) {
			// Same limit pattern with CodeTables.isellers: the first seller whose id exceeds it is
			// inserted, and the scan stops on the next line.
			if ((seid > CodeTables.isellers)) {
				break;
			}
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// Six lines per record, matching the six field tags from seid to sephone.
			for (int j = 0; j < 6; j++) {
				str0 = reader.readLine();
				if ((str0.indexOf("seindex") > -1)) { //$NON-NLS-1$
				}
				for (int i = 0; i < str.length; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						seid = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						sedumy = GW.getword(str0);
						break;

					case 4:
						seindex = GW.getword(str0);
						break;

					case 5:
						sename = GW.getword(str0);
						if (sename.equals("and up"))  //$NON-NLS-1$
							sename = " ";  //$NON-NLS-1$
						break;

					case 6:
						seengme = GW.getword(str0);
						// Unlike ItemXmlObj, "and up" becomes an empty string here for the English
						// name and the phone, and a single space for sename.
						if (seengme.equals("and up")) { //$NON-NLS-1$
							seengme = "";  //$NON-NLS-1$
						}
						break;

					case 7:
						sephone = GW.getword(str0);
						if (sephone.equals("and up")) { //$NON-NLS-1$
							sephone = "";  //$NON-NLS-1$
						}
						break;
					default:
						break;
					}
					break;
				}
			}
			// sellersInsert gets the server and the parsed seller fields, with null placed between
			// seengme and sephone. A negative result ends the load and leaves the earlier rows in
			// place.
			int ret0 = NDBU.sellersInsert(dbServer, seid, seindex, sename, seengme,
					null, sephone);
			if (ret0 < 0) {
				return;
			}
		}
	}

	/**
	 * <div>paytbl01XmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param targetTb 接続先table
	 */
	private void paytbl01XmlObj(BufferedReader reader, String dbServer, String targetDb,
			String targetTb) throws IOException {
		Boolean ret = false;
		// ptidx starts at 0 so the CodeTables.ipaytbl01 check passes before the first record.
		int ptidx = 0;
		String paytindex = null;
		String payttag = null;
		String paytname = null;
		String paytengme = null;
		String paytcname = null;
		String paytcounter = null;
		String paytold01 = null;
		String paytold02 = null;
		String paytold03 = null;
		String payinitial = null;
		String str0 = "";  //$NON-NLS-1$
		// <ptidx>1</ptidx>
		String[] str = { "<mapping>", "<element>", "<ptidx>", "<paytindex>", "<payttag>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"<paytname>", "<paytengme>", "<paytcname>", "<paytcounter>", "<paytold01>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"<paytold02>", "<paytold03>", "<payinitial>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Records are found and limited exactly as in ItemXmlObj, with CodeTables.ipaytbl01 as the
		// bound.
		while ((str0 = reader.readLine()) != null) {
			if ((ptidx > CodeTables.ipaytbl01)) {
				break;
			}
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// Eleven lines per record for the eleven field tags, and all 13 entries of str are
			// tested on each line.
			for (int j = 0; j < 11; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < 13; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						ptidx = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						paytindex = GW.getword(str0);
						break;
					case 4:
						payttag = GW.getword(str0);
						// Every text field in this loader maps "and up" to a single space, never
						// to null, so the insert never receives null from that marker.
						if (payttag.equals("and up"))  //$NON-NLS-1$
							payttag = " ";  //$NON-NLS-1$
						break;

					case 5:
						paytname = GW.getword(str0);
						if (paytname.equals("and up")) { //$NON-NLS-1$
							paytname = " ";  //$NON-NLS-1$
						}
						break;

					case 6:
						paytengme = GW.getword(str0);
						if (paytengme.equals("and up")) { //$NON-NLS-1$
							paytengme = " ";  //$NON-NLS-1$
						}
						break;

					case 7:
						paytcname = GW.getword(str0);
						if (paytcname.equals("and up")) { //$NON-NLS-1$
							paytcname = " ";  //$NON-NLS-1$
						}
						break;
					case 8:
						paytcounter = GW.getword(str0);
						if (paytcounter.equals("and up")) { //$NON-NLS-1$
							paytcounter = " ";  //$NON-NLS-1$
						}
						break;

					case 9:
						paytold01 = GW.getword(str0);
						if (paytold01.equals("and up")) { //$NON-NLS-1$
							paytold01 = " ";  //$NON-NLS-1$
						}
						break;

					case 10:
						paytold02 = GW.getword(str0);
						if (paytold02.equals("and up")) { //$NON-NLS-1$
							paytold02 = " ";  //$NON-NLS-1$
						}
						break;

					case 11:
						paytold03 = GW.getword(str0);
						if (paytold03.equals("and up")) { //$NON-NLS-1$
							paytold03 = " ";  //$NON-NLS-1$
						}
						break;

					case 12:
						payinitial = GW.getword(str0);
						if (payinitial.equals("and up")) { //$NON-NLS-1$
							payinitial = " ";  //$NON-NLS-1$
						}
						break;

					default:
						break;
					}
					break;
				}
			}
			// The parsed ptidx is not passed to paytbl01Insert; it only drives the limit check.
			ret = NDBU.paytbl01Insert(dbServer, targetDb, targetTb, paytindex, payttag,
					paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial);

			// A failed insert stops reading this file, and the rows written before it stay in the
			// table.
			if (!ret) {
				return;
			}
		}
	}

	/**
	 * <div>paytbl02XmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param targetTb 接続先table
	 */
	private void paytbl02XmlObj(BufferedReader reader, String dbServer, String targetDb,
			String targetTb) throws IOException {
		Boolean ret = false;
		int ptidx = 0;
		String paytindex = null;
		String payttag = null;
		String paytname = null;
		String paytengme = null;
		String paytcname = null;
		String paytcounter = null;
		String paytold01 = null;
		String paytold02 = null;
		String paytold03 = null;
		String payinitial = null;
		String str0 = "";  //$NON-NLS-1$
		// <ptidx>1</ptidx>
		String[] str = { "<mapping>", "<element>", "<ptidx>", "<paytindex>", "<payttag>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"<paytname>", "<paytengme>", "<paytcname>", "<paytcounter>", "<paytold01>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"<paytold02>", "<paytold03>", "<payinitial>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		while ((str0 = reader.readLine()) != null) {
			// Bounded by CodeTables.ipaytbl02 in the same way as the other paytbl loaders.
			if ((ptidx > CodeTables.ipaytbl02)) {
				break;
			}
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// Same layout as paytbl01: eleven lines per record, thirteen tags tested.
			for (int j = 0; j < 11; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < 13; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						ptidx = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						paytindex = GW.getword(str0);
						break;
					case 4:
						payttag = GW.getword(str0);
						if (payttag.equals("and up"))  //$NON-NLS-1$
							payttag = " ";  //$NON-NLS-1$
						break;

					case 5:
						paytname = GW.getword(str0);
						if (paytname.equals("and up")) { //$NON-NLS-1$
							paytname = " ";  //$NON-NLS-1$
						}
						break;

					case 6:
						paytengme = GW.getword(str0);
						if (paytengme.equals("and up")) { //$NON-NLS-1$
							paytengme = " ";  //$NON-NLS-1$
						}
						break;

					case 7:
						paytcname = GW.getword(str0);
						if (paytcname.equals("and up")) { //$NON-NLS-1$
							paytcname = " ";  //$NON-NLS-1$
						}
						break;
					case 8:
						paytcounter = GW.getword(str0);
						if (paytcounter.equals("and up")) { //$NON-NLS-1$
							paytcounter = " ";  //$NON-NLS-1$
						}
						break;

					case 9:
						paytold01 = GW.getword(str0);
						if (paytold01.equals("and up")) { //$NON-NLS-1$
							paytold01 = " ";  //$NON-NLS-1$
						}
						break;

					case 10:
						paytold02 = GW.getword(str0);
						if (paytold02.equals("and up")) { //$NON-NLS-1$
							paytold02 = " ";  //$NON-NLS-1$
						}
						break;

					case 11:
						paytold03 = GW.getword(str0);
						if (paytold03.equals("and up")) { //$NON-NLS-1$
							paytold03 = " ";  //$NON-NLS-1$
						}
						break;

					case 12:
						payinitial = GW.getword(str0);
						if (payinitial.equals("and up")) { //$NON-NLS-1$
							payinitial = " ";  //$NON-NLS-1$
						}
						break;

					default:
						break;
					}
					break;
				}
			}
			// Rows go through NDBU.paytbl03Insert with targetTb, so the table written is the one
			// the caller names, paytbl02 when called from copyCostDbToUser.
			ret = NDBU.paytbl03Insert(dbServer, targetDb, targetTb, paytindex, payttag,
					paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial);

			// A false result ends the load, keeping the rows already inserted.
			if (!ret) {
				return;
			}
		}

	}

	/**
	 * <div>paytbl03XmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param targetTb 接続先table
	 */
	private void paytbl03XmlObj(BufferedReader reader, String dbServer, String targetDb,
			String targetTb) throws IOException {
		Boolean ret = false;
		int ptidx = 0;
		String paytindex = null;
		String payttag = null;
		String paytname = null;
		String paytengme = null;
		String paytcname = null;
		String paytcounter = null;
		String paytold01 = null;
		String paytold02 = null;
		String paytold03 = null;
		String payinitial = null;
		String str0 = "";  //$NON-NLS-1$
		// <ptidx>1</ptidx>
		String[] str = { "<mapping>", "<element>", "<ptidx>", "<paytindex>", "<payttag>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"<paytname>", "<paytengme>", "<paytcname>", "<paytcounter>", "<paytold01>",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"<paytold02>", "<paytold03>", "<payinitial>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		while ((str0 = reader.readLine()) != null) {
			// Bounded by CodeTables.ipaytbl03; the id just inserted is compared before the next
			// line is read.
			if ((ptidx > CodeTables.ipaytbl03)) {
				break;
			}
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// Eleven lines per record, identical to the paytbl01 and paytbl02 layout.
			for (int j = 0; j < 11; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < 13; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						ptidx = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						paytindex = GW.getword(str0);
						break;
					case 4:
						payttag = GW.getword(str0);
						if (payttag.equals("and up"))  //$NON-NLS-1$
							payttag = " ";  //$NON-NLS-1$
						break;

					case 5:
						paytname = GW.getword(str0);
						if (paytname.equals("and up")) { //$NON-NLS-1$
							paytname = " ";  //$NON-NLS-1$
						}
						break;

					case 6:
						paytengme = GW.getword(str0);
						if (paytengme.equals("and up")) { //$NON-NLS-1$
							paytengme = " ";  //$NON-NLS-1$
						}
						break;

					case 7:
						paytcname = GW.getword(str0);
						if (paytcname.equals("and up")) { //$NON-NLS-1$
							paytcname = " ";  //$NON-NLS-1$
						}
						break;
					case 8:
						paytcounter = GW.getword(str0);
						if (paytcounter.equals("and up")) { //$NON-NLS-1$
							paytcounter = " ";  //$NON-NLS-1$
						}
						break;

					case 9:
						paytold01 = GW.getword(str0);
						if (paytold01.equals("and up")) { //$NON-NLS-1$
							paytold01 = " ";  //$NON-NLS-1$
						}
						break;

					case 10:
						paytold02 = GW.getword(str0);
						if (paytold02.equals("and up")) { //$NON-NLS-1$
							paytold02 = " ";  //$NON-NLS-1$
						}
						break;

					case 11:
						paytold03 = GW.getword(str0);
						if (paytold03.equals("and up")) { //$NON-NLS-1$
							paytold03 = " ";  //$NON-NLS-1$
						}
						break;

					case 12:
						payinitial = GW.getword(str0);
						if (payinitial.equals("and up")) { //$NON-NLS-1$
							payinitial = " ";  //$NON-NLS-1$
						}
						break;

					default:
						break;
					}
					break;
				}
			}

			// Uses NDBU.paytbl03Insert, the same call paytbl02XmlObj makes, with this table's
			// name.
			ret = NDBU.paytbl03Insert(dbServer, targetDb, targetTb, paytindex, payttag,
					paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial);

			if (!ret) {
				return;
			}
		}
	}

	/**
	 * <div>paytbl04XmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param targetTb 接続先table
	 */
	private void paytbl04XmlObj(BufferedReader reader, String dbServer, String targetDb,
			String targetTb) throws IOException {
		Boolean ret = false;
		// This loader reads the id from a <ptid> tag, not <ptidx>, so the resource file must use
		// that tag name.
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
		String str0 = "";  //$NON-NLS-1$
		// <ptid>1</ptid>
		String[] str = { "<mapping>", "<element>", "<ptid>", "<paytindex>", "<payttag>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"<paytname>", "<paytengme>", "<paytcname>", "<paytcounter>", "<paytold01>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"<paytold02>", "<paytold03>", "<paytdue>", "<paytbonus>", "<payitems>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		while ((str0 = reader.readLine()) != null) {
			// Bounded by CodeTables.ipaytbl04, with the same one-record overshoot as the other
			// loaders.
			if ((ptid > CodeTables.ipaytbl04)) {
				break;
			}

			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// str[]
			for (int j = 0; j < 14; j++) {
				// Fourteen lines per record and all 15 tags are tested. Unlike paytbl01 to
				// paytbl03 there is no payinitial; paytdue, paytbonus and payitems take its place.
				str0 = reader.readLine();
				for (int i = 0; i < 15; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						ptid = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						paytindex = GW.getword(str0);
						break;
					case 4:
						payttag = GW.getword(str0);
						if (payttag.equals("and up"))  //$NON-NLS-1$
							payttag = " ";  //$NON-NLS-1$
						break;

					case 5:
						paytname = GW.getword(str0);
						if (paytname.equals("and up")) { //$NON-NLS-1$
							paytname = " ";  //$NON-NLS-1$
						}
						break;

					case 6:
						paytengme = GW.getword(str0);
						if (paytengme.equals("and up")) { //$NON-NLS-1$
							paytengme = " ";  //$NON-NLS-1$
						}
						break;

					case 7:
						paytcname = GW.getword(str0);
						if (paytcname.equals("and up")) { //$NON-NLS-1$
							paytcname = " ";  //$NON-NLS-1$
						}
						break;
					case 8:
						paytcounter = GW.getword(str0);
						if (paytcounter.equals("and up")) { //$NON-NLS-1$
							paytcounter = " ";  //$NON-NLS-1$
						}
						break;

					case 9:
						paytold01 = GW.getword(str0);
						if (paytold01.equals("and up")) { //$NON-NLS-1$
							paytold01 = " ";  //$NON-NLS-1$
						}
						break;

					case 10:
						paytold02 = GW.getword(str0);
						if (paytold02.equals("and up")) { //$NON-NLS-1$
							paytold02 = " ";  //$NON-NLS-1$
						}
						break;

					case 11:
						paytold03 = GW.getword(str0);
						if (paytold03.equals("and up")) { //$NON-NLS-1$
							paytold03 = " ";  //$NON-NLS-1$
						}
						break;

					case 12:
						paytdue = GW.getword(str0);
						if (paytdue.equals("and up")) { //$NON-NLS-1$
							paytdue = " ";  //$NON-NLS-1$
						}
						break;

					case 13:
						paytbonus = GW.getword(str0);
						if (paytbonus.equals("and up")) { //$NON-NLS-1$
							paytbonus = " ";  //$NON-NLS-1$
						}
						break;
					case 14:
						payitems = GW.getword(str0);
						if (payitems.equals("and up")) { //$NON-NLS-1$
							payitems = " ";  //$NON-NLS-1$
						}
						break;
					default:
						break;
					}
					break;
				}
			}

			// Here the parsed ptid is passed to the insert, unlike the paytbl01 to paytbl03 calls,
			// along with the three fields only this table has.
			ret = NDBU.paytbl04Insert(dbServer, targetDb, targetTb, ptid, paytindex, payttag,
					paytname, paytengme, paytcname, paytcounter,
					paytold01, paytold02, paytold03, paytdue, paytbonus, payitems);

			if (!ret) {
				return;
			}
		}
	}

	/**
	 * <div>paytbl05XmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param targetDb 接続DB
	 * @param targetTb 接続先table
	 */
	private void paytbl05XmlObj(BufferedReader reader, String targetDb, String targetTb) throws
			IOException {
		Boolean ret = false;
		int ptid = 0;
		String paytindex = null;
		String payttag = null;
		String paytname = null;
		String paytengme = null;
		// The tag and variable here are paytcngme, not paytcname. Its value is written to the
		// paytcname column by paytblInsert.
		String paytcngme = null;
		String paytcounter = null;
		String paytold01 = null;
		String paytold02 = null;
		String paytold03 = null;
		String payinitial = null;
		String str0 = "";  //$NON-NLS-1$
		// <ptid>1</ptid>
		String[] str = { "<mapping>", "<element>", "<ptid>", "<paytindex>", "<payttag>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"<paytname>", "<paytengme>", "<paytcngme>", "<paytcounter>", "<paytold01>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"<paytold02>", "<paytold03>", "<payinitial>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		while ((str0 = reader.readLine()) != null) {
			// Bounded by CodeTables.ipaytbl05.
			if (ptid > CodeTables.ipaytbl05) {
				break;
			}
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// str[]
			for (int j = 0; j < 11; j++) {
				// Eleven lines per record, tested against all 13 entries of str.
				str0 = reader.readLine();
				for (int i = 0; i < 13; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						ptid = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						paytindex = GW.getword(str0);
						break;
					case 4:
						payttag = GW.getword(str0);
						if (payttag.equals("and up"))  //$NON-NLS-1$
							payttag = " ";  //$NON-NLS-1$
						break;

					case 5:
						paytname = GW.getword(str0);
						if (paytname.equals("and up")) { //$NON-NLS-1$
							paytname = " ";  //$NON-NLS-1$
						}
						break;

					case 6:
						paytengme = GW.getword(str0);
						if (paytengme.equals("and up")) { //$NON-NLS-1$
							paytengme = " ";  //$NON-NLS-1$
						}
						break;

					case 7:
						paytcngme = GW.getword(str0);
						if (paytcngme.equals("and up")) { //$NON-NLS-1$
							paytcngme = " ";  //$NON-NLS-1$
						}
						break;
					case 8:
						paytcounter = GW.getword(str0);
						if (paytcounter.equals("and up")) { //$NON-NLS-1$
							paytcounter = " ";  //$NON-NLS-1$
						}
						break;

					case 9:
						paytold01 = GW.getword(str0);
						if (paytold01.equals("and up")) { //$NON-NLS-1$
							paytold01 = " ";  //$NON-NLS-1$
						}
						break;

					case 10:
						paytold02 = GW.getword(str0);
						if (paytold02.equals("and up")) { //$NON-NLS-1$
							paytold02 = " ";  //$NON-NLS-1$
						}
						break;

					case 11:
						paytold03 = GW.getword(str0);
						if (paytold03.equals("and up")) { //$NON-NLS-1$
							paytold03 = " ";  //$NON-NLS-1$
						}
						break;

					case 12:
						payinitial = GW.getword(str0);
						if (payinitial.equals("and up")) { //$NON-NLS-1$
							payinitial = " ";  //$NON-NLS-1$
						}
						break;
					default:
						break;
					}
					break;
				}
			}

			// Goes to this class's own paytblInsert. There paytcngme fills the paytcname column
			// and ptid is not bound, leaving pid to AUTO_INCREMENT.
			ret = paytblInsert(targetDb, targetTb, ptid, paytindex, payttag,
					paytname, paytengme, paytcngme, paytcounter,
					 paytold01, paytold02, paytold03, payinitial);

			// A failed insert ends the load of paytbl05.
			if (!ret) {
				return;
			}
		}
	}

	/**
	 * <div>paybysXmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param targetDb 接続DB
	 * @param UserTbname 接続先table
	 */
	private void paybysXmlObj(BufferedReader reader, String targetDb, String UserTbname) throws IOException {
		Boolean ret = false;
		int pid = 0;
		String payindex = null;
		String payname = null;
		String payengme = null;
		String paycname = null;
		String paytblname = null;
		String str0 = "";  //$NON-NLS-1$
		String[] str = { "<mapping>", "<element>", "<pid>", "<payindex>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"<payname>", "<payengme>", "<paycname>", "<paytblname>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		while ((str0 = reader.readLine()) != null) {
			// Bounded by CodeTables.ipayby in the same way as the other loaders.
			if ((pid > CodeTables.ipayby)) {
				break;
			}
			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}
			// Six lines per record for the six field tags from pid to paytblname; all eight
			// entries of str are tested.
			for (int j = 0; j < 6; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < 8; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						pid = Integer.parseInt(GW.getword(str0));
						break;

					case 3:
						payindex = GW.getword(str0);
						break;

					case 4:
						payname = GW.getword(str0);
						if (payname.equals("and up"))  //$NON-NLS-1$
							payname = " ";  //$NON-NLS-1$
						break;

					case 5:
						payengme = GW.getword(str0);
						if (payengme.equals("and up")) { //$NON-NLS-1$
							// Here "and up" becomes null for the English name, the other name and
							// the table name. paybyInsert then turns those nulls into empty
							// strings. Example: a payengme line holding "and up" ends up stored as
							// ''.
							payengme = null;
						}
						break;

					case 6:
						paycname = GW.getword(str0);
						if (paycname.equals("and up")) { //$NON-NLS-1$
							paycname = null;
						}
						break;
					case 7:
						paytblname = GW.getword(str0);
						if (paytblname.equals("and up")) { //$NON-NLS-1$
							paytblname = null;
						}
						break;
					default:
						break;
					}
					break;
				}
			}

			// The parsed pid goes to paybyInsert, which uses it in no column.
			ret = paybyInsert(targetDb, UserTbname, pid, payindex,
					 payname, payengme, paycname , paytblname);

			// A failed insert ends the load, and the earlier mypays rows stay.
			if (!ret) {
				return;
			}
		}
	}

	/**
	 * <div>paytbl06XmlObj 項目入力
	 * </div>
	 *
	 * @param reader 読み込み元
	 * @param dbServer 接続先
	 * @param targetDb 接続DB
	 * @param targetTb 接続先table
	 */
	private void paytbl06XmlObj(BufferedReader reader, String dbServer, String targetDb, String targetTb)
			throws IOException {
		Boolean ret = false;
		int pid = 0;
		String paytindex = null;
		String paytname = null;
		String paytengme = null;
		String paytcngme = null;
		String payday = null;
		String payment = null;
		String presetId = null;
		String item = null;
		String breakdown = null;
		String remarks = null;

		String str0 = "";  //$NON-NLS-1$
		String[] str = {"<mapping>", "<element>", "<pid>", "<paytindex>", "<paytname>", "<paytengme>", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"<paytcngme>", "<payday>", "<payment>", "<presetId>",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"<item>", "<breakdown>", "<remarks>" };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		while ((str0 = reader.readLine()) != null) {
			// Bounded by CodeTables.ipaytbl06.
			if ((pid > CodeTables.ipaytbl06)) {
				break;
			}

			if (str0.indexOf(str[0]) != -1) {
				continue;
			}
			if (str0.indexOf(str[1]) == -1) {
				continue;
			}

			// Eleven lines per record for the eleven fields from pid to remarks.
			for (int j = 0; j < 11; j++) {
				str0 = reader.readLine();
				for (int i = 0; i < 13; i++) {
					int indexL = str0.indexOf(str[i]);
					if (indexL == -1) {
						continue;
					}
					switch (i) {
					case 2:
						pid = Integer.parseInt(GW.getword(str0));
						break;
					case 3:
						paytindex = GW.getword(str0);
						break;
					case 4:
						paytname = GW.getword(str0);
						if (paytname.equals("and up"))  //$NON-NLS-1$
							paytname = " ";  //$NON-NLS-1$
						break;
					case 5:
						paytengme = GW.getword(str0);
						if (paytengme.equals("and up")) { //$NON-NLS-1$
							paytengme = " ";  //$NON-NLS-1$
						}
						break;
					case 6:
						paytcngme = GW.getword(str0);
						if (paytcngme.equals("and up")) { //$NON-NLS-1$
							paytcngme = " ";  //$NON-NLS-1$
						}
						break;
					case 7:
						payday = GW.getword(str0);
						if (payday.equals("and up")) { //$NON-NLS-1$
							payday = " ";  //$NON-NLS-1$
						}
						break;
					case 8:
						payment = GW.getword(str0);
						if (payment.equals("and up")) { //$NON-NLS-1$
							payment = " ";  //$NON-NLS-1$
						}
						break;
					case 9:
						presetId = GW.getword(str0);
						if (presetId.equals("and up")) { //$NON-NLS-1$
							presetId = " ";  //$NON-NLS-1$
						}
						break;
					case 10:
						item = GW.getword(str0);
						if (item.equals("and up")) { //$NON-NLS-1$
							item = " ";  //$NON-NLS-1$
						}
						break;
					case 11:
						breakdown = GW.getword(str0);
						if (breakdown.equals("and up")) { //$NON-NLS-1$
							breakdown = " ";  //$NON-NLS-1$
						}
						break;
					case 12:
						remarks = GW.getword(str0);
						if (remarks.equals("and up")) { //$NON-NLS-1$
							remarks = " ";  //$NON-NLS-1$
						}
						break;

					default:
						break;
					}
					break;
				}
			}
			// 最後が"" 空のデーターのときは登録しない
			if (!paytindex.equals("")) { //$NON-NLS-1$
				// NDBU.paytbl06Insert receives the parsed pid and all ten text fields.
				ret = NDBU.paytbl06Insert(dbServer, targetDb, targetTb, pid, paytindex,
						paytname, paytengme, paytcngme, payday, payment,
						presetId, item, breakdown, remarks);
			}
			// When the insert is skipped, ret keeps its earlier value. Before any insert it is
			// still false, so an empty paytindex in the first record ends the load.
			if (!ret) {
				return;
			}
		}
	}

	/**
	 * <div>paybyInsert 項目入力
	 * </div>
	 *
	 * @param targetDb 接続DB
	 * @param UserTbname 接続先table
	 * @return ret true = 成功 false = 失敗
	 */
	private Boolean paybyInsert(String targetDb, String UserTbname, int pid,  String payindex,
			String payname, String payengme, String paycname , String paytblname) {
		Boolean ret = false;

		// mypays declares these columns NOT NULL, so a null is turned into an empty string before
		// binding. payindex and payname are bound as they are passed.
		if (paycname == null)
			paycname = ""; //$NON-NLS-1$
		if (payengme == null)
			payengme = ""; //$NON-NLS-1$
		if (paytblname == null)
			paytblname = ""; //$NON-NLS-1$

		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		// pid is not in the column list, so the server's AUTO_INCREMENT assigns it. The table name
		// is joined into the SQL text, while the values go through placeholders.
		String sqlInset = "insert into " + UserTbname  //$NON-NLS-1$
				+ " ( payindex, payname, payengme, paycname, paytblname) "; //$NON-NLS-1$
		try {
			// A new connection bound to targetDb is opened through PSQL.dbOpen for every row.
			conn = PSQL.dbOpen(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer,
					targetDb);

			// The five placeholders follow the column list, so position 3, for example, is
			// payengme.
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?)");  //$NON-NLS-1$
			pstatement.setString(1, payindex);
			pstatement.setString(2, payname);
			pstatement.setString(3, payengme);
			pstatement.setString(4, paycname);
			pstatement.setString(5, paytblname);
			// ret becomes true only after executeUpdate returns. An SQLException leaves it false,
			// which makes paybysXmlObj stop.
			result = pstatement.executeUpdate();
			pstatement.close();
			// どうも成功したみたい

			ret = true;
		} catch (SQLException e) {
			// The error is printed and false is returned, not thrown.
			System.out.println(Msgf1.print(alivef, String.format("e : %s", e))); //$NON-NLS-1$
		} finally {
			try {
				if (pstatement != null)
					pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * <div>paytblInsert 項目入力
	 * </div>
	 *
	 * @param targetDb 接続DB
	 * @param targetTb 接続先table
	 * @return ret true = 成功 false = 失敗
	 */
	private Boolean paytblInsert(String targetDb, String targetTb, int ptid, String paytindex,
			String payttag, String paytname, String paytengme, String paytcname,
			String paytcounter, String paytold01, String paytold02, String paytold03, String payinitial) {
		Boolean ret = false;
		// Only payinitial gets a replacement for null, the string "0"; the other fields are bound
		// as passed.
		if (payinitial == null)
			payinitial = "0"; //$NON-NLS-1$

		int result = -1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		// Ten columns without pid, so AUTO_INCREMENT numbers the rows and the ptid argument is not
		// stored.
		String sqlInset = "insert into " + targetTb //$NON-NLS-1$
				+ " ( paytindex, payttag, paytname, paytengme, paytcname, paytcounter, paytold01, paytold02, paytold03, payinitial) "; //$NON-NLS-1$
		try {
			conn = PSQL.dbOpen(mf1.selfLine("CheckTableExistAndCreate: "), PBank.dbServer,
					targetDb);

			// Placeholders follow the column list in order. Example: position 5 binds the
			// paytcname argument, which paytbl05XmlObj fills from its paytcngme tag.
			pstatement = conn.prepareStatement(sqlInset + " values(?,?,?,?,?,?,?,?,?,?)");  //$NON-NLS-1$
			pstatement.setString(1, paytindex);
			pstatement.setString(2, payttag);
			pstatement.setString(3, paytname);
			pstatement.setString(4, paytengme);
			pstatement.setString(5, paytcname);
			pstatement.setString(6, paytcounter);
			pstatement.setString(7, paytold01);
			pstatement.setString(8, paytold02);
			pstatement.setString(9, paytold03);
			pstatement.setString(10, payinitial);
			// Success is recorded only after executeUpdate returns; the row count it gives is not
			// checked.
			result = pstatement.executeUpdate();
			pstatement.close();
			// どうも成功したみたい

			ret = true;
		} catch (SQLException e) {
			// An SQLException is printed and ret stays false, which makes paytbl05XmlObj stop
			// reading.
			System.out.println(Msgf1.print(alivef, String.format("e : %s", e))); //$NON-NLS-1$
		} finally {
			try {
				if (pstatement != null)
					pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
