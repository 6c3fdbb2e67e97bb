/*
 * Supplies a base Activity whose subclasses share common setup. onCreate registers a receiver for
 * an app-exit action and for network changes, builds a PayManager wired to a weak handler that
 * turns payment result codes into toasts, prepares a single loading dialog, and locks portrait
 * orientation. The receiver registered in onCreate is unregistered in onDestroy, so the two must
 * stay paired. The loading-dialog helpers run on the UI thread and rely on initDialog having run
 * in onCreate. Other helpers offset title bars by the status bar height, toggle layout-fullscreen,
 * forward permission results to PermissionManager, and throttle repeated clicks.
 */
package com.galnotia.scanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.badoo.mobile.util.WeakHandler
import com.blankj.utilcode.util.ToastUtils
import com.galnotia.scanner.common.AppUtil
import com.galnotia.scanner.common.NetworkUtils
import com.galnotia.scanner.dialog.LoadingDialog
import com.galnotia.scanner.manager.PayManager
import com.galnotia.scanner.permission.PermissionManager
import com.galnotia.scanner.common.StatusBarCompat

abstract class BaseActivity : AppCompatActivity() {
    /**
     * 打印生命周期，测试用
     */
    private var printLifeCycle = false

    /**
     * Created only by initDialog in onCreate; while it is null the show and hide helpers do
     * nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var mPayManager: PayManager
    /**
     * Set to the runtime subclass's simple name in onCreate, so logs name the concrete activity;
     * it is null before that.
     */
    @JvmField
    var TAG: String? = null

    /** 上次点击时间，用于防连点 */
    private var lastClickTime: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = this.javaClass.simpleName
        if (printLifeCycle)
            Log.d(TAG, "onCreate")
        // onReceive below compares the action against these same strings, so any action added here
        // needs a matching branch there.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_EXIT_APPLICATION)
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        mReceiver = ActivityBaseReceiver()
        registerReceiver(mReceiver, intentFilter)
        // mHandler is a property initializer, so it already exists here; it handles result codes 1
        // to 4.
        mPayManager = PayManager(this, mHandler)
        initDialog()
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Sets a white status bar and pushes the view down by the status bar height; the cast throws
     * if the view's layout params are not MarginLayoutParams.
     */
    fun setTitleBarTop(view: View) {
        StatusBarCompat.compat(this, R.color.white)
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(this)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight
        view.layoutParams = params
    }

    fun setTitleBarTop(view: View, colorId: Int) {
        StatusBarCompat.compat(this, colorId)
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(this)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight
        view.layoutParams = params
    }

    /**
     * Works like setTitleBarTop but adds 30 extra pixels to the top margin.
     */
    fun setTopBarColor(topBar: View, colorId: Int) {
        StatusBarCompat.compat(this, colorId)
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(this)
        val params = topBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight + 30
        topBar.layoutParams = params
    }

    /**
     * Applies the same status-bar-plus-30 offset without changing the status bar color.
     */
    fun setViewTop(topBar: View) {
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(this)
        val params = topBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight + 30
        topBar.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        if (printLifeCycle)
            Log.d(TAG, "onDestroy")
        // Pairs with registerReceiver in onCreate; leaving this out would leak the receiver after
        // the activity is destroyed.
        unregisterReceiver(mReceiver)
    }

    override fun finish() {
        super.finish()

    }

    protected fun setImmersiveMode(enable: Boolean) {
        val flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 设置全屏显示
        val value = if (enable) flag else View.SYSTEM_UI_FLAG_VISIBLE  // View.SYSTEM_UI_FLAG_VISIBLE正常显示
        val window = this@BaseActivity.window
        val originStatus = window.decorView.systemUiVisibility         // 需要先获取原始的状态
        // Clears only the layout-fullscreen bit, then sets it again if enable is true, so other
        // flags survive. For example, with original flags fullscreen|X and enable false, value is
        // SYSTEM_UI_FLAG_VISIBLE (0), giving X.
        val deStatus = originStatus and flag.inv() or (value and flag)
        window.decorView.systemUiVisibility = deStatus
    }

