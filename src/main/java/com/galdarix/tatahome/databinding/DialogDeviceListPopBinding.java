/*
 * Binds the dialog_device_list_pop layout to an object whose six public final fields hold its
 * identified views. Every static inflate and bind path ends in the constructor, which walks the
 * view tree once through mapBindings, using the id-to-slot table from the static block, and casts
 * each slot into its field. The layout has no variables or expressions, so mDirtyFlags only
 * records that a pass was requested, and executeBindings clears it without touching any view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class DialogDeviceListPopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins as -1 with all bits set, becomes 1 when the constructor calls invalidateAll, and 0
     * once executeBindings has run; any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView ivDeviceListClose;
    @NonNull
    public final ImageView ivNull;
    @NonNull
    public final LinearLayout linDevTop;
    @NonNull
    public final LinearLayout llDeviceListPopup;
    @NonNull
    public final TextView tvDeviceListPopAddNewDevice;
    @NonNull
    public final TextView tvNull;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Each value is the array slot mapBindings fills with the view of that id; slot 0 is the
        // root, so the child slots run 1 to 6.
        sViewsWithIds.put(R.id.lin_dev_top, 1);
        sViewsWithIds.put(R.id.iv_device_list_close, 2);
        sViewsWithIds.put(R.id.ll_device_list_popup, 3);
        sViewsWithIds.put(R.id.iv_null, 4);
        sViewsWithIds.put(R.id.tv_null, 5);
        sViewsWithIds.put(R.id.tv_device_list_pop_add_new_device, 6);
    }

    public DialogDeviceListPopBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The 7 is the array length, root plus six ids; an id added above with index 7 or more
        // would not fit.
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.ivDeviceListClose = (ImageView) bindings[2];
        this.ivNull = (ImageView) bindings[4];
        this.linDevTop = (LinearLayout) bindings[1];
        this.llDeviceListPopup = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag bind() matched, so calling bind() again on this view finds no
        // match and throws.
        this.mboundView0.setTag(null);
        this.tvDeviceListPopAddNewDevice = (TextView) bindings[6];
        this.tvNull = (TextView) bindings[5];
        setRootTag(view);
        // Schedules the first pass at once; since nothing is bound, that pass only resets the flag
        // to 0.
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
            // Reading and zeroing share the lock with invalidateAll, so a request from another
            // thread cannot fall between the two steps.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogDeviceListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeviceListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogDeviceListPopBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_device_list_pop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogDeviceListPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeviceListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root gets no parent LayoutParams, then hands the
        // view to bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_device_list_pop, null, false), bindingComponent);
    }

    @NonNull
    public static DialogDeviceListPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeviceListPopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_device_list_pop carries this tag; a foreign or already
        // bound view reaches the exception.
        if ("layout/dialog_device_list_pop_0".equals(view.getTag())) {
            return new DialogDeviceListPopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
