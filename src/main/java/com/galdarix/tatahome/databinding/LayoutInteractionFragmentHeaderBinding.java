/*
 * Gives typed access to the views of the layout_interaction_fragment_header layout: a radio group,
 * three radio buttons and five text views. Callers get an instance through inflate, which inflates
 * the layout, or through bind, which checks the marker tag of an existing root. Either way the
 * constructor maps ten slots and casts each one to its field. No variables are bound, so
 * executeBindings only resets the dirty flags to zero.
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

import com.galdarix.tatahome.R;

public class LayoutInteractionFragmentHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 1 to 4 are the radio group and the three radio buttons, and 5 to 9 are the text
        // views; index 0 stays for the root.
        sViewsWithIds.put(R.id.rg_rank_type, 1);
        sViewsWithIds.put(R.id.rb_week, 2);
        sViewsWithIds.put(R.id.rb_month, 3);
        sViewsWithIds.put(R.id.rb_all, 4);
        sViewsWithIds.put(R.id.tv_rank_no, 5);
        sViewsWithIds.put(R.id.tv_rank_type, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.tv_grade, 8);
        sViewsWithIds.put(R.id.tv_integral_exchange, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbAll;
    @NonNull
    public final android.widget.RadioButton rbMonth;
    @NonNull
    public final android.widget.RadioButton rbWeek;
    @NonNull
    public final android.widget.RadioGroup rgRankType;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView tvGrade;
    @NonNull
    public final android.widget.TextView tvIntegralExchange;
    @NonNull
    public final android.widget.TextView tvRankNo;
    @NonNull
    public final android.widget.TextView tvRankType;

    public LayoutInteractionFragmentHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots are the root plus nine ids; the count must exceed the highest index in
        // sViewsWithIds, here 9, or that view has no slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind on this same view fails the check in
        // bind.
        this.mboundView0.setTag(null);
        this.rbAll = (android.widget.RadioButton) bindings[4];
        this.rbMonth = (android.widget.RadioButton) bindings[3];
        this.rbWeek = (android.widget.RadioButton) bindings[2];
        this.rgRankType = (android.widget.RadioGroup) bindings[1];
        this.text = (android.widget.TextView) bindings[7];
        this.tvGrade = (android.widget.TextView) bindings[8];
        this.tvIntegralExchange = (android.widget.TextView) bindings[9];
        this.tvRankNo = (android.widget.TextView) bindings[5];
        this.tvRankType = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Schedules the first rebind, which finds only the dirty bit to clear.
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
            // True until the first executeBindings, because the field starts at all ones and the
            // constructor then sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without effect; nothing in this layout reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no local field is ever watched, so false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; no view updates follow because the layout binds no
        // expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * With attachToRoot true the inflated views are added to root; with false, root, if given,
     * only supplies layout params.
     */
    @NonNull
    public static LayoutInteractionFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutInteractionFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutInteractionFragmentHeaderBinding)DataBindingUtil.<LayoutInteractionFragmentHeaderBinding>inflate(inflater, R.layout.layout_interaction_fragment_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Shortcut that uses the default component and no parent.
     */
    @NonNull
    public static LayoutInteractionFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInteractionFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_interaction_fragment_header, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutInteractionFragmentHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutInteractionFragmentHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, throws.
        if (!"layout/layout_interaction_fragment_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutInteractionFragmentHeaderBinding(bindingComponent, view);
    }
}
