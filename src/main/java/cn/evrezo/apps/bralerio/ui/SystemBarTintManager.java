package cn.evrezo.apps.bralerio.ui;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar (and, when enabled, the navigation bar) of one activity's window. Works
 * from Lollipop on; older systems keep their own bar colours.
 */
public class SystemBarTintManager {

    private Window window;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;

    /**
     * Takes the activity's window. A translucent status bar cannot be coloured, so that flag is
     * cleared and the window draws the bar background itself.
     */
    public void showStatusBar(Activity activity) {
        window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
    }

    public void setTintColor(int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (statusBarTintEnabled) {
            window.setStatusBarColor(color);
        }
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(color);
        }
    }
}
