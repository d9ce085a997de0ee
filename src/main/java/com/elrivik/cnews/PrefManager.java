package com.elrivik.cnews;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in SharedPreferences whether the CNEWS topic subscription was made.
 */
public class PrefManager {
    private static final String PREF_NAME = "cnews";
    private static final String KEY_TOPIC_SUBSCRIBED = "topicSubscribed";

    /**
     * Answers whether the subscription was already recorded, and records value for the next call.
     */
    public static boolean isTopicSubscribed(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        boolean subscribed = preferences.getBoolean(KEY_TOPIC_SUBSCRIBED, false);
        preferences.edit().putBoolean(KEY_TOPIC_SUBSCRIBED, value).apply();
        return subscribed;
    }
}
