/*
 * Shows one goods list split into two sections by a boundary index: rows before it get an exchange
 * button, rows from it on get a buy button, and the first row and the boundary row carry section
 * headers. setPosition sets the boundary, onBindViewHolder lays out visibility and data per row,
 * and taps on either button are throttled and passed to the OnClickListener with the row's current
 * position.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvIntegralGoodsBinding;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.util.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IntegralGoodsAdapter extends RecyclerView.Adapter<IntegralGoodsAdapter.ViewHolder> {
    private List<IntegralListEntity.SatisfyListBean> mDataList;
    private Context mContext;
    private OnClickListener mOnClickListener;
    /**
     * Index of the first row of the second section; null means every row is shown as exchangeable.
     */
    private Integer otherGoodsListPosition = null;

    public IntegralGoodsAdapter(Context context, List<IntegralListEntity.SatisfyListBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvIntegralGoodsBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_rv_integral_goods, parent, false);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(final IntegralGoodsAdapter.ViewHolder holder, int position) {
        final IntegralListEntity.SatisfyListBean satisfyListBean = mDataList.get(position);

        // Defaults are reset on every bind because holders are recycled; a row bound earlier as a
        // header or buy row would otherwise keep that state.
        holder.mBinding.tvExchangeGoodsTitle.setVisibility(View.GONE);
        holder.mBinding.tvExchange.setVisibility(View.VISIBLE);
        holder.mBinding.tvBuy.setVisibility(View.GONE);
        if (position == 0) {
            holder.mBinding.tvExchangeGoodsTitle.setVisibility(View.VISIBLE);
            holder.mBinding.tvExchangeGoodsTitle.setText("可兑换商品列表");
        }

        // 文案显示控制
        if (otherGoodsListPosition != null) {
            if (otherGoodsListPosition.intValue() == position) {
                holder.mBinding.tvExchangeGoodsTitle.setText("其他商品列表");
                holder.mBinding.tvExchangeGoodsTitle.setVisibility(View.VISIBLE);
            }
            if (position >= otherGoodsListPosition.intValue()){
                holder.mBinding.tvExchange.setVisibility(View.GONE);
                holder.mBinding.tvBuy.setVisibility(View.VISIBLE);
            }
        }

        // 兑换
        RxView.clicks(holder.mBinding.tvExchange)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(holder.mBinding.tvExchange, holder.getAdapterPosition());
                        }
                    }
                });

        // 购买
        RxView.clicks(holder.mBinding.tvBuy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(holder.mBinding.tvBuy, holder.getAdapterPosition());
                        }
                    }
                });

        // 设置数据项
        holder.mBinding.tvGoodsValue.setText("商品价值：¥" + satisfyListBean.getGoodsPrice());
        holder.mBinding.tvGoodsName.setText(satisfyListBean.getGoodsName());
        ImageUtil.loadImage(satisfyListBean.getGoodsImg(), holder.mBinding.ivGoodsImage);
        holder.mBinding.tvIntegral.setText(satisfyListBean.getGoodsIntegral() + "分可兑换");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRvIntegralGoodsBinding mBinding;

        public ViewHolder(ItemRvIntegralGoodsBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Only stores the boundary; rows already on screen keep their layout until rebound, so the
     * caller must notify the adapter after changing it.
     */
    public void setPosition(Integer position) {
        otherGoodsListPosition = position;
    }

    /**
     * Receives the tapped button, tvExchange or tvBuy, and the adapter position read at tap time.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
