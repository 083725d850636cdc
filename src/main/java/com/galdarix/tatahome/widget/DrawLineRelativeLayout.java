/*
 * A RelativeLayout that keeps references for drawing connector lines between a device image and
 * the items of a popup list. On each size change it re-finds the image by walking a first-child
 * chain and refills viewList with the children of ll_device_list_popup. drawLine and drawSpaceLine
 * use those cached views in screen coordinates with one shared stroke Paint. The lookups assume a
 * first child that is a LinearLayout, whose first child is a RelativeLayout, whose first child is
 * the ImageView.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.L;

import java.util.ArrayList;
import java.util.List;

public class DrawLineRelativeLayout extends RelativeLayout {

    private Paint mPaint;

    private ImageView mImageView;  //设备

    /**
     * Reused by the draw helpers so they do not allocate a Rect on each call.
     */
    private Rect mImageViewRect = new Rect();
    private Rect mTextViewRect = new Rect();

    private List<View> viewList = new ArrayList<>();

    public DrawLineRelativeLayout(Context context) {
        this(context, null);
    }

    public DrawLineRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawLineRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(context, R.color.trans_white));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Throws ClassCastException if the child chain has any other structure.
        mImageView = (ImageView) ((RelativeLayout)((LinearLayout)this.getChildAt(0)).getChildAt(0)).getChildAt(0);

        // A missing ll_device_list_popup makes getChildCount below throw NullPointerException.
        LinearLayout layout = findViewById(R.id.ll_device_list_popup);
        L.d("draw:" + layout.getChildCount());
        int childCount = layout.getChildCount();
        // Cleared first so that repeated size changes do not add the items twice.
        viewList.clear();
        for (int i=0; i<childCount; i++){
            viewList.add(layout.getChildAt(i));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    // line from the edge of the device image towards the first list item
    private void drawLine(Canvas canvas) {
        mImageView.getGlobalVisibleRect(mImageViewRect);
        // Throws IndexOutOfBoundsException when the list layout has no children; the null check
        // only covers a null child.
        View firstView = viewList.get(0);
        if (firstView != null) {
            int[] location = new int[2];
            firstView.getLocationOnScreen(location);
            int centerX = (mImageViewRect.left + mImageViewRect.right) / 2;
            int centerY = (mImageViewRect.top + mImageViewRect.bottom) / 2;
            // The line ends 100 px to the right of the first item's screen position, at its top
            // edge.
            int endX = location[0] + 100;
            int endY = location[1];
            int dx = endX - centerX;
            int dy = endY - centerY;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // The start point lies on a circle of half the image width around its centre. For a
            // centre at (200,300), a width of 100 and an end at (400,300): dx is 200, dy is 0 and
            // the distance is 200, so the start is (250,300). A zero distance makes both ratios
            // NaN, which cast to 0.
            int startX = (int) (centerX + mImageView.getWidth() / 2 * (dx / distance));
            int startY = (int) (centerY + mImageView.getWidth() / 2 * (dy / distance));
            L.d("draw:" + startX + ":" + startY + " " + endX + ":" + endY);
            canvas.drawLine(startX, startY, endX, endY, mPaint);
            drawSpaceLine(canvas);
        }
    }

    // vertical connectors between consecutive list items
    private void drawSpaceLine(Canvas canvas) {
        // Walks from the last item down to the second, pairing each item with the one above it.
        for (int i = viewList.size() - 1; i >= 1; i--) {
            View current = viewList.get(i);
            if (current instanceof LinearLayout) {
                current = ((LinearLayout) current).getChildAt(0);
            }
            // The previous item must be a LinearLayout; the current item's first child is used
            // only when it is one.
            View previous = ((LinearLayout) viewList.get(i - 1)).getChildAt(0);
            current.getGlobalVisibleRect(mTextViewRect);
            int top = mTextViewRect.top;
            previous.getGlobalVisibleRect(mTextViewRect);
            int bottom = mTextViewRect.bottom;
            // Draws only when the previous item's bottom is above BaseApplication.screenHeight and
            // there is a gap. The x is the previous child's left plus 100, the same offset used in
            // drawLine.
            if (bottom < BaseApplication.screenHeight && top > bottom) {
                canvas.drawLine(mTextViewRect.left + 100, bottom, mTextViewRect.left + 100, top, mPaint);
            }
        }
    }

}
