/*
 * Lists the users of a device in a RecyclerView, with one data-bound row per user. Each row's look
 * depends on two levels: the viewer's own level, set through setUserLevel, and the level of the
 * member in that row. A click on a row's unbind icon goes to a listener set from outside, together
 * with the row's current adapter position. Because setUserLevel only stores the value, the adapter
 * must be refreshed after it is called for the rows to change.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvDeviceMemberBinding;
import com.galdarix.tatahome.entity.DeviceUserEntity;
import com.galdarix.tatahome.util.GeneralClickListener;
import com.galdarix.tatahome.util.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 设备成员数据列表适配器
 */

public class DeviceMemberListAdapter extends RecyclerView.Adapter<DeviceMemberListAdapter.ViewHolder>{

    private Context mContext;
    private List<DeviceUserEntity.UserInfosBean> data;
    /**
     * The viewer's level. It stays -1 until setUserLevel is called, and since only the value 1
     * shows unbind icons, every icon stays hidden until then.
     */
    private Integer myUserLevel=-1;



    public DeviceMemberListAdapter(Context mContext, List<DeviceUserEntity.UserInfosBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    private GeneralClickListener unbindClickListener;//设备解绑监听

    public void setUnbindClickListener(GeneralClickListener unbindClickListener) {
        this.unbindClickListener = unbindClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvDeviceMemberBinding binding=DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_rv_device_member, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DeviceUserEntity.UserInfosBean deviceUserEntity = data.get(position);
        // The boxed Integer is unboxed for this comparison. Only a viewer at level 1 gets unbind
        // icons by default.
        if (myUserLevel==1) {
            holder.binding.ivDeviceMemberUnbind.setVisibility(View.VISIBLE);
        }else {
            holder.binding.ivDeviceMemberUnbind.setVisibility(View.GONE);
        }
        // The role label is reset to hidden first because holders are reused between rows.
        holder.binding.tvDeviceMemberRole.setVisibility(View.GONE);
        // A member at level 1 shows the role label and never an unbind icon. For example, a
        // level-1 viewer sees the icon on a level-2 member, but on a level-1 member the icon is
        // shown and then hidden here.
        if (deviceUserEntity.getUserLevel()==1){
            holder.binding.tvDeviceMemberRole.setVisibility(View.VISIBLE);
            holder.binding.ivDeviceMemberUnbind.setVisibility(View.GONE);
        }

        ImageUtil.loadAvatarImage(data.get(position).getAvatar(), holder.binding.civPhotoDeviceMember,R.drawable.iv_avatar_default);
        holder.binding.tvDeviceMemberName.setText(deviceUserEntity.getNickName());

        // getAdapterPosition is read when the click happens, so the reported index follows the row
        // if it moved after binding. The listener is checked at click time, so it may be set after
        // rows are bound.
        RxView.clicks(holder.binding.ivDeviceMemberUnbind).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (unbindClickListener!=null)
                    unbindClickListener.onClick(holder.binding.ivDeviceMemberUnbind, holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemRvDeviceMemberBinding binding;
        public ViewHolder(ItemRvDeviceMemberBinding binding) {
            super(binding.getRoot());
            this.binding=binding;

        }
    }

    /**
     * 设置当前用户角色，1为管理员
     */
    public void setUserLevel(int type){
        // Stores the level only; rows pick it up the next time they are bound.
        myUserLevel=type;
    }
}
