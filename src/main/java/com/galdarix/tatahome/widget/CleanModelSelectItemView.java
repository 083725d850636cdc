/*
 * A selectable mode tile. The constructor loads the selected and normal icons and stores the label
 * and the command value, then inflates the item layout and adds it as a child. A single selection
 * flag drives updateUi, which switches the text colour, the icon and the tile background together.
 * The flag is changed through setmIsSelect or, as a side effect, by registering a click listener.
 * getCmdValue gives callers the value tied to this mode.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

/**
 * 功能描述：模式选择item
 */

public class CleanModelSelectItemView extends LinearLayout{

    /**
     * Set in initView and read by updateUi for colours, so it must be assigned before updateUi
     * first runs.
     */
    Context mContext;
    View view;

    ImageView imgModel ;
    TextView tvModel;

    boolean mIsSelect = false;
    Drawable drawableSelect ;
    Drawable drawableNormal ;

    String content ;
    String cmdValue;

    public CleanModelSelectItemView(Context context, @DrawableRes int selectedDrawableId, @DrawableRes int normalDrawableId, String content, boolean isSelect, String cmdValue) {
        super(context);

        // Both drawables are resolved before initView because the updateUi call inside initView
        // already reads them.
        drawableSelect = context.getResources().getDrawable(selectedDrawableId);
        drawableNormal = context.getResources().getDrawable(normalDrawableId);

        this.content = content;

        this.cmdValue = cmdValue;
        this.mIsSelect = isSelect;

        this.initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflated without a parent, so the layout is attached only by the addView call below.
        view = LayoutInflater.from(context).inflate(R.layout.view_clean_model_select_item, null);
        imgModel = (ImageView) view.findViewById(R.id.iv_view_clean_model_select_item_model_img);
        tvModel = (TextView) view.findViewById(R.id.tv_view_clean_model_select_item_model_name);

        updateUi();
        setTextContent(content);
        addView(view);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);

        // Registering any listener, even null, marks this item selected and repaints it. An item
        // that gets a listener stays selected until setmIsSelect(false) is called.
        mIsSelect = true;
        updateUi();
    }

    private void updateUi() {
        // Selected means bg_clean_read text, drawableSelect and the selected tile background;
        // unselected means black text, drawableNormal and the normal background.
        int textColor = mIsSelect ? mContext.getResources().getColor(R.color.bg_clean_read) :  mContext.getResources().getColor(R.color.black);
        if (tvModel != null) {
            tvModel.setTextColor(textColor);
        }

        Drawable drawable = mIsSelect ? drawableSelect : drawableNormal;
        if (imgModel != null) {
            imgModel.setBackground(drawable);
        }

        Drawable drawableBg =  mIsSelect ? mContext.getResources().getDrawable(R.drawable.bg_selecte_model_item_selected) :  mContext.getResources().getDrawable(R.drawable.bg_selecte_model_item_normal);
        if (view != null) {
            view.setBackground(drawableBg);
        }
    }

    public boolean ismIsSelect() {
        return mIsSelect;
    }

    /**
     * Goes through updateUi, so the views repaint with the new state.
     */
    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
        updateUi();
    }

    public String getCmdValue() {
        return cmdValue;
    }
    /**
     * Does nothing until initView has found the text view; the constructor calls it once with the
     * stored content.
     */
    public void setTextContent(String content) {
        if(tvModel == null){
            return ;
        }
        tvModel.setText(content);
    }
}
