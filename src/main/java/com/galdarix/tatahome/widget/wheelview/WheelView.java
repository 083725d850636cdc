/*
 * Draws the adapter's items itself without child views. onDraw asks the adapter for each item near
 * mCurrentItem, sizes it to the wheel's width and one row's height, and paints it offset from the
 * centre band. onTouchEvent turns finger movement into mScrollOffset and steps mCurrentItem
 * through setCurrentItem whenever the offset passes half a row, which notifies every listener. On
 * release the offset returns to zero, so the wheel comes to rest on a whole item.
 */
package com.galdarix.tatahome.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galdarix.tatahome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the adapter's items in rows, the current one in the middle between two lines.
 * Dragging moves it item by item; every change of the current item is reported.
 */
public class WheelView extends View {
    /**
     * Height of one row in pixels, read once; measuring, drawing and the drag steps all use it.
     */
    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private WheelViewAdapter mAdapter;
    /**
     * Rows shown when the parent does not fix the height.
     */
    private int mVisibleItems = 5;
    private int mCurrentItem;
    /**
     * Pixels the content is dragged past the current item; a positive value moves later rows up.
     */
    private float mScrollOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = getResources().getDimensionPixelSize(R.dimen.wheelview_item_height);
        mLinePaint.setColor(getResources().getColor(R.color.wheelview_line));
        mLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.wheelview_line));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        mScrollOffset = 0;
        // Clamps the current index into the new adapter's range; listeners hear of it only when
        // the clamp changes the index.
        setCurrentItem(mCurrentItem);
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        // With no adapter or no items the index is left as it is and nothing is redrawn.
        if (count == 0) {
            return;
        }
        // Example: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Iterates over a copy, so a listener can add listeners during its callback.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 visible rows of 40 pixels give 200 pixels, unless the parent sets an exact
        // height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : mItemHeight * mVisibleItems;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Top of the centre row: the vertical middle less half a row. Example: height 200, row 40:
        // 80.
        int centerTop = (getHeight() - mItemHeight) / 2;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
        // One extra row on each side, so rows only partly dragged into view at the edges still
        // appear. Example: 5 visible rows draw items current - 3 to current + 3.
        int half = mVisibleItems / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= itemsCount()) {
                continue;
            }
            // getItem is passed no view to reuse, so the adapter supplies a view for each drawn
            // row.
            View item = mAdapter.getItem(i, null, null);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), mItemHeight);
            canvas.save();
            // Each row sits a whole number of rows from the centre and is shifted up by the drag
            // offset.
            canvas.translate(0, centerTop + (i - mCurrentItem) * mItemHeight - mScrollOffset);
            item.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y and raises the offset, towards later items.
                mScrollOffset += mLastY - event.getY();
                mLastY = event.getY();
                // Passing half an item moves the current item by one.
                while (mScrollOffset > mItemHeight / 2f && mCurrentItem < itemsCount() - 1) {
                    // Taking off a full row keeps the drawn content in place while the index
                    // moves. Example: row 40, offset 25 becomes -15 and the current item moves one
                    // later.
                    mScrollOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                // At the first or last item these loops stop, so the offset can grow past half a
                // row until the finger lifts.
                while (mScrollOffset < -mItemHeight / 2f && mCurrentItem > 0) {
                    mScrollOffset += mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returns straight to the current item, with no animation.
                mScrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
