/*
 * Robolectric tests of the main menu buttons. They cover the sound toggle, whose state must
 * survive an activity restart, and the share button, which starts a chooser. They also cover the
 * more-games button, which starts MoreActivity with a page address built from the installed promo
 * packages.
 */
package com.hz.game.forestzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.melverio.api.promptclient.more.MoreActivity;
import com.melverio.api.promptclient.more.MoreLauncher;
import com.melverio.api.promptclient.util.PromoConfig;
import com.wiyun.engine.nodes.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MainMenuTest {
	@Rule
	public GameDriver game = new GameDriver();

	/**
	 * Only the visible sound button is returned. Its selector names what the next tap does, so
	 * onSoundOff shows while sound is on.
	 */
	static Button visibleSoundButton() {
		for (Button b : GameDriver.buttons(GameDriver.find(MainMenuLayer.class)))
			if (b.isVisible() && b.getSelector().startsWith("onSound"))
				return b;
		throw new AssertionError("no sound button");
	}

	@Test
	public void soundSettingIsKeptAcrossARestart() {
		// Sound starts on because isSoundEnabled defaults to true, and the tap turns it off. Each
		// restart reloads the setting from the preferences.
		game.start();
		assertEquals("onSoundOff", visibleSoundButton().getSelector());
		game.tap(visibleSoundButton());
		assertFalse(SoundEffects.isEnabled());

		game.restart();
		assertFalse(SoundEffects.isEnabled());
		assertEquals("onSoundOn", visibleSoundButton().getSelector());
		game.tap(visibleSoundButton());

		game.restart();
		assertTrue(SoundEffects.isEnabled());
		assertEquals("onSoundOff", visibleSoundButton().getSelector());
	}

	@Test
	public void shareStartsAShareChooser() {
		game.start();
		game.tapButton(GameDriver.find(MainMenuLayer.class), "onShare");
		// The started activity is the chooser, and the send intent sits inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
	}

	@Test
	public void moreGamesOpensThePageOfTheInstalledPromoPackages() {
		// A package carrying the com.hz.game. prefix from PromoConfig is installed before start,
		// so it counts among the installed promo packages.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.hz.game.other";
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
		game.start();
		game.tapButton(GameDriver.find(MainMenuLayer.class), "onMore");
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		// MoreActivity's content holds a LinearLayout whose first child is the web view and whose
		// second is the banner.
		LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(PromoConfig.getMoreUrl()));
		assertTrue(url, url.contains("com.hz.game.other"));
		assertTrue(url, url.endsWith("&from=com.hz.game.forestzh"));
		assertEquals(ForestUtil.getAdUnitId(), ((com.google.ads.AdView) layout.getChildAt(1)).getAdUnitId());

		// With false as the third argument, the layout has one child, so no banner follows the
		// page.
		MoreLauncher.start(game.activity, ForestUtil.getAdUnitId(), false);
		more = Robolectric.buildActivity(MoreActivity.class, shadowOf(game.activity).getNextStartedActivity()).setup().get();
		layout = (LinearLayout) ((android.view.ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, layout.getChildCount());
	}
}
