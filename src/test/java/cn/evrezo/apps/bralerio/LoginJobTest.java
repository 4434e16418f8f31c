package cn.evrezo.apps.bralerio;

import android.Manifest;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.evrezo.apps.bralerio.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobTest extends JobTest {

    @Test
    public void logsInWithPhoneAndPasswordToTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_pass_word)).setText(PASSWORD);
        activity.findViewById(R.id.ll_login).performClick();
        waitFor(() -> App.userMo != null);
        assertEquals("1", App.userMo.id);
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
