/*
 * Shows message-center entries from a mixed list holding either plain messages
 * (MsgListEntity.MessagesBean) or device-share requests (MsgShareListEntity.MessagesBean), all in
 * one row layout. Each bind checks the element's runtime type to choose the title and time text.
 * Every row forwards taps, with its current adapter position, to an optional OnClickListener.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvNotificationTypeListBinding;
import com.galdarix.tatahome.entity.MsgListEntity;
import com.galdarix.tatahome.entity.MsgShareListEntity;
import com.kf5.sdk.system.image.utils.TimeUtils;

import java.util.List;

/**
 *消息中心消息分类条目
 */
public class NotificationTypeListAdapter extends RecyclerView.Adapter<NotificationTypeListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is typed as Object because both message kinds share it; any element that is not a
     * plain message is treated as a share request.
     */
    private List<Object> mDataList;
    private OnClickListener mOnClickListener;

    public NotificationTypeListAdapter(Context context, List<Object> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public NotificationTypeListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemRvNotificationTypeListBinding itemRvNotificationBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_rv_notification_type_list, viewGroup, false);
        return new NotificationTypeListAdapter.ViewHolder(itemRvNotificationBinding);
    }

    @Override
    public void onBindViewHolder(NotificationTypeListAdapter.ViewHolder viewHolder, int position) {
        // Only these two element types are expected, since anything else reaches the cast in the
        // else branch, which throws ClassCastException.
        if (mDataList.get(position) instanceof MsgListEntity.MessagesBean) {
            MsgListEntity.MessagesBean messagesBean = (MsgListEntity.MessagesBean) mDataList.get(position);
            viewHolder.mBinding.tvMessageTitle.setText(messagesBean.getTitle());
            // Plain messages show their createDate text unchanged, while share requests are
            // formatted through TimeUtils.formatPhotoDate.
            viewHolder.mBinding.tvTime.setText(messagesBean.getCreateDate());
        } else {
            MsgShareListEntity.MessagesBean messagesBean = (MsgShareListEntity.MessagesBean) mDataList.get(position);
            // The share title says that member X applies to bind device Y, built from the
            // requester's name and the device name.
            viewHolder.mBinding.tvMessageTitle.setText("成员" + messagesBean.getBeSharedManName() + "申请绑定设备" + messagesBean.getDeviceName());
            viewHolder.mBinding.tvTime.setText(TimeUtils.formatPhotoDate(messagesBean.getCreateTime()));
        }
        viewHolder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnClickListener is called.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(viewHolder.mBinding.getRoot(), viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRvNotificationTypeListBinding mBinding;

        public ViewHolder(ItemRvNotificationTypeListBinding itemRvNotificationBinding) {
            super(itemRvNotificationBinding.getRoot());
            mBinding = itemRvNotificationBinding;
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
