package cn.evrezo.apps.bralerio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerio.backend.TestBackend;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;

import org.robolectric.annotation.Config;


/** Helpers of the account job tests: taps, fields, the shown toast, SMS codes and fresh accounts to change. */
@Config(shadows = ShadowScroller.class)
public abstract class AccountJobTest extends JobTest {

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the view out on a tall screen, so lists make their rows. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    /** Checks that the intent starts the screen, and returns it. */
    public static Intent opens(Class<?> screen, Intent intent) {
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the SMS code sent to the phone. */
    public static String sms(String phone) {
        waitFor(() -> {
            try {
                return TestBackend.smsCode(phone) != null;
            } catch (NullPointerException none) {
                return false;
            }
        });
        return TestBackend.smsCode(phone);
    }

    public static WebApiService api() {
        return NetApp.apiService(WebApiService.class);
    }

    /** Registers a new account with PASSWORD on the backend, for tests that change an account. */
    public static void newAccount(String phone) throws Exception {
        api().apiLoginregisterSendcodenew2(phone).execute();
        api().apiLoginregisterRegisternew(phone, PASSWORD, 86, TestBackend.smsCode(phone)).toBlocking().first();
    }
}
