/*
 * Shows a static about-us page: it sets the layout and title and turns on the back action from
 * ActionBarActivity.
 */
package cn.evrezo.apps.bralerio.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;

public class AboutUsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about_us);
        setTitle("关于我们");
        setLeftBack();
    }
}
