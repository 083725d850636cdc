/*
 * Shows an array of bound devices as list rows, reusing each inflated row through a holder stored
 * in the view's tag. getView fills in the thumbnail, nickname, binding time, model and code,
 * formatting the text with the locale of the current configuration. It then sets two text buttons
 * that open the rename screen or the share screen with that row's device values. The array passed
 * to the constructor is read directly on every call, so its length sets the row count and a
 * position indexes it directly.
 */
package com.galdarix.tatahome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pers.victor.smartgo.SmartGo;

/**
 * 设备列表
 */

public class DeviceManagerListAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Held by reference rather than copied, so getCount, getItem and getView read whatever the
     * array holds when the list asks for rows.
     */
    private DeviceListEntity.EquipmentListBean[] devices;

    public DeviceManagerListAdapter(Activity context, DeviceListEntity.EquipmentListBean[] devices) {
        this.context = context;
        this.devices = devices;

    }

    @Override
    public int getCount() {
        return devices.length;
    }

    @Override
    public Object getItem(int position) {
        return devices[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow a device if the array is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On first use the row is inflated and its child views are looked up once into a holder
        // kept as the tag; recycled rows reuse that holder and skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_manage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below capture the device of this row.
        final DeviceListEntity.EquipmentListBean device = devices[position];
        ImageUtil.loadImage(device.getThumbnail(), viewHolder.mIvItemDeviceManagePreview);
        // This locale is used both by String.format and by the date pattern below.
        Locale locale = context.getResources().getConfiguration().locale;
        viewHolder.mTvItemDeviceManageNickName.setText(String.format(locale, "%s", device.getNickName()));
        // The binding time is read as epoch milliseconds; the text is the label from resources,
        // then ": ", then the date formatted with the pattern below.
        viewHolder.mTvItemDeviceManageBindTime.setText(
                String.format(locale, context.getResources().getString(R.string.time_binddev) + ": %s",
                        new SimpleDateFormat("yyy.MM.dd HH:mm", locale).format(new Date(device.getBindingTime()))));
        viewHolder.mTvItemDeviceManageTypeId.setText(String.format(locale,context.getResources().getString(R.string.dev_type) + ": %s", device.getEquipmentModel()));
        viewHolder.mTvItemDeviceManageCode.setText(String.format(locale,context.getResources().getString(R.string.identify_code) + ": %s", device.getCode()));

        // Both listeners are replaced on every bind, so a recycled row always acts on the device
        // it currently shows.
        viewHolder.mTvItemDevManageSetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opens the rename screen with the device code and its current nickname.
                SmartGo.from(context)
                        .toEditDeviceNameActivity()
                        .setDevCode(device.getCode())
                        .setDevName(device.getNickName())
                        .go();
            }
        });
        viewHolder.mTvItemDevManageShareDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The binding time goes to the share screen as its decimal string, made by
                // concatenating with "".
                SmartGo.from(context)
                        .toShareDeviceActivity()
                        .setThumbnail(device.getThumbnail())
                        .setDevBindingTime(device.getBindingTime()+"")
                        .setDevCode(device.getCode())
                        .setDevEquipmentModel(device.getEquipmentModel())
                        .setDevNickName(device.getNickName())
                        .setDevQrUrl(device.getQrUrl())
                        .go();
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so recycled rows avoid repeated findViewById
     * calls.
     */
    protected class ViewHolder {
        public ImageView mIvItemDeviceManagePreview;
        public TextView mTvItemDeviceManageNickName;
        public TextView mTvItemDeviceManageBindTime;
        public TextView mTvItemDeviceManageBrand;
        public TextView mTvItemDeviceManageTypeId;
        public TextView mTvItemDeviceManageCode;
        public LinearLayout mLlItemDeviceManageInfo;
        public TextView mTvItemDevManageSetName;
        public TextView mTvItemDevManageShareDev;
        public View rootView;

        protected ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mIvItemDeviceManagePreview = rootView.findViewById(R.id.iv_item_device_manage_preview);
            this.mTvItemDeviceManageNickName = rootView.findViewById(R.id.tv_item_device_manage_nick_name);
            this.mTvItemDeviceManageBindTime = rootView.findViewById(R.id.tv_item_device_manage_bind_time);
            this.mTvItemDeviceManageBrand = rootView.findViewById(R.id.tv_item_device_manage_brand);
            this.mTvItemDeviceManageTypeId = rootView.findViewById(R.id.tv_item_device_manage_type_id);
            this.mTvItemDeviceManageCode = rootView.findViewById(R.id.tv_item_device_manage_code);
            this.mLlItemDeviceManageInfo = rootView.findViewById(R.id.ll_item_device_manage_info);
            this.mTvItemDevManageSetName = rootView.findViewById(R.id.tv_item_dev_manage_set_name);
            this.mTvItemDevManageShareDev = rootView.findViewById(R.id.tv_item_dev_manage_share_dev);
        }
    }
}
