package com.galdarix.tatahome.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.galdarix.tatahome.activity.BaseActivity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UploadFileEntity;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.AvatarDetailContract;
import com.galdarix.tatahome.mvp.model.AvatarDetailModelImpl;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Changes the avatar: a photo from the camera or the gallery goes to the server, the server's
 * address of it becomes the user's avatar; also saves an avatar to the phone. The view is a
 * BaseActivity.
 */
public class AvatarDetailPresenterImpl implements AvatarDetailContract.Presenter {
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_SELECT_PHOTO = 2;
    private static final String RESULT_FRAGMENT_TAG = "avatar_photo_result";
    private final AvatarDetailContract.View mView;
    private final AvatarDetailContract.Model mModel = new AvatarDetailModelImpl();

    public AvatarDetailPresenterImpl(AvatarDetailContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        mView.setPresenter(this);
        mView.onAttachPresenter();
    }

    @Override
    public void unInit() {
        mView.onDetachPresenter();
    }

    @Override
    public void tryToTakePhoto() {
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    @Override
    public void tryToSelectPhoto() {
        startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_SELECT_PHOTO);
    }

    @Override
    public void savePic(String url) {
        BaseActivity activity = (BaseActivity) mView;
        Observable.fromCallable(() -> Glide.with(activity).asBitmap().load(url).submit().get())
                .subscribeOn(Schedulers.io())
                .flatMap(bitmap -> mModel.savePicToDisk(String.valueOf(System.currentTimeMillis()), bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(v -> {
                }, e -> ShowToast.show("保存失败"), () -> ShowToast.show("保存成功"));
    }

    private void startForResult(Intent intent, int requestCode) {
        FragmentManager manager = ((FragmentActivity) mView).getSupportFragmentManager();
        PhotoResultFragment fragment = (PhotoResultFragment) manager.findFragmentByTag(RESULT_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PhotoResultFragment();
            manager.beginTransaction().add(fragment, RESULT_FRAGMENT_TAG).commitNow();
        }
        fragment.mPresenter = this;
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The camera's thumbnail or the picked image, sent to the server as a JPEG.
     */
    void onPhoto(int requestCode, Intent data) {
        BaseActivity activity = (BaseActivity) mView;
        File file = new File(activity.getCacheDir(), "avatar.jpg");
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_TAKE_PHOTO) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            ShowToast.show("获取图片失败");
            return;
        }
        activity.showLoading("正在上传头像");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        mModel.uploadFile(part)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<UploadFileEntity>() {
                    @Override
                    public void OnSucceed(UploadFileEntity body) {
                        saveAvatar(body.getUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.dismissLoading();
                        ShowToast.show(e);
                    }
                });
    }

    private void saveAvatar(String url) {
        BaseActivity activity = (BaseActivity) mView;
        mModel.updateAvatar(url)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data body) {
                        activity.dismissLoading();
                        UserInfoManager.setAvatar(url);
                        mView.updateAvatar(url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.dismissLoading();
                        ShowToast.show(e);
                    }
                });
    }

    /**
     * Receives the camera's or gallery's answer for the presenter.
     */
    public static class PhotoResultFragment extends Fragment {
        private AvatarDetailPresenterImpl mPresenter;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (mPresenter != null && resultCode == Activity.RESULT_OK && data != null) {
                mPresenter.onPhoto(requestCode, data);
            }
        }
    }
}
