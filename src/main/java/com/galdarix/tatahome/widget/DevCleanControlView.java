/*
 * A compound control showing a sterilising or dry-cleaning state. It inflates a layout with a
 * framed block, an icon and a label, and styles them once from XML attributes while the view is
 * built. Later, setters replace the icon (from a drawable, or from a URL through
 * ImageLoaderManager), the label text or the frame background. Every constructor takes an
 * AttributeSet, so the view is normally created from a layout file.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.kf5.sdk.system.utils.ImageLoaderManager;

/**
 * 功能描述：灭菌、干洗控制
 */

public class DevCleanControlView extends LinearLayout{


    public DevCleanControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context,attrs);
    }

    public DevCleanControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context,attrs);
    }

    public DevCleanControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context,attrs);
    }

    LinearLayout linState;
    ImageView imvState;
    TextView tvState;

    private void initView(Context context, @Nullable AttributeSet attrs) {
        View view =  LayoutInflater.from(context).inflate(R.layout.view_dev_clean_control, null);

        linState = view.findViewById(R.id.lin_dev_clean_control_view);
        imvState = view.findViewById(R.id.iv_dev_clean_control_view_state);
        tvState = view.findViewById(R.id.tv_dev_clean_control_view_state);

        // The TypedArray is read fully and then recycled; it must not be touched after recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DevCleanControlView);

        // indices into the DevCleanControlView styleable
        String state = typedArray.getString(5);
        // Defaults when an attribute is absent: black text, 10sp converted to pixels, and a 60 by
        // 60 frame in raw pixels, not dp.
        int stateColor = typedArray.getColor(4, Color.parseColor("#000000"));
        int stateTextSize = typedArray.getDimensionPixelSize(6, sp2px(context, 10));
        int width = typedArray.getDimensionPixelSize(1, 60);
        int height = typedArray.getDimensionPixelSize(0, 60);
        Drawable drawableTop = typedArray.getDrawable(3);
        Drawable drawableleft = typedArray.getDrawable(2);
        typedArray.recycle();

        // A missing drawable attribute yields null, which clears that background.
        linState.setBackground(drawableTop);
        imvState.setBackground(drawableleft);

        // The frame's existing layout params from the inflated layout are reused and overwritten
        // with the attribute width and height.
        ViewGroup.LayoutParams params = linState.getLayoutParams();
        params.height = height;
        params.width = width;
        linState.setLayoutParams(params);

        tvState.setText(state);
        tvState.setTextColor(stateColor);
        // Set in pixels because getDimensionPixelSize has already converted the value.
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, stateTextSize);

        addView(view);
    }

    /**
     * sp转px
     * @param context 上下文
     * @param spVal sp值
     * @return 返回px值
     */
    public int sp2px(Context context, float spVal)
    {
        // Adds 0.5 before truncating, so positive values round to the nearest pixel: 10sp at
        // scaledDensity 3.0 gives 30.5, which truncates to 30.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setStateDrawable(Drawable drawable) {
        imvState.setBackground(drawable);
    }

    public void setStateDrawableUrl(Context context, String urlString) {
        // Loading is delegated to ImageLoaderManager with the icon view as its target.
        ImageLoaderManager.getInstance(context).displayImage(urlString, imvState);
    }

    public void setStateText(String text){
        tvState.setText(text);
    }

    public void setBgTop(Drawable drawable) {
        linState.setBackground(drawable);
    }
}
