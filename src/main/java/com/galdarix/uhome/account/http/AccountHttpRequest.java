/*
 * Sends account-service requests through an HTTP client and turns each reply into calls on an
 * IAccountListener. The POST, DELETE and GET paths build the same kind of string callback.
 * Transport failures become onHttpError with a local code, and empty bodies or server error codes
 * become onResponseFailed. Only retCode "00000" outside a 403 reaches onResponseSuccess, with the
 * raw body. The picture path reads bytes and passes them straight through. Every path uses a
 * per-call client when the ReqModel has a positive timeout, and the shared client otherwise. Only
 * POST stores a returned accessToken header in TokenManager.
 */
package com.galdarix.uhome.account.http;

import com.galdarix.library.json.JsonUtil;
import com.galdarix.library.http.client.HttpClient;
import com.galdarix.library.http.client.StringCallback;
import com.galdarix.library.http.HttpResponse;
import com.galdarix.library.common.log.LogUtil;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.interfaces.IRequest;
import com.galdarix.uhome.account.token.TokenManager;
import com.galdarix.uhome.account.util.ObjectUtils;
import com.galdarix.uhome.account.model.ReqModel;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.RespModel;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHttpRequest implements IRequest {

    /**
     * Shared client built once with a 60-second timeout; it serves every call whose ReqModel
     * timeout is zero or negative.
     */
    private HttpClient httpClient;

    public AccountHttpRequest() {
        this.httpClient = HttpClient.create(60, TimeUnit.SECONDS);
    }

    @Override
    public void httpsPost(ReqModel reqModel, final IAccountListener listener) {
        // Each time the client reports an outcome, this callback makes exactly one listener call:
        // onHttpError from onFailure, or onResponseFailed or onResponseSuccess from onSuccess.
        StringCallback httpCallback = new StringCallback() {

            @Override
            public void onFailure(HttpResponse response, Exception e) {
                LogUtil.debug("http onError:" + e.getMessage());
                RespCommonModel model = new RespCommonModel();
                // Only the wrapped cause is checked. A failure whose cause is a
                // SocketTimeoutException maps to -10004 (no connection or timed out). A
                // SocketTimeoutException passed directly with no cause, or any other error, maps
                // to -10000 with the exception message.
                if (e != null && e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                    model.setRetCode("-10004");
                    model.setRetInfo("无网络连接或网络连接超时");
                    listener.onHttpError(model);
                } else {
                    model.setRetCode("-10000");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    listener.onHttpError(model);
                }
            }

            @Override
            public void onSuccess(HttpResponse response, String result) {
                // A null or empty body goes to onResponseFailed with -10002, not to onHttpError.
                // This test runs before the status check, so even an empty 403 ends here.
                if (result == null || result.equals("")) {
                    RespCommonModel model = new RespCommonModel();
                    model.setRetCode("-10002");
                    model.setRetInfo("云平台应答数据异常");
                    listener.onResponseFailed(model);
                } else {
                    LogUtil.debug("response:" + result);
                    // A body that is not a JSON object leaves the model empty, so it is reported
                    // as a failed reply below.
                    RespModel model = new RespModel();
                    try {
                        model = JsonUtil.fromJson(result, RespModel.class);
                    } catch (RuntimeException e) {
                    }

                    String retCode = model.getRetCode();

                    // The remap changes only the model. The local retCode read above keeps the
                    // parsed value and decides success below. The failure paths re-read retCode
                    // from the raw body, so the listener never sees the remapped code.
                    if ("B00002-22100".equals(retCode)) {
                        model.setRetCode("B00002-00002");
                    }


                    // For a 403, the error fields come from the body's retCode and retInfo keys. A
                    // missing key leaves that field unset. That failure is the only answer.
                    if (response != null && 403 == response.code()) {
                        RespCommonModel commonModel = new RespCommonModel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            commonModel.setRetCode(jsonObject.getString("retCode"));
                            commonModel.setRetInfo(jsonObject.getString("retInfo"));
                        } catch (JSONException e) {

                        }
                        // For example, a 403 whose body carries retCode "00000" still fails here,
                        // because this check runs before the success test and also skips the token
                        // header.
                        listener.onResponseFailed(commonModel);
                        return;
                    }

                    if (response != null) {
                        // The header is read from every non-403 reply, success or not. A value
                        // that ObjectUtils.isEmpty rejects leaves the token held by TokenManager
                        // as it was.
                        String at = response.headers().get("accessToken");
                        model.setAccessToken(at);

                        if(!ObjectUtils.isEmpty(at)){
                            LogUtil.debug("set token");
                            TokenManager.getInstance().setToken(at);
                        }

                    }

                    if ("00000".equals(retCode)) {
                        listener.onResponseSuccess(result);
                    } else {
                        // getString throws on the first missing key. A body without retCode
                        // therefore leaves both fields unset even when retInfo is present.
                        RespCommonModel commonModel = new RespCommonModel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            commonModel.setRetCode(jsonObject.getString("retCode"));
                            commonModel.setRetInfo(jsonObject.getString("retInfo"));
                        } catch (JSONException e) {

                        }
                        listener.onResponseFailed(commonModel);
                    }
                }
            }
        };

        String url = reqModel.getUrl();
        String body = reqModel.getBodys();
        Map<String, String> headers = reqModel.getHeaders();

        LogUtil.debug("bodys:" + body);

        // A positive timeout, e.g. 15, builds a new client with a 15-second timeout for this call
        // alone; 0 or below falls back to the shared 60-second client.
        if (reqModel.getTimeout() > 0) {
            HttpClient customClient = HttpClient.create(reqModel.getTimeout(), TimeUnit.SECONDS);
            customClient.post(url, headers, body, httpCallback);
        } else {
            httpClient.post(url, headers, body, httpCallback);
        }

    }


    @Override
    public void httpsDelete(ReqModel reqModel, final IAccountListener listener) {
        StringCallback httpCallback = new StringCallback() {

            @Override
            public void onFailure(HttpResponse response, Exception e) {
                LogUtil.debug("http onError:" + e.getMessage());
                RespCommonModel model = new RespCommonModel();
                if (e != null && e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                    model.setRetCode("-10004");
                    model.setRetInfo("无网络连接或网络连接超时");
                    listener.onHttpError(model);
                } else {
                    model.setRetCode("-10000");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    listener.onHttpError(model);
                }
            }

            @Override
            public void onSuccess(HttpResponse response, String result) {
                if (result == null || result.equals("")) {
                    RespCommonModel model = new RespCommonModel();
                    model.setRetCode("-10002");
                    model.setRetInfo("云平台应答数据异常");
                    listener.onResponseFailed(model);
                } else {
                    LogUtil.debug("response:" + result);
                    // A body that is not a JSON object leaves the model empty, so it is reported
                    // as a failed reply below.
                    RespModel model = new RespModel();
                    try {
                        model = JsonUtil.fromJson(result, RespModel.class);
                    } catch (RuntimeException e) {
                    }

                    String retCode = model.getRetCode();

                    if ("B00002-22100".equals(retCode)) {
                        model.setRetCode("B00002-00002");
                    }

                    // As in httpsPost, a 403 fails with the body's own retCode and retInfo and
                    // returns before the token header is read.
                    if (response != null && 403 == response.code()) {
                        RespCommonModel commonModel = new RespCommonModel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            commonModel.setRetCode(jsonObject.getString("retCode"));
                            commonModel.setRetInfo(jsonObject.getString("retInfo"));
                        } catch (JSONException e) {

                        }
                        listener.onResponseFailed(commonModel);
                        return;
                    }

                    // Unlike httpsPost, the accessToken header is only copied onto the model here
                    // and is not handed to TokenManager.
                    if (response != null) {
                        model.setAccessToken(response.headers().get("accessToken"));
                    }

                    // Only "00000" succeeds. Any other code, including B00002-22100, fails with
                    // the fields read again from the raw body.
                    if ("00000".equals(retCode)) {
                        listener.onResponseSuccess(result);
                    } else {
                        RespCommonModel commonModel = new RespCommonModel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            commonModel.setRetCode(jsonObject.getString("retCode"));
                            commonModel.setRetInfo(jsonObject.getString("retInfo"));
                        } catch (JSONException e) {

                        }
                        listener.onResponseFailed(commonModel);
                    }
                }
            }
        };

        String url = reqModel.getUrl();
        String body = reqModel.getBodys();
        Map<String, String> headers = reqModel.getHeaders();

        // DELETE sends the model's body string just as POST does, with the same timeout rule.
        if (reqModel.getTimeout() > 0) {
            HttpClient customClient = HttpClient.create(reqModel.getTimeout(), TimeUnit.SECONDS);
            customClient.delete(url, headers, body, httpCallback);
        } else {
            httpClient.delete(url, headers, body, httpCallback);
        }


    }

    @Override
    public void httpsGet(ReqModel reqModel, final IAccountListener listener) {

        // Maps outcomes the same way as httpsPost, except that the returned token is not stored in
        // TokenManager.
        StringCallback httpCallback = new StringCallback() {

            @Override
            public void onFailure(HttpResponse response, Exception e) {
                LogUtil.debug("http onError:" + e.getMessage());
                RespCommonModel model = new RespCommonModel();
                if (e != null && e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                    model.setRetCode("-10004");
                    model.setRetInfo("无网络连接或网络连接超时");
                    listener.onHttpError(model);
                } else {
                    model.setRetCode("-10000");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    listener.onHttpError(model);
                }
            }

            @Override
            public void onSuccess(HttpResponse response, String result) {
                if (result == null || result.equals("")) {
                    RespCommonModel model = new RespCommonModel();
                    model.setRetCode("-10002");
                    model.setRetInfo("云平台应答数据异常");
                    listener.onResponseFailed(model);
                } else {
                    LogUtil.debug("response:" + result);
                    // A body that is not a JSON object leaves the model empty, so it is reported
                    // as a failed reply below.
                    RespModel model = new RespModel();
                    try {
                        model = JsonUtil.fromJson(result, RespModel.class);
                    } catch (RuntimeException e) {
                    }
                    String retCode = model.getRetCode();

                    if ("B00002-22100".equals(retCode)) {
                        model.setRetCode("B00002-00002");
                    }

                    if (response != null && 403 == response.code()) {
                        RespCommonModel commonModel = new RespCommonModel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            commonModel.setRetCode(jsonObject.getString("retCode"));
                            commonModel.setRetInfo(jsonObject.getString("retInfo"));
                        } catch (JSONException e) {

                        }
                        listener.onResponseFailed(commonModel);
                        return;
                    }

                    // The header token is set on the model only, as in httpsDelete.
                    if (response != null) {
                        model.setAccessToken(response.headers().get("accessToken"));
                    }

                    if ("00000".equals(retCode)) {
                        listener.onResponseSuccess(result);
                    } else {
                        RespCommonModel commonModel = new RespCommonModel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            commonModel.setRetCode(jsonObject.getString("retCode"));
                            commonModel.setRetInfo(jsonObject.getString("retInfo"));
                        } catch (JSONException e) {

                        }
                        listener.onResponseFailed(commonModel);
                    }
                }
            }
        };

        String url = reqModel.getUrl();
        Map<String, String> headers = reqModel.getHeaders();

        LogUtil.debug("url:" + url);

        // GET sends no body: only the URL and headers from the model are used, with the same
        // timeout rule as the other calls.
        if (reqModel.getTimeout() > 0) {
            HttpClient customClient = HttpClient.create(reqModel.getTimeout(), TimeUnit.SECONDS);
            customClient.get(url, headers, httpCallback);
        } else {
            httpClient.get(url, headers, httpCallback);
        }

    }

    @Override
    public void sendRequestPic(ReqModel reqModel, IAccountListener listener) {


        // Reads the reply as bytes. Failures map to the same -10004 and -10000 codes as the text
        // calls, but there is no empty-body, 403 or retCode check.
        com.galdarix.library.http.client.BytesCallback picCallback = new com.galdarix.library.http.client.BytesCallback() {
            @Override
            public void onFailure(HttpResponse response, Exception e) {
                RespCommonModel model = new RespCommonModel();
                if (e != null && e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                    model.setRetCode("-10004");
                    model.setRetInfo("无网络连接或网络连接超时");
                    listener.onHttpError(model);
                } else {
                    model.setRetCode("-10000");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    listener.onHttpError(model);
                }
            }

            @Override
            public void onSuccess(HttpResponse response, byte[] bytes) {
                LogUtil.debug("byte length:"+bytes.length);
                // Whatever bytes onSuccess receives are passed on unchanged to
                // listener.onResponseSuccess.
                listener.onResponseSuccess(bytes);
            }

        };

        String url = reqModel.getUrl();
        String body = reqModel.getBodys();
        Map<String, String> headers = reqModel.getHeaders();


        // The model's body goes out as a POST, with a per-call client only when the timeout is
        // positive.
        if (reqModel.getTimeout() > 0) {
            HttpClient customClient = HttpClient.create(reqModel.getTimeout(), TimeUnit.SECONDS);
            customClient.postForBytes(url, headers, body, picCallback);
        } else {
            httpClient.postForBytes(url, headers, body, picCallback);
        }
    }

}
