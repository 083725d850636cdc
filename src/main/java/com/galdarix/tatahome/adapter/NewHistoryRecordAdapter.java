/*
 * Lists clean-history entries, each row showing the start time formatted by DataUtil.toStringDate1
 * and the clean time with a minutes label. Taps on a row pass the row view and its current adapter
 * position to an optional GeneralClickListener.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemHistoryRecordBinding;
import com.galdarix.tatahome.entity.EquipmentRecord;
import com.galdarix.tatahome.util.DataUtil;
import com.galdarix.tatahome.util.GeneralClickListener;

import java.util.List;

/**
 * 历史记录
 */
public class NewHistoryRecordAdapter extends RecyclerView.Adapter<NewHistoryRecordAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference, so the row count and the bound data track this list directly.
     */
    private List<EquipmentRecord.CleanHistoryListBean> mDataList;
    private GeneralClickListener onItemClickListener;

    public NewHistoryRecordAdapter(Context context, List<EquipmentRecord.CleanHistoryListBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public NewHistoryRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemHistoryRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_history_record, viewGroup, false);
        return new NewHistoryRecordAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final NewHistoryRecordAdapter.ViewHolder holder, int position) {
        holder.binding.tvTimeHistoryRecord.setText(DataUtil.toStringDate1(mDataList.get(position).getStartTime()));
        // The clean time is shown as-is between the run-time prefix and the minutes suffix; for
        // example, 35 becomes "运行时间 35分钟".
        holder.binding.tvWorkTimeHistoryRecord.setText("运行时间 " + mDataList.get(position).getCleanTime() + "分钟");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored. The position is read at click time
                // rather than captured during bind, so it stays correct after items above it move.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemHistoryRecordBinding binding;

        public ViewHolder(ItemHistoryRecordBinding itemHistoryRecordBinding) {
            super(itemHistoryRecordBinding.getRoot());
            binding = itemHistoryRecordBinding;
        }
    }

    public void setOnItemClickListener(GeneralClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
