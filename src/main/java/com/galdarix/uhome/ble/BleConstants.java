/*
 * Holds the inclusive bounds, in seconds, that BleUserService accepts for a device configuration
 * timeout.
 */
package com.galdarix.uhome.ble;

import com.galdarix.uhome.base.BaseConstants;

public class BleConstants extends BaseConstants {

    //智能设备连接超时时间的最小秒数
    public static final int MIN_DEVICE_CONNECT_TIME_OUT_SEC = 5;
    //智能设备连接超时时间的最大秒数
    public static final int MAX_DEVICE_CONNECT_TIME_OUT_SEC = 120;


}
