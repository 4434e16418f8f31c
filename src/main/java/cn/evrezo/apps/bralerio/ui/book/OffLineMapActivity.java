/*
 * Builds an offline copy of the list that apiGetWannaBuyDoujinshiOutPutList returns for the stored
 * user and one event. onCreate reads the event, its name and a save type from the intent, then
 * fetches the list. The result handler fills in missing event data and, depending on saveType,
 * blanks covers or intros and starts cover downloads into a local directory. Tapping llOffline
 * writes the list as JSON to a per-event cache file. While coversLoading is above zero the tap
 * only sets saveWhenCovered, and coverDone runs that deferred save after the last cover finishes.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.offline.OfflineActivity;
import cn.evrezo.apps.bralerio.utils.CacheFileUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.CacheOfflineMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.OffLineEventMo;
import com.bralerio.sdk.respone.OfflineListResp;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OffLineMapActivity extends ActionBarActivity {
    /**
     * These keys are shared by startOffLineMapActivity and onCreate. INTENT_EVENT_ID carries the
     * whole event object, not just its id.
     */
    private static final String INTENT_EVENT_ID = "intent_event_id";
    private static final String INTENT_EVENT_NAME = "intent_event_name";
    private static final String INTENT_EVENT_CACHE_TYPE = "intent_event_cache_type";
    @BindView(R.id.iv_icon)
    AutoImageView ivIcon;
    @BindView(R.id.fm_icon)
    FrameLayout fmIcon;
    @BindView(R.id.ll_offline)
    LinearLayout llOffline;
    private OffLineEventMo eventMo;
    private String eventName;
    /**
     * 0 downloads covers, 1 blanks every cover URL, 2 blanks intros and downloads covers; any
     * other value leaves items untouched. It defaults to 0 when the extra is absent.
     */
    private int saveType;
    /**
     * Stays null until onNext stores a non-null result. The click listener treats null as not
     * loaded yet.
     */
    private List<DoujinshiMo> datas = null;
    /** Covers still downloading; a save asked for meanwhile waits for the last of them. */
    private int coversLoading = 0;
    /**
     * Set by a click made while covers load and cleared by coverDone before it saves, so several
     * clicks in that window still produce a single save.
     */
    private boolean saveWhenCovered = false;

    /**
     * onCreate reads the event back with getParcelableExtra, so it has to travel as a Parcelable
     * extra.
     */
    public static void startOffLineMapActivity(Context context, int saveType, OffLineEventMo event, String name) {
        Intent intent = new Intent(context, OffLineMapActivity.class);
        intent.putExtra(INTENT_EVENT_ID, event);
        intent.putExtra(INTENT_EVENT_NAME, name);
        intent.putExtra(INTENT_EVENT_CACHE_TYPE, saveType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_offline_map);
        ButterKnife.bind(this);
        setLeftBack();
        // eventMo.id is read by the fetch below and again by saveOffLine, so the launching intent
        // must carry the event.
        eventMo = getIntent().getParcelableExtra(INTENT_EVENT_ID);
        eventName = getIntent().getStringExtra(INTENT_EVENT_NAME);
        saveType = getIntent().getIntExtra(INTENT_EVENT_CACHE_TYPE, 0);
        setTitle("攻略图一览");
        getWannaBuyDoujinshiOutPutList();
        llOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the list has loaded do nothing, because datas stays null until
                // onNext stores a result. A click while covers download saves after the last one,
                // so every item is written with its local cover and none changes while written.
                if (datas != null) {
                    if (coversLoading > 0) {
                        saveWhenCovered = true;
                    } else {
                        saveOffLine();
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog, builds and writes the cache record on an io thread, then dismisses
     * the dialog on the main thread. Success opens the confirmation dialog; failure shows a toast.
     */
    private void saveOffLine() {
        final CustomProgress progress = CustomProgress.show(this, "", true, null);
        Observable.just(eventMo)
                .subscribeOn(Schedulers.io())
                .map(new Func1<OffLineEventMo, Boolean>() {
                    @Override
                    public Boolean call(OffLineEventMo data) {
                        CacheOfflineMo cacheOfflineMo = new CacheOfflineMo();
                        cacheOfflineMo.eventId = eventMo.id;
                        cacheOfflineMo.data = datas;
                        cacheOfflineMo.eventName = eventName;
                        cacheOfflineMo.cacheType = saveType;
                        // updateTime is the save moment in epoch milliseconds, taken on the io
                        // thread.
                        cacheOfflineMo.updateTime = System.currentTimeMillis();
                        // startTime and address come from the first item only. With an empty list
                        // they keep CacheOfflineMo's defaults.
                        if (datas != null && datas.size() > 0) {
                            cacheOfflineMo.startTime = datas.get(0).enterTime;
                            cacheOfflineMo.address = datas.get(0).enterAddress;
                        }
                        // Any exception thrown by the write turns into false here, so the
                        // subscriber only ever receives a Boolean and never an error.
                        try {
                            saveCurrentOffLineData(cacheOfflineMo);
                        } catch (Exception e) {
                            return false;
                        }
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccess) {
                        progress.dismiss();
                        if (isSuccess) {
                            showSaveDialog();
                        } else {
                            ToastUtil.showShortToast("保存离线攻略失败");
                        }
                    }
                });
    }

    /**
     * Writes the record as one JSON document to the path CacheFileUtil derives from the event id,
     * replacing any earlier file for that event. Open and write errors propagate to the caller. If
     * flush or close fails, the return in finally yields false and discards any exception the
     * write had raised.
     */
    private boolean saveCurrentOffLineData(CacheOfflineMo cacheOfflineMo) throws Exception {
        boolean result = false;
        FileOutputStream fos = null;
        File file = new File(CacheFileUtil.getCacheOffLinePath(this, cacheOfflineMo.eventId));
        if (file.exists()) {
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fos.write(new Gson().toJson(cacheOfflineMo).getBytes());
            result = true;
        } catch (Exception e) {
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return result;
    }

    /**
     * The negative button opens OfflineActivity; the positive button only closes the dialog.
     */
    private void showSaveDialog() {
        new AlertDialog.Builder(this)
                .setTitle("离线攻略已经生成")
                .setMessage("离线攻略以及生成在我的离线攻略中")
                .setNegativeButton("前往查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(OffLineMapActivity.this, OfflineActivity.class);
                        startActivity(intent);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * On error the progress is dismissed and BaseSubscriber handles the throwable. datas then
     * stays null, so the offline button keeps doing nothing.
     */
    private void getWannaBuyDoujinshiOutPutList() {
        final CustomProgress progress = CustomProgress.show(this, "", true, null);
        NetApp.apiService(WebApiService.class).apiGetWannaBuyDoujinshiOutPutList(PrefAppStore.getUserMo(this).id, eventMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OfflineListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(OfflineListResp offlineListResp) {
                        progress.dismiss();
                        // A null response or result returns before datas is set, with the same
                        // effect as an error.
                        if (offlineListResp == null || offlineListResp.result == null) {
                            return;
                        }
                        // saveBitMap only starts the downloads. Each coverPicUrl is replaced with
                        // its local path later, when that image arrives; a save waits for them.
                        applySaveType(offlineListResp.result);
                        datas = offlineListResp.result;
                        for (DoujinshiMo doujinshiMo : datas) {
                            // Items with no event data get a one-element eventList built from
                            // their own position and event names. Every stored item therefore has
                            // at least one entry.
                            if (doujinshiMo.eventList == null || doujinshiMo.eventList.size() == 0) {
                                DoujinshiMo.EventData eventData = new DoujinshiMo.EventData();
                                eventData.position = doujinshiMo.position;
                                eventData.eventName = doujinshiMo.eventName;
                                eventData.eventShortName = doujinshiMo.eventShortName;
                                doujinshiMo.eventList = new ArrayList<>();
                                doujinshiMo.eventList.add(eventData);
                            }
                        }
                    }
                });
    }

    /**
     * Edits the items in place before they are stored. For example, with saveType 2 an item loses
     * its intro at once but keeps its remote coverPicUrl until its download has been written.
     */
    private void applySaveType(List<DoujinshiMo> doujinshiMos) {
        for (int i = 0; i < doujinshiMos.size(); i++) {
            DoujinshiMo doujinshiMo = doujinshiMos.get(i);
            switch (saveType) {
                case 0:
                    saveBitMap(doujinshiMo);
                    break;
                case 1:
                    doujinshiMo.coverPicUrl = "";
                    break;
                case 2:
                    doujinshiMo.intro = "";
                    saveBitMap(doujinshiMo);
                    break;
            }
        }
    }

    private void saveBitMap(final DoujinshiMo doujinshiMo) {
        // Items with no cover URL, including every item blanked by saveType 1, start no download
        // and are not counted.
        if (doujinshiMo != null && !TextUtils.isEmpty(doujinshiMo.coverPicUrl)) {
            File file = new File(doujinshiMo.coverPicUrl);
            // The local name is the last path segment of the URL, so covers ending in …/a/x.jpg
            // and …/b/x.jpg share one file and the later write wins. The file holds PNG data
            // whatever its extension.
            final String offlinePath = CacheFileUtil.getCacheDirectory(this, "offline_img").getAbsolutePath() + "/"
                    + file.getName();
            // The count rises before into(), so a callback delivered during that call cannot drive
            // it below zero.
            coversLoading++;
            // Loading through the application context keeps the request from being tied to this
            // activity's lifecycle.
            Glide.with(App.getAppCtx()).load(doujinshiMo.coverPicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        try {
                            FileOutputStream out = new FileOutputStream(offlinePath);
                            // PNG is lossless, so the quality value of 100 has no effect.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                            // The item points at the local copy only if the file was written.
                            // Otherwise it keeps the remote URL.
                            doujinshiMo.coverPicUrl = offlinePath;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached after a successful write, a null bitmap or a write error alike, so
                    // each of these paths balances the earlier increment.
                    coverDone();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    coverDone();
                }
            });
        }
    }

    /** A cover has arrived or failed; after the last one, a save asked for meanwhile runs. */
    private void coverDone() {
        // Example: three covers are pending and a click sets the flag. The count goes 2, 1, 0, and
        // only the last call saves, clearing the flag first so a later call cannot save again.
        coversLoading--;
        if (coversLoading == 0 && saveWhenCovered) {
            saveWhenCovered = false;
            saveOffLine();
        }
    }

}
