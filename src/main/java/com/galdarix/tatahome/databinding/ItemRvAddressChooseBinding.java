/*
 * Wraps the views of the item_rv_address_choose layout, exposing the root as the public field
 * llAddress, alongside four text views. mapBindings fills an array by the id-to-slot table from
 * the static block, and the constructor casts each slot to its field. The factories reach the
 * constructor either through DataBindingUtil or through bind, whose tag check rejects views from
 * other layouts. mDirtyFlags is shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings. No data is bound, so a rebind only resets it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class ItemRvAddressChooseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Four text view ids take slots 1 to 4; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout llAddress;
    public final TextView tvDefaultAddress;
    public final TextView tvReceiverAddress;
    public final TextView tvReceiverName;
    public final TextView tvReceiverPhone;

    /**
     * Every bit starts set, so the binding reports pending work as soon as it exists.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_receiver_name, 1);
        sViewsWithIds.put(R.id.tv_receiver_phone, 2);
        sViewsWithIds.put(R.id.tv_receiver_address, 3);
        sViewsWithIds.put(R.id.tv_default_address, 4);
    }

    public ItemRvAddressChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. For example, R.id.tv_default_address maps to 4, so
        // bindings[4] becomes tvDefaultAddress.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llAddress = (RelativeLayout) bindings[0];
        // Clears the tag that bind matched on the root, before setRootTag links this binding to
        // it.
        this.llAddress.setTag(null);
        this.tvDefaultAddress = (TextView) bindings[4];
        this.tvReceiverAddress = (TextView) bindings[3];
        this.tvReceiverName = (TextView) bindings[1];
        this.tvReceiverPhone = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the object's monitor is not held during the rebind
        // request.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every call returns false and no rebind follows.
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
            // The flag is read and cleared in one locked step, so an invalidateAll from another
            // thread cannot be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemRvAddressChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAddressChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, attaching to root only if
        // attachToRoot is true.
        return (ItemRvAddressChooseBinding) DataBindingUtil.<ItemRvAddressChooseBinding>inflate(inflater, R.layout.item_rv_address_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvAddressChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAddressChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached; bind then checks the tag.
        return bind(inflater.inflate(R.layout.item_rv_address_choose, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvAddressChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAddressChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag a mismatch. Any mismatch throws, and the
        // tag found appears in the message.
        if (!"layout/item_rv_address_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAddressChooseBinding(bindingComponent, view);
    }
}
