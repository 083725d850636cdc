/*
 * Loads a URL into an ImageView through Glide, with an optional placeholder and an optional circle
 * crop. Glide.with(imageView) ties each request to the lifecycle of the view's host.
 */
package com.galdarix.tatahome.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.tatahome.R;

/**
 * Image loading through Glide.
 */
public class ImageUtil {

    public static void loadImage(String url, ImageView imageView) {
        // Uses the app's default drawable as both placeholder and error image.
        loadImage(url, imageView, R.drawable.imageutil_default);
    }

    /**
     * Shows placeholder while loading and when the image can't be had.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImageWithoutDefault(String url, ImageView imageView) {
        // With no placeholder or error drawable set, Glide shows nothing of its own while loading
        // or after a failure.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * The image cut to a circle.
     */
    public static void loadAvatarImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
