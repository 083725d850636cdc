/*
 * Shows app-update prompts in a non-cancelable AlertDialog built from one layout. The hint text
 * goes into the content view, and the confirm button calls the caller's listener. The optional
 * dialog lets the user close it with cancel. The forced dialog hides cancel and stays open after
 * confirm.
 */
package pers.loren.appupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Des:升级对话框
 */
public class UpdateDialog {
    public static void showUpdateDialog( Context context, String hint,OnConfirmListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context,R.style.ProcessDialog).setCancelable(false).create();
        View view = View.inflate(context, R.layout.update_dialog_layout, null);
        // show() runs first so the dialog builds its window. setContentView afterwards swaps in
        // the custom layout, and the findViewById calls then search that layout.
        dialog.show();
        dialog.setContentView(view);
        TextView textView = dialog.findViewById(R.id.content_tv);
        textView.setText(hint);
        dialog.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before onConfirm runs. The listener is only dereferenced on a
                // click, so a null one fails then.
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public static void showUpdateForceDialog( Context context, String hint,OnConfirmListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.ProcessDialog).setCancelable(false).create();
        View view = View.inflate(context, R.layout.update_dialog_layout, null);
        dialog.show();
        dialog.setContentView(view);
        TextView textView = dialog.findViewById(R.id.content_tv);
        textView.setText(hint);
        dialog.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled so repeated taps cannot call onConfirm again. The dialog
                // stays on screen, because it is neither dismissed here nor cancelable.
                view.setEnabled(false);
                view.setBackgroundColor(Color.GRAY);
                listener.onConfirm();
            }
        });
        // Because the dialog is also non-cancelable, the user has no way to close it.
        dialog.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
