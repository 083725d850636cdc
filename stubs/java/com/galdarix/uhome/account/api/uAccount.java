package com.galdarix.uhome.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.interfaces.IRequest;
import com.galdarix.uhome.account.http.AccountHttpRequest;
import com.galdarix.uhome.account.model.ReqModel;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.uacmodel.UacUserBase;
import com.galdarix.uhome.account.token.TokenManager;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for the sign-in service: it keeps the accounts registered during a run (phone,
 * password, user id, access token) and logs in only with the matching password; its answers come
 * on the main thread. There is no SMS: the code "sent" is always 123456, and it registers the
 * phone of the last code request.
 * Custom requests for the SDK go over HTTP through AccountHttpRequest, with the accessToken, uId
 * and, as asked, clientId and timestamp/sign headers.
 */
public class uAccount {

    private static final uAccount INSTANCE = new uAccount();
    private static final String CODE = "123456";

    private static class Account {
        String password;
        String userId;
        String token;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final IRequest request = new AccountHttpRequest();
    private String codePhone;
    private Account current;

    public static uAccount getSingleInstance() {
        return INSTANCE;
    }

    private static <T> void answer(final IAccountListener<T> listener, final T data, final RespCommonModel error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onResponseSuccess(data);
                } else {
                    listener.onResponseFailed(error);
                }
            }
        });
    }

    public String getAccessToken() {
        return TokenManager.getInstance().getToken();
    }

    public synchronized void applyActivationCode(Context context, String phone, IAccountListener<RespCommonModel> listener) {
        boolean taken = accounts.containsKey(phone);
        codePhone = taken ? null : phone;
        answer(listener, new RespCommonModel("00000", "OK"), taken ? new RespCommonModel("B00002-00001", "账号已存在") : null);
    }

    public synchronized void registerAndlogin(Context context, String password, String code, IAccountListener<String> listener) {
        if (codePhone == null || !CODE.equals(code) || TextUtils.isEmpty(password)) {
            answer(listener, null, new RespCommonModel("B00002-00003", "验证码错误"));
            return;
        }
        Account account = new Account();
        account.password = password;
        account.userId = String.valueOf(100001 + accounts.size());
        accounts.put(codePhone, account);
        codePhone = null;
        signIn(account, listener);
    }

    public synchronized void login(Context context, String phone, String password, IAccountListener<String> listener) {
        Account account = accounts.get(phone);
        if (account == null || !account.password.equals(password)) {
            answer(listener, null, new RespCommonModel("B00002-00002", "userName or password is wrong"));
        } else {
            signIn(account, listener);
        }
    }

    /** The account's token holds until it logs out. */
    private void signIn(Account account, IAccountListener<String> listener) {
        if (account.token == null) {
            account.token = UUID.randomUUID().toString().replace("-", "");
        }
        current = account;
        TokenManager.getInstance().setToken(account.token);
        answer(listener, account.userId, null);
    }

    public synchronized void logout(Context context, IAccountListener<RespCommonModel> listener) {
        if (current != null) {
            current.token = null;
            current = null;
        }
        TokenManager.getInstance().setToken(null);
        answer(listener, new RespCommonModel("00000", "OK"), null);
    }

    public synchronized void getUserBaseInfo(Context context, IAccountListener<UacUserBase> listener) {
        answer(listener, current == null ? null : new UacUserBase(current.userId),
                current == null ? new RespCommonModel("B00002-00004", "not logged in") : null);
    }

    /** The stand-in has no password page. */
    public String findPassword(Context context) {
        return "about:blank";
    }

    /** Sends the request in the name of the user of its token; the listener hears from AccountHttpRequest. */
    public void sendCustomRequest(Context context, CustomRequest customRequest, IAccountListener listener) {
        String body = new Gson().toJson(customRequest.getParams() == null ? new HashMap<>() : customRequest.getParams());
        Map<String, String> headers = new HashMap<>();
        headers.put("accessToken", customRequest.getToken());
        synchronized (this) {
            for (Account account : accounts.values()) {
                if (account.token != null && account.token.equals(customRequest.getToken())) {
                    headers.put("uId", account.userId);
                }
            }
        }
        if (customRequest.isClientInfoRequired()) {
            headers.put("clientId", uSDKManager.getSingleInstance().getClientId(context));
        }
        if (customRequest.isSignRequired()) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            headers.put("timestamp", timestamp);
            headers.put("sign", sha256(customRequest.getUrl() + body + timestamp));
        }
        ReqModel reqModel = new ReqModel(customRequest.getUrl(), body, headers, customRequest.getTimeout());
        if (customRequest.getMethod() == HttpMethod.GET) {
            request.httpsGet(reqModel, listener);
        } else if (customRequest.getMethod() == HttpMethod.DELETE) {
            request.httpsDelete(reqModel, listener);
        } else {
            request.httpsPost(reqModel, listener);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
