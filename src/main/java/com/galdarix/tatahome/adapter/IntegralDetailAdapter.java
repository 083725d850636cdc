/*
 * Lists points records, copying each entry's date, type and point values into a data-bound row;
 * onCreateViewHolder inflates the layout, onBindViewHolder fills it, and there is no click
 * handling.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemIntegralDetailBinding;
import com.galdarix.tatahome.entity.IntegralStatEntity;

import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.ViewHolder> {

    /**
     * Held by reference, so edits made by the caller show after a notify call; it must be
     * non-null, since getItemCount calls size() on it without a check.
     */
    private List<IntegralStatEntity.UserIntegralDetailsBean> mDataList;
    private Context mContext;

    public IntegralDetailAdapter(Context context, List<IntegralStatEntity.UserIntegralDetailsBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public IntegralDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemIntegralDetailBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_integral_detail, parent, false);
        return new IntegralDetailAdapter.ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(IntegralDetailAdapter.ViewHolder holder, int position) {
        // Every text field is overwritten on each bind, so a recycled row never keeps text from a
        // previous entry.
        holder.binding.tvTimeItemIntegralDetail.setText(mDataList.get(position).getAddDate());
        holder.binding.tvContentItemIntegralDetail.setText(mDataList.get(position).getType());
        holder.binding.tvNum.setText(mDataList.get(position).getPoint());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemIntegralDetailBinding binding;

        public ViewHolder(ItemIntegralDetailBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }
    }
}
