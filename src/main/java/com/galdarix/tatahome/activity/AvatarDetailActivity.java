/*
 * Shows the user's current avatar in a full-screen preview and offers four actions: take a photo,
 * pick one from the gallery, save the current avatar, or cancel. onCreate builds the layout and
 * creates the presenter with this view, then calls init. onAttachPresenter, the contract's view
 * callback, loads the preview and wires the click handlers to the presenter. The presenter reports
 * a finished change through updateAvatar, which shows the new image and closes the screen.
 * onDestroy calls unInit to release the presenter.
 */
package com.galdarix.tatahome.activity;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityAvatarDetailBinding;
import com.galdarix.tatahome.mvp.contract.AvatarDetailContract;
import com.galdarix.tatahome.mvp.presenter.AvatarDetailPresenterImpl;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AvatarDetailActivity extends TitleBarActivity implements AvatarDetailContract.View {

    private AvatarDetailContract.Presenter mPresenter;
    private RxPermissions rxPermissions;
    private ActivityAvatarDetailBinding mActivityAvatarDetailBinding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root is passed to the base class's
        // setContentViewWithoutPadding rather than to setContentView.
        mActivityAvatarDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_avatar_detail, null, false);
        setContentViewWithoutPadding(mActivityAvatarDetailBinding.getRoot());
        setBackIc(R.drawable.ic_black_24dp);
        setTitleBarBackgroundColor(R.color.transparent);
        // The permission helper is created before the presenter because onAttachPresenter
        // dereferences rxPermissions when it wires the camera button.
        rxPermissions = new RxPermissions(this);
        // 实例化 Presenter 并进行初始化操作
        mPresenter = new AvatarDetailPresenterImpl(this);
        mPresenter.init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放 Presenter 的资源或其他操作
        mPresenter.unInit();
    }
    @Override
    public void setPresenter(AvatarDetailContract.Presenter presenter) {
        // 设置 Presenter 的实现类
        mPresenter = presenter;
    }

    @Override
    public void onAttachPresenter() {
        // The third argument is the drawable resource handed to the avatar loader as the default
        // image.
        ImageUtil.loadAvatarImage(UserInfoManager.getAvatar(), mActivityAvatarDetailBinding.ivAvatarPreview, R.drawable.iv_avatar_default);
        // 绑定相关事件
        RxView.clicks(mActivityAvatarDetailBinding.tvAvatarTakePhoto).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 用户授予了摄像头权限，可以启用摄像头功能的代码
                            mPresenter.tryToTakePhoto();
                        } else {
                            // 用户未授予摄像头权限，提示用户或禁用相关功能
                            ShowToast.show("请授予摄像头权限");
                        }
                    }
                });
        RxView.clicks(mActivityAvatarDetailBinding.tvAvatarSelectPhoto).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mPresenter.tryToSelectPhoto();
            }
        });
        RxView.clicks(mActivityAvatarDetailBinding.tvAvatarSavePhoto).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // TextUtils.isEmpty treats both null and an empty string as no avatar, so savePic
                // is never given an empty path.
                if (TextUtils.isEmpty(UserInfoManager.getAvatar())) {
                    ShowToast.show("保存失败");
                } else {
                    mPresenter.savePic(UserInfoManager.getAvatar());
                }
            }
        });

        RxView.clicks(mActivityAvatarDetailBinding.tvAvatarCancel).compose(bindLifecycle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // finishAfterTransition lets a shared-element exit transition play where the
                // platform supports it, and otherwise simply finishes.
                ActivityCompat.finishAfterTransition(AvatarDetailActivity.this);
            }
        });

    }
    @Override
    public void onDetachPresenter() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this full-screen preview.
        return false;
    }

    @Override
    protected void setStatusBar() {
        // The status bar is made translucent so the preview image shows beneath it.
        StatusBarUtil.setTranslucentForImageView(AvatarDetailActivity.this, 51, null);
    }

    @Override
    public void updateAvatar(String pathName) {
        // The new image is loaded into the preview first, then the screen closes and a success
        // toast is shown.
        ImageUtil.loadImage(pathName,mActivityAvatarDetailBinding.ivAvatarPreview);
        finish();
        ShowToast.show("修改成功");
    }


}
