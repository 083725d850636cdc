/*
 * Copies the newIntentType and deviceId extras into the MainActivity fields of the same names. It
 * reads from the Intent it is given, or from the activity's own Intent when none is passed.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class MainActivity_SmartGo implements SmartGoInjector<MainActivity> {
  /**
   * 注入MainActivity以获取传递过来的参数
   *
   * @param targetActivity  MainActivity实例对象
   * @param params      跳转Intent，为空时使用Activity自身的Intent
   */
  @Override
  public void inject(MainActivity targetActivity, Object params) {
    Intent intent;
    if (params == null) {
      intent = targetActivity.getIntent();
    } else {
      intent = (Intent) params;
    }
    // Only keys that are present are written, so a missing key leaves the field's earlier value in
    // place.
    if (intent.hasExtra("newIntentType")) {
      targetActivity.newIntentType = intent.getIntExtra("newIntentType", 0);
    }
    if (intent.hasExtra("deviceId")) {
      targetActivity.deviceId = intent.getStringExtra("deviceId");
    }
  }
}
