/*
 * Exercises the search tab of MainActivity: the newest-tag grid, keyword search through the
 * keyboard search action, switching result kinds by tab position, and opening a result. searchTab
 * fills the shared activity and rests fields, so every test calls it first. search and kind read
 * rests before acting, settle until it has risen, then return one text list per result row. The
 * chosen kind stays selected across later searches, which the first test relies on when it picks
 * tab 3 and then searches.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerio.sdk.model.DoujinshiMo;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.evrezo.apps.bralerio.HomeJobs;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.ui.search.FixGridLayout;
import cn.evrezo.apps.bralerio.ui.search.SearchAdapter;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeSearchJobTest extends HomeJobs {

    private MainActivity activity;
    private AtomicInteger rests;

    /** The search tab of a fresh main screen, with its newest tags loaded. */
    private void searchTab() {
        login(PHONE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_tab_two).performClick();
        FixGridLayout tags = (FixGridLayout) activity.findViewById(R.id.fix_view);
        // The tab is reached by clicking ll_tab_two; the settle ends once the tag grid has
        // children, so tests can tap tag 0 straight away.
        settle(() -> tags.getChildCount() > 0);
        rests = rests((PtrDefRecyclerView) activity.findViewById(R.id.erv_fragmentthree_content));
    }

    private RecyclerView results() {
        return ((PtrDefRecyclerView) activity.findViewById(R.id.erv_fragmentthree_content)).getRecyclerView();
    }

    /** Types the key and searches. */
    private List<List<String>> search(String key) {
        EditText field = (EditText) activity.findViewById(R.id.et_search);
        field.setText(key);
        // Read before sending the action so that an increase during onEditorAction itself still
        // satisfies the condition below.
        int before = rests.get();
        // Sends the same action the keyboard's search key would send.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> rests.get() > before);
        return rows();
    }

    /** Picks the kind of result at the tab. */
    private List<List<String>> kind(int tab) {
        int before = rests.get();
        ((TabLayout) activity.findViewById(R.id.tb_search_type)).getTabAt(tab).select();
        settle(() -> rests.get() > before);
        return rows();
    }

    /** The texts of the result rows. */
    private List<List<String>> rows() {
        RecyclerView rv = results();
        List<List<String>> rows = new ArrayList<>();
        // The count comes from SearchAdapter.getDatas, giving one text list per data item, taken
        // from the row at the same position.
        for (int i = 0; i < ((SearchAdapter) rv.getAdapter()).getDatas().size(); i++) {
            rows.add(texts(row(rv, i)));
        }
        return rows;
    }

    private Intent tapFirstResult() {
        row(results(), 0).performClick();
        return started(activity);
    }

    @Test
    public void findsBooksUsersCirclesAndEventsByKeywordAndOpensThem() {
        searchTab();
        FixGridLayout tags = (FixGridLayout) activity.findViewById(R.id.fix_view);
        // The tag text is read before the click so the extra is checked against whichever tag
        // comes first.
        String tag = ((TextView) tags.getChildAt(0)).getText().toString();
        tags.getChildAt(0).performClick();
        Intent tagPage = started(activity);
        assertEquals(SubscribeActivity.class.getName(), tagPage.getComponent().getClassName());
        assertEquals(tag, tagPage.getStringExtra("intent_id"));

        // With no kind picked yet the search returns books: 星之 matches exactly one, 星之轨迹.
        List<List<String>> books = search("星之");
        assertEquals(1, books.size());
        assertTrue(books.get(0).contains("星之轨迹"));
        Intent book = tapFirstResult();
        assertEquals(BookDetailActivity2.class.getName(), book.getComponent().getClassName());
        assertEquals("星之轨迹", ((DoujinshiMo) book.getParcelableExtra(BookDetailActivity2.INTENT_MO)).doujinshiName);

        // 星 is searched first and the user kind picked afterwards, so kind reloads the same key
        // for users: two results, the first opening uid 6.
        search("星");
        List<List<String>> users = kind(1);
        assertEquals(2, users.size());
        assertTrue(users.get(0).contains("星野"));
        Intent user = tapFirstResult();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("6", user.getStringExtra(UserDetailActivity.INTENT_UID));

        List<List<String>> circles = kind(2);
        assertEquals(1, circles.size());
        assertTrue(circles.get(0).contains("星野制作"));
        Intent circle = tapFirstResult();
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("5", circle.getStringExtra(CircleDetailActivity.INTENT_ID));

        // The event kind is picked while the key is still 星 and that result is ignored; the next
        // search for 广州 runs under the event kind and finds event 301.
        kind(3);
        List<List<String>> events = search("广州");
        assertEquals(1, events.size());
        assertTrue(events.get(0).contains("广州ONLY·东方"));
        Intent event = tapFirstResult();
        assertEquals(EventDetailActivity2.class.getName(), event.getComponent().getClassName());
        assertEquals("301", event.getStringExtra(EventDetailActivity2.EVENT_ID));
    }

    @Test
    public void aKindPickedWhileASearchRunsIsSearchedAndAnEmptyKeyBringsBackTheTags() {
        searchTab();
        EditText field = (EditText) activity.findViewById(R.id.et_search);
        // The search action is sent here without settling, so the kind change below lands while
        // that search may still be running; the popular tags must already be hidden right after
        // the action.
        field.setText("星");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, activity.findViewById(R.id.popular_view).getVisibility());
        List<List<String>> users = kind(1);
        assertEquals(2, users.size());
        assertTrue(users.get(1).contains("星尘"));

        // An empty key must show the popular view again and leave no result rows.
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.popular_view).getVisibility());
        assertTrue(rows().isEmpty());
    }
}
