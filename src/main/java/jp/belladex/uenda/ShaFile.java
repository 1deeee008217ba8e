/*
 * Replaces a file name's base with its lowercase hex SHA-1 or SHA-256 digest, keeps the extension
 * from the last dot, and prints the algorithm and the result.
 */
package jp.belladex.uenda;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/*
 * 拡張子を除いたファイル名の SHA-1 または SHA-256 ハッシュ値（16進数）に拡張子を付けて返す
 */
public class ShaFile {

		public String getsFile(int num, String filename) {// num: 1 なら SHA-1、256 なら SHA-256
				
		String hexString = null;
		// The name must contain a dot; without one, lastIndexOf gives -1 and substring throws.
		String wfilename = filename.substring(0,filename.lastIndexOf("."));
		String wExt = filename.substring(filename.lastIndexOf("."));

		try {
			if (num == 1) {
				MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				// getBytes uses the platform default charset, so non-ASCII names can hash
				// differently on systems with different defaults.
				byte[] sha1Byte = sha1.digest(wfilename.getBytes());
				HexFormat hex = HexFormat.of().withLowerCase();
				hexString = hex.formatHex(sha1Byte);

			} else if (num == 256) {
				MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
				byte[] sha256Byte = sha256.digest(wfilename.getBytes());
				HexFormat hex = HexFormat.of().withLowerCase();
				hexString = hex.formatHex(sha256Byte);
			}
			// For any num other than 1 or 256, hexString stays null and the result is "null"
			// followed by the extension.
			System.out.println("SHA-"+String.valueOf(num));
			System.out.println(hexString+wExt);
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hexString+wExt;
	}	
}
