/*
 * Client side of the device control service. It packs a single attribute command (what 5000) or a
 * group command (what 5001) into a Message whose bundle keys match the ones the service reads. It
 * then sends the Message with replyTo set, so results come back there as 4998 or 4999.
 */
package com.galdarix.tatahome.util;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.galdarix.tatahome.entity.DeviceArgument;

import java.util.ArrayList;

public class DeviceControlUtil {

    // 5000: 单条命令
    public static void sendControlCommand(Messenger messenger, Messenger replyTo, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("command_key", key);
        bundle.putString("command_value",value);
        // Each single command is also appended to the "sdkLog" string preference, with entries
        // separated by "-;-".
        SPUtil.setString("sdkLog",SPUtil.getString("sdkLog")+"-;-"+"控制->commandType " + 5000 + "key:" + key + "value:" + value);
        sendCommand(messenger,replyTo, 5000, bundle);
    }

    // 5001: 组命令
    public static void sendGroupControlCommand(Messenger messenger,Messenger replyTo, String groupCommand, ArrayList<DeviceArgument> commandBody) {
        Bundle bundle = new Bundle();
        bundle.putString("group_command_order",groupCommand);
        bundle.putParcelableArrayList("command_body",commandBody);
        sendCommand(messenger,replyTo, 5001,bundle);
    }

    private static void sendCommand(Messenger messenger, Messenger replyTo,int commandType,Bundle bundle) {
        Message message = Message.obtain();
        message.replyTo = replyTo;
        message.what = commandType;
        message.setData(bundle);
        try {
            // A failed send is printed and dropped, and the caller receives no result reply.
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
