/*
 * Drives the event list screen under Robolectric against the test backend, checking each tab's
 * order, paging to the end, a search that restarts the list, a failed pull, name search, the
 * filter popup and the city pick. Every test starts from the activity that open() builds before
 * it. The private helpers reach each tab's list through the activity's private tabViews field,
 * wait for the adapter's data, force a layout, and only then read the bound row views. Loads
 * answer asynchronously, so every check that depends on data goes through waitFor before it reads
 * a view.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralerio.backend.EventStore;
import com.bralerio.backend.TestBackend;
import com.bralerio.sdk.model.EventMo;
import com.google.android.flexbox.FlexboxLayout;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.EventScreens;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.SelectCityActivity;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventListJobTest extends EventScreens {

    /**
     * Footer text expected once the list has no further pages; the escaped quotes are part of the
     * shown text, so the comparison is exact.
     */
    private static final String END = "\" 我们是有底线的! \"";

    private EventListActivity activity;

    /**
     * Runs before every test, and is called again by the paging test so the list reloads after
     * that test has added events to the store.
     */
    @Before
    public void open() throws Exception {
        activity = openTabs(EventListActivity.class, new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class));
    }

    @Test
    public void listsUpcomingEventsByDateToTheEndAndOpensOne() throws Exception {
        // Tab 0 should hold these five events in this order; clicking row 1, the second row, must
        // start the newer detail screen with that event's id as a String extra.
        assertEquals(Arrays.asList("广州ONLY·东方", "CP上海站", "杭州动漫音乐会", "北京同人祭", "成都动漫嘉年华"), names(0));
        assertEquals(END, footer(0));
        row(tab(0), 1).performClick();
        Intent detail = started(activity);
        assertEquals(EventDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(EventDetailActivity2.EVENT_ID));
    }

    @Test
    public void eachTabHasItsOrder() throws Exception {
        // Waits for tab 0 to finish its first load before selecting another tab.
        names(0);
        ((TabLayout) activity.findViewById(R.id.tb_layout)).getTabAt(1).select();
        assertEquals(Arrays.asList("CP上海站", "北京同人祭", "广州ONLY·东方", "成都动漫嘉年华", "杭州动漫音乐会"), names(1));
        ((TabLayout) activity.findViewById(R.id.tb_layout)).getTabAt(2).select();
        // Only the first two rows of tab 2 are checked; the order of the rest is left open.
        assertEquals("CP上海站", names(2).get(0));
        assertEquals("北京同人祭", names(2).get(1));
    }

    @Test
    public void pagesOnToTheEndAndARefreshStartsOver() throws Exception {
        // The store now holds the five base events plus twenty more, so 25 in all; the finally
        // block removes the added ones so later tests see the base five again.
        EventStore.addUpcomingEvents(20);
        try {
            // The activity from @Before loaded before the events were added, so it is reopened to
            // load against the larger store.
            open();
            // The first page holds 20 rows and the footer still says loading, which shows that
            // more pages remain.
            assertEquals(20, names(0).size());
            assertEquals("正在加载中....", footer(0));
            RecyclerView list = tab(0).getRecyclerView();
            // Going back to the top and laying out before the big scroll lets the scroll start
            // from a bound list; 100000 pixels is far past 20 rows, so the list reaches its bottom
            // and asks for the next page.
            list.scrollToPosition(0);
            layout(activity);
            list.scrollBy(0, 100000);
            // 20 from the first page plus the remaining 5 gives 25, after which the end footer
            // shows and row 24, the last one, is the twentieth added event.
            waitFor(() -> tab(0).getAdapter().getData().size() == 25);
            assertEquals(END, footer(0));
            assertEquals("巡展20", names(0).get(24));

            EditText search = (EditText) activity.findViewById(R.id.et_search);
            // A search action with an empty field starts over from page one: the footer returns to
            // loading and the data falls back to the 20 rows of one page.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("正在加载中....", footer(0));
            waitFor(() -> tab(0).getAdapter().getData().size() == 20);
            assertEquals(20, names(0).size());
        } finally {
            EventStore.removeAddedEvents();
        }
    }

    @Test
    public void aPullThatFailsEndsAndOffersToLoadAgain() throws Exception {
        names(0);
        // The pull is started right after the backend restart; the test expects it to end with the
        // load-failed footer and the pull view no longer refreshing.
        TestBackend.restart();
        tab(0).autoRefresh();
        waitFor(() -> "\" 加载失败,点击重新加载\"".equals(footer(0)));
        assertFalse(((PtrDefRecyclerView) tab(0).findViewById(R.id.erv_fragmentthree_content)).isRefreshing());
    }

    @Test
    public void searchesByName() throws Exception {
        names(0);
        EditText search = (EditText) activity.findViewById(R.id.et_search);
        // The text is padded with spaces, and the test still expects exactly one matching event.
        search.setText(" 北京 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(0, "北京同人祭");
    }

    @Test
    public void filtersByFinishedCityAndType() throws Exception {
        names(0);
        TextView filterButton = (TextView) activity.findViewById(R.id.tv_search_filter);
        // While the popup is open the button shows the collapse label; pressing OK in the popup
        // turns it back to the advanced-search label.
        filterButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("收起条件", filterButton.getText().toString());
        View filter = popup.getContentView();
        // Both grids must hold more than one cell before any cell is clicked.
        waitFor(() -> ((FlexboxLayout) filter.findViewById(R.id.flex_box_city)).getChildCount() > 1
                && ((FlexboxLayout) filter.findViewById(R.id.flex_activity_type)).getChildCount() > 1);
        // Finished events in one city should leave exactly one result.
        filter.findViewById(R.id.tv_finish).performClick();
        cell(filter, R.id.flex_box_city, "上海").performClick();
        filter.findViewById(R.id.tv_ok).performClick();
        assertEquals("高级搜索", filterButton.getText().toString());
        loaded(0, "上海冬季同人展");

        // Keeps the cell views shown now, reopens the popup and waits until both grids hold new
        // view instances, so the clicks below hit the rebuilt cells and not stale ones.
        View shownType = cell(filter, R.id.flex_activity_type, "ONLY展");
        View shownCity = cell(filter, R.id.flex_box_city, "全部");
        filterButton.performClick();
        waitFor(() -> cell(filter, R.id.flex_activity_type, "ONLY展") != shownType
                && cell(filter, R.id.flex_box_city, "全部") != shownCity);
        // New events of one type in every city should again leave a single result.
        filter.findViewById(R.id.tv_new).performClick();
        cell(filter, R.id.flex_box_city, "全部").performClick();
        cell(filter, R.id.flex_activity_type, "ONLY展").performClick();
        filter.findViewById(R.id.tv_ok).performClick();
        loaded(0, "广州ONLY·东方");
    }

    @Test
    public void picksFinishedEventsOfACityThroughTheCityScreen() throws Exception {
        names(0);
        View cityButton = activity.findViewById(R.id.iv_right);
        // The city button must be visible before it is clicked.
        assertTrue(cityButton.isShown());
        cityButton.performClick();
        Intent pick = started(activity);
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());

        // The city screen is built from the captured intent, as if the list screen had started it.
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.lv_city);
        waitFor(() -> list.getAdapter() != null);
        cities.findViewById(R.id.tv_finish).performClick();
        // Keeps the last index whose item equals the city; it stays -1 if no item matches.
        int beijing = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("北京".equals(list.getAdapter().getItem(i))) {
                beijing = i;
            }
        }
        list.performItemClick(null, beijing, beijing);
        assertTrue(cities.isFinishing());

        // Robolectric does not hand the picked result back by itself here, so it is passed to the
        // list screen with receiveResult, using the city screen's code and intent.
        shadowOf(activity).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        loaded(0, "北京春季ONLY");
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
    }

    @SuppressWarnings("unchecked")
    private RefreshLoadRecyclerView tab(int i) throws Exception {
        // Reads the activity's private list of per-tab views by reflection; index i is the tab at
        // position i.
        Field tabViews = EventListActivity.class.getDeclaredField("tabViews");
        tabViews.setAccessible(true);
        return ((List<RefreshLoadRecyclerView>) tabViews.get(activity)).get(i);
    }

    /** The event names the tab's rows show, once its list has loaded. */
    private List<String> names(int i) throws Exception {
        // Waits for non-empty data and lays out, then binds each row in turn through row() to read
        // its name; a tab that never gets data only ends when waitFor gives up.
        RefreshLoadRecyclerView tab = tab(i);
        waitFor(() -> !tab.getAdapter().getData().isEmpty());
        layout(activity);
        List<String> names = new ArrayList<>();
        for (int row = 0; row < tab.getAdapter().getData().size(); row++) {
            names.add(((TextView) row(tab, row).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The row's view, once a layout has bound it (a late answer may have bound the list anew). */
    private View row(RefreshLoadRecyclerView tab, int row) {
        RecyclerView list = tab.getRecyclerView();
        // Scrolling to the row first brings it within the laid-out range; the layout sits inside
        // the wait because a late answer may rebind the list between checks.
        list.scrollToPosition(row);
        waitFor(() -> {
            layout(activity);
            return list.findViewHolderForAdapterPosition(row) != null;
        });
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Waits for the tab to hold just this event, then checks its row shows it. */
    private void loaded(int i, String name) throws Exception {
        // Both the single row and its event name are checked on the data before the views are
        // read, so an older one-row list cannot pass.
        waitFor(() -> tab(i).getAdapter().getData().size() == 1
                && name.equals(((EventMo) tab(i).getAdapter().getData().get(0)).eventName));
        assertEquals(Arrays.asList(name), names(i));
    }

    private String footer(int i) throws Exception {
        CommonAdapter adapter = tab(i).getAdapter();
        // Reads the load-more text inside the adapter's footer view.
        return ((TextView) adapter.getFooter().findViewById(R.id.tv_load_more)).getText().toString();
    }

    /**
     * Returns the matching tv_data TextView rather than the grid child itself; the first match
     * wins, and the result is null if no cell has the text.
     */
    private static View cell(View filter, int grid, String text) {
        FlexboxLayout cells = (FlexboxLayout) filter.findViewById(grid);
        for (int i = 0; i < cells.getChildCount(); i++) {
            TextView cell = (TextView) cells.getChildAt(i).findViewById(R.id.tv_data);
            if (text.equals(cell.getText().toString())) {
                return cell;
            }
        }
        return null;
    }
}
