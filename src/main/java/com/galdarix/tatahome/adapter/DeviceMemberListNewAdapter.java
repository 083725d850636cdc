/*
 * Lists devices, each with its members: the member at level 1 goes into a fixed admin view, and
 * every other member is added as a new DevMemberUserView in a share container. The level on the
 * device bean is the viewer's own level, and unbind handlers are attached only when it equals 1.
 * Each unbind action first shows a confirm dialog. Confirming sends a request with the app
 * version, client id, sequence id, token and device code, then closes the dialog without waiting
 * for the reply. After the request ends, the InterfaceBind callback tells the owner so it can
 * reload.
 */
package com.galdarix.tatahome.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DeviceUserNewEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.LogUtils;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.ClickAlertDialog;
import com.galdarix.tatahome.widget.DevMemberUserView;
import com.galdarix.uhome.usdk.api.uSDKManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备成员数据列表适配器
 */

public class DeviceMemberListNewAdapter extends BaseAdapter {
    Context context;
    /**
     * Gets the callback after unbind requests; it may be null, and every call checks for that.
     */
    InterfaceBind interfaceBind;
    /**
     * Held by reference; the row count and the row content follow this list as it is when the list
     * asks for rows.
     */
    List<DeviceUserNewEntity.EquipmentListBean> equipmentList;
    public DeviceMemberListNewAdapter(Context context, List<DeviceUserNewEntity.EquipmentListBean> equipmentList,InterfaceBind interfaceBind) {
        this.context = context;
        this.equipmentList = equipmentList;
        this.interfaceBind=interfaceBind;
    }

