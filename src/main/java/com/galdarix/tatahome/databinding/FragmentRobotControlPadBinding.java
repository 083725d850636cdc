/*
 * Binds the fragment_robot_control_pad layout's six id-bearing views and its root to fields. A
 * static id-to-slot table drives a single mapBindings walk in the constructor, and each slot is
 * cast into its typed field. A dirty flag only tracks whether a rebind pass is pending, since no
 * data is bound. The root is kept in a private field, and instances come from inflate or from
 * bind, which rejects any view not tagged as this layout's root.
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
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.DrawableTextView;

public class FragmentRobotControlPadBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Chronometer chronometer;
    private long mDirtyFlags;
    /**
     * Slot 0, the root view. It is private, so callers reach the root through getRoot() of the
     * base class.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlRobotDevicePadController;
    @NonNull
    public final TextView tvRobotDevicePadWechatStatusTips;
    @NonNull
    public final DrawableTextView tvRobotDevicePadWechatTime;
    @NonNull
    public final TextView tvRobotDevicePadWorkingTime;
    @NonNull
    public final TextView tvRobotDevicePadWorkingTimeUnit;

    static {
        // Slots 1 to 6 each pair with one cast in the constructor, and slot 0 is reserved for the
        // root; a changed slot or widget type here must be matched there.
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.tv_robot_device_pad_wechat_status_tips, 1);
        sViewsWithIds.put(R.id.tv_robot_device_pad_wechat_time, 2);
        sViewsWithIds.put(R.id.rl_robot_device_pad_controller, 3);
        sViewsWithIds.put(R.id.chronometer, 4);
        sViewsWithIds.put(R.id.tv_robot_device_pad_working_time, 5);
        sViewsWithIds.put(R.id.tv_robot_device_pad_working_time_unit, 6);
    }

    public FragmentRobotControlPadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Starts non-zero so the binding counts as pending before its first pass.
        this.mDirtyFlags = -1;
        // Size 7 is the top slot, 6, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chronometer = (Chronometer) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag, so a later bind on this root throws instead of binding it again.
        this.rootLayout.setTag(null);
        this.rlRobotDevicePadController = (RelativeLayout) bindings[3];
        this.tvRobotDevicePadWechatStatusTips = (TextView) bindings[1];
        this.tvRobotDevicePadWechatTime = (DrawableTextView) bindings[2];
        this.tvRobotDevicePadWorkingTime = (TextView) bindings[5];
        this.tvRobotDevicePadWorkingTimeUnit = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag non-zero so hasPendingBindings stays true until executeBindings runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts any id and stores nothing, because there are no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag under the lock; no view is changed.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRobotControlPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRobotControlPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.fragment_robot_control_pad producing this class.
        return (FragmentRobotControlPadBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_robot_control_pad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRobotControlPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRobotControlPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_robot_control_pad, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRobotControlPadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRobotControlPadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, falls through to the exception below.
        if ("layout/fragment_robot_control_pad_0".equals(view.getTag())) {
            return new FragmentRobotControlPadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
