package com.galdarix.uhome.config.json;

import com.galdarix.uhome.base.transport.PackageReceiver;
import com.galdarix.uhome.base.transport.RequestSender;
import com.galdarix.uhome.config.json.req.NoPasswordRxAckReq;
import com.galdarix.uhome.config.json.req.SmartLinkConfigReq;
import com.galdarix.uhome.config.json.resp.NoPasswordRxAckResp;
import com.galdarix.uhome.config.json.resp.SmartLinkConfigResp;

/**
 * Replacement for the SDK's configuration protocol: the names of the responses the config native
 * module sends back, and which request each answers.
 */
public class ConfigProtocol {

    public static final String SMARTLINK_CONFIG_RESP = "smartlink_config_resp";
    public static final String NOPASSWORD_RXACK_RESP = "nopassword_rxack_resp";

    public static void registerSmartlink() {
        PackageReceiver.register(SMARTLINK_CONFIG_RESP, SmartLinkConfigResp.class);
        RequestSender.getInstance().register(SmartLinkConfigReq.class, SmartLinkConfigResp.class);
    }

    public static void registerNoPassword() {
        PackageReceiver.register(NOPASSWORD_RXACK_RESP, NoPasswordRxAckResp.class);
        RequestSender.getInstance().register(NoPasswordRxAckReq.class, NoPasswordRxAckResp.class);
    }
}
