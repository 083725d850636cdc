package com.galdarix.tatahome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galdarix.tatahome.util.DisplayUtil;

/**
 * A ListView that asks for a refresh when pulled down at its top and for more when scrolled to
 * its end. Each can be switched off; refreshFinish() ends the running request.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private final int mPullDistance = DisplayUtil.dp2px(60);
    private OnRefreshListener mListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadEnabled = true;
    private boolean mBusy;
    private float mDownY = -1;

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoading();
    }

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setEnables(boolean refresh, boolean loadMore) {
        mRefreshEnabled = refresh;
        mLoadEnabled = loadMore;
    }

    public void refreshFinish() {
        mBusy = false;
    }

    private boolean atTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0 && ev.getY() - mDownY > mPullDistance && mRefreshEnabled && !mBusy && mListener != null) {
                    mBusy = true;
                    mListener.onRefreshing();
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mLoadEnabled && !mBusy && mListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            mBusy = true;
            mListener.onLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
