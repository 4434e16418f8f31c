/*
 * Drives the home tab of MainActivity under Robolectric and checks that its five section rows show
 * the expected data. It also checks that taps on banners, menu entries, event cards, books and
 * tags start the expected activities with the expected extras. Every test begins with home, which
 * logs in, builds a resumed MainActivity and returns the home list once it holds five items. The
 * refresh test subscribes to a tag through WebApiService before pulling, so the follow count shown
 * afterwards differs from the first test's, and it undoes the subscription in a finally block.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiMo;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.evrezo.apps.bralerio.HomeJobs;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.HomeAdapter;
import cn.evrezo.apps.bralerio.model.HomeMo;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.event.EventListActivity;
import cn.evrezo.apps.bralerio.ui.garden.GardenRepoActivity;
import cn.evrezo.apps.bralerio.ui.tikect.TicketListActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.ui.garden.GardenActivity;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;
import cn.evrezo.apps.bralerio.widget.SuperGridView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeJobTest extends HomeJobs {

    /** The home tab of a fresh main screen, once its sections have loaded. */
    static RecyclerView home(MainActivity[] out) {
        login(PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Java returns one value, so the activity goes back through the caller's one-element array
        // while the list is the return value; callers pass a fresh array and read slot 0.
        out[0] = activity;
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_home);
        // Five items means rows 0 to 4 (banner, menu, events, books and tags) all exist before any
        // test looks them up by position.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        return rv;
    }

    @Test
    public void homeShowsBannersMenuEventsBooksAndTagsThatOpenTheirScreens() {
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = home(main);
        MainActivity activity = main[0];

        // The banner widget's first child is taken as its ViewPager; it must hold three pages, and
        // page 0 opens EventDetailActivity2 for event 101, the same id the hot event card opens
        // below.
        ViewPager banner = (ViewPager) ((ViewGroup) row(rv, 0).findViewById(R.id.banner_home)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent event = started(activity);
        assertEquals(EventDetailActivity2.class.getName(), event.getComponent().getClassName());
        assertEquals("101", event.getStringExtra(EventDetailActivity2.EVENT_ID));

        row(rv, 1).findViewById(R.id.ll_houhuayuan).performClick();
        assertEquals(GardenActivity.class.getName(), started(activity).getComponent().getClassName());

        View events = row(rv, 2);
        assertTrue(texts(events).contains("CP上海站 DAY1"));
        assertTrue(texts(events).contains("广州ONLY·东方"));

        SuperGridView books = (SuperGridView) row(rv, 3).findViewById(R.id.sgv_doujinshi);
        View firstBook = ((ViewGroup) books.getChildAt(0)).getChildAt(0);
        // The name is read from the cell before the click, so the extra is compared with whichever
        // book comes first rather than with a fixed title.
        String name = ((android.widget.TextView) firstBook.findViewById(R.id.tv_doujinshi_name)).getText().toString();
        firstBook.performClick();
        Intent book = started(activity);
        assertEquals(BookDetailActivity2.class.getName(), book.getComponent().getClassName());
        // The book travels as a parcelable DoujinshiMo under INTENT_MO, so the check unpacks it
        // and compares only doujinshiName.
        assertEquals(name, ((DoujinshiMo) book.getParcelableExtra(BookDetailActivity2.INTENT_MO)).doujinshiName);

        View tags = row(rv, 4);
        assertTrue(texts(tags).contains("校园"));
        // 12 is the tag's follow count before any test subscribes; aPullLoadsTheSectionsAnew
        // subscribes once and expects 13 after its refresh.
        assertTrue(texts(tags).contains("+ 12 关注"));
        SuperGridView grid = (SuperGridView) tags.findViewById(R.id.sgv_newesttag);
        View firstTag = ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        String tag = ((android.widget.TextView) firstTag.findViewById(R.id.tv_newesttag_tag)).getText().toString();
        firstTag.performClick();
        Intent tagPage = started(activity);
        assertEquals(SubscribeActivity.class.getName(), tagPage.getComponent().getClassName());
        assertEquals(tag, tagPage.getStringExtra("intent_id"));
    }

    @Test
    public void theOtherBannersTheEventCardsAndTheMenuOpenTheirScreens() {
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = home(main);
        ViewPager banner = (ViewPager) ((ViewGroup) row(rv, 0).findViewById(R.id.banner_home)).getChildAt(0);
        // Page 1 is selected without animation, and the wait for three attached children makes
        // children 1 and 2 exist before they are clicked by index.
        banner.setCurrentItem(1, false);
        waitFor(() -> banner.getChildCount() == 3);
        banner.getChildAt(1).performClick();
        Intent web = started(main[0]);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/notice", web.getStringExtra("INTENT_URL"));
        banner.getChildAt(2).performClick();
        Intent work = started(main[0]);
        assertEquals(GardenRepoActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("4", work.getStringExtra("EVENT_ID"));

        View events = row(rv, 2);
        events.findViewById(R.id.iv_event_hot).performClick();
        // The hot and new event images are expected to open events 101 and 301; 301 is also the
        // event the search test finds for 广州.
        assertEquals("101", started(main[0]).getStringExtra(EventDetailActivity2.EVENT_ID));
        events.findViewById(R.id.iv_event_new).performClick();
        assertEquals("301", started(main[0]).getStringExtra(EventDetailActivity2.EVENT_ID));

        View menu = row(rv, 1);
        menu.findViewById(R.id.ll_book).performClick();
        Intent books = started(main[0]);
        assertEquals(BookListActivity.class.getName(), books.getComponent().getClassName());
        assertEquals(DoujinshiType.DOUJINSHI_OTHER, books.getSerializableExtra("DOUJINSHITYPE"));
        waitFor(() -> true);
        menu.findViewById(R.id.ll_guangzhan).performClick();
        assertEquals(EventListActivity.class.getName(), started(main[0]).getComponent().getClassName());
        waitFor(() -> true);
        menu.findViewById(R.id.ll_buy_ticket).performClick();
        assertEquals(TicketListActivity.class.getName(), started(main[0]).getComponent().getClassName());
    }

    @Test
    public void aPullLoadsTheSectionsAnew() {
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = home(main);
        WebApiService api = NetApp.apiService(WebApiService.class);
        // Subscribing to 校园 through the API, blocking for the first answer, raises its follow
        // count from 12 to 13 before the pull.
        api.apiWorksSubscriptionSubscript("", "校园", "1").toBlocking().first();
        try {
            PtrClassicFrameLayout frame = (PtrClassicFrameLayout) main[0].findViewById(R.id.material_style_ptr_frame);
            // The counter is taken before the pull; the settle below requires it to be above zero.
            AtomicInteger rests = rests(frame);
            // The shown list object is kept so the settle compares by reference: it ends only once
            // the adapter holds a different list, not while the old one is still shown.
            List<HomeMo> shown = ((HomeAdapter) rv.getAdapter()).getListData();
            frame.autoRefresh();
            settle(() -> rests.get() > 0 && ((HomeAdapter) rv.getAdapter()).getListData() != shown);
            assertEquals(5, rv.getAdapter().getItemCount());
            assertTrue(texts(row(rv, 4)).contains("+ 13 关注"));
        } finally {
            // The finally block drops the subscription even when an assertion fails, so the count
            // is back at 12 for the other tests.
            api.apiWorksSubscriptionUnsubscript("", "校园", "1").toBlocking().first();
        }
    }
}
