/*
 * Checks the message screen opened from the user center's menu item at index 2. A circle owner
 * answers join requests seeded in the backend store. The store records the answer and the
 * membership, and the answered row hides its buttons; reopened, the row shows the outcome. An
 * answer sent from a list read before another answer is refused by the server, and the store keeps
 * the first answer. Notices are listed, and the menu badge counts only unread notices. Each test
 * seeds the store before logging in, since the screen reads its lists from the backend when it
 * opens.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerio.backend.MessageStore;

import org.junit.Before;
import org.junit.Test;

import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.MessageScreens;
import cn.evrezo.apps.bralerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageNoticesJobTest extends MessageScreens {

    /** User 9 owns circle 8, 白桃屋. */
    private static final String OWNER = "13800000009";
    private static final int CIRCLE = 8;

    /** The screen opens on the notices; with one there, its list is known to have come. */
    @Before
    public void noticeToTheOwner() throws Exception {
        MessageStore.notice(9, "社团通知", "请及时处理入社申请。");
    }

    @Test
    public void ownerAgreesToAJoinRequestAndTheOtherStaysOpen() throws Exception {
        // joinRequest gives the request's id; joinStatus of it reads 1 once agreed and 2 once
        // denied, as the waits below expect.
        int agreed = MessageStore.joinRequest(CIRCLE, 25);
        MessageStore.joinRequest(CIRCLE, 26);
        login(OWNER);
        MessageActivity screen = joinTab((MessageActivity) openFromUserCenter(2));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        // A row's first text is the requester's name, which rowOf matches; the third is the
        // request line.
        assertEquals("初音 申请加入社团「白桃屋」", texts(rowOf(list, "初音")).get(2));

        rowOf(list, "初音").findViewById(R.id.tv_row_agree).performClick();
        waitFor(() -> MessageStore.joinStatus(agreed) == 1);
        waitFor(() -> "已同意".equals(toast()));
        // The buttons go right after the answer, without reloading the list.
        assertFalse(answerable(rowOf(list, "初音")));
        assertTrue(MessageStore.member(CIRCLE, 25));

        // seen again, the answered request says so and the unanswered one can still be answered
        list = (RecyclerView) joinTab((MessageActivity) openFromUserCenter(2)).findViewById(R.id.rv_list);
        // Reopened, the request line ends in the outcome.
        assertEquals("初音 申请加入社团「白桃屋」（已同意）", texts(rowOf(list, "初音")).get(2));
        assertFalse(answerable(rowOf(list, "初音")));
        assertTrue(answerable(rowOf(list, "流萤")));
    }

    @Test
    public void denyingKeepsTheUserOutAndAnAnswerFromAStaleListIsRefused() throws Exception {
        int denied = MessageStore.joinRequest(CIRCLE, 24);
        int twice = MessageStore.joinRequest(CIRCLE, 23);
        login(OWNER);
        // Both lists are read before any answer, so once answers are made on the second, the first
        // is stale.
        RecyclerView stale = (RecyclerView) joinTab((MessageActivity) openFromUserCenter(2)).findViewById(R.id.rv_list);
        RecyclerView list = (RecyclerView) joinTab((MessageActivity) openFromUserCenter(2)).findViewById(R.id.rv_list);

        rowOf(list, "苍穹").findViewById(R.id.tv_row_deny).performClick();
        waitFor(() -> MessageStore.joinStatus(denied) == 2);
        waitFor(() -> "已拒绝".equals(toast()));
        assertFalse(MessageStore.member(CIRCLE, 24));

        rowOf(list, "薄荷").findViewById(R.id.tv_row_agree).performClick();
        waitFor(() -> MessageStore.joinStatus(twice) == 1);
        waitFor(() -> "已同意".equals(toast()));
        // The stale row still shows its buttons, so the deny is sent; the server refuses it and
        // the earlier agree stands.
        rowOf(stale, "薄荷").findViewById(R.id.tv_row_deny).performClick();
        waitFor(() -> "该申请已处理".equals(toast()));
        assertEquals(1, MessageStore.joinStatus(twice));
        assertTrue(answerable(rowOf(stale, "薄荷")));
    }

    @Test
    public void noticesAreListedAndTheirBadgeCountsUnreadNoticesOnly() throws Exception {
        // user 8 owns circle 7, with a request to join pending
        MessageStore.notice(8, "摊位号已分配", "你的摊位号已分配，请查看。");
        MessageStore.joinRequest(7, 22);
        login("13800000008");
        MainActivity main = userCenter();
        // The badge loads in the background; it reads 1 although a join request is pending, so
        // requests are not counted.
        waitFor(() -> badge(main, 2) != null);
        assertEquals("1", badge(main, 2));

        MessageActivity screen = (MessageActivity) openFromUserCenter(2);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor(() -> !rows(list).isEmpty());
        assertEquals("[摊位号已分配, 你的摊位号已分配，请查看。]", "[" + texts(row(list, 0)).get(0) + ", " + texts(row(list, 0)).get(2) + "]");
        assertFalse(answerable(row(list, 0)));

        // Opening the list marked the notice read; the wait on item 1's badge shows the counts
        // have loaded before item 2's badge is checked to be gone.
        MainActivity again = userCenter();
        waitFor(() -> badge(again, 1) != null);
        assertNull(badge(again, 2));
    }

    private static MessageActivity joinTab(MessageActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor(() -> !rows(list).isEmpty());
        screen.findViewById(R.id.tv_tab_join).performClick();
        waitFor(() -> !rows(list).isEmpty());
        return screen;
    }

    /**
     * Lays out each row to read it; on a miss the error lists every row's texts.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).size() > 0 && texts(row).get(0).equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " not in " + rows(list));
    }

    private static boolean answerable(View row) {
        return row.findViewById(R.id.ll_row_action).getVisibility() == View.VISIBLE;
    }

}
