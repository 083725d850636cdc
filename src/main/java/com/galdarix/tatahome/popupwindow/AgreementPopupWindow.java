/*
 * Shows a full-screen consent popup with two pages that take turns inside one container. The first
 * page offers two document links, cancel and agree. Cancel swaps in the second page, whose
 * disagree button also finishes the host Activity. Showing and dismissing fade the host Activity
 * window's alpha between 1 and 0.5 over 250 ms using one shared ValueAnimator, whose start and end
 * values are reset on each call. The constructor casts the context to BaseActivity to reach its
 * window, so only such a context works.
 */
package com.galdarix.tatahome.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.BaseActivity;

import pers.victor.smartgo.SmartGo;

public class AgreementPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private LinearLayout llContainer;
    private View view1;
    private View view2;
    private ValueAnimator mAlphaAnimator;

    public AgreementPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Inflating with a null root skips the layout root's own layout params, so the popup's
        // width and height are set explicitly just below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_agreement, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        llContainer = view.findViewById(R.id.ll_container);
        // Both pages are inflated once and kept in fields, so onClick can swap them without
        // inflating again. Their click listeners are wired once here.
        view1 = LayoutInflater.from(context).inflate(R.layout.popup_agreement1, null);
        view2 = LayoutInflater.from(context).inflate(R.layout.popup_agreement2, null);

        TextView tvAgreement11 = view1.findViewById(R.id.tv_agreement1);
        TextView tvAgreement12 = view1.findViewById(R.id.tv_agreement2);
        TextView tvCancel1 = view1.findViewById(R.id.tv_cancel);
        TextView tvAgree1 = view1.findViewById(R.id.tv_agree);
        tvAgreement11.setOnClickListener(this);
        tvAgreement12.setOnClickListener(this);
        tvCancel1.setOnClickListener(this);
        tvAgree1.setOnClickListener(this);

        TextView tvAgreement21 = view2.findViewById(R.id.tv_agreement3);
        TextView tvAgreement22 = view2.findViewById(R.id.tv_agreement4);
        TextView tvCancel2 = view2.findViewById(R.id.tv_disagree);
        TextView tvAgree2 = view2.findViewById(R.id.tv_agree2);
        tvAgreement21.setOnClickListener(this);
        tvAgreement22.setOnClickListener(this);
        tvCancel2.setOnClickListener(this);
        tvAgree2.setOnClickListener(this);

        // Clearing before adding keeps exactly one page in the container. onClick repeats the same
        // remove-then-add step when it switches pages.
        llContainer.removeAllViews();
        llContainer.addView(view1);

        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The cast throws ClassCastException for a context that is not a BaseActivity. lp is the
        // window's attributes object, captured once; every animation frame writes its alpha and
        // pushes it back with setAttributes.
        final Window window = ((BaseActivity) context).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        mAlphaAnimator = new ValueAnimator();
        mAlphaAnimator.setDuration(250);
        mAlphaAnimator.addUpdateListener(animation -> {
            lp.alpha = (float) animation.getAnimatedValue();
            window.setAttributes(lp);
        });

        update();
    }

    /**
     * The fade runs from 1 down to 0.5 as the popup is placed at the top of the parent's window
     * with no offset.
     */
    public void showAtLocation(View parent) {
        mAlphaAnimator.setFloatValues(1f, 0.5f);
        mAlphaAnimator.start();
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    @Override
    public void dismiss() {
        // Only the values are reversed; the same animator and update listener are reused. The
        // popup closes immediately while the fade back to full alpha keeps running on the Activity
        // window.
        mAlphaAnimator.setFloatValues(0.5f, 1f);
        mAlphaAnimator.start();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both pages, so each document link matches the id from either page
        // and opens the same web page.
        switch (v.getId()) {
            case R.id.tv_agreement1:
            case R.id.tv_agreement3:
                SmartGo.from(mContext)
                        .toWebViewActivity()
                        .setTitle("海\ufa45尔家电隐私权政策")
                        .setUrl("http://account.example/html/privacypolicy.html")
                        .go();
                break;
            case R.id.tv_agreement2:
            case R.id.tv_agreement4:
                SmartGo.from(mContext)
                        .toWebViewActivity()
                        .setTitle("海\ufa45尔智能家居服务条款")
                        .setUrl("http://203.0.113.10:8080/staticPage/app-service-protocol.html")
                        .go();
                break;
            // Cancel on the first page does not close the popup; it replaces page one with page
            // two.
            case R.id.tv_cancel:
                llContainer.removeAllViews();
                llContainer.addView(view2);
                break;
            case R.id.tv_agree:
                dismiss();
                break;
            // Disagree closes the popup and then finishes mContext, which must be an Activity for
            // the cast to succeed.
            case R.id.tv_disagree:
                dismiss();
                ((Activity) mContext).finish();
                break;
            case R.id.tv_agree2:
                dismiss();
                break;
        }
    }

}
