package com.galnotia.scanner.activity.camera

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the first and last items of a horizontal list by half the free width, so that each of
 * them can be scrolled to the middle.
 */
class OffsetItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view that has not been laid out has width 0; measuring it unconstrained gives its
        // natural width for the offset.
        if (view.measuredWidth == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        // Uses the screen width until the list has a width of its own. E.g. list 1080 wide, item
        // 200 wide: offset (1080 - 200) / 2 = 440.
        val offset = ((parent.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels) - view.measuredWidth) / 2
        if (position == 0) outRect.left = offset
        if (position == count - 1) outRect.right = offset
    }
}
