/*
 * Lists points statistics records, copying each entry's date, type and point values into a
 * data-bound row; onCreateViewHolder inflates the layout, onBindViewHolder fills it, and there is
 * no click handling.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvIntegralStatBinding;
import com.galdarix.tatahome.entity.IntegralStatEntity;

import java.util.List;

public class IntegralStatAdapter extends RecyclerView.Adapter<IntegralStatAdapter.ViewHolder> {

    /**
     * Shares the caller's list by reference; it must be non-null, as getItemCount calls size() on
     * it without a check.
     */
    private List<IntegralStatEntity.UserIntegralDetailsBean> mDataList;
    private Context mContext;

    public IntegralStatAdapter(Context context, List<IntegralStatEntity.UserIntegralDetailsBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public IntegralStatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvIntegralStatBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_rv_integral_stat, parent, false);
        return new IntegralStatAdapter.ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(IntegralStatAdapter.ViewHolder holder, int position) {
        // Fetched once per bind, after which all three text fields are overwritten, so a recycled
        // row shows no stale values.
        IntegralStatEntity.UserIntegralDetailsBean userIntegralDetailsBean = mDataList.get(position);
        holder.binding.tvDate.setText(userIntegralDetailsBean.getAddDate());
        holder.binding.tvType.setText(userIntegralDetailsBean.getType());
        holder.binding.tvPoint.setText(userIntegralDetailsBean.getPoint());
    }

    @Override
    public int getItemCount() {
        // The count is the list size at call time, so the caller must notify the adapter after
        // changing the list.
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemRvIntegralStatBinding binding;

        public ViewHolder(ItemRvIntegralStatBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }
    }
}
