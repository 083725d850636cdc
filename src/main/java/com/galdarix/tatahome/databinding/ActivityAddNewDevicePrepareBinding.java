/*
 * Gives typed access to the four views with ids in the activity_add_new_device_prepare layout,
 * plus its root LinearLayout. Both inflate() and bind() end in the constructor. The constructor
 * maps the view tree once into an index array and casts each slot into a final field. Since
 * nothing is bound, the rebind cycle uses a single dirty bit: invalidateAll() sets it,
 * requestRebind() schedules executeBindings(), and executeBindings() clears it without touching
 * any view.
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
 * Binding of the activity_add_new_device_prepare layout: the guide image, the two tips and the
 * next button. It binds no variables.
 */
public class ActivityAddNewDevicePrepareBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot that mapBindings gives the view in its result array; slot 0 is
        // kept for the root, so the ids use slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_robot_device_prepare_status, 1);
        sViewsWithIds.put(R.id.tv_robot_device_prepare_tips1, 2);
        sViewsWithIds.put(R.id.tv_robot_device_prepare_tips2, 3);
        sViewsWithIds.put(R.id.btn_add_new_device_prepare_next, 4);
    }
    @NonNull
    public final android.widget.Button btnAddNewDevicePrepareNext;
    @NonNull
    public final android.widget.ImageView ivRobotDevicePrepareStatus;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvRobotDevicePrepareTips1;
    @NonNull
    public final android.widget.TextView tvRobotDevicePrepareTips2;

    public ActivityAddNewDevicePrepareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be one more than the highest slot in sViewsWithIds: the four ids plus the
        // root give 4 + 1 = 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnAddNewDevicePrepareNext = (android.widget.Button) bindings[4];
        this.ivRobotDevicePrepareStatus = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is slot 0. Clearing its tag removes the layout string that bind() checks, so a
        // second bind() on the same view throws.
        this.mboundView0.setTag(null);
        this.tvRobotDevicePrepareTips1 = (android.widget.TextView) bindings[2];
        this.tvRobotDevicePrepareTips2 = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets the one dirty bit, so hasPendingBindings() reports true until the scheduled
        // executeBindings() has cleared it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, yet every id is reported as set and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to push to the views, so clearing the flag under the same lock
        // is the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityAddNewDevicePrepareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDevicePrepareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and builds its binding; the cast assumes
        // that binding is this class.
        return (ActivityAddNewDevicePrepareBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_new_device_prepare, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddNewDevicePrepareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDevicePrepareBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent applies no parent layout params. bind() then checks the tag
        // and builds the binding.
        return bind(inflater.inflate(R.layout.activity_add_new_device_prepare, null, false), bindingComponent);
    }
    public static ActivityAddNewDevicePrepareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddNewDevicePrepareBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The string is the tag the layout gives its root. A view from another layout, or a root
        // that is already bound, fails here, and the exception shows the tag that was found.
        if (!"layout/activity_add_new_device_prepare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddNewDevicePrepareBinding(bindingComponent, view);
    }
}
