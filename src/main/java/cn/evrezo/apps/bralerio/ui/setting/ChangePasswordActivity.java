/*
 * Lets the user change their password. onClick checks the three fields in order and stops at the
 * first problem with a toast. Only when every check passes does it call changePassword, which
 * sends the old and new passwords to the server off the main thread. On a non-null response it
 * shows a success toast and closes the screen. The repeat field is only compared locally and is
 * never sent.
 */
package cn.evrezo.apps.bralerio.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends ActionBarActivity {


    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_old_password)
    TextView tvOldPassword;
    @BindView(R.id.tv_new_password)
    TextView tvNewPassword;
    @BindView(R.id.et_renew_password)
    EditText etRenewPassword;
    @BindView(R.id.tv_renew_password)
    TextView tvRenewPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_change_password);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        setLeftBack();
        setTitle("修改密码");


    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread, so onNext
     * can show a toast and call finish. Errors fall to BaseSubscriber's own handling, which is not
     * overridden here. A null response leaves the screen open.
     */
    private void changePassword() {
        NetApp.apiService(WebApiService.class).apiLoginregisterChangePassword(this.etOldPassword.getText().toString(), this.etNewPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            ToastUtil.showShortToast("修改密码成功");
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_submit})
    public void onClick() {
        if (TextUtils.isEmpty(this.etOldPassword.getText().toString())) {
            ToastUtil.showShortToast("请输入原始密码");
        } else if (TextUtils.isEmpty(this.etNewPassword.getText().toString())) {
            ToastUtil.showShortToast("请输入新密码");
        } else if (TextUtils.isEmpty(this.etRenewPassword.getText().toString())) {
            ToastUtil.showShortToast("请输入再输入新密码");

        } else if (!this.etNewPassword.getText().toString().equals(this.etRenewPassword.getText().toString())) {
            ToastUtil.showShortToast("请输入相同的密码");
        } else {
            changePassword();
        }
    }
}
