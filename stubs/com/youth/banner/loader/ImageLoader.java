// Stands in for com.youth.banner.loader.ImageLoader (youth banner 1.4, not served in this shape):
// the app's loaders put one image path into one page of a Banner.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
