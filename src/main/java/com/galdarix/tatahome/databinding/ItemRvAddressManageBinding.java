/*
 * Exposes the name, phone, address, check box and edit and delete text views of the
 * item_rv_address_manage layout as final fields, and binds no data to them. Each inflate overload
 * ends either in DataBindingUtil.inflate or in bind, and bind checks the root's tag before the
 * constructor maps the views. invalidateAll, hasPendingBindings and executeBindings share the
 * mDirtyFlags word under the instance lock. A rebind sets no view and only clears that word.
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

import com.galdarix.tatahome.R;

/**
 * Binding for R.layout.item_rv_address_manage: no variables, typed references to the views with ids.
 */
public class ItemRvAddressManageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids take slots 1 to 7 of the mapped array, leaving slot 0 for the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
        // Field names follow these ids as spelled, so tv_adress_instruction becomes
        // tvAdressInstruction.
        sViewsWithIds.put(R.id.tv_adress_instruction, 5);
        sViewsWithIds.put(R.id.tv_item_adress_edit, 6);
        sViewsWithIds.put(R.id.tv_item_adress_delete, 7);
    }

    /**
     * Starts all ones; 0 means no rebind is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvAdressInstruction;
    @NonNull
    public final android.widget.TextView tvItemAdressDelete;
    @NonNull
    public final android.widget.TextView tvItemAdressEdit;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;

    public ItemRvAddressManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 8 is one more than the highest slot (7, tv_item_adress_delete), so each id
        // has its own entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkbox = (android.widget.CheckBox) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this the root no longer carries "layout/item_rv_address_manage_0", so handing it
        // to bind again would throw.
        this.mboundView0.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[3];
        this.tvAdressInstruction = (android.widget.TextView) bindings[5];
        this.tvItemAdressDelete = (android.widget.TextView) bindings[7];
        this.tvItemAdressEdit = (android.widget.TextView) bindings[6];
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvPhone = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Sets the flag to 1 and requests the first pass.
        invalidateAll();
    }

    /**
     * The flag is written inside the lock and requestRebind is called after it, so a reader never
     * sees a scheduled rebind with a zero flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checks the flag under the lock and returns true for any non-zero value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and ignores the value, since the class has no variable
     * fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false because no observable is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, because nothing is bound into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component and forwards attachToRoot unchanged.
     */
    @NonNull
    public static ItemRvAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvAddressManageBinding>inflate(inflater, R.layout.item_rv_address_manage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with a null parent, and then routes through bind, so the tag check
     * applies here too.
     */
    @NonNull
    public static ItemRvAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_address_manage, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvAddressManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Anything other than the exact marker string fails; for example, a root tagged
     * "layout/item_interest_0" throws a RuntimeException whose message ends with that tag.
     */
    @NonNull
    public static ItemRvAddressManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_address_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAddressManageBinding(bindingComponent, view);
    }
}
