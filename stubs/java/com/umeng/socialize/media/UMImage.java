// Plain stand-in for Umeng share's UMImage: the image file a share carries.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final File mFile;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public File asFileImage() {
        return mFile;
    }
}
