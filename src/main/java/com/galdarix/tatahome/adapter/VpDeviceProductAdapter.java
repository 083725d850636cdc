/*
 * Supplies product rows to an AdapterView from a list of product infos. Each row shows a
 * thumbnail, the product name, and a type line made from a string resource followed by the brand
 * and model. A row view is inflated once, and its child views are looked up once into a ViewHolder
 * stored as the view's tag. Recycled views reuse that holder. setData swaps the list that
 * getCount, getItem and getView read.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.util.ImageUtil;

import java.util.List;

public class VpDeviceProductAdapter extends BaseAdapter {
    private List<DeviceProductEntity.ProductInfosBean> mProductInfoList;
    private Context mContext;

    public VpDeviceProductAdapter(Context context, @NonNull List<DeviceProductEntity.ProductInfosBean> productInfoList) {
        this.mContext = context;
        this.mProductInfoList = productInfoList;
    }

    /**
     * Replaces only the list reference and does not call notifyDataSetChanged, so any refresh of
     * the attached view has to be triggered separately.
     */
    public void setData(@NonNull List<DeviceProductEntity.ProductInfosBean> productInfoList){
        this.mProductInfoList = productInfoList;
    }

    @Override
    public int getCount() {
        return mProductInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id names a slot, not a product, and changes when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VpDeviceProductAdapter.ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null root means the layout_* attributes on the item layout's root
            // are not applied against the parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_select_device,null);
            holder = new VpDeviceProductAdapter.ViewHolder(convertView);
            // The holder is stored as the tag so that recycled views skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (VpDeviceProductAdapter.ViewHolder) convertView.getTag();
        }
        DeviceProductEntity.ProductInfosBean bean = mProductInfoList.get(position);
        ImageUtil.loadImage(bean.getThumbnail(),holder.mIvSelectdeviceDevice);
        holder.mTvSelectdeviceDeviceName.setText(bean.getProductName());
        // The type line is the device_type string followed directly by the brand, a space and the
        // model.
        holder.mTvSelectdeviceDeviceType.setText(mContext.getResources().getString(R.string.device_type) + bean.getProductBrand()
                + " " + bean.getProductModel());
        return convertView;
    }

    /**
     * Caches the three child views of one row, found once by id when the row is inflated.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView mIvSelectdeviceDevice;
        public TextView mTvSelectdeviceDeviceName;
        public TextView mTvSelectdeviceDeviceType;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mIvSelectdeviceDevice = rootView.findViewById(R.id.iv_selectdevice_device);
            this.mTvSelectdeviceDeviceName = rootView.findViewById(R.id.tv_selectdevice_device_name);
            this.mTvSelectdeviceDeviceType = rootView.findViewById(R.id.tv_selectdevice_device_type);
        }

    }
}
