/*
 * Starts MoreActivity, first storing the ad unit id in a static field that the activity reads and
 * passing whether to show the ad as an extra; the two-argument form shows it.
 */
package com.melverio.api.promptclient.more;

import android.content.Context;
import android.content.Intent;

public class MoreLauncher {
	
	public static String adUnitId;
	
    public static void start(Context source, String adUnitId){
    	start(source, adUnitId, true);
    }
    
    public static void start(Context source, String adUnitId, boolean showAd){

    	final Intent intent = new Intent(source, MoreActivity.class);
    	// Set before startActivity so the value is in place when the activity is created; each
    	// call overwrites it for every later screen.
    	MoreLauncher.adUnitId = adUnitId;
    	intent.putExtra("showAd", showAd);
    	source.startActivity(intent);
    }

}
