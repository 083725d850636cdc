/*
 * Base class for pages that share a title bar. onCreate inflates a RelativeLayout wrapper whose
 * first child is the TitleBar. Every setContentView variant adds the page layout to that wrapper
 * and then installs the wrapper as the real content. Subclasses must call super.onCreate before
 * setContentView, findViewById or setBackIc, because all of them use views built there.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.widget.TitleBar;

public abstract class TitleBarActivity extends BaseActivity {
  private RelativeLayout mLayoutContent;
  public TitleBar mTitleBar;
  private Toolbar toolbar;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLayoutContent = (RelativeLayout) View.inflate(mContext, R.layout.layout_title_bar_content, null);
    mTitleBar = (TitleBar) mLayoutContent.getChildAt(0);
    toolbar = mTitleBar.getToolbar();
    setBackIc(R.drawable.ic_back);
    toolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
    // A negative left padding of 8dp pulls the navigation icon to the left, while the other
    // paddings keep their current values.
    toolbar.setPadding(-DisplayUtil.dp2px(8f) ,toolbar.getPaddingTop(),toolbar.getPaddingEnd(),
        toolbar.getPaddingBottom());
  }

  @Override
  public <T extends View> T findViewById(int id) {
    // Looks in the wrapper first, which also holds the page layout once setContentView has run,
    // then falls back to the window's own lookup.
    T view = mLayoutContent.findViewById(id);
    if (view == null) {
      return super.findViewById(id);
    }
    return view;
  }

  @Override
  public void setContentView(int layoutResID) {
    View view = getLayoutInflater().inflate(layoutResID, mLayoutContent, false);
    // 顶部留出标题栏的高度
       view.setPadding(0, DisplayUtil.dp2px(50f), 0, 0);
    mLayoutContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The page view is added after the title bar, so without bringToFront it would draw over the
    // bar.
    mTitleBar.bringToFront();
    super.setContentView(mLayoutContent);
  }

  /**
   * Works like setContentView but skips the 50dp top inset, for layouts that handle the title bar
   * space themselves.
   */
  public void setContentViewWithoutPadding(int layoutResID) {
    View view = getLayoutInflater().inflate(layoutResID, mLayoutContent, false);
    mLayoutContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mTitleBar.bringToFront();
    super.setContentView(mLayoutContent);
  }

  @Override
  public void setContentView(View view) {
    view.setPadding(0, DisplayUtil.dp2px(50f), 0, 0);
    mLayoutContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mTitleBar.bringToFront();
    super.setContentView(mLayoutContent);
  }

  public void setContentViewWithoutPadding(View view) {
    mLayoutContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mTitleBar.bringToFront();
    super.setContentView(mLayoutContent);
  }


  public void setTitleBarText(String title) {
    mTitleBar.setTitleBarText(title);
  }

  public void setTitleBarTextColor(int color) {
    mTitleBar.setTitleBarTextColor(color);
  }

  public void setTitleBarBackgroundColor(int color) {
    mTitleBar.setTitleBarBackgroundColor(color);
  }

  public void setTitleBarTitleClick(View.OnClickListener listener) {
    mTitleBar.setTitleBarTitleClick(listener);
  }

  public void setBackIc(int ic){
    toolbar.setNavigationIcon(ic);
  }





}
