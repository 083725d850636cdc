/*
 * RecyclerView adapter for scheduled cleaning appointments, with a view mode and an edit mode
 * chosen by the isEdit flag. Each row shows the time, an AM/PM label only in 12-hour format, and a
 * repeat summary built from the weekday flags. In view mode, rows show an on/off switch; in edit
 * mode, they show a delete icon and a next arrow and become clickable. Delete, row and switch
 * events all go through one OnItemClickListener, and the receiver tells them apart by the view it
 * gets.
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
import com.galdarix.tatahome.databinding.ItemRvAppointmentBinding;
import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.util.Utils;

import java.util.List;
import java.util.Locale;

public class AppointmentListAdapter extends RecyclerView.Adapter<AppointmentListAdapter.ViewHolder> {

    private Context mContext;
    private List<AppointmentListEntity.EquipmentCleanReservesBean> mList;
    /**
     * Read at each bind, so a change takes effect on screen only after the rows are rebound.
     */
    private boolean isEdit = false;
    private OnItemClickListener mOnItemClickListener;

    public AppointmentListAdapter(Context context, List<AppointmentListEntity.EquipmentCleanReservesBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public AppointmentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvAppointmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_rv_appointment, parent, false);
        return new AppointmentListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AppointmentListAdapter.ViewHolder holder, final int position) {
        AppointmentListEntity.EquipmentCleanReservesBean bean = mList.get(position);
        holder.itemView.setClickable(isEdit);
        if (Utils.is24HourFormat()) {
            // In 24-hour format, only the minute is zero-padded; hour 9 and minute 5 give 9:05.
            holder.binding.tvTime.setText(bean.getHour() + ":" + String.format(Locale.CHINA, "%s", formatMinute(bean.getMinute())));
        } else {
            // In 12-hour format, both parts are padded; hour 13 and minute 5 give 01:05.
            holder.binding.tvTime.setText(String.format(Locale.CHINA, "%s:%s", formatHour(bean.getHour()), formatMinute(bean.getMinute())));
        }
        holder.binding.tvAmPm.setVisibility(Utils.is24HourFormat() ? View.GONE : View.VISIBLE);
        holder.binding.tvAmPm.setText(bean.isAM() ? "上午" : "下午");
        // Each selected day is added in Monday-to-Sunday order with two trailing spaces, and
        // Sunday with one. The checks below match these exact strings.
        StringBuilder repeatStr = new StringBuilder();
        repeatStr.append(bean.isMonday() ? "周一  " : "")
                .append(bean.isTuesday() ? "周二  " : "")
                .append(bean.isWednesday() ? "周三  " : "")
                .append(bean.isThursday() ? "周四  " : "")
                .append(bean.isFriday() ? "周五  " : "")
                .append(bean.isSaturday() ? "周六  " : "")
                .append(bean.isSunday() ? "周日 " : "");
        String finalRepeatStr;
        // No day set gives the one-time label, and Monday to Friday alone gives the workday label.
        // All seven days give the every-day label, and any other mix shows the raw list; Monday
        // plus Wednesday shows Monday, Wednesday with their spacing.
        if (repeatStr.toString().equals("")) {
            finalRepeatStr = "仅此一次";
        } else if (repeatStr.toString().equals("周一  周二  周三  周四  周五  ")) {
            finalRepeatStr = "工作日";
        } else if (repeatStr.toString().equals("周一  周二  周三  周四  周五  周六  周日 ")) {
            finalRepeatStr = "每天";
        } else {
            finalRepeatStr = repeatStr.toString();
        }
        holder.binding.tvRepeatDate.setText(finalRepeatStr);
        // The old listener is removed before setChecked, so setting the bound state does not fire
        // a change event for a recycled row.
        holder.binding.cbAppointmentItemSwitch.setOnCheckedChangeListener(null);
        holder.binding.cbAppointmentItemSwitch.setChecked(bean.isOpen());
        holder.binding.ivAppointmentDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.binding.cbAppointmentItemSwitch.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        holder.binding.ivAppointmentItemNext.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.binding.ivAppointmentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Positions are read at event time with getAdapterPosition, which can be
                    // NO_POSITION while a layout update is pending.
                    mOnItemClickListener.onClick(holder.binding.ivAppointmentDelete, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });

        holder.binding.cbAppointmentItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // the new checked state travels to the listener via the tag
                holder.binding.cbAppointmentItemSwitch.setTag(b);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder.binding.cbAppointmentItemSwitch, holder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Pads single digits to two: 7 gives 07, 42 stays 42.
     */
    private String formatMinute(int minute) {
        return minute < 10 ? "0" + minute : minute + "";
    }

    /**
     * Turns a 24-hour value into a padded 12-hour one. 12 stays 12, 13 gives 01, and 23 gives 11.
     */
    private String formatHour(int hour) {
        int result;
        if (hour == 12) {
            return "12";
        } else {
            result = hour % 12;
        }
        return result < 10 ? "0" + result : result + "";
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRvAppointmentBinding binding;

        public ViewHolder(ItemRvAppointmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Only sets the flag; the caller must refresh the adapter for rows to switch mode.
     */
    public void setEditStatus(boolean status) {
        isEdit = status;
    }

    public boolean getEditStatus() {
        return isEdit;
    }
}
