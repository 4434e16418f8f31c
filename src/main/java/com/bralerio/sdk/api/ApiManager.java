/*
 * Each service interface passed to getService becomes a proxy over one Retrofit instance, so all
 * of its calls share one OkHttp client and one cookie jar, which was seeded from SharedPreferences
 * when the manager was built. Every response body goes through the private converter factory. It
 * lets Gson parse the body, then inspects the parsed object before Retrofit hands it to a Call
 * callback or an RxJava subscriber. Request bodies are serialized by Gson with no extra step.
 */
package com.bralerio.sdk.api;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.api.exception.ResultException;
import com.bralerio.sdk.api.persistentcookiejar.ClearableCookieJar;
import com.bralerio.sdk.api.persistentcookiejar.PersistentCookieJar;
import com.bralerio.sdk.api.persistentcookiejar.cache.SetCookieCache;
import com.bralerio.sdk.api.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.bralerio.sdk.respone.BaseResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services: Retrofit over OkHttp with the persistent cookie jar, Gson and the
 * RxJava call adapter. A reply whose isSuccess is false fails the call with a ResultException.
 */
public class ApiManager {

    private final Retrofit retrofit;

    public ApiManager() {
        // The jar reads the stored cookies in its constructor, so a login made in an earlier run
        // is sent from the very first request.
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(NetApp.getAppCtx()));
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(cookieJar).build();
        // Retrofit.Builder rejects a base URL whose path does not end in a slash, so the prefix
        // from NetSdkEnv must end with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetSdkEnv.getApiServerPrefix())
                .client(client)
                .addConverterFactory(new ResultConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T getService(Class<T> clz) {
        return retrofit.create(clz);
    }

    private static class ResultConverterFactory extends Converter.Factory {

        private final GsonConverterFactory gson = GsonConverterFactory.create();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Gson does the actual parsing for every body type, since this is the only converter
            // factory registered.
            final Converter<ResponseBody, ?> converter = gson.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    Object result = converter.convert(value);
                    // Only parsed objects that extend BaseResponse are checked; any other body
                    // type is returned exactly as Gson produced it.
                    if (result instanceof BaseResponse && !((BaseResponse) result).isSuccess) {
                        // Throwing here fails the call instead of delivering the object, so a
                        // BaseResponse with isSuccess false never reaches the success path.
                        throw new ResultException(((BaseResponse) result).errorCode, ((BaseResponse) result).message);
                    }
                    return result;
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
