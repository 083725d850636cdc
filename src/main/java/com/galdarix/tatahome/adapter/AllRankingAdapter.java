/*
 * RecyclerView adapter that shows a cleaning-time ranking, one person per row, with rank,
 * nickname, formatted clean time and avatar. Rows are inflated through data binding, and each bind
 * reads its fields straight from the list passed to the constructor.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRankingBinding;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.util.DataUtil;
import com.galdarix.tatahome.util.ImageUtil;

import java.util.List;

public class AllRankingAdapter extends RecyclerView.Adapter<AllRankingAdapter.ViewHolder> {

    private Context context;

    private List<RankPersEntity.RankVosBean> mDataList;

    public AllRankingAdapter(Context mContext, List<RankPersEntity.RankVosBean> mDataList) {
        this.context = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public AllRankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRankingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_ranking, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AllRankingAdapter.ViewHolder holder, final int position) {
        // INVISIBLE keeps the icon's space so row layout stays aligned, while the numbered rank is
        // shown in its place.
        holder.binding.ivGardenItem.setVisibility(View.INVISIBLE);
        holder.binding.llNum.setVisibility(View.VISIBLE);
        // The int rank is turned into text by concatenating it with an empty string. Passing the
        // int directly would make setText treat it as a resource id.
        holder.binding.tvNum.setText(mDataList.get(position).getRank() + "");
        holder.binding.tvNameRankingItem.setText(mDataList.get(position).getNickName());
        // The clean time is shown in the form DataUtil.IntToString produces, not as a raw number.
        holder.binding.tvTimeRankingItem.setText(DataUtil.IntToString(mDataList.get(position).getCleanTime()));
        // iv_avatar_default is passed as the fallback image for this avatar load.
        ImageUtil.loadAvatarImage(mDataList.get(position).getAvatar(), holder.binding.ivRankingAvatarItem, R.drawable.iv_avatar_default);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemRankingBinding binding;

        public ViewHolder(ItemRankingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
