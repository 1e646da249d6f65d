package com.hz.game.forestzh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.hz.game.forestzh.R;
import com.hz.game.forestzh.actor.CoinType;

/**
 * The player's progress, purse and settings, kept in the app's preferences so that they survive a
 * restart. init must run before any other member.
 */
public class ForestUtil {
	/** Coin values by CoinType ordinal, iron to gold; all four together make 100. */
	static final int[] COIN_VALUES = { 10, 20, 30, 40 };
	static final int HINT_PRICE = 100;
	static final int AD_FREE_PRICE = 500;
	static final int SHARE_BONUS = 100;
	static final int START_HINTS = 3;
	/** Bit 0x1 set, so that the pause menu's checkbox and the background dialog are reachable. */
	static final int DEFAULT_FLAGS = 0x1;
	static final String AD_UNIT_ID = "forest-ad-unit";

	static SharedPreferences prefs;

	public static void init(Activity activity) {
		// Every other member reads prefs, so a call made before init throws a
		// NullPointerException.
		prefs = activity.getSharedPreferences("forest", Context.MODE_PRIVATE);
	}

	private static int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	private static void putInt(String key, int value) {
		// commit writes synchronously, so the value is stored when this returns; each put is a
		// separate commit.
		prefs.edit().putInt(key, value).commit();
	}

	// ---- progress ----

	/** The highest unlocked level. */
	public static int getUnlockedLevel() {
		return getInt("level", 1);
	}

	public static void setUnlockedLevel(int level) {
		putInt("level", level);
	}

	/** Records that the pack ending at the given level was finished. */
	public static void setPackPassed(int level) {
		putInt("pack" + level, 1);
	}

	/**
	 * 1 when the pack ending at the given level was finished, which unlocks the next pack's first
	 * level; 0 while it was only reached.
	 */
	public static int unlockNextPack(int level, int packSize) {
		// A pack not recorded as passed returns 0 and unlocks nothing.
		if (getInt("pack" + level, 0) == 0)
			return 0;
		// Unlocks only from the last level of a pack that is also the highest unlocked one. With
		// packSize 12, level 12 unlocks 13 and level 11 unlocks nothing. packSize must be nonzero.
		if (getUnlockedLevel() == level && level % packSize == 0)
			setUnlockedLevel(level + 1);
		return 1;
	}

	// ---- level records ----

	public static int getLevelFlags(Context context, int level) {
		return getInt("flags" + level, 0);
	}

	public static void saveLevelFlags(Context context, int level, int flags) {
		putInt("flags" + level, flags);
	}

	public static void saveLevelScore(Context context, int level, int score) {
		putInt("score" + level, score);
	}

	public static int getStars(Context context, int level) {
		return getInt("score" + level, 0);
	}

	public static boolean isHintUnlocked(Context context, int level) {
		return getInt("hint" + level, 0) != 0;
	}

	public static void unlockHint(Context context, int level) {
		putInt("hint" + level, 1);
	}

	// ---- coins and their values ----

	public static int collectValue(CoinType type) {
		// One bit per type by ordinal: ordinal 0 gives 1 and ordinal 3 gives 8, so all four
		// together make 0xF.
		return 1 << type.ordinal();
	}

	public static int getCoinTypeValue(int ordinal) {
		// An ordinal outside 0..3 throws ArrayIndexOutOfBoundsException.
		return COIN_VALUES[ordinal];
	}

	/**
	 * Sums the values of the set bits: 0b0101 gives 10 + 30 = 40, and 0xF gives 100. Bits above 3
	 * are ignored.
	 */
	public static int getCoinValue(int bits) {
		int value = 0;
		for (int i = 0; i < COIN_VALUES.length; i++)
			if ((bits & (1 << i)) != 0)
				value += COIN_VALUES[i];
		return value;
	}

	public static boolean isCollected(CoinType type, int bits) {
		return (bits & collectValue(type)) != 0;
	}

	// ---- purse ----

	public static int gc() {
		return getInt("coins", 0);
	}

	public static void stc(int coins) {
		putInt("coins", coins);
	}

	public static void addCoins(int coins) {
		// A negative amount spends coins.
		stc(gc() + coins);
	}

	public static int ghn() {
		// A fresh install starts with START_HINTS hints, which is 3.
		return getInt("hints", START_HINTS);
	}

	public static void shn(int hints) {
		putInt("hints", hints);
	}

	/** Buys one hint; the new hint count, or 0 when the coins are too few. */
	public static int byh() {
		// With 150 coins one hint is bought and 50 are left; a second call returns 0 and changes
		// nothing.
		if (gc() < HINT_PRICE)
			return 0;
		addCoins(-HINT_PRICE);
		shn(ghn() + 1);
		// Read back after the write, so the return value is the stored count.
		return ghn();
	}

	/** Buys ad-free; nonzero when bought. */
	public static int setaf() {
		// Returns 0 once ad-free is bought, so the price is charged at most once. With 600 coins,
		// 100 are left.
		if (isaf() != 0 || gc() < AD_FREE_PRICE)
			return 0;
		addCoins(-AD_FREE_PRICE);
		putInt("adfree", 1);
		return 1;
	}

	public static int isaf() {
		return getInt("adfree", 0);
	}

	/** Takes the banner out of layout main's adview. */
	public static void applyAdFree(Activity activity) {
		RelativeLayout adview = (RelativeLayout) activity.findViewById(R.id.adview);
		// Walks from the end so that removing a child does not shift the children still to be
		// checked.
		for (int i = adview.getChildCount() - 1; i >= 0; i--) {
			View child = adview.getChildAt(i);
			if (child instanceof AdView)
				adview.removeViewAt(i);
		}
	}

	// ---- sharing ----

	/** Shares the game; the first share credits the share bonus. */
	public static void shareGame(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " - market://details?id="
				+ activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
		// startActivity returns at once, so the bonus is credited whether or not anything is
		// shared. The record limits the bonus to the first call.
		if (isShared(getShareRecord()) == 0) {
			addCoins(SHARE_BONUS);
			putInt("shared", 1);
		}
	}

	/** The share bonus record. */
	public static int getShareRecord() {
		return getInt("shared", 0);
	}

	/** Nonzero when the share bonus record says it was taken. */
	public static int isShared(int record) {
		return record != 0 ? 1 : 0;
	}

	/** The ad unit id that the banner and the more-games page pass on. */
	public static String getAdUnitId() {
		return AD_UNIT_ID;
	}

	// ---- settings ----

	public static boolean isSoundEnabled(Context context) {
		// Sound stays on until it is saved as off.
		return prefs.getBoolean("sound", true);
	}

	public static void saveSoundSetting(Context context, boolean enabled) {
		prefs.edit().putBoolean("sound", enabled).commit();
	}

	/** One flags word, read bit by bit by the pause menu, the background dialog and the level. */
	public static int getFlags(Context context) {
		return getInt("options", DEFAULT_FLAGS);
	}

	public static void setFlags(Context context, int flags) {
		putInt("options", flags);
	}

	/** Keeps the best time for level 1. */
	public static void submitLevelTime(Context context, long millis) {
		// With Long.MAX_VALUE as the default, the first time submitted is kept.
		long best = prefs.getLong("time1", Long.MAX_VALUE);
		if (millis < best)
			prefs.edit().putLong("time1", millis).commit();
	}

	/** Nothing registers this copy. */
	public static boolean isRegistered() {
		return false;
	}
}
