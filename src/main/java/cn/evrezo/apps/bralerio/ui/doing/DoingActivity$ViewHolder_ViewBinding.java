/*
 * Binds and releases the five row views of a DoingActivity.ViewHolder. The constructor looks each
 * view up by id inside the inflated row `source` and stores it in the matching holder field.
 * unbind nulls the same fields, then drops `target`, so calling unbind a second time throws.
 */
package cn.evrezo.apps.bralerio.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class DoingActivity$ViewHolder_ViewBinding<T extends DoingActivity.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; null after unbind, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  @UiThread
  public DoingActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from `source` or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.tvDoujinshiList = Utils.findRequiredViewAsType(source, R.id.tv_doujinshi_list, "field 'tvDoujinshiList'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCircle = null;
    target.tvTitleView = null;
    target.tvSection = null;
    target.tvDoujinshiList = null;
    target.tvPosition = null;

    this.target = null;
  }
}
