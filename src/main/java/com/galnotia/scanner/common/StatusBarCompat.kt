/*
 * Sets the window's status bar either to a solid colour from a resource or to transparent with the
 * layout extended under it. In the transparent case, getStatusBarHeight gives the inset a caller
 * needs to pad its content.
 */
package com.galnotia.scanner.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

/**
 * Colours the status bar, or makes the content draw under a transparent one.
 */
object StatusBarCompat {

    fun compat(activity: Activity, colorRes: Int) {
        val window = activity.window
        // Translucent status must be cleared; otherwise the system draws its own tint and
        // statusBarColor is ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    fun getStatusBarHeight(context: Context): Int {
        // Reads the framework's status_bar_height dimen, returning 0 when that resource is
        // missing.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun setBarTransparent(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN lets the content draw under the status bar while the bar stays
        // visible. LAYOUT_STABLE keeps the insets steady when the bars change.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
