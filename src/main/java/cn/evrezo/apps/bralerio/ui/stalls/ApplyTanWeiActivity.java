/*
 * Lets the user apply for stalls at an event. The launcher passes the event id, the event name and
 * the number of books submitted. From that count, initView derives the most stalls allowed, and
 * the minus and plus buttons change the requested number currNum. A zone is picked in
 * TanWeiZhuanQuActivity and returned through onActivityResult. submitData then sends the request
 * with a digest, the note, the quantity, the position name and the zone id.
 */
package cn.evrezo.apps.bralerio.ui.stalls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.GetSectionTypeAllListResp;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//申请摊位
public class ApplyTanWeiActivity extends ActionBarActivity{


    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_data_bottom)
    TextView tvDataBottom;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.rl_zhuanqu)
    RelativeLayout rlZhuanqu;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.bool_arrow_view)
    ImageView boolArrowView;
    @BindView(R.id.tv_select_data)
    TextView tvSelectData;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_num)
    TextView tvnum;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_position_name)
    EditText etPositionName;
    @BindView(R.id.textView4)
    TextView textView4;
    /**
     * Number of books submitted, taken from the intent with a default of 0; it decides maxTanwei.
     */
    private int count;

    /**
     * Stalls requested; it starts at 1, minus stops at 1, and plus only increments while currNum
     * is below maxTanwei.
     */
    private int currNum = 1;
    private int maxTanwei;
    private String eventId;

    /**
     * Zone chosen by the user; it is null until the picker returns one, and submitData then
     * creates an empty bean so that id can still be read.
     */
    private GetSectionTypeAllListResp.ResultBean selectData;
    public static final int REQUEST_ZONE = 10002;
    private static final String INTENT_EVENT_ID = "intent_event_id";
    private static final String INTENT_COUNT_NUM = "intent_count_num";
    private static final String INTENT_EVENT_NAME = "INTENT_EVENT_NAME";
    private String eventName;

    //申请摊位
    public static void startApplyTanWeiActivity(Context context, String eventid, String eventName, int count) {
        Intent intent = new Intent(context, ApplyTanWeiActivity.class);
        intent.putExtra(INTENT_EVENT_ID, eventid);
        intent.putExtra(INTENT_COUNT_NUM, count);
        intent.putExtra(INTENT_EVENT_NAME, eventName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_apply_tanwei);
        ButterKnife.bind(this);
        setTitle("申请摊位");
        setLeftBack();
        count = getIntent().getIntExtra(INTENT_COUNT_NUM, 0);
        this.eventId = getIntent().getStringExtra(INTENT_EVENT_ID);
        this.eventName = getIntent().getStringExtra(INTENT_EVENT_NAME);
        // initView needs count, so it must run after the intent extras are read.
        initView();

        rlZhuanqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current selection, which may be null, goes to the picker, and the picked
                // zone comes back in onActivityResult under REQUEST_ZONE.
                TanWeiZhuanQuActivity.startTanWeiZhuanQuActivityForResult(ApplyTanWeiActivity.this, selectData, REQUEST_ZONE);
            }
        });
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currNum > 1) {
                    currNum--;
                    tvnum.setText(currNum + "");
                }
            }
        });
        tvJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a count of 0, maxTanwei is 0, so this button never increments and currNum
                // stays at 1.
                if (currNum < maxTanwei) {
                    currNum++;
                    tvnum.setText(currNum + "");
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });


    }

    private void submitData() {
        if (selectData == null) {
            selectData = new GetSectionTypeAllListResp.ResultBean();
        }
        // An id of -1 is sent to the server as 0.
        if (selectData.id == -1) {
            selectData.id = 0;
        }

        final CustomProgress progress = CustomProgress.show(this, "", true, null);
        // The first request argument is the shaEncrypt result of the event id, a fixed word and
        // the user id joined in that order, so App.userMo must be set before submitting.
        String s = CommonUtil.shaEncrypt(eventId + "evrezo" + App.userMo.id);
        NetApp.apiService(WebApiService.class)
                .apiEventOrderposition(s, etBeizhu.getText().toString(), String.valueOf(eventId), currNum, etPositionName.getText().toString(), selectData.id + "", App.userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is closed on error as well as in onNext, so a failed
                        // request does not leave it on screen.
                        progress.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        ToastUtil.showShortToast("申请成功");
                        progress.dismiss();
                        EventDetailActivity2.startEventDetailActivity(ApplyTanWeiActivity.this, eventId);
                    }
                });

    }

    private void initView() {
        // Two books earn one stall, rounded up: 5 books give ceil(2.5) = 3, 4 give 2, and 0 give
        // 0. The cast to double stops integer division from cutting 5 / 2 down to 2 before ceil
        // runs.
        maxTanwei = (int) Math.ceil((double) count / 2);

        tvData.setText("您已经提交了" + count + "本本子,最多可以选择" + maxTanwei + "个摊位");
        // This text names the next tier: with maxTanwei 3 it offers 4 stalls for 2 × 4 = 8 books.
        tvDataBottom.setText("您如果希望申请" + (maxTanwei + 1) + "个摊位,至少需要提交" + 2 * (maxTanwei + 1) + "本本子");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The extra is checked before it replaces selectData, so a cancelled pick keeps the
        // earlier zone and its label.
        if (requestCode == REQUEST_ZONE && data != null && data.getParcelableExtra("SELECT_POSITION") != null) {

            selectData = data.getParcelableExtra("SELECT_POSITION");
            tvSelectData.setText(selectData.name);
        }
    }


}
