/*
 * Fills a screen of three separate blocks, each from its own network request: a rotating image
 * banner, a daily pick, and the first entry of a recommendation list. onCreateView binds the
 * views, sets up the banner, then starts the three requests. Each request runs on the io
 * scheduler, and its answer is delivered on the main thread, where it writes into the bound views
 * and attaches click handlers that open a web page, an event screen or a work screen. The requests
 * share one CompositeSubscription, which onDestroyView clears before it releases the view
 * bindings, so the requests end with the view.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.ui.garden.GardenRepoActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bumptech.glide.Glide;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.BannerMo;
import com.bralerio.sdk.respone.GetBannerListResponse;
import com.bralerio.sdk.respone.GetDailiRecommendResp;
import com.bralerio.sdk.respone.RecommendlistResp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GardenFragment1 extends Fragment {

    @BindView(R.id.banner_tuijian)
    Banner bannerTuijian;
    @BindView(R.id.recimg)
    ImageView recimg;
    @BindView(R.id.counttxt)
    TextView counttxt;
    @BindView(R.id.rectxt)
    TextView rectxt;
    @BindView(R.id.reccontent)
    TextView reccontent;
    @BindView(R.id.recrel)
    RelativeLayout recrel;
    @BindView(R.id.todayimg)
    ImageView todayimg;
    @BindView(R.id.rectxttwo)
    TextView rectxttwo;
    @BindView(R.id.reccontenttwo)
    TextView reccontenttwo;
    @BindView(R.id.writertxt)
    TextView writertxt;
    @BindView(R.id.today_icon)
    ImageView todayIcon;
    @BindView(R.id.todaycount)
    TextView todaycount;
    @BindView(R.id.todayrel)
    RelativeLayout todayrel;
    @BindView(R.id.hottxt)
    TextView hottxt;

    /**
     * Holds the image addresses the banner shows, in the order the server returns the entries;
     * because the order is the same, a click position maps back to the entry in the response.
     */
    List<String> bannerImageUrls;
    /** The view's requests and bindings, released with the view. */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set in onCreateView and used once in onDestroyView; the binding's unbind nulls every bound
     * field, and a second unbind on the same binder throws.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view; the fragment manager attaches the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fm_garden1, null);
        // Binding comes first, because initView and every response handler write to the annotated
        // fields, which stay null until ButterKnife fills them through
        // GardenFragment1_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        // initView creates the URL list and the image loader that the banner answer relies on.
        initView();
        // The three requests are independent and may answer in any order; each answer fills only
        // its own block.
        getBannerList();
        getDailiRecommend();
        getRecommendList();

        return view;
    }

    /**
     * Prepares the banner before any images arrive: a fresh URL list for this view, and a
     * Glide-backed loader that the banner calls for each image.
     */
    private void initView() {
        bannerImageUrls = new ArrayList<>();
        // banner style 0: no indicator; gravity 7: right
        bannerTuijian.setBannerStyle(0);
        bannerTuijian.setIndicatorGravity(7);
        bannerTuijian.setImageLoader(new GlideImageLoader());
    }

    /**
     * Requests the banner entries and copies each entry's cover picture URL into bannerImageUrls,
     * then gives the list to the banner, starts it, and installs a click handler that looks up the
     * clicked entry in the same response. If the response or its result is null, the banner stays
     * empty and gets no click handler.
     */
    private void getBannerList() {
        subscriptions.add(NetApp.apiService(WebApiService.class).apiWorksrecommendGetBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetBannerListResponse>() {

                    @Override
                    public void onNext(GetBannerListResponse getBannerListResponse) {
                        super.onNext(getBannerListResponse);
                        if(getBannerListResponse!=null&&getBannerListResponse.result!=null){
                            for(BannerMo bannerMo:getBannerListResponse.result){
                                bannerImageUrls.add(bannerMo.coverPicUrl);
                            }
                            // The images are set before start, so the banner starts with this
                            // response's URLs.
                            bannerTuijian.setImages(bannerImageUrls);
                            bannerTuijian.start();
                            bannerTuijian.setOnBannerClickListener(new OnBannerClickListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Positions are treated as starting at 1, so one is
                                    // subtracted: a click at position 1 reads result.get(0), the
                                    // entry whose cover is the first URL in bannerImageUrls.
                                    BannerMo bannerMo=getBannerListResponse.result.get(position-1);
                                    //0网页  1作品  101粥棚活动
                                    if(bannerMo.objType==0){
                                        // A web entry whose url is null or empty is ignored, and
                                        // so is any objType other than 0, 1 and 101.
                                        if(!TextUtils.isEmpty(bannerMo.url)){
                                            WebViewActivity.startWebViewActivity(getActivity(),bannerMo.url);
                                        }

                                    }else if(bannerMo.objType==101){
                                        EventDetailActivity2.startEventDetailActivity(getActivity(),bannerMo.objId);
                                    }else if(bannerMo.objType==1){
                                        GardenRepoActivity.startGardenRepoActivity(getActivity(),bannerMo.objId);
                                    }
                                }
                            });
                        }
                    }

                    // onCompleted and onError only hand over to BaseSubscriber; on failure, no
                    // banner images are set here.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Requests the daily pick for the signed-in user, so App.userMo must be set before the view is
     * created. On a non-null result it fills the picture, title, text, author and like count, and
     * makes the whole block open that work.
     */
    private void getDailiRecommend() {
        subscriptions.add(NetApp.apiService(WebApiService.class).apiGetDailiRecommend(App.userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetDailiRecommendResp>() {

                    @Override
                    public void onNext(GetDailiRecommendResp getDailiRecommendResp) {
                        super.onNext(getDailiRecommendResp);
                        if(getDailiRecommendResp!=null&&getDailiRecommendResp.result!=null){
                            ImageLoaderUtil.loadImage(todayimg,getDailiRecommendResp.result.picUrl);
                            rectxttwo.setText(getDailiRecommendResp.result.name);
                            reccontenttwo.setText(getDailiRecommendResp.result.context);
                            writertxt.setText(getDailiRecommendResp.result.userName);
                            // Concatenating with an empty string turns the count into text; an int
                            // passed straight to setText would be read as a string resource id.
                            todaycount.setText(""+getDailiRecommendResp.result.likedCount);

                            todayrel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The id is read from the captured response when the click
                                    // happens and turned into the String that
                                    // startGardenRepoActivity is given.
                                    GardenRepoActivity.startGardenRepoActivity(getActivity(),""+getDailiRecommendResp.result.id);
                                }
                            });
                        }
                    }
                }));

    }

    /**
     * Requests the recommendation list with a null argument and shows only its first entry:
     * picture, discussion count with its suffix, title and text. A null or empty list leaves the
     * block as the layout drew it.
     */
    private void getRecommendList() {
        subscriptions.add(NetApp.apiService(WebApiService.class).apiGetRecommendlist(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecommendlistResp>() {

                    @Override
                    public void onNext(RecommendlistResp recommendlistResp) {
                        super.onNext(recommendlistResp);
                        if(recommendlistResp!=null&&recommendlistResp.result!=null){
                            if(recommendlistResp.result.size()>0){
                                RecommendlistResp.ResultBean resultBean=recommendlistResp.result.get(0);
                                ImageLoaderUtil.loadImage(recimg,resultBean.picUrl);
                                counttxt.setText(resultBean.repoCount+"条讨论");
                                rectxt.setText(resultBean.name);
                                reccontent.setText(resultBean.context);
                            }
                        }
                    }
                }));

    }

    /**
     * Runs when the view goes away; the fragment object can survive this and create a new view
     * later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer still on its way would write into the dead views.
        subscriptions.clear();
        // The clear above, unlike unsubscribe, leaves the CompositeSubscription open, so the
        // requests added by the next onCreateView still run; unbind then nulls the views bound for
        // this one.
        unbinder.unbind();
    }

    /**
     * The banner's image loader: it passes each path from setImages, here a cover URL string, to
     * Glide, which loads it into the banner's ImageView using the given context.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
