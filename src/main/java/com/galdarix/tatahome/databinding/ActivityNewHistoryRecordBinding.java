/*
 * Binds activity_new_history_record, exposing a ViewPager and a SwipeRefreshLayout that holds an
 * AutoRecyclerView; no variables are bound. mapBindings fills a four-slot array with the root at 0
 * and the three id views at 1 to 3, and the constructor casts these to fields, clears the root tag
 * and marks the binding dirty. The mDirtyFlags field is declared after the methods but is an
 * ordinary instance field, set before the constructor body runs. The four-argument inflate asks
 * DataBindingUtil for a ViewDataBinding and casts the result to this class.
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
 * Binding of the activity_new_history_record layout: the device pager and the refreshable record
 * list. It binds no variables.
 */
public class ActivityNewHistoryRecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // view_pager, srl_all_ranking and arv_all_ranking take slots 1, 2 and 3, which the
        // constructor reads back in the same numbering.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.srl_all_ranking, 2);
        sViewsWithIds.put(R.id.arv_all_ranking, 3);
    }
    @NonNull
    public final com.galdarix.tatahome.widget.AutoRecyclerView arvAllRanking;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlAllRanking;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityNewHistoryRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 3 must hold an AutoRecyclerView or this cast throws ClassCastException.
        this.arvAllRanking = (com.galdarix.tatahome.widget.AutoRecyclerView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared only after mapBindings has used it.
        this.mboundView0.setTag(null);
        this.srlAllRanking = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the lone flag bit 0x1 under the lock before requesting a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts with every bit set, so this returns true until executeBindings first
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, this only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityNewHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewHistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil returns a ViewDataBinding and the explicit cast narrows it; if the
        // binding created for this layout id were of another class, the cast would throw
        // ClassCastException.
        return (ActivityNewHistoryRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_new_history_record, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewHistoryRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewHistoryRecordBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation followed by bind, so this path also passes the tag check.
        return bind(inflater.inflate(R.layout.activity_new_history_record, null, false), bindingComponent);
    }
    public static ActivityNewHistoryRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewHistoryRecordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null or foreign tag, and for a root already bound here, because the
        // constructor cleared its tag.
        if (!"layout/activity_new_history_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewHistoryRecordBinding(bindingComponent, view);
    }
}
