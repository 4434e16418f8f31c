/*
 * Screen for editing the signed-in user's profile: avatar, nickname, ID number, email, QQ, real
 * name, sex and phone. The profile comes from PrefAppStore or, if none is cached, from
 * apiUserGetUserDetail; setData then copies it into the fields. Picking an avatar goes through a
 * TakePhoto instance, wrapped so that its calls pass through invoke for permission checks;
 * takeSuccess stores the cropped image path. Saving uploads that image first, if there is one, and
 * then passes the returned picture id to updateUser; a successful save reloads the profile from
 * the server, which refreshes the cache and App.userMo.
 */
package cn.evrezo.apps.bralerio.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.user.UpdateUserPhone;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.UserMo;
import com.bralerio.sdk.model.UserProfileMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.UploadPicResp;
import com.bralerio.sdk.respone.UserProfileResp;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as TakePhoto's permission listener and result listener, so both flows report back to this
 * activity.
 */
public class UserDetalilProActivity extends ActionBarActivity implements InvokeListener, TakePhoto.TakeResultListener {
    private static final String USER_DETAIL_DATA = "USER_DETAIL_DATA";
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_id_code)
    EditText tvIdCode;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    @BindView(R.id.tv_qq)
    EditText tvQq;
    @BindView(R.id.tv_realy_name)
    EditText tvRealyName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    /**
     * Holds the most recently opened chooser so the TakePhoto result callbacks can dismiss it.
     */
    SelectPhotoDialog selectPhotoDialog = null;
    /**
     * Set only in takeSuccess; while it is null or empty, saving sends an empty picture id and
     * skips the upload.
     */
    private String imagePath;
    /**
     * 1 means male and 0 means female; it starts at 1 until setData or the sex popup changes it.
     */
    int sex = 1;

    private UserProfileMo userProfileMo;

    /**
     * Kept while a permission request is pending, so onRequestPermissionsResult can resume the
     * TakePhoto call.
     */
    private InvokeParam invokeParam;

    PopupWindow popup = null;


    private TakePhoto takePhoto;

    /**
     * Creates the instance lazily and then reuses it. The invocation handler proxy routes each
     * TakePhoto call through invoke() to check permissions first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets TakePhoto store its pending capture state in the bundle, so it survives the
        // activity being recreated.
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A phone-update result is handled here and returns early. If the returned number is
            // empty, the result falls through to TakePhoto like any other.
            if (requestCode == UPDATE_PHONE_CODE) {
                String mobile = data.getStringExtra(UpdateUserPhone.UPDATE_PHONE_TEXT);
                if (!TextUtils.isEmpty(mobile)) {
                    userProfileMo.tel = mobile;
                    setData();
                    return;
                }
            }
        }
        // Camera, gallery and crop results go to TakePhoto, which reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    private static final int UPDATE_PHONE_CODE = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores its saved state before the views are set up.
        getTakePhoto().onCreate(savedInstanceState);

        setContentView(R.layout.ac_user_pro);
        // Binding must happen before initData, because setData writes into the bound views.
        ButterKnife.bind(this);

        initData();

        setTitle("编辑个人资料");
        setLeftBack();
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving starts with the optional avatar upload; see checkSaveImageData.
                checkSaveImageData();
            }
        });
        civIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooseDialog();
            }
        });

        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexDialog();
            }
        });
        tvPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetalilProActivity.this, UpdateUserPhone.class);
                startActivityForResult(intent, UPDATE_PHONE_CODE);
            }
        });

    }

    /**
     * Each pencil icon makes its matching EditText editable and opens the keyboard on it. Every id
     * listed in the annotation has a case below, so editText is set before it is used.
     */
    @OnClick({R.id.iv_name, R.id.iv_email, R.id.iv_qq, R.id.iv_realy_name, R.id.iv_id_code})
    public void onClick(View view) {
        EditText editText = null;
        switch (view.getId()) {
            case R.id.iv_name:
                editText = tvName;
                break;
            case R.id.iv_id_code:
                editText = tvIdCode;
                break;
            case R.id.iv_email:
                editText = tvEmail;
                break;
            case R.id.iv_qq:
                editText = tvQq;
                break;
            case R.id.iv_realy_name:
                editText = tvRealyName;
                break;
        }
        if (lastEdit == null || lastEdit == editText) {
            editText.setFocusable(true);
            editText.setEnabled(true);
        } else {
            lastEdit.setFocusable(false);
            lastEdit.setEnabled(false);
        }
        KeyboardUtils.showSoftInput(this, editText);
    }

    EditText lastEdit;

    /**
     * The full-screen popup is built once and reused on later taps. Picking an option sets both
     * the numeric sex value and the label, then closes the popup.
     */
    private void showSexDialog() {
        if (popup == null) {
            popup = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popup.setFocusable(true);
            // A non-null background lets the popup close on outside touches and the back key.
            popup.setBackgroundDrawable(new BitmapDrawable());
            //设置允许在外点击消失
            popup.setOutsideTouchable(true);

            View inflate = getLayoutInflater().inflate(R.layout.sex_diaolog, null);
            // Alpha 120 of 255 makes the dimmed backdrop partly see-through.
            inflate.getBackground().setAlpha(120);
            inflate.findViewById(R.id.iv_man).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sex = 1;
                    tvSex.setText("男");
                    popup.dismiss();
                }
            });
            inflate.findViewById(R.id.iv_woman).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sex = 0;
                    tvSex.setText("女");
                    popup.dismiss();
                }
            });

            popup.setContentView(inflate);
        }
        // civIcon only supplies the window to attach to; CENTER with a zero offset places the
        // popup in the middle of the screen.
        popup.showAtLocation(civIcon, Gravity.CENTER, 0, 0);
    }


    /**
     * Makes a fresh, empty JPEG file in the app's external Pictures folder. createTempFile adds a
     * unique part after the timestamp prefix, so two picks in the same second do not clash. On an
     * IOException it returns null.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * A new dialog is built on each tap. Both sources crop to a 1:1 square and write into a new
     * temp file. The dialog stays open until a TakePhoto callback or the cancel row dismisses it.
     */
    private void openChooseDialog() {
        selectPhotoDialog = new SelectPhotoDialog(this, R.style.dialog);
        selectPhotoDialog.setOnItemClickListener(new SelectPhotoDialog.onItemClickListener() {
            @Override
            public void onOpenCamera() {
                //调用相机
                getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(createImageFile()), new CropOptions.Builder().setAspectX(1).setAspectY(1).create());

            }

            @Override
            public void onOpenGallery() {
                //调用相册
                getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(createImageFile()), new CropOptions.Builder().setAspectX(1).setAspectY(1).create());

            }

            @Override
            public void onCancel() {
                selectPhotoDialog.dismiss();
                //取消
            }
        });
        Window window = selectPhotoDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the dialog as far toward the bottom edge as
        // the window allows.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        selectPhotoDialog.onWindowAttributesChanged(wl);
        selectPhotoDialog.show();


    }


    CustomProgress progress;

    /**
     * The progress field is shared with saveDataAll, whose callbacks dismiss it once the whole
     * save ends. With a new image, the upload result's picID is passed on; without one, the save
     * goes ahead at once with an empty id.
     */
    private void checkSaveImageData() {

        progress = CustomProgress.show(this, "", true, null);
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

            HashMap<String, RequestBody> mParams = new HashMap<>();

            // The map key joins the part name picfile and the file's own name in one string, with
            // quotes placed around the semicolon that divides them.
            mParams.put("picfile\"; filename=\"" + file.getName(), requestFile);

            NetApp.apiService(WebApiService.class).apiUserUploadPic(mParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<UploadPicResp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // An upload failure stops the save here, so updateUser is never called.
                    progress.dismiss();
                    super.onError(e);
                }

                @Override
                public void onNext(UploadPicResp uploadPicResp) {

                    if (uploadPicResp != null) {
                        saveDataAll(uploadPicResp.result.picID);
                    }
                }
            });


        } else {
            saveDataAll("");
        }
    }


    /**
     * The edited field text is copied into userProfileMo before the request, so the model matches
     * what the user sees. The token is the CommonUtil.shaEncrypt digest of the user id placed
     * between two fixed strings. imageId is empty when the avatar did not change.
     */
    private void saveDataAll(String imageId) {
        String token = CommonUtil.shaEncrypt("<SIGN_PREFIX>" + App.userMo.id + "<SIGN_SUFFIX>");

        userProfileMo.email = tvEmail.getText().toString();
        userProfileMo.tel = tvPhoneNum.getText().toString();
        userProfileMo.qq = tvQq.getText().toString();
        userProfileMo.trueName = tvRealyName.getText().toString();
        userProfileMo.nickname = tvName.getText().toString();
        userProfileMo.uIdentity = tvIdCode.getText().toString();



        NetApp.apiService(WebApiService.class).updateUser(App.userMo.id, userProfileMo.nickname, sex, userProfileMo.email, userProfileMo.trueName, userProfileMo.uIdentity, userProfileMo.qq, imageId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                progress.dismiss();
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                progress.dismiss();
                if (baseResponse != null) {
                    ToastUtil.showShortToast("修改成功");
                    // Reloading refreshes the cached profile and App.userMo with what the server
                    // now holds.
                    loadData();
                }
            }
        });

    }

    /**
     * A cached profile avoids a network call when the screen opens; only a missing cache triggers
     * loadData.
     */
    private void initData() {
        userProfileMo = PrefAppStore.getUserProfileMo(this);
        if (userProfileMo == null) {
            loadData();
        } else {
            setData();
        }
    }

    /**
     * Uses its own local progress rather than the shared field. The progress is dismissed in
     * onNext and again in onCompleted, so either path closes it.
     */
    private void loadData() {
        final CustomProgress progress = CustomProgress.show(this, "", true, null);
        NetApp.apiService(WebApiService.class).apiUserGetUserDetail(App.userMo.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<UserProfileResp>() {
            @Override
            public void onCompleted() {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                progress.dismiss();
                super.onError(e);
            }

            @Override
            public void onNext(UserProfileResp userProfileResp) {
                progress.dismiss();
                if (userProfileResp != null) {
                    // The new profile replaces the cache. Its face URL, phone and nickname are
                    // merged into the stored UserMo and App.userMo, so other screens see the
                    // change.
                    userProfileMo = userProfileResp.result;
                    PrefAppStore.setUserProfile(UserDetalilProActivity.this, userProfileMo);
                    UserMo userMo = PrefAppStore.getUserMo(UserDetalilProActivity.this);
                    userMo.faceurl = userProfileMo.faceUrl;
                    userMo.mobile = userProfileMo.tel;
                    userMo.nickname = userProfileMo.nickname;
                    PrefAppStore.setUserMo(UserDetalilProActivity.this, userMo);
                    App.userMo = userMo;

                }
                // Runs even on a null response, so any profile already loaded is shown again.
                setData();
            }
        });
    }

    /**
     * Only non-empty values overwrite a field, so blank server values leave the current text in
     * place. setSelection puts the cursor at the end of each filled EditText.
     */
    private void setData() {
        if (userProfileMo != null) {
            if (!TextUtils.isEmpty(userProfileMo.nickname)) {
                tvName.setText(userProfileMo.nickname);
                tvName.setSelection(userProfileMo.nickname.length());
            }
            tvUid.setText("" + userProfileMo.id);
            if (!TextUtils.isEmpty(userProfileMo.uIdentity)) {
                tvIdCode.setText(userProfileMo.uIdentity);
                tvIdCode.setSelection(userProfileMo.uIdentity.length());
            }
            if (!TextUtils.isEmpty(userProfileMo.sex)) {
                tvSex.setText(userProfileMo.sex);
                // The sex label drives the numeric value: "男" gives 1, and any other non-empty
                // label gives 0.
                if (userProfileMo.sex.equals("男")) {
                    sex = 1;
                } else {
                    sex = 0;
                }
            }
            if (!TextUtils.isEmpty(userProfileMo.tel)) {
                tvPhoneNum.setText(userProfileMo.tel);
            }

            if (!TextUtils.isEmpty(userProfileMo.email)) {
                tvEmail.setText(userProfileMo.email);
                tvEmail.setSelection(userProfileMo.email.length());
            }
            if (!TextUtils.isEmpty(userProfileMo.qq)) {
                tvQq.setText(userProfileMo.qq);
                tvQq.setSelection(userProfileMo.qq.length());
            }
            if (!TextUtils.isEmpty(userProfileMo.trueName)) {
                tvRealyName.setText(userProfileMo.trueName);
                tvRealyName.setSelection(userProfileMo.trueName.length());
            }
            ImageLoaderUtil.loadImage(civIcon, userProfileMo.faceUrl);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or cancels the TakePhoto call saved in invokeParam, based on the outcome of the
        // permission request.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a permission request is now pending, so the call is saved for replay
        // once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The path is kept for checkSaveImageData and shown at once as the new avatar preview.
        imagePath = result.getImage().getOriginalPath();
        ImageLoaderUtil.loadImage(civIcon, imagePath);
        // A screen recreated during the capture has no dialog.
        if (selectPhotoDialog != null)
            selectPhotoDialog.dismiss();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (selectPhotoDialog != null)
            selectPhotoDialog.dismiss();
    }

    @Override
    public void takeCancel() {
        if (selectPhotoDialog != null)
            selectPhotoDialog.dismiss();
    }
}
