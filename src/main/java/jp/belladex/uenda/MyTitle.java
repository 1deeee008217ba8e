package jp.belladex.uenda;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/*
 * ウィンドウのタイトル：版名＋起動日時＋付記
 */
public class MyTitle {
	private String name;

	public MyTitle(String name) {
		this.name = name;
	}

	public String getMyTime(String verAll, String suffix) {
		String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
		return verAll + "  (" + name + " " + now + ")" + suffix;
	}
}
