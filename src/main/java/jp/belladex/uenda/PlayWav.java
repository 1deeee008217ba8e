package jp.belladex.uenda;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/*
 * クラスパス上の WAV を別スレッドで鳴らす。音声装置が無ければ何もしない。
 */
public class PlayWav {

	public void playWav(String resource) {
		Thread player = new Thread(() -> {
			try (InputStream in = PlayWav.class.getResourceAsStream(resource)) {
				if (in == null) return;
				AudioInputStream ais = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
				Clip clip = AudioSystem.getClip();
				clip.open(ais);
				clip.start();
				Thread.sleep(Math.max(1, clip.getMicrosecondLength() / 1000));
				clip.close();
			} catch (Exception | LinkageError e) {
				// no sound device here: stay silent
			}
		}, "PlayWav");
		player.setDaemon(true);
		player.start();
	}
}
