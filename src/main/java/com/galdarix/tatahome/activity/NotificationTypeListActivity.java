/*
 * Shows one category of notification messages as a paged list, and the intent's "type" extra
 * decides which kind. For "share" it loads device-sharing requests: tapping an unread one marks it
 * read and opens a dialog that can approve the member's binding. For any other type it adds an
 * all-read menu and loads ordinary messages: tapping one marks it read and, depending on the type,
 * opens a detail screen or a web page. Both lists share the page counter and the adapter's backing
 * list, and each successful page decides whether a load-more listener stays installed. Each item
 * that goes from unread to read posts a NotificationNumberChangeEvent of -1 on the default
 * EventBus.
 */
package com.galdarix.tatahome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.NotificationTypeListAdapter;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.MsgInfoEntity;
import com.galdarix.tatahome.entity.MsgListEntity;
import com.galdarix.tatahome.entity.MsgShareInfoEntity;
import com.galdarix.tatahome.entity.MsgShareListEntity;
import com.galdarix.tatahome.event.NotificationNumberChangeEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.galdarix.tatahome.widget.MyAlertDialog;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pers.victor.smartgo.SmartGo;

public class NotificationTypeListActivity extends TitleBarActivity {

    private AutoRecyclerView recyclerView;
    /**
     * Set once in onCreate from the intent and sent with every request; the intent must carry it,
     * because onCreate calls equals on it at once.
     */
    String                   type;
    /**
     * One-based index of the last page asked for. The load-more listener increments it, and the
     * error handlers step it back.
     */
    int                      page = 1;
    /**
     * Page size sent to the server. A page that comes back shorter than this is taken as the last
     * one.
     */
    int                      rows = 20;

