/*
 * Gives the ranking-list layout typed view references. The constructor walks the inflated tree
 * once, uses the static id-to-slot table to collect nineteen views plus the root into an array,
 * and casts each one into a final field. The layout declares no variables and no observable
 * fields. As a result the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears that state. Every static inflate and bind entry point ends in the
 * constructor, and bind first checks that the root carries this layout's tag.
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

public class ActivityRankingListBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id gets a fixed slot in the bindings array, and slot 0 is kept for the root.
        // The highest slot here, 19, therefore fits the size of 20 passed to mapBindings. For
        // example, R.id.tv_name maps to 5, so bindings[5] becomes tvName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.share_view_ll, 2);
        sViewsWithIds.put(R.id.rl_share_title, 3);
        sViewsWithIds.put(R.id.iv_header, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.rl_share, 6);
        sViewsWithIds.put(R.id.rg_rank_type, 7);
        sViewsWithIds.put(R.id.rb_week, 8);
        sViewsWithIds.put(R.id.divider_line_left, 9);
        sViewsWithIds.put(R.id.rb_month, 10);
        sViewsWithIds.put(R.id.divider_line_right, 11);
        sViewsWithIds.put(R.id.rb_all, 12);
        sViewsWithIds.put(R.id.tv_rank_no, 13);
        sViewsWithIds.put(R.id.tv_rank_type, 14);
        sViewsWithIds.put(R.id.ll_enemy, 15);
        sViewsWithIds.put(R.id.tv_enemy, 16);
        sViewsWithIds.put(R.id.tv_fight_time, 17);
        sViewsWithIds.put(R.id.srl_ranking_list, 18);
        sViewsWithIds.put(R.id.rv_ranking_list, 19);
    }
    @NonNull
    public final android.view.View dividerLineLeft;
    @NonNull
    public final android.view.View dividerLineRight;
    @NonNull
    public final com.galdarix.tatahome.widget.CircleTextImageView ivHeader;
    @NonNull
    public final android.widget.LinearLayout llEnemy;
    /**
     * The layout root, taken from slot 0 and kept private; the constructor clears its tag.
     */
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
    public final android.widget.RelativeLayout rlShare;
    @NonNull
    public final android.widget.RelativeLayout rlShareTitle;
    @NonNull
    public final com.galdarix.tatahome.widget.AutoRecyclerView rvRankingList;
    @NonNull
    public final android.widget.LinearLayout shareViewLl;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlRankingList;
    @NonNull
    public final com.galdarix.tatahome.widget.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvEnemy;
    @NonNull
    public final android.widget.TextView tvFightTime;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRankNo;
    @NonNull
    public final android.widget.TextView tvRankType;

    public ActivityRankingListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding watches no observable fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Fills one array from the view tree, placing each view whose id is in sViewsWithIds at
        // its slot. The casts below depend on the layout declaring exactly these view types, and a
        // mismatch fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.dividerLineLeft = (android.view.View) bindings[9];
        this.dividerLineRight = (android.view.View) bindings[11];
        this.ivHeader = (com.galdarix.tatahome.widget.CircleTextImageView) bindings[4];
        this.llEnemy = (android.widget.LinearLayout) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the tag is nulled, bind's string check no longer matches this root, so the same
        // view cannot be bound again through bind.
        this.mboundView0.setTag(null);
        this.rbAll = (android.widget.RadioButton) bindings[12];
        this.rbMonth = (android.widget.RadioButton) bindings[10];
        this.rbWeek = (android.widget.RadioButton) bindings[8];
        this.rgRankType = (android.widget.RadioGroup) bindings[7];
        this.rlShare = (android.widget.RelativeLayout) bindings[6];
        this.rlShareTitle = (android.widget.RelativeLayout) bindings[3];
        this.rvRankingList = (com.galdarix.tatahome.widget.AutoRecyclerView) bindings[19];
        this.shareViewLl = (android.widget.LinearLayout) bindings[2];
        this.srlRankingList = (android.support.v4.widget.SwipeRefreshLayout) bindings[18];
        this.titleBar = (com.galdarix.tatahome.widget.TitleBar) bindings[1];
        this.tvEnemy = (android.widget.TextView) bindings[16];
        this.tvFightTime = (android.widget.TextView) bindings[17];
        this.tvName = (android.widget.TextView) bindings[5];
        this.tvRankNo = (android.widget.TextView) bindings[13];
        this.tvRankType = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // Starts the binding dirty and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so 0x1 marks everything dirty. The field's all-ones
                // starting value counts as dirty in the same way.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that writers use, so a 64-bit value half-written by
     * another thread is never seen. Any nonzero value means a rebind is still due.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no layout variables, nothing is stored, and the method reports true whatever id or
     * value it receives.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    /**
     * Takes the dirty flags and zeroes them under the lock. There are no expressions to apply, so
     * clearing the flags is the whole effect. hasPendingBindings then stays false until
     * invalidateAll sets a flag again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static ActivityRankingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRankingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Here DataBindingUtil builds the binding for this layout resource, so this path reaches
        // the constructor without going through this class's bind.
        return (ActivityRankingListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galdarix.tatahome.R.layout.activity_ranking_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityRankingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRankingListBinding inflate(LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view is not attached to any
        // parent, then hands it to bind for the tag check.
        return bind(inflater.inflate(com.galdarix.tatahome.R.layout.activity_ranking_list, null, false), bindingComponent);
    }
    public static ActivityRankingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRankingListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's variant-0 string is accepted. Any other view
        // throws, and the message shows the tag that was found, which prints as null for an
        // untagged view.
        if (!"layout/activity_ranking_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRankingListBinding(bindingComponent, view);
    }
}
