/*
 * Returns today's date, or the date in PBank.fackDate when it is set; its dashes are removed
 * before parsing, so both yyyy-MM-dd and yyyyMMdd parse.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/*
 * PBank.fackDate が設定されていれば、その日付を今日として返す
 */

public class MyLocalDate {
	public LocalDate now() {
		if(PBank.fackDate == null) {
			return(LocalDate.now());
		} else {
			return(LocalDate.parse(PBank.fackDate.replace("-", ""), DateTimeFormatter.ofPattern("yyyyMMdd")));
		}
	}
}
