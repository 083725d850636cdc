/*
 * Shows redemption orders in a RecyclerView with data binding. Each row shows the item image (with
 * a default placeholder), name, total price, item value, count and a shipping state. A status of
 * "1" is shown as not shipped in red, and any other value is shown as shipped in green.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemExchangeRecordBinding;
import com.galdarix.tatahome.entity.IntegralHistoryListEntity;
import com.galdarix.tatahome.util.ImageUtil;

import java.util.List;

/**
 * 兑换记录数据列表适配器
 */

public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.ViewHolder> {

    /**
     * Held by reference; the item count and the bound rows follow this list.
     */
    private List<IntegralHistoryListEntity.OrdersBean> mDataList;
    private Context mContext;

    public ExchangeRecordAdapter(Context context, List<IntegralHistoryListEntity.OrdersBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemExchangeRecordBinding exchangeRecordBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_exchange_record, parent, false);
        return new ViewHolder(exchangeRecordBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntegralHistoryListEntity.OrdersBean ordersBean = mDataList.get(position);
        // iv_default is used as the placeholder or fallback image.
        ImageUtil.loadImage(ordersBean.getGoodsImg(), holder.binding.ivItemExchangeRecord, R.drawable.iv_default);
        holder.binding.tvEquipmentNameItemExchangeRecord.setText(ordersBean.getGoodsName());
        // Concatenating with "" gives setText a string whatever numeric type the total has, so an
        // int is never read as a resource id.
        holder.binding.tvIntegralItemExchangeRecord.setText(ordersBean.getTotalPrice() + "");
        holder.binding.tvGoodsValueItemExchangeRecord.setText("商品价值： ￥" + ordersBean.getGoodsPrice());
        holder.binding.tvGoodsNumItemExchangeRecord.setText("数量： " + ordersBean.getCount());
        // The state text and its color are both set on every bind, so a reused holder never keeps
        // the color of an earlier row.
        String state = "";
        // Only "1" counts as not shipped; every other status, including values that are not known,
        // falls through to shipped.
        if (ordersBean.getStatus().equals("1")) {
            state = "未发货";
            holder.binding.tvStateItemExchangeRecord.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            state = "已发货";
            holder.binding.tvStateItemExchangeRecord.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        holder.binding.tvStateItemExchangeRecord.setText(state);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemExchangeRecordBinding binding;

        public ViewHolder(ItemExchangeRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
