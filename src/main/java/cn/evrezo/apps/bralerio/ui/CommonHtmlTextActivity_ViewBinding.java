/*
 * Binds CommonHtmlTextActivity's one text view to its textView field and nulls that field on
 * unbind. Unbinding twice throws, because the first call cleared target.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class CommonHtmlTextActivity_ViewBinding<T extends CommonHtmlTextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonHtmlTextActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is read once into a local, so the check and the clearing act on the same object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
