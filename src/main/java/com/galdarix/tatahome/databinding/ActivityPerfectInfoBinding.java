/*
 * Binds activity_perfect_info and exposes the back button, six RelativeLayout rows, the avatar
 * view and six TextViews; no variables are bound. mapBindings fills a fifteen-slot array: the root
 * at 0 and the fourteen id views at the indices in sViewsWithIds. The constructor casts each slot
 * to its field, clears the root tag and marks the binding dirty. As with the other bindings, every
 * inflate overload reaches the constructor, and bind first rejects views without this layout's
 * tag.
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
 * Binding for R.layout.activity_perfect_info: no variables, typed references to the views with ids.
 */
public class ActivityPerfectInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each row id is followed by the view inside it. For example, rl_nickname_perfect_info is
        // 4 and tv_nickname_perfect_info is 5, so the rows take the even slots 2 to 12 and their
        // contents the next odd slot.
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.rl_avater_perfect_info, 2);
        sViewsWithIds.put(R.id.iv_avatar_perfect_info, 3);
        sViewsWithIds.put(R.id.rl_nickname_perfect_info, 4);
        sViewsWithIds.put(R.id.tv_nickname_perfect_info, 5);
        sViewsWithIds.put(R.id.rl_blood_prefect_info, 6);
        sViewsWithIds.put(R.id.tv_blood_prefect_info, 7);
        sViewsWithIds.put(R.id.rl_birthday_prefect_info, 8);
        sViewsWithIds.put(R.id.tv_birthday_prefect_info, 9);
        sViewsWithIds.put(R.id.rl_area_prefect_info, 10);
        sViewsWithIds.put(R.id.tv_area_prefect_info, 11);
        sViewsWithIds.put(R.id.rl_interest_prefect_info, 12);
        sViewsWithIds.put(R.id.tv_interest_prefect_info, 13);
        // tv_save_perfect_info takes the last index, 14, so the array needs 15 slots.
        sViewsWithIds.put(R.id.tv_save_perfect_info, 14);
    }

    /**
     * -1 sets all bits, so the binding is pending from the start until its first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final com.galdarix.tatahome.widget.CircleTextImageView ivAvatarPerfectInfo;
    @NonNull
    public final android.widget.LinearLayout llBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlAreaPrefectInfo;
    @NonNull
    public final android.widget.RelativeLayout rlAvaterPerfectInfo;
    @NonNull
    public final android.widget.RelativeLayout rlBirthdayPrefectInfo;
    @NonNull
    public final android.widget.RelativeLayout rlBloodPrefectInfo;
    @NonNull
    public final android.widget.RelativeLayout rlInterestPrefectInfo;
    @NonNull
    public final android.widget.RelativeLayout rlNicknamePerfectInfo;
    @NonNull
    public final android.widget.TextView tvAreaPrefectInfo;
    @NonNull
    public final android.widget.TextView tvBirthdayPrefectInfo;
    @NonNull
    public final android.widget.TextView tvBloodPrefectInfo;
    @NonNull
    public final android.widget.TextView tvInterestPrefectInfo;
    @NonNull
    public final android.widget.TextView tvNicknamePerfectInfo;
    @NonNull
    public final android.widget.TextView tvSavePerfectInfo;

    public ActivityPerfectInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 = slot 0 for the root plus the fourteen ids numbered 1 to 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Slot 3 must hold a CircleTextImageView, or this cast throws ClassCastException during
        // construction.
        this.ivAvatarPerfectInfo = (com.galdarix.tatahome.widget.CircleTextImageView) bindings[3];
        this.llBack = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag after mapBindings keeps the root from being handed to bind again.
        this.mboundView0.setTag(null);
        // Field order is alphabetical, not slot order: rlAreaPrefectInfo reads slot 10 while
        // rlAvaterPerfectInfo, assigned next, reads slot 2.
        this.rlAreaPrefectInfo = (android.widget.RelativeLayout) bindings[10];
        this.rlAvaterPerfectInfo = (android.widget.RelativeLayout) bindings[2];
        this.rlBirthdayPrefectInfo = (android.widget.RelativeLayout) bindings[8];
        this.rlBloodPrefectInfo = (android.widget.RelativeLayout) bindings[6];
        this.rlInterestPrefectInfo = (android.widget.RelativeLayout) bindings[12];
        this.rlNicknamePerfectInfo = (android.widget.RelativeLayout) bindings[4];
        // Each TextView comes from the slot just after its row, so tvAreaPrefectInfo is slot 11,
        // right after rlAreaPrefectInfo at 10.
        this.tvAreaPrefectInfo = (android.widget.TextView) bindings[11];
        this.tvBirthdayPrefectInfo = (android.widget.TextView) bindings[9];
        this.tvBloodPrefectInfo = (android.widget.TextView) bindings[7];
        this.tvInterestPrefectInfo = (android.widget.TextView) bindings[13];
        this.tvNicknamePerfectInfo = (android.widget.TextView) bindings[5];
        // The save TextView is the only one without a row in the mapping, at slot 14.
        this.tvSavePerfectInfo = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // The constructor ends with invalidateAll, so a new binding always has a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set to 0x1 under the lock before the rebind request.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a rebind is still due; the read holds the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind pass only resets the flag, since nothing is bound to these views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil receives the caller's parent and attach choice and builds the binding
        // for this layout id.
        return DataBindingUtil.<ActivityPerfectInfoBinding>inflate(inflater, R.layout.activity_perfect_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_perfect_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPerfectInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPerfectInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's exact tag passes; a null tag, another layout's tag or a root already
        // bound here throws RuntimeException.
        if (!"layout/activity_perfect_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPerfectInfoBinding(bindingComponent, view);
    }
}
