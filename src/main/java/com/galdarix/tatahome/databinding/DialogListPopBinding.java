/*
 * Binds the dialog_list_pop layout, a ScrollView root holding one identified LinearLayout that is
 * exposed as llListPopup. The inflate and bind methods all lead to the constructor, which maps the
 * tree once through mapBindings and casts the two slots. With no variables or expressions, the
 * dirty flag only records a requested pass and executeBindings clears it.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.galdarix.tatahome.R;

public class DialogListPopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 before the constructor runs invalidateAll, 1 after it, 0 once executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout llListPopup;
    @NonNull
    private final ScrollView mboundView0;

    static {
        // Slot 1 receives ll_list_popup; slot 0 is the root ScrollView.
        sViewsWithIds.put(R.id.ll_list_popup, 1);
    }

    public DialogListPopBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Length 2: the root and the single id above; a second id would need this count raised.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.llListPopup = (LinearLayout) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag bind() matched, so bind() on this root afterwards throws.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Requests the first pass, which with nothing bound just zeroes the flag.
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
            // Done under the same lock as invalidateAll so the read and reset are not split by
            // another thread's request.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogListPopBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_list_pop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogListPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the ScrollView comes back detached, with no parent
        // LayoutParams, and is checked by bind.
        return bind(inflater.inflate(R.layout.dialog_list_pop, null, false), bindingComponent);
    }

    @NonNull
    public static DialogListPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogListPopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from dialog_list_pop, or already bound, fails here.
        if ("layout/dialog_list_pop_0".equals(view.getTag())) {
            return new DialogListPopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
