/*
 * Copies the "url" extra into WebViewActivity.url. It reads from the supplied Intent, or from the
 * activity's own intent when params is null.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class WebViewActivity_SmartGo implements SmartGoInjector<WebViewActivity> {
  /**
   * 注入WebViewActivity以获取传递过来的参数
   *
   * @param targetActivity  WebViewActivity实例对象
   * @param params      跳转Intent，为空时使用Activity自身的Intent
   */
  @Override
  public void inject(WebViewActivity targetActivity, Object params) {
    Intent intent;
    if (params == null) {
      intent = targetActivity.getIntent();
    } else {
      intent = (Intent) params;
    }
    // Without the extra, url keeps its previous value.
    if (intent.hasExtra("url")) {
      targetActivity.url = intent.getStringExtra("url");
    }
  }
}
