/*
 * Stores boolean flags in a private preferences file named after the package with a _tinydb
 * suffix; keys that were never set read as false.
 */
package com.galnotia.scanner.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flag store on the app's default shared preferences.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_tinydb",
                Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a read right after, in the same process,
        // already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
