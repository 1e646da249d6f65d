// Stand-in for the WiEngine game engine's sound (com.wiyun.engine.sound): no sound is made. It keeps
// which raw resource plays as background music (0 when none), and the last effect played.
package com.wiyun.engine.sound;

public class AudioManager {
	static int backgroundMusic;
	static int lastEffect;
	static float backgroundVolume = 1;

	/**
	 * Empty here; the engine loads the effect ahead.
	 */
	public static void preloadEffect(int resId, int format) {
	}

	public static void playEffect(int resId) {
		lastEffect = resId;
	}

	public static void playBackgroundMusic(int resId, int format, int loops) {
		backgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static int getBackgroundMusic() {
		return backgroundMusic;
	}

	public static int getLastEffect() {
		return lastEffect;
	}
}
