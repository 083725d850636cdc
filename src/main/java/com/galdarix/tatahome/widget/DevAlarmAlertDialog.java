/*
 * Device fault repair reminder dialog: an AlertDialog whose content is a data-bound layout with a
 * title bar, a message, a reason line, a close icon and a confirm button. The constructor installs
 * the layout and wires both the close icon and the confirm button to dismiss. Callers only fill in
 * the text and can hide the title bar or the reason. Work that must follow closing belongs in the
 * listener passed to setOnDismissListener0.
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
import com.galdarix.tatahome.databinding.LayoutDialogDevAlarmBinding;

/**
 * Function:设备故障维修提醒弹出
 */

public class DevAlarmAlertDialog extends AlertDialog {

    /**
     * Assigned after init, so init cannot use it.
     */
    private Context context;

    private LayoutDialogDevAlarmBinding mBinding;
    private DevAlarmAlertDialog dialog;

    public DevAlarmAlertDialog(@NonNull Context context) {
        super(context);
        init();
        this.context = context;
        this.dialog = this;
    }


    private void init() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_dialog_dev_alarm, null, false);
        setView(mBinding.getRoot());

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both controls only dismiss; neither tells the caller which one was pressed.
                dismiss();
            }
        });

        mBinding.btnDevAlarmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public DevAlarmAlertDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    /**
     * Hides the whole title row, not just its text.
     */
    public DevAlarmAlertDialog goneTitle() {
        mBinding.rlTitle.setVisibility(View.GONE);
        return this;
    }

    /**
     * Use {@link #setMessage0(CharSequence, String)} instead.
     */
    @Deprecated
    public void setMessage(CharSequence message, String reason) {
        mBinding.tvMessage.setText(message);
        mBinding.tvMessageReason.setText(reason);
    }

    /**
     * Same effect as the deprecated setMessage, but returns the dialog for chaining.
     */
    public DevAlarmAlertDialog setMessage0(CharSequence message, String reason) {
        mBinding.tvMessage.setText(message);
        mBinding.tvMessageReason.setText(reason);
        return this;
    }

    public DevAlarmAlertDialog goneReason() {
        mBinding.tvMessageReason.setVisibility(View.GONE);
        return this;
    }

    public DevAlarmAlertDialog setOnDismissListener0(@Nullable OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }
}
