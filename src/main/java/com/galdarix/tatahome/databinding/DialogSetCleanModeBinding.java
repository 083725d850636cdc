/*
 * Binds the dialog_set_clean_mode layout, a LinearLayout root, to an object exposing four
 * identified views: a close icon, a FixedFlowLayout, a LinearLayout and a ShSwitchView. All
 * inflate and bind overloads reach the constructor, which fills a five-slot array via mapBindings
 * from the static id table and casts each slot into its field. No variables or expressions are
 * declared, so the dirty flag only tracks a pending pass and executeBindings clears it.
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

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.FixedFlowLayout;
import com.galdarix.tatahome.widget.ShSwitchView;

public class DialogSetCleanModeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a pass is pending: -1 initially, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FixedFlowLayout fflSetAppointmentWorkMode;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llWorkMode;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ShSwitchView shSetWorkMode;

    static {
        // Values are mapBindings slots; 0 is the root, so these run 1 to 4.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ffl_set_appointment_work_mode, 2);
        sViewsWithIds.put(R.id.ll_work_mode, 3);
        sViewsWithIds.put(R.id.sh_set_work_mode, 4);
    }

    public DialogSetCleanModeBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 5 slots: the root plus four ids; raise it when an id with a higher index is added.
        Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        // These casts throw ClassCastException if the layout's views at these ids are of other
        // types, for example if sh_set_work_mode is not a ShSwitchView.
        this.fflSetAppointmentWorkMode = (FixedFlowLayout) bindings[2];
        this.ivClose = (ImageView) bindings[1];
        this.llWorkMode = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag means a later bind() on this same root fails the tag check.
        this.mboundView0.setTag(null);
        this.shSetWorkMode = (ShSwitchView) bindings[4];
        setRootTag(view);
        // The first pass is requested immediately; it only resets mDirtyFlags to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The lock pairs with invalidateAll so a request cannot slip between the read and the
            // reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogSetCleanModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetCleanModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is sound because DataBindingUtil picks the binding class by layout id.
        return (DialogSetCleanModeBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_set_clean_mode, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSetCleanModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetCleanModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_set_clean_mode, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSetCleanModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetCleanModeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this exact tag, including one already bound, reaches the exception.
        if ("layout/dialog_set_clean_mode_0".equals(view.getTag())) {
            return new DialogSetCleanModeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
