/*
 * Butter Knife binding for CircleAuthorView. The constructor finds the author avatar and name
 * views in source and stores them in the target's fields. unbind clears those fields and the
 * target, so it can run only once.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleAuthorView_ViewBinding<T extends CircleAuthorView> implements Unbinder {
  protected T target;

  @UiThread
  public CircleAuthorView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that message.
    target.aivAuthor = Utils.findRequiredViewAsType(source, R.id.aiv_author, "field 'aivAuthor'", CircleImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aivAuthor = null;
    target.tvAuthorName = null;

    this.target = null;
  }
}
