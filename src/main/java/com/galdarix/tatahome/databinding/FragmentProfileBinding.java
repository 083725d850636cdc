/*
 * Holds typed references to the twenty-three id-bearing views of R.layout.fragment_profile and to
 * its root ScrollView, including a DetectPreImeEditText, a CircleTextImageView and many TextViews.
 * The constructor resolves every view once through mapBindings, which places each one at the slot
 * the static id table gives it, then casts the slots into final fields. Callers get an instance
 * from an inflate overload, or from bind on an inflated view whose tag names this layout. The
 * dirty-flag methods keep the ViewDataBinding contract, but with no variables or expressions a
 * rebind only clears the flag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.CircleTextImageView;
import com.galdarix.tatahome.widget.DetectPreImeEditText;

public class FragmentProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings, with 23 entries numbered 1 through 23. The root is slot 0, so
     * the constructor requests 24 slots; a new id here needs the next slot and a larger count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_setting, 1);
        sViewsWithIds.put(R.id.iv_notification, 2);
        sViewsWithIds.put(R.id.red_dot, 3);
        sViewsWithIds.put(R.id.iv_setting, 4);
        sViewsWithIds.put(R.id.rl_profile, 5);
        sViewsWithIds.put(R.id.iv_profile_avatar, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.ll_members_garden, 8);
        sViewsWithIds.put(R.id.iv_member_garden, 9);
        sViewsWithIds.put(R.id.tv_members_garden, 10);
        sViewsWithIds.put(R.id.tv_current_integral, 11);
        sViewsWithIds.put(R.id.et_user_name, 12);
        sViewsWithIds.put(R.id.tv_personal_one_day_score, 13);
        sViewsWithIds.put(R.id.tv_personal_all_day_score, 14);
        sViewsWithIds.put(R.id.tv_history_record, 15);
        sViewsWithIds.put(R.id.tv_integral_stat, 16);
        sViewsWithIds.put(R.id.tv_record_exchange, 17);
        sViewsWithIds.put(R.id.tv_appointment, 18);
        sViewsWithIds.put(R.id.tv_device_manage, 19);
        sViewsWithIds.put(R.id.tv_device_member, 20);
        sViewsWithIds.put(R.id.tv_part_wastage, 21);
        sViewsWithIds.put(R.id.tv_shopping_mall, 22);
        sViewsWithIds.put(R.id.tv_device_feedback, 23);
    }

    /**
     * The value -1 means every binding is pending. invalidateAll later sets it to 0x1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final DetectPreImeEditText etUserName;
    @NonNull
    public final ImageView ivMemberGarden;
    @NonNull
    public final ImageView ivNotification;
    @NonNull
    public final CircleTextImageView ivProfileAvatar;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final LinearLayout llMembersGarden;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Typed as a plain View, so any view class may carry the red_dot id without failing the cast
     * in the constructor.
     */
    @NonNull
    public final View redDot;
    @NonNull
    public final RelativeLayout rlProfile;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final TextView tvAppointment;
    @NonNull
    public final TextView tvCurrentIntegral;
    @NonNull
    public final TextView tvDeviceFeedback;
    @NonNull
    public final TextView tvDeviceManage;
    @NonNull
    public final TextView tvDeviceMember;
    @NonNull
    public final TextView tvHistoryRecord;
    @NonNull
    public final TextView tvIntegralStat;
    @NonNull
    public final TextView tvMembersGarden;
    @NonNull
    public final TextView tvPartWastage;
    @NonNull
    public final TextView tvPersonalAllDayScore;
    @NonNull
    public final TextView tvPersonalOneDayScore;
    @NonNull
    public final TextView tvRecordExchange;
    @NonNull
    public final TextView tvShoppingMall;
    @NonNull
    public final TextView tvUserName;

    public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills one slot per mapped view plus the root. For example, R.id.iv_profile_avatar maps
        // to 6, so bindings[6] is cast to CircleTextImageView for ivProfileAvatar.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.etUserName = (DetectPreImeEditText) bindings[12];
        this.ivMemberGarden = (ImageView) bindings[9];
        this.ivNotification = (ImageView) bindings[2];
        this.ivProfileAvatar = (CircleTextImageView) bindings[6];
        this.ivSetting = (ImageView) bindings[4];
        this.llMembersGarden = (LinearLayout) bindings[8];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root tag, so bind, which requires "layout/fragment_profile_0", would reject
        // this view if called again.
        this.mboundView0.setTag(null);
        this.redDot = (View) bindings[3];
        this.rlProfile = (RelativeLayout) bindings[5];
        this.rlSetting = (RelativeLayout) bindings[1];
        this.tvAppointment = (TextView) bindings[18];
        this.tvCurrentIntegral = (TextView) bindings[11];
        this.tvDeviceFeedback = (TextView) bindings[23];
        this.tvDeviceManage = (TextView) bindings[19];
        this.tvDeviceMember = (TextView) bindings[20];
        this.tvHistoryRecord = (TextView) bindings[15];
        this.tvIntegralStat = (TextView) bindings[16];
        this.tvMembersGarden = (TextView) bindings[10];
        this.tvPartWastage = (TextView) bindings[21];
        this.tvPersonalAllDayScore = (TextView) bindings[14];
        this.tvPersonalOneDayScore = (TextView) bindings[13];
        this.tvRecordExchange = (TextView) bindings[17];
        this.tvShoppingMall = (TextView) bindings[22];
        this.tvUserName = (TextView) bindings[7];
        // Registers this binding on the root, then invalidateAll marks it dirty and requests the
        // first rebind.
        setRootTag(root);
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
        synchronized (this) {
            // Nonzero flags mean a rebind is still pending. This holds from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so the arguments are ignored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so there is nothing to rebind on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are set to 0 under the lock shared with invalidateAll and
            // hasPendingBindings. No expressions follow, so this is the full rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and builds the binding for it.
        return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned view is detached when bind checks its tag.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of R.layout.fragment_profile, such as one from
        // another layout or one whose tag an earlier binding cleared. The exception shows the tag
        // it found.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
}
