/*
 * Points-exchange confirmation dialog that uses the same data-bound dialog_alert_click layout as
 * ClickAlertDialog. The constructor inflates and installs the layout. setMessage takes only the
 * point cost and builds the full prompt with that number in red. The other setters fill the title
 * and the buttons and return the dialog for chaining. Button listeners receive this dialog and the
 * clicked view's id.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.DialogAlertClickBinding;

/**
 * Function:积分兑换
 */
public class ExchangeConfirmDialog extends AlertDialog {

    private DialogAlertClickBinding mBinding;
    /**
     * Self reference used inside the anonymous click listeners as the DialogInterface argument.
     */
    private ExchangeConfirmDialog dialog;

    public ExchangeConfirmDialog(@NonNull Context context) {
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
    public ExchangeConfirmDialog setTitle(String title) {
        mBinding.tvDialogAlertclickTitle.setText(title);
        return this;
    }

    @Override
    public void setMessage(CharSequence message) {
        // For example, a message of "500" becomes "此次兑换将消耗500积分\n确定兑换吗？". The prefix is 7
        // characters, so the span [7, 10) covers exactly "500". A null message throws from
        // message.length().
        String str = "此次兑换将消耗" + message + "积分\n确定兑换吗？";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 7, message.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvDialogAlertclickMessage.setText(builder);
    }


    public ExchangeConfirmDialog setPositiveButton(final String text, final DialogInterface.OnClickListener listener) {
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
    public ExchangeConfirmDialog setNegativeButton(final DialogInterface.OnClickListener listener) {
        mBinding.tvCancel.setVisibility(View.VISIBLE);
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(dialog, view.getId());
            }
        });
        return this;
    }

    public ExchangeConfirmDialog setNegativeButton(final String text, final DialogInterface.OnClickListener listener) {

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

    public ExchangeConfirmDialog setPositiveButtonBackground(int resource) {
        mBinding.tvDialogAlertclickSure.setBackgroundResource(resource);
        return this;
    }

    public ExchangeConfirmDialog setNegativeButtonBackground(int resource) {
        mBinding.tvCancel.setBackgroundResource(resource);
        return this;
    }

    /**
     * The 0 suffix lets it return the dialog for chaining while still registering the framework
     * dismiss listener.
     */
    public ExchangeConfirmDialog setOnDismissListener0(@Nullable OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }
}
