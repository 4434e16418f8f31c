/*
 * Connects each view field of ApplyTanWeiActivity to its view inside a given root and later clears
 * those fields. The constructor looks up thirteen ids and assigns each with its type checked, and
 * fails if a required view is missing or of another class. unbind nulls the same thirteen fields
 * and the stored target, and it can succeed only once.
 */
package cn.evrezo.apps.bralerio.ui.stalls;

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

/**
 * T can be ApplyTanWeiActivity or a subclass of it, so a subclass is bound through these same
 * lookups.
 */
public class ApplyTanWeiActivity_ViewBinding<T extends ApplyTanWeiActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ApplyTanWeiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name lets a failed lookup report which field had no matching view; tv_num
    // is bound to tvnum, whose name differs in case from the other fields.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvnum'", TextView.class);
    target.tvDataBottom = Utils.findRequiredViewAsType(source, R.id.tv_data_bottom, "field 'tvDataBottom'", TextView.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.rlZhuanqu = Utils.findRequiredViewAsType(source, R.id.rl_zhuanqu, "field 'rlZhuanqu'", RelativeLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.boolArrowView = Utils.findRequiredViewAsType(source, R.id.bool_arrow_view, "field 'boolArrowView'", ImageView.class);
    target.tvSelectData = Utils.findRequiredViewAsType(source, R.id.tv_select_data, "field 'tvSelectData'", TextView.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.tvJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'tvJia'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.etPositionName = Utils.findRequiredViewAsType(source, R.id.et_position_name, "field 'etPositionName'", EditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of nulling fields on an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvData = null;
    target.tvnum = null;
    target.tvDataBottom = null;
    target.etBeizhu = null;
    target.rlZhuanqu = null;
    target.left = null;
    target.boolArrowView = null;
    target.tvSelectData = null;
    target.tvJian = null;
    target.tvJia = null;
    target.tvOk = null;
    target.etPositionName = null;
    target.textView4 = null;

    // Dropping the reference releases the activity and makes any further unbind call fail the
    // check above.
    this.target = null;
  }
}
