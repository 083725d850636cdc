/*
 * Shows the activity_test_feature layout below the inherited title bar, padded clear of it, with a
 * status bar made transparent over images.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;

import com.galdarix.tatahome.R;
import com.jaeger.library.StatusBarUtil;

public class TestFeatureActivity extends TitleBarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_feature);

  }

  @Override
  protected void setStatusBar() {
    StatusBarUtil.setTransparentForImageView(this,null);
  }
}
