/*
 * Copies intent extras into ShareDeviceActivity's annotated fields, one key per field. With a null
 * source it reads the activity's own intent; otherwise source must be an Intent. A key is copied
 * only when present, so a missing extra keeps the field's current value.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class ShareDeviceActivity_SmartGo implements SmartGoInjector<ShareDeviceActivity> {

    @Override
    public void inject(ShareDeviceActivity target, Object source) {
        Intent bundle;
        if (source == null) {
            bundle = target.getIntent();
        } else {
            bundle = (Intent) source;
        }

        if (bundle.hasExtra("devNickName")) {
            target.devNickName = bundle.getStringExtra("devNickName");
        }

        if (bundle.hasExtra("devBindingTime")) {
            target.devBindingTime = bundle.getStringExtra("devBindingTime");
        }

        if (bundle.hasExtra("devEquipmentModel")) {
            target.devEquipmentModel = bundle.getStringExtra("devEquipmentModel");
        }

        if (bundle.hasExtra("devCode")) {
            target.devCode = bundle.getStringExtra("devCode");
        }

        if (bundle.hasExtra("devQrUrl")) {
            target.devQrUrl = bundle.getStringExtra("devQrUrl");
        }

        if (bundle.hasExtra("thumbnail")) {
            target.thumbnail = bundle.getStringExtra("thumbnail");
        }
    }
}
