package com.galdarix.tatahome.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.DeviceFeedbackActivity;
import com.galdarix.tatahome.activity.DeviceManageActivity;
import com.galdarix.tatahome.activity.DeviceMemberActivity;
import com.galdarix.tatahome.activity.ExchangeRecordActivity;
import com.galdarix.tatahome.activity.IntegralDetailActivity;
import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.MemberShipGradeActivity;
import com.galdarix.tatahome.activity.MyOrderActivity;
import com.galdarix.tatahome.activity.NewHistoryRecordActivity;
import com.galdarix.tatahome.activity.NotificationActivity;
import com.galdarix.tatahome.activity.PartWastageActivity;
import com.galdarix.tatahome.activity.PersonInfoActivity;
import com.galdarix.tatahome.activity.SettingActivity;
import com.galdarix.tatahome.databinding.FragmentProfileBinding;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.entity.ReadEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.UserInfoEntity;
import com.galdarix.tatahome.event.NotificationNumberChangeEvent;
import com.galdarix.tatahome.event.ReceiveNotificationEvent;
import com.galdarix.tatahome.event.UpdateUserInfoEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The subscriptions' results are not kept, so their disposal relies on the bindLifecycle and
 * bindUntil transformers.
 */
@SuppressLint("CheckResult")
public class ProfileFragment extends BaseFragment {
    private FragmentProfileBinding mBinding;
    /**
     * The account object is fetched once when the fragment is created. Every click handler calls
     * isLogin() on it at click time, so login state is checked per click, not cached here.
     */
    private UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a logged-in user triggers a fetch. Otherwise the layout keeps its default texts
        // until an UpdateUserInfoEvent arrives.
        if (mUserAccount.isLogin()) updateUserInfo();

