package com.galdarix.uhome.base.transport;

import com.galdarix.uhome.base.json.BasicReq;

/**
 * Replacement for the SDK's request sender interface: hands a request to a native module and
 * returns 0 when it was taken. Implementers override one of the two names; each calls the other.
 */
public interface NativeSender {

    default int send(BasicReq req) {
        return sendRequest(req);
    }

    default int sendRequest(BasicReq req) {
        return send(req);
    }
}
