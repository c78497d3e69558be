package com.jalvinor.network;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Holds one shared JobService built from a single Retrofit and OkHttp setup.
 */
public class RetrofitClient {
  // Timeout in milliseconds applied to the HTTP client
  public static int timeoutMillis = 0;
  private static RetrofitClient instance;

  private JobService service;

  private RetrofitClient(Context context) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://backend.example");
    // add gson converter
    builder.addConverterFactory(GsonConverterFactory.create());
    // build client
    builder.a(buildClient(context));

    service = builder.a().create(JobService.class);
  }

  public static RetrofitClient getInstance(Context context) {
    // Not synchronized; the first context passed wins and later ones are ignored.
    if (instance == null) {
      instance = new RetrofitClient(context);
    }
    return instance;
  }

  private OkHttpClient buildClient(Context context) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    //set time out

    builder.b(timeoutMillis, TimeUnit.MILLISECONDS);
    builder.a(timeoutMillis, TimeUnit.MILLISECONDS);
    builder.c(timeoutMillis, TimeUnit.MILLISECONDS);

    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // BODY level logs full request and response bodies, including the form fields sent.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    builder.a(loggingInterceptor);

    return builder.a();
  }

  public JobService getService() {
    return service;
  }
}
