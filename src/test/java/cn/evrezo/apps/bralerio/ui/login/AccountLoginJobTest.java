package cn.evrezo.apps.bralerio.ui.login;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.model.UserMo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static LoginActivity loginScreen(boolean granted) {
        if (granted) {
            shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void fill(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pass_word)).setText(password);
    }

    @Test
    public void logsInWithPhoneAndPasswordToTheMainScreen() {
        LoginActivity activity = loginScreen(true);
        fill(activity, PHONE, PASSWORD);
        click(activity.findViewById(R.id.ll_login));
        waitFor(() -> activity.isFinishing());
        assertEquals("1", App.userMo.id);
        assertTrue(PrefAppStore.getIsLogin(activity));
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheRefusal() {
        LoginActivity activity = loginScreen(true);
        click(activity.findViewById(R.id.ll_login));
        assertEquals("请输入手机号", toast());
        fill(activity, PHONE, "");
        click(activity.findViewById(R.id.ll_login));
        assertEquals("请输入密码", toast());
        fill(activity, PHONE, "12345");
        click(activity.findViewById(R.id.ll_login));
        assertEquals("密码不能少于6位", toast());
        fill(activity, PHONE, "wrong-password");
        click(activity.findViewById(R.id.ll_login));
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(App.userMo);
        assertFalse(activity.isFinishing());
        assertNull(started(activity));
    }

    @Test
    public void rememberPasswordFillsTheFormNextTimeOnlyWhenTicked() {
        LoginActivity first = loginScreen(true);
        assertTrue(((CheckBox) first.findViewById(R.id.cb_remember_password)).isChecked());
        fill(first, PHONE, PASSWORD);
        click(first.findViewById(R.id.ll_login));
        waitFor(() -> first.isFinishing());
        LoginActivity second = loginScreen(true);
        assertTrue(((CheckBox) second.findViewById(R.id.cb_remember_password)).isChecked());
        assertEquals(PHONE, ((EditText) second.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(PASSWORD, ((EditText) second.findViewById(R.id.et_pass_word)).getText().toString());

        click(second.findViewById(R.id.cb_remember_password));
        click(second.findViewById(R.id.ll_login));
        waitFor(() -> second.isFinishing());
        LoginActivity third = loginScreen(true);
        assertFalse(((CheckBox) third.findViewById(R.id.cb_remember_password)).isChecked());
        assertEquals("", ((EditText) third.findViewById(R.id.et_pass_word)).getText().toString());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity activity = loginScreen(true);
        EditText password = activity.findViewById(R.id.et_pass_word);
        password.setText(PASSWORD);
        click(activity.findViewById(R.id.iv_password));
        assertEquals(0x91, password.getInputType());
        assertEquals(PASSWORD.length(), password.getSelectionStart());
        click(activity.findViewById(R.id.iv_password));
        assertEquals(0x81, password.getInputType());
    }

    @Test
    public void loginWaitsForThePhoneStatePermission() {
        LoginActivity activity = loginScreen(false);
        fill(activity, PHONE, PASSWORD);
        click(activity.findViewById(R.id.ll_login));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        assertNull(App.userMo);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> activity.isFinishing());
        assertEquals("1", App.userMo.id);
    }

    @Test
    public void accountInStateThreeGetsTheQuestionnaire() {
        LoginActivity activity = loginScreen(true);
        fill(activity, "13800000002", PASSWORD);
        click(activity.findViewById(R.id.ll_login));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent quiz = started(activity);
        assertEquals(WebViewActivity.class.getName(), quiz.getComponent().getClassName());
        String url = NetSdkEnv.getAnswerAddress(App.userMo.token);
        assertEquals(url, quiz.getStringExtra("INTENT_URL"));
        assertFalse(PrefAppStore.getIsLogin(activity));
        assertFalse(activity.isFinishing());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, quiz).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void callAnsweringMinusOneSendsTheUserBackToLogin() {
        // A login kept from an earlier run whose server session is gone.
        UserMo kept = new UserMo();
        kept.id = "1";
        PrefAppStore.setUserMo(app(), kept);
        PrefAppStore.setIsLogin(app(), true);
        App.userMo = kept;
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_old_password)).setText(PASSWORD);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("another-pass");
        ((EditText) activity.findViewById(R.id.et_renew_password)).setText("another-pass");
        click(activity.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertFalse(PrefAppStore.getIsLogin(app()));
        assertEquals("请重新登录", toast());
        assertFalse(activity.isFinishing());
    }
}
