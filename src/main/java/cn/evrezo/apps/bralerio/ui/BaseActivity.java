/*
 * Base activity that makes the status and navigation bars translucent and tints the status bar
 * with color c2 through SystemBarTintManager.
 */
package cn.evrezo.apps.bralerio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import cn.evrezo.apps.bralerio.R;

/**
 * 状态栏色彩基础activity
 */
public class BaseActivity extends FragmentActivity {

    protected SystemBarTintManager tintManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window flags are added before super.onCreate, ahead of any content being set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        super.onCreate(savedInstanceState);

        tintManager = new SystemBarTintManager();
        tintManager.showStatusBar(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setTintColor(getResources().getColor(R.color.c2));
    }

    /**
     * Only works after onCreate, because tintManager is null until then.
     */
    public void setTintColor(int color) {
        tintManager.setTintColor(color);
    }
}
