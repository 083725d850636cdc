/*
 * Gives typed access to the activity_all_ranking layout. This includes its root LinearLayout,
 * which is public here as llParent, and three views with ids: a container LinearLayout, a
 * SwipeRefreshLayout and an AutoRecyclerView. One mapBindings pass fills a four-slot array, and
 * the constructor casts each slot to its field. No variables are declared, so invalidateAll(),
 * hasPendingBindings() and executeBindings() only set, test and clear a single dirty bit.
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
 * Binding for R.layout.activity_all_ranking: no variables, typed references to the views with ids.
 */
public class ActivityAllRankingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 go to the views with ids; slot 0 is the root, found by its layout tag.
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.srl_all_ranking, 2);
        sViewsWithIds.put(R.id.arv_all_ranking, 3);
    }

    /**
     * All bits start set, so a binding counts as pending until invalidateAll() in the constructor
     * narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final com.galdarix.tatahome.widget.AutoRecyclerView arvAllRanking;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llParent;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlAllRanking;

    public ActivityAllRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 id slots plus the root give a size of 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arvAllRanking = (com.galdarix.tatahome.widget.AutoRecyclerView) bindings[3];
        this.llContainer = (android.widget.LinearLayout) bindings[1];
        this.llParent = (android.widget.LinearLayout) bindings[0];
        // llParent is the root. Its layout tag string is cleared after mapping, which makes a
        // repeated bind() on it throw.
        this.llParent.setTag(null);
        this.srlAllRanking = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Requests the first rebind; until it runs, hasPendingBindings() returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is guarded by this lock in every method that touches it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is reported as set even though the layout has no variables; the value
        // is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so executing the bindings just marks them done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAllRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding; the type argument makes the
        // caller's assignment check that the class is this one.
        return DataBindingUtil.<ActivityAllRankingBinding>inflate(inflater, R.layout.activity_all_ranking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAllRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root goes through bind(), so the tag check below applies.
        return bind(inflater.inflate(R.layout.activity_all_ranking, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAllRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllRankingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this string. Any other view, or a root whose tag
        // the constructor already cleared, causes a RuntimeException showing the actual tag.
        if (!"layout/activity_all_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllRankingBinding(bindingComponent, view);
    }
}
