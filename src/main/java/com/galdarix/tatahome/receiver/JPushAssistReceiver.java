/*
 * Reopens the app when the user taps a device-share notification that was posted while no activity
 * was tracked. It sends the pushed message to whichever activity is on top at tap time, or to the
 * splash screen if none is.
 */
package com.galdarix.tatahome.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galdarix.tatahome.activity.SplashActivity;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.L;

/**
 * 自定义接收自定义消息并帮助处理的广播接收器
 */
public class JPushAssistReceiver extends BroadcastReceiver {
    /**
     * JPushMessageReceiver gives this action to the broadcast intents it builds, and onReceive
     * ignores any broadcast with a different action.
     */
    public static final String ACTION_ASSIST_OPERATE = "com.galdarix.tatahome.ACTION_ASSIST_OPERATE";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        L.d("JPushAssistReceiver Receive Msg:" + intent.getAction() + ", extras: " + bundle.toString());
        if (TextUtils.equals(ACTION_ASSIST_OPERATE, intent.getAction())) {
            // The target is chosen when the notification is tapped, not when the message arrived,
            // so a user who opened the app in the meantime lands on their current screen.
            Activity activity = ActivityCountManager.currentActivity();
            if (activity == null) {
                // With no tracked activity, the app starts cold through the splash screen, and
                // START_FROM_MSG set to true marks that launch as coming from a message.
                context.startActivity(getIntentForJump(context, intent.getStringExtra(JPushMessageReceiver.MSG_INFO), SplashActivity.class).putExtra(JPushMessageReceiver.START_FROM_MSG, true));
            } else {
                // Because of FLAG_ACTIVITY_SINGLE_TOP, an activity already on top receives this
                // intent as a new intent instead of being created again.
                context.startActivity(getIntentForJump(context, intent.getStringExtra(JPushMessageReceiver.MSG_INFO), activity.getClass()));
            }
        }
    }

    /**
     * 构造跳转到指定Activity的Intent
     */
    private Intent getIntentForJump(Context context, String msgInfo, Class toJumpClass) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a receiver context
        // rather than from an activity.
        return new Intent(context, toJumpClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("newIntentType", 9500)     // 标记type
                .putExtra(JPushMessageReceiver.MSG_INFO, msgInfo);         // 传递数据
    }
}
