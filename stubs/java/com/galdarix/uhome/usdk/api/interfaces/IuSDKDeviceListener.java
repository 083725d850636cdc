package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the SDK's device listener; every call comes on the main thread.
 */
public interface IuSDKDeviceListener {

    void onDeviceOnlineStatusChange(uSDKDevice device, uSDKDeviceStatusConst status, int reason);

    void onDeviceBaseInfoChange(uSDKDevice device);

    void onDeviceAttributeChange(uSDKDevice device, List<uSDKDeviceAttribute> attributes);

    void onSubDeviceListChange(uSDKDevice device, ArrayList<uSDKDevice> subDevices);

    void onDeviceAlarm(uSDKDevice device, List<uSDKDeviceAlarm> alarms);
}
