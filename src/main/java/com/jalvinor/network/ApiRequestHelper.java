/*
 * Runs a Retrofit call asynchronously behind a network check, with an optional progress dialog and
 * error toasts, and reports the result to an ApiCallback under the caller's callName. A success
 * goes to onSuccess with the raw Response; every other enqueued outcome reaches
 * callback.onFailure.
 */
package com.jalvinor.network;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinor.R;
import com.jalvinor.common.DialogHelper;
import com.jalvinor.model.response.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

public class ApiRequestHelper {


  public static void enqueueRequest(final Activity activity, final String callName, final Call call, final ApiCallback callback, final boolean showProgress) {

    // With no network the call is never enqueued, and the callback gets neither onSuccess nor
    // onFailure; only a toast is shown.
    if (!DialogHelper.Companion.isNetworkAvailable(activity)) {
      DialogHelper.Companion.showToast(activity.getString(R.string.error_no_internet), activity);
    } else {

      if (showProgress) {
        DialogHelper.Companion.showProgress(activity);
      }

      call.enqueue(new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
          if (showProgress) {
            DialogHelper.Companion.dismissProgress();
          }

          if (response.isSuccessful() && response.body() != null) {
            // The body is turned back into JSON and read as StatusResponse, so any body type with
            // a STATUS field can be checked. For example, a JobListResponse with STATUS 200
            // serialises to {"STATUS":200,...} and yields status 200.
            String result = new Gson().toJson(response.body());
            StatusResponse statusResponse = new Gson().fromJson(result, StatusResponse.class);
            if (statusResponse == null) {
              //Something Went Wrong
              callback.onFailure(callName, new Exception(activity.getString(R.string.error_something_went_wrong)));
            } else {
              // Only status 200 reaches onSuccess; any other status, like an unsuccessful or empty
              // response, is a failure. A null status would throw when unboxed here.
              switch (statusResponse.getStatus()) {
                // Success
                case 200:
                  //process success
                  callback.onSuccess(callName, response);
                  break;
                default:
                  // This calls the anonymous Callback's own onFailure, not the ApiCallback's, so
                  // the failure is also logged and shown as a toast.
                  onFailure(call, new Exception(activity.getString(R.string.error_something_went_wrong)));
              }
            }
          } else {
            onFailure(call, new Exception(activity.getString(R.string.error_something_went_wrong)));
          }

        }

        @Override
        public void onFailure(Call call, Throwable t) {
          if (showProgress) {
            DialogHelper.Companion.dismissProgress();
          }
          if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            Log.e(callName, t.getMessage());
          }

          callback.onFailure(callName, t);

          // A timeout gets its own message; every other failure, including a non-200 status passed
          // in above, shows the generic error after the callback has run.
          if (t instanceof SocketTimeoutException) {
            DialogHelper.Companion.showToast(activity.getResources().getString(R.string.connection_timeout), activity);
          } else {

            DialogHelper.Companion.showToast(activity.getResources().getString(R.string.error_something_went_wrong), activity);

          }
        }
      });
    }
  }

  public static void cancelRequest(Call call) {
    // Only a call that has already been enqueued or executed is cancelled; null or unsent calls
    // are left alone.
    if (call != null && call.isExecuted())
      call.cancel();
  }
}
