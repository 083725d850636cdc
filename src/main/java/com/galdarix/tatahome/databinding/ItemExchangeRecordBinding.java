/*
 * Exposes the image and the five text views of one exchange-record row as public fields, so that a
 * caller can fill them directly. The layout holds no binding expressions. The inflate overloads
 * and bind all reach the constructor. The constructor maps six id views plus the root by slot
 * number, clears the root tag and schedules a rebind whose only effect is to clear mDirtyFlags.
 * The flag is read and written under the object's monitor by invalidateAll, hasPendingBindings and
 * executeBindings.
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
 * Binding for R.layout.item_exchange_record: no variables, typed references to the views with ids.
 */
public class ItemExchangeRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are array slots, with 0 kept for the root; the six row views occupy slots 1 to 6.
        sViewsWithIds.put(R.id.iv_item_exchange_record, 1);
        sViewsWithIds.put(R.id.tv_equipment_name_item_exchange_record, 2);
        sViewsWithIds.put(R.id.tv_integral_item_exchange_record, 3);
        sViewsWithIds.put(R.id.tv_goods_value_item_exchange_record, 4);
        sViewsWithIds.put(R.id.tv_goods_num_item_exchange_record, 5);
        sViewsWithIds.put(R.id.tv_state_item_exchange_record, 6);
    }

    /**
     * With all bits set, the row counts as pending before the constructor runs; the constructor's
     * invalidateAll reduces it to 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.ImageView ivItemExchangeRecord;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvEquipmentNameItemExchangeRecord;
    @NonNull
    public final android.widget.TextView tvGoodsNumItemExchangeRecord;
    @NonNull
    public final android.widget.TextView tvGoodsValueItemExchangeRecord;
    @NonNull
    public final android.widget.TextView tvIntegralItemExchangeRecord;
    @NonNull
    public final android.widget.TextView tvStateItemExchangeRecord;

    public ItemExchangeRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots are the root plus six ids. The fields below are not in slot order: tv_goods_num
        // was put at 5, so bindings[5] becomes tvGoodsNumItemExchangeRecord, while slot 4 goes to
        // the goods-value field. The slot numbers decide the match, not the line order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivItemExchangeRecord = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the root's tag cleared, a later bind on this view reads null and throws.
        this.mboundView0.setTag(null);
        this.tvEquipmentNameItemExchangeRecord = (android.widget.TextView) bindings[2];
        this.tvGoodsNumItemExchangeRecord = (android.widget.TextView) bindings[5];
        this.tvGoodsValueItemExchangeRecord = (android.widget.TextView) bindings[4];
        this.tvIntegralItemExchangeRecord = (android.widget.TextView) bindings[3];
        this.tvStateItemExchangeRecord = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock that hasPendingBindings and executeBindings also take,
        // and the rebind is requested only after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true from construction until the scheduled executeBindings has run, and
            // again after each invalidateAll.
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
    public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated into root and is attached only when attachToRoot is true.
        return DataBindingUtil.<ItemExchangeRecordBinding>inflate(inflater, R.layout.item_exchange_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, so it goes through bind and the tag check before
        // construction.
        return bind(inflater.inflate(R.layout.item_exchange_record, null, false), bindingComponent);
    }

    @NonNull
    public static ItemExchangeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExchangeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag fails safely into the RuntimeException
        // below.
        if (!"layout/item_exchange_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExchangeRecordBinding(bindingComponent, view);
    }
}
