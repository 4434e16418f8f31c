// Stands in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper 2.x,
// not served in this shape): only the members the app calls. One layout per data row, an optional
// header row, item clicks and a load-more row at the end that asks for the next page when it is
// shown.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's adapter, this one has at most one header, no footers or empty view, and no
 * setters for long-click or child-click listeners.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOAD_MORE = 0x222;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private int mLoadState = LOAD_DEFAULT;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreEnabled = true;
            mLoadState = LOAD_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        // Every row is rebound here, where the library notifies only the inserted range.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnabled = true;
        mLoadState = LOAD_DEFAULT;
    }

    /** The next page is asked for again when the load-more row shows up. */
    public void loadMoreComplete() {
        setLoadState(LOAD_DEFAULT);
    }

    public void loadMoreEnd() {
        // The end text always stays on screen; the library also has a loadMoreEnd(boolean) form
        // that can hide the row instead.
        setLoadState(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    /**
     * Hides the load-more row, and shows it again after the next layout only if the rows overflow
     * the list.
     */
    public void disableLoadMoreIfNotFullPage() {
        mLoadMoreEnabled = false;
        notifyDataSetChanged();
        if (mRecyclerView == null) return;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!mLoadMoreEnabled && isFullPage()) {
                    mLoadMoreEnabled = true;
                    notifyDataSetChanged();
                }
            }
        });
    }

    private boolean isFullPage() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return true;
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        return linear.findLastCompletelyVisibleItemPosition() + 1 < getItemCount()
                || linear.findFirstCompletelyVisibleItemPosition() > 0;
    }

    private void setLoadState(int state) {
        mLoadState = state;
        if (getLoadMoreCount() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreCount() {
        return mLoadMoreListener != null && mLoadMoreEnabled && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) return TYPE_HEADER;
        if (position - getHeaderLayoutCount() < mData.size()) return TYPE_DATA;
        return TYPE_LOAD_MORE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_DATA ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return (K) new BaseViewHolder(mHeaderView);
        }
        if (viewType == TYPE_LOAD_MORE) {
            return (K) new BaseViewHolder(createLoadMoreView(parent));
        }
        // This always builds a plain BaseViewHolder and casts it to K, so K must be BaseViewHolder
        // itself; the library instead creates the declared K subclass by reflection.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                            holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    private View createLoadMoreView(ViewGroup parent) {
        // The load-more row is a plain TextView with fixed text, where the library inflates a
        // LoadMoreView layout with a progress indicator.
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadState == LOAD_FAIL) {
                    setLoadState(LOAD_DEFAULT);
                }
            }
        });
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_DATA:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
            case TYPE_LOAD_MORE:
                bindLoadMore((TextView) holder.itemView);
                break;
            default:
                break;
        }
    }

    private void bindLoadMore(TextView view) {
        if (mLoadState == LOAD_DEFAULT) {
            mLoadState = LOAD_LOADING;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadState == LOAD_LOADING && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        if (mLoadState == LOAD_FAIL) {
            view.setText("加载失败，点击重试");
        } else if (mLoadState == LOAD_END) {
            view.setText("没有更多了");
        } else {
            view.setText("正在加载中...");
        }
    }
}
