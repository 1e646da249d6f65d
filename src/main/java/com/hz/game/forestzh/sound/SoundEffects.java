/*
 * Plays short game sound effects, each bound to one raw resource, through the engine's
 * AudioManager. init preloads every effect and then stores the enabled flag. Each play method
 * returns silently while that flag is false. The coin method picks one of four resources by index.
 * The ball-track and beetle methods also drop repeat calls that come within a fixed interval of
 * the last sound they actually played, using their own timestamps.
 */
package com.hz.game.forestzh.sound;

import android.content.Context;

import com.hz.game.forestzh.R;
import com.wiyun.engine.sound.AudioManager;

public class SoundEffects {
	/**
	 * True until init or setEnabled replaces it, so effects can play even before init runs.
	 */
	private static boolean enabled = true;

	/**
	 * Millisecond timestamps of the last played beetle and ball-track sounds; starting at 0 makes
	 * the first call always play, since the current time is far past either interval.
	 */
	private static long lastBeetleTime = 0;
	private static long lastBallTrackTime = 0;

	public static void init(Context context, boolean enabled) {
		// Preloading runs whether or not effects are enabled, so turning them on later needs no
		// loading step.
		preloadEffects();

		SoundEffects.enabled = enabled;
	}
	
	public static void setEnabled(boolean enabled) {
		SoundEffects.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Index 0 is iron, 1 copper, 2 silver and 3 gold; any other index plays nothing.
	 */
	public static void playCoin(int index) {
		if (enabled) {
			switch (index) {
			case 3:
				AudioManager.playEffect(R.raw.coin_gold);
				break;
			case 2:
				AudioManager.playEffect(R.raw.coin_silver);
				break;
			case 1:
				AudioManager.playEffect(R.raw.coin_copper);
				break;
			case 0:
				AudioManager.playEffect(R.raw.coin_iron);
				break;
			}
		}
	}

	public static void playAccelerator() {
		if (enabled) {
			AudioManager.playEffect(R.raw.accelerator);
		}
	}

	public static void playAllCoin() {
		if (enabled) {
			AudioManager.playEffect(R.raw.all_coin);
		}
	}

	public static void playBallArrive() {
		if (enabled) {
			AudioManager.playEffect(R.raw.ball_arrive);
		}
	}

	public static void playBallTrack() {
		if (enabled) {
			long time = System.currentTimeMillis();
			// The timestamp moves only when a sound plays: calls at 1000, 1050 and 1100 ms play,
			// skip (50 is not over 90), then play (100 is over 90).
			if (time - lastBallTrackTime > 90) {
				lastBallTrackTime = time;

				AudioManager.playEffect(R.raw.ball_track);
			}
		}
	}

	public static void playBeetle() {
		if (enabled) {
			long time = System.currentTimeMillis();
			// The comparison is strict, so a call exactly 300 ms after the last beetle sound is
			// still dropped.
			if (time - lastBeetleTime > 300) {
				lastBeetleTime = time;

				AudioManager.playEffect(R.raw.beetle);
			}
		}
	}

	public static void playBoard() {
		if (enabled) {
			AudioManager.playEffect(R.raw.board);
		}
	}

	public static void playButtonSelect() {
		if (enabled) {
			AudioManager.playEffect(R.raw.button_select);
		}
	}

	public static void playCatapult() {
		if (enabled) {
			AudioManager.playEffect(R.raw.catapult);
		}
	}

	public static void playDoor() {
		if (enabled) {
			AudioManager.playEffect(R.raw.door);
		}
	}

	public static void playEaterflower() {
		if (enabled) {
			AudioManager.playEffect(R.raw.eaterflower);
		}
	}

	public static void playFailed() {
		if (enabled) {
			AudioManager.playEffect(R.raw.failed);
		}
	}

	public static void playGlass() {
		if (enabled) {
			AudioManager.playEffect(R.raw.glass);
		}
	}

	public static void playGlassBroken() {
		if (enabled) {
			AudioManager.playEffect(R.raw.glass_broken);
		}
	}

	public static void playRpad() {
		if (enabled) {
			AudioManager.playEffect(R.raw.rpad);
		}
	}

	public static void playRubber() {
		if (enabled) {
			AudioManager.playEffect(R.raw.rubber);
		}
	}

	public static void playStamp() {
		if (enabled) {
			AudioManager.playEffect(R.raw.stamp);
		}
	}

	public static void playSwirlIn() {
		if (enabled) {
			AudioManager.playEffect(R.raw.swirl_in);
		}
	}

	public static void playWasp() {
		if (enabled) {
			AudioManager.playEffect(R.raw.wasp);
		}
	}
	
	public static void playBeetleReleaseBall() {
		if (enabled) {
			AudioManager.playEffect(R.raw.beetlereleaseball);
		}
	}
	
	public static void playSpiderBall() {
		if (enabled) {
			AudioManager.playEffect(R.raw.spiderball);
		}
	}
	
	public static void playSpiderReleaseBall() {
		if (enabled) {
			AudioManager.playEffect(R.raw.spiderreleaseball);
		}
	}
	
	/**
	 * Every resource the play methods use appears here with the same second argument, so a new
	 * effect should be added here to be loaded along with the others.
	 */
	private static void preloadEffects() {
		AudioManager.preloadEffect(R.raw.coin_iron, 3);
		AudioManager.preloadEffect(R.raw.coin_copper, 3);
		AudioManager.preloadEffect(R.raw.coin_silver, 3);
		AudioManager.preloadEffect(R.raw.coin_gold, 3);

		AudioManager.preloadEffect(R.raw.beetlereleaseball, 3);
		AudioManager.preloadEffect(R.raw.spiderball, 3);
		AudioManager.preloadEffect(R.raw.spiderreleaseball, 3);
		
		AudioManager.preloadEffect(R.raw.accelerator, 3);
		AudioManager.preloadEffect(R.raw.all_coin, 3);
		AudioManager.preloadEffect(R.raw.ball_arrive, 3);
		AudioManager.preloadEffect(R.raw.ball_track, 3);
		AudioManager.preloadEffect(R.raw.beetle, 3);
		AudioManager.preloadEffect(R.raw.board, 3);
		AudioManager.preloadEffect(R.raw.button_select, 3);
		AudioManager.preloadEffect(R.raw.catapult, 3);
		AudioManager.preloadEffect(R.raw.door, 3);
		AudioManager.preloadEffect(R.raw.eaterflower, 3);
		AudioManager.preloadEffect(R.raw.failed, 3);
		AudioManager.preloadEffect(R.raw.glass, 3);
		AudioManager.preloadEffect(R.raw.glass_broken, 3);
		AudioManager.preloadEffect(R.raw.rpad, 3);
		AudioManager.preloadEffect(R.raw.rubber, 3);
		AudioManager.preloadEffect(R.raw.stamp, 3);
		AudioManager.preloadEffect(R.raw.swirl_in, 3);
		AudioManager.preloadEffect(R.raw.wasp, 3);
	}
}
