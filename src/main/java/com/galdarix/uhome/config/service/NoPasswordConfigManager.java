/*
 * Runs a no-password configuration for one device at a time. configDevice validates its input,
 * claims the single in-progress slot under the instance lock, and checks the device through
 * HiWifiManager. Only when that check returns OK does it send a NoPasswordRxAckReq through
 * RequestSender, using whatever part of the time budget is left. The status field and the
 * stopRequested flag are shared with stopConfig, which can cancel a run before the check returns
 * or stop the native acknowledgement receiver afterwards.
 */
package com.galdarix.uhome.config.service;

import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.thread.CallbackDispatcher;
import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.base.api.ProgressListener;
import com.galdarix.uhome.base.api.ResponseCallback;
import com.galdarix.uhome.base.api.ResultCallback;
import com.galdarix.uhome.base.hiwifi.HiWifiManager;
import com.galdarix.uhome.base.json.BasicResp;
import com.galdarix.uhome.base.transport.RequestSender;
import com.galdarix.uhome.config.callback.ConfigCallback;
import com.galdarix.uhome.config.json.ConfigProtocol;
import com.galdarix.uhome.config.json.req.NoPasswordRxAckReq;
import com.galdarix.uhome.config.json.resp.NoPasswordRxAckResp;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NoPasswordConfigManager {

	private static class NoPasswordManagerHolder {
		private static NoPasswordConfigManager instance = new NoPasswordConfigManager();
	}

	public static NoPasswordConfigManager getInstance() {
		return NoPasswordManagerHolder.instance;
	}


	/**
	 * Read without the lock through getStatus; volatile makes writes from callback threads
	 * visible. STATUS_REQUEST_SERVER blocks further configDevice calls until something sets it
	 * back.
	 */
	private volatile NoPasswordStatus status;


	private NoPasswordNativeService nativeService = NoPasswordNativeService.getInstance();

	/**
	 * Set by stopConfig, cleared when a run is claimed, and checked once when the device check
	 * returns.
	 */
	private AtomicBoolean stopRequested;

	private NoPasswordConfigManager() {
		ConfigProtocol.registerNoPassword();
		setStatus(NoPasswordStatus.STATUS_NOT_STARTED);
		stopRequested = new AtomicBoolean(false);
	}

	private NoPasswordStatus getStatus() {
		return status;
	}

	private synchronized void setStatus(NoPasswordStatus status) {
		this.status = status;
	}

	/**
	 * Timeout is in seconds and must lie in 30..120 inclusive; devId must be non-empty; typeId may
	 * be null or empty, otherwise it must be exactly 32 or 64 characters, so a 40-character typeId
	 * is rejected.
	 */
	private ErrorConst validateParams(String devId, String typeId, int timeout) {

		if (timeout < 30
				|| timeout > 120) {
			return ErrorConst.ERR_USDK_INVALID_PARAM;
		}

		if(TextUtils.isEmpty(devId))
		{
			Logger.error("configDeviceByNoPassword while devId is empty or null");
			return ErrorConst.ERR_USDK_INVALID_PARAM;
		}

		if(!TextUtils.isEmpty(typeId) && typeId.length() != 32 && typeId.length() != 64){
			Logger.error("configDeviceByNoPassword while typeId is invalid");
			return ErrorConst.ERR_USDK_INVALID_PARAM;
		}
		return ErrorConst.RET_USDK_OK;
	}

	public void configDevice(final String devId, final String typeId, final int timeout,
							 final ConfigCallback callback, final ProgressListener progressListener) {

		// Taken before validation so that the whole call, including the device check, counts
		// against the timeout.
		final long currentTimeMillis = System.currentTimeMillis();
		final ErrorConst error = validateParams(devId, typeId, timeout);

		if (error != ErrorConst.RET_USDK_OK) {

			CallbackDispatcher.getInstance().post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onResult(null, error);
					} else {
						Logger.warn("configDeviceByNoPassword callback is null,so give up callback");
					}
				}
			});
			return;
		}

		// The check and the switch to STATUS_REQUEST_SERVER happen under one lock, so of two
		// concurrent calls only one proceeds and the other receives
		// ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.
		synchronized (this) {
			if (getStatus() != NoPasswordStatus.STATUS_NOT_STARTED) {
				Logger.error(
						"configDeviceByNoPassword error, error id is <%d>",
						ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS
								.getErrorId());
				CallbackDispatcher.getInstance().post(new Runnable() {

					@Override
					public void run() {
						if (callback != null) {
							callback.onResult(
									null,
									ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS);
						} else {
							Logger.warn("configDeviceByNoPassword callback is null,so give up callback");
						}
					}
				});
				return;
			}
			setStatus(NoPasswordStatus.STATUS_REQUEST_SERVER);
		}
		Logger.info("configDeviceByNoPassword begin......");
		// Cleared only after the slot is claimed, so a stop issued while idle does not cancel this
		// new run.
		stopRequested.set(false);
		final ArrayList<String> devIds = new ArrayList<String>(1);
		devIds.add(devId);
		HiWifiManager.getInstance().checkDevices(devIds, new ResultCallback() {

			@Override
			public void onResult(ErrorConst ec) {
				// If the device check used up the whole budget, no acknowledgement is requested
				// and the caller gets ERR_USDK_TIMEOUT.
				boolean breakTimeout = (System.currentTimeMillis()
						- currentTimeMillis > (timeout * 1000));
				if (breakTimeout) {
					CallbackDispatcher.getInstance().post(new Runnable() {

						@Override
						public void run() {
							setStatus(NoPasswordStatus.STATUS_NOT_STARTED);
							if (callback != null) {
								callback.onResult(null, ErrorConst.ERR_USDK_TIMEOUT);
							} else {
								Logger.warn("configDeviceByNoPassword callback is null,so give up callback");
							}
						}
					});
					return;
				}
				// On a requested stop the check's own result is passed on, which may be
				// RET_USDK_OK.
				if (stopRequested.get()) {
					final ErrorConst ec2 = ec;
					CallbackDispatcher.getInstance().post(new Runnable() {

						@Override
						public void run() {
							setStatus(NoPasswordStatus.STATUS_NOT_STARTED);
							if (callback != null) {
								callback.onResult(null, ec2);
							} else {
								Logger.warn("configDeviceByNoPassword callback is null,so give up callback");
							}
						}
					});
					return;
				}
				// Whole seconds left, with elapsed time truncated: a 60 s timeout with 12500 ms
				// spent gives 60 - 12 = 48.
				final int remainingtimeout = (int) (timeout - (System.currentTimeMillis() - currentTimeMillis) / 1000L);
				if (ErrorConst.RET_USDK_OK == ec) {
					final NoPasswordRxAckReq req = new NoPasswordRxAckReq();
					try {
						req.setNativeSender(nativeService);
						req.setDevId(devId == null ? "" : devId);
						req.setTypeId(typeId == null ? "" : typeId);
						// The native receiver gets two seconds less than RequestSender waits, e.g.
						// 46 against 48.
						req.setTimeout(remainingtimeout - 2);
					} catch (Exception e) {
						Logger.error("configDeviceByNoPassword Error" + e.getMessage());
						setStatus(NoPasswordStatus.STATUS_NOT_STARTED);
						CallbackDispatcher.getInstance().post(new Runnable() {

							@Override
							public void run() {
								if (callback != null) {
									callback.onResult(null, ErrorConst.ERR_USDK_INVALID_PARAM);
								} else {
									Logger.warn("configDeviceBySmartLink callback is null,so give up callback");
								}
							}
						});
						return;
					}

					if (progressListener != null)
						progressListener.onStart();
					RequestSender.getInstance().send(req,
							remainingtimeout,
							new ResponseCallback() {
								@Override
								public void onResponse(BasicResp baseResult) {
									NoPasswordRxAckResp result = (NoPasswordRxAckResp) baseResult;
									ErrorConst error = ErrorConst.getErrorConstById(result.getErrNo());
									Logger.debug("rx ack  config .server ret is <%s>", result);
									if (progressListener != null)
										progressListener.onFinish(result.getErrNo(), result.getScm());
									setStatus(NoPasswordStatus.STATUS_NOT_STARTED);
									if (callback != null) {
										callback.onResult(devId, error);
									} else {
										Logger.warn("configDeviceByNoPassword callback is null,so give up callback");
									}
								}
							});


				} else {
					// 注意抛回的是原始错误码
					CallbackDispatcher.getInstance()
							.post(
									new Runnable() {

										@Override
										public void run() {
											setStatus(NoPasswordStatus.STATUS_NOT_STARTED);
											if (callback != null) {
												callback.onResult(
														null,
														ec);
											} else {
												Logger.warn("configDeviceByNoPassword callback is null,so give up callback");
											}
										}
									});

				}
			}
		});

	}

	/**
	 * Sets the stop flag even when idle. When idle, the callback receives OK and no native stop
	 * runs.
	 */
	public void stopConfig(final ResultCallback callback, final ProgressListener listener) {

		Logger.info("stop device config begin!");
		Logger.debug("current smart link config state is:" + getStatus());

		// Set before the status check so that a device check still in flight also sees the stop
		// when it returns.
		stopRequested.set(true);
		if (getStatus() == NoPasswordStatus.STATUS_NOT_STARTED) {
			CallbackDispatcher
					.getInstance()
					.post(
							new Runnable() {

								@Override
								public void run() {
									if (callback != null) {
										callback.onResult(ErrorConst.RET_USDK_OK);
									} else {
										Logger.warn("stopNoPasswordConfig callback is null,so give up callback");
									}
								}
							});
			return;
		}

		if (listener != null)
			listener.onStart();

		//调用停止
		final int result = nativeService.stopRxAck2();
		// On a non-zero native result the status stays STATUS_REQUEST_SERVER, so new configDevice
		// calls keep getting ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.
		if (result == 0)
			setStatus(NoPasswordStatus.STATUS_NOT_STARTED);

		CallbackDispatcher.getInstance().post(new Runnable() {

			@Override
			public void run() {
				if (listener != null)
					listener.onFinish(0, null);
				if (callback != null) {
					callback.onResult(ErrorConst.getErrorConstById(result));
				} else {
					Logger.warn("stopNoPasswordConfig callback is null,so give up callback");
				}
			}
		});

	}

	/**
	 * Only two states: idle, or a run claimed by configDevice.
	 */
	private enum NoPasswordStatus {
		STATUS_NOT_STARTED, STATUS_REQUEST_SERVER
	}

}
