/*
 * Exposes the views of an item_rv_part_wastage row: a name label, buy and reset texts, a wear
 * ProgressBar and a remaining-time label. Instances come from inflate or bind. bind confirms the
 * root's layout tag and then runs the constructor, which fills six slots with mapBindings. The
 * dirty flag is declared below the methods, but Java runs field initializers before the
 * constructor body, so it is already set when invalidateAll runs. executeBindings only clears the
 * flag; the caller sets progress and text.
 */
package com.galdarix.tatahome.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;

/**
 * Binding of the item_rv_part_wastage layout: a part's name, buy and reset buttons, wear bar and
 * remaining time. It binds no variables.
 */
public class ItemRvPartWastageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots for mapBindings: name 1, buy 2, reset 3, progress 4, remain 5. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_part_wastage_name, 1);
        sViewsWithIds.put(R.id.tv_part_wastage_buy, 2);
        sViewsWithIds.put(R.id.tv_part_wastage_reset, 3);
        sViewsWithIds.put(R.id.pb_part_wastage_progress, 4);
        sViewsWithIds.put(R.id.tv_part_wastage_remain, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar pbPartWastageProgress;
    @NonNull
    public final android.widget.TextView tvPartWastageBuy;
    @NonNull
    public final android.widget.TextView tvPartWastageName;
    @NonNull
    public final android.widget.TextView tvPartWastageRemain;
    @NonNull
    public final android.widget.TextView tvPartWastageReset;

    public ItemRvPartWastageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 matches the root plus the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With its layout tag cleared, the root can no longer pass bind's tag check.
        this.mboundView0.setTag(null);
        // pb_part_wastage_progress sits in slot 4 and must be a ProgressBar in the layout, or this
        // cast throws.
        this.pbPartWastageProgress = (android.widget.ProgressBar) bindings[4];
        this.tvPartWastageBuy = (android.widget.TextView) bindings[2];
        this.tvPartWastageName = (android.widget.TextView) bindings[1];
        this.tvPartWastageRemain = (android.widget.TextView) bindings[5];
        this.tvPartWastageReset = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial all-ones value, means a bind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as taken and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the super call passed 0, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole bind pass: the flag goes to 0 and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemRvPartWastageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvPartWastageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, then casts; if the layout's registered binding were
        // another class, the cast would throw ClassCastException.
        return (ItemRvPartWastageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rv_part_wastage, root, attachToRoot, bindingComponent);
    }
    public static ItemRvPartWastageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvPartWastageBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams,
        // then binds.
        return bind(inflater.inflate(R.layout.item_rv_part_wastage, null, false), bindingComponent);
    }
    public static ItemRvPartWastageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRvPartWastageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or a root already bound here (tag null), throws with the
        // tag in the message.
        if (!"layout/item_rv_part_wastage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvPartWastageBinding(bindingComponent, view);
    }
}
