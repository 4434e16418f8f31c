/*
 * Drives the circle screens against the test backend. One test goes from an event's circle list
 * into a circle page and covers following, joining, the event filter on the circle's books and
 * taps into book and member details. The others cover paging of a circle's books, paging and empty
 * search of an event's circle list, and the toast when a member asks to join. Intents the screens
 * start are captured with started and opened as new activities, so each reopened page reloads from
 * the server. The helpers lay the grid out before reading its children, because rows exist only
 * after layout.
 */
package cn.evrezo.apps.bralerio.ui.circle;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerio.backend.EventStore;
import com.bralerio.sdk.respone.SearchEventListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.book.BookJobTest;
import cn.evrezo.apps.bralerio.ui.doing.DoingActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.view.CircleAuthorView;
import cn.evrezo.apps.bralerio.view.CircleEventsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BookCircleJobTest extends BookJobTest {

    @Test
    public void anEventsCirclesOpenACirclePageThatIsFollowedJoinedAndBrowsed() {
        // A separate account, so follow state set here starts unset.
        login("13800000023");
        CircleListActivity circles = open(CircleListActivity.class, host -> CircleListActivity.startCircleListActivity(host, "1", "101"));
        RecyclerView list = (RecyclerView) circles.findViewById(R.id.recycler_view);
        // The list and the title come separately; both must be in before rows are read.
        waitFor(() -> list.getAdapter().getItemCount() >= 8 && "CP上海站".equals(circles.getTitleView().getText().toString()));
        assertEquals("青空工房", rows(list).get(1).get(0));
        click(list.getChildAt(1));
        // The captured intent is reused to open fresh copies of the circle page. A follow shown in
        // a new copy was therefore stored on the server, not only drawn on screen.
        Intent page = started(circles);
        CircleDetailActivity circle = open(CircleDetailActivity.class, page);
        waitFor(() -> shows(circle, "青空工房") && shows(circle, "北辰") && shows(circle, "北京同人祭") && books(circle).size() == 4);
        assertTrue(shows(circle, "青空工房是一个以原创漫画和插画为主的同人社团。"));
        assertEquals(Arrays.asList("北京同人祭", "CP上海站 第2天", "CP上海站 第1天"), events(circle));

        click(circle.findViewById(R.id.tv_guanzhu));
        waitFor(() -> shows(circle, "已关注"));
        CircleDetailActivity again = open(CircleDetailActivity.class, page);
        waitFor(() -> shows(again, "已关注"));
        click(again.findViewById(R.id.tv_guanzhu));
        waitFor(() -> shows(again, "+关注"));
        // A third fresh copy shows that unfollowing was stored too.
        assertEquals("+关注", follow(open(CircleDetailActivity.class, page)));
        PtrFrameLayout refresh = (PtrFrameLayout) circle.findViewById(R.id.pcf_circle_detail);
        // The first copy still shows its old follow state. A pull refresh must reload it to the
        // unfollowed state.
        refresh.autoRefresh();
        waitFor(() -> {
            settle();
            // settle runs inside each check so the refresh header's timed steps advance between
            // tries.
            return shows(circle, "+关注") && !refresh.isRefreshing();
        });

        click(circle.findViewById(R.id.tv_circle_add));
        waitFor(() -> "您加入社团的申请已送达".equals(toast()));

        // Tapping the first event row shows only that event's books, here none, and puts the
        // event's name in the section title.
        click(find(circle.findViewById(R.id.ll_event_list), CircleEventsView.class).get(0));
        waitFor(() -> books(circle).isEmpty());
        assertEquals("北京同人祭", ((TextView) circle.findViewById(R.id.tv_circle_name)).getText().toString());
        // The all-circles tap brings back the four books and the section title.
        click(circle.findViewById(R.id.tv_all_circle));
        waitFor(() -> books(circle).size() == 4);
        assertEquals("历届本子", ((TextView) circle.findViewById(R.id.tv_circle_name)).getText().toString());

        tapBook(circle, books(circle).get(0));
        assertEquals(BookDetailActivity2.class.getName(), started(circle).getComponent().getClassName());
        // Only the member whose texts include that name is tapped, so the last started intent is
        // that member's detail.
        for (CircleAuthorView member : find(circle.findViewById(R.id.ll_authors), CircleAuthorView.class)) {
            if (texts(member).contains("北辰")) {
                click(member);
            }
        }
        assertEquals("12", started(circle).getStringExtra(UserDetailActivity.INTENT_UID));
    }

    @Test
    public void anEventsBooksComePageByPageWithoutRepeats() throws Exception {
        // Twelve books of 星野制作 at CP上海站 第1天, nine a page.
        EventStore.moveToCircle(5, 1, 3, 4, 6, 7, 8, 9, 11, 12);
        // The grid shows the footer text only after the last page has loaded, so the first wait
        // covers every page.
        login(PHONE);
        CircleDetailActivity circle = open(CircleDetailActivity.class, host -> CircleDetailActivity.startCircleDetailActivity(host, "5"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) circle.findViewById(R.id.rv_circle_detail)).getAdapter();
        waitFor(() -> events(circle).contains("CP上海站 第1天") && !books(circle).isEmpty() && shows(circle, "没有更多了"));
        // The current data list is kept so the next wait can see the adapter's data being replaced
        // after the event tap.
        List<?> all = adapter.getData();
        click(find(circle.findViewById(R.id.ll_event_list), CircleEventsView.class).get(events(circle).indexOf("CP上海站 第1天")));
        waitFor(() -> adapter.getData() != all && !books(circle).isEmpty() && shows(circle, "没有更多了"));
        // Twelve entries over pages of nine means the second page added three and none repeated.
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void anEventsCirclesComeTwentyAPageAndASearchWithoutMatchesShowsNone() throws Exception {
        // Twenty-one circles under event 9101, one past a page of twenty.
        EventStore.addCircles(9101, 21);
        login(PHONE);
        // The event is built by hand, with only the id and name the screen is started with.
        SearchEventListResp.EventMo event = new SearchEventListResp.EventMo();
        event.id = 9101;
        event.name = "巡展";
        DoingActivity doing = open(DoingActivity.class, host -> DoingActivity.startDoingActivity(host, event));
        RecyclerView list = (RecyclerView) doing.findViewById(R.id.recycler_view);
        waitFor(() -> {
            // Each try lays out and scrolls to the bottom again, so the last row can ask for the
            // next page; the wait ends when the 21st circle is shown.
            layout(list);
            list.scrollBy(0, 100000);
            return texts(list).contains("圈21");
        });
        assertEquals(21, list.getAdapter().getItemCount());
        ((EditText) doing.findViewById(R.id.et_search)).setText("无此社团");
        click(doing.findViewById(R.id.tv_search));
        // A search without matches empties the adapter entirely, with no extra row.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aMemberAskingToJoinIsToldWhy() {
        // This account already belongs to circle 2, so the join request is answered with a toast.
        login("13800000003");
        CircleDetailActivity circle = open(CircleDetailActivity.class, host -> CircleDetailActivity.startCircleDetailActivity(host, "2"));
        waitFor(() -> shows(circle, "青空工房"));
        click(circle.findViewById(R.id.tv_circle_add));
        waitFor(() -> "你已是该社团成员".equals(toast()));
    }

    /** What the follow button says once the page has loaded. */
    private static String follow(CircleDetailActivity circle) {
        // The introduction text appears only once the page has loaded, so the button text read
        // after it is the loaded state.
        waitFor(() -> shows(circle, "青空工房是一个以原创漫画和插画为主的同人社团。"));
        return ((TextView) circle.findViewById(R.id.tv_guanzhu)).getText().toString();
    }

    private static List<String> events(CircleDetailActivity circle) {
        List<String> names = new ArrayList<>();
        // Event names in view order, which is also the index order for tapping a CircleEventsView.
        for (CircleEventsView row : find(circle.findViewById(R.id.ll_event_list), CircleEventsView.class)) {
            names.add(((TextView) row.findViewById(R.id.tv_event_name)).getText().toString());
        }
        return names;
    }

    /** The book cells of the circle page. */
    private static List<View> books(CircleDetailActivity circle) {
        RecyclerView grid = (RecyclerView) circle.findViewById(R.id.rv_circle_detail);
        layout(grid);
        List<View> books = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only book cells contain tv_data_bottom; header and footer rows are skipped.
            if (grid.getChildAt(i).findViewById(R.id.tv_data_bottom) != null) {
                books.add(grid.getChildAt(i));
            }
        }
        return books;
    }

    /** Taps the book cell with a finger, as the grid listens for touches. */
    private static void tapBook(CircleDetailActivity circle, View book) {
        ViewGroup grid = (ViewGroup) circle.findViewById(R.id.rv_circle_detail);
        long now = SystemClock.uptimeMillis();
        // The cell's centre in grid coordinates, which are valid only after books() has laid the
        // grid out.
        float x = book.getLeft() + book.getWidth() / 2f;
        float y = book.getTop() + book.getHeight() / 2f;
        // A down and an up at the same point 10 ms apart make a short tap. Both use the grid's own
        // coordinates, since the events go to the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the work that the tap posts run, so the started intent can be read afterwards.
        settle();
    }
}