    @Override
    public int getCount() {
        return equipmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return equipmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dev_member, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Declared final so the dialog and request callbacks capture this device.
        final DeviceUserNewEntity.EquipmentListBean devBean = equipmentList.get(position);

        ImageUtil.loadImage(devBean.getThumbnail(), viewHolder.mImvItemDevmemberDevpic);
        viewHolder.mTvItemDevmemberDevname.setText(devBean.getNickName());
        // The text is the label, ":", the brand, "-", then the model; for example brand "A" and
        // model "B" give "label:A-B".
        viewHolder.mTvItemDevmemberDevband.setText(context.getResources().getString(R.string.dev_type) + ":" + devBean.getEquipmentBrand() + "-" + devBean.getEquipmentModel());

        List<DeviceUserNewEntity.EquipmentListBean.UserInfosBean> userInfos = devBean.getUserInfos();
        // The share container is cleared because a recycled row still holds the member views of
        // its earlier device. The admin view is fixed, and setData overwrites it.
        viewHolder.mLinItemDevmemberShareUser.removeAllViews();


        // Shared members are added in the order of the list. If several members are at level 1,
        // each one writes into the same admin view and the last one stays.
        for (final DeviceUserNewEntity.EquipmentListBean.UserInfosBean userInfosBean : userInfos) {
            LogUtils.e("DeviceMemberListNewAdapter",""+ userInfosBean.getIntegral());
            LogUtils.e("DeviceMemberListNewAdapter",""+userInfosBean.getNickName());
            if (1 == userInfosBean.getUserLevel()) {  //管理员放到第一行
                // Passes both the member's level and the viewer's level (from the device bean) so
                // the view can decide what to show.
                viewHolder.mViewItemDevmemberAdmin.setData(userInfosBean.getAvatar(), userInfosBean.getNickName(), userInfosBean.getUserLevel(),devBean.getUserLevel());
                // The dialog that unbinds the whole device is attached only when the viewer is at
                // level 1.
                if (1 == devBean.getUserLevel()) {
                    viewHolder.mViewItemDevmemberAdmin.setUnbindLickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Not cancelable, so only the two buttons can close it.
                            final ClickAlertDialog alertDialog = new ClickAlertDialog(context);
                            alertDialog.setCancelable(false);
                            alertDialog.setTitle("设备解绑");
                            alertDialog.setMessage("是否解除管理员及共享用户对 “" + devBean.getNickName() + "”的使用权限?");
                            alertDialog.setPositiveButton(context.getResources().getString(R.string.relieve), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // These parameters identify the request and the caller; the
                                    // device is sent as its code under "deviceId".
                                    Map<String, String> param = new HashMap<>();
                                    param.put("appVersion", Utils.getVersionName());
                                    param.put("clientId", uSDKManager.getSingleInstance().getClientId(BaseApplication.getInstance()));
                                    param.put("sequenceId", Utils.generateSequenceId());
                                    param.put("accessToken", UserInfoManager.getUHomeToken());
                                    param.put("deviceId", devBean.getCode());
                                    // Unbinding the whole device goes through getApiTestService,
                                    // while removing a shared user goes through getApiService.
                                    Api.getInstance().getApiTestService().unbindDevice(param)
                                            .compose(Http.<Data>httpTransformer())
                                            .subscribe(new HttpSubscriber<Data>() {
                                                @Override
                                                public void OnSucceed(Data data) {
                                                    if (interfaceBind != null) {
                                                        interfaceBind.unBindDev();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    if (interfaceBind != null) {
                                                        interfaceBind.unBindDev();
                                                    }
                                                }
                                            });
                                    // Called right after subscribing, so the dialog closes before
                                    // the server replies.
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    });
                }

            } else { //共享成员循环放进来
                // A new view is made for each shared member on every bind; the cleared container
                // holds no old ones.
                DevMemberUserView shareView = new DevMemberUserView(context);
                shareView.setData(userInfosBean.getAvatar(), userInfosBean.getNickName(), userInfosBean.getUserLevel(),devBean.getUserLevel());
                // Without viewer level 1 the view is still added below, but no unbind handler is
                // set on it.
                if (1 == devBean.getUserLevel()) { //“管理员权限” 前提下才能管理共享用户
                    shareView.setUnbindLickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ClickAlertDialog alertDialog = new ClickAlertDialog(context);
                            alertDialog.setCancelable(false);
                            alertDialog.setTitle("设备解绑");
                            alertDialog.setMessage("是否解除" + userInfosBean.getNickName() + "对“" + devBean.getNickName() + "”共享权限?");
                            alertDialog.setPositiveButton(context.getResources().getString(R.string.relieve), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removing a shared user identifies that user by mobile number
                                    // and the device by its code.
                                    HashMap<String, String> passParam = new HashMap<>();
                                    passParam.put("accessToken", UserInfoManager.getUHomeToken());
                                    passParam.put("appVersion", Utils.getVersionName());
                                    passParam.put("clientId", uSDKManager.getSingleInstance().getClientId(BaseApplication.getInstance()));
                                    passParam.put("deviceId", devBean.getCode());
                                    passParam.put("sequenceId", Utils.generateSequenceId());
                                    //被共享人的手机号码
                                    passParam.put("shareTel", userInfosBean.getMobile());

                                    Api.getInstance()
                                            .getApiService()
                                            .unbindSharedDevices(passParam)
                                            .compose(Http.<Data>httpTransformer())
                                            .subscribe(new HttpSubscriber<Data>() {
                                                @Override
                                                public void OnSucceed(Data data) {
                                                    // The outcome is shown as a toast; the failure toast
                                                    // adds the error message.
                                                    ShowToast.show("解绑成功");
                                                    if (interfaceBind != null) {
                                                        interfaceBind.unBindShare();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    ShowToast.show("解绑失败：" + e.getMessage());
                                                    if (interfaceBind != null) {
                                                        interfaceBind.unBindShare();
                                                    }
                                                }
                                            });
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    });
                }
                viewHolder.mLinItemDevmemberShareUser.addView(shareView);
            }

        }

        return convertView;
    }

    //解绑请求结束后的回调（成功或失败都会调用）
    public interface InterfaceBind{
        void unBindDev();
        void  unBindShare();
    }

    /**
     * A static holder, so it keeps no reference to the adapter; it caches the views of one
     * inflated row.
     */
    public   static class ViewHolder{
        public ImageView mImvItemDevmemberDevpic;
        public TextView mTvItemDevmemberDevname;
        public TextView mTvItemDevmemberDevband;
        public DevMemberUserView mViewItemDevmemberAdmin;
        public LinearLayout mLinItemDevmemberShareUser;
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mImvItemDevmemberDevpic = rootView.findViewById(R.id.imv_item_devmember_devpic);
            this.mTvItemDevmemberDevname = rootView.findViewById(R.id.tv_item_devmember_devname);
            this.mTvItemDevmemberDevband = rootView.findViewById(R.id.tv_item_devmember_devband);
            this.mViewItemDevmemberAdmin = rootView.findViewById(R.id.view_item_devmember_admin);
            this.mLinItemDevmemberShareUser = rootView.findViewById(R.id.lin_item_devmember_share_user);
        }
    }

}
