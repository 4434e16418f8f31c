// Stands in for com.pulltorefresh.tyk.library.ptrlib.PtrUIHandler (pulltorefreshRecylerView's copy
// of ultra-ptr, not served): a header that follows the pull.
package com.pulltorefresh.tyk.library.ptrlib;

import com.pulltorefresh.tyk.library.ptrlib.indicator.PtrIndicator;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
