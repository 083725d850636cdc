/*
 * Lists system messages in a RecyclerView, one data-bound row each, showing the title, content and
 * creation time as received, plus an unread mark. Rows are inflated through data binding, and
 * their views are reached through the binding kept by the ViewHolder. Tapping a row reports the
 * position it was bound with to the listener set by setOnItemClickListener.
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
import com.galdarix.tatahome.entity.SystemMessageEntity;

import java.util.List;

/**
 * Description: 系统消息适配器
 */

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private Context mContext;
    private List<SystemMessageEntity.MessagesBean> mDataList;

    public SystemMessageAdapter(Context context, List<SystemMessageEntity.MessagesBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSystemMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_system_message, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SystemMessageEntity.MessagesBean bean = mDataList.get(position);
        // A read message hides the mark with INVISIBLE, which keeps its space in the row. An
        // unread one shows it.
        if (bean.isRead()) {
            holder.binding.tvMarkCircle.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.tvMarkCircle.setVisibility(View.VISIBLE);
        }
        holder.binding.tvContent.setText(bean.getContent());
        // The creation time is passed straight to the view, with no formatting done here.
        holder.binding.tvTime.setText(bean.getCreateTime());
        holder.binding.tvTitle.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any row is tapped.
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the position captured when the row was bound, which matches the list only while
         * it is unchanged since that bind.
         */
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemSystemMessageBinding binding;
        public ViewHolder(ItemSystemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
