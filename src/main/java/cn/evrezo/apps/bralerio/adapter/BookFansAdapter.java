/*
 * Turns FansListResp fan entries into item_book_fans rows. Each row gets a BookFansViewHolder that
 * shares the listener passed in, and binding hands the entry to that holder's bindData. The
 * listener interface reports a clicked row only by its position.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.view.BookFansViewHolder;

import com.bralerio.sdk.respone.FansListResp;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

public class BookFansAdapter extends CommonAdapter<FansListResp.ResultBean, BaseViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflate;
    private BookFansItemClickListener listener;

    public interface BookFansItemClickListener {
        void onItemClick(int pos);
    }

    public BookFansAdapter(BookFansItemClickListener listener, Context context) {
        inflate = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached to it; the holder receives
        // the shared listener.
        return new BookFansViewHolder(listener, inflate.inflate(R.layout.item_book_fans, parent, false));
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, FansListResp.ResultBean item, int position) {
        ((BookFansViewHolder) holder).bindData(item);
    }
}
