/*
 * Fills a screen of three blocks, each from its own network request: the single hottest work, a
 * grid of the newest works, and a set of newest tags. onCreateView binds the views and attaches an
 * adapter to the grid, then starts the requests. The answers run on the main thread: the
 * hottest-work answer writes into the bound views, the works answer hands a list to the adapter,
 * and the tags answer inflates one clickable label per tag. Clicks open a work screen, a web page
 * for a work, or a subscribe screen for a tag, and onDestroyView clears the shared requests before
 * it releases the bindings.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.garden.GardenRepoActivity;
import cn.evrezo.apps.bralerio.ui.search.FixGridLayout;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.MyGridView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.NewestTagMo;
import com.bralerio.sdk.respone.GethotestResp;
import com.bralerio.sdk.respone.Getnewesttag2Resp;
import com.bralerio.sdk.respone.NewestWorksListResp;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GardenFragment2 extends Fragment {
    /**
     * Created anew in initView for each view; the works-list answer replaces its data.
     */
    MyGridAdapter myGridAdapter;
    @BindView(R.id.todayicon)
    ImageView todayicon;

    @BindView(R.id.gricount)
    TextView gricount;
    @BindView(R.id.grilin)
    LinearLayout grilin;
    @BindView(R.id.grirectxt)
    TextView grirectxt;
    @BindView(R.id.gricontent)
    TextView gricontent;
    @BindView(R.id.grirel)
    RelativeLayout grirel;
    @BindView(R.id.contetnlin)
    LinearLayout contetnlin;
    @BindView(R.id.gradentable)
    MyGridView gradentable;
    @BindView(R.id.fix_view)
    FixGridLayout fixView;
    @BindView(R.id.griimg)
    ImageView griimg;
    /** The view's requests and bindings, released with the view. */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fm_garden2, null);
        unbinder = ButterKnife.bind(this, view);
        // initView puts in place the adapter that the works-list answer fills.
        initView();
        getHotest();
        getNewestWorksList();
        getNewTags();
        return view;
    }

    /**
     * The adapter starts with an empty list, so the grid shows no rows until the works answer
     * arrives.
     */
    private void initView() {
        myGridAdapter = new MyGridAdapter(getActivity());
        gradentable.setAdapter(myGridAdapter);
    }

    /**
     * Requests the hottest work with a null argument. On a non-null result it fills the picture,
     * like count, title and text, and makes the block open that work; a missing result leaves the
     * block untouched and without a click handler.
     */
    private void getHotest() {
        subscriptions.add(NetApp.apiService(WebApiService.class).apiGethotest(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GethotestResp>() {

                    @Override
                    public void onNext(GethotestResp gethotestResp) {
                        super.onNext(gethotestResp);
                        if (gethotestResp != null && gethotestResp.result != null) {

                            ImageLoaderUtil.loadImage(griimg, gethotestResp.result.picUrl);
                            gricount.setText("" + gethotestResp.result.likedCount);
                            grirectxt.setText(gethotestResp.result.name);
                            gricontent.setText(gethotestResp.result.context);
                            grirel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // objId is read from the captured response when the click
                                    // happens and turned into the String that
                                    // startGardenRepoActivity takes.
                                    GardenRepoActivity.startGardenRepoActivity(getActivity(), "" + gethotestResp.result.objId);
                                }
                            });
                        }
                    }
                }));

    }

    /**
     * Requests the newest tags and adds one label per tag to fixView, in the order the server
     * returns them. Each label carries its NewestTagMo as its view tag, so the click handler reads
     * back which tag was clicked and opens the subscribe screen for its text.
     */
    private void getNewTags() {
        subscriptions.add(NetApp.apiService(WebApiService.class).apigetnewesttag2(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Getnewesttag2Resp>() {

                    @Override
                    public void onNext(Getnewesttag2Resp getnewesttag2Resp) {
                        super.onNext(getnewesttag2Resp);
                        if (getnewesttag2Resp != null && getnewesttag2Resp.result != null) {
                            for (NewestTagMo newestTagMo : getnewesttag2Resp.result) {
                                // The root of item_popular_view must be a TextView for this cast
                                // to hold; a new label is inflated for every tag.
                                TextView textView = (TextView) View.inflate(getContext(), R.layout.item_popular_view, null);
                                textView.setText(newestTagMo.tag);
                                textView.setTag(newestTagMo);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NewestTagMo tagMo = (NewestTagMo) view.getTag();
                                        SubscribeActivity.startSubscribeActivity(getActivity(),tagMo.tag);
                                    }
                                });

                                fixView.addView(textView);
                            }
                        }
                    }
                }));

    }

    /**
     * Requests the newest works for the signed-in user, so App.userMo must be set; a non-null
     * result becomes the adapter's whole data set.
     */
    private void getNewestWorksList() {
        subscriptions.add(NetApp.apiService(WebApiService.class).apiGetNewestWorksList(1, 20, App.userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewestWorksListResp>() {

                    @Override
                    public void onNext(NewestWorksListResp newestWorksListResp) {
                        super.onNext(newestWorksListResp);
                        if (newestWorksListResp != null && newestWorksListResp.result != null) {
                            myGridAdapter.setAllData(newestWorksListResp.result);
                        }
                    }
                }));

    }


    /**
     * Grid adapter for the newest works: it holds the list given to setAllData and builds one row
     * per entry, reusing recycled rows through a ViewHolder kept as the row's tag.
     */
    class MyGridAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount returns 0 before any data arrives; setAllData swaps in the
         * caller's list by reference instead of copying it.
         */
        List<NewestWorksListResp.ResultBean> resultBeanList= new ArrayList<>();
        /**
         * Used only to get the inflater for new rows.
         */
        private Context context;

        public MyGridAdapter(Context context) {
            this.context = context;
        }

        /**
         * The list must not be null, because getCount and getView read it directly; the works
         * answer checks for null before calling here. notifyDataSetChanged makes the grid ask for
         * the count and the rows again.
         */
        public void setAllData(List<NewestWorksListResp.ResultBean> resultBeanList) {
            this.resultBeanList = resultBeanList;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return resultBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply the positions.
            return i;
        }

        /**
         * Builds row i. A new row is inflated, and its child views are looked up once and stored
         * in a ViewHolder set as the row's tag; a recycled row gets its holder back from the tag,
         * so findViewById runs only for new rows. The row is then filled from entry i.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_newest_work, null);
                viewHolder = new ViewHolder();
                viewHolder.hotlin = (RelativeLayout) convertView.findViewById(R.id.hotlin);
                viewHolder.hotimg = (ImageView) convertView.findViewById(R.id.hotimg);
                viewHolder.todayicon = (ImageView) convertView.findViewById(R.id.todayicon);
                viewHolder.counttxt = (TextView) convertView.findViewById(R.id.counttxt);
                viewHolder.writertxt = (TextView) convertView.findViewById(R.id.writertxt);
                viewHolder.gricount = (TextView) convertView.findViewById(R.id.gricount);
                viewHolder.hotname = (TextView) convertView.findViewById(R.id.hotname);
                viewHolder.hotcontent = (TextView) convertView.findViewById(R.id.hotcontent);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The grid asks only for positions below getCount, so i is in range.
            NewestWorksListResp.ResultBean resultBean=resultBeanList.get(i);
            viewHolder.hotname.setText(resultBean.name);
            viewHolder.hotcontent.setText(resultBean.context);
            viewHolder.writertxt.setText(resultBean.userName);
            viewHolder.gricount.setText(""+resultBean.likedCount);
            // Only the entry's first picture is shown, and only when the entry has at least one.
            if(resultBean.picList!=null&&resultBean.picList.size()>0){
                ImageLoaderUtil.loadImage(viewHolder.hotimg,resultBean.picList.get(0).picUrl);
            }
            // Each call replaces the recycled row's old listener, so a click refers to the entry
            // now shown, captured as resultBean.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page address is built at click time from the user id, the work id and
                    // the current app token, so the token in effect when the row is tapped is
                    // used.
                    String url = NetSdkEnv.getWorkH5(App.userMo.id, resultBean.id, NetApp.getAppToken());
                    WebViewActivity.startWebViewActivity(getActivity(), url);
                }
            });

            return convertView;
        }

        /**
         * Shared by all getView calls; each call sets it before use, and getView runs on the main
         * thread, so it refers only to the row being built.
         */
        private ViewHolder viewHolder;

        /**
         * Child views of one row, looked up once when the row is inflated.
         */
        public class ViewHolder {
            public ImageView hotimg;
            public TextView hotcontent;
            public TextView hotname;
            public ImageView todayicon;
            public TextView writertxt;
            public TextView counttxt;
            public TextView gricount;
            public RelativeLayout hotlin;
        }
    }


    /**
     * The adapter stays on the fragment object, but the next onCreateView replaces it with a new
     * one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer still on its way would write into the dead views, or inflate with no context.
        subscriptions.clear();
        // The clear above leaves the CompositeSubscription open for the next onCreateView's
        // requests; unbind nulls the bound views and throws if called twice.
        unbinder.unbind();
    }
}
