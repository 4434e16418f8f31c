/*
 * Settings screen with three rows, each opening another screen; one onClick, shared by all three
 * rows, picks the screen to start from the clicked view's id.
 */
package cn.evrezo.apps.bralerio.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;

/**
 * Settings: change password, feedback and about.
 */
public class SettingActivity extends ActionBarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_setting);
        setLeftBack();
        setTitle("设置");
        // The activity itself is the listener for all three rows, so the ids registered here must
        // match the cases in onClick.
        findViewById(R.id.tv_change_password).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click from any other view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tv_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
        }
    }
}
