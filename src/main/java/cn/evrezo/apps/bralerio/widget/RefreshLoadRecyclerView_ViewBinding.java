/*
 * Binds a RefreshLoadRecyclerView's ervFragmentthreeContent field to the PtrDefRecyclerView in the
 * source view, throwing if the view is missing or of another type, and clears the field on unbind.
 */
package cn.evrezo.apps.bralerio.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import com.pulltorefresh.tyk.library.PtrDefRecyclerView;

public class RefreshLoadRecyclerView_ViewBinding<T extends RefreshLoadRecyclerView> implements Unbinder {
  protected T target;

  @UiThread
  public RefreshLoadRecyclerView_ViewBinding(T target, View source) {
    this.target = target;

    target.ervFragmentthreeContent = Utils.findRequiredViewAsType(source, R.id.erv_fragmentthree_content, "field 'ervFragmentthreeContent'", PtrDefRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; after it sets target to null, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ervFragmentthreeContent = null;

    this.target = null;
  }
}
