/*
 * Looks up the RecyclerView with id recycler_view in source and stores it in the target's
 * recyclerView field. unbind clears that field and the stored target.
 */
package cn.evrezo.apps.bralerio.ui.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class OfflineBookListActivity_ViewBinding<T extends OfflineBookListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OfflineBookListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be unbound only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
