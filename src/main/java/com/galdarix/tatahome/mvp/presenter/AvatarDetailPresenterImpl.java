/*
 * pickPhoto starts the camera or gallery through RxActivityResult, and onPhoto writes the result
 * to one JPEG in the cache and uploads it. saveAvatar then sets the uploaded address as the avatar
 * before the view is told. One loading dialog spans both server calls. savePic fetches an image
 * through Glide and hands the bitmap to the model for writing. The save, upload and update streams
 * are bound to the view's lifecycle.
 */
package com.galdarix.tatahome.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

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

import rx_activity_result2.RxActivityResult;

/**
 * Changes the avatar: a photo from the camera or the gallery goes to the server, the server's
 * address of it becomes the user's avatar; also saves an avatar to the phone. The view is a
 * BaseActivity.
 */
public class AvatarDetailPresenterImpl implements AvatarDetailContract.Presenter {
    private final AvatarDetailContract.View mView;
    /**
     * Built here, so this presenter always talks to AvatarDetailModelImpl.
     */
    private final AvatarDetailContract.Model mModel = new AvatarDetailModelImpl();

    public AvatarDetailPresenterImpl(AvatarDetailContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        // Call before the view uses the presenter: it hands this presenter to the view, then lets
        // the view react to being attached.
        mView.setPresenter(this);
        mView.onAttachPresenter();
    }

    @Override
    public void unInit() {
        mView.onDetachPresenter();
    }

    @Override
    public void tryToTakePhoto() {
        // true tells onPhoto to read the camera's thumbnail from the extras instead of a content
        // address.
        pickPhoto(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), true);
    }

    @Override
    public void tryToSelectPhoto() {
        pickPhoto(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), false);
    }

    @Override
    public void savePic(String url) {
        // The cast holds only while the view is a BaseActivity; Glide ties the load to that
        // activity.
        BaseActivity activity = (BaseActivity) mView;
        // submit().get() blocks until the bitmap is ready, which is why the callable runs on io;
        // the current time in milliseconds becomes the picture's name.
        Observable.fromCallable(() -> Glide.with(activity).asBitmap().load(url).submit().get())
                .subscribeOn(Schedulers.io())
                .flatMap(bitmap -> mModel.savePicToDisk(String.valueOf(System.currentTimeMillis()), bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(v -> {
                }, e -> ShowToast.show("保存失败"), () -> ShowToast.show("保存成功"));
    }

    private void pickPhoto(Intent intent, boolean fromCamera) {
        RxActivityResult.on((BaseActivity) mView).startIntent(intent)
                .subscribe(result -> {
                    // Only RESULT_OK with data goes on to onPhoto; a cancel or an empty result
                    // does nothing.
                    if (result.resultCode() == Activity.RESULT_OK && result.data() != null) {
                        onPhoto(fromCamera, result.data());
                    }
                });
    }

    /**
     * The camera's thumbnail or the picked image, sent to the server as a JPEG.
     */
    private void onPhoto(boolean fromCamera, Intent data) {
        BaseActivity activity = (BaseActivity) mView;
        // The same cache file every time, so each new photo overwrites the previous one before
        // upload.
        File file = new File(activity.getCacheDir(), "avatar.jpg");
        try {
            Bitmap bitmap;
            if (fromCamera) {
                // ACTION_IMAGE_CAPTURE without an output address returns a small thumbnail bitmap
                // under the "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    // decodeStream gives null for data it can't decode; compress then throws, and
                    // the catch below shows the failure toast.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG quality 90 of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            ShowToast.show("获取图片失败");
            // Stops here, so no dialog is shown and nothing is uploaded.
            return;
        }
        // Dismissed on the upload's error, or by either handler of saveAvatar after a successful
        // upload.
        activity.showLoading("正在上传头像");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        mModel.uploadFile(part)
                .compose(mView.bindLifecycle())
                .subscribe(new HttpSubscriber<UploadFileEntity>() {
                    @Override
                    public void OnSucceed(UploadFileEntity body) {
                        // Chains the second call; the loading dialog stays up until that call
                        // ends.
                        saveAvatar(body.getUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps HttpSubscriber's own error handling, then closes the dialog and
                        // shows the error.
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
                        // Stores the address locally as well as showing it, so readers of
                        // UserInfoManager get the new avatar.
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
}
