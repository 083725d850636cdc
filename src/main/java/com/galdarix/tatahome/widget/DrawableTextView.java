/*
 * Moves the whole drawing right so the left compound drawable and the text sit together in the
 * middle of the padded width. This relies on start-aligned content, which the constructor sets
 * when a left drawable exists at inflation.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A TextView that keeps its left drawable next to the text and centres the two together.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getCompoundDrawables()[0] != null) {
            // Start gravity puts the content at the left edge, which the shift in onDraw relies
            // on.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Drawable, gap and text measured as one run; text on several lines is measured as if
            // on one line.
            float content = left.getIntrinsicWidth() + getCompoundDrawablePadding()
                    + getPaint().measureText(getText().toString());
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - content;
            canvas.save();
            // Half the free space, e.g. 300 px wide with no padding and 200 px of content moves by
            // 50 px; content wider than the view isn't moved left.
            canvas.translate(Math.max(0, free / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
