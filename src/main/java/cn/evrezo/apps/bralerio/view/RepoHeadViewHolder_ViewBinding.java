/*
 * Butter Knife binding for RepoHeadViewHolder. The constructor finds the llRepo layout in source
 * and assigns it to the holder. unbind clears that field and then the target.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class RepoHeadViewHolder_ViewBinding<T extends RepoHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RepoHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing ll_repo id or a view that is not a LinearLayout makes this throw, naming the
    // field.
    target.llRepo = Utils.findRequiredViewAsType(source, R.id.ll_repo, "field 'llRepo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRepo = null;

    this.target = null;
  }
}
