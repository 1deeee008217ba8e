/*
 * Writes one initial account amount into the row with a given acindex, in a table and database
 * named by the caller.
 */
package MelveDor.child;

import MelveDor.TableUtils.CodeTables;

import gl.MBank;
import gl.PBank;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;
import jp.belladex.uenda.PreparedSQL;
import jp.belladex.uenda.WinMacFile;

public class InitialAmount {
	private static boolean alivef=true;
	Msgf1 mf1 = new Msgf1();
	NewDBUtils NDBU = new NewDBUtils();
	PreparedSQL PSQL=new PreparedSQL();
	CheckTableExistAndCreate cteac=new CheckTableExistAndCreate();
	MBank mbank = new MBank();
	CodeTables CT = new CodeTables();
	RenumberByDate rbd = new RenumberByDate();
	RegistryPayments RP=new RegistryPayments();
	PlayWav snd = new PlayWav();
	DailyCalculate DC = new DailyCalculate();
	WinMacFile wmf = new WinMacFile();


	/**
	 * Returns true once the update has run, even if no row matched; it returns false on an
	 * SQLException, which is only printed.
	 */
	public Boolean accountsInitialUpdate(String targetDb, String targetTb, String acindex,
			String acamounts
			) {

		// A null acindex is only logged; the update still runs with it.
		if( acindex==null )
			System.out.println( Msgf1.print(alivef,String.format("---%s--- acamounts=%s , acindex=%s", targetTb, acamounts, acindex)));
		Boolean ret=false;
		if( acamounts == null )
			acamounts="0";
		int result =-1;
		Connection conn = null;
		PreparedStatement pstatement = null;
		// The table name goes into the SQL text inside backticks, while the amount and index are
		// bound as parameters.
		String sqlUpdate = "update `" + targetTb + "` set `acamounts` = ? where `acindex` = ? ";
		try {
			conn = PSQL.dbOpen(mf1.selfLine("getDataBaseOne: "), PBank.dbServer, targetDb);
			pstatement = conn.prepareStatement(sqlUpdate);
			pstatement.setString(1, acamounts);
			pstatement.setString(2, acindex);
			result = pstatement.executeUpdate();
			pstatement.close();
			ret=true;
		} catch (SQLException e) {
        	System.out.println( Msgf1.print(alivef,String.format("e : " + e)));
		} finally {
			try {
				// Closing again after the close in the try block has no effect under JDBC rules;
				// this close matters when executeUpdate throws.
				if (pstatement != null)
					pstatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
}
