/*
 * Checks the message lists opened from user-centre entries 0 and 1. The follow list shows what the
 * users someone follows posted, newest first, and keeps loading pages while the list is tall
 * enough to show them all. The event list shows notices only for the events the user wants to
 * attend, and tapping one opens a detail screen whose web view loads a notice page with the app
 * token.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.bralerio.sdk.NetApp;
import com.jwkj.CommWebView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import cn.evrezo.apps.bralerio.MessageScreens;
import cn.evrezo.apps.bralerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageListsJobTest extends MessageScreens {

    @Test
    public void followMessagesShowWhatTheFollowedUsersSentNewestFirst() {
        login("13800000005");
        Activity screen = openFromUserCenter(0);
        assertTrue(screen instanceof AttentionMessageActivity);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor(() -> !rows(list).isEmpty());
        // user 5 follows only user 1, who uploaded these books and wrote the post between them
        List<String> texts = new ArrayList<>();
        for (List<String> row : rows(list)) {
            assertEquals("测试用户", row.get(0));
            texts.add(row.get(2));
        }
        // indexOf gives -1 for a missing text. Requiring star >= 0 and a strict order therefore
        // proves all three texts are present, and in this order.
        int star = texts.indexOf("《星之轨迹》是测试社团的新刊，全彩印刷。");
        int post = texts.indexOf("年度总结——这是一篇关于原创的分享，欢迎讨论。");
        int leaves = texts.indexOf("《秋叶画集》是测试社团的新刊，全彩印刷。");
        assertTrue(texts.toString(), star >= 0 && star < post && post < leaves);
    }

    @Test
    public void followMessagesPageThroughAllOnScrolling() {
        login(PHONE);
        Activity screen = openFromUserCenter(0);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        // a list tall enough to show every row asks for the next page until a short one comes
        waitFor(() -> rows(list).size() > 20 && rows(list).size() == list.getAdapter().getItemCount());
        List<List<String>> rows = rows(list);
        // More than 40 rows means more than two pages loaded, and the same count as a set means no
        // row came twice across pages.
        assertTrue(rows.size() > 40);
        assertEquals(rows.size(), new HashSet<>(rows).size());
    }

    @Test
    public void eventMessagesOfTheWantedEventsOpenTheMessagePage() {
        login("13800000003");
        Activity screen = openFromUserCenter(1);
        assertTrue(screen instanceof ActivityMessage);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor(() -> !rows(list).isEmpty());
        // user 3 wants to go to main event 1 only: the notices of its two days, newest first
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) {
            names.add(row.get(0));
        }
        // Column 0 of an event row is the notice title and column 1 its text.
        assertEquals("[CP上海站入场时间调整, CP上海站摊位图已公布, DAY2 签售会安排]", names.toString());
        assertEquals("CP上海站摊位图已公布，请参展者留意。", rows(list).get(1).get(1));

        row(list, 1).performClick();
        // The tapped notice's intent opens the detail screen.
        Intent intent = started(screen);
        Activity detail = open(intent);
        assertTrue(detail instanceof ActivityDetail);
        assertTrue(shows(detail, "CP上海站摊位图已公布"));
        WebView web = (WebView) ((CommWebView) detail.findViewById(R.id.webview)).getChildAt(0);
        // The web view sits inside CommWebView as its first child. Its URL carries the notice id,
        // 7, and the current app token.
        assertEquals("http://www.events.example/mobilepage/event/eventMsg.do?id=7&token=" + NetApp.getAppToken(),
                shadowOf(web).getLastLoadedUrl());
    }
}
