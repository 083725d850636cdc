/*
 * Runs a SmartLink configuration from an access point SSID and password, one at a time.
 * configDevice validates the timeout, claims the single in-progress slot under the instance lock
 * and sends a SmartLinkConfigReq through RequestSender. The response callback frees the slot,
 * checks the returned device ID against the one requested and posts the result through
 * CallbackDispatcher. stopConfig shares the status and calls the native stop only while a run is
 * claimed.
 */
package com.galdarix.uhome.config.service;

import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.thread.CallbackDispatcher;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ProgressListener;
import com.galdarix.uhome.base.api.ResponseCallback;
import com.galdarix.uhome.base.api.ResultCallback;
import com.galdarix.uhome.base.json.BasicResp;
import com.galdarix.uhome.base.transport.RequestSender;
import com.galdarix.uhome.base.util.TypeIdUtil;
import com.galdarix.uhome.config.callback.ConfigCallback;
import com.galdarix.uhome.config.json.ConfigProtocol;
import com.galdarix.uhome.config.json.req.SmartLinkConfigReq;
import com.galdarix.uhome.config.json.resp.SmartLinkConfigResp;

import java.util.ArrayList;
import java.util.List;

public class SmartLinkConfigManager {

	private static class SmartLinkManagerHolder {
		private static SmartLinkConfigManager instance = new SmartLinkConfigManager();
	}

	public static SmartLinkConfigManager getInstance() {
		return SmartLinkManagerHolder.instance;
	}

	/**
	 * Written and read under the instance lock; REQUEST_SERVER blocks new configDevice calls until
	 * a response or a successful stop resets it.
	 */
	private volatile SmartLinkStatus status;

	private SmartLinkNativeService nativeService = SmartLinkNativeService.getInstance();

	private SmartLinkConfigManager() {
		ConfigProtocol.registerSmartlink();
		setStatus(SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED);
	}

	private synchronized SmartLinkStatus getStatus() {
		return status;
	}

	private synchronized void setStatus(SmartLinkStatus status) {
		this.status = status;
	}

	/**
	 * 配置设备
	 * 
	 * @param ssid            配网ssid
	 * @param password        配网密码
	 * @param devId           设备ID
	 * @param timeout         超时时限（秒）
	 * @param configListener  结果监听器
	 * @param logCallback     过程回调
	 */
	public void configDevice(String ssid, String password, String devId, int timeout, ConfigCallback configListener,
			ProgressListener logCallback) {
		// Shorthand with no type IDs and security off.
		configDevice(ssid, password, devId, null, timeout, false, configListener, logCallback);
	}

