/*
 * Lets the signed-in user change the bound phone number. onCreate loads the country list into
 * data, and the address row opens a wheel popup built from that list to set selectCountryData. The
 * send button checks that a number was typed, disables itself for a 60-second countdown and
 * requests a code for that number. Next requires a number, a chosen country and a non-empty code,
 * then calls updateUserMobile with the user id, the number, the code and a signature. A non-null
 * reply returns the new number to the caller under UPDATE_PHONE_TEXT with RESULT_OK and closes the
 * screen.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.widget.CustomProgress;
import cn.evrezo.apps.bralerio.widget.WheelView;

import com.blankj.utilcode.utils.ToastUtils;
import com.bralerio.sdk.BaseCallBack;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.CountryResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateUserPhone extends ActionBarActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    /**
     * Result extra key under which the new number is handed back.
     */
    public static final String UPDATE_PHONE_TEXT = "UPDATE_PHONE_TEXT";
    /**
     * A single progress dialog field shared by the country load and the update request. Each of
     * them replaces it when it starts.
     */
    CustomProgress loading;

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, which is 60 one-second ticks.
     */
    private static final int TIME_OUT_MILLS = 60 * 1000;
    private CountDownTimer counter;
    private PopupWindow selectCountry;
    private WheelView wheelView;
    /**
     * Country list from the server. It stays null until the load succeeds, and while it is null
     * the address row does nothing.
     */
    private List<CountryResponse.ResultBean> data;
    /**
     * Country the user picked. Only its presence is checked before updating, and the update
     * request does not include it.
     */
    private CountryResponse.ResultBean selectCountryData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_update_phone);
        ButterKnife.bind(this);
        setTitle("修改绑定手机号");
        setLeftBack();
        getCountryList();
    }

    @OnClick({R.id.ll_address, R.id.tv_send_verification_code, R.id.ll_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:   //国家
                // A tap before the country list arrives does nothing.
                if (data != null) {
                    showCountryDialog();
                }
                break;
            case R.id.tv_send_verification_code:  //验证码
                String phone = etPhone.getText().toString();
                if (checkPhone(phone)) {
                    sendVerifyCode(phone);
                }
                break;
            case R.id.ll_next:
                checkNext();
                break;
        }
    }

    private void sendVerifyCode(String phone) {
        // The countdown starts before the request and is not undone on failure, so the button
        // stays disabled for the full minute either way.
        startCounter();
        NetApp.apiService(WebApiService.class)
                .apiLoginregisterSendcodenew2(phone).enqueue(new BaseCallBack<BaseResponse>() {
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

    private void checkNext() {
        String phone = etPhone.getText().toString();
        if (checkPhone(phone)) {
            String verificationCode = etVerificationCode.getText().toString();
            // The checks run in the order number, country, code, and only the first failure is
            // shown as a toast.
            if (selectCountryData == null) {
                ToastUtils.showShortToast(this, getString(R.string.select_country));
            } else if (TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showShortToast(this, getString(R.string.verification_code_error));
            } else {
                updateUserPhone();
            }
        }
    }

    //更新用户手机号
    private void updateUserPhone() {
        // The progress dialog stays up until onNext or onError dismisses it.
        loading = CustomProgress.show(UpdateUserPhone.this, "", true, null);
        // The signature is computed by CommonUtil.shaEncrypt over "cc|", the user id and a fixed
        // suffix. It reads App.userMo.id, so App.userMo must be set before this runs.
        String sign = CommonUtil.shaEncrypt("cc|" + App.userMo.id + "SIGN_SALT_PLACEHOLDER");
        NetApp.apiService(WebApiService.class)
                .updateUserMobile(App.userMo.id, etPhone.getText().toString(), etVerificationCode.getText().toString(), sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        loading.dismiss();
                        // A null reply only dismisses the dialog and leaves the screen open.
                        if (baseResponse != null) {
                            Intent intentBackPhone = new Intent();
                            // Hands the new number back to the caller, which receives it through
                            // onActivityResult with RESULT_OK.
                            intentBackPhone.putExtra(UPDATE_PHONE_TEXT, etPhone.getText().toString());
                            setResult(Activity.RESULT_OK, intentBackPhone);
                            finish();
                        }
                    }
                });
    }

    private boolean checkPhone(String phone) {
        // Only emptiness is checked, so any non-empty text passes as a number.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, getString(R.string.phone_empty));
            return false;
        }
        return true;
    }

    //得到国家列表
    private void getCountryList() {
        // The progress dialog shows until the country list arrives or the load fails.
        loading = CustomProgress.show(UpdateUserPhone.this, "", true, null);
        NetApp.apiService(WebApiService.class).
                apiCommonGetCountryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CountryResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(CountryResponse response) {
                        loading.dismiss();
                        if (response != null) {
                            // If the reply carries a null result, data stays null.
                            data = response.result;
                        }
                    }
                });
    }

    //显示地址选择对话框
    private void showCountryDialog() {
        // The popup is built once and reused. Its wheel items come from data as it was when the
        // popup first opened.
        if (selectCountry == null) {
            selectCountry = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View wheelviewView = getLayoutInflater().inflate(R.layout.wheel_view, null);
            wheelviewView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty country list leaves nothing to pick.
                    if (data != null && !data.isEmpty()) {
                        // Maps the wheel's selected index to the same position in data, because
                        // the items were added in data's order.
                        selectCountryData = data.get(wheelView.getSelected());
                        tvAddress.setText(selectCountryData.name);
                    }
                    selectCountry.dismiss();
                }
            });
            // wheelView is assigned after the OK listener is set. The listener reads it only when
            // clicked, and by then it is assigned.
            wheelView = (WheelView) wheelviewView.findViewById(R.id.wheel_view);
            ArrayList<String> item = new ArrayList<>();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    item.add(data.get(i).name);
                }
            }
            // The first opening preselects the first country and shows its name, so
            // selectCountryData is set even if the popup is closed without pressing OK.
            selectCountryData = data.get(0);
            tvAddress.setText(selectCountryData.name);
            wheelView.setData(item);
            wheelView.setDefault(0);
            selectCountry.setContentView(wheelviewView);
            // Being focusable and outside-touchable lets the popup be dismissed without pressing
            // OK.
            selectCountry.setFocusable(true);
            selectCountry.setOutsideTouchable(true);
            selectCountry.update();
            ColorDrawable dw = new ColorDrawable(Color.WHITE);
            selectCountry.setBackgroundDrawable(dw);
            selectCountry.setAnimationStyle(android.R.style.Animation_Dialog);
            // Dismissing the popup by any route restores full window brightness.
            selectCountry.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
        }
        // Dims the activity window while the popup is shown. etPhone only supplies the window to
        // attach to, and the popup is pinned to the bottom.
        backgroundAlpha(0.5f);
        selectCountry.showAtLocation(etPhone, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Sets the alpha of the whole window: 0.5 dims it and 1.0 restores it.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    private void startCounter() {
        tvSendVerificationCode.setEnabled(false);
        // Ticks every 1000 ms over 60000 ms.
        counter = new CountDownTimer(TIME_OUT_MILLS, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left by integer division, so 42700 ms remaining shows
                // 42.
                tvSendVerificationCode.setText(String.format(getString(R.string.again_send_code), millisUntilFinished / 1000));
            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onFinish() {
                // Restores the label and re-enables the button so another code can be requested.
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
