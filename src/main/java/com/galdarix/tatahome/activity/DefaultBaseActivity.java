/*
 * A base activity with no window title bar that hides the soft keyboard whenever it finishes.
 */
package com.galdarix.tatahome.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * <功能描述>无标题栏的基础 Activity，关闭时隐藏输入法
 */
public class DefaultBaseActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is set, so subclasses must set
        // their content after calling this onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void finish() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏输入法
        boolean isOpen = imm.isActive();
        // The keyboard is hidden only when the input method is active and some view has focus,
        // because the window token comes from the focused view.
        View focus = getCurrentFocus();
        if (isOpen && focus != null) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.finish();
    }

}
