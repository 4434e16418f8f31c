/*
 * Base class for search-result row holders. It keeps the context, the shared row list that click
 * handlers index by position, and an offline flag that subclasses read when binding. The setters
 * return this so an adapter can chain them before bindView.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.content.Context;
import android.view.View;

import com.bralerio.sdk.model.BaseMo;

import java.util.List;

public abstract class BaseViewHolder<T extends BaseMo> extends com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder {

    protected List<T> mDatas;
    protected Context mContext;
    protected boolean isOffLine;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public BaseViewHolder(Context context, View itemView, List<T> data) {
        super(itemView);
        mContext = context;
        mDatas = data;
    }

    public abstract void bindView(T m);

    public BaseViewHolder setDatas(List<T> datas) {
        mDatas = datas;
        return this;
    }

    public BaseViewHolder setIsOffline(boolean isOffLine) {
        this.isOffLine = isOffLine;
        return this;
    }

    /**
     * Does nothing here; holders that show a delete icon override it to record the flag.
     */
    public void setIsDel(boolean isDel) {
    }
}
