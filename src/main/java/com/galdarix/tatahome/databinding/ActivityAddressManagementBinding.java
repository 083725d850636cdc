/*
 * Gives typed access to the nine views with ids in the activity_address_management layout. These
 * include a TitleBar, an ImageButton, two FrameLayout and ImageView pairs, a RecyclerView and two
 * TextViews. Construction maps the view tree once into a ten-slot array, casts each slot to its
 * field, and then schedules one rebind. There are no variables or expressions, so the rebind path
 * only moves mDirtyFlags from set to zero. That flag is what hasPendingBindings() reports. The
 * static inflate() and bind() overloads differ only in whether they inflate and which
 * DataBindingComponent they pass on.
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
 * Binding for R.layout.activity_address_management: no variables, typed references to the views with ids.
 */
public class ActivityAddressManagementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 9 because slot 0 is taken by the root, whose tag is the layout
        // string.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.imb_adressmana_back, 2);
        sViewsWithIds.put(R.id.tv_address_number, 3);
        sViewsWithIds.put(R.id.fl_address_edit, 4);
        sViewsWithIds.put(R.id.iv_address_edit, 5);
        sViewsWithIds.put(R.id.fl_address_delete, 6);
        sViewsWithIds.put(R.id.iv_address_delete, 7);
        sViewsWithIds.put(R.id.rv_address, 8);
        sViewsWithIds.put(R.id.tv_add_new_address, 9);
    }

    /**
     * -1 has every bit set, so the binding counts as pending until the constructor's
     * invalidateAll() narrows it to 0x1 and a rebind clears it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.FrameLayout flAddressDelete;
    @NonNull
    public final android.widget.FrameLayout flAddressEdit;
    @NonNull
    public final android.widget.ImageButton imbAdressmanaBack;
    @NonNull
    public final android.widget.ImageView ivAddressDelete;
    @NonNull
    public final android.widget.ImageView ivAddressEdit;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvAddress;
    @NonNull
    public final com.galdarix.tatahome.widget.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvAddNewAddress;
    @NonNull
    public final android.widget.TextView tvAddressNumber;

    public ActivityAddressManagementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count is the nine id slots plus the root: 9 + 1 = 10. It must stay above the highest
        // value in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flAddressDelete = (android.widget.FrameLayout) bindings[6];
        this.flAddressEdit = (android.widget.FrameLayout) bindings[4];
        this.imbAdressmanaBack = (android.widget.ImageButton) bindings[2];
        this.ivAddressDelete = (android.widget.ImageView) bindings[7];
        this.ivAddressEdit = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag string is cleared after mapping, so calling bind() again on this
        // view fails its tag check.
        this.mboundView0.setTag(null);
        this.rvAddress = (android.support.v7.widget.RecyclerView) bindings[8];
        // Slot 1 must hold a com.galdarix.tatahome.widget.TitleBar, or this cast throws
        // ClassCastException.
        this.titleBar = (com.galdarix.tatahome.widget.TitleBar) bindings[1];
        this.tvAddNewAddress = (android.widget.TextView) bindings[9];
        this.tvAddressNumber = (android.widget.TextView) bindings[3];
        // Associates this binding with the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used because there is nothing else to track; the lock is
            // shared with hasPendingBindings() and executeBindings().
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
        // Reports success for any variableId although the layout declares none; the value is not
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so resetting the flag under the lock is the entire
            // bind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result type comes from the type argument, not an explicit cast. If DataBindingUtil
        // returned another binding class, the caller would get a ClassCastException on assignment.
        return DataBindingUtil.<ActivityAddressManagementBinding>inflate(inflater, R.layout.activity_address_management, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the tag check in bind(). The other inflate()
        // overload skips bind() and leaves construction to DataBindingUtil.
        return bind(inflater.inflate(R.layout.activity_address_management, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddressManagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddressManagementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null on a root that is already bound, makes bind() throw a
        // RuntimeException that names the tag found.
        if (!"layout/activity_address_management_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressManagementBinding(bindingComponent, view);
    }
}
