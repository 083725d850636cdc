// Plain stand-in for the KF5 support-chat SDK's initializer: there is no chat service to connect to.
package com.kf5.sdk.system.init;

import android.content.Context;

public class KF5SDKInitializer {
    public static void init(Context context) {
    }
}
