/*
 * Tests LoginActivity and one path back to it: a successful login, each field check in turn, the
 * remember-password box, and the password eye toggle. It also covers waiting for READ_PHONE_STATE,
 * the questionnaire page for one account, and a ChangePasswordActivity request that ends in a
 * forced return to login. loginScreen grants the permission on the application shadow only when
 * asked and then builds the screen; submit types both fields and taps ll_login. Success is judged
 * by App.userMo and PrefAppStore's login flag.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.model.UserMo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.evrezo.apps.bralerio.AccountJobTest;
import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.setting.ChangePasswordActivity;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountLoginJobTest extends AccountJobTest {

    static LoginActivity loginScreen(boolean granted) {
        // Granting is done before the screen is built; passing false leaves the permission
        // ungranted, which loginWaitsForThePhoneStatePermission needs.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void submit(LoginActivity activity, String phone, String password) {
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pass_word, password);
        click(activity.findViewById(R.id.ll_login));
    }

    private static boolean remembers(LoginActivity activity) {
        return ((CheckBox) activity.findViewById(R.id.cb_remember_password)).isChecked();
    }

    @Test
    public void logsInWithPhoneAndPasswordToTheMainScreen() {
        LoginActivity activity = loginScreen(true);
        submit(activity, PHONE, PASSWORD);
        waitFor(activity::isFinishing);
        // PHONE is expected to log in as user id 1, with the screen finishing after starting
        // MainActivity.
        assertEquals("1", App.userMo.id);
        assertTrue(PrefAppStore.getIsLogin(activity));
        opens(MainActivity.class, started(activity));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheRefusal() {
        LoginActivity activity = loginScreen(true);
        // The checks fire in this order, one toast each: empty phone, empty password, then a
        // 5-character password, one short of six; each submit retypes both fields.
        submit(activity, "", "");
        assertEquals("请输入手机号", toast());
        submit(activity, PHONE, "");
        assertEquals("请输入密码", toast());
        submit(activity, PHONE, "12345");
        assertEquals("密码不能少于6位", toast());
        // A well-formed wrong password goes past the local checks, so the refusal toast is waited
        // for; no user is stored and nothing is started.
        submit(activity, PHONE, "wrong-password");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(App.userMo);
        assertNull(started(activity));
    }

    @Test
    public void rememberPasswordFillsTheFormNextTimeOnlyWhenTicked() {
        LoginActivity first = loginScreen(true);
        // The box starts ticked, and after a ticked login the next screen comes up filled with the
        // same phone and password; joining the two fields checks both in one assertion.
        assertTrue(remembers(first));
        submit(first, PHONE, PASSWORD);
        waitFor(first::isFinishing);
        LoginActivity second = loginScreen(true);
        assertTrue(remembers(second));
        assertEquals(PHONE + PASSWORD, text(second, R.id.et_phone) + text(second, R.id.et_pass_word));

        click(second.findViewById(R.id.cb_remember_password));
        click(second.findViewById(R.id.ll_login));
        waitFor(second::isFinishing);
        LoginActivity third = loginScreen(true);
        assertFalse(remembers(third));
        assertEquals("", text(third, R.id.et_pass_word));
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity activity = loginScreen(true);
        EditText password = activity.findViewById(R.id.et_pass_word);
        password.setText(PASSWORD);
        click(activity.findViewById(R.id.iv_password));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(PASSWORD.length(), password.getSelectionStart());
        click(activity.findViewById(R.id.iv_password));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void loginWaitsForThePhoneStatePermission() {
        LoginActivity activity = loginScreen(false);
        submit(activity, PHONE, PASSWORD);
        // The login is held back: the first requested permission is READ_PHONE_STATE and no user
        // is set yet.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        assertNull(App.userMo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant is recorded on the application shadow, then the result callback is called by
        // hand with request code 0 and a granted result; only then does the login finish.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(activity::isFinishing);
        assertEquals("1", App.userMo.id);
    }

    @Test
    public void accountInStateThreeGetsTheQuestionnaire() {
        LoginActivity activity = loginScreen(true);
        // This account is sent to a WebViewActivity instead: the login flag stays false and the
        // login screen stays open, yet App.userMo is set, since its token builds the expected
        // questionnaire address.
        submit(activity, "13800000002", PASSWORD);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent quiz = opens(WebViewActivity.class, started(activity));
        String url = NetSdkEnv.getAnswerAddress(App.userMo.token);
        assertFalse(PrefAppStore.getIsLogin(activity));
        assertFalse(activity.isFinishing());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, quiz).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void callAnsweringMinusOneSendsTheUserBackToLogin() {
        // A login kept from an earlier run whose server session is gone.
        App.userMo = new UserMo();
        App.userMo.id = "1";
        PrefAppStore.setUserMo(RuntimeEnvironment.getApplication(), App.userMo);
        PrefAppStore.setIsLogin(RuntimeEnvironment.getApplication(), true);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.et_old_password, PASSWORD);
        type(activity, R.id.et_new_password, "another-pass");
        type(activity, R.id.et_renew_password, "another-pass");
        click(activity.findViewById(R.id.btn_submit));
        // The login screen is started from the application rather than the activity, so its intent
        // is read from the application's shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = opens(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Equality means exactly CLEAR_TASK and NEW_TASK with no other flag; the stored login flag
        // must also be cleared and the toast text shown.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertFalse(PrefAppStore.getIsLogin(RuntimeEnvironment.getApplication()));
        assertEquals("请重新登录", toast());
    }
}
