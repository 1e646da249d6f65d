/*
 * Runs the rate and recommend dialog activities under Robolectric and clicks their buttons. It
 * checks the intent each click starts, the rate_clicked preference, and that each dialog finishes.
 * Each dialog is built afresh for every step, because a click finishes it. The last step of each
 * test turns on Robolectric's activity check, under which starting an intent that no activity
 * resolves throws. This shows that the dialogs still close when no store or link handler exists.
 */
package com.melverio.api.promptclient.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.hz.game.forestzh.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogsTest {
	@BeforeClass
	public static void noNetwork() {
		// the icon loader's requests go to a closed local port, never to the prompt server
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
	}

	@AfterClass
	public static void restoreNetwork() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static boolean rateClicked() {
		// An absent key reads as false, so false means either never clicked or cleared by cancel.
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
				.getBoolean("rate_clicked", false);
	}

	@Test
	public void rateOpensTheStorePageShareSharesAndCancelRecordsFalse() {
		RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
		rate.findViewById(R.id.dialog_rate_btn).performClick();
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.hz.game.forestzh", store.getDataString());
		assertTrue(rateClicked());
		assertTrue(rate.isFinishing());

		// The score extra, here 42, is expected in the shared text.
		Intent withScore = new Intent(RuntimeEnvironment.getApplication(), RateActivity.class).putExtra("score", "42");
		rate = Robolectric.buildActivity(RateActivity.class, withScore).setup().get();
		rate.findViewById(R.id.dialog_share_btn).performClick();
		Intent chooser = shadowOf(rate).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("42"));

		rate = Robolectric.buildActivity(RateActivity.class).setup().get();
		rate.findViewById(R.id.dialog_cancel_btn).performClick();
		// Cancel stores false, overwriting the true left by the rate click above.
		assertFalse(rateClicked());
		assertTrue(rate.isFinishing());

		// without a store application rating opens nothing, records nothing and closes
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		rate = Robolectric.buildActivity(RateActivity.class).setup().get();
		rate.findViewById(R.id.dialog_rate_btn).performClick();
		assertFalse(rateClicked());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void recommendShowsTheStoredAppDownloadOpensItsLinkAndCancelCloses() {
		// commit writes synchronously, so the dialog built next reads this title, text and link;
		// the keys, r_LINK included, are used exactly as written.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("r_title", "Other game").putString("r_desc", "Roll more balls")
				.putString("r_LINK", "market://details?id=com.hz.game.other").commit();
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		assertEquals("Other game", ((TextView) recommend.findViewById(R.id.r_dlg_title)).getText().toString());
		assertEquals("Roll more balls", ((TextView) recommend.findViewById(R.id.r_dlg_desc)).getText().toString());
		recommend.findViewById(R.id.r_dlg_download).performClick();
		assertEquals("market://details?id=com.hz.game.other", shadowOf(recommend).getNextStartedActivity().getDataString());
		assertTrue(recommend.isFinishing());

		recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		recommend.findViewById(R.id.r_dlg_cancel).performClick();
		assertTrue(recommend.isFinishing());

		// without an application for the link, download still closes the dialog
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		recommend.findViewById(R.id.r_dlg_download).performClick();
		assertTrue(recommend.isFinishing());
	}
}
