package com.galdarix.uhome.config.json.req;

import com.galdarix.uhome.base.json.BasicReq;

/**
 * Replacement for the SDK's SmartLink stop request; it carries nothing but its type.
 */
public class SmartLinkConfigStopReq extends BasicReq {
}
