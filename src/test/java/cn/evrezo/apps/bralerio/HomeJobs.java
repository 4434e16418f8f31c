package cn.evrezo.apps.bralerio;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the home, search, tag and garden job tests. A pull-to-refresh header moves by posting
 * itself again until its scroller ends, which never happens while the clock stands still, so
 * these screens are run one task at a time with the clock moving on.
 */
public abstract class HomeJobs extends JobTest {

    /**
     * Runs the main looper's tasks one by one, 20 ms apart, until the condition holds and no task
     * is due, so no header is left moving.
     */
    public static void settle(Callable<Boolean> condition) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.nanoTime() + 10_000_000_000L;
        try {
            while (!(looper.isIdle() && condition.call())) {
                if (System.nanoTime() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                if (looper.getNextScheduledTaskTime().isZero()) {
                    looper.poll(50);
                } else {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                    looper.runOneTask();
                }
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Counts the times the pull-to-refresh frame comes back to rest after a refresh. */
    public static AtomicInteger rests(PtrFrameLayout frame) {
        final AtomicInteger rests = new AtomicInteger();
        frame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                rests.incrementAndGet();
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            }
        });
        return rests;
    }

    /** The row at the position, laid out; only while no pull-to-refresh header moves. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
