/*
 * Collects free-text feedback and sends it to the server. The "发送" action placed in the action bar
 * rejects an empty entry with a toast and otherwise calls sendFeedBack. That method posts the text
 * on the io scheduler and handles the reply on the main thread. For a non-null reply it thanks the
 * user and closes the screen.
 */
package cn.evrezo.apps.bralerio.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends ActionBarActivity {

    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback);
        ButterKnife.bind(this);
        setLeftBack();
        setTitle("意见反馈");
        setRightText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the button is tapped, so the text checked and sent is
                // whatever is in the box at that moment.
                if (TextUtils.isEmpty(etFeedback.getText().toString())) {
                    ToastUtil.showShortToast("请输入意见反馈!");
                } else {
                    sendFeedBack();
                }
            }
        });
    }

    private void sendFeedBack() {
        NetApp.apiService(WebApiService.class)
                .apiSystemSendsuggest(etFeedback.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // A null response shows nothing and leaves the screen open with the text
                        // still entered; errors go to BaseSubscriber's default handling.
                        if (response != null) {
                            ToastUtil.showShortToast("感谢您的反馈");
                            finish();
                        }
                    }
                });
    }
}
