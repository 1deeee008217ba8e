/*
 * Keeps the server address used for connecting in a plain text file: read returns the file's last
 * line, or PBank.defaultServer when the file cannot be read, and save replaces the file with the
 * given content. The boolean passed to read picks the MS932 charset when true and UTF-8 when
 * false. save writes UTF-8 in every case, so reading a saved file with true decodes it as MS932.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/*
  接続先サーバーアドレスをファイルから読み込み、またファイルに保存する。
 */
public class DefaultServerUtil {
	static public boolean alivef = true;

	public Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	PBank pbank = new PBank();

	public String read(boolean is_strOSwin, String byServer) {
		String lastLine = null;
		// ファイルに保存されたサーバーアドレス（最終行）を返す
		File mfile = new File(byServer);
		if (mfile.canRead()) {
			InputStream inputstream = null;
			Reader reader = null;
			BufferedReader bufferedreader = null;
			try {
				inputstream = new FileInputStream(mfile);
				if (is_strOSwin)
					reader = new InputStreamReader(inputstream, "MS932");
				else
					reader = new InputStreamReader(inputstream, "UTF-8");
				bufferedreader = new BufferedReader(reader);
				String tempString = "";
				// Every line overwrites lastLine, so only the last line survives; an empty file
				// leaves lastLine null and null is returned.
				while ((tempString = bufferedreader.readLine()) != null)
					lastLine = tempString;
				bufferedreader.close();
				reader.close();
				inputstream.close();
			} catch (Exception e1) {
				// A read or decode failure is rethrown unchecked, so in that case the caller gets
				// no fallback to the default server.
				throw new RuntimeException(e1);
			}
		} else {
			// ファイルが読めなければ既定のサーバーを使う
			lastLine = PBank.defaultServer;
		}
		return lastLine;
	}

	public boolean save(boolean is_strOSwin, String toServer, String content) {
		Boolean stat = true;
		Path sourcePath = Paths.get(toServer);
		if (sourcePath.toFile().exists()) {
			// The old file is deleted first because the writer below opens without truncating;
			// otherwise a shorter new content would leave the tail of the old text behind.
			sourcePath.toFile().delete(); // 現在のサーバー設定の既存ファイルを削除する
		}
		// 新規ファイルとして書き込む
		Path xmlPath = sourcePath;
		try (BufferedWriter writer = Files.newBufferedWriter(xmlPath, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
				StandardOpenOption.WRITE)) {
			writer.write(content);
			writer.close();
		} catch (Exception e) {
			// On failure false is returned and the exception is only printed.
			stat = false;
			System.out.println(mf1.print(alivef, String.format("Exception e : " + e)));
		}
		return stat;
	}
}
