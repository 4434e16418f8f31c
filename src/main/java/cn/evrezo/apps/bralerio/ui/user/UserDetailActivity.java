/*
 * Shows a user's profile: header data from apiGetUserDetail, reloaded on each onResume, and a
 * 4-column grid of that user's works fetched eight per page and cached by page number. Much of the
 * behaviour depends on whether uid equals the signed-in App.userMo.id. On the own profile, the
 * avatar opens the profile editor and the button under the header picks a background picture
 * through TakePhoto, which is uploaded and applied. On someone else's profile, that button opens a
 * private message and an action-bar heart likes or unlikes them. Network calls run on the io
 * scheduler and deliver to the main thread.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.SelectPhotoDialog;
import cn.evrezo.apps.bralerio.ui.UserDetalilProActivity;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.message.PrivateMsgDetailActivity;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.utils.UIUtils;
import cn.evrezo.apps.bralerio.view.GridSpacingItemDecoration;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.api.exception.ResultException;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.UserDetailMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.GetAuthorDoujinshiListResp;
import com.bralerio.sdk.respone.GetUserDetailResp;
import com.bralerio.sdk.respone.GetUserWorkListResp;
import com.bralerio.sdk.respone.UploadPicResp;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主页
 */
public class UserDetailActivity extends ActionBarActivity implements InvokeListener, TakePhoto.TakeResultListener {

