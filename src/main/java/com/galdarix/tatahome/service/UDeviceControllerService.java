/*
 * Runs a foreground service that carries out device commands for other components through a
 * Messenger. A client binds and sends a Message with what 5000 (one attribute key and value) or
 * 5001 (a named group operation with a DeviceArgument list), setting replyTo on it. DealHandler
 * takes the current UserAccount from BaseApplication and calls sendControlCommand or
 * sendGroupControlCommand. Each of those checks login, then that there is a current device, then
 * that the device is connected, before writing through uSDK. Every outcome goes back to replyTo:
 * what 4998 with a "result_info" text, or what 4999 with no data.
 */
package com.galdarix.tatahome.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.DeviceArgument;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.util.L;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.uSDKArgument;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备控制服务
 */
public class UDeviceControllerService extends Service {

    /**
     * Every binder from onBind wraps this one Messenger, so all clients reach the same DealHandler
     * on the Looper of the thread that constructs the service.
     */
    public Messenger messenger = new Messenger(new DealHandler());

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    //设置成前台服务
    @Override
    public void onCreate() {
        super.onCreate();
        //适配安卓8.0 创建channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.galdarix.tatahome";
            String CHANNEL_NAME = "Channel One";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
        //创建常驻通知 显示常驻通知
        startForeground(DEVICE_CONTROLLER_NOTIFY_ID, new NotificationCompat.Builder(
                this).setChannelId("com.galdarix.tatahome")
                .setSmallIcon(R.drawable.ic_box_robot)
                .setContentTitle("塔塔家")
                .setContentText("塔塔家机器人控制服务")
                .setTicker("塔塔家机器人控制服务已启动").build());
    }

    /**
     * The start intent is not read; requests arrive only through the bound Messenger.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("uSDK Device Service Destroyed");
    }

    // 4998: 操作失败, 4999: 操作成功
    private static void sendControlCommand(UserAccount userAccount, String key, String value, final Messenger messenger)
        throws RemoteException {
        // The three guards run in order (login, device present, device connected); the first that
        // fails replies 4998 with its own text and returns without touching the device.
        L.d("uSDK Device Send Command: "+key+" "+value);
        // One Message is shared by the guard branches and the asynchronous callback; each path
        // sends it once.
        final Message message = Message.obtain();
        if (!userAccount.isLogin()) {
            message.what = 4998;
            Bundle bundle = new Bundle();
            bundle.putString("result_info", "检测到登录异常");
            message.setData(bundle);
            messenger.send(message);
            return;
        }
        if (userAccount.getCurrentDevice() == null) {
            message.what = 4998;
            Bundle bundle = new Bundle();
            bundle.putString("result_info", "您当前未连接任何设备");
            message.setData(bundle);
            messenger.send(message);
            return;
        }
        if (userAccount.getCurrentDevice().getStatus() != uSDKDeviceStatusConst.STATUS_CONNECTED) {
            message.what = 4998;
            Bundle bundle = new Bundle();
            bundle.putString("result_info", "您的设备当前未连接");
            message.setData(bundle);
            messenger.send(message);
            return;
        }
        // writeAttribute returns before the device answers, so the client's reply is sent later
        // from onCallback, not when this method returns.
        userAccount.getCurrentDevice().writeAttribute(key, value, new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst error) {
                // On success no Bundle is attached, so a 4999 reply carries no "result_info".
                if (error == uSDKErrorConst.RET_USDK_OK) {
                    message.what = 4999;
                } else {
                    L.e(" send command : errorId "+error.getErrorId());
                    L.e(" send command : errorName "+error.name());
                    message.what = 4998;
                    Bundle bundle = new Bundle();
                    bundle.putString("result_info", "命令发送失败");
                    message.setData(bundle);
                }
                // A RemoteException here, for example from a client process that has died, is only
                // printed, since no one is left to notify.
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by every group call: cleared and refilled at the start of sendGroupControlCommand,
     * then passed by reference to execOperation.
     */
    private static List<uSDKArgument> mAttrs = new ArrayList<>();

