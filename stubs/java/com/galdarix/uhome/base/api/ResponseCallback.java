package com.galdarix.uhome.base.api;

import com.galdarix.uhome.base.json.BasicResp;

/**
 * Replacement for the SDK's response callback: receives the response to one request sent
 * through RequestSender (the type registered for that request).
 */
public interface ResponseCallback {

    void onResponse(BasicResp resp);
}
