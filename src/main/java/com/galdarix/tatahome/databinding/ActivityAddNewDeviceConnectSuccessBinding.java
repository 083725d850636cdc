/*
 * Maps the activity_add_new_device_connect_success layout's root, its name field and its finish
 * button into fields, and tracks a dirty flag for the data-binding framework. Creation comes
 * through the static inflate or bind methods. The constructor then fills the fields, tags the root
 * with this binding and requests a rebind. The rebind only resets the flag, because nothing in the
 * layout is bound to data.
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

/**
 * Binding of the activity_add_new_device_connect_success layout: the device name field and the
 * finish button. It binds no variables.
 */
public class ActivityAddNewDeviceConnectSuccessBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The name field takes slot 1 and the finish button slot 2. The root always takes slot 0.
        sViewsWithIds.put(R.id.et_add_newdevice_suc_dev_name, 1);
        sViewsWithIds.put(R.id.btn_add_newdevice_suc_finish, 2);
    }
    @NonNull
    public final android.widget.Button btnAddNewdeviceSucFinish;
    @NonNull
    public final android.widget.EditText etAddNewdeviceSucDevName;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddNewDeviceConnectSuccessBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are needed: the root plus the two mapped views. mapBindings fills them by
        // walking the tree under root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The slot read for each field must match the map above, or the cast fails for the wrong
        // view type.
        this.btnAddNewdeviceSucFinish = (android.widget.Button) bindings[2];
        this.etAddNewdeviceSucDevName = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag below then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending. One bit is enough because there is nothing
            // else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and returns true, since there is no variable to hold them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever makes the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all that runs, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityAddNewDeviceConnectSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component kept by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDeviceConnectSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAddNewDeviceConnectSuccessBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_new_device_connect_success, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddNewDeviceConnectSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDeviceConnectSuccessBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are not applied, and then
        // binds the result directly.
        return bind(inflater.inflate(R.layout.activity_add_new_device_connect_success, null, false), bindingComponent);
    }
    public static ActivityAddNewDeviceConnectSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDeviceConnectSuccessBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires the exact tag layout/activity_add_new_device_connect_success_0. A view from any
        // other layout throws a RuntimeException here.
        if (!"layout/activity_add_new_device_connect_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddNewDeviceConnectSuccessBinding(bindingComponent, view);
    }
}
