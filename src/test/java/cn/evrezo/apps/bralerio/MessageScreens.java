package cn.evrezo.apps.bralerio;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the message job tests: the user center's menu that starts the message screens, the
 * started screen, and the rows a list shows.
 */
public abstract class MessageScreens extends JobTest {

    /** The main screen showing the user center, its menu laid out. */
    public static MainActivity userCenter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_four).performClick();
        waitFor(() -> main.findViewById(R.id.rv_user_center) != null);
        return main;
    }

    /** Taps the user center's menu item and starts the screen it names. */
    public static Activity openFromUserCenter(int item) {
        return open(userCenter(), item);
    }

    public static Activity open(MainActivity userCenter, int item) {
        row((RecyclerView) userCenter.findViewById(R.id.rv_user_center), item).performClick();
        return open(started(userCenter));
    }

    /** The unread count a menu item of the user center shows, or null. */
    public static String badge(MainActivity main, int item) {
        TextView count = (TextView) row((RecyclerView) main.findViewById(R.id.rv_user_center), item).findViewById(R.id.tv_msg_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    public static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of a list's row, after a layout of the list. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The texts of each row the list holds, the list laid out tall enough to show them all; the
     * loading row that paging adds at the end has none and is left out.
     */
    public static List<List<String>> rows(RecyclerView list) {
        layout(list);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && !texts(holder.itemView).isEmpty()) {
                rows.add(texts(holder.itemView));
            }
        }
        return rows;
    }

    /**
     * What a pull on the frame starts: its handler's refresh. (The frame's own pull animation
     * would spin forever on Robolectric's still clock.)
     */
    public static void pullDown(PtrFrameLayout frame) {
        try {
            Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            handler.setAccessible(true);
            ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }
}
