/*
 * A home-list row holder that shows books in a three-column grid under a title bar. bindData reads
 * the DoujinshiMo list from a HomeMo and attaches a new BenziAdapter that holds the list. It then
 * sets two listeners: a grid tap opens the detail screen for the book at that position, and a tap
 * on the title bar opens the book list with the DOUJINSHI_OTHER type. BenziAdapter builds each
 * cell from item_home_menu_three and keeps its four child views in a ViewHolder stored as the
 * cell's tag, so recycled cells skip the lookups.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.AbstractAdapter;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.model.HomeMo;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.SuperGridView;

import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;

public class HomeMenuThreeView extends BaseAdapter.BaseViewHolder {
    @BindView(R.id.sgv_doujinshi)
    SuperGridView sgvDoujinshi;
    @BindView(R.id.rl_book_title)
    RelativeLayout rlBookTitle;

    /**
     * Set only by the two-argument constructor; the adapter and both listeners use it.
     */
    Context mContext;

    public HomeMenuThreeView(Context context,ViewGroup parent) {
        this(parent);
        mContext = context;
    }

    public HomeMenuThreeView(ViewGroup parent) {
        // With attachToRoot false, the parent supplies layout params, but the row is not added to
        // it here.
        this((LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_menu_three, parent, false)));
    }

    public HomeMenuThreeView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object homeData) {
        HomeMo homeMo = (HomeMo)homeData;
        // The unchecked cast expects homeData to hold DoujinshiMo items for this row.
        final List<DoujinshiMo> doujinshiMos = (List<DoujinshiMo>)homeMo.homeData;
        BenziAdapter benziAdapter = new BenziAdapter(mContext);
        // Sets the column count before the adapter is attached, so the grid lays the books out
        // three per row.
        sgvDoujinshi.setNumColumns(3);
        sgvDoujinshi.setAdapter(benziAdapter);
        benziAdapter.setListData(doujinshiMos);

        sgvDoujinshi.setOnItemClickListener(new SuperGridView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearLayout parent, View v, int position) {
                // Passes the whole DoujinshiMo found at the tapped index of the same list the
                // adapter shows.
                BookDetailActivity2.startBookDetailActivity(mContext,doujinshiMos.get(position));
            }
        });

        rlBookTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes no data from the row, so the title bar always opens the same list type,
                // whatever books were bound.
                BookListActivity.startBookListActivity(mContext,DoujinshiType.DOUJINSHI_OTHER);
            }
        });
    }


    class BenziAdapter extends AbstractAdapter<DoujinshiMo> {

        public BenziAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            DoujinshiMo listBean = getListData().get(position);
            ViewHolder viewHolder = null;
            // On a fresh cell, findViewById fills the holder's fields and the holder is kept in
            // the tag. A recycled cell returns that holder, so the same four views are rewritten
            // for the new position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflate(R.layout.item_home_menu_three);
                viewHolder.ivDoujinshi = (AutoImageView) convertView.findViewById(R.id.iv_doujinshi);
                viewHolder.tvSellStatus = (TextView) convertView.findViewById(R.id.tv_sell_status);
                viewHolder.tvDoujinshiType = (TextView) convertView.findViewById(R.id.tv_doujinshi_type);
                viewHolder.tvDoujinshiName = (TextView) convertView.findViewById(R.id.tv_doujinshi_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each call, including on recycled cells, so no value from the
            // cell's previous position remains.
            ImageLoaderUtil.loadImage(viewHolder.ivDoujinshi, listBean.coverPicUrl);
            viewHolder.tvSellStatus.setText(listBean.sellStatus);
            // The type is wrapped in hash signs; for example, type "A" is shown as "#A#".
            viewHolder.tvDoujinshiType.setText("#" + listBean.type + "#");
            viewHolder.tvDoujinshiName.setText(listBean.doujinshiName);
            return convertView;
        }

        /**
         * A plain holder with no binding annotations; getView fills its fields by hand.
         */
        public class ViewHolder {
            AutoImageView ivDoujinshi;
            TextView tvSellStatus;
            TextView tvDoujinshiType;
            TextView tvDoujinshiName;
        }
    }
}
