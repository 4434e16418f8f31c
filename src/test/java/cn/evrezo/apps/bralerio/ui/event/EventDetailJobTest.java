/*
 * Drives the event detail screen and the screens it opens: introduction, tabs of a main event's
 * days, the want-to-go choice, buying, the venue map, posts and the lists of books and circles.
 * The private open builds the detail from an id under either the sub-event or main-event extra
 * key. It returns only once the four loaded texts are filled, so every test starts from a fully
 * loaded screen. wantGo, choose and rows work the list dialogs the screen shows. Each either taps
 * a row or, with -1, reads the title and rows and dismisses the dialog. Intents the screens start
 * are captured with started and checked, or opened as new activities.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerio.backend.TestBackend;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.EventScreens;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.CommonHtmlTextActivity;
import cn.evrezo.apps.bralerio.ui.CommonWebActivity;
import cn.evrezo.apps.bralerio.ui.ImgPreviewActivity;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.circle.CircleListActivity;
import cn.evrezo.apps.bralerio.ui.repo.RepoEventActivity;
import cn.evrezo.apps.bralerio.ui.repo.SendRepoActivity;
import cn.evrezo.apps.bralerio.ui.tikect.TicketDetailActivity;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EventDetailJobTest extends EventScreens {

    @Test
    public void showsAnEventWithItsBooksCirclesAndIntroduction() {
        login(PHONE);
        // Opened by sub-event id 101 under the EVENT_ID key.
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_ID, "101");
        assertEquals("CP上海站", text(detail, R.id.tv_title));
        assertEquals("综合同人展 · CP上海站", text(detail, R.id.tv_name));
        assertEquals("上海市浦东新区世博展览馆", text(detail, R.id.tv_address));
        // The leading space is part of the shown count at first. After a change, the count reads
        // without it, as the want-to-go test shows.
        assertEquals(" 11", text(detail, R.id.tv_want_go));
        assertEquals("5条", text(detail, R.id.tv_repo_num));
        assertEquals("1张", text(detail, R.id.tv_address_map));
        assertEquals("活动公告（ 3 )", text(detail, R.id.tv_activity_num));
        assertEquals("查看更多26", text(detail, R.id.tv_book_num));
        assertEquals("查看更多8", text(detail, R.id.tv_setuan_num));
        // Without layout the recycler views have no children to count.
        layout(detail);
        // The detail shows six books and four circles, fewer than the totals in the more links.
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.recycler_view_book)).getChildCount());
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.recycler_view_setuan)).getChildCount());

        detail.findViewById(R.id.tv_jianjie).performClick();
        Intent intro = started(detail);
        // The introduction screen is built from the captured intent and must show the text with
        // its HTML rendered, not raw tags.
        CommonHtmlTextActivity introduction = Robolectric.buildActivity(CommonHtmlTextActivity.class, intro).setup().get();
        assertTrue(shows(introduction, "CP上海站，地点：上海市浦东新区世博展览馆"));
        assertFalse(shows(introduction, "<p>"));
    }

    @Test
    public void aMainEventOfTwoDaysShowsTheDayOfItsSelectedTab() {
        login(PHONE);
        // Opened by main event 1, which has two days shown as tabs.
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_MAIN_ID, "1");
        // The other day's answers, had they been asked for, would have come by now.
        pause();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout);
        assertEquals("CP上海站 DAY1", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("查看更多26", text(detail, R.id.tv_book_num));
        click(detail.findViewById(R.id.tv_book_num));
        // The more-books link passes the selected day's sub-event id, 101 for the first tab.
        assertEquals(101, started(detail).getIntExtra("EVENT_ID", 0));

        // Selecting the second day reloads the count, and the link then passes 102.
        tabs.getTabAt(1).select();
        waitFor(() -> "查看更多14".equals(text(detail, R.id.tv_book_num)));
        click(detail.findViewById(R.id.tv_book_num));
        assertEquals(102, started(detail).getIntExtra("EVENT_ID", 0));
    }

    @Test
    public void goesPublicThenHiddenThenCancels() {
        login("13800000025");
        // This account has not chosen a way to go for event 201, whose count starts at 4.
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_ID, "201");
        assertEquals(" 4", text(detail, R.id.tv_want_go));

        assertEquals(Arrays.asList("请选择参展方式", "公开前往", "隐身前往"), wantGo(detail, -1));
        // Going publicly adds one to the count, and the menu then names the choice and offers
        // cancelling in its place.
        wantGo(detail, 0);
        waitFor(() -> "5".equals(text(detail, R.id.tv_want_go)));
        waitFor(() -> wantGo(detail, -1).equals(Arrays.asList("已选择:公开前往", "取消行程", "隐身前往")));

        // Row 1 is now going hidden. The person still goes, so the count stays at 5.
        wantGo(detail, 1);
        waitFor(() -> wantGo(detail, -1).equals(Arrays.asList("已选择:隐身前往", "公开前往", "取消行程")));
        assertEquals("5", text(detail, R.id.tv_want_go));

        // Row 1 is now cancelling, which takes the count back to 4 and resets the menu.
        wantGo(detail, 1);
        waitFor(() -> "4".equals(text(detail, R.id.tv_want_go)));
        assertEquals(Arrays.asList("请选择参展方式", "公开前往", "隐身前往"), wantGo(detail, -1));
    }

    @Test
    public void buysFromTheShopLinkOrTheTicketList() {
        login(PHONE);
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_ID, "101");
        // The buy dialog lists shop, ticket and cancel. Reading with -1 dismisses it, so the next
        // choose opens it fresh.
        assertEquals(Arrays.asList("买淘宝票", "CPP 电子票", "取消"), choose(detail, R.id.tv_buy, -1));
        choose(detail, R.id.tv_buy, 0);
        Intent shop = started(detail);
        assertEquals(CommonWebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.example.org/event/1", shop.getStringExtra("INTENT_URL"));
        // The ticket row opens the ticket screen with the day's name, not the main event's name.
        choose(detail, R.id.tv_buy, 1);
        Intent tickets = started(detail);
        assertEquals(TicketDetailActivity.class.getName(), tickets.getComponent().getClassName());
        assertEquals("CP上海站 DAY1", tickets.getStringExtra(TicketDetailActivity.EVENT_NAME));
    }

    @Test
    public void saysSoWhenThereIsNoShopNoTicketAndNoMapApp() {
        login(PHONE);
        // Event 201 has no shop link and no tickets, and no map app is installed, so each tap only
        // toasts.
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_ID, "201");
        choose(detail, R.id.tv_buy, 0);
        assertEquals("暂无淘宝票", toast());
        choose(detail, R.id.tv_buy, 1);
        assertEquals("不好意思,该活动还没有电子票或已经卖完了哦", toast());
        detail.findViewById(R.id.tv_address).performClick();
        assertEquals("请先安装百度地图", toast());
        // No intent was started by any of the three taps.
        assertEquals(null, started(detail));
    }

    @Test
    public void showsTheVenueMapAndItsPicture() {
        login(PHONE);
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_ID, "101");
        detail.findViewById(R.id.ll_ditu).performClick();
        Intent map = started(detail);
        // The map intent carries the picture's address, which the map screen passes on unchanged
        // to the picture preview.
        assertTrue(map.getStringExtra("POSITION_URL").endsWith("/upload/img/map1.png"));
        EventMapActivity mapScreen = Robolectric.buildActivity(EventMapActivity.class, map).setup().get();
        assertTrue(shows(mapScreen, "场地图"));
        mapScreen.findViewById(R.id.iv_event_map).performClick();
        Intent picture = started(mapScreen);
        assertEquals(ImgPreviewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(map.getStringExtra("POSITION_URL"), picture.getStringExtra("INTENT_URL"));
        assertTrue(shows(Robolectric.buildActivity(ImgPreviewActivity.class, picture).setup().get(), "查看图片"));
    }

    @Test
    public void listsItsPostsAndWritesOne() throws Exception {
        login("13800000025");
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_ID, "201");
        detail.findViewById(R.id.ll_repo).performClick();
        Intent repoIntent = started(detail);
        assertEquals("北京同人祭", repoIntent.getStringExtra("EVENT_NAME"));
        // The controller is kept so the posts screen can be paused and resumed later.
        ActivityController<RepoEventActivity> repoController = Robolectric.buildActivity(RepoEventActivity.class, repoIntent).setup();
        RepoEventActivity repo = repoController.get();
        waitFor(() -> shows(laidOut(repo), "绘画过程分享"));
        assertTrue(shows(repo, "新刊试阅"));

        RecyclerView posts = ((RefreshLoadRecyclerView) repo.findViewById(R.id.recycler_view)).getRecyclerView();
        // The first post row's ll_repo opens the screen for writing a post.
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_repo).performClick();
        Intent write = started(repo);
        assertEquals(SendRepoActivity.class.getName(), write.getComponent().getClassName());
        SendRepoActivity send = Robolectric.buildActivity(SendRepoActivity.class, write).setup().get();
        ((EditText) send.findViewById(R.id.edit_content)).setText("北京同人祭的场贩真热闹");
        // Sending finishes the write screen and toasts on success.
        send.findViewById(R.id.bt_right).performClick();
        waitFor(send::isFinishing);
        assertEquals("发布成功", toast());

        // Pausing and resuming makes the posts screen reload, so the new post shows.
        repoController.pause().resume();
        waitFor(() -> shows(laidOut(repo), "北京同人祭的场贩真热闹"));

        // With the server gone, a pull ends and the list says it did not load.
        TestBackend.restart();
        PtrDefRecyclerView pull = (PtrDefRecyclerView) repo.findViewById(R.id.erv_fragmentthree_content);
        // With the pull animations off, the failed refresh ends without waiting on them.
        noPullAnimations(pull);
        pull.autoRefresh(true);
        waitFor(() -> shows(laidOut(repo), "加载失败,点击重新加载"));
        // The failed load must also end the refresh itself.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void moreBooksAndCirclesAreOfTheShownSubEventAlsoWhenOpenedByTheMainEvent() throws Exception {
        login(PHONE);
        // Main event 2 opens showing sub-event 201, whose circle count is 3.
        EventDetailActivity2 detail = open(EventDetailActivity2.EVENT_MAIN_ID, "2");
        waitFor(() -> "查看更多3".equals(text(detail, R.id.tv_setuan_num)));
        click(detail.findViewById(R.id.tv_setuan_num));
        Intent circles = started(detail);
        assertEquals(CircleListActivity.class.getName(), circles.getComponent().getClassName());
        // The circle list gets the sub-event id as a string, while the book list below gets it as
        // an int, both 201.
        assertEquals("201", circles.getStringExtra("INTENT_EVENT_ID"));
        click(detail.findViewById(R.id.tv_book_num));
        Intent books = started(detail);
        assertEquals(BookListActivity.class.getName(), books.getComponent().getClassName());
        assertEquals(201, books.getIntExtra("EVENT_ID", 0));

        // openTabs builds the book list from the captured intent.
        BookListActivity bookList = openTabs(BookListActivity.class, books);
        waitFor(() -> shows(laidOut(bookList), "东方幻想录"));
        RecyclerView bookRows = ((PtrDefRecyclerView) bookList.findViewById(R.id.erv_fragmentthree_content)).getRecyclerView();
        // The adapter holds the six books of sub-event 201.
        assertEquals(6, ((CommonAdapter) bookRows.getAdapter()).getData().size());

        CircleListActivity circleList = Robolectric.buildActivity(CircleListActivity.class, circles).setup().get();
        // The circles and the main event's name (the title) come in two answers.
        waitFor(() -> shows(laidOut(circleList), "夏目组") && shows(circleList, "北京同人祭"));
        assertTrue(shows(circleList, "青空工房"));
        assertTrue(shows(circleList, "星野制作"));
    }

    private static EventDetailActivity2 open(String key, String id) {
        // The key chooses whether the id is read as a sub-event or as a main event.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity2.class).putExtra(key, id);
        EventDetailActivity2 detail = Robolectric.buildActivity(EventDetailActivity2.class, intent).setup().get();
        // The detail, its books, circles and notices come in four answers.
        waitFor(() -> text(detail, R.id.tv_title).length() > 0 && text(detail, R.id.tv_book_num).length() > 4
                && text(detail, R.id.tv_setuan_num).length() > 4 && text(detail, R.id.tv_activity_num).length() > 0);
        return detail;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the want-to-go choice; with a row, taps it, else reads its title and rows. */
    private static List<String> wantGo(EventDetailActivity2 detail, int row) {
        List<String> shown = new ArrayList<>();
        // Each call opens the dialog anew with a click, so every read or tap sees the current
        // choices.
        detail.findViewById(R.id.ll_want_go).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first text in the dialog's window is its title, which is added before the rows.
        shown.add(texts(dialog.getWindow().getDecorView()).get(0));
        shown.addAll(rows(dialog, row));
        return shown;
    }

    /** Clicks the view, then taps the row of the list dialog it opens, or with -1 reads its rows. */
    private static List<String> choose(android.app.Activity activity, int id, int row) {
        activity.findViewById(id).performClick();
        return rows(ShadowDialog.getLatestDialog(), row);
    }

    private static List<String> rows(Dialog dialog, int row) {
        // The screen's choices are AlertDialog item lists, read through the adapter so rows off
        // screen count too.
        ListView list = ((AlertDialog) dialog).getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        // A row index taps that row. The rows are read before the tap, so the returned list is
        // what the dialog offered.
        if (row >= 0) {
            list.performItemClick(null, row, row);
        } else {
            // Only reading: dismiss so the next click opens a fresh dialog.
            dialog.dismiss();
        }
        waitFor(() -> true);
        return rows;
    }
}
