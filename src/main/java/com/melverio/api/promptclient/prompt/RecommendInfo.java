package com.melverio.api.promptclient.prompt;

/**
 * A recommended app, as RecommendStore keeps it.
 */
public class RecommendInfo {
    /**
     * Every field stays 0 or null until assigned; nothing here checks them.
     */
    public int id;
    public String title;
    public long lastShowTime;
    public int showCount;
    public long lastFetchTime;
    public String desc;
    public String iconUrl;
    public String link;
    public String target;
}
