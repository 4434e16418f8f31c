/*
 * Runs the registration screen, where the user enters a phone number, gets a verification code
 * through a separate dialog screen, can pick a country from a bottom wheel popup, and submits a
 * password and the code. The send-code button opens VerifyCodeDialogActivity, and when it comes
 * back with a valid result, onActivityResult starts a 60-second countdown that keeps the button
 * disabled. The country list is requested when the picker is opened and kept in data once a
 * response arrives. The popup is built on its first show and reused after that. On submit the
 * inputs are checked in a fixed order, the register call stores the returned user in App.userMo
 * and PrefAppStore, and success opens MainActivity.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.widget.CustomProgress;
import cn.evrezo.apps.bralerio.widget.MyEditText;
import cn.evrezo.apps.bralerio.widget.WheelView;

import com.blankj.utilcode.utils.ToastUtils;
import com.bralerio.sdk.BaseCallBack;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.UserMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.CountryResponse;
import com.bralerio.sdk.respone.RegResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegActivity extends ActionBarActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_pass_word)
    MyEditText etPassWord;
    @BindView(R.id.et_pass_again_word)
    MyEditText etPassAgainWord;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    // 选择国家弹框
    private PopupWindow selectCountry;
    /**
     * Country list from the server. It stays null until a non-null response arrives, so
     * getCountryList asks again on each tap until then. Its indexes match the wheel rows built in
     * showCountryDialog.
     */
    private List<CountryResponse.ResultBean> data;
    /**
     * Set when the popup is first built; the save button reads the selected row from it.
     */
    private WheelView wheelView;
    /**
     * Starts as the default built in onCreate, so registration can go ahead without opening the
     * picker. Its id is sent as the country argument of the register call.
     */
    private CountryResponse.ResultBean selectCountryData;

    // 发送验证码超时
    private static final int TIME_OUT_MILLS = 60 * 1000;
    /**
     * Holds the last countdown started, so that onDestroy can cancel it.
     */
    private CountDownTimer counter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_reg);
        // Binding has to come after setContentView, because the views it looks up live in the
        // layout that call inflates.
        ButterKnife.bind(this);
        setTitle(getString(R.string.reg_str));
        setLeftBack();
        // Default country used until the user picks one. The id 86 is what reaches the register
        // call if the picker is never used.
        selectCountryData = new CountryResponse.ResultBean();
        selectCountryData.name = "中国";
        selectCountryData.id = 86;
    }

    @OnClick({R.id.tv_send_verification_code, R.id.ll_address, R.id.ll_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verification_code:
                // 发送验证码
                String phone = etPhone.getText().toString();
                // Only a non-empty number opens the code dialog, and checkPhone shows the toast
                // otherwise. The countdown does not start here; it starts when the dialog reports
                // success.
                if (checkPhone(phone))
                    VerifyCodeDialogActivity.startVerifyCodeDialogActivity(this, phone);
                break;
            case R.id.ll_address:
                getCountryList();
                break;
            case R.id.ll_register:
                checkRegister();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switches on resultCode and ignores requestCode, so any screen that finishes with
        // VerifyCodeDialogActivity.VERIFY_CODE is handled here.
        switch (resultCode) {
            case VerifyCodeDialogActivity.VERIFY_CODE:
                // A missing extra reads as false, so no countdown starts.
                boolean isValid = data.getBooleanExtra(VerifyCodeDialogActivity.VERIFY_CODE_RESULT, false);
                if (isValid) {
                    startCounter();
                }
                break;
        }
    }

    /**
     * 背景变灰色
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window through its alpha. The popup code sets 0.5f while the
        // country picker is shown and restores 1f on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void getCountryList() {
        // The network is used only while data is null. After the first non-null response, later
        // taps go straight to the popup.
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
                            // A null response leaves data null and shows nothing, so the next tap
                            // requests the list again.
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
     * 显示选择国家弹框
     */
    private void showCountryDialog() {
        // The popup is built on first show only. The wheel rows are copied from data at that
        // moment and reused by every later show.
        if (selectCountry == null) {
            selectCountry = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            View inflate = getLayoutInflater().inflate(R.layout.wheel_view, null);
            // 保存
            inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty country list leaves nothing to pick.
                    if (data != null && !data.isEmpty()) {
                        // The selected row position is used directly as an index into data; this
                        // works because the rows were added in data order.
                        selectCountryData = data.get(wheelView.getSelected());
                        tvAddress.setText(selectCountryData.name);
                    }
                    selectCountry.dismiss();
                }
            });
            // 国家选择
            wheelView = (WheelView) inflate.findViewById(R.id.wheel_view);
            ArrayList<String> item = new ArrayList<>();
            // Row i holds data.get(i).name, so the wheel and the list stay aligned index for
            // index.
            if (data != null)
                for (int i = 0; i < data.size(); i++) {
                    item.add(data.get(i).name);
                }
            wheelView.setData(item);
            // The first row is preselected, so pressing save without scrolling picks data.get(0).
            wheelView.setDefault(0);
            selectCountry.setContentView(inflate);
            //设置可以获取焦点
            selectCountry.setFocusable(true);
            //设置点击外部的时候可以使 PopUpWindow dismiss
            //如果设置为true 当点击外部的时候PopUpWindow消失的同时外部按钮也会被点击到
            //如果设置为false 当点击外部的时候PopUpWindow消失并且不会让外部按钮被点击到
            selectCountry.setOutsideTouchable(true);
            selectCountry.update();
            // 实例化一个ColorDrawable颜色为白色
            ColorDrawable dw = new ColorDrawable(Color.WHITE);
            selectCountry.setBackgroundDrawable(dw);// 设置弹出窗体的背景
            selectCountry.setAnimationStyle(android.R.style.Animation_Dialog);
            selectCountry.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 关闭后恢复背景色
                    backgroundAlpha(1f);
                }
            });
        }
        // 显示在屏幕底部
        // 背景变灰  变暗
        backgroundAlpha(0.5f);
        // The phone field only supplies the window token. With Gravity.BOTTOM and zero offsets,
        // the popup sits at the bottom of the screen.
        selectCountry.showAtLocation(etPhone, Gravity.BOTTOM, 0, 0);
    }

    private void sendVerifyCode(String phone) {
        // Starts the countdown before the request, so the button is disabled even if the call
        // fails. Handling of the reply is left to BaseCallBack.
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
     * Only emptiness is checked, so any non-empty text counts as a phone number, and the toast
     * explains an empty one.
     */
    private boolean checkPhone(String phone) {
        boolean isPhone = true;
        if (TextUtils.isEmpty(phone)) {
            isPhone = false;
            ToastUtils.showShortToast(this, getString(R.string.phone_empty));
        }
        return isPhone;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Checks run in order: phone, country, empty password, length, match, code. The first one that
     * fails shows its toast and stops. For example, "12345" fails the length check, while "123456"
     * typed twice goes on to the code check.
     */
    private void checkRegister() {
        String phone = etPhone.getText().toString();
        if (checkPhone(phone)) {
            String password = etPassWord.getText().toString();
            String passwordAgain = etPassAgainWord.getText().toString();
            String code = etVerificationCode.getText().toString();
            if (selectCountryData == null) {
                ToastUtils.showShortToast(this, getString(R.string.select_country));
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShortToast(this, getString(R.string.password_empty));
            } else if (password.length() < 6) {
                ToastUtils.showShortToast(this, getString(R.string.password_error));
            } else if (!password.equals(passwordAgain)) {
                ToastUtils.showShortToast(this, getString(R.string.password_again_error));
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShortToast(this, getString(R.string.verification_code_error));
            } else {
                // The progress dialog opens before the request and is closed in onError or onNext,
                // whichever comes first.
                final CustomProgress progress = CustomProgress.show(RegActivity.this, "", true, null);
                NetApp.apiService(WebApiService.class)
                        .apiLoginregisterRegisternew(phone, password, selectCountryData.id, code)
                        .flatMap(new Func1<RegResponse, Observable<RegResponse>>() {
                            @Override
                            public Observable<RegResponse> call(RegResponse regResponse) {
                                if (regResponse != null) {
                                    UserMo userMo = new UserMo();
                                    userMo.id = regResponse.userId;
                                    userMo.mobile = regResponse.mobile;
                                    // The app-wide user gets only the id and the mobile number
                                    // taken from the response.
                                    App.userMo = userMo;
                                    PrefAppStore.setIsLogin(RegActivity.this, true);
                                    PrefAppStore.setUserMo(RegActivity.this, userMo);
                                    PrefAppStore.setUserId(RegActivity.this, regResponse.userId);
                                    // The stored password is the one typed on this screen, not
                                    // anything returned by the server.
                                    PrefAppStore.setUserPassword(RegActivity.this, password);
                                    PrefAppStore.setUserPhonenum(RegActivity.this, regResponse.mobile);
                                }
                                return Observable.just(regResponse);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<RegResponse>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is closed first, so the screen is not blocked
                                // whatever BaseSubscriber does with the error.
                                if (progress != null)
                                    progress.dismiss();
                                super.onError(e);
                            }

                            @Override
                            public void onNext(RegResponse regResponse) {
                                if (progress != null)
                                    progress.dismiss();
                                super.onNext(regResponse);
                                // If the screen is already closing, MainActivity is not started.
                                // Otherwise finish() takes registration off the back stack.
                                if (!isFinishing()) {
                                    startActivity(new Intent(RegActivity.this, MainActivity.class));
                                    finish();
                                }
                            }
                        });
            }
        }
    }


    /**
     * Shows a dialog that cannot be cancelled, whose only button opens MainActivity and closes
     * this screen.
     */
    private void showNickNameDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The window content is set after show(), since the dialog puts in its own layout when it
        // is first shown and would replace an earlier one.
        alertDialog.getWindow().setContentView(R.layout.reg_nick_name);
        EditText nickName = (EditText) alertDialog.getWindow().findViewById(R.id.et_nick_name);
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    private void startCounter() {
        tvSendVerificationCode.setEnabled(false);
        // Counts down 60000 ms in 1000 ms steps. Each tick shows the whole seconds left, rounded
        // down, so 42500 ms shows 42.
        counter = new CountDownTimer(TIME_OUT_MILLS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendVerificationCode.setText(String.format(getString(R.string.again_send_code), (millisUntilFinished / 1000)));
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onFinish() {
                // At the end the original label comes back and taps are accepted again.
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
