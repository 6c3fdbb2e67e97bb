/*
 * Handles a scan result code by showing a login prompt, opening the premium screen, or showing a
 * generic error alert. The init block calls showDialog right away, so building the object is what
 * acts; the code picks one branch once and never re-runs it. The login prompt and the recharge
 * branch finish the host activity, and so does the alert's button, so the caller's screen closes
 * after the user responds. The view fields are set only in the login-prompt branch.
 */
package com.galnotia.scanner.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.galnotia.scanner.R
import com.galnotia.scanner.activity.login.LoginVerificationActivity
import com.galnotia.scanner.activity.setting.PremiumAccountActivity
import com.galnotia.scanner.config.CodeConst

class LoginDialog(private val context: Activity, private val msg: String?, private val code: Int) {
    /**
     * These stay null unless code is ERROR_SCAN_UNUSEED, because only that branch inflates the
     * layout.
     */
    var desc: TextView? = null
    var cancel: ImageView? = null
    var confirm: MaterialButton? = null

    init {
        showDialog()
    }

    @SuppressLint("SetTextI18n")
    private fun showDialog() {
        when (code) {
            CodeConst.ERROR_SCAN_UNUSEED -> {
                val dialog = Dialog(context, R.style.Dialog)
                val inflater = LayoutInflater.from(context)
                val viewLayout = inflater.inflate(R.layout.dialog_login, null)
                dialog.setContentView(viewLayout)
                // With no window the method returns before show() or any listener, so nothing is
                // displayed and the activity stays open.
                val dialogWindow: Window = dialog.window ?: return
                dialogWindow.setGravity(Gravity.CENTER)
                val decorView = dialogWindow.decorView
                decorView.setPadding(0, 0, 0, 0)
                val lp = dialogWindow.attributes
                // WRAP_CONTENT on both axes sizes the dialog to its layout instead of the theme's
                // default width.
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = lp
                desc = viewLayout.findViewById(R.id.tv_desc)
                cancel = viewLayout.findViewById(R.id.iv_cancel)
                confirm = viewLayout.findViewById(R.id.btn_confirm)
                desc?.text = msg
                confirm?.setOnClickListener {
                    val intent: Intent = Intent(context, LoginVerificationActivity::class.java)
                    context.startActivity(intent)
                    // Finishing after starting the login screen means pressing back from it does
                    // not return to this activity.
                    context.finish()
                }
                cancel?.setOnClickListener {
                    dialog.dismiss()
                    // Dismissing first closes the dialog's window before its owning activity is
                    // finished.
                    context.finish()
                }
                dialog.show()
            }
            CodeConst.SCAN_UNUSEED_RECHARGE -> {//免费次数使用完
                val intent: Intent = Intent(context, PremiumAccountActivity::class.java)
                context.startActivity(intent)
                context.finish()
            }
            else -> {//其他异常
                exceptionDialog()
            }
        }
    }

    private fun exceptionDialog() {
        val dialog = AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("识别异常，是否重新识别？").setPositiveButton("重新识别"
            ) { dialogInterface, i ->
                dialogInterface.dismiss()
                // The dialog keeps the default cancelable setting, so closing it by back or an
                // outside touch skips this listener and leaves the activity open.
                context.finish()
            }.create()
        dialog.show()
    }
}
