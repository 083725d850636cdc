/*
 * Gives typed access to the views of the item_part_wastage layout, with a RelativeLayout as the
 * root. The static block lists which view id goes to which slot. The constructor asks mapBindings
 * to fill an array by that table and casts each slot to its field. The inflate overloads lead
 * either to DataBindingUtil or to bind, which accepts only a view whose tag names this layout.
 * mDirtyFlags, guarded by the instance lock, is set by invalidateAll, checked by
 * hasPendingBindings and reset by executeBindings; no data is bound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class ItemPartWastageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivItemPartWastage;
    public final LinearLayout llItemPartWastageContaier;
    @NonNull
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlTitleItemPartWastage;
    public final TextView tvEquipmentName;
    public final TextView tvEquipmentType;

    /**
     * All bits start set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_item_part_wastage, 1);
        sViewsWithIds.put(R.id.iv_item_part_wastage, 2);
        sViewsWithIds.put(R.id.tv_equipment_name, 3);
        sViewsWithIds.put(R.id.tv_equipment_type, 4);
        sViewsWithIds.put(R.id.ll_item_part_wastage_contaier, 5);
    }

    public ItemPartWastageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. For example, R.id.ll_item_part_wastage_contaier maps
        // to 5, so bindings[5] is cast to LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivItemPartWastage = (ImageView) bindings[2];
        this.llItemPartWastageContaier = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag that bind matched; setRootTag afterwards ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.rlTitleItemPartWastage = (RelativeLayout) bindings[1];
        this.tvEquipmentName = (TextView) bindings[3];
        this.tvEquipmentType = (TextView) bindings[4];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set here, because the layout has a single binding state.
            mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the synchronized block ends, so it does not run while
        // this object's lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so the initial -1 also reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false for every input.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The layout has no variables, so only the dirty flags are cleared
        synchronized(this) {
            // The read and the reset share one locked section, so an invalidation that arrives in
            // between is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemPartWastageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPartWastageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding, adding the view to root
        // only if attachToRoot is true.
        return (ItemPartWastageBinding) DataBindingUtil.<ItemPartWastageBinding>inflate(inflater, R.layout.item_part_wastage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPartWastageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPartWastageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with a null parent, followed by bind for the tag check.
        return bind(inflater.inflate(R.layout.item_part_wastage, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPartWastageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPartWastageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing against the literal makes a null tag a plain mismatch. Any mismatch throws,
        // and the tag found is shown in the message.
        if (!"layout/item_part_wastage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPartWastageBinding(bindingComponent, view);
    }
}
