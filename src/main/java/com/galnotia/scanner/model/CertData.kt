package com.galnotia.scanner.model

import android.graphics.drawable.Drawable
import com.galnotia.scanner.activity.camera.CertEnum

/**
 * A certificate or ticket kind of the camera's picker: its example image, kind, whether it is a
 * certificate (not a ticket), label and selection.
 */
data class CertData(
    val drawable: Drawable,
    val type: CertEnum,
    val isCert: Boolean,
    val name: String,
    var isChecked: Boolean
)
