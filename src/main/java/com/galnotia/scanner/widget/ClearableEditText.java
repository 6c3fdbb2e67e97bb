/*
 * Shows a clear icon as the end compound drawable only while the field has focus, holds text and
 * is enabled. The focus listener and the text watcher both recompute this. onTouchEvent treats a
 * release over the icon's strip as a clear.
 */
package com.galnotia.scanner.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.galnotia.scanner.R;

/**
 * A text field with a clear button at its end, shown while it has focus and text; tapping the
 * button empties the field.
 */
public class ClearableEditText extends AppCompatEditText {
    private final Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_popup_close);
        // The icon is 18 dp square; at density 3.0 that is 54 px.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        // A view holds only one focus listener, so setting another elsewhere replaces this one,
        // and the icon stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0 && isEnabled();
        Drawable[] drawables = getCompoundDrawables();
        // The drawables are replaced only when visibility changes, and the start, top and bottom
        // drawables are kept.
        if ((drawables[2] == clearDrawable) != show) {
            setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts as a tap on the icon when it lands in the strip the icon fills from the
        // right padding inward; with width 600, right padding 24 and icon 54, that is x of 522 or
        // more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Emptying the text fires afterTextChanged, which hides the icon again.
            setText("");
            // Consuming the event keeps the field from moving the cursor on this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