    /**
     * Guards and reply codes match sendControlCommand, but the arguments are converted and logged
     * before the guards run, so even a rejected call replaces the contents of mAttrs.
     */
    public static void sendGroupControlCommand(UserAccount userAccount, String groupCommand,
                                               List<DeviceArgument> commandBody, final Messenger messenger) throws RemoteException {
        mAttrs.clear();
        //命令解析
        StringBuilder sb = new StringBuilder();
        // Each DeviceArgument becomes one uSDKArgument, in list order, and one "\nname value" log
        // line; an empty commandBody gives an empty argument list that still reaches execOperation
        // if the guards pass.
        for (DeviceArgument deviceArgument : commandBody) {
            sb.append("\n");
            sb.append(deviceArgument.getName()).append(" ").append(deviceArgument.getValue());
            mAttrs.add(new uSDKArgument(deviceArgument.getName(), deviceArgument.getValue()));
        }
        L.d("uSDK Device Send Command: "+groupCommand+" "+sb.toString());
        final Message message = Message.obtain();
        if (!userAccount.isLogin()) {
            message.what = 4998;
            Bundle bundle = new Bundle();
            bundle.putString("result_info", "检测到登录异常");
            message.setData(bundle);
            messenger.send(message);
            return;
        }
        if (userAccount.getCurrentDevice() == null) {
            message.what = 4998;
            Bundle bundle = new Bundle();
            bundle.putString("result_info", "您当前未连接任何设备");
            message.setData(bundle);
            messenger.send(message);
            return;
        }
        if (userAccount.getCurrentDevice().getStatus() != uSDKDeviceStatusConst.STATUS_CONNECTED) {
            message.what = 4998;
            Bundle bundle = new Bundle();
            bundle.putString("result_info", "您的设备当前未连接");
            message.setData(bundle);
            messenger.send(message);
            return;
        }
        // Same reply rule as writeAttribute: 4999 with no data when uSDK reports RET_USDK_OK,
        // otherwise 4998 with the failure text.
        userAccount.getCurrentDevice().execOperation(groupCommand, mAttrs, new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst error) {
                if (error == uSDKErrorConst.RET_USDK_OK) {
                    message.what = 4999;
                } else {
                    message.what = 4998;
                    Bundle bundle = new Bundle();
                    bundle.putString("result_info", "命令发送失败");
                    message.setData(bundle);
                }
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static class DealHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage first runs any Message callback or handleMessage, which is not
            // overridden here, so the switch below is where requests are handled.
            super.dispatchMessage(msg);
            final Messenger messenger = msg.replyTo;
            switch (msg.what) {
                // 单条命令
                case 5000:
                    String commandKey = msg.getData().getString("command_key");
                    String commandValue = msg.getData().getString("command_value");
                    // The account is read for each request, so login or device changes made
                    // elsewhere apply to the next command.
                    UserAccount userAccount = BaseApplication.getInstance().getUserAccount();
                    try {
                        sendControlCommand(userAccount, commandKey, commandValue, messenger);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                // 组命令
                case 5001:
                    Bundle bundle = msg.getData();
                    // Setting the class loader lets getParcelableArrayList recreate the
                    // DeviceArgument objects from the parcelled bundle; without it the lookup can
                    // fail to find the class.
                    bundle.setClassLoader(DeviceArgument.class.getClassLoader());
                    String groupCommand = bundle.getString("group_command_order");
                    ArrayList<DeviceArgument> groupCommandBody = bundle.getParcelableArrayList("command_body");
                    // A missing "command_body" ends handling silently, with neither a 4998 nor a
                    // 4999 reply.
                    if (groupCommandBody == null)
                        return;
                    try {
                        sendGroupControlCommand(BaseApplication.getInstance().getUserAccount(), groupCommand, groupCommandBody, messenger);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Id of the ongoing notification given to startForeground, which requires a non-zero id.
     */
    private static final int DEVICE_CONTROLLER_NOTIFY_ID = 1;

}
