/*
 * Gives typed access to the views of the fragment_robot_trace_routine layout. A static table maps
 * each view id to a slot, mapBindings fills an array from it, and the constructor casts those
 * slots into the public fields. The static inflate and bind methods are the entry points, and bind
 * checks the root view's layout tag before constructing. No variables or observable fields are
 * bound, so the dirty-flag methods only set and clear a single pending-rebind bit.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.BoxTableLite;
import com.galdarix.tatahome.widget.DrawableTextView;

import pl.droidsonroids.gif.GifImageView;

public class FragmentRobotTraceRoutineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. It starts with all bits set, but the
     * constructor's invalidateAll replaces that with 0x1.
     */
    private long mDirtyFlags = -1L;
    @SuppressWarnings("unused")
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    @SuppressWarnings("unused")
    public final BoxTableLite btTest;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout fragDevTraceRoutineTop;
    @NonNull
    @SuppressWarnings("unused")
    public final GifImageView givRobotDeviceTracePreviewAnim;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout llRobotDeviceTraceStatusPanel;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout llTag;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvRobotDeviceBattery;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvRobotDevicePadWechatStatusTips;
    @NonNull
    @SuppressWarnings("unused")
    public final DrawableTextView tvRobotDeviceTraceCleanTime;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvRobotDeviceTraceCleanTimeUnit;

    static {
        // These slot numbers must match the indices the constructor reads. For example, bt_test
        // goes to 2, and bindings[2] is then cast to BoxTableLite for btTest.
        sViewsWithIds.put(R.id.frag_dev_trace_routine_top, 1);
        sViewsWithIds.put(R.id.bt_test, 2);
        sViewsWithIds.put(R.id.giv_robot_device_trace_preview_anim, 3);
        sViewsWithIds.put(R.id.ll_tag, 4);
        sViewsWithIds.put(R.id.ll_robot_device_trace_status_panel, 5);
        sViewsWithIds.put(R.id.tv_robot_device_pad_wechat_status_tips, 6);
        sViewsWithIds.put(R.id.tv_robot_device_trace_clean_time, 7);
        sViewsWithIds.put(R.id.tv_robot_device_trace_clean_time_unit, 8);
        sViewsWithIds.put(R.id.tv_robot_device_battery, 9);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // invalidateAll writes the flags under the same lock. A call that lands after this clear
        // leaves the bit set for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so no field change can ever ask for a
        // rebind.
        return false;
    }

    public FragmentRobotTraceRoutineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 10 is one slot for the root plus the nine ids in sViewsWithIds. An id
        // mapped to 10 or more would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btTest = (BoxTableLite) bindings[2];
        this.fragDevTraceRoutineTop = (LinearLayout) bindings[1];
        this.givRobotDeviceTracePreviewAnim = (GifImageView) bindings[3];
        this.llRobotDeviceTraceStatusPanel = (LinearLayout) bindings[5];
        this.llTag = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, before setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.tvRobotDeviceBattery = (TextView) bindings[9];
        this.tvRobotDevicePadWechatStatusTips = (TextView) bindings[6];
        this.tvRobotDeviceTraceCleanTime = (DrawableTextView) bindings[7];
        this.tvRobotDeviceTraceCleanTimeUnit = (TextView) bindings[8];
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until the
        // first executeBindings runs.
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
    @NonNull
    public static FragmentRobotTraceRoutineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRobotTraceRoutineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRobotTraceRoutineBinding>inflate(inflater, R.layout.fragment_robot_trace_routine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRobotTraceRoutineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRobotTraceRoutineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent. The result still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_robot_trace_routine, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRobotTraceRoutineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRobotTraceRoutineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here, and so does a view with no tag. equals on a null
        // tag gives false, and the message then shows "null".
        if (!"layout/fragment_robot_trace_routine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRobotTraceRoutineBinding(bindingComponent, view);
    }
}
