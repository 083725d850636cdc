/*
 * Builds the settings screen: a push toggle, cache size and clearing, a version label, entries to
 * the log, address, profile, password and about screens, and logout. onCreate runs initData before
 * initViews because the click handlers read mUserAccount and mAccountHelper. initViews also binds
 * UAccountService, whose binder fills mUAccountService later, and onDestroy unbinds it. Logout
 * first calls the server, then the account helper's logout. It then clears the push alias, token,
 * device list and stored user info, posts EventBus notices and returns to the login screen.
 */
package com.galdarix.tatahome.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.event.UpdataInteractionEvent;
import com.galdarix.tatahome.event.UpdateUserInfoEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.MyAlertDialog;
import com.galdarix.tatahome.widget.ShSwitchView;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pers.victor.smartgo.SmartGo;

@SuppressWarnings("unchecked")
public class SettingActivity extends TitleBarActivity {
    private TextView tvSettingPushTips;
    private TextView tvVersionName, tvCacheSize;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. The logout path tests it
     * before one use and wraps the other use in a try.
     */
    private UAccountService mUAccountService;

    /**
     * Exposes the bound service through its AccountBinder; the cast relies on UAccountService
     * returning that binder type.
     */
    private ServiceConnection mServerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUAccountService = ((UAccountService.AccountBinder) (service)).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUAccountService = null;
        }
    };
    private uAccount mAccountHelper;
    private UserAccount mUserAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initData must come before initViews so the account objects exist before any listener can
        // fire.
        initData();
        initTitleBar();
        initViews();
    }

    private void initViews() {
        tvSettingPushTips = findViewById(R.id.tv_setting_push_tips);
        tvVersionName = findViewById(R.id.tv_version_name);
        tvCacheSize = findViewById(R.id.tv_cache_size);

        tvVersionName.setText("V" + Utils.getVersionName());
        updateCashData();

        ShSwitchView shSettingPush = findViewById(R.id.sh_setting_push);
        shSettingPush.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                try {
                    // RxTextView.text yields a Consumer that sets the label. Its accept is
                    // declared to throw, which is why the SDK calls share this try.
                    RxTextView.text(tvSettingPushTips).accept(isOn ? "允许" : "关闭");
                    if (isOn)
                        JPushInterface.resumePush(BaseApplication.getInstance());
                    else
                        JPushInterface.stopPush(BaseApplication.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The initial switch position mirrors the JPush SDK's current state, on when push is not
        // stopped, rather than a stored preference.
        shSettingPush.setOn(!JPushInterface.isPushStopped(BaseApplication.getInstance()));

        findViewById(R.id.tv_go_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LogActivity.class));
            }
        });
        findViewById(R.id.tv_address_management).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address, profile and logout share this guard: a logged-out user gets a toast and
                // is sent to LoginActivity instead.
                if (!mUserAccount.isLogin()) {
                    ShowToast.show("您还没有登录，请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, AddressManagementActivity.class));
            }
        });
        findViewById(R.id.tv_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCleanCacheDialog();
            }
        });
        findViewById(R.id.tv_person_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mUserAccount.isLogin()) {
                    ShowToast.show("您还没有登录，请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, PersonInfoActivity.class));
            }
        });
        findViewById(R.id.tv_about_tahome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AboutTaHomeActivity.class));
            }
        });
        // The enclosing row and the text item both open the same confirmation dialog.
        findViewById(R.id.lin_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCleanCacheDialog();
            }
        });
        findViewById(R.id.tv_reset_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password reset opens a web page whose URL comes from the account SDK;
                // ResetPwdActivity is not used here.
                SmartGo.from(mContext)
                        .toWebViewActivity()
                        .setTitle("密码设置")
                        .setUrl(uAccount.getSingleInstance().findPassword(mContext))
                        .go();
            }
        });
        findViewById(R.id.tv_setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mUserAccount.isLogin()) {
                    ShowToast.show("您还没有登录，请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // ignoreElements plus onErrorComplete turns any server outcome, success or error,
                // into completion. The SDK logout inside subscribe therefore always runs after the
                // server call. The loading indicator stays up until one of the three listener
                // callbacks dismisses it.
                showLoading("正在退出登录");
                // The server logout (02016) goes first, while the stored user still names the caller.
                Api.getInstance().getApiTestService().logout(new HashMap()).compose(Http.httpTransformer())
                        .ignoreElements().onErrorComplete().subscribe(() -> mAccountHelper.logout(mContext, new IAccountListener<RespCommonModel>() {
                    @Override
                    public void onResponseSuccess(RespCommonModel respModel) {
                        dismissLoading();
                        // Setting an empty alias unbinds this install from the user's push alias;
                        // the result callback is deliberately empty.
                        JPushInterface.setAlias(BaseApplication.getInstance(), "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int code, String alias, Set<String> tags) {
                            }
                        });

                        //清除账户Token &登出
                        if (mUAccountService != null)
                            mUAccountService.clearAccountTokenAndSetAccountLogout();
                        // Clearing the account's device list is guarded so an exception there does
                        // not stop the remaining clean-up.
                        try {
                            mUserAccount.setDevicesOfAccount(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stored user info is cleared before the events are posted, so handlers
                        // reacting to them read the logged-out state.
                        UserInfoManager.clearAll();
                        EventBus.getDefault().post(new UpdataInteractionEvent());
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        // LoginActivity is started before finish, so the login screen replaces
                        // this one.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        try {
                            // This try also absorbs a null mUAccountService; if the first call
                            // throws, the robot reload event is not posted.
                            mUAccountService.setDeviceStatusListener(null);
                            EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceReloadEvent());
                        } catch (Exception e) {

                        }

                        finish();
                    }

                    @Override
                    public void onResponseFailed(RespCommonModel respModel) {
                        // On failure the user stays logged in locally and sees the SDK's message,
                        // even though the server logout above has already run.
                        dismissLoading();
                        ShowToast.show("退出登录失败:" + respModel.getRetInfo());
                    }

                    @Override
                    public void onHttpError(RespCommonModel errorModel) {
                        dismissLoading();
                        ShowToast.show("退出登录失败:" + errorModel.getRetInfo());
                    }
                }));
            }
        });
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected then fills
        // mUAccountService on the main thread.
        bindService(new Intent(mContext, UAccountService.class), mServerConnection, BIND_AUTO_CREATE);
    }

    /**
     * Shows the size text from Utils.getTotalCacheSize; an exception leaves the previous label
     * unchanged.
     */
    private void updateCashData() {
        try {
            tvCacheSize.setText(Utils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On confirm, Glide's disk cache is cleared on an IO thread, since Glide requires that off the
     * main thread. The result is then reported and the size label refreshed on the main thread.
     */
    private void showCleanCacheDialog() {
        new MyAlertDialog(mContext)
                .setTitle("警告")
                .setMessage0("确定要清除缓存么？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Single.create(new SingleOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(SingleEmitter<Integer> e) throws Exception {
                                Glide.get(BaseApplication.getInstance()).clearDiskCache();
                                e.onSuccess(0);
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<Integer, Throwable>() {
                            @Override
                            public void accept(Integer integer, Throwable throwable) throws Exception {
                                // Any throwable counts as failure.
                                // Success always emits 0, which the second branch matches.
                                if (throwable != null) {
                                    ShowToast.show("清理缓存失败");
                                } else if (integer == 0) {
                                    ShowToast.show("缓存已清除");
                                    updateCashData();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void setStatusBar() {
    }

    private void initTitleBar() {
        setTitleBarText("设置");
    }

    private void initData() {
        mAccountHelper = uAccount.getSingleInstance();
        mUserAccount = BaseApplication.getInstance().getUserAccount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in initViews. A normal unbind does not call
        // onServiceDisconnected, so mUAccountService keeps its last value.
        unbindService(mServerConnection);
    }
}
