/*
 * Shows a fixed-width drop-down with one centered TextView per string, each tagged with its index.
 * Tapping an entry reports the view and index to the listener and dismisses the window.
 * showAsDropDown anchors the window under a view with a given vertical offset.
 */
package com.galdarix.tatahome.popupwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.BaseActivity;
import com.galdarix.tatahome.databinding.DialogListPopBinding;
import com.galdarix.tatahome.util.DisplayUtil;

import java.util.List;

public class ProductTypePopupWindow extends PopupWindow implements View.OnClickListener {
    private ValueAnimator mAlphaAnimator;
    private List<String> mData;

    private OnDialogListener mListener;
    private DialogListPopBinding mDialogListPopBinding;

    public ProductTypePopupWindow(Context context, List<String> data, OnDialogListener listener) {
        super(context);
        mListener = listener;
        mData = data;
        mDialogListPopBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_list_pop, (ViewGroup) getContentView(), false);

        TextView view;
        // Each entry has 8 dp padding, 15 sp text and a single line, and its index goes in the tag
        // for onClick.
        for (int i = 0; i < mData.size(); i++) {
            view = new TextView(context);
            view.setPadding(DisplayUtil.dp2px(8), DisplayUtil.dp2px(8), DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(ContextCompat.getColor(context, R.color.text_default));
            view.setTextSize(15);
            view.setText(mData.get(i));
            view.setMaxLines(1);
            view.setTag(i);
            view.setOnClickListener(this);
            mDialogListPopBinding.llListPopup.addView(view);
        }

        setContentView(mDialogListPopBinding.getRoot());
        // 240 dp wide and as tall as its entries; focusable so a tap outside closes it.
        setWidth(DisplayUtil.dp2px(240));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimDropDown);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Window window = ((BaseActivity) context).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();

        // The animator writes each animated value into the activity window's alpha; its value
        // range is not set here.
        mAlphaAnimator = new ValueAnimator();
        mAlphaAnimator.setDuration(250);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        update();
    }


    @Override
    public void onClick(View v) {
        // The tag set in the constructor gives the tapped entry's position in mData.
        int position = (int) v.getTag();
        if (mListener != null) {
            mListener.onPostClick(v, position);
        }
        dismiss();
    }

    /**
     * 以某个控件的左下角为基准显示本对话框
     *
     * @param targetView 目标控件
     */
    public void showAsDropDown(View targetView, int marginTop) {
        // x offset 0 and y offset marginTop in pixels, placed below the bottom-left corner of
        // targetView.
        super.showAsDropDown(targetView, 0, marginTop);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 监听器
     */
    public interface OnDialogListener {
        void onPostClick(View v, int position);
    }
}
