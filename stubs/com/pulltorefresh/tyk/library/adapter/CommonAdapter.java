// Stands in for com.pulltorefresh.tyk.library.adapter.CommonAdapter (pulltorefreshRecylerView, not
// served): only the members the app calls. Row i shows data item i; a footer view, when set, is
// one more row at the end with view type 233333.
package com.pulltorefresh.tyk.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_FOOTER = 233333;

    private final List<T> mData = new ArrayList<>();
    private View mFooter;

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    public abstract void bindCustomViewHolder(VH holder, T data, int position);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addAll(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void insert(T item, int position) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public View getFooter() {
        return mFooter;
    }

    /** Set by PtrDefRecyclerView with its load-more footer. */
    public void setFooter(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size() + (mFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mFooter != null && position == mData.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(mFooter);
        }
        return createCustomViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            bindCustomViewHolder((VH) holder, mData.get(position), position);
        }
    }
}
