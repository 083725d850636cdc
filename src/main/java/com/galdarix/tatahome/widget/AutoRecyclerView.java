/*
 * Wraps whatever adapter it gets in an inner adapter that puts the header views before the real
 * items and shifts the inner adapter's change notices past them. Scroll callbacks watch for the
 * last row of a LinearLayoutManager; reaching it sets a loading flag and calls the listener.
 * loadMoreComplete must follow each page before the next can be asked for. The header list is
 * shared live between the view and the wrapper.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views above the items that asks for the next page when its last
 * row comes into view.
 */
public class AutoRecyclerView extends RecyclerView {
    /**
     * Read live by HeaderAdapter; the header at index i gets view type -1 - i.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private LoadDataListener mLoadDataListener;
    private boolean mLoading;
    private boolean mNoMore;

    public interface LoadDataListener {
        void onLoadMore();
    }

    public AutoRecyclerView(Context context) {
        this(context, null);
    }

    public AutoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // getAdapter() therefore returns the wrapper, not the adapter passed in.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        if (getAdapter() != null) {
            // Every item position shifts by one, so a full refresh is sent.
            getAdapter().notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaders.remove(view) && getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setLoadDataListener(LoadDataListener listener) {
        mLoadDataListener = listener;
    }

    /**
     * Ends the running page load; noMore stops further loads until a later call says otherwise.
     */
    public void loadMoreComplete(boolean noMore) {
        // Without this call mLoading stays true, and onScrolled never asks again.
        mLoading = false;
        mNoMore = noMore;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward scrolls (dy > 0) trigger a load, so a list too short to scroll never asks
        // for more.
        if (mLoadDataListener == null || mLoading || mNoMore || dy <= 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // getItemCount includes headers, e.g. 2 headers and 10 items give 12, so the load fires
        // once position 11 is visible.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            // Set before the callback, so a scroll during the callback can't start a second load.
            mLoading = true;
            mLoadDataListener.onLoadMore();
        }
    }

    /**
     * The headers first (view types below 0), then the items of the adapter given.
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mInner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter inner) {
            mInner = inner;
            // Registered once per wrapper; the inner adapter reports its own positions, so each
            // range is moved past the headers.
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // E.g. with 2 headers, position 0 is type -1 and position 1 is type -2; inner types
            // pass through unchanged, so the inner adapter must use only non-negative types.
            return position < mHeaders.size() ? -1 - position : mInner.getItemViewType(position - mHeaders.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A negative type with no header at that index, e.g. after removeHeaderView, goes to
            // the inner adapter.
            if (viewType < 0 && -1 - viewType < mHeaders.size()) {
                View header = mHeaders.get(-1 - viewType);
                // A view can have only one parent, so a header still attached elsewhere is
                // detached first.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                // An empty anonymous subclass, because ViewHolder is abstract.
                return new ViewHolder(header) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header holders need no binding; their views are shown as they are.
            if (position >= mHeaders.size()) {
                mInner.onBindViewHolder(holder, position - mHeaders.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mInner.getItemCount();
        }
    }
}
