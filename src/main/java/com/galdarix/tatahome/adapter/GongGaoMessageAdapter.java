/*
 * Shows announcements in a RecyclerView: title, content with HTML tags removed, creation time and
 * an unread dot. A tap on a row passes that row's index to a listener that must be set through
 * setOnItemClickListenr. The index refers to the list passed to the constructor.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemSystemMessageBinding;
import com.galdarix.tatahome.entity.GongGaoMessageEntity;
import com.galdarix.tatahome.util.HtmlFilterUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公告列表数据列表适配器
 */

public class GongGaoMessageAdapter extends RecyclerView.Adapter<GongGaoMessageAdapter.ViewHolder> {

    private List<GongGaoMessageEntity.MessagesBean> mDataList;
    private Context mContext;

    public GongGaoMessageAdapter(Context context, List<GongGaoMessageEntity.MessagesBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Called with no null check, so it must be set before any row can be tapped.
     */
    private OnItemClickListenr onItemClickListenr;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSystemMessageBinding systemMessageBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_system_message, parent, false);
        return new ViewHolder(systemMessageBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GongGaoMessageEntity.MessagesBean messagesBean = mDataList.get(position);
        holder.binding.tvTitle.setText(messagesBean.getTitle());
        holder.binding.tvContent.setText(HtmlFilterUtil.delHTMLTag(messagesBean.getContent()));
        // A single space stays as the time text if the timestamp is missing or not a number,
        // because the parse failure is caught below.
        String dateString = " ";
        try {
            // The creation time is a string of epoch milliseconds, formatted as a two-digit year
            // then month, day, hour and minute with Locale.CHINA.
            Date date = new Date(Long.parseLong(messagesBean.getCreateTimeDate()));
            SimpleDateFormat sdf1 = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.CHINA);
            dateString = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.binding.tvTime.setText(dateString);
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up the
        // same.
        if (messagesBean.isRead()){
            holder.binding.tvMarkCircle.setVisibility(View.INVISIBLE);
        }else {
            holder.binding.tvMarkCircle.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not getAdapterPosition.
                onItemClickListenr.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemSystemMessageBinding binding;

        public ViewHolder(ItemSystemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListenr {
        /**
         * msgIndex is the position in the list given to the constructor.
         */
        void onClick(int msgIndex);
    }

    public void setOnItemClickListenr(OnItemClickListenr onItemClickListenr) {
        this.onItemClickListenr = onItemClickListenr;
    }
}
