/*
 * Lists the parts of one device and lets the user buy a part or confirm that it was replaced. The
 * device arrives as a Serializable "device" argument; without it a toast is shown and nothing else
 * is set up. fetchDevicePartInfoList requests the parts by device code and refills
 * partsVosEntityList in place. Because the adapter holds that same list, the refill is followed by
 * a change notification. Tapping a row control with tag 0 opens the part's mall link in a web
 * view. Tag 1 asks for confirmation, posts a usage-time reset for that part and, on success,
 * reloads the list.
 */
package com.galdarix.tatahome.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.PartWastageListAdapter;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DevicePartEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.MyAlertDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pers.victor.smartgo.SmartGo;

/**
 * 配件损耗 列表
 */
public class PartWastageFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Set only from the arguments in onViewCreated, and later read for its code by both network
     * calls.
     */
    private DeviceListEntity.EquipmentListBean device;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled but never reassigned. A
     * new list object would leave the adapter showing stale rows.
     */
    private List<DevicePartEntity.PartsVosEntity> partsVosEntityList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_part_wastage, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {


        final Bundle bundle = getArguments();
        if (bundle != null) {
            device = (DeviceListEntity.EquipmentListBean) bundle.getSerializable("device");
        }
        // Returning here skips all view setup and the first fetch. swipeRefreshLayout and
        // recyclerView stay null, and device is never dereferenced.
        if (bundle == null || device == null) {
            ShowToast.show("设备信息异常");
            return;
        }

        swipeRefreshLayout = view.findViewById(R.id.srl_part_wastage);
        recyclerView = view.findViewById(R.id.rv_part_wastage);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true skips the loading dialog, because the swipe indicator already shows
                // progress.
                fetchDevicePartInfoList(true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PartWastageListAdapter adapter = new PartWastageListAdapter(mContext, partsVosEntityList);
        adapter.setOnClickListener(new PartWastageListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, final int position, int tag) {
                // The tag tells which control in the row was tapped. Values other than 0 and 1 do
                // nothing.
                if (tag == 0) {
                    SmartGo.from(mContext).toWebViewActivity().setUrl(partsVosEntityList.get(position).getMallLink()).setTitle("配件购买").go();
                } else if (tag == 1) {
                    // The confirm action sits on the negative button, while the positive button
                    // only closes the dialog.
                    new MyAlertDialog(mContext).setTitle("更换配件").setMessage0("新" + partsVosEntityList.get(position).getPartName() + "已经更换完毕了吗？")
                            .setNegativeButton("已更换", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showCancelableLoading();
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("equipmentCode", device.getCode());
                                    // position is captured when the row is tapped, and the part
                                    // code is read from the list only when the user confirms.
                                    params.put("partCode", partsVosEntityList.get(position).getCode());

                                    // The reset is bound to the fragment lifecycle through
                                    // BaseFragment, so its callbacks stop once that binding ends.
                                    Api.getInstance().getApiService().resetPartWastageUsingTime(params)
                                            .compose(bindLifecycle())
                                            .compose(Http.<Data>httpTransformer())
                                            .subscribe(new HttpSubscriber<Data>() {
                                                @Override
                                                public void OnSucceed(Data data) {
                                                    dismissLoading();
                                                    // The reload passes false, so a loading dialog
                                                    // covers the list while it refreshes after the
                                                    // reset.
                                                    fetchDevicePartInfoList(false);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    dismissLoading();
                                                    // Failures are shown as a toast, and the list is
                                                    // left unchanged.
                                                    ShowToast.show(e);
                                                }
                                            });
                                }
                            }).setPositiveButton("未更换", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        fetchDevicePartInfoList(false);

    }

    /**
     * isRefresh is true only for pull-to-refresh, where the blocking loading dialog is not shown.
     */
    private void fetchDevicePartInfoList(boolean isRefresh) {
        if (!isRefresh) showLoading();
        Map<String, String> params = new HashMap<>();
        // device must already be non-null. Every caller runs only after the check in
        // onViewCreated.
        params.put("equipmentCode", device.getCode());
        Api.getInstance().getApiService().fetchDevicePartInfoList(params)
                .compose(bindUntil(FragmentEvent.DESTROY_VIEW))
                .compose(Http.<DevicePartEntity>httpTransformer())
                .subscribe(new HttpSubscriber<DevicePartEntity>() {
                    @Override
                    public void OnSucceed(DevicePartEntity entity) {
                        dismissLoading();
                        // The old rows are replaced in place: for example, three cached parts and
                        // a response of two leave exactly two entries.
                        partsVosEntityList.clear();
                        partsVosEntityList.addAll(entity.getPartsVos());
                        // Both the success and error paths stop the swipe indicator, so it never
                        // stays spinning after a refresh.
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        swipeRefreshLayout.setRefreshing(false);
                        // On error the list keeps its previous contents and no toast is shown
                        // here.
                        dismissLoading();
                    }
                });
    }

}
