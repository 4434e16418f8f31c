/*
 * Lists the books of one saved offline bundle, passed in as a parcelable extra, and lets the user
 * delete books and write the bundle back to storage. onCreate sorts the books by the position of
 * their first event, using GBK character codes, then hands them to the adapter in offline mode.
 * The right action-bar button switches between two states. In the edit state, delete controls show
 * and onDelItem drops books from cacheData. Save serializes cacheData to JSON on an IO thread.
 * Deletions stay in memory until save is pressed.
 */
package cn.evrezo.apps.bralerio.ui.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.search.SearchAdapter;
import cn.evrezo.apps.bralerio.ui.search.SearchType;
import cn.evrezo.apps.bralerio.utils.CacheFileUtil;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.bralerio.sdk.model.CacheOfflineMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OfflineBookListActivity extends ActionBarActivity implements SearchAdapter.OnOffLineListener {
    private static final String INTENT_DATA = "intent_data";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Bundle read from the intent; its data list is sorted, edited by deletes and saved as a
     * whole.
     */
    private CacheOfflineMo cacheData;
    private SearchAdapter<DoujinshiMo> doujinshiMoSearchAdapter;

    public static void startOfflineBookListActivity(Context context, CacheOfflineMo cacheOfflineMo) {
        Intent intent = new Intent(context, OfflineBookListActivity.class);
        intent.putExtra(INTENT_DATA, cacheOfflineMo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_offline_books);
        ButterKnife.bind(this);
        setRightText("编辑", editClick);
        setLeftBack();
        cacheData = getIntent().getParcelableExtra(INTENT_DATA);
        setTitle(cacheData.eventName);
        doujinshiMoSearchAdapter = new SearchAdapter<>(this);
        doujinshiMoSearchAdapter.setSearchType(SearchType.WAN_BY);
        doujinshiMoSearchAdapter.setOnOffLineListener(this);
        doujinshiMoSearchAdapter.setOffLine(true);
        //排序
        Collections.sort(cacheData.data, new Comparator<DoujinshiMo>() {
            @Override
            public int compare(DoujinshiMo doujinshiMo, DoujinshiMo t1) {
                List<DoujinshiMo.EventData> eventList = doujinshiMo.eventList;
                List<DoujinshiMo.EventData> eventList1 = t1.eventList;
                char[] o1C = "zzzzzz".toCharArray();
                char[] o2C = "zzzzzz".toCharArray();
                if (eventList != null && eventList.size() > 0) {
                    o1C = eventList.get(0).position.toCharArray();
                }
                if (eventList1 != null && eventList1.size() > 0) {
                    o2C = eventList1.get(0).position.toCharArray();
                }
                for (int i = 0; i < o1C.length && i < o2C.length; i++) {
                    int o1CC = getGBCode(o1C[i]);
                    int o2CC = getGBCode(o2C[i]);
                    if (o1CC != o2CC) {
                        return o1CC - o2CC;
                    }
                }
                // When one string is a prefix of the other, the shorter sorts first, so "A" comes
                // before "A1".
                return o1C.length == o2C.length ? 0 : (o1C.length - o2C.length);
            }
        });
        doujinshiMoSearchAdapter.addItemList(cacheData.data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(doujinshiMoSearchAdapter);

    }

    /**
     * 得到字符的gbk编码值，用于排序
     *
     * @param c 需要转换编码的字符，最好是汉字
     * @return 传入字符的编码值，单字节字符返回其字节值
     */
    static int getGBCode(char c) {
        byte[] b = null;
        try {
            b = new StringBuffer().append(c).toString().getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Single-byte characters such as ASCII return their byte value, so 'A' gives 65.
        if (b.length == 1) {
            return b[0];
        }
        // Each byte of a two-byte result is shifted, and the two are combined as lead*100+trail.
        // Java bytes are signed, so lead byte 0xB0 (-80) gives -80-160+256=16 and trail byte 0xA1
        // (-95) gives 1, for a result of 1601.
        return (b[0] - 160 + 256) * 100 + (b[1] - 160 + 256);

    }

    /**
     * Enters edit mode: the adapter shows delete controls and the right button switches to save.
     */
    View.OnClickListener editClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            doujinshiMoSearchAdapter.notifyDataSetChanged();
            doujinshiMoSearchAdapter.showDel(true);
            setRightText("保存", saveClick);
        }
    };
    View.OnClickListener saveClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // saveOffLine starts the write in the background; the button returns to edit without
            // waiting for the result.
            saveOffLine();
            doujinshiMoSearchAdapter.showDel(false);
            doujinshiMoSearchAdapter.notifyDataSetChanged();
            setRightText("编辑", editClick);
        }
    };

    @Override
    public void onDelItem(DoujinshiMo doujinshiMo, int position) {
        // Removes the book from cacheData, which a later save writes out, and from the adapter's
        // list, then animates the row away at position.
        cacheData.data.remove(doujinshiMo);
        doujinshiMoSearchAdapter.getDatas().remove(doujinshiMo);
        doujinshiMoSearchAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onItemClick(DoujinshiMo doujinshi, int position) {
        // Only cache types 0 and 1 open the detail screen; clicks under any other type do nothing.
        switch (cacheData.cacheType) {
            case 0:
            case 1:
                OffLineBookDetailActivity.startOffLineBookDetail(this, doujinshi);
                break;
            default:
                break;
        }


    }

    private void saveOffLine() {
        final CustomProgress progress = CustomProgress.show(this, "", true, null);
        // The write runs on an IO thread and the result comes back on the main thread, where the
        // dialog is dismissed and a toast reports success or failure.
        Observable.just(cacheData).subscribeOn(Schedulers.io()).map(new Func1<CacheOfflineMo, Boolean>() {
            @Override
            public Boolean call(CacheOfflineMo cacheOfflineMo) {
                // The update time is stamped just before the write, so the saved JSON carries it.
                cacheOfflineMo.updateTime = System.currentTimeMillis();
                return saveCurrentOffLineData(cacheOfflineMo);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isSuccess) {
                progress.dismiss();
                if (isSuccess) {
                    ToastUtil.showShortToast("保存成功");
                } else {
                    ToastUtil.showShortToast("保存离线攻略失败");
                }
            }
        });
    }

    private boolean saveCurrentOffLineData(CacheOfflineMo cacheOfflineMo) {
        File file = new File(CacheFileUtil.getCacheOffLinePath(this, cacheOfflineMo.eventId));
        // Any older copy of this event's file is removed before the new JSON is written in its
        // place.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset; saved turns true only after the whole
            // write returns.
            fos.write(new Gson().toJson(cacheOfflineMo).getBytes());
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // a failed close counts as a failed save
                    return false;
                }
            }
        }
        return saved;
    }
}
