// Plain stand-in for Umeng share's ShareAction (no share platform is reached): share() reports to
// the listener onStart, then onResult when the image to share is a readable, non-empty file, else onError.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMImage mImage;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    /** The text goes nowhere: only the image decides the result. */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        File file = mImage == null ? null : mImage.asFileImage();
        if (file != null && file.canRead() && file.length() > 0) {
            mListener.onResult(mPlatform);
        } else {
            mListener.onError(mPlatform, new FileNotFoundException("no image to share: " + file));
        }
    }
}
