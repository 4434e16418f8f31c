/*
 * Shows an image code that the user must type before the server sends a verification code to a
 * phone number. The image loads on create and again on the change link. Send posts the phone and
 * the typed text. On success, and on cancel, the screen finishes with result code VERIFY_CODE and
 * a boolean extra that the calling screen reads in onActivityResult. Server errors show their
 * message in the title.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.blankj.utilcode.utils.StringUtils;
import com.bralerio.sdk.BaseCallBack;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.api.exception.ResultException;
import com.bralerio.sdk.respone.BaseResponse;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证码（单独）
 */
public class VerifyCodeDialogActivity extends Activity {

    /**
     * Used both as the request code when starting this screen and as the result code on cancel and
     * success; UserForgetActivity matches on the result code.
     */
    public static final int VERIFY_CODE = 1000;
    public static final String VERIFY_CODE_TYPE = "verify_code_TYPE";
    public static final String VERIFY_CODE_PHONE_NUM = "verify_code_phone_num";
    /**
     * Boolean extra: true only after a successful send, false on cancel.
     */
    public static final String VERIFY_CODE_RESULT = "verify_code_result";


    @BindView(R.id.tv_verify_code_title)
    TextView tvVerifyCodeTitle;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;
    @BindView(R.id.tv_verify_code_change)
    TextView tvVerifyCodeChange;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_verify_code_cancel)
    Button btnVerifyCodeCancel;
    @BindView(R.id.btn_verify_code_send)
    Button btnVerifyCodeSend;

    // 注册
    public static final int VERIFY_CODE_REGIST = 1001;
    //重置密码
    public static final int VERIFY_CODE_PASSWORD = 1002;

    public static final int VERIFY_CODE_CARD = 1003;

    //电话号码
    String phoneNum;
    private Handler uiHandler = new Handler();


    /**
     * Always tags the request with the registration type, whatever flow the caller is in.
     */
    public static void startVerifyCodeDialogActivity(Activity mActivity, String phone) {
        Intent intent = new Intent();
        intent.putExtra(VERIFY_CODE_TYPE, VERIFY_CODE_REGIST);
        intent.putExtra(VERIFY_CODE_PHONE_NUM, phone);
        intent.setClass(mActivity, VerifyCodeDialogActivity.class);
        mActivity.startActivityForResult(intent, VERIFY_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_verify_code_dialog);
        ButterKnife.bind(this);
        // Null if the screen was started without the phone extra; the value is passed on to the
        // server as is.
        phoneNum = getIntent().getStringExtra(VERIFY_CODE_PHONE_NUM);
        getVerifyCodeImage();
    }

    @OnClick({R.id.tv_verify_code_change, R.id.btn_verify_code_cancel, R.id.btn_verify_code_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_code_change:
                getVerifyCodeImage();
                break;
            case R.id.btn_verify_code_cancel:
                // Cancel reports false under the same result code, so the caller does not start
                // its countdown.
                Intent resultIntent = new Intent();
                resultIntent.putExtra(VERIFY_CODE_RESULT, false);
                setResult(VERIFY_CODE, resultIntent);
                finish();
                break;
            case R.id.btn_verify_code_send:
                // An empty entry is stopped here with a toast instead of a server call.
                if (StringUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShortToast("请输入验证码");
                } else {
                    sendVerifyCode(phoneNum, etVerifyCode.getText().toString());
                }
                break;
        }
    }

    /**
     * The call is enqueued asynchronously, and its callbacks update this screen's views.
     */
    private void sendVerifyCode(String phone, String code) {
        NetApp.apiService(WebApiService.class)
                .apiLoginregisterSendcodenew3(phone, code)
                .enqueue(new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        // A successful response reports true to the caller and closes the dialog,
                        // which starts the caller's countdown.
                        if (response.isSuccessful()) {
                            Intent intent = new Intent();
                            intent.putExtra(VERIFY_CODE_RESULT, true);
                            setResult(VERIFY_CODE, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A failure that is not the server's answer, such as no network, leaves
                        // the dialog as it is.
                        if (!(t instanceof ResultException)) {
                            super.onFailure(call, t);
                            return;
                        }
                        ResultException resultException = (ResultException) t;
                        // For error code -44 a new image is loaded as well; for every server error
                        // the title shows the server's message.
                        if (resultException.errCode.equals("-44")) {
                            getVerifyCodeImage();
                        }
                        tvVerifyCodeTitle.setText(resultException.msg);
                    }
                });
    }

    private void getVerifyCodeImage() {
        NetApp.apiService(WebApiService.class)
                .getVerifyCodeImageUrl(NetSdkEnv.getVerifyCodeImageUrl() + "?" + System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        InputStream is = responseBody.byteStream();
                        // Decoding runs on the main thread because of observeOn; a stream that
                        // cannot be decoded gives null, which clears the image.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        ivVerifyCode.setImageBitmap(bitmap);
                    }
                });
    }
}
