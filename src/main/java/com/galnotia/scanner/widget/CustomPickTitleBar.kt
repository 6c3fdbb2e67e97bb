/*
 * Lays out a single 44 dp row of back icon, centered title and complete button, and adds it to the
 * picker's controller view. The setters style those views directly. The folder-list setters accept
 * calls and do nothing. The complete button's background and color are chosen once, from its
 * enabled state at the moment of the call.
 */
package com.galnotia.scanner.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galnotia.scanner.common.ScreenUtil
import com.ypx.imagepicker.views.base.PickerControllerView

/**
 * The image picker's title bar: back icon, folder title and the complete button.
 */
class CustomPickTitleBar(context: Context) : PickerControllerView(context) {
    private val backView = ImageView(context)
    private val titleView = TextView(context)
    private val completeView = TextView(context)

    init {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        // 44 dp sets both the back icon's square and the row's height.
        val size = ScreenUtil.dp2px(44f)
        row.addView(backView, LinearLayout.LayoutParams(size, size))
        // Width 0 with weight 1 lets the title fill all the space between the icon and the button.
        row.addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(completeView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView.gravity = Gravity.CENTER
        // Side padding is a quarter of the row height, 11 dp.
        completeView.setPadding(size / 4, 0, size / 4, 0)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, size))
        // Back works only when the context is an Activity; otherwise the tap does nothing.
        backView.setOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    fun setBackIconID(id: Int) = backView.setImageResource(id)

    fun setTitleTextColor(color: Int) = titleView.setTextColor(color)

    fun setCompleteText(text: String) {
        completeView.text = text
    }

    /** The folder list belongs to the library's own screen, which the system picker replaces. */
    fun setShowArrow(show: Boolean) {
    }

    /**
     * Accepts the call and does nothing.
     */
    fun setCanToggleFolderList(can: Boolean) {
    }

    fun setCompleteBackground(enabled: Drawable?, disabled: Drawable?) {
        // Picks once from the current enabled state; enabling or disabling the button later does
        // not swap the background.
        completeView.background = if (completeView.isEnabled) enabled else disabled
    }

    fun setCompleteTextColor(enabledColor: Int, disabledColor: Int) {
        // Like the background, the color is chosen at call time and is not updated when the
        // enabled state changes.
        completeView.setTextColor(if (completeView.isEnabled) enabledColor else disabledColor)
    }
}
