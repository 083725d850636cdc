/*
 * Stacks two children in a FrameLayout: a Toolbar that fills the bar and, added after it so it
 * draws on top, a single-line TextView centred by gravity. The title setters act only on that
 * TextView, and getToolbar hands out the toolbar for navigation and menu setup.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

/**
 * Title bar of a screen: a Toolbar (navigation icon, menu) with the title centred over it.
 */
public class TitleBar extends FrameLayout {
    private final Toolbar mToolbar;
    private final TextView mTvTitle;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.titlebar_bg);
        mToolbar = new Toolbar(context);
        addView(mToolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvTitle = new TextView(context);
        // The size is in sp, the TextView default unit.
        mTvTitle.setTextSize(18);
        mTvTitle.setTextColor(getResources().getColor(R.color.titlebar_text));
        mTvTitle.setSingleLine();
        // Added after the toolbar, so it lies above it and gets the taps set by
        // setTitleBarTitleClick.
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTitleBarText(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleBarTextColor(int color) {
        mTvTitle.setTextColor(color);
    }

    /**
     * @param colorRes a colour resource, e.g. R.color.white
     */
    public void setTitleBarBackgroundColor(int colorRes) {
        // Takes a resource id, while setTitleBarTextColor takes a colour value.
        setBackgroundResource(colorRes);
    }

    public void setTitleBarTitleClick(OnClickListener listener) {
        mTvTitle.setOnClickListener(listener);
    }
}
