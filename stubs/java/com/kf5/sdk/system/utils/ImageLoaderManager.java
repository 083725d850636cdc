// Plain stand-in for the KF5 support-chat SDK's ImageLoaderManager: loads an image URL into an ImageView with Glide.
package com.kf5.sdk.system.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderManager {
    private final Context mContext;

    private ImageLoaderManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ImageLoaderManager getInstance(Context context) {
        return new ImageLoaderManager(context);
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }
}
