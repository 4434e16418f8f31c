/*
 * Generated binding that ButterKnife.bind(this, view) creates for GardenFragment1. The constructor
 * looks up each annotated view in the inflated layout and stores it in the fragment's field, and
 * unbind undoes this. It holds the fragment only between these two calls, so each binding serves
 * one view and can be released only once.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import com.youth.banner.Banner;

public class GardenFragment1_ViewBinding<T extends GardenFragment1> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been released.
   */
  protected T target;

  @UiThread
  public GardenFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the field named in the message, when the id is missing
    // from the layout or the view is of another class, so a layout change fails at bind time
    // instead of turning up later as a null field.
    target.bannerTuijian = Utils.findRequiredViewAsType(source, R.id.banner_tuijian, "field 'bannerTuijian'", Banner.class);
    target.recimg = Utils.findRequiredViewAsType(source, R.id.recimg, "field 'recimg'", ImageView.class);
    target.counttxt = Utils.findRequiredViewAsType(source, R.id.counttxt, "field 'counttxt'", TextView.class);
    target.rectxt = Utils.findRequiredViewAsType(source, R.id.rectxt, "field 'rectxt'", TextView.class);
    target.reccontent = Utils.findRequiredViewAsType(source, R.id.reccontent, "field 'reccontent'", TextView.class);
    target.recrel = Utils.findRequiredViewAsType(source, R.id.recrel, "field 'recrel'", RelativeLayout.class);
    target.todayimg = Utils.findRequiredViewAsType(source, R.id.todayimg, "field 'todayimg'", ImageView.class);
    target.rectxttwo = Utils.findRequiredViewAsType(source, R.id.rectxttwo, "field 'rectxttwo'", TextView.class);
    target.reccontenttwo = Utils.findRequiredViewAsType(source, R.id.reccontenttwo, "field 'reccontenttwo'", TextView.class);
    target.writertxt = Utils.findRequiredViewAsType(source, R.id.writertxt, "field 'writertxt'", TextView.class);
    target.todayIcon = Utils.findRequiredViewAsType(source, R.id.today_icon, "field 'todayIcon'", ImageView.class);
    target.todaycount = Utils.findRequiredViewAsType(source, R.id.todaycount, "field 'todaycount'", TextView.class);
    target.todayrel = Utils.findRequiredViewAsType(source, R.id.todayrel, "field 'todayrel'", RelativeLayout.class);
    target.hottxt = Utils.findRequiredViewAsType(source, R.id.hottxt, "field 'hottxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the old view tree be collected while the fragment lives on; any
    // later use of a field then fails on null.
    target.bannerTuijian = null;
    target.recimg = null;
    target.counttxt = null;
    target.rectxt = null;
    target.reccontent = null;
    target.recrel = null;
    target.todayimg = null;
    target.rectxttwo = null;
    target.reccontenttwo = null;
    target.writertxt = null;
    target.todayIcon = null;
    target.todaycount = null;
    target.todayrel = null;
    target.hottxt = null;

    this.target = null;
  }
}
