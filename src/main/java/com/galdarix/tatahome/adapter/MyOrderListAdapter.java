/*
 * Shows one row per piece of equipment, each with a nested list of clean-reservation rows that is
 * built fresh on every bind. The bound equipment list is held by reference, so getItemCount and
 * onBindViewHolder follow whatever the caller puts in it. Reservation controls report through one
 * OnItemClickListener, which gets the tapped view, the equipment's current adapter position and
 * the reservation index. The add button instead passes the equipment code to AddOrderListener.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemMyOrderBinding;
import com.galdarix.tatahome.databinding.ItemRvAppointmentBinding;
import com.galdarix.tatahome.entity.MyOrderEntity;
import com.galdarix.tatahome.util.ImageUtil;

import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ViewHolder> {

    private Context mContext;
    private List<MyOrderEntity.EquipmentListBean> mDataList;

    private OnItemClickListener mOnItemClickListener;
    public AddOrderListener addOrderListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setAddOrderListener(AddOrderListener addOrderListener) {
        this.addOrderListener = addOrderListener;
    }

    public MyOrderListAdapter(Context context, List<MyOrderEntity.EquipmentListBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        ItemMyOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_my_order, viewGroup, false);
        return new MyOrderListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyOrderListAdapter.ViewHolder holder, int position) {

        // The divider above a row is hidden only for the first row, so the list starts without a
        // leading line.
        holder.binding.viewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        final MyOrderEntity.EquipmentListBean equipmentListBean = mDataList.get(position);

        ImageUtil.loadImage(equipmentListBean.getThumbnail(),holder.binding.ivOrderItem,R.drawable.iv_default);
        holder.binding.tvEquipmentNameOrderItem.setText(equipmentListBean.getNickName());
        holder.binding.tvEquipmentTypeOrderItem.setText("设备型号:" + equipmentListBean.getEquipmentBrand() + " " + equipmentListBean.getEquipmentModel());
        holder.binding.tvAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The equipment code is captured from the bound item rather than looked up by
                // position, so it stays tied to the row that was drawn.
                addOrderListener.addOrder(equipmentListBean.getCode());
            }
        });

        // A recycled holder still carries the reservation rows of its previous item; without
        // clearing them, rows from both items would stack up.
        holder.binding.llContainerOrderItem.removeAllViews();
        for (int i = 0; i < equipmentListBean.getEquipmentCleanReserves().size(); i++) {
            ItemRvAppointmentBinding itemRvAppointmentBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_rv_appointment,
                            null, false);

            MyOrderEntity.EquipmentListBean.EquipmentCleanReservesBean equipmentCleanReservesBean =
                    equipmentListBean.getEquipmentCleanReserves().get(i);

            // Each selected weekday adds its label followed by two spaces, except Sunday, which
            // adds one. The checks below compare against these exact padded strings.
            String preWeek = (equipmentCleanReservesBean.isMonday() ? "周一  " : "") +
                    (equipmentCleanReservesBean.isTuesday() ? "周二  " : "") +
                    (equipmentCleanReservesBean.isWednesday() ? "周三  " : "") +
                    (equipmentCleanReservesBean.isThursday() ? "周四  " : "") +
                    (equipmentCleanReservesBean.isFriday() ? "周五  " : "") +
                    (equipmentCleanReservesBean.isSaturday() ? "周六  " : "") +
                    (equipmentCleanReservesBean.isSunday() ? "周日 " : "");

            // No weekday selected means a one-off reservation ("仅此一次"). Exactly Monday to Friday
            // becomes the workday label and all seven days the every-day label; any other mix
            // keeps the joined weekday list.
            if ("".equals(preWeek)) {
                preWeek = "仅此一次";
            } else if ("周一  周二  周三  周四  周五  ".equals(preWeek)) {
                preWeek = "工作日";
            } else if ("周一  周二  周三  周四  周五  周六  周日 ".equals(preWeek)) {
                preWeek = "每天";
            }
            itemRvAppointmentBinding.tvRepeatDate.setText(preWeek);
            // The state is set before the change listener is attached below, so this initial value
            // does not fire onCheckedChanged.
            itemRvAppointmentBinding.cbAppointmentItemSwitch.setChecked(equipmentCleanReservesBean.isOpen());
            // The reserve time is split into hours (value / 60) and minutes (value % 60), and each
            // part is padded separately. For example, 545 gives 9 and 5, shown as "9:05"; 600
            // gives "10:00"; and 0 gives "00:00". Hours above zero are not padded.
            int minEnd = equipmentCleanReservesBean.getReserveTime() % 60;
            int hourEnd = equipmentCleanReservesBean.getReserveTime() / 60;
            String time = hourEnd + "";
            if (hourEnd == 0) {
                time = "0" + hourEnd;
            }
            String min = minEnd + "";
            if (minEnd == 0) {
                min = minEnd + "0";
            } else if (minEnd < 10) {
                min = "0" + minEnd;
            }
            itemRvAppointmentBinding.tvTime.setText(time + ":" + min);

            // Editable equipment shows the delete icon and forward arrow, hides the on/off switch,
            // and makes the whole row report llItemView on tap. Otherwise only the switch is
            // shown.
            if (equipmentListBean.isCanEdit()) {
                itemRvAppointmentBinding.ivAppointmentDelete.setVisibility(View.VISIBLE);
                itemRvAppointmentBinding.cbAppointmentItemSwitch.setVisibility(View.GONE);
                itemRvAppointmentBinding.ivAppointmentItemNext.setVisibility(View.VISIBLE);
                final int tag2 = i;
                itemRvAppointmentBinding.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            // getAdapterPosition is read at click time, so the reported group
                            // position reflects the holder's current place in the list.
                            mOnItemClickListener.onClick(itemRvAppointmentBinding.llItemView, holder.getAdapterPosition(), tag2);
                        }
                    }
                });
            } else {
                itemRvAppointmentBinding.ivAppointmentDelete.setVisibility(View.GONE);
                itemRvAppointmentBinding.cbAppointmentItemSwitch.setVisibility(View.VISIBLE);
                itemRvAppointmentBinding.ivAppointmentItemNext.setVisibility(View.GONE);
            }
            final int tag = i;
            // The delete listener is attached in both branches; the receiver tells delete taps
            // from row taps by the view it is given.
            itemRvAppointmentBinding.ivAppointmentDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(itemRvAppointmentBinding.ivAppointmentDelete, holder.getAdapterPosition(), tag);
                    }
                }
            });
            itemRvAppointmentBinding.cbAppointmentItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The new checked state is stored as the switch's tag, so the receiver, which
                    // gets only the view, can read it back as a Boolean.
                    itemRvAppointmentBinding.cbAppointmentItemSwitch.setTag(b);
                    mOnItemClickListener.onClick(itemRvAppointmentBinding.cbAppointmentItemSwitch, holder.getAdapterPosition(), tag);
                }
            });
            holder.binding.llContainerOrderItem.addView(itemRvAppointmentBinding.getRoot());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyOrderBinding binding;

        public ViewHolder(ItemMyOrderBinding itemMyOrderBinding) {
            super(itemMyOrderBinding.getRoot());
            binding = itemMyOrderBinding;
        }
    }

    /**
     * positionGroup is the equipment's adapter position, and positionChild is the reservation
     * index within its getEquipmentCleanReserves list.
     */
    public interface OnItemClickListener {
        void onClick(View view, int positionGroup, int positionChild);
    }

    public interface AddOrderListener {
        void addOrder(String code);
    }
}
