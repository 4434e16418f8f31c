/*
 * Drives the book list screen end to end against the test backend, one screen per test opened
 * through a launcher. Each test logs in, opens the list, waits until the adapter holds more than
 * its extra row, calls settle so the refresh header's timed steps finish, then acts on views and
 * reads row texts back through rows and names. Every expected item count is written as books plus
 * one, because the adapter holds one more row than the books it shows. Tests that need their own
 * wish list log in as their own phone number and seed it through the web API before the screen
 * opens.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.SelectTanWeiView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookListJobTest extends BookJobTest {

    /**
     * Text of the list's final row once no page is left. Tests compare it with the first text of
     * the last shown row.
     */
    private static final String END = "\" 我们是有底线的! \"";

    @Test
    public void anEventsBooksPageToTheEndNewestAndHottest() {
        login(PHONE);
        // The third argument, 101, is passed on to the list along with the type.
        BookListActivity activity = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.DOUJINSHI_OTHER, 101));
        // Both tab lists already exist inside the view pager when the screen opens, in tab order.
        // Reading them once here lets the hottest list be used after the tab switch without
        // searching again.
        List<RecyclerView> tabs = find(activity.findViewById(R.id.view_pager), RecyclerView.class);
        RecyclerView newest = tabs.get(0);
        // More than one item means at least one book has arrived beyond the extra row.
        waitFor(() -> newest.getAdapter().getItemCount() > 1);
        settle();
        // A row's texts come in view order, so index 1 of a row is the book's name, as the later
        // checks assume.
        assertEquals(Arrays.asList("漫画本", "星之轨迹", "原作: 原创同人", "原创", "东方", "参展: CP上海站 摊位 A-01"), rows(newest).get(0));
        // The first page holds 20 books plus the extra row.
        assertEquals(20 + 1, newest.getAdapter().getItemCount());

        // Scrolling far past the bottom reaches the last row, which asks for the next page. The
        // wait ends once the count grows past 21.
        newest.scrollBy(0, 100000);
        waitFor(() -> newest.getAdapter().getItemCount() > 20 + 1);
        settle();
        // The count is recorded so the second scroll can show that no further page was added.
        int all = newest.getAdapter().getItemCount();
        newest.scrollBy(0, 100000);
        settle();
        List<List<String>> last = rows(newest);
        // The second-to-last row is the last book and the last row is END, so the end marker
        // follows the books.
        assertEquals(Arrays.asList("钥匙扣挂件", END), Arrays.asList(last.get(last.size() - 2).get(1), last.get(last.size() - 1).get(0)));
        assertEquals(all, newest.getAdapter().getItemCount());

        ((TabLayout) activity.findViewById(R.id.tb_layout)).getTabAt(1).select();
        RecyclerView hottest = tabs.get(1);
        waitFor(() -> hottest.getAdapter().getItemCount() > 1);
        settle();
        // The hottest tab has its own order, checked by the names of its first two rows.
        assertEquals("偶像练习生", rows(hottest).get(0).get(1));
        assertEquals("春日来信", rows(hottest).get(1).get(1));
    }

    @Test
    public void searchAndTheFilterPopupNarrowTheList() {
        login(PHONE);
        BookListActivity activity = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.DOUJINSHI_OTHER));
        RecyclerView list = find(activity.findViewById(R.id.view_pager), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        settle();

        EditText search = (EditText) activity.findViewById(R.id.et_search);
        search.setText("明信片");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two matching books plus the extra row.
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 1);
        settle();
        assertEquals(Arrays.asList("明信片套装·四季", "明信片·星空"), names(list));

        // An empty search brings back the unfiltered first page of 20.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 20 + 1);
        settle();
        // Tapping the filter label opens the popup and changes the label. After confirming, the
        // label changes back, as checked below.
        click(activity.findViewById(R.id.tv_search_filter));
        assertEquals("收起条件", ((TextView) activity.findViewById(R.id.tv_search_filter)).getText().toString());
        PopupWindow popup = popup();
        View filter = popup.getContentView();
        ViewGroup events = (ViewGroup) filter.findViewById(R.id.flex_box_exhibitors_status);
        ViewGroup moreEvents = (ViewGroup) filter.findViewById(R.id.flex_box_exhibitors_status_all);
        // The popup's detail and event boxes fill from the server. Without this wait, withText
        // would find none of the choices.
        waitFor(() -> ((ViewGroup) filter.findViewById(R.id.flex_box_detail)).getChildCount() > 1
                && events.getChildCount() > 1);
        click(withText(filter, "通贩"));
        click(withText(filter, "CP上海站 DAY2"));
        click(withText(filter, "插画本"));
        // Confirming closes the popup and reloads the list with the three picks combined, giving
        // four books.
        click(withText(filter, "确定"));
        assertFalse(popup.isShowing());
        assertEquals("高级搜索", ((TextView) activity.findViewById(R.id.tv_search_filter)).getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 4 + 1);
        settle();
        assertEquals(Arrays.asList("白夜行路", "奇幻森林", "雨后初晴", "冬日恋歌"), names(list));

        // The first event chip is kept so that reopening the filter can be seen to rebuild the
        // chips: the wait ends when a different view stands first.
        View first = events.getChildAt(0);
        click(activity.findViewById(R.id.tv_search_filter));
        waitFor(() -> events.getChildAt(0) != first);
        assertEquals(1, moreEvents.getChildCount());
    }

    @Test
    public void theWishListFiltersByEventAndChangesABooksDays() {
        // A separate account, so its wish list holds only what this test adds.
        login("13800000021");
        WebApiService api = NetApp.apiService(WebApiService.class);
        // Three book-and-id pairs are added in all, matching the later count of 3 + 1.
        api.wannaBuyDoujinshi("4", "102").toBlocking().first();
        api.wannaBuyDoujinshi("5", "101,201").toBlocking().first();
        BookListActivity activity = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.DOUJINSHI_WANTGO));
        assertEquals("我的心愿单", activity.getTitleView().getText().toString());
        RecyclerView list = find(activity.findViewById(R.id.view_pager), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() == 3 + 1);
        settle();

        // popupFrom taps until the popup shows, since the screen opens it only after its start-up
        // call has answered.
        ListView events = find(popupFrom(activity.findViewById(R.id.iv_right)).getContentView(), ListView.class).get(0);
        assertEquals("CP上海站 第2天 CP上海站 DAY2", events.getAdapter().getItem(1));
        // Choosing the second entry narrows the list to that entry's single book.
        events.performItemClick(null, 1, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 1);
        settle();
        assertEquals(Arrays.asList("漫画本", "猫咪日记"), rows(list).get(0).subList(0, 2));

        // A long press opens a day picker whose checkboxes reflect the days stored for the book.
        assertTrue(list.getChildAt(0).performLongClick());
        waitFor(() -> popup().getContentView() instanceof SelectTanWeiView);
        List<CheckBox> days = find(popup().getContentView(), CheckBox.class);
        assertEquals(Arrays.asList(false, true), Arrays.asList(days.get(0).isChecked(), days.get(1).isChecked()));
        // Swap the two days. The book still has one day, so the count stays at one book plus the
        // extra row.
        days.get(0).setChecked(true);
        days.get(1).setChecked(false);
        PopupWindow picker = popup();
        click(withText(picker.getContentView(), "确定"));
        waitFor(() -> !picker.isShowing());
        assertEquals(1 + 1, list.getAdapter().getItemCount());

        list.getChildAt(0).performLongClick();
        // The new popup must be a different window than the closed picker, so a stale popup()
        // result is not read.
        waitFor(() -> popup() != picker && popup().getContentView() instanceof SelectTanWeiView);
        days = find(popup().getContentView(), CheckBox.class);
        // The reopened picker shows the swap was saved.
        assertEquals(Arrays.asList(true, false), Arrays.asList(days.get(0).isChecked(), days.get(1).isChecked()));
        // With no day left checked, confirming removes the book, and only the extra row remains.
        days.get(0).setChecked(false);
        click(withText(popup().getContentView(), "确定"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theWishListPagesToItsEnd() {
        login("13800000024");
        // Twenty-one books under one id: one more than a page, so the second page holds exactly
        // one.
        for (int book = 1; book <= 21; book++) {
            NetApp.apiService(WebApiService.class).wannaBuyDoujinshi(String.valueOf(book), "101").toBlocking().first();
        }
        BookListActivity activity = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.DOUJINSHI_WANTGO));
        RecyclerView list = find(activity.findViewById(R.id.view_pager), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() == 20 + 1);
        settle();
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 21 + 1);
        settle();
        // Once the one-book page is in, a further scroll shows END as the last row.
        list.scrollBy(0, 100000);
        settle();
        List<List<String>> last = rows(list);
        assertEquals(END, last.get(last.size() - 1).get(0));
    }

    @Test
    public void theWishListEndsItsRefreshWhenTheRequestFails() throws Exception {
        login("13800000021");
        BookListActivity activity = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.DOUJINSHI_WANTGO));
        // Waits for ll_offline to become visible, then settles, before forcing the refresh.
        waitFor(() -> activity.findViewById(R.id.ll_offline).getVisibility() == View.VISIBLE);
        settle();
        // The backend restarts, so the refresh's request fails, and the helper waits until the
        // header stops refreshing.
        refreshWithoutBackend(activity.findViewById(R.id.view_pager));
        assertTrue(shows(activity, "加载失败"));
    }

    @Test
    public void aUsersBooksAndRecommendedBooksWithTheirFilter() {
        login(PHONE);
        BookListActivity books = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.MY_BOOK, "3"));
        assertEquals("Ta的本子+周边", books.getTitleView().getText().toString());
        RecyclerView list = find(books.findViewById(R.id.view_pager), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() == 4 + 1);
        settle();
        assertEquals("夏日终焉", rows(list).get(0).get(1));

        BookListActivity liked = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, "21", DoujinshiType.DOUJINSHI_COLLECT));
        assertEquals("推荐的本子", liked.getTitleView().getText().toString());
        RecyclerView likedList = find(liked.findViewById(R.id.view_pager), RecyclerView.class).get(0);
        waitFor(() -> likedList.getAdapter().getItemCount() == 5 + 1);
        settle();
        click(liked.findViewById(R.id.iv_right));
        // The tap started the tag dialog. Its intent is captured so the dialog can be opened as
        // its own activity.
        Intent filter = started(liked);
        BookTagDialogActivity dialog = open(BookTagDialogActivity.class, filter);
        waitFor(() -> shows(dialog, "插画本") && shows(dialog, "CP上海站 DAY2"));
        click(withText(dialog.getWindow().getDecorView(), "CP上海站 DAY2"));
        click(withText(dialog.getWindow().getDecorView(), "插画本"));
        click(dialog.findViewById(R.id.tv_ok));
        // Tapping OK finishes the dialog after it sets its result.
        assertTrue(dialog.isFinishing());
        // Robolectric does not hand results between separately built activities, so the dialog's
        // result code and intent are given to the list here.
        shadowOf(liked).receiveResult(filter, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        settle();
        // The two picked tags narrow the list to two books.
        waitFor(() -> likedList.getAdapter().getItemCount() == 2 + 1);
        settle();
        assertEquals(Arrays.asList("白夜行路", "冬日恋歌"), names(likedList));
    }

    /** The book names the list's rows show. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) {
            // A row with fewer than two texts, such as the footer, holds no name and is skipped.
            if (row.size() > 1) {
                names.add(row.get(1));
            }
        }
        return names;
    }
}
