package com.galnotia.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnotia.scanner.R;

/**
 * A check mark drawn from icon_checked / icon_uncheck; checking may fade the new mark in.
 */
public class CheckBox extends AppCompatImageView {
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.icon_uncheck);
    }

    /**
     * Without animate, the mark switches at once and alpha is left untouched.
     */
    public void setChecked(boolean checked, boolean animate) {
        setImageResource(checked ? R.mipmap.icon_checked : R.mipmap.icon_uncheck);
        if (animate) {
            // Alpha is reset to 0 first, so the fade always starts from invisible.
            setAlpha(0f);
            animate().alpha(1f).setDuration(150).start();
        }
    }
}
