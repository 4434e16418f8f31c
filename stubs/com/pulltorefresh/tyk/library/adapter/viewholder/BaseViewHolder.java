// Stands in for com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder
// (pulltorefreshRecylerView, not served): the row holder CommonAdapter works with.
package com.pulltorefresh.tyk.library.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
