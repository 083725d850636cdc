/*
 * Shows one row per device part in a RecyclerView, with the part's name, the hours left before its
 * rated life runs out, and a progress bar whose fill and colour reflect that remaining life. Each
 * row is inflated through data binding, and its ViewHolder keeps the binding. A row's buy and
 * reset buttons both report to one OnItemClickListener set from outside, passing the row's current
 * adapter position and a type code. The adapter reads the list given to its constructor directly,
 * so the list's size and contents at bind time decide what is shown.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvPartWastageBinding;
import com.galdarix.tatahome.entity.DevicePartEntity;

import java.util.List;
import java.util.Locale;

/**
 * Description: 设备配件损耗情况列表适配器
 */

public class PartWastageListAdapter extends RecyclerView.Adapter<PartWastageListAdapter.ViewHolder> {
    private List<DevicePartEntity.PartsVosEntity> list;
    private Context context;

    public PartWastageListAdapter(Context context, List<DevicePartEntity.PartsVosEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvPartWastageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_rv_part_wastage, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.tvPartWastageName.setText(list.get(position).getPartName());
        // The rated life is also the bar's maximum, and the remaining time is that life minus the
        // hours used, narrowed to int. A part rated 2000 with 500 used shows 1500, and its bar is
        // three quarters full.
        int max = list.get(position).getPartLife();
        int remainTime = (int) (max - list.get(position).getUtilityTime());
        // A part used past its rated life gives a negative number, which is shown as it is.
        holder.binding.tvPartWastageRemain.setText(String.format(Locale.CHINA, "预计剩余使用时间: %d小时", remainTime));
        // The part's normal and medium thresholds from the entity pick the bar colour in
        // setProgressBar.
        setProgressBar(holder.binding.pbPartWastageProgress, max, remainTime, list.get(position).getNormal(), list.get(position).getMedium());
        //购买按钮
        holder.binding.tvPartWastageBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later inserts and removals. It can be RecyclerView.NO_POSITION
                    // (-1) while the row is being removed. Type 0 marks the buy button.
                    mOnItemClickListener.onClick(v, holder.getAdapterPosition(), 0);
                }

            }
        });
        //重置按钮
        holder.binding.tvPartWastageReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Type 1 marks the reset button.
                    mOnItemClickListener.onClick(v, holder.getAdapterPosition(), 1);
                }
            }
        });
    }

    /**
     * Holds the generated binding so that binding reaches the row's views without findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemRvPartWastageBinding binding;

        public ViewHolder(ItemRvPartWastageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Sets the range to max and the fill to progress, then picks the drawable. Green is used while
     * progress is above criticalValue. Otherwise blue is used when seriousValue is above 30, and
     * red in every other case. For example, with criticalValue 1000, a remaining 1500 gives green,
     * a remaining 800 with seriousValue 50 gives blue, and a remaining 800 with seriousValue 20
     * gives red.
     */
    private void setProgressBar(ProgressBar progressBar, int max, int progress, int criticalValue, int seriousValue) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        Drawable drawable;
        if (progress > criticalValue) {
            drawable = context.getResources().getDrawable(R.drawable.layer_progressbar_green, context.getTheme());
        } else if (seriousValue > 30) {
            drawable = context.getResources().getDrawable(R.drawable.layer_progressbar_blue, context.getTheme());
        } else {
            drawable = context.getResources().getDrawable(R.drawable.layer_progrossbar_red, context.getTheme());
        }
        // The drawable is set on every bind, so a recycled bar never keeps the previous row's
        // colour.
        progressBar.setProgressDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This is null until setOnClickListener is called, and button clicks are ignored while it is
     * null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, int type);
    }
}
