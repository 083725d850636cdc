/*
 * Runs the login screen. Login is a two-stage chain. First it checks the phone and password fields
 * and logs in through the uAccount SDK on a worker thread. With the user id the SDK returns, it
 * then calls the app server's login API. On server success it sets the push alias with the
 * username, posts an UpdataInteractionEvent and asks the bound UAccountService to connect the
 * account's devices. It then opens the main activity and finishes. The service is bound in
 * onCreate and unbound in onDestroy, and mUAccountService stays null until the binding connects.
 */
package com.galdarix.tatahome.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityLoginBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.event.UpdataInteractionEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.PwdCheckUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pers.victor.smartgo.SmartGo;

/**
 * Lint's CheckResult is suppressed because the Disposables returned by subscribe are never kept;
 * each stream is instead tied to the activity lifecycle through compose.
 */
@SuppressLint("CheckResult")
public class LoginActivity extends TitleBarActivity {

    public final static String JPUSHID = "jpushid";
    /**
     * Message code that mHandler switches on to retry setting the push alias.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Null until onServiceConnected runs and again after a disconnect, so the login success path
     * checks it before use.
     */
    private UAccountService mUAccountService;
    ActivityLoginBinding mActivityLoginBinding;
    /**
     * Passed to bindService at the end of onCreate and to unbindService in onDestroy, so the same
     * instance must be used for both.
     */
    private ServiceConnection mServerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mUAccountService = ((UAccountService.AccountBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUAccountService = null;
        }
    };

