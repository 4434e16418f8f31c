// Stands in for com.umeng.socialize.media.UMImage (Umeng share, not served): an image to share,
// by URL or as a bitmap. The share service is not rebuilt, so it is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
