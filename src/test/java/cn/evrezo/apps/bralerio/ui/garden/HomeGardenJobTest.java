/*
 * Checks the recommended, newest and subscribed tabs of GardenActivity and the screens their items
 * open. The tabs are held in its gardenFragment1 to gardenFragment3 fields and switched by llNews,
 * llDingyue or viewPager. Tests log in, build the screen and settle on texts or child counts that
 * fill only once a tab's data has arrived. They then compare these with fixed values or, for the
 * top recommendation, with a direct apiGetRecommendlist call. One test adds and removes a
 * GardenFragment2 on a bare FragmentActivity before adding a second one, and checks that the
 * removed instance's views stay empty.
 */
package cn.evrezo.apps.bralerio.ui.garden;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.RecommendlistResp;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import cn.evrezo.apps.bralerio.HomeJobs;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.fragment.GardenFragment2;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeGardenJobTest extends HomeJobs {

    @Test
    public void theGardenShowsTheRecommendedNewestAndSubscribedTabs() {
        login(PHONE);
        GardenActivity activity = Robolectric.buildActivity(GardenActivity.class).setup().get();
        View recommended = activity.gardenFragment1.getView();
        TextView daily = (TextView) recommended.findViewById(R.id.rectxttwo);
        settle(() -> daily.getText().length() > 0 && ((TextView) recommended.findViewById(R.id.rectxt)).getText().length() > 0);
        // The top item is fetched straight from the API, so the name, count and text checks follow
        // the current list rather than fixed values; the count shows as repoCount followed by 条讨论,
        // e.g. 5 gives 5条讨论.
        RecommendlistResp.ResultBean top = NetApp.apiService(WebApiService.class).apiGetRecommendlist(null).toBlocking().first().result.get(0);
        assertEquals(top.name, ((TextView) recommended.findViewById(R.id.rectxt)).getText().toString());
        assertEquals(top.repoCount + "条讨论", ((TextView) recommended.findViewById(R.id.counttxt)).getText().toString());
        assertEquals(top.context, ((TextView) recommended.findViewById(R.id.reccontent)).getText().toString());
        assertEquals("返图：新刊到手", daily.getText().toString());
        recommended.findViewById(R.id.todayrel).performClick();
        Intent work = started(activity);
        assertEquals(GardenRepoActivity.class.getName(), work.getComponent().getClassName());
        // The started intent is replayed into a new GardenRepoActivity through
        // HomeGardenRepoJobTest.posts; that wall must hold six posts, with the daily title in row
        // 4.
        RecyclerView wall = HomeGardenRepoJobTest.posts(Robolectric.buildActivity(GardenRepoActivity.class, work).setup().get());
        settle(() -> ((CommonAdapter) wall.getAdapter()).getData().size() == 6);
        assertTrue(texts(row(wall, 4)).contains("返图：新刊到手"));

        activity.llNews.performClick();
        // getView is null until the newest tab's fragment has created its view, so the condition
        // checks it first instead of failing while waiting; it then needs tags, the CP上海站攻略 cell
        // and a hot title.
        settle(() -> activity.gardenFragment2.getView() != null && ((ViewGroup) activity.gardenFragment2.getView().findViewById(R.id.fix_view)).getChildCount() > 0
                && texts(activity.gardenFragment2.getView().findViewById(R.id.gradentable)).contains("CP上海站攻略")
                && ((TextView) activity.gardenFragment2.getView().findViewById(R.id.grirectxt)).getText().length() > 0);
        View newest = activity.gardenFragment2.getView();
        // Switching tabs must show the newest indicator and hide the recommended one.
        assertEquals(View.VISIBLE, activity.ivNews.getVisibility());
        assertEquals(View.GONE, activity.ivTuijian.getVisibility());
        assertEquals("摊位图公布", ((TextView) newest.findViewById(R.id.grirectxt)).getText().toString());
        assertEquals("7", ((TextView) newest.findViewById(R.id.gricount)).getText().toString());
        assertTrue(texts(newest.findViewById(R.id.gradentable)).contains("CP上海站攻略"));
        ViewGroup tags = (ViewGroup) newest.findViewById(R.id.fix_view);
        assertTrue(tags.getChildCount() >= 6);

        activity.llDingyue.performClick();
        settle(() -> activity.gardenFragment3.getView() != null
                && ((RecyclerView) activity.gardenFragment3.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 3);
        RecyclerView subscribed = (RecyclerView) activity.gardenFragment3.getView().findViewById(R.id.recycler_view);
        // A subscribed row shows the tag name and its post count with a unit; row 1 opens
        // SubscribeActivity for 东方.
        assertEquals(Arrays.asList("原创", "4条"), texts(row(subscribed, 0)));
        row(subscribed, 1).performClick();
        Intent tag = started(activity);
        assertEquals(SubscribeActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("东方", tag.getStringExtra("intent_id"));
    }

    @Test
    public void aNewestTabClosedBeforeItsAnswersLeavesThemUnshown() {
        login(PHONE);
        // A bare FragmentActivity hosts the fragments; commitNow applies each add or remove at
        // once, so getView is ready right after the add.
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        GardenFragment2 closed = new GardenFragment2();
        fragments.beginTransaction().add(android.R.id.content, closed).commitNow();
        // The text view is kept before removal so it can still be read after its fragment is gone.
        TextView closedHot = (TextView) closed.getView().findViewById(R.id.grirectxt);
        fragments.beginTransaction().remove(closed).commitNow();
        GardenFragment2 shown = new GardenFragment2();
        fragments.beginTransaction().add(android.R.id.content, shown).commitNow();
        // Once the second instance's hot title and tags have filled, the answers have arrived, and
        // only then is the removed instance's text checked to still be empty.
        settle(() -> ((TextView) shown.getView().findViewById(R.id.grirectxt)).getText().length() > 0
                && ((ViewGroup) shown.getView().findViewById(R.id.fix_view)).getChildCount() > 0);
        assertEquals("", closedHot.getText().toString());
    }

    @Test
    public void theHotWorkTheNewestWorksAndTheTagsOpenTheirScreens() {
        login(PHONE);
        GardenActivity activity = Robolectric.buildActivity(GardenActivity.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, activity.ivNews.getVisibility());
        settle(() -> activity.gardenFragment2.getView() != null && ((ViewGroup) activity.gardenFragment2.getView().findViewById(R.id.fix_view)).getChildCount() > 0
                && ((ViewGroup) activity.gardenFragment2.getView().findViewById(R.id.gradentable)).getChildCount() > 0
                && ((TextView) activity.gardenFragment2.getView().findViewById(R.id.grirectxt)).getText().length() > 0);
        View newest = activity.gardenFragment2.getView();
        newest.findViewById(R.id.grirel).performClick();
        Intent hot = started(activity);
        assertEquals(GardenRepoActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("1", hot.getStringExtra("EVENT_ID"));

        ViewGroup grid = (ViewGroup) newest.findViewById(R.id.gradentable);
        // Every cell whose texts contain CP上海站攻略 is clicked, so no grid order is assumed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("CP上海站攻略")) {
                grid.getChildAt(i).performClick();
            }
        }
        Intent work = started(activity);
        assertEquals(WebViewActivity.class.getName(), work.getComponent().getClassName());
        // The address must end in repoH5.do with userid=1 and worksid=1; the token is matched as
        // any run of word characters because it changes with each login.
        assertTrue(work.getStringExtra("INTENT_URL").matches(".*/mobilepage/repo/repoH5\\.do\\?userid=1&token=\\w+&worksid=1"));

        TextView tag = (TextView) ((ViewGroup) newest.findViewById(R.id.fix_view)).getChildAt(0);
        tag.performClick();
        Intent tagPage = started(activity);
        assertEquals(SubscribeActivity.class.getName(), tagPage.getComponent().getClassName());
        // Tags open SubscribeActivity with their own text under intent_id.
        assertEquals(tag.getText().toString(), tagPage.getStringExtra("intent_id"));
    }
}
