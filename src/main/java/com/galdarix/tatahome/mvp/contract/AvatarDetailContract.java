/*
 * Contract of the avatar screen: the presenter takes, picks and saves photos, and the model does
 * the disk and network work as Observables. The view hears only the accepted address, through
 * updateAvatar.
 */
package com.galdarix.tatahome.mvp.contract;

import android.graphics.Bitmap;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UploadFileEntity;
import com.galdarix.tatahome.mvp.BasePresenter;
import com.galdarix.tatahome.mvp.BaseView;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface AvatarDetailContract {

    interface View extends BaseView<Presenter> {
        /**
         * The new avatar's address, after the server has taken it.
         */
        void updateAvatar(String avatarUrl);
    }

    interface Presenter extends BasePresenter {
        void tryToTakePhoto();

        void tryToSelectPhoto();

        /**
         * Saves the image at this address to the phone.
         */
        void savePic(String url);
    }

    interface Model {
        Observable<Void> savePicToDisk(String picName, Bitmap bitmap);

        /**
         * Uploads one multipart file part; the envelope's data carries the stored file's address.
         */
        Observable<BaseEntity<UploadFileEntity>> uploadFile(MultipartBody.Part file);

        /**
         * Sets the user's avatar to an address returned by uploadFile.
         */
        Observable<BaseEntity<Data>> updateAvatar(String path);
    }
}
