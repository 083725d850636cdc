/*
 * Binds the fragment_robot_clean layout's views to typed public fields, so callers reach them
 * without findViewById. The static table gives each view id a slot number. The constructor then
 * has the data binding base class walk the inflated tree once and fill an array by those slots,
 * and casts each slot into its field. Instances come from the inflate overloads or from bind, and
 * bind accepts a view only if its tag marks it as this layout's root. The binding holds no
 * variables or observed fields, so its dirty flag only records whether a rebind pass is still
 * pending, and no view is ever updated from it.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.widget.CircleTextImageView;
import com.galdarix.tatahome.widget.DevCleanControlView;
import com.galdarix.tatahome.widget.DrawableTextView;
import com.galdarix.tatahome.widget.HorizontalListView;
import com.galdarix.tatahome.widget.NoSlideViewPager;

public class FragmentRobotCleanBinding extends ViewDataBinding {
    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the array that mapBindings returns; filled once in the static
     * block and never changed afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnNoIntentTryUpdate;
    @NonNull
    public final Button btnRobotDeviceControlOpen;
    @NonNull
    public final LinearLayout flRobotDeviceControl;
    @NonNull
    public final RelativeLayout fralRobotNoWorking;
    @NonNull
    public final HorizontalListView gridRobotCleanControlSuction;
    @NonNull
    public final HorizontalListView gridRobotCleanControlWaterboxLevel;
    @NonNull
    public final ImageView ivRobotCustomer;
    @NonNull
    public final ImageView ivRobotDeviceControlOff;
    @NonNull
    public final CircleTextImageView ivRobotDeviceControlPowerOnOff;
    @NonNull
    public final ImageView ivRobotDeviceOnlineStatus;
    @NonNull
    public final ImageView ivRobotDeviceStatusPowerOff;
    @NonNull
    public final ImageView ivRobotList;
    @NonNull
    public final LinearLayout linConnectIntentFail;
    @NonNull
    public final LinearLayout linRobotCleanControlAppoint;
    @NonNull
    public final LinearLayout linRobotCleanControlResidue;
    @NonNull
    public final RelativeLayout linRobotCleanControlSuction;
    @NonNull
    public final LinearLayout linRobotCleanControlWaterboxLevel;
    @NonNull
    public final LinearLayout linRobotcleanTools;
    @NonNull
    public final LinearLayout linSpeechCleanControlSuction;
    @NonNull
    public final LinearLayout llContentMark;
    @NonNull
    public final LinearLayout llOrder;
    @NonNull
    public final RelativeLayout llRobotDeviceControlWorking;
    @NonNull
    public final LinearLayout llRobotDeviceOfflineStatusAdvice;
    @NonNull
    public final LinearLayout llRobotDeviceStatusPowerOff;
    @NonNull
    public final LinearLayout llRobotSegment;
    @NonNull
    public final Button mark;
    /**
     * Bit set of pending changes, read and written only while synchronized on this. Any non-zero
     * value means a rebind pass is pending, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout rlRobotDeviceControl;
    @NonNull
    public final RelativeLayout rlRobotDeviceControlParent;
    @NonNull
    public final RelativeLayout rlRobotDeviceOnlineStatus;
    @NonNull
    public final RelativeLayout rlRobotDeviceStatusNoDevice;
    @NonNull
    public final RelativeLayout rlRobotDeviceStatusOffline;
    @NonNull
    public final TextView tvDevBatteryQuality;
    @NonNull
    public final TextView tvDevBatteryQualityMark;
    @NonNull
    public final TextView tvMarkClean;
    @NonNull
    public final TextView tvRedCircle;
    @NonNull
    public final TextView tvRobotAddDeviceOperate;
    @NonNull
    public final DrawableTextView tvRobotCleanControlAppointTime;
    @NonNull
    public final TextView tvRobotCleanDevStatus;
    @NonNull
    public final DevCleanControlView tvRobotDeviceControlChargeBack;
    @NonNull
    public final DevCleanControlView tvRobotDeviceControlCleanMode;
    @NonNull
    public final DevCleanControlView tvRobotDeviceControlStandy;
    @NonNull
    public final TextView tvRobotDeviceName;
    @NonNull
    public final DrawableTextView tvRobotDeviceOfflineStatusTips;
    @NonNull
    public final TextView tvRobotDeviceTag;
    @NonNull
    public final TextView tvRobotDeviceTag2;
    @NonNull
    public final TextView tvRobotDeviceWechatStatusTips;
    @NonNull
    public final DrawableTextView tvRobotDeviceWechatTime;
    @NonNull
    public final TextView tvRobotSegmentController;
    @NonNull
    public final TextView tvRobotSegmentTrace;
    @NonNull
    public final TextView tvSpeechClose;
    @NonNull
    public final TextView tvSpeechOpen;
    @NonNull
    public final NoSlideViewPager vpRobotDeviceControlPanel;

    static {
        // Slot numbers run from 1 to 51 without gaps, and slot 0 is left for the root view. Each
        // slot must match the index the constructor reads and the type it casts to. For example,
        // R.id.btn_no_intent_try_update is slot 51 and is cast to Button, so changing a slot or a
        // widget type here but not in the constructor binds the wrong view or raises a
        // ClassCastException.
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.ll_robot_device_status_power_off, 1);
        sViewsWithIds.put(R.id.iv_robot_device_status_power_off, 2);
        sViewsWithIds.put(R.id.tv_robot_device_tag, 3);
        sViewsWithIds.put(R.id.tv_robot_device_tag2, 4);
        sViewsWithIds.put(R.id.iv_robot_device_control_power_on_off, 5);
        sViewsWithIds.put(R.id.rl_robot_device_control, 6);
        sViewsWithIds.put(R.id.fral_robot_no_working, 7);
        sViewsWithIds.put(R.id.mark, 8);
        sViewsWithIds.put(R.id.vp_robot_device_control_panel, 9);
        sViewsWithIds.put(R.id.rl_robot_device_online_status, 10);
        sViewsWithIds.put(R.id.iv_robot_device_online_status, 11);
        sViewsWithIds.put(R.id.ll_content_mark, 12);
        sViewsWithIds.put(R.id.tv_robot_clean_dev_status, 13);
        sViewsWithIds.put(R.id.tv_dev_battery_quality, 14);
        sViewsWithIds.put(R.id.tv_dev_battery_quality_mark, 15);
        sViewsWithIds.put(R.id.ll_order, 16);
        sViewsWithIds.put(R.id.tv_robot_device_wechat_status_tips, 17);
        sViewsWithIds.put(R.id.tv_robot_device_wechat_time, 18);
        sViewsWithIds.put(R.id.iv_robot_device_control_off, 19);
        sViewsWithIds.put(R.id.tv_robot_device_name, 20);
        sViewsWithIds.put(R.id.fl_robot_device_control, 21);
        sViewsWithIds.put(R.id.ll_robot_device_control_working, 22);
        sViewsWithIds.put(R.id.tv_robot_device_control_clean_mode, 23);
        sViewsWithIds.put(R.id.tv_robot_device_control_standy, 24);
        sViewsWithIds.put(R.id.tv_robot_device_control_charge_back, 25);
        sViewsWithIds.put(R.id.lin_robot_clean_control_residue, 26);
        sViewsWithIds.put(R.id.lin_robot_clean_control_appoint, 27);
        sViewsWithIds.put(R.id.tv_robot_clean_control_appoint_time, 28);
        sViewsWithIds.put(R.id.lin_robot_clean_control_suction, 29);
        sViewsWithIds.put(R.id.grid_robot_clean_control_suction, 30);
        sViewsWithIds.put(R.id.lin_speech_clean_control_suction, 31);
        sViewsWithIds.put(R.id.tv_speech_open, 32);
        sViewsWithIds.put(R.id.tv_speech_close, 33);
        sViewsWithIds.put(R.id.lin_robot_clean_control_waterbox_level, 34);
        sViewsWithIds.put(R.id.grid_robot_clean_control_waterbox_level, 35);
        sViewsWithIds.put(R.id.btn_robot_device_control_open, 36);
        sViewsWithIds.put(R.id.rl_robot_device_status_no_device, 37);
        sViewsWithIds.put(R.id.tv_mark_clean, 38);
        sViewsWithIds.put(R.id.tv_robot_add_device_operate, 39);
        sViewsWithIds.put(R.id.rl_robot_device_status_offline, 40);
        sViewsWithIds.put(R.id.ll_robot_device_offline_status_advice, 41);
        sViewsWithIds.put(R.id.tv_robot_device_offline_status_tips, 42);
        sViewsWithIds.put(R.id.lin_robotclean_tools, 43);
        sViewsWithIds.put(R.id.iv_robot_list, 44);
        sViewsWithIds.put(R.id.ll_robot_segment, 45);
        sViewsWithIds.put(R.id.tv_robot_segment_trace, 46);
        sViewsWithIds.put(R.id.tv_robot_segment_controller, 47);
        sViewsWithIds.put(R.id.iv_robot_customer, 48);
        sViewsWithIds.put(R.id.tv_red_circle, 49);
        sViewsWithIds.put(R.id.lin_connect_intent_fail, 50);
        sViewsWithIds.put(R.id.btn_no_intent_try_update, 51);
    }

    /**
     * Expects the root of an inflated fragment_robot_clean layout; the public bind method checks
     * the root tag before calling here.
     */
    public FragmentRobotCleanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to register listeners for,
        // which is why onFieldChange never has any work to do.
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as pending even before invalidateAll
        // runs.
        this.mDirtyFlags = -1;
        // Array size 52 is the highest slot, 51, plus one. Adding a slot above 51 without raising
        // this count puts the new index outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.btnNoIntentTryUpdate = (Button) bindings[51];
        this.btnRobotDeviceControlOpen = (Button) bindings[36];
        this.flRobotDeviceControl = (LinearLayout) bindings[21];
        this.fralRobotNoWorking = (RelativeLayout) bindings[7];
        this.gridRobotCleanControlSuction = (HorizontalListView) bindings[30];
        this.gridRobotCleanControlWaterboxLevel = (HorizontalListView) bindings[35];
        this.ivRobotCustomer = (ImageView) bindings[48];
        this.ivRobotDeviceControlOff = (ImageView) bindings[19];
        this.ivRobotDeviceControlPowerOnOff = (CircleTextImageView) bindings[5];
        this.ivRobotDeviceOnlineStatus = (ImageView) bindings[11];
        this.ivRobotDeviceStatusPowerOff = (ImageView) bindings[2];
        this.ivRobotList = (ImageView) bindings[44];
        this.linConnectIntentFail = (LinearLayout) bindings[50];
        this.linRobotCleanControlAppoint = (LinearLayout) bindings[27];
        this.linRobotCleanControlResidue = (LinearLayout) bindings[26];
        this.linRobotCleanControlSuction = (RelativeLayout) bindings[29];
        this.linRobotCleanControlWaterboxLevel = (LinearLayout) bindings[34];
        this.linRobotcleanTools = (LinearLayout) bindings[43];
        this.linSpeechCleanControlSuction = (LinearLayout) bindings[31];
        this.llContentMark = (LinearLayout) bindings[12];
        this.llOrder = (LinearLayout) bindings[16];
        this.llRobotDeviceControlWorking = (RelativeLayout) bindings[22];
        this.llRobotDeviceOfflineStatusAdvice = (LinearLayout) bindings[41];
        this.llRobotDeviceStatusPowerOff = (LinearLayout) bindings[1];
        this.llRobotSegment = (LinearLayout) bindings[45];
        this.mark = (Button) bindings[8];
        this.rlRobotDeviceControl = (FrameLayout) bindings[6];
        // Slot 0 is the root view itself, not an entry of the id table.
        this.rlRobotDeviceControlParent = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on the same view no longer sees
        // "layout/fragment_robot_clean_0", so it throws instead of creating a second binding.
        this.rlRobotDeviceControlParent.setTag(null);
        this.rlRobotDeviceOnlineStatus = (RelativeLayout) bindings[10];
        this.rlRobotDeviceStatusNoDevice = (RelativeLayout) bindings[37];
        this.rlRobotDeviceStatusOffline = (RelativeLayout) bindings[40];
        this.tvDevBatteryQuality = (TextView) bindings[14];
        this.tvDevBatteryQualityMark = (TextView) bindings[15];
        this.tvMarkClean = (TextView) bindings[38];
        this.tvRedCircle = (TextView) bindings[49];
        this.tvRobotAddDeviceOperate = (TextView) bindings[39];
        this.tvRobotCleanControlAppointTime = (DrawableTextView) bindings[28];
        this.tvRobotCleanDevStatus = (TextView) bindings[13];
        this.tvRobotDeviceControlChargeBack = (DevCleanControlView) bindings[25];
        this.tvRobotDeviceControlCleanMode = (DevCleanControlView) bindings[23];
        this.tvRobotDeviceControlStandy = (DevCleanControlView) bindings[24];
        this.tvRobotDeviceName = (TextView) bindings[20];
        this.tvRobotDeviceOfflineStatusTips = (DrawableTextView) bindings[42];
        this.tvRobotDeviceTag = (TextView) bindings[3];
        this.tvRobotDeviceTag2 = (TextView) bindings[4];
        this.tvRobotDeviceWechatStatusTips = (TextView) bindings[17];
        this.tvRobotDeviceWechatTime = (DrawableTextView) bindings[18];
        this.tvRobotSegmentController = (TextView) bindings[47];
        this.tvRobotSegmentTrace = (TextView) bindings[46];
        this.tvSpeechClose = (TextView) bindings[33];
        this.tvSpeechOpen = (TextView) bindings[32];
        this.vpRobotDeviceControlPanel = (NoSlideViewPager) bindings[9];
        // Attaches this binding to the root so the library can later find it from the view.
        setRootTag(root);
        // Schedules the first binding pass, which here only clears the dirty flag because nothing
        // is bound to data.
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then asks the base class to schedule executeBindings
     * once the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass, and true again after each
     * invalidateAll until the next pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reports true for any variableId and keeps nothing, because this binding has no variable
     * fields to store the value in.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields were registered in the constructor, so no change is ever reported.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one synchronized block, so an invalidateAll on another thread
     * cannot slip in between them. No view is touched, since nothing in this class is bound to
     * data.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRobotCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below, passing the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRobotCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds the binding for that layout. The cast relies on R.layout.fragment_robot_clean
        // producing this class.
        return (FragmentRobotCleanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_robot_clean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRobotCleanBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRobotCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root's XML layout params are not
        // applied, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_robot_clean, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRobotCleanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRobotCleanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view that still carries the tag marking the fragment_robot_clean root. A
        // view from another layout, an untagged view, or a root already bound here has a different
        // tag.
        if ("layout/fragment_robot_clean_0".equals(view.getTag())) {
            return new FragmentRobotCleanBinding(bindingComponent, view);
        }
        // The message includes the tag actually found, which may be null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
