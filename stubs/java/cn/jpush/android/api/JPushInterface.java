// Plain stand-in for JPush's JPushInterface (no push server is reached): keeps the alias, tags
// and push on/off it is given, and answers each TagAliasCallback with success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();
    private static boolean sPushStopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void stopCrashHandler(Context context) {
    }

    /** The app's own receiver builds its notifications, so the builder is not used. */
    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }

    public static void init(Context context) {
    }

    public static synchronized void stopPush(Context context) {
        sPushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        sPushStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return sPushStopped;
    }

    /** Sets the alias; the sequence-numbered form reports nowhere. */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias == null || alias.isEmpty() ? null : alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    /** A null alias or null tags leave that one as it was; "" clears the alias. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        String keptAlias;
        Set<String> keptTags;
        synchronized (JPushInterface.class) {
            if (alias != null) {
                sAlias = alias.isEmpty() ? null : alias;
            }
            if (tags != null) {
                sTags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
            keptAlias = sAlias;
            keptTags = sTags;
        }
        if (callback != null) {
            callback.gotResult(0, keptAlias, keptTags);
        }
    }
}
