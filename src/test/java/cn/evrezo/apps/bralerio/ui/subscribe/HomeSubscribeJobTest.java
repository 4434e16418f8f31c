/*
 * Tests a tag's subscribe page: the header, three view-pager tabs of books, events and posts,
 * subscribing and unsubscribing, and search. open builds the activity, stores it in a field and
 * keeps a counter from rests on the refresh layout. list, rows and search all read these fields,
 * so each test calls open first. search reads that counter and the adapter's data list to tell
 * when a new answer has arrived. The subscription list screen is opened separately to confirm that
 * subscribing took effect.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.evrezo.apps.bralerio.HomeJobs;
import cn.evrezo.apps.bralerio.ShadowScroller;
import cn.evrezo.apps.bralerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The test runs with ShadowScroller in place of the platform's own shadow.
 */
@Config(shadows = ShadowScroller.class)
public class HomeSubscribeJobTest extends HomeJobs {

    private SubscribeActivity activity;
    /**
     * Set by rests for the page's refresh layout; search compares its value before and after a
     * search.
     */
    private AtomicInteger rests;

    /** The page of the tag, once its header and first tab have loaded. */
    private void open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class).putExtra("intent_id", tag);
        activity = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        rests = rests(activity.pcfCircleDetail);
        // The page is ready once the title is set, the books tab has rows and the refresh has
        // stopped.
        settle(() -> activity.tvName.getText().length() > 0 && list(BookAdapter.class).getAdapter().getItemCount() > 0
                && !activity.pcfCircleDetail.isRefreshing());
    }

    /** The list of the tab whose rows the adapter of the class makes; null until the tab is made. */
    private RecyclerView list(Class<?> adapter) {
        // Tabs are matched by adapter class rather than pager index; a tab whose page has not been
        // made yet gives null.
        for (int i = 0; i < activity.viewpager.getChildCount(); i++) {
            RecyclerView rv = ((SubScribeRecyclerView) activity.viewpager.getChildAt(i)).rvCircleDetail;
            if (adapter.isInstance(rv.getAdapter())) {
                return rv;
            }
        }
        return null;
    }

    /** The texts of the rows of the tab. */
    private List<List<String>> rows(Class<?> tab) {
        RecyclerView rv = list(tab);
        List<List<String>> rows = new ArrayList<>();
        // Iterates over the adapter's data size, not the child count, so rows not on screen are
        // still read through row.
        for (int i = 0; i < ((BaseQuickAdapter) rv.getAdapter()).getData().size(); i++) {
            rows.add(texts(row(rv, i)));
        }
        return rows;
    }

    /**
     * Searches the key in the shown tab, until the refresh has ended and the tab's rows are
     * replaced (a tab that loads on its own also ends the refresh).
     */
    private void search(String key, Class<?> tab) {
        EditText search = (EditText) activity.fmSearch.findViewById(R.id.et_search);
        search.setText(key);
        // Keeps the current data list object so a replacement can be detected.
        List<?> shown = ((BaseQuickAdapter) list(tab).getAdapter()).getData();
        int before = rests.get();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The reference comparison passes only when the adapter holds a new list object, so even a
        // search with no match must replace the list.
        settle(() -> rests.get() > before && ((BaseQuickAdapter) list(tab).getAdapter()).getData() != shown);
    }

    @Test
    public void aTagShowsItsBooksEventsAndPostsAndIsSubscribedAndUnsubscribed() {
        login("13800000020");
        open("东方");
        assertEquals("东方", activity.tvName.getText().toString());
        // The header shows the subscriber count and the subscribe label before the user acts.
        assertEquals("4订阅", activity.tvNum.getText().toString());
        assertEquals("订阅", activity.tvSubscribe.getText().toString());
        List<List<String>> books = rows(BookAdapter.class);
        assertEquals(10, books.size());
        assertTrue(books.toString().contains("星之轨迹"));

        activity.viewpager.setCurrentItem(1);
        // Switching to tab 1 creates its page, so list returns null until then and the condition
        // checks that first.
        settle(() -> list(EventAdapter.class) != null && list(EventAdapter.class).getAdapter().getItemCount() > 0);
        List<List<String>> events = rows(EventAdapter.class);
        assertEquals(1, events.size());
        assertTrue(events.get(0).contains("广州ONLY·东方"));

        activity.viewpager.setCurrentItem(2);
        settle(() -> list(WorkAdapter.class) != null && list(WorkAdapter.class).getAdapter().getItemCount() > 0);
        List<List<String>> posts = rows(WorkAdapter.class);
        assertEquals(4, posts.size());
        assertTrue(posts.get(0).contains("CP上海站攻略"));

        activity.tvSubscribe.performClick();
        settle(() -> "取消订阅".equals(activity.tvSubscribe.getText().toString()));
        // The subscription list must show the tag, and its row must open a page for the same
        // intent_id.
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class).setup().get();
        settle(() -> list.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals("东方", ((TextView) row(list.recyclerView, 0).findViewById(R.id.tv_subscribe)).getText().toString());
        row(list.recyclerView, 0).findViewById(R.id.rl_subscribe).performClick();
        assertEquals("东方", started(list).getStringExtra("intent_id"));

        activity.tvSubscribe.performClick();
        settle(() -> "订阅".equals(activity.tvSubscribe.getText().toString()));

        // Last: the search reloads the header too, whose late answer would undo a subscription.
        search("印刷", WorkAdapter.class);
        posts = rows(WorkAdapter.class);
        assertEquals(1, posts.size());
        assertTrue(posts.get(0).contains("印刷厂避坑"));
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheListAndTheNextSearchStillRuns() {
        login(PHONE);
        open("东方");
        // A search with no match leaves the books tab with an empty data list.
        search("不存在的书", BookAdapter.class);
        assertTrue(rows(BookAdapter.class).isEmpty());

        // After an empty result, a second search must still run and give exactly one book.
        search("星之", BookAdapter.class);
        assertEquals(1, rows(BookAdapter.class).size());
    }
}
