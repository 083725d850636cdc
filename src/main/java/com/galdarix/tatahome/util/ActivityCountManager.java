package com.galdarix.tatahome.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities created and not yet destroyed, oldest first (kept by BaseApplication).
 */
public class ActivityCountManager {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * The newest activity, or null when there is none.
     */
    public static Activity currentActivity() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    /**
     * The newest activity of this class, or null.
     */
    public static Activity findActivity(Class<?> cls) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            if (sActivities.get(i).getClass() == cls) {
                return sActivities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes every activity of this class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
