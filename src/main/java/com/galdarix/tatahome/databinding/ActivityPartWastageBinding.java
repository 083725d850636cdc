/*
 * Binds activity_part_wastage, exposing a SwipeRefreshLayout and a RecyclerView under a
 * FrameLayout root; no variables are bound. mapBindings fills a three-slot array with the root at
 * 0, srl_part_wastage at 1 and rv_part_wastage at 2. The constructor casts these to fields, clears
 * the root tag and marks the binding dirty. The dirty flag is declared below the methods with all
 * bits set and is initialised like any instance field before the constructor body. The
 * four-argument inflate casts DataBindingUtil's ViewDataBinding result to this class.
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
 * Binding of the activity_part_wastage layout: the refreshable list of devices and their parts. It
 * binds no variables.
 */
public class ActivityPartWastageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices match the constructor's reads: bindings[1] gives srlPartWastage and
        // bindings[2] gives rvPartWastage.
        sViewsWithIds.put(R.id.srl_part_wastage, 1);
        sViewsWithIds.put(R.id.rv_part_wastage, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPartWastage;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlPartWastage;

    public ActivityPartWastageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is removed after mapping, so the root no longer passes bind's check.
        this.mboundView0.setTag(null);
        this.rvPartWastage = (android.support.v7.widget.RecyclerView) bindings[2];
        // Slot 1 must be a SwipeRefreshLayout, or the cast throws during construction.
        this.srlPartWastage = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with 0x1 and requests a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock; true until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observed field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityPartWastageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPartWastageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // If DataBindingUtil produced a binding of another class for this layout, this cast would
        // throw ClassCastException.
        return (ActivityPartWastageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_part_wastage, root, attachToRoot, bindingComponent);
    }
    public static ActivityPartWastageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPartWastageBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_part_wastage, null, false), bindingComponent);
    }
    public static ActivityPartWastageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPartWastageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a null tag, another layout's tag, or a root this class has already bound.
        if (!"layout/activity_part_wastage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPartWastageBinding(bindingComponent, view);
    }
}
