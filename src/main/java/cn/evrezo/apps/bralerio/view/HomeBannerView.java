/*
 * A home-list row holder that shows a carousel of banner images and opens a screen that depends on
 * the banner tapped. bindData reads the banner list from a HomeMo, hands the cover URLs to the
 * Banner with a Glide-backed loader, and starts it. It then installs a click listener that maps
 * the tapped banner's objType to a web page, an event detail screen or a garden screen. Those
 * screens are started from mContext, which only the two-argument constructor sets.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.model.HomeMo;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.ui.garden.GardenRepoActivity;

import com.bumptech.glide.Glide;
import com.bralerio.sdk.model.BannerMo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends BaseAdapter.BaseViewHolder {
    @BindView(R.id.banner_home)
    Banner bannerHome;

    Context mContext;

    public HomeBannerView(Context context,ViewGroup parent) {
        this(parent);
        mContext = context;
    }

    public HomeBannerView(ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params; the row is not added to
        // it here.
        this((LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner, parent, false)));
    }

    public HomeBannerView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object data) {
        final HomeMo homeMo = (HomeMo) data;
        // The unchecked cast expects homeData to hold BannerMo items. Cover URLs are added in list
        // order, so image i matches bannerMos index i.
        final List<BannerMo> bannerMos = (List<BannerMo>) homeMo.homeData;

        List<String> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (BannerMo bannerMo : bannerMos) {
            imageUrls.add(bannerMo.coverPicUrl);
            titles.add(bannerMo.name);
        }
        bannerHome.setBannerStyle(1);
        //底部指示器的位置
        bannerHome.setIndicatorGravity(7);
        bannerHome.setImages(imageUrls);
        bannerHome.setImageLoader(new GlideImageLoader());
        // start is called after the images and the loader are set, so the banner has both when it
        // begins.
        bannerHome.start();

        bannerHome.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The reported position is treated as one-based: tapping the first image gives 1
                // and reads index 0.
                BannerMo bannerMo = bannerMos.get(position-1);
                // objType 0 opens a web page only when url is non-empty. Type 101 opens event
                // detail and type 1 opens the garden repo, both with objId. Any other type does
                // nothing.
                if(bannerMo.objType == 0) {//跳转网页
                    if(!TextUtils.isEmpty(bannerMo.url)) {
                        WebViewActivity.startWebViewActivity(mContext,bannerMo.url);
                    }
                } else if (bannerMo.objType == 101) {//跳转活动详情
                    EventDetailActivity2.startEventDetailActivity(mContext,bannerMo.objId);
                } else if (bannerMo.objType == 1) {
                    GardenRepoActivity.startGardenRepoActivity(mContext,bannerMo.objId);
                }

            }
        });

    }


    /**
     * Lets the Banner draw each entry through Glide; path is one of the URL strings passed to
     * setImages.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }
}
