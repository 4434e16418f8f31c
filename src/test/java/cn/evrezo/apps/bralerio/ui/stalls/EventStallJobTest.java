/*
 * Walks a circle owner through applying for event stalls and checks both the screens and the
 * application EventStore records last. The flow goes from the event detail through the day dialog,
 * the rules page, the circle's book picker and the application form, with the zone picker in
 * between. Each screen is opened from the Intent the previous one started. The helpers detail,
 * rules and agree build that chain in order, and row and pickZone drive the lists inside it. The
 * two tests that submit an application call EventStore.unlist in a finally block, so it runs even
 * when an assertion fails.
 */
package cn.evrezo.apps.bralerio.ui.stalls;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerio.backend.EventStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import cn.evrezo.apps.bralerio.EventScreens;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ApplyTanweiXZ;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventStallJobTest extends EventScreens {

    /**
     * Every test logs in with this phone, so the circle, its books and the selection marks come
     * from this account's data.
     */
    private static final String CIRCLE_OWNER = "13800000009";

    @Test
    public void appliesForAStallWithTheCirclesBooks() throws Exception {
        login(CIRCLE_OWNER);
        try {
            // Row 1 of the day dialog must read "CP上海站 DAY2" before it is clicked; rules asserts
            // this itself.
            ApplyTanweiXZ rules = rules("101", 1, "CP上海站 DAY2");
            // The rules page puts its text into a WebView with loadData, so the per-circle limit
            // is checked in the last loaded data, not in a TextView.
            assertTrue(shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadData().data.contains("每个社团最多申请2个摊位"));
            SelectCircleMembersActivity books = agree(rules);
            assertTrue(shows(books, "偶像练习生") && shows(books, "春日来信"));
            // On a first visit no book row is marked as chosen yet.
            assertFalse(shows(books, "已选"));
            row(books, 0).performClick();
            row(books, 1).performClick();
            // Clicking a row toggles its selection, and the row's count label then reads "已选".
            assertEquals("已选", ((TextView) row(books, 1).findViewById(R.id.tv_row_count)).getText().toString());
            books.findViewById(R.id.bt_right).performClick();

            // The form may be started after an asynchronous step, so waitStarted is used here
            // rather than started.
            ApplyTanWeiActivity form = open(ApplyTanWeiActivity.class, waitStarted(books));
            // With two books chosen, the form allows one stall; the next test checks three books
            // against two stalls.
            assertTrue(shows(form, "您已经提交了2本本子,最多可以选择1个摊位"));
            form.findViewById(R.id.rl_zhuanqu).performClick();
            pickZone(form, 2);
            // Zone row 2 shows "周边区" on the form once pickZone has handed the result back.
            assertEquals("周边区", ((TextView) form.findViewById(R.id.tv_select_data)).getText().toString());
            ((EditText) form.findViewById(R.id.et_position_name)).setText("B馆");
            form.findViewById(R.id.tv_ok).performClick();
            // Submitting starts another screen, and its Intent carries the event id the
            // application was filed under.
            Intent back = waitStarted(form);
            assertEquals("申请成功", toast());
            assertEquals("102", back.getStringExtra(EventDetailActivity2.EVENT_ID));
            Map<String, Object> stall = EventStore.lastStallApplication();
            // The recorded sectionId equals the zone row picked: row 2 gives 2 here, and row 0
            // gives 0 in the next test.
            assertEquals(Arrays.asList(102, 1, 2, "B馆"),
                    Arrays.asList(stall.get("eventId"), stall.get("count"), stall.get("sectionId"), stall.get("positionName")));

            // Reopening the picker from the same rules screen now marks both submitted books as
            // chosen.
            SelectCircleMembersActivity again = agree(rules);
            assertEquals("已选", ((TextView) row(again, 0).findViewById(R.id.tv_row_count)).getText().toString());
            assertEquals("已选", ((TextView) row(again, 1).findViewById(R.id.tv_row_count)).getText().toString());
        } finally {
            EventStore.unlist(102, 8, 16);
        }
    }

    @Test
    public void offersHalfAsManyStallsAsBooksAndAZoneOrNone() throws Exception {
        login(CIRCLE_OWNER);
        try {
            // Three books are chosen here, one more than in the first test.
            SelectCircleMembersActivity books = agree(rules("101", 1, "CP上海站 DAY2"));
            for (int i = 0; i < 3; i++) {
                row(books, i).performClick();
            }
            books.findViewById(R.id.bt_right).performClick();
            ApplyTanWeiActivity form = open(ApplyTanWeiActivity.class, waitStarted(books));
            assertTrue(shows(form, "您已经提交了3本本子,最多可以选择2个摊位"));
            assertTrue(shows(form, "您如果希望申请3个摊位,至少需要提交6本本子"));
            // Three clicks on plus stop at the allowance of 2, and three clicks on minus stop at
            // 1.
            clicks(form.findViewById(R.id.tv_jia), 3);
            assertEquals("2", ((TextView) form.findViewById(R.id.tv_num)).getText().toString());
            clicks(form.findViewById(R.id.tv_jian), 3);
            assertEquals("1", ((TextView) form.findViewById(R.id.tv_num)).getText().toString());
            form.findViewById(R.id.tv_jia).performClick();

            // The zone picker is driven inline the second time, because the mark on the earlier
            // pick must be checked before a new row is clicked.
            form.findViewById(R.id.rl_zhuanqu).performClick();
            pickZone(form, 1);
            form.findViewById(R.id.rl_zhuanqu).performClick();
            Intent pick = started(form);
            TanWeiZhuanQuActivity zones = open(TanWeiZhuanQuActivity.class, pick);
            waitFor(() -> shows(laidOut(zones), "COS区"));
            // Row 1, picked a moment ago, is marked as chosen when the picker opens again.
            assertEquals("已选", ((TextView) row(zones, 1).findViewById(R.id.tv_row_count)).getText().toString());
            row(zones, 0).performClick();
            // Robolectric does not pass results between activities opened separately, so the zone
            // screen's result is handed to the form by hand.
            shadowOf(form).receiveResult(pick, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
            assertEquals("不指定专区", ((TextView) form.findViewById(R.id.tv_select_data)).getText().toString());

            form.findViewById(R.id.tv_ok).performClick();
            waitStarted(form);
            assertEquals(2, EventStore.lastStallApplication().get("count"));
            // "不指定专区" (row 0) is stored as sectionId 0.
            assertEquals(0, EventStore.lastStallApplication().get("sectionId"));
        } finally {
            EventStore.unlist(102, 8, 16, 24);
        }
    }

    @Test
    public void aClosedApplicationOrNoBookSaysSo() {
        login(CIRCLE_OWNER);
        // Event "301" has stall applications closed: tapping the button only shows a toast and
        // starts nothing.
        EventDetailActivity2 closed = detail("301");
        closed.findViewById(R.id.ll_sq_tanwei).performClick();
        assertEquals("申请摊位已经关闭", toast());
        assertEquals(null, started(closed));

        // Day 0 of event 101 opens with all three books already marked. Clicking each row unmarks
        // it, so confirming leaves nothing chosen.
        SelectCircleMembersActivity books = agree(rules("101", 0, "CP上海站 DAY1"));
        for (int i = 0; i < 3; i++) {
            assertEquals("已选", ((TextView) row(books, i).findViewById(R.id.tv_row_count)).getText().toString());
            row(books, i).performClick();
        }
        books.findViewById(R.id.bt_right).performClick();
        assertEquals("请选择本子", toast());
        assertEquals(null, started(books));
    }

    /** On the event's detail, applies for a stall on the day in the given row: its rules. */
    private static ApplyTanweiXZ rules(String eventId, int day, String dayName) {
        EventDetailActivity2 detail = detail(eventId);
        click(detail.findViewById(R.id.ll_sq_tanwei));
        // The days sit in the latest dialog's ll_items container in row order, so the day index is
        // the child index.
        ViewGroup days = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_items);
        assertEquals(dayName, ((TextView) days.getChildAt(day)).getText().toString());
        days.getChildAt(day).performClick();
        return open(ApplyTanweiXZ.class, started(detail));
    }

    /** Agrees to the rules: the books of the user's circle. */
    private static SelectCircleMembersActivity agree(ApplyTanweiXZ rules) {
        rules.findViewById(R.id.tv_argess).performClick();
        SelectCircleMembersActivity books = open(SelectCircleMembersActivity.class, started(rules));
        // The book "明信片·星空" appearing in the laid-out list is taken as the sign that the book list
        // has loaded.
        waitFor(() -> shows(laidOut(books), "明信片·星空"));
        return books;
    }

    private static EventDetailActivity2 detail(String eventId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity2.class)
                .putExtra(EventDetailActivity2.EVENT_ID, eventId);
        EventDetailActivity2 detail = open(EventDetailActivity2.class, intent);
        // A non-empty title is the sign that the event has loaded; without it, later clicks could
        // act on an empty screen.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        return detail;
    }

    /** Picks the zone in the row of the zone screen the form opened, and hands it back. */
    private static void pickZone(ApplyTanWeiActivity form, int row) {
        Intent pick = started(form);
        TanWeiZhuanQuActivity zones = open(TanWeiZhuanQuActivity.class, pick);
        waitFor(() -> shows(laidOut(zones), "COS区"));
        row(zones, row).performClick();
        // Clicking a zone row must finish the zone screen, which returns its result code and
        // Intent.
        assertTrue(zones.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
    }

    private static Intent waitStarted(Activity activity) {
        // Waits until some activity has been queued as started, then takes it with started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return started(activity);
    }

    private static View row(Activity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_list);
        // The layout runs again on each try, because a RecyclerView only creates a view holder for
        // a position once it is laid out; until then the lookup returns null.
        waitFor(() -> {
            layout(list);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
