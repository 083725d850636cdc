/*
 * Shows a paged list of messages whose type comes from the "type" intent extra. getMessage asks
 * for page `page` with 10 rows. Page 1 replaces the list and later pages append to it. The
 * recycler's load-more listener stays installed only while the server total exceeds the loaded
 * count. Swipe-refresh and every onResume restart at page 1. Tapping an item opens its content as
 * a URL in the web view screen. An unread item is first marked read on the server, and title and
 * content are held in fields so the read callbacks can use them.
 */
package com.galdarix.tatahome.activity.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.adapter.GongGaoMessageAdapter;
import com.galdarix.tatahome.databinding.ActivityShareMessageBinding;
import com.galdarix.tatahome.entity.GongGaoMessageEntity;
import com.galdarix.tatahome.entity.MsgInfoEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pers.victor.smartgo.SmartGo;

public class GongGaoMessageActivity extends TitleBarActivity {
    private ActivityShareMessageBinding binding;
    private GongGaoMessageAdapter gonggaoMessageAdapter;
    /**
     * The adapter holds this same list, so clearing or appending in place followed by
     * notifyDataSetChanged updates the display.
     */
    private List<GongGaoMessageEntity.MessagesBean> list = new ArrayList<>();
    private String type = "";
    /**
     * The 1-based page of the latest request. Load-more increments it, and a failed request rolls
     * it back.
     */
    private int page = 1;
    /**
     * Set on each tap and read later by read()'s callbacks. A second tap before the response
     * arrives replaces them.
     */
    private String title = "";
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_share_message, null, false);
        setContentView(binding.getRoot());
        setTitleBarText("活动消息");
        gonggaoMessageAdapter = new GongGaoMessageAdapter(this, list);
        binding.arvShareMessage.setLayoutManager(new LinearLayoutManager(this));
        binding.arvShareMessage.setAdapter(gonggaoMessageAdapter);

        binding.srlShareMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMessage();
            }
        });
        type = getIntent().getStringExtra("type");

        gonggaoMessageAdapter.setOnItemClickListenr(new GongGaoMessageAdapter.OnItemClickListenr() {
            @Override
            public void onClick(int i) {
                title = list.get(i).getTitle();

                content = list.get(i).getContent();

                try {
                    // A non-numeric creation time throws here and is only logged, so the tap still
                    // goes on to open the message.
                    Date date = new Date(Long.parseLong(list.get(i).getCreateTimeDate()));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.CHINA);
                    String simple = simpleDateFormat.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unread items navigate from read()'s callbacks once the server replies. Read
                // items navigate at once.
                if (!list.get(i).isRead()) {
                  read(type,list.get(i).getCode());
                }else{
                    SmartGo
                            .from(GongGaoMessageActivity.this.mContext)
                            .toWebViewActivity()
                            .setTitle(title)
                            .setUrl(content)
                            .go();


                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches from page 1 again, so a resume replaces the list.
        page = 1;
        getMessage();
    }

    private void getMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("rows", 10);
        map.put("page", page);
        map.put("type", type);
        Api.getInstance().getApiTestService()
                .getActivitymMessage(map)
                .compose(this.bindLifecycle())
                .compose(Http.<GongGaoMessageEntity>httpTransformer())
                .subscribe(new HttpSubscriber<GongGaoMessageEntity>() {
                    @Override
                    public void OnSucceed(GongGaoMessageEntity s) {


                        // Page 1 clears first, so a refresh or resume replaces the list instead of
                        // duplicating entries.
                        if (page == 1) {
                            list.clear();
                            list.addAll(s.getMessages());
                        } else {
                            list.addAll(s.getMessages());
                        }
                        // For example, with a total of 25: after pages 1 and 2 the list holds 20,
                        // so load-more stays on. Page 3 brings it to 25, and the listener is
                        // removed.
                        if (s.getTotal() <= list.size()) {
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
                        binding.arvShareMessage.loadMoreComplete(s.getTotal() <= list.size());
                        binding.srlShareMessage.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stepping back lets the next load-more retry the failed page. Page 1 is
                        // never decremented below 1.
                        if (page > 1) {
                            page--;
                        }
                        // Passing false leaves the list able to trigger load-more again after a
                        // failure.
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
     * 消息置为已读
     * id 消息id
     * type 消息类型
     */
    private void read(String type, String id) {
        // Marks one message read. Both the success and error callbacks open the web view, so the
        // message opens even when marking fails. The local isRead flag is not changed here, but
        // onResume refetches page 1 on return.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        Api.getInstance().getApiTestService()
                .readMessage(map)
                .compose(this.bindLifecycle())
                .compose(Http.<MsgInfoEntity>httpTransformer())
                .subscribe(new HttpSubscriber<MsgInfoEntity>() {
                    @Override
                    public void OnSucceed(MsgInfoEntity s) {

                        SmartGo
                                .from(GongGaoMessageActivity.this.mContext)
                                .toWebViewActivity()
                                .setTitle(title)
                                .setUrl(content)
                                .go();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SmartGo
                                .from(GongGaoMessageActivity.this.mContext)
                                .toWebViewActivity()
                                .setTitle(title)
                                .setUrl(content)
                                .go();
                    }
                });
    }

}
