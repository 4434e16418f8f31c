/*
 * Binds one doujinshi search result into a book row and sends taps either to an offline listener
 * or to the book detail screen. The adapter supplies the row list, the offline flag and the delete
 * flag through setters. bindView reads both flags to show or hide the delete icon, so they must be
 * set before it runs. Click handlers take the item from mDatas by layout position, not from the
 * last bound object.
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

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.DoujinshiMo;

public class BookViewHolder extends BaseViewHolder {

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
     * This listener is optional. When it is null, taps always open the detail screen and taps on
     * the delete icon are ignored.
     */
    private SearchAdapter.OnOffLineListener offLineListener;

    /**
     * This flag shows the delete icon only while isOffLine is also true.
     */
    private boolean isDel = false;

    public BookViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        // An offline tap goes to the listener only when one is set. In every other case, including
        // offline with no listener, the detail activity opens for the item at the tapped position.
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
        // Anything that is not a DoujinshiMo leaves the row exactly as it was.
        if (baseMo instanceof DoujinshiMo) {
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
            // Falls back to name when doujinshiName is empty, replacing the text set just above.
            if (TextUtils.isEmpty(data.doujinshiName)) {
                tvNameView.setText(data.name);
            }
            if (!TextUtils.isEmpty(data.themeAlias)) {
                tvAuto.setVisibility(View.VISIBLE);
                tvAuto.setText(String.format(mContext.getString(R.string.book_theme_alias), data.themeAlias));
            } else {
                tvAuto.setVisibility(View.GONE);
            }
            // A sellStatusCode of 0 shows the status badge; any other code hides it.
            ivBookStatus.setVisibility(data.sellStatusCode == 0 ? View.VISIBLE : View.GONE);
            ImageLoaderUtil.loadImage(ivIcon, data.coverPicUrl, R.color.b7);
            // tag is split on a literal pipe, so "a|b" gives two tags. The escape is needed
            // because a bare | as a regex would split between every character.
            String[] split = data.tag.split("\\|");
            llTag2.addDataList(split);
            // Only the first event is shown. For example, eventName X with position A12 gives "参展:
            // X 摊位 A12". With no events the view is hidden, but its text is still set to the bare
            // prefix.
            String canzhan = "参展: ";
            if (data.eventList != null && data.eventList.size() > 0) {
                canzhan += data.eventList.get(0).eventName;
                if (!TextUtils.isEmpty(data.eventList.get(0).position)) {
                    canzhan += " 摊位 " + data.eventList.get(0).position;
                }
            }
            tvCanzhan.setVisibility(data.eventList == null || data.eventList.size() == 0 ? View.GONE : View.VISIBLE);
            tvCanzhan.setText(canzhan);
        }
    }

    public void setOffLineListener(SearchAdapter.OnOffLineListener offLineListener) {
        this.offLineListener = offLineListener;
    }
}
