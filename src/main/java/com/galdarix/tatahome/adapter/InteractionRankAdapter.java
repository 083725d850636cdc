/*
 * Shows a ranking of users, one data-bound row each with rank number, nickname, clean time, score
 * and avatar. onBindViewHolder derives the rank from the row index and chooses between a bundled
 * default avatar and a Glide load from the avatar URL.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ItemRvInteractionRankBinding;
import com.galdarix.tatahome.entity.RankUserEntity;

import java.util.List;

public class InteractionRankAdapter extends RecyclerView.Adapter<InteractionRankAdapter.ViewHolder> {

    private List<RankUserEntity.RankVosBean> mDataList;
    private Context mContext;

    public InteractionRankAdapter(Context context, List<RankUserEntity.RankVosBean> list) {
        mDataList = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRvInteractionRankBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_rv_interaction_rank, parent, false);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RankUserEntity.RankVosBean rankVosBean = mDataList.get(position);
        // 设置数据
        holder.mBinding.tvRankNo.setText(String.valueOf((position + 1)));
        holder.mBinding.tvName.setText(rankVosBean.getNickName());
        holder.mBinding.tvFightTime.setText(String.valueOf(rankVosBean.getCleanTime()));
        holder.mBinding.tvEnemy.setText(String.valueOf(rankVosBean.getScore()));
        // 设置头像
        if (TextUtils.isEmpty(rankVosBean.getAvatar())) {
            holder.mBinding.ctivAvatar.setImageResource(R.drawable.iv_avatar_default);
        } else {
            Glide.with(mContext).load(rankVosBean.getAvatar()).into(holder.mBinding.ctivAvatar);
        }
    }

    @Override
    public int getItemCount() {
        // mDataList must be non-null, since size() is called on it directly.
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemRvInteractionRankBinding mBinding;

        public ViewHolder(ItemRvInteractionRankBinding bind) {
            super(bind.getRoot());
            mBinding = bind;
        }
    }
}