        //点击登录栏
        RxView.clicks(mBinding.rlProfile)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // When already logged in, tapping the profile row does nothing.
                    if (!mUserAccount.isLogin())
                        startActivity(new Intent(mContext, LoginActivity.class));
                });

        //点击会员等级
        RxView.clicks(mBinding.llMembersGarden)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(mContext, MemberShipGradeActivity.class)));

        //点击通知铃
        RxView.clicks(mBinding.ivNotification)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(mContext, NotificationActivity.class)));

        //点击设置按钮
        RxView.clicks(mBinding.ivSetting)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(mContext, SettingActivity.class)));

        //点击用户头像
        RxView.clicks(mBinding.ivProfileAvatar)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, PersonInfoActivity.class));
                });

        //点击历史记录
        RxView.clicks(mBinding.tvHistoryRecord)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, NewHistoryRecordActivity.class));
                });

        //点击兑换记录
        RxView.clicks(mBinding.tvRecordExchange)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, ExchangeRecordActivity.class));
                });

        //点击积分明细
        RxView.clicks(mBinding.tvIntegralStat)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
                });

        //点击我的预约
        RxView.clicks(mBinding.tvAppointment)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, MyOrderActivity.class));
                });

        //设备管理
        RxView.clicks(mBinding.tvDeviceManage)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, DeviceManageActivity.class));
                });

        //成员管理
        RxView.clicks(mBinding.tvDeviceMember)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, DeviceMemberActivity.class));
                });

        //易损件
        RxView.clicks(mBinding.tvPartWastage)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, PartWastageActivity.class));

                });

        //故障代码
        RxView.clicks(mBinding.tvDeviceFeedback)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!mUserAccount.isLogin()) {
                        ShowToast.show("您还没有登录，请先登录");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else
                        startActivity(new Intent(mContext, DeviceFeedbackActivity.class));
                });

        //Tata商城
        RxView.clicks(mBinding.tvShoppingMall)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The shopping mall is the one entry here that does not require login.
                    BaseApplication.getInstance().toWx();
                });

        // Registered here and unregistered in onDestroyView so registration follows the view's
        // life. The handlers write to mBinding and must not run without a view. EventBus throws if
        // the same subscriber registers twice, which keeps this pair in step when the view is
        // recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void updateUserInfo() {
        // No parameters are sent; the map is left empty.
        Map<String, Object> params = new HashMap<>();
        Api.getInstance()
                .getApiTestService()
                .getUserInfo(params)
                .compose(bindUntil(FragmentEvent.DESTROY_VIEW))
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<UserInfoEntity>() {
                    @Override
                    public void OnSucceed(UserInfoEntity data) {
                        //保存数据
                        UserInfoManager.setNickName(data.getUserInfo().getNickName());
                        UserInfoManager.setAvatar(data.getUserInfo().getAvatar());
                        UserInfoManager.setAddress(data.getUserInfo().getDefaultAddress());
                        UserInfoManager.setBirthday(data.getUserInfo().getBirthday());
                        UserInfoManager.setBlood(data.getUserInfo().getBloodType());
                        UserInfoManager.setIntegral(data.getUserInfo().getIntegral());
                        UserInfoManager.setGrade(data.getUserInfo().getGrade());
                        UserInfoManager.setArea(data.getUserInfo().getArea());
                        UserInfoManager.setProvince(data.getUserInfo().getProvince());
                        UserInfoManager.setCity(data.getUserInfo().getCity());
                        UserInfoManager.setHasNoReadMessage(data.getUserInfo().isHaveNotReadMsg());
                        UserInfoManager.setHobbyName(data.getUserInfo().getHobbyNames());
                        UserInfoManager.setHobby(data.getUserInfo().getHobby());
                        // Posted only after every field, including the unread-message flag, has
                        // been stored in UserInfoManager.
                        EventBus.getDefault().post(new ReadEntity());
                        String nickName = UserInfoManager.getNickName();
                        // An empty or null nickname shows a placeholder text instead of a blank
                        // name.
                        mBinding.tvUserName.setText(TextUtils.isEmpty(nickName) ? "你还没有昵称" : nickName);
                        // The integral is placed between fixed text, e.g. integral 120 gives
                        // "当前积分120分".
                        mBinding.tvCurrentIntegral.setText("当前积分" + data.getUserInfo().getIntegral() + "分");
                        mBinding.tvMembersGarden.setText(data.getUserInfo().getGrade());
                        ImageUtil.loadAvatarImage(
                                UserInfoManager.getAvatar(),
                                mBinding.ivProfileAvatar,
                                R.drawable.iv_avatar_default
                        );
                        int cleanEnemyDay = data.getUserInfo().getCleanEnemyDay();
                        int cleanEnemyAll = data.getUserInfo().getCleanEnemyAll();

                        // Zero and negative counts both show the placeholder. A count of 3 is
                        // formatted with Locale.CHINA to "今日歼灭了3个敌人".
                        if (cleanEnemyDay <= 0) mBinding.tvPersonalOneDayScore.setText("本日还没有任何战利品");
                        else mBinding.tvPersonalOneDayScore.setText(String.format(Locale.CHINA, "今日歼灭了%d个敌人", cleanEnemyDay));

                        // Same rule for the total count: any value at or below zero shows the
                        // placeholder text.
                        if (cleanEnemyAll <= 0) mBinding.tvPersonalAllDayScore.setText("之前还没有任何战利品");
                        else mBinding.tvPersonalAllDayScore.setText(String.format(Locale.CHINA, "之前战绩不错，%d个敌人都成为你的手下败将了", cleanEnemyAll));

                        // The membership row shows only when a UHomeId is stored.
                        // onUpdateUserInfoEvent also hides it on logout.
                        if (TextUtils.isEmpty(UserInfoManager.getUHomeId())) {
                            mBinding.llMembersGarden.setVisibility(View.GONE);
                        } else {
                            mBinding.llMembersGarden.setVisibility(View.VISIBLE);
                        }

                        // Two grade names share the silver style. A grade matching none of the
                        // branches leaves the current colour and icon unchanged.
                        if (TextUtils.equals(data.getUserInfo().getGrade(), "白银会员") || TextUtils.equals(data.getUserInfo().getGrade(), "普通会员")) {
                            mBinding.tvMembersGarden.setTextColor(getResources().getColor(R.color.baiyin));
                            mBinding.ivMemberGarden.setImageResource(R.drawable.iv_baiyin);
                        } else if (TextUtils.equals(data.getUserInfo().getGrade(), "黄金会员")) {
                            mBinding.tvMembersGarden.setTextColor(getResources().getColor(R.color.huangjin));
                            mBinding.ivMemberGarden.setImageResource(R.drawable.iv_huangjin);
                        } else if (TextUtils.equals(data.getUserInfo().getGrade(), "白金会员")) {
                            mBinding.tvMembersGarden.setTextColor(getResources().getColor(R.color.baijin));
                            mBinding.ivMemberGarden.setImageResource(R.drawable.iv_baijin);
                        } else if (TextUtils.equals(data.getUserInfo().getGrade(), "钻石会员")) {
                            mBinding.tvMembersGarden.setTextColor(getResources().getColor(R.color.zuanshi));
                            mBinding.ivMemberGarden.setImageResource(R.drawable.iv_zuanshi);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (mUserAccount.isLogin()) {
            updateUserInfo();

        } else {
            // Logged-out state: resets the name and integral texts and hides the membership row.
            mBinding.tvUserName.setText("点击登录");
            mBinding.tvCurrentIntegral.setText("登录后查看更多精彩内容");
            mBinding.llMembersGarden.setVisibility(View.GONE);
            ImageUtil.loadAvatarImage("", mBinding.ivProfileAvatar, R.drawable.iv_avatar_default);
        }
    }

    private boolean isFirstLoadNotification = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag makes the visible-triggered load happen only on the first time the page is
        // shown. Later refreshes come from onResume and ReceiveNotificationEvent instead.
        if (isFirstLoadNotification && isVisibleToUser) {
            isFirstLoadNotification = false;
            loadNotification();
        }
    }

    private void loadNotification() {
        Map<String, Object> params = new HashMap<>();
        // Requests the first page, page 0, with up to 100 message types.
        params.put("page", 0);
        params.put("rows", 100);
        Api.getInstance()
                .getApiService()
                .getMessageType(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<MsgTypeEntity>() {
                    @Override
                    public void OnSucceed(MsgTypeEntity msgTypeEntity) {
                        int unread = 0;
                        if (msgTypeEntity.getMessageTypes() != null
                                && msgTypeEntity.getMessageTypes().getRows() != null)
                            for (MsgTypeEntity.MessageTypesBean.RowsBean row : msgTypeEntity.getMessageTypes().getRows())
                                unread += row.getNotReadNum();
                        onNumberChanged(new NotificationNumberChangeEvent("all", unread));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Subscribe
    public void onReceiveNotification(ReceiveNotificationEvent event) {
        loadNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the notification list is requested again each time the user
        // returns to this page.
        loadNotification();
    }

    @Subscribe
    public void onNumberChanged(NotificationNumberChangeEvent event) {
        // The bell's dot follows the total of unread messages.
        if ("all".equals(event.type)) mBinding.redDot.setVisibility(event.number > 0 ? View.VISIBLE : View.GONE);
    }

}
