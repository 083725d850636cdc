/*
 * Adapts the native acknowledgement receiver to the NativeSender interface. send accepts only a
 * NoPasswordRxAckReq and forwards its serial number, device ID, type ID and timeout to
 * startRxAck2, while stopRxAck2 is called directly by the manager. It owns its own ConfigNative
 * instance, registered with the shared UserPackageReceiver when the singleton is built.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.json.BasicReq;
import com.galdarix.uhome.base.transport.NativeSender;
import com.galdarix.uhome.base.transport.UserPackageReceiver;
import com.galdarix.uhome.config.exception.ConfigException;
import com.galdarix.uhome.config.json.req.NoPasswordRxAckReq;

public class NoPasswordNativeService implements NativeSender {
	private static class NoPasswordServiceHolder {
		private static NoPasswordNativeService instance = new NoPasswordNativeService();
	}

	public static NoPasswordNativeService getInstance() {
		return NoPasswordServiceHolder.instance;
	}

	private ConfigNative nativeConfig;

	private NoPasswordNativeService() {
		nativeConfig = new ConfigNative();
		nativeConfig.setUserPackageReceive(UserPackageReceiver.getInstance());
	}

	/**
	 * Logs the arguments and the native result and returns that result unchanged.
	 */
	public int startRxAck2(int sn, String devId, String typeIds, int timeout) {
		Logger.debug("NoPasswordNativeService startRxAck(%d,%s,%s,%d).", sn, devId,
				typeIds, timeout);
		int ret = nativeConfig.startRxAck(sn, devId, typeIds,  timeout);
		Logger.debug("NoPasswordNativeService startRxAck(%d,%s,%s,%d) ret %d", sn,
				devId, typeIds, timeout, ret);
		return ret;

	}

	public int stopRxAck2()
	{
		Logger.debug("NoPasswordNativeService stopRxAck().");
		int ret = nativeConfig.stopRxAck();
		Logger.debug("NoPasswordNativeService stopRxAck() ret %d", ret);
		return ret;
	}

	/**
	 * A null or foreign request becomes a ConfigException whose error code is returned; any other
	 * exception is printed and 0 is returned.
	 */
	@Override
	public int send(BasicReq req) {

		try {
			if (req == null) {
				throw (new ConfigException(2, "null request type"));
			}
			if (req instanceof NoPasswordRxAckReq) {
				NoPasswordRxAckReq rxAckReq = (NoPasswordRxAckReq) req;

				return startRxAck2(rxAckReq.getSn(),
						rxAckReq.getDevId(), rxAckReq.getTypeId(),
						rxAckReq.getTimeout());
			} else {
				throw (new ConfigException(2, "wrong request type"));
			}
		} catch (ConfigException e) {
			e.printLog();
			return e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;

	}
}
