/*
 * Returns a per-installation id cached in the device_id preferences. On the first call it fills
 * the cache from the Android id, or from a random UUID when that id is empty.
 */
package com.galnotia.scanner.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this installation: the Android id, else a random UUID kept in preferences.
 */
public class DeviceIDUtils {
    private static final String PREFS = "device_id";

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The preferences file name is also used as the key.
        String id = prefs.getString(PREFS, null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            // Stored so that later calls read the cache and skip the lookup.
            prefs.edit().putString(PREFS, id).apply();
        }
        return id;
    }
}
