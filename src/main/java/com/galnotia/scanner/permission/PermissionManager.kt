package com.galnotia.scanner.permission

import android.app.Activity
import android.content.Intent

/**
 * Receives the results BaseActivity forwards. The screens ask for permissions through the
 * Activity Result API and handle the answers there, so no request waits here.
 */
object PermissionManager {

    /**
     * Both methods are empty, so forwarding a result here has no effect.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun handleCallback(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }
}
