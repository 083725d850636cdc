/*
 * Shows a toast for each reply from the device control service: a fixed success text for 4999 and
 * the bundle's "result_info" text for 4998; other codes are ignored.
 */
package com.galdarix.tatahome.util;

import android.os.Handler;
import android.os.Message;

public class IPCResultHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 操作成功
            case 4999:
                ShowToast.show("指令发送成功");
                break;
            // 操作失败
            case 4998:
                ShowToast.show(msg.getData().getString("result_info"));
                break;

            default:
                break;
        }
    }
}
