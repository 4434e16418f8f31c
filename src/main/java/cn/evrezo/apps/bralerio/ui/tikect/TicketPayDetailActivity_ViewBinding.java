/*
 * Connects TicketPayDetailActivity's view fields to the inflated layout and later releases them.
 * The constructor looks up each view id under the given root, checks its type and writes it into
 * the matching activity field. unbind sets the same fields to null and drops the activity
 * reference. Construction must happen after the layout is set. unbind works once, and a second
 * call throws.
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

/**
 * It is typed on T so the same binding also serves subclasses of the activity. ButterKnife.bind
 * hands it back as an Unbinder.
 */
public class TicketPayDetailActivity_ViewBinding<T extends TicketPayDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Runs on the UI thread, with source as the root view that contains every id looked up below.
     */
    @UiThread
    public TicketPayDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and its message carries the quoted field name. A layout missing any of these views
        // therefore fails at bind time instead of at first use.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
        target.payIcon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'payIcon'", ImageView.class);
        target.txtone = Utils.findRequiredViewAsType(source, R.id.txtone, "field 'txtone'", TextView.class);
        target.txttwo = Utils.findRequiredViewAsType(source, R.id.txttwo, "field 'txttwo'", TextView.class);
        target.txtthree = Utils.findRequiredViewAsType(source, R.id.txtthree, "field 'txtthree'", TextView.class);
        target.txtfour = Utils.findRequiredViewAsType(source, R.id.txtfour, "field 'txtfour'", TextView.class);
        target.paycontent = Utils.findRequiredViewAsType(source, R.id.paycontent, "field 'paycontent'", LinearLayout.class);
        target.payDesc = Utils.findRequiredViewAsType(source, R.id.pay_desc, "field 'payDesc'", RelativeLayout.class);
        target.txtgive = Utils.findRequiredViewAsType(source, R.id.txtgive, "field 'txtgive'", TextView.class);
        target.txtgivecon = Utils.findRequiredViewAsType(source, R.id.txtgivecon, "field 'txtgivecon'", TextView.class);
        target.txtpay = Utils.findRequiredViewAsType(source, R.id.txtpay, "field 'txtpay'", TextView.class);
        target.txtpaycon = Utils.findRequiredViewAsType(source, R.id.txtpaycon, "field 'txtpaycon'", TextView.class);
        target.txtphone = Utils.findRequiredViewAsType(source, R.id.txtphone, "field 'txtphone'", TextView.class);
        target.txtphonecon = Utils.findRequiredViewAsType(source, R.id.txtphonecon, "field 'txtphonecon'", TextView.class);
        target.otherrel = Utils.findRequiredViewAsType(source, R.id.otherrel, "field 'otherrel'", LinearLayout.class);
        target.notbackup = Utils.findRequiredViewAsType(source, R.id.notbackup, "field 'notbackup'", TextView.class);
        target.backupIcon = Utils.findRequiredViewAsType(source, R.id.backup_icon, "field 'backupIcon'", ImageView.class);
        target.payWechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'payWechat'", ImageView.class);
        target.wechatPaytxt = Utils.findRequiredViewAsType(source, R.id.wechat_paytxt, "field 'wechatPaytxt'", TextView.class);
        target.wechatContent = Utils.findRequiredViewAsType(source, R.id.wechat_content, "field 'wechatContent'", TextView.class);
        target.choiceWechat = Utils.findRequiredViewAsType(source, R.id.choice_wechat, "field 'choiceWechat'", Button.class);
        target.payAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'payAlipay'", ImageView.class);
        target.alipayPaytxt = Utils.findRequiredViewAsType(source, R.id.alipay_paytxt, "field 'alipayPaytxt'", TextView.class);
        target.alipayContent = Utils.findRequiredViewAsType(source, R.id.alipay_content, "field 'alipayContent'", TextView.class);
        target.choiceAlipay = Utils.findRequiredViewAsType(source, R.id.choice_alipay, "field 'choiceAlipay'", Button.class);
        target.paychoiceLin = Utils.findRequiredViewAsType(source, R.id.paychoice_lin, "field 'paychoiceLin'", LinearLayout.class);
        // Each @BindView field in the activity needs one lookup line here and one matching null
        // assignment in unbind.
        target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views, so they can be
        // collected while the activity object lives on.
        target.titlebar = null;
        target.payIcon = null;
        target.txtone = null;
        target.txttwo = null;
        target.txtthree = null;
        target.txtfour = null;
        target.paycontent = null;
        target.payDesc = null;
        target.txtgive = null;
        target.txtgivecon = null;
        target.txtpay = null;
        target.txtpaycon = null;
        target.txtphone = null;
        target.txtphonecon = null;
        target.otherrel = null;
        target.notbackup = null;
        target.backupIcon = null;
        target.payWechat = null;
        target.wechatPaytxt = null;
        target.wechatContent = null;
        target.choiceWechat = null;
        target.payAlipay = null;
        target.alipayPaytxt = null;
        target.alipayContent = null;
        target.choiceAlipay = null;
        target.paychoiceLin = null;
        target.paybtn = null;

        // Clearing target arms the guard above for any later call.
        this.target = null;
    }
}
