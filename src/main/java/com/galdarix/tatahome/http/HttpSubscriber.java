/*
 * An Observer that unwraps BaseEntity responses, passing data to OnSucceed only on code 00000 and
 * routing every other outcome to onError.
 */
package com.galdarix.tatahome.http;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.util.L;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: 仅用于处理验证数据是否成功的基类
 * <p>
 * - 其他处理请在子类实现
 */
public abstract class HttpSubscriber<T> implements Observer<BaseEntity<T>> {
    //请求成功回调
    public abstract void OnSucceed(T body);

    @Override
    public void onSubscribe(Disposable d) {
    }


    /**
     * Only logs by default; subclasses override it to react, since onNext also routes server-side
     * failures here.
     */
    @Override
    public void onError(Throwable e) {
        L.d("Logging Response onError: " + e.getMessage());
    }

    @Override
    public void onNext(BaseEntity<T> tBaseEntity) {
        if (tBaseEntity != null) {
            // 请求成功
            if ("00000".equals(tBaseEntity.resCode)) {
                OnSucceed(tBaseEntity.data);
                // 继续绑定
            } else if ("G20908".equals(tBaseEntity.resCode) || "G20910".equals(tBaseEntity.resCode)) {
                // These two codes get a fixed message instead of resMsg, so a subclass's onError
                // can recognise them by message text.
                onError(new HttpRuntimeException("继续绑定"));
            } else {
                onError(new HttpRuntimeException(tBaseEntity.resMsg));
            }
        } else {
            onError(new HttpRuntimeException("请求失败"));
        }

    }

    @Override
    public void onComplete() {

    }

    /**
     * Carries the failure text handed to onError; its constructor is package-private.
     */
    public static class HttpRuntimeException extends Throwable {
        HttpRuntimeException(String message) {
            super(message);
        }
    }
}
