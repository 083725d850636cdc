/*
 * Gives typed access to the 23 id-bearing views of the header_all_ranking layout: a title bar with
 * back and share, week, month and year tabs, and a three-place ranking. An id-to-slot table drives
 * mapBindings, and the constructor casts each slot into a public field. Callers get an instance
 * through inflate, or through bind on a view that already carries this layout's tag. No variables
 * are bound, so rebinding only sets and clears one flag bit.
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

public class HeaderAllRankingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which means everything is dirty. The constructor's invalidateAll narrows it to
     * 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @SuppressWarnings("unused")
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    @SuppressWarnings("unused")
    public final CircleTextImageView ctivAvatarFirstHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final CircleTextImageView ctivAvatarSecondHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final CircleTextImageView ctivAvatarThirdHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final ImageView ivBack;
    @NonNull
    @SuppressWarnings("unused")
    public final ImageView ivShare;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout llBack;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout llMonth;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout llRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout llWeek;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout llYear;
    @NonNull
    @SuppressWarnings("unused")
    public final RelativeLayout rlTitle;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvMonth;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvNameFirstHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvNameSecondHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvNameThirdHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvTimeFirstHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvTimeSecondHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvTimeThirdHeaderAllRanking;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvWeek;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView tvYear;
    @NonNull
    @SuppressWarnings("unused")
    public final View viewMonth;
    @NonNull
    @SuppressWarnings("unused")
    public final View viewWeek;
    @NonNull
    @SuppressWarnings("unused")
    public final View viewYear;

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.ll_week, 4);
        sViewsWithIds.put(R.id.tv_week, 5);
        sViewsWithIds.put(R.id.view_week, 6);
        sViewsWithIds.put(R.id.ll_month, 7);
        sViewsWithIds.put(R.id.tv_month, 8);
        sViewsWithIds.put(R.id.view_month, 9);
        sViewsWithIds.put(R.id.ll_year, 10);
        sViewsWithIds.put(R.id.tv_year, 11);
        sViewsWithIds.put(R.id.view_year, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.ll_ranking, 14);
        // The ranking slots run in the order second, first, third. ctiv_avatar_second gets 15,
        // ctiv_avatar_first gets 18 and ctiv_avatar_third gets 21, each followed by its name and
        // time views.
        sViewsWithIds.put(R.id.ctiv_avatar_second_header_all_ranking, 15);
        sViewsWithIds.put(R.id.tv_name_second_header_all_ranking, 16);
        sViewsWithIds.put(R.id.tv_time_second_header_all_ranking, 17);
        sViewsWithIds.put(R.id.ctiv_avatar_first_header_all_ranking, 18);
        sViewsWithIds.put(R.id.tv_name_first_header_all_ranking, 19);
        sViewsWithIds.put(R.id.tv_time_first_header_all_ranking, 20);
        sViewsWithIds.put(R.id.ctiv_avatar_third_header_all_ranking, 21);
        sViewsWithIds.put(R.id.tv_name_third_header_all_ranking, 22);
        sViewsWithIds.put(R.id.tv_time_third_header_all_ranking, 23);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields passed to super, there is nothing whose change could trigger
        // a rebind.
        return false;
    }

    public HeaderAllRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 24 covers root slot 0 plus the highest id slot, 23.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // The constructor picks slots by id, not by field order. So the first-place avatar reads
        // bindings[18] although its id was entered after the second-place group.
        this.ctivAvatarFirstHeaderAllRanking = (CircleTextImageView) bindings[18];
        this.ctivAvatarSecondHeaderAllRanking = (CircleTextImageView) bindings[15];
        this.ctivAvatarThirdHeaderAllRanking = (CircleTextImageView) bindings[21];
        this.ivBack = (ImageView) bindings[3];
        this.ivShare = (ImageView) bindings[13];
        this.llBack = (LinearLayout) bindings[2];
        this.llMonth = (LinearLayout) bindings[7];
        this.llRanking = (LinearLayout) bindings[14];
        this.llWeek = (LinearLayout) bindings[4];
        this.llYear = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag has served its purpose for bind, so it is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvMonth = (TextView) bindings[8];
        this.tvNameFirstHeaderAllRanking = (TextView) bindings[19];
        this.tvNameSecondHeaderAllRanking = (TextView) bindings[16];
        this.tvNameThirdHeaderAllRanking = (TextView) bindings[22];
        this.tvTimeFirstHeaderAllRanking = (TextView) bindings[20];
        this.tvTimeSecondHeaderAllRanking = (TextView) bindings[17];
        this.tvTimeThirdHeaderAllRanking = (TextView) bindings[23];
        this.tvWeek = (TextView) bindings[5];
        this.tvYear = (TextView) bindings[11];
        // These three are plain View fields, so they need no cast beyond View whatever element the
        // layout uses for them.
        this.viewMonth = (View) bindings[9];
        this.viewWeek = (View) bindings[6];
        this.viewYear = (View) bindings[12];
        setRootTag(root);
        // Schedules the first binding pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because the layout has no variables, so one bit stands for
                // the whole binding.
                mDirtyFlags = 0x1L;
        }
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
    public static HeaderAllRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderAllRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // builds this binding through the given component.
        return DataBindingUtil.<HeaderAllRankingBinding>inflate(inflater, R.layout.header_all_ranking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderAllRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderAllRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent means no parent layout params are applied to the inflated root.
        return bind(inflater.inflate(R.layout.header_all_ranking, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderAllRankingBinding bind(@NonNull View view) {
        // Uses the process-wide default component, which may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderAllRankingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal "layout/header_all_ranking_0" exactly. Any other tag, including none,
        // throws before a binding is built.
        if (!"layout/header_all_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderAllRankingBinding(bindingComponent, view);
    }
}
