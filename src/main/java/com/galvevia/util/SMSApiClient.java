/*
 * Lazily builds two Retrofit instances for the same base URL. Both share one OkHttpClient with a
 * 30 s connect, 150 s write and 60 s read timeout and a logging interceptor. getClient uses Gson's
 * default settings, while getStringClient uses a lenient Gson that accepts loosely formed JSON.
 */
package com.galvevia.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SMSApiClient {
    private static Retrofit retrofit = null;
    private static Retrofit stringRetrofit = null;
    /**
     * Lenient mode lets Gson accept input such as unquoted strings that strict parsing rejects.
     */
    static Gson gson = new GsonBuilder().setLenient().create();
    static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    public static OkHttpClient okHttpClient1 = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(150, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).addInterceptor(logging).build();

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The logging level is set to BODY only here. If getStringClient runs first, the
            // shared interceptor stays at its default level until getClient is called.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://ui.netsms.co.in/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient1)
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getStringClient() {
        if (stringRetrofit == null) {
            stringRetrofit = new Retrofit.Builder()
                    .baseUrl("http://ui.netsms.co.in/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient1)
                    .build();
        }
        return stringRetrofit;
    }

    public static void showLog(String tag, String tag_value) {
        Log.e(tag, tag_value);
    }

}
