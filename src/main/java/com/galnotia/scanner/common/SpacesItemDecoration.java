/*
 * getItemOffsets and onDraw both ask hasDivider, so a line is painted only where space was
 * reserved for it. getItemOffsets adds dividerSize after each item that qualifies, and onDraw
 * fills that gap with a rectangle inset by the margins. With orientation 1 the gap goes below the
 * row; any other value puts it to the right. The colour is a light grey and the thickness 1 px
 * until setParam changes them.
 */
package com.galnotia.scanner.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the rows of a vertical (orientation 1) or the columns of a horizontal
 * (orientation 0) list; no line after the first headerCount items or before the last footerCount.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final int orientation;
    private final int headerCount;
    private final int footerCount;
    private final Paint paint = new Paint();
    /**
     * The thickness is in pixels, not dp.
     */
    private int dividerSize = 1;
    private int marginStart;
    private int marginEnd;

    public SpacesItemDecoration(Context context, int orientation, int headerCount) {
        this(context, orientation, headerCount, 0);
    }

    public SpacesItemDecoration(Context context, int orientation, int headerCount, int footerCount) {
        this.context = context;
        this.orientation = orientation;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        paint.setColor(0xFFE5E5E5);
    }

    /**
     * The line's colour, its thickness in px and its margins at both ends in dp.
     */
    public SpacesItemDecoration setParam(@ColorRes int colorId, int size, float startDp, float endDp) {
        paint.setColor(ContextCompat.getColor(context, colorId));
        dividerSize = size;
        marginStart = ScreenUtil.dp2px(startDp);
        marginEnd = ScreenUtil.dp2px(endDp);
        // Returns this so the call can be chained onto the constructor.
        return this;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Skips the first headerCount items and the last footerCount + 1, so no line follows the
        // final item. For example, with 10 items, 1 header and 2 footers, lines follow positions 1
        // to 6. A detached view's position of -1 gets no line when headerCount is 0 or more.
        return position >= headerCount && position < count - footerCount - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Returning here leaves outRect as RecyclerView passed it, zeroed, so the item takes no
        // extra space.
        if (!hasDivider(view, parent)) {
            return;
        }
        if (orientation == 1) {
            // The space goes below the row, and onDraw fills this same strip starting at
            // child.getBottom().
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == 1) {
                // Spans the list width inside its padding, shortened by marginStart on the left
                // and marginEnd on the right.
                c.drawRect(parent.getPaddingLeft() + marginStart, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - marginEnd,
                        child.getBottom() + dividerSize, paint);
            } else {
                // Draws a vertical line in the gap to the child's right, inset from the top and
                // bottom padding by the margins.
                c.drawRect(child.getRight(), parent.getPaddingTop() + marginStart,
                        child.getRight() + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
