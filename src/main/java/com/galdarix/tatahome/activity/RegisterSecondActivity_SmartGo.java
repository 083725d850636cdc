/*
 * Copies the phone extra into RegisterSecondActivity.phone, using the activity's own intent when
 * none is passed. Without the extra, the field is left unchanged.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class RegisterSecondActivity_SmartGo implements SmartGoInjector<RegisterSecondActivity>{


  @Override
  public void inject(RegisterSecondActivity object, Object intent) {

    if (intent == null) {
      intent = object.getIntent();
    }

    if (((Intent)intent).hasExtra("phone")) {
      object.phone = ((Intent)intent).getStringExtra("phone");
    }
  }
}
