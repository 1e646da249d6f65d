// Stand-in for the Google ad library (com.google.ads), an ad service that is not rebuilt here: a
// view that can sit in a layout and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * Does nothing in this stub, unlike the ad library, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
