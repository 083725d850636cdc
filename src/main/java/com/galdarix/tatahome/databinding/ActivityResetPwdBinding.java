/*
 * Exposes the three EditText fields and the tv_reset_pwd text view of the reset-password layout as
 * final fields. All four are taken from the inflated tree in one mapBindings pass, with a
 * LinearLayout root at slot 0. The layout binds no data, so the rebind machinery only keeps a
 * single dirty flag, and executeBindings clears it. The static factories either let
 * DataBindingUtil create the binding or inflate detached and check the root's tag in bind.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;

public class ActivityResetPwdBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 cover the four ids, and slot 0 is the root, hence the size of 5 in the
        // constructor. Note that et_pwd_old takes slot 1 even though its field is declared third.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_pwd_old, 1);
        sViewsWithIds.put(R.id.et_pwd_new, 2);
        sViewsWithIds.put(R.id.et_pwd_new_again, 3);
        sViewsWithIds.put(R.id.tv_reset_pwd, 4);
    }
    @NonNull
    public final android.widget.EditText etPwdNew;
    @NonNull
    public final android.widget.EditText etPwdNewAgain;
    @NonNull
    public final android.widget.EditText etPwdOld;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvResetPwd;

    public ActivityResetPwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below relies on the view type the layout declares at that slot; an EditText at
        // slot 1 becomes etPwdOld, for example.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etPwdNew = (android.widget.EditText) bindings[2];
        this.etPwdNewAgain = (android.widget.EditText) bindings[3];
        this.etPwdOld = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After the root's tag is set to null, bind no longer accepts this view.
        this.mboundView0.setTag(null);
        this.tvResetPwd = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty right after construction, so the first executeBindings clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags, and true again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the id and value are ignored and the
        // result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags while holding the lock, and nothing else follows because
            // no expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static ActivityResetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityResetPwdBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galdarix.tatahome.R.layout.activity_reset_pwd, root, attachToRoot, bindingComponent);
    }
    public static ActivityResetPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetPwdBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without attaching to a parent and then routes through bind, so the tag is
        // checked.
        return bind(inflater.inflate(com.galdarix.tatahome.R.layout.activity_reset_pwd, null, false), bindingComponent);
    }
    public static ActivityResetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetPwdBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root still carries this layout's variant-0 tag. The message includes
        // whatever tag was found.
        if (!"layout/activity_reset_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPwdBinding(bindingComponent, view);
    }
}
