/*
 * A full-screen popup offering three choices: take a photo, choose a photo, or cancel. The first
 * two are reported to the OnDialogListener given at construction. Showing and dismissing fade the
 * host Activity window's alpha between 1 and 0.8 over 250 ms with one shared ValueAnimator.
 * Showing sets the window's dimAmount to 1, and the end of the dismiss animation sets it back to
 * 0. The context must be a BaseActivity because the constructor casts it to reach the window.
 */
package com.galdarix.tatahome.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.BaseActivity;

public class ChangeAvatarPoup extends PopupWindow implements View.OnClickListener {

    private Window window;
    private ValueAnimator alphaAnimator;
    public interface OnDialogListener {
        void onChoosePhoto();
        void onTakePhoto();
    }
    private ChangeAvatarPoup.OnDialogListener onDialogListener;
    public ChangeAvatarPoup(Context context, OnDialogListener listener) {
        super(context);
        this.onDialogListener = listener;
        View view = View.inflate(context, R.layout.popup_change_avatar, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tvCamera = view.findViewById(R.id.tv_camera_change_avatar);
        TextView tvPhotos = view.findViewById(R.id.tv_photos_change_avatar);
        TextView tvCancel = view.findViewById(R.id.tv_cancel_change_avatar);
        // Tapping the backdrop view dismisses the popup without calling the listener.
        View poupBG = view.findViewById(R.id.view);
        poupBG.setOnClickListener(v -> dismiss());
        tvCamera.setOnClickListener(this);
        tvPhotos.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


        setFocusable(true);
        setTouchable(true);
        // Touches outside the popup do not close it; the backdrop listener above does that
        // instead.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.AnimPopupWindow);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window = ((BaseActivity) context).getWindow();
        // lp is captured once. Each animation frame writes its alpha and pushes it back with
        // setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        alphaAnimator = new ValueAnimator();
        alphaAnimator.setDuration(250);
        alphaAnimator.addUpdateListener(animation -> {
            lp.alpha = (float) animation.getAnimatedValue();
            window.setAttributes(lp);
        });
        update();

    }

    @Override
    public void onClick(View view) {
        // The listener is called without a null check, so it must be non-null. Each choice
        // dismisses before making its callback.
        switch (view.getId()) {
            case R.id.tv_camera_change_avatar:
                dismiss();
                onDialogListener.onTakePhoto();
                break;
            case R.id.tv_photos_change_avatar:
                dismiss();
                onDialogListener.onChoosePhoto();
                break;
            case R.id.tv_cancel_change_avatar:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 1.0f;
            window.setAttributes(lp);
        }
        alphaAnimator.setFloatValues(1f, 0.8f);
        // This clears the end listener that a previous dismiss attached, so its dimAmount reset
        // cannot fire when this show animation ends. The alpha update listener from the
        // constructor is kept, since removeAllListeners does not touch update listeners.
        alphaAnimator.removeAllListeners();
        alphaAnimator.start();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        alphaAnimator.setFloatValues(0.8f, 1f);
        // Clearing first leaves exactly one end listener, the one that resets dimAmount to 0 once
        // the fade back to full alpha finishes.
        alphaAnimator.removeAllListeners();
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (window != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.dimAmount = 0.0f;
                    window.setAttributes(lp);
                }
            }
        });
        alphaAnimator.start();
        super.dismiss();
    }
}
