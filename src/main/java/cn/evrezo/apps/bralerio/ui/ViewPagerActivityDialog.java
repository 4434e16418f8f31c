/*
 * Full-screen image viewer, started through startViewPagerActivityDialog with a list of image
 * address strings and the index to open at. onCreate reads both extras, builds the pager adapter
 * and jumps to the start page. Each page inflates item_photo_view, loads its image with a
 * transparent placeholder and shows a "current/total" counter. Touching outside the window closes
 * the activity.
 */
package cn.evrezo.apps.bralerio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

import java.util.ArrayList;

public class ViewPagerActivityDialog extends Activity {
    private static final String INTENT_DATA = "INTENT_DATA";
    private static final String INTENT_CURRENT = "INTENT_CURRENT";
    private ArrayList<String> dataString = null;

    /**
     * currentImage should lie within imags; the pager clamps it, but an empty list shows no page.
     */
    public static void startViewPagerActivityDialog(Context context, ArrayList<String> imags, int currentImage) {
        Intent intent = new Intent(context, ViewPagerActivityDialog.class);
        intent.putStringArrayListExtra(INTENT_DATA, imags);
        intent.putExtra(INTENT_CURRENT, currentImage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so touching outside the window closes the activity from
        // the start.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_viewpager);
        ButterKnife.bind(this);
        dataString = getIntent().getStringArrayListExtra(INTENT_DATA);
        // Falls back to the first page if the extra is missing.
        currentItem = getIntent().getIntExtra(INTENT_CURRENT, 0);
        SamplePagerAdapter adapter = new SamplePagerAdapter();
        // The horizontal margin dimension puts a gap between neighbouring images while swiping.
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);
    }

    int currentItem = 0;

    class SamplePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // A missing list extra gives zero pages rather than a crash.
            return dataString != null ? dataString.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.item_photo_view, container, false);
            final AutoImageView imageView = (AutoImageView) view.findViewById(R.id.aiv_benzi);
            final TextView tvBenziCount = (TextView) view.findViewById(R.id.tv_benzi_count);
            // Each page is built when the pager needs it; the image key is the string at this
            // position.
            ImageLoaderUtil.loadImage(imageView, dataString.get(position), R.color.transparent);
            container.addView(view,
                    ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            // Turns the 0-based position into a 1-based counter: position 2 of 5 images shows
            // "3/5".
            tvBenziCount.setText(position + 1 + "/" + dataString.size());
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so a plain identity check matches them.
            return view == object;
        }

    }

    @BindView(R.id.view_pager)
    ViewPager viewPager;

}
