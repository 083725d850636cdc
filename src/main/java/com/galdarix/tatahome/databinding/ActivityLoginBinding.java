/*
 * Exposes the login screen's views from the activity_login layout as typed fields: two EditTexts,
 * three ImageViews, a RelativeLayout and three TextViews. The constructor runs one mapBindings
 * pass over the tree and casts each slot listed in the static id table into its field. All inflate
 * overloads end in that constructor, directly or via DataBindingUtil. bind rejects a view whose
 * root tag is not this layout's marker. With no variables, the binding methods only manage a
 * pending flag.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;

/**
 * Binding for R.layout.activity_login: no variables, typed references to the views with ids.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Table of slots for mapBindings; the root takes 0, so the nine ids use 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number here is the array index the constructor casts; et_phone at 1 becomes etPhone
        // from bindings[1].
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.iv_login_phone_clear, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.rl_eye, 4);
        sViewsWithIds.put(R.id.iv_eye_check, 5);
        sViewsWithIds.put(R.id.iv_eye_uncheck, 6);
        sViewsWithIds.put(R.id.tv_forget_password, 7);
        sViewsWithIds.put(R.id.tv_register, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
    }

    /**
     * -1 marks all bits dirty, so a rebind is pending before the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.ImageView ivEyeCheck;
    @NonNull
    public final android.widget.ImageView ivEyeUncheck;
    @NonNull
    public final android.widget.ImageView ivLoginPhoneClear;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlEye;
    @NonNull
    public final android.widget.TextView tvForgetPassword;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvRegister;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the root plus the nine ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Assignment order follows field names, not slots; the bracketed index alone selects the
        // view.
        this.etPassword = (android.widget.EditText) bindings[3];
        this.etPhone = (android.widget.EditText) bindings[1];
        this.ivEyeCheck = (android.widget.ImageView) bindings[5];
        this.ivEyeUncheck = (android.widget.ImageView) bindings[6];
        this.ivLoginPhoneClear = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after the views are found.
        this.mboundView0.setTag(null);
        this.rlEye = (android.widget.RelativeLayout) bindings[4];
        this.tvForgetPassword = (android.widget.TextView) bindings[7];
        this.tvLogin = (android.widget.TextView) bindings[9];
        this.tvRegister = (android.widget.TextView) bindings[8];
        // Stores the binding on the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit represents all state, since there are no variables.
            mDirtyFlags = 0x1L;
        }
        // Lets the library schedule executeBindings instead of calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The optional parent receives the view only when attachToRoot is true.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root's tag is missing or names another layout.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
