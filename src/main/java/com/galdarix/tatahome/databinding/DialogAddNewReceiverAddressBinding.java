/*
 * Maps an inflated dialog_add_new_receiver_address tree and exposes its title, close button, name,
 * phone and address inputs, area text, default-address checkbox with label, and save text as
 * public final fields. The static inflate and bind factories all lead to the constructor. The
 * constructor fills ten slots from the id table, clears the root's marker tag and marks the
 * binding dirty. The rebind pass that follows calls executeBindings, which only clears the flag,
 * because no view is bound to a variable.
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
 * Binding for R.layout.dialog_add_new_receiver_address: no variables, typed references to the views with ids.
 */
public class DialogAddNewReceiverAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 9 follow the dialog's fields: title, close, name, phone, area, address,
        // checkbox, checkbox label and save.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.tv_area, 5);
        sViewsWithIds.put(R.id.et_address, 6);
        sViewsWithIds.put(R.id.cb_default_address, 7);
        sViewsWithIds.put(R.id.tv_default_address, 8);
        sViewsWithIds.put(R.id.tv_save, 9);
    }

    /**
     * All bits set until invalidateAll in the constructor sets it to 1; executeBindings sets it to
     * 0, and hasPendingBindings treats any nonzero value as pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.CheckBox cbDefaultAddress;
    @NonNull
    public final android.widget.EditText etAddress;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvArea;
    @NonNull
    public final android.widget.TextView tvDefaultAddress;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvTitle;

    public DialogAddNewReceiverAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine ids. For example, cb_default_address maps to 7, so
        // bindings[7] is cast to CheckBox; a view of another type with that id would throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbDefaultAddress = (android.widget.CheckBox) bindings[7];
        this.etAddress = (android.widget.EditText) bindings[6];
        this.etName = (android.widget.EditText) bindings[3];
        this.etPhone = (android.widget.EditText) bindings[4];
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag now that the views are mapped.
        this.mboundView0.setTag(null);
        this.tvArea = (android.widget.TextView) bindings[5];
        this.tvDefaultAddress = (android.widget.TextView) bindings[8];
        this.tvSave = (android.widget.TextView) bindings[9];
        this.tvTitle = (android.widget.TextView) bindings[1];
        // Stores this binding on the root before invalidateAll marks it dirty and requests the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock shared with hasPendingBindings and executeBindings; the rebind is
            // requested after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to push into the views; the flag is simply cleared.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogAddNewReceiverAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddNewReceiverAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the given parent supply layout params, and attaches the view to it when
        // attachToRoot is true.
        return DataBindingUtil.<DialogAddNewReceiverAddressBinding>inflate(inflater, R.layout.dialog_add_new_receiver_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAddNewReceiverAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddNewReceiverAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the root's layout_ attributes are not applied as
        // layout params.
        return bind(inflater.inflate(R.layout.dialog_add_new_receiver_address, null, false), bindingComponent);
    }

    @NonNull
    public static DialogAddNewReceiverAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddNewReceiverAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this string; anything else, including null, makes bind
        // throw a RuntimeException that names the tag found.
        if (!"layout/dialog_add_new_receiver_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddNewReceiverAddressBinding(bindingComponent, view);
    }
}
