/*
 * A screen listing past cleaning runs, with a summary of totals above the list. On creation and on
 * each swipe-to-refresh it requests the totals and the first page of the list together; later
 * pages load as the user scrolls, through a load-more listener that is set again after each full
 * page. The shared page counter moves forward before each load-more request and moves back if that
 * request fails. Tapping an entry fetches its recorded trace points and shows them, with that
 * entry's time and enemy counts, in a dialog.
 */
package com.galdarix.tatahome.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.HistoryRecordListAdapter;
import com.galdarix.tatahome.databinding.FragmentHistoryRecordBinding;
import com.galdarix.tatahome.entity.CleanHistoryListEntity;
import com.galdarix.tatahome.entity.CleanHistoryStatisticEntity;
import com.galdarix.tatahome.entity.HistoryMapEntity;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.GeneralClickListener;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.galdarix.tatahome.widget.BoxTableLiteSample;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HistoryRecordFragment extends BaseFragment {

    private FragmentHistoryRecordBinding mBinding;
    /**
     * The adapter gets this same list object, so it is only cleared and appended to, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<CleanHistoryListEntity.ListBean> mHistoryList = new ArrayList<>();
    /**
     * One-based page index sent to the server; page 1 means the list is rebuilt from scratch
     * rather than appended to.
     */
    private int page = 1;
    /**
     * Page size sent as "rows" and also the threshold for deciding whether more pages exist.
     */
    private int rows = 10;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_record, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mBinding.srlHistoryRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next successful list response clear the old
                // entries instead of appending duplicates.
                page = 1;
                requestCleanStatistic();
                requestHistoryList();
            }
        });

        mBinding.rvHistoryRecord.setLayoutManager(new LinearLayoutManager(mContext));
        HistoryRecordListAdapter adapter = new HistoryRecordListAdapter(mContext, mHistoryList);
        adapter.setOnItemClickListener(new GeneralClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mHistoryList directly, which matches the adapter because
                // both use the same list.
                tryToFetchTraceHistory(mHistoryList.get(position).getCode(), mHistoryList.get(position).getCleanTime(), mHistoryList.get(position).getCleanEnemy());
            }
        });
        mBinding.rvHistoryRecord.setAdapter(adapter);
        requestCleanStatistic();
        requestHistoryList();
    }

    /**
     * Shows a cancelable loading indicator and looks up the trace by the entry's code; the loading
     * indicator is dismissed on both success and error so it never stays up.
     */
    private void tryToFetchTraceHistory(String cleanCode, int cleanTime, int cleanEnemy) {
        showCancelableLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cleanCode", cleanCode);

        Api.getInstance().getApiService().fetchTraceDetail(params)
                .compose(this.bindLifecycle())
                .compose(Http.<HistoryMapEntity>httpTransformer())
                .subscribe(new HttpSubscriber<HistoryMapEntity>() {
                    @Override
                    public void OnSucceed(HistoryMapEntity entity) {
                        dismissLoading();
                        List<MapPoint> locations = entity.getLocations();
                        adjustPointToFitMap(locations, cleanTime, cleanEnemy);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        dismissLoading();
                    }
                });

    }

    /**
     * Builds and shows a dialog holding a map widget fed with the trace points, plus the two
     * counts passed from the tapped list entry.
     */
    private void adjustPointToFitMap(List<MapPoint> locations, int cleanTime, int cleanEnemy) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final View view = getLayoutInflater().inflate(R.layout.dialog_history_map, null, false);
        builder.setView(view).create();
        final Dialog dialog = builder.create();
        dialog.show();
        // Clicks on the close icon are throttled to one per second, so a quick double tap
        // dismisses once; the subscription ends when the fragment's view is destroyed.
        RxView.clicks(view.findViewById(R.id.iv_close))
                .compose(this.<Object>bindUntil(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dialog.dismiss();
                    }
                });

        BoxTableLiteSample boxTableLiteSample = view.findViewById(R.id.btls_map);
        boxTableLiteSample.setSeatTypes(locations);

        TextView tvCleanTime = view.findViewById(R.id.tv_clean_time);
        TextView tvCleanEnemy = view.findViewById(R.id.tv_clean_enemy);
        tvCleanTime.setText(String.valueOf(cleanTime));
        tvCleanEnemy.setText(String.valueOf(cleanEnemy));

    }

    /**
     * Sends an empty parameter map, so the totals cover all history rather than a page.
     */
    private void requestCleanStatistic() {
        HashMap<String, Object> params = new HashMap<>();
        Api.getInstance().getApiService().getCleanHistoryStatistic(params)
                .compose(this.bindLifecycle())
                .compose(Http.<CleanHistoryStatisticEntity>httpTransformer())
                .subscribe(new HttpSubscriber<CleanHistoryStatisticEntity>() {
                    @Override
                    public void OnSucceed(CleanHistoryStatisticEntity entity) {
                        mBinding.tvFightTimeCount.setText(String.valueOf(entity.getCleanTime()));
                        mBinding.tvEnemyCount.setText(String.valueOf(entity.getCleanEnemy()));
                        // Inserts the total clean count into the %d slot of a fixed format string,
                        // using Locale.CHINA for number formatting.
                        mBinding.tvDeviceHistoryCount.setText(String.format(Locale.CHINA, "共有%d次清扫记录", entity.getCleanCount()));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    private void requestHistoryList() {
        // The refresh spinner is turned on for load-more requests as well as refreshes, and every
        // outcome below turns it off.
        mBinding.srlHistoryRecord.setRefreshing(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        Api.getInstance().getApiService().getCleanHistoryList(params)
                .compose(this.bindLifecycle())
                .compose(Http.<CleanHistoryListEntity>httpTransformer())
                .subscribe(new HttpSubscriber<CleanHistoryListEntity>() {
                    @Override
                    public void OnSucceed(CleanHistoryListEntity entity) {
                        List<CleanHistoryListEntity.ListBean> cleanHistoryList = entity.getCleanHistoryList();
                        // A null list leaves the current items, page number and load-more listener
                        // as they were.
                        if (cleanHistoryList == null) {
                            mBinding.srlHistoryRecord.setRefreshing(false);
                            return;
                        }
                        if (1 == page) {
                            mHistoryList.clear();
                        }
                        mHistoryList.addAll(cleanHistoryList);
                        mBinding.srlHistoryRecord.setRefreshing(false);
                        mBinding.rvHistoryRecord.getAdapter().notifyDataSetChanged();
                        // A short page means there is nothing more to load
                        if (cleanHistoryList.size() < rows) {
                            mBinding.rvHistoryRecord.loadMoreComplete(true);
                            mBinding.rvHistoryRecord.setLoadDataListener(null);
                        } else {
                            mBinding.rvHistoryRecord.loadMoreComplete(false);
                            // The listener is replaced after every full page; each trigger
                            // advances page before requesting, so page 2 follows page 1, and so
                            // on.
                            mBinding.rvHistoryRecord.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                                @Override
                                public void onLoadMore() {
                                    page ++;
                                    requestHistoryList();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed load-more rolls page back, so the next scroll retries the same
                        // page; a failed first page keeps page at 1.
                        if (page > 1) {
                            page --;
                            // Passing false leaves load-more enabled, since the existing listener
                            // is still attached.
                            mBinding.rvHistoryRecord.loadMoreComplete(false);
                        }
                        mBinding.srlHistoryRecord.setRefreshing(false);
                        ShowToast.show(throwable);
                    }
                });
    }
}