	/**
	 * 配置设备
	 * 
	 * @param ssid            配网ssid
	 * @param password        配网密码
	 * @param devId           设备ID
	 * @param typeIds         Type ID列表，可为空
	 * @param timeout         超时时限（秒）
	 * @param securityOption  是否启用安全配置
	 * @param configListener  结果监听器
	 * @param logCallback     过程回调
	 */
    public void configDevice(final String ssid, final String password, final String devId, final ArrayList<String> typeIds, final int timeout, boolean securityOption, final ConfigCallback configListener,
			final ProgressListener logCallback) {

    	// Only the timeout is validated here; devId may be null or empty, and then the response
    	// device ID is not matched.
    	final ErrorConst validateTimeoutResult = validateTimeout(timeout);

		// A copy is formatted, so the caller's list is left as it was; null or empty input gives
		// an empty list.
		final ArrayList<String> notNullTypeIds = CollectionUtil.isEmpty(typeIds)?new ArrayList<String>():new ArrayList<String>(typeIds);
		if(validateTimeoutResult == ErrorConst.RET_USDK_OK){
			TypeIdUtil.format(notNullTypeIds);
		}

		if (validateTimeoutResult != ErrorConst.RET_USDK_OK) {
			notifyResult(configListener, validateTimeoutResult);
			return;
		}

		// Check and claim share one lock, so only one of two concurrent calls proceeds; the other
		// gets ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.
		synchronized (this) {
			if (getStatus() != SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED) {
				Logger.error(
						"SmartLink error, error id is <%d>",
						ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS
						.getErrorId());
				notifyResult(configListener, ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS);
				return;
			}
			setStatus(SmartLinkStatus.SMART_LINK_STATUS_REQUEST_SERVER);
		}
		Logger.info("configDeviceBySmartLink begin......");

		final SmartLinkConfigReq req = new SmartLinkConfigReq();
		try {
			req.setNativeSender(nativeService);
			// A null ssid throws here; the catch below frees the slot and reports
			// ERR_USDK_INVALID_PARAM.
			req.setApSsid(ssid.trim());
			req.setApPassword(password == null ? "" : password);
			req.setDevId(devId == null ? "" : devId);
			req.setTypeId(notNullTypeIds);
			// The full timeout goes both to the request and to RequestSender's wait.
			req.setTimeout(timeout);
			req.setSecurity(securityOption ? 1 : 0);
		} catch (Exception e) {
			Logger.error("configDeviceBySmartLink Error" + e.getMessage());
			setStatus(SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED);
			notifyResult(configListener, ErrorConst.ERR_USDK_INVALID_PARAM);
			return;
		}

		if (logCallback != null)
			logCallback.onStart();
		RequestSender.getInstance().send(req, timeout, new ResponseCallback() {
			
			@Override
			public void onResponse(BasicResp baseResult) {
				// The slot is freed before the result is checked, so a new run can start while
				// this callback is still posting.
				setStatus(SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED);

				SmartLinkConfigResp configResult = (SmartLinkConfigResp) baseResult;
				ErrorConst errorConst = ErrorConst.getErrorConstById(configResult.getErrNo());
				Logger.debug("smartlink config .server errNo is %d", configResult.getErrNo());
                // The progress listener receives the returned device ID at index 0 and scm at
                // index 1.
                List<String> configData = new ArrayList<String>(2);
                configData.add(0, configResult.getDevId());
                configData.add(1, configResult.getScm());
                final SmartLinkConfigResp result = configResult;


                if (logCallback != null)
                	logCallback.onFinish(configResult.getErrNo(),
							configData);

				// Only RET_USDK_OK can change the reported error. An empty returned ID gives
				// internal error -1, and a requested ID that the returned ID does not end with
				// gives -2; requested ABCD matches returned 0012ABCD. The other cases only affect
				// logging.
				switch (errorConst) {
				case RET_USDK_OK:
					if (TextUtils.isEmpty(configResult.getDevId())) {
						Logger.error("smartlink config result is ok,but devId is empty");
						errorConst = ErrorConst.getCustomInternalErrorConst(-1);
					}else if(!TextUtils.isEmpty(devId) && !configResult.getDevId().endsWith(devId)){
						Logger.error("smartlink config result is ok,but received devid not match");
						errorConst = ErrorConst.getCustomInternalErrorConst(-2);
					}
					break;
				case ERR_INTERNAL:
					// The failure is logged for every internal error id except -21103.
					if(errorConst.getErrorId() != -21103)
						Logger.error("smartlink config failed.errNo is %d", configResult.getErrNo());
					break;
				case ERR_USDK_TIMEOUT:
					if(TextUtils.isEmpty(devId))
					{
						Logger.error("smartlink config timeout,and devId to be matched is empty,so return timeout");
					}
					break;
				default:
					break;
				}

				final ErrorConst ec = errorConst;
				CallbackDispatcher
						.getInstance()
						.post(
								new Runnable() {

									@Override
									public void run() {
										if (configListener != null) {
											// The device ID comes from the response, so it can be
											// non-null even when the error is not OK.
											configListener.onResult(result.getDevId(),
													ec);
										} else {
											Logger.warn("configDeviceBySmartLink callback is null,so give up callback");
										}
									}
								});
			}
		});
			
	}

	/**
	 * Posts a result with a null device ID, used for failures before any request is sent.
	 */
	private void notifyResult(final ConfigCallback configListener,
			final ErrorConst errorConst) {
		CallbackDispatcher.getInstance()
				.post(new Runnable() {

					@Override
					public void run() {
						if (configListener != null) {
							configListener.onResult(null, errorConst);
						} else {
							Logger.warn("configDeviceBySmartLink callback is null,so give up callback");
						}
					}
				});
	}

	/**
	 * Seconds, 30..120 inclusive: 29 and 121 are rejected.
	 */
	private ErrorConst validateTimeout(int timeout) {
		if (timeout < 30
				|| timeout > 120) {
			return ErrorConst.ERR_USDK_INVALID_PARAM;
		}
		return ErrorConst.RET_USDK_OK;
	}

	/**
	 * 停止配置
	 * 
	 * @param resultListener
	 *            回调监听器
	 * @param logCallback
	 *            过程回调
	 */
	public void stopConfig(final ResultCallback resultListener,
			final ProgressListener logCallback) {

		Logger.info("stop device config begin!");
		Logger.debug("current smart link config state is:" + getStatus());

		// When idle, the listener receives OK and no native stop runs.
		if (getStatus() == SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED) {
			CallbackDispatcher
					.getInstance()
					.post(
							new Runnable() {

								@Override
								public void run() {
									if (resultListener != null) {
										resultListener.onResult(ErrorConst.RET_USDK_OK);
									} else {
										Logger.warn("stopSmartLinkConfig callback is null,so give up callback");
									}
								}
							});
			return;
			}

		if (logCallback != null)
			logCallback.onStart();

		final int result = nativeService.stopConfig2();
		// On a non-zero native result the slot stays claimed, and later configDevice calls keep
		// getting ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.
		if (result == 0)
			setStatus(SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED);
		// Unlike the result listener, the progress listener is called synchronously on the calling
		// thread with the native code.
		if (logCallback != null)
			logCallback.onFinish(result, null);

		CallbackDispatcher.getInstance().post(new Runnable() {

			@Override
			public void run() {
				if (resultListener != null) {
					resultListener.onResult(ErrorConst
							.getErrorConstById(result));
				} else {
					Logger.warn("stopSmartLinkConfig callback is null,so give up callback");
				}
			}
		});
	}
	private enum SmartLinkStatus {
		// 未开始
		SMART_LINK_STATUS_NOT_STARTED,
		// 正在请求服务器
		SMART_LINK_STATUS_REQUEST_SERVER
	}

}
