/*
 * Supplies typed references to the two text views of the item_rv_history_record layout, with no
 * variables bound. The constructor maps the tree once, whether it is reached through inflate or
 * bind. The dirty flag, declared after executeBindings, is shared under the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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
 * Binding of the item_rv_history_record layout: a cleaning record's start time and cleaning time.
 * It binds no variables.
 */
public class ItemRvHistoryRecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Set up in the static block: tv_history_record_time takes slot 1 and tv_fight_time slot 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_history_record_time, 1);
        sViewsWithIds.put(R.id.tv_fight_time, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvFightTime;
    @NonNull
    public final android.widget.TextView tvHistoryRecordTime;

    public ItemRvHistoryRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The three entries are the root (slot 0) and the two mapped text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker from the root, so a second bind on the same view throws.
        this.mboundView0.setTag(null);
        this.tvFightTime = (android.widget.TextView) bindings[2];
        this.tvHistoryRecordTime = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty; the flag field is already initialised at this point because
        // field initialisers run before the constructor body.
        invalidateAll();
    }

    /**
     * Writes 1 under the lock before calling requestRebind, so the pending state is visible as
     * soon as a rebind is queued.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false only after executeBindings has cleared the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any variableId is accepted and its value discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Always false, because no observed field exists.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemRvHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the library's ViewDataBinding result to this class, which throws a ClassCastException
     * if the layout maps to another binding type.
     */
    public static ItemRvHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvHistoryRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rv_history_record, root, attachToRoot, bindingComponent);
    }
    public static ItemRvHistoryRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached and then passes through bind, so the root needs the
     * "layout/item_rv_history_record_0" tag.
     */
    public static ItemRvHistoryRecordBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_history_record, null, false), bindingComponent);
    }
    public static ItemRvHistoryRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any other tag, or none, throws a RuntimeException that includes the tag actually found.
     */
    public static ItemRvHistoryRecordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_history_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHistoryRecordBinding(bindingComponent, view);
    }
}
