/*
 * Shows the user's subscribed tags as a pull-to-refresh, paged list. A PagedListLoader subclass
 * requests each page from WebApiService on an IO thread and hands the answer back to the loader on
 * the main thread through onPage, or calls onFail on error. SubscriptionAdapter creates
 * SubscriptionView rows, each filling one tag's icon, name and count.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.view.PagedListLoader;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.GetUserSubscriptionListResp;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Third garden screen: the tags the user subscribes to, as in SubscribeListActivity. A tap opens
 * the tag's page.
 */
public class GardenFragment3 extends Fragment {
    /**
     * Used both as the page size of each request and as the loader's page size, so the two always
     * agree.
     */
    private static final int PAGE_SIZE = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_ptr_list, container, false);
        // The anonymous loader is not kept in a field; refresh starts the first load when the view
        // is created.
        new PagedListLoader<GetUserSubscriptionListResp.ResultBean>((PtrClassicFrameLayout) view.findViewById(R.id.material_style_ptr_frame),
                (RecyclerView) view.findViewById(R.id.recycler_view), new SubscriptionAdapter(getActivity()), PAGE_SIZE) {
            @Override
            protected void load(final int pageNo) {
                // pageNo comes from the loader and is final so the subscriber can pass it back
                // unchanged; the user id is read from App.userMo at each request.
                NetApp.apiService(WebApiService.class).apiGetUserSubscriptionList(pageNo, PAGE_SIZE, App.userMo.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<GetUserSubscriptionListResp>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onFail();
                            }

                            @Override
                            public void onNext(GetUserSubscriptionListResp resp) {
                                super.onNext(resp);
                                // A null response is passed on as a null list for the same page
                                // number, so the loader gets an answer either way.
                                onPage(pageNo, resp != null ? resp.result : null);
                            }
                        });
            }
        }.refresh();
        return view;
    }

    private class SubscriptionAdapter extends BaseAdapter<GetUserSubscriptionListResp.ResultBean, BaseAdapter.BaseViewHolder<GetUserSubscriptionListResp.ResultBean>> {
        public SubscriptionAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseAdapter.BaseViewHolder<GetUserSubscriptionListResp.ResultBean> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_subscribe_list against parent without attaching it,
            // as RecyclerView requires.
            return new SubscriptionView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_list, parent, false));
        }
    }

    /**
     * An inner class rather than a static one, so bindData can reach the fragment's getActivity
     * when a row is tapped.
     */
    class SubscriptionView extends BaseAdapter.BaseViewHolder<GetUserSubscriptionListResp.ResultBean> {
        ImageView tvSubscribeIcon;
        TextView tvSubscribe;
        TextView tvSubscribeCount;

        public SubscriptionView(View itemView) {
            super(itemView);
            tvSubscribeIcon = (ImageView) itemView.findViewById(R.id.tv_subscribe_icon);
            tvSubscribe = (TextView) itemView.findViewById(R.id.tv_subscribe);
            tvSubscribeCount = (TextView) itemView.findViewById(R.id.tv_subscribe_count);
        }

        @Override
        public void bindData(final GetUserSubscriptionListResp.ResultBean data) {
            ImageLoaderUtil.loadImage(tvSubscribeIcon, data.picUrl);
            tvSubscribe.setText(data.tag);
            // The count is shown with 条 appended, so a repoCount of 12 displays as 12条.
            tvSubscribeCount.setText(data.repoCount + "条");
            // The listener is set on every bind so that a recycled row opens the tag it shows now,
            // not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubscribeActivity.startSubscribeActivity(getActivity(), data.tag);
                }
            });
        }
    }
}
