/*
 * Toggles visibility between the content children and a no-network view that is created on the
 * first showNetwork. That view then stays as a child, which is how both methods tell it apart. A
 * tap on it calls the retry listener, if one is set.
 */
package com.galnotia.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galnotia.scanner.R;

/**
 * Holds a content view (its first child) and shows either it or the no-network page
 * (view_network); a tap on that page asks the retry listener to load again.
 */
public class StateLayout extends FrameLayout {
    /**
     * Null until showNetwork first runs, then reused.
     */
    private View networkView;
    private OnRetryListener onRetryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    /**
     * Before any showNetwork, networkView is null, so every child becomes visible.
     */
    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == networkView ? GONE : VISIBLE);
        }
    }

    public void showNetwork() {
        if (networkView == null) {
            // Inflated against this layout for its layout params but not attached, because addView
            // below attaches it.
            networkView = LayoutInflater.from(getContext()).inflate(R.layout.view_network, this, false);
            networkView.setOnClickListener(v -> {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            });
            // Added last, so it is drawn above the content.
            addView(networkView);
        }
        // Shows only the network view and hides every other child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == networkView ? VISIBLE : GONE);
        }
    }
}
