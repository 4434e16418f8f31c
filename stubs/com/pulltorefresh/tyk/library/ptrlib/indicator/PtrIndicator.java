// Stands in for com.pulltorefresh.tyk.library.ptrlib.indicator.PtrIndicator (pulltorefreshRecylerView's
// copy of ultra-ptr, not served): reads the header offsets from the served ultra-ptr indicator.
package com.pulltorefresh.tyk.library.ptrlib.indicator;

public class PtrIndicator {

    private final in.srain.cube.views.ptr.indicator.PtrIndicator indicator;

    public PtrIndicator(in.srain.cube.views.ptr.indicator.PtrIndicator indicator) {
        this.indicator = indicator;
    }

    public int getCurrentPosY() {
        return indicator.getCurrentPosY();
    }

    public int getLastPosY() {
        return indicator.getLastPosY();
    }
}