    /**
     * Holds MsgShareListEntity.MessagesBean items for "share" and MsgListEntity.MessagesBean items
     * otherwise; the click handlers cast by the same type test. The adapter is given this same
     * list, so appending to it and notifying the adapter updates the screen.
     */
    private List<Object> mDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_type_list);
        setTitleBarText(getIntent().getStringExtra("title"));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        NotificationTypeListAdapter adapter = new NotificationTypeListAdapter(mContext, mDataList);
        recyclerView.setAdapter(adapter);

        type = getIntent().getStringExtra("type");

        // Only non-share types get the all-read menu, because that request is only ever made for
        // ordinary messages.
        if (type.equals("share")) {
            requestShareList();
        } else {
            initMenu();
            requestList();
        }

        // The position indexes straight into mDataList, which the adapter also renders, so the
        // item tapped is the one passed on.
        adapter.setOnClickListener((view, position) -> {
            if (type.equals("share")) {
                readShare(mDataList.get(position));
            } else {
                setRead(mDataList.get(position));
            }
        });
    }

    private void initMenu() {
        mTitleBar.getToolbar().inflateMenu(R.menu.menu_all_read);
        mTitleBar.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_all_read) {
                    // Returning true marks the click as handled; any other menu id falls through
                    // to false.
                    requestAllRead();
                    return true;
                }
                return false;
            }
        });
    }

    private void requestAllRead() {
        showLoading("正在设为全部已读");
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // On success this only shows a toast. The loaded items keep their current read flags, and
        // no count-change event is posted here.
        Api.getInstance()
                .getApiService()
                .allRead(params)
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        dismissLoading();
                        ShowToast.show("全部已读");

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ShowToast.show(e);
                    }
                });
    }

    /**
     * Sends page and rows with the type and appends the result, so repeated calls build up the
     * list page by page.
     */
    private void requestShareList() {
        showCancelableLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("rows", rows);
        Api.getInstance().getApiService()
                .getShareMessageList(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<MsgShareListEntity>() {

                    @Override
                    public void OnSucceed(MsgShareListEntity msgShareListEntity) {
                        dismissLoading();
                        List<MsgShareListEntity.MessagesBean> messages = msgShareListEntity.getMessages();
                        // A null list ends the call right after the loading view is hidden, and
                        // the load-more state is not updated.
                        if (messages == null) {
                            return;
                        }
                        mDataList.addAll(messages);
                        recyclerView.getAdapter().notifyDataSetChanged();

                        // With rows at 20, a reply of 13 items marks loading finished and removes
                        // the listener. A reply of 20 leaves loading open, and the next scroll
                        // asks for page 2.
                        if (messages.size() < rows) {
                            recyclerView.loadMoreComplete(true);
                            recyclerView.setLoadDataListener(null);
                        } else {
                            recyclerView.loadMoreComplete(false);
                            recyclerView.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                                @Override
                                public void onLoadMore() {
                                    page++;
                                    requestShareList();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ShowToast.show(e.getMessage());
                        dismissLoading();
                        // Undoing the increment lets the next load-more ask for the same page
                        // again: if page 3 fails, page goes back to 2, and the retry raises it to
                        // 3 once more. A first-page failure keeps page at 1.
                        if (page > 1) {
                            page--;
                            recyclerView.loadMoreComplete(false);
                        }
                    }
                });
    }

    /**
     * Already-read share items return before any request is made, so approval can only be offered
     * from an item that is still unread.
     */
    private void readShare(Object data) {
        MsgShareListEntity.MessagesBean readData = (MsgShareListEntity.MessagesBean) data;
        if (readData.isRead()) {
            return;
        }
        showCancelableLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", readData.getCode());
        params.put("type", type);
        Api.getInstance().getApiService()
                .readShareMessage(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<MsgShareInfoEntity>() {

                    @Override
                    public void OnSucceed(MsgShareInfoEntity msgShareInfoEntity) {
                        dismissLoading();
                        // The event is posted only after the server accepts the read, and the
                        // local flag is set next, so each share item lowers the count once.
                        EventBus.getDefault().post(new NotificationNumberChangeEvent(type, -1));
                        readData.setRead(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        showShareDialog(msgShareInfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ShowToast.show(e.getMessage());
                        dismissLoading();
                    }
                });
    }

    private void showShareDialog(MsgShareInfoEntity shareInfo) {
        MyAlertDialog alertDialog = new MyAlertDialog(mContext);
        // Start index of the highlight, equal to the length of the fixed text before the member's
        // name. The range ends that many characters later: a three-character name gives 7 to 10.
        int code = 7;
        alertDialog.setTitle("设备授权")
                .setMessage0(DisplayUtil.changeTextColor(
                        "确定要通过成员" + shareInfo.getMessages().getBeSharedManName() + "的绑定申请吗？\n",
                        R.color.blue_default,
                        code,
                        code + shareInfo.getMessages().getBeSharedManName().length()))
                .setNegativeButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        confirmSharing(shareInfo);
                    }
                })
                .setPositiveButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Approves the binding with the user-platform token, app version, the SDK client id, the
     * request's device id and message code, a fresh sequence id and the member's user id. The
     * outcome is shown only as a toast.
     */
    private void confirmSharing(MsgShareInfoEntity msgShareInfoEntity) {
        showCancelableLoading("正在授权" + msgShareInfoEntity.getMessages().getBeSharedManName());

        // A raw HashMap, unlike the typed maps used by the other requests, because its values mix
        // strings from different sources.
        HashMap map = new HashMap<>();
        map.put("accessToken", UserInfoManager.getUHomeToken());
        map.put("appVersion", Utils.getVersionName());
        String clientId = uSDKManager.getSingleInstance().getClientId(BaseApplication.getInstance());
        map.put("clientId", clientId);
        map.put("deviceId", msgShareInfoEntity.getMessages().getDeviceId());
        map.put("messageId", msgShareInfoEntity.getMessages().getCode());
        map.put("sequenceId", Utils.generateSequenceId());
        map.put("userId", msgShareInfoEntity.getMessages().getBeSharedMan());

        Api.getInstance()
                .getApiService()
                .confirmShare(map)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        dismissLoading();
                        ShowToast.show("已授权");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ShowToast.show(e.getMessage());
                    }
                });

    }

    /**
     * The read request is sent even for items that are already read, so tapping an item always
     * opens its content.
     */
    private void setRead(Object data) {
        showCancelableLoading();
        MsgListEntity.MessagesBean readData = (MsgListEntity.MessagesBean) data;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", readData.getCode());
        params.put("type", type);
        Api.getInstance().getApiService()
                .readMessage(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<MsgInfoEntity>() {
                    @Override
                    public void OnSucceed(MsgInfoEntity msgInfoEntity) {
                        dismissLoading();
                        // The count event and the flag change happen only on the first read of an
                        // item, so reading it again does not lower the badge twice.
                        if (!readData.isRead()) {
                            EventBus.getDefault().post(new NotificationNumberChangeEvent(type, -1));
                            readData.setRead(true);
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // "system" and "announce" open the detail screen with the message returned
                        // by the server. "activity" opens a web view that uses the item's content
                        // as its URL. "helper" and any type not listed do nothing more than
                        // refresh.
                        switch (type) {
                            case "system":
                            case "announce":
                                Intent intent = new Intent(mContext, NotificationDetailActivity.class);
                                intent.putExtra("title", getIntent().getStringExtra("title"));
                                intent.putExtra("data", msgInfoEntity.getMessages());
                                startActivity(intent);
                                break;
                            case "activity":
                                SmartGo.from(mContext)
                                        .toWebViewActivity()
                                        .setTitle(readData.getTitle())
                                        .setUrl(readData.getContent())
                                        .go();
                                break;
                            case "helper":
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ShowToast.show(e.getMessage());
                        dismissLoading();
                    }
                });
    }

    /**
     * Pages through ordinary messages in the same way as requestShareList, appending each page to
     * the shared list.
     */
    private void requestList() {
        showCancelableLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("rows", rows);
        Api.getInstance().getApiService()
                .getMessageList(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<MsgListEntity>() {

                    @Override
                    public void OnSucceed(MsgListEntity msgListEntity) {
                        dismissLoading();
                        List<MsgListEntity.MessagesBean> messages = msgListEntity.getMessages();
                        if (messages == null) {
                            return;
                        }
                        mDataList.addAll(messages);
                        recyclerView.getAdapter().notifyDataSetChanged();

                        if (messages.size() < rows) {
                            recyclerView.loadMoreComplete(true);
                            recyclerView.setLoadDataListener(null);
                        } else {
                            recyclerView.loadMoreComplete(false);
                            recyclerView.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                                @Override
                                public void onLoadMore() {
                                    page++;
                                    requestList();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ShowToast.show(e.getMessage());
                        dismissLoading();
                        // Stepping back only after a failed later page keeps page pointing at the
                        // last page that loaded, so the next load-more asks again for the page
                        // that failed.
                        if (page > 1) {
                            page--;
                            recyclerView.loadMoreComplete(false);
                        }
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

}
