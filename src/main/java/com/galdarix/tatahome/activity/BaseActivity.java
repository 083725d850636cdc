package com.galdarix.tatahome.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.mvp.BindHelper;
import com.galdarix.tatahome.widget.ProcessDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: lifecycle binding of Rx streams, the loading dialog and the status
 * bar, which subclasses style in setStatusBar() once the content is set.
 */
public class BaseActivity extends RxAppCompatActivity implements BindHelper {
    protected Context mContext;
    protected Activity mActivity;
    private ProcessDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBar();
    }

    /**
     * Colours the status bar; screens with their own look override it.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * Whether the screen may be closed by a swipe from the edge; the splash and avatar screens say no.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    public void showLoading() {
        showLoading(getString(R.string.common_loading));
    }

    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    public void showCancelableLoading() {
        showCancelableLoading(getString(R.string.common_loading));
    }

    public void showCancelableLoading(String message) {
        showLoadingDialog(message, true);
    }

    private void showLoadingDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProcessDialog(this);
        }
        mLoadingDialog.setTitle(message).showDialog(cancelable);
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Closes the screen; also fits android:onClick of a back button.
     */
    public void closeActivity(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntil(@NonNull ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntil(@NonNull FragmentEvent event) {
        throw new UnsupportedOperationException("An activity has no fragment events");
    }
}
