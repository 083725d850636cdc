package com.galdarix.tatahome.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.NotificationAdapter;
import com.galdarix.tatahome.databinding.ActivityNotificationBinding;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.event.NotificationNumberChangeEvent;
import com.galdarix.tatahome.mvp.contract.NotificationContract;
import com.galdarix.tatahome.mvp.presenter.NotificationPresenterImpl;
import com.galdarix.tatahome.util.DisplayUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists message types with their unread counts and keeps an overall unread total in step through
 * EventBus.
 */
public class NotificationActivity extends BaseActivity implements NotificationContract.View {
    private ActivityNotificationBinding mBinding;
    private NotificationContract.Presenter mPresenter;
    private List<MsgTypeEntity.MessageTypesBean.RowsBean> mDataList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_notification, null, false);
        setContentView(mBinding.getRoot());
        setTitleBar();
        initList();

        mPresenter = new NotificationPresenterImpl(this);
        mPresenter.init();
        showCancelableLoading();
        mPresenter.getNotificationList();

        // Registered for the life of the activity and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null){
            mPresenter.unInit();
        }
        EventBus.getDefault().unregister(this);
    }

    private void setTitleBar() {
        Toolbar toolbar = mBinding.titleBar.getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A negative left padding of 8dp moves the navigation icon closer to the toolbar's edge.
        toolbar.setPadding(-DisplayUtil.dp2px(8), toolbar.getPaddingTop(), toolbar.getPaddingEnd(), toolbar.getPaddingBottom());
        mBinding.titleBar.setTitleBarText("消息通知");
    }

    private void initList(){
        mBinding.rvNotification.setLayoutManager(new LinearLayoutManager(this));

        NotificationAdapter adapter=new NotificationAdapter(this,mDataList);
        mBinding.rvNotification.setAdapter(adapter);

        adapter.setOnClickListener(new NotificationAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, NotificationTypeListActivity.class);
                intent.putExtra("title", mDataList.get(position).getMsgTypeName());
                intent.putExtra("type",mDataList.get(position).getMsgTypeKey());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadNotificationList(List<MsgTypeEntity.MessageTypesBean.RowsBean> data) {
        // A null or empty result keeps the current list and posts no total.
        if (data == null || data.size() == 0) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        mBinding.rvNotification.getAdapter().notifyDataSetChanged();
        int allNumber=0;
        for (MsgTypeEntity.MessageTypesBean.RowsBean bean:mDataList) {
            allNumber += bean.getNotReadNum();
        }
        // The total goes out as type "all". onNumberChanged ignores that type, so this post does
        // not come back as a per-type change.
        EventBus.getDefault().post(new NotificationNumberChangeEvent("all",allNumber));
    }

    @Override
    public void setRead(Object entity) {

    }

    @Override
    public void setPresenter(NotificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onAttachPresenter() {
        NotificationManager manager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Clears every status-bar notification of this app once the presenter attaches.
        manager.cancelAll();
    }

    @Override
    public void onDetachPresenter() {
    }

    @Subscribe
    public void onNumberChanged(NotificationNumberChangeEvent event){
        // Skips the total event, including the one this method posts itself. Without this it would
        // keep re-posting.
        if (event.type.equals("all")){
            return;
        }
        int allNum=0;
        for (MsgTypeEntity.MessageTypesBean.RowsBean bean:mDataList) {
            if (bean.getMsgTypeKey().equals(event.type)){
                // event.number is a change, not a count. The result is floored at 0, so 2 + (-3)
                // becomes 0.
                int num=bean.getNotReadNum()+event.number;
                bean.setNotReadNum(num<=0?0:num);
            }
            // The total is summed over all types after the adjustment.
            allNum+=bean.getNotReadNum();
        }
        mBinding.rvNotification.getAdapter().notifyDataSetChanged();
        EventBus.getDefault().post(new NotificationNumberChangeEvent("all",allNum));
    }
}
