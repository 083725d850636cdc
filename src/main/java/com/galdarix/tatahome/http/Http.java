package com.galdarix.tatahome.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Threads of a server call: the request runs on io, the {resCode,resMsg,data} envelope comes back
 * unchanged on the main thread, where HttpSubscriber checks it and the lifecycle binding ends it.
 */
public class Http {

    /**
     * Raw on purpose: callers name either the payload (Http.&lt;Data&gt;) or the whole envelope
     * (Http.&lt;BaseEntity&lt;Data&gt;&gt;) as T on the same Observable&lt;BaseEntity&lt;Data&gt;&gt;.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer httpTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
