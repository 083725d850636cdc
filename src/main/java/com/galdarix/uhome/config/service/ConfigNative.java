/*
 * Binds the native calls that start and stop device configuration and acknowledgement receiving,
 * plus a handle-based soft AP session. softAPInit must run first: it stores the native handle in
 * sAHandler, and softAPConfig and softAPUninit then pass that handle back to native code.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.ThreadUtil;
import com.galdarix.uhome.base.service.BaseNative;
import com.galdarix.uhome.config.exception.ConfigException;

public class ConfigNative extends BaseNative {

	private long sAHandler;
	public native int startConfig(int sn, String apSsid, String apPassword,
			 String devId, Object[] typeId, String wifiApIp, int bEnableSecurity, int timeout);

	public native int startRxAck(int sn, String devId, String typeId, int timeout);
	
	public native int stopConfig();
	
	public native int stopRxAck();

	/**
	 * Delegates to ThreadUtil.sleep and hands back its result unchanged.
	 */
	public static int jniSleep(int time)
	{
		return ThreadUtil.sleep(time);
	}
	
	@Override
	protected int getTo() {
		return 5;
	}

	public native long sAInit();
	public native int sAUninit(long handle);
	public native int sAConfig(long handle, String jsonConfig);
	
	/**
	 * A zero handle from sAInit is treated as failure and raised as INIT_FAILED; any other value
	 * is kept for the later soft AP calls.
	 */
	public void softAPInit() throws ConfigException {
		sAHandler = sAInit();
		if (sAHandler == 0) {
			throw (new ConfigException(ConfigException.INIT_FAILED,"soft ap init fail!"));
		}
	}
	
	public int softAPUninit() {
		return sAUninit(sAHandler);
	}
	
	/**
	 * Any non-zero native result is turned into a ConfigException, so a normal return always
	 * yields 0.
	 */
	public int softAPConfig(String jsonConfig) throws ConfigException {
		Logger.debug("softAPConfig sAConfig <%d> <%s>", sAHandler, jsonConfig);
		int ret = sAConfig(sAHandler, jsonConfig);
		Logger.debug("softAPConfig sAConfig <%d> <%s> ret %d.", sAHandler, jsonConfig, ret);
		if (ret != 0) {
			throw (new ConfigException(3,"softap config fail!"));
		}
		return ret;
	}
}
