/*
 * Copies the deviceTypeName string extra into the activity, reading the Intent passed in or, when
 * that is null, the activity's own intent; without the extra the field keeps its value.
 */
package com.galdarix.tatahome.activity.device;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class AddNewDeviceByShareActivity_SmartGo implements SmartGoInjector<AddNewDeviceByShareActivity> {
  @Override
  public void inject(AddNewDeviceByShareActivity target, Object intent) {
    Intent rawIntent = intent == null ? target.getIntent() : (Intent) intent;
    if(rawIntent.hasExtra("deviceTypeName")) {
      target.deviceTypeName = (String)rawIntent.getStringExtra("deviceTypeName");
    }
  }
}
