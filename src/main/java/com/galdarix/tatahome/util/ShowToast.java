/*
 * Shows short toasts through one shared Toast whose text is replaced on each call, so rapid
 * messages update a single toast instead of queueing several.
 */
package com.galdarix.tatahome.util;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.http.HttpSubscriber;

public class ShowToast {

    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void show(Object message){
        if (message == null) return;
        // Throwables become text: an HttpRuntimeException shows its own message, and any other
        // shows a fixed network-error text. Any non-Throwable uses toString.
        if (message instanceof Throwable) {
            if (message instanceof HttpSubscriber.HttpRuntimeException) {
                message = ((HttpSubscriber.HttpRuntimeException) message).getMessage();
            }else{
                message = "网络错误";
            }
        }
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), message.toString(), Toast.LENGTH_SHORT);
        } else {
            toast.setText(message.toString());
        }
        toast.show();
    }
}
