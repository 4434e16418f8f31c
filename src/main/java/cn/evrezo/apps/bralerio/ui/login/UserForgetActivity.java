/*
 * Lets a user recover a forgotten account ID or reset a password with a phone number and a
 * verification code. The send link opens VerifyCodeDialogActivity for an image code. When that
 * dialog reports success, onActivityResult starts a 60-second countdown that locks the link. The
 * next button checks the inputs and then follows the flow read in onCreate: it either fetches the
 * old account and opens LoginActivity, or checks the code and opens ResetPasswordActivity with the
 * phone and code. The country picker fetches its list once, caches it in data and shows it in a
 * reusable bottom popup.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.widget.WheelView;

import com.blankj.utilcode.utils.ToastUtils;
import com.bralerio.sdk.BaseCallBack;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.CountryResponse;
import com.bralerio.sdk.respone.GetOldCountResp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen for recovering a forgotten ID or password with phone number and code. The INTENT_FROM
 * extra picks the flow: FROM_ID, or any other value for the password flow.
 */
public class UserForgetActivity extends ActionBarActivity {

    /**
     * Length of the resend lock; with the 1000 ms tick in startCounter the label shows whole
     * seconds left, counting down from this value.
     */
    private static final int TIME_OUT_MILLS = 60 * 1000;
    /**
     * Latest countdown timer, kept so onDestroy can cancel it.
     */
    private CountDownTimer counter;

    public static final int FROM_ID = 0;
    public static final int FROM_PASSWORD = 1;

