/*
 * Gives typed access to the views of the header_my_ranking layout: a CircleTextImageView, an
 * image, two containers, three text views and a plain View. mapBindings fills an array using the
 * id table, and the constructor casts each slot to the field's type, so the types here must match
 * the layout. Callers obtain the binding through an inflate overload or through bind, which first
 * checks the root's tag. Since no variables are bound, the dirty flag, set when the binding is
 * built and cleared by executeBindings, is all that changes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class HeaderMyRankingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_all_ranking_container, 1);
        sViewsWithIds.put(R.id.iv_garden_item, 2);
        sViewsWithIds.put(R.id.ll_num, 3);
        sViewsWithIds.put(R.id.tv_num_my_header_all_ranking, 4);
        sViewsWithIds.put(R.id.ctiv_avatar_my_header_all_ranking, 5);
        sViewsWithIds.put(R.id.tv_name_my_header_all_ranking, 6);
        sViewsWithIds.put(R.id.tv_time_my_header_all_ranking, 7);
        sViewsWithIds.put(R.id.view_all_ranking_container, 8);
    }

    // views
    @NonNull
    public final com.galdarix.tatahome.widget.CircleTextImageView ctivAvatarMyHeaderAllRanking;
    @NonNull
    public final ImageView ivGardenItem;
    /**
     * Cast to RelativeLayout in the constructor, so the view with this id in the layout must be a
     * RelativeLayout or construction fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout llAllRankingContainer;
    @NonNull
    public final LinearLayout llNum;
    /**
     * The root RelativeLayout, kept private and filled from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvNameMyHeaderAllRanking;
    @NonNull
    public final TextView tvNumMyHeaderAllRanking;
    @NonNull
    public final TextView tvTimeMyHeaderAllRanking;
    /**
     * Kept as a plain View, so only the View API is available through it.
     */
    @NonNull
    public final View viewAllRankingContainer;
    /**
     * Every bit is set at first; invalidateAll narrows it to 0x1 and a binding pass zeroes it.
     */
    private long mDirtyFlags = -1L;

    public HeaderMyRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the highest slot, 8, plus one; the count and the table must grow together.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ctivAvatarMyHeaderAllRanking = (com.galdarix.tatahome.widget.CircleTextImageView) bindings[5];
        this.ivGardenItem = (ImageView) bindings[2];
        this.llAllRankingContainer = (RelativeLayout) bindings[1];
        this.llNum = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag checked in bind, so binding this root a second time throws.
        this.mboundView0.setTag(null);
        this.tvNameMyHeaderAllRanking = (TextView) bindings[6];
        this.tvNumMyHeaderAllRanking = (TextView) bindings[4];
        this.tvTimeMyHeaderAllRanking = (TextView) bindings[7];
        this.viewAllRankingContainer = (View) bindings[8];
        // Attaches this binding to the root so the library can find it from that view.
        setRootTag(root);
        // Flags a pending binding pass and asks for it to be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes under the lock so the change is visible to whichever thread runs
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit is set, from construction until the first binding pass.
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
        // Zeroes the pending flags under the lock and applies nothing else, since the layout has
        // no expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeaderMyRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderMyRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderMyRankingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.header_my_ranking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderMyRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderMyRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_my_ranking, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderMyRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderMyRankingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/header_my_ranking_0; any other tag, null included,
        // raises a RuntimeException.
        if (!"layout/header_my_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderMyRankingBinding(bindingComponent, view);
    }
}
