/*
 * Connects CircleDetailActivity.ViewHolder to the header layout. The constructor finds each of the
 * holder's fifteen views by id inside source and stores it in the matching field, and unbind
 * clears the same fifteen fields. The holder must declare fields with these names and types, and
 * every id must be present in the header layout, because a lookup that finds nothing throws
 * instead of leaving the field null.
 */
package cn.evrezo.apps.bralerio.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class CircleDetailActivity$ViewHolder_ViewBinding<T extends CircleDetailActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CircleDetailActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source; the AsType variant also checks the found view against the given class.
    target.viewLineEvent = Utils.findRequiredView(source, R.id.view_line_event, "field 'viewLineEvent'");
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.contentView = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView'");
    target.viewLineBook = Utils.findRequiredView(source, R.id.view_line_book, "field 'viewLineBook'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivCircleDetail = Utils.findRequiredViewAsType(source, R.id.iv_circle_detail, "field 'ivCircleDetail'", ImageView.class);
    target.tvCircleTitle = Utils.findRequiredViewAsType(source, R.id.tv_circle_title, "field 'tvCircleTitle'", TextView.class);
    target.tvCircleIntro = Utils.findRequiredViewAsType(source, R.id.tv_circle_intro, "field 'tvCircleIntro'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvCircleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_circle_author, "field 'tvCircleAuthor'", TextView.class);
    target.tvCircleAdd = Utils.findRequiredViewAsType(source, R.id.tv_circle_add, "field 'tvCircleAdd'", TextView.class);
    target.llAuthors = Utils.findRequiredViewAsType(source, R.id.ll_authors, "field 'llAuthors'", LinearLayout.class);
    target.llEventList = Utils.findRequiredViewAsType(source, R.id.ll_event_list, "field 'llEventList'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvAllCircle = Utils.findRequiredViewAsType(source, R.id.tv_all_circle, "field 'tvAllCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once. A second call throws here, because the first one sets target to
    // null at its end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLineEvent = null;
    target.tvEventName = null;
    target.contentView = null;
    target.viewLineBook = null;
    target.viewLine = null;
    target.ivCircleDetail = null;
    target.tvCircleTitle = null;
    target.tvCircleIntro = null;
    target.tvGuanzhu = null;
    target.tvCircleAuthor = null;
    target.tvCircleAdd = null;
    target.llAuthors = null;
    target.llEventList = null;
    target.tvCircleName = null;
    target.tvAllCircle = null;

    // Dropping the holder reference makes any later unbind fail at once instead of clearing fields
    // again.
    this.target = null;
  }
}
