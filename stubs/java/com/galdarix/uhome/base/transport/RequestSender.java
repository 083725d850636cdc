package com.galdarix.uhome.base.transport;

import android.os.Handler;
import android.os.Looper;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ResponseCallback;
import com.galdarix.uhome.base.json.BasicReq;
import com.galdarix.uhome.base.json.BasicResp;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement for the SDK's request sender. Each request gets the next sn and goes out through its
 * NativeSender; its callback gets exactly one response: the one that comes back with that sn, or,
 * made of the type registered for the request, ERR_USDK_TIMEOUT after the timeout or the sender's
 * code when the sender does not take it.
 */
public class RequestSender {

    private static final RequestSender INSTANCE = new RequestSender();

    private final AtomicInteger nextSn = new AtomicInteger(1);
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
    private final Map<Class<?>, Class<? extends BasicResp>> respTypes = new ConcurrentHashMap<>();
    private final Handler timer = new Handler(Looper.getMainLooper());

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the response type that answers reqType.
     */
    public void register(Class<? extends BasicReq> reqType, Class<? extends BasicResp> respType) {
        respTypes.put(reqType, respType);
    }

    /**
     * timeout is in seconds.
     */
    public void send(final BasicReq req, int timeout, ResponseCallback callback) {
        final int sn = nextSn.getAndIncrement();
        req.setSn(sn);
        Pending request = new Pending(callback, new Runnable() {
            @Override
            public void run() {
                Logger.warn("request <%d> timed out", sn);
                answer(sn, failure(req, ErrorConst.ERR_USDK_TIMEOUT.getErrorId()));
            }
        });
        pending.put(sn, request);
        timer.postDelayed(request.timeout, timeout * 1000L);

        Logger.debug("send request <%d> %s", sn, req.getClass().getSimpleName());
        int ret = req.getNativeSender() == null ? ErrorConst.ERR_INTERNAL.getErrorId()
                : req.getNativeSender().send(req);
        if (ret != 0) {
            Logger.error("request <%d> not sent, ret %d", sn, ret);
            answer(sn, failure(req, ret));
        }
    }

    /**
     * Called by PackageReceiver; a response whose sn has no pending request is dropped.
     */
    void onResponse(BasicResp resp) {
        if (!answer(resp.getSn(), resp)) {
            Logger.warn("drop response <%d>: no request waits for it", resp.getSn());
        }
    }

    private boolean answer(int sn, BasicResp resp) {
        Pending request = pending.remove(sn);
        if (request == null) {
            return false;
        }
        timer.removeCallbacks(request.timeout);
        if (request.callback != null) {
            request.callback.onResponse(resp);
        }
        return true;
    }

    private BasicResp failure(BasicReq req, int errNo) {
        BasicResp resp;
        try {
            Class<? extends BasicResp> type = respTypes.get(req.getClass());
            Constructor<? extends BasicResp> constructor = (type == null ? BasicResp.class : type).getDeclaredConstructor();
            constructor.setAccessible(true);
            resp = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            resp = new BasicResp();
        }
        resp.setSn(req.getSn());
        resp.setErrNo(errNo);
        return resp;
    }

    private static class Pending {
        final ResponseCallback callback;
        final Runnable timeout;

        Pending(ResponseCallback callback, Runnable timeout) {
            this.callback = callback;
            this.timeout = timeout;
        }
    }
}
