// Plain stand-in for Umeng share's WXCallbackActivity: the Activity that WeChat's answers come back to.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
