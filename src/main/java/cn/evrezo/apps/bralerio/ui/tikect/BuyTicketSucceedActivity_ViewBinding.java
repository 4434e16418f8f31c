/*
 * Binds the activity's annotated view fields to views under source. The constructor looks up each
 * id with Utils.findRequiredViewAsType, which requires the view to exist and have the expected
 * type, and assigns it to the matching field. unbind sets all those fields and the held target to
 * null, so it works once; a second call throws IllegalStateException.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class BuyTicketSucceedActivity_ViewBinding<T extends BuyTicketSucceedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyTicketSucceedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a view is missing or has
    // another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.paysuceedIcon = Utils.findRequiredViewAsType(source, R.id.paysuceed_icon, "field 'paysuceedIcon'", ImageView.class);
    target.paysuceedTxt = Utils.findRequiredViewAsType(source, R.id.paysuceed_txt, "field 'paysuceedTxt'", TextView.class);
    target.suceedlin = Utils.findRequiredViewAsType(source, R.id.suceedlin, "field 'suceedlin'", LinearLayout.class);
    target.cpnametxt = Utils.findRequiredViewAsType(source, R.id.cpnametxt, "field 'cpnametxt'", TextView.class);
    target.paydescRel = Utils.findRequiredViewAsType(source, R.id.paydesc_rel, "field 'paydescRel'", RelativeLayout.class);
    target.lookbtn = Utils.findRequiredViewAsType(source, R.id.lookbtn, "field 'lookbtn'", Button.class);
    target.goonbtn = Utils.findRequiredViewAsType(source, R.id.goonbtn, "field 'goonbtn'", Button.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.paysuceedIcon = null;
    target.paysuceedTxt = null;
    target.suceedlin = null;
    target.cpnametxt = null;
    target.paydescRel = null;
    target.lookbtn = null;
    target.goonbtn = null;
    target.backbtn = null;

    // Clearing target is what makes a later unbind fail the check above.
    this.target = null;
  }
}