    private uAccount mAccountHelper = uAccount.getSingleInstance();
    /**
     * App-wide account object; its id, name, password and session are overwritten after the SDK
     * login succeeds, before the server call is made.
     */
    private UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();
    /**
     * 0 means the password is currently hidden and the next tap reveals it; 1 means it is shown
     * and the next tap hides it.
     */
    private int eyeTag = 0;
    private String jpushId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and then set as the whole content view.
        mActivityLoginBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_login, null, false);
        setContentView(mActivityLoginBinding.getRoot());

        setTitleBarText(getResources().getString(R.string.account_login));

        // The clear icon is shown only while the phone field has text, e.g. typing one digit gives
        // length 1 and makes it VISIBLE.
        RxTextView.textChanges(mActivityLoginBinding.etPhone).compose(bindToLifecycle())
                .subscribe(each -> {
                    mActivityLoginBinding.ivLoginPhoneClear.setVisibility(each.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                });

        // The show/hide password toggle appears only once the password field is non-empty.
        RxTextView.textChanges(mActivityLoginBinding.etPassword).compose(bindToLifecycle())
                .subscribe(each -> {
                    mActivityLoginBinding.rlEye.setVisibility(each.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                });


        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // double tap opens the page once.
        RxView.clicks(mActivityLoginBinding.tvForgetPassword).compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(each ->
                        SmartGo.from(mContext).toWebViewActivity().setTitle("忘记密码")
                                .setUrl("http://account.example/forget-password").go()
                );

        RxView.clicks(mActivityLoginBinding.tvRegister).compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(each ->
                        startActivity(new Intent(mContext, RegisterFirstActivity.class))
                );

        // Clears both fields, not just the phone number, and hides the clear icon at once instead
        // of waiting for the text-change stream.
        RxView.clicks(mActivityLoginBinding.ivLoginPhoneClear).compose(bindToLifecycle())
                .subscribe(each -> {
                    mActivityLoginBinding.etPhone.setText("");
                    mActivityLoginBinding.etPassword.setText("");
                    mActivityLoginBinding.ivLoginPhoneClear.setVisibility(View.INVISIBLE);
                });

        // Toggles between showing and hiding the password text
        RxView.clicks(mActivityLoginBinding.rlEye).compose(bindToLifecycle())
                .subscribe(each -> {
                    if (eyeTag == 0) {
                        mActivityLoginBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        eyeTag = 1;
                        mActivityLoginBinding.ivEyeCheck.setVisibility(View.VISIBLE);
                        mActivityLoginBinding.ivEyeUncheck.setVisibility(View.GONE);
                    } else {
                        mActivityLoginBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        eyeTag = 0;
                        mActivityLoginBinding.ivEyeCheck.setVisibility(View.GONE);
                        mActivityLoginBinding.ivEyeUncheck.setVisibility(View.VISIBLE);
                    }
                    // Puts the cursor after the last character so that editing continues at the
                    // end after the input type changes.
                    mActivityLoginBinding.etPassword.setSelection(mActivityLoginBinding.etPassword.getText().length());
                });

        // The login flow runs in stages: local validation, the SDK login on a worker thread, then
        // the server login with the SDK's user id.
        RxView.clicks(mActivityLoginBinding.tvLogin).compose(bindToLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                String username = mActivityLoginBinding.etPhone.getText().toString();
                String password = mActivityLoginBinding.etPassword.getText().toString();

                // Only an empty phone number is rejected here; its format is not checked.
                if (username.length() == 0) {
                    ShowToast.show(getResStrings(R.string.phone_number_impty));
                    return;
                }
                // The password must satisfy PwdCheckUtil.isContain2, or the password-rule message
                // is shown and nothing is sent.
                if (!PwdCheckUtil.isContain2(password)) {
                    ShowToast.show(getResStrings(R.string.rule_password));
                    return;
                }
                // Each outcome below (missing tel, server success, server error, SDK failure, SDK
                // HTTP error) dismisses this loading view.
                showLoading();
                // The SDK login runs on its own thread, and the failure callbacks switch to the UI
                // thread with runOnUiThread before touching views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mAccountHelper.login(mContext, username, password, new IAccountListener<String>() {
                            @Override
                            public void onResponseSuccess(String userId) {
                                L.d("uSdk Login Success:" + userId);
                                //跟服务器对接
                                String accessToken = mAccountHelper.getAccessToken();
                                mUserAccount.setUserId(userId);
                                mUserAccount.setUserName(username);
                                mUserAccount.setPassword(password);
                                mUserAccount.setSession(accessToken);
                                // If UserInfoManager holds no telephone, the login is abandoned.
                                // Stored info is cleared, the fields are emptied and a retry
                                // message is shown without calling the server.
                                if (TextUtils.isEmpty(UserInfoManager.getTel())) {
                                    UserInfoManager.clearAll();
                                    mActivityLoginBinding.etPhone.setText("");
                                    mActivityLoginBinding.etPassword.setText("");
                                    ShowToast.show("登录失败，请重试");
                                    runOnUiThread(() -> dismissLoading());
                                    return;
                                }
                                // The server login request carries only the SDK user id under the
                                // key uwsUserId.
                                HashMap map = new HashMap<>();
                                map.put("uwsUserId", userId);
                                // bindLifecycle ties the request to the activity lifecycle, and
                                // Http.httpTransformer is applied before the HttpSubscriber
                                // receives the result.
                                Api.getInstance().getApiTestService().login(map)
                                        .compose(bindLifecycle())
                                        .compose(Http.httpTransformer())
                                        .subscribe(new HttpSubscriber<Data>() {
                                            @Override
                                            public void OnSucceed(Data data) {
                                                dismissLoading();
                                                // The push alias is set to the username, i.e. the
                                                // phone number typed in; the callback only logs the
                                                // alias returned.
                                                JPushInterface.setAlias(BaseApplication.getInstance(), username, new TagAliasCallback() {
                                                    @Override
                                                    public void gotResult(int i, String alias, Set<String> set) {
                                                        Log.d("TAG-->", alias);
                                                    }
                                                });
                                                UserInfoManager.setAlias();
                                                UserInfoManager.setLoginEver();
                                                EventBus.getDefault().post(new UpdataInteractionEvent());
                                                // If the service binding has not connected yet, the
                                                // device connection step is skipped for this login.
                                                if (null != mUAccountService) {
                                                    mUAccountService.getDevicesOfAccountAndConnect2RemoteServer(true);
                                                }

                                                // SINGLE_TOP with CLEAR_TOP reuses an existing main
                                                // activity and removes activities above it, passing
                                                // 9601 as the new-intent type; finish then drops the
                                                // login screen from the stack.
                                                SmartGo.from(mActivity)
                                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                        .toMainActivity()
                                                        .setNewIntentType(9601)
                                                        .go();
                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                // Clears stored user info so that a failed server
                                                // login leaves no partial login state.
                                                UserInfoManager.clearAll();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissLoading();
                                                        ShowToast.show(e);
                                                    }
                                                });
                                            }
                                        });
                            }

                            @Override
                            public void onResponseFailed(RespCommonModel respCommonModel) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        // Matches either the English or the Chinese server text
                                        // for a wrong username or password, so both show the
                                        // localized wrong-credentials message. Any other reason is
                                        // appended to the failure prefix as returned.
                                        if (respCommonModel.getRetInfo().contains("userName or password is wrong") || respCommonModel.getRetInfo().contains("账号或密码错误")) {
                                            ShowToast.show(getResStrings(R.string.login_fail) + getResStrings(R.string.user_password_err));
                                        } else {
                                            ShowToast.show(getResStrings(R.string.login_fail) + respCommonModel.getRetInfo());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onHttpError(RespCommonModel respCommonModel) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        ShowToast.show(getResStrings(R.string.login_fail) + respCommonModel.getRetInfo());
                                    }
                                });
                            }
                        });
                    }
                }).start();


            }
        });
        // BIND_AUTO_CREATE creates the service if needed. Binding is asynchronous, so a login
        // finishing very quickly can still see mUAccountService as null.
        bindService(new Intent(mContext, UAccountService.class), mServerConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent; with a null view, no view is offset for it.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Short helper for resolving string resources by id.
     */
    private String getResStrings(int id) {
        return getResources().getString(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(mServerConnection);
    }

    /**
     * Result handler for alias setting. Code 0 only logs. Code 6002 posts MSG_SET_ALIAS carrying
     * the alias, delayed by 1000 * 60 = 60000 ms, to retry in a minute. Any other code is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set tags) {
            switch (code) {
                case 0:
                    Log.i("TAG-->", "Set tag and alias success");
                    break;

                case 6002:
                    Log.i("TAG-->", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    break;
            }

        }

    };

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. The
     * anonymous subclass holds a reference to the activity, hence the HandlerLeak suppression.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // Retries with the alias from msg.obj and null tags, reusing mAliasCallback, so
                // another timeout schedules another 60-second retry.
                case MSG_SET_ALIAS:
                    Log.d("TAG-->", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i("TAG-->", "Unhandled msg - " + msg.what);
                    break;
            }
        }

    };
}
