package cn.evrezo.apps.bralerio;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralerio.backend.TestBackend;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account job tests: taps, the shown toast and fresh accounts to change. */
@Config(shadows = AccountShadowScroller.class)
public abstract class AccountJobTest extends JobTest {

    /** Taps the view and lets the main looper settle, so ButterKnife takes the next tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast; the app's toasts carry it in their own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return message != null ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new account with PASSWORD on the backend, for tests that change an account. */
    public static void newAccount(String phone) throws Exception {
        WebApiService api = NetApp.apiService(WebApiService.class);
        api.apiLoginregisterSendcodenew2(phone).execute();
        api.apiLoginregisterRegisternew(phone, PASSWORD, 86, TestBackend.smsCode(phone)).toBlocking().first();
    }
}
