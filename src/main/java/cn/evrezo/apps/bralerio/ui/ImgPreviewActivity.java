/*
 * Loads the picture whose URL comes in the intent extra and lets the user zoom and pan it. Touches
 * on the surrounding frame go to both a pinch detector and a gesture detector. Every zoom goes
 * through setScale, which clamps the scale to between 1 and 4. setScale then calls moveBy with
 * zero, which pulls the offset back inside the limits of the new scale.
 */
package cn.evrezo.apps.bralerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

/**
 * Shows one picture by URL. Pinching scales it between 1x and 4x, a double tap switches between 1x
 * and 2x, and a scaled picture can be dragged, never beyond its edges.
 */
public class ImgPreviewActivity extends ActionBarActivity {
    private static final String INTENT_URL = "INTENT_URL";
    private static final float MAX_SCALE = 4f;

    private ImageView ivPreview;
    /**
     * The scale of both axes, kept between 1 and MAX_SCALE by setScale.
     */
    private float scale = 1f;

    public static void startImgPreviewActivity(Context context, String url) {
        Intent intent = new Intent(context, ImgPreviewActivity.class);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_img_preview);
        setLeftBack();
        setTitle("查看图片");
        ivPreview = (ImageView) findViewById(R.id.iv_preview);
        ImageLoaderUtil.loadImage(ivPreview, getIntent().getStringExtra(INTENT_URL));

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so it multiplies the running
                // scale. For example, scale 2 with factor 1.5 gives 3, while factor 3 gives 6,
                // which is clamped to 4.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x, even 1.1x, snaps back to 1x; only an unzoomed picture goes to
                // 2x.
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old point minus the new one, so they are negated to
                // make the picture follow the finger.
                moveBy(-distanceX, -distanceY);
                return true;
            }
        });
        // The frame takes the touches, so they are measured in unscaled coordinates.
        findViewById(R.id.fl_preview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                // Returning true keeps the rest of each gesture coming to this listener.
                return true;
            }
        });
    }

    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        ivPreview.setScaleX(scale);
        ivPreview.setScaleY(scale);
        moveBy(0f, 0f);
    }

    /**
     * The picture scales about its centre, so it may move by half of what scaling added each way.
     */
    private void moveBy(float dx, float dy) {
        // For example, a 400 px wide view at 2x is 800 px wide, 200 px more on each side, so
        // translation stays within ±200. At 1x the limit is 0, and the picture is pinned.
        float maxX = (scale - 1f) * ivPreview.getWidth() / 2f;
        float maxY = (scale - 1f) * ivPreview.getHeight() / 2f;
        ivPreview.setTranslationX(Math.max(-maxX, Math.min(maxX, ivPreview.getTranslationX() + dx)));
        ivPreview.setTranslationY(Math.max(-maxY, Math.min(maxY, ivPreview.getTranslationY() + dy)));
    }
}
