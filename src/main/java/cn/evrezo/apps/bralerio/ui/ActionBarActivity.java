/*
 * Base activity that wraps each subclass layout inside a shared action-bar frame. onCreate
 * installs ac_base and looks up the bar's views. The overridden setContentView methods then put
 * subclass content into the inner fl_content frame instead of replacing the window content. Setter
 * methods fill, show and wire the bar's title, left and right slots, and a loading dialog and an
 * error image can be shown over the content. Subclasses must call super.onCreate before their own
 * setContentView, because fl_content and the bar views are null until then.
 */
package cn.evrezo.apps.bralerio.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

/**
 * Actionbar
 */
public class ActionBarActivity extends BaseActivity {

    /**
     * Evaluated per instance, so it holds the runtime subclass name, e.g. "ApplyTanweiXZ" rather
     * than "ActionBarActivity".
     */
    protected final String TAG = this.getClass().getSimpleName();
    private FrameLayout fl_content;
    protected TextView tv_center;
    protected ImageView iv_left;
    protected ImageView iv_right;
    protected ImageView iv_right_left;
    protected TextView bt_right;
    protected TextView bt_left;
    protected ImageView iv_center;
    protected ImageView iv_center_right;
    protected ImageView iv_error;
    /**
     * The dialog shown last; it stays referenced after it is dismissed.
     */
    protected CustomProgress loading;

    /**
     * Dismisses any earlier dialog first, so repeated calls leave only one loading dialog open.
     */
    protected void showLoadingView() {
        if (loading != null) {
            loading.dismiss();
        }
        loading = CustomProgress.show(this, "", true, null);
    }

    protected void dismissLoadingView() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the super version because this class's own setContentView inflates into fl_content,
        // which is still null here, so that call would throw.
        super.setContentView(R.layout.ac_base);
        // These lookups only succeed after the base layout has been set on the line above.
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        tv_center = (TextView) findViewById(R.id.tv_center);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right_left = (ImageView) findViewById(R.id.iv_right_left);
        bt_right = (TextView) findViewById(R.id.bt_right);
        bt_left = (TextView) findViewById(R.id.bt_left);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        iv_center_right = (ImageView) findViewById(R.id.iv_center_right);
        iv_error = (ImageView) findViewById(R.id.iv_error);
        rl_bar = (RelativeLayout) findViewById(R.id.rl_actionbar);
        default_bar = (RelativeLayout) findViewById(R.id.default_bar);
    }

    protected RelativeLayout default_bar;
    protected RelativeLayout rl_bar;

    /**
     * Hides the default bar and adds the given view to rl_bar. Each call adds another view and
     * leaves earlier ones in place.
     */
    protected void setTitleView(View view, RelativeLayout.LayoutParams layoutParams) {
        default_bar.setVisibility(View.GONE);
        rl_bar.addView(view, layoutParams);
    }

    /**
     * A null listener is swapped for an empty one. Setting any click listener makes the view
     * clickable, so taps on the error image are consumed and do nothing.
     */
    protected void showErrorImage(@DrawableRes int res, View.OnClickListener onClickListener) {
        iv_error.setVisibility(View.VISIBLE);
        iv_error.setImageResource(res);
        if (onClickListener == null) {
            iv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            iv_error.setOnClickListener(onClickListener);
        }

    }

    protected void hideErrorImage() {
        iv_error.setVisibility(View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the subclass layout into fl_content and attaches it there, so the bar from
        // ac_base stays in place.
        this.getLayoutInflater().inflate(layoutResID, fl_content);

    }

    @Override
    public void setContentView(View view) {
        fl_content.addView(view);
    }

    /**
     * A String argument picks this overload rather than Activity.setTitle(CharSequence). A title
     * longer than 15 characters keeps its first 5 and last 5 characters around "...", so a
     * 20-character title becomes 13 characters. The title view is returned so callers can style
     * it.
     */
    public TextView setTitle(String title) {
        if (title.length() > 15) {
            tv_center.setText(title.substring(0, 5) + "..." + title.substring(title.length() - 5, title.length()));
        } else {
            tv_center.setText(title);
        }
        tv_center.setVisibility(View.VISIBLE);
        return tv_center;
    }

    public TextView getTitleView() {
        return tv_center;
    }

    /**
     * Sets the text as given, with no shortening.
     */
    public void setTitle(CharSequence title, TextView.BufferType type) {
        tv_center.setText(title, type);
        tv_center.setVisibility(View.VISIBLE);
    }

    public void setImageTitle(int res) {
        iv_center.setImageResource(res);
        iv_center.setVisibility(View.VISIBLE);
    }


    public void setLeftImage(int res, View.OnClickListener onClickListener) {
        iv_left.setImageResource(res);
        iv_left.setOnClickListener(onClickListener);
        iv_left.setVisibility(View.VISIBLE);
    }

    public void setLeftText(String text, View.OnClickListener onClickListener) {
        bt_left.setText(text);
        bt_left.setOnClickListener(onClickListener);
        bt_left.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the back drawable on the left and routes its tap to onBackPressed.
     */
    public void setLeftBack() {

        setLeftImage(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The view is shown when a drawable or a listener is given. With res 0 and a listener it stays
     * visible and clickable; with res 0 and a null listener it is cleared, unwired and hidden.
     */
    public void setRightImage(int res, View.OnClickListener onClickListener) {
        if (res > 0 || onClickListener != null) {
            iv_right.setImageResource(res);
            iv_right.setOnClickListener(onClickListener);
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setImageBitmap(null);
            iv_right.setOnClickListener(null);
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the image and visibility, so any listener set earlier stays attached, even
     * while the view is hidden.
     */
    public void setRightImage(int res) {
        if (res > 0) {
            iv_right.setImageResource(res);
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setImageBitmap(null);
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same show-or-clear rule as setRightImage(int, OnClickListener) for the slot beside
     * the right image.
     */
    public void setRightLeftImage(int res, View.OnClickListener onClickListener) {
        if (res > 0 || onClickListener != null) {
            iv_right_left.setImageResource(res);
            iv_right_left.setOnClickListener(onClickListener);
            iv_right_left.setVisibility(View.VISIBLE);
        } else {
            iv_right_left.setImageBitmap(null);
            iv_right_left.setOnClickListener(null);
            iv_right_left.setVisibility(View.GONE);
        }
    }

    public void setRightText(String text, View.OnClickListener onClickListener) {
        bt_right.setText(text);
        bt_right.setOnClickListener(onClickListener);
        bt_right.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same show-or-clear rule for the image beside the center title.
     */
    public void setIvCenterRight(int res, View.OnClickListener onClickListener) {
        if (res > 0 || onClickListener != null) {
            iv_center_right.setImageResource(res);
            iv_center_right.setVisibility(View.VISIBLE);
            iv_center_right.setOnClickListener(onClickListener);
        } else {
            iv_center_right.setImageBitmap(null);
            iv_center_right.setOnClickListener(null);
            iv_center_right.setVisibility(View.GONE);
        }
    }
}
