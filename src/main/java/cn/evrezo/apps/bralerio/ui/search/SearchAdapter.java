/*
 * Renders search results of one SearchType at a time. Every non-footer row reports the current
 * type's value as its view type, and createCustomViewHolder builds the matching layout and holder
 * for that value. Holders receive the adapter's own data list. Book-style holders also get the
 * offline listener and, for WAN_BY, the long-press listener when these are set. The offline flag
 * is read only when a holder is created, while the delete flag is applied on every bind.
 */
package cn.evrezo.apps.bralerio.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.search.viewholder.ActivityViewHolder;
import cn.evrezo.apps.bralerio.ui.search.viewholder.BaseViewHolder;
import cn.evrezo.apps.bralerio.ui.search.viewholder.BookViewHolder;
import cn.evrezo.apps.bralerio.ui.search.viewholder.BookViewWanByHolder;
import cn.evrezo.apps.bralerio.ui.search.viewholder.CommunityViewHolder;
import cn.evrezo.apps.bralerio.ui.search.viewholder.GrainPitViewHolder;
import cn.evrezo.apps.bralerio.ui.search.viewholder.UserViewHolder;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;

import java.util.List;

public class SearchAdapter<T extends BaseMo> extends CommonAdapter<T, BaseViewHolder> {
    /**
     * Defaults to BOOK; changing it changes the view type that getItemViewType returns for every
     * data row.
     */
    private SearchType mSearchType = SearchType.BOOK;
    private onItemClickListener<T> onItemClickListener;
    private OnOffLineListener onOffLineListener;
    private WantBuyLongClickListener wantBuyLongClickListener;
    /**
     * Read only in getViewHolder, so toggling it leaves holders that already exist unchanged.
     */
    private boolean isOffLine = false;
    /**
     * Read on every bind, so a change reaches each row once it is rebound.
     */
    private boolean isDel = false;
    private Context mContext;

    public SearchAdapter(Context context) {
        mContext = context;
    }

    public void setOffLine(boolean offLine) {
        isOffLine = offLine;
    }

    public void showDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setWantBuyLongClickListener(WantBuyLongClickListener wantBuyLongClickListener) {
        this.wantBuyLongClickListener = wantBuyLongClickListener;
    }

    public void setOnOffLineListener(OnOffLineListener onOffLineListener) {
        this.onOffLineListener = onOffLineListener;
    }

    public interface onItemClickListener<T extends BaseMo> {
        void onItemClick(SearchType searchType, T obj);
    }

    public interface OnOffLineListener {
        void onItemClick(DoujinshiMo mo, int position);

        void onDelItem(DoujinshiMo mo, int position);
    }

    public interface WantBuyLongClickListener {
        void onItemLongClick(DoujinshiMo doujinshiMo, int searchEventPosLow);
    }

    public void setOnItemClickListener(onItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSearchType(SearchType searchType) {
        mSearchType = searchType;
    }

    /**
     * viewType is the SearchType value from getItemViewType; for example, after
     * setSearchType(USER) it is 2 and the USER branch inflates search_item_user.
     */
    private BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        if (viewType == SearchType.BOOK.value()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_book, null);
            BookViewHolder viewHolder = new BookViewHolder(mContext, view);
            baseViewHolder = viewHolder;
            // BOOK and WAN_BY keep the typed holder so they can set up offline mode; the other
            // branches use the holder that setDatas returns.
            viewHolder.setDatas(getDatas());
            // Offline mode needs both a listener and setOffLine(true); either one alone leaves the
            // holder in normal mode.
            if (onOffLineListener != null && isOffLine) {
                viewHolder.setIsOffline(true);
                viewHolder.setOffLineListener(onOffLineListener);
            }
        } else if (viewType == SearchType.ACTIVITY.value()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_activity, null);
            ActivityViewHolder viewHolder = new ActivityViewHolder(mContext, view);
            baseViewHolder = viewHolder.setDatas(getDatas());
        } else if (viewType == SearchType.COMMUNITY.value()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_community, null);
            CommunityViewHolder viewHolder = new CommunityViewHolder(mContext, view);
            baseViewHolder = viewHolder.setDatas(getDatas());
        } else if (viewType == SearchType.USER.value()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_user, null);
            UserViewHolder viewHolder = new UserViewHolder(mContext, view);
            baseViewHolder = viewHolder.setDatas(getDatas());
        } else if (viewType == SearchType.GRAIN_PIT.value()) {
            // Only this layout is inflated against the parent, with attachToRoot false so the
            // RecyclerView can add the view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_tag_view, parent, false);
            GrainPitViewHolder viewHolder = new GrainPitViewHolder(mContext, view);
            baseViewHolder = viewHolder.setDatas(getDatas());
        } else if (viewType == SearchType.WAN_BY.value()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_book_position, null);
            BookViewWanByHolder viewHolder = new BookViewWanByHolder(mContext, view);
            baseViewHolder = viewHolder;
            viewHolder.setDatas(getDatas());
            if (onOffLineListener != null && isOffLine) {
                viewHolder.setIsOffline(true);
                viewHolder.setOffLineListener(onOffLineListener);
            }

            // Only WAN_BY holders handle long presses.
            if (wantBuyLongClickListener != null) {
                viewHolder.setWantBuyLongListener(wantBuyLongClickListener);
            }
        } else {
            // Any other view type falls back to the book layout, without offline setup.
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_book, null);
            BookViewHolder viewHolder = new BookViewHolder(mContext, view);
            baseViewHolder = viewHolder.setDatas(getDatas());
        }
        return baseViewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // 233333 is the load-more footer's view type, which keeps its own type
        if (itemViewType != 233333) {
            // Every data row gets the same type, so one list only ever holds one kind of holder.
            itemViewType = mSearchType.value();
        }
        return itemViewType;
    }


    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, T data, int position) {
        // Set on each bind, before bindView, so recycled holders pick up the current flag.
        holder.setIsDel(isDel);
        holder.bindView(data);
    }

    /**
     * Appends through addAll, just as addItemList does; call clear first to replace the contents.
     */
    public void setDatas(List<T> datas) {
        addAll(datas);
    }

    public void addItemList(List<T> datas) {
        addAll(datas);
    }

    public void clearItemList() {
        clear();
    }

    /**
     * The same list that getViewHolder hands to each new holder.
     */
    public List<T> getDatas() {
        return getData();
    }
}
