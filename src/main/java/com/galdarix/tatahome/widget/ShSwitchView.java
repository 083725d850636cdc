package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.DisplayUtil;

/**
 * An on/off switch: a rounded track with a round knob, green and right when on. A tap toggles
 * it and reports the new state; setOn() reports nothing.
 */
public class ShSwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOn;
    private OnSwitchStateChangeListener mListener;

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            mOn = !mOn;
            invalidate();
            if (mListener != null) {
                mListener.onSwitchStateChange(mOn);
            }
        });
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    public void setOn(boolean on) {
        mOn = on;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(DisplayUtil.dp2px(50), widthMeasureSpec),
                resolveSize(DisplayUtil.dp2px(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(getResources().getColor(mOn ? R.color.shswitch_on : R.color.shswitch_off));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(getResources().getColor(R.color.shswitch_knob));
        float radius = h / 2 - DisplayUtil.dp2px(2);
        canvas.drawCircle(mOn ? getWidth() - h / 2 : h / 2, h / 2, radius, mPaint);
    }
}
