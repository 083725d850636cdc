/*
 * Shows a paged list of system messages with the same layout and paging scheme as the
 * share-message screen: ten rows per request, pull-to-refresh back to page 1, and a load-more
 * listener only while the server total exceeds the loaded count. onCreate makes no request;
 * onResume reloads from page 1 each time the screen appears, which also gives the first load.
 * Tapping an unread message sends a read request and then opens a web view with the title and with
 * the content used as the URL, whether the request succeeds or fails. Tapping a read message opens
 * the detail screen with its title, content and time.
 */
package com.galdarix.tatahome.activity.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.adapter.SystemMessageAdapter;
import com.galdarix.tatahome.databinding.ActivityShareMessageBinding;
import com.galdarix.tatahome.entity.MsgInfoEntity;
import com.galdarix.tatahome.entity.SystemMessageEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pers.victor.smartgo.SmartGo;

public class SystemMessageActivity extends TitleBarActivity {
    private ActivityShareMessageBinding binding;
    private List<SystemMessageEntity.MessagesBean> list = new ArrayList<>();
    private SystemMessageAdapter sharedMessageAdapter;
    private String type = "";
    private int page = 1;

    /**
     * Set on each tap and read later inside read()'s callbacks, so both hold the values of the
     * most recently tapped item.
     */
    private String title = "";
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_share_message, null, false);
        setContentView(binding.getRoot());
        setTitleBarText("系统消息");
        sharedMessageAdapter = new SystemMessageAdapter(this, list);
        binding.arvShareMessage.setLayoutManager(new LinearLayoutManager(this));
        binding.arvShareMessage.setAdapter(sharedMessageAdapter);
        binding.srlShareMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMessage();
            }
        });
        // onCreate finishes before onResume, so type is already set when onResume makes the first
        // request.
        type = getIntent().getStringExtra("type");
        sharedMessageAdapter.setOnItemClickListener(new SystemMessageAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position) {
                title = list.get(position).getTitle();
                content = list.get(position).getContent();
                // Unread items go through read(), which opens the web view; read items go straight
                // to the detail screen.
                if (!list.get(position).isRead()) {
                    read(type, list.get(position).getCode());
                } else {
                    SmartGo.from(mContext).toMessageDetailActivity()
                            .setMessageTitle(title)
                            .setMessageContent(content)
                            .setTime(list.get((position)).getCreateTime())
                            .go();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole list is fetched again from page 1, replacing any extra pages already loaded.
        // read() changes no local entry, so this reload is what brings new read states into the
        // list after returning from another screen.
        page = 1;
        getMessage();
    }

    /**
     * Same paging as the share list: page 1 replaces the list, later pages append, and load-more
     * stays on only while the total exceeds the size. For example, with a total of 8 the first
     * page holds all 8, so the listener is cleared right away.
     */
    private void getMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("rows", 10);
        map.put("page", page);
        map.put("type", type);
        Api.getInstance().getApiTestService().getSystemMessage(map).compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<SystemMessageEntity>() {
            @Override
            public void OnSucceed(SystemMessageEntity systemMessageEntity) {
                if (page == 1) {
                    list.clear();
                    list.addAll(systemMessageEntity.getMessages());
                } else {
                    list.addAll(systemMessageEntity.getMessages());
                }
                if (systemMessageEntity.getTotal() <= list.size()) {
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
                binding.arvShareMessage.loadMoreComplete(systemMessageEntity.getTotal() <= list.size());
                binding.srlShareMessage.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the load-more increment so the failed page is requested again next
                // time; page 1 stays 1.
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
     * Reports the message as read by its code, then navigates on success and on error alike, so a
     * failed request never blocks opening the message. The local list is not changed here.
     */
    private void read(String type, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", code);
        map.put("type", type);
        Api.getInstance().getApiTestService().readMessage(map).compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<MsgInfoEntity>() {
            @Override
            public void OnSucceed(MsgInfoEntity msgInfoEntity) {
                SmartGo.from(mContext).toWebViewActivity()
                        .setTitle(title)
                        .setUrl(content)
                        .go();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SmartGo.from(mContext).toWebViewActivity()
                        .setTitle(title)
                        .setUrl(content)
                        .go();
            }
        });
    }

}
