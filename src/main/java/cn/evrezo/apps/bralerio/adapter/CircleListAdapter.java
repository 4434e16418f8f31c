/*
 * Shows circles from CircleGetcircleListResp as item_circle rows. Each holder binds the circle's
 * name, section, logo and its doujinshi names joined by spaces. Tapping a row looks up the circle
 * at that row's position in the adapter's list and opens CircleDetailActivity with its id. The
 * adapter's context is passed into each holder so the click can start that activity.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.respone.CircleGetcircleListResp;

public class CircleListAdapter extends BaseAdapter<CircleGetcircleListResp.CircleMo, BaseAdapter.BaseViewHolder<CircleGetcircleListResp.CircleMo>> {

    public CircleListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<CircleGetcircleListResp.CircleMo> onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes the adapter's context so the holder's click handler can start the detail screen.
        return new CircleViewHolder(mContext, viewGroup);
    }

    class CircleViewHolder extends BaseViewHolder<CircleGetcircleListResp.CircleMo> {
        @BindView(R.id.iv_circle)
        ImageView ivCircle;
        @BindView(R.id.tv_title_view)
        TextView tvTitleView;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_section)
        TextView tvSection;
        @BindView(R.id.tv_doujinshi_list)
        TextView tvDoujinshiList;

        /**
         * Set only by the two-argument constructor, after this(root) has run; the click listener
         * reads it when clicked, not when built.
         */
        Context mContext;

        public CircleViewHolder(Context context, ViewGroup root) {
            // Chains to the ViewGroup constructor, which inflates item_circle without attaching it
            // and passes the view on.
            this(root);
            mContext = context;
        }

        public CircleViewHolder(ViewGroup container) {
            this(LayoutInflater.from(container.getContext()).inflate(
                    R.layout.item_circle, container, false));
        }

        public CircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the id comes from the list entry the
                    // row shows at that moment.
                    CircleGetcircleListResp.CircleMo circleMo = getListData().get(getLayoutPosition());
                    CircleDetailActivity.startCircleDetailActivity(mContext,circleMo.id);
                }
            });
        }

        @Override
        public void bindData(CircleGetcircleListResp.CircleMo mo) {
            // Example: names "A" and "B" give "A B " with a trailing space; an empty list gives
            // "".
            String doujinshiList = "";
            // Iterates mo.doujinshiList directly, so each circle needs a non-null list.
            for(CircleGetcircleListResp.CircleMo.CircleDouojinshiBean doujinshiBean : mo.doujinshiList) {
                doujinshiList = doujinshiList + doujinshiBean.name + " ";
            }
            tvTitleView.setText(mo.name);
            tvSection.setText(mo.section);
            tvDoujinshiList.setText(doujinshiList);
            ImageLoaderUtil.loadImage(ivCircle, mo.logoPicUrl);
        }
    }
}
