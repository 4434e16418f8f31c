package com.bralerio.sdk;

import com.bralerio.sdk.api.exception.ResultException;
import com.bralerio.util.ZhiYanToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the Call-returning methods of {@link WebApiService}. A reply whose isSuccess is
 * false arrives in onFailure as a {@link ResultException}, whose message is shown.
 */
public class BaseCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof ResultException) {
            ZhiYanToast.showShortToast(((ResultException) t).msg);
        } else {
            t.printStackTrace();
        }
    }
}
