/*
 * Binds the dialog_set_clean_mode_new layout, a LinearLayout root, to an object exposing a close
 * icon, a GridView and a Button as public final fields. Each static inflate or bind path ends in
 * the constructor, which maps the tree once with mapBindings using the static id table and casts
 * the slots. Having no variables or expressions, the class uses mDirtyFlags only to track a
 * requested pass, which executeBindings clears.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.tatahome.R;

public class DialogSetCleanModeNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 at first, 1 after the constructor's invalidateAll, 0 after executeBindings; nonzero means
     * pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnDialohgSelectModelSure;
    @NonNull
    public final GridView gridModel;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slots 1 to 3 hold the three ids; slot 0 stays for the root.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.grid_model, 2);
        sViewsWithIds.put(R.id.btn_dialohg_select_model_sure, 3);
    }

    public DialogSetCleanModeNewBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 4 covers the root plus three ids; an index of 4 or more in the table would not fit.
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.btnDialohgSelectModelSure = (Button) bindings[3];
        this.gridModel = (GridView) bindings[2];
        this.ivClose = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag bind() checked, so bind() cannot wrap this root a second time without
        // throwing.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Requests the first pass; with nothing bound it only clears the flag.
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
            // For example, flag 1 after construction gives true; 0 after the first executeBindings
            // gives false.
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
            // Same lock as invalidateAll, keeping the read and reset of the flag together.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogSetCleanModeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetCleanModeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogSetCleanModeNewBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_set_clean_mode_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSetCleanModeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetCleanModeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root has no parent LayoutParams, then validates it
        // through bind.
        return bind(inflater.inflate(R.layout.dialog_set_clean_mode_new, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSetCleanModeNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetCleanModeNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of dialog_set_clean_mode_new has this tag; other or already bound views
        // throw.
        if ("layout/dialog_set_clean_mode_new_0".equals(view.getTag())) {
            return new DialogSetCleanModeNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
