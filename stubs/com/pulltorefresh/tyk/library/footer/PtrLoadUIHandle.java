// Stands in for com.pulltorefresh.tyk.library.footer.PtrLoadUIHandle (pulltorefreshRecylerView,
// not served): the load-more footer view. getState() is 1 while the footer waits to load more.
package com.pulltorefresh.tyk.library.footer;

import com.pulltorefresh.tyk.library.listener.OnLoadListener;

public interface PtrLoadUIHandle {

    int getState();

    void onLoading();

    void onNoMore();

    void onLoadFail(OnLoadListener loadListener);
}
