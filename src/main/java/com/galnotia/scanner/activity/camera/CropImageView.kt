package com.galnotia.scanner.activity.camera

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The page crop view. While a corner is dragged it posts true on the bus key
 * "CropImageView" (its simple name), and false when the finger lifts, so the pager can stop
 * paging during the drag.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    me.pqpo.smartcropperlib.view.CropImageView(context, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        when (event.actionMasked) {
            // Posts true only when the crop view takes the touch, so a touch it does not handle
            // never stops paging.
            MotionEvent.ACTION_DOWN -> if (handled) post(true)
            // Cancel also ends the drag, so false is still posted when a parent takes over the
            // gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> post(false)
        }
        return handled
    }

    private fun post(dragging: Boolean) {
        LiveEventBus.get<Boolean>(CropImageView::class.java.simpleName).post(dragging)
    }
}
