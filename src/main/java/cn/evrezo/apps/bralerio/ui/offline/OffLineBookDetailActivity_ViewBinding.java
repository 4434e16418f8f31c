/*
 * Finds four views of the offline book detail layout under source and stores them on an
 * OffLineBookDetailActivity. Nothing here handles clicks, so unbind only nulls those fields and
 * then the target.
 */
package cn.evrezo.apps.bralerio.ui.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.TagLayout;

public class OffLineBookDetailActivity_ViewBinding<T extends OffLineBookDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OffLineBookDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // tagLayout must be this app's TagLayout; a missing id or any other type throws
    // IllegalStateException.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTag = null;
    target.tagLayout = null;
    target.tvDetail = null;

    this.target = null;
  }
}
