// Plain stand-in for JPush's BasicPushNotificationBuilder: how a push notification is shown.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    /** Notification.DEFAULT_* flags. */
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
