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
 * Binding of the item_rv_appointment layout: an appointment's time, repeat days, switch and edit-
 * mode icons. It binds no variables.
 */
public class ItemRvAppointmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_am_pm, 2);
        sViewsWithIds.put(R.id.tv_repeat_date, 3);
        sViewsWithIds.put(R.id.iv_appointment_delete, 4);
        sViewsWithIds.put(R.id.cb_appointment_item_switch, 5);
        sViewsWithIds.put(R.id.iv_appointment_item_next, 6);
    }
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

    public ItemRvAppointmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbAppointmentItemSwitch = (android.widget.CheckBox) bindings[5];
        this.ivAppointmentDelete = (android.widget.ImageView) bindings[4];
        this.ivAppointmentItemNext = (android.widget.ImageView) bindings[6];
        this.llItemView = (android.widget.LinearLayout) bindings[0];
        this.llItemView.setTag(null);
        this.tvAmPm = (android.widget.TextView) bindings[2];
        this.tvRepeatDate = (android.widget.TextView) bindings[3];
        this.tvTime = (android.widget.TextView) bindings[1];
        setRootTag(root);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemRvAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvAppointmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rv_appointment, root, attachToRoot, bindingComponent);
    }
    public static ItemRvAppointmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvAppointmentBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_appointment, null, false), bindingComponent);
    }
    public static ItemRvAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvAppointmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAppointmentBinding(bindingComponent, view);
    }
}
