package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.CommonFragmentAdapter;
import com.galdarix.tatahome.adapter.NewHistoryRecordAdapter;
import com.galdarix.tatahome.databinding.ActivityNewHistoryRecordBinding;
import com.galdarix.tatahome.entity.EquipmentListEntity;
import com.galdarix.tatahome.entity.EquipmentRecord;
import com.galdarix.tatahome.entity.HistoryMapEntity;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.fragment.BaseFragment;
import com.galdarix.tatahome.fragment.NewHistoryRecordFragment;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.GalleryTransformer;
import com.galdarix.tatahome.util.GeneralClickListener;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.galdarix.tatahome.widget.BoxTableLiteSample;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one pager page per device on the account, plus a paged list of cleaning history records
 * for the device whose page is selected.
 */
public class NewHistoryRecordActivity extends TitleBarActivity implements ViewPager.OnPageChangeListener {
    private List<BaseFragment> fragments = new ArrayList<>();
    private ActivityNewHistoryRecordBinding activityNewHistoryRecordBinding;
    private NewHistoryRecordAdapter adapter;
    private String equipmentCode = "";
    private int page = 1;
    /**
     * The adapter is built on this same list. It is only ever cleared and refilled in place, so
     * the adapter always sees the current records.
     */
    private List<EquipmentRecord.CleanHistoryListBean> list = new ArrayList<>();
    /**
     * Each index here matches the pager page at the same position. onPageSelected looks the device
     * up by that position.
     */
    private List<EquipmentListEntity.EquipmentListBean> headerList = new ArrayList<>();
    private UserAccount userAccount=BaseApplication.getInstance().getUserAccount();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityNewHistoryRecordBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_new_history_record, null, false);
        setContentView(activityNewHistoryRecordBinding.getRoot());
        setTitleBarText("历史记录");
        adapter = new NewHistoryRecordAdapter(this, list);
        activityNewHistoryRecordBinding.arvAllRanking.setLayoutManager(new LinearLayoutManager(this));
        activityNewHistoryRecordBinding.arvAllRanking.setAdapter(adapter);

        activityNewHistoryRecordBinding.srlAllRanking.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. OnSucceed clears the list only when page is 1, so
                // the fresh result replaces the old rows instead of being appended.
                page = 1;
                getList();
            }
        });

        adapter.setOnItemClickListener(new GeneralClickListener() {
            @Override
            public void onClick(View v, int pos) {
                Intent intent = new Intent(NewHistoryRecordActivity.this, HistoryRecordDetailActivity.class);
                // pos indexes the same list the adapter displays.
                intent.putExtra("cleanCode", list.get(pos).getCode());
                intent.putExtra("cleanTime",list.get(pos).getCleanTime());
                // startTime is passed as a String built by concatenation, not as its numeric
                // value.
                intent.putExtra("startTime",list.get(pos).getStartTime()+"");
                startActivity(intent);
            }
        });

        // With no devices (a null or empty array), only the add-device prompt is shown and no
        // request is made. Tapping it opens the add screen and finishes this one.
        if(userAccount.getDevicesOfAccount()==null||userAccount.getDevicesOfAccount().length==0){
            findViewById(R.id.ll_add_new_device).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_new_device).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext,AddNewDeviceActivity.class));
                    finish();
                }
            });
        }
        else {
            findViewById(R.id.ll_add_new_device).setVisibility(View.GONE);
            getHeader();
        }


    }

    /**
     * Fetches the account's devices and builds one fragment per device in response order. That
     * keeps pager page i paired with headerList entry i.
     */
    private void getHeader() {

        Api.getInstance().getApiTestService().getEquipmentList(new HashMap<String, String>())
                .compose(this.bindLifecycle())
                .compose(Http.<EquipmentListEntity>httpTransformer())
                .subscribe(new HttpSubscriber<EquipmentListEntity>() {
                    @Override
                    public void OnSucceed(EquipmentListEntity equipmentListEntity) {
                        headerList.clear();
                        headerList.addAll(equipmentListEntity.getEquipmentList());
                        for (int i = 0; i < equipmentListEntity.getEquipmentList().size(); i++) {
                            EquipmentListEntity.EquipmentListBean bean=equipmentListEntity.getEquipmentList().get(i);
                        NewHistoryRecordFragment fragment = NewHistoryRecordFragment.newInstance(bean.getThumbnail(),
                                bean.getNickName(), bean.getEquipmentBrand()+""+bean.getEquipmentModel(), bean.getCleanHistoryInfo().getCleanCount()+"", bean.getCleanHistoryInfo().getCleanTime()+"");
                        fragments.add(fragment);
                    }
                        activityNewHistoryRecordBinding.viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
                        activityNewHistoryRecordBinding.viewPager.setPageTransformer(true, new GalleryTransformer());
                        activityNewHistoryRecordBinding.viewPager.setOnPageChangeListener(NewHistoryRecordActivity.this);

                        // With an empty device list, equipmentCode keeps its previous value and no
                        // records are requested.
                        if (equipmentListEntity.getEquipmentList().size() > 0) {
                            // The pager starts on page 0 without a page-selected callback, so the
                            // first device's records are loaded here.
                            equipmentCode = equipmentListEntity.getEquipmentList().get(0).getCode();
                            getList();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }


                });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position follows fragment order, which is the order of headerList.
        equipmentCode = headerList.get(position).getCode();
        page = 1;
        getList();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Requests page `page`, at 10 rows per page, of cleaning records for equipmentCode.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("equipmentCode", equipmentCode);
        map.put("rows", 10);
        map.put("page", page);
        final String requestCode = equipmentCode;
        Api.getInstance().getApiTestService().getEquipmentRecord(map).compose(this.bindLifecycle())
                .compose(Http.<EquipmentRecord>httpTransformer())
                .subscribe(new HttpSubscriber<EquipmentRecord>() {
                    @Override
                    public void OnSucceed(final EquipmentRecord equipmentRecord) {
                        if (!requestCode.equals(equipmentCode)) {
                            return;
                        }
                        // Page 1 replaces the shown records. Later pages are appended.
                        if (page == 1) {
                            list.clear();
                        }

                        // On the last page, or when pages is 0 (no records), load-more ends and
                        // its listener is removed, so scrolling requests nothing further. For
                        // example, with pages = 3 the request for page 3 stops paging.
                        if (page == equipmentRecord.getPages() || equipmentRecord.getPages() == 0) {
                            activityNewHistoryRecordBinding.arvAllRanking.loadMoreComplete(true);
                            activityNewHistoryRecordBinding.arvAllRanking.setLoadDataListener(null);
                        } else {
                            activityNewHistoryRecordBinding.arvAllRanking.loadMoreComplete(false);
                            activityNewHistoryRecordBinding.arvAllRanking.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                                @Override
                                public void onLoadMore() {
                                    // page is advanced before the request. The response's
                                    // last-page check compares against this new value.
                                    page++;
                                    getList();
                                }
                            });
                        }
                        list.addAll(equipmentRecord.getCleanHistoryList());
                        activityNewHistoryRecordBinding.arvAllRanking.getAdapter().notifyDataSetChanged();
                        activityNewHistoryRecordBinding.arvAllRanking.loadMoreComplete(page == equipmentRecord.getPages() || equipmentRecord.getPages() == 0);
                        // Stops the pull-to-refresh spinner once the data is in.
                        activityNewHistoryRecordBinding.srlAllRanking.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1) {
                            page--;
                        }
                        activityNewHistoryRecordBinding.arvAllRanking.loadMoreComplete(false);
                        activityNewHistoryRecordBinding.srlAllRanking.setRefreshing(false);
                    }
                });
    }

    /**
     * Shows a cancelable loading indicator until the trace arrives. Both the success path and the
     * error path dismiss it.
     */
    private void tryToFetchTraceHistory(final String cleanCode, final int cleanTime, final int cleanEnemy) {
        showCancelableLoading();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("cleanCode", cleanCode);
        Api.getInstance().getApiService().fetchTraceDetail(map).compose(this.bindLifecycle())
                .compose(Http.<HistoryMapEntity>httpTransformer())
                .subscribe(new HttpSubscriber<HistoryMapEntity>() {
                    @Override
                    public void OnSucceed(HistoryMapEntity historyMapEntity) {
                        dismissLoading();
                        List<MapPoint> pointList = historyMapEntity.getLocations();
                        // cleanTime and cleanEnemy are not used by the request. They are only
                        // carried through for display in the dialog.
                        adjustPointToFitMap(pointList, cleanTime, cleanEnemy);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Shows a dialog with the trace points and the two counts. The views come from the inflated
     * layout, so they can be filled after show().
     */
    private void adjustPointToFitMap(List<MapPoint> pointList, int cleanTime, int cleanEnemy) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_history_map, null, false);
        builder.setView(view).create();
        AlertDialog dialog = builder.create();
        dialog.show();
        BoxTableLiteSample boxTableLiteSample = view.findViewById(R.id.btls_map);
        TextView tvCleanTime = view.findViewById(R.id.tv_clean_time);
        TextView tvCleanEnemy = view.findViewById(R.id.tv_clean_enemy);
        boxTableLiteSample.setSeatTypes(pointList);
        tvCleanTime.setText(String.valueOf(cleanTime));
        tvCleanEnemy.setText(String.valueOf(cleanEnemy));
    }

}
