/*
 * Supplies EventBus with a prebuilt table of subscriber methods, so registering one of the listed
 * classes needs no reflective scan for its methods. The static block runs once when the class
 * loads and fills a map from each subscriber class to its method names, event types and, for some
 * entries, a thread mode. After that the map is only read: getSubscriberInfo answers EventBus's
 * lookups by exact class.
 */
package org.greenrobot.eventbus.perf;

import com.galdarix.tatahome.activity.AddressManagementActivity;
import com.galdarix.tatahome.activity.NotificationActivity;
import com.galdarix.tatahome.entity.NumEntity;
import com.galdarix.tatahome.entity.ReadEntity;
import com.galdarix.tatahome.entity.StopEntity;
import com.galdarix.tatahome.event.AddressManageEvent;
import com.galdarix.tatahome.event.AppointmentEditEvent;
import com.galdarix.tatahome.event.CleanAppointmentTimeEvent;
import com.galdarix.tatahome.event.CleanAppointmentUpdateEvent;
import com.galdarix.tatahome.event.DeviceAttributeEvent;
import com.galdarix.tatahome.event.DeviceOnlineStatusEvent;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.event.MapPointEvent;
import com.galdarix.tatahome.event.MapResetEvent;
import com.galdarix.tatahome.event.NotificationNumberChangeEvent;
import com.galdarix.tatahome.event.ReceiveNotificationEvent;
import com.galdarix.tatahome.event.UpdataInteractionEvent;
import com.galdarix.tatahome.event.UpdateUserInfoEvent;
import com.galdarix.tatahome.fragment.AppointmentFragment;
import com.galdarix.tatahome.fragment.InteractionFragment;
import com.galdarix.tatahome.fragment.ProfileFragment;
import com.galdarix.tatahome.fragment.RobotCleanFragment;
import com.galdarix.tatahome.fragment.RobotControlPadFragment;
import com.galdarix.tatahome.fragment.RobotTraceFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; written only from the static block through putIndex, so every
     * later access is a read.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to also look at the superclass's index entry. Entries
        // without a ThreadMode use the library default, POSTING, which delivers on the posting
        // thread.
        putIndex(new SimpleSubscriberInfo(NotificationActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNumberChanged", NotificationNumberChangeEvent.class),
        }));

        // Seven methods, each on a different event type. A single RobotTracePageFullEvent post
        // reaches this fragment and RobotTraceFragment if both are registered.
        putIndex(new SimpleSubscriberInfo(RobotCleanFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("readStatus", ReadEntity.class),
                new SubscriberMethodInfo("changeControlPanelStatus", DeviceRelateEvent.RobotTracePageFullEvent.class),
                new SubscriberMethodInfo("changeDeviceAttrsState", DeviceAttributeEvent.class),
                new SubscriberMethodInfo("deviceOnlineStatusListen", DeviceOnlineStatusEvent.class),
                new SubscriberMethodInfo("updateAppointment", CleanAppointmentUpdateEvent.class),
                new SubscriberMethodInfo("reloadDevice", DeviceRelateEvent.RobotDeviceReloadEvent.class),
                new SubscriberMethodInfo("renameDevice", DeviceRelateEvent.RobotDeviceChangeNameEvent.class),
        }));

        // CleanAppointmentTimeEvent and MapResetEvent are also listed for RobotTraceFragment, so
        // one post of either can reach both fragments.
        putIndex(new SimpleSubscriberInfo(RobotControlPadFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("changeDeviceOnlineStatus", DeviceRelateEvent.RobotDeviceOnlineEvent.class),
                new SubscriberMethodInfo("appointTime", CleanAppointmentTimeEvent.class),
                new SubscriberMethodInfo("resetMap", MapResetEvent.class),
                new SubscriberMethodInfo("sendStop", StopEntity.class),
        }));

        putIndex(new SimpleSubscriberInfo(AppointmentFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEditStatusChanged", AppointmentEditEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(InteractionFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateInteractionDataEvent", UpdataInteractionEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(AddressManagementActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", AddressManageEvent.class),
        }));

        // The two changeControlPanelStatus entries are overloads told apart only by parameter
        // type. The three ThreadMode.MAIN entries get events on the Android main thread whatever
        // thread posted them.
        putIndex(new SimpleSubscriberInfo(RobotTraceFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("changeControlPanelStatus", DeviceRelateEvent.RobotTracePageFullEvent.class),
                new SubscriberMethodInfo("changeControlPanelStatus", DeviceRelateEvent.RobotDeviceWorkingTimeEvent.class),
                new SubscriberMethodInfo("updateBatteryUi", DeviceRelateEvent.RobotDeviceBatteryQualityChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("changeWorkModeShowingAnim", DeviceRelateEvent.RobotDeviceWorkModeChangeEvent.class),
                new SubscriberMethodInfo("appointTime", CleanAppointmentTimeEvent.class),
                new SubscriberMethodInfo("getNum", NumEntity.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("robotMap", MapPointEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("resetMap", MapResetEvent.class),
        }));

        // NotificationNumberChangeEvent is also subscribed by NotificationActivity, so one post
        // updates both while they are registered.
        putIndex(new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUpdateUserInfoEvent", UpdateUserInfoEvent.class),
                new SubscriberMethodInfo("onReceiveNotification", ReceiveNotificationEvent.class),
                new SubscriberMethodInfo("onNumberChanged", NotificationNumberChangeEvent.class),
        }));

    }

    /**
     * Only one entry is kept per class: a second call for the same subscriber class replaces the
     * first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matching is by exact class. Unlisted classes get null, and EventBus then finds their
        // methods by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
