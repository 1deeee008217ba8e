/*
 * Formats the current time from MyLocalDateTime, which honours PBank.fackDate, as yyyyMMddHHmmss
 * followed by a fixed ".000".
 */
package jp.belladex.uenda;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/*
 * 時刻文字列取得クラス
 */

public class MdataTime {
	public static boolean alivef = true;
	MyLocalDateTime MLocalDateTime = new MyLocalDateTime();

	public String datetimeP() {
		LocalDateTime ldt = MLocalDateTime.now();
		// 例: 2019-10-27T12:07:38.74 --> 20191027120738.000
		String wdate = ldt.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ".000";
		return wdate;
	}
}
