/*
 * Copies the devCode and devName string extras into an EditDeviceNameActivity, reading them from
 * the given Intent or, when null is passed, from the activity's own launch intent.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class EditDeviceNameActivity_SmartGo implements SmartGoInjector<EditDeviceNameActivity> {

  @Override
  public void inject(EditDeviceNameActivity activity, Object object) {

    Intent extrasIntent;
    if (object == null) {
        extrasIntent = activity.getIntent();
      } else {
        extrasIntent = (Intent) object;
      }
      
    // A field is assigned only if its key is present, so a missing extra leaves that field at its
    // current value.
    if (extrasIntent.hasExtra("devCode")) {
           activity.devCode= extrasIntent.getStringExtra("devCode");
         }
        
    if (extrasIntent.hasExtra("devName")) {
           activity.devName= extrasIntent.getStringExtra("devName");
         }
        
  }

}
