/*
 * RecyclerView adapter that lists saved delivery addresses so the user can pick one, reporting the
 * tapped row back to the host through its own click callback. The address list is held by
 * reference, and each bind reads one bean into a data-binding row. A row click is forwarded only
 * once a listener has been set with setOnClickListener; until then, taps are ignored.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvAddressChooseBinding;
import com.galdarix.tatahome.entity.AddressEntity;

import java.util.List;

public class AddressChooseAdapter extends RecyclerView.Adapter<AddressChooseAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is held as-is; row count and row content always come from its current
     * state.
     */
    private List<AddressEntity.AddressBean> mDataList;
    private AddressChooseAdapter.OnClickListener mOnClickListener;

    public AddressChooseAdapter(Context context, List<AddressEntity.AddressBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public AddressChooseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvAddressChooseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_rv_address_choose, parent, false);
        return new AddressChooseAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AddressChooseAdapter.ViewHolder holder, final int position) {
        AddressEntity.AddressBean bean = mDataList.get(position);
        holder.mBinding.tvReceiverName.setText(bean.getName());
        holder.mBinding.tvReceiverPhone.setText(bean.getPhone());
        // Area info and street address are joined with no separator, so the area text must carry
        // any spacing it needs.
        holder.mBinding.tvReceiverAddress.setText(bean.getAreaInfo() + bean.getAddress());
        // GONE rather than INVISIBLE, so non-default rows don't keep blank room for the tag.
        holder.mBinding.tvDefaultAddress.setVisibility(bean.isDefault() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // The position is read at click time through getAdapterPosition, not captured
                    // at bind time, so it follows inserts and removals made since the bind.
                    mOnClickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRvAddressChooseBinding mBinding;

        public ViewHolder(ItemRvAddressChooseBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * Receives the clicked row's root view and its adapter position.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
