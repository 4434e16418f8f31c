package cn.evrezo.apps.bralerio;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Under the paused clock a scroll never ends, and a pull-to-refresh frame that scrolls its header
 * as a screen starts would post itself for ever; here every scroll ends at once at its end.
 */
@Implements(Scroller.class)
public class HomeShadowScroller {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (real.isFinished()) {
            return false;
        }
        real.abortAnimation();
        return true;
    }
}
