package cn.evrezo.apps.bralerio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the event, stall and ticket job tests. */
public abstract class EventScreens extends JobTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's clock stands still unless told, so a pull frame's animation would run forever
     * and its minimal loading time never pass: the frames under the view get neither, as with
     * animations off.
     */
    public static void noPullAnimations(View view) {
        if (view instanceof PtrFrameLayout) {
            PtrFrameLayout frame = (PtrFrameLayout) view;
            frame.setLoadingMinTime(0);
            frame.setDurationToClose(0);
            frame.setDurationToCloseHeader(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                noPullAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Opens a screen whose tab lists (its field tabViews) refresh as it shows, their pull frames
     * without animations.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openTabs(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        Field tabViews = screen.getDeclaredField("tabViews");
        tabViews.setAccessible(true);
        for (View tab : (List<View>) tabViews.get(controller.get())) {
            noPullAnimations(tab);
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Lays the screen out at a phone's size, so lists bind their rows. */
    public static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    public static <T extends Activity> T laidOut(T activity) {
        layout(activity);
        return activity;
    }

    /** Builds and shows the screen the intent, as a caller made it, starts. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void clicks(View view, int times) {
        for (int i = 0; i < times; i++) {
            click(view);
        }
    }

    /** A finger's tap on the view inside a row of the list, as item touch listeners see it. */
    public static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
