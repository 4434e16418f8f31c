// Stands in for com.pulltorefresh.tyk.library.listener.OnLoadListener (pulltorefreshRecylerView,
// not served): told when the next page should be loaded.
package com.pulltorefresh.tyk.library.listener;

public interface OnLoadListener {

    void onLoadListener();
}
