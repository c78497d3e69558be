/*
 * Builds one shared Retrofit setup for the jobs backend and hands out its JobService. The first
 * getInstance call creates a Retrofit with the base URL and a Gson converter, running over an
 * OkHttp client with connect, read and write timeouts and a logging interceptor. Later calls
 * return the same object.
 */
package com.jalvinor.network;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {
  // Timeout in milliseconds applied to the HTTP client
  public static int timeoutMillis = 0;
  // Base URL of the jobs web service
  public static String baseUrl = "https://backend.example";
  private static RetrofitClient instance;

  private JobService service;

  private RetrofitClient(Context context) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(baseUrl);
    // add gson converter
    builder.addConverterFactory(GsonConverterFactory.create());
    // build client
    builder.client(buildClient(context));

    service = builder.build().create(JobService.class);
  }

  public static RetrofitClient getInstance(Context context) {
    // Both statics are read only while this instance is built, so changing timeoutMillis or
    // baseUrl after the first getInstance has no effect.
    if (instance == null) {
      instance = new RetrofitClient(context);
    }
    return instance;
  }

  private OkHttpClient buildClient(Context context) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    //set time out

    builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
    builder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
    builder.writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);

    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // BODY level logs the headers and the full request and response bodies of every call.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    builder.addInterceptor(loggingInterceptor);

    return builder.build();
  }

  public JobService getService() {
    return service;
  }
}
