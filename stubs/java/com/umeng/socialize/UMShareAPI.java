// Plain stand-in for Umeng share's UMShareAPI: the share service's handle; it holds nothing.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }
}
