/*
 * Second registration step. The phone arrives from the intent through SmartGo; the user enters the
 * activation code and a password, and the account SDK registers and logs in. A 60-second countdown
 * starts on entry and after each resend, and the mCounting flag it sets keeps the resend button
 * inert meanwhile. On success the phone, password, access token and user id are written into the
 * shared UserAccount. Then, if UserInfoManager holds no phone, stored info is cleared and the user
 * is told to log in. Otherwise the app server login runs and leads to PerfectInfoActivity, or to
 * LoginActivity on error.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.PwdCheckUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class RegisterSecondActivity extends BaseActivity {
    /**
     * Filled by SmartGo.inject in onCreate from the phone extra; stays null if the extra is
     * missing.
     */
    @IntentExtra("phone")
    String phone;
    private TextView tvSendValidateCode;
    private EditText etValidateCode;
    private EditText etRegisterPassword;
    private uAccount mAccountHelper;
    private UserAccount mUserAccount;
    /**
     * True from a countdown's subscription until that countdown completes or fails. The resend
     * filter reads it.
     */
    private boolean mCounting;

    public RegisterSecondActivity() {
        mAccountHelper = uAccount.getSingleInstance();
        // Shared account object from the application. The register callback writes the credentials
        // into it.
        mUserAccount = BaseApplication.getInstance().getUserAccount();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        // Must run before any click handler reads phone.
        SmartGo.inject(this);
        tvSendValidateCode = findViewById(R.id.tv_send_validate_code);
        etValidateCode = findViewById(R.id.et_validate_code);
        etRegisterPassword = findViewById(R.id.et_register_password);
        // Counts down on entry, since the first step has just sent a code.
        countDown();
        RxView.clicks(tvSendValidateCode).compose(bindToLifecycle())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Clicks are dropped while a countdown runs.
                        return !mCounting;
                    }
                })
                .throttleFirst(60, TimeUnit.SECONDS)//防止重复点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mAccountHelper.applyActivationCode(mContext, phone, new IAccountListener<RespCommonModel>() {
                            @Override
                            public void onResponseSuccess(RespCommonModel model) {
                                ShowToast.show("发送验证码成功");
                            }

                            @Override
                            public void onResponseFailed(RespCommonModel model) {
                                ShowToast.show("发送验证码失败" + model.getRetInfo());

                            }

                            @Override
                            public void onHttpError(RespCommonModel model) {
                                ShowToast.show("网络错误");
                            }
                        });
                        // Restarts the countdown at once, without waiting for the request's
                        // outcome.
                        countDown();
                    }
                });
        RxView.clicks(findViewById(R.id.tv_register)).compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)//防止重复点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String input_code = etValidateCode.getText().toString();
                        String password = etRegisterPassword.getText().toString();
                        // Checks run in order and stop at the first failure: empty code first,
                        // then the password rule in PwdCheckUtil.isContain2.
                        if (TextUtils.isEmpty(input_code)) {
                            ShowToast.show("请填写验证码");
                            return;
                        }
                        if (!PwdCheckUtil.isContain2(password)) {
                            ShowToast.show("密码6-20位，字母、数字或符号至少包含2种");
                            return;
                        }
                        // Hidden in each registration failure callback and in the server login's
                        // success path.
                        showLoading();
                        mAccountHelper.registerAndlogin(mContext, password, input_code, new IAccountListener<String>() {
                            @Override
                            public void onResponseSuccess(String userId) {
                                L.d("uSdk Login Success:" + userId);
                                // The access token is read from the helper after success and
                                // stored as the session.
                                String session = mAccountHelper.getAccessToken();
                                mUserAccount.setUserName(phone);
                                mUserAccount.setPassword(password);
                                mUserAccount.setSession(session);
                                mUserAccount.setUserId(userId);

                                // If no phone is stored, all stored user info is cleared and the
                                // screen closes with a log-in prompt. Otherwise the app server
                                // login below runs with the SDK user id.
                                if (TextUtils.isEmpty(UserInfoManager.getTel())) {
                                    UserInfoManager.clearAll();
                                    ShowToast.show("注册成功，请登录");
                                    finish();
                                } else {
                                    HashMap params = new HashMap<>();
                                    params.put("uwsUserId", userId);
                                    // The request body holds the single key uwsUserId.
                                    // bindLifecycle and Http.httpTransformer are applied before
                                    // subscribing.
                                    Api.getInstance().getApiTestService().login(params)
                                            .compose(bindLifecycle())
                                            .compose(Http.httpTransformer())
                                            .subscribe(new HttpSubscriber<Data>() {
                                                @Override
                                                public void OnSucceed(Data data) {
                                                    dismissLoading();
                                                    // Marks that a login has happened before moving on
                                                    // to profile completion.
                                                    UserInfoManager.setLoginEver();
                                                    startActivity(new Intent(RegisterSecondActivity.this,
                                                            PerfectInfoActivity.class));
                                                    finish();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // On any server login error the user is sent to
                                                    // LoginActivity and this screen closes.
                                                    super.onError(e);
                                                    ShowToast.show(e);
                                                    startActivity(new Intent(RegisterSecondActivity.this,
                                                            LoginActivity.class));
                                                    finish();
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onResponseFailed(RespCommonModel respCommonModel) {
                                dismissLoading();
                                ShowToast.show("注册失败:" + respCommonModel.getRetInfo());
                            }

                            @Override
                            public void onHttpError(RespCommonModel respCommonModel) {
                                dismissLoading();
                                ShowToast.show("注册失败:" + respCommonModel.getRetInfo());
                            }
                        });
                    }
                });
    }

    private void countDown() {
        // interval(0, 1 s) ticks at once and then every second. take(60) keeps ticks 0 to 59,
        // which the map turns into 59 down to 0, so the label shows 59 first and 0 last, about 59
        // seconds later.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .take(60)
                .compose(bindToLifecycle())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {

                        return 59 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set on subscribe, before the first tick, so the resend filter blocks at
                        // once.
                        mCounting = true;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // %2d pads to two places, so 5 is shown with a leading space.
                        tvSendValidateCode.setText(String.format(Locale.CHINA, "%2d秒", aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCounting = false;
                    }

                    @Override
                    public void onComplete() {
                        // Restores the send label and allows resending once the count ends.
                        mCounting = false;
                        tvSendValidateCode.setText("发送");
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
