/*
 * Sets the app's JPush alias to a given name, or removes it, using the application context.
 */
package com.galdarix.tatahome.util;

import cn.jpush.android.api.JPushInterface;

import com.galdarix.tatahome.BaseApplication;

/**
 * 推送服务相关 - 设置Alias
 */
public class JPushUtils {

    /**
     * 设置Alias
     * @param alias 别名
     */
    public static void setALias(String alias) {
        JPushInterface.setAlias(BaseApplication.getInstance(),SEQUENCE,alias);
    }

    /**
     * 解绑Alias
     */
    public static void deleteALias() {
        JPushInterface.deleteAlias(BaseApplication.getInstance(),SEQUENCE);
    }

    private static final int MSG_SET_ALIAS= 1001;


    private static final int MSG_DELETE_ALIAS = 1002;


    /**
     * The same sequence number is used for both setting and deleting the alias.
     */
    private static final int SEQUENCE = 1;

}
