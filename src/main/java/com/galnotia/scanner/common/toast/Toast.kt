package com.galnotia.scanner.common.toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/** A short toast in the middle of the screen. */
fun centerToast(context: Context, message: String) {
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    // Zero offsets keep it exactly in the middle.
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
