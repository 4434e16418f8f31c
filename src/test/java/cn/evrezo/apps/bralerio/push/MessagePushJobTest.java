/*
 * Sends the app the broadcasts a push service would and checks their effects. A registration
 * result (feedback type 1) with a token binds that token to the logged-in user in the backend
 * store. A failed result, or a backend that cannot be reached, leaves the bound token and the
 * login as they were and starts no screen. A notification click (feedback type 6) starts the
 * screen its custom content's winType names, with winId as the id extra, and starts nothing for an
 * unknown type or no content. Each check first drains earlier started screens, so the next screen
 * read can come only from the broadcast.
 */
package cn.evrezo.apps.bralerio.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bralerio.backend.MessageStore;
import com.bralerio.backend.TestBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.evrezo.apps.bralerio.MessageScreens;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity;
import cn.evrezo.apps.bralerio.ui.message.AttentionMessageActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagePushJobTest extends MessageScreens {

    private static final String FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Test
    public void theRegisterResultBindsTheDeviceTokenToTheUser() throws Exception {
        login("13800000014");
        Application app = RuntimeEnvironment.getApplication();
        clearStarted(app);
        send(new Intent(FEEDBACK).putExtra("feedback_type", 1).putExtra("token", "xg-device-14"));
        // The bind goes to the backend in the background, so the test polls the store instead of
        // idling once.
        waitFor(() -> "xg-device-14".equals(MessageStore.deviceToken(14)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedRegistrationOrBindKeepsTheBoundTokenAndTheLogin() throws Exception {
        login("13800000014");
        Application app = RuntimeEnvironment.getApplication();
        send(new Intent(FEEDBACK).putExtra("feedback_type", 1).putExtra("token", "xg-device-14"));
        waitFor(() -> "xg-device-14".equals(MessageStore.deviceToken(14)));
        // An error_code extra marks the result failed; pause runs the looper for a second, because
        // a call that should change nothing gives no condition to wait on.
        send(new Intent(FEEDBACK).putExtra("feedback_type", 1).putExtra("error_code", 2).putExtra("token", "xg-failed"));
        pause();
        assertEquals("xg-device-14", MessageStore.deviceToken(14));

        clearStarted(app);
        TestBackend.restart(); // the server this app talks to is gone, as with no network
        send(new Intent(FEEDBACK).putExtra("feedback_type", 1).putExtra("token", "xg-device-14"));
        pause();
        // The bind now fails, yet the login flag stays set and no screen is started.
        assertTrue(PrefAppStore.getIsLogin(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aClickedEventNotificationOpensTheEvent() {
        login(PHONE);
        Intent opened = clicked("{\"winType\":5,\"winId\":\"101\"}");
        assertEquals(EventDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra(EventDetailActivity.EVENT_ID));
        Activity event = open(opened);
        waitFor(() -> shows(event, "CP上海站 DAY1"));
    }

    @Test
    public void eachKindOfNotificationOpensItsScreenAndOthersNothing() {
        login(PHONE);
        Intent follow = clicked("{\"winType\":1}");
        assertEquals(AttentionMessageActivity.class.getName(), follow.getComponent().getClassName());
        Intent circle = clicked("{\"winType\":2,\"winId\":\"8\"}");
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("8", circle.getStringExtra(CircleDetailActivity.INTENT_ID));
        Intent user = clicked("{\"winType\":4,\"winId\":\"3\"}");
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("3", user.getStringExtra(UserDetailActivity.INTENT_UID));
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, as a broadcast's is, so every screen a click opens carries it.
        for (Intent intent : new Intent[]{follow, circle, user}) {
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }

        assertNull(clicked("{\"winType\":3,\"winId\":\"1\"}"));
        assertNull(clicked(null));
        // A plain push message, unlike a click, opens nothing.
        send(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("content", "新消息"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The screen a click on a notification with this custom content starts, or null. */
    private static Intent clicked(String customContent) {
        Application app = RuntimeEnvironment.getApplication();
        // Drained so the returned intent is this click's, or null when the click starts nothing.
        clearStarted(app);
        send(new Intent(FEEDBACK).putExtra("feedback_type", 6).putExtra("content", "通知")
                .putExtra("custom_content", customContent));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Sends the broadcast as the push service would, to the app's package. */
    private static void send(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast to this app; idling the main looper then delivers it, so
        // callers can read its effects right away.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearStarted(Application app) {
        // getNextStartedActivity removes each intent it returns, so the loop ends once the record
        // is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }
}
