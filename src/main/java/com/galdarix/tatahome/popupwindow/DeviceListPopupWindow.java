/*
 * Shows a full-screen list of the account's devices, marks the one that matches the current
 * device, and reports row taps or the add-device action to a listener. Rows are inflated per
 * device and tagged with their index, which onClick hands back. The constructor's ValueAnimator
 * writes alpha into the host activity's window: showAtLocation dims it from 1 to 0.5, and every
 * dismiss starts it from 0.5 back to 1. updateNickName sends a rename request, then updates the
 * shown name and the cached account device and posts a rename event.
 */
package com.galdarix.tatahome.popupwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.BaseActivity;
import com.galdarix.tatahome.databinding.DialogDeviceListPopBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DeviceBaseInfo;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.ProcessDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DeviceListPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnDialogListener mListener;
    private ValueAnimator mAlphaAnimator;
    private List<DeviceBaseInfo> mData;
    /**
     * The account is read once at construction, so the current-device indicator reflects the state
     * when the window was built.
     */
    private UserAccount userAccount = BaseApplication.getInstance().getUserAccount();
    private ProcessDialog processDialog;

    public DeviceListPopupWindow(final Context context, List<DeviceBaseInfo> data, OnDialogListener listener) {
        super(context);
        mListener = listener;
        mData = data;
        processDialog = new ProcessDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final DialogDeviceListPopBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_device_list_pop, (ViewGroup) getContentView(), false);

        //设备列表底部添加新设备
        RxView.clicks(binding.tvDeviceListPopAddNewDevice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // throttleFirst ignores further taps within one second; the window is
                        // dismissed before onSpecificFunc runs.
                        dismiss();
                        // The check uses the constructor argument while the call goes through
                        // mListener, which holds the same reference.
                        if (listener != null) {
                            mListener.onSpecificFunc();
                        }
                    }
                });
        RelativeLayout view = (RelativeLayout) binding.getRoot();

        //点击关闭
        RxView.clicks(binding.llDeviceListPopup)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A tap on the list container itself, outside any row, closes the window.
                        dismiss();
                    }
                });

        RelativeLayout view1;
        for (int i = 0; i < mData.size(); i++) {
            view1 = (RelativeLayout) inflater.inflate(R.layout.item_ll_device_list_pop, binding.llDeviceListPopup, false);
            // The tag holds the device's index in mData, which onClick casts back to int and
            // passes to onPostClick.
            view1.setTag(i);
            view1.setOnClickListener(this);

            TextView tvDeviceName = view1.findViewById(R.id.tv_device_list_pop_dev_name);
            TextView tvDeviceType = view1.findViewById(R.id.tv_device_list_pop_device_type);
            ImageView ivNameIndicator = view1.findViewById(R.id.iv_device_list_pop_indicator);
            ImageView ivDeviceImg = view1.findViewById(R.id.iv_device_list_pop_devimg);
            tvDeviceName.setText(mData.get(i).getNickName());
            tvDeviceType.setText(mData.get(i).getDeviceType());
            ImageUtil.loadImage(mData.get(i).getThumbnail(), ivDeviceImg);

            // The selected indicator needs a current device whose id equals this device's id;
            // TextUtils.equals also accepts two nulls as equal.
            if (userAccount.getCurrentDevice() != null && TextUtils.equals(userAccount.getCurrentDevice().getDeviceId(), mData.get(i).getDeviceId())) {
                ivNameIndicator.setBackground(context.getResources().getDrawable(R.drawable.iv_selected));
            } else {
                ivNameIndicator.setBackground(context.getResources().getDrawable(R.drawable.iv_select));
            }

            // Inserting at index 0 puts each new row above the earlier ones, so devices A, B, C
            // show as C, B, A, ahead of any children the layout already has.
            binding.llDeviceListPopup.addView(view1, 0);
            L.d("uSDK Device List Id:" + (userAccount.getCurrentDevice() != null ? userAccount.getCurrentDevice().getDeviceId() : null) + " & " + mData.get(i).getDeviceId());
        }
        // An empty list shows the empty-state text and image instead of rows.
        if (mData.size() == 0) {
            binding.tvNull.setVisibility(View.VISIBLE);
            binding.ivNull.setVisibility(View.VISIBLE);
        } else {
            binding.tvNull.setVisibility(View.GONE);
            binding.ivNull.setVisibility(View.GONE);
        }

        // The content view is set only after all rows are added, and the full-screen flag applies
        // from API 21 on.
        setContentView(view);
        if (Build.VERSION.SDK_INT >= 21) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimRolling);
        // A fully transparent background lets the full-screen content show through.
        setBackgroundDrawable(new ColorDrawable(0));

        // The context must be a BaseActivity, or this cast throws ClassCastException; the window's
        // params are shared with the animator below.
        final Window window = ((BaseActivity) context).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();

        // The animator gets no values here; showAtLocation and dismiss set the range before each
        // start, and each frame writes the alpha back into the activity window.
        mAlphaAnimator = new ValueAnimator();
        mAlphaAnimator.setDuration(250);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        update();
    }

    /**
     * 更改设备昵称
     */
    private void updateNickName(final TextView tvName, final String name, String equipmentCode) {
        // The progress dialog is shown before the request and dismissed on both success and error.
        processDialog.setTitle("正在修改").showDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put("nickName", name);
        map.put("equipmentCode", equipmentCode);
        Api.getInstance().getApiService()
                .changeDevice(map).compose(Http.<Data>httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        processDialog.dismiss();
                        tvName.setText(name);
                        // Updates the cached nickname of the first account device whose code
                        // matches the current device's id, and stops at that match; it needs a
                        // non-null current device.
                        for (int i = 0; i < userAccount.getDevicesOfAccount().length; i++) {
                            DeviceListEntity.EquipmentListBean equipmentListBean = userAccount.getDevicesOfAccount()[i];
                            if (equipmentListBean.getCode().equals(userAccount.getCurrentDevice().getDeviceId())) {
                                equipmentListBean.setNickName(name);
                                break;
                            }
                        }
                        //修改设备名字成功，发送改名事件
                        EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceChangeNameEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        processDialog.dismiss();
                        ShowToast.show(e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The tag set while building the rows gives the tapped device's index; the window is
        // dismissed after the listener is told.
        int position = (int) v.getTag();
        if (mListener != null) {
            mListener.onPostClick(v, position);
        }
        dismiss();
    }

    /**
     * 在目标控件所在窗口的顶部显示本对话框
     *
     * @param targetView 目标控件
     */
    public void showAtLocation(View targetView) {
        // Dims the activity window from full to half alpha over 250 ms as the window opens.
        mAlphaAnimator.setFloatValues(1.f, 0.5f);
        mAlphaAnimator.start();
        // 30 dp in pixels, e.g. 90 px at density 3.0. It is passed as the y offset.
        int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, targetView.getResources().getDisplayMetrics());
        // Shown at the top of the window that contains targetView, offset down by the pixel
        // margin.
        showAtLocation(targetView, Gravity.TOP, 0, marginTop);

    }

    @Override
    public void dismiss() {
        // Restores the activity window from half to full alpha on every dismiss path, including
        // row taps and the add-device action.
        mAlphaAnimator.setFloatValues(0.5f, 1.f);
        mAlphaAnimator.start();
        super.dismiss();
    }


    /**
     * 监听器
     */
    public interface OnDialogListener {
        void onPostClick(View v, int position);

        void onSpecificFunc();
    }
}
