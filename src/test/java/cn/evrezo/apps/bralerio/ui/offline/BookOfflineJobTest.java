/*
 * Turns a user's wished-for books into an offline guide and checks the saved guide. saveGuide
 * wishes four books through the API, picks a content choice in the wish list's popup, saves from
 * the map screen and opens the guide list. The tests then open a guide's book list and check its
 * booth order. One test deletes a row in edit mode, saves and checks the count shown again; it
 * also opens a book's detail. The other shows that the choice without intros opens no detail.
 */
package cn.evrezo.apps.bralerio.ui.offline;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.CacheOfflineMo;
import com.bralerio.sdk.model.DoujinshiMo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.book.BookJobTest;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.book.OffLineMapActivity;
import cn.evrezo.apps.bralerio.widget.OffLineView;
import cn.evrezo.apps.bralerio.widget.TanWeiPositionView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BookOfflineJobTest extends BookJobTest {

    @Test
    public void theWishListIsSavedAsAGuideByBoothEditedAndRead() {
        login("13800000020");
        // Content choice 0 keeps the books' intros, which the detail screen at the end shows.
        OfflineActivity guides = saveGuide(0);
        RecyclerView rows = (RecyclerView) guides.findViewById(R.id.rv_list);
        List<String> guide = rows(rows).get(0);
        // The guide's title holds the event, the day and the day's name, and the row also shows
        // the venue and the book count.
        assertEquals("CP上海站 第1天 CP上海站 DAY1", guide.get(0));
        assertTrue(guide.containsAll(Arrays.asList("上海市浦东新区世博展览馆", "4本")));

        click(rows.getChildAt(0));
        OfflineBookListActivity books = open(OfflineBookListActivity.class, started(guides));
        RecyclerView list = (RecyclerView) books.findViewById(R.id.recycler_view);
        // The books are listed by booth, not in the order they were wished for.
        assertEquals(Arrays.asList("A-01", "A-03", "A-07", "B-02"), booths(list));
        for (DoujinshiMo book : ((CacheOfflineMo) books.getIntent().getParcelableExtra("intent_data")).data) {
            // Each cover in the guide's data points at the offline image path.
            assertTrue(book.coverPicUrl, book.coverPicUrl.contains("/offline_img/"));
        }

        // The right button enters edit mode, which shows a delete icon on each row. Once a row is
        // deleted the button reads 保存, and tapping it saves the guide.
        click(books.findViewById(R.id.bt_right));
        // The list's children exist only after layout, so it is laid out before getChildAt.
        layout(list);
        click(list.getChildAt(0).findViewById(R.id.iv_del));
        assertEquals(Arrays.asList("A-03", "A-07", "B-02"), booths(list));
        assertEquals(Arrays.asList("A-03", "A-07", "B-02"), labels(list));
        assertEquals("保存", ((TextView) books.findViewById(R.id.bt_right)).getText().toString());
        click(books.findViewById(R.id.bt_right));
        waitFor(() -> "保存成功".equals(toast()));
        // Reopening the guide list with its own intent shows the saved count, 3 books.
        OfflineActivity again = open(OfflineActivity.class, guides.getIntent());
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        assertTrue(rows((RecyclerView) again.findViewById(R.id.rv_list)).get(0).contains("3本"));

        layout(list);
        click(list.getChildAt(0));
        OffLineBookDetailActivity detail = open(OffLineBookDetailActivity.class, started(books));
        assertEquals("白夜行路", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The first book left after the delete opens a detail screen with its name and intro.
        assertTrue(shows(detail, "《白夜行路》是墨白堂的新刊，全彩印刷。"));
    }

    @Test
    public void aGuideWithoutIntrosKeepsNoneAndOpensNoDetail() {
        login("13800000019");
        OfflineActivity guides = saveGuide(2);
        RecyclerView rows = (RecyclerView) guides.findViewById(R.id.rv_list);
        // The list's rows are read once before the first child is clicked, as in the other test.
        rows(rows);
        click(rows.getChildAt(0));
        OfflineBookListActivity books = open(OfflineBookListActivity.class, started(guides));
        RecyclerView list = (RecyclerView) books.findViewById(R.id.recycler_view);
        layout(list);
        click(list.getChildAt(0));
        // Without intros the book rows open nothing.
        assertNull(started(books));
    }

    /** Wishes four books at day 1, saves that day's guide with the content choice, and opens the saved guides. */
    private static OfflineActivity saveGuide(int content) {
        // The wishes go straight through the API and block until each call returns, so all four
        // exist before the wish list loads. The second argument is the event they belong to.
        WebApiService api = NetApp.apiService(WebApiService.class);
        for (String book : new String[]{"7", "2", "3", "1"}) {
            api.wannaBuyDoujinshi(book, "101").toBlocking().first();
        }
        BookListActivity wishes = open(BookListActivity.class,
                host -> BookListActivity.startBookListActivity(host, DoujinshiType.DOUJINSHI_WANTGO));
        waitFor(() -> wishes.findViewById(R.id.ll_offline).getVisibility() == View.VISIBLE);
        // settle() runs before the popup is looked up from the button.
        settle();
        OffLineView choice = (OffLineView) popupFrom(wishes.findViewById(R.id.ll_offline)).getContentView();
        RadioGroup types = (RadioGroup) choice.findViewById(R.id.rg_type);
        ((RadioButton) types.getChildAt(content)).setChecked(true);
        click(withText(choice, "保存"));
        OffLineMapActivity map = open(OffLineMapActivity.class, started(wishes));
        assertEquals("攻略图一览", map.getTitleView().getText().toString());
        // The map screen shows a loading dialog first, and taps made before it closes are not
        // tested.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(map.findViewById(R.id.ll_offline));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(saved.getWindow().getDecorView()).contains("离线攻略已经生成"));
        // The negative button of the "guide created" dialog leads to the guide list, which is
        // opened from the map's started intent.
        click(saved.getButton(DialogInterface.BUTTON_NEGATIVE));
        OfflineActivity guides = open(OfflineActivity.class, started(map));
        waitFor(() -> ((RecyclerView) guides.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        return guides;
    }

    /** The booth labels the rows of the guide show, in order. */
    private static List<String> labels(RecyclerView list) {
        // The first text of each booth label view, read after layout so every row is present.
        layout(list);
        List<String> labels = new ArrayList<>();
        for (TanWeiPositionView label : find(list, TanWeiPositionView.class)) {
            labels.add(texts(label).get(0));
        }
        return labels;
    }

    /** The booth each row of the guide shows, in order. */
    private static List<String> booths(RecyclerView list) {
        List<String> booths = new ArrayList<>();
        for (List<String> row : rows(list)) {
            for (String text : row) {
                // Only the line starting "参展: " holds the booth, taken after its last space: "参展:
                // A-01" gives "A-01".
                if (text.startsWith("参展: ")) {
                    booths.add(text.substring(text.lastIndexOf(' ') + 1));
                }
            }
        }
        return booths;
    }
}
