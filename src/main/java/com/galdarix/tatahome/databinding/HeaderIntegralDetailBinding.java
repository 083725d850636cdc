/*
 * Gives typed access to the six id-bearing views of the header_integral_detail layout, plus its
 * root. A static id-to-slot table drives mapBindings, and the constructor stores each slot in a
 * typed public field. Callers enter through inflate, or through bind on an already inflated view,
 * which must carry the layout's tag. No variables are bound, so rebind bookkeeping is a single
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.FixedFlowLayout;

public class HeaderIntegralDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set. invalidateAll in the constructor sets it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @SuppressWarnings("unused")
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    @SuppressWarnings("unused")
    public final FixedFlowLayout fflFilpperHeaderIntegralDetail;
    @NonNull
    @SuppressWarnings("unused")
    public final ImageView ivMark1HeaderIntegralDetail;
    /**
     * The cast follows this field's declared type: slot 2 is read as a LinearLayout. A view of an
     * incompatible class at tv_mark2_header_integral_detail would throw ClassCastException in the
     * constructor.
     */
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout tvMark2HeaderIntegralDetail;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvMark3HeaderIntegralDetail;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvMark4HeaderIntegralDetail;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvSignIntegral;

    static {
        sViewsWithIds.put(R.id.iv_mark1_header_integral_detail, 1);
        sViewsWithIds.put(R.id.tv_mark2_header_integral_detail, 2);
        sViewsWithIds.put(R.id.tv_signIntegral, 3);
        sViewsWithIds.put(R.id.tv_mark3_header_integral_detail, 4);
        // The flow layout gets slot 5 while the mark4 text gets 6, so the constructor reads
        // bindings[5] for fflFilpperHeaderIntegralDetail.
        sViewsWithIds.put(R.id.ffl_filpper_header_integral_detail, 5);
        sViewsWithIds.put(R.id.tv_mark4_header_integral_detail, 6);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps an invalidateAll on another
        // thread from being half-applied.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are declared, so any id returns true and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so no change can reach here.
        return false;
    }

    public HeaderIntegralDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the root plus the six slots in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fflFilpperHeaderIntegralDetail = (FixedFlowLayout) bindings[5];
        this.ivMark1HeaderIntegralDetail = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag from the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        this.tvMark2HeaderIntegralDetail = (LinearLayout) bindings[2];
        this.tvMark3HeaderIntegralDetail = (TextView) bindings[4];
        this.tvMark4HeaderIntegralDetail = (TextView) bindings[6];
        this.tvSignIntegral = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which only clears the bit set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @NonNull
    public static HeaderIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderIntegralDetailBinding>inflate(inflater, R.layout.header_integral_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout params from the file are not applied. The view
        // then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.header_integral_detail, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderIntegralDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderIntegralDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/header_integral_detail_0" is accepted. An untagged view fails
        // the equals check and throws with "null" in the message.
        if (!"layout/header_integral_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderIntegralDetailBinding(bindingComponent, view);
    }
}
