// Stands in for com.pulltorefresh.tyk.library.listener.OnRefreshListener (pulltorefreshRecylerView,
// not served): told when a pull-to-refresh starts.
package com.pulltorefresh.tyk.library.listener;

public interface OnRefreshListener {

    void onRefreshListener();
}
