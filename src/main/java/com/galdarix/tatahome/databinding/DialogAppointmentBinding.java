/*
 * Lets the caller read the TimePicker and the seven WeekSelectView day boxes and wire the close,
 * save and delete views itself, because the layout binds no expressions. The inflate overloads and
 * bind lead to the constructor. It pulls fourteen views plus the root out of the inflated tree by
 * the slot numbers in sViewsWithIds, then schedules one rebind. That rebind only resets the dirty
 * flag. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings, and each
 * of them takes the object's monitor before touching it.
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
 * Binding of the dialog_appointment layout: the title row, the time picker, the seven day boxes
 * (Monday first) and the delete row. It binds no variables.
 */
public class DialogAppointmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are array slots, not view ids. Slot 0 is the root, so these run from 1 to 14,
        // and the constructor asks mapBindings for 15 slots.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.time_picker, 5);
        // week1 to week7 fill slots 6 to 12 in order, so week n sits at bindings[n + 5]. Changing
        // a value here changes which day box lands in which field.
        sViewsWithIds.put(R.id.week1, 6);
        sViewsWithIds.put(R.id.week2, 7);
        sViewsWithIds.put(R.id.week3, 8);
        sViewsWithIds.put(R.id.week4, 9);
        sViewsWithIds.put(R.id.week5, 10);
        sViewsWithIds.put(R.id.week6, 11);
        sViewsWithIds.put(R.id.week7, 12);
        sViewsWithIds.put(R.id.lin_delete, 13);
        sViewsWithIds.put(R.id.tv_delete, 14);
    }
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout linDelete;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TimePicker timePicker;
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.galdarix.tatahome.widget.WeekSelectView week1;
    @NonNull
    public final com.galdarix.tatahome.widget.WeekSelectView week2;
    @NonNull
    public final com.galdarix.tatahome.widget.WeekSelectView week3;
    @NonNull
    public final com.galdarix.tatahome.widget.WeekSelectView week4;
    @NonNull
    public final com.galdarix.tatahome.widget.WeekSelectView week5;
    @NonNull
    public final com.galdarix.tatahome.widget.WeekSelectView week6;
    @NonNull
    public final com.galdarix.tatahome.widget.WeekSelectView week7;

    public DialogAppointmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 is the root plus the fourteen ids mapped above; for example time_picker was put at 5,
        // so bindings[5] is cast to TimePicker below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.linDelete = (android.widget.LinearLayout) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind on this same view fails the tag check and
        // throws.
        this.mboundView0.setTag(null);
        this.timePicker = (android.widget.TimePicker) bindings[5];
        this.tvClose = (android.widget.TextView) bindings[2];
        this.tvDelete = (android.widget.TextView) bindings[14];
        this.tvSave = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.week1 = (com.galdarix.tatahome.widget.WeekSelectView) bindings[6];
        this.week2 = (com.galdarix.tatahome.widget.WeekSelectView) bindings[7];
        this.week3 = (com.galdarix.tatahome.widget.WeekSelectView) bindings[8];
        this.week4 = (com.galdarix.tatahome.widget.WeekSelectView) bindings[9];
        this.week5 = (com.galdarix.tatahome.widget.WeekSelectView) bindings[10];
        this.week6 = (com.galdarix.tatahome.widget.WeekSelectView) bindings[11];
        this.week7 = (com.galdarix.tatahome.widget.WeekSelectView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the same lock that hasPendingBindings and executeBindings take,
        // so each of them sees either the set flag or the cleared one.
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

    public static DialogAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The call is typed as ViewDataBinding and the result is cast down; DataBindingUtil
        // chooses the binding class from R.layout.dialog_appointment, and that choice decides
        // whether the cast succeeds.
        return (DialogAppointmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_appointment, root, attachToRoot, bindingComponent);
    }
    public static DialogAppointmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAppointmentBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached, then the result goes through
        // bind, so the root's layout tag is checked before construction.
        return bind(inflater.inflate(R.layout.dialog_appointment, null, false), bindingComponent);
    }
    public static DialogAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAppointmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag (for example, a view already bound once)
        // fails here with a RuntimeException rather than a NullPointerException.
        if (!"layout/dialog_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAppointmentBinding(bindingComponent, view);
    }
}
