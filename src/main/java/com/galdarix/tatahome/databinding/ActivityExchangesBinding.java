/*
 * Gives the exchanges screen typed access to the views of the activity_exchanges layout, with no
 * data expressions to evaluate. The constructor walks the inflated tree once with mapBindings.
 * That call puts the root at slot 0 and each id-bearing view at the slot listed in the static
 * table, and the constructor then casts the slots into final fields. Every inflate entry point
 * ends in that constructor, either directly through bind or through DataBindingUtil. bind refuses
 * a view whose root tag does not name this layout. The dirty-flag methods only record whether a
 * rebind is pending, since there is nothing to bind.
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
 * Binding for R.layout.activity_exchanges: no variables, typed references to the views with ids.
 */
public class ActivityExchangesBinding extends ViewDataBinding {
    /**
     * No include tags to resolve, so mapBindings receives null for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is reserved for
     * the root, so numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index read in the constructor; changing one without
        // the other casts the wrong view or fails the cast.
        sViewsWithIds.put(R.id.ll_back_exchange, 1);
        sViewsWithIds.put(R.id.tv_exchange_title, 2);
        sViewsWithIds.put(R.id.tv_exchange_record, 3);
        sViewsWithIds.put(R.id.ll_container_equipment_info, 4);
        sViewsWithIds.put(R.id.tv_mark_integral, 5);
        sViewsWithIds.put(R.id.tv_no_has_address, 6);
        sViewsWithIds.put(R.id.rl_address, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(R.id.tv_address, 10);
        sViewsWithIds.put(R.id.ll_moren, 11);
        sViewsWithIds.put(R.id.ll_exchanges_container, 12);
        sViewsWithIds.put(R.id.tv_exchange, 13);
    }

    /**
     * Starts at -1, every bit set, so the binding counts as pending before the first
     * executeBindings; afterwards invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.LinearLayout llBackExchange;
    @NonNull
    public final android.widget.LinearLayout llContainerEquipmentInfo;
    @NonNull
    public final android.widget.LinearLayout llExchangesContainer;
    @NonNull
    public final android.widget.LinearLayout llMoren;
    /**
     * Root LinearLayout, kept private; its layout tag is cleared once mapping is done.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlAddress;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvExchange;
    @NonNull
    public final android.widget.TextView tvExchangeRecord;
    @NonNull
    public final android.widget.TextView tvExchangeTitle;
    @NonNull
    public final android.widget.TextView tvMarkIntegral;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNoHasAddress;
    @NonNull
    public final android.widget.TextView tvPhone;

    public ActivityExchangesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 14 is the root plus the 13 ids in sViewsWithIds; for example R.id.tv_name was
        // put at 8, so bindings[8] becomes tvName below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.llBackExchange = (android.widget.LinearLayout) bindings[1];
        this.llContainerEquipmentInfo = (android.widget.LinearLayout) bindings[4];
        this.llExchangesContainer = (android.widget.LinearLayout) bindings[12];
        this.llMoren = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag that bind checked, now that the views have been found.
        this.mboundView0.setTag(null);
        this.rlAddress = (android.widget.RelativeLayout) bindings[7];
        this.tvAddress = (android.widget.TextView) bindings[10];
        this.tvExchange = (android.widget.TextView) bindings[13];
        this.tvExchangeRecord = (android.widget.TextView) bindings[3];
        this.tvExchangeTitle = (android.widget.TextView) bindings[2];
        this.tvMarkIntegral = (android.widget.TextView) bindings[5];
        this.tvName = (android.widget.TextView) bindings[8];
        this.tvNoHasAddress = (android.widget.TextView) bindings[6];
        this.tvPhone = (android.widget.TextView) bindings[9];
        // Attaches this binding to the root view so the data binding library can look it up from
        // the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout has no variables that need separate
            // tracking.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityExchangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityExchangesBinding>inflate(inflater, R.layout.activity_exchanges, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExchangesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_exchanges, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExchangesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException when the tag differs from this layout's marker; a view with no tag
     * reports "null" in the message.
     */
    @NonNull
    public static ActivityExchangesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_exchanges_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExchangesBinding(bindingComponent, view);
    }
}
