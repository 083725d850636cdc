/*
 * Lists redeemed orders, binding each order's goods name, image, points price and goods price into
 * a data-bound row; onCreateViewHolder inflates the layout and onBindViewHolder fills it, with no
 * click handling.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvIntegralHistoryBinding;
import com.galdarix.tatahome.entity.IntegralHistoryListEntity;
import com.galdarix.tatahome.util.ImageUtil;

import java.util.List;

public class IntegralHistoryAdapter extends RecyclerView.Adapter<IntegralHistoryAdapter.ViewHolder> {
    private List<IntegralHistoryListEntity.OrdersBean> mDataList;
    private Context mContext;

    public IntegralHistoryAdapter(Context context, List<IntegralHistoryListEntity.OrdersBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvIntegralHistoryBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_rv_integral_history, parent, false);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(IntegralHistoryAdapter.ViewHolder holder, int position) {
        // Each bind overwrites every field of the row, so a recycled holder shows only this
        // order's data.
        IntegralHistoryListEntity.OrdersBean ordersBean = mDataList.get(position);
        holder.mBinding.tvGoodsName.setText(ordersBean.getGoodsName());
        ImageUtil.loadImage(ordersBean.getGoodsImg(), holder.mBinding.ivGoodsImage);
        // Shows the unit price followed by 分兑换, so a unit price of 200 reads "200分兑换".
        holder.mBinding.tvIntegral.setText(ordersBean.getUnitPrice() + "分兑换");
        // The cost field is always set to "0", whatever the order holds.
        holder.mBinding.tvCost.setText("0");
        holder.mBinding.tvGoodsPrice.setText(ordersBean.getGoodsPrice());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRvIntegralHistoryBinding mBinding;

        public ViewHolder(ItemRvIntegralHistoryBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
