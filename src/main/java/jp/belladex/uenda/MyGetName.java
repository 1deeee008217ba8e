/*
 * Builds a file name that includes the current date and minute as yyyyMMdd-kkmm, with hours 01 to
 * 24, so that saving the same title again gives a new name. Without a title it returns the time
 * followed by .txt or by the extstr field. With a title it keeps the title's extension and places
 * the time before it.
 */
package jp.belladex.uenda;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/*
 * 同じファイル名でも上書きしないよう、時刻を加えたファイル名を作る
 */

public class MyGetName {
	private boolean     alivef         = true;
	private String      extstr         = "";

	public String GetName(String title) {
		DateTimeFormatter formatterOut = DateTimeFormatter.ofPattern("yyyyMMdd-kkmm");
		String timeOut = formatterOut.format(LocalDateTime.now());

		if (title == "" && extstr == "") {
			return (timeOut + ".txt");
		} else if (title == "" && extstr != "") {
			return (timeOut + extstr);
		} else if (title != "") {
			int ii = title.lastIndexOf(".");
			// 拡張子がなければ extstr は空
			String extstr = ii > -1 ? title.substring(ii) : "";
			String bodystr0 = ii > -1 ? title.substring(0, ii) : title;
			String bodystr = bodystr0;
			String bodystr2 = "";
			// Text after the first "Record" is moved behind the time, so "salesRecord2.csv" gives
			// "salesRecord-", then the time, then "2.csv".
			if (bodystr.indexOf("Record") > -1) {
				bodystr = bodystr.substring(0, bodystr.indexOf("Record")+"Record".length());
				bodystr2 = bodystr0.substring(bodystr0.indexOf("Record")+"Record".length());
			}
			// A title without a dot gets "-" and the time appended at its end.
			if (extstr == "")
				{return (title + "-" + timeOut);
			} else if (bodystr != "") {
				// With "()" the time goes inside the parentheses: "a().txt" gives "a(", then the
				// time, then ").txt".
				if(title.indexOf("()") > -1)
				{return (bodystr.substring(0,bodystr.indexOf("()")) + "(" + timeOut + ")" + extstr);
					}
				else 
				{return (bodystr + "-" + timeOut + bodystr2 + extstr);
					}
			}
			else 
			{return (timeOut + extstr);
			}
		}
		return null;
	}
}
