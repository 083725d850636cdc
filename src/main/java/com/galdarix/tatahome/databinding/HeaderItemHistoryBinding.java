/*
 * Wraps a header_item_history view tree, exposing its image and six text views as public fields so
 * callers can fill them in. The id table fixes which slot of the mapBindings array each view
 * takes, and the constructor casts those slots into fields. The inflate overloads either inflate
 * through DataBindingUtil or inflate detached and pass the result to bind, and bind checks the
 * root's tag before building the binding. Nothing is bound by expression, so the dirty flag and
 * the binding pass only track whether a rebind was requested.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class HeaderItemHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_history_header_item, 1);
        sViewsWithIds.put(R.id.tv_equipment_name1_header_item, 2);
        sViewsWithIds.put(R.id.tv_equipment_name2_header_item, 3);
        sViewsWithIds.put(R.id.tv_num_header_item, 4);
        sViewsWithIds.put(R.id.tv_mark_num_header_item, 5);
        sViewsWithIds.put(R.id.tv_mark_time_header_item, 6);
        sViewsWithIds.put(R.id.tv_time_header_item, 7);
    }

    // views
    @NonNull
    public final ImageView ivHistoryHeaderItem;
    /**
     * The root view, private because it has no id; it is taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvEquipmentName1HeaderItem;
    @NonNull
    public final TextView tvEquipmentName2HeaderItem;
    @NonNull
    public final TextView tvMarkNumHeaderItem;
    @NonNull
    public final TextView tvMarkTimeHeaderItem;
    @NonNull
    public final TextView tvNumHeaderItem;
    @NonNull
    public final TextView tvTimeHeaderItem;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x1 and
     * executeBindings with 0.
     */
    private long mDirtyFlags = -1L;

    public HeaderItemHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 must cover the highest slot, 7, plus the root; a view added to the table
        // without raising it would not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivHistoryHeaderItem = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag once the views are mapped, so a later bind on this root finds null
        // and throws.
        this.mboundView0.setTag(null);
        this.tvEquipmentName1HeaderItem = (TextView) bindings[2];
        this.tvEquipmentName2HeaderItem = (TextView) bindings[3];
        this.tvMarkNumHeaderItem = (TextView) bindings[5];
        this.tvMarkTimeHeaderItem = (TextView) bindings[6];
        this.tvNumHeaderItem = (TextView) bindings[4];
        this.tvTimeHeaderItem = (TextView) bindings[7];
        // Stores this binding on the root so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so the thread that later runs executeBindings sees it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until a binding pass has zeroed the flags.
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
        // Swaps the pending flags out and leaves 0 behind; there are no expressions, so nothing is
        // written to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeaderItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderItemHistoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.header_item_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_item_history, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderItemHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderItemHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/header_item_history_0 is accepted; for example, a view from
        // another layout throws a RuntimeException whose message includes that view's tag.
        if (!"layout/header_item_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderItemHistoryBinding(bindingComponent, view);
    }
}
