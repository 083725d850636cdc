/*
 * Exposes the views of the item_my_order layout as public fields, resolved once in the constructor
 * from an array that mapBindings fills using the id-to-slot table in the static block. Callers get
 * an instance through inflate. It either lets DataBindingUtil inflate into a parent, or inflates
 * the layout detached and passes the view to bind, whose root-tag check guards the constructor.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 * The layout has no variables, so a rebind only clears that flag.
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
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class ItemMyOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivOrderItem;
    public final LinearLayout llContainerOrderItem;
    @NonNull
    private final LinearLayout rootLayout;
    public final TextView tvAddOrder;
    public final TextView tvEquipmentNameOrderItem;
    public final TextView tvEquipmentTypeOrderItem;
    public final View viewLine;

    /**
     * -1 sets all 64 bits, so the binding counts as pending from the moment this field is
     * initialised.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 1);
        sViewsWithIds.put(R.id.iv_order_item, 2);
        sViewsWithIds.put(R.id.tv_equipment_name_order_item, 3);
        sViewsWithIds.put(R.id.tv_equipment_type_order_item, 4);
        sViewsWithIds.put(R.id.tv_add_order, 5);
        sViewsWithIds.put(R.id.ll_container_order_item, 6);
    }

    public ItemMyOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root and six mapped ids. For example, R.id.ll_container_order_item
        // maps to 6, so bindings[6] becomes llContainerOrderItem.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivOrderItem = (ImageView) bindings[2];
        this.llContainerOrderItem = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked, before setRootTag links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        this.tvAddOrder = (TextView) bindings[5];
        this.tvEquipmentNameOrderItem = (TextView) bindings[3];
        this.tvEquipmentTypeOrderItem = (TextView) bindings[4];
        // Cast only to View, so any widget type declared at view_line fits this field.
        this.viewLine = (View) bindings[1];
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the object's lock is not held while a rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value, whether it is the 0x1 from invalidateAll or the initial
            // -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every call reports no change and schedules nothing.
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
            // Taking the value and zeroing it under one lock means a concurrent invalidateAll
            // either lands before the swap or leaves the flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and creates the binding, attaching to root only when
        // attachToRoot is true.
        return (ItemMyOrderBinding) DataBindingUtil.<ItemMyOrderBinding>inflate(inflater, R.layout.item_my_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks the tag before the
        // constructor runs.
        return bind(inflater.inflate(R.layout.item_my_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this check, and the exception text shows
        // the tag that was actually found.
        if (!"layout/item_my_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyOrderBinding(bindingComponent, view);
    }
}
