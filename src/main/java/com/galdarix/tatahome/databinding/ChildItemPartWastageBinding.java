/*
 * Maps the views of one child_item_part_wastage row and exposes the image, the name and time
 * texts, and the two action texts as public fields. Either an inflate factory builds the view and
 * binding together, or bind wraps an existing root after checking its marker tag. The constructor
 * fills six slots and clears the marker tag, then marks the binding dirty so a rebind is
 * scheduled. The rebind's executeBindings only resets the dirty flag.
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
 * Binding of the child_item_part_wastage layout: a part's image, name, remaining time and its
 * replaced and buy buttons. It binds no variables.
 */
public class ChildItemPartWastageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_child_part_wastage, 1);
        sViewsWithIds.put(R.id.tv_name_child_part_wastage, 2);
        sViewsWithIds.put(R.id.tv_time_child_part_wastage, 3);
        sViewsWithIds.put(R.id.tv_has_change_child_item_part_wastage, 4);
        sViewsWithIds.put(R.id.tv_go_buy_child_item_part_wastage, 5);
    }
    @NonNull
    public final android.widget.ImageView ivChildPartWastage;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvGoBuyChildItemPartWastage;
    @NonNull
    public final android.widget.TextView tvHasChangeChildItemPartWastage;
    @NonNull
    public final android.widget.TextView tvNameChildPartWastage;
    @NonNull
    public final android.widget.TextView tvTimeChildPartWastage;

    public ChildItemPartWastageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mDirtyFlags initializer, though written below the methods, runs right after this
        // super call returns, so the field is all bits set before the mapping below and becomes 1
        // in invalidateAll.
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. For example, tv_time_child_part_wastage maps to 3, so
        // bindings[3] becomes tvTimeChildPartWastage, and a view of another type there throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivChildPartWastage = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root after the root has been stored.
        this.mboundView0.setTag(null);
        this.tvGoBuyChildItemPartWastage = (android.widget.TextView) bindings[5];
        this.tvHasChangeChildItemPartWastage = (android.widget.TextView) bindings[4];
        this.tvNameChildPartWastage = (android.widget.TextView) bindings[2];
        this.tvTimeChildPartWastage = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock, then requestRebind is called outside it so the lock is not held
            // while scheduling.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id, because the row has no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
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

    public static ChildItemPartWastageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChildItemPartWastageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil returns a general binding, so it is cast; if the binding built for this
        // layout is of another class, the cast throws ClassCastException.
        return (ChildItemPartWastageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.child_item_part_wastage, root, attachToRoot, bindingComponent);
    }
    public static ChildItemPartWastageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ChildItemPartWastageBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(R.layout.child_item_part_wastage, null, false), bindingComponent);
    }
    public static ChildItemPartWastageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChildItemPartWastageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than exactly this string makes bind throw a RuntimeException that names the
        // tag it found.
        if (!"layout/child_item_part_wastage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChildItemPartWastageBinding(bindingComponent, view);
    }
}
