/*
 * Measures every child first, then runs one row-filling pass twice: in onMeasure to find the
 * height and the widest row within the available width, and in onLayout to place each child. The
 * pass also sets mUsedWidth, which onMeasure reads right after its own call, so that call must
 * come before setMeasuredDimension.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when one doesn't fit.
 */
public class FixedFlowLayout extends ViewGroup {
    /**
     * Widest row plus right padding, as found by the latest flow call.
     */
    private int mUsedWidth;

    public FixedFlowLayout(Context context) {
        super(context);
    }

    public FixedFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // An unspecified width sets no limit, so all children stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = flow(maxWidth, false);
        setMeasuredDimension(resolveSize(mUsedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows break again against the final bounds, which can differ from the width seen while
        // measuring.
        flow(r - l, true);
    }

    /**
     * Places the measured children in rows within maxWidth (laying them out if asked) and
     * returns the height used; mUsedWidth gets the widest row.
     */
    private int flow(int maxWidth, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        mUsedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space, while INVISIBLE ones still do.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the child overflows and the row already holds something, so a child
            // wider than the space sits alone on a row. Example: width 300, no padding, children
            // 120, 120, 120: the third starts at x 240, 240 + 120 = 360 > 300, so it moves to x 0
            // of row two.
            if (x + w > maxWidth - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            mUsedWidth = Math.max(mUsedWidth, x + getPaddingRight());
        }
        return y + rowHeight + getPaddingBottom();
    }
}
