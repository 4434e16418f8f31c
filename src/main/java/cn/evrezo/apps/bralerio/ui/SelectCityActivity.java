/*
 * Lets the user pick a city, returns it with its head entry to the calling activity as a result,
 * and then closes.
 */
package cn.evrezo.apps.bralerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.SelectCityView;

import com.bralerio.sdk.respone.CountryResponse;

public class SelectCityActivity extends ActionBarActivity {
    public static final String CITY_RESULT_DATA = "city_result_data";
    public static final String HEAD_RESULT_DATA = "head_result_data";

    @BindView(R.id.select_city_view)
    SelectCityView selectCityView;

    /**
     * Takes an Activity because the result is delivered to that activity's onActivityResult under
     * requestCode.
     */
    public static void startSelectCityActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_city_list);

        setTitle("选择城市");
        ButterKnife.bind(this);
        setLeftBack();
        selectCityView.showActivityMenu();
        selectCityView.setOnItemClickListener(new SelectCityView.OnItemClickListener() {
            @Override
            public void onItemClick(CountryResponse.ResultBean headResultData, CountryResponse.ResultBean cityResultData) {
                Intent intent = new Intent();
                // putExtra accepts the beans only because ResultBean is Serializable or
                // Parcelable; the caller reads them back under these two keys.
                intent.putExtra(CITY_RESULT_DATA, cityResultData);
                intent.putExtra(HEAD_RESULT_DATA, headResultData);
                // Sets RESULT_OK before finishing. Leaving with the back button instead returns
                // RESULT_CANCELED and no data.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
