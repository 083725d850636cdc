/*
 * Adapts native SmartLink configuration to the NativeSender interface. send turns a
 * SmartLinkConfigReq into a startConfig2 call, first looking up this device's own hotspot address
 * when Wi-Fi AP mode is enabled. It turns a SmartLinkConfigStopReq into stopConfig2, which
 * SmartLinkConfigManager also calls directly. Both paths log the arguments and the native return
 * code, which is passed back unchanged. One ConfigNative instance, registered with the shared
 * UserPackageReceiver, serves the singleton.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.base.json.BasicReq;
import com.galdarix.uhome.base.service.SDKManager;
import com.galdarix.uhome.base.transport.NativeSender;
import com.galdarix.uhome.base.transport.UserPackageReceiver;
import com.galdarix.uhome.config.exception.ConfigException;
import com.galdarix.uhome.config.json.req.SmartLinkConfigReq;
import com.galdarix.uhome.config.json.req.SmartLinkConfigStopReq;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

public class SmartLinkNativeService implements NativeSender {
	private static class SmartLinkServiceHolder {
		private static SmartLinkNativeService instance = new SmartLinkNativeService();
	}

	public static SmartLinkNativeService getInstance() {
		return SmartLinkServiceHolder.instance;
	}

	private ConfigNative nativeConfig;

	private SmartLinkNativeService() {
		nativeConfig = new ConfigNative();
		nativeConfig.setUserPackageReceive(UserPackageReceiver.getInstance());
	}

	public int startConfig2(int sn, String apSsid, String apPassword, String devId,
			ArrayList<String> typeIds, String wifiApIp,int bEnableSecurity,
			int timeout) {
		// The password is masked as asterisks in both log lines.
		Logger.debug("SmartLinkNativeService startConfig(%d,%s,%s,%s,%s,%s,%d,%d).",
				sn, apSsid, "******", devId, joinList(typeIds), wifiApIp,
				bEnableSecurity, timeout);
		// The native side takes an Object array; null or empty typeIds become an empty String
		// array rather than null.
		int ret = nativeConfig.startConfig(sn, apSsid, apPassword, devId, CollectionUtil.isEmpty(typeIds)?new String[0]:typeIds.toArray(), wifiApIp, bEnableSecurity, timeout);
		Logger.debug("SmartLinkNativeService startConfig(%d,%s,%s,%s,%s,%s,%d,%d) ret %d", sn,
				apSsid, "******", devId, joinList(typeIds), wifiApIp, bEnableSecurity, timeout, ret);
		return ret;

	}
	
	/**
	 * Joins items with a bar for logging, e.g. [a, b, c] gives a|b|c; null or empty gives an empty
	 * string.
	 */
	private String joinList(ArrayList<String> list)
	{
		if(CollectionUtil.isEmpty(list))
			return "";
		StringBuffer buffer = new StringBuffer();
		for(String item:list)
		{
			if(buffer.length() > 0)
				buffer.append("|");
			buffer.append(item);
		}
		return buffer.toString();
	}

	/**
	 * Walks every interface address, skipping loopback and link-local ones, and returns the fixed
	 * address below only if some interface has exactly it; otherwise, or if enumeration throws, it
	 * returns an empty string.
	 */
	private String getWifiApIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()) {
						if (inetAddress.getHostAddress() != null
								&& inetAddress.getHostAddress().toString()
										.equals("192.168.43.1")) {
							return "192.168.43.1";
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error("get my wifi ap ip fail");
		}
		return "";
	}

	public int stopConfig2()
	{
		Logger.debug("SmartLinkNativeService stopConfig().");
		int ret = nativeConfig.stopConfig();
		Logger.debug("SmartLinkNativeService stopConfig() ret %d", ret);
		return ret;
	}

	@Override
	public int send(BasicReq req) {

		try {
			if (req == null) {
				throw (new ConfigException(2, "null request type"));
			}
			if (req instanceof SmartLinkConfigReq) {
				SmartLinkConfigReq configReq = (SmartLinkConfigReq) req;
				// Stays empty unless Wi-Fi AP mode is enabled on the SDK's context.
				String wifiApIp = "";
				if(NetworkUtil.isWifiApEnabled(SDKManager.getInstance().getContext()))
				{
					wifiApIp = getWifiApIp();
				}
				return startConfig2(configReq.getSn(),
						configReq.getApSsid(), configReq.getApPassword(),
						configReq.getDevId(), configReq.getTypeId(),
						wifiApIp,
						configReq.getSecurity(), configReq.getTimeout());
			} else if (req instanceof SmartLinkConfigStopReq) {
				SmartLinkConfigStopReq configStopReq = (SmartLinkConfigStopReq) req;

				return stopConfig2();
				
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
