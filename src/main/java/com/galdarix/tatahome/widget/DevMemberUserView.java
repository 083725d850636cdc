/*
 * A row for one device member. It inflates a layout with an avatar, a nickname, a role tag and an
 * unbind button, and setData fills all of them. Every constructor stores the context, which
 * setData later uses for role strings and backgrounds, and then inflates the row. The unbind
 * button's listener is supplied separately through setUnbindLickListener.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.util.ImageUtil;

/**
 * 功能描述：设备联系人条目
 */

public class DevMemberUserView extends LinearLayout {

    /**
     * Kept for the resource lookups in setData.
     */
    Context context;

    public DevMemberUserView(Context context) {
        super(context);
        this.context = context;

        initView(context);
    }

    public DevMemberUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView(context);
    }

    public DevMemberUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(context);
    }

    public DevMemberUserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        initView(context);
    }

    private ImageButton mImbViewDevmumberUserUnbind;
    private TextView mTvViewDevmumberUserNickname, mTvViewDevmumberUserLevel;
    private ImageView mImvViewDevmumberUserPic;
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dev_member_user, null);

        mImvViewDevmumberUserPic = view.findViewById(R.id.imv_view_devmumber_user_pic);
        mTvViewDevmumberUserNickname = view.findViewById(R.id.tv_view_devmumber_user_nickname);
        mTvViewDevmumberUserLevel = view.findViewById(R.id.tv_view_devmumber_user_level);
        mImbViewDevmumberUserUnbind = view.findViewById(R.id.imb_view_devmumber_user_unbind);

        addView(view);
    }

    /**
     * A level of 1 means admin with the bg_tv_user_level1 background; any other value, such as 0
     * or 2, means shared user with bg_tv_user_level2. A shouldUnbind of 1 shows the unbind button
     * and any other value hides it. For example, level 2 with shouldUnbind 1 gives a shared-user
     * tag and a visible button.
     */
    public void setData(String logo, String nickname, int level, int shouldUnbind) {

        mTvViewDevmumberUserNickname.setText(nickname);

        // The avatar is loaded through ImageUtil, with iv_avatar_default as its fallback.
        ImageUtil.loadAvatarImage(logo,mImvViewDevmumberUserPic ,R.drawable.iv_avatar_default);

        String levelStr = ( 1 == level ? context.getResources().getString(R.string.admin) : context.getResources().getString(R.string.shared_user));

        mTvViewDevmumberUserLevel.setText(levelStr);

        Drawable levelBg = ( 1 == level ? context.getResources().getDrawable(R.drawable.bg_tv_user_level1) : context.getResources().getDrawable(R.drawable.bg_tv_user_level2));

        mTvViewDevmumberUserLevel.setBackground(levelBg);

        mImbViewDevmumberUserUnbind.setVisibility( 1 == shouldUnbind ? View.VISIBLE : View.GONE);

    }

    /**
     * Only the unbind button gets this listener, and passing null removes it.
     */
    public void setUnbindLickListener(@Nullable OnClickListener l) {

        mImbViewDevmumberUserUnbind.setOnClickListener(l);
    }
}
