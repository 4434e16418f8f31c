/*
 * Generated binding that ButterKnife.bind creates for GardenFragment2. The constructor copies each
 * annotated view from the inflated layout into the fragment's field, and unbind sets them back to
 * null and drops the fragment, after which the binding cannot be used again.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.search.FixGridLayout;
import cn.evrezo.apps.bralerio.widget.MyGridView;

public class GardenFragment2_ViewBinding<T extends GardenFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public GardenFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the field named in the message, if the id is absent or the view has
    // another type; the app's own MyGridView and FixGridLayout are checked the same way.
    target.griimg = Utils.findRequiredViewAsType(source, R.id.griimg, "field 'griimg'", ImageView.class);
    target.todayicon = Utils.findRequiredViewAsType(source, R.id.todayicon, "field 'todayicon'", ImageView.class);
    target.gricount = Utils.findRequiredViewAsType(source, R.id.gricount, "field 'gricount'", TextView.class);
    target.grilin = Utils.findRequiredViewAsType(source, R.id.grilin, "field 'grilin'", LinearLayout.class);
    target.grirectxt = Utils.findRequiredViewAsType(source, R.id.grirectxt, "field 'grirectxt'", TextView.class);
    target.gricontent = Utils.findRequiredViewAsType(source, R.id.gricontent, "field 'gricontent'", TextView.class);
    target.grirel = Utils.findRequiredViewAsType(source, R.id.grirel, "field 'grirel'", RelativeLayout.class);
    target.contetnlin = Utils.findRequiredViewAsType(source, R.id.contetnlin, "field 'contetnlin'", LinearLayout.class);
    target.gradentable = Utils.findRequiredViewAsType(source, R.id.gradentable, "field 'gradentable'", MyGridView.class);
    target.fixView = Utils.findRequiredViewAsType(source, R.id.fix_view, "field 'fixView'", FixGridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding the old view tree after onDestroyView.
    target.griimg = null;
    target.todayicon = null;
    target.gricount = null;
    target.grilin = null;
    target.grirectxt = null;
    target.gricontent = null;
    target.grirel = null;
    target.contetnlin = null;
    target.gradentable = null;
    target.fixView = null;

    this.target = null;
  }
}
