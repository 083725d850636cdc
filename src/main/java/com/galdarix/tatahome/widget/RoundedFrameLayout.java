/*
 * Clips its children to a rounded rectangle with 2 dp corners. onSizeChanged rebuilds the path for
 * the new bounds, and dispatchDraw applies that path as a clip around the children's drawing and
 * adds anti-aliasing to their paints.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galdarix.tatahome.util.DisplayUtil;

public class RoundedFrameLayout extends FrameLayout {
    private final int RADIUS = DisplayUtil.dp2px(2);
    private Path roundPath = new Path();

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Restoring to this count undoes the clip, so it does not affect drawing done after the
        // children.
        int saveCount = canvas.save();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG));
        canvas.clipPath(roundPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundPath.reset();
        // Rebuilt on each size change so the clip matches the current width and height.
        roundPath.addRoundRect(new RectF(0, 0, w, h), RADIUS, RADIUS, Path.Direction.CW);
        roundPath.close();
    }
}
