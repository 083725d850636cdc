/*
 * Copies the deviceTypeId and deviceTypeName string extras into the activity, from the Intent
 * passed in or, when that is null, the activity's own intent; each field is set only when its
 * extra exists.
 */
package com.galdarix.tatahome.activity.device;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class AddNewDeviceConnectFailedActivity_SmartGo implements SmartGoInjector<AddNewDeviceConnectFailedActivity> {
  @Override
  public void inject(AddNewDeviceConnectFailedActivity target, Object intent) {
    Intent rawIntent = intent == null ? target.getIntent() : (Intent) intent;
    if(rawIntent.hasExtra("deviceTypeId")) {
      target.deviceTypeId = (String)rawIntent.getStringExtra("deviceTypeId");
    }
    if(rawIntent.hasExtra("deviceTypeName")) {
      target.deviceTypeName = (String)rawIntent.getStringExtra("deviceTypeName");
    }
  }
}
