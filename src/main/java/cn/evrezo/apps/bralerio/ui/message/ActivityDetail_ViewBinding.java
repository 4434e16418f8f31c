/*
 * Finds the CommWebView with id webview under source and stores it on an ActivityDetail. unbind
 * nulls it and the target, so a second unbind throws.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import com.jwkj.CommWebView;

public class ActivityDetail_ViewBinding<T extends ActivityDetail> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDetail_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is missing or is not a CommWebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", CommWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
