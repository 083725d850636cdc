/*
 * Text view that shows one of three levels as a text color plus an 8 dp colored dot on its left.
 * setLevel picks both from resources, and every constructor starts at level 0, which is teal.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.DisplayUtil;

public class ThreeLevelTextView extends android.support.v7.widget.AppCompatTextView {
    private int level;

    public ThreeLevelTextView(Context context) {
        this(context, null);
    }

    public ThreeLevelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeLevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setLevel(0);
    }

    public int getLevel() {
        return level;
    }

    /**
     * Levels 0, 1 and 2 map to teal, yellow and red. Any other value is stored and returned by
     * getLevel but leaves the current color and dot unchanged.
     */
    public void setLevel(int level) {
        Context context = getContext();
        this.level = level;
        switch (level){
            case 0:
                setTextColor(ContextCompat.getColor(context, R.color.teal));
                Drawable teal = ContextCompat.getDrawable(context, R.drawable.shape_oval_teal);
                // setCompoundDrawables draws a drawable with the bounds it already has, so the 8
                // by 8 dp bounds must be set before the call.
                teal.setBounds(0, 0, DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
                setCompoundDrawables(teal, null, null, null);
                break;
            case 1:
                setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
                Drawable yellow = ContextCompat.getDrawable(context, R.drawable.shape_oval_yellow);
                yellow.setBounds(0, 0, DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
                setCompoundDrawables(yellow, null, null, null);
                break;
            case 2:
                setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                Drawable red = ContextCompat.getDrawable(context, R.drawable.shape_oval_red);
                red.setBounds(0, 0, DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
                setCompoundDrawables(red, null, null, null);
                break;
        }
    }
}
