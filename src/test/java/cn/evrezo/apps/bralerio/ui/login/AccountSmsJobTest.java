/*
 * Runs the SMS-code screens end to end under Robolectric against the test backend: ID recovery,
 * password reset, registration, their field checks, a failed send and the country wheel. Each send
 * taps the screen's send button, which starts the captcha activity for a result. The test builds
 * that activity from the started intent, waits for its picture and types the backend's current
 * captcha. It then hands the result back to the caller and reads the SMS code the backend holds
 * for the phone. The result must reach the caller and the main looper must idle before the
 * countdown on the send button can be checked.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bralerio.backend.TestBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.evrezo.apps.bralerio.AccountJobTest;
import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.user.UpdateUserPhone;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that send an SMS code after the picture captcha: forgotten ID, forgotten password, registration. */
public class AccountSmsJobTest extends AccountJobTest {

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * its listeners set before any tap.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, opens(screen, intent)).setup().get();
    }

    /**
     * The forget link opens a dialog with one button per case (R.id.btn_forget_id or
     * R.id.btn_forget_password). The tap must close it, and the intent the login screen then
     * started is returned for open().
     */
    private static Intent forgetFromLogin(int button) {
        LoginActivity login = AccountLoginJobTest.loginScreen(true);
        click(login.findViewById(R.id.tv_forget));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().findViewById(button));
        assertFalse(dialog.isShowing());
        return started(login);
    }

    /** Opens the captcha the screen asked for, once its picture has arrived. */
    private static VerifyCodeDialogActivity captcha(Activity caller) {
        // The captcha comes from the caller's last started intent, not from a fresh one. The
        // BitmapDrawable check passes only once the picture has been set, so the captcha typed
        // next matches a picture on screen.
        VerifyCodeDialogActivity dialog = open(VerifyCodeDialogActivity.class, started(caller));
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.iv_verify_code)).getDrawable() instanceof BitmapDrawable);
        return dialog;
    }

    /**
     * Robolectric does not pass a finished activity's result back by itself. This hands the
     * dialog's result code and intent to the caller under the original request, then idles the
     * main looper so work posted by the caller's result handler runs before the next assertion.
     */
    private static void returnResult(Activity caller, Intent ask, Activity dialog) {
        shadowOf(caller).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps send, answers the captcha as a person reading the picture would; the SMS goes out and the button counts down. */
    private static String sendCode(Activity caller, String phone) {
        click(caller.findViewById(R.id.tv_send_verification_code));
        // Peeked rather than taken, so captcha() can still read the same started intent; the
        // request intent is kept to match the result to it later.
        Intent ask = shadowOf(caller).peekNextStartedActivityForResult().intent;
        VerifyCodeDialogActivity dialog = captcha(caller);
        type(dialog, R.id.et_verify_code, TestBackend.captcha());
        click(dialog.findViewById(R.id.btn_verify_code_send));
        // Finishing is how the dialog reports an accepted captcha; waiting for it ensures its
        // result code and intent are set before they are read.
        waitFor(dialog::isFinishing);
        returnResult(caller, ask, dialog);
        // A successful send disables the button and shows a countdown label, checked by its fixed
        // suffix because the number of seconds changes.
        assertFalse(caller.findViewById(R.id.tv_send_verification_code).isEnabled());
        assertTrue(text(caller, R.id.tv_send_verification_code).endsWith("秒后重新发送"));
        return TestBackend.smsCode(phone);
    }

    @Test
    public void recoversTheAccountIdBySms() {
        UserForgetActivity forget = open(UserForgetActivity.class, forgetFromLogin(R.id.btn_forget_id));
        assertTrue(shows(forget, "找回ID"));
        type(forget, R.id.et_phone, PHONE);
        type(forget, R.id.et_verification_code, sendCode(forget, PHONE));
        click(forget.findViewById(R.id.ll_next));
        // The next step answers asynchronously, so the test waits until the forget screen has
        // started its next activity before opening it.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

        LoginActivity login = open(LoginActivity.class, started(forget));
        // The recovered ID, "1", arrives in the login screen's phone field. Logging in with it and
        // PASSWORD must store that same ID both on App.userMo and in the preferences.
        assertEquals("1", text(login, R.id.et_phone));
        type(login, R.id.et_pass_word, PASSWORD);
        click(login.findViewById(R.id.ll_login));
        waitFor(login::isFinishing);
        assertEquals("1", App.userMo.id);
        assertEquals("1", PrefAppStore.getUserId(login));
    }

    @Test
    public void resetsThePasswordBySms() throws Exception {
        // A phone of its own, made by newAccount, so the reset does not change the PASSWORD that
        // the other flows log in with under PHONE.
        String phone = "13612340003";
        newAccount(phone);
        UserForgetActivity forget = open(UserForgetActivity.class, forgetFromLogin(R.id.btn_forget_password));
        assertTrue(shows(forget, "找回密码"));
        type(forget, R.id.et_phone, phone);
        type(forget, R.id.et_verification_code, sendCode(forget, phone));
        click(forget.findViewById(R.id.ll_next));
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

        ResetPasswordActivity reset = open(ResetPasswordActivity.class, started(forget));
        type(reset, R.id.et_pass_word, "newpass789");
        type(reset, R.id.et_pass_again_word, "newpass789");
        click(reset.findViewById(R.id.ll_ok));
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);

        LoginActivity login = open(LoginActivity.class, started(reset));
        // Joined into one string so a single assertion shows both fields: the login screen arrives
        // filled with the phone and the new password.
        assertEquals(phone + "newpass789", text(login, R.id.et_phone) + text(login, R.id.et_pass_word));
        click(login.findViewById(R.id.ll_login));
        waitFor(login::isFinishing);
        // The login with the new password must go on to the main screen.
        opens(MainActivity.class, started(login));
    }

    @Test
    public void smsScreensCheckTheirFieldsAndTheCode() {
        // Opened directly with its extra rather than through the login screen, to test its checks
        // alone.
        UserForgetActivity forget = Robolectric.buildActivity(UserForgetActivity.class,
                new Intent().putExtra("intent_form", 1)).setup().get();
        click(forget.findViewById(R.id.tv_send_verification_code));
        assertEquals("请输入手机号", toast());
        // Without a phone the send button shows the prompt and starts no captcha.
        assertNull(started(forget));
        type(forget, R.id.et_phone, PHONE);
        // An empty code is refused on the spot, so the toast is read without waiting.
        click(forget.findViewById(R.id.ll_next));
        assertEquals("请输入验证码", toast());
        // "000000x" matches no SMS code, so the server rejects it. Its toast arrives
        // asynchronously, hence waitFor, and no next screen starts.
        type(forget, R.id.et_verification_code, "000000x");
        click(forget.findViewById(R.id.ll_next));
        waitFor(() -> "短信验证码错误或已过期".equals(toast()));
        assertNull(started(forget));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // The checks run in order: empty password, then fewer than six characters ("12345" has
        // five), then a mismatch ("newpass789" against "newpass788"). Each stops the submit before
        // anything starts.
        click(reset.findViewById(R.id.ll_ok));
        assertEquals("请输入密码", toast());
        type(reset, R.id.et_pass_word, "12345");
        click(reset.findViewById(R.id.ll_ok));
        assertEquals("密码不能少于6位", toast());
        type(reset, R.id.et_pass_word, "newpass789");
        type(reset, R.id.et_pass_again_word, "newpass788");
        click(reset.findViewById(R.id.ll_ok));
        assertEquals("两次输入的密码不一致", toast());
        assertNull(started(reset));
    }

    @Test
    public void wrongCaptchaReloadsThePictureAndCancelSendsNothing() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.et_phone, "13612340004");
        click(reg.findViewById(R.id.tv_send_verification_code));
        Intent ask = shadowOf(reg).peekNextStartedActivityForResult().intent;
        // The request must use VERIFY_CODE, the code the screen uses to match the captcha's
        // result.
        assertEquals(VerifyCodeDialogActivity.VERIFY_CODE, shadowOf(reg).peekNextStartedActivityForResult().requestCode);
        VerifyCodeDialogActivity cancelled = captcha(reg);
        // Cancel finishes the dialog at once, with no backend call. Once its result is delivered,
        // the send button is still enabled because no countdown began.
        click(cancelled.findViewById(R.id.btn_verify_code_cancel));
        assertTrue(cancelled.isFinishing());
        returnResult(reg, ask, cancelled);
        assertTrue(reg.findViewById(R.id.tv_send_verification_code).isEnabled());

        click(reg.findViewById(R.id.tv_send_verification_code));
        VerifyCodeDialogActivity dialog = captcha(reg);
        // An empty captcha is refused locally with the code prompt, and the dialog stays open.
        click(dialog.findViewById(R.id.btn_verify_code_send));
        assertEquals("请输入验证码", toast());
        // The captcha text and the drawable object are taken before the wrong answer, so the test
        // can see both replaced afterwards.
        String shown = TestBackend.captcha();
        Object picture = ((ImageView) dialog.findViewById(R.id.iv_verify_code)).getDrawable();
        // A wrong answer makes the dialog show its error title and load a new picture. The
        // backend's captcha changes with it, and the dialog stays open for another try.
        type(dialog, R.id.et_verify_code, "0000");
        click(dialog.findViewById(R.id.btn_verify_code_send));
        waitFor(() -> text(dialog, R.id.tv_verify_code_title).equals("图形验证码错误，请重新输入")
                && ((ImageView) dialog.findViewById(R.id.iv_verify_code)).getDrawable() != picture);
        assertNotEquals(shown, TestBackend.captcha());
        assertFalse(dialog.isFinishing());
        type(dialog, R.id.et_verify_code, TestBackend.captcha());
        click(dialog.findViewById(R.id.btn_verify_code_send));
        waitFor(dialog::isFinishing);
        // The right answer to the new picture finishes the dialog with VERIFY_CODE_RESULT set to
        // true.
        assertTrue(shadowOf(dialog).getResultIntent().getBooleanExtra(VerifyCodeDialogActivity.VERIFY_CODE_RESULT, false));
    }

    @Test
    public void aCodeThatCannotBeSentLeavesTheCaptchaOpen() throws Exception {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.et_phone, "13612340007");
        click(reg.findViewById(R.id.tv_send_verification_code));
        VerifyCodeDialogActivity dialog = captcha(reg);
        type(dialog, R.id.et_verify_code, TestBackend.captcha());
        TestBackend.restart(); // the server this app talks to is gone, as with no network
        click(dialog.findViewById(R.id.btn_verify_code_send));
        // The expected outcome is that nothing changes, which waitFor cannot detect, so pause()
        // gives the failing request time to finish before the check.
        pause();
        assertFalse(dialog.isFinishing());
    }

    /**
     * Taps the country field once the screen takes it, drags the wheel of the country popup up by
     * rows and confirms. The change-phone screen asks for the countries as it opens and takes the tap
     * once its loading dialog is gone; the others ask on the tap (each tap asks again).
     */
    private static void pickCountry(Activity screen, int rows) {
        if (screen instanceof UpdateUserPhone) {
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        click(screen.findViewById(R.id.ll_address));
        // The popup must belong to this screen, because the same test opens several screens one
        // after another and popup() could still return one shown by an earlier screen.
        waitFor(() -> popup() != null && popup().getContentView().getContext() == screen && popup().isShowing());
        PopupWindow popup = popup();
        WheelView wheel = popup.getContentView().findViewById(R.id.wheel_view);
        // Rows times 44 dp, in pixels: with 4 rows, density 1.0 gives 176 px and density 2.0 gives
        // 352 px.
        float dy = rows * 44 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t; spreading the move and the release over 1.5 s
        // keeps the gesture a drag rather than a fling, so the wheel stops the given number of
        // rows away.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 300 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 300 - dy, 0));
        click(popup.getContentView().findViewById(R.id.tv_ok));
        assertFalse(popup.isShowing());
        // After the popup closes, the screen's window alpha must be fully opaque again.
        assertEquals(1f, screen.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void countryIsPickedOnTheWheelInRegisterForgetAndChangePhone() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // The wheel starts at the same entry on every screen, so the row count alone picks the
        // country: 4 rows give 日本, 2 give 中国澳门, 1 gives 中国香港.
        pickCountry(reg, 4);
        assertEquals("日本", text(reg, R.id.tv_address));

        UserForgetActivity forget = Robolectric.buildActivity(UserForgetActivity.class).setup().get();
        pickCountry(forget, 2);
        assertEquals("中国澳门", text(forget, R.id.tv_address));

        UpdateUserPhone phone = Robolectric.buildActivity(UpdateUserPhone.class).setup().get();
        type(phone, R.id.et_phone, "13612340005");
        type(phone, R.id.et_verification_code, "123456");
        // The change-phone screen refuses next until a country is chosen, even with a phone and a
        // code filled in.
        click(phone.findViewById(R.id.ll_next));
        assertEquals("请选择国家或地区", toast());
        pickCountry(phone, 1);
        assertEquals("中国香港", text(phone, R.id.tv_address));
    }

    @Test
    public void registersAndReachesTheMainScreen() {
        LoginActivity login = AccountLoginJobTest.loginScreen(true);
        click(login.findViewById(R.id.ll_register));
        RegActivity reg = open(RegActivity.class, started(login));
        String phone = "13612340006";
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_verification_code, sendCode(reg, phone));
        type(reg, R.id.et_pass_word, PASSWORD);
        type(reg, R.id.et_pass_again_word, PASSWORD);
        click(reg.findViewById(R.id.ll_register));
        waitFor(reg::isFinishing);
        // The registered phone becomes the mobile of App.userMo, and the screen registration
        // starts is the main screen showing its home title.
        assertEquals(phone, App.userMo.mobile);
        assertTrue(shows(open(MainActivity.class, started(reg)), "首页"));
    }

    @Test
    public void registrationChecksItsFieldsAndRefusesAKnownPhone() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // The checks come in this order: phone, password, length, second password, then code. A
        // code is sent only once every other field passes.
        click(reg.findViewById(R.id.ll_register));
        assertEquals("请输入手机号", toast());
        type(reg, R.id.et_phone, PHONE);
        click(reg.findViewById(R.id.ll_register));
        assertEquals("请输入密码", toast());
        type(reg, R.id.et_pass_word, "12345");
        click(reg.findViewById(R.id.ll_register));
        assertEquals("密码不能少于6位", toast());
        type(reg, R.id.et_pass_word, PASSWORD);
        type(reg, R.id.et_pass_again_word, "test123457");
        click(reg.findViewById(R.id.ll_register));
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.et_pass_again_word, PASSWORD);
        click(reg.findViewById(R.id.ll_register));
        assertEquals("请输入验证码", toast());
        // PHONE already has an account, so the server refuses the registration only after the SMS
        // code has been sent and accepted.
        type(reg, R.id.et_verification_code, sendCode(reg, PHONE));
        click(reg.findViewById(R.id.ll_register));
        waitFor(() -> "该手机号已注册".equals(toast()));
        // The screen stays open and no user is set.
        assertFalse(reg.isFinishing());
        assertNull(App.userMo);
    }
}
