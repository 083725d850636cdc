/*
 * Shows the user's exchange orders as a paged list. onCreate ties the adapter to mDataList and
 * requests page 1. Each successful response appends its orders, then either arms the
 * AutoRecyclerView load-more listener or removes it to end paging. The listener increments page
 * before calling requestList again, so page holds the page last requested, and a failed load-more
 * steps it back.
 */
package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.IntegralHistoryAdapter;
import com.galdarix.tatahome.entity.IntegralHistoryListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralHistoryListActivity extends TitleBarActivity {

    private IntegralHistoryAdapter adapter;
    private AutoRecyclerView recyclerView;
    private List<IntegralHistoryListEntity.OrdersBean> mDataList = new ArrayList<>();
    /**
     * Pages are 1-based. rows is both the page size sent to the server and the threshold that
     * decides whether another page may exist.
     */
    private int page = 1;
    private int rows = 10;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_history_list);
        setTitleBarText("兑换订单");
        recyclerView = findViewById(R.id.rv_integral_history);
        emptyView = findViewById(R.id.empty_view);

        adapter = new IntegralHistoryAdapter(mContext, mDataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        requestList();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void requestList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);

        // The request is bound to the activity lifecycle and passed through the shared HTTP
        // transformer before the subscriber sees the result.
        Api.getInstance().getApiService().getIntegralHistoryList(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<IntegralHistoryListEntity>() {
                    @Override
                    public void OnSucceed(IntegralHistoryListEntity integralHistoryListEntity) {
                        List<IntegralHistoryListEntity.OrdersBean> orders = integralHistoryListEntity.getOrders();
                        // An empty or null first page shows the empty view. An empty later page
                        // ends paging without touching the list.
                        if (orders == null || orders.size() == 0) {
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.loadMoreComplete(true);
                                recyclerView.setLoadDataListener(null);
                            }
                            return;
                        }
                        mDataList.addAll(orders);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // With rows at 10, a full page of 10 arms the listener for page 2. A page
                        // of 4 means the end was reached, so loading is marked finished and the
                        // listener is removed.
                        if (orders.size() < rows) {
                            recyclerView.loadMoreComplete(true);
                            recyclerView.setLoadDataListener(null);
                        } else {
                            recyclerView.loadMoreComplete(false);
                            recyclerView.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                                @Override
                                public void onLoadMore() {
                                    page++;
                                    requestList();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ShowToast.show(e.getMessage());
                        // onLoadMore has already advanced page, so stepping it back makes the next
                        // scroll retry the same page. A failed first page only shows the toast and
                        // leaves the list empty.
                        if (page > 1) {
                            page--;
                            recyclerView.loadMoreComplete(false);
                        }
                    }
                });
    }
}
