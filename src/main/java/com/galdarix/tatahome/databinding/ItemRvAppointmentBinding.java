/*
 * Wraps the item_rv_appointment layout and offers its delete and next icons, time and repeat
 * texts, and switch check box as typed fields, without binding data. Unlike the other item
 * bindings shown, it keeps the root LinearLayout public as llItemView. The constructor maps the
 * view tree once, whether reached through inflate or bind. The flag word is shared under the
 * instance lock: invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears
 * it.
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
 * Binding for R.layout.item_rv_appointment: no variables, typed references to the views with ids.
 */
public class ItemRvAppointmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six ids to slots 1 to 6; slot 0 is the root, which becomes llItemView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_appointment_delete, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_am_pm, 3);
        sViewsWithIds.put(R.id.tv_repeat_date, 4);
        // cb_appointment_item_switch takes slot 5 and is read back as a CheckBox, so its view in
        // the layout must be a CheckBox or the cast fails.
        sViewsWithIds.put(R.id.cb_appointment_item_switch, 5);
        sViewsWithIds.put(R.id.iv_appointment_item_next, 6);
    }

    /**
     * Starts all ones and becomes 1 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.CheckBox cbAppointmentItemSwitch;
    @NonNull
    public final android.widget.ImageView ivAppointmentDelete;
    @NonNull
    public final android.widget.ImageView ivAppointmentItemNext;
    @NonNull
    public final android.widget.LinearLayout llItemView;
    @NonNull
    public final android.widget.TextView tvAmPm;
    @NonNull
    public final android.widget.TextView tvRepeatDate;
    @NonNull
    public final android.widget.TextView tvTime;

    public ItemRvAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 7 entries: the root plus the six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbAppointmentItemSwitch = (android.widget.CheckBox) bindings[5];
        this.ivAppointmentDelete = (android.widget.ImageView) bindings[1];
        this.ivAppointmentItemNext = (android.widget.ImageView) bindings[6];
        this.llItemView = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the public root, so calling bind on llItemView afterwards
        // throws.
        this.llItemView.setTag(null);
        this.tvAmPm = (android.widget.TextView) bindings[3];
        this.tvRepeatDate = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Queues the first pass, whose only effect is to reset the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until a pass runs, because the flag is non-zero from construction and from each
     * invalidateAll call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always true; the value is dropped because nothing here holds variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observables are tracked, so the answer is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock and touches no view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRvAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvAppointmentBinding>inflate(inflater, R.layout.item_rv_appointment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the view with no parent and then requires bind's tag check to pass.
     */
    @NonNull
    public static ItemRvAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_appointment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must be tagged "layout/item_rv_appointment_0"; a view inflated from another layout,
     * or one with no tag, throws and the message shows the tag found.
     */
    @NonNull
    public static ItemRvAppointmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAppointmentBinding(bindingComponent, view);
    }
}
