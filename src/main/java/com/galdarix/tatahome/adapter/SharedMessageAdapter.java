/*
 * Lists sharing messages in a RecyclerView, turning each message's status into a title and a
 * sentence built from the requester name and the device name. An unread message shows a mark
 * circle. A read one hides it with INVISIBLE, so the circle's space in the layout is kept. Each
 * bind formats the creation time and loads the thumbnail through ImageUtil with a default
 * drawable. Tapping a row passes its position to the single listener set through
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
import com.galdarix.tatahome.databinding.ItemShareMessageBinding;
import com.galdarix.tatahome.entity.ShareMessageEntity;
import com.galdarix.tatahome.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description: 共享消息列表适配器
 */

public class SharedMessageAdapter extends RecyclerView.Adapter<SharedMessageAdapter.ViewHolder> {
    private Context mContext;
    private List<ShareMessageEntity.MessagesBean> mDataList;

    public SharedMessageAdapter(Context context, List<ShareMessageEntity.MessagesBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShareMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_share_message, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShareMessageEntity.MessagesBean bean = mDataList.get(position);
        if (bean.isMsgIsReadForApp()) {
            holder.binding.tvMarkCircle.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.tvMarkCircle.setVisibility(View.VISIBLE);
        }
        // Only "apply" and "pass" are matched: an application from another user and an approval.
        // Any other status is shown as a rejection.
        if (bean.getMsgStatusForApp().equals("apply")) {
            holder.binding.tvTitle.setText("您有一条新的共享申请");
            holder.binding.tvContent.setText("用户" + bean.getBeSharedManName() + "对\"" + bean.getDeviceName() + "\"发起了共享申请,请及时处理");
        } else if (bean.getMsgStatusForApp().equals("pass")) {
            holder.binding.tvTitle.setText("共享申请批准");
            holder.binding.tvContent.setText("管理员已同意您对\"" + bean.getDeviceName() + "\"的申请");
        } else {
            holder.binding.tvTitle.setText("共享申请被拒绝");
            holder.binding.tvContent.setText("很抱歉,管理员已拒绝您对\"" + bean.getDeviceName() + "\"的申请");
        }
        String time;
        // The Date constructor takes getCreateTime as epoch milliseconds, and the result is
        // rendered as a two-digit year/month/day with 24-hour time. If anything in this block
        // throws, the row shows a single space instead.
        try {
            Date date = new Date(bean.getCreateTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.CHINA);
            time = simpleDateFormat.format(date);
        } catch (Exception e) {
            time = " ";
            e.printStackTrace();
        }
        holder.binding.tvTime.setText(time);
        // iv_default is supplied as the default image for the avatar view.
        ImageUtil.loadAvatarImage(bean.getThumbnail(), holder.binding.ivRquipment, R.drawable.iv_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound with. The listener is called without a
                // null check, so it has to be set before rows can be tapped.
                onItemClickListener.onCLick(position);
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
         * Receives the bound position of the tapped row.
         */
        void onCLick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemShareMessageBinding binding;

        public ViewHolder(ItemShareMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
