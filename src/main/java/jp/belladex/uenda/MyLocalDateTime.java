/*
 * Returns the current time to the millisecond, with the date part replaced by PBank.fackDate when
 * it is set. It does this by building a yyyy/MM/dd HH:mm:ss.SSS string and parsing it in the
 * system time zone.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/*
 * PBank.fackDate が設定されていれば、その日付に現在時刻（ミリ秒まで）を付けて返す
 */

public class MyLocalDateTime {
	public static boolean alivef = true;
	public Msgf1 mf1 = new Msgf1();
	public LocalDateTime now() {
		String fackDateTime = null;
		String ldt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"));
		if (PBank.fackDate == null)
			fackDateTime = (ldt.substring(0, ldt.indexOf("T")).replace("-", "/")) + " " + ldt.substring(ldt.indexOf("T") + 1, ldt.indexOf("T") + 9 + 4);
		else
			fackDateTime = PBank.fackDate.replace("-", "/") + " " + ldt.substring(ldt.indexOf("T") + 1, ldt.indexOf("T") + 9 + 4);
		String datetime = fackDateTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
		Date formatDate = null;
		try {
			formatDate = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return LocalDateTime.ofInstant(formatDate.toInstant(), ZoneId.systemDefault());
	}
}
