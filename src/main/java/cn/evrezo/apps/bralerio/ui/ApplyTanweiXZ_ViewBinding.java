/*
 * Binds ApplyTanweiXZ's web view, bottom bar and two text buttons to the target's fields. On
 * unbind it nulls them, so the target no longer holds the views. A second unbind throws, because
 * the first one cleared target.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class ApplyTanweiXZ_ViewBinding<T extends ApplyTanweiXZ> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyTanweiXZ_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or holds another view
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvArgess = Utils.findRequiredViewAsType(source, R.id.tv_argess, "field 'tvArgess'", TextView.class);
    target.tvRefues = Utils.findRequiredViewAsType(source, R.id.tv_refues, "field 'tvRefues'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.llBottom = null;
    target.tvArgess = null;
    target.tvRefues = null;

    this.target = null;
  }
}
