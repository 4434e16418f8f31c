/*
 * Binds three TextViews of a DetailEventItemView by id (tv_tanweihao, tv_id_name, tv_name) into
 * fields of the same names. unbind sets them and the target to null.
 */
package cn.evrezo.apps.bralerio.ui.search.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class DetailEventItemView_ViewBinding<T extends DetailEventItemView> implements Unbinder {
  protected T target;

  @UiThread
  public DetailEventItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming its field if the view is missing.
    target.tvTanweihao = Utils.findRequiredViewAsType(source, R.id.tv_tanweihao, "field 'tvTanweihao'", TextView.class);
    target.tvIdName = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tvIdName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call set target to null, and after unbinding the
    // three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTanweihao = null;
    target.tvIdName = null;
    target.tvName = null;

    this.target = null;
  }
}
