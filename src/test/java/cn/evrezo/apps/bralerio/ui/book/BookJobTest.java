package cn.evrezo.apps.bralerio.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralerio.backend.TestBackend;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.evrezo.apps.bralerio.JobTest;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ShadowScroller;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the book, circle and offline-guide job tests. */
@Config(shadows = ShadowScroller.class)
public abstract class BookJobTest extends JobTest {

    /** Runs a launcher from a plain screen and opens the screen it starts. */
    public static <T extends Activity> T open(Class<T> type, Launcher launcher) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.launch(host);
        return open(type, started(host));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public interface Launcher {
        void launch(Activity host);
    }

    /** Finds the book by name in the book list and opens its detail from its row. */
    public static ActivityController<BookDetailActivity2> detailOf(String name) {
        BookListActivity list = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.DOUJINSHI_OTHER));
        RecyclerView rows = find(list.findViewById(R.id.view_pager), RecyclerView.class).get(0);
        waitFor(() -> rows.getAdapter().getItemCount() > 2);
        settle();
        EditText search = (EditText) list.findViewById(R.id.et_search);
        search.setText(name);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 + 1);
        settle();
        layout(rows);
        rows.getChildAt(0).performClick();
        ActivityController<BookDetailActivity2> detail = Robolectric.buildActivity(BookDetailActivity2.class, started(list)).setup();
        waitFor(() -> shows(detail.get(), "预览图(") && shows(detail.get(), "价格"));
        return detail;
    }

    /** Lays the view out tall, so the list's rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
    }

    /** The views of the type under the view, in order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of each shown row of the list. */
    public static List<List<String>> rows(RecyclerView list) {
        layout(list);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The shown text view with exactly this text. */
    public static TextView withText(View view, String text) {
        TextView found = shownText(view, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(view));
        }
        return found;
    }

    private static TextView shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the screen's timed steps run: the refresh header stays at least half a second. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Refreshes the screen's list once the server it talks to is gone, as with no network (later
     * screens get a fresh one); waits for the end.
     */
    public static void refreshWithoutBackend(View screen) throws IOException {
        TestBackend.restart();
        find(screen, RefreshLoadRecyclerView.class).get(0).autoRefresh();
        PtrDefRecyclerView refresh = find(screen, PtrDefRecyclerView.class).get(0);
        waitFor(() -> {
            settle();
            return !refresh.isRefreshing();
        });
    }

    /**
     * Taps the view until its popup shows: the screen opens it only once a call made when it
     * started has answered, and a tap before that does nothing.
     */
    public static PopupWindow popupFrom(View view) {
        waitFor(() -> {
            if (popup() == null || !popup().isShowing()) {
                click(view);
            }
            return popup() != null && popup().isShowing();
        });
        return popup();
    }
}
