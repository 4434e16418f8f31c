/*
 * Sets a new password for a phone number that has already passed code verification. The number and
 * code arrive as Intent extras written by startResetPasswordActivity and read in onCreate. The
 * confirm button checks the two password fields, then sends the number, code, new password and a
 * hash built from them to the set-password API. On an HTTP success the password and number are
 * stored in PrefAppStore and the login screen is opened.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.widget.MyEditText;

import com.blankj.utilcode.utils.ToastUtils;
import com.bralerio.sdk.BaseCallBack;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends ActionBarActivity {

    /**
     * Extra keys shared by startResetPasswordActivity, which writes them, and onCreate, which
     * reads them back.
     */
    private static final String PHONE_NUM = "PHONE_NUM";
    private static final String VALID_CODE = "VALID_CODE";
    // 手机号码
    private String mobile;
    // 验证码
    private String validcode;


    @BindView(R.id.et_pass_word)
    MyEditText etPassWord;
    @BindView(R.id.et_pass_again_word)
    MyEditText etPassAgainWord;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;

    /**
     * Callers should start this screen through here, so that both extras onCreate expects are
     * present.
     */
    public static void startResetPasswordActivity(Context context, String phoneNum, String validCode) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(PHONE_NUM, phoneNum);
        intent.putExtra(VALID_CODE, validCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        setContentView(R.layout.reset_password);
        ButterKnife.bind(this);
        setLeftBack();
        // Both values are null if the screen was started without these extras, and they go to the
        // request as they are.
        mobile = getIntent().getStringExtra(PHONE_NUM);
        validcode = getIntent().getStringExtra(VALID_CODE);
    }

    @OnClick(R.id.ll_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ok:
                // 检查数据
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure with a toast: empty, then shorter than 6 characters, then a
     * mismatch. For example, "abcdef" with "abcdeg" fails only on the match.
     */
    private void checkData() {
        final String password = etPassWord.getText().toString();
        String passwordAgain = etPassAgainWord.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, getString(R.string.password_empty));
        } else if (password.length() < 6) {
            ToastUtils.showShortToast(this, getString(R.string.password_error));
        } else if (!password.equals(passwordAgain)) {
            ToastUtils.showShortToast(this, getString(R.string.password_again_error));
        } else {
            // The phone number and the password are joined between fixed markers and hashed by
            // CommonUtil.shaEncrypt. The result is sent as the fourth argument next to the plain
            // values.
            String codeSimple = "cc|" + mobile + "evrezo" + password + "|benzi";
            String codeData = CommonUtil.shaEncrypt(codeSimple);
            NetApp.apiService(WebApiService.class)
                    .apiLoginregisterSetpassword(mobile, validcode, password, codeData)
                    .enqueue(new BaseCallBack<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            super.onResponse(call, response);
                            // isSuccessful only reflects an HTTP 2xx status; the response body is
                            // not checked before the credentials are saved.
                            if (response.isSuccessful()) {
                                PrefAppStore.setUserPassword(ResetPasswordActivity.this, password);
                                PrefAppStore.setUserPhonenum(ResetPasswordActivity.this, mobile);
                                Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            super.onFailure(call, t);
                        }
                    });
        }
    }
}
