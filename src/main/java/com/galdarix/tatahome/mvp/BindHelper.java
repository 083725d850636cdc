package com.galdarix.tatahome.mvp;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 绑定生命周期
 */
public interface BindHelper {

    /**
     * bind lifecycle
     *
     * @param <T> data type
     * @return LifecycleTransformer
     */
    <T> LifecycleTransformer<T> bindLifecycle();

    /**
     * bind activity lifecycle
     *
     * @param event ActivityEvent
     * @param <T>   data type
     * @return LifecycleTransformer
     */
    <T> LifecycleTransformer<T> bindUntil(@NonNull ActivityEvent event);

    /**
     * bind fragment life cycle
     *
     * @param event FragmentEvent
     * @param <T>   data type
     * @return LifecycleTransformer
     */
    <T> LifecycleTransformer<T> bindUntil(@NonNull FragmentEvent event);

}
