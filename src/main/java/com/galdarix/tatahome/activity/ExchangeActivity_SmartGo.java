/*
 * Copies string extras from an Intent into the matching fields of an ExchangeActivity, as the
 * inject method of a SmartGoInjector.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class ExchangeActivity_SmartGo implements SmartGoInjector<ExchangeActivity> {
    @Override
    public void inject(ExchangeActivity target, Object source) {
        // A null source means the activity's own launch intent; any other source is cast to Intent
        // and throws ClassCastException if it is not one.
        Intent intent = source == null ? target.getIntent() : (Intent) source;
        // Each field is written only when its key is present, so a missing extra leaves the
        // field's current value unchanged.
        if (intent.hasExtra("exchangeTitle"))
            target.exchangeTitle = intent.getStringExtra("exchangeTitle");
        if (intent.hasExtra("equipmentImg"))
            target.equipmentImg = intent.getStringExtra("equipmentImg");
        if (intent.hasExtra("equipmentName"))
            target.equipmentName = intent.getStringExtra("equipmentName");
        if (intent.hasExtra("integral"))
            target.integral = intent.getStringExtra("integral");
        if (intent.hasExtra("price"))
            target.price = intent.getStringExtra("price");
        if (intent.hasExtra("integralGoodId"))
            target.integralGoodId = intent.getStringExtra("integralGoodId");
        if (intent.hasExtra("goodsStoreUrl"))
            target.goodsStoreUrl = intent.getStringExtra("goodsStoreUrl");
        if (intent.hasExtra("partCode"))
            target.partCode = intent.getStringExtra("partCode");
    }
}
