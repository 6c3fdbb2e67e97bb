/*
 * Entry screen that gates app start on protocol agreement. With no stored agreement it shows
 * ProtocolDialog, and sureProtocol then initialises networking and opens MainActivityKt. Otherwise
 * the same two steps run after a one-second delay. Either path finishes the splash screen.
 */
package com.galnotia.scanner.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.galnotia.scanner.BaseActivity
import com.galnotia.scanner.BaseApplication
import com.galnotia.scanner.R
import com.galnotia.scanner.common.mmkv.CommonData
import com.galnotia.scanner.dialog.ProtocolDialog
import com.galnotia.scanner.common.StatusBarCompat

/**
 * desc: 开屏页
 */
class SplashActivity : BaseActivity(), ProtocolDialog.AgreeProtocolListener {
    /**
     * Bound to the main looper so the delayed start runs on the UI thread and can be cleared in
     * onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.compat(this, R.color.transparent)
        initView()
    }

    private fun initView() {

        val agreeProtocol = CommonData.getAgreeProtocol()
        // A null or empty stored value both count as not agreed.
        if (agreeProtocol.isNullOrEmpty()) {
            ProtocolDialog(this).setListener(this)
        } else {
            handler.postDelayed({
                (application as BaseApplication).initNet()
                toMainActivity()
            }, 1000)
        }

    }

    // Leaving during the delay cancels the pending start of the main screen.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private fun toMainActivity() {
        val intent = Intent(this, MainActivityKt::class.java)
        startActivity(intent)
        // Finishing keeps the splash screen off the back stack.
        finish()
    }

    override fun sureProtocol() {
        (application as BaseApplication).initNet()
        toMainActivity()
    }

}