    @BindView(R.id.civ_user_icon)
    CircleImageView civUserIcon;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_liked_count)
    TextView tvLikedCount;
    @BindView(R.id.tv_line_one_left)
    TextView tvLineOneLeft;
    @BindView(R.id.tv_line_one_right)
    TextView tvLineOneRight;
    @BindView(R.id.tv_line_two_left)
    TextView tvLineTwoLeft;
    @BindView(R.id.tv_line_two_right)
    TextView tvLineTwoRight;
    @BindView(R.id.tv_user_detail_book)
    TextView tvUserDetailBook;
    @BindView(R.id.tv_user_detail_book_num)
    TextView tvUserDetailBookNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_book)
    LinearLayout llBook;
    @BindView(R.id.tv_auto_title)
    TextView tvAutoTitle;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_setting_bg)
    TextView tvSettingBg;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ll_user_home_page)
    LinearLayout llUserHomePage;
    @BindView(R.id.tv_last_page)
    TextView tvLastPage;
    @BindView(R.id.tv_next_page)
    TextView tvNextPage;

    /**
     * Id of the profile on screen, read from INTENT_UID; it must be non-null, since onCreate and
     * several click handlers call uid.equals without a check.
     */
    private String uid;
    public static final String INTENT_UID = "INTENT_UID";
    UserDetailMo userDetailMo;
    BookAdapter adapter;

    /**
     * Callers must pass the uid of the profile to show; it is the only extra this activity reads.
     */
    public static void startUserDetailActivity(Context context, String uid) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(INTENT_UID, uid);
        context.startActivity(intent);
    }

    /**
     * 保存TakePhoto状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets TakePhoto store its pending pick or capture state, so that onCreate can restore it
        // if the activity is recreated while the camera or gallery is open.
        this.getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the layout is set, so TakePhoto's restored state is ready before any
        // result can arrive through onActivityResult.
        this.getTakePhoto().onCreate(savedInstanceState);  // 获取TakePhoto实例 并且创建照片对象
        uid = getIntent().getStringExtra(INTENT_UID);
        setContentView(R.layout.ac_user_detail);
        // Binding must come before any listener is set below, because the @BindView fields are
        // null until then.
        ButterKnife.bind(this);
        setLeftBack();
        setTitle("个人信息");

        civUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the owner's own avatar opens the editor; on other profiles the click does
                // nothing.
                if (uid.equals(App.userMo.id)) {
                    Intent intent = new Intent(UserDetailActivity.this, UserDetalilProActivity.class);
                    startActivity(intent);
                }
            }
        });
        tvUserDetailBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookListActivity.startBookListActivity(UserDetailActivity.this, DoujinshiType.MY_BOOK, uid);
            }
        });

        // initData creates the adapter, so it has to run before getAuthorDoujinshiList, whose
        // success path calls showPageData and therefore adapter.
        initData();
        if (!uid.equals(App.userMo.id)) {
            initIsLike();
            tvSettingBg.setText("私信");
        } else {
            tvSettingBg.setText("设置背景");
        }

        // Page cache keyed by page number; it is emptied here before page 1 is requested.
        pageDatas = new HashMap<>();
        getAuthorDoujinshiList(1);
        tvLastPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back never needs the network, because every page below mPageNo was loaded
                // to get here. Example: going from page 2 to page 1 grays the back label (b3), and
                // since page 2 is cached the next label turns active (c2).
                if (mPageNo > 1) {
                    mPageNo--;
                    if (mPageNo == 1) {
                        tvLastPage.setTextColor(getResources().getColor(R.color.b3));
                    }
                    if (pageDatas.containsKey(mPageNo + 1)) {
                        tvNextPage.setTextColor(getResources().getColor(R.color.c2));
                    }
                    showPageData();
                }
            }
        });
        tvNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An uncached next page is requested, and mPageNo only advances if that request
                // returns items. A cached next page is shown at once. The colours only signal
                // state; clicks are not disabled. Example: page 1 holds 8 items, so next is c2.
                // The first click fetches page 2, which returns 3 items, and mPageNo becomes 2.
                // The next click fetches page 3, which comes back empty, so mPageNo stays 2.
                if (!pageDatas.containsKey(mPageNo + 1)) {
                    getAuthorDoujinshiList(mPageNo + 1);
                } else {
                    tvLastPage.setTextColor(getResources().getColor(R.color.c2));
                    mPageNo++;
                    showPageData();
                }
            }
        });
        tvSettingBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button means "set background" on the own profile and "private message"
                // on others, matching the label chosen in onCreate.
                if (App.userMo.id.equals(uid)) {
                    openChooseDialog();
                } else {
                    //发私信
                    startSendMessage();
                }
            }
        });
        llAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserDetailActivity.this, UserCollectActivity.class));
            }
        });
    }

    private void startSendMessage() {
        // Relies on userDetailMo having been filled by refreshData, which runs from onResume; a
        // failed load leaves nothing to write to.
        if (userDetailMo == null) return;
        PrivateMsgDetailActivity.startPrivateMsgDetailActivity(UserDetailActivity.this, PrefAppStore.getUserMo(UserDetailActivity.this).id, uid, userDetailMo.nickname);
    }


    /**
     * 发送请求上传数据
     * picID：图片ID
     * sex：性别
     * 男为1，否则为0
     * nickname：昵称
     *
     * @param imagePath
     */
    private void checkSaveImageData(String imagePath) {
        // An empty path uploads nothing and shows no progress dialog.
        if (!TextUtils.isEmpty(imagePath)) {
            // Stored in the shared field so the subscriber callbacks below can dismiss it.
            progress = CustomProgress.show(this, "", true, null);
            File file = new File(imagePath);
            final RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
            HashMap<String, RequestBody> mParams = new HashMap<>();
            // 文件名拼进key里，作为multipart的filename
            mParams.put("picfile\"; filename=\"" + file.getName(), requestFile);
            NetApp.apiService(WebApiService.class)
                    .uploadPicBackground(mParams)
                    .subscribeOn(Schedulers.io()).flatMap(new Func1<UploadPicResp, Observable<BaseResponse>>() {
                @Override
                public Observable<BaseResponse> call(UploadPicResp uploadPicResp) {
                    if (uploadPicResp.result != null) {
                        // This reads userDetailMo, so the background can only be saved after
                        // refreshData has loaded the profile.
                        return NetApp.apiService(WebApiService.class).updateUserBg(userDetailMo.nickname, userDetailMo.sex.equals("男") ? 1 : 0, uploadPicResp.result.picID);
                    }
                    return Observable.error(new IllegalStateException("no picture id"));
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            // On success the header shows the local file directly instead of
                            // reloading it from the server.
                            Drawable drawable = Drawable.createFromPath(imagePath);
                            rlBg.setBackground(drawable);
                        }
                    });
        }
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * 获取TakePhoto实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        // Created once and reused. The proxy is built with this activity as its InvokeListener,
        // which is how invoke() below gets a say before TakePhoto actions run.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    SelectPhotoDialog selectPhotoDialog = null;

    /**
     * 显示相机相册选择页面
     */
    private void openChooseDialog() {
        // A fresh dialog is created on each open and kept in the field, so the take callbacks can
        // dismiss whichever one is showing.
        selectPhotoDialog = new SelectPhotoDialog(this, R.style.dialog);
        //设置上传的图片的压缩属性
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), true);
        selectPhotoDialog.setOnItemClickListener(new SelectPhotoDialog.onItemClickListener() {
            //打开相机
            @Override
            public void onOpenCamera() {
                getTakePhoto().onPickFromCapture(Uri.fromFile(createImageFile()));
            }

            //打开相册
            @Override
            public void onOpenGallery() {
                getTakePhoto().onPickFromGallery();
            }

            //取消
            @Override
            public void onCancel() {
                selectPhotoDialog.dismiss();
            }
        });
        // Zero padding on the decor view, a y offset of the full display height and a MATCH_PARENT
        // width place the dialog as a full-width sheet at the bottom of the screen.
        Window window = selectPhotoDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //设置显示宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        selectPhotoDialog.onWindowAttributesChanged(wl);
        selectPhotoDialog.show();
    }

    /**
     * 创建拍照用的临时图片文件
     *
     * @return
     */
    private File createImageFile() {
        // The name is built from the current local time in yyyyMMdd_HHmmss form. createTempFile
        // appends its own unique digits and the .jpg suffix, and places the file in the app's
        // external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            // When the file cannot be created, the method returns null.
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Progress dialog for the background upload only; the works list uses its own local dialog so
     * the two requests cannot dismiss each other's.
     */
    CustomProgress progress;

    /**
     * 获取用户作品
     */
    private void getAuthorDoujinshiList(final int pageNo) {
        final CustomProgress progress = CustomProgress.show(this, "", true, null);

        // The page size of 8 here is the same threshold used below to decide whether a next page
        // is likely.
        NetApp.apiService(WebApiService.class).apiGetAuthorDoujinshiList(pageNo, 8, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetAuthorDoujinshiListResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onNext(GetAuthorDoujinshiListResp getAuthorDoujinshiListResp) {
                        super.onNext(getAuthorDoujinshiListResp);
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // Any null level or an empty list is treated as "no more pages", which
                        // leaves mPageNo and the cache unchanged.
                        if (getAuthorDoujinshiListResp != null && getAuthorDoujinshiListResp.result != null && getAuthorDoujinshiListResp.result.list != null && getAuthorDoujinshiListResp.result.list.size() > 0) {
                            for (DoujinshiMo doujinshiMo : getAuthorDoujinshiListResp.result.list) {
                                // Items with doujinshiId 0 take their id instead. For example,
                                // doujinshiId 0 with id 57 becomes doujinshiId 57, while
                                // doujinshiId 12 stays 12.
                                doujinshiMo.doujinshiId = doujinshiMo.doujinshiId != 0 ? doujinshiMo.doujinshiId : doujinshiMo.id;
                            }
                            // mPageNo moves only on a non-empty response, so a failed or empty
                            // fetch keeps the user on the page they were viewing.
                            mPageNo = pageNo;
                            if (uid.equals(App.userMo.id)) {
                                tvUserDetailBookNum.setText("(" + getAuthorDoujinshiListResp.result.total + ")");
                            } else {
                                tvUserDetailBookNum.setText("(" + getAuthorDoujinshiListResp.result.total + ")");
                            }
                            pageDatas.put(mPageNo, getAuthorDoujinshiListResp.result.list);
                            showPageData();
                            // Back is active (c2) on any page after the first, and gray (b3) on
                            // page 1.
                            if (pageNo > 1) {
                                tvLastPage.setTextColor(getResources().getColor(R.color.c2));
                            } else {
                                tvLastPage.setTextColor(getResources().getColor(R.color.b3));
                            }
                            // A full page of 8 suggests more may follow, so next turns active. A
                            // shorter page leaves next in whatever colour it already had.
                            if (getAuthorDoujinshiListResp.result.list.size() >= 8) {
                                tvNextPage.setTextColor(getResources().getColor(R.color.c2));
                            }
                        } else {
                            // Reached when a requested page is empty. The toast and the gray next
                            // label are the only feedback; the current page stays on screen.
                            tvNextPage.setTextColor(getResources().getColor(R.color.b3));
                            ToastUtil.showShortToast("没有更多了");
                        }
                    }
                });
    }

    /**
     * Pages already fetched, keyed by page number. Paging back reads from here, and paging forward
     * checks here before requesting.
     */
    private Map<Integer, List<DoujinshiMo>> pageDatas = new HashMap<>();

    /**
     * The grid is replaced only when the current page is cached; otherwise it keeps showing what
     * it had.
     */
    private void showPageData() {

        if (pageDatas.containsKey(mPageNo)) {
            adapter.cleanItem();
            adapter.addItemList(pageDatas.get(mPageNo));
        }
    }

    /**
     * The server answers success if the signed-in user already likes this uid, and a
     * ResultException with errCode -99999 if not. Any other error leaves the action bar without a
     * heart.
     */
    private void initIsLike() {
        NetApp.apiService(WebApiService.class)
                .collectIslikeduser(App.userMo.id, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    // errCode is a string, so it is parsed before being compared with the "not
                    // liked" code.
                    if (Integer.parseInt(resultException.errCode) == -99999) {
                        isLike(false);
                    }
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    isLike(true);
                }
            }
        });
    }


    private int pageIndex = 1;
    private boolean isLoadMore = false;
    private boolean isEnd = true;

    /**
     * Draws the heart for the given state and wires its click to the opposite request. A
     * successful response calls isLike again with the flipped value, so the icon and its listener
     * always change together.
     */
    private void isLike(boolean isLike) {
        if (isLike) {
            setRightImage(R.drawable.ic_love_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries a digest computed by CommonUtil.shaEncrypt over a string
                    // that combines the viewed uid with the signed-in user's id; the like branch
                    // below builds the same string.
                    String code = CommonUtil.shaEncrypt("cc|" + uid + "evrezo" + App.userMo.id + "|benzi");
                    NetApp.apiService(WebApiService.class)
                            .collectUnLikeuser(App.userMo.id, uid, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // The icon flips to "not liked" only after the server accepts the
                            // request; on error it stays as it was.
                            if (baseResponse != null) {
                                isLike(false);
                            }
                        }
                    });
                }
            });
        } else {
            setRightImage(R.drawable.ic_love, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = CommonUtil.shaEncrypt("cc|" + uid + "evrezo" + App.userMo.id + "|benzi");
                    NetApp.apiService(WebApiService.class)
                            .collectLikeuser(App.userMo.id, uid, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if (baseResponse != null) {
                                isLike(true);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * One-based number of the page currently shown in the grid; it only changes on a successful
     * non-empty fetch or a cached page turn.
     */
    private int mPageNo = 1;

    /**
     * Sets labels worded for "my" or "his" profile depending on uid. It also builds the grid and
     * its adapter, which the paging code relies on.
     */
    private void initData() {
        if (uid.equals(App.userMo.id)) {
            tvUserDetailBook.setText("我的本子+周边");
            tvAutoTitle.setText("我关注的作者");
            tvBookTitle.setText("我推荐的本子");
        } else {
            tvUserDetailBook.setText("他的本子+周边");
            tvAutoTitle.setText("他关注的作者");
            tvBookTitle.setText("推荐的本子");
        }

        datas = new ArrayList<>();
        llBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookListActivity.startBookListActivity(UserDetailActivity.this, uid, DoujinshiType.DOUJINSHI_COLLECT);
            }
        });

        // Four columns with 5dp gaps between cells; the false argument to
        // GridSpacingItemDecoration is passed as given.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);//创建布局管理
        int space = UIUtils.dip2px(this, 5);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, space, false));
        recyclerView.setLayoutManager(layoutManager); //设置RecyclerView
        adapter = new BookAdapter(this);
        recyclerView.setAdapter(adapter);
        tvAutoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserListActivity.startUserListActivity(UserDetailActivity.this, uid);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is reloaded on every resume, so edits made in the profile editor or a new
        // background show up when the user returns.
        refreshData();
    }

    /**
     * On success it stores the result in userDetailMo, which startSendMessage and the background
     * upload both read, and then fills the header. Errors leave the previous header and
     * userDetailMo in place.
     */
    private void refreshData() {
        NetApp.apiService(WebApiService.class)
                .apiGetUserDetail(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetUserDetailResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetUserDetailResp getUserDetailResp) {
                        if (getUserDetailResp != null) {
                            userDetailMo = getUserDetailResp.result;
                            initUserData();
                        }
                    }
                });
    }

    /**
     * The item view comes from item_user_book; the adapter fills the holder through bindData.
     */
    class BookAdapter extends BaseAdapter<DoujinshiMo, BookViewHolder> {
        public BookAdapter(Context context) {
            super(context);
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(getLayoutInflater().inflate(R.layout.item_user_book, parent, false));
        }
    }

    /**
     * Views are bound by ButterKnife in the constructor. A click opens the detail screen for the
     * item at the holder's current position.
     */
    class BookViewHolder extends BaseAdapter.BaseViewHolder<DoujinshiMo> {
        @BindView(R.id.iv_doujinshi)
        AutoImageView ivDoujinshi;
        @BindView(R.id.tv_doujinshi_type)
        TextView tvDoujinshiType;
        @BindView(R.id.tv_doujinshi_name)
        TextView tvDoujinshiName;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the item opened matches the cell
                    // the user tapped even after the list has been replaced by another page.
                    BookDetailActivity2.startBookDetailActivity(UserDetailActivity.this, adapter.getListData().get(getLayoutPosition()));
                }
            });
        }

        @Override
        public void bindData(DoujinshiMo data) {
            tvDoujinshiType.setText(data.type);
            // doujinshiName is shown when present; otherwise the item's name is used.
            tvDoujinshiName.setText(TextUtils.isEmpty(data.doujinshiName) ? data.name : data.doujinshiName);
            ImageLoaderUtil.loadImage(ivDoujinshi, data.coverPicUrl, R.color.b7);
        }
    }


    /**
     * Requires userDetailMo to be non-null; refreshData only calls it after assigning a result.
     */
    private void initUserData() {
        ImageLoaderUtil.loadImage(civUserIcon, userDetailMo.faceUrl);
        if (!TextUtils.isEmpty(userDetailMo.nickname)) {
            tvName.setText(userDetailMo.nickname);
        }

        if (!TextUtils.isEmpty(userDetailMo.circlename)) {
            tvCircleName.setText(userDetailMo.circlename);
        }

        // Glide loads the background asynchronously as a Bitmap and sets it on rlBg when it
        // arrives, so the header can first show the old background.
        Glide.with(this).load(userDetailMo.backgroundUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(resource);

                rlBg.setBackground(drawable);
            }
        });
        tvLikedCount.setText(" | 粉丝" + userDetailMo.likedCount);
        // Tag rows need at least two events and show only the first two. With zero or one event
        // the whole tag block is hidden.
        if (userDetailMo.eventList != null && userDetailMo.eventList.size() >= 2) {
            llTag.setVisibility(View.VISIBLE);
            tvLineOneLeft.setText(userDetailMo.eventList.get(0).totalEventName);
            tvLineOneRight.setText(userDetailMo.eventList.get(0).position);
            tvLineTwoLeft.setText(userDetailMo.eventList.get(1).totalEventName);
            tvLineTwoRight.setText(userDetailMo.eventList.get(1).position);
        } else {
            llTag.setVisibility(View.GONE);
        }
    }

    private List<GetUserWorkListResp.ResultBean.WorksListBean> datas;

    /**
     * 以下都是TakePhoto插件配置
     *
     * @param invokeParam
     * @return
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check answers WAIT, the call is remembered so onRequestPermissionsResult can
        // resume it once the user decides.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }

        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam back to TakePhoto, which either continues the pending pick
        // or stops it, depending on the permission outcome.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto opened the camera or gallery through startActivityForResult, so the picked
        // image only reaches takeSuccess if the result is forwarded here.
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 交给TakePhoto处理返回结果
         */
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    private String imagePath;

    /**
     * 这里是图片选取完成之后的回调函数
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // The compressed path is used because compression was enabled in openChooseDialog; the
        // dialog is dismissed first so the upload's progress shows on its own.
        if (selectPhotoDialog != null) {
            selectPhotoDialog.dismiss();
        }
        checkSaveImageData(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick only closes the chooser; nothing is uploaded and no message is shown.
        if (selectPhotoDialog != null) {
            selectPhotoDialog.dismiss();
        }

    }

    @Override
    public void takeCancel() {
        // Cancelling the camera or gallery closes the chooser, the same as picking Cancel inside
        // it.
        if (selectPhotoDialog != null) {
            selectPhotoDialog.dismiss();
        }
    }
}
