/*
 * Grid adapter that shows the suction levels a device offers and highlights the one currently set.
 * Each cell shows a level's description and is drawn in the text_read colour when its value
 * matches the current suction, after trimming both.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;

import java.util.List;

public class DeviceControlSuctionGridAdapter extends BaseAdapter {
    List<DeiceFunctionEntity.FanStateBean.PropertiesBean> fanStateBeanProperties;
    Context context;
    /**
     * Compared with each level's value on every getView.
     */
    String currentSuction;


    public DeviceControlSuctionGridAdapter(Context context, List<DeiceFunctionEntity.FanStateBean.PropertiesBean> fanStateBeanProperties, String currentSuction) {
        this.context = context;
        this.currentSuction = currentSuction;
        this.fanStateBeanProperties = fanStateBeanProperties;

    }

    /**
     * Swaps the data and current value without notifying, so the caller must call
     * notifyDataSetChanged for the grid to redraw.
     */
    public void setData(List<DeiceFunctionEntity.FanStateBean.PropertiesBean> fanStateBeanProperties, String currentSuction) {
        this.currentSuction = currentSuction;
        this.fanStateBeanProperties = fanStateBeanProperties;

    }

    @Override
    public int getCount() {
        return fanStateBeanProperties.size();
    }

    @Override
    public Object getItem(int i) {
        return fanStateBeanProperties.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new cell on each call, with no parent and no reuse of the recycled view.
        View root = LayoutInflater.from(context).inflate(R.layout.item_dev_control_suction, null);
        TextView name = root.findViewById(R.id.tv_item_dev_control_suction);
        // The default colour is set first, so only the matching cell ends up highlighted.
        name.setTextColor(context.getResources().getColor(R.color.black_666));
            if (currentSuction.trim().equals(fanStateBeanProperties.get(i).getValue().trim()))
                name.setTextColor(context.getResources().getColor(R.color.text_read));
        name.setText(fanStateBeanProperties.get(i).getDes());
        return root;
    }


}
