/*
 * Tests the settings screens, each reached from its row in the settings list except where the
 * screen is built directly. Password changes are checked against the backend by logging in through
 * the API with the new password, and the field checks run in the screen's own order until the
 * server rejects a wrong old password. Feedback needs text before it sends, and the about screen
 * shows only its title and the app name.
 */
package cn.evrezo.apps.bralerio.ui.setting;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.evrezo.apps.bralerio.AccountJobTest;
import cn.evrezo.apps.bralerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountSettingJobTest extends AccountJobTest {

    private static <T extends Activity> T openFromSettings(int row, Class<T> screen) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen shows its title and then three rows, in this order.
        assertEquals("[设置, 修改密码, 意见反馈, 关于我们]", texts(settings).toString());
        click(settings.findViewById(row));
        return Robolectric.buildActivity(screen, opens(screen, started(settings))).setup().get();
    }

    @Test
    public void changesThePassword() throws Exception {
        String phone = "13612340009";
        // An account of its own, so changing its password leaves PASSWORD working for PHONE in
        // other tests.
        newAccount(phone);
        login(phone);
        ChangePasswordActivity activity = openFromSettings(R.id.tv_change_password, ChangePasswordActivity.class);
        type(activity, R.id.et_old_password, PASSWORD);
        type(activity, R.id.et_new_password, "changed-456");
        type(activity, R.id.et_renew_password, "changed-456");
        click(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);
        assertEquals("修改密码成功", toast());
        // A login through the API with the new password must succeed for the same phone, so the
        // change reached the server.
        assertEquals(phone, api().apiLoginregisterLogin(phone, "changed-456", 1).toBlocking().first().result.mobile);
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheOldPassword() {
        login(PHONE);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The screen checks, in order: old password, new password, repeat, then match. An old
        // password is only judged wrong by the server, after all four checks pass.
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入原始密码", toast());
        type(activity, R.id.et_old_password, "not-the-password");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入新密码", toast());
        type(activity, R.id.et_new_password, "changed-456");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入再输入新密码", toast());
        type(activity, R.id.et_renew_password, "changed-457");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入相同的密码", toast());
        type(activity, R.id.et_renew_password, "changed-456");
        click(activity.findViewById(R.id.btn_submit));
        waitFor(() -> "原密码错误".equals(toast()));
        // A rejected change leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendsFeedback() {
        login(PHONE);
        FeedBackActivity activity = openFromSettings(R.id.tv_feedback, FeedBackActivity.class);
        assertTrue(shows(activity, "意见反馈"));
        click(activity.findViewById(R.id.bt_right));
        // Empty feedback is refused without closing the screen. Once text is entered, a send
        // closes it and thanks the user.
        assertEquals("请输入意见反馈!", toast());
        assertFalse(activity.isFinishing());
        type(activity, R.id.et_feedback, "希望增加夜间模式");
        click(activity.findViewById(R.id.bt_right));
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void showsAboutUs() {
        AboutUsActivity activity = openFromSettings(R.id.tv_about_us, AboutUsActivity.class);
        // The about screen shows only its title and the app name from the resources.
        assertEquals("[关于我们, " + activity.getString(R.string.app_name) + "]", texts(activity).toString());
    }
}
