package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvNotificationBinding;
import com.galdarix.tatahome.entity.MsgTypeEntity;

import java.util.List;

/**
 * 消息中心消息类型分类列表适配器
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context mContext;
    private List<MsgTypeEntity.MessageTypesBean.RowsBean> mDataList;
    private OnClickListener mOnClickListener;

    public NotificationAdapter(Context context, List<MsgTypeEntity.MessageTypesBean.RowsBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemRvNotificationBinding itemRvNotificationBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_rv_notification, viewGroup, false);
        return new NotificationAdapter.ViewHolder(itemRvNotificationBinding);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder viewHolder, int position) {

        final MsgTypeEntity.MessageTypesBean.RowsBean rowsBean = mDataList.get(position);
        // The position is read when the click happens, so it matches the item's current place in
        // the list. Clicks are ignored until a listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.mBinding.tvMessageType.setText(rowsBean.getMsgTypeName());
        // An unread count of zero or less shows "no messages" in place of a count.
        viewHolder.mBinding.tvNotRead.setText(rowsBean.getNotReadNum() <= 0 ? "无消息" : rowsBean.getNotReadNum() + "条未读消息");
        // getMsgTypeKey must not be null, because a switch on a null String throws
        // NullPointerException. Any key not listed falls back to the system icon.
        switch (rowsBean.getMsgTypeKey()) {
            case "system"://system:系统
                viewHolder.mBinding.ivMessageType.setImageResource(R.drawable.ic_msg_system);
                break;
            case "activity"://activity:活动
                viewHolder.mBinding.ivMessageType.setImageResource(R.drawable.ic_msg_activity);
                break;
            case "announce"://announce:公告
                viewHolder.mBinding.ivMessageType.setImageResource(R.drawable.ic_msg_announce);
                break;
            // The helper type shows no unread text and hides the red dot, whatever its unread
            // count.
            case "helper"://helper:小海助手
                viewHolder.mBinding.ivMessageType.setImageResource(R.drawable.ic_msg_helper);
                viewHolder.mBinding.tvNotRead.setText("");
                viewHolder.mBinding.redDot.setVisibility(View.INVISIBLE);
                break;
            case "share"://share:共享
                viewHolder.mBinding.ivMessageType.setImageResource(R.drawable.ic_msg_share);
                break;
            default:
                viewHolder.mBinding.ivMessageType.setImageResource(R.drawable.ic_msg_system);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRvNotificationBinding mBinding;

        public ViewHolder(ItemRvNotificationBinding itemRvNotificationBinding) {
            super(itemRvNotificationBinding.getRoot());
            mBinding = itemRvNotificationBinding;
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
