/*
 * Formats the current time from MyLocalDateTime.now() by slicing LocalDateTime's ISO text
 * (yyyy-MM-ddTHH:mm[:ss[.fraction]]). Each call reads the clock anew.
 */
package jp.belladex.uenda;

import java.time.LocalDateTime;

public class ThisMonth {
    
    public static boolean alivef = true;    // アラームの表示 true on　false off
    public Msgf1 mf1 =new Msgf1();

    MyLocalDate MLocalDate = new MyLocalDate();
    MyLocalDateTime MLocalDateTime =new MyLocalDateTime();

    public String getMonth(){

        String month="";

        LocalDateTime ldt=MLocalDateTime.now();
        // Once the hyphens are removed, the first six characters are yyyyMM.
        month = ldt.toString().replace("-", "").substring(0,6);


        return month;
    }
    public String getDate(){

        String date="";

        LocalDateTime ldt=MLocalDateTime.now();
        // Gives yyyy/MM/dd.
        date =ldt.toString().replace("-","/").substring(0,10);

        return date;
    }
    public String getTime(){
        LocalDateTime ldt = MLocalDateTime.now();
        int wid = ldt.toString().indexOf("T");
        // 小数秒が0のときtoString()に"."が含まれない
        int wend = ldt.toString().indexOf(".");
        if (wend < 0) {
            wend = ldt.toString().length();
        }
        // The slice starts at "T" itself, so it gives "THHmmss", or "THHmm" when seconds are zero
        // and toString omits them.
        String wtime =ldt.toString().substring(wid,wend).replace(":","");
        return wtime;
    }
    public String getinitTime(){
        LocalDateTime ldt = MLocalDateTime.now();
        int wid = ldt.toString().indexOf("T");
        // Keeps any fraction, for example "HHmmss.SSS".
        String initTime =ldt.toString().substring(wid).replace("T","").replace(":","");
        return initTime;
    }
    public String getFullTime(){
        LocalDateTime ldt = MLocalDateTime.now();
        // Yields yyyyMMddHHmmss plus any ".fraction" suffix.
        String wtime =ldt.toString().replace("T","").replace("-","").replace(":","");
        return wtime;
    }
}
