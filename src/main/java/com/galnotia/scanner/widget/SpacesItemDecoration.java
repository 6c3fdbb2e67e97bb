package com.galnotia.scanner.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around list items: horizontal on the left and right of each item, vertical below
 * it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacesItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Both sides get the horizontal gap, so neighbouring items are 2 × horizontal apart.
        outRect.left = horizontal;
        outRect.right = horizontal;
        // There is no top offset; the vertical gap sits only below each item, so none is added
        // above the first.
        outRect.bottom = vertical;
    }
}
