package com.galdarix.tatahome.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.MsgInfoEntity;
import com.jaeger.library.StatusBarUtil;

/**
 * Shows one message passed as the Serializable extra "data", with the title bar text taken from
 * the "title" extra.
 */
public class NotificationDetailActivity extends TitleBarActivity
{

    MsgInfoEntity.MessagesBean messagesBean;
    TextView content, time, title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        // The "data" extra must be present, since its fields are read below without a null check.
        messagesBean = (MsgInfoEntity.MessagesBean) getIntent().getSerializableExtra("data");
        setTitleBarText(getIntent().getStringExtra("title"));
        content = findViewById(R.id.tv_content);
        time = findViewById(R.id.tv_time);
        title = findViewById(R.id.tv_title);

        title.setText(messagesBean.getTitle());
        content.setText(messagesBean.getContent());
        time.setText(messagesBean.getCreateDate());
    }

    @Override
    protected void setStatusBar()
    {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
