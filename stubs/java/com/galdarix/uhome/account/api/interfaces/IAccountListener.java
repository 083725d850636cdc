package com.galdarix.uhome.account.api.interfaces;

import com.galdarix.uhome.account.model.RespCommonModel;

/**
 * Replacement for the account module's listener: the answer, a refusal with the service's code and
 * message, or a network error.
 */
public interface IAccountListener<T> {

    void onResponseSuccess(T data);

    void onResponseFailed(RespCommonModel model);

    void onHttpError(RespCommonModel model);
}
