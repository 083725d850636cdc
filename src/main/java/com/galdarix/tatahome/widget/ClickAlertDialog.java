/*
 * A confirm dialog built on AlertDialog that replaces the standard content with a data-bound
 * layout holding title, message, confirm and cancel views. The constructor inflates the binding
 * and sets it as the dialog view, so every setter can be called before show(). The builder-style
 * setters return the dialog for chaining. The button setters wrap the caller's DialogInterface
 * listener so that it receives this dialog and the clicked view's id.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.DialogAlertClickBinding;

public class ClickAlertDialog extends AlertDialog {

    private DialogAlertClickBinding mBinding;
    /**
     * Self reference used inside the anonymous click listeners as the DialogInterface argument.
     */
    private ClickAlertDialog dialog;

    public ClickAlertDialog(@NonNull Context context) {
        super(context);
        init();
        this.dialog = this;
    }


    private void init() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_alert_click, null, false);
        setView(mBinding.getRoot());
    }

    /**
     * Overloads setTitle(CharSequence) rather than overriding it, so it writes to the custom title
     * view and can be chained.
     */
    public ClickAlertDialog setTitle(String title) {
        mBinding.tvDialogAlertclickTitle.setText(title);
        return this;
    }

    /**
     * Writes to the custom message view rather than the built-in AlertDialog message.
     */
    @Override
    public void setMessage(CharSequence message) {
        mBinding.tvDialogAlertclickMessage.setText(message);
    }


    public ClickAlertDialog setPositiveButton(final String text, final DialogInterface.OnClickListener listener) {
        mBinding.tvDialogAlertclickSure.setVisibility(View.VISIBLE);
        mBinding.tvDialogAlertclickSure.setText(text);
        mBinding.tvDialogAlertclickSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is the clicked view's id, not
                // DialogInterface.BUTTON_POSITIVE.
                listener.onClick(dialog, view.getId());
            }
        });
        return this;
    }

    /**
     * Shows the cancel button with whatever text the layout gives it.
     */
    public ClickAlertDialog setNegativeButton(final DialogInterface.OnClickListener listener) {
        mBinding.tvCancel.setVisibility(View.VISIBLE);
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(dialog, view.getId());
            }
        });
        return this;
    }

    public ClickAlertDialog setNegativeButton(final String text, final DialogInterface.OnClickListener listener) {

        // An empty string hides the cancel button and leaves any earlier listener attached; a null
        // text throws NullPointerException from equals.
        if (text.equals("")) {
            mBinding.tvCancel.setVisibility(View.GONE);
        } else {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
            mBinding.tvCancel.setText(text);
            mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(dialog, view.getId());
                }
            });
        }
        return this;
    }

    public ClickAlertDialog setPositiveButtonBackground(int resource) {
        mBinding.tvDialogAlertclickSure.setBackgroundResource(resource);
        return this;
    }

    public ClickAlertDialog setNegativeButtonBackground(int resource) {
        mBinding.tvCancel.setBackgroundResource(resource);
        return this;
    }

    /**
     * The 0 suffix lets it return the dialog for chaining while still registering the framework
     * dismiss listener.
     */
    public ClickAlertDialog setOnDismissListener0(@Nullable OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }
}
