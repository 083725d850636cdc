/*
 * Holds typed references to the rank number, avatar, name, fight time and enemy views of an
 * item_rv_interaction_rank row. The static inflate and bind methods produce an instance only after
 * the root view's layout tag is confirmed. The constructor then uses one mapBindings pass to find
 * the views by id. The dirty-flag methods follow the framework protocol, but executeBindings only
 * clears the flag, so view content comes from the caller.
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
 * Binding for R.layout.item_rv_interaction_rank: no variables, typed references to the views with ids.
 */
public class ItemRvInteractionRankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_rank_no, 1);
        sViewsWithIds.put(R.id.ctiv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_fight_time, 4);
        sViewsWithIds.put(R.id.tv_enemy, 5);
    }

    /**
     * Set to all ones at creation and reduced to 1 by invalidateAll; 0 means no bind pass is
     * pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final com.galdarix.tatahome.widget.CircleTextImageView ctivAvatar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvEnemy;
    @NonNull
    public final android.widget.TextView tvFightTime;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRankNo;

    public ItemRvInteractionRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 2 holds the ctiv_avatar view; the cast throws ClassCastException if the layout
        // declares a different view type under that id.
        this.ctivAvatar = (com.galdarix.tatahome.widget.CircleTextImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the root's tag cleared, a repeated bind on this view is rejected by the tag check.
        this.mboundView0.setTag(null);
        this.tvEnemy = (android.widget.TextView) bindings[5];
        this.tvFightTime = (android.widget.TextView) bindings[4];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvRankNo = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so that hasPendingBindings reports true until the first bind
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writes in invalidateAll and executeBindings, so the flag is read
        // whole on any thread.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable without storing it; this class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the constructor, so this returns false for any
        // call.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bind pass writes nothing to the views and only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRvInteractionRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvInteractionRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvInteractionRankBinding>inflate(inflater, R.layout.item_rv_interaction_rank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvInteractionRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvInteractionRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root gets no LayoutParams from its layout_ attributes; the overload
        // with a ViewGroup resolves them.
        return bind(inflater.inflate(R.layout.item_rv_interaction_rank, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvInteractionRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvInteractionRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is the one the root of item_rv_interaction_rank carries; a mismatch
        // throws, with the actual tag in the message.
        if (!"layout/item_rv_interaction_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvInteractionRankBinding(bindingComponent, view);
    }
}
