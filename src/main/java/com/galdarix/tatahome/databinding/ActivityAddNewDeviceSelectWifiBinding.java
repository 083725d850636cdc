/*
 * Gives typed access to the five views with ids in the activity_add_new_device_select_wifi layout:
 * a name text, a change text, the password EditText, a CheckBox and a button. The constructor
 * fills the fields from one mapBindings pass and then requests a first rebind. The layout has no
 * variables, so that rebind only clears the dirty flag. Callers read or wire the public view
 * fields themselves. For example, reading the password text or handling the CheckBox is left to
 * whoever holds the binding.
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
 * Binding of the activity_add_new_device_select_wifi layout: the Wi-Fi name, the password field
 * with its show box and the next button. It binds no variables.
 */
public class ActivityAddNewDeviceSelectWifiBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because mapBindings puts the tagged root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_adddev_wifi_name, 1);
        sViewsWithIds.put(R.id.tv_adddev_wifi_change, 2);
        sViewsWithIds.put(R.id.et_add_newdevice_wifi_pswd, 3);
        sViewsWithIds.put(R.id.cb_add_newdevice_wifi_pswd_show, 4);
        sViewsWithIds.put(R.id.btn_adddev_wifi_select, 5);
    }
    @NonNull
    public final android.widget.Button btnAdddevWifiSelect;
    @NonNull
    public final android.widget.CheckBox cbAddNewdeviceWifiPswdShow;
    @NonNull
    public final android.widget.EditText etAddNewdeviceWifiPswd;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAdddevWifiChange;
    @NonNull
    public final android.widget.TextView tvAdddevWifiName;

    public ActivityAddNewDeviceSelectWifiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size is the highest slot plus the root: 5 + 1 = 6. A larger slot number in
        // sViewsWithIds would need a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAdddevWifiSelect = (android.widget.Button) bindings[5];
        this.cbAddNewdeviceWifiPswdShow = (android.widget.CheckBox) bindings[4];
        this.etAddNewdeviceWifiPswd = (android.widget.EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag string once the root has been mapped, so the same view
        // cannot pass bind() again.
        this.mboundView0.setTag(null);
        this.tvAdddevWifiChange = (android.widget.TextView) bindings[2];
        this.tvAdddevWifiName = (android.widget.TextView) bindings[1];
        // Ties this binding to the root view before the first rebind is scheduled.
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags; this call narrows it to the one bit
        // that is used and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // hasPendingBindings() and executeBindings() read or clear the same flag under the same
        // lock.
        synchronized(this) {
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
        // Returns true for any variableId even though none are declared; the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notice never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running the bindings only resets the flag that made them
            // pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityAddNewDeviceSelectWifiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDeviceSelectWifiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding that matches it; the cast
        // from ViewDataBinding assumes that binding is this class.
        return (ActivityAddNewDeviceSelectWifiBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_new_device_select_wifi, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddNewDeviceSelectWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDeviceSelectWifiBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the new root through bind(), so the tag check below
        // also runs on this path.
        return bind(inflater.inflate(R.layout.activity_add_new_device_select_wifi, null, false), bindingComponent);
    }
    public static ActivityAddNewDeviceSelectWifiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDeviceSelectWifiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout string throws a RuntimeException. This covers a view
        // from another layout and a root that an earlier bind() has already cleared.
        if (!"layout/activity_add_new_device_select_wifi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddNewDeviceSelectWifiBinding(bindingComponent, view);
    }
}
