// Stands in for com.pulltorefresh.tyk.library.ptrlib.PtrFrameLayout (pulltorefreshRecylerView's copy
// of ultra-ptr, not served): the served ultra-ptr frame, which does the pulling, under this name,
// with headers of this package's PtrUIHandler type.
package com.pulltorefresh.tyk.library.ptrlib;

import android.content.Context;
import android.util.AttributeSet;

import com.pulltorefresh.tyk.library.ptrlib.indicator.PtrIndicator;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addPtrUIHandler(final PtrUIHandler handler) {
        addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch,
                                           byte status, in.srain.cube.views.ptr.indicator.PtrIndicator indicator) {
                // Each position change wraps the ultra-ptr indicator in a new PtrIndicator,
                // whereas the library's own copy of the frame hands its header the frame's one
                // indicator object.
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, new PtrIndicator(indicator));
            }
        });
    }
}
