/*
 * Receives the push SDK's broadcasts and dispatches them by action: registration and
 * notification-opened only log, received SDK notifications are cancelled, and custom messages
 * drive the app. A custom message first posts two EventBus events and is then parsed as JSON.
 * Types 0, 2 and 3 act on the UI and return, and type 6 posts a notification and shows a dialog.
 * Every other type is parsed again with Gson into NotificationInfo, where types 1, 2 and 5 post
 * notifications or show a once-a-day dialog. Each notify call takes its id from the static
 * counter, and the PendingIntent request code reads the same counter, so the counter must be
 * advanced before the notification is built.
 */
package com.galdarix.tatahome.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.LogoutDialogActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.entity.NotificationInfo;
import com.galdarix.tatahome.event.ReceiveNotificationEvent;
import com.galdarix.tatahome.event.UpdateUserInfoEvent;
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.SPUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.DevAlarmAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收自定义消息的广播接收器
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * These extra keys are also read by JPushAssistReceiver, so renaming one breaks the hand-off
     * between the two receivers.
     */
    public static String MSG_INFO = "msg_info";
    public static String START_FROM_MSG = "start_from_msg";
    /**
     * Fetched in onReceive before any handler runs, because processCustomMessage, sendNotification
     * and receivingNotification call it without a null check.
     */
    private NotificationManager nm;
    private Context context;
    /**
     * Every notification pre-increments this before posting, so each one gets a fresh id (1001,
     * 1002, …) and does not replace an earlier one. Static, as the system creates a receiver for
     * each broadcast.
     */
    private static int notificationId = 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        L.d("JPushMessageReceiver Receive Msg:" + intent.getAction() + ", extras: " + bundle.toString());
        // Any action other than the four compared here is ignored.
        if (TextUtils.equals("cn.jpush.android.intent.REGISTRATION", intent.getAction())) {
            L.d("JPush用户注册成功");
        } else if (TextUtils.equals("cn.jpush.android.intent.MESSAGE_RECEIVED", intent.getAction())) {
            L.d("接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            L.d("接受到推送下来的通知");
            receivingNotification(bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            L.d("用户点击打开了通知");
            openNotification(bundle);
        }
    }

    /**
     * 处理自定义消息 --- 推送自定义的消息，不属于通知栏消息
     *
     * @param context
     * @param bundle
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.TITLE");
        L.d("title : " + title);
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        L.d("message : " + message);
        // Both events are posted for every custom message before its type is read, so even a
        // message that fails to parse still triggers them.
        EventBus.getDefault().post(new ReceiveNotificationEvent());
        EventBus.getDefault().post(new UpdateUserInfoEvent());

        try {
            // A JSONException is caught below and returns, so the Gson step only ever sees text
            // that parsed here.
            JSONObject obj = new JSONObject(message);
            // optInt returns 0 when "type" is missing or not numeric, so a message without a type
            // takes the logout-dialog path.
            int type = obj.optInt("type");
            if (type == 0) {
                Activity activity = ActivityCountManager.currentActivity();
                // With no tracked activity, the activity must be started from the receiver
                // context, which needs FLAG_ACTIVITY_NEW_TASK. Otherwise it starts from the
                // current activity and stays in that activity's task.
                if (activity == null) {
                    Intent intent = new Intent(context, LogoutDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, LogoutDialogActivity.class));
                }
                return;
            } else if (2 == type) {
                ShowToast.show("新设备绑定成功");
                Activity mainActivity = ActivityCountManager.findActivity(MainActivity.class);
                // instanceof handles both a null result and an activity of another class.
                if (mainActivity instanceof MainActivity) {
                    ((MainActivity) mainActivity).refreshDeviceList("", true);
                }
                Activity currentActivity = ActivityCountManager.currentActivity();
                if (currentActivity != null) {
                    currentActivity.startActivity(new Intent(ActivityCountManager.currentActivity(), MainActivity.class));
                }
                return;
            } else if (3 == type) {
                ShowToast.show("设备解绑成功");
                Activity mainActivity = ActivityCountManager.findActivity(MainActivity.class);
                if (mainActivity instanceof MainActivity) {
                    ((MainActivity) mainActivity).refreshDeviceList("", false);
                }
                return;
            } else if (6 == type) {
                // 配件更换提示
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                String partName = obj.optString("partName");
                String equipmentName = obj.optString("equipmentName");
                // 当前显示的Activity
                Activity currentActivity = ActivityCountManager.currentActivity();
                // Advanced before createNotification reads it as the request code. For example, a
                // counter at 1004 becomes 1005, and 1005 is used for both the PendingIntent and
                // nm.notify.
                ++notificationId;
                // 显示通知
                Notification nofity = createNotification(context, equipmentName+ "的配件：" + partName + " 有效时间即将用完，请注意更换",
                        getIntentForJump(context, currentActivity != null ? currentActivity.getClass() : MainActivity.class));
                nm.notify(notificationId, nofity);
                // With no activity on screen, only the notification is shown, because the dialog
                // needs an activity window.
                if (currentActivity == null) {
                    return;
                }
                // 显示对话框

                DevAlarmAlertDialog dialog = new DevAlarmAlertDialog(currentActivity);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.goneTitle().setMessage0(equipmentName+ "的配件：" + partName + " 有效时间即将用完，请注意更换", "").goneReason()

                        .show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        //服务器类型
        NotificationInfo info = new Gson().fromJson(message, NotificationInfo.class);


        // Type 1, a device share: in the foreground the current activity is relaunched with the
        // message, and nothing is posted. In the background the message goes into a notification
        // instead.
        if (info.getType() == 1) {
            Activity activity = ActivityCountManager.currentActivity();
            // If the app is in the foreground but no activity is tracked, neither the jump nor a
            // notification happens.
            if (isAppOnForeground(context)) {
                if (activity != null) {
                    context.startActivity(getIntentForJump(context, message, activity.getClass()));
                }
            } else {
                if (activity == null) {
                    // Java evaluates arguments left to right, so ++notificationId runs before
                    // createBroadCastNotification reads the counter, and both use the same id.
                    // Tapping this notification fires a broadcast, so JPushAssistReceiver chooses
                    // the target screen at tap time.
                    nm.notify(++notificationId, createBroadCastNotification(context, "您有一个新的设备分享通知", getIntentForBroadcast(context, message, JPushAssistReceiver.ACTION_ASSIST_OPERATE)));
                } else {
                    nm.notify(++notificationId, createNotification(context, "您有一个新的设备分享通知", getIntentForJump(context, message, activity.getClass())));
                }
            }
        } else if (info.getType() == 2) {
            sendNotification(context, info);
        } else if (info.getType() == 5) {

            // A type 5 message is acted on only if getSendDate() is later than today's local
            // midnight, so one sent before midnight and delivered after it is dropped.
            if (info.getSendDate() > getTimesMorning()) {
                sendNotification(context, info);
            }


        }


    }

    /**
     * 判断App是否在前台运行
     *
     * @param context
     * @return
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
            // True only when a process named exactly as the package has foreground importance.
            // Processes with suffixed names do not match.
            if (TextUtils.equals(appProcess.processName, context.getPackageName()) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过桌面通知栏，点击通知栏后直接跳转到指定的Activity
     */
    private Intent getIntentForJump(Context context, String msgInfo, Class toJumpClass) {
        // Builds the same intent as JPushAssistReceiver's helper, so the target activity receives
        // the same extras however it is reached.
        return new Intent(context, toJumpClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("newIntentType", 9500)     // 标记type
                .putExtra(MSG_INFO, msgInfo);         // 传递数据
    }

    /**
     * Used for the type 6 notification, which carries no message extras.
     */
    private Intent getIntentForJump(Context context, Class toJumpClass) {
        return new Intent(context, toJumpClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }


    private Intent getIntentForBroadcast(Context context, String msgInfo, String action) {
        // The explicit class makes the broadcast go only to JPushAssistReceiver, and the action is
        // the one that receiver checks.
        return new Intent(action).setClass(context, JPushAssistReceiver.class).putExtra(MSG_INFO, msgInfo);
    }

    /**
     * The request code is the current notificationId, which callers advance to the id being
     * posted before this runs, so each notification keeps its own PendingIntent and message.
     */
    private Notification createNotification(Context context, String content,
                                            Intent intent) {
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and an
        // equal intent has its extras replaced. Distinct request codes keep each message separate.
        return new NotificationCompat.Builder(context).setContentTitle("塔塔家机器人")
                .setContentText(content).setSmallIcon(R.drawable.ic_box_robot)
                .setTicker("塔塔家-新消息").setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
    }

    /**
     * The same request code rule applies to broadcast notifications.
     */
    private Notification createBroadCastNotification(Context context, String content,
                                                     Intent intent) {
        return new NotificationCompat.Builder(context).setContentTitle("塔塔家机器人")
                .setContentText(content).setSmallIcon(R.drawable.ic_box_robot)
                .setTicker("塔塔家-新消息").setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
    }

    private void sendNotification(Context paramContext, NotificationInfo notificationInfo) {
        Intent localIntent = new Intent(paramContext, MainActivity.class);
        String contentText = "";
        // The request code is the id this notification takes.
        PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, ++notificationId, localIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder localBuilder = new Notification.Builder(paramContext);

        Bitmap b = BitmapFactory.decodeResource(paramContext.getResources(), R.drawable.ic_logo);
        // A type 2 notification always has empty text. A type 5 notification gets text only the
        // first time in a day, so later type 5 messages that day still post a notification, but
        // with no text.
        if (notificationInfo.getType() == 2) {
            contentText = "";
        } else if (notificationInfo.getType() == 5) {
            // 每天只弹一次对话框
            if (!hasShownToday()) {

                contentText = "您的机器人" + notificationInfo.getEquipmentName() + "已经达到上限" + notificationInfo.getIntegralEnergy();
                // The day is marked as shown only when the dialog can actually appear. With no
                // activity on screen, a later message the same day can still show it.
                if (ActivityCountManager.currentActivity() != null) {
                    setShowToday();
                    showAllAppDialog(paramContext, contentText);
                }

            }
        }


        localBuilder.setContentTitle("通知")
                .setContentText(contentText)//设置消息的内容.
                .setTicker("系统消息...")//通知首次出现在通知栏，带上升动画效果的
                .setSmallIcon(R.drawable.ic_logo)//设置小图标.
                .setLargeIcon(b)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(localPendingIntent);

        Notification localNotification = localBuilder.build();
        // Uses the id already taken at the PendingIntent step, so the notification and its request
        // code match.
        nm.notify(notificationId, localNotification);

    }


    // 接收通知、打开通知、点击通知

    /**
     * 应用接收到推送的通知的时候 ，收到通知
     *
     * @param bundle
     */
    private void receivingNotification(Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        L.d("title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        L.d("message : " + message);
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        L.d("extras : " + extra);
        String notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID") + "";
        L.d("notify : " + notifyId);

        //收到通知后，取消该通知
        int id = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        if (id > 0) {
            nm.cancel(id);
        }

    }

    /**
     * 用户点击打开了通知
     *
     * @param
     */
    private void openNotification(Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            // A null or malformed extra is caught by the broad catch below and only logged.
            JSONObject obj = new JSONObject(extra);
            String info = obj.optString("info");
            L.d(info);
        } catch (Exception e) {
            L.d("简直太糟糕了！！");
        }
    }

    /**
     * Returns local midnight of the current day in epoch milliseconds. For example, 15:42:10.123
     * becomes 00:00:00.000 on the same date, using the default time zone.
     */
    public static long getTimesMorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Kept as a field so the click listeners can dismiss it. Each call to showAllAppDialog
     * overwrites it.
     */
    private AlertDialog dialog;

    private void showAllAppDialog(Context context, String date) {
        // The builder uses the current activity rather than the context parameter, because a
        // dialog needs an activity window. The caller checks that this activity is not null first.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCountManager.currentActivity());
        builder.setView(R.layout.project_dialog);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The view lookups come after show(), once the layout from setView has been installed in
        // the dialog.
        TextView content_tv = (TextView) dialog.findViewById(R.id.content_tv);

        final View sure_bt = dialog.findViewById(R.id.confirm_bt);

        final View cancel_bt = dialog.findViewById(R.id.cancel_bt);

        // 确定点击事件
        sure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons only dismiss the dialog; neither triggers any other action.
                dialog.dismiss();
            }
        });
        // 取消点击事件
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The date parameter actually holds the message text built by sendNotification.
        content_tv.setText(date);
    }

    /**
     * Compares today's yyyy-MM-dd string with the stored "DATE" value. Any stored value other than
     * today's string counts as not shown.
     */
    public boolean hasShownToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        String DATE = SPUtil.getString("DATE");
        return date.equals(DATE);
    }

    /**
     * Stores today's date string, which, together with hasShownToday, limits the type 5 dialog to
     * once per local calendar day.
     */
    public void setShowToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        SPUtil.setString("DATE", date);

    }
}
