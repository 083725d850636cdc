/*
 * Grid adapter that shows the water-box levels a device offers and marks the current one. A
 * matching cell, after trimming both values, gets the text_read colour and a highlighted rounded
 * background. The other cells keep the grey text and plain background. setCurrentWaterLevel
 * redraws the grid, whereas setData changes the data without redrawing it.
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

public class DeviceControlWaterBoxGridAdapter extends BaseAdapter {
    List<DeiceFunctionEntity.WaterboxLevelBean.PropertiesBean> waterBeanProperties;
    Context context;
    String currentWaterLevel;

    public DeviceControlWaterBoxGridAdapter(Context context, List<DeiceFunctionEntity.WaterboxLevelBean.PropertiesBean> waterBeanProperties, String currentWaterLevel) {
        this.context = context;
        this.currentWaterLevel = currentWaterLevel;
        this.waterBeanProperties = waterBeanProperties;

    }

    /**
     * Does not notify, so the caller must call notifyDataSetChanged after it.
     */
    public void setData(List<DeiceFunctionEntity.WaterboxLevelBean.PropertiesBean> waterBeanProperties, String currentWaterLevel) {
        this.currentWaterLevel = currentWaterLevel;
        this.waterBeanProperties = waterBeanProperties;

    }

    /**
     * Changes only the highlighted level and refreshes the grid at once.
     */
    public void setCurrentWaterLevel(String currentWaterLevel) {
        this.currentWaterLevel = currentWaterLevel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return waterBeanProperties.size();
    }

    @Override
    public Object getItem(int i) {
        return waterBeanProperties.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_dev_control_waterbox, null);
        TextView name = root.findViewById(R.id.tv_item_dev_control_waterbox);
        // Colour and background are reset on every call before the match check, so exactly the
        // matching cells are highlighted.
        name.setTextColor(context.getResources().getColor(R.color.black_666));
        name.setBackground(context.getResources().getDrawable(R.drawable.bg_white_black_corner5));
        // A null current level leaves every cell unhighlighted instead of failing on trim.
        if (currentWaterLevel != null) {
            if (currentWaterLevel.trim().equals(waterBeanProperties.get(i).getValue().trim())) {
                name.setTextColor(context.getResources().getColor(R.color.text_read));
                name.setBackground(context.getResources().getDrawable(R.drawable.bg_white_read_corner5));
            }
        }
        // The description is shown as the label; the value is used only for matching.
        name.setText(waterBeanProperties.get(i).getDes());
        return root;
    }


}
