package Jersey.It;

import gl.PBank;

import jp.belladex.uenda.Msgf1;

public class CheckExistUser
{
    public static boolean           alivef = true;
    public static Msgf1             mf1 = new Msgf1();
    IsMember IM = new IsMember();
    PBank pbank = new PBank();

    public CheckExistUser()
    {

    }
    
    /**
     * Asks IsMember using the shared PBank nickname, password and key; line is passed through
     * unchanged.
     */
    public boolean checkExistUser(String line,String email)
    {
        Boolean stat = false;
        stat = IM.isMember(line,email,PBank.nickname,PBank.myPass,PBank.authkey);
        return(stat);
    }
}
