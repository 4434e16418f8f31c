package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for grid and list views. Subclasses build each row in getView.
 */
public abstract class AbstractAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;
    protected List<T> listData = new ArrayList<>();

    public AbstractAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getListData() {
        return listData;
    }

    /**
     * The given list becomes the adapter's list, it is not copied, so callers may index their own
     * list by the same positions.
     */
    public void setListData(List<T> data) {
        listData = data;
        notifyDataSetChanged();
    }

    protected View inflate(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }
}
