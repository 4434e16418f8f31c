/*
 * Finds each required child of the inflated row by id, casts it, and stores it in the matching
 * HomeMenuTwoView field. unbind later sets those fields back to null so the holder drops its view
 * references.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class HomeMenuTwoView_ViewBinding<T extends HomeMenuTwoView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeMenuTwoView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails here, when the binding is created.
        target.ivEventHot = Utils.findRequiredViewAsType(source, R.id.iv_event_hot, "field 'ivEventHot'", ImageView.class);
        target.tvEventHot = Utils.findRequiredViewAsType(source, R.id.tv_event_hot, "field 'tvEventHot'", TextView.class);
        target.ivEventNew = Utils.findRequiredViewAsType(source, R.id.iv_event_new, "field 'ivEventNew'", ImageView.class);
        target.tvEventNew = Utils.findRequiredViewAsType(source, R.id.tv_event_new, "field 'tvEventNew'", TextView.class);
        target.rlGuangzhan = Utils.findRequiredViewAsType(source, R.id.rl_guangzhan, "field 'rlGuangzhan'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivEventHot = null;
        target.tvEventHot = null;
        target.ivEventNew = null;
        target.tvEventNew = null;
        target.rlGuangzhan = null;

        this.target = null;
    }
}
