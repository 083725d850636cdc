/*
 * Gives the app's fragments a shared loading dialog and the Rx lifecycle binding of BindHelper.
 * onAttach keeps the context and activity; the show methods create one ProcessDialog on first use
 * and reuse it; onDestroyView closes it. Rx streams end on the fragment's own events, and asking
 * for an activity event throws.
 */
package com.galdarix.tatahome.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.mvp.BindHelper;
import com.galdarix.tatahome.widget.ProcessDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments: lifecycle binding of Rx streams and the loading dialog.
 */
public class BaseFragment extends RxFragment implements BindHelper {
    /**
     * Set in onAttach. Until then, showLoadingDialog returns without showing anything.
     */
    protected Context mContext;
    protected Activity mActivity;
    private ProcessDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    public void showLoading() {
        showLoading(getString(R.string.common_loading));
    }

    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    public void showCancelableLoading() {
        showLoadingDialog(getString(R.string.common_loading), true);
    }

    private void showLoadingDialog(String message, boolean cancelable) {
        if (mContext == null) {
            return;
        }
        // Built once and kept, so later calls only change its title and show it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProcessDialog(mContext);
        }
        // setTitle returns an object on which showDialog is called, so the title is in place
        // before the dialog appears.
        mLoadingDialog.setTitle(message).showDialog(cancelable);
    }

    public void dismissLoading() {
        // Does nothing before the first show, or when the dialog is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog before the view is torn down, so it is not left showing over a
        // fragment with no view.
        dismissLoading();
        super.onDestroyView();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // RxLifecycle picks the end event from the current one. For example, a stream subscribed
        // during onStart ends at onStop.
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntil(@NonNull ActivityEvent event) {
        // Always throws UnsupportedOperationException, so fragment code must use the FragmentEvent
        // overload.
        throw new UnsupportedOperationException("A fragment binds to fragment events");
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntil(@NonNull FragmentEvent event) {
        // Ends the stream when the given event fires, for example FragmentEvent.DESTROY_VIEW.
        return bindUntilEvent(event);
    }
}
