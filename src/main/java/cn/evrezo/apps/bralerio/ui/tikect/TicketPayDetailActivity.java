/*
 * Shows a ticket order received through an Intent extra and pays for it with either WeChat Pay or
 * Alipay. onCreate binds the views, reads the TicketDetailMo and fills in the price, count and
 * contact text. It then prepares the WeChat API object, a reusable PayReq and the device's Wi-Fi
 * IP. Tapping pay asks the server for an order of the chosen kind. A WeChat reply fills the PayReq
 * and hands it to the WeChat app, while an Alipay reply is paid on a worker thread whose result
 * string returns to the main thread through mHandler, and both paths store the server's order id
 * with PrefAppStore.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.model.PayResult;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.Constants;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.TicketDetailMo;
import com.bralerio.sdk.model.TicketPayAliMo;
import com.bralerio.sdk.model.TicketPayWXMo;
import com.bralerio.sdk.respone.TicketBuyticketResp;
import com.bralerio.sdk.respone.TicketBuyticketalipayResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购票支付界面
 */

public class TicketPayDetailActivity extends ActionBarActivity {

    /**
     * Each view field below is assigned by TicketPayDetailActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and set back to null by its unbind. The fields stay
     * package-visible because that class writes them directly from the same package.
     */
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.pay_icon)
    ImageView payIcon;
    @BindView(R.id.txtone)
    TextView txtone;
    @BindView(R.id.txttwo)
    TextView txttwo;
    @BindView(R.id.txtthree)
    TextView txtthree;
    @BindView(R.id.txtfour)
    TextView txtfour;
    @BindView(R.id.paycontent)
    LinearLayout paycontent;
    @BindView(R.id.pay_desc)
    RelativeLayout payDesc;
    @BindView(R.id.txtgive)
    TextView txtgive;
    @BindView(R.id.txtgivecon)
    TextView txtgivecon;
    @BindView(R.id.txtpay)
    TextView txtpay;
    @BindView(R.id.txtpaycon)
    TextView txtpaycon;
    @BindView(R.id.txtphone)
    TextView txtphone;
    @BindView(R.id.txtphonecon)
    TextView txtphonecon;
    @BindView(R.id.otherrel)
    LinearLayout otherrel;
    @BindView(R.id.notbackup)
    TextView notbackup;
    @BindView(R.id.backup_icon)
    ImageView backupIcon;
    @BindView(R.id.pay_wechat)
    ImageView payWechat;
    @BindView(R.id.wechat_paytxt)
    TextView wechatPaytxt;
    @BindView(R.id.wechat_content)
    TextView wechatContent;
    @BindView(R.id.choice_wechat)
    Button choiceWechat;
    @BindView(R.id.pay_alipay)
    ImageView payAlipay;
    @BindView(R.id.alipay_paytxt)
    TextView alipayPaytxt;
    @BindView(R.id.alipay_content)
    TextView alipayContent;
    @BindView(R.id.choice_alipay)
    Button choiceAlipay;
    @BindView(R.id.paychoice_lin)
    LinearLayout paychoiceLin;
    @BindView(R.id.paybtn)
    Button paybtn;
    /**
     * Built in the pay click handler from ip and userid just before the WeChat order request.
     */
    private String code;
    private String ip;
    /**
     * Copied from App.userMo.id in initPayData, so a user object must be set on App before this
     * screen opens.
     */
    private String userid;
    /**
     * Order shown and paid for. It is read from the intent in onCreate and used by every later
     * step without a null check.
     */
    TicketDetailMo ticketDetailMo;
    IWXAPI msgApi;


    /**
     * One request object is reused for every WeChat attempt, and each order response overwrites
     * its fields before it is sent.
     */
    PayReq req ;

    /**
     * The extra key here must match the one getIntentExtra reads, and the order travels as a
     * Parcelable.
     */
    public static void startTicketPayDetailActivity(Context context, TicketDetailMo ticketDetailMo) {
        Intent intent = new Intent();
        intent.putExtra("ticketDetailMo", ticketDetailMo);
        intent.setClass(context, TicketPayDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * If the extra is missing, ticketDetailMo is null and initViews fails on its first field
     * access.
     */
    private void getIntentExtra() {
        Intent intent = getIntent();
        ticketDetailMo = intent.getParcelableExtra("ticketDetailMo");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ticket_pay_detail);
        // Binding must come before initViews, which touches the bound views.
        ButterKnife.bind(this);
        setLeftBack();
        setTitle("支付");
        // Order matters: the extra must be read before initViews uses ticketDetailMo, and
        // initPayData must finish before any tap on pay, because the click handlers use req,
        // msgApi, ip and userid.
        getIntentExtra();
        initViews();
        initPayData();
    }

    /**
     * Fills the summary text from ticketDetailMo and wires the two method buttons and the pay
     * button.
     */
    private void initViews() {
        // price is in hundredths of a yuan. Example: price 1500 and count 2 show 单价：15.0元 and
        // 总价：30.0元. The total is divided once, so price 10 and count 3 show 总价：0.3元.
        txttwo .setText("单价：" +  ticketDetailMo.price / 100.0 + "元");
        txtthree.setText("数量：" +ticketDetailMo.userBuyCount + "张");
        txtfour .setText("总价：" +(ticketDetailMo.price * ticketDetailMo.userBuyCount / 100.0)+"元");
        txtpaycon .setText("总价：" +(ticketDetailMo.price * ticketDetailMo.userBuyCount / 100.0)+"元");
        txtphonecon .setText(ticketDetailMo.mobile);
        txtgivecon  .setText(ticketDetailMo.description);
        txtone. setText(ticketDetailMo.ticketTypeName);

        choiceAlipay.setOnClickListener(lister);
        choiceWechat.setOnClickListener(lister);
        paybtn.setOnClickListener(new paybtnclick());
        // With WeChat preselected, choiceWechat.isSelected() decides the pay path from the first
        // tap; without this, an untouched screen would take the Alipay branch.
        choiceWechat.setSelected(true);
        ImageLoaderUtil.loadImage(payIcon,ticketDetailMo.ticketMainPicUrl);
    }

    /**
     * 初始化支付用的参数
     */
    private void initPayData() {
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            // Turning Wi-Fi on does not wait for a connection, so the connection info read just
            // below may still carry address 0.
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // getIpAddress packs the four octets with the first octet in the lowest byte; intToIp
        // unpacks them in that order.
        ip = intToIp(ipAddress);
        userid = App.userMo.id;
        req = new PayReq();
        // Made here, not with the field: the WeChat SDK reads the activity's application context.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
        // Registers the app id with the WeChat SDK; apiTicketButTicket registers it again right
        // before each send.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * Makes the two method buttons act as a radio pair: tapping either selects it and clears the
     * other. Taps on any other view id are ignored.
     */
    View.OnClickListener lister = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.choice_wechat:
                    choiceWechat.setSelected(true);
                    choiceAlipay.setSelected(false);
                    break;
                case R.id.choice_alipay:
                    choiceWechat.setSelected(false);
                    choiceAlipay.setSelected(true);
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Picks the path from choiceWechat alone: if it is selected the order goes to WeChat, and
     * otherwise it goes to Alipay. The pay button is made unclickable first, so a second tap
     * cannot start another order while the request is running.
     */
    public class paybtnclick implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (choiceWechat.isSelected()) {
                paybtn.setClickable(false);
                code = "cc|" + ip + "evrezo" + userid + "|benzi";
                apiTicketButTicket();
            } else {
                paybtn.setClickable(false);
                apiTicketBuyticketalipay();
            }
        }
    }

    /**
     * Receives the Alipay result string from the pay thread. It is created as a field while the
     * activity is constructed, which ties it to the main looper, so the toasts and startActivity
     * run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // A resultStatus of 9000 counts as paid and opens BuyTicketSucceedActivity, and 8000
            // only reports that the outcome is still being confirmed. Every other status shows
            // failure.
            PayResult payResult = new PayResult((String) msg.obj);
            if (payResult.getResultStatus().equals("9000")) {
                ToastUtil.showShortToast("支付成功");
                startActivity(new Intent(TicketPayDetailActivity.this, BuyTicketSucceedActivity.class));
            } else if (payResult.getResultStatus().equals("8000")) {
                ToastUtil.showShortToast("支付结果确认中");
            } else {
                ToastUtil.showShortToast("支付失败");
            }
        }
    };

    /**
     * Requests a WeChat prepay order for userBuyCount tickets of ticketTypeId on an IO thread and
     * handles the reply on the main thread. A null response or null result sends nothing and
     * leaves the pay button unclickable.
     */
    private void apiTicketButTicket() {
        NetApp.apiService(WebApiService.class).apiTicketBuyticket(ticketDetailMo.userBuyCount,ticketDetailMo.ticketTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TicketBuyticketResp>() {
                    @Override
                    public void onNext(TicketBuyticketResp ticketBuyticketResp) {
                        super.onNext(ticketBuyticketResp);
                        if(ticketBuyticketResp!=null){
                            if(ticketBuyticketResp.result!=null){
                                TicketPayWXMo  ticketPayWXMo=ticketBuyticketResp.result;
                                // The payment fields come from the server reply, and only appId is
                                // fixed locally. partnerId is written twice, and the server's
                                // partnerid from the later line is the value sent.
                                req .appId = "YOUR_WECHAT_APP_ID";
                                req .partnerId = Constants.MCH_ID;
                                req .prepayId = ticketPayWXMo.prepayid;
                                req .packageValue = ticketPayWXMo.packageX;
                                req .nonceStr = ticketPayWXMo.noncestr;
                                req .timeStamp = ticketPayWXMo.timestamp;
                                req .sign = ticketPayWXMo.sign;
                                req .partnerId = ticketPayWXMo.partnerid;
                                // The order id is stored before the WeChat app opens, so it is
                                // saved whatever that app later reports.
                                PrefAppStore.setBuyTicketOrderId(TicketPayDetailActivity.this,ticketPayWXMo.orderid);
                                try {
                                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                    // sendReq only hands the request to the WeChat app, and the
                                    // payment outcome is not read here. The button becomes
                                    // clickable again only when this call returns without
                                    // throwing.
                                    msgApi.sendReq(req);
                                    paybtn.setClickable(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }

                    // This only delegates to BaseSubscriber, and the pay button stays unclickable
                    // after a failed request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                });


    }

    /**
     * Makes the same server round trip for an Alipay order, whose orderInfo string goes to
     * PayTask. There is no onError override, so failures get only BaseSubscriber's handling.
     */
    private void apiTicketBuyticketalipay() {
        NetApp.apiService(WebApiService.class).apiTicketBuyticketalipay(ticketDetailMo.userBuyCount,ticketDetailMo.ticketTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TicketBuyticketalipayResp>() {
                    @Override
                    public void onNext(TicketBuyticketalipayResp  ticketBuyticketalipayResp) {
                        super.onNext(ticketBuyticketalipayResp);
                        if(ticketBuyticketalipayResp!=null){
                            if(ticketBuyticketalipayResp.result!=null){
                                TicketPayAliMo ticketPayAliMo=ticketBuyticketalipayResp.result;
                                // 支付宝支付
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // PayTask.pay blocks until the Alipay flow returns its
                                        // result string, so it runs on payThread and not on the
                                        // main thread.
                                        PayTask alipay = new PayTask(TicketPayDetailActivity.this);
                                        String result = alipay.pay(ticketPayAliMo.orderInfo);
                                        // Stored on the worker thread after pay returns, whatever
                                        // the result.
                                        PrefAppStore.setBuyTicketOrderId(TicketPayDetailActivity.this,ticketPayAliMo.outTradeNo);
                                        // The raw result is posted to mHandler so that parsing and
                                        // the UI updates happen on the main thread.
                                        Message msg = new Message();
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();

                            }
                        }
                    }
                });
    }

    /**
     * Reads the lowest byte first. Example: 0x0105A8C0 gives 192.168.5.1. Shift binds tighter than
     * &, so the last term is (i >> 24) & 0xFF, and the mask stops a first-octet byte of 128 or
     * more from turning negative through sign extension.
     */
    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

}
