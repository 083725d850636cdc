/*
 * Builds a dialog with no title and a transparent window around the dialog_process layout and
 * keeps its message view. setTitle writes that message, and showDialog sets whether it can be
 * cancelled and shows it only if it is not already showing, so repeated calls do not stack
 * dialogs.
 */
package com.galdarix.tatahome.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.galdarix.tatahome.R;

/**
 * Loading dialog: a spinner and one line of text.
 */
public class ProcessDialog extends Dialog {
    private TextView mTvMessage;

    public ProcessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_process);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTvMessage = findViewById(R.id.tv_dialog_process_message);
    }

    public ProcessDialog setTitle(String title) {
        mTvMessage.setText(title);
        return this;
    }

    public void showDialog(boolean cancelable) {
        setCancelable(cancelable);
        // Taps outside never close it, even when cancelable is true; in that case only the back
        // key does.
        setCanceledOnTouchOutside(false);
        if (!isShowing()) {
            show();
        }
    }
}
