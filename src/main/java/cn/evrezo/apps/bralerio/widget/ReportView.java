/*
 * A report form: the user picks one of three reason labels, may type extra text, and confirms or
 * cancels. Clicking a reason swaps backgrounds so only the last clicked label shows the selected
 * one. Confirming sends that label's text, the typed content and the ID given to setDoujinshiID to
 * the report API on an IO thread, with a progress dialog shown meanwhile. Results come back on the
 * main thread, where success notifies onSave; cancel notifies onCancel without any request.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportView extends LinearLayout {
    @BindView(R.id.tv_weigui)
    TextView   tvWeigui;
    @BindView(R.id.tv_daotu)
    TextView   tvDaotu;
    @BindView(R.id.tv_bu_lian)
    TextView   tvBuLian;
    @BindView(R.id.base)
    LinearLayout   base;
    /**
     * Sent unchanged with the report; null if setDoujinshiID was never called.
     */
    private String doujinshiID;

    public interface onReportViewClick {
        public void onSave();

        public void onCancel();
    }

    @BindView(R.id.et_report_content)
    EditText      etReportContent;
    @BindView(R.id.tv_ok)
    TextView      tvOk;
    @BindView(R.id.tv_cancel)
    TextView      tvCancel;
    /**
     * The reason label clicked last; null until a reason is clicked, and in that case the report
     * goes out with an empty reason.
     */
    private TextView selectedReason;

    public void setOnReportViewClick(ReportView.onReportViewClick onReportViewClick) {
        this.onReportViewClick = onReportViewClick;
    }

    private ReportView.onReportViewClick onReportViewClick;

    public ReportView(Context context) {
        this(context, null);
    }

    public ReportView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with defStyleAttr -1, which runs init.
        this(context, attrs, -1);
    }

    public ReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReportView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_report, this);
        ButterKnife.bind(this);
    }

    public void setDoujinshiID(String doujinshiID) {
        this.doujinshiID = doujinshiID;
    }

    @OnClick({R.id.tv_weigui, R.id.tv_daotu, R.id.tv_bu_lian})
    public void onClick(View view) {
        // Re-clicking the selected label does nothing; otherwise the old label goes back to
        // bg_round_c2 and the new one takes bg_round_c1.
        if (selectedReason != view) {
            if (selectedReason != null) {
                selectedReason.setBackgroundResource(R.drawable.bg_round_c2);
            }
            view.setBackgroundResource(R.drawable.bg_round_c1);
            selectedReason = (TextView) view;
        }


        switch (view.getId()) {
            case R.id.tv_weigui:

                break;
            case R.id.tv_daotu:

                break;
            case R.id.tv_bu_lian:

                break;
        }

    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void saveReportClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok://保存
                saveReport();
                break;
            case R.id.tv_cancel:
                if (onReportViewClick != null) {
                    onReportViewClick.onCancel();
                }
                break;
        }
    }

    private void saveReport() {
        // Stays empty when no reason was picked, so a report can go out with only the typed
        // content.
        String reportType = "";
        if (selectedReason != null) {
            reportType = selectedReason.getText().toString();
        }
        final CustomProgress progress = CustomProgress.show(getContext(), "", true, null);
        // subscribeOn runs the request on an IO thread and observeOn delivers the callbacks on the
        // main thread, where the dialog and the listener are touched.
        NetApp.apiService(WebApiService.class).apiDoujinshiReportDoujinshi(doujinshiID, reportType, etReportContent.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog before the base error handling runs; onSave is not called on
                // failure.
                progress.dismiss();
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Closes the dialog, then tells the listener the report was saved.
                progress.dismiss();
                if (onReportViewClick != null) {
                    onReportViewClick.onSave();
                }
            }
        });


    }
}
