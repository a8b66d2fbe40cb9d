/*
 * Builds two lazily created Retrofit instances on the same base URL and the same OkHttpClient,
 * differing only in their Gson. getClient uses Gson's defaults, while getStringClient uses a
 * lenient Gson that accepts loosely formed JSON such as unquoted strings.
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

public class ApiClient {
    private static Retrofit retrofit;
    private static Retrofit stringRetrofit;
    // the server's address is a setting: -Dgalvevia.api.url=http://host:port/ExampleApp/API/
    static final String BASE_URL = System.getProperty("galvevia.api.url", "http://203.0.113.10/ExampleApp/API/");
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    /**
     * Timeouts are 30 s to connect, 150 s to write a request body and 60 s to read, and this one
     * client and its logging interceptor serve both Retrofit instances.
     */
    public static OkHttpClient okHttpClient1 = new OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(150, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build();

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The interceptor's level starts at NONE and is raised to BODY only here, so calls
            // made through getStringClient are logged in full only once getClient has been called.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient1)
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getStringClient() {
        if (stringRetrofit == null) {
            stringRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient1)
                    .build();
        }
        return stringRetrofit;
    }

    public static void showLog(String TAG, String value) {
        Log.e(TAG, value);
    }
}
