package cn.evrezo.apps.bralerio;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * A pull-to-refresh frame moves by posting itself until its scroller ends, which never happens
 * while the test clock stands still: here a scroll reaches its end in one step.
 */
@Implements(Scroller.class)
public class ShadowScroller {
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (real.isFinished()) {
            return false;
        }
        if (real.getCurrX() != real.getFinalX() || real.getCurrY() != real.getFinalY()) {
            ReflectionHelpers.setField(real, "mCurrX", real.getFinalX());
            ReflectionHelpers.setField(real, "mCurrY", real.getFinalY());
            return true;
        }
        real.forceFinished(true);
        return false;
    }
}
