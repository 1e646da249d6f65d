/*
 * Reads the stored recommendation fields from the app's default preferences into a new
 * RecommendInfo, caching the preferences from the first context given.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RecommendStore {

    private static SharedPreferences prefs;

    public synchronized static RecommendInfo loadRecommend(Context context){
        initPrefs(context);

        // Missing keys fall back to 0 or "", so a recommendation that was never saved has empty
        // text and zero counts and times.
        RecommendInfo info = new RecommendInfo();
        info.id = prefs.getInt("r_id", 0);
        info.title = prefs.getString("r_title", "");
        info.lastShowTime = prefs.getLong("r_last_show_time", 0);
        info.showCount = prefs.getInt("r_show_count", 0);
        info.lastFetchTime = prefs.getLong("r_last_fetch_time", 0);

        info.desc = prefs.getString("r_desc", "");
        info.iconUrl = prefs.getString("r_icon_url", "");
        info.link = prefs.getString("r_LINK", "");
        info.target = prefs.getString("r_target", "");
        
        return info;
    }

    private static void initPrefs(Context context){
        if(prefs == null){
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

}
