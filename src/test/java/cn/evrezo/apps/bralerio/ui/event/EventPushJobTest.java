/*
 * Opens the older event detail screen the way a tapped push does: a click result whose JSON
 * payload carries winType 5 and the event id is handed to the push receiver, and the activity is
 * built from the intent that receiver started. The tests then check the header, the want-go count,
 * the books and circles sections, the want-go and buy dialogs, the map button, and a pull that
 * reloads the book count. Each test logs in before it calls fromPush, and fromPush only returns
 * once the want-go count is shown.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerio.backend.EventStore;
import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.evrezo.apps.bralerio.EventScreens;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.push.XGMessageReceiver;
import cn.evrezo.apps.bralerio.ui.circle.CircleListActivity;
import cn.evrezo.apps.bralerio.ui.garden.GardenRepoActivity;
import cn.evrezo.apps.bralerio.ui.tikect.TicketDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older event detail, which a tapped event push opens. */
public class EventPushJobTest extends EventScreens {

    @Test
    public void anEventPushOpensTheEventWithItsBooksAndCircles() {
        login(PHONE);
        EventDetailActivity detail = fromPush("101");
        assertEquals("CP上海站 DAY1", ((TextView) detail.findViewById(R.id.tv_center)).getText().toString());
        // Only the shape of the date is checked, followed by a newline and then the address.
        assertTrue(text(detail, R.id.tv_date_and_address).matches("\\d{4}-\\d{2}-\\d{2}\n上海市浦东新区世博展览馆"));
        // No view may show the literal paragraph tag.
        assertFalse(shows(detail, "<p>"));
        assertEquals("11", text(detail, R.id.tv_want_go));
        // Both section counts come from their own loads, so the test waits for them before it
        // checks the items inside.
        waitFor(() -> shows(detail, "查看全部26本本子") && shows(detail, "查看全8个社团"));
        assertTrue(shows(detail, "偶像练习生"));
        assertTrue(shows(detail, "明信片套装·四季"));

        click(detail.findViewById(R.id.btn_all_benzi));
        // The books screen gets the id as an int extra, while the circles screen below gets it as
        // a String; both carry 101.
        assertEquals(101, started(detail).getIntExtra("EVENT_ID", 0));
        click(detail.findViewById(R.id.btn_doujinshi));
        Intent circles = started(detail);
        assertEquals(CircleListActivity.class.getName(), circles.getComponent().getClassName());
        assertEquals("101", circles.getStringExtra("INTENT_EVENT_ID"));

        // A second push opens a separate detail for event 102, whose garden button leads to a
        // guide wall.
        EventDetailActivity day2 = fromPush("102");
        click(day2.findViewById(R.id.iv_graden));
        GardenRepoActivity wall = open(GardenRepoActivity.class, started(day2));
        waitFor(() -> shows(laidOut(wall), "CP上海站攻略"));
    }

    @Test
    public void goesAndCancelsBuysAndLooksForTheMapApp() {
        // For this user, event 201 starts at 4. Row 0 of the first dialog adds the user, so the
        // count goes 4 to 5; the second dialog's title then shows the current choice, and row 0
        // takes the count back to 4.
        login("13800000024");
        EventDetailActivity detail = fromPush("201");
        assertEquals("4", text(detail, R.id.tv_want_go));
        assertEquals("请选择参展方式", choose(detail, R.id.btn_want_go, 0));
        waitFor(() -> "5".equals(text(detail, R.id.tv_want_go)));
        assertEquals("已选择:公开前往", choose(detail, R.id.btn_want_go, 0));
        waitFor(() -> "4".equals(text(detail, R.id.tv_want_go)));

        // Row 0 of the buy dialog only shows a toast, while row 1 opens the ticket screen with the
        // event's name.
        choose(detail, R.id.btn_buy, 0);
        assertEquals("暂无淘宝票", toast());
        choose(detail, R.id.btn_buy, 1);
        Intent tickets = started(detail);
        assertEquals(TicketDetailActivity.class.getName(), tickets.getComponent().getClassName());
        assertEquals("北京同人祭", tickets.getStringExtra(TicketDetailActivity.EVENT_NAME));

        detail.findViewById(R.id.iv_event_gps).performClick();
        // The map button is expected to show a toast that asks for the map app to be installed.
        assertEquals("请先安装百度地图", toast());
    }

    @Test
    public void aPullLoadsItsBooksAnew() throws Exception {
        login(PHONE);
        EventDetailActivity detail = fromPush("201");
        waitFor(() -> shows(detail, "查看全部6本本子"));
        // Changes the store so that the event's book count should drop from 6 to 5 on reload.
        EventStore.unlist(201, 22);
        PtrFrameLayout pull = (PtrFrameLayout) detail.findViewById(R.id.ptr_event_detail);
        noPullAnimations(pull);
        pull.autoRefresh(true);
        waitFor(() -> shows(detail, "查看全部5本本子"));
    }

    private static EventDetailActivity fromPush(String eventId) {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver's method name is spelled as it stands; the payload is built as a JSON
        // string around the id.
        new XGMessageReceiver().onNotifactionClickedResult(app,
                new XGPushClickedResult("活动", "{\"winType\":5,\"winId\":\"" + eventId + "\"}"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), open.getComponent().getClassName());
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        // A non-empty want-go count is taken as the sign that the detail has loaded.
        waitFor(() -> text(detail, R.id.tv_want_go).length() > 0);
        return detail;
    }

    private static String text(EventDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Clicks the button and taps a row of the list it opens; gives the list's title. */
    private static String choose(EventDetailActivity detail, int button, int row) {
        detail.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is the first text found in the dialog's window, or null if the dialog shows no
        // text.
        List<String> texts = texts(dialog.getWindow().getDecorView());
        String title = texts.isEmpty() ? null : texts.get(0);
        ListView list = ((AlertDialog) dialog).getListView();
        list.performItemClick(null, row, row);
        // A waitFor whose condition already holds, used here as the other tests use it after a
        // tap, before the title is returned.
        waitFor(() -> true);
        return title;
    }
}
