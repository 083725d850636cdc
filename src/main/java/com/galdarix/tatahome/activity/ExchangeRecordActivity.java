/*
 * Shows the account's exchange record as a paged list and lets the user share a screenshot of it.
 * onResume chooses between an add-device prompt and loading page 1. getList fetches ten rows per
 * page and either replaces or appends to the list the adapter renders, with the page field naming
 * the page in flight. Pull-to-refresh resets to page 1, and load-more is wired only while the
 * server total exceeds the rows held. Sharing runs from the popup through doShareAction to
 * getShareImage, which renders the refresh layout to a PNG and passes it to a Umeng ShareAction
 * whose outcome shareListener turns into a toast.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.ExchangeRecordAdapter;
import com.galdarix.tatahome.databinding.ActivityExchangeRecordBinding;
import com.galdarix.tatahome.entity.IntegralHistoryListEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeRecordActivity extends BaseActivity {
    private ExchangeRecordAdapter exchangeRecordAdapter;
    /**
     * Handed to the adapter in onCreate and afterwards only cleared or appended to by getList,
     * never reassigned.
     */
    private List<IntegralHistoryListEntity.OrdersBean> list = new ArrayList<>();
    private ActivityExchangeRecordBinding activityExchangeRecordBinding;
    /**
     * One-based page number sent with each request: onRefresh and onResume reset it to 1,
     * load-more increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Read once when the activity is constructed; onResume asks it for the device list on every
     * resume.
     */
    private UserAccount userAccount = BaseApplication.getInstance().getUserAccount();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityExchangeRecordBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_exchange_record, null, false);
        setContentView(activityExchangeRecordBinding.getRoot());
        exchangeRecordAdapter = new ExchangeRecordAdapter(this, list);
        activityExchangeRecordBinding.arvExchangeRecord.setLayoutManager(new LinearLayoutManager(this));
        activityExchangeRecordBinding.arvExchangeRecord.setAdapter(exchangeRecordAdapter);
        // Pulling down restarts from page 1, so the success handler clears the list before adding
        // the fresh rows.
        activityExchangeRecordBinding.srlExchangeRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }
        });
        //退出当前页面
        activityExchangeRecordBinding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击分享
        activityExchangeRecordBinding.ivRecordShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt or the list matches the devices the account holds
        // whenever the screen returns to the foreground.
        DeviceListEntity.EquipmentListBean[] devicesOfAccount = userAccount.getDevicesOfAccount();
        // A null or empty device array shows the add-device prompt and skips loading the record
        // entirely.
        if (devicesOfAccount == null || devicesOfAccount.length == 0) {
            findViewById(R.id.ll_add_new_device).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_new_device).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, AddNewDeviceActivity.class));
                    // The record screen closes after launching device setup, so returning from
                    // setup does not come back here.
                    finish();
                }
            });
        } else {
            findViewById(R.id.ll_add_new_device).setVisibility(View.GONE);
            // Resuming always reloads from page 1, discarding any further pages loaded before.
            page = 1;
            getList();
        }
    }

    /**
     * 获取兑换记录列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // Ten rows per request; together with the page number the server returns one slice of the
        // record plus the overall total.
        map.put("rows", 10);
        map.put("page", page);
        Api.getInstance().getApiTestService().getIntegralHistoryList(map).
                compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<IntegralHistoryListEntity>() {
            @Override
            public void OnSucceed(IntegralHistoryListEntity entity) {
                // Page 1 replaces the whole list and later pages append. For example, three loads
                // of a 25-row record hold 10, then 20, then 25 rows.
                if (page == 1) {
                    list.clear();
                    list.addAll(entity.getOrders());
                } else {
                    list.addAll(entity.getOrders());
                }
                // Once the held rows reach the server total, load-more is marked finished and its
                // listener removed; otherwise a listener is installed that requests the next page.
                // With a total of 25, pages 1 and 2 keep the listener and page 3 removes it.
                if (entity.getTotal() <= list.size()) {
                    activityExchangeRecordBinding.arvExchangeRecord.loadMoreComplete(true);
                    activityExchangeRecordBinding.arvExchangeRecord.setLoadDataListener(null);
                } else {
                    activityExchangeRecordBinding.arvExchangeRecord.loadMoreComplete(false);
                    activityExchangeRecordBinding.arvExchangeRecord.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                        @Override
                        public void onLoadMore() {
                            // Advances the page before requesting it; onError steps it back if
                            // that request fails.
                            page += 1;
                            getList();
                        }
                    });
                }
                activityExchangeRecordBinding.arvExchangeRecord.getAdapter().notifyDataSetChanged();
                // Repeats the same finished flag computed above, now after the adapter has been
                // notified.
                activityExchangeRecordBinding.arvExchangeRecord.loadMoreComplete(entity.getTotal() <= list.size());
                // Ends the pull-to-refresh spinner whether this load came from a refresh, a resume
                // or a load-more.
                activityExchangeRecordBinding.srlExchangeRecord.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page rolls the page number back, so the next load-more asks for
                // that same page again; a failed page 1 leaves page at 1.
                if (page > 1) {
                    page -= 1;
                    activityExchangeRecordBinding.arvExchangeRecord.loadMoreComplete(false);
                }
                activityExchangeRecordBinding.srlExchangeRecord.setRefreshing(false);
            }
        });
    }

    /**
     * Shows a full-screen popup with a translucent background, anchored to the bottom of the
     * window. Each platform button dismisses it before sharing, and cancel only dismisses it.
     */
    private void showShareDialog() {
        View shareDialog = getLayoutInflater().inflate(R.layout.dialog_share, null, false);
        PopupWindow popupWindow = new PopupWindow(shareDialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        // Outside touches together with the background drawable set below let a tap outside the
        // content close the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans_black2)));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shareDialog.findViewById(R.id.ic_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.WEIXIN);
            }
        });
        shareDialog.findViewById(R.id.ic_share_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        shareDialog.findViewById(R.id.ic_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.QQ);
            }
        });
        shareDialog.findViewById(R.id.ic_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.SINA);
            }
        });
        shareDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 分享执行方法
     */
    private void doShareAction(SHARE_MEDIA platform) {
        // Delegates straight to getShareImage, which both builds the image and starts the share.
        getShareImage(platform);
    }

    /**
     * 生成分享信息
     */
    private void getShareImage(SHARE_MEDIA platform) {
        // Captures the refresh layout, which holds the list, at its current on-screen size;
        // RGB_565 drops alpha and uses two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(activityExchangeRecordBinding.srlExchangeRecord.getWidth(), activityExchangeRecordBinding.srlExchangeRecord.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        activityExchangeRecordBinding.srlExchangeRecord.draw(canvas);
        //将截图保存到/sdcard/robot/share.png
        try {
            // The image goes to a fixed robot/share.png under external storage, replacing any
            // earlier share image.
            File file = new File(Environment.getExternalStorageDirectory(), "robot");
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsolutePath() + File.separator + "share.png");
            // PNG is lossless, so Bitmap.compress ignores the quality value of 30.
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, fileOutputStream);
            // The stream is closed before ShareAction reads the same file back.
            fileOutputStream.close();
            // Sends fixed text plus the saved file to the chosen platform, with shareListener
            // receiving the outcome.
            new ShareAction(mActivity).setPlatform(platform).withText("塔塔家机器人").withMedia(new UMImage(mContext, new File(file.getAbsolutePath(), "share.png"))).setCallback(shareListener).share();
        } catch (Exception e) {
            e.printStackTrace();
            ShowToast.show("分享失败");
        }
    }

    /**
     * Turns each share outcome into a toast; the start callback gives no feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShowToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShowToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShowToast.show("分享取消");
        }
    };
}
