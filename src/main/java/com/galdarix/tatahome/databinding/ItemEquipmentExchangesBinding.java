/*
 * Binds the item_equipment_exchanges layout and exposes its image, name label and CheckBox as
 * public fields for the code that fills each item. The id table gives each of the three views a
 * slot in the array mapBindings builds, and the constructor casts those slots into fields.
 * Instances come from the inflate overloads or from bind, which checks the root's tag. With no
 * variables to bind, the dirty flag only marks that a binding pass is pending until
 * executeBindings clears it.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class ItemEquipmentExchangesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_equipment_img_exchanges_item, 1);
        sViewsWithIds.put(R.id.tv_equipment_name_exchanges_item, 2);
        sViewsWithIds.put(R.id.cb_choose_exchanges_item, 3);
    }

    // views
    @NonNull
    public final CheckBox cbChooseExchangesItem;
    @NonNull
    public final ImageView ivEquipmentImgExchangesItem;
    /**
     * The private root view, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvEquipmentNameExchangesItem;
    /**
     * Starts at -1, every bit set, so a pass is pending from the start; invalidateAll sets 0x1 and
     * executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public ItemEquipmentExchangesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Passing 4 covers slots 0 through 3; a new id at slot 4 would also need this count
        // raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cbChooseExchangesItem = (CheckBox) bindings[3];
        this.ivEquipmentImgExchangesItem = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag after mapping, so bind on this root again would throw.
        this.mboundView0.setTag(null);
        this.tvEquipmentNameExchangesItem = (TextView) bindings[2];
        // Records this binding on the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Changed under the lock so the thread running the binding pass sees the new value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work for any nonzero flags, which covers the time between
            // construction and the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags to 0 under the lock; nothing is written to the views since there are no
        // expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemEquipmentExchangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEquipmentExchangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEquipmentExchangesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_equipment_exchanges, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEquipmentExchangesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEquipmentExchangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_equipment_exchanges, null, false), bindingComponent);
    }
    @NonNull
    public static ItemEquipmentExchangesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEquipmentExchangesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/item_equipment_exchanges_0 passes; anything else throws a
        // RuntimeException naming the tag it found.
        if (!"layout/item_equipment_exchanges_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEquipmentExchangesBinding(bindingComponent, view);
    }
}
