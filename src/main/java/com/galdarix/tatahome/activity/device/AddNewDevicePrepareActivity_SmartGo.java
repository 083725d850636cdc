/*
 * Copies the five product extras plus guideText and guideImage from the given intent, or from the
 * activity's own intent when source is null, into AddNewDevicePrepareActivity's fields during
 * SmartGo.inject. A missing extra leaves its field null, and the activity then keeps the layout's
 * default guide text or image.
 */
package com.galdarix.tatahome.activity.device;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class AddNewDevicePrepareActivity_SmartGo implements SmartGoInjector<AddNewDevicePrepareActivity> {
  @Override public void inject(AddNewDevicePrepareActivity target, Object source) {
    // Any non-null source is cast to Intent.
    Intent intent = source == null ? target.getIntent() : (Intent) source;
    if (intent.hasExtra("productCode")) {
      target.productCode = intent.getStringExtra("productCode");
    }
    if (intent.hasExtra("productIn")) {
      target.productIn = intent.getStringExtra("productIn");
    }
    if (intent.hasExtra("productName")) {
      target.productName = intent.getStringExtra("productName");
    }
    if (intent.hasExtra("productBrand")) {
      target.productBrand = intent.getStringExtra("productBrand");
    }
    if (intent.hasExtra("productModel")) {
      target.productModel = intent.getStringExtra("productModel");
    }
    if (intent.hasExtra("guideText")) {
      target.guideText = intent.getStringExtra("guideText");
    }
    if (intent.hasExtra("guideImage")) {
      target.guideImage = intent.getStringExtra("guideImage");
    }
  }
}
