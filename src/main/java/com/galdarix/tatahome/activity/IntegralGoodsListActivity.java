/*
 * Shows the points-exchange goods list. onCreate inflates the binding, sets up the toolbar and the
 * RecyclerView, then creates the presenter and asks it for goods. The presenter hands the goods
 * back through loadGoodsList, which appends them to mDataList, the same list the adapter reads. A
 * row's exchange button opens the exchange screen for a result, and a RESULT_OK reply to request
 * code 10000 shows a success dialog. A row's buy button opens that item's store URL in a web view,
 * and onDestroy releases the presenter.
 */
package com.galdarix.tatahome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.IntegralGoodsAdapter;
import com.galdarix.tatahome.databinding.ActivityIntegralShopBinding;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.mvp.contract.IntegralGoodsListContract;
import com.galdarix.tatahome.mvp.presenter.IntegralGoodsListPresenterImpl;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pers.victor.smartgo.SmartGo;

public class IntegralGoodsListActivity extends BaseActivity implements IntegralGoodsListContract.View {

    private ActivityIntegralShopBinding mBinding; //数据绑定
    /**
     * The adapter is built on this same list object, so rows change only by mutating it in place
     * and then notifying the RecyclerView; assigning a new list would leave the adapter on the old
     * one.
     */
    private List<IntegralListEntity.SatisfyListBean> mDataList = new ArrayList<>(); //数据实体类list
    private IntegralGoodsAdapter mAdapter; //数据适配器
    private IntegralGoodsListContract.Presenter mPresenter; //Presenter对象

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated with no parent and its root becomes the content view;
        // setTitleBar and initList both read views from mBinding, so this has to run before them.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_integral_shop, null, false);
        setContentView(mBinding.getRoot());
        setTitleBar();
        initList();
        // initList must already have run, because the presenter reports results through
        // loadGoodsList, which uses both mAdapter and mBinding.
        mPresenter = new IntegralGoodsListPresenterImpl(this);
        mPresenter.init();
        mPresenter.getGoodsList(); //请求数据列表
    }

    /**
     * 设置状态栏样式
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(mContext, R.color.blue_default), 0);
    }

    /**
     * 销毁事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not get as far as creating the
        // presenter.
        if (mPresenter != null) {
            mPresenter.unInit();
        }
    }


    /**
     * 初始化数据列表
     */
    private void initList() {
        mAdapter = new IntegralGoodsAdapter(this, mDataList);
        mBinding.rvExchangeGoods.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvExchangeGoods.setAdapter(mAdapter);
        mBinding.rvExchangeGoods.setFocusable(false);
        mAdapter.setOnClickListener(new IntegralGoodsAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The adapter reports which child view was tapped, so the view id picks the
                // action, and position indexes mDataList across both the redeemable and the
                // non-redeemable parts.
                switch (v.getId()) {
                    case R.id.tv_exchange:
                        Intent intent = new Intent(IntegralGoodsListActivity.this, IntegralGoodsExchangeActivity.class);
                        intent.putExtra("entity", mDataList.get(position));
                        // Request code 10000 is matched in onActivityResult, so the two values
                        // have to change together.
                        startActivityForResult(intent, 10000);
                        break;
                    case R.id.tv_buy:
                        // The buy button does not go through the exchange flow; it only opens the
                        // item's goods store URL in a web view titled with the shop name.
                        SmartGo.from(mActivity)
                                .toWebViewActivity()
                                .setTitle("兑换商城")
                                .setUrl(mDataList.get(position).getGoodsStoreUrl())
                                .go();
                        break;
                }
            }
        });

    }

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        Toolbar toolbar = mBinding.titleBar.getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the start padding changes: it is set to minus 8dp so the navigation icon sits
        // further left. The right slot reuses getPaddingEnd, and top and bottom keep their current
        // values.
        toolbar.setPadding(
                -DisplayUtil.dp2px(8),
                toolbar.getPaddingTop(),
                toolbar.getPaddingEnd(),
                toolbar.getPaddingBottom()
        );

        mBinding.titleBar.setTitleBarText("兑换商城");

        toolbar.inflateMenu(R.menu.menu_integral_order);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_integral_order) {
                    startActivity(new Intent(mContext, IntegralHistoryListActivity.class));
                    return true;
                }
                // Returning false for any other menu item leaves it to default handling.
                return false;
            }
        });
    }

    /**
     * 页面返回时触发
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so backing out of the exchange screen shows nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    showExchangeSuccessDialog();
                    break;
            }
        }
    }

    /**
     * 兑换成功Dialog
     */
    private void showExchangeSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_integral_exchange_success, null, false);
        builder.setView(view).create();
        final Dialog dialog = builder.create();
        dialog.show();
        // throttleFirst lets through the first click in each one-second window and drops repeats.
        // The subscription is composed with bindLifecycle from the base class. The close icon and
        // the next button both simply dismiss the dialog.
        RxView.clicks(view.findViewById(R.id.iv_close))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        dialog.dismiss();
                    }
                });
        RxView.clicks(view.findViewById(R.id.tv_next))
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 设置Presenter
     *
     * @param presenter Presenter对象
     */
    @Override
    public void setPresenter(IntegralGoodsListContract.Presenter presenter) {
        // Replaces whatever presenter onCreate created.
        mPresenter = presenter;
    }

    /**
     * 加载兑换商品列表
     *
     * @param costScoreGoodsList  可兑换列表
     * @param noCostScoreGoodsList 不可兑换列表
     */
    @Override
    public void loadGoodsList(List<IntegralListEntity.SatisfyListBean> costScoreGoodsList, List<IntegralListEntity.SatisfyListBean> noCostScoreGoodsList) {
        // Redeemable goods go first and non-redeemable goods after them, and nothing is cleared
        // first, so a second call adds to the rows already shown. For example, 3 redeemable and 5
        // non-redeemable goods give 8 rows, and setPosition receives 3, the index where the
        // non-redeemable part begins.
        mDataList.addAll(costScoreGoodsList);
        mDataList.addAll(noCostScoreGoodsList);
        mAdapter.setPosition(costScoreGoodsList.size());
        mBinding.rvExchangeGoods.getAdapter().notifyDataSetChanged();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(Object msg) {
        // The message object is passed unchanged to ShowToast.
        ShowToast.show(msg);
    }

    /**
     * 绑定Presenter
     */
    @Override
    public void onAttachPresenter() {

    }

    /**
     * 解绑Presenter
     */
    @Override
    public void onDetachPresenter() {

    }
}
