/*
 * Gives a caller typed access to the two text views of a history-record row. The caller must set
 * their text, since no variables are bound. The inflate overloads and bind lead to the
 * constructor, which maps the root and the two id views by slot number. It then clears the root
 * tag and schedules a rebind that only resets mDirtyFlags.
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
 * Binding of the item_history_record layout: a cleaning record's start time and run time. It binds
 * no variables.
 */
public class ItemHistoryRecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so the two text views take slots 1 and 2.
        sViewsWithIds.put(R.id.tv_time_history_record, 1);
        sViewsWithIds.put(R.id.tv_work_time_history_record, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvTimeHistoryRecord;
    @NonNull
    public final android.widget.TextView tvWorkTimeHistoryRecord;

    public ItemHistoryRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots are the root plus two ids; tv_work_time_history_record was put at 2, so
        // bindings[2] becomes tvWorkTimeHistoryRecord.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After the tag is cleared, calling bind again on this root fails the layout-tag check.
        this.mboundView0.setTag(null);
        this.tvTimeHistoryRecord = (android.widget.TextView) bindings[1];
        this.tvWorkTimeHistoryRecord = (android.widget.TextView) bindings[2];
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
            // A nonzero flag means a rebind was requested but executeBindings has not yet cleared
            // it.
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

    public static ItemHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast from ViewDataBinding. DataBindingUtil picks the class for
        // R.layout.item_history_record, and that choice decides whether the cast holds.
        return (ItemHistoryRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_history_record, root, attachToRoot, bindingComponent);
    }
    public static ItemHistoryRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHistoryRecordBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // This inflates with no parent and without attaching, then routes through bind so the root
        // tag is verified.
        return bind(inflater.inflate(R.layout.item_history_record, null, false), bindingComponent);
    }
    public static ItemHistoryRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHistoryRecordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or a root already bound once, throws here.
        if (!"layout/item_history_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHistoryRecordBinding(bindingComponent, view);
    }
}
