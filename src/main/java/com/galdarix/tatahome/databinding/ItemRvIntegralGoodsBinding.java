/*
 * Offers typed handles to the title, image, name, value and three action text views of the
 * item_rv_integral_goods layout, without binding data. inflate leads either to
 * DataBindingUtil.inflate or to a detached inflate followed by bind, and the constructor then maps
 * the views once. invalidateAll, hasPendingBindings and executeBindings coordinate through
 * mDirtyFlags under the instance lock, and a rebind only clears it.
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
 * Binding for R.layout.item_rv_integral_goods: no variables, typed references to the views with ids.
 */
public class ItemRvIntegralGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the seven ids a slot from 1 to 7; slot 0 stays reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_exchange_goods_title, 1);
        // iv_goods_image takes slot 2 and is cast to ImageView in the constructor; every other
        // mapped id is read as a TextView.
        sViewsWithIds.put(R.id.iv_goods_image, 2);
        sViewsWithIds.put(R.id.tv_goods_name, 3);
        sViewsWithIds.put(R.id.tv_goods_value, 4);
        sViewsWithIds.put(R.id.tv_integral, 5);
        sViewsWithIds.put(R.id.tv_exchange, 6);
        sViewsWithIds.put(R.id.tv_buy, 7);
    }

    /**
     * Starts with every bit set, becomes 1 in the constructor, and becomes 0 after the first pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.ImageView ivGoodsImage;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvBuy;
    @NonNull
    public final android.widget.TextView tvExchange;
    @NonNull
    public final android.widget.TextView tvExchangeGoodsTitle;
    @NonNull
    public final android.widget.TextView tvGoodsName;
    @NonNull
    public final android.widget.TextView tvGoodsValue;
    @NonNull
    public final android.widget.TextView tvIntegral;

    public ItemRvIntegralGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 8 gives room for the root plus slots 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivGoodsImage = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the "layout/item_rv_integral_goods_0" marker, so handing this root to bind again
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.tvBuy = (android.widget.TextView) bindings[7];
        this.tvExchange = (android.widget.TextView) bindings[6];
        this.tvExchangeGoodsTitle = (android.widget.TextView) bindings[1];
        this.tvGoodsName = (android.widget.TextView) bindings[3];
        this.tvGoodsValue = (android.widget.TextView) bindings[4];
        this.tvIntegral = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Queues the first pass, which only resets the flag.
        invalidateAll();
    }

    /**
     * The flag update happens inside the lock and the rebind request after it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Non-zero means pending; only executeBindings makes this return false.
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
     * Returns true for every id and keeps nothing, since there are no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for any change because nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag under the lock; there are no view values to compute.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRvIntegralGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id is fixed to item_rv_integral_goods; root and attachToRoot are passed through
     * as given.
     */
    @NonNull
    public static ItemRvIntegralGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvIntegralGoodsBinding>inflate(inflater, R.layout.item_rv_integral_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvIntegralGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, layout_ attributes on the XML root are ignored, and bind then checks the
     * tag.
     */
    @NonNull
    public static ItemRvIntegralGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_integral_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvIntegralGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only the exact tag "layout/item_rv_integral_goods_0" is accepted; for example, a root from
     * item_rv_appointment throws a RuntimeException naming "layout/item_rv_appointment_0".
     */
    @NonNull
    public static ItemRvIntegralGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_integral_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvIntegralGoodsBinding(bindingComponent, view);
    }
}
