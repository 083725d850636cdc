/*
 * Lists equipment with a nested row for each part, showing its remaining life in hours. The value
 * is coloured red once it falls below the part's warning level and green otherwise. Part rows are
 * rebuilt on every bind inside the equipment row's container. A part's exchange button reports the
 * part and equipment codes to ExchangeListener, and its buy button opens a web view with the
 * part's mall link through SmartGo.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ChildItemPartWastageBinding;
import com.galdarix.tatahome.databinding.ItemPartWastageBinding;
import com.galdarix.tatahome.entity.PartWastageEntity;
import com.galdarix.tatahome.util.ImageUtil;

import java.text.DecimalFormat;
import java.util.List;

import pers.victor.smartgo.SmartGo;

public class PartWastageAdapter extends RecyclerView.Adapter<PartWastageAdapter.ViewHolder> {

    private Context mContext;
    private List<PartWastageEntity.EquipmentListBean> mDataList;

    /**
     * These fields are public and can be set directly or through the setters below; a null
     * exchangeListener makes the exchange button do nothing.
     */
    public ExchangeListener exchangeListener;
    public ShopListener shopListener;

    public void setExchangeListener(ExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    public PartWastageAdapter(Context context, List<PartWastageEntity.EquipmentListBean> list) {
        mContext = context;
        mDataList = list;
    }

    public void setShopListener(ShopListener shopListener) {
        this.shopListener = shopListener;
    }

    @Override
    public PartWastageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemPartWastageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_part_wastage, viewGroup, false);
        return new PartWastageAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final PartWastageAdapter.ViewHolder holder, final int position) {

        final PartWastageEntity.EquipmentListBean equipmentListBean = mDataList.get(position);
        holder.binding.tvEquipmentName.setText(equipmentListBean.getNickName());
        holder.binding.tvEquipmentType.setText("设备型号： " + equipmentListBean.getEquipmentModel());
        ImageUtil.loadImage(equipmentListBean.getThumbnail(),holder.binding.ivItemPartWastage,R.drawable.iv_default);

        // Clears part rows left over from whatever item this recycled holder showed before, so
        // they are not appended twice.
        holder.binding.llItemPartWastageContaier.removeAllViews();
        for (int i = 0; i < equipmentListBean.getPartsDtos().size(); i++) {

            final ChildItemPartWastageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.child_item_part_wastage, null, false);

            final PartWastageEntity.EquipmentListBean.PartsDtosBean partsDtosBean = equipmentListBean.getPartsDtos().get(i);
            ImageUtil.loadImage(partsDtosBean.getPartImg(),binding.ivChildPartWastage,R.drawable.iv_default);
            binding.tvNameChildPartWastage.setText(partsDtosBean.getPartName());
            //显示小数点后一位
            double remainLife = partsDtosBean.getPartLife() - partsDtosBean.getUtilityTime();
            DecimalFormat decimalFormat = new DecimalFormat("######0.0");
            binding.tvTimeChildPartWastage.setText(decimalFormat.format(remainLife) + "小时");

            // The comparison is strict, so a remaining life exactly equal to the warning level is
            // still shown in green.
            if (remainLife < partsDtosBean.getWarning()) {
                binding.tvTimeChildPartWastage.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                binding.tvTimeChildPartWastage.setTextColor(mContext.getResources().getColor(R.color.green));
            }
            binding.tvHasChangeChildItemPartWastage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (exchangeListener != null) {
                        // Both codes come from beans captured in final locals at bind time.
                        exchangeListener.exchange(partsDtosBean.getCode(), equipmentListBean.getCode());
                    }
                }
            });
            // The index is captured so the click re-reads the part from the equipment's list when
            // tapped. The title and URL therefore come from that element at that moment.
            final int tag = i;
            binding.tvGoBuyChildItemPartWastage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmartGo.from(mContext).toWebViewActivity()
                            .setTitle(equipmentListBean.getPartsDtos().get(tag).getPartName())
                            .setUrl(equipmentListBean.getPartsDtos().get(tag).getMallLink()).go();
                }
            });
            holder.binding.llItemPartWastageContaier.addView(binding.getRoot());
        }
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemPartWastageBinding binding;

        public ViewHolder(ItemPartWastageBinding itemPartWastageBinding) {
            super(itemPartWastageBinding.getRoot());
            binding = itemPartWastageBinding;
        }
    }

    /**
     * Called with the part code first and the equipment code second.
     */
    public interface ExchangeListener {
        void exchange(String partCode, String equipmentCode);
    }

    public interface ShopListener {
        void shop(int pos);
    }
}
