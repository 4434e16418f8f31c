/*
 * Binds CodeViewActivity's tvCodeImg field to the ImageView with id tv_code_img under the source
 * view, and clears the field on unbind.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class CodeViewActivity_ViewBinding<T extends CodeViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CodeViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up by id and cast to ImageView; a missing id or another view type throws.
    target.tvCodeImg = Utils.findRequiredViewAsType(source, R.id.tv_code_img, "field 'tvCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCodeImg = null;

    this.target = null;
  }
}
