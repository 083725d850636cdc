/*
 * Shows a list of interests with a checkbox each and writes every check change back into the
 * matching bean, so the caller reads selections from the same list it passed in.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemInterestBinding;
import com.galdarix.tatahome.entity.InterestEntity;

import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.ViewHolder> {

    private List<InterestEntity.HobbysBean> list;
    private Context context;


    public InterestAdapter(Context context, List<InterestEntity.HobbysBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public InterestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInterestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_interest, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final InterestAdapter.ViewHolder holder, int position) {
        final InterestEntity.HobbysBean interestEntity = list.get(position);
        holder.binding.tvContentInterest.setText(interestEntity.getDictName());
        // The listener is cleared first because setChecked would otherwise fire the listener left
        // by this holder's previous row, writing this state into that other bean.
        holder.binding.cbInterest.setOnCheckedChangeListener(null);
        holder.binding.cbInterest.setChecked(interestEntity.isSelected());
        // The lambda captures this row's bean, so only it is updated when the user toggles the
        // box.
        holder.binding.cbInterest.setOnCheckedChangeListener((buttonView, isChecked) -> interestEntity.setSelected(isChecked));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemInterestBinding binding;

        public ViewHolder(ItemInterestBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
