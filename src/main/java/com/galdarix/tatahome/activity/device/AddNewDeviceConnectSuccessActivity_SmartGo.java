/*
 * Copies the deviceId and deviceName string extras into the activity, from the Intent passed in
 * or, when that is null, the activity's own intent; each field is set only when its extra exists.
 */
package com.galdarix.tatahome.activity.device;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class AddNewDeviceConnectSuccessActivity_SmartGo implements SmartGoInjector<AddNewDeviceConnectSuccessActivity> {
  @Override
  public void inject(AddNewDeviceConnectSuccessActivity target, Object intent) {
    Intent rawIntent = intent == null ? target.getIntent() : (Intent) intent;
    if(rawIntent.hasExtra("deviceId")) {
      target.deviceId = (String)rawIntent.getStringExtra("deviceId");
    }
    if(rawIntent.hasExtra("deviceName")) {
      target.deviceName = (String)rawIntent.getStringExtra("deviceName");
    }
  }
}
