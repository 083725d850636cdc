/*
 * An EditText that reports the back key to a listener before the input method handles it, so a
 * screen can react while the soft keyboard is still showing.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class DetectPreImeEditText extends AppCompatEditText {

    public DetectPreImeEditText(Context context) {
        super(context);
    }

    public DetectPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectPreImeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private BackPressListener backPressListener;

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The event action is not checked, so the listener runs for both the down and the up event
        // of one press. The event is still passed to super and is not consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backPressListener != null) {
                backPressListener.onBackPress();
            }
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public void setBackPressListener(BackPressListener listener) {
        this.backPressListener = listener;
    }

    public interface BackPressListener {
        void onBackPress();
    }
}
