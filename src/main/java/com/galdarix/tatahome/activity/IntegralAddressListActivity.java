/*
 * Lets the user pick a delivery address for a points exchange and returns it to the calling
 * activity as a result. The isAddressSetting flag makes the address list load on the first resume
 * and again on the resume after the toolbar menu opens address management; other resumes keep the
 * list already shown. Tapping a row puts that address in the result intent and closes the screen.
 */
package com.galdarix.tatahome.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.AddressChooseAdapter;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分兑换中的选择地址列表
 */
public class IntegralAddressListActivity extends TitleBarActivity {
    private RecyclerView rvAddress;
    private ArrayList<AddressEntity.AddressBean> mAddressList = new ArrayList<>();
    /**
     * True at first so the opening onResume loads the list; the menu sets it again before opening
     * address management, so edits made there show up on return.
     */
    private boolean isAddressSetting = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_address_list);
        setTitleBarText("选择收货地址");
        // Adds the menu item that opens address management.
        mTitleBar.getToolbar().inflateMenu(R.menu.men_integral_address_list);
        mTitleBar.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.menu_integral_address){
                    isAddressSetting = true;
                    startActivity(new Intent(mContext,AddressManagementActivity.class));
                    return true;
                }
                // Other menu ids are left unhandled.
                return false;
            }
        });

        rvAddress = (RecyclerView) findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        AddressChooseAdapter addressChooseAdapter = new AddressChooseAdapter(mContext,mAddressList);
        rvAddress.setAdapter(addressChooseAdapter);
        rvAddress.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts an 8dp gap below every row, the last one included.
                outRect.set(0,0,0, DisplayUtil.dp2px(8));
            }
        });
        addressChooseAdapter.setOnClickListener(new AddressChooseAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                // Returns the chosen address to the caller under the "address" key.
                intent.putExtra("address",mAddressList.get(position));
                // RESULT_OK and the intent are set before closing, so the caller receives the
                // chosen address.
                setResult(Activity.RESULT_OK,intent);
                closeActivity(null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isAddressSetting){
            // Cleared before loading, so later resumes, such as returning from a screen the menu
            // did not open, keep the current list instead of fetching it again.
            isAddressSetting = false;
            loadAddressList();
        }
    }

    /**
     * 加载地址列表
     */
    private void loadAddressList(){
        // The loading indicator can be cancelled; both success and error dismiss it.
        showCancelableLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("rows",0);
        map.put("page",0);
        Api.getInstance().getApiService().getAddressList(map)
                .compose(Http.<AddressEntity>httpTransformer())
                .subscribe(new HttpSubscriber<AddressEntity>() {
                    @Override
                    public void OnSucceed(AddressEntity response) {
                        dismissLoading();
                        // Old rows are cleared before adding, so a null address list in the
                        // response leaves the list empty rather than stale.
                        mAddressList.clear();
                        List<AddressEntity.AddressBean> address = response.getAddress();
                        if(address != null){
                            mAddressList.addAll(address);
                        }
                        // Redraws the list after it was refilled in place.
                        rvAddress.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error's message as a toast, and the list keeps whatever rows
                        // it already had.
                        ShowToast.show(e.getMessage());
                        dismissLoading();
                    }
                });

    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
