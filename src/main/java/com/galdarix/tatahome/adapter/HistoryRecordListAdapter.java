/*
 * Lists cleaning history entries, each row showing a duration in minutes and a formatted start
 * time. onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills it from the
 * caller's list and wires a row click that forwards to the listener given to
 * setOnItemClickListener.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvHistoryRecordBinding;
import com.galdarix.tatahome.entity.CleanHistoryListEntity;
import com.galdarix.tatahome.util.GeneralClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HistoryRecordListAdapter extends RecyclerView.Adapter<HistoryRecordListAdapter.ViewHolder> {


    /**
     * Optional; taps are ignored while it is null, and it is read at tap time, so it may be set
     * after rows are bound.
     */
    private GeneralClickListener onItemClickListener;
    private Context mContext;
    /**
     * Held by reference and must be non-null, as getItemCount calls size() on it directly.
     */
    private ArrayList<CleanHistoryListEntity.ListBean> mList;

    public HistoryRecordListAdapter(Context context, ArrayList<CleanHistoryListEntity.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemRvHistoryRecordBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_rv_history_record, parent, false);

        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CleanHistoryListEntity.ListBean listBean = mList.get(position);
        // %d requires getCleanTime to return an integer type, otherwise format throws during
        // binding.
        holder.binding.tvFightTime.setText(String.format(Locale.CHINA, "作战时间：%d min", listBean.getCleanTime()));
        holder.binding.tvHistoryRecordTime.setText(getTime(listBean.getStartTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read when the tap happens, so it reflects moves made
                    // after this row was bound.
                    onItemClickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Formats a millisecond epoch time in the device time zone with a 12-hour clock, then appends
     * 下午 when the 24-hour hour is 12 or later and 上午 otherwise; 15:30 becomes "…  03:30下午" and
     * 00:05 becomes "…  12:05上午".
     */
    private String getTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd  hh:mm", Locale.CHINA);
        Date date = new Date(time);
        String str = formatter.format(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return str + (hour >= 12 ? "下午" : "上午");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemRvHistoryRecordBinding binding;


        public ViewHolder(ItemRvHistoryRecordBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }
    }

    public void setOnItemClickListener(GeneralClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
