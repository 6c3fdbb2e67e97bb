package com.galnotia.scanner.common

import android.content.Context

/**
 * Settings of the file manager, kept in shared preferences.
 */
class Config(context: Context) {
    /**
     * Every Config, including each one from Context.config, reads and writes the same private
     * file.
     */
    private val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    /** Tree uri granted for the OTG device; empty until the user grants one. */
    var otgTreeUri: String
        get() = prefs.getString("otg_tree_uri", "")!!
        set(value) = prefs.edit().putString("otg_tree_uri", value).apply()
}
