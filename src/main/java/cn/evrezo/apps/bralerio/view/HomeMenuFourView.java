/*
 * A home-list row holder that shows the newest tags in a four-column grid and opens the subscribe
 * screen for a tapped tag. bindData takes the tag list from a HomeMo, builds a NewestTagAdapter on
 * mContext, attaches it to the grid and gives it the list. It then sets a click listener that
 * looks up the tag by position in that same list. The adapter builds each cell from
 * item_home_menu_four and reuses recycled cells through a ViewHolder stored in the cell's tag.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.AbstractAdapter;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.model.HomeMo;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.SuperGridView;

import com.bralerio.sdk.model.NewestTagMo;

import java.util.List;

public class HomeMenuFourView extends BaseAdapter.BaseViewHolder {
    @BindView(R.id.sgv_newesttag)
    SuperGridView sgvNewesttag;
    @BindView(R.id.rl_home_menu_four_top)
    RelativeLayout rlHomeMenuFourTop;

    /**
     * Set only by the two-argument constructor; the adapter and the subscribe-screen start both
     * use it.
     */
    Context mContext;

    public HomeMenuFourView(Context context,ViewGroup parent) {
        this(parent);
        mContext = context;
    }

    public HomeMenuFourView(ViewGroup parent) {
        // With attachToRoot false, the parent only gives layout params; the row is not added to it
        // here.
        this((LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_menu_four, parent, false)));
    }

    public HomeMenuFourView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object homeData) {
        HomeMo homeMo = (HomeMo)homeData;
        final List<NewestTagMo> newestTagMos = (List<NewestTagMo>)homeMo.homeData;
        // A new adapter is created on every bind, so no adapter state carries over from an earlier
        // bind.
        NewestTagAdapter newestTagAdapter = new NewestTagAdapter(mContext);
        sgvNewesttag.setNumColumns(4);
        sgvNewesttag.setAdapter(newestTagAdapter);
        newestTagAdapter.setListData(newestTagMos);
        sgvNewesttag.setOnItemClickListener(new SuperGridView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearLayout parent, View v, int position) {
                // This indexes the same list given to the adapter, so grid position n opens the
                // tag of item n.
                SubscribeActivity.startSubscribeActivity(mContext,newestTagMos.get(position).tag);
            }
        });

    }

    class NewestTagAdapter extends AbstractAdapter<NewestTagMo> {

        public NewestTagAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            NewestTagMo listBean = getListData().get(position);
            ViewHolder viewHolder = null;
            // A cell is inflated and bound only when no recycled view is offered. Otherwise the
            // holder kept in the tag is reused and the child lookups are skipped.
            if (convertView == null) {
                convertView = inflate(R.layout.item_home_menu_four);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ImageLoaderUtil.loadImage(viewHolder.ivNewesttag,listBean.picUrl);
            // The follower count sits between a plus sign and a fixed label; for example, count 5
            // gives "+ 5 " followed by the label.
            viewHolder.btnFoucus.setText("+ "+listBean.count+" 关注");
            viewHolder.tvNewesttagTag.setText(listBean.tag);
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.iv_newesttag)
            AutoImageView ivNewesttag;
            @BindView(R.id.btn_foucus)
            Button btnFoucus;
            @BindView(R.id.tv_newesttag_tag)
            TextView tvNewesttagTag;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }




}
