/*
 * Launch gate. onCreate binds UAccountService and requests storage, phone-state and location
 * permissions; tryToAuth runs only when all three are granted, and a refusal shows a toast and
 * closes the page. tryToAuth logs in again with the credentials kept by UserInfoManager, fills the
 * shared UserAccount and asks the bound service for devices. hasSplash then opens
 * AdvertisingActivity when a splash image and stop time are cached, and otherwise opens
 * MainActivity after about one second. A failed login clears the stored user and goes straight to
 * MainActivity.
 */
package com.galdarix.tatahome.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.SplashEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.receiver.JPushMessageReceiver;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.SPUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
  private ImageView layout;
  private TextView tvTime;
  /**
   * Countdown length in seconds. It stays 0 until getSplash reads it from the server, and tapping
   * the image sets it back to 0 to stop the countdown.
   */
  private int stopTime = 0;
  /**
   * Holds a value only while the bound service is connected. It is null before onServiceConnected
   * and after a disconnect, so callers must check it.
   */
  private UAccountService mUAccountService;

  // 收到 "finish" 消息时关闭页面
  Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      if ("finish".equals(message.obj)) {
        finish();
      }
      return false;
    }
  });

  @Override
  @SuppressLint("CheckResult")
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    layout = findViewById(R.id.layout);
    tvTime = findViewById(R.id.tv_time);
    tvTime.setOnClickListener(view -> toActivity());
    // The binder arrives later through mServerConnection, so mUAccountService can still be null
    // when a login succeeds.
    bindService(new Intent(mContext, UAccountService.class),
        mServerConnection, BIND_AUTO_CREATE);
    RxPermissions rxPermissions = new RxPermissions(this);
    // request merges the three results into one Boolean that is true only when every permission is
    // granted. Denying any one of them closes the splash screen.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION)
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) {
            if (aBoolean) {
              tryToAuth();
            } else {
              ShowToast.show("请授予必要的权限");
              finish();
            }
          }
        });
  }


  /**
   * @description 获取启动页图
   */
  private void getSplash() {
    // Fetches the splash image and countdown length. A failed request ends in onError, which still
    // moves on to tryToAuth.
    Api.getInstance().getApiService().splashImage(new HashMap<>())
        .compose(bindLifecycle())
        .compose(Http.<SplashEntity>httpTransformer())
        .subscribe(new HttpSubscriber<SplashEntity>() {
          @SuppressLint("CheckResult")
          @Override
          public void OnSucceed(SplashEntity entity) {
            if (entity != null) {
              //图片地址
              if (entity.getPageUrl() != null) {
                ImageUtil.loadImageWithoutDefault(entity.getPageUrl(), layout);
              }
              // A missing or empty stop time means there is no countdown: login starts at once,
              // and the click and timer setup below is skipped.
              if (entity.getStopTime() == null || entity.getStopTime().equals("")) {
                tryToAuth();
                return;
              }
              stopTime = Integer.valueOf(entity.getStopTime());
              tvTime.setVisibility(View.VISIBLE);
            }

            //点击图片跳转
            RxView.clicks(layout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                  Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                  intent.putExtra("url", entity.getPageLink());
                  intent.putExtra("title", "塔塔家清扫机器人");
                  startActivityForResult(intent, 10001);
                  // With stopTime set to 0, every later tick gives 0 - aLong below zero and
                  // returns early, and aLong never equals -1. tryToAuth is therefore not started
                  // behind the web page, and onActivityResult moves on instead.
                  stopTime = 0;
                });
            // Emits 0 to stopTime - 1, the first value at once and then one per second. With
            // stopTime 3 the label reads 3s, 2s, 1s, and tryToAuth runs on the 1s tick, about two
            // seconds after the start.
            Observable.intervalRange(0, stopTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                  if (stopTime - aLong < 0) {
                    return;
                  } else {
                    String mseeage = String.valueOf(stopTime - aLong) + "s";
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(mseeage + " 跳过");
                  }
                  if (aLong == stopTime - 1) {
                    tryToAuth();
                  }
                });
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            tryToAuth();
          }
        });
  }

  /**
   * 关闭baseActivity中的滑动返回
   */
  @Override
  public boolean isSupportSwipeBack() {
    return false;
  }

  private void tryToAuth() {
    // A user who was never logged in skips the login call and goes straight to choosing the next
    // screen.
    if (!UserInfoManager.isLogin()) {
      noLoginAction();
    } else {
      final uAccount mAccountHelper = uAccount.getSingleInstance();
      final UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();
      final String username = UserInfoManager.getTel();
      final String password = UserInfoManager.getPwd();
      // A login flag with no stored phone number counts as broken state: stored user data is wiped
      // and the logged-out path is taken. The password is not checked and is passed as stored.
      if (TextUtils.isEmpty(username)) {
        UserInfoManager.clearAll();
        noLoginAction();
      } else {
        //尝试登陆
        mAccountHelper.login(mContext, username, password,
            new IAccountListener<String>() {
              @Override
              public void onResponseSuccess(String data) {
                String session = mAccountHelper.getAccessToken();

                // 保存用户信息对象
                mUserAccount.setUserName(username);
                mUserAccount.setPassword(password);
                mUserAccount.setSession(session);
                UserInfoManager.setLoginEver();
                // The device fetch runs only if the service has already connected.
                if (mUAccountService != null)
                  mUAccountService.getDevicesOfAccountAndConnect2RemoteServer(true);
                hasSplash();
              }

              @Override
              public void onResponseFailed(RespCommonModel respCommonModel) {
                L.e(respCommonModel.getRetInfo());
                runOnUiThread(() -> {
                });
                // A rejected login wipes the stored account, so MainActivity opens logged out and
                // hasSplash is not consulted. onHttpError below follows the same path.
                UserInfoManager.clearAll();
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
              }

              @Override
              public void onHttpError(RespCommonModel respCommonModel) {
                L.e(respCommonModel.getRetInfo());
                runOnUiThread(() -> {
                });
                UserInfoManager.clearAll();
                startActivity(new Intent(mContext, MainActivity.class));
                finish();

              }
            });
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //停止服务
    unbindService(mServerConnection);
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtil.setTransparentForImageView(this, null);
  }

  private ServiceConnection mServerConnection = new ServiceConnection() {

    @Override
    public void onServiceDisconnected(ComponentName name) {
      mUAccountService = null;
    }


    @Override
    public void onServiceConnected(ComponentName name,
                                   IBinder service) {
      mUAccountService = ((UAccountService.AccountBinder) service)
          .getService();
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 10001 is the request code used when the splash image opens WebViewActivity. Returning from
    // that page with any result moves on to MainActivity.
    if (requestCode == 10001) {
      toActivity();
    }
  }

  /**
   * Both the skip label and the return from the splash web page end here.
   */
  public void toActivity() {
    startActivity(new Intent(mContext, MainActivity.class));
    finish();
  }

  private void noLoginAction() {
    hasSplash();
  }

  @SuppressLint("CheckResult")
  private void hasSplash() {
    //如果有数据进splash 统计时间
    String splash = SPUtil.getString("splash");
    String stop_time = SPUtil.getString("stopTime");
    // Both cached values must be non-empty to hand off to AdvertisingActivity, and the launch
    // intent's extras are copied along.
    if (!TextUtils.isEmpty(splash) && !TextUtils.isEmpty(stop_time)) {
      startActivity(new Intent(mContext, AdvertisingActivity.class).putExtras(getIntent()));
      finish();
    } else {
      if (UserInfoManager.isLogin()) {
        // intervalRange(0, 2, 0, 1, SECONDS) emits 0 at once and 1 a second later. Acting only on
        // aLong == 1 gives a one-second pause before MainActivity opens.
        Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
              if (aLong == 1) {
                Intent intent = new Intent(mContext, MainActivity.class);
                // Push-message extras are forwarded only when the launch intent carries them.
                if (getIntent().hasExtra(JPushMessageReceiver.START_FROM_MSG)) {
                  intent.putExtra(JPushMessageReceiver.START_FROM_MSG, getIntent().getBooleanExtra("start_from_msg", false))
                      .putExtra(JPushMessageReceiver.MSG_INFO, getIntent().getStringExtra(JPushMessageReceiver.MSG_INFO));
                }
                startActivity(intent);
                finish();
              }
            });
      } else {
        Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
              if (aLong == 1) {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
              }
            });
      }
    }
  }

}
