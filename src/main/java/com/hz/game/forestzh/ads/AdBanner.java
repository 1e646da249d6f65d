/*
 * Adds a banner AdView, using ForestUtil's ad unit id, to the activity's adview layout and loads
 * an ad into it.
 */
package com.hz.game.forestzh.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.hz.game.forestzh.R;
import com.hz.game.forestzh.util.ForestUtil;

public class AdBanner {
    public static void show(Activity activity) {
        AdView adView = new AdView(activity, AdSize.BANNER, ForestUtil.getAdUnitId());
        // Requires a RelativeLayout with id adview in the activity's current layout.
        RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.adview);
        rl.addView(adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
    }
}
