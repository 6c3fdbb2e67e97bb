/*
 * The dialog is built and shown inside init, so setListener, called after construction, only has
 * to run before a button is tapped, because the listener is read at click time. Back and outside
 * taps cannot close it; in this code only its two buttons dismiss it.
 */
package com.galnotia.scanner.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.galnotia.scanner.R
import com.galnotia.scanner.common.mmkv.CommonData
import com.galnotia.scanner.databinding.DialogProtocolBinding

/**
 * The user agreement and privacy policy, shown on first start. Agreeing stores the agreement
 * and tells the listener; declining closes the screen.
 */
class ProtocolDialog(private val activity: Activity) {
    private var listener: AgreeProtocolListener? = null
    private val dialog = Dialog(activity, R.style.Dialog)

    interface AgreeProtocolListener {
        fun sureProtocol()
    }

    init {
        val binding = DialogProtocolBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.window?.let {
            it.setGravity(Gravity.CENTER)
            val lp = it.attributes
            // The width is 85% of the screen width, e.g. 1080 px gives 918 px; the height follows
            // the content.
            lp.width = (activity.resources.displayMetrics.widthPixels * 0.85).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        binding.tvConfirm.setOnClickListener {
            // The agreement is saved before the listener runs, so a later start can read "1" from
            // CommonData.getAgreeProtocol.
            CommonData.saveAgreeProtocol("1")
            dialog.dismiss()
            listener?.sureProtocol()
        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        dialog.show()
    }

    fun setListener(listener: AgreeProtocolListener): ProtocolDialog {
        this.listener = listener
        return this
    }
}
