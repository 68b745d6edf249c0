/*
 * Reads and writes single long values by key in one private SharedPreferences file, which is
 * fetched again from the application context on every call.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.util;

import android.content.Context;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.MyApplication;

/**
 * Stores long values, such as ad failure times, in the app's SharedPreferences.
 */
public class LongPrefs {
    /**
     * Both methods use this one file, so the Facebook failure keys saved here are the ones later
     * read back.
     */
    private static final String PREFS_NAME = "long_prefs";

    /**
     * apply writes to disk in the background, but a loadLong that follows in the same process
     * already sees the new value.
     */
    public static void saveLong(String key, long value) {
        MyApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putLong(key, value).apply();
    }

    /**
     * Gives defaultValue for a key that was never saved.
     */
    public static long loadLong(String key, long defaultValue) {
        return MyApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }
}
