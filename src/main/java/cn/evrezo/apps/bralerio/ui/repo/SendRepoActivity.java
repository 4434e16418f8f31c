/*
 * Collects text, an optional tag and gallery pictures, then publishes them in one background
 * chain. picPaths is the shared state: takeSuccess appends to it, showPics redraws from it and
 * removes an entry on tap, and sendRepo copies it before uploading. Gallery results arrive through
 * onActivityResult, which must be forwarded to TakePhoto before takeSuccess, takeFail or
 * takeCancel can be called. On success the screen closes, and on failure it stays open with the
 * input kept.
 */
package cn.evrezo.apps.bralerio.ui.repo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.utils.UIUtils;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.UploadWorksResp;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A new REPO post on an object (objType 1 event, 3 doujinshi): text, tag and up to MAX_PIC
 * pictures from the gallery. A picture is dropped again by tapping it. Sending uploads the
 * pictures one by one, then adds the post with their ids.
 */
public class SendRepoActivity extends ActionBarActivity implements TakePhoto.TakeResultListener {

    private static final String INTENT_OBJ_TYPE = "intent_obj_type";
    private static final String INTENT_OBJ_ID = "intent_obj_id";
    /**
     * Checked only when the add button is tapped, and each pick adds one picture, so the list
     * cannot grow past this.
     */
    private static final int MAX_PIC = 9;
    private static final int PIC_COLUMNS = 4;

    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_select_size)
    TextView tvSelectSize;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.et_tag)
    EditText etTag;

    private int objType;
    private String objId;
    /**
     * Local paths in pick order, which is also the upload order and therefore the order of the
     * picture ids.
     */
    private List<String> picPaths = new ArrayList<>();
    private TakePhoto takePhoto;

    public static void startSendRepoActivity(Context context, int objType, String objId) {
        Intent intent = new Intent(context, SendRepoActivity.class);
        intent.putExtra(INTENT_OBJ_TYPE, objType);
        intent.putExtra(INTENT_OBJ_ID, objId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_send_repo);
        ButterKnife.bind(this);
        setTitle("发布REPO");
        setLeftBack();
        // A missing type extra reads as 0.
        objType = getIntent().getIntExtra(INTENT_OBJ_TYPE, 0);
        objId = getIntent().getStringExtra(INTENT_OBJ_ID);
        takePhoto = new TakePhotoImpl(this, this);
        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        ivAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the limit the tap is ignored without any message.
                if (picPaths.size() < MAX_PIC) {
                    takePhoto.onPickFromGallery();
                }
            }
        });
        setRightText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text made only of whitespace counts as empty, and pictures alone are not enough
                // to send.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入内容");
                } else {
                    sendRepo();
                }
            }
        });
        showPics();
    }

    /**
     * Lays the pictures out in rows of PIC_COLUMNS beside the add button.
     */
    private void showPics() {
        // Each call rebuilds every thumbnail from picPaths, so adding or removing a picture only
        // needs a redraw.
        rlRight.removeAllViews();
        int size = UIUtils.dip2px(this, 56);
        // Thumbnails are 56dp with a 4dp gap, which gives a 60dp pitch.
        int step = size + UIUtils.dip2px(this, 4);
        for (int i = 0; i < picPaths.size(); i++) {
            final String path = picPaths.get(i);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            // Index i sits at column i % 4 and row i / 4, so index 5 lands at column 1, row 1,
            // that is 60dp right and 60dp down.
            lp.leftMargin = (i % PIC_COLUMNS) * step;
            lp.topMargin = (i / PIC_COLUMNS) * step;
            rlRight.addView(imageView, lp);
            ImageLoaderUtil.loadImage(imageView, path, R.drawable.ic_placeholder);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first entry equal to this path, then redraws so the remaining
                    // pictures close the gap.
                    picPaths.remove(path);
                    showPics();
                }
            });
        }
        tvSelectSize.setText(getString(R.string.send_repo_pic_count, picPaths.size(), MAX_PIC));
    }

    private void sendRepo() {
        // Read on the main thread before the chain moves to the io scheduler.
        final String content = editContent.getText().toString().trim();
        final String tag = etTag.getText().toString().trim();
        showLoadingView();
        // A copy, so taps that change picPaths during the upload do not change the pictures being
        // sent.
        Observable.from(new ArrayList<>(picPaths))
                .concatMap(new Func1<String, Observable<UploadWorksResp>>() {
                    @Override
                    public Observable<UploadWorksResp> call(String path) {
                        File file = new File(path);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                        HashMap<String, RequestBody> params = new HashMap<>();
                        // 文件名拼进key里，作为multipart的filename
                        params.put("picfile\"; filename=\"" + file.getName(), requestFile);
                        return NetApp.apiService(WebApiService.class).worksrepoUploadPic(params, NetApp.getAppToken());
                    }
                })
                .map(new Func1<UploadWorksResp, String>() {
                    @Override
                    public String call(UploadWorksResp uploadWorksResp) {
                        // Only the id from each upload response is kept.
                        return String.valueOf(uploadWorksResp.result.id);
                    }
                })
                .toList()
                .concatMap(new Func1<List<String>, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(List<String> picIds) {
                        // toList waits for every upload. With no pictures it emits an empty list,
                        // so the post is still added, with null for the picture ids. Otherwise the
                        // ids are joined, so 12 and 15 give "12,15".
                        return NetApp.apiService(WebApiService.class).worksrepoAddworks(null, tag, objType, objId, 0, content, 1,
                                picIds.isEmpty() ? null : TextUtils.join(",", picIds));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // The loading view is hidden before the base subscriber handles the error,
                        // and the activity stays open so the user can retry.
                        dismissLoadingView();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        dismissLoadingView();
                        ToastUtil.showShortToast("发布成功");
                        // Closes the screen only after the post has been added.
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, TakePhoto never receives the result of the gallery pick.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The compressed copy is kept; it is the file uploaded.
     */
    @Override
    public void takeSuccess(TResult result) {
        picPaths.add(result.getImage().getCompressPath());
        showPics();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // picPaths is left as it was, and only a toast reports the failure.
        ToastUtil.showShortToast("选择图片失败");
    }

    /**
     * Cancelling a pick leaves the selection unchanged.
     */
    @Override
    public void takeCancel() {
    }
}
