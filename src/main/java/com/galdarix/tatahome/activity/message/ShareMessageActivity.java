/*
 * Shows a paged list of share messages fetched from the server ten rows at a time. Pull-to-refresh
 * resets to the first page, and the list's load-more callback advances it. One list is shared by
 * the adapter and every network callback; each callback changes it in place and then notifies the
 * adapter. Tapping an unread message whose status is "apply" marks it read and opens an approval
 * dialog whose accept button confirms the share for that device and user; any other tap only marks
 * the message read. The "type" extra from the launching intent is sent with every list and read
 * request.
 */
package com.galdarix.tatahome.activity.message;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.adapter.SharedMessageAdapter;
import com.galdarix.tatahome.databinding.ActivityShareMessageBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.MsgInfoEntity;
import com.galdarix.tatahome.entity.ShareMessageEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.galdarix.tatahome.widget.ClickAlertDialog;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareMessageActivity extends TitleBarActivity {
    private ActivityShareMessageBinding binding;
    /**
     * Backing list for the adapter, which receives this reference, so it is only changed in place
     * (clear/addAll/set) and each change is followed by notifyDataSetChanged.
     */
    private List<ShareMessageEntity.MessagesBean> list = new ArrayList<>();
    private SharedMessageAdapter sharedMessageAdapter;
    /**
     * Overwritten in onCreate by the "type" intent extra and sent unchanged in both list and read
     * requests.
     */
    private String type = "";
    /**
     * 1-based index of the last requested page: reset to 1 on refresh, incremented by load-more,
     * and stepped back when a later page fails to load.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_share_message, null, false);
        setContentView(binding.getRoot());
        setTitleBarText("分享消息");
        sharedMessageAdapter = new SharedMessageAdapter(this, list);
        binding.arvShareMessage.setLayoutManager(new LinearLayoutManager(this));
        binding.arvShareMessage.setAdapter(sharedMessageAdapter);
        binding.srlShareMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMessage();
            }
        });
        // Has to be assigned before the getMessage call below, because that request sends type.
        type = getIntent().getStringExtra("type");
        getMessage();
        sharedMessageAdapter.setOnItemClickListener(new SharedMessageAdapter.OnItemClickListener() {
            @Override
            public void onCLick(final int position) {
                // Only "apply" messages get the approval flow; once such a message is marked read,
                // a further tap just shows a toast, so approval is offered once per message.
                if (list.get(position).getMsgStatusForApp().equals("apply")) {
                    if (list.get(position).isMsgIsReadForApp()) {
                        ShowToast.show("已处理");
                    } else {
                        // The read request goes out as soon as the dialog opens, so the message
                        // counts as handled whichever button is pressed; the decline button sends
                        // the same read request again.
                        read(type, list.get(position).getCode(), position);
                        final ClickAlertDialog clickAlertDialog = new ClickAlertDialog(mContext);
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        clickAlertDialog.setCancelable(false);
                        clickAlertDialog.setTitle("提示");
                        clickAlertDialog.setMessage("您确定要通过" + list.get(position).getBeSharedManName() + "对" + list.get(position).getDeviceName() + "的共享申请吗");
                        clickAlertDialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickAlertDialog.dismiss();
                                // The index goes along with the entry so the success callback can
                                // flag that row as read.
                                apply(list.get(position), position);
                            }
                        });
                        clickAlertDialog.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickAlertDialog.dismiss();
                                read(type, list.get(position).getCode(), position);
                            }
                        });
                        clickAlertDialog.show();
                    }
                } else {
                    read(type, list.get(position).getCode(), position);
                }
            }
        });
    }

    /**
     * Requests page `page` with 10 rows for the current type. Page 1 replaces the list, and later
     * pages append to it. If the server total is no more than the loaded count, load-more is
     * switched off; otherwise a listener is installed that bumps page and calls this method again.
     * Example: with a total of 23, pages 1 and 2 give 20 items and the listener stays; page 3
     * brings the count to 23 and the listener is removed.
     */
    private void getMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("rows", 10);
        map.put("page", page);
        map.put("type", type);
        Api.getInstance().getApiTestService().getShareMessage(map).compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<ShareMessageEntity>() {
            @Override
            public void OnSucceed(ShareMessageEntity shareMessageEntity) {
                if (page == 1) {
                    list.clear();
                    list.addAll(shareMessageEntity.getMessages());
                } else {
                    list.addAll(shareMessageEntity.getMessages());
                }
                if (shareMessageEntity.getTotal() <= list.size()) {
                    binding.arvShareMessage.loadMoreComplete(true);
                    binding.arvShareMessage.setLoadDataListener(null);
                } else {
                    binding.arvShareMessage.loadMoreComplete(false);
                    binding.arvShareMessage.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                        @Override
                        public void onLoadMore() {
                            page++;
                            getMessage();
                        }
                    });
                }
                binding.arvShareMessage.getAdapter().notifyDataSetChanged();
                // Repeats the completion flag from the branch above, after the adapter has been
                // told about the new data.
                binding.arvShareMessage.loadMoreComplete(shareMessageEntity.getTotal() <= list.size());
                binding.srlShareMessage.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                binding.arvShareMessage.loadMoreComplete(false);
                binding.srlShareMessage.setRefreshing(false);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Marks one message read on the server by its code. On success it sets the local read flag at
     * position so the row redraws; errors go only to the base subscriber.
     */
    private void read(String type, String code, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", code);
        map.put("type", type);
        Api.getInstance().getApiTestService().readMessage(map).compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<MsgInfoEntity>() {
            @Override
            public void OnSucceed(MsgInfoEntity msgInfoEntity) {
                list.get(position).setMsgIsReadForApp(true);
                binding.arvShareMessage.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Confirms a share request through the device API. It sends the current uHome token, the app
     * version, the uSDK client id and a new sequence id, together with the device id, message code
     * and requesting user taken from the message. A cancelable loading indicator covers the
     * request and is dismissed on both success and error; on error the exception message is shown
     * as a toast.
     */
    private void apply(final ShareMessageEntity.MessagesBean messagesBean, final int position) {
        showCancelableLoading("正在授权" + messagesBean.getBeSharedManName());
        // Left as a raw Map because the values mix strings and whatever the helper calls return.
        Map map = new HashMap<>();
        map.put("accessToken", UserInfoManager.getUHomeToken());
        map.put("appVersion", Utils.getVersionName());
        map.put("clientId", uSDKManager.getSingleInstance().getClientId(BaseApplication.getInstance()));
        map.put("deviceId", messagesBean.getDeviceId());
        map.put("messageId", messagesBean.getCode());
        map.put("sequenceId", Utils.generateSequenceId());
        map.put("userId", messagesBean.getBeSharedMan());
        Api.getInstance().getApiService().confirmShare(map).compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<Data>() {
            @Override
            public void OnSucceed(Data data) {
                dismissLoading();
                ShowToast.show("已授权");
                // Setting the local read flag makes a later tap show the "已处理" toast instead of
                // reopening the dialog.
                list.get(position).setMsgIsReadForApp(true);
                binding.arvShareMessage.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                ShowToast.show(e.getMessage());
            }
        });
    }
}
