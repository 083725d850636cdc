/*
 * Keeps one signed-in account's credentials, session and device state, and turns the account's
 * device list into function and alarm config for the chosen device. setDevicesOfAccount must come
 * before setCurrentDevice, which finds the matching entry by device id, parses its function-config
 * JSON key by key into a DeiceFunctionEntity with Gson, and stores its alarm config. The name,
 * password, id and session setters also push each value to UserInfoManager. Serialization goes
 * through SerializableProxy, which carries only the credentials, session and the two uSDKDevice
 * fields, so the account list and parsed config are null after a round trip.
 */
package com.galdarix.tatahome.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.uhome.usdk.api.uSDKDevice;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class UserAccount implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userName;// 登录的主账号
	private String password;// 登录的主账号的密码
	private String userId;
	private String session;
	/**
	 * The transient flags here do not decide what is written: writeReplace swaps in the proxy, so
	 * no field of this class is serialized directly.
	 */
	private transient DeviceListEntity.EquipmentListBean[] devicesOfAccount;// 主账号下关联的所有设备
	private transient uSDKDevice currentDevice;// 当前登录的智能设备
	private transient List<uSDKDevice> foundedDevice;
	/**
	 * One Gson instance is reused for every key parsed in setCurrentDevice; the proxy does not
	 * carry it, and the field initializer recreates it for accounts built through readResolve.
	 */
	private Gson gson = new Gson();

	/**
	 * Set only through the private setter, from setCurrentDevice, so outside code can read it but
	 * not replace it.
	 */
	private DeiceFunctionEntity currentDeviceEntity;
	private List<DeviceListEntity.EquipmentListBean.AlarmConfigBean> alarmConfigBeans;

	/**
	 * Assigns fields directly, so unlike the setters it pushes nothing to UserInfoManager and
	 * parses no device config; currentDeviceEntity and alarmConfigBeans stay null.
	 */
	public UserAccount(String userName, String password, String userId, String session, List<uSDKDevice> foundedDevice, uSDKDevice currentDevice) {
		this.userName = userName;
		this.password = password;
		this.userId=userId;
		this.session=session;
		this.foundedDevice=foundedDevice;
		this.currentDevice=currentDevice;
	}

	public UserAccount() {
	}


	/**
	 * Each of these four setters writes the field and then the matching UserInfoManager value, so
	 * the two stay in step only when changes go through the setters.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
		UserInfoManager.setTel(userName);
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
		UserInfoManager.setPwd(password);
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		UserInfoManager.setUHomeId(userId);
	}

	public String getSession() {
		return this.session;
	}

	public void setSession(String session) {
		this.session = session;
		UserInfoManager.setUHomeToken(session);
	}

	public DeviceListEntity.EquipmentListBean[] getDevicesOfAccount() {
		return devicesOfAccount;
	}

	/**
	 * Must be set before setCurrentDevice, which returns at once without changing anything while
	 * this array is null.
	 */
	public void setDevicesOfAccount(DeviceListEntity.EquipmentListBean[] devicesOfAccount) {
		this.devicesOfAccount = devicesOfAccount;
	}

	public List<uSDKDevice> getFoundedDevice() {
		return foundedDevice;
	}

	public void setFoundedDevice(List<uSDKDevice> foundedDevice) {
		this.foundedDevice = foundedDevice;
	}

	public uSDKDevice getCurrentDevice() {
		return currentDevice;
	}

	/**
	 * Selects the current device and rebuilds its config from the account entry whose trimmed code
	 * equals the device's id; because the loop does not break, when several entries match, the
	 * last one's config and alarm list win.
	 */
	public void setCurrentDevice(uSDKDevice currentDevice) {
		if (getDevicesOfAccount()==null){
			return;
		}
		// Clearing first keeps the previous device's config from outliving a switch to a device
		// that has no matching entry.
		setCurrentDeviceEntity(null);
		setAlarmConfigBeans(null);
		// 解析与当前设备匹配的账号设备的功能配置
		for (DeviceListEntity.EquipmentListBean mEquipmentListBean : getDevicesOfAccount()) {
			if (mEquipmentListBean.getCode().trim().equals(currentDevice.getDeviceId())) {
				DeiceFunctionEntity weConfigBean = new DeiceFunctionEntity();
				// Set before the try, so the alarm list survives even when the function config
				// fails to parse.
				setAlarmConfigBeans(mEquipmentListBean.getAlarmConfig());
				try {
					String json = mEquipmentListBean.getFunctionConfig().toString().trim();
					// Text that is not a JSON object throws here; the catch below logs it and an
					// empty DeiceFunctionEntity is still stored.
					JSONObject object = new JSONObject(mEquipmentListBean.getFunctionConfig().toString());
					LogUtils.e("clean_function","" + json);
					// has matches only top-level keys, so a name found only inside a nested value
					// is not read.
					if (object.has("FanState")) {
						// getString gives a nested object's JSON text, which Gson then maps onto
						// the bean; the same pattern repeats for each key below, in this fixed
						// order.
						String fanStatejson = object.getString("FanState").toString().trim();
						LogUtils.e("clean_function","fanStateBean :" + object.getString("FanState").toString().trim());
						DeiceFunctionEntity.FanStateBean mFanStateBean = gson.fromJson(fanStatejson, DeiceFunctionEntity.FanStateBean.class);
						weConfigBean.setFanState(mFanStateBean);
						LogUtils.e("clean_function","fanStateBean :"+ mFanStateBean.getProperties());
					}
					if (object.has("WorkCommad")) {
						String mWorkCommadJson = object.getString("WorkCommad").toString().trim();
						LogUtils.e("clean_function","workCommadBean :" + object.getString("WorkCommad").toString().trim());
						DeiceFunctionEntity.WorkCommadBean mWorkCommadBean = gson.fromJson(mWorkCommadJson, DeiceFunctionEntity.WorkCommadBean.class);
						weConfigBean.setWorkCommad(mWorkCommadBean);
						LogUtils.e("clean_function","workCommadBean :" + mWorkCommadBean.getProperties());
					}

					if (object.has("Battery")) {
						String mBatteryJson = object.getString("Battery").toString().trim();
						LogUtils.e("clean_function","batteryBean :" + object.getString("Battery").toString().trim());
						DeiceFunctionEntity.BatteryBean mBatteryBean = gson.fromJson(mBatteryJson, DeiceFunctionEntity.BatteryBean.class);
						weConfigBean.setBattery(mBatteryBean);
						LogUtils.e("clean_function","batteryBean :" + mBatteryBean.getProperties());
					}

					if (object.has("SweepDirection")) {
						String mSweepDirectionJson = object.getString("SweepDirection").toString().trim();
						LogUtils.e("clean_function","sweepDirectionBean :" + object.getString("SweepDirection").toString().trim());
						DeiceFunctionEntity.SweepDirectionBean mSweepDirectionBean = gson.fromJson(mSweepDirectionJson, DeiceFunctionEntity.SweepDirectionBean.class);
						weConfigBean.setSweepDirection(mSweepDirectionBean);
						LogUtils.e("clean_function","sweepDirectionBean :" + mSweepDirectionBean.getProperties());
					}

					if (object.has("WorkState")) {
						String mWorkStateJson = object.getString("WorkState").toString().trim();
						LogUtils.e("clean_function","workStateBean :" + object.getString("WorkState").toString().trim());
						DeiceFunctionEntity.WorkStateBean mWorkStateBean = gson.fromJson(mWorkStateJson, DeiceFunctionEntity.WorkStateBean.class);
						weConfigBean.setWorkState(mWorkStateBean);
						LogUtils.e("clean_function","workStateBean :" + mWorkStateBean.getProperties());
					}

					if (object.has("Frequency")) {
						String mFrequencyJson = object.getString("Frequency").toString().trim();
						LogUtils.e("clean_function","frequencyBean :" + object.getString("Frequency").toString().trim());
						DeiceFunctionEntity.FrequencyBean mFrequencyBean = gson.fromJson(mFrequencyJson, DeiceFunctionEntity.FrequencyBean.class);
						weConfigBean.setFrequency(mFrequencyBean);
						LogUtils.e("clean_function","frequencyBean :" + mFrequencyBean.getProperties());
					}

					if (object.has("WorkMode")) {
						String mWorkModeJson = object.getString("WorkMode").toString().trim();
						LogUtils.e("clean_function","workModeBean :" + object.getString("WorkMode").toString().trim());
						DeiceFunctionEntity.WorkModeBean mWorkModeBean = gson.fromJson(mWorkModeJson, DeiceFunctionEntity.WorkModeBean.class);
						weConfigBean.setWorkMode(mWorkModeBean);
						LogUtils.e("clean_function","workModeBean :" + mWorkModeBean.getProperties());
					}

					if (object.has("PowerOnOff")) {
						String mPowerOnOffJson = object.getString("PowerOnOff").toString().trim();
						LogUtils.e("clean_function","powerOnOffBean :" + object.getString("PowerOnOff").toString().trim());
						DeiceFunctionEntity.PowerOnOffBean mPowerOnOffBean = gson.fromJson(mPowerOnOffJson, DeiceFunctionEntity.PowerOnOffBean.class);
						weConfigBean.setPowerOnOff(mPowerOnOffBean);
						LogUtils.e("clean_function","powerOnOffBean :" + mPowerOnOffBean.getProperties());
					}

					if (object.has("WaterboxLevel")) {
						String mWaterboxLevelJson = object.getString("WaterboxLevel").toString().trim();
						LogUtils.e("clean_function","waterboxLevelBean :" + object.getString("WaterboxLevel").toString().trim());
						DeiceFunctionEntity.WaterboxLevelBean mWaterboxLevelBean = gson.fromJson(mWaterboxLevelJson, DeiceFunctionEntity.WaterboxLevelBean.class);
						weConfigBean.setWaterboxLevel(mWaterboxLevelBean);
						LogUtils.e("clean_function","waterboxLevelBean :" + mWaterboxLevelBean.getProperties());
					}

					if (object.has("Special")) {
						String mSpecialJson = object.getString("Special").trim();
						LogUtils.e("clean_function","specialBean :" + object.getString("Special").trim());
						DeiceFunctionEntity.SpecialBean mSpecialBean = gson.fromJson(mSpecialJson, DeiceFunctionEntity.SpecialBean.class);
						weConfigBean.setSpecial(mSpecialBean);
						LogUtils.e("clean_function","specialBean :" + mSpecialBean.getProperties());
					}
					if (object.has("SpeechControl")) {
						String mSpecialJson = object.getString("SpeechControl").trim();
						DeiceFunctionEntity.SpeechControlBean speechControlBean = gson.fromJson(mSpecialJson, DeiceFunctionEntity.SpeechControlBean.class);
						weConfigBean.setSpeechControlBean(speechControlBean);
					}



				} catch (Exception e){
					LogUtils.e("clean_function","" + e.toString());
				}
				// Runs after the catch, so a partly filled entity is stored rather than none.
				setCurrentDeviceEntity(weConfigBean);
			}
		}
		// Assigned even when no entry matched, in which case currentDeviceEntity and the alarm
		// config are null.
		this.currentDevice = currentDevice;
	}

	/**
	 * Compares ids with TextUtils.equals on the code as stored, without the trim setCurrentDevice
	 * applies, and treats two nulls as equal; returns false when no account list is set.
	 */
	public boolean isSmartDeviceBelongAccount(uSDKDevice smartDevice) {
		boolean flag = false;
		DeviceListEntity.EquipmentListBean[] equipmentList = getDevicesOfAccount();
		if (equipmentList != null) {
			for (DeviceListEntity.EquipmentListBean equipmentListBean : equipmentList) {
				String deviceCode = equipmentListBean.getCode();
				if (TextUtils.equals(smartDevice.getDeviceId(), deviceCode)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Only a null session counts as logged out; any non-null value counts as logged in.
	 */
	public boolean isLogin() {
		return getSession() != null;
	}

	/**
	 * Serialization hook: the stream carries a SerializableProxy instead of this object.
	 */
	private Object writeReplace() {
		return new SerializableProxy(this);
	}

	/**
	 * Rejects any stream that holds a UserAccount directly, so the only way back is the proxy's
	 * readResolve.
	 */
	private void readObject(ObjectInputStream in) throws InvalidObjectException {
		throw new InvalidObjectException("serialize should be proxy!!");
	}


	public List<DeviceListEntity.EquipmentListBean.AlarmConfigBean> getAlarmConfigBeans() {
		return alarmConfigBeans;
	}

	/**
	 * Public, so callers can replace the alarm list without changing the current device; the next
	 * setCurrentDevice call overwrites it.
	 */
	public void setAlarmConfigBeans(List<DeviceListEntity.EquipmentListBean.AlarmConfigBean> alarmConfigBeans) {
		this.alarmConfigBeans = alarmConfigBeans;
	}

	public DeiceFunctionEntity getCurrentDeviceEntity() {
		return currentDeviceEntity;
	}

	private void setCurrentDeviceEntity(DeiceFunctionEntity currentDeviceEntity) {
		this.currentDeviceEntity = currentDeviceEntity;
	}

	/**
	 * Its fields are not transient, so foundedDevice and currentDevice are written here even
	 * though UserAccount marks them transient.
	 */
	private static class SerializableProxy implements Serializable {
		
		private String userName;
		private String password;
		private String userId;
		private String session;
		private List<uSDKDevice> foundedDevice;
		private uSDKDevice currentDevice;

		SerializableProxy(final UserAccount user) {
			userName=user.userName;
			password=user.password;
			userId=user.userId;
			session=user.session;
			
			foundedDevice=user.foundedDevice;
			currentDevice=user.currentDevice;
		}

		/**
		 * Rebuilds through the constructor, so the restored account has a fresh Gson and a null
		 * device list and config until setDevicesOfAccount and setCurrentDevice run again.
		 */
		private Object readResolve() {
			return new UserAccount(userName, password,userId,session,foundedDevice,currentDevice);
		}
	}
}
