/*
 * Holds direct references to the seventeen views with ids in the header_interaction_viewflipper
 * layout, among them a banner, a ViewFlipper, a horizontal scroll area, list containers, divider
 * lines and labels, so callers can reach them without id lookups. The static id table tells
 * mapBindings which array slot each view fills, and the constructor casts each slot into its
 * field. A view arrives through one of the inflate overloads or through bind, and bind rejects any
 * root whose tag is not this layout's root tag. No variables or expressions are bound, so the
 * dirty flag only records that a rebind was requested.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galdarix.tatahome.R;

public class HeaderInteractionViewflipperBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.ll_filpper, 2);
        sViewsWithIds.put(R.id.tv_mark_filpper, 3);
        sViewsWithIds.put(R.id.view_filpper, 4);
        sViewsWithIds.put(R.id.line_filpper1, 5);
        sViewsWithIds.put(R.id.tv_integral_detail, 6);
        sViewsWithIds.put(R.id.hs_interaction, 7);
        sViewsWithIds.put(R.id.ll_integral_container, 8);
        sViewsWithIds.put(R.id.line_filpper2, 9);
        sViewsWithIds.put(R.id.dtv_all_ranking, 10);
        sViewsWithIds.put(R.id.dtv_view_all, 11);
        sViewsWithIds.put(R.id.ll_ranking_container, 12);
        sViewsWithIds.put(R.id.tv_mark2_filpper, 13);
        sViewsWithIds.put(R.id.line_filpper3, 14);
        sViewsWithIds.put(R.id.integral_mark, 15);
        sViewsWithIds.put(R.id.ffl_filpper, 16);
        sViewsWithIds.put(R.id.iv_bottom, 17);
    }

    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final com.galdarix.tatahome.widget.DrawableTextView dtvAllRanking;
    @NonNull
    public final com.galdarix.tatahome.widget.DrawableTextView dtvViewAll;
    @NonNull
    public final com.galdarix.tatahome.widget.FixedFlowLayout fflFilpper;
    @NonNull
    public final HorizontalScrollView hsInteraction;
    @NonNull
    public final com.galdarix.tatahome.widget.DrawableTextView integralMark;
    @NonNull
    public final ImageView ivBottom;
    @NonNull
    public final View lineFilpper1;
    @NonNull
    public final View lineFilpper2;
    @NonNull
    public final View lineFilpper3;
    @NonNull
    public final LinearLayout llFilpper;
    @NonNull
    public final LinearLayout llIntegralContainer;
    @NonNull
    public final LinearLayout llRankingContainer;
    /**
     * The root RelativeLayout, held privately; it has no entry in the id table and always lands in
     * slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final com.galdarix.tatahome.widget.DrawableTextView tvIntegralDetail;
    @NonNull
    public final TextView tvMark2Filpper;
    @NonNull
    public final ImageView tvMarkFilpper;
    @NonNull
    public final ViewFlipper viewFilpper;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x1; executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public HeaderInteractionViewflipperBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns the views indexed by the table above; 18 is one
        // more than the highest index, 17, so adding an id to the table means raising this count
        // too.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[1];
        this.dtvAllRanking = (com.galdarix.tatahome.widget.DrawableTextView) bindings[10];
        this.dtvViewAll = (com.galdarix.tatahome.widget.DrawableTextView) bindings[11];
        this.fflFilpper = (com.galdarix.tatahome.widget.FixedFlowLayout) bindings[16];
        this.hsInteraction = (HorizontalScrollView) bindings[7];
        this.integralMark = (com.galdarix.tatahome.widget.DrawableTextView) bindings[15];
        this.ivBottom = (ImageView) bindings[17];
        this.lineFilpper1 = (View) bindings[5];
        this.lineFilpper2 = (View) bindings[9];
        this.lineFilpper3 = (View) bindings[14];
        this.llFilpper = (LinearLayout) bindings[2];
        this.llIntegralContainer = (LinearLayout) bindings[8];
        this.llRankingContainer = (LinearLayout) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked; calling bind again on this same root would then
        // see a null tag and throw.
        this.mboundView0.setTag(null);
        this.tvIntegralDetail = (com.galdarix.tatahome.widget.DrawableTextView) bindings[6];
        this.tvMark2Filpper = (TextView) bindings[13];
        this.tvMarkFilpper = (ImageView) bindings[3];
        this.viewFilpper = (ViewFlipper) bindings[4];
        // Links this binding to the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, so a change made on one thread is
        // seen by the thread that runs the bindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a binding pass is still owed.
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
        // Takes the pending flags and zeroes them under the lock, which turns hasPendingBindings
        // false; with no bound expressions nothing else is applied to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeaderInteractionViewflipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderInteractionViewflipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderInteractionViewflipperBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.header_interaction_viewflipper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderInteractionViewflipperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderInteractionViewflipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_interaction_viewflipper, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderInteractionViewflipperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderInteractionViewflipperBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated root of this layout carries the tag
        // layout/header_interaction_viewflipper_0; any other view, or a root whose tag the
        // constructor has already cleared, fails here with a RuntimeException.
        if (!"layout/header_interaction_viewflipper_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderInteractionViewflipperBinding(bindingComponent, view);
    }
}
