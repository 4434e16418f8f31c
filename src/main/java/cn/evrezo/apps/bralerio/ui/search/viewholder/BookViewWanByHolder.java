/*
 * Binds one doujinshi into a book row for a want-to-buy list and routes its gestures. A tap goes
 * to the offline listener or the book detail screen, a long press goes to the want-buy listener,
 * and a tap on the delete icon goes to the offline listener's delete callback. Apart from the long
 * press and the booth position view, bindView fills the row the same way BookViewHolder does. The
 * adapter must set the row list, the flags and the listeners before binding, since handlers read
 * the item from mDatas by layout position.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.search.SearchAdapter;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoLineView;
import cn.evrezo.apps.bralerio.widget.TagLayout;
import cn.evrezo.apps.bralerio.widget.TanWeiPositionView;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.DoujinshiMo;

public class BookViewWanByHolder extends BaseViewHolder {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_name_view)
    TextView tvNameView;
    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.ll_tag2)
    TagLayout llTag2;
    @BindView(R.id.popular_view)
    AutoLineView autoLineView;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_canzhan)
    TextView tvCanzhan;
    @BindView(R.id.iv_book_status)
    ImageView ivBookStatus;
    /**
     * When this listener is null, taps open the detail screen and taps on the delete icon do
     * nothing.
     */
    private SearchAdapter.OnOffLineListener offLineListener;

    private boolean isDel = false;
    /**
     * When this listener is null, long presses return false and fall through to normal handling.
     */
    private SearchAdapter.WantBuyLongClickListener wantBuyLongListener;

    public BookViewWanByHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offLineListener != null && isOffLine) {
                    if (offLineListener != null) {
                        offLineListener.onItemClick((DoujinshiMo) mDatas.get(getLayoutPosition()), getLayoutPosition());
                    }
                } else {
                    BookDetailActivity2.startBookDetailActivity(mContext, (DoujinshiMo) mDatas.get(getLayoutPosition()));
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (wantBuyLongListener != null) {
                    wantBuyLongListener.onItemLongClick((DoujinshiMo) mDatas.get(getLayoutPosition()), getLayoutPosition());
                }
                // A long press the listener takes is consumed, so no click follows it.
                return wantBuyLongListener != null;
            }
        });
        // The delete icon is visible only in offline delete mode, but this handler checks only
        // that the listener is set.
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offLineListener != null) {
                    offLineListener.onDelItem((DoujinshiMo) mDatas.get(getLayoutPosition()), getLayoutPosition());
                }
            }
        });
    }

    @Override
    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    @Override
    public void bindView(BaseMo baseMo) {
        // Input that is not a DoujinshiMo leaves all views untouched, including any position views
        // from an earlier bind.
        if (baseMo instanceof DoujinshiMo) {
            // The delete icon shows only when both isOffLine and isDel are true. For example,
            // offline with isDel false hides it.
            if (isOffLine) {
                if (isDel) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            } else {
                ivDel.setVisibility(View.GONE);
            }
            DoujinshiMo data = (DoujinshiMo) baseMo;
            tvTitleView.setText(data.type);
            tvNameView.setText(data.doujinshiName);
            if (TextUtils.isEmpty(data.doujinshiName)) {
                tvNameView.setText(data.name);
            }
            if (!TextUtils.isEmpty(data.themeAlias)) {
                tvAuto.setVisibility(View.VISIBLE);
                tvAuto.setText(String.format(mContext.getString(R.string.book_theme_alias), data.themeAlias));
            } else {
                tvAuto.setVisibility(View.GONE);
            }
            // The sell-status badge shows only for sellStatusCode 0.
            ivBookStatus.setVisibility(data.sellStatusCode == 0 ? View.VISIBLE : View.GONE);
            ImageLoaderUtil.loadImage(ivIcon, data.coverPicUrl, R.color.b7);
            // tag must be non-null. It is split on a literal pipe, so "a|b" yields two tags for
            // the TagLayout.
            String[] split = data.tag.split("\\|");
            llTag2.addDataList(split);
            // Built from the first event only. For example, X at position A12 gives "参展: X 摊位
            // A12"; the booth part is left out when position is empty.
            String canzhan = "参展: ";
            if (data.eventList != null && data.eventList.size() > 0) {
                canzhan += data.eventList.get(0).eventName;
                if (!TextUtils.isEmpty(data.eventList.get(0).position)) {
                    canzhan += " 摊位 " + data.eventList.get(0).position;
                }
            }
            tvCanzhan.setVisibility(data.eventList == null || data.eventList.size() == 0 ? View.GONE : View.VISIBLE);
            tvCanzhan.setText(canzhan);
            // Every bind removes the row's earlier position views; an offline bind then adds its
            // own.
            autoLineView.removeAllViews();
            // Online rows keep autoLineView empty. Offline rows get exactly one TanWeiPositionView
            // holding the item's own position, not the event's position.
            if (isOffLine) {
                TanWeiPositionView tanWeiPositionView = new TanWeiPositionView(mContext);
                tanWeiPositionView.setOnlyPosition(data.position);
                autoLineView.addView(tanWeiPositionView);
            }
        }
    }

    /**
     * The listener can be set after construction, because the handlers read this field on each
     * gesture.
     */
    public void setOffLineListener(SearchAdapter.OnOffLineListener offLineListener) {
        this.offLineListener = offLineListener;
    }

    /**
     * The long-press handler reads this field at each press, so setting or clearing it takes
     * effect immediately.
     */
    public void setWantBuyLongListener(SearchAdapter.WantBuyLongClickListener wantBuyLongListener) {
        this.wantBuyLongListener = wantBuyLongListener;
    }
}
