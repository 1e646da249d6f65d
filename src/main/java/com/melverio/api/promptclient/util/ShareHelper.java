/*
 * Each public method builds one plain-text message and passes it to shareMessage, which sends it
 * as an ACTION_SEND intent inside a chooser titled with the app label. For example, shareScore
 * with "120" and "hard" sends the label followed by " (hard): 120".
 */
package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a share chooser whose text is built from the app name and the values given.
 */
public class ShareHelper {
    public static void share(Activity activity) {
        shareMessage(activity, appName(activity));
    }

    public static void shareScore(Activity activity, String score) {
        shareMessage(activity, appName(activity) + ": " + score);
    }

    public static void shareScore(Activity activity, String score, String mode) {
        shareMessage(activity, appName(activity) + " (" + mode + "): " + score);
    }

    public static void shareMessage(Activity activity, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(intent, appName(activity)));
    }

    /**
     * The label is loaded from the package manager on every call.
     */
    private static String appName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }
}
