/*
 * Checks the book detail screens against the seeded backend. It covers recommending and
 * unrecommending, as both the button label and the recommenders screen show, and the picture
 * viewer opening at the tapped picture. It also covers saving the days a book is wished for, the
 * links to its circle, authors, uploader, shop and site, sharing and reporting, and a report the
 * server refuses. Finally it checks the search variant with its web page, and the posts list with
 * a newly written post. Screens a tap starts are read with started and then opened, and popups are
 * read as the latest one the app made.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralerio.sdk.model.DoujinshiMo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.CommonWebActivity;
import cn.evrezo.apps.bralerio.ui.ViewPagerActivityDialog;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.repo.SendRepoActivity;
import cn.evrezo.apps.bralerio.ui.search.detail.BookDetailActivity;
import cn.evrezo.apps.bralerio.ui.search.detail.DetailEventItemView;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.widget.ReportView;
import cn.evrezo.apps.bralerio.widget.SelectTanWeiView;
import cn.evrezo.apps.bralerio.widget.ShareView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookDetailJobTest extends BookJobTest {

    @Test
    public void aBooksDetailIsRecommendedAndUnrecommendedWithItsRecommenders() {
        login("13800000022");
        BookDetailActivity2 detail = detailOf("星之轨迹").get();
        // The logged-in user already has this book recommended, so the label reads as recommended
        // once the detail loads.
        waitFor(() -> shows(detail, "已推荐"));
        assertEquals("星之轨迹", text(detail, R.id.tv_title));
        // Expected texts keep the trailing separator and spaces the screen appends.
        assertEquals("漫画本·", text(detail, R.id.tv_book_type));
        assertEquals("预售", text(detail, R.id.tv_consigment));
        assertEquals("页数: 22P  尺寸: B5  价格: 35元  ", text(detail, R.id.tv_extra_1));
        assertEquals("预览图(2)", text(detail, R.id.tv_image_count));

        click(detail.findViewById(R.id.tv_tuijian));
        // The label starts with a full-width space (U+3000), which is part of the text compared.
        waitFor(() -> text(detail, R.id.tv_tuijian).equals("　推荐"));
        // recommenders opens the recommenders screen, so the user's own name leaves the list and
        // comes back with each toggle.
        assertFalse(recommenders(detail).contains("琉璃"));
        click(detail.findViewById(R.id.tv_tuijian));
        waitFor(() -> text(detail, R.id.tv_tuijian).equals("　已推荐"));
        assertTrue(recommenders(detail).contains("琉璃"));

        // Opened from a row read before it was recommended, it still toggles from what it shows.
        DoujinshiMo row = new DoujinshiMo();
        // Only the id is set on this row, so the recommended state the screen toggles from is the
        // one it loaded.
        row.id = 1;
        BookDetailActivity2 again = open(BookDetailActivity2.class, host -> BookDetailActivity2.startBookDetailActivity(host, row));
        waitFor(() -> shows(again, "已推荐"));
        click(again.findViewById(R.id.tv_tuijian));
        waitFor(() -> text(again, R.id.tv_tuijian).equals("　推荐"));
    }

    @Test
    public void itsRecommendersEndTheirRefreshWhenTheRequestFails() throws Exception {
        BookFansActivity fans = open(BookFansActivity.class, host -> BookFansActivity.startBookFansActivity(host, "1"));
        RecyclerView list = find(fans.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        refreshWithoutBackend(fans.getWindow().getDecorView());
        // After the refresh fails, the screen shows the failure text instead of staying in its
        // refresh.
        assertTrue(shows(fans, "加载失败"));
    }

    @Test
    public void itsPicturesOpenFullScreen() {
        login(PHONE);
        BookDetailActivity2 detail = detailOf("星之轨迹").get();
        // The second preview opens the viewer at page index 1 of 2, so its counter reads 2/2.
        click(((ViewGroup) detail.findViewById(R.id.ll_book_review)).getChildAt(1));
        ViewPagerActivityDialog pictures = open(ViewPagerActivityDialog.class, started(detail));
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(pictures, "2/2"));

        // The cover opens the same viewer at the first page.
        click(detail.findViewById(R.id.iv_icon));
        pictures = open(ViewPagerActivityDialog.class, started(detail));
        assertEquals(0, ((ViewPager) pictures.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void itIsWishedForTheChosenDays() {
        login("13800000025");
        BookDetailActivity2 detail = detailOf("夏日终焉").get();
        List<CheckBox> days = wishDays(detail);
        assertEquals(Arrays.asList("CP上海站 DAY1 摊位 B-02", "CP上海站 DAY2 摊位 B-02"),
                Arrays.asList(days.get(0).getText().toString(), days.get(1).getText().toString()));
        assertEquals(Arrays.asList(false, false), Arrays.asList(days.get(0).isChecked(), days.get(1).isChecked()));
        // The confirm saves the checked days, and the picker closing marks the save done; the
        // picker is then reopened to read what was stored.
        days.get(1).setChecked(true);
        PopupWindow picker = popup();
        click(withText(picker.getContentView(), "确定"));
        waitFor(() -> !picker.isShowing());

        days = wishDays(detail);
        assertEquals(Arrays.asList(false, true), Arrays.asList(days.get(0).isChecked(), days.get(1).isChecked()));
        // Swapping the days checks that a save replaces the earlier choice instead of adding to
        // it.
        days.get(0).setChecked(true);
        days.get(1).setChecked(false);
        PopupWindow again = popup();
        click(withText(again.getContentView(), "确定"));
        waitFor(() -> !again.isShowing());
        days = wishDays(detail);
        assertEquals(Arrays.asList(true, false), Arrays.asList(days.get(0).isChecked(), days.get(1).isChecked()));
    }

    @Test
    public void itsCircleAuthorsUploaderAndLinksOpen() {
        login(PHONE);
        BookDetailActivity2 detail = detailOf("梦境碎片").get();
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View circles = detail.findViewById(R.id.ll_circle);
        // Tab 1 holds the circle section; its booth text appears once the circles have loaded.
        waitFor(() -> shows(detail, "摊位号: B-04"));
        assertTrue(texts(circles).containsAll(Arrays.asList("小鹿书屋", "CP上海站")));
        click(find(circles, DetailEventItemView.class).get(0));
        Intent circle = started(detail);
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("4", circle.getStringExtra(CircleDetailActivity.INTENT_ID));

        RecyclerView authors = (RecyclerView) detail.findViewById(R.id.auto_recycler_view);
        waitFor(() -> authors.getAdapter().getItemCount() == 2);
        // The first author is given only by name and opens a web page by URL; the second is a
        // member and opens their user page.
        assertEquals(Arrays.asList(Arrays.asList("外部画师"), Arrays.asList("小鹿")), rows(authors));
        click(authors.getChildAt(0));
        assertEquals("https://www.example.org/artist/20", started(detail).getStringExtra("INTENT_URL"));
        click(authors.getChildAt(1));
        assertEquals("5", started(detail).getStringExtra(UserDetailActivity.INTENT_UID));

        // The shop link shows only after the detail loads, so the uploader tap waits on it.
        waitFor(() -> detail.findViewById(R.id.tv_web_buy).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.ll_view_user));
        assertEquals("5", started(detail).getStringExtra(UserDetailActivity.INTENT_UID));
        click(detail.findViewById(R.id.tv_web_buy));
        Intent shop = started(detail);
        // The shop link goes out through ACTION_VIEW, while the share button opens the book's site
        // in the app's web screen.
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.example.org/item/20", shop.getDataString());
        click(detail.findViewById(R.id.btn_share));
        Intent site = started(detail);
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("https://www.example.org/doujinshi/20", site.getStringExtra("INTENT_URL"));
    }

    @Test
    public void itIsSharedAndReported() {
        login(PHONE);
        BookDetailActivity2 detail = detailOf("夏日终焉").get();
        menu(detail, 0);
        ShareView share = (ShareView) popup().getContentView();
        click(share.findViewById(R.id.ll_share_weixin));
        // Copy puts the share link on the clipboard and shows a success toast.
        click(share.findViewById(R.id.ll_share_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example.org/doujinshi/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        menu(detail, 1);
        PopupWindow report = popup();
        assertTrue(report.getContentView() instanceof ReportView);
        // A reason and text are given; the popup closing after confirm marks the report accepted.
        click(withText(report.getContentView(), "盗图"));
        ((EditText) report.getContentView().findViewById(R.id.et_report_content)).setText("封面是盗图");
        click(withText(report.getContentView(), "确定"));
        waitFor(() -> !report.isShowing());
    }

    @Test
    public void aReportOfABookTheServerDoesNotKnowSaysWhyAndStaysOpen() {
        login(PHONE);
        DoujinshiMo unknown = new DoujinshiMo();
        unknown.id = 999;
        unknown.name = "不存在";
        BookDetailActivity2 detail = open(BookDetailActivity2.class, host -> BookDetailActivity2.startBookDetailActivity(host, unknown));
        click(detail.findViewById(R.id.iv_report));
        PopupWindow report = popup();
        click(withText(report.getContentView(), "确定"));
        // The book is unknown to the backend, so the confirm gets the server's reason as a toast
        // and the popup stays shown.
        waitFor(() -> "本子不存在".equals(toast()));
        assertTrue(report.isShowing());
    }

    @Test
    public void theSearchDetailOfABookKnownByItsIdShowsItsPageAndOneSection() {
        login(PHONE);
        DoujinshiMo book = new DoujinshiMo();
        book.id = 20;
        book.name = "梦境碎片";
        // This variant takes the book as INTENT_MO and loads a web page for its id.
        BookDetailActivity detail = open(BookDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                .putExtra(BookDetailActivity.INTENT_MO, book));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wb_book_detail)).getLastLoadedUrl().endsWith("doujinshiid=20"));
        ViewGroup circles = (ViewGroup) detail.findViewById(R.id.ll_circle);
        waitFor(() -> find(circles, DetailEventItemView.class).size() > 0);
        // Circle items are built, yet their section stays hidden; only the detail section shows.
        assertEquals(View.GONE, circles.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_book_detail).getVisibility());
    }

    @Test
    public void itsPostsOpenAndANewOneIsWritten() {
        login("13800000026");
        // The controller is kept to pause and resume the screen after the post is written.
        ActivityController<BookDetailActivity2> controller = detailOf("星之轨迹");
        BookDetailActivity2 detail = controller.get();
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView posts = (RecyclerView) detail.findViewById(R.id.recycler_view);
        waitFor(() -> posts.getAdapter().getItemCount() > 2);
        List<List<String>> rows = rows(posts);
        // Row 0 is the write-post row, so posts start at index 1.
        assertEquals("写REPO", rows.get(0).get(0));
        assertTrue(rows.get(1).contains("同人展初体验"));
        // A post opens in the common web screen with its works id in the URL.
        click(posts.getChildAt(1));
        Intent web = started(detail);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("INTENT_URL").endsWith("&worksid=8"));

        click(posts.getChildAt(0).findViewById(R.id.ll_repo));
        SendRepoActivity write = open(SendRepoActivity.class, started(detail));
        ((EditText) write.findViewById(R.id.edit_content)).setText("星之轨迹的返图");
        click(write.findViewById(R.id.bt_right));
        waitFor(() -> write.isFinishing());
        // After pause and resume, the list is expected to hold the new post right after the write
        // row.
        controller.pause().resume();
        waitFor(() -> posts.getAdapter().getItemCount() > 1 && rows(posts).get(1).contains("星之轨迹的返图"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The names the book's recommenders screen lists. */
    private static List<String> recommenders(BookDetailActivity2 detail) {
        // The love count opens the recommenders screen; all row texts are flattened, so contains
        // checks every name.
        click(detail.findViewById(R.id.tv_love));
        BookFansActivity fans = open(BookFansActivity.class, started(detail));
        RecyclerView list = find(fans.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        settle();
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) {
            names.addAll(row);
        }
        return names;
    }

    /** Opens the wish-list picker and gives its day rows. */
    private static List<CheckBox> wishDays(BookDetailActivity2 detail) {
        PopupWindow before = popup();
        click(detail.findViewById(R.id.tv_buy));
        // popup gives the latest popup app-wide, so the wait needs a new one that is the day
        // picker, not the one from before the tap.
        waitFor(() -> popup() != before && popup().getContentView() instanceof SelectTanWeiView);
        return find(popup().getContentView(), CheckBox.class);
    }

    /** Picks the item of the more menu: 0 share, 1 report. */
    private static void menu(BookDetailActivity2 detail, int item) {
        // The more icon shows a list dialog; clicking at position item picks its entry without
        // needing a row view.
        click(detail.findViewById(R.id.iv_more));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        settle();
    }
}
