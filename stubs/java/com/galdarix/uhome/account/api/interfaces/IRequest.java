package com.galdarix.uhome.account.api.interfaces;

import com.galdarix.uhome.account.model.ReqModel;

/**
 * Replacement for the account module's HTTP sender.
 */
public interface IRequest {

    void httpsPost(ReqModel reqModel, IAccountListener listener);

    void httpsDelete(ReqModel reqModel, IAccountListener listener);

    void httpsGet(ReqModel reqModel, IAccountListener listener);

    void sendRequestPic(ReqModel reqModel, IAccountListener listener);
}
