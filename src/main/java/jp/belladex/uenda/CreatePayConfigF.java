/*
 * Keeps an application's settings in a small XML-like text file under the user's home path and
 * moves them between that file and PBank's static fields. localLoad reads the file line by line,
 * takes each tag's text with getword into this class's static string fields, and sets some PBank
 * flags as it goes. load calls localLoad and then copies those strings into PBank, applying
 * defaults and choosing a database server. save writes the current PBank values back, while
 * createPassFile writes a fresh file from PBank's initial flags. The string fields are static, so
 * all instances share them, and values from an earlier read stay until they are overwritten.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class CreatePayConfigF {

	/**
	 * File name appended directly to the string from wmf.plusUserHome(""); every read, write,
	 * existence check and delete uses that same joined path.
	 */
	private     String              securityName    ;

    /**
     * Text values of the settings as last read from or written to the file. They are static, so
     * they outlive any one instance, and localLoad overwrites only those whose tag it finds.
     */
    private static String localproducer = null;
    private static String localbootLanguage		= null;
    /**
     * Starts as "false" rather than null and is only ever given getword results or literals, so
     * the equals calls on it in localLoad and load never see null.
     */
    private static String localnetBackup = "false";
    private static String localDBuser		= null;
    private static String localDBpassword	= null;
    private static String localDBServer		= null;
    private static String localDBTable		= null;
    private static String localEmail		= null;
    private static String localPassword		= null;
    private static String localNickname		= null;
    private static String localpickupflag	= null;
    private static String localinhibitflag	= null;
    private static String RecordSort	= null;
    private static String DailyCalculate	= null;
    private static String RegistPayments	= null;

    /**
     * Public so other code can read the names; createPassFile resets them to the defaults shown,
     * and save refreshes them from PBank.
     */
    public static String PdfCashFileName	= null;		// Cash
    public static String PdfBankFileName	= null;		// Bank
    public static String PdfHolderName		= null;		// household.book

	/**
	 * Public text forms of the update, count and security options; each holds "true" or "false"
	 * after a write, but after a read may hold whatever text the file had.
	 */
	public static	String				checkUpdate			= null;		// 自動アップデートチェック
	public static	String				downloadsNewVersion	= null;		// 自動ダウンロード
	public static	String				DisplayableNo		= null;
	public static	String				securityDisplay		= "false";

	/**
	 * Only stores the file name; nothing is read until localLoad, load or createPassFile is
	 * called.
	 */
	public CreatePayConfigF( String securityName ) {
		this.securityName =		securityName;
	}

	/**
	 * Passed to mf1.print with every error message this class prints.
	 */
	public		static boolean	alivef			= true;
    public      static Msgf1    mf1             = new Msgf1()       ;	//メッセージ出力用

    /**
     * Supplies the base folder string for every path this class builds.
     */
    WinMacFile wmf = new WinMacFile();
    PBank pbank = new PBank();

	/**
	 * Writes a new settings file and returns false if writing threw. It first reads any existing
	 * file through localLoad so the static strings hold the old values, then fills unset ones with
	 * defaults. It then writes all 22 tags in the fixed order of stp, taking flags from PBank's
	 * *Init fields and text values such as DBuser and email from PBank's current fields.
	 */
	public Boolean createPassFile(  String dbuser,
									String dbpassword,
									String dbserver,
									String emailL,
									String password,
									String nicknameL ) {

		Boolean	stat			= true ;
		String userTmpHome      = null ;
		String dbtable          = null ;
		String pathstr          = null ;

		pathstr = securityName;
		userTmpHome = wmf.plusUserHome("") ;
		// Populates the static strings from an existing file first; when no file exists they keep
		// their earlier or initial values, and the null checks below supply defaults.
		localLoad( PBank.is_strOSwin ) ;

	    // When no language was read, the static string defaults to "Japan" while PBank gets
	    // "Japane", which is the value load maps to genre 0.
	    if( localbootLanguage == null)		{
	        localbootLanguage 		= "Japan" ;
			PBank.bootLanguage 		= "Japane" ;
	        PBank.genre 			= 0 ;
		} 
		// Network backup is always written as off by this method, whatever the file held.
		localnetBackup = "false" ;

	    if( localDBuser == null )			{
			localDBuser = "" ;
		}
	    if( localDBpassword == null )		{
			localDBpassword = "" ;
		}
	    if( localDBServer == null )			{
			localDBServer = "" ;
		}
	    if( localDBTable == null )			{
			localDBTable 		= "" ;
		}
	    if( localEmail == null )			{
			localEmail = "" ;
		}
	    if( localPassword == null )			{
			localPassword = "" ;
		}
	    if( localNickname == null )			{
			localNickname 		= "" ;
		}
		if( localpickupflag == null ) {
			localpickupflag		= "true" ;
		}
		if( localinhibitflag == null ) {
			localinhibitflag	= "true" ;
		}
		if( RecordSort == null ) {
			RecordSort	= "false" ;
		}
		if( DailyCalculate == null ) {
			DailyCalculate	= "false" ;
		}
		if( RegistPayments == null ) {
			RegistPayments	= "false" ;
		}
		if( PdfCashFileName == null )	{
			PdfCashFileName = "Cash" ;
		}
		if( PdfBankFileName == null )	{
			PdfBankFileName = "Bank" ;
		}
		if( PdfHolderName == null ) {
			PdfHolderName		= "household.book" ;
		}
		// When nothing was read, DisplayableNo follows PBank.DisplayableNoInit.
		if( DisplayableNo == null ) {
			if( PBank.DisplayableNoInit ) {
				DisplayableNo	= "true" ;
			} else {
				DisplayableNo	= "false" ;
			}
		}
		if( RecordSort == null ) {
			RecordSort	= "false" ;
		}
		if( DailyCalculate == null ) {
			DailyCalculate	= "false" ;
		}
		// Null arguments become empty text. The exceptions are the server, which becomes
		// "localhost", and the local table name, which starts null here and so becomes "mydaily".
		if( dbuser == null ) {
			dbuser = "" ;
		}
		if( dbpassword == null ) {
			dbpassword = "" ;
		}
        if( dbserver == null )	{
			dbserver = "localhost" ;
		}
        if( dbtable == null )	{
			dbtable = "mydaily" ;
		}
		if( emailL == null ) {
			emailL = "" ;
		}
		if( password == null ) {
			password = "" ;
		}
		if( nicknameL == null ) {
			nicknameL = "" ;
		}

	    // An argument still empty at this point takes the value read from the file, and a
	    // non-empty argument wins; for example, dbuser "" with a file user of "abc" gives "abc".
	    if(		!localDBuser.equals("") && dbuser.equals("")	) {
			dbuser = localDBuser ;
		}
	    if(		!localDBpassword.equals("") && dbpassword.equals("")	) {
			dbpassword = localDBpassword ;
		}
	    if(		!localDBServer.equals("") && dbserver.equals("") )	{
			dbserver = localDBServer ;
		}
	    if(		!localDBTable.equals("") && dbtable.equals("") ) {
			dbtable 		= localDBTable ;
		}
	    if( !localEmail.equals("") && emailL.equals("") )	{
			emailL = localEmail ;
		}
	    if( !localPassword.equals("") && password.equals("") )	{
			password = localPassword ;
		}
	    if( !localNickname.equals("") && nicknameL.equals("") )	{
			nicknameL 		= localNickname ;
		}
	
		// No separator is added between the home string and securityName.
		Path  sourcePath    = Paths.get ( userTmpHome + pathstr      );

		String path0 = userTmpHome   	;
		Path   folderPath	= Paths.get( path0 ) ;
		// Only the final folder is created, by mkdir. If its parent is missing, the folder is not
		// created, the writer below throws, and the method returns false.
		if ( !Files.exists(folderPath) )	{
			File newdir = new File( path0 ) ;
			newdir.mkdir();
		}

		// Tag names in the exact order of the written lines. localLoad looks for the same names in
		// angle brackets, so renaming an entry here also needs the same change in its list.
		String	stp[]	= { "producer", "language", "localnetBackup","DBuser", "DBpassword", "DBserver", "DBtable",
							"email", "password", "nickname", "PdfCashFileName", "PdfBankFileName", "PdfHolderName",
							"pickupflag", "inhibit", "RecordSort", "DailyCalucurate", "RegistPayments",
							"checkUpdate", "downloadsNewVersion", "DisplayableNo15", "SecurityDisplay" } ;
		Path	xmlPath	= sourcePath ;
		String	sp0 = "" ;
		String	sp2 = "  " ;
		// TRUNCATE_EXISTING makes the new text replace an older, longer file completely instead of
		// leaving the old file's tail after it.
		try( BufferedWriter writer = Files.newBufferedWriter( xmlPath, StandardCharsets.UTF_8, 
												StandardOpenOption.CREATE, StandardOpenOption.WRITE,
												StandardOpenOption.TRUNCATE_EXISTING ) ) {
				writer.write(String.format( "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" ) ) ;
				// The opening tag is built as "<" plus "Property>", which gives the <Property>
				// line that localLoad looks for before reading any setting.
				writer.write(String.format( "%s<%s\n", sp0, "Property>" ) ) ;

					if( PBank.producerflag ) {
						localproducer = "true" ;
					} else {
						localproducer = "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[0], localproducer, stp[0] ) ) ;
					// The language line carries a trailing XML comment; getword stops at the first
					// "<" after the value, so the comment is not returned as part of it.
					writer.write(String.format( "%s<%s>%s</%s>   <!-- 'Japan', 'England', 'China' -->\n", sp2, stp[1], PBank.bootLanguage, stp[1] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[2], localnetBackup, stp[2] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[3], PBank.dbUser, stp[3] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[4], PBank.dbPassword, stp[4] ) ) ;
					// DBserver is written as "localhost" here regardless of PBank's server fields.
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[5], "localhost", stp[5] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[6], PBank.dbTable, stp[6] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[7], PBank.email, stp[7] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[8], PBank.myPass, stp[8] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[9], PBank.nickname, stp[9] ) ) ;

					// PDF names are reset to their defaults both in the static fields and in the
					// file.
					PdfCashFileName = "Cash" ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[10], PdfCashFileName, stp[10] ) ) ;
					PdfBankFileName = "Bank" ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[11], PdfBankFileName, stp[11] ) ) ;
					PdfHolderName = "household.book" ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[12], PdfHolderName, stp[12] ) ) ;
					// Each flag line is written from PBank's matching *Init field, and the same
					// value is also stored as text in the static field.
					if( PBank.pickupflagInit ) {
						localpickupflag = "true" ;
					} else {
						localpickupflag = "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[13], localpickupflag, stp[13] ) ) ;
					if( PBank.inhibitflagInit ) {
						localinhibitflag = "true" ;
					} else {
						localinhibitflag = "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[14], localinhibitflag, stp[14] ) ) ;
					if( PBank.recordSortflagInit ) {
						RecordSort	= "true" ;
					} else {
						RecordSort	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[15], RecordSort, stp[15] ) ) ;
					if( PBank.dailyCalculateflagInit ) {
						DailyCalculate	= "true" ;
					} else {
						DailyCalculate	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[16], DailyCalculate, stp[16] ) ) ;
					if( PBank.registPaymentsflagInit ) {
						RegistPayments	= "true" ;
					} else {
						RegistPayments	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[17], RegistPayments, stp[17] ) ) ;

					if( PBank.CheckUpdateInit ) {
						checkUpdate		= "true" ;
					} else {
						checkUpdate		= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[18], checkUpdate, stp[18] ) ) ;
					if( PBank.DownloadsNewVersionInit ) {
						downloadsNewVersion	= "true" ;
					} else {
						downloadsNewVersion	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[19], downloadsNewVersion, stp[19] ) ) ;

					if( PBank.DisplayableNoInit ) {
						DisplayableNo	= "true" ;
					} else {
						DisplayableNo	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[20], DisplayableNo, stp[20] ) ) ;

					if( PBank.securityDisplayInit ) {
						securityDisplay		= "true" ;
					} else {
						securityDisplay		= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[21], securityDisplay, stp[21] ) ) ;

				writer.write(String.format( "%s</%s\n", sp0, "Property>" ) ) ;
			writer.flush() ;
			writer.close() ;
		}
		catch( Exception e ){
			// Any exception during writing is printed, and the method returns false.
			System.out.println(mf1.print( alivef, String.format( "IOException e : " + e ) ) ) ;
			stat = false ;
		}

		// stat is false when writing failed.
		return stat ;
	}

	/**
	 * Removes the settings file and returns true when it no longer exists afterwards, including
	 * when it never existed; a failed delete leaves the file present and returns false.
	 */
	public Boolean deletePassFile() {
		Boolean	stat			= true	;
		String userTmpHome      = null ;
		userTmpHome = wmf.plusUserHome("") ;
		String pathstr = securityName;

		File sourcePath		= new File( userTmpHome + pathstr );
		sourcePath.delete() ;
		if( sourcePath.exists() ) {
			stat = false ;
		}
		return stat ;
	}

	/**
	 * Reports whether the settings file exists at the joined home path and name.
	 */
	public boolean existcheck( boolean is_strOSwin  ){
		boolean	stf		= false ;
		String userTmpHome      = null ;
		userTmpHome = wmf.plusUserHome("") ;
		String pathstr = securityName;

		File sourcePath		= new File( userTmpHome + pathstr );
		if( sourcePath.exists() )	{
			stf		= true ;
		}

		return stf ;
	}

	/**
	 * Reads the file through localLoad, then copies the static strings into PBank. For most
	 * entries, empty or missing text leaves PBank's value unchanged, while language and server get
	 * defaults. The active database server then depends on the network backup flag. Returns the
	 * server name after it has been reduced to "localhost" or one of the accepted names.
	 */
	public String load( boolean is_strOSwin ) {
		localLoad( is_strOSwin ) ;

	    if(		localbootLanguage != null ) {
			if( localbootLanguage.equals("") ) {
				PBank.bootLanguage		= "Japane" ;
		    } else {
		        PBank.bootLanguage		= localbootLanguage ;
			}
	    } else {
	        PBank.bootLanguage	= "Japane" ;
		}

	    // The language picks PBank.genre: "Japane" gives 0, "England" 1 and "China" 2; any other
	    // text, including "Japan", falls back to 0.
	    if( PBank.bootLanguage.equals("Japane") ) {
			PBank.genre	= 0 ;
		} else if( PBank.bootLanguage.equals("England") )	{
		    PBank.genre	= 1 ;
		} else if( PBank.bootLanguage.equals("China") )	{
			PBank.genre	= 2 ;
		} else {
		    PBank.genre	= 0 ;
		}

	    // Only exact "true" or "false" change the backup flag; other text leaves
	    // PBank.localnetBackupflag as it was.
	    if(		localnetBackup != null ) {
			if(	localnetBackup.equals("true") || localnetBackup.equals("false"))	{
				if( localnetBackup.equals("true") ) {
					PBank.localnetBackupflag	= true ;
			    } else {
					PBank.localnetBackupflag	= false ;
			    }
			}
	    }

	    if(		localDBuser != null && !localDBuser.equals("") ) {
			PBank.dbUser	= localDBuser ;
		}

	    if(		localDBpassword != null && !localDBpassword.equals("") )	{
			PBank.dbPassword 	= localDBpassword ;
	    }

		// An empty, missing or unlisted server name is replaced by "localhost"; only "localhost"
		// and four fixed host names pass through unchanged.
		if(		localDBServer == null || localDBServer.equals("") ||
				localDBServer != null && !localDBServer.equals("localhost") && 
					!localDBServer.equals("db-a.example") && 
					!localDBServer.equals("db-b.example") &&
					!localDBServer.equals("db-c.example") && 
					!localDBServer.equals("db-d.example") ) {
		    localDBServer = "localhost" ;
		}

	    // Without network backup the active server is local; the final server selection below sets
	    // PBank.dbServer again from PBank.RealdbServer.
	    if( !localnetBackup.equals("true") ) {
 		    PBank.dbServer	= "localhost" ;		// Local側の操作
	    } else {
		    PBank.dbServer	= localDBServer ;	// NetWork側の操作
	   }

	    if(		localDBTable != null && !localDBTable.equals("") ) {
		    PBank.dbTable	= localDBTable ;
		} 
		// The table name sets PBank.zone: the base table gives LOCAL, and the default cloud table
		// gives CLOUD. Any other name leaves zone unchanged, and a null name gives LOCAL.
		if( localDBTable != null ) {
			if( localDBTable.equals( PBank.DBtableBase ) ) {
				PBank.zone		= PBank.LOCAL ;
			} else if( localDBTable.equals( PBank.defaultCloudDbTable ) ) {
				PBank.zone	= PBank.CLOUD ;
			}
	    } else {
			PBank.zone	= PBank.LOCAL ;
		}

	    if(		localEmail != null && !localEmail.equals("") )	{
		    PBank.email	= localEmail ;
		}
	    if( localPassword != null && !localPassword.equals("") )	{
		    PBank.myPass	= localPassword ;
		}
	    if( localNickname != null && !localNickname.equals("") )	{
		    PBank.nickname	= localNickname ;
		}

	    if( PdfCashFileName != null && !PdfCashFileName.equals("") ){
		    PBank.PdfCashFileName	= PdfCashFileName ;
		}
	    if( PdfBankFileName != null && !PdfBankFileName.equals("") ){
		    PBank.PdfBankFileName	= PdfBankFileName ;
		}
	    if( PdfHolderName != null && !PdfHolderName.equals("") ){
		    PBank.PdfHolderName		= PdfHolderName ;
		}

		// For these flag entries, only exact "true" or "false" change PBank; any other text leaves
		// the current flag.
		if( localpickupflag != null ) {
			if( localpickupflag.equals("true") ) {
				PBank.pickupflag	= true ;
			}
			if( localpickupflag.equals("false") )	 {
				PBank.pickupflag	= false ;
			}
		}

		if( localinhibitflag != null ) {
			if( localinhibitflag.equals("true") ) {
				PBank.inhibitflag	= true ;
			}
			if( localinhibitflag.equals("false") )	 {
				PBank.inhibitflag	= false ;
			}
		}

		if( RecordSort != null ) {
			if( RecordSort.equals("true") ) {
				PBank.recordSortflag	= true ;
			}
			if( RecordSort.equals("false") )	 {
				PBank.recordSortflag	= false ;
			}
		}

		if( DailyCalculate != null ) {
			if( DailyCalculate.equals("true") ) {
				PBank.dailyCalculateflag	= true ;
			}
			if( DailyCalculate.equals("false") )	 {
				PBank.dailyCalculateflag	= false ;
			}
		}

		if( RegistPayments != null ) {
			if( RegistPayments.equals("true") ) {
				PBank.registPaymentsflag	= true ;
			}
			if( RegistPayments.equals("false") )	 {
				PBank.registPaymentsflag	= false ;
			}
		}

		//自動 UpdateChack
		if( checkUpdate != null ) {
			if( checkUpdate.equals("true") )	 {
				PBank.CheckUpdate	= true ;
			}
			if( checkUpdate.equals("false") )	 {
				PBank.CheckUpdate	= false ;
			}
		}
		//自動 UpdateDownload
		if( downloadsNewVersion != null ) {
			if( downloadsNewVersion.equals("true") )	 {
				PBank.DownloadsNewVersion	= true ;
			}
			if( downloadsNewVersion.equals("false") )	 {
				PBank.DownloadsNewVersion	= false ;
			}
		}
		// Any non-empty text other than "true" is normalized to "false" in both the string and
		// PBank.
		if( DisplayableNo != null && !DisplayableNo.equals("") )	{
			if( DisplayableNo.equals("true") ) {
				PBank.DisplayableNo	= true ;
			} else {
				DisplayableNo	= "false" ;
				PBank.DisplayableNo	= false ;
			}
		}

		// Security display is on unless the text is exactly "false", so an unknown value turns it
		// on.
		if( securityDisplay != null ) {
			if( securityDisplay.equals("false") ) {
				PBank.securityDisplay		= false ;
			} else {
				PBank.securityDisplay		= true ;
			}
		}

		// The final server choice uses PBank.RealdbServer, which localLoad sets from the DBserver
		// line. With backup on and a real server of "localhost", the active server and the target
		// are both local. With backup on and a remote real server, the active server is remote and
		// the target local. With backup off, the active server is local and the target is the real
		// server.
		if( PBank.localnetBackupflag )	{
			if(		PBank.RealdbServer.equals("localhost")	)	{
				PBank.dbServer		= "localhost" ;
				PBank.TargetdbServer= PBank.RealdbServer ;
			} else {
				PBank.dbServer		= PBank.RealdbServer ;
				PBank.TargetdbServer= "localhost" ;
			}
		} else {
			PBank.dbServer		= "localhost" ;
			PBank.TargetdbServer= PBank.RealdbServer ;
		}

		// Returns the normalized name from the check above, not PBank.dbServer.
		return( localDBServer ) ;
	}

	/**
	 * Writes the current PBank values to the settings file in the same tag order as createPassFile
	 * and mirrors each one into the static strings. An exception is printed and otherwise ignored,
	 * so callers cannot tell whether the write succeeded.
	 */
	public void save(){
		String userTmpHome = null ;

		userTmpHome = wmf.plusUserHome("") ;

		String	stp[]	= { "producer", "language", "localnetBackup","DBuser", "DBpassword", "DBserver", "DBtable",
							"email", "password", "nickname", "PdfCashFileName", "PdfBankFileName", "PdfHolderName",
							"pickupflag", "inhibit", "RecordSort", "DailyCalucurate", "RegistPayments",
							"checkUpdate", "downloadsNewVersion","DisplayableNo15", "SecurityDisplay" } ;
		String pathstr = securityName;

		File sourcePath		= new File( userTmpHome + pathstr );
		Path xmlPath		= Paths.get(userTmpHome + pathstr );

		String	sp0 = "" ;
		String	sp2 = "  " ;

		// The old file is deleted first because the writer below opens without TRUNCATE_EXISTING;
		// otherwise a shorter new text would keep the old file's trailing lines.
		if( sourcePath.exists() ){
			sourcePath.delete();
		}

		try( BufferedWriter writer = Files.newBufferedWriter( xmlPath, StandardCharsets.UTF_8, 
												StandardOpenOption.CREATE, StandardOpenOption.WRITE ) ) {
				writer.write(String.format( "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" ) ) ;
				writer.write(String.format( "%s<%s\n", sp0, "Property>" ) ) ;

					if( PBank.producerflag ) {
						localproducer = "true" ;
					} else {
						localproducer = "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[0], localproducer, stp[0] ) ) ;

					writer.write(String.format( "%s<%s>%s</%s>   <!-- 'Japan', 'England', 'China' -->\n", sp2, stp[1], PBank.bootLanguage, stp[1] ) ) ;
					if( PBank.localnetBackupflag ) {
						localnetBackup = "true" ;
					} else {
						localnetBackup = "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[2], localnetBackup, stp[2] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[3], PBank.dbUser, stp[3] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[4], PBank.dbPassword, stp[4] ) ) ;

					// Without network backup, the real server read from the file is kept in the
					// file; with backup on, PBank.dbServer, the active server, is written instead.
					if( !PBank.localnetBackupflag )	{
						writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[5], PBank.RealdbServer, stp[5] ) ) ;
					} else {
						writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[5], PBank.dbServer, stp[5] ) ) ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[6], PBank.dbTable, stp[6] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[7], PBank.email, stp[7] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[8], PBank.myPass, stp[8] ) ) ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[9], PBank.nickname, stp[9] ) ) ;

					// PDF names come from PBank, so changes made there are kept, whereas
					// createPassFile writes the defaults.
					PdfCashFileName = PBank.PdfCashFileName ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[10], PdfCashFileName, stp[10] ) ) ;
					PdfBankFileName = PBank.PdfBankFileName ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[11], PdfBankFileName, stp[11] ) ) ;
					PdfHolderName 	= PBank.PdfHolderName ;
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[12], PdfHolderName, stp[12] ) ) ;
					if( PBank.pickupflag ) {
						localpickupflag = "true" ;
					} else {
						localpickupflag = "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[13], localpickupflag, stp[13] ) ) ;
					if( PBank.inhibitflag ) {
						localinhibitflag = "true" ;
					} else {
						localinhibitflag = "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[14], localinhibitflag, stp[14] ) ) ;

					if( PBank.recordSortflag ) {
						RecordSort	= "true" ;
					} else {
						RecordSort	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[15], RecordSort, stp[15] ) ) ;
					if( PBank.dailyCalculateflag ) {
						DailyCalculate	= "true" ;
					} else {
						DailyCalculate	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[16], DailyCalculate, stp[16] ) ) ;
					if( PBank.registPaymentsflag ) {
						RegistPayments	= "true" ;
					} else {
						RegistPayments	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[17], RegistPayments, stp[17] ) ) ;

					if( PBank.CheckUpdate ) {
						checkUpdate	= "true" ;
					} else {
						checkUpdate	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[18], checkUpdate, stp[18] ) ) ;

					if( PBank.DownloadsNewVersion ) {
						downloadsNewVersion	= "true" ;
					} else {
						downloadsNewVersion	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[19], downloadsNewVersion, stp[19] ) ) ;

					if( PBank.DisplayableNo ) {
						DisplayableNo	= "true" ;
					} else {
						DisplayableNo	= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[20], DisplayableNo, stp[20] ) ) ;

					if( PBank.securityDisplay ) {
						securityDisplay		= "true" ;
					} else {
						securityDisplay		= "false" ;
					}
					writer.write(String.format( "%s<%s>%s</%s>\n", sp2, stp[21], securityDisplay, stp[21] ) ) ;

				writer.write(String.format( "%s</%s\n", sp0, "Property>" ) ) ;
			writer.flush() ;
			writer.close() ;
		}
		catch( Exception e ){
			System.out.println(mf1.print( alivef, String.format( "IOException e : " + e ) ) ) ;
		}
	}

	/**
	 * Reads the settings file when it exists and fills the static strings from the tags it finds,
	 * also setting several PBank flags directly. A missing file is skipped silently and an
	 * IOException is printed; tags that are absent leave their fields untouched.
	 */
	public void localLoad( boolean is_strOSwin ) {
		String userTmpHome = null ;
		userTmpHome = wmf.plusUserHome("") ;
		String pathstr = securityName;

		Path xmlPath	= Paths.get(userTmpHome + pathstr );
		if(  existcheck( is_strOSwin ) ) {

		// Opening tags to search for. A line is matched to an entry when it contains that tag
		// anywhere, so which field gets set depends on the tag, not on the line's position in the
		// file.
		String	stp[]	= { "<producer>", "<language>", "<localnetBackup>", "<DBuser>", "<DBpassword>", "<DBserver>",
							"<DBtable>", "<email>", "<password>", "<nickname>", "<PdfCashFileName>","<PdfBankFileName>",
							"<PdfHolderName>", "<pickupflag>", "<inhibit>", "<RecordSort>", "<DailyCalucurate>",
							"<RegistPayments>", "<checkUpdate>", "<downloadsNewVersion>" , "<DisplayableNo15>",
							"<SecurityDisplay>"  } ;
			try( BufferedReader reader = Files.newBufferedReader(xmlPath, StandardCharsets.UTF_8) ) {
				String str0 = "";
				int indexL	= -1 ;
	
				if( stp.length == 19 ) {
					securityDisplay	= "false" ;
					PBank.securityDisplay	= false ;
				}
				while ( (str0 = reader.readLine()) != null ) {
					indexL	= -1 ;
					// Settings are read only after the <Property> line. Each of the next 22 lines
					// (the array length) is compared against every tag, and later lines are only
					// checked for another <Property> line.
					if( str0.indexOf("<Property>") >= 0 ) {
						for( int k=0; k<stp.length; k++ )	{
							str0 = reader.readLine() ;

							for( int i=0; i<stp.length;i++ ) {
								// readLine returns null past the end of the file, and such a line
								// matches nothing.
								if( str0 != null ) {
									indexL = str0.indexOf( stp[i] );
								}else  {
									indexL	= -1 ;
								}
								if( indexL != -1 ) {
									switch( i ) {
										case 0: {
											if( str0.indexOf(stp[i]) > -1 ) {
												// Producer flag: only "true" sets it, while "false"
												// or anything else clears it.
												localproducer = getword( str0 ) ;
												if( localproducer.equals("true") ) {
													PBank.producerflag	= true ;
												}else if( localproducer.equals("false") ) {
													PBank.producerflag	= false ;
												} else {
													PBank.producerflag = false ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 1: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localbootLanguage 		= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 2: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localnetBackup	= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break;
										}
										case 3: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localDBuser 		= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break;
										}
										case 4: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localDBpassword		= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 5: {
											if( str0.indexOf(stp[i]) > -1 ) {
												// Stores the file's server as PBank.RealdbServer and
												// chooses the active server from localnetBackup.
												// When the file is in written order, localnetBackup
												// holds the earlier backup line's text; otherwise it
												// holds its previous value.
												localDBServer		= getword( str0 ) ;

												PBank.RealdbServer = localDBServer ;
												if( localnetBackup != null )	{
													if( !localnetBackup.equals("true") )	{
														PBank.dbServer	= "localhost" ;		// Local側の操作
													} else {
														PBank.dbServer	= localDBServer ;	// NetWork側の操作
													}
												}else if( !PBank.localnetBackupflag )	{
													PBank.dbServer		= "localhost" ;		// Local側の操作
												} else {
													PBank.dbServer	= localDBServer ;	// NetWork側の操作
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 6: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localDBTable 		= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break;
										}
										case 7: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localEmail 			= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break;
										}
										case 8: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localPassword		= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 9: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localNickname		= getword( str0 ) ;
											} else {
												deletePassFile() ;
											}
											break;
										}
										case 10: {
											if( str0.indexOf(stp[i]) > -1 ) {
												PdfCashFileName	= getword( str0 ) ;
												// An empty PDF name keeps PBank's existing name.
												if( !PdfCashFileName.equals("") ) {
													PBank.PdfCashFileName	= PdfCashFileName ;
												}
											} else {
												deletePassFile() ;
											}
											break;
										}
										case 11: {
											if( str0.indexOf(stp[i]) > -1 ) {
												PdfBankFileName	= getword( str0 ) ;
												if( !PdfBankFileName.equals("") ) {
													PBank.PdfBankFileName	= PdfBankFileName ;
												}
											} else {
												deletePassFile() ;
											}
											break;
										}
										case 12: {
											if( str0.indexOf(stp[i]) > -1 ) {
												PdfHolderName	= getword( str0 ) ;
												if( !PdfHolderName.equals("") ) {
													PBank.PdfHolderName	= PdfHolderName ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}

										case 13: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localpickupflag	= getword( str0 ) ;

												// Unknown pickup text turns this flag on, unlike the
												// flags that follow, which treat unknown text as
												// off.
												if( localpickupflag.equals("true") ) {
													PBank.pickupflag	= true ;
												}else if( localpickupflag.equals("false") ) {
													PBank.pickupflag	= false ;
												} else {
													PBank.pickupflag	= true ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 14: {
											if( str0.indexOf(stp[i]) > -1 ) {
												localinhibitflag	= getword( str0 ) ;

												if( localinhibitflag.equals("true") ) {
													PBank.inhibitflag	= true ;
												}else if( localinhibitflag.equals("false") ) {
													PBank.inhibitflag	= false ;
												} else {
													PBank.inhibitflag	= false ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 15: {
											if( str0.indexOf(stp[i]) > -1 ) {
												RecordSort		= getword( str0 ) ;

												if( RecordSort.equals("true") ) {
													PBank.recordSortflag	= true ;
												}else if( RecordSort.equals("false") ) {
													PBank.recordSortflag	= false ;
												} else {
													PBank.recordSortflag	= false ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 16: {
											if( str0.indexOf(stp[i]) > -1 ) {
												DailyCalculate		= getword( str0 ) ;

												if( DailyCalculate.equals("true") ) {
													PBank.dailyCalculateflag	= true ;
												}else if( DailyCalculate.equals("false") ) {
													PBank.dailyCalculateflag	= false ;
												} else {
													PBank.dailyCalculateflag	= false ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 17: {
											if( str0.indexOf(stp[i]) > -1 ) {
												RegistPayments	= getword( str0 ) ;

												if( RegistPayments.equals("true") ) {
													PBank.registPaymentsflag	= true ;
												}else if( RegistPayments.equals("false") ) {
													PBank.registPaymentsflag	= false ;
												} else {
													PBank.registPaymentsflag	= false ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
	
										case 18: {			// 自動アップデートチェック
											if( str0.indexOf(stp[i]) > -1 ) {
												checkUpdate		= getword( str0 ) ;
	
												if( checkUpdate.equals("true") ) {
													PBank.CheckUpdate	= true ;
												 }else {
													PBank.CheckUpdate	= false ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 19: {			// 自動アップデートダウンロード
											if( str0.indexOf(stp[i]) > -1 ) {
												downloadsNewVersion	= getword( str0 ) ;
							
												if( downloadsNewVersion.equals("true") ) {
													PBank.DownloadsNewVersion	= true ;
												 }else {
													PBank.DownloadsNewVersion	= false ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 20: {
											if( str0.indexOf(stp[i]) > -1 ) {
												DisplayableNo = getword( str0 ) ;
												// Anything but "true" clears the flag; the flag then
												// sets PBank.displayableNo to 15 when on and 25 when
												// off.
												if( DisplayableNo.equals( "true" ) ) {
													PBank.DisplayableNo	= true ;
												} else {
													PBank.DisplayableNo	= false ;
												}
												if( PBank.DisplayableNo )	{
													PBank.displayableNo	= 15 ;
												} else {
													PBank.displayableNo	= 25 ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
										case 21: {
											if( str0.indexOf(stp[i]) > -1 ) {
												securityDisplay = getword( str0 ) ;
												// Any text other than "false" is stored back as
												// "true" and turns the option on.
												if( securityDisplay.equals( "false" ) ) {
													PBank.securityDisplay	= false ;
												} else {
													securityDisplay	= "true" ;
													PBank.securityDisplay	= true ;
												}
											} else {
												deletePassFile() ;
											}
											break ;
										}
									}
								}
							}
						}
					}
				}
			}

    		catch (IOException e) {
     	   		System.err.println(mf1.print( alivef, String.format("IOException e : "  + e	) ) ) ;
   			}
		}
	}

	/**
	 * Returns the text between the first ">" and the start of the closing tag. For "
	 * <DBuser>abc</DBuser>", the first ">" is at 9 and the last "<" at 13, giving "abc". An empty
	 * element such as "<a></a>" yields "".
	 */
	public String getword( String str ) {

		String str2		= null ;
		int indexL	= str.indexOf(">") ;
		int index2	= 0 ;

		// When the line has an XML comment after the value, the last "<" would fall inside the
		// comment, so the end is the first "<" after the value instead. For "
		// <language>Japan</language>   <!-- ... -->", the first ">" is at 11 and str2 starts at 12
		// with its "<" at offset 5, so the end is 17 and the result is "Japan".
		if( str.indexOf("<!--") < 0 ) {
			index2	= str.lastIndexOf("<") ;
		} else {
			str2	= str.substring( indexL+1 ) ;
			index2	= str2.indexOf("<") + indexL + 1 ;
		}
		String resultstr = str.substring( indexL+1, index2 ) ;

   		return resultstr ;
	}
}
