/*
 * RecyclerView adapter for the address management screen, where each row shows one address with
 * delete and edit actions plus a default marker. Delete and edit go to the AdressEditInterface
 * given to the constructor. A tap on the row itself goes to the optional MyItemClickListener with
 * the name, the combined address and the phone. The selected-strings list passed in is stored but
 * not read by any shown method.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvAddressManageBinding;
import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.mvp.AdressEditInterface;

import java.util.List;

public class AddressManagementAdapter extends RecyclerView.Adapter<AddressManagementAdapter.ViewHolder> {

    private Context mContext;
    private List<AddressEntity.AddressBean> mDataList;
    private List<String> mSelectedList;
    private MyItemClickListener mListener;
    /**
     * May be null; the delete and edit handlers then do nothing.
     */
    private AdressEditInterface adressEditInterface;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public AddressManagementAdapter(Context context, List<AddressEntity.AddressBean> dataList, List<String> selectedList, AdressEditInterface adressEditInterface) {
        mContext = context;
        mSelectedList = selectedList;
        mDataList = dataList;
        this.adressEditInterface = adressEditInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvAddressManageBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(mContext), R.layout.item_rv_address_manage, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AddressManagementAdapter.ViewHolder holder, final int position) {
        final AddressEntity.AddressBean entity = mDataList.get(position);
        holder.mBinding.tvName.setText(entity.getName());
        holder.mBinding.tvAddress.setText(entity.getAreaInfo() + entity.getAddress());
        holder.mBinding.tvPhone.setText(entity.getPhone());
        holder.mBinding.checkbox.setChecked(entity.isDefault());

        holder.mBinding.tvItemAdressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adressEditInterface == null) return;
                // Passes the position captured when this row was bound, not one read at click
                // time.
                adressEditInterface.deleteAdress(position);
            }
        });

        holder.mBinding.tvItemAdressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adressEditInterface == null) return;
                // Copies the bean into the edit entity with renamed fields: areaId to area, cityId
                // to city, provinceId to province, name to trueName and isDefault to defaultX.
                AddressEditEntity addressEdist = new AddressEditEntity();
                AddressEntity.AddressBean bean = mDataList.get(position);
                addressEdist.setAddress(bean.getAddress());
                addressEdist.setArea(bean.getAreaId());
                addressEdist.setCity(bean.getCityId());
                addressEdist.setAreaInfo(bean.getAreaInfo());
                addressEdist.setCode(bean.getCode());
                addressEdist.setDefaultX(bean.isDefault());
                addressEdist.setPhone(bean.getPhone());
                addressEdist.setProvince(bean.getProvinceId());
                addressEdist.setTrueName(bean.getName());
                adressEditInterface.editAdress(addressEdist);
            }
        });

        // The label starts as the set-default text. For the default address it is swapped for the
        // default text and drawn in the text_read colour.
        StringBuilder str = new StringBuilder();
        str = str.append(mContext.getResources().getString(R.string.set_default));
        if (entity.isDefault()) {
            str = new StringBuilder();
            str = str.append(mContext.getResources().getString(R.string.default_adress));
            holder.mBinding.tvAdressInstruction.setTextColor(mContext.getResources().getColor(R.color.text_read));
        } else {
            // Non-default rows hide both the checkbox and the label, so the set-default text is
            // written only into a hidden view.
            holder.mBinding.checkbox.setVisibility(View.GONE);
            holder.mBinding.tvAdressInstruction.setVisibility(View.GONE);
        }
        holder.mBinding.tvAdressInstruction.setText(str.toString());
        holder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The address argument uses the same area-plus-street join shown in the row.
                    mListener.onItemClick(entity.getName(), entity.getAreaInfo() + entity.getAddress(), entity.getPhone());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for that same position.
        // A checkbox hidden at one position is therefore not carried into another, even though
        // visibility is never set back to VISIBLE here.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRvAddressManageBinding mBinding;

        public ViewHolder(ItemRvAddressManageBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * Receives the row's name, joined address and phone as plain strings rather than the bean.
     */
    public interface MyItemClickListener {
        void onItemClick(String name, String address, String phone);
    }
}
