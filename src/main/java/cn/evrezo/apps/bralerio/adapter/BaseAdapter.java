package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list. Each row is bound by its holder's bindData with the item at
 * that position.
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> listData = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        holder.bindData(listData.get(position));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<T> getListData() {
        return listData;
    }

    /**
     * The given list becomes the adapter's list, it is not copied.
     */
    public void setListData(List<T> data) {
        listData = data;
        notifyDataSetChanged();
    }

    public void addItemList(List<T> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    public void cleanItem() {
        listData.clear();
        notifyDataSetChanged();
    }

    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }
}
