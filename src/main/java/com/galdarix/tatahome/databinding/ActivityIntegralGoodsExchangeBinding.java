/*
 * Binds the activity_integral_goods_exchange layout to typed fields: a TitleBar, two ImageViews
 * and eight TextViews, all under a root LinearLayout. A single mapBindings pass in the constructor
 * fills a 12-slot array, and each field is cast from the slot given in the static id table. Both
 * inflate families route into that constructor, and bind checks the root tag first. With no
 * variables, invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty bit.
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
 * Binding for R.layout.activity_integral_goods_exchange: no variables, typed references to the views with ids.
 */
public class ActivityIntegralGoodsExchangeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each listed id a slot in the mapBindings array; 0 belongs to the root, so slots run
     * from 1 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot for each id is the index the constructor reads; title_bar at 1 becomes titleBar
        // from bindings[1].
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_goods_image, 2);
        sViewsWithIds.put(R.id.tv_goods_name, 3);
        sViewsWithIds.put(R.id.tv_goods_exchange_hint, 4);
        sViewsWithIds.put(R.id.tv_receiver_name, 5);
        sViewsWithIds.put(R.id.tv_receiver_phone, 6);
        sViewsWithIds.put(R.id.tv_address_default, 7);
        sViewsWithIds.put(R.id.tv_receiver_address, 8);
        sViewsWithIds.put(R.id.iv_address_choose, 9);
        sViewsWithIds.put(R.id.tv_add_new_address, 10);
        sViewsWithIds.put(R.id.tv_submit, 11);
    }

    /**
     * -1 sets every bit, so the binding reports pending work before the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.ImageView ivAddressChoose;
    @NonNull
    public final android.widget.ImageView ivGoodsImage;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Declared as TitleBar, so the view with this id must be that class for the cast to succeed.
     */
    @NonNull
    public final com.galdarix.tatahome.widget.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvAddNewAddress;
    @NonNull
    public final android.widget.TextView tvAddressDefault;
    @NonNull
    public final android.widget.TextView tvGoodsExchangeHint;
    @NonNull
    public final android.widget.TextView tvGoodsName;
    @NonNull
    public final android.widget.TextView tvReceiverAddress;
    @NonNull
    public final android.widget.TextView tvReceiverName;
    @NonNull
    public final android.widget.TextView tvReceiverPhone;
    @NonNull
    public final android.widget.TextView tvSubmit;

    public ActivityIntegralGoodsExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 is the root plus the eleven ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Fields are assigned in name order rather than slot order; only the index inside each
        // bracket decides which view a field gets.
        this.ivAddressChoose = (android.widget.ImageView) bindings[9];
        this.ivGoodsImage = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.titleBar = (com.galdarix.tatahome.widget.TitleBar) bindings[1];
        this.tvAddNewAddress = (android.widget.TextView) bindings[10];
        this.tvAddressDefault = (android.widget.TextView) bindings[7];
        this.tvGoodsExchangeHint = (android.widget.TextView) bindings[4];
        this.tvGoodsName = (android.widget.TextView) bindings[3];
        this.tvReceiverAddress = (android.widget.TextView) bindings[8];
        this.tvReceiverName = (android.widget.TextView) bindings[5];
        this.tvReceiverPhone = (android.widget.TextView) bindings[6];
        this.tvSubmit = (android.widget.TextView) bindings[11];
        // Records this binding on the root view so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for everything, since the layout declares no variables.
            mDirtyFlags = 0x1L;
        }
        // Leaves the binding pass to the library's scheduling instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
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
    public static ActivityIntegralGoodsExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralGoodsExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the optional parent and adds the view to it only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityIntegralGoodsExchangeBinding>inflate(inflater, R.layout.activity_integral_goods_exchange, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntegralGoodsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralGoodsExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_integral_goods_exchange, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIntegralGoodsExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegralGoodsExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root tag with this layout's marker and throws RuntimeException on any
        // mismatch, including a null tag.
        if (!"layout/activity_integral_goods_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntegralGoodsExchangeBinding(bindingComponent, view);
    }
}
