/*
 * Reads every file in the "offline" cache directory as a JSON CacheOfflineMo and shows the results
 * as one unpaged list. getPage returns a one-shot Observable whose map step lists the directory,
 * parses each file through readGuide and sorts the guides by updateTime. The base list activity
 * subscribes to it, and RowAdapter fills each row through bindRow. onItemClick hands the whole
 * tapped guide to OfflineBookListActivity.
 */
package cn.evrezo.apps.bralerio.ui.offline;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.RowAdapter;
import cn.evrezo.apps.bralerio.ui.RefreshListActivity;
import cn.evrezo.apps.bralerio.utils.CacheFileUtil;
import cn.evrezo.apps.bralerio.utils.DateFormat;

import com.bralerio.sdk.model.CacheOfflineMo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * 离线攻略: the guides OffLineMapActivity saved, one file per event, newest first. A row opens its
 * books.
 */
public class OfflineActivity extends RefreshListActivity<CacheOfflineMo> implements RowAdapter.RowBinder<CacheOfflineMo> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refresh_list);
        setTitle("离线攻略");
        setLeftBack();
        initList(new RowAdapter<>(this, this), new LinearLayoutManager(this));
    }

    @Override
    protected boolean isPaged() {
        // Every guide comes back in one load, so getPage ignores pageNo.
        return false;
    }

    @Override
    protected Observable<List<CacheOfflineMo>> getPage(int pageNo) {
        // The directory is looked up as soon as getPage is called, but it is listed and read only
        // when the Observable is subscribed.
        return Observable.just(CacheFileUtil.getCacheDirectory(this, "offline"))
                .map(new Func1<File, List<CacheOfflineMo>>() {
                    @Override
                    public List<CacheOfflineMo> call(File dir) {
                        List<CacheOfflineMo> guides = new ArrayList<>();
                        File[] files = dir.listFiles();
                        // listFiles returns null when the directory cannot be listed, and this
                        // gives an empty list instead of an error.
                        if (files != null) {
                            for (File file : files) {
                                guides.add(readGuide(file));
                            }
                        }
                        Collections.sort(guides, new Comparator<CacheOfflineMo>() {
                            @Override
                            public int compare(CacheOfflineMo o1, CacheOfflineMo o2) {
                                // The arguments are swapped to give descending order, so times 100
                                // and 200 put the 200 guide first. Long.compare also avoids the
                                // int overflow of subtracting two longs.
                                return Long.compare(o2.updateTime, o1.updateTime);
                            }
                        });
                        return guides;
                    }
                });
    }

    /**
     * Parses one file as UTF-8 JSON, and the finally closes the reader whether or not Gson
     * succeeds. Exceptions.propagate wraps the checked IOException as unchecked, so it can leave
     * Func1.call and end the stream with an error.
     */
    private CacheOfflineMo readGuide(File file) {
        try {
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                return new Gson().fromJson(reader, CacheOfflineMo.class);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw Exceptions.propagate(e);
        }
    }

    @Override
    public void bindRow(RowAdapter.RowHolder holder, CacheOfflineMo data) {
        holder.ivIcon.setVisibility(View.GONE);
        holder.tvName.setText(data.eventName);
        holder.tvTime.setText(DateFormat.formatDate(data.updateTime, "yyyy-MM-dd HH:mm"));
        holder.tvContent.setText(data.address);
        holder.tvCount.setVisibility(View.VISIBLE);
        // Shows the number of books in the guide, so 3 gives "3本".
        holder.tvCount.setText(data.data.size() + "本");
    }

    @Override
    protected void onItemClick(CacheOfflineMo data) {
        OfflineBookListActivity.startOfflineBookListActivity(this, data);
    }
}
