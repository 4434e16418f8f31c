/*
 * Binds the eight views of one row in the want-to-go list to the fields of a
 * WantGoListActivity.SubscriptionView holder, and clears them again on unbind. The constructor
 * looks up each id inside the row's view, and unbind() nulls the same fields and drops the holder
 * reference. unbind() must follow construction and can run only once.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

/**
 * The generic bound lets this binding fill SubscriptionView or a subclass of it.
 */
public class WantGoListActivity$SubscriptionView_ViewBinding<T extends WantGoListActivity.SubscriptionView>
        implements Unbinder {
    protected T target;

    @UiThread
    public WantGoListActivity$SubscriptionView_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the row layout lacks the id or the view has a different
        // type. The quoted field name appears in that error.
        target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
        target.ivWantGo = Utils.findRequiredViewAsType(source, R.id.iv_want_go, "field 'ivWantGo'", ImageView.class);
        target.tvWantGoName = Utils.findRequiredViewAsType(source, R.id.tv_want_go_name, "field 'tvWantGoName'", TextView.class);
        target.tvWantGoAddress = Utils.findRequiredViewAsType(source, R.id.tv_want_go_address, "field 'tvWantGoAddress'", TextView.class);
        target.tvWantGoOne = Utils.findRequiredViewAsType(source, R.id.tv_want_go_one, "field 'tvWantGoOne'", TextView.class);
        target.tvWantGoTwo = Utils.findRequiredViewAsType(source, R.id.tv_want_go_two, "field 'tvWantGoTwo'", TextView.class);
        target.tvWantGoThree = Utils.findRequiredViewAsType(source, R.id.tv_want_go_three, "field 'tvWantGoThree'", TextView.class);
        target.llWantGo = Utils.findRequiredViewAsType(source, R.id.ll_want_go, "field 'llWantGo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvItemTime = null;
        target.ivWantGo = null;
        target.tvWantGoName = null;
        target.tvWantGoAddress = null;
        target.tvWantGoOne = null;
        target.tvWantGoTwo = null;
        target.tvWantGoThree = null;
        target.llWantGo = null;

        // Clearing the holder reference last is what makes the null check above detect a repeated
        // unbind.
        this.target = null;
    }
}
