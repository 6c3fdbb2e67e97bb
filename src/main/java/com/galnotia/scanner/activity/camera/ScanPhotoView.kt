/*
 * Shows a scanning overlay. Every constructor inflates view_scan_photo into this frame and wires
 * up its image and close button. startAnim runs the image's background animation and does nothing
 * if it is already running. Pressing close calls cancel on whichever listener was set last, and
 * does nothing when none is set.
 */
package com.galnotia.scanner.activity.camera

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.galnotia.scanner.R

class ScanPhotoView : FrameLayout {

    var ivImage: ImageView? = null
        private set
    private var btnClose: MaterialButton? = null
    private var clicklistener: OnClickListener? = null
    private lateinit var animationDrawable: AnimationDrawable

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_scan_photo, this)
        btnClose = findViewById(R.id.btn_close)
        ivImage = findViewById(R.id.iv_image)
        // The layout's iv_image must have an AnimationDrawable background, otherwise this cast
        // throws during construction.
        animationDrawable = ivImage?.background as AnimationDrawable
        btnClose?.setOnClickListener {
            clicklistener?.cancel()
        }
    }

    fun startAnim() {
        if (animationDrawable.isRunning.not()) {
            animationDrawable.start()
        }
    }

    fun getClicklistener() = clicklistener
    fun setClicklistener(clicklistener: OnClickListener?) {
        this.clicklistener = clicklistener
    }

    /**
     * Writes the same field as setClicklistener, so whichever setter is called later wins.
     */
    fun setOnCancelListener(listener: OnClickListener) {
        clicklistener = listener
    }

    interface OnClickListener {
        fun cancel()
    }
}
