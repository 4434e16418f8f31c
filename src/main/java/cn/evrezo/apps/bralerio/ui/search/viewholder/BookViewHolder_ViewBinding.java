/*
 * Connects BookViewHolder's view fields to the row layout and later clears them. The constructor
 * looks up each id in the source view and casts the result to the field's type, throwing when an
 * id is missing or the type does not match. unbind sets every field back to null and drops the
 * target, so the holder no longer keeps the row views.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoLineView;
import cn.evrezo.apps.bralerio.widget.TagLayout;

public class BookViewHolder_ViewBinding<T extends BookViewHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. The quoted field names are used only in the error message when a
   * lookup fails.
   */
  @UiThread
  public BookViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvNameView = Utils.findRequiredViewAsType(source, R.id.tv_name_view, "field 'tvNameView'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    target.llTag2 = Utils.findRequiredViewAsType(source, R.id.ll_tag2, "field 'llTag2'", TagLayout.class);
    target.autoLineView = Utils.findRequiredViewAsType(source, R.id.popular_view, "field 'autoLineView'", AutoLineView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvCanzhan = Utils.findRequiredViewAsType(source, R.id.tv_canzhan, "field 'tvCanzhan'", TextView.class);
    target.ivBookStatus = Utils.findRequiredViewAsType(source, R.id.iv_book_status, "field 'ivBookStatus'", ImageView.class);
  }

  /**
   * A second call throws because the first call cleared target. Subclasses that override this must
   * call this version.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.ivArrow = null;
    target.tvTitleView = null;
    target.tvNameView = null;
    target.tvAuto = null;
    target.llTag2 = null;
    target.autoLineView = null;
    target.llParent = null;
    target.ivDel = null;
    target.tvCanzhan = null;
    target.ivBookStatus = null;

    // Clearing target last is what makes the repeated-unbind check above work.
    this.target = null;
  }
}