    protected inner class ActivityBaseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Each BaseActivity with a registered receiver gets this broadcast, so a single send
            // finishes all of them.
            if (intent.action == ACTION_EXIT_APPLICATION) {
                this@BaseActivity.finish()
            } else if (action == "android.net.conn.CONNECTIVITY_CHANGE" || action == "android.net.wifi.WIFI_STATE_CHANGED" || action == "android.net.wifi.STATE_CHANGE") {
                val isConnect = NetworkUtils.isNetworkAvailable(context)
                // Logs only when the state flips; because mIsConnect starts false, the first
                // connected broadcast is logged.
                if (mIsConnect != isConnect) {
                    mIsConnect = isConnect
                    Log.d("YJ", "onReceive: 当前网络 " + isConnect)
                }
            }
        }
    }

    private var mReceiver: ActivityBaseReceiver? = null
    private var mIsConnect: Boolean = false
    /**
     * Codes 1 to 3 set AppUtil.mIntIsBuying to 1, and code 4 leaves it unchanged. Returning true
     * marks every message as handled, including unknown codes.
     */
    private val mHandler: WeakHandler = WeakHandler { msg ->
        when (msg.what) {
            1 -> {
                AppUtil.mIntIsBuying.set(1)
                showPayResult(msg.what, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    this@BaseActivity.finish()
                })
            }
            2 -> {
                AppUtil.mIntIsBuying.set(1)
                showPayResult(msg.what, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            }
            3 -> {
                AppUtil.mIntIsBuying.set(1)
                showPayResult(msg.what, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            }
            4 -> showPayResult(msg.what, null)
        }
        true
    }

    private fun showPayResult(code: Int, listener: DialogInterface.OnClickListener?) {
        // Code 3 (still waiting) shows no toast, and the listener is never used.
        when (code) {
            1 -> ToastUtils.showLong("支付成功")
            2 -> ToastUtils.showLong("支付失败,请重新支付")
            4 -> ToastUtils.showLong("支付超时！")
        }
    }

    /**
     * Uses double-checked locking, so repeated calls keep the first dialog instead of creating
     * another.
     */
    private fun initDialog() {
        if (loadingDialog == null) {
            synchronized(this) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this)
                    loadingDialog?.setCanceledOnTouchOutside(false)
                }
            }
        }
    }

    fun showLoadingDialog() {
        runOnUiThread {
            // The isShowing check stops a second call from showing the dialog again; the text is
            // reset to null on each show.
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog?.setLoadingContent(null)
                loadingDialog?.show()
            }
        }
    }

    /**
     * 显示提示性文案
     */
    fun showLoadingDialog(tip: String, color: Int) {
        runOnUiThread {
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.setTipColorText(tip, color)
                loadingDialog!!.show()
            }
        }
    }

    fun hideLoadingDialog() {
        runOnUiThread {
            if (loadingDialog == null) return@runOnUiThread
            // The dialog is made cancelable before it is dismissed.
            loadingDialog!!.setCancelable(true)
            loadingDialog!!.dismiss()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handleCallback(this, requestCode, permissions, grantResults)
    }

    /**
     * 防快速点击,防连点
     */
    fun isFastClick(interValTime: Int): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastClickTime
        // With interval 500, a click 300 ms after the last one gives timeD 300, which is in
        // 1..499, so it returns true and keeps lastClickTime. At 600 ms it returns false and
        // records the time. A gap of 0 ms, the first call (lastClickTime 0), and any interval of 1
        // or less all count as not fast.
        return if (timeD in 1..(interValTime - 1)) {
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }

    companion object {
        /**
         * Sending a broadcast with this action finishes each live BaseActivity through
         * ActivityBaseReceiver.
         */
        const val ACTION_EXIT_APPLICATION = "exit_application"
    }
}
