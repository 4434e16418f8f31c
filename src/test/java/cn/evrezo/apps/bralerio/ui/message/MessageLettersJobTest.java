/*
 * Covers private letters end to end. Letters seeded in MessageStore between numeric user IDs show
 * as a badge on the user centre and then as a row in the conversation list. The conversation's
 * detail screen loads the newest 20 letters and pulls down for older ones. A sent letter is
 * checked in the store, in the detail list and in the conversation list, and a second login checks
 * what the other user sees.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bralerio.backend.MessageStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.MessageScreens;
import cn.evrezo.apps.bralerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageLettersJobTest extends MessageScreens {

    @Test
    public void readingAConversationItsOlderLettersAndSendingOne() throws Exception {
        // 25 letters, five more than the detail screen's first page of 20, so the pull-down has
        // something to load.
        for (int i = 1; i <= 25; i++) {
            MessageStore.letter(10, 11, "第" + i + "封");
        }
        login("13800000011");
        MainActivity main = userCenter();
        waitFor(() -> badge(main, 3) != null);
        // Entry 3 of the user centre is the letters entry; its badge counts all 25 unread.
        assertEquals("25", badge(main, 3));
        PrivateMessageActivity letters = (PrivateMessageActivity) open(main, 3);
        RecyclerView conversations = (RecyclerView) letters.findViewById(R.id.rv_list);
        waitFor(() -> !rows(conversations).isEmpty());
        List<String> row = rows(conversations).get(0);
        // Columns 0, 2 and 3 of a conversation row hold the name, the last letter and the unread
        // count.
        assertEquals("[柚子, 第25封, 25]", "[" + row.get(0) + ", " + row.get(2) + ", " + row.get(3) + "]");

        row(conversations, 0).performClick();
        PrivateMsgDetailActivity screen = (PrivateMsgDetailActivity) open(started(letters));
        assertTrue(shows(screen, "柚子"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The first page holds the newest 20, oldest at the top: 25 - 20 + 1 gives 第6封 first and
        // 第25封 last.
        assertEquals("第6封", rows(list).get(0).get(2));
        assertEquals("第25封", rows(list).get(19).get(2));
        // Opening the conversation marks its letters read in the store.
        waitFor(() -> MessageStore.unread(10, 11) == 0);

        pullDown(screen.ptrList);
        // Pulling down adds the 5 older letters above, giving 第1封 to 第25封 in order.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(expected(1, 25), contents(list));

        ((EditText) screen.findViewById(R.id.et_letter)).setText(" 明天见 ");
        screen.findViewById(R.id.tv_send_letter).performClick();
        waitFor(() -> MessageStore.letters(11, 10).contains("明天见"));
        // After a send the list is reloaded to a single page of 20, with the new letter last at
        // index 19.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        List<String> mine = rows(list).get(19);
        assertEquals("[南风, 明天见]", "[" + mine.get(0) + ", " + mine.get(2) + "]");
        // The user's own letter hides the row icon, while the other side's letter above it shows
        // one.
        assertEquals(View.GONE, row(list, 19).findViewById(R.id.iv_row_icon).getVisibility());
        assertEquals(View.VISIBLE, row(list, 18).findViewById(R.id.iv_row_icon).getVisibility());
        assertEquals("", ((EditText) screen.findViewById(R.id.et_letter)).getText().toString());

        // back in the list, the conversation shows the letter sent and nothing unread
        RecyclerView again = (RecyclerView) openFromUserCenter(3).findViewById(R.id.rv_list);
        waitFor(() -> !rows(again).isEmpty());
        assertEquals("[柚子, 明天见]", "[" + rows(again).get(0).get(0) + ", " + rows(again).get(0).get(2) + "]");
        // With nothing unread, the row has only three texts: the count column is gone.
        assertEquals(3, rows(again).get(0).size());
    }

    @Test
    public void aBlankLetterIsNotSentAndALetterWaitsUnreadInTheReceiversList() throws Exception {
        MessageStore.letter(12, 13, "在吗");
        login("13800000013");
        PrivateMsgDetailActivity screen = firstConversation();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        EditText letter = (EditText) screen.findViewById(R.id.et_letter);
        letter.setText("   ");
        screen.findViewById(R.id.tv_send_letter).performClick();
        // Always true, so it only lets pending work run once; a blank send that had gone out would
        // show up in the checks below.
        waitFor(() -> true);
        letter.setText("好的");
        screen.findViewById(R.id.tv_send_letter).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("[在吗, 好的]", contents(list).toString());
        assertEquals("[好的]", MessageStore.letters(13, 12).toString());
        // A blank letter is dropped silently, with no toast.
        assertNull(ShadowToast.getLatestToast());

        login("13800000012");
        PrivateMessageActivity letters = (PrivateMessageActivity) openFromUserCenter(3);
        RecyclerView conversations = (RecyclerView) letters.findViewById(R.id.rv_list);
        waitFor(() -> !rows(conversations).isEmpty());
        List<String> row = rows(conversations).get(0);
        // The other user sees the reply as the last letter, with one unread.
        assertEquals("[雪见, 好的, 1]", "[" + row.get(0) + ", " + row.get(2) + ", " + row.get(3) + "]");
    }

    private static PrivateMsgDetailActivity firstConversation() {
        PrivateMessageActivity letters = (PrivateMessageActivity) openFromUserCenter(3);
        RecyclerView conversations = (RecyclerView) letters.findViewById(R.id.rv_list);
        waitFor(() -> !rows(conversations).isEmpty());
        row(conversations, 0).performClick();
        return (PrivateMsgDetailActivity) open(started(letters));
    }

    /**
     * Letter texts from from to to, both inclusive, as seeded above.
     */
    private static List<String> expected(int from, int to) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            texts.add("第" + i + "封");
        }
        return texts;
    }

    /**
     * Column 2 of each row, the letter text.
     */
    private static List<String> contents(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (List<String> row : rows(list)) {
            texts.add(row.get(2));
        }
        return texts;
    }
}
