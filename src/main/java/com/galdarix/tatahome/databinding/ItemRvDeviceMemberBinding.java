/*
 * Gives typed access to the photo, name, role and unbind views of the item_rv_device_member layout
 * and binds no data to them. inflate either goes through DataBindingUtil.inflate and casts the
 * result, or inflates detached and goes through bind, and both routes reach the constructor. The
 * flag word used by invalidateAll, hasPendingBindings and executeBindings is declared below
 * executeBindings but is still initialised before the constructor body runs.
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
 * Binding of the item_rv_device_member layout: a member's photo, name, admin mark and unbind icon.
 * It binds no variables.
 */
public class ItemRvDeviceMemberBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block below, before any instance exists; the ids take slots 1 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.civ_photo_device_member, 1);
        sViewsWithIds.put(R.id.tv_device_member_name, 2);
        sViewsWithIds.put(R.id.tv_device_member_role, 3);
        // iv_device_member_unbind takes slot 4, so the array needs at least 5 entries.
        sViewsWithIds.put(R.id.iv_device_member_unbind, 4);
    }
    @NonNull
    public final android.widget.ImageView civPhotoDeviceMember;
    @NonNull
    public final android.widget.ImageView ivDeviceMemberUnbind;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvDeviceMemberName;
    @NonNull
    public final android.widget.TextView tvDeviceMemberRole;

    public ItemRvDeviceMemberBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 5 covers the root in slot 0 plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.civPhotoDeviceMember = (android.widget.ImageView) bindings[1];
        this.ivDeviceMemberUnbind = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the "layout/item_rv_device_member_0" marker, so this root can no longer pass
        // bind's check.
        this.mboundView0.setTag(null);
        this.tvDeviceMemberName = (android.widget.TextView) bindings[2];
        this.tvDeviceMemberRole = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Java runs field initialisers before the constructor body, so mDirtyFlags is already all
        // ones here, and this call sets it to 1.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock and then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while the flag is non-zero, which holds from construction until executeBindings runs.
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
     * Returns true for any id without storing the value; no field holds a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0 and binds nothing, since no views take values here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemRvDeviceMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast back to this class, so if the layout id resolved to a different binding
     * class the cast would throw a ClassCastException.
     */
    public static ItemRvDeviceMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvDeviceMemberBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rv_device_member, root, attachToRoot, bindingComponent);
    }
    public static ItemRvDeviceMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then relies on bind to check the root's tag.
     */
    public static ItemRvDeviceMemberBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_device_member, null, false), bindingComponent);
    }
    public static ItemRvDeviceMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any root whose tag differs from "layout/item_rv_device_member_0"; a null tag is
     * rejected too, and the message reports "null".
     */
    public static ItemRvDeviceMemberBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_device_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvDeviceMemberBinding(bindingComponent, view);
    }
}
