/*
 * Groups robot-related event payloads as classes nested in an interface. That makes each one
 * implicitly public and static, so any of them can be created without an outer instance. Each
 * carries at most one field.
 */
package com.galdarix.tatahome.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DeviceRelateEvent {
    /**
     * The status field holds one of the seven codes 1000 to 1006 declared below.
     */
    class RobotDeviceOnlineEvent{
        public RobotDeviceOnlineEvent(int status) {
            this.status = status;
        }

        /**
         * With SOURCE retention, this IntDef only lets lint check values assigned to status
         * against the seven constants; nothing of it is kept at runtime.
         */
        @IntDef({STATUS_NO_DEVICE, STATUS_DEVICE_OFFLINE, STATUS_DEVICE_ONLINE, STATUS_DEVICE_CHARGING,
                STATUS_DEVICE_BREAKDOWN, STATUS_DEVICE_ON, STATUS_DEVICE_PAUSE})
        @Retention(RetentionPolicy.SOURCE)
        @interface DeviceStatus{};

        public static final int STATUS_NO_DEVICE = 1000;//没有设备
        public static final int STATUS_DEVICE_OFFLINE = 1001;//机器断线
        public static final int STATUS_DEVICE_ONLINE = 1002;//机器在线
        public static final int STATUS_DEVICE_CHARGING = 1003;//机器充电
        public static final int STATUS_DEVICE_BREAKDOWN  = 1004;//机器故障
        public static final int STATUS_DEVICE_ON = 1005;//机器启动
        public static final int STATUS_DEVICE_PAUSE = 1006;//机器暂停

        @DeviceStatus
        public int status;
    }
    class RobotTracePageFullEvent {
        public boolean isFullScreen;

        public RobotTracePageFullEvent(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
        }
    }

    class RobotDeviceWorkModeChangeEvent {
        public RobotDeviceWorkModeChangeEvent(String workMode) {
            this.workMode = workMode;
        }

        public String workMode;
    }

    class RobotDeviceBatteryQualityChangeEvent {
        public int quality;

        public RobotDeviceBatteryQualityChangeEvent(int quality) {
            this.quality = quality;
        }
    }

    /**
     * This class and RobotDeviceReloadEvent carry no fields, so only their type means anything to
     * a subscriber.
     */
    class RobotDeviceChangeNameEvent{

    }

    class RobotDeviceReloadEvent{

    }

    /**
     * Has no constructor, so workingTime is 0 until setWorkingTime is called; that setter returns
     * this, so creating and setting fit in one expression.
     */
    class RobotDeviceWorkingTimeEvent{
        public int workingTime;

        public RobotDeviceWorkingTimeEvent setWorkingTime(int workingTime) {
            this.workingTime = workingTime;
            return this;
        }
    }
}