    /**
     * Extra key for the flow. A missing extra reads as 0, which is FROM_ID.
     */
    private static final String INTENT_FROM = "intent_form";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.ll_next)
    LinearLayout llNext;


    /**
     * Wheel inside the country popup; it is created with the popup and read by the popup's OK
     * button.
     */
    private WheelView wheelView;
    /**
     * Built on the first showCountryDialog call and reused for every later one.
     */
    private PopupWindow selectCountry;
    /**
     * Cached country list; while it is null, getCountryList calls the server instead of showing
     * the popup straight away.
     */
    private List<CountryResponse.ResultBean> data;
    /**
     * Currently chosen country; a pick in the popup replaces it and writes its name into
     * tvAddress.
     */
    private CountryResponse.ResultBean selectCountryData;
    /**
     * Flow read from the intent in onCreate and checked again in checkNext to choose the request.
     */
    private int from;


    /**
     * from should be FROM_ID or FROM_PASSWORD. Anything other than FROM_ID runs the password flow.
     */
    public static void startUserForgetActivity(Context mContext, int from) {
        Intent intent = new Intent(mContext, UserForgetActivity.class);
        intent.putExtra(INTENT_FROM, from);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set so the title can be chosen right after binding.
        from = getIntent().getIntExtra(INTENT_FROM, 0);
        setContentView(R.layout.ac_forget_password);
        // Binding must follow setContentView, because it looks up the views in that layout.
        ButterKnife.bind(this);
        if (from == FROM_ID) {
            setTitle(getString(R.string.forget_id));
        } else {
            setTitle(getString(R.string.forget_password));
        }
        setLeftBack();
        // A default country is filled in so a choice exists even if the picker is never opened;
        // tvAddress is not changed here.
        selectCountryData = new CountryResponse.ResultBean();
        selectCountryData.name = "中国";
        selectCountryData.id = 86;
    }


    /**
     * One handler for the three clickable views, dispatched by view id.
     */
    @OnClick({R.id.ll_address, R.id.ll_next, R.id.tv_send_verification_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                getCountryList();
                break;
            case R.id.tv_send_verification_code:
                // The phone gets only an empty check before it is handed to the dialog as typed.
                String phone = etPhone.getText().toString();
                if (checkPhone(phone)) {
                    // The dialog is started for a result, so the countdown begins in
                    // onActivityResult, not here.
                    VerifyCodeDialogActivity.startVerifyCodeDialogActivity(this, phone);
                }
                break;
            case R.id.ll_next:
                checkNext();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code because the dialog sets VERIFY_CODE as its result code on
        // both cancel and success. A back press gives RESULT_CANCELED with null data, which
        // matches no case, so data is never read then.
        switch (resultCode) {
            case VerifyCodeDialogActivity.VERIFY_CODE:
                // True only after the dialog's send call succeeded; cancel sends false and leaves
                // the link enabled.
                if (data.getBooleanExtra(VerifyCodeDialogActivity.VERIFY_CODE_RESULT, false)) {
                    startCounter();
                }
                break;
        }
    }

    private void sendVerifyCode(String phone) {
        startCounter();
        NetApp.apiService(WebApiService.class)
                .apiLoginregisterSendcodenew2(phone)
                .enqueue(new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }


    /**
     * Checks run in order: phone, then country, then code, and the first one that fails shows its
     * toast and stops. For example, an empty phone with an empty code shows only the phone
     * message.
     */
    private void checkNext() {
        String phone = etPhone.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        String verificationCode = etVerificationCode.getText().toString();
        if (selectCountryData == null) {
            ToastUtils.showShortToast(this, getString(R.string.select_country));
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showShortToast(this, getString(R.string.verification_code_error));
        } else {
            if (from == FROM_ID) {
                // ID flow: the server looks up the old account for this phone and code, and the
                // callback passes it to the login screen.
                NetApp.apiService(WebApiService.class)
                        .apiLoginregisterGetOldAccount(phone, verificationCode)
                        .enqueue(new BaseCallBack<GetOldCountResp>() {
                            @Override
                            public void onResponse(Call<GetOldCountResp> call, Response<GetOldCountResp> response) {
                                super.onResponse(call, response);
                                // Each level is checked because the body or its result can be
                                // null, and then no screen is opened.
                                if (response != null && response.body() != null && response.body().result != null) {
                                    LoginActivity.startLoginActivity(UserForgetActivity.this, response.body().result.oldAccount);
                                }
                            }

                            @Override
                            public void onFailure(Call<GetOldCountResp> call, Throwable t) {
                                super.onFailure(call, t);
                            }
                        });
            } else {
                // Password flow: the code is checked on an IO thread and the result is handled on
                // the main thread. onNext then opens the reset screen with the same phone and
                // code.
                NetApp.apiService(WebApiService.class)
                        .apiLoginregisterValidcode(phone, verificationCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // phone and verificationCode are the locals captured from
                                // checkNext, so they hold the values from the moment of the click.
                                ResetPasswordActivity.startResetPasswordActivity(UserForgetActivity.this, phone, verificationCode);
                            }
                        });
            }
        }
    }

    /**
     * Returns false and shows a toast for an empty phone; any non-empty text passes.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, getString(R.string.phone_empty));
            return false;
        }
        return true;
    }


    /**
     * The first tap fetches the list; later taps reuse data and skip the network.
     */
    private void getCountryList() {
        if (data == null) {
            NetApp.apiService(WebApiService.class)
                    .apiCommonGetCountryList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<CountryResponse>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(CountryResponse response) {
                            // A null response leaves data null, so the next tap fetches again.
                            if (response != null) {
                                data = response.result;
                                showCountryDialog();
                            }

                        }
                    });
        } else {
            showCountryDialog();
        }
    }

    /**
     * The popup, its wheel items and the OK handler are built only on the first call, from data as
     * it is then. Later calls just dim the window and show the same popup again at the bottom of
     * the screen.
     */
    private void showCountryDialog() {
        if (selectCountry == null) {
            selectCountry = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            View inflate = getLayoutInflater().inflate(R.layout.wheel_view, null);
            inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wheel index maps straight into data because the items were added in the
                    // same order.
                    // An empty country list leaves nothing to pick.
                    if (data != null && !data.isEmpty()) {
                        selectCountryData = data.get(wheelView.getSelected());
                        tvAddress.setText(selectCountryData.name);
                    }
                    selectCountry.dismiss();
                }
            });
            wheelView = (WheelView) inflate.findViewById(R.id.wheel_view);
            ArrayList<String> item = new ArrayList<String>();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    item.add(data.get(i).name);
                }
            }
            wheelView.setData(item);
            wheelView.setDefault(0);
            selectCountry.setContentView(inflate);
            // Focusable together with outside-touchable lets a tap outside or the back key close
            // the popup, which runs the dismiss listener below.
            selectCountry.setFocusable(true);
            selectCountry.setOutsideTouchable(true);
            selectCountry.update();
            ColorDrawable dw = new ColorDrawable(Color.WHITE);
            selectCountry.setBackgroundDrawable(dw);
            selectCountry.setAnimationStyle(android.R.style.Animation_Dialog);
            selectCountry.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes the dimming from showCountryDialog on every way the popup can close.
                    backgroundAlpha(1f);
                }
            });

        }
        // Dims the whole activity window behind the popup to half opacity.
        backgroundAlpha(0.5f);
        selectCountry.showAtLocation(etPhone, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window; the changed attributes only take effect once
     * they are written back with setAttributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Locks the send link and shows the seconds left on each tick; onFinish restores the label and
     * re-enables the link after 60 s. Each call makes a new timer and keeps only the latest one in
     * counter.
     */
    private void startCounter() {
        tvSendVerificationCode.setEnabled(false);
        counter = new CountDownTimer(TIME_OUT_MILLS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45300 ms left shows 45.
                tvSendVerificationCode.setText(String.format(getString(R.string.again_send_code), millisUntilFinished / 1000));
            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onFinish() {
                tvSendVerificationCode.setText(getString(R.string.send_verification_code));
                tvSendVerificationCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        if (counter != null) counter.cancel();
        super.onDestroy();
    }


}
