/*
 * Saves a bitmap under external storage, uploads a multipart file and sends a new avatar path to
 * the test API service. The save's directory is prepared when savePicToDisk is called, but the
 * file is written only inside the Observable when it is subscribed, so the subscriber decides the
 * thread. The upload and avatar calls each make one request and pass its Observable through the
 * shared HTTP transformer.
 */
package com.galdarix.tatahome.mvp.model;

import android.graphics.Bitmap;
import android.os.Environment;

import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.UploadFileEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.AvatarDetailContract;
import com.galdarix.tatahome.util.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

public class AvatarDetailModelImpl implements AvatarDetailContract.Model {
    @Override
    public Observable<Void> savePicToDisk(final String picName, final Bitmap bitmap) {
        // 待存储的目录
        File dir = new File(Environment.getExternalStorageDirectory(), "Robot");
        // mkdir makes only the last directory level, so the external storage root must already
        // exist for "Robot" to be created.
        if (!dir.exists()) {
            // 创建相应目录
            dir.mkdir();
        }
        final File robotPicDir = dir;
        // 存储
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                try {
                    // The file is robot_<picName>.png inside that directory, and an existing file
                    // of that name is overwritten.
                    FileOutputStream fos = new FileOutputStream(
                            new File(robotPicDir.getAbsolutePath(),
                                    String.format(Locale.CHINA, "robot_%s.png", picName)));
                    try {
                        // Written as JPEG at quality 80; the finally block closes the stream even
                        // when compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    L.d("SAVING PIC THREAD:" + Thread.currentThread().getName());
                    // A Void stream has no item to emit: the save ends in onComplete.
                    e.onComplete();
                } catch (IOException e1) {
                    // Any IOException, including failing to open the file, reaches the subscriber
                    // as an error whose message is "io error"; the original exception is only
                    // printed.
                    e.onError(new Throwable("io error"));
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    public Observable<BaseEntity<UploadFileEntity>> uploadFile(MultipartBody.Part file) {
        return Api.getInstance().getApiTestService()
                .uploadFile(file)
                .compose(Http.<BaseEntity<UploadFileEntity>>httpTransformer());
    }

    /**
     * Only the "avatar" key is put, so the request carries the given path alone.
     */
    @Override
    public Observable<BaseEntity<Data>> updateAvatar(String path) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("avatar", path);
        return Api.getInstance().getApiTestService()
                .updateAvatarAndNickname(params)
                .compose(Http.<BaseEntity<Data>>httpTransformer());
    }
}
