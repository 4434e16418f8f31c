/*
 * Stores the view with id recycler_view, which must be a RefreshLoadRecyclerView, in the target's
 * recyclerView field. unbind clears the field and drops the target.
 */
package cn.evrezo.apps.bralerio.ui.repo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

public class RepoEventActivity_ViewBinding<T extends RepoEventActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RepoEventActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the view is absent or has another type, the lookup fails with an error naming field
    // 'recyclerView'.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RefreshLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
