/*
 * Builds RecyclerView rows from the item_row layout and hands each row to a caller-supplied
 * RowBinder. The adapter passes its one binder to every holder it creates. On each bind the holder
 * first shows the picture and hides the badge and the action bar, then lets the binder fill the
 * row. A recycled row therefore never keeps a badge or buttons that an earlier item turned on.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;

/**
 * Rows of item_row: a picture, a name with a time beside it, a text, a badge and two action
 * buttons. The binder fills each row; the badge and the buttons start hidden and the picture
 * shown.
 */
public class RowAdapter<T> extends BaseAdapter<T, RowAdapter.RowHolder> {

    /**
     * Called on every bind after the defaults are reset. It fills the holder's views and may show
     * the hidden badge or action bar for this item.
     */
    public interface RowBinder<T> {
        void bindRow(RowHolder holder, T data);
    }

    private RowBinder<T> binder;

    public RowAdapter(Context context, RowBinder<T> binder) {
        super(context);
        this.binder = binder;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the parent's layout params apply;
        // RecyclerView attaches the view itself.
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_row, parent, false), binder);
    }

    /**
     * Looks its views up once, when it is created, so a binder sets them directly on each bind
     * without searching again.
     */
    public static class RowHolder extends BaseAdapter.BaseViewHolder<Object> {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvContent;
        public TextView tvCount;
        public LinearLayout llAction;
        public TextView tvAgree;
        public TextView tvDeny;
        private RowBinder binder;

        public RowHolder(View itemView, RowBinder binder) {
            super(itemView);
            this.binder = binder;
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_row_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_row_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_row_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_row_content);
            tvCount = (TextView) itemView.findViewById(R.id.tv_row_count);
            llAction = (LinearLayout) itemView.findViewById(R.id.ll_row_action);
            tvAgree = (TextView) itemView.findViewById(R.id.tv_row_agree);
            tvDeny = (TextView) itemView.findViewById(R.id.tv_row_deny);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void bindData(Object data) {
            ivIcon.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            llAction.setVisibility(View.GONE);
            binder.bindRow(this, data);
        }
    }
}
