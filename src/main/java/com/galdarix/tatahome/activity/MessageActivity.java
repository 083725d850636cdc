/*
 * Shows the list of message categories and rebuilds it from the server each time the screen
 * resumes. getMessageType requests the types. On success it clears the container and adds a fixed
 * customer-service row that opens the chat screen. It then inflates one row per returned type,
 * picking the icon and the target screen by matching the type's display name, and shows that
 * type's unread count. Each category screen it opens receives the type key as the "type" extra.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.message.GongGaoMessageActivity;
import com.galdarix.tatahome.activity.message.ShareMessageActivity;
import com.galdarix.tatahome.activity.message.SystemMessageActivity;
import com.galdarix.tatahome.databinding.ActivityMessageBinding;
import com.galdarix.tatahome.databinding.ItemMessageTypeBinding;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.jaeger.library.StatusBarUtil;
import com.kf5.sdk.im.ui.KF5ChatActivity;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends TitleBarActivity {
    /**
     * Holds the inflated layout. The request callback adds rows to its llContainer, so it must be
     * set in onCreate before the first onResume.
     */
    private ActivityMessageBinding activityMessageBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then handed to setContentView, so the binding's views are
        // the ones on screen.
        activityMessageBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_message, null, false);
        setContentView(activityMessageBinding.getRoot());
        setTitleBarText("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the categories and unread counts each
        // time the user comes back from a category screen.
        getMessageType();
    }

    private void getMessageType() {
        Map<String, Object> map = new HashMap<>();
        // The request asks for page 1 with 10 rows. Only the rows in this one response are drawn,
        // and no further pages are requested.
        map.put("rows", 10);
        map.put("page", 1);
        Api.getInstance().getApiTestService().getMessageType(map)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<MsgTypeEntity>() {
                    @Override
                    public void OnSucceed(MsgTypeEntity data) {
                        // Clearing first keeps repeated resumes from stacking duplicate rows,
                        // because each success rebuilds the whole list.
                        activityMessageBinding.llContainer.removeAllViews();
                        // The customer-service row is built locally rather than from the response,
                        // so it always comes first and never shows an unread badge.
                        ItemMessageTypeBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_message_type, null, false);
                        binding.tvMessageTypeItem.setText("客服助手");
                        binding.ivIconMessageItem.setImageResource(R.drawable.iv_service_message);
                        binding.tvNoReadNum.setVisibility(View.GONE);
                        binding.tvNoReadNum.setText("");
                        binding.rlServiceMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the chat activity from the imported IM library with no
                                // extras.
                                startActivity(new Intent(mContext, KF5ChatActivity.class));
                            }
                        });
                        activityMessageBinding.llContainer.addView(binding.getRoot());
                        // Type rows follow the fixed service row, in the order the server returned
                        // them.
                        for (int i = 0; i < data.getMessageTypes().getRows().size(); i++) {
                            ItemMessageTypeBinding binding1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_message_type, null, false);
                            MsgTypeEntity.MessageTypesBean.RowsBean rowsBean = data.getMessageTypes().getRows().get(i);
                            binding1.tvMessageTypeItem.setText(rowsBean.getMsgTypeName());

                            int resId;
                            // The icon and destination are chosen by comparing the display name
                            // with fixed strings. A type whose name matches none of them falls
                            // into the last branch.
                            if (rowsBean.getMsgTypeName().equals("系统消息")) {
                                resId = R.drawable.iv_system_message;
                                binding1.rlServiceMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, SystemMessageActivity.class);
                                        // The type key, not the name, is passed as the "type"
                                        // extra. rowsBean is a fresh local on each pass, so each
                                        // listener sends its own row's key.
                                        intent.putExtra("type", rowsBean.getMsgTypeKey());
                                        startActivity(intent);
                                    }
                                });
                            } else if (rowsBean.getMsgTypeName().equals("活动消息")) {
                                resId = R.drawable.ic_activity_message;
                                binding1.rlServiceMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, GongGaoMessageActivity.class);
                                        intent.putExtra("type", rowsBean.getMsgTypeKey());
                                        startActivity(intent);
                                    }
                                });
                            } else if (rowsBean.getMsgTypeName().equals("分享消息")) {
                                resId = R.drawable.iv_share_message;
                                binding1.rlServiceMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ShareMessageActivity.class);
                                        intent.putExtra("type", rowsBean.getMsgTypeKey());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Unmatched names reuse the service icon and get no click listener
                                // here.
                                resId = R.drawable.iv_service_message;
                            }

                            binding1.ivIconMessageItem.setImageResource(resId);
                            // The badge shows only for a positive count; for example, 3 shows "3"
                            // and 0 hides it.
                            if (rowsBean.getNotReadNum() > 0) {
                                binding1.tvNoReadNum.setVisibility(View.VISIBLE);
                            } else {
                                binding1.tvNoReadNum.setVisibility(View.GONE);
                            }
                            // The text is set even when the badge is hidden; concatenating with ""
                            // turns the int into a string.
                            binding1.tvNoReadNum.setText(rowsBean.getNotReadNum() + "");
                            activityMessageBinding.llContainer.addView(binding1.getRoot());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure handling is left to HttpSubscriber. The previous rows stay on
                        // screen because removeAllViews runs only on success.
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
