/*
 * Collects a filter choice in a dialog-style activity and hands it back to the caller through
 * setResult. On create it asks the server for the event list and the type list at the same time,
 * and fills one FlowTagLayout from each answer as it arrives. Taps on those tags update eventId
 * and typeIds, which the OK button then packs into the result Intent. The search field is shown
 * only when the starter asked for it.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiTypeMo;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.respone.GetDoujinshiTypeResp;
import com.bralerio.sdk.respone.GetEventListOenAllResp;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Filter dialog of the recommended books: one event (or all), any number of book types (none means
 * all) and, when asked for, a keyword. OK returns RESULT_FILTER with the extras BookListActivity
 * reads; cancel returns nothing.
 */
public class BookTagDialogActivity extends Activity {
    /**
     * Boolean extra set by startBookTagDialogActivity; when it is absent the value is false and
     * the search field stays hidden.
     */
    private static final String INTENT_SHOW_SEARCH = "INTENT_SHOW_SEARCH";
    /**
     * The result code BookListActivity filters on.
     */
    static final int RESULT_FILTER = 1;

    private EditText etSearchKey;
    private FlowTagLayout ftlEvent;
    private FlowTagLayout ftlType;
    /**
     * "0" stands for all events.
     */
    private String eventId = "0";
    /**
     * Ids of the chosen types, in tap order; OK joins them with commas.
     */
    private List<Integer> typeIds = new ArrayList<>();

    public static void startBookTagDialogActivity(Activity activity, boolean showSearch) {
        Intent intent = new Intent(activity, BookTagDialogActivity.class);
        intent.putExtra(INTENT_SHOW_SEARCH, showSearch);
        // The request code is RESULT_FILTER too, so after OK the caller's onActivityResult sees 1
        // both as the request code and as the result code.
        activity.startActivityForResult(intent, RESULT_FILTER);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_book_tag_dialog);
        etSearchKey = (EditText) findViewById(R.id.et_search_key);
        etSearchKey.setVisibility(getIntent().getBooleanExtra(INTENT_SHOW_SEARCH, false) ? View.VISIBLE : View.GONE);
        ftlEvent = (FlowTagLayout) findViewById(R.id.ftl_event);
        ftlType = (FlowTagLayout) findViewById(R.id.ftl_type);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no setResult here, so the caller receives RESULT_CANCELED and no data,
                // as it also does after back.
                finish();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("book_event_id", eventId);
                // The search key is always sent, trimmed, even when the field was hidden.
                data.putExtra("book_search_key", etSearchKey.getText().toString().trim());
                // An empty choice becomes "0"; otherwise the ids are joined, e.g. typeIds [3, 5]
                // gives "3,5".
                data.putExtra("book_type_ids", typeIds.isEmpty() ? "0" : TextUtils.join(",", typeIds));
                setResult(RESULT_FILTER, data);
                finish();
            }
        });
        // The two requests are independent and may finish in either order; each one fills only its
        // own tag layout.
        getEventList();
        getDoujinshiType();
    }

    private void getEventList() {
        NetApp.apiService(WebApiService.class).apiGetEventListOenAll(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetEventListOenAllResp>() {
                    @Override
                    public void onNext(GetEventListOenAllResp resp) {
                        super.onNext(resp);
                        // A null response or null result adds no tags, which leaves the event row
                        // empty while eventId stays "0".
                        if (resp != null && resp.result != null) {
                            EventMo allEventMo = new EventMo();
                            allEventMo.eventId = "0";
                            allEventMo.name = "全部";
                            // Inserted at index 0 of the server's list, so the entry with id "0"
                            // comes first and matches the default eventId.
                            resp.result.add(0, allEventMo);
                            for (EventMo eventMo : resp.result) {
                                TextView tvData = addTag(ftlEvent, eventMo.name, eventMo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Single choice: only the tapped event stays selected.
                                        eventId = ((EventMo) v.getTag()).eventId;
                                        // Walks every tag in the event layout and compares each
                                        // inner tv_data view by identity with the tapped one,
                                        // since v is that TextView and not the inflated item.
                                        for (int i = 0; i < ftlEvent.getChildCount(); i++) {
                                            View item = ftlEvent.getChildAt(i).findViewById(R.id.tv_data);
                                            item.setSelected(item == v);
                                        }
                                    }
                                });
                                // Marks the initial choice: while eventId is still "0", the
                                // inserted entry starts selected.
                                tvData.setSelected(eventMo.eventId.equals(eventId));
                            }
                        }
                    }
                });
    }

    private void getDoujinshiType() {
        // Type 2 lists the types of books and goods alike.
        NetApp.apiService(WebApiService.class).apiGetDoujinshiType(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetDoujinshiTypeResp>() {
                    @Override
                    public void onNext(GetDoujinshiTypeResp resp) {
                        super.onNext(resp);
                        if (resp != null && resp.result != null) {
                            for (DoujinshiTypeMo typeMo : resp.result) {
                                // The tag is the type id, boxed, and the click handler casts it
                                // back to Integer.
                                addTag(ftlType, typeMo.name, typeMo.id, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each tap toggles the type in or out of the choice.
                                        Integer id = (Integer) v.getTag();
                                        // id is an Integer, so this calls List.remove(Object),
                                        // which drops the value and not the element at that index.
                                        // remove returns false when the id was absent, and the id
                                        // is then added. Example: [3] and a tap on 5 give [3, 5];
                                        // a second tap on 3 gives [5].
                                        if (!typeIds.remove(id)) {
                                            typeIds.add(id);
                                        }
                                        v.setSelected(typeIds.contains(id));
                                    }
                                });
                            }
                        }
                    }
                });
    }

    private TextView addTag(FlowTagLayout parent, String name, Object tag, View.OnClickListener onClickListener) {
        // Inflated without attaching, so the item can be set up first and then added once by
        // addView. The returned TextView is the clickable part that carries the tag.
        View item = LayoutInflater.from(this).inflate(R.layout.view_flex_box_item, parent, false);
        TextView tvData = (TextView) item.findViewById(R.id.tv_data);
        tvData.setText(name);
        tvData.setTag(tag);
        tvData.setOnClickListener(onClickListener);
        parent.addView(item);
        return tvData;
    }
}
