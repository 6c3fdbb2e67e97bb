/*
 * setLabels rebuilds the row from scratch, one styled TextView per string. Each label's click
 * handler captures its text and index and reads the listener only when clicked, so the listener
 * may be set before or after the labels.
 */
package com.galnotia.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galnotia.scanner.R;

import java.util.List;

/**
 * A row of tappable labels; a tap hands the label's view, text and position to the listener.
 */
public class LabelsView extends LinearLayout {
    private OnLabelClickListener onLabelClickListener;

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Removes the old labels first, so an empty list leaves the row empty; the list must not be
     * null.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final String text = labels.get(i);
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.common_primary));
            label.setBackgroundResource(R.drawable.bg_dialog_edittext);
            // 8 dp gives the side padding and the end margin, and half of it the top and bottom
            // padding: at density 2.0 that is 16 px and 8 px.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every label, the last included, gets the end margin.
            params.setMarginEnd(padding);
            label.setOnClickListener(v -> {
                if (onLabelClickListener != null) {
                    // The data passed is the label's own text, and position is its index in the
                    // list given.
                    onLabelClickListener.onLabelClick(label, text, position);
                }
            });
            addView(label, params);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }
}
