/*
 * Binds SendRepoActivity's six view fields to views found in a source View, and clears them again
 * on unbind. The constructor must run before the activity uses these fields, and unbind may run
 * only once.
 */
package cn.evrezo.apps.bralerio.ui.repo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class SendRepoActivity_ViewBinding<T extends SendRepoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SendRepoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent from the layout or the view
    // has a different type.
    target.ivAddImg = Utils.findRequiredViewAsType(source, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
    // line is bound as a plain View, so no cast is applied.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAddImg = null;
    target.rlRight = null;
    target.editContent = null;
    target.tvSelectSize = null;
    target.line = null;
    target.etTag = null;

    // After this the binding no longer keeps a reference to the activity.
    this.target = null;
  }
}
