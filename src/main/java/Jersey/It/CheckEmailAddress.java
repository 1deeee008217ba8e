package Jersey.It;

import MelveDor.PrimaryController;

import gl.PBank;

import jp.belladex.uenda.Msgf1;

// From the server, get the uuid and the time of udate.

public class CheckEmailAddress
{
    /**
     * Shared by every instance; passed to Msgf1.print with each log line.
     */
    public static boolean           alivef = true;
    ReadUuidBody RUB = new ReadUuidBody();
    Msgf1 mf1 = new Msgf1();
    GetUdateDate GUD = new GetUdateDate();
    PBank pbank = new PBank();

    public CheckEmailAddress()
    {

    }
    
    /**
     * Looks up the uuid for an email, then asks the server for its mupdate value. Returns that
     * value, or null when no uuid comes back or the uuid message check fails.
     */
    public String check(String emailL) throws java.lang.ClassNotFoundException, java.sql.SQLException
    { 
    	String retUpdate = null;

        String uuidL = RUB.readUuidBody(emailL,PBank.nickname,PBank.authkey);
        System.out.println(mf1.print(alivef,String.format(" %s%s , %s%s","uuidL=",uuidL,"emailL=",emailL)));     

        // Checked before PBank.uuid is touched, so a failed check leaves the stored uuid as it
        // was.
        if(!PrimaryController.instance.CheckMessage("uuid",PrimaryController.getMessage())){
            return null;
        }
        
        if(uuidL != null){

            PBank.uuid = uuidL;
            System.out.println(mf1.print(alivef,String.format(" %s= %s","uuid",PBank.uuid)));
            
            retUpdate = GUD.getUdateDate(uuidL , emailL , PBank.nickname , PBank.authkey);
            System.out.println(mf1.print(alivef,String.format(" %s%s","GetUdateDate=",retUpdate)));        
            PrimaryController.instance.CheckMessage("mupdate",PrimaryController.getMessage());
            // secureflag is only ever set here, never cleared.
            if(retUpdate != null){
                PBank.secureflag = true;
            }
        }
        else{
            return null;
        }

        return retUpdate;
    }
}
