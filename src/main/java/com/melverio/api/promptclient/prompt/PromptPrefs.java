/*
 * Records whether the user acted on the rate prompt, in a private preference file named "config".
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;
import android.content.SharedPreferences;

public class PromptPrefs {

    private static final String RATE_CLICKED = "rate_clicked";
    private static SharedPreferences prefs;

    private static void initPrefs(Context context){
        // Cached from the first context given. The synchronized caller keeps this lazy setup and
        // the write under one lock, and commit writes synchronously.
        if(prefs == null){
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
    }

    public synchronized static void setRateClicked(Context context, boolean clicked){
        initPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(RATE_CLICKED, clicked);
        editor.commit();
    }
}
