/*
 * Holds typed references to the views of the item_ranking layout, including a CircleTextImageView
 * for the avatar. The static block maps six view ids to slots 1 to 6. The constructor takes the
 * array that mapBindings fills from that table and casts each slot to its field. The factories
 * reach the constructor either through DataBindingUtil or through bind, which first checks that
 * the root tag names this layout. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock; the layout binds no data, so a rebind just clears it.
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
import com.galdarix.tatahome.widget.CircleTextImageView;

public class ItemRankingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table: each id in the static block takes the slot number it is put with, and slot
     * 0 stays for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivGardenItem;
    public final CircleTextImageView ivRankingAvatarItem;
    public final LinearLayout llNum;
    @NonNull
    private final RelativeLayout rootLayout;
    public final TextView tvNameRankingItem;
    public final TextView tvNum;
    public final TextView tvTimeRankingItem;

    /**
     * -1 makes every bit set, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_garden_item, 1);
        sViewsWithIds.put(R.id.ll_num, 2);
        sViewsWithIds.put(R.id.tv_num, 3);
        sViewsWithIds.put(R.id.iv_ranking_avatar_item, 4);
        sViewsWithIds.put(R.id.tv_name_ranking_item, 5);
        sViewsWithIds.put(R.id.tv_time_ranking_item, 6);
    }

    public ItemRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids. For example, R.id.iv_ranking_avatar_item maps to 4,
        // so bindings[4] is cast to CircleTextImageView. That cast only succeeds if the layout
        // declares that widget at this id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivGardenItem = (ImageView) bindings[1];
        this.ivRankingAvatarItem = (CircleTextImageView) bindings[4];
        this.llNum = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind relied on; setRootTag then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.tvNameRankingItem = (TextView) bindings[5];
        this.tvNum = (TextView) bindings[3];
        this.tvTimeRankingItem = (TextView) bindings[6];
        setRootTag(root);
        // Requests the first rebind, so executeBindings runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so requesting the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero flag, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The layout has no variables, so only the dirty flags are cleared
        synchronized(this) {
            // Swapping the flag to zero inside the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_ranking and creates the binding; the view joins root only
        // when attachToRoot is true.
        return (ItemRankingBinding) DataBindingUtil.<ItemRankingBinding>inflate(inflater, R.layout.item_ranking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and does not attach, then goes through bind so the tag is
        // checked.
        return bind(inflater.inflate(R.layout.item_ranking, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, throws here, and the message shows
        // the tag it carried.
        if (!"layout/item_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRankingBinding(bindingComponent, view);
    }
}
