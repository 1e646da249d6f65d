/*
 * Plays one of five background tracks, chosen by a static track index and gated by a static
 * enabled flag. init sets the flag, resets the index to 0 and halves the volume, and is meant to
 * run before play; setTrack only changes which track the next play call starts.
 */
package com.hz.game.forestzh.sound;

import android.content.Context;

import com.hz.game.forestzh.R;
import com.wiyun.engine.sound.AudioManager;

public class BackgroundMusic {
	private static boolean enabled = false;
	private static int trackIndex = 0;

	public static void play() {
		if (enabled) {
			// Any index outside 0 to 4 matches no case, so play does nothing.
			switch (trackIndex) {
			case 0:
				AudioManager.playBackgroundMusic(R.raw.bg0, 3, -1);
				break;
			case 1:
				AudioManager.playBackgroundMusic(R.raw.bg1, 1, -1);
				break;
			case 2:
				AudioManager.playBackgroundMusic(R.raw.bg2, 1, -1);
				break;
			case 3:
				AudioManager.playBackgroundMusic(R.raw.bg3, 1, -1);
				break;
			case 4:
				AudioManager.playBackgroundMusic(R.raw.bg4, 1, -1);
				break;
			}
		}

	}

	public static void setTrack(int track) {
		trackIndex = track;
	}


	public static void init(Context context, boolean enabled) {
		BackgroundMusic.enabled = enabled;

		trackIndex = 0;

		AudioManager.setBackgroundVolume(0.5f);
	}

	public static void setEnabled(boolean enabled) {
		BackgroundMusic.enabled = enabled;
	}

	public static void stop() {
		// Stop is gated by the flag too, so a track left playing keeps going if setEnabled(false)
		// is called before stop.
		if (enabled) {
			AudioManager.stopBackgroundMusic();
		}
	}
}
