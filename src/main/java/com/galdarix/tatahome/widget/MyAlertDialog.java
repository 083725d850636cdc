/*
 * Wraps an AlertDialog.Builder: each setter hands its value to the builder and returns this for
 * chaining, and show() builds and shows the dialog and returns it. Nothing is built until show(),
 * so setters called afterwards do not change a dialog already open.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A two-button question dialog, set up in a chain and then shown.
 */
public class MyAlertDialog {
    private final AlertDialog.Builder mBuilder;

    public MyAlertDialog(Context context) {
        // The back key can close the dialog, and no setter here changes that.
        mBuilder = new AlertDialog.Builder(context).setCancelable(true);
    }

    public MyAlertDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public MyAlertDialog setMessage0(CharSequence message) {
        mBuilder.setMessage(message);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog show() {
        return mBuilder.show();
    }
}
