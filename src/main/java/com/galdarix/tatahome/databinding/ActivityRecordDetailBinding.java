/*
 * Holds typed references to the record-detail layout's views, found by slot number in a single
 * pass over the inflated tree. The root is a RelativeLayout at slot 0. Nothing is bound from data,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty
 * flag. Both inflate routes and bind lead to the constructor, and only bind guards it with a check
 * of the root's layout tag.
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

public class ActivityRecordDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five ids take slots 1 to 5, which matches the size of 6 given to mapBindings. For
        // example, R.id.tv_clean_tiem at slot 5 ends up in tvCleanTiem.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btls_map_record, 1);
        sViewsWithIds.put(R.id.ll_tag, 2);
        sViewsWithIds.put(R.id.tv_clean_date, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tv_clean_tiem, 5);
    }
    @NonNull
    public final com.galdarix.tatahome.widget.BoxTableLiteSample btlsMapRecord;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llTag;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvCleanDate;
    @NonNull
    public final android.widget.TextView tvCleanTiem;

    public ActivityRecordDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and is cast to RelativeLayout, so the layout's outermost element must
        // be one or construction throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btlsMapRecord = (com.galdarix.tatahome.widget.BoxTableLiteSample) bindings[1];
        this.line = (android.view.View) bindings[4];
        this.llTag = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once the root's tag is cleared, passing this view to bind again throws.
        this.mboundView0.setTag(null);
        this.tvCleanDate = (android.widget.TextView) bindings[3];
        this.tvCleanTiem = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single flag, and requestRebind
                // then queues executeBindings.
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
        // No variables exist here, and every call returns true without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no field change ever triggers a rebind, since no observables were
        // registered.
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock means an invalidateAll racing this call either
            // lands before the clear or leaves its flag set afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRecordDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galdarix.tatahome.R.layout.activity_record_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRecordDetailBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated detached, with a null parent, and then validated by bind.
        return bind(inflater.inflate(com.galdarix.tatahome.R.layout.activity_record_detail, null, false), bindingComponent);
    }
    public static ActivityRecordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRecordDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one already bound, has a different or null tag and is
        // rejected with a RuntimeException.
        if (!"layout/activity_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordDetailBinding(bindingComponent, view);
    }
}
