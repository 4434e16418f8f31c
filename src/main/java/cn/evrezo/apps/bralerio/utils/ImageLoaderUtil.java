/*
 * Wraps Glide requests for ImageViews. Each loadImage overload starts from the view's own context,
 * turns animation off, and differs only in which drawables show while loading and after a failure.
 * GlideCircleTransform is a Glide transformation: it cuts the centred square out of a bitmap and
 * paints that square as a circle through a shader, reusing a bitmap from Glide's pool when one
 * fits.
 */
package cn.evrezo.apps.bralerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads images by URL or file path into ImageViews through Glide. No cross-fade is used, because
 * CircleImageView cannot draw Glide's transition drawable.
 */
public class ImageLoaderUtil {

    private ImageLoaderUtil() {
    }

    public static void loadImage(ImageView imageView, String url) {
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }

    /**
     * placeholderId is shown while loading and when the load fails.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderId) {
        Glide.with(imageView.getContext()).load(url).dontAnimate()
                .placeholder(placeholderId).error(placeholderId).into(imageView);
    }

    /**
     * Unlike the three-argument form, a failed load shows errorId rather than the placeholder.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderId, int errorId) {
        Glide.with(imageView.getContext()).load(url).dontAnimate()
                .placeholder(placeholderId).error(errorId).into(imageView);
    }

    /**
     * Crops the image to the largest centred circle.
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 300x200 bitmap gives size 200, x 50 and y 0, so the middle 200x200 square
            // is kept.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            // Takes a bitmap of exactly size by size from Glide's pool, and allocates a new one
            // only when the pool has none.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // With CLAMP the shader maps the square's pixels one to one onto the canvas, so the
            // circle drawn below shows the matching part of the square.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // A circle centred at (r, r) with radius r touches all four edges of the size-by-size
            // bitmap.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key; the class name never changes, so every instance
            // counts as the same transformation.
            return getClass().getName();
        }
    }
}
