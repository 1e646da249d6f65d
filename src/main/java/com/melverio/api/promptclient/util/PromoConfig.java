package com.melverio.api.promptclient.util;

/**
 * Settings of the more-games page.
 */
public class PromoConfig {
    /** Package-name prefixes of the maker's other apps. */
    public static String[] packagePrefixes = { "com.hz.game." };

    /** The more-games page, a setting; the installed promo packages follow it directly. */
    public static String moreUrl = "http://prompt.example/more?packages=";

    public static String getMoreUrl() {
        // Both fields are public and mutable, so an assignment is seen by every later call.
        return moreUrl;
    }
}
