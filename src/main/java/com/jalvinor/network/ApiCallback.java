/*
 * Receives a request's outcome, tagged with the callName given when it was enqueued.
 */
package com.jalvinor.network;

import retrofit2.Response;

public interface ApiCallback {


  void onSuccess(String callName, Response response);

  void onFailure(String callName, Throwable failure);

}
