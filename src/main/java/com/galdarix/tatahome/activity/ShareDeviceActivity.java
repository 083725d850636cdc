/*
 * Shows a device's share card, built from intent extras: name, bind time, brand, model, code, QR
 * image and preview image. SmartGo.inject fills the annotated fields after the layout is set and
 * before initData reads them. The toolbar menu opens a full-screen popup of platforms. Choosing
 * one renders the card layout into a bitmap and writes it as a PNG under external storage. That
 * file goes to a Umeng ShareAction, and shareListener reports its outcome as toasts.
 */
package com.galdarix.tatahome.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityShareDeviceBinding;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class ShareDeviceActivity extends TitleBarActivity {
    /**
     * Each annotated field is named by its intent key and filled by the generated injector; a key
     * absent from the intent leaves the field null.
     */
    @IntentExtra("devNickName")
    String devNickName;
    @IntentExtra("devBindingTime")
    String devBindingTime;
    @IntentExtra("devEquipmentModel")
    String devEquipmentModel;
    @IntentExtra("devCode")
    String devCode;
    @IntentExtra("devQrUrl")
    String devQrUrl;
    @IntentExtra("thumbnail")
    String thumbnail;
    private ActivityShareDeviceBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_share_device, null, false);
        setContentView(mBinding.getRoot());
        SmartGo.inject(this);
        setTitleBar();
        initData();
    }

    private void setTitleBar() {
        setTitleBarText(getResources().getString(R.string.share_device));
        setTitleBarBackgroundColor(R.color.white);
        mTitleBar.getToolbar().inflateMenu(R.menu.menu_share_device);
        mTitleBar.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true only for the share item, so any other menu item falls through to
                // default handling.
                if (item.getItemId() == R.id.menu_share_device) {
                    showShareDialog();
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // Formatting with %s writes the text "null" when the nickname extra was missing.
        mBinding.tvDeviceManageTypeName.setText(String.format(Locale.CHINA, "%s", devNickName));
        Long timeInLong = null;
        try {
            // Long.decode accepts decimal, 0x hex and leading-zero octal. The result is treated as
            // milliseconds since the epoch. An unparsable string leaves timeInLong null, and the
            // label then shows no date.
            timeInLong = Long.decode(devBindingTime);
        } catch (NumberFormatException e) {
        }
        mBinding.tvDeviceManageBindTime.setText(String.format(Locale.CHINA, "绑定时间: %s",
                timeInLong == null ? "" : new SimpleDateFormat("yyy.MM.dd", Locale.CHINA).format(new Date(timeInLong))));
        mBinding.tvDeviceManageBrand.setText(String.format(Locale.CHINA, "设备品牌: %s", "塔塔家清扫机器人"));
        mBinding.tvDeviceManageTypeId.setText(String.format(Locale.CHINA, "设备型号: %s", devEquipmentModel));
        mBinding.tvDeviceManageCode.setText(String.format(Locale.CHINA, "设备识别码: %s", devCode));
        ImageUtil.loadImage(devQrUrl, mBinding.ivDeviceMangeQrCode);
        ImageUtil.loadImage(thumbnail, mBinding.ivDeviceManagePreview);
    }

    private void showShareDialog() {
        View popView = getLayoutInflater().inflate(R.layout.dialog_share, null, false);
        // MATCH_PARENT in both directions, plus the translucent background, makes the popup a dim
        // overlay covering the screen. Setting a background drawable is what lets outside touches
        // reach it.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans_black2)));
        popupWindow.showAtLocation(ShareDeviceActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Each platform button dismisses the popup first, then renders and shares the card.
        popView.findViewById(R.id.ic_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.WEIXIN);
            }
        });
        popView.findViewById(R.id.ic_share_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        popView.findViewById(R.id.ic_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.QQ);
            }
        });
        popView.findViewById(R.id.ic_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.SINA);
            }
        });
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void doShareAction(SHARE_MEDIA shareMedia) {
        getShareImage(shareMedia);
    }

    private void getShareImage(final SHARE_MEDIA shareMedia) {
        // The bitmap takes the card's laid-out size, so it needs the layout to have been measured.
        // RGB_565 has no alpha, so transparent parts of the card come out black.
        Bitmap bitmap = Bitmap.createBitmap(mBinding.llDevmanageShare.getWidth(),
                mBinding.llDevmanageShare.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        mBinding.llDevmanageShare.draw(canvas);
        try {
            // The image always goes to robot/share.png under external storage, so each share
            // overwrites the previous file.
            File path = new File(Environment.getExternalStorageDirectory(), "robot");
            if (!path.exists()) {
                path.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(path.getAbsolutePath() + File.separator + "share.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, fos);
            fos.close();
            // The share reads back the file just written. Any exception from writing the file or
            // starting the share shows a failure toast instead.
            new ShareAction(mActivity).setPlatform(shareMedia)
                    .withText("塔塔家机器人")
                    .withMedia(new UMImage(mContext, new File(path.getAbsolutePath(), "share.png")))
                    .setCallback(shareListener)
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
            ShowToast.show("分享失败");
        }
    }

    /**
     * Umeng calls these with the chosen platform. onStart shows nothing; result, error and cancel
     * each map to a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ShowToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ShowToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ShowToast.show("分享取消");
        }
    };

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
