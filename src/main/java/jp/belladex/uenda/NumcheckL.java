package jp.belladex.uenda;

// 文字列が Long として解釈できるかを判定する
public class NumcheckL {

	public NumcheckL() {
		super();
	}

	public boolean isNumber(String num) {
		/**
		 * String 型で渡された数字の文字列を数値として認識するかどうかの判断をする
		 * 
		 * @return 数値として認識するかどうかを記録した変数
		 */

		boolean blbNumber = false; // Numberに変換できればtrue

		// 文字列（数値）が、数値に変換できるか否かで判断
		try {
			// An optional leading sign is accepted. Null, empty, decimal, spaced or
			// out-of-long-range input all give false.
			Long.parseLong(num);
			blbNumber = true;
		} catch (NumberFormatException e) {
			// Numberに変換できなければcatchに流れる
			blbNumber = false;
		}

		return blbNumber;
	}
}
